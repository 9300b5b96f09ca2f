/*
 * Imports a wallet from pasted key-store text and a password. onInitialization wires the back
 * button, two link buttons and the import button. A tap on import that passes UiUtils.isFastClick
 * calls importkeystore, which shows a loading dialog and, on a new thread, checks the agreement
 * box and the key-store text and decrypts credentials through WalletHelper. It then rejects a
 * malformed or already stored address and saves a new WalletEntity through WalletDao. After a
 * successful save it reports the address to the server, advances the stored account id, notifies
 * observers and opens PublicChainListActivity with the wallet's details.
 */
package com.torvatro.cobank.ui;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Bind;

import com.meikoz.core.AppManager;
import com.meikoz.core.base.BaseActivity;
import com.torvatro.cobank.R;
import com.torvatro.cobank.api.ApiInterface;
import com.torvatro.cobank.db.WalletDao;
import com.torvatro.cobank.db.entity.WalletEntity;
import com.torvatro.cobank.entity.UpdateInfoEntity;
import com.torvatro.cobank.entity.WalletFillEntity;
import com.torvatro.cobank.utils.CommonUtils;
import com.torvatro.cobank.utils.JumpActivityUtil;
import com.torvatro.cobank.utils.LoadingDialog;
import com.torvatro.cobank.utils.LogUtil;
import com.torvatro.cobank.utils.NoticeObserver;
import com.torvatro.cobank.utils.SharedPreferencesUtils;
import com.torvatro.cobank.utils.ToastUtil;
import com.torvatro.cobank.utils.UiUtils;
import com.torvatro.cobank.wallet.web3j.wallet.Credentials;
import com.torvatro.cobank.wallet.web3j.wallet.Numeric;
import com.torvatro.cobank.wallet.work.WalletHelper;

import java.io.IOException;
import java.math.BigInteger;
import java.util.Date;
import java.util.List;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class KeyStoreActivity extends BaseActivity {

    @Bind(R.id.ed_create_password)
    EditText edCreatePassword;
    @Bind(R.id.check_create)
    CheckBox checkCreate;
    @Bind(R.id.import_wallet)
    TextView importWallet;
    @Bind(R.id.keystore)
    EditText keystore; //keystore进口
    @Bind(R.id.privacy)
    TextView privacy;
    @Bind(R.id.keystores)
    TextView keystores;
    /**
     * A new dialog is created on each import attempt, and each rejection branch in importkeystore
     * dismisses it before showing its toast.
     */
    LoadingDialog loadingDialog;
    @Bind(R.id.iv_back)
    ImageView ivBack;
    @Bind(R.id.tv_titles)
    TextView tvTitles;

    @Override
    protected int getLayoutResource() {
        return R.layout.official_wallet_fragment;
    }

    @Override
    protected void onInitialization(Bundle savedInstanceState) throws IOException {
        ivBack.setOnClickListener(view -> finish());
        tvTitles.setText(getText(R.string.KeyStore_import));
        // The privacy and key-store links both open AgentWebActivity and differ only in the "type"
        // extra they pass, "privacy" or "keystore".
        privacy.setOnClickListener(view -> {
            Intent intent = new Intent(this, AgentWebActivity.class);
            intent.putExtra("type", "privacy");
            startActivity(intent);
        });

        importWallet.setOnClickListener(view -> {
            // Only taps for which isFastClick returns true start an import; the others are
            // dropped, so rapid taps don't each launch an import thread.
            if (UiUtils.isFastClick()) {  //防止重复请求
                importkeystore();
            }
        });

        keystores.setOnClickListener(view -> {
            Intent intent = new Intent(this, AgentWebActivity.class);
            intent.putExtra("type", "keystore");
            startActivity(intent);
        });
    }

    //keystore导入
    public void importkeystore() {
        //loading
        loadingDialog = new LoadingDialog(KeyStoreActivity.this, getString(R.string.loading));
        loadingDialog.show();
        // Validation and decryption run off the main thread. The outer gate importkeystoreWord
        // receives the dialog and the password text, and when it returns false nothing else in
        // this method runs.
        new Thread() {
            @Override public void run() {
                if (CommonUtils.importkeystoreWord(loadingDialog, edCreatePassword.getText().toString())) {
                    if (!checkCreate.isChecked()) {
                        loadingDialog.dismiss();
                        ToastUtil.showShort(getString(R.string.check_protocol_content2));
                        return;
                    }
                    //验证keystore
                    if (TextUtils.isEmpty(keystore.getText().toString())) {
                        loadingDialog.dismiss();
                        ToastUtil.showLong(R.string.invalid_keystore);
                        return;
                    }
                    // Key-store text of one or two characters gets the same message as empty text.
                    // Longer text goes to loadCredentialsByKeyStore, whose null result is reported
                    // as a password or data error.
                    if (keystore.getText().toString().length() <= 2) {
                        loadingDialog.dismiss();
                        ToastUtil.showLong(R.string.invalid_keystore);
                        return;
                    }

                    //创建钱包/导入钱包
                    Credentials credentials;
                    // Decrypts the key-store text with the entered password. A null result,
                    // whatever its cause, produces one error message.
                    credentials = WalletHelper.getInstance(KeyStoreActivity.this)
                            .loadCredentialsByKeyStore(edCreatePassword.getText().toString(), keystore.getText().toString());
                    if (credentials == null) { //验证密码
                        loadingDialog.dismiss();
                        ToastUtil.showLong(R.string.msg_password_data_error);
                        return;
                    }

                    // The address is lowercased so the duplicate check below compares in one case.
                    // Stored addresses are compared with equals, so one stored in mixed case would
                    // not match.
                    final String address = credentials.getAddress().toLowerCase(); //获取地址小写
                    final BigInteger key = credentials.getEcKeyPair().getPrivateKey();
                    String privateKey = Numeric.toHexStringWithPrefix(key);
                    //校验地址合法性
                    if (TextUtils.isEmpty(address)) {
                        loadingDialog.dismiss();
                        ToastUtil.showLong(R.string.address_empty);
                        return;
                    }
                    // 42 characters is "0x" plus 40 hex digits, the usual Ethereum address length;
                    // any other length is refused.
                    if (address.length() != 42) {
                        loadingDialog.dismiss();
                        ToastUtil.showLong(R.string.address_error);
                        return;
                    }
                    //现查数据库有没有存在地址
                    String tokens = (String) SharedPreferencesUtils.getSp("TOKEN", "");
                    // Only wallets saved under the current TOKEN value are searched, so the same
                    // address stored under another token is not reported as already imported.
                    List<WalletEntity> list = WalletDao.getInstance().queryWalletByParams("WHERE T.\"TOKEN\" =\"" + tokens + "\"");
                    if (list.size() > 0) {
                        for (int i = 0; i < list.size(); i++) {
                            if (list.get(i).getAccountAddress().equals(address)) {
                                loadingDialog.dismiss();
                                ToastUtil.showLong(R.string.msg_import_existed);
                                return;
                            }
                        }
                    }
                    WalletDao.getInstance().recoveryCurrentState();
                    final WalletFillEntity fillEntity = new WalletFillEntity();
                    final WalletEntity walletInfo = new WalletEntity();
                    // The new wallet's id and name number are the stored account_id plus one. For
                    // example, a stored value of 3 gives id 4 and a name ending in 4; with nothing
                    // stored, the default 0 gives 1.
                    final int id = SharedPreferencesUtils.getInt("account_id", 0);  //获取本地最新的钱包id
                    final int counts = id + 1;
                    SharedPreferencesUtils.saveSp("accountName", getResources().getString(R.string.wallet_account) + counts);
                    SharedPreferencesUtils.saveSp("AccountAddress", address);
                    // This value is saved in the entity's type field and later sent as the
                    // bundle's "type" extra.
                    int position = (Integer) SharedPreferencesUtils.getSp("POSITION", 0); //获取公有链id

                    walletInfo.setAccountName(getString(R.string.wallet_account) + counts);
                    walletInfo.setAccountAddress(address);
                    walletInfo.setAccountIconId(1);
                    walletInfo.setCreateTime(new Date());
                    walletInfo.setUpdateTime(new Date());
                    walletInfo.setStatus(1);
                    walletInfo.setId((long) counts);
                    walletInfo.setType(position);
                    walletInfo.setPrivatekey(privateKey);
                    walletInfo.setBackup(true);
                    walletInfo.setMnemonicCode("");
                    walletInfo.setPwdHint("");
                    walletInfo.setToken((String) SharedPreferencesUtils.getSp("TOKEN", ""));
                    walletInfo.setKeystore(keystore.getText().toString());
                    walletInfo.setCurrent(true);
                    // The password field keeps only the output of WalletHelper.hashPwd. The
                    // private key is stored as 0x-prefixed hex, and the key-store text is stored
                    // as entered.
                    walletInfo.setPwd(WalletHelper.hashPwd(edCreatePassword.getText().toString()));
                    fillEntity.setCount(counts);
                    fillEntity.setInfo(walletInfo);
                    // The upload, the account_id update and the navigation all run only when
                    // insertOrReplaceData returns true.
                    if (WalletDao.getInstance().insertOrReplaceData(fillEntity.getInfo())) {
                        loadingDialog.dismiss();
                        //上传后台
                        String token = (String) SharedPreferencesUtils.getSp("TOKEN", "");
                        // The request is not awaited: the callback only logs on flag 1 or shows a
                        // toast on failure, and the screen moves on regardless.
                        ApiInterface.ApiFactory.createApi().info(address, token, "1").enqueue(new Callback<UpdateInfoEntity>() {
                            @Override public void onResponse(Call<UpdateInfoEntity> call, Response<UpdateInfoEntity> response) {
                                if (response.body() != null && response.body().getFlag() == 1) {
                                    LogUtil.e("keystore", "关联成功");
                                }
                            }

                            @Override public void onFailure(Call<UpdateInfoEntity> call, Throwable t) {
                                ToastUtil.show(getString(R.string.eoor), 25);
                            }
                        });


                        // account_id is advanced only after the save succeeds, so the next run of
                        // this method numbers its wallet one higher.
                        SharedPreferencesUtils.putInt("account_id", fillEntity.getCount());
                        // Any open PublicChainListActivity is closed before a new one is launched
                        // with this wallet's bundle. After that, this screen and
                        // ImportWalletActivity are finished.
                        AppManager.getAppManager().finishActivity(PublicChainListActivity.class);
                        NoticeObserver.getInstance().notifyObservers(14);
                        Bundle bundle = new Bundle();
                        bundle.putString("AccountName", getResources().getString(R.string.wallet_account) + counts);
                        bundle.putString("AccountAddress", address);
                        bundle.putBoolean("Backup", true);
                        bundle.putString("Pwd", walletInfo.getPwd());
                        bundle.putString("Privatekey", privateKey);
                        bundle.putString("Keystore", keystore.getText().toString());
                        bundle.putInt("type", position);
                        bundle.putLong("id", fillEntity.getCount());
                        JumpActivityUtil.launchActivity(KeyStoreActivity.this, PublicChainListActivity.class, bundle);
                        finish();
                        AppManager.getAppManager().finishActivity(ImportWalletActivity.class);
                    }
                }
            }
        }.start();
    }
}
