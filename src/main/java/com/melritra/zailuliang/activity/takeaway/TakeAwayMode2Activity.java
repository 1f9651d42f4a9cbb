/*
 * Drives a takeaway supermarket storefront: one request loads the shop, its category list and its
 * server-side cart items, and a bottom bar shows cart totals and reductions, with a local cart
 * database as the source of truth. initWidget reads the Intent extras, fetches the coordinator
 * behaviors and sends the load request. dispatchNetResponse then stores shopBean, feeds the header
 * and behaviors, merges cart items, builds the category tabs once and recomputes totals. Every
 * cart edit (list buttons, specification dialog, cart popup, order-success broadcast) writes to
 * TakeawayShopcartDB and then calls caluteShopcartCount, which prices the rows and hands the
 * figures to setShopcartView and isReduce. shopBean stays null until the first usable response,
 * and isFirst limits the one-time setup to that response.
 */
package com.melritra.zailuliang.activity.takeaway;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.PathMeasure;
import android.os.Bundle;
import android.util.TypedValue;
import android.view.View;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentStatePagerAdapter;
import androidx.localbroadcastmanager.content.LocalBroadcastManager;
import androidx.viewpager.widget.ViewPager;

import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.amap.api.maps.model.LatLng;
import com.google.android.material.appbar.AppBarLayout;
import com.melritra.zailuliang.R;
import com.melritra.zailuliang.activity.LoginActivity;
import com.melritra.zailuliang.activity.common.PosterImageShareActivity;
import com.melritra.zailuliang.adapter.takeaway.TakeAwayShopProdContentListAdater;
import com.melritra.zailuliang.adapter.takeaway.TakeAwayShopcartPopListAdater;
import com.melritra.zailuliang.base.BaseActivity;
import com.melritra.zailuliang.base.BaseApplication;
import com.melritra.zailuliang.callback.LoginCallBack;
import com.melritra.zailuliang.callback.MenuItemClickCallBack;
import com.melritra.zailuliang.callback.PermissCallBack;
import com.melritra.zailuliang.core.utils.DensityUtils;
import com.melritra.zailuliang.core.utils.OLog;
import com.melritra.zailuliang.core.utils.StringUtils;
import com.melritra.zailuliang.data.LoginBean;
import com.melritra.zailuliang.data.Menu.OMenuItem;
import com.melritra.zailuliang.data.Menu.ShareObj;
import com.melritra.zailuliang.data.amap.LocationEntity;
import com.melritra.zailuliang.data.battery.BatteryGoodsEntity;
import com.melritra.zailuliang.data.database.TakeawayShopcartDB;
import com.melritra.zailuliang.data.helper.CommonRequestHelper;
import com.melritra.zailuliang.data.helper.MineRemoteRequestHelper;
import com.melritra.zailuliang.data.helper.TakeAwayRequestHelper;
import com.melritra.zailuliang.data.home.AppAboutEntity;
import com.melritra.zailuliang.data.order.OrderAgainBuyEntity;
import com.melritra.zailuliang.data.takeaway.TakeAwayCouponsPacketGetBean;
import com.melritra.zailuliang.data.takeaway.TakeAwayOutShopBean;
import com.melritra.zailuliang.data.takeaway.TakeAwayReductionEntity;
import com.melritra.zailuliang.data.takeaway.TakeAwayShopCartEntity750;
import com.melritra.zailuliang.data.takeaway.TakeAwayStoreProdBean;
import com.melritra.zailuliang.data.takeaway.TakeawayShopProdBean;
import com.melritra.zailuliang.data.takeaway.TakeawayShopProdListBean;
import com.melritra.zailuliang.ease.EaseCommonUtils;
import com.melritra.zailuliang.enums.TakeawayProductType;
import com.melritra.zailuliang.eventbus.ShopAttentionlEvent;
import com.melritra.zailuliang.listener.MarketTypeItemClickListener;
import com.melritra.zailuliang.utils.ConfigTypeUtils;
import com.melritra.zailuliang.utils.IntentUtils;
import com.melritra.zailuliang.utils.LBSUtils;
import com.melritra.zailuliang.utils.MathExtendUtil;
import com.melritra.zailuliang.utils.MenuUtils;
import com.melritra.zailuliang.utils.MoneysymbolUtils;
import com.melritra.zailuliang.utils.ReactNativeMappingUtils;
import com.melritra.zailuliang.utils.SkinUtils;
import com.melritra.zailuliang.utils.TakeAwaySendTimeUtil;
import com.melritra.zailuliang.utils.TakeAwayShopUtils;
import com.melritra.zailuliang.utils.ToastUtils;
import com.melritra.zailuliang.utils.Util;
import com.melritra.zailuliang.utils.WebSiteUtils;
import com.melritra.zailuliang.utils.amap.ToastUtil;
import com.melritra.zailuliang.utils.data.TakeAwayDataUtils;
import com.melritra.zailuliang.utils.data.TakeAwayProdDetailUtils;
import com.melritra.zailuliang.utils.tip.TakeawayTipStringUtils;
import com.melritra.zailuliang.utils.tip.TipStringUtils;
import com.melritra.zailuliang.videoplayer.GSYVideoManager;
import com.melritra.zailuliang.view.LoadDataView;
import com.melritra.zailuliang.view.NestedScrollingLinearLayout;
import com.melritra.zailuliang.view.TakeawayShopAdShowcaseView;
import com.melritra.zailuliang.view.TakeawayShopCartListView;
import com.melritra.zailuliang.view.behavior.takeawayshop.TakeAwayCollaspBehavior;
import com.melritra.zailuliang.view.behavior.takeawayshop.TakeAwayHeadBehavior;
import com.melritra.zailuliang.view.behavior.takeawayshop.TakeawayContentBehavior;
import com.melritra.zailuliang.view.behavior.takeawayshop.TakeawayTopBarBehavior;
import com.melritra.zailuliang.view.dialog.TakeAwaySpecificationDialog;
import com.melritra.zailuliang.view.popwindow.MarketInfoGridWindow;
import com.melritra.zailuliang.view.popwindow.TopNavMenuWindow;
import com.melritra.zailuliang.widget.TakeawayShopModeHeaderLayout;
import com.melritra.zailuliang.widget.newsindicator.CommonNavigator;
import com.melritra.zailuliang.widget.newsindicator.CommonNavigatorAdapter;
import com.melritra.zailuliang.widget.newsindicator.LinePagerIndicator;
import com.melritra.zailuliang.widget.newsindicator.MagicIndicator;
import com.melritra.zailuliang.widget.newsindicator.view.ColorTransitionPagerTitleView;
import com.melritra.zailuliang.widget.newsindicator.view.IPagerIndicator;
import com.melritra.zailuliang.widget.newsindicator.view.IPagerTitleView;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;
import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * 外卖超市
 */
public class TakeAwayMode2Activity extends BaseActivity {
    TakeawayShopAdShowcaseView adshowcaseHeaderLayout;
    TakeawayShopModeHeaderLayout takeawayShopModeHeaderLayout;
    ViewPager takeawaySupermarketVP;
    MagicIndicator newsTabIndicator;
    LoadDataView takeawayMode2LoadView;
    LoadDataView takeawayContentLoadview;
    /**
     * Views of the bottom cart bar: payable and struck-through original price, the minimum-order
     * texts, the count badge and cart icon, and the checkout button, whose text also decides what
     * a tap on it does in onBottomClickListener.
     */
    TextView takeawayShopmenuBottommenuMentionTv;
    TextView takeawayShopmenuBottommenuTotalprice;
    TextView takeawayShopmenuBottommenuCostprice;
    TextView takeawayShopmenuBottommenuStartOld;
    TextView takeawayShopmenuBottommenuStart;
    RelativeLayout takeawayShopmenuBottommenuShopcartBtn;
    TextView takeawayShopmenuBottommenuShopcartNum;
    ImageView takeawayShopmenuBottommenuShopcart;
    TextView takeawayShopmenuBottommenuOk;
    RelativeLayout takeawayShopmenuBottommenu;
    FrameLayout takeawayShopcartFrameLayout;
    TextView takeawayShopcartHintTv;
    RelativeLayout takeawayMode3RootLayout;
    CoordinatorLayout mCoordinatorLayout;
    AppBarLayout appbarLayout;
    View appbarLayoutHeaderBgLayout;
    LinearLayout shopBottomTipLayout;
    View shopInfoDetailLayoutRoot;
    Button rightMsgIconBtn;
    NestedScrollingLinearLayout takeawayContentLayoutLl;
    View takeawayTypeTablayoutBg;
    View takeawayBottomTipsLayout;
    TextView reduceTipsBottomTv;
    TextView takeawayShopmenuDestineTv;
    TextView takeawayShopmenuNoScore;
    LinearLayout takeawayShopmenuBottommenuShow;

    /**
     * Starts at 1 and is set to 0 by the response handler once shopBean is first filled, so any
     * later reload (for example after a login event) sends 0 with the request.
     */
    private int fetchType = 1;    //0:界面数据，     1:购物车数据

    /**
     * Stays 1 until a response brings a non-empty category list. While it is non-zero, incoming
     * shop data replaces shopBean and the first-time fee and bar setup runs. Once it is 0, later
     * responses only merge cart items and recompute totals.
     */
    private int isFirst = 1;

    /**
     * Category id sent with the load request. It follows the selected tab and is 0 for the
     * synthetic all-categories entry at index 0.
     */
    private int typeId;
    private String marketProid;
    private String platId;// 平台详情大分类id
    private String signUpId;//报名活动id
    private String addShopBuyId;
    /**
     * Used only when addShopBuyId is set. A value of 1 opens the specification dialog for that
     * product; any other value adds it directly through TakeAwayDataUtils.takeOutMarketing.
     */
    private int attrFlag;//增加属性标记
    private String marketType;//平台商品类型
    private int mSource;//来源

    /**
     * Last unread count received by onMessageNumberLisener; showMoreItem copies it onto one of the
     * menu entries.
     */
    private int msgNumber;
    /**
     * Shared by the navigator adapter, the pager adapter and the grid popup, so a tab index, a
     * page position and a popup position all index this same list. Index 0 is the synthetic entry
     * that setTypeGridWindow inserts.
     */
    private List<TakeawayShopProdListBean> marketTypeEntityList;//二级分类
    /**
     * When non-empty, the local cart for mTakeAwayShopId is wiped before the first request and
     * these items are sent instead.
     */
    private List<OrderAgainBuyEntity> againBuyEntityList;//再来一单数据
    /**
     * Null until the first usable list response. Some methods return early on null, but
     * specificaitonDialog, saveOrUpdateToLocal, setShopcartView past its overtime check and the
     * follow-result branches dereference it directly, so they must only run after loading.
     */
    private TakeAwayOutShopBean shopBean;//店铺
    /**
     * Once set to true it stays true; permissSuccess reads it to clear the no-permission state
     * that permissFailure left behind.
     */
    private boolean islbs = false;//定位权限是否被拒绝过
    /**
     * Set from the marketBox value of the home settings: 0 makes it false, 1 makes it true, and
     * any other value or missing settings leave it true. When false, isReduce leaves the meal fee
     * out when comparing the cart with reduction thresholds.
     */
    private boolean opeanMealfee = true;
    /**
     * Kept in sync by the page-change listener, the grid popup callback and toRequiredPosition.
     * notifyTabSelectGetData reads it to derive typeId.
     */
    private int mTabSelectPosition;
    private Unbinder mUnbinder;
    private String mTakeAwayShopId;//外卖店铺id
    private BatteryGoodsEntity mGoodsEntity;
    /**
     * Set to true whenever the outgoing request carries a cart array. The response handler passes
     * it through againBuyShopcar and updateLocalShopcarData and keeps the value they return.
     */
    private boolean shopCarPramflag;//是否有带商品

    /**
     * Filled from a coupon response with a usable payload; the "506" branch resets it to null.
     */
    private TakeAwayCouponsPacketGetBean mCouponsPacketGetBean;   //优惠券实体

    //折叠
    private TakeAwayHeadBehavior mTakeAwayHeadBehavior;
    /**
     * Taken from the layout params in initAppBarLayout, and stays null if the layout attaches a
     * different behavior. mContentBehavior and mTopBarBehavior are used without null checks in
     * initAppBarLayout and toRequiredPosition.
     */
    private TakeawayTopBarBehavior mTopBarBehavior;
    private TakeAwayCollaspBehavior mCollaspBehavior;
    private TakeawayContentBehavior mContentBehavior;
    private MarketInfoGridWindow mMarketTypeGridWindow;
    /**
     * Meal-fee total from the last caluteShopcartCount run. isReduce reads it to take the fee out
     * of, and then add it back to, the amount it compares with thresholds.
     */
    private double countMealfee;
    /**
     * Re-read from user preferences on every action that needs a login, so a login made elsewhere
     * is picked up on the next tap.
     */
    private LoginBean mLoginBean;

    /**
     * Title bar that carries TakeawayTopBarBehavior. selectTypeTv and selectShopeTypeIv are handed
     * to the category grid popup.
     */
    View titleBarRlView;
    TextView selectTypeTv;
    ImageView selectShopeTypeIv;
    /**
     * 购物车中是否有必选分类的商品
     **/
    private boolean isReqShopHave = false;
    /**
     * Set when any cart row has tmust 0 or 5, just as isReqShopHave is set for tmust 3. Both are
     * recomputed by caluteShopcartCount and passed to TakeAwayShopUtils.setShopcartView to choose
     * the checkout button state.
     */
    private boolean isPublicShopHave = false;


    @Override
    public void setRootView() {
        // Registering here pairs with the unregister in onDestroy; EventBus needs the @Subscribe
        // method onLoginEvent present to register this class.
        setContentView(R.layout.takeaway_activity_mode2_market);
        mUnbinder = ButterKnife.bind(this);
        EventBus.getDefault().register(this);
    }

    @Override
    public void initWidget() {
        OLog.e("===================TakeAwayMode2Activity========================");
        super.initWidget();
        // Runs before any specification dialog can open on this screen.
        Util.clearTakeAwaySpecificationData();
        // The local receiver registered here is unregistered in onDestroy; both use the same
        // msgReceiver instance.
        initFilter();
        initStatusBar();

        // Extra keys must match the sender exactly, including the spelling "marekt_id".
        addShopBuyId = getIntent().getStringExtra("add_shop_id");
        marketProid = getIntent().getStringExtra("marekt_id");
        marketType = getIntent().getStringExtra("market_type");
        attrFlag = getIntent().getIntExtra("attr_flag", 0);
        mSource = getIntent().getIntExtra("source_flag", 0);
        platId = getIntent().getStringExtra("plat_id");
        signUpId = getIntent().getStringExtra("signup_id");

        takeawayShopmenuBottommenuCostprice.getPaint().setAntiAlias(true);
        // setFlags replaces every paint flag, so anti-aliasing is passed again together with
        // strike-through to keep both on the original-price text.
        takeawayShopmenuBottommenuCostprice.getPaint().setFlags(Paint.STRIKE_THRU_TEXT_FLAG | Paint.ANTI_ALIAS_FLAG);
        mTakeAwayShopId = getIntent().getStringExtra("shop_id");


        mGoodsEntity = (BatteryGoodsEntity) getIntent().getSerializableExtra("takeaway_battery");
        againBuyEntityList = (List<OrderAgainBuyEntity>) getIntent().getSerializableExtra("again_buy");
        //0:关闭            1：开启
        AppAboutEntity appAboutEntity = BaseApplication.getInstance().getHomeResult().getAbout();
        if (appAboutEntity != null) {
            int marketBox = appAboutEntity.getMarketBox();
            switch (marketBox) {
                case 0:
                    opeanMealfee = false;
                    break;
                case 1:
                    opeanMealfee = true;
                    break;
            }
        }
        // Order matters: the behaviors must be fetched before the response handler feeds them
        // data, and the category list must exist before the handler clears and refills it.
        initpath();
        initAppBarLayout();
        initHorizontalTabView();
        // The outer loader spins until the list response arrives, while the content loader is
        // cleared so it can later show only the no-data or no-permission state.
        takeawayMode2LoadView.loading();
        takeawayContentLoadview.loadSuccess();
        TakeAwayShopUtils.setBackground(takeawayShopmenuBottommenuOk, mContext);
        //获取数据
        getTakeawayOutShopProdListMethodThread();
        getLocationData();
        takeawayContentLayoutLl.setCurrentItem(0);

        // sIsMenuExpand is true only while the app bar is fully expanded (offset 0) and false at
        // any other offset. The response handler also sets it from whether the shop has a
        // showcase.
        appbarLayout.addOnOffsetChangedListener(new AppBarLayout.OnOffsetChangedListener() {
            @Override
            public void onOffsetChanged(AppBarLayout appBarLayout, int verticalOffset) {
                if (verticalOffset == 0){
                    takeawayContentLayoutLl.sIsMenuExpand = true;
                }else{
                    takeawayContentLayoutLl.sIsMenuExpand = false;
                }
            }
        });
    }

    /**
     * 初始化tab
     */
    private void initTabViewPager() {
        // Called once, from the list response, after marketTypeEntityList is filled. Tapping a
        // title moves the pager, and the resulting onPageSelected updates the position and typeId,
        // so title clicks and swipes share one path.
        CommonNavigator commonNavigator = new CommonNavigator(mContext);
        commonNavigator.setAdapter(new CommonNavigatorAdapter() {
            @Override
            public int getCount() {
                // Both adapters read the same list, so the tab count and the page count always
                // match.
                return marketTypeEntityList == null ? 0 : marketTypeEntityList.size();
            }

            @Override
            public IPagerTitleView getTitleView(Context context, final int index) {
                ColorTransitionPagerTitleView colorTransitionPagerTitleView = new ColorTransitionPagerTitleView(context);
                colorTransitionPagerTitleView.setNormalColor(SkinUtils.getInstance().getContentTabDColor());
                colorTransitionPagerTitleView.setSelectedColor(SkinUtils.getInstance().getContentTabColor());
                colorTransitionPagerTitleView.setText(marketTypeEntityList.get(index).getN());
                colorTransitionPagerTitleView.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 15);
                colorTransitionPagerTitleView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        takeawaySupermarketVP.setCurrentItem(index);
                    }
                });
                return colorTransitionPagerTitleView;
            }

            @Override
            public IPagerIndicator getIndicator(Context context) {
                LinePagerIndicator indicator = new LinePagerIndicator(context);
                indicator.setMode(1);
                indicator.setColors(SkinUtils.getInstance().getContentTabColor());
                indicator.setLineHeight(DensityUtils.dip2px(mContext, 2));
                indicator.setRoundRadius(DensityUtils.dip2px(mContext, 1));
                return indicator;
            }
        });
        newsTabIndicator.setNavigator(commonNavigator);
        // Pages are built from shopBean at creation time, so the adapter must only be attached
        // after shopBean is set.
        takeawaySupermarketVP.setAdapter(new NewsTabFragmentAdapter(getSupportFragmentManager()));
        takeawaySupermarketVP.setOffscreenPageLimit(1);//显示多少个fragment(),也不能小，小的话显示一个两个fragment
        takeawaySupermarketVP.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int i, float v, int i2) {
                newsTabIndicator.onPageScrolled(i, v, i2);
            }

            // Forwards to the indicator, then records the position and derives typeId, which keeps
            // the grid popup selection in step with swipes.
            @Override
            public void onPageSelected(int i) {
                newsTabIndicator.onPageSelected(i);
                mTabSelectPosition = i;
                notifyTabSelectGetData();
            }

            @Override
            public void onPageScrollStateChanged(int i) {
                newsTabIndicator.onPageScrollStateChanged(i);
            }
        });
    }

    private void initFilter() {
        // The same action string is checked again in msgReceiver, so both must change together.
        IntentFilter filter = new IntentFilter();
        filter.addAction("com.melritra.zailuliang.takeaway.ordersuccess.broadcast");
        LocalBroadcastManager.getInstance(this).registerReceiver(msgReceiver, filter);
    }

    /**
     * Reads the four coordinator behaviors and listens to the content behavior's position to
     * switch the bottom bar. Example: on a 1920 px screen with a density of 3, 120 dp is 360 px,
     * so the threshold is 1560. With the content top above 1560 the bar shows; once the content is
     * pushed below 1560 the bar hides and the header background appears.
     */
    private void initAppBarLayout() {
        CoordinatorLayout.LayoutParams params = (CoordinatorLayout.LayoutParams) shopInfoDetailLayoutRoot.getLayoutParams();
        if (params.getBehavior() instanceof TakeAwayCollaspBehavior) {
            mCollaspBehavior = (TakeAwayCollaspBehavior) params.getBehavior();
        }

        CoordinatorLayout.LayoutParams headerParams = (CoordinatorLayout.LayoutParams) takeawayShopModeHeaderLayout.getLayoutParams();
        if (headerParams.getBehavior() instanceof TakeAwayHeadBehavior) {
            mTakeAwayHeadBehavior = (TakeAwayHeadBehavior) headerParams.getBehavior();
        }

        CoordinatorLayout.LayoutParams  headTabParams = (CoordinatorLayout.LayoutParams) takeawayContentLayoutLl.getLayoutParams();
        if (headTabParams .getBehavior() instanceof TakeawayContentBehavior) {
            mContentBehavior = (TakeawayContentBehavior) headTabParams .getBehavior();
        }

        CoordinatorLayout.LayoutParams  topBarParams = (CoordinatorLayout.LayoutParams) titleBarRlView.getLayoutParams();
        if (topBarParams .getBehavior() instanceof TakeawayTopBarBehavior) {
            mTopBarBehavior = (TakeawayTopBarBehavior) topBarParams .getBehavior();
        }

        // mContentBehavior is used without a check, so the layout must attach
        // TakeawayContentBehavior to takeawayContentLayoutLl.
        mContentBehavior.setListener(new TakeawayContentBehavior.OnOffsetChangedListener() {
            @Override
            public void onOffsetChanged(View child, float currPosition) {
                if ((DensityUtils.getScreenH(mContext) - DensityUtils.dip2px(mContext, 120)) > currPosition) {
                    takeawayShopmenuBottommenu.setAlpha(1.0f);
                    takeawayBottomTipsLayout.setAlpha(1.0f);
                    takeawayShopmenuBottommenu.setVisibility(View.VISIBLE);
                    // A shop with signType 0 gets transparent backgrounds while the bar is visible
                    // and gray ones while it is hidden; other shops get only a white header
                    // background while hidden.
                    if (shopBean!=null && shopBean.signType == 0){
                        mCoordinatorLayout.setBackgroundResource(R.color.transparent);
                        appbarLayoutHeaderBgLayout.setBackgroundResource(R.color.transparent);
                    }
                    if (takeawayTypeTablayoutBg != null){
                        takeawayTypeTablayoutBg.setVisibility(View.GONE);
                    }
                    if (appbarLayoutHeaderBgLayout != null) {
                        appbarLayoutHeaderBgLayout.setVisibility(View.GONE);
                    }
                } else {
                    takeawayShopmenuBottommenu.setAlpha(0.0f);
                    takeawayBottomTipsLayout.setAlpha(0.0f);
                    takeawayShopmenuBottommenu.setVisibility(View.GONE);
                    if (shopBean != null) {
                        if (shopBean.signType == 0){
                            mCoordinatorLayout.setBackgroundResource(R.color.gray_8d);
                            appbarLayoutHeaderBgLayout.setBackgroundResource(R.color.gray_8d);
                        }else{
                            appbarLayoutHeaderBgLayout.setBackgroundResource(R.color.white);
                        }
                    }
                    if (appbarLayoutHeaderBgLayout != null) {
                        appbarLayoutHeaderBgLayout.setVisibility(View.VISIBLE);
                    }
                }
            }
        });
        // Product taps inside the header showcase go through the same callback class as the
        // category lists.
        adshowcaseHeaderLayout.setCallBack(new TakeAwayShopProdContentListAdaterImpl());
    }

    /**
     * Only creates the empty list; it must run before the response handler, which clears and
     * refills it.
     */
    private void initHorizontalTabView() {
        marketTypeEntityList = new ArrayList<>();
    }

    /**
     * 切换分类后同步选中位置和分类id
     */
    private void notifyTabSelectGetData() {
        if (mMarketTypeGridWindow != null) {
            mMarketTypeGridWindow.setSelectItemPosition(mTabSelectPosition);
        }
        // Needs a non-empty list and an in-range position. Position 0 yields typeId 0 from the
        // synthetic all-categories entry.
        typeId = marketTypeEntityList.get(mTabSelectPosition).getI();
    }

    /**
     * Requires shopBean to be loaded. The dialog gets the cart badge and icon views, and each add
     * or reduce in it recomputes totals here and posts the refresh event for other subscribers.
     */
    public void specificaitonDialog(TakeawayShopProdBean prodBean) {
        TakeAwaySpecificationDialog dialog = new TakeAwaySpecificationDialog(mContext,
                TakeAwayDataUtils.assmeblyToSpecificationData(prodBean, shopBean), "" + shopBean.id, prodBean.getI(), takeawayShopmenuBottommenuShopcartNum, takeawayShopmenuBottommenuShopcart);
        dialog.show();
        dialog.setSpecificationListener(new TakeAwaySpecificationDialog.SpecificationListener() {
            @Override
            public void onSpecificationAdd() {
                caluteShopcartCount();
                EventBus.getDefault().post(new ShopAttentionlEvent(65554));
            }

            @Override
            public void onSpecificationReduce() {
                caluteShopcartCount();
                EventBus.getDefault().post(new ShopAttentionlEvent(65554));
            }
        });
    }

    /**
     * Each call asks for location permission again and re-sets the retry callbacks on both
     * loaders, so tapping either no-permission view repeats the whole check.
     */
    private void getLocationData() {
        lbsPermiss(new PermissCallBack() {
            @Override
            public void permissSuccess() {
                // After an earlier denial, a later grant clears the no-permission state of both
                // loaders.
                if (islbs) {
                    takeawayMode2LoadView.loadSuccess();
                    takeawayContentLoadview.loadSuccess();
                }
                // 获取定位和检查定位权限
                LBSUtils.location(TakeAwayMode2Activity.this, true, null);
            }

            @Override
            public void permissFailure() {
                islbs = true;
                takeawayMode2LoadView.loadNoPermission(R.drawable.takeaway_location_failure_ic, getString(R.string.takeaway_location_failure));
            }
        });

        takeawayContentLoadview.setNoPermissionClickCallBack(new LoadDataView.PermissionCallBack() {
            @Override
            public void onclick() {
                getLocationData();
            }
        });

        takeawayMode2LoadView.setNoPermissionClickCallBack(new LoadDataView.PermissionCallBack() {
            @Override
            public void onclick() {
                getLocationData();
            }
        });
    }

    /**
     * Returns false while shopBean is null. When it returns true, every cart change is refused and
     * setShopcartView swaps the bar for the closed-shop tip.
     */
    private boolean isOverTimeShop() {
        boolean isOverTime = false;
        if (shopBean != null) {
            isOverTime = TakeAwaySendTimeUtil.isoverwithshop(shopBean.isClose, shopBean.from_time, shopBean.to_time, shopBean.rest_from, shopBean.rest_to);
        }
        return isOverTime;
    }

    public void onBackClick() {
        finish();
    }

    public void onMoreClick(View view) {
        showMoreItem(takeawayMode3RootLayout);
    }

    /**
     * Does nothing until shopBean is loaded.
     */
    public void onSearch() {
        if (shopBean != null) {
            SupermarketSearchActivity.launcher(mContext, shopBean, mGoodsEntity);
        }
    }

    /**
     * Does nothing until the first list response has created the grid popup.
     */
    public void onShopTypeClick(View view) {
        if (mMarketTypeGridWindow != null) {
            mMarketTypeGridWindow.showMarketWindow(view);
        }
    }

    /**
     * Rebuilds the list with a synthetic entry of id 0 at index 0, so the tab count is the server
     * count plus one. Example: three server categories give four tabs, and server category k sits
     * at tab k+1. The popup is created on the first call; later calls only replace its data.
     */
    private void setTypeGridWindow(TakeAwayStoreProdBean data) {
        marketTypeEntityList.clear();
        marketTypeEntityList.addAll(data.typeListItems);
        TakeawayShopProdListBean listBean = new TakeawayShopProdListBean();
        listBean.setI(0);
        listBean.setN("全部分类");
        marketTypeEntityList.add(0, listBean);

        if (mMarketTypeGridWindow == null) {
            mMarketTypeGridWindow = new MarketInfoGridWindow(TakeAwayMode2Activity.this, selectShopeTypeIv, selectTypeTv, marketTypeEntityList);
            //写回调
            mMarketTypeGridWindow.setTypeItemClickListener(new MarketTypeItemClickListener() {
                @Override
                public void OnMarketTypeItemClickListener(int position) {
                    typeId = marketTypeEntityList.get(position).getI();
                    mTabSelectPosition = position;
                    takeawaySupermarketVP.setCurrentItem(mTabSelectPosition);
                }
            });
        } else {
            mMarketTypeGridWindow.setAdapterData(marketTypeEntityList);
        }
    }

    /**
     * Toggles the follow state: a collect_flag of 1 sends a delete request and any other value
     * sends a collect request. The results flip collect_flag in dispatchNetResponse. When no user
     * is logged in, the login callback only stores the user, so a second tap is needed.
     */
    public void onFocusTakeAwayStore() {
        mLoginBean = (LoginBean) mUserPreference.getObject("APP_USER_KEY");
        if (mLoginBean == null) {
            LoginActivity.navigateNeedLogin(mContext, new LoginCallBack() {
                @Override
                public void onLogin(LoginBean loginBean) {
                    mLoginBean = loginBean;
                }
            });
            return;
        }
        if (shopBean == null) {
            return;
        }
        if (shopBean.collect_flag == 1) {
            MineRemoteRequestHelper.deteteCollectData(this, 4, "" + shopBean.id, mLoginBean.id);
        } else {
            CommonRequestHelper.collection(TakeAwayMode2Activity.this, shopBean.id, 4,  mLoginBean.id);
        }
    }


    /**
     * The popup list drops the row only when this call brings the count to 0. When the count is
     * already 0, the whole popup list is cleared and the bean is written back anyway.
     */
    public void deleteFromShopcart(TakeawayShopProdBean prodBean, boolean mainParam) {
        if (isOverTimeShop()) {
            return;
        }

        // Example: a count of 3 with a step of 1 from getDelShopCarNum stores 2 and leaves the
        // popup row in place. A count of 1 with the same step stores 0, which deletes the database
        // row and removes the popup row; the popup closes if that was the last row.
        int shopcartCount = prodBean.getShopcartCount();
        if (shopcartCount > 0) {
            int reduce = TakeAwayProdDetailUtils.getDelShopCarNum(prodBean.getShopcartCount(), prodBean.getMoreCount());
            prodBean.setShopcartCount(prodBean.getShopcartCount() - reduce);
            // A count at or below zero is deleted from the database instead of saved, by
            // saveOrUpdateToLocal.
            saveOrUpdateToLocal(prodBean);
            if (cartAdapter != null) {
                shopcartCount = shopcartCount - reduce;
                if (shopcartCount <= 0) {
                    cartAdapter.getDatas().remove(prodBean);
                    cartAdapter.notifyDataSetChanged();
                    if (cartAdapter.getDatas().isEmpty()) {
                        shopCartDismiss();
                    }
                }
                cartAdapter.notifyDataSetChanged();
            }
            // Totals are recomputed from the database, not from the in-memory bean, so the write
            // above must come first.
            caluteShopcartCount();
        } else {
            if (cartAdapter != null) {
                cartAdapter.getDatas().clear();
                cartAdapter.notifyDataSetChanged();
            }
            saveOrUpdateToLocal(prodBean);
        }
    }

    /**
     * Refused while the shop is closed or the product's getO() is 0, which shows the sell-out
     * toast. The bean is written only when TakeAwayProdDetailUtils.takeawayLimitBuyNumTips returns
     * true.
     */
    public void addToShopcart(TakeawayShopProdBean prodBean, View carView, boolean mainParam) {
        if (isOverTimeShop()) {
            return;
        }
        if (prodBean.getO() == 0) {
            ToastUtils.showShortToast(mContext, TakeawayTipStringUtils.shopSellOutTips());
            return;
        }
        if (prodBean != null && TakeAwayProdDetailUtils.takeawayLimitBuyNumTips(mContext, prodBean)) {
            saveOrUpdateToLocal(prodBean);
            if (cartAdapter != null) {
                cartAdapter.notifyDataSetChanged();
            }
            // With a source view, totals are recomputed when the fly-to-cart animation ends;
            // without one, immediately.
            if (carView != null) {
                startPathAnim(carView, 500);
            } else {
                caluteShopcartCount();
            }
        }
    }

    /**
     * 保存商品信息
     *
     * @param prodBean
     */
    private void saveOrUpdateToLocal(TakeawayShopProdBean prodBean) {
        // Converts the bean into a cart row keyed by the current shop id, so shopBean must be
        // loaded. Rows written through here never keep a count of zero or less.
        if (prodBean != null) {
            TakeAwayShopCartEntity750 entity = TakeAwayDataUtils.dataToTakeawayShopCartEntity(prodBean, "" + shopBean.id);
            if (entity.getShopCarCount() <= 0) {
                TakeawayShopcartDB.getInstance(mContext).delete(entity);
            } else {
                TakeawayShopcartDB.getInstance(mContext).saveOrUpdate(entity);
            }
        }
    }

    /**
     * Sums the local cart rows of the current shop three ways: takeawayShopcartUnitprice is the
     * payable amount after product discounts, shopcartCostprice is list price except that
     * VIP-priced rows count at discount price for super VIP users, and takeawayShopcartTotalprice
     * is plain list price. It also recomputes the two required/public flags and the meal fee.
     */
    private void caluteShopcartCount() {
        if (shopBean == null) {
            return;
        }
        String shopId = "" + shopBean.id;
        List<TakeAwayShopCartEntity750> carts = TakeawayShopcartDB.getInstance(mContext).queryAll(shopId);
        int takeawayShopcartCount = 0;
        double takeawayShopcartTotalprice = 0;
        double takeawayShopcartUnitprice = 0;
        double shopcartCostprice = 0;
        double countMealfee = 0;
        isReqShopHave = false;
        isPublicShopHave = false;
        if (carts != null) {
            for (int i = 0; i < carts.size(); i++) {
                TakeAwayShopCartEntity750 prodBean = carts.get(i);
                if (prodBean.getTmust() == 3){
                    isReqShopHave = true;
                }
                if(prodBean.getTmust() == 0 || prodBean.getTmust() ==5){
                    isPublicShopHave = true;
                }
                // The item count is added before the try block, so a row that throws still counts
                // toward the badge while its prices may be only partly added.
                takeawayShopcartCount += Util.getShopCarCount(prodBean);
                try {
                    // Rows with one of these four special flags are priced partly at discount
                    // price, limited by stockNum (sum) and discountNum (moreBuyCount); every other
                    // row is charged quantity times list price.
                    if (prodBean.getMoreFlag() == TakeawayProductType.Discount.findByType() || prodBean.getMoreFlag() == TakeawayProductType.MoreBuy.findByType()
                            || prodBean.getMoreFlag() == TakeawayProductType.HalfPrice.findByType() || prodBean.getMoreFlag() == TakeawayProductType.VipPrice.findByType()) {
                        int sum = prodBean.getStockNum();
                        int moreBuyCount = prodBean.getDiscountNum();
                        if (Util.getShopCarCount(prodBean) == 0) {

                        } else if (prodBean.getMoreFlag() == TakeawayProductType.VipPrice.findByType()) {
                            int shopCarCount = prodBean.getShopCarCount();
                            if (ConfigTypeUtils.isUserSuperVipFlag()){
                                takeawayShopcartUnitprice = MathExtendUtil.add(takeawayShopcartUnitprice, MathExtendUtil.multiply(shopCarCount, prodBean.getDicountPrice()));
                            }else{
                                takeawayShopcartUnitprice = MathExtendUtil.add(takeawayShopcartUnitprice, MathExtendUtil.multiply(shopCarCount, prodBean.getProdPrice()));
                            }
                        } else if (moreBuyCount > 0 && sum == 0) {
                            takeawayShopcartUnitprice = MathExtendUtil.add(takeawayShopcartUnitprice, MathExtendUtil.multiply(prodBean.getShopCarCount(), prodBean.getProdPrice()));
                        } else if (sum > 0 && sum < moreBuyCount) {
                            int shopCarCount = prodBean.getShopCarCount();
                            //优惠
                            if (prodBean.getMoreFlag() == TakeawayProductType.HalfPrice.findByType()) {
                                // For half-price rows only every second unit is discounted.
                                // Integer division means 5 in the cart gives 2 discounted units,
                                // and the remaining 3 are charged at list price.
                                shopCarCount = shopCarCount / 2;
                            }
                            if (shopCarCount <= sum) {
                                takeawayShopcartUnitprice = MathExtendUtil.add(takeawayShopcartUnitprice, MathExtendUtil.multiply(shopCarCount, prodBean.getDicountPrice()));
                                if (prodBean.getMoreFlag() == TakeawayProductType.HalfPrice.findByType()) {
                                    int remainCount = prodBean.getShopCarCount() - shopCarCount;
                                    takeawayShopcartUnitprice = MathExtendUtil.add(takeawayShopcartUnitprice, MathExtendUtil.multiply(remainCount, prodBean.getProdPrice()));
                                }
                            } else {
                                int remainCount = prodBean.getShopCarCount() - sum;
                                takeawayShopcartUnitprice = MathExtendUtil.add(takeawayShopcartUnitprice, MathExtendUtil.multiply(sum, prodBean.getDicountPrice()));
                                takeawayShopcartUnitprice = MathExtendUtil.add(takeawayShopcartUnitprice, MathExtendUtil.multiply(remainCount, prodBean.getProdPrice()));
                            }
                        } else {
                            int shopCarCount = prodBean.getShopCarCount();
                            //优惠
                            if (prodBean.getMoreFlag() == TakeawayProductType.HalfPrice.findByType()) {
                                shopCarCount = shopCarCount / 2;
                            }
                            if (shopCarCount <= moreBuyCount) {
                                takeawayShopcartUnitprice = MathExtendUtil.add(takeawayShopcartUnitprice, MathExtendUtil.multiply(shopCarCount, prodBean.getDicountPrice()));
                                if (prodBean.getMoreFlag() == TakeawayProductType.HalfPrice.findByType()) {
                                    int remainCount = prodBean.getShopCarCount() - shopCarCount;
                                    takeawayShopcartUnitprice = MathExtendUtil.add(takeawayShopcartUnitprice, MathExtendUtil.multiply(remainCount, prodBean.getProdPrice()));
                                }
                            } else {
                                int remainCount = prodBean.getShopCarCount() - moreBuyCount;
                                takeawayShopcartUnitprice = MathExtendUtil.add(takeawayShopcartUnitprice, MathExtendUtil.multiply(moreBuyCount, prodBean.getDicountPrice()));
                                takeawayShopcartUnitprice = MathExtendUtil.add(takeawayShopcartUnitprice, MathExtendUtil.multiply(remainCount, prodBean.getProdPrice()));
                            }
                        }
                    } else if (Util.getShopCarCount(prodBean) != 0) {
                        // Plain rows: the price is read as a double and multiplied by the cart
                        // count.
                        double price = Double.valueOf(prodBean.getProdPrice());
                        takeawayShopcartUnitprice = MathExtendUtil.add(takeawayShopcartUnitprice, MathExtendUtil.multiply(prodBean.getShopCarCount(), price));
                    }
                    int quantity = Util.getShopCarCount(prodBean);
                    // Meal fee is charged per unit, quantity times the row's meal fee.
                    countMealfee = MathExtendUtil.add(countMealfee, MathExtendUtil.multiply((float) quantity, prodBean.getMealfee()));
                    //totalcount
                    if (prodBean.getMoreFlag() == TakeawayProductType.VipPrice.findByType()) {
                        if (ConfigTypeUtils.isUserSuperVipFlag()){
                            shopcartCostprice = MathExtendUtil.add(shopcartCostprice, MathExtendUtil.multiply((float) quantity, prodBean.getDicountPrice()));
                        }else{
                            shopcartCostprice = MathExtendUtil.add(shopcartCostprice, MathExtendUtil.multiply(quantity, prodBean.getProdPrice()));
                        }
                    } else {
                        shopcartCostprice = MathExtendUtil.add(shopcartCostprice, MathExtendUtil.multiply(quantity, prodBean.getProdPrice()));
                    }
                    // List-price total with no discounts; the struck-through original price is
                    // derived from it.
                    takeawayShopcartTotalprice = MathExtendUtil.add(takeawayShopcartTotalprice, MathExtendUtil.multiply(quantity, prodBean.getProdPrice()));
                } catch (Exception e) {
                }
            }
            // The meal fee is added to all three sums, so the differences computed below do not
            // include it.
            takeawayShopcartTotalprice = MathExtendUtil.add(takeawayShopcartTotalprice, countMealfee);
            shopcartCostprice = MathExtendUtil.add(shopcartCostprice, countMealfee);
            takeawayShopcartUnitprice = MathExtendUtil.add(takeawayShopcartUnitprice, countMealfee);
        }
        // Saved for isReduce, which runs later in the same call chain through setShopcartView.
        this.countMealfee = countMealfee;

        // reduceMoney is cost price minus payable, and reduceOldMoney is list total minus payable.
        // In the 22-versus-30 example above, reduceOldMoney is 8.
        double reduceMoney = MathExtendUtil.subtract(shopcartCostprice, takeawayShopcartUnitprice);
        double reduceOldMoney = MathExtendUtil.subtract(takeawayShopcartTotalprice, takeawayShopcartUnitprice);

        // The struck-through price shows only when the list total exceeds the payable amount.
        if (reduceOldMoney>0) {
            takeawayShopmenuBottommenuCostprice.setVisibility(View.VISIBLE);
        } else {
            takeawayShopmenuBottommenuCostprice.setVisibility(View.GONE);
        }

        takeawayShopmenuBottommenuCostprice.setText(MoneysymbolUtils.getComponMoneysybolValue(MathExtendUtil.isHashDeimalPoint("" + takeawayShopcartTotalprice)));
        // The argument order matters: the payable amount arrives in setShopcartView's
        // takeawayShopcartTotalprice parameter, and reduceOldMoney arrives as costPrice.
        setShopcartView(takeawayShopcartCount, takeawayShopcartUnitprice, reduceMoney, reduceOldMoney);
    }

    /**
     * Called with zeros by clearMainShopcart and by the first list response to reset the bar. Past
     * the overtime check it dereferences shopBean, so shopBean must be loaded.
     */
    private void setShopcartView(int takeawayShopcartCount, double takeawayShopcartTotalprice, double reduceMoney, double costPrice) {
        if (takeawayShopcartCount == 0) {//没有商品
            isReqShopHave = false;
            isPublicShopHave = false;
        }

        //刷新商品串
        if (adshowcaseHeaderLayout != null){
            adshowcaseHeaderLayout.refreshShopCar();
        }

        // While the shop is closed only the closed tip is shown, and the rest of the bar is left
        // as it was.
        if (isOverTimeShop()) {
            shopBottomTipLayout.setVisibility(View.VISIBLE);
            takeawayShopmenuBottommenuShow.setVisibility(View.GONE);
            return;
        } else {
            shopBottomTipLayout.setVisibility(View.GONE);
            takeawayShopmenuBottommenuShow.setVisibility(View.VISIBLE);
        }

        //外卖提前预定time信息
        TakeAwayShopUtils.showTakeawayShopReservationReminder(shopBean, takeawayShopmenuDestineTv);

        //是否自提
        if (shopBean.sendType == 1) {
            takeawayShopmenuBottommenuMentionTv.setVisibility(View.VISIBLE);
        } else {
            takeawayShopmenuBottommenuMentionTv.setVisibility(View.GONE);
        }

        if (takeawayShopcartCount > 0) {
            takeawayShopmenuBottommenuShopcartNum.setVisibility(View.VISIBLE);
            takeawayShopmenuBottommenuShopcartNum.setText(Util.pioNum(takeawayShopcartCount));
            //有商品时的购物车图标
            TakeAwayShopUtils.setShopCarImg(takeawayShopmenuBottommenuShopcart);
        } else {
            //空购物车图标
            TakeAwayShopUtils.setShopCarImgNo(takeawayShopmenuBottommenuShopcart);
            takeawayShopmenuBottommenuShopcartNum.setVisibility(View.INVISIBLE);
        }

        String text = MoneysymbolUtils.getComponMoneysybolValue(MathExtendUtil.isHashDeimalPoint(String.valueOf(takeawayShopcartTotalprice)));
        takeawayShopmenuBottommenuTotalprice.setVisibility(View.VISIBLE);
        takeawayShopmenuBottommenuTotalprice.setText(text);

        // A zero payable amount hides the struck price even if caluteShopcartCount made it
        // visible.
        if (takeawayShopcartTotalprice == 0) {
            takeawayShopmenuBottommenuCostprice.setVisibility(View.GONE);
        }

        //减钱操作
        isReduce(reduceMoney, takeawayShopcartTotalprice, costPrice);

        //需要购买的钱数
        double mealMoney = 0;
        if (shopBean != null) {
            // Minimum-order gap. When getLeastMoneyType() is 0, the reduction is added back first,
            // so the minimum is compared with the amount before reductions. Example: minimum 20,
            // payable 15, reduction 5 gives a gap of 0 with type 0 and 5 otherwise.
            double needBuy = MathExtendUtil.subtract(shopBean.least_money, takeawayShopcartTotalprice);
            if (ConfigTypeUtils.getLeastMoneyType() == 0) {
                takeawayShopcartTotalprice = MathExtendUtil.add(takeawayShopcartTotalprice, reduceMoney);
                needBuy = MathExtendUtil.subtract(shopBean.least_money, takeawayShopcartTotalprice);
            }
            mealMoney = needBuy;
        }
        takeawayShopmenuBottommenuOk.setOnClickListener(onBottomClickListener);
        // The button's text and state come from the count, the gap and the two category flags;
        // onBottomClickListener later reads that text.
        TakeAwayShopUtils.setShopcartView(takeawayShopcartCount, mContext, mealMoney, shopBean, takeawayShopmenuBottommenuOk, isPublicShopHave,isReqShopHave);
        calculateMoneyShowFee();
    }

    /**
     * Builds the reduction tip. A positive product discount (isReduce) only reports the amount
     * taken off, preferring costPrice when it is positive, and full-reduction tiers are then not
     * evaluated. Otherwise the shop's tiers are sorted by threshold and compared with the payable
     * amount, with the meal fee left out when opeanMealfee is false.
     */
    private void isReduce(double isReduce, double takeawayShopcartTotalprice, double costPrice) {
        if (shopBean == null) {
            return;
        }
        if (!opeanMealfee) {
            takeawayShopcartTotalprice = MathExtendUtil.subtract(takeawayShopcartTotalprice, countMealfee);
        }
        //商品活动满减
        StringBuilder builder = new StringBuilder();
        if (isReduce > 0) {
            if (costPrice > 0) {
                builder.append("已减" + MoneysymbolUtils.getCurMoneysybolLabel());
                builder.append(MathExtendUtil.isHashDeimalPoint("" + costPrice));
            } else {
                builder.append("已减" + MoneysymbolUtils.getCurMoneysybolLabel());
                builder.append(MathExtendUtil.isHashDeimalPoint("" + isReduce));
            }
        } else {
            List<TakeAwayReductionEntity> reductionEntityList = shopBean.marketReductionList;
            if (reductionEntityList != null) {
                // Sorts shopBean.marketReductionList in place, ascending by threshold, which the
                // scan below relies on.
                Collections.sort(reductionEntityList, new Comparator<TakeAwayReductionEntity>() {
                    @Override
                    public int compare(TakeAwayReductionEntity lhs, TakeAwayReductionEntity rhs) {
                        if (lhs.getFull() < rhs.getFull()) {
                            return -1;
                        } else if (lhs.getFull() > rhs.getFull()) {
                            return 1;
                        } else {
                            return 0;
                        }
                    }
                });
            }
            if (reductionEntityList != null && reductionEntityList.size() > 0) {
                // With nothing payable, every tier is listed as "满X减Y", separated by tabs.
                if (takeawayShopcartTotalprice <= 0) {
                    for (int i = 0; i < reductionEntityList.size(); i++) {
                        TakeAwayReductionEntity entity = reductionEntityList.get(i);
                        builder.append("满");
                        builder.append(MathExtendUtil.isHashDeimalPoint("" + entity.getFull()));
                        builder.append("减");
                        builder.append(MathExtendUtil.isHashDeimalPoint("" + entity.getCut()));
                        if (i != reductionEntityList.size() - 1) {
                            builder.append("\t");
                        }
                    }
                } else {
                    TakeAwayReductionEntity FullReductionBuyItem = null;
                    TakeAwayReductionEntity pickEntity = null;
                    int a = -1;
                    // The scan stops at the first tier above the amount, so a ends on the highest
                    // tier reached. Example: tiers 20/3 and 40/8 with an amount of 25 give a = 0
                    // and the next tier 40, which produces "已减3，再买15减8".
                    for (int i = 0; i < reductionEntityList.size(); i++) {
                        TakeAwayReductionEntity entity = reductionEntityList.get(i);
                        if (entity.getFull() <= takeawayShopcartTotalprice) {
                            FullReductionBuyItem = entity;
                            a = i;
                        } else {
                            pickEntity = entity;
                            break;
                        }
                    }
                    if (a != -1) {
                        // At the top tier (an amount of 50 in the example) only "已减8" is shown.
                        if (a < reductionEntityList.size() - 1) {
                            pickEntity = reductionEntityList.get(a + 1);
                            double needBuy = MathExtendUtil.subtract(pickEntity.getFull(), takeawayShopcartTotalprice);
                            builder.append("已减");
                            builder.append(MoneysymbolUtils.getCurMoneysybolLabel());
                            builder.append(MathExtendUtil.isHashDeimalPoint("" + FullReductionBuyItem.getCut()));
                            builder.append("，再买");
                            builder.append(MoneysymbolUtils.getCurMoneysybolLabel());
                            builder.append(MathExtendUtil.isHashDeimalPoint("" + needBuy));
                            builder.append("减");
                            builder.append(MoneysymbolUtils.getCurMoneysybolLabel());
                            builder.append(MathExtendUtil.isHashDeimalPoint("" + pickEntity.getCut()));
                        } else {
                            builder.append("已减");
                            builder.append(MoneysymbolUtils.getCurMoneysybolLabel());
                            builder.append(MathExtendUtil.isHashDeimalPoint("" + FullReductionBuyItem.getCut()));
                        }

                        // The fee is added back before the new price is computed. Example: a fee
                        // of 2 and a total of 22 are compared as 20, reach tier 20/3, and show 22
                        // − 3 = 19.
                        if (!opeanMealfee) {
                            takeawayShopcartTotalprice = MathExtendUtil.add(takeawayShopcartTotalprice, countMealfee);
                        }
                        double newCut = 0;
                        if (FullReductionBuyItem != null) {
                            newCut = MathExtendUtil.subtract(takeawayShopcartTotalprice, FullReductionBuyItem.getCut());
                            String newCutPrice = MoneysymbolUtils.getComponMoneysybolValue(MathExtendUtil.isHashDeimalPoint(String.valueOf(newCut)));
                            // Overwrites the payable text set by setShopcartView with the amount
                            // after the tier cut, and shows the pre-cut amount, plus costPrice
                            // when positive, as the struck price.
                            takeawayShopmenuBottommenuTotalprice.setText(newCutPrice);
                            double oldypg = takeawayShopcartTotalprice;
                            if (costPrice > 0) {
                                oldypg = MathExtendUtil.add(takeawayShopcartTotalprice, costPrice);
                            }
                            takeawayShopmenuBottommenuCostprice.setVisibility(View.VISIBLE);
                            takeawayShopmenuBottommenuCostprice.setText(MoneysymbolUtils.getCurMoneysybolLabel() + MathExtendUtil.isHashDeimalPoint("" + oldypg));
                        }

                    } else {
                        // No tier reached: the lowest tier is shown with the gap. The gap is
                        // computed before the fee is added back, so with an amount of 10 and tier
                        // 20/3 the tip reads "满20减3，还差10".
                        TakeAwayReductionEntity entity = reductionEntityList.get(0);
                        double needBuy = MathExtendUtil.subtract(entity.getFull(), takeawayShopcartTotalprice);
                        if (!opeanMealfee) {
                            takeawayShopcartTotalprice = MathExtendUtil.add(takeawayShopcartTotalprice, countMealfee);
                        }
                        builder.append("满");
                        builder.append(MoneysymbolUtils.getCurMoneysybolLabel());
                        builder.append(MathExtendUtil.isHashDeimalPoint("" + entity.getFull()));
                        builder.append("减");
                        builder.append(MoneysymbolUtils.getCurMoneysybolLabel() + MathExtendUtil.isHashDeimalPoint("" + entity.getCut()));
                        builder.append("，还差");
                        builder.append(MoneysymbolUtils.getCurMoneysybolLabel() + MathExtendUtil.isHashDeimalPoint("" + needBuy));
                    }
                }
            }
        }
        TakeAwayShopUtils.showTakeawayShopReduceTips(reduceTipsBottomTv, builder.toString(), shopBean);
    }

    /**
     * As with following, a user who has to log in first must tap again; only a logged-in tap sends
     * the coupon request.
     */
    public void onCouponPacketGetClick() {
        mLoginBean = (LoginBean) mUserPreference.getObject("APP_USER_KEY");
        if (mLoginBean == null) {
            LoginActivity.navigateNeedLogin(mContext, new LoginCallBack() {
                @Override
                public void onLogin(LoginBean loginBean) {
                    mLoginBean = loginBean;
                }
            });
        } else {
            getTakeawayShopGetCouponMethod();
        }
    }

    /**
     * Jumps to the first category flagged tmust 3 only: it shows a toast, collapses the header
     * through both behaviors and the app bar, and switches the tab. Example: [all, A(tmust 0),
     * B(tmust 3)] selects position 2.
     */
    private void toRequiredPosition() {
        if (marketTypeEntityList == null) {
            return;
        }
        for (int i = 0; i < marketTypeEntityList.size(); i++) {
            if (marketTypeEntityList.get(i).getTmust() == 3) {
                ToastUtil.show(mContext, "需选择"+marketTypeEntityList.get(i).getN()+"下的商品才可下单哦");
                mTabSelectPosition = i;
                mContentBehavior.setExpanded();
                mTopBarBehavior.setExpanded();
                appbarLayout.setExpanded(false);
                notifyTabSelectGetData();
                takeawaySupermarketVP.setCurrentItem(mTabSelectPosition);
                break;
            }
        }
    }

    private View.OnClickListener onBottomClickListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            int viewId = v.getId();
            if (viewId == R.id.takeaway_shopmenu_bottommenu_ok) {
                // The button's meaning is read from its current text. When it shows the
                // required-item tip, the tap jumps to the required category instead of ordering.
                if (v instanceof TextView && TakeawayTipStringUtils.noChoiceRequiredTips().contentEquals(((TextView) v).getText())) {
                    shopCartDismiss();
                    toRequiredPosition();
                } else {
                    //下单
                    onShopCartBuyOk();
                }
            }
        }
    };

    /**
     * Closes the cart popup first, then requires a login; the order is placed only for a user
     * already logged in.
     */
    private void onShopCartBuyOk() {
        if (isOverTimeShop()) {
            return;
        }
        shopCartDismiss();
        mLoginBean = (LoginBean) mUserPreference.getObject("APP_USER_KEY");
        if (mLoginBean == null) {
            LoginActivity.navigateNeedLogin(mContext, new LoginCallBack() {
                @Override
                public void onLogin(LoginBean loginBean) {
                    mLoginBean = loginBean;
                }
            });
        } else {
            commiOrder();
        }
    }

    private void commiOrder() {
        // Ordering is delegated with the loaded shop and the Intent's battery goods entity.
        TakeAwayShopUtils.paySupermarketOrder(mContext, shopBean, mGoodsEntity, null);
    }


    private void calculateMoneyShowFee() {
        if (shopBean == null) {
            return;
        }
        TakeAwayShopUtils.calculateMoneyShowFee(shopBean, takeawayShopmenuBottommenuStart, takeawayShopmenuBottommenuStartOld);
    }

    private void clearMainShopcart() {
        // Resets only the bar; the database rows are left to callers, which delete them
        // separately.
        setShopcartView(0, 0, 0, 0);
    }

    /**
     * Deletes every row of the shop and posts the refresh event so other subscribers re-read the
     * cart.
     */
    private void deleteAll(String shopId) {
        TakeawayShopcartDB.getInstance(mContext).deleteAll(shopId);
        EventBus.getDefault().post(new ShopAttentionlEvent(65554));
    }

    /**
     * deleteFromShopcart and addToShopcart check it for null before touching popup rows.
     */
    private TakeAwayShopcartPopListAdater cartAdapter;

    public void onShopCarClick() {
        showShopCartListPopWindow();
    }

    /**
     * A new list view is built on each open and placed inside takeawayShopcartFrameLayout; the
     * popup counts as shown exactly while that frame has children.
     */
    private void showShopCartListPopWindow() {
        TakeawayShopCartListView cartListView = new TakeawayShopCartListView(mContext);
        cartListView.setPopView(takeawayShopcartFrameLayout, reduceTipsBottomTv, takeawayShopcartHintTv, shopBean,
                new TakeawayShopCartListView.TakeAwayDataCallBack() {
                    @Override
                    public void onClearBack() {
                        // Clearing resets the bar first, then wipes the database rows for this
                        // shop and closes the popup.
                        clearMainShopcart();
                        deleteAll("" + shopBean.id);
                        shopCartDismiss();
                    }

                    @Override
                    public void onRefreshShopCar() {
                        caluteShopcartCount();
                        EventBus.getDefault().post(new ShopAttentionlEvent(65554));
                    }

                    @Override
                    public void onShopCartDisimiss() {
                        shopCartDismiss();
                    }
                });
        cartListView.setTakeAwayDataCallBack();
    }

    private void shopCartDismiss() {
        // Removing the children is what makes getShopCartIsShow return false.
        takeawayShopcartFrameLayout.removeAllViews();
        takeawayShopcartHintTv.setVisibility(View.GONE);
    }

    @Override
    public void onBackPressed() {
        // Back first closes the cart popup, then leaves full-screen video, and only then falls
        // through to the normal back action.
        boolean sIsShow = getShopCartIsShow();
        if (sIsShow) {
            shopCartDismiss();
        } else if (GSYVideoManager.isFullState(this)) {
            GSYVideoManager.backFromWindowFull(mContext);
        } else {
            super.onBackPressed();
        }
    }

    public boolean getShopCartIsShow() {
        return takeawayShopcartFrameLayout.getChildCount() > 0;
    }


    private void inScore() {
        if (shopBean == null) {
            return;
        }
        // Uses the manually chosen location; without one the fee is computed for coordinates 0, 0.
        LocationEntity lbsBean = LBSUtils.getManuallyLocation();
        LatLng latLng = new LatLng(lbsBean == null ? 0 : lbsBean.getLat(), lbsBean == null ? 0 : lbsBean.getLng());
        TakeAwayDataUtils.getTakeawayFee(shopBean, latLng.latitude, latLng.longitude, takeawayShopmenuNoScore);
    }

    @Override
    protected void dispatchNetResponse(String result, int resultCode, String message, Object obj) {
        super.dispatchNetResponse(result, resultCode, message, obj);

        // Result strings select the branch: "500" carries a usable payload, "-1" shows the
        // network-failure toast, and other values show the server message.
        switch (resultCode) {
            // Coupon-claim branch: on a usable payload it marks the shop's coupon as taken (isGet
            // = 1) and refreshes the collapsing header's coupon view.
            case 5664:
                cancelProgressDialog();
                if ("500".equals(result)) {
                    if ((mCouponsPacketGetBean = (TakeAwayCouponsPacketGetBean) obj) != null) {
                        if (shopBean.coupons != null) {
                            shopBean.coupons.isGet = 1;
                        }
                        mCollaspBehavior.setCouponData(shopBean);
                    }
                } else if ("-1".equals(result)) {
                    ToastUtils.showShortToast(mContext, TipStringUtils.getLoadingFailureAndCheckNetwork());
                } else if ("506".equals(result)) {
                    mCouponsPacketGetBean = null;
                    if (obj != null) {
                        Util.parseJsonMsg(mContext, TipStringUtils.executeFailure(), obj);
                    }
                } else {
                    Util.parseJsonMsg(mContext, TipStringUtils.executeFailure(), obj);
                }
                break;
            // Shop-and-product list branch. The outer loader is cleared before the result is
            // checked, so a "-1" result leaves only a toast.
            case 5657:
                OLog.e("====================TakeAwayMode2Activity==============================");
                takeawayMode2LoadView.loadSuccess();
                if ("500".equals(result)) {
                    TakeAwayStoreProdBean entity = (TakeAwayStoreProdBean) obj;
                    if (entity != null) {
                        // Shop data replaces shopBean only while isFirst is non-zero; later
                        // reloads keep the first shop object that the pages and behaviors already
                        // hold.
                        if (entity.s != null && isFirst != 0) {
                            shopBean = entity.s;
                            fetchType = 0;
                            if (entity.window != null) {
                                shopBean.poster = entity.window.prodlist;
                            }
                            shopBean.share_poster = entity.share_poster;
                            if (mCollaspBehavior != null) {
                                mCollaspBehavior.setData(shopBean);
                            }
                            if (mContentBehavior != null) {
                                mContentBehavior.setData(shopBean);
                            }
                            if (mTopBarBehavior != null) {
                                mTopBarBehavior.setData(shopBean,2);
                            }
                            adshowcaseHeaderLayout.setBalanceScroll(entity, mGoodsEntity);
                            takeawayShopModeHeaderLayout.setShopData(shopBean, this);
                            // The menu is expandable only when the shop has showcase products or
                            // posters; without them, nested scrolling of the content is turned off
                            // as well.
                            if ((entity.window != null && entity.window.prodlist != null && !entity.window.prodlist.isEmpty()) ||
                                    (entity.poster != null && !entity.poster.isEmpty())) {
                                takeawayContentLayoutLl.sIsMenuExpand = true;
                            } else {
                                takeawayContentLayoutLl.sIsMenuExpand = false;

                                takeawayContentLayoutLl.setNestedScrollingEnabled(false);
                            }
                        }
                        // Server cart items are merged in three steps: again-buy items, then the
                        // one product from addShopBuyId, then a sync of the local rows.
                        // addShopBuyId is cleared so a later reload does not add that product
                        // again.
                        if (entity.takeAwayProdShopcarItems != null) {
                            //在来一单，自动加入购物车
                            shopCarPramflag = TakeAwayDataUtils.againBuyShopcar(mContext, shopBean.id, entity.takeAwayProdShopcarItems, againBuyEntityList, shopCarPramflag);
                            //指定商品加入购物车
                            if (!StringUtils.isNullWithTrim(addShopBuyId)) {
                                if (attrFlag == 1) {
                                    TakeAwaySpecificationDialog dialog = new TakeAwaySpecificationDialog(mContext, null,
                                            "" + shopBean.id, addShopBuyId, takeawayShopmenuBottommenuShopcartNum, takeawayShopmenuBottommenuShopcart);
                                    dialog.show();
                                    dialog.setSpecificationListener(new TakeAwaySpecificationDialog.SpecificationListener() {
                                        @Override
                                        public void onSpecificationAdd() {
                                            caluteShopcartCount();
                                            EventBus.getDefault().post(new ShopAttentionlEvent(65554));
                                        }

                                        @Override
                                        public void onSpecificationReduce() {
                                            caluteShopcartCount();
                                            EventBus.getDefault().post(new ShopAttentionlEvent(65554));
                                        }
                                    });
                                } else {
                                    TakeAwayDataUtils.takeOutMarketing(mContext, shopBean.id, entity.takeAwayProdShopcarItems, addShopBuyId, attrFlag);
                                }
                                addShopBuyId = "";
                            }
                            shopCarPramflag = TakeAwayDataUtils.updateLocalShopcarData(mContext, shopBean.id, entity.takeAwayProdShopcarItems, shopCarPramflag);
                        }

                        // First-time fee text and a zeroed bar, shown before the real totals
                        // below.
                        if (isFirst == 1) {
                            inScore();
                            setShopcartView(0, 0, 0, 0);
                        }
                        // Tabs are built only when categories exist. Otherwise the content loader
                        // shows no-data and isFirst stays 1, so the next response repeats the
                        // first-time setup.
                        if (entity.typeListItems != null && entity.typeListItems.size() > 0 && isFirst == 1) {
                            marketTypeEntityList.clear();
                            marketTypeEntityList.addAll(entity.typeListItems);
                            setTypeGridWindow(entity);
                            isFirst = 0;
                            initTabViewPager();
                        } else if (isFirst == 1) {
                            takeawayContentLoadview.loadNoData(getResources().getString(R.string.takeaway_store_no_shop_data));
                        }
                        // Runs after the local rows were synced above, so the bar reflects the
                        // merged cart.
                        caluteShopcartCount();
                    }
                } else if ("-1".equals(result)) {
                    ToastUtils.showShortToast(mContext, TipStringUtils.getLoadingFailureAndCheckNetwork());
                } else {
                    takeawayMode2LoadView.loadFailure();
                    Util.parseJsonMsg(mContext, TipStringUtils.executeFailure(), obj);
                }
                break;
            // Follow and unfollow results flip collect_flag and post the shop id so other
            // subscribers can update their follow state.
            case 1795:
                cancelProgressDialog();
                if ("500".equals(result)) {
                    shopBean.collect_flag = 1;
                    EventBus.getDefault().post(new ShopAttentionlEvent(65553, "" + shopBean.id));
                    ToastUtils.showShortToast(mContext, getResources().getString(R.string.takeaway_already_focus));
                }
                break;
            case 1794:
                cancelProgressDialog();
                if ("500".equals(result)) {
                    shopBean.collect_flag = 0;
                    EventBus.getDefault().post(new ShopAttentionlEvent(65553, "" + shopBean.id));
                    ToastUtils.showShortToast(mContext, getResources().getString(R.string.takeaway_cancel_focus));
                }
                break;
        }
    }

    private float[] mCurrentPosition;
    private PathMeasure mPathMeasure;
    private Path mPath;

    private void initpath() {
        mCurrentPosition = new float[2];
    }

    /**
     * Animates a copy from the tapped view to the cart icon inside the root layout; the end
     * callback recomputes totals, so the badge changes when the flight lands.
     */
    public void startPathAnim(View view, long duration) {
        TakeAwayShopUtils.startPathAnim(mContext, view, duration, takeawayMode3RootLayout, takeawayShopmenuBottommenuShopcart, new View.OnClickListener() {
            @Override
            public void onClick(View endAnimView) {
                caluteShopcartCount();
            }
        });
    }


    /**
     * Builds the overflow menu from MenuUtils entries. Only the four types handled in the switch
     * return true; any other entry returns false and is left to TopNavMenuWindow. The share data
     * comes from getShareObj and is null before loading.
     */
    private void showMoreItem(View parent) {
        List<OMenuItem> moreList = new ArrayList<OMenuItem>();
        moreList.add(MenuUtils.getMenuItem(1002));
        OMenuItem menuItem = MenuUtils.getMenuItem(1003);
        // The unread count is attached to this entry so the menu can show it.
        menuItem.setMsgNumber(msgNumber);
        moreList.add(menuItem);
        moreList.add(MenuUtils.getMenuItem(1015));
        moreList.add(MenuUtils.getMenuItem(1018));
        moreList.add(MenuUtils.getMenuItem(1029));
        moreList.add(MenuUtils.getMenuItem(1007));
        TopNavMenuWindow topNavMenuPopwindow = new TopNavMenuWindow(TakeAwayMode2Activity.this, moreList, new MenuItemClickCallBack() {
            @Override
            public boolean onCallBack(OMenuItem menuItem, int postion) {
                boolean isSuccess = false;
                switch (menuItem.getType()) {
                    case 1015:
                        if (shopBean != null) {
                            Bundle bundle = new Bundle();
                            bundle.putSerializable("KEY_SHOP_OBJ", shopBean);
                            IntentUtils.showActivity(mContext, TakeAwayMode2InfoActivity.class, bundle);
                        }
                        isSuccess = true;
                        break;
                    case 1018:
                        onFocusTakeAwayStore();
                        isSuccess = true;
                        break;
                    case 1029:
                        if (shopBean != null) {
                            OLog.e("================生成海报==============外卖店铺===");
                            PosterImageShareActivity.launcher(mContext, shopBean);
                        }
                        isSuccess = true;
                        break;
                    case 1007://联系客服
                        if (shopBean != null) {
                            // The customer-service page opens only from the login callback, with
                            // the shop's id, name and picture.
                            LoginActivity.navigateNeedLogin(mContext, new LoginCallBack() {
                                @Override
                                public void onLogin(LoginBean loginBean) {
                                    ReactNativeMappingUtils.reportPage(mContext, shopBean.id, shopBean.name, "1", shopBean.picture);
                                }
                            });
                        }
                        isSuccess = true;
                        break;
                }
                return isSuccess;
            }
        }, false);

        if (shopBean != null) {
            // The menu shows the current follow state only when the shop is loaded.
            topNavMenuPopwindow.setGzState(shopBean.collect_flag);
        }

        topNavMenuPopwindow.setmShareObj(getShareObj());
        topNavMenuPopwindow.showPopupwindow(parent);
    }

    @Override
    public void onMessageNumberLisener(int msgNumber) {
        // The count is stored for the menu and the title bar badge is shown only for a positive
        // count.
        this.msgNumber = msgNumber;
        if (msgNumber > 0) {
            showRightMsgNum(true);
        } else {
            showRightMsgNum(false);
        }
    }

    public void showRightMsgNum(boolean visibility) {
        rightMsgIconBtn.setVisibility(visibility ? View.VISIBLE : View.GONE);
    }

    /**
     * Returns null until shopBean is loaded. The share URL is set only when it is non-blank, and
     * the mini-program fields only when a mini-program id is configured.
     */
    private ShareObj getShareObj() {
        ShareObj sObj = null;
        if (shopBean != null) {
            sObj = new ShareObj();
            String imgUrl = shopBean.picture;
            sObj.setTitle(shopBean.name);
            sObj.setContent(shopBean.address);
            if (shopBean != null && !StringUtils.isNullWithTrim(shopBean.share_url)) {
                sObj.setShareUrl(shopBean.share_url);
            }
            sObj.setImgUrl(imgUrl);
            sObj.setShareType(403);
            sObj.setShareId(String.valueOf(shopBean.id));
            if (!StringUtils.isNullWithTrim(ConfigTypeUtils.getWxsappId())) {

                sObj.setWxUserName(ConfigTypeUtils.getWxsappId());

                sObj.setWxPath(WebSiteUtils.getTakeawayWxPath(String.valueOf(shopBean.id), 2, shopBean.did));
            }
        }
        return sObj;
    }

    /**
     * On an order-success broadcast carrying a shop id, that shop's cart rows are deleted, the bar
     * is reset and this screen finishes. A blank id leaves everything as it is.
     */
    private final BroadcastReceiver msgReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            if ("com.melritra.zailuliang.takeaway.ordersuccess.broadcast".equals(intent.getAction())) {
                Bundle extras = intent.getExtras();
                String shopId = extras.getString("com.melritra.zailuliang.takeaway.ordersuccess.data.shopid");
                if (!StringUtils.isNullWithTrim(shopId)) {
                    TakeawayShopcartDB.getInstance(mContext).deleteAll(shopId);
                    clearMainShopcart();
                    finish();
                }
            }
        }
    };

    private void getTakeawayOutShopProdListMethodThread() {

        // Chooses the cart sent with the request: the again-buy list (after wiping the local cart)
        // or the local rows. A non-blank addShopBuyId replaces both with a single {"id": ...}
        // object.
        JSONArray jsonArray = null;

        if (againBuyEntityList != null && againBuyEntityList.size() > 0) {
            TakeawayShopcartDB.getInstance(mContext).deleteAll(mTakeAwayShopId);
            jsonArray = TakeAwayDataUtils.againShopCarJsonArray(againBuyEntityList);
        } else {
            jsonArray = TakeAwayDataUtils.getShopCarJsonArray(TakeawayShopcartDB.getInstance(mContext).queryAll(mTakeAwayShopId));
        }

        if (!StringUtils.isNullWithTrim(addShopBuyId)) {
            jsonArray = new JSONArray();
            JSONObject addJson = new JSONObject();
            try {
                addJson.put("id", addShopBuyId);
            } catch (JSONException e) {
                e.printStackTrace();
            }
            jsonArray.put(addJson);
        }
        // Any array being sent marks the request as carrying cart data for the response handler.
        if (jsonArray != null) {
            shopCarPramflag = true;
        }
        getTakeawayOutShopProdListMethodThread(jsonArray);

    }

    private void getTakeawayOutShopProdListMethodThread(JSONArray jsonArray) {
        // Sends the current typeId and fetchType with the shop id and the Intent's market
        // parameters; the result comes back in dispatchNetResponse.
        TakeAwayRequestHelper.getTakeawayOutShopProdListMethod(this, mTakeAwayShopId, jsonArray, fetchType, 1, typeId + "", null, 0, marketProid, platId, signUpId, marketType, mSource);
    }


    /**
     * 获取优惠券
     */
    private void getTakeawayShopGetCouponMethod() {
        // Does nothing without coupon ids. mLoginBean must be non-null here, which
        // onCouponPacketGetClick ensures before calling.
        if (shopBean.coupons == null || shopBean.coupons.couponids == null) {
            return;
        }
        showProgressDialog();
        int isGet = shopBean.coupons.isGet;
        TakeAwayRequestHelper.getTakeawayShopGetCouponMethod(this, mLoginBean.id, shopBean.coupons.mid, shopBean.coupons.couponids, isGet, "" + shopBean.id);
    }

    /**
     * A login change reloads the list so the server can apply user-specific limits. Once tabs
     * exist, the response only merges cart items and recomputes totals.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onLoginEvent(String action) {
        if (!StringUtils.isNullWithTrim(action) && action.equalsIgnoreCase("csl.loginchangstate.broadcast")) {
            ToastUtils.showShortToast(mContext, TakeawayTipStringUtils.loginSuccedLimitShopTips());
            takeawayMode2LoadView.loading();
            getTakeawayOutShopProdListMethodThread();
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Totals are re-read from the database because another screen may have changed this shop's
        // cart while this one was paused.
        caluteShopcartCount();
        EventBus.getDefault().post(new ShopAttentionlEvent(65554));
    }

    @Override
    protected void onPause() {
        super.onPause();
        GSYVideoManager.onNoContinuedPause();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        LocalBroadcastManager.getInstance(this).unregisterReceiver(msgReceiver);
        // Videos are kept when the top activity is one of the three takeaway shop screens and
        // released in every other case.
        if (!StringUtils.isNullWithTrim(EaseCommonUtils.getTopActivity(mContext))
                && TakeAwayMode1Activity.class.getName().equals(EaseCommonUtils.getTopActivity(mContext))
                || TakeAwayMode2Activity.class.getName().equals(EaseCommonUtils.getTopActivity(mContext))
                || TakeAwayMode3Activity.class.getName().equals(EaseCommonUtils.getTopActivity(mContext))) {
            //不释放
        } else {
            GSYVideoManager.onNoContinuedReleaseAllVideos();
        }
        mUnbinder.unbind();
        EventBus.getDefault().unregister(this);
    }

    /**
     * Builds one content fragment per category from the shopBean held at creation time and the
     * category id at that position; the page count follows marketTypeEntityList.
     */
    public class NewsTabFragmentAdapter extends FragmentStatePagerAdapter {
        private FragmentManager mFragmentManager;

        public NewsTabFragmentAdapter(FragmentManager fm) {
            super(fm);
            this.mFragmentManager = fm;
        }

        @Override
        public Fragment getItem(int position) {
            return SupermarketMod2ContentListFragment.newInstance(shopBean, marketTypeEntityList.get(position).getI());
        }

        @Override
        public int getCount() {
            return marketTypeEntityList == null ? 0 : marketTypeEntityList.size();
        }


    }

    /**
     * Handles product taps from the showcase. It collects the ids of products in the tapped
     * product's category so the detail screen can page among them, starting at the tapped
     * product's index. The add and reduce buttons repeat the closed-shop and sell-out checks
     * before delegating.
     */
    public class TakeAwayShopProdContentListAdaterImpl implements TakeAwayShopProdContentListAdater.ItemCallBack {
        @Override
        public void itemClick(View view, TakeawayShopProdBean prodBean, List<TakeawayShopProdBean> prodDataList, int position) {
            ArrayList<String> prodIdList = new ArrayList<>();
            if (prodDataList != null && prodDataList.size() > 0) {
                for (TakeawayShopProdBean shopProd : prodDataList) {
                    if (prodBean.getCategoryId() == shopProd.getCategoryId()) {
                        prodIdList.add(shopProd.getI());
                    }
                }
            }

            switch (view.getId()) {
                case R.id.supermarket_item_shop_main:
                    // The detail screen opens only when at least one product shares the tapped
                    // product's category.
                    if (prodIdList.size() > 0) {
                        TakeAwayProductDetailActivity.launcher(mActivity, "" + shopBean.id, shopBean, mGoodsEntity, prodIdList, prodIdList.indexOf(prodBean.getI()));
                    }
                    break;
                case R.id.takeaway_shopmenu_listcontent_item_addicon:
                    //加购物车
                    if (isOverTimeShop()) {
                        return;
                    }
                    if (prodBean.getO() == 0) {
                        ToastUtils.showShortToast(mContext, TakeawayTipStringUtils.shopSellOutTips());
                        return;
                    }
                    addToShopcart(prodBean, view, false);
                    break;
                case R.id.takeaway_shopmenu_listcontent_item_reduceicon:
                    if (isOverTimeShop()) {
                        return;
                    }
                    deleteFromShopcart(prodBean, false);
                    break;
                case R.id.takeaway_shopmenu_listcontent_item_shopcart_attr:
                    //属性按钮，点击弹出属性框
                    specificaitonDialog(prodBean);
                    break;
                default:
                    break;
            }
        }
    }
}
