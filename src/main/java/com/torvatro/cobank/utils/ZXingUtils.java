/*
 * Puts the text on the system clipboard as plain text labelled "address", then shows a short toast
 * saying it was copied.
 */
package com.torvatro.cobank.utils;

import android.app.Activity;
import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;

import com.torvatro.cobank.R;

/**
 * Copies an address or code to the clipboard and says so.
 */
public class ZXingUtils {

    public static void copyAddress(Activity activity, String text) {
        ClipboardManager clipboard = (ClipboardManager) activity.getSystemService(Context.CLIPBOARD_SERVICE);
        // The new clip replaces whatever the clipboard held before.
        clipboard.setPrimaryClip(ClipData.newPlainText("address", text));
        ToastUtil.show(activity.getText(R.string.copy_success), 200);
    }
}
