/*
 * Turns the time between a past Date and now into a short Chinese relative label. Both format
 * methods subtract the date from the current clock and compare the difference against fixed
 * millisecond thresholds, from under a minute up to years. format always produces a counted phrase
 * such as "3天前". format2 switches to a calendar date through DateUtils once the gap reaches three
 * days. The private to* helpers convert milliseconds by chained integer division, so every count
 * is truncated.
 */
package com.melritra.zailuliang.utils;

import java.util.Date;

/**
 * 相对时间的辅助类
 */
public class RelativeDateFormat {

    /**
     * Millisecond lengths of each unit, e.g. 60 × 1000 = 60000 for one minute and 24 × 3600000 =
     * 86400000 for one day.
     */
    private static final long ONE_MINUTE = 60000L;
    private static final long ONE_HOUR = 3600000L;
    private static final long ONE_DAY = 86400000L;
    private static final long ONE_WEEK = 604800000L;

    private static final String ONE_SECOND_AGO = "秒前";
    private static final String ONE_MINUTE_AGO = "分钟前";
    private static final String ONE_HOUR_AGO = "小时前";
    private static final String ONE_DAY_AGO = "天前";
    private static final String ONE_MONTH_AGO = "月前";
    private static final String ONE_YEAR_AGO = "年前";

    private static final String YESTODAY = "昨天";
    private static final String THE_DAY_BEFORE_YESTODAY = "前天";

    private static final String MONTH_AGO_STYLE2 = "MM月dd日";
    private static final String YEAR_AGO_STYLE2 = "yyyy年MM月dd日";
    private static final String HOUR_AGO_STYLE2 = "小时前";
    private static final String MINUTE_AGO_STYLE2 = "分钟前";
    private static final String SECOND_AGO_STYLE2 = "刚刚";

    public static String format(Date date) {
        // A date in the future makes delta negative, so it takes the first branch. There toSeconds
        // gives a value ≤ 0, which is shown as "1秒前".
        long delta = new Date().getTime() - date.getTime();
        if (delta < 1L * ONE_MINUTE) {
            long seconds = toSeconds(delta);
            // Counts are clamped to at least 1, so a 400 ms gap reads "1秒前" rather than "0秒前".
            return (seconds <= 0 ? 1 : seconds) + ONE_SECOND_AGO;
        }
        // A 30-minute gap gives "30分钟前". Gaps from 45 to 60 minutes fall through to the hour
        // branch, where toHours gives 0, clamped to "1小时前".
        if (delta < 45L * ONE_MINUTE) {
            long minutes = toMinutes(delta);
            return (minutes <= 0 ? 1 : minutes) + ONE_MINUTE_AGO;
        }
        if (delta < 24L * ONE_HOUR) {
            long hours = toHours(delta);
            return (hours <= 0 ? 1 : hours) + ONE_HOUR_AGO;
        }
        // "Yesterday" and "the day before" are decided by elapsed hours (24–48 and 48–72), not by
        // calendar date boundaries.
        if (delta < 48L * ONE_HOUR) {
            return YESTODAY;
        }
        if (delta < 72L * ONE_HOUR) {
            return THE_DAY_BEFORE_YESTODAY;
        }
        if (delta < 30L * ONE_DAY) {
            long days = toDays(delta);
            return (days <= 0 ? 1 : days) + ONE_DAY_AGO;
        }
        // Months use 30-day blocks: 100 days gives 3月前. From 336 days on, years use 365-day
        // blocks, so 340 days gives 0, clamped to "1年前".
        if (delta < 336L * ONE_DAY) {
            long months = toMonths(delta);
            return (months <= 0 ? 1 : months) + ONE_MONTH_AGO;
        } else {
            long years = toYears(delta);
            return (years <= 0 ? 1 : years) + ONE_YEAR_AGO;
        }
    }

    public static String format2(Date date) {
        // A null date returns null here, whereas format dereferences its argument directly.
        if (date == null) {
            return null;
        }
        String result = null;
        Date d1 = new Date();
        long delta = d1.getTime() - date.getTime();
        if (delta < 1L * ONE_MINUTE) {
            long seconds = toSeconds(delta);
            // Any gap under a minute, including a future date, reads "刚刚" without a count.
            result = SECOND_AGO_STYLE2;
        } else if (delta < 45L * ONE_MINUTE) {
            long minutes = toMinutes(delta);
            result = (minutes <= 0 ? 1 : minutes) + MINUTE_AGO_STYLE2;
        } else if (delta < 24L * ONE_HOUR) {// 1天以内按小时计
            long hours = toHours(delta);
            result = (hours <= 0 ? 1 : hours) + HOUR_AGO_STYLE2;
        } else if (delta < 48L * ONE_HOUR) {// 两天以内按天计
            result = YESTODAY;
        } else if (delta < 72L * ONE_HOUR) {// 三天以内按天计
            result = THE_DAY_BEFORE_YESTODAY;
        } else if (delta < 30L * ONE_DAY) {// 一个月以内显示月日
            // From three days up to 30 days, the label is the month and day, e.g. "05月12日".
            result = DateUtils.DateToString(date, MONTH_AGO_STYLE2);
        } else {// 大于一个月 往年显示年月日，今年显示月日
            // Date.getYear returns years since 1900, so this only compares calendar years. Dates
            // from earlier years also show the year.
            if (date.getYear() < d1.getYear()) {
                result = DateUtils.DateToString(date, YEAR_AGO_STYLE2);
            } else if (date.getYear() == d1.getYear()) {
                result = DateUtils.DateToString(date, MONTH_AGO_STYLE2);
            }

        }
        return result;
    }

    /**
     * Each converter divides the previous unit, truncating at every step: 89,999,999 ms gives
     * 89,999 s, then 1,499 min, then 24 h, then 1 day.
     */
    private static long toSeconds(long date) {
        return date / 1000L;
    }

    private static long toMinutes(long date) {
        return toSeconds(date) / 60L;
    }

    private static long toHours(long date) {
        return toMinutes(date) / 60L;
    }

    private static long toDays(long date) {
        return toHours(date) / 24L;
    }

    private static long toMonths(long date) {
        return toDays(date) / 30L;
    }

    private static long toYears(long date) {
        return toDays(date) / 365L;
    }
}
