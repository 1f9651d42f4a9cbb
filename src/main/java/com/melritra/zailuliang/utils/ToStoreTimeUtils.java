/*
 * Works out hourly pick-up ("到店") time slots from a shop's opening and rest hours and finds the
 * earliest upcoming date and slot to preselect. defaultToStoreTime takes the next 7 dates from
 * DateUtils and asks takeTime for the day's slots. It then walks the slots day by day until
 * DateUtils accepts one. takeTime builds "HH:00" strings from the opening hours, including hours
 * that cross midnight, and toRemoveRestTime drops slots inside the rest period.
 */
package com.melritra.zailuliang.utils;

import java.util.ArrayList;
import java.util.Date;
import java.util.List;

public class ToStoreTimeUtils {
	
	/**
	 * 默认到店时间
	 * @param startTime
	 * @param endTime
	 * @param restStartTime
	 * @param restEndTime
	 * @param isHaveActive
	 * @param activeTime
	 * @return
	 */
	public static String defaultToStoreTime(String startTime,String endTime,String restStartTime,String restEndTime,int isHaveActive,String activeTime){
		// 7 date entries formatted with "yyyy-MM-dd"; index p walks through them.
		String[] mTakeDatas = DateUtils.getDatesByDelay(new Date(), 7, "yyyy-MM-dd", true);
		// isStore and isstart are both 0 here, so toRemoveRestTime also runs its first-entry
		// current-time pass.
		String[] mtimeex = takeTime(startTime,endTime,restStartTime,restEndTime,0,0);
		String showStoreTimeDate = mTakeDatas[0];
		String showStoreTimeTime = mtimeex[0];
		int h = 0,p = 0;
		String[] datevale = showStoreTimeDate.split(" ");
		// h is the slot index within a day and p is the day index; when h passes the last slot, p
		// moves to the next date and h restarts at 0. Example: slots {"10:00","11:00"} both
		// rejected on day 0 makes h reach 2, p become 1, and checking resume at "10:00" of the
		// next date.
		for (int i = 0; i < mtimeex.length; i++) {
			showStoreTimeTime = mtimeex[h];
			if(isHaveActive > 0){
				// When the activity flag is set, a slot for which compareActiveTime returns true
				// is skipped outright, before the normal date check.
				if(DateUtils.compareActiveTime(mTakeDatas[p].split(" ")[0]+" "+showStoreTimeTime,activeTime)){
					h ++;
					if(h == mtimeex.length){
						p++;
						h = 0;
						i = 0;
					}
				}else if(!DateUtils.compareDataSize(mTakeDatas[p].split(" ")[0]+" "+showStoreTimeTime)){
					showStoreTimeDate = mTakeDatas[p];
					break;
				}else{
					h ++;
					if(h == mtimeex.length){
						p++;
						h = 0;
						i = 0;
					}
				}
			}else{
				if(!DateUtils.compareDataSize(mTakeDatas[p].split(" ")[0]+" "+showStoreTimeTime)){
					showStoreTimeDate = mTakeDatas[p];
					break;
				}else{
					h ++;
					if(h == mtimeex.length){
						p++;
						h = 0;
						i = 0;
					}
				}
			}
		}
		return showStoreTimeDate +" "+showStoreTimeTime;
	}
	
	/**
	 * 到店时间
	 *
	 * @param isStore 是否是到店自取的方式
	 */
	private static String[] takeTime(String openStartTime,
			String openEndTime, String rest_starttime,
			String rest_endtime, int isStore, int isstart) {
		String[] time = null;
		if (openStartTime == null || openStartTime.isEmpty()
				|| openEndTime == null || openEndTime.isEmpty()) {
			// With no opening hours given, every hour of the day is a slot: "00:00" through
			// "23:00", 24 entries.
			time = new String[24];
			for (int i = 0; i < 24; i++) {
				if (i < 10) {
					time[i] = "0" + i + ":00";
				} else {
					time[i] = i + ":00";
				}
			}
		} else {

			// Colons are stripped so times compare as HHMM numbers, e.g. "22:30" becomes 2230 and
			// "02:00" becomes 200; a start larger than the end means the opening period crosses
			// midnight.
			String starttime = openStartTime.replaceAll(":", "");
			String endtime = openEndTime.replaceAll(":", "");
			int starttime_n = Integer.valueOf(starttime.trim());
			int endtime_n = Integer.valueOf(endtime.trim());
			if (starttime_n > endtime_n) {
				String[] str = openStartTime.split(":");
				int str_i = Integer.valueOf(str[0]);
				int s_mm0 = Integer.valueOf(str[1]);
				// Any minutes past the hour push the first slot to the next full hour, e.g. an
				// opening time of 09:30 gives a first slot of 10:00.
				if (s_mm0 > 0) {
					str_i++;
				}
				String[] str2 = openEndTime.split(":");
				int str2_i = Integer.valueOf(str2[0]);
				// 获得营业时间
				time = new String[24 - str_i + str2_i + 1];
				for (int i = 0; i <= str2_i + 1 && i < time.length; i++) {
					if (i < 10) {
						time[i] = "0" + i + ":00";
					} else {
						time[i] = i + ":00";
					}
				}

				for (int i = 0; i <= 23 - str_i; i++) {
					if (((str2_i + 1) + i) >= time.length) {
						break;
					}
					if ((str_i + i) < 10) {
						time[(str2_i + 1) + i] = "0" + (str_i + i) + ":00";
					} else {
						time[(str2_i + 1) + i] = (str_i + i) + ":00";
					}
				}
				return toRemoveRestTime(time, rest_starttime, rest_endtime,
						isStore, isstart);
			} else {
				String[] str = openStartTime.split(":");
				int str_i = Integer.valueOf(str[0]);
				int s_mm0 = Integer.valueOf(str[1]);
				if (s_mm0 > 0) {
					str_i++;
				}
				String[] str2 = openEndTime.split(":");
				int str2_i = Integer.valueOf(str2[0]);
				// 获得营业时间
				time = new String[Math.abs(str2_i - str_i) + 1];
				for (int i = 0; i <= Math.abs(str2_i - str_i); i++) {
					if (i >= time.length) {
						break;
					}
					if ((str_i + i) < 10) {
						time[i] = "0" + (str_i + i) + ":00";
					} else {
						time[i] = (str_i + i) + ":00";
					}
				}

				return toRemoveRestTime(time, rest_starttime, rest_endtime,
						isStore, isstart);
			}
		}
		return toRemoveRestTime(time, rest_starttime, rest_endtime,
				isStore, isstart);
	}
	  /**
	   * Keeps the slots outside the rest period; if the rest times are blank, or no slot survives,
	   * the unfiltered array is returned.
	   */
	  private static String[] toRemoveRestTime(String[] time,String rest_starttime,String rest_endtime,int isStore,int isstart){
		  List<String> list = new ArrayList<String>();
		   //去除休息时间
		   int rest_starttime_i = 0,rest_endtime_i = 0,time_i = 0;
		   if (!com.melritra.zailuliang.core.utils.StringUtils.isNullWithTrim(rest_starttime) && !com.melritra.zailuliang.core.utils.StringUtils.isNullWithTrim(rest_endtime)) {
			   // Rest times become HHMM numbers like the slots, e.g. 12:00–14:00 gives 1200 and
			   // 1400; "13:00" is dropped and "14:00" is kept because the end is exclusive.
			   rest_starttime_i = Integer.valueOf(rest_starttime.replace(":", ""));
			   rest_endtime_i = Integer.valueOf(rest_endtime.replace(":", ""));
			   for(int  j = 0;j < time.length; j++){
				   time_i = Integer.valueOf(time[j].replace(":", ""));
				   if(rest_starttime_i < rest_endtime_i){
					   if(rest_starttime_i > time_i || rest_endtime_i <= time_i){
						   list.add(time[j]);
					   }
				   }else if(rest_starttime_i > rest_endtime_i){
					   if(rest_starttime_i > time_i && rest_endtime_i <= time_i){
						   list.add(time[j]);
					   } 
				   }
			   }
		   }
		   if(list.size() > 0){
			   // Only the first-entry case (both flags 0) runs DateUtils.withCurrenTime over the
			   // slots, stopping at the first slot for which it returns true.
			   if(isStore == 0 && isstart == 0){ // 首次进入获取当前时间
				   for (int i = 0; i < list.size(); i++) {
					   if(DateUtils.withCurrenTime(list.get(i))){
						   break;
					   }
				   }
			   }
			   return list.toArray(new String[list.size()]);
		   }else{
			   if(isStore == 0 && isstart == 0){ // 首次进入获取当前时间
				   for (int i = 0; i < time.length; i++) {
					   if(DateUtils.withCurrenTime(time[i])){
						   break;
					   }
				   }
			   }
			   
			   return time;
		   }

	  }
}
