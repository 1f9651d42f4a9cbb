/*
 * Drives the takeaway home screen: it works out a delivery location, requests shop-index pages,
 * and renders them as typed rows in one RecyclerView. The location comes from a saved address, a
 * manually picked address, or an LBS fix, and islbs records the outcome. loadData sends mPage,
 * mCache, mOrderType, typeFetch and the chosen filters to TakeAwayRequestHelper, and
 * dispatchNetResponse routes each reply by request code. For the shop-index reply, setData turns
 * it into the rows held in takeawayDataList, a list the adapter shares. A closed-shop mode swaps
 * the list for a close panel and polls a close check instead. setScreenTypeBold reads the list
 * made in initData and the adapter made in initView, so initData, initView and initWidget's
 * ordering must be kept.
 */
package com.melritra.zailuliang.activity.takeaway;

import android.content.Intent;
import android.graphics.Color;
import android.graphics.Matrix;
import android.graphics.PorterDuff;
import android.graphics.Typeface;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.GradientDrawable;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.provider.Settings;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.Interpolator;
import android.view.animation.LinearInterpolator;
import android.view.animation.RotateAnimation;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.Unbinder;

import com.amap.api.location.AMapLocation;
import com.google.android.material.appbar.AppBarLayout;
import com.google.android.material.appbar.CollapsingToolbarLayout;
import com.melritra.zailuliang.R;
import com.melritra.zailuliang.adapter.takeaway.TakeAwayMainAdapter;
import com.melritra.zailuliang.base.BaseApplication;
import com.melritra.zailuliang.base.BaseFragment;
import com.melritra.zailuliang.core.utils.DensityUtils;
import com.melritra.zailuliang.core.utils.OLog;
import com.melritra.zailuliang.data.HomeResultBean;
import com.melritra.zailuliang.data.amap.LocationEntity;
import com.melritra.zailuliang.data.find.ProductIndexEntity;
import com.melritra.zailuliang.data.helper.TakeAwayRequestHelper;
import com.melritra.zailuliang.data.takeaway.TakeAwayAddressBean;
import com.melritra.zailuliang.data.takeaway.TakeAwayMainBean;
import com.melritra.zailuliang.data.takeaway.TakeAwayMainMenuBean;
import com.melritra.zailuliang.data.takeaway.TakeAwayOutShopBean;
import com.melritra.zailuliang.data.takeaway.TakeAwayQuickBean;
import com.melritra.zailuliang.data.takeaway.TakeAwaySortTempEntity;
import com.melritra.zailuliang.enums.ProductModeType;
import com.melritra.zailuliang.enums.TakeAwayTypeBySort;
import com.melritra.zailuliang.listener.takeaway.TakeAwayScreenCallBack;
import com.melritra.zailuliang.utils.ConfigTypeUtils;
import com.melritra.zailuliang.utils.GradientDrawableUtils;
import com.melritra.zailuliang.utils.IntentUtils;
import com.melritra.zailuliang.utils.LBSUtils;
import com.melritra.zailuliang.utils.PermissionSettingUtils;
import com.melritra.zailuliang.utils.PermissionUtils;
import com.melritra.zailuliang.utils.SkinUtils;
import com.melritra.zailuliang.utils.ThemeColorUtils;
import com.melritra.zailuliang.utils.ToastUtils;
import com.melritra.zailuliang.utils.Util;
import com.melritra.zailuliang.utils.data.TakeAwayDataUtils;
import com.melritra.zailuliang.utils.tip.TipStringUtils;
import com.melritra.zailuliang.view.LoadDataView;
import com.melritra.zailuliang.view.TakeawayOrderQuickView;
import com.melritra.zailuliang.view.autorefresh.AutoRefreshLayout;
import com.melritra.zailuliang.view.popwindow.TakeAwayScreenWindow;
import com.melritra.zailuliang.view.popwindow.TakeAwaySortWindow;
import com.melritra.zailuliang.widget.SwipeRefreshLayout;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * 外卖主页
 */
public class TakeAwayMainFragment extends BaseFragment implements AutoRefreshLayout.RefreshListen{
    /**
     * Root of the inflated layout; initAppBar looks up the pull-to-refresh header views through
     * it, since those views are not bound by ButterKnife.
     */
    private View mContentView;
    /**
     * Returned by ButterKnife.bind in inflaterView and released in onDestroyView; the bound view
     * fields must not be touched after that.
     */
    private Unbinder mUnbinder;

    /**
     * Receives the skin's top navigation background colour in initTitleBar.
     */
    @BindView(R.id.flScroll)
    View flScroll;
    @BindView(R.id.iv_left)
    ImageView ivLeft;
    @BindView(R.id.titleBarLayout)
    RelativeLayout titleBarLayout;
    @BindView(R.id.address_titlebar_tv)
    TextView addressTitlebarTv;
    @BindView(R.id.title_titlebar_tv)
    TextView titleTitlebarTv;
    @BindView(R.id.titleBarLy)
    Toolbar titleBarLy;
    @BindView(R.id.loadDataView)
    LoadDataView loadDataView;
    @BindView(R.id.bottom_address_tv)
    TextView bottomAddressTv;
    @BindView(R.id.bottom_address_ll)
    View bottomAddressLl;
    /**
     * Back-to-top button, shown by the scroll listener once scrollHeight passes mMaxHeight.
     */
    @BindView(R.id.mean_up_iv)
    ImageView meanUpIv;
    /**
     * Main list; its non-null state is used as the "views exist" check in setUserVisibleHint and
     * the location callbacks, and its load-more callback reaches onLoadMore.
     */
    @BindView(R.id.auto_refresh_layout)
    AutoRefreshLayout mAutoRefreshLayout;
    @BindView(R.id.search_ll)
    View searchLl;
    @BindView(R.id.closeDescription_tv)
    TextView closeDescriptionTv;
    @BindView(R.id.refresh_gain_tv)
    TextView refreshGainTv;
    @BindView(R.id.close_ll)
    LinearLayout closeLl;
    /**
     * Custom pull-down refresh; it is re-enabled only when the app bar is fully expanded and islbs
     * is 1, or after a close check finds shops open.
     */
    @BindView(R.id.swipe)
    SwipeRefreshLayout mSwipe;
    @BindView(R.id.app_bar)
    AppBarLayout mAppBarLayout;
    @BindView(R.id.collapsing)
    CollapsingToolbarLayout mCollapsingToolbarLayout;
    /**
     * Header background whose height initAppBar sets to the title bar height plus 40dp.
     */
    @BindView(R.id.headbg_view)
    View headBgView;

    @BindView(R.id.coor_layout)
    CoordinatorLayout mCoorLayout;

    @BindView(R.id.takeaway_screen_comprehensive_tv)
    TextView takeawayScreenComprehensiveTv;//综合

    @BindView(R.id.takeaway_screen_sales_tv)
    TextView takeawayScreenSalesTv;//销量


    @BindView(R.id.takeaway_screen_dispatching_tv)
    TextView takeawayScreenDispatchingTv;//配送

    @BindView(R.id.takeaway_screen_info_layout)
    LinearLayout takeawayScreenInfoLayout;//筛选

    @BindView(R.id.takeaway_screen_info_tv)
    TextView takeawayScreenInfoTv;//筛选文字

    @BindView(R.id.takeaway_screen_info_flag_iv)
    TextView takeawayScreenInfoFlagIv;//筛选icon

    @BindView(R.id.takeaway_screen_num_tv)
    TextView takeawayScreenNumTv;//筛选条件数

    /**
     * Floating copy of the filter bar pinned under the title bar; the scroll listener shows it
     * once the in-list filter row reaches the top, and the sort and filter popups anchor to it.
     */
    @BindView(R.id.takeaway_item_screen_layout)
    LinearLayout takeawayItemScreenLayout;//呈现的筛选列表头部
    /**
     * *************************************************************************
     * <p>
     * <p>
     * 通用变量设定去处
     * <p>
     * *************************************************************************
     */
    private TakeAwayMainAdapter mainAdapter;
    /**
     * Set only when mSwipe starts a refresh, so the shop-index reply knows to stop that header's
     * spin and reset its text.
     */
    private boolean ispullrefresh;
    /**
     * Chosen filters; loadData sends entries with source 1 as position ids and all others as
     * types, and the filter window callback replaces the whole list.
     */
    private List<TakeAwaySortTempEntity> takeawayScreenSortList;//筛选条件记录


    /**
     * Sent with every shop-index request; hasTakeAwayType and hasGetTakeAwayType set it to 0 when
     * the home result already caches a non-empty menu.
     */
    private int typeFetch=1;          //0：已有快捷菜单数据，1：没有
    private List<TakeAwayMainMenuBean> takeawayTypeMenuList;  //快捷菜单列表

    /**
     * When true, a page-zero reply scrolls the list back to the filter row; onLoadMore and
     * pullDown clear it, and the filter clicks set it.
     */
    private boolean screenMethod;//是否由筛选触发的加载

    /**
     * 1 hides the back icon; 2 shrinks the app bar to zero height, shows the bottom address bar
     * and delays the first load until the page is visible.
     */
    private int mType; //页面类型
    /**
     * Last value given to setUserVisibleHint; initWidget reads it to decide whether a type-2 page
     * loads at once.
     */
    private boolean isVisTouser;//是否可见用户
    /**
     * Ensures getMainData runs once, from whichever of initWidget or setUserVisibleHint meets its
     * conditions first.
     */
    private boolean isInit;//是否初始化

    /**
     * Sum of every dy the list reports; reset to 0 only by the back-to-top click.
     */
    private int scrollHeight = 0; // 垂直方向滑动的总距离
    /**
     * Set to 1.5 screen heights in initView, e.g. a 1920px screen gives 2880px.
     */
    private int mMaxHeight = 0; // 超过指定滑动距离显示"返回顶部"按钮的参照高度
    /**
     * The value 1 is also set when a saved or manually chosen address is used; the app bar
     * listener shows the address only when this is not 0.
     */
    private int islbs=0;  //0--- 未定位  1--- lbs定位成功  2--- lbs定位未开启  3---lbs定位未授权

    /**
     * Request code for the manual-location screen; onActivityResult compares the result code
     * against this value.
     */
    public static final int TAKEAWAY_ADDRESS = 100;

    /**
     * Passed by reference to the adapter, so setData edits it in place and then calls
     * notifyDataSetChanged.
     */
    private List<ProductIndexEntity> takeawayDataList; //列表数据
    /**
     * Shop ids as strings mapped to shops in arrival order; setData uses it to drop shops already
     * shown on earlier pages, and clears it on page 0.
     */
    private LinkedHashMap<String, TakeAwayOutShopBean> mMap;

    /**
     * Cache value from the last reply, sent back with the next page; pullDown and onScreenLoading
     * reset it to 0.
     */
    private int mCache  ;           //接口返回的缓存值
    /**
     * 0 means the first page; setData increments it only after a page with at least 10 shops.
     */
    private int mPage ;           //数据请求的页数
    /**
     * 0 by default; the sales tab sets 4, the dispatching tab sets 5, and the sort window may set
     * other values.
     */
    private int mOrderType ;           //排序方式

    /**
     * Stays -1 until setData finds the TakeAwayMerchantScreen row, then holds that row's index in
     * takeawayDataList.
     */
    private int takeawayScreenPosition=-1;//筛选列表在对在RecyclerView的position，用于滚动事件判定隐藏显示筛选列表头

    /**
     * *************************************************************************
     * <p>
     * <p>
     * 特殊宏变量去处
     * <p>
     * *************************************************************************
     */
    @BindView(R.id.takeaway_order_quick_view)
    TakeawayOrderQuickView takeawayOrderQuickView;//快速点餐挂件

    /**
     * 静态内容
     */
    public static TakeAwayMainFragment getInstance(int type) {
        // The type travels in the arguments Bundle, so initData can read it back from
        // getArguments.
        Bundle args = new Bundle();
        args.putInt("type", type);
        TakeAwayMainFragment fragment = new TakeAwayMainFragment();
        fragment.setArguments(args);
        return fragment;
    }

    public static TakeAwayMainFragment getInstance() {
        // Type 0 gives the full title bar with the back icon visible.
        return getInstance(0);
    }

    @Override
    protected View inflaterView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // ButterKnife binds the @BindView fields against this root, so they are usable from here
        // until onDestroyView.
        mContentView = inflater.inflate(R.layout.fragment_takeaway_home_main, null);
        mUnbinder = ButterKnife.bind(this, mContentView);
        return mContentView;
    }

    @Override
    public void initData() {
        super.initData();

        if (getArguments() != null) {
            // A missing key falls back to type 0.
            mType = getArguments().getInt("type", 0);
        }
        // Must exist before initWidget runs, because setScreenTypeBold reads its size.
        takeawayScreenSortList=new ArrayList<>();

    }

    @Override
    protected void initWidget(View parentView) {
        super.initWidget(parentView);

        // Hidden until the scroll listener finds the in-list filter row at the top.
        takeawayItemScreenLayout.setVisibility(View.GONE);

        initAppBar();

        initTitleBar();

        // initView creates mainAdapter, which setScreenTypeBold below needs.
        initView();

        // Builds takeawayTypeMenuList, which setData reads, and sets typeFetch before any request
        // is made.
        hasTakeAwayType();     //预加载菜谱

        /**
         * 首页参数定位加载
         */
        if (mType == 1) {
            ivLeft.setVisibility(View.GONE);
        } else if (mType == 2) {
            // Collapsing the app bar to height 0 removes the header; with mSwipe disabled, the
            // list's own BOTH mode provides pull-down refresh through onRefresh.
            ViewGroup.LayoutParams layoutParams = mAppBarLayout.getLayoutParams();
            layoutParams.height = 0;
            mAppBarLayout.setLayoutParams(layoutParams);
            searchLl.setVisibility(View.GONE);
            mSwipe.setEnabled(false);
            mAutoRefreshLayout.setRefreshMode(AutoRefreshLayout.RefreshMode.BOTH);
        }

        // With no filters and mOrderType 0, the filter label is drawn plain and the comprehensive
        // tab bold.
        setScreenTypeBold();//未加载数据之前设定筛选不加粗

        //适配接口拉取数据机制
        if (!isInit && (isVisTouser || mType != 2) && mAutoRefreshLayout != null) {
            isInit = true;
            getMainData();
        }
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        isVisTouser = isVisibleToUser;

        //适配接口拉取数据机制
        if (!isInit && isVisibleToUser && mAutoRefreshLayout != null) {
            isInit = true;
            getMainData();
        }
        // The quick-order widget is refreshed on every visible transition, not only the first.
        if (isVisibleToUser && mAutoRefreshLayout!=null) {
            takwawayQuickOutorder();

        }
    }

    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
        // Hidden/show switching uses onHiddenChanged rather than setUserVisibleHint, so the
        // quick-order refresh is repeated here.
        if (!hidden) {
            takwawayQuickOutorder();
        }
    }

    private void getMainData(){
        // Closed mode shows the close panel with the description from the home result; retrying
        // then runs the close check instead of a data load.
        if(ConfigTypeUtils.getTakeawayMainclose()==1){
            HomeResultBean resultBean=BaseApplication.getInstance().getHomeResult();
            if(resultBean!=null&&resultBean.getAbout()!=null){
                closeDescriptionTv.setText(resultBean.getAbout().getCloseOutDesc());
            }
            mSwipe.setEnabled(false);
            addressTitlebarTv.setVisibility(View.GONE);
            closeLl.setVisibility(View.VISIBLE);
            loadDataView.loadSuccess();
            loadDataView.setmFarlureClickCallBack(new LoadDataView.FarlureClickCallBack() {
                @Override
                public void onclick() {
                    TakeAwayRequestHelper.takwawayCloseCheck(TakeAwayMainFragment.this);

                }
            });


        } else {
            // Open mode hides the close panel and resolves an address before loading.
            closeLl.setVisibility(View.GONE);
            loadaddress();
        }
    }

    private void loadaddress(){
        // In open mode, the failure view's retry button reloads from page 0.
        loadDataView.setmFarlureClickCallBack(new LoadDataView.FarlureClickCallBack() {
            @Override
            public void onclick() {
                pullDown();
            }
        });

        // A saved address takes priority over LBS; using it counts as a successful fix (islbs 1)
        // and starts the load at once.
        TakeAwayAddressBean bean = BaseApplication.getInstance().getAddressBean();      //加载已选择的地址
        if (bean != null) {
            islbs=1;
            TakeAwayAddressBean addressBean = BaseApplication.getInstance().getAddressBean();
            if(addressBean.detailaddr!=null){
                // The address and the detail are joined; in the title bar setTitle then cuts the
                // result to 8 characters.
                setTitle(addressBean.address+addressBean.detailaddr);
            }else{
                setTitle(addressBean.address);
            }
            loadDataView.loading();
            loadData();

        } else {
            // No saved address: ask for location permission, then try an LBS fix.
            lbsPermissLocation();
        }
    }

    /**
     * *************************************************************************
     * <p>
     * <p>
     * AppBar 设定部分
     * <p>
     * *************************************************************************
     */
    private int statusBarHeight;//状态栏的坐标高度
    private int mDp_50;
    private int mDp_40;
    private GradientDrawable mShapDrawable;

    private void initAppBar() {

        // Pixel sizes used below for the title bar height, the header height and the top margins
        // of the overlays.
        statusBarHeight = DensityUtils.getStatusHeight(mContext);
        mDp_50 = DensityUtils.dip2px(mContext, 50);        //标题栏默认高度
        mDp_40 = DensityUtils.dip2px(mContext, 40);        //空白栏默认高度
        // Types 0 and 1 tint the title-bar address icons with the skin's nav text colour; type 2
        // tints the bottom address bar icons white instead.
        if (mType == 0 || mType == 1)
        {
            Drawable drawableLeft = getResources().getDrawable(R.drawable.takeaway_main_address_icon);
            drawableLeft.setBounds(0, 0, drawableLeft.getIntrinsicWidth(), drawableLeft.getIntrinsicHeight());
            Drawable drawableRight = getResources().getDrawable(R.drawable.takeaway_main_arr_icon);
            drawableRight.setBounds(0, 0, drawableRight.getIntrinsicWidth(), drawableRight.getIntrinsicHeight());
            // Drawable.setTint exists from API 21; older versions get the same colour through an
            // SRC_IN colour filter.
            if(Build.VERSION.SDK_INT>=Build.VERSION_CODES.LOLLIPOP){
                drawableLeft.setTint(SkinUtils.getInstance().getTopNavTxtColor());
                drawableRight.setTint(SkinUtils.getInstance().getTopNavTxtColor());
            }else{
                drawableLeft.setColorFilter(SkinUtils.getInstance().getTopNavTxtColor(), PorterDuff.Mode.SRC_IN);
                drawableRight.setColorFilter(SkinUtils.getInstance().getTopNavTxtColor(), PorterDuff.Mode.SRC_IN);
            }
            addressTitlebarTv.setCompoundDrawables(drawableLeft, null, drawableRight, null);

            // verticalOffset is 0 when expanded and negative while collapsing. At -10 the swipe is
            // disabled but the titles stay; at -30 they hide. The address text is only toggled
            // once islbs is non-zero, and the swipe is re-enabled at 0 only when islbs is 1. In
            // closed mode nothing changes.
            mAppBarLayout.addOnOffsetChangedListener(new AppBarLayout.OnOffsetChangedListener() {
                @Override
                public void onOffsetChanged(AppBarLayout appBarLayout, int verticalOffset) {
                    if (ConfigTypeUtils.getTakeawayMainclose() != 1) {//不为关店页面状态
                        if (verticalOffset < 0) {//滑动处监听
                            mSwipe.setEnabled(false);
                            if (verticalOffset < -20) {//表示滑动到折叠还有一个过度期间
                                if (islbs!=0) {
                                    addressTitlebarTv.setVisibility(View.GONE);
                                }
                                titleTitlebarTv.setVisibility(View.GONE);
                            } else {
                                if (islbs!=0) {
                                    addressTitlebarTv.setVisibility(View.VISIBLE);
                                }
                                titleTitlebarTv.setVisibility(View.VISIBLE);
                            }
                        } else {//让toolbar回归到第一页面才刷新
                            if (islbs==1) {  //lbs无法定位时无法顶部刷新
                                mSwipe.setEnabled(true);
                            }
                            if (islbs!=0) {
                                addressTitlebarTv.setVisibility(View.VISIBLE);
                            }
                            titleTitlebarTv.setVisibility(View.VISIBLE);

                        }
                    }
                }
            });
            // When drawing under the status bar, its height is added. For example, a 72px status
            // bar and a 150px mDp_50 give a 222px title bar; the header is 222px plus mDp_40, and
            // the floating filter bar, load view and close panel are pushed down 222px.
            if (SkinUtils.getInstance().isSetStatusBar()) {
                titleBarLayout.getLayoutParams().height = statusBarHeight + mDp_50;  //设置标题栏高度
                headBgView.getLayoutParams().height = statusBarHeight + mDp_50 + mDp_40;
                ((ViewGroup.MarginLayoutParams)takeawayItemScreenLayout.getLayoutParams()).setMargins(0, statusBarHeight + mDp_50, 0, 0);
                ((ViewGroup.MarginLayoutParams)loadDataView.getLayoutParams()).setMargins(0, statusBarHeight + mDp_50, 0, 0);
                ((ViewGroup.MarginLayoutParams)closeLl.getLayoutParams()).setMargins(0, statusBarHeight + mDp_50, 0, 0);
            } else {
                titleBarLayout.getLayoutParams().height = mDp_50;  //设置标题栏高度
                headBgView.getLayoutParams().height = mDp_50 + mDp_40;
                ((ViewGroup.MarginLayoutParams)takeawayItemScreenLayout.getLayoutParams()).setMargins(0, mDp_50, 0, 0);
                ((ViewGroup.MarginLayoutParams)loadDataView.getLayoutParams()).setMargins(0, mDp_50, 0, 0);
                ((ViewGroup.MarginLayoutParams)closeLl.getLayoutParams()).setMargins(0, mDp_50, 0, 0);
            }
            // White shape drawable built with two 10dp values from GradientDrawableUtils, used as
            // the search box background.
            mShapDrawable = GradientDrawableUtils.getRectangleShapDrawable(getResources().getColor(R.color.white), getResources().getColor(R.color.white), DensityUtils.dip2px(mContext, 10), DensityUtils.dip2px(mContext, 10), 0, 0);
            searchLl.setBackground(mShapDrawable);

        } else {
            Drawable drawableLeft = getResources().getDrawable(R.drawable.takeaway_main_address_icon);
            drawableLeft.setBounds(0, 0, drawableLeft.getIntrinsicWidth(), drawableLeft.getIntrinsicHeight());
            Drawable drawableRight = getResources().getDrawable(R.drawable.takeaway_main_arr_icon);
            drawableRight.setBounds(0, 0, drawableRight.getIntrinsicWidth(), drawableRight.getIntrinsicHeight());
            if(Build.VERSION.SDK_INT>=Build.VERSION_CODES.LOLLIPOP){
                drawableLeft.setTint(Color.parseColor("#FFFFFF"));
                drawableRight.setTint(Color.parseColor("#FFFFFF"));
            }else{
                drawableLeft.setColorFilter(Color.parseColor("#FFFFFF"), PorterDuff.Mode.SRC_IN);
                drawableRight.setColorFilter(Color.parseColor("#FFFFFF"), PorterDuff.Mode.SRC_IN);
            }
            bottomAddressTv.setCompoundDrawables(drawableLeft, null, drawableRight, null);
            bottomAddressLl.setVisibility(View.VISIBLE);
        }
        // The search box stays hidden until a shop-index reply succeeds, and even then it is shown
        // only for types 0 and 1.
        searchLl.setVisibility(View.GONE);


        /**
         * 初始化下拉框属性
         */
        mRotateAnimation = new RotateAnimation(0.0f, 720.0f, Animation.RELATIVE_TO_SELF, 0.5f,
                Animation.RELATIVE_TO_SELF, 0.5f);
        mRotateAnimation.setInterpolator(ANIMATION_INTERPOLATOR);
        mRotateAnimation.setDuration(ROTATION_ANIMATION_DURATION);
        mRotateAnimation.setRepeatCount(Animation.INFINITE);
        mRotateAnimation.setRepeatMode(Animation.RESTART);
        // These header views are looked up directly because they are not @BindView fields.
        mHint = (TextView) mContentView.findViewById(R.id.pull_to_refresh_text);
        mHint.setText("下拉刷新...");
        mHeaderImage = (ImageView) mContentView.findViewById(R.id.pull_to_refresh_image);
        mHeaderImage.setScaleType(ImageView.ScaleType.MATRIX);
        mHeaderImageMatrix = new Matrix();
        mHeaderImage.setImageMatrix(mHeaderImageMatrix);
        // The pivot is half the drawable's intrinsic size, so the image layout must already have a
        // drawable.
        mRotationPivotX = Math.round(mHeaderImage.getDrawable().getIntrinsicWidth() / 2f);
        mRotationPivotY = Math.round(mHeaderImage.getDrawable().getIntrinsicHeight() / 2f);
        mSwipe.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onMove(float movePercent) {
                onPullImpl(movePercent);
            }

            @Override
            public void onNormal() {
                mHint.setText("下拉刷新...");

            }

            @Override
            public void onLoose() {
                mHint.setText("释放即可刷新...");

            }

            @Override
            public void onRefresh() {
                refreshingImpl();
                mHint.setText("正在载入...");

                ispullrefresh=true;
                hasGetTakeAwayType();
                pullDown();
            }
        });

/**
 * 适配RecyclerView滚动处理运动方式
 */
        mCoorLayout.setEnabled(false);
        loadDataView.setFocusable(true);

    }

    protected void onPullImpl(float movePercent) {
        // The pull value is measured against 60dp to give up to 90 degrees. For example, at 3x
        // density 60dp is 180px, so a value of 90 gives a ratio of 0.5 and a 45 degree turn; abs
        // makes the sign irrelevant.
        int moveDistance = DensityUtils.dip2px(mContext, 60);//表示下拉多少才刷新
        float angelRatio = Math.abs(movePercent / moveDistance);
        float angel = angelRatio * 90;
        mHeaderImageMatrix.setRotate(angel, mRotationPivotX, mRotationPivotY);
        mHeaderImage.setImageMatrix(mHeaderImageMatrix);
    }


    /**
     * Runs the infinite spin; only resetImpl, called from the shop-index reply, stops it.
     */
    protected void refreshingImpl() {
        mHeaderImage.startAnimation(mRotateAnimation);
    }


    protected void resetImpl() {
        mHeaderImage.clearAnimation();
        // Clearing the animation does not undo the matrix rotation left by onPullImpl, so the
        // matrix is reset separately.
        resetImageRotation();
    }

    private void resetImageRotation() {
        if (null != mHeaderImageMatrix) {
            mHeaderImageMatrix.reset();
            mHeaderImage.setImageMatrix(mHeaderImageMatrix);
        }
    }

    /**
     * 1200 ms per cycle of the 720 degree refresh spin.
     */
    private static final int ROTATION_ANIMATION_DURATION = 1200;
    private static final Interpolator ANIMATION_INTERPOLATOR = new LinearInterpolator();
    private RotateAnimation mRotateAnimation;
    private ImageView mHeaderImage;
    private Matrix mHeaderImageMatrix;
    private TextView mHint;

    /**
     * Centre of the header image's intrinsic size, used as the pivot for pull rotation.
     */
    private float mRotationPivotX, mRotationPivotY;

    public void setTitle(String title) {
        // Type 2 shows the full text in the bottom bar. Other types cut it to 8 characters, e.g. a
        // 10-character title shows its first 8 plus "...", so the title must be non-null there.
        if (mType == 2) {
            bottomAddressTv.setText(title);
        } else {
            int limit = 8;
            if (title.length() > limit) {
                addressTitlebarTv.setText(title.substring(0, limit) + "...");
            } else {
                addressTitlebarTv.setText(title);
            }
        }
    }

    private void initTitleBar() {
        ivLeft.setImageDrawable(SkinUtils.getInstance().getTopBackIcon());
        ThemeColorUtils.setTopNavBgColor(flScroll, null);
        ThemeColorUtils.setTopNavTxtColor(titleTitlebarTv);
        ThemeColorUtils.setTopNavTxtColor(addressTitlebarTv);
        // Placeholder shown until a saved address, a manual address or an LBS fix replaces it.
        setTitle("正在定位中...");
        loadDataView.setNoPermissionSetClickCallBack(new LoadDataView.PermissionCallBack() {  //处理不同的LBS定位
            @Override
            public void onclick() {
                // islbs 2 opens the system location-source settings with request code 111; any
                // other value goes to the permission settings through PermissionSettingUtils.
                if(islbs==2){
                    //未开启定位
                    Intent intent = new Intent(Settings.ACTION_LOCATION_SOURCE_SETTINGS);
                    startActivityForResult(intent,111); // 设置完成后返回到原来的界面
                } else{
                    //未授权 LBS定位
                    PermissionSettingUtils.gotoMiuiPermission(mContext);
                }
            }
        });
        loadDataView.setNoPermissionClickCallBack(new LoadDataView.PermissionCallBack() {
            @Override
            public void onclick() {
                // The retry button simply repeats the permission and location attempt.
                lbsPermissLocation();
            }
        });

    }

    private void lbsPermissLocation(){
        // The swipe stays off during location, and the error branches keep it off.
        mSwipe.setEnabled(false);
        loadDataView.loading();
        PermissionUtils.getLBSPerssion(mContext, new PermissionUtils.PermissionCallBack() {
            @Override
            public void onSucuess() {
                LBSUtils.location(mContext, true, new LBSUtils.LocationCallback() {
                    @Override
                    public void Success(AMapLocation aMapLocation) {
                        /**
                         * 更改相关参数
                         */
                        islbs=1;
                        // The POI name becomes the title, and the load runs with the current mPage
                        // and mCache, both 0 before any data.
                        setTitle(aMapLocation.getPoiName());
                        loadData();
                        // The adapter gets the fix's longitude and latitude only when the views
                        // exist, then the list is redrawn.
                        if(mAutoRefreshLayout!=null&&mainAdapter!=null){
                            mainAdapter.setLocation(aMapLocation.getLongitude(),aMapLocation.getLatitude());
                            mAutoRefreshLayout.notifyDataSetChanged();
                        }
                    }

                    @Override
                    public void Error() {
                        mSwipe.setEnabled(false);
                        // Both failure paths use the same test: if GPS is on, the failure counts
                        // as unauthorised (3), otherwise as location off (2); islbs then picks the
                        // matching settings screen.
                        if(LBSUtils.isGPSOPen(mContext)){
                            //表示授权了
                            islbs=3;
                            setTitle("定位未授权");
                            loadDataView.loadNoPermission(R.drawable.loadnodata_addressmanager_icon,"定位服务未授权","去设置","重新定位");
                        } else{
                            islbs=2;
                            setTitle("定位未开启");
                            loadDataView.loadNoPermission(R.drawable.loadnodata_addressmanager_icon,"定位服务未开启","去设置","重新定位");
                        }

                    }
                });
            }

            @Override
            public void onFailed() {
                mSwipe.setEnabled(false);
                if(LBSUtils.isGPSOPen(mContext)){
                    //表示授权了
                    islbs=3;
                    setTitle("定位未授权");
                    loadDataView.loadNoPermission(R.drawable.loadnodata_addressmanager_icon,"定位服务未授权","去设置","重新定位");
                } else{
                    islbs=2;
                    setTitle("定位未开启");
                    loadDataView.loadNoPermission(R.drawable.loadnodata_addressmanager_icon,"定位服务未开启","去设置","重新定位");
                }
            }
        },"TakeawayMain",null);
    }

    //初始化样式
    /**
     * *************************************************************************
     * <p>
     * <p>
     * 跟布局设定部分
     * <p>
     * *************************************************************************
     */


    private void initView() {

        // Sets the back-to-top threshold at 1.5 screen heights.
        mMaxHeight = (int) (DensityUtils.getScreenH(mContext) * 1.5);
        takeawayDataList = new ArrayList<>();
        mMap = new LinkedHashMap<>();

        LocationEntity manuallyEntity = LBSUtils.getManuallyLocation();

        // The adapter starts with the manual location's coordinates, or 0 and 0 if there is none;
        // a later fix overrides them through setLocation.
        mainAdapter = new TakeAwayMainAdapter(mContext, takeawayDataList, BaseApplication.mScreenW, getChildFragmentManager(), manuallyEntity == null ? 0 : manuallyEntity.getLng(), manuallyEntity == null ? 0 : manuallyEntity.getLat());

        mAutoRefreshLayout.setAdapter(mainAdapter);
        mAutoRefreshLayout.setItemSpacing(0);

        // Only the end of the list triggers loading, which calls onLoadMore.
        mAutoRefreshLayout.setRefreshMode(AutoRefreshLayout.RefreshMode.PULL_FROM_END);//表示下拉不能刷新
        mAutoRefreshLayout.setOnRefreshListen(this);

        mAutoRefreshLayout.setLoadMoreFinishLabel("更多商家接入中，敬请期待。");

        mainAdapter.setOnExpandClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The clicked view's tag must be the shop bean; its expand flag is flipped and the
                // whole list redrawn.
                TakeAwayOutShopBean shop = (TakeAwayOutShopBean) v.getTag();
                shop.isExpand = !shop.isExpand;
                mAutoRefreshLayout.notifyDataSetChanged();
            }
        });

        mainAdapter.setOnScreenListener(new TakeAwayScreenCallBack() {
            @Override
            public void onScreenTypeListener(final int type, int position) {
                // Tapping the in-list filter bar collapses the header, brings that row to the top
                // and shows the floating bar. After 200 ms the matching floating control is
                // clicked, so onClick and its popups anchor to the floating bar. 101 maps to the
                // filter layout, 5 to dispatching, 4 to sales, any other value to comprehensive.
                mAppBarLayout.setExpanded(false); //表示滑动到折叠还有一个过度期间
                mAutoRefreshLayout.scrollToPositionOffset(position,0);
                takeawayItemScreenLayout.setVisibility(View.VISIBLE);
                Handler handler=new Handler();
                //模拟点击事件
                handler.postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        if (101 == type) {
                            takeawayScreenInfoLayout.performClick();
                        } else if (5 == type) {
                            takeawayScreenDispatchingTv.performClick();
                        } else if (4 == type) {
                            takeawayScreenSalesTv.performClick();
                        } else {
                            takeawayScreenComprehensiveTv.performClick();
                        }
                    }
                },200);
            }

            @Override
            public void onClearScreenListener() {
                // Clears every filter, repaints the bar, and reloads page 0 with the current order
                // type.
                takeawayScreenSortList.clear();
                setScreenTypeBold();
                onScreenLoading();//清空刷新
            }
        });
        setMoveToTop();
    }

    private void setMoveToTop() {
        // Off until the app bar listener sees a full expansion.
        mSwipe.setEnabled(false);
        mAutoRefreshLayout.setOnScrollListener(new AutoRefreshLayout.OnScrollListener() {
            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                /**
                 *设定MoveToTop显示或者隐藏
                 */
                OLog.e("-----" + dy + "++++" + scrollHeight);
                // scrollHeight sums all dy values; for example, after scrolling down 3000px on a
                // 2880px threshold the back-to-top button appears.
                scrollHeight += dy;//垂直滑动的总距离如果超过了1.5个屏幕高度
                if (scrollHeight > mMaxHeight) {
                    meanUpIv.setVisibility(View.VISIBLE);
                } else {
                    meanUpIv.setVisibility(View.GONE);
                }

                int first = -1;
                // The first laid-out child's tag is read as an int; without a tag, first stays -1.
                if (recyclerView.getLayoutManager().getChildAt(0).getTag()!=null){
                    first = (int) recyclerView.getLayoutManager().getChildAt(0).getTag();
                }

                /**
                 * 适配滚动悬停操作
                 */
                if (first < takeawayScreenPosition) {
                    takeawayItemScreenLayout.setVisibility(View.GONE);
                } else {
                    takeawayItemScreenLayout.setVisibility(View.VISIBLE);
                }


                // The final visibility comes from this test. For example, with the filter row at
                // 5, a first child tagged 7 shows the floating bar and a tag of 3 hides it.
                if (first >= takeawayScreenPosition && takeawayScreenPosition >= 0) {
                    takeawayItemScreenLayout.setVisibility(View.VISIBLE);
                } else if (first == takeawayScreenPosition && scrollHeight != 0) {
                    takeawayItemScreenLayout.setVisibility(View.VISIBLE);
                } else {
                    takeawayItemScreenLayout.setVisibility(View.GONE);
                }

            }

            @Override
            public void onScrollStateChanged(RecyclerView recyclerView, int newState) {


            }
        });
    }

    /**
     * 读取已缓存的快捷菜单
     */
    private void hasTakeAwayType() {
        // Starts a fresh list each call and fills it from the cached home result; typeFetch is 0
        // only when that copy is non-empty.
        takeawayTypeMenuList = new ArrayList<>();
        HomeResultBean requestDto = mAppcation.getHomeResult();
        if (requestDto != null) {
            if (requestDto.getTakeAwayMainMenuList() != null) {
                takeawayTypeMenuList.addAll(requestDto.getTakeAwayMainMenuList());
            }
            if (takeawayTypeMenuList != null && takeawayTypeMenuList.size() > 0) {
                typeFetch = 0;  //初始化默认数据了，有展示数据
            } else {
                typeFetch = 1;  //没有数据
            }
        } else {
            typeFetch = 1;      //没有 HomeResult
        }
    }

    private void hasGetTakeAwayType() {
        // Recomputes typeFetch from the cached menu without rebuilding takeawayTypeMenuList;
        // called before each pull-down refresh.
        HomeResultBean requestDto = mAppcation.getHomeResult();
        if (requestDto != null && requestDto.getTakeAwayMainMenuList() != null && requestDto.getTakeAwayMainMenuList().size() > 0) {
            typeFetch = 0;
        } else {
            typeFetch = 1;
        }
    }

    /**
     * *************************************************************************
     * <p>
     * <p>
     * 抓取数据
     * <p>
     * *************************************************************************
     */


    @Override
    public void onRefresh() {  //下拉
        // Reached from the list's own pull-down, which only type 2 enables through
        // RefreshMode.BOTH.
        hasGetTakeAwayType();
        pullDown();
    }

    @Override
    public void onLoadMore() {
        // Continues from the mPage and mCache left by the last setData, and turns off screenMethod
        // so appending does not jump to the filter row.
        screenMethod = false;
        loadData();
    }


    //筛选加载数据
    private void onScreenLoading() {   //是筛选刷新数据
        // Keeps screenMethod as the caller set it, so the reply scrolls to the filter row;
        // dispatchNetResponse dismisses the dialog.
        showProgressDialog();
        mCache = 0;
        mPage = 0;
        loadData();
    }

    //常规加载数据
    private void pullDown() {
        // Resets paging so setData treats the reply as page 0 and rebuilds the whole list.
        screenMethod = false;
        mPage = 0;
        mCache = 0;
        loadData();
    }


    private void loadData() {
        // Splits filters by source. For example, entries (source 1, type 7) and (source 0, type 3)
        // send posid [7] and types [3]. An empty array is sent as null, and missing manual
        // coordinates as 0.
        LocationEntity manuallyEntity = LBSUtils.getManuallyLocation();
        JSONArray jsonArray = new JSONArray();
        JSONArray posidArray = new JSONArray();
        if (takeawayScreenSortList != null && takeawayScreenSortList.size() > 0) {
            for (int i = 0; i < takeawayScreenSortList.size(); i++) {
                TakeAwaySortTempEntity entity = takeawayScreenSortList.get(i);
                if (entity.source == 1) {
                    posidArray.put(entity.type);
                } else {
                    jsonArray.put(entity.type);
                }
            }
        }
        TakeAwayRequestHelper.getOutShopIndexThread(this, mPage, typeFetch,
                manuallyEntity == null ? 0 : manuallyEntity.getLng(),
                manuallyEntity == null ? 0 : manuallyEntity.getLat(),
                mCache,
                mOrderType,
                jsonArray.length() == 0 ? null : jsonArray,
                posidArray.length() == 0 ? null : posidArray);
    }


    /**
     * *************************************************************
     * <p>
     * <p>
     * 点击事件
     * <p>
     * <p>
     * *************************************************************
     */
    @OnClick({R.id.search_cv,             //点击了搜索框
            R.id.bottom_address_ll,             //点击底部地址重定位
            R.id.address_titlebar_tv,            //点击顶部地址重定位
            R.id.refresh_gain_tv,                //重新加载数据
            R.id.mean_up,                         //回顶部
            R.id.iv_left                         //退出

    })
    public void onViewClick(View view) {
        // Only the address entries use this Intent; the others navigate or act directly.
        Intent intent = null;

        switch (view.getId()) {
            case R.id.search_cv:                 //点击了搜索框
                IntentUtils.showActivity(mContext, TakeAwaySearchActivity.class);
                break;
            case R.id.address_titlebar_tv:
            case R.id.bottom_address_ll:
                // The chosen address comes back through onActivityResult.
                intent = new Intent(mContext, TakeAwayLocationManuallyActivity.class);
                startActivityForResult(intent, TAKEAWAY_ADDRESS);
                break;

            case R.id.refresh_gain_tv:            //重新加载数据
                // Shows loading and runs the close check; its reply decides whether to stay closed
                // or load shops.
                loadDataView.loading();
                TakeAwayRequestHelper.takwawayCloseCheck(this);
                break;

            case R.id.mean_up:          //返回顶部
                // Scrolling to 0, expanding the header and zeroing scrollHeight hides the button
                // on the next scroll event.
                mAutoRefreshLayout.scrollToPosition(0);
                mAppBarLayout.setExpanded(true);
                scrollHeight = 0;
                break;
            case R.id.iv_left: // 退出
                // The host activity may already be detached, so finishing is guarded.
                if (getActivity() != null) {
                    getActivity().finish();
                }
                break;
            default:
                break;
        }
    }

    /**
     * 点击事件处理
     */
    @Override
    public void onClick(View view) {
        int id = view.getId();

        switch (id) {    //综合筛选
            case R.id.takeaway_screen_comprehensive_tv:
                // Opens a sort popup seeded with the current mOrderType; a choice stores the new
                // order, repaints the tabs and reloads page 0.
                screenMethod = true;
                TakeAwaySortWindow sort = new TakeAwaySortWindow(mContext, mOrderType, new TakeAwaySortWindow.TakeAwaySortCallBack() {
                    @Override
                    public void onSortListener(int sort) {
                        mOrderType = sort;
                        setScreenTypeBold();
                        onScreenLoading();
                    }
                });
                sort.showSortWindow(takeawayItemScreenLayout);
                sort.setOnDismissListener(new PopupWindow.OnDismissListener() {
                    @Override
                    public void onDismiss() {
                        // The arrow points up while the popup is open and down again when it
                        // closes.
                        setComprehensiveArrow(false);
                    }
                });
                setComprehensiveArrow(true);
                break;
            case R.id.takeaway_screen_dispatching_tv:
                screenMethod = true;
                // The dispatching tab applies order type 5 directly, without a popup.
                mOrderType = 5;
                setScreenTypeBold();
                onScreenLoading();
                break;//配送
            case R.id.takeaway_screen_sales_tv:
                screenMethod = true;
                // The sales tab applies order type 4 directly.
                mOrderType = 4;
                setScreenTypeBold();
                onScreenLoading();
                break;//销量
            case R.id.takeaway_screen_info_layout:
                screenMethod = true;
                // The filter popup receives the current list, and its callback replaces the list
                // with the new selection before reloading.
                TakeAwayScreenWindow window = new TakeAwayScreenWindow(mContext, takeawayScreenSortList, new TakeAwayScreenWindow.TakeAwayScreenCallBack() {
                    @Override
                    public void onScreenItemListener(List<TakeAwaySortTempEntity> sort) {
                        takeawayScreenSortList = sort;
                        setScreenTypeBold();
                        onScreenLoading();
                    }
                });
                window.showSortWindow(takeawayItemScreenLayout);
                break;//筛选

            default:
                break;
        }
    }

    private void setComprehensiveArrow(boolean showUp) {
        if (showUp) {
            Drawable arrowUpDrawable = mContext.getResources().getDrawable(R.drawable.takeaway_list_special_up);
            // setCompoundDrawables draws nothing unless bounds are set, so they are set here to
            // the drawable's minimum size.
            arrowUpDrawable.setBounds(0, 0, arrowUpDrawable.getMinimumWidth(), arrowUpDrawable.getMinimumHeight());
            takeawayScreenComprehensiveTv.setCompoundDrawables(null, null, arrowUpDrawable, null);
        } else {
            Drawable arrowDownDrawable = mContext.getResources().getDrawable(R.drawable.takeaway_list_special_down);
            arrowDownDrawable.setBounds(0, 0, arrowDownDrawable.getMinimumWidth(), arrowDownDrawable.getMinimumHeight());
            takeawayScreenComprehensiveTv.setCompoundDrawables(null, null, arrowDownDrawable, null);
        }
    }

    private void setScreenTypeBold() {
        // With filters chosen, the label turns bold with a count badge and the flag icon hides.
        // For example, 3 filters show the badge "3".
        if (takeawayScreenSortList.size() > 0) {
            takeawayScreenInfoTv.setTextColor(mContext.getResources().getColor(R.color.base_txt_one_color));
            takeawayScreenInfoTv.setTypeface(Typeface.defaultFromStyle(Typeface.BOLD));
            takeawayScreenNumTv.setVisibility(View.VISIBLE);
            takeawayScreenNumTv.setText(takeawayScreenSortList.size() + "");
            takeawayScreenInfoFlagIv.setVisibility(View.GONE);
        } else {
            takeawayScreenNumTv.setVisibility(View.GONE);
            takeawayScreenInfoTv.setTextColor(mContext.getResources().getColor(R.color.base_txt_three_color));
            takeawayScreenInfoTv.setTypeface(Typeface.defaultFromStyle(Typeface.NORMAL));
            takeawayScreenInfoFlagIv.setVisibility(View.VISIBLE);
        }
        // Orders 4 and 5 belong to their own tabs, so the comprehensive tab falls back to the name
        // for 0 in plain text; any other order shows its own name in bold there.
        if (mOrderType == 5 || mOrderType == 4) {
            takeawayScreenComprehensiveTv.setTextColor(mContext.getResources().getColor(R.color.base_txt_three_color));
            takeawayScreenComprehensiveTv.setTypeface(Typeface.defaultFromStyle(Typeface.NORMAL));
            takeawayScreenComprehensiveTv.setText(TakeAwayTypeBySort.takeawaySortScreenName(0));
        } else {
            takeawayScreenComprehensiveTv.setText(TakeAwayTypeBySort.takeawaySortScreenName(mOrderType));
            takeawayScreenComprehensiveTv.setTextColor(mContext.getResources().getColor(R.color.base_txt_one_color));
            takeawayScreenComprehensiveTv.setTypeface(Typeface.defaultFromStyle(Typeface.BOLD));
        }

        if (mOrderType == 5) {
            takeawayScreenDispatchingTv.setTextColor(mContext.getResources().getColor(R.color.base_txt_one_color));
            takeawayScreenDispatchingTv.setTypeface(Typeface.defaultFromStyle(Typeface.BOLD));
        } else {
            takeawayScreenDispatchingTv.setTextColor(mContext.getResources().getColor(R.color.base_txt_three_color));
            takeawayScreenDispatchingTv.setTypeface(Typeface.defaultFromStyle(Typeface.NORMAL));
        }

        if (mOrderType == 4) {
            takeawayScreenSalesTv.setTextColor(mContext.getResources().getColor(R.color.base_txt_one_color));
            takeawayScreenSalesTv.setTypeface(Typeface.defaultFromStyle(Typeface.BOLD));
        } else {
            takeawayScreenSalesTv.setTextColor(mContext.getResources().getColor(R.color.base_txt_three_color));
            takeawayScreenSalesTv.setTypeface(Typeface.defaultFromStyle(Typeface.NORMAL));
        }
        // The in-list copy of the filter bar gets the same count and order, and only that row is
        // redrawn.
        mainAdapter.updateScreenData(takeawayScreenSortList.size(), mOrderType);//更新列表中的筛选栏状态
        mAutoRefreshLayout.notifyItemChanged(takeawayScreenPosition);

    }

    @Override
    public void onResume() {
        super.onResume();
        // The adapter's timer runs between onResume and onPause.
        mainAdapter.startTimer();
        takwawayQuickOutorder();
    }

    private void takwawayQuickOutorder(){
        // Without user preferences there is no quick-order id to send, so no request is made.
        if(mUserPreference==null){
            return;
        }
        // The reply fills takeawayOrderQuickView through the quick-order branch of
        // dispatchNetResponse.
        TakeAwayRequestHelper.takwawayQuickOutorder(TakeAwayMainFragment.this,mUserPreference.getTakwawayQuickId(),takeawayOrderQuickView);

    }

    @Override
    public void onPause() {
        super.onPause();
        mainAdapter.stopTimer();


    }

    /**
     * *************************************************************************
     * <p>
     * <p>
     * 返回数据刷新界面
     * <p>
     * *************************************************************************
     */
    @Override
    protected void dispatchNetResponse(String errorCode, int requestCode, String errorMsg, Object result) {//在这里处理网络返回的数据
        // Every reply closes the progress dialog opened by onScreenLoading.
        cancelProgressDialog();
        switch (requestCode) {
            case 5682:{     //快速点餐
                // A quick-order bean fills the widget; any other result on "500" clears it with
                // null, and "-1" changes nothing.
                if("500".equals(errorCode)){
                    if (result != null&& result instanceof TakeAwayQuickBean) {
                        TakeAwayQuickBean bean= (TakeAwayQuickBean) result;
                        takeawayOrderQuickView.setData(bean);
                    } else{
                        takeawayOrderQuickView.setData(null);
                    }
                } else if ("-1".equals(errorCode)) {


                }
            }break;
            case 5681:      //关店状态检查
                if ("500".equals(errorCode)) {
                    loadDataView.loadSuccess();
                    try {
                        // errorMsg holds JSON whose "msg" string is itself JSON carrying
                        // close_out. For example, a "msg" of {"close_out":0} means open and goes
                        // to the else branch.
                        JSONObject jsonObject = new JSONObject(errorMsg.toString());
                        String msg=jsonObject.getString("msg");
                        JSONObject showData=new JSONObject(msg);
                        int closeshow=showData.getInt("close_out");
                        if(closeshow==1){
                            closeLl.setVisibility(View.VISIBLE);
                            ToastUtils.showShortToast(mContext,"刷新成功");
                        } else{                 //有商家在营业
                            // Shops are open: the close panel hides, the swipe and address return,
                            // loadaddress starts the normal load, and the cached home result is
                            // saved with closeOut set to 0.
                            mSwipe.setEnabled(true);
                            addressTitlebarTv.setVisibility(View.VISIBLE);
                            closeLl.setVisibility(View.GONE);
                            loadaddress();
                            HomeResultBean homeResult= BaseApplication.getInstance().getHomeResult();
                            if (homeResult != null&&homeResult.getAbout()!=null) {
                                homeResult.getAbout().setCloseOut(0);
                                mPlateformPreference.putObject(homeResult, "APP_PLATEFORM_HOME_INDEX_KEY_NEW7");
                            }
                        }
                    } catch (JSONException e) {
                        // A reply that cannot be parsed is logged and the user is shown the
                        // failure message.
                        OLog.e(e.toString());
                        Util.parseJsonMsg(mContext, TipStringUtils.executeFailure(), result);
                    }
                } else if ("-1".equals(errorCode)) {
                    loadDataView.loadFailure(TipStringUtils.getLoadingFailureAndCheckNetwork());

                } else {
                    Util.parseJsonMsg(mContext, TipStringUtils.executeFailure(), result);
                    // Any other code shows the parsed message and puts the result text in the
                    // failure view.
                    loadDataView.loadFailure(result.toString());
                }
                break;
            case 5654:      //首页数据
                cancelProgressDialog();

                // Only a refresh started by mSwipe needs its header stopped, its text reset and
                // its image unrotated.
                if(ispullrefresh){
                    mSwipe.setRefreshing(false);
                    mSwipe.stopRefresh();
                    mHint.setText("下拉刷新...");
                    resetImpl();
                    ispullrefresh=false;

                }
                // Ends any refresh the list started, whatever the reply.
                mAutoRefreshLayout.onRefreshComplete();
                if ("500".equals(errorCode)) {//返回的数据处理
                    loadDataView.loadSuccess();
                    if(mType == 0 || mType == 1){
                        searchLl.setVisibility(View.VISIBLE);
                    }
                    // A non-bean result on "500" ends paging and shows the empty state for the
                    // current page.
                    if (result != null&& result instanceof TakeAwayMainBean) {
                        setData((TakeAwayMainBean) result);
                    } else {
                        mAutoRefreshLayout.onLoadMoreFinish();
                        loadDataView.loadNoData(mPage);
                    }
                } else if ("-1".equals(errorCode)) {
                    //请求网络失败
                    mAutoRefreshLayout.onLoadMoreError();
                    loadDataView.loadFailure(mPage);

                } else {
                    mAutoRefreshLayout.onLoadMoreError();
                    loadDataView.loadNoData(mPage);
                }
                break;
            default:
                break;
        }


    }


    private void setData(TakeAwayMainBean dataObject) {
        // A null bean leaves the list and paging unchanged.
        if (dataObject == null) {
            return;
        }
        // Page 0 rebuilds from scratch, so the row list and the dedupe map are cleared and the
        // adapter is told it is showing page zero.
        if (mPage == 0) {
            takeawayDataList.clear();
            mMap.clear();
            mainAdapter.setIsPageZero(true);
        } else {
            mainAdapter.setIsPageZero(false);
        }
        // The ad row, when present, is added first.
        if (dataObject.getAd() != null && dataObject.getAd().size() > 0) {   //广告
            ProductIndexEntity indexEntity = new ProductIndexEntity();
            indexEntity.setIndex_type(ProductModeType.Ad.findById());
            indexEntity.setDataObject(dataObject.getAd());
            takeawayDataList.add(indexEntity);
        }
        // Mode 1 uses the ShortCut row and other modes use ShortCutThree; otherwise both branches
        // are the same. On page 0 with a cached menu, the cached list is used after dropping only
        // the first id-0 entry. Otherwise the reply's type list is used and also saved into
        // takeawayTypeMenuList and the home result.
        if (ConfigTypeUtils.getTakeawayMainMode()==1){
            if (takeawayTypeMenuList != null && takeawayTypeMenuList.size() > 0 && mPage == 0) {  //只在第一页加快捷菜单
                for (int i = 0; i < takeawayTypeMenuList.size(); i++) {
                    if (takeawayTypeMenuList.get(i).getId() == 0)//去掉id为0的菜单项
                    {
                        takeawayTypeMenuList.remove(i);
                        break;
                    }
                }
                if (takeawayTypeMenuList.size() > 0) {
                    ProductIndexEntity indexEntity = new ProductIndexEntity();
                    indexEntity.setIndex_type(ProductModeType.ShortCut.findById());
                    indexEntity.setDataObject(takeawayTypeMenuList);
                    takeawayDataList.add(indexEntity);
                }

            } else {
                if (dataObject.getType() != null && dataObject.getType().size() > 0) {
                    for (int i = 0; i < dataObject.getType().size(); i++) {
                        if (dataObject.getType().get(i).getId() == 0)//去掉id为0的菜单项
                        {
                            dataObject.getType().remove(i);
                            break;
                        }
                    }
                    if (dataObject.getType().size() > 0) {
                        ProductIndexEntity indexEntity = new ProductIndexEntity();
                        indexEntity.setIndex_type(ProductModeType.ShortCut.findById());
                        indexEntity.setDataObject(dataObject.getType());
                        takeawayDataList.add(indexEntity);
                        takeawayTypeMenuList.addAll(dataObject.getType());
                        if (mAppcation.getHomeResult() != null) {
                            mAppcation.getHomeResult().setTakeAwayMainMenuList(dataObject.getType());
                        }
                    }
                }
            }
        } else{
            if (takeawayTypeMenuList != null && takeawayTypeMenuList.size() > 0 && mPage == 0) {  //只在第一页加快捷菜单
                for (int i = 0; i < takeawayTypeMenuList.size(); i++) {
                    if (takeawayTypeMenuList.get(i).getId() == 0)//去掉id为0的菜单项
                    {
                        takeawayTypeMenuList.remove(i);
                        break;
                    }
                }
                if (takeawayTypeMenuList.size() > 0) {
                    ProductIndexEntity indexEntity = new ProductIndexEntity();
                    indexEntity.setIndex_type(ProductModeType.ShortCutThree.findById());
                    indexEntity.setDataObject(takeawayTypeMenuList);
                    takeawayDataList.add(indexEntity);
                }

            } else {
                if (dataObject.getType() != null && dataObject.getType().size() > 0) {
                    for (int i = 0; i < dataObject.getType().size(); i++) {
                        if (dataObject.getType().get(i).getId() == 0)//去掉id为0的菜单项
                        {
                            dataObject.getType().remove(i);
                            break;
                        }
                    }
                    if (dataObject.getType().size() > 0) {
                        ProductIndexEntity indexEntity = new ProductIndexEntity();
                        indexEntity.setIndex_type(ProductModeType.ShortCutThree.findById());
                        indexEntity.setDataObject(dataObject.getType());
                        takeawayDataList.add(indexEntity);
                        takeawayTypeMenuList.addAll(dataObject.getType());
                        if (mAppcation.getHomeResult() != null) {
                            mAppcation.getHomeResult().setTakeAwayMainMenuList(dataObject.getType());
                        }
                    }
                }
            }
        }

        // Template rows come next, converted by TakeAwayDataUtils.
        takeawayDataList.addAll(TakeAwayDataUtils.takeawayModeData(dataObject.getTpls()));  //模板数据列表

        // A row for recently bought shops comes next, when the reply has any.
        if (dataObject.getBuyshop() != null && dataObject.getBuyshop().size() > 0) {//最近购买过的商家模块
            ProductIndexEntity indexEntity = new ProductIndexEntity();
            indexEntity.setIndex_type(ProductModeType.TakeAwayConsumptionStore.findById());
            indexEntity.setDataObject(dataObject.getBuyshop());
            takeawayDataList.add(indexEntity);
        }

        /**
         * 商家列表头部与筛选栏
         */
        if (mPage == 0) {//只有第一次请求才显示
            ProductIndexEntity indexEntity = new ProductIndexEntity();
            indexEntity.setIndex_type(ProductModeType.TakeAwayMerchantHead.findById());
            takeawayDataList.add(indexEntity);
            ProductIndexEntity indexEntity3 = new ProductIndexEntity();
            indexEntity3.setIndex_type(ProductModeType.TakeAwayMerchantScreen.findById());
            takeawayDataList.add(indexEntity3);
        }
        List<TakeAwayOutShopBean> shoplistlist = dataObject.getShoplist();  //商家列表数据
        int buyBeforeTrue = 0;//是否加入了无结果提示项

        // On page 0, a buybefore value of 1 adds a no-result row carrying the shop count and marks
        // it, which changes the filler height below.
        if (mPage == 0 && dataObject.getBuybefore() == 1) {

            ProductIndexEntity indexEntity = new ProductIndexEntity();
            indexEntity.setIndex_type(ProductModeType.TakeAwayNoSearchReuslt.findById());
            indexEntity.setDataObject(shoplistlist == null ? 0 : shoplistlist.size());
            takeawayDataList.add(indexEntity);
            buyBeforeTrue = 1;
        }

        // put returns the earlier bean for a repeated id, so only new ids get rows. For example,
        // id 42 returned again on page 1 adds no row, though the map now holds the newer bean.
        if (shoplistlist != null && shoplistlist.size() > 0) {//按id去重
            for (TakeAwayOutShopBean bannerBaseBean : shoplistlist) {
                TakeAwayOutShopBean entity = mMap.put(bannerBaseBean.id + "", bannerBaseBean);
                if (entity == null) {
                    ProductIndexEntity indexEntity = new ProductIndexEntity();
                    indexEntity.setDataObject(bannerBaseBean);
                    indexEntity.setIndex_type(ProductModeType.ProductList.findById());
                    takeawayDataList.add(indexEntity);
                }
            }
        }

        // Stored so the next page request sends it back.
        mCache = dataObject.getCache();             //缓存插入值
        if (mPage == 0) {
            /*******************************************************
             * 商家不足一页时补充空白占位
             */
            if (shoplistlist == null || shoplistlist.size() < 10) {
                ProductIndexEntity indexEntity = new ProductIndexEntity();
                indexEntity.setIndex_type(ProductModeType.TakeAwayEmpty.findById());
                if (buyBeforeTrue == 0) {
                    indexEntity.setDataObject((shoplistlist == null ? 0 : shoplistlist.size()) < 4 ? BaseApplication.mScreenH : BaseApplication.mScreenH / 2);
                } else {
                    indexEntity.setDataObject((shoplistlist == null ? 0 : shoplistlist.size()) < 4 ? BaseApplication.mScreenH / 2 : BaseApplication.mScreenH * 2 / 3);
                }
                takeawayDataList.add(indexEntity);
            }

            // This scroll uses takeawayScreenPosition from the previous setData, since the loop at
            // the end of this method recomputes it afterwards.
            if (screenMethod) {
                mAutoRefreshLayout.scrollToPositionOffset(takeawayScreenPosition, 0);
            }
        }

        // A full page of 10 or more shops means more may follow, so mPage advances; a shorter page
        // ends paging and shows the finish label.
        if (shoplistlist != null && shoplistlist.size() >= 10) {           //数据判定请求
            mPage++;
            mAutoRefreshLayout.onLoadMoreSuccesse();
        } else {
            mAutoRefreshLayout.onLoadMoreFinish();
        }

        mAutoRefreshLayout.notifyDataSetChanged();

        // Finds the first filter-bar row, which the scroll listener and setScreenTypeBold then
        // use.
        for (int i = 0; i < takeawayDataList.size(); i++) {
            if (takeawayDataList.get(i).getIndex_type() == ProductModeType.TakeAwayMerchantScreen.findById()) {
                takeawayScreenPosition = i;
                break;
            }
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {

        // A result arriving with the address code carries the bean under "address_manually". It is
        // stored app-wide with userid set to the address, so a later loadaddress reuses it.
        if (resultCode == TAKEAWAY_ADDRESS){
            TakeAwayAddressBean addressBean = (TakeAwayAddressBean) data.getExtras().get("address_manually");
            if (addressBean != null) {
                addressBean.userid = addressBean.address;
                BaseApplication.getInstance().setAddressBean(addressBean);
                String title = addressBean.address;
                if(addressBean.detailaddr!=null){
                    setTitle(addressBean.address+addressBean.detailaddr);
                } else{
                    setTitle(title);
                }
                islbs=1;
                if(mAutoRefreshLayout!=null&&mainAdapter!=null){

                    // Longitude and latitude are parsed from strings with Double.valueOf, which
                    // throws on non-numeric text.
                    mainAdapter.setLocation(Double.valueOf(addressBean.longitude),Double.valueOf(addressBean.latitude));
                    loadDataView.loading();
                    // Both branches reload from page 0; the adapter's coordinates are updated only
                    // while the views exist.
                    pullDown();
                } else{
                    loadDataView.loading();
                    pullDown();
                }
            }
        }
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Releases the ButterKnife bindings made in inflaterView; the bound fields must not be
        // used after this.
        mUnbinder.unbind();

    }

}
