/*
 * Builds its content in code: a vertical, centred box, padded 48 pixels on each side, with a
 * spinner above a text label.
 */
package com.torvatro.cobank.utils;

import android.app.Dialog;
import android.content.Context;
import android.view.Gravity;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

/**
 * A modal spinner with a line of text under it.
 */
public class LoadingDialog extends Dialog {

    public LoadingDialog(Context context, String text) {
        super(context);
        LinearLayout box = new LinearLayout(context);
        box.setOrientation(LinearLayout.VERTICAL);
        box.setGravity(Gravity.CENTER);
        box.setPadding(48, 48, 48, 48);
        box.addView(new ProgressBar(context));
        TextView label = new TextView(context);
        label.setText(text);
        box.addView(label);
        setContentView(box);
        // The back key cannot dismiss it, so it stays until code calls dismiss.
        setCancelable(false);
    }
}
