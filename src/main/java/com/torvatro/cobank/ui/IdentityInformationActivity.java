/*
 * Checks a user's real name and identity number with the server before the password-reset form is
 * opened. On confirm, both trimmed inputs must be non-empty; they are then sent with the stored
 * token to checkvisa. A reply flag of 1 opens ForgetPasswordActivity and closes this screen. Any
 * other flag shows the server's message.
 */
package com.torvatro.cobank.ui;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.OnClick;

import com.meikoz.core.base.BaseActivity;
import com.torvatro.cobank.R;
import com.torvatro.cobank.api.ApiInterface;
import com.torvatro.cobank.entity.UpdateInfoEntity;
import com.torvatro.cobank.utils.JumpActivityUtil;
import com.torvatro.cobank.utils.SharedPreferencesUtils;
import com.torvatro.cobank.utils.ToastUtil;

import java.io.IOException;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class IdentityInformationActivity extends BaseActivity {

    @Bind(R.id.tv_titles)
    TextView tvTitles;
    @Bind(R.id.iv_back)
    ImageView ivBack;
    @Bind(R.id.name)
    EditText name;
    @Bind(R.id.identity)
    EditText identity;
    @Bind(R.id.cofim)
    TextView cofim;


    @Override
    protected int getLayoutResource() {
        return R.layout.activity_identity_information;
    }

    @Override
    protected void onInitialization(Bundle savedInstanceState) throws IOException {
        ivBack.setOnClickListener(v -> finish());
        tvTitles.setText(getText(R.string.Identity_information));

    }

    @OnClick({R.id.cofim})
    public void onclick(View view) {
        switch (view.getId()) {
            case R.id.cofim:
                // The checks run in order and stop at the first empty field, so when both are
                // empty only the name message appears. Because of trim, input made only of
                // whitespace counts as empty.
                if (TextUtils.isEmpty(name.getText().toString().trim())) {
                    ToastUtil.showLong(R.string.no_empty_name);
                    return;
                }
                if (TextUtils.isEmpty(identity.getText().toString().trim())) {
                    ToastUtil.showLong(R.string.ID_cards_cannot_be_empty);
                    return;
                }

                // The token defaults to an empty string when nothing is stored, and the request is
                // still sent with it.
                checkvisa((String) SharedPreferencesUtils.getSp("TOKEN", ""), name.getText().toString().trim(), identity.getText().toString().trim());

                break;

        }
    }

    public void checkvisa(String token, String realname, String visa_no) {

        ApiInterface.ApiFactory.createApi().checkvisa(token, realname, visa_no).enqueue(new Callback<UpdateInfoEntity>() {
            @Override
            public void onResponse(Call<UpdateInfoEntity> call, Response<UpdateInfoEntity> response) {

                if (response.body().getFlag() == 1) {
                    // Finishing after the launch removes this screen, so going back from the reset
                    // form skips the identity check.
                    JumpActivityUtil.launchActivity(IdentityInformationActivity.this, ForgetPasswordActivity.class);
                    finish();
                } else {
                    ToastUtil.show(response.body().getMsg().toString(), 200);
                }
            }

            @Override
            public void onFailure(Call<UpdateInfoEntity> call, Throwable t) {
                ToastUtil.show(getText(R.string.please_error), 200);
            }
        });
    }
}
