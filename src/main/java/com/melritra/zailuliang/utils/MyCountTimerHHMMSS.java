/*
 * Countdown timer like MyCountTimer, but it does its own time arithmetic and shows days in the
 * 天时分秒 format. A tick writes to the bound TextView only while the view's tag equals the id; either
 * way, the hour-minute-second callback gets two-digit strings. onFinish marks completion, shows a
 * zeroed display and reports "00" for each field.
 */
package com.melritra.zailuliang.utils;

import android.widget.TextView;

import com.melritra.zailuliang.view.CountDownTimer;

public class MyCountTimerHHMMSS extends CountDownTimer {

	private boolean isfinish;
	private CountTimerCallBack callBack;
	private HourMinuteSecondCallBack minuteSecondCallBack;
	private String id;
	private TextView showTxt;

	public final static int TYPE_ONE = 1;
	public final static int TYPE_TWO = 2;
	private int type = TYPE_ONE;

	public MyCountTimerHHMMSS(long millisInFuture, long countDownInterval,
			String id) {
		super(millisInFuture, countDownInterval);
		this.id = id;
	}

	public MyCountTimerHHMMSS(long millisInFuture, long countDownInterval,
			String id, int type) {
		super(millisInFuture, countDownInterval);
		this.id = id;
		this.type = type;
	}

	public void setCallBack(CountTimerCallBack callBack) {
		this.callBack = callBack;
	}

	public void setHourMinuteSecondCacllBack(
			HourMinuteSecondCallBack minuteSecondCallBack) {
		this.minuteSecondCallBack = minuteSecondCallBack;
	}

	@Override
	public void onFinish() {
		// isfinish is set before the display and callbacks, so listeners that query isIsfinish see
		// true.
		isfinish = true;
		if (showTxt != null) {
			if (showTxt.getTag() != null && showTxt.getTag().toString().equals(id)) {
				if (type == TYPE_ONE) {
					showTxt.setText("00时00分00秒");
				} else {
					showTxt.setText("00:00:00");
				}
			}
		}
		if (callBack != null) {
			callBack.onFinish(id);
		}

		if (minuteSecondCallBack != null) {
			// Unlike MyCountTimer, finish reports padded "00" strings.
			minuteSecondCallBack.hourMinuteSecond("00", "00", "00");
		}
	}

	public boolean isIsfinish() {
		return isfinish;
	}

	@Override
	public void onTick(long millisUntilFinished) {
		try {
			if (showTxt != null && showTxt.getTag() != null
					&& showTxt.getTag().toString().equals(id)) {

				// Example: 93,784 s gives hour 26, so dDay is 1 and hhHour is 2; 93784 % 3600 =
				// 184, so mm is 3 and ss is 4, shown as 1天02时03分04秒 in TYPE_ONE.
				int intTime = (int) (millisUntilFinished / 1000);
				int hour = intTime / 60 / 60;
				int dDay=hour/24;
				int hhHour=hour%24;
				int mm = (intTime % 3600) / 60;
				int ss = (intTime % 3600) % 60;
				
				String hhHourStr = hhHour < 10 ? "0" + hhHour : "" + hhHour;
				String mmStr = mm < 10 ? "0" + mm : "" + mm;
				String ssStr = ss < 10 ? "0" + ss : "" + ss;
				
				if (type == TYPE_ONE) {
					// The day prefix appears only when at least one full day remains.
					if(dDay>0){
						showTxt.setText(dDay+"天" + hhHourStr + "时" + mmStr + "分" + ssStr+"秒");
					}else{
						showTxt.setText(hhHourStr + "时" + mmStr + "分" + ssStr+"秒");
					}
				} else {
					// TYPE_TWO drops the day count, so the example above shows 02:03:04.
					showTxt.setText(hhHourStr + ":" + mmStr + ":" + ssStr);
				}
				if (minuteSecondCallBack != null) {
					// Callback hours here are already wrapped to 0-23.
					minuteSecondCallBack.hourMinuteSecond(hhHourStr, mmStr, ssStr);
				}
			} else {
				int intTime = (int) (millisUntilFinished / 1000);
				// Here hours are not split into days, so for the same remaining time the callback
				// receives 26 rather than 02.
				int hour = intTime / 60 / 60;
				int mm = (intTime % 3600) / 60;
				int ss = (intTime % 3600) % 60;
				
				String hhHourStr = hour < 10 ? "0" + hour : "" + hour;
				String mmStr = mm < 10 ? "0" + mm : "" + mm;
				String ssStr = ss < 10 ? "0" + ss : "" + ss;
				
				if (minuteSecondCallBack != null) {
					minuteSecondCallBack.hourMinuteSecond(hhHourStr, mmStr, ssStr);
				}
			}
		} catch (Exception e) {
		}

	}

	public void setShowTxt(TextView showTxt) {
		this.showTxt = showTxt;
	}

	public interface CountTimerCallBack {
		public void onFinish(String id);
	}

	public interface HourMinuteSecondCallBack {
		public void hourMinuteSecond(String hour, String mie, String second);
	}

}
