/*
 * Formats and parses times for display: the current time in given patterns, second-based time
 * stamps as text, and millisecond or second counts as clock strings. Each method builds its own
 * SimpleDateFormat or calendar, so no formatter is shared between calls. Only the three pattern
 * fields are shared state. Unless a method sets Asia/Shanghai, formatting uses the device time
 * zone.
 */
package com.fenvero.common.utils;

import android.annotation.SuppressLint;
import android.text.TextUtils;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.GregorianCalendar;
import java.util.Locale;
import java.util.TimeZone;

/**
 * 日期工具类
 */
public class DateUtils {
    /**
     * slashDatePattern feeds formatTodaySlash and compactTimestampPattern feeds
     * formatCompactTimestamp; dateTimePattern is the fallback when formatTimestamp or
     * dateToTimestamp gets an empty pattern.
     */
    private static String slashDatePattern = "yyyy/MM/dd";
    private static String compactTimestampPattern = "yyyyMMddHHmmssSSS";
    private static String dateTimePattern = "yyyy-MM-dd HH:mm:ss";

    /**
     * Formats the current time in the default locale and device time zone, using the time from
     * currentMillis.
     */
    public static String formatNow(String pattern) {
        SimpleDateFormat simpleDateFormat = new SimpleDateFormat(pattern, Locale.getDefault());
        return simpleDateFormat.format(Long.valueOf(currentMillis()));
    }

    public static long currentMillis() {
        long currentTimeMillis;
        try {
            currentTimeMillis = System.currentTimeMillis();
        } catch (Exception unused) {
            // Falls back to the epoch (0) rather than throwing, so callers always get a number.
            currentTimeMillis = 0;
        }
        return currentTimeMillis;
    }

    public static int currentSeconds() {
        // Whole seconds since the epoch, truncated and narrowed to int.
        return (int)(System.currentTimeMillis() / 1000);
    }
    /**
     * 将传入的时间转换成时间戳
     */
    public static String parseToSeconds(String dateStr, String pattern){
        // Uses the default locale and time zone; a string that does not match the pattern returns
        // null after the stack trace is printed.
        SimpleDateFormat format = new SimpleDateFormat(pattern);
        String timeStr = null;
        try {
            long timeStamp = format.parse(dateStr).getTime();
            String tempStr = String.valueOf(timeStamp);
            // Drops the last three digits of the millisecond value to get seconds, so
            // 1700000000123 becomes "1700000000".
            timeStr=tempStr.substring(0,tempStr.length()-3);
            return timeStr;
        } catch (ParseException e) {
            e.printStackTrace();
            return null;
        }
    }

    /**
     * 毫秒转化成00:00
     */
    public static String formatMinutesSeconds(long millisecond) {
        // second holds the milliseconds left within the minute, not seconds; e.g. 125000 ms gives
        // minute 2 and second 5000.
        long minute = millisecond / (60 * 1000);
        String minStr = minute + "";
        long second = millisecond % (60 * 1000);
        String secStr = second + "";

        // Pads the minute to two digits; three or more digits are kept as they are, so 100 minutes
        // prints "100".
        if (minStr.length() < 2) {
            minStr = "0" + minute;
        } else {
            minStr = minute + "";
        }
        // Left-pads the remainder to five digits so its first two characters are whole seconds:
        // 5000 becomes "05000" and 500 becomes "00500".
        if (secStr.length() == 4) {
            secStr = "0" + second;
        } else if (secStr.length() == 3) {
            secStr = "00" + second;
        } else if (secStr.length() == 2) {
            secStr = "000" + second;
        } else if (secStr.length() == 1) {
            secStr = "0000" + second;
        }
        // Keeps the whole seconds, so 125000 gives "02:05" and 59999 gives "00:59".
        secStr = secStr.trim().substring(0, 2);
        return minStr + ":" + secStr;
    }

    /**
     * @param data   时间戳
     * @param format 需要转换的格式(yyyy-MM-dd HH:mm:ss)
     */
    @SuppressLint("SimpleDateFormat")
    public static String formatTimestamp(String data, String format) {
        // Null or empty input gives "" before any parsing.
        if (TextUtils.isEmpty(data)) {
            return "";
        }

        if (TextUtils.isEmpty(format)) {
            format = dateTimePattern;
        }

        SimpleDateFormat sdf = new SimpleDateFormat(format);
        // The stamp is in seconds; text that is not a whole number throws NumberFormatException
        // here.
        long lt = Long.valueOf(data);

        // Scales seconds to milliseconds; for example "86400" with "yyyy-MM-dd" in UTC gives
        // "1970-01-02".
        return sdf.format(new Date(lt * 1000));
    }

    public static long nowMillis() {
        return System.currentTimeMillis();
    }

    /**
     * Same as currentMillis, but it also prints the stack trace before returning 0.
     */
    public static long safeCurrentMillis() {
        long currentTimeMillis;
        try {
            currentTimeMillis = System.currentTimeMillis();
        } catch (Exception e) {
            e.printStackTrace();
            currentTimeMillis = 0;
        }
        return currentTimeMillis;
    }

    public static String formatNowShanghaiAmPm(String pattern) {
        // The formatted time and the AM/PM marker are both taken in Asia/Shanghai, whatever the
        // device zone.
        TimeZone timeZone = TimeZone.getTimeZone("Asia/Shanghai");
        Date date = new Date(nowMillis());
        SimpleDateFormat simpleDateFormat = new SimpleDateFormat(pattern, Locale.getDefault());
        simpleDateFormat.setTimeZone(timeZone);
        GregorianCalendar calendar = new GregorianCalendar();
        calendar.setTimeZone(timeZone);
        // A new calendar holds the current time; AM_PM 0 picks the morning prefix and any other
        // value the afternoon prefix.
        int get = calendar.get(Calendar.AM_PM);
        if (get == 0) {
            return "上午" + simpleDateFormat.format(date);
        }
        return "下午" + simpleDateFormat.format(date);
    }

    public static String formatTodaySlash() {
        return formatNow(slashDatePattern);
    }

    public static String formatElapsed(int ms) {
        // Whole seconds are split into minutes and seconds, each padded to two digits; 65000 gives
        // "01:05". Minutes are not capped, so 6000000 gives "100:00".
        int t = ms / 1000;
        int minute = t / 60;
        int second = t % 60;
        String ret = "";
        if (minute >= 10) {
            ret += "";
        } else {
            ret += "";
            ret += "0";
        }
        ret += minute;

        ret += ":";
        if (second >= 10) {
            ret += "";
        } else {
            ret += "";
            ret += "0";
        }
        ret += second;
        return ret;
    }

    public static String padTwoDigits(int num) {
        // Only 0 to 9 get a leading zero; 7 gives "07", 12 gives "12" and -3 stays "-3".
        if (num >= 0 && num < 10) {
            return "0" + Integer.toString(num);
        } else {
            return "" + num;
        }
    }

    public static String formatChineseDuration(int second) {
        String ret = "";
        // Under a minute gives seconds only, e.g. 45 gives "45秒"; otherwise minutes then seconds,
        // e.g. 125 gives "2分5秒".
        if (second < 60) {
            ret = second + "秒";
        } else {
            ret = second / 60 + "分" + second % 60 + "秒";
        }
        return ret;
    }

    /**
     * 数字时间转换date
     */
    public static String formatDate(int year, int month, int dayOfMonth) {
        SimpleDateFormat dateFormat = new SimpleDateFormat("yyyy-MM-dd");
        // month is zero-based as in GregorianCalendar, so 0 is January; the calendar is lenient,
        // so month 12 rolls into the next year.
        GregorianCalendar cal = new GregorianCalendar(year, month, dayOfMonth);
        return dateFormat.format(cal.getTime());
    }

    public static String formatCompactTimestamp() {
        return formatNow(compactTimestampPattern);
    }

    public static String formatNowDateTime() {
        SimpleDateFormat simpleDateFormat = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.getDefault());
        return simpleDateFormat.format(new Date());
    }

    public static String formatSecondsClock(int seconds) {
        // Zero and negative input give "00:00".
        if(seconds <= 0) return "00:00";
        String result = "";
        int minute = seconds / 60;
        // Under an hour prints mm:ss, e.g. 125 gives "02:05".
        if(minute < 60){
            int second = seconds % 60;
            result = padTwoDigits(minute) + ":" + padTwoDigits(second);
        }else{
            int hour = minute / 60;
            // Caps the display at 99:59:59 once the hours pass 99, i.e. from 360000 seconds.
            if(hour > 99) return "99:59:59";
            minute = minute % 60;
            // The seconds left after removing whole hours and minutes; 3725 gives hour 1, minute
            // 2, second 5, which prints "01:02:05".
            int second = seconds - hour * 3600 - minute * 60;
            result = padTwoDigits(hour) + ":" + padTwoDigits(minute) + ":" + padTwoDigits(second);
        }
        return result;
    }
    /**
     * Like formatNow, but formatted in the Asia/Shanghai zone instead of the device zone.
     */
    public static String formatNowInShanghai(String pattern) {
        TimeZone timeZone = TimeZone.getTimeZone("Asia/Shanghai");
        Date date = new Date(nowMillis());
        SimpleDateFormat simpleDateFormat = new SimpleDateFormat(pattern, Locale.getDefault());
        simpleDateFormat.setTimeZone(timeZone);
        return simpleDateFormat.format(date);
    }

    public static String currentMillisString() {
        return "" + System.currentTimeMillis();
    }

    public static String formatCurrent(String pattern) {
        Date endDate = new Date();
        SimpleDateFormat sdf = new SimpleDateFormat(pattern, Locale.getDefault());
        return sdf.format(endDate);

    }

    /**
     * Same as {@link #formatTimestamp}: a time stamp in seconds, given as text, in the pattern
     * (default "yyyy-MM-dd HH:mm:ss"); "" for an empty stamp. Example: ("0", "yyyy") in UTC gives
     * "1970".
     */
    public static String format(String seconds, String pattern) {
        return formatTimestamp(seconds, pattern);
    }

    /**
     * The time stamp in seconds, as text, of a date written in the pattern (device time zone), or
     * null when the date does not match. Example: ("1970-01-01 00:00:10", "yyyy-MM-dd HH:mm:ss")
     * in UTC gives "10".
     */
    public static String dateToTimestamp(String date, String pattern) {
        // Empty or null input gives null without parsing.
        if (TextUtils.isEmpty(date)) {
            return null;
        }
        try {
            SimpleDateFormat sdf = new SimpleDateFormat(TextUtils.isEmpty(pattern) ? dateTimePattern : pattern, Locale.getDefault());
            Date parsed = sdf.parse(date);
            // Milliseconds divided by 1000, so the result is in whole seconds like
            // formatTimestamp's input.
            return parsed == null ? null : String.valueOf(parsed.getTime() / 1000);
        } catch (ParseException e) {
            return null;
        }
    }

    /** The current time in milliseconds. */
    public static long now() {
        return System.currentTimeMillis();
    }
}
