/*
 * Stand-in for PickerView's TimePickerView (com.bigkoo.pickerview; no registry serves it): a
 * bottom dialog with a year, a month and a day wheel between a cancel and a submit button; submit
 * hands the chosen date to the listener.
 */
package com.bigkoo.pickerview;

import android.app.Dialog;
import android.content.Context;
import android.graphics.Color;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.NumberPicker;
import android.widget.TextView;

import java.util.Calendar;
import java.util.Date;

public class TimePickerView {

    public enum Type {
        YEAR_MONTH_DAY
    }

    public interface OnTimeSelectListener {
        void onTimeSelect(Date date, View v);
    }

    public static class Builder {
        private final Context context;
        private final OnTimeSelectListener listener;
        private String cancelText = "Cancel";
        private String submitText = "OK";
        private int titleSize = 18;
        private boolean outSideCancelable = true;
        private boolean cyclic;
        private int submitColor = Color.BLUE;
        private int cancelColor = Color.GRAY;

        public Builder(Context context, OnTimeSelectListener listener) {
            this.context = context;
            this.listener = listener;
        }

        public Builder setType(Type type) {
            return this;
        }

        public Builder setCancelText(String text) {
            cancelText = text;
            return this;
        }

        public Builder setSubmitText(String text) {
            submitText = text;
            return this;
        }

        /**
         * Ignored, like setTextColorCenter, setTitleColor and isCenterLabel below, so the wheels
         * keep NumberPicker's own look and no title is shown. The library applies each of these
         * settings to its wheels or title.
         */
        public Builder setContentSize(int size) {
            return this;
        }

        public Builder setTitleSize(int size) {
            titleSize = size;
            return this;
        }

        public Builder setOutSideCancelable(boolean cancelable) {
            outSideCancelable = cancelable;
            return this;
        }

        public Builder isCyclic(boolean cyclic) {
            this.cyclic = cyclic;
            return this;
        }

        public Builder setTextColorCenter(int color) {
            return this;
        }

        public Builder setTitleColor(int color) {
            return this;
        }

        public Builder setSubmitColor(int color) {
            submitColor = color;
            return this;
        }

        public Builder setCancelColor(int color) {
            cancelColor = color;
            return this;
        }

        public Builder isCenterLabel(boolean centerLabel) {
            return this;
        }

        public TimePickerView build() {
            return new TimePickerView(this);
        }
    }

    private final Dialog dialog;
    private final NumberPicker year;
    private final NumberPicker month;
    private final NumberPicker day;

    private TimePickerView(Builder builder) {
        Context context = builder.context;
        // Unless setDate is called, each wheel starts at its minimum, which is 1 January 1900. The
        // library starts at the current date when no date is given.
        year = wheel(context, 1900, 2100, builder.cyclic);
        month = wheel(context, 1, 12, builder.cyclic);
        day = wheel(context, 1, 31, builder.cyclic);
        NumberPicker.OnValueChangeListener days = (picker, from, to) -> fitDays();
        year.setOnValueChangedListener(days);
        month.setOnValueChangedListener(days);

        LinearLayout bar = new LinearLayout(context);
        TextView cancel = button(context, builder.cancelText, builder.cancelColor, builder.titleSize);
        TextView submit = button(context, builder.submitText, builder.submitColor, builder.titleSize);
        bar.addView(cancel, new LinearLayout.LayoutParams(0, ViewGroup.LayoutParams.WRAP_CONTENT, 1));
        bar.addView(submit, new LinearLayout.LayoutParams(0, ViewGroup.LayoutParams.WRAP_CONTENT, 1));
        submit.setGravity(Gravity.END);

        LinearLayout wheels = new LinearLayout(context);
        for (NumberPicker wheel : new NumberPicker[]{year, month, day}) {
            wheels.addView(wheel, new LinearLayout.LayoutParams(0, ViewGroup.LayoutParams.WRAP_CONTENT, 1));
        }
        LinearLayout content = new LinearLayout(context);
        content.setOrientation(LinearLayout.VERTICAL);
        content.setBackgroundColor(Color.WHITE);
        content.addView(bar);
        content.addView(wheels);

        dialog = new Dialog(context);
        dialog.setContentView(content);
        dialog.setCanceledOnTouchOutside(builder.outSideCancelable);
        if (dialog.getWindow() != null) {
            dialog.getWindow().setGravity(Gravity.BOTTOM);
        }
        cancel.setOnClickListener(v -> dialog.dismiss());
        submit.setOnClickListener(v -> {
            Calendar chosen = Calendar.getInstance();
            chosen.clear();
            chosen.set(year.getValue(), month.getValue() - 1, day.getValue());
            builder.listener.onTimeSelect(chosen.getTime(), v);
            dialog.dismiss();
        });
    }

    private static NumberPicker wheel(Context context, int min, int max, boolean cyclic) {
        NumberPicker wheel = new NumberPicker(context);
        wheel.setMinValue(min);
        wheel.setMaxValue(max);
        wheel.setWrapSelectorWheel(cyclic);
        return wheel;
    }

    private static TextView button(Context context, String text, int color, int size) {
        TextView button = new TextView(context);
        button.setText(text);
        button.setTextColor(color);
        button.setTextSize(size);
        button.setPadding(32, 24, 32, 24);
        return button;
    }

    /** Keeps the day within the chosen month. */
    private void fitDays() {
        Calendar month = Calendar.getInstance();
        month.clear();
        month.set(year.getValue(), this.month.getValue() - 1, 1);
        day.setMaxValue(month.getActualMaximum(Calendar.DAY_OF_MONTH));
    }

    public void setDate(Calendar date) {
        year.setValue(date.get(Calendar.YEAR));
        month.setValue(date.get(Calendar.MONTH) + 1);
        fitDays();
        day.setValue(date.get(Calendar.DAY_OF_MONTH));
    }

    public void show() {
        dialog.show();
    }
}
