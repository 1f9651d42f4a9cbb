/*
 * Shows a takeaway shop in supermarket layout: a CoordinatorLayout screen whose header, top bar
 * and content pane are moved by custom behaviors, above a three-page ViewPager holding the product
 * menu, reviews and store fragments. initData reads the launch extras, and getFragmentList
 * forwards them to the menu fragment as arguments. A location permission check gates loading. When
 * shop data reaches setData it is kept in outShopBean and pushed into the behaviors, the header
 * and the other two fragments; the collect, coupon, search and share actions all read that same
 * object. Server replies return through dispatchNetResponse keyed by request code, and video
 * playback is paused and released through GSYVideoManager across the lifecycle.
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
import butterknife.Unbinder;

import com.melritra.zailuliang.R;
import com.melritra.zailuliang.activity.LoginActivity;
import com.melritra.zailuliang.activity.common.PosterImageShareActivity;
import com.melritra.zailuliang.adapter.ebusiness.TypeTabAdapter;
import com.melritra.zailuliang.base.BaseActivity;
import com.melritra.zailuliang.base.BaseApplication;
import com.melritra.zailuliang.callback.LoginCallBack;
import com.melritra.zailuliang.callback.MenuItemClickCallBack;
import com.melritra.zailuliang.callback.PermissCallBack;
import com.melritra.zailuliang.core.manager.BitmapManager;
import com.melritra.zailuliang.core.utils.DensityUtils;
import com.melritra.zailuliang.core.utils.OLog;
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

/**
 * 外卖商铺商超模式
 */

public class TakeAwayMode3Activity extends BaseActivity {

    /**
     * Bundle key under which setData hands the shop object to the store fragment.
     */
    public static final String SHOP_ITEM_KEY = "item_key";
    @BindView(R.id.takeaway_mode1_root_layout)
    RelativeLayout takeawayMode1RootLayout;
    @BindView(R.id.right_msg_iv_btn)
    Button rightMsgIconBtn;
    @BindView(R.id.shop_overtip_view)
    LinearLayout shopOvertipView;
    @BindView(R.id.takeaway_content_layout)
    ViewPager takeawayContentLayout;
    @BindView(R.id.takeaway_focus_img_iv)
    ImageView takeawayFocusImgIv;
    @BindView(R.id.shop_info_detail_layout_root)
    View shopInfoDetailLayoutRoot;
    @BindView(R.id.title_bar_rl_view)
    View titleBarRlView;
    @BindView(R.id.m_loadDataView)
    LoadDataView mLoadDataView;
    @BindView(R.id.takeaway_shopmenu_bottommenu_shop_iv)
    ImageView takeawayStoreIconIv;
    @BindView(R.id.takeaway_shopmenu_menu_title_tl)
    TakeAwayTabLayout takeawayTypeTabLayout;
    @BindView(R.id.takeaway_shopmenu_menu_title_tablayout_bg)
    View takeawayTypeTablayoutBg;
    @BindView(R.id.takeaway_shopmenu_bottommenu_shopcart_iv)
    ImageView takeawayShopmenuBottommenuShopcart;
    @BindView(R.id.shopcart_num_tv)
    TextView takeawayShopmenuBottommenuShopcartNum;
    @BindView(R.id.takeaway_shopcart_layout)
    FrameLayout takeawayShopcartFrameLayout;
    @BindView(R.id.takeaway_shopcart_hint_tv)
    TextView takeawayShopcartHintTv;
    @BindView(R.id.takeaway_shopmenu_bottommenu_shopcartbtn_rl)
    RelativeLayout takeawayShopmenuBottommenuShopcartBtn;
    @BindView(R.id.takeaway_shopmenu_bottommenu_total_price_tv)
    TextView takeawayShopmenuBottommenuTotalprice;
    @BindView(R.id.takeaway_shopmenu_bottommenu_costprice_tv)
    TextView takeawayShopmenuBottommenuCostprice;
    @BindView(R.id.takeaway_shopmenu_bottommenu_start_old_tv)
    TextView takeawayShopmenuBottommenuStartOld;
    @BindView(R.id.takeaway_shopmenu_bottommenu_start_tv)
    TextView takeawayShopmenuBottommenuStart;
    @BindView(R.id.takeaway_shopmenu_bottommenu_mention_tv)
    TextView takeawayShopmenuBottommenuMentionTv;
    @BindView(R.id.takeaway_shopmenu_bottommenu_ok_btn)
    TextView takeawayShopmenuBottommenuOk;
    @BindView(R.id.takeaway_shopmenu_bottommenu_rl)
    RelativeLayout takeawayShopmenuBottommenu;
    @BindView(R.id.takeaway_shopmenu_noscore_btn)
    TextView takeawayShopmenuNoScoreTv;
    @BindView(R.id.takeawayShopmenu_destine_btn)
    TextView takeawayShopmenuDestineTv;
    @BindView(R.id.coordinatorLayout)
    CoordinatorLayout mCoordinatorLayout;
    @BindView(R.id.takeaway_shopmenu_bottommenu_show)
    LinearLayout takeawayShopmenuBottommenuShow;
    @BindView(R.id.takeaway_content_layout_ll)
    NestedScrollingLinearLayout takeawayContentLayoutLl;
    @BindView(R.id.takeaway_reduce_tips_bottom_tv)
    TextView takeawayReduceTipsBottomTv;
    @BindView(R.id.takeaway_bottom_tips_layout)
    View takeawayBottomTipsLayout;
    /**
     * Not bound by ButterKnife here; setData calls setShopData on it whenever a shop with a
     * non-blank name arrives.
     */
    TakeawayShopModeHeaderLayout takeawayShopModeHeaderLayout;
    private Unbinder mUnbinder;

    /**
     * Latest unread message count, kept so the 1003 menu item can show it as a badge when the more
     * menu is built.
     */
    private int msgNumber;

    private String mTakeAwayShopId;
    private LoginBean mLoginBean;
    private List<Fragment> mFragmentList;

    /**
     * Behavior of the whole content pane; initTab attaches the offset listener that fades the
     * bottom bar.
     */
    public TakeawayContentBehavior mContentBehavior;//整个布局
    private TakeAwayCollaspBehavior mCollaspBehavior;
    private TakeawayTopBarBehavior mTopBarBehavior;

    private SupermarketMenuFragment shopMenuFragment;
    private TakeAwayDiscussMainFragment discussMainFragment;
    private TakeAwayStoreFragment storeFragment;
    /**
     * Fragment of the page now shown; compared by identity with shopMenuFragment to decide whether
     * the bottom cart bar and the onResume refresh apply.
     */
    private Fragment baseFragment;
    /**
     * Current shop, set only by setData; stays null until data with a shop name arrives, and every
     * action that needs it checks for null first.
     */
    private TakeAwayOutShopBean outShopBean;
    private BatteryGoodsEntity mGoodsEntity;
    private List<OrderAgainBuyEntity> againBuyEntityList;

    private String addShopBuyId;
    private String marketId;
    private String marketType;
    private int attrFlag;
    private int mSource;
    private String platId;
    private String signUpId;
    /**
     * Set once location permission has been refused; after that, a later grant must clear the
     * no-permission view itself.
     */
    private boolean islbs = false;


    @Override
    public void setRootView() {
        setContentView(R.layout.takeaway_activity_mode3_layout);
        // Binding must follow setContentView, since it looks the views up in the inflated layout;
        // the Unbinder is released in onDestroy.
        mUnbinder = ButterKnife.bind(TakeAwayMode3Activity.this);
    }

    @Override
    public void initData() {
        super.initData();
        // Clears leftover takeaway specification data before this shop's extras are read.
        Util.clearTakeAwaySpecificationData();
        initStatusBar();
        addShopBuyId = getIntent().getStringExtra("add_shop_id");
        marketId = getIntent().getStringExtra("marekt_id");
        marketType = getIntent().getStringExtra("market_type");
        attrFlag = getIntent().getIntExtra("attr_flag", 0);
        mSource = getIntent().getIntExtra("source_flag", 0);
        platId = getIntent().getStringExtra("plat_id");
        signUpId = getIntent().getStringExtra("signup_id");
        // These intent fields are read again by getFragmentList, so initData has to run before
        // initTab builds the fragments.
        mTakeAwayShopId = getIntent().getStringExtra("shop_id");
        mGoodsEntity = (BatteryGoodsEntity) getIntent().getSerializableExtra("takeaway_battery");
        // Unchecked cast; the extra is expected to be a serializable list and is passed on to the
        // menu fragment as the same key.
        againBuyEntityList = (List<OrderAgainBuyEntity>) getIntent().getSerializableExtra("again_buy");
    }

    @Override
    public void initWidget() {
        OLog.e("===================TakeAwayMode3Activity========================");
        super.initWidget();
        takeawayShopmenuBottommenu.setVisibility(View.VISIBLE);
        mLoadDataView.loading();
        // Cost price shows struck through; setFlags replaces the paint flags with strike-through
        // plus anti-alias.
        takeawayShopmenuBottommenuCostprice.getPaint().setAntiAlias(true);
        takeawayShopmenuBottommenuCostprice.getPaint().setFlags(
                Paint.STRIKE_THRU_TEXT_FLAG | Paint.ANTI_ALIAS_FLAG);
        TakeAwayShopUtils.setBackground(takeawayShopmenuBottommenuOk, mContext);
        initTab();
        // Tabs and fragments are set up before the location check, so the pager exists whatever
        // the permission result is.
        getLocationData();

    }

    private void getLocationData() {
        mLoadDataView.loading();
        // On grant the loading view stays up unless permission was refused before; in the normal
        // first run it is left for setData to dismiss.
        lbsPermiss(new PermissCallBack() {
            @Override
            public void permissSuccess() {//开启location
                if (islbs)
                    mLoadDataView.loadSuccess();
                setSelectStatus(0);
                // Starts a location request through LBSUtils with true and no callback.
                LBSUtils.location(TakeAwayMode3Activity.this, true, null);
            }

            @Override
            public void permissFailure() {
                // Marks the refusal so a later grant (through the retry below) hides the
                // no-permission view.
                islbs = true;
                mLoadDataView.loadNoPermission(R.drawable.takeaway_location_failure_ic, getString(R.string.takeaway_location_failure));
            }
        });
        // Tapping the no-permission view runs the whole permission flow again, loading state
        // included.
        mLoadDataView.setNoPermissionClickCallBack(new LoadDataView.PermissionCallBack() {
            @Override
            public void onclick() {
                getLocationData();
            }
        });
    }


    private void initTab() {
        // Each behavior is taken from the layout params of the view it is attached to; a view with
        // some other behavior leaves its field null.
        CoordinatorLayout.LayoutParams layoutParams = (CoordinatorLayout.LayoutParams) shopInfoDetailLayoutRoot.getLayoutParams();
        if (layoutParams.getBehavior() instanceof TakeAwayCollaspBehavior) {
            mCollaspBehavior = (TakeAwayCollaspBehavior) layoutParams.getBehavior();
        }
        CoordinatorLayout.LayoutParams layoutParams1 = (CoordinatorLayout.LayoutParams) takeawayContentLayoutLl.getLayoutParams();
        if (layoutParams1.getBehavior() instanceof TakeawayContentBehavior) {
            mContentBehavior = (TakeawayContentBehavior) layoutParams1.getBehavior();
        }
        CoordinatorLayout.LayoutParams layoutParams2 = (CoordinatorLayout.LayoutParams) titleBarRlView.getLayoutParams();
        if (layoutParams2.getBehavior() instanceof TakeawayTopBarBehavior) {
            mTopBarBehavior = (TakeawayTopBarBehavior) layoutParams2.getBehavior();
        }
        // Called without a null check, so the layout must give takeaway_content_layout_ll a
        // TakeawayContentBehavior.
        mContentBehavior.setListener(new TakeawayContentBehavior.OnOffsetChangedListener() {
            @Override
            public void onOffsetChanged(View dependency, float translationY) {
                // Threshold is screen height minus 120dp. For example, with a 1920px screen at
                // density 3, 120dp is 360px, so the bar shows while translationY is below 1560 and
                // hides at 1600, once the pane has slid nearly off screen.
                if ((DensityUtils.getScreenH(mContext) - DensityUtils.dip2px(mContext, 120)) > translationY) {
                    takeawayShopmenuBottommenu.setAlpha(1);
                    takeawayBottomTipsLayout.setAlpha(1);
                    // Visibility changes only on the menu page; on other pages the bar is hidden
                    // by onPageSelected and only its alpha changes here.
                    if (baseFragment == shopMenuFragment) {
                        takeawayShopmenuBottommenu.setVisibility(View.VISIBLE);
                    }
                    // The background is switched only when signType is 0: transparent while the
                    // pane is up, gray_8d while it is pulled down.
                    if (outShopBean != null && outShopBean.signType == 0) {
                        mCoordinatorLayout.setBackgroundResource(R.color.transparent);
                    }
                    if (takeawayTypeTablayoutBg != null)
                        takeawayTypeTablayoutBg.setVisibility(View.GONE);

                } else {
                    takeawayShopmenuBottommenu.setAlpha(0);
                    takeawayBottomTipsLayout.setAlpha(0);
                    if (baseFragment == shopMenuFragment) {
                        takeawayShopmenuBottommenu.setVisibility(View.GONE);
                    }
                    if (outShopBean != null && outShopBean.signType == 0) {
                        mCoordinatorLayout.setBackgroundResource(R.color.gray_8d);
                    }
                }
            }
        });

        takeawayTypeTabLayout.setOnTabSelectListener(new TakeAwayTabLayout.OnTabSelectListener() {
            @Override
            public void onTabSelect(int position) {
                // Changing the pager page fires onPageSelected, which then does the rest of the
                // page sync.
                takeawayContentLayout.setCurrentItem(position);
                setSelectStatus(position);
            }
        });

        mFragmentList = getFragmentList();
        // onPageSelected does not fire for the first page, so the current fragment is set here by
        // hand.
        baseFragment = shopMenuFragment;
        takeawayContentLayoutLl.setCurrentItem(0);
        TypeTabAdapter typeTabAdapter = new TypeTabAdapter(getSupportFragmentManager(), mFragmentList);
        takeawayContentLayout.setAdapter(typeTabAdapter);

        takeawayContentLayout.addOnPageChangeListener(new ViewPager.SimpleOnPageChangeListener() {
            @Override
            public void onPageSelected(int currentPage) {
                super.onPageSelected(currentPage);
                // mFragmentList order (menu, reviews, store) matches the page indexes tested
                // below.
                baseFragment = mFragmentList.get(currentPage);
                takeawayTypeTabLayout.setTabSelectView(currentPage);
                // Bottom bar and tips are hidden first and shown again only for page 0, the menu.
                takeawayShopmenuBottommenu.setVisibility(View.GONE);
                takeawayBottomTipsLayout.setVisibility(View.GONE);
                takeawayContentLayoutLl.setCurrentItem(currentPage);
                if (currentPage == 0) {
                    takeawayShopmenuBottommenu.setVisibility(View.VISIBLE);
                    takeawayBottomTipsLayout.setVisibility(View.VISIBLE);
                    // Pages 0 and 1 take nested scrolling from the fragment's own flag; page 2
                    // always turns it off.
                    setsetNestedScrollingEnabled(shopMenuFragment.nestedScrollingEnabled);
                } else if (currentPage == 1) {
                    setsetNestedScrollingEnabled(discussMainFragment.nestedScrollingEnabled);
                } else if (currentPage == 2) {
                    takeawayContentLayoutLl.setNestedScrollingEnabled(false);
                }

            }

        });
        // With three pages, a limit of two keeps all three fragments attached while any page is
        // shown.
        takeawayContentLayout.setOffscreenPageLimit(2);
    }

    /**
     * Lets fragments switch nested scrolling of the content pane; does nothing once the view is
     * gone.
     */
    public void setsetNestedScrollingEnabled(boolean enable) {
        if (takeawayContentLayoutLl != null)
            takeawayContentLayoutLl.setNestedScrollingEnabled(enable);
    }


    @Override
    protected void onResume() {
        super.onResume();
        // Reloads the menu (with no arguments) only when it is attached and is the page on screen.
        if (null != shopMenuFragment && shopMenuFragment.isAdded()) {
            if (baseFragment == shopMenuFragment) {
                shopMenuFragment.refreshData(null);
            }
        }
    }

    @Override
    public void onBackPressed() {
        // Back first closes an open cart, then leaves full-screen video, and only then closes the
        // activity.
        if (null != shopMenuFragment) {
            if (shopMenuFragment.getShopCartIsShowing()) {
                shopMenuFragment.shopCartDisimiss();
                return;
            }
        }
        if (GSYVideoManager.isFullState(this)) {
            GSYVideoManager.backFromWindowFull(mContext);
            return;
        }
        super.onBackPressed();
    }

    /**
     * Builds the fragments in page order and keeps references to them in fields, which later calls
     * such as setData and onResume use.
     */
    private List<Fragment> getFragmentList() {
        List<Fragment> fragmentList = new ArrayList<>();
        shopMenuFragment = new SupermarketMenuFragment();
        Bundle bundle = new Bundle();
        // Menu arguments use the same keys as the launch extras read in initData.
        bundle.putString("shop_id", mTakeAwayShopId);
        bundle.putSerializable("takeaway_battery", mGoodsEntity);
        bundle.putSerializable("again_buy", (Serializable) againBuyEntityList);
        bundle.putString("add_shop_id", addShopBuyId);
        bundle.putString("marekt_id", marketId);
        bundle.putString("market_type", marketType);
        bundle.putInt("attr_flag", attrFlag);
        bundle.putInt("source_flag", mSource);
        bundle.putString("plat_id", platId);
        bundle.putString("signup_id", signUpId);
        shopMenuFragment.setArguments(bundle);
        fragmentList.add(shopMenuFragment);

        discussMainFragment = new TakeAwayDiscussMainFragment();
        fragmentList.add(discussMainFragment);

        storeFragment = new TakeAwayStoreFragment();
        fragmentList.add(storeFragment);

        return fragmentList;
    }


    public void onBackClick() {
        finish();
    }

    public void onMoreClick(View view) {
        showMoreItem(takeawayMode1RootLayout);
    }

    public void onCouponPacketGetClick() {
        // Reads the logged-in user from preferences; with no user the login screen opens and the
        // tap is not repeated after login.
        mLoginBean = (LoginBean) mUserPreference.getObject("APP_USER_KEY");
        if (mLoginBean == null) {
            LoginActivity.navigateNeedLogin(mContext, new LoginCallBack() {
                @Override
                public void onLogin(LoginBean userBean) {
                    mLoginBean = userBean;
                }
            });
            return;
        }
        getTakeawayShopGetCouponMethod();
    }

    public void onFocusTakeAwayStoreClick() {
        mLoginBean = (LoginBean) mUserPreference.getObject("APP_USER_KEY");
        if (mLoginBean == null) {
            LoginActivity.navigateNeedLogin(mContext, new LoginCallBack() {
                @Override
                public void onLogin(LoginBean userBean) {
                    mLoginBean = userBean;
                }
            });
            return;
        }
        // Without shop data there is no id to collect against.
        if (outShopBean == null) {
            return;
        }
        // collect_flag 1 sends a delete request, anything else an add request, both with type 4;
        // the icon stays disabled until dispatchNetResponse re-enables it.
        if (outShopBean.collect_flag == 1) {
            takeawayFocusImgIv.setEnabled(false);
            MineRemoteRequestHelper.deteteCollectData(this, 4, "" + outShopBean.id, mLoginBean.id);
        } else {
            takeawayFocusImgIv.setEnabled(false);
            CommonRequestHelper.collection(this, outShopBean.id, 4, mLoginBean.id);
        }
    }

    /**
     * 外卖商铺领取优惠券
     */
    private void getTakeawayShopGetCouponMethod() {
        // Needs coupon data with coupon ids, and mLoginBean set by the caller's login check; the
        // reply arrives under request code 5664.
        if (outShopBean != null && outShopBean.coupons != null && outShopBean.coupons.couponids != null) {
            this.showProgressDialog();
            int isGet = outShopBean.coupons.isGet;
            TakeAwayRequestHelper.getTakeawayShopGetCouponMethod(this, mLoginBean.id, outShopBean.coupons.mid, outShopBean.coupons.couponids, isGet, "" + outShopBean.id);
        }
    }

    /**
     * 加入购物车动画
     *
     * @param dropToView
     */
    public void startPathAnim(View dropToView, long duration) {
        // Animates from dropToView toward the cart icon over takeawayMode1RootLayout; the listener
        // passed in has the menu fragment recount the cart.
        TakeAwayShopUtils.startPathAnim(mContext, dropToView, duration, takeawayMode1RootLayout, takeawayShopmenuBottommenuShopcart, new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                shopMenuFragment.caluteShopcartCount(null);
            }
        });
    }

    private View createMoveView() {
        TextView imageView = new TextView(BaseApplication.getInstance());
        int size = DensityUtils.dip2px(mContext, 20);
        int size2 = DensityUtils.dip2px(mContext, 20);
        RelativeLayout.LayoutParams params0 = new RelativeLayout.LayoutParams(size, size2);
        imageView.setLayoutParams(params0);
        imageView.setBackgroundResource(R.drawable.cs_pub_shopcart_num);
        imageView.setTextColor(getResources().getColor(R.color.white));
        return imageView;
    }

    public void onSearchClick() {
        // Search opens only once shop data is loaded, carrying the shop and the battery goods
        // entity.
        if (outShopBean != null) {
            SupermarketSearchActivity.launcher(mContext, outShopBean, mGoodsEntity);
        }
    }

    private void showMoreItem(View view) {
        List<OMenuItem> menuItems = new ArrayList<>();
        // Menu items by type: 1002, 1003 with the stored message count as badge, 1029 and 1007.
        OMenuItem menuItem2 = MenuUtils.getMenuItem(1002);
        menuItems.add(menuItem2);
        OMenuItem menuItem3 = MenuUtils.getMenuItem(1003);
        menuItem3.setMsgNumber(msgNumber);
        menuItems.add(menuItem3);
        OMenuItem menuItem9 = MenuUtils.getMenuItem(1029);
        menuItems.add(menuItem9);
        OMenuItem menuItem10 = MenuUtils.getMenuItem(1007);
        menuItems.add(menuItem10);
        TopNavMenuWindow menuWindow = new TopNavMenuWindow(this, menuItems, new MenuItemClickCallBack() {
            @Override
            public boolean onCallBack(OMenuItem menuItem, int position) {
                // Only 1029 (poster share) and 1007 (report after login) are handled here and
                // return true; other types return false.
                switch (menuItem.getType()) {
                    case 1029:
                        if (null != outShopBean) {
                            PosterImageShareActivity.launcher(TakeAwayMode3Activity.this.mContext, outShopBean);
                        }
                        return true;
                    case 1007:
                        if (null != outShopBean) {
                            // Reporting needs a logged-in user; the report is sent from the login
                            // callback with the current shop's id, name and picture.
                            LoginActivity.navigateNeedLogin(mContext, new LoginCallBack() {
                                @Override
                                public void onLogin(LoginBean userBean) {
                                    ReactNativeMappingUtils.reportPage(mContext, TakeAwayMode3Activity.this.outShopBean.id, TakeAwayMode3Activity.this.outShopBean.name, "1", TakeAwayMode3Activity.this.outShopBean.picture);
                                }
                            });
                        }
                        return true;
                }
                return false;
            }
        }, false);
        // Share data is built each time the menu opens, so it reflects the latest outShopBean and
        // is null before shop data arrives.
        menuWindow.setmShareObj(getShareObj());
        menuWindow.showPopupwindow(view);
    }

    /**
     * 返回消息条数
     *
     * @param msgNumber
     */
    @Override
    public void onMessageNumberLisener(int msgNumber) {
        // Count is stored for the menu badge; the top-right message icon shows only when it is
        // above zero.
        this.msgNumber = msgNumber;
        if (msgNumber > 0) {
            showRightMsgNum(true);
        } else {
            showRightMsgNum(false);
        }
    }

    public void showRightMsgNum(boolean show) {
        rightMsgIconBtn.setVisibility(show ? View.VISIBLE : View.GONE);
    }

    private ShareObj getShareObj() {
        ShareObj item = null;
        // Returns null when no shop is loaded.
        if (outShopBean != null) {
            item = new ShareObj();
            String imgUrl = outShopBean.picture;
            item.setTitle(outShopBean.name);
            item.setContent(outShopBean.address);
            // A blank share_url is skipped and the share url is left unset.
            if (outShopBean != null && !StringUtils.isNullWithTrim(outShopBean.share_url)) {
                item.setShareUrl(outShopBean.share_url);
            }


            item.setImgUrl(imgUrl);
            item.setShareType(403);
            item.setShareId(String.valueOf(outShopBean.id));
            // Mini-program user name and path are added only when a mini-program id is configured;
            // the path is built from shop id, 3 and the shop's did.
            if (!StringUtils.isNullWithTrim(ConfigTypeUtils.getWxsappId())) {
                item.setWxUserName(ConfigTypeUtils.getWxsappId());
                item.setWxPath(WebSiteUtils.getTakeawayWxPath(String.valueOf(outShopBean.id), 3, outShopBean.did));
            }
        }
        return item;
    }


    /**
     * 外卖商铺标题数据
     *
     * @param shopBean
     */
    public void setData(TakeAwayStoreProdBean shopBean) {
        // A null payload shows the no-data state; anything else dismisses the loading view first.
        if (shopBean == null) {
            mLoadDataView.loadNoData();
            return;
        } else {
            mLoadDataView.loadSuccess();
        }
        // A shop is adopted only when it has a non-blank name; otherwise the previous outShopBean,
        // if any, is kept and refreshed below.
        if (shopBean.s != null && !StringUtils.isNullWithTrim(shopBean.s.name)) {
            outShopBean = shopBean.s;
            if(shopBean.window!=null) {
                // Window product list becomes the shop's poster list, and share_poster is copied
                // across, so both travel with the one shop object.
                outShopBean.poster = shopBean.window.prodlist;
            }
            outShopBean.share_poster = shopBean.share_poster;
            if(mCollaspBehavior!=null){
                mCollaspBehavior.setData(outShopBean);
            }
            if (mContentBehavior != null) {
                mContentBehavior.setData(outShopBean);
            }
            if (mTopBarBehavior != null) {
                mTopBarBehavior.setData(outShopBean, 3);
            }
            takeawayShopModeHeaderLayout.setShopData(outShopBean, this);
        }
        // Runs for a newly adopted shop and for one kept from an earlier call; the review and
        // store fragments each get it in a fresh Bundle.
        if (outShopBean != null) {
            BitmapManager.get().display(takeawayStoreIconIv, outShopBean.picture);
            Bundle bundle = new Bundle();
            bundle.putSerializable("KEY_SHOP_OBJ", outShopBean);
            takeawayTypeTabLayout.setDiscussText(outShopBean.commentCount);
            discussMainFragment.refreshData(bundle);
            // Called with false so loading data updates the collect icon without showing a toast.
            setCollectStatus(false);
            Bundle bundle3 = new Bundle();
            bundle3.putSerializable(SHOP_ITEM_KEY, outShopBean);
            storeFragment.refreshData(bundle3);
            setCollectStatus(false);
        }
    }


    /**
     * 外卖商铺网络数据获取失败
     */
    public void setLoadDataFail() {
        // Shows the failure state of the load view.
        mLoadDataView.loadFailure();
    }

    @Override
    protected void dispatchNetResponse(String errCode, int what, String errMsg, Object tag) {
        super.dispatchNetResponse(errCode, what, errMsg, tag);
        switch (what) {
            // Collect reply: the icon is re-enabled on any result, and only code "500" sets
            // collect_flag to 1, posts the change on EventBus and shows a toast.
            case 1795:
                takeawayFocusImgIv.setEnabled(true);
                cancelProgressDialog();
                if ("500".equals(errCode)) {
                    outShopBean.collect_flag = 1;
                    EventBus.getDefault().post(new ShopAttentionlEvent(65552, String.valueOf(outShopBean.id)));
                    setCollectStatus(true);
                }
                break;
            // Delete-collect reply: same handling, but "500" sets collect_flag to 0 and posts
            // event 65553.
            case 1794:
                takeawayFocusImgIv.setEnabled(true);
                cancelProgressDialog();
                if ("500".equals(errCode)) {
                    outShopBean.collect_flag = 0;
                    EventBus.getDefault().post(new ShopAttentionlEvent(65553, String.valueOf(outShopBean.id)));
                    setCollectStatus(true);
                }
                break;
            // Coupon reply: "500" with a non-null tag marks the coupons as taken and refreshes the
            // header; "-1" gives a network toast; "506" parses the message only when a tag exists;
            // other codes always parse it.
            case 5664:
                cancelProgressDialog();
                if ("500".equals(errCode)) {
                    TakeAwayCouponsPacketGetBean bean = (TakeAwayCouponsPacketGetBean) tag;
                    if (bean != null) {
                        if (outShopBean.coupons != null)
                            outShopBean.coupons.isGet = 1;
                        mCollaspBehavior.setCouponData(outShopBean);
                        //优惠券更新
                    }
                } else if ("-1".equals(errCode)) {
                    ToastUtils.showShortToast(mContext, TipStringUtils.getLoadingFailureAndCheckNetwork());
                } else if ("506".equals(errCode)) {
                    if (tag != null) {
                        Util.parseJsonMsg(mContext, TipStringUtils.executeFailure(), tag);
                    }
                } else {
                    Util.parseJsonMsg(mContext, TipStringUtils.executeFailure(), tag);
                }
                break;
        }
    }

    private void setCollectStatus(boolean showTip) {
        // Icon always follows collect_flag; showTip picks whether a toast tells the new state,
        // cancelled for 0 and focused for any other value.
        mTopBarBehavior.setFocusImg(outShopBean.collect_flag);
        if (outShopBean.collect_flag == 0) {
            if (showTip) {
                ToastUtils.showShortToast(mContext, getResources().getString(R.string.takeaway_cancel_focus));
            }
        } else {
            if (showTip) {
                ToastUtils.showShortToast(mContext, getResources().getString(R.string.takeaway_already_focus));
            }
        }
    }

    private void setSelectStatus(int position) {
    }

    @Override
    protected void onPause() {
        super.onPause();
        // Pauses video playback when the activity leaves the foreground.
        GSYVideoManager.onNoContinuedPause();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Videos are released unless the top activity is one of the three shop-mode screens, so a
        // shop screen still on top keeps its playback.
        if (!StringUtils.isNullWithTrim(EaseCommonUtils.getTopActivity(mContext)) &&
                (TakeAwayMode1Activity.class.getName().equals(EaseCommonUtils.getTopActivity(mContext)) ||
                        TakeAwayMode2Activity.class.getName().equals(EaseCommonUtils.getTopActivity(mContext)) ||
                        TakeAwayMode3Activity.class.getName().equals(EaseCommonUtils.getTopActivity(mContext)))) {
        } else {
            GSYVideoManager.onNoContinuedReleaseAllVideos();
        }
        // Unbinds the views bound in setRootView, after super.onDestroy.
        mUnbinder.unbind();
    }

}
