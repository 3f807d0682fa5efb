package com.galrito.videoplayer.utils;

import android.content.Context;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

/**
 * Formats instants with a pattern in the device's locale and time zone.
 */
public class DateUtils {

    public DateUtils(Context context) {
    }

    public String getDateFromMillis(long millis, String pattern) {
        return new SimpleDateFormat(pattern, Locale.getDefault()).format(new Date(millis));
    }

    public String getCurrentDate(String pattern) {
        return getDateFromMillis(System.currentTimeMillis(), pattern);
    }
}
