/*
 * Converts, compares and describes dates and times, mostly with a new SimpleDateFormat per call in
 * the default locale and time zone. One path tries every DateStyle pattern on a string and lets
 * getAccurateDate choose among the instants that parse. The auto-detecting StringToDate,
 * getDateStyle, StringToString and the String forms of the add* and get* methods all build on that
 * path. Most other methods parse one fixed pattern and measure it against the device clock,
 * sometimes shifted by a caller-supplied offset, then return a boolean, a millisecond count or a
 * Chinese label. Shared state is limited to the static suffix strings behind the relative-time
 * labels.
 */
package com.melritra.zailuliang.utils;

import android.app.Activity;
import android.content.Context;
import android.text.TextUtils;

import com.melritra.zailuliang.core.utils.DateUtil;
import com.melritra.zailuliang.core.utils.OLog;
import com.melritra.zailuliang.core.utils.StringUtils;
import com.melritra.zailuliang.data.ebusiness.DateDelayTime;
import com.melritra.zailuliang.data.takeaway.TakeAwayDiscussTimeEntity;
import com.melritra.zailuliang.utils.tip.ForumTipStringUtils;

import java.text.DateFormat;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.GregorianCalendar;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;

/**
 * Holds only static helpers, and its methods build their own formatters or Calendars rather than
 * sharing one.
 */
public class DateUtils {
	public static final String TAKEAWAY_DATE_NOW_DAY = "今天";
	/**
	 * Patterns tried in declaration order by the auto-detecting parsers. getDateStyle keys styles
	 * by the instant each one parses to, so a later constant replaces an earlier one that gave the
	 * same instant, and reordering constants can change which style is reported.
	 */
	public enum DateStyle {
		MM_DD("MM-dd"), YYYY_MM("yyyy-MM"), YYYY_MM_D("yyyy-MM-d"), YYYY_MM_DD("yyyy-MM-dd"),

		MM_DD_HH_MM("MM-dd HH:mm"), MM_DD_HH_MM_SS("MM-dd HH:mm:ss"), YYYY_MM_DD_HH_MM("yyyy-MM-dd HH:mm"), YYYY_MM_DD_HH_MM_SS(
				"yyyy-MM-dd HH:mm:ss"),

		MM_DD_EN("MM/dd"), YYYY_MM_EN("yyyy/MM"), YYYY_MM_DD_EN("yyyy/MM/dd"),

		MM_DD_HH_MM_EN("MM/dd HH:mm"), MM_DD_HH_MM_SS_EN("MM/dd HH:mm:ss"), YYYY_MM_DD_HH_MM_EN("yyyy/MM/dd HH:mm"), YYYY_MM_DD_HH_MM_SS_EN(
				"yyyy/MM/dd HH:mm:ss"),

		MM_DD_CN("MM月dd日"), YYYY_MM_CN("yyyy年MM月"), YYYY_MM_DD_CN("yyyy年MM月dd日"),

		MM_DD_HH_MM_CN("MM月dd日 HH:mm"), MM_DD_HH_MM_SS_CN("MM月dd日 HH:mm:ss"), YYYY_MM_DD_HH_MM_CN("yyyy年MM月dd日 HH:mm"), YYYY_MM_DD_HH_MM_SS_CN(
				"yyyy年MM月dd日 HH:mm:ss"),

		HH_MM("HH:mm"), HH_MM_SS("HH:mm:ss"),;

		private String value;

		DateStyle(String value) {
			this.value = value;
		}

		public String getValue() {
			return this.value;
		}
	}

	/**
	 * number runs from Monday=1 to Sunday=7, unlike Calendar.DAY_OF_WEEK where Sunday is 1, so
	 * getWeek(Date) maps through a switch rather than by ordinal or number.
	 */
	public enum Week {
		MONDAY("星期一", "Monday", "Mon.", 1, "周一"), TUESDAY("星期二", "Tuesday", "Tues.", 2, "周二"), WEDNESDAY("星期三", "Wednesday", "Wed.", 3, "周三"), THURSDAY(
				"星期四", "Thursday", "Thur.", 4, "周四"), FRIDAY("星期五", "Friday", "Fri.", 5, "周五"), SATURDAY("星期六", "Saturday", "Sat.", 6, "周六"), SUNDAY(
				"星期日", "Sunday", "Sun.", 7, "周日"),;

		/**
		 * name_cn holds the 星期 form returned by getChineseName, and name_zn holds the shorter 周
		 * form returned by getName_zn.
		 */
		String name_cn;
		String name_en;
		String name_enShort;
		int number;
		String name_zn;

		Week(String name_cn, String name_en, String name_enShort, int number, String name_zn) {
			this.name_cn = name_cn;
			this.name_en = name_en;
			this.name_enShort = name_enShort;
			this.number = number;
			this.name_zn = name_zn;
		}

		public String getChineseName() {
			return name_cn;
		}

		public String getName_zn() {
			return name_zn;
		}

		public String getName() {
			return name_en;
		}

		public String getShortName() {
			return name_enShort;
		}

		public int getNumber() {
			return number;
		}
	}

	// 从当前时间延迟几天冲的时间列表
	public static String[] getDatesByDelay(Date currentTime, int max, String formate, boolean showWeek) {
		// Returns max formatted days starting with currentTime's own day; with showWeek each label
		// gets a space and the 星期 name appended, so max 3 from a Monday ends in 星期一, 星期二, 星期三. A
		// max of 0 gives an empty array, and a negative max throws NegativeArraySizeException from
		// the allocation.
		Calendar currentCalendar = Calendar.getInstance();

		currentCalendar.setTime(currentTime);
		String[] mTimes = new String[max];
		int flog = 0;

		// Rebuilt field by field in the default calendar, which drops milliseconds; getMonth
		// returns 0-11, which is exactly what this constructor expects.
		java.util.GregorianCalendar c1 = new java.util.GregorianCalendar(DateUtils.getYear(currentTime), DateUtils.getMonth(currentTime), DateUtils.getDay(currentTime),
				DateUtils.getHour(currentTime), DateUtils.getMinute(currentTime), DateUtils.getSecond(currentTime));

		for (int i = 0; i < max; i++) {
			// flog is 0 on the first pass so index 0 keeps the start day, then 1, so each later
			// pass moves the same calendar one more day; add() carries across month and year ends.
			c1.add(Calendar.DATE, flog);
			java.util.Date d = c1.getTime();
			// An invalid formate makes DateToString return null, so the entry is null, or starts
			// with the text null when showWeek is set.
			String time = DateUtils.DateToString(d, formate);
			if (showWeek) {
				time = time + " " + DateUtils.getWeek(d).getChineseName();
			}
			mTimes[i] = time;
			if (flog == 0) {
				flog = 1;
			}
		}

		return mTimes;
	}

	// 从当前时间延迟几天冲的时间列表
	public static List<DateDelayTime> getEbussinessTime(Date currentTime, int maxTime) {
		// Uses the same day stepping as getDatesByDelay, but splits each day into a DateDelayTime
		// holding the four-digit year and an MM-dd string; index 0 is currentTime's own day and
		// the list has maxTime entries.
		List<DateDelayTime> datalist = new ArrayList<DateDelayTime>();
		Calendar currentCalendar = Calendar.getInstance();
		currentCalendar.setTime(currentTime);

		String[] mTimes = new String[maxTime];
		int flog = 0;

		GregorianCalendar c1 = new GregorianCalendar(DateUtils.getYear(currentTime), DateUtils.getMonth(currentTime), DateUtils.getDay(currentTime), DateUtils.getHour(currentTime),
				DateUtils.getMinute(currentTime), DateUtils.getSecond(currentTime));

		for (int i = 0; i < maxTime; i++) {
			DateDelayTime delayTime = new DateDelayTime();

			c1.add(Calendar.DATE, flog);
			java.util.Date d = c1.getTime();
			String yearTime = DateUtils.DateToString(d, "yyyy");
			String monthTime = DateUtils.DateToString(d, "MM-dd");

			delayTime.setYear(yearTime);
			delayTime.setDate(monthTime);

			datalist.add(delayTime);

			if (flog == 0) {
				flog = 1;
			}
		}

		return datalist;
	}

	/**
	 * A new instance per call keeps parse and calendar state from being shared between callers.
	 * The default locale applies, and because SimpleDateFormat is lenient by default, out-of-range
	 * fields roll over instead of failing.
	 */
	private static SimpleDateFormat getDateFormat(String pattern) throws RuntimeException {
		return new SimpleDateFormat(pattern);
	}

	/**
	 * 获取日期中的某数值。如获取月份
	 * 
	 * @param date
	 *            日期
	 * @param dateType
	 *            日期格式
	 * @return 数值
	 */
	private static int getInteger(Date date, int dateType) {
		// Reads one Calendar field in the default time zone; callers pass constants such as
		// Calendar.MONTH, which is 0-based, so November reads as 10.
		int num = 0;
		Calendar calendar = Calendar.getInstance();
		calendar.setTime(date);
		num = calendar.get(dateType);
		return num;
	}

	/**
	 * 增加日期中某类型的某数值。如增加日期
	 * 
	 * @param date
	 *            日期字符串
	 * @param dateType
	 *            类型
	 * @param amount
	 *            数值
	 * @return 计算后日期字符串
	 */
	private static String addInteger(String date, int dateType, int amount) {
		// Detects the string's style first so the result comes back in the same shape: a
		// yyyy-MM-dd HH:mm input shifted by 90 minutes is returned as yyyy-MM-dd HH:mm. Fields
		// missing from the style are lost, and an unrecognised string gives null without parsing.
		String dateString = null;
		DateStyle dateStyle = getDateStyle(date);
		if (dateStyle != null) {
			Date myDate = StringToDate(date, dateStyle);
			myDate = addInteger(myDate, dateType, amount);
			dateString = DateToString(myDate, dateStyle);
		}
		return dateString;
	}

	/**
	 * 增加日期中某类型的某数值。如增加日期
	 * 
	 * @param date
	 *            日期
	 * @param dateType
	 *            类型
	 * @param amount
	 *            数值
	 * @return 计算后日期
	 */
	private static Date addInteger(Date date, int dateType, int amount) {
		// Calendar.add carries into larger fields, so one day added to the last day of a month
		// gives the first of the next; amount may be negative, and a null date returns null.
		Date myDate = null;
		if (date != null) {
			Calendar calendar = Calendar.getInstance();
			calendar.setTime(date);
			calendar.add(dateType, amount);
			myDate = calendar.getTime();
		}
		return myDate;
	}

	/**
	 * Picks one instant from the candidates the pattern loop produced. A single candidate is
	 * returned as is. With several, every pair's absolute gap is recorded, and the pair with the
	 * smallest gap decides the result. A null or empty list, or a chosen instant of 0, returns
	 * null.
	 */
	private static Date getAccurateDate(List<Long> timestamps) {
		Date date = null;
		long timestamp = 0;
		// The map keeps only the last pair stored for each gap, so when two pairs share a gap the
		// later pair in loop order is the one looked up.
		Map<Long, long[]> map = new HashMap<Long, long[]>();
		List<Long> absoluteValues = new ArrayList<Long>();

		if (timestamps != null && timestamps.size() > 0) {
			if (timestamps.size() > 1) {
				for (int i = 0; i < timestamps.size(); i++) {
					for (int j = i + 1; j < timestamps.size(); j++) {
						long absoluteValue = Math.abs(timestamps.get(i) - timestamps.get(j));
						absoluteValues.add(absoluteValue);
						long[] timestampTmp = { timestamps.get(i), timestamps.get(j) };
						map.put(absoluteValue, timestampTmp);
					}
				}

				// 有可能有相等的情况。如2012-11和2012-11-01。时间戳是相等的
				long minAbsoluteValue = -1;
				// minAbsoluteValue starts at the first gap, and the nested scan compares every
				// later gap against it, which finds the overall minimum.
				if (!absoluteValues.isEmpty()) {
					minAbsoluteValue = absoluteValues.get(0);
				}
				for (int i = 0; i < absoluteValues.size(); i++) {
					for (int j = i + 1; j < absoluteValues.size(); j++) {
						if (absoluteValues.get(j) < minAbsoluteValue) {
							minAbsoluteValue = absoluteValues.get(j);
						}
					}
				}

				if (minAbsoluteValue != -1) {
					long[] timestampsLastTmp = map.get(minAbsoluteValue);

					// More than one gap means at least three candidates, and the minimum-gap pair
					// gives its larger instant. Exactly one gap means two candidates, split by the
					// threshold test below.
					if (absoluteValues.size() > 1) {
						timestamp = Math.max(timestampsLastTmp[0], timestampsLastTmp[1]);
					} else if (absoluteValues.size() == 1) {
						// 当只有一个的时候有两种情况： 2012年和2012-11-01。 2012-11-01 13:00。
						// 当minAbsoluteValue大于100000000000时，
						// 为第一种情况，此时timestampsLastTmp[0]为2012年时间戳，timestampsLastTmp[1]为2012年所在月的时间戳或日或时间戳
						// 当minAbsoluteValue小于100000000000时，
						// 为第二种情况，此时timestampsLastTmp[0]为2012-11-01时间戳，timestampsLastTmp[1]为2012-11-01
						// 13:00时间戳
						// 例如2012和2013
						if (Math.abs(timestampsLastTmp[0] - timestampsLastTmp[1]) < 100000000000L) {
							timestamp = Math.max(timestampsLastTmp[0], timestampsLastTmp[1]);
						} else {
							// When the gap is at or above the threshold, the instant nearer the
							// current clock is kept; on a tie the first one wins.
							long dateOneTimestamp = timestampsLastTmp[0];
							long dateTwoTimestamp = timestampsLastTmp[1];
							Date nowDate = new Date();
							long nowTimestamp = nowDate.getTime();
							long oneAbsoluteValue = Math.abs(dateOneTimestamp - nowTimestamp);
							long twoAbsoluteValue = Math.abs(dateTwoTimestamp - nowTimestamp);
							if (oneAbsoluteValue > twoAbsoluteValue) {
								timestamp = dateTwoTimestamp;
							} else {
								timestamp = dateOneTimestamp;
							}
						}
					}
				}
			} else {
				// A single candidate needs no comparison.
				timestamp = timestamps.get(0);
			}
		}
		// An instant of exactly 0 is reported as no result.
		if (timestamp != 0) {
			date = new Date(timestamp);
		}
		return date;
	}

	/**
	 * 判断字符串是否是日期格式
	 * 
	 * @param strDate
	 * @return
	 */
	public static boolean isDate(String strDate) {
		// True when auto-detecting StringToDate yields an instant. DateFormat.parse(String)
		// ignores trailing text, so a string that merely begins with a date-like prefix also
		// counts.
		boolean isDat = false;
		if (strDate != null) {
			Date date = StringToDate(strDate);
			if (date != null) {
				isDat = true;
			}
		}

		return isDat;
	}

	/**
	 * 判断字符串的日期格式。无法识别时返回null
	 * 
	 * @param strDate
	 * @return
	 */
	public static DateStyle getDateStyle(String strDate) {
		// Runs each pattern on the string and stores the style under the instant it produced, then
		// asks getAccurateDate which instant to trust and returns the style stored under it.
		// Because a pattern can match just the start of a full date, yyyy-MM and yyyy-MM-dd can
		// give the same instant, and the later constant wins. Null input makes every parse null,
		// so the result is null.
		DateStyle dateStyle = null;
		Map<Long, DateStyle> map = new HashMap<Long, DateStyle>();
		List<Long> dateStyleLongs = new ArrayList<Long>();// 存储毫秒数
		for (DateStyle style : DateStyle.values()) {
			Date date = StringToDate(strDate, style.getValue());
			if (date != null) {
				dateStyleLongs.add(date.getTime());
				map.put(date.getTime(), style);
			}
		}

		Date accurateDate = getAccurateDate(dateStyleLongs);
		if (accurateDate == null) {
			return null;
		}
		Long dataMax = accurateDate.getTime();
		dateStyle = map.get(dataMax);
		return dateStyle;
	}

	/**
	 * 将日期字符串转化为日期。失败返回null。自动识别模式
	 * 
	 * @param strDate
	 * @return
	 */
	public static Date StringToDate(String strDate) {
		// A null DateStyle sends the call into the two-argument overload's auto-detect branch.
		DateStyle dateStyle = null;
		return StringToDate(strDate, dateStyle);
	}

	/**
	 * 将日期字符串转化为日期。失败返回null。
	 * 
	 * @param date
	 *            日期字符串
	 * @param pattern
	 *            日期格式
	 * @return
	 */
	public static Date StringToDate(String date, String pattern) {
		// Any exception from the pattern or the parse, including an invalid pattern, is swallowed
		// and reported as null; null text skips parsing.
		Date myDate = null;
		if (date != null) {
			try {
				myDate = getDateFormat(pattern).parse(date);
			} catch (Exception e) {
			}
		}
		return myDate;
	}

	/**
	 * 将日期字符串转化为日期。失败返回null。
	 * 
	 * @param date
	 *            字符串日期
	 * @param dateStyle
	 *            日期风格
	 * @return
	 */
	public static Date StringToDate(String date, DateStyle dateStyle) {
		Date myDate = null;
		// With a null style, the string is parsed with every DateStyle and getAccurateDate chooses
		// among the results. getDateStyle uses the same candidates in the same order, so both
		// settle on the same instant.
		if (dateStyle == null) {
			List<Long> dateStyleLongs = new ArrayList<Long>();// 存储毫秒数
			DateStyle[] dateStyles = DateStyle.values();
			for (int i = 0; i < dateStyles.length; i++) {
				Date dateTmp = StringToDate(date, dateStyles[i].getValue());
				if (dateTmp != null) {
					dateStyleLongs.add(dateTmp.getTime());
				}
			}
			myDate = getAccurateDate(dateStyleLongs);
		} else {
			myDate = StringToDate(date, dateStyle.getValue());
		}
		return myDate;
	}

	/**
	 * 将日期转化为日期字符串。失败返回null。
	 * 
	 * @param date
	 *            日期
	 * @param pattern
	 *            日期格式
	 * @return
	 */
	public static String DateToString(Date date, String pattern) {
		// Returns null for a null date or an invalid pattern.
		String dateString = null;
		if (date != null) {
			try {
				dateString = getDateFormat(pattern).format(date);
			} catch (Exception e) {
			}
		}
		return dateString;
	}

	/**
	 * 将日期转化为日期字符串。失败返回null。
	 * 
	 * @param date
	 *            日期
	 * @param dateStyle
	 *            日期风格
	 * @return
	 */
	public static String DateToString(Date date, DateStyle dateStyle) {
		String dateString = null;
		// A null style gives null without formatting.
		if (dateStyle != null) {
			dateString = DateToString(date, dateStyle.getValue());
		}
		return dateString;
	}

	/**
	 * 将日期字符串转化为另一日期字符串。失败返回null。
	 * 
	 * @param date
	 *            日期字符串
	 * @param newPattern
	 *            新日期格式
	 * @return
	 */
	public static String StringToString(String date, String newPattern) {
		// The null old pattern makes the three-argument overload detect the source format.
		return StringToString(date, null, newPattern);
	}

	/**
	 * 将日期字符串转化为另一日期字符串。失败返回null。
	 * 
	 * @param date
	 *            旧日期字符串
	 * @param newDateStyle
	 *            新日期风格
	 * @return
	 */
	public static String StringToString(String date, DateStyle newDateStyle) {
		return StringToString(date, null, newDateStyle);
	}

	public static String StringToString(String date, String olddPattern, String newPattern) {
		String dateString = null;
		// With no old pattern, the string's style is detected and the string is reparsed with it;
		// an unrecognised string returns null.
		if (olddPattern == null) {
			DateStyle dateStyle = getDateStyle(date);
			if (dateStyle != null) {
				dateString = DateToString(StringToDate(date, dateStyle.getValue()), newPattern);
			}
		} else {
			dateString = DateToString(StringToDate(date, olddPattern), newPattern);
		}
		return dateString;
	}

	/**
	 * 将日期字符串转化为另一日期字符串。失败返回null。
	 * 
	 * @param date
	 *            旧日期字符串
	 * @param oldDateStyle
	 *            旧日期风格
	 * @param newDateStyle
	 *            新日期风格
	 * @return
	 */
	public static String StringToString(String date, DateStyle oldDateStyle, DateStyle newDateStyle) {
		// A null old style is detected from the string, and both branches end in the pattern-based
		// overload. newDateStyle is dereferenced on both paths, so it must not be null.
		if (oldDateStyle == null) {
			oldDateStyle = getDateStyle(date);
			if (oldDateStyle == null) {
				return null;
			}
			return StringToString(date, oldDateStyle.getValue(), newDateStyle.getValue());
		} else {
			return StringToString(date, oldDateStyle.getValue(), newDateStyle.getValue());
		}
	}

	/**
	 * 增加日期的年份。失败返回null。
	 * 
	 * @param date
	 *            日期
	 * @param yearAmount
	 *            增加数量。可为负数
	 * @return 增加年份后的日期字符串
	 */
	public static String addYear(String date, int yearAmount) {
		// The String overloads of the add* methods parse with the detected style and reformat in
		// it. The Date overloads work on a Calendar and return a new Date, so the argument is left
		// as it was.
		return addInteger(date, Calendar.YEAR, yearAmount);
	}

	/**
	 * 增加日期的年份。失败返回null。
	 * 
	 * @param date
	 *            日期
	 * @param yearAmount
	 *            增加数量。可为负数
	 * @return 增加年份后的日期
	 */
	public static Date addYear(Date date, int yearAmount) {
		return addInteger(date, Calendar.YEAR, yearAmount);
	}

	/**
	 * 增加日期的月份。失败返回null。
	 * 
	 * @param date
	 *            日期
	 * @param monthAmount
	 *            增加数量。可为负数
	 * @return 增加月份后的日期字符串
	 */
	public static String addMonth(String date, int monthAmount) {
		return addInteger(date, Calendar.MONTH, monthAmount);
	}

	/**
	 * 增加日期的月份。失败返回null。
	 * 
	 * @param date
	 *            日期
	 * @param monthAmount
	 *            增加数量。可为负数
	 * @return 增加月份后的日期
	 */
	public static Date addMonth(Date date, int monthAmount) {
		return addInteger(date, Calendar.MONTH, monthAmount);
	}

	/**
	 * 增加日期的天数。失败返回null。
	 * 
	 * @param date
	 *            日期字符串
	 * @param dayAmount
	 *            增加数量。可为负数
	 * @return 增加天数后的日期字符串
	 */
	public static String addDay(String date, int dayAmount) {
		return addInteger(date, Calendar.DATE, dayAmount);
	}

	/**
	 * 增加日期的天数。失败返回null。
	 * 
	 * @param date
	 *            日期
	 * @param dayAmount
	 *            增加数量。可为负数
	 * @return 增加天数后的日期
	 */
	public static Date addDay(Date date, int dayAmount) {
		return addInteger(date, Calendar.DATE, dayAmount);
	}

	/**
	 * 增加日期的小时。失败返回null。
	 * 
	 * @param date
	 *            日期字符串
	 * @param hourAmount
	 *            增加数量。可为负数
	 * @return 增加小时后的日期字符串
	 */
	public static String addHour(String date, int hourAmount) {
		// HOUR_OF_DAY moves the time in 24-hour hours, independent of any AM/PM field.
		return addInteger(date, Calendar.HOUR_OF_DAY, hourAmount);
	}

	/**
	 * 增加日期的小时。失败返回null。
	 * 
	 * @param date
	 *            日期
	 * @param hourAmount
	 *            增加数量。可为负数
	 * @return 增加小时后的日期
	 */
	public static Date addHour(Date date, int hourAmount) {
		return addInteger(date, Calendar.HOUR_OF_DAY, hourAmount);
	}

	/**
	 * 增加日期的分钟。失败返回null。
	 * 
	 * @param date
	 *            日期字符串
	 * @param minuteAmount
	 *            增加数量。可为负数
	 * @return 增加分钟后的日期字符串
	 */
	public static String addMinute(String date, int minuteAmount) {
		return addInteger(date, Calendar.MINUTE, minuteAmount);
	}

	/**
	 * 增加日期的分钟。失败返回null。
	 * 
	 * @param date
	 *            日期
	 * @param minuteAmount
	 *            增加数量。可为负数
	 * @return 增加分钟后的日期
	 */
	public static Date addMinute(Date date, int minuteAmount) {
		return addInteger(date, Calendar.MINUTE, minuteAmount);
	}

	/**
	 * 增加日期的秒钟。失败返回null。
	 * 
	 * @param date
	 *            日期字符串
	 * @param secondAmount
	 *            增加数量。可为负数
	 * @return 增加秒钟后的日期字符串
	 */
	public static String addSecond(String date, int secondAmount) {
		return addInteger(date, Calendar.SECOND, secondAmount);
	}

	/**
	 * 增加日期的秒钟。失败返回null。
	 * 
	 * @param date
	 *            日期
	 * @param secondAmount
	 *            增加数量。可为负数
	 * @return 增加秒钟后的日期
	 */
	public static Date addSecond(Date date, int secondAmount) {
		return addInteger(date, Calendar.SECOND, secondAmount);
	}

	/**
	 * 获取日期的年份。
	 * 
	 * @param date
	 *            日期字符串
	 * @return 年份
	 */
	public static int getYear(String date) {
		// The String overloads of the get* methods resolve the instant through auto-detecting
		// StringToDate, so when several patterns match they use whatever instant it chooses.
		return getYear(StringToDate(date));
	}

	/**
	 * 获取日期的年份。
	 * 
	 * @param date
	 *            日期
	 * @return 年份
	 */
	public static int getYear(Date date) {
		return getInteger(date, Calendar.YEAR);
	}

	/**
	 * 获取日期的月份。
	 * 
	 * @param date
	 *            日期字符串
	 * @return 月份
	 */
	public static int getMonth(String date) {
		return getMonth(StringToDate(date));
	}

	/**
	 * 获取日期的月份。
	 * 
	 * @param date
	 *            日期
	 * @return 月份
	 */
	public static int getMonth(Date date) {
		// Calendar.MONTH is 0-based: January is 0 and December is 11.
		return getInteger(date, Calendar.MONTH);
	}

	/**
	 * 获取日期的天数。
	 * 
	 * @param date
	 *            日期字符串
	 * @return 天
	 */
	public static int getDay(String date) {
		return getDay(StringToDate(date));
	}

	/**
	 * 获取日期的天数。
	 * 
	 * @param date
	 *            日期
	 * @return 天
	 */
	public static int getDay(Date date) {
		// Calendar.DATE is the day of the month, from 1 to 31.
		return getInteger(date, Calendar.DATE);
	}

	/**
	 * 获取日期的小时。
	 * 
	 * @param date
	 *            日期字符串
	 * @return 小时
	 */
	public static int getHour(String date) {
		return getHour(StringToDate(date));
	}

	/**
	 * 获取日期的小时。
	 * 
	 * @param date
	 *            日期
	 * @return 小时
	 */
	public static int getHour(Date date) {
		return getInteger(date, Calendar.HOUR_OF_DAY);
	}

	/**
	 * 获取日期的分钟。
	 * 
	 * @param date
	 *            日期字符串
	 * @return 分钟
	 */
	public static int getMinute(String date) {
		return getMinute(StringToDate(date));
	}

	/**
	 * 获取日期的分钟。
	 * 
	 * @param date
	 *            日期
	 * @return 分钟
	 */
	public static int getMinute(Date date) {
		return getInteger(date, Calendar.MINUTE);
	}

	/**
	 * 获取日期的秒钟。
	 * 
	 * @param date
	 *            日期字符串
	 * @return 秒钟
	 */
	public static int getSecond(String date) {
		return getSecond(StringToDate(date));
	}

	/**
	 * 获取日期的秒钟。
	 * 
	 * @param date
	 *            日期
	 * @return 秒钟
	 */
	public static int getSecond(Date date) {
		return getInteger(date, Calendar.SECOND);
	}

	/**
	 * 获取日期 。默认yyyy-MM-dd格式。失败返回null。
	 * 
	 * @param date
	 *            日期字符串
	 * @return 日期
	 */
	public static String getDate(String date) {
		// Text rejected by StringUtils.isNullWithTrim returns null before detection; otherwise the
		// detected date is reformatted as yyyy-MM-dd.
		if (StringUtils.isNullWithTrim(date)) {
			return null;
		}
		return StringToString(date, DateStyle.YYYY_MM_DD);
	}

	/**
	 * 获取日期的年份。失败返回null。
	 * 
	 * @param date
	 *            日期字符串
	 * @return 日期（yyyy）
	 */
	public static String getYyyy(String date) {
		if (StringUtils.isNullWithTrim(date)) {
			return null;
		}
		// Reformats to the year alone, with the source format detected automatically.
		return StringToString(date, "yyyy");
	}

	/**
	 * 获取当前的年份
	 * 
	 * @return 日期（yyyy）
	 */
	public static String getCurYyyy() {
		SimpleDateFormat format = new SimpleDateFormat("yyyy", Locale.getDefault());
		return format.format(new Date());
	}

	public static String getMMdd(String date) {
		if (StringUtils.isNullWithTrim(date)) {
			return null;
		}
		// Output uses the MM月dd日 form, for example 11月05日.
		return StringToString(date, DateStyle.MM_DD_CN);
	}

	/**
	 * 获取日期 。默认yyyy-MM-dd格式。失败返回null。
	 * 
	 * @param date
	 *            日期
	 * @return 日期
	 */
	public static String getDate(Date date) {
		return DateToString(date, DateStyle.YYYY_MM_DD);
	}

	/**
	 * 获取时间 。默认HH:mm:ss格式。失败返回null。
	 * 
	 * @param date
	 *            日期字符串
	 * @return 时间
	 */
	public static String getTime(String date) {
		// No emptiness check runs first, but null or empty text still gives null because no
		// pattern parses it.
		return StringToString(date, DateStyle.HH_MM_SS);
	}

	/**
	 * 获取时间 。默认HH:mm:ss格式。失败返回null。
	 * 
	 * @param date
	 *            日期
	 * @return 时间
	 */
	public static String getTime(Date date) {
		return DateToString(date, DateStyle.HH_MM_SS);
	}

	/**
	 * 获取日期的星期。失败返回null。
	 * 
	 * @param date
	 *            日期字符串
	 * @return 星期
	 */
	public static Week getWeek(String date) {
		Week week = null;
		DateStyle dateStyle = getDateStyle(date);
		if (dateStyle != null) {
			Date myDate = StringToDate(date, dateStyle);
			week = getWeek(myDate);
		}
		return week;
	}

	/**
	 * 获取日期的星期。失败返回null。
	 * 
	 * @param date
	 *            日期
	 * @return 星期
	 */
	public static Week getWeek(Date date) {
		Week week = null;
		Calendar calendar = Calendar.getInstance();
		calendar.setTime(date);
		// Calendar.DAY_OF_WEEK runs from Sunday=1 to Saturday=7; subtracting 1 makes Sunday 0, and
		// the switch maps that onto the enum's Monday-first order.
		int weekNumber = calendar.get(Calendar.DAY_OF_WEEK) - 1;
		switch (weekNumber) {
		case 0:
			week = Week.SUNDAY;
			break;
		case 1:
			week = Week.MONDAY;
			break;
		case 2:
			week = Week.TUESDAY;
			break;
		case 3:
			week = Week.WEDNESDAY;
			break;
		case 4:
			week = Week.THURSDAY;
			break;
		case 5:
			week = Week.FRIDAY;
			break;
		case 6:
			week = Week.SATURDAY;
			break;
		}
		return week;
	}

	/**
	 * 获取当前日期和指定日期之间相差的天数
	 * 
	 * @param date
	 *            日期
	 * @return 间隔天数
	 */
	public static int getNowIntervalDays(String date) {
		// Delegates to getDeleyDay, so date must be yyyy-MM-dd HH:mm:ss; the result is positive
		// for future times, and partial days truncate toward zero.
		return getDeleyDay(date);
	}

	/**
	 * 获取两个日期相差天数
	 * 
	 * @param date
	 *            日期字符串
	 * @return 相差天数
	 */
	public static int getIntervalDays(String startDate, String endDate) {
		// Both strings go through auto-detection before the day count.
		return getIntervalDays(StringToDate(startDate), StringToDate(endDate));
	}

	/**
	 * 获取两个日期相差天数
	 * 
	 * @param date
	 *            日期
	 * @return 相差天数
	 */
	public static int getIntervalDays(Date startDate, Date endDate) {
		// The start is cut to midnight by formatting and reparsing as yyyy-MM-dd, the end keeps
		// its time, and the absolute gap is floored to whole days. A start at 15:00 and an end two
		// calendar days later at 10:00 is 58 hours apart, giving 2.
		long betweenDays = Math.abs(StringToDate(getDate(startDate)).getTime() - endDate.getTime()) / (1000 * 3600 * 24);
		return (int) betweenDays;
	}

	/**
	 * 判断指定时间是否已到达（不晚于当前时间）
	 * 
	 * @param dateTime
	 *            yyyy-MM-dd HH:mm
	 * @return
	 */
	public static boolean compareDataSize(String dateTime) {
		// Trailing text after the minutes is ignored by parse, so a value that also carries
		// seconds still parses here.
		SimpleDateFormat df = new SimpleDateFormat("yyyy-MM-dd HH:mm");
		try {
			Date date = new Date();
			Date compareDate = df.parse(dateTime);
			long diff = compareDate.getTime() - date.getTime();
			if (diff <= 0) {
				return true;
			}
		} catch (ParseException e) {
			OLog.e(e.toString());
		}

		return false;
	}

	/**
	 * 判断活动时间是否不合法：开始时间不早于结束时间，或开始时间不晚于当前时间时返回true
	 * 
	 * @param startTime
	 *            yyyy-MM-dd HH:mm
	 * @param endTime
	 *            yyyy-MM-dd HH:mm
	 * @return
	 */
	public static boolean compareActiveTime(String startTime, String endTime) {
		if (StringUtils.isNullWithTrim(endTime) || StringUtils.isNullWithTrim(startTime)) {
			return false;
		}
		SimpleDateFormat df = new SimpleDateFormat("yyyy-MM-dd HH:mm");
		try {
			Date date1 = df.parse(endTime);
			Date date2 = df.parse(startTime);
			Date date3 = new Date();
			// The start-not-before-end check runs first, and either condition alone returns true;
			// blank or unparseable input gives false.
			if ((date2.getTime() - date1.getTime()) >= 0) {
				return true;
			} else if ((date2.getTime() - date3.getTime()) <= 0) {
				return true;
			}
		} catch (ParseException e) {
			OLog.e(e.toString());
		}
		return false;
	}

	/**
	 * 将yyyy-MM-dd HH:mm:ss格式的时间转化为date 类型
	 * 
	 * @param dateTime
	 *            yyyy-MM-dd HH:mm:ss
	 * @return
	 */
	public static Date YYMMDDHHMMSSToDate(String dateTime) {
		SimpleDateFormat df = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
		// Starts as the current time, so a parse failure returns now instead of null, and
		// fromTheCurrenTimeStr then shows 刚刚.
		Date date = new Date();
		try {
			date = df.parse(dateTime);
		} catch (ParseException e) {
			OLog.e(e.toString());
		}
		return date;
	}

	/**
	 * 获取距离指定时间(yyyy-MM-dd HH:mm:ss)的时间描述，刚刚:1分钟内 1分钟到1小时：X分钟前 一个小时到一天：X小时前 超过一天：年月日
	 * 
	 * @param dateTime
	 * @return
	 */
	public static String fromTheCurrenTimeStr(String dateTime) {
		String time = null;

		// Blank input gives null; otherwise the device clock and the parsed instant are passed to
		// fromTheCurrentTime.
		if (!StringUtils.isNullWithTrim(dateTime)) {
			Date date = YYMMDDHHMMSSToDate(dateTime);
			long time1 = System.currentTimeMillis();
			long time2 = date.getTime();
			time = fromTheCurrentTime(time1, time2);
		}
		return time;
	}

	/**
	 * 获取距离指定时间(yyyy-MM-dd HH:mm:ss)的时间描述，刚刚:1分钟内 1分钟到1小时：X分钟前 一个小时到一天：X小时前 超过一天：月日
	 * 
	 * @param dateTime
	 * @return
	 */
	public static String forumTheCurrenTimeStr(String dateTime) {
		String time = null;
		if (!StringUtils.isNullWithTrim(dateTime)) {
			Date date = YYMMDDHHMMSSToDate(dateTime);
			long time1 = System.currentTimeMillis();
			long time2 = date.getTime();
			time = forumTheCurrentTime(time1, time2);
		}
		return time;
	}

	/**
	 * 获取两个时间戳之间的时间描述，刚刚:1分钟内 1分钟到1小时：X分钟前 一个小时到一天：X小时前 超过一天：年月日
	 * 
	 * @param timestamp
	 * @param aroundTime
	 * @return
	 */
	public static String fromTheCurrentTime(long timestamp, long aroundTime) {
		String time = "";
		if (aroundTime < 1000000000000L) {
			// 如果传入的时间戳是10位数的，则转换成13位
			aroundTime *= 1000;
		}

		if (timestamp < 1000000000000L) {
			// 如果传入的时间戳是10位数的，则转换成13位
			timestamp *= 1000;
		}

		// diff is whole seconds and is negative for a future aroundTime; anything under 60,
		// negatives included, gives 刚刚. A 7500-second gap is 125 minutes, fails the
		// under-60-minutes test and gives 7500/3600 = 2, so 2小时前. A day or more falls through to
		// yyyy-MM-dd, which both year branches use.
		long currentTime = timestamp;
		// 秒的时间差
		long diff = (currentTime - aroundTime) / 1000;
		// 如果小于20秒
		if (diff < 20) {
			time = before;
		} else if (diff < 1 * 60) {
			time = before;
		} else if ((diff / 60) < 60) {
			// before, minutes and hours are static fields declared further down; static
			// initialisation assigns them before these methods can be called from outside.
			time = String.valueOf(diff / 60) + minutes;
		} else if ((diff / 3600) < 24) {
			time = String.valueOf(diff / 3600) + hours;
		} else {
			// 此条状态下时间差大于一天 判断这个时间戳是否为今年
			String aroundTimeYear = timestampToPatternTime(aroundTime, "yyyy");
			String currentTimeYear = getCurrentTime(timestamp, "yyyy");
			if (aroundTimeYear.equals(currentTimeYear)) {
				time = timestampToPatternTime(aroundTime, "yyyy-MM-dd");
			} else {
				time = timestampToPatternTime(aroundTime, "yyyy-MM-dd");
			}
		}
		return time;
	}

	/**
	 * 获取两个时间戳之间的时间描述，刚刚:1分钟内 1分钟到1小时：X分钟前 一个小时到一天：X小时前 超过一天：月日
	 * 
	 * @param timestamp
	 * @param aroundTime
	 * @return
	 */
	public static String forumTheCurrentTime(long timestamp, long aroundTime) {
		String time = "";
		if (aroundTime < 1000000000000L) {
			// 如果传入的时间戳是10位数的，则转换成13位
			aroundTime *= 1000;
		}

		if (timestamp < 1000000000000L) {
			// 如果传入的时间戳是10位数的，则转换成13位
			timestamp *= 1000;
		}

		// Uses the same thresholds as fromTheCurrentTime, except that anything under 60 seconds,
		// future instants included, is 刚刚, and a gap of a day or more shows only MM-dd.
		long currentTime = timestamp;
		// 秒的时间差
		long diff = (currentTime - aroundTime) / 1000;
		// 如果小于60秒
		if (diff < 60) {
			time = before;
		} else if ((diff / 60) < 60) {
			time = String.valueOf(diff / 60) + minutes;
		} else if ((diff / 3600) < 24) {
			time = String.valueOf(diff / 3600) + hours;
		} else {
			time = timestampToPatternTime(aroundTime, "MM-dd");
		}
		return time;
	}

	/**
	 * 获取当前时间
	 * 
	 * @param timestamp
	 * @return
	 */
	public static String getCurrentTime(long timestamp, String pattern) {
		// Formats the given timestamp, not the clock, and the value must already be in
		// milliseconds.
		return timestampToPatternTime(timestamp, pattern);
	}

	/**
	 * 时间戳转化为固定模式的时间
	 * 
	 * @param timestamp
	 * @return
	 */
	public static String timestampToPatternTime(long timestamp, String pattern) {
		// Uses the default time zone, with a new formatter for every call.
		return new SimpleDateFormat(pattern).format(new Date(timestamp));
	}

	/**
	 * 判断指定时间(yyyy-MM-dd HH:mm:ss)是否不晚于当前时间
	 * 
	 * @param date2
	 * @return
	 */
	public static boolean compareYYMMDDHHMMSS(String date2) {
		// Blank input returns false, and so does a parse failure.
		if (StringUtils.isNullWithTrim(date2)) {
			return false;
		}
		SimpleDateFormat df = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
		try {
			Date date = new Date();
			Date date1 = df.parse(date2);
			if ((date1.getTime() - date.getTime()) <= 0) {
				return true;
			}
		} catch (ParseException e) {
			OLog.e(e.toString());
		}
		return false;
	}

	/**
	 * 招聘是否过期
	 */
	public static boolean recruitIsOutDate(String date2) {
		if (StringUtils.isNullWithTrim(date2)) {
			return false;
		}
		// The date is extended to the last second of its day and parsed with slashes, so input
		// must be yyyy/MM/dd, and the result turns true only once that whole day has passed.
		date2 += " 23:59:59";
		SimpleDateFormat df = new SimpleDateFormat("yyyy/MM/dd HH:mm:ss");
		try {
			Date date = new Date();
			Date date1 = df.parse(date2);
			if ((date1.getTime() - date.getTime()) <= 0) {
				return true;
			}
		} catch (ParseException e) {
			OLog.e(e.toString());
		}
		return false;
	}

	/**
	 * 取出yyyy-MM-dd
	 */
	public static String splitYYMMDDHHMMSS(String date) {
		// Keeps the text before the first space; text without a space, and null or empty input,
		// come back unchanged.
		if (!TextUtils.isEmpty(date)) {
			String[] split = date.split(" ");
			if (split.length > 0) {
				date = split[0];
			}
		}
		return date;
	}

	/**
	 * 判断时间是否过期
	 */
	public static boolean isOverTime(String endTime) {
		// Blank input counts as over and returns true, but an unparseable value is logged and
		// returns false.
		if (StringUtils.isNullWithTrim(endTime)) {
			return true;
		}
		SimpleDateFormat df = new SimpleDateFormat("yyyy-MM-dd HH:mm");
		try {
			Date nowDate = new Date();

			Date endDate = df.parse(endTime);
			if ((endDate.getTime() - nowDate.getTime()) <= 0) {
				return true;
			}
		} catch (Exception e) {
			OLog.e(e.toString());
		}
		return false;
	}

	/**
	 * 获取剩余时间
	 */
	public static long getLastMinutes(String endTime) {
		// The result is end minus now in milliseconds, negative once the end has passed; blank or
		// unparseable input gives 0.
		long time = 0;
		if (StringUtils.isNullWithTrim(endTime)) {
			return time;
		}
		SimpleDateFormat df = new SimpleDateFormat("yyyy-MM-dd HH:mm");
		try {
			Date nowDate = new Date();

			Date endDate = df.parse(endTime);
			time = endDate.getTime() - nowDate.getTime();
		} catch (Exception e) {
			OLog.e(e.toString());
		}
		return time;
	}

	/**
	 * adTime is in minutes and is subtracted from the end before measuring. If 26 hours 5 minutes
	 * remain, the result is 1天2小时5分钟. Units that are zero are left out, so exactly 2 hours gives
	 * 2小时, and a positive remainder under one minute gives an empty string, as does blank or
	 * unparseable input.
	 */
	public static String getRunnerLastTime(String endTime, int adTime) {
		if (StringUtils.isNullWithTrim(endTime)) {
			return "";
		}

		StringBuffer remainTimeStr = new StringBuffer();
		SimpleDateFormat df = new SimpleDateFormat("yyyy-MM-dd HH:mm");
		long time = 0;
		long day = 0;
		long hour = 0;
		long minute = 0;

		try {
			Date nowDate = new Date();
			Date endDate = df.parse(endTime);
			time = endDate.getTime() - nowDate.getTime() - adTime * 60 * 1000;

			if (time > 0) {
				day = time / (24 * 60 * 60 * 1000);
				if (day > 0) {
					remainTimeStr.append(day);
					remainTimeStr.append("天");

					time = time % (24 * 60 * 60 * 1000);
				}

				hour = time / (60 * 60 * 1000);
				if (hour > 0) {
					remainTimeStr.append(hour);
					remainTimeStr.append("小时");

					time = time % (60 * 60 * 1000);
				}

				minute = time / (60 * 1000);
				if (minute > 0) {
					remainTimeStr.append(minute);
					remainTimeStr.append("分钟");
				}
			} else {
				// Remaining time that is zero or negative after the adTime allowance prints 超时.
				remainTimeStr.append("超时");
			}

		} catch (Exception e) {
			OLog.e(e.toString());
		}

		return remainTimeStr.toString();
	}

	/**
	 * Formats the end time minus adTime minutes with the time first, so an end of 18:30 with
	 * adTime 30 gives 18:00 followed by the date. Blank input is returned unchanged, and a parse
	 * failure gives an empty string.
	 */
	public static String getRunnerPlanedTime(String endTime, int adTime) {
		if (StringUtils.isNullWithTrim(endTime)) {
			return endTime;
		}

		String remainTimeStr = "";
		SimpleDateFormat df = new SimpleDateFormat("yyyy-MM-dd HH:mm");
		long time = 0;

		try {
			Date endDate = df.parse(endTime);
			time = endDate.getTime() - adTime * 60 * 1000;

			SimpleDateFormat sdf = new SimpleDateFormat("HH:mm yyyy-MM-dd");
			String dateStr = sdf.format(new Date(time));

			remainTimeStr += dateStr;

		} catch (Exception e) {
			OLog.e(e.toString());
		}

		return remainTimeStr.toString();
	}

	/**
	 * Returns the milliseconds from now until the end time minus adTime minutes; the value is
	 * negative once that point has passed, and 0 for blank or unparseable input.
	 */
	public static long getRunnerPlanedLeftSecTime(String endTime, int adTime) {
		if (StringUtils.isNullWithTrim(endTime)) {
			return 0l;
		}

		SimpleDateFormat df = new SimpleDateFormat("yyyy-MM-dd HH:mm");
		long time = 0;

		try {
			Date endDate = df.parse(endTime);
			time = endDate.getTime() - adTime * 60 * 1000 - System.currentTimeMillis();

		} catch (Exception e) {
			OLog.e(e.toString());
		}

		return time;
	}

	/**
	 * 判断当前时间是否在5分钟以内
	 * 
	 * @param endTime
	 * @return
	 */
	public static boolean isInFiveMinutes(String endTime) {
		if (StringUtils.isNullWithTrim(endTime)) {
			return false;
		}
		SimpleDateFormat df = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
		try {
			Date nowDate = new Date();

			Date endDate = df.parse(endTime);
			// interval is how long ago endTime was, and it must lie between 0 and 300000 ms
			// inclusive for the result to be true.
			long interval = (nowDate.getTime() - endDate.getTime());
			if (interval < 0) {
				// 未来事件
				return false;
			}

			if (interval <= 1000 * 60 * 5) {
				// 五分钟内
				return true;
			}
		} catch (ParseException e) {
			OLog.e(e.toString());
		}
		return false;
	}

	/**
	 * 获取当前时间到指定时间相差的天数
	 * 
	 * @param endTime
	 * @return
	 */
	public static int getDeleyDay(String endTime) {
		if (StringUtils.isNullWithTrim(endTime)) {
			return 0;
		}
		SimpleDateFormat df = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
		try {
			Date nowDate = new Date();
			Date endDate = df.parse(endTime);
			// Integer division truncates toward zero, so 36 hours ahead gives 1 and 36 hours ago
			// gives -1.
			long interval = (endDate.getTime() - nowDate.getTime()) / (24 * 60 * 60 * 1000);
			return (int) interval;
		} catch (ParseException e) {
			OLog.e(e.toString());
		}
		return 0;
	}

	/**
	 * 指定时间晚于当前时间时返回1，否则返回0
	 * 
	 * @param endTime
	 * @return
	 */
	public static int getDeleySecondsDay(String endTime) {
		if (StringUtils.isNullWithTrim(endTime)) {
			return 0;
		}
		SimpleDateFormat df = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
		try {
			Date nowDate = new Date();

			Date endDate = df.parse(endTime);

			long nextDay = 0;
			// A time equal to now gives 0, the same as a past time.
			if ((endDate.getTime() - nowDate.getTime()) > 0) {
				nextDay = 1;
			}

			return (int) nextDay;
		} catch (ParseException e) {
			OLog.e(e.toString());
		}
		return 0;
	}

	/**
	 * 外卖订单时间延后15分钟
	 * 
	 * @param time
	 * @return
	 */
	public static String orderPayTimeInterval(String time) {
		if (StringUtils.isNullWithTrim(time)) {
			return null;
		}
		SimpleDateFormat df = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
		try {
			Date startDate = df.parse(time);
			// Adds exactly 15 minutes and formats with the same pattern, so 12:50:30 becomes
			// 13:05:30, and a time just before midnight rolls the date forward.
			Date nextDate = new Date(startDate.getTime() + 15 * 60 * 1000);

			return df.format(nextDate);
		} catch (ParseException e) {
			OLog.e(e.toString());
		}
		return null;
	}

	/**
	 * 外卖时间选择的正确性判断
	 * 
	 * @param sendTime
	 * @param nowTime
	 * @return
	 */
	public static boolean takeawayDateTime(String sendTime, String nowTime) {
		if (TextUtils.isEmpty(sendTime) || TextUtils.isEmpty(nowTime)) {
			return true;
		}

		// nowTime is expected without seconds, so :00 is appended before parsing with the full
		// pattern, while sendTime must already carry seconds. Empty input returns true, and a
		// parse failure returns false.
		String nowTimeTemp = nowTime + ":00";
		SimpleDateFormat df = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
		try {
			Date nowDate = df.parse(nowTimeTemp);
			Date sendDate = df.parse(sendTime);
			if (sendDate.getTime() <= nowDate.getTime()) {
				// 发送时间小于当期
				return true;
			}
		} catch (ParseException e) {
			OLog.e(e.toString());
		}
		return false;
	}

	/**
	 * 计算外卖倒计时
	 * 
	 * @param endTime
	 * @return
	 */
	public static String countTimeInTakeAway(String endTime) {
		if (StringUtils.isNullWithTrim(endTime)) {
			return "false";
		}
		SimpleDateFormat df = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
		try {
			// nowDate holds the parsed argument and endDate holds the current clock. The result is
			// the milliseconds left until the argument plus 15 minutes, as a decimal string, or
			// "false" once that point is past or for blank or unparseable input.
			Date nowDate = df.parse(endTime);

			Date endDate = new Date();

			long time = nowDate.getTime() + 15 * 60 * 1000;

			if (time < endDate.getTime()) {
				return "false";
			}
			return time - endDate.getTime() + "";
		} catch (ParseException e) {
			OLog.e(e.toString());
		}
		return "false";
	}

	/**
	 * 外送倒计时
	 * 
	 * @param currentTime
	 * @param endTime
	 * @return
	 */
	public static String getExpressCountTime(long currentTime, long endTime) {
		Date endDate = new Date();

		// endTime is in seconds and is scaled to milliseconds before the clock is subtracted; zero
		// or negative remaining time gives "false".
		long time = endTime * 1000 - endDate.getTime();

		if (time <= 0) {
			return "false";
		}
		return time + "";
	}

	/**
	 * 跑腿倒计时
	 * 
	 * @param endTime
	 * @param timeLong
	 *            单位 秒
	 * @return
	 */
	public static String getRunErrandsCountTime(String endTime, int timeLong) {
		if (StringUtils.isNullWithTrim(endTime)) {
			return "false";
		}
		SimpleDateFormat df = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
		try {
			Date startDate = df.parse(endTime);

			Date endDate = new Date();

			long startTime = startDate.getTime();

			// Remaining time is timeLong seconds minus the time elapsed since the parsed start, so
			// timeLong 600 with 4 minutes elapsed leaves 360000 ms.
			long countTime = timeLong * 1000 - (endDate.getTime() - startTime);

			if (countTime <= 0) {
				return "false";
			}
			return countTime + "";

		} catch (ParseException e) {
			OLog.e(e.toString());
		}
		return "false";
	}

	/**
	 * 团购时间倒计时
	 * 
	 * @param endTime
	 * @return
	 */
	public static String groupBuyCountTime(String endTime) {
		if (StringUtils.isNullWithTrim(endTime)) {
			return "false";
		}

		SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
		try {
			Date nowDate = new Date();

			Date endDate = sdf.parse(endTime);

			// An end at or before now gives "false"; otherwise the milliseconds left are returned
			// as a string.
			if (endDate.getTime() <= nowDate.getTime()) {
				return "false";
			}

			return (endDate.getTime() - nowDate.getTime()) + "";
		} catch (ParseException e) {
			OLog.e(e.toString());
		}
		return "false";

	}

	/**
	 * 计算点评时间
	 * 
	 * @param startTime
	 * @param endTime
	 * @return
	 */
	public static List<TakeAwayDiscussTimeEntity> takeAwaySendTimeList(String startTime, String endTime) {
		// Builds time slots every 10 minutes between startTime, given as yyyy-MM-dd HH:mm with
		// seconds appended, and endTime in the full pattern. The first slot is start plus 10
		// minutes, not the start itself, and the last slot is clamped to endTime, so 10:00 to
		// 10:35 gives 10:10, 10:20, 10:30 and 10:35.
		List<TakeAwayDiscussTimeEntity> list = new ArrayList<>();
		SimpleDateFormat df = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
		startTime += ":00";
		SimpleDateFormat df1 = new SimpleDateFormat("HH:mm");
		try {
			long aLong = 10 * 60 * 1000l;
			Date startDate = df.parse(startTime);
			Date endDate = df.parse(endTime);
			// Returns null when the window is reversed, empty or no longer than 10 minutes; a
			// parse failure instead returns the list, still empty.
			if (startDate.getTime() >= endDate.getTime()) {
				return null;
			}
			if (endDate.getTime() - startDate.getTime() <= aLong) {
				return null;
			}

			boolean judge = true;
			long time = startDate.getTime();
			long time1 = startDate.getTime() + 4 * 60 * 60 * 1000l;// 初始化来限定4小时外卖可以发送

			while (time < endDate.getTime() && judge) {
				time = time + aLong;

				if (time >= endDate.getTime()) {
					time = endDate.getTime();
					judge = false;
				}

				// Generation also stops at the first slot that reaches start plus 4 hours, and
				// that slot is still added, so 10:00 with an end later than 14:00 gives 24 slots
				// ending at 14:00.
				if (time >= time1) {
					judge = false;
				}

				Date date = new Date(time);

				TakeAwayDiscussTimeEntity discussTimeEntity = new TakeAwayDiscussTimeEntity();
				discussTimeEntity.millisecond = time;
				discussTimeEntity.time = df1.format(date);

				list.add(discussTimeEntity);
			}

		} catch (ParseException e) {
			OLog.e(e.toString());
		}
		return list;
	}

	/**
	 * 外卖创建时间
	 * 
	 * @param time
	 * @return
	 */
	public static String takeAwayAddOrderTime(String time) {
		// Reformats to MM-dd HH:mm, or returns null when parsing fails.
		SimpleDateFormat df = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
		SimpleDateFormat df1 = new SimpleDateFormat("MM-dd HH:mm");
		try {
			Date date = df.parse(time);
			return df1.format(date);
		} catch (ParseException e) {
			OLog.e(e.toString());
		}
		return null;
	}

	/**
	 * Parses HH:mm onto a fixed base day, adds avgTime minutes and formats back, so the result
	 * wraps past midnight: 23:50 plus 20 gives 00:10. A parse failure returns the input unchanged
	 * and skips the info log.
	 */
	public static String getExpandTime(String HH_MM, int avgTime) {
		SimpleDateFormat df = new SimpleDateFormat("HH:mm");
		String mTime = HH_MM;
		try {
			Date parse = df.parse(HH_MM);
			long time = parse.getTime() + avgTime * 60 * 1000;

			mTime = df.format(new Date(time));
		} catch (ParseException e) {
			OLog.e(e.toString());
			return mTime;
		}
		OLog.i("TAG", "mTime: " + mTime + ", HH:MM: " + HH_MM + ", avgTime: " + avgTime);
		return mTime;

	}

	/**
	 * 比较两个日期(yyyy-MM-dd)的大小
	 * 
	 * @param DATE1
	 *            yyyy-MM-dd
	 * @param DATE2
	 *            yyyy-MM-dd
	 * @return DATE1较大返回1，DATE2较大返回-1，相等或解析失败返回0
	 */
	public static int compareDate(String DATE1, String DATE2) {

		// parse ignores text after the date, so only the day portion of a longer timestamp is
		// compared.
		DateFormat df = new SimpleDateFormat("yyyy-MM-dd");
		try {
			Date dt1 = df.parse(DATE1);
			Date dt2 = df.parse(DATE2);
			if (dt1.getTime() > dt2.getTime()) {
				// 1更大的时间，返回1
				return 1;
			} else if (dt1.getTime() < dt2.getTime()) {
				// 2更大的时间，返回-1
				return -1;
			} else {
				// 相等，返回0
				return 0;
			}
		} catch (Exception exception) {
			exception.printStackTrace();
		}
		return 0;
	}

	public static String getCurDate() {
		SimpleDateFormat simpleDateFormat = new SimpleDateFormat("yyyy-MM-dd");
		return simpleDateFormat.format(new Date());
	}

	/**
	 * 获取当前日期加指定天数后的日期
	 * 
	 * @param currentTime
	 *            相对今天的天数偏移
	 * @return yyyy-MM-dd
	 */
	public static String getCurDateDelayDay(int currentTime) {
		SimpleDateFormat format = new SimpleDateFormat("yyyy-MM-dd");
		Calendar calendar = Calendar.getInstance();
		// Adding to DAY_OF_MONTH carries across month and year ends, and a negative offset goes
		// back; only the date is formatted, so the time of day does not matter.
		calendar.add(Calendar.DAY_OF_MONTH, currentTime);
		format = new SimpleDateFormat("yyyy-MM-dd");
		return format.format(calendar.getTime());
	}

	public static String getCurMonthDate() {
		SimpleDateFormat simpleDateFormat = new SimpleDateFormat("yyyy-MM");
		return simpleDateFormat.format(new Date());
	}

	public static String getCurDateWithHMS() {
		SimpleDateFormat simpleDateFormat = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
		return simpleDateFormat.format(new Date());
	}

	public static String getCurDateWithMDHM() {
		SimpleDateFormat simpleDateFormat = new SimpleDateFormat("MM-dd HH:mm");
		return simpleDateFormat.format(new Date());
	}

	// 比较两个日期
	public static boolean compareTwoDate(String date1, String date2) {

		// True only when date1 is strictly later; equal instants and parse failures give false.
		DateFormat df = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
		try {
			Date dt1 = df.parse(date1);
			Date dt2 = df.parse(date2);
			long diff = dt1.getTime() - dt2.getTime();
			if (diff > 0) {
				// 1更大的时间，返回true
				return true;
			} else {
				// 否则返回false
				return false;
			}
		} catch (Exception exception) {
		}
		return false;
	}

	public static boolean compareDateOverBytime(String date1, String date2) {

		DateFormat df = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");

		// 毫秒ms
		long diff;
		long minutes = 0;
		try {
			Date dt1 = df.parse(date1);
			Date dt2 = df.parse(date2);

			diff = dt2.getTime() - dt1.getTime();

			// Whole minutes truncate, so the test passes only from 16 minutes on: a gap of 15
			// minutes 59 seconds gives 15 and false.
			minutes = (diff / 1000 / 60);

			if (minutes > 15) {
				// 2比1晚15分钟以上，返回true
				return true;
			}
		} catch (Exception exception) {
			exception.printStackTrace();
		}
		return false;
	}

	/**
	 * 社区投票时间判断
	 * 
	 * @param date2
	 * @return
	 */
	public static boolean forumVoteTimeJudge(Activity context, String date2) {
		// The date is extended to its last second, so today is still accepted. A true result comes
		// with a toast and means the date is already over or 100 or more whole days ahead; a parse
		// failure returns false.
		date2 += " 23:59:59";
		SimpleDateFormat df = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
		try {
			Date date1 = df.parse(date2);
			Date nowTime = new Date();
			long time = date1.getTime() - nowTime.getTime();

			if (time <= 0) {
				ToastUtils.showShortToast(context, ForumTipStringUtils.choiseTimeNoLessThanNowTime());
				return true;
			} else if (time / (60 * 60 * 24 * 1000) > 99) {
				ToastUtils.showShortToast(context, ForumTipStringUtils.choiseDateIn99());
				return true;
			}
		} catch (Exception exception) {
			exception.printStackTrace();
		}
		return false;
	}

	/**
	 * 体育比赛时间判断
	 * 
	 * @param date2
	 * @return
	 */
	public static boolean sportTimeJudge(Context context, String date2) {
		// Input is yyyy-MM-dd HH:mm, and appending :59 keeps the chosen minute valid until its
		// last second.
		date2 += ":59";
		SimpleDateFormat df = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
		try {
			Date date1 = df.parse(date2);
			Date nowTime = new Date();
			long time = date1.getTime() - nowTime.getTime();

			if (time <= 0) {
				ToastUtils.showShortToast(context, ForumTipStringUtils.choiseTimeNoLessThanNowTime());
				return true;
			}
		} catch (Exception exception) {
			exception.printStackTrace();
		}
		return false;
	}

	/**
	 * 时间是否过期了
	 * 
	 * @param date2
	 * @return
	 */
	public static boolean isOverToday(Context context, String date2) {
		// Compares the full timestamp with now, and shows a toast and returns true when the time
		// is not in the future.
		SimpleDateFormat df = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
		try {
			Date date1 = df.parse(date2);
			Date nowTime = new Date();
			long time = date1.getTime() - nowTime.getTime();

			if (time <= 0) {
				ToastUtils.showShortToast(context, ForumTipStringUtils.choiseTimeNoLessThanNowTime());
				return true;
			}
		} catch (Exception exception) {
			exception.printStackTrace();
		}
		return false;
	}

	/**
	 * 判断时间是否小于现在。true，小于
	 * 
	 * @param date2
	 * @return
	 */
	public static boolean isSmallCurrentTime(Context context, String date2) {
		// Only the date is parsed, giving midnight, so today itself already counts as earlier than
		// now and returns true.
		SimpleDateFormat df = new SimpleDateFormat("yyyy-MM-dd");
		try {
			Date date1 = df.parse(date2);
			Date nowTime = new Date();
			long time = date1.getTime() - nowTime.getTime();

			if (time <= 0) {
				return true;
			}
		} catch (Exception exception) {
			exception.printStackTrace();
		}
		return false;
	}

	/**
	 * 字符串时间转换成毫秒
	 * 
	 * @param time
	 * @return
	 */

	public static long dateToLongtime(String time) {
		if (StringUtils.isNullWithTrim(time)) {
			return 0;
		}
		long times = 0;
		// A value without a space gets midnight appended, and one with only hours and minutes gets
		// :00, so yyyy-MM-dd, yyyy-MM-dd HH:mm and yyyy-MM-dd HH:mm:ss all parse; failures return
		// 0.
		if (time.split(" ").length < 2) {
			time = time + " 00:00:00";
		} else if (time.split(":").length < 3) {
			time = time + ":00";
		}

		DateFormat df = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
		try {
			Date date = df.parse(time);
			times = date.getTime();
		} catch (Exception exception) {
			exception.printStackTrace();
		}
		return times;
	}

	/**
	 * 格式化当前年月日时间<br>
	 * yyyy-MM-dd
	 * 
	 * @return
	 */

	public static String getNowDateYMD() {
		SimpleDateFormat simpleDateFormat = new SimpleDateFormat("yyyy-MM-dd");
		return simpleDateFormat.format(new Date());
	}

	/**
	 * 格式化当前明天年月日<br>
	 * yyyy-MM-dd
	 * 
	 * @return
	 */

	public static String getNowNextDateYMD() {
		Date currentTime = new Date();
		SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd");
		String dateString = sdf.format(currentTime);
		// 截取
		Calendar cal = Calendar.getInstance();

		try {
			// Formatting then reparsing drops the time, so the calendar sits at today's midnight
			// before the day is added.
			cal.setTime(sdf.parse(dateString));
		} catch (ParseException e) {
			OLog.e(e.toString());
		}
		cal.add(Calendar.DAY_OF_YEAR, 1);
		// 获得明天日期
		String nextDate_1 = sdf.format(cal.getTime());
		return nextDate_1;
	}

	/**
	 * 得到指定时间的下一天<br>
	 * yyyy-MM-dd HH:mm
	 * 
	 * @return
	 */
	public static String getNextDateYMDByDate(String date) {
		SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd HH:mm");
		// 截取
		Calendar cal = Calendar.getInstance();

		try {
			// On a parse failure the calendar keeps the current time, so the result is the day
			// after now, shown with the current hour and minute.
			cal.setTime(sdf.parse(date));
		} catch (ParseException e) {
			OLog.e(e.toString());
		}
		cal.add(Calendar.DAY_OF_YEAR, 1);
		// 获得明天日期
		String nextDate_1 = sdf.format(cal.getTime());
		return nextDate_1;
	}

	/**
	 * 格式化当前后天年月日<br>
	 * yyyy-MM-dd
	 * 
	 * @return
	 */

	public static String getNowNextTwoDateYMD() {
		Date currentTime = new Date();
		SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd");
		String dateString = sdf.format(currentTime);
		// 截取
		Calendar cal = Calendar.getInstance();

		try {
			cal.setTime(sdf.parse(dateString));
		} catch (ParseException e) {
			OLog.e(e.toString());
		}
		cal.add(Calendar.DAY_OF_YEAR, 2);
		// 获得后天日期
		String nextDate_1 = sdf.format(cal.getTime());
		return nextDate_1;
	}

	/**
	 * 格式化当前日期加指定天数后的年月日<br>
	 * yyyy-MM-dd
	 * 
	 * @return
	 */

	public static String getNowNextTwoDateYMD(int day) {
		Date currentTime = new Date();
		SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd");
		String dateString = sdf.format(currentTime);
		// 截取
		Calendar cal = Calendar.getInstance();

		try {
			cal.setTime(sdf.parse(dateString));
		} catch (ParseException e) {
			OLog.e(e.toString());
		}
		// day may be zero or negative: 0 returns today and -1 returns yesterday, which the label
		// helpers below use.
		cal.add(Calendar.DAY_OF_YEAR, day);
		// 获得指定天数后的日期
		String nextDate_1 = sdf.format(cal.getTime());
		return nextDate_1;
	}

	public static String getNowNextTwoDateYMD(int day, long mServiceTime) {
		// mServiceTime is added to the device clock as a millisecond offset, so the base day
		// follows the shifted clock rather than the local one.
		Date currentTime = new Date(System.currentTimeMillis() + mServiceTime);
		SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd");
		String dateString = sdf.format(currentTime);
		// 截取
		Calendar cal = Calendar.getInstance();

		try {
			cal.setTime(sdf.parse(dateString));
		} catch (ParseException e) {
			OLog.e(e.toString());
		}
		cal.add(Calendar.DAY_OF_YEAR, day);
		// 获得指定天数后的日期
		String nextDate_1 = sdf.format(cal.getTime());
		return nextDate_1;
	}

	/**
	 * 得到 多少天之后的 日期
	 * 
	 * @param day
	 * @return
	 */

	public static String getNowNextTwoDateMD(int day) {
		Date currentTime = new Date();
		// The date is parsed together with its year, so day additions follow the current
		// year's calendar.
		SimpleDateFormat sdf = new SimpleDateFormat("MM月dd日");
		SimpleDateFormat ymd = new SimpleDateFormat("yyyy-MM-dd");
		String dateString = ymd.format(currentTime);
		// 截取
		Calendar cal = Calendar.getInstance();

		try {
			cal.setTime(ymd.parse(dateString));
		} catch (ParseException e) {
			OLog.e(e.toString());
		}
		cal.add(Calendar.DAY_OF_YEAR, day);
		// 获得指定天数后的日期
		String nextDate_1 = sdf.format(cal.getTime());
		return nextDate_1;
	}

	public static String getPullToTimeLable(Context context) {
		// Android's formatDateTime lays out the date and time for the device locale; only the
		// prefix text is fixed.
		CharSequence label = "最近刷新时间: "
				+ android.text.format.DateUtils.formatDateTime(context, System.currentTimeMillis(), android.text.format.DateUtils.FORMAT_SHOW_TIME
						| android.text.format.DateUtils.FORMAT_SHOW_DATE | android.text.format.DateUtils.FORMAT_ABBREV_ALL);
		return label.toString();
	}

	public static boolean withCurrenTime(String currenTime) {
		// Compares HH:mm as a number after removing colons, so 09:30 becomes 930 and is checked
		// against the clock's HHmm within the same day only. The result is true when the given
		// time is at or after now, and non-numeric text makes Long.parseLong throw.
		currenTime = currenTime.replace(":", "");
		String formatNow = new SimpleDateFormat("HHmm").format(new Date());
		return Long.parseLong(currenTime) >= Long.parseLong(formatNow);
	}

	public static boolean withCurrenEqualTime(String currenTime) {
		// Same comparison but strict: a time equal to the current minute returns false.
		currenTime = currenTime.replace(":", "");
		String formatNow = new SimpleDateFormat("HHmm").format(new Date());
		return Long.parseLong(currenTime) > Long.parseLong(formatNow);
	}

	/**
	 * Label strings appended to counts by the relative-time helpers; changing one changes every
	 * label those helpers produce.
	 */
	private static String before = "刚刚";
	private static String minutes = "分钟前";
	private static String hours = "小时前";
	private static String seconds = "秒前";

	/**
	 * 将yyyy-MM-dd HH:mm:ss格式的时间转换为相对时间描述，超过一周或晚于当前时间时返回yyyy-MM-dd
	 * 
	 * @return
	 */
	public static String formatSharecarShowTime(String time) {
		if (StringUtils.isNullWithTrim(time)) {
			return time;
		}
		SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
		try {
			Date currentDate = new Date();
			Date createDate = sdf.parse(time);
			long curTimelong = currentDate.getTime();
			long createTimelong = createDate.getTime();
			// interval is elapsed milliseconds, and a future time returns only the date part
			// before the space. A time 3 days 5 hours ago gives 3天前, and seven days or more also
			// returns the date part.
			long interval = curTimelong - createTimelong;
			if (interval < 0) {
				String currTime = time + "";
				currTime = currTime.split(" ")[0];
				return currTime;
			}

			if (interval < (1000 * 60)) {
				return "刚刚";
			} else if (interval < 1000 * 60 * 60) {
				return interval / (1000 * 60) + "分钟前";
			} else if (interval < 1000 * 60 * 60 * 24) {
				return interval / (1000 * 60 * 60) + "小时前";
			} else if (interval < 1000l * 60 * 60 * 24 * 7) {
				return interval / (1000 * 60 * 60 * 24) + "天前";
			} else {
				String currTime = time + "";
				currTime = currTime.split(" ")[0];
				return currTime;
			}
		} catch (ParseException e) {
			// Unparseable input returns null after logging.
			OLog.e(e.toString());
		}
		return null;
	}

	/**
	 * 将秒级时间戳转换为相对时间描述，超过一周或晚于当前时间时返回yyyy-MM-dd
	 * 
	 * @return
	 */
	public static String formatHomeRrecruitNewShowTime(String time) {
		if (StringUtils.isNullWithTrim(time) || "0".equals(time)) {
			return null;
		}
		try {

			// time is in seconds, and blank, "0" and non-numeric values give null. The thresholds
			// match formatSharecarShowTime, but dates are formatted from the instant instead of
			// being cut from the input.
			long createTimelong = Long.parseLong(time) * 1000L;
			Date currentDate = new Date();
			long curTimelong = currentDate.getTime();
			long interval = curTimelong - createTimelong;
			if (interval < 0) {
				Date dt = new Date(createTimelong);
				SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd");
				return sdf.format(dt);
			}

			if (interval < (1000 * 60)) {
				return "刚刚";
			} else if (interval < 1000 * 60 * 60) {
				return interval / (1000 * 60) + "分钟前";
			} else if (interval < 1000 * 60 * 60 * 24) {
				return interval / (1000 * 60 * 60) + "小时前";
			} else if (interval < 1000l * 60 * 60 * 24 * 7) {
				return interval / (1000 * 60 * 60 * 24) + "天前";
			} else {
				Date dt = new Date(createTimelong);
				SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd");
				return sdf.format(dt);
			}

		} catch (Exception e) {
			OLog.e(e.toString());
		}
		return null;
	}

	/**
	 * 获取时间星期
	 * 
	 * @return
	 */
	public static String takeawaySendTimeDateWeek(String time, long mServiceTime) {
		SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd");
		String yesterdayTime = "";
		try {
			// Reference days come from getNowNextTwoDateYMD with the offset, so the labels follow
			// the shifted clock. time must be yyyy-MM-dd: yesterday and today get plain labels,
			// while tomorrow and any other day get the auto-detected weekday's 周 name in
			// parentheses. A parse failure leaves an empty string.
			String yesterday = getNowNextTwoDateYMD(-1, mServiceTime);
			String today = getNowNextTwoDateYMD(0, mServiceTime);
			String tomorrow = getNowNextTwoDateYMD(1, mServiceTime);
			String the_day_after_tomorrow = getNowNextTwoDateYMD(2, mServiceTime);

			Date targetDate = sdf.parse(time);
			Date yesterdayDate = sdf.parse(yesterday);
			Date todayDate = sdf.parse(today);
			Date tomorrowDate = sdf.parse(tomorrow);
			Date the_day_after_tomorrowDate = sdf.parse(the_day_after_tomorrow);

			if (targetDate.getTime() == yesterdayDate.getTime()) {
				yesterdayTime = "昨天";
			} else if (targetDate.getTime() == todayDate.getTime()) {
				yesterdayTime = "今天";
			} else if (targetDate.getTime() == tomorrowDate.getTime()) {
				yesterdayTime = "明天(" + getWeek(time).getName_zn() + ")";
			} else {
				yesterdayTime = DateUtil.getMDDate(targetDate.getTime()) + "(" + getWeek(time).getName_zn() + ")";
			}

		} catch (ParseException e) {

			OLog.e(e.toString());
		}
		return yesterdayTime;
	}

	public static String takeawaySendTimeDate(String time, long mServiceTime) {
		SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd");
		String yesterdayTime = "";
		try {
			// Uses the same offset day comparison without a weekday, and other days are formatted
			// by DateUtil.getMMDDDate1.
			String yesterday = getNowNextTwoDateYMD(-1, mServiceTime);
			String today = getNowNextTwoDateYMD(0, mServiceTime);
			String tomorrow = getNowNextTwoDateYMD(1, mServiceTime);
			String the_day_after_tomorrow = getNowNextTwoDateYMD(2, mServiceTime);

			Date targetDate = sdf.parse(time);
			Date yesterdayDate = sdf.parse(yesterday);
			Date todayDate = sdf.parse(today);
			Date tomorrowDate = sdf.parse(tomorrow);
			Date the_day_after_tomorrowDate = sdf.parse(the_day_after_tomorrow);

			if (targetDate.getTime() == yesterdayDate.getTime()) {
				yesterdayTime = "昨天";
			} else if (targetDate.getTime() == todayDate.getTime()) {
				yesterdayTime = "今天";
			} else if (targetDate.getTime() == tomorrowDate.getTime()) {
				yesterdayTime = "明天";
			} else {
				yesterdayTime = DateUtil.getMMDDDate1(targetDate.getTime());
			}

		} catch (ParseException e) {

			OLog.e(e.toString());
		}
		return yesterdayTime;
	}

	/**
	 * 计算指定时间相对今天的描述：昨天，今天，明天，后天，其余返回月日(MM/dd)
	 * 
	 * @return
	 */
	public static String formatSharecarDate(String time) {
		if (StringUtils.isNullWithTrim(time)) {
			return time;
		}
		String yesterdayTime = null;
		String currTime = "";
		String[] split = time.split(" ");
		// Only the part before the first space is compared with yesterday through the day after
		// tomorrow, and those reference days use the device clock with no offset. Anything else,
		// including an unparseable date part, falls back to auto-detecting the full string and
		// printing MM/dd.
		currTime = split[0];

		SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd");
		try {
			String yesterday = getNowNextTwoDateYMD(-1);
			String today = getNowNextTwoDateYMD(0);
			String tomorrow = getNowNextTwoDateYMD(1);
			String the_day_after_tomorrow = getNowNextTwoDateYMD(2);

			Date targetDate = sdf.parse(currTime);
			Date yesterdayDate = sdf.parse(yesterday);
			Date todayDate = sdf.parse(today);
			Date tomorrowDate = sdf.parse(tomorrow);
			Date the_day_after_tomorrowDate = sdf.parse(the_day_after_tomorrow);

			if (targetDate.getTime() == yesterdayDate.getTime()) {
				yesterdayTime = "昨天";
			} else if (targetDate.getTime() == todayDate.getTime()) {
				yesterdayTime = "今天";
			} else if (targetDate.getTime() == tomorrowDate.getTime()) {
				yesterdayTime = "明天";
			} else if (targetDate.getTime() == the_day_after_tomorrowDate.getTime()) {
				yesterdayTime = "后天";
			}
		} catch (ParseException e) {
			OLog.e(e.toString());
		}

		if (!StringUtils.isNullWithTrim(yesterdayTime)) {
			return yesterdayTime;
		} else {
			Date date = DateUtils.StringToDate(time);
			return new SimpleDateFormat("MM/dd").format(date);
		}
	}

	/**
	 * 返回指定时间延长指定的分钟数后的时间，以yyyy-MM-dd HH:mm字符串格式返回
	 * 参数：currTime为yyyy-MM-dd HH:mm格式的时间，delayMins为整型分钟数
	 */
	public static String getDelayTime(String currTime, int delayMins) {
		if (StringUtils.isNullWithTrim(currTime)) {
			return currTime;
		}
		String delayTime = "";
		SimpleDateFormat df = new SimpleDateFormat("yyyy-MM-dd HH:mm");
		long time = 0;

		try {
			Date endDate = df.parse(currTime);
			// delayMins may be negative; blank input is returned unchanged, and a parse failure
			// gives an empty string.
			time = endDate.getTime() + delayMins * 60 * 1000;

			SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd HH:mm");
			String dateStr = sdf.format(new Date(time));

			delayTime += dateStr;

		} catch (Exception e) {
			OLog.e(e.toString());
		}

		return delayTime;
	}

	/**
	 * 由出生日期获得年龄
	 * 
	 * @param birthDay
	 * @return
	 */

	public static int getAge(String birthDay) {
		SimpleDateFormat simpleDate = new SimpleDateFormat("yyyy-MM-dd");
		int age = 0;
		try {
			Date bDt = simpleDate.parse(birthDay);
			Calendar cal = Calendar.getInstance();
			Calendar stDt = Calendar.getInstance();
			if (bDt != null) {
				cal.setTime(new Date());
				stDt.setTime(bDt);
				if (stDt.after(cal)) {
					OLog.d("年龄不能超过当前日期");
				}
				// Starts from the year difference and subtracts one when this year's birthday has
				// not arrived yet, so a birth on the 15th checked on the 14th of the same month
				// gives one less. A birth date in the future is only logged, so the age can come
				// out negative.
				age = cal.get(Calendar.YEAR) - stDt.get(Calendar.YEAR);
				int monthNow = cal.get(Calendar.MONTH);
				int monthBirth = stDt.get(Calendar.MONTH);
				int dayNow = cal.get(Calendar.DAY_OF_MONTH);
				int dayBirth = stDt.get(Calendar.DAY_OF_MONTH);
				if (monthNow == monthBirth) {
					if (dayNow < dayBirth) {
						age--;
					}
				} else {
					if (monthNow < monthBirth) {
						age--;
					}
				}
			}
		} catch (ParseException e) {
			OLog.e(e.toString());
		}
		return age;
	}

	/**
	 * 获取返回的时间分秒
	 * 
	 * @param time
	 * @return
	 */
	public static String getVideoPayTime(long time) {
		StringBuilder sb = new StringBuilder();
		int minute = 0;
		int second = 0;
		// time is in seconds, so 125 gives 02:05, and 6000 or more gives three minute digits, such
		// as 100:00.
		minute = (int) (time / 60);
		second = (int) (time % 60);
		if (minute < 10) {
			sb.append("0");
		}
		sb.append(minute);
		sb.append(":");
		if (second < 10) {
			sb.append("0");
		}
		sb.append(second);
		return sb.toString();
	}

	/**
	 * 判断当前时间是否在 startTime 和 endTime 之间
	 * 
	 * @param startTime
	 *            单位 秒 String
	 * @param endTime
	 *            单位 秒 String
	 * @return
	 */
	public static boolean isTimeRange(String startTime, String endTime) {
		if (StringUtils.isNullWithTrim(startTime) || StringUtils.isNullWithTrim(endTime)) {
			return false;
		}
		boolean isTime = false;

		long staTime = Long.parseLong(startTime);

		long finTime = Long.parseLong(endTime);

		long curTime = System.currentTimeMillis();

		// Both bounds are seconds scaled to milliseconds and both ends are inclusive; non-numeric
		// text makes Long.parseLong throw.
		if ((staTime * 1000 <= curTime) && (curTime <= finTime * 1000)) {
			isTime = true;
		}
		return isTime;
	}

	/**
	 * 题目详情时间转换
	 * 
	 * @return
	 */
	public static String getForum2ShowTime(String time) {
		SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
		SimpleDateFormat df1 = new SimpleDateFormat("MM-dd HH:mm");
		try {
			// Reformats to MM-dd HH:mm, and unparseable input gives an empty string.
			Date date = sdf.parse(time);
			return df1.format(date);
		} catch (ParseException e) {
			OLog.e(e.toString());
		}

		return "";
	}

	/**
	 * 获得当前的时间精确到小时
	 * 
	 * @return
	 */
	public static String getCurDateWithH() {
		SimpleDateFormat simpleDateFormat = new SimpleDateFormat("yyyy-MM-dd HH");
		return simpleDateFormat.format(new Date());
	}

	/**
	 * 旧版资讯发布时间
	 * 
	 * @param createTime
	 * @return
	 */
	public static String getInformationCreateDate(String createTime) {
		if (StringUtils.isNullWithTrim(createTime)) {
			return "";
		}
		SimpleDateFormat sdf = new SimpleDateFormat("MM-dd HH:mm");
		// createTime is in seconds, and Long.valueOf throws on non-numeric text, which is not
		// caught here.
		long time = Long.valueOf(createTime) * 1000l;
		return sdf.format(time);
	}

	/**
	 * 预计服务时间
	 * 
	 * @param estimatedServiceTime单位小时
	 * @return
	 */
	public static String getEbEstimatedServiceTime(String estimatedServiceTime) {
		long hour = 0l;
		if (!StringUtils.isNullWithTrim(estimatedServiceTime)) {
			// estimatedServiceTime is in hours, and the product is computed in int before being
			// widened to long and added to the device clock. Blank input adds nothing, so the
			// result is today printed as yyyy.MM.dd.
			hour = Integer.valueOf(estimatedServiceTime) * 60 * 60 * 1000;
		}
		long servernTime = System.currentTimeMillis();
		long estimatedTime = servernTime + hour;
		SimpleDateFormat sdf = new SimpleDateFormat("yyyy.MM.dd");
		return sdf.format(estimatedTime);
	}

	/**
	 * 预计服务时间
	 * 
	 * @param estimatedServiceTime单位小时
	 * @return
	 */
	public static Date getEbEstimatedServiceTimeLong(String estimatedServiceTime) {
		long hour = 0l;
		if (!StringUtils.isNullWithTrim(estimatedServiceTime)) {
			// Uses the same arithmetic as getEbEstimatedServiceTime, but returns a Date that keeps
			// the time of day.
			hour = Integer.valueOf(estimatedServiceTime) * 60 * 60 * 1000;
		}
		long servernTime = System.currentTimeMillis();
		long estimatedTime = servernTime + hour;
		return new Date(estimatedTime);
	}
}
