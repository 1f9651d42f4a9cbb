/*
 * Counts down from a fixed span and, on each tick, splits the remaining whole seconds into days,
 * hours, minutes and seconds and passes them to an optional callback. Hours, minutes and seconds
 * are zero-padded to two digits. On finish it sets the flag returned by isIsfinish, reports zero
 * parts and then calls the callback's onFinish. The callback can be set or replaced at any time;
 * with none set, a tick does nothing and finish only sets the flag.
 */
package com.melritra.zailuliang.utils.counttimer;

import com.melritra.zailuliang.view.CountDownTimer;

public class LadderProdCountTimer extends CountDownTimer {
	private CountTimerCallBack callBack;
	private boolean isfinish;

	public static interface CountTimerCallBack {
		public void hourMinuteSecond(String day, String hour, String minute, String second);
		public void onFinish();
	}
	
	public void setCallBack(CountTimerCallBack mCallBack) {
		callBack = mCallBack;
	}

	public LadderProdCountTimer(long millisInFuture, long countDownInterval) {
		super(millisInFuture, countDownInterval);
	}

	@Override
	public void onFinish() {
		isfinish = true;
		if(callBack != null){
			callBack.hourMinuteSecond("0", "00", "00", "00");
			callBack.onFinish();
		}
	}

	public boolean isIsfinish() {
		return isfinish;
	}

	@Override
	public void onTick(long millisUntilFinished) {
		try {
			// Truncates to whole seconds, so 1999 ms shows as 1 second; each part is what remains
			// after the larger ones, e.g. 90061 s gives 1 day, 1 hour, 1 minute, 1 second.
			int seconds = (int) (millisUntilFinished / 1000);
			//天
			int days = seconds / 60 / 60 / 24; 
			//小时
			int hours = seconds / 60 / 60 - (days * 24);
			String strHours;
			if (hours < 10) {
				strHours = "0" + hours;
			}else {
				strHours = "" + hours;
			}
			//分钟
			int minutes = seconds / 60 - (days * 24 * 60) - (hours * 60);  
			String strminutes;
			if (minutes < 10) {
				strminutes = "0" + minutes;
			}else {
				strminutes = "" + minutes;
			}
			//秒针
			int second = seconds - (days * 24 * 60 * 60) - (hours * 60 * 60) - (minutes * 60); 
			String strSecond;
			if(second < 10){
				strSecond = "0" + second;
			}else {
				strSecond = "" + second;
			}
			if(callBack!=null){
				// Days go out unpadded, while the other three parts are always two or more digits.
				callBack.hourMinuteSecond(""+days, strHours, strminutes, strSecond);
			}
		} catch (Exception e) {
			e.printStackTrace();
		} 
	}
}
