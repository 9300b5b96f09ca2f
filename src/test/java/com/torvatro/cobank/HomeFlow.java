package com.torvatro.cobank;

import android.support.v4.app.Fragment;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.torvatro.cobank.utils.MD5Util;
import com.torvatro.cobank.utils.SharedPreferencesUtils;
import com.torvatro.stub.StubServer;

import org.robolectric.Robolectric;

/** Helpers of the home area's tests: a user logged in with a PIN, funds, the main screen's tabs. */
public final class HomeFlow {

    public static final String PIN = "246810";

    private HomeFlow() {
    }

    /** Registers a new user through the server, sets the PIN and keeps the token as the app does. */
    public static String login() throws Exception {
        String phone = Flow.newPhone();
        String codeId = Flow.get(api("user/code?type=1&user_id=" + phone)).getAsJsonObject("data").get("code_id").getAsString();
        String token = Flow.get(api("user/login?type=1&user_id=" + phone + "&code_id=" + codeId + "&code=" + Flow.sms(phone)))
                .getAsJsonObject("data").get("token").getAsString();
        Flow.get(api("user/txpwd?u_token=" + token + "&pwd=" + MD5Util.encode("CHANGEME", MD5Util.md5(PIN))));
        SharedPreferencesUtils.saveSp("TOKEN", token);
        return token;
    }

    /** Funds the user's coin through the stand-in's admin call. */
    public static void credit(String token, int coin, String value) throws Exception {
        Flow.get("http://" + StubServer.HOST + ":" + StubServer.API + "/admin/credit?u_token=" + token + "&coin=" + coin + "&value=" + value);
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

    /** Taps a list's row once the list shows it. */
    public static void tapRow(RecyclerView list, int position) {
        Flow.until(() -> list.findViewHolderForAdapterPosition(position) != null);
        View row = list.findViewHolderForAdapterPosition(position).itemView;
        row.performClick();
    }

    static String api(String path) {
        return "http://" + StubServer.HOST + ":" + StubServer.API + "/api/v2/" + path;
    }
}
