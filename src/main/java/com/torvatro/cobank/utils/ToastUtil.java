package com.torvatro.cobank.utils;

import android.view.Gravity;
import android.widget.Toast;

import com.torvatro.cobank.app.App;

/**
 * Toasts on the app context. The int of show is the time asked for in ms: under two seconds is a
 * short toast, longer a long one.
 */
public class ToastUtil {

    public static void show(CharSequence text, int millis) {
        Toast.makeText(App.getAppContext(), text, millis < 2000 ? Toast.LENGTH_SHORT : Toast.LENGTH_LONG).show();
    }

    public static void shows(CharSequence text, int millis) {
        show(text, millis);
    }

    public static void showShort(CharSequence text) {
        Toast.makeText(App.getAppContext(), text, Toast.LENGTH_SHORT).show();
    }

    public static void showLong(int resId) {
        Toast.makeText(App.getAppContext(), resId, Toast.LENGTH_LONG).show();
    }

    public static void showCenterShort(CharSequence text) {
        Toast toast = Toast.makeText(App.getAppContext(), text, Toast.LENGTH_SHORT);
        toast.setGravity(Gravity.CENTER, 0, 0);
        toast.show();
    }
}
