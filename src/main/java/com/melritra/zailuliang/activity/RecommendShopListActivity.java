/*
 * Lists recommended shops in a pull-to-refresh, load-more list with duplicate removal and a
 * back-to-top button. initWidget picks a location: a manually chosen one for industry ids 728 and
 * 681, otherwise the application's search location. It passes those coordinates to the adapter and
 * requests the first page; if there is no location, it first asks for location permission and a
 * fix. pullDown resets page to 0, and getRCShopList requests the current page. Results arrive in
 * dispatchNetResponse, which branches on flag 4117 and the url value, and setData merges them into
 * the shared list, advancing page only after a full page.
 */
package com.melritra.zailuliang.activity;

import android.view.View;
import android.widget.ImageView;

import androidx.recyclerview.widget.RecyclerView;

import com.amap.api.location.AMapLocation;
import com.melritra.zailuliang.R;
import com.melritra.zailuliang.adapter.RecommendShopAdapter;
import com.melritra.zailuliang.base.BaseApplication;
import com.melritra.zailuliang.base.BaseTitleBarActivity;
import com.melritra.zailuliang.callback.PermissCallBack;
import com.melritra.zailuliang.config.Constant;
import com.melritra.zailuliang.core.utils.DensityUtils;
import com.melritra.zailuliang.data.amap.LocationEntity;
import com.melritra.zailuliang.data.helper.RemoteRequestHelper;
import com.melritra.zailuliang.data.home.AppRecommendedShopEntity;
import com.melritra.zailuliang.utils.LBSUtils;
import com.melritra.zailuliang.utils.ToastUtils;
import com.melritra.zailuliang.utils.tip.TipStringUtils;
import com.melritra.zailuliang.view.LoadDataView;
import com.melritra.zailuliang.view.autorefresh.AutoRefreshLayout;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;

public class RecommendShopListActivity extends BaseTitleBarActivity {
    private AutoRefreshLayout mAutoRefreshLayout;
    private ImageView searchIv, meanUpIv;
    private RecommendShopAdapter shopAdapter;
    /**
     * This same list instance is given to the adapter, and setData and the expand click handler
     * change it in place.
     */
    private List<AppRecommendedShopEntity> recommendedShopEntityList;
    //去重用的map
    private LinkedHashMap<String, AppRecommendedShopEntity> mMap;
    //当前页数
    private int page;
    /**
     * Running sum of scroll deltas since the last jump to the top, not a value read back from the
     * list.
     */
    private int scrollHeight = 0;
    private int mMaxHeight = 0;//最大高度
    /**
     * islbs records whether the latest location attempt succeeded, and isdata whether any 4117
     * response has arrived; a location fix calls loadSuccess only when both are true.
     */
    private boolean islbs = true;
    private boolean isdata = false;

    @Override
    public void setRootView() {
        setContentView(R.layout.csl_activity_recommendshop);
    }

    @Override
    public void initWidget() {
        super.initWidget();
        setTitle(getString(R.string.title_recommend_shop));
        mMap = new LinkedHashMap<>();
        mAutoRefreshLayout = findViewById(R.id.autorefresh_layout);
        mAutoRefreshLayout.setItemSpacing(0);//设置条目间隔（0为不需要间隔）
        mAutoRefreshLayout.setRefreshMode(AutoRefreshLayout.RefreshMode.BOTH);
        recommendedShopEntityList = new ArrayList<>();

        LocationEntity mLocation;
        //部分行业使用手动选择的位置
        if (Constant.INDUSTRY_ID == 728 || Constant.INDUSTRY_ID == 681) {
            mLocation = LBSUtils.getManuallyLocation();
        } else {
            mLocation = BaseApplication.getInstance().getSearchLocationEntity();
        }

        // A missing location gives 0 for both longitude and latitude.
        shopAdapter = new RecommendShopAdapter(mContext, recommendedShopEntityList, mLocation == null ? 0 : mLocation.getLng(), mLocation == null ? 0 : mLocation.getLat());
        mAutoRefreshLayout.setAdapter(shopAdapter);
        mAutoRefreshLayout.setOnRefreshListen(new AutoRefreshLayout.RefreshListen() {
            @Override
            public void onRefresh() {
                pullDown();
            }

            @Override
            public void onLoadMore() {
                getRCShopList();
            }
        });
        shopAdapter.setOnExpandClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The adapter stores each item's position in the clicked view's tag. Only items
                // with type_id 1 toggle their expanded state.
                int postional = (int) view.getTag();
                if (recommendedShopEntityList.get(postional).getType_id() == 1) {
                    recommendedShopEntityList.get(postional).isExpand = !recommendedShopEntityList.get(postional).isExpand;//切换展开状态
                    mAutoRefreshLayout.notifyDataSetChanged();//更新list显示
                }
            }
        });

        setMoveToTop();
        loading();
        // With a known location, the first page is requested right away; otherwise the request
        // waits for a location fix, whose success calls pullDown.
        if (mLocation != null) {
            pullDown();
        } else {
            lbsPermissLocation();
        }
    }

    /**
     * Asks for location permission, then a location fix. On success it stores the fix's longitude
     * and latitude in the adapter and reloads from page 0. A denied permission or a failed fix
     * shows the location-failure page, and tapping that page runs this method again.
     */
    private void lbsPermissLocation() {
        //定位权限判断
        lbsPermiss(new PermissCallBack() {
            @Override
            public void permissSuccess() {
                LBSUtils.locationSearchMain(RecommendShopListActivity.this, new LBSUtils.LocationCallback() {
                    @Override
                    public void Success(final AMapLocation mAMapLocation) {
                        islbs = true;
                        // islbs is set just above, so only isdata decides whether the loading view
                        // is cleared here.
                        if (islbs && isdata) {
                            loadSuccess();
                        }
                        shopAdapter.setLocation(mAMapLocation.getLongitude(), mAMapLocation.getLatitude());
                        pullDown();
                    }

                    @Override
                    public void Error() {
                        islbs = false;
                        loadNoPermission(R.drawable.takeaway_location_failure_ic,
                                getString(R.string.takeaway_location_failure));
                    }
                });
            }

            @Override
            public void permissFailure() {
                islbs = false;
                loadNoPermission(R.drawable.takeaway_location_failure_ic,
                        getString(R.string.takeaway_location_failure));
            }
        });

        setNoPermissionClickCallBack(new LoadDataView.PermissionCallBack() {
            @Override
            public void onclick() {
                lbsPermissLocation();
            }
        });
    }

    private void setMoveToTop() {
        searchIv = findViewById(R.id.search_iv);
        meanUpIv = findViewById(R.id.mean_up);
        // Example: on a screen 1920 pixels high, the button appears after more than 2880 pixels of
        // total scrolling.
        mMaxHeight = (int) (1.5 * DensityUtils.getScreenH(mContext));//当屏幕空间大于1.5屏幕高度 显示up按钮
        mAutoRefreshLayout.setOnScrollListener(new AutoRefreshLayout.OnScrollListener() {
            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                // dy is negative when scrolling up, so the sum drops again as the user returns
                // toward the top.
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
                mAutoRefreshLayout.scrollToPosition(0);
                // The counter is reset by hand because it is only a running sum of dy values.
                scrollHeight = 0;
                meanUpIv.setVisibility(View.GONE);
            }
        });

        searchIv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                SearchActivity.launchActivity(mContext, 1, 0);
            }
        });
    }

    /**
     * Every refresh, retry and location fix goes through here and restarts from the first page.
     */
    private void pullDown() {
        //第一页
        page = 0;
        getRCShopList();
    }

    private void getRCShopList() {
        LocationEntity mLocationEntity;
        //部分行业使用手动选择的位置
        if (Constant.INDUSTRY_ID == 728 || Constant.INDUSTRY_ID == 681) {
            mLocationEntity = LBSUtils.getManuallyLocation();
        } else {
            mLocationEntity = BaseApplication.getInstance().getSearchLocationEntity();
        }
        // The location is looked up again for each request, with the same industry rule as
        // initWidget; 0 is sent for both coordinates when there is none.
        RemoteRequestHelper.getRCShopList(this, 1, page, false,
                mLocationEntity == null ? 0 : mLocationEntity.getLng(),
                mLocationEntity == null ? 0 : mLocationEntity.getLat());
    }

    @Override
    protected void dispatchNetResponse(String url, int flag, String errorCode, Object response) {
        super.dispatchNetResponse(url, flag, errorCode, response);
        // Every response stops the refresh or load-more indicator, whatever its flag.
        mAutoRefreshLayout.onRefreshComplete();
        // Only flag 4117 is handled. url holds a status here: "500" carries the shop list, "-1"
        // means no network, and any other value is an error.
        if (flag == 4117) {
            loadSuccess();
            isdata = true;
            if ("500".equals(url)) {
                List<AppRecommendedShopEntity> mRecommendedShopList = (List<AppRecommendedShopEntity>) response;
                if (mRecommendedShopList == null || mRecommendedShopList.isEmpty()) {
                    // An empty first page shows the no-data view; an empty later page only marks
                    // load-more as failed.
                    if (page == 0) {
                        loadNoData();
                    } else {
                        mAutoRefreshLayout.onLoadMoreError();//没有更多数据
                    }
                } else {
                    setData(mRecommendedShopList);
                }
            } else if ("-1".equals(url)) {  //-1时：没有网络
                ToastUtils.showShortToast(mActivity, TipStringUtils.noNetworkCheckNetwork());
                if (page == 0) {
                    loadFailure();
                } else {
                    mAutoRefreshLayout.onLoadMoreError();
                }
            } else {
                if (page == 0) {  //请求发生错误
                    // For a first-page error, the response text, if there is one, becomes the
                    // no-data message.
                    if (response != null) {
                        loadNoData(response.toString());
                    } else {
                        loadNoData();
                    }
                } else {
                    //分页加载错误，显示错误折叠条
                    mAutoRefreshLayout.onLoadMoreError();
                }
            }
        }
    }

    //设置商家数据
    private void setData(List<AppRecommendedShopEntity> mRecommendedShopList) {
        // A first-page result replaces everything, including the dedup keys, so refreshed shops
        // are not dropped as duplicates.
        if (page == 0) {
            mMap.clear();
            recommendedShopEntityList.clear();
        }
        if (mRecommendedShopList != null) {
            if (mRecommendedShopList.size() > 0) {
                for (int i = 0; i < mRecommendedShopList.size(); i++) {
                    AppRecommendedShopEntity mEntity = mRecommendedShopList.get(i);
                    // The key joins shop id and type id, so shop 42 of type 1 gives "42_1". put
                    // returns the earlier entry for a key already seen, so only new keys are added
                    // to the list, while the map keeps the newest entity for that key.
                    if (mMap.put("" + mEntity.getShopid() + "_" + mEntity.getType_id(), mEntity) == null) {
                        recommendedShopEntityList.add(mEntity);
                    }
                }
            }
            // A page of 10 or more items counts as full, so page advances and more can be loaded.
            // For example, 7 items leave page unchanged and call onLoadMoreFinish; duplicates
            // still count toward the size.
            if (mRecommendedShopList.size() >= 10) {
                page++;
                mAutoRefreshLayout.onLoadMoreSuccesse();
            } else {
                mAutoRefreshLayout.onLoadMoreFinish();
            }
        } else {
            //分页加载错误，显示错误折叠条
            mAutoRefreshLayout.onLoadMoreError();
            // Reached only when a null list is passed; dispatchNetResponse passes only non-empty
            // lists.
            loadNoDataOrFailure(page);
        }
        mAutoRefreshLayout.notifyDataSetChanged();
    }

    @Override
    public void LoadingFarlureClickCallBack() {
        // Retrying after a load failure restarts from the first page.
        pullDown();
    }
}
