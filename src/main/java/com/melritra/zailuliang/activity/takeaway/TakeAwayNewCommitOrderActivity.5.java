package com.melritra.zailuliang.activity.takeaway;

import android.content.Intent;
import android.os.Handler;
import android.view.View;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.amap.api.maps.model.LatLng;
import com.melritra.zailuliang.R;
import com.melritra.zailuliang.base.BaseActivity;
import com.melritra.zailuliang.callback.DialogCallBack;
import com.melritra.zailuliang.core.utils.DateUtil;
import com.melritra.zailuliang.core.utils.StringUtils;
import com.melritra.zailuliang.data.coupon.CouponBean;
import com.melritra.zailuliang.data.home.AppPaymentEntity;
import com.melritra.zailuliang.data.takeaway.SurchargeTimeEntity;
import com.melritra.zailuliang.data.takeaway.TakeAwayAddressBean;
import com.melritra.zailuliang.data.takeaway.TakeAwayInvoiceBean;
import com.melritra.zailuliang.data.takeaway.TakeAwayOutShopBean;
import com.melritra.zailuliang.data.takeaway.TakeAwaySendTimeEntity;
import com.melritra.zailuliang.enums.PayWayType;
import com.melritra.zailuliang.utils.DateUtils;
import com.melritra.zailuliang.utils.DialogUtils;
import com.melritra.zailuliang.utils.MathExtendUtil;
import com.melritra.zailuliang.utils.TakeAwaySendTimeUtil;
import com.melritra.zailuliang.utils.ToastUtils;
import com.melritra.zailuliang.utils.amap.AMapUtil;
import com.melritra.zailuliang.utils.amap.ToastUtil;
import com.melritra.zailuliang.utils.tip.TakeawayTipStringUtils;
import com.melritra.zailuliang.view.dialog.takeaway.TakeawayPlatformSendDialog;
import com.melritra.zailuliang.view.dialog.takeaway.TakeawayToStoreTimeDialog;
import java.util.LinkedHashMap;
import java.util.List;

/**
 * 外卖提交订单页
 */
public class TakeAwayNewCommitOrderActivity extends BaseActivity {

    /**
     * 发票
     */
    private TakeAwayInvoiceBean invoiceBean;
    /**
     * 接口返回实体对象
     */
    private TakeAwayOutShopBean mOutShopBean;
    /**
     * 收货人实体
     */

    private TakeAwayAddressBean addressBean;


    /**
     * 餐具数量
     */
    private int tablewarePosition = 0;


    /**
     * Always mirrors the fee of the currently selected send-time slot.
     */
    private double shippingFeeMoney = 0.0;
    private double mSingleCoupon = 0.0;

    /**
     * 优惠券
     */
    private CouponBean mCoupon;
    /**
     * Set when a later recalculation or pick changes the delivery time.
     */
    private boolean isChangTime;
    /**
     * Set whenever a new delivery address comes back from the address page.
     */
    private boolean isChangAdd;

    private double distance;
    /**
     * 支付方式
     */
    private int mPayWayType = -1;
    /**
     * 派送时间
     */
    private TakeAwaySendTimeEntity sendTimeEntity;



    /**
     * 派送时间map
     */
    private LinkedHashMap<String, List<TakeAwaySendTimeEntity>> sendTimeMap;
    /**
     * 自提商家的到店时间
     */
    private LinkedHashMap<String, List<TakeAwaySendTimeEntity>> toStoreTimeMap;
    private TakeAwaySendTimeEntity toStoreEntity;


    private String mRemarks;


    /**
     * Is the address in distribution dispatch ranging area or not
     */
    private boolean isInPolygon;

    private TakeAwayOutShopBean.MapEntity mMapEntity;
    /**
     * Passed to every send-time calculation and date label, so that slots are computed against the
     * same time offset.
     */
    private long mTimeDifference;


    /**
     * 支付方式
     */
    LinearLayout mPaywayLayout;
    /**
     * 支付方式箭头
     */
    ImageView mTakeawayPaywayArrow;
    /**
     * 是否使用vip
     */
    CheckBox joinVipCb;
    /**
     * 支付方式
     */
    TextView mPaywayTv;

    //送达时间
    TextView platformSendTimeTv;
    TextView platformSendTimeTagTv;

    //到店取货时间
    TextView toStoreGetTimeTv;

    //餐具数量
    TextView takeawayLeaveMessageHintTv;

    //备注
    TextView takeawayRemarksMessageTv;

    TextView takeawayOpenInvoiceTv;
    ImageView takeawayInvoiceArrowIv;
    TextView invoiceNumTv;
    TextView invoiceTv;

    TextView takeawayOrderCommitTv;

    /**
     * Created on the activity's thread, so posted updates run on the UI thread.
     */
    private Handler mHandler = new Handler();

    private List<SurchargeTimeEntity> mSurchargeList;
    private CouponBean mPackageCoupon;


    private void setPayWay() {
        List<AppPaymentEntity> list = mAppcation.getHomeResult().getmPaymentList();
        boolean isCashOpen = mOutShopBean.cash_flag == 1;
        boolean isHasCash = false;
        if (list != null && list.size() > 0) {
            isHasCash = false;
            for (int i = 0; i < list.size(); i++) {
                AppPaymentEntity entity = list.get(i);
                if (PayWayType.CASH_TYPE.getType().equals(entity.name)) {
                    isHasCash = true;
                    break;
                }
            }
            // The user may switch only when there are at least two methods and cash is one of
            // them. Otherwise the first entry is fixed. With several methods but no cash, that
            // first entry is non-cash, so online payment is fixed.
            if (list.size() > 1 && isHasCash) {
                // -1 means no method has been chosen yet. The first call defaults to online (0),
                // and later calls keep the user's choice unless a penalty forbids cash.
                if(mPayWayType == -1){
                    //默认支付
                    mPayWayType = 0;
                    mPaywayTv.setText(getResources().getString(R.string.takeaway_online_payway));
                    takeawayOrderCommitTv.setText(getResources().getString(R.string.runerrands_order_go_pay));
                    if (isCashOpen){
                        //可以现金支付，但是有罚金不可以点击
                        if (addressBean != null && addressBean.penalty == 1) {
                            mPaywayLayout.setEnabled(false);
                            mTakeawayPaywayArrow.setVisibility(View.GONE);
                        }
                    } else {
                        //不能现金支付 箭头消失
                        mPaywayLayout.setEnabled(false);
                        mTakeawayPaywayArrow.setVisibility(View.GONE);
                    }
                } else {
                    // If the user had picked cash (1) and the newly chosen address carries a
                    // penalty, payment is forced back to online.
                    if (addressBean != null && addressBean.penalty == 1 && mPayWayType == 1) {
                        mPayWayType = 0;
                        mPaywayTv.setText(getResources().getString(R.string.takeaway_online_payway));
                        takeawayOrderCommitTv.setText(getResources().getString(R.string.runerrands_order_go_pay));
                        if (!isCashOpen){
                            //不能现金支付 箭头消失
                            mPaywayLayout.setEnabled(false);
                            mTakeawayPaywayArrow.setVisibility(View.GONE);
                        }
                    } else {
                        if (addressBean != null && addressBean.penalty == 1){
                            mPayWayType = 0;
                            mPaywayTv.setText(getResources().getString(R.string.takeaway_online_payway));
                            takeawayOrderCommitTv.setText(getResources().getString(R.string.runerrands_order_go_pay));
                            //如果有罚金 箭头消失
                            mPaywayLayout.setEnabled(false);
                            mTakeawayPaywayArrow.setVisibility(View.GONE);
                        }
                    }
                }
            } else {
                AppPaymentEntity entity = list.get(0);
                if (PayWayType.CASH_TYPE.getType().equals(entity.name)) {
                    mPayWayType = 1;
                    mPaywayTv.setText(getResources().getString(R.string.takeaway_cash_payway));
                    mPaywayLayout.setEnabled(false);
                    takeawayOrderCommitTv.setText(getResources().getString(R.string.takeaway_commit_order_title));
                    //箭头消失
                    mTakeawayPaywayArrow.setVisibility(View.GONE);
                } else {
                    // 只有一个线上支付的列表
                    mPayWayType = 0;
                    mPaywayTv.setText(getResources().getString(R.string.takeaway_online_payway));
                    takeawayOrderCommitTv.setText(getResources().getString(R.string.runerrands_order_go_pay));
                    mPaywayLayout.setEnabled(false);
                    //箭头消失
                    mTakeawayPaywayArrow.setVisibility(View.GONE);
                }
            }
        } else {
            // 列表为空
            if (isCashOpen) {
                // 在线支付为空，现金支付开启
                mPayWayType = 1;
                mPaywayTv.setText(getResources().getString(R.string.takeaway_cash_payway));
                takeawayOrderCommitTv.setText(getResources().getString(R.string.takeaway_commit_order_title));
                //箭头消失 
                mTakeawayPaywayArrow.setVisibility(View.GONE);
                mPaywayLayout.setEnabled(false);
            } else{
                // 没有支付方式
                mPaywayTv.setText(getResources().getString(R.string.takeaway_no_open_payway));
                //箭头消失
                mTakeawayPaywayArrow.setVisibility(View.GONE);
                // With no online method and cash closed, ordering is impossible, so the commit
                // button is disabled and greyed.
                takeawayOrderCommitTv.setEnabled(false);
                mPaywayLayout.setEnabled(false);
                takeawayOrderCommitTv.setBackgroundColor(getResources().getColor(R.color.gray_8e));
            }
        }
        // This runs after the pay way is resolved on every branch.
        setTakeawayVip();
    }
    private void calculateToStoreTime() {
        List<TakeAwaySendTimeEntity> sendTimeList = TakeAwaySendTimeUtil.toStoreTime(mOutShopBean,
                mTimeDifference);
        toStoreTimeMap = TakeAwaySendTimeUtil.sendTimeRecombination(sendTimeList, mOutShopBean.nextday_flag);
        if (toStoreTimeMap != null && toStoreTimeMap.size() > 0) {
            int j = 0;
            if (toStoreEntity != null) {
                for (int i = 0; i < sendTimeList.size(); i++) {
                    // The same rule applies as for delivery slots: keep the earlier pick by
                    // mintime, else fall back to index 0.
                    if (sendTimeList.get(i).mintime == toStoreEntity.mintime) {
                        j = i;
                        break;
                    }
                }
                sendTimeList
                        .get(j).emptyTime = toStoreEntity.emptyTime;
            }
            toStoreEntity = sendTimeList.get(j);
            // Only the first (earliest) slot is flagged isDayOne.
            if (j == 0) {
                toStoreEntity.isDayOne = true;
            }
            setToStroreTimeFee(toStoreEntity);
        } else {
            toStoreEntity = null;
            toStoreGetTimeTv.setText("(商家已歇业)");
        }
    }
    /**
     * 设置自提时间显示
     * @param sendTimeEntity
     */
    private void setToStroreTimeFee(TakeAwaySendTimeEntity sendTimeEntity) {
        // The date comes from the toStoreEntity field and the time from the parameter. Callers
        // always pass that field.
        String datSstr = DateUtils.takeawaySendTimeDateWeek(toStoreEntity.date,
                mTimeDifference);
        if (TakeAwaySendTimeUtil.isClose(mOutShopBean)) {

            // When isClose is true, a time is shown only after the user has picked one
            // (emptyTime). Otherwise a prompt is shown.
            if (sendTimeEntity.emptyTime) {
                toStoreGetTimeTv.setText(datSstr + sendTimeEntity.time);
            } else {
                toStoreGetTimeTv.setText("选择自提时间");
            }
        } else {
            toStoreGetTimeTv.setText(datSstr + sendTimeEntity.time);
        }
    }
    /**
     * 弹出到店时间
     */
    private void showToStoreTimeDialog() {
        // An empty or missing map means the shop is closed. The selection is cleared and no dialog
        // opens.
        if (toStoreTimeMap == null ||
                (toStoreTimeMap != null && toStoreTimeMap.size() == 0)) {
            ToastUtils.showShortToast(mContext, TakeawayTipStringUtils.merchantClosed());
            toStoreEntity = null;
            return;
        }
        TakeawayToStoreTimeDialog sendTimeDialog = new TakeawayToStoreTimeDialog(mContext, toStoreTimeMap, mTimeDifference);
        sendTimeDialog.show();
        sendTimeDialog.setOnSendTimeListener(new TakeawayToStoreTimeDialog.TakeAwaySendTimeCallBack() {
            @Override
            public void onSendTimeBack(TakeAwaySendTimeEntity entity) {
                // Marks the slot as explicitly chosen, so the closed-shop display shows it instead
                // of a prompt.
                entity.emptyTime = true;
                toStoreEntity = entity;
                // Posted to the main-thread handler so that the label updates after the dialog
                // callback returns.
                mHandler.post(new Runnable() {
                    @Override
                    public void run() {
                        setToStroreTimeFee(toStoreEntity);
                    }
                });
            }
        });
    }
    /**
     * 弹出平台送货时间
     */
    private void showSendTimeDialog() {
        if (sendTimeMap == null ||
                (sendTimeMap != null && sendTimeMap.size() == 0)) {
            ToastUtils.showShortToast(mContext, TakeawayTipStringUtils.merchantClosed());
            sendTimeEntity = null;
            return;
        }
        TakeawayPlatformSendDialog sendTimeDialog = new TakeawayPlatformSendDialog(mContext, sendTimeMap, sendTimeEntity, mOutShopBean, mTimeDifference);
        sendTimeDialog.show();
        sendTimeDialog.setOnSendTimeListener(new TakeawayPlatformSendDialog.TakeAwaySendTimeCallBack() {
            @Override
            public void onSendTimeBack(TakeAwaySendTimeEntity entity, final int position) {
                // isChangTime is raised only when a different slot replaces an existing one, not
                // on the first pick.
                if (sendTimeEntity != null && entity.mintime != sendTimeEntity.mintime) {
                    isChangTime = true;
                }
                //选择了送货时间，标记为true
                entity.emptyTime = true;
                sendTimeEntity = entity;
                mHandler.post(new Runnable() {
                    @Override
                    public void run() {
                        // The shipping fee follows the chosen slot, including any surcharge added
                        // in reGetSendTime, and is then fed into the price recalculation.
                        shippingFeeMoney = sendTimeEntity.fee;
                        setSendTimeFee(position, sendTimeEntity);
                        selectTimeCalculateMoney();
                    }
                });
            }
        });
    }
    /**
     * 处理从地址、优惠券、备注、发票等页面返回的结果
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Results are told apart by resultCode, not requestCode.
        switch (resultCode) {
            case 205:
                TakeAwayAddressBean entity_65 = (TakeAwayAddressBean) data.getExtras().getSerializable("entity");
                if (entity_65 != null) {
                    // An address returned with isuse false clears the 205 address instead of
                    // setting it.
                    if (entity_65.isuse) {
                        set65Address(entity_65);
                    } else {
                        set65Address(null);
                    }
                }
                break;
            case 208:
                isChangAdd = true;
                addressBean = (TakeAwayAddressBean) data.getExtras().getSerializable("entity");
                set65Address(addressBean);
                break;
            case 501:
                isChangAdd = true;
                addressBean = (TakeAwayAddressBean) data
                        .getExtras().getSerializable("entity");
                if (addressBean != null) {
                    displayAddressInfo();
                    boolean isHasCoordinates = false;

                    // A nonzero distance on the address is used directly. The address counts as
                    // inside the delivery range, and no local distance or polygon check is done.
                    if (addressBean.distance != 0) {
                        // 接口返回配送距离
                        isInPolygon = true;
                        distance = addressBean.distance;
                        reGetSendTime(addressBean.distance);
                    } else {
                        if (!StringUtils.isNullWithTrim(mOutShopBean.latitude)
                                && !StringUtils.isNullWithTrim(mOutShopBean.longitude)
                                & !StringUtils.isNullWithTrim(addressBean.latitude)
                                && !StringUtils.isNullWithTrim(addressBean.longitude)) {
                            isHasCoordinates = true;
                        }
                        if (isHasCoordinates) {
                            // Without range polygons, only the straight distance is computed, and
                            // isInPolygon keeps its previous value.
                            if (mOutShopBean.map == null || mOutShopBean.map.size() < 1) {
                                countDistance(Double.parseDouble(mOutShopBean.latitude),
                                        Double.parseDouble(mOutShopBean.longitude),
                                        Double.parseDouble(addressBean.latitude),
                                        Double.parseDouble(addressBean.longitude));
                            } else {
                                LatLng position = new LatLng(Double.parseDouble(addressBean.latitude),
                                        Double.parseDouble(addressBean.longitude));
                                // A null result means the point lies in none of the shop's ranges.
                                TakeAwayOutShopBean.MapEntity entity = AMapUtil.getTakeawayMap(mOutShopBean.map, position);
                                if (entity != null) {
                                    addressBean.mapEntity = entity;
                                    // 当前选择的地址点在配送范围内
                                    isInPolygon = true;
                                    countDistance(Double.parseDouble(mOutShopBean.latitude),
                                            Double.parseDouble(mOutShopBean.longitude),
                                            Double.parseDouble(addressBean.latitude),
                                            Double.parseDouble(addressBean.longitude));
                                } else {
                                    // 不在配送范围内时清空地址和距离
                                    isInPolygon = false;
                                    // An out-of-range address is cleared and slots are rebuilt for
                                    // distance 0 before offering to pick again.
                                    reSetAddressAndDistance();
                                    reGetSendTime(0);
                                    DialogUtils.ComfirmDialog.showRangeaddress(mContext, "您选择的地址不在配送范围内，是否重新选择?", new DialogCallBack() {

                                        @Override
                                        public void onCallBack() {
                                            platformLocationClick();
                                        }
                                    }).show();
                                }
                            }
                        } else {
                            // Missing coordinates on either side also reset the address and
                            // distance.
                            reSetAddressAndDistance();
                            reGetSendTime(0);
                        }
                    }

                } else {
                    reSetAddressAndDistance();
                    reGetSendTime(0);
                }

                break;
            case 274:
                // 打包费是否使用优惠券
                mPackageCoupon = (CouponBean) data.getExtras().get("coupon");
                setOrderInfo(false);
                break;
            case 257:
                // 满减、首单立减是否使用优惠券
                mCoupon = (CouponBean) data.getExtras().get("coupon");
                // Any per-order discount from the previous coupon is dropped before recomputing.
                mSingleCoupon = 0;
                // A ctype 4 coupon cannot be combined with membership. The box is unchecked, and
                // the toast appears only if it was checked.
                if (mCoupon != null && mCoupon.getCtype() == 4) {
                    if (joinVipCb.isChecked()) {
                        ToastUtil.show(mContext, "首单立减与会员不可同享");
                    }
                    joinVipCb.setChecked(false);
                }
                setTakeawayVip();
                if (mPackageCoupon != null) {
                    // A package coupon with the same actype (2 or 3) as the main coupon cannot
                    // apply together with it and is discarded.
                    if (mPackageCoupon.getActype() == 3 && mCoupon != null && mCoupon.getActype() == 3) {
                        mPackageCoupon = null;
                    } else if (mPackageCoupon.getActype() == 2 && mCoupon != null && mCoupon.getActype() == 2) {
                        mPackageCoupon = null;
                    }
                }
                setOrderInfo(false);
                break;
            case 1111:
                mRemarks = data.getStringExtra("REMARKS");
                if (StringUtils.isNullWithTrim(mRemarks)) {
                    takeawayRemarksMessageTv.setText(mContext.getResources().getString(R.string.takeaway_no_check_remarks_title));
                } else {
                    takeawayRemarksMessageTv.setText(mRemarks);
                }
                break;
            case 273:
                invoiceBean = data.getParcelableExtra("INVOICE_NAME");
                if (invoiceBean != null) {
                    // The tax number line is hidden first and shown again only when tno is not
                    // blank.
                    invoiceNumTv.setVisibility(View.GONE);
                    // An id of 0 means "no invoice", so the bean is cleared and the default texts
                    // return.
                    if (invoiceBean.id == 0) {
                        invoiceBean = null;
                        takeawayOpenInvoiceTv.setText(getResources().getString(R.string.takeaway_no_need_invoice));
                        invoiceTv.setText(getResources().getString(R.string.takeaway_invoice_head_title));
                        takeawayInvoiceArrowIv.setVisibility(View.VISIBLE);
                    } else {
                        if (!StringUtils.isNullWithTrim(invoiceBean.tno)) {
                            invoiceNumTv.setVisibility(View.VISIBLE);
                            invoiceNumTv.setText(invoiceBean.tno);
                        }
                        takeawayOpenInvoiceTv.setText(invoiceBean.title);

                        takeawayInvoiceArrowIv.setVisibility(View.GONE);
                    }
                }
                break;
        }
    }

    /***
     * 设置餐具数量
     */
    private void setTablewareNum() {
        // 0 means no tableware. Otherwise the count is shown with "人", for example "2人".
        if (tablewarePosition == 0) {
            takeawayLeaveMessageHintTv.setText(getResources().getString(R.string.takeaway_no_tableware));
        } else {
            takeawayLeaveMessageHintTv.setText(tablewarePosition + "人");
        }
    }
    /**
     * 重新获取派送时间
     */
    private void reGetSendTime(double distance) {
        // A distance of 0 is passed when the address was cleared or falls out of range.
        List<TakeAwaySendTimeEntity> sendTimeList = TakeAwaySendTimeUtil.toStoreTime(mOutShopBean, distance,
                addressBean, mMapEntity, mTimeDifference);
        if (sendTimeList != null && !sendTimeList.isEmpty() && mSurchargeList != null && !mSurchargeList.isEmpty()) {
            for (TakeAwaySendTimeEntity entity : sendTimeList) {

                String datetime = entity.date + " " + entity.time;
                // Converts the slot's "date time" to seconds so it can be compared with each
                // surcharge window's starttime and endtime. Both bounds are inclusive.
                long time = DateUtil.getDateTimestamp(datetime, "yyyy-MM-dd HH:mm") / 1000;
                double fee = entity.fee;
                // Only slots with feeflag 1 and a positive timestamp get a surcharge. The base fee
                // is read once and only the first matching window is added, so windows never
                // stack. Example: fee 5.0 and window fee 2.0 give 7.0.
                if (time > 0 && entity.feeflag == 1) {
                    for (SurchargeTimeEntity surchargeEntity : mSurchargeList) {
                        if (time >= surchargeEntity.starttime && time <= surchargeEntity.endtime) {
                            entity.fee = MathExtendUtil.add(fee, surchargeEntity.fee);
                            break;
                        }
                    }
                }
            }
        }
        // The map is built after the surcharge pass, so the fees shown in the send-time dialog
        // already include any surcharge.
        sendTimeMap = TakeAwaySendTimeUtil.sendTimeRecombination(sendTimeList, mOutShopBean.nextday_flag);
        if (sendTimeMap != null && sendTimeMap.size() > 0) {
            int j = 0;
            if (sendTimeEntity != null) {
                for (int i = 0; i < sendTimeList.size(); i++) {
                    // Keeps the previously chosen slot by matching mintime in the new list. If
                    // nothing matches, j stays 0 and the earliest slot is used.
                    if (sendTimeList.get(i).mintime == sendTimeEntity.mintime) {
                        j = i;
                        break;
                    }
                }
                // This is true only when no slot matched and the fallback to the first slot
                // changed the user's time, so isChangTime records the shift.
                if (sendTimeList.get(j).mintime != sendTimeEntity.mintime) {
                    isChangTime = true;
                }
                // Carries over whether the user had explicitly picked a time, so the display keeps
                // showing the time instead of the "choose" prompt.
                sendTimeList
                        .get(j).emptyTime = sendTimeEntity.emptyTime;
            }
            // The selection is re-pointed to the object in the new list, so its fee reflects the
            // new distance and surcharges.
            sendTimeEntity = sendTimeList.get(j);
            shippingFeeMoney = sendTimeEntity.fee;
            setSendTimeFee(j, sendTimeEntity);

            selectTimeCalculateMoney();
        } else {
            // With no slots, the selection is cleared so that nothing stale is submitted.
            sendTimeEntity = null;
            platformSendTimeTv.setText("商家已歇业");
        }
    }
    /**
     * 设置送货时间显示
     *
     * @param sendTimeEntity
     */
    private void setSendTimeFee(int position, TakeAwaySendTimeEntity sendTimeEntity) {
        String datSstr = DateUtils.takeawaySendTimeDateWeek(this.sendTimeEntity.date,
                mTimeDifference);
        platformSendTimeTv.setTextColor(mContext.getResources().getColor(R.color.sharecar_btn_txtcolor));
        // For a closed shop, every slot is a pre-order at a specified time, and an unpicked slot
        // shows a prompt in the base text colour.
        if (TakeAwaySendTimeUtil.isClose(mOutShopBean)) {
            platformSendTimeTagTv.setText("指定时间");
            platformSendTimeTv.setText(datSstr + sendTimeEntity.time + "送达");
            if (sendTimeEntity.emptyTime) {
                platformSendTimeTv.setText(datSstr + sendTimeEntity.time + "送达");
            } else {
                platformSendTimeTv.setText("选择送达时间");
                platformSendTimeTv.setTextColor(mContext.getResources().getColor(R.color.base_txt_one_color));
            }
        } else {
            platformSendTimeTagTv.setText("立即送出");
            // Position 0 is the earliest slot and is shown as an estimate ("预计"). Later positions
            // switch the tag to a specified time.
            if (position == 0) {
                platformSendTimeTv.setText("预计" + datSstr + sendTimeEntity.time + "送达");
            } else {
                platformSendTimeTagTv.setText("指定时间");
                platformSendTimeTv.setText( datSstr + sendTimeEntity.time + "送达");
            }
        }

    }

}
