package com.torvatro.cobank.utils;

import android.text.SpannableString;
import android.text.Spanned;
import android.text.style.RelativeSizeSpan;

/**
 * 文字样式
 */
public class ViewUtil {

    /** An amount with its decimals from the point on at two thirds of the size. */
    public static SpannableString changTVsize(String value) {
        SpannableString text = new SpannableString(value);
        int point = value.indexOf('.');
        if (point >= 0) {
            text.setSpan(new RelativeSizeSpan(0.66f), point, value.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        }
        return text;
    }
}
