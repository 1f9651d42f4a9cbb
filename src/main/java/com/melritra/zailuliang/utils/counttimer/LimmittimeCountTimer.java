/*
 * Counts down a span and, on each tick, converts the remaining whole seconds into hour, minute and
 * second parts through DateUtil helpers. It pads each part below ten with a leading zero and hands
 * them, with a stored typeId, to an optional callback. setHourMinuteSecondCacllBack supplies both
 * the callback and that id, so the id sent is whichever was last set. On finish it sets the flag
 * returned by isIsfinish and reports an unpadded "0" for each part.
 */
package com.melritra.zailuliang.utils.counttimer;

import com.melritra.zailuliang.core.utils.DateUtil;
import com.melritra.zailuliang.view.CountDownTimer;

public class LimmittimeCountTimer extends CountDownTimer {
	private String typeId;
	private HourMinuteSecondCallBack minuteSecondCallBack;
	private boolean isfinish;
	
	public interface HourMinuteSecondCallBack {
		public void hourMinuteSecond(String hour, String minute, String second, String id);
	}

	public void setHourMinuteSecondCacllBack(HourMinuteSecondCallBack minuteSecondCallBack, String typeId){
		this.minuteSecondCallBack = minuteSecondCallBack;
		this.typeId = typeId;
	}

	public LimmittimeCountTimer(long millisInFuture, long countDownInterval) {
		super(millisInFuture, countDownInterval);
	}

	@Override
	public void onFinish() {
		isfinish = true;
		if(minuteSecondCallBack!=null){
			minuteSecondCallBack.hourMinuteSecond("0","0","0", typeId);
		}
	}
	
	public boolean isIsfinish() {
		return isfinish;
	}
	
	@Override
	public void onTick(long millisUntilFinished) {
		try {
			// The remaining time is truncated to whole seconds before DateUtil splits it, so 1999
			// ms counts as 1 second.
			int time = (int) (millisUntilFinished / 1000);
			String second;
			int countTimeForSeconds = DateUtil.getCountTimeForSeconds(time);
			if (countTimeForSeconds < 10) {
				second = "0" + countTimeForSeconds;
			}else {
				second = "" + countTimeForSeconds;
			}
			int countDown_Hour = DateUtil.getCountDown_Hour(time);
			String hour;
			if (countDown_Hour < 10) {
				hour = "0" + countDown_Hour;
			}else {
				hour = "" + countDown_Hour;
			}
			String minute;
			int countDown_min = DateUtil.getCountDown_min(time);
			if(countDown_min < 10)
				minute = "0" + countDown_min;
			else
				minute = "" + countDown_min;
			if(minuteSecondCallBack!=null){
				minuteSecondCallBack.hourMinuteSecond(hour, minute, second, typeId);
			}
		} catch (Exception e) {
			// An exception from DateUtil or from the callback is printed and that tick's report is
			// dropped.
			e.printStackTrace();
		} 
	}
}
