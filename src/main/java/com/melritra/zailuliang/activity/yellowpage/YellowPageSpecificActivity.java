/*
 * Shows a paged list of yellow-page entries for one category and lets the user call an entry's
 * phone numbers. The category comes from the launching intent, and a non-empty parentId extra
 * replaces its id. Pull-to-refresh goes through onPullDown and load-more goes through loadData.
 * Both end in getYellowListThread, which sends a request through YellowPageRequestHelper. The
 * reply arrives in dispatchNetResponse, and setData fills the list and moves mPage on. The fields
 * mPage, typeFetch and the stored coordinates are shared between these requests. When the cached
 * home result holds no categories, typeFetch asks the server for them, and the reply updates both
 * the cache and the title.
 */
package com.melritra.zailuliang.activity.yellowpage;

import android.view.View;
import android.widget.ImageView;

import androidx.recyclerview.widget.RecyclerView;

import com.amap.api.location.AMapLocation;
import com.melritra.zailuliang.R;
import com.melritra.zailuliang.adapter.yellowpage.YellowPageListAdapter;
import com.melritra.zailuliang.base.BaseTitleBarActivity;
import com.melritra.zailuliang.callback.PermissCallBack;
import com.melritra.zailuliang.core.utils.DensityUtils;
import com.melritra.zailuliang.core.utils.StringUtils;
import com.melritra.zailuliang.data.HomeResultBean;
import com.melritra.zailuliang.data.amap.LocationEntity;
import com.melritra.zailuliang.data.helper.YellowPageRequestHelper;
import com.melritra.zailuliang.data.home.AppYellowPageCategoryEntity;
import com.melritra.zailuliang.data.yellowpage.YellowPageBean540;
import com.melritra.zailuliang.data.yellowpage.YellowPageMainBean;
import com.melritra.zailuliang.utils.LBSUtils;
import com.melritra.zailuliang.view.autorefresh.AutoRefreshLayout;
import com.melritra.zailuliang.view.dialog.YellowPageCallPhoneDialog;
import com.melritra.zailuliang.view.dialog.YellowPageCallTwoPhoneDialog;

import java.util.ArrayList;
import java.util.List;

public class YellowPageSpecificActivity extends BaseTitleBarActivity {

    /**
     * Intent key for the AppYellowPageCategoryEntity extra; its title becomes the screen title and
     * its id becomes mType.
     */
    public static final String SPECIFIC_TYPE = "yellow_item_data";

    /**
     * Category id as a string; it is sent with every request and compared with the string form of
     * each category id in setTitleName.
     */
    private String mType;

    private YellowPageListAdapter pageListAdapter;
    private List<YellowPageBean540> mYellowPageDataList;
    /**
     * Zero-based index of the next page to request; onPullDown resets it to 0, and setData raises
     * it only after a page with 10 or more items.
     */
    private int mPage = 0;

    /**
     * Set to 1 by hasYellowPageCategory when the cache has no category list; setData sets it back
     * to 0 once a page-0 reply carries one.
     */
    private int typeFetch = 0; // 列表类型获取状态 0:正常获取 1:需要获取列表类型

    private AutoRefreshLayout mAutoRefreshLayout;

    private AppYellowPageCategoryEntity categoryEntity;

    private ImageView meanUpIv;
    /**
     * Running sum of every dy since the last jump to the top; scrolling up gives a negative dy, so
     * the sum follows the net offset.
     */
    private int scrollHeight = 0;
    /**
     * Threshold for showing the back-to-top button: 1.5 screen heights, so a 1920 px screen gives
     * 2880 px.
     */
    private int mMaxHeight = 0;

    /**
     * Coordinates sent with each request; they are captured only for page 0, so every later page
     * of the same listing uses the same position.
     */
    private double lbsLatitude;
    private double lbsLongitude;

    @Override
    public void setRootView() {
        setContentView(R.layout.yellowpage_activity_specific);
    }

    @Override
    public void initWidget() {
        super.initWidget();

        String title = "";
        categoryEntity = (AppYellowPageCategoryEntity) getIntent().getSerializableExtra(SPECIFIC_TYPE);
        if (categoryEntity != null) {
            title = categoryEntity.getTitle();
            // Concatenating with an empty string gives the decimal form, which setTitleName
            // matches against.
            mType = categoryEntity.getId() + "";
            typeFetch = 0;
        }

        // A non-empty parentId replaces mType for requests, while the title still comes from the
        // category entity.
        String parentId = getIntent().getStringExtra("intent.parentId");
        if (!StringUtils.isEmpty(parentId)) {
            mType = parentId;
        }

        setTitle(title);

        mYellowPageDataList = new ArrayList<YellowPageBean540>();
        mAutoRefreshLayout = (AutoRefreshLayout) findViewById(R.id.autorefresh_layout);
        pageListAdapter = new YellowPageListAdapter(mContext, mYellowPageDataList);
        // Without a last known location the adapter starts at 0,0.
        LocationEntity location = LBSUtils.getLastLocation();
        double lat = 0;
        double lng = 0;
        if (location != null) {
            lat = location.getLat();
            lng = location.getLng();
        }

        // Takes longitude first, then latitude.
        pageListAdapter.setLocation(lng, lat);

        mAutoRefreshLayout.setItemSpacing(1);
        mAutoRefreshLayout.setRefreshMode(AutoRefreshLayout.RefreshMode.BOTH);
        mAutoRefreshLayout.setAdapter(pageListAdapter);

        mAutoRefreshLayout.setOnRefreshListen(new AutoRefreshLayout.RefreshListen() {
            @Override
            public void onRefresh() {
                onPullDown();
            }

            @Override
            public void onLoadMore() {
                loadData();
            }
        });

        pageListAdapter.setOnCallListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                YellowPageBean540 bean = (YellowPageBean540) v.getTag();
                // Only when both numbers are non-blank does the two-number dialog open; in every
                // other case, including when only telephone1 is set, the single-number dialog
                // opens. The view's tag must hold the row's YellowPageBean540.
                if (!StringUtils.isNullWithTrim(bean.getTelephone()) && !StringUtils.isNullWithTrim(bean.getTelephone1())) {
                    YellowPageCallTwoPhoneDialog dialog = new YellowPageCallTwoPhoneDialog(YellowPageSpecificActivity.this, bean);
                    dialog.show();
                } else {
                    YellowPageCallPhoneDialog dialog = new YellowPageCallPhoneDialog(YellowPageSpecificActivity.this, bean);
                    dialog.show();
                }
            }
        });

        initYellowPageMoveTop();
        // Must run before onPullDown so that typeFetch is already settled when the first request
        // is sent.
        hasYellowPageCategory();
        loading();
        onPullDown();

        // The permission request runs after the first request, so page 0 uses the last known
        // location; a fresh fix only updates the adapter, not lbsLatitude or lbsLongitude.
        requestLBSPermissCallBack();
    }

    private void requestLBSPermissCallBack() {
        lbsPermiss(new PermissCallBack() {
            @Override
            public void permissSuccess() {
                LBSUtils.location(mContext, new LBSUtils.LocationCallback() {
                    @Override
                    public void Success(AMapLocation bean) {
                        if (mAutoRefreshLayout != null && pageListAdapter != null) {
                            // Updates the adapter with the new fix and redraws the rows that are
                            // already loaded.
                            pageListAdapter.setLocation(bean.getLongitude(), bean.getLatitude());
                            mAutoRefreshLayout.notifyDataSetChanged();
                        }
                    }

                    @Override
                    public void Error() {

                    }
                });

            }

            @Override
            public void permissFailure() {

            }
        });
    }

    private void initYellowPageMoveTop() {
        mMaxHeight = (int) (DensityUtils.getScreenH(mContext) * 1.5);
        meanUpIv = (ImageView) findViewById(R.id.mean_up);
        mAutoRefreshLayout.setOnScrollListener(new AutoRefreshLayout.OnScrollListener() {
            @Override
            public void onScrollStateChanged(RecyclerView recyclerView, int newState) {

            }

            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {

                scrollHeight += dy;
                if (scrollHeight > mMaxHeight) {
                    meanUpIv.setVisibility(View.VISIBLE);
                } else {
                    meanUpIv.setVisibility(View.GONE);
                }
            }
        });
        meanUpIv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                mAutoRefreshLayout.scrollToPosition(0);
                // Resets the counter together with the jump, so the next scroll is measured from
                // the top again.
                scrollHeight = 0;
                meanUpIv.setVisibility(View.GONE);
            }
        });
    }

    /**
     * 设置标题
     */
    private void hasYellowPageCategory() {
        // Application-wide cache; when it is missing or holds no categories, the first request is
        // flagged to fetch the category list.
        HomeResultBean homeResultBean = mAppcation.getHomeResult();
        if (homeResultBean != null) {
            List<AppYellowPageCategoryEntity> yellowList = homeResultBean.getYellowPageCategoryList();

            if (yellowList != null && yellowList.size() > 0) {
                setTitleName(yellowList);
            } else {
                typeFetch = 1;
            }
        } else {
            typeFetch = 1;
        }
    }

    /**
     * 设置标题名称
     *
     * @param yellowList
     */
    private void setTitleName(List<AppYellowPageCategoryEntity> yellowList) {
        if (yellowList != null && yellowList.size() > 0) {
            for (int i = 0; i < yellowList.size(); i++) {
                // Linear search in which the first matching id sets the title; with no match, the
                // title from the intent stays as it is.
                if (mType.equals(yellowList.get(i).getId() + "")) {
                    setTitle(yellowList.get(i).getTitle());
                    return;
                }
            }
        }
    }

    private void onPullDown() {
        // Restarting at page 0 makes setData clear the list and makes getYellowListThread read the
        // location again.
        mPage = 0;
        loadData();

    }

    /**
     * Load-more requests whatever page mPage currently points to.
     */
    private void loadData() {
        getYellowListThread();
    }

    private void getYellowListThread() {

        if (mPage == 0) {
            LocationEntity location = LBSUtils.getLastLocation();
            lbsLatitude = 0;
            lbsLongitude = 0;
            if (location != null) {
                lbsLatitude = location.getLat();
                lbsLongitude = location.getLng();
            }
        }

        YellowPageRequestHelper.getYellowIndexThread(this, mType, lbsLatitude, lbsLongitude, mPage, typeFetch, 0);
    }

    @Override
    protected void dispatchNetResponse(String status, int action, String error, Object data) {
        super.dispatchNetResponse(status, action, error, data);
        // The refresh indicator is stopped for every status before the branches run.
        mAutoRefreshLayout.onRefreshComplete();
        // Status "500" is the only branch that reads data; "-1" shows the failure state and any
        // other status shows the empty state.
        if ("500".equals(status)) {
            if (data != null) {
                YellowPageMainBean yellowPageMainBean = (YellowPageMainBean) data;
                loadSuccess();
                setData(yellowPageMainBean);
            } else {
                loadNoData(mPage);
                mAutoRefreshLayout.onLoadMoreFinish();
            }
        } else if ("-1".equals(status)) {
            loadFailure(mPage);
            mAutoRefreshLayout.onLoadMoreError();
        } else {
            loadNoData(mPage);
            mAutoRefreshLayout.onLoadMoreError();
        }
    }

    private void setData(YellowPageMainBean yellowPageMainBean) {
        if (yellowPageMainBean != null) {
            List<YellowPageBean540> yellowList = yellowPageMainBean.getYellowlist();

            // Page 0 replaces the list instead of appending to it.
            if (mPage == 0) {
                mYellowPageDataList.clear();
                // Only a reply to a request that asked for categories, and that actually carries
                // them, updates the cache and the title.
                if (typeFetch == 1 && yellowPageMainBean.getType() != null) {
                    // 更新缓存
                    HomeResultBean homeResultBean = mAppcation.getHomeResult();
                    if (homeResultBean != null) {
                        homeResultBean.setYellowPageCategoryList(yellowPageMainBean.getType());
                    }

                    setTitleName(yellowPageMainBean.getType());

                    // Inside this block typeFetch is always 1, so this sets it to 0 and later
                    // requests stop asking for categories.
                    if (typeFetch == 1) {
                        typeFetch = 0;
                    } else {
                        typeFetch = 1;
                    }
                }
            }

            // An empty page 0 shows the empty state; an empty later page only ends load-more
            // below.
            if (yellowList != null && yellowList.size() > 0) {
                mYellowPageDataList.addAll(yellowList);
            } else if (mPage == 0) {
                loadNoData();
            }

            // Ten items count as a full page: a reply with 10 items advances mPage and keeps
            // load-more on, while one with 7 items ends it.
            if (yellowList != null && yellowList.size() >= 10) {
                mPage++;
                mAutoRefreshLayout.onLoadMoreSuccesse();
            } else {
                mAutoRefreshLayout.onLoadMoreFinish();
            }

            mAutoRefreshLayout.notifyDataSetChanged();
        } else {
            loadNoData(mPage);
            mAutoRefreshLayout.onLoadMoreFinish();
        }
    }


    /**
     * Retrying after a failure always starts again from page 0.
     */
    @Override
    public void LoadingFarlureClickCallBack() {
        onPullDown();
    }

}
