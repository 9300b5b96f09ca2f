package com.torvatro.cobank.ui;

import android.os.Bundle;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.OnClick;

import com.meikoz.core.AppManager;
import com.meikoz.core.base.BaseActivity;
import com.torvatro.cobank.R;
import com.torvatro.cobank.api.ApiInterface;
import com.torvatro.cobank.entity.Code;
import com.torvatro.cobank.entity.UpdateInfoEntity;
import com.torvatro.cobank.utils.CommonUtils;
import com.torvatro.cobank.utils.CountDownButtonHelper;
import com.torvatro.cobank.utils.LoadingDialog;
import com.torvatro.cobank.utils.LogUtil;
import com.torvatro.cobank.utils.MD5Util;
import com.torvatro.cobank.utils.SharedPreferencesUtils;
import com.torvatro.cobank.utils.ToastUtil;
import com.torvatro.cobank.utils.UiUtils;

import java.io.IOException;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class ForgetPasswordActivity extends BaseActivity {


    @Bind(R.id.tv_titles)
    TextView tvTitles;
    @Bind(R.id.iv_back)
    ImageView ivBack;

    @Bind(R.id.ed_phone)
    EditText edPhone;
    @Bind(R.id.getcode)
    TextView getcode;
    @Bind(R.id.cofim)
    TextView cofim;
    @Bind(R.id.code)
    EditText code;
    @Bind(R.id.password)
    EditText password;
    @Bind(R.id.cofim_pwd)
    EditText cofimPwd;
    /**
     * Code id from the most recent successful getCode reply. It stays 0 until then, and that value
     * is what confirm sends.
     */
    int codeid;
    LoadingDialog loadingDialog;
    private CountDownButtonHelper countHelper;
    /**
     * Fixed first argument to MD5Util.encode when the new password is prepared for sending.
     */
    private static final String defaultKey = "CHANGEME";

    @Override
    protected int getLayoutResource() {
        return R.layout.activity_forget_password2;
    }

    @Override
    protected void onInitialization(Bundle savedInstanceState) throws IOException {
        // GETCODE starts this helper after a successful request, so it has to exist before any
        // get-code tap is handled.
        countHelper = new CountDownButtonHelper(this, getcode, getString(R.string.login_send_code), 60, 1, 1);
        ivBack.setOnClickListener(v -> finish());
        tvTitles.setText(getText(R.string.forgetpasswords));
    }

    @OnClick({R.id.getcode, R.id.cofim})
    public void onclick(View view) {
        switch (view.getId()) {

            case R.id.getcode:
                // The request is sent only when both CommonUtils.getphonecode and
                // UiUtils.isFastClick return true. The phone check runs first.
                if (CommonUtils.getphonecode(this, edPhone.getText().toString())) {
                    if (UiUtils.isFastClick()) {
                        GETCODE();
                    }
                }
                break;
            case R.id.cofim:
                loadingDialog = new LoadingDialog(this, getString(R.string.loading));
                // Passes when either field is exactly 6 characters. For example, password "123456"
                // with an empty confirmation moves on to the CommonUtils.forgetpassword check,
                // while 5 characters in both fields shows the toast and stops.
                if (password.getText().toString().length() == 6 || cofimPwd.getText().toString().length() == 6) {
                } else {
                    ToastUtil.show(getText(R.string.Password_can_only_be), 200);
                    return;
                }
                if (CommonUtils.forgetpassword(this, edPhone.getText().toString(), code.getText().toString(), password.getText().toString(), cofimPwd.getText().toString())) {
                    try {
                        // Only the confirmation field is hashed: its MD5.md5 result goes through
                        // MD5Util.encode with defaultKey, and that string is what the server
                        // receives. Any exception raised while hashing or starting the request is
                        // printed, and the tap then does nothing more.
                        String pwd = MD5Util.encode(defaultKey, MD5Util.md5(cofimPwd.getText().toString()));
                        // The phone number is passed as the user_id argument. The token is read
                        // from shared preferences and defaults to an empty string.
                        txpwdforget(codeid, edPhone.getText().toString(), code.getText().toString(), (String) SharedPreferencesUtils.getSp("TOKEN", ""), pwd);
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }

                break;
            default:
                break;
        }
    }

    public void GETCODE() {
        // The second argument is the fixed string "1", sent with every code request.
        ApiInterface.ApiFactory.createApi().getCode(edPhone.getText().toString(), "1").enqueue(new Callback<Code>() {
            @Override
            public void onResponse(Call<Code> call, Response<Code> response) {
                // A flag of 1 means the code was sent: the button is restyled, the countdown
                // starts and code_id is parsed into codeid. Any other flag shows the server's
                // message and leaves codeid unchanged.
                if (response.body().getFlag() == 1) {
                    getcode.setBackgroundResource(R.drawable.bg_12dc_border);
                    getcode.setTextColor(getResources().getColor(R.color.color_67));
                    countHelper.start();
                    ToastUtil.show(getText(R.string.send_success), 25);
                    // code_id arrives as a string and is parsed to the int that txpwdforget sends.
                    codeid = Integer.parseInt(response.body().getData().getCode_id());
                    LogUtil.e("codeid", codeid + "");
                } else {
                    ToastUtil.showShort(response.body().getMsg());
                }

            }

            @Override
            public void onFailure(Call<Code> call, Throwable t) {
                // Network or conversion failures show a fixed message, and codeid keeps its
                // earlier value.
                ToastUtil.showShort(getString(R.string.error_getcode));
            }
        });
    }

    /**
     * The codeid parameter shadows the field; onclick passes in the field's current value.
     */
    public void txpwdforget(int codeid, String user_id, String code, String u_token, String pwd) {

        ApiInterface.ApiFactory.createApi().txpwdforget(codeid, user_id, code, u_token, pwd).enqueue(new Callback<UpdateInfoEntity>() {
            @Override
            public void onResponse(Call<UpdateInfoEntity> call, Response<UpdateInfoEntity> response) {

                if (response.body().getFlag() == 1) {
                    ToastUtil.show(response.body().getMsg().toString(), 200);
                    // AppManager is asked to finish ChangePasswordActivity before this screen
                    // finishes itself.
                    AppManager.getAppManager().finishActivity(ChangePasswordActivity.class);
                    finish();
                } else {
                    ToastUtil.show(response.body().getMsg().toString(), 200);
                }
            }

            @Override
            public void onFailure(Call<UpdateInfoEntity> call, Throwable t) {
                // On failure this screen stays open, so the filled-in form can be submitted again.
                ToastUtil.show(getText(R.string.Setup_failed), 200);
            }
        });

    }
}
