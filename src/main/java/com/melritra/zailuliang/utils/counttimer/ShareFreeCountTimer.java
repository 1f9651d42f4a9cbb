/*
 * Counts down a span and formats the remaining whole seconds into padded hour, minute and second
 * strings through DateUtil, reporting them with a typeId to an optional per-tick callback. A
 * second callback is told only about completion. Both setters write the same typeId field, so
 * whichever ran last decides the id given to both callbacks. On finish it sets the flag from
 * isIsfinish, sends "0" parts to the tick callback and then calls the finish callback, in that
 * order.
 */
package com.melritra.zailuliang.utils.counttimer;

import com.melritra.zailuliang.core.utils.DateUtil;
import com.melritra.zailuliang.view.CountDownTimer;

public class ShareFreeCountTimer extends CountDownTimer {
	private String typeId;
	private CountTimerCallBack mCallBack;
	private HourMinuteSecondCallBack minuteSecondCallBack;
	private boolean isfinish;

	public static interface HourMinuteSecondCallBack {
		public void hourMinuteSecond(String hour, String minute, String second, String id);
	}
	
	public static interface CountTimerCallBack{
		public void onFinish(String id);
	}

	public void setHourMinuteSecondCacllBack(HourMinuteSecondCallBack minuteSecondCallBack, String typeId){
		this.minuteSecondCallBack = minuteSecondCallBack;
		this.typeId = typeId;
	}

	public void setCallBack(CountTimerCallBack mCallBack, String typeId){
		this.mCallBack = mCallBack;
		this.typeId = typeId;
	}
	
	public ShareFreeCountTimer(long millisInFuture, long countDownInterval) {
		super(millisInFuture, countDownInterval);
	}

	@Override
	public void onFinish() {
		isfinish = true;
		if(minuteSecondCallBack!=null){
			minuteSecondCallBack.hourMinuteSecond("0","0","0", typeId);
		}
		if(mCallBack != null){
			mCallBack.onFinish(typeId);
		}
	}

	public boolean isIsfinish() {
		return isfinish;
	}

	@Override
	public void onTick(long millisUntilFinished) {
		// Exceptions here, including ones thrown by the callback, are discarded without logging
		// and that tick reports nothing.
		try {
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
		} 
	}
}
