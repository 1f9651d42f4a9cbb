/*
 * Shows a paged list of shops filtered by a top-level shop category, a business-area id and one of
 * four sort tabs. Pages are requested through FindRequestHelper and arrive in dispatchNetResponse.
 * Every filter change (tab click, screen-window pick, retry after failure) goes through pullDown,
 * which resets mPage to 0 before loadData, while load-more calls loadData with the current page.
 * Category and business-area lists are cached in the application's HomeResultBean, and typeFetch
 * and lbsFetch, sent with each request, are set to 0 when a cached list was found. A granted
 * location only updates distances in the adapter, while requests read the last known location.
 */
package com.melritra.zailuliang.activity.find;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.Unbinder;

import com.amap.api.location.AMapLocation;
import com.melritra.zailuliang.R;
import com.melritra.zailuliang.activity.SearchActivity;
import com.melritra.zailuliang.adapter.find.FindMerchantListAdapter;
import com.melritra.zailuliang.base.BaseActivity;
import com.melritra.zailuliang.callback.PermissCallBack;
import com.melritra.zailuliang.core.utils.DensityUtils;
import com.melritra.zailuliang.data.HomeResultBean;
import com.melritra.zailuliang.data.amap.LocationEntity;
import com.melritra.zailuliang.data.find.FindMerchantBean;
import com.melritra.zailuliang.data.find.MerchantInTypeDataBean;
import com.melritra.zailuliang.data.helper.FindRequestHelper;
import com.melritra.zailuliang.data.home.AppShopCategoryEntity;
import com.melritra.zailuliang.utils.LBSUtils;
import com.melritra.zailuliang.utils.SkinUtils;
import com.melritra.zailuliang.utils.ThemeColorUtils;
import com.melritra.zailuliang.utils.ToastUtils;
import com.melritra.zailuliang.utils.tip.TipStringUtils;
import com.melritra.zailuliang.view.LoadDataView;
import com.melritra.zailuliang.view.autorefresh.AutoRefreshLayout;
import com.melritra.zailuliang.view.dialog.MerchantTypeScreenWindow;

import java.util.ArrayList;
import java.util.List;

public class MerchantInTypeMerchantActivity extends BaseActivity {
    /**
     * Intent extra key for the starting category; a missing extra gives typeId 0.
     */
    public static final String MERCHANT_TYPE_ID = "TYPE_ID";

    /**
     * Set to 0 by hasTypeInHomeResult when a non-empty category list was cached, 1 otherwise, and
     * passed to every getShopData call; lbsFetch does the same for the business-area list.
     */
    private int typeFetch = 1;//默认load数据
    private int lbsFetch = 1;//默认load数据

    @BindView(R.id.title_bar_layout)
    RelativeLayout titleBarLayout;
    @BindView(R.id.title_bar_line)
    View titleBarLine;
    @BindView(R.id.iv_left)
    ImageView leftTv;
    @BindView(R.id.center_title_tv)
    TextView centerTitleTv;
    @BindView(R.id.screen_tv)
    TextView screenTv;
    @BindView(R.id.head_layout)
    LinearLayout headLayout;
    @BindView(R.id.discuss_best_tv)
    TextView discussBestTv;
    @BindView(R.id.discuss_best_view)
    View discussBestView;
    @BindView(R.id.recommend_tv)
    TextView recommendTv;
    @BindView(R.id.recommend_view)
    View recommendView;
    @BindView(R.id.level_tv)
    TextView levelTv;
    @BindView(R.id.level_view)
    View levelView;
    @BindView(R.id.recently_tv)
    TextView recentlyTv;
    @BindView(R.id.recently_view)
    View recentlyView;
    @BindView(R.id.recommend_layout)
    RelativeLayout recommendLayout;
    @BindView(R.id.level_layout)
    RelativeLayout levelLayout;
    @BindView(R.id.recently_layout)
    RelativeLayout recentlyLayout;
    @BindView(R.id.discuss_best_layout)
    RelativeLayout discussBestLayout;
    @BindView(R.id.mn_autoRefreshLayout)
    AutoRefreshLayout mAutoRefreshLayout;
    @BindView(R.id.loadDataView)
    LoadDataView loadDataView;
    @BindView(R.id.mean_up)
    ImageView meanUpIv;
    @BindView(R.id.search_iv)
    ImageView searchIv;

    /**
     * Running sum of vertical scroll deltas since the last jump to top, compared with mMaxHeight
     * to show or hide the top button.
     */
    private int scrollHeight = 0;
    /**
     * Set in initWidget to 1.5 × screen height, so a 1920 px screen gives 2880 px.
     */
    private int mMaxHeight = 0;//滑动后显示置顶按钮的阈值

    /**
     * Zero-based page sent with each request; when it is 0 the response replaces the list instead
     * of appending to it.
     */
    private int mPage = 0;//加载分页
    private int typeId;//门店一级类型
    private int sqId;//商圈类型
    /**
     * 0 recently, 1 level, 2 recommend, 3 discuss-best, matching the cases in onClick and
     * typeItemSelect.
     */
    private int typeItemStatus;//筛选类型

    private MerchantTypeScreenWindow typeScreenWindow;
    private List<FindMerchantBean> merchantBeanList;
    private FindMerchantListAdapter listAdapter;
    /**
     * Filled in place with clear and addAll rather than reassigned, because this same list object
     * is handed to typeScreenWindow; shopSqTypeList is handled the same way.
     */
    private List<AppShopCategoryEntity> mShopCategoryList;//门店类型数据集
    private List<AppShopCategoryEntity> shopSqTypeList;//商圈类型数据集

    private Unbinder unbinder;

    @Override
    public void setRootView() {
        setContentView(R.layout.merchant_activity_typemerchant_layout);
    }

    /**
     * Title bar is 50dp high, plus the status bar height when the skin sets the status bar. All
     * four tab underlines get the selected colour because typeItemSelect leaves only one of them
     * visible.
     */
    private void initTheme() {
        if (SkinUtils.getInstance().isSetStatusBar()) {
            titleBarLayout.getLayoutParams().height = DensityUtils.getStatusHeight(mContext) + DensityUtils.dip2px(mContext, 50.0F);
        } else {
            titleBarLayout.getLayoutParams().height = DensityUtils.dip2px(mContext, 50.0F);
        }

        ThemeColorUtils.setTopNavBgColor(titleBarLayout, titleBarLine);
        leftTv.setImageDrawable(SkinUtils.getInstance().getTopBackIcon());
        ThemeColorUtils.setTopNavTxtColor(screenTv);
        ThemeColorUtils.setTopNavTxtColor(centerTitleTv);

        int tabSelectColor = SkinUtils.getInstance().getContentTabColor();
        recommendView.setBackgroundColor(tabSelectColor);
        discussBestView.setBackgroundColor(tabSelectColor);
        levelView.setBackgroundColor(tabSelectColor);
        recentlyView.setBackgroundColor(tabSelectColor);
    }

    @Override
    public void initWidget() {
        super.initWidget();
        super.initStatusBar();
        // Binding must come before initTheme and every later use of the bound views, which are
        // null until then.
        unbinder = ButterKnife.bind(this);
        initTheme();
        typeId = getIntent().getIntExtra(MERCHANT_TYPE_ID, 0);

        //阈值 1.5个屏幕高度
        mMaxHeight = (int) ((DensityUtils.getScreenH(mContext)) * 1.5);

        merchantBeanList = new ArrayList<>();
        // The adapter starts with coordinates 0.0, 0.0 until the location callback supplies real
        // ones.
        listAdapter = new FindMerchantListAdapter(mContext, merchantBeanList, 0.0, 0.0);
        mAutoRefreshLayout.setItemSpacing(1);
        mAutoRefreshLayout.setAdapter(listAdapter);
        // Pull refresh goes through pullDown to page 0; load-more calls loadData with the page
        // that setData last advanced.
        mAutoRefreshLayout.setRefreshMode(AutoRefreshLayout.RefreshMode.PULL_FROM_END);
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

        mShopCategoryList = new ArrayList<>();
        shopSqTypeList = new ArrayList<>();
        // The window is built with sqId still at its default of 0.
        typeScreenWindow = new MerchantTypeScreenWindow(mContext, mShopCategoryList, shopSqTypeList, typeId, sqId);

        typeScreenWindow.setOnItemClickListener(new MerchantTypeScreenWindow.OnItemTypeClickListener() {
            @Override
            public void onTypeListener(int itemId, int parentId) {
                // A pick changes both filters and restarts from page 0. itemId 0 sets the fixed
                // title 全部 instead of looking it up, because setShopCategoryTypeList drops the
                // id-0 entry, so setTitleBarTitle would find nothing for it.
                typeId = itemId;
                sqId = parentId;
                loadDataView.loading();
                pullDown();
                if (typeId == 0) {
                    centerTitleTv.setText("全部");
                } else {
                    setTitleBarTitle();
                }

            }
        });
        setMoveToTop();
        // Must run before typeItemSelect so the fetch flags and cached lists are ready for the
        // first request it sends.
        hasTypeInHomeResult();
        typeItemStatus = 0;
        // Selects the recently tab, shows the loading view and sends the first page-0 request.
        typeItemSelect();
        loadDataView.setmFarlureClickCallBack(new LoadDataView.FarlureClickCallBack() {
            @Override
            public void onclick() {
                pullDown();
            }
        });

        // Location is requested only after the permission callback reports success; a denial or a
        // location error leaves the adapter at 0.0, 0.0.
        requestLBSPermissCallBack();
    }

    //获取LBS权限后定位，更新列表中的位置
    private void requestLBSPermissCallBack() {
        lbsPermiss(new PermissCallBack() {
            @Override
            public void permissSuccess() {
                //开始定位
                LBSUtils.location(mContext, new LBSUtils.LocationCallback() {
                    @Override
                    public void Success(AMapLocation aMapLocation) {
                        // ButterKnife's unbind nulls the bound fields, so a location arriving
                        // after onDestroy returns here.
                        if (mAutoRefreshLayout == null || listAdapter == null) {
                            return;
                        }
                        // Only the distances shown for rows already loaded change; no new request
                        // is sent.
                        listAdapter.setLocation(aMapLocation.getLongitude(), aMapLocation.getLatitude());
                        mAutoRefreshLayout.notifyDataSetChanged();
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

    /**
     * Linear search of the category list for typeId. If the list is empty or has no match, the
     * title keeps its current text.
     */
    private void setTitleBarTitle() {
        if (mShopCategoryList == null
                || mShopCategoryList.size() <= 0) {
            return;
        }
        for (int i = 0; i < mShopCategoryList.size(); i++) {
            if (typeId == mShopCategoryList.get(i).getId()) {
                centerTitleTv.setText(mShopCategoryList.get(i).getTitle());
                break;
            }
        }
    }

    private void setMoveToTop() {
        mAutoRefreshLayout.setOnScrollListener(new AutoRefreshLayout.OnScrollListener() {
            @Override
            public void onScrollStateChanged(RecyclerView recyclerView, int newState) {

            }

            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                // dy is positive when scrolling down and negative when scrolling up, so the sum
                // tracks the offset from the top.
                scrollHeight += dy;

                //上下滚动时，显示、隐藏置顶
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
                //置顶listview
                mAutoRefreshLayout.scrollToPosition(0);
                // Reset so the sum again measures from the top after the jump.
                scrollHeight = 0;
                meanUpIv.setVisibility(View.GONE);
            }
        });

        searchIv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                //门店搜索
                SearchActivity.launchActivity(mContext, 1, 0);
            }
        });

    }

    /**
     * Falls back to latitude and longitude 0 when no location is known yet. The literal 0 between
     * typeId and mPage is sent unchanged on every call.
     */
    private void loadData() {
        double lat = 0;
        double lng = 0;
        LocationEntity location = LBSUtils.getLastLocation();
        if (location != null) {
            lat = location.getLat();
            lng = location.getLng();
        }

        FindRequestHelper.getShopData(MerchantInTypeMerchantActivity.this, sqId, lat, lng, typeItemStatus, typeId, 0, mPage, typeFetch, lbsFetch);
    }

    @Override
    public void initData() {

    }

    @OnClick({R.id.iv_left, R.id.screen_tv, R.id.recommend_layout, R.id.discuss_best_layout, R.id.level_layout, R.id.recently_layout, R.id.mean_up})
    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.iv_left:
                this.finish();//销毁此activity
                break;
            case R.id.screen_tv:
                //筛选
                typeScreenWindow.show();
                break;
            case R.id.recommend_layout:
                // Clicking the tab that is already active returns early, so no duplicate reload is
                // sent; the other three tabs do the same.
                if (typeItemStatus == 2) {
                    return;
                }
                typeItemStatus = 2;
                typeItemSelect();
                break;
            case R.id.discuss_best_layout:
                if (typeItemStatus == 3) {
                    return;
                }
                typeItemStatus = 3;
                typeItemSelect();
                break;
            case R.id.level_layout:
                if (typeItemStatus == 1) {
                    return;
                }
                typeItemStatus = 1;
                typeItemSelect();
                break;
            case R.id.recently_layout:
                if (typeItemStatus == 0) {
                    return;
                }
                typeItemStatus = 0;
                typeItemSelect();
                break;
            case R.id.mean_up:
                mAutoRefreshLayout.smoothScrollToPosition(0);

                break;
        }
    }


    /**
     * In each case the view and text passed last are shown and highlighted, and the other three
     * are hidden and dimmed. For example, status 1 shows levelView and colours levelTv. Every call
     * ends with a fresh page-0 load.
     */
    private void typeItemSelect() {
        switch (typeItemStatus) {
            case 0:
                setTypeTitleVisible(recommendView, discussBestView, levelView, recentlyView);
                setTypeTitleColor(recommendTv, discussBestTv, levelTv, recentlyTv);

                break;
            case 1:
                setTypeTitleVisible(discussBestView, recentlyView, recommendView, levelView);
                setTypeTitleColor(recommendTv, recentlyTv, discussBestTv, levelTv);
                break;
            case 2:
                setTypeTitleVisible(discussBestView, levelView, recentlyView, recommendView);
                setTypeTitleColor(recentlyTv, discussBestTv, levelTv, recommendTv);
                break;
            case 3:
                setTypeTitleVisible(recentlyView, recommendView, levelView, discussBestView);
                setTypeTitleColor(recommendTv, recentlyTv, levelTv, discussBestTv);
                break;
        }
        loadDataView.loading();
        pullDown();
    }

    /**
     * Resetting the page first makes the response clear the list instead of appending to it.
     */
    private void pullDown() {
        mPage = 0;
        loadData();
    }

    private void setTypeTitleVisible(View sv1, View sv2, View sv3, View sv4) {
        sv1.setVisibility(View.GONE);
        sv2.setVisibility(View.GONE);
        sv3.setVisibility(View.GONE);
        sv4.setVisibility(View.VISIBLE);
    }

    private void setTypeTitleColor(TextView tv1, TextView tv2, TextView tv3, TextView tv4) {
        int unSelColor = SkinUtils.getInstance().getContentTabDColor();
        int selColor = SkinUtils.getInstance().getContentTabColor();
        tv1.setTextColor(unSelColor);
        tv2.setTextColor(unSelColor);
        tv3.setTextColor(unSelColor);
        tv4.setTextColor(selColor);
    }

    @Override
    protected void dispatchNetResponse(String responeCode, int requestCode, String message, Object data) {
        super.dispatchNetResponse(responeCode, requestCode, message, data);

        // The refresh indicator and loading view are both cleared before branching, so each
        // outcome only sets its own state. Failures on page 0 use the full-page view, and failures
        // on later pages use the load-more footer.
        if (requestCode == 4137) {
            mAutoRefreshLayout.onRefreshComplete();
            loadDataView.loadSuccess();//加载结束
            // Data that is null or not a MerchantInTypeDataBean is treated as an empty result.
            if ("500".equals(responeCode)) {
                if (data != null && data instanceof MerchantInTypeDataBean) {
                    //获取到商家类型数据
                    setData((MerchantInTypeDataBean) data);
                } else {
                    if (mPage == 0) {
                        //无数据提示
                        loadDataView.loadNoData();
                    } else {
                        mAutoRefreshLayout.onLoadMoreFinish();
                    }
                }
            } else if ("-1".equals(responeCode)) {
                //网络请求失败，提示刷新
                ToastUtils.showShortToast(mActivity, TipStringUtils.noNetworkCheckNetwork());
                if (mPage == 0) {
                    loadDataView.loadFailure();
                } else {
                    mAutoRefreshLayout.onLoadMoreError();
                }
            } else {
                // For any other code on page 0, data's text, when present, becomes the empty-state
                // message.
                if (mPage == 0) {
                    if (data != null) {
                        loadDataView.loadNoData(data.toString());
                    } else {
                        loadDataView.loadNoData();
                    }
                } else {
                    mAutoRefreshLayout.onLoadMoreError();
                }
            }
        }

    }

    /**
     * Copies non-empty cached lists into the local lists and sets the matching fetch flag to 0. A
     * missing bean or an empty list leaves the flag at 1.
     */
    private void hasTypeInHomeResult() {
        HomeResultBean homeResultBean = mAppcation.getHomeResult();
        if (homeResultBean != null) {
            //曾经存储过商圈类型数据
            List<AppShopCategoryEntity> shopSQTypeList = homeResultBean.getShopSqCategoryList();
            if (shopSQTypeList != null && shopSQTypeList.size() > 0) {
                lbsFetch = 0;
                shopSqTypeList.clear();
                shopSqTypeList.addAll(shopSQTypeList);
            } else {
                lbsFetch = 1;
            }

            List<AppShopCategoryEntity> typeList = homeResultBean.getMerchantTypeList();
            if (typeList != null && typeList.size() > 0) {
                typeFetch = 0;
                //曾经存储过门店数据
                setShopCategoryTypeList(typeList);
                setTitleBarTitle();
            } else {
                typeFetch = 1;
            }
        } else {
            lbsFetch = 1;
            typeFetch = 1;
        }
    }

    /**
     * Only the first entry with id 0 is removed; the break stops the loop right after the removal
     * shifts later indices.
     */
    private void setShopCategoryTypeList(List<AppShopCategoryEntity> typeList) {
        mShopCategoryList.clear();
        mShopCategoryList.addAll(typeList);
        for (int i = 0; i < mShopCategoryList.size(); i++) {
            if (mShopCategoryList.get(i).getId() == 0) {
                mShopCategoryList.remove(i);
                break;
            }
        }
    }

    private void saveSqDataToHomeResult(List<AppShopCategoryEntity> sqList) {
        HomeResultBean homeResult = mAppcation.getHomeResult();
        if (homeResult != null) {
            homeResult.setShopSqCategoryList(sqList);
        }
    }

    private void saveTypeToHomeResult(List<AppShopCategoryEntity> categoryList) {
        HomeResultBean homeResult = mAppcation.getHomeResult();
        if (homeResult != null) {
            homeResult.setMerchantTypeList(categoryList);
        }
    }

    /**
     * Category and area lists are replaced only when the response carries non-empty ones, so empty
     * lists keep the previous values and the cache is left untouched.
     */
    private void setData(MerchantInTypeDataBean data) {
        if (data == null) {
            return;
        }

        List<AppShopCategoryEntity> typeDataList = data.getType();
        if (typeDataList != null && data.getType().size() > 0) {
            setShopCategoryTypeList(data.getType());
            //把数据存在内存中
            saveTypeToHomeResult(data.getType());
            typeFetch = typeFetch == 1 ? 0 : 1;
            setTitleBarTitle();
        }

        if (data.getLbs() != null && data.getLbs().size() > 0) {
            shopSqTypeList.clear();
            shopSqTypeList.addAll(data.getLbs());
            lbsFetch = lbsFetch == 1 ? 0 : 1;
            saveSqDataToHomeResult(data.getLbs());
        }

        // A page-0 response replaces the list even if it brings no shops, which leads to the empty
        // view below.
        if (mPage == 0) {
            merchantBeanList.clear();
        }

        List<FindMerchantBean> dataList = data.getShoplist();
        if (dataList != null) {//数据加载成功，显示出来
            merchantBeanList.addAll(dataList);
        }
        if (mPage == 0 && merchantBeanList.size() == 0) {
            //设置无数据提示界面
            loadDataView.loadNoData();
        }

        // A full page of at least 10 shops advances the page and keeps load-more on. For example,
        // 10 shops move mPage from 0 to 1, while 7 shops end paging at the current page.
        if (dataList != null && dataList.size() >= 10) {
            mPage++;
            mAutoRefreshLayout.onLoadMoreSuccesse();
        } else {
            mAutoRefreshLayout.onLoadMoreFinish();
        }
        mAutoRefreshLayout.notifyDataSetChanged();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Unbinding after super.onDestroy nulls the bound views, which late callbacks such as the
        // location one check for.
        unbinder.unbind();
    }
}
