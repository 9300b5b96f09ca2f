/*
 * Manages one stored wallet, using only values passed in the launch intent's extras: id, type,
 * name, address, private key, password, keystore and mnemonic. Every action view leads to onclick,
 * which opens a dialog or a screen based on the view id. Rename writes a whole new wallet record
 * that carries the new name. Change password forwards all the extras to UpdatePwdActivity. The
 * private-key, keystore and delete actions first check the typed password against the stored one
 * with WalletHelper.checkPwd. Renames and deletions are then announced through NoticeObserver so
 * other screens can update.
 */
package com.torvatro.cobank.ui;

import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.os.Bundle;
import android.os.Handler;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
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
import com.torvatro.cobank.utils.DialogUtils;
import com.torvatro.cobank.utils.JumpActivityUtil;
import com.torvatro.cobank.utils.LoadingDialog;
import com.torvatro.cobank.utils.NoticeObserver;
import com.torvatro.cobank.utils.SharedPreferencesUtils;
import com.torvatro.cobank.utils.ToastUtil;
import com.torvatro.cobank.wallet.web3j.wallet.Credentials;
import com.torvatro.cobank.wallet.web3j.wallet.Numeric;
import com.torvatro.cobank.wallet.work.WalletHelper;

import java.io.IOException;
import java.math.BigInteger;

public class ManagementWalletActivity extends BaseActivity {
    @Bind(R.id.iv_back)
    ImageView ivBack;
    @Bind(R.id.tv_titles)
    TextView tvTitles;
    /**
     * Stored password read from the "Pwd" extra; it is set by the private-key and keystore paths
     * just before their dialog callbacks read it.
     */
    private String password;
    /**
     * Created anew each time a private key is revealed, and dismissed once the key text has been
     * filled in.
     */
    private LoadingDialog loadingDialog;

    @Override
    protected int getLayoutResource() {
        return R.layout.activity_management_wallet;
    }

    @Override
    protected void onInitialization(Bundle state) throws IOException {
        // Back closes only this screen and leaves the wallet untouched.
        ivBack.setOnClickListener(v -> finish());
        tvTitles.setText(R.string.Management_Wallet);
    }

    /**
     * A single handler for all five action views; the switch on getId picks the flow, and an id
     * outside these five does nothing.
     */
    @OnClick({R.id.walletname, R.id.Change_Password, R.id.privatekey, R.id.keystore, R.id.deletewallet})
    public void onclick(View view) {
        switch (view.getId()) {
            case R.id.walletname:
                DialogUtils.getInstance().showSimpleDialog(this, R.layout.dialog_update_pwd, R.style.dialog, (contentView, utils) -> {
                    Button cofim = contentView.findViewById(R.id.btn_right);
                    Button cancel = contentView.findViewById(R.id.btn_left);
                    EditText walletname = contentView.findViewById(R.id.walletname);
                    // The input starts with the current name, and the cursor goes to its end so
                    // the user can edit it straight away.
                    walletname.setText(getIntent().getExtras().getString("AccountName"));
                    walletname.setSelection(walletname.getText().length());
                    cofim.setOnClickListener((View cofimlisten) -> {
                        // An empty name is refused with a toast and the dialog stays open.
                        if (TextUtils.isEmpty(walletname.getText().toString())) {
                            ToastUtil.show(getString(R.string.write_wallet_name), 25);
                        } else {
                            long id = getIntent().getExtras().getLong("id");
                            // The stored entity is read only to learn its backup flag; every other
                            // field of the new record comes from the intent extras or the saved
                            // TOKEN preference.
                            WalletEntity walletEntity = WalletDao.getInstance().getWalletById(id);
                            // Both branches build the same record and differ only in setIsBackup,
                            // so the stored backup flag is kept unchanged across the rename.
                            if (walletEntity.getIsBackup()) {
                                utils.close();
                                walletEntity = new WalletEntity();
                                walletEntity.setId(id);
                                walletEntity.setType(getIntent().getExtras().getInt("type"));
                                walletEntity.setIsBackup(true);
                                walletEntity.setAccountName(walletname.getText().toString());
                                walletEntity.setAccountAddress(getIntent().getExtras().getString("AccountAddress"));
                                walletEntity.setPrivatekey(getIntent().getExtras().getString("privatekey"));
                                walletEntity.setPwd(getIntent().getExtras().getString("Pwd"));
                                walletEntity.setKeystore(getIntent().getExtras().getString("keystore"));
                                walletEntity.setMnemonicCode(getIntent().getExtras().getString("mnemonic"));
                                walletEntity.setToken((String) SharedPreferencesUtils.getSp("TOKEN", ""));
                                WalletDao.getInstance().updateWalletData(walletEntity);
                                ToastUtil.show(getString(R.string.update_success), 25);
                                // Event code 99 carries the new name as its payload to the
                                // observers.
                                NoticeObserver.getInstance().notifyObservers(99, walletname.getText().toString());//修改钱包名称后通知更新名称
                                this.finish();
                            } else {
                                utils.close();
                                WalletEntity renamedWallet = new WalletEntity();
                                renamedWallet.setId(id);
                                renamedWallet.setIsBackup(false);
                                renamedWallet.setType(getIntent().getExtras().getInt("type"));
                                renamedWallet.setAccountName(walletname.getText().toString());
                                renamedWallet.setAccountAddress(getIntent().getExtras().getString("AccountAddress"));
                                renamedWallet.setPrivatekey(getIntent().getExtras().getString("privatekey"));
                                renamedWallet.setPwd(getIntent().getExtras().getString("Pwd"));
                                renamedWallet.setKeystore(getIntent().getExtras().getString("keystore"));
                                renamedWallet.setMnemonicCode(getIntent().getExtras().getString("mnemonic"));
                                renamedWallet.setToken((String) SharedPreferencesUtils.getSp("TOKEN", ""));
                                // Writes the rebuilt record under the same id, replacing the
                                // stored row's fields with the values copied above.
                                WalletDao.getInstance().updateWalletData(renamedWallet);
                                ToastUtil.show(getString(R.string.update_success), 25);
                                NoticeObserver.getInstance().notifyObservers(99, walletname.getText().toString());//修改钱包名称后通知更新名称
                                this.finish();
                            }

                        }

                    });
                    // Cancel closes only the dialog; nothing is written.
                    cancel.setOnClickListener((View cancellisten) -> utils.close());
                });
                break;
            case R.id.Change_Password:
                // Some keys are renamed for the next screen: "AccountAddress" becomes "address",
                // "AccountName" becomes "title" and "Pwd" becomes "password"; the other keys keep
                // their names.
                Bundle bundle = new Bundle();
                bundle.putString("address", getIntent().getExtras().getString("AccountAddress"));
                bundle.putString("title", getIntent().getExtras().getString("AccountName"));
                bundle.putLong("id", getIntent().getExtras().getLong("id"));
                bundle.putInt("type", getIntent().getExtras().getInt("type"));
                bundle.putString("privatekey", getIntent().getExtras().getString("privatekey"));
                bundle.putString("password", getIntent().getExtras().getString("Pwd"));
                bundle.putString("keystore", getIntent().getExtras().getString("keystore"));
                bundle.putString("mnemonic", getIntent().getExtras().getString("mnemonic"));
                JumpActivityUtil.launchActivity(this, UpdatePwdActivity.class, bundle);
                break;
            case R.id.privatekey:
                // Read before the dialog opens so the confirm callback can compare against it
                // later.
                password = getIntent().getExtras().getString("Pwd");
                DialogUtils.getInstance().showSimpleDialog(this, R.layout.backups_dialog_layout, R.style.dialog, (contentView, utils) -> {
                    Button cofim = contentView.findViewById(R.id.btn_right);
                    Button cancel = contentView.findViewById(R.id.btn_left);
                    EditText pwd = contentView.findViewById(R.id.ed_create_password);
                    cofim.setOnClickListener((View cofimlisten) -> {
                        if (TextUtils.isEmpty(pwd.getText().toString())) {
                            /*请输入密码*/
                            ToastUtil.show(getString(R.string.please_write_password), 25);
                        } else {
                            // Compares the typed password with the stored one; on a mismatch the
                            // dialog stays open so the user can retry.
                            if (!WalletHelper.checkPwd(pwd.getText().toString(), password)) {
                                /*密码错误*/
                                ToastUtil.show(getString(R.string.password_eorr), 25);
                            } else {
                                utils.close();
                                // Shown before the delayed step so the user sees progress while
                                // the keystore is decrypted.
                                loadingDialog = new LoadingDialog(this, getString(R.string.loading));
                                loadingDialog.show();
                                // A Handler created here posts to the current thread's looper, so
                                // after 500 ms the key dialog is built and the keystore is
                                // decrypted on that same thread.
                                new Handler().postDelayed(() -> {
                                    DialogUtils.getInstance().showSimpleDialog(this, R.layout.dialog_import_privatekey, R.style.dialog, (contentView2, utils2) -> {
                                        // The dialog can't be dismissed by back or an outside tap;
                                        // only the copy button closes it.
                                        utils2.setCancelable(false);
                                        TextView privateKeyText = contentView2.findViewById(R.id.privatekey);
                                        TextView copyKey = contentView2.findViewById(R.id.copykey);
                                        // Decrypts the wallet's keystore with the password just
                                        // typed, which passed checkPwd, to recover the key pair.
                                        Credentials credentials = WalletHelper.getInstance(this).loadCredentialsByKeyStore(pwd.getText().toString(), getIntent().getExtras().getString("keystore"));
                                        BigInteger key = credentials.getEcKeyPair().getPrivateKey();
                                        // A BigInteger hex string carries no leading zeros, so a
                                        // key whose top hex digit is zero comes out shorter than
                                        // 0x plus 64 digits.
                                        String keys = Numeric.toHexStringWithPrefix(key);
                                        // For a 63-digit key the string is 65 characters long;
                                        // substring(2) gives the 63 digits, %64s pads them on the
                                        // left with one space, and replace turns it into '0',
                                        // giving 0x0 followed by the 63 digits.
                                        if (keys.length() < 66) {
                                            privateKeyText.setText("0x" + String.format("%64s", keys.substring(2)).replace(' ', '0'));//解决低概率的私钥前面少零的问题
                                        } else {
                                            privateKeyText.setText(keys);
                                        }
                                        // Dismissed only after the text is set, so the loading
                                        // indicator covers the decryption.
                                        loadingDialog.dismiss();
                                        copyKey.setOnClickListener(v -> {
                                            // Puts the shown key text on the primary clip under
                                            // the label "Label", then closes the dialog.
                                            ClipboardManager cm = (ClipboardManager) getSystemService(Context.CLIPBOARD_SERVICE);
                                            ClipData mClipData = ClipData.newPlainText("Label", privateKeyText.getText().toString());
                                            cm.setPrimaryClip(mClipData);
                                            /*关闭*/
                                            utils2.close();
                                        });
                                    });
                                }, 500);
                            }
                        }
                    });
                    // Cancel closes the password dialog before any decryption happens.
                    cancel.setOnClickListener((View cancellistens) -> {
                        /*关闭*/
                        utils.close();
                    });

                });
                break;
            case R.id.keystore:
                DialogUtils.getInstance().showSimpleDialog(this, R.layout.backups_dialog_layout, R.style.dialog, (contentView, utils) -> {
                    Button cofim = contentView.findViewById(R.id.btn_right);
                    Button cancel = contentView.findViewById(R.id.btn_left);
                    EditText pwd = contentView.findViewById(R.id.ed_create_password);
                    cofim.setOnClickListener((View cofimlisten) -> {
                        if (TextUtils.isEmpty(pwd.getText().toString())) {
                            /*请输入密码*/
                            ToastUtil.show(getString(R.string.please_write_password), 25);
                        } else {
                            // The password is read here, inside the confirm callback, so this path
                            // doesn't depend on the field having been set by the private-key flow.
                            password = getIntent().getExtras().getString("Pwd");
                            if (!WalletHelper.checkPwd(pwd.getText().toString(), password)) {
                                /*密码错误*/
                                ToastUtil.show(getString(R.string.password_eorr), 25);
                            } else {
                                /*关闭*/
                                utils.close();
                                /*传KEYSTORE值*/
                                SharedPreferencesUtils.saveSp("keystore", getIntent().getExtras().getString("keystore"));
                                /*跳到可以查看导出界面*/
                                JumpActivityUtil.launchActivity(this, ImportKeyStoreActivity.class);

                            }
                        }
                    });
                    // Cancel closes the dialog without saving the preference or launching
                    // anything.
                    cancel.setOnClickListener((View cancellistens) -> {
                        /*关闭*/
                        utils.close();
                    });

                });
                break;
            case R.id.deletewallet:
                DialogUtils.getInstance().showSimpleDialog(this, R.layout.backups_dialog_layout, R.style.dialog, (contentView, utils) -> {
                    Button cofim = contentView.findViewById(R.id.btn_right);
                    Button cancel = contentView.findViewById(R.id.btn_left);
                    EditText pwd = contentView.findViewById(R.id.ed_create_password);
                    cofim.setOnClickListener((View cofimlisten) -> {
                        if (TextUtils.isEmpty(pwd.getText().toString())) {
                            /*请输入密码*/
                            ToastUtil.show(getString(R.string.please_write_password), 25);
                        } else {
                            // This local variable shadows the field, so deleting leaves the
                            // password field unchanged.
                            String password = getIntent().getExtras().getString("Pwd");
                            if (!WalletHelper.checkPwd(pwd.getText().toString(), password)) {
                                /*密码错误*/
                                ToastUtil.show(getString(R.string.password_eorr), 25);
                            } else {
                                /*关闭*/
                                utils.close();
                                // Only the id is set on this entity; it is the value passed to
                                // deleteWalletData to pick the wallet.
                                WalletEntity deletewalletEntity = new WalletEntity();
                                deletewalletEntity.setId(getIntent().getExtras().getLong("id"));
                                WalletDao.getInstance().deleteWalletData(deletewalletEntity);
                                ToastUtil.show(getString(R.string.delete_success), 25);//删除成功
                                // Closes this screen and then, through AppManager, the
                                // PublicChainListActivity screen too.
                                this.finish();
                                AppManager.getAppManager().finishActivity(PublicChainListActivity.class);
                                // DELETEWALLET is sent with no payload; observers learn only that
                                // a deletion happened.
                                NoticeObserver.getInstance().notifyObservers(Constants.DELETEWALLET);
                            }
                        }
                    });
                    cancel.setOnClickListener((View cancellisten) -> {
                        /*关闭*/
                        utils.close();
                    });

                });
                break;
        }
    }

}
