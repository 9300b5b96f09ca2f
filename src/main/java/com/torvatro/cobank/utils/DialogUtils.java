package com.torvatro.cobank.utils;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;

/**
 * Shows one dialog at a time from a layout and a style; the caller wires the layout's views in
 * its listener.
 */
public class DialogUtils {

    public interface OnDialogListener {
        void initListener(View contentView, DialogUtils utils);
    }

    private static final DialogUtils INSTANCE = new DialogUtils();
    private Dialog dialog;

    public static DialogUtils getInstance() {
        return INSTANCE;
    }

    public void showSimpleDialog(Context activity, int layoutId, int styleId, OnDialogListener listener) {
        close();
        // Inflated against a parent so that the layout keeps its own size in the dialog.
        View contentView = LayoutInflater.from(activity).inflate(layoutId, new FrameLayout(activity), false);
        Dialog created = new Dialog(activity, styleId);
        created.setContentView(contentView, contentView.getLayoutParams());
        dialog = created;
        listener.initListener(contentView, this);
        // A listener may close the dialog at once; then it is not shown.
        if (dialog == created) {
            created.show();
        }
    }

    /** The version dialog: shown like the simple one, and it cannot be dismissed outside its box. */
    public void showTimeDialog(Activity activity, int layoutId, int styleId, OnDialogListener listener) {
        showSimpleDialog(activity, layoutId, styleId, listener);
        if (dialog != null) {
            dialog.setCanceledOnTouchOutside(false);
        }
    }

    public void setCancelable(boolean cancelable) {
        if (dialog != null) {
            dialog.setCancelable(cancelable);
        }
    }

    public void close() {
        if (dialog != null && dialog.isShowing()) {
            dialog.dismiss();
        }
        dialog = null;
    }
}
