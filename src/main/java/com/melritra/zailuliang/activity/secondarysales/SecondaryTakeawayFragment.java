/*
 * Shows a paged, pull-to-refresh list of takeaway shops. Each page is requested with the current
 * location, sort type and filter conditions, and the reply is rebuilt into the adapter's row list.
 * initWidget wires refresh and load-more, a sticky copy of the filter bar, and a back-to-top
 * button. getData sends the request, and dispatchNetResponse routes the reply into setViewData.
 * mPage, mOrderType and takeawayScreenSortList are shared state: every sort or filter change
 * resets mPage to 0 and reloads, and the first load waits until views are bound and the fragment
 * is visible.
 */
package com.melritra.zailuliang.activity.secondarysales;

import android.graphics.Typeface;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.os.Handler;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.melritra.zailuliang.R;
import com.melritra.zailuliang.adapter.secondarysales.SecondaryTakeAwayAdapter;
import com.melritra.zailuliang.base.BaseApplication;
import com.melritra.zailuliang.base.BaseFragment;
import com.melritra.zailuliang.core.utils.DensityUtils;
import com.melritra.zailuliang.data.LoginBean;
import com.melritra.zailuliang.data.amap.LocationEntity;
import com.melritra.zailuliang.data.find.ProductIndexEntity;
import com.melritra.zailuliang.data.helper.SecondaryHelper;
import com.melritra.zailuliang.data.takeaway.TakeAwayMainBean;
import com.melritra.zailuliang.data.takeaway.TakeAwayOutShopBean;
import com.melritra.zailuliang.data.takeaway.TakeAwaySortTempEntity;
import com.melritra.zailuliang.enums.ProductModeType;
import com.melritra.zailuliang.enums.TakeAwayTypeBySort;
import com.melritra.zailuliang.listener.takeaway.TakeAwayScreenCallBack;
import com.melritra.zailuliang.utils.LBSUtils;
import com.melritra.zailuliang.view.LoadDataView;
import com.melritra.zailuliang.view.autorefresh.AutoRefreshLayout;
import com.melritra.zailuliang.view.popwindow.TakeAwayScreenWindow;
import com.melritra.zailuliang.view.popwindow.TakeAwaySortWindow;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;

import org.json.JSONArray;

public class SecondaryTakeawayFragment extends BaseFragment {
    @BindView(R.id.mLoadDataView)
    LoadDataView mLoadDataView;
    @BindView(R.id.mAutorefreshLayout)
    AutoRefreshLayout mAutorefreshLayout;
    @BindView(R.id.mean_up_iv)
    ImageView meanUpIv;
    @BindView(R.id.takeaway_screen_comprehensive_tv)
    TextView takeawayScreenComprehensiveTv;
    @BindView(R.id.takeaway_screen_sales_tv)
    TextView takeawayScreenSalesTv;
    @BindView(R.id.takeaway_screen_dispatching_tv)
    TextView takeawayScreenDispatchingTv;
    @BindView(R.id.takeaway_screen_info_tv)
    TextView takeawayScreenInfoTv;
    @BindView(R.id.takeaway_screen_info_flag_iv)
    TextView takeawayScreenInfoFlagIv;
    @BindView(R.id.takeaway_screen_num_tv)
    TextView takeawayScreenNumTv;
    @BindView(R.id.takeaway_screen_info_layout)
    LinearLayout takeawayScreenInfoLayout;
    @BindView(R.id.takeaway_item_screen_layout)
    LinearLayout takeawayItemScreenLayout;


    /**
     * Read once in initData; its id goes into every request, so getData needs initData to have run
     * first.
     */
    private LoginBean mLoginBean;
    /**
     * In getData, entries whose source is 1 go into the delivery-fee array and all others into the
     * buy-before array.
     */
    private List<TakeAwaySortTempEntity> takeawayScreenSortList;//外卖排序筛选条件集合
    /**
     * Keyed by "" + shop id. It is cleared only when page 0 is rebuilt, so a shop repeated on a
     * later page adds no second row.
     */
    private LinkedHashMap<String, TakeAwayOutShopBean> mMap;//用于接口数据按id去重
    private List<ProductIndexEntity> takeawayDataList;//外卖页面数据集合
    private SecondaryTakeAwayAdapter mainAdapter;//外卖总适配器
    /**
     * Zero-based page index sent with each request. Refresh, sorting, filtering and the deferred
     * first load reset it to 0. It grows only after a page returns at least 10 shops.
     */
    private int mPage;
    /**
     * The sales control sets 4 and the delivery control sets 5; any other value comes from the
     * sort window. It starts at 0.
     */
    private int mOrderType;//排序类型

    private Unbinder unbinder;
    /**
     * Set when initWidget runs while the fragment is hidden, so setUserVisibleHint performs the
     * first load once it becomes visible.
     */
    private boolean isLoadData;
    /**
     * True only between inflaterView and onDestroyView, so visibility changes never touch views
     * that are not bound.
     */
    private boolean inInit;
    private boolean isVisibleToUser;

    private boolean islbs = true;
    private boolean isdata = false;

    /**
     * Running sum of scroll dy values; it is reset to 0 whenever the list reaches its top.
     */
    private int scrollHeight = 0;//列表滑动的距离
    private int mMaxHeight = 0;//滑动一定距离后显示或者隐藏"置顶"按钮最大的距离
    /**
     * True when a load comes from a filter-bar control, so that rebuilding page 0 scrolls back to
     * the filter row. Pull-down and load-more clear it.
     */
    private boolean screenMethod;
    /**
     * Index in takeawayDataList of the in-list filter row, recomputed after each setViewData. The
     * sticky bar shows once the first visible row reaches this index.
     */
    private int takeawayScreenPosition = -1;//筛选所在的position

    public static SecondaryTakeawayFragment getInstance() {
        return new SecondaryTakeawayFragment();
    }

    /**
     * Can run before the view exists. It loads only when views are bound and initWidget deferred
     * the load, and it clears isLoadData so this happens once.
     */
    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        this.isVisibleToUser = isVisibleToUser;
        if (isVisibleToUser && isLoadData && inInit) {
            isLoadData = false;
            mPage = 0;
            mLoadDataView.loading();
            getData();
        }
    }

    @Override
    protected View inflaterView(LayoutInflater inflater, ViewGroup group, Bundle bundle) {
        View view = inflater.inflate(R.layout.secondary_takeaway_fragment, group, false);
        // The Unbinder is kept so onDestroyView can release the bound views.
        unbinder = ButterKnife.bind(this, view);
        inInit = true;
        return view;
    }

    @Override
    protected void initData() {
        super.initData();
        //用户信息
        mLoginBean = BaseApplication.getInstance().getLoginBean();
        takeawayScreenSortList = new ArrayList<>();
        mMap = new LinkedHashMap<>();
        // For example, a 1920 px tall screen gives 2880 px of scrolling before the top button
        // appears.
        mMaxHeight = (int) (DensityUtils.getScreenH(mContext) * 1.5);
        takeawayDataList = new ArrayList<>();
    }

    @Override
    protected void initWidget(View view) {
        super.initWidget(view);
        LocationEntity locationEntity = LBSUtils.getManuallyLocation();
        // With no manually chosen location, the adapter gets 0.00 for both longitude and latitude.
        mainAdapter = new SecondaryTakeAwayAdapter(mContext, takeawayDataList, BaseApplication.mScreenW, getChildFragmentManager(), locationEntity == null ? 0.00 : locationEntity.getLng(), locationEntity == null ? 0.00 : locationEntity.getLat());
        mAutorefreshLayout.setAdapter(mainAdapter);
        mAutorefreshLayout.setItemSpacing(0);
        mAutorefreshLayout.setRefreshMode(AutoRefreshLayout.RefreshMode.BOTH);
        mAutorefreshLayout.setOnRefreshListen(new AutoRefreshLayout.RefreshListen() {
            @Override
            public void onRefresh() {//下拉
                pullDown();
            }

            @Override
            public void onLoadMore() {//上拉
                // Load-more keeps mPage as the previous reply left it and must not jump back to
                // the filter row.
                screenMethod = false;
                getData();
            }
        });
        mainAdapter.setOnExpandClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {//展开，更多,隐藏
                // The clicked view's tag must hold the shop bean. Flipping isExpand and refreshing
                // redraws that shop expanded or collapsed.
                TakeAwayOutShopBean bean = (TakeAwayOutShopBean) v.getTag();
                bean.isExpand = !bean.isExpand;
                mAutorefreshLayout.notifyDataSetChanged();
            }
        });
        mainAdapter.setOnScreenListener(new TakeAwayScreenCallBack() {
            @Override
            public void onScreenTypeListener(final int type, int position) {
                // Moves the tapped in-list filter row to the top and shows the sticky bar. After
                // 100 ms it clicks the matching sticky control, so the popup anchors under the
                // bar: 101 opens the filter window, 5 means delivery, 4 means sales, and anything
                // else opens the sort window.
                mAutorefreshLayout.scrollToPositionOffset(position, 0);
                takeawayItemScreenLayout.setVisibility(View.VISIBLE);
                new Handler().postDelayed(new Runnable() {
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
                }, 100);
            }

            @Override
            public void onClearScreenListener() {
                // Clearing filters empties the conditions, restyles both bars and reloads from
                // page 0 with the sort type kept.
                takeawayScreenSortList.clear();
                setScreenTypeBold();
                onScreenLoading();
            }
        });
        setMoveToTop();
        takeawayItemScreenLayout.setVisibility(View.GONE);
        setScreenTypeBold();
        // Loads at once only if the fragment is visible; otherwise the load waits for
        // setUserVisibleHint.
        if (!getUserVisibleHint() && !isVisibleToUser) {
            isLoadData = true;
        } else {
            mLoadDataView.loading();
            getData();
            isLoadData = false;
        }
        // Retry reloads with the current mPage instead of resetting it.
        mLoadDataView.setmFarlureClickCallBack(new LoadDataView.FarlureClickCallBack() {
            @Override
            public void onclick() {
                mLoadDataView.loading();
                getData();
            }
        });
    }

    private void setMoveToTop() {
        /**移动到首页*/
        mAutorefreshLayout.setOnRecyclerViewTouchListener(new AutoRefreshLayout.OnRecyclerViewTouchListener() {
            // Down position saved on ACTION_DOWN. A positive moveY - downY means the finger moved
            // down the screen.
            int downY;
            int moveY;

            @Override
            public boolean onTouch(View v, MotionEvent event) {
                switch (event.getAction()) {
                    case MotionEvent.ACTION_DOWN:// 用户按下
                        downY = (int) event.getY();
                        break;

                    case MotionEvent.ACTION_MOVE: // 用户移动
                        moveY = (int) event.getY();
                        int y = moveY - downY;
                        // Only when the filter row is the first row does dragging decide the
                        // sticky bar: dragging down hides it and dragging up shows it.
                        if (takeawayScreenPosition == 0) {
                            if (y > 0) {// 用户下拉移动
                                takeawayItemScreenLayout.setVisibility(View.GONE);
                            } else {
                                takeawayItemScreenLayout.setVisibility(View.VISIBLE);
                            }
                        }
                        break;
                    default:
                        break;
                }
                // Returning false leaves the touch event to the list, so scrolling still works.
                return false;
            }
        });
        mAutorefreshLayout.setOnScrollListener(new AutoRefreshLayout.OnScrollListener() {
            @Override
            public void onScrollStateChanged(RecyclerView recyclerView, int newState) {

            }

            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                // Position is estimated by summing dy. Resetting at the top stops the estimate
                // from drifting.
                scrollHeight += dy;
                if (!recyclerView.canScrollVertically(-1)) {
                    scrollHeight = 0;
                }
                if (scrollHeight > mMaxHeight) {
                    meanUpIv.setVisibility(View.VISIBLE);
                } else {
                    meanUpIv.setVisibility(View.GONE);
                }

                // The first visible child's tag gives its row position, or -1 without a tag. The
                // sticky bar stays hidden while that row lies above the filter row.
                int position = -1;
                if (null != recyclerView.getLayoutManager().getChildAt(0).getTag()) {
                    position = (int) recyclerView.getLayoutManager().getChildAt(0).getTag();
                }
                if (position < takeawayScreenPosition) {
                    takeawayItemScreenLayout.setVisibility(View.GONE);
                } else {
                    takeawayItemScreenLayout.setVisibility(View.VISIBLE);
                }
            }
        });
        meanUpIv.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                // Jumping to the top also resets the scroll sum, so the button stays hidden until
                // the user scrolls past mMaxHeight again.
                mAutorefreshLayout.scrollToPosition(0);
                scrollHeight = 0;
                meanUpIv.setVisibility(View.GONE);
            }
        });
    }

    /**
     * Pull-down restarts from page 0 and resets scroll tracking, but keeps the current sort and
     * filters.
     */
    private void pullDown() {
        screenMethod = false;
        mPage = 0;
        scrollHeight = 0;
        meanUpIv.setVisibility(View.GONE);
        getData();
    }

    /**
     * 筛选，排序
     */
    private void onScreenLoading() {
        // The progress dialog is closed at the start of dispatchNetResponse.
        showProgressDialog();
        mPage = 0;
        getData();
    }

    /**
     * 请求数据
     */
    private void getData() {
        // Splits filter conditions by source and sends null instead of an empty array. For
        // example, entries {source 1, type 2} and {source 0, type 3} give a delivery array of [2]
        // and a buy-before array of [3]. Without a location, both coordinates are 0.
        LocationEntity locationEntity = LBSUtils.getManuallyLocation();
        JSONArray buyBeforeJsonArray = new JSONArray();
        JSONArray distPriceJsonArray = new JSONArray();
        if (takeawayScreenSortList != null && takeawayScreenSortList.size() > 0) {
            for (int i = 0; i < takeawayScreenSortList.size(); i++) {
                TakeAwaySortTempEntity tempBean = takeawayScreenSortList.get(i);
                if (tempBean.source == 1) {//配送费
                    distPriceJsonArray.put(tempBean.type);
                } else {//事前购
                    buyBeforeJsonArray.put(tempBean.type);
                }
            }
        }
        SecondaryHelper.getOutshopGoods(this, mLoginBean.id, null,
                locationEntity == null ? 0 : locationEntity.getLng(),
                locationEntity == null ? 0 : locationEntity.getLat(), 0, mOrderType, null, 0, 0, mPage, buyBeforeJsonArray.length() == 0 ? null : buyBeforeJsonArray, distPriceJsonArray.length() == 0 ? null : distPriceJsonArray);
    }

    @Override
    public void onDestroyView() {
        unbinder.unbind();
        // Cleared before super so later visibility callbacks skip the now-unbound views.
        inInit = false;
        super.onDestroyView();
    }


    @Override
    public void onResume() {
        super.onResume();
        // The adapter's timer runs only while the fragment is resumed; onPause stops it.
        mainAdapter.startTimer();
    }

    @Override
    public void onPause() {
        super.onPause();
        mainAdapter.stopTimer();
    }

    @Override
    protected void dispatchNetResponse(String code, int type, String result, Object obj) {
        cancelProgressDialog();
        if (type == 610306) {
            // Ends the refresh spinner whether the request succeeded or failed.
            mAutorefreshLayout.onRefreshComplete();
            if (obj != null && obj instanceof TakeAwayMainBean) {
                mLoadDataView.loadSuccess();
                TakeAwayMainBean takeAwayMianBean = (TakeAwayMainBean) obj;
                if (takeAwayMianBean != null) {
                    setViewData(takeAwayMianBean);
                } else {
                    if (mPage == 0) {//分页数据请求，第一页没有数据时
                        mLoadDataView.loadNoData();
                    } else {
                        mAutorefreshLayout.onLoadMoreFinish();
                    }
                }
            } else {
                if ("-1".equals(code)) {//网络请求失败
                    mAutorefreshLayout.onLoadMoreError();
                    if (mPage == 0) {
                        mLoadDataView.loadFailure();
                    }
                } else {
                    mAutorefreshLayout.onLoadMoreError();
                    if (mPage == 0) {
                        mLoadDataView.loadNoData();
                    }
                }
            }
        }
    }

    /**
     * Builds rows in this order: an ad row on any page with ads; on page 0 the filter row and,
     * when buybefore is 1, a no-result row; then the deduplicated shops; and on a short page 0, a
     * filler row. Page 0 starts from an empty list, and later pages append.
     */
    private void setViewData(TakeAwayMainBean takeAwayMianBean) {
        if (takeAwayMianBean == null) {
            return;
        }

        if (mPage == 0) {
            takeawayDataList.clear();
            mMap.clear();
            mainAdapter.setIsPageZero(true);
        } else {
            mainAdapter.setIsPageZero(false);
        }


        //广告数据
        if (takeAwayMianBean.getAd() != null && takeAwayMianBean.getAd().size() > 0) {
            ProductIndexEntity indexEntity2 = new ProductIndexEntity();
            indexEntity2.setIndex_type(ProductModeType.Ad.findById());
            indexEntity2.setDataObject(takeAwayMianBean.getAd());
            takeawayDataList.add(indexEntity2);
        }
        //外卖店铺集合
        List<TakeAwayOutShopBean> takeawayList = takeAwayMianBean.getShoplist();
        boolean mFar = false;
        //筛选排序
        if (mPage == 0) {
            ProductIndexEntity indexEntity11 = new ProductIndexEntity();
            indexEntity11.setIndex_type(ProductModeType.TakeAwayMerchantScreen.findById());
            takeawayDataList.add(indexEntity11);
        }

        //无结果数据
        if (mPage == 0 && takeAwayMianBean.getBuybefore() == 1) {
            mFar = true;
            ProductIndexEntity indexEntity3 = new ProductIndexEntity();
            indexEntity3.setIndex_type(ProductModeType.TakeAwayNoSearchReuslt.findById());
            // The no-result row's data is the number of shops returned, 0 when the list is null.
            indexEntity3.setDataObject(takeawayList == null ? 0 : takeawayList.size());
            takeawayDataList.add(indexEntity3);
        }
        //按id去重后加入店铺
        if (takeawayList != null && takeawayList.size() > 0) {
            for (TakeAwayOutShopBean item : takeawayList) {
                // put returns the earlier shop with that id, if any. Only the first occurrence
                // adds a row; a repeat replaces the map entry but adds no row.
                TakeAwayOutShopBean shopBean = mMap.put("" + item.id, item);
                if (shopBean == null) {
                    ProductIndexEntity indexEntity4 = new ProductIndexEntity();
                    indexEntity4.setDataObject(item);
                    indexEntity4.setIndex_type(ProductModeType.ProductList.findById());
                    takeawayDataList.add(indexEntity4);
                }
            }
        }
        //数据不足时
        if (mPage == 0) {
            // Filler height is set in pixels. With a no-result row, fewer than 4 shops gives 1/3
            // of the screen and otherwise 1/6. Without one, fewer than 4 gives 1/6 and otherwise
            // 1/4. For example, a 1920 px screen with 2 shops and a no-result row gives 640.
            if (takeawayList == null || takeawayList.size() < 10) {
                ProductIndexEntity indexEntity5 = new ProductIndexEntity();
                indexEntity5.setIndex_type(ProductModeType.TakeAwayEmpty.findById());
                int length = takeawayList == null ? 0 : takeawayList.size();
                if (mFar) {
                    int screenHeight;
                    if (length < 4) {
                        screenHeight = BaseApplication.mScreenH / 3;
                    } else {
                        screenHeight = BaseApplication.mScreenH / 6;
                    }
                    indexEntity5.setDataObject(screenHeight);

                } else {
                    int screenHeight;
                    if (length < 4) {
                        screenHeight = BaseApplication.mScreenH / 6;
                    } else {
                        screenHeight = BaseApplication.mScreenH * 1 / 4;
                    }
                    indexEntity5.setDataObject(screenHeight);
                }
                takeawayDataList.add(indexEntity5);
            }

            //滚动到某个条目
            if (screenMethod) {
                // Uses takeawayScreenPosition from the previous build, because it is recomputed
                // only further below.
                mAutorefreshLayout.scrollToPosition(takeawayScreenPosition);
            }
        }

        // Fewer than 10 shops, or none, ends paging. Otherwise mPage moves on; for example, 10
        // shops on page 0 make the next load-more request page 1.
        if (takeawayList == null || takeawayList.size() < 10) {
            mAutorefreshLayout.onLoadMoreFinish();
        } else {
            mPage++;
            mAutorefreshLayout.onLoadMoreSuccesse();
        }
        mAutorefreshLayout.notifyDataSetChanged();

        //获取筛选所在的position
        for (int i = 0; i < takeawayDataList.size(); i++) {
            if (takeawayDataList.get(i).getIndex_type() == ProductModeType.TakeAwayMerchantScreen.findById()) {
                takeawayScreenPosition = i;
                break;
            }
        }

        if (takeawayDataList.size() == 0) {
            mLoadDataView.loadNoData();
        }
    }

    @Override
    public void onClick(View v) {
        // Every control sets screenMethod first. Sales and delivery set fixed order types and
        // reload at once; the sort and filter windows reload only from their callbacks.
        switch (v.getId()) {
            case R.id.takeaway_screen_comprehensive_tv:
                screenMethod = true;
                TakeAwaySortWindow takeAwaySortWindow = new TakeAwaySortWindow(mContext, mOrderType, new TakeAwaySortWindow.TakeAwaySortCallBack() {
                    @Override
                    public void onSortListener(int type) {
                        mOrderType = type;
                        setScreenTypeBold();
                        onScreenLoading();
                    }
                }, true);
                // The sort window anchors under the sticky bar. The arrow points up while it is
                // open, and the dismiss listener turns it back down.
                takeAwaySortWindow.showSortWindow(takeawayItemScreenLayout);
                takeAwaySortWindow.setOnDismissListener(new PopupWindow.OnDismissListener() {
                    @Override
                    public void onDismiss() {
                        setComprehensiveArrow(false);
                    }
                });
                setComprehensiveArrow(true);
                break;
            case R.id.takeaway_screen_sales_tv:
                screenMethod = true;
                mOrderType = 4;
                setScreenTypeBold();
                onScreenLoading();
                break;
            case R.id.takeaway_screen_dispatching_tv:
                screenMethod = true;
                mOrderType = 5;
                setScreenTypeBold();
                onScreenLoading();
                break;
            case R.id.takeaway_screen_info_layout:
                screenMethod = true;
                // The filter window gets the current conditions. Its callback replaces the list
                // with the returned one before restyling and reloading.
                TakeAwayScreenWindow takeAwayScreenWindow = new TakeAwayScreenWindow(mContext, takeawayScreenSortList, new TakeAwayScreenWindow.TakeAwayScreenCallBack() {
                    @Override
                    public void onScreenItemListener(List<TakeAwaySortTempEntity> syList) {
                        takeawayScreenSortList = syList;
                        setScreenTypeBold();
                        onScreenLoading();
                    }
                });
                takeAwayScreenWindow.showSortWindow(takeawayItemScreenLayout);
                break;
        }
    }

    private void setComprehensiveArrow(boolean showArrowUp) {
        if (showArrowUp) {
            Drawable drawableRight = mContext.getResources().getDrawable(R.drawable.takeaway_list_special_up);
            // setCompoundDrawables draws with the drawable's own bounds, so they are set to its
            // minimum size first.
            drawableRight.setBounds(0, 0, drawableRight.getMinimumWidth(), drawableRight.getMinimumHeight());
            takeawayScreenComprehensiveTv.setCompoundDrawables(null, null, drawableRight, null);
        } else {
            Drawable drawableRight = mContext.getResources().getDrawable(R.drawable.takeaway_list_special_down);
            drawableRight.setBounds(0, 0, drawableRight.getMinimumWidth(), drawableRight.getMinimumHeight());
            takeawayScreenComprehensiveTv.setCompoundDrawables(null, null, drawableRight, null);
        }

    }

    /**
     * Restyles the sticky bar. The filter label turns bold and shows a count when conditions
     * exist. The sort label shows the name for mOrderType, or the normal-style name for 0 when
     * sales or delivery is active. Finally, the state is passed to the adapter so the in-list
     * filter row matches.
     */
    private void setScreenTypeBold() {
        //筛选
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

        //综合
        if (mOrderType == 4 || mOrderType == 5) {
            takeawayScreenComprehensiveTv.setTextColor(mContext.getResources().getColor(R.color.base_txt_three_color));
            takeawayScreenComprehensiveTv.setTypeface(Typeface.defaultFromStyle(Typeface.NORMAL));
            takeawayScreenComprehensiveTv.setText(TakeAwayTypeBySort.takeawaySortScreenName(0));
        } else {
            takeawayScreenComprehensiveTv.setText(TakeAwayTypeBySort.takeawaySortScreenName(mOrderType));
            takeawayScreenComprehensiveTv.setTextColor(mContext.getResources().getColor(R.color.base_txt_one_color));
            takeawayScreenComprehensiveTv.setTypeface(Typeface.defaultFromStyle(Typeface.BOLD));
        }

        //配送
        if (mOrderType == 5) {
            takeawayScreenDispatchingTv.setTextColor(mContext.getResources().getColor(R.color.base_txt_one_color));
            takeawayScreenDispatchingTv.setTypeface(Typeface.defaultFromStyle(Typeface.BOLD));
        } else {
            takeawayScreenDispatchingTv.setTextColor(mContext.getResources().getColor(R.color.base_txt_three_color));
            takeawayScreenDispatchingTv.setTypeface(Typeface.defaultFromStyle(Typeface.NORMAL));
        }

        //销量
        if (mOrderType == 4) {
            takeawayScreenSalesTv.setTextColor(mContext.getResources().getColor(R.color.base_txt_one_color));
            takeawayScreenSalesTv.setTypeface(Typeface.defaultFromStyle(Typeface.BOLD));
        } else {
            takeawayScreenSalesTv.setTextColor(mContext.getResources().getColor(R.color.base_txt_three_color));
            takeawayScreenSalesTv.setTypeface(Typeface.defaultFromStyle(Typeface.NORMAL));
        }

        mainAdapter.updateScreenData(takeawayScreenSortList.size(), mOrderType);
        // Redraws only the in-list filter row, at the index found by the last setViewData.
        mAutorefreshLayout.notifyItemChanged(takeawayScreenPosition);

    }
}
