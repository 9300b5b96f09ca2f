/*
 * Keeps one static progress dialog with the loading text that the back key cannot close; each show
 * first dismisses and forgets the previous dialog, then skips building a new one for a null or
 * finishing activity.
 */
package com.torvatro.cobank.utils;

import android.app.Activity;
import android.app.ProgressDialog;

import com.torvatro.cobank.R;

/**
 * The round progress dialog shown while a request runs; one per activity at a time.
 */
public class CProgressDialogUtils {

    private static ProgressDialog dialog;

    public static void showProgressDialog(Activity activity) {
        // Runs before the activity check, so even a call with a finishing activity clears the old
        // dialog.
        cancelProgressDialog(activity);
        if (activity == null || activity.isFinishing()) {
            return;
        }
        dialog = new ProgressDialog(activity);
        dialog.setMessage(activity.getString(R.string.loading));
        dialog.setCancelable(false);
        dialog.show();
    }

    public static void cancelProgressDialog(Activity activity) {
        if (dialog != null && dialog.isShowing()) {
            dialog.dismiss();
        }
        dialog = null;
    }
}
