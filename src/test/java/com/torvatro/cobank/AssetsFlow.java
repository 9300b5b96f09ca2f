/*
 * Sets up members and money for the asset tests by posting forms straight to the server's API and
 * admin paths, and drives the wallet tab and the PIN keypad. member registers through the code and
 * login calls and sets the PIN; login also stores phone and token where the app reads them. fund
 * and balance take the token that member returns. Every server call goes through post, which fails
 * the test unless the reply's flag is 1.
 */
package com.torvatro.cobank;

import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.support.design.widget.TabLayout;
import android.support.v4.app.DialogFragment;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;

import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.torvatro.cobank.fragment.AssetsFragment;
import com.torvatro.cobank.utils.MD5Util;
import com.torvatro.cobank.utils.SharedPreferencesUtils;
import com.torvatro.stub.StubServer;

import org.robolectric.Robolectric;

import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.net.URLEncoder;
import java.nio.charset.StandardCharsets;
import java.util.Scanner;

/** Members, money and the PIN pad for the asset tests, through the server stand-in's own calls. */
public final class AssetsFlow {

    /**
     * The plain digits typed on the keypad; the server receives only the hashed form built in
     * member.
     */
    public static final String PIN = "246810";

    private AssetsFlow() {
    }

    /** Registers a member with the PIN set and returns its phone and token. */
    public static String[] member() throws Exception {
        String phone = Flow.newPhone();
        // The code_id from this request is sent back with the SMS code in the login call, and both
        // calls use type 2.
        String codeId = post(StubServer.API, "/api/v2/user/code", "user_id", phone, "type", "2")
                .getAsJsonObject("data").get("code_id").getAsString();
        String token = post(StubServer.API, "/api/v2/user/login", "user_id", phone, "code_id", codeId,
                "code", Flow.sms(phone), "type", "2").getAsJsonObject("data").get("token").getAsString();
        // The PIN is sent hashed the same way the app sends it, so a keypad entry of PIN matches
        // it.
        post(StubServer.API, "/api/v2/user/txpwd", "u_token", token, "pwd", MD5Util.encode("CHANGEME", MD5Util.md5(PIN)));
        // Element 0 is the phone and element 1 is the token.
        return new String[]{phone, token};
    }

    /** A member logged in on this device. */
    public static String[] login() throws Exception {
        String[] member = member();
        // The same keys that Flow.pref and the app read, so screens built afterwards act as this
        // member.
        SharedPreferencesUtils.saveSp("PHONE", member[0]);
        SharedPreferencesUtils.saveSp("TOKEN", member[1]);
        return member;
    }

    /** Deposits coins as the chain would: from an address the member binds. */
    public static void fund(String token, int coin, String value) throws Exception {
        // Formats nanoTime as 40 zero-padded hex digits after 0x; for example, 255 gives 38 zeros
        // followed by ff. Later calls get new addresses as the clock moves.
        String address = String.format("0x%040x", System.nanoTime());
        post(StubServer.API, "/api/v2/asset/recharge/bind", "u_token", token, "token", "" + coin, "address", address);
        // The deposit names the address bound just above, which is how the server knows which
        // member to credit.
        post(StubServer.API, "/admin/deposit", "from", address, "token", "" + coin, "value", value);
    }

    public static String balance(String token, int coin) throws Exception {
        return post(StubServer.API, "/api/v2/asset/token/info", "u_token", token, "token", "" + coin)
                .getAsJsonObject("data").get("balance").getAsString();
    }

    /** Opens the main screen as the app does after login and taps its wallet tab. */
    public static View walletTab() {
        // Built without an intent; the screen's calls use the token that login stored.
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        TabLayout tabs = main.findViewById(R.id.tablayout);
        for (int i = 0; i < tabs.getTabCount(); i++) {
            // Every tab whose text equals tab_wallet is selected; if none matches, the current tab
            // stays and the search below may find no AssetsFragment.
            if (main.getString(R.string.tab_wallet).contentEquals(tabs.getTabAt(i).getText())) {
                tabs.getTabAt(i).select();
            }
        }
        // Runs the posted work, including fragment transactions, so the wallet fragment and its
        // view exist before the search.
        shadowOf(Looper.getMainLooper()).idle();
        for (Fragment tab : main.getSupportFragmentManager().getFragments()) {
            if (tab instanceof AssetsFragment) {
                return tab.getView();
            }
        }
        throw new AssertionError("no wallet tab");
    }

    /** Types the PIN on the screen's PasswordKeypad. */
    public static void pin(FragmentActivity activity, String pin) {
        // First waits for the keypad fragment to be added under its tag, then waits for its view,
        // because the view is created after the fragment is added.
        Flow.until(() -> activity.getSupportFragmentManager().findFragmentByTag("PasswordKeypad") != null);
        DialogFragment keypad = (DialogFragment) activity.getSupportFragmentManager().findFragmentByTag("PasswordKeypad");
        Flow.until(() -> keypad.getView() != null);
        // Each digit is looked up by button text, and a missing digit fails on assertNotNull.
        for (char digit : pin.toCharArray()) {
            Button key = key((ViewGroup) keypad.getView(), String.valueOf(digit));
            assertNotNull(key);
            key.performClick();
        }
    }

    /**
     * Depth-first in child order, returning the first Button whose text equals the given text, or
     * null.
     */
    private static Button key(ViewGroup group, String text) {
        for (int i = 0; i < group.getChildCount(); i++) {
            View child = group.getChildAt(i);
            if (child instanceof Button && text.contentEquals(((Button) child).getText())) {
                return (Button) child;
            }
            Button found = child instanceof ViewGroup ? key((ViewGroup) child, text) : null;
            if (found != null) {
                return found;
            }
        }
        return null;
    }

    public static JsonObject post(int port, String path, String... form) throws Exception {
        StringBuilder body = new StringBuilder();
        for (int i = 0; i < form.length; i += 2) {
            // The form alternates key and value, and only values are URL-encoded; "u_token", "a b"
            // becomes u_token=a+b. An odd count throws at form[i + 1].
            body.append(i == 0 ? "" : "&").append(form[i]).append('=').append(URLEncoder.encode(form[i + 1], "UTF-8"));
        }
        HttpURLConnection http = (HttpURLConnection) new URL("https://" + StubServer.HOST + ":" + port + path).openConnection();
        http.setDoOutput(true);
        http.setRequestProperty("Content-Type", "application/x-www-form-urlencoded");
        try (OutputStream out = http.getOutputStream()) {
            out.write(body.toString().getBytes(StandardCharsets.UTF_8));
        }
        try (InputStream in = http.getInputStream()) {
            // The \A delimiter makes next return the whole body as one string.
            JsonObject reply = JsonParser.parseString(new Scanner(in, "UTF-8").useDelimiter("\\A").next()).getAsJsonObject();
            assertTrue(path + ": " + reply, reply.get("flag").getAsInt() == 1);
            return reply;
        }
    }
}
