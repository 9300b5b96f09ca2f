package com.torvatro.cobank.utils;

import android.content.Context;
import android.content.pm.PackageManager;

/**
 * 手机与应用信息
 */
public class PhoneUtil {

    /** The app's version name from the manifest, or "" when it cannot be read. */
    public static String getVersionName(Context context) {
        try {
            return context.getPackageManager().getPackageInfo(context.getPackageName(), 0).versionName;
        } catch (PackageManager.NameNotFoundException e) {
            return "";
        }
    }
}
