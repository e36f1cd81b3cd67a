/*
 * Converts between dates, date strings and millisecond stamps with SimpleDateFormat. It also finds
 * the bounds of the current week and writes a stamp as relative time.
 */
package com.jalnezo.trainee.Utils;

import android.content.Context;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;

/**
 * Date helpers. Stamps are milliseconds since the epoch, as decimal strings.
 */
public class DateUtils {

    /**
     * Builds a new SimpleDateFormat on each call, in the default locale and time zone; text that
     * does not match the pattern throws ParseException.
     */
    public static Date convertToDate(String text, String pattern) throws ParseException {
        return new SimpleDateFormat(pattern).parse(text);
    }

    public static String convertToString(Date date, String pattern) {
        return new SimpleDateFormat(pattern).format(date);
    }

    // "yyyy-MM-dd" to a Date
    public static Date ConverToDateYYMMDD(String text) throws ParseException {
        return convertToDate(text, "yyyy-MM-dd");
    }

    // "yyyy-MM" to a Date
    public static Date ConverToDateYYMM(String text) throws ParseException {
        return convertToDate(text, "yyyy-MM");
    }

    // "yyyy.MM" to a Date
    public static Date ConverToDateYYMM2(String text) throws ParseException {
        return convertToDate(text, "yyyy.MM");
    }

    public static String ConverToStringYYMM(Date date) {
        return convertToString(date, "yyyy-MM");
    }

    public static String ConverToStringYYMM2(Date date) {
        return convertToString(date, "yyyy.MM");
    }

    public static String stampToStrDate(String stamp, String pattern) {
        // Spaces around the stamp are trimmed before parsing; a non-numeric stamp throws
        // NumberFormatException.
        return convertToString(new Date(Long.parseLong(stamp.trim())), pattern);
    }

    public static String stampToDateYYMMDD(String stamp) {
        return stampToStrDate(stamp, "yyyy-MM-dd");
    }

    public static String stampToDateYYMMDDHHMM(String stamp) {
        return stampToStrDate(stamp, "yyyy-MM-dd HH:mm");
    }

    public static String getCurrentStrDate(String pattern) {
        return convertToString(new Date(), pattern);
    }

    // Monday 00:00 of the current week
    public static Date getBeginDayOfWeek() {
        Calendar c = Calendar.getInstance();
        // DAY_OF_WEEK runs from Sunday=1 to Saturday=7. Monday gives (2+5)%7=0, Saturday gives
        // (7+5)%7=5 and Sunday gives (1+5)%7=6, so Sunday belongs to the week that began six days
        // earlier.
        int back = (c.get(Calendar.DAY_OF_WEEK) + 5) % 7; // days since Monday
        c.add(Calendar.DATE, -back);
        c.set(Calendar.HOUR_OF_DAY, 0);
        c.set(Calendar.MINUTE, 0);
        c.set(Calendar.SECOND, 0);
        c.set(Calendar.MILLISECOND, 0);
        return c.getTime();
    }

    // Sunday 23:59:59 of the current week
    public static Date getEndDayOfWeek() {
        Calendar c = Calendar.getInstance();
        c.setTime(getBeginDayOfWeek());
        c.add(Calendar.DATE, 7);
        // Next Monday 00:00 minus one millisecond gives Sunday 23:59:59.999.
        c.add(Calendar.MILLISECOND, -1);
        return c.getTime();
    }

    /**
     * Relative time of a stamp: 刚刚, N分钟前, N小时前, 昨天, N天前 (under a week), else the date.
     */
    public static String timeDiffText(Context context, long stamp) {
        // Integer division truncates, so 119 minutes shows 1小时前. A stamp in the future gives zero
        // or less and falls into 刚刚.
        long minutes = (System.currentTimeMillis() - stamp) / 60000;
        if (minutes < 1) {
            return "刚刚";
        } else if (minutes < 60) {
            return minutes + "分钟前";
        } else if (minutes < 24 * 60) {
            return minutes / 60 + "小时前";
        }
        long days = minutes / (24 * 60);
        // Days count whole 24-hour spans, not calendar days: 30 hours ago is 昨天 and 50 hours ago
        // is 2天前.
        if (days == 1) {
            return "昨天";
        } else if (days < 7) {
            return days + "天前";
        }
        return convertToString(new Date(stamp), "yyyy-MM-dd");
    }
}
