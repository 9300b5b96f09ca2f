package com.torvatro.cobank.utils;

import android.content.Context;
import android.os.CountDownTimer;
import android.widget.TextView;

/**
 * Counts a code button down: while it runs the button is disabled and shows the seconds left; at
 * the end it shows its label again and is enabled.
 */
public class CountDownButtonHelper {

    private final TextView button;
    private final String label;
    private final CountDownTimer timer;

    public CountDownButtonHelper(Context context, TextView button, String label, int max, int interval, int step) {
        this.button = button;
        this.label = label;
        this.timer = new CountDownTimer(max * 1000L, interval * 1000L) {
            @Override
            public void onTick(long millisUntilFinished) {
                button.setText(((millisUntilFinished + 999) / 1000) + "s");
            }

            @Override
            public void onFinish() {
                button.setEnabled(true);
                button.setText(label);
            }
        };
    }

    public void start() {
        button.setEnabled(false);
        timer.start();
    }
}
