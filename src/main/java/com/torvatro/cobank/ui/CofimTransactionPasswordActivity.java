/*
 * Second step of setting a transaction password: the user re-enters the code passed in by the
 * previous screen as the password extra, and only a matching entry is sent. When entry finishes,
 * the VerificationCodeView calls back with the full code. A mismatch shows a toast and leaves the
 * screen open for another attempt. A match hides the keyboard, shows a loading dialog, hashes the
 * code and calls txpwd with the stored token. On success it shows a non-cancelable dialog whose
 * callback opens MainActivity and asks AppManager to finish all activities.
 */
package com.torvatro.cobank.ui;

import android.os.Bundle;
import android.view.inputmethod.InputMethodManager;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Bind;

import com.meikoz.core.AppManager;
import com.meikoz.core.base.BaseActivity;
import com.torvatro.cobank.MainActivity;
import com.torvatro.cobank.R;
import com.torvatro.cobank.api.ApiInterface;
import com.torvatro.cobank.entity.UpdateInfoEntity;
import com.torvatro.cobank.utils.DialogUtils;
import com.torvatro.cobank.utils.LoadingDialog;
import com.torvatro.cobank.utils.MD5Util;
import com.torvatro.cobank.utils.SharedPreferencesUtils;
import com.torvatro.cobank.utils.ToastUtil;
import com.torvatro.cobank.view.VerificationCodeView;

import java.io.IOException;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * 确认交易密码
 */

public class CofimTransactionPasswordActivity extends BaseActivity {

    @Bind(R.id.iv_back)
    ImageView ivBack;
    @Bind(R.id.tv_titles)
    TextView tvTitles;
    @Bind(R.id.verificationcodeview)
    VerificationCodeView verificationcodeview;
    /**
     * The expected code, read from the launch intent and compared with each completed entry.
     */
    String password;
    /**
     * Created for each submission and dismissed in every callback outcome of the request.
     */
    LoadingDialog loadingDialog;

    @Override
    protected int getLayoutResource() {
        return R.layout.activity_cofim_transaction_password;
    }
    /**
     * Same encode key as ChangePasswordActivity, so both screens send passwords hashed the same
     * way.
     */
    private static final String defaultKey = "CHANGEME";

    @Override
    protected void onInitialization(Bundle savedInstanceState) throws IOException {
        ivBack.setOnClickListener(v -> finish());
        tvTitles.setText(getText(R.string.Set_transaction_password));
        final InputMethodManager imm = (InputMethodManager) getSystemService(INPUT_METHOD_SERVICE);
        // Raises the soft keyboard for the code view as the screen starts, so entry can begin at
        // once.
        imm.showSoftInput(verificationcodeview, 0);
        // The launcher must put extras in the intent, because getExtras() returns null when there
        // are none. If the extras lack a password key, password is null and every entry counts as
        // a mismatch.
        password = getIntent().getExtras().getString("password");
        verificationcodeview.setOnCodeFinishListener(content -> {
            if (!content.equals(password)) {
                ToastUtil.show(getText(R.string.password_comparison), 200);
            } else {
                imm.hideSoftInputFromWindow(getCurrentFocus()
                                .getWindowToken()
                        , InputMethodManager.HIDE_NOT_ALWAYS);
                try {
                    loadingDialog = new LoadingDialog(CofimTransactionPasswordActivity.this, getString(R.string.loading));
                    loadingDialog.show();
                    // Hashing happens after the loading dialog is shown, so an exception here is
                    // only printed and the dialog stays up.
                    String pwd = MD5Util.encode(defaultKey, MD5Util.md5(content));
                    ApiInterface.ApiFactory.createApi().
                            txpwd((String) SharedPreferencesUtils.getSp("TOKEN", ""), pwd)
                            .enqueue(new Callback<UpdateInfoEntity>() {
                                @Override
                                public void onResponse(Call<UpdateInfoEntity> call, Response<UpdateInfoEntity> response) {
                                    if (response.body().getFlag() == 1) {
                                        loadingDialog.dismiss();
                                        // In this dialog's callback the app opens MainActivity
                                        // first and then asks AppManager to finish all activities.
                                        DialogUtils.getInstance().showSimpleDialog(CofimTransactionPasswordActivity.this, R.layout.dialog_transaction_pwd, R.style.dialog
                                                , (contentView, utils) -> {
                                                    utils.setCancelable(false);
                                                    utils.close();
                                                    ToastUtil.show(getText(R.string.Set_up_successfully), 200);
                                                    startActivity(MainActivity.class);
                                                    AppManager.getAppManager().finishAllActivity();
                                                });

                                    } else {
                                        // A flag other than 1 only removes the loading dialog,
                                        // with no message, and the user can enter the code again.
                                        loadingDialog.dismiss();
                                    }
                                }

                                @Override
                                public void onFailure(Call<UpdateInfoEntity> call, Throwable t) {
                                    loadingDialog.dismiss();
                                }
                            });
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        });
    }
}
