/*
 * Converts between epoch-millisecond timestamps, date strings and countdown second counts, mostly
 * in the default time zone. Formatting methods either reuse one of the static SimpleDateFormat
 * fields or build a formatter per call. Parsing methods build a formatter, log any ParseException
 * through OLog.e and return 0 instead of throwing. The relative labels (charDate, charDate1,
 * showPanicDate) first work out today's bounds from Calendar and then hand the timestamp to the
 * plain formatters. The countdown helpers split a second count into hour, minute and second parts,
 * which the getHMS-style methods zero-pad and join with colons.
 */
package com.melritra.zailuliang.core.utils;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;

public class DateUtil {

    /**
     * These formatters are created once when the class loads and are reused by every call. Each
     * keeps the default time zone and locale in effect at that moment, unlike the formatters built
     * inside methods.
     */
    private static SimpleDateFormat sdfAll = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
    private static SimpleDateFormat sdfByHHMM = new SimpleDateFormat("yyyy-MM-dd HH:mm");
    private static SimpleDateFormat sdfByYYMMDD = new SimpleDateFormat("yy-MM-dd HH:mm");
    private static SimpleDateFormat sdfByMMDD = new SimpleDateFormat("MM-dd HH:mm");
    private static SimpleDateFormat sdfByHoutMin = new SimpleDateFormat("HH:mm");
    private static SimpleDateFormat sdfYYYY = new SimpleDateFormat("yyyy");
    private static SimpleDateFormat sdfYMDAll = new SimpleDateFormat("yyyy-MM-dd");
    private static SimpleDateFormat sdfYMDH = new SimpleDateFormat("yyyy-MM-dd HH");

    /**
     * Patterns that use Chinese year, month, day, hour, minute and second characters as literal
     * separators; MMDD1 is the plain "MM-dd" form.
     */
    private static SimpleDateFormat MMDD = new SimpleDateFormat("MM月dd日");
    private static SimpleDateFormat YYMMDD = new SimpleDateFormat("yyyy年MM月dd日");
    private static SimpleDateFormat YYMM = new SimpleDateFormat("yyyy年MM月");
    private static SimpleDateFormat YYMMDDHHmmss = new SimpleDateFormat("yyyy年MM月dd日 HH时mm分ss秒");
    private static SimpleDateFormat MMDD1 = new SimpleDateFormat("MM-dd");
    private static SimpleDateFormat YYMMDDHHMM = new SimpleDateFormat("yyyy年MM月dd日 HH:mm");


    /**
     * 24*60*60*1000 = 86,400,000 is evaluated in int arithmetic and fits below Integer.MAX_VALUE
     * before it widens to long.
     */
    private static long oneDayMs = 24 * 60 * 60 * 1000;

    /**
     * Builds a fresh formatter from the caller's pattern on every call, so an invalid pattern
     * raises IllegalArgumentException here; the long is boxed and DateFormat.format(Object) treats
     * a Number as epoch milliseconds.
     */
    public static String getDate(long ms, String format) {
        java.text.SimpleDateFormat df = new java.text.SimpleDateFormat(format);
        return df.format(ms);
    }

    public static String getYYMMDDHHMMDate(long ms) {

        return YYMMDDHHMM.format(new Date(ms));

    }

    /**
     * Joins the current hour and minute without zero padding, so 9 hours and 5 minutes yields
     * "9:5" rather than "09:05".
     */
    public static String getNowHHMM() {

        Calendar calendar = Calendar.getInstance();
        String hour = calendar.get(Calendar.HOUR_OF_DAY) + "";
        String minute = calendar.get(Calendar.MINUTE) + "";
        return hour + ":" + minute;

    }

    /**
     * Returns today's date as eight compact digits in yyyyMMdd order, from a formatter built per
     * call.
     */
    public static String getCurDate() {

        SimpleDateFormat simpleDateFormat = new SimpleDateFormat("yyyyMMdd");
        String date = simpleDateFormat.format(new Date());
        return date;
    }

    /**
     * Formats the current time with a four-digit year pattern and parses that text back to an int.
     */
    public static int getCurYear() {

        SimpleDateFormat simpleDateFormat = new SimpleDateFormat("yyyy");
        return Integer.parseInt(simpleDateFormat.format(new Date()));
    }

    /**
     * Gives the same yyyy-MM-dd text as getYMDDate for the current time, but from a newly built
     * formatter.
     */
    public static String getSecretCurDate() {

        SimpleDateFormat simpleDateFormat = new SimpleDateFormat("yyyy-MM-dd");
        return simpleDateFormat.format(new Date());
    }

    public static String getCurDateYMDhm() {

        String date = sdfByHHMM.format(new Date());
        return date;

    }

    public static String getAllDate(long ms) {
        String date = sdfAll.format(new Date(ms));
        return date;
    }

    /**
     * Full date and time to the second, with Chinese unit characters after each field.
     */
    public static String getInfomationTipDate(long ms) {

        return YYMMDDHHmmss.format(new Date(ms));

    }


    public static String getYYMMDDDate1(long ms) {

        String date = YYMMDD.format(new Date(ms));
        return date;
    }

    public static String getYYMMDate1(long ms) {

        String date = YYMM.format(new Date(ms));
        return date;
    }

    public static String getYMDDate(long ms) {
        String date = sdfYMDAll.format(new Date(ms));
        return date;
    }

    public static String getMDDate(long ms) {

        String date = MMDD.format(new Date(ms));
        return date;
    }

    /**
     * Passes the raw long to format, which DateFormat accepts as a Number of milliseconds; the
     * year is printed in two-digit yy form.
     */
    public static String getYYMMDDDate(long ms) {
        String date = sdfByYYMMDD.format(ms);
        return date;
    }

    /**
     * The output includes the full date as "yyyy-MM-dd HH:mm"; charDate relies on its single space
     * to split off the time.
     */
    public static String getHHMMDate(long ms) {
        String date = sdfByHHMM.format(ms);
        return date;
    }

    /**
     * Formatting now as just the year and parsing that text back leaves every other field at its
     * start. The result is midnight on the first day of the current year in milliseconds, or 0 if
     * the parse fails.
     */
    private static long getYearStart() {
        String date = sdfYYYY.format(System.currentTimeMillis());
        long ret = 0;
        try {
            ret = sdfYYYY.parse(date).getTime();
        } catch (ParseException e) {
            OLog.e(e.toString());

        }
        return ret;

    }

    public static String getMMDDDate1(long ms) {
        String date = MMDD1.format(ms);
        return date;
    }

    public static String getMMDDDate(long ms) {
        String date = sdfByMMDD.format(ms);
        return date;
    }

    public static String getHourMin(long ms) {
        String date = sdfByHoutMin.format(ms);
        return date;
    }

    public static String getYMDH(long ms) {
        String date = sdfYMDH.format(ms);
        return date;
    }

    /**
     * Expects text that begins in "yyyy-MM-dd HH:mm:ss" shape. On a ParseException it logs and
     * returns 0, which callers cannot tell apart from the epoch itself.
     */
    public static long getMs(String str) {
        long ret = 0;
        try {
            ret = sdfAll.parse(str).getTime();
        } catch (ParseException e) {
            OLog.e(e.toString());
        }
        return ret;
    }

    /**
     * Extracts the four-digit year of a timestamp by formatting it and parsing the text back as an
     * int.
     */
    private static int getYYYYDate(long ms) {

        String info = sdfYYYY.format(ms);
        return Integer.parseInt(info);
    }

    /**
     * Clears hour, minute, second and millisecond on a Calendar set to now, giving the local
     * midnight that began today.
     */
    private static Long getTodatStart() {
        Calendar calendar = Calendar.getInstance();
        calendar.set(Calendar.HOUR_OF_DAY, 0);
        calendar.set(Calendar.MINUTE, 0);
        calendar.set(Calendar.SECOND, 0);
        calendar.set(Calendar.MILLISECOND, 0);
        Long start = calendar.getTime().getTime();
        return start;
    }

    /**
     * Sets the last millisecond of today, 23:59:59.999, so the range from getTodatStart to this
     * value covers the whole local day inclusively.
     */
    private static Long getTodayEnd() {
        Calendar calendar = Calendar.getInstance();
        calendar.set(Calendar.HOUR_OF_DAY, 23);
        calendar.set(Calendar.MINUTE, 59);
        calendar.set(Calendar.SECOND, 59);
        calendar.set(Calendar.MILLISECOND, 999);
        Long end = calendar.getTime().getTime();
        return end;
    }


    /**
     * Returns the second space-separated token, which is the "HH:mm" part of "yyyy-MM-dd HH:mm"
     * text. The loop only reassigns arr[1], so the input must contain a space; getHHMMDate output
     * always does.
     */
    private static String getHourAndMin(String str) {
        String data = null;
        String[] arr = str.split(" ");
        for (int i = 0; i < arr.length; i++) {
            data = arr[1];
        }
        return data;
    }

    /**
     * Whole hours in the count: 3725 gives 1, while anything below 3600, including negatives,
     * gives 0.
     */
    public static int getCountDown_Hour(int seconds) {
        long hour = 0;
        if (seconds >= 60 * 60) {
            hour = seconds / (60 * 60);
        }
        return (int) hour;
    }

    /**
     * Minutes left after whole hours: 3725 % 3600 = 125, and 125 / 60 = 2.
     */
    public static int getCountDown_min(int seconds) {
        long minute = seconds % (60 * 60) / 60;
        return (int) minute;
    }

    /**
     * Seconds left after whole hours and minutes: 3725 % 3600 = 125, and 125 % 60 = 5.
     */
    public static int getCountDown_sec(int seconds) {
        long secods = (seconds % (60 * 60)) % 60;
        return (int) secods;
    }

    /**
     * For non-negative input the remainder is already below 60, so the final % 100 leaves it
     * unchanged and the result equals getCountDown_sec.
     */
    public static int getCountDown_minsec(int seconds) {
        long mm = (seconds % (60 * 60)) % 60 % 100;
        return (int) mm;
    }

    /**
     * The minutes part has special cases at hour boundaries. Exact hour multiples give 60 for 3600
     * and 0 for larger ones such as 7200. Counts above an hour whose remainder is at most 60
     * seconds give 0, as 3660 does. Otherwise it returns the remainder's minutes, so 3725 gives 2
     * and 125 gives 2.
     */
    public static int getCountTimeForMin(int lefttime) {
        long minutes = 0;
        if (lefttime % (60 * 60) == 0) {
            if (lefttime > 60 * 60) {
                minutes = 0;
            } else {
                minutes = lefttime / 60;
            }
        } else {
            if (lefttime > 60 * 60) {
                if (lefttime % (60 * 60) <= 60) {
                    minutes = 0;
                } else {
                    minutes = (lefttime % (60 * 60)) / 60;
                }
            } else {
                minutes = lefttime / 60;
            }
        }
        return (int) minutes;
    }

    /**
     * Seconds part paired with getCountTimeForMin. Exact hour multiples give 0. Above an hour with
     * a remainder of at most 60, the whole remainder is returned, so 3660 gives 60 and 3630 gives
     * 30. Otherwise it returns remainder % 60, so 3725 gives 5.
     */
    public static int getCountTimeForSeconds(int lefttime) {
        long seconds = 0;
        if (lefttime % (60 * 60) == 0) {
            if (lefttime > 60 * 60) {
                seconds = 0;
            } else {
                if (lefttime % 60 != 0) {
                    seconds = lefttime % 60;
                } else {
                    seconds = 0;
                }

            }
        } else {
            if (lefttime > 60 * 60) {
                if (lefttime % (60 * 60) <= 60) {
                    seconds = (lefttime % (60 * 60));
                } else {
                    seconds = (lefttime % (60 * 60)) % 60;
                    if (seconds == 0) {
                        seconds = 0;
                    }
                }

            } else {
                if (lefttime % 60 != 0) {
                    seconds = lefttime % 60;
                } else {
                    seconds = 0;
                }

            }

        }
        return (int) seconds;
    }

    /**
     * Seconds past the last whole minute; for non-negative input the % 100 leaves the value
     * unchanged, so 125 gives 5.
     */
    public static int getCountTimeForMinSeconds(int lefttime) {
        long mm = (lefttime % 60) % 100;
        return (int) mm;
    }

    /**
     * 根据星期几和-时间
     *
     * @throws java.text.ParseException
     */
    private static String getWeekForMouth(long ms) throws ParseException {

        // The HH:mm part is computed first and then appended after the weekday label and a space.
        String outTime = getHourMin(ms);

        String week = "";
        Calendar calen = Calendar.getInstance();
        calen.setTime(new Date(ms));
        // Calendar numbers Sunday as 1 and Saturday as 7; this remaps Monday to 1 through Sunday
        // to 7, so every value lands in one of the seven cases.
        int dayOfWeek = calen.get(Calendar.DAY_OF_WEEK) == 1 ? 7 : calen.get(Calendar.DAY_OF_WEEK) - 1;
        switch (dayOfWeek) {
            case 1:
                week = "星期一 " + outTime;
                break;
            case 2:
                week = "星期二 " + outTime;
                break;
            case 3:
                week = "星期三 " + outTime;
                break;
            case 4:
                week = "星期四 " + outTime;
                break;
            case 5:
                week = "星期五 " + outTime;
                break;
            case 6:
                week = "星期六 " + outTime;
                break;
            case 7:
                week = "星期日 " + outTime;
                break;

            default:
                break;
        }
        return week;
    }

    /**
     * Times inside today show "HH:mm", and times in the 24 hours before today's midnight show the
     * 昨天 prefix plus "HH:mm". Everything else, including future days, falls back to "MM-dd".
     */
    public static String charDate(long inTime) throws java.text.ParseException {

        long start = getTodatStart().longValue();
        //当天
        if (inTime <= getTodayEnd().longValue() && inTime >= start)
            return getHourAndMin(getHHMMDate(inTime));
        else if (inTime < start && inTime >= start - oneDayMs) {
            //昨天
            return "昨天 " + getHourAndMin(getHHMMDate(inTime));
        }
        // Older or future timestamps drop the time entirely, unlike charDate1.
        return getMMDDDate1(inTime);

    }

    /**
     * Uses the same today and yesterday rules as charDate; only the fallback format differs.
     */
    public static String charDate1(long inTime) throws java.text.ParseException {

        long start = getTodatStart().longValue();
        //当天
        if (inTime <= getTodayEnd().longValue() && inTime >= start)
            return getHourAndMin(getHHMMDate(inTime));
        else if (inTime < start && inTime >= start - oneDayMs) {
            //昨天
            return "昨天 " + getHourAndMin(getHHMMDate(inTime));
        }
        // This fallback keeps the time, as "MM-dd HH:mm".
        return getMMDDDate(inTime);

    }


    /**
     * 今天/明天/后天 + 时分，更晚的时间显示月-日 时分
     */
    public static String showPanicDate(long streamTime) {
        Calendar ca = Calendar.getInstance();//得到日历
        int year = ca.get(Calendar.YEAR);//获取年
        int month = ca.get(Calendar.MONTH) + 1; // 获取月份
        int day = ca.get(Calendar.DATE);// 获取日
        int hour = ca.get(Calendar.HOUR_OF_DAY);// 小时
        int minute = ca.get(Calendar.MINUTE);// 分
        int second = ca.get(Calendar.SECOND);// 秒
        // Month and day are joined without zero padding. The "yyyy-MM-dd HH:mm:ss" parse in
        // getDateTimestamp still reads them, giving today's local midnight and 23:59:59.000.
        String todayDate = year + "-" + month + "-" + day + " 00:00:00";
        String todayEndDate = year + "-" + month + "-" + day + " 23:59:59";
        long todayStart = getDateTimestamp(todayDate);
        long todayEnd = getDateTimestamp(todayEndDate);
        //明天的时间戳
        long tomorrowStart = todayEnd + 1000;
        // tomorrowStart is todayEnd plus one second, which is the next midnight; adding 86,400,000
        // ms and subtracting 1000 lands on tomorrow at 23:59:59.
        long tomorrowEnd = tomorrowStart + 24 * 60 * 60 * 1000 - 1000;

        //后天时间戳
        long theDayAfterTomorrowStart = tomorrowEnd + 1000;
        // The same one-second step and day length give the bounds of the day after tomorrow.
        long theDayAfterTomorrowEn = theDayAfterTomorrowStart + 24 * 60 * 60 * 1000 - 1000;
        String res = null;

        // Branches are checked in order: today, tomorrow, the day after, then anything past that
        // last bound shows "MM-dd HH:mm". Earlier times, such as yesterday, show only "HH:mm".
        if (streamTime >= todayStart && streamTime <= todayEnd) {
            //今天
            res = "今天 " + getHourMin(streamTime);
        } else if (streamTime >= tomorrowStart && streamTime <= tomorrowEnd) {
            //明天
            res = "明天 " + getHourMin(streamTime);
        } else if (streamTime >= theDayAfterTomorrowStart && streamTime <= theDayAfterTomorrowEn) {
            //后天
            res = "后天 " + getHourMin(streamTime);
        } else if (streamTime >= theDayAfterTomorrowEn) {
            //展示日期
            res = getMMDDDate(streamTime);
        } else {
            //展示时分
            res = getHourMin(streamTime);
        }
        return res;

    }

    /**
     * Returns 0 without parsing when StringUtils.isNullWithTrim accepts the input. Parsing reads
     * from the start of the text, and a ParseException is logged and also returns 0.
     */
    public static long getDateTimestamp(String strTime) {//字符串类型时间转化为时间戳

        if (StringUtils.isNullWithTrim(strTime)) {
            return 0;
        }

        SimpleDateFormat dateFormat = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
        long timestamp = 0;
        try {
            timestamp = dateFormat.parse(strTime).getTime();
            return timestamp;
        } catch (ParseException e) {
            OLog.e(e.toString());
        }
        return 0;
    }

    /**
     * Same contract with a caller-supplied pattern, except that an invalid pattern throws
     * IllegalArgumentException from the constructor instead of returning 0.
     */
    public static long getDateTimestamp(String strTime, String format) {//字符串类型时间转化为时间戳

        if (StringUtils.isNullWithTrim(strTime)) {
            return 0;
        }

        SimpleDateFormat dateFormat = new SimpleDateFormat(format);
        long timestamp = 0;
        try {
            timestamp = dateFormat.parse(strTime).getTime();
            return timestamp;
        } catch (ParseException e) {
            OLog.e(e.toString());
        }
        return 0;
    }


    /**
     * getDateTimestampYM returns seconds, so multiplying by 1000 restores milliseconds before
     * formatting with the year-month pattern. Blank or unparsable input gives 0 and so the epoch's
     * month in the default zone.
     */
    public static String getDateYMLabel(String strTime) {
        //字符串类型时间转化为时间戳
        long dateTimestamp = getDateTimestampYM(strTime) * 1000;
        return getYYMMDate1(dateTimestamp);
    }

    /**
     * Same seconds-to-milliseconds round trip, here for a full yyyy-MM-dd input and the
     * year-month-day pattern.
     */
    public static String getDateYMDLabel(String strTime) {
        //字符串类型时间转化为时间戳
        long dateTimestamp = getDateTimestampYMD(strTime) * 1000;
        return getYYMMDDDate1(dateTimestamp);
    }

    /**
     * Returns whole seconds, not milliseconds. Parsing "yyyy-MM" yields midnight on the first of
     * that month, so the division by 1000 loses nothing.
     */
    public static long getDateTimestampYM(String strTime) {//字符串类型时间转化为时间戳

        if (StringUtils.isNullWithTrim(strTime)) {
            return 0;
        }

        SimpleDateFormat dateFormat = new SimpleDateFormat("yyyy-MM");
        long timestamp = 0;
        try {
            timestamp = dateFormat.parse(strTime).getTime();
            return timestamp / 1000;
        } catch (ParseException e) {
            OLog.e(e.toString());
        }
        return 0;
    }

    /**
     * Seconds at local midnight of the given day, or 0 for blank or unparsable text.
     */
    public static long getDateTimestampYMD(String strTime) {//字符串类型时间转化为时间戳

        if (StringUtils.isNullWithTrim(strTime)) {
            return 0;
        }

        SimpleDateFormat dateFormat = new SimpleDateFormat("yyyy-MM-dd");
        long timestamp = 0;
        try {
            timestamp = dateFormat.parse(strTime).getTime();
            return timestamp / 1000;
        } catch (ParseException e) {
            OLog.e(e.toString());
        }
        return 0;
    }

    /**
     * Hours appear only when non-zero: 125 gives "02:05" and 3725 gives "01:02:05". Hours of 100
     * or more print all their digits.
     */
    public static String getHMSForSeconds(int seconds) {
        long hour = DateUtil.getCountDown_Hour(seconds);
        long min = DateUtil.getCountDown_min(seconds);
        long sec = DateUtil.getCountDown_sec(seconds);
        StringBuffer sb = new StringBuffer();
        if (hour > 0) {
            if (hour < 10) {
                sb.append("0").append(hour);
            } else {
                sb.append(hour);
            }
            sb.append(":");
        }
        if (min < 10) {
            sb.append("0").append(min);
        } else {
            sb.append(min);
        }
        sb.append(":");
        if (sec < 10) {
            sb.append("0").append(sec);
        } else {
            sb.append(sec);
        }
        return sb.toString();
    }

    /**
     * Always includes the hour field, so 125 gives "00:02:05" and 3725 gives "01:02:05".
     */
    public static String getHMSForSeconds11(int seconds) {
        long hour = DateUtil.getCountDown_Hour(seconds);
        long min = DateUtil.getCountDown_min(seconds);
        long sec = DateUtil.getCountDown_sec(seconds);
        StringBuffer sb = new StringBuffer();
        if (hour > 0) {
            if (hour < 10) {
                sb.append("0").append(hour);
            } else {
                sb.append(hour);
            }
            sb.append(":");
        } else {
            sb.append("00").append(":");
        }
        if (min < 10) {
            sb.append("0").append(min);
        } else {
            sb.append(min);
        }
        sb.append(":");
        if (sec < 10) {
            sb.append("0").append(sec);
        } else {
            sb.append(sec);
        }
        return sb.toString();
    }

    /**
     * Produces the same text as getHMSForSeconds11; only the order of appending "00" and ":"
     * differs.
     */
    public static String getEBHMSForSeconds(int seconds) {

        long hour = DateUtil.getCountDown_Hour(seconds);
        long min = DateUtil.getCountDown_min(seconds);
        long sec = DateUtil.getCountDown_sec(seconds);
        StringBuffer sb = new StringBuffer();
        if (hour > 0) {
            if (hour < 10) {
                sb.append("0").append(hour);
            } else {
                sb.append(hour);
            }
        } else {
            sb.append("00");
        }
        sb.append(":");
        if (min < 10) {
            sb.append("0").append(min);
        } else {
            sb.append(min);
        }
        sb.append(":");
        if (sec < 10) {
            sb.append("0").append(sec);
        } else {
            sb.append(sec);
        }
        return sb.toString();
    }


}
