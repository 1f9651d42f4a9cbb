/*
 * Shows a takeaway shop page: a collapsing shop header, a tab bar, and a three-page ViewPager with
 * the menu, comments and shop details, plus a cart bar at the bottom. Launch parameters arrive as
 * intent extras in initData and are forwarded in a Bundle to the menu fragment, which initTab
 * builds together with the other two pages. Shop data arrives through setData, which hands the
 * shop bean to the three CoordinatorLayout behaviors, the header layout and the comment and store
 * pages. Collect, uncollect and coupon requests are sent from click handlers, and their results
 * come back through dispatchNetResponse, which updates outShopBean and the views. Tab clicks, page
 * swipes and the content behavior's offset listener together decide when the cart bar and the tips
 * row are visible.
 */
package com.melritra.zailuliang.activity.takeaway;

import android.graphics.Paint;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.fragment.app.Fragment;
import androidx.viewpager.widget.ViewPager;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.Unbinder;

import com.melritra.zailuliang.R;
import com.melritra.zailuliang.activity.LoginActivity;
import com.melritra.zailuliang.activity.common.PosterImageShareActivity;
import com.melritra.zailuliang.adapter.ebusiness.TypeTabAdapter;
import com.melritra.zailuliang.base.BaseActivity;
import com.melritra.zailuliang.callback.LoginCallBack;
import com.melritra.zailuliang.callback.MenuItemClickCallBack;
import com.melritra.zailuliang.callback.PermissCallBack;
import com.melritra.zailuliang.core.utils.DensityUtils;
import com.melritra.zailuliang.core.utils.StringUtils;
import com.melritra.zailuliang.data.LoginBean;
import com.melritra.zailuliang.data.Menu.OMenuItem;
import com.melritra.zailuliang.data.Menu.ShareObj;
import com.melritra.zailuliang.data.battery.BatteryGoodsEntity;
import com.melritra.zailuliang.data.helper.CommonRequestHelper;
import com.melritra.zailuliang.data.helper.MineRemoteRequestHelper;
import com.melritra.zailuliang.data.helper.TakeAwayRequestHelper;
import com.melritra.zailuliang.data.order.OrderAgainBuyEntity;
import com.melritra.zailuliang.data.takeaway.TakeAwayCouponsPacketGetBean;
import com.melritra.zailuliang.data.takeaway.TakeAwayOutShopBean;
import com.melritra.zailuliang.data.takeaway.TakeAwayStoreProdBean;
import com.melritra.zailuliang.ease.EaseCommonUtils;
import com.melritra.zailuliang.eventbus.ShopAttentionlEvent;
import com.melritra.zailuliang.utils.ConfigTypeUtils;
import com.melritra.zailuliang.utils.LBSUtils;
import com.melritra.zailuliang.utils.MenuUtils;
import com.melritra.zailuliang.utils.ReactNativeMappingUtils;
import com.melritra.zailuliang.utils.TakeAwayShopUtils;
import com.melritra.zailuliang.utils.ToastUtils;
import com.melritra.zailuliang.utils.Util;
import com.melritra.zailuliang.utils.WebSiteUtils;
import com.melritra.zailuliang.utils.tip.TipStringUtils;
import com.melritra.zailuliang.videoplayer.GSYVideoManager;
import com.melritra.zailuliang.view.LoadDataView;
import com.melritra.zailuliang.view.NestedScrollingLinearLayout;
import com.melritra.zailuliang.view.behavior.takeawayshop.TakeAwayCollaspBehavior;
import com.melritra.zailuliang.view.behavior.takeawayshop.TakeawayContentBehavior;
import com.melritra.zailuliang.view.behavior.takeawayshop.TakeawayTopBarBehavior;
import com.melritra.zailuliang.view.popwindow.TopNavMenuWindow;
import com.melritra.zailuliang.widget.TakeAwayTabLayout;
import com.melritra.zailuliang.widget.TakeawayShopModeHeaderLayout;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;

public class TakeAwayMode1Activity extends BaseActivity {
    /**
     * Intent and Bundle keys shared by this activity and TakeAwayShopMenuFragment; getFragmentList
     * copies each extra read in initData under the same key.
     */
    public static final String TAKEAWAY_SHOP_ID = "shop_id";
    public static final String ADD_SHOP_BUY_ID = "add_shop_id";
    public static final String AGAIN_BUY_TYPE = "again_buy";
    public static final String TAKEAWAY_BATTERY = "takeaway_battery";
    // 店铺数据
    public static final String SHOP_ITEM_KEY = "item_key";
    public static final String WEB_MARKET_ID = "marekt_id";
    // 品牌商家类型
    public static final String WEB_MARKET_TYPE = "market_type";
    public static final String WEB_ATTR_FLAG = "attr_flag";
    public static final String WEB_PLAT_ID = "plat_id";
    // 商家报名ID
    public static final String WEB_SIGN_UP_ID = "signup_id";
    public static final String WEB_SOURCE_FLAG = "source_flag";

    /**
     * The top bar view; initTab takes its TakeawayTopBarBehavior from its layout params, and
     * setCollectStatus later drives that behavior's focus icon.
     */
    @BindView(R.id.site_view)
    View titleBarRlView;
    @BindView(R.id.takeaway_mode1_root_layout)
    RelativeLayout takeawayMode1RootLayout;
    @BindView(R.id.mloadDataView)
    LoadDataView mLoadDataView;
    @BindView(R.id.coordinatorLayout)
    CoordinatorLayout mCoordinatorLayout;
    /**
     * Shop info block whose layout params carry the TakeAwayCollaspBehavior that receives shop and
     * coupon data.
     */
    @BindView(R.id.layout_sdv)
    View shopInfoDetailLayoutRoot;
    /**
     * Container whose CoordinatorLayout behavior reports vertical offsets to
     * TakeawayContentBehaviorImpl. Its nested scrolling is switched per page in onPageSelected.
     */
    @BindView(R.id.takeaway_content_layout_ll)
    NestedScrollingLinearLayout takeawayContentLayoutLl;
    /**
     * Cart bar. It is visible only on the menu page, and it fades out when the content is pushed
     * near the bottom of the screen.
     */
    @BindView(R.id.takeaway_shopmenu_bottommenu)
    RelativeLayout takeawayShopmenuBottommenu;
    @BindView(R.id.takeaway_shopmenu_bottommenu_start)
    TextView takeawayShopmenuBottommenuStart;
    @BindView(R.id.takeaway_shopmenu_bottommenu_cost)
    TextView takeawayShopmenuBottommenuStartOld;
    @BindView(R.id.takeaway_shopmenu_bottommenu_ok)
    TextView takeawayShopmenuBottommenuOk;
    /**
     * Original price, drawn struck through by initWidget.
     */
    @BindView(R.id.takeaway_shopmenu_bottommenu_costprice)
    TextView takeawayShopmenuBottommenuCostprice;
    @BindView(R.id.takeaway_shopmenu_bottommenu_totalprice)
    TextView takeawayShopmenuBottommenuTotalprice;
    @BindView(R.id.takeaway_shopcart_frame_layout)
    FrameLayout takeawayShopcartFrameLayout;
    @BindView(R.id.takeaway_shopmenu_bottommenu_shopcart)
    ImageView takeawayShopmenuBottommenuShopcart;
    @BindView(R.id.takeaway_shopmenu_bottommenu_shopcart_num)
    TextView takeawayShopmenuBottommenuShopcartNum;
    @BindView(R.id.takeaway_shopcart_hint_tv)
    TextView takeawayShopcartHintTv;
    @BindView(R.id.takeaway_shopmenu_bottommenu_show)
    LinearLayout takeawayShopmenuBottommenuShow;
    @BindView(R.id.shopOvertipView)
    LinearLayout shopOvertipView;
    @BindView(R.id.takeaway_shopmenu_bottommenu_mention_tv)
    TextView takeawayShopmenuBottommenuMentionTv;
    @BindView(R.id.takeaway_shopmenu_destine_tv)
    TextView takeawayShopmenuDestineTv;
    @BindView(R.id.takeaway_shopmenu_bottommenu_ok_noscore_tv)
    TextView takeawayShopmenuNoScoreTv;
    @BindView(R.id.takeway_reduce_tips_bottom_tv)
    TextView takeawayReduceTipsBottomTv;
    @BindView(R.id.takeaway_bottom_tips_layout)
    View takeawayBottomTipsLayout;
    @BindView(R.id.takeaway_type_tablayout_bg)
    View takeawayTypeTablayoutBg;
    @BindView(R.id.takeaway_type_tablayout)
    TakeAwayTabLayout takeawayTypeTabLayout;
    @BindView(R.id.takeaway_content_layout)
    ViewPager takeawayContentLayout;
    /**
     * Message badge. onMessageNumberLisener shows it only for a positive count.
     */
    @BindView(R.id.right_msg_icon_btn)
    Button rightMsgIconBtn;
    @BindView(R.id.takeaway_shop_mode_header_layout)
    TakeawayShopModeHeaderLayout takeawayShopModeHeaderLayout;

    /**
     * Collect button. It is disabled while a collect or uncollect request is in flight, and
     * dispatchNetResponse enables it again.
     */
    @BindView(R.id.takeaway_focus_img_iv)
    ImageView takeawayFocusImgIv;

    private Unbinder mUnbinder;

    @Override
    public void setRootView() {
        // The layout must be inflated before ButterKnife.bind, because the @BindView fields are
        // looked up in the inflated view tree.
        setContentView(R.layout.takeaway_activity_mode1_layout);
        mUnbinder = ButterKnife.bind(this);
        // 初始化门店规格数据
        Util.clearTakeAwaySpecificationData();
    }

    /**
     * Behavior of the top bar view. It can stay null if the layout attaches a different behavior,
     * and setCollectStatus calls it without a check.
     */
    private TakeawayTopBarBehavior mTopBarBehavior;

    /**
     * 外卖的所有fragment
     */
    private List<Fragment> mFragmentList;
    /**
     * Page currently shown by the ViewPager, compared by identity with shopMenuFragment to tell
     * whether the menu page is active. initTab sets it to the menu, and onPageSelected replaces
     * it.
     */
    private Fragment baseFragment;
    /**
     * 加载fragment
     */
    private TakeAwayShopMenuFragment shopMenuFragment;
    private TakeAwayDiscussMainFragment discussMainFragment;
    private TakeAwayStoreFragment storeFragment;

    /**
     * Behavior of the content container. initTab registers the offset listener on it, and setData
     * passes it the shop bean.
     */
    public TakeawayContentBehavior mContentBehavior;
    private TakeAwayCollaspBehavior mCollaspBehavior;


    /**
     * 外卖店铺信息
     */
    private TakeAwayOutShopBean outShopBean;
    /**
     * Latest unread message count, kept so that showMoreItem can put it on the menu item.
     */
    private int msgNumber;
    /**
     * 再次购买 数据
     */
    private List<OrderAgainBuyEntity> againBuyEntityList;
    /**
     * 添加商品
     */
    private String addShopBuyId;
    /**
     * 电池商品
     */
    private BatteryGoodsEntity mGoodsEntity;

    /**
     * 外卖店铺id
     */
    private String mTakeAwayShopId;

    /**
     * 外卖店铺跳转来源
     */
    private int mSource;

    private String platId;
    private String marketProid;
    private String marketType;
    private int attrFlag;
    private String signUpId;

    /**
     * 当前登录用户
     */
    private LoginBean mLoginBean;
    /**
     * Set once location permission has been refused, so that a later successful grant knows it
     * must clear the no-permission screen.
     */
    private boolean islbs = false;

    @Override
    public void initData() {
        super.initData();
        initStatusBar();
        // Unchecked cast of a serializable extra. It stays null when no repeat-order list was
        // passed, and it is handed unchanged to the menu fragment.
        againBuyEntityList = (List<OrderAgainBuyEntity>) getIntent().getSerializableExtra(AGAIN_BUY_TYPE);
        mTakeAwayShopId = getIntent().getStringExtra(TAKEAWAY_SHOP_ID);
        addShopBuyId = getIntent().getStringExtra(ADD_SHOP_BUY_ID);
        mGoodsEntity = (BatteryGoodsEntity) getIntent().getSerializableExtra(TAKEAWAY_BATTERY);
        marketProid = getIntent().getStringExtra(WEB_MARKET_ID);
        marketType = getIntent().getStringExtra(WEB_MARKET_TYPE);
        // The two int extras default to 0 when absent; the string extras stay null.
        attrFlag = getIntent().getIntExtra(WEB_ATTR_FLAG, 0);
        platId = getIntent().getStringExtra(WEB_PLAT_ID);
        signUpId = getIntent().getStringExtra(WEB_SIGN_UP_ID);
        mSource = getIntent().getIntExtra(WEB_SOURCE_FLAG, 0);
    }

    @Override
    public void initWidget() {
        super.initWidget();
        takeawayShopmenuBottommenu.setVisibility(View.VISIBLE);
        takeawayShopmenuBottommenuCostprice.getPaint().setAntiAlias(true);//抗锯齿
        // setFlags replaces every paint flag, so ANTI_ALIAS_FLAG is included again alongside the
        // strike-through used for the original price.
        takeawayShopmenuBottommenuCostprice.getPaint().setFlags(Paint.STRIKE_THRU_TEXT_FLAG | Paint.ANTI_ALIAS_FLAG);
        takeawayShopmenuBottommenuShow.setOnClickListener(TakeAwayMode1Activity.this);
        TakeAwayShopUtils.setBackground(takeawayShopmenuBottommenuOk, mContext);
        // Location is requested first, then the pager is built, then the loading state is shown.
        // The loading state stays until setData, setLoadDataFail or a permission result replaces
        // it.
        locationLoading();
        initTab();
        mLoadDataView.loading();
    }

    @Override
    protected void onResume() {
        super.onResume();
        // The menu is reloaded on resume only while its page is the current one. The other pages
        // are not refreshed here.
        if (shopMenuFragment != null && baseFragment == shopMenuFragment) {
            shopMenuFragment.refreshData(null);
        }
    }

    @Override
    public void onBackPressed() {
        // Back is consumed in priority order: an open cart panel is closed first, then a
        // full-screen video returns to its window, and only then does the activity handle back
        // normally.
        if (shopMenuFragment != null && shopMenuFragment.getShopCartIsShow()) {
            shopMenuFragment.shopCartDismiss();
        } else {
            if (GSYVideoManager.isFullState(this)) {
                GSYVideoManager.backFromWindowFull(mContext);
            } else {
                super.onBackPressed();
            }
        }
    }

    @OnClick(R.id.back_img_btn)
    public void onBackClick() {
        finish();
    }

    @OnClick(R.id.right_img_btn)
    public void onMoreClikc(View view) {
        showMoreItem(takeawayMode1RootLayout);
    }

    @OnClick(R.id.takeaway_focus_img_iv)
    public void onFocusTakeAwayStoreClick() {
        // The login state is read again from preferences on every tap. When the user is not logged
        // in, the callback only stores the new login, so the collect action needs another tap.
        mLoginBean = (LoginBean) mUserPreference.getObject("APP_USER_KEY");
        if (mLoginBean == null) {// 未登录
            LoginActivity.navigateNeedLogin(mContext, new LoginCallBack() {
                @Override
                public void onLogin(LoginBean loginEntity) {
                    mLoginBean = loginEntity;
                }
            });
        } else { // 已经登录
            // The shop data may not have loaded yet; without outShopBean there is no id to
            // collect.
            if (outShopBean == null) {
                return;
            }
            // A collect_flag of 1 sends an uncollect request and any other value sends a collect
            // request. The button is disabled first, so repeated taps cannot send overlapping
            // requests.
            if (outShopBean.collect_flag == 1) {
                takeawayFocusImgIv.setEnabled(false);
                // 取消收藏
                MineRemoteRequestHelper.deteteCollectData(this, 4, "" + outShopBean.id, mLoginBean.id);
            } else {
                // 收藏
                takeawayFocusImgIv.setEnabled(false);
                CommonRequestHelper.collection(this, outShopBean.id, 4, mLoginBean.id);
            }
        }

    }

    @OnClick(R.id.takeaway_shop_get_coupon_ll)
    public void onCouponPacketGetClick() {
        // Same login gate as the collect button. After login the coupon request still needs a
        // second tap.
        mLoginBean = (LoginBean) mUserPreference.getObject("APP_USER_KEY");
        if (mLoginBean == null) {// 未登录
            LoginActivity.navigateNeedLogin(mContext, new LoginCallBack() {
                @Override
                public void onLogin(LoginBean loginEntity) {
                    mLoginBean = loginEntity;
                }
            });
        } else { // 已经登录
            getTakeawayShopGetCouponMethod();
        }

    }

    @OnClick(R.id.takeaway_search)
    public void onSearchClick() {
        // Search opens only once shop data is known, since the search page receives the shop bean
        // and the battery goods entity.
        if (outShopBean != null) {
            SupermarketSearchActivity.launcher(mContext, outShopBean, mGoodsEntity);
        }

    }

    /***
     *
     * 获取地理位置定位
     *
     */
    private void locationLoading() {
        getLocationData();
        // 单击无权限界面
        mLoadDataView.setNoPermissionClickCallBack(new LoadDataView.PermissionCallBack() {
            @Override
            public void onclick() {
                getLocationData();
            }
        });
    }

    /**
     * 初始化顶部tab
     **/
    private void initTab() {
        // Each behavior is fetched from its view's CoordinatorLayout params and kept only when it
        // has the expected type. The layout XML decides which behavior is attached.
        CoordinatorLayout.LayoutParams params = (CoordinatorLayout.LayoutParams) shopInfoDetailLayoutRoot.getLayoutParams();
        if (params.getBehavior() instanceof TakeAwayCollaspBehavior) {
            mCollaspBehavior = (TakeAwayCollaspBehavior) params.getBehavior();
        }

        CoordinatorLayout.LayoutParams contentParams = (CoordinatorLayout.LayoutParams) takeawayContentLayoutLl.getLayoutParams();
        if (contentParams.getBehavior() instanceof TakeawayContentBehavior) {
            mContentBehavior = (TakeawayContentBehavior) contentParams.getBehavior();
        }
        // This listener is what fades and hides the cart bar as the content container moves.
        mContentBehavior.setListener(new TakeawayContentBehaviorImpl());

        CoordinatorLayout.LayoutParams sitelayoutParams = (CoordinatorLayout.LayoutParams) titleBarRlView.getLayoutParams();
        if (sitelayoutParams.getBehavior() instanceof TakeawayTopBarBehavior) {
            mTopBarBehavior = (TakeawayTopBarBehavior) sitelayoutParams.getBehavior();
        }
        // Tab clicks only move the ViewPager, and the pager's page listener moves the tab
        // highlight back. With both listeners, either input keeps tab and page in step.
        takeawayTypeTabLayout.setOnTabSelectListener(new TakeAwayTabLayoutImpl());
        mFragmentList = getFragmentList();
        TypeTabAdapter typeTabAdapter = new TypeTabAdapter(getSupportFragmentManager(), mFragmentList);
        takeawayContentLayout.setAdapter(typeTabAdapter);
        takeawayContentLayout.addOnPageChangeListener(new SimpleOnPageChangeListenerImpl());
        // With three pages, a limit of 2 keeps every page alive from any position. setData can
        // therefore refresh the comment and store fragments even when they are off screen.
        takeawayContentLayout.setOffscreenPageLimit(2);// 缓存fragment切换保留两个
        // ViewPager does not report the initial page to onPageSelected, so the starting page has
        // to be recorded here by hand.
        baseFragment = shopMenuFragment;
        takeawayContentLayoutLl.setCurrentItem(0);
    }

    /**
     * Toggles nested scrolling on the content container, and does nothing if that view is null.
     * onPageSelected uses it with the menu and comment fragments' own nestedScrollingEnabled
     * flags.
     */
    public void setsetNestedScrollingEnabled(boolean enabled) {
        if (takeawayContentLayoutLl != null) {
            takeawayContentLayoutLl.setNestedScrollingEnabled(enabled);
        }
    }

    /**
     * 添加三个fragment
     **/
    private List<Fragment> getFragmentList() {
        // Builds the pages in tab order: menu at 0, comments at 1, store at 2. onPageSelected's
        // switch and mFragmentList.get(position) depend on this order.
        List<Fragment> fragmentList = new ArrayList<Fragment>();
        shopMenuFragment = new TakeAwayShopMenuFragment();
        // Only the menu fragment receives launch arguments. The other two pages get their shop
        // data later through refreshData in setData.
        Bundle bundle = new Bundle();
        bundle.putString(TAKEAWAY_SHOP_ID, mTakeAwayShopId);
        bundle.putSerializable(AGAIN_BUY_TYPE, (Serializable) againBuyEntityList);
        bundle.putSerializable(TAKEAWAY_BATTERY, mGoodsEntity);
        bundle.putString(ADD_SHOP_BUY_ID, addShopBuyId);
        bundle.putString(WEB_MARKET_ID, marketProid);
        bundle.putString(WEB_PLAT_ID, platId);
        bundle.putString(WEB_SIGN_UP_ID, signUpId);
        bundle.putInt(WEB_SOURCE_FLAG, mSource);
        bundle.putString(WEB_MARKET_TYPE, marketType);
        bundle.putInt(WEB_ATTR_FLAG, attrFlag);
        shopMenuFragment.setArguments(bundle);
        fragmentList.add(shopMenuFragment);

        discussMainFragment = new TakeAwayDiscussMainFragment();
        fragmentList.add(discussMainFragment);

        storeFragment = new TakeAwayStoreFragment();
        fragmentList.add(storeFragment);
        return fragmentList;
    }

    private final class SimpleOnPageChangeListenerImpl extends ViewPager.SimpleOnPageChangeListener {
        @Override
        public void onPageSelected(int position) {
            super.onPageSelected(position);
            baseFragment = mFragmentList.get(position);
            takeawayTypeTabLayout.setTabSelectView(position);
            takeawayShopmenuBottommenu.setVisibility(View.GONE);
            takeawayBottomTipsLayout.setVisibility(View.GONE);
            takeawayContentLayoutLl.setCurrentItem(position);
            switch (position) {
                case 0:// 菜单
                    takeawayShopmenuBottommenu.setVisibility(View.VISIBLE);
                    takeawayBottomTipsLayout.setVisibility(View.VISIBLE);
                    setsetNestedScrollingEnabled(shopMenuFragment.nestedScrollingEnabled);
                    break;
                case 1:// 评论
                    setsetNestedScrollingEnabled(discussMainFragment.nestedScrollingEnabled);
                    break;
                case 2:// 商家
                    // Nested scrolling is always off on the store page; no fragment flag is
                    // consulted.
                    takeawayContentLayoutLl.setNestedScrollingEnabled(false);
                    break;
            }
        }
    }

    private final class TakeAwayTabLayoutImpl implements TakeAwayTabLayout.OnTabSelectListener {

        @Override
        public void onTabSelect(int position) {
            takeawayContentLayout.setCurrentItem(position);
        }
    }


    private final class TakeawayContentBehaviorImpl implements TakeawayContentBehavior.OnOffsetChangedListener {

        @Override
        public void onOffsetChanged(View childView, float currentY) {
            // 内容区域位于屏幕底部 120dp 以上
            if ((DensityUtils.getScreenH(mContext) - DensityUtils.dip2px(mContext, 120)) > currentY) {
                if (takeawayShopmenuBottommenu != null) {
                    takeawayShopmenuBottommenu.setAlpha(1);
                }
                if (takeawayBottomTipsLayout != null) {
                    takeawayBottomTipsLayout.setAlpha(1);
                }

                // Visibility is restored only while the menu is the current page; on other pages
                // onPageSelected keeps the cart bar hidden.
                if (baseFragment == shopMenuFragment) {
                    if (takeawayShopmenuBottommenu != null) {
                        takeawayShopmenuBottommenu.setVisibility(View.VISIBLE);
                    }

                }

                // 签约商家 滑动时做处理
                if (outShopBean != null && outShopBean.signType == 0 && mCoordinatorLayout != null) {
                    mCoordinatorLayout.setBackgroundResource(R.color.transparent);
                }

                if (takeawayTypeTablayoutBg != null) {
                    takeawayTypeTablayoutBg.setVisibility(View.GONE);
                }

            } else {
                // 内容区域滑到底部时隐藏底部菜单
                if (takeawayShopmenuBottommenu != null) {
                    takeawayShopmenuBottommenu.setAlpha(0);
                }

                if (takeawayBottomTipsLayout != null) {
                    takeawayBottomTipsLayout.setAlpha(0);
                }
                // Besides going transparent, the cart bar is removed from layout on the menu page,
                // so it cannot take taps while the content sits at the bottom.
                if (baseFragment == shopMenuFragment) {
                    if (takeawayShopmenuBottommenu != null) {
                        takeawayShopmenuBottommenu.setVisibility(View.GONE);
                    }

                }


                // 签约商家 滑动时做处理
                if (outShopBean != null && outShopBean.signType == 0 && mCoordinatorLayout != null) {
                    mCoordinatorLayout.setBackgroundResource(R.color.gray_8d);
                }

            }
        }
    }

    /**
     * 获取地址信息：调用本地定位服务
     */
    private void getLocationData() {
        lbsPermiss(new PermissCallBack() {
            @Override
            public void permissSuccess() {
                // The first successful grant leaves the loading state alone. After a refusal has
                // shown the no-permission screen, a later grant switches it back to success.
                if (islbs) {
                    mLoadDataView.loadSuccess();
                }
                LBSUtils.location(TakeAwayMode1Activity.this, true, null);
            }

            @Override
            public void permissFailure() {
                // Records the refusal so that the retry path in permissSuccess clears the
                // no-permission screen.
                islbs = true;
                mLoadDataView.loadNoPermission(R.drawable.takeaway_location_failure_ic, getString(R.string.takeaway_location_failure));
            }
        });
    }

    public void startPathAnim(View view, long num) {
        // Animates a marker from the given view to the cart icon inside the root layout. The
        // listener passed in makes the menu fragment recount the cart with a null argument.
        TakeAwayShopUtils.startPathAnim(mContext, view, num, takeawayMode1RootLayout, takeawayShopmenuBottommenuShopcart, new android.view.View.OnClickListener() {
            @Override
            public void onClick(android.view.View view) {
                shopMenuFragment.caluteShopcartCount(null);
            }
        });
    }

    /**
     * 领取外卖优惠券
     */
    private void getTakeawayShopGetCouponMethod() {
        // The request is sent only when the shop carries coupon data with a coupon id list.
        // Otherwise the tap does nothing and no progress dialog opens.
        if (outShopBean != null) {
            if (outShopBean.coupons != null && outShopBean.coupons.couponids != null) {
                showProgressDialog();
                // The coupon's isGet value is sent as the request type. It becomes 1 after a
                // successful claim in dispatchNetResponse.
                int typeId = outShopBean.coupons.isGet;
                // The result arrives in dispatchNetResponse under id 5664, which closes the
                // progress dialog.
                TakeAwayRequestHelper.getTakeawayShopGetCouponMethod(this, this.mLoginBean.id, outShopBean.coupons.mid, outShopBean.coupons.couponids, typeId, "" + outShopBean.id);
            }
        }


    }

    /**
     * 菜单选项
     */
    private void showMoreItem(View mMoreView) {
        // The menu holds four items in a fixed order. Item 1003 gets the unread count, and only
        // types 1029 and 1007 are handled in the callback below.
        List<OMenuItem> menuList = new ArrayList<>();
        menuList.add(MenuUtils.getMenuItem(1002));

        OMenuItem menuItem = MenuUtils.getMenuItem(1003);

        menuList.add(menuItem);

        menuList.add(MenuUtils.getMenuItem(1029));

        OMenuItem shareItem = MenuUtils.getMenuItem(1007);

        menuItem.setMsgNumber(msgNumber);

        menuList.add(shareItem);

        TopNavMenuWindow navMenuWindow = new TopNavMenuWindow(TakeAwayMode1Activity.this, menuList, new MenuItemClickCallBack() {
            @Override
            public boolean onCallBack(OMenuItem item, int index) {
                switch (item.getType()) {
                    case 1029:// 海报
                        if (outShopBean != null) {
                            PosterImageShareActivity.launcher(mContext, outShopBean);
                        }
                        return true;
                    case 1007:// 花样分享
                        // Sharing goes through the login gate. Here the login callback does run
                        // the share report, unlike the collect and coupon buttons.
                        LoginActivity.navigateNeedLogin(mContext, new LoginCallBack() {
                            @Override
                            public void onLogin(LoginBean loginEntity) {
                                if (outShopBean != null) {
                                    ReactNativeMappingUtils.reportPage(mContext, outShopBean.id, outShopBean.name, "1", outShopBean.picture);
                                }
                            }
                        });
                        return true;
                }

                // Any other item type returns false from this callback.
                return false;
            }
        }, false);
        // getShareObj returns null until shop data has loaded, so the window can receive a null
        // share object.
        navMenuWindow.setmShareObj(getShareObj());
        navMenuWindow.showPopupwindow(mMoreView);
    }


    @Override
    public void onMessageNumberLisener(int number) {
        // The count is saved first so that a later showMoreItem shows the same number as the
        // badge.
        msgNumber = number;
        //更新消息
        if (number > 0) {
            showRightMsgNum(true);
        } else {
            showRightMsgNum(false);
        }
    }


    /**
     * 控制右上角消息提示
     **/
    public void showRightMsgNum(boolean isshow) {
        rightMsgIconBtn.setVisibility(isshow ? View.VISIBLE : View.GONE);
    }


    /**
     * 分享类
     *
     * @return
     */
    private ShareObj getShareObj() {
        // Stays null when no shop has loaded. Callers get null rather than an empty share object.
        ShareObj shareObj = null;
        if (outShopBean != null) {
            shareObj = new ShareObj();
            String imgUrl = outShopBean.picture;
            shareObj.setTitle(outShopBean.name);
            shareObj.setContent(outShopBean.address);
            // The share URL is set only when the shop has a non-blank one; otherwise ShareObj
            // keeps its own default.
            if (outShopBean != null && !StringUtils.isNullWithTrim(outShopBean.share_url)) {
                shareObj.setShareUrl(outShopBean.share_url);
            }

            shareObj.setImgUrl(imgUrl);
            shareObj.setShareType(403);
            shareObj.setShareId(String.valueOf(outShopBean.id));


            // Mini-program name and path are added only when a non-blank app id is configured. The
            // path is built from the shop id and the shop's did field.
            if (!StringUtils.isNullWithTrim(ConfigTypeUtils.getWxsappId())) {
                shareObj.setWxUserName(ConfigTypeUtils.getWxsappId());
                shareObj.setWxPath(WebSiteUtils.getTakeawayWxPath(String.valueOf(outShopBean.id), 1, outShopBean.did));
            }

        }

        return shareObj;
    }


    @Override
    protected void dispatchNetResponse(String url, int id, String model, Object result) {
        // Responses are told apart by request id. The url argument is compared with status
        // strings, where "500" is treated as success.
        super.dispatchNetResponse(url, id, model, result);

        switch (id) {
            case 1794:// 取消关注成功
                // The button is enabled again and the dialog closed whatever the outcome. Only a
                // "500" result flips collect_flag, posts a ShopAttentionlEvent so other screens
                // can react, and shows the toast.
                takeawayFocusImgIv.setEnabled(true);
                cancelProgressDialog();
                if ("500".equals(url)) {
                    outShopBean.collect_flag = 0;
                    EventBus.getDefault().post(new ShopAttentionlEvent(65553, String.valueOf(outShopBean.id)));
                    setCollectStatus(true);
                }
                break;
            case 1795:// 关注成功
                takeawayFocusImgIv.setEnabled(true);
                cancelProgressDialog();
                if ("500".equals(url)) {
                    outShopBean.collect_flag = 1;
                    EventBus.getDefault().post(new ShopAttentionlEvent(65552, String.valueOf(outShopBean.id)));
                    setCollectStatus(true);
                }


                break;
            // On "500" with a non-null result the coupon is marked as claimed and the collapse
            // behavior redraws it. "-1" shows the network-failure toast, "506" shows the server
            // message only when a result exists, and every other status shows the parsed failure
            // message.
            case 5664:// 领取优惠券
                cancelProgressDialog();
                if ("500".equals(url)) {
                    // 领取初始化数据 已领取
                    TakeAwayCouponsPacketGetBean takeAwayCouponsPacketGetBean = (TakeAwayCouponsPacketGetBean) result;
                    if (null != takeAwayCouponsPacketGetBean) {
                        if (outShopBean.coupons != null) {
                            outShopBean.coupons.isGet = 1;
                        }
                        mCollaspBehavior.setCouponData(outShopBean);
                    }
                } else if ("-1".equals(url)) {
                    ToastUtils.showShortToast(mContext, TipStringUtils.getLoadingFailureAndCheckNetwork());
                } else if ("506".equals(url)) {// 二次提示
                    if (result != null) {
                        Util.parseJsonMsg(mContext, TipStringUtils.executeFailure(), result);
                    }
                } else { // 失败提示信息
                    Util.parseJsonMsg(mContext, TipStringUtils.executeFailure(), result);
                }

                break;
        }
    }

    public void setData(TakeAwayStoreProdBean takeAwayMode1) {
        // A null response switches to the no-data state and skips every update below.
        if (takeAwayMode1 == null) {
            mLoadDataView.loadNoData();
            return;
        } else {
            mLoadDataView.loadSuccess();
        }

        // outShopBean is built from the response's s field, enriched with the poster data, and
        // then shared by reference with every consumer below, so later flag changes are seen by
        // all of them.
        outShopBean = takeAwayMode1.s;
        outShopBean.share_poster = takeAwayMode1.share_poster;
        if (takeAwayMode1.window != null) {
            outShopBean.poster = takeAwayMode1.window.prodlist;
        }

        if (mCollaspBehavior != null) {
            mCollaspBehavior.setData(outShopBean);
        }

        if (mContentBehavior != null) {
            mContentBehavior.setData(outShopBean);
        }

        if (mTopBarBehavior != null) {
            mTopBarBehavior.setData(outShopBean, 1);
        }

        // Unlike the three behaviors, the header layout is called without a null check.
        takeawayShopModeHeaderLayout.setShopData(outShopBean, TakeAwayMode1Activity.this);

        if (outShopBean != null) {
            // The comment page reads the shop under KEY_SHOP_OBJ and the store page under
            // SHOP_ITEM_KEY; the two keys differ per fragment.
            Bundle bundle = new Bundle();
            bundle.putSerializable("KEY_SHOP_OBJ", outShopBean);
            discussMainFragment.refreshData(bundle);
            takeawayTypeTabLayout.setDiscussText(outShopBean.commentCount);
            // Passing false syncs the focus icon with collect_flag without a toast. The toast
            // variant is used only after a collect or uncollect response.
            setCollectStatus(false);

            Bundle bundle1 = new Bundle();
            bundle1.putSerializable(SHOP_ITEM_KEY, outShopBean);
            storeFragment.refreshData(bundle1);

        }
    }

    /**
     * Pushes collect_flag to the top bar's focus icon. When toast is true, it also shows the
     * cancelled or already-collected message that matches the new flag.
     */
    private void setCollectStatus(boolean toast) {
        mTopBarBehavior.setFocusImg(outShopBean.collect_flag);
        /**
         * 收藏状态 1 已收藏 0 未收藏
         */
        if (outShopBean.collect_flag == 0) {
            if (toast) {
                ToastUtils.showShortToast(mContext, getResources().getString(R.string.takeaway_cancel_focus));
            }

        } else {
            if (toast) {
                ToastUtils.showShortToast(mContext, getResources().getString(R.string.takeaway_already_focus));
            }

        }
    }

    /**
     * Switches the loading view to its failure state when shop data could not be loaded.
     */
    public void setLoadDataFail() {
        mLoadDataView.loadFailure();
    }


    @Override
    protected void onPause() {
        super.onPause();
        GSYVideoManager.onNoContinuedPause();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Videos are released when the top activity cannot be determined, or when it is none of
        // the three takeaway shop activities. While another takeaway shop screen is on top,
        // playback is left alone.
        if (StringUtils.isNullWithTrim(EaseCommonUtils.getTopActivity(mContext))) {
            GSYVideoManager.onNoContinuedReleaseAllVideos();
        } else {
            if (TakeAwayMode1Activity.class.getName().equals(EaseCommonUtils.getTopActivity((mContext)))
                    || TakeAwayMode2Activity.class.getName().equals(EaseCommonUtils.getTopActivity((mContext)))
                    || TakeAwayMode3Activity.class.getName().equals(EaseCommonUtils.getTopActivity((mContext)))) {

            } else {
                GSYVideoManager.onNoContinuedReleaseAllVideos();
            }

        }
        // Unbinding comes after the video cleanup, at the very end.
        mUnbinder.unbind();
    }
}
