/*
 * A bottom-sheet dialog for choosing a birth date on three wheels: year, month and day. It starts
 * from a "yyyy-MM-dd" string, or the current date when that string is blank. It finds each wheel's
 * start position by matching labels, then rebuilds the day list whenever the year or month
 * changes. tempBirthday holds the date currently formatted from the wheels. Confirm passes it to
 * OnBirthdayInterface only if DateUtils.isSmallCurrentTime accepts it. Otherwise a toast is shown
 * and the dialog stays open.
 */
package com.melritra.zailuliang.view.dialog;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.TextView;

import com.melritra.zailuliang.R;
import com.melritra.zailuliang.core.utils.StringUtils;
import com.melritra.zailuliang.utils.DateUtils;
import com.melritra.zailuliang.utils.ToastUtils;
import com.melritra.zailuliang.utils.WheelViewUtils;
import com.melritra.zailuliang.view.wheelview.adapter.ArrayWheelAdapter;
import com.melritra.zailuliang.view.wheelview.widget.OnWheelChangedListener;
import com.melritra.zailuliang.view.wheelview.widget.WheelView;

/**
 * 出生年月日时间选择
 */
public class BirthdayDateSelDialog extends Dialog implements View.OnClickListener,
        OnWheelChangedListener {

    private WheelView yearWheelView, monthWheelView, dayWheelView;
    private TextView cancelTv, sureTv;
    private Context mContext;
    private String mBirthday;

    /**
     * Indexes into years, months and days. monthPosition and dayPosition are 0-based, so position
     * 0 is month 1 or day 1.
     */
    private int yearPosition, monthPosition, dayPosition;

    private String[] years, months, days;// 年，月，日数组
    // 初始的年、月、日
    private int year, month, day;

    private OnBirthdayInterface mOnBirthdayListener;

    public BirthdayDateSelDialog(final Context context, String currDate,
                                 OnBirthdayInterface onBirthdayListener) {
        super(context, R.style.Theme_Light_NoTitle_Dialog);
        this.mContext = context;
        mBirthday = currDate;
        mOnBirthdayListener = onBirthdayListener;
    }

    /**
     * This starts as the initial string, so confirming without moving a wheel returns exactly what
     * was passed in, or DateUtils.getCurDate() when that was blank.
     */
    private String tempBirthday;// 为用户选择确定转换的出生日期

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The non-blank branch splits on "-" and needs at least three numeric parts. "1990-03-07"
        // gives year 1990, month 3 and day 7, with the leading zeros lost.
        if (StringUtils.isNullWithTrim(mBirthday)) {
            mBirthday = DateUtils.getCurDate();
            year = Integer.valueOf(WheelViewUtils.getCurYear());
            month = Integer.valueOf(WheelViewUtils.getCurMonth());
            day = Integer.valueOf(WheelViewUtils.getCurDay());
        } else {// 否则设置为存入的日期
            String[] date = mBirthday.split("-");
            year = Integer.valueOf(date[0]);
            month = Integer.valueOf(date[1]);
            day = Integer.valueOf(date[2]);
        }
        tempBirthday = mBirthday;
        // This must run before the wheel adapters are built, because they take the arrays it
        // fills.
        initDate();
        Window window = getWindow();
        window.setWindowAnimations(R.style.Animation_Bottom_Rising);
        window.getDecorView().setPadding(0, 0, 0, 0);
        WindowManager.LayoutParams lp = window.getAttributes();
        lp.width = WindowManager.LayoutParams.MATCH_PARENT;
        lp.height = WindowManager.LayoutParams.WRAP_CONTENT;
        window.setAttributes(lp);
        window.setGravity(Gravity.BOTTOM);

        View mDialogView = LayoutInflater.from(mContext).inflate(
                R.layout.dialog_birthday_date_select_layout, null);// 得到加载view
        setContentView(mDialogView); // 设置布局
        cancelTv = (TextView) findViewById(R.id.cancel_tv);
        sureTv = (TextView) findViewById(R.id.sure_tv);
        cancelTv.setOnClickListener(this);
        sureTv.setOnClickListener(this);

        yearWheelView = (WheelView) findViewById(R.id.wheelview_year);
        monthWheelView = (WheelView) findViewById(R.id.wheelview_month);
        dayWheelView = (WheelView) findViewById(R.id.wheelview_day);

        yearWheelView.setViewAdapter(new ArrayWheelAdapter<String>(mContext,
                years));
        monthWheelView.setViewAdapter(new ArrayWheelAdapter<String>(mContext,
                months));
        dayWheelView.setViewAdapter(new ArrayWheelAdapter<String>(mContext,
                days));

        // 设置透明度
        yearWheelView.setAlpha(1.0f);
        monthWheelView.setAlpha(1.0f);
        dayWheelView.setAlpha(1.0f);

        // 设置可见条目数量
        yearWheelView.setVisibleItems(7);
        monthWheelView.setVisibleItems(7);
        dayWheelView.setVisibleItems(7);

        // 这里设置当前显示的具体时间
        for (int i = 0; i < years.length; i++) {
            // Wheels are positioned by label text, such as year 1990 matching "1990年". Without a
            // match the position stays 0.
            if (years[i].equals(year + "年")) {
                yearPosition = i;
                yearWheelView.setCurrentItem(i);
                break;
            }
        }
        for (int i = 0; i < months.length; i++) {
            if (months[i].equals(month + "月")) {
                monthPosition = i;
                monthWheelView.setCurrentItem(i);
            }
        }
        // The changing listeners are attached only after all three wheels are positioned, so this
        // setup does not run onChanged or overwrite tempBirthday.
        for (int i = 0; i < days.length; i++) {
            if (days[i].equals(day + "日")) {
                dayPosition = i;
                dayWheelView.setCurrentItem(i);
            }
        }
        // 添加change事件
        yearWheelView.addChangingListener(this);
        // 添加change事件
        monthWheelView.addChangingListener(this);
        // 添加change事件
        dayWheelView.addChangingListener(this);

    }

    @Override
    public void onClick(View view) {
        int viewId = view.getId();
        switch (viewId) {
            case R.id.cancel_tv:
                dismiss();
                break;
            case R.id.sure_tv:
                // The check runs on tempBirthday, the latest formatted date. A rejected date
                // leaves the dialog open for another choice.
                boolean isSmall = DateUtils.isSmallCurrentTime(mContext,
                        tempBirthday);
                if (isSmall) {
                    if (mOnBirthdayListener != null) {
                        mOnBirthdayListener.onBirthdayListener(tempBirthday);
                    }
                    dismiss();
                } else {
                    ToastUtils.showShortToast(mContext, "您选择的日期已超过当前时间日期,请重新选择正确的时间日期!");
                }
                break;
        }
    }

    //设置年月日
    private void initDate() {
        // getDaysArray takes a 0-based month, hence month - 1 here, to match the 0-based
        // monthPosition passed in updateMonthYearDay.
        months = WheelViewUtils.getMonthsArray();
        // 第一次需要手动把其显示项目初始化
        years = WheelViewUtils.getYearArray();
        // 初始化时天的data需要设置一下，防止开始初始化时看到问题。
        days = WheelViewUtils.getDaysArray(year, month - 1);
    }

    @Override
    public void onChanged(WheelView wheel, int oldValue, int newValue) {
        // Year and month changes rebuild the day wheel first. A day change only reformats the
        // date, using the new position.
        int id = wheel.getId();
        switch (id) {
            case R.id.wheelview_year:
                yearPosition = newValue;
                updateMonthYearDay();
                break;
            case R.id.wheelview_month:
                monthPosition = newValue;
                updateMonthYearDay();
                break;
            case R.id.wheelview_day:
                dayPosition = newValue;
                updateDate(years[yearPosition], monthPosition, newValue);
                break;
        }
    }

    //当年份，月份改变后，日期要随着改变
    private void updateMonthYearDay() {
        // The year number comes from the label with "年" removed. "2000年" with monthPosition 1 asks
        // for February 2000.
        days = WheelViewUtils.getDaysArray(
                Integer.valueOf(years[yearPosition].replace("年", "")),
                monthPosition);
        dayWheelView.setViewAdapter(new ArrayWheelAdapter<String>(mContext,
                days));
        // 这里解决一个bug，当2月处在3月的时候出现切换因为3月有31天而2月只有28天或者29天，当切换过去初始化时会选择29天的情，
        // 当返回去的时候发现不显示29,30这样的数值，因此重新设置一下
        if (dayPosition >= days.length) {
            // Keeps the day in range when the month gets shorter. Day 31 (position 30) moved to a
            // 28-day February becomes position 27, which is day 28.
            dayPosition = days.length - 1;
            dayWheelView.setCurrentItem(dayPosition);
        } else {
            dayWheelView.setCurrentItem(dayPosition);
        }
        updateDate(years[yearPosition], monthPosition, dayPosition);
    }

    //计算时间
    private void updateDate(String year, int month, int day) {
        // Turns 0-based positions into a zero-padded date. ("1990年", 1, 4) gives "1990-02-05", and
        // (…, 10, 20) gives month 11 and day 21 with no padding.
        StringBuilder builder = new StringBuilder();
        builder.append(year.replace("年", ""));
        builder.append("-");
        // Positions 0 to 8 are months or days 1 to 9, which need a leading "0" to keep two digits.
        if (month <= 8) {
            builder.append("0").append(month + 1);
        } else
            builder.append(month + 1);
        builder.append("-");
        if (day <= 8) {
            builder.append("0").append(day + 1);
        } else
            builder.append(day + 1);
        tempBirthday = builder.toString();

    }

    //更改时间的监听
    public interface OnBirthdayInterface {
        /**
         * Called from the confirm branch of onClick with the "yyyy-MM-dd" string, only after the
         * date check passes.
         */
        void onBirthdayListener(String time);
    }

}
