package com.melritra.zailuliang.activity.takeaway;

import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.drawable.GradientDrawable;
import android.os.Handler;
import android.view.View;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.cardview.widget.CardView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.amap.api.maps.model.LatLng;
import com.melritra.zailuliang.R;
import com.melritra.zailuliang.adapter.takeaway.TakeAwayNewCmOrderFlagAdapter;
import com.melritra.zailuliang.adapter.takeaway.TakeAwayODShopAdapter;
import com.melritra.zailuliang.base.BaseActivity;
import com.melritra.zailuliang.base.BaseApplication;
import com.melritra.zailuliang.config.Constant;
import com.melritra.zailuliang.core.utils.DensityUtils;
import com.melritra.zailuliang.core.utils.StringUtils;
import com.melritra.zailuliang.data.LoginBean;
import com.melritra.zailuliang.data.amap.LocationEntity;
import com.melritra.zailuliang.data.coupon.CouponBean;
import com.melritra.zailuliang.data.home.AppAboutEntity;
import com.melritra.zailuliang.data.takeaway.SurchargeTimeEntity;
import com.melritra.zailuliang.data.takeaway.TakeAwayAddressBean;
import com.melritra.zailuliang.data.takeaway.TakeAwayBalanceAddressBean;
import com.melritra.zailuliang.data.takeaway.TakeAwayCommitOrderEntity;
import com.melritra.zailuliang.data.takeaway.TakeAwayInvoiceBean;
import com.melritra.zailuliang.data.takeaway.TakeAwayOutShopBean;
import com.melritra.zailuliang.data.takeaway.TakeAwaySendTimeEntity;
import com.melritra.zailuliang.data.takeaway.TakeAwaySpecialOffersEntity;
import com.melritra.zailuliang.data.takeaway.TakeAwaySubEntity;
import com.melritra.zailuliang.data.takeaway.TakeAwayVipCouponEntity;
import com.melritra.zailuliang.data.takeaway.TakeAwayVipEntity;
import com.melritra.zailuliang.utils.GradientDrawableUtils;
import com.melritra.zailuliang.utils.LBSUtils;
import com.melritra.zailuliang.utils.MoneysymbolUtils;
import com.melritra.zailuliang.utils.SkinUtils;
import com.melritra.zailuliang.utils.ThemeColorUtils;
import com.melritra.zailuliang.utils.Util;
import com.melritra.zailuliang.utils.amap.AMapUtil;
import com.melritra.zailuliang.view.IListView;
import com.melritra.zailuliang.view.LoadDataView;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;

import org.greenrobot.eventbus.EventBus;

/**
 * Order confirmation screen for a takeaway order, built from the TakeAwayCommitOrderEntity passed
 * in by launcher.
 */
public class TakeAwayNewCommitOrderActivity extends BaseActivity {




    public static final String TAKEAWAY_COMMIT_DATA = "TAKEAWAY_COMMIT_DATA";

    /**
     * The entity travels as a Serializable extra under TAKEAWAY_COMMIT_DATA, and initWidget reads
     * it back with the same key.
     */
    public static void launcher(Context context, TakeAwayCommitOrderEntity commitOrderData) {

        Intent intent = new Intent(context, TakeAwayNewCommitOrderActivity.class);

        intent.putExtra(TAKEAWAY_COMMIT_DATA, commitOrderData);

        context.startActivity(intent);

    }


    private TakeAwayCommitOrderEntity mCommitOrderEntity;
    private TakeAwayOutShopBean mOutShopBean;
    private TakeAwayOutShopBean.MapEntity mMapEntity;
    private LoginBean mLoginBean;
    TextView takeawayPlatformSendLayout;
    private Unbinder mUnbinder;

    TextView takeawaySotreDistanceTv;

    EditText toStoreGetPhoneEt;

    TextView invoiceNumTv;
    CheckBox protocolCheckBox;
    /**
     * 发票
     */
    TextView invoiceTv;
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
    RelativeLayout deliveryFeeLayout;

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
    @BindView(R.id.takeaway_platform_location_layout_rl)
    View takeawayPlatformLocationLayoutRl;
    @BindView(R.id.takeaway_platform_send_layout_img)
    View takeawayPlatformSendLayoutImg;
    @BindView(R.id.takeaway_to_store_get_layout_img)
    View takeawayToStoreGetLayoutImg;
    @BindView(R.id.takeaway_to_store_get_layout)
    TextView takeawayToStoreGetLayout;

    @BindView(R.id.use_package_ll)
    LinearLayout usePackageLl;

    @BindView(R.id.takeaway_package_tv)
    TextView takeawayPackageTv;
    @BindView(R.id.takeaway_use_package_arrow)
    ImageView takeawayPackageArrow;
    @BindView(R.id.shipping_fee_original_tv)
    TextView deliveryFeeOriginalTv;
    @BindView(R.id.takeaway_invoice_arrow_iv)
    ImageView takeawayInvoiceArrowIv;
    @BindView(R.id.suspended_address_bg)
    View suspendedAddressBg;


    private boolean isInPolygon;//true 配送范围内 false 配送范围外
    private double distance;
    private double countBuyMoney;
    private TakeAwayAddressBean addressBean;
    private TakeAwayAddressBean mSuspendedAddress;


    @BindView(R.id.takeaway_Ac_count_price_unit_tv)
    TextView takeawayAcountPriceUnitTv;
    @BindView(R.id.shipping_fee_surcharge_tip)
    TextView shipping_fee_surcharge_tip;

    @BindView(R.id.takeaway_open_invoice_tv)
    TextView takeawayOpenInvoiceTv;
    @BindView(R.id.takeaway_invoice_layout)
    RelativeLayout takeawayInvoiceLayout;
    @BindView(R.id.takeaway_order_commit_tv)
    TextView takeawayOrderCommitTv;
    @BindView(R.id.joimvip_money_tv)
    TextView joinVipMoneyTv;
    @BindView(R.id.joimvip_cb)
    CheckBox joinVipCb;
    @BindView(R.id.joimvip_cb_title)
    TextView joinVipTitleTv;
    @BindView(R.id.joimvip_original_price_tv)
    TextView joinVipOriginalPriceTv;
    @BindView(R.id.joimvip_cb_des1_tv)
    TextView joinVipCouponDesTv;
    @BindView(R.id.joimvip_duration_tv)
    TextView joinVipDurationTv;
    @BindView(R.id.joimvip_price_unit_tv)
    TextView joinVipPriceUnitTv;
    @BindView(R.id.joimvip_price_tv)
    TextView joinVipPriceTv;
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
    TextView showMoreTv;
    @BindView(R.id.shipping_fee_769)
    TextView shipping_fee_769;

    @BindView(R.id.delivery_fee_unit_tv)
    TextView deliveryFeeUnitTv;

    @BindView(R.id.copeouts_money_unit_tv)
    TextView copeMoneyUnitTv;

    @BindView(R.id.superMemberCv)
    CardView superMemberCv;
    @BindView(R.id.takeaway_deliveryway_cv)
    View takeawayDeliveryWayCv;
    @BindView(R.id.takeaway_deliveryway_ll)
    View takeawayDeliveryWayLl;
    @BindView(R.id.takeaway_to_store_layout)
    View takeawayToStoreLayout;
    @BindView(R.id.list_view)
    IListView mOrderDetailsLv;
    IListView flagInfoLv;
    private TakeAwayODShopAdapter mOdShopAdater;
    private TakeAwayNewCmOrderFlagAdapter takeAwayNewCmOrderFlagAdapter;
    @BindView(R.id.to_store_protocol_layout)
    LinearLayout toStoreProtocolLayout;
    @BindView(R.id.loadDataView)
    LoadDataView loadDataView;
    @BindView(R.id.takeaway_coupon_arrow)
    ImageView takeawayCouponArrow;
    /**
     * 支付方式
     */
    @BindView(R.id.payway_tv)
    TextView mPaywayTv;
    @BindView(R.id.takeaway_payway_arrow)
    ImageView mTakeawayPaywayArrow;
    @BindView(R.id.takeaway_Ac_count_price_tv)
    TextView mAcountPriceTv;

    @BindView(R.id.delivery_to_store_layout)
    View takeawayDeliveryToStoreLayout;

    @BindView(R.id.takeaway_Sotre_Name_tv)
    TextView mSotreNameTv;

    @BindView(R.id.payway_layout)
    LinearLayout mPaywayLayout;

    @BindView(R.id.takeaway_leave_message_layout)
    RelativeLayout takeawayLeaveMessageLayout;
    @BindView(R.id.takeaway_remarks_message_tv)
    TextView takeawayRemarksMessageTv;
    private String mRemarks;
    @BindView(R.id.takeaway_coupon_layout)
    RelativeLayout takeawayCouponLayout;
    @BindView(R.id.takeaway_coupon_tv)
    TextView takeawayCouponTv;
    @BindView(R.id.takeaway_coupon_tv_condition1_tv)
    TextView takeawayCondition1Tv;
    @BindView(R.id.takeaway_leave_message_hint_tv)
    TextView takeawayLeaveMessageHintTv;
    @BindView(R.id.takeaway_leave_message_tv)
    TextView takeawayLeaveMessageTv;

    /**
     * Created with the activity, so it posts to the main thread's looper.
     */
    private Handler mHandler = new Handler();

    private boolean isChangAdd;//地址切换，返回主线程 更新地址
    private boolean isChangTime;//外卖更改时间，返回主线程 更新地址

    private double shippingFeeMoney = 0, mealFeeMoney = 0;
    private boolean opeanMealfee = true;
    private boolean isPackInfo;
    private boolean isDiscountHave;//折扣
    private double noDiscountCountMoney = 0, dicountCountMoney = 0, mNewTypeReduceMoney = 0, mSingleCoupon = 0;
    private static final int NEW_DEFATUL_TYPE = 101;
    private static final int NEW_PLATFORM_TYPE = 0;
    private static final int NEW_NO_SPORT_TYPE = 2;
    private static final int NEW_STORE_NO_PLATEFORM_TYPE = -1;
    private static final int NEW_STORE_PLATFORM_TYPE = 1;
    private CouponBean mCoupon;
    private int couponNum;

    private CouponBean mPackageCoupon;
    private double mPackageMoney = 0, mPackageShipping = 0;
    private int mPayWayType = -1;
    private int newGuest = 0;//新优惠用户
    private int platforUser = 0;//平台用户

    /**
     * Starts at the same value as NEW_DEFATUL_TYPE (101).
     */
    private int mNewGuestType = 101;//新用户地址判断
    private int tablewarePosition = 0;//餐具
    private List<TakeAwaySubEntity> mProdListShow = new ArrayList<>();
    private ArrayList<TakeAwaySubEntity> mProdListPrice = new ArrayList<>();
    private List<TakeAwaySpecialOffersEntity> specialOffersList;
    private List<SurchargeTimeEntity> mSurchargeList;
    private List<TakeAwayAddressBean> mAbleAddlist;
    private List<TakeAwayAddressBean> mNuableAddlist;
    private List<TakeAwayAddressBean> mBeanAddlist;
    private LinkedHashMap<String, List<TakeAwaySendTimeEntity>> sendTimeMap;
    private LinkedHashMap<String, List<TakeAwaySendTimeEntity>> toStoreTimeMap;
    private TakeAwaySendTimeEntity sendTimeEntity;
    private TakeAwaySendTimeEntity toStoreEntity;
    private long mTimeDifference;
    private Dialog takeawayDiscountDialog, exitDialog;
    private boolean isFirst = true;
    private int fial_root = 0;//初始化地址标志 0-准备预请求/不需要判断是否需要预请求  1-预请求成功  2-预请求失败
    private double firstShippingFeeMoney;/*预请求，主要获取配送费原价和优惠信息*/

    private TakeAwayVipEntity mVipEntity;
    private TakeAwayVipCouponEntity mVipCoupon;

    @Override
    public void setRootView() {
        setContentView(R.layout.takeaway_activity_commit_order_layout);
        // Binding must follow setContentView, because it looks the annotated views up in the
        // inflated layout.
        mUnbinder = ButterKnife.bind(this);
        EventBus.getDefault().register(this);
    }

    @Override
    public void initWidget() {
        super.initWidget();
        // Retrying after a load failure repeats the same request the screen starts with.
        loadDataView.setmFarlureClickCallBack(new LoadDataView.FarlureClickCallBack() {
            @Override
            public void onclick() {
                outGetNewUserParamMethod();
            }
        });

        // setFlags replaces every paint flag, which also clears anti-aliasing, so the next line
        // turns it back on. The strike-through marks the original delivery fee.
        deliveryFeeOriginalTv.getPaint().setFlags(Paint.STRIKE_THRU_TEXT_FLAG);
        deliveryFeeOriginalTv.getPaint().setAntiAlias(true);
        // If the extra is missing, mOutShopBean and specialOffersList stay null.
        mCommitOrderEntity = (TakeAwayCommitOrderEntity) getIntent().getSerializableExtra(TAKEAWAY_COMMIT_DATA);
        mLoginBean = (LoginBean) mUserPreference.getObject("APP_USER_KEY");
        if (mCommitOrderEntity != null) {
            mOutShopBean = mCommitOrderEntity.shopInfoBean;
            specialOffersList = mCommitOrderEntity.specialOfferList;
        }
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
        AppAboutEntity appAboutEntity = BaseApplication.getInstance().getHomeResult().getAbout();
        if (appAboutEntity != null) {
            // Only 0 turns the packing fee off. Any other value, or a missing about entity, keeps
            // the default of on.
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
        // The lists must exist before outGetNewUserParamMethod runs, because initAddressBean
        // clears them without a null check.
        mAbleAddlist = new ArrayList<>();
        mNuableAddlist = new ArrayList<>();
        mBeanAddlist = new ArrayList<>();
        initTitleBar();

        outGetNewUserParamMethod();
        setInvoiceLayout();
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
            // Both colours are replaced together, so in this case the header always fades from
            // orange to white.
            themeColor= Color.parseColor("#EC7433");
            startColor =  Color.parseColor("#FFFFFF");
        }
        GradientDrawable gradientDrawable = GradientDrawableUtils.getJBRectangleShapDrawable( themeColor,startColor,270,0,0,0,0,0,0,0,0);
        takeawayCommentHeadBg.setBackground(gradientDrawable);
        if (SkinUtils.getInstance().isSetStatusBar()) {
            takeawayCommentTitleStabar.setVisibility(View.VISIBLE);
            // The spacer takes the status bar height only when the skin draws under the status
            // bar.
            takeawayCommentTitleStabar.getLayoutParams().height = DensityUtils.getStatusHeight(mContext);
        } else {
            takeawayCommentTitleStabar.setVisibility(View.GONE);
        }
        ThemeColorUtils.setBtnBgColorNoRadio(takeawayOrderCommitTv);

        // Rounds all four corners of the translucent floating address background by 10dp.
        int radius = DensityUtils.dip2px(mContext, 10);
        int color = getResources().getColor(R.color.takeaway_transparent_30_black);
        GradientDrawable drawable = GradientDrawableUtils.getRectangleShapDrawable(color, 0, 0, 0, 0, radius, radius, radius, radius);
        suspendedAddressBg.setBackground(drawable);

        GradientDrawable gradientDrawable1 = GradientDrawableUtils.getJBRectangleShapDrawable( Color.parseColor("#FFF9DC"),Color.parseColor("#FFFFFF"),270,0,0,0,0,0,0,0,0);
        joinVipTitleTv.setBackground(gradientDrawable1);
    }

    /**
     * A shop with repastFlag 0 hides the tableware and remarks row. Otherwise, and also when no
     * shop is loaded, the row shows with the tableware choice set to 1.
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
     * Sorts the returned addresses into usable and unusable lists and picks the delivery address.
     * A null argument is ignored. With one address it is used directly. With several, the default
     * or nearest usable one becomes the floating suggestion.
     */
    private void initAddressBean(TakeAwayBalanceAddressBean balanceAddressBean) {
        if (balanceAddressBean == null) return;
        setMapEntity();
        // Clearing first keeps repeated loads from adding the same addresses twice.
        mAbleAddlist.clear();
        mNuableAddlist.clear();
        mBeanAddlist.clear();
        if (balanceAddressBean.getAddlist() != null && !balanceAddressBean.getAddlist().isEmpty()) {
            mBeanAddlist.addAll(balanceAddressBean.getAddlist());
            if (balanceAddressBean.getAddlist().size() == 1) {

                addressBean = balanceAddressBean.getAddlist().get(0);
                // An address flagged changemobile == 1 is handled like one outside the delivery
                // range.
                if (addressBean.changemobile == 1) {
                    isInPolygon = false;
                    reSetAddressAndDistance();
                    return;
                }
                if (mOutShopBean.map != null && mOutShopBean.map.size() >= 1) {
                    // Latitude and longitude are stored as strings. Double.parseDouble throws on
                    // null or non-numeric text.
                    LatLng userLatLng = new LatLng(Double.parseDouble(addressBean.latitude), Double.parseDouble(addressBean.longitude));
                    TakeAwayOutShopBean.MapEntity mapEntity = AMapUtil.getTakeawayMap(mOutShopBean.map, userLatLng);
                    if (mapEntity != null) {
                        //<<<<<<<<<<<<<<<<<<<<<<<<<<<<<<<<<<详细地址地址处理>>>>>>>>>>>>>>>>>>
                        addressBean.mapEntity = mapEntity;
                        //<<<<<<<<<<<<<<<<<<<<<<<<<<<<<<<<<<详细地址地址处理end>>>>>>>>>>>>>>>>>>
                        isInPolygon = true;
                        // The dialog stays open here; this method never cancels it.
                        showProgressDialog("距离计算中...");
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
                showProgressDialog("距离计算中...");
                for (int i = 0; i < balanceAddressBean.getAddlist().size(); i++) {
                    TakeAwayAddressBean bean = balanceAddressBean.getAddlist().get(i);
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
                                // Returns as soon as a default address is found with at least two
                                // usable addresses, so addresses later in the list are never
                                // classified and the completion check below is skipped.
                                if (mAbleAddlist.size() >= 2) {
                                    //展示悬浮层
                                    cancelProgressDialog();
                                    setSuspendedAddress();
                                    return;
                                }
                            } else {
                                LocationEntity mLocationEntity = LBSUtils.getManuallyLocation();
                                // Both points are passed longitude first, then latitude: the
                                // manual location first, then this address.
                                bean.straightLine = Util.getDistanceFromKm(mLocationEntity.getLng(), mLocationEntity.getLat(), Double.parseDouble(bean.longitude), Double.parseDouble(bean.latitude));
                                if (mSuspendedAddress != null) {
                                    // Once a default address is chosen it is kept. A non-default
                                    // address replaces the current pick only if it is strictly
                                    // closer to the manual location, so on a tie the earlier one
                                    // stays.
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
                        // The bean is passed so the distance result belongs to this address. With
                        // a null bean, as in the single-address case, the result belongs to
                        // addressBean.
                        countDistanceInScore(mOutShopBean.latitude, mOutShopBean.longitude, bean.latitude, bean.longitude, bean);
                    }
                }
                // Addresses of a shop without zones go into neither list, so this sum matches only
                // when every address was classified above. Otherwise the progress dialog stays up
                // and this method does not call setSuspendedAddress.
                if (mAbleAddlist.size() + mNuableAddlist.size() == balanceAddressBean.getAddlist().size()) {
                    cancelProgressDialog();
                    setSuspendedAddress();
                }
            }

        }
    }

    /**
     * Picks the zone containing the manual location, or the one getTakeawayMapMin returns if none
     * contains it. With no location the point is (0, 0). If the shop has no zones, mMapEntity
     * keeps its old value.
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
     * Two or more usable addresses show the floating suggestion and leave the address row as a
     * prompt. Exactly one is taken as the delivery address. With none, nothing changes.
     */
    private void setSuspendedAddress() {
        if (mAbleAddlist != null && mAbleAddlist.size() >= 2) {
            // The floating layer also depends on a per-shop flag kept by the application, keyed by
            // the shop id.
            if (mSuspendedAddress != null && BaseApplication.getInstance().getSuspendedAddress(mOutShopBean.id)) {
                // It only appears while the delivery fee row is visible. Otherwise its visibility
                // is left as it was.
                if (deliveryFeeLayout.getVisibility() == View.VISIBLE) {
                    suspendedAddressLl.setVisibility(View.VISIBLE);
                }
                // The detail address is appended with no separator, e.g. "Main St 5" plus "Room 2"
                // gives "Main St 5Room 2".
                String address = "";
                address = mSuspendedAddress.address;
                if (!StringUtils.isNullWithTrim(mSuspendedAddress.detailaddr)) {
                    address = address + mSuspendedAddress.detailaddr;
                }
                suspendedAddressTv.setText(address);
                // Contact and mobile are separated by a tab character.
                suspendedPhoneTv.setText(mSuspendedAddress.contact + "\t" + mSuspendedAddress.mobile);
                if (platformAddressTv != null) {
                    platformPhoneTv.setVisibility(View.GONE);
                    platformAddressTv.setTextColor(getResources().getColor(R.color.base_txt_three_color));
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
            addressBean = mAbleAddlist.get(0);
            isInPolygon = true;
            // A stored distance of 0 counts as not yet computed, so a real zero distance is
            // computed again.
            if (addressBean.distance != 0) {//已有距离时直接使用
                distance = addressBean.distance;
            } else {
                isInPolygon = true;
                showProgressDialog("距离计算中...");
                countDistanceInScore(mOutShopBean.latitude, mOutShopBean.longitude, addressBean.latitude, addressBean.longitude, null);
            }
        }
    }
}
