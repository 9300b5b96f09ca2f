/*
 * Stand-in for OkGo's HttpUtils (no registry serves OkGo 3): the one helper the app calls, which
 * runs a task on the main thread after what is queued there.
 */
package com.lzy.okgo.utils;

import android.os.Handler;
import android.os.Looper;

public class HttpUtils {

    private static final Handler MAIN = new Handler(Looper.getMainLooper());

    public static void runOnUiThread(Runnable runnable) {
        MAIN.post(runnable);
    }
}
