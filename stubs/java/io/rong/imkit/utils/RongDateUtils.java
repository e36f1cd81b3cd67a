// Stand-in for the IM SDK's RongDateUtils: a small working replacement written from this project's callers.
package io.rong.imkit.utils;

import android.content.Context;

import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.Locale;

public class RongDateUtils {
    /** "HH:mm" for today, "昨天" for yesterday, "yyyy/MM/dd" before. */
    public static String getConversationFormatDate(long time, Context context) {
        Calendar day = Calendar.getInstance();
        day.set(Calendar.HOUR_OF_DAY, 0);
        day.set(Calendar.MINUTE, 0);
        day.set(Calendar.SECOND, 0);
        day.set(Calendar.MILLISECOND, 0);
        long today = day.getTimeInMillis();
        if (time >= today) return new SimpleDateFormat("HH:mm", Locale.CHINA).format(new Date(time));
        if (time >= today - 24L * 3600 * 1000) return "昨天";
        return new SimpleDateFormat("yyyy/MM/dd", Locale.CHINA).format(new Date(time));
    }
}
