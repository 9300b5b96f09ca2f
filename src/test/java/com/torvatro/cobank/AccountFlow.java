package com.torvatro.cobank;

import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.torvatro.cobank.ui.MyActivity;
import com.torvatro.cobank.utils.MD5Util;
import com.torvatro.stub.StubServer;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;

import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.net.URLEncoder;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.List;
import java.util.Scanner;

/** The account tests' start: a user logged in through the server, as the login screen leaves it. */
public final class AccountFlow {

    private AccountFlow() {
    }

    /** Logs a new user in by SMS code, sets the PIN when one is given and saves TOKEN; returns the phone. */
    public static String login(String pin) throws Exception {
        Flow.server();
        String phone = Flow.signUp();
        if (pin != null) {
            post("user/txpwd", "u_token=" + Flow.pref("TOKEN") + "&pwd=" + pin(pin));
        }
        return phone;
    }

    /** MyActivity with its "info" extra, as the user tab and the settings start it. */
    public static MyActivity my(int info) {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), MyActivity.class).putExtra("info", info);
        return Robolectric.buildActivity(MyActivity.class, intent).setup().get();
    }

    /** An operator's or another user's step on the server: /admin/NAME with the given query. */
    public static JsonObject admin(String name, String query) throws Exception {
        return Flow.get("https://" + StubServer.HOST + ":" + StubServer.API + "/admin/" + name + "?" + query);
    }

    /** The logged-in user's record as getinfos returns it. */
    public static JsonObject info() {
        try {
            return post("user/infos", "u_token=" + Flow.pref("TOKEN")).getAsJsonObject("data");
        } catch (Exception e) {
            throw new IllegalStateException(e);
        }
    }

    /** The PIN as the app sends it. */
    public static String pin(String pin) throws Exception {
        return enc(MD5Util.encode("CHANGEME", MD5Util.md5(pin)));
    }

    public static JsonObject post(String path, String form) throws Exception {
        HttpURLConnection http = (HttpURLConnection) new URL("https://" + StubServer.HOST + ":" + StubServer.API + "/api/v2/" + path).openConnection();
        http.setDoOutput(true);
        http.setRequestProperty("Content-Type", "application/x-www-form-urlencoded");
        try (OutputStream out = http.getOutputStream()) {
            out.write(form.getBytes(StandardCharsets.UTF_8));
        }
        return JsonParser.parseString(new Scanner(http.getInputStream(), "UTF-8").useDelimiter("\\A").next()).getAsJsonObject();
    }

    public static String enc(String text) throws Exception {
        return URLEncoder.encode(text, "UTF-8");
    }

    /** The views of a type under root, in layout order. */
    public static <T extends View> List<T> views(View root, Class<T> type) {
        List<T> found = new ArrayList<>();
        if (type.isInstance(root)) {
            found.add(type.cast(root));
        }
        if (root instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) root).getChildCount(); i++) {
                found.addAll(views(((ViewGroup) root).getChildAt(i), type));
            }
        }
        return found;
    }

    /** The text view under root that shows text. */
    public static TextView text(View root, CharSequence text) {
        for (TextView view : views(root, TextView.class)) {
            if (text.toString().equals(view.getText().toString())) {
                return view;
            }
        }
        throw new AssertionError("no view shows " + text);
    }
}
