/*
 * Turns timestamps into display strings for news and comment lists, and turns date strings back
 * into timestamps. The relative formatters take epoch seconds as text and compare them with the
 * clock. For longer gaps they fall back to isToday and isYesterday, which compare yyyy-MM-dd
 * strings in the device's default time zone. The other helpers format with fixed patterns, and
 * their input unit differs per method: some take seconds and some take milliseconds. Every call
 * builds its own SimpleDateFormat, so no formatter state is shared between calls.
 */
package com.melritra.zailuliang.core.utils;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;

/**
 * @功能:展示时间格式化工具类
 */
public class TimeUtil {

	/**
	 * 新闻评论时间格式转换
	 */
	public static String newsCommentShowTime(String time){
		long now=System.currentTimeMillis();
		// The input is epoch seconds as decimal text, and non-numeric text makes Long.parseLong
		// throw NumberFormatException. A future time gives a negative gap, which lands in the 刚刚
		// branch.
		long oldTime=Long.parseLong(time);
		//与现在时间相差秒数
		long seconds=now/1000-oldTime;
		if(seconds <= 1800){
			return "刚刚";
		}
		// From here on oldTime is in milliseconds, the unit that isToday, isYesterday and Date
		// expect.
		oldTime = oldTime * 1000;

		if(isToday(oldTime)){
			int minutes=(int) seconds/60;
			int hours=minutes/60;
			int m=minutes%60;
			// Hours are rounded half up. A gap of 5400 s gives 90 minutes, hours 1 and m 30, so
			// the result is 2小时前; 4000 s gives 66 minutes and m 6, so 1小时前. A same-day gap that
			// rounds to 24 or more yields 一天前.
			if(m >= 30){
				hours++;
				if(hours >= 24){
					return "一天前";
				}
				return hours+"小时前";
			}
			if(hours == 0) {
				return 30+"分钟前";
			}
			return hours+"小时前";
			}else if(isYesterday(oldTime)){//是否是昨天的时间
			Date d=new Date(oldTime);
			SimpleDateFormat sDateFormat    = new    SimpleDateFormat("HH:mm");
			return "昨天"+sDateFormat.format(d);
		}else{
			Date d=new Date(oldTime);
			// Times older than yesterday show month, day and clock time, with no year.
			SimpleDateFormat sDateFormat    = new    SimpleDateFormat("MM-dd HH:mm");
			return sDateFormat.format(d).toString();
		}
	}


	/**
	 * 新闻发表时间格式
	 * @param time
	 * @return
	 */
	public static String newsShowTime(String time){
		// Uses the same rules as newsCommentShowTime for the first half hour and for same-day
		// gaps. Yesterday shows only 昨天, and older dates show only MM-dd without a clock time.
		long now=System.currentTimeMillis();
		long oldTime=Long.parseLong(time);
		//与现在时间相差秒数
		long seconds=now/1000-oldTime;
		if(seconds <= 1800){
			return "刚刚";
		}
		oldTime = oldTime * 1000;

		if(isToday(oldTime)){
			int minutes=(int) seconds/60;
			int hours=minutes/60;
			int m=minutes%60;
			if(m >= 30){
				hours++;
				if(hours >= 24){
					return "一天前";
				}
				return hours+"小时前";
			}

			if(hours == 0) {
				return 30+"分钟前";
			}
			return hours+"小时前";
		  }else if(isYesterday(oldTime)){//是否是昨天的时间
			return "昨天";
		}else{
			Date d=new Date(oldTime);
			SimpleDateFormat sDateFormat    = new    SimpleDateFormat("MM-dd");
			return sDateFormat.format(d);

		}
	}
	

	  /**
	   *
	   * @说明 判断是否是今天时间
	   * @return
	   */
	public static boolean isToday(long time){
		Date d=new Date(time);
		// Both sides are reduced to the calendar day in the default time zone, so any two instants
		// within the same local day compare equal.
		SimpleDateFormat sDateFormat = new SimpleDateFormat("yyyy-MM-dd");
		String nowDate=sDateFormat.format(d);
		 sDateFormat    = new    SimpleDateFormat("yyyy-MM-dd");
		String date=sDateFormat.format(new Date());
		if(nowDate.equals(date)){
			return true;
		}
		return false;
	  }
	  
	  /**
	   *
	   * @说明 判断是否是昨天时间
	   * @return
	   */
	public static boolean isYesterday(long time){
		Calendar calendar = Calendar.getInstance();
		// Steps the current local date back one day; Calendar handles month and year rollover.
		// Only the date part of the result is compared.
		calendar.add(Calendar.DATE, -1);
		SimpleDateFormat sDateFormat = new SimpleDateFormat("yyyy-MM-dd");
		String yesterdayDate=sDateFormat.format(calendar.getTime());
		 
		Date d=new Date(time);
		 sDateFormat    = new    SimpleDateFormat("yyyy-MM-dd");
		String date=sDateFormat.format(d);
		if(date.equals(yesterdayDate)){
			return true;
		}
		return false;
	 }
	  
	/**
	 *
	 * 转换展示格式时间
	 */
	public static String converTime(long timestamp) {
		long currentSeconds = System.currentTimeMillis()/1000;
		// timestamp is epoch seconds. The thresholds are strict: exactly 86400 s gives 24小时前,
		// 90000 s gives 1天前, and exactly 60 s still gives 刚刚. Counts are truncated, so 7199 s
		// gives 1小时前.
		long timeGap = currentSeconds - timestamp;// 与现在时间相差秒数
		String timeStr = null;
		if (timeGap > 24 * 60 * 60) {// 1天以上
			timeStr = timeGap / (24 * 60 * 60) + "天前";
		} else if (timeGap > 60 * 60) {// 1小时-24小时
			timeStr = timeGap / (60 * 60) + "小时前";
		} else if (timeGap > 60) {// 1分钟-59分钟
			timeStr = timeGap / 60 + "分钟前";
		} else {// 1秒钟-59秒钟
			timeStr = "刚刚";
		}
		return timeStr;
	}

	/**
	 * @说明 将timestamp的字段解析为标准日期时间
	 */
	public static String getStandardTime(String timestamp) {
		SimpleDateFormat sDateFormat = new SimpleDateFormat("MM-dd HH:mm");
		// The argument is epoch seconds as text; it is parsed as a long and scaled to
		// milliseconds.
		Date d = new Date(Long.valueOf(timestamp)*1000);
		sDateFormat.format(d);
		return sDateFormat.format(d);
	}


	public static String getHour() {
		Date d = new Date();
		SimpleDateFormat sDateFormat = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
		String date=sDateFormat.format(d);
		// In the yyyy-MM-dd HH:mm:ss text, characters 11 and 12 hold HH. The result is therefore
		// the current local hour as two digits, from 00 to 23.
		return date.substring(11,13);
	}

	/**
	 * @说明 将timestamp的字段解析为标准日期
	 */
	public  static String getTimestamp(long timestamp){
		// Takes seconds and prints a two-digit year. The other getTimestamp returns milliseconds
		// instead.
		Date d=new Date(timestamp*1000);
		SimpleDateFormat sDateFormat = new SimpleDateFormat("yy-MM-dd");
		return sDateFormat.format(d);
	}

	/**
	 * @功能: 讲日期字符串转化成时间戳 (timestamp类型)
	 *
	 */
	public static long getTimestamp(String dataStr) {
		long timestamp = 0;
		SimpleDateFormat sDate = new SimpleDateFormat("yyyy-MM-dd");
		try {
			// DateFormat.parse reads from the start of the string and ignores trailing text. A
			// date-time string therefore yields local midnight of its date, in milliseconds.
			Date date = sDate.parse(dataStr);
			timestamp = date.getTime();
		} catch (ParseException e) {
			// On a parse failure the error is logged and 0 is returned, which a caller cannot tell
			// apart from the epoch itself.
			OLog.e(e.toString());
		}
		return timestamp;
	}

	/**
	 * 去除时间字符串中第一个空格之后的部分
	 * @param sourceStr
	 * @return
	 */
	public static String trimMillSedStr(String sourceStr) {
		if (!StringUtils.isNullWithTrim(sourceStr)) {
			// Only the text before the first space is kept. A leading space yields an empty
			// string, and text with no space is returned whole.
			String[] resultArrays = sourceStr.split(" ");
			return resultArrays[0];
		}
		// Null is returned whenever StringUtils.isNullWithTrim reports the input as empty.
		return null;
	}

	/**
	 * 功能:datatime毫秒数 转换成日期时间(MM月dd日 HH:mm)
	 */
	public static String getDatatimeWithMMddHHmm(long Millis){
		String result = "";
		// Millis is in milliseconds, not in seconds as the news formatters expect.
		Date d=new Date(Millis);
		SimpleDateFormat sDateFormat = new SimpleDateFormat("MM月dd日 HH:mm");
		result = sDateFormat.format(d);
		return result;
	}

	/**
	 * 毫秒数 转换成日期时间 (yyyy.MM.dd HH:mm:ss)
	 */
	public static String getDatatimeWithyMdMMddHHmm(long Millis){
		SimpleDateFormat sDateFormat = new SimpleDateFormat("yyyy.MM.dd HH:mm:ss");
		return sDateFormat.format(new Date(Millis));
	}

	/**
	 * 毫秒数 转换成日期时间 (yyyy.MM.dd)
	 */
	public static String getDatatimeWithyMdMM(long Millis) {
		SimpleDateFormat sDateFormat = new SimpleDateFormat("yyyy.MM.dd");
		return sDateFormat.format(new Date(Millis));
	}

}
