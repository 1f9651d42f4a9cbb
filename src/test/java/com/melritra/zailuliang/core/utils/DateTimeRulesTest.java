/*
 * Pins the text labels DateUtil and TimeUtil produce for sale starts, chat times, countdowns and
 * elapsed times. Each instant is built relative to the current local clock, so the expected labels
 * hold on whatever day the tests run. The helper at() builds clock-hour instants. Expected dates
 * past the named days come from a default-zone SimpleDateFormat("MM-dd"), the same zone
 * Calendar.getInstance() uses in at().
 */
package com.melritra.zailuliang.core.utils;

import static org.junit.Assert.assertEquals;

import java.text.SimpleDateFormat;
import java.util.Calendar;

import org.junit.Test;

/** The time labels the lists and countdowns show (DateUtil, TimeUtil). */
public class DateTimeRulesTest {

    /** Local time at hour:00 on the day `days` from today. */
    private static long at(int days, int hour) {
        // Calendar.add rolls over month and year boundaries, so -3 on the 2nd of a month lands in
        // the previous month. Zeroing every field below the hour makes two calls with the same
        // arguments return identical millis.
        Calendar c = Calendar.getInstance();
        c.add(Calendar.DATE, days);
        c.set(Calendar.HOUR_OF_DAY, hour);
        c.set(Calendar.MINUTE, 0);
        c.set(Calendar.SECOND, 0);
        c.set(Calendar.MILLISECOND, 0);
        return c.getTimeInMillis();
    }

    @Test
    public void aSaleStartIsNamedTodayTomorrowOrTheDayAfterThenByDate() {
        assertEquals("今天 10:00", DateUtil.showPanicDate(at(0, 10)));
        assertEquals("明天 10:00", DateUtil.showPanicDate(at(1, 10)));
        assertEquals("后天 10:00", DateUtil.showPanicDate(at(2, 10)));
        // Three days ahead is past the three named days, so the expected label is the month-day
        // date followed by the same clock time.
        assertEquals(new SimpleDateFormat("MM-dd").format(at(3, 10)) + " 10:00", DateUtil.showPanicDate(at(3, 10)));
    }

    @Test
    public void aChatTimeShowsTheClockTodayYesterdayMarkedAndOlderByDate() throws Exception {
        assertEquals("12:00", DateUtil.charDate(at(0, 12)));
        assertEquals("昨天 12:00", DateUtil.charDate(at(-1, 12)));
        // Three days back skips past the 'yesterday' case, so only the month-day date is expected,
        // with no clock time.
        assertEquals(new SimpleDateFormat("MM-dd").format(at(-3, 12)), DateUtil.charDate(at(-3, 12)));
    }

    @Test
    public void aCountdownShowsHoursOnlyWhenThereAreAny() {
        // 125 s is 2 min 5 s; with no whole hour, the label has two fields. 3725 s is 1 h 2 min 5
        // s, so it gets three. getEBHMSForSeconds always shows the hour field, even when it is 00.
        assertEquals("02:05", DateUtil.getHMSForSeconds(125));
        assertEquals("01:02:05", DateUtil.getHMSForSeconds(3725));
        assertEquals("00:02:05", DateUtil.getEBHMSForSeconds(125));
    }

    @Test
    public void anElapsedTimeIsTruncatedToItsLargestUnit() {
        // converTime and newsShowTime work in epoch seconds, so the millisecond clock is divided
        // by 1000.
        long now = System.currentTimeMillis() / 1000;
        assertEquals("刚刚", TimeUtil.converTime(now - 30));
        // 150 s is 2.5 minutes, truncated to 2; 7300 s is just over 2 hours; 90000 s is 25 hours,
        // one whole day.
        assertEquals("2分钟前", TimeUtil.converTime(now - 150));
        assertEquals("2小时前", TimeUtil.converTime(now - 7300));
        assertEquals("1天前", TimeUtil.converTime(now - 90000));
    }

    @Test
    public void aNewsTimeIsJustNowForHalfAnHourThenYesterdayOrItsDate() {
        long now = System.currentTimeMillis() / 1000;
        // 1790 s is just under 1800 s, half an hour. The timestamp is passed as a decimal string
        // of epoch seconds, not a number.
        assertEquals("刚刚", TimeUtil.newsShowTime(String.valueOf(now - 1790)));
        assertEquals("昨天", TimeUtil.newsShowTime(String.valueOf(at(-1, 12) / 1000)));
        assertEquals(new SimpleDateFormat("MM-dd").format(at(-3, 12)), TimeUtil.newsShowTime(String.valueOf(at(-3, 12) / 1000)));
    }
}
