/*
 * Collects a contact name, a phone number and an hour-slot visit time for an order, and returns
 * them to the calling fragment as a new OrderToStoreEntity. launcherForResult passes an existing
 * entity plus business and rest hours as extras. initData reads those extras, and initWidget fills
 * the fields either from that entity or from the logged-in user. The time dialog builds a date
 * wheel from DateUtils and an hour wheel from takeTime, and toRemoveRestTime drops the rest hours
 * from that wheel. Several methods share the committed wheel indexes yearPosition and dayPostion,
 * and takeTime can move dayPostion as a side effect.
 */
package com.melritra.zailuliang.activity.find;

import android.app.AlertDialog;
import android.content.Intent;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.fragment.app.Fragment;

import butterknife.ButterKnife;

import com.melritra.zailuliang.R;
import com.melritra.zailuliang.base.BaseTitleBarActivity;
import com.melritra.zailuliang.core.utils.DensityUtils;
import com.melritra.zailuliang.core.utils.StringUtils;
import com.melritra.zailuliang.data.LoginBean;
import com.melritra.zailuliang.data.order.OrderToStoreEntity;
import com.melritra.zailuliang.utils.DateUtils;
import com.melritra.zailuliang.utils.PhoneUtils;
import com.melritra.zailuliang.utils.ToastUtils;
import com.melritra.zailuliang.utils.tip.FindTipStringUtils;
import com.melritra.zailuliang.utils.tip.TipStringUtils;
import com.melritra.zailuliang.view.wheelview.adapter.ArrayWheelAdapter;
import com.melritra.zailuliang.view.wheelview.widget.OnWheelChangedListener;
import com.melritra.zailuliang.view.wheelview.widget.WheelView;

import java.util.ArrayList;
import java.util.Date;
import java.util.List;

public class AddToStoreInfoActivity extends BaseTitleBarActivity {

    /**
     * These four view fields are filled by AddToStoreInfoActivity_ViewBinding when
     * ButterKnife.bind runs, and are set back to null by its unbind.
     */
    EditText contactPhoneEt;
    EditText contactNameTv;
    TextView toStoreTimeTv;
    RelativeLayout toTimeLayout;

    // 日期滚轮临时选中的位置
    private int yearTempPosition;
    // 选中日期的位置
    private int yearPosition;
    // 选中时间的位置
    private int dayPostion;
    /**
     * Holds the hour-wheel index while the dialog is open. It is copied into dayPostion only when
     * the chosen slot passes the time check.
     */
    private int dayTempPositin;

    // wheelview_week
    private String weekInfo;
    // wheelview_day
    private String dayInfo;
    // 可选的天数
    private int caculDay = 30;
    /**
     * Holds the entity passed in by the caller, or null when there is no visit info yet. It
     * decides both how the fields are first filled and which time check the dialog uses.
     */
    OrderToStoreEntity mOrderToStoreEntity;
    /**
     * Each value is an "HH:mm" string or null. If fromTime or toTime is empty, all 24 hourly slots
     * are offered.
     */
    private String fromTime, toTime, restFormTime, restToTime; // 营业时间及休息时间

    /**
     * The result comes back to the fragment with code 261 and the extra "entity", both set in
     * submit.
     */
    public static void launcherForResult(Fragment contextFragment,
                                         OrderToStoreEntity orderToStoreEntity,
                                         String fromTime, String toTime,
                                         String restFormTime, String restToTime,
                                         int requestCode) {
        Intent intent = new Intent(contextFragment.getContext(), AddToStoreInfoActivity.class);
        intent.putExtra("tostoreentity", orderToStoreEntity);
        intent.putExtra("fromTime", fromTime);
        intent.putExtra("toTime", toTime);
        intent.putExtra("restFormTime", restFormTime);
        intent.putExtra("restToTime", restToTime);
        contextFragment.startActivityForResult(intent, requestCode);
    }

    @Override
    public void setRootView() {
        setContentView(R.layout.find_activity_product_addtostoreinfo);
        // Binds the four view fields and the click on toTimeLayout. Until this call runs, those
        // fields are null.
        ButterKnife.bind(this);
    }

    @Override
    public void initData() {
        super.initData();
        // Relies on the extras that launcherForResult puts on the intent. A key that is absent
        // just gives null.
        mOrderToStoreEntity = (OrderToStoreEntity) getIntent().getExtras().getSerializable("tostoreentity");
        fromTime = getIntent().getExtras().getString("fromTime");
        toTime = getIntent().getExtras().getString("toTime");
        restFormTime = getIntent().getExtras().getString("restFormTime");
        restToTime = getIntent().getExtras().getString("restToTime");
    }

    @Override
    public void initWidget() {
        super.initWidget();
        initTitleBar();
        initToStoreInfoView();
    }


    private void initTitleBar() {
        setTitle(getString(R.string.title_tostore));
        setRightTxt("确定");
        setmOnRightClickListener(new OnTitleBarRightClickListener() {
            @Override
            public void onClick(View view) {
                softHideDimmiss();
                submit();
            }
        });
    }

    /**
     * 初始化显示信息
     */
    private void initToStoreInfoView() {
        // 判断是否拼团
        if (mOrderToStoreEntity != null) { // 已有到店信息
            contactPhoneEt.setText(mOrderToStoreEntity.getPhone());
            contactNameTv.setText(mOrderToStoreEntity.getContacts());
            toStoreTimeTv.setText(mOrderToStoreEntity.getToStoreTime());
            // 拼团时须明确核销时间
            if (mOrderToStoreEntity.getGroupType() > 0) {
                // When gbuyUseTime is blank, the time row is hidden and no positions are computed,
                // so submit sends whatever toStoreTimeTv already shows.
                if (StringUtils.isNullWithTrim(mOrderToStoreEntity.getGbuyUseTime())) {
                    toTimeLayout.setVisibility(View.GONE);
                } else {
                    toTimeLayout.setVisibility(View.VISIBLE);
                    // 判断store_time是否为空，是则把时间指向当前时间
                    if (mOrderToStoreEntity.getToStoreTime() == null) {
                        defaultToStoreTime();
                    } else {
                        // Moves yearPosition and dayPostion to the stored time, so the dialog
                        // opens on it.
                        comeInDefaultPosition(mOrderToStoreEntity.getToStoreTime());
                    }
                }
            } else {
                comeInDefaultPosition(mOrderToStoreEntity.getToStoreTime());
            }
        } else { // 没有到店信息
            // 获取联系人电话
            LoginBean loginBean = (LoginBean) mUserPreference.getObject("APP_USER_KEY");
            // 如果有手机号和用户名则默认显示用户名和手机号
            if (loginBean != null && !TextUtils.isEmpty(loginBean.mobile)) {
                contactPhoneEt.setText(loginBean.mobile);
            }
            if (loginBean != null && !TextUtils.isEmpty(loginBean.nickname)) {
                contactNameTv.setText(loginBean.nickname);
                // A nickname that equals the phone number is not shown as the contact name, and
                // the field is left empty for the user.
                if(loginBean.nickname.equals(loginBean.mobile)){
                    contactNameTv.setText("");
                }
            }
            // 初始化默认到店时间
            defaultToStoreTime();
        }
    }

    /**
     * This is the click target for toTimeLayout, wired up by the view binding.
     */
    public void selectTime() {
        timeSelectDialog();
    }

    /**
     * Checks the name first, then that a phone is present, then its format with
     * PhoneUtils.isMobileNum, and stops at the first failure with a toast. The visit time is taken
     * as shown and is not checked here.
     */
    public void submit() {
        // 进店时间
        String toStoreTime = toStoreTimeTv.getText().toString();
        String contacts = contactNameTv.getText().toString().trim();
        String phone = contactPhoneEt.getText().toString().trim();
        if (TextUtils.isEmpty(contacts)) {
            ToastUtils.showShortToast(this, TipStringUtils.contactsEmpty());
            return;
        }
        if (phone.isEmpty()) {
            ToastUtils.showShortToast(this, TipStringUtils.phoneEmpty());
            return;
        } else if (!PhoneUtils.isMobileNum(phone)) {
            ToastUtils.showShortToast(this, TipStringUtils.phoneCorrect());
            return;
        }
        // A new entity is always returned. Group type and gbuyUseTime are copied from the incoming
        // entity so the caller keeps them.
        OrderToStoreEntity orderToStoreEntity = new OrderToStoreEntity();
        orderToStoreEntity.setContacts(contacts);
        orderToStoreEntity.setPhone(phone);
        orderToStoreEntity.setToStoreTime(toStoreTime);
        if (mOrderToStoreEntity != null) {
            // 团购状态
            orderToStoreEntity.setGroupType(mOrderToStoreEntity.getGroupType());
            // 核销时间
            orderToStoreEntity.setGbuyUseTime(mOrderToStoreEntity.getGbuyUseTime());
        }
        Intent intent = new Intent();
        intent.putExtra("entity", orderToStoreEntity);
        // The caller has to match result code 261 to read the "entity" extra.
        setResult(261, intent);
        finish();
    }

    /**
     * Builds a dialog with two wheels, one for dates and one for hour slots. Moving a wheel
     * updates the temp indexes and weekInfo/dayInfo. Confirm commits them only when the time check
     * passes, so cancel leaves the committed positions as they were.
     */
    private void timeSelectDialog() {
        LinearLayout timeSelectLayout = (LinearLayout) LayoutInflater.from(mContext).inflate(
                R.layout.csl_to_store_order_time, null);
        final AlertDialog alertDialog = new AlertDialog.Builder(mContext).create();
        alertDialog.show();
        alertDialog.getWindow().setContentView(timeSelectLayout);
        TextView cancelBtn = (TextView) timeSelectLayout.findViewById(R.id.cancel_btn);
        TextView submitBtn = (TextView) timeSelectLayout.findViewById(R.id.submit_btn);
        cancelBtn.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View paramView) {
                alertDialog.dismiss();
            }
        });

        submitBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View paramView) {
                // 判断compareDataSize时间是否小于等于当前时间，是则提示
                String[] arrayWeek = weekInfo.split(" ");
                // Only the date part of weekInfo is joined with the hour slot. If a gbuyUseTime
                // exists, the slot is checked with compareActiveTime against it; otherwise
                // compareDataSize checks it against now. In both branches a true result shows
                // timeOut and keeps the dialog open.
                if (mOrderToStoreEntity != null
                        && !StringUtils.isNullWithTrim(mOrderToStoreEntity.getGbuyUseTime())) {
                    // 核销时间
                    if (DateUtils.compareActiveTime(arrayWeek[0] + " " + dayInfo,
                            mOrderToStoreEntity.getGbuyUseTime())) {
                        ToastUtils.showShortToast(AddToStoreInfoActivity.this, FindTipStringUtils.timeOut());
                    } else {
                        // The shown text is the full week entry followed by the hour slot.
                        // comeInDefaultPosition later splits it on spaces into date tokens and
                        // hour.
                        toStoreTimeTv.setText(weekInfo + " " + dayInfo);
                        yearPosition = yearTempPosition;
                        dayPostion = dayTempPositin;
                        alertDialog.dismiss();
                    }
                } else {
                    // 判断是否小于当前时间
                    if (DateUtils.compareDataSize(arrayWeek[0] + " " + dayInfo)) {
                        ToastUtils.showShortToast(AddToStoreInfoActivity.this, FindTipStringUtils.timeOut());
                    } else {
                        toStoreTimeTv.setText(weekInfo + " " + dayInfo);
                        yearPosition = yearTempPosition;
                        dayPostion = dayTempPositin;
                        alertDialog.dismiss();
                    }
                }
            }
        });

        // 赋值
        String[] weeks = DateUtils.getDatesByDelay(new Date(), caculDay, "yyyy-MM-dd", true);
        weekInfo = weeks[0];
        WheelView wheelViewWeek = (WheelView) timeSelectLayout.findViewById(R.id.wheelview_week);
        WheelView wheelViewDay = (WheelView) timeSelectLayout.findViewById(R.id.wheelview_day);

        ArrayWheelAdapter<String> weekWheelViewAdapter = new ArrayWheelAdapter<String>(this, weeks);
        weekWheelViewAdapter.setTextSize(DensityUtils.px2sp(mContext, DensityUtils.dip2px(mContext, 15)));
        wheelViewWeek.setViewAdapter(weekWheelViewAdapter);
        // takeTime is computed again each time the dialog opens. It may change dayPostion when
        // both committed indexes are 0.
        String[] dayArray = takeTime(fromTime, toTime);

        dayInfo = dayArray[0];
        // The temp indexes start from the committed ones, so confirming without moving a wheel
        // keeps the same positions.
        yearTempPosition = yearPosition;
        dayTempPositin = dayPostion;
        ArrayWheelAdapter<String> dayWheelAdapter = new ArrayWheelAdapter<String>(this, dayArray);
        dayWheelAdapter.setTextSize(DensityUtils.px2sp(mContext, DensityUtils.dip2px(mContext, 15)));
        wheelViewDay.setViewAdapter(dayWheelAdapter);

        // One listener class serves both wheels and tells them apart by view id. The arrays it
        // holds are the ones built for this dialog.
        wheelViewWeek.addChangingListener(new WheelChangeListener(weeks, dayArray));

        wheelViewDay.addChangingListener(new WheelChangeListener(weeks, dayArray));

        wheelViewWeek.setAlpha(1.0f);
        wheelViewDay.setAlpha(1.0f);
        wheelViewWeek.setVisibleItems(7);
        wheelViewDay.setVisibleItems(7);

        // The wheels open at the last committed selection.
        wheelViewWeek.setCurrentItem(yearPosition);
        wheelViewDay.setCurrentItem(dayPostion);
    }

    /**
     * Records the new index and its label for whichever wheel moved. Any view id other than the
     * two wheels is ignored.
     */
    private class WheelChangeListener implements OnWheelChangedListener {
        private String[] weekArray;
        private String[] dayArray;

        public WheelChangeListener(String[] weekArray, String[] dayArray) {
            this.weekArray = weekArray;
            this.dayArray = dayArray;
        }

        @Override
        public void onChanged(WheelView wheel, int oldValue, int newValue) {
            switch (wheel.getId()) {
                case R.id.wheelview_week:
                    weekInfo = weekArray[newValue];
                    yearTempPosition = newValue;
                    break;
                case R.id.wheelview_day:
                    dayInfo = dayArray[newValue];
                    dayTempPositin = newValue;
                    break;
            }
        }
    }

    /**
     * 根据已选的到店时间定位日期和时间的位置
     *
     * @param toStoreTime
     */
    private void comeInDefaultPosition(String toStoreTime) {
        String[] dayArray;
        // The date list is rebuilt from today, so a stored date outside the caculDay window leaves
        // yearPosition unchanged.
        String[] weeks = DateUtils.getDatesByDelay(new Date(), caculDay, "yyyy-MM-dd", true);
        dayArray = takeTime(fromTime, toTime);
        String[] arr = toStoreTime.split(" ");
        String key = arr[0] + " " + arr[1];
        for (int i = 0; i < weeks.length; i++) {
            if (weeks[i].equals(key)) {
                yearPosition = i;
                break;
            }
        }
        for (int j = 0; j < dayArray.length; j++) {
            if (dayArray[j].equals(arr[2])) {
                dayPostion = j;
                break;
            }
        }
    }

    /**
     * 设置默认到店时间
     */
    private void defaultToStoreTime() {
        String[] dayArray;
        String[] weeks = DateUtils.getDatesByDelay(new Date(), caculDay, "yyyy-MM-dd", true);
        dayArray = takeTime(fromTime, toTime);
        weekInfo = weeks[yearPosition];
        for (int i = 0; i < dayArray.length; i++) {
            dayInfo = dayArray[dayPostion];
            String checkTime = weeks[yearPosition].split(" ")[0] + " " + dayInfo;
            // 校验到店时间是否小于当前时间
            if (!DateUtils.compareDataSize(checkTime)) {
                weekInfo = weeks[yearPosition];
                break;
            }
            dayPostion++;
            // When the end of the slot list is passed, the next date is chosen, starting from its
            // first slot.
            if (dayPostion >= dayArray.length) {
                yearPosition = yearPosition + 1;
                dayPostion = 0;
            }
        }
        weekInfo = weeks[yearPosition];
        dayInfo = dayArray[dayPostion];
        toStoreTimeTv.setText(weekInfo + " " + dayInfo);
    }

    /**
     * 根据营业时间生成可选的整点时间段，跨天营业时补上第二天的时间段
     *
     * @return
     */
    private String[] takeTime(String fromTime, String toTime) {
        String[] timeV = null;
        if (null == fromTime || fromTime.isEmpty()) {
            timeV = new String[24];
            for (int i = 0; i < 24; i++) {
                if (i < 10) {
                    timeV[i] = "0" + i + ":00";
                } else {
                    timeV[i] = i + ":00";
                }
            }
            timeV = toRemoveRestTime(timeV);
        } else {
            if (null == toTime || toTime.isEmpty()) {
                timeV = new String[24];
                for (int i = 0; i < 24; i++) {
                    if (i < 10) {
                        timeV[i] = "0" + i + ":00";
                    } else {
                        timeV[i] = i + ":00";
                    }
                }
                timeV = toRemoveRestTime(timeV);
            } else {
                // The colons are removed so the times compare as numbers. For example, "22:30"
                // against "02:00" compares 2230 with 200, and the larger start means opening hours
                // cross midnight.
                String fromTime_ = fromTime.replaceAll(":", "");
                String toTime_ = toTime.replaceAll(":", "");
                if (Integer.valueOf(fromTime_.trim()) > Integer.valueOf(toTime_.trim())) {
                    String[] timeTemp = fromTime.split(":");
                    int timeTemp0 = Integer.valueOf(timeTemp[0]);
                    int timeTemp1 = Integer.valueOf(timeTemp[1]);
                    // 整点已经过了，从下一个整点开始算
                    if (timeTemp1 > 0) {
                        timeTemp0 += 1;
                    }
                    String[] timeToTemp = toTime.split(":");
                    int timeToTemp0 = Integer.valueOf(timeToTemp[0]);
                    // Example "22:30" to "02:00": the start rounds up to 23, and size =
                    // (24-23)+2+1 = 4. The first loop fills 00:00..03:00, then the second writes
                    // 23:00 into index 3, giving 00:00, 01:00, 02:00, 23:00.
                    int size = ((24 - timeTemp0) + timeToTemp0) + 1;
                    timeV = new String[size];
                    for (int i = 0; i <= timeToTemp0 + 1; i++) {
                        if (i >= timeV.length) {
                            break;
                        }
                        if (i < 10) {
                            timeV[i] = "0" + i + ":00";
                        } else {
                            timeV[i] = i + ":00";
                        }
                    }
                    for (int i = 0; i <= 23 - timeTemp0; i++) {
                        int j = timeTemp0 + i;
                        int tempTime0 = i + timeToTemp0 + 1;
                        if (tempTime0 >= size) {
                            break;
                        }
                        if (j < 10) {
                            timeV[tempTime0] = "0" + j + ":00";
                        } else {
                            timeV[tempTime0] = j + ":00";
                        }
                    }
                    timeV = toRemoveRestTime(timeV);
                } else {
                    String[] timeTemp = fromTime.split(":");
                    int timeTemp0 = Integer.valueOf(timeTemp[0]);
                    int timeTemp1 = Integer.valueOf(timeTemp[1]);
                    if (timeTemp1 > 0) {
                        timeTemp0 += 1;
                    }
                    String[] timeToTemp = toTime.split(":");
                    int timeToTemp0 = Integer.valueOf(timeToTemp[0]);
                    // Example "09:30" to "18:00": the start rounds up to 10 and tempSize is 8,
                    // giving nine slots 10:00..18:00.
                    int tempSize = Math.abs(timeToTemp0 - timeTemp0);
                    timeV = new String[tempSize + 1];
                    for (int i = 0; i <= tempSize; i++) {
                        int j = timeTemp0 + i;
                        if (i >= timeV.length) {
                            break;
                        }
                        if (j < 10) {
                            timeV[i] = "0" + j + ":00";
                        } else {
                            timeV[i] = j + ":00";
                        }
                    }
                    timeV = toRemoveRestTime(timeV);
                }
            }
        }
        return timeV;
    }

    /**
     * 移除休息时间内的时间段
     *
     * @param timeV
     * @return
     */
    private String[] toRemoveRestTime(String[] timeV) {
        List<String> temp = new ArrayList<>();
        if (!StringUtils.isNullWithTrim(restFormTime) && !StringUtils.isNullWithTrim(restToTime)) {
            int fromTime_ = Integer.valueOf(restFormTime.replace(":", ""));
            int toTime_ = Integer.valueOf(restToTime.replace(":", ""));
            for (int i = 0; i < timeV.length; i++) {
                int time_ = Integer.valueOf(timeV[i].replace(":", ""));
                if (fromTime_ < toTime_) {
                    // 保留休息时间范围外的时间段
                    if (fromTime_ > time_ || toTime_ <= time_) {
                        temp.add(timeV[i]);
                    }
                } else if (fromTime_ > toTime_) {
                    // 跨天时间段
                    if (fromTime_ > time_) {
                        if (toTime_ <= time_) {
                            temp.add(timeV[i]);
                        }
                    }
                }
            }
        }
        if (temp.size() > 0) {
            // Only when both committed indexes are 0, dayPostion moves to the first slot that
            // DateUtils.withCurrenTime accepts.
            if (yearPosition == 0 && dayPostion == 0) {
                for (int i = 0; i < temp.size(); i++) {
                    // 默认定位到与当前时间相符的时间段
                    if (DateUtils.withCurrenTime(temp.get(i))) {
                        dayPostion = i;
                        break;
                    }
                }
            }
            return temp.toArray(new String[temp.size()]);
        } else {
            if (yearPosition == 0 && dayPostion == 0) {
                for (int i = 0; i < timeV.length; i++) {
                    // 默认定位到与当前时间相符的时间段
                    if (DateUtils.withCurrenTime(timeV[i])) {
                        dayPostion = i;
                        return timeV;
                    }
                }
                return timeV;
            } else {
                return timeV;
            }
        }
    }

    @Override
    public void LoadingFarlureClickCallBack() {
    }
}
