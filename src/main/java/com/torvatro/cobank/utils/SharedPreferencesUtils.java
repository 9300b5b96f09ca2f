/*
 * Reads and writes one private preferences file named "cobank" on the app context. saveSp picks
 * the typed put from the value's runtime class and stores any other object as its toString text;
 * getSp picks the typed get from the default's class, and any other default is cast to String. The
 * int and string helpers go through the same paths.
 */
package com.torvatro.cobank.utils;

import android.content.Context;
import android.content.SharedPreferences;

import com.torvatro.cobank.app.App;

/**
 * The app's one preferences file. getSp and saveSp take the value's type from the default or the
 * value handed in.
 */
public class SharedPreferencesUtils {

    private static final String FILE_NAME = "cobank";

    private static SharedPreferences sp() {
        return App.getAppContext().getSharedPreferences(FILE_NAME, Context.MODE_PRIVATE);
    }

    public static void saveSp(String key, Object value) {
        SharedPreferences.Editor editor = sp().edit();
        if (value instanceof Integer) {
            editor.putInt(key, (Integer) value);
        } else if (value instanceof Boolean) {
            editor.putBoolean(key, (Boolean) value);
        } else if (value instanceof Long) {
            editor.putLong(key, (Long) value);
        } else if (value instanceof Float) {
            editor.putFloat(key, (Float) value);
        } else {
            // A null value stores null, which SharedPreferences treats as removing the key.
            editor.putString(key, value == null ? null : value.toString());
        }
        // apply updates memory at once and writes to disk in the background, so a read right after
        // already sees the new value.
        editor.apply();
    }

    public static Object getSp(String key, Object defaultValue) {
        if (defaultValue instanceof Integer) {
            return sp().getInt(key, (Integer) defaultValue);
        } else if (defaultValue instanceof Boolean) {
            return sp().getBoolean(key, (Boolean) defaultValue);
        } else if (defaultValue instanceof Long) {
            return sp().getLong(key, (Long) defaultValue);
        } else if (defaultValue instanceof Float) {
            return sp().getFloat(key, (Float) defaultValue);
        }
        return sp().getString(key, (String) defaultValue);
    }

    public static int getInt(String key, int defaultValue) {
        return sp().getInt(key, defaultValue);
    }

    public static void putInt(String key, int value) {
        saveSp(key, value);
    }

    public static String getString(String key, String defaultValue) {
        return sp().getString(key, defaultValue);
    }

    public static void putString(String key, String value) {
        saveSp(key, value);
    }
}
