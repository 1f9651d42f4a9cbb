/*
 * Shows the product list for one optimization category: a parent type pType and an optional
 * subtype sType, where sType 0 means the whole parent channel. The screen has sort tabs
 * (recommend, sales, price), a right-side filter drawer and a toggle between two-column and
 * one-column layouts. Each sort or filter change sets orderType and/or sType, then typeItemSelect
 * resets to page 0 and calls OptimizationRequestHelper.getGlobalprodlist; the reply reaches
 * dispatchNetResponse, and setViewData fills prodBeanList and advances mPage. Parent and subtype
 * lists are cached on mAppcation; setTitleBarTitle reads them to pick the title and set
 * pTypeFetch/typeFetch, and setViewData writes fresh lists back and runs it again.
 */
package com.melritra.zailuliang.activity.optimization;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.util.SparseArray;
import android.view.Gravity;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.drawerlayout.widget.DrawerLayout;

import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.melritra.zailuliang.R;
import com.melritra.zailuliang.adapter.optimization.OptimizationProductScreenAdapter;
import com.melritra.zailuliang.base.BaseActivity;
import com.melritra.zailuliang.base.BaseApplication;
import com.melritra.zailuliang.core.utils.DensityUtils;
import com.melritra.zailuliang.core.utils.StringUtils;
import com.melritra.zailuliang.data.find.ProdTypeEntity;
import com.melritra.zailuliang.data.find.ProdTypePartBean;
import com.melritra.zailuliang.data.find.ProductConditionScreenEntity;
import com.melritra.zailuliang.data.helper.OptimizationRequestHelper;
import com.melritra.zailuliang.data.optimization.OptProductInTypeDataBean;
import com.melritra.zailuliang.data.optimization.OptimizationProdListBean;
import com.melritra.zailuliang.listener.OnItemClickListener;
import com.melritra.zailuliang.mode.ProductInTypeScreenMode;
import com.melritra.zailuliang.utils.IntentUtils;
import com.melritra.zailuliang.utils.SkinUtils;
import com.melritra.zailuliang.utils.ThemeColorUtils;
import com.melritra.zailuliang.utils.ToastUtils;
import com.melritra.zailuliang.utils.Util;
import com.melritra.zailuliang.utils.tip.TipStringUtils;
import com.melritra.zailuliang.view.LoadDataView;
import com.melritra.zailuliang.view.autorefresh.AutoRefreshLayout;

import java.util.ArrayList;
import java.util.List;

public class OptimizationSubTypeActivity extends BaseActivity {
    DrawerLayout drawerLayout;
    RelativeLayout screenTypeWindowLayout;
    AutoRefreshLayout mAutoRefreshLayout;
    RelativeLayout saleNumLayout;
    RelativeLayout recommendLayout;
    RelativeLayout priceLevelLayout;
    TextView saleNumTv;
    TextView recommendTv;
    TextView priceLevelTv;
    /**
     * 子类型-销量、推荐、价格布局
     */
    LinearLayout headLayout;
    /**
     * 细分线
     */
    View lineView;
    /**
     * 销量
     */
    View saleNumView;
    /**
     * 综合
     */
    View recommendView;
    /**
     * 价格
     */
    View priceLevelView;
    /**
     * 布局切换按钮
     */
    LinearLayout changeModeLayout;
    /**
     * 布局切换icon
     */
    ImageView changeModeIv;
    /**
     * 右侧筛选按钮
     */
    TextView screenTv;
    /**
     * 适配器布局模式
     */
    private int layoutMode = 0;
    /**
     * 最后一条可见的位置
     */
    private int lastVisibleItemPosition;
    private int firstVisibleItem = 0;
    /**
     * Set back to -1 by resetScrollStatus together with the other scroll fields.
     */
    private int isPullDown = -1;
    /**
     * Title bar height in pixels, stored by initScrollChange once layout has run.
     */
    private int titleBarY;
    /**
     * 0 shows two columns and 1 shows one column; change_mode_layout flips it and changLayoutMode
     * applies it.
     */
    private int changeMode;
    /**
     * Zero-based page index sent with each request. 0 means a fresh load that replaces
     * prodBeanList; setViewData advances it only after a full page.
     */
    private int mPage;
    private ProductInTypeScreenMode screenMode;
    private OptimizationProductScreenAdapter productAdapter;
    private List<OptimizationProdListBean> prodBeanList;
    /**
     * 排序状态 默认：推荐0；销量：1;价格：2;
     */
    private int typeItemStatus;
    /**
     * {@link Util#getOptimizationDataList()}
     */
    private List<ProductConditionScreenEntity> conditScreenList;
    private List<ProductConditionScreenEntity> typeScreenList;
    private Unbinder unbinder;
    /**
     * 默认颜色
     */
    int defColor;
    /**
     * 选中颜色
     */
    int selColor;
    /**
     * 标题栏
     */
    RelativeLayout titleBarLayout;
    /**
     * 顶部返回按钮
     */
    ImageView ivLeft;
    /**
     * 中间显示标题
     */
    TextView tvCenterTitle;
    /**
     * 标题栏背景
     */
    View mBarBarBg;
    /**
     * 加载动画显示隐藏
     */
    LoadDataView mLoadDataView;
    /**
     * Sort code sent to the server: 1 is sales, 3 and 4 are the two price directions (up and down
     * arrow), and other values come from the drawer's condition list under the recommend tab.
     */
    private int orderType = 0;
    /**
     * Last order type confirmed from the drawer's condition list, or -1 if none has been
     * confirmed. The recommend tab reuses it unless it is 1.
     */
    private int firstOrderType = -1;
    /**
     * 左右图标与文字的padding
     */
    private int levelPadding = 0;
    /**
     * 父类型id
     */
    private int pType;
    /**
     * 子类型id
     */
    private int sType;
    /**
     * 0:不请求父类型数据，1:请求父类型数据
     */
    private int pTypeFetch;
    /**
     * 1 asks the server to return this parent's subtype list; setTitleBarTitle sets it to 0 once a
     * non-empty cached list exists.
     */
    private int typeFetch;

    @Override
    public void setRootView() {
        setContentView(R.layout.optimization_activity_sub_type);
    }

    public static final String PRODUCT_TYPE_ID = "PRODUCT_TYPE_ID";
    public static final String PRODUCT_SUB_TYPE_ID = "PRODUCT_SUB_TYPE_ID";

    /**
     * Pass sType 0 to open the whole parent channel; the title then comes from the parent type
     * list instead of a subtype.
     */
    public static void launchActivity(Context mContext, int pType, int sType) {
        Bundle bundle = new Bundle();
        bundle.putInt(PRODUCT_TYPE_ID, pType);
        bundle.putInt(PRODUCT_SUB_TYPE_ID, sType);
        IntentUtils.showActivity(mContext, OptimizationSubTypeActivity.class, bundle);
    }

    @Override
    public void initData() {
        super.initData();
        initStatusBar();
        // defColor marks unselected sort tabs and selColor the selected one; typeItemSelect and
        // setTypeTitleColor use both.
        defColor = SkinUtils.getInstance().getContentTabDColor();
        selColor = SkinUtils.getInstance().getContentTabColor();
    }

    @Override
    public void initStatusBar() {
        if (SkinUtils.getInstance().isSetStatusBar()) {
            isStartBar = true;
            // Lets content draw under a transparent status bar with dark status icons.
            getWindow().getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN | View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR);
            getWindow().setStatusBarColor(getResources().getColor(R.color.transparent));
            changStatusIconCollor(true);
        }
    }

    @Override
    public void initWidget() {
        super.initWidget();
        // Must run before any bound view is touched below; the returned Unbinder is released in
        // onDestroy.
        unbinder = ButterKnife.bind(this);
        // 5dp gap between the price label and its arrow icon.
        levelPadding = DensityUtils.dip2px(mContext, 5);
        // Missing extras default to 0, so an intent without a subtype opens the parent channel.
        pType = getIntent().getIntExtra(PRODUCT_TYPE_ID, 0);
        sType = getIntent().getIntExtra(PRODUCT_SUB_TYPE_ID, 0);
        // Created here so setTitleBarTitle can fill it before initRightDrawer hands it to the
        // filter mode.
        typeScreenList = new ArrayList<>();
        initTheme();
        setTitleBarTitle();
        initScrollChange();
        initRightDrawer();
        initLoadingView();
        initRecyclerView();
    }

    /**
     * 初始化皮肤
     */
    private void initTheme() {
        ivLeft.setImageDrawable(SkinUtils.getInstance().getTopBackIcon());
        ThemeColorUtils.setTopNavBgColor(titleBarLayout, lineView);

        if (SkinUtils.getInstance().isSetStatusBar()) {
            // Makes the spacer behind the status bar exactly the status bar's height.
            mBarBarBg.getLayoutParams().height = DensityUtils.getStatusHeight(mContext);
        }
        ThemeColorUtils.setTopNavBgColor(mBarBarBg, null);
        SkinUtils.getInstance().setViewTitleBarHeight(mContext, mBarBarBg, 0);
        ThemeColorUtils.setTopNavTxtColor(tvCenterTitle);
        ThemeColorUtils.setTopNavTxtColor(screenTv);

        // All three underlines share the selected color; setTypeTitleVisible shows only the active
        // one.
        priceLevelView.setBackgroundColor(selColor);
        saleNumView.setBackgroundColor(selColor);
        recommendView.setBackgroundColor(selColor);
    }

    /**
     * 初始化加载动画
     */
    private void initLoadingView() {
        mLoadDataView.loading();
        // Retry from the failure view reloads page 0.
        mLoadDataView.setmFarlureClickCallBack(new LoadDataView.FarlureClickCallBack() {
            @Override
            public void onclick() {
                pullDown();
            }
        });
    }

    private void setTitleBarTitle() {
        //先判断是否是子类父类。如果是子类在判断账号父类，如果是父类在判断父类都有那些子类型，并且准备好筛选视图的数据
        ProdTypePartBean prodTypePartBean = mAppcation.getOptSubTypeArray().get(pType);
        if (prodTypePartBean != null) {//说明子类型数据有了，不需要在走类型页获取了
            List<ProdTypeEntity> subList = prodTypePartBean.getSub();
            if (subList != null && subList.size() > 0) {
                for (int i = 0; i < subList.size(); i++) {
                    // If no subtype matches sType, this loop leaves the title as it was.
                    if (sType == subList.get(i).getId()) {
                        tvCenterTitle.setText(subList.get(i).getTitle());
                        break;
                    }
                }
                typeFetch = 0;//不需要请求子类型
                typeScreenList.clear();
                // Rebuilds the drawer's type list from the cached subtypes, leaving out any entry
                // whose id is 0.
                for (int i = 0; i < subList.size(); i++) {//筛选视图数据
                    if (subList.get(i).getId() != 0) {
                        ProductConditionScreenEntity conditionScreenEntity = new ProductConditionScreenEntity();
                        conditionScreenEntity.setFullName(subList.get(i).getTitle());
                        conditionScreenEntity.setType(subList.get(i).getId());
                        typeScreenList.add(conditionScreenEntity);
                    }
                }
            } else {
                typeFetch = 1;//请求子类型
            }
        } else {
            typeFetch = 1;//请求子类型
        }

        // pTypeFetch is only set on this path; when sType is nonzero it keeps its last value,
        // which starts at 0.
        if (sType == 0) {//说明传过来的是父类型优选频道，需要请求首页获得父类的数据才行
            //判断优选频道父类型是否已经获取
            List<ProdTypeEntity> optParTypeArray = mAppcation.getHomeResult().getOptParTypeArray();
            if (optParTypeArray != null && optParTypeArray.size() > 0) {//说明数据已经有了
                for (int i = 0; i < optParTypeArray.size(); i++) {
                    if (pType == optParTypeArray.get(i).getId()) {
                        tvCenterTitle.setText(optParTypeArray.get(i).getTitle());
                        break;
                    }
                }
                pTypeFetch = 0;//不请求父类数据
            } else {
                pTypeFetch = 1;//需要请求父类数据
            }
        }
    }

    /**
     * 筛选数据设置
     */
    private void initRightDrawer() {
        // Drawer panel takes three quarters of the screen width, e.g. 1080 px gives 810.
        screenTypeWindowLayout.getLayoutParams().width = BaseApplication.mScreenW * 3 / 4;
        conditScreenList = Util.getOptimizationDataList();//筛选数据
        // On the first call orderType is still 0. This selects the recommend tab, which also sends
        // the first request, and labels the tab with the condition whose type is 0.
        if (orderType == 0) {
            typeItemStatus = 0;
            typeItemSelect();
            for (int i = 0; i < conditScreenList.size(); i++) {
                if (orderType == conditScreenList.get(i).getType()) {
                    recommendTv.setText(conditScreenList.get(i).getName());
                    break;
                }
            }
        }
        // The filter mode gets both lists plus the current orderType and sType, so it opens with
        // the current choices marked.
        screenMode = new ProductInTypeScreenMode(screenTypeWindowLayout, conditScreenList,
                typeScreenList, orderType, sType, BaseApplication.mScreenW);
        screenMode.setModeSureListener(new ProductInTypeScreenMode.ModeSureListener() {
            @Override
            public void onSure(int conditionPos, int typePos) {
                closeDrawerLayout();
                // Scroll is reset before the reload so the new results start at the top.
                resetScrollStatus();
                if (conditionPos != -1) {
                    orderType = conditScreenList.get(conditionPos).getType();//得到第一排条件
                    firstOrderType = orderType;
                }
                sType = typePos;

                mLoadDataView.loading();
                // With no condition the price tab is used: orderType becomes 4, or flips between 3
                // and 4 if it already was one of them.
                if (conditionPos == -1) {
                    typeItemStatus = 2;
                    typeItemSelect();
                } else {
                    // Condition type 1 maps to the sales tab. Any other type is shown as the
                    // recommend tab's label, and typeItemSelect then restores it from
                    // firstOrderType.
                    if (orderType == 1) {
                        typeItemStatus = 1;
                        typeItemSelect();
                    } else {
                        recommendTv.setText(conditScreenList.get(conditionPos).getName());
                        typeItemStatus = 0;
                        typeItemSelect();
                    }
                }
                // Runs after typeItemSelect has already sent the request for the new sType.
                updateTitleBar();
            }

            @Override
            public void onCancel() {
                closeDrawerLayout();
            }
        });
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
                // Once the drawer settles, open or closed, the current sType and orderType are
                // pushed back into the filter view.
                if (newState == DrawerLayout.STATE_IDLE) {
                    screenMode.setTypeCheck(sType, orderType);
                }
            }
        });
    }

    private void updateTitleBar() {
        // Looks up the subtype name in typeScreenList; if sType is not in that list the title is
        // left unchanged.
        if (sType != 0) {//说明直接点击子类型进的，顶部修改为子类型
            for (int i = 0; i < typeScreenList.size(); i++) {
                if (sType == typeScreenList.get(i).getType()) {
                    tvCenterTitle.setText(typeScreenList.get(i).getFullName());
                    break;
                }
            }
        } else {//说明是从优选频道点击进来的
            List<ProdTypeEntity> optParTypeArray = mAppcation.getHomeResult().getOptParTypeArray();
            if (optParTypeArray != null && optParTypeArray.size() > 0) {//说明数据已经有了
                for (int i = 0; i < optParTypeArray.size(); i++) {
                    if (pType == optParTypeArray.get(i).getId()) {
                        tvCenterTitle.setText(optParTypeArray.get(i).getTitle());
                        break;
                    }
                }
            }
        }
    }

    private void initRecyclerView() {
        // Both the adapter and setViewData use this same list, which is changed in place and then
        // refreshed with notifyDataSetChanged.
        prodBeanList = new ArrayList<>();
        productAdapter = new OptimizationProductScreenAdapter(mContext, layoutMode, prodBeanList);
        changeMode = 0;
        // Only pulling at the list end triggers loading; it calls onLoadMore, which requests the
        // current mPage.
        mAutoRefreshLayout.setRefreshMode(AutoRefreshLayout.RefreshMode.PULL_FROM_END);
        productAdapter.changeMode(changeMode);
        mAutoRefreshLayout.setItemSpacing(5);
        // The last argument is the column count, 2 here to match changeMode 0.
        mAutoRefreshLayout.setAdapter(productAdapter, null, 2);
        mAutoRefreshLayout.setOnRefreshListen(new AutoRefreshLayout.RefreshListen() {
            @Override
            public void onRefresh() {
                pullDown();
            }

            @Override
            public void onLoadMore() {
                loadData();
            }
        });
        productAdapter.setOnItemClickListener(new OnItemClickListener() {
            @Override
            public void onItemClick(int position) {//跳转产品详情
                // position indexes prodBeanList, the list the adapter shows.
                OptimizationProductDetailsActivity.laucnherGeneral(mContext, prodBeanList.get(position).id);
            }
        });
    }

    /**
     * 记录标题栏高度
     */
    private void initScrollChange() {
        // post defers the read until after layout, so getHeight returns the measured height rather
        // than 0.
        getWindow().getDecorView().post(new Runnable() {
            @Override
            public void run() {
                titleBarY = titleBarLayout.getHeight();
            }
        });
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.iv_left:
                finish();
                break;
            case R.id.screen_tv:
                // Opens the right drawer and unlocks it so it can also be dragged.
                drawerLayout.openDrawer(Gravity.RIGHT);
                drawerLayout.setDrawerLockMode(DrawerLayout.LOCK_MODE_UNLOCKED, Gravity.RIGHT);
                break;
            case R.id.recommend_layout:
                typeItemStatus = 0;
                typeItemSelect();
                break;
            case R.id.sale_num_layout:
                typeItemStatus = 1;
                typeItemSelect();
                break;
            case R.id.price_level_layout:
                typeItemStatus = 2;
                typeItemSelect();
                break;
            case R.id.change_mode_layout: {
                changeMode = changeMode == 0 ? 1 : 0;
                if (changeMode == 0) {
                    changeModeIv.setImageResource(R.drawable.product_chang_gv_img);
                } else {
                    changeModeIv.setImageResource(R.drawable.product_chang_lv_img);
                }
                changLayoutMode();
            }
            break;
            default:
                break;
        }
    }

    private void pullDown() {
        // Page 0 makes setViewData replace the list instead of appending.
        mPage = 0;
        loadData();
    }

    private void loadData() {
        // Both fetch flags go with the request so the reply can carry parent and subtype lists
        // when they are not cached. The reply is handled in the 70405 branch of
        // dispatchNetResponse.
        OptimizationRequestHelper.getGlobalprodlist(this, mPage, orderType, pType, sType, pTypeFetch, typeFetch, 0);
    }

    @Override
    protected void dispatchNetResponse(String from, int taskID, String errorNo, Object response) {
        super.dispatchNetResponse(from, taskID, errorNo, response);
        // Hides the loading view for any task; the branches below may replace it with a failure or
        // no-data view.
        mLoadDataView.loadSuccess();
        switch (taskID) {
            case 70405: {
                // Ends the refresh indicator whatever the outcome.
                mAutoRefreshLayout.onRefreshComplete();
                if (response == null || !(response instanceof OptProductInTypeDataBean)) {
                    // from "-1" marks a network error. On page 0 the whole failure view is shown;
                    // on later pages only the load-more footer shows an error.
                    if ("-1".equals(from)) {//网络错误
                        ToastUtils.showShortToast(mActivity, TipStringUtils.noNetworkCheckNetwork());
                        if (mPage == 0) {
                            mLoadDataView.loadFailure();
                        } else {
                            mAutoRefreshLayout.onLoadMoreError();
                        }
                    } else {//系统异常
                        if (mPage == 0) {
                            // Non-blank response text is shown in the failure view; otherwise the
                            // default failure view is used.
                            if (response != null && !StringUtils.isNullWithTrim(response.toString())) {
                                mLoadDataView.loadFailure(response.toString());
                            } else {
                                mLoadDataView.loadFailure();
                            }
                        } else {//加载更多
                            mAutoRefreshLayout.onLoadMoreError();
                        }
                    }
                } else {//接口返回正常
                    mLoadDataView.loadSuccess();
                    OptProductInTypeDataBean dataBean = (OptProductInTypeDataBean) response;
                    if (dataBean != null) {
                        setViewData(dataBean);
                    } else {
                        if (mPage == 0) {
                            mLoadDataView.loadNoData();
                        } else {//加载更多
                            mAutoRefreshLayout.onLoadMoreFinish();
                        }
                    }
                }
                break;
            }
            default:
                break;
        }
    }

    /**
     * 设置请求结果数据
     */
    private void setViewData(OptProductInTypeDataBean dataBean) {
        boolean isNewNotify = false;
        // An existing cached parent list is cleared and refilled in place, so holders of that list
        // see the new entries. Otherwise a new list is stored.
        if (dataBean.getPtype() != null && dataBean.getPtype().size() > 0) {
            //更新父分类
            if (mAppcation.getHomeResult().getOptParTypeArray() != null) {
                mAppcation.getHomeResult().getOptParTypeArray().clear();
                mAppcation.getHomeResult().getOptParTypeArray().addAll(dataBean.getPtype());
                isNewNotify = true;
            } else {
                List<ProdTypeEntity> prodTypeEntityList = new ArrayList<>();
                prodTypeEntityList.clear();
                prodTypeEntityList.addAll(dataBean.getPtype());
                mAppcation.getHomeResult().setOptParTypeArray(prodTypeEntityList);
                isNewNotify = true;
            }
        }
        if (dataBean.getType() != null && dataBean.getType().size() > 0) {
            //分类头部数据
            SparseArray<ProdTypePartBean> optSubTypeArray = mAppcation.getOptSubTypeArray();
            ProdTypePartBean prodTypePartBean = new ProdTypePartBean();
            prodTypePartBean.setSub(dataBean.getType());
            optSubTypeArray.put(pType, prodTypePartBean);
            isNewNotify = true;
        }
        if (isNewNotify == true) {
            // Running setTitleBarTitle again refreshes the title and drawer type list and sets the
            // fetch flags to 0 once the lists are cached, so later pages don't ask for them again.
            setTitleBarTitle();
        }
        if (mPage == 0) {
            prodBeanList.clear();
        }
        List<OptimizationProdListBean> prodlist = dataBean.getProdlist();
        if (prodlist != null && prodlist.size() > 0) {
            prodBeanList.addAll(prodlist);
        } else {
            // An empty first page shows the no-data view. An empty later page only finishes
            // load-more below.
            if (mPage == 0) {
                mLoadDataView.loadNoData();
            }
        }
        // A page of at least 10 items means more may follow. For example, 10 items on page 0 sets
        // mPage to 1 and re-enables load-more; 7 items leaves mPage at 0 and ends loading.
        if (prodlist != null && prodlist.size() >= 10) {
            mPage = mPage + 1;
            mAutoRefreshLayout.onLoadMoreSuccesse();
        } else {
            mAutoRefreshLayout.onLoadMoreFinish();
        }
        mAutoRefreshLayout.notifyDataSetChanged();
    }

    /**
     * 切换产品展示布局
     */
    private void changLayoutMode() {
        //切换布局方式
        productAdapter.changeMode(changeMode);
        // One column with 1 spacing; two columns use 5 spacing, as in initRecyclerView.
        if (changeMode == 1) {//切换为1列模式
            mAutoRefreshLayout.setItemSpacing(1);
            mAutoRefreshLayout.setAdapter(productAdapter, null, 1);
        } else {//显示双列模式
            mAutoRefreshLayout.setItemSpacing(5);
            mAutoRefreshLayout.setAdapter(productAdapter, null, 2);
        }
        // Resetting the adapter moves the list, so it is scrolled back to firstVisibleItem.
        mAutoRefreshLayout.scrollToPosition(firstVisibleItem);
    }

    /**
     * 销量、推荐、价格 排序筛选
     */
    private void typeItemSelect() {
        switch (typeItemStatus) {
            case 0://推荐（默认是综合排序，之前选过排序默认取之前的，如果之前没选过排序还是走综合排序）
                // The recommend tab reuses the drawer's last condition unless none was chosen (-1)
                // or it was sales (1). For example, firstOrderType 2 sends orderType 2;
                // firstOrderType 1 sends 0.
                if (firstOrderType != -1 && firstOrderType != 1) {
                    orderType = firstOrderType;
                } else {
                    orderType = 0;
                }
                // The first two views are hidden and the third is shown, so the last argument is
                // the active tab.
                setTypeTitleVisible(saleNumView, priceLevelView, recommendView);
                setTypeTitleColor(saleNumTv, priceLevelTv, recommendTv);
                break;
            case 1://销量
                orderType = 1;
                setTypeTitleVisible(recommendView, priceLevelView, saleNumView);
                setTypeTitleColor(recommendTv, priceLevelTv, saleNumTv);
                break;
            case 2://价格 默认4，再次点击在3、4之间切换
                // Repeated price taps alternate 4, 3, 4. Coming from any other order type starts
                // at 4.
                if (orderType == 4 || orderType == 3) {
                    orderType = orderType == 4 ? 3 : 4;
                } else {
                    orderType = 4;
                }
                setTypeTitleVisible(saleNumView, recommendView, priceLevelView);
                setTypeTitleColor(saleNumTv, recommendTv, priceLevelTv);
                break;
        }
        // Every tab change reloads from page 0 with the loading view shown.
        mLoadDataView.loading();
        pullDown();
    }

    /**
     * 显示标题
     */
    private void setTypeTitleVisible(View firstView, View secondView, View thirdView) {
        firstView.setVisibility(View.GONE);
        secondView.setVisibility(View.GONE);
        thirdView.setVisibility(View.VISIBLE);
        // The price icon is updated on every tab change, so leaving the price tab shows the
        // neutral icon.
        if (orderType == 3) {
            Drawable checkDrawable = getResources().getDrawable(R.drawable.one_shopping_main_up);
            // setCompoundDrawables draws nothing without bounds, so they are set to the drawable's
            // own minimum size.
            checkDrawable.setBounds(0, 0, checkDrawable.getMinimumWidth(), checkDrawable.getMinimumHeight());
            priceLevelTv.setCompoundDrawables(null, null, checkDrawable, null);
            priceLevelTv.setCompoundDrawablePadding(levelPadding);
        } else if (orderType == 4) {
            Drawable checkDrawable = getResources().getDrawable(R.drawable.one_shopping_main_down);
            checkDrawable.setBounds(0, 0, checkDrawable.getMinimumWidth(), checkDrawable.getMinimumHeight());
            priceLevelTv.setCompoundDrawables(null, null, checkDrawable, null);
            priceLevelTv.setCompoundDrawablePadding(levelPadding);
        } else {
            Drawable checkDrawable = getResources().getDrawable(R.drawable.one_shopping_main_nocheck);
            checkDrawable.setBounds(0, 0, checkDrawable.getMinimumWidth(), checkDrawable.getMinimumHeight());
            priceLevelTv.setCompoundDrawables(null, null, checkDrawable, null);
            priceLevelTv.setCompoundDrawablePadding(levelPadding);
        }
    }

    /**
     * 设置标题颜色
     */
    private void setTypeTitleColor(TextView firstTv, TextView secondTv, TextView thirdTv) {
        firstTv.setTextColor(defColor);
        secondTv.setTextColor(defColor);
        // Only the third text view gets the selected color.
        thirdTv.setTextColor(selColor);
    }

    @Override
    public void onBackPressed() {
        // Back closes the open filter drawer first and only leaves the screen when the drawer is
        // closed.
        if (drawerLayout.isDrawerOpen(screenTypeWindowLayout)) {
            closeDrawerLayout();
        } else {
            super.onBackPressed();
        }
    }

    /**
     * 关闭筛选菜单栏
     */
    private void closeDrawerLayout() {
        drawerLayout.closeDrawers();
    }

    /**
     * 筛选条件改变重置滚动状态
     */
    private void resetScrollStatus() {
        // Does nothing when already at position 0.
        if (firstVisibleItem != 0) {
            mAutoRefreshLayout.scrollToPosition(0);
            firstVisibleItem = 0;
            lastVisibleItemPosition = 0;
            isPullDown = -1;
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Releases the Butter Knife binding made in initWidget.
        unbinder.unbind();
    }
}
