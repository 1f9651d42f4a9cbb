/*
 * Builds the confirmation screen for a single discounted goods item and submits it as a takeaway
 * order. It first loads the shop record, then the order parameters (saved addresses and server
 * time). It sorts the user's addresses into usable and unusable ones, using delivery polygons or
 * riding distance, and picks one as a floating suggestion. Delivery versus self-pickup is encoded
 * purely as the visibility of takeawayPlatformLocationLayoutRl. The selected address, distance,
 * time slot and fee fields are shared state that setOrderInfo, reGetSendTime and
 * resetActOrderPrice recompute whenever the address, mode or slot changes. commiOrder validates
 * that state and posts the order, and the submit response routes to a pay, detail or success
 * screen; address changes also arrive through onActivityResult and two EventBus subscriptions.
 */
package com.melritra.zailuliang.activity.takeaway;

import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.GradientDrawable;
import android.os.Bundle;
import android.os.Handler;
import android.text.Html;
import android.text.TextUtils;
import android.view.View;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.localbroadcastmanager.content.LocalBroadcastManager;

import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.amap.api.maps.model.LatLng;
import com.amap.api.services.core.AMapException;
import com.amap.api.services.core.LatLonPoint;
import com.amap.api.services.route.BusRouteResult;
import com.amap.api.services.route.DriveRouteResult;
import com.amap.api.services.route.RideRouteResult;
import com.amap.api.services.route.RouteSearch;
import com.amap.api.services.route.WalkRouteResult;
import com.hyphenate.util.DensityUtil;
import com.melritra.zailuliang.R;
import com.melritra.zailuliang.activity.BBGMapPointActivity;
import com.melritra.zailuliang.activity.MapPointActivity;
import com.melritra.zailuliang.activity.WebViewActivity;
import com.melritra.zailuliang.adapter.takeaway.TakeAwayNewCmOrderFlagAdapter;
import com.melritra.zailuliang.adapter.takeaway.TakeAwayNewSalesShopAdapter;
import com.melritra.zailuliang.base.BaseActivity;
import com.melritra.zailuliang.base.BaseApplication;
import com.melritra.zailuliang.callback.DialogCallBack;
import com.melritra.zailuliang.config.AppConfig;
import com.melritra.zailuliang.config.Constant;
import com.melritra.zailuliang.core.manager.BitmapManager;
import com.melritra.zailuliang.core.utils.DensityUtils;
import com.melritra.zailuliang.core.utils.OLog;
import com.melritra.zailuliang.core.utils.StringUtils;
import com.melritra.zailuliang.data.LoginBean;
import com.melritra.zailuliang.data.MapPoint;
import com.melritra.zailuliang.data.amap.LocationEntity;
import com.melritra.zailuliang.data.helper.TakeAwayRequestHelper;
import com.melritra.zailuliang.data.home.AppPaymentEntity;
import com.melritra.zailuliang.data.takeaway.TakeAwayAddressBean;
import com.melritra.zailuliang.data.takeaway.TakeAwayBalanceAddressBean;
import com.melritra.zailuliang.data.takeaway.TakeAwayInvoiceBean;
import com.melritra.zailuliang.data.takeaway.TakeAwayNewCoOrderFlagEntity;
import com.melritra.zailuliang.data.takeaway.TakeAwayNewSalesEntity;
import com.melritra.zailuliang.data.takeaway.TakeAwayOutShopBean;
import com.melritra.zailuliang.data.takeaway.TakeAwaySendTimeEntity;
import com.melritra.zailuliang.data.takeaway.TakeawayOrderBean;
import com.melritra.zailuliang.enums.PayWayType;
import com.melritra.zailuliang.eventbus.MobileEvent;
import com.melritra.zailuliang.eventbus.TakeAwayAddressEvent;
import com.melritra.zailuliang.utils.DateUtils;
import com.melritra.zailuliang.utils.DialogUtils;
import com.melritra.zailuliang.utils.GradientDrawableUtils;
import com.melritra.zailuliang.utils.IntentUtils;
import com.melritra.zailuliang.utils.LBSUtils;
import com.melritra.zailuliang.utils.MathExtendUtil;
import com.melritra.zailuliang.utils.MoneysymbolUtils;
import com.melritra.zailuliang.utils.SkinUtils;
import com.melritra.zailuliang.utils.TakeAwayAddressTagUtils;
import com.melritra.zailuliang.utils.TakeAwaySendTimeUtil;
import com.melritra.zailuliang.utils.ThemeColorUtils;
import com.melritra.zailuliang.utils.ToastUtils;
import com.melritra.zailuliang.utils.Util;
import com.melritra.zailuliang.utils.WebSiteUtils;
import com.melritra.zailuliang.utils.amap.AMapUtil;
import com.melritra.zailuliang.utils.tip.TakeawayTipStringUtils;
import com.melritra.zailuliang.utils.tip.TipStringUtils;
import com.melritra.zailuliang.view.IListView;
import com.melritra.zailuliang.view.LoadDataView;
import com.melritra.zailuliang.view.dialog.takeaway.TakeawayPlatformSendDialog;
import com.melritra.zailuliang.view.dialog.takeaway.TakeawaySelectPayWayDialog;
import com.melritra.zailuliang.view.dialog.takeaway.TakeawayTablewareDialog;
import com.melritra.zailuliang.view.dialog.takeaway.TakeawayToStoreTimeDialog;

import java.util.ArrayList;
import java.util.Date;
import java.util.LinkedHashMap;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;
import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * setRootView binds views with ButterKnife and registers with EventBus, and onDestroy undoes both,
 * so the two must stay paired or the subscriber leaks or the unbind throws. Data loading starts in
 * initWidget and then continues through dispatchNetResponse.
 */
public class TakeAwayNewSalesCommitOrderActivity extends BaseActivity {

    /**
     * Extra key under which launchActivity stores the serialized TakeAwayNewSalesEntity and
     * initWidget reads it back; both sides must use this same constant.
     */
    public static final String TAKEAWAY_STORE_ENTITY = "shop_entity";

    View takeawayCommentTitleStabar;
    ImageView takeawayCommentTitleLeftIcon;
    View takeawayCommentHeadBg;
    TextView mSotreNameTv;
    IListView mOrderDetailsLv;
    TextView mAcountPriceTv;
    TextView takeawayAcountPriceUnitTv;
    TextView mMealMoneyTv;
    TextView takeawayLeaveMessageTv;
    TextView takeawayOrderCommitTv;
    LinearLayout mPaywayLayout;
    TextView mPaywayTv;
    LoadDataView loadDataView;

    View suspendedAddressBg;
    View takeawayToStoreLayout;
    View takeawayDeliveryWayCv;
    View takeawayDeliveryWayLl;
    View takeawayPlatformLocationLayoutRl;

    TextView toStoreGetAddressTv;
    TextView toStoreGetStoreNameTv;
    TextView takeawayToStoreGetLayout;
    TextView takeawayPlatformSendLayout;

    View suspendedAddressLl;
    TextView suspendedAddressTv;
    TextView suspendedPhoneTv;
    TextView takeawaySotreDistanceTv;
    RelativeLayout toStoreGetLocationLayout;
    RelativeLayout toStoreGetTimeLayout;
    EditText toStoreGetPhoneEt;
    CheckBox protocolCheckBox;
    LinearLayout toStoreGetPhoneLayout;
    LinearLayout toStoreProtocolLayout;
    TextView platformAddressTv;
    TextView platformPhoneTv;
    TextView platformSendTimeTagTv;
    TextView platformSendTimeTv;
    RelativeLayout platformSendTimeLayout;
    RelativeLayout platformLocationLayout;
    ImageView platformSendNameIv;
    TextView deliveryFeeTv;
    RelativeLayout deliveryFeeLayout;
    TextView deliveryFeeUnitTv;
    TextView copeMoneyTv;
    TextView copeMoneyUnitTv;
    ImageView takeawaySotreIcon;
    TextView shipping_fee_769;
    RelativeLayout mealMoenyLayout;
    TextView mealNameTv;
    TextView mealNameUnitTv;

    RelativeLayout takeawayInvoiceLayout;
    ImageView takeawayInvoiceArrowIv;
    TextView invoiceTv;
    TextView takeawayOpenInvoiceTv;
    TextView takeawayNoOpenTv;
    TextView invoiceNumTv;
    RelativeLayout takeawayCouponLayout;
    TextView takeawayCouponTv;
    RelativeLayout takeawayToPayLayout;
    TextView reachMoneyTv;
    View takeawayPlatformSendLayoutImg;
    View takeawayToStoreGetLayoutImg;
    View takeawayDeliveryToStoreLayout;
    TextView takeawayLeaveMessageHintTv;
    RelativeLayout takeawayLeaveMessageLayout;
    ImageView mTakeawayPaywayArrow;
    TextView favMoneyTv;
    TextView takeawayRemarksMessageTv;
    TextView takeawayCondition1Tv;
    TextView toStoreGetTimeTv;
    IListView flagInfoLv;

    /**
     * True until selectTimeCalculateMoney runs for the first time, which then stores the current
     * shipping fee in firstShippingFeeMoney as the baseline for the fee-change toast.
     */
    private boolean isFirst = true;
    /**
     * Diner count shown in the tableware row: 0 renders the no-tableware string, any other value
     * renders as "<n>人". The row text is later copied into the order message.
     */
    private int tablewarePosition = 0;
    private double shippingFeeMoney = 0;//配送费
    /**
     * Baseline fee captured on the first selectTimeCalculateMoney call. Any later slot whose fee
     * differs from it triggers a toast. Example: baseline 5 and a newly picked slot with fee 7
     * shows the notice.
     */
    private double firstShippingFeeMoney;//第一次配送费
    private double mealFeeMoney = 0;//餐盒费

    private TakeAwayNewSalesShopAdapter mOdShopAdater;
    /**
     * Riding or straight-line distance in kilometres between shop and selected address, passed
     * through MathExtendUtil.caluteCeil. It is 0 when no address is chosen. Without delivery areas
     * it is compared against mOutShopBean.maxkm, and it is also sent as straight_line.
     */
    private double distance;
    /**
     * Stays at -1 until setPayWay first decides. Only the value 1 makes commiOrder send "cash";
     * every other value is sent as "online".
     */
    private int mPayWayType = -1;//0线上 1现金
    private TakeAwayOutShopBean mOutShopBean;
    private TakeAwayNewSalesEntity mTakeAwayNewSalesEntity;
    private String mShopId;
    private LoginBean mLoginBean;
    private Dialog takeawayDiscountDialog;
    /**
     * Created with the activity, so posted runnables run on its looper. The time-picker callbacks
     * use it to update labels and totals after the dialog callback has returned.
     */
    private Handler mHandler = new Handler();
    private Dialog exitDialog;
    private TakeAwaySendTimeEntity sendTimeEntity;
    private TakeAwaySendTimeEntity toStoreEntity;
    private TakeAwayOutShopBean.MapEntity mMapEntity;
    /**
     * Delivery slots grouped by TakeAwaySendTimeUtil.sendTimeRecombination and handed to
     * TakeawayPlatformSendDialog. When it is null or empty the shop is treated as closed.
     */
    private LinkedHashMap<String, List<TakeAwaySendTimeEntity>> sendTimeMap;
    /**
     * Pickup slots grouped the same way and handed to TakeawayToStoreTimeDialog. When it is null
     * or empty the shop is treated as closed.
     */
    private LinkedHashMap<String, List<TakeAwaySendTimeEntity>> toStoreTimeMap;
    private TakeAwayAddressBean addressBean;
    /**
     * mBeanAddlist holds every saved address. mAbleAddlist and mNuableAddlist partition them into
     * usable and unusable. Classification is finished once the two partition sizes add up to the
     * full list size.
     */
    private List<TakeAwayAddressBean> mBeanAddlist, mAbleAddlist, mNuableAddlist;
    private String mRemarks;
    private TakeAwayInvoiceBean invoiceBean;
    /**
     * Address offered in the floating banner as a one-tap choice. A default-flagged usable address
     * wins; otherwise it is the usable address nearest the manually set location.
     */
    private TakeAwayAddressBean mSuspendedAddress;
    /**
     * Local clock minus server clock in milliseconds. It stays 0 until the order-parameter
     * response carries a server time, and it is passed to every slot and date helper.
     */
    private long mTimeDifference;
    /**
     * Consulted by commiOrder only when the shop defines delivery areas. An address outside all
     * areas sets it false and blocks submission.
     */
    private boolean isInPolygon;//是否在配送范围内
    /**
     * Set to 1 whenever the distance came from a straight-line estimate instead of a route result,
     * and sent with the order. Each route callback resets it to 0 first, so the last computation
     * wins.
     */
    private int fial_root = 0;
    private Unbinder mUnbinder;

    /**
     * Only entry point that supplies the sales entity. Without it initWidget leaves mShopId null
     * and the screen shows the load failure.
     */
    public static void launchActivity(Context context, TakeAwayNewSalesEntity bean) {
        Bundle bundle = new Bundle();
        bundle.putSerializable(TAKEAWAY_STORE_ENTITY, bean);
        IntentUtils.showActivity(context, TakeAwayNewSalesCommitOrderActivity.class, bundle);
    }

    @Override
    public void setRootView() {
        setContentView(R.layout.takeaway_activity_commit_order_layout);
        mUnbinder = ButterKnife.bind(this);
        // Required for onMobileEvent(MobileEvent) and onMobileEvent(TakeAwayAddressEvent) to
        // receive anything; onDestroy unregisters.
        EventBus.getDefault().register(this);
    }

    @Override
    public void initWidget() {
        super.initWidget();
        // Retrying from the failure view restarts the whole chain: the shop detail first, then the
        // order parameters requested from its response.
        loadDataView.setmFarlureClickCallBack(new LoadDataView.FarlureClickCallBack() {
            @Override
            public void onclick() {
                loadingData();
            }
        });

        mTakeAwayNewSalesEntity = (TakeAwayNewSalesEntity) getIntent().getSerializableExtra(TAKEAWAY_STORE_ENTITY);
        if (mTakeAwayNewSalesEntity != null) {
            mShopId = mTakeAwayNewSalesEntity.shopId;
        }
        // dispatchNetResponse and commiOrder both dereference mLoginBean.id, so this stored user
        // object must exist before the shop response arrives.
        mLoginBean = (LoginBean) mUserPreference.getObject("APP_USER_KEY");
        reachMoneyTv.setVisibility(View.GONE);
        takeawayCouponLayout.setVisibility(View.GONE);//优惠券隐藏

        // The fee label text is chosen from the build's Constant.INDUSTRY_ID.
        shipping_fee_769.setText(Constant.INDUSTRY_ID == 769 ? "服务费" : "配送费");

        mealNameUnitTv.setText(MoneysymbolUtils.getCurMoneysybolLabel());
        deliveryFeeUnitTv.setText(MoneysymbolUtils.getCurMoneysybolLabel());
        takeawayAcountPriceUnitTv.setText(MoneysymbolUtils.getCurMoneysybolLabel());
        copeMoneyUnitTv.setText(MoneysymbolUtils.getCurMoneysybolLabel());

        initTitleBar();
        // The lists are created before loadingData because initAddressBean clears and fills them
        // as soon as the shop response arrives.
        mAbleAddlist = new ArrayList<>();
        mNuableAddlist = new ArrayList<>();
        mBeanAddlist = new ArrayList<>();
        loadingData();
    }

    private void loadingData() {
        // A blank shop id sends no request and goes straight to the failure state.
        if (!StringUtils.isNullWithTrim(mShopId)) {
            loadDataView.loading();
            TakeAwayRequestHelper.outShopDetail(this, mShopId);
        } else {
            loadDataView.loadFailure();
        }
    }

    private void initTitleBar() {
        initStatusBar();
        takeawayCommentTitleLeftIcon.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                showExitDialog();
            }
        });


        int colorWhite = Color.parseColor("#FFFFFF");

        int themeColor = SkinUtils.getInstance().getThemeColor();
        int gCcolor = SkinUtils.getInstance().getGCcolor();

        //主题色是白色或与渐变色相同时改用橙色
        if (SkinUtils.getInstance().getThemeColor() == colorWhite || SkinUtils.getInstance().getThemeColor() == SkinUtils.getInstance().getGCcolor()) {
            themeColor = Color.parseColor("#EC7433");
            gCcolor = colorWhite;
        }

        // Gradient header background running from themeColor to gCcolor. Those two values are
        // replaced by orange and white when the skin colour is white or equals its gradient
        // colour.
        GradientDrawable jbRectangleShapDrawable = GradientDrawableUtils.getJBRectangleShapDrawable(
                themeColor,
                gCcolor,
                270, 0, 0, 0, 0, 0, 0, 0, 0
        );
        takeawayCommentHeadBg.setBackground(jbRectangleShapDrawable);

        //是否设置状态栏
        if (SkinUtils.getInstance().isSetStatusBar()) {
            takeawayCommentTitleStabar.setVisibility(View.VISIBLE);
            // The spacer view is sized to the real status bar height so the header starts below
            // it.
            takeawayCommentTitleStabar.getLayoutParams().height = DensityUtils.getStatusHeight(mContext);
        } else {
            takeawayCommentTitleStabar.setVisibility(View.GONE);
        }

        //提交单子
        ThemeColorUtils.setBtnBgColorNoRadio(takeawayOrderCommitTv);
        //设置地址悬浮
        int radius = DensityUtils.dip2px(mContext, 10);
        // Translucent dark background with rounded corners for the floating address banner.
        int colorDark = getResources().getColor(R.color.takeaway_transparent_30_black);
        GradientDrawable rectangleShapDrawable = GradientDrawableUtils.getRectangleShapDrawable(
                colorDark, 0, 0,
                0, 0, radius, radius, radius, radius);
        suspendedAddressBg.setBackground(rectangleShapDrawable);
    }

    private void setInvoiceLayout() {
        // When invoice is 0 the invoice row is disabled and loses its arrow, so onInvoiceClick
        // cannot be reached from it; otherwise it offers the "no invoice needed" default.
        if (mOutShopBean.invoice == 0) {
            takeawayInvoiceLayout.setEnabled(false);
            takeawayInvoiceArrowIv.setVisibility(View.GONE);
            takeawayOpenInvoiceTv.setText(getResources().getString(R.string.takeaway_no_open_invoice));
        } else {
            takeawayInvoiceLayout.setEnabled(true);
            takeawayOpenInvoiceTv.setText(getResources().getString(R.string.takeaway_no_need_invoice));
            takeawayInvoiceArrowIv.setVisibility(View.VISIBLE);
        }
    }

    /**
     * Both mode layouts are hidden here. setIsToStoreSendTypeLayout, called next in
     * dispatchNetResponse, makes the delivery layout visible again, so delivery is always the
     * starting mode.
     */
    private void setSendTypeDefaultLayout() {
        takeawayPlatformLocationLayoutRl.setVisibility(View.GONE);
        takeawayToStoreLayout.setVisibility(View.GONE);
        //平台配送或商家配送的图标
        if (mOutShopBean.send_flag == 0 && TakeAwaySendTimeUtil.isPlatformSend(mOutShopBean.send_fee, mTimeDifference)) {
            platformSendNameIv.setImageResource(R.drawable.takeaway_platform_send_icon);
        } else {
            platformSendNameIv.setImageResource(R.drawable.takeaway_to_shop_send_icon);
        }
    }

    /**
     * Called twice. Right after the shop loads it is called with null, which only picks mMapEntity
     * and empties the lists. It is called again with the order parameters to pick or rank
     * addresses. With map areas, membership is decided synchronously by polygon. Without them,
     * each address waits for an asynchronous riding route, and countDistanceInScore finishes the
     * classification.
     */
    private void initAddressBean(TakeAwayBalanceAddressBean bean) {
        setMapEntity();
        mAbleAddlist.clear();
        mNuableAddlist.clear();
        mBeanAddlist.clear();
        if (bean != null && bean.getAddlist() != null && !bean.getAddlist().isEmpty()) {
            mBeanAddlist.addAll(bean.getAddlist());
            // With a single saved address the code skips ranking and selects that address directly
            // as addressBean.
            if (bean.getAddlist().size() == 1) {
                addressBean = bean.getAddlist().get(0);
                // An address whose mobile number was changed is unusable. The selection is
                // cleared, and commiOrder would otherwise send the user to edit it.
                if (addressBean.changemobile == 1) {
                    isInPolygon = false;
                    reSetAddressAndDistance();
                    return;
                }
                //商家配置了配送范围时，先判断地址是否在范围内
                if (mOutShopBean.map != null && mOutShopBean.map.size() >= 1) {
                    // Double.parseDouble throws on blank or non-numeric coordinates, so saved
                    // addresses must carry numeric latitude and longitude.
                    LatLng curLocation = new LatLng(Double.parseDouble(addressBean.latitude), Double.parseDouble(addressBean.longitude));
                    TakeAwayOutShopBean.MapEntity mapEntity = AMapUtil.getTakeawayMap(mOutShopBean.map, curLocation);
                    if (mapEntity != null) {
                        addressBean.mapEntity = mapEntity;//保存该地址所在范围
                        isInPolygon = true;
                        showProgressDialog("距离计算中...");
                        // A null rtBean tells countDistanceInScore to treat the result as the
                        // current address: it stores the distance, shows the address and refreshes
                        // delivery slots.
                        countDistanceInScore(mOutShopBean.latitude, mOutShopBean.longitude, addressBean.latitude, addressBean.longitude, null);
                    } else {
                        isInPolygon = false;
                        reSetAddressAndDistance();
                    }
                } else {
                    showProgressDialog("距离计算中...");
                    countDistanceInScore(mOutShopBean.latitude, mOutShopBean.longitude, addressBean.latitude, addressBean.longitude, null);
                }
            } else {
                //异步计算配送距离问题
                showProgressDialog("距离计算中...");
                // Each address is classified here. Addresses with a changed mobile and addresses
                // outside every area are classified immediately. Without areas, the route callback
                // classifies them later.
                for (int i = 0; i < bean.getAddlist().size(); i++) {
                    TakeAwayAddressBean rtBean = bean.getAddlist().get(i);
                    if (rtBean.changemobile == 1) {
                        mNuableAddlist.add(rtBean);//改过手机号的地址不可用
                        continue;
                    }

                    // Without delivery areas the usable/unusable decision depends on the riding
                    // distance against maxkm, which arrives asynchronously.
                    if (mOutShopBean.map == null || mOutShopBean.map.size() < 1) {
                        countDistanceInScore(mOutShopBean.latitude, mOutShopBean.longitude, rtBean.latitude, rtBean.longitude, rtBean);
                    } else {
                        LatLng curLocation = new LatLng(Double.parseDouble(rtBean.latitude), Double.parseDouble(rtBean.longitude));
                        TakeAwayOutShopBean.MapEntity mapEntity = AMapUtil.getTakeawayMap(mOutShopBean.map, curLocation);
                        if (mapEntity != null) {
                            mAbleAddlist.add(rtBean);
                            rtBean.mapEntity = mapEntity;
                            //悬浮地址优先用默认地址，否则用离手动定位最近的可用地址
                            if (rtBean.defaultFlag == 1) {
                                mSuspendedAddress = rtBean;
                                if (mAbleAddlist.size() >= 2) {
                                    cancelProgressDialog();
                                    setSuspendedAddress();
                                    return;
                                }
                            } else {
                                //计算手动设置的位置相对于可用地址的直线距离
                                LocationEntity manuallyLocation = LBSUtils.getManuallyLocation();
                                // Util.getDistanceFromKm takes longitude before latitude. The
                                // usable address nearest the manually set location becomes the
                                // banner candidate, but it never replaces one flagged as default.
                                // A missing manual location counts as the point (0,0).
                                rtBean.straightLine = Util.getDistanceFromKm(manuallyLocation == null ? 0 : manuallyLocation.getLng(), manuallyLocation == null ? 0 : manuallyLocation.getLat(), Double.parseDouble(rtBean.longitude), Double.parseDouble(rtBean.latitude));
                                if (mSuspendedAddress != null) {
                                    if (mSuspendedAddress.defaultFlag != 1 && rtBean.straightLine < mSuspendedAddress.straightLine) {
                                        mSuspendedAddress = rtBean;
                                    }
                                } else {
                                    mSuspendedAddress = rtBean;
                                }
                            }

                        } else {
                            mNuableAddlist.add(rtBean);
                        }
                    }
                }

                // Runs the banner setup only when every address was classified synchronously.
                // Example: three addresses, one with a changed mobile and two inside areas, gives
                // 1 + 2 = 3, so it finishes here. When route searches are pending, the sum is
                // smaller and the last callback finishes instead.
                if (mAbleAddlist.size() + mNuableAddlist.size() == bean.getAddlist().size()) {
                    cancelProgressDialog();
                    setSuspendedAddress();
                }
            }
        }
    }

    /**
     * 设置商家范围
     */
    private void setMapEntity() {
        // Picks the area containing the manually set location, or else the one chosen by
        // AMapUtil.getTakeawayMapMin. A missing location counts as (0,0). With no areas,
        // mMapEntity keeps its previous value. reGetSendTime passes it to the slot calculation.
        LocationEntity location = LBSUtils.getManuallyLocation();
        LatLng lng = new LatLng(location == null ? 0 : location.getLat(), location == null ? 0 : location.getLng());
        if (mOutShopBean.map != null && mOutShopBean.map.size() >= 1) {
            TakeAwayOutShopBean.MapEntity mapEntity = AMapUtil.getTakeawayMap(mOutShopBean.map, lng);
            if (mapEntity != null) {
                mMapEntity = mapEntity;
            } else {
                TakeAwayOutShopBean.MapEntity defaultMapEntity = AMapUtil.getTakeawayMapMin(mOutShopBean.map);
                if (defaultMapEntity != null) {
                    mMapEntity = defaultMapEntity;
                }
            }
        }
    }

    /**
     * With fewer than two usable addresses no banner is shown; exactly one is selected outright.
     * With two or more, the banner appears only when a suggestion exists and
     * BaseApplication.getSuspendedAddress reports true for this shop id. addressClick records the
     * shop id through putSuspendedAddress when the banner is closed.
     */
    private void setSuspendedAddress() {
        if (mAbleAddlist == null || mAbleAddlist.size() < 2) {
            if (mAbleAddlist != null && mAbleAddlist.size() == 1) {
                //只有一个可用地址时直接选中
                addressBean = mAbleAddlist.get(0);
                isInPolygon = true;
                //已有距离时直接使用
                if (addressBean.distance != 0) {
                    distance = addressBean.distance;
                    //选择的地址是具备配送条件的
                    isInPolygon = true;
                } else {
                    //选择的地址是具备配送条件的
                    isInPolygon = true;
                    showProgressDialog("距离计算中...");
                    countDistanceInScore(mOutShopBean.latitude, mOutShopBean.longitude, addressBean.latitude, addressBean.longitude, null);
                }
            }
        } else {
            if (mSuspendedAddress != null && BaseApplication.getInstance().getSuspendedAddress(mOutShopBean.id)) {
                // The banner is shown only while the delivery fee row is visible.
                // platformCheckDataInit shows that row and toStoreCheckDataInit hides it, so
                // pickup mode never shows the banner.
                if (deliveryFeeLayout.getVisibility() == View.VISIBLE) {
                    suspendedAddressLl.setVisibility(View.VISIBLE);
                }
                StringBuilder sb = new StringBuilder();
                sb.append(mSuspendedAddress.address);
                if (!StringUtils.isNullWithTrim(mSuspendedAddress.detailaddr)) {
                    sb.append(mSuspendedAddress.detailaddr);
                }

                suspendedAddressTv.setText(sb);
                // Contact and mobile are joined by a tab inside one TextView.
                suspendedPhoneTv.setText(mSuspendedAddress.contact + "\t" + mSuspendedAddress.mobile);

                //隐藏默认地址的联系人和电话
                if (platformAddressTv != null) {
                    platformAddressTv.setTextColor(getResources().getColor(R.color.base_txt_three_color));
                    platformPhoneTv.setVisibility(View.GONE);

                    // The prompt asks the user to select when saved addresses exist but none is
                    // chosen. In every other case it asks to add one.
                    if (addressBean == null && mBeanAddlist != null && !mBeanAddlist.isEmpty()) {
                        //当前地址列表是非空的
                        platformAddressTv.setText(getResources().getString(R.string.takeaway_commit_order_select_address));
                    } else {
                        platformAddressTv.setText(getResources().getString(R.string.takeaway_commit_order_add_address));
                    }
                }
            } else {
                suspendedAddressLl.setVisibility(View.GONE);
            }
        }
    }

    /**
     * 商家支持到店自取时显示配送方式切换和自取信息
     */
    private void setIsToStoreSendTypeLayout() {
        // The delivery/pickup toggle appears only when sendType is 1 and the marketType bit
        // matches the order's platid: bit 1 with platid above 0, or bit 2 with platid 0. Example:
        // marketType 3 with platid "0" passes the bit-2 test. platid is parsed with
        // Integer.parseInt and must be numeric.
        takeawayPlatformLocationLayoutRl.setVisibility(View.VISIBLE);
        if (mOutShopBean.sendType == 1 && (((mOutShopBean.marketType & 1) == 1 && Integer.parseInt(mTakeAwayNewSalesEntity.platid) > 0)
                || ((mOutShopBean.marketType & 2) == 2 && Integer.parseInt(mTakeAwayNewSalesEntity.platid) == 0))) {
            takeawayDeliveryWayCv.setVisibility(View.VISIBLE);
            takeawayDeliveryWayLl.setVisibility(View.VISIBLE);
            // These two indicator views double as the mode state: platformSendClick and
            // toStoreGetClick act only when the opposite indicator is visible.
            takeawayPlatformSendLayoutImg.setVisibility(View.VISIBLE);
            takeawayToStoreGetLayoutImg.setVisibility(View.INVISIBLE);
            if (!StringUtils.isNullWithTrim(mOutShopBean.address)) {
                toStoreGetAddressTv.setText(mOutShopBean.address);
            }
            toStoreGetStoreNameTv.setText(mOutShopBean.name);
            //营业时间，有休息时间时分两段显示
            StringBuilder timeSb = new StringBuilder();
            timeSb.append("  ");
            timeSb.append("(营业时间: ");
            // The hours text has two spans when both rest times are set. Example: from 09:00, rest
            // 12:00 to 13:00, to 21:00 gives "  (营业时间: 09:00-12:00\t13:00-21:00)".
            if (!StringUtils.isNullWithTrim(mOutShopBean.rest_from) && !StringUtils.isNullWithTrim(mOutShopBean.rest_to)) {
                timeSb.append(mOutShopBean.from_time);
                timeSb.append("-");
                timeSb.append(mOutShopBean.rest_from);
                timeSb.append("\t");
                timeSb.append(mOutShopBean.rest_to);
                timeSb.append("-");
                timeSb.append(mOutShopBean.to_time);
                timeSb.append(")");
            } else {
                timeSb.append(mOutShopBean.from_time);
                timeSb.append("-");
                timeSb.append(mOutShopBean.to_time);
                timeSb.append(")");
            }
            // Replaces the plain name set above with HTML that appends the hours in red_dark after
            // the shop name.
            toStoreGetStoreNameTv.setText(Html.fromHtml(Util.jointStrColor(mOutShopBean.name, timeSb.toString(), getResources().getColor(R.color.red_dark))));
            //自提号码默认填登录手机号
            if (mLoginBean != null && !StringUtils.isNullWithTrim(mLoginBean.mobile)) {
                // The pickup phone is prefilled with the login mobile, and the cursor is moved to
                // the end so editing continues after the digits.
                toStoreGetPhoneEt.setText(mLoginBean.mobile);
                toStoreGetPhoneEt.setSelection(mLoginBean.mobile.length());
            }
            BitmapManager.get().display(takeawaySotreIcon, mOutShopBean.picture);
            //有当前收货地址时用它计算距离，否则用最后定位
            LocationEntity lastLocation = LBSUtils.getLastLocation();
            StringBuilder distanceSb = new StringBuilder("距离您");
            if (BaseApplication.getInstance().getAddressBean() != null) {
                TakeAwayAddressBean curAddressBean = BaseApplication.getInstance().getAddressBean();
                distanceSb.append(Util.getDistance(Double.parseDouble(curAddressBean.longitude), Double.parseDouble(curAddressBean.latitude),
                        Double.parseDouble(mOutShopBean.longitude), Double.parseDouble(mOutShopBean.latitude)));
            } else {
                distanceSb.append(Util.getDistance(lastLocation == null ? 0 : lastLocation.getLng(), lastLocation == null ? 0 : lastLocation.getLat(),
                        Double.parseDouble(mOutShopBean.longitude), Double.parseDouble(mOutShopBean.latitude)));
            }
            takeawaySotreDistanceTv.setText(distanceSb);
            Drawable arrowDrawable = mContext.getResources().getDrawable(R.drawable.cs_redpacket_item_arrow);
            // setCompoundDrawables draws nothing without bounds, so the arrow is sized explicitly
            // to 4 by 6 dp.
            arrowDrawable.setBounds(0, 0, DensityUtil.dip2px(mContext, 4.0f), DensityUtil.dip2px(mContext, 6.0f));
            takeawaySotreDistanceTv.setCompoundDrawables(null, null, arrowDrawable, null);
            int bgColor = mContext.getResources().getColor(android.R.color.white);
            int strokeColor = mContext.getResources().getColor(R.color.gray_e9);
            int strokeWidth = DensityUtil.dip2px(mContext, 0.5f);
            float radius = DensityUtil.dip2px(mContext, 10.0f);
            // White pill background with a 0.5 dp gray_e9 stroke and a 10 dp corner radius.
            GradientDrawable distanceBg = GradientDrawableUtils.getRectangleShapDrawable(bgColor, strokeWidth,
                    strokeColor, 0, 0, radius, radius, radius, radius);
            takeawaySotreDistanceTv.setBackground(distanceBg);
        } else {
            // With the indicators GONE, neither click handler's visibility test can pass, so the
            // screen stays in delivery mode for its whole lifetime.
            takeawayDeliveryWayCv.setVisibility(View.GONE);
            takeawayDeliveryWayLl.setVisibility(View.GONE);
            takeawayPlatformSendLayoutImg.setVisibility(View.GONE);
            takeawayToStoreGetLayoutImg.setVisibility(View.GONE);
            ((RelativeLayout.LayoutParams) takeawayDeliveryToStoreLayout.getLayoutParams())
                    .setMargins(0, DensityUtil.dip2px(mContext, 7.0f), 0, 0);
        }
    }

    /**
     * Single source of truth for the mode. Fee zeroing, slot refresh, the commit checks and
     * sendFlag all read this layout's visibility, so any mode switch must change it before
     * recalculating.
     */
    private boolean isDeliveryType() {
        return takeawayPlatformLocationLayoutRl.getVisibility() == View.VISIBLE;
    }

    /**
     * Decides mPayWayType, the payment label, the submit button text and whether the payment row
     * is enabled. The inputs are the app's payment list, the shop's cash_flag and the current
     * address's penalty. It runs once with no address when the shop loads, and again from
     * displayAddressInfo on every address change.
     */
    private void setPayWay() {//0线上 1现金
        // The list comes from the application's home result, which must already be loaded when
        // this runs.
        List<AppPaymentEntity> paylist = mAppcation.getHomeResult().getmPaymentList();
        int cashFlag = 0;
        if (mOutShopBean.cash_flag == 1) {
            cashFlag = 1;
        }
        if (paylist != null && paylist.size() > 0) {
            boolean has_cash = false;
            // Looks for an entry whose name equals PayWayType.CASH_TYPE; the loop stops at the
            // first match.
            for (int i = 0; i < paylist.size(); i++) {
                AppPaymentEntity tempEntity = paylist.get(i);
                String methodName = tempEntity.name;
                if (PayWayType.CASH_TYPE.getType().equals(methodName)) {
                    has_cash = true;
                    break;
                }
            }

            // With one method, or with no cash entry, the first entry alone decides the type and
            // the row is locked. Example: a list with only an online entry gives type 0 and the
            // "go pay" button text.
            if (paylist.size() == 1 || has_cash == false) {
                //只有一种支付方式或没有现金支付，按第一种方式处理
                AppPaymentEntity tempEntity = paylist.get(0);
                String methodName = tempEntity.name;
                if (PayWayType.CASH_TYPE.getType().equals(methodName)) {
                    mPayWayType = 1;
                    mPaywayTv.setText(getResources().getString(R.string.takeaway_cash_payway));
                    mPaywayLayout.setEnabled(false);
                    takeawayOrderCommitTv.setText(getResources().getString(R.string.takeaway_commit_order_title));
                    mTakeawayPaywayArrow.setVisibility(View.GONE);
                } else {
                    mPayWayType = 0;
                    mPaywayTv.setText(getResources().getString(R.string.takeaway_online_payway));
                    takeawayOrderCommitTv.setText(getResources().getString(R.string.runerrands_order_go_pay));
                    mPaywayLayout.setEnabled(false);
                    mTakeawayPaywayArrow.setVisibility(View.GONE);
                }
            } else {
                //现金和在线支付都有
                if (mPayWayType == -1) {
                    mPayWayType = 0;
                    mPaywayTv.setText(getResources().getString(R.string.takeaway_online_payway));
                    takeawayOrderCommitTv.setText(getResources().getString(R.string.runerrands_order_go_pay));
                    if (cashFlag == 0) {
                        mPaywayLayout.setEnabled(false);
                        mTakeawayPaywayArrow.setVisibility(View.GONE);
                    } else {
                        //当前地址是否允许现金支付
                        if (addressBean != null) {
                            if (addressBean.penalty == 1) {
                                mPaywayLayout.setEnabled(false);
                                mTakeawayPaywayArrow.setVisibility(View.GONE);
                            }
                        }
                    }
                } else {
                    //已选现金支付，但当前地址不允许现金支付
                    if (addressBean != null && addressBean.penalty == 1 && mPayWayType == 1) {
                        mPayWayType = 0;
                        mPaywayTv.setText(getResources().getString(R.string.takeaway_online_payway));
                        takeawayOrderCommitTv.setText(getResources().getString(R.string.runerrands_order_go_pay));
                        if (cashFlag == 0) {
                            mPaywayLayout.setEnabled(false);
                            mTakeawayPaywayArrow.setVisibility(View.GONE);
                        }
                    } else if (addressBean != null && addressBean.penalty == 1) {
                        mPayWayType = 0;
                        mPaywayTv.setText(getResources().getString(R.string.takeaway_online_payway));
                        takeawayOrderCommitTv.setText(getResources().getString(R.string.runerrands_order_go_pay));
                        mPaywayLayout.setEnabled(false);
                        mTakeawayPaywayArrow.setVisibility(View.GONE);
                    }
                }
            }
        } else {
            //没有任何支付方式
            if (cashFlag != 0) {
                mPayWayType = 1;
                mPaywayTv.setText(getResources().getString(R.string.takeaway_cash_payway));
                takeawayOrderCommitTv.setText(getResources().getString(R.string.takeaway_commit_order_title));
                mTakeawayPaywayArrow.setVisibility(View.GONE);
                mPaywayLayout.setEnabled(false);
            } else {
                mPaywayTv.setText(getResources().getString(R.string.takeaway_no_open_payway));
                mTakeawayPaywayArrow.setVisibility(View.GONE);
                takeawayOrderCommitTv.setEnabled(false);
                mPaywayLayout.setEnabled(false);
                takeawayOrderCommitTv.setBackgroundColor(getResources().getColor(R.color.gray_8e));
            }
        }
    }

    /**
     * repastFlag 0 hides the tableware row, which also keeps it out of the order message.
     * Otherwise the row starts at one person.
     */
    private void initTablewareLayout() {
        if (mOutShopBean != null && mOutShopBean.repastFlag == 0) {
            takeawayLeaveMessageLayout.setVisibility(View.GONE);
        } else {
            takeawayLeaveMessageLayout.setVisibility(View.VISIBLE);
            tablewarePosition = 1;
            setTablewareNum();
        }
    }

    /**
     * The adapter gets a one-element list holding the launched entity. That entity is the only
     * goods line this screen orders.
     */
    private void setDefaultOrderInfo() {
        //设置商家名称
        mSotreNameTv.setText(mOutShopBean.name);
        List<TakeAwayNewSalesEntity> takeOrderDetailEntities = new ArrayList<>();
        takeOrderDetailEntities.add(mTakeAwayNewSalesEntity);
        mOdShopAdater = new TakeAwayNewSalesShopAdapter(this, takeOrderDetailEntities);
        mOrderDetailsLv.setAdapter(mOdShopAdater);

        // The box-fee label wording depends on Constant.INDUSTRY_ID.
        if (Constant.INDUSTRY_ID == 377) {
            mealNameTv.setText(getString(R.string.takeaway_meals_fee_377));
        } else {
            mealNameTv.setText(getString(R.string.takeaway_meals_fee));
        }
    }

    /**
     * Recomputes box fee and shipping fee and always finishes with resetActOrderPrice. With
     * isRewrite true it also refreshes the delivery or pickup slots; callers pass true after a
     * mode or address change and false after a payment-type change. Example: boxfee 1.5 with count
     * 2 gives a box fee of 3.0.
     */
    private void setOrderInfo(boolean isRewrite) {
        setFlagInfo();
        //设置餐盒费-餐盒费单份价格*份数
        if (mTakeAwayNewSalesEntity != null) {
            mealFeeMoney = MathExtendUtil.multiply(mTakeAwayNewSalesEntity.boxfee, mTakeAwayNewSalesEntity.count);
        }
        if (mealFeeMoney <= 0) {
            mealMoenyLayout.setVisibility(View.GONE);
        } else {
            mealMoenyLayout.setVisibility(View.VISIBLE);
            mMealMoneyTv.setText(MathExtendUtil.isHashDeimalPoint(mealFeeMoney + ""));
        }
        // For an address inside a delivery area the fee comes from the chosen slot. If no slot
        // exists, shippingFeeMoney keeps its previous value.
        if (addressBean != null && addressBean.mapEntity != null) {
            if (sendTimeEntity != null) {
                shippingFeeMoney = sendTimeEntity.fee;
            }
        } else {
            // Otherwise the slot fee is used when available, else the shop's flat shipping_fee. On
            // a rewrite the flat fee is only a starting value, because reGetSendTime below
            // replaces it with the new slot's fee when slots exist.
            if (!isRewrite) {
                if (sendTimeEntity != null) {
                    shippingFeeMoney = sendTimeEntity.fee;
                } else {
                    shippingFeeMoney = mOutShopBean.shipping_fee;
                }
            } else {
                shippingFeeMoney = mOutShopBean.shipping_fee;
            }
        }
        // Pickup orders never carry a delivery fee, whatever was computed above.
        if (!isDeliveryType()) {
            shippingFeeMoney = 0;//不配送不需要加配送费
        }
        if (isRewrite) {
            if (isDeliveryType()) {
                //刷新送达时间
                distance = addressBean == null ? 0 : addressBean.distance;
                reGetSendTime(distance);
                // Writes the fee text again after reGetSendTime, which may have switched to the
                // fee of a different slot.
                deliveryFeeTv.setText(MathExtendUtil.isHashDeimalPoint(shippingFeeMoney + ""));
            } else {
                //刷新自取时间
                calculateToStoreTime();
            }
        }
        resetActOrderPrice();
    }

    /**
     * Builds one fixed tag entry and sets it on the list, but both the list and the condition text
     * end up hidden.
     */
    private void setFlagInfo() {
        takeawayCondition1Tv.setVisibility(View.GONE);
        List<TakeAwayNewCoOrderFlagEntity> flagEntityList = new ArrayList<>();
        TakeAwayNewCoOrderFlagEntity reEntity;
        reEntity = new TakeAwayNewCoOrderFlagEntity();
        reEntity.type = 4;
        reEntity.isPlatform = 0;//1=平台  0=商家
        reEntity.titleName = "新人专享";
        reEntity.price = -1;
        flagEntityList.add(reEntity);
        //零售订单确认 标签集合
        TakeAwayNewCmOrderFlagAdapter flagAdapter = new TakeAwayNewCmOrderFlagAdapter(mContext, flagEntityList, true);
        flagInfoLv.setAdapter(flagAdapter);
        flagInfoLv.setVisibility(View.GONE);
    }

    public void OnCheckedChangeListener(CompoundButton compoundButton, boolean b) {

    }

    /**
     * Closing the banner clears the suggestion and records the shop id in BaseApplication before
     * re-evaluating. Tapping the banner promotes the suggestion to the current address through
     * set65Address, which computes distance and slots; displayAddressInfo then hides the banner.
     */
    public void addressClick(View view) {
        switch (view.getId()) {
            //移除悬浮地址
            case R.id.suspended_address_closed_iv:
                mSuspendedAddress = null;
                BaseApplication.getInstance().putSuspendedAddress(mOutShopBean.id);
                setSuspendedAddress();
                break;
            //把悬浮地址设为当前地址
            case R.id.suspended_address_del_ll: {
                addressBean = mSuspendedAddress;
                mSuspendedAddress = null;
                set65Address(addressBean);
                setSuspendedAddress();
            }
            break;
        }
    }

    /**
     * Only acts when pickup is active. The delivery layout is made visible before
     * platformCheckDataInit, because setOrderInfo reads isDeliveryType to decide the fee and which
     * slots to refresh.
     */
    public void platformSendClick() {
        if (takeawayToStoreGetLayoutImg.getVisibility() == View.VISIBLE) {
            //由商家自取切换到平台配送
            takeawayPlatformLocationLayoutRl.setVisibility(View.VISIBLE);
            platformCheckDataInit();

            setSuspendedAddress();

            takeawayToStoreLayout.setVisibility(View.GONE);
            takeawayPlatformSendLayoutImg.setVisibility(View.VISIBLE);
            takeawayToStoreGetLayoutImg.setVisibility(View.INVISIBLE);
            platformSendNameIv.setVisibility(View.VISIBLE);
        }
    }

    /**
     * Hides the delivery layout first so isDeliveryType is false when toStoreCheckDataInit
     * recalculates. That zeroes the fee and refreshes the pickup slot before the banner is hidden.
     */
    public void toStoreGetClick() {
        if (takeawayPlatformSendLayoutImg.getVisibility() == View.VISIBLE) {
            //由平台配送切换到商家自取
            takeawayPlatformLocationLayoutRl.setVisibility(View.GONE);
            toStoreCheckDataInit();

            calculateToStoreTime();
            suspendedAddressLl.setVisibility(View.GONE);

            takeawayToStoreLayout.setVisibility(View.VISIBLE);
            takeawayPlatformSendLayoutImg.setVisibility(View.INVISIBLE);
            takeawayToStoreGetLayoutImg.setVisibility(View.VISIBLE);
            platformSendNameIv.setVisibility(View.GONE);
        }
    }

    /**
     * With saved addresses it opens the manager with the current selection and the shop; otherwise
     * it opens the add-address screen. The answer is routed by resultCode in onActivityResult, not
     * by the request code 501.
     */
    public void platformLocationClick() {
        if (mBeanAddlist != null && !mBeanAddlist.isEmpty()) {
            Intent intent = new Intent(this, TakeAwayAddressManagerActivity.class);
            intent.putExtra("entity", addressBean);
            intent.putExtra("info", mOutShopBean);
            startActivityForResult(intent, 501);
        } else {
            TakeAwayAddAddressActivity.start(this, mOutShopBean, TakeAwayAddAddressActivity.ADD_LIST_ADDRESS_CODE);
        }
    }

    /**
     * Slots are recomputed first so the picker reflects the current time, distance and area.
     */
    public void platformSendTimeClick() {
        reGetSendTime(distance);
        showSendTimeDialog();
    }

    /**
     * The dialog gets the current type, cash_flag and address so it can restrict cash. Its
     * callback only relabels and calls setOrderInfo(false), which updates totals without touching
     * the slots.
     */
    public void onSelectPayWayClick() {
        TakeawaySelectPayWayDialog dialog = new TakeawaySelectPayWayDialog(mContext, mPayWayType, mOutShopBean.cash_flag, addressBean);
        dialog.show();
        dialog.setOnSelectPayWayCallBack(new TakeawaySelectPayWayDialog.OnSelectPayWayCallBack() {
            @Override
            public void onPayWayBack(int payWayType) {
                mPayWayType = payWayType;
                if (mPayWayType == 1) {
                    mPaywayTv.setText(getResources().getString(R.string.takeaway_cash_payway));
                    takeawayOrderCommitTv.setText(getResources().getString(R.string.takeaway_commit_order_title));
                } else {
                    mPaywayTv.setText(getResources().getString(R.string.takeaway_online_payway));
                    takeawayOrderCommitTv.setText(getResources().getString(R.string.runerrands_order_go_pay));
                }
                setOrderInfo(false);
            }
        });
    }

    /**
     * The flag passed to the invoice screen is true while no invoice has been chosen.
     */
    public void onInvoiceClick() {
        TakeAwayInvoiceMainActivity.launch(this, invoiceBean == null);
    }

    public void protocolClick() {
        Intent intent = new Intent(this, WebViewActivity.class);
        intent.putExtra("uri_key", WebSiteUtils.getToStoreServiceProvisionSite());
        intent.putExtra("name", "到店自提用户协议");
        intent.putExtra("shareflag", false);
        startActivity(intent);
    }

    /**
     * The store point is added only when the shop has coordinates. The "my location" point carries
     * no coordinates, only type 0. For the listed industry ids the other map screen receives just
     * the shop coordinates as strings.
     */
    public void toStoreGetLocationToSeeClick() {
        if (mOutShopBean == null) {
            return;
        }
        ArrayList<MapPoint> pointList = new ArrayList<>();
        if (!StringUtils.isNullWithTrim(mOutShopBean.latitude) && !StringUtils.isNullWithTrim(mOutShopBean.longitude)) {
            MapPoint storeAddPoint = new MapPoint();
            storeAddPoint.lat = Double.valueOf(mOutShopBean.latitude);
            storeAddPoint.lng = Double.valueOf(mOutShopBean.longitude);
            storeAddPoint.title = "自提地址";
            storeAddPoint.address = mOutShopBean.address;
            storeAddPoint.type = 1;
            pointList.add(storeAddPoint);
        }
        MapPoint ptype0 = new MapPoint();
        ptype0.title = "我的位置";
        ptype0.type = 0;
        pointList.add(ptype0);

        if (Constant.INDUSTRY_ID == 61 || Constant.INDUSTRY_ID == 157 ||
                Constant.INDUSTRY_ID == 337 || Constant.INDUSTRY_ID == 338 || Constant.INDUSTRY_ID == 343) {
            Intent intent = new Intent(this, BBGMapPointActivity.class);
            intent.putExtra("KEY_LAT_1", String.valueOf(mOutShopBean.latitude));
            intent.putExtra("KEY_LNG_1", String.valueOf(mOutShopBean.longitude));
            startActivity(intent);
        } else {
            Intent intent = new Intent(this, MapPointActivity.class);
            intent.putParcelableArrayListExtra("csl.map.lbs.point.arr", pointList);
            startActivity(intent);
        }
    }

    /**
     * The callback stores the chosen count and rewrites the row label that commiOrder later copies
     * into the message.
     */
    public void leaveMessageClick() {
        TakeawayTablewareDialog dialog = new TakeawayTablewareDialog(mContext, tablewarePosition);
        dialog.show();
        dialog.setOnTablewareCallBack(new TakeawayTablewareDialog.OnTablewareCallBack() {
            @Override
            public void onTablewareBack(int position) {
                tablewarePosition = position;
                setTablewareNum();
            }
        });
    }

    /**
     * Recomputing first keeps the stored pickup slot valid against the current time before the
     * picker opens.
     */
    public void toStoreGetTimeClick() {
        calculateToStoreTime();
        showToStoreTimeDialog();
    }

    /**
     * The current remarks are passed in for editing. The result is matched on
     * RemarksForResultCode, not on 1111.
     */
    public void toRemarksClick() {
        Intent intent = new Intent(mContext, TakeAwayCmtOrderRemarksActivity.class);
        intent.putExtra("REMARKS", mRemarks);
        startActivityForResult(intent, 1111);
    }

    public void couponExplainClick() {
        Intent intent = new Intent(mContext, WebViewActivity.class);
        intent.putExtra("uri_key", WebSiteUtils.getTakeAwayCouponHintWebUrl(AppConfig.PUBLIC_APPID));
        intent.putExtra("name", getResources().getString(R.string.takeaway_coupon_hint_title));
        mContext.startActivity(intent);
    }

    public void commitOrderClick() {
        commiOrder();
    }


    /**
     * 平台配送时初始化距离和可用的配送时间
     */
    private void platformCheckDataInit() {
        // Showing the fee row also re-enables the floating banner, since setSuspendedAddress
        // checks this row's visibility.
        deliveryFeeLayout.setVisibility(View.VISIBLE);
        setOrderInfo(true);
    }

    /**
     * 商家自提时初始化可用时间
     */
    private void toStoreCheckDataInit() {
        deliveryFeeLayout.setVisibility(View.GONE);
        setOrderInfo(true);
    }

    /**
     * Builds the pickup slots from the shop and the server offset, and keeps the previous choice
     * by matching mintime, carrying over its emptyTime flag. Example: a stored slot whose mintime
     * equals entry 3 stays at index 3. With no match, index 0 is used and the old emptyTime is
     * copied onto it. A non-empty grouped map implies the flat list is not empty either.
     */
    private void calculateToStoreTime() {
        List<TakeAwaySendTimeEntity> sendTimeEntities = TakeAwaySendTimeUtil.toStoreTime(mOutShopBean, mTimeDifference);
        toStoreTimeMap = TakeAwaySendTimeUtil.sendTimeRecombination(sendTimeEntities, mOutShopBean.nextday_flag);
        if (toStoreTimeMap != null && toStoreTimeMap.size() > 0) {
            int index = 0;
            if (toStoreEntity != null) {
                for (int i = 0; i < sendTimeEntities.size(); i++) {
                    if (sendTimeEntities.get(i).mintime == toStoreEntity.mintime) {
                        index = i;
                        break;
                    }
                }
                sendTimeEntities.get(index).emptyTime = toStoreEntity.emptyTime;
            }
            toStoreEntity = sendTimeEntities.get(index);
            if (index == 0) {
                // isDayOne marks the first slot; commiOrder sends it as "immediate" while the shop
                // is not closed.
                toStoreEntity.isDayOne = true;//是第一天
            }
            setToStroreTimeFee(toStoreEntity);
        } else {
            toStoreEntity = null;
            toStoreGetTimeTv.setText("(商家已歇业)");
        }
    }

    /**
     * Builds the delivery slots from the distance, the address, the current area and the server
     * offset, keeping the previous choice by mintime as calculateToStoreTime does. The chosen slot
     * sets shippingFeeMoney and the label, then the totals are recomputed. Callers pass 0 when no
     * address is selected.
     */
    private void reGetSendTime(double kmDistance) {
        List<TakeAwaySendTimeEntity> sendTimeEntities = TakeAwaySendTimeUtil.toStoreTime(mOutShopBean, kmDistance, addressBean, mMapEntity, mTimeDifference);
        sendTimeMap = TakeAwaySendTimeUtil.sendTimeRecombination(sendTimeEntities, mOutShopBean.nextday_flag);
        if (sendTimeMap != null && sendTimeMap.size() > 0) {
            int index = 0;
            if (sendTimeEntity != null) {
                for (int i = 0; i < sendTimeEntities.size(); i++) {
                    if (sendTimeEntities.get(i).mintime == sendTimeEntity.mintime) {
                        index = i;
                        break;
                    }
                }
                sendTimeEntities.get(index).emptyTime = sendTimeEntity.emptyTime;
            }
            sendTimeEntity = sendTimeEntities.get(index);
            shippingFeeMoney = sendTimeEntity.fee;//配送费
            setSendTimeFee(index, sendTimeEntity);

            selectTimeCalculateMoney();
        } else {
            // With no slots, sendTimeEntity becomes null and commiOrder refuses to submit a
            // delivery order.
            sendTimeEntity = null;
            platformSendTimeTv.setText("商家已歇业");
        }
    }

    /**
     * Captures the fee baseline on the first call only. After that, any fee that differs from the
     * baseline shows a toast, and pickup always displays a fee of 0 before the totals are
     * refreshed.
     */
    private void selectTimeCalculateMoney() {
        if (isFirst) {
            firstShippingFeeMoney = shippingFeeMoney;
            isFirst = false;
        }

        if (!isDeliveryType()) {
            deliveryFeeTv.setText(MathExtendUtil.isHashDeimalPoint("0"));
        } else {
            deliveryFeeTv.setText(MathExtendUtil.isHashDeimalPoint("" + shippingFeeMoney));
            if (firstShippingFeeMoney != shippingFeeMoney) {
                ToastUtils.showShortToast(mContext, "由于配送地址 / 时间发生更改，您的配送费也发生了变化");
            }
        }
        resetActOrderPrice();
    }

    /**
     * When isClose reports the shop closed, every slot is a scheduled time, and the label stays a
     * prompt until the picker sets emptyTime. When open, slot 0 reads as immediate with a "预计"
     * prefix and any other slot as scheduled. commiOrder decides sendTagValue by reading this tag
     * text, so the strings must stay in sync.
     */
    private void setSendTimeFee(int currentSelect, TakeAwaySendTimeEntity entity) {
        String dataTimeStr = DateUtils.takeawaySendTimeDateWeek(sendTimeEntity.date, mTimeDifference);
        platformSendTimeTv.setTextColor(mContext.getResources().getColor(R.color.sharecar_btn_txtcolor));
        if (TakeAwaySendTimeUtil.isClose(mOutShopBean)) {
            //超过配送时间--用户没有选择时提示选择送达时间
            platformSendTimeTagTv.setText("指定时间");
            platformSendTimeTv.setText(dataTimeStr + entity.time + "送达");
            if (entity.emptyTime) {
                platformSendTimeTv.setText(dataTimeStr + entity.time + "送达");
            } else {
                platformSendTimeTv.setText("选择送达时间");
                platformSendTimeTv.setTextColor(mContext.getResources().getColor(R.color.base_txt_one_color));
            }
        } else {
            //未超过配送时间
            platformSendTimeTagTv.setText("立即送出");
            //第一个时间为立即送出，其余为指定时间
            if (currentSelect == 0) {
                platformSendTimeTv.setText("预计" + dataTimeStr + entity.time + "送达");
            } else {
                platformSendTimeTagTv.setText("指定时间");
                platformSendTimeTv.setText(dataTimeStr + entity.time + "送达");
            }
        }
    }

    /**
     * Same rule for pickup: while the shop is closed, a slot is shown only after the picker set
     * emptyTime; otherwise the user is asked to choose.
     */
    private void setToStroreTimeFee(TakeAwaySendTimeEntity entity) {
        String dataTimeStr = DateUtils.takeawaySendTimeDateWeek(toStoreEntity.date, mTimeDifference);
        if (TakeAwaySendTimeUtil.isClose(mOutShopBean)) {
            //超过配送时间--用户没有选择时提示选择自提时间
            if (entity.emptyTime) {
                toStoreGetTimeTv.setText(dataTimeStr + entity.time);
            } else {
                toStoreGetTimeTv.setText("选择自提时间");
            }
        } else {
            //未超过配送时间
            toStoreGetTimeTv.setText(dataTimeStr + entity.time);
        }
    }

    /**
     * Formats a numeric string with MathExtendUtil.isHashDeimalPoint and then adds the current
     * currency symbol through MoneysymbolUtils.
     */
    private String curflag(String str) {
        return MoneysymbolUtils.getComponMoneysybolValue(MathExtendUtil.isHashDeimalPoint(str));
    }

    /**
     * Original total is oldPrice × count + fee + box fee; current total is price × count + fee +
     * box fee; a positive difference is shown as the discount. Example: oldPrice 20, price 15,
     * count 2, fee 5, box 3 gives 48 and 38, so 10 is shown as saved and 38 as payable.
     */
    private void resetActOrderPrice() {
        double deliveryFee = shippingFeeMoney;//配送费
        double costMoney = MathExtendUtil.multiply(mTakeAwayNewSalesEntity.oldPrice, mTakeAwayNewSalesEntity.count);//原价钱
        costMoney = MathExtendUtil.add(costMoney, deliveryFee);//原价
        costMoney = MathExtendUtil.add(costMoney, mealFeeMoney);//原价

        double orderPrice = MathExtendUtil.multiply(mTakeAwayNewSalesEntity.price, mTakeAwayNewSalesEntity.count);//现价
        orderPrice = MathExtendUtil.add(orderPrice, deliveryFee);
        orderPrice = MathExtendUtil.add(orderPrice, mealFeeMoney);
        double favOrderPrice = MathExtendUtil.subtract(costMoney, orderPrice);//优惠费用

        if (favOrderPrice > 0) {
            favMoneyTv.setVisibility(View.VISIBLE);
            favMoneyTv.setText("已优惠:" + MoneysymbolUtils.getComponMoneysybolValue(MathExtendUtil.isHashDeimalPoint(favOrderPrice + "")));
        } else {
            favMoneyTv.setVisibility(View.GONE);
        }
        mAcountPriceTv.setText(MathExtendUtil.isHashDeimalPoint(orderPrice + ""));
        copeMoneyTv.setText(MathExtendUtil.isHashDeimalPoint(orderPrice + ""));
    }

    /**
     * 自提时间选择dialog
     */
    private void showToStoreTimeDialog() {
        // A closed shop clears the pickup slot, so commiOrder then reports the shop as closed.
        if (toStoreTimeMap == null || (toStoreTimeMap != null && toStoreTimeMap.size() == 0)) {
            ToastUtils.showShortToast(mContext, TakeawayTipStringUtils.merchantClosed());
            toStoreEntity = null;
        } else {
            TakeawayToStoreTimeDialog dialog = new TakeawayToStoreTimeDialog(mContext, toStoreTimeMap, mTimeDifference);
            dialog.show();
            dialog.setOnSendTimeListener(new TakeawayToStoreTimeDialog.TakeAwaySendTimeCallBack() {
                @Override
                public void onSendTimeBack(TakeAwaySendTimeEntity entity) {
                    // Setting emptyTime marks the slot as chosen by the user, which the
                    // closed-shop checks in the label code and in commiOrder require.
                    entity.emptyTime = true;
                    toStoreEntity = entity;
                    mHandler.post(new Runnable() {
                        @Override
                        public void run() {
                            setToStroreTimeFee(toStoreEntity);
                        }
                    });
                }
            });
        }
    }

    /**
     * 选择配送时间
     */
    private void showSendTimeDialog() {
        if (sendTimeMap == null || (sendTimeMap != null && sendTimeMap.size() == 0)) {
            ToastUtils.showShortToast(mContext, TakeawayTipStringUtils.merchantClosed());
            sendTimeEntity = null;
        } else {
            // Unlike the pickup picker, this dialog also receives the current slot and the shop
            // record.
            TakeawayPlatformSendDialog dialog = new TakeawayPlatformSendDialog(mContext, sendTimeMap, sendTimeEntity, mOutShopBean, mTimeDifference);
            dialog.show();
            dialog.setOnSendTimeListener(new TakeawayPlatformSendDialog.TakeAwaySendTimeCallBack() {
                @Override
                public void onSendTimeBack(TakeAwaySendTimeEntity entity, int currentSelect) {
                    entity.emptyTime = true;
                    sendTimeEntity = entity;
                    mHandler.post(new Runnable() {
                        @Override
                        public void run() {
                            // The fee of the picked slot replaces the current fee before the label
                            // and totals are refreshed, so a fee change triggers the toast against
                            // the baseline.
                            shippingFeeMoney = sendTimeEntity.fee;

                            setSendTimeFee(currentSelect, sendTimeEntity);
                            selectTimeCalculateMoney();
                        }
                    });
                }
            });
        }
    }

    /**
     * Route lookup for an address the user picked explicitly. Route metres are divided by 1000, so
     * a 3500 m path becomes 3.5 km before caluteCeil. When the shop has no areas and the distance
     * exceeds maxkm, a dialog offers to reselect. After a successful route the address is kept and
     * later blocked by commiOrder; the straight-line fallback clears it.
     */
    public void countDistance(double slat, double slon, double elat, double elon) {
        showProgressDialog("距离计算中...");
        try {
            RouteSearch routeSearch = new RouteSearch(this);
            LatLonPoint slp = new LatLonPoint(slat, slon);
            LatLonPoint elp = new LatLonPoint(elat, elon);
            RouteSearch.FromAndTo fromAndTo = new RouteSearch.FromAndTo(slp, elp);
            RouteSearch.RideRouteQuery rideRouteQuery = new RouteSearch.RideRouteQuery(fromAndTo, 2);
            routeSearch.calculateRideRouteAsyn(rideRouteQuery);
            routeSearch.setRouteSearchListener(new RouteSearch.OnRouteSearchListener() {
                @Override
                public void onBusRouteSearched(BusRouteResult busRouteResult, int i) {

                }

                @Override
                public void onDriveRouteSearched(DriveRouteResult driveRouteResult, int i) {

                }

                @Override
                public void onWalkRouteSearched(WalkRouteResult walkRouteResult, int i) {

                }

                @Override
                public void onRideRouteSearched(RideRouteResult rideRouteResult, int i) {
                    cancelProgressDialog();
                    // The first returned path is used as the riding distance.
                    if (rideRouteResult != null && rideRouteResult.getPaths() != null && !rideRouteResult.getPaths().isEmpty()) {
                        float km = rideRouteResult.getPaths().get(0).getDistance() / 1000.0f;
                        distance = MathExtendUtil.caluteCeil(km);

                        //没有配置配送范围时按最大配送距离判断
                        if ((mOutShopBean.map == null || mOutShopBean.map.size() < 1)
                                && distance > mOutShopBean.maxkm) {
                            DialogUtils.ComfirmDialog.showRangeaddress(mContext, "您选择的地址不在配送范围内，是否重新选择?", new DialogCallBack() {
                                @Override
                                public void onCallBack() {
                                    platformLocationClick();
                                }
                            }).show();
                        }
                        reGetSendTime(distance);
                    } else if (Util.isNetwork(mContext)) {
                        //路线计算失败时用直线距离
                        distance = Util.getDistanceFromKm(slon, slat, elon, elat);
                        distance = MathExtendUtil.caluteCeil(distance);

                        if ((mOutShopBean.map == null || mOutShopBean.map.size() < 1)
                                && distance > mOutShopBean.maxkm) {
                            reSetAddressAndDistance();
                            DialogUtils.ComfirmDialog.showRangeaddress(mContext, "您选择的地址不在配送范围内，是否重新选择?", new DialogCallBack() {
                                @Override
                                public void onCallBack() {
                                    platformLocationClick();
                                }
                            }).show();
                        }
                        reGetSendTime(distance);
                    } else {
                        // Without a route and without a network, the address is dropped, slots are
                        // computed for distance 0 and an error dialog is shown.
                        reSetAddressAndDistance();
                        reGetSendTime(0);
                        DialogUtils.ComfirmDialog.showTakeNetworkError(mContext, "路线计算失败,请重新选择地址!", new DialogCallBack() {
                            @Override
                            public void onCallBack() {

                            }
                        }).show();
                    }
                }
            });
        } catch (AMapException e) {
            // If the search cannot be created, the straight-line distance is used without the
            // maxkm check.
            e.printStackTrace();
            cancelProgressDialog();
            distance = MathExtendUtil.caluteCeil(Util.getDistanceFromKm(slon, slat, elon, elat));
            reGetSendTime(distance);
        }
    }

    /**
     * 清除当前收货地址和距离
     */
    private void reSetAddressAndDistance() {
        distance = 0;
        addressBean = null;
        //隐藏默认地址的联系人和电话
        if (platformAddressTv != null) {
            platformAddressTv.setTextColor(getResources().getColor(R.color.base_txt_three_color));
            platformPhoneTv.setVisibility(View.GONE);

            if (mBeanAddlist == null || mBeanAddlist.isEmpty()) {
                //当前地址列表是空的
                platformAddressTv.setText(getResources().getString(R.string.takeaway_commit_order_add_address));
            } else {
                //当前地址列表是非空的
                platformAddressTv.setText(getResources().getString(R.string.takeaway_commit_order_select_address));
            }
        }
    }

    /**
     * 计算商家到地址的骑行距离，rtBean不为空时把地址分到可用或不可用列表，并选出悬浮地址
     *
     * @param rtBean 地址列表中的地址，为空时计算当前地址
     */
    public void countDistanceInScore(String startLat, String startLon, String endLat, String endLon, TakeAwayAddressBean rtBean) {
        RouteSearch routeSearch;
        try {
            routeSearch = new RouteSearch(this);
        } catch (AMapException e) {
            cancelProgressDialog();
            // If the route search cannot be created, the straight-line kilometres are used, with
            // the same classification as the route callback below.
            double kmLength = Util.getDistanceFromKm(Double.parseDouble(startLon), Double.parseDouble(startLat), Double.parseDouble(endLon), Double.parseDouble(endLat));
            double rt_distance = MathExtendUtil.caluteCeil(kmLength);
            fial_root = 1;

            if (rtBean != null) {
                if (rt_distance > mOutShopBean.maxkm) {
                    mNuableAddlist.add(rtBean);
                } else {
                    rtBean.distance = rt_distance;
                    mAbleAddlist.add(rtBean);
                    if (rtBean.defaultFlag == 1) {
                        mSuspendedAddress = rtBean;
                        if (mAbleAddlist.size() >= 2) {
                            cancelProgressDialog();
                            setSuspendedAddress();
                            return;
                        }
                    }
                    //计算手动设置的位置相对于该地址的直线距离，取最近的作为悬浮地址
                    LocationEntity manuallyLocation = LBSUtils.getManuallyLocation();
                    rtBean.straightLine = Util.getDistanceFromKm(manuallyLocation == null ? 0 : manuallyLocation.getLng(), manuallyLocation == null ? 0 : manuallyLocation.getLat(), Double.parseDouble(rtBean.longitude), Double.parseDouble(rtBean.latitude));
                    if (mSuspendedAddress != null) {
                        if (mSuspendedAddress.defaultFlag != 1 && rtBean.straightLine < mSuspendedAddress.straightLine) {
                            mSuspendedAddress = rtBean;
                        }
                    } else {
                        mSuspendedAddress = rtBean;
                    }
                }

                // Addresses with a changed mobile were already counted as unusable, so the sum
                // reaches the full list size once the last route-dependent address is classified.
                if (mAbleAddlist.size() + mNuableAddlist.size() == mBeanAddlist.size()) {
                    cancelProgressDialog();
                    setSuspendedAddress();
                }
            } else {
                cancelProgressDialog();

                // The maxkm limit applies only without delivery areas. An address beyond it is
                // dropped and slots are computed for distance 0.
                if (mOutShopBean.map == null || mOutShopBean.map.size() < 1) {//只有在没有配送范围的时候才按最大距离判断
                    distance = rt_distance;
                    if (distance > mOutShopBean.maxkm) {
                        reSetAddressAndDistance();
                        reGetSendTime(0);
                        return;
                    }
                }
                if (addressBean != null) {
                    addressBean.distance = distance;
                    displayAddressInfo();
                }
                reGetSendTime(distance);
            }
            return;
        }
        LatLonPoint slp = new LatLonPoint(Double.parseDouble(startLat), Double.parseDouble(startLon));
        LatLonPoint elp = new LatLonPoint(Double.parseDouble(endLat), Double.parseDouble(endLon));
        RouteSearch.FromAndTo fromAndTo = new RouteSearch.FromAndTo(slp, elp);
        RouteSearch.RideRouteQuery rideRouteQuery = new RouteSearch.RideRouteQuery(fromAndTo, 0);
        routeSearch.calculateRideRouteAsyn(rideRouteQuery);
        routeSearch.setRouteSearchListener(new RouteSearch.OnRouteSearchListener() {
            @Override
            public void onBusRouteSearched(BusRouteResult busRouteResult, int i) {

            }

            @Override
            public void onDriveRouteSearched(DriveRouteResult driveRouteResult, int i) {

            }

            @Override
            public void onWalkRouteSearched(WalkRouteResult walkRouteResult, int i) {

            }

            @Override
            public void onRideRouteSearched(RideRouteResult rideRouteResult, int errorCode) {
                cancelProgressDialog();
                // Reset per callback and raised again only when the straight-line fallback is
                // used.
                fial_root = 0;
                double rt_distance;
                if (rideRouteResult != null && rideRouteResult.getPaths() != null && !rideRouteResult.getPaths().isEmpty()) {
                    rt_distance = MathExtendUtil.caluteCeil(rideRouteResult.getPaths().get(0).getDistance() / 1000.0f);
                } else {
                    //路线计算失败时用直线距离
                    double kmLength = Util.getDistanceFromKm(Double.parseDouble(startLon), Double.parseDouble(startLat), Double.parseDouble(endLon), Double.parseDouble(endLat));
                    rt_distance = MathExtendUtil.caluteCeil(kmLength);
                    fial_root = 1;
                }
                if (rtBean != null) {
                    if (rt_distance > mOutShopBean.maxkm) {
                        mNuableAddlist.add(rtBean);
                    } else {
                        rtBean.distance = rt_distance;
                        mAbleAddlist.add(rtBean);

                        if (rtBean.defaultFlag == 1) {
                            mSuspendedAddress = rtBean;
                            if (mAbleAddlist.size() >= 2) {
                                cancelProgressDialog();
                                setSuspendedAddress();
                                return;
                            }
                        }
                        //计算手动设置的位置相对于该地址的直线距离，取最近的作为悬浮地址
                        LocationEntity manuallyLocation = LBSUtils.getManuallyLocation();
                        rtBean.straightLine = Util.getDistanceFromKm(manuallyLocation == null ? 0 : manuallyLocation.getLng(), manuallyLocation == null ? 0 : manuallyLocation.getLat(), Double.parseDouble(rtBean.longitude), Double.parseDouble(rtBean.latitude));
                        if (mSuspendedAddress != null) {
                            if (mSuspendedAddress.defaultFlag != 1 && rtBean.straightLine < mSuspendedAddress.straightLine) {
                                mSuspendedAddress = rtBean;
                            }
                        } else {
                            mSuspendedAddress = rtBean;
                        }
                    }

                    // Example: four addresses, one with a changed mobile; after the third route
                    // callback the sum is 1 + 3 = 4, so the banner is set up.
                    if (mAbleAddlist.size() + mNuableAddlist.size() == mBeanAddlist.size()) {
                        cancelProgressDialog();
                        setSuspendedAddress();
                    }
                } else {
                    cancelProgressDialog();

                    // Only without areas does rt_distance replace distance; with areas, distance
                    // keeps the value set before this search.
                    if (mOutShopBean.map == null || mOutShopBean.map.size() < 1) {//只有在没有配送范围的时候才按最大距离判断
                        distance = rt_distance;
                        if (distance > mOutShopBean.maxkm) {
                            reSetAddressAndDistance();
                            reGetSendTime(0);
                            return;
                        }
                    }
                    if (addressBean != null) {
                        addressBean.distance = distance;
                        displayAddressInfo();
                    }
                    reGetSendTime(distance);
                }
            }
        });
    }

    /**
     * Makes bean the current address. A cached distance is reused directly. Otherwise coordinates
     * are required and the area is checked. An address outside every area is dropped, slots are
     * computed for 0 and a reselect dialog appears. Without areas, countDistance decides. A null
     * bean clears the selection and recomputes slots for distance 0.
     */
    private void set65Address(TakeAwayAddressBean bean) {
        addressBean = bean;
        if (addressBean != null) {
            displayAddressInfo();

            //已有距离时直接使用
            if (addressBean.distance != 0) {
                isInPolygon = true;
                distance = addressBean.distance;
                reGetSendTime(addressBean.distance);
            } else {
                if (!StringUtils.isNullWithTrim(mOutShopBean.latitude) && !StringUtils.isNullWithTrim(mOutShopBean.longitude)
                        & !StringUtils.isNullWithTrim(addressBean.latitude) && !StringUtils.isNullWithTrim(addressBean.longitude)) {
                    if (mOutShopBean.map != null && mOutShopBean.map.size() >= 1) {
                        LatLng curLocation = new LatLng(Double.parseDouble(addressBean.latitude), Double.parseDouble(addressBean.longitude));
                        TakeAwayOutShopBean.MapEntity mapEntity = AMapUtil.getTakeawayMap(mOutShopBean.map, curLocation);
                        if (mapEntity != null) {
                            addressBean.mapEntity = mapEntity;//保存该地址所在范围
                            isInPolygon = true;
                            countDistance(Double.parseDouble(mOutShopBean.latitude), Double.parseDouble(mOutShopBean.longitude), Double.parseDouble(addressBean.latitude), Double.parseDouble(addressBean.longitude));
                        } else {
                            //不在配送范围内
                            isInPolygon = false;
                            reSetAddressAndDistance();
                            reGetSendTime(0);
                            //范围外重选对话框
                            DialogUtils.ComfirmDialog.showRangeaddress(mContext, "您选择的地址不在配送范围内，是否重新选择?", new DialogCallBack() {
                                @Override
                                public void onCallBack() {
                                    platformLocationClick();
                                }
                            }).show();
                        }
                    } else {
                        countDistance(Double.parseDouble(mOutShopBean.latitude), Double.parseDouble(mOutShopBean.longitude), Double.parseDouble(addressBean.latitude), Double.parseDouble(addressBean.longitude));
                    }
                } else {
                    reSetAddressAndDistance();
                    reGetSendTime(0);
                }
            }
        } else {
            reSetAddressAndDistance();
            reGetSendTime(0);
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        switch (resultCode) {
            //设置留言
            case TakeAwayCmtOrderRemarksActivity.RemarksForResultCode:
                // A blank remark restores the "no remarks" text; the stored value is what
                // commiOrder appends to the message.
                mRemarks = data.getStringExtra("REMARKS");
                if (!StringUtils.isNullWithTrim(mRemarks)) {
                    takeawayRemarksMessageTv.setText(mRemarks);
                } else {
                    takeawayRemarksMessageTv.setText(mContext.getResources().getString(R.string.takeaway_no_check_remarks_title));
                }
                break;
            //修改手机号或者编辑地址成功返回调用
            case TakeAwayEditAddressActivity.PROBLEM_ADDRESS_CODE:
                // After a mobile or address edit, the returned address replaces the selection and
                // setAddress recomputes its area and distance.
                addressBean = (TakeAwayAddressBean) data.getExtras().getSerializable("entity");
                setAddress();
                break;
            //通过地址管理设置地址
            case TakeAwayAddressManagerActivity.ORDER_COME_IN:
                // Mirrors set65Address, except that an address outside every area is kept and only
                // marked with isInPolygon false. commiOrder then rejects it, and its slots are not
                // refreshed here.
                addressBean = (TakeAwayAddressBean) data.getExtras().getSerializable("entity");
                if (addressBean != null) {
                    displayAddressInfo();
                    //已有距离时直接使用
                    if (addressBean.distance != 0) {
                        isInPolygon = true;
                        distance = addressBean.distance;
                        reGetSendTime(addressBean.distance);
                    } else {
                        if (!StringUtils.isNullWithTrim(mOutShopBean.latitude) && !StringUtils.isNullWithTrim(mOutShopBean.longitude)
                                & !StringUtils.isNullWithTrim(addressBean.latitude) && !StringUtils.isNullWithTrim(addressBean.longitude)) {
                            if (mOutShopBean.map != null && mOutShopBean.map.size() >= 1) {
                                LatLng curLocation = new LatLng(Double.parseDouble(addressBean.latitude), Double.parseDouble(addressBean.longitude));
                                TakeAwayOutShopBean.MapEntity mapEntity = AMapUtil.getTakeawayMap(mOutShopBean.map, curLocation);
                                if (mapEntity != null) {
                                    addressBean.mapEntity = mapEntity;//保存该地址所在范围
                                    isInPolygon = true;
                                    countDistance(Double.parseDouble(mOutShopBean.latitude), Double.parseDouble(mOutShopBean.longitude), Double.parseDouble(addressBean.latitude), Double.parseDouble(addressBean.longitude));
                                } else {
                                    //不在配送范围内
                                    isInPolygon = false;
                                    DialogUtils.ComfirmDialog.showRangeaddress(mContext, "您选择的地址不在配送范围内，是否重新选择?", new DialogCallBack() {
                                        @Override
                                        public void onCallBack() {
                                            platformLocationClick();
                                        }
                                    }).show();
                                }
                            } else {
                                countDistance(Double.parseDouble(mOutShopBean.latitude), Double.parseDouble(mOutShopBean.longitude), Double.parseDouble(addressBean.latitude), Double.parseDouble(addressBean.longitude));
                            }
                        } else {
                            distance = 0;
                            reGetSendTime(0);
                        }
                    }
                } else {
                    addressBean = null;
                }
                break;
            case TakeAwayAddAddressActivity.ADD_ADDRESS_CODE://地址管理选择地址返回，不可用的地址按未选择处理
                // An address the add/select screen marks with isuse false is treated as no
                // selection.
                TakeAwayAddressBean selectBean = (TakeAwayAddressBean) data.getExtras().getSerializable("entity");
                if (selectBean != null) {
                    if (selectBean.isuse) {
                        set65Address(selectBean);
                    } else {
                        set65Address(null);
                    }
                }
                break;
            //选择开发票
            case TakeAwayInvoiceMainActivity.INVOICE_RESULT_CODE:
                // An invoice id of 0 means "no invoice": the bean is dropped and the row returns
                // to its default texts; otherwise the title and tax number are shown.
                invoiceBean = data.getParcelableExtra("INVOICE_NAME");
                if (invoiceBean != null) {
                    invoiceNumTv.setVisibility(View.GONE);
                    if (invoiceBean.id != 0) {
                        if (!StringUtils.isNullWithTrim(invoiceBean.tno)) {
                            invoiceNumTv.setVisibility(View.VISIBLE);
                            invoiceNumTv.setText(invoiceBean.tno);
                        }
                        takeawayOpenInvoiceTv.setText(invoiceBean.title);
                        takeawayInvoiceArrowIv.setVisibility(View.GONE);
                    } else {
                        invoiceBean = null;
                        takeawayOpenInvoiceTv.setText(getResources().getString(R.string.takeaway_no_need_invoice));
                        invoiceTv.setText(getResources().getString(R.string.takeaway_invoice_head_title));
                        takeawayInvoiceArrowIv.setVisibility(View.VISIBLE);
                    }

                }
                break;
        }
    }

    /**
     * Like set65Address, but without the cached-distance shortcut. An address outside every area
     * only gets isInPolygon false, with no dialog and no slot refresh.
     */
    private void setAddress() {
        if (addressBean != null) {
            displayAddressInfo();
            if (!StringUtils.isNullWithTrim(mOutShopBean.latitude) && !StringUtils.isNullWithTrim(mOutShopBean.longitude)
                    & !StringUtils.isNullWithTrim(addressBean.latitude) && !StringUtils.isNullWithTrim(addressBean.longitude)) {
                if (mOutShopBean.map != null && mOutShopBean.map.size() >= 1) {//设置了配送范围时找出地址所在范围
                    LatLng curLocation = new LatLng(Double.parseDouble(addressBean.latitude), Double.parseDouble(addressBean.longitude));
                    TakeAwayOutShopBean.MapEntity mapEntity = AMapUtil.getTakeawayMap(mOutShopBean.map, curLocation);
                    if (mapEntity != null) {
                        addressBean.mapEntity = mapEntity;//保存该地址所在范围
                        isInPolygon = true;
                        countDistance(Double.parseDouble(mOutShopBean.latitude), Double.parseDouble(mOutShopBean.longitude), Double.parseDouble(addressBean.latitude), Double.parseDouble(addressBean.longitude));
                    } else {
                        //不在配送范围内
                        isInPolygon = false;
                    }
                } else {
                    countDistance(Double.parseDouble(mOutShopBean.latitude), Double.parseDouble(mOutShopBean.longitude), Double.parseDouble(addressBean.latitude), Double.parseDouble(addressBean.longitude));
                }
            } else {
                distance = 0;
                reGetSendTime(0);
            }
        } else {
            addressBean = null;
        }
    }

    /**
     * 显示当前收货地址
     */
    private void displayAddressInfo() {
        // Runs first because a penalty flag on the new address can forbid cash payment. The method
        // assumes addressBean is not null.
        setPayWay();//地址会影响能否现金支付
        StringBuilder sb = new StringBuilder();
        sb.append(addressBean.address);
        if (!StringUtils.isNullWithTrim(addressBean.detailaddr)) {
            sb.append(addressBean.detailaddr);
        }
        //地址加标签图标
        CharSequence spanableIcon = TakeAwayAddressTagUtils.getSpanableIcon(mContext, addressBean, sb);
        platformAddressTv.setText(spanableIcon == null ? "" : spanableIcon);

        platformPhoneTv.setText(addressBean.contact + "\t\t" + addressBean.mobile);

        //显示默认地址的联系人和电话
        platformPhoneTv.setVisibility(View.VISIBLE);
        // Any explicit address choice drops the suggestion and hides the banner.
        mSuspendedAddress = null;
        suspendedAddressLl.setVisibility(View.GONE);
    }

    /**
     * 设置餐具和数量
     */
    private void setTablewareNum() {
        // The label set here is read back verbatim in commiOrder, so its two formats decide the
        // message prefix.
        if (tablewarePosition == 0) {
            takeawayLeaveMessageHintTv.setText(getResources().getString(R.string.takeaway_no_tableware));
        } else {
            takeawayLeaveMessageHintTv.setText(tablewarePosition + "人");
        }
    }

    private void showExitDialog() {
        // Dismisses any earlier dialog so only one is showing; confirming closes the screen.
        if (exitDialog != null && exitDialog.isShowing()) {
            exitDialog.dismiss();
        }
        exitDialog = DialogUtils.ComfirmDialog.showOrderPayInfoSaveDialog(mContext, new DialogCallBack() {
            @Override
            public void onCallBack() {
                exitDialog.dismiss();
                finish();
            }
        }, new DialogCallBack() {
            @Override
            public void onCallBack() {
                exitDialog.dismiss();
            }
        });
    }

    @Override
    protected void dispatchNetResponse(String api, int action, String tipMsg, Object objMsg) {
        super.dispatchNetResponse(api, action, tipMsg, objMsg);
        switch (action) {
            //商家详情
            case 5641:
                if (api.equals("500")) {
                    mOutShopBean = (TakeAwayOutShopBean) objMsg;
                    if (mOutShopBean != null) {
                        // Payment is decided before any address exists. displayAddressInfo re-runs
                        // it once an address is chosen.
                        setPayWay();
                        initTablewareLayout();
                        // A shop outside its hours keeps the screen visible but replaces the pay
                        // bar with the not-open notice, so the user cannot submit.
                        if (isOverTimeShop()) {
                            takeawayToPayLayout.setVisibility(View.GONE);
                            takeawayNoOpenTv.setVisibility(View.VISIBLE);
                        } else {
                            takeawayToPayLayout.setVisibility(View.VISIBLE);
                            takeawayNoOpenTv.setVisibility(View.GONE);
                        }

                        // The null call only picks mMapEntity and empties the lists; the real
                        // address data comes with the next response.
                        initAddressBean(null);
                        setSendTypeDefaultLayout();
                        setIsToStoreSendTypeLayout();
                        setDefaultOrderInfo();
                        setInvoiceLayout();
                        // The order-parameter request is sent only after the shop is loaded,
                        // because its handler reads mOutShopBean everywhere.
                        TakeAwayRequestHelper.outOrderParam(this, mLoginBean.id, 0, 1, 0, mOutShopBean.id + "", 0, 0, 0);
                    } else {
                        loadDataView.loadFailure();
                    }
                } else {
                    loadDataView.loadFailure();
                }
                break;
            //下单参数（地址列表、服务器时间）
            case 4150:
                // The load view succeeds as soon as this response arrives, before its status is
                // checked.
                loadDataView.loadSuccess();
                if (api.equals("500")) {
                    TakeAwayBalanceAddressBean balanceAddBean = (TakeAwayBalanceAddressBean) objMsg;
                    if (balanceAddBean != null) {
                        if (balanceAddBean.getServertime() != 0) {
                            // The server time is in seconds and is converted to milliseconds.
                            // Example: a local clock 5000 ms ahead of the server gives
                            // mTimeDifference = 5000.
                            mTimeDifference = System.currentTimeMillis() - balanceAddBean.getServertime() * 1000L;
                        }
                        initAddressBean(balanceAddBean);
                        // Server time and addresses are set first, so the slot refresh inside
                        // setOrderInfo(true) uses both.
                        setOrderInfo(true);
                    }
                } else if (api.equals("-1")) {
                    loadDataView.loadFailure(TipStringUtils.getLoadingFailureAndCheckNetwork());
                } else {
                    loadDataView.loadFailure();
                }
                break;
            //提交订单
            case 5639:
                cancelProgressDialog();
                if (api.equals("500")) {
                    final TakeawayOrderBean bean = (TakeawayOrderBean) objMsg;
                    // The acceptance time is stamped locally before the next screen is opened.
                    bean.getTime = DateUtils.DateToString(new Date(), "yyyy-MM-dd HH:mm:ss");
                    // discountFalg 0 goes straight on. Any other value first shows the
                    // discount-change dialog, and only its confirm proceeds.
                    if (bean.discountFalg == 0) {
                        toPayActivity(bean);
                    } else {
                        takeawayDiscountDialog = DialogUtils.ComfirmDialog.takeawayDiscountChangeDialog(mContext, new DialogCallBack() {
                            @Override
                            public void onCallBack() {
                                takeawayDiscountDialog.dismiss();
                                toPayActivity(bean);
                            }
                        });
                    }
                } else if ("-1".equals(api)) {
                    ToastUtils.showShortToast(mContext, TipStringUtils.executeFailure());
                } else {
                    Util.parseJsonMsg(mContext, TakeawayTipStringUtils.commitOrderFailure(), objMsg);
                }
                break;
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMobileEvent(MobileEvent event) {
        if (event == null || StringUtils.isNullWithTrim(event.getMobile())) {
            return;
        }
        if (addressBean == null) {
            return;
        }
        //校验是否是选中的地址
        if (event.getMobile().equals(addressBean.mobile)) {
            addressBean.changemobile = 0;
            if (event.getType() == MobileEvent.TYPE_TAKEAWAY) {
                if (event.getAddId() == addressBean.address_id) {
                    if (event.getAddressBean() != null) {
                        addressBean = event.getAddressBean();
                        setAddress();
                    }
                } else {
                    if (event.getMobile().equals(addressBean.mobile) && event.getAddressBean() != null) {
                        addressBean.mobile = event.getAddressBean().mobile;
                        displayAddressInfo();
                    }
                }
            }
        }
    }


    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMobileEvent(TakeAwayAddressEvent event) {
        if (event == null) {
            return;
        }
        switch (event.getAction()) {
            case 1://添加
                // Added addresses join only the full list. They are not classified, but they make
                // platformLocationClick open the manager instead of the add screen.
                mBeanAddlist.add(event.getNewAddressBean());
                break;
            case 2:// 删除
                //从地址列表中移除
                for (int i = 0; i < mBeanAddlist.size(); i++) {
                    if (mBeanAddlist.get(i).address_id == event.getNewAddressBean().address_id) {
                        mBeanAddlist.remove(i);
                        break;
                    }
                }

                // The same address is removed from the usable list, and the selection or the
                // suggestion is cleared when it was the deleted one.
                if (mAbleAddlist != null && !mAbleAddlist.isEmpty()) {
                    for (int i = 0; i < mAbleAddlist.size(); i++) {
                        if (mAbleAddlist.get(i).address_id == event.getNewAddressBean().address_id) {
                            mAbleAddlist.remove(i);
                            break;
                        }
                    }
                }

                if (addressBean != null && addressBean.address_id == event.getNewAddressBean().address_id) {
                    addressBean = null;
                    reSetAddressAndDistance();
                }

                if (mSuspendedAddress != null && mSuspendedAddress.address_id == event.getNewAddressBean().address_id) {
                    mSuspendedAddress = null;
                    setSuspendedAddress();
                }
                break;
            case 3://修改
                //替换地址列表中被修改的地址
                for (int i = 0; i < mBeanAddlist.size(); i++) {
                    // The modified address replaces the old one at the same index, keeping list
                    // order.
                    if (mBeanAddlist.get(i).address_id == event.getNewAddressBean().address_id) {
                        mBeanAddlist.remove(i);
                        mBeanAddlist.add(i, event.getNewAddressBean());
                        break;
                    }
                }

                //所选地址被修改
                if (addressBean != null && addressBean.address_id == event.getNewAddressBean().address_id) {
                    // An edited selection is re-evaluated through set65Address, or dropped when
                    // the edit made it unusable.
                    if (event.getNewAddressBean().isuse) {
                        addressBean = event.getNewAddressBean();
                        set65Address(addressBean);
                    } else {
                        set65Address(null);
                    }
                }

                //悬浮地址被修改
                if (mSuspendedAddress != null && mSuspendedAddress.address_id == event.getNewAddressBean().address_id) {
                    if (event.getNewAddressBean().isuse) {
                        mSuspendedAddress = event.getNewAddressBean();
                    } else {
                        mSuspendedAddress = null;
                    }
                    setSuspendedAddress();
                }
                break;
            default:
                break;
        }
    }

    /**
     * The checks run in order, and the first failure shows a message and returns: missing address,
     * changed mobile, out of range, pickup phone and protocol, slot presence and expiry. Only then
     * is the request assembled: invoice string, one-item goods JSON, mode, payment type, message,
     * distance and tag.
     */
    private void commiOrder() {
        if (addressBean == null && isDeliveryType()) {
            ToastUtils.showShortToast(mContext, TakeawayTipStringUtils.pleaseInputDeliveryAddress());
            return;
        }

        // A changed-mobile address opens the edit screen, which answers with PROBLEM_ADDRESS_CODE.
        if (addressBean != null && addressBean.changemobile == 1) {//改过手机号后收货地址异常弹框
            DialogUtils.ComfirmDialog.abnormalNumberDialog(this, addressBean.mobile, new DialogCallBack() {
                @Override
                public void onCallBack() {
                    TakeAwayEditAddressActivity.launcher(TakeAwayNewSalesCommitOrderActivity.this, TakeAwayNewSalesCommitOrderActivity.this.addressBean, TakeAwayNewSalesCommitOrderActivity.this.mOutShopBean, TakeAwayEditAddressActivity.PROBLEM_ADDRESS_CODE);
                }
            }, null);
            return;
        }

        // Without areas the range test is distance against maxkm; with areas it is polygon
        // membership. Both apply only to delivery.
        if (mOutShopBean.map == null || mOutShopBean.map.size() < 1) {//没有指定区域时按最大配送距离判断
            if (isDeliveryType() && distance > mOutShopBean.maxkm) {
                ToastUtils.showShortToast(mContext, TakeawayTipStringUtils.outsideScopeAgainAddress());
                return;
            }
        } else {//指定了区域
            if (isDeliveryType() && !isInPolygon) {
                ToastUtils.showShortToast(mContext, TakeawayTipStringUtils.outsideScopeAgainAddress());
                return;
            }
        }

        String phone = "";
        if (!isDeliveryType()) {
            phone = toStoreGetPhoneEt.getText().toString().trim();
            if (TextUtils.isEmpty(phone)) {
                ToastUtils.showShortToast(mContext, "请填写自提号码");
                return;
            } else {
                if (!protocolCheckBox.isChecked()) {
                    ToastUtils.showShortToast(mContext, "未同意到店自提服务协议,不能下单");
                    return;
                }
            }

            if (toStoreEntity == null) {
                ToastUtils.showShortToast(mContext, TakeawayTipStringUtils.merchantClosed());
                return;
            } else {
                // While the shop is closed, a pickup slot must have been picked in the dialog and
                // must not be in the past.
                if (TakeAwaySendTimeUtil.isClose(mOutShopBean)) {
                    if (!toStoreEntity.emptyTime) {
                        ToastUtils.showShortToast(mContext, "请选择自提时间");
                        return;
                    } else {
                        // A negative delay means the slot start has passed. The slot is cleared,
                        // and setOrderInfo(true) chooses a fresh one before the user retries.
                        long delaySeconds = DateUtils.getDeleySecondsDay(toStoreEntity.date + " " + toStoreEntity.time + ":00");
                        if (delaySeconds < 0) {
                            ToastUtils.showShortToast(mContext, "选择的自提时间已过期，请重新选择");
                            toStoreEntity = null;
                            setOrderInfo(true);
                            return;
                        }
                    }
                }
            }
        } else {
            if (sendTimeEntity == null) {
                ToastUtils.showShortToast(mContext, TakeawayTipStringUtils.pleaseInputDeliveryTime());
                return;
            } else {
                // The same rule applies to delivery slots while the shop is closed.
                if (TakeAwaySendTimeUtil.isClose(mOutShopBean)) {
                    if (!sendTimeEntity.emptyTime) {
                        ToastUtils.showShortToast(mContext, TakeawayTipStringUtils.pleaseInputDeliveryTime());
                        return;
                    } else {
                        long delaySeconds = DateUtils.getDeleySecondsDay(sendTimeEntity.date + " " + sendTimeEntity.time + ":00");
                        if (delaySeconds < 0) {
                            ToastUtils.showShortToast(mContext, "选择的送达时间已过期，请重新选择");
                            sendTimeEntity = null;
                            setOrderInfo(true);
                            return;
                        }
                    }
                }
            }
        }

        // Invoice text joined with '#': typeId, title and an optional tax number. Example: 1,
        // "Co", "T9" gives "1#Co#T9". Without a tax number it is "1#Co", and without an invoice it
        // is empty.
        StringBuilder sb = new StringBuilder();
        if (invoiceBean != null) {
            sb.append(invoiceBean.typeId);
            sb.append("#");
            sb.append(invoiceBean.title);
            if (!StringUtils.isNullWithTrim(invoiceBean.tno)) {
                sb.append("#");
                sb.append(invoiceBean.tno);
            }
        }

        JSONArray goodsList = new JSONArray();
        // The one goods entry holds the entity's goodsId and count; a JSON error is only logged.
        JSONObject bean = new JSONObject();
        try {
            bean.put("id", mTakeAwayNewSalesEntity.goodsId);
            bean.put("count", mTakeAwayNewSalesEntity.count);
            goodsList.put(bean);
        } catch (JSONException e) {
            OLog.e(e.toString());
        }

        int sendFlag = 0;//1到店，0配送
        if (!isDeliveryType()) {
            sendFlag = 1;
        }

        String orderType = "online";//支付方式 online:线上 cash:现金
        if (mPayWayType == 1) {
            orderType = "cash";
        }

        // Example: tableware label "2人" and remark "少辣" give "餐具:2人/少辣". When the label is the
        // no-tableware string it is added without the prefix.
        StringBuilder messageBuffer = new StringBuilder();//留言：餐具数量和备注
        if (takeawayLeaveMessageLayout.getVisibility() == View.VISIBLE) {
            String hintTab = takeawayLeaveMessageHintTv.getText().toString();
            if (!StringUtils.isNullWithTrim(hintTab) && hintTab.equals(getResources().getString(R.string.takeaway_no_tableware))) {
                messageBuffer.append(takeawayLeaveMessageHintTv.getText().toString());
            } else {
                messageBuffer.append("餐具:");
                messageBuffer.append(takeawayLeaveMessageHintTv.getText().toString());
            }

        }
        String remarks = mRemarks;
        if (!StringUtils.isNullWithTrim(remarks)) {
            if (messageBuffer.length() > 0) messageBuffer.append("/");
            messageBuffer.append(remarks);
        }

        // straight_line starts as the route distance. Identical shop and address coordinates zero
        // it. A zero distance is replaced by the straight-line kilometres and fial_root becomes 1.
        // In pickup mode addressBean may be null; the exception is caught and straight_line keeps
        // distance.
        double straight_line = distance;

        //商家坐标和收货地址坐标一致时距离为0，没有距离时用直线距离
        try {
            if (mOutShopBean.longitude.equals(addressBean.longitude) && mOutShopBean.latitude.equals(addressBean.latitude)) {
                distance = 0;
                straight_line = 0;
            } else {
                if (distance == 0) {
                    straight_line = Util.getDistanceFromKm(Double.parseDouble(mOutShopBean.longitude), Double.parseDouble(mOutShopBean.latitude), Double.parseDouble(addressBean.longitude), Double.parseDouble(addressBean.latitude));
                    fial_root = 1;
                }
            }
        } catch (Exception e) {
        }

        showProgressDialog("正在努力下单中...");
        if (sendFlag == 1) {
            int sendTagValue = 2;
            // A pickup slot counts as immediate (1) only when it is the first slot and the shop is
            // not closed; otherwise it is scheduled (2).
            if (toStoreEntity.isDayOne && !TakeAwaySendTimeUtil.isClose(mOutShopBean)) {
                //1表示立即送出，2表示指定时间
                sendTagValue = 1;
            }
            //商家自提
            TakeAwayRequestHelper.outAddOrderNewGuest(this, mLoginBean.id, "", phone, "", "", "", orderType, mOutShopBean.id + "",
                    goodsList, messageBuffer.toString(), toStoreEntity.time, toStoreEntity.date, 0, straight_line, sendFlag, "", sendTagValue, sb.toString(), fial_root);
        } else {
            int sendTagValue = 2;
            // For delivery, the tag label set by setSendTimeFee decides immediate versus
            // scheduled.
            if (platformSendTimeTagTv.getText().toString().trim().equals("立即送出")) {
                sendTagValue = 1;
            }
            //商家配送
            String masterid = null;
            // The area's mapid is sent as masterid; without an area it stays null.
            if (addressBean != null && addressBean.mapEntity != null) {
                masterid = addressBean.mapEntity.mapid;
            }
            TakeAwayRequestHelper.outAddOrderNewGuest(this, mLoginBean.id, addressBean.contact, addressBean.mobile, addressBean.longitude,
                    addressBean.latitude, addressBean.address + "  " + (addressBean.detailaddr == null ? "" : addressBean.detailaddr), orderType, mOutShopBean.id + "",
                    goodsList, messageBuffer.toString(), sendTimeEntity.time, sendTimeEntity.date, 0, straight_line, sendFlag, masterid, sendTagValue, sb.toString(), fial_root);
        }
    }

    /**
     * The success broadcast goes out before routing. Cash orders open the order details, a zero
     * actual_fee opens the success screen, and everything else opens payment. This screen then
     * finishes.
     */
    private void toPayActivity(TakeawayOrderBean bean) {
        sendOrderSuccessBroacast();
        if (bean.pay_way.equals("cash")) {
            TakeAwayOrderDetailsActivity.launcher(mContext, bean);
        } else if (Double.valueOf(bean.actual_fee) == 0) {
            TakeAwayPaySuccessActivity.launcher(mContext, bean);
        } else {
            //需要支付
            TakeAwayPayActivity.launch(mContext, bean);
        }
        finish();
    }

    private void sendOrderSuccessBroacast() {
        //提交成功广播
        String shopid = String.valueOf(mOutShopBean.id);
        // A local broadcast carrying the shop id as a string under the order-success action.
        Intent broadIntent = new Intent("com.melritra.zailuliang.takeaway.ordersuccess.broadcast");
        Bundle bundle = new Bundle();
        bundle.putString("com.melritra.zailuliang.takeaway.ordersuccess.data.shopid", shopid);
        broadIntent.putExtras(bundle);
        LocalBroadcastManager.getInstance(this).sendBroadcast(broadIntent);
    }

    /**
     * Returns false until the shop is loaded. After that, TakeAwaySendTimeUtil.isoverwithshop
     * decides from the shop's close flag, opening hours and rest times.
     */
    private boolean isOverTimeShop() {
        if (mOutShopBean != null) {
            return TakeAwaySendTimeUtil.isoverwithshop(mOutShopBean.isClose, mOutShopBean.from_time, mOutShopBean.to_time, mOutShopBean.rest_from, mOutShopBean.rest_to);
        }
        return false;
    }


    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Undoes the binding and the EventBus registration made in setRootView.
        mUnbinder.unbind();
        EventBus.getDefault().unregister(this);
    }
}
