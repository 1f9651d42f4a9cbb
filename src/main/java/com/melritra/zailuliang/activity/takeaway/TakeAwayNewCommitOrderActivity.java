package com.melritra.zailuliang.activity.takeaway;

import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Typeface;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.GradientDrawable;
import android.os.Bundle;
import android.os.Handler;
import android.text.Html;
import android.text.SpannableString;
import android.text.TextUtils;
import android.view.View;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.cardview.widget.CardView;
import androidx.localbroadcastmanager.content.LocalBroadcastManager;

import butterknife.BindView;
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
import com.melritra.zailuliang.R;
import com.melritra.zailuliang.activity.BBGMapPointActivity;
import com.melritra.zailuliang.activity.MapPointActivity;
import com.melritra.zailuliang.activity.WebViewActivity;
import com.melritra.zailuliang.activity.coupon.CouponTakeAwayActivity;
import com.melritra.zailuliang.activity.coupon.PackageTakeAwayActivity;
import com.melritra.zailuliang.adapter.takeaway.TakeAwayNewCmOrderFlagAdapter;
import com.melritra.zailuliang.adapter.takeaway.TakeAwayODShopAdapter;
import com.melritra.zailuliang.base.BaseActivity;
import com.melritra.zailuliang.base.BaseApplication;
import com.melritra.zailuliang.callback.DialogCallBack;
import com.melritra.zailuliang.config.AppConfig;
import com.melritra.zailuliang.config.Constant;
import com.melritra.zailuliang.core.manager.BitmapManager;
import com.melritra.zailuliang.core.utils.DateUtil;
import com.melritra.zailuliang.core.utils.DensityUtils;
import com.melritra.zailuliang.core.utils.OLog;
import com.melritra.zailuliang.core.utils.StringUtils;
import com.melritra.zailuliang.data.LoginBean;
import com.melritra.zailuliang.data.MapPoint;
import com.melritra.zailuliang.data.amap.LocationEntity;
import com.melritra.zailuliang.data.coupon.CouponBean;
import com.melritra.zailuliang.data.helper.TakeAwayRequestHelper;
import com.melritra.zailuliang.data.home.AppAboutEntity;
import com.melritra.zailuliang.data.home.AppPaymentEntity;
import com.melritra.zailuliang.data.takeaway.SurchargeTimeEntity;
import com.melritra.zailuliang.data.takeaway.TakeAwayAdditionalAttributes;
import com.melritra.zailuliang.data.takeaway.TakeAwayAddressBean;
import com.melritra.zailuliang.data.takeaway.TakeAwayBalanceAddressBean;
import com.melritra.zailuliang.data.takeaway.TakeAwayCommitOrderEntity;
import com.melritra.zailuliang.data.takeaway.TakeAwayInvoiceBean;
import com.melritra.zailuliang.data.takeaway.TakeAwayLabelShop;
import com.melritra.zailuliang.data.takeaway.TakeAwayLadderSendFeeEntity;
import com.melritra.zailuliang.data.takeaway.TakeAwayNewCoOrderFlagEntity;
import com.melritra.zailuliang.data.takeaway.TakeAwayOutShopBean;
import com.melritra.zailuliang.data.takeaway.TakeAwaySendTimeEntity;
import com.melritra.zailuliang.data.takeaway.TakeAwaySpecialOffersEntity;
import com.melritra.zailuliang.data.takeaway.TakeAwaySubEntity;
import com.melritra.zailuliang.data.takeaway.TakeAwayVipCouponEntity;
import com.melritra.zailuliang.data.takeaway.TakeAwayVipEntity;
import com.melritra.zailuliang.data.takeaway.TakeawayOrderBean;
import com.melritra.zailuliang.enums.PayWayType;
import com.melritra.zailuliang.enums.TakeawayProductType;
import com.melritra.zailuliang.eventbus.MobileEvent;
import com.melritra.zailuliang.eventbus.SuperVip;
import com.melritra.zailuliang.eventbus.TakeAwayAddressEvent;
import com.melritra.zailuliang.utils.ConfigTypeUtils;
import com.melritra.zailuliang.utils.DateUtils;
import com.melritra.zailuliang.utils.DialogUtils;
import com.melritra.zailuliang.utils.GradientDrawableUtils;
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
import com.melritra.zailuliang.utils.amap.ToastUtil;
import com.melritra.zailuliang.utils.tip.CouponTipStringUtils;
import com.melritra.zailuliang.utils.tip.TakeawayTipStringUtils;
import com.melritra.zailuliang.utils.tip.TipStringUtils;
import com.melritra.zailuliang.view.IListView;
import com.melritra.zailuliang.view.LoadDataView;
import com.melritra.zailuliang.view.dialog.takeaway.TakeawayPlatformSendDialog;
import com.melritra.zailuliang.view.dialog.takeaway.TakeawaySelectPayWayDialog;
import com.melritra.zailuliang.view.dialog.takeaway.TakeawayTablewareDialog;
import com.melritra.zailuliang.view.dialog.takeaway.TakeawayToStoreTimeDialog;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Date;
import java.util.LinkedHashMap;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;
import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import com.hyphenate.util.DensityUtil;

/**
 * Order confirmation screen for a takeaway order, built from the TakeAwayCommitOrderEntity passed
 * in by launcher.
 * 外卖订单提交
 * Order confirmation screen for takeaway. Delivery or pickup is read from the UI (see
 * isDeliveryType), and the chosen address, distance and time slots decide whether the order may be
 * submitted.
 * 外卖提交订单页
 * Order confirmation page for takeaway. Handles the settlement init response (4150) and the order
 * submit response (5639), which drive the member card, super coupon and coupon rows.
 */
public class TakeAwayNewCommitOrderActivity extends BaseActivity {




    /**
     * Extra key shared by launcher and initWidget; the entity is read back with
     * getSerializableExtra, so it travels as a Serializable extra.
     */
    public static final String TAKEAWAY_COMMIT_DATA = "TAKEAWAY_COMMIT_DATA";

    /**
     * Only entry point shown for this screen: it wraps the cart, shop and offer data in one intent
     * extra and starts the activity from the given context.
     */
    public static void launcher(Context context, TakeAwayCommitOrderEntity commitOrderData) {

        Intent intent = new Intent(context, TakeAwayNewCommitOrderActivity.class);

        intent.putExtra(TAKEAWAY_COMMIT_DATA, commitOrderData);

        context.startActivity(intent);

    }


    /**
     * Source of the cart lines (buySubList), shop info, initial offer list and goodsEntity;
     * initWidget null-checks it once and later code reads it directly.
     */
    private TakeAwayCommitOrderEntity mCommitOrderEntity;
    /**
     * 接口返回实体对象
     */
    // 外卖店铺总实体类
    private TakeAwayOutShopBean mOutShopBean;
    /**
     * Delivery zone picked by setMapEntity from the user's manual location, or the zone
     * AMapUtil.getTakeawayMapMin returns when no zone contains it; reGetSendTime passes it to
     * TakeAwaySendTimeUtil when building slots.
     */
    private TakeAwayOutShopBean.MapEntity mMapEntity;
    //登录用户对象
    private LoginBean mLoginBean;
    //平台配送
    TextView takeawayPlatformSendLayout;
    /**
     * Released in onDestroy together with the EventBus registration.
     */
    private Unbinder mUnbinder;

    TextView takeawaySotreDistanceTv;

    EditText toStoreGetPhoneEt;

    TextView invoiceNumTv;
    CheckBox protocolCheckBox;
    /**
     * 发票
     */
    TextView invoiceTv;
    /**
     * 发票
     */
    private TakeAwayInvoiceBean invoiceBean;
    @BindView(R.id.plateform_send_time_layout)
    RelativeLayout platformSendTimeLayout;
    @BindView(R.id.to_store_get_phone_layout)
    LinearLayout toStoreGetPhoneLayout;
    /**
     * 平台-配送
     */

    ImageView platformSendNameIv;
    RelativeLayout platformLocationLayout;
    //送达时间
    @BindView(R.id.plateform_send_time_tv)
    TextView platformSendTimeTv;
    @BindView(R.id.plateform_address_tv)
    TextView platformAddressTv;
    @BindView(R.id.to_store_get_store_name_tv)
    TextView toStoreGetStoreNameTv;
    TextView toStoreGetAddressTv;
    RelativeLayout toStoreGetLocationLayout;
    RelativeLayout toStoreGetTimeLayout;

    TextView suspendedAddressTv;
    TextView suspendedPhoneTv;
    //到店取货时间
    @BindView(R.id.to_store_get_time_tv)
    TextView toStoreGetTimeTv;
    @BindView(R.id.favorable_money_tv)
    TextView favMoneyTv;
    @BindView(R.id.reach_money_tv)
    TextView reachMoneyTv;
    @BindView(R.id.copeouts_money_tv)
    TextView copeMoneyTv;

    @BindView(R.id.plateform_send_time_tag_tv)
    TextView platformSendTimeTagTv;

    @BindView(R.id.plateform_phone_tv)
    TextView platformPhoneTv;
    @BindView(R.id.delivery_fee_tv)
    TextView deliveryFeeTv;
    /**
     * Shown only in delivery mode (platformCheckDataInit) and hidden for pickup;
     * setSuspendedAddress uses its visibility to decide whether the floating address layer may
     * appear.
     */
    RelativeLayout deliveryFeeLayout;
    /**新用户优惠类型 , 101-不是新用户无优惠, -1-新人首单优惠 , 0-外卖平台用户优惠 ,1-本平台用户优惠 , 2-平台新用户,新人首单其他优惠*/

    @BindView(R.id.suspended_address_ll)
    View suspendedAddressLl;

    @BindView(R.id.takeaway_sotre_icon)
    ImageView takeawaySotreIcon;
    @BindView(R.id.takeaway_comment_head_bg)
    View takeawayCommentHeadBg;
    @BindView(R.id.takeaway_comment_title_left_icon)
    View takeawayCommentTitleLeftIcon;
    @BindView(R.id.takeaway_comment_title_stabar)
    View takeawayCommentTitleStabar;
    /**
     * The visibility of this layout is the delivery/pickup mode itself: isDeliveryType returns
     * true exactly when it is VISIBLE, so every pricing rule that depends on the mode follows it.
     */
    @BindView(R.id.takeaway_platform_location_layout_rl)
    //平台配送
    View takeawayPlatformLocationLayoutRl;
    /**
     * Indicator images for the two modes; platformSendClick and toStoreGetClick read their
     * visibility to find out which mode is active before switching.
     */
    @BindView(R.id.takeaway_platform_send_layout_img)
    View takeawayPlatformSendLayoutImg;
    @BindView(R.id.takeaway_to_store_get_layout_img)
    View takeawayToStoreGetLayoutImg;
    @BindView(R.id.takeaway_to_store_get_layout)
    //到店自取
    TextView takeawayToStoreGetLayout;
    // 使用超级券布局：  超级券

    @BindView(R.id.use_package_ll)
    LinearLayout usePackageLl;
    // 超级券数量：   超级券

    @BindView(R.id.takeaway_package_tv)
    TextView takeawayPackageTv;
    @BindView(R.id.takeaway_use_package_arrow)
    ImageView takeawayPackageArrow;
    /**
     * Struck through in initWidget and shown only when the delivery fee was reduced, holding the
     * unreduced fee.
     */
    @BindView(R.id.shipping_fee_original_tv)
    TextView deliveryFeeOriginalTv;
    @BindView(R.id.takeaway_invoice_arrow_iv)
    ImageView takeawayInvoiceArrowIv;
    @BindView(R.id.suspended_address_bg)
    View suspendedAddressBg;


    /**
     * Is the address in distribution dispatch ranging area or not
     */
    private boolean isInPolygon;//true 配送范围内 false 配送范围外
    /**
     * Kilometres between shop and address as set by the distance methods or taken from the address
     * bean; 0 when no address is chosen. When the shop has no delivery zones, commiOrder compares
     * it with maxkm.
     */
    private double distance;
    /**
     * Sum over all cart lines of goods_price × count plus mealfee × count, before any offer;
     * resetActOrderPrice adds the delivery fee to it to get the pre-discount total.
     */
    private double countBuyMoney;
    /**
     * 收货人实体
     */
    private TakeAwayAddressBean addressBean;
    /**
     * Candidate address offered in the floating layer when two or more addresses are deliverable:
     * a default-flagged address wins, otherwise the one with the smallest straight-line distance
     * to the manual location.
     */
    private TakeAwayAddressBean mSuspendedAddress;


    @BindView(R.id.takeaway_Ac_count_price_unit_tv)
    TextView takeawayAcountPriceUnitTv;
    /**
     * Shown by setAcountPrice when the selected slot falls inside a surcharge window.
     */
    @BindView(R.id.shipping_fee_surcharge_tip)
    TextView shipping_fee_surcharge_tip;

    @BindView(R.id.takeaway_open_invoice_tv)
    TextView takeawayOpenInvoiceTv;
    @BindView(R.id.takeaway_invoice_layout)
    //发票信息布局
    RelativeLayout takeawayInvoiceLayout;
    /**
     * Button text switches between the pay and plain commit labels with the pay way; setPayWay
     * disables it and greys it out when no payment method exists.
     */
    @BindView(R.id.takeaway_order_commit_tv)
    TextView takeawayOrderCommitTv;
    // 会员花多少钱
    @BindView(R.id.joimvip_money_tv)
    TextView joinVipMoneyTv;
    // 参与会员按钮
    /**
     * 是否使用vip
     */
    @BindView(R.id.joimvip_cb)
    // 开通外卖vip
    CheckBox joinVipCb;
    @BindView(R.id.joimvip_cb_title)
    TextView joinVipTitleTv;
    // 会员原价
    @BindView(R.id.joimvip_original_price_tv)
    TextView joinVipOriginalPriceTv;
    //会员卡优惠券描述 ： 超级券
    @BindView(R.id.joimvip_cb_des1_tv)
    TextView joinVipCouponDesTv;
    // 会员有效期
    @BindView(R.id.joimvip_duration_tv)
    TextView joinVipDurationTv;
    @BindView(R.id.joimvip_price_unit_tv)
    TextView joinVipPriceUnitTv;
    // 会员价格
    @BindView(R.id.joimvip_price_tv)
    TextView joinVipPriceTv;
    // 立减金额
    TextView joinVipShippingFeeTv;


    @BindView(R.id.meal_name_tv)
    TextView mealNameTv;

    @BindView(R.id.meal_name_unit_tv)
    TextView mealNameUnitTv;
    @BindView(R.id.meal_money_tv)
    TextView mMealMoneyTv;
    @BindView(R.id.meal_money_layout)
    RelativeLayout mMealMoneyLayout;

    @BindView(R.id.shipping_fee_des_tv)
    TextView shippingFeeDesTv;

    @BindView(R.id.show_more_tv)
    // 展开更多
    TextView showMoreTv;
    /**
     * Label of the fee row; initWidget chooses its text by Constant.INDUSTRY_ID.
     */
    @BindView(R.id.shipping_fee_769)
    TextView shipping_fee_769;

    @BindView(R.id.delivery_fee_unit_tv)
    TextView deliveryFeeUnitTv;

    @BindView(R.id.copeouts_money_unit_tv)
    TextView copeMoneyUnitTv;

    // ====================会员卡/超级会员相关控件===============================
    // 会员相关 ：超级会员
    @BindView(R.id.superMemberCv)
    CardView superMemberCv;
    @BindView(R.id.takeaway_deliveryway_cv)
    View takeawayDeliveryWayCv;
    @BindView(R.id.takeaway_deliveryway_ll)
    View takeawayDeliveryWayLl;
    @BindView(R.id.takeaway_to_store_layout)
    //到店自提
    View takeawayToStoreLayout;
    /**
     * Product rows driven by mOdShopAdater over mProdListShow; rebuilt by setDefaultOrderInfo.
     */
    @BindView(R.id.list_view)
    IListView mOrderDetailsLv;
    /**
     * Offer rows (gifts, returns, new-guest and full-reduce); resetActOrderPrice sets a new
     * adapter on it on every reprice.
     */
    IListView flagInfoLv;
    private TakeAwayODShopAdapter mOdShopAdater;
    private TakeAwayNewCmOrderFlagAdapter takeAwayNewCmOrderFlagAdapter;
    @BindView(R.id.to_store_protocol_layout)
    LinearLayout toStoreProtocolLayout;
    /**
     * Loading and failure overlay; its retry click re-sends the settlement request.
     */
    @BindView(R.id.loadDataView)
    LoadDataView loadDataView;
    @BindView(R.id.takeaway_coupon_arrow)
    ImageView takeawayCouponArrow;
    /**
     * 支付方式
     */
    @BindView(R.id.payway_tv)
    TextView mPaywayTv;
    /**
     * 支付方式箭头
     */
    @BindView(R.id.takeaway_payway_arrow)
    ImageView mTakeawayPaywayArrow;
    @BindView(R.id.takeaway_Ac_count_price_tv)
    TextView mAcountPriceTv;

    @BindView(R.id.delivery_to_store_layout)
    View takeawayDeliveryToStoreLayout;

    @BindView(R.id.takeaway_Sotre_Name_tv)
    TextView mSotreNameTv;

    /**
     * 支付方式
     */
    @BindView(R.id.payway_layout)
    LinearLayout mPaywayLayout;

    @BindView(R.id.takeaway_leave_message_layout)
    RelativeLayout takeawayLeaveMessageLayout;
    //备注
    @BindView(R.id.takeaway_remarks_message_tv)
    TextView takeawayRemarksMessageTv;
    /**
     * Free-text note returned by the remarks screen; commiOrder appends it after the tableware
     * text, separated by "/".
     */
    private String mRemarks;
    // 优惠券可使用个数布局
    @BindView(R.id.takeaway_coupon_layout)
    RelativeLayout takeawayCouponLayout;
    /**
     * Shows either the usable coupon count (setCouponNumTv) or "-amount" written by the coupon
     * methods during a reprice.
     */
    @BindView(R.id.takeaway_coupon_tv)
    TextView takeawayCouponTv;
    /**
     * Hidden at the start of each reprice and shown again by showPreferentialRule with the rule
     * that applies.
     */
    @BindView(R.id.takeaway_coupon_tv_condition1_tv)
    TextView takeawayCondition1Tv;
    //餐具数量
    @BindView(R.id.takeaway_leave_message_hint_tv)
    TextView takeawayLeaveMessageHintTv;
    @BindView(R.id.takeaway_leave_message_tv)
    TextView takeawayLeaveMessageTv;

    /**
     * Created on the activity's thread, so posted updates run on the UI thread.
     * Created with the activity, so it posts to the main thread's looper.
     */
    private Handler mHandler = new Handler();

    // 配送地址是否更改
    private boolean isChangAdd;//地址切换，返回主线程 更新地址
    /**
     * Set when a later recalculation or pick changes the delivery time.
     */
    // 配送时间是否更改
    private boolean isChangTime;//外卖更改时间，返回主线程 更新地址

    /**
     * Always mirrors the fee of the currently selected send-time slot.
     */
    // 配送费
    // 餐盒费
    // 运费
    private double shippingFeeMoney = 0, mealFeeMoney = 0;
    // 是否开启餐盒费
    private boolean opeanMealfee = true;
    /**
     * True between a SuperVip event and its settlement response; the 4150 handler then refreshes
     * membership and coupon data but skips address and layout setup, and resets the flag
     * afterwards.
     */
    private boolean isPackInfo;
    /**
     * Set by getOrderProdListInfo when any cart line gets promo units; newPeopleReduceMoney
     * returns 0 while it is true, so full-reduce tiers are then measured against zero.
     */
    private boolean isDiscountHave;//折扣
    /*特价商品总共优惠的*/
    /**将最后的实付金额拿出来分成两部分*/
    /**减去特价活动的，剩下的*/
    // 超级券金额
    /**
     * Remaining price of the single-product coupon item after its reduction, 0 when no such coupon
     * applies.
     * This also holds the full-price partner units of HalfPrice and MoreBuy offers, not only the
     * units at dicountPrice.
     */
    // 不享受优惠价格的总金额
    // 先去优惠的总金额
    //使用单张的优惠金额
    // 不参与优惠的金额合计
    // 参与优惠的金额合计
    // 新用户立减
    //新用户直降优惠的金额
    private double noDiscountCountMoney = 0, dicountCountMoney = 0, mNewTypeReduceMoney = 0, mSingleCoupon = 0;
    /**
     * Possible values of mNewGuestType. judgeNewGuest assigns them, and resetActOrderPrice,
     * getNewPaltformList, setTakeawayVip and couponEnableCondition branch on them.
     */
    private static final int NEW_DEFATUL_TYPE = 101;
    private static final int NEW_PLATFORM_TYPE = 0;
    private static final int NEW_NO_SPORT_TYPE = 2;
    private static final int NEW_STORE_NO_PLATEFORM_TYPE = -1;
    private static final int NEW_STORE_PLATFORM_TYPE = 1;
    /**
     * 优惠券
     */
    //外卖平台红包
    // 单点优惠券
    //优惠券
    private CouponBean mCoupon;
    /**
     * Count of usable coupons from the settlement response; setCouponNumTv adds the membership
     * card's coupons while the card checkbox is checked.
     */
    private int couponNum;

    //外卖平台包装券
    // 打包优惠券（配送费优惠券 ，整单优惠券）
    //包装优惠券
    private CouponBean mPackageCoupon;
    /**
     * Goods total and delivery fee captured by resetActOrderPrice just before the package coupon
     * is applied, and passed to the package coupon picker.
     */
    private double mPackageMoney = 0, mPackageShipping = 0;
    //支付方式 1：现金支付
    /**
     * Starts at -1, so coupons apply until pay way type 1 is chosen.
     * 支付方式
     * Stays -1 until a pay way is chosen in the dialog.
     */
    //0在线支付，1货到付款
    // 支付类型
    private int mPayWayType = -1;
    //新用户
    //是否新用户;
    private int newGuest = 0;//新优惠用户
    //平台用户
    //是否是平台新用户
    private int platforUser = 0;//平台用户

    //新客类型
    /**
     * Starts at the same value as NEW_DEFATUL_TYPE (101).
     */
    // 新客标识
    //有可能是101的情况，是因为没有新用户优惠。
    private int mNewGuestType = NEW_DEFATUL_TYPE;//新用户地址判断
    /**
     * 餐具数量
     * Index into the tableware dialog's choices, not a count.
     */
    //餐具份数位置
    private int tablewarePosition = 0;//餐具
    /**
     * Display rows. A promo line may be split here into a promo row and a full-price row made by
     * addProd, so its size can exceed the cart's.
     */
    private List<TakeAwaySubEntity> mProdListShow = new ArrayList<>();
    /**
     * One clone per cart line carrying dicountGetNum; commiOrder serialises it and the coupon
     * methods scan it, so it must stay in step with getOrderProdListInfo.
     */
    private ArrayList<TakeAwaySubEntity> mProdListPrice = new ArrayList<>();
    // 参与的特惠活动
    // 所有优惠列表
    private List<TakeAwaySpecialOffersEntity> specialOffersList;
    // 附加费收取时间
    private List<SurchargeTimeEntity> mSurchargeList;
    //可配送地址
    private List<TakeAwayAddressBean> mAbleAddlist;
    /**
     * Addresses that cannot be used: flagged by changemobile, outside every zone, or farther than
     * maxkm.
     */
    private List<TakeAwayAddressBean> mNuableAddlist;
    //全部收货地址列表
    private List<TakeAwayAddressBean> mBeanAddlist;
    /**
     * 派送时间map
     */
    private LinkedHashMap<String, List<TakeAwaySendTimeEntity>> sendTimeMap;
    /**
     * 自提商家的到店时间
     */
    private LinkedHashMap<String, List<TakeAwaySendTimeEntity>> toStoreTimeMap;
    /**
     * 派送时间
     */
    private TakeAwaySendTimeEntity sendTimeEntity;
    /**
     * Chosen pickup slot; null when the shop has no pickup slots, which blocks pickup orders in
     * commiOrder.
     */
    private TakeAwaySendTimeEntity toStoreEntity;
    // 服务器时间差
    private long mTimeDifference;
    //会员卡优惠提示框
    private Dialog takeawayDiscountDialog, exitDialog;
    // 是不是第一次计算价格
    private boolean isFirst = true;
    /**
     * Written by each distance calculation and by commiOrder's straight-line fallback, then sent
     * as the last argument of outAddOrder.
     */
    private int fial_root = 0;//初始化地址标志 0-准备预请求/不需要判断是否需要预请求  1-预请求成功  2-预请求失败
    /**
     * Delivery fee captured on the first selectTimeCalculateMoney call; later fees are compared
     * with it to decide whether to show the fee-change toast.
     */
    private double firstShippingFeeMoney;/*预请求，主要获取配送费原价和优惠信息*/
    //最新会员实体对象

    private TakeAwayVipEntity mVipEntity;
    //最新超级券数量
    // vip活动券
    private TakeAwayVipCouponEntity mVipCoupon;

    @Override
    public void setRootView() {
        setContentView(R.layout.takeaway_activity_commit_order_layout);
        mUnbinder = ButterKnife.bind(this);
        // Registration needed by the three onMobileEvent subscribers; onDestroy unregisters.
        EventBus.getDefault().register(this);
    }

    /**
     * Reads the launch data and login, sets labels and defaults, then sends the settlement
     * request; everything that needs server data waits for the tag 4150 response in
     * dispatchNetResponse.
     */
    @Override
    public void initWidget() {
        super.initWidget();
        // Retry after a failed load sends the same settlement request again; with isPackInfo
        // false, the full setup runs on success.
        loadDataView.setmFarlureClickCallBack(new LoadDataView.FarlureClickCallBack() {
            @Override
            public void onclick() {
                outGetNewUserParamMethod();
            }
        });

        deliveryFeeOriginalTv.getPaint().setFlags(Paint.STRIKE_THRU_TEXT_FLAG);
        deliveryFeeOriginalTv.getPaint().setAntiAlias(true);
        // If the entity is present, shop and offers come from it; the settlement response may
        // later replace specialOffersList with the server's list.
        mCommitOrderEntity = (TakeAwayCommitOrderEntity) getIntent().getSerializableExtra(TAKEAWAY_COMMIT_DATA);
        mLoginBean = (LoginBean) mUserPreference.getObject("APP_USER_KEY");
        if (mCommitOrderEntity != null) {
            mOutShopBean = mCommitOrderEntity.shopInfoBean;
            specialOffersList = mCommitOrderEntity.specialOfferList;
        }
        // The fee row label depends on the build's industry id; 769 gets the alternate label.
        if (Constant.INDUSTRY_ID == 769) {
            shipping_fee_769.setText("服务费");
        } else {
            shipping_fee_769.setText("配送费");
        }
        joinVipPriceUnitTv.setText(MoneysymbolUtils.getCurMoneysybolLabel());
        mealNameUnitTv.setText(MoneysymbolUtils.getCurMoneysybolLabel());
        deliveryFeeUnitTv.setText(MoneysymbolUtils.getCurMoneysybolLabel());
        takeawayAcountPriceUnitTv.setText(MoneysymbolUtils.getCurMoneysybolLabel());
        copeMoneyUnitTv.setText(MoneysymbolUtils.getCurMoneysybolLabel());
        // marketBox 0 turns the meal fee switch off and 1 turns it on; any other value keeps the
        // default true. With the switch off, full-reduce and newPeopleReduceMoney leave the meal
        // fee out of the reduced amount.
        AppAboutEntity appAboutEntity = BaseApplication.getInstance().getHomeResult().getAbout();
        if (appAboutEntity != null) {
            switch (appAboutEntity.getMarketBox()) {
                // 打包费关
                case 0:
                    opeanMealfee = false;
                    break;
                //打包费开
                case 1:
                    opeanMealfee = true;
                    break;
            }
        }
        // Lists are allocated before the request so initAddressBean and the address events can
        // clear and fill them.
        mAbleAddlist = new ArrayList<>();
        mNuableAddlist = new ArrayList<>();
        mBeanAddlist = new ArrayList<>();
        initTitleBar();

        // Sent before the following setup calls, which run synchronously on the launch data while
        // the response is still pending.
        outGetNewUserParamMethod();
        setInvoiceLayout();
        // On this first run addressBean is null, so penalty checks cannot apply;
        // displayAddressInfo runs setPayWay again once an address is chosen.
        setPayWay();
        initTablewareLayout();

    }

    private void initTitleBar() {
        initStatusBar();
        takeawayCommentTitleLeftIcon.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                showExitDialog();
            }
        });


        int themeColor = SkinUtils.getInstance().getThemeColor();
        int startColor = SkinUtils.getInstance().getGCcolor();
        /*客户皮肤色 白色 和圆形的渐变背景色 一样直接显示橙色*/
        if (SkinUtils.getInstance().getThemeColor()==(Color.parseColor("#FFFFFF")) || SkinUtils.getInstance().getThemeColor()==(SkinUtils.getInstance().getGCcolor() ) ){
            themeColor= Color.parseColor("#EC7433");
            startColor =  Color.parseColor("#FFFFFF");
        }
        // Vertical gradient at angle 270 with square corners, from the theme color to the start
        // color.
        GradientDrawable gradientDrawable = GradientDrawableUtils.getJBRectangleShapDrawable( themeColor,startColor,270,0,0,0,0,0,0,0,0);
        takeawayCommentHeadBg.setBackground(gradientDrawable);
        // The spacer takes the status bar height only when the skin draws under the status bar;
        // otherwise it is removed.
        if (SkinUtils.getInstance().isSetStatusBar()) {
            takeawayCommentTitleStabar.setVisibility(View.VISIBLE);
            takeawayCommentTitleStabar.getLayoutParams().height = DensityUtils.getStatusHeight(mContext);
        } else {
            takeawayCommentTitleStabar.setVisibility(View.GONE);
        }
        ThemeColorUtils.setBtnBgColorNoRadio(takeawayOrderCommitTv);

        // Translucent backdrop for the floating address layer, with 10dp radius on all four
        // corners.
        int radius = DensityUtils.dip2px(mContext, 10);
        int color = getResources().getColor(R.color.takeaway_transparent_30_black);
        GradientDrawable drawable = GradientDrawableUtils.getRectangleShapDrawable(color, 0, 0, 0, 0, radius, radius, radius, radius);
        suspendedAddressBg.setBackground(drawable);

        GradientDrawable gradientDrawable1 = GradientDrawableUtils.getJBRectangleShapDrawable( Color.parseColor("#FFF9DC"),Color.parseColor("#FFFFFF"),270,0,0,0,0,0,0,0,0);
        joinVipTitleTv.setBackground(gradientDrawable1);
    }

    /**
     * repastFlag 0 hides the tableware row, and commiOrder then sends no tableware text. Otherwise
     * the row is preselected at position 1, so it reads "1人" until the user picks another.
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
     * Classifies the server's address list once per full settlement load. A single address is
     * selected directly if it is in range; with several, each one goes to mAbleAddlist or
     * mNuableAddlist, and the floating candidate is chosen. Without delivery zones each address
     * goes through the asynchronous countDistanceInScore, which fills the lists from its callback.
     */
    private void initAddressBean(TakeAwayBalanceAddressBean balanceAddressBean) {
        if (balanceAddressBean == null) return;
        // Runs first so reGetSendTime, reached through the distance callbacks, already has a zone
        // to build slots with.
        setMapEntity();
        mAbleAddlist.clear();
        mNuableAddlist.clear();
        mBeanAddlist.clear();
        if (balanceAddressBean.getAddlist() != null && !balanceAddressBean.getAddlist().isEmpty()) {
            mBeanAddlist.addAll(balanceAddressBean.getAddlist());
            // One address: it becomes the selection, unless its phone number is flagged or it lies
            // outside every zone.
            if (balanceAddressBean.getAddlist().size() == 1) {

                addressBean = balanceAddressBean.getAddlist().get(0);
                // changemobile 1 marks a problem phone number; the address is treated as out of
                // range and the selection is cleared at once.
                if (addressBean.changemobile == 1) {
                    isInPolygon = false;
                    reSetAddressAndDistance();
                    return;
                }
                // With zones, AMapUtil.getTakeawayMap returns the zone containing the point or
                // null; the matching zone is stored on the address and later sent with the order.
                if (mOutShopBean.map != null && mOutShopBean.map.size() >= 1) {
                    LatLng userLatLng = new LatLng(Double.parseDouble(addressBean.latitude), Double.parseDouble(addressBean.longitude));
                    TakeAwayOutShopBean.MapEntity mapEntity = AMapUtil.getTakeawayMap(mOutShopBean.map, userLatLng);
                    if (mapEntity != null) {
                        //<<<<<<<<<<<<<<<<<<<<<<<<<<<<<<<<<<详细地址地址处理>>>>>>>>>>>>>>>>>>
                        addressBean.mapEntity = mapEntity;
                        //<<<<<<<<<<<<<<<<<<<<<<<<<<<<<<<<<<详细地址地址处理end>>>>>>>>>>>>>>>>>>
                        isInPolygon = true;
                        showProgressDialog("距离计算中...");
                        // A null bean argument makes the callback write the field distance and
                        // rebuild slots instead of classifying the address.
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
                // Several addresses: the dialog stays up until every address is classified, either
                // here or in countDistanceInScore's callback.
                showProgressDialog("距离计算中...");
                for (int i = 0; i < balanceAddressBean.getAddlist().size(); i++) {
                    TakeAwayAddressBean bean = balanceAddressBean.getAddlist().get(i);
                    // Problem numbers are never deliverable, whatever the zones say.
                    if (bean.changemobile == 1) {
                        mNuableAddlist.add(bean);
                    } else if (mOutShopBean.map != null && mOutShopBean.map.size() >= 1) {
                        LatLng userLatLng = new LatLng(Double.parseDouble(bean.latitude), Double.parseDouble(bean.longitude));
                        TakeAwayOutShopBean.MapEntity mapEntity = AMapUtil.getTakeawayMap(mOutShopBean.map, userLatLng);
                        if (mapEntity != null) {
                            mAbleAddlist.add(bean);
                            //<<<<<<<<<<<<<<<<<<<<<<<<<<<<<<<<<<详细地址地址处理>>>>>>>>>>>>>>>>>>
                            bean.mapEntity = mapEntity;
                            //<<<<<<<<<<<<<<<<<<<<<<<<<<<<<<<<<<详细地址地址处理end>>>>>>>>>>>>>>>>>>
                            if (bean.defaultFlag == 1) {
                                mSuspendedAddress = bean;
                                // With a default and at least two deliverable addresses, the layer
                                // is shown at once and the loop stops, so later addresses stay
                                // unclassified.
                                if (mAbleAddlist.size() >= 2) {
                                    //展示悬浮层
                                    cancelProgressDialog();
                                    setSuspendedAddress();
                                    return;
                                }
                            } else {
                                // Non-default addresses are ranked by straight-line distance from
                                // the manual location, using (0, 0) when none is known; a nearer
                                // one replaces the candidate unless the candidate is a default.
                                LocationEntity mLocationEntity = LBSUtils.getManuallyLocation();
                                bean.straightLine = Util.getDistanceFromKm(mLocationEntity == null ? 0 : mLocationEntity.getLng(), mLocationEntity == null ? 0 : mLocationEntity.getLat(), Double.parseDouble(bean.longitude), Double.parseDouble(bean.latitude));
                                if (mSuspendedAddress != null) {
                                    if (mSuspendedAddress.defaultFlag != 1 && bean.straightLine < mSuspendedAddress.straightLine) {
                                        mSuspendedAddress = bean;
                                    }
                                } else {
                                    mSuspendedAddress = bean;
                                }
                            }

                        } else {
                            mNuableAddlist.add(bean);
                        }
                    } else {
                        // No zones: classification happens asynchronously in countDistanceInScore,
                        // which receives the bean and fills the lists itself.
                        countDistanceInScore(mOutShopBean.latitude, mOutShopBean.longitude, bean.latitude, bean.longitude, bean);
                    }
                }
                // In the zone case every address is classified synchronously, so the counts add up
                // here; in the asynchronous case the callbacks run the same check against
                // mBeanAddlist.
                if (mAbleAddlist.size() + mNuableAddlist.size() == balanceAddressBean.getAddlist().size()) {
                    cancelProgressDialog();
                    setSuspendedAddress();
                }
            }

        }
    }

    /**
     * With no manual location the user point is (0, 0), which usually falls back to the zone from
     * getTakeawayMapMin. When the shop has no zones, mMapEntity keeps its previous value.
     */
    private void setMapEntity() {
        LocationEntity mLocationEntity = LBSUtils.getManuallyLocation();
        double latitude = 0;
        double longitude = 0;
        if (mLocationEntity != null) {
            latitude = mLocationEntity.getLat();
            longitude = mLocationEntity.getLng();
        }
        final LatLng userLatLng = new LatLng(latitude, longitude);
        if (mOutShopBean.map != null && mOutShopBean.map.size() >= 1) {
            TakeAwayOutShopBean.MapEntity mapEntity = AMapUtil.getTakeawayMap(mOutShopBean.map, userLatLng);
            if (mapEntity != null) {
                mMapEntity = mapEntity;
            } else {
                TakeAwayOutShopBean.MapEntity mapMinEntity = AMapUtil.getTakeawayMapMin(mOutShopBean.map);
                if (mapMinEntity != null) {
                    mMapEntity = mapMinEntity;
                }
            }
        }
    }

    /**
     * Two or more deliverable addresses: the floating layer may show the candidate, and the
     * address row falls back to a prompt. Exactly one: it is auto-selected. None: nothing changes
     * here.
     */
    private void setSuspendedAddress() {
        if (mAbleAddlist != null && mAbleAddlist.size() >= 2) {
            // getSuspendedAddress for the shop id is consulted before showing; closing the layer
            // in addressClick records the shop through putSuspendedAddress.
            if (mSuspendedAddress != null && BaseApplication.getInstance().getSuspendedAddress(mOutShopBean.id)) {
                // The layer only appears in delivery mode, read through the fee row's visibility.
                if (deliveryFeeLayout.getVisibility() == View.VISIBLE) {
                    suspendedAddressLl.setVisibility(View.VISIBLE);
                }
                String address = "";
                address = mSuspendedAddress.address;
                if (!StringUtils.isNullWithTrim(mSuspendedAddress.detailaddr)) {
                    address = address + mSuspendedAddress.detailaddr;
                }
                suspendedAddressTv.setText(address);
                // Contact and mobile are separated by a tab.
                suspendedPhoneTv.setText(mSuspendedAddress.contact + "\t" + mSuspendedAddress.mobile);
                if (platformAddressTv != null) {
                    platformPhoneTv.setVisibility(View.GONE);
                    platformAddressTv.setTextColor(getResources().getColor(R.color.base_txt_three_color));
                    // Without a selection the prompt depends on whether the user has any saved
                    // address at all.
                    if (addressBean == null) {
                        if (mBeanAddlist == null || mBeanAddlist.isEmpty()) {
                            platformAddressTv.setText(getResources().getString(R.string.takeaway_commit_order_add_address));
                        } else {
                            platformAddressTv.setText(getResources().getString(R.string.takeaway_commit_order_select_address));
                        }
                    } else {
                        platformAddressTv.setText(getResources().getString(R.string.takeaway_commit_order_add_address));
                    }
                }
            } else {
                suspendedAddressLl.setVisibility(View.GONE);
            }

        } else if (mAbleAddlist != null && mAbleAddlist.size() == 1) {
            // The only deliverable address is selected without asking.
            addressBean = mAbleAddlist.get(0);
            isInPolygon = true;
            // A distance cached on the bean is reused; otherwise a route calculation fills
            // distance asynchronously.
            if (addressBean.distance != 0) {//已有距离时直接使用
                distance = addressBean.distance;
            } else {
                isInPolygon = true;
                showProgressDialog("距离计算中...");
                countDistanceInScore(mOutShopBean.latitude, mOutShopBean.longitude, addressBean.latitude, addressBean.longitude, null);
            }
        }
    }

    /**
     * Sets up the delivery/pickup switcher and the pickup card. It starts by making the platform
     * location layout visible, so the screen always opens in delivery mode.
     */
    private void setIsToStoreSendTypeLayout() {
        takeawayPlatformLocationLayoutRl.setVisibility(View.VISIBLE);
        // sendType 1 offers both modes, with delivery preselected (its indicator visible, the
        // pickup one INVISIBLE); any other value hides the switcher, and only delivery remains.
        if (mOutShopBean.sendType == 1) {//选择自提
            takeawayDeliveryWayCv.setVisibility(View.VISIBLE);
            takeawayDeliveryWayLl.setVisibility(View.VISIBLE);
            takeawayPlatformSendLayoutImg.setVisibility(View.VISIBLE);
            takeawayToStoreGetLayoutImg.setVisibility(View.INVISIBLE);
            if (!StringUtils.isNullWithTrim(mOutShopBean.address)) {
                toStoreGetAddressTv.setText(mOutShopBean.address);
            }
            toStoreGetStoreNameTv.setText(mOutShopBean.name);
            StringBuilder businessTime = new StringBuilder();
            //营业时间（08:00-12:00   16:00-20:00）
            businessTime.append("  ").append("(营业时间: ");
            // With a rest break the hours show two ranges: for example from_time 08:00, rest 12:00
            // to 16:00 and to_time 20:00 give "(营业时间: 08:00-12:00\t16:00-20:00)"; without a break,
            // one range.
            if (!StringUtils.isNullWithTrim(mOutShopBean.rest_from) && !StringUtils.isNullWithTrim(mOutShopBean.rest_to)) {
                businessTime.append(mOutShopBean.from_time).append("-").append(mOutShopBean.rest_from).append("\t").append(mOutShopBean.rest_to).append("-").append(mOutShopBean.to_time).append(")");
            } else {
                businessTime.append(mOutShopBean.from_time).append("-").append(mOutShopBean.to_time).append(")");
            }
            // The shop name keeps the default color and the hours are wrapped in red_dark through
            // an HTML string.
            toStoreGetStoreNameTv.setText(Html.fromHtml(Util.jointStrColor(mOutShopBean.name, businessTime.toString(), getResources().getColor(R.color.red_dark))));
            // The pickup phone is prefilled from the login mobile, with the cursor placed at its
            // end.
            if (mLoginBean != null && !StringUtils.isNullWithTrim(mLoginBean.mobile)) {
                toStoreGetPhoneEt.setText(mLoginBean.mobile);
                toStoreGetPhoneEt.setSelection(mLoginBean.mobile.length());
            }
            BitmapManager.get().display(takeawaySotreIcon, mOutShopBean.picture);
            LocationEntity nowLocation = LBSUtils.getLastLocation();
            StringBuilder distance = new StringBuilder("距离您");
            // Distance origin: the app's saved address when present, else the last location, else
            // (0, 0).
            if (BaseApplication.getInstance().getAddressBean() != null) {
                TakeAwayAddressBean addressBean = BaseApplication.getInstance().getAddressBean();
                distance.append(Util.getDistance(Double.parseDouble(addressBean.longitude), Double.parseDouble(addressBean.latitude), Double.parseDouble(mOutShopBean.longitude), Double.parseDouble(mOutShopBean.latitude)));
            } else {
                distance.append(Util.getDistance(null != nowLocation ? nowLocation.getLng() : 0, null != nowLocation ? nowLocation.getLat() : 0, Double.parseDouble(mOutShopBean.longitude), Double.parseDouble(mOutShopBean.latitude)));
            }
            takeawaySotreDistanceTv.setText(distance);
            Drawable drawableRight = mContext.getResources().getDrawable(R.drawable.cs_redpacket_item_arrow);
            /// 这一步必须要做,否则不会显示.
            drawableRight.setBounds(0, 0, DensityUtil.dip2px(mContext, 4), DensityUtil.dip2px(mContext, 6));
            takeawaySotreDistanceTv.setCompoundDrawables(null, null, drawableRight, null);

            final int white = mContext.getResources().getColor(android.R.color.white);
            final int grayE9 = mContext.getResources().getColor(R.color.gray_e9);
            final int strokeWidth = DensityUtil.dip2px(mContext, 0.5f);
            final float radius = DensityUtil.dip2px(mContext, 10f);
            // White rounded pill with a 0.5dp gray stroke and a 10dp radius behind the distance
            // text.
            GradientDrawable drawable = GradientDrawableUtils.getRectangleShapDrawable(white, strokeWidth, grayE9, 0, 0, radius, radius, radius, radius);
            takeawaySotreDistanceTv.setBackground(drawable);
        } else {//都不选择
            takeawayDeliveryWayCv.setVisibility(View.GONE);
            takeawayDeliveryWayLl.setVisibility(View.GONE);
            takeawayPlatformSendLayoutImg.setVisibility(View.GONE);
            takeawayToStoreGetLayoutImg.setVisibility(View.GONE);
            // Without the switcher, the order card is pushed 7dp down.
            RelativeLayout.LayoutParams layoutParams = (RelativeLayout.LayoutParams) takeawayDeliveryToStoreLayout.getLayoutParams();
            layoutParams.setMargins(0, DensityUtil.dip2px(mContext, 7), 0, 0);

        }
    }

    /**
     * Pickup mode: hides the fee row, then rebuilds pickup slots and prices.
     */
    private void toStoreCheckDataInit() {
        deliveryFeeLayout.setVisibility(View.GONE);
        setOrderInfo(true);
    }

    /**
     * Delivery mode: shows the fee row, then rebuilds delivery slots and prices.
     */
    private void platformCheckDataInit() {
        deliveryFeeLayout.setVisibility(View.VISIBLE);
        setOrderInfo(true);
    }

    /**
     * isChangePrice true also rebuilds the time slots (delivery slots for the current distance, or
     * pickup slots); false only reprices with the current fee. Delivery slot rebuilding already
     * reprices through selectTimeCalculateMoney, and the final resetActOrderPrice then repeats it.
     */
    private void setOrderInfo(boolean isChangePrice) {
        // The meal fee row is hidden whenever the meal fee total is zero or less.
        mMealMoneyTv.setText(MathExtendUtil.isHashDeimalPoint("" + mealFeeMoney));
        if (mealFeeMoney <= 0) {
            mMealMoneyLayout.setVisibility(View.GONE);
        } else {
            mMealMoneyLayout.setVisibility(View.VISIBLE);
        }
        // With no address, or an address without a zone, a plain reprice keeps the slot fee if a
        // slot exists, and a slot rebuild starts from the shop's base fee. With a zoned address
        // the selected slot's fee is used.
        if (addressBean == null || addressBean.mapEntity == null) {
            if (!isChangePrice) {
                if (sendTimeEntity != null) {
                    shippingFeeMoney = sendTimeEntity.fee;
                } else {
                    shippingFeeMoney = mOutShopBean.shipping_fee;
                }
            } else {
                shippingFeeMoney = mOutShopBean.shipping_fee;
            }

        } else {
            if (sendTimeEntity != null) {
                shippingFeeMoney = sendTimeEntity.fee;
            }
        }

        // Pickup has no delivery fee, whatever was chosen above.
        if (!isDeliveryType()) {//到店取
            shippingFeeMoney = 0;
        }
        if (isChangePrice) {
            if (isDeliveryType()) {
                if (addressBean != null) {
                    // The distance comes from the selected address bean; with no address, slots
                    // are built for 0 km.
                    distance = addressBean.distance;
                } else {
                    distance = 0;
                }
                reGetSendTime(distance);
                deliveryFeeTv.setText(MathExtendUtil.isHashDeimalPoint("" + shippingFeeMoney));
            } else {
                calculateToStoreTime();
            }
        }

        resetActOrderPrice();
    }

    /**
     * 订单数据初始化
     */
    private void setDefaultOrderInfo() {
        // Rebuilds both product lists and a fresh adapter, because promo eligibility depends on
        // the mode and on the membership checkbox; it also collapses the list.
        mSotreNameTv.setText(mOutShopBean.name);
        getOrderProdListInfo();
        mOdShopAdater = new TakeAwayODShopAdapter(this, mProdListShow);
        mOrderDetailsLv.setAdapter(mOdShopAdater);
        // Industry id 377 gets a different meal fee label.
        if (Constant.INDUSTRY_ID == 377) {
            mealNameTv.setText(getString(R.string.takeaway_meals_fee_377));
        } else {
            mealNameTv.setText(getString(R.string.takeaway_meals_fee));
        }
        showMoreShop(false);
    }

    /**
     * 展开详情
     */
    private void showMoreShop(boolean ischange) {
        // Three rows or fewer need no toggle. Otherwise ischange true expands the list (up arrow,
        // collapse text) and false collapses it; mOdShopAdater must already exist.
        if (mProdListShow.size() <= 3) {
            showMoreTv.setVisibility(View.GONE);
        } else {
            showMoreTv.setVisibility(View.VISIBLE);
            if (ischange) {
                mOdShopAdater.setShowMore(true);
                showMoreTv.setText("收起");
                Drawable drawableRight = getResources().getDrawable(
                        R.drawable.takeaway_list_special_up);
                /// 这一步必须要做,否则不会显示.
                drawableRight.setBounds(0, 0, drawableRight.getIntrinsicWidth(),
                        drawableRight.getIntrinsicHeight());
                showMoreTv.setCompoundDrawables(null, null, drawableRight, null);
            } else {
                Drawable drawableRight = getResources().getDrawable(
                        R.drawable.takeaway_list_special_down);
                /// 这一步必须要做,否则不会显示.
                drawableRight.setBounds(0, 0, drawableRight.getIntrinsicWidth(),
                        drawableRight.getIntrinsicHeight());
                showMoreTv.setCompoundDrawables(null, null, drawableRight, null);
                mOdShopAdater.setShowMore(false);
                showMoreTv.setText("展开更多");
            }
        }
    }


    /**
     * 确定币种符号
     */
    private String curflag(String value) {
        // 得到币种符号
        String flag = MoneysymbolUtils
                .getComponMoneysybolValue(MathExtendUtil.isHashDeimalPoint(value));
        return flag;
    }

    /**
     * 设置实付款
     */
    private void setAcountPrice(double mAcountPrice) {
        // The bottom total excludes the membership card; the payable line adds the card price when
        // the card is checked, a card is offered and payment is online. Example: total 30 with
        // first-time price 9.9 gives a payable of 39.9.
        mAcountPriceTv.setText(MathExtendUtil.isHashDeimalPoint("" + mAcountPrice));
        if (joinVipCb.isChecked() && mVipEntity != null && mPayWayType != 1) {
            mLoginBean = (LoginBean) mUserPreference.getObject("APP_USER_KEY");
            // Users with supercoupon 0 pay the first-time price; others pay the regular price.
            if (mLoginBean != null && mLoginBean.supercoupon == 0) {
                mAcountPrice = MathExtendUtil.add(mAcountPrice, Double.parseDouble(mVipEntity
                        .getFirstPrice()));
            } else {
                mAcountPrice = MathExtendUtil.add(mAcountPrice,
                        Double.parseDouble(mVipEntity.getPrice()));
            }
        }
        copeMoneyTv.setText(MathExtendUtil.isHashDeimalPoint("" + mAcountPrice));
        boolean isOverlying = false;
        // The surcharge tip shows when the slot has feeflag 1 and its time falls inside any
        // surcharge window, bounds included.
        if (sendTimeEntity != null) {
            if (sendTimeEntity.feeflag == 1 && mSurchargeList != null && !mSurchargeList.isEmpty()) {//开启配送费叠加
                String date = sendTimeEntity.date;
                String time = sendTimeEntity.time;
                // The slot's date and time are parsed to milliseconds and divided by 1000 so they
                // compare with the windows' starttime and endtime in seconds; a result of 0 or
                // less skips the check.
                long orderTime = DateUtil.getDateTimestamp(date + " " + time, "yyyy-MM-dd HH:mm") / 1000;
                if (orderTime > 0) {
                    for (SurchargeTimeEntity translate : mSurchargeList) {
                        if (orderTime >= translate.starttime && orderTime <= translate.endtime) {
                            isOverlying = true;
                            break;
                        }
                    }
                }
            }
        }
        if (isOverlying) {
            shipping_fee_surcharge_tip.setVisibility(View.VISIBLE);
        } else {
            shipping_fee_surcharge_tip.setVisibility(View.GONE);
        }

    }

    /**
     * 展示商品信息
     */
    private void getOrderProdListInfo() {
        // Splits the cart into pricing buckets. dicountCountMoney collects units sold at
        // dicountPrice plus the full-price partner units of HalfPrice and MoreBuy offers.
        // noDiscountCountMoney collects every other unit at its price, VIP-priced units and all
        // meal fees. countBuyMoney is the undiscounted total. dicountGetNum on both clones records
        // the promo units sent to the server.
        countBuyMoney = 0.00f;
        dicountCountMoney = 0.00;
        noDiscountCountMoney = 0.00;
        isDiscountHave = false;
        mealFeeMoney = 0.00f;
        mProdListShow.clear();
        mProdListPrice.clear();
        // With no cart lines every total stays 0.
        if (mCommitOrderEntity.buySubList != null) {
            for (int i = 0; i < mCommitOrderEntity.buySubList.size(); i++) {
                TakeAwaySubEntity subEntity = mCommitOrderEntity.buySubList.get(i);
                TakeAwaySubEntity showSub = mCommitOrderEntity.buySubList.get(i);
                // Both lists receive objects returned by clone(). If a clone fails, that entry is
                // left out of its list, but the line is still priced below and counted in the
                // totals.
                try {
                    showSub = (TakeAwaySubEntity) showSub.clone();
                    subEntity = (TakeAwaySubEntity) subEntity.clone();
                    if (null != showSub) {
                        mProdListShow.add(showSub);
                    }
                    if (null != subEntity) {
                        mProdListPrice.add(subEntity);
                    }
                } catch (CloneNotSupportedException e) {
                    OLog.e(e.toString());
                }

                // Promo splitting needs both a price and a count; otherwise only the totals at the
                // end of the loop are updated.
                if (!TextUtils.isEmpty(subEntity.goods_price) && !TextUtils.isEmpty(subEntity.goods_number)) {
                    if (subEntity.moreFlag == TakeawayProductType.Discount.findByType() || subEntity.moreFlag == TakeawayProductType.MoreBuy.findByType() || subEntity.moreFlag == TakeawayProductType.HalfPrice.findByType() || subEntity.moreFlag == TakeawayProductType.VipPrice.findByType()) {

                        // For pickup the marketType bits can cancel promos. With marketType 0 no
                        // line keeps its promo. With bit 1 alone, shop lines (platformid 0) pay
                        // full price. With bit 2 alone, platform lines (platformid > 0) pay full
                        // price. With both bits set, promos stay. Example: marketType 1,
                        // platformid 0, pickup → full price.
                        int buy_num = Integer.valueOf(subEntity.goods_number);
                        //到店取或者店铺是手动折扣金额对商品减免不生效
                        if (!isDeliveryType() && mOutShopBean.marketType == 0) {
                            subEntity.dicountGetNum = 0;
                            if (showSub != null) {
                                showSub.dicountGetNum = 0;
                            }
                            noDiscountCountMoney = MathExtendUtil.add(noDiscountCountMoney, MathExtendUtil.multiply(buy_num, subEntity.goods_price));
                        } else if (!isDeliveryType() && ((mOutShopBean.marketType & 1) == 1)//店铺设置商品折扣支付时到店取不享受折扣
                                && subEntity.platformid == 0 && !((mOutShopBean.marketType & 2) == 2)) {//激励活动到店取时不享受折扣
                            subEntity.dicountGetNum = 0;
                            if (showSub != null) {
                                showSub.dicountGetNum = 0;
                            }
                            noDiscountCountMoney = MathExtendUtil.add(noDiscountCountMoney, MathExtendUtil.multiply(buy_num, subEntity.goods_price));

                        } else if (!isDeliveryType() && ((mOutShopBean.marketType & 2) == 2)//店铺设置激励活动支付时到店取不享受折扣
                                && subEntity.platformid > 0 && !((mOutShopBean.marketType & 1) == 1)) {//商品折扣到店取时不享受折扣
                            subEntity.dicountGetNum = 0;
                            if (showSub != null) {
                                showSub.dicountGetNum = 0;
                            }
                            noDiscountCountMoney = MathExtendUtil.add(noDiscountCountMoney, MathExtendUtil.multiply(buy_num, subEntity.goods_price));
                        } else {
                            // VIP prices apply only to super VIP users or when the card checkbox
                            // is checked; the VIP-priced amount still goes to
                            // noDiscountCountMoney, so coupons and full-reduce also apply to it.
                            if (subEntity.moreFlag == TakeawayProductType.VipPrice.findByType()) {
                                if (ConfigTypeUtils.isUserSuperVipFlag() || joinVipCb.isChecked()) {//超级VIP或正常VIP，可以享受特殊折扣，否则原价购买
                                    subEntity.dicountGetNum = buy_num;
                                    if (showSub != null) {
                                        showSub.dicountGetNum = buy_num;
                                    }
                                    noDiscountCountMoney = MathExtendUtil.add(noDiscountCountMoney, MathExtendUtil.multiply(buy_num, subEntity.dicountPrice));
                                } else {
                                    subEntity.dicountGetNum = 0;
                                    if (showSub != null) {
                                        showSub.dicountGetNum = 0;
                                    }
                                    noDiscountCountMoney = MathExtendUtil.add(noDiscountCountMoney, MathExtendUtil.multiply(buy_num, subEntity.goods_price));
                                }
                            } else if (subEntity.k == 0 || subEntity.discountNum == 0) {
                                // A line with no promo quota (k or discountNum 0) is priced in
                                // full.
                                noDiscountCountMoney = MathExtendUtil.add(noDiscountCountMoney, MathExtendUtil.multiply(buy_num, subEntity.goods_price));
                                subEntity.dicountGetNum = 0;
                                if (showSub != null) {
                                    showSub.dicountGetNum = 0;
                                }
                            } else {
                                // The promo quota is the smaller of k and discountNum.
                                int k = Math.min(subEntity.k, subEntity.discountNum);
                                //如果为对半一半以上计算
                                if (subEntity.moreFlag == TakeawayProductType.HalfPrice.findByType()) {
                                    // HalfPrice counts pairs: 5 units give buy_num 2, and the odd
                                    // unit is priced in full later.
                                    buy_num = buy_num / 2;
                                }
                                int maxNum;
                                //当前限时购以限购数量优先
                                if (subEntity.moreFlag == TakeawayProductType.MoreBuy.findByType()) {
                                    // MoreBuy allows up to the larger of the quota and moreCount
                                    // before spilling into the over-quota branch.
                                    maxNum = Math.max(k, subEntity.moreCount);
                                } else {
                                    maxNum = k;
                                }
                                // Within the limit: the promo units are min(k, buy_num) at
                                // dicountPrice.
                                if (buy_num <= maxNum) {
                                    subEntity.dicountGetNum = Math.min(k, buy_num);
                                    if (subEntity.dicountGetNum != 0) {//是否享受折扣
                                        isDiscountHave = true;
                                    }
                                    dicountCountMoney = MathExtendUtil.add(dicountCountMoney, MathExtendUtil.multiply(Math.min(k, buy_num), subEntity.dicountPrice));
                                    if (subEntity.moreFlag == TakeawayProductType.HalfPrice.findByType()) {
                                        // Each HalfPrice pair adds one unit at dicountPrice and
                                        // one at full price. Example: price 10, dicountPrice 5, 5
                                        // units, k 3: 2 pairs → 2×5 + 2×10 = 30 discounted, and 1
                                        // odd unit → 10 undiscounted. The display becomes a row of
                                        // 4 plus a full-price row of 1.
                                        dicountCountMoney = MathExtendUtil.add(dicountCountMoney, MathExtendUtil.multiply(buy_num, subEntity.goods_price));
                                        int otherNum = Integer.valueOf(subEntity.goods_number) % 2;
                                        //设置对半的购买商品
                                        if (showSub != null) {
                                            showSub.dicountGetNum = buy_num;
                                            showSub.goods_number = "" + (Integer.valueOf(subEntity.goods_number) - otherNum);
                                            // A single HalfPrice unit makes no pair; its promo row
                                            // drops to 0 and is removed, leaving only the
                                            // full-price row from addProd.
                                            if ("0".equals(showSub.goods_number)) {
                                                mProdListShow.remove(showSub);
                                            }
                                            addProd(showSub, otherNum);
                                        }
                                        noDiscountCountMoney = MathExtendUtil.add(noDiscountCountMoney, MathExtendUtil.multiply(otherNum, subEntity.goods_price));
                                    } else if (subEntity.moreFlag == TakeawayProductType.MoreBuy.findByType()) {
                                        // MoreBuy units beyond the promo count stay in the
                                        // discounted bucket at full price. Example: 3 units, k 2,
                                        // moreCount 3, price 10, dicountPrice 6 → 2×6 + 1×10 = 22.
                                        int otherNum = Integer.valueOf(subEntity.goods_number) - Math.min(k, buy_num);
                                        if (showSub != null) {
                                            showSub.dicountGetNum = Math.min(k, buy_num);
                                        }
                                        if (otherNum > 0) {
                                            dicountCountMoney = MathExtendUtil.add(dicountCountMoney, MathExtendUtil.multiply(otherNum, subEntity.goods_price));
                                        }

                                    } else {
                                        if (showSub != null) {
                                            showSub.dicountGetNum = buy_num;
                                        }
                                    }
                                } else {
                                    // Over the limit: k promo units, and maxNum units shown as the
                                    // promo row (2k for HalfPrice, max(k, moreCount) for MoreBuy,
                                    // k otherwise); the rest is priced in full and shown as an
                                    // extra row.
                                    subEntity.dicountGetNum = k;
                                    //如果为对半一半以上计算
                                    if (subEntity.moreFlag == TakeawayProductType.HalfPrice.findByType()) {
                                        maxNum = 2 * k;
                                    } else if (subEntity.moreFlag != TakeawayProductType.MoreBuy.findByType()) {
                                        maxNum = k;
                                    }
                                    // Example HalfPrice: 7 units, k 2 → maxNum 4, otherNum 3 at
                                    // full price; discounted = 2×dicountPrice + 2×goods_price.
                                    int otherNum = Integer.valueOf(subEntity.goods_number) - maxNum;
                                    if (showSub != null) {
                                        showSub.dicountGetNum = k;
                                        showSub.goods_number = "" + maxNum;
                                        addProd(showSub, otherNum);
                                    }
                                    noDiscountCountMoney = MathExtendUtil.add(noDiscountCountMoney, MathExtendUtil.multiply(otherNum, subEntity.goods_price));
                                    dicountCountMoney = MathExtendUtil.add(dicountCountMoney, MathExtendUtil.multiply(k, subEntity.dicountPrice));
                                    if (subEntity.moreFlag == TakeawayProductType.HalfPrice.findByType()) {
                                        dicountCountMoney = MathExtendUtil.add(dicountCountMoney, MathExtendUtil.multiply(subEntity.dicountGetNum, subEntity.goods_price));
                                    } else if (subEntity.moreFlag == TakeawayProductType.MoreBuy.findByType()) {
                                        // Example MoreBuy: 5 units, k 2, moreCount 3, price 10,
                                        // dicountPrice 6 → otherNum 2 undiscounted (20);
                                        // discounted 2×6 + (3 − 2)×10 = 22.
                                        int leftNum = subEntity.moreCount - k;
                                        if (leftNum > 0) {
                                            dicountCountMoney = MathExtendUtil.add(dicountCountMoney, MathExtendUtil.multiply(leftNum, subEntity.goods_price));
                                        }
                                    }
                                    isDiscountHave = true;
                                }
                            }
                        }
                    } else {
                        //不享受折扣的价格
                        if (showSub != null) {
                            showSub.dicountGetNum = 0;
                        }
                        subEntity.dicountGetNum = 0;
                        // Lines of other product types go entirely to the undiscounted bucket.
                        noDiscountCountMoney = MathExtendUtil.add(noDiscountCountMoney, MathExtendUtil.multiply(Integer.valueOf(subEntity.goods_number), subEntity.goods_price));
                    }

                }
                // The undiscounted total covers every line at goods_price plus its meal fee,
                // whatever promos applied.
                countBuyMoney = MathExtendUtil.add(countBuyMoney, MathExtendUtil.multiply(Integer.valueOf(subEntity.goods_number), subEntity.goods_price));
                countBuyMoney = MathExtendUtil.add(countBuyMoney, MathExtendUtil.multiply(Integer.valueOf(subEntity.goods_number), subEntity.mealfee));

                // Meal fees are added to the undiscounted bucket too, so coupon and new-guest
                // calculations include packaging unless opeanMealfee removes it.
                noDiscountCountMoney = MathExtendUtil.add(noDiscountCountMoney, MathExtendUtil.multiply(Integer.valueOf(subEntity.goods_number), subEntity.mealfee));
                mealFeeMoney = MathExtendUtil.add(mealFeeMoney, MathExtendUtil.multiply(Integer.valueOf(subEntity.goods_number), subEntity.mealfee));
            }
        }

    }


    /**
     * 夹带商品
     */
    private void addProd(TakeAwaySubEntity entity, int sCount) {
        // Adds a display-only full-price row of sCount units cloned from the promo row; nothing
        // happens for 0 or fewer, or when cloning fails.
        if (sCount > 0) {
            TakeAwaySubEntity cloneEntity = null;
            try {
                cloneEntity = (TakeAwaySubEntity) entity.clone();
            } catch (Exception e) {
                OLog.e(e.toString());
            }
            if (cloneEntity != null) {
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
        // Builds gift rows (type 105) from type-2 offers. For each such offer the first tier in
        // sorted order whose threshold f is met and, when stock is limited, whose quantity pc fits
        // the remaining stock becomes a row, kept only inside the offer's time range. A pickup
        // exclusion on any type-2 offer returns at once with the rows collected so far.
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
                        // Sorting happens in place on the offer's own list, in the order given by
                        // GifNewProduct's compareTo; the first qualifying tier in that order wins.
                        Collections.sort(giftsTemp);
                    }
                    TakeAwaySpecialOffersEntity.GifNewProduct sameGift = null;
                    //找出gifts中第一个满足条件的赠品信息，赠品信息放到sameGift中
                    if (giftsTemp != null && !giftsTemp.isEmpty() && product != null) {
                        for (TakeAwaySpecialOffersEntity.GifNewProduct item : giftsTemp) {
                            // A tier is only considered when the order total reaches its threshold
                            // f.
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

                        // A matched gift outside the offer's time range yields no row.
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
        // Builds at most one return-coupon row (type 106): the first type-1 offer whose threshold
        // full is met and which still has coupons left (coupon_total < coupon_num). The scan stops
        // there even when the time range then drops the row.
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
                    // The row carries the offer's money amount as its price.
                    if (orderTotal >= returnCou.full && returnCou.coupon_total < returnCou.coupon_num) {
                        TakeAwayNewCoOrderFlagEntity backEntity = new TakeAwayNewCoOrderFlagEntity();

                        backEntity.type = 106;
                        backEntity.titleName = "满返活动";
                        backEntity.price = returnCou.money;

                        if (DateUtils.isTimeRange(specialOffersList.get(i).times.start, specialOffersList.get(i).times.end)) {
                            listReturnCou.add(backEntity);
                        }
                        break;
                    }
                }
            }
        }
        return listReturnCou;
    }

    private void setInvoiceLayout() {
        // invoice 0 disables the invoice row and hides its arrow; otherwise it starts at the "no
        // invoice needed" text.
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

    /**
     * Hides both mode layouts first; setIsToStoreSendTypeLayout, called right after in the
     * settlement handler, makes the delivery layout visible again. The icon shows platform
     * delivery only when send_flag is 0 and TakeAwaySendTimeUtil.isPlatformSend accepts send_fee
     * at the server-corrected time.
     */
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

    /**
     * Close records the shop id through putSuspendedAddress so setSuspendedAddress no longer shows
     * the layer for it; use selects the candidate as the order address.
     */
    public void addressClick(View view) {
        switch (view.getId()) {
            case R.id.suspended_address_closed_iv://关闭
                mSuspendedAddress = null;
                BaseApplication.getInstance().putSuspendedAddress(mOutShopBean.id);
                setSuspendedAddress();
                break;
            case R.id.suspended_address_del_ll://使用挂起地址
                addressBean = mSuspendedAddress;
                mSuspendedAddress = null;
                // set65Address ends in displayAddressInfo, which hides the layer; the following
                // refresh runs with no candidate.
                set65Address(addressBean);
                setSuspendedAddress();
                break;
            default:
                break;
        }
    }

    /**
     * Flips between expanded and collapsed using the adapter's current state.
     */
    public void showMoreTvClick() {
        if (mOdShopAdater.isShowMore()) {
            showMoreShop(false);
        } else {
            showMoreShop(true);
        }
    }

    /**
     * Membership card checkbox. Checking shows the card fee line and the super coupon row and
     * refreshes the coupon count when no coupon is chosen. Unchecking drops the package coupon and
     * any coupon with id "-1", which the 517 and 518 handlers also treat as card-only. Either way
     * the product lists are rebuilt, because VIP prices depend on the checkbox, and then repriced.
     */
    public void OnCheckedChangeListener(CompoundButton buttonView, boolean isChecked) {
        switch (buttonView.getId()) {
            case R.id.join_vip_cb://参与超级会员
                setTakeawayVip();//设置超级会员价格
                if (isChecked) {//参与
                    joinVipMoneyTv.setVisibility(View.VISIBLE);
                    usePackageLl.setVisibility(View.VISIBLE);
                    // The card's coupons add to the usable count only while it is checked, so the
                    // count is refreshed here.
                    if (mVipEntity != null) {//显示超级会员券张数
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
                    if (mCoupon != null && "-1".equals(mCoupon.getId())) {
                        mCoupon = null;
                    }
                }

                // Rebuild before reprice: resetActOrderPrice reads the totals that
                // setDefaultOrderInfo recomputes.
                setDefaultOrderInfo();
                resetActOrderPrice();//重置全部价格
                break;
            default:
                break;
        }
    }

    /**
     * Toggles the checkbox; the price change itself happens in OnCheckedChangeListener.
     */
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
        // Acts only when pickup is active. The layout visibility changes first, because
        // isDeliveryType, which all the following steps use, reads it.
        if (takeawayToStoreGetLayoutImg.getVisibility() == View.VISIBLE) {
            takeawayToStoreLayout.setVisibility(View.GONE);
            takeawayPlatformLocationLayoutRl.setVisibility(View.VISIBLE);

            takeawayPlatformSendLayoutImg.setVisibility(View.VISIBLE);
            takeawayToStoreGetLayoutImg.setVisibility(View.INVISIBLE);

            // Coupons chosen for pickup are dropped; the card visibility depends on the coupon, so
            // it is refreshed.
            if (mCoupon != null) {
                mCoupon = null;
                mSingleCoupon = 0;
                setTakeawayVip();
            }

            if (mPackageCoupon != null) {
                mPackageCoupon = null;
            }

            // New-guest typing depends on the mode through the marketType rules, so it is redone
            // before the lists and prices.
            judgeNewGuest();

            // Lists first, then platformCheckDataInit rebuilds the delivery slots and fee and
            // reprices.
            setDefaultOrderInfo();
            platformCheckDataInit();
            //挂起地址
            setSuspendedAddress();

            // The active mode's title is bold and the other normal.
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
        // Acts only when delivery is active; mirrors platformSendClick with the pickup layout.
        if (takeawayPlatformSendLayoutImg.getVisibility() == View.VISIBLE) {
            // The floating address layer belongs to delivery and is hidden here.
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


            // Any coupon still chosen is dropped too. When the 0x20 branch above already cleared
            // it, the card is refreshed instead by judgeNewGuest, which ends in setTakeawayVip.
            if (mCoupon != null) {
                mCoupon = null;
                mSingleCoupon = 0;
                setTakeawayVip();
            }
            // The package coupon is dropped as well, since it was chosen for the delivery order.
            if (mPackageCoupon != null) {
                mPackageCoupon = null;
            }

            //刷新价格折扣
            judgeNewGuest();

            // Lists rebuilt for pickup rules, then the pickup slots and prices.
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
        // Without saved addresses the add-address screen opens; otherwise the manager opens with
        // the current address and shop. Results are dispatched on their result codes in
        // onActivityResult.
        showMoreShop(false);
        if (mBeanAddlist == null || mBeanAddlist.isEmpty()) {
            TakeAwayAddAddressActivity.start(this, mOutShopBean, TakeAwayAddAddressActivity.ADD_LIST_ADDRESS_CODE);
        } else {
            Intent intent = new Intent(TakeAwayNewCommitOrderActivity.this, TakeAwayAddressManagerActivity.class);
            intent.putExtra("entity", addressBean);
            intent.putExtra("info", mOutShopBean);
            this.startActivityForResult(intent, 501);
        }
    }

    public void platformSendTimeClick() {
        showMoreShop(false);
        // Slots are rebuilt for the current distance so the dialog offers current times.
        reGetSendTime(distance);
        showSendTimeDialog();
    }

    /**
     * 订单开发票
     */
    public void onInvoiceClick() {
        // The flag tells the invoice screen whether no invoice is chosen yet.
        TakeAwayInvoiceMainActivity.launch(this, invoiceBean == null);
    }

    /**
     * 选择支付方式
     */
    public void onSelectPayWayClick() {
        showMoreShop(false);
        // The dialog gets the current pay type, the shop's cash flag and the address.
        TakeawaySelectPayWayDialog takeawaySelectPayWayDialog = new TakeawaySelectPayWayDialog(mContext, mPayWayType, mOutShopBean.cash_flag, addressBean);
        takeawaySelectPayWayDialog.show();
        takeawaySelectPayWayDialog.setOnSelectPayWayCallBack(new TakeawaySelectPayWayDialog.OnSelectPayWayCallBack() {
            @Override
            public void onPayWayBack(int payWayType) {
                mPayWayType = payWayType;
                // Cash (1) drops the coupon and the package coupon, because coupon amounts only
                // apply to online payment; the toast appears only if a coupon was actually
                // removed.
                if (mPayWayType == 1) {
                    mPaywayTv.setText(getResources().getString(R.string.takeaway_cash_payway));
                    takeawayOrderCommitTv.setText(getResources().getString(R.string.takeaway_commit_order_title));
                    StringBuilder msg = new StringBuilder();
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

                // Any pay-way choice unchecks the card and refreshes it, since the card is hidden
                // for cash.
                joinVipCb.setChecked(false);
                setTakeawayVip();
                // Reprices with the current slot fee without rebuilding slots.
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
        // Two points are sent: the shop with its coordinates (type 1), when it has them, and a "my
        // location" entry of type 0 without coordinates.
        if (mOutShopBean == null) return;
        ArrayList<MapPoint> points = new ArrayList<>();
        if (!StringUtils.isNullWithTrim(mOutShopBean.latitude) && !StringUtils.isNullWithTrim(mOutShopBean.longitude)) {
            MapPoint mapPoint = new MapPoint();
            mapPoint.lat = Double.valueOf(mOutShopBean.latitude);
            mapPoint.lng = Double.valueOf(mOutShopBean.longitude);
            mapPoint.title = "自提地址";
            mapPoint.address = mOutShopBean.address;
            mapPoint.type = 1;
            points.add(mapPoint);
        }
        MapPoint mapPoint = new MapPoint();
        mapPoint.title = "我的位置";
        mapPoint.type = 0;
        points.add(mapPoint);
        // For the listed industry ids a different map screen gets only the shop coordinates; the
        // others get the point list.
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
        // The dialog receives and returns a position, not a count; setTablewareNum turns it into
        // text.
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
        // Pickup slots are rebuilt before the dialog so it offers current times.
        calculateToStoreTime();
        showToStoreTimeDialog();
    }

    public void toRemarksClick() {
        showMoreShop(false);
        Intent intent = new Intent(mContext, TakeAwayCmtOrderRemarksActivity.class);
        intent.putExtra("REMARKS", mRemarks);
        // Request code 1111; the result is matched on RemarksForResultCode in onActivityResult.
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
        // Members with a card coupon open the package picker only when scouponFlag is 1, otherwise
        // a toast explains. Non-members open it when the offered card carries usable bliss
        // coupons, passing whether the card is being joined.
        if (mVipCoupon != null) {

            if (mVipCoupon.scouponFlag == 1) {
                PackageTakeAwayActivity.launchActivity(this, String.valueOf(mPackageMoney), mOutShopBean.id + "", mCoupon, addressBean, mPackageCoupon, mProdListPrice, mPackageShipping,false);
            } else {
                ToastUtils.showShortToast(mActivity, CouponTipStringUtils.getPackageTip());
            }
        } else {
            if (mVipEntity != null && mVipEntity.getUsedBliss() > 0) {
                PackageTakeAwayActivity.launchActivity(this, String.valueOf(mPackageMoney), mOutShopBean.id + "", mCoupon, addressBean, mPackageCoupon, mProdListPrice, mPackageShipping, joinVipCb.isChecked());
            }
        }
    }

    /**
     * Status 1 reloads settlement data with isPackInfo set, so only membership and coupon data
     * refresh and the address and layout setup is skipped.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMobileEvent(SuperVip event) {
        if (event != null) {
            if (event.getNesStatus() == 1) {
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
        // Acts only when the event's mobile matches the selected address's mobile; that address
        // then loses its problem-number flag before anything else.
        if (event != null && !StringUtils.isNullWithTrim(event.getMobile())) {
            if (addressBean != null && event.getMobile().equals(addressBean.mobile)) {
                addressBean.changemobile = 0;
            } else
                return;
            // If the event names the selected address itself, it is replaced and re-selected;
            // otherwise only the mobile is copied and the screen refreshed.
            if (event.getType() == MobileEvent.TYPE_TAKEAWAY) {
                if (event.getAddId() == addressBean.address_id) {//直接编辑了单个地址
                    if (event.getAddressBean() != null) {
                        addressBean = event.getAddressBean();
                        set65Address(addressBean);
                    }
                } else if (event.getMobile().equals(addressBean.mobile)) {//没有直接编辑地址，联系人信息是一样的，更新手机号
                    // The mobile is taken from the event's address bean, and the address row and
                    // prices are refreshed.
                    if (event.getAddressBean() != null) {
                        addressBean.mobile = event.getAddressBean().mobile;
                        displayAddressInfo();
                        resetActOrderPrice();
                    }
                }
            }
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMobileEvent(TakeAwayAddressEvent event) {
        // Keeps the address lists in step with edits made on other screens, matching addresses by
        // address_id.
        if (event == null) {
            return;
        }
        // 1: added, 2: deleted, 3: edited
        switch (event.getAction()) {
            // A new address only joins the full list; it is not classified until the user picks
            // it.
            case 1:
                mBeanAddlist.add(event.getNewAddressBean());
                break;
            // Deletion removes the address from both lists, clears the selection if it was
            // selected, and clears the floating candidate if it was the candidate.
            case 2:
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
                if (this.addressBean != null && this.addressBean.address_id == event.getNewAddressBean().address_id) {
                    this.addressBean = null;
                    reSetAddressAndDistance();
                }
                if (mSuspendedAddress != null && mSuspendedAddress.address_id == event.getNewAddressBean().address_id) {
                    mSuspendedAddress = null;
                    setSuspendedAddress();
                }
                break;
            // Editing replaces the entry at the same index so the list order stays.
            case 3:
                for (int i = 0; i < mBeanAddlist.size(); i++) {
                    if (mBeanAddlist.get(i).address_id == event.getNewAddressBean().address_id) {
                        mBeanAddlist.remove(i);
                        mBeanAddlist.add(i, event.getNewAddressBean());
                        break;
                    }
                }
                // isuse on the edited address decides whether it stays selected (re-run through
                // set65Address, with its new data) or the selection is cleared.
                if (addressBean != null && addressBean.address_id == event.getNewAddressBean().address_id) {
                    //判断地址有效行
                    if (event.getNewAddressBean().isuse) {
                        set65Address(this.addressBean = event.getNewAddressBean());

                    } else {
                        set65Address(null);
                    }
                }

                // The candidate is refreshed in the same way, and the layer redrawn.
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
     * Single path for a newly chosen address. A non-null address sets isChangAdd so a fee change
     * can trigger the toast, is displayed, and then gets a distance: the cached value, nothing
     * when coordinates are missing, a zone check followed by a route calculation, or a route
     * calculation alone when the shop has no zones. Null clears the selection and rebuilds slots
     * for 0 km.
     */
    private void set65Address(TakeAwayAddressBean _addressBean) {
        this.addressBean = _addressBean;
        if (this.addressBean != null) {
            isChangAdd = true;
            displayAddressInfo();
            // A non-zero cached distance is taken as in range and used directly.
            if (this.addressBean.distance != 0) {
                isInPolygon = true;
                distance = this.addressBean.distance;
                reGetSendTime(this.addressBean.distance);
            } else if (StringUtils.isNullWithTrim(mOutShopBean.latitude) || StringUtils.isNullWithTrim(mOutShopBean.longitude)
                    || StringUtils.isNullWithTrim(this.addressBean.latitude) || StringUtils.isNullWithTrim(this.addressBean.longitude)) {
                // Missing coordinates on either side leave no distance to compute, so the
                // selection is cleared.
                reSetAddressAndDistance();
                reGetSendTime(0);
            }else{
                if(mOutShopBean.map != null && mOutShopBean.map.size() >= 1){
                    LatLng coordinates = new LatLng(Double.parseDouble(this.addressBean.latitude), Double.parseDouble(this.addressBean.longitude));

                    TakeAwayOutShopBean.MapEntity mapEntity = AMapUtil.getTakeawayMap(mOutShopBean.map,coordinates);
                    // Inside a zone: the zone is stored on the address and the route distance
                    // fills distance.
                    if (mapEntity != null) {
                        this.addressBean.mapEntity = mapEntity;
                        isInPolygon = true;
                        countDistance(Double.parseDouble(mOutShopBean.latitude), Double.parseDouble(mOutShopBean.longitude),
                                Double.parseDouble(this.addressBean.latitude),
                                Double.parseDouble(this.addressBean.longitude));
                    } else {
                        // Outside every zone: cleared, slots rebuilt for 0 km, and a dialog offers
                        // to pick another address.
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
                    // Without zones, countDistance itself compares the result with maxkm.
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

    private void commiOrder() {

        // Checks run in order and each failure stops with a toast or dialog: address for delivery,
        // phone number flag, range, pickup phone and agreement, then a valid time slot.
        if (addressBean == null && isDeliveryType()) {
            ToastUtils.showShortToast(mContext, TakeawayTipStringUtils.pleaseInputDeliveryAddress());
            return;
        }
        // A flagged phone number blocks the order in either mode; the dialog leads to the edit
        // screen, whose result returns as PROBLEM_ADDRESS_CODE.
        if (addressBean != null && addressBean.changemobile == 1) {
            DialogUtils.ComfirmDialog.abnormalNumberDialog(this, addressBean.mobile, new DialogCallBack() {
                @Override
                public void onCallBack() {
                    TakeAwayEditAddressActivity.launcher(mActivity, addressBean, mOutShopBean, TakeAwayEditAddressActivity.PROBLEM_ADDRESS_CODE);
                }
            }, null);
            return;
        }


        // With zones, range means isInPolygon; without zones, distance must not exceed maxkm.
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
        // Pickup needs a phone number and the accepted agreement.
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
            // A pickup slot must exist; null means the shop has no slots.
            if (toStoreEntity != null) {
                // When TakeAwaySendTimeUtil.isClose holds, the slot must have been picked
                // explicitly (emptyTime) and must not have passed.
                if (TakeAwaySendTimeUtil.isClose(mOutShopBean)) {
                    //空闲时间检验
                    if (!toStoreEntity.emptyTime) {
                        ToastUtils.showShortToast(mContext, "请选择自提时间");
                        return;
                    }
                    // The slot's date and time with ":00" appended go to
                    // DateUtils.getDeleySecondsDay; a negative result counts as expired, so the
                    // slot is cleared and the slots are rebuilt.
                    long result = DateUtils.getDeleySecondsDay(toStoreEntity.date + " " + toStoreEntity.time + ":00");
                    if (result < 0) {
                        ToastUtils.showShortToast(mContext, "选择的自提时间已过期，请重新选择");
                        toStoreEntity = null;
                        setOrderInfo(true);
                        return;
                    }
                }
            } else {
                ToastUtils.showShortToast(mContext, TakeawayTipStringUtils.merchantClosed());
                return;
            }
        } else {
            // Delivery follows the same slot rules with sendTimeEntity.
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
        // Invoice text is "typeId#title", plus "#tno" when a tax number exists; for example type
        // 1, title A and number X give "1#A#X". It is empty without an invoice.
        if (invoiceBean != null) {
            inviceBuilder.append(invoiceBean.typeId);//发票类型
            inviceBuilder.append("#");
            inviceBuilder.append(invoiceBean.title);//公司名称
            if (!StringUtils.isNullWithTrim(invoiceBean.tno)) {//公司编号
                inviceBuilder.append("#");
                inviceBuilder.append(invoiceBean.tno);
            }
        }


        // One JSON object per pricing clone, excluding gift lines (is_give 1). A JSONException
        // ends the loop, and the order is still sent with the lines built so far.
        JSONArray prodList = new JSONArray();
        JSONObject jsonObject;
        try {
            for (int i = 0; i < mProdListPrice.size(); i++) {
                TakeAwaySubEntity subEntity = mProdListPrice.get(i);
                if (subEntity.is_give == 1) {
                    continue;
                }
                jsonObject = new JSONObject();
                jsonObject.put("id", subEntity.goods_id);
                jsonObject.put("count", subEntity.goods_number);
                // "discount" carries the promo unit count computed in getOrderProdListInfo.
                jsonObject.put("discount", subEntity.dicountGetNum);

                // Attribute pairs go in only when the line has checked attributes.
                if (subEntity.checkAttr != null) {
                    jsonObject.put("pai1", subEntity.checkAttr.getPai1());
                    jsonObject.put("ai1", subEntity.checkAttr.getAi1());
                    jsonObject.put("pai2", subEntity.checkAttr.getPai2());
                    jsonObject.put("ai2", subEntity.checkAttr.getAi2());
                }

                //自定义附加属性
                List<TakeAwayAdditionalAttributes> additionalAttr = subEntity.additionalAttr;
                // Extra attributes are sent as an array of their ids.
                if (additionalAttr != null && additionalAttr.size() > 0) {
                    JSONArray exattrdata = new JSONArray();
                    for (TakeAwayAdditionalAttributes item : additionalAttr) {
                        exattrdata.put(item.getI());
                    }
                    if (exattrdata.length() > 0) {
                        jsonObject.put("exattr", exattrdata);
                    }
                }


                //扩展标签
                List<TakeAwayLabelShop> extendLabel = subEntity.extendLabel;
                // Extended labels are sent as an object mapping each label id to its value.
                if (extendLabel != null && extendLabel.size() > 0) {
                    JSONObject exlabeldata = new JSONObject();
                    for (TakeAwayLabelShop item : extendLabel) {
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
        // Pickup sends the typed phone; delivery sends the address's mobile.
        if (type == 1) {
            mobile = selfMobile;
        } else {
            mobile = addressBean.mobile;
        }
        //餐具
        if (takeawayLeaveMessageLayout.getVisibility() == View.VISIBLE) {
            String str = takeawayLeaveMessageHintTv.getText().toString();
            // Any tableware text other than the no-tableware string gets a "餐具:" prefix, and user
            // remarks follow after "/": for example "餐具:2人/" followed by the remark.
            if (StringUtils.isNullWithTrim(str) || !str.equals(getResources().getString(R.string.takeaway_no_tableware))) {
                remarksBuilder.append("餐具:");
                remarksBuilder.append(takeawayLeaveMessageHintTv.getText().toString());
            } else {
                remarksBuilder.append(takeawayLeaveMessageHintTv.getText().toString());
            }
        }
        //商家留言
        if (!StringUtils.isNullWithTrim(mRemarks)) {
            if (remarksBuilder.length() > 0) {
                remarksBuilder.append("/");
            }
            remarksBuilder.append(mRemarks);
        }
        // Mileage is 0 when shop and address share coordinates, the straight-line distance (with
        // fial_root set to 1) when no distance was computed, and distance otherwise; any exception
        // here leaves it at distance.
        double mileage = this.distance;
        try {
            if (mOutShopBean.longitude.equals(this.addressBean.longitude) && mOutShopBean.latitude.equals(this.addressBean.latitude)) {
                this.distance = 0;
                mileage = 0;
            }else if(this.distance == 0) {
                mileage = Util.getDistanceFromKm(Double.parseDouble(mOutShopBean.longitude), Double.parseDouble(mOutShopBean.latitude),
                        Double.parseDouble(this.addressBean.longitude), Double.parseDouble(this.addressBean.latitude));
                fial_root = 1;
            }
        }catch (Exception e){

        }

        showProgressDialog("正在努力下单中...");

        // machinetype 1 means the card is being joined. The card id and fee are sent whenever card
        // data exists: id 1 with the first-time price for users with supercoupon 0, id 0 with the
        // regular price otherwise.
        int machinetype = 0;
        int supercardid = 0;
        String supercardfee = null;
        machinetype = joinVipCb.isChecked() ? 1 : 0;
        mLoginBean = (LoginBean) mUserPreference.getObject("APP_USER_KEY");
        if (mLoginBean != null && mVipEntity != null) {
            if (mLoginBean.supercoupon == 0) {//新会员 传首次入会价格
                supercardid = 1;
                supercardfee = mVipEntity.getFirstPrice();
            } else {
                supercardid = 0;
                supercardfee = mVipEntity.getPrice();
            }
        }
        // Coupon ids and card numbers stay null when no coupon is chosen.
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

        // Delivery sends address, coordinates, contact, slot and zone id; the immediate flag is 1
        // when the slot tag reads "立即送出", else 2.
        if (type == 0) {
            sendaddress = addressBean.address + "  " + (addressBean.detailaddr == null ? "" : addressBean.detailaddr);
            lng = addressBean.longitude;
            lat = addressBean.latitude;
            contact = addressBean.contact;
            sendtime = sendTimeEntity.time;
            sendday = sendTimeEntity.date;

            TakeAwayRequestHelper.outAddOrder(this, mLoginBean.id, contact, mobile, lng, lat, sendaddress, payway, superid, couponid,
                    prodList, remarksBuilder.toString(), sendtime, sendday, inviceBuilder.toString(), 0, mileage, type,
                    addressBean.mapEntity != null ? addressBean.mapEntity.mapid : null, mOutShopBean.buyLocation, platformSendTimeTagTv.getText().toString().trim().equals("立即送出") ? 1 : 2,
                    mCommitOrderEntity.goodsEntity, packagecouponid, machinetype, supercardid, supercardfee, couponcardid, packagecoucardid,fial_root);

        } else {
            // Pickup sends empty address fields and no zone; the immediate flag is 1 only for the
            // first slot of an open shop.
            contact = "";
            lng = "";
            lat = "";
            sendtime = toStoreEntity.time;
            sendday = toStoreEntity.date;
            sendaddress = "";
            // Both calls answer with tag 5639 in dispatchNetResponse.
            TakeAwayRequestHelper.outAddOrder(this, mLoginBean.id, contact, mobile, lng, lat, sendaddress, payway, superid, couponid,
                    prodList, remarksBuilder.toString(), sendtime, sendday, inviceBuilder.toString(), 0, mileage, type,
                    null, mOutShopBean.buyLocation, toStoreEntity.isDayOne && !TakeAwaySendTimeUtil.isClose(mOutShopBean) ? 1 : 2,
                    mCommitOrderEntity.goodsEntity, packagecouponid, machinetype, supercardid, supercardfee, couponcardid, packagecoucardid,fial_root);


        }


    }

    private boolean isDeliveryType() {
        // Every mode switch must set this layout's visibility before anything that prices the
        // order runs.
        return takeawayPlatformLocationLayoutRl.getVisibility() == View.VISIBLE;
    }


    /**
     * Chooses mPayWayType from the app's payment list and the shop's cash flag, locking the
     * selector wherever only one choice is possible. An address with penalty 1 forces online
     * payment. It runs again on every address display and ends by refreshing the card, which is
     * hidden for cash.
     */
    private void setPayWay() {
        List<AppPaymentEntity> list = mAppcation.getHomeResult().getmPaymentList();
        boolean isCashOpen = mOutShopBean.cash_flag == 1;
        boolean isHasCash = false;
        // A list with cash and at least one other entry allows a real choice; every other
        // non-empty list is decided by its first entry.
        if (list != null && list.size() > 0) {
            isHasCash = false;
            for (int i = 0; i < list.size(); i++) {
                AppPaymentEntity entity = list.get(i);
                if (PayWayType.CASH_TYPE.getType().equals(entity.name)) {
                    isHasCash = true;
                    break;
                }
            }
            if (list.size() > 1 && isHasCash) {
                // On the first run, online is preselected; the selector is locked when the shop
                // does not accept cash or the address carries a penalty.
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
                    // A later run with a penalty address and cash selected switches back to
                    // online.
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
                        // A penalty address with online already selected keeps online and locks
                        // the selector.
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
                // Several entries without cash also land here, and the first entry decides.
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
                    // A single online entry: online is fixed.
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
                // No payment list but cash accepted: cash is fixed.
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
                // No method at all: the commit button is disabled and greyed out.
                takeawayOrderCommitTv.setEnabled(false);
                mPaywayLayout.setEnabled(false);
                takeawayOrderCommitTv.setBackgroundColor(getResources().getColor(R.color.gray_8e));
            }
        }
        setTakeawayVip();
    }
    /**
     * Builds pickup slots at server-corrected time and groups them by day using nextday_flag. The
     * previous selection is kept when a slot with the same mintime exists, with its emptyTime
     * carried over; otherwise the first slot is taken. Index 0 marks isDayOne, which commiOrder
     * uses for the immediate flag.
     */
    private void calculateToStoreTime() {
        List<TakeAwaySendTimeEntity> sendTimeList = TakeAwaySendTimeUtil.toStoreTime(mOutShopBean,
                mTimeDifference);
        toStoreTimeMap = TakeAwaySendTimeUtil.sendTimeRecombination(sendTimeList, mOutShopBean.nextday_flag);
        if (toStoreTimeMap != null && toStoreTimeMap.size() > 0) {
            int j = 0;
            // If no slot matches, j stays 0 and the first slot replaces the old selection.
            if (toStoreEntity != null) {
                for (int i = 0; i < sendTimeList.size(); i++) {
                    if (sendTimeList.get(i).mintime == toStoreEntity.mintime) {
                        j = i;
                        break;
                    }
                }
                sendTimeList
                        .get(j).emptyTime = toStoreEntity.emptyTime;
            }
            toStoreEntity = sendTimeList.get(j);
            if (j == 0) {
                toStoreEntity.isDayOne = true;
            }
            setToStroreTimeFee(toStoreEntity);
        } else {
            // No slots: the selection is cleared and the label shows the shop as closed.
            toStoreEntity = null;
            toStoreGetTimeTv.setText("(商家已歇业)");
        }
    }
    /**
     * 设置自提时间显示
     * @param sendTimeEntity
     */
    private void setToStroreTimeFee(TakeAwaySendTimeEntity sendTimeEntity) {
        // The label uses the date from the field and the time from the argument; callers pass that
        // same object. For a closed shop, an unpicked slot shows the prompt instead of a time.
        String datSstr = DateUtils.takeawaySendTimeDateWeek(toStoreEntity.date,
                mTimeDifference);
        if (TakeAwaySendTimeUtil.isClose(mOutShopBean)) {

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
        // No slots: toast and cleared selection. A picked slot is marked emptyTime so commiOrder
        // accepts it for a closed shop, and the label update is posted to run after the dialog
        // callback returns.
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
    /**
     * 弹出平台送货时间
     */
    private void showSendTimeDialog() {
        // Same flow for delivery slots; a pick with a different mintime sets isChangTime so a fee
        // change shows the toast.
        if (sendTimeMap == null ||
                (sendTimeMap != null && sendTimeMap.size() == 0)) {
            ToastUtils.showShortToast(mContext, TakeawayTipStringUtils.merchantClosed());
            sendTimeEntity = null;
            return;
        }
        // The dialog also receives the current slot, the shop and the server offset.
        TakeawayPlatformSendDialog sendTimeDialog = new TakeawayPlatformSendDialog(mContext, sendTimeMap, sendTimeEntity, mOutShopBean, mTimeDifference);
        sendTimeDialog.show();
        sendTimeDialog.setOnSendTimeListener(new TakeawayPlatformSendDialog.TakeAwaySendTimeCallBack() {
            @Override
            public void onSendTimeBack(TakeAwaySendTimeEntity entity, final int position) {
                if (sendTimeEntity != null && entity.mintime != sendTimeEntity.mintime) {
                    isChangTime = true;
                }
                //选择了送货时间，标记为true
                entity.emptyTime = true;
                sendTimeEntity = entity;
                mHandler.post(new Runnable() {
                    @Override
                    public void run() {
                        // The fee follows the picked slot, then the label and prices are
                        // refreshed.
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
        // Results are matched on resultCode, not requestCode; each child screen returns its own
        // code, and data must be present for every handled code.
        switch (resultCode) {
            // A new address is selected when isuse is true; otherwise the selection is cleared.
            case TakeAwayAddAddressActivity.ADD_ADDRESS_CODE:
                TakeAwayAddressBean entity_65 = (TakeAwayAddressBean) data.getExtras().getSerializable("entity");
                if (entity_65 != null) {
                    if (entity_65.isuse) {
                        set65Address(entity_65);
                    } else {
                        set65Address(null);
                    }
                }
                break;
            // The edit screen opened from the problem-number dialog returns the fixed address,
            // which is then selected.
            case TakeAwayEditAddressActivity.PROBLEM_ADDRESS_CODE:
                isChangAdd = true;
                addressBean = (TakeAwayAddressBean) data.getExtras().getSerializable("entity");
                set65Address(addressBean);
                break;
            // Selection from the manager repeats set65Address's distance rules inline, without its
            // null-address path: cached distance, else zone check and route distance, else
            // cleared.
            case TakeAwayAddressManagerActivity.ORDER_COME_IN:
                isChangAdd = true;
                addressBean = (TakeAwayAddressBean) data
                        .getExtras().getSerializable("entity");
                if (addressBean != null) {
                    displayAddressInfo();
                    boolean isHasCoordinates = false;

                    // A cached non-zero distance from the server is used as-is.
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
                            // No zones: countDistance checks maxkm itself.
                            if (mOutShopBean.map == null || mOutShopBean.map.size() < 1) {
                                countDistance(Double.parseDouble(mOutShopBean.latitude),
                                        Double.parseDouble(mOutShopBean.longitude),
                                        Double.parseDouble(addressBean.latitude),
                                        Double.parseDouble(addressBean.longitude));
                            } else {
                                LatLng position = new LatLng(Double.parseDouble(addressBean.latitude),
                                        Double.parseDouble(addressBean.longitude));
                                TakeAwayOutShopBean.MapEntity entity = AMapUtil.getTakeawayMap(mOutShopBean.map, position);
                                // Inside a zone: the zone is stored on the address and the route
                                // distance is computed.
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
                            reSetAddressAndDistance();
                            reGetSendTime(0);
                        }
                    }

                } else {
                    reSetAddressAndDistance();
                    reGetSendTime(0);
                }

                break;
            // Package coupon result: it is stored and prices are recomputed with the current slot
            // fee.
            case 274:
                // 打包费是否使用优惠券
                mPackageCoupon = (CouponBean) data.getExtras().get("coupon");
                setOrderInfo(false);
                break;
            // Main coupon result. mSingleCoupon is reset because actualCouponMoney recomputes it
            // during the reprice.
            case 257:
                // 满减、首单立减是否使用优惠券
                mCoupon = (CouponBean) data.getExtras().get("coupon");
                mSingleCoupon = 0;
                // A ctype 4 coupon cannot be combined with the card, so the card is unchecked,
                // with a toast if it was checked.
                if (mCoupon != null && mCoupon.getCtype() == 4) {
                    if (joinVipCb.isChecked()) {
                        ToastUtil.show(mContext, "首单立减与会员不可同享");
                    }
                    joinVipCb.setChecked(false);
                }
                setTakeawayVip();
                // A package coupon of the same actype as the new coupon (both 3 or both 2) is
                // dropped, so the two never target the same kind of item.
                if (mPackageCoupon != null) {
                    if (mPackageCoupon.getActype() == 3 && mCoupon != null && mCoupon.getActype() == 3) {
                        mPackageCoupon = null;
                    } else if (mPackageCoupon.getActype() == 2 && mCoupon != null && mCoupon.getActype() == 2) {
                        mPackageCoupon = null;
                    }
                }
                setOrderInfo(false);
                break;
            // Empty remarks restore the placeholder text.
            case TakeAwayCmtOrderRemarksActivity.RemarksForResultCode:
                mRemarks = data.getStringExtra("REMARKS");
                if (StringUtils.isNullWithTrim(mRemarks)) {
                    takeawayRemarksMessageTv.setText(mContext.getResources().getString(R.string.takeaway_no_check_remarks_title));
                } else {
                    takeawayRemarksMessageTv.setText(mRemarks);
                }
                break;
            // An invoice id of 0 means the user chose no invoice, so the earlier invoice is
            // cleared and the row reset; any other id shows the title and, when present, the tax
            // number.
            case TakeAwayInvoiceMainActivity.INVOICE_RESULT_CODE:
                invoiceBean = data.getParcelableExtra("INVOICE_NAME");
                if (invoiceBean != null) {
                    invoiceNumTv.setVisibility(View.GONE);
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
        // Position 0 shows the no-tableware text; any other value shows the count, for example 2 →
        // "2人".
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
        // Builds delivery slots for the distance, address, zone and server time offset. Slots with
        // feeflag 1 whose time lies in a surcharge window have the first matching window's fee
        // added: base 5 plus window fee 2 gives 7. The previous selection is kept by mintime, the
        // fee follows the chosen slot, and prices are recomputed.
        List<TakeAwaySendTimeEntity> sendTimeList = TakeAwaySendTimeUtil.toStoreTime(mOutShopBean, distance,
                addressBean, mMapEntity, mTimeDifference);
        // Surcharges apply only once the settlement response has loaded the window list.
        if (sendTimeList != null && !sendTimeList.isEmpty() && mSurchargeList != null && !mSurchargeList.isEmpty()) {
            for (TakeAwaySendTimeEntity entity : sendTimeList) {

                String datetime = entity.date + " " + entity.time;
                // Slot time in seconds, for comparison with the window bounds; 0 or less skips the
                // surcharge.
                long time = DateUtil.getDateTimestamp(datetime, "yyyy-MM-dd HH:mm") / 1000;
                double fee = entity.fee;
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
        // Slots are grouped by day for the dialog; the flat list keeps the index used below.
        sendTimeMap = TakeAwaySendTimeUtil.sendTimeRecombination(sendTimeList, mOutShopBean.nextday_flag);
        if (sendTimeMap != null && sendTimeMap.size() > 0) {
            int j = 0;
            if (sendTimeEntity != null) {
                for (int i = 0; i < sendTimeList.size(); i++) {
                    if (sendTimeList.get(i).mintime == sendTimeEntity.mintime) {
                        j = i;
                        break;
                    }
                }
                // No slot with the old mintime means the first slot replaced it, which counts as a
                // time change for the fee toast.
                if (sendTimeList.get(j).mintime != sendTimeEntity.mintime) {
                    isChangTime = true;
                }
                sendTimeList
                        .get(j).emptyTime = sendTimeEntity.emptyTime;
            }
            sendTimeEntity = sendTimeList.get(j);
            // The delivery fee always follows the selected slot here.
            shippingFeeMoney = sendTimeEntity.fee;
            setSendTimeFee(j, sendTimeEntity);

            selectTimeCalculateMoney();
        } else {
            // No slots: the selection is cleared, which blocks delivery orders in commiOrder.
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
        // For a closed shop the tag reads "指定时间" and an unpicked slot shows a prompt; for an open
        // shop the first slot reads "立即送出" with an estimated time and later ones "指定时间".
        // commiOrder reads this tag text to choose the immediate flag.
        String datSstr = DateUtils.takeawaySendTimeDateWeek(this.sendTimeEntity.date,
                mTimeDifference);
        platformSendTimeTv.setTextColor(mContext.getResources().getColor(R.color.sharecar_btn_txtcolor));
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
            if (position == 0) {
                platformSendTimeTv.setText("预计" + datSstr + sendTimeEntity.time + "送达");
            } else {
                platformSendTimeTagTv.setText("指定时间");
                platformSendTimeTv.setText( datSstr + sendTimeEntity.time + "送达");
            }
        }

    }

    /**
     *  根据提交的时间重新计算  配送费
     */
    private void selectTimeCalculateMoney() {
        // The first call captures the baseline fee. After that, a delivery fee that differs from
        // the baseline triggers the toast only when the address or time was changed by the user.
        if (isFirst) {
            firstShippingFeeMoney = shippingFeeMoney;
            isFirst = false;
        }

        if (!isDeliveryType())  //送货上门不配送时，配送费为0
        {
            deliveryFeeTv.setText(MathExtendUtil.isHashDeimalPoint("0"));
        }
        else {
            deliveryFeeTv.setText(MathExtendUtil.isHashDeimalPoint(shippingFeeMoney + ""));

            // Example: baseline 5, the user picks a slot costing 7 → isChangTime is true and the
            // toast appears once.
            if (firstShippingFeeMoney != shippingFeeMoney) {
                if (isChangAdd || isChangTime) {
                    ToastUtils.showShortToast(mContext, "由于配送地址 / 时间发生更改，您的配送费也发生了变化");
                }
            }
        }

        // 还原，避免重复提示
        isChangAdd = false;
        isChangTime = false;
        resetActOrderPrice();
    }

    /**
     * Reprices the whole order. The undiscounted goods get new-guest and coupon reductions, then
     * full-reduce, and are floored at 0. The fee gets shipping reductions. The discounted promo
     * amount is added back to form new_total, on which gifts and returns are judged. The package
     * coupon and the card reductions (online only) follow, and total = new_total + fee +
     * mSingleCoupon, rounded to two decimals.
     */
    private void resetActOrderPrice()
    {
        // Hidden here so showPreferentialRule can show it again with the current rule.
        takeawayCondition1Tv.setVisibility(View.GONE);
        double finalTotal, new_total, total;
        // 在局部变量上计算，不改动成员变量
        double shippingFee = shippingFeeMoney;
        double discountMoney = dicountCountMoney;
        // The pre-discount total uses countBuyMoney, which includes meal fees, and is compared
        // with the final total to show the saving.
        double originalTotal = MathExtendUtil.add(shippingFee, countBuyMoney); // 优惠前的总金额

        // Count texts are reset before the coupon methods write "-amount" into them.
        setCouponNumTv();
        setPackageNumTv();
        // Reductions start from the undiscounted bucket, never from promo-priced amounts.
        finalTotal = noDiscountCountMoney < 0 ? 0 : noDiscountCountMoney;
        List<TakeAwayNewCoOrderFlagEntity> coOrderFlagList = new ArrayList<>();

        switch (mNewGuestType) {
            // Platform new guests: a ctype 4 coupon replaces the new-guest reduction; without it
            // only the reduction applies.
            case NEW_PLATFORM_TYPE:
            case NEW_STORE_PLATFORM_TYPE:
                // 先优惠券后立减
                if (mCoupon != null && mCoupon.getCtype() == 4) {
                    finalTotal = actualCouponMoney(finalTotal);
                }
                else {
                    // A reduction larger than the bucket makes finalTotal negative, and the
                    // overshoot is taken from the promo amount: bucket 3, reduction 5 → −2, promo
                    // 20 → 18, and finalTotal is later floored at 0.
                    if (finalTotal < mNewTypeReduceMoney) {
                        finalTotal = MathExtendUtil.subtract(finalTotal, mNewTypeReduceMoney);
                        discountMoney = MathExtendUtil.add(discountMoney, finalTotal);
                    }
                    else {
                        finalTotal = MathExtendUtil.subtract(finalTotal, mNewTypeReduceMoney);
                    }
                }
                break;
            // Shop-only new guests get the reduction first and then a ctype 4 coupon on what
            // remains.
            case NEW_STORE_NO_PLATEFORM_TYPE:
                // 先减新客立减，再用优惠券
                if (finalTotal < mNewTypeReduceMoney) {
                    finalTotal = MathExtendUtil.subtract(finalTotal, mNewTypeReduceMoney);
                    discountMoney = MathExtendUtil.add(discountMoney, finalTotal);
                } else {
                    finalTotal = MathExtendUtil.subtract(finalTotal, mNewTypeReduceMoney);
                }
                if (mCoupon != null && mCoupon.getCtype() == 4) {
                    finalTotal = actualCouponMoney(finalTotal);
                }
                break;
            // NEW_NO_SPORT_TYPE takes no reduction here; its coupon is applied in the block below,
            // ctype 4 included.
            case NEW_NO_SPORT_TYPE:
                break;
            // Users without new-guest status apply only a ctype 4 coupon at this point.
            default:
                if (mCoupon != null && mCoupon.getCtype() == 4) {
                    finalTotal = actualCouponMoney(finalTotal);
                }
                break;
        }

        // 新客立减
        List<TakeAwayNewCoOrderFlagEntity> discountList = getNewPaltformList();
        // New-guest rows come from getNewPaltformList, which applies the same coupon exclusions.
        if (discountList != null && discountList.size() > 0) {
            coOrderFlagList.addAll(discountList);
        }

        // A coupon with type bit 0x20 reduces the fee; any other reduces the goods. Outside
        // NEW_NO_SPORT_TYPE, ctype 4 coupons are skipped here because they were applied above.
        if (mNewGuestType == NEW_NO_SPORT_TYPE) {
            if (mCoupon != null && (mCoupon.getType() & 0x20) == 0x20) {
                // 配送费优惠券
                shippingFee = actualCouponShippingFee(shippingFee);
            } else {
                // 使用优惠券
                finalTotal = actualCouponMoney(finalTotal);
            }
        }
        else {
            if (mCoupon != null && mCoupon.getCtype() != 4) {
                if ((mCoupon.getType() & 0x20) == 0x20) {
                    shippingFee = actualCouponShippingFee(shippingFee);
                } else {
                    // 使用优惠券
                    finalTotal = actualCouponMoney(finalTotal);
                }
            }
        }

        // 单点满减优惠
        List<TakeAwayNewCoOrderFlagEntity> fullReduceList = getFullReduce();
        // Full-reduce subtracts the first row of type 0. With the meal fee switch off, the meal
        // fee is taken out first and added back after flooring: 32 including a meal fee of 2 with
        // a cut of 35 → 30 − 35 → 0 → 2.
        if (fullReduceList != null && fullReduceList.size() > 0) {
            coOrderFlagList.addAll(fullReduceList);

            if (!opeanMealfee) {   // 满减时不计餐盒费
                finalTotal = MathExtendUtil.subtract(finalTotal, mealFeeMoney);
            }

            for (int i = 0; i < fullReduceList.size(); i++) {
                TakeAwayNewCoOrderFlagEntity fullReduce = fullReduceList.get(i);
                if (fullReduce.type == 0) {
                    finalTotal = MathExtendUtil.subtract(finalTotal, fullReduce.price);
                    break;  // 只会有一种满减
                }
            }
            if (!opeanMealfee) {
                if (finalTotal < 0) {
                    finalTotal = 0;
                }
                finalTotal = MathExtendUtil.add(finalTotal, mealFeeMoney);  // 满减后再加回餐盒费
            }
        }
        // Goods never go below zero before the fee reductions are judged.
        if (finalTotal < 0) {
            finalTotal = 0;
        }
        // 店铺活动- 满减配送
        List<TakeAwayNewCoOrderFlagEntity> reduceSendFeeList = getReduceSendFee();
        // Shipping reductions change only the fee; their rows are not added to the offer list.
        if (reduceSendFeeList != null && reduceSendFeeList.size() > 0) {

            for (int i = 0; i < reduceSendFeeList.size(); i++) {
                TakeAwayNewCoOrderFlagEntity reduceSendFee = reduceSendFeeList.get(i);
                if (reduceSendFee.type == 3) {
                    if (specialOffersList != null && specialOffersList.size() > 0) {
                        for (int j = 0; j < specialOffersList.size(); j++) {
                            if (specialOffersList.get(j).type == 3) {

                                // 如果阶梯存在，用阶梯运费
                                List<TakeAwayLadderSendFeeEntity> ladderSendFeeArray = specialOffersList.get(j).shippingFeeNew;
                                // A non-empty ladder list applies the largest threshold not above
                                // the goods total; otherwise the flat row amount is cut. Example
                                // ladders 20→2 and 40→4 with goods 45 → fee −4.
                                if (ladderSendFeeArray != null && (ladderSendFeeArray == null || ladderSendFeeArray.size() != 0)) {
                                    TakeAwayLadderSendFeeEntity ladderSendFee = null;
                                    for (int k = 0; k < ladderSendFeeArray.size(); k++) {
                                        TakeAwayLadderSendFeeEntity ladders = ladderSendFeeArray.get(k);
                                        // 取满足条件中满额最大的阶梯
                                        if (finalTotal >= ladders.full) {
                                            // A later ladder replaces the chosen one only if its
                                            // threshold is higher, so list order does not matter.
                                            if (ladderSendFee != null && ladders.full > ladderSendFee.full) {
                                                ladderSendFee = ladders;
                                            }
                                            if (ladderSendFee == null) {
                                                ladderSendFee = ladders;
                                            }
                                        }
                                    }
                                    // The row's title and amount are rewritten to the ladder
                                    // actually used.
                                    if (ladderSendFee != null) {
                                        shippingFee = MathExtendUtil.subtract(shippingFee, ladderSendFee.cut);
                                        if (shippingFee < 0) {
                                            shippingFee = 0;
                                        }
                                        reduceSendFee.titleName = specialOffersList.get(j).title;
                                        reduceSendFee.price = ladderSendFee.cut;
                                    }
                                } else {
                                    // The flat cut is floored so the fee cannot go negative.
                                    shippingFee = MathExtendUtil.subtract(shippingFee, reduceSendFee.price);
                                    if (shippingFee < 0) {
                                        shippingFee = 0;
                                    }
                                }
                                break;
                            }
                        }
                    }

                    break;
                }
            }
        }
        // Goods after reductions, floored at 0.
        total = finalTotal < 0 ? 0 : finalTotal;
        discountMoney = discountMoney < 0 ? 0 : discountMoney;
        // The promo amount is added back; example: goods 25 after reductions plus promo 12 →
        // new_total 37.
        new_total = MathExtendUtil.add(total, discountMoney);

        // 满返商品
        List<TakeAwayNewCoOrderFlagEntity> fullReturnGoodsList = fullReturnGoods(new_total);
        // Return and gift rows are inserted at the front, gifts last so they end up first.
        if (fullReturnGoodsList != null && fullReturnGoodsList.size() > 0) {
            coOrderFlagList.addAll(0, fullReturnGoodsList);
        }
        // 满送 ;
        List<TakeAwayNewCoOrderFlagEntity> fullOfGiftsList = onFullOfGifts(new_total);
        if (fullOfGiftsList != null && fullOfGiftsList.size() > 0) {
            coOrderFlagList.addAll(0, fullOfGiftsList);
        }

        // 打包优惠券
        mPackageShipping = shippingFee;
        // Snapshot before the package coupon, passed to the package picker.
        mPackageMoney = new_total;
        // Type bit 0x20 marks a package coupon for the fee; any other reduces new_total.
        if (mPackageCoupon != null) {
            if ((mPackageCoupon.getType() & 0x20) == 0x20) {
                // 配送费券
                shippingFee = actualPackageShippingFee(shippingFee);
            } else {
                // 减少货值
                new_total = actualPackageCouponMoney(new_total);
            }
        }

        // 0: no fee cut, 1: only non-card cuts, 2: only card cuts, 3: both; it picks the fee
        // description text.
        int vipFavIdx = 0;

        // Compared with the slot fee before any reduction.
        if (shippingFee < this.shippingFeeMoney) {
            vipFavIdx = 1;
        }
        // vip活动券减配送费
        if (mVipCoupon != null && mVipCoupon.rshipping > 0 && mPayWayType != 1) {
            // A member's card coupon cuts the fee by rshipping for online payment only.
            shippingFee = MathExtendUtil.subtract(shippingFee, mVipCoupon.rshipping);
            if (vipFavIdx == 0) {
                vipFavIdx = 2;
            } else {
                vipFavIdx = 3;
            }
        }

        // 开通外卖vip减配送费
        if (joinVipCb.isChecked() && mVipEntity != null && mVipEntity.getShippingfee() > 0 && mPayWayType != 1) {
            // Joining the card cuts the fee by the card's shipping amount, online only; it stacks
            // with the cut above.
            shippingFee = MathExtendUtil.subtract(shippingFee, mVipEntity.getShippingfee());
            if (vipFavIdx == 0) {
                vipFavIdx = 2;
            } else {
                vipFavIdx = 3;
            }
        }

        // 防止配送费为负数
        if (shippingFee < 0) {
            shippingFee = 0;
        }
        // Fee floored, then goods plus fee.
        total = MathExtendUtil.add(new_total, shippingFee);//商品金额 + 配送费金额

        // For single-item coupons actualCouponMoney removed the whole item price and kept the rest
        // in mSingleCoupon, so the rest is added back: item 12, coupon 8 → −12 + 4 = −8 net.
        if (mSingleCoupon > 0) {
            total = MathExtendUtil.add(total, mSingleCoupon);
        }
        // 保留两位小数
        total = MathExtendUtil.save2pointWidthDouble(total);
        // The saving label shows only when the rounded total differs from the pre-discount total.
        if (originalTotal != total) {
            favMoneyTv.setVisibility(View.VISIBLE);
            double favMoney = MathExtendUtil.subtract(originalTotal, total);
            favMoneyTv.setText("已优惠:" + MoneysymbolUtils.getComponMoneysybolValue(MathExtendUtil.isHashDeimalPoint(favMoney + "") + ""));
        }
        else
        {
            favMoneyTv.setVisibility(View.GONE);
        }
        // A new adapter on each call; showPreferentialRule reads its list, so it must run after
        // this.
        takeAwayNewCmOrderFlagAdapter = new TakeAwayNewCmOrderFlagAdapter(mContext, coOrderFlagList, true);
        flagInfoLv.setAdapter(takeAwayNewCmOrderFlagAdapter);

        showPreferentialRule();
        // The payable amount also gets the card price added there.
        setAcountPrice(total);

        // The original fee is struck through only when the fee was reduced from a non-zero slot
        // fee.
        if (shippingFee != this.shippingFeeMoney && this.shippingFeeMoney != 0) {
            deliveryFeeOriginalTv.setVisibility(View.VISIBLE);
            shippingFeeDesTv.setVisibility(View.VISIBLE);
            deliveryFeeOriginalTv.setText(curflag(this.shippingFeeMoney + ""));
            deliveryFeeTv.setText(MathExtendUtil.isHashDeimalPoint(shippingFee + ""));
            // 显示优惠的配送费
            String shippingFeeValue = MoneysymbolUtils.getComponMoneyUnitValue(MathExtendUtil.isHashDeimalPoint(MathExtendUtil.subtract(this.shippingFeeMoney, shippingFee) + ""));
            switch (vipFavIdx) {
                case 1: {
                    shippingFeeDesTv.setText("已减" + shippingFeeValue + "配送费");
                }
                break;
                case 2: {
                    shippingFeeDesTv.setText("使用会员权益, 已减" + shippingFeeValue + "配送费");
                }
                break;
                case 3: {
                    shippingFeeDesTv.setText("会员权益与优惠累加，共减" + shippingFeeValue + "配送费");
                }
                break;
            }
        }
        else
        {
            deliveryFeeOriginalTv.setVisibility(View.GONE);
            shippingFeeDesTv.setVisibility(View.GONE);
            deliveryFeeTv.setText(MathExtendUtil.isHashDeimalPoint(shippingFee + ""));
        }

    }

    /**
     *  获取 店铺配送费活动 满金额减配送费
     * @return
     */
    private List<TakeAwayNewCoOrderFlagEntity> getReduceSendFee()
    {
        // Only the first type-3 offer counts, and only in delivery mode; its flat shippingfee
        // becomes the row amount. The scan stops there even when the time range drops the row.
        List<TakeAwayNewCoOrderFlagEntity> coOrderFlagList = new ArrayList<>();
        if (specialOffersList != null && specialOffersList.size() > 0) {
            for (int i = 0; i < specialOffersList.size(); i++) {
                TakeAwaySpecialOffersEntity fullSend = specialOffersList.get(i);
                if (fullSend.type == 3 && isDeliveryType()) {
                    TakeAwayNewCoOrderFlagEntity flag = new TakeAwayNewCoOrderFlagEntity();
                    flag.type = 3;
                    flag.titleName = fullSend.title;
                    flag.price = fullSend.shippingfee;

                    // 在时间内
                    if(DateUtils.isTimeRange(fullSend.times.start,fullSend.times.end))
                    {
                        coOrderFlagList.add(flag);
                    }
                    break;
                }
            }
        }
        return coOrderFlagList;
    }

    /**
     *  获取 新客立减优惠
     *
     * @return
     */
    private List<TakeAwayNewCoOrderFlagEntity> getNewPaltformList()
    {
        // Builds the new-guest row from the first type-4 offer. Platform (isPlatform 1) and
        // shop-platform rows are skipped when a ctype 4 coupon is chosen; shop-only rows always
        // appear. Every row needs the offer's time range and carries newguest as its amount.
        List<TakeAwayNewCoOrderFlagEntity> coOrderFlagList = new ArrayList<>();
        if (specialOffersList != null && specialOffersList.size() > 0) {
            for (int i = 0; i < specialOffersList.size(); i++) {
                TakeAwaySpecialOffersEntity preferen = specialOffersList.get(i);
                if (preferen.type == 4) {
                    if (mNewGuestType == NEW_PLATFORM_TYPE) {
                        // 与首单支付优惠券不同享
                        if (mCoupon == null || mCoupon.getCtype() != 4)
                        {
                            TakeAwayNewCoOrderFlagEntity flag = new TakeAwayNewCoOrderFlagEntity();
                            flag.type = 4;
                            flag.isPlatform = 1;    // 表示平台
                            flag.titleName = preferen.title;
                            flag.price = preferen.newguest;
                            if(DateUtils.isTimeRange(preferen.times.start,preferen.times.end)){
                                coOrderFlagList.add(flag);
                            }
                        }
                    }
                    else if(mNewGuestType == NEW_STORE_PLATFORM_TYPE)
                    {
                        // 先判断有无首单支付优惠券使用
                        if (mCoupon == null || mCoupon.getCtype() != 4) {
                            TakeAwayNewCoOrderFlagEntity flag = new TakeAwayNewCoOrderFlagEntity();
                            flag.type = 4;
                            flag.isPlatform = 0; // 表示不是平台
                            flag.titleName = preferen.title;
                            flag.price = preferen.newguest;
                            if(DateUtils.isTimeRange(preferen.times.start,preferen.times.end)){
                                coOrderFlagList.add(flag);
                            }
                        }
                    }
                    else if(mNewGuestType == NEW_STORE_NO_PLATEFORM_TYPE)
                    {
                        TakeAwayNewCoOrderFlagEntity flag = new TakeAwayNewCoOrderFlagEntity();
                        flag.type = 4;
                        flag.isPlatform = 0; // 表示不是平台
                        flag.titleName = preferen.title;
                        flag.price = preferen.newguest;
                        if(DateUtils.isTimeRange(preferen.times.start,preferen.times.end)){
                            coOrderFlagList.add(flag);
                        }
                    }
                    break;
                }
            }
        }
        return coOrderFlagList;
    }

    /**
     *  获取 单点满减优惠
     * @return
     */
    private List<TakeAwayNewCoOrderFlagEntity> getFullReduce()
    {
        // Takes the first type-0 offer, unless the pickup marketType rules exclude it. The last
        // tier in list order whose threshold is met wins: tiers 20→3 and 40→8 with a base of 45
        // give 8. The row is kept only inside the offer's time range.
        List<TakeAwayNewCoOrderFlagEntity> coOrderFlagList = new ArrayList<>();
        if (specialOffersList != null && specialOffersList.size() > 0) {
            for (int i = 0; i < specialOffersList.size(); i++) {
                TakeAwaySpecialOffersEntity fullReduce = specialOffersList.get(i);
                if (fullReduce.type == 0) {

                    // 非配送时，按店铺营销类型与满减活动来源判断是否不享受满减
                    if (!isDeliveryType() && (mOutShopBean.marketType == 0 || ((mOutShopBean.marketType & 1) == 1 && specialOffersList.get(i).platformid == 0 && (mOutShopBean.marketType & 2) != 2) || ((mOutShopBean.marketType & 2) == 2 && specialOffersList.get(i).platformid > 0 && (mOutShopBean.marketType & 1) != 1)))
                    {
                        break;
                    }
                    List<TakeAwaySpecialOffersEntity.Reduction> reduceList = fullReduce.reduction;
                    TakeAwayNewCoOrderFlagEntity fullReduceFlag = null;
                    if (reduceList != null && reduceList.size() > 0) {
                        for (int j = 0; j < reduceList.size(); j++) {
                            TakeAwaySpecialOffersEntity.Reduction reduce = reduceList.get(j);
                            // 满足
                            if (newPeopleReduceMoney() >= reduce.full) {
                                fullReduceFlag = new TakeAwayNewCoOrderFlagEntity();
                                fullReduceFlag.type = 0;
                                fullReduceFlag.titleName = fullReduce.title;
                                fullReduceFlag.price = reduce.cut;
                            }
                        }
                    }

                    if (fullReduceFlag != null && DateUtils.isTimeRange(fullReduce.times.start,fullReduce.times.end))
                    {
                        coOrderFlagList.add(fullReduceFlag);
                    }
                    break;
                }
            }
        }
        return coOrderFlagList;
    }

    /**
     *  显示优惠规则
     */
    private void showPreferentialRule()
    {
        // Priority, lowest to highest: promo or full-reduce row (2), platform new guest (1), ctype
        // 4 coupon (0); the last match overwrites, and with none the condition text stays hidden.
        int  mNewSaleType = -1;
        if (dicountCountMoney > 0) {
            mNewSaleType = 2;
        }
        // 判断有无满减
        List<TakeAwayNewCoOrderFlagEntity> result = null;
        if (takeAwayNewCmOrderFlagAdapter != null) {
            result = takeAwayNewCmOrderFlagAdapter.getCoOrderFlagList();
        }
        if (result != null && result.size() > 0) {
            for (int i = 0; i < result.size(); i++) {
                if (result.get(i).type == 0) {
                    mNewSaleType = 2;
                    break;
                }
            }
        }
        if (mNewGuestType == NEW_PLATFORM_TYPE) {
            //首单立减
            mNewSaleType = 1;
        }

        if (mCoupon != null && mCoupon.getCtype() == 4) {
            mNewSaleType = 0;
        }

        switch (mNewSaleType) {
            case 0:
                takeawayCondition1Tv.setVisibility(View.VISIBLE);
                takeawayCondition1Tv.setText("首单支付优惠券不与满减优惠共享");
                break;
            case 1:
                takeawayCondition1Tv.setVisibility(View.VISIBLE);
                takeawayCondition1Tv.setText("首单立减与满减优惠、优惠券不能同享，已为您选中最大优惠：首单立减");
                break;
            case 2:
                takeawayCondition1Tv.setVisibility(View.VISIBLE);
                takeawayCondition1Tv.setText("满减优惠与活动商品不能同享");
                break;
            default:
                takeawayCondition1Tv.setVisibility(View.GONE);
                break;
        }
    }

    @Override
    protected void dispatchNetResponse(String method, int tag, final String result, final Object object) {
        super.dispatchNetResponse(method, tag, result, object);
        switch (tag) {
            // Settlement data, requested at launch, on retry, after a SuperVip event and after
            // code 518.
            case 4150: // 获取外卖结算界面初始化参数
                loadDataView.loadSuccess();
                // "500" is success and "-1" a network failure; any other code shows a generic
                // failure.
                if (method.equals("500")) { // 成功
                    TakeAwayBalanceAddressBean packAddressBean = (TakeAwayBalanceAddressBean) object;
                    if (packAddressBean != null) {
                        // 附加费时间配置
                        mSurchargeList = packAddressBean.getSurchargeList();
                        if (mSurchargeList != null && !mSurchargeList.isEmpty()) {
                            reGetSendTime(0);
                        } else {
                            shipping_fee_surcharge_tip.setVisibility(View.GONE);
                        }
                        // 服务器时间差
                        if (packAddressBean.getServertime() != 0L) {
                            // Offset in milliseconds: server seconds × 1000 minus the local clock,
                            // so a server 30 s ahead gives 30000. Slot building and the
                            // platform-send check use it.
                            mTimeDifference = packAddressBean.getServertime() * 1000L - System.currentTimeMillis();
                        }
                        // These flags feed judgeNewGuest.
                        newGuest = packAddressBean.getNewguest();
                        platforUser = packAddressBean.getPlatguest();
                        couponNum = packAddressBean.getCouponNum();

                        // Card coupon for existing members and card data for non-members, shown by
                        // the three refresh calls below.
                        mVipCoupon = packAddressBean.getScoupon();
                        mVipEntity = packAddressBean.getSuperCoupon();
                        setTakeawayVip();

                        setPackageNumTv();
                        setCouponNumTv();
                        // The server's offers replace the launch data only when non-empty.
                        if (packAddressBean.getMarketAll() != null && packAddressBean.getMarketAll().size() > 0) {
                            specialOffersList = packAddressBean.getMarketAll();
                        }
                    }
                    // The full setup order matters: addresses, default layout, then delivery mode,
                    // new-guest type, product lists, and finally slots and prices.
                    if (!isPackInfo) {
                        initAddressBean(packAddressBean);
                        setSendTypeDefaultLayout();
                        setIsToStoreSendTypeLayout();
                        judgeNewGuest();
                        setDefaultOrderInfo();
                        setOrderInfo(true);
                    }
                    isPackInfo = false;
                } else if (method.equals("-1")) {
                    loadDataView.loadFailure(TipStringUtils.getLoadingFailureAndCheckNetwork());
                } else {
                    loadDataView.loadFailure();
                }
                break;
            // Order submission answer.
            case 5639: // 提交外卖订单
                cancelProgressDialog();
                if (method.equals("500")) { // 成功
                    final TakeawayOrderBean bean = (TakeawayOrderBean) object;
                    if (bean == null) {
                        return;
                    }
                    // Stamped with the local time in yyyy-MM-dd HH:mm:ss before it is passed on.
                    bean.getTime = DateUtils.DateToString(new Date(), "yyyy-MM-dd HH:mm:ss");
                    //订单验证后，有金额变动提示
                    if (bean.discountFalg == 0) {
                        // discountFalg 0 continues straight to payment; otherwise a dialog tells
                        // the user the amounts changed and continues on confirmation.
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
                } else {
                    // "-1" is a network failure.
                    if ("-1".equals(method)) {
                        ToastUtils.showShortToast(mContext, TipStringUtils.executeFailure());
                    } else if ("517".equals(method)) {
                        // Code 517 drops the card offer, the package coupon and any card-only
                        // coupon (id "-1"), then unchecks and refreshes the card.
                        Util.parseJsonMsg(mContext, TakeawayTipStringUtils.commitOrderFailure(), object);
                        mVipEntity = null;
                        mPackageCoupon = null;
                        if (mCoupon != null && "-1".equals(mCoupon.getId())) {
                            mCoupon = null;
                            mSingleCoupon = 0;
                        }
                        joinVipCb.setChecked(false);
                        setTakeawayVip();
                    } else if ("518".equals(method)) {
                        // Code 518 marks the user as a member, saves that, broadcasts a login
                        // change, drops card-dependent coupons and reloads settlement data with
                        // the full setup.
                        Util.parseJsonMsg(mContext, TakeawayTipStringUtils.commitOrderFailure(), object);
                        // 标记用户已开通会员并通知登录状态变化
                        if (mAppcation.getLoginBean() != null) {
                            mAppcation.getLoginBean().supercoupon = 1;
                            mUserPreference.putObject(mAppcation.getLoginBean(), "APP_USER_KEY");
                        }
                        Intent intent = new Intent();
                        intent.setAction("csl.loginchangstate.broadcast");
                        LocalBroadcastManager.getInstance(mContext).sendBroadcast(intent);
                        mPackageCoupon = null;
                        if (mCoupon != null && "-1".equals(mCoupon.getId())) {
                            mCoupon = null;
                            mSingleCoupon = 0;
                        }
                        outGetNewUserParamMethod();
                    } else {
                        Util.parseJsonMsg(mContext, TakeawayTipStringUtils.commitOrderFailure(), object);
                    }
                }
                break;
            default:
                break;

        }
    }

    /**
     * 会员卡设置 是否显示会员卡
     */
    private void setTakeawayVip() {
        // The card is hidden when the super VIP config is off, payment is cash, a platform
        // new-guest type applies, or a ctype 4 coupon is chosen; also when card data or login is
        // missing, or the user is already a member (supercoupon 1).
        boolean isSingleActivity = mCoupon == null || (mCoupon != null && mCoupon.getCtype() != 4) ? true : false;
        if (ConfigTypeUtils.getSuperVipFlag() != 1 || mPayWayType == 1 || mNewGuestType == NEW_PLATFORM_TYPE
                || mNewGuestType == NEW_STORE_PLATFORM_TYPE || !isSingleActivity) {
            superMemberCv.setVisibility(View.GONE);
            joinVipMoneyTv.setVisibility(View.GONE);
            return;
        }
        mLoginBean = (LoginBean) mUserPreference.getObject("APP_USER_KEY");
        if (mVipEntity == null || mLoginBean == null || mLoginBean.supercoupon == 1) {
            superMemberCv.setVisibility(View.GONE);
            joinVipMoneyTv.setVisibility(View.GONE);
            return;
        }
        superMemberCv.setVisibility(View.VISIBLE);
        //会员卡提示文字
        if (!StringUtils.isNullWithTrim(mVipEntity.getStip())) {
            // The tip text is highlighted using the two keywords given with it.
            SpannableString spannableString = StringUtils.keywordSpanStr(mContext, mVipEntity.getStip(), mVipEntity.getStipA(), mVipEntity.getStipB());
            joinVipCouponDesTv.setText(spannableString);
            joinVipCouponDesTv.setVisibility(View.VISIBLE);
        } else {
            joinVipCouponDesTv.setVisibility(View.GONE);
        }

        // 单单立减***配送费
        if (mVipEntity.getShippingfee() > 0) {
            // The shipping line appears only when the card cuts the fee, with the amount
            // highlighted.
            String shippingFee = MoneysymbolUtils.getComponMoneyUnitValue(MathExtendUtil.isHashDeimalPoint(mVipEntity.getShippingfee() + ""));
            SpannableString spannableString2 = StringUtils.keywordSpanStr(mContext, "单单立减" + shippingFee + "配送费", MathExtendUtil.isHashDeimalPoint(mVipEntity.getShippingfee() + ""));
            joinVipShippingFeeTv.setText(spannableString2);
            joinVipShippingFeeTv.setVisibility(View.VISIBLE);
        } else {
            joinVipShippingFeeTv.setVisibility(View.GONE);
        }
        // 会员有效期
        joinVipDurationTv.setText("与其他活动可同享" + "    |   " + "有效期" + mVipEntity.getMonth() + "个月");
        // The super coupon row starts hidden here; the checkbox listener and setPackageNumTv may
        // show it again.
        usePackageLl.setVisibility(View.GONE);
        usePackageLl.setEnabled(false);
        //会员价格
        if (mLoginBean != null && mLoginBean.supercoupon == 0) {
            // First-time price for users with supercoupon 0, regular price otherwise, in both the
            // card and the fee line.
            joinVipPriceTv.setText(MathExtendUtil.isHashDeimalPoint(mVipEntity.getFirstPrice()));
            joinVipMoneyTv.setText("含开通会员" + MoneysymbolUtils.getComponMoneysybolValue(MathExtendUtil.isHashDeimalPoint(mVipEntity.getFirstPrice())));
        } else {
            joinVipPriceTv.setText(MathExtendUtil.isHashDeimalPoint(mVipEntity.getPrice()));
            joinVipMoneyTv.setText("含开通会员" + MoneysymbolUtils.getComponMoneysybolValue(MathExtendUtil.isHashDeimalPoint(mVipEntity.getPrice())));
        }
        // 会员原价
        joinVipOriginalPriceTv.setText(MoneysymbolUtils.getComponMoneysybolValue(MathExtendUtil.isHashDeimalPoint(mVipEntity.getOldPrice())));

    }

    /**
     * 设置超级券个数
     */
    private void setPackageNumTv() {
        // Requires the super VIP config and a login. Members with a card coupon see its count;
        // non-members joining the card see its bliss count; others get no row. Cash disables the
        // row with its own text.
        if (ConfigTypeUtils.getSuperVipFlag() != 1) {
            usePackageLl.setVisibility(View.GONE);
            return;
        }
        mLoginBean = (LoginBean) mUserPreference.getObject("APP_USER_KEY");
        if (mLoginBean == null) {
            usePackageLl.setVisibility(View.GONE);
            return;
        }
        takeawayPackageTv.setTextColor(getResources().getColor(R.color.base_txt_three_color));
        usePackageLl.setVisibility(View.VISIBLE);
        takeawayPackageArrow.setVisibility(View.VISIBLE);
        if (mLoginBean.supercoupon == 1 && mVipCoupon != null) {
            if (mVipCoupon.scouponNum > 0) {
                takeawayPackageTv.setText("有" + mVipCoupon.scouponNum + "张可用");
                takeawayPackageTv.setTextColor(getResources().getColor(R.color.order_price));
                usePackageLl.setEnabled(true);
            } else {
                usePackageLl.setEnabled(false);
                takeawayPackageTv.setText("暂无可用");
            }
        } else if (mVipEntity != null && mLoginBean.supercoupon != 1 && joinVipCb.isChecked()) {
            // The card's bliss coupons count only while the card checkbox is checked.
            if (mVipEntity.getUsedBliss() > 0) {
                takeawayPackageTv.setText("有" + mVipEntity.getUsedBliss() + "张可用");
                takeawayPackageTv.setTextColor(getResources().getColor(R.color.order_price));
                usePackageLl.setEnabled(true);
            } else {
                usePackageLl.setEnabled(false);
                takeawayPackageTv.setText("暂无可用");
            }
        } else {
            usePackageLl.setVisibility(View.GONE);
        }
        if (mPayWayType == 1) {
            usePackageLl.setEnabled(false);
            takeawayPackageTv.setText(getResources().getString(R.string.takeaway_cash_no_need_invoice_pack));
        }
    }

    /**
     * 设置可用优惠券个数
     */
    private void setCouponNumTv() {
        // Server count plus the card's coupons while the card is checked: 2 + 3 → "有5张可用".
        int num = couponNum;
        if (joinVipCb.isChecked() && mVipEntity != null) {
            num += mVipEntity.getUsedCoupon();
        }
        if (num > 0) {
            takeawayCouponTv.setText("有" + num + "张可用");
            takeawayCouponLayout.setEnabled(true);
            takeawayCouponArrow.setVisibility(View.VISIBLE);
        } else {
            takeawayCouponLayout.setEnabled(false);
            takeawayCouponTv.setText("暂无可用");
            takeawayCouponArrow.setVisibility(View.GONE);
        }
        // Cash disables coupons, matching the coupon methods, which skip cash.
        if (mPayWayType == 1) {
            takeawayCouponLayout.setEnabled(false);
            takeawayCouponTv.setText(getResources().getString(R.string.takeaway_cash_no_need_invoice));
            takeawayCouponArrow.setVisibility(View.GONE);
        }
    }

    /**
     * 去支付页面
     */
    private void toPayActivity(TakeawayOrderBean bean) {
        // Announces the order to listeners, then opens the next screen and closes this one.
        sendOrderSuccessBroacast();
        if (mCommitOrderEntity.goodsEntity != null) {
            bean.goodsEntity = mCommitOrderEntity.goodsEntity;
        }
        // Cash orders open the order detail; online orders with an actual fee of 0 open the
        // success screen; any other opens the pay screen.
        if (bean.pay_way.equals("cash")) {
            TakeAwayOrderDetailsActivity.launcher(mContext, bean);
        } else {
            if (Double.valueOf(bean.actual_fee) == 0) {
                TakeAwayPaySuccessActivity.launcher(mContext, bean);
            } else {
                TakeAwayPayActivity.launch(mContext, bean);
            }
        }
        finish();
    }

    //发送下单成功广播
    private void sendOrderSuccessBroacast() {
        String shopId = String.valueOf(mOutShopBean.id);
        Intent intent = new Intent("com.melritra.zailuliang.takeaway.ordersuccess.broadcast");
        Bundle bundle = new Bundle();
        bundle.putString("com.melritra.zailuliang.takeaway.ordersuccess.data.shopid", shopId);
        intent.putExtras(bundle);
        LocalBroadcastManager.getInstance(TakeAwayNewCommitOrderActivity.this).sendBroadcast(intent);
    }

    /**
     * In the callers shown the first pair is the shop's coordinates. The AMap ride route distance
     * in km goes through MathExtendUtil.caluteCeil; if the route service cannot start, the
     * straight-line distance is used synchronously and fial_root is 1. A null bean updates the
     * selected address; a non-null bean is classified into the address lists as in
     * initAddressBean.
     */
    public void countDistanceInScore(String userLatStr, String userLngStr, String willLat, String willLng, final TakeAwayAddressBean takeAwayAddressBean){
        RouteSearch mRouteSearch = null;
        try {
            mRouteSearch = new RouteSearch(this);
        } catch (AMapException e) {
            cancelProgressDialog();
            // Util.getDistanceFromKm takes longitude before latitude for both points.
            double distanceRoad = MathExtendUtil.caluteCeil(Util.getDistanceFromKm(Double.parseDouble(userLngStr), Double.parseDouble(userLatStr), Double.parseDouble(willLng), Double.parseDouble(willLat)));
            fial_root = 1;
            if(takeAwayAddressBean == null){
                distance = distanceRoad;
                cancelProgressDialog();
                // The maxkm limit applies only when the shop has no zones; past it, the selection
                // is cleared and slots are built for 0 km.
                if((mOutShopBean.map==null||mOutShopBean.map.size()<1) && distance > mOutShopBean.maxkm){
                    reSetAddressAndDistance();
                    reGetSendTime(0);
                   return;
                }else{
                    if(addressBean != null){
                        addressBean.distance = distance;
                        displayAddressInfo();
                    }
                }
                reGetSendTime(distance);
            }else {
                // For classification the limit applies even when zones exist, though
                // initAddressBean only calls this without zones.
                if(distanceRoad > mOutShopBean.maxkm){
                    mNuableAddlist.add(takeAwayAddressBean);
                }else{
                    takeAwayAddressBean.distance = distanceRoad;
                    mAbleAddlist.add(takeAwayAddressBean);
                    // Same candidate rules as in initAddressBean: a default wins, and with two or
                    // more deliverable addresses the layer shows at once.
                    if(takeAwayAddressBean.defaultFlag == 1){
                        mSuspendedAddress = takeAwayAddressBean;
                        if(mAbleAddlist.size() >= 2){
                            cancelProgressDialog();
                            setSuspendedAddress();
                            return;
                        }
                    }
                    LocationEntity entity = LBSUtils.getManuallyLocation();
                    double curLng = entity == null ? 0 : entity.getLng();
                    double curLat = entity == null ? 0 : entity.getLat();
                    double straight = Util.getDistanceFromKm(curLng, curLat,  Double.parseDouble(takeAwayAddressBean.longitude), Double.parseDouble(takeAwayAddressBean.latitude));
                    takeAwayAddressBean.straightLine = straight;
                    if(mSuspendedAddress != null){
                        if(mSuspendedAddress.defaultFlag != 1 && takeAwayAddressBean.straightLine < mSuspendedAddress.straightLine){
                            mSuspendedAddress = takeAwayAddressBean;
                        }
                    }else{
                        mSuspendedAddress = takeAwayAddressBean;
                    }
                }
                // Classification is complete when the two lists together hold every saved address.
                if(mAbleAddlist.size() + mNuableAddlist.size() == mBeanAddlist.size()){
                    cancelProgressDialog();
                    setSuspendedAddress();
                }
            }
            return;
        }

        LatLonPoint startPoint = new LatLonPoint(Double.parseDouble(userLatStr), Double.parseDouble(userLngStr));
        LatLonPoint endPoint = new LatLonPoint(Double.parseDouble(willLat), Double.parseDouble(willLng));

        RouteSearch.FromAndTo fromAndTo = new RouteSearch.FromAndTo(startPoint, endPoint);
        // Ride route query with mode 0; the listener below only handles ride results.
        RouteSearch.RideRouteQuery query = new RouteSearch.RideRouteQuery(fromAndTo, 0);
        mRouteSearch.calculateRideRouteAsyn(query);
        mRouteSearch.setRouteSearchListener(new RouteSearch.OnRouteSearchListener() {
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
                double distanceRoad = 0;
                if(rideRouteResult != null && rideRouteResult.getPaths() != null && !rideRouteResult.getPaths().isEmpty()){
                    // Route length in metres divided by 1000 gives km.
                    float distanceF = rideRouteResult.getPaths().get(0).getDistance() / 1000;
                    distanceRoad = MathExtendUtil.caluteCeil(distanceF);
                    fial_root = 0;
                }else{
                    // No usable route: straight-line distance, marked with fial_root 1.
                    double straight = Util.getDistanceFromKm(Double.parseDouble(userLngStr), Double.parseDouble(userLatStr), Double.parseDouble(willLng), Double.parseDouble(willLat));
                    distanceRoad = MathExtendUtil.caluteCeil(straight);
                    fial_root = 1;
                }

                if(takeAwayAddressBean == null){
                    distance = distanceRoad;
                    cancelProgressDialog();
                    if((mOutShopBean.map==null||mOutShopBean.map.size()<1) && distance > mOutShopBean.maxkm){
                        reSetAddressAndDistance();
                        reGetSendTime(0);
                        return;
                    }else{
                        if(addressBean != null){
                            addressBean.distance = distance;
                            displayAddressInfo();
                        }
                    }
                    reGetSendTime(distance);
                }else {
                    if(distanceRoad > mOutShopBean.maxkm){
                        mNuableAddlist.add(takeAwayAddressBean);
                    }else{
                        takeAwayAddressBean.distance = distanceRoad;
                        mAbleAddlist.add(takeAwayAddressBean);
                        if(takeAwayAddressBean.defaultFlag == 1){
                            mSuspendedAddress = takeAwayAddressBean;
                            if(mAbleAddlist.size() >= 2){
                                cancelProgressDialog();
                                setSuspendedAddress();
                                return;
                            }
                        }
                        LocationEntity entity = LBSUtils.getManuallyLocation();
                        double curLng = entity == null ? 0 : entity.getLng();
                        double curLat = entity == null ? 0 : entity.getLat();
                        double straight = Util.getDistanceFromKm(curLng, curLat,  Double.parseDouble(takeAwayAddressBean.longitude), Double.parseDouble(takeAwayAddressBean.latitude));
                        takeAwayAddressBean.straightLine = straight;
                        if(mSuspendedAddress != null){
                            if(mSuspendedAddress.defaultFlag != 1 && takeAwayAddressBean.straightLine < mSuspendedAddress.straightLine){
                                mSuspendedAddress = takeAwayAddressBean;
                            }
                        }else{
                            mSuspendedAddress = takeAwayAddressBean;
                        }
                    }
                    if(mAbleAddlist.size() + mNuableAddlist.size() == mBeanAddlist.size()){
                        cancelProgressDialog();
                        setSuspendedAddress();
                    }
                }
            }
        });
    }

    private void displayAddressInfo(){
        // Pay way is re-evaluated because a penalty on the address forces online payment.
        setPayWay();

        StringBuilder builder = new StringBuilder();
        builder.append(addressBean.address);
        if(!StringUtils.isNullWithTrim(addressBean.detailaddr)){
            builder.append(addressBean.detailaddr);
        }
        // The address text gets its tag icon from TakeAwayAddressTagUtils.
        CharSequence destText = TakeAwayAddressTagUtils.getSpanableIcon(mContext, addressBean, builder);

        platformAddressTv.setText(destText == null ? "" : destText);
        platformAddressTv.setTextColor(getResources().getColor(R.color.base_txt_one_color));
        platformPhoneTv.setVisibility(View.VISIBLE);
        platformPhoneTv.setText(addressBean.contact+"\t\t"+addressBean.mobile);



        // Coupons marked useSelf 1 are dropped when the address mobile differs from the login
        // mobile.
        if(mCoupon != null && mCoupon.getUseSelf()==1 && mLoginBean != null && !(mLoginBean.mobile.equals(addressBean.mobile))){
            mCoupon = null;
            mSingleCoupon = 0;
        }
        if(mPackageCoupon != null && mPackageCoupon.getUseSelf()==1 && mLoginBean != null && !(mLoginBean.mobile.equals(addressBean.mobile))){
            mPackageCoupon = null;
        }

        // Choosing an address retires the floating candidate.
        mSuspendedAddress = null;
        suspendedAddressLl.setVisibility(View.GONE);
    }

    private void reSetAddressAndDistance(){
        // Clears the selection and distance only; isInPolygon and the slots stay, so most callers
        // follow with reGetSendTime(0).
        distance = 0;
        addressBean = null;

        if(platformAddressTv != null){
            platformPhoneTv.setVisibility(View.GONE);
            platformAddressTv.setTextColor(getResources().getColor(R.color.base_txt_three_color));
            if(mBeanAddlist == null || mBeanAddlist.isEmpty()){
                platformAddressTv.setText(getResources().getString(R.string.takeaway_commit_order_add_address));
            }else{
                platformAddressTv.setText(getResources().getString(R.string.takeaway_commit_order_select_address));
            }
        }
    }

    public void countDistance(double userLat, double userLng, double willLat, double willLng){
        // Like countDistanceInScore with a null bean, but with ride mode 2 and three outcomes:
        // route found, straight line when the route fails but the network is up, or a cleared
        // selection with an error dialog when offline.
        showProgressDialog("距离计算中...");
        RouteSearch mRouteSearch = null;
        try {
            mRouteSearch = new RouteSearch(this);
        } catch (AMapException e) {
            // Without the route service, the straight-line distance is used instead.
            cancelProgressDialog();
            // The route service could not start, so the straight line is used; past maxkm without
            // zones the selection is cleared, yet slots are still built for that distance.
            distance = MathExtendUtil.caluteCeil(Util.getDistanceFromKm(userLng, userLat, willLng, willLat));
            if((mOutShopBean.map == null || mOutShopBean.map.size() < 1) && distance > mOutShopBean.maxkm){
                reSetAddressAndDistance();
            }
            reGetSendTime(distance);
            return;
        }

        LatLonPoint startPoint = new LatLonPoint(userLat, userLng);
        LatLonPoint endPoint = new LatLonPoint(willLat, willLng);

        RouteSearch.FromAndTo fromAndTo = new RouteSearch.FromAndTo(startPoint, endPoint);
        RouteSearch.RideRouteQuery query = new RouteSearch.RideRouteQuery(fromAndTo, 2);
        mRouteSearch.calculateRideRouteAsyn(query);
        mRouteSearch.setRouteSearchListener(new RouteSearch.OnRouteSearchListener() {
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

                // Past maxkm without zones the selection is cleared and a dialog offers to pick
                // another address; slots are rebuilt for the computed distance either way.
                if(rideRouteResult != null && rideRouteResult.getPaths() != null && !rideRouteResult.getPaths().isEmpty()){
                    float distanceRoad = rideRouteResult.getPaths().get(0).getDistance() / 1000;
                    distance = MathExtendUtil.caluteCeil(distanceRoad);
                    if((mOutShopBean.map==null||mOutShopBean.map.size()<1) && distance > mOutShopBean.maxkm){
                        reSetAddressAndDistance();
                        DialogUtils.ComfirmDialog.showRangeaddress(mContext, "您选择的地址不在配送范围内，是否重新选择?", new DialogCallBack() {
                            @Override
                            public void onCallBack() {
                                platformLocationClick();
                            }
                        }).show();
                    }
                    reGetSendTime(distance);

                }else if(Util.isNetwork(mContext)){
                    // The route failed while the network is up: the straight line is used with the
                    // same maxkm rule.
                    distance = Util.getDistanceFromKm(userLng, userLat, willLng, willLat);
                    distance = MathExtendUtil.caluteCeil(distance);
                    if((mOutShopBean.map == null || mOutShopBean.map.size() < 1) && distance > mOutShopBean.maxkm){
                        reSetAddressAndDistance();
                        DialogUtils.ComfirmDialog.showRangeaddress(mContext, "您选择的地址不在配送范围内，是否重新选择?", new DialogCallBack() {
                            @Override
                            public void onCallBack() {
                                platformLocationClick();
                            }
                        }).show();
                    }
                    reGetSendTime(distance);

                }else {
                    // Offline: no distance can be trusted, so the address is cleared.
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
    }

    private void showExitDialog(){
        // An open exit dialog is closed before a new one is created; confirming finishes the
        // activity.
        if(exitDialog != null && exitDialog.isShowing()){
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

    private void outGetNewUserParamMethod(){
        // Shows loading and requests settlement data; the answer arrives as tag 4150.
        loadDataView.loading();
        TakeAwayRequestHelper.outOrderParam(this, mLoginBean.id, 0, 1, 1, mOutShopBean.id+"", 1, 1, 1);
    }

    private void toCheckCoupon(){
        // The picker gets the coupon base floored at 0, the current choices, the address, the
        // pricing lines, the fee and the card state; its answer returns as result code 257.
        double couponMoney = couponEnableCondition();
        if(couponMoney < 0){
            couponMoney = 0;
        }
        CouponTakeAwayActivity.launchActivity(this, String.valueOf(couponMoney),mOutShopBean.id+"",mCoupon, addressBean,
                mPackageCoupon, mProdListPrice, shippingFeeMoney, joinVipCb.isChecked());
    }

    /**返回过滤了新用户优惠的使用优惠券的金额*/
    private double couponEnableCondition(){
        // Shop-only new guests have their reduction taken off the coupon base first: 30 − 5 → 25.
        double couponMoney = noDiscountCountMoney;
        if(mNewGuestType == NEW_STORE_NO_PLATEFORM_TYPE){
            couponMoney = MathExtendUtil.subtract(noDiscountCountMoney, mNewTypeReduceMoney);
        }
        return couponMoney;
    }

    private double newPeopleReduceMoney(){
        double reduceMoney = 0;
        // Base for full-reduce thresholds. It is 0 with platform new-guest types, any promo units,
        // or a ctype 4 coupon. Otherwise: undiscounted goods minus the shop-only reduction, minus
        // a goods coupon, minus meal fees when the switch is off, floored at 0. Example 50 − 5 −
        // 10 → 35.
        if((mNewGuestType == NEW_PLATFORM_TYPE || mNewGuestType == NEW_STORE_PLATFORM_TYPE) || isDiscountHave || dicountCountMoney > 0){
            reduceMoney = 0;
        }else if(mCoupon != null && mCoupon.getCtype()==4){
            reduceMoney = 0;
        }else{
            double useMoney = noDiscountCountMoney;
            if(useMoney > 0){
                if(mNewGuestType == NEW_STORE_NO_PLATEFORM_TYPE){
                    useMoney = MathExtendUtil.subtract(useMoney, mNewTypeReduceMoney);
                }

                // Only a coupon without type bit 0x20 reduces this base. actualCouponMoney may
                // drop the coupon, set mSingleCoupon and rewrite the coupon text while computing
                // it.
                if(mCoupon != null && (mCoupon.getType() & 0x20) != 0x20){
                    useMoney = actualCouponMoney(useMoney);
                }
            }else{
                useMoney = 0;
            }

            if(!opeanMealfee){//不能勾选餐盒费
                useMoney = MathExtendUtil.subtract(useMoney, mealFeeMoney);
            }
            if(useMoney < 0.0){
                useMoney = 0.0;
            }
            reduceMoney = useMoney;
        }
        return reduceMoney;
    }

    private void judgeNewGuest(){
        // Recomputes mNewGuestType from the first type-4 offer: platforuser 0 with platforUser 1
        // gives 0, 1 with newGuest 1 gives 1, −1 with newGuest 1 gives −1. Pickup exclusions by
        // marketType leave it at 101. Without a type-4 offer, either flag gives 2.
        mNewGuestType = NEW_DEFATUL_TYPE;
        boolean typeHad = false;
        if(specialOffersList != null && specialOffersList.size() > 0){
            for (int i = 0; i < specialOffersList.size(); i++) {
                TakeAwaySpecialOffersEntity offersEntity = specialOffersList.get(i);
                if(offersEntity.type == 4){
                    typeHad = true;
                    if(isDeliveryType()||!((mOutShopBean.marketType==0)||(
                            (mOutShopBean.marketType & 1) == 1  &&  specialOffersList.get(i).platformid==0  && (mOutShopBean.marketType & 2) !=2)
                            || ((mOutShopBean.marketType & 2) == 2 && specialOffersList.get(i).platformid > 0 && (mOutShopBean.marketType & 1) !=1))){
                        // The reduction amount is updated only when the offer applies; otherwise
                        // the previous value stays, unused by type 101.
                        mNewTypeReduceMoney = offersEntity.newguest;
                        if(offersEntity.platforuser == 0 && platforUser == 1){//新用户第一笔订单,外卖平台优惠
                            mNewGuestType = NEW_PLATFORM_TYPE;
                        }else if(offersEntity.platforuser == 1 && newGuest == 1){//新用户第一笔订单,本平台优惠
                            mNewGuestType = NEW_STORE_PLATFORM_TYPE;
                        }else if(offersEntity.platforuser == -1 && newGuest == 1){//新人首单优惠
                            mNewGuestType = NEW_STORE_NO_PLATEFORM_TYPE;
                        }
                    }
                    break;
                }
            }
        }
        if(!typeHad){
            if(platforUser == 1 || newGuest == 1){
                mNewGuestType = NEW_NO_SPORT_TYPE;
            }
        }
        // Platform new-guest types cannot be combined with the card, so it is unchecked, and the
        // card is refreshed.
        if((mNewGuestType == NEW_PLATFORM_TYPE || mNewGuestType == NEW_STORE_PLATFORM_TYPE)){//当用户是新用户有优惠的时候，是本平台用户或者外卖平台用户
            joinVipCb.setChecked(false);
        }
        setTakeawayVip();
    }

    /**
     * 实付包装费
     */
    private double actualPackageShippingFee(double price) {
        // Online payment only. Below required_money the package coupon is dropped and the fee
        // returned unchanged. A discount coupon (type 1) cuts fee × (10 − discount) × 0.1, rounded
        // to two decimals and capped at money when money is non-zero: fee 6 at discount 8 → 1.2.
        // Other types cut money; the result is floored at 0.
        if (mPayWayType != 1) {
            if (mPackageCoupon != null && mPackageCoupon.getId() != null) {//优惠券
                TakeAwayNewCoOrderFlagEntity flagEntity = new TakeAwayNewCoOrderFlagEntity();
                flagEntity.titleName = mPackageCoupon.getCoupon_name();
                double rqMoney = 0;
                if (!StringUtils.isNullWithTrim(mPackageCoupon.getRequired_money())) {
                    try {
                        rqMoney = Double.parseDouble(mPackageCoupon.getRequired_money());
                    } catch (Exception e) {

                    }
                }
                if (price < rqMoney) {
                    mPackageCoupon=null;
                    setPackageNumTv();
                    return price;
                }

                if (mPackageCoupon.getType() == 1) { // 折扣券 按百分比率折扣
                    double cutCouponMoney = MathExtendUtil.save2pointWidthDouble(MathExtendUtil.multiply(price, MathExtendUtil.multiply(MathExtendUtil.subtract(10.0, Double.valueOf("" + mPackageCoupon.getDiscount())), 0.1)));
                    if(cutCouponMoney < 0){
                        cutCouponMoney=0;
                    }
                    flagEntity.price = cutCouponMoney;
                    //设置了封顶值时，优惠金额不超过封顶值
                    if(Double.valueOf(mPackageCoupon.getMoney())!=0){
                        flagEntity.price = Math.min(flagEntity.price, Double.valueOf(mPackageCoupon.getMoney()));
                    }
                } else { // 满减抵用券
                    flagEntity.price = Double.valueOf(mPackageCoupon.getMoney());
                }
                price = MathExtendUtil.subtract(price, flagEntity.price);
                takeawayPackageTv.setText("-" + MoneysymbolUtils.getComponMoneysybolValue(MathExtendUtil.isHashDeimalPoint("" + flagEntity.price)));
            }
        }
        return price < 0 ? 0 : price;
    }

    private double actualCouponShippingFee(double price) {
        // Same rules for the main coupon on the fee, except that a flat voucher is capped at the
        // fee: fee 5 with voucher 8 → cut 5.
        if (mPayWayType != 1) {
            if (mCoupon != null && mCoupon.getId() != null) {//优惠券
                TakeAwayNewCoOrderFlagEntity flagEntity = new TakeAwayNewCoOrderFlagEntity();
                flagEntity.titleName = mCoupon.getCoupon_name();
                double rqMoney = 0;
                if (!StringUtils.isNullWithTrim(mCoupon.getRequired_money())) {
                    try {
                        rqMoney = Double.parseDouble(mCoupon.getRequired_money());
                    } catch (Exception e) {

                    }
                }
                if (price < rqMoney) {
                    mCoupon=null;
                    mSingleCoupon=0;
                    setCouponNumTv();
                    return price;
                }

                if (mCoupon.getType() == 1) { // 折扣券 按百分比率折扣
                    double cutCouponMoney = MathExtendUtil.save2pointWidthDouble(MathExtendUtil.multiply(price, MathExtendUtil.multiply(MathExtendUtil.subtract(10.0, Double.valueOf("" + mCoupon.getDiscount())), 0.1)));
                    if(cutCouponMoney < 0){
                        cutCouponMoney=0;
                    }
                    flagEntity.price = cutCouponMoney;
                    //设置了封顶值时，优惠金额不超过封顶值
                    if(Double.valueOf(mCoupon.getMoney())!=0){
                        flagEntity.price = Math.min(flagEntity.price, Double.valueOf(mCoupon.getMoney()));
                    }
                } else { // 满减抵用券
                    flagEntity.price = Double.valueOf(mCoupon.getMoney());
                    flagEntity.price=Math.min(price,flagEntity.price);
                }
                price = MathExtendUtil.subtract(price, flagEntity.price);
                takeawayCouponTv.setText("-" + MoneysymbolUtils.getComponMoneysybolValue(MathExtendUtil.isHashDeimalPoint("" + flagEntity.price)));
            }
        }
        return price < 0 ? 0 : price;
    }
    /**
     * 实付
     */
    private double actualCouponMoney(double price) {
        // Online only. For actype 3 (single item) and 2 (item class) the usable amount narrows to
        // the matching items and must reach required_money, or the coupon is dropped. A discount
        // coupon cuts usable × (10 − discount) × 0.1, capped at money when non-zero: usable 20 at
        // 8.5 → 3.0. A voucher cuts min(money, usable). A single-item coupon subtracts the whole
        // item price and keeps the rest in mSingleCoupon.
        if (mPayWayType != 1) {
            if (mCoupon != null && mCoupon.getId() != null) {//优惠券
                TakeAwayNewCoOrderFlagEntity flagEntity = new TakeAwayNewCoOrderFlagEntity();
                flagEntity.titleName = mCoupon.getCoupon_name();
                double vipPrice=0;
                //参与优惠计算的金额
                double usableMoney = price;
                // Without pricing lines or with other actypes, the whole price is usable.
                if (mProdListPrice != null && !mProdListPrice.isEmpty() && (mCoupon.getActype() == 2 || mCoupon.getActype() == 3)) {
                    double cutMoney=0;
                    for (TakeAwaySubEntity sub : mProdListPrice) {
                        if (sub.is_give == 1) {
                            continue;
                        }
                        if (mCoupon.getActype() == 3) {//满多少元单品X元
                            if (mCoupon.getProId().equals(""+sub.goods_id)) {
                                // A matching item that already got Discount, MoreBuy or HalfPrice
                                // units ends the scan. If nothing matched before it, cutMoney
                                // stays 0 and the coupon survives only with a required_money of 0
                                // or less, giving no reduction.
                                if(sub.dicountGetNum>0 && (sub.moreFlag == TakeawayProductType.Discount.findByType() || sub.moreFlag == TakeawayProductType.MoreBuy.findByType() || sub.moreFlag == TakeawayProductType.HalfPrice.findByType())){
                                    break;
                                }else if(sub.moreFlag == TakeawayProductType.VipPrice.findByType() && (ConfigTypeUtils.isUserSuperVipFlag() || joinVipCb.isChecked()) && sub.dicountGetNum > 0) {
                                    // VIP-priced items count at dicountPrice when VIP pricing
                                    // applies.
                                    vipPrice=Math.max(vipPrice,Double.valueOf(sub.dicountPrice));
                                    cutMoney=Math.max(cutMoney,Double.valueOf(sub.dicountPrice));
                                }else{
                                    // Otherwise the item counts at full price; the highest price
                                    // among matches is kept.
                                    vipPrice=Math.max(vipPrice,Double.valueOf(sub.goods_price));
                                    cutMoney=Math.max(cutMoney,Double.valueOf(sub.goods_price));
                                }
                            }
                        } else if (mCoupon.getActype() == 2) {//单品类
                            if (mCoupon.getPtypeids() != null && !mCoupon.getPtypeids().isEmpty()) {
                                int index = mCoupon.getPtypeids().indexOf(sub.prodClass);
                                if (index >= 0) {
                                    // An item already claimed by a single-item package coupon is
                                    // skipped.
                                    if (mPackageCoupon != null && mPackageCoupon.getActype() == 3 && mPackageCoupon.getProId().equals(""+sub.goods_id)){//此单品已用于包装优惠券
                                        continue;
                                    }else {
                                        // Promo units count at dicountPrice and the rest at
                                        // goods_price: 3 units with 1 promo at 6 and price 10 → 6
                                        // + 20 = 26.
                                        if (sub.discount > 0 && sub.dicountGetNum > 0) {
                                            cutMoney = MathExtendUtil.add(cutMoney, MathExtendUtil.multiply(sub.dicountGetNum, sub.dicountPrice));
                                        }
                                        double d = MathExtendUtil.subtract(sub.goods_number, "" + sub.dicountGetNum);
                                        if (d > 0) {
                                            cutMoney = MathExtendUtil.add(cutMoney, MathExtendUtil.multiply("" + d, sub.goods_price));
                                        }
                                    }

                                }
                            }
                        }
                    }
                    double rqMoney = 0;
                    if (!StringUtils.isNullWithTrim(mCoupon.getRequired_money())) {
                        try {
                            rqMoney = Double.parseDouble(mCoupon.getRequired_money());
                        } catch (Exception e) {

                        }
                    }
                    // Usable is the smaller of the matched sum and the price passed in.
                    if(Math.min(cutMoney,price) >= rqMoney ){
                        usableMoney=Math.min(cutMoney,price);
                    }else{
                        mCoupon = null;
                        mSingleCoupon=0;
                        setCouponNumTv();
                        return price;
                    }
                }
                if (mCoupon.getType() == 1) { // 折扣券 按百分比率折扣
                    double cutCouponMoney = MathExtendUtil.save2pointWidthDouble(MathExtendUtil.multiply(usableMoney, MathExtendUtil.multiply(MathExtendUtil.subtract(10.0, Double.valueOf("" + mCoupon.getDiscount())), 0.1)));
                    if(cutCouponMoney < 0){
                        cutCouponMoney=0;
                    }
                    flagEntity.price = cutCouponMoney;
                    //设置了封顶值时，优惠金额不超过封顶值
                    if(Double.valueOf(mCoupon.getMoney())!=0){
                        flagEntity.price = Math.min(flagEntity.price, Double.valueOf(mCoupon.getMoney()));
                    }
                } else { // 满减抵用券
                    flagEntity.price = Double.valueOf(mCoupon.getMoney());
                    flagEntity.price=Math.min(usableMoney,flagEntity.price);
                }
                // Example: price 40, item 12, voucher 8 → price 28 and mSingleCoupon 4, which
                // resetActOrderPrice adds back.
                if(vipPrice>0){
                    mSingleCoupon=MathExtendUtil.subtract(vipPrice,flagEntity.price);
                    if(mSingleCoupon<0){
                        mSingleCoupon=0;
                    }
                    price = MathExtendUtil.subtract(price, vipPrice);
                }else{
                    price = MathExtendUtil.subtract(price, flagEntity.price);
                }

                takeawayCouponTv.setText("-" + MoneysymbolUtils.getComponMoneysybolValue(MathExtendUtil.isHashDeimalPoint("" + flagEntity.price)));
            }
        }
        return price < 0 ? 0 : price;
    }

    /**
     * Package coupon on goods, with the same tiers as actualCouponMoney but no mSingleCoupon. For
     * actype 3 an item counts at full price unless all its units are promo units, then at
     * dicountPrice; class items claimed by a single-item main coupon are skipped.
     */
    private double actualPackageCouponMoney(double price) {
        if (mPayWayType != 1) {
            if (mPackageCoupon != null && mPackageCoupon.getId() != null) {//优惠券
                TakeAwayNewCoOrderFlagEntity flagEntity = new TakeAwayNewCoOrderFlagEntity();
                flagEntity.titleName = mPackageCoupon.getCoupon_name();
                //参与优惠计算的金额
                double usableMoney = price;
                if (mProdListPrice != null && !mProdListPrice.isEmpty() && (mPackageCoupon.getActype() == 2 || mPackageCoupon.getActype() == 3)) {
                    double cutMoney=0;
                    for (TakeAwaySubEntity sub : mProdListPrice) {
                        if (sub.is_give == 1) {
                            continue;
                        }
                        if (mPackageCoupon.getActype() == 3) {//满多少元单品X元
                            if (mPackageCoupon.getProId().equals(""+sub.goods_id)) {
                                // Items without promo units count at full price; the highest match
                                // is kept.
                                if(!(sub.discount > 0 && sub.dicountGetNum > 0)){
                                    cutMoney=Math.max(cutMoney,Double.valueOf(sub.goods_price));
                                }else if(MathExtendUtil.subtract(sub.goods_number,""+sub.dicountGetNum)<1){//促销数全用完
                                    // When every unit is a promo unit, the promo price is used and
                                    // the scan stops.
                                    cutMoney=Double.valueOf(sub.dicountPrice);
                                    break;
                                }else{
                                    cutMoney=Math.max(cutMoney,Double.valueOf(sub.goods_price));
                                }
                            }
                        } else if (mPackageCoupon.getActype() == 2) {//单品类
                            if (mPackageCoupon.getPtypeids() != null && !mPackageCoupon.getPtypeids().isEmpty()) {
                                int index = mPackageCoupon.getPtypeids().indexOf(sub.prodClass);
                                if (index >= 0) {
                                    // An item targeted by a single-item main coupon is left out so
                                    // the two coupons do not stack on it.
                                    if (mCoupon != null && mCoupon.getActype() == 3 && mCoupon.getProId().equals(""+sub.goods_id)){//此单品不能使用包装优惠券优惠
                                        continue;
                                    }else {
                                        if (sub.discount > 0 && sub.dicountGetNum > 0) {
                                            cutMoney = MathExtendUtil.add(cutMoney, MathExtendUtil.multiply(sub.dicountGetNum, sub.dicountPrice));
                                        }
                                        double d = MathExtendUtil.subtract(sub.goods_number, "" + sub.dicountGetNum);
                                        if (d > 0) {
                                            cutMoney = MathExtendUtil.add(cutMoney, MathExtendUtil.multiply("" + d, sub.goods_price));
                                        }
                                    }

                                }
                            }
                        }
                    }
                    double rqMoney = 0;
                    if (!StringUtils.isNullWithTrim(mPackageCoupon.getRequired_money())) {
                        try {
                            rqMoney = Double.parseDouble(mPackageCoupon.getRequired_money());
                        } catch (Exception e) {

                        }
                    }
                    if(Math.min(cutMoney,price) >= rqMoney ){
                        usableMoney=Math.min(cutMoney,price);
                    }else{
                        mPackageCoupon = null;
                        setPackageNumTv();
                        return price;
                    }
                }
                if (mPackageCoupon.getType() == 1) { // 折扣券 按百分比率折扣
                    double cutCouponMoney = MathExtendUtil.save2pointWidthDouble(MathExtendUtil.multiply(usableMoney, MathExtendUtil.multiply(MathExtendUtil.subtract(10.0, Double.valueOf("" + mPackageCoupon.getDiscount())), 0.1)));
                    if(cutCouponMoney < 0){
                        cutCouponMoney=0;
                    }
                    flagEntity.price = cutCouponMoney;
                    //设置了封顶值时，优惠金额不超过封顶值
                    if(Double.valueOf(mPackageCoupon.getMoney())!=0){
                        flagEntity.price = Math.min(flagEntity.price, Double.valueOf(mPackageCoupon.getMoney()));
                    }
                } else { // 满减抵用券
                    flagEntity.price = Double.valueOf(mPackageCoupon.getMoney());
                    flagEntity.price=Math.min(usableMoney,flagEntity.price);
                }
                price = MathExtendUtil.subtract(price, flagEntity.price);
                takeawayPackageTv.setText("-" + MoneysymbolUtils.getComponMoneysybolValue(MathExtendUtil.isHashDeimalPoint("" + flagEntity.price)));
                takeawayPackageTv.setTextColor(getResources().getColor(R.color.order_price));
            }
        }
        return price ;
    }

    @Override
    public void onBackPressed() {
        // Back asks for confirmation through the exit dialog instead of closing at once.
        showExitDialog();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Undoes the binding and EventBus registration made in setRootView.
        mUnbinder.unbind();
        EventBus.getDefault().unregister(this);
    }
}
