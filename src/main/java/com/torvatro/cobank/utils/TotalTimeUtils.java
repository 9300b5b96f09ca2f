package com.torvatro.cobank.utils;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

/**
 * Shows a time stamp in seconds as yyyy-MM-dd HH:mm:ss; text that is no number is shown as given.
 */
public class TotalTimeUtils {

    public static String getStrSSTime(String seconds) {
        try {
            return new SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.getDefault())
                    .format(new Date(Long.parseLong(seconds.trim()) * 1000));
        } catch (NumberFormatException e) {
            return seconds;
        }
    }
}
