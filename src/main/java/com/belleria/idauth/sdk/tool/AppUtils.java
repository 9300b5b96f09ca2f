/*
 * Static wrappers over system services and app info that the SDK needs: network state, the target
 * SDK level, the speakerphone switch and the package name. Each method reads them through the
 * Context it is given.
 */
package com.belleria.idauth.sdk.tool;

import android.content.Context;
import android.media.AudioManager;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;

/**
 * SDK 用到的系统信息与扬声器开关。System look-ups and the speaker switch used by the SDK.
 */
public class AppUtils {

    public static boolean isNetworkConnected(Context context) {
        ConnectivityManager manager = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        // getSystemService can return null. A missing manager and having no active network both
        // count as not connected.
        NetworkInfo info = manager == null ? null : manager.getActiveNetworkInfo();
        return info != null && info.isConnected();
    }

    public static int getTargetSdkVersion(Context context) {
        // This is the targetSdkVersion from the app's own manifest, not the API level of the
        // device it runs on.
        return context.getApplicationInfo().targetSdkVersion;
    }

    /** 打开扬声器，语音提示外放 */
    public static void openSpeaker(Context context) {
        AudioManager audioManager = (AudioManager) context.getSystemService(Context.AUDIO_SERVICE);
        // Without an AudioManager the call does nothing. Otherwise speakerphone routing stays on
        // until closeSpeaker turns it off.
        if (audioManager != null) {
            audioManager.setSpeakerphoneOn(true);
        }
    }

    public static void closeSpeaker(Context context) {
        AudioManager audioManager = (AudioManager) context.getSystemService(Context.AUDIO_SERVICE);
        if (audioManager != null) {
            audioManager.setSpeakerphoneOn(false);
        }
    }

    public static String getPackageName(Context context) {
        return context.getPackageName();
    }
}
