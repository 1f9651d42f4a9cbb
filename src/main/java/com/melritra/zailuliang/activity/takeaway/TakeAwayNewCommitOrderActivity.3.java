package com.melritra.zailuliang.activity.takeaway;

import android.content.Intent;
import android.graphics.Typeface;
import android.view.View;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import com.melritra.zailuliang.R;
import com.melritra.zailuliang.activity.BBGMapPointActivity;
import com.melritra.zailuliang.activity.MapPointActivity;
import com.melritra.zailuliang.activity.WebViewActivity;
import com.melritra.zailuliang.activity.coupon.PackageTakeAwayActivity;
import com.melritra.zailuliang.adapter.takeaway.TakeAwayODShopAdapter;
import com.melritra.zailuliang.base.BaseActivity;
import com.melritra.zailuliang.base.BaseApplication;
import com.melritra.zailuliang.config.AppConfig;
import com.melritra.zailuliang.config.Constant;
import com.melritra.zailuliang.core.utils.OLog;
import com.melritra.zailuliang.core.utils.StringUtils;
import com.melritra.zailuliang.data.MapPoint;
import com.melritra.zailuliang.data.coupon.CouponBean;
import com.melritra.zailuliang.data.takeaway.TakeAwayAddressBean;
import com.melritra.zailuliang.data.takeaway.TakeAwayInvoiceBean;
import com.melritra.zailuliang.data.takeaway.TakeAwayNewCoOrderFlagEntity;
import com.melritra.zailuliang.data.takeaway.TakeAwayOutShopBean;
import com.melritra.zailuliang.data.takeaway.TakeAwaySpecialOffersEntity;
import com.melritra.zailuliang.data.takeaway.TakeAwaySubEntity;
import com.melritra.zailuliang.data.takeaway.TakeAwayVipCouponEntity;
import com.melritra.zailuliang.data.takeaway.TakeAwayVipEntity;
import com.melritra.zailuliang.eventbus.MobileEvent;
import com.melritra.zailuliang.eventbus.SuperVip;
import com.melritra.zailuliang.utils.DateUtils;
import com.melritra.zailuliang.utils.TakeAwaySendTimeUtil;
import com.melritra.zailuliang.utils.ToastUtils;
import com.melritra.zailuliang.utils.WebSiteUtils;
import com.melritra.zailuliang.utils.tip.CouponTipStringUtils;
import com.melritra.zailuliang.view.dialog.takeaway.TakeawaySelectPayWayDialog;
import com.melritra.zailuliang.view.dialog.takeaway.TakeawayTablewareDialog;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * 外卖订单提交
 */
public class TakeAwayNewCommitOrderActivity extends BaseActivity {

    /**
     * Index into the tableware dialog's choices, not a count.
     */
    private int tablewarePosition = 0;                                  //餐具份数位置


    private TakeAwayAddressBean addressBean;

    private boolean isPackInfo;

    View suspendedAddressLl;

    private double distance;
    private TakeAwayInvoiceBean invoiceBean;
    private CouponBean mCoupon;
    private TakeAwayODShopAdapter mOdShopAdater;
    private TakeAwayOutShopBean mOutShopBean;
    private CouponBean mPackageCoupon;
    private String mRemarks;
    private TakeAwayAddressBean mSuspendedAddress;
    private long mTimeDifference;
    private TakeAwayVipCouponEntity mVipCoupon;
    private TakeAwayVipEntity mVipEntity;
    private List<TakeAwaySubEntity> mProdListShow = new ArrayList<>();
    private ArrayList<TakeAwaySubEntity> mProdListPrice = new ArrayList<>();
    /**
     * Stays -1 until a pay way is chosen in the dialog.
     */
    private int mPayWayType = -1;

    View takeawayToStoreLayout;         //到店自提
    TextView mPaywayTv;


    TextView takeawayOrderCommitTv;

    private List<TakeAwayAddressBean> mBeanAddlist;


    /**
     * 夹带商品
     */
    private void addProd(TakeAwaySubEntity entity, int sCount) {
        // Counts of zero or less add nothing.
        if (sCount > 0) {
            TakeAwaySubEntity cloneEntity = null;
            try {
                // Works on a clone so that changing the count does not touch the entity shown
                // elsewhere. If cloning fails, the error is logged and the product is skipped.
                cloneEntity = (TakeAwaySubEntity) entity.clone();
            } catch (Exception e) {
                OLog.e(e.toString());
            }
            if (cloneEntity != null) {
                // The extra line carries no discount count and shows only sCount, stored as a
                // string.
                cloneEntity.dicountGetNum = 0;
                cloneEntity.goods_number = sCount + "";
                mProdListShow.add(cloneEntity);
            }

        }
    }


    /**
     * 满赠活动
     *
     * @param orderTotal 原订单总价
     */
    private List<TakeAwayNewCoOrderFlagEntity> onFullOfGifts(double orderTotal) {
        List<TakeAwayNewCoOrderFlagEntity> listNum = new ArrayList<>();

        if (specialOffersList != null && specialOffersList.size() > 0) {
            for (int i = 0; i < specialOffersList.size(); i++) {
                TakeAwaySpecialOffersEntity entity = specialOffersList.get(i);
                if (entity.type == 2) {
                    //到店自取且满足营销类型条件时，不再计算赠品
                    if (!isDeliveryType() && (mOutShopBean.marketType == 0 || ((mOutShopBean.marketType & 1) == 1 && entity.platformid == 0 && (mOutShopBean.marketType & 2) != 2) || ((mOutShopBean.marketType & 2) == 2 && entity.platformid > 0 && (mOutShopBean.marketType & 1) != 1))) {
                        return listNum;
                    }
                    List<TakeAwaySpecialOffersEntity.GifNewProduct> giftsTemp = entity.giftProducts;
                    TakeAwaySpecialOffersEntity.GifProduct product = entity.giftProduct;
                    //对赠品排序
                    if (giftsTemp != null) {
                        // Sorts the offer's own list in place, and the loop below takes the first
                        // item that qualifies. The order from compareTo therefore decides which
                        // tier is chosen.
                        Collections.sort(giftsTemp);
                    }
                    TakeAwaySpecialOffersEntity.GifNewProduct sameGift = null;
                    //找出gifts中第一个满足条件的赠品信息，赠品信息放到sameGift中
                    if (giftsTemp != null && !giftsTemp.isEmpty() && product != null) {
                        for (TakeAwaySpecialOffersEntity.GifNewProduct item : giftsTemp) {
                            if (orderTotal >= item.f) {
                                //不限量的活动
                                if (product.stock == -1) {
                                    sameGift = item;
                                    break;
                                } else {
                                    //限量需要判断库存
                                    int stock = product.stock - product.daynum;
                                    if (item.pc <= stock) {
                                        sameGift = item;
                                        break;
                                    }
                                }

                            }
                        }
                    }
                    if (sameGift != null) {
                        TakeAwayNewCoOrderFlagEntity numEntity = new TakeAwayNewCoOrderFlagEntity();
                        numEntity.type = 105;
                        numEntity.titleName = "赠品活动";
                        numEntity.num = sameGift.pc;
                        numEntity.name = sameGift.pn;

                        // The gift is listed only inside the offer's time window. An out-of-window
                        // gift is dropped, but later offers are still checked.
                        if (DateUtils.isTimeRange(entity.times.start, entity.times.end)) {
                            listNum.add(numEntity);
                        }
                    }

                }
            }
        }
        return listNum;
    }

    /**
     * 满返活动
     *
     * @param orderTotal
     * @return
     */
    private List<TakeAwayNewCoOrderFlagEntity> fullReturnGoods(double orderTotal) {
        List<TakeAwayNewCoOrderFlagEntity> listReturnCou = new ArrayList<>();
        StringBuilder sb = new StringBuilder();
        if (specialOffersList != null && specialOffersList.size() > 0) {
            for (int i = 0; i < specialOffersList.size(); i++) {
                if (specialOffersList.get(i).type == 1) {
                    //到店自取且满足营销类型条件时，不再计算满返
                    if (!isDeliveryType() && (mOutShopBean.marketType == 0 || ((mOutShopBean.marketType & 1) == 1 && specialOffersList.get(i).platformid == 0 && (mOutShopBean.marketType & 2) != 2) || ((mOutShopBean.marketType & 2) == 2 && specialOffersList.get(i).platformid > 0 && (mOutShopBean.marketType & 1) != 1))) {
                        return listReturnCou;
                    }
                    TakeAwaySpecialOffersEntity.ReturnCoupon returnCou = specialOffersList.get(i).returnCoupon;
                    // Qualifies only when the order reaches the threshold and coupon_total is
                    // still below the cap coupon_num.
                    if (orderTotal >= returnCou.full && returnCou.coupon_total < returnCou.coupon_num) {
                        TakeAwayNewCoOrderFlagEntity backEntity = new TakeAwayNewCoOrderFlagEntity();

                        backEntity.type = 106;
                        backEntity.titleName = "满返活动";
                        backEntity.price = returnCou.money;

                        if (DateUtils.isTimeRange(specialOffersList.get(i).times.start, specialOffersList.get(i).times.end)) {
                            listReturnCou.add(backEntity);
                        }
                        // Stops at the first qualifying offer even if its time window rejected it,
                        // so at most one return entry is produced.
                        break;
                    }
                }
            }
        }
        return listReturnCou;
    }

    private void setInvoiceLayout() {
        // An invoice value of 0 means the shop issues no invoices, so the row is disabled and
        // loses its arrow.
        if (mOutShopBean.invoice == 0) {
            //不可开发票
            takeawayInvoiceLayout.setEnabled(false);
            takeawayInvoiceArrowIv.setVisibility(View.GONE);
            takeawayOpenInvoiceTv.setText(getResources().getString(R.string.takeaway_no_open_invoice));
        } else {
            takeawayInvoiceLayout.setEnabled(true);
            takeawayOpenInvoiceTv.setText(getResources().getString(R.string.takeaway_no_need_invoice));
            takeawayInvoiceArrowIv.setVisibility(View.VISIBLE);
        }

    }

    View takeawayPlatformLocationLayoutRl;   //平台配送
    TextView takeawayPlatformSendLayout;   //平台配送
    TextView takeawayToStoreGetLayout;   //到店自取
    View takeawayPlatformSendLayoutImg;

    View takeawayToStoreGetLayoutImg;
    ImageView platformSendNameIv;


    RelativeLayout takeawayInvoiceLayout;   //发票信息布局
    ImageView takeawayInvoiceArrowIv;
    TextView takeawayOpenInvoiceTv;

    private void setSendTypeDefaultLayout() {
        takeawayPlatformLocationLayoutRl.setVisibility(View.GONE);
        takeawayToStoreLayout.setVisibility(View.GONE);
        //平台配送： 商户开通平台配送，并且符合平台配送的时间条件
        if (mOutShopBean.send_flag == 0 && TakeAwaySendTimeUtil.isPlatformSend(mOutShopBean.send_fee, mTimeDifference)) {
            platformSendNameIv.setImageResource(R.drawable.takeaway_platform_send_icon);
        } else {
            platformSendNameIv.setImageResource(R.drawable.takeaway_to_shop_send_icon);
        }

    }

    private double mSingleCoupon = 0.00;                    //使用单张的优惠金额
    private double mPackageMoney = 0.00;
    private double mPackageShipping = 0.00;

    public void addressClick(View view) {
        switch (view.getId()) {
            case R.id.suspended_address_closed_iv://关闭
                mSuspendedAddress = null;
                // Clears the held-back address stored for this shop, so it is not offered again.
                BaseApplication.getInstance().putSuspendedAddress(mOutShopBean.id);
                setSuspendedAddress();
                break;
            case R.id.suspended_address_del_ll://使用挂起地址
                // Copied to the current address before the field is cleared, then the banner is
                // refreshed.
                addressBean = mSuspendedAddress;
                mSuspendedAddress = null;
                set65Address(addressBean);
                setSuspendedAddress();
                break;
            default:
                break;
        }
    }

    public void showMoreTvClick() {
        if (mOdShopAdater.isShowMore()) {
            showMoreShop(false);
        } else {
            showMoreShop(true);
        }
    }

    CheckBox joinVipCb;
    TextView joinVipMoneyTv;
    LinearLayout usePackageLl;

    public void OnCheckedChangeListener(CompoundButton buttonView, boolean isChecked) {
        switch (buttonView.getId()) {
            case R.id.join_vip_cb://参与超级会员
                // VIP prices are set before the rows change, because the totals below read them.
                setTakeawayVip();//设置超级会员价格
                if (isChecked) {//参与
                    joinVipMoneyTv.setVisibility(View.VISIBLE);
                    usePackageLl.setVisibility(View.VISIBLE);
                    if (mVipEntity != null) {//显示超级会员券张数
                        // The VIP coupon count is shown only while no coupon has been picked.
                        if (mCoupon == null) {
                            setCouponNumTv();
                        }
                    }


                } else {//取消参与
                    joinVipMoneyTv.setVisibility(View.GONE);
                    usePackageLl.setVisibility(View.GONE);
                    if (mPackageCoupon != null) {
                        mPackageCoupon = null;
                    }
                    // A coupon with id "-1" exists only with VIP, so leaving VIP drops it along
                    // with the package coupon.
                    if (mCoupon != null && "-1".equals(mCoupon.getId())) {
                        mCoupon = null;
                    }
                }

                // Default order info is rebuilt first, then every price is recalculated from it.
                setDefaultOrderInfo();
                resetActOrderPrice();//重置全部价格
                break;
            default:
                break;
        }
    }

    public void superMemberClick() {
        if (joinVipCb.isChecked()) {
            joinVipCb.setChecked(false);
        } else {
            joinVipCb.setChecked(true);
        }
    }

    /**
     * 平台配送
     */
    public void platformSendClick() {
        // Acts only when pick-up is the current mode, so tapping the selected mode does nothing.
        if (takeawayToStoreGetLayoutImg.getVisibility() == View.VISIBLE) {
            takeawayToStoreLayout.setVisibility(View.GONE);
            takeawayPlatformLocationLayoutRl.setVisibility(View.VISIBLE);

            takeawayPlatformSendLayoutImg.setVisibility(View.VISIBLE);
            takeawayToStoreGetLayoutImg.setVisibility(View.INVISIBLE);

            // Coupons picked under the other mode are dropped. The single-coupon discount goes
            // back to 0 and VIP prices are refreshed.
            if (mCoupon != null) {
                mCoupon = null;
                mSingleCoupon = 0;
                setTakeawayVip();
            }

            if (mPackageCoupon != null) {
                mPackageCoupon = null;
            }

            // The new-guest check runs before the order info and checks are rebuilt, since those
            // depend on it.
            judgeNewGuest();

            setDefaultOrderInfo();
            platformCheckDataInit();
            //挂起地址
            setSuspendedAddress();

            takeawayPlatformSendLayout.setTypeface(Typeface.defaultFromStyle(Typeface.BOLD));
            takeawayToStoreGetLayout.setTypeface(Typeface.defaultFromStyle(Typeface.NORMAL));
            //平台配送的logo
            platformSendNameIv.setVisibility(View.VISIBLE);
        }
    }

    /**
     * 到店自取
     */
    public void toStoreGetClick() {
        // Acts only when platform delivery is the current mode.
        if (takeawayPlatformSendLayoutImg.getVisibility() == View.VISIBLE) {
            suspendedAddressLl.setVisibility(View.GONE);
            takeawayToStoreLayout.setVisibility(View.VISIBLE);
            takeawayPlatformLocationLayoutRl.setVisibility(View.GONE);

            takeawayPlatformSendLayoutImg.setVisibility(View.INVISIBLE);
            takeawayToStoreGetLayoutImg.setVisibility(View.VISIBLE);

            //类型含0x20标志位的优惠券需要置空
            if (mCoupon != null
                    && (mCoupon.getType() & 0x20) == 0x20) {
                mCoupon = null;
                mSingleCoupon = 0;
            }


            // Any coupon left after the flag check is dropped too, so pick-up always starts with
            // no coupon selected.
            if (mCoupon != null) {
                mCoupon = null;
                mSingleCoupon = 0;
                setTakeawayVip();
            }
            if (mPackageCoupon != null) {
                mPackageCoupon = null;
            }

            //刷新价格折扣
            judgeNewGuest();

            setDefaultOrderInfo();
            toStoreCheckDataInit();

            takeawayPlatformSendLayout.setTypeface(Typeface.defaultFromStyle(Typeface.NORMAL));
            takeawayToStoreGetLayout.setTypeface(Typeface.defaultFromStyle(Typeface.BOLD));

            platformSendNameIv.setVisibility(View.GONE);
        }
    }

    /**
     * 平台配送地址
     * 没有地址，走新增地址
     * 有地址，走管理地址，选择收货地址
     */
    public void platformLocationClick() {
        showMoreShop(false);
        // With no saved address, the user goes straight to adding one (request 206). Otherwise the
        // manager opens with the current address (request 501).
        if (mBeanAddlist == null || mBeanAddlist.isEmpty()) {
            TakeAwayAddAddressActivity.start(this, mOutShopBean, 206);
        } else {
            Intent intent = new Intent(TakeAwayNewCommitOrderActivity.this, TakeAwayAddressManagerActivity.class);
            intent.putExtra("entity", addressBean);
            intent.putExtra("info", mOutShopBean);
            this.startActivityForResult(intent, 501);
        }
    }
    private List<TakeAwaySpecialOffersEntity> specialOffersList;

    public void platformSendTimeClick() {
        showMoreShop(false);
        reGetSendTime(distance);
        showSendTimeDialog();
    }

    /**
     * 订单开发票
     */
    public void onInvoiceClick() {
        TakeAwayInvoiceMainActivity.launch(this, invoiceBean == null);
    }

    /**
     * 选择支付方式
     */
    public void onSelectPayWayClick() {
        showMoreShop(false);
        // The dialog gets the current choice, -1 before any pick, plus the shop's cash flag and
        // the address.
        TakeawaySelectPayWayDialog takeawaySelectPayWayDialog = new TakeawaySelectPayWayDialog(mContext, mPayWayType, mOutShopBean.cash_flag, addressBean);
        takeawaySelectPayWayDialog.show();
        takeawaySelectPayWayDialog.setOnSelectPayWayCallBack(new TakeawaySelectPayWayDialog.OnSelectPayWayCallBack() {
            @Override
            public void onPayWayBack(int payWayType) {
                mPayWayType = payWayType;
                // Type 1 is cash. Any other type is treated as online payment.
                if (mPayWayType == 1) {
                    mPaywayTv.setText(getResources().getString(R.string.takeaway_cash_payway));
                    takeawayOrderCommitTv.setText(getResources().getString(R.string.takeaway_commit_order_title));
                    StringBuilder msg = new StringBuilder();
                    // Cash orders cannot use coupons. The toast appears only when a picked coupon
                    // was actually removed, while the package coupon is always cleared.
                    if (mCoupon != null) {
                        msg.append(getResources().getString(R.string.takeaway_cash_no_need_invoice));
                        mCoupon = null;
                        mSingleCoupon = 0;
                    }
                    mPackageCoupon = null;

                    if (!StringUtils.isNullWithTrim(msg.toString())) {
                        ToastUtils.showShortToast(mContext, msg.toString());
                    }
                } else {
                    mPaywayTv.setText(getResources().getString(R.string.takeaway_online_payway));
                    takeawayOrderCommitTv.setText(getResources().getString(R.string.runerrands_order_go_pay));
                }

                // Every pay-way choice leaves VIP unchecked, and prices are redone afterwards.
                joinVipCb.setChecked(false);
                setTakeawayVip();
                setOrderInfo(false);
            }
        });
    }

    public void protocolClick() {
        Intent intent = new Intent(this, WebViewActivity.class);
        intent.putExtra("uri_key", WebSiteUtils.getToStoreServiceProvisionSite());
        intent.putExtra("name", "到店自提用户协议");
        intent.putExtra("shareflag", false);
        startActivity(intent);
    }

    /**
     * 到店查看位置
     */
    public void toStoreGetLocationToSeeClick() {
        if (mOutShopBean == null) return;
        ArrayList<MapPoint> points = new ArrayList<>();
        // The shop point is added only when both coordinates are non-blank. Double.valueOf throws
        // on text that is not a number.
        if (!StringUtils.isNullWithTrim(mOutShopBean.latitude) && !StringUtils.isNullWithTrim(mOutShopBean.longitude)) {
            MapPoint mapPoint = new MapPoint();
            mapPoint.lat = Double.valueOf(mOutShopBean.latitude);
            mapPoint.lng = Double.valueOf(mOutShopBean.longitude);
            mapPoint.title = "自提地址";
            mapPoint.address = mOutShopBean.address;
            mapPoint.type = 1;
            points.add(mapPoint);
        }
        // The own-position point carries only a title and type 0, with no coordinates.
        MapPoint mapPoint = new MapPoint();
        mapPoint.title = "我的位置";
        mapPoint.type = 0;
        points.add(mapPoint);
        // For these industry ids, a different map screen is opened. It receives only the shop
        // coordinates as strings, not the point list.
        if (Constant.INDUSTRY_ID == 61 || Constant.INDUSTRY_ID == 157 || Constant.INDUSTRY_ID == 337 || Constant.INDUSTRY_ID == 338 || Constant.INDUSTRY_ID == 343) {
            Intent toMapPointActivity = new Intent(this, BBGMapPointActivity.class);
            toMapPointActivity.putExtra("KEY_LAT_1", String.valueOf(mOutShopBean.latitude));
            toMapPointActivity.putExtra("KEY_LNG_1", String.valueOf(mOutShopBean.longitude));
            startActivity(toMapPointActivity);
        } else {
            Intent toMapPointActivity = new Intent(this, MapPointActivity.class);
            toMapPointActivity.putParcelableArrayListExtra("csl.map.lbs.point.arr", points);
            startActivity(toMapPointActivity);
        }

    }

    /**
     * 选择餐具份数
     */
    public void leaveMessageClick() {
        showMoreShop(false);
        // Reopens at the last chosen position, which starts at 0. The chosen position is stored
        // before the count text is refreshed.
        TakeawayTablewareDialog takeawayTablewareDialog = new TakeawayTablewareDialog(mContext, tablewarePosition);
        takeawayTablewareDialog.show();
        takeawayTablewareDialog.setOnTablewareCallBack(new TakeawayTablewareDialog.OnTablewareCallBack() {
            @Override
            public void onTablewareBack(int selectePosition) {
                tablewarePosition = selectePosition;
                setTablewareNum();
            }
        });
    }


    public void toStoreGetTimeClick() {
        showMoreShop(false);
        calculateToStoreTime();
        showToStoreTimeDialog();
    }

    public void toRemarksClick() {
        showMoreShop(false);
        Intent intent = new Intent(mContext, TakeAwayCmtOrderRemarksActivity.class);
        intent.putExtra("REMARKS", mRemarks);
        // Passes the current remarks in so they can be edited. The result returns under request
        // 1111.
        startActivityForResult(intent, 1111);
    }

    public void couponClick() {
        showMoreShop(false);
        toCheckCoupon();
    }

    public void commitOrderClick() {
        commiOrder();
    }

    public void couponExplainClick() {
        Intent intent = new Intent(mContext, WebViewActivity.class);
        intent.putExtra("uri_key", WebSiteUtils.getTakeAwayCouponHintWebUrl(AppConfig.PUBLIC_APPID));
        intent.putExtra("name", getResources().getString(R.string.takeaway_coupon_hint_title));
        mContext.startActivity(intent);
    }

    /**
     * 超级会员可用礼包
     */
    public void usePackageLl() {
        if (mVipCoupon != null) {

            // With a VIP coupon, the package screen opens only when scouponFlag is 1, and always
            // with the VIP flag false. Otherwise a tip is shown.
            if (mVipCoupon.scouponFlag == 1) {
                PackageTakeAwayActivity.launchActivity(this, String.valueOf(mPackageMoney), mOutShopBean.id + "", mCoupon, addressBean, mPackageCoupon, mProdListPrice, mPackageShipping,false);
            } else {
                ToastUtils.showShortToast(mActivity, CouponTipStringUtils.getPackageTip());
            }
        } else {
            // Without a VIP coupon, the screen opens only when used bliss is above 0, and the
            // checkbox state is passed along.
            if (mVipEntity != null && mVipEntity.getUsedBliss() > 0) {
                PackageTakeAwayActivity.launchActivity(this, String.valueOf(mPackageMoney), mOutShopBean.id + "", mCoupon, addressBean, mPackageCoupon, mProdListPrice, mPackageShipping, joinVipCb.isChecked());
            }
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMobileEvent(SuperVip event) {
        if (event != null) {
            if (event.getNesStatus() == 1) {
                // The flag is set before the reload so that the reload can see it.
                isPackInfo = true;
                outGetNewUserParamMethod();
            }
        }
    }

    /**
     * 收件人号码
     */

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMobileEvent(MobileEvent event) {
        if (event != null && !StringUtils.isNullWithTrim(event.getMobile())) {
            // Events are ignored unless their mobile matches the current address. A match resets
            // changemobile to 0.
            if (addressBean != null && event.getMobile().equals(addressBean.mobile)) {
                addressBean.changemobile = 0;
            } else
                return;
            if (event.getType() == MobileEvent.TYPE_TAKEAWAY) {
                // Same address id: the edited address replaces the current one completely.
                if (event.getAddId() == addressBean.address_id) {//直接编辑了单个地址
                    if (event.getAddressBean() != null) {
                        addressBean = event.getAddressBean();
                        set65Address(addressBean);
                    }
                } else if (event.getMobile().equals(addressBean.mobile)) {//没有直接编辑地址，联系人信息是一样的，更新手机号
                    if (event.getAddressBean() != null) {
                        addressBean.mobile = event.getAddressBean().mobile;
                        displayAddressInfo();
                        resetActOrderPrice();
                    }
                }
            }
        }
    }
}
