/*
 * Shows a takeaway home screen as one pull-to-refresh list whose rows are built from paged server
 * responses. initWidget sets up the title bar and list, sets typeFetch from the cached home
 * result, starts the location permission flow and sends the first page request without waiting for
 * a fix. Replies arrive in dispatchNetResponse, which hands a TakeAwayMainBean to setData; setData
 * turns its ad, menu, template and shop data into typed rows in takeawayDataList. The loading view
 * is cleared only once both a location fix (islbs) and a successful reply (isdata) have arrived,
 * in either order. mPage goes back to 0 on refresh and advances only when a page returns at least
 * ten shops.
 */
package com.melritra.zailuliang.activity.takeaway;

import android.view.View;
import android.widget.ImageView;

import androidx.recyclerview.widget.RecyclerView;

import com.amap.api.location.AMapLocation;
import com.melritra.zailuliang.R;
import com.melritra.zailuliang.adapter.takeaway.TakeAwayMainAdapter;
import com.melritra.zailuliang.base.BaseApplication;
import com.melritra.zailuliang.base.BaseTitleBarActivity;
import com.melritra.zailuliang.callback.PermissCallBack;
import com.melritra.zailuliang.config.Constant;
import com.melritra.zailuliang.core.utils.DensityUtils;
import com.melritra.zailuliang.data.HomeResultBean;
import com.melritra.zailuliang.data.PublicTplsEntity;
import com.melritra.zailuliang.data.amap.LocationEntity;
import com.melritra.zailuliang.data.find.ProductIndexEntity;
import com.melritra.zailuliang.data.helper.TakeAwayRequestHelper;
import com.melritra.zailuliang.data.takeaway.TakeAwayMainBean;
import com.melritra.zailuliang.data.takeaway.TakeAwayMainMenuBean;
import com.melritra.zailuliang.data.takeaway.TakeAwayOutShopBean;
import com.melritra.zailuliang.enums.ProductModeType;
import com.melritra.zailuliang.utils.LBSUtils;
import com.melritra.zailuliang.utils.SkinUtils;
import com.melritra.zailuliang.view.LoadDataView;
import com.melritra.zailuliang.view.autorefresh.AutoRefreshLayout;

import java.util.ArrayList;
import java.util.List;

/**
 * @功能描述：外卖首页
 */
public class TakeAwayMainDHBActivity extends BaseTitleBarActivity implements AutoRefreshLayout.RefreshListen {
    /**
     * 适配器
     */
    private TakeAwayMainAdapter mainAdapter;
    /**
     * 数据源
     */
    private List<ProductIndexEntity> takeawayDataList;
    /**
     * 下拉刷新
     */
    private AutoRefreshLayout mAutoRefreshLayout;
    /**
     * 回到顶部
     */
    private ImageView meanUpIv;
    /**
     * 加载页
     */
    private int mPage;
    /**
     * 获取外卖分类的标识
     */
    private int typeFetch = 1;
    /**
     * 外卖分类数据
     */
    private List<TakeAwayMainMenuBean> takeawayTypeMenuList;

    /**
     * 配置进入外卖主页点击分类所携带的typeid
     */
    public static final String TAKEAWAY_TYPE_ID = "type_id";
    /**
     * 外卖的地址请求码
     */
    public static final int TAKEAWAY_ADDRESS = 100;
    /**
     * 控制回到顶部的显示情况
     */
    private int scrollHeight = 0;
    /**
     * Scroll threshold in pixels for showing the back-to-top button, set in initView to 1.5 screen
     * heights; scrollHeight is the running total of vertical scroll that is compared against it.
     */
    private int mMaxHeight = 0;

    @Override
    public void setRootView() {
        setContentView(R.layout.activity_takeaway_home_main);
    }

    @Override
    public void initData() {
        super.initData();

    }

    @Override
    public void initWidget() {
        super.initWidget();
        // initView must run before the permission flow and loadData, because their callbacks use
        // mAutoRefreshLayout and mainAdapter.
        initTitleBar();
        initView();
        //数据库不存请求一次
        hasTakeAwayType();
        //开启定位以后去请求
        lbsPermissLocation();
        // The first request uses whatever LBSUtils last stored, so it can go out with 0.0
        // coordinates before the new fix arrives.
        loading();
        loadData();
    }

    private void initTitleBar() {
        // The fixed title is used only when Constant.INDUSTRY_ID is 377; any other id shows the
        // placeholder text.
        if (Constant.INDUSTRY_ID == 377) {
            setTitle(getString(R.string.dinghuobao_takeaway_title));
        } else {
            setTitle("正在定位中...");
        }
        setRightIcon(SkinUtils.getInstance().getTopSearchIcon());
        setmOnRightClickListener(new OnTitleBarRightClickListener() {

            @Override
            public void onClick(View v) {
                showActivity(TakeAwayMainDHBActivity.this, TakeAwaySearchActivity.class);
            }
        });
        // Tapping the no-permission view restarts the whole permission and location flow.
        setNoPermissionClickCallBack(new LoadDataView.PermissionCallBack() {
            @Override
            public void onclick() {
                lbsPermissLocation();
            }
        });
    }

    /**
     * Set by the location callbacks and by a successful reply; loadSuccess is called only once
     * both are true, so the loading view stays until the second of the two arrives.
     */
    private boolean islbs = false;
    private boolean isdata = false;


    /**
     * 打开定位权限
     */
    private void lbsPermissLocation() {
        lbsPermiss(new PermissCallBack() {
            @Override
            public void permissSuccess() {
                LBSUtils.location(TakeAwayMainDHBActivity.this, true, new LBSUtils.LocationCallback() {

                    @Override
                    public void Success(AMapLocation location) {
                        // If the reply with code "500" has already set isdata, this clears the
                        // loading view; otherwise dispatchNetResponse clears it later.
                        islbs = true;
                        if (islbs && isdata) {
                            loadSuccess();
                        }
                        if (mAutoRefreshLayout != null && mainAdapter != null) {
                            // The new longitude and latitude go into the adapter, and the list is
                            // redrawn so rows already shown use them.
                            mainAdapter.setLocation(location.getLongitude(), location.getLatitude());
                            mAutoRefreshLayout.notifyDataSetChanged();
                        }
                    }

                    @Override
                    public void Error() {
                        // Both a location error and a refused permission mark location as missing
                        // and show the failure view, whose click retries through the callback set
                        // in initTitleBar.
                        islbs = false;
                        loadNoPermission(R.drawable.takeaway_location_failure_ic, getString(R.string.takeaway_location_failure));
                    }
                });
            }

            @Override
            public void permissFailure() {
                islbs = false;
                loadNoPermission(R.drawable.takeaway_location_failure_ic, getString(R.string.takeaway_location_failure));
            }
        });
    }

    private void initView() {
        meanUpIv = findViewById(R.id.mean_up);
        //回到顶部高度＝1.5个屏的高度
        mMaxHeight = (int) (DensityUtils.getScreenH(mContext) * 1.5);
        mAutoRefreshLayout = findViewById(R.id.pull_to_refresh_rlist);

        // setData changes this list in place and then calls notifyDataSetChanged; rows are never
        // placed in a new list.
        takeawayDataList = new ArrayList<ProductIndexEntity>();
        LocationEntity location = LBSUtils.getLastLocation();
        // Until a fix arrives, the adapter starts with the last stored coordinates, or 0.0 and 0.0
        // if there are none.
        mainAdapter = new TakeAwayMainAdapter(mContext, takeawayDataList, BaseApplication.mScreenW, getSupportFragmentManager(), location == null ? 0.0 : location.getLng(), location == null ? 0.0 : location.getLat());

        mAutoRefreshLayout.setAdapter(mainAdapter);
        mAutoRefreshLayout.setItemSpacing(0);
        mAutoRefreshLayout.setRefreshMode(AutoRefreshLayout.RefreshMode.BOTH);
        mAutoRefreshLayout.setOnRefreshListen(this);
        setMoveToTop();
    }

    /**
     * 设置回到顶部
     */
    private void setMoveToTop() {
        mAutoRefreshLayout.setOnScrollListener(new AutoRefreshLayout.OnScrollListener() {

            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                // Example with a 3000 px threshold: scrolling down 3100 px in total shows the
                // button, and scrolling back up below 3000 hides it again.
                scrollHeight += dy;
                if (scrollHeight > mMaxHeight) {
                    meanUpIv.setVisibility(View.VISIBLE);
                } else {
                    meanUpIv.setVisibility(View.GONE);
                }
            }

            @Override
            public void onScrollStateChanged(RecyclerView recyclerView, int newState) {

            }
        });
        meanUpIv.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View view) {
                // Only scrolls the list; scrollHeight is not reset here.
                mAutoRefreshLayout.scrollToPosition(0);
            }
        });
    }

    /**
     * Copies the cached menu into takeawayTypeMenuList and sets typeFetch, which is sent with each
     * page request: 0 when the cached menu has entries, otherwise 1.
     */
    private void hasTakeAwayType() {
        takeawayTypeMenuList = new ArrayList<TakeAwayMainMenuBean>();
        HomeResultBean homeBean = mAppcation.getHomeResult();
        if (homeBean != null) {
            if (homeBean.getTakeAwayMainMenuList() != null) {
                takeawayTypeMenuList.addAll(homeBean.getTakeAwayMainMenuList());
            }
            if (takeawayTypeMenuList != null && takeawayTypeMenuList.size() > 0) {
                typeFetch = 0;
            } else {
                typeFetch = 1;
            }
        } else {
            typeFetch = 1;
        }
    }

    /**
     * 数据库和当前内存有都不请求
     * 刷新的时候如果数据库有就不请求
     */
    private void hasGetTakeAwayType() {
        // On refresh only typeFetch is recomputed from the home result; takeawayTypeMenuList is
        // left as it was, so setData keeps using it when it is not empty.
        HomeResultBean homeBean = mAppcation.getHomeResult();
        if (homeBean != null && homeBean.getTakeAwayMainMenuList() != null && homeBean.getTakeAwayMainMenuList().size() > 0) {
            typeFetch = 0;
        } else {
            typeFetch = 1;
        }
    }

    @Override
    public void onRefresh() {
        hasGetTakeAwayType();
        // Refresh always starts again from page 0.
        pullDown();

    }

    @Override
    public void onLoadMore() {
        // Loads the page that mPage points to; setData has already advanced it after a full page.
        loadData();
    }

    private void pullDown() {
        mPage = 0;
        loadData();
    }

    private void loadData() {
        LocationEntity location = LBSUtils.getLastLocation();
        // Coordinates fall back to 0.0 when no location is stored, and the reply comes back
        // through dispatchNetResponse.
        TakeAwayRequestHelper.getOutShopIndexThread(this, mPage, typeFetch, location == null ? 0.0 : location.getLng(), location == null ? 0.0 : location.getLat());
    }

    /**
     * 加载失败回调方法
     */
    @Override
    public void LoadingFarlureClickCallBack() {
        // A retry after a failure reloads from page 0 rather than from the page that failed.
        pullDown();
    }

    @Override
    protected void onResume() {
        super.onResume();
        // The adapter's timer runs only while the activity is in the foreground; onPause stops it.
        mainAdapter.startTimer();
    }

    @Override
    protected void onPause() {
        super.onPause();
        mainAdapter.stopTimer();
    }

    @Override
    protected void dispatchNetResponse(String code, int reqType, String msg, Object alsData) {
        super.dispatchNetResponse(code, reqType, msg, alsData);
        // Only request type 5654 is handled here. Code "500" takes the data path, "-1" shows the
        // failure view, and any other code shows the no-data view.
        switch (reqType) {
            case 5654:
                // Called first, whatever the code, so the pull indicator always stops.
                mAutoRefreshLayout.onRefreshComplete();
                if ("500".equals(code)) {
                    isdata = true;
                    if (islbs && (islbs == isdata)) {
                        loadSuccess();
                    }
                    if (alsData != null && alsData instanceof TakeAwayMainBean) {
                        setData((TakeAwayMainBean) alsData);
                    } else {
                        // A "500" reply without a TakeAwayMainBean ends load-more and shows the
                        // no-data view for the current page.
                        mAutoRefreshLayout.onLoadMoreFinish();
                        loadNoData(mPage);
                    }
                } else {
                    if ("-1".equals(code)) {
                        mAutoRefreshLayout.onLoadMoreError();
                        loadFailure(mPage);
                    } else {
                        mAutoRefreshLayout.onLoadMoreError();
                        loadNoData(mPage);
                    }
                }
                break;
        }
    }

    private void setData(TakeAwayMainBean bean) {
        if (bean == null) {
            return;
        }
        // Page 0 replaces the list. Later pages append, so the ad row repeats on each page that
        // carries it.
        if (mPage == 0) {
            takeawayDataList.clear();
            // Tells the adapter whether the rows being built belong to page 0 or to a later page.
            mainAdapter.setIsPageZero(true);
        } else {
            mainAdapter.setIsPageZero(false);
        }
        if (bean.getAd() != null && bean.getAd().size() > 0) {
            ProductIndexEntity adEntity = new ProductIndexEntity();
            adEntity.setIndex_type(ProductModeType.Ad.findById());//页面广告
            adEntity.setDataObject(bean.getAd());
            takeawayDataList.add(adEntity);
        }

        // The menu row is added only on page 0: from the cached menu, or else from the server's
        // types, which are then also appended to the local list and stored in the home result.
        if (takeawayTypeMenuList != null && takeawayTypeMenuList.size() > 0 && mPage == 0) {
            //快捷菜单
            ProductIndexEntity menuEntity = new ProductIndexEntity();
            menuEntity.setIndex_type(ProductModeType.ShortCut.findById());
            menuEntity.setDataObject(takeawayTypeMenuList);
            takeawayDataList.add(menuEntity);
        } else {
            if (bean.getType() != null && bean.getType().size() > 0 && mPage == 0) {
                //快捷菜单
                ProductIndexEntity menuEntity = new ProductIndexEntity();
                menuEntity.setIndex_type(ProductModeType.ShortCut.findById());
                menuEntity.setDataObject(bean.getType());
                takeawayDataList.add(menuEntity);
                takeawayTypeMenuList.addAll(bean.getType());
                if (mAppcation.getHomeResult() != null) {
                    mAppcation.getHomeResult().setTakeAwayMainMenuList(bean.getType());
                }
            }
        }
        // Template rows: tpl 2, 3 and 4 with type 0 map to 201, 301 and 401; any other combination
        // keeps tpl. Example: tpl 3 with type 0 becomes 301, tpl 3 with type 5 becomes 3, and tpl
        // 7 stays 7. Null entries are skipped.
        List<PublicTplsEntity> tpls = bean.getTpls();
        if (tpls != null && tpls.size() > 0) {
            for (int i = 0; i < tpls.size(); i++) {
                if (tpls.get(i) != null) {
                    ProductIndexEntity tplsEntity = new ProductIndexEntity();
                    // The template's type is also stored as the row's mode type.
                    tplsEntity.setModeType(tpls.get(i).getType());
                    if (tpls.get(i).getTpl() == 2) {
                        if (tpls.get(i).getType() == 0) {
                            tplsEntity.setIndex_type(201);
                        } else {
                            tplsEntity.setIndex_type(tpls.get(i).getTpl());
                        }
                    } else if (tpls.get(i).getTpl() == 3) {
                        if (tpls.get(i).getType() == 0) {
                            tplsEntity.setIndex_type(301);
                        } else {
                            tplsEntity.setIndex_type(tpls.get(i).getTpl());
                        }
                    } else if (tpls.get(i).getTpl() == 4) {
                        if (tpls.get(i).getType() == 0) {
                            tplsEntity.setIndex_type(401);
                        } else {
                            tplsEntity.setIndex_type(tpls.get(i).getTpl());
                        }
                    } else {
                        tplsEntity.setIndex_type(tpls.get(i).getTpl());
                    }
                    tplsEntity.setDataObject(tpls.get(i));
                    takeawayDataList.add(tplsEntity);
                }
            }
        }
        List<TakeAwayOutShopBean> shoplist = bean.getShoplist();
        if (shoplist != null && shoplist.size() > 0) {
            // The merchant header row goes in only on page 0 and only when that page has shops.
            if (mPage == 0) {
                //商家列表头部
                ProductIndexEntity menuEntity = new ProductIndexEntity();
                menuEntity.setIndex_type(ProductModeType.TakeAwayMerchantHead.findById());
                takeawayDataList.add(menuEntity);
            }
            for (int j = 0; j < shoplist.size(); j++) {
                ProductIndexEntity entity = new ProductIndexEntity();
                entity.setDataObject(shoplist.get(j));
                entity.setIndex_type(ProductModeType.ProductList.findById());
                takeawayDataList.add(entity);
            }
        }
        // A page with at least ten shops counts as full. Example: ten shops on page 0 set mPage to
        // 1 and keep load-more on; seven shops, or a null list, end load-more and leave mPage
        // unchanged.
        if (shoplist != null && shoplist.size() >= 10) {
            mPage++;
            mAutoRefreshLayout.onLoadMoreSuccesse();
        } else {
            mAutoRefreshLayout.onLoadMoreFinish();
        }
        // One notify after all rows are added, whether the list was replaced or extended.
        mAutoRefreshLayout.notifyDataSetChanged();
    }
	
}
