/*
 * Shows a bottom-rising picker of year and month wheels, plus a day wheel only when isDay, and
 * reports the chosen date as a "yyyy-MM" or "yyyy-MM-dd" string through SelOptionCallBack.
 * onCreate first parses the start date, or uses today. initDate then builds the month and day
 * label arrays, and initViews fills each wheel, selects the entries that match the start date and
 * registers this dialog as the change listener. Each wheel change updates yearPosition,
 * monthPosition or dayPosition. A year or month change also rebuilds the day list for that month
 * before tempBirthday is recomputed. The finish tap hands tempBirthday to the callback, and can
 * refuse dates later than today.
 */
package com.melritra.zailuliang.view.dialog;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.melritra.zailuliang.R;
import com.melritra.zailuliang.core.utils.StringUtils;
import com.melritra.zailuliang.utils.DateUtils;
import com.melritra.zailuliang.utils.WheelViewUtils;
import com.melritra.zailuliang.view.wheelview.adapter.ArrayWheelAdapter;
import com.melritra.zailuliang.view.wheelview.widget.OnWheelChangedListener;
import com.melritra.zailuliang.view.wheelview.widget.WheelView;

/**
 * 联动弹出框 日：精确到天 月：精确到月
 */
public class SelOptionUnionLinkageDialog extends Dialog implements
        OnWheelChangedListener {

    /**
     * Number of rows each wheel shows at once.
     */
    private static final int VCOUNT = 7;

    WheelView mPrinceWheelView;

    WheelView mCityWheelView;

    WheelView mDistrictWheelView;

    private String title;

    TextView mBackTv;

    TextView mFinishTv;

    TextView mTitleTv;

    View mainView;

    private Context mContext;

    private String mDate;

    private boolean isDay;

    private int year;

    private int month;

    private int day;

    private int curitem1;

    private ArrayWheelAdapter oneWeekAdapter;

    private ArrayWheelAdapter twoWeekAdapter;

    private ArrayWheelAdapter threeWeekAdapter;

    /** 临时存放选择的数据 */
    private String tempBirthday;

    /**
     * Label arrays for the three wheels. Year entries must be a number followed by 年, because
     * matching appends that suffix and updateMonthYearDay strips it before parsing.
     */
    private String[] years;
    private String[] months;
    private String[] days;

    /** 当前时间设置可选最大时间 */
    private boolean isOverToday;

    /**
     * Current wheel indexes. Month and day are zero-based, so index 0 stands for month 1 or day 1.
     */
    private int yearPosition;
    private int monthPosition;
    private int dayPosition;

    public interface SelOptionCallBack {

        void onGetSuccess(String result);

    }

    private SelOptionCallBack mSelAreaCallBack;

    /**
     * Leaves isOverToday false, so finish never blocks a future date.
     */
    public SelOptionUnionLinkageDialog(Context context, String[] years, String date,boolean isDay,
                                       SelOptionCallBack mSelAreaCallBack) {
        super(context, R.style.red_dialog);

        this.mContext = context;
        this.mSelAreaCallBack = mSelAreaCallBack;
        this.years = years;
        this.isDay = isDay;
        this.mDate = date;
    }

    /**
     * With both isOverToday and isDay true, finish refuses a date after today.
     */
    public SelOptionUnionLinkageDialog(Context context, String[] years, String date,boolean isDay,boolean isOverToday,
                                       SelOptionCallBack mSelAreaCallBack) {
        super(context, R.style.red_dialog);

        this.mContext = context;
        this.mSelAreaCallBack = mSelAreaCallBack;
        this.years = years;
        this.isDay = isDay;
        this.mDate = date;
        this.isOverToday = isOverToday;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.dialog_selarea_layout);

        ButterKnife.bind(this);

        // A blank date falls back to today's date, or today's month when isDay is false, and year,
        // month and day all come from the current time.
        if (StringUtils.isNullWithTrim(mDate)) {
            if(isDay){
                mDate = DateUtils.getCurDate();
            }else {
                mDate = DateUtils.getCurMonthDate();
            }
            year = Integer.valueOf(WheelViewUtils.getCurYear());
            month = Integer.valueOf(WheelViewUtils.getCurMonth());
            day = Integer.valueOf(WheelViewUtils.getCurDay());
        } else {
            // The given date is split on '-' into year, month and, in day mode, day. Fewer parts
            // than needed, or a non-numeric part, throws here.
            String [] str = mDate.split("-");
            year = Integer.valueOf(str[0]);
            month = Integer.valueOf(str[1]);
            if(isDay){
                day = Integer.valueOf(str[2]);
            }
        }
        // tempBirthday starts as the incoming or defaulted string unchanged, so finishing without
        // turning a wheel returns it exactly as given.
        tempBirthday = mDate;
        initDate();
        initViews();
    }


    private void initDate() {
        months = WheelViewUtils.getMonthsArray();
        // month is 1-based here while getDaysArray takes a zero-based month, the same convention
        // updateMonthYearDay uses with monthPosition.
        days = WheelViewUtils.getDaysArray(year, month-1);
    }

    private void initViews() {

        if (!StringUtils.isNullWithTrim(title)) {
            mTitleTv.setText(title);
            mTitleTv.setVisibility(View.VISIBLE);
        } else {
            mTitleTv.setVisibility(View.GONE);
        }
        //	设置窗口位置
        Window dialogWindow = this.getWindow();
        dialogWindow.setWindowAnimations(R.style.Animation_Bottom_Rising);
        dialogWindow.setLayout(WindowManager.LayoutParams.MATCH_PARENT, WindowManager.LayoutParams.MATCH_PARENT);

        // All wheels are hidden first. Year and month are shown below, and the day wheel only in
        // day mode.
        mPrinceWheelView.setVisibility(View.GONE);
        mCityWheelView.setVisibility(View.GONE);
        mDistrictWheelView.setVisibility(View.GONE);

        mPrinceWheelView.setAlpha(1);
        mCityWheelView.setAlpha(1);
        mDistrictWheelView.setAlpha(1);

        // 初始化
        mPrinceWheelView.setVisibleItems(VCOUNT);
        mPrinceWheelView.setVisibility(View.VISIBLE);
        oneWeekAdapter = new ArrayWheelAdapter<String>(mContext, years);
        mPrinceWheelView.setViewAdapter(oneWeekAdapter);

        // Selects the year entry equal to the year plus 年. If none matches, yearPosition stays 0.
        for (int i = 0; i < years.length; i++) {
            if (years[i].equals(year+"年")) {
                yearPosition = i;
                mPrinceWheelView.setCurrentItem(i);
                break;
            }
        }

        // 初始化
        mCityWheelView.setVisibleItems(VCOUNT);
        mCityWheelView.setVisibility(View.VISIBLE);
        twoWeekAdapter = new ArrayWheelAdapter<String>(mContext, months);
        mCityWheelView.setViewAdapter(twoWeekAdapter);

        // Same matching for month labels such as "3月". With no match, monthPosition stays 0.
        for (int i = 0; i < months.length; i++) {
            if (months[i].equals(month+"月")) {
                monthPosition = i;
                mCityWheelView.setCurrentItem(i);
            }
        }

        if(isDay){
            // 初始化
            mDistrictWheelView.setVisibleItems(VCOUNT);
            mDistrictWheelView.setVisibility(View.VISIBLE);
            threeWeekAdapter = new ArrayWheelAdapter<String>(mContext, days);
            mDistrictWheelView.setViewAdapter(threeWeekAdapter);
            // In month mode this block is skipped, which leaves dayPosition at 0.
            for (int i = 0; i < days.length; i++) {
                if (days[i].equals(day+"日")) {
                    dayPosition = i;
                    mDistrictWheelView.setCurrentItem(i);
                }
            }
        }
        // Listeners are added after the initial setCurrentItem calls, so the starting selection
        // cannot reach onChanged and tempBirthday keeps its initial value.
        mPrinceWheelView.addChangingListener(this);
        mCityWheelView.addChangingListener(this);
        mDistrictWheelView.addChangingListener(this);
    }

    /**
     * Click handler for the finish, cancel and background views.
     */
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.selarea_finish:
                //当选择日且选择时间在当前之后，直接返回
                if(isDay && isOverToday && DateUtils.isOverToday(mContext,tempBirthday+" 23:59:59")){
                    return;
                }
                if (mSelAreaCallBack != null) {
                    mSelAreaCallBack.onGetSuccess(tempBirthday);
                }
            // Finish has no break, so after the callback it falls through to dismiss, just like
            // cancel and background taps.
            case R.id.selarea_cancel:
            case R.id.selarea_main:
                dismiss();
                break;
        }
    }

    @Override
    public void onChanged(WheelView wheel, int oldValue, int newValue) {
        // Dispatches by wheel id. Year and month changes rebuild the day list, while a day change
        // only rewrites the date string.
        switch (wheel.getId()) {
            case R.id.selarea_privice:
                yearPosition = newValue;
                updateMonthYearDay();
                break;
            case R.id.selarea_city:
                monthPosition = newValue;
                updateMonthYearDay();
                break;
            case R.id.selarea_district:
                dayPosition = newValue;
                updateDate(years[yearPosition],monthPosition, dayPosition);
                break;
        }
    }

    /**
     * 选择年月后修改天的显示
     * */
    private void updateMonthYearDay(){
        // Strips 年 from the year label and passes the zero-based month index to get the day labels
        // for that month.
        days = WheelViewUtils.getDaysArray(Integer.valueOf(years[yearPosition].replace("年","")),monthPosition);
        mDistrictWheelView.setViewAdapter(new ArrayWheelAdapter<String>(mContext, days));
        // When the new month has fewer entries than the current day position, the position is
        // clamped to the last entry. For example, position 30 with a 30-entry array becomes 29.
        if (dayPosition >= days.length) {
            dayPosition = days.length - 1;
            mDistrictWheelView.setCurrentItem(dayPosition);
        }else {
            mDistrictWheelView.setCurrentItem(dayPosition);
        }
        updateDate(years[yearPosition],monthPosition, dayPosition);
    }

    /**
     * 设置选中日期
     * */
    private void updateDate(String year,int month,int day){
        // Builds "year-MM", plus "-dd" in day mode, from zero-based indexes by adding one and
        // zero-padding.
        StringBuilder sb = new StringBuilder();
        sb.append(year.replace("年",""));
        sb.append("-");
        // Index 8 or less means month 9 or less, which needs a leading zero. Index 2 gives "03"
        // and index 10 gives "11".
        if(month <=8){
            sb.append("0");
            sb.append(month+1);
        }else {
            sb.append(month+1);
        }
        if(isDay){
            sb.append("-");
            // Same rule for days: index 4 gives "05" and index 20 gives "21".
            if (day <= 8) {
                sb.append("0");
                sb.append(day+1);
            } else {
                sb.append(day+1);
            }
        }

        tempBirthday = sb.toString();
    }

    @Override
    public void onBackPressed() {
        super.onBackPressed();
    }

    @Override
    public void onPointerCaptureChanged(boolean hasCapture) {
    }

}
