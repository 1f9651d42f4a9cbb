/*
 * Countdown timer that renders the remaining time into a bound TextView and reports hours, minutes
 * and seconds to optional listeners. Text is written only while the view's tag equals this timer's
 * id, so a view re-tagged for another item is left alone; otherwise only the hour-minute-second
 * callback receives values. onFinish marks the timer finished, writes a zeroed display in the
 * chosen format and notifies both callbacks.
 */
package com.melritra.zailuliang.utils;

import android.widget.TextView;

import com.melritra.zailuliang.core.utils.DateUtil;
import com.melritra.zailuliang.view.CountDownTimer;

/**
 * 倒计时控件
 */
public class MyCountTimer extends CountDownTimer {

	private boolean isfinish;
	private CountTimerCallBack callBack;
	private HourMinuteSecondCallBack minuteSecondCallBack;
	private String id;
	private TextView showTxt;

	public final static int TYPE_ONE = 1;// 00时00分00
	public final static int TYPE_TWO = 2;// 00:00:00
	private int type = TYPE_ONE;

	/**
	 * With this constructor, type stays TYPE_ONE.
	 */
	public MyCountTimer(long millisInFuture, long countDownInterval, String id) {
		super(millisInFuture, countDownInterval);
		this.id = id;
	}

	public MyCountTimer(long millisInFuture, long countDownInterval,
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
		isfinish = true;
		if (showTxt != null) {
			if (showTxt.getTag() != null && showTxt.getTag().toString().equals(id)) {
				if (type == TYPE_ONE) {
					showTxt.setText("00时00分00");
				} else {
					showTxt.setText("00:00:00");
				}
			}
		}
		if (callBack != null) {
			// Fires even when no view is bound or the tag no longer matches.
			callBack.onFinish(id);
		}

		if (minuteSecondCallBack != null) {
			// Passes unpadded "0" strings, unlike ticks, which pad to two digits.
			minuteSecondCallBack.hourMinuteSecond("0", "0", "0");
		}
	}

	public boolean isIsfinish() {
		return isfinish;
	}

	@Override
	public void onTick(long millisUntilFinished) {
		// Any exception during a tick is ignored, so that tick has no effect beyond what already
		// ran.
		try {
			if (showTxt != null && showTxt.getTag() != null
					&& showTxt.getTag().toString().equals(id)) {
				// Milliseconds are truncated to whole seconds before splitting: 3,725,900 ms gives
				// 3725 s.
				int int_millisUntilFinished = (int) (millisUntilFinished / 1000);
				int int_hour = DateUtil.getCountDown_Hour(int_millisUntilFinished);
				int int_min = DateUtil.getCountDown_min(int_millisUntilFinished);
				int int_seconds = DateUtil.getCountDown_sec(int_millisUntilFinished);
				// Values below 10 get a leading zero, so 5 becomes "05"; 10 or more is kept as is.
				String hour = int_hour < 10 ? "0" + int_hour : "" + int_hour;
				String mie = int_min < 10 ? "0" + int_min : "" + int_min;
				String seconds = int_seconds < 10 ? "0" + int_seconds : ""
						+ int_seconds;
				if (type == TYPE_ONE) {
					showTxt.setText(hour + "时" + mie + "分" + seconds);
				} else {
					showTxt.setText(hour + ":" + mie + ":" + seconds);
				}
				if (minuteSecondCallBack != null) {
					minuteSecondCallBack.hourMinuteSecond(hour, mie, seconds);
				}
			} else {
				// Without a matching view, the seconds come from DateUtil.getCountTimeForSeconds
				// rather than getCountDown_sec.
				int int_millisUntilFinished = (int) (millisUntilFinished / 1000);
				int int_second = DateUtil.getCountTimeForSeconds(int_millisUntilFinished);
				String seconds = int_second < 10 ? "0" + int_second : ""
						+ int_second;

				int int_hour = DateUtil.getCountDown_Hour(int_millisUntilFinished);
				String hour = int_hour < 10 ? "0" + int_hour : "" + int_hour;

				int int_min = DateUtil.getCountDown_min(int_millisUntilFinished);
				String mie = int_min < 10 ? "0" + int_min : "" + int_min;

				if (minuteSecondCallBack != null) {
					minuteSecondCallBack.hourMinuteSecond(hour, mie, seconds);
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
