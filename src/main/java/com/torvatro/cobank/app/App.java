package com.torvatro.cobank.app;

import android.app.Application;
import android.content.Context;
import android.text.TextUtils;

import com.torvatro.cobank.db.GreenDaoManager;
import com.torvatro.cobank.utils.SharedPreferencesUtils;

import java.util.UUID;

/**
 * The application: keeps the context that the utils and the JS bridges use, and gives the device
 * the UUID that login sends.
 */
public class App extends Application {

    private static Context appContext;

    public static Context getAppContext() {
        return appContext;
    }

    @Override
    public void onCreate() {
        super.onCreate();
        appContext = getApplicationContext();
        GreenDaoManager.getInstance().init(this);
        if (TextUtils.isEmpty((String) SharedPreferencesUtils.getSp("UUID", ""))) {
            SharedPreferencesUtils.saveSp("UUID", UUID.randomUUID().toString());
        }
    }
}
