/*
 * Shows a paged product list for one parent category (pType) and an optional subcategory (sType),
 * sorted by an orderType code and drawn as a two-column grid or a single column. initWidget reads
 * the launch extras, builds the title and the drawer's subcategory list from category data cached
 * on mAppcation, then sets up the drawer, loading view and list; initRightDrawer already issues
 * the first request through typeItemSelect. Tab taps, drawer confirmations, retry, refresh and
 * load-more all end in pullDown or loadData, which send mPage, orderType, pType, sType, location
 * and the two fetch flags to FindRequestHelper.getProdData. The reply arrives in
 * dispatchNetResponse, and setViewData appends the page, advances mPage and refreshes the cached
 * categories.
 */
package com.melritra.zailuliang.activity.find;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.util.SparseArray;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.drawerlayout.widget.DrawerLayout;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.amap.api.location.AMapLocation;
import com.melritra.zailuliang.R;
import com.melritra.zailuliang.adapter.find.MerchantProductScreenAdapter;
import com.melritra.zailuliang.base.BaseActivity;
import com.melritra.zailuliang.base.BaseApplication;
import com.melritra.zailuliang.core.utils.DensityUtils;
import com.melritra.zailuliang.core.utils.OLog;
import com.melritra.zailuliang.core.utils.StringUtils;
import com.melritra.zailuliang.data.HomeResultBean;
import com.melritra.zailuliang.data.amap.LocationEntity;
import com.melritra.zailuliang.data.find.FindProdListBean;
import com.melritra.zailuliang.data.find.ProdTypeEntity;
import com.melritra.zailuliang.data.find.ProdTypePartBean;
import com.melritra.zailuliang.data.find.ProductConditionScreenEntity;
import com.melritra.zailuliang.data.find.ProductInTypeDataBean;
import com.melritra.zailuliang.data.helper.FindRequestHelper;
import com.melritra.zailuliang.listener.OnItemClickListener;
import com.melritra.zailuliang.mode.ProductInTypeScreenMode;
import com.melritra.zailuliang.utils.IntentUtils;
import com.melritra.zailuliang.utils.LBSUtils;
import com.melritra.zailuliang.utils.PermissionUtils;
import com.melritra.zailuliang.utils.SkinUtils;
import com.melritra.zailuliang.utils.ThemeColorUtils;
import com.melritra.zailuliang.utils.ToastUtils;
import com.melritra.zailuliang.utils.Util;
import com.melritra.zailuliang.utils.tip.TipStringUtils;
import com.melritra.zailuliang.view.LoadDataView;
import com.melritra.zailuliang.view.autorefresh.AutoRefreshLayout;

import java.util.ArrayList;
import java.util.List;

/**
 * @Title:本地主页—顶部分类展示平台中商品
 *
 */
public class FindShopListActivity extends BaseActivity {

    /**
     * Extra keys written by launchActivity and read in initWidget with a default of 0; an sType of
     * 0 means the whole parent category, whose own title is then shown.
     */
    public static final String PRODUCT_TYPE_ID = "PRODUCT_TYPE_ID";// 大品类id
    public static final String PRODUCT_SUB_TYPE_ID = "PRODUCT_SUB_TYPE_ID";// 小品类id

    /**
     * Packs both ids into a Bundle and starts this activity through IntentUtils.
     */
    public static void launchActivity(Context mContext, int pType, int sType) {

        Bundle bundle = new Bundle();
        bundle.putInt(PRODUCT_TYPE_ID, pType);
        bundle.putInt(PRODUCT_SUB_TYPE_ID, sType);

        IntentUtils.showActivity(mContext, FindShopListActivity.class, bundle);
    }

    // 控件由 FindShopListActivity_ViewBinder 绑定
    ImageView ivLeft;
    View titleBarLayout;
    TextView tvCenterTitle;
    TextView screenTv;
    View lineView;
    RelativeLayout saleNumLayout;
    TextView saleNumTv;
    View saleNumView;
    RelativeLayout recommendLayout;
    TextView recommendTv;
    View recommendView;
    RelativeLayout priceLevelLayout;
    TextView priceLevelTv;
    View priceLevelView;
    ImageView changeModeIv;
    LinearLayout changeModeLayout;
    AutoRefreshLayout mAutoRefreshLayout;
    DrawerLayout drawerLayout;
    RelativeLayout screenTypeWindowLayout;
    LoadDataView mLoadDataView;
    LinearLayout headLayout;
    private Unbinder unbinder;

    private MerchantProductScreenAdapter productAdapter;
    private List<FindProdListBean> prodBeanList;
    /**
     * 0 gives two columns with spacing 5 and 1 gives one column with spacing 1, as applied in
     * changLayoutMode; toggled by the change-mode button.
     */
    private int changeMode;// 更改显示模式--0,无图；--1,有图
    /**
     * Only read once, when the adapter is constructed.
     */
    private int layoutMode = 0;
    /**
     * Picks the branch of typeItemSelect, which maps it to orderType and to the highlighted tab.
     */
    private int typeItemStatus;// 0: 默认, 1:销量, 2:价格
    /**
     * Filled by a post() in initScrollChange, because getHeight() is still 0 until the title bar
     * has been laid out.
     */
    private int titleBarY;// 标题栏高度
    /**
     * Page sent with the next request; 0 makes setViewData clear the list first, and it is
     * advanced only after a full page arrives.
     */
    private int mPage;
    /**
     * Updated by the scroll listener, used by changLayoutMode to return to the same spot, and
     * reset by resetScrollStatus.
     */
    private int firstVisibleItem = 0;
    private int lastVisibleItemPosition;
    private int isPullDown = -1;//-1：无操作；1：上拉；0：下拉
    /**
     * 5dp converted to pixels in initWidget; the gap between the price label and its arrow icon.
     */
    private int levelPadding = 0;// 展示价格升降留边
    private int pType;// 父类型id
    private int sType;// 子类型id
    /**
     * Sent with every request; typeItemSelect rewrites it from the tabs and the drawer can set any
     * type from conditScreenList.
     */
    private int orderType = 5;// 排序类型:1:销量优先;7:价格优先，高到低;3:低到高,5:综合排序
    /**
     * Stays -1 until a sort is confirmed in the drawer; afterwards the recommend tab sends this
     * value instead of 5.
     */
    private int firstOrderType = -1;// 获取第一次选择的排序方式值
    int defColor;// 头部字体默认颜色
    int selColor;// 头部字体选择颜色
    private List<ProductConditionScreenEntity> conditScreenList;// 筛选条件数据源
    private List<ProductConditionScreenEntity> typeScreenList;// 大品类所拥有的小品类
    /**
     * Set by setTitleBarTitle and sent unchanged to getProdData; 1 when no cached subcategories
     * exist for pType.
     */
    private int typeFetch; // 小品类请求，当前大品类所属小品类是否获取不到,定义0：数据正常，1：数据为空
    /**
     * Only set when sType is 0, so with a specific subcategory it keeps its earlier value,
     * starting at 0.
     */
    private int pTypeFetch;// 获取当前裸条件的子分类时候，大类是否缺失,0：存在，1：缺失;默认为0的时候
    private ProductInTypeScreenMode screenMode;// 右边drawerLayout字模块

    @Override
    public void setRootView() {
        setContentView(R.layout.find_activity_shop_list_main);
    }

    @Override
    public void initData() {
        super.initData();
        defColor = SkinUtils.getInstance().getContentTabDColor();
        selColor = SkinUtils.getInstance().getContentTabColor();
    }

    @Override
    public void initWidget() {
        super.initWidget();
        // Binding has to come before every init call below, since each of them touches bound
        // views.
        unbinder = ButterKnife.bind(this);
        levelPadding = DensityUtils.dip2px(mContext, 5);

        // Both ids fall back to 0 when the extra is absent, which selects the whole parent
        // category.
        pType = getIntent().getIntExtra(PRODUCT_TYPE_ID, 0);
        sType = getIntent().getIntExtra(PRODUCT_SUB_TYPE_ID, 0);

        // Must exist before setTitleBarTitle clears and fills it and before initRightDrawer hands
        // it to the drawer.
        typeScreenList = new ArrayList<>();

        initStatusBar();
        initTheme();
        setTitleBarTitle();// 设置商品大类小类标题:sType=0为全部
        initScrollChange();
        // Besides building the drawer, this selects the recommend tab, whose typeItemSelect call
        // sends the first page request.
        initRightDrawer();
        initLoadingView();
        initRecyclerView();

    }

    /**
     * 设置沉浸式--StatusBar
     */
    @Override
    public void initStatusBar() {
        // Only with a skin that sets the status bar: content is laid out under a transparent
        // status bar, and initTheme adds a spacer of the bar's height.
        if (SkinUtils.getInstance().isSetStatusBar()) {
            isStartBar = true;
            FindShopListActivity.this.getWindow().getDecorView().setSystemUiVisibility(
                    View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN | View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR);
            FindShopListActivity.this.getWindow().setStatusBarColor(getResources().
                    getColor(R.color.transparent));
            changStatusIconCollor(true);
        }
    }

    /**
     * 初始化皮肤
     */
    private void initTheme() {
        ivLeft.setImageDrawable(SkinUtils.getInstance().getTopBackIcon());

        if (SkinUtils.getInstance().isSetStatusBar()) {

            // Inserted at index 0 of headLayout, so the title bar starts below the status bar and
            // the strip behind it gets the navigation background.
            View view = new View(this);
            view.setBackground(SkinUtils.getInstance().getTopNavBgDrawable());
            LinearLayout.LayoutParams statuLayoutParm =
                    new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT,
                            DensityUtils.getStatusHeight(mContext));
            headLayout.addView(view, 0, statuLayoutParm);
        }

        ThemeColorUtils.setTopNavBgColor(titleBarLayout, lineView);
        ThemeColorUtils.setTopNavTxtColor(tvCenterTitle);
        ThemeColorUtils.setTopNavTxtColor(screenTv);

        // The three tab underlines share the selection color; setTypeTitleVisible keeps just one
        // visible.
        priceLevelView.setBackgroundColor(selColor);
        saleNumView.setBackgroundColor(selColor);
        recommendView.setBackgroundColor(selColor);

    }

    /**
     * 初始化loadingView
     */
    private void initLoadingView() {
        mLoadDataView.loading();
        // The retry action reloads from page 0 through pullDown.
        mLoadDataView.setmFarlureClickCallBack(new LoadDataView.FarlureClickCallBack() {
            @Override
            public void onclick() {
                // 点击重新加载数据
                pullDown();
            }
        });
    }

    /**
     * 设置标题
     */
    private void setTitleBarTitle() {

        // A SparseArray returns null for an absent key; setViewData fills this cache under pType
        // from each response that carries subcategories.
        ProdTypePartBean prodTypeBean = mAppcation.getProdSubTypeArray().get(pType);

        if (prodTypeBean != null) {

            List<ProdTypeEntity> typeBeanList = prodTypeBean.getSub();
            if (typeBeanList != null && typeBeanList.size() > 0) {
                // 获取大类中小类实体数据
                for (int i = 0; i < typeBeanList.size(); i++) {
                    // 若小类为全部分类
                    if (sType == typeBeanList.get(i).getId()) {
                        tvCenterTitle.setText(typeBeanList.get(i).getTitle());// 设置选择小类显示名
                        break;
                    }
                }
                // 获取小类中具体分类实体
                typeFetch = 0;
                typeScreenList.clear();
                for (int i = 0; i < typeBeanList.size(); i++) {

                    // Entries with id 0 stay out of the drawer list, since sType 0 is handled as
                    // the whole parent category.
                    if (typeBeanList.get(i).getId() != 0) {

                        ProductConditionScreenEntity typeEntity = new ProductConditionScreenEntity();
                        typeEntity.setFullName(typeBeanList.get(i).getTitle());
                        typeEntity.setType(typeBeanList.get(i).getId());// 设置小品类id

                        typeScreenList.add(typeEntity);

                    }
                }

            } else {
                typeFetch = 1;
            }

        } else {
            typeFetch = 1;
        }

        // 获取大类--小类全部分类不显示大类实体名称
        if (sType == 0) {

            HomeResultBean result = mAppcation.getHomeResult();
            List<ProdTypeEntity> prodTypeEntityList = result != null ? result.getProdTypeEntityList() : null;
            if (result == null || prodTypeEntityList == null || prodTypeEntityList.size() <= 0) {
                pTypeFetch = 1;// 大类缺失

            } else {
                // 获取大类中小类实体数据
                for (int i = 0; i < prodTypeEntityList.size(); i++) {

                    if (pType == prodTypeEntityList.get(i).getId()) {
                        tvCenterTitle.setText(prodTypeEntityList.get(i).getTitle());
                        break;
                    }
                }

                pTypeFetch = 0;// 数据存在
            }

        }

    }

    /**
     * 右边弹窗模块
     */
    private void initRightDrawer() {

        ViewGroup.LayoutParams layoutParams = screenTypeWindowLayout.getLayoutParams();
        // The drawer takes three quarters of the screen width, for example 810 px on a 1080 px
        // screen.
        layoutParams.width = BaseApplication.mScreenW * 3 / 4;

        conditScreenList = Util.getProductConditDataList();
        // 若当前排序方式为综合排序，展示为推荐排序
        if (orderType == 5) {
            typeItemStatus = 0;// 推荐排序
            typeItemSelect();
            // 设置推荐排序名称
            for (int i = 0; i < conditScreenList.size(); i++) {
                if (orderType == conditScreenList.get(i).getType()) {
                    recommendTv.setText(conditScreenList.get(i).getName());
                    break;
                }
            }
        }

        // 初始化弹窗
        screenMode = new ProductInTypeScreenMode(screenTypeWindowLayout, conditScreenList, typeScreenList, orderType, sType, BaseApplication.mScreenW);

        screenMode.setModeSureListener(new ProductInTypeScreenMode.ModeSureListener() {
            @Override
            public void onSure(int arrIndex, int sType) {

                // 关闭弹窗
                closeDrawerLayout();

                // 每次刷新数据，重置滚动位置到顶部
                resetScrollStatus();

                if (arrIndex != -1) {
                    FindShopListActivity.this.orderType = conditScreenList.get(arrIndex).getType();// 选择排序类型刷新
                    // Remembered so that a later tap on the recommend tab keeps sending this sort
                    // instead of 5.
                    FindShopListActivity.this.firstOrderType = orderType;// 重置默认排序方式
                }
                FindShopListActivity.this.sType = sType;// 选择品类刷新

                mLoadDataView.loading();// 加载数据
                // No sort picked goes through the price branch, which turns 5 into 7 and flips 7
                // and 3; for example orderType 7 becomes 3.
                if (arrIndex == -1) {// 未选择排序条件时按价格排序
                    typeItemStatus = 2;
                    typeItemSelect();
                } else {
                    if (orderType == 1) {// 具体值对应选择销量优先排序
                        typeItemStatus = 1;
                        typeItemSelect();
                    } else {// 其余为默认排序--具体显示名称需要动态修改
                        // Any other sort is shown on the recommend tab under its own name; case 0
                        // of typeItemSelect then sends firstOrderType, for example 3, and the
                        // price icon shows the upward arrow.
                        recommendTv.setText(conditScreenList.get(arrIndex).getName());
                        typeItemStatus = 0;
                        typeItemSelect();
                    }
                }

                // Run after sType has changed so the title follows the chosen subcategory.
                updateTitleBar();// 更新标题品类名称
            }

            @Override
            public void onCancel() {
                closeDrawerLayout();
            }
        });

        // 监听弹窗状态
        drawerLayout.addDrawerListener(new DrawerLayout.DrawerListener() {
            @Override
            public void onDrawerSlide(View drawerView, float slideOffset) {
            }

            @Override
            public void onDrawerOpened(View drawerView) {

            }

            @Override
            public void onDrawerClosed(View drawerView) {

            }

            @Override
            public void onDrawerStateChanged(int newState) {
                switch (newState) {
                    // Whenever the drawer comes to rest, its checked items are set back to the
                    // active sType and orderType.
                    case DrawerLayout.STATE_IDLE:// 空闲状态
                        // 重置选中状态
                        screenMode.setTypeCheck(sType, orderType);
                        break;
                }
            }
        });
    }

    /**
     * 刷新标题
     */
    private void updateTitleBar() {
        // 具体某一品类的标题
        if (sType != 0) {
            // 获取大类--小品类
            for (int i = 0; i < typeScreenList.size(); i++) {
                if (sType == typeScreenList.get(i).getType()) {
                    tvCenterTitle.setText(typeScreenList.get(i).getFullName());
                    break;
                }
            }

        } else {

            HomeResultBean homeResult = mAppcation.getHomeResult();
            List<ProdTypeEntity> prodTypeEntityList = homeResult != null ? homeResult.getProdTypeEntityList() : null;

            if (homeResult == null || prodTypeEntityList == null
                    || prodTypeEntityList.size() <= 0) {
                return;
            }
            // 获取大类中小类实体数据
            for (int i = 0; i < prodTypeEntityList.size(); i++) {

                if (pType == prodTypeEntityList.get(i).getId()) {
                    tvCenterTitle.setText(prodTypeEntityList.get(i).getTitle());
                    break;
                }
            }

        }

    }

    /**
     * 设置RecyclerView
     */
    private void initRecyclerView() {

        // 初始化Data
        prodBeanList = new ArrayList<>();

        // 初始化adapter
        productAdapter = new MerchantProductScreenAdapter(mContext, layoutMode, prodBeanList, 0.0, 0.0);
        LocationEntity lastLocation = LBSUtils.getLastLocation();
        if (lastLocation != null) {
            productAdapter.setMyLatitude(lastLocation.getLat());
            productAdapter.setMyLongitude(lastLocation.getLng());
        }
        changeMode = 0;
        // Only pull-from-end loading is enabled; onRefresh is still wired to pullDown.
        mAutoRefreshLayout.setRefreshMode(AutoRefreshLayout.RefreshMode.PULL_FROM_END);// 只允许上拉加载
        productAdapter.changeMode(changeMode);
        mAutoRefreshLayout.setItemSpacing(5);
        // Two columns with spacing 5, matching changeMode 0 in changLayoutMode.
        mAutoRefreshLayout.setAdapter(productAdapter, null, 2);

        mAutoRefreshLayout.setOnRefreshListen(new AutoRefreshLayout.RefreshListen() {
            @Override
            public void onRefresh() {
                // 重新加载数据
                pullDown();
            }

            @Override
            public void onLoadMore() {
                loadData();
            }
        });

        // 设置点击事件跳转
        productAdapter.setOnItemClickListener(new OnItemClickListener() {
            @Override
            public void onItemClick(int position) {
                // The clicked position is used directly as an index into prodBeanList.
                ProductDetailsActivity.laucnher(FindShopListActivity.this.mContext, prodBeanList.get(position));
            }
        });

        // 初始化lbs
        initlbs();

    }

    /**
     * 初始化lbs
     * <p>
     * 经纬度来源 高德LBS定位权限 是否已获取获取了才能定位成功
     */
    private void initlbs() {
        // Location is requested only after the permission callback succeeds; a fix updates the
        // adapter and redraws it, while a failure keeps the earlier coordinates.
        PermissionUtils.getLBSPerssion(mContext,
                new PermissionUtils.PermissionCallBack() {
                    @Override
                    public void onSucuess() {
                        LBSUtils.location(mContext, new LBSUtils.LocationCallback() {

                            @Override
                            public void Success(AMapLocation amapLocation) {
                                productAdapter.setMyLatitude(amapLocation.getLatitude());
                                productAdapter.setMyLongitude(amapLocation.getLongitude());
                                productAdapter.notifyDataSetChanged();
                            }

                            @Override
                            public void Error() {
                            }
                        });
                    }

                    @Override
                    public void onFailed() {

                    }
                }, null, null);
    }

    // 记录标题栏高度
    private void initScrollChange() {
        // post() runs after the pending layout pass, when the title bar has a measured height.
        getWindow().getDecorView().post(new Runnable() {
            @Override
            public void run() {
                titleBarY = titleBarLayout.getHeight();
            }
        });

        mAutoRefreshLayout.setOnScrollListener(new AutoRefreshLayout.OnScrollListener() {
            @Override
            public void onScrollStateChanged(RecyclerView recyclerView, int newState) {

            }

            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                RecyclerView.LayoutManager layoutManager = recyclerView.getLayoutManager();
                if (layoutManager instanceof LinearLayoutManager) {
                    // GridLayoutManager extends LinearLayoutManager, so a grid manager also passes
                    // this check.
                    firstVisibleItem = ((LinearLayoutManager) layoutManager).findFirstVisibleItemPosition();
                }
            }
        });

    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.iv_left:// 返回上一级
                finish();
                break;
            case R.id.screen_tv:// 筛选布局
                // Opens the filter drawer and unlocks swipe gestures on the right edge.
                drawerLayout.openDrawer(Gravity.RIGHT);
                // 设置右侧弹层手势
                drawerLayout.setDrawerLockMode(DrawerLayout.LOCK_MODE_UNLOCKED, Gravity.RIGHT);
                break;
            case R.id.sale_num_layout:// 销量(初始状态1)
                typeItemStatus = 1;// 销量
                typeItemSelect();
                break;
            case R.id.recommend_layout:// 推荐
                typeItemStatus = 0;// 默认
                typeItemSelect();
                break;
            // Each tap on the price tab runs typeItemSelect again, flipping between 7 and 3.
            case R.id.price_level_layout:// 价格(初始状态7)
                typeItemStatus = 2;// 价格
                typeItemSelect();
                break;
            case R.id.change_mode_layout:// 更改显示模式：无图，有图

                // Flips between 0 and 1, swaps the icon and rebuilds the list layout.
                changeMode = changeMode == 0 ? 1 : 0;
                if (changeMode == 0) {
                    changeModeIv.setImageResource(R.drawable.product_chang_gv_img);
                } else {
                    changeModeIv.setImageResource(R.drawable.product_chang_lv_img);
                }
                changLayoutMode();
                break;
        }

    }

    /**
     * 刷新数据
     */
    private void pullDown() {
        // Page 0 makes setViewData replace the list instead of appending to it.
        mPage = 0;
        loadData();
    }

    private void loadData() {

        LocationEntity lastLocation = LBSUtils.getLastLocation();
        // Latitude and longitude of 0 are sent when no location has been cached yet.
        double lat = 0,
                lng = 0;
        if (null != lastLocation) {
            lat = lastLocation.getLat();
            lng = lastLocation.getLng();
        }

        FindRequestHelper.getProdData(this, mPage, orderType, pType, sType, lat, lng, pTypeFetch, typeFetch);
    }

    @Override
    protected void dispatchNetResponse(String code, int what, String result, Object obj) {
        super.dispatchNetResponse(code, what, result, obj);
        // The loading view is cleared for any response before the what code is checked.
        mLoadDataView.loadSuccess();
        // Only the response with what equal to 4144 is handled here.
        if (what == 4144) {

            // 停止刷新(预防特殊情况未复位)
            mAutoRefreshLayout.onRefreshComplete();

            // 结果结构
            if (obj != null && obj instanceof ProductInTypeDataBean) {

                mLoadDataView.loadSuccess();

                ProductInTypeDataBean beanData = (ProductInTypeDataBean) obj;

                if (beanData != null) {
                    // 数据成功，设置界面
                    setViewData(beanData);

                } else {
                    if (mPage == 0) {
                        mLoadDataView.loadNoData();
                    } else {
                        // 停止刷新(停止 “自动加载更多”功能, 显示没有更多数据)
                        mAutoRefreshLayout.onLoadMoreFinish();
                    }
                }

            } else if ("-1".equals(code)) {// 无网络

                ToastUtils.showShortToast(mActivity,
                        TipStringUtils.noNetworkCheckNetwork());
                if (mPage == 0) {
                    mLoadDataView.loadFailure();
                }

            } else {

                // Other failures show the no-data view on the first page, using obj's text as the
                // message when it is not blank, and mark load-more as failed.
                if (mPage == 0) {
                    if (obj == null || StringUtils.isNullWithTrim(obj.toString())) {
                        mLoadDataView.loadNoData();
                    } else {
                        mLoadDataView.loadNoData(obj.toString());
                    }
                }// 异常原因

                mAutoRefreshLayout.onLoadMoreError();
            }

        }
    }

    /**
     * 设置界面数据
     *
     * @param beanData
     */
    private void setViewData(ProductInTypeDataBean beanData) {

        // Set when the response updated the cached categories, so the title and drawer list are
        // rebuilt.
        boolean isToast = false;

        // 若返回了大类，设置大类给mAppcation
        if (beanData.getPtype() != null && beanData.getPtype().size() > 0 && mAppcation.getHomeResult() != null) {

            // Replaces the home result's parent list, only when a home result exists.
            mAppcation.getHomeResult().setProdTypeEntityList(beanData.getPtype());
            isToast = true;

        }

        // 若返回了小类，设置小类给mAppcation
        if (beanData.getType() != null && beanData.getType().size() > 0 && mAppcation.getHomeResult() != null) {
            // 设置小类
            SparseArray<ProdTypePartBean> prodSubTypeArray = mAppcation.getProdSubTypeArray();
            ProdTypePartBean subTypeBean = new ProdTypePartBean();
            subTypeBean.setSub(beanData.getType());
            // Stores the subcategories under pType, replacing any older entry; also guarded by the
            // home result being present.
            prodSubTypeArray.put(pType, subTypeBean);

            isToast = true;

        }

        if (isToast) {
            // Rebuilds the title, typeScreenList and both fetch flags from the refreshed caches.
            setTitleBarTitle();// 设置标题小类和大类
        }

        if (mPage == 0) {
            prodBeanList.clear();
        }

        // 商铺商品列表:是否需要判断totalcount<=(size+1)*pageSize
        List<FindProdListBean> resultList = beanData.getProdlist();
        if (resultList != null && resultList.size() > 0) {
            prodBeanList.addAll(resultList);
        } else {
            // 如果第一页没有数据
            if (mPage == 0) {// 显示没有数据界面
                mLoadDataView.loadNoData();
            }
        }

        // 不足一页时停止加载更多
        if (resultList == null || resultList.size() < 10) {

            // 停止刷新(停止 “自动加载更多”功能, 显示没有更多数据)
            mAutoRefreshLayout.onLoadMoreFinish();
        } else {
            mPage++;
            mAutoRefreshLayout.onLoadMoreSuccesse();
        }
        mAutoRefreshLayout.notifyDataSetChanged();
    }

    /**
     * 改变或更新item的布局
     */
    private void changLayoutMode() {

        // Reattaches the adapter with one or two columns, then scrolls to the first visible item
        // recorded by the scroll listener.
        productAdapter.changeMode(changeMode);
        if (changeMode == 1) {

            mAutoRefreshLayout.setItemSpacing(1);
            mAutoRefreshLayout.setAdapter(productAdapter, null, 1);
        } else {
            mAutoRefreshLayout.setItemSpacing(5);
            mAutoRefreshLayout.setAdapter(productAdapter, null, 2);
        }
        // 设置偏移位，默认为0即为置顶
        mAutoRefreshLayout.scrollToPosition(firstVisibleItem);

    }

    /**
     * 商品集合子菜单条件选择
     */
    private void typeItemSelect() {
        // Maps the tab to orderType, moves the underline and highlight color, shows loading and
        // reloads from page 0.
        switch (typeItemStatus) {
            case 0:// 默认排序(请求值不固定,则不包含这个值：1,3,7）

                // The recommend tab sends 5 unless the drawer confirmed a sort other than sales;
                // for example, firstOrderType 3 sends 3.
                if (firstOrderType == -1 || firstOrderType == 1) {
                    orderType = 5;// 展示为默认时的排序值
                } else {
                    orderType = firstOrderType;// 选择其余值得排序值
                }
                setTypeTitleVisible(saleNumView, priceLevelView, recommendView);
                setTypeTitleColor(saleNumTv, priceLevelTv, recommendTv);
                break;
            case 1:// 销量优先
                orderType = 1;
                setTypeTitleVisible(recommendView, priceLevelView, saleNumView);
                setTypeTitleColor(recommendTv, priceLevelTv, saleNumTv);
                break;
            case 2:// 价格优先，3为从低到高，7为由高到低

                // Already sorting by price flips the direction, 7 to 3 or 3 to 7; from any other
                // sort it starts at 7, high to low.
                if (orderType == 7 || orderType == 3) {// 已是价格排序时切换升降序
                    orderType = orderType == 7 ? 3 : 7;
                } else {
                    orderType = 7;
                }
                setTypeTitleVisible(saleNumView, recommendView, priceLevelView);
                setTypeTitleColor(saleNumTv, recommendTv, priceLevelTv);
                break;

        }

        mLoadDataView.loading();
        pullDown();
    }

    /**
     * 找到复选框，设置状态以及下面的条目
     */
    private void setTypeTitleVisible(View view1, View view2, View view3) {
        // Callers pass the selected tab's underline last, so it is the only one shown.
        view1.setVisibility(View.GONE);
        view2.setVisibility(View.GONE);
        view3.setVisibility(View.VISIBLE);

        Drawable saleTop;
        // 设置 显示价格升降状态
        switch (orderType) {
            case 7: //价格从高到低
                saleTop = getResources().getDrawable(R.drawable.one_shopping_main_down);
                // setCompoundDrawables draws with the bounds set here, so they are set to the
                // drawable's minimum size first.
                saleTop.setBounds(0, 0, saleTop.getMinimumWidth(), saleTop.getMinimumHeight());
                priceLevelTv.setCompoundDrawables(null, null, saleTop, null);
                priceLevelTv.setCompoundDrawablePadding(levelPadding);
                break;
            case 3: //价格从低到高
                saleTop = getResources().getDrawable(R.drawable.one_shopping_main_up);
                saleTop.setBounds(0, 0, saleTop.getMinimumWidth(), saleTop.getMinimumHeight());
                priceLevelTv.setCompoundDrawables(null, null, saleTop, null);
                priceLevelTv.setCompoundDrawablePadding(levelPadding);
                break;
            default: // 价格默认
                saleTop = getResources().getDrawable(R.drawable.one_shopping_main_nocheck);
                saleTop.setBounds(0, 0, saleTop.getMinimumWidth(), saleTop.getMinimumHeight());
                priceLevelTv.setCompoundDrawables(null, null, saleTop, null);
                priceLevelTv.setCompoundDrawablePadding(levelPadding);
                break;
        }

    }

    /**
     * 设置头部标题颜色
     */
    private void setTypeTitleColor(TextView defTv1, TextView defTv2, TextView selectTv) {
        // The selected tab is passed last and gets selColor; the other two get defColor.
        defTv1.setTextColor(defColor);
        defTv2.setTextColor(defColor);
        selectTv.setTextColor(selColor);
    }

    /**
     * 监听back键
     */
    @Override
    public void onBackPressed() {
        // Back first closes an open filter drawer and only leaves the screen when it is closed.
        if (drawerLayout.isDrawerOpen(screenTypeWindowLayout)) {
            closeDrawerLayout();
        } else {
            super.onBackPressed();
        }

    }

    /**
     * 关闭右边弹层
     */
    private void closeDrawerLayout() {
        drawerLayout.closeDrawers();
    }

    /**
     * 重置复位滚动
     */
    private void resetScrollStatus() {
        // Only when scrolled away from the top; lastVisibleItemPosition and isPullDown are reset
        // with it.
        if (firstVisibleItem != 0) {
            mAutoRefreshLayout.scrollToPosition(0);
            firstVisibleItem = 0;
            lastVisibleItemPosition = 0;
            isPullDown = -1;
        }
    }

    @Override
    protected void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        try {
            // Runs after the superclass has saved its state and overwrites the fragment entry
            // under that key with null.
            outState.putParcelable("android:support:fragments", null);
        } catch (Exception e) {
            OLog.e("FindShopListActivity onSaveInstanceState is error!!!");
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Views are unbound after the superclass destroy so the binding drops its view references.
        unbinder.unbind();
    }
}
