package com.torvatro.cobank.utils;

import android.os.SystemClock;

import com.torvatro.cobank.app.App;

/**
 * Resource lookups on the app context, and the guard against double taps.
 */
public class UiUtils {

    private static final long MIN_CLICK_INTERVAL = 1000;
    private static long lastClickTime = -MIN_CLICK_INTERVAL;

    /** True when the tap may act: the last accepted one was at least a second ago. */
    public static boolean isFastClick() {
        long now = SystemClock.elapsedRealtime();
        if (now - lastClickTime >= MIN_CLICK_INTERVAL) {
            lastClickTime = now;
            return true;
        }
        return false;
    }

    public static String getText(int resId) {
        return App.getAppContext().getString(resId);
    }

    public static String[] getStringArray(int resId) {
        return App.getAppContext().getResources().getStringArray(resId);
    }

    /** The text between the first {@code from} and the next {@code to}; "" when either is missing. */
    public static String subString(String text, String from, String to) {
        int start = text.indexOf(from);
        int end = start < 0 ? -1 : text.indexOf(to, start + from.length());
        return end < 0 ? "" : text.substring(start + from.length(), end);
    }
}
