/*
 * Screen for changing the transaction password: the user enters the old password, a new one and a
 * confirmation, and tapping tx_login checks them and posts the reset to the server. The generated
 * view binder injects the views, and onclick is the single handler for both clickable views,
 * choosing its branch by view id. Each check that fails shows a toast and returns without a
 * network call. Both passwords are hashed with MD5Util.md5, passed through MD5Util.encode with
 * defaultKey, and sent with the stored token.
 */
package com.torvatro.cobank.ui;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.OnClick;

import com.meikoz.core.base.BaseActivity;
import com.torvatro.cobank.R;
import com.torvatro.cobank.api.ApiInterface;
import com.torvatro.cobank.entity.UpdateInfoEntity;
import com.torvatro.cobank.utils.JumpActivityUtil;
import com.torvatro.cobank.utils.MD5Util;
import com.torvatro.cobank.utils.SharedPreferencesUtils;
import com.torvatro.cobank.utils.ToastUtil;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * 修改交易密码
 */

public class ChangePasswordActivity extends BaseActivity {
    @Bind(R.id.iv_back)
    ImageView ivBack;
    @Bind(R.id.tv_titles)
    TextView tvTitles;
    @Bind(R.id.ed_phone)
    EditText edOldPassword;
    @Bind(R.id.ed_write_password)
    EditText edWritePassword;
    @Bind(R.id.ed_cofim_password)
    EditText edCofimPassword;

    @OnClick({R.id.forgetpassword, R.id.tx_login})
    public void onclick(View view) {
        switch (view.getId()) {
            case R.id.tx_login:

                // The checks run in the order old, new, confirmation, so only the first empty
                // field is reported.
                if (TextUtils.isEmpty(edOldPassword.getText().toString())) {
                    ToastUtil.show(getText(R.string.The_original_password_cannot_be_empty), 200);
                    return;
                }
                if (TextUtils.isEmpty(edWritePassword.getText().toString())) {
                    ToastUtil.show(getText(R.string.Repeat_passwords), 200);

                    return;
                }
                if (TextUtils.isEmpty(edCofimPassword.getText().toString())) {
                    ToastUtil.show(getText(R.string.Confirmation_password_cannot_be_empty), 200);
                    return;
                }
                if (edWritePassword.getText().toString().length() != 6 && edCofimPassword.getText().toString().length() != 6) {
                    ToastUtil.show(getText(R.string.Password_can_only_be), 200);
                    return;
                }
                if (edWritePassword.getText().toString() != edCofimPassword.getText().toString()) {
                    // A new password that differs from its confirmation stops here with a toast,
                    // so any request sent below carries matching values.
                    if (!edWritePassword.getText().toString().equals(edCofimPassword.getText().toString())) {
                        ToastUtil.show(getText(R.string.Two_inconsistent_password_input), 200);
                        return;
                    }
                }
                // Exceptions from hashing or building the request are only printed, and the user
                // gets no toast. The callback runs later, outside this try.
                try {
                    String pwd = MD5Util.encode(defaultKey, MD5Util.md5(edWritePassword.getText().toString()));
                    String oldpwd = MD5Util.encode(defaultKey, MD5Util.md5(edOldPassword.getText().toString()));
                    // The token stored under the TOKEN key identifies the account, and the old
                    // password's hash comes before the new one in txpwdreset's arguments.
                    ApiInterface.ApiFactory.createApi().
                            txpwdreset((String) SharedPreferencesUtils.getSp("TOKEN", ""), oldpwd, pwd).enqueue(new Callback<UpdateInfoEntity>() {
                        @Override
                        public void onResponse(Call<UpdateInfoEntity> call, Response<UpdateInfoEntity> response) {
                            // A flag of 1 counts as success and closes the screen; any other flag
                            // shows the server's msg text instead.
                            if (response.body().getFlag() == 1) {
                                ToastUtil.show(getText(R.string.Set_up_successfully), 200);
                                finish();
                            } else {
                                ToastUtil.show(response.body().getMsg().toString(), 200);
                            }
                        }

                        @Override
                        public void onFailure(Call<UpdateInfoEntity> call, Throwable t) {
                            // Request failures only toast Setup_failed; the entered values stay in
                            // place for another try.
                            ToastUtil.show(getText(R.string.Setup_failed), 200);
                        }
                    });
                } catch (Exception e) {
                    e.printStackTrace();
                }
                break;
            case R.id.forgetpassword:

                // The forgetpassword view opens IdentityInformationActivity without calling the
                // reset API.
                JumpActivityUtil.launchActivity(this, IdentityInformationActivity.class);


                break;
        }
    }

    /**
     * This key is passed to MD5Util.encode for both the old and the new password;
     * CofimTransactionPasswordActivity uses the same literal when it sets the password.
     */
    private static final String defaultKey = "CHANGEME";

    @Override
    protected int getLayoutResource() {
        return R.layout.activity_forget_password;
    }

    @Override
    protected void onInitialization(Bundle savedInstanceState) {
        // The back arrow just finishes the activity, and the title comes from the forget_password
        // string.
        ivBack.setOnClickListener(v -> finish());
        tvTitles.setText(getString(R.string.forget_password));
    }

    @Bind(R.id.linearLayout)
    LinearLayout linearLayout;
}
