/*
 * Runs the wallet-creation screen, where the user enters a wallet name, password, confirmation and
 * hint, ticks the agreement checkbox and submits. onInitialization sets the title and back action,
 * creates the Handler and attaches a watcher that rates the password as it is typed. A tap on
 * tx_create_wallet runs checkLogin. checkLogin reads all inputs into fields, stops at the first
 * failed rule with a toast, and passes the values and the Handler to AccountEngine.createWallet.
 */
package com.torvatro.cobank.ui;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.OnClick;

import com.meikoz.core.base.BaseActivity;
import com.torvatro.cobank.R;
import com.torvatro.cobank.db.WalletDao;
import com.torvatro.cobank.ui.engine.AccountEngine;
import com.torvatro.cobank.utils.CommonUtils;
import com.torvatro.cobank.utils.ToastUtil;
import com.torvatro.cobank.utils.UiUtils;

public class CreateWalletActivity extends BaseActivity {

    /**
     * These hold the values read by the most recent checkLogin call.
     */
    String walletName;
    String password;
    String cofimpassword;
    @Bind(R.id.iv_back)
    ImageView back;
    @Bind(R.id.tv_titles)
    TextView title;//标题
    @Bind(R.id.ed_create_phone)
    EditText edWalletName;
    @Bind(R.id.ed_create_password)
    EditText edCreatePassword;
    @Bind(R.id.cryptographic_strength)
    TextView cryptographicStrength;//强弱
    @Bind(R.id.tx_hint_password)
    TextView txHintPassword;//提示
    @Bind(R.id.strength_icon)
    ImageView strengthIcon;
    @Bind(R.id.ed_create_hint_password)
    EditText edCreateHintPassword;
    @Bind(R.id.ed_create_cofim_password)
    EditText edCreateCofimPassword;
    @Bind(R.id.check_create)
    CheckBox checkCreate;
    @Bind(R.id.protocol)
    TextView protocol;
    @Bind(R.id.tx_create_wallet)
    TextView txCreateWallet;
    String hintPassword;
    /**
     * Created in onInitialization and passed to AccountEngine.createWallet, so checkLogin relies
     * on onInitialization having run first.
     */
    private Handler myHandler;

    @Override
    protected int getLayoutResource() {
        return R.layout.activity_create_wallet;
    }

    @Override
    protected void onInitialization(Bundle savedInstanceState) {
        title.setText(getString(R.string.create_the_wallet));
        back.setOnClickListener(v -> finish());
        myHandler = new Handler();
        // The strength watcher is attached once here; calling checkPassword again would add a
        // second watcher to the same field.
        checkPassword();
    }


    @OnClick({R.id.check_create, R.id.privacy, R.id.tx_create_wallet})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.tx_create_wallet:
                // Creation goes ahead only when UiUtils.isFastClick() returns true; otherwise the
                // tap is ignored.
                if (!UiUtils.isFastClick()) {
                    return;
                }
                checkLogin();
                break;
            // The checkbox toggles its own state, and checkLogin reads it later, so nothing is
            // done here.
            case R.id.check_create:

                break;
            case R.id.privacy:
                Intent intent = new Intent(this, AgentWebActivity.class);
                intent.putExtra("type", "privacy");
                startActivity(intent);
                break;
        }
    }

    public void checkPassword() {
        edCreatePassword.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {
            }

            @Override
            public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {
            }

            @SuppressLint("StringFormatMatches")
            @Override
            public void afterTextChanged(Editable editable) {
                // The three indicator views become visible on the first edit, even one that
                // empties the field, and stay visible.
                cryptographicStrength.setVisibility(View.VISIBLE);
                strengthIcon.setVisibility(View.VISIBLE);
                txHintPassword.setVisibility(View.VISIBLE);

                String pwd = editable.toString();// 输入框的值
                // Below 8 characters, including the empty string, the password is rated weak and
                // the hint shows password_write_hint in red.
                if (pwd.length() == 0 || pwd.length() < 8) {
                    cryptographicStrength.setText(getString(R.string.weak));
                    cryptographicStrength.setTextColor(getResources().getColor(R.color.red));
                    txHintPassword.setText(getString(R.string.password_write_hint));
                    txHintPassword.setTextColor(getResources().getColor(R.color.red));
                    strengthIcon.setImageResource(R.mipmap.weak);
                }
                if (pwd.length() >= 8) {
                    // From 8 characters on, the hint is the mls_time format filled with the
                    // length, for example 9 for a 9-character password.
                    txHintPassword.setText(String.format(getString(R.string.mls_time),pwd.length()));
                    cryptographicStrength.setText(getString(R.string.ordinary));
                    cryptographicStrength.setTextColor(getResources().getColor(R.color.color_67));
                    txHintPassword.setTextColor(getResources().getColor(R.color.color_67));
                    strengthIcon.setImageResource(R.mipmap.ordinary);
                }
                // Strong needs more than 8 characters and a true judgeContainsStr, so exactly 8
                // characters stays ordinary whatever they are.
                if (pwd.length() > 8 & CommonUtils.judgeContainsStr(pwd)) {
                    txHintPassword.setText(String.format(getString(R.string.mls_time),pwd.length()));
                    cryptographicStrength.setText(getString(R.string.strong));
                    cryptographicStrength.setTextColor(getResources().getColor(R.color.color_67));
                    txHintPassword.setTextColor(getResources().getColor(R.color.color_67));
                    strengthIcon.setImageResource(R.mipmap.well);
                }
                // Above 12 characters with judgeContainsStr true, pole_strength replaces strong,
                // with the same hint text and colours.
                if (pwd.length() > 12 & CommonUtils.judgeContainsStr(pwd)) {
                    txHintPassword.setText(String.format(getString(R.string.mls_time),pwd.length()));
                    cryptographicStrength.setText(getString(R.string.pole_strength));
                    cryptographicStrength.setTextColor(getResources().getColor(R.color.color_67));
                    txHintPassword.setTextColor(getResources().getColor(R.color.color_67));
                    strengthIcon.setImageResource(R.mipmap.excellent);
                }
            }
        });
    }


    public void checkLogin() {
        // All four inputs are stored before any check runs, so the fields are updated even when
        // validation fails.
        walletName = edWalletName.getText().toString();
        password = edCreatePassword.getText().toString();
        cofimpassword = edCreateCofimPassword.getText().toString();
        hintPassword = edCreateHintPassword.getText().toString();
        // The checks run in a fixed order, and the first failure shows one toast and returns, so
        // the user sees one problem at a time.
        if (TextUtils.isEmpty(walletName)) {
            ToastUtil.showShort(getString(R.string.write_wallet_name));
            return;
        }
        if (TextUtils.isEmpty(password)) {
            ToastUtil.showShort(getString(R.string.please_input_login_password));
            return;
        }
        // This minimum matches the watcher's weak tier, so any password shown as weak is rejected
        // here.
        if (password.length() < 8) {
            ToastUtil.showShort(getString(R.string.password_judge));
            return;
        }
        // TextUtils.equals compares contents, so a confirmation that differs by even one character
        // fails.
        if (!TextUtils.equals(password, cofimpassword)) {
            ToastUtil.showShort(getString(R.string.password_comparison));
            return;
        }
        if (!checkCreate.isChecked()) {
            ToastUtil.showShort(getString(R.string.check_protocol_content2));
            return;
        }
        // A name that WalletDao.isExist already reports is refused with a long toast before
        // anything is created.
        if (WalletDao.getInstance().isExist(walletName)) {
            ToastUtil.showLong(R.string.msg_import_existed);
            return;
        }
        // The hint password is never validated and may be empty; myHandler is the Handler created
        // in onInitialization.
        AccountEngine.createWallet(this, password, walletName, hintPassword, myHandler);

    }

}
