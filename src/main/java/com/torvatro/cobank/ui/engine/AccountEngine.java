/*
 * Creates a wallet off the main thread. Fresh entropy becomes a mnemonic, its seed gives a master
 * key that is derived down the fixed path, and the resulting key pair yields the keystore, the
 * address and a stored row. The handler brings the result back, where the loading dialog closes
 * and either a failure toast shows or opened runs. opened records the account in preferences,
 * sends the address to the server, replaces any open chain list, notifies observers and launches a
 * fresh list with the wallet's fields.
 */
package com.torvatro.cobank.ui.engine;

import android.app.Activity;
import android.os.Bundle;
import android.os.Handler;
import android.text.TextUtils;

import com.meikoz.core.AppManager;
import com.torvatro.cobank.R;
import com.torvatro.cobank.api.ApiInterface;
import com.torvatro.cobank.db.WalletDao;
import com.torvatro.cobank.db.entity.WalletEntity;
import com.torvatro.cobank.entity.UpdateInfoEntity;
import com.torvatro.cobank.ui.PublicChainListActivity;
import com.torvatro.cobank.utils.JumpActivityUtil;
import com.torvatro.cobank.utils.LoadingDialog;
import com.torvatro.cobank.utils.LogUtil;
import com.torvatro.cobank.utils.NoticeObserver;
import com.torvatro.cobank.utils.SharedPreferencesUtils;
import com.torvatro.cobank.utils.ToastUtil;
import com.torvatro.cobank.wallet.web3j.wallet.ECKeyPair;
import com.torvatro.cobank.wallet.web3j.wallet.Keys;
import com.torvatro.cobank.wallet.web3j.wallet.Numeric;
import com.torvatro.cobank.wallet.work.WalletHelper;

import org.bitcoinj.crypto.ChildNumber;
import org.bitcoinj.crypto.DeterministicKey;
import org.bitcoinj.crypto.HDKeyDerivation;
import org.bitcoinj.crypto.MnemonicCode;
import org.bitcoinj.wallet.DeterministicSeed;

import java.security.SecureRandom;
import java.util.Date;
import java.util.List;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * 创建钱包：新的 12 个 BIP39 助记词，m/44'/60'/0'/0/0 上的密钥，keystore，存一行未备份的钱包并设为当前钱包，
 * 然后打开钱包首页。密钥在子线程里算，界面的事交给 handler 回到主线程。
 */
public class AccountEngine {

    /**
     * The handler must post to the main thread, because the posted block dismisses the dialog,
     * shows toasts and starts activities. The dialog is shown before the worker starts.
     */
    public static void createWallet(Activity activity, String pwd, String name, String hint, Handler handler) {
        LoadingDialog dialog = new LoadingDialog(activity, activity.getString(R.string.loading));
        dialog.show();
        new Thread(() -> {
            WalletEntity wallet = null;
            try {
                // 128 bits of entropy; BIP39 adds 4 checksum bits, and 132 bits at 11 bits per
                // word gives 12 words.
                byte[] entropy = new byte[16];
                new SecureRandom().nextBytes(entropy);
                List<String> words = MnemonicCode.INSTANCE.toMnemonic(entropy);
                // The seed uses an empty passphrase, and its creation time is in seconds.
                DeterministicSeed seed = new DeterministicSeed(words, null, "", System.currentTimeMillis() / 1000);
                DeterministicKey key = HDKeyDerivation.createMasterPrivateKey(seed.getSeedBytes());
                // The true flag marks hardened steps, 44', 60' and 0'; the last two steps are
                // unhardened zero.
                for (ChildNumber child : new ChildNumber[]{new ChildNumber(44, true), new ChildNumber(60, true),
                        new ChildNumber(0, true), ChildNumber.ZERO, ChildNumber.ZERO}) {
                    key = HDKeyDerivation.deriveChildKey(key, child);
                }
                ECKeyPair ecKeyPair = ECKeyPair.create(key.getPrivKeyBytes());
                String keystore = WalletHelper.getInstance(activity).generateKeystore(pwd, ecKeyPair);
                // A null keystore leaves wallet null, so nothing is written and the UI reports
                // failure.
                if (keystore != null) {
                    WalletDao.getInstance().recoveryCurrentState();
                    // The new id is the saved account_id plus one. For example, a saved 3 gives id
                    // 4, and opened stores 4 back, so the next wallet gets 5; with nothing saved
                    // the id is 1.
                    int account = SharedPreferencesUtils.getInt("account_id", 0) + 1;
                    wallet = new WalletEntity((long) account, name, "0x" + Keys.getAddress(ecKeyPair), 1, 1,
                            new Date(), new Date(), (int) SharedPreferencesUtils.getSp("POSITION", 0),
                            Numeric.toHexStringWithPrefix(ecKeyPair.getPrivateKey()), false, TextUtils.join(" ", words), hint,
                            (String) SharedPreferencesUtils.getSp("TOKEN", ""), keystore, true, WalletHelper.hashPwd(pwd));
                    // A failed insert also counts as failure, so no wallet is opened unless its
                    // row was written.
                    if (!WalletDao.getInstance().insertOrReplaceData(wallet)) {
                        wallet = null;
                    }
                }
            } catch (Exception e) {
                // An exception thrown before the wallet is built leaves it null, and the main
                // thread reports failure.
                LogUtil.e("AccountEngine", String.valueOf(e));
            }
            // Effectively final copy so the posted lambda can read it.
            WalletEntity created = wallet;
            handler.post(() -> {
                dialog.dismiss();
                if (created == null) {
                    ToastUtil.showLong(R.string.create_wallet_failed);
                    return;
                }
                opened(activity, created);
            });
        }).start();
    }

    /** The prefs the import screens also write, the address told to the server, then the wallet's home. */
    private static void opened(Activity activity, WalletEntity wallet) {
        // These preferences are written before the server call and the launch, so the next screen
        // reads the new account.
        SharedPreferencesUtils.putInt("account_id", wallet.getId().intValue());
        SharedPreferencesUtils.saveSp("accountName", wallet.getAccountName());
        SharedPreferencesUtils.saveSp("AccountAddress", wallet.getAccountAddress());
        ApiInterface.ApiFactory.createApi().info(wallet.getAccountAddress(), wallet.getToken(), "1").enqueue(new Callback<UpdateInfoEntity>() {
            @Override
            public void onResponse(Call<UpdateInfoEntity> call, Response<UpdateInfoEntity> response) {
                // Success is only logged. A failed request shows the eoor toast but does not stop
                // the wallet from opening.
                if (response.body() != null && response.body().getFlag() == 1) {
                    LogUtil.e("创建钱包", "关联成功");
                }
            }

            @Override
            public void onFailure(Call<UpdateInfoEntity> call, Throwable t) {
                ToastUtil.show(activity.getString(R.string.eoor), 25);
            }
        });
        // Any chain list already open is closed before a fresh one is launched, so only one stays
        // on the stack.
        AppManager.getAppManager().finishActivity(PublicChainListActivity.class);
        // Observers receive code 14 before the new list opens.
        NoticeObserver.getInstance().notifyObservers(14);
        Bundle bundle = new Bundle();
        bundle.putString("AccountName", wallet.getAccountName());
        bundle.putString("AccountAddress", wallet.getAccountAddress());
        bundle.putBoolean("Backup", false);
        bundle.putString("Pwd", wallet.getPwd());
        bundle.putString("Privatekey", wallet.getPrivatekey());
        bundle.putString("Keystore", wallet.getKeystore());
        bundle.putString("MnemonicCode", wallet.getMnemonicCode());
        bundle.putInt("type", wallet.getType());
        bundle.putLong("id", wallet.getId());
        JumpActivityUtil.launchActivity(activity, PublicChainListActivity.class, bundle);
        // The creating screen finishes, so going back from the wallet does not return to the form.
        activity.finish();
    }
}
