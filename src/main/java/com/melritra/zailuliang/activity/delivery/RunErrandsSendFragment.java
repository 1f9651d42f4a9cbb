/*
 * Drives the send-an-errand ordering screen. It gets location permission and a fix, then loads the
 * service configuration, first from a copy younger than 24 hours and then from the network. A
 * logged-in user then picks pickup and delivery addresses, goods type, weight, time slot, express
 * courier, tip and coupon before placing an order. Address changes flow into countDistance, whose
 * route or straight-line result sets mTotalDistance and isExceed. Each input change ends in
 * setBottomInfo or setTotalFee, which recompute the distance text, delivery minutes and price from
 * fields the whole class shares. Time slots are rebuilt from the clock by initTimeList and must
 * exist before selEntity is chosen, because pricing, the express option and the pickup label all
 * read selEntity.
 */
package com.melritra.zailuliang.activity.delivery;

import android.app.Dialog;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import android.os.Bundle;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.TextPaint;
import android.text.TextUtils;
import android.text.method.LinkMovementMethod;
import android.text.style.AbsoluteSizeSpan;
import android.text.style.ClickableSpan;
import android.text.style.ForegroundColorSpan;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.viewpager.widget.ViewPager;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.Unbinder;

import com.amap.api.location.AMapLocation;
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
import com.melritra.zailuliang.activity.WebViewActivity;
import com.melritra.zailuliang.activity.coupon.CouponRunErrandsActivity;
import com.melritra.zailuliang.activity.takeaway.TakeAwayPaySuccessActivity;
import com.melritra.zailuliang.adapter.delivery.RunErrandsShopTypePagerAdapter;
import com.melritra.zailuliang.base.BaseActivity;
import com.melritra.zailuliang.base.BaseApplication;
import com.melritra.zailuliang.base.BaseFragment;
import com.melritra.zailuliang.callback.DialogCallBack;
import com.melritra.zailuliang.callback.RunErrandsItemClickCallBack;
import com.melritra.zailuliang.core.utils.DateUtil;
import com.melritra.zailuliang.core.utils.DensityUtils;
import com.melritra.zailuliang.core.utils.StringUtils;
import com.melritra.zailuliang.data.LoginBean;
import com.melritra.zailuliang.data.amap.LocationEntity;
import com.melritra.zailuliang.data.coupon.CouponBean;
import com.melritra.zailuliang.data.delivery.RunnerSendTimeEntity;
import com.melritra.zailuliang.data.helper.RunErrandsHelper;
import com.melritra.zailuliang.data.runerrands.RunErrandsAddOrderBean;
import com.melritra.zailuliang.data.runerrands.RunErrandsBuyBean;
import com.melritra.zailuliang.data.runerrands.RunErrandsFeeExplainBean;
import com.melritra.zailuliang.data.runerrands.RunErrandsSendBean;
import com.melritra.zailuliang.data.takeaway.SurchargeTimeEntity;
import com.melritra.zailuliang.data.takeaway.TakeAwayAddressBean;
import com.melritra.zailuliang.eventbus.MobileEvent;
import com.melritra.zailuliang.eventbus.RunErrandsAddressEvent;
import com.melritra.zailuliang.mode.RunErrandsAdPagerMode;
import com.melritra.zailuliang.utils.DateUtils;
import com.melritra.zailuliang.utils.DialogUtils;
import com.melritra.zailuliang.utils.GradientDrawableUtils;
import com.melritra.zailuliang.utils.IntentUtils;
import com.melritra.zailuliang.utils.LBSUtils;
import com.melritra.zailuliang.utils.MathExtendUtil;
import com.melritra.zailuliang.utils.MoneysymbolUtils;
import com.melritra.zailuliang.utils.PermissionUtils;
import com.melritra.zailuliang.utils.PriceUtil;
import com.melritra.zailuliang.utils.RunErrandsUtil;
import com.melritra.zailuliang.utils.ThemeColorUtils;
import com.melritra.zailuliang.utils.ToastUtils;
import com.melritra.zailuliang.utils.Util;
import com.melritra.zailuliang.utils.amap.AMapUtil;
import com.melritra.zailuliang.utils.tip.DeliveryTipStringUtils;
import com.melritra.zailuliang.utils.tip.TipStringUtils;
import com.melritra.zailuliang.view.CarouselPageIndicatorView;
import com.melritra.zailuliang.view.LoadDataView;
import com.melritra.zailuliang.view.dialog.ODialog;
import com.melritra.zailuliang.view.dialog.RunErrands.RunErrandsFeeMxDialog;
import com.melritra.zailuliang.view.dialog.runerrands.RunErrandsGoodsWeightDialog;
import com.melritra.zailuliang.view.dialog.runerrands.RunErrandsTimeDialog;
import com.melritra.zailuliang.view.dialog.runerrands.RunErrandsTipDialog;

import java.util.ArrayList;
import java.util.Date;
import java.util.LinkedHashMap;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * Works as a child of a RunErrandsMainFragment when it has one. It reads and writes the parent's
 * isLocation and isSendLoadData flags, asks the parent to log the user in, and after a successful
 * order asks it to swap in a fresh instance of this fragment.
 */
public class RunErrandsSendFragment extends BaseFragment {

    @BindView(R.id.address_switch_iv)
    ImageView mAddressSwitchIv;

    @BindView(R.id.coupon_rl)
    RelativeLayout mCouponMoneyRl;

    @BindView(R.id.coupon_money_tv)
    TextView couponMoneyTv;

    @BindView(R.id.card_view)
    View mCardView;

    @BindView(R.id.close_tis_ll)
    View mCloseTisLl;

    @BindView(R.id.close_tis_other_ll)
    View mCloseTisOtherLl;

    @BindView(R.id.close_tis_tv)
    TextView mCloseTisTv;

    @BindView(R.id.close_hint_tv)
    TextView mCloseHintTv;

    @BindView(R.id.cost_tv)
    TextView mCostTv;

    @BindView(R.id.delivery_time_tv)
    TextView mDeliveryTimeTv;

    @BindView(R.id.distance_tv)
    TextView mDistanceTv;

    @BindView(R.id.first_order_price_tv)
    TextView mFirstOrderPriceTv;

    @BindView(R.id.first_order_rl)
    RelativeLayout mFirstOrderRl;

    @BindView(R.id.get_address_import_rl)
    RelativeLayout mGetAddressImportRl;

    @BindView(R.id.get_address_rl)
    RelativeLayout mGetAddressRl;

    @BindView(R.id.get_address_tv)
    TextView mGetAddressTv;

    @BindView(R.id.get_empty_hint)
    TextView mGetEmptyHint;

    @BindView(R.id.get_goods_time_tv)
    TextView mGetGoodsTimeTv;

    @BindView(R.id.get_name_tv)
    TextView mGetNameTv;

    @BindView(R.id.get_name_normallist_tv)
    TextView mGetNormallistTv;

    @BindView(R.id.get_phone_tv)
    TextView mGetPhoneTv;

    @BindView(R.id.goods_weight_tv)
    TextView mGoodsWeightTv;

    /**
     * Pages of goods-type tiles, eight per page. Its height is set in initShopType from the screen
     * width and from how many tiles there are.
     */
    @BindView(R.id.hacky_vp)
    ViewPager mHackyViewPager;

    @BindView(R.id.indicator)
    CarouselPageIndicatorView mIndicator;

    @BindView(R.id.load_data_view)
    LoadDataView mLoadDataView;

    @BindView(R.id.number_people_tv)
    TextView mNumberPeopleTv;

    /**
     * Row that opens the fee breakdown dialog. It is hidden whenever ordering is blocked.
     */
    @BindView(R.id.order_free_rl)
    View mOrderFreeRl;

    @BindView(R.id.remark_et)
    EditText mRemarkEt;

    @BindView(R.id.scrollView)
    ScrollView mScrollView;

    @BindView(R.id.send_address_rl)
    RelativeLayout mSendAddressRl;

    @BindView(R.id.send_address_tv)
    TextView mSendAddressTv;

    @BindView(R.id.sned_empty_hint)
    TextView mSendEmptyHint;

    @BindView(R.id.send_name_tv)
    TextView mSendNameTv;

    @BindView(R.id.send_name_normallist_tv)
    TextView mSendNormallistTv;

    @BindView(R.id.send_phone_tv)
    TextView mSendPhoneTv;

    /**
     * Express-courier checkbox. Guests cannot keep it ticked, and it is disabled when the selected
     * slot's d flag is not 1.
     */
    @BindView(R.id.specialist_courier_checkbox)
    CheckBox mSpecialistCourierCheckbox;

    @BindView(R.id.specialist_courier_explain)
    ImageView mSpecialistCourierExplain;

    @BindView(R.id.specialist_courier_rl)
    RelativeLayout mSpecialistCourierRl;

    @BindView(R.id.specialist_courier_str)
    TextView mSpecialistCourierStr;

    @BindView(R.id.specialist_courier_tv)
    TextView mSpecialistCourierTv;

    @BindView(R.id.submit_tv)
    TextView mSubmitTv;

    /**
     * Surcharge hint. It is shown when the selected slot's date and time fall inside one of the
     * configuration's surcharge windows.
     */
    @BindView(R.id.surcharge_tip_tv)
    TextView mSuchargeTipTv;

    @BindView(R.id.tip_money_rl)
    RelativeLayout mTipMoneyRl;

    @BindView(R.id.tip_money_tv)
    TextView mTipMoneyTv;

    @BindView(R.id.unknown_rl)
    RelativeLayout mUnKnownRl;

    /**
     * Released in onDestroyView. After that the bound views are gone, which is why the delayed
     * scroll checks mScrollView for null.
     */
    Unbinder mUnbinder;
    private View mView;

    /**
     * Ad carousel helper built on the inflated view. It is started in onResume and in initAd, and
     * stopped in onPause and when there are no ads.
     */
    private RunErrandsAdPagerMode mAdPagerMode;
    private RunErrandsShopTypePagerAdapter mRunErrandsPagerAdapter;
    // ====================未登录相关
    private RunErrandsFeeMxDialog mFeemxDialog;
    private LoginBean mLoginBean;

    /**
     * Service configuration from the index request or the application-wide cache. setData reloads
     * it from the application copy, and slots, pricing, zone checks and the order request all read
     * from it.
     */
    private RunErrandsSendBean mSendObject;
    /**
     * A null value means pricing and base distance fall back to the top-level runbfee, bscope and
     * exceedsend values. setData resets it to null before the slots are rebuilt.
     */
    private RunErrandsSendBean.RuntypesBean mSelShopType;   // 存储当前选中的商品类型
    private RunErrandsGoodsWeightDialog mGoodsWeightDialog; // 商品重量选择的dialog
    private RunErrandsTipDialog mTipDialog;
    private RunErrandsTimeDialog mTimeDialog;


    /**
     * Can only become true when the selected slot's d flag is 1. setSpecialistCourier clears it as
     * soon as a slot without that flag is chosen.
     */
    private boolean isSpecialist; // 是否专人配送
    /**
     * initData starts both sides as empty beans rather than null, so blank-field checks apply
     * until a real address arrives. Later setters may set either side to null.
     */
    private TakeAwayAddressBean getAddressBean;  // 取件地址
    private TakeAwayAddressBean sendAddressBean; // 送件地址


    /**
     * Cleared and refilled by initTimeList rather than reassigned, so any holder of these list
     * references sees the new contents.
     */
    List<RunnerSendTimeEntity> sendTodayTimeList;//配送任务时间列表
    List<RunnerSendTimeEntity> sendTomorrowTimeList;//配送任务时间列表
    /**
     * Currently chosen slot. Its fee, d flag, L factor, now flag, date and time drive the price,
     * express availability, the surcharge test and the pickup label.
     */
    RunnerSendTimeEntity selEntity;

    /**
     * Starts at the configuration's wsetup. The weight dialog later sets it to the position it
     * returns.
     */
    private int mGoodsWeight;                //所属商品重量
    private String mGoodsName;
    private String mGoodsId;
    /**
     * Kilometres after rounding with MathExtendUtil.caluteCeil. It is set to 0 when an address is
     * missing or when the measured distance is beyond maxscope.
     */
    private double mTotalDistance;               // 总里程
    /**
     * Copied from mTotalDistance in setDeliveryDistance. It is the distance sent with the order.
     */
    private double mTotalActualDistance;        // 专人配送实际收取配送费里程
    /**
     * Estimated delivery minutes, recomputed by setDeliveryTime from btime, pertime and the
     * express reduction.
     */
    private int mTotalDistanceMin;              // 送货时间
    private double mTotalDistanceFee;            // 总里程费
    private double mWeightFee;                    // 重量费
    private double mSpecialistFee;             // 专人配送

    /**
     * Fee of the first surcharge window that contains the selected slot, or 0 if none does. It is
     * shown separately in the fee breakdown.
     */
    private double mOtherFee;//其他费用（原有和动态的时段加价）
    private double mCouponFee;                    // 优惠券的费用
    private double mTotalFee;

    /**
     * Kept as a string, and setTotalFee parses it with Double.valueOf. "0" means no tip and
     * restores the prompt text.
     */
    private String mTipMoney;                    // 额外 小费
    /**
     * Set by disGetTime from the slot's now flag and sent with the order.
     */
    private int pickupPrompt;                            // 取货提示（0=非即时，1=即时）

    /**
     * Set when the measured distance exceeds maxscope. outOrderSendData refuses to submit while it
     * is true.
     */
    private boolean isExceed = false;    // 设计是否超过最大里程

    private CouponBean mCoupon;//选中优惠券

    private AbsoluteSizeSpan mSizeSpan_12;
    private String mMoneyUnitLabel;

    /**
     * Confirmation dialog used when both addresses share coordinates. Any earlier one still
     * showing is dismissed before a new one is built.
     */
    private Dialog orderDialog = null;
    /**
     * Set to 1 whenever the distance comes from Util.getDistanceFromKm instead of a riding route.
     * It goes back to 0 after a route succeeds and is sent with both order requests.
     */
    private int fail_rout = 0; // 路由错误:计算的是空中距离

    @Override
    protected View inflaterView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {

        mView = inflater.inflate(R.layout.runerrands_fragment_send_layout, container, false);
        mUnbinder = ButterKnife.bind(this, mView);
        // Registered here and unregistered in onDestroyView, so the address and mobile events
        // arrive only while the view exists.
        EventBus.getDefault().register(this);
        mAdPagerMode = new RunErrandsAdPagerMode(mView);

        return mView;
    }

    @Override
    public void refreshData(Bundle savedInstanceState) {
        super.refreshData(savedInstanceState);
        //重新请求数据
        if (mLoadDataView != null) {
            // Reloads only once the bound views exist. Before that, initData starts the same
            // location-then-load sequence itself.
            mLoadDataView.loading();
            initLBS();
        }

    }

    /**
     * 初始化数据
     */
    @Override
    protected void initData() {
        super.initData();
        // Guest state is decided here. A null login bean sends most taps to the parent's login
        // instead of acting.
        mLoginBean = (LoginBean) mUserPreference.getObject("APP_USER_KEY");
        // Non-null empty beans let the address checks report missing fields instead of failing on
        // null.
        getAddressBean = new TakeAwayAddressBean();
        sendAddressBean = new TakeAwayAddressBean();
        mLoadDataView.loading();
        mMoneyUnitLabel = MoneysymbolUtils.getCurMoneysybolLabel();
        mSizeSpan_12 = new AbsoluteSizeSpan(DensityUtils.dip2px(mContext, 12));

        // Starts the permission, location and data-loading chain. Its result reaches the screen
        // through loadRunnerrandsData and dispatchNetResponse.
        initLBS();
    }

    @Override
    protected void initWidget(View parentView) {
        super.initWidget(parentView);
        //重新请求数据
        mLoadDataView.setmFarlureClickCallBack(new LoadDataView.FarlureClickCallBack() {
            @Override
            public void onclick() {
                // Retry after a failed load repeats the full chain, including the permission
                // check.
                mLoadDataView.loading();
                initLBS();
            }
        });
        ThemeColorUtils.setBtnBgColorNoRadio(mSubmitTv);

        // Styles the quick-pick address labels and prepares the goods pager. Tiles are added later
        // by initShopType, once configuration data exists.
        initNormalListBtn();
        initShopTypeViewPager();

        //广告页面
        mAdPagerMode.setOnClick(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Reads the page index from a tag keyed by the view's own id.
                int position = (int) view.getTag(view.getId());
                if (mSendObject == null) {
                    return;
                }
                // With more than one ad, even positions open the courier recruitment flow. Guests
                // are asked to log in first, and logged-in users go to RunErrandsApplyVipActivity.
                // Every other tap opens banner_url in a web view without sharing.
                if (mLoginBean == null) {
                    if (mSendObject.ads != null && mSendObject.ads.size() > 1 && position % 2 == 0) {//诚聘跑腿 跳转登陆
                        if (getParentFragment() != null && getParentFragment() instanceof RunErrandsMainFragment) {
                            ((RunErrandsMainFragment) getParentFragment()).login();
                        }
                    } else {
                        Intent intent = new Intent(mContext, WebViewActivity.class);
                        intent.putExtra("uri_key", mSendObject.banner_url);
                        intent.putExtra("name", "跑腿服务介绍");
                        intent.putExtra("shareflag", false);
                        startActivity(intent);
                    }
                } else {
                    if (mSendObject.ads != null && mSendObject.ads.size() > 1 && position % 2 == 0) {//诚聘跑腿添加专属标签
                        IntentUtils.showActivity(mContext, RunErrandsApplyVipActivity.class);
                    } else {
                        Intent intent = new Intent(mContext, WebViewActivity.class);
                        intent.putExtra("uri_key", mSendObject.banner_url);
                        intent.putExtra("name", "跑腿服务介绍");
                        intent.putExtra("shareflag", false);
                        startActivity(intent);
                    }
                }
            }
        });
        // Delayed by 200 ms so the scroll runs after the first layout has settled. The null check
        // covers a view that was unbound in the meantime.
        mScrollView.postDelayed(new Runnable() {
            @Override
            public void run() {
                if (mScrollView != null) {
                    mScrollView.scrollTo(0, 0);
                }
            }
        }, 200);

    }


    /**
     * 初始化快捷选择地址按钮
     */
    private void initNormalListBtn() {
        //初始化快捷选择地址按钮
        int themeContNoclickColor = Color.parseColor("#ECF2F3");
        float cornerRadius = DensityUtils.dip2px(BaseApplication.getInstance(), 12);
        // One drawable is shared by both quick-pick labels: fill and stroke use the same colour,
        // with 12 dp radii on all four corners.
        GradientDrawable recBean = GradientDrawableUtils.getRectangleShapDrawable(themeContNoclickColor, 0, themeContNoclickColor, 0, 0, cornerRadius, cornerRadius, cornerRadius, cornerRadius);
        mSendNormallistTv.setBackground(recBean);
        mGetNormallistTv.setBackground(recBean);
    }


    /**
     * 初始化商品类型
     */
    private void initShopTypeViewPager() {
        // Keeps the line indicator in step with the pager. Only page selection matters, so the
        // other callbacks are empty.
        mIndicator.setMode(CarouselPageIndicatorView.MODE_LINE);
        mHackyViewPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

            }

            @Override
            public void onPageSelected(int position) {
                mIndicator.setSelPosition(position);

            }

            @Override
            public void onPageScrollStateChanged(int state) {

            }
        });
    }


    /**
     * 商品类型数据源
     */
    private void initShopType() {
        if (mSendObject != null) {
            final List<List<RunErrandsSendBean.RuntypesBean>> pageData = new ArrayList<>();
            List<RunErrandsSendBean.RuntypesBean> tmpData = new ArrayList<>();

            // A built-in type named 其他 with id "0" always heads the list. It matches the defaults
            // that setData puts in mGoodsName and mGoodsId.
            RunErrandsSendBean.RuntypesBean otherBean = new RunErrandsSendBean.RuntypesBean();
            otherBean.name = "其他";
            otherBean.ischeck = true;
            otherBean.id = "0";


            tmpData.add(otherBean);


            if (mSendObject.runtypes != null && !mSendObject.runtypes.isEmpty()) {
                tmpData.addAll(mSendObject.runtypes);
            }
            if (!tmpData.isEmpty()) {
                int totalSize = tmpData.size();
                List<RunErrandsSendBean.RuntypesBean> nearList = null;

                // Splits the tiles into pages of eight: indexes 0, 8 and 16 each open a new page.
                // For example, ten server types plus the built-in tile make eleven tiles, split 8
                // + 3, so the indicator shows two pages. Only the first tile starts checked.
                for (int i = 0; i < totalSize; i++) {
                    //根据约定条件进行条目分组，
                    if (i % 8 == 0) {
                        nearList = new ArrayList<>();
                        pageData.add(nearList);
                    }
                    RunErrandsSendBean.RuntypesBean tmpBean = tmpData.get(i);
                    if (i == 0) {
                        tmpBean.ischeck = true;
                    } else {
                        tmpBean.ischeck = false;
                    }
                    nearList.add(tmpBean);
                }
            }

            mRunErrandsPagerAdapter = new RunErrandsShopTypePagerAdapter(mContext, pageData, 4);
            mRunErrandsPagerAdapter.setCallBack(new RunErrandsItemClickCallBack() {
                @Override
                public void onCallBack(RunErrandsSendBean.RuntypesBean item) {
                    //只选中当前点击的商品类型
                    for (int i = 0; i < pageData.size(); i++) {
                        List<RunErrandsSendBean.RuntypesBean> mList = pageData.get(i);
                        for (RunErrandsSendBean.RuntypesBean mBean : mList) {
                            // Compares by identity, so exactly the tapped tile ends up checked
                            // across all pages.
                            if (mBean == item) {
                                mBean.ischeck = true;
                            } else {
                                mBean.ischeck = false;
                            }
                        }
                    }
                    mRunErrandsPagerAdapter.notifyDataSetChanged();
                    mSelShopType = item;

                    mGoodsName = mSelShopType.name;
                    mGoodsId = mSelShopType.id;
                    //切换时刷新重量显示
                    mGoodsWeightTv.setText(RunErrandsUtil.getWeight(mGoodsWeight));

                    // Rebuilds the slots so new entities carry this type's sendFeeConfig fees.
                    // selEntity still refers to the slot chosen earlier, so its fee is recomputed
                    // below as the base fee times its L factor, e.g. base 6 with L 1.5 gives 9.
                    initTimeList();

                    if (mSelShopType != null && mSelShopType.sendFeeConfig != null) {
                        if (selEntity != null) {
                            selEntity.setFee(MathExtendUtil.multiply(mSelShopType.sendFeeConfig.baseFee, selEntity.getL()));
                        }
                    } else {
                        if (selEntity != null) {
                            selEntity.setFee(MathExtendUtil.multiply(mSendObject.runbfee, selEntity.getL()));
                        }
                    }

                    setBottomInfo();


                }
            });
            mHackyViewPager.setAdapter(mRunErrandsPagerAdapter);

            // Row height is 90/800 of the screen width plus 15 dp on each side. For example, on a
            // 1080 px screen where 15 dp is 45 px: 121 + 45 + 45 = 211 px. More than four tiles
            // take two rows, 422 px.
            int itemWidth = (int) (90 * DensityUtils.getScreenW(mContext) / 800f) + DensityUtil.dip2px(mContext, 15) + DensityUtil.dip2px(mContext, 15);
            if (tmpData.size() > 4) {
                mHackyViewPager.getLayoutParams().height = itemWidth * 2;
            } else {
                mHackyViewPager.getLayoutParams().height = itemWidth;
            }

            // A single page needs no indicator. The dot count and the current page are still
            // synced for later rebuilds.
            if (pageData.size() > 1) {
                mIndicator.setVisibility(View.VISIBLE);
            } else {
                mIndicator.setVisibility(View.GONE);
            }
            mIndicator.pageModeIndicator(pageData.size());
            int currentPos = mHackyViewPager.getCurrentItem();
            mIndicator.setSelPosition(currentPos);
        }
    }

    /**
     * 基于LBS的定位信息
     */
    private void initLBS() {
        // Every outcome ends in loadRunnerrandsData: permission granted with a fix, granted
        // without a fix, or denied. Only the parent's isLocation flag differs, and setData later
        // uses that flag to decide whether submitting is allowed.
        PermissionUtils.getLBSPerssion(mContext, new PermissionUtils.PermissionCallBack() {
            @Override
            public void onSucuess() {
                LBSUtils.location(mContext, new LBSUtils.LocationCallback() {
                    @Override
                    public void Success(AMapLocation aMapLocation) {
                        if (getParentFragment() != null && getParentFragment() instanceof RunErrandsMainFragment) {
                            ((RunErrandsMainFragment) getParentFragment()).isLocation = true;
                        }

                        loadRunnerrandsData();
                    }

                    @Override
                    public void Error() {
                        if (getParentFragment() != null && getParentFragment() instanceof RunErrandsMainFragment) {
                            ((RunErrandsMainFragment) getParentFragment()).isLocation = false;
                        }

                        loadRunnerrandsData();
                    }
                });
            }

            @Override
            public void onFailed() {
                if (getParentFragment() != null && getParentFragment() instanceof RunErrandsMainFragment) {
                    ((RunErrandsMainFragment) getParentFragment()).isLocation = false;
                }
                loadRunnerrandsData();
            }
        }, null, null);

    }


    /**
     * 加载跑腿数据
     */
    private void loadRunnerrandsData() {
        RunErrandsSendBean tempBean = mAppcation.getRunErrandsMainSendBean();
        if (tempBean != null && tempBean.getSaveTime() > 0) {
            // diffHour uses integer division, so data saved 23 h 59 min ago still counts as fresh,
            // while data saved exactly 24 h ago does not.
            long diffTime = System.currentTimeMillis() - tempBean.getSaveTime();
            long diffHour = diffTime / 1000 / 60 / 60;
            if (diffHour < 24) {
                mSendObject = tempBean;
            }
        }
        // Fresh cached data renders at once through setData(false), which skips seeding the pickup
        // address. A network request follows either way, and its reply rebuilds the form again.
        if (mSendObject != null) {
            mLoadDataView.loadSuccess();
            setData(false); //模板数据
            getTunErrandsMainData();
        } else {
            getTunErrandsMainData();
        }
    }

    /**
     * 从网络请求跑腿
     */
    private void getTunErrandsMainData() {

        // Uses the manually chosen location, sending 0 for both coordinates when none is set. The
        // user id is added only for a logged-in user. The reply comes back through
        // dispatchNetResponse.
        LocationEntity locationEntity = LBSUtils.getManuallyLocation();

        if (mLoginBean == null) {
            RunErrandsHelper.getTunErrandsIndex(RunErrandsSendFragment.this, locationEntity == null ? 0 : locationEntity.getLng(),
                    locationEntity == null ? 0 : locationEntity.getLat(), null);
        } else {
            RunErrandsHelper.getTunErrandsIndex(RunErrandsSendFragment.this, locationEntity == null ? 0 : locationEntity.getLng(),
                    locationEntity == null ? 0 : locationEntity.getLat(), mLoginBean.id);
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        // Restarts the carousel that onPause stopped.
        mAdPagerMode.start();
    }

    /**
     * Rebuilds the whole form from the application-wide configuration. isFrist is true only after
     * a fresh network response, and only then is the pickup address seeded from recentaddress.
     */
    public void setData(boolean isFrist) {
        mLoginBean = (LoginBean) mUserPreference.getObject("APP_USER_KEY");
        mSendObject = mAppcation.getRunErrandsMainSendBean();
        // Guests see the placeholder row, and the card shows only while runStatus is 0. The remark
        // field cannot take focus, so tapping it cannot open the keyboard.
        if (mLoginBean == null) {   //用户未登录
            mUnKnownRl.setVisibility(View.VISIBLE);
            mNumberPeopleTv.setVisibility(View.GONE);
            if (mSendObject.runStatus == 0) {
                mCardView.setVisibility(View.VISIBLE);
            } else {
                mCardView.setVisibility(View.GONE);
            }
            mRemarkEt.setFocusable(false);
            mRemarkEt.setFocusableInTouchMode(false);

        } else {
            mUnKnownRl.setVisibility(View.GONE);
            mNumberPeopleTv.setVisibility(View.VISIBLE);
            mCardView.setVisibility(View.VISIBLE);
            mRemarkEt.setFocusableInTouchMode(true);
        }
        // For guests, any tick is reverted at once, so the box never stays checked without a
        // login.
        mSpecialistCourierCheckbox.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton compoundButton, boolean b) {
                if (mLoginBean == null) {
                    mSpecialistCourierCheckbox.setChecked(false);
                }
            }
        });
        if (mSendObject == null) {
            return;
        }

        // Order matters here. initTimeList fills the slot lists, initGetTime picks selEntity from
        // them, and setSpecialistCourier reads selEntity's d flag. mSelShopType is cleared first
        // so the new slots carry the base fees.
        initSender();
        initAd();
        if (isFrist) {
            initGetAddress();
        }
        initFirstOrder();
        initCoupon();   //优惠券
        mSelShopType = null;
        initTimeList(); //时间处理
        initGetTime();
        setSpecialistCourier();
        initShopType();
        // Resets the order inputs to their defaults. The first price shown is runbfee minus any
        // first-order discount, floored at zero; for example, 8 minus 10 shows 0.
        mGoodsWeight = mSendObject.wsetup;
        mWeightFee = 0.00;
        mSpecialistFee = 0.00;
        mGoodsName = "其他";
        mGoodsId = "0";
        mGoodsWeightTv.setText(RunErrandsUtil.getWeight(mGoodsWeight));
        mTotalDistance = 0.00;
        isExceed = false;
        mTipMoney = "0";
        mTotalFee = mSendObject.runbfee;
        if (mSendObject.newguest == 1 && mSendObject.firstsingle > 0) {
            mTotalFee = MathExtendUtil.subtract(mTotalFee, mSendObject.firstsingle);
        }
        if (mTotalFee < 0) {
            mTotalFee = 0;
        }
        mTotalDistanceMin = mSendObject.btime;
        isSpecialist = false;
        // runStatus 1 means the service is open. Submitting is enabled only when the current time
        // lies in a service period and the parent reports a location fix.
        if (mSendObject.runStatus == 1) {
            mCloseTisLl.setVisibility(View.GONE);
            mCloseTisOtherLl.setVisibility(View.VISIBLE);
            //当前配送时间任务
            if (RunErrandsUtil.isUseful(mSendObject.sendTime)) {//时间有效
                // Without a location fix, the hint carries a link that opens the permission
                // rationale dialog.
                if (!(getParentFragment() != null && getParentFragment() instanceof RunErrandsMainFragment && ((RunErrandsMainFragment) getParentFragment()).isLocation)) {
                    mOrderFreeRl.setVisibility(View.GONE);
                    mCloseHintTv.setVisibility(View.VISIBLE);
                    mNumberPeopleTv.setVisibility(View.GONE);
                    mCloseHintTv.setHighlightColor(mContext.getResources().getColor(android.R.color.transparent));
                    SpannableString spanString = new SpannableString("开启定位服务才能下单哦~ 去打开>>");
                    // The clickable span covers offsets 13 to 18, the closing 去打开>> of this
                    // 18-character message. Changing the text means moving the offsets too.
                    spanString.setSpan(new ClickableSpan() {
                        @Override
                        public void onClick(View view) {
                            PermissionUtils.rationaleDialog(mContext, 257);
                        }

                        @Override
                        public void updateDrawState(TextPaint ds) {
                            super.updateDrawState(ds);
                            ds.setTextSize(DensityUtils.dip2px(mContext, 12));
                            ds.setColor(getResources().getColor(R.color.base_highlight_username_color));
                            ds.setUnderlineText(false);

                        }
                    }, 13, 18, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                    mCloseHintTv.setText(spanString);
                    mCloseHintTv.setMovementMethod(LinkMovementMethod.getInstance());
                    mSubmitTv.setEnabled(false);
                    // Alpha 51 out of 255, about 20 % opacity, is the dimmed look used for every
                    // blocked state of the submit button.
                    mSubmitTv.getBackground().setAlpha(51);
                } else {
                    // Only this open branch fills the distance, time and price through
                    // setBottomInfo.
                    setBottomInfo();
                    mOrderFreeRl.setVisibility(View.VISIBLE);

                    mCloseHintTv.setVisibility(View.GONE);
                    mSubmitTv.setEnabled(true);
                    // The courier count is shown only to a logged-in user, and only when at least
                    // one courier is reported.
                    if (mLoginBean != null && mSendObject.senderCount > 0) {
                        mNumberPeopleTv.setVisibility(View.VISIBLE);
                    } else {
                        mNumberPeopleTv.setVisibility(View.GONE);
                    }
                    ThemeColorUtils.setBtnBgColorNoRadio(mSubmitTv);
                }

            } else {//时间无效
                mOrderFreeRl.setVisibility(View.GONE);
                mCloseHintTv.setVisibility(View.VISIBLE);
                mCloseHintTv.setHighlightColor(mContext.getResources().getColor(android.R.color.transparent));
                // Offsets 17 to 25 cover the closing 查看服务时间>> of this 25-character message.
                // Tapping it lists each service period as start~end on its own line.
                SpannableString mSpa = new SpannableString("当前时间暂停服务,暂时无法下单  查看服务时间>>");
                mSpa.setSpan(new ClickableSpan() {

                    @Override
                    public void onClick(View widget) {
                        //点击显示时间弹窗
                        StringBuffer stringBuffer = new StringBuffer();
                        for (int i = 0; i < mSendObject.sendTime.size(); i++) {
                            stringBuffer.append(mSendObject.sendTime.get(i).start).append("~").append(mSendObject.sendTime.get(i).end).append(" \n");
                        }
                        ODialog.showOneDialog(mContext, "帮我送服务时间", "知道了", stringBuffer.toString(), new DialogCallBack() {
                            @Override
                            public void onCallBack() {

                            }
                        });
                    }

                    @Override
                    public void updateDrawState(TextPaint ds) {
                        super.updateDrawState(ds);
                        ds.setTextSize(DensityUtils.dip2px(mContext, 12));
                        ds.setColor(getResources().getColor(R.color.base_highlight_username_color));
                        ds.setUnderlineText(false);
                    }
                }, 17, 25, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                mCloseHintTv.setText(mSpa);
                mCloseHintTv.setMovementMethod(LinkMovementMethod.getInstance());
                mSubmitTv.setEnabled(false);
                mNumberPeopleTv.setVisibility(View.GONE);
                mSubmitTv.getBackground().setAlpha(51);
            }

        } else {
            // 跑腿服务关闭，不接受配送任务
            mOrderFreeRl.setVisibility(View.GONE);  //最底下
            // With the service closed, submitting is disabled. A non-blank closeMsg replaces the
            // short hint with a panel at least as tall as the screen minus 250 dp.
            mCloseHintTv.setVisibility(View.VISIBLE);
            mCloseHintTv.setText("跑腿服务暂时关闭，敬请期待");
            mNumberPeopleTv.setVisibility(View.GONE);
            mSubmitTv.getBackground().setAlpha(51);
            mSubmitTv.setEnabled(false);
            //提示整个界面不可点击
            if (!StringUtils.isNullWithTrim(mSendObject.closeMsg)) {
                mCloseHintTv.setVisibility(View.GONE);
                mCloseTisTv.setText(mSendObject.closeMsg + "");
                mCloseTisLl.setVisibility(View.VISIBLE);
                mCloseTisOtherLl.setVisibility(View.GONE);
                //设置最小高度
                mCloseTisLl.setMinimumHeight(DensityUtils.getScreenH(mContext) - DensityUtils.dip2px(mContext, 250));
            } else {
                mCloseHintTv.setVisibility(View.VISIBLE);
                mCloseTisLl.setVisibility(View.GONE);
                mCloseTisOtherLl.setVisibility(View.VISIBLE);
            }

        }

        // The slot's date and time are parsed as yyyy-MM-dd HH:mm into seconds and compared with
        // each window, bounds included. setTotalFee repeats the same test and also adds the fee.
        if (mSendObject.surchargeList == null || mSendObject.surchargeList.isEmpty()) {
            mSuchargeTipTv.setVisibility(View.GONE);
        } else {
            boolean isSurcharge = false;

            if (selEntity != null && mSendObject.surchargeList != null && !mSendObject.surchargeList.isEmpty()) {
                String selDateStr = selEntity.getYmd() + " " + selEntity.getTime();
                long selTimeSeconds = DateUtil.getDateTimestamp(selDateStr, "yyyy-MM-dd HH:mm") / 1000;
                if (selTimeSeconds > 0) {
                    for (SurchargeTimeEntity times : mSendObject.surchargeList) {
                        if (selTimeSeconds >= times.starttime && selTimeSeconds <= times.endtime) {
                            isSurcharge = true;
                            break;
                        }
                    }
                }
            }

            if (isSurcharge) {

                mSuchargeTipTv.setVisibility(View.VISIBLE);
            } else {
                mSuchargeTipTv.setVisibility(View.GONE);
            }
        }
    }

    private void initGetTime() {
        // Takes today's first slot, which initTimeList flags as immediate pickup. Once today has
        // no slots left, it takes tomorrow's first slot, then refreshes the pickup label.
        if (sendTodayTimeList != null && !sendTodayTimeList.isEmpty()) {
            // 当天
            selEntity = sendTodayTimeList.get(0);
            disGetTime();
        } else {
            selEntity = sendTomorrowTimeList.get(0);
            disGetTime();
        }
    }


    /**
     * 设置配送员数量
     */
    private void initSender() {
        // The count goes into a format resource. The label is hidden when no couriers are
        // reported.
        String number = getString(R.string.runerrands_number_people_new, mSendObject.senderCount);
        mNumberPeopleTv.setText(number);
        if (mSendObject.senderCount <= 0) {
            mNumberPeopleTv.setVisibility(View.GONE);
        }

    }

    /**
     * 设置广告数据
     */
    private void initAd() {
        // Starts the carousel only when there are ads. Otherwise it is stopped so no empty pages
        // rotate.
        if (mSendObject.ads != null && mSendObject.ads.size() > 0) {
            mAdPagerMode.setAdvList(mSendObject.ads);
            mAdPagerMode.start();
        } else {
            mAdPagerMode.stop();
        }
    }

    /**
     * 初始化取货地址
     */
    private void initGetAddress() {
        // Seeds the pickup address from the server's recent address. When service polygons exist,
        // it does so only if that point lies inside one of them; without polygons the address is
        // taken as it is. Coordinates are stored as strings and parsed here.
        if (mSendObject.recentaddress != null && mSendObject.recentaddress.address != null) {
            if (mSendObject.runMaps != null && !mSendObject.runMaps.isEmpty()) {
                LatLng latLng = new LatLng(Double.valueOf(mSendObject.recentaddress.latitude), Double.valueOf(mSendObject.recentaddress.longitude));
                List<List<List<Double>>> isZones = AMapUtil.ptInPolygons(mSendObject.runMaps, latLng);
                if (isZones != null && !isZones.isEmpty()) {
                    getAddressBean.address_id = mSendObject.recentaddress.id;
                    getAddressBean.address = mSendObject.recentaddress.address;
                    getAddressBean.contact = mSendObject.recentaddress.contact;
                    getAddressBean.mobile = mSendObject.recentaddress.mobile;
                    getAddressBean.latitude = mSendObject.recentaddress.latitude;
                    getAddressBean.longitude = mSendObject.recentaddress.longitude;
                    getAddressBean.detailaddr = mSendObject.recentaddress.detailaddr;
                    displaytGetLocationInfo();
                }
            } else {
                getAddressBean.address_id = mSendObject.recentaddress.id;
                getAddressBean.address = mSendObject.recentaddress.address;
                getAddressBean.contact = mSendObject.recentaddress.contact;
                getAddressBean.mobile = mSendObject.recentaddress.mobile;
                getAddressBean.latitude = mSendObject.recentaddress.latitude;
                getAddressBean.longitude = mSendObject.recentaddress.longitude;
                getAddressBean.detailaddr = mSendObject.recentaddress.detailaddr;
                displaytGetLocationInfo();
            }

        }
    }

    /**
     * 首单优惠
     */
    private void initFirstOrder() {
        // The row appears only for a new guest with a positive firstsingle. It shows a minus sign,
        // the currency label and the amount.
        if (mSendObject.newguest == 1 && mSendObject.firstsingle > 0.00) {
            mFirstOrderRl.setVisibility(View.VISIBLE);
            mFirstOrderPriceTv.setText("-" + mMoneyUnitLabel + MathExtendUtil.isHashDeimalPoint(String.valueOf(mSendObject.firstsingle)));

        } else {
            mFirstOrderRl.setVisibility(View.GONE);
        }

    }

    /**
     * 优惠券初始化
     */
    private void initCoupon() {
        // Resets the coupon row to its neutral text and colour. setTotalFee calls this whenever it
        // has no coupon or drops one, replacing any discount text.
        couponMoneyTv.setTextColor(getResources().getColor(R.color.base_txt_three_color));
        if (mSendObject.couponnum > 0) {
            couponMoneyTv.setText((mSendObject.couponnum + "个优惠券可使用"));
            mCouponMoneyRl.setEnabled(true);
            couponMoneyTv.setTextColor(mContext.getResources().getColor(R.color.orange));
        } else {
            // 没有优惠券
            mCouponMoneyRl.setEnabled(false);
            couponMoneyTv.setText("暂无可用");
        }
    }


    /**
     * 设置专人配送 具体信息
     */
    private void setSpecialistCourier() {
        // Express delivery is offered only for slots whose d flag is 1. Otherwise it is unchecked,
        // disabled and cleared so price and time leave it out. The method ends in setDeliveryTime
        // so the minutes shown match the new state.
        if (selEntity.getD() == 1) {
            mSpecialistCourierCheckbox.setEnabled(true);
            mSpecialistCourierExplain.setVisibility(View.VISIBLE);
            mSpecialistCourierTv.setText("每公里耗时减少" + MathExtendUtil.isHashDeimalPoint(String.valueOf(mSendObject.dedicatedfee.minute)) + "分钟");
            mSpecialistCourierStr.setTextColor(getResources().getColor(R.color.gray_23));
            mSpecialistCourierTv.setTextColor(getResources().getColor(R.color.gray_8d));
        } else {
            mSpecialistCourierCheckbox.setEnabled(false);
            mSpecialistCourierCheckbox.setChecked(false);
            isSpecialist = false;
            mSpecialistCourierExplain.setVisibility(View.GONE);
            mSpecialistCourierStr.setTextColor(getResources().getColor(R.color.gray_b8));
            mSpecialistCourierTv.setTextColor(getResources().getColor(R.color.gray_b8));
            mSpecialistCourierTv.setText("本服务当前暂不开放");
        }
        setDeliveryTime();
    }


    @Override
    protected void dispatchNetResponse(String status, int method, String tip, Object result) {
        // 71425 is the index request. Status "500" is the branch that carries the result here,
        // "-1" reports no network, and any other status shows the result text or a generic
        // failure.
        if (method == 71425) {//跑腿主接口
            if ("500".equals(status)) {
                mLoadDataView.loadSuccess();
                if (result != null && result instanceof RunErrandsSendBean) {
                    if (getParentFragment() != null && getParentFragment() instanceof RunErrandsMainFragment) {
                        ((RunErrandsMainFragment) getParentFragment()).isSendLoadData = false;
                    }
                    //保存跑腿数据到APP中
                    RunErrandsSendBean object = (RunErrandsSendBean) result;
                    // Timestamped before saving so loadRunnerrandsData can judge its age. It is
                    // stored both in the application and in preferences under the same key
                    // clearData uses, then setData(true) rebuilds the form and seeds the pickup
                    // address.
                    object.setSaveTime(System.currentTimeMillis());
                    mAppcation.setRunErrandsMainSendBean(object);
                    mPlateformPreference.putObject(object, "APP_PLATEFORM_RUNER_SEND_KEY_NEW2");
                    setData(true);
                } else {
                    mLoadDataView.loadNoData();
                }
            } else if ("-1".equals(status)) {
                mLoadDataView.loadFailure(TipStringUtils.noNetworkCheckNetwork());
                ToastUtils.showShortToast(mActivity, TipStringUtils.noNetworkCheckNetwork());
            } else if (result != null) {
                mLoadDataView.loadFailure(result.toString());
            } else {
                mLoadDataView.loadFailure();
            }
        } else if (method == 71428) {//跑腿下单接口
            // 71428 is the order request. The progress dialog shown when submitting is closed
            // before any other handling.
            cancelProgressDialog();
            if ("-1".equals(status)) {
                ToastUtils.showShortToast(mActivity, TipStringUtils.noNetworkCheckNetwork());
                return;
            }
            if ("500".equals(status)) {
                if (result != null && result instanceof RunErrandsAddOrderBean) {
                    RunErrandsAddOrderBean orderBean = (RunErrandsAddOrderBean) result;
                    // Order status 2 skips payment and opens the success screen. Any other status
                    // opens the payment screen, with the current time stamped on the bean as
                    // yyyy-MM-dd HH:mm:ss.
                    if (orderBean.getOrderStatus() == 2) {//免费订单，跳转支付成功页面
                        TakeAwayPaySuccessActivity.launcher(mContext, orderBean.getOrderId());
                    } else {
                        orderBean.setGetTime(DateUtils.DateToString(new Date(), "yyyy-MM-dd HH:mm:ss"));
                        RunErrandsNewPayActivity.launcher(mContext, orderBean);
                    }
                    clearData();
                    return;
                }

            }
            // Any reply without an order bean ends here with the server's tip or a generic failure
            // text.
            Util.parseJsonMsg(mActivity, TipStringUtils.executeFailure(), tip);
        }
    }


    /**
     * 下单成功跳转成功，页面上的数据清空
     */
    private void clearData() {
        // After a successful order with the first-order row showing, newguest is cleared in the
        // cached configuration and persisted, so the discount is not offered again from the cache.
        if (mFirstOrderRl.getVisibility() == View.VISIBLE) {
            mFirstOrderRl.setVisibility(View.GONE);
            mSendObject.newguest = 0;
            mSendObject.setSaveTime(System.currentTimeMillis());
            mAppcation.setRunErrandsMainSendBean(mSendObject);
            mPlateformPreference.putObject(mSendObject, "APP_PLATEFORM_RUNER_SEND_KEY_NEW2");
        }
        if (getParentFragment() != null && getParentFragment() instanceof RunErrandsMainFragment) {
            // Puts a new instance in the parent, which discards every selection on this form.
            RunErrandsSendFragment sendFragment = new RunErrandsSendFragment();
            ((RunErrandsMainFragment) getParentFragment()).setSendFragment(sendFragment);
            ((RunErrandsMainFragment) getParentFragment()).changeFragment(sendFragment, false);
        }
    }

    @OnClick({R.id.send_address_rl, R.id.get_address_rl,
            R.id.tip_money_rl, R.id.get_goods_time_ll, R.id.number_people_tv,
            R.id.order_free_rl, R.id.submit_tv, R.id.specialist_courier_rl,
            R.id.specialist_courier_checkbox, R.id.specialist_courier_explain,
            R.id.goods_weight_ll,
            R.id.address_switch_iv, R.id.get_name_normallist_ly,
            R.id.send_name_normallist_ly, R.id.sned_empty_hint,
            R.id.get_empty_hint})
    public void onViewClicked(View view) {
        //判断是否登陆，如果登陆按照完整流程走，如果没有，则做拦截
        if (mLoginBean == null) {
            // Guests are sent to log in for every id in this handler, and nothing else runs.
            if (getParentFragment() != null && getParentFragment() instanceof RunErrandsMainFragment) {
                ((RunErrandsMainFragment) getParentFragment()).login();
            }
            return;
        }

        switch (view.getId()) {
            // The pickup address must be filled first. With no recent address the add screen
            // opens; otherwise the chooser opens with both current addresses and false, where the
            // pickup quick-pick passes true.
            case R.id.send_name_normallist_ly:
                if (mSendObject == null) {
                    return;
                }
                if (getAddressBean == null || (getAddressBean != null && StringUtils.isNullWithTrim(getAddressBean.address))) {
                    ToastUtils.showShortToast(mContext, "请先填写取件地址");
                    return;
                }

                if (mSendObject.recentaddress == null || StringUtils.isNullWithTrim(mSendObject.recentaddress.address)) {
                    RunErrandsAddAddressActivity.addSendAddress(RunErrandsSendFragment.this, mSendObject.runMaps, mSendObject.maxscope, getAddressBean);
                } else {
                    //地址选择
                    RunErrandsSelectAddressActivity.SelectAddress(RunErrandsSendFragment.this, mSendObject.runMaps, mSendObject.maxscope, sendAddressBean, getAddressBean, false);
                }
                break;
            case R.id.get_name_normallist_ly:
                if (mSendObject == null) {
                    return;
                }
                // Same decision for the pickup side. Its add screen gets no current address to
                // measure from.
                if (mSendObject.recentaddress == null || StringUtils.isNullWithTrim(mSendObject.recentaddress.address)) {
                    RunErrandsAddAddressActivity.addGetAddress(RunErrandsSendFragment.this, mSendObject.runMaps, mSendObject.maxscope);
                } else {
                    //地址选择
                    RunErrandsSelectAddressActivity.SelectAddress(RunErrandsSendFragment.this, mSendObject.runMaps, mSendObject.maxscope, sendAddressBean, getAddressBean, true);
                }
                break;
            // The last argument is 1 for the delivery address and 0 for pickup. onActivityResult
            // tells the two edit results apart by their result code.
            case R.id.send_address_rl://编辑收货地址
                if (sendAddressBean == null) {
                    return;
                }

                RunErrandsAddAddressActivity.editAddress(RunErrandsSendFragment.this, sendAddressBean, true, 1);

                break;
            case R.id.get_address_rl://编辑取件地址
                if (getAddressBean == null) {
                    return;
                }
                RunErrandsAddAddressActivity.editAddress(RunErrandsSendFragment.this, getAddressBean, true, 0);

                break;
            // Opens the add screen for a pickup address when the pickup card shows its empty hint.
            case R.id.get_empty_hint:
                RunErrandsAddAddressActivity.addGetAddress(RunErrandsSendFragment.this, mSendObject.runMaps, mSendObject.maxscope, true);
                break;
            // A delivery address can be added only after a pickup address exists.
            case R.id.sned_empty_hint:
                if (mSendObject == null) {
                    return;
                }
                if (getAddressBean == null || (getAddressBean != null && StringUtils.isNullWithTrim(getAddressBean.address))) {
                    ToastUtils.showShortToast(mContext, "请先填写取件地址");
                    return;
                }
                RunErrandsAddAddressActivity.addSendAddress(RunErrandsSendFragment.this, mSendObject.runMaps, mSendObject.maxscope, getAddressBean, true);
                break;
            case R.id.address_switch_iv: //交换发货地址和收货地址
                // Measures the route from the delivery point to the pickup point, the direction
                // after a swap. switchAddress swaps the beans only if that distance is within
                // maxscope.
                countDistance(sendAddressBean.latitude, sendAddressBean.longitude, getAddressBean.latitude, getAddressBean.longitude, true);
                break;
            case R.id.get_goods_time_ll:    //配送时间
                //初始化列表数据
                //过往时间的配送时间失效
                initTimeList();
                // The lists were just rebuilt from the current minute. If the selected point is no
                // longer among the rebuilt points of its own day, the selection falls back to that
                // day's first point (tomorrow's first point once today has none), and the time,
                // specialist option and fee are refreshed.
                if (sendTodayTimeList != null && !sendTodayTimeList.contains(selEntity) && selEntity.getNext() == 0) {
                    selEntity = sendTodayTimeList.isEmpty() ? sendTomorrowTimeList.get(0) : sendTodayTimeList.get(0);
                    disGetTime();
                    setSpecialistCourier();
                    setBottomInfo();
                } else if (sendTomorrowTimeList != null && !sendTomorrowTimeList.contains(selEntity) && selEntity.getNext() == 1) {
                    selEntity = sendTomorrowTimeList.get(0);
                    disGetTime();
                    setSpecialistCourier();
                    setBottomInfo();
                }

                //选择时间(如果dialog已经创建，那么不会初始化当前选中哪个位置)。需要重新设置数据
                if (mTimeDialog == null) {
                    // Choosing a slot refreshes the pickup label, the express option and the
                    // totals, in that order. setSpecialistCourier may clear isSpecialist before
                    // the price is worked out.
                    mTimeDialog = new RunErrandsTimeDialog(mContext, selEntity, sendTodayTimeList, sendTomorrowTimeList, new RunErrandsTimeDialog.OnSingleItemListener() {
                        @Override
                        public void onSingleClick(RunnerSendTimeEntity entity) {
                            selEntity = entity;
                            disGetTime();
                            setSpecialistCourier();
                            setBottomInfo();
                        }
                    });
                } else {
                    mTimeDialog.setData(selEntity);
                }
                mTimeDialog.show();
                break;
            case R.id.goods_weight_ll: //所携带当重量
                if (mSendObject != null) {
                    if (mGoodsWeightDialog == null) {
                        // Built once with a minimum of 1 and the configuration's maxweight. Later
                        // taps only push the current weight in. Picking a weight stores the
                        // returned position as the weight and reprices.
                        mGoodsWeightDialog = new RunErrandsGoodsWeightDialog(mContext, mGoodsWeight, 1, mSendObject.maxweight, new RunErrandsGoodsWeightDialog.OnSingleItemListener() {
                            @Override
                            public void onSingleClick(int position, String name) {
                                mGoodsWeight = position;
                                mGoodsWeightTv.setText(RunErrandsUtil.getWeight(mGoodsWeight));
                                setTotalFee();
                            }
                        });

                    } else {
                        mGoodsWeightDialog.setData(mGoodsWeight);
                    }


                    mGoodsWeightDialog.show();
                }
                break;
            case R.id.specialist_courier_rl:    //点击专人配送
            case R.id.specialist_courier_checkbox:
                // Both the row and the checkbox toggle isSpecialist, and the box is set to match.
                // Taps do nothing when the slot's d flag is not 1. Minutes and price are both
                // recomputed because express changes each.
                if (selEntity.getD() == 1) {
                    isSpecialist = !isSpecialist;
                    if (isSpecialist) {
                        mSpecialistCourierCheckbox.setChecked(true);

                    } else {
                        mSpecialistCourierCheckbox.setChecked(false);
                    }
                    setDeliveryTime();
                    setTotalFee();
                }
                break;
            case R.id.specialist_courier_explain:   //专人配送说明
                IntentUtils.showActivity(mContext, RunErrandSpecialistIntroduceActivity.class);
                break;
            case R.id.tip_money_rl: //额外的小费

                // A fresh dialog each time, given the allowed tips from tipmoney and the current
                // value. "0" restores the prompt text, any other value shows the formatted amount,
                // and the price is then recomputed.
                if (mSendObject != null) {
                    //初始化Dialog前需要判断上一个dialog是否还存在
                    if (mTipDialog != null) {
                        mTipDialog.dismiss();
                        mTipDialog = null;
                    }
                    mTipDialog = new RunErrandsTipDialog(mContext, mSendObject.tipmoney, mTipMoney, new RunErrandsTipDialog.OnSingleItemListener() {
                        @Override
                        public void onSingleClick(String value) {
                            mTipMoney = value;

                            if ("0".equals(mTipMoney)) {

                                mTipMoneyTv.setText("加小费抢单更快哦");


                                mTipMoneyTv.setTextColor(getResources().getColor(R.color.gray_8d));
                            } else {
                                mTipMoneyTv.setText(PriceUtil.formatPriceAccuracySizeMoney(mContext, mTipMoney));


                                mTipMoneyTv.setTextColor(getResources().getColor(R.color.gray_23));
                            }
                            setTotalFee();
                        }
                    });
                    mTipDialog.show();


                }
                break;
            case R.id.number_people_tv: //进入跑腿地图
                IntentUtils.showActivity(mContext, RunErrandsNearbyMapActivity.class);
                break;

            case R.id.order_free_rl:    //费用明细

                if (mSendObject != null) {
                    // Copies the current figures into a fee explanation bean. Base distance is
                    // passed only when the goods type has its own fee config.
                    RunErrandsFeeExplainBean mFeeExplainBean = new RunErrandsFeeExplainBean(selEntity, mTotalDistance, mTotalDistanceFee, mWeightFee, mSpecialistFee, mTotalFee, mTipMoney, mGoodsWeight, isSpecialist, mCouponFee);
                    mFeeExplainBean.setRuntypes(mSendObject.runtypes);
                    mFeeExplainBean.setmOtherFee(mOtherFee);
                    if (mSelShopType != null && mSelShopType.sendFeeConfig != null)
                        mFeeExplainBean.setmBaseDistance(mSelShopType.sendFeeConfig.baseDistance);
                    //初始化Dialog前需要判断上一个dialog是否还存在
                    if (mFeemxDialog != null && mFeemxDialog.isShowing()) {
                        mFeemxDialog.dismiss();
                    }
                    mFeemxDialog = new RunErrandsFeeMxDialog(mContext, mSendObject, mFeeExplainBean, null);
                    mFeemxDialog.show();
                }
                break;

            case R.id.submit_tv:    //下单按钮
                // Every submit check and the request itself live in outOrderSendData.
                outOrderSendData();
                break;

            default:
                break;
        }
    }

    /**
     * 跑腿优惠券
     */
    @OnClick(R.id.coupon_rl)
    public void couponMoneyRl() {
        if (mLoginBean == null) {
            if (getParentFragment() != null && getParentFragment() instanceof RunErrandsMainFragment) {
                ((RunErrandsMainFragment) getParentFragment()).login();
            }
        } else {
            // The coupon screen gets the price before the current coupon, e.g. 18 paid plus 2 off
            // gives 20, along with both addresses.
            double sumMoney = MathExtendUtil.add(mTotalFee, mCouponFee);
            CouponRunErrandsActivity.launchActivity(this, String.valueOf(sumMoney), 1, mCoupon, getAddressBean, sendAddressBean);
        }
    }

    /**
     * 切换地址优化
     */
    private void switchAddress(double distance) {
        // A maxscope of 0 or less means no limit. The rounded distance is compared, and when it is
        // too far the addresses and the old distance stay unchanged.
        if (mSendObject.maxscope > 0 && MathExtendUtil.caluteCeil(distance) > mSendObject.maxscope) {
            //切换地址需要判断是否在配送范围内
            ODialog.showOneDialog(mContext, "提示", "知道了", "不能对调，超过跑腿服务最远距离了", null);
        } else {
            // The measured distance already belongs to the swapped direction, so it is stored
            // before the beans are exchanged and both cards are redrawn.
            mTotalDistance = MathExtendUtil.caluteCeil(distance);
            isExceed = false;
            TakeAwayAddressBean aBean = sendAddressBean;
            sendAddressBean = getAddressBean;
            getAddressBean = aBean;

            displaytSendLocationInfo();
            displaytGetLocationInfo();
            setBottomInfo();
        }
    }

    /**
     * 判断跑腿地址是否超出最大配送范围，如果是调整地址，离开页面后重新请求
     */
    private void outOrderSendData() {
        // Checks run in a fixed order and stop at the first failure: goods type, delivery bean,
        // delivery mobile flag, pickup bean, pickup mobile flag, blank fields, then a selected
        // slot.
        if (TextUtils.isEmpty(mGoodsName)) {
            ToastUtils.showShortToast(mContext, DeliveryTipStringUtils.getProductTypeNullTip());
            return;
        }
        if (sendAddressBean == null) {
            //配送地址未填写
            ToastUtils.showShortToast(mContext, "请填写收货地址");
            return;
        }

        // changemobile 1 marks a number that must be corrected. The dialog opens the address
        // editor for a result, and onMobileEvent clears the flag once the number is repaired.
        if (sendAddressBean.changemobile == 1) {
            //收货地址号码异常，请修改
            DialogUtils.ComfirmDialog.abnormalNumberDialog((BaseActivity) mActivity, sendAddressBean.mobile, new DialogCallBack() {
                @Override
                public void onCallBack() {
                    Intent intent = new Intent(mContext, RunErrandsAddAddressActivity.class);
                    intent.putExtra("CODE", 204);
                    intent.putExtra("entity", sendAddressBean);
                    startActivityForResult(intent, 208);
                }
            }, null);
            return;
        }

        if (getAddressBean == null) {
            //配送地址未填写
            ToastUtils.showShortToast(mContext, "请填写取件地址");
            return;
        }
        if (getAddressBean.changemobile == 1) {
            //发货地址号码异常，请修改
            DialogUtils.ComfirmDialog.abnormalNumberDialog((BaseActivity) mActivity, getAddressBean.mobile, new DialogCallBack() {
                @Override
                public void onCallBack() {
                    Intent intent = new Intent(mContext, RunErrandsAddAddressActivity.class);
                    intent.putExtra("CODE", 204);
                    intent.putExtra("entity", getAddressBean);
                    startActivityForResult(intent, 208);
                }
            }, null);
            return;
        }
        if (!judgeAddress()) {
            return;
        }


        if (selEntity == null) {
            //下单前弹出错误提示（时间过期，重新选择时间）
            ToastUtils.showShortToast(mContext, DeliveryTipStringUtils.getTimeoutTip());
            return;
        }
        final String selTimeStr = selEntity.getTime();
        final String selDateStr = selEntity.getYmd();
        // Display strings join address and detail with two spaces when a detail is present. These
        // are the texts sent as the addresses.
        final String sendAddress = !StringUtils.isNullWithTrim(sendAddressBean.detailaddr) ? sendAddressBean.address + "  " + sendAddressBean.detailaddr : sendAddressBean.address;
        final String getAddress = !StringUtils.isNullWithTrim(getAddressBean.detailaddr) ? getAddressBean.address + "  " + getAddressBean.detailaddr : getAddressBean.address;
        // Identical coordinates need no zone or distance checks. The user confirms in a dialog,
        // and the order is sent with mTotalActualDistance.
        if (sendAddressBean.latitude.equals(getAddressBean.latitude) && sendAddressBean.longitude.equals(getAddressBean.longitude)) {//当送货地址和取货地址相同，送货距离为0
            showOrderDialog(getAddress, sendAddress, selDateStr, selTimeStr);
            return;
        } else {
            // Without service polygons, only isExceed limits the order. With polygons, the pickup
            // point must lie in at least one, and the delivery point must lie inside one of those
            // same polygons, so both ends share a zone.
            if (mSendObject.runMaps == null || mSendObject.runMaps.isEmpty()) {
                if (isExceed) {
                    //配送地址超过了最大配送范围
                    ToastUtils.showShortToast(mContext, "收货地址超出了最大配送范围");
                    return;
                }
            } else {
                LatLng sendLatLong = new LatLng(Double.valueOf(getAddressBean.latitude), Double.valueOf(getAddressBean.longitude));
                List<List<List<Double>>> sendIsZones = AMapUtil.ptInPolygons(mSendObject.runMaps, sendLatLong);
                if (sendIsZones != null && !sendIsZones.isEmpty()) {
                    LatLng getLatLong = new LatLng(Double.valueOf(sendAddressBean.latitude), Double.valueOf(sendAddressBean.longitude));
                    List<List<List<Double>>> isZones = AMapUtil.ptInPolygons(sendIsZones, getLatLong);
                    if (isZones == null || isZones.isEmpty()) {
                        //配送地址超过了最大配送范围
                        ToastUtils.showShortToast(mContext, "收货地址超出了最大配送范围");
                        return;
                    }
                    if (isExceed) {
                        //配送地址超过了最大配送范围
                        ToastUtils.showShortToast(mContext, "收货地址超出了最大配送范围");
                        return;
                    }
                } else {
                    //配送地址超过了最大配送范围
                    ToastUtils.showShortToast(mContext, "取件地址超出了最大配送范围");
                    return;
                }
            }

            // Falls back to the straight-line distance when no measured distance is held, and
            // marks fail_rout. If a coordinate fails to parse, the exception is caught and the
            // held distance is sent unchanged.
            double distance = mTotalActualDistance;
            try {
                if (getAddressBean.longitude.equals(sendAddressBean.longitude) && getAddressBean.latitude.equals(sendAddressBean.latitude)) {
                    mTotalActualDistance = 0;
                    distance = 0;
                } else if (mTotalActualDistance == 0) {
                    distance = Util.getDistanceFromKm(Double.parseDouble(getAddressBean.longitude), Double.parseDouble(getAddressBean.latitude), Double.parseDouble(sendAddressBean.longitude), Double.parseDouble(sendAddressBean.latitude));
                    fail_rout = 1;
                }
            } catch (Exception e) {
            }

            showProgressDialog("正在努力下单中...");

            //————————————首单 与 非首单操作————————————
            String uid = mLoginBean.id;
            int newguest = mSendObject.newguest;

            String sname = getAddressBean.contact;  //取货联系人
            String smobile = getAddressBean.mobile; //取货手机号码

            String slat = getAddressBean.latitude;
            String slng = getAddressBean.longitude;

            String dtost = sendAddressBean.contact;
            String dmobile = sendAddressBean.mobile;
            String dlat = sendAddressBean.latitude;

            String dlng = sendAddressBean.longitude;
            String remark = mRemarkEt.getText().toString().trim();
            String tipmoney = mTipMoney;
            int dedicat = isSpecialist ? 1 : 0;

            int wprice = mGoodsWeight;
            String tInDistance = distance + "";
            String sendTime = selDateStr;       // 当前选择的日期
            String stime = selTimeStr;            // 当前选择的时间
            int pickUpStatus = pickupPrompt;
            String goodsId = mGoodsId;
            // No coupon sends a null code. The tip goes as the same string the tip dialog
            // produced.
            String couponcode = mCoupon == null ? null : mCoupon.getId();
            // The reply arrives in dispatchNetResponse under the order request id. The progress
            // dialog opened above is closed there.
            RunErrandsHelper.RunErrandsOutOrder(this, uid, newguest, getAddress, sname, smobile, slat, slng, sendAddress, dtost, dmobile, dlat, dlng, remark, tipmoney, dedicat, wprice, tInDistance, sendTime, stime, pickUpStatus, goodsId, couponcode, fail_rout);
        }
    }

    /**
     * 添加地址后可下单返回true
     */

    private boolean judgeAddress() {
        // Expects both beans to be non-null, which outOrderSendData checks first. The order of the
        // checks decides which missing field is reported.
        if (StringUtils.isNullWithTrim(sendAddressBean.address)) {
            ToastUtils.showShortToast(mContext, DeliveryTipStringUtils.getShippingAddressNullTip());
            return false;
        }
        if (StringUtils.isNullWithTrim(getAddressBean.address)) {
            ToastUtils.showShortToast(mContext, DeliveryTipStringUtils.getShipAddressNullTip());
            return false;
        }
        if (StringUtils.isNullWithTrim(sendAddressBean.mobile)) {
            ToastUtils.showShortToast(mContext, DeliveryTipStringUtils.getConsigneePhoneNullTip());
            return false;
        }
        if (StringUtils.isNullWithTrim(getAddressBean.mobile)) {
            ToastUtils.showShortToast(mContext, DeliveryTipStringUtils.getConsignerPhoneNullTip());
            return false;
        }
        return true;
    }

    /**
     * Confirming sends the same fields as outOrderSendData, but uses mTotalActualDistance as the
     * distance. Cancelling only closes the dialog.
     */
    private void showOrderDialog(final String getAddress, final String sendAddress, final String selDateStr, final String selTimeStr) {
        if (orderDialog != null && orderDialog.isShowing()) {
            orderDialog.dismiss();
        }

        orderDialog = DialogUtils.ComfirmDialog.showDeliverInfoSaveDialog(mContext, new DialogCallBack() {
            @Override
            public void onCallBack() {
                orderDialog.dismiss();
                showProgressDialog("正在努力下单中...");

                //————————————首单 与 非首单操作————————————
                String uid = mLoginBean.id;
                int newguest = mSendObject.newguest;
                String sname = getAddressBean.contact;  //取货联系人
                String smobile = getAddressBean.mobile; //取货手机号码
                String slat = getAddressBean.latitude;
                String slng = getAddressBean.longitude;
                String dtost = sendAddressBean.contact;
                String dmobile = sendAddressBean.mobile;
                String dlat = sendAddressBean.latitude;
                String dlng = sendAddressBean.longitude;
                String remark = mRemarkEt.getText().toString().trim();
                String tipmoney = mTipMoney;
                int dedicat = isSpecialist ? 1 : 0;
                int wprice = mGoodsWeight;
                String tInDistance = mTotalActualDistance + "";
                String sendTime = selDateStr;       // 当前选择的日期
                String stime = selTimeStr;            // 当前选择的时间
                int pickUpStatus = pickupPrompt;
                String goodsId = mGoodsId;
                String couponcode = mCoupon == null ? null : mCoupon.getId();
                RunErrandsHelper.RunErrandsOutOrder(RunErrandsSendFragment.this, uid, newguest, getAddress, sname, smobile, slat, slng, sendAddress, dtost, dmobile, dlat, dlng, remark, tipmoney, dedicat, wprice, tInDistance, sendTime, stime, pickUpStatus, goodsId, couponcode, fail_rout);
            }

        }, new DialogCallBack() {
            @Override
            public void onCallBack() {
                orderDialog.dismiss();
            }
        });

    }


    /**
     * 设置当前 配送时间
     */
    private void disGetTime() {
        // The now flag marks today's first slot, shown as immediate pickup with pickupPrompt 1.
        // Any other slot shows 今天 or 明天 followed by its HH:mm time.
        if (selEntity.getNow() == 0) {
            pickupPrompt = 0;
            mGetGoodsTimeTv.setText((selEntity.getNext() == 0 ? "今天" : "明天") + selEntity.getTime());
        } else {
            pickupPrompt = 1;
            mGetGoodsTimeTv.setText("立即取件");

        }

    }

    /**
     * 初始化配送时间：今日任务时间列表与明日任务时间列表，今日第一个时间为立即取件
     */


    public void initTimeList() {
        //获取当前时间（以分钟为单位）
        String hourMin = DateUtil.getHourMin(System.currentTimeMillis());
        // Current time in minutes since midnight, e.g. 09:03 gives 543.
        String[] split = hourMin.split(":");
        int currMin = Integer.parseInt(split[0]) * 60 + Integer.parseInt(split[1]);

        //建立当日时间list
        if (sendTodayTimeList != null) {
            sendTodayTimeList.clear();
        } else {
            sendTodayTimeList = new ArrayList<>();
        }
        //建立明日时间list
        if (sendTomorrowTimeList != null) {
            sendTomorrowTimeList.clear();
        } else {
            sendTomorrowTimeList = new ArrayList<>();
        }
        //当前时间是第一个
        LinkedHashMap<String, RunnerSendTimeEntity> sendMap = new LinkedHashMap<>();
        // Today's and tomorrow's points go into separate maps keyed by the minute as a string.
        // Tomorrow's keys are offset by 1440, so putAll appends them after today's in insertion
        // order. A minute produced by two periods keeps a single entry.
        LinkedHashMap<String, RunnerSendTimeEntity> sendMap1 = new LinkedHashMap<>();
        //当日的时间段数量
        for (int i = 0; i < mSendObject.sendTime.size(); i++) {
            String startStr = mSendObject.sendTime.get(i).start;
            String endStr = mSendObject.sendTime.get(i).end;
            todayTime(currMin, sendMap, startStr, endStr);
            tomorrowTime(sendMap1, startStr, endStr);
        }
        sendMap.putAll(sendMap1);

        for (Object key : sendMap.keySet()) {
            RunnerSendTimeEntity mSendTimeEntity = sendMap.get(key);
            // The first of today's entries gets now = 1 and becomes the immediate pickup option.
            // Entries are split into the two lists by their next value.
            if (mSendTimeEntity.getNext() == 0) {
                if (sendTodayTimeList.isEmpty()) {
                    mSendTimeEntity.setNow(1);
                }
                sendTodayTimeList.add(mSendTimeEntity);
            } else if (mSendTimeEntity.getNext() == 1) {
                sendTomorrowTimeList.add(mSendTimeEntity);
            }
        }
    }

    /**
     * todayTime 配送时间组
     */
    private void todayTime(int currMin, LinkedHashMap<String, RunnerSendTimeEntity> sendMap, String startStr, String endStr) {
        //小时分钟切分
        String startStrs[] = startStr.split(":");
        String endStrs[] = endStr.split(":");
        // Converts HH:mm to minutes since midnight, so a period of 08:00 to 12:00 becomes 480 to
        // 720.
        int startMin = Integer.parseInt(startStrs[0]) * 60 + Integer.parseInt(startStrs[1]);
        int endMin = Integer.parseInt(endStrs[0]) * 60 + Integer.parseInt(endStrs[1]);
        //根据时段转化成一定分钟间隔的时间单位
        START:
        for (int j = startMin; j < endMin; ) {
            // Only points after currMin are emitted. Until the shared map holds its first point
            // the walk steps one minute at a time, so that first point is the minute just after
            // now.
            if (j > currMin) {//未来时间
                getSpecificTime(j, 0, sendMap);
            }
            int next = 10;//设置每次时间增长的基数
            if (sendMap.isEmpty()) {//一个时间点都没有
                next = 1;
            } else if (sendMap.size() == 1) {//只有一个时间点
                int i = j % 10;
                if (i != 0) {
                    if (i > 1) {
                        j = (j / 10) * 10 + 10;
                    } else {
                        j = (j / 10) * 10;
                    }
                }
                next = 60;//设置最后一个时间单位为60
            }
            // The end minute is added only when the walk lands exactly one step before it;
            // otherwise the period stops at the last point below the end. Because the map is
            // shared, later periods step by ten from their own start.
            if (j < endMin - next) {//不能超过结束时间
                j = j + next;
                continue START;
            } else if (j == endMin - next) {//到达结束时间，本段结束
                j = j + next;
                if (j > currMin) {
                    getSpecificTime(j, 0, sendMap);
                }
                break START;
            } else {
                break START;
            }
        }
    }

    /**
     * tomorrowTime 配送时间组
     */
    private void tomorrowTime(LinkedHashMap<String, RunnerSendTimeEntity> sendMap, String startStr, String endStr) {//物理上的时间不能超过24小，所以这边分钟计算 不存在小时
        //小时分钟切分
        String startStrs[] = startStr.split(":");
        String endStrs[] = endStr.split(":");
        // Same conversion shifted by 1440 so tomorrow's keys never collide with today's. Every
        // point from the start is emitted in ten-minute steps: 08:00-12:00 gives 1920, 1930 up to
        // 2160, shown as 08:00 to 12:00.
        int startMin = Integer.parseInt(startStrs[0]) * 60 + Integer.parseInt(startStrs[1]) + 24 * 60;
        int endMin = Integer.parseInt(endStrs[0]) * 60 + Integer.parseInt(endStrs[1]) + 24 * 60;
        //根据时段转化成一定分钟间隔的时间单位
        START:
        for (int j = startMin; j < endMin; ) {
            getSpecificTime(j, 1, sendMap);
            int next;//设置每次时间增长的基数
            if (sendMap.isEmpty()) {//一个时间点都没有
                next = 0;
            } else {//已有时间点
                next = 10;
            }
            if (j < endMin - next) {//不能超过结束时间
                j = j + next;
                continue START;
            } else if (j == endMin - next) {//到达结束时间，本段结束
                j = j + next;
                getSpecificTime(j, 1, sendMap);
                break START;
            } else {
                break START;
            }
        }
    }


    /**
     * Builds the slot for one minute and stores it under that minute. The fsetup windows are
     * walked in order, and the first one containing the minute, bounds included, sets fee, d and l
     * and ends the walk. Non-matching windows before it each write the default slot, which a later
     * match overwrites, so each minute gets one entry. Tomorrow's windows are shifted by 1440 to
     * match tomorrow's keys.
     */
    private void getSpecificTime(int currMin, int next, LinkedHashMap<String, RunnerSendTimeEntity> sendMap) {
        //获取今天与明天
        String today = DateUtils.getNowNextTwoDateYMD(0);
        String tomorrow = DateUtils.getNowNextTwoDateYMD(1);
        List<RunErrandsSendBean.FsetupBean> fsetup = mSendObject.fsetup;
        if (fsetup != null && !fsetup.isEmpty()) {
            for (int i = 0; i < fsetup.size(); i++) {    //对于一个时间点，面对多个时段
                String startStr = fsetup.get(i).startTime;
                String endStr = fsetup.get(i).endTime;
                //小时分钟切分
                String startStrs[] = startStr.split(":");
                String endStrs[] = endStr.split(":");
                int startMin = Integer.parseInt(startStrs[0]) * 60 + Integer.parseInt(startStrs[1]) + (next == 0 ? 0 : 24 * 60);
                int endMin = Integer.parseInt(endStrs[0]) * 60 + Integer.parseInt(endStrs[1]) + (next == 0 ? 0 : 24 * 60);
                if (startMin <= currMin && currMin <= endMin) {
                    RunnerSendTimeEntity entity = new RunnerSendTimeEntity();
                    // Inside a window, a goods-type config gives baseFee times the window factor
                    // l, e.g. 6 × 1.5 = 9. Without a config, the window's own fee is used.
                    if (mSelShopType != null && mSelShopType.sendFeeConfig != null) {
                        entity.setFee(MathExtendUtil.multiply(mSelShopType.sendFeeConfig.baseFee, fsetup.get(i).l));
                    } else {
                        entity.setFee(fsetup.get(i).fee);
                    }
                    entity.setNext(next);
                    entity.setMintime(currMin);
                    entity.setTime(next == 0 ? getHMStr(currMin) : getHMStr(currMin - 24 * 60));//当天的需要正常只需要小时分钟格式化，明天的时间需要减去24*60
                    entity.setYmd(next == 0 ? today : tomorrow);//当天日期和明天日期
                    entity.setD(fsetup.get(i).d);
                    entity.setL(fsetup.get(i).l);
                    sendMap.put(currMin + "", entity);
                    break;
                } else {
                    // Outside every window, the slot gets the base fee or runbfee, the
                    // configuration's dedicated flag, and factor 1.
                    RunnerSendTimeEntity entity = new RunnerSendTimeEntity();
                    if (mSelShopType != null && mSelShopType.sendFeeConfig != null) {
                        entity.setFee(mSelShopType.sendFeeConfig.baseFee);
                    } else {
                        entity.setFee(mSendObject.runbfee);
                    }
                    entity.setNext(next);
                    entity.setMintime(currMin);
                    entity.setTime(next == 0 ? getHMStr(currMin) : getHMStr(currMin - 24 * 60));//当天的需要正常只需要小时分钟格式化，明天的时间需要减去24*60
                    entity.setYmd(next == 0 ? today : tomorrow);//当天日期和明天日期
                    entity.setD(mSendObject.dedicated);
                    entity.setL(1);
                    sendMap.put(currMin + "", entity);
                }
            }
        } else {
            // With no fsetup windows at all, every minute gets the default slot.
            RunnerSendTimeEntity entity = new RunnerSendTimeEntity();
            if (mSelShopType != null && mSelShopType.sendFeeConfig != null) {
                entity.setFee(mSelShopType.sendFeeConfig.baseFee);
            } else {
                entity.setFee(mSendObject.runbfee);
            }
            entity.setNext(next);
            entity.setMintime(currMin);
            entity.setTime(next == 0 ? getHMStr(currMin) : getHMStr(currMin - 24 * 60));//当天的需要正常只需要小时分钟格式化，明天的时间需要减去24*60
            entity.setYmd(next != 0 ? tomorrow : today);//当天日期和明天日期
            entity.setD(mSendObject.dedicated);
            entity.setL(1);
            sendMap.put(currMin + "", entity);
        }
    }


    /**
     * 分钟转成时分的时间单位
     */
    private String getHMStr(int min) {
        // Pads hours and minutes to two digits: 544 gives 09:04, and tomorrow's 1920 minus 1440 =
        // 480 gives 08:00.
        StringBuffer sb = new StringBuffer();
        int hour = min / 60;
        int minu = min % 60;
        if (hour < 10) {
            sb.append("0").append(hour);
        } else {
            sb.append(hour);
        }
        sb.append(":");
        if (minu < 10) {
            sb.append("0").append(minu);
        } else {
            sb.append(minu);
        }
        return sb.toString();
    }


    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent intent) {
        super.onActivityResult(requestCode, resultCode, intent);
        // Results are matched on request code and result code together. The chooser returns both
        // addresses, and ORDER_ACCEPT_IN also lets a stored distance on the delivery bean be
        // reused.
        if (requestCode == RunErrandsSelectAddressActivity.ORDER_COME_IN && resultCode == RunErrandsSelectAddressActivity.ORDER_COME_IN) {
            setGetSendAddress(intent, false);
        } else if (requestCode == RunErrandsSelectAddressActivity.ORDER_ACCEPT_IN && resultCode == RunErrandsSelectAddressActivity.ORDER_ACCEPT_IN) {
            setGetSendAddress(intent, true);
        } else if (requestCode == RunErrandsAddAddressActivity.ADD_COME_ADDRESS_CODE && resultCode == RunErrandsAddAddressActivity.ADD_COME_ADDRESS_CODE) {
            Bundle bundle = intent.getExtras();
            TakeAwayAddressBean mAddressBean = (TakeAwayAddressBean) bundle.getSerializable("entity");
            // Seeds recentaddress when the configuration had none, so the quick-pick buttons open
            // the address chooser instead of the add screen. The three branches below do the same.
            if (mSendObject.recentaddress == null || StringUtils.isNullWithTrim(mSendObject.recentaddress.address)) {
                mSendObject.recentaddress = new RunErrandsSendBean.RecentaddressBean();
                mSendObject.recentaddress.address = mAddressBean.address;
            }
            setGetAddress(mAddressBean);
        } else if (requestCode == RunErrandsAddAddressActivity.ADD_ACCEPT_ADDRESS_CODE && resultCode == RunErrandsAddAddressActivity.ADD_ACCEPT_ADDRESS_CODE) {
            Bundle bundle = intent.getExtras();
            TakeAwayAddressBean mAddressBean = (TakeAwayAddressBean) bundle.getSerializable("entity");
            if (mSendObject.recentaddress == null || StringUtils.isNullWithTrim(mSendObject.recentaddress.address)) {
                mSendObject.recentaddress = new RunErrandsSendBean.RecentaddressBean();
                mSendObject.recentaddress.address = mAddressBean.address;
            }
            setSendAddress(mAddressBean);
        } else if (requestCode == RunErrandsAddAddressActivity.EDIT_ADDRESS_CODE && resultCode == RunErrandsAddAddressActivity.ADD_COME_ADDRESS_CODE) {
            Bundle bundle = intent.getExtras();
            TakeAwayAddressBean mAddressBean = (TakeAwayAddressBean) bundle.getSerializable("entity");
            if (mSendObject.recentaddress == null || StringUtils.isNullWithTrim(mSendObject.recentaddress.address)) {
                mSendObject.recentaddress = new RunErrandsSendBean.RecentaddressBean();
                mSendObject.recentaddress.address = mAddressBean.address;
            }
            setGetAddress1(mAddressBean);
        } else if (requestCode == RunErrandsAddAddressActivity.EDIT_ADDRESS_CODE && resultCode == RunErrandsAddAddressActivity.ADD_ACCEPT_ADDRESS_CODE) {
            Bundle bundle = intent.getExtras();
            TakeAwayAddressBean mAddressBean = (TakeAwayAddressBean) bundle.getSerializable("entity");
            if (mSendObject.recentaddress == null || StringUtils.isNullWithTrim(mSendObject.recentaddress.address)) {
                mSendObject.recentaddress = new RunErrandsSendBean.RecentaddressBean();
                mSendObject.recentaddress.address = mAddressBean.address;
            }
            setSendAddress1(mAddressBean);
        }


        if (resultCode == 257 && requestCode == 257) {
            // The coupon picked on the coupon screen replaces the current one, and the price is
            // recomputed with it.
            mCoupon = (CouponBean) intent.getExtras().get("coupon");
            setTotalFee();
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onRefreshEvent(RunErrandsAddressEvent mEvent) {

        // Address book changes are matched to the form's addresses by address_id. A deletion
        // clears that side and an edit replaces it; either way the distance is re-measured or set
        // to 0.
        if (mEvent == null || mEvent.mAddressBean == null) {
            return;
        }
        TakeAwayAddressBean dataItem = mEvent.mAddressBean;
        if (getAddressBean != null && dataItem.address_id == getAddressBean.address_id) {
            if (mEvent.del) {
                setGetAddress(null);
            } else {
                setGetAddress(dataItem);
            }
        }

        if (sendAddressBean != null && dataItem.address_id == sendAddressBean.address_id) {
            if (mEvent.del) {
                setSendAddress(null);
            } else {
                setSendAddress(dataItem);
            }
        }
    }

    /**
     * 手机号码修复成功返回
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMobileEvent(MobileEvent mEvent) {
        if (mEvent == null || StringUtils.isNullWithTrim(mEvent.getMobile())) {
            return;
        }

        TakeAwayAddressBean addressItem = mEvent.getAddressBean();
        // Type 0 clears changemobile on every held address with the repaired number, including the
        // recent addresses cached for the buy and send screens. TYPE_TAKEAWAY replaces a held
        // address whose id matches.
        if (mEvent.getType() == 0) {
            if (sendAddressBean != null && mEvent.getMobile().equals(sendAddressBean.mobile)) {
                sendAddressBean.changemobile = 0;
            }

            if (getAddressBean != null && mEvent.getMobile().equals(getAddressBean.mobile)) {
                getAddressBean.changemobile = 0;
            }
            //跑腿地址
            RunErrandsBuyBean mRunErrandsBuyBean = mAppcation.getRunErrandsBuyBean();
            if (mRunErrandsBuyBean != null && mRunErrandsBuyBean.recentaddress != null && mEvent.getMobile().equals(mRunErrandsBuyBean.recentaddress.mobile)) {
                mRunErrandsBuyBean.recentaddress.changemobile = 0;
            }

            RunErrandsSendBean getRunErrandsMainSend = mAppcation.getRunErrandsMainSendBean();
            if (getRunErrandsMainSend != null && getRunErrandsMainSend.recentaddress != null && mEvent.getMobile().equals(getRunErrandsMainSend.recentaddress.mobile)) {
                getRunErrandsMainSend.recentaddress.changemobile = 0;
            }
        } else if (mEvent.getType() == MobileEvent.TYPE_TAKEAWAY) {
            if (sendAddressBean != null && addressItem != null && addressItem.address_id == sendAddressBean.address_id) {
                setSendAddress(addressItem);
            }
            if (getAddressBean != null && addressItem != null && addressItem.address_id == getAddressBean.address_id) {
                setGetAddress(addressItem);
            }

        }
    }


    /**
     * 获取地址成功的时候的回调
     */
    private void setGetSendAddress(Intent intent, boolean isCache) {
        // The chooser returns both sides at once, under separate keys.
        TakeAwayAddressBean mGetAddressBean = (TakeAwayAddressBean) intent.getExtras().getSerializable("entityGet");
        TakeAwayAddressBean mSendAddressBean = (TakeAwayAddressBean) intent.getExtras().getSerializable("entitySend");
        if (mSendObject.recentaddress == null || StringUtils.isNullWithTrim(mSendObject.recentaddress.address)) {
            if (mGetAddressBean != null) {
                mSendObject.recentaddress = new RunErrandsSendBean.RecentaddressBean();
                mSendObject.recentaddress.address = mGetAddressBean.address;
            }
        }

        //取货地址和送货地址都没有变化时不处理
        if (getAddressBean != null && getAddressBean.equals(mGetAddressBean)) {
            if (sendAddressBean != null && sendAddressBean.equals(mSendAddressBean)) {
                return;
            }
        }


        getAddressBean = mGetAddressBean;
        sendAddressBean = mSendAddressBean;

        //选择收货地址后变更优惠卷
        selAddressCoupon();

        displaytSendLocationInfo();
        displaytGetLocationInfo();


        // Any missing side or blank coordinate sets the distance to 0 and clears the exceed flag
        // instead of measuring.
        if (sendAddressBean == null || getAddressBean == null ||
                StringUtils.isNullWithTrim("" + getAddressBean.latitude) ||
                StringUtils.isNullWithTrim("" + getAddressBean.longitude) ||
                StringUtils.isNullWithTrim("" + sendAddressBean.latitude) ||
                StringUtils.isNullWithTrim("" + sendAddressBean.longitude)
                ) {
            //距离清零
            mTotalDistance = 0.00;
            isExceed = false;
            setBottomInfo();
        } else {
            // A positive distance on the delivery bean is trusted only for the ORDER_ACCEPT_IN
            // result. It is still checked against maxscope like a measured distance.
            if (sendAddressBean.distance > 0 && isCache) {
                mTotalDistance = sendAddressBean.distance;
                isExceed = false;
                if (mSendObject.maxscope > 0 && mTotalDistance > mSendObject.maxscope) {
                    ToastUtils.showShortToast(mContext, "您的收货地址已超出配送范围，请重新填写");
                    mTotalDistance = 0.00;
                    isExceed = true;
                }
                setBottomInfo();
            } else {
                countDistance(getAddressBean.latitude, getAddressBean.longitude, sendAddressBean.latitude, sendAddressBean.longitude, false);
            }
        }
    }

    /**
     * 设置收货地址
     */
    private void setSendAddress(TakeAwayAddressBean bean) {
        // An equal bean is ignored, and null clears the delivery side. A positive distance stored
        // on the bean is used without a route query.
        if (bean != null && bean.equals(sendAddressBean)) {
            return;
        }
        sendAddressBean = bean;
        //选择收货地址后变更优惠卷
        selAddressCoupon();
        displaytSendLocationInfo();

        if (sendAddressBean == null || getAddressBean == null ||
                StringUtils.isNullWithTrim("" + getAddressBean.latitude) ||
                StringUtils.isNullWithTrim("" + getAddressBean.longitude)
                ) {
            //距离清零
            mTotalDistance = 0.00;
            isExceed = false;
            setBottomInfo();
        } else {
            if (sendAddressBean.distance > 0) {
                mTotalDistance = sendAddressBean.distance;
                isExceed = false;
                if (mSendObject.maxscope > 0 && mTotalDistance > mSendObject.maxscope) {
                    ToastUtils.showShortToast(mContext, "您的收货地址已超出配送范围，请重新填写");
                    mTotalDistance = 0.00;
                    isExceed = true;
                }
                setBottomInfo();
            } else {
                countDistance(getAddressBean.latitude, getAddressBean.longitude, sendAddressBean.latitude, sendAddressBean.longitude, false);
            }
        }
    }

    private void setSendAddress1(TakeAwayAddressBean bean) {
        // Edit variant: null is ignored and the equality test is skipped, so the form refreshes
        // even when the edited bean equals the held one.
        if (bean == null) {
            return;
        }
        sendAddressBean = bean;

        //选择收货地址后变更优惠卷
        selAddressCoupon();
        displaytSendLocationInfo();

        if (sendAddressBean == null || getAddressBean == null ||
                StringUtils.isNullWithTrim("" + getAddressBean.latitude) ||
                StringUtils.isNullWithTrim("" + getAddressBean.longitude)
                ) {
            //距离清零
            mTotalDistance = 0.00;
            isExceed = false;
            setBottomInfo();
        } else {
            if (sendAddressBean.distance > 0) {
                mTotalDistance = sendAddressBean.distance;
                isExceed = false;
                if (mSendObject.maxscope > 0 && mTotalDistance > mSendObject.maxscope) {
                    ToastUtils.showShortToast(mContext, "您的收货地址已超出配送范围，请重新填写");
                    mTotalDistance = 0.00;
                    isExceed = true;
                }
                setBottomInfo();
            } else {
                countDistance(getAddressBean.latitude, getAddressBean.longitude, sendAddressBean.latitude, sendAddressBean.longitude, false);
            }
        }
    }

    /**
     * Changing the pickup point always re-measures, because no stored distance is read for this
     * side.
     */
    private void setGetAddress(TakeAwayAddressBean bean) {
        if (bean != null && bean.equals(getAddressBean)) {
            return;
        }
        getAddressBean = bean;
        //选择收货地址后变更优惠卷
        selAddressCoupon();
        displaytGetLocationInfo();
        if (getAddressBean == null || sendAddressBean == null ||
                StringUtils.isNullWithTrim("" + sendAddressBean.latitude) ||
                StringUtils.isNullWithTrim("" + sendAddressBean.longitude)
                ) {
            //距离清零
            mTotalDistance = 0.00;
            isExceed = false;
            setBottomInfo();
        } else {
            countDistance(getAddressBean.latitude, getAddressBean.longitude, sendAddressBean.latitude, sendAddressBean.longitude, false);
        }
    }

    private void setGetAddress1(TakeAwayAddressBean bean) {
        // Edit variant for pickup: null is ignored and the distance is always re-measured.
        if (bean == null) {
            return;
        }
        getAddressBean = bean;
        //选择收货地址后变更优惠卷
        selAddressCoupon();
        displaytGetLocationInfo();
        if (getAddressBean == null || sendAddressBean == null ||
                StringUtils.isNullWithTrim("" + sendAddressBean.latitude) ||
                StringUtils.isNullWithTrim("" + sendAddressBean.longitude)
                ) {
            //距离清零
            mTotalDistance = 0.00;
            isExceed = false;
            setBottomInfo();
        } else {
            countDistance(getAddressBean.latitude, getAddressBean.longitude, sendAddressBean.latitude, sendAddressBean.longitude, false);
        }
    }

    private void selAddressCoupon() {
        //如果优惠券类型为 1 个人 ，则当收发货地址不是自己的时候，优惠券不可用
        if (mCoupon != null && mCoupon.getUseSelf() == 1) {
            mLoginBean = BaseApplication.getInstance().getLoginBean();
            if (getAddressBean == null && sendAddressBean == null) {
                mCoupon = null;
                initCoupon();
                return;
            }

            if (mLoginBean != null) {
                boolean isMatchCouponConditon = false;
                if (getAddressBean != null && !StringUtils.isNullWithTrim(getAddressBean.mobile)
                        && (getAddressBean.mobile.equals(mLoginBean.mobile))) {
                    isMatchCouponConditon = true;
                }
                if (sendAddressBean != null && !StringUtils.isNullWithTrim(sendAddressBean.mobile)
                        && (sendAddressBean.mobile.equals(mLoginBean.mobile))) {
                    isMatchCouponConditon = true;
                }
                if (!isMatchCouponConditon) {
                    mCoupon = null;
                    initCoupon();
                }
            }
        }
    }

    /**
     * 设置取货地址信息
     */
    private void displaytGetLocationInfo() {
        // The pickup text joins address and detail with a single space. An address with blank text
        // shows the empty hint instead of the card.
        if (getAddressBean != null && !StringUtils.isNullWithTrim(getAddressBean.address)) {
            mGetEmptyHint.setVisibility(View.GONE);
            mGetAddressRl.setVisibility(View.VISIBLE);
            if (!StringUtils.isNullWithTrim(getAddressBean.detailaddr)) {
                mGetAddressTv.setText(getAddressBean.address +" "+getAddressBean.detailaddr);
            } else {
                mGetAddressTv.setText(getAddressBean.address);
            }
            mGetNameTv.setText(getAddressBean.contact);
            mGetPhoneTv.setText(getAddressBean.mobile);
        } else {
            mGetEmptyHint.setVisibility(View.VISIBLE);
            mGetAddressRl.setVisibility(View.GONE);
        }
    }

    /**
     * 设置收货地址信息
     */
    private void displaytSendLocationInfo() {
        if (sendAddressBean != null && !StringUtils.isNullWithTrim(sendAddressBean.address)) {
            mSendEmptyHint.setVisibility(View.GONE);
            mSendAddressRl.setVisibility(View.VISIBLE);

            if (!StringUtils.isNullWithTrim(sendAddressBean.detailaddr)) {
                // The delivery text appends the detail straight after the address, with no
                // separator.
                mSendAddressTv.setText(sendAddressBean.address + sendAddressBean.detailaddr);
            } else {
                mSendAddressTv.setText(sendAddressBean.address);
            }


            mSendNameTv.setText(sendAddressBean.contact);
            mSendPhoneTv.setText(sendAddressBean.mobile);
        } else {
            mSendEmptyHint.setVisibility(View.VISIBLE);
            mSendAddressRl.setVisibility(View.GONE);
        }
    }


    /**
     * 根据地址计算距离
     */
    public void countDistance(String getLat, String getLng, String sendLat, String sendLng, final boolean isChangeAddress) {
        // Does nothing when any coordinate is blank, so the previous distance stays. A route
        // engine that cannot be created falls back to the straight-line distance and marks
        // fail_rout.
        if (StringUtils.isNullWithTrim(getLat) || StringUtils.isNullWithTrim(getLng) || StringUtils.isNullWithTrim(sendLat) || StringUtils.isNullWithTrim(sendLng)) {
            return;
        }
        cancelProgressDialog();
        showProgressDialog("距离计算中...");

        RouteSearch mRouteSearch;
        try {
            mRouteSearch = new RouteSearch(mContext);
        } catch (AMapException e) {
            fail_rout = 1;

            // Util.getDistanceFromKm takes longitude before latitude for each point.
            double totalDistance = Util.getDistanceFromKm(Double.parseDouble(getLng), Double.parseDouble(getLat), Double.parseDouble(sendLng), Double.parseDouble(sendLat));
            if (isChangeAddress) {
                switchAddress(totalDistance);
            } else {
                mTotalDistance = MathExtendUtil.caluteCeil(totalDistance);
                isExceed = false;
                if (mSendObject.maxscope > 0 && mTotalDistance > mSendObject.maxscope) {
                    ToastUtils.showShortToast(mContext, "您的收货地址已超出配送范围，请重新填写");
                    mTotalDistance = 0.00;
                    isExceed = true;
                }
                setBottomInfo();
            }
            return;
        }
        LatLonPoint fromLatLonPoint = new LatLonPoint(Double.parseDouble(getLat), Double.parseDouble(getLng));
        LatLonPoint toLatLonPoint = new LatLonPoint(Double.parseDouble(sendLat), Double.parseDouble(sendLng));
        RouteSearch.FromAndTo mFromAndTo = new RouteSearch.FromAndTo(fromLatLonPoint, toLatLonPoint);
        RouteSearch.RideRouteQuery mRideRouteQuery = new RouteSearch.RideRouteQuery(mFromAndTo);
        // Asks for a riding route. The answer arrives in onRideRouteSearched, where the progress
        // dialog is closed.
        mRouteSearch.calculateRideRouteAsyn(mRideRouteQuery); //异步查询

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
            public void onRideRouteSearched(RideRouteResult result, int errorCode) {
                cancelProgressDialog();
                if (errorCode == AMapException.CODE_AMAP_SUCCESS) {
                    if (result != null && result.getPaths() != null && !result.getPaths().isEmpty()) {
                        fail_rout = 0;

                        // Path distance is in metres, so 3450 m becomes 3.45 km before rounding
                        // with caluteCeil.
                        double distance = result.getPaths().get(0).getDistance() / 1000;
                        if (isChangeAddress) {
                            switchAddress(distance);
                        } else {
                            mTotalDistance = MathExtendUtil.caluteCeil(distance);
                            isExceed = false;
                            // A distance over maxscope is reported, set to 0 and flagged with
                            // isExceed, so submitting is refused until the address changes.
                            if (mSendObject.maxscope > 0 && mTotalDistance > mSendObject.maxscope) {
                                ToastUtils.showShortToast(mContext, "您的收货地址已超出配送范围，请重新填写");
                                mTotalDistance = 0.00;
                                isExceed = true;
                            }

                            setBottomInfo();
                        }
                    } else {
                        // An empty result or an error code both fall back to the straight-line
                        // distance, with fail_rout set to 1.
                        fail_rout = 1;

                        double totalDistance = Util.getDistanceFromKm(Double.parseDouble(getLng), Double.parseDouble(getLat), Double.parseDouble(sendLng), Double.parseDouble(sendLat));
                        if (isChangeAddress) {
                            switchAddress(totalDistance);
                        } else {
                            mTotalDistance = MathExtendUtil.caluteCeil(totalDistance);
                            isExceed = false;
                            if (mSendObject.maxscope > 0 && mTotalDistance > mSendObject.maxscope) {
                                ToastUtils.showShortToast(mContext, "您的收货地址已超出配送范围，请重新填写");
                                mTotalDistance = 0.00;
                                isExceed = true;
                            }
                            setBottomInfo();
                        }
                    }
                } else {
                    fail_rout = 1;

                    double totalDistance = Util.getDistanceFromKm(Double.parseDouble(getLng), Double.parseDouble(getLat), Double.parseDouble(sendLng), Double.parseDouble(sendLat));
                    if (isChangeAddress) {
                        switchAddress(totalDistance);
                    } else {
                        mTotalDistance = MathExtendUtil.caluteCeil(totalDistance);
                        isExceed = false;
                        if (mSendObject.maxscope > 0 && mTotalDistance > mSendObject.maxscope) {
                            ToastUtils.showShortToast(mContext, "您的收货地址已超出配送范围，请重新填写");
                            mTotalDistance = 0.00;
                            isExceed = true;
                        }
                        setBottomInfo();
                    }
                }
            }
        });
    }


    /**
     * 底层计算
     */
    private void setBottomInfo() {
        // The swap icon needs both addresses with text. When runStatus is 0 nothing else runs, so
        // the closed state keeps its texts.
        if (sendAddressBean == null || StringUtils.isNullWithTrim(sendAddressBean.address) || getAddressBean == null || StringUtils.isNullWithTrim(getAddressBean.address)) {
            //显示地址切换图标
            mAddressSwitchIv.setVisibility(View.GONE);
        } else {
            mAddressSwitchIv.setVisibility(View.VISIBLE);
        }


        if (mSendObject.runStatus == 0) {

            return;
        }
        // Distance comes first, because setDeliveryDistance copies mTotalDistance into
        // mTotalActualDistance. Minutes follow, then the price.
        setDeliveryDistance();
        setDeliveryTime();
        setTotalFee();
    }

    /**
     * 货物里程
     */
    private void setDeliveryDistance() {
        if (mSendObject.runStatus == 0) {
            return;
        }
        mTotalActualDistance = mTotalDistance;

        // Base distance is bscope, or the goods type's baseDistance when it has a config. Within
        // the base, the row shows the base with 公里内; beyond it, the actual distance, e.g. base 3
        // and 5.2 km shows 5.2公里.
        double distance = mSendObject.bscope;
        if (mSelShopType != null && mSelShopType.sendFeeConfig != null) {
            distance = mSelShopType.sendFeeConfig.baseDistance;
        }

        if (mTotalDistance > distance) {
            mDistanceTv.setText(MathExtendUtil.isHashDeimalPoint(String.valueOf(mTotalDistance)) + "公里");
        } else {
            mDistanceTv.setText(MathExtendUtil.isHashDeimalPoint(String.valueOf(distance)) + "公里内");
        }
    }

    /**
     * 派送时间
     */
    private void setDeliveryTime() {
        if (mSendObject.runStatus == 0) {
            return;
        }
        // Starts from btime and adds pertime minutes for each km beyond the base, rounded up. For
        // example, btime 30, base 3, 5 km and pertime 4 give 30 + 8 = 38.
        mTotalDistanceMin = mSendObject.btime;

        double bscope = mSendObject.bscope;
        if (mSelShopType != null && mSelShopType.sendFeeConfig != null) {
            bscope = mSelShopType.sendFeeConfig.baseDistance;
        }
        //总时间
        if (mTotalDistance > bscope) {
            double total = MathExtendUtil.subtract(mTotalDistance, bscope);
            total = MathExtendUtil.add(mTotalDistanceMin, MathExtendUtil.multiply(total, mSendObject.pertime));
            mTotalDistanceMin = (int) Math.ceil(total);
        }

        //专人配送
        if (isSpecialist) {
            // Express cuts minute per km times the larger of distance and base: minute 2 at 5 km
            // cuts 10, so 38 becomes 28. When the cut reaches the whole time, e.g. minute 8 giving
            // 40, the time becomes a third instead: round(38 / 3) = 13.
            double mSpecialDis = mTotalDistance >= bscope ? mTotalDistance : bscope;
            double mSpecificTime = MathExtendUtil.multiply(mSendObject.dedicatedfee.minute, mSpecialDis);
            if (mSpecificTime >= mTotalDistanceMin) {
                if (mSpecificTime > mTotalDistanceMin / 3f) {
                    //减少时间大于基本时间的三分之一
                    mTotalDistanceMin = Math.round(mTotalDistanceMin / 3f);
                } else {
                    mSpecificTime = Math.round(mSpecificTime);
                    mTotalDistanceMin = (int) Math.abs(MathExtendUtil.subtract(mTotalDistanceMin, mSpecificTime));
                }
            } else {
                mSpecificTime = Math.round(mSpecificTime);
                mTotalDistanceMin = (int) Math.abs(MathExtendUtil.subtract(mTotalDistanceMin, mSpecificTime));
            }
        }

        //显示送达时间
        String string = getString(R.string.runerrands_delivery_spend_time, MathExtendUtil.isHashDeimalPoint(String.valueOf(mTotalDistanceMin)));
        SpannableString spannableStr = new SpannableString(string);
        // Colours the characters after the first 计 up to the first 送 in the formatted resource
        // string, so the resource's wording decides what is highlighted.
        spannableStr.setSpan(new ForegroundColorSpan(mContext.getResources().getColor(R.color.base_highlight_username_color)), string.indexOf("计") + 1, string.indexOf("送"), android.text.Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        mDeliveryTimeTv.setText(spannableStr);
    }

    /**
     * 结算金额
     */
    private void setTotalFee() {
        if (mSendObject.runStatus == 0) {
            return;
        }
        // Builds the price in this order: slot fee, first matching surcharge, extra weight, extra
        // distance, express fee and tip. The first-order discount comes off next, floored at zero,
        // then the coupon, floored again. For example: 10 + 6 + 4.5 + 2 = 22.5, and a discount of
        // 5 leaves 17.5.
        mTotalFee = 0.00;
        //默认有起步价
        mTotalFee = selEntity.getFee();

        //动态时段加价
        boolean isSurcharge = false;
        // Only the first window containing the slot adds its fee, and mOtherFee records it for the
        // breakdown.
        mOtherFee = 0.00;
        if (selEntity != null && mSendObject.surchargeList != null && !mSendObject.surchargeList.isEmpty()) {
            String selDateStr = selEntity.getYmd() + " " + selEntity.getTime();
            long selTimeSeconds = DateUtil.getDateTimestamp(selDateStr, "yyyy-MM-dd HH:mm") / 1000;
            if (selTimeSeconds > 0) {
                for (SurchargeTimeEntity times : mSendObject.surchargeList) {
                    if (selTimeSeconds >= times.starttime && selTimeSeconds <= times.endtime) {
                        mTotalFee = MathExtendUtil.add(mTotalFee, times.fee);
                        mOtherFee = times.fee;
                        isSurcharge = true;
                        break;
                    }
                }
            }
        }
        if (isSurcharge) {
            mSuchargeTipTv.setVisibility(View.VISIBLE);
        } else {
            mSuchargeTipTv.setVisibility(View.GONE);
        }
        //重量超出费
        int baseWeight = mSendObject.wsetup;    //设置最小计重
        int totalWeight = mGoodsWeight;         //已选择商品重量
        if (totalWeight > baseWeight) {     //超出基本要求
            mWeightFee = MathExtendUtil.multiply(Math.abs(MathExtendUtil.subtract(totalWeight, baseWeight)), mSendObject.weightperfee);
            mTotalFee = MathExtendUtil.add(mTotalFee, mWeightFee);
        } else {
            mWeightFee = 0;
        }
        //超出里程基本收费
        mTotalFee = MathExtendUtil.add(mTotalFee, distanceView());

        //专人配送（增加费用）
        if (isSpecialist) {
            // Type "1" charges dedicatedfee.money per km on the larger of the distance and the
            // base distance, e.g. 2 per km at 5 km adds 10. Any other type adds money once.
            if ("1".equals(mSendObject.dedicatedfee.type)) {

                double mSpecialDis = mSendObject.bscope;
                if (mSelShopType != null && mSelShopType.sendFeeConfig != null) {
                    mSpecialDis = mSelShopType.sendFeeConfig.baseDistance;
                    if (mTotalDistance >= mSpecialDis) {
                        //专人配送费=总里程*专送单价
                        mSpecialistFee = MathExtendUtil.multiply(mTotalDistance, mSendObject.dedicatedfee.money);
                    } else {
                        //专人配送费=基本里程*专送单价
                        mSpecialistFee = MathExtendUtil.multiply(mSpecialDis, mSendObject.dedicatedfee.money);
                    }
                } else {

                    if (mTotalDistance >= mSpecialDis) {
                        //专人配送费=总里程*专送单价
                        mSpecialistFee = MathExtendUtil.multiply(mTotalDistance, mSendObject.dedicatedfee.money);
                    } else {
                        //专人配送费=基本里程*专送单价
                        mSpecialistFee = MathExtendUtil.multiply(mSpecialDis, mSendObject.dedicatedfee.money);
                    }
                }

                mTotalFee = MathExtendUtil.add(mTotalFee, mSpecialistFee);
            } else {
                //专人配送费=配送费
                mSpecialistFee = mSendObject.dedicatedfee.money;
                mTotalFee = MathExtendUtil.add(mTotalFee, mSendObject.dedicatedfee.money);
            }
        } else {
            mSpecialistFee = 0;
        }

        //加小费
        mTotalFee = MathExtendUtil.add(mTotalFee, Double.valueOf(mTipMoney));
        //首单优化
        if (mSendObject.newguest == 1 && mSendObject.firstsingle > 0) {
            mTotalFee = MathExtendUtil.subtract(mTotalFee, mSendObject.firstsingle);
        }
        if (mTotalFee < 0) {
            mTotalFee = 0;
        }


        //优惠券(需要判断优惠券使用条件和自己的结算费用)
        mCouponFee = 0.0;
        // A coupon whose required_money is above the price is dropped. A blank or unparsable
        // minimum counts as 0.
        if (mCoupon != null) {
            String requiredMoneyStr = mCoupon.getRequired_money();
            double requiredMoney;
            if (!StringUtils.isNullWithTrim(requiredMoneyStr)) {
                try {
                    requiredMoney = Double.parseDouble(requiredMoneyStr);
                } catch (Exception e) {
                    requiredMoney = 0;
                }
            } else {
                requiredMoney = 0;
            }
            if (requiredMoney > mTotalFee) {
                mCoupon = null;
                initCoupon();
            } else {
                //计算优惠券抵扣后的结算费用
                if (mCoupon.getType() == 1) {//折扣卷
                    // Type 1 is a discount: (10 - discount) × 0.1 of the price comes off, rounded
                    // to two places, so a discount of 8 on 25 removes 5 and leaves 20. Other types
                    // subtract getMoney.
                    double discount = MathExtendUtil.multiply(MathExtendUtil.subtract(10, Double.valueOf("" + mCoupon.getDiscount())), 0.1); //减少费用百分比
                    //减少费用 = 结算费用 * 折扣百分比
                    double fee = MathExtendUtil.save2pointWidthDouble(MathExtendUtil.multiply(mTotalFee, discount));
                    if (fee < 0) {
                        fee = 0;
                    }
                    mCouponFee = fee;
                    mTotalFee = MathExtendUtil.subtract(mTotalFee, fee);
                } else { //立减券
                    mCouponFee = Double.valueOf(mCoupon.getMoney());
                    mTotalFee = MathExtendUtil.subtract(mTotalFee, mCouponFee);

                }

                // Shows the amount actually taken off in the coupon row, replacing the count text
                // that initCoupon writes.
                couponMoneyTv.setText("-" + MoneysymbolUtils.getComponMoneysybolValue(MathExtendUtil.isHashDeimalPoint("" + mCouponFee)));
                couponMoneyTv.setTextColor(getResources().getColor(R.color.order_price));
            }
        } else {
            initCoupon();
        }
        if (mTotalFee < 0) {
            mTotalFee = 0;
        }

        // The final figure is formatted for display only. The order request sends the inputs, not
        // this total.
        String costStr = MathExtendUtil.isHashDeimalPoint(String.valueOf(mTotalFee));
        mCostTv.setText(PriceUtil.formatPriceAccuracySizeMoney(mContext, costStr));
    }

    /**
     * 距离超出费用
     */
    private double distanceView() {
        // The whole excess over the base is billed at one rate chosen by tier: if it exceeds
        // overDistance1 it uses overDistanceFee2, otherwise overDistanceFee1. With base 3 and tier
        // 5, 6 km bills 3 × fee1 and 10 km bills 7 × fee2.
        if (mSelShopType != null && mSelShopType.sendFeeConfig != null) {
            //如果店铺类型有基本要求，那么计算按照店铺的基本要求
            double base = mSelShopType.sendFeeConfig.baseDistance;
            mTotalDistanceFee = 0;
            if (mTotalDistance >= base) {
                double basePeople = Math.abs(MathExtendUtil.subtract(mTotalDistance, base));
                if (basePeople > mSelShopType.sendFeeConfig.overDistance1) {//超过第一档里程的单价
                    mTotalDistanceFee = MathExtendUtil.multiply(basePeople, mSelShopType.sendFeeConfig.overDistanceFee2);
                } else {//不超过第一档里程的单价
                    mTotalDistanceFee = MathExtendUtil.multiply(basePeople, mSelShopType.sendFeeConfig.overDistanceFee1);
                }
            }
        } else {
            // Without a goods-type config the same rule applies, using bscope and exceedsend's
            // extraDistance1, runperfee1 and runperfee2.
            RunErrandsSendBean.ExceedsendBean exceedsend = mSendObject.exceedsend;
            double base = mSendObject.bscope;
            mTotalDistanceFee = 0;
            if (mTotalDistance >= base) {
                double basePeople = Math.abs(MathExtendUtil.subtract(mTotalDistance, base));
                if (basePeople > exceedsend.extraDistance1) {//超过第一档里程的单价
                    mTotalDistanceFee = MathExtendUtil.multiply(basePeople, exceedsend.runperfee2);
                } else {//不超过第一档里程的单价
                    mTotalDistanceFee = MathExtendUtil.multiply(basePeople, exceedsend.runperfee1);
                }
            }
        }
        return mTotalDistanceFee;
    }


    @Override
    public void onPause() {
        super.onPause();
        // Stops the carousel while the screen is hidden. onResume starts it again.
        mAdPagerMode.stop();
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Releases the carousel, drops the event subscriptions from inflaterView, then unbinds the
        // views.
        mAdPagerMode.destoryResource();
        // 注销
        EventBus.getDefault().unregister(this);
        mUnbinder.unbind();
    }

    public void onBackPressed() {
        // Leaves at once unless both addresses exist with a mobile. Otherwise a dialog asks first,
        // and only the callback passed first finishes the activity.
        if (sendAddressBean == null || getAddressBean == null || sendAddressBean.mobile == null || getAddressBean.mobile == null) {
            getActivity().finish();
            return;
        }
        String content = getString(R.string.runerrands_dialog_order_fill_content);
        String quit = getString(R.string.runerrands_dialog_quit_btn);
        String comfirm = getString(R.string.runerrands_dialog_continue_btn);
        DialogUtils.ComfirmDialog.showRunerrandsDialog(mContext, content, quit, comfirm, new DialogCallBack() {
            @Override
            public void onCallBack() {
                getActivity().finish();
            }
        }, null).show();
    }
}
