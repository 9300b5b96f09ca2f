/*
 * One static horizontal progress dialog with a maximum of 100, so setProgress takes a percent; a
 * new show replaces any open one, and setProgress after cancel or before any show does nothing.
 */
package com.torvatro.cobank.utils;

import android.app.Activity;
import android.app.ProgressDialog;

/**
 * The horizontal progress dialog of a download, in percent.
 */
public class HProgressDialogUtils {

    private static ProgressDialog dialog;

    public static void showHorizontalProgressDialog(Activity activity, String title, boolean cancelable) {
        cancel();
        if (activity == null || activity.isFinishing()) {
            return;
        }
        dialog = new ProgressDialog(activity);
        dialog.setProgressStyle(ProgressDialog.STYLE_HORIZONTAL);
        dialog.setTitle(title);
        dialog.setMax(100);
        dialog.setCancelable(cancelable);
        // Touches outside never close it, even when cancelable is true; then only the back key
        // does.
        dialog.setCanceledOnTouchOutside(false);
        dialog.show();
    }

    public static void setProgress(int percent) {
        if (dialog != null) {
            dialog.setProgress(percent);
        }
    }

    public static void cancel() {
        if (dialog != null && dialog.isShowing()) {
            dialog.dismiss();
        }
        dialog = null;
    }
}
