/*
 * First step of setting a transaction password: the screen fills in its title, opens the soft
 * keyboard for the code-entry view, and waits. When that view reports a finished code, the code is
 * handed on as a string extra to the confirm screen and this screen closes. onInitialization uses
 * every bound field at once, so binding must already be done.
 */
package com.torvatro.cobank.ui;

import android.content.Context;
import android.os.Bundle;
import android.view.inputmethod.InputMethodManager;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Bind;

import com.meikoz.core.base.BaseActivity;
import com.torvatro.cobank.R;
import com.torvatro.cobank.utils.JumpActivityUtil;
import com.torvatro.cobank.view.VerificationCodeView;

import java.io.IOException;

public class TransactionPasswordActivity extends BaseActivity {


    @Bind(R.id.verificationcodeview)
    VerificationCodeView verificationcodeview;
    @Bind(R.id.iv_back)
    ImageView ivBack;
    @Bind(R.id.tv_titles)
    TextView tvTitles;

    @Override
    protected int getLayoutResource() {
        return R.layout.activity_transaction_password;
    }

    @Override
    protected void onInitialization(Bundle savedInstanceState) throws IOException {

        ivBack.setOnClickListener(v -> finish());
        tvTitles.setText(getText(R.string.Set_transaction_password));
        InputMethodManager imm = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
        // SHOW_FORCED asks for the keyboard even though the user has not tapped the view, so
        // digits can be typed right away.
        imm.showSoftInput(verificationcodeview, InputMethodManager.SHOW_FORCED);
        verificationcodeview.setOnCodeFinishListener(new VerificationCodeView.OnCodeFinishListener() {
            @Override
            public void onComplete(String content) {
                Bundle bundle = new Bundle();
                // The confirm screen gets the entered code only through this extra, under the key
                // "password".
                bundle.putString("password",content);
                JumpActivityUtil.launchActivity(TransactionPasswordActivity.this, CofimTransactionPasswordActivity.class, bundle);
                // Finishing here takes this screen off the back stack, so backing out of the
                // confirm screen does not return to an already filled entry.
                finish();
            }

        });
    }
}
