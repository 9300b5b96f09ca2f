/*
 * Shows a share balance screen and moves funds into and out of it. On startup the activity
 * registers with NoticeObserver, prepares a six-digit password keypad and the list, and calls
 * shareinit with the stored TOKEN to fill the text views and weekly list from the server. Each of
 * the two buttons first fetches a current balance and opens a dialog for an amount, then rejects
 * the amount if it exceeds that balance. After that it asks for the password, hashes and encodes
 * it, fetches a fresh nonce, and sends the transfer with the current time. On success it waits two
 * seconds, closes everything and broadcasts event 89, and update() answers 89 by calling shareinit
 * again, which refreshes the screen.
 */
package com.torvatro.cobank.ui;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.OnClick;

import com.meikoz.core.base.BaseActivity;
import com.mock.alipay.Callback;
import com.mock.alipay.PasswordKeypad;
import com.torvatro.cobank.R;
import com.torvatro.cobank.adapter.WeekMelonsAdapter;
import com.torvatro.cobank.api.ApiInterFaceTwo;
import com.torvatro.cobank.api.ApiInterface;
import com.torvatro.cobank.entity.GetNonceEntity;
import com.torvatro.cobank.entity.ShareInitEntity;
import com.torvatro.cobank.entity.StotokenInfoEntity;
import com.torvatro.cobank.entity.UpdateInfoEntity;
import com.torvatro.cobank.utils.DialogUtils;
import com.torvatro.cobank.utils.MD5Util;
import com.torvatro.cobank.utils.NoticeObserver;
import com.torvatro.cobank.utils.SharedPreferencesUtils;
import com.torvatro.cobank.utils.ToastUtil;
import com.torvatro.cobank.utils.UiUtils;
import com.torvatro.cobank.utils.Utils;
import com.torvatro.cobank.utils.ViewUtil;
import com.torvatro.cobank.view.MyDecoration;

import java.io.IOException;
import java.util.List;

import retrofit2.Call;
import retrofit2.Response;

public class BonusActivity extends BaseActivity implements NoticeObserver.Observer {

    @Bind(R.id.iv_back)
    ImageView ivBack;
    @Bind(R.id.rcyactivities)
    RecyclerView rcyactivities;
    @Bind(R.id.tv_titles)
    TextView tvTitles;
    @Bind(R.id.wallet)
    TextView wallet;
    @Bind(R.id.currency)
    TextView currency;
    @Bind(R.id.Effectivebalance)
    TextView Effectivebalance;
    @Bind(R.id.total)
    TextView total;
    @Bind(R.id.melon)
    TextView melon;
    @Bind(R.id.desc)
    TextView desc;
    @Bind(R.id.alert)
    TextView alert;
    /**
     * Created on the first response with a non-empty week list and reused after that; later
     * responses call notifyDataSetChanged on it instead of building a new adapter.
     */
    private WeekMelonsAdapter weekMelonsAdapter;
    /**
     * Week list from the latest successful shareinit response; it stays unchanged when a
     * response's flag is not 1.
     */
    List<ShareInitEntity.DataBean.WeekMelonsBean> weekMelonsBeans;
    /**
     * Key passed with the MD5 hash of the entered password to MD5Util.encode; the result is what
     * the transfer calls send as the password.
     */
    private static final String defaultKey = "CHANGEME";
    /**
     * A single keypad fragment serves both the transfer-in and transfer-out dialogs; each flow
     * checks isAdded before showing it, and whichever dialog last showed it installs the callback.
     */
    PasswordKeypad mKeypad;
    // 1 while the screen is shown; set to 2 on back so late responses are ignored
    int status=1;
    @Override
    protected int getLayoutResource() {
        return R.layout.activity_bonus;
    }

    /**
     * Runs once the layout is bound, so the bound view fields can be used here. The observer is
     * registered here and removed in onDestroy, so event 89 reaches this screen while it exists.
     * The back button finishes the activity and sets status to 2, which makes shareinit discard
     * responses that arrive later.
     */
    @Override
    protected void onInitialization(Bundle savedInstanceState) throws IOException {
        NoticeObserver.getInstance().addObserver(this);
        ivBack.setOnClickListener(v -> {
            finish();
            // finish() does not stop the lambda, so this assignment still runs right after it.
            status=2;
        });
        mKeypad = new PasswordKeypad();
        // The keypad reports completion after six digits, and onInputCompleted then receives the
        // whole entry.
        mKeypad.setPasswordCount(6);
        tvTitles.setText(getText(R.string.Bon_us));
        rcyactivities.setLayoutManager(new LinearLayoutManager(BonusActivity.this));
        rcyactivities.addItemDecoration(new MyDecoration(BonusActivity.this, 1));
        // The token comes from SharedPreferences with an empty-string default, and the same lookup
        // is repeated before every request in this class.
        shareinit((String) SharedPreferencesUtils.getSp("TOKEN", ""));
    }
    /**
     * Loads the share summary for the token and fills the screen. The response is applied only
     * while status is 1 and the flag is 1. Other flags and network failures leave the views as
     * they were.
     */
    public void shareinit(String token) {
        ApiInterface.ApiFactory.createApi().shareinit(token).enqueue(new retrofit2.Callback<ShareInitEntity>() {
            @Override
            public void onResponse(Call<ShareInitEntity> call, Response<ShareInitEntity> response) {
                if (status==1) {
                if (response.body().getFlag() == 1) {
                    // The share value must parse as a plain integer, because ".00" is appended
                    // below. For example, "12000" gives 12000 > 9999 and text size 15, while "500"
                    // gives text size 20.
                    if (Integer.parseInt(response.body().getData().getShare()) > 9999) {
                        wallet.setTextSize(15);
                    } else {
                        wallet.setTextSize(20);
                    }
                    // A share of "500" is shown as "500.00" after passing through
                    // ViewUtil.changTVsize.
                    wallet.setText(ViewUtil.changTVsize(response.body().getData().getShare() + ".00"));
                    Effectivebalance.setText(response.body().getData().getValid_share());
                    total.setText(response.body().getData().getTotal());
                    melon.setText(response.body().getData().getMelon());
                    desc.setText(response.body().getData().getDesc());
                    alert.setText(response.body().getData().getAlert());
                    weekMelonsBeans = response.body().getData().getWeek_melons();
                    // A null or empty week list leaves the current adapter and its rows untouched.
                    if (weekMelonsBeans != null && weekMelonsBeans.size() > 0) {
                        if (weekMelonsAdapter == null) {
                            weekMelonsAdapter = new WeekMelonsAdapter(BonusActivity.this, R.layout.item_bonus, weekMelonsBeans);
                            rcyactivities.setAdapter(weekMelonsAdapter);
                        } else {
                            weekMelonsAdapter.notifyDataSetChanged();
                        }
                    }
                }
                }
            }
            // A network failure is ignored here, so the screen keeps whatever it showed before.
            @Override
            public void onFailure(Call<ShareInitEntity> call, Throwable t) {
            }
        });
    }

    /**
     * Shared click handler for both buttons, which branches on the clicked view's id. Each branch
     * continues only when UiUtils.isFastClick() returns true, so the requests below are skipped
     * when it returns false.
     */
    @OnClick({R.id.Turn_out, R.id.To_change_into})
    public void onclick(View v) {
        switch (v.getId()) {
            case R.id.To_change_into:
                if(UiUtils.isFastClick()){
                // Requests the balance that funds a transfer in, using the stored token and the
                // argument 3; the dialog opens only after this reply arrives with flag 1.
                ApiInterface.ApiFactory.createApi().stotokensinfo((String) SharedPreferencesUtils.getSp("TOKEN", ""),3).enqueue(new retrofit2.Callback<StotokenInfoEntity>() {
                    @Override
                    public void onResponse(Call<StotokenInfoEntity> call, Response<StotokenInfoEntity> response) {
                        if (response.body().getFlag() == 1) {
                            // The balance is formatted by Utils.twoDecimals. That one string is
                            // both displayed in the dialog and used below as the upper limit for
                            // the entered amount.
                            String sinocwallet=Utils.twoDecimals(response.body().getData().getBalance().toString());
                            DialogUtils.getInstance().showSimpleDialog(BonusActivity.this, R.layout.dialog_to_change_into, R.style.dialog, (contentView, utils) -> {
                                // The dialog cannot be dismissed by back or outside taps, so it
                                // closes only through the exit button or after a successful
                                // transfer.
                                utils.setCancelable(false);
                                LinearLayout exit = contentView.findViewById(R.id.exit);
                                TextView Accountbalance = contentView.findViewById(R.id.Accountbalance);
                                Accountbalance.setText(sinocwallet);
                                TextView writewallet = contentView.findViewById(R.id.writewallet);
                                TextView to_change_into = contentView.findViewById(R.id.to_change_into);
                                exit.setOnClickListener(v -> {
                                    utils.close();
                                });
                                to_change_into.setOnClickListener(v -> {
                                    // An empty amount shows a prompt and stops here, so no keypad
                                    // is shown.
                                    if (TextUtils.isEmpty(writewallet.getText().toString())) {
                                        ToastUtil.show(getResources().getText(R.string.Please_enter_the_transfer_amounts), 200);
                                    } else {
                                        // The amount is compared as a double against the parsed
                                        // balance. With a balance of "10.50", entering "11" is
                                        // rejected, while "10.5" passes because equal amounts are
                                        // allowed.
                                        double txwritewallet = Double.parseDouble(writewallet.getText().toString());
                                        if (txwritewallet > Double.parseDouble(sinocwallet)) {
                                            ToastUtil.show(getResources().getText(R.string.Insufficient_available_balance), 200);
                                        } else {
                                            // If the keypad fragment is already on screen, the tap
                                            // does nothing, so it cannot be added twice or have
                                            // its callback replaced mid-entry.
                                            if (!mKeypad.isAdded()) {
                                                mKeypad.show(getSupportFragmentManager(), "PasswordKeypad");
                                                // The callback is set after show() and captures this
                                                // dialog's amount field and close handle, so the
                                                // transfer uses whatever is in the field when the
                                                // nonce reply arrives.
                                                mKeypad.setCallback(new Callback() {
                                                    @Override
                                                    public void onInputCompleted(CharSequence password) {
                                                        try {
                                                            // The entered digits are first MD5-hashed and then
                                                            // encoded with defaultKey, so only the encoded form
                                                            // leaves the device.
                                                            String pwds = MD5Util.md5(password.toString());
                                                            String pwd = MD5Util.encode(defaultKey, pwds);
                                                            // A new nonce is requested for every password entry,
                                                            // and the transfer is sent only from inside this
                                                            // reply, so each attempt pairs one nonce with one
                                                            // timestamp.
                                                            ApiInterFaceTwo.ApiFactory.createApi().getNonce((String) SharedPreferencesUtils.getSp("TOKEN", "")).enqueue(new
                                                                    retrofit2.Callback<GetNonceEntity>() {


                                                                        @Override
                                                                        public void onResponse(Call<GetNonceEntity> call, Response<GetNonceEntity> response) {
                                                                            if (response.body().getFlag() == 1) {
                                                                                // The transfer-in call sends the token, the amount
                                                                                // text read again at this moment, the encoded
                                                                                // password, the nonce from this reply, and
                                                                                // System.currentTimeMillis().
                                                                                ApiInterFaceTwo.ApiFactory.createApi().sharein((String) SharedPreferencesUtils.getSp("TOKEN", ""),
                                                                                        writewallet.getText().toString(), pwd,
                                                                                        response.body().getData().getNonce(),
                                                                                        System.currentTimeMillis()).enqueue(new retrofit2.Callback<UpdateInfoEntity>() {
                                                                                    @Override
                                                                                    public void onResponse(Call<UpdateInfoEntity> call, Response<UpdateInfoEntity> response) {
                                                                                        if (response.body().getFlag() == 1) {
                                                                                            // The Handler binds to the thread delivering this
                                                                                            // callback, and Retrofit delivers enqueue callbacks
                                                                                            // on Android's main thread. The posted block runs
                                                                                            // after 2000 ms and then marks the keypad correct,
                                                                                            // dismisses it, broadcasts 89, shows a toast and
                                                                                            // closes the dialog.
                                                                                            Handler handler = new Handler();
                                                                                            handler.postDelayed(() -> {
                                                                                                mKeypad.setPasswordState(true);
                                                                                                mKeypad.dismiss();
                                                                                                // Event 89 reaches update() on every registered
                                                                                                // observer, including this activity, which reloads
                                                                                                // the share summary.
                                                                                                NoticeObserver.getInstance().notifyObservers(89);
                                                                                                ToastUtil.showCenterShort(getResources().getText(R.string.Transfer_to_success));
                                                                                                utils.close();
                                                                                            }, 2000);
                                                                                        } else {
                                                                                            // A rejected transfer shows the server's message and
                                                                                            // marks the keypad entry wrong, while the dialog
                                                                                            // stays open so the user can try again.
                                                                                            ToastUtil.show(response.body().getMsg().toString(), 200);
                                                                                            mKeypad.setPasswordState(false);
                                                                                        }
                                                                                    }

                                                                                    @Override
                                                                                    public void onFailure(Call<UpdateInfoEntity> call, Throwable t) {
                                                                                        // A network failure on the transfer shows a generic
                                                                                        // error and leaves the keypad and dialog as they
                                                                                        // are.
                                                                                        ToastUtil.showShort(getString(R.string.error));
                                                                                    }
                                                                                });

                                                                            } else {
                                                                                // A refused nonce request shows the server's
                                                                                // message, and no transfer is sent.
                                                                                ToastUtil.show(response.body().getMsg().toString(), 200);
                                                                            }
                                                                        }

                                                                        @Override
                                                                        public void onFailure(Call<GetNonceEntity> call, Throwable t) {
                                                                            ToastUtil.showShort(getString(R.string.error));
                                                                        }
                                                                    });
                                                        } catch (Exception e) {
                                                            // An exception from hashing or encoding is only
                                                            // printed, and no request is made for that entry.
                                                            e.printStackTrace();
                                                        }

                                                    }

                                                    @Override
                                                    public void onPasswordCorrectly() {
                                                        mKeypad.dismiss();
                                                    }

                                                    @Override
                                                    public void onForgetPassword() {
                                                        // Forgot-password opens AgentWebActivity with type
                                                        // "forgetpassword" and leaves the keypad and dialog
                                                        // in place underneath.
                                                        Intent intent = new Intent(BonusActivity.this, AgentWebActivity.class);
                                                        intent.putExtra("type", "forgetpassword");
                                                        startActivity(intent);
                                                    }

                                                    // Cancelling the keypad does nothing here, so the
                                                    // amount dialog stays open.
                                                    @Override
                                                    public void onCancel() {

                                                    }
                                                });
                                            }
                                        }
                                    }
                                });
                            });
                        }
                    }

                    // If the balance request fails, no dialog opens and no message is shown.
                    @Override
                    public void onFailure(Call<StotokenInfoEntity> call, Throwable t) {

                    }
                });
                }
                break;
            // Same flow as the transfer-in branch, but it uses sharebalance for the limit and
            // shareout for the transfer. It also adds a button that fills in the whole-number part
            // of the balance.
            case R.id.Turn_out:
                if(UiUtils.isFastClick()){
                    // The transferable balance is the response's data field itself, converted with
                    // toString and formatted by Utils.twoDecimals.
                    ApiInterface.ApiFactory.createApi().sharebalance((String) SharedPreferencesUtils.getSp("TOKEN", "")).enqueue(new retrofit2.Callback<UpdateInfoEntity>() {
                        @Override
                        public void onResponse(Call<UpdateInfoEntity> call, Response<UpdateInfoEntity> response) {
                            if(response.body().getFlag() == 1){
                                String zhuanchuwallet=Utils.twoDecimals(response.body().getData().toString());
                                DialogUtils.getInstance().showSimpleDialog(BonusActivity.this, R.layout.dialog_turn_out, R.style.dialog, (contentView, utils) -> {
                                    utils.setCancelable(false);
                                    LinearLayout exit = contentView.findViewById(R.id.exit);
                                    TextView Rotatable = contentView.findViewById(R.id.Rotatable);
                                    EditText inputwallet= contentView.findViewById(R.id.inputwallet);
                                    TextView Allforward= contentView.findViewById(R.id.Allforward);
                                    Rotatable.setText(zhuanchuwallet);
                                    TextView Turn_out = contentView.findViewById(R.id.Turn_out);
                                    exit.setOnClickListener(v -> {
                                        utils.close();
                                    });
                                    Allforward.setOnClickListener(v -> {
                                   // The fill-all button truncates the balance to an int, so
                                   // "123.75" fills in 123 and the fraction is left out of the
                                   // amount.
                                   inputwallet.setText(""+(int)Double.valueOf(zhuanchuwallet).doubleValue());
                                   // The cursor is moved to the end of the filled-in text so
                                   // further typing appends to it.
                                   inputwallet.setSelection(inputwallet.getText().length());
                                    });
                                    Turn_out.setOnClickListener(v -> {
                                        if (TextUtils.isEmpty(inputwallet.getText().toString())) {
                                            ToastUtil.show(getResources().getText(R.string.Please_enter_the_transfer_amount), 200);
                                        } else {
                                            double txwritewallet = Double.parseDouble(inputwallet.getText().toString());
                                            // An amount above the transferable balance shows a
                                            // message asking for a correct amount; an amount equal
                                            // to the balance is accepted.
                                            if (txwritewallet > Double.parseDouble(zhuanchuwallet)) {
                                                ToastUtil.show(getResources().getText(R.string.Please_enter_the_correct_amount), 200);
                                            } else {
                                                if (!mKeypad.isAdded()) {
                                                    mKeypad.show(getSupportFragmentManager(), "PasswordKeypad");
                                                    mKeypad.setCallback(new Callback() {
                                                        @Override
                                                        public void onInputCompleted(CharSequence password) {
                                                            try {
                                                                String pwds = MD5Util.md5(password.toString());
                                                                String pwd = MD5Util.encode(defaultKey, pwds);
                                                                ApiInterFaceTwo.ApiFactory.createApi().getNonce((String) SharedPreferencesUtils.getSp("TOKEN", "")).enqueue(new
                                                                        retrofit2.Callback<GetNonceEntity>() {


                                                                            @Override
                                                                            public void onResponse(Call<GetNonceEntity> call, Response<GetNonceEntity> response) {
                                                                                if (response.body().getFlag() == 1) {
                                                                                    // The transfer-out call takes the same arguments as
                                                                                    // the transfer-in call, with the amount read from
                                                                                    // this dialog's input field.
                                                                                    ApiInterFaceTwo.ApiFactory.createApi().shareout((String) SharedPreferencesUtils.getSp("TOKEN", ""),
                                                                                            inputwallet.getText().toString(), pwd,
                                                                                            response.body().getData().getNonce(),
                                                                                            System.currentTimeMillis()).enqueue(new retrofit2.Callback<UpdateInfoEntity>() {
                                                                                        @Override
                                                                                        public void onResponse(Call<UpdateInfoEntity> call, Response<UpdateInfoEntity> response) {
                                                                                            // Success follows the same two-second delayed close
                                                                                            // and broadcast of 89 as the transfer-in branch.
                                                                                            if(response.body().getFlag() == 1){
                                                                                                Handler handler = new Handler();
                                                                                                handler.postDelayed(() -> {
                                                                                                    mKeypad.setPasswordState(true);
                                                                                                    mKeypad.dismiss();
                                                                                                    NoticeObserver.getInstance().notifyObservers(89);
                                                                                                    ToastUtil.showCenterShort(getResources().getText(R.string.Transfer_to_success));
                                                                                                    utils.close();
                                                                                                },  2000);
                                                                                            }else{
                                                                                                // A rejected transfer-out shows the server's message
                                                                                                // and marks the keypad wrong, so the user can
                                                                                                // re-enter the password.
                                                                                                ToastUtil.show(response.body().getMsg().toString(), 200);
                                                                                                mKeypad.setPasswordState(false);
                                                                                            }
                                                                                        }

                                                                                        @Override
                                                                                        public void onFailure(Call<UpdateInfoEntity> call, Throwable t) {
                                                                                            ToastUtil.showShort(getString(R.string.error));
                                                                                        }
                                                                                    });
                                                                                } else {
                                                                                    ToastUtil.show(response.body().getMsg().toString(), 200);
                                                                                }
                                                                            }

                                                                            @Override
                                                                            public void onFailure(Call<GetNonceEntity> call, Throwable t) {
                                                                                ToastUtil.showShort(getString(R.string.error));
                                                                            }
                                                                        });
                                                            } catch (Exception e) {
                                                                // A hashing or encoding exception is only printed,
                                                                // and no nonce or transfer request is sent.
                                                                e.printStackTrace();
                                                            }

                                                        }

                                                        @Override
                                                        public void onPasswordCorrectly() {
                                                            mKeypad.dismiss();
                                                        }

                                                        @Override
                                                        public void onForgetPassword() {
                                                            // Opens the same forgot-password page as the
                                                            // transfer-in flow.
                                                            Intent intent = new Intent(BonusActivity.this, AgentWebActivity.class);
                                                            intent.putExtra("type", "forgetpassword");
                                                            startActivity(intent);
                                                        }

                                                        @Override
                                                        public void onCancel() {

                                                        }
                                                    });
                                                }
                                            }
                                        }
                                    });
                                });
                            }
                        }

                        // A failed sharebalance request opens no dialog and shows nothing.
                        @Override
                        public void onFailure(Call<UpdateInfoEntity> call, Throwable t) {

                        }
                    });
                }
                break;
        }

    }
    /**
     * Reacts only to event 89, which both transfer flows broadcast on success. It reloads the
     * share summary with the current stored token, and any other code is ignored.
     */
    @Override
    public <T> void update(int what, T content) {
        switch (what) {
            case 89:
                shareinit((String) SharedPreferencesUtils.getSp("TOKEN", ""));
                break;
        }

    }
    /**
     * Removing the observer stops the NoticeObserver instance returned by getInstance() from
     * calling update() on this activity after it is destroyed.
     */
    @Override
    protected void onDestroy() {
        super.onDestroy();
        NoticeObserver.getInstance().removeObserver(this);
    }
}
