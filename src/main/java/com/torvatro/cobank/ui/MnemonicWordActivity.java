/*
 * Imports an Ethereum-style wallet from a twelve-word mnemonic. The import button starts a worker
 * thread that checks the password fields, the agreement checkbox and the word list. It then
 * derives a key pair along the path in ETH_JAXX_TYPE, rejects an address already stored under the
 * current TOKEN, builds a keystore and saves a WalletEntity through WalletDao. After a successful
 * insert it registers the address with the server, advances the stored account counter, closes the
 * import screens and opens PublicChainListActivity with the new wallet's details. Two text links
 * open AgentWebActivity with the privacy page or the mnemonic introduction.
 */
package com.torvatro.cobank.ui;

import android.content.Intent;
import android.os.Bundle;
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
import com.torvatro.cobank.wallet.mnemonic.MnemonicModel;
import com.torvatro.cobank.wallet.web3j.wallet.ECKeyPair;
import com.torvatro.cobank.wallet.web3j.wallet.Keys;
import com.torvatro.cobank.wallet.web3j.wallet.Numeric;
import com.torvatro.cobank.wallet.work.WalletHelper;

import android.text.TextUtils;

import java.io.IOException;
import java.util.Arrays;
import java.util.Date;
import java.util.List;

import org.bitcoinj.crypto.ChildNumber;
import org.bitcoinj.crypto.DeterministicKey;
import org.bitcoinj.crypto.HDKeyDerivation;
import org.bitcoinj.crypto.MnemonicCode;
import org.bitcoinj.crypto.MnemonicException;
import org.bitcoinj.wallet.DeterministicSeed;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * 助记词导入
 */
public class MnemonicWordActivity extends BaseActivity {

    @Bind(R.id.ed_create_password)
    EditText edCreatePassword;//交易密码
    @Bind(R.id.ed_create_cofim_password)
    EditText edCreateCofimPassword;//确认密码
    @Bind(R.id.ed_create_hint_password)
    EditText edCreateHintPassword;//密码提示
    @Bind(R.id.check_create)
    CheckBox checkCreate;//阅读并同意《协议。。。。》
    @Bind(R.id.btn_mw_import)
    TextView btnMwImport;//导入钱包
    @Bind(R.id.et_mw_content)
    EditText etMwContent;//输入助记词
    @Bind(R.id.Words)
    TextView Words;//助记词介绍
    @Bind(R.id.privacy)
    TextView privacy;//隐私协议
    @Bind(R.id.iv_back)
    ImageView ivBack;
    @Bind(R.id.tv_titles)
    TextView tvTitles;

    private String mnemonicWordContent;
    /**
     * This is the derivation path for every import. The key is derived by walking its segments
     * below the master key, and a trailing apostrophe marks a hardened index.
     */
    public static String ETH_JAXX_TYPE = "m/44'/60'/0'/0/0";
    /**
     * This is the number of the account being created, one more than the stored account_id. It
     * names the wallet, becomes its database id and is passed on as the new count.
     */
    int account;
    @Override
    protected int getLayoutResource() {
        return R.layout.auxiliary_device_fragment;
    }

    @Override
    protected void onInitialization(Bundle savedInstanceState) throws IOException {
        ivBack.setOnClickListener(v -> finish());
        tvTitles.setText(getText(R.string.Mnemonic_introduction));
        // The "type" extra tells AgentWebActivity which page to show. Here it is "privacy", and
        // the Words link below passes "Words".
        privacy.setOnClickListener(v -> {
            Intent intent = new Intent(this, AgentWebActivity.class);
            intent.putExtra("type","privacy");
            startActivity(intent);
        });
        btnMwImport.setOnClickListener(v->{
            // The import runs only when UiUtils.isFastClick returns true; otherwise the tap is
            // ignored.
            if (UiUtils.isFastClick()) {
                LoadingDialog loadingDialog = new LoadingDialog(MnemonicWordActivity.this, getString(R.string.loading));
                loadingDialog.show();
                // Key derivation, keystore generation and database work run on a new thread. Each
                // rejection below dismisses the dialog and shows a toast before returning, except
                // the password check, which is handed the dialog itself.
                new Thread(){
                    @Override
                    public void run() {
                        // mnemonicword selects the child-number array: 1 gives {44, 60, 0, 0} and
                        // 2 gives {44, 60, 1, 0, 0}. With 0, its value here, the else branch sets
                        // {44, 60, 0, 0, 0}.
                        int[] mCurrentChildNumber = null;
                        int mnemonicword = 0;
                        if (mnemonicword != 0) {
                            switch (mnemonicword) {
                                case 1:
                                    mCurrentChildNumber = new int[]{44, 60, 0, 0};
                                    break;
                                case 2:
                                    mCurrentChildNumber = new int[]{44, 60, 1, 0, 0};
                                    break;
                            }
                        } else {
                            mCurrentChildNumber = new int[]{44, 60, 0, 0, 0};

                        }
                        // The raw text is used for the emptiness check. It is normalised only
                        // later, before the word split.
                        String mnemonic = etMwContent.getText().toString();
                        // The password, confirmation and hint texts go to
                        // CommonUtils.importMnemonicWord together with the dialog. A false result
                        // ends the import here, with no dismiss or toast in this method.
                        if (!CommonUtils.importMnemonicWord(loadingDialog,edCreatePassword.getText().toString(),edCreateCofimPassword.getText().toString(),edCreateHintPassword.getText().toString())) {
                            return;
                        }
                        // The agreement checkbox must be ticked before any key work starts.
                        if (!checkCreate.isChecked()) {
                            loadingDialog.dismiss();
                            ToastUtil.showShort(getString(R.string.check_protocol_content2));
                            return;
                        }

                        if (TextUtils.isEmpty(mnemonic)) {
                            loadingDialog.dismiss();
                            ToastUtil.showLong(R.string.msg_tip_mnemonic_word_content_empty);
                            return;
                        }

                        if (mCurrentChildNumber == null && mCurrentChildNumber.length <= 0) {
                            loadingDialog.dismiss();
                            ToastUtil.showLong(R.string.msg_tip_mnemonic_word_type_empty);
                            return;
                        }

                        // Each pair of spaces is replaced by one, so "a  b" splits into two words.
                        // replaceAll does not rescan its output, so three spaces become two and
                        // still leave an empty entry, and the word count then misses 12. A leading
                        // space also leaves an empty first entry.
                        mnemonic=mnemonic.replaceAll("  "," ");
                        String[] wordarry = mnemonic.split(" ");
                        // Only twelve-word phrases pass. Other lengths that BIP39 allows, such as
                        // 24 words, are rejected here.
                        if (wordarry.length != 12) {
                            loadingDialog.dismiss();
                            ToastUtil.showLong(R.string.msg_tip_mnemonic_word_length_error);
                            return;
                        }

                        List<String> wordList = Arrays.asList(wordarry); // 转化成list
                        if (wordList == null && wordList.size() <= 0) {
                            loadingDialog.dismiss();
                            ToastUtil.showLong(R.string.msg_tip_mnemonic_word_error);
                            return;
                        }

                        try {
                            // check verifies that every word is in the BIP39 word list and that
                            // the checksum matches. On failure it throws MnemonicException, which
                            // the catch at the end turns into a format-error toast.
                            MnemonicCode.INSTANCE.check(wordList);
                            WalletHelper.getInstance(MnemonicWordActivity.this);
                            // This call receives the password and the list's toString form, such
                            // as "[w1, w2, ...]", rather than the space-joined phrase. A null
                            // model aborts the import.
                            MnemonicModel model = WalletHelper.generateMnemonicCipherText(edCreatePassword.getText().toString(), wordList.toString());
                            if (model == null) {
                                loadingDialog.dismiss();
                                ToastUtil.showLong(R.string.mnemonic_error);
                                return;
                            }
                            String currentPath = ETH_JAXX_TYPE;
                            // Splitting "m/44'/60'/0'/0/0" on "/" yields m, 44', 60', 0', 0 and 0.
                            // The loop below starts at index 1 to skip the m root.
                            String[] pathArray = currentPath.split("/");
                            String passphrase = "";
                            long creationTimeSeconds = System.currentTimeMillis() / 1000;
                            // The seed comes from the words with an empty passphrase, so the same
                            // twelve words always give the same seed. The creation time only
                            // records when the seed was made and does not change the derived key.
                            DeterministicSeed ds = new DeterministicSeed(wordList,
                                    null, passphrase, creationTimeSeconds);
                            byte[] seedBytes = ds.getSeedBytes();
                            DeterministicKey dkKey = HDKeyDerivation.createMasterPrivateKey(seedBytes);
                            for (int i = 1; i < pathArray.length; i++) {
                                ChildNumber childNumber;
                                // A trailing apostrophe marks a hardened index: "44'" becomes 44
                                // with hardened set to true, while "0" becomes normal child 0.
                                // Each step derives from the previous key, so the order of the
                                // segments matters.
                                if (pathArray[i].endsWith("'")) {
                                    int number = Integer.parseInt(pathArray[i].substring(0,
                                            pathArray[i].length() - 1));
                                    childNumber = new ChildNumber(number, true);
                                } else {
                                    int number = Integer.parseInt(pathArray[i]);
                                    childNumber = new ChildNumber(number, false);
                                }
                                dkKey = HDKeyDerivation.deriveChildKey(dkKey, childNumber);
                            }


                            // The private key of the last derived key builds the key pair. address
                            // is the lowercase hex form of the pair's address, and keys holds the
                            // private key as 0x-prefixed hex; both are stored with the wallet and
                            // passed on in the bundle.
                            ECKeyPair ecKeyPair = ECKeyPair.create(dkKey.getPrivKeyBytes());
                            String address = Keys.getAddress(ecKeyPair).toLowerCase();
                            String keys = Numeric.toHexStringWithPrefix(ecKeyPair.getPrivateKey());

                            if (TextUtils.isEmpty(address)) {
                                loadingDialog.dismiss();
                                ToastUtil.showLong(R.string.address_empty);
                                return;
                            }
                            // The prefix is added only when absent. A valid result is then 2
                            // prefix characters plus 40 hex digits, which is the 42 checked below.
                            if (!address.startsWith("0x")) {
                                address = "0x" + address;
                            }
                            if (address.length() != 42) {
                                loadingDialog.dismiss();
                                ToastUtil.showLong(R.string.address_error);
                                return;
                            }


                            String tokens =(String) SharedPreferencesUtils.getSp("TOKEN","");

                            // Stored wallets are fetched by the TOKEN kept in shared preferences,
                            // so the duplicate check covers only wallets saved under the same
                            // TOKEN. The equals comparison is exact and case-sensitive, so it
                            // matches only addresses stored in this same lowercase 0x form.
                            List<WalletEntity> infoList = WalletDao.getInstance().queryWalletByParams("WHERE T.\"TOKEN\" =\""+tokens+"\""  );


                            if (infoList.size() > 0) {
                                for (int i = 0; i < infoList.size(); i++) {
                                    if (infoList.get(i).getAccountAddress().equals(address)) {
                                        loadingDialog.dismiss();
                                        ToastUtil.showLong(R.string.msg_import_existed);
                                        return;
                                    }
                                }
                            }

                            // This runs before the new entity, which is marked current, is
                            // inserted.
                            WalletDao.getInstance().recoveryCurrentState();

                            // The keystore is built from the entered password and the derived key
                            // pair. An empty result aborts the import.
                            final String keystore = WalletHelper.getInstance(MnemonicWordActivity.this).generateKeystore(edCreatePassword.getText().toString(), ecKeyPair);

                            if (TextUtils.isEmpty(keystore)){
                                loadingDialog.dismiss();
                                ToastUtil.showLong(R.string.mnemonic_error);
                                return;
                            }
                            WalletFillEntity walletFillEntity = new WalletFillEntity();
                            WalletEntity walletInfo = new WalletEntity();
                            // account_id holds the last used number and defaults to 0. For
                            // example, with no stored value the wallet becomes account 1, is named
                            // with the wallet_account string followed by 1, and gets id 1.
                            int sp_account_id = SharedPreferencesUtils.getInt("account_id", 0);
                            account = sp_account_id+1;
                            SharedPreferencesUtils.saveSp("accountName",getResources().getString(R.string.wallet_account)+account);
                            // POSITION from shared preferences, defaulting to 0, becomes the
                            // wallet's type and is also passed on in the bundle.
                            final int type = (int) SharedPreferencesUtils.getSp("POSITION",0);
                            walletInfo.setAccountName(getResources().getString(R.string.wallet_account)+account);
                            walletInfo.setAccountAddress(address);
                            walletInfo.setAccountIconId(1);
                            walletInfo.setCreateTime(new Date());
                            walletInfo.setUpdateTime(new Date());
                            walletInfo.setStatus(1);
                            walletInfo.setType(type);
                            walletInfo.setId((long)account);
                            walletInfo.setBackup(true);
                            walletInfo.setPrivatekey(keys);
                            walletInfo.setMnemonicCode(mnemonic);
                            walletInfo.setPwdHint(edCreateHintPassword.getText().toString());
                            walletInfo.setKeystore(keystore);
                            walletInfo.setToken((String)SharedPreferencesUtils.getSp("TOKEN",""));
                            // Only the value returned by hashPwd is stored as the password. The
                            // plain password text is used only for the cipher text and the
                            // keystore.
                            walletInfo.setPwd(WalletHelper.hashPwd(edCreatePassword.getText().toString()));
                            walletInfo.setCurrent(true);
                            walletFillEntity.setCount(account);
                            walletFillEntity.setInfo(walletInfo);

                            boolean res =WalletDao.getInstance().insertOrReplaceData(walletFillEntity.getInfo());
                            // The import finishes only when the insert reports success, and the
                            // steps inside run in the order shown.
                            if (res) {
                                loadingDialog.dismiss();
                                SharedPreferencesUtils.saveSp("AccountAddress",address);
                                String token =(String) SharedPreferencesUtils.getSp("TOKEN","");
                                // The server call is asynchronous and does not hold up the rest.
                                // The counter is saved, screens are closed and the chain list is
                                // opened without waiting for the response.
                                ApiInterface.ApiFactory.createApi().info(address, token, "1").enqueue(new Callback<UpdateInfoEntity>() {
                                    @Override
                                    public void onResponse(Call<UpdateInfoEntity> call, Response<UpdateInfoEntity> response) {
                                        // A flag of 1 in the response body is only logged as a
                                        // successful link.
                                        if (response.body().getFlag() == 1){
                                            LogUtil.e("助记词","关联成功");
                                        }
                                    }

                                    @Override
                                    public void onFailure(Call<UpdateInfoEntity> call, Throwable t) {
                                        // A failed request shows an error toast but leaves the
                                        // saved wallet in place.
                                        ToastUtil.show(getString(R.string.eoor), 25);
                                    }
                                });

                                // The counter is saved only after a successful insert, so a
                                // rejected import does not use up an account number.
                                SharedPreferencesUtils.putInt("account_id", walletFillEntity.getCount());
                                AppManager.getAppManager().finishActivity(ImportWalletActivity.class);
                                // Any open PublicChainListActivity is finished before a fresh one
                                // is launched below. The new instance therefore receives this
                                // wallet's bundle.
                                AppManager.getAppManager().finishActivity(PublicChainListActivity.class);
                                NoticeObserver.getInstance().notifyObservers(14);
                                // The bundle carries the new wallet's name, address, hashed
                                // password, private key, keystore, mnemonic, type and id to
                                // PublicChainListActivity.
                                Bundle bundle = new Bundle();
                                bundle.putString("AccountName", getResources().getString(R.string.wallet_account)+account);
                                bundle.putString("AccountAddress", address);
                                bundle.putBoolean("Backup", true);
                                bundle.putString("Pwd",walletInfo.getPwd());
                                bundle.putString("Privatekey", keys);
                                bundle.putString("Keystore", keystore);
                                bundle.putString("MnemonicCode", mnemonic);
                                bundle.putInt("type",type);
                                bundle.putLong("id",Long.valueOf(walletFillEntity.getCount()));
                                JumpActivityUtil.launchActivity(MnemonicWordActivity.this, PublicChainListActivity.class, bundle);
                                finish();
                            }
                        } catch (MnemonicException e) {
                            e.printStackTrace();
                            loadingDialog.dismiss();
                            ToastUtil.show(getText(R.string.Misformat_of_mnemonic_words), 200);
                        }
                    }
                }.start();
            }
        });
        // This opens the mnemonic introduction page through the same AgentWebActivity, with type
        // "Words".
        Words.setOnClickListener(v -> {
            Intent intent = new Intent(this, AgentWebActivity.class);
            intent.putExtra("type","Words");
            startActivity(intent) ;

        });
    }
}
