package com.torvatro.cobank;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.google.zxing.BinaryBitmap;
import com.google.zxing.DecodeHintType;
import com.google.zxing.RGBLuminanceSource;
import com.google.zxing.common.HybridBinarizer;
import com.google.zxing.qrcode.QRCodeReader;
import com.torvatro.cobank.db.WalletDao;
import com.torvatro.cobank.db.entity.WalletEntity;
import com.torvatro.cobank.utils.SharedPreferencesUtils;
import com.torvatro.cobank.ui.PublicChainListActivity;
import com.torvatro.cobank.wallet.web3j.wallet.ECKeyPair;
import com.torvatro.cobank.wallet.web3j.wallet.Keys;
import com.torvatro.cobank.wallet.web3j.wallet.Numeric;
import com.torvatro.cobank.wallet.work.WalletHelper;
import com.torvatro.stub.StubServer;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;

import java.net.URLEncoder;
import java.util.Collections;
import java.util.Date;
import java.util.List;

/** Helpers of the local wallet tests: a logged-in user, the known test phrase and the chain. */
public final class WalletFlow {

    /** The BIP39 test phrase and the address of its key at m/44'/60'/0'/0/0. */
    public static final String PHRASE = "abandon abandon abandon abandon abandon abandon abandon abandon abandon abandon abandon about";
    public static final String ADDRESS = "0x9858effd232b4033e47d90003d41ec34ecaeda94";
    public static final String KEY = "0x1ab42cc412b618bdea3a599e3c9bae199ebf030895b039e9db1e30dafb12b727";

    private WalletFlow() {
    }

    /** Starts the server and signs a new user up through it, as the login screen does. */
    public static String login() throws Exception {
        Flow.server();
        Flow.freshTaps();
        Flow.signUp();
        return Flow.pref("TOKEN");
    }

    /** The chain moves raw units of a token to the address; gives the transaction hash. */
    public static String credit(String address, String bToken, String value) throws Exception {
        return Flow.get("https://" + StubServer.HOST + ":" + StubServer.API + "/admin/chain/transfer?to=" + address + "&b_token=" + bToken
                + "&value=" + value + "&memo=" + URLEncoder.encode("faucet", "UTF-8")).get("data").getAsString();
    }

    public static List<WalletEntity> wallets() {
        return WalletDao.getInstance().getAllWallet();
    }

    /**
     * Stores a wallet of the key (with the test phrase when it is the phrase's key, password
     * "password1", kept as its hash) as the import screens store it, and gives the extras a wallet
     * row passes.
     */
    public static Bundle wallet(long id, String key, int type, boolean backedUp) {
        ECKeyPair pair = ECKeyPair.create(Numeric.toBigInt(key));
        WalletEntity wallet = new WalletEntity(id, "Wallet" + id, "0x" + Keys.getAddress(pair), 1, 1, new Date(), new Date(), type,
                key, backedUp, KEY.equals(key) ? PHRASE : "", "", Flow.pref("TOKEN"),
                WalletHelper.getInstance(RuntimeEnvironment.getApplication()).generateKeystore("password1", pair), true,
                WalletHelper.hashPwd("password1"));
        WalletDao.getInstance().insertOrReplaceData(wallet);
        SharedPreferencesUtils.putInt("account_id", (int) id);
        Bundle bundle = new Bundle();
        bundle.putString("AccountName", wallet.getAccountName());
        bundle.putString("AccountAddress", wallet.getAccountAddress());
        bundle.putBoolean("Backup", backedUp);
        bundle.putString("Pwd", wallet.getPwd());
        bundle.putString("Privatekey", key);
        bundle.putString("Keystore", wallet.getKeystore());
        bundle.putString("MnemonicCode", wallet.getMnemonicCode());
        bundle.putInt("type", type);
        bundle.putLong("id", id);
        return bundle;
    }

    /** The wallet's home, opened as a wallet row of the user tab opens it. */
    public static PublicChainListActivity home(Bundle extras) {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), PublicChainListActivity.class).putExtras(extras);
        return Robolectric.buildActivity(PublicChainListActivity.class, intent).setup().get();
    }

    public static String text(View view, int id) {
        return ((TextView) view.findViewById(id)).getText().toString();
    }

    public static String text(Activity activity, int id) {
        return text(activity.getWindow().getDecorView(), id);
    }

    /** What the QR code the image view shows reads. */
    public static String qr(ImageView view) throws Exception {
        Bitmap bitmap = ((BitmapDrawable) view.getDrawable()).getBitmap();
        int[] pixels = new int[bitmap.getWidth() * bitmap.getHeight()];
        bitmap.getPixels(pixels, 0, bitmap.getWidth(), 0, 0, bitmap.getWidth(), bitmap.getHeight());
        return new QRCodeReader().decode(new BinaryBitmap(new HybridBinarizer(
                new RGBLuminanceSource(bitmap.getWidth(), bitmap.getHeight(), pixels))),
                Collections.singletonMap(DecodeHintType.PURE_BARCODE, Boolean.TRUE)).getText();
    }
}
