/*
 * Shows one takeaway order in detail over a map. A bottom sheet holds the status, fees, goods,
 * payment and rider/shop contacts. The map behind it shows rider, shop and customer markers, fits
 * the camera to them, and overlays rain or snow particles chosen by a live weather lookup. The
 * order arrives as a serialized TakeawayOrderBean in the arguments: initData reads it, initWidget
 * fills the sheet through updateOrder and the status helpers, and all map work waits for the
 * map-loaded callback. User actions go out through request helpers and come back in
 * dispatchNetResponse keyed by request code; results needing fresh data are passed to the hosting
 * TakeAwayOrderDetailsActivity through refreshParaentData.
 */
package com.melritra.zailuliang.activity.takeaway;

import android.app.Activity;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.RotateAnimation;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.cardview.widget.CardView;
import androidx.coordinatorlayout.widget.CoordinatorLayout;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.amap.api.maps.AMap;
import com.amap.api.maps.CameraUpdate;
import com.amap.api.maps.CameraUpdateFactory;
import com.amap.api.maps.TextureMapView;
import com.amap.api.maps.UiSettings;
import com.amap.api.maps.model.BitmapDescriptorFactory;
import com.amap.api.maps.model.LatLng;
import com.amap.api.maps.model.LatLngBounds;
import com.amap.api.maps.model.Marker;
import com.amap.api.maps.model.MarkerOptions;
import com.amap.api.maps.model.particle.ParticleOverlay;
import com.amap.api.maps.model.particle.ParticleOverlayOptions;
import com.amap.api.maps.model.particle.ParticleOverlayOptionsFactory;
import com.amap.api.services.core.AMapException;
import com.amap.api.services.weather.LocalWeatherForecastResult;
import com.amap.api.services.weather.LocalWeatherLiveResult;
import com.amap.api.services.weather.WeatherSearch;
import com.amap.api.services.weather.WeatherSearchQuery;
import com.google.android.material.bottomsheet.BottomSheetBehavior;
import com.hyphenate.util.DensityUtil;
import com.melritra.zailuliang.R;
import com.melritra.zailuliang.activity.CancelOrderResultActivity;
import com.melritra.zailuliang.activity.KeFuActivity;
import com.melritra.zailuliang.activity.im.ChatActivity;
import com.melritra.zailuliang.activity.map.RideRouteActivity;
import com.melritra.zailuliang.adapter.takeaway.TakeAwayDetailODShopAdapter;
import com.melritra.zailuliang.adapter.takeaway.TakeAwayNewCmOrderFlagAdapter;
import com.melritra.zailuliang.adapter.takeaway.TakeAwayRefundAdapter;
import com.melritra.zailuliang.base.BaseApplication;
import com.melritra.zailuliang.base.BaseTitleBarFragment;
import com.melritra.zailuliang.callback.DialogCallBack;
import com.melritra.zailuliang.config.Constant;
import com.melritra.zailuliang.core.bitmap.BitmapCallBack;
import com.melritra.zailuliang.core.manager.BitmapManager;
import com.melritra.zailuliang.core.utils.DateUtil;
import com.melritra.zailuliang.core.utils.DensityUtils;
import com.melritra.zailuliang.core.utils.OLog;
import com.melritra.zailuliang.core.utils.StringUtils;
import com.melritra.zailuliang.data.CancelEntity;
import com.melritra.zailuliang.data.HomeResultBean;
import com.melritra.zailuliang.data.LoginBean;
import com.melritra.zailuliang.data.PrivacyCallBean;
import com.melritra.zailuliang.data.database.ChatUserDB;
import com.melritra.zailuliang.data.entity.MapPoiEntity;
import com.melritra.zailuliang.data.helper.CommonRequestHelper;
import com.melritra.zailuliang.data.helper.OrderRequestHelper;
import com.melritra.zailuliang.data.helper.TakeAwayRequestHelper;
import com.melritra.zailuliang.data.home.AppPaymentEntity;
import com.melritra.zailuliang.data.im.ChatUser;
import com.melritra.zailuliang.data.takeaway.TakeAwayNewCoOrderFlagEntity;
import com.melritra.zailuliang.data.takeaway.TakeAwayOrderSpecialEntity;
import com.melritra.zailuliang.data.takeaway.TakeAwayOutShopBean;
import com.melritra.zailuliang.data.takeaway.TakeOrderStatusBean;
import com.melritra.zailuliang.data.takeaway.TakeawayOrderBean;
import com.melritra.zailuliang.data.takeaway.TakeawayOrderSendInfoBean;
import com.melritra.zailuliang.data.takeaway.TakeawayOrderStatusBean;
import com.melritra.zailuliang.enums.TakeawayOrderStatusType;
import com.melritra.zailuliang.eventbus.OrderTypeEvent;
import com.melritra.zailuliang.utils.ConfigTypeUtils;
import com.melritra.zailuliang.utils.DialogUtils;
import com.melritra.zailuliang.utils.GradientDrawableUtils;
import com.melritra.zailuliang.utils.IntentUtils;
import com.melritra.zailuliang.utils.MathExtendUtil;
import com.melritra.zailuliang.utils.MoneysymbolUtils;
import com.melritra.zailuliang.utils.SkinUtils;
import com.melritra.zailuliang.utils.ToastUtils;
import com.melritra.zailuliang.utils.Util;
import com.melritra.zailuliang.utils.amap.MapJumpUtils;
import com.melritra.zailuliang.utils.tip.MineTipStringUtils;
import com.melritra.zailuliang.utils.tip.TipStringUtils;
import com.melritra.zailuliang.view.CircleImageView;
import com.melritra.zailuliang.view.IListView;
import com.melritra.zailuliang.view.dialog.ODialog;
import com.melritra.zailuliang.view.dialog.takeaway.TakeawayOrderDetailsStatusDialog;

import java.io.File;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.Hashtable;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * 外卖订单详情
 *
 */

public class TakeAwayOrderDetailsPlatformMapFragment extends BaseTitleBarFragment {

    /**
     * Request code used when CancelOrderResultActivity is launched for a result; onActivityResult
     * reacts only to this value, so the launch and the check must keep using the same constant.
     */
    public static final int REQUESTCODE_CANCELORDER = 10002;
    /**
     * Keys of the extras that back() puts into the result Intent: the order's current status as an
     * int and its order id as a string, so the caller can update its own list entry.
     */
    public static final String DATA_ORDERSTATUS = "orderstatus";
    public static final String DATA_ORDERID = "orderid";
    /**
     * Whole-content background: onSlide sets it to the base background colour once the sheet is at
     * least 90% expanded and back to transparent below that, so the map shows through only while
     * the sheet is low.
     */
    @BindView(R.id.content_bg_all)
    View content_bg_all;
    View content_bg;

    ImageView leftIv;
    TextView rightTv;
    View titleBarBg;

    @BindView(R.id.titleTv1)
    TextView titleTv1;
    @BindView(R.id.subtitleTv1)
    TextView subtitleTv1;

    @BindView(R.id.map_refresh)
    View testView;
    @BindView(R.id.map_title_back)
    View location;//地址
    @BindView(R.id.map_title_ly)
    View map_title_ly;
    @BindView(R.id.my_head_bg)
    View my_head_bg;

    @BindView(R.id.topic_detail_titlebar_ly)
    View topic_detail_titlebar_ly;

    @BindView(R.id.cancel_order_btn)
    View cancelOrderbtn;
    @BindView(R.id.title_tv_ly)
    View title_tv_ly;
    @BindView(R.id.shipping_fee_769)
    TextView shipping_fee_769;

    //底部第一部分信息
    @BindView(R.id.subtitleTv)
    TextView subtitleTv;
    @BindView(R.id.titleTv)
    TextView titleTv;
    @BindView(R.id.boot_head)
    View boot_head;//背景
    @BindView(R.id.subtitle_ll)
    View subtitleLl;

    @BindView(R.id.takeaway_order_platform_bg)
    View takeawayOrderPlatformBg;//底部
    CoordinatorLayout coordinatorLayout;
    RelativeLayout bottomSheet;
    /**
     * Behavior of the bottom sheet; setBehavior creates it and installs the callback, and its peek
     * height is always set to mHalfHeight in the code shown.
     */
    private BottomSheetBehavior mBehavior;
    @BindView(R.id.mapview)
    TextureMapView mapView;

    TextView takeawayOrderSenderPhone;
    ImageView callPhoneIv;
    @BindView(R.id.takeaway_order_sender_nickname)
    TextView takeawayOrderSenderNickname;
    @BindView(R.id.takeaway_order_sender_chat)
    LinearLayout takeawayOrderSenderChat;
    @BindView(R.id.takeaway_order_sender_phone_ly)
    View takeawayOrderSenderPhoneLy;
    @BindView(R.id.takeaway_sender_location)
    View takeawaySenderLocation;//地址
    @BindView(R.id.takeaway_order_sender_main)
    View takeawayOrderSenderMain;//主布局
    @BindView(R.id.takeaway_order_sender_head_main)
    View takeawayOrderSenderHeadMain;//主布局
    @BindView(R.id.takeaway_order_sender_head_line)
    View takeawayOrderSenderHeadLine;//线


    //订单详情

    @BindView(R.id.takeaway_store_name_iv)
    TextView takeawayStoreNameIv;
    @BindView(R.id.takeaway_sotre_icon)
    CircleImageView takeawaySotreIcon;
    TextView toStoreAddressTv;
    LinearLayout toStoreLocationTv;


    @BindView(R.id.acountPayMoneyTv)
    TextView acountPayMoneyTv;
    @BindView(R.id.cost_money_tv)
    TextView costMoneyTv;
    @BindView(R.id.tv_putskoreile_postage_money)
    TextView tvPostageMoney;
    @BindView(R.id.vip_money_tv)
    TextView vipMoneyTv;
    @BindView(R.id.vip_fee_layout)
    RelativeLayout vipFeeLayout;
    @BindView(R.id.destine_tv)
    TextView destineTv;

    //订单基本信息
    @BindView(R.id.order_number_lv)
    IListView orderNumberLv;
    @BindView(R.id.to_send_time_tv)
    TextView toSendTimeTv;
    @BindView(R.id.to_send_address_tv)
    TextView toSendAddressTv;
    @BindView(R.id.to_send_remarks_tv)
    TextView toSendRemarksTv;
    @BindView(R.id.put_order_num_tv)
    TextView putOrderNumTv;
    @BindView(R.id.copy_tv)
    TextView copyTv;
    @BindView(R.id.put_order_time_tv)
    TextView putOrderTimeTv;
    @BindView(R.id.put_payway_tv)
    TextView putPaywayTv;
    @BindView(R.id.invoice_head_layout)
    LinearLayout invoiceHeadLayout;
    @BindView(R.id.invoice_tv)
    TextView invoiceTv;
    @BindView(R.id.duty_paragraph_ley)
    LinearLayout dutyParagraphLayout;
    @BindView(R.id.duty_paragraph_tv)
    TextView dutyParagraphTv;

    @BindView(R.id.balance_money_pay_tv)
    TextView balanceMoneyPayTv;
    @BindView(R.id.redMoney_pay_tv)
    TextView redMoneyPayTv;
    @BindView(R.id.actual_money_tv)
    TextView actualMoneyTv;
    @BindView(R.id.actual_pay_money_tv)
    TextView actualPayMoneyTv;
    @BindView(R.id.bottom_bar_layout)
    RelativeLayout bottomBarLayout;
    @BindView(R.id.submit_btn_tv)
    TextView submitBtnTv;
    @BindView(R.id.reach_money_tv)
    TextView reachMoneyTv;
    @BindView(R.id.to_send_address_info_layout)
    LinearLayout toSendAddressInfoLayout;
    @BindView(R.id.remarksLayout)
    LinearLayout remarksLayout;
    @BindView(R.id.balance_money_use_layout)
    RelativeLayout balanceMoneyUseLayout;
    @BindView(R.id.balance_money_name_tv)
    TextView balanceMoneyNameTv;
    @BindView(R.id.red_money_name_tv)
    TextView redMoneyNameTv;
    @BindView(R.id.red_money_use_layout)
    RelativeLayout redMoneyUseLayout;
    @BindView(R.id.deliveryFeeLayout)
    RelativeLayout deliveryFeeLayout;

    @BindView(R.id.runerrands_num_layout)
    LinearLayout runerrandsNumLayout;
    @BindView(R.id.pickup_num_tv)
    TextView pickupNumTv;
    @BindView(R.id.accept_num_tv)
    TextView acceptNumTv;

    @BindView(R.id.takeaway_store_call_iv)
    ImageView takeawayStoreCallIv;
    @BindView(R.id.takeaway_store_message_iv)
    ImageView takeawayStoreMessageIv;
    @BindView(R.id.takeaway_order_tq_view)
    View takeawayOrderTqView;
    @BindView(R.id.takeaway_order_tq_status_iv)
    ImageView takeawayOrderTqStatusIv;
    @BindView(R.id.takeaway_open_time_tv)
    TextView takeawayOpenTimeTv;
    @BindView(R.id.flagInfoLv)
    IListView flagInfoLv;//优惠信息

    /**
     * Order being shown. initData reads it from the arguments and updateOrder replaces it; most
     * methods read it without a null check, so the fragment is expected to be created with a
     * non-null order.
     */
    private TakeawayOrderBean mTakeawayOrderBean;
    private LoginBean mLoginBean;
    private String puserId;
    private String porderId;
    /**
     * Pixel y position of the sheet's top below which it counts as near the bottom of the screen;
     * the drag and slide callbacks compare getTop() against it (with 5 px slack in onSlide) before
     * repositioning the location button.
     */
    private int mTop;
    private View mView;
    private Unbinder mBind;

    private boolean ispullrefresh;
    private boolean isloading;

    /**
     * Number of pixels in one dp, used as a multiplier for every fixed size in this class, e.g. 3
     * on a density-3 screen, so 50 dp becomes 150 px.
     */
    private int mPx;
    private int mDp_50;
    /**
     * Peek height of the bottom sheet in pixels. It is also added to the bottom camera padding in
     * showMarkes and to the location button's bottom margin, so markers and the button stay above
     * the collapsed sheet.
     */
    private int mHalfHeight;
    private GradientDrawable mDrawable;
    private GradientDrawable mShopDrawable;
    private RotateAnimation mAnimation;
    private float mRotationPivotX;
    private float mRotationPivotY;
    private ImageView pimgView;

    // 天气粒子效果类型
    private static final int TYPE_MAP_RAIN = 102;
    /**
     * These two values only select a branch in showParticleMap and are never passed to the map
     * SDK; any other value, such as -1, selects no effect and hides the current particles.
     */
    private static final int TYPE_MAP_SNOW = 101;
    private TakeAwayDetailODShopAdapter mODShopAdapter;
    //已退款的商品
    @BindView(R.id.partial_refund_cv)
    CardView partialRefundCv;
    @BindView(R.id.partial_refund_lv)
    IListView partialRefundLv;
    @BindView(R.id.refund_money_tv)
    TextView refundAmountTv;
    @BindView(R.id.refund_time_tv)
    TextView refundTimeTv;


    private int statusBarHeight;//状态栏高度

    /**
     * Map from the TextureMapView, fetched in initWidget; markers and particle overlays are all
     * added to it, so it must be set before any add or camera method runs.
     */
    private AMap mMap;
    /**
     * Each marker field holds the marker currently on the map, so addRidder, addShop and addUser
     * can remove the previous one before adding a replacement instead of stacking markers.
     */
    private Marker senderMarker;//配送员标记
    private Marker shopMarker;//商家标记
    private Marker userMarker;//用户标记
    private View senderView;//配送员view

    /**
     * Creates the fragment with the order under the "entity" argument key. A null order leaves
     * that key absent, so initData's getSerializable returns null and the bean is not replaced.
     */
    public static TakeAwayOrderDetailsPlatformMapFragment newInstance(TakeawayOrderBean takeawayOrderBean) {
        TakeAwayOrderDetailsPlatformMapFragment fragment = new TakeAwayOrderDetailsPlatformMapFragment();
        Bundle bundle = new Bundle();
        if (takeawayOrderBean != null) {
            bundle.putSerializable("entity", takeawayOrderBean);
        }
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    protected View inflaterView(LayoutInflater inflater, ViewGroup container,
                                Bundle savedInstanceState) {
        // Inflates the layout and binds every @BindView field with ButterKnife; the returned
        // Unbinder is kept so onDestroy can release the bindings.
        mView = setContentView(inflater, container, R.layout.takeaway_order_detail_map_fragment);
        mBind = ButterKnife.bind(this, mView);
        return mView;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View rootView = super.onCreateView(inflater, container, savedInstanceState);
        // Called after super.onCreateView because the super call inflates the layout and binds
        // mapView; the TextureMapView must receive onCreate before use, and onResume, onPause,
        // onSaveInstanceState and onDestroy below forward the other lifecycle steps.
        mapView.onCreate(savedInstanceState);
        return rootView;
    }


    @Override
    protected void initData() {
        super.initData();
        // The rain and snow word lists are loaded here because isRain and isSnow iterate them;
        // they must be set before any weather result arrives.
        rainArrays = getResources().getStringArray(R.array.weather_rain);
        snowArrays = getResources().getStringArray(R.array.weather_snow);
        mPx = DensityUtils.dip2px(mContext, 1);
        int px14 = mPx * 14;
        // One unit of header height: the screen width minus 30 dp, scaled by 157/700. Example on a
        // 1080 px wide, density-3 screen: (1080 - 90) * 157 / 700 = 222.04, truncated to 222.
        int my_head_bg_21 = (int) ((DensityUtils.getScreenW(mContext) - DensityUtils.dip2px(mContext, 30)) * 157 / 700.00);
        mDp_50 = mPx * 50;
        // Peek height is three header units plus 50 dp plus 8 dp. Continuing the example: 222 * 3
        // + 150 + 24 = 840 px.
        mHalfHeight = my_head_bg_21 * 3 + mDp_50 + 8 * mPx;
        // When the skin draws under the status bar, the status bar height is also subtracted.
        // Example: screen height 2340, 100 dp = 300, status bar 72 gives mTop = 1968; without that
        // branch it is 2040.
        if (SkinUtils.getInstance().isSetStatusBar()) {//不是占位模式时，/屏幕高度-状态栏高度
            mTop = DensityUtils.getScreenH(mContext) - 100 * mPx - DensityUtils.getStatusHeight(mContext);
        } else {
            mTop = DensityUtils.getScreenH(mContext) - 100 * mPx;
        }

        mDrawable = GradientDrawableUtils.getRectangleShapDrawable(0, mPx / 2,
                SkinUtils.getInstance().getThemeColor(), Color.TRANSPARENT, Color.TRANSPARENT,
                px14, px14, px14, px14);
        mShopDrawable = GradientDrawableUtils.getRectangleShapDrawable(
                mContext.getResources().getColor(R.color.white), mPx,
                mContext.getResources().getColor(R.color.base_dividingline_color),
                Color.TRANSPARENT, Color.TRANSPARENT, mPx * 4, mPx * 4, mPx * 4, mPx * 4);


        // The logged-in user is read from preferences under APP_USER_KEY. Whenever an order is
        // passed, mLoginBean.id is read at once, so a stored LoginBean is a precondition for
        // opening this screen.
        mLoginBean = (LoginBean) mUserPreference.getObject("APP_USER_KEY");
        mTakeawayOrderBean = (TakeawayOrderBean) getArguments().getSerializable("entity");
        if (mTakeawayOrderBean != null) {
            puserId = mLoginBean.id;
            porderId = mTakeawayOrderBean.orderid;
        }

    }

    /**
     * 视图缩放完全居中显示
     */
    public void zoomToSpanPadding(double minLat, double minLon, double maxLat, double maxLon, double userLat, double userLon,
                                  int left, int top, int right, int bottom) {
        // Animates the camera so that the rider, shop and user points all fit inside the map view,
        // inset by the given pixel padding on each side. Any exception from building the bounds or
        // moving the camera is caught and printed, and the camera stays where it was.
        try {
            LatLngBounds bounds = getLatLngBounds(minLat, minLon, maxLat, maxLon, userLat, userLon);
            mMap.animateCamera(CameraUpdateFactory.newLatLngBoundsRect(bounds, left, top, right, bottom));
        } catch (Throwable e) {
            e.printStackTrace();
        }
    }

    /**
     * Builds bounds from up to three points. A point is included only when its latitude or
     * longitude is positive, so (0, 0), the marker for an unknown position, is left out. A point
     * with both values zero or negative is also skipped.
     */
    protected LatLngBounds getLatLngBounds(double minLat, double minLon, double maxLat, double maxLon, double userLat, double userLon) {
        LatLngBounds.Builder b = LatLngBounds.builder();
        if (minLat > 0 || minLon > 0) {
            b.include(new LatLng(minLat, minLon));
        }
        if (maxLat > 0 || maxLon > 0) {
            b.include(new LatLng(maxLat, maxLon));
        }

        if (userLat > 0 || userLon > 0) {
            b.include(new LatLng(userLat, userLon));
        }
        return b.build();
    }

    @Override
    protected void initWidget(View parentView) {
        super.initWidget(parentView);

        // Markers, camera fitting and the weather lookup run only from the map-loaded callback, so
        // they never touch a map that has not finished loading.
        mMap = mapView.getMap();
        mMap.setOnMapLoadedListener(new AMap.OnMapLoadedListener() {
            @Override
            public void onMapLoaded() {
                setUp(mMap);
                // 设置地图中心点坐标和放大级别
                showMarkes();
            }
        });
        // When Constant.INDUSTRY_ID is 769 the fee row is labelled 服务费; otherwise it is labelled
        // 配送费.
        if (Constant.INDUSTRY_ID == 769) {
            shipping_fee_769.setText("服务费");
        } else {
            shipping_fee_769.setText("配送费");
        }

        // The weather badge starts hidden; queryWeather shows it only for a matching rain or snow
        // condition.
        takeawayOrderTqView.setVisibility(View.GONE);
        // setBehavior must run first because it creates mBehavior; the following setPeekHeight
        // would otherwise throw on a null behavior.
        setBehavior();
        mBehavior.setPeekHeight(mHalfHeight);//设置显示高度
        int white = getResources().getColor(R.color.white);
        int raduis = DensityUtil.dip2px(mContext, 5);
        cancelOrderbtn.setBackground(GradientDrawableUtils.getRectangleShapDrawable(white, 0, 0, 0, white,
                raduis, raduis, raduis, raduis));
        // 底部背景渐变，主题色为白色或与渐变色相同时使用默认配色
        int themeColor = SkinUtils.getInstance().getThemeColor();
        int gCcolor = SkinUtils.getInstance().getGCcolor();
        // When the theme colour is white, or equals the gradient colour, the gradient would be
        // flat or invisible, so the fixed pair #EC7433 to #FFFFFF is used instead. Otherwise the
        // theme colour runs into the skin's gradient colour.
        if (SkinUtils.getInstance().getThemeColor() == Color.parseColor("#FFFFFF")
                || SkinUtils.getInstance().getThemeColor() == SkinUtils.getInstance().getGCcolor()) {
            themeColor = Color.parseColor("#EC7433");
            gCcolor = Color.parseColor("#FFFFFF");
        }
        // Gradient at angle 270 with all four corner radii zero, painted behind the bottom part of
        // the sheet.
        GradientDrawable platformBg = GradientDrawableUtils.getJBRectangleShapDrawable(themeColor, gCcolor,
                270, 0, 0, 0, 0, 0.0F, 0.0F, 0.0F, 0.0F);
        takeawayOrderPlatformBg.setBackground(platformBg);
        // The order is rendered before InitTitleBar and initOrderSendStatu because both read
        // mTakeawayOrderBean's status, and initOrderSendStatu dereferences the bean without a null
        // check.
        updateOrder(mTakeawayOrderBean);
        setLocationBottom(true);
        my_head_bg.setVisibility(View.GONE);
        InitTitleBar();
        initOrderSendStatu();
        map_title_ly.setVisibility(View.VISIBLE);

        /**
         * 组件点击事件区
         */

        titleTv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                new TakeawayOrderDetailsStatusDialog(mContext, mTakeawayOrderBean).show();
            }
        });
        // Both title views, the one in the map header and the one in the sheet, open the same
        // status dialog built from the order bean as it is when clicked.
        titleTv1.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                new TakeawayOrderDetailsStatusDialog(mContext, mTakeawayOrderBean).show();
            }
        });

        // When ConfigTypeUtils.getReview() returns true, the chat and call entry points for the
        // rider and the shop are hidden, leaving no way to contact either from this screen.
        if (ConfigTypeUtils.getReview()) {
            takeawayOrderSenderChat.setVisibility(View.GONE);
            takeawayOrderSenderPhoneLy.setVisibility(View.GONE);
            takeawayStoreCallIv.setVisibility(View.GONE);
            takeawayStoreMessageIv.setVisibility(View.GONE);
        }

    }


    /**
     * Weather condition strings loaded from resources in initData; a live weather result counts as
     * rain or snow only if it equals one of these entries exactly.
     */
    private String[] rainArrays;
    private String[] snowArrays;

    /**
     * Returns true only when the condition is non-blank and equals an entry of rainArrays; the
     * comparison is case- and whitespace-sensitive, and blank or null input gives false without
     * touching the array.
     */
    private boolean isRain(String condition) {
        if (StringUtils.isNullWithTrim(condition)) {
            return false;
        }
        boolean suc = false;
        for (String s : rainArrays) {
            if (s.equals(condition)) {
                suc = true;
                break;
            }
        }

        return suc;
    }

    /**
     * Same exact-match test as isRain, but against snowArrays.
     */
    private boolean isSnow(String condition) {
        if (StringUtils.isNullWithTrim(condition)) {
            return false;
        }
        boolean suc = false;
        for (String s : snowArrays) {
            if (s.equals(condition)) {
                suc = true;
                break;
            }
        }

        return suc;
    }

    /**
     * 天气查询
     */
    private void queryWeather(String cityName) {
        //1.实况天气  2.天气预报
        WeatherSearchQuery mquery = new WeatherSearchQuery(cityName, WeatherSearchQuery.WEATHER_TYPE_LIVE);

        // Only a live-weather query is made. The WeatherSearch constructor can throw
        // AMapException, in which case the error is printed and no weather effect is shown.
        try {
            WeatherSearch mweathersearch = new WeatherSearch(mContext);
            mweathersearch.setOnWeatherSearchListener(new WeatherSearch.OnWeatherSearchListener() {
                @Override
                public void onWeatherLiveSearched(LocalWeatherLiveResult localWeatherLiveResult, int i) {
                    // Only result code 1000 is handled. Any other code leaves the badge and
                    // particle overlays as they were.
                    if (i == 1000) {
                        String type = localWeatherLiveResult.getLiveResult().getWeather();
                        OLog.d(type);
                        // Rain is tested before snow, so a condition listed in both arrays shows
                        // the rain badge and rain particles.
                        if (isRain(type)) {
                            takeawayOrderTqView.setVisibility(View.VISIBLE);
                            takeawayOrderTqStatusIv.setImageResource(R.drawable.order_map_statu_rain);
                            showParticleMap(TYPE_MAP_RAIN);
                        } else if (isSnow(type)) {
                            takeawayOrderTqView.setVisibility(View.VISIBLE);
                            takeawayOrderTqStatusIv.setImageResource(R.drawable.order_map_statu_snow);
                            showParticleMap(TYPE_MAP_SNOW);
                        } else {
                            takeawayOrderTqView.setVisibility(View.GONE);
                            // For any other weather, -1 matches no case in showParticleMap, which
                            // then hides the active overlays and shows none.
                            showParticleMap(-1);
                        }
                    }
                }

                // Left empty because only a live query is issued, so no forecast result is
                // expected.
                @Override
                public void onWeatherForecastSearched(LocalWeatherForecastResult localWeatherForecastResult, int i) {

                }
            });
            mweathersearch.setQuery(mquery);
            mweathersearch.searchWeatherAsyn();
        } catch (AMapException e) {
            e.printStackTrace();
        }
    }

    /**
     * Sets up the back button and the cancel entry points. Cancelling is offered only while the
     * order is not Finish, Cancel or Applying; with a null order it is never offered.
     */
    private void InitTitleBar() {
        leftIv.setImageResource(R.drawable.garden_back);
        cancelOrderbtn.setVisibility(View.GONE);
        boolean bool = false;
        if (mTakeawayOrderBean != null) {
            if (mTakeawayOrderBean.order_status != TakeawayOrderStatusType.Finish.getType()
                    && mTakeawayOrderBean.order_status != TakeawayOrderStatusType.Cancel.getType()
                    && mTakeawayOrderBean.order_status != TakeawayOrderStatusType.Applying.getType()) {
                bool = true;
            }
        }
        if (bool) {
            rightTv.setVisibility(View.VISIBLE);
            rightTv.setText(getResources().getString(R.string.takeaway_order_title_cancel));
            cancelOrderbtn.setVisibility(View.VISIBLE);
        } else {
            // Without a cancel option the right title text is blanked, and no click listener is
            // attached below, so tapping it does nothing.
            rightTv.setText("");
        }

        leftIv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                back();
            }
        });

        if (bool) {
            rightTv.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    canceOrder();
                }
            });
        }

    }

    /**
     * A ToBePay order is cancelled directly after a confirm dialog; dispatchNetResponse's cancel
     * branch (4613) shows the result. Every other status opens CancelOrderResultActivity, whose
     * result comes back through onActivityResult.
     */
    private void canceOrder() {

        if (mTakeawayOrderBean.order_status == TakeawayOrderStatusType.ToBePay.getType()) {
            ODialog.showLCDialog(mContext, BaseApplication.mScreenW * 4 / 5,
                    true, true, "提示", "您是否取消该订单!", "确定", "取消", -1, -1, new DialogCallBack() {
                        @Override
                        public void onCallBack() {
                            showProgressDialog("订单取消中...");
                            isloading = true;
                            // isloading is raised before the request. The last argument 1 is
                            // passed as given to the cancel request.
                            OrderRequestHelper.cancelOrder(TakeAwayOrderDetailsPlatformMapFragment.this, mLoginBean.id, mTakeawayOrderBean.orderid,
                                    1);
                        }
                    }, null);
        } else {
            // Cancel type -1 and the user and order ids are passed to the cancel screen, which is
            // started for REQUESTCODE_CANCELORDER.
            CancelEntity entity = new CancelEntity();
            entity.setOrderId(mTakeawayOrderBean.orderid);
            entity.setUserId(mLoginBean.id);
            entity.setCancelType(-1);
            CancelOrderResultActivity.launchActivityForResult(this, entity, REQUESTCODE_CANCELORDER);
        }

    }


    /**
     * Called once the map is loaded. It places the rider, shop and user markers, centres on the
     * user, fits all points into view, then starts the weather lookup. Rider coordinates arrive as
     * strings; blank or unparsable values stay 0, so that point is skipped by both the marker and
     * the bounds.
     */
    private void showMarkes() {
        double senderLat = 0;
        double senderLng = 0;
        if (mTakeawayOrderBean.sender != null) {
            if (!StringUtils.isNullWithTrim(mTakeawayOrderBean.sender.getLatitude())) {
                try {
                    senderLat = Double.parseDouble(mTakeawayOrderBean.sender.getLatitude());
                } catch (Exception e) {
                }
            }
            if (!StringUtils.isNullWithTrim(mTakeawayOrderBean.sender.getLongitude())) {
                try {
                    senderLng = Double.parseDouble(mTakeawayOrderBean.sender.getLongitude());
                } catch (Exception e) {
                }
            }
            // Called whenever a sender object exists, even with 0,0 coordinates; addRidder then
            // only removes any previous rider marker and adds none.
            addRidder(senderLat, senderLng);// 添加配送员marker
        }


        addShop(mTakeawayOrderBean.flat, mTakeawayOrderBean.flng, mTakeawayOrderBean.picture1);//添加店铺 marker
        addUser(mTakeawayOrderBean.tlat, mTakeawayOrderBean.tlng, mLoginBean.headimage);//添加用户 marker

        // Padding in pixels. On a density-3 screen: left and top 210, right 480, bottom 210 +
        // mHalfHeight (840) = 1050. The large bottom inset keeps markers above the collapsed
        // sheet.
        int pdding = DensityUtil.dip2px(mContext, 70);
        int right = DensityUtil.dip2px(mContext, 160);
        int bottom = pdding + mHalfHeight;

        // Jumps to the user's point at the current zoom first; the animated bounds fit that
        // follows then moves from there. A user at 0,0 skips the jump.
        mapToLocation(new LatLng(mTakeawayOrderBean.tlat, mTakeawayOrderBean.tlng));
        // 设置所有maker显示在View中
        zoomToSpanPadding(senderLat, senderLng, mTakeawayOrderBean.flat, mTakeawayOrderBean.flng, mTakeawayOrderBean.tlat, mTakeawayOrderBean.tlng,
                pdding, pdding, right, bottom);


        // The city name comes from the cached home result; when either is missing, null is passed
        // and no weather effect follows.
        HomeResultBean resultBean = BaseApplication.getInstance().getHomeResult();
        String mCityName = null;
        if (resultBean != null && resultBean.getAbout() != null) {
            mCityName = resultBean.getAbout().cname;
        }
        queryWeather(mCityName);//天气查询


    }


    /**
     * Public so the host can route its back press here; it behaves the same as the title back
     * button.
     */
    public void onBackPressed() {
        back();
    }

    /**
     * Returns RESULT_OK with the order's current status and id (under DATA_ORDERSTATUS and
     * DATA_ORDERID) so the caller can update its copy, then finishes the host activity. With a
     * null order it finishes without setting a result.
     */
    private void back() {

        if (mTakeawayOrderBean != null) {
            Bundle bundle = new Bundle();
            bundle.putInt(DATA_ORDERSTATUS, mTakeawayOrderBean.order_status);
            bundle.putString(DATA_ORDERID, mTakeawayOrderBean.orderid);
            Intent intent = new Intent();
            intent.putExtras(bundle);
            if (getActivity() != null) {
                getActivity().setResult(Activity.RESULT_OK, intent);
            }
        }

        if (getActivity() != null) {
            getActivity().finish();
        }
    }

    /**
     * Replaces the current order and re-renders the sheet sections in a fixed order; a null bean
     * leaves both the field and the views unchanged. initOrderDetailInfo runs first and rewrites
     * total_fee inside the bean.
     */
    private void updateOrder(TakeawayOrderBean bean) {
        if (bean != null) {
            mTakeawayOrderBean = bean;
            initOrderDetailInfo();
            initOrderInfo();
            initSenderInfo();
            initPartialRefund();
        }
    }

    /**
     * Picks the status to display: by default the last entry of order_process, but the first entry
     * flagged local == 1 overrides it. Example: entries with ctype 1, 2 (local 1), 3 give ctype 2.
     * An empty or null process list leaves both titles as they were.
     */
    private void initOrderStatus() {
        if (mTakeawayOrderBean.order_process != null
                && !mTakeawayOrderBean.order_process.isEmpty()) {
            TakeawayOrderStatusBean orderStatusEntity = mTakeawayOrderBean.order_process.get(mTakeawayOrderBean.order_process.size() - 1);
            for (int i = 0; i < mTakeawayOrderBean.order_process.size(); i++) {
                TakeawayOrderStatusBean statusBean = mTakeawayOrderBean.order_process.get(i);
                if (statusBean.local == 1) {//取本地状态
                    orderStatusEntity = statusBean;
                    break;
                }
            }
            switch (orderStatusEntity.ctype) {
                case 1://待支付（提交订单后）
                    // A cash order in the first step has nothing to pay online, so it is shown as
                    // waiting for the merchant rather than with the payment countdown text.
                    if (mTakeawayOrderBean.order_status == TakeawayOrderStatusType.Cash.getType()) {
                        titleTv.setText("待商家确认");
                        subtitleTv.setText("下单成功，等待商家确认中");

                        titleTv1.setText("待商家确认");
                        subtitleTv1.setText("下单成功，等待商家确认中");
                    } else {
                        titleTv.setText("待支付");
                        subtitleTv.setText("订单倒计时：");

                        titleTv1.setText("待支付");
                        subtitleTv1.setText("订单倒计时：");
                    }
                    break;
                case 2://待商家接单
                    titleTv.setText("待商家确认");
                    subtitleTv.setText("下单成功，等待商家确认中");

                    titleTv1.setText("待商家确认");
                    subtitleTv1.setText("下单成功，等待商家确认中");
                    break;
                case 3://等待骑手接单
                    titleTv.setText("待配送员接单");
                    titleTv1.setText("待配送员接单");

                    // Bits 2 and 3 of buyType mark a booked order. Example: buyType 4 or 12 gives
                    // the booking subtitle; buyType 1 gives the preparing-food subtitle.
                    if ((mTakeawayOrderBean.buyType & (1 << 2)) == (1 << 2)
                            || (mTakeawayOrderBean.buyType & (1 << 3)) == (1 << 3)) {//预定
                        subtitleTv.setText("商家已确认，配送员会在送达时间前0.5-3小时接单哦");

                        subtitleTv1.setText("商家已确认，配送员会在送达时间前0.5-3小时接单哦");
                    } else {
                        subtitleTv.setText("商家已开始备餐，等待配送员接单中");

                        subtitleTv1.setText("商家已开始备餐，等待配送员接单中");
                    }
                    break;
                case 101://商家已出餐
                    titleTv.setText("商家已出餐");
                    subtitleTv.setText("美食已备好，将尽快送达到您指定位置");


                    titleTv1.setText("商家已出餐");
                    subtitleTv1.setText("美食已备好，将尽快送达到您指定位置");
                    break;
                case 4://待取餐
                case 5://待取餐(编辑后)
                case 16://待取餐(补运费后)
                case 17://待取餐(人为操作，生成配送单)
                case 19://待取送（商家确认后 开始配送）
                    titleTv.setText("待取餐");
                    subtitleTv.setText("配送员已接单，正在赶往商家途中");

                    titleTv1.setText("待取餐");
                    subtitleTv1.setText("配送员已接单，正在赶往商家途中");
                    break;
                case 8://配送员到店
                    titleTv.setText("配送员已到店");
                    subtitleTv.setText("配送员已到店，马上完成取餐");


                    titleTv1.setText("配送员已到店");
                    subtitleTv1.setText("配送员已到店，马上完成取餐");
                    break;
                case 9://待送
                    titleTv.setText("待送达");
                    subtitleTv.setText("您的美食正在配送中，请保持电话畅通");


                    titleTv1.setText("待送达");
                    subtitleTv1.setText("您的美食正在配送中，请保持电话畅通");
                    break;
                case 10://待确认收货
                    titleTv.setText("待确认收货");
                    subtitleTv.setText("您的美食已完成配送，记得确认收货哦");


                    titleTv1.setText("待确认收货");
                    subtitleTv1.setText("您的美食已完成配送，记得确认收货哦");
                    break;
                case 11://已取消
                    // Cancelled with final status Cancel: the subtitle depends on the previous
                    // process step. If it was ctype 2 and payment was not cash, the refund text is
                    // shown. With fewer than two entries, get(size - 2) throws and the catch falls
                    // back to the plain cancelled text.
                    if (mTakeawayOrderBean.order_status == TakeawayOrderStatusType.Cancel.getType()) {
                        //确认位取消 需要判断是之前是是未支付 还是已支付
                        titleTv.setText("已取消");
                        titleTv1.setText("已取消");
                        try {
                            TakeawayOrderStatusBean bean = mTakeawayOrderBean.order_process.get(mTakeawayOrderBean.order_process.size() - 2);
                            if (bean.ctype == 2) {
                                if (!StringUtils.isNullWithTrim(mTakeawayOrderBean.pay_way) && mTakeawayOrderBean.pay_way.equals("cash")) {
                                    subtitleTv.setText("订单已取消，欢迎再次下单");
                                    subtitleTv1.setText("订单已取消，欢迎再次下单");
                                } else {
                                    subtitleTv.setText("订单金额已完成退款，请注意查收");
                                    subtitleTv1.setText("订单金额已完成退款，请注意查收");
                                }
                            } else {
                                subtitleTv.setText("订单已取消，欢迎再次下单");
                                subtitleTv1.setText("订单已取消，欢迎再次下单");
                            }
                        } catch (Exception ex) {
                            subtitleTv.setText("订单已取消，欢迎再次下单");
                            subtitleTv1.setText("订单已取消，欢迎再次下单");
                        }
                    } else {//取消订单审核中
                        titleTv.setText("取消订单审核中");
                        subtitleTv.setText("商家 / 配送员可能跟您联系");


                        titleTv1.setText("取消订单审核中");
                        subtitleTv1.setText("商家 / 配送员可能跟您联系");
                    }
                    break;
                case 12://用户取消
                    // A cash payment has nothing to refund, so only non-cash cancellations say the
                    // amount has been refunded.
                    if (!StringUtils.isNullWithTrim(mTakeawayOrderBean.pay_way) && mTakeawayOrderBean.pay_way.equals("cash")) {
                        subtitleTv.setText("订单已取消，欢迎再次下单");

                        subtitleTv1.setText("订单已取消，欢迎再次下单");
                    } else {
                        subtitleTv.setText("订单金额已完成退款，请注意查收");

                        subtitleTv1.setText("订单金额已完成退款，请注意查收");
                    }
                    titleTv.setText("已取消");
                    titleTv1.setText("已取消");
                    break;
                case 13://商家不同意取消
                    titleTv.setText("商家不同意取消订单");
                    subtitleTv.setText("您的取消申请被拒绝，订单将继续照常配送");

                    titleTv1.setText("商家不同意取消订单");
                    subtitleTv1.setText("您的取消申请被拒绝，订单将继续照常配送");
                    break;
                case 14://已完成
                    titleTv.setText("订单已完成");
                    titleTv1.setText("订单已完成");
                    // An is_cmt value of 0 or 2 prompts for a review; any other value shows the
                    // thank-you text.
                    if (mTakeawayOrderBean.is_cmt == 0 || mTakeawayOrderBean.is_cmt == 2) {
                        subtitleTv.setText("享受美味的同时，记得晒图发个评论哦");

                        subtitleTv1.setText("享受美味的同时，记得晒图发个评论哦");
                    } else {
                        subtitleTv.setText("感谢您的宝贵评价，欢迎再次下单");

                        subtitleTv1.setText("感谢您的宝贵评价，欢迎再次下单");
                    }
                    break;
                default:
                    break;
            }
        }
    }

    /**
     * Sets the status titles, the booking reminder and the bottom action bar. The bar is hidden
     * first and shown only for Sended orders, with the confirm-receipt text; the actual-payment
     * label starts as 实付款 and is relabelled for cash cases.
     */
    private void initOrderSendStatu() {
        initOrderStatus();

        if (!StringUtils.isNullWithTrim(mTakeawayOrderBean.stips)) {
            destineTv.setVisibility(View.VISIBLE);
            destineTv.setText(getString(R.string.takeaway_booking_reminder_hint, mTakeawayOrderBean.stips));
        } else {
            destineTv.setVisibility(View.GONE);
        }
        actualMoneyTv.setText("实付款");
        bottomBarLayout.setVisibility(View.GONE);
        // ToBeSend and Cash orders may still be paid on delivery, so their payment label is
        // checked; the Applying and Cancel branches only repeat the hidden state already set.
        if (mTakeawayOrderBean.order_status == TakeawayOrderStatusType.ToBeSend.getType()
                || mTakeawayOrderBean.order_status == TakeawayOrderStatusType.Cash.getType()) {
            setActualMoneyTitle();
            bottomBarLayout.setVisibility(View.GONE);
        } else if (mTakeawayOrderBean.order_status == TakeawayOrderStatusType.Sended.getType()) {
            setActualMoneyTitle();
            submitBtnTv.setText("确定收货");
            bottomBarLayout.setVisibility(View.VISIBLE);
        } else if (mTakeawayOrderBean.order_status == TakeawayOrderStatusType.Applying.getType()) {

            bottomBarLayout.setVisibility(View.GONE);
        } else if (mTakeawayOrderBean.order_status == TakeawayOrderStatusType.Cancel.getType()) {
            bottomBarLayout.setVisibility(View.GONE);
        }

    }

    /**
     * Cash status, or any status with pay_way "cash", relabels the amount as 应付款; otherwise the
     * 实付款 label set by the caller stays.
     */
    private void setActualMoneyTitle() {
        if (mTakeawayOrderBean.order_status == TakeawayOrderStatusType.Cash.getType()) {
            actualMoneyTv.setText("应付款");
        } else {
            if (!StringUtils.isNullWithTrim(mTakeawayOrderBean.pay_way) && mTakeawayOrderBean.pay_way.equals("cash")) {
                actualMoneyTv.setText("应付款");
            }

        }
    }

    /**
     * Fills delivery address, pickup codes, remarks, order number, time, payment lines, invoice,
     * promotion summary and the discount flag list from the order bean.
     */
    private void initOrderInfo() {

        runerrandsNumLayout.setVisibility(View.GONE);
        // sendType 0 is delivery; any other value hides the whole delivery address block and skips
        // the pickup codes.
        if (mTakeawayOrderBean.sendType == 0) {// 0 外卖配送

            if (!TextUtils.isEmpty(mTakeawayOrderBean.planned_time)) {
                toSendTimeTv.setText(mTakeawayOrderBean.planned_time);
            }

            // Builds "consignee TAB mobile NEWLINE address", skipping empty parts. Example:
            // consignee "A", mobile "123", address "X" gives "A\t123\nX"; with no consignee it
            // gives "123\nX".
            StringBuilder builder = new StringBuilder();

            if (!TextUtils.isEmpty(mTakeawayOrderBean.consignee)) {
                builder.append(mTakeawayOrderBean.consignee);
                builder.append("\t");
            }

            if (!TextUtils.isEmpty(mTakeawayOrderBean.mobile)) {
                builder.append(mTakeawayOrderBean.mobile);
            }

            if (!TextUtils.isEmpty(mTakeawayOrderBean.address)) {
                builder.append("\n");
                builder.append(mTakeawayOrderBean.address);
            }

            toSendAddressTv.setText(builder.toString());
            //取货码

            if (mTakeawayOrderBean.order_status == TakeawayOrderStatusType.ToBeSend.getType()
                    || mTakeawayOrderBean.order_status == TakeawayOrderStatusType.Cash.getType()
                    || mTakeawayOrderBean.order_status == TakeawayOrderStatusType.Sended.getType()) {
                // Pickup and acceptance codes are shown only while the order is ToBeSend, Cash or
                // Sended; blank codes leave the previous text in place.
                runerrandsNumLayout.setVisibility(View.VISIBLE);
                if (!StringUtils.isNullWithTrim(mTakeawayOrderBean.pickUpCode)) {
                    pickupNumTv.setText(mTakeawayOrderBean.pickUpCode);
                }
                if (!StringUtils.isNullWithTrim(mTakeawayOrderBean.acceptCode)) {
                    acceptNumTv.setText(mTakeawayOrderBean.acceptCode);
                }
            }

            toSendAddressInfoLayout.setVisibility(View.VISIBLE);
        } else {// 1 到店消费
            toSendAddressInfoLayout.setVisibility(View.GONE);
        }

        // Empty remarks are shown as 无 so the row never appears blank.
        if (!TextUtils.isEmpty(mTakeawayOrderBean.remarks)) {
            toSendRemarksTv.setText(mTakeawayOrderBean.remarks);
        } else {
            toSendRemarksTv.setText("无");
        }
        //支付返回的信息
        if (!StringUtils.isNullWithTrim(mTakeawayOrderBean.order_no)) {
            copyTv.setVisibility(View.VISIBLE);
            putOrderNumTv.setText(mTakeawayOrderBean.order_no);
        } else {
            copyTv.setVisibility(View.GONE);
        }

        if (!StringUtils.isNullWithTrim(mTakeawayOrderBean.add_time)) {
            putOrderTimeTv.setText(mTakeawayOrderBean.add_time);
        }
        // The balance row appears only for a positive amount and is shown as a negative money
        // value, e.g. balance 5 gives "-" followed by the formatted 5.
        if (mTakeawayOrderBean.balance > 0) {
            String abalance = MathExtendUtil.isHashDeimalPoint("" + mTakeawayOrderBean.balance);
            balanceMoneyUseLayout.setVisibility(View.VISIBLE);
            balanceMoneyPayTv.setText("-" + MoneysymbolUtils.getComponMoneysybolValue(abalance));

        } else {
            balanceMoneyUseLayout.setVisibility(View.GONE);
        }
        //红包的逻辑
        if (mTakeawayOrderBean.redmoney > 0) {
            String redmoney = MathExtendUtil.isHashDeimalPoint("" + mTakeawayOrderBean.redmoney);
            redMoneyUseLayout.setVisibility(View.VISIBLE);
            redMoneyPayTv.setText("-" + MoneysymbolUtils.getComponMoneysybolValue(redmoney));
        } else {
            redMoneyUseLayout.setVisibility(View.GONE);
        }

        // actual_fee is kept as a string; blank values leave the paid amount untouched. Non-blank
        // values are parsed by Double.valueOf in the next check, so they must be numeric.
        if (!StringUtils.isNullWithTrim(mTakeawayOrderBean.actual_fee)) {

            actualPayMoneyTv.setText(MoneysymbolUtils.getComponMoneysybolValue(
                    MathExtendUtil.isHashDeimalPoint(mTakeawayOrderBean.actual_fee)));
        }
        // A zero actual fee means the balance covered everything, so the payment method reads 余额支付
        // instead of the looked-up name.
        if (!StringUtils.isNullWithTrim(mTakeawayOrderBean.actual_fee)
                && Double.valueOf(mTakeawayOrderBean.actual_fee) == 0) {
            putPaywayTv.setText("余额支付");
        } else {
            putPaywayTv.setText(getPayWayName());
        }
        // Util.invoiceTitle splits the stored invoice title. One element shows only the title row;
        // two or more also show the tax number row from the second element; an empty result or
        // blank title hides both.
        if (!StringUtils.isNullWithTrim(mTakeawayOrderBean.invoice_title)) {
            List<String> list = Util.invoiceTitle(mTakeawayOrderBean.invoice_title);
            if (list != null && !list.isEmpty()) {
                if (list.size() == 1) {
                    invoiceTv.setText(list.get(0));
                    invoiceHeadLayout.setVisibility(View.VISIBLE);
                    dutyParagraphLayout.setVisibility(View.GONE);
                } else {
                    invoiceTv.setText(list.get(0));
                    dutyParagraphTv.setText(list.get(1));
                    invoiceHeadLayout.setVisibility(View.VISIBLE);
                    dutyParagraphLayout.setVisibility(View.VISIBLE);
                }
            } else {
                invoiceHeadLayout.setVisibility(View.GONE);
                dutyParagraphLayout.setVisibility(View.GONE);
            }
        } else {
            invoiceHeadLayout.setVisibility(View.GONE);
            dutyParagraphLayout.setVisibility(View.GONE);
        }
        // The promotion summary uses the title of the first marketAll entry with type 1 only, then
        // adds the points reminder when addJifen is positive, separated by a tab; if both are
        // empty the line is hidden.
        List<TakeAwayOrderSpecialEntity> list = mTakeawayOrderBean.marketAll;

        StringBuilder builder = new StringBuilder();
        if (list != null && list.size() > 0) {
            for (int i = 0; i < list.size(); i++) {
                TakeAwayOrderSpecialEntity entity = list.get(i);
                if (entity.type == 1) {
                    builder.append(entity.title);
                    break;
                }
            }
        }

        if (mTakeawayOrderBean.addJifen > 0) {
            if (builder.length() > 0) {
                builder.append("\t");
            }

            builder.append(TipStringUtils.getPutOrderReminder(mTakeawayOrderBean.addJifen));
        }

        if (builder.length() > 0) {
            reachMoneyTv.setText(builder.toString());
            reachMoneyTv.setVisibility(View.VISIBLE);
        } else {
            reachMoneyTv.setVisibility(View.GONE);
        }
        //优惠活动

        List<TakeAwayNewCoOrderFlagEntity> flaglist = new ArrayList<>();
        // A new-user order (orderType 1) shows only a fixed 新人专享 flag with price -1 and platform
        // flag 0, plus the package items; marketAll entries are ignored in this branch.
        if (mTakeawayOrderBean.orderType == 1) {//是新人单
            TakeAwayNewCoOrderFlagEntity entity = new TakeAwayNewCoOrderFlagEntity();
            entity.type = 4;
            entity.isPlatform = 0;
            entity.titleName = "新人专享";
            entity.price = -1;
            flaglist.add(entity);
            setPackageDelivery(flaglist);
            TakeAwayNewCmOrderFlagAdapter adapter = new TakeAwayNewCmOrderFlagAdapter(mContext, flaglist);
            flagInfoLv.setAdapter(adapter);
            flagInfoLv.setVisibility(View.VISIBLE);
        } else {
            // Maps marketAll entries to flag rows by type: 0 stays 0, 3 stays 3, 5 becomes 101,
            // and 4 stays 4 with a platform flag. Any other type is dropped. Example: types [0, 1,
            // 5] produce rows of type 0 and 101.
            if (list != null && list.size() > 0) {
                for (int i = 0; i < list.size(); i++) {
                    TakeAwayOrderSpecialEntity entity = list.get(i);
                    if (entity.type == 0) {//满减
                        TakeAwayNewCoOrderFlagEntity entity1 = new TakeAwayNewCoOrderFlagEntity();
                        entity1.type = 0;
                        entity1.titleName = entity.title;
                        entity1.price = entity.moneyMinus;
                        flaglist.add(entity1);
                    } else if (entity.type == 3) {//VIP
                        TakeAwayNewCoOrderFlagEntity entity1 = new TakeAwayNewCoOrderFlagEntity();
                        entity1.type = 3;
                        entity1.titleName = entity.title;
                        entity1.price = entity.moneyMinus;
                        flaglist.add(entity1);
                    } else if (entity.type == 5) {
                        TakeAwayNewCoOrderFlagEntity entity1 = new TakeAwayNewCoOrderFlagEntity();
                        entity1.type = 101;
                        entity1.titleName = entity.title;
                        entity1.price = entity.moneyMinus;
                        flaglist.add(entity1);

                    } else if (entity.type == 4) {//红包
                        TakeAwayNewCoOrderFlagEntity entity1 = new TakeAwayNewCoOrderFlagEntity();
                        entity1.type = 4;
                        entity1.titleName = entity.title;
                        entity1.price = entity.moneyMinus;

                        // For type 4, a platforuser value of 0 sets isPlatform to 1 and any other
                        // value sets it to 0.
                        if (entity.platforuser == 0) {
                            entity1.isPlatform = 1;
                        } else {
                            entity1.isPlatform = 0;
                        }
                        flaglist.add(entity1);
                    }
                }
                // Package items are appended after the marketAll rows, so they always appear last;
                // the list view is made visible even when the list ends up empty.
                setPackageDelivery(flaglist);

                TakeAwayNewCmOrderFlagAdapter adapter = new TakeAwayNewCmOrderFlagAdapter(mContext, flaglist);
                flagInfoLv.setAdapter(adapter);
                flagInfoLv.setVisibility(View.VISIBLE);
            } else {
                setPackageDelivery(flaglist);

                TakeAwayNewCmOrderFlagAdapter adapter = new TakeAwayNewCmOrderFlagAdapter(mContext, flaglist);
                flagInfoLv.setAdapter(adapter);
                flagInfoLv.setVisibility(View.VISIBLE);
            }
        }

    }

    /**
     * 增加包配送优惠
     */
    private void setPackageDelivery(List<TakeAwayNewCoOrderFlagEntity> flaglist) {
        //会员福包
        if (mTakeawayOrderBean.bliss_money > 0) {
            // Adds a row of type 104 for a positive bliss_money, then a row of type -1 for a
            // positive less_shippingfee, both after whatever rows the list already has; zero or
            // negative amounts add nothing.
            TakeAwayNewCoOrderFlagEntity couponEntity = new TakeAwayNewCoOrderFlagEntity();
            couponEntity.type = 104;
            couponEntity.titleName = "会员福包";
            couponEntity.price = mTakeawayOrderBean.bliss_money;
            flaglist.add(couponEntity);
        }

        if (mTakeawayOrderBean.less_shippingfee > 0) {

            TakeAwayNewCoOrderFlagEntity couponEntity = new TakeAwayNewCoOrderFlagEntity();
            couponEntity.type = -1;
            couponEntity.titleName = "单单减配送费";
            couponEntity.price = mTakeawayOrderBean.less_shippingfee;
            flaglist.add(couponEntity);
        }
    }

    /**
     * Display names for alipay, weixin and stripe come from the payment list in the home result.
     * Cash and online use fixed text. A null or unlisted pay_way gives "".
     */
    private String getPayWayName() {

        // Builds a name-to-title map from the home result's payment list; a later entry with the
        // same name replaces an earlier one. Without a home result the map stays empty.
        HomeResultBean mResultBean = mAppcation.getHomeResult();
        HashMap<String, String> map = new HashMap<>();
        if (mResultBean != null) {
            List<AppPaymentEntity> entities = mResultBean.getmPaymentList();
            if (entities != null) {
                for (AppPaymentEntity entity : entities) {
                    map.put(entity.name, entity.title);
                }
            }
        }
        String payWayName = "";
        if ("alipay".equals(mTakeawayOrderBean.pay_way)) {
            payWayName = map.get("alipay");
        } else if ("weixin".equals(mTakeawayOrderBean.pay_way)) {
            payWayName = map.get("weixin");
        } else if ("cash".equals(mTakeawayOrderBean.pay_way)) {
            payWayName = "当面付款";
        } else if ("stripe".equals(mTakeawayOrderBean.pay_way)) {
            payWayName = map.get("stripe");
        } else if ("online".equals(mTakeawayOrderBean.pay_way)) {
            payWayName = getResources().getString(R.string.takeaway_online_payway);
        }
        // A positive balance appends " + 余额支付", e.g. pay_way "cash" with balance 5 gives "当面付款 +
        // 余额支付".
        if (mTakeawayOrderBean.balance > 0) {
            payWayName += " + 余额支付";
        }

        return payWayName;
    }


    /**
     * The refunded-items card appears only when refund_status is 1 and refund_sub has items; the
     * refund object is then read for the amount and time, so it must be present in that case.
     */
    private void initPartialRefund() {
        if (mTakeawayOrderBean.refund_status == 1 && mTakeawayOrderBean.refund_sub != null && !mTakeawayOrderBean.refund_sub.isEmpty()) {
            partialRefundCv.setVisibility(View.VISIBLE);
            partialRefundLv.setAdapter(new TakeAwayRefundAdapter(partialRefundLv, mTakeawayOrderBean.refund_sub));

            refundAmountTv.setText(MoneysymbolUtils.getComponMoneysybolValue(MathExtendUtil.isHashDeimalPoint(mTakeawayOrderBean.refund.refund_money)));
            if (!StringUtils.isNullWithTrim(mTakeawayOrderBean.refund.time)) {
                refundTimeTv.setText(mTakeawayOrderBean.refund.time);
            }

        } else {
            partialRefundCv.setVisibility(View.GONE);
        }
    }

    private void initOrderDetailInfo() {
        // The bean's total_fee is overwritten with total_fee plus superMoney, so every later read
        // (the total line and the discount check below) uses the sum. Example: "30" with
        // superMoney 5 becomes "35.0". total_fee must parse as a number or Double.valueOf throws.
        double total_fee = MathExtendUtil.add(Double.valueOf(mTakeawayOrderBean.total_fee), mTakeawayOrderBean.superMoney);
        mTakeawayOrderBean.total_fee = "" + total_fee;
        takeawayStoreNameIv.setText(mTakeawayOrderBean.shop_name);
        // The total line is filled only when actual_fee is non-empty, although it shows the
        // adjusted total_fee.
        if (!TextUtils.isEmpty(mTakeawayOrderBean.actual_fee)) {
            acountPayMoneyTv.setText(MoneysymbolUtils.getComponMoneysybolValue(
                    MathExtendUtil.isHashDeimalPoint(mTakeawayOrderBean.total_fee)));
        }
        // A missing shipping fee is shown as a formatted 0 rather than left blank.
        if (!TextUtils.isEmpty(mTakeawayOrderBean.shipping_fee)) {
            tvPostageMoney.setText(MoneysymbolUtils.getComponMoneysybolValue(
                    MathExtendUtil.isHashDeimalPoint(mTakeawayOrderBean.shipping_fee)));
        } else {
            tvPostageMoney.setText(MoneysymbolUtils.getComponMoneysybolValue("0"));
        }
        // The VIP fee row is shown only for a positive superMoney, the same amount just added to
        // the total.
        if (mTakeawayOrderBean.superMoney <= 0) {
            vipFeeLayout.setVisibility(View.GONE);
        } else {
            vipMoneyTv.setText(MoneysymbolUtils.getComponMoneysybolValue(
                    MathExtendUtil.isHashDeimalPoint(mTakeawayOrderBean.superMoney + "")));
            vipFeeLayout.setVisibility(View.VISIBLE);
        }
        BitmapManager.get().display(takeawaySotreIcon, mTakeawayOrderBean.picture1);

        // total_fee must be a numeric string here, because Double.valueOf throws on blank or
        // non-numeric input. An empty actual_fee counts as the total.
        double tTotal_fee = Double.valueOf(mTakeawayOrderBean.total_fee);
        double tActual_fee = TextUtils.isEmpty(mTakeawayOrderBean.actual_fee) ? tTotal_fee : Double.valueOf(mTakeawayOrderBean.actual_fee);

        // The discount shown is what remains after balance and red packet are taken off the gap
        // between total and actual fee. Example: total 35, actual 20, balance 5, redmoney 3 gives
        // 15, then 10, then 7, shown as "优惠\t" and the formatted 7. A result of zero or less, or
        // an actual fee not below the total, hides the line.
        if (tActual_fee < tTotal_fee) {
            costMoneyTv.setVisibility(View.VISIBLE);

            double tempMoney = MathExtendUtil.subtract(tTotal_fee, tActual_fee);
            double tempMoney1 = MathExtendUtil.subtract(tempMoney, mTakeawayOrderBean.balance);
            double tempMoney2 = MathExtendUtil.subtract(tempMoney1, mTakeawayOrderBean.redmoney);

            if (tempMoney2 <= 0) {
                costMoneyTv.setVisibility(View.GONE);
            } else {
                costMoneyTv.setText("优惠\t" + MoneysymbolUtils.getComponMoneysybolValue(MathExtendUtil.isHashDeimalPoint(tempMoney2 + "")));
            }

        } else {
            costMoneyTv.setVisibility(View.GONE);
        }

        // Goods rows are filled last, after the fee lines.
        initPutOrderInfo();
    }

    private void initPutOrderInfo() {
        // With no goods list, the previous adapter (if any) is kept.
        if (mTakeawayOrderBean.sub == null) {
            return;
        }
        mODShopAdapter = new TakeAwayDetailODShopAdapter(mContext, mTakeawayOrderBean.sub);
        orderNumberLv.setAdapter(mODShopAdapter);
    }

    private void initSenderInfo() {

        // The rider card and its divider appear only when a sender with a non-null id exists; the
        // rider location entry inside the card is always hidden.
        if (mTakeawayOrderBean != null && mTakeawayOrderBean.sender != null && mTakeawayOrderBean.sender.getId() != null) {
            takeawayOrderSenderMain.setVisibility(View.VISIBLE);
            takeawayOrderSenderHeadLine.setVisibility(View.VISIBLE);

            takeawayOrderSenderNickname.setText(mTakeawayOrderBean.sender.getNickName());
            takeawaySenderLocation.setVisibility(View.GONE);
        } else {
            takeawayOrderSenderMain.setVisibility(View.GONE);
            takeawayOrderSenderHeadLine.setVisibility(View.GONE);
        }
    }


    @Override
    protected void dispatchNetResponse(String code, int requstCode,
                                       String response, Object data) {
        // Response router keyed by request code. The code string "500" is treated as success and
        // "-1" as no network; anything else is shown through Util.parseJsonMsg. Each handled
        // branch first closes the progress dialog.
        super.dispatchNetResponse(code, requstCode, response, data);
        switch (requstCode) {
            case 5641://商家详情
                cancelProgressDialog();
                if (code.equals("500")) {
                    TakeAwayOutShopBean outShopBean = (TakeAwayOutShopBean) data;
                    if (outShopBean != null && outShopBean != null) {
                        // The order's product count is copied onto the shop bean before opening
                        // the shop screen with it.
                        outShopBean.prod_count = mTakeawayOrderBean.prod_count;
                        IntentUtils.showTakeawayActivity(mContext, outShopBean, outShopBean.prod_count, 0);
                    }

                } else if (code.equals("-1")) {// 判断网络
                    ToastUtils.showShortToast(mContext, TipStringUtils.noNetworkCheckNetwork());
                } else {
                    Util.parseJsonMsg(mContext, TipStringUtils.executeFailure(), data);
                }
                break;
            case 5686://获取配送员位置
                cancelProgressDialog();
                if ("500".equals(code)) {
                    if (data != null && data instanceof TakeawayOrderSendInfoBean) {
                        TakeawayOrderSendInfoBean infoBean = (TakeawayOrderSendInfoBean) data;
                        // The rider position is used only while sender_status is 0, 1 or 2 and
                        // order_status is 2 or 5; any other pair asks the host activity to reload
                        // the order instead. A position at 0,0 is ignored.
                        if ((infoBean.sender_status == 0 || infoBean.sender_status == 1 || infoBean.sender_status == 2) &&
                                (infoBean.order_status == 2 || infoBean.order_status == 5)) {
                            if (infoBean.latitude > 0 || infoBean.longitude > 0) {
                                addRidder(infoBean.latitude, infoBean.longitude);
                                mapToLocation(new LatLng(infoBean.latitude, infoBean.longitude));
                            }

                        } else {
                            //刷新我的页面
                            refreshParaentData();
                        }
                    } else {
                        ToastUtils.showShortToast(mActivity, TipStringUtils.noDataTips());
                    }
                } else if ("-1".equals(code)) {
                    ToastUtils.showShortToast(mActivity, TipStringUtils.noNetworkCheckNetwork());
                } else {
                    Util.parseJsonMsg(mActivity, TipStringUtils.getLoadingFaulure(), response);
                }
                break;
            case 4613://取消订单
                cancelProgressDialog();
                String str = null;
                JSONObject jsonObject = null;
                try {
                    // The response is parsed as JSON to get "msg"; a parse failure is logged and
                    // str stays null.
                    jsonObject = new JSONObject(response);
                    str = jsonObject.getString("msg");
                } catch (JSONException e) {
                    OLog.e(e.toString());
                }
                if ("500".equals(code)) {
                    String paraMsg = null;
                    try {
                        // On success "msg" is itself parsed as JSON to read order_desc for the
                        // toast; if that fails no toast appears, but the event and refresh still
                        // run.
                        jsonObject = new JSONObject(str);
                        paraMsg = jsonObject.getString("order_desc");
                        ToastUtils.showShortToast(mContext, paraMsg);
                    } catch (JSONException e) {
                    }
                    // Posts an OrderTypeEvent with code 4112 and this order id, then asks the host
                    // activity to reload the order.
                    EventBus.getDefault().post(new OrderTypeEvent(4112, mTakeawayOrderBean.orderid));
                    refreshParaentData();

                } else if ("-1".equals(code)) {
                    // 判断网络
                    ToastUtils.showShortToast(mContext, TipStringUtils.noNetworkCheckNetwork());
                } else {
                    //失败
                    Util.parseJsonMsg(mContext, TipStringUtils.getLoadingFaulure(), response);
                }
                break;
            case 5648://确认收货
                cancelProgressDialog();
                if (code.equals("500")) {
                    TakeOrderStatusBean statusBean = (TakeOrderStatusBean) data;
                    if (statusBean != null) {

                        StringBuilder builder = new StringBuilder();
                        if (statusBean.coupon_count != 0 && !TextUtils.isEmpty(statusBean.coupon_money)) {
                            builder.append("已赠送您");
                            builder.append(MoneysymbolUtils.getComponMoneysybolValue(MathExtendUtil.isHashDeimalPoint(statusBean.coupon_money)));
                            builder.append("优惠劵");

                            builder.append(statusBean.coupon_count);
                            builder.append("张!\n");
                        }
                        if (statusBean.add_jifen > 0) {
                            builder.append("增加");
                            builder.append(statusBean.add_jifen);
                            builder.append(ConfigTypeUtils.getLabelJIfenType());

                            builder.append("\n");
                        }


                        if (statusBean.add_empiric > 0) {
                            builder.append("增加");
                            builder.append(statusBean.add_empiric);
                            builder.append("经验");
                        }
                        if (statusBean.add_money > 0) {
                            builder.append("首单奖励").append(statusBean.add_money).append(ConfigTypeUtils.getLableGoldType());
                        }

                        //签收消息发送
                        EventBus.getDefault().post(new OrderTypeEvent(4114, mTakeawayOrderBean.orderid));
                        ToastUtils.showShortToast(mContext, "签收成功!");
                        // After a successful receipt confirmation an OrderTypeEvent with code 4114
                        // has just been posted; the finish time from the response is stored in the
                        // bean before the host reloads.
                        mTakeawayOrderBean.finish_time = statusBean.finish_time;
                        refreshParaentData();
                    }
                } else if (code.equals("-1")) {// 判断网络
                    ToastUtils.showShortToast(mContext, TipStringUtils.noNetworkCheckNetwork());
                } else {
                    Util.parseJsonMsg(mContext, TipStringUtils.executeFailure(), data);
                }
                break;
            case 17://隐私号呼叫
                cancelProgressDialog();
                if ("500".equals(code)) {
                    // Only a PrivacyCallBean payload opens the privacy call dialog; any other
                    // payload is treated as a failure.
                    if (data instanceof PrivacyCallBean) {
                        PrivacyCallBean callBean = (PrivacyCallBean) data;
                        DialogUtils.ComfirmDialog.showPrivacyCalldialog(mContext, callBean);
                    } else {
                        Util.parseJsonMsg(mActivity, TipStringUtils.executeFailure(),
                                response);
                    }
                } else {
                    //失败
                    Util.parseJsonMsg(mActivity, TipStringUtils.executeFailure(),
                            response);
                }
                break;

            default:
                break;
        }
    }


    /**
     * Asks the host to reload the order, but only when it is a TakeAwayOrderDetailsActivity; under
     * any other host this does nothing.
     */
    private void refreshParaentData() {
        //刷新我的页面
        if (getActivity() instanceof TakeAwayOrderDetailsActivity) {
            TakeAwayOrderDetailsActivity activity = (TakeAwayOrderDetailsActivity) getActivity();
            activity.reFreshData();
        }
    }

    /**
     * 设置底部
     */
    private void setBehavior() {

        // The sheet peeks at mHalfHeight and cannot be hidden by dragging.
        mBehavior = BottomSheetBehavior.from(bottomSheet);
        mBehavior.setPeekHeight(mHalfHeight);
        // With fitToContents off, the sheet can also rest in a half-expanded state between
        // collapsed and expanded.
        mBehavior.setFitToContents(false);
        mBehavior.setHideable(false);//是否可以隐藏
        //设置BottomSheet回调
        mBehavior.setBottomSheetCallback(new BottomSheetBehavior.BottomSheetCallback() {
            private int state;

            @Override
            public void onStateChanged(View bottomSheet, int newState) {
                OLog.d("state settling===" + newState);
                switch (newState) {
                    case BottomSheetBehavior.STATE_DRAGGING://拖拽状态
                        // While dragging, the location button is repositioned once the sheet's top
                        // has reached mTop.
                        if (bottomSheet.getTop() >= mTop) {
                            setLocationBottom(true);
                        }
                        break;
                    case BottomSheetBehavior.STATE_EXPANDED://展开状态
                        state = 2;
                        break;
                    case BottomSheetBehavior.STATE_COLLAPSED://收缩状态
                        // Collapsed at the standard peek height repositions the button; a
                        // different peek height also calls setLocationBottom, with false.
                        if (mBehavior.getPeekHeight() == mHalfHeight) {
                            state = 0;
                            setLocationBottom(true);
                        } else {
                            setLocationBottom(false);
                            state = 1;
                        }
                        break;
                    case BottomSheetBehavior.STATE_HIDDEN://隐藏状态
                        // A hidden state is turned back into collapsed at the standard peek
                        // height, so the sheet never stays off screen.
                        mBehavior.setState(BottomSheetBehavior.STATE_COLLAPSED);
                        mBehavior.setPeekHeight(mHalfHeight);
                        state = 0;
                        setLocationBottom(true);
                        break;
                }
            }

            @Override
            public void onSlide(View bottomSheet, float slideOffset) {
                OLog.d("onSlide===" + slideOffset);
                // The 5 px slack lets the button be repositioned slightly before the sheet's top
                // reaches mTop during a slide.
                if (bottomSheet.getTop() >= mTop - 5) {
                    setLocationBottom(true);
                }
                // At 90% expansion or more the sheet takes over the screen: opaque background, its
                // own header shown, and the map header, location and refresh buttons hidden.
                // Example: offset 0.95 shows the header, 0.5 shows the map controls.
                if (slideOffset >= 0.9) {
                    content_bg_all.setBackgroundResource(R.color.base_bg_color);
                    my_head_bg.setVisibility(View.VISIBLE);
                    map_title_ly.setVisibility(View.GONE);
                    location.setVisibility(View.GONE);
                    testView.setVisibility(View.GONE);
                    // The rider head area is hidden only when there is no rider card, and the
                    // divider is hidden in either case; below 0.9 the divider returns only if the
                    // rider card is visible.
                    if (takeawayOrderSenderMain.getVisibility() == View.GONE) {
                        takeawayOrderSenderHeadMain.setVisibility(View.GONE);
                    }

                    takeawayOrderSenderHeadLine.setVisibility(View.GONE);
                } else {
                    location.setVisibility(View.VISIBLE);
                    content_bg_all.setBackgroundResource(R.color.transparent);
                    my_head_bg.setVisibility(View.GONE);
                    map_title_ly.setVisibility(View.VISIBLE);
                    testView.setVisibility(View.VISIBLE);
                    takeawayOrderSenderHeadMain.setVisibility(View.VISIBLE);
                    if (takeawayOrderSenderMain.getVisibility() == View.VISIBLE) {
                        takeawayOrderSenderHeadLine.setVisibility(View.VISIBLE);
                    }
                }
            }
        });
    }


    /**
     * 刷新配送员位置
     */
    private void refresh() {
        // Requests the rider's current position. Without a sender object the id "0" is sent; the
        // second argument 1 is passed as given.
        String senderId = "0";
        if (mTakeawayOrderBean.sender != null) {
            senderId = mTakeawayOrderBean.sender.getId();
        }
        TakeAwayRequestHelper.getOutOrderSendinfo(this,
                mTakeawayOrderBean.orderid, 1, senderId);

    }

    /**
     * 移动 定位容器到合适的高度
     *
     * @param boottom
     */
    private void setLocationBottom(boolean boottom) {
        // 距离底部
        CoordinatorLayout.LayoutParams mParams1 = (CoordinatorLayout.LayoutParams) location.getLayoutParams();
        // Sets side margins of 10 dp and a bottom margin of mHalfHeight plus 10 dp, e.g. 30, 30
        // and 870 px on a density-3 screen, so the button sits just above the peeked sheet. The
        // boolean argument is not read.
        mParams1.setMargins(10 * mPx, 0, 10 * mPx, mHalfHeight + 10 * mPx);
    }


    /**
     * 设置当前经纬度在屏幕的正中央
     */

    private void mapToLocation(LatLng latLng) {

        // A 0,0 point means no position, so the camera is not moved; otherwise it jumps without
        // animation and keeps the current zoom.
        if (latLng.latitude == 0 && latLng.longitude == 0) {
            return;
        }
        CameraUpdate cameraUpdate;
        cameraUpdate = CameraUpdateFactory.newLatLngZoom(new LatLng(latLng.latitude, latLng.longitude), mMap.getCameraPosition().zoom);
        mMap.moveCamera(cameraUpdate);
    }

    /**
     * 点击定位按钮回调 （整个点击事件）
     *
     * @param view
     */
    public void locationClick(View view) {
        // Click handler shared by the map refresh, back, cancel-order and confirm-receipt views,
        // dispatched by view id.
        switch (view.getId()) {
            case R.id.map_refresh:

                refreshParaentData();
                break;
            case R.id.map_title_back: {
                back();
            }
            break;
            case R.id.cancel_order_btn: {//取消订单
                canceOrder();
            }
            break;
            case R.id.submit_btn_tv:
                // Confirm-receipt works only for Sended orders. After the dialog, the user is
                // re-read from preferences and, if present, an order status request with value 6
                // is sent; the 5648 branch in dispatchNetResponse handles a receipt-confirmation
                // response.
                if (mTakeawayOrderBean.order_status == TakeawayOrderStatusType.Sended.getType()) {
                    //我收货啦，显示签收
                    DialogUtils.ComfirmDialog.takeConsigneeDialog(mContext, new DialogCallBack() {
                        @Override
                        public void onCallBack() {
                            //用户确认收货
                            LoginBean loginBean = (LoginBean) mUserPreference.getObject("APP_USER_KEY");
                            if (loginBean != null) {
                                showProgressDialog();
                                isloading = true;
                                TakeAwayRequestHelper.outOrderStatus(TakeAwayOrderDetailsPlatformMapFragment.this, loginBean.id,
                                        mTakeawayOrderBean.orderid, 6, "");
                            }
                        }
                    });
                }
                break;
        }
    }

    /**
     * 地图控件设置
     *
     * @param map
     */
    private void setUp(AMap map) {
        // Hides the compass, scale, my-location button and zoom controls.
        UiSettings mUiSettings = map.getUiSettings();
        mUiSettings.setCompassEnabled(false);
        mUiSettings.setScaleControlsEnabled(false);
        mUiSettings.setMyLocationButtonEnabled(false);
        mUiSettings.setZoomControlsEnabled(false);
        // A negative bottom margin moves the map logo below the visible area.
        mUiSettings.setLogoBottomMargin(-50);//隐藏logo
        mMap.getScalePerPixel();
    }

    /**
     * 添加配送员位置
     *
     * @param lat
     * @param lng
     */

    private void addRidder(double lat, double lng) {
        // Removes any earlier rider marker first, so at most one exists. A 0,0 position adds no
        // marker, which leaves the rider off the map.
        if (senderMarker != null && !senderMarker.isRemoved()) {
            senderMarker.remove();
        }
        if (lat != 0 || lng != 0) {
            senderMarker = mMap.addMarker(new MarkerOptions().position(new LatLng(lat, lng)));
            senderView = LayoutInflater.from(mContext).inflate(R.layout.order_amap_sender_marker, null);
            View qbBgLy = senderView.findViewById(R.id.sender_qb_ly);
            TextView senderTitleTv = (TextView) senderView.findViewById(R.id.sender_qb_title);
            TextView senderContentTv = (TextView) senderView.findViewById(R.id.sender_qb_desc);

            if (mTakeawayOrderBean.order_process != null && !mTakeawayOrderBean.order_process.isEmpty()) {
                qbBgLy.setVisibility(View.VISIBLE);
                // Same status choice as initOrderStatus: the last process entry unless an earlier
                // one has local == 1.
                TakeawayOrderStatusBean orderStatusEntity = mTakeawayOrderBean.order_process.get(mTakeawayOrderBean.order_process.size() - 1);
                for (int i = 0; i < mTakeawayOrderBean.order_process.size(); i++) {
                    TakeawayOrderStatusBean statusBean = mTakeawayOrderBean.order_process.get(i);
                    if (statusBean.local == 1) {//取本地状态
                        orderStatusEntity = statusBean;
                        break;
                    }
                }
                switch (orderStatusEntity.ctype) {
                    case 4://待取餐
                    case 5://待取餐(编辑后)
                    case 8://配送员到店
                    case 16://待取餐(补运费后)
                    case 17://待取餐(人为操作，生成配送单)
                    case 19://待取送（商家确认后 开始配送）
                        qbBgLy.setVisibility(View.VISIBLE);
                        senderTitleTv.setText("骑手正赶往商家");
                        //生成个倒计时展示
                        long currentTime = new Date().getTime() / 1000;
                        // Estimated minutes are planned_time (parsed as "yyyy-MM-dd HH:mm",
                        // converted to seconds) minus now, divided by 60 in integer arithmetic.
                        // Example: planned 12:30, now 12:05:30 gives 1470 s, so 24 minutes. A
                        // parse failure, a zero result or a time already passed shows 极速配送中.
                        long deliveryTime = 0;
                        try {
                            deliveryTime = DateUtil.getDateTimestamp(mTakeawayOrderBean.planned_time, "yyyy-MM-dd HH:mm");
                            deliveryTime /= 1000;
                        } catch (Exception e) {
                        }
                        if (deliveryTime > 0) {
                            long exceptTime = (deliveryTime - currentTime) / 60;
                            if (exceptTime > 0) {
                                senderContentTv.setText("预计" + exceptTime + "分钟送达");
                            } else {
                                senderContentTv.setText("极速配送中");
                            }
                        } else {
                            senderContentTv.setText("极速配送中");
                        }

                        break;
                    case 9://待送
                    // Status 9 and 101 use the same countdown with the delivering title. Any
                    // status outside the listed cases hides the bubble and keeps only the rider
                    // icon.
                    case 101://商家已出餐
                        qbBgLy.setVisibility(View.VISIBLE);
                        senderTitleTv.setText("骑手正在送餐");
                        //生成个倒计时展示
                        long currentTime1 = new Date().getTime() / 1000;
                        long deliveryTime1 = 0;
                        try {
                            deliveryTime1 = DateUtil.getDateTimestamp(mTakeawayOrderBean.planned_time, "yyyy-MM-dd HH:mm");
                            deliveryTime1 /= 1000;
                        } catch (Exception e) {
                        }
                        if (deliveryTime1 > 0) {
                            long exceptTime = (deliveryTime1 - currentTime1) / 60;
                            if (exceptTime > 0) {
                                senderContentTv.setText("预计" + exceptTime + "分钟送达");
                            } else {
                                senderContentTv.setText("极速配送中");
                            }
                        } else {
                            senderContentTv.setText("极速配送中");
                        }
                        break;
                    default:
                        qbBgLy.setVisibility(View.GONE);
                        break;
                }
            } else {
                qbBgLy.setVisibility(View.GONE);
            }

            // The inflated layout is rendered into a bitmap icon, so later changes to senderView
            // do not update the marker.
            senderMarker.setIcon(BitmapDescriptorFactory.fromView(senderView));
        }
    }


    /**
     * 添加商家位置
     *
     * @param lat
     * @param lng
     */
    private void addShop(double lat, double lng, final String pic) {
        // Removes the previous shop marker. With a picture the marker is added only after the 40
        // dp image downloads; without one it is added at once. A 0,0 position adds nothing.
        if (shopMarker != null && !shopMarker.isRemoved()) {
            shopMarker.remove();
        }
        if (lat != 0 || lng != 0) {
            if (!StringUtils.isNullWithTrim(pic)) {
                final int width = DensityUtil.dip2px(mContext, 40);
                BitmapManager.get().downLoadNetworkPicture(pic, width, width, new BitmapCallBack() {
                    @Override
                    public void onDownLoadSuccess(File file, String url) {
                        super.onDownLoadSuccess(file, url);
                        // The download finishes asynchronously, so the marker is built only if the
                        // fragment has not been destroyed meanwhile; if the download fails no shop
                        // marker is added.
                        if (!isDestoryed) {
                            View iconView = LayoutInflater.from(mContext).inflate(R.layout.order_amap_shoper_marker, null);
                            ImageView headIcon = (ImageView) iconView.findViewById(R.id.shopper_head_img);
                            headIcon.setImageBitmap(BitmapFactory.decodeFile(file.getPath()));

                            View qpBgLy = iconView.findViewById(R.id.shopper_qp_ly);
                            TextView shopTypeTv = (TextView) iconView.findViewById(R.id.shopper_qp_label);

                            if (mTakeawayOrderBean.order_process != null && !mTakeawayOrderBean.order_process.isEmpty()) {
                                qpBgLy.setVisibility(View.VISIBLE);
                                TakeawayOrderStatusBean orderStatusEntity = mTakeawayOrderBean.order_process.get(mTakeawayOrderBean.order_process.size() - 1);
                                for (int i = 0; i < mTakeawayOrderBean.order_process.size(); i++) {
                                    TakeawayOrderStatusBean statusBean = mTakeawayOrderBean.order_process.get(i);
                                    if (statusBean.local == 1) {//取本地状态
                                        orderStatusEntity = statusBean;
                                        break;
                                    }
                                }
                                // Bubble text by status: ctype 1 shows waiting for the merchant
                                // only for cash orders; 2 shows waiting; 3, 4, 5, 8, 16, 17 and 19
                                // show preparing; any other status hides the bubble.
                                switch (orderStatusEntity.ctype) {
                                    case 1://待支付（提交订单后）
                                        if (mTakeawayOrderBean.order_status == TakeawayOrderStatusType.Cash.getType()) {
                                            shopTypeTv.setText("等待商家接单");
                                        } else {
                                            qpBgLy.setVisibility(View.GONE);
                                        }
                                        break;
                                    case 2://待商家接单
                                        shopTypeTv.setText("等待商家接单");
                                        break;
                                    case 3://等待骑手接单
                                    case 4://待取餐
                                    case 5://待取餐(编辑后)
                                    case 8://配送员到店
                                    case 19://待取送（商家确认后 开始配送）
                                    case 16://待取餐(补运费后)
                                    case 17://待取餐(人为操作，生成配送单)
                                        shopTypeTv.setText("商家正在备货");
                                        break;
                                    default:
                                        qpBgLy.setVisibility(View.GONE);
                                        break;
                                }
                            } else {
                                qpBgLy.setVisibility(View.GONE);
                            }


                            // The marker is created here inside the callback, so shopMarker stays
                            // null or removed until the download succeeds.
                            shopMarker = mMap.addMarker(new MarkerOptions().position(new LatLng(lat, lng)));
                            shopMarker.setIcon(BitmapDescriptorFactory.fromView(iconView));
                        }
                    }

                    @Override
                    public void onFailure(Exception exception) {
                        super.onFailure(exception);
                    }
                });

            } else {
                // Without a picture, the same status bubble is built on the default icon layout
                // and the marker is added immediately.
                View iconView = LayoutInflater.from(mContext).inflate(R.layout.order_amap_shoper_marker, null);

                View qpBgLy = iconView.findViewById(R.id.shopper_qp_ly);
                TextView shopTypeTv = (TextView) iconView.findViewById(R.id.shopper_qp_label);

                if (mTakeawayOrderBean.order_process != null && !mTakeawayOrderBean.order_process.isEmpty()) {
                    qpBgLy.setVisibility(View.VISIBLE);
                    TakeawayOrderStatusBean orderStatusEntity = mTakeawayOrderBean.order_process.get(mTakeawayOrderBean.order_process.size() - 1);
                    for (int i = 0; i < mTakeawayOrderBean.order_process.size(); i++) {
                        TakeawayOrderStatusBean statusBean = mTakeawayOrderBean.order_process.get(i);
                        if (statusBean.local == 1) {//取本地状态
                            orderStatusEntity = statusBean;
                            break;
                        }
                    }
                    switch (orderStatusEntity.ctype) {
                        case 1://待支付（提交订单后）
                            if (mTakeawayOrderBean.order_status == TakeawayOrderStatusType.Cash.getType()) {
                                shopTypeTv.setText("等待商家接单");
                            } else {
                                qpBgLy.setVisibility(View.GONE);
                            }
                            break;
                        case 2://待商家接单
                            shopTypeTv.setText("等待商家接单");
                            break;
                        case 3://等待骑手接单
                        case 4://待取餐
                        case 5://待取餐(编辑后)
                        case 8://配送员到店
                        case 19://待取送（商家确认后 开始配送）
                        case 16://待取餐(补运费后)
                        case 17://待取餐(人为操作，生成配送单)
                            shopTypeTv.setText("商家正在备货");
                            break;
                        default:
                            qpBgLy.setVisibility(View.GONE);
                            break;
                    }
                } else {
                    qpBgLy.setVisibility(View.GONE);
                }


                shopMarker = mMap.addMarker(new MarkerOptions().position(new LatLng(lat, lng)));
                shopMarker.setIcon(BitmapDescriptorFactory.fromView(iconView));
            }


        }
    }


    /**
     * 添加用户位置
     *
     * @param lat
     * @param lng
     */
    private void addUser(double lat, double lng, final String head) {
        // Removes the previous user marker, then adds one at once with the default icon so the
        // user point is visible before any avatar loads; a 0,0 position adds nothing.
        if (userMarker != null && !userMarker.isRemoved()) {
            userMarker.remove();
        }
        if (lat != 0 || lng != 0) {
            userMarker = mMap.addMarker(new MarkerOptions().position(new LatLng(lat, lng)));
            View iconView = LayoutInflater.from(mContext).inflate(R.layout.order_amap_user_marker, null);
            userMarker.setIcon(BitmapDescriptorFactory.fromView(iconView));
            if (!StringUtils.isNullWithTrim(head)) {
                final int width = DensityUtil.dip2px(mContext, 70);
                BitmapManager.get().downLoadNetworkPicture(head, width, width, new BitmapCallBack() {
                    @Override
                    public void onDownLoadSuccess(File file, String url) {
                        super.onDownLoadSuccess(file, url);
                        // When the 70 dp avatar finishes downloading, and the fragment is still
                        // alive, the icon is replaced on the existing marker rather than adding a
                        // new one.
                        if (!isDestoryed) {
                            View iconView = LayoutInflater.from(mContext).inflate(R.layout.order_amap_user_marker, null);
                            ImageView headIcon = (ImageView) iconView.findViewById(R.id.user_head_img);
                            headIcon.setImageBitmap(BitmapFactory.decodeFile(file.getPath()));
                            userMarker.setIcon(BitmapDescriptorFactory.fromView(iconView));
                        }
                    }
                });

            }

        }
    }


    /**
     * Overlays currently visible; showParticleMap hides these before showing the next set.
     */
    private List<ParticleOverlay> curParticleOverlayList = new ArrayList<ParticleOverlay>();

    /**
     * Overlays already created per effect, keyed "snow" or "rain", so switching back to an effect
     * reuses them instead of adding new overlays to the map.
     */
    private Hashtable<String, List<ParticleOverlay>> particleMaps = new Hashtable<String, List<ParticleOverlay>>();

    public void showParticleMap(int type) {
        // The lock is the class object, so calls from all instances of this fragment are
        // serialized.
        synchronized (TakeAwayOrderDetailsPlatformMapFragment.class) {
            List<ParticleOverlay> overlays = null;
            switch (type) {
                case TYPE_MAP_SNOW:
                    // The first request for an effect adds every default overlay option for it to
                    // the map and caches the list; later requests only fetch the cached list.
                    overlays = particleMaps.get("snow");
                    if (overlays == null) {
                        overlays = new ArrayList<ParticleOverlay>();
                        // 2：下雪粒子效果
                        List<ParticleOverlayOptions> options = ParticleOverlayOptionsFactory.defaultOptions(2);
                        for (ParticleOverlayOptions particleOverlayOptions : options) {
                            ParticleOverlay particleOverlay = mMap.addParticleOverlay(particleOverlayOptions);
                            overlays.add(particleOverlay);
                        }
                        particleMaps.put("snow", overlays);
                    }
                    break;
                case TYPE_MAP_RAIN:
                    overlays = particleMaps.get("rain");
                    if (overlays == null) {
                        overlays = new ArrayList<ParticleOverlay>();
                        // 1：下雨粒子效果
                        List<ParticleOverlayOptions> options1 = ParticleOverlayOptionsFactory.defaultOptions(1);
                        for (ParticleOverlayOptions particleOverlayOptions : options1) {
                            ParticleOverlay particleOverlay = mMap.addParticleOverlay(particleOverlayOptions);
                            overlays.add(particleOverlay);
                        }
                        particleMaps.put("rain", overlays);
                    }
                    break;
            }
            // current overlays visible set false
            for (ParticleOverlay overlay : curParticleOverlayList) {
                // Every overlay of the previous effect is hidden, not removed, so it can be shown
                // again from the cache.
                overlay.setVisible(false);
            }
            curParticleOverlayList.clear();
            // next overlays visible set true.
            if (overlays != null) {
                // The chosen list becomes the current one and is made visible; for an unknown type
                // nothing is shown after the hide step.
                curParticleOverlayList.addAll(overlays);
                for (ParticleOverlay overlay : curParticleOverlayList) {
                    overlay.setVisible(true);
                }
            }

        }
    }

    /*店铺详情*/
    public void takeawayStoreClick() {
        // Requests the shop detail by company_id; the 5641 branch of dispatchNetResponse opens the
        // shop screen on success.
        if (mTakeawayOrderBean != null) {
            showProgressDialog();
            isloading = true;
            TakeAwayRequestHelper.outShopDetail(this, mTakeawayOrderBean.company_id);
        }
    }

    /*到店位置*/
    public void toStoreLocationOnClick() {
        if (mTakeawayOrderBean == null) {
            return;
        }
        // Opens an external map at the shop's coordinates, passed as strings built from the
        // doubles.
        MapJumpUtils.goLBSMap(mContext, mTakeawayOrderBean.flat + "", mTakeawayOrderBean.flng + "");
    }

    /*商家客服*/
    public void chatToCustomerService() {
        if (mTakeawayOrderBean != null) {
            // A positive clerk_cnt sends the user to the shop's customer-service screen; otherwise
            // an IM chat opens only if the shop has a chat user name, and nothing happens when it
            // is blank.
            if (mTakeawayOrderBean.clerk_cnt > 0) {
                KeFuActivity.launcher(mContext, "" + mTakeawayOrderBean.company_id);
            } else {
                if (!StringUtils.isNullWithTrim(mTakeawayOrderBean.comhxuname)) {
                    ChatUser chatUser = new ChatUser();
                    chatUser.setHead(mTakeawayOrderBean.comheadimage);
                    chatUser.setUserid(mTakeawayOrderBean.comhxuname);
                    chatUser.setNickname(mTakeawayOrderBean.comnickname);
                    chatUser.setUsername(mTakeawayOrderBean.comuserid);
                    ChatUserDB db = ChatUserDB.getInstance(mContext);
                    // The chat partner is saved or updated in ChatUserDB before the chat screen
                    // opens.
                    db.saveOrUpdate(chatUser);
                    ChatActivity.launcher(mContext, chatUser);
                }
            }


        }
    }

    /*商家电话*/
    public void callToMerchant() {
        if (mTakeawayOrderBean != null && !TextUtils.isEmpty(mTakeawayOrderBean.comtel)) {
            // After the user confirms the number in the dialog, the phone permission request runs
            // with the shop's number; an empty number shows nothing.
            DialogUtils.ComfirmDialog.showCallPhoneDialog(mContext, mTakeawayOrderBean.comtel, new DialogCallBack() {
                @Override
                public void onCallBack() {
                    requestPhonePerssion(mTakeawayOrderBean.comtel);
                }
            });
        }
    }

    /*配送员聊天*/
    public void orderSenderChat() {
        if (mTakeawayOrderBean != null && mTakeawayOrderBean.sender != null
                && !StringUtils.isNullWithTrim(mTakeawayOrderBean.sender.getId())
                && !StringUtils.isNullWithTrim(mTakeawayOrderBean.sender.getHxuname())
                && !StringUtils.isNullWithTrim(mTakeawayOrderBean.sender.getHxuname())

        ) {
            // Builds the rider as a chat user from the sender's picture, chat name, nickname and
            // id, stores it, then opens the chat.
            ChatUser chatUser = new ChatUser();
            chatUser.setHead(mTakeawayOrderBean.sender.getPic());
            chatUser.setUserid(mTakeawayOrderBean.sender.getHxuname());
            chatUser.setNickname(mTakeawayOrderBean.sender.getNickName());
            chatUser.setUsername(mTakeawayOrderBean.sender.getId());
            ChatUserDB db = ChatUserDB.getInstance(mContext);
            db.saveOrUpdate(chatUser);
            ChatActivity.launcher(mContext, chatUser);
        }
    }

    /*配送员电话*/
    public void callToSender() {
        if (mTakeawayOrderBean != null && mTakeawayOrderBean.sender != null
                && !StringUtils.isNullWithTrim(mTakeawayOrderBean.sender.getId())) {
            showProgressDialog();
            // Requests a privacy number for calling the rider; the 17 branch of
            // dispatchNetResponse shows the call dialog when the response carries a
            // PrivacyCallBean.
            CommonRequestHelper.privacyCall(this, mLoginBean.id,
                    mTakeawayOrderBean.sender.getId());
        }
    }

    /*配送员位置*/
    public void showSenderLocationOnMap() {
        // Opens a riding route from the shop (start) to the customer (end) for this sender; it
        // needs a sender and non-zero coordinates for both ends, otherwise nothing opens.
        if (mTakeawayOrderBean.sender != null && ((mTakeawayOrderBean.flat != 0 || mTakeawayOrderBean.flng != 0) && (mTakeawayOrderBean.tlat != 0 || mTakeawayOrderBean.tlng != 0))) {
            // 启动导航
            MapPoiEntity startPoi = new MapPoiEntity(mTakeawayOrderBean.flat, mTakeawayOrderBean.flng);
            startPoi.setPoiname("起点");
            startPoi.setAddress("取货位置");
            MapPoiEntity endPoi = new MapPoiEntity(mTakeawayOrderBean.tlat, mTakeawayOrderBean.tlng);
            endPoi.setAddress("送货位置");
            endPoi.setPoiname("终点");
            RideRouteActivity.laucnher(mContext, startPoi, endPoi, mTakeawayOrderBean.sender.getId());
        }
    }

    /*复制订单号*/
    public void onCopyClick() {
        if (mTakeawayOrderBean != null && !StringUtils.isNullWithTrim(mTakeawayOrderBean.order_no)) {
            // Puts the order number on the system clipboard and confirms with a toast.
            ClipboardManager cm = (ClipboardManager) mContext.getSystemService(Context.CLIPBOARD_SERVICE);
            cm.setText(mTakeawayOrderBean.order_no);
            ToastUtils.showShortToast(mContext, MineTipStringUtils.copySucced());

        }
    }

    @Override
    public void onResume() {
        // The map view needs the host's resume and pause forwarded to it.
        super.onResume();
//在activity执行onResume时执行mMapView.onResume()，实现地图生命周期管理
        mapView.onResume();
    }

    @Override
    public void onPause() {
        super.onPause();
        mapView.onPause();
    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        // Map view state is saved into the same bundle that onCreateView later passes to
        // mapView.onCreate.
        mapView.onSaveInstanceState(outState);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Only a successful result from the cancel screen for this same order id posts the 4112
        // order event and asks the host to reload; other results or a different id are ignored.
        if (requestCode == REQUESTCODE_CANCELORDER) {
            if (resultCode == Activity.RESULT_OK) {
                Bundle mBundle = data.getExtras();
                if (mBundle != null) {
                    String orderId = mBundle.getString("orderid");
                    if (mTakeawayOrderBean.orderid.equals(orderId)) {
                        EventBus.getDefault().post(new OrderTypeEvent(4112, mTakeawayOrderBean.orderid));
                        refreshParaentData();
                    }
                }
            }
        }


    }

    @Override
    public void onDestroy() {
        // The map view is destroyed and the ButterKnife bindings released before the base class
        // finishes its own teardown.
        EventBus.getDefault().unregister(this);
        mapView.onDestroy();
        mBind.unbind();
        super.onDestroy();
    }

    /**
     * Left empty: this screen takes no action on the base class's load-failure click.
     */
    @Override
    public void LoadingFarlureClickCallBack() {

    }


}
