package com.torvatro.cobank.utils;

import android.app.Activity;
import android.view.WindowManager;

/**
 * Window effects of the popups.
 */
public class AnimationUtils {

    /** Dims the activity behind a popup to the given alpha; 1f brings it back. */
    public static void darkenBackground(Activity activity, float alpha) {
        WindowManager.LayoutParams params = activity.getWindow().getAttributes();
        params.alpha = alpha;
        activity.getWindow().addFlags(WindowManager.LayoutParams.FLAG_DIM_BEHIND);
        activity.getWindow().setAttributes(params);
    }
}
