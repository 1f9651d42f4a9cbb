/*
 * Static string helpers: null and blank checks, tolerant integer parsing, current-time formatting,
 * a phone-number pattern, relative-time text and colored keyword spans. friendlyTime2 turns its
 * input into a Date through toDate, then picks its wording from the elapsed minutes and from the
 * calendar-day distance that dayIndex gives. All keywordSpanStr overloads go through setColor,
 * which marks every occurrence that does not overlap an earlier one.
 */
package com.melritra.zailuliang.core.utils;

import android.content.Context;
import android.graphics.Color;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.style.ForegroundColorSpan;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.Locale;
import java.util.regex.Pattern;

/**
 * 字符串工具：判空、数字转换、时间文字、手机号校验和关键字着色。
 */
public class StringUtils {

    /**
     * 中国大陆手机号：1开头，第二位3-9，共11位
     */
    private static final Pattern PHONE = Pattern.compile("^1[3-9]\\d{9}$");

    /**
     * 关键字默认的着重色
     */
    private static final int KEYWORD_COLOR = Color.parseColor("#FA5F55");

    private StringUtils() {
    }

    /**
     * null 或长度为0
     */
    public static boolean isEmpty(CharSequence input) {
        return input == null || input.length() == 0;
    }

    /**
     * null、空串或只有空白字符
     */
    public static boolean isNullWithTrim(String input) {
        return input == null || input.trim().length() == 0;
    }

    /**
     * 字符串转整数，不能转换时返回默认值
     */
    public static int toInt(String str, int defValue) {
        if (isNullWithTrim(str)) {
            return defValue;
        }
        try {
            // Parses the trimmed text, so " 42 " gives 42; decimals, or values outside the int
            // range, throw and fall back to defValue.
            return Integer.parseInt(str.trim());
        } catch (NumberFormatException e) {
            return defValue;
        }
    }

    /**
     * 以给定格式返回当前时间，如 "HH" 返回 "14"
     */
    public static String getDataTime(String format) {
        // A new formatter is built on each call, so threads never share a formatter instance; an
        // invalid pattern throws IllegalArgumentException.
        return new SimpleDateFormat(format, Locale.getDefault()).format(new Date());
    }

    /**
     * 是否为手机号
     */
    public static boolean isPhone(String phone) {
        // The input is trimmed before matching; a number whose second digit is 2 fails the
        // pattern.
        return phone != null && PHONE.matcher(phone.trim()).matches();
    }

    /**
     * 友好时间：刚刚、N分钟前、N小时前、昨天、N天前，更早的显示日期。
     * 接受 "yyyy-MM-dd HH:mm:ss"（或只到分、只到日）格式，也接受秒或毫秒时间戳。
     */
    public static String friendlyTime2(String sdate) {
        Date time = toDate(sdate);
        if (time == null) {
            // Input that cannot be parsed is returned as given, and null becomes an empty string.
            return sdate == null ? "" : sdate;
        }
        Calendar now = Calendar.getInstance();
        long diff = now.getTimeInMillis() - time.getTime();
        if (diff < 0) {
            // A time in the future gets a full date and minute instead of relative text.
            return new SimpleDateFormat("yyyy-MM-dd HH:mm", Locale.getDefault()).format(time);
        }
        long minutes = diff / 60000L;
        if (minutes < 1) {
            return "刚刚";
        }
        if (minutes < 60) {
            return minutes + "分钟前";
        }
        Calendar then = Calendar.getInstance();
        then.setTime(time);
        // Compares calendar days, not 24-hour spans: 90 minutes ago on the same day gives 90 / 60
        // = 1 hour, but 90 minutes ago before midnight reads as yesterday.
        int dayDiff = dayIndex(now) - dayIndex(then);
        if (dayDiff == 0) {
            return (minutes / 60) + "小时前";
        }
        if (dayDiff == 1) {
            return "昨天";
        }
        if (dayDiff < 10) {
            return dayDiff + "天前";
        }
        return new SimpleDateFormat("yyyy-MM-dd", Locale.getDefault()).format(time);
    }

    private static int dayIndex(Calendar c) {
        int y = c.get(Calendar.YEAR) - 1;
        // Counts the days before the year by Gregorian leap rules, then adds the day of the year,
        // so consecutive days differ by 1 even across a year end; for example, y = 4 gives 1460 +
        // 1 = 1461 and y = 3 gives 1095, a gap of 366.
        return y * 365 + y / 4 - y / 100 + y / 400 + c.get(Calendar.DAY_OF_YEAR);
    }

    private static Date toDate(String sdate) {
        if (isNullWithTrim(sdate)) {
            return null;
        }
        String s = sdate.trim();
        // Any all-digit string is read as a timestamp, never as a date pattern; up to 10 digits
        // count as seconds, so "123" becomes 123000 ms, and too many digits for a long give null.
        if (s.matches("\\d+")) {
            try {
                long value = Long.parseLong(s);
                // 10位为秒，13位为毫秒
                return new Date(s.length() <= 10 ? value * 1000L : value);
            } catch (NumberFormatException e) {
                return null;
            }
        }
        String[] formats = {"yyyy-MM-dd HH:mm:ss", "yyyy-MM-dd HH:mm", "yyyy-MM-dd"};
        for (String f : formats) {
            try {
                // Patterns are tried from longest to shortest; parse may stop before the end of
                // the text, so characters after a match are ignored.
                return new SimpleDateFormat(f, Locale.getDefault()).parse(s);
            } catch (ParseException e) {
                // 换下一个格式
            }
        }
        return null;
    }

    /**
     * 文字中的关键字用着重色显示
     */
    public static SpannableString keywordSpanStr(Context context, String text, String keyword) {
        return keywordSpanStr(context, text, keyword, KEYWORD_COLOR);
    }

    /**
     * 文字中的两个关键字都用着重色显示
     */
    public static SpannableString keywordSpanStr(Context context, String text, String keyword, String keyword1) {
        int color = KEYWORD_COLOR;
        SpannableString span = new SpannableString(text == null ? "" : text);
        setColor(span, keyword, color);
        setColor(span, keyword1, color);
        return span;
    }

    /**
     * 文字中的关键字用给定颜色显示，关键字每次出现都着色
     */
    public static SpannableString keywordSpanStr(Context context, String text, String keyword, int color) {
        SpannableString span = new SpannableString(text == null ? "" : text);
        setColor(span, keyword, color);
        return span;
    }

    private static void setColor(SpannableString span, String keyword, int color) {
        if (isEmpty(keyword)) {
            return;
        }
        String text = span.toString();
        int start = text.indexOf(keyword);
        while (start >= 0) {
            span.setSpan(new ForegroundColorSpan(color), start, start + keyword.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
            // The search resumes after the previous match, so matches never overlap: the keyword
            // "aa" in "aaa" colors only the first two characters.
            start = text.indexOf(keyword, start + keyword.length());
        }
    }
}
