package com.torvatro.cobank.utils;

import android.app.Activity;
import android.view.WindowManager;

/**
 * 动画与窗口效果
 */
public class AnimationUtils {

    /** Dims the activity's window behind a popup: 1 is clear, lower is darker. */
    public static void darkenBackground(Activity activity, float alpha) {
        WindowManager.LayoutParams lp = activity.getWindow().getAttributes();
        lp.alpha = alpha;
        activity.getWindow().addFlags(WindowManager.LayoutParams.FLAG_DIM_BEHIND);
        activity.getWindow().setAttributes(lp);
    }
}
