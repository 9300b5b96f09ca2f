/*
 * Passes tag and message straight to android.util.Log at error or info level.
 */
package com.torvatro.cobank.utils;

import android.util.Log;

/**
 * Logcat with the tag first.
 */
public class LogUtil {

    public static void e(String tag, String msg) {
        Log.e(tag, msg);
    }

    public static void i(String tag, String msg) {
        Log.i(tag, msg);
    }
}
