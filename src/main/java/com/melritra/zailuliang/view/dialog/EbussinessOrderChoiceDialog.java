/*
 * A bottom-anchored dialog that lets the user choose when an order is delivered: either no time
 * limit, via a checkbox, or a date from a wheel together with a fixed time slot from a grid and
 * hour and minute steppers. onCreate fills the slot grid and the date list, and listeners keep
 * datePosition and fixedSelectPosition in step with the wheel and the grid; choosing a slot resets
 * the hour stepper's bounds. On submit, onViewClicked writes the choice into the EbSubmitOrderBean
 * given to the constructor, passes that same object to the EbDeliveryInterfac callback, and
 * dismisses. The view fields can be used only between the bind in onCreate and the unbind in
 * onDetachedFromWindow.
 */
package com.melritra.zailuliang.view.dialog;

import android.app.Dialog;
import android.content.Context;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.CheckBox;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.hyphenate.util.DensityUtil;
import com.melritra.zailuliang.R;
import com.melritra.zailuliang.core.utils.DensityUtils;
import com.melritra.zailuliang.core.utils.StringUtils;
import com.melritra.zailuliang.data.ebusiness.DateDelayTime;
import com.melritra.zailuliang.data.ebusiness.EbSubmitOrderBean;
import com.melritra.zailuliang.data.ebusiness.EbussinessFixedTime;
import com.melritra.zailuliang.data.ebusiness.EbussinessSelectTimeEntity;
import com.melritra.zailuliang.utils.DateUtils;
import com.melritra.zailuliang.utils.EBussinessOrderTypeUtils;
import com.melritra.zailuliang.utils.GradientDrawableUtils;
import com.melritra.zailuliang.utils.SkinUtils;
import com.melritra.zailuliang.view.wheelview.adapter.AbstractWheelTextAdapter;
import com.melritra.zailuliang.view.wheelview.widget.OnWheelChangedListener;
import com.melritra.zailuliang.view.wheelview.widget.OnWheelClickedListener;
import com.melritra.zailuliang.view.wheelview.widget.OnWheelScrollListener;
import com.melritra.zailuliang.view.wheelview.widget.WheelView;
import com.melritra.zailuliang.widget.TimeAddReduceView;

import java.util.ArrayList;
import java.util.List;

public class EbussinessOrderChoiceDialog extends Dialog {
    ImageView closeBtnIv;
    CheckBox choiceDateBox;
    GridView fixedTimeGv;
    TextView submitBtnTv;
    TextView choiceDateTitle;
    WheelView dateWheelView;
    TimeAddReduceView hourView, minuteView;
    private Unbinder mUnbinder;
    private List<EbussinessFixedTime> fixedTimeList;
    private FixedTimeAdapter fixedTimeAdapter;
    /**
     * Index into fixedTimeList of the highlighted slot. It starts at 0, so the first slot is
     * preselected and fixedTimeList must not be empty when onCreate runs.
     */
    private int fixedSelectPosition = 0;

    private EbussinessSelectTimeEntity selectTimeEntity;
    private Context mContext;

    /**
     * Dates shown on the wheel. datePosition indexes into this list both for highlighting and at
     * submit.
     */
    private List<DateDelayTime> delayTimeList;

    private TimeTextAdapter weekAdapter;
    /**
     * datePosition is the wheel's current index, updated by the change and scroll-finish
     * listeners. selColor and unSelColor are the text colours for the centred date and for the
     * other dates.
     */
    private int datePosition, selColor, unSelColor;

    private EbDeliveryInterfac mEbDeliveryListener;
    /**
     * The caller's order object. Submit changes its fields in place and hands the same instance
     * back.
     */
    private EbSubmitOrderBean orderBean;

    /**
     * Both colours are resolved here, before onCreate builds TimeTextAdapter, which passes them to
     * its superclass.
     */
    public EbussinessOrderChoiceDialog(Context mContext, EbSubmitOrderBean orderBean, EbDeliveryInterfac ebDeliveryInterfac) {
        super(mContext, R.style.red_dialog);
        this.mContext = mContext;
        this.orderBean = orderBean;
        mEbDeliveryListener = ebDeliveryInterfac;
        selColor = mContext.getResources().getColor(R.color.base_txt_one_color);
        unSelColor = mContext.getResources().getColor(R.color.base_txt_three_color);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.ebussiness_dialog_order_choice_time);
        // Must run before any view field below is touched; every one of those fields is null until
        // the binding assigns it.
        mUnbinder = ButterKnife.bind(this);

        Window dialogWindow = this.getWindow();
        // Clearing the decor padding and using a MATCH_PARENT width lets the sheet span the full
        // screen width at the bottom.
        dialogWindow.getDecorView().setPadding(0, 0, 0, 0);
        WindowManager.LayoutParams lp = dialogWindow.getAttributes();
        lp.width = WindowManager.LayoutParams.MATCH_PARENT;
        lp.height = WindowManager.LayoutParams.WRAP_CONTENT;
        dialogWindow.setAttributes(lp);
        dialogWindow.setGravity(Gravity.BOTTOM);
        dialogWindow.setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE | WindowManager.LayoutParams.SOFT_INPUT_STATE_HIDDEN);
        dialogWindow.setWindowAnimations(R.style.DialogAnimation);

        fixedTimeList = new ArrayList<>();
        // The slots are copied into a list this dialog owns, and both the grid adapter and the
        // click handler index that list.
        fixedTimeList.addAll(EBussinessOrderTypeUtils.getSubmitFixedTimeList());
        fixedTimeAdapter = new FixedTimeAdapter();
        fixedTimeGv.setAdapter(fixedTimeAdapter);
        fixedTimeGv.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // On a slot tap, the index is stored first so that notifyDataSetChanged redraws
                // the grid with the new selection. The hour stepper then gets the slot's start,
                // its end minus one, and its start again; for a 9 to 12 slot that is (9, 11, 9).
                fixedSelectPosition = position;

                fixedTimeAdapter.notifyDataSetChanged();

                EbussinessFixedTime fixedTime = fixedTimeList.get(fixedSelectPosition);
                hourView.setMaxAndMinValue(fixedTime.getStartTime(), fixedTime.getEndTime() - 1, fixedTime.getStartTime());
            }
        });
        // The selectable dates are derived from the order's service timestamp. The list must hold
        // at least one entry, because index 0 is read as soon as the wheel is shown.
        delayTimeList = DateUtils.getEbussinessTime(DateUtils.getEbEstimatedServiceTimeLong(orderBean.getServiceTimeStamp()),
                30);

        final String[] weekArr = new String[delayTimeList.size()];
        for (int i = 0; i < delayTimeList.size(); i++) {
            weekArr[i] = delayTimeList.get(i).getDate();
        }

        // datePosition is still 0 here, so the wheel opens on the first date.
        weekAdapter = new TimeTextAdapter(mContext, datePosition, 24, 18);
        // 18dp is converted to pixels and then to sp, so the adapter gets a size in scaled units.
        weekAdapter.setTextSize(DensityUtils.px2sp(mContext, DensityUtils.dip2px(mContext, 18)));
        dateWheelView.setViewAdapter(weekAdapter);
        dateWheelView.setAlpha(1.0f);
        dateWheelView.setVisibleItems(6);
        dateWheelView.setVisibleLine(false);
        dateWheelView.setDrawShadows(true);
        dateWheelView.addChangingListener(new WheelChangeListener());
        dateWheelView.addClickingListener(new OnWheelClickedListener() {
            @Override
            public void onItemClicked(WheelView wheel, int itemIndex) {
                // Tapping an item scrolls the wheel to it with animation instead of jumping.
                dateWheelView.setCurrentItem(itemIndex, true);
            }
        });

        /**
         * 为当前的wheel增加滚动的listener
         */
        dateWheelView.addScrollingListener(new OnWheelScrollListener() {
            @Override
            public void onScrollingStarted(WheelView wheel) {

            }

            @Override
            public void onScrollingFinished(WheelView wheel) {
                // The position is read again once a scroll settles, so the highlight matches the
                // item the wheel finally stops on.
                datePosition = wheel.getCurrentItem();

                setTextviewSize((String) weekAdapter.getItemText(datePosition));
            }
        });

        // Posted rather than called directly, so the first highlight runs after the current
        // onCreate pass, once the wheel has had a chance to create the item views that
        // setTextviewSize walks.
        dateWheelView.post(new Runnable() {
            @Override
            public void run() {
                setTextviewSize((String) weekAdapter.getItemText(datePosition));
            }
        });

        // This applies the same hour bounds as the grid click handler, for the preselected slot.
        // Minutes run from 0 to 59 and start at 0.
        EbussinessFixedTime fixedTime = fixedTimeList.get(fixedSelectPosition);
        hourView.setMaxAndMinValue(fixedTime.getStartTime(), fixedTime.getEndTime() - 1, fixedTime.getStartTime());
        minuteView.setMaxAndMinValue(0, 59, 0);
    }

    /**
     * Handles the close and submit views; clicks on any other id are ignored. The dialog dismisses
     * after submit even with no listener, and in that case the order bean is left unchanged.
     */
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.close_btn_iv:
                dismiss();
                break;
            case R.id.submit_btn_tv:
                // Unlimited mode blanks the date, the time and the slot and sets the unlimited
                // flag, so no earlier choice survives on the bean.
                if (choiceDateBox.isChecked()) {
                    if (mEbDeliveryListener != null) {
                        orderBean.setExpectDate("");
                        orderBean.setExpectTime("");
                        orderBean.setTimeSlot("");
                        orderBean.setUnlimitedTime(true);
                        mEbDeliveryListener.onDeliveryTimeListener(orderBean);
                    }
                } else {
                    selectTimeEntity = new EbussinessSelectTimeEntity();

                    // expectDate is later built from this entry as year, a dash, then the date
                    // label.
                    final DateDelayTime dateDelayTime = delayTimeList.get(datePosition);

                    selectTimeEntity.setYear(dateDelayTime.getYear());
                    selectTimeEntity.setDate(dateDelayTime.getDate());

                    EbussinessFixedTime fixedTime = fixedTimeList.get(fixedSelectPosition);

                    // Example: with a 9 to 12 slot and the steppers at 9 and 0, the start is
                    // "09:00" and the end is "12:59", so the expect time becomes "09:00-12:59". At
                    // 09:30 or 10:00 no end is set and only the start is sent. Both sides are
                    // padded, so 9 is compared as "09" against "09".
                    if ("00".equals(zeroAddTime(minuteView.getTemValue())) && zeroAddTime(hourView.getTemValue()).equals(zeroAddTime(fixedTime.getStartTime()))) {
                        selectTimeEntity.setEndTime(zeroAddTime(fixedTime.getEndTime()) + ":" + "59");
                    }

                    selectTimeEntity.setStartTime(zeroAddTime(hourView.getTemValue()) + ":" + zeroAddTime(minuteView.getTemValue()));

                    if (mEbDeliveryListener != null) {
                        orderBean.setExpectDate(selectTimeEntity.getYear() + "-" + selectTimeEntity.getDate());

                        // selectTimeEntity is created fresh on every submit, so its end time is
                        // blank unless the branch above set it.
                        if (StringUtils.isNullWithTrim(selectTimeEntity.getEndTime())) {
                            orderBean.setExpectTime(selectTimeEntity.getStartTime());
                        } else {
                            orderBean.setExpectTime(selectTimeEntity.getStartTime() + "-" + selectTimeEntity.getEndTime());
                        }
                        // The slot's timeSlot is recorded whichever form the expect time took.
                        orderBean.setTimeSlot(fixedTime.getTimeSlot());

                        orderBean.setUnlimitedTime(false);
                        mEbDeliveryListener.onDeliveryTimeListener(orderBean);
                    }
                }
                dismiss();
                break;
        }
    }

    /**
     * Pads values below 10 with a leading zero, so 7 becomes "07" and 15 stays "15". This keeps
     * the start and end strings in HH:mm form.
     */
    private String zeroAddTime(int time) {
        String timeStr = time + "";
        if (time < 10) {
            timeStr = "0" + time;
        }
        return timeStr;
    }

    @Override
    public void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        // After this the bound view fields are null, so nothing may touch them once the dialog is
        // detached.
        mUnbinder.unbind();
    }

    /**
     * Implemented by the caller. It receives the order bean after its delivery fields have been
     * updated.
     */
    public interface EbDeliveryInterfac {
        void onDeliveryTimeListener(EbSubmitOrderBean orderBean);
    }

    private class FixedTimeAdapter extends BaseAdapter {
        /**
         * These are computed once per adapter: 5dp of vertical padding, and 15dp of text converted
         * to sp for setTextSize.
         */
        int dpTop = DensityUtil.dip2px(mContext, 5);
        int defaultTxtColor = mContext.getResources().getColor(R.color.base_txt_three_color);
        int txtSize = DensityUtil.px2sp(mContext, DensityUtil.dip2px(mContext, 15));

        public FixedTimeAdapter() {
        }

        @Override
        public int getCount() {
            return fixedTimeList == null ? 0 : fixedTimeList.size();
        }

        @Override
        public Object getItem(int i) {
            // Returns the position, not the slot object; the click handler and getView read
            // fixedTimeList directly.
            return i;
        }

        @Override
        public long getItemId(int i) {
            return i;
        }

        @Override
        public View getView(int i, View view, ViewGroup viewGroup) {
            // A new TextView is built on every call. Its background and colour depend only on
            // whether i equals fixedSelectPosition.
            TextView textView = new TextView(mContext);
            textView.setGravity(Gravity.CENTER);
            textView.setPadding(0, dpTop, 0, dpTop);
            textView.setTextSize(txtSize);
            if (fixedSelectPosition == i) {
                setSelectShape(textView);
            } else {
                setDefaultShape(textView);
            }
            textView.setText(fixedTimeList.get(i).getTimeLabel());
            return textView;
        }

        private void setDefaultShape(TextView textView) {
            int solidColor = mContext.getResources().getColor(android.R.color.white);
            int strokColor = mContext.getResources().getColor(R.color.base_txt_three_color);

            float conner = DensityUtil.dip2px(mContext, 5);
            Drawable shapeDrawable = GradientDrawableUtils.getRectangleShapDrawable(solidColor, 1, strokColor, 0, 0,
                    conner, conner, conner, conner);

            textView.setBackground(shapeDrawable);
            textView.setTextColor(defaultTxtColor);
        }

        private void setSelectShape(TextView textView) {
            int solidColor = mContext.getResources().getColor(android.R.color.white);
            int strokeWidth = DensityUtil.dip2px(mContext, 1);
            // A selected slot uses the current theme colour for both its 1dp border and its text.
            // Unselected slots get a white fill, a grey border and grey text.
            int strokColor = SkinUtils.getInstance().getThemeColor();

            float conner = DensityUtil.dip2px(mContext, 5);
            Drawable shapeDrawable = GradientDrawableUtils.getRectangleShapDrawable(solidColor, strokeWidth, strokColor, 0, 0,
                    conner, conner, conner, conner);

            textView.setBackground(shapeDrawable);
            textView.setTextColor(strokColor);
        }
    }

    /**
     * Updates datePosition and the highlight on every index change, including mid-scroll, not only
     * when scrolling stops.
     */
    private class WheelChangeListener implements OnWheelChangedListener {
        public WheelChangeListener() {
        }

        @Override
        public void onChanged(WheelView wheel, int oldValue, int newValue) {
            datePosition = wheel.getCurrentItem();

            setTextviewSize((String) weekAdapter.getItemText(datePosition));
        }
    }

    /**
     * Matches by text, not by index. Every tracked view whose label equals the current date gets
     * size 24 and selColor, and all the rest get 18 and unSelColor. Only the views returned by
     * getTestViews are affected.
     */
    public void setTextviewSize(String curriteItemText) {

        ArrayList<View> arrayList = weekAdapter.getTestViews();
        int size = arrayList.size();
        for (int i = 0; i < size; i++) {
            TextView currentText = (TextView) arrayList.get(i);
            if (curriteItemText.equals(currentText.getText().toString())) {
                currentText.setTextSize(24);
                currentText.setTextColor(selColor);
            } else {
                currentText.setTextSize(18);
                currentText.setTextColor(unSelColor);
            }
        }
    }

    /**
     * Adapter for time
     */
    private class TimeTextAdapter extends AbstractWheelTextAdapter {
        /**
         * The item count and the labels are read from delayTimeList on each call, so the wheel
         * always reflects that list. R.id.tempValue inside the item layout is the view that shows
         * each label.
         */
        protected TimeTextAdapter(Context context, int currentItem, int currentValue, int textSize) {
            super(context, R.layout.ebussiness_item_choice_time, 0, currentItem, currentValue, textSize, selColor, unSelColor);
            setItemTextResource(R.id.tempValue);
        }

        @Override
        public View getItem(int index, View cachedView, ViewGroup parent) {
            return super.getItem(index, cachedView, parent);
        }

        @Override
        public int getItemsCount() {
            return delayTimeList.size();
        }

        @Override
        protected CharSequence getItemText(int index) {
            return delayTimeList.get(index).getDate();
        }
    }
}
