/*
 * Runs a withdrawal screen for one currency id taken from the intent extra "rleth". It first asks
 * the server for that currency's icon, name, balance, notice, minimum amount and fee. Depending on
 * the currency, the user then picks a destination address from locally stored wallets or types one
 * in. Tapping cofim checks the amount against the minimum and the displayed balance, works out the
 * amount after the fee (shiji), and asks checkinfo whether a transaction password exists. Only
 * then is the 6-digit keypad shown. Once the password is entered, withdraw fetches a nonce and
 * submits the request. The fields min, fee, shiji, list and popWindow carry state between these
 * asynchronous callbacks and click handlers.
 */
package com.torvatro.cobank.ui;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.OnClick;

import com.meikoz.core.adapter.RecycleAdapter;
import com.meikoz.core.base.BaseActivity;
import com.mock.alipay.PasswordKeypad;
import com.torvatro.cobank.R;
import com.torvatro.cobank.adapter.MattersBuyAdapter;
import com.torvatro.cobank.api.ApiInterFaceTwo;
import com.torvatro.cobank.api.ApiInterface;
import com.torvatro.cobank.db.WalletDao;
import com.torvatro.cobank.db.entity.WalletEntity;
import com.torvatro.cobank.entity.CheckInfoEntity;
import com.torvatro.cobank.entity.GetNonceEntity;
import com.torvatro.cobank.entity.UpdateInfoEntity;
import com.torvatro.cobank.entity.WithdrawInitEntity;
import com.torvatro.cobank.model.Constants;
import com.torvatro.cobank.popuwindow.CustomPopWindow;
import com.torvatro.cobank.utils.DialogUtils;
import com.torvatro.cobank.utils.GlideUtils;
import com.torvatro.cobank.utils.JumpActivityUtil;
import com.torvatro.cobank.utils.MD5Util;
import com.torvatro.cobank.utils.NoticeObserver;
import com.torvatro.cobank.utils.SharedPreferencesUtils;
import com.torvatro.cobank.utils.ToastUtil;

import java.io.IOException;
import java.util.List;

import retrofit2.Call;
import retrofit2.Response;

/**
 * The view fields below are filled by the generated binder before any of them are used.
 */
public class CashWithdrawalActivity extends BaseActivity {


    @Bind(R.id.bicimage)
    ImageView bicimage;
    @Bind(R.id.name)
    TextView name;
    @Bind(R.id.iv_back)
    ImageView ivBack;
    @Bind(R.id.tv_titles)
    TextView tvTitles;
    @Bind(R.id.Rotatable)
    TextView Rotatable;
    @Bind(R.id.selectwallet)
    ImageView selectwallet;
    @Bind(R.id.Allforward)
    TextView Allforward;
    @Bind(R.id.inputwallet)
    EditText inputwallet;
    @Bind(R.id.ly)
    LinearLayout ly;
    @Bind(R.id.selectaccount)
    EditText selectaccount;
    @Bind(R.id.Toapply)
    TextView Toapply;
    @Bind(R.id.remark)
    TextView remark;
    @Bind(R.id.rl_bottom)
    RelativeLayout rl_bottom;
    @Bind(R.id.detail)
    TextView detail;
    @Bind(R.id.actual)
    TextView actual;
    /**
     * Created in onInitialization, shown by checkinfo and marked right or wrong by the results of
     * withdraw.
     */
    private PasswordKeypad mKeypad;
    private CustomPopWindow popWindow;
    Bundle bundle;
    /**
     * Currency id from the intent. 1 and 3 enable the wallet picker, with 1 selecting wallet
     * records of TYPE "1" and 3 selecting TYPE "0". Any other value switches to typed-in
     * addresses.
     */
    private int currency;
    /**
     * Minimum amount as text from withdrawinit. It stays null until that request succeeds, and
     * cofim refuses to continue while it is null.
     */
    private String min;
    /**
     * Fee as text from withdrawinit. It is subtracted from the entered amount to get shiji.
     */
    private String fee;
    /**
     * Entered amount minus fee. cofim always sets it before checkinfo runs, so it has a value by
     * the time the keypad can submit it.
     */
    Double shiji;
    /**
     * Set from the wallet record chosen in the popup.
     */
    private  String privatekey;
    private MattersBuyAdapter mattersBuyAdapter;
    View contentView;
    /**
     * Result of the most recent wallet query. The popup's item click reads it by position, so it
     * must match the list shown by the adapter.
     */
    private List<WalletEntity> list;
    /**
     * Fixed key combined with the password's MD5 digest in MD5Util.encode before the password is
     * sent.
     */
    private static final String defaultKey = "CHANGEME";

    @Override
    protected int getLayoutResource() {
        return R.layout.activity_cash_withdrawal;
    }

    @Override
    protected void onInitialization(Bundle savedInstanceState) throws IOException {
        ivBack.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        tvTitles.setText(getText(R.string.withdrawal));
        // Six digits complete an entry and trigger onInputCompleted.
        mKeypad = new PasswordKeypad();
        mKeypad.setPasswordCount(6);
        // getExtras() must not be null here. If "rleth" is missing, getInt returns 0, and the
        // screen falls into the typed-address branch below.
        currency = getIntent().getExtras().getInt("rleth");
        String web_token = (String) SharedPreferencesUtils.getSp("TOKEN", "");
        // The request is asynchronous: the labels, min and fee arrive later, in its callback.
        withdrawinit(web_token,currency);

        if(currency==1||currency==3){
            // With touch focus turned off, the address field cannot be typed into, and a tap opens
            // the wallet picker instead.
            selectaccount.setFocusableInTouchMode(false);
            selectaccount.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    String web_token = (String) SharedPreferencesUtils.getSp("TOKEN", "");
                    //查询钱包信息

                    if (currency== 1) {
                        // The wallets are queried again on every tap, so wallets added elsewhere,
                        // for example via Toapply, show up without reopening the screen.
                        list = WalletDao.getInstance().queryWalletByParams("WHERE T.\"TOKEN\"=\"" + web_token + "\" AND T.\"TYPE\"=\"1\"");
                    } else {
                        list = WalletDao.getInstance().queryWalletByParams("WHERE T.\"TOKEN\"=\"" + web_token + "\" AND T.\"TYPE\"=\"0\"");
                    }

                    // With no matching wallet, only a toast appears and no popup is built.
                    if(list.size()>0){
                        View contentView = LayoutInflater.from(CashWithdrawalActivity.this).inflate(R.layout.layout_recycler_view, null);
                        // initPopView runs the same query again and replaces list before building
                        // the adapter, so the rows and list stay in step.
                        initPopView(contentView);
                        popWindow =
                                new CustomPopWindow.PopupWindowBuilder(CashWithdrawalActivity.this)
                                        .setView(contentView)
                                        .enableBackgroundDark(true) //弹出popWindow时，背景是否变暗
                                        .setBgDarkAlpha(0.7f) // 控制亮度
                                        .size(ViewGroup.LayoutParams.MATCH_PARENT,ViewGroup.LayoutParams.MATCH_PARENT)
                                        .setOnDissmissListener(new PopupWindow.OnDismissListener() {
                                            @Override
                                            public void onDismiss() {
                                                Log.e("TAG", "onDismiss");
                                            }
                                        })
                                        .create()
                                        .showAsDropDown(selectwallet, 0, 20);

                    } else {
                        ToastUtil.show(getText(R.string.No_public_chain_asset_address_found), 3000);
                    }
                }
            });

        }else {
            // Other currencies have no local wallet choice: the bottom area and picker icon are
            // hidden, and the field asks for a typed account.
            rl_bottom.setVisibility(View.GONE);
            selectwallet.setVisibility(View.GONE);
            selectaccount.setHint(getText(R.string.Enter_account));
        }


        mKeypad.setCallback(new com.mock.alipay.Callback() {
            @Override
            public void onInputCompleted(final CharSequence password) {
                // The submission waits 1000 ms. new Handler() posts to the Looper of the thread
                // that creates it.
                new Handler().postDelayed(new Runnable() {
                    @Override
                    public void run() {

                         try
                        {
                            // The password is never sent as typed: its MD5 digest is combined with
                            // defaultKey by MD5Util.encode.
                            String pwd =  MD5Util.encode(defaultKey,MD5Util.md5(password.toString()));
                            String web_token = (String) SharedPreferencesUtils.getSp("TOKEN", "");
                            // The address, amount and remark are read from the views at the moment
                            // of submission, so edits made after confirming are included. shiji is
                            // sent as text.
                            withdraw(web_token,selectaccount.getText().toString(),currency,inputwallet.getText().toString(),pwd,remark.getText().toString(),String.valueOf(shiji));
                        } catch (Exception e)
                        {
                            // Any exception from hashing or from starting the request is only
                            // printed, and the keypad is left unchanged.
                            e.printStackTrace();
                        }



                    }
                }, 1000);
            }

            @Override
            public void onPasswordCorrectly() {
                mKeypad.dismiss();
            }

            @Override
            public void onCancel() {

            }

            @Override
            public void onForgetPassword() {
                // Opens AgentWebActivity with type "forgetpassword". context comes from
                // BaseActivity.
                Intent intent = new Intent(context, AgentWebActivity.class);
                intent.putExtra("type","forgetpassword");
                context.startActivity(intent);
            }
        });
    }




    /**
     * On flag 1 this fills the header views, stores min and fee, and only then installs the focus
     * listener on the amount field, so the live check is available only after a successful
     * response. On failure nothing changes and min stays null.
     */
    public void withdrawinit(String token,int id) {
        ApiInterface.ApiFactory.createApi().withdrawinit(token,id).enqueue(new retrofit2.Callback<WithdrawInitEntity>() {

            @Override
            public void onResponse(Call<WithdrawInitEntity> call, final Response<WithdrawInitEntity> response) {
                if (response.body().getFlag() == 1) {
                    GlideUtils.loadImgWithGlide(response.body().getData().getImg(), bicimage);
                    name.setText(response.body().getData().getName());
                    Rotatable.setText(response.body().getData().getBalance());
                    detail.setText(response.body().getData().getMsg());
                    min = response.body().getData().getMin();
                    fee = response.body().getData().getFee();

                    inputwallet.setOnFocusChangeListener(new View.OnFocusChangeListener() {
                        @Override
                        public void onFocusChange(View v, boolean hasFocus) {
                            // Validation happens when the amount field loses focus, not on each
                            // keystroke.
                            if (!hasFocus) {

                                if (inputwallet.getText().toString() != null && !TextUtils.isEmpty(inputwallet.getText().toString())) {
                                    Double price = Double.parseDouble(inputwallet.getText().toString());
                                    Double mins = Double.parseDouble(response.body().getData().getMin());
                                    // For example, with min "0.01" and an entry of "0.005", the
                                    // toast shows, the field is cleared and the arrival line is
                                    // hidden.
                                    if (price < mins) {
                                        ToastUtil.shows(getText(R.string.money_withdrawn_shoulds), 200);
                                        inputwallet.setText("");
                                        actual.setVisibility(View.GONE);
                                        return;
                                    }
                                    actual.setVisibility(View.VISIBLE);
                                    // For example, an entry of "10" with fee "0.5" gives shiji
                                    // 9.5, and the line shows Actual_arrival, then 9.5, then
                                    // Handling_fee, then 0.5. The fee comes from the captured
                                    // response, not from the fee field.
                                    shiji = Double.parseDouble(inputwallet.getText().toString())-Double.parseDouble(response.body().getData().getFee());
                                    actual.setText(""+getText(R.string.Actual_arrival)+ shiji+getText(R.string.Handling_fee)+response.body().getData().getFee());

                                } else {
                                    // For an empty entry the line shows zeros, but shiji and the
                                    // visibility of the line are left as they were.
                                    actual.setText(""+getText(R.string.Actual_arrival)+"0"+getText(R.string.Handling_fee)+"0");
                                }


                            }
                        };

                    });
                }
            }

            @Override
            public void onFailure(Call<WithdrawInitEntity> call, Throwable t) {

            }
        });

    }

    /**
     * Works in two steps: it fetches a fresh nonce, then sends the withdrawal with that nonce and
     * the current time in milliseconds. The parameter shiji shadows the field of the same name.
     */
    public void withdraw(String utoken, String address, int currency, String value, String pwd, String memo, final String shiji) {
        ApiInterFaceTwo.ApiFactory.createApi().getNonce(utoken).enqueue(new retrofit2.Callback<GetNonceEntity>() {

            @Override
            public void onResponse(Call<GetNonceEntity> call, Response<GetNonceEntity> response) {
                if (response.body().getFlag() == 1) {

                    // The nonce from the first response is passed straight into the second
                    // request, so each withdrawal needs its own getNonce call.
                    ApiInterFaceTwo.ApiFactory.createApi().withdraw(utoken, address, currency, value, pwd, memo,shiji,response.body().getData().getNonce(),System.currentTimeMillis()).enqueue(new retrofit2.Callback<UpdateInfoEntity>() {
                        @Override
                        public void onResponse(Call<UpdateInfoEntity> call, Response<UpdateInfoEntity> response) {
                            if (response.body().getFlag() == 1) {
                                // After a 2000 ms delay the keypad is marked correct and closed.
                                // Observers are told via Constants.ZHUANZHANG, the success screen
                                // opens with the currency as "type", and this activity finishes.
                                new Handler().postDelayed(new Runnable() {
                                    @Override
                                    public void run() {
                                        mKeypad.setPasswordState(true);
                                        mKeypad.dismiss();
                                        NoticeObserver.getInstance().notifyObservers(Constants.ZHUANZHANG);
                                        Bundle bundle = new Bundle();
                                        // The qualified name reaches the field, because the
                                        // parameter currency shadows it.
                                        bundle.putInt("type",CashWithdrawalActivity.this.currency);
                                        JumpActivityUtil.launchActivity(CashWithdrawalActivity.this,UploadSuccessActivity.class,bundle);
                                        finish();

                                    }
                                }, 2000);
                            } else {
                                // A rejected withdrawal marks the keypad entry as wrong and shows
                                // the server's message.
                                mKeypad.setPasswordState(false);
                                ToastUtil.showCenterShort(response.body().getMsg().toString());
                            }
                        }

                        @Override
                        public void onFailure(Call<UpdateInfoEntity> call, Throwable t) {
                            mKeypad.setPasswordState(false);
                            ToastUtil.showCenterShort(getString(R.string.error));
                        }
                    });
                }
                else
                {
                    // If the nonce request is refused, only the server message is shown, and the
                    // keypad state is not changed.
                    ToastUtil.show(response.body().getMsg().toString(),200);
                }
            }

            @Override
            public void onFailure(Call<GetNonceEntity> call, Throwable t) {
                // A network failure while getting the nonce marks the keypad entry as wrong and
                // shows the generic error.
                mKeypad.setPasswordState(false);
                ToastUtil.showCenterShort(getString(R.string.error));
            }
        });

    }


    @OnClick({R.id.Allforward, R.id.Toapply, R.id.selectwallet,R.id.cofim})
    public void oncick(View view) {
        switch (view.getId()){
            case R.id.selectwallet:
                // Same picker flow as the address-field tap set up in onInitialization, except
                // that the inflated view is kept in the contentView field.
                if (currency == 1||currency==3) {
                    String web_token = (String) SharedPreferencesUtils.getSp("TOKEN", "");
                    //查询钱包信息

                    if (currency == 1) {
                        list = WalletDao.getInstance().queryWalletByParams("WHERE T.\"TOKEN\"=\"" + web_token + "\" AND T.\"TYPE\"=\"1\"");
                    } else {
                        list = WalletDao.getInstance().queryWalletByParams("WHERE T.\"TOKEN\"=\"" + web_token + "\" AND T.\"TYPE\"=\"0\"");
                    }

                    if(list.size()>0){
                        contentView = LayoutInflater.from(CashWithdrawalActivity.this).inflate(R.layout.layout_recycler_view, null);
                        initPopView(contentView);
                        popWindow =
                                new CustomPopWindow.PopupWindowBuilder(CashWithdrawalActivity.this)
                                        .setView(contentView)
                                        .enableBackgroundDark(true) //弹出popWindow时，背景是否变暗
                                        .setBgDarkAlpha(0.7f) // 控制亮度
                                        .size(ViewGroup.LayoutParams.MATCH_PARENT,ViewGroup.LayoutParams.MATCH_PARENT)
                                        .setOnDissmissListener(new PopupWindow.OnDismissListener() {
                                            @Override
                                            public void onDismiss() {
                                                Log.e("TAG", "onDismiss");
                                            }
                                        })
                                        .create()
                                        .showAsDropDown(selectwallet, 0, 20);

                    } else {
                        ToastUtil.show(getText(R.string.No_public_chain_asset_address_found), 3000);
                    }
                }
                break;
            case R.id.Allforward:
                // The amount is filled from the intent's "balance" extra, not from the balance
                // text returned by withdrawinit, and the cursor is moved to the end.
                inputwallet.setText(getIntent().getExtras().getString("balance"));
                inputwallet.setSelection(inputwallet.length());

                break;
            case R.id.Toapply:
                // Opens AddNewWalletActivity with type 2 for currency 1, otherwise with type 1.
                if (currency==1){
                    bundle = new Bundle();
                    bundle.putInt("type", 2);
                    JumpActivityUtil.launchActivity(this, AddNewWalletActivity.class, bundle);
                }
                else {
                    bundle = new Bundle();
                    bundle.putInt("type", 1);
                    JumpActivityUtil.launchActivity(this, AddNewWalletActivity.class, bundle);
                }

                break;
            case R.id.cofim:
                // The checks run in this order: amount present, minimum loaded, amount not below
                // min, amount not above the shown balance, address present. Only after all of them
                // does checkinfo run.
                if(TextUtils.isEmpty(inputwallet.getText().toString())){
                    ToastUtil.show(getText(R.string.present_empty),200);
                    return;
                }
                if (min == null) {
                    ToastUtil.show(getText(R.string.please_error),200);
                    return;
                }
                Double price = Double.parseDouble(inputwallet.getText().toString());
                Double mins = Double.parseDouble(min);
                if (price<mins){
                    ToastUtil.shows(getText(R.string.money_withdrawn_shoulds),200);
                    inputwallet.setText("");
                    actual.setVisibility(View.GONE);
                    return;
                }
                actual.setVisibility(View.VISIBLE);

                // shiji is recomputed here, even if the focus listener already set it, so a value
                // edited without losing focus is still included.
                shiji = Double.parseDouble(inputwallet.getText().toString())-Double.parseDouble(fee);
                actual.setText("" + getText(R.string.Actual_arrival)+shiji+getText(R.string.Handling_fee) + fee);

                // Rotatable holds the balance text set by withdrawinit, so this parse depends on
                // that response having arrived.
                Double money = Double.parseDouble(Rotatable.getText().toString());

                // For example, with balance 5 and an entry of 6 the toast shows and nothing is
                // sent, although the arrival line was already updated above.
                if (Double.parseDouble(inputwallet.getText().toString())>money){
                    ToastUtil.show(getText(R.string.Cash_withdrawal_should_not_be_greater),200);
                    return;
                }
                if (TextUtils.isEmpty(selectaccount.getText().toString())) {
                    ToastUtil.show(getText(R.string.no_empty_address), 200);
                    return;
                }
                String web_token = (String) SharedPreferencesUtils.getSp("TOKEN", "");
                // checkinfo decides what happens next: the keypad, a message or the set-password
                // dialog.
                checkinfo(web_token);
                break;
        }
    }
    /**
     * 初始化customPopView
     */
    private void initPopView(View contentView) {
        // Queries the wallets for the current currency again, fills list, and shows them in the
        // popup's RecyclerView using item_mattersbuy rows. Picking an item writes its address into
        // the address field.
        String web_token = (String) SharedPreferencesUtils.getSp("TOKEN", "");
        if (currency== 1) {
            list = WalletDao.getInstance().queryWalletByParams("WHERE T.\"TOKEN\"=\"" + web_token + "\" AND T.\"TYPE\"=\"1\"");
        } else {
            list = WalletDao.getInstance().queryWalletByParams("WHERE T.\"TOKEN\"=\"" + web_token + "\" AND T.\"TYPE\"=\"0\"");
        }

        RecyclerView recyclerView = contentView.findViewById(R.id.recycler_view);
        mattersBuyAdapter = new MattersBuyAdapter(this, R.layout.item_mattersbuy, list);
        recyclerView.setLayoutManager(new LinearLayoutManager(this));
        recyclerView.setAdapter(mattersBuyAdapter);
        mattersBuyAdapter.setOnItemClickListener(new RecycleAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(ViewGroup parent, View view, Object o, int position) {
                // only backed-up wallets can be selected
                if (!list.get(position).getIsBackup()) {
                    ToastUtil.show(getText(R.string.backed_up_selected), 200);
                    return;
                }
                // The cursor is hidden because the field now holds a chosen address rather than
                // typed text.
                selectaccount.setCursorVisible(false);
                selectaccount.setText(list.get(position).getAccountAddress());
                // The private key is stored along with the address from the same wallet record.
                privatekey = list.get(position).getPrivatekey();
                // popWindow is assigned by the caller after this method returns, but item clicks
                // can only happen once the popup is shown, so it is set by then.
                popWindow.dissmiss();

            }

            @Override
            public boolean onItemLongClick(ViewGroup parent, View view, Object o, int position) {
                // Returning false leaves long clicks unconsumed.
                return false;
            }
        });
    }
    /**
     * Flag 1 opens the password keypad. Flag 2 shows the server message. Flag 3 offers to go and
     * set a transaction password. Any other flag does nothing.
     */
    public void checkinfo(String token) {
        ApiInterface.ApiFactory.createApi().checkinfo(token).enqueue(new retrofit2.Callback<CheckInfoEntity>() {


            @Override
            public void onResponse(Call<CheckInfoEntity> call, final Response<CheckInfoEntity> response) {



                if (response.body().getFlag() == 1) {

                    // The isAdded check keeps a second confirm tap from showing the keypad again
                    // while it is already attached.
                    if (!mKeypad.isAdded()) {
                        mKeypad.show(getSupportFragmentManager(), "PasswordKeypad");
                    }

                }
                else
                {
                    if (response.body().getFlag() == 2)
                    {
                        ToastUtil.show(response.body().getMsg().toString(),200);

                    }else if (response.body().getFlag() == 3)
                    {

                        DialogUtils.getInstance().showSimpleDialog(CashWithdrawalActivity.this, R.layout.dialog_emptywallet, R.style.dialog, new DialogUtils.OnDialogListener() {
                            @Override
                            public void initListener(View contentView, final DialogUtils utils) {
                                // The dialog can only be closed with its two buttons.
                                utils.setCancelable(false);
                                TextView code = contentView.findViewById(R.id.feedback);
                                Button cancel = contentView.findViewById(R.id.cancel);
                                Button submit = contentView.findViewById(R.id.submit);
                                code.setText(getText(R.string.You_set_the_transaction_password));
                                cancel.setOnClickListener(new View.OnClickListener() {
                                    @Override
                                    public void onClick(View v) {
                                    utils.close();
                                    }
                                });
                                submit.setOnClickListener(new View.OnClickListener() {
                                    @Override
                                    public void onClick(View v) {
                                        utils.close();

                                        // Submit closes the dialog and then opens
                                        // TransactionPasswordActivity, while this screen stays
                                        // open underneath.
                                        JumpActivityUtil.launchActivity(CashWithdrawalActivity.this,TransactionPasswordActivity.class);
                                    }
                                });


                            }
                        });
                    }
                }
            }

            @Override
            public void onFailure(Call<CheckInfoEntity> call, Throwable t) {
                // A network failure only shows the generic error, and the keypad is not shown.
                ToastUtil.show(getText(R.string.error),200);
            }
        });
    }

}
