/*
 * Stand-in for the PasswordKeypad library (no registry serves it): a bottom dialog with a digit
 * pad. When the set count of digits is typed it hands them to the callback; the screen then says
 * whether the password was right (the keypad closes) or wrong (the digits are cleared).
 */
package com.mock.alipay;

import android.app.Dialog;
import android.content.DialogInterface;
import android.graphics.Color;
import android.os.Bundle;
import android.support.v4.app.DialogFragment;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

public class PasswordKeypad extends DialogFragment {

    private static final String[] KEYS = {"1", "2", "3", "4", "5", "6", "7", "8", "9", "?", "0", "<"};
    private int passwordCount = 6;
    private Callback callback;
    private final StringBuilder input = new StringBuilder();
    private TextView dots;

    public void setPasswordCount(int count) {
        this.passwordCount = count;
    }

    public void setCallback(Callback callback) {
        this.callback = callback;
    }

    /** The screen's verdict on the typed password. */
    public void setPasswordState(boolean correct) {
        if (correct) {
            if (callback != null) {
                callback.onPasswordCorrectly();
            }
            if (isAdded()) {
                dismissAllowingStateLoss();
            }
        } else {
            input.setLength(0);
            showDots();
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        input.setLength(0);
        LinearLayout pad = new LinearLayout(getContext());
        pad.setOrientation(LinearLayout.VERTICAL);
        pad.setBackgroundColor(Color.WHITE);
        dots = new TextView(getContext());
        dots.setGravity(Gravity.CENTER);
        dots.setTextSize(24);
        dots.setPadding(0, 24, 0, 24);
        pad.addView(dots);
        showDots();
        for (int row = 0; row < 4; row++) {
            LinearLayout line = new LinearLayout(getContext());
            for (int col = 0; col < 3; col++) {
                String key = KEYS[row * 3 + col];
                Button button = new Button(getContext());
                button.setText(key);
                button.setOnClickListener(v -> press(key));
                line.addView(button, new LinearLayout.LayoutParams(0, ViewGroup.LayoutParams.WRAP_CONTENT, 1));
            }
            pad.addView(line);
        }
        return pad;
    }

    @Override
    public void onStart() {
        super.onStart();
        Dialog dialog = getDialog();
        if (dialog != null && dialog.getWindow() != null) {
            dialog.getWindow().setGravity(Gravity.BOTTOM);
        }
    }

    private void press(String key) {
        if ("?".equals(key)) {
            if (callback != null) {
                callback.onForgetPassword();
            }
        } else if ("<".equals(key)) {
            if (input.length() > 0) {
                input.setLength(input.length() - 1);
            }
        } else if (input.length() < passwordCount) {
            input.append(key);
            if (input.length() == passwordCount && callback != null) {
                callback.onInputCompleted(input.toString());
            }
        }
        showDots();
    }

    private void showDots() {
        if (dots != null) {
            StringBuilder shown = new StringBuilder();
            for (int i = 0; i < passwordCount; i++) {
                shown.append(i < input.length() ? '●' : '○');
            }
            dots.setText(shown);
        }
    }

    @Override
    public void onCancel(DialogInterface dialog) {
        super.onCancel(dialog);
        if (callback != null) {
            callback.onCancel();
        }
    }
}
