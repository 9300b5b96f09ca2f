package com.torvatro.cobank;

import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.fail;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Handler;
import android.os.Looper;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.torvatro.cobank.api.RestApi;
import com.torvatro.cobank.utils.SharedPreferencesUtils;
import com.torvatro.cobank.utils.UiUtils;
import com.torvatro.stub.StubServer;

import okhttp3.OkHttpClient;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import java.io.InputStream;
import java.lang.reflect.Field;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.time.Duration;
import java.util.Scanner;
import java.util.function.BooleanSupplier;

/** Drives the app as a user would, against the server stand-in. */
public final class Flow {

    private Flow() {
    }

    public static void server() throws Exception {
        StubServer.start();
    }

    /**
     * Lets the server calls of a test that ends finish and drops the callbacks they posted to the
     * main looper, which would otherwise run in a later test against screens that are gone.
     */
    static void endServerCalls() throws Exception {
        Field mainThread = RestApi.class.getDeclaredField("mainThread");
        mainThread.setAccessible(true);
        awaitCalls();
        ((Handler) mainThread.get(RestApi.getInstance())).removeCallbacksAndMessages(null);
    }

    /** Lets every server call under way end, then runs the callbacks they posted. */
    public static void settle() throws Exception {
        awaitCalls();
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** The one OkHttp client behind the app's calls. */
    public static OkHttpClient client() throws Exception {
        Field client = RestApi.class.getDeclaredField("client");
        client.setAccessible(true);
        return (OkHttpClient) client.get(RestApi.getInstance());
    }

    private static void awaitCalls() throws Exception {
        OkHttpClient http = client();
        long end = System.currentTimeMillis() + 10000;
        while (http.dispatcher().runningCallsCount() > 0 && System.currentTimeMillis() < end) {
            Thread.sleep(10);
        }
    }

    /**
     * Runs the main looper, its clock going on with real time, until the condition holds; the
     * server answers on its own threads.
     */
    public static void until(BooleanSupplier condition) {
        long end = System.currentTimeMillis() + 15000;
        while (System.currentTimeMillis() < end) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(20));
            if (condition.getAsBoolean()) {
                return;
            }
            try {
                Thread.sleep(20);
            } catch (InterruptedException e) {
                Thread.currentThread().interrupt();
            }
        }
        fail("timed out waiting");
    }

    /** Waits for the next screen the app starts, which must be of that class, and gives its intent. */
    public static Intent started(Class<?> type) {
        Intent[] started = new Intent[1];
        until(() -> (started[0] = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity()) != null);
        if (!type.getName().equals(started[0].getComponent().getClassName())) {
            fail("opened " + started[0].getComponent().getClassName() + ", not " + type.getName());
        }
        return started[0];
    }

    /** Waits for the next screen the app starts and brings it up from that intent. */
    public static <T extends Activity> T next(Class<T> type) {
        return Robolectric.buildActivity(type, started(type)).setup().get();
    }

    /**
     * Forgets the last tap of UiUtils' double-tap guard: it outlives a test, while the clock
     * starts again in each one.
     */
    public static void freshTaps() throws Exception {
        Field last = UiUtils.class.getDeclaredField("lastClickTime");
        last.setAccessible(true);
        last.setLong(null, Long.MIN_VALUE / 2);
    }

    /** A list's row once the list has it, laid out at a phone's size. */
    public static View row(RecyclerView list, int position) {
        until(() -> list.getAdapter() != null && list.getAdapter().getItemCount() > position);
        list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 1080, 1920);
        return list.findViewHolderForAdapterPosition(position).itemView;
    }

    /** Taps a list's row once the list shows it. */
    public static void tapRow(RecyclerView list, int position) {
        until(() -> list.findViewHolderForAdapterPosition(position) != null);
        list.findViewHolderForAdapterPosition(position).itemView.performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** Focuses the field, as a tap would (Robolectric keeps the activity's focus apart), and types. */
    public static void type(Activity activity, int id, String text) {
        TextView field = activity.findViewById(id);
        field.requestFocus();
        shadowOf(activity).setCurrentFocus(field);
        field.setText(text);
    }

    public static void click(Activity activity, int id) {
        View view = activity.findViewById(id);
        assertNotNull(view);
        view.performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }

    public static String toast() {
        return ShadowToast.getTextOfLatestToast();
    }

    public static String pref(String key) {
        return (String) SharedPreferencesUtils.getSp(key, "");
    }

    /** What the SMS gateway last sent to the phone. */
    public static String sms(String phone) throws Exception {
        return get("https://" + StubServer.HOST + ":" + StubServer.API + "/admin/sms?phone=" + phone).get("data").getAsString();
    }

    /** Has the server answer the next request on that path with an HTTP error status. */
    public static void failNext(String path, int status) throws Exception {
        get("https://" + StubServer.HOST + ":" + StubServer.API + "/admin/status?path=" + path + "&status=" + status);
    }

    /** Signs a new user up through the server, as the login screen does, and logs the app in. */
    public static String signUp() throws Exception {
        String phone = newPhone();
        String api = "https://" + StubServer.HOST + ":" + StubServer.API + "/api/v2/";
        String codeId = get(api + "user/code?type=2&user_id=" + phone).getAsJsonObject("data").get("code_id").getAsString();
        String token = get(api + "user/login?type=2&user_id=" + phone + "&code_id=" + codeId + "&code=" + sms(phone))
                .getAsJsonObject("data").get("token").getAsString();
        SharedPreferencesUtils.saveSp("TOKEN", token);
        SharedPreferencesUtils.saveSp("PHONE", phone);
        return phone;
    }

    static JsonObject get(String url) throws Exception {
        try (InputStream in = new URL(url).openStream()) {
            return JsonParser.parseString(new Scanner(in, StandardCharsets.UTF_8.name()).useDelimiter("\\A").next()).getAsJsonObject();
        }
    }

    /** A phone number no other test uses. */
    public static String newPhone() {
        return "139" + String.format("%08d", (System.nanoTime() / 1000) % 100_000_000);
    }
}
