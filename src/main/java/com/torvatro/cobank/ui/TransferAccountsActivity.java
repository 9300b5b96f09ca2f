/*
 * Lets the user send an amount to another member named by phone or email. On start it reads the
 * integer extra "rleth" and calls txint to fill the image, name, balance hint and notice for it.
 * Tapping Turn_out validates the form, resolves the recipient to a token in totoken, checks the
 * sender's transaction-password status and shows a six-digit PasswordKeypad. When input completes,
 * the keypad callback fetches a nonce and then submits the transfer, and on success it opens
 * UploadSuccessActivity. The fields value and totoken carry state between these asynchronous
 * steps.
 */
package com.torvatro.cobank.ui;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.text.InputType;
import android.text.SpannableString;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.OnClick;

import com.meikoz.core.base.BaseActivity;
import com.mock.alipay.Callback;
import com.mock.alipay.PasswordKeypad;
import com.torvatro.cobank.R;
import com.torvatro.cobank.api.ApiInterFaceTwo;
import com.torvatro.cobank.api.ApiInterface;
import com.torvatro.cobank.entity.AssetTxIntEntity;
import com.torvatro.cobank.entity.CheckInfoEntity;
import com.torvatro.cobank.entity.GetNonceEntity;
import com.torvatro.cobank.entity.UpdateInfoEntity;
import com.torvatro.cobank.entity.UseridEntity;
import com.torvatro.cobank.model.Constants;
import com.torvatro.cobank.utils.DialogUtils;
import com.torvatro.cobank.utils.GlideUtils;
import com.torvatro.cobank.utils.JumpActivityUtil;
import com.torvatro.cobank.utils.MD5Util;
import com.torvatro.cobank.utils.NoticeObserver;
import com.torvatro.cobank.utils.SharedPreferencesUtils;
import com.torvatro.cobank.utils.ToastUtil;
import com.torvatro.cobank.utils.UiUtils;

import java.io.IOException;

import retrofit2.Call;
import retrofit2.Response;

public class TransferAccountsActivity extends BaseActivity {
    @Bind(R.id.iv_back)
    ImageView ivBack;
    @Bind(R.id.tv_titles)
    TextView tvTitles;
    @Bind(R.id.Transfer)
    TextView Transfer;
    @Bind(R.id.phone)
    TextView phone;
    @Bind(R.id.inputwallet)
    TextView inputwallet;
    @Bind(R.id.Turn_out)
    TextView Turn_out;
    @Bind(R.id.iv_right)
    ImageView ivRight;
    @Bind(R.id.Allforward)
    TextView Allforward;
    @Bind(R.id.bicimage)
    ImageView bicimage;
    @Bind(R.id.zhuyi)
    TextView zhuyi;
    @Bind(R.id.name)
    TextView name;
    @Bind(R.id.remark)
    EditText remark;
    /**
     * Created and configured in onInitialization; shown from the checkinfo callback and told the
     * result by the transfer callbacks.
     */
    PasswordKeypad mKeypad;
    /**
     * Read from the "rleth" extra; sent to txint and userxuser, and passed on as "type" to the
     * success screen.
     */
    int value;
    /**
     * Recipient token set by the userid lookup in onclick; the keypad is only shown after that
     * lookup succeeds, so userxuser reads a token set in this session.
     */
    String totoken;
    /**
     * Key handed to MD5Util.encode together with the MD5 of the typed password.
     */
    private static final String defaultKey = "CHANGEME";

    @Override
    protected int getLayoutResource() {
        return R.layout.activity_transfer_accounts;
    }

    @Override
    protected void onInitialization(Bundle savedInstanceState) throws IOException {
        ivBack.setOnClickListener(v -> finish());
        tvTitles.setText(getText(R.string.transfer_accounts));
        mKeypad = new PasswordKeypad();
        // After six digits the keypad calls onInputCompleted.
        mKeypad.setPasswordCount(6);
        // Allows digits and one decimal point in the amount field.
        inputwallet.setInputType(InputType.TYPE_CLASS_NUMBER | InputType.TYPE_NUMBER_FLAG_DECIMAL);
        // Needs a non-null extras bundle; a missing "rleth" gives 0.
        value = getIntent().getExtras().getInt("rleth");
        // The recipient is prefilled from the "year" extra, but only when a non-empty "Sweep"
        // extra is present.
        if (getIntent().getExtras().getString("Sweep") != null && !TextUtils.isEmpty(getIntent().getExtras().getString("Sweep"))) {
            phone.setText(getIntent().getExtras().getString("year"));
        }
        // Uses the saved login token, or an empty string if none is stored.
        txint((String) SharedPreferencesUtils.getSp("TOKEN", ""), value);
        mKeypad.setCallback(new Callback() {
            @Override
            public void onForgetPassword() {
                Intent intent = new Intent(context, AgentWebActivity.class);
                intent.putExtra("type", "forgetpassword");
                context.startActivity(intent);
            }

            @Override
            public void onInputCompleted(final CharSequence password) {
                // Waits one second on a Handler for the current thread before hashing and
                // contacting the server.
                new Handler().postDelayed(() -> {
                    try {
                        // Computed once and captured by the nested callbacks. Any exception from
                        // hashing or from starting the request is only printed, leaving the keypad
                        // as it is.
                        String pwd = MD5Util.encode(defaultKey, MD5Util.md5(password.toString()));
                        // A fresh nonce is fetched first; it goes into userxuser together with the
                        // current time in milliseconds.
                        ApiInterFaceTwo.ApiFactory.createApi().getNonce((String) SharedPreferencesUtils.getSp("TOKEN", "")).enqueue(new retrofit2.Callback<GetNonceEntity>() {
                            @Override
                            public void onResponse(Call<GetNonceEntity> call, final Response<GetNonceEntity> response) {
                                // A flag of 1 marks success in every response this class handles;
                                // the body is read without a null check.
                                if (response.body().getFlag() == 1) {
                                    ApiInterFaceTwo.ApiFactory.createApi().userxuser((String) SharedPreferencesUtils.getSp("TOKEN", ""), totoken, value,
                                            inputwallet.getText().toString(), pwd, response.body().getData().getNonce(), System.currentTimeMillis(), remark.getText().toString())
                                            .enqueue(new retrofit2.Callback<UpdateInfoEntity>() {
                                        @Override
                                        public void onResponse(Call<UpdateInfoEntity> call, final Response<UpdateInfoEntity> transferResponse) {
                                            // On success, after a further two seconds, observers
                                            // are notified with ZHUANZHANG, the keypad is marked
                                            // correct, the success screen opens with value as
                                            // "type", and this screen finishes.
                                            if (transferResponse.body().getFlag() == 1) {
                                                new Handler().postDelayed(() -> {
                                                    NoticeObserver.getInstance().notifyObservers(Constants.ZHUANZHANG);
                                                    mKeypad.setPasswordState(true);
                                                    Bundle bundle = new Bundle();
                                                    bundle.putInt("type", value);
                                                    JumpActivityUtil.launchActivity(TransferAccountsActivity.this,
                                                            UploadSuccessActivity.class,bundle);
                                                    finish();
                                                }, 2000);
                                            } else {
                                                // Shows the server's message and marks the keypad
                                                // input as failed.
                                                ToastUtil.showCenterShort(transferResponse.body().getMsg().toString());
                                                mKeypad.setPasswordState(false);
                                            }
                                        }

                                        @Override
                                        public void onFailure(Call<UpdateInfoEntity> call, Throwable t) {
                                            ToastUtil.showCenterShort(getString(R.string.error));
                                            mKeypad.setPasswordState(false);
                                        }
                                    });
                                } else {
                                    // A rejected nonce only shows the server message; the keypad
                                    // state is not changed here.
                                    ToastUtil.show(response.body().getMsg().toString(), 200);
                                }
                            }

                            @Override
                            public void onFailure(Call<GetNonceEntity> call, Throwable t) {
                                ToastUtil.showCenterShort(getString(R.string.error));
                                mKeypad.setPasswordState(false);
                            }
                        });
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }, 1000);
            }

            @Override
            public void onPasswordCorrectly() {
                // Closes the keypad once it reports the password as correct.
                mKeypad.dismiss();
            }

            // Nothing to undo on cancel: no request starts until input is complete.
            @Override
            public void onCancel() {
            }
        });
    }

    /**
     * Fetches details for txc with the given token. With flag 1 it loads the image, sets the name,
     * puts the name in parentheses after the title text, and sets the notice text. Any other flag
     * or a network failure leaves the form unchanged.
     */
    public void txint(String token, int txc) {
        ApiInterface.ApiFactory.createApi().txint(token, txc).enqueue(new retrofit2.Callback<AssetTxIntEntity>() {
            @Override
            public void onResponse(Call<AssetTxIntEntity> call, Response<AssetTxIntEntity> response) {
                if (response.body().getFlag() == 1) {
                    GlideUtils.loadImgWithGlide(response.body().getData().getImg(), bicimage);
                    name.setText(response.body().getData().getName());
                    Transfer.setText(getText(R.string.zhuanzhangshue) + "(" + response.body().getData().getName() + ")");
                    // The balance from the response fills the format placeholder of
                    // R.string.available and becomes the amount field's hint.
                    SpannableString availableHint = new SpannableString(String.format(UiUtils.getText(R.string.available), response.body().getData().getBalance()));
                    inputwallet.setHint(availableHint);
                    zhuyi.setText(response.body().getData().getMsg());
                }
            }

            @Override
            public void onFailure(Call<AssetTxIntEntity> call, Throwable t) {

            }
        });
    }
    /**
     * Checks run in order, and each failing check shows a toast and stops: empty recipient,
     * recipient equal to the saved PHONE, empty amount, and an amount of exactly "0". Only that
     * literal string is caught, so "0.0" or "00" pass and reach the server.
     */
    @OnClick({R.id.Turn_out}) public void onclick(View view){
        if (view.getId() == R.id.Turn_out){
            if (TextUtils.isEmpty(phone.getText().toString())){
                ToastUtil.show(getText(R.string.please_input_phone_or_email), 200);
                return;
            }
            if (phone.getText().toString().equals(SharedPreferencesUtils.getSp("PHONE", ""))){
                ToastUtil.show(getText(R.string.your_cell_phone_number), 200);
                return;
            }
            if (TextUtils.isEmpty(inputwallet.getText().toString())){
                ToastUtil.show(getText(R.string.Transfer_amount_cannot_be_empty), 200);
                return;
            }
            if (inputwallet.getText().toString().equals("0")){
                ToastUtil.show(getText(R.string.Transfer_amount_cannot_be_zero), 200);
                return;
            }
            // Resolves the recipient. Any flag other than 1, or a network failure, is reported as
            // the other party not being a member.
            ApiInterface.ApiFactory.createApi().userid(phone.getText().toString()).enqueue(new retrofit2.Callback<UseridEntity>() {
                @Override
                public void onResponse(Call<UseridEntity> call, Response<UseridEntity> response) {
                    if (response.body().getFlag() == 1) {
                        // Stored before the password-status check so the keypad callback can read
                        // it later.
                        totoken = response.body().getData().getU_token();
                        ApiInterface.ApiFactory.createApi().checkinfo((String) SharedPreferencesUtils.getSp("TOKEN", "")).enqueue(new retrofit2.Callback<CheckInfoEntity>() {
                            @Override
                            public void onResponse(Call<CheckInfoEntity> call, Response<CheckInfoEntity> response) {
                                // Flag 1 means the sender can transfer. The isAdded check keeps a
                                // second tap from adding the same keypad fragment twice, which
                                // would fail.
                                if (response.body().getFlag() == 1) {
                                    if (!mKeypad.isAdded()){
                                        mKeypad.show(getSupportFragmentManager(), "PasswordKeypad");
                                    }
                                }else {
                                    // Flag 2 shows the server's message. Flag 3 offers to set a
                                    // transaction password. Any other flag gives no feedback.
                                    if (response.body().getFlag() == 2){
                                        ToastUtil.show(response.body().getMsg().toString(), 200);
                                    }else {
                                        if (response.body().getFlag() == 3){
                                            DialogUtils.getInstance().showSimpleDialog(TransferAccountsActivity.this, R.layout.dialog_emptywallet,
                                                    R.style.dialog, (contentView, utils) -> {
                                                        // The dialog can't be cancelled, so only its two
                                                        // buttons close it.
                                                        utils.setCancelable(false);
                                                        TextView code = contentView.findViewById(R.id.feedback);
                                                        Button cancel = contentView.findViewById(R.id.cancel);
                                                        Button submit = contentView.findViewById(R.id.submit);
                                                        code.setText(getText(R.string.You_set_the_transaction_password));
                                                        cancel.setOnClickListener(v -> utils.close());
                                                        // Closes the dialog and opens
                                                        // TransactionPasswordActivity without finishing this
                                                        // screen, so the user returns to the form
                                                        // afterwards.
                                                        submit.setOnClickListener(v -> {
                                                            utils.close();
                                                            JumpActivityUtil.launchActivity(TransferAccountsActivity.this, TransactionPasswordActivity.class);
                                                        });
                                                    });
                                        }
                                    }
                                }
                            }

                            @Override
                            public void onFailure(Call<CheckInfoEntity> call, Throwable t) {
                                // The recipient was already resolved; only the status check
                                // failed, so a retry repeats both calls.
                                ToastUtil.show(getText(R.string.error), 200);
                            }
                        });
                    }else {
                        ToastUtil.show(getText(R.string.The_other_party_is_not_a_member), 200);
                    }
                }
                @Override
                public void onFailure(Call<UseridEntity> call, Throwable t) {
                    ToastUtil.show(getText(R.string.The_other_party_is_not_a_member), 200);
                }
            });
        }
    }
}
