/*
 * Wraps a PopupWindow that is built only through PopupWindowBuilder, which collects the view,
 * size, dimming and dismiss listener and copies them into the window on create. When dimming is
 * on, showAsDropDown lowers the alpha of the host Activity's window, and any dismissal sets it
 * back to 1 before the caller's own listener runs.
 */
package com.torvatro.cobank.popuwindow;

import android.app.Activity;
import android.content.Context;
import android.graphics.drawable.ColorDrawable;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.PopupWindow;

/**
 * 自定义弹窗: a PopupWindow built from a view, which can dim the screen behind it while it shows.
 */
public class CustomPopWindow {

    private final Context context;
    private final PopupWindow popupWindow;
    private boolean backgroundDark;
    /**
     * Alpha applied to the Activity window while shown: 0.7 keeps 70% opacity.
     */
    private float bgDarkAlpha = 0.7f;
    private PopupWindow.OnDismissListener onDismissListener;

    private CustomPopWindow(Context context, View view, int width, int height) {
        this.context = context;
        // The last argument makes the popup focusable, so it takes key events and the back key
        // closes it.
        popupWindow = new PopupWindow(view, width, height, true);
        popupWindow.setOutsideTouchable(true);
        // A fully transparent background is set so outside touches reach the popup and dismiss it,
        // without drawing anything behind the content.
        popupWindow.setBackgroundDrawable(new ColorDrawable(0x00000000));
        popupWindow.setOnDismissListener(() -> {
            // Restores full opacity on every dismissal, whether or not dimming was applied when
            // shown.
            dim(1f);
            if (onDismissListener != null) {
                onDismissListener.onDismiss();
            }
        });
    }

    public CustomPopWindow showAsDropDown(View anchor, int xOff, int yOff) {
        if (backgroundDark) {
            dim(bgDarkAlpha);
        }
        popupWindow.showAsDropDown(anchor, xOff, yOff);
        return this;
    }

    public void dissmiss() {
        popupWindow.dismiss();
    }

    /**
     * Only an Activity has a window to change; with any other Context the call does nothing, so
     * dimming silently has no effect.
     */
    private void dim(float alpha) {
        if (context instanceof Activity) {
            Window window = ((Activity) context).getWindow();
            WindowManager.LayoutParams params = window.getAttributes();
            params.alpha = alpha;
            window.setAttributes(params);
        }
    }

    /** 构建弹窗 */
    public static class PopupWindowBuilder {

        private final Context context;
        private View view;
        private int width = ViewGroup.LayoutParams.WRAP_CONTENT;
        private int height = ViewGroup.LayoutParams.WRAP_CONTENT;
        private boolean backgroundDark;
        private float bgDarkAlpha = 0.7f;
        private PopupWindow.OnDismissListener onDismissListener;

        public PopupWindowBuilder(Context context) {
            this.context = context;
        }

        public PopupWindowBuilder setView(View view) {
            this.view = view;
            return this;
        }

        public PopupWindowBuilder size(int width, int height) {
            this.width = width;
            this.height = height;
            return this;
        }

        public PopupWindowBuilder enableBackgroundDark(boolean dark) {
            this.backgroundDark = dark;
            return this;
        }

        public PopupWindowBuilder setBgDarkAlpha(float alpha) {
            this.bgDarkAlpha = alpha;
            return this;
        }

        public PopupWindowBuilder setOnDissmissListener(PopupWindow.OnDismissListener listener) {
            this.onDismissListener = listener;
            return this;
        }

        /**
         * Settings are copied at this point, so changes to the builder after create don't reach
         * the returned window.
         */
        public CustomPopWindow create() {
            CustomPopWindow window = new CustomPopWindow(context, view, width, height);
            window.backgroundDark = backgroundDark;
            window.bgDarkAlpha = bgDarkAlpha;
            window.onDismissListener = onDismissListener;
            return window;
        }
    }
}
