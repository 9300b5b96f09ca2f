/*
 * Imports a wallet from a hex private key typed by the user. The import button runs the checks in
 * order on a background thread: the password fields, the agreement checkbox, the key length,
 * key-pair creation, the derived address, and a duplicate check against wallets saved under the
 * stored token. If every check passes, it builds a keystore, saves a new current wallet record,
 * and reports the address to the server. It then closes earlier import screens and opens the chain
 * list with the wallet's details. Each rejection after the password check dismisses the loading
 * dialog and shows a toast.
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
import com.torvatro.cobank.entity.PrivateKeyFillEntity;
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
import com.torvatro.cobank.wallet.web3j.wallet.ECKeyPair;
import com.torvatro.cobank.wallet.web3j.wallet.Keys;
import com.torvatro.cobank.wallet.web3j.wallet.Numeric;
import com.torvatro.cobank.wallet.work.WalletHelper;

import java.io.IOException;
import java.util.Date;
import java.util.List;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class PrivateKeyActivity extends BaseActivity {


    @Bind(R.id.ed_create_password)
    EditText edCreatePassword;
    @Bind(R.id.ed_create_cofim_password)
    EditText edCreateCofimPassword;
    @Bind(R.id.ed_create_hint_password)
    EditText edCreateHintPassword;
    @Bind(R.id.check_create)
    CheckBox checkCreate;
    @Bind(R.id.btm_import)
    TextView btmImport;
    @Bind(R.id.privatekey)
    EditText privatekey;
    @Bind(R.id.key)
    TextView key;
    @Bind(R.id.privacy)
    TextView privacy;
    @Bind(R.id.iv_back)
    ImageView ivBack;
    @Bind(R.id.tv_titles)
    TextView tvTitles;


    /**
     * Created anew on every import press and shared with the worker thread and with
     * CommonUtils.importMnemonicWord, which receives it.
     */
    LoadingDialog mDialog;

    @Override
    protected int getLayoutResource() {
        // This layout must define every id that the view binder requires.
        return R.layout.privatekey_fragment;
    }

    @Override
    protected void onInitialization(Bundle savedInstanceState) throws IOException {

        ivBack.setOnClickListener(v -> finish());
        tvTitles.setText(getText(R.string.Private_key_import));
        privacy.setOnClickListener(v -> {
            Intent intent=new Intent(this, AgentWebActivity.class);
            intent.putExtra("type","privacy");
            startActivity(intent);
        });
        btmImport.setOnClickListener(v -> {
            // The import goes ahead only when UiUtils.isFastClick returns true; otherwise the
            // press is ignored.
            if (!UiUtils.isFastClick()) {
                return;
            }
            PrivateKeyActivity.this.importPrivateKey();
        });
        key.setOnClickListener(v -> {
            Intent intent=new Intent(this, AgentWebActivity.class);
            intent.putExtra("type","key");
            startActivity(intent);
        });
    }


    /**
     * Shows the loading dialog on the calling thread, then does all validation, storage and
     * navigation on a new thread. A second press starts another thread and replaces mDialog.
     */
    public void importPrivateKey() {
        mDialog = new LoadingDialog(this, getString(R.string.loading));
        mDialog.show();
        new Thread() {
            @Override
            public void run() {
                // CommonUtils validates the password, confirmation and hint first. When it returns
                // false, nothing below runs and this method does not dismiss the dialog itself.
                if (CommonUtils.importMnemonicWord(mDialog, edCreatePassword.getText().toString(),
                        edCreateCofimPassword.getText().toString(), edCreateHintPassword.getText().toString())) {
                    if (!checkCreate.isChecked()) {
                        mDialog.dismiss();
                        ToastUtil.showShort(PrivateKeyActivity.this.getString(R.string.check_protocol_content2));
                        return;
                    }
                    if (TextUtils.isEmpty(privatekey.getText().toString())) {
                        mDialog.dismiss();
                        ToastUtil.showLong(R.string.msg_tip_privatekey_content_empty);
                        return;
                    }
                    // Accepted lengths are 66 characters with a "0x" prefix and 64 without. For
                    // example, "0x" followed by 64 digits passes, while 63 digits without a prefix
                    // is rejected.
                    if (privatekey.getText().toString().startsWith("0x")){
                        if (privatekey.getText().toString().length() != 66) {
                            mDialog.dismiss();
                            ToastUtil.showLong(R.string.invalid_private_key);
                            return;
                        }
                    }else {
                        if (privatekey.getText().toString().length() != 64) {
                            mDialog.dismiss();
                            ToastUtil.showLong(R.string.invalid_private_key);
                            return;
                        }
                    }
                    ECKeyPair ecKeyPair = null;
                    try {
                        // Any exception from turning the text into a number or into a key pair
                        // ends the import with the same invalid-key toast as a wrong length.
                        ecKeyPair = ECKeyPair.create(Numeric.toBigInt(privatekey.getText().toString()));
                    } catch (Exception e) {
                        mDialog.dismiss();
                        ToastUtil.showLong(R.string.invalid_private_key);
                        return;
                    }
                    // The derived address is lower-cased and given a "0x" prefix if it lacks one.
                    // A usable address is "0x" plus 40 characters, 42 in all; any other length
                    // stops the import.
                    String accountAddress = Keys.getAddress(ecKeyPair).toLowerCase();
                    if (TextUtils.isEmpty(accountAddress)) {
                        mDialog.dismiss();
                        ToastUtil.showLong(R.string.address_empty);
                        return;
                    } else if (!accountAddress.startsWith("0x")) {
                        accountAddress = "0x" + accountAddress;
                    }
                    if (accountAddress.length() != 42) {
                        mDialog.dismiss();
                        ToastUtil.showLong(R.string.address_error);
                        return;
                    }
                    // The token saved under "TOKEN" defaults to an empty string. Among the wallets
                    // stored with that token, one with the same address means this key was already
                    // imported.
                    String tokens= (String) SharedPreferencesUtils.getSp("TOKEN","");
                    // Double quotes are escaped so the token cannot break out of the quoted value
                    List<WalletEntity> userWalletsList= WalletDao.getInstance().queryWalletByParams("WHERE T.\"TOKEN\" ="+"\""+tokens.replace("\"", "\"\"")+"\"");
                    if (userWalletsList.size()>0){
                        for (int i = 0; i < userWalletsList.size() ; i++) {
                            if (userWalletsList.get(i).getAccountAddress().equals(accountAddress)){
                                mDialog.dismiss();
                                ToastUtil.showLong(R.string.msg_import_existed);
                                return;
                            }
                        }
                    }
                    // Runs only after every check has passed and before the new wallet is built
                    // with isCurrent set to true.
                    WalletDao.getInstance().recoveryCurrentState();
                    String keystore = null;
                    try {
                        // The keystore is built from the entered password and the key pair. A
                        // thrown exception and an empty result both stop the import, with
                        // different toasts.
                        keystore = WalletHelper.getInstance(PrivateKeyActivity.this).generateKeystore(edCreatePassword.getText().toString(), ecKeyPair);
                    } catch (Exception e) {
                        mDialog.dismiss();
                        ToastUtil.showLong(R.string.invalid_private_key);
                        return;
                    }
                    if (TextUtils.isEmpty(keystore)) {
                        mDialog.dismiss();
                        ToastUtil.showLong(R.string.private_key_error);
                        return;
                    }
                    PrivateKeyFillEntity privateKeyEntity = new PrivateKeyFillEntity();
                    privateKeyEntity.setAddress(accountAddress);
                    privateKeyEntity.setKeystore(keystore);
                    // The stored "POSITION" value, 0 if absent, becomes the wallet's type and is
                    // later passed on as "type".
                    final int position= (int) SharedPreferencesUtils.getSp("POSITION",0);
                    WalletFillEntity walletFillEntity=new WalletFillEntity();
                    WalletEntity walletEntity=new WalletEntity();
                    // Wallet ids and default names come from a counter. The stored "account_id", 0
                    // if absent, is incremented, so a stored 2 gives id 3 and a name made of the
                    // wallet_account string followed by 3. The name is saved at once, but the
                    // counter is saved back only after the insert succeeds.
                    int account_id=SharedPreferencesUtils.getInt("account_id",0);
                    account_id++;
                    SharedPreferencesUtils.saveSp("accountName",getResources().getString(R.string.wallet_account)+account_id);
                    walletEntity.setAccountName(getResources().getString(R.string.wallet_account)+account_id);
                    walletEntity.setAccountAddress(privateKeyEntity.getAddress());
                    walletEntity.setAccountIconId(1);
                    walletEntity.setCreateTime(new Date());
                    walletEntity.setUpdateTime(new Date());
                    walletEntity.setStatus(1);
                    walletEntity.setId(new Long(account_id));
                    walletEntity.setType(position);
                    walletEntity.setIsCurrent(true);
                    walletEntity.setMnemonicCode("");
                    walletEntity.setPrivatekey(privatekey.getText().toString());
                    walletEntity.setToken((String) SharedPreferencesUtils.getSp("TOKEN",""));
                    walletEntity.setPwdHint(edCreateHintPassword.getText().toString());
                    walletEntity.setKeystore(privateKeyEntity.getKeystore());
                    walletEntity.setCurrent(true);
                    walletEntity.setBackup(true);
                    // The stored pwd is WalletHelper.hashPwd's result for the entered password;
                    // the bundle below carries that same value.
                    walletEntity.setPwd(WalletHelper.hashPwd(edCreatePassword.getText().toString()));
                    walletFillEntity.setCount(account_id);
                    walletFillEntity.setInfo(walletEntity);
                    // All steps after this run only when the insert reports success. Otherwise the
                    // thread ends here without dismissing the dialog.
                    if(WalletDao.getInstance().insertOrReplaceData(walletFillEntity.getInfo())){
                        mDialog.dismiss();
                        SharedPreferencesUtils.saveSp("AccountAddress",privateKeyEntity.getAddress());
                        String accountadd = privateKeyEntity.getAddress();
                        String token = (String) SharedPreferencesUtils.getSp("TOKEN", "");
                        // The server call is asynchronous, so the screen moves on without waiting.
                        // A failure only shows a toast, and a reply with flag 1 is only logged.
                        ApiInterface.ApiFactory.createApi().info(accountadd, token,"1").enqueue(new Callback<UpdateInfoEntity>() {  //更新用户信息
                            @Override
                            public void onResponse(Call<UpdateInfoEntity> call, Response<UpdateInfoEntity> response) {
                                if (response.body() != null && response.body().getFlag() == 1) {
                                    LogUtil.e("私钥", "关联成功");
                                }
                            }

                            @Override
                            public void onFailure(Call<UpdateInfoEntity> call, Throwable t) {
                                ToastUtil.show(PrivateKeyActivity.this.getString(R.string.eoor), 25);
                            }
                        });

                        // Saving the incremented counter here makes the next import use the
                        // following id and name number.
                        SharedPreferencesUtils.putInt("account_id",walletFillEntity.getCount());
                        // Closes ImportWalletActivity and any existing PublicChainListActivity
                        // before a fresh chain list is opened below with the new wallet's details.
                        // Registered observers are also notified with code 14.
                        AppManager.getAppManager().finishActivity(ImportWalletActivity.class);
                        AppManager.getAppManager().finishActivity(PublicChainListActivity.class);
                        NoticeObserver.getInstance().notifyObservers(14);
                        Bundle bundle=new Bundle();
                        bundle.putString("AccountName",getResources().getString(R.string.wallet_account)+account_id);
                        bundle.putString("AccountAddress",accountAddress);
                        bundle.putBoolean("Backup",true);
                        bundle.putString("Pwd",walletEntity.getPwd());
                        bundle.putString("Privatekey",privatekey.getText().toString());
                        bundle.putString("Keystore",privateKeyEntity.getKeystore());
                        bundle.putInt("type",position);
                        // Equals account_id, the same id that was set on the saved wallet entity.
                        bundle.putLong("id", Long.valueOf(walletFillEntity.getCount()));
                        JumpActivityUtil.launchActivity(PrivateKeyActivity.this, PublicChainListActivity.class, bundle);
                        // Ends this screen after launching the chain list, so back navigation does
                        // not return to the import form.
                        PrivateKeyActivity.this.finish();

                    }

                }
            }
        }.start();
    }
}
