package com.torvatro.cobank.utils;

import android.os.Handler;
import android.os.Looper;
import android.view.Gravity;
import android.widget.Toast;

import com.torvatro.cobank.app.App;

/**
 * Toasts on the app context. The int of show is the time asked for in ms: under two seconds is a
 * short toast, longer a long one. A toast asked for on a worker thread is shown from the main
 * thread.
 */
public class ToastUtil {

    public static void show(CharSequence text, int millis) {
        onMain(() -> Toast.makeText(App.getAppContext(), text, millis < 2000 ? Toast.LENGTH_SHORT : Toast.LENGTH_LONG).show());
    }

    public static void shows(CharSequence text, int millis) {
        show(text, millis);
    }

    public static void showShort(CharSequence text) {
        onMain(() -> Toast.makeText(App.getAppContext(), text, Toast.LENGTH_SHORT).show());
    }

    public static void showLong(int resId) {
        onMain(() -> Toast.makeText(App.getAppContext(), resId, Toast.LENGTH_LONG).show());
    }

    public static void showCenterShort(CharSequence text) {
        onMain(() -> {
            Toast toast = Toast.makeText(App.getAppContext(), text, Toast.LENGTH_SHORT);
            toast.setGravity(Gravity.CENTER, 0, 0);
            toast.show();
        });
    }

    private static void onMain(Runnable show) {
        if (Looper.myLooper() == Looper.getMainLooper()) {
            show.run();
        } else {
            new Handler(Looper.getMainLooper()).post(show);
        }
    }
}
