/*
 * Drives a phone-and-code sign-in screen. The user requests a verification code for the entered
 * phone, types it, and submits it with the chosen country name, the UUID stored in preferences and
 * an address fetched on a background thread. A successful code request stores the returned code
 * id, which the login later sends back, and moves focus to the code field. After a successful
 * login the token and phone are saved and the user goes to the main screen or to set a transaction
 * password.
 */
package com.torvatro.cobank.ui;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.ImageView;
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
import com.torvatro.cobank.utils.SharedPreferencesUtils;
import com.torvatro.cobank.utils.ToastUtil;
import com.torvatro.cobank.utils.code.Country;
import com.umeng.analytics.MobclickAgent;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class NewRegistrationActivity extends BaseActivity {

    @Bind(R.id.ed_phone)
    EditText edPhone;
    @Bind(R.id.codenum)
    TextView codenum;
    @Bind(R.id.next)
    ImageView next;
    @Bind(R.id.ed_write_code)
    EditText edWriteCode;
    @Bind(R.id.getcode)
    TextView getcode;
    /**
     * Drives the getcode label; onClick resends a code only when that label reads login_send_code
     * again.
     */
    private CountDownButtonHelper countHelper;
    /**
     * Id from the last successful code request, passed to Login; it stays 0 if no request has
     * succeeded.
     */
    int codeid;
    /**
     * Country name sent with the login; onActivityResult replaces this default.
     */
    String name = "中国";
    /**
     * Stays empty until the background lookup in onInitialization finishes, so an early login
     * sends the empty string.
     */
    String ipaddress = "";
    String uuid;
    /**
     * 0 lets the next getcode click request at once; GETCODE's failure paths reset it to 0.
     */
    int clicktime = 0;

    @Override
    protected int getLayoutResource() {
        return R.layout.activity_new_registration;
    }

    @Override
    protected void onInitialization(Bundle savedInstanceState) {

        countHelper = new CountDownButtonHelper(this, getcode,
                getString(R.string.login_send_code), 60, 1, 1);
        // The lookup runs on its own thread so the network call does not block the UI thread.
        new Thread(() -> ipaddress = AppUtils.GetNetIp()).start();
        edPhone.setOnClickListener(v -> edPhone.setCursorVisible(true));
        edWriteCode.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @SuppressLint("StringFormatMatches")
            @Override
            public void afterTextChanged(Editable s) {
                // Six characters counts as a complete code: typing "123456" hides the keyboard and
                // clears focus, while "12345" leaves the keyboard open.
                if (edWriteCode.getText().toString().length() == 6) {
                    edPhone.setCursorVisible(false);
                    edWriteCode.clearFocus();
                    InputMethodManager imm = (InputMethodManager) getSystemService(NewRegistrationActivity.this.INPUT_METHOD_SERVICE);

                    imm.hideSoftInputFromWindow(getWindow().getDecorView().getWindowToken(), 0);


                }
            }
        });
    }


    @OnClick({R.id.tx_login, R.id.getcode, R.id.codenum, R.id.login})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.tx_login:
                // Read at click time so the same UUID goes to the login request and the analytics
                // sign-in.
                uuid = (String) SharedPreferencesUtils.getSp("UUID", "");
                final LoadingDialog loadingDialog = new LoadingDialog(this, getString(R.string.loading));
                loadingDialog.show();
                // checkusername gets the already-shown dialog; when it returns false no request is
                // made, and this method does not dismiss the dialog itself.
                if (CommonUtils.checkusername(this, loadingDialog, edPhone.getText().toString(), edWriteCode.getText().toString(), 2)) {
                    ApiInterface.ApiFactory.createApi().Login(edPhone.getText().toString(), codeid, edWriteCode.getText().toString(), "", name, uuid, "2",
                            ipaddress, 1).enqueue(new Callback<Login>() {
                        @Override
                        public void onResponse(Call<Login> call, final Response<Login> response) {
                            loadingDialog.dismiss();
                            // Flag 1 means success; any other flag shows the server's message.
                            if (response.body().getFlag() == 1) {
                                MobclickAgent.onProfileSignIn(uuid);
                                SharedPreferencesUtils.saveSp("TOKEN", response.body().getData().getToken());
                                SharedPreferencesUtils.saveSp("PHONE", edPhone.getText().toString());
                                // getPwd 1 opens MainActivity and finishes every activity
                                // AppManager tracks; any other value opens
                                // TransactionPasswordActivity and leaves this screen on the stack.
                                if (response.body().getData().getPwd() == 1) {
                                    startActivity(MainActivity.class);
                                    AppManager.getAppManager().finishAllActivity();
                                } else {
                                    JumpActivityUtil.launchActivity(NewRegistrationActivity.this, TransactionPasswordActivity.class);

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
                break;
            case R.id.getcode:
                // Appending "" turns the Editable into a String for validation; nothing is
                // requested unless getemailcode returns true.
                if (CommonUtils.getemailcode(this, edPhone.getText() + "")) {

                    //如果当前点击的次数为0的话就请求接口
                    if (clicktime == 0) {
                        //赋值1，只能上传一次
                        clicktime = 1;
                        GETCODE();

                    } else {
                        // A later click resends only when the button text equals login_send_code
                        // again; a click while the helper shows any other label does nothing.
                        if (getcode.getText().toString().equals(getText(R.string.login_send_code))) {
                            clicktime = 1;
                            GETCODE();
                        }
                    }
                }
                break;
            case R.id.login:
                // Switches to the password login screen and finishes this one so Back does not
                // return here.
                JumpActivityUtil.launchActivity(NewRegistrationActivity.this,LoginActivity.class);
                finish();
                break;
        }
    }


    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only results for request code 111 with RESULT_OK are used. A non-empty state extra
        // supplies the code text and country name directly. Otherwise the country extra is parsed
        // as JSON and its code gets a "+" prefix, so code 44 shows "+44".
        if (requestCode == 111 && resultCode == RESULT_OK) {
            String state = data.getStringExtra("state");
            if (state != null && !TextUtils.isEmpty(state)) {
                codenum.setText(data.getStringExtra("code"));
                name = data.getStringExtra("country");

            } else {
                Country country = Country.fromJson(data.getStringExtra("country"));
                codenum.setText("+" + country.code);
                name = country.name;
            }
        }
    }

    /**
     * Requests a code for the typed phone with type "2". On success it restyles the button, starts
     * the countdown helper, stores the code id and opens the keyboard on the code field.
     */
    public void GETCODE() {
        ApiInterface.ApiFactory.createApi().getCode(edPhone.getText().toString(), "2").enqueue(new Callback<Code>() {
            @Override
            public void onResponse(Call<Code> call, Response<Code> response) {
                if (response.body().getFlag() == 1) {
                    getcode.setBackgroundResource(R.drawable.bg_12dc_border);
                    getcode.setTextColor(getResources().getColor(R.color.color_67));
                    countHelper.start();
                    ToastUtil.show(getText(R.string.send_success), 25);
                    // The id arrives as a string and is parsed to int for the later Login call.
                    codeid = Integer.parseInt(response.body().getData().getCode_id());

                    // The field is made focusable before requestFocus, which would otherwise have
                    // no effect.
                    edWriteCode.setFocusable(true);
                    edWriteCode.setFocusableInTouchMode(true);
                    edWriteCode.requestFocus();
                    InputMethodManager imm = (InputMethodManager) getSystemService(NewRegistrationActivity.this.INPUT_METHOD_SERVICE);
                    imm.showSoftInput(edWriteCode, 0);


                } else {
                    ToastUtil.showShort(response.body().getMsg());
                    // Resetting clicktime lets the next click request again without waiting for
                    // the countdown.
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
        // Ends the analytics page here to pair with the onPageStart call in onResume.
        MobclickAgent.onPageEnd("NewRegistrationActivity");
        MobclickAgent.onPause(this);
    }

    @Override
    protected void onResume() {
        super.onResume();
        MobclickAgent.onPageStart("NewRegistrationActivity");
        MobclickAgent.onResume(this);
    }
}
