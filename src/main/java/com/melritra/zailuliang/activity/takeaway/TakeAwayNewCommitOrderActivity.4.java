package com.melritra.zailuliang.activity.takeaway;

import android.text.TextUtils;
import android.view.View;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.amap.api.maps.model.LatLng;
import com.melritra.zailuliang.R;
import com.melritra.zailuliang.base.BaseActivity;
import com.melritra.zailuliang.callback.DialogCallBack;
import com.melritra.zailuliang.core.utils.OLog;
import com.melritra.zailuliang.core.utils.StringUtils;
import com.melritra.zailuliang.data.LoginBean;
import com.melritra.zailuliang.data.coupon.CouponBean;
import com.melritra.zailuliang.data.helper.TakeAwayRequestHelper;
import com.melritra.zailuliang.data.takeaway.TakeAwayAdditionalAttributes;
import com.melritra.zailuliang.data.takeaway.TakeAwayAddressBean;
import com.melritra.zailuliang.data.takeaway.TakeAwayCommitOrderEntity;
import com.melritra.zailuliang.data.takeaway.TakeAwayInvoiceBean;
import com.melritra.zailuliang.data.takeaway.TakeAwayLabelShop;
import com.melritra.zailuliang.data.takeaway.TakeAwayOutShopBean;
import com.melritra.zailuliang.data.takeaway.TakeAwaySendTimeEntity;
import com.melritra.zailuliang.data.takeaway.TakeAwaySubEntity;
import com.melritra.zailuliang.data.takeaway.TakeAwayVipEntity;
import com.melritra.zailuliang.eventbus.TakeAwayAddressEvent;
import com.melritra.zailuliang.utils.DateUtils;
import com.melritra.zailuliang.utils.DialogUtils;
import com.melritra.zailuliang.utils.TakeAwaySendTimeUtil;
import com.melritra.zailuliang.utils.ToastUtils;
import com.melritra.zailuliang.utils.Util;
import com.melritra.zailuliang.utils.amap.AMapUtil;
import com.melritra.zailuliang.utils.tip.TakeawayTipStringUtils;

import java.util.ArrayList;
import java.util.List;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;
import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Order confirmation screen for takeaway. Delivery or pickup is read from the UI (see
 * isDeliveryType), and the chosen address, distance and time slots decide whether the order may be
 * submitted.
 */
public  class TakeAwayNewCommitOrderActivity extends BaseActivity {
    private TakeAwayAddressBean mSuspendedAddress;

    private TakeAwayOutShopBean mOutShopBean;

    private boolean isChangAdd;
    private boolean isInPolygon;

    private TakeAwayAddressBean addressBean;
    private double distance;
    private String mRemarks;
    private TakeAwayInvoiceBean invoiceBean;
    private TakeAwayVipEntity mVipEntity;
    private int mPayWayType = -1; //0在线支付，1货到付款
    private CouponBean mCoupon;//外卖平台红包
    private CouponBean mPackageCoupon;//外卖平台包装券
    private ArrayList<TakeAwaySubEntity> mProdListPrice = new ArrayList<>();
    private List<TakeAwayAddressBean> mBeanAddlist; //全部收货地址列表
    private List<TakeAwayAddressBean> mAbleAddlist; //可配送地址
    private LoginBean mLoginBean;
    private int fial_root = 0;

    private TakeAwayCommitOrderEntity mCommitOrderEntity;
    private TakeAwaySendTimeEntity sendTimeEntity;
    private TakeAwaySendTimeEntity toStoreEntity;

    CheckBox joinVipCb;
    TextView platformSendTimeTagTv;
    CheckBox protocolCheckBox;
    TextView takeawayLeaveMessageHintTv;
    RelativeLayout takeawayLeaveMessageLayout;
    View takeawayPlatformLocationLayoutRl;
    EditText toStoreGetPhoneEt;

    /**
     * Runs on the main thread. Addresses are matched only by address_id, and only the first match
     * is touched.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMobileEvent(TakeAwayAddressEvent event) {
        if (event == null) {
            return;
        }
        // 1: added, 2: deleted, 3: edited
        switch (event.getAction()) {
            case 1:
                mBeanAddlist.add(event.getNewAddressBean());
                break;
            case 2:
                // The loop breaks right after remove, so the index shift after removal never skips
                // an element.
                for (int i = 0; i < mBeanAddlist.size(); i++) {
                    if (mBeanAddlist.get(i).address_id == event.getNewAddressBean().address_id) {
                        mBeanAddlist.remove(i);
                        break;
                    }
                }

                if (mAbleAddlist != null && !mAbleAddlist.isEmpty()) {
                    for (int i = 0; i < mAbleAddlist.size(); i++) {
                        if (mAbleAddlist.get(i).address_id == event.getNewAddressBean().address_id) {
                            mAbleAddlist.remove(i);
                            break;
                        }
                    }
                }
                // Deleting the selected or suspended address clears it, so a removed address can
                // never be submitted.
                if (this.addressBean != null && this.addressBean.address_id == event.getNewAddressBean().address_id) {
                    this.addressBean = null;
                    reSetAddressAndDistance();
                }
                if (mSuspendedAddress != null && mSuspendedAddress.address_id == event.getNewAddressBean().address_id) {
                    mSuspendedAddress = null;
                    setSuspendedAddress();
                }
                break;
            case 3:
                // An edit replaces the entry at the same index, keeping the list order.
                for (int i = 0; i < mBeanAddlist.size(); i++) {
                    if (mBeanAddlist.get(i).address_id == event.getNewAddressBean().address_id) {
                        mBeanAddlist.remove(i);
                        mBeanAddlist.add(i, event.getNewAddressBean());
                        break;
                    }
                }
                // The edited selected address goes back through set65Address so the zone and
                // distance are recomputed. If it is no longer usable, the selection is cleared.
                if (addressBean != null && addressBean.address_id == event.getNewAddressBean().address_id) {
                    //判断地址有效行
                    if (event.getNewAddressBean().isuse) {
                        set65Address(this.addressBean = event.getNewAddressBean());

                    } else {
                        set65Address(null);
                    }
                }

                if (mSuspendedAddress != null && mSuspendedAddress.address_id == event.getNewAddressBean().address_id) {
                    if (event.getNewAddressBean().isuse) {
                        mSuspendedAddress = event.getNewAddressBean();
                    } else {
                        mSuspendedAddress = null;
                    }
                    setSuspendedAddress();
                }
                break;
        }
    }

    /**
     * Sets the delivery address and recomputes the zone, distance and send time. A non-zero cached
     * distance is trusted as is. Missing coordinates on either side reset the distance. A shop
     * with zones needs a polygon hit. Any other shop uses straight distance. Null clears
     * everything.
     */
    private void set65Address(TakeAwayAddressBean _addressBean) {
        this.addressBean = _addressBean;
        if (this.addressBean != null) {
            isChangAdd = true;
            displayAddressInfo();
            // A distance of 0 is treated as "not computed yet", so an address at exactly 0 km
            // still goes through the coordinate checks below.
            if (this.addressBean.distance != 0) {
                isInPolygon = true;
                distance = this.addressBean.distance;
                reGetSendTime(this.addressBean.distance);
            } else if (StringUtils.isNullWithTrim(mOutShopBean.latitude) || StringUtils.isNullWithTrim(mOutShopBean.longitude)
                    || StringUtils.isNullWithTrim(this.addressBean.latitude) || StringUtils.isNullWithTrim(this.addressBean.longitude)) {
                reSetAddressAndDistance();
                reGetSendTime(0);
            }else{
                // A non-empty zone map means the shop delivers by polygon. In that case commiOrder
                // checks isInPolygon instead of maxkm.
                if(mOutShopBean.map != null && mOutShopBean.map.size() >= 1){
                    LatLng coordinates = new LatLng(Double.parseDouble(this.addressBean.latitude), Double.parseDouble(this.addressBean.longitude));

                    TakeAwayOutShopBean.MapEntity mapEntity = AMapUtil.getTakeawayMap(mOutShopBean.map,coordinates);
                    if (mapEntity != null) {
                        this.addressBean.mapEntity = mapEntity;
                        isInPolygon = true;
                        countDistance(Double.parseDouble(mOutShopBean.latitude), Double.parseDouble(mOutShopBean.longitude),
                                Double.parseDouble(this.addressBean.latitude),
                                Double.parseDouble(this.addressBean.longitude));
                    } else {
                        // Outside every zone, the address stays selected but the distance is
                        // reset. The dialog lets the user pick again.
                        isInPolygon = false;
                        reSetAddressAndDistance();
                        reGetSendTime(0);
                        DialogUtils.ComfirmDialog.showRangeaddress(mContext, "您选择的地址不在配送范围内，是否重新选择?", new DialogCallBack() {
                            @Override
                            public void onCallBack() {
                                platformLocationClick();
                            }
                        }).show();
                    }
                }else{
                    countDistance(Double.parseDouble(mOutShopBean.latitude), Double.parseDouble(mOutShopBean.longitude),
                            Double.parseDouble(this.addressBean.latitude),
                            Double.parseDouble(this.addressBean.longitude));
                }
            }


        } else {
            reSetAddressAndDistance();
            reGetSendTime(0);
        }
    }

    /**
     * Checks run in a fixed order: address, phone flag, range, pickup phone or agreement, time
     * slot. Each failure shows a toast and returns before the progress dialog appears.
     */
    private void commiOrder() {

        if (addressBean == null && isDeliveryType()) {
            ToastUtils.showShortToast(mContext, TakeawayTipStringUtils.pleaseInputDeliveryAddress());
            return;
        }
        // An address flagged changemobile == 1 blocks ordering. The user is sent to edit it, with
        // request code 208.
        if (addressBean != null && addressBean.changemobile == 1) {
            DialogUtils.ComfirmDialog.abnormalNumberDialog(this, addressBean.mobile, new DialogCallBack() {
                @Override
                public void onCallBack() {
                    TakeAwayEditAddressActivity.launcher(mActivity, addressBean, mOutShopBean, 208);
                }
            }, null);
            return;
        }


        if(mOutShopBean.map != null && mOutShopBean.map.size() >= 1){
            if (isDeliveryType() && !isInPolygon) {
                ToastUtils.showShortToast(mContext, TakeawayTipStringUtils.outsideScopeAgainAddress());
                return;
            }
        }else{
            if (isDeliveryType() && distance > mOutShopBean.maxkm) {
                ToastUtils.showShortToast(mContext, TakeawayTipStringUtils.outsideScopeAgainAddress());
                return;
            }
        }
        String selfMobile = "";
        if (!isDeliveryType()) {//到店自提需要填写手机号
            selfMobile = toStoreGetPhoneEt.getText().toString().trim();
            if (TextUtils.isEmpty(selfMobile)) {
                ToastUtils.showShortToast(mContext, "请填写自提号码");
                return;
            }
            if (!protocolCheckBox.isChecked()) {
                ToastUtils.showShortToast(mContext, "未同意到店自提服务协议,不能下单");
                return;
            }
            // The chosen slot is checked only when TakeAwaySendTimeUtil.isClose is true. The time
            // lacks seconds, so ":00" is appended before parsing.
            if (toStoreEntity != null) {
                if (TakeAwaySendTimeUtil.isClose(mOutShopBean)) {
                    //空闲时间检验
                    if (!toStoreEntity.emptyTime) {
                        ToastUtils.showShortToast(mContext, "请选择自提时间");
                        return;
                    }
                    long result = DateUtils.getDeleySecondsDay(toStoreEntity.date + " " + toStoreEntity.time + ":00");
                    // A negative result means the slot has passed. The slot is cleared and the
                    // order info refreshed, so the user must choose again.
                    if (result < 0) {
                        ToastUtils.showShortToast(mContext, "选择的自提时间已过期，请重新选择");
                        toStoreEntity = null;
                        setOrderInfo(true);
                        return;
                    }
                }
            } else {
                // Without a pickup slot, the order is refused with the merchant-closed message.
                ToastUtils.showShortToast(mContext, TakeawayTipStringUtils.merchantClosed());
                return;
            }
        } else {
            if (sendTimeEntity != null) {
                if (TakeAwaySendTimeUtil.isClose(mOutShopBean)) {
                    //空闲时间检验
                    if (!sendTimeEntity.emptyTime) {
                        ToastUtils.showShortToast(mContext, TakeawayTipStringUtils.pleaseInputDeliveryTime());
                        return;
                    }
                    long result = DateUtils.getDeleySecondsDay(sendTimeEntity.date + " " + sendTimeEntity.time + ":00");
                    if (result < 0) {
                        ToastUtils.showShortToast(mContext, "选择的送达时间已过期，请重新选择");
                        sendTimeEntity = null;
                        setOrderInfo(true);

                        return;
                    }
                }
            } else {
                ToastUtils.showShortToast(mContext, TakeawayTipStringUtils.pleaseInputDeliveryTime());
                return;
            }

        }


        //发票
        StringBuilder inviceBuilder = new StringBuilder();
        // The format is "typeId#title", plus "#tno" when tno is not blank. For example, type 2,
        // title "A" and tno "X" give "2#A#X". With no invoice, an empty string is sent.
        if (invoiceBean != null) {
            inviceBuilder.append(invoiceBean.typeId);//发票类型
            inviceBuilder.append("#");
            inviceBuilder.append(invoiceBean.title);//公司名称
            if (!StringUtils.isNullWithTrim(invoiceBean.tno)) {//公司编号
                inviceBuilder.append("#");
                inviceBuilder.append(invoiceBean.tno);
            }
        }


        JSONArray prodList = new JSONArray();
        JSONObject jsonObject;
        try {
            for (int i = 0; i < mProdListPrice.size(); i++) {
                TakeAwaySubEntity subEntity = mProdListPrice.get(i);
                // Gift items (is_give == 1) are left out of the product list.
                if (subEntity.is_give == 1) {
                    continue;
                }
                jsonObject = new JSONObject();
                jsonObject.put("id", subEntity.goods_id);
                jsonObject.put("count", subEntity.goods_number);
                jsonObject.put("discount", subEntity.dicountGetNum);

                if (subEntity.checkAttr != null) {
                    jsonObject.put("pai1", subEntity.checkAttr.getPai1());
                    jsonObject.put("ai1", subEntity.checkAttr.getAi1());
                    jsonObject.put("pai2", subEntity.checkAttr.getPai2());
                    jsonObject.put("ai2", subEntity.checkAttr.getAi2());
                }

                //自定义附加属性
                List<TakeAwayAdditionalAttributes> additionalAttr = subEntity.additionalAttr;
                if (additionalAttr != null && additionalAttr.size() > 0) {
                    JSONArray exattrdata = new JSONArray();
                    for (TakeAwayAdditionalAttributes item : additionalAttr) {
                        exattrdata.put(item.getI());
                    }
                    // exattr is added only when at least one id was collected.
                    if (exattrdata.length() > 0) {
                        jsonObject.put("exattr", exattrdata);
                    }
                }


                //扩展标签
                List<TakeAwayLabelShop> extendLabel = subEntity.extendLabel;
                if (extendLabel != null && extendLabel.size() > 0) {
                    JSONObject exlabeldata = new JSONObject();
                    for (TakeAwayLabelShop item : extendLabel) {
                        // The labels form an object keyed by label id. If an id repeats, the last
                        // value wins.
                        exlabeldata.put(item.getI(), item.getV());
                    }
                    if (exlabeldata.length() > 0) {
                        jsonObject.put("exlabel", exlabeldata);

                    }
                }
                prodList.put(jsonObject);
            }
        } catch (JSONException e) {
            OLog.e(e.toString());
        }
        // 0: delivery, 1: pick up at the store
        int type = isDeliveryType() ? 0 : 1;
        //支付方式
        String payway = mPayWayType == 1 ? "cash" : "online";

        String mobile, contact, lng, lat, sendaddress, superid,sendtime,sendday;
        superid = mOutShopBean.id;
        StringBuilder remarksBuilder = new StringBuilder();
        if (type == 1) {
            mobile = selfMobile;
        } else {
            mobile = addressBean.mobile;
        }
        //餐具
        if (takeawayLeaveMessageLayout.getVisibility() == View.VISIBLE) {
            String str = takeawayLeaveMessageHintTv.getText().toString();
            if (StringUtils.isNullWithTrim(str) || !str.equals(getResources().getString(R.string.takeaway_no_tableware))) {
                remarksBuilder.append("餐具:");
                remarksBuilder.append(takeawayLeaveMessageHintTv.getText().toString());
            } else {
                remarksBuilder.append(takeawayLeaveMessageHintTv.getText().toString());
            }
        }
        //商家留言
        if (!StringUtils.isNullWithTrim(mRemarks)) {
            // The merchant message follows the tableware part after a "/". For example, tableware
            // "1" and message "x" give "餐具:1/x".
            if (remarksBuilder.length() > 0) {
                remarksBuilder.append("/");
            }
            remarksBuilder.append(mRemarks);
        }
        // If the shop and address coordinates are equal, mileage is 0. If the stored distance is
        // 0, the straight-line distance is computed and fial_root is set to 1. Any exception, such
        // as a null addressBean during pickup or coordinates that fail to parse, leaves mileage at
        // the stored distance.
        double mileage = this.distance;
        try {
            if (mOutShopBean.longitude.equals(this.addressBean.longitude) && mOutShopBean.latitude.equals(this.addressBean.latitude)) {
                this.distance = 0;
                mileage = 0;
            }else if(this.distance == 0) {
                // This helper takes longitude before latitude, the reverse of countDistance.
                mileage = Util.getDistanceFromKm(Double.parseDouble(mOutShopBean.longitude), Double.parseDouble(mOutShopBean.latitude),
                        Double.parseDouble(this.addressBean.longitude), Double.parseDouble(this.addressBean.latitude));
                fial_root = 1;
            }
        }catch (Exception e){

        }

        // The progress dialog appears only once every check above has passed.
        showProgressDialog("正在努力下单中...");

        int machinetype = 0;
        int supercardid = 0;
        String supercardfee = null;
        machinetype = joinVipCb.isChecked() ? 1 : 0;
        // The user is read again from preferences right before sending, not taken from an earlier
        // field value.
        mLoginBean = (LoginBean) mUserPreference.getObject("APP_USER_KEY");
        if (mLoginBean != null && mVipEntity != null) {
            // A user with supercoupon == 0 gets the first-join price and supercardid 1. Otherwise
            // the regular price is used with supercardid 0.
            if (mLoginBean.supercoupon == 0) {//新会员 传首次入会价格
                supercardid = 1;
                supercardfee = mVipEntity.getFirstPrice();
            } else {
                supercardid = 0;
                supercardfee = mVipEntity.getPrice();
            }
        }
        String couponid = null;
        String couponcardid = null;
        if (mCoupon != null) {
            couponid = mCoupon.getId();
            couponcardid = mCoupon.getCoupon_no();
        }
        String packagecouponid = null, packagecoucardid = null;
        if (mPackageCoupon != null) {
            packagecouponid = mPackageCoupon.getId();
            packagecoucardid = mPackageCoupon.getCoupon_no();
        }

        // Delivery sends the address, coordinates and zone id. Pickup sends empty strings and a
        // null zone.
        if (type == 0) {
            sendaddress = addressBean.address + "  " + addressBean.detailaddr;
            lng = addressBean.longitude;
            lat = addressBean.latitude;
            contact = addressBean.contact;
            sendtime = sendTimeEntity.time;
            sendday = sendTimeEntity.date;

            // Send mode is 1 only when the time tag reads "立即送出", otherwise 2.
            TakeAwayRequestHelper.outAddOrder(this, mLoginBean.id, contact, mobile, lng, lat, sendaddress, payway, superid, couponid,
                    prodList, remarksBuilder.toString(), sendtime, sendday, inviceBuilder.toString(), 0, mileage, type,
                    addressBean.mapEntity != null ? addressBean.mapEntity.mapid : null, mOutShopBean.buyLocation, platformSendTimeTagTv.getText().toString().trim().equals("立即送出") ? 1 : 2,
                    mCommitOrderEntity.goodsEntity, packagecouponid, machinetype, supercardid, supercardfee, couponcardid, packagecoucardid,fial_root);

        } else {
            contact = "";
            lng = "";
            lat = "";
            sendtime = toStoreEntity.time;
            sendday = toStoreEntity.date;
            sendaddress = "";
            // Pickup send mode is 1 only for a first-day slot while isClose is false, otherwise 2.
            TakeAwayRequestHelper.outAddOrder(this, mLoginBean.id, contact, mobile, lng, lat, sendaddress, payway, superid, couponid,
                    prodList, remarksBuilder.toString(), sendtime, sendday, inviceBuilder.toString(), 0, mileage, type,
                    null, mOutShopBean.buyLocation, toStoreEntity.isDayOne && !TakeAwaySendTimeUtil.isClose(mOutShopBean) ? 1 : 2,
                    mCommitOrderEntity.goodsEntity, packagecouponid, machinetype, supercardid, supercardfee, couponcardid, packagecoucardid,fial_root);


        }


    }

    /**
     * Delivery mode exists only as the visibility of the location layout, so this answer changes
     * as soon as that view is shown or hidden.
     */
    private boolean isDeliveryType() {
        return takeawayPlatformLocationLayoutRl.getVisibility() == View.VISIBLE;
    }


}
