/*
 * Checks whether a package is installed by asking the package manager for its info, and starts
 * that package's launcher activity when it has one.
 */
package com.torvatro.cobank.utils;

import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;

/**
 * Tells whether an app is installed by its package name, and opens it at its launcher screen.
 */
public class CheckPageInfo {

    public static boolean checkPackInfo(Context context, String packageName) {
        if (packageName == null || packageName.isEmpty()) {
            return false;
        }
        try {
            // Flags 0 asks for no extra details, since only success matters here; an unknown name
            // throws NameNotFoundException, read as not installed.
            context.getPackageManager().getPackageInfo(packageName, 0);
            return true;
        } catch (PackageManager.NameNotFoundException e) {
            return false;
        }
    }

    public static void openPackage(Context context, String packageName) {
        Intent intent = context.getPackageManager().getLaunchIntentForPackage(packageName);
        if (intent != null) {
            // A context that is not an activity may only start an activity in a new task.
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            context.startActivity(intent);
        }
    }
}
