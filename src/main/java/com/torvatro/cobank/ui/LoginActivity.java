/*
 * Runs a verification-code login: the user enters a phone number, requests a code, then submits
 * the code to log in. onInitialization prepares a countdown on the get-code button, fetches an IP
 * address on a background thread, and hides the keyboard once six code characters are typed.
 * onClick sends code requests through GETCODE, or inline in the other branch, and each successful
 * response stores codeid. A later login sends that codeid with the typed code, the country name, a
 * stored UUID and the IP. onActivityResult changes the country code and name that login sends.
 */
package com.torvatro.cobank.ui;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.OnClick;

import com.meikoz.core.AppManager;
import com.meikoz.core.base.BaseActivity;
import com.torvatro.cobank.MainActivity;
import com.torvatro.cobank.R;
import com.torvatro.cobank.api.ApiInterface;
import com.torvatro.cobank.entity.Code;
import com.torvatro.cobank.entity.Login;
import com.torvatro.cobank.utils.AppUtils;
import com.torvatro.cobank.utils.CommonUtils;
import com.torvatro.cobank.utils.CountDownButtonHelper;
import com.torvatro.cobank.utils.JumpActivityUtil;
import com.torvatro.cobank.utils.LoadingDialog;
import com.torvatro.cobank.utils.LogUtil;
import com.torvatro.cobank.utils.SharedPreferencesUtils;
import com.torvatro.cobank.utils.ToastUtil;
import com.torvatro.cobank.utils.code.Country;
import com.umeng.analytics.MobclickAgent;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * 验证码登陆页
 */

public class LoginActivity extends BaseActivity {
    @Bind(R.id.ed_phone)
    EditText edPhone;
    @Bind(R.id.ed_write_code)
    EditText edWriteCode;
    @Bind(R.id.email_login)
    TextView emaillogin;
    @Bind(R.id.codenum)
    TextView codenum;
    @Bind(R.id.getcode)
    TextView getcode;
    /**
     * 登陆类型：1 手机验证码，其他为邮箱验证码
     */
    private int type = 1;
    /**
     * Built in onInitialization before any click can call start() on it.
     */
    private CountDownButtonHelper countHelper;/*设置获取验证码的时间*/
    /**
     * Set from the server's code_id string each time a code request succeeds, and sent with the
     * next login; it stays 0 until one succeeds.
     */
    int codeid;

    /**
     * Read from shared preferences at each login; "" when nothing was saved under "UUID".
     */
    String uuid;
    /**
     * Default country name sent with login until onActivityResult replaces it.
     */
    String name="中国";
    /**
     * Stays "" until the background thread in onInitialization returns, so a login sent before
     * then carries an empty address.
     */
    String ipaddress = "";

    /**
     * 0 lets the next get-code tap send a request at once; 1 is set before each request and reset
     * to 0 only when that request fails.
     */
    int clicktime = 0;

    private String TAG = SplashActivity.class.getSimpleName();

    @Override
    protected int getLayoutResource() {
        return R.layout.activity_login;
    }

    @Override
    protected void onInitialization(Bundle savedInstanceState) {
        // onClick treats the button as ready again only when its text equals login_send_code, so
        // the countdown must restore that label.
        countHelper = new CountDownButtonHelper(this, getcode, getString(R.string.login_send_code), 60, 1,1);
        // The lookup runs off the main thread; ipaddress is written from that thread and may still
        // be empty when login is pressed.
        new Thread(() -> {
            ipaddress = AppUtils.GetNetIp();
        }).start();
        // Shows the cursor again on tap, because a completed code hides it.
        edPhone.setOnClickListener(v -> edPhone.setCursorVisible(true));
        edWriteCode.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            @SuppressLint("StringFormatMatches")
            public void afterTextChanged(Editable s) {
                // Exactly six characters count as complete: typing the sixth digit hides the
                // keyboard and cursor, while five or seven do nothing.
                if(edWriteCode.getText().toString().length()==6){
                    edPhone.setCursorVisible(false);
                    edWriteCode.clearFocus();
                    InputMethodManager imm = (InputMethodManager)getSystemService(Context.INPUT_METHOD_SERVICE);
                    imm.hideSoftInputFromWindow(getWindow().getDecorView().getWindowToken(),0);
                }
            }
        });

    }

    @Override
    protected void onResume() {
        super.onResume();
        MobclickAgent.onPageStart("LoginActivity");
        MobclickAgent.onResume(this);

    }

    /**
     * The same four ids are wired in the view binder, so every one of these clicks arrives through
     * a debouncing listener.
     */
    @OnClick({R.id.email_login, R.id.getcode, R.id.tx_login,R.id.codenum})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.email_login:
                JumpActivityUtil.launchActivity(this, NewRegistrationActivity.class);
                finish();
                break;
            case R.id.getcode://获取验证码
                // type starts at 1, which selects the phone path; any other value takes the
                // email-code path.
                if (type == 1) {
                    if (CommonUtils.getphonecode(this, edPhone.getText().toString())) {
                        // Example: the first tap sets clicktime to 1 and requests a code; a second
                        // tap during the countdown is ignored because the label differs.
                        if (clicktime == 0) {
                            clicktime = 1;
                            GETCODE();
                        } else {
                            if (getcode.getText().toString().equals(getText(R.string.login_send_code))) {
                                clicktime = 1;
                                GETCODE();
                            }
                        }
                    }
                } else {
                    // This path neither touches clicktime nor restyles the button; it only starts
                    // the countdown on success.
                    if (CommonUtils.getemailcode(this, edPhone.getText().toString())) {
                        ApiInterface.ApiFactory.createApi().getCode(edPhone.getText().toString(),"1").enqueue(new Callback<Code>() {
                            @Override
                            public void onResponse(Call<Code> call, Response<Code> response) {
                                // Flag 1 is success, 0 and 2 both show the server message, and any
                                // other flag shows nothing.
                                if (response.body().getFlag() == 1) {
                                    countHelper.start();
                                    ToastUtil.show(getText(R.string.send_success), 25);
                                    // code_id arrives as a string; Integer.parseInt throws
                                    // NumberFormatException if it isn't numeric.
                                    codeid = Integer.parseInt(response.body().getData().getCode_id());
                                    LogUtil.e("codeid", codeid + "");
                                } else if (response.body().getFlag() == 0) {
                                    ToastUtil.showShort(response.body().getMsg());
                                } else if (response.body().getFlag() == 2) {
                                    ToastUtil.showShort(response.body().getMsg());
                                }
                            }

                            @Override
                            public void onFailure(Call<Code> call, Throwable t) {
                                ToastUtil.showShort(getString(R.string.error_getcode));
                            }
                        });
                    }
                }
                break;
            case R.id.tx_login://登陆
                uuid = (String) SharedPreferencesUtils.getSp("UUID", "");
                // The dialog is shown before validation and passed into checkusername; both
                // network callbacks dismiss it.
                LoadingDialog loadingDialog = new LoadingDialog(this,getString(R.string.loading));
                loadingDialog.show();
                if (type == 1) {
                    if(CommonUtils.checkusername(this, loadingDialog, edPhone.getText().toString(),edWriteCode.getText().toString(),1)){
                        // The phone path sends an empty country-code field, along with the codeid
                        // from the last successful request.
                        ApiInterface.ApiFactory.createApi().Login(edPhone.getText().toString(),codeid,edWriteCode.getText().toString(),
                                "",name,uuid,"1",ipaddress,1).enqueue(new Callback<Login>() {
                            @Override
                            public void onResponse(Call<Login> call, Response<Login> response) {
                                loadingDialog.dismiss();
                                if (response.body().getFlag() == 1) {
                                    MobclickAgent.onProfileSignIn(uuid);//统计登陆账号
                                    // The JWT is stored under the key "JWT_OKEN" exactly, so
                                    // readers must use that key.
                                    SharedPreferencesUtils.saveSp("JWT_OKEN",response.body().getData().getJwt_token());
                                    SharedPreferencesUtils.saveSp("PHONE",edPhone.getText().toString());
                                    SharedPreferencesUtils.saveSp("TOKEN",response.body().getData().getToken());
                                    // pwd 1 means a trade password is set: open the main screen
                                    // and finish every activity. Otherwise open the password
                                    // setup, leaving this screen on the stack.
                                    if(response.body().getData().getPwd()==1){//0未设置交易密码   1已经设置交易密码
                                        startActivity(MainActivity.class);
                                        AppManager.getAppManager().finishAllActivity();
                                    }else{
                                        JumpActivityUtil.launchActivity(LoginActivity.this, TransactionPasswordActivity.class);
                                    }
                                } else {
                                    ToastUtil.showShort(response.body().getMsg().toString());
                                }
                            }

                            @Override
                            public void onFailure(Call<Login> call, Throwable t) {
                                loadingDialog.dismiss();
                                ToastUtil.showShort(getString(R.string.error_success));
                            }
                        });
                    }
                } else {
                    // This branch sends the selected country code and saves only TOKEN, then
                    // always goes to the main screen.
                    if(CommonUtils.checkusername(this, loadingDialog,edPhone.getText().toString(),edWriteCode.getText().toString(),1)){
                        ApiInterface.ApiFactory.createApi().Login(edPhone.getText().toString(),codeid,edWriteCode.getText().toString(),
                                codenum.getText().toString(),name,uuid,"1",ipaddress,1).enqueue(new Callback<Login>() {
                            @Override
                            public void onResponse(Call<Login> call, Response<Login> response) {
                                loadingDialog.dismiss();
                                if (response.body().getFlag() == 1) {
                                    MobclickAgent.onProfileSignIn(uuid);//统计登陆账号
                                    SharedPreferencesUtils.saveSp("TOKEN",response.body().getData().getToken());
                                    startActivity(MainActivity.class);
                                    AppManager.getAppManager().finishAllActivity();
                                } else {
                                    ToastUtil.showShort(response.body().getMsg().toString());
                                }
                            }

                            @Override
                            public void onFailure(Call<Login> call, Throwable t) {
                                loadingDialog.dismiss();
                                ToastUtil.showShort(getString(R.string.error_success));
                            }
                        });
                    }
                }
                break;
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only results for request code 111 with RESULT_OK change the country fields.
        if (requestCode == 111 && resultCode == RESULT_OK) {
            String state=data.getStringExtra("state");
            // Results come in two shapes. With a non-empty "state", the "code" and "country"
            // extras are used as they are. Otherwise "country" is JSON parsed into Country, and
            // its code gets a "+" prefix, so code 86 shows as "+86".
            if(state!=null&&!TextUtils.isEmpty(state)){
                codenum.setText(data.getStringExtra("code"));
                name=data.getStringExtra("country");
            }else {
                Country country = Country.fromJson(data.getStringExtra("country"));
                codenum.setText("+" + country.code);
                name=country.name;
            }
        }
    }

    /**
     * 获取验证码
     */
    public void GETCODE() {
        // On flag 1, GETCODE restyles the button, starts the countdown, stores codeid, and moves
        // focus and the keyboard to the code field. Any other flag or a failure resets clicktime
        // so the next tap requests again.
        ApiInterface.ApiFactory.createApi().getCode(edPhone.getText().toString(),"1").enqueue(new Callback<Code>() {
            @Override
            public void onResponse(Call<Code> call, Response<Code> response) {
                if (response.body().getFlag() == 1) {
                    getcode.setBackgroundResource(R.drawable.bg_12dc_border);
                    getcode.setTextColor(getResources().getColor(R.color.color_67));
                    countHelper.start();
                    ToastUtil.show(getText(R.string.send_success), 25);
                    codeid = Integer.parseInt(response.body().getData().getCode_id());
                    LogUtil.e("codeid", codeid + "");
                    //获取验证码焦点
                    edWriteCode.setFocusable(true);
                    edWriteCode.setFocusableInTouchMode(true);
                    edWriteCode.requestFocus();
                    InputMethodManager imm = (InputMethodManager)getSystemService(Context.INPUT_METHOD_SERVICE);
                    imm.showSoftInput(edWriteCode,0);
                } else {
                    ToastUtil.showShort(response.body().getMsg());
                    clicktime = 0;
                }
            }

            @Override
            public void onFailure(Call<Code> call, Throwable t) {
                ToastUtil.showShort(getString(R.string.error_getcode));
                clicktime = 0;
            }
        });
    }

    @Override
    public void onPause() {
        super.onPause();
        // Pairs with the onPageStart and onResume calls so the analytics page timing for this
        // screen closes.
        MobclickAgent.onPageEnd("LoginActivity");
        MobclickAgent.onPause(this);
    }
}
