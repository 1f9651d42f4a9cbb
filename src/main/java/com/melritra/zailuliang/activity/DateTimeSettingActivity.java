/*
 * Lets the user pick a date, and optionally an hour and minute, on scroll wheels, and returns the
 * choice as text. setRootView binds the views, initData reads the extras and builds the wheel
 * labels, and initView attaches adapters and listeners and sets the starting selection from the
 * passed-in text or from the current time. onChanged keeps zero-based wheel indexes in fields and
 * redraws birthdayTv through updateDate after every change; a month change also rebuilds the day
 * wheel. The right title button runs a check for some request codes, then returns birthdayTv's
 * text.
 */
package com.melritra.zailuliang.activity;

import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.melritra.zailuliang.R;
import com.melritra.zailuliang.base.BaseTitleBarActivity;
import com.melritra.zailuliang.utils.DateUtils;
import com.melritra.zailuliang.view.wheelview.adapter.ArrayWheelAdapter;
import com.melritra.zailuliang.view.wheelview.widget.OnWheelChangedListener;
import com.melritra.zailuliang.view.wheelview.widget.WheelView;

import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;

public class DateTimeSettingActivity extends BaseTitleBarActivity implements OnWheelChangedListener {

	/**
	 * Extra key used both for the incoming starting text and for the chosen text sent back.
	 */
	public static final String BIRTHDAY_FLAG = "birthday";
	/**
	 * Extra key for an int; values above zero show the hour and minute wheels and add " HH:mm" to
	 * the text.
	 */
	public static final String BIRTHDAY_FLAG_HM = "isshowhm";
	/**
	 * Extra key for an int that decides which DateUtils check runs before the result is returned.
	 */
	public static final String REQUEST_CODE_TYPE = "request_code";
	/**
	 * Result code passed to setResult together with the chosen text.
	 */
	public static final int BIRTHDAY_CODE = 841;

	private Unbinder unbinder;

	/**
	 * Wheel and text fields are filled by ButterKnife.bind in setRootView and cleared in
	 * onDestroy, so they are usable only between those calls.
	 */
	WheelView yearWheelView;
	WheelView monthWheelView;
	WheelView dayWheelView;
	WheelView hourWheelView;
	WheelView minWheelView;

	/**
	 * Shows the current selection; its trimmed text is both the preview and the value returned to
	 * the caller.
	 */
	TextView birthdayTv;

	/**
	 * Wheel labels: months from resources, years holds ten labels starting at the current year,
	 * hours 24 and mins 60; days is replaced by updateDays on each month change.
	 */
	private String[] months;
	private String[] years;
	private String[] hours;
	private String[] mins;
	private String[] days;
	private String mData;
	/**
	 * Zero-based wheel positions, not calendar values; year indexes years, so index 0 is the
	 * current year, and month 2 means March. Only onChanged writes them.
	 */
	private int year, month, day, hour, min;
	/**
	 * Zero or below, including the default when no extra is present, hides the hour and minute
	 * wheels.
	 */
	private int showHMFlag;

	/**
	 * Day counts that getDays maps to resource arrays; any other count yields null.
	 */
	private final int DAY_28 = 28;
	private final int DAY_30 = 30;
	private final int DAY_29 = 29;
	private final int DAY_31 = 31;
	private int requestCode;

	@Override
	public void setRootView() {
		setContentView(R.layout.csl_datetime_setting);
		unbinder = ButterKnife.bind(this);
	}

	private void initTitleBar() {
		setTitle("选择日期");
		setRightTxt("确定");
		setmOnRightClickListener(new OnTitleBarRightClickListener() {

			@Override
			public void onClick(View view) {
				// Code 101 uses forumVoteTimeJudge, and 2002 and 2003 use sportTimeJudge; a true
				// result returns early, so the page stays open and no result is set. Any other
				// code returns at once.
				if (requestCode == 101){
					if (DateUtils.forumVoteTimeJudge(mActivity,birthdayTv.getText().toString().trim())){
						return;
					}
				}else if (requestCode == 2002){
					if (DateUtils.sportTimeJudge(mActivity,birthdayTv.getText().toString().trim())){
						return;
					}
				}else if (requestCode == 2003){
					if (DateUtils.sportTimeJudge(mActivity,birthdayTv.getText().toString().trim())){
						return;
					}
				}
				Intent intent = new Intent();
				intent.putExtra(BIRTHDAY_FLAG, birthdayTv.getText().toString()
						.trim());
				setResult(BIRTHDAY_CODE, intent);
				finish();
			}
		});

	}

	@Override
	public void initData() {
		super.initData();
		initTitleBar();
		// Without extras, mData is empty and showHMFlag and requestCode stay 0, so only the date
		// shows and no check runs.
		if (getIntent().getExtras() != null) {
			mData = getIntent().getExtras().getString(BIRTHDAY_FLAG, "");
			showHMFlag = getIntent().getExtras().getInt(BIRTHDAY_FLAG_HM);
			requestCode = getIntent().getExtras().getInt(REQUEST_CODE_TYPE);
		} else {
			mData = "";
		}
		/**
		 * 月
		 */
		months = getResources().getStringArray(R.array.public_month);
		/**
		 * 年
		 */
		String years1 = nowYear();
		// For a current year Y the labels become Y, Y+1 … Y+9; earlier years cannot be chosen.
		int y = Integer.valueOf(years1);
		years = new String[10];
		for (int i = 0; i < years.length; i++) {
			years[i] = String.valueOf(y + i);
		}
		hours = getHours();
		mins = getMins();
	}

	/**
	 * 设置控件
	 */
	@Override
	public void initWidget() {
		super.initWidget();
		initView();

	}

	/**
	 * Adapters are attached and listeners added before any setCurrentItem call, so each selection
	 * change below is reported to onChanged.
	 */
	private void initView() {

		/**
		 * 首先适配器设置数组
		 */

		yearWheelView.setViewAdapter(new ArrayWheelAdapter<String>(this, years));
		monthWheelView
				.setViewAdapter(new ArrayWheelAdapter<String>(this, months));
		// The day wheel starts with 31 entries for January and is rebuilt to the month's length
		// only when the month wheel changes.
		dayWheelView.setViewAdapter(new ArrayWheelAdapter<String>(this,
				getDays(DAY_31)));

		yearWheelView.setAlpha(1.0f);
		monthWheelView.setAlpha(1.0f);
		dayWheelView.setAlpha(1.0f);
		yearWheelView.setVisibleItems(7);
		monthWheelView.setVisibleItems(7);
		dayWheelView.setVisibleItems(7);

		yearWheelView.addChangingListener(this);
		monthWheelView.addChangingListener(this);
		dayWheelView.addChangingListener(this);

		// When hidden, the hour and minute wheels get no listener and no adapter, so hour and min
		// stay 0.
		if (showHMFlag <= 0) {
			hourWheelView.setVisibility(View.GONE);
			minWheelView.setVisibility(View.GONE);
		} else {
			hourWheelView.setVisibility(View.VISIBLE);
			minWheelView.setVisibility(View.VISIBLE);
			hourWheelView.addChangingListener(this);
			minWheelView.addChangingListener(this);
			hourWheelView
					.setViewAdapter(new ArrayWheelAdapter<String>(this, hours));
			minWheelView
					.setViewAdapter(new ArrayWheelAdapter<String>(this, mins));
			hourWheelView.setAlpha(1.0f);
			minWheelView.setAlpha(1.0f);
			hourWheelView.setVisibleItems(7);
			minWheelView.setVisibleItems(7);
		}

		// The starting text must match what updateDate writes: "yyyy-MM-dd" when the flag is at
		// most 0, else "yyyy-MM-dd HH:mm". For "…-03-15" the month index is 2 and the day index
		// 14. A year not among the ten labels leaves the year wheel where it was.
		if (!mData.isEmpty()) {
			if (showHMFlag <= 0) {
				String[] dateParts = mData.split("-");
				String yearText = dateParts[0];
				for (int i = 0; i < years.length; i++) {
					if (years[i].equals(yearText)) {
						yearWheelView.setCurrentItem(i);
						break;
					}
				}

				monthWheelView.setCurrentItem(Integer.valueOf(dateParts[1]) - 1);
				dayWheelView.setCurrentItem(Integer.valueOf(dateParts[2]) - 1);
			} else {

				String[] dateTimeParts = mData.split(" ");
				String[] dateParts = dateTimeParts[0].split("-");
				String[] timeParts = dateTimeParts[1].split(":");
				for (int i = 0; i < years.length; i++) {
					if (years[i].equals(dateParts[0])) {
						yearWheelView.setCurrentItem(i);
						break;
					}
				}
				monthWheelView.setCurrentItem(Integer.valueOf(dateParts[1]) - 1);
				dayWheelView.setCurrentItem(Integer.valueOf(dateParts[2]) - 1);
				// Hour and minute values are used directly as indexes, because the labels start at
				// 00.
				hourWheelView.setCurrentItem(Integer.valueOf(timeParts[0]));
				minWheelView.setCurrentItem(Integer.valueOf(timeParts[1]));

			}
		} else {
			// With no starting text, select the current year (index 0), today's month and day, and
			// the current hour and minute.
			yearWheelView.setCurrentItem(0);
			monthWheelView.setCurrentItem(getDate("MM") - 1);
			dayWheelView.setCurrentItem(getDate("dd") - 1);

			hourWheelView.setCurrentItem(getHour(new Date()));
			minWheelView.setCurrentItem(getMinute(new Date()));
		}
		// Renders the text from the index fields that onChanged recorded during the selections
		// above.
		updateDate(years[year], month, day, hour, min);
	}

	private String nowYear() {
		return new SimpleDateFormat("yyyy").format(new Date());
	}

	/**
	 * 根据不同的数返回不同的天数
	 * 
	 * @param day
	 * @return
	 */
	private String[] getDays(int day) {

		// Stays null for any count other than 28, 29, 30 or 31.
		String[] days = null;

		switch (day) {
		case DAY_28:
			days = mContext.getResources().getStringArray(R.array.day_of_month_28);
			break;

		case DAY_29:
			days = mContext.getResources().getStringArray(
					R.array.day_of_month_29);
			break;

		case DAY_30:
			days = mContext.getResources().getStringArray(
					R.array.day_of_month_30);
			break;

		case DAY_31:
			days = mContext.getResources().getStringArray(
					R.array.day_of_month_31);
			break;

		default:
			break;
		}
		return days;
	}

	/**
	 * 返回小时数组
	 * 
	 * @return string[] hours
	 */
	private String[] getHours() {
		String[] hours = new String[24];
		for (int i = 0; i < hours.length; i++) {
			// Pads to two digits so that index i is the label for hour i, e.g. 7 becomes "07时";
			// minutes follow the same rule below.
			if (i < 10) {
				hours[i] = "0" + i + "时";
			} else {
				hours[i] = i + "时";
			}
		}
		return hours;
	}

	/**
	 * 返回分钟数组
	 * 
	 * @return string[] mins
	 */
	private String[] getMins() {
		String[] mins = new String[60];
		for (int i = 0; i < mins.length; i++) {
			if (i < 10) {
				mins[i] = "0" + i + "分";
			} else {
				mins[i] = i + "分";
			}
		}
		return mins;
	}

	/**
	 * 更新day
	 * 
	 * @param month
	 */
	private void updateDays(int month) {
		days = null;
		// The month is a zero-based index: 0, 2, 4, 6, 7, 9 and 11 give 31 days, 3, 5, 8 and 10
		// give 30, and 1 (February) gives 29 or 28 from the selected year label. The result goes
		// into the days field, which onChanged then reads.
		switch (month) {
		case 0:
		case 2:
		case 4:
		case 6:
		case 7:
		case 9:
		case 11:
			days = getDays(DAY_31);
			break;
		case 3:
		case 5:
		case 8:
		case 10:
			days = getDays(DAY_30);
			break;
		case 1:
			// 闰年29天 非闰年28天
			if (Integer.parseInt(years[year]) % 4 == 0) {
				days = getDays(DAY_29);
			} else {
				days = getDays(DAY_28);
			}
			break;
		default:
			days = getDays(DAY_31);
			break;
		}
	}

	/**
	 * 得到给定时间的小时
	 *
	 * @return hour
	 */
	public static int getHour(Date date) {

		// Uses the default time zone; HOUR_OF_DAY is 0 to 23, which matches the indexes of hours.
		Calendar calendar = Calendar.getInstance();
		calendar.setTime(date);
		return calendar.get(Calendar.HOUR_OF_DAY);

	}

	/**
	 * Minute 0 to 59 of date in the default time zone, which matches the indexes of mins.
	 */
	public static int getMinute(Date date) {

		Calendar calendar = Calendar.getInstance();
		calendar.setTime(date);
		return calendar.get(Calendar.MINUTE);

	}

	/**
	 * 通过format获得时间
	 * 
	 * @param format
	 * @return int date
	 */
	private int getDate(String format) {

		// parseInt drops the leading zero, so "MM" in March gives 3, which callers turn into index
		// 2.
		SimpleDateFormat sdf = new SimpleDateFormat(format);
		return Integer.parseInt(sdf.format(new Date(System.currentTimeMillis())));

	}

	@Override
	public void onChanged(WheelView wheel, int oldValue, int newValue) {

		// Cases match on view id; each stores the new index, then redraws the text from the
		// fields.
		switch (wheel.getId()) {
		case R.id.wheelview_day:
			day = newValue;
			updateDate(years[year], month, newValue, hour, min);
			break;
		case R.id.wheelview_hour:
			hour = newValue;
			updateDate(years[year], month, day, newValue, min);
			break;
		case R.id.wheelview_min:
			min = newValue;
			updateDate(years[year], month, day, hour, newValue);
			break;
		case R.id.wheelview_month:

			// The day adapter is rebuilt for the new month's length before the day selection is
			// restored or clamped.
			month = newValue;
			updateDays(newValue);
			dayWheelView.setViewAdapter(new ArrayWheelAdapter<String>(this,
					days));

			// day 是下标，超出新月份天数时取最后一天
			if (day >= days.length) {
				dayWheelView.setCurrentItem(days.length - 1);
			} else {
				dayWheelView.setCurrentItem(day);
			}

			updateDate(years[year], month, day, hour, min);
			break;
		// The year label comes straight from newValue here, because the year field is only just
		// being updated.
		case R.id.wheelview_year:
			year = newValue;
			updateDate(years[newValue], month, day, hour, min);
			// With February selected, the month case runs again with the same value so the day
			// wheel picks up 28 or 29 days for the new year.
			if (month == 1) {
				onChanged(monthWheelView, month, month);
			}
			break;
		default:
			break;
		}

	}

	/**
	 * 更新时间
	 * 
	 * @param year
	 * @param month
	 * @param day
	 */
	private void updateDate(String year, int month, int day) {
		StringBuilder date = new StringBuilder();
		date.append(year).append("-");
		if (month <= 8) {
			date.append("0").append(month + 1);
		} else {
			date.append(month + 1);
		}
		if (day <= 8) {
			date.append("-").append("0").append(day + 1);
		} else {
			date.append("-").append(day + 1);
		}
		birthdayTv.setText(date.toString());
	}

	/**
	 * 更新时间
	 * 
	 * @param year
	 * @param month
	 * @param day
	 * @param hour
	 * @param min
	 */
	private void updateDate(String year, int month, int day, int hour, int min) {
		StringBuilder date = new StringBuilder();
		date.append(year).append("-");
		// Index 0 to 8 becomes "01" to "09", and 9 or more prints as is after +1; month 2 gives
		// "03", day 14 gives "15".
		if (month <= 8) {
			date.append("0").append(month + 1);
		} else {
			date.append(month + 1);
		}
		if (day <= 8) {
			date.append("-").append("0").append(day + 1);
		} else {
			date.append("-").append(day + 1);
		}
		// At a flag of 0 or below, hour and min are ignored. Otherwise year label Y, month 2, day
		// 14, hour 9 and min 5 give "Y-03-15 09:05".
		if (showHMFlag <= 0) {
			birthdayTv.setText(date.toString());
		} else {
			date.append(" ");
			if (hour < 10) {
				date.append("0").append(hour);
			} else {
				date.append(hour);
			}
			date.append(":");
			if (min < 10) {
				date.append("0").append(min);
			} else {
				date.append(min);
			}
			birthdayTv.setText(date.toString());
		}

	}

	@Override
	protected void onDestroy() {
		super.onDestroy();
		// Clears the bound view fields; calling unbind a second time would throw.
		unbinder.unbind();
	}

	/**
	 * Left empty; nothing on this page reacts to a loading-failure click.
	 */
	@Override
	public void LoadingFarlureClickCallBack() {

	}

}
