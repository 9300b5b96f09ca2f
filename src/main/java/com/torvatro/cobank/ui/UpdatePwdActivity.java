/*
 * Lets the user change a wallet's password, then rewrites the stored wallet record.
 * onInitialization wires the back button and the confirm button. The confirm handler checks the
 * three password fields against the current password passed in the launching intent, re-encrypts
 * the intent's private key into a new keystore, hashes the new password and saves a fresh
 * WalletEntity under the same id. It then broadcasts the new hash and keystore through
 * NoticeObserver, has AppManager finish ManagementWalletActivity and relaunches it with the
 * updated values. onclick toggles plain-text display of each field on its own, using the three
 * status fields.
 */
package com.torvatro.cobank.ui;

import android.os.Bundle;
import android.text.InputType;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.OnClick;

import com.meikoz.core.AppManager;
import com.meikoz.core.base.BaseActivity;
import com.torvatro.cobank.R;
import com.torvatro.cobank.db.WalletDao;
import com.torvatro.cobank.db.entity.WalletEntity;
import com.torvatro.cobank.model.Constants;
import com.torvatro.cobank.utils.JumpActivityUtil;
import com.torvatro.cobank.utils.LoadingDialog;
import com.torvatro.cobank.utils.NoticeObserver;
import com.torvatro.cobank.utils.SharedPreferencesUtils;
import com.torvatro.cobank.utils.ToastUtil;
import com.torvatro.cobank.wallet.web3j.wallet.ECKeyPair;
import com.torvatro.cobank.wallet.web3j.wallet.Numeric;
import com.torvatro.cobank.wallet.work.WalletHelper;

import java.io.IOException;

public class UpdatePwdActivity extends BaseActivity {
    @Bind(R.id.iv_back)
    ImageView ivBack;
    @Bind(R.id.tv_titles)
    TextView tvTitles;
    @Bind(R.id.iv_right)
    ImageView ivRight;
    @Bind(R.id.pwd)
    EditText pwd;
    @Bind(R.id.new_pwd)
    EditText newPwd;
    @Bind(R.id.cofim_pwd)
    EditText cofimPwd;
    @Bind(R.id.accomplish)
    TextView accomplish;
    @Bind(R.id.usedeye)
    ImageView usedeye;
    @Bind(R.id.neweye)
    ImageView neweye;
    @Bind(R.id.cofimneweye)
    ImageView cofimneweye;
    /**
     * Extras for the relaunched ManagementWalletActivity, rebuilt on each successful save.
     */
    private Bundle bundles;
    /**
     * 进度条
     */
    private LoadingDialog loadingDialog;
    /**
     * 状态
     */
    int usestatus = 1;
    /**
     * Each status is 1 while its field is masked and 2 while its text is visible; the three are
     * independent, one per password field.
     */
    int newstatus = 1;
    int cofimstatus = 1;

    @Override
    protected int getLayoutResource() {
        return R.layout.activity_update_pwd;
    }

    @Override
    protected void onInitialization(Bundle savedInstanceState) throws IOException {
        ivBack.setOnClickListener(v -> finish());
        tvTitles.setText(getString(R.string.update_passwords));

        //  确定
        accomplish.setOnClickListener(v -> {
            // Checks run in a fixed order and stop at the first failure, each with its own toast:
            // empty current password, current password not matching the "password" extra, empty
            // new password, empty confirmation, new and confirmation differing, then new password
            // shorter than 8 characters. For example "abc12345" typed in both new fields passes
            // the length check with 8 characters, while "abc1234" fails it.
            if (TextUtils.isEmpty(pwd.getText().toString())) {
                ToastUtil.show(getString(R.string.msg_tip_password_empty), 25);
            } else if (!WalletHelper.checkPwd(pwd.getText().toString(), getIntent().getExtras().getString("password"))) {
                ToastUtil.show(getString(R.string.msg_tip_mate_password_errors), 25);
            } else if (TextUtils.isEmpty(newPwd.getText().toString())) {
                ToastUtil.show(getString(R.string.Repeat_passwords), 25);
            } else if (TextUtils.isEmpty(cofimPwd.getText().toString())) {
                ToastUtil.show(getString(R.string.cofim_passwords), 25);
            } else if (!TextUtils.equals(newPwd.getText().toString(), cofimPwd.getText().toString())) {
                ToastUtil.show(getString(R.string.msg_tip_mate_password_error), 25);
            } else if (newPwd.getText().length() < 8) {
                ToastUtil.show(getString(R.string.password_code), 25);
            } else {
                // The dialog is shown and dismissed in the same click handler, because all key,
                // hash and database work below runs synchronously on this thread.
                loadingDialog = new LoadingDialog(this, getString(R.string.loading));
                loadingDialog.show();
                // The key pair is rebuilt from the "privatekey" extra parsed by Numeric.toBigInt,
                // so the new keystore holds the same key, now encrypted under the confirmation
                // password.
                ECKeyPair ecKeyPair = ECKeyPair.create(Numeric.toBigInt(getIntent().getExtras().getString("privatekey")));
                String keyStore = WalletHelper.getInstance(UpdatePwdActivity.this).generateKeystore(cofimPwd.getText().toString(), ecKeyPair);
                // Only this hash is stored as the password; the same hash goes into the broadcast
                // and the relaunch bundle.
                String pwdHash = WalletHelper.hashPwd(cofimPwd.getText().toString());
                long walletId = getIntent().getExtras().getLong("id");
                // The id must exist in WalletDao; the stored record is read only for its backup
                // flag.
                WalletEntity storedWallet = WalletDao.getInstance().getWalletById(walletId);
                // Both branches build the same entity from the intent extras and differ only in
                // isBackup, which copies the stored flag so a password change keeps the wallet's
                // backup state.
                if (storedWallet.getIsBackup()) {
                    WalletEntity walletEntity = new WalletEntity();
                    walletEntity.setId(walletId);
                    walletEntity.setType(getIntent().getExtras().getInt("type"));
                    walletEntity.setIsBackup(true);
                    walletEntity.setAccountName(getIntent().getExtras().getString("title"));
                    walletEntity.setAccountAddress(getIntent().getExtras().getString("address"));
                    walletEntity.setPrivatekey(getIntent().getExtras().getString("privatekey"));
                    walletEntity.setPwd(pwdHash);
                    walletEntity.setKeystore(keyStore);
                    walletEntity.setMnemonicCode(getIntent().getExtras().getString("mnemonic"));
                    // Token comes from the "TOKEN" shared preference, with an empty string when it
                    // is unset.
                    walletEntity.setToken((String) SharedPreferencesUtils.getSp("TOKEN", ""));
                    // Every field is rewritten from the intent rather than merged with
                    // storedWallet, so an extra the caller leaves out is saved as null, or 0 for
                    // type.
                    WalletDao.getInstance().updateWalletData(walletEntity);
                } else {
                    WalletEntity walletEntity = new WalletEntity();
                    walletEntity.setId(walletId);
                    walletEntity.setType(getIntent().getExtras().getInt("type"));
                    walletEntity.setIsBackup(false);
                    walletEntity.setAccountName(getIntent().getExtras().getString("title"));
                    walletEntity.setAccountAddress(getIntent().getExtras().getString("address"));
                    walletEntity.setPrivatekey(getIntent().getExtras().getString("privatekey"));
                    walletEntity.setPwd(pwdHash);
                    walletEntity.setKeystore(keyStore);
                    walletEntity.setMnemonicCode(getIntent().getExtras().getString("mnemonic"));
                    walletEntity.setToken((String) SharedPreferencesUtils.getSp("TOKEN", ""));
                    WalletDao.getInstance().updateWalletData(walletEntity);
                }
                ToastUtil.show(getString(R.string.update_success), 25);
                // Observers of UPDATEPASSWORD get hash and keystore joined by '&' in one string
                // and must split it to use either part.
                NoticeObserver.getInstance().notifyObservers(Constants.UPDATEPASSWORD, pwdHash + "&" + keyStore);
                // The existing management screen is finished and a new one is launched below, so
                // it shows the new keystore and hash instead of the values it was started with.
                AppManager.getAppManager().finishActivity(ManagementWalletActivity.class);
                // The keys here ("AccountAddress", "AccountName", "Pwd") differ from the ones this
                // screen reads ("address", "title", "password"); they follow the naming the
                // management screen expects.
                bundles = new Bundle();
                bundles.putString("AccountAddress", getIntent().getExtras().getString("address"));
                bundles.putString("keystore", keyStore);
                bundles.putString("Pwd", pwdHash);
                bundles.putString("AccountName", getIntent().getExtras().getString("title"));
                bundles.putString("privatekey", getIntent().getExtras().getString("privatekey"));
                bundles.putLong("id", walletId);
                bundles.putInt("type", getIntent().getExtras().getInt("type"));
                bundles.putString("mnemonic", getIntent().getExtras().getString("mnemonic"));
                loadingDialog.dismiss();
                JumpActivityUtil.launchActivity(UpdatePwdActivity.this, ManagementWalletActivity.class, bundles);
                finish();
            }
        });
    }
    //点击事件
    @OnClick({R.id.cofimneweye, R.id.neweye, R.id.usedeye})
    public void onclick(View view) {
        // Each eye icon toggles only its own field and status; any other view id falls through the
        // switch.
        switch (view.getId()) {
            case R.id.usedeye:
                // Status 1 becomes 2: the text is shown and the icon changes to closeeye; the else
                // branch masks it again and restores openeye.
                if (usestatus == 1) {
                    usestatus = 2;
                    usedeye.setBackgroundResource(R.mipmap.closeeye);
                    pwd.setInputType(InputType.TYPE_TEXT_VARIATION_VISIBLE_PASSWORD);
                    // Puts the caret back at the end of the text after the input type change.
                    pwd.setSelection(pwd.getText().length());
                } else {
                    usestatus = 1;
                    usedeye.setBackgroundResource(R.mipmap.openeye);
                    // Masking combines TYPE_CLASS_TEXT with the password variation so the field
                    // stays text input and hides its characters.
                    pwd.setInputType(InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_VARIATION_PASSWORD);
                    pwd.setSelection(pwd.getText().length());
                }
                break;
            case R.id.neweye:
                if (newstatus == 1) {
                    newstatus = 2;
                    neweye.setBackgroundResource(R.mipmap.closeeye);
                    newPwd.setInputType(InputType.TYPE_TEXT_VARIATION_VISIBLE_PASSWORD);
                    newPwd.setSelection(newPwd.getText().length());
                } else {
                    newstatus = 1;
                    neweye.setBackgroundResource(R.mipmap.openeye);
                    newPwd.setInputType(InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_VARIATION_PASSWORD);
                    newPwd.setSelection(newPwd.getText().length());
                }
                break;
            case R.id.cofimneweye:
                if (cofimstatus == 1) {
                    cofimstatus = 2;
                    cofimneweye.setBackgroundResource(R.mipmap.closeeye);
                    cofimPwd.setInputType(InputType.TYPE_TEXT_VARIATION_VISIBLE_PASSWORD);
                    cofimPwd.setSelection(cofimPwd.getText().length());
                } else {
                    cofimstatus = 1;
                    cofimneweye.setBackgroundResource(R.mipmap.openeye);
                    cofimPwd.setInputType(InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_VARIATION_PASSWORD);
                    cofimPwd.setSelection(cofimPwd.getText().length());
                }
                break;

        }
    }
}
