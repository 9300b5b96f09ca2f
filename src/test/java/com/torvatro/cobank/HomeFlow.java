package com.torvatro.cobank;

import android.support.v4.app.Fragment;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;

import com.mock.alipay.PasswordKeypad;
import com.torvatro.cobank.utils.MD5Util;
import com.torvatro.stub.StubServer;

import org.robolectric.Robolectric;

/** Helpers of the home area's tests: a user logged in with a PIN, funds, the main screen's tabs. */
public final class HomeFlow {

    public static final String PIN = "246810";

    private HomeFlow() {
    }

    /** Signs a new user up through the server, sets the PIN and logs the app in. */
    public static String login() throws Exception {
        Flow.signUp();
        String token = Flow.pref("TOKEN");
        Flow.get(api("user/txpwd?u_token=" + token + "&pwd=" + MD5Util.encode("CHANGEME", MD5Util.md5(PIN))));
        return token;
    }

    /** Funds the user's coin through the stand-in's admin call. */
    public static void credit(String token, int coin, String value) throws Exception {
        Flow.get("https://" + StubServer.HOST + ":" + StubServer.API + "/admin/credit?u_token=" + token + "&coin=" + coin + "&value=" + value);
    }

    /** The offer wall's report of one offer the user completed today. */
    public static void offerDone(String token) throws Exception {
        Flow.get("https://" + StubServer.HOST + ":" + StubServer.API + "/admin/offer?u_token=" + token);
    }

    /** The user's balance of a coin, as the server keeps it. */
    public static String balance(String token, int coin) throws Exception {
        return Flow.get(api("asset/token/info?u_token=" + token + "&token=" + coin)).getAsJsonObject("data").get("balance").getAsString();
    }

    public static MainActivity main() {
        return Robolectric.buildActivity(MainActivity.class).setup().get();
    }

    /** The main screen's tab of that class. */
    public static <T extends Fragment> T tab(MainActivity main, Class<T> type) {
        for (Fragment fragment : main.getSupportFragmentManager().getFragments()) {
            if (type.isInstance(fragment)) {
                return type.cast(fragment);
            }
        }
        throw new AssertionError("no tab " + type.getSimpleName());
    }

    /** Types the PIN on the keypad's digit buttons once the keypad shows. */
    public static void pin(PasswordKeypad keypad, String pin) {
        Flow.until(() -> keypad.getView() != null);
        for (char digit : pin.toCharArray()) {
            click(keypad.getView(), String.valueOf(digit));
        }
    }

    private static boolean click(View view, String text) {
        if (view instanceof Button && text.equals(((Button) view).getText().toString())) {
            return view.performClick();
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                if (click(((ViewGroup) view).getChildAt(i), text)) {
                    return true;
                }
            }
        }
        return false;
    }

    static String api(String path) {
        return "https://" + StubServer.HOST + ":" + StubServer.API + "/api/v2/" + path;
    }
}
