package com.torvatro.cobank;

import com.torvatro.cobank.db.WalletDao;
import com.torvatro.cobank.db.entity.WalletEntity;
import com.torvatro.cobank.utils.SharedPreferencesUtils;
import com.torvatro.cobank.utils.UiUtils;
import com.torvatro.stub.StubServer;

import java.lang.reflect.Field;
import java.net.URLEncoder;
import java.util.List;

/** Helpers of the local wallet tests: a logged-in user, the known test phrase and the chain. */
public final class WalletFlow {

    /** The BIP39 test phrase and the address of its key at m/44'/60'/0'/0/0. */
    public static final String PHRASE = "abandon abandon abandon abandon abandon abandon abandon abandon abandon abandon abandon about";
    public static final String ADDRESS = "0x9858effd232b4033e47d90003d41ec34ecaeda94";
    public static final String KEY = "0x1ab42cc412b618bdea3a599e3c9bae199ebf030895b039e9db1e30dafb12b727";

    private WalletFlow() {
    }

    /** Starts the server, logs a new user in through it and keeps the token as the app does. */
    public static String login() throws Exception {
        Flow.server();
        nextTap();
        String phone = Flow.newPhone();
        String codeId = api("user/code?user_id=" + phone).getAsJsonObject("data").get("code_id").getAsString();
        String token = api("user/login?user_id=" + phone + "&code_id=" + codeId + "&code=" + Flow.sms(phone))
                .getAsJsonObject("data").get("token").getAsString();
        SharedPreferencesUtils.saveSp("TOKEN", token);
        return token;
    }

    /**
     * Lets the next tap through UiUtils' one-second guard, whose last time may come from an
     * earlier test (the clock starts again in each) or from a tap of the screen before.
     */
    public static void nextTap() throws Exception {
        Field last = UiUtils.class.getDeclaredField("lastClickTime");
        last.setAccessible(true);
        last.setLong(null, Long.MIN_VALUE / 2);
    }

    /** The chain moves raw units of a token to the address; gives the transaction hash. */
    public static String credit(String address, String bToken, String value) throws Exception {
        return Flow.get("http://127.0.0.1:" + StubServer.API + "/admin/chain/transfer?to=" + address + "&b_token=" + bToken
                + "&value=" + value + "&memo=" + URLEncoder.encode("faucet", "UTF-8")).get("data").getAsString();
    }

    public static List<WalletEntity> wallets() {
        return WalletDao.getInstance().getAllWallet();
    }

    static com.google.gson.JsonObject api(String path) throws Exception {
        return Flow.get("http://127.0.0.1:" + StubServer.API + "/api/v2/" + path);
    }
}
