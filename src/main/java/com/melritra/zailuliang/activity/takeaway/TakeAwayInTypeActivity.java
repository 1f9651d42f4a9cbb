/*
 * Shows the takeaway shops of one category, or of one coupon, as a paged list with a sort bar, a
 * filter window and a distance-range dialog. initWidget reads the intent extras, sets the title
 * from the cached category menu, builds the adapter and starts the first load through
 * onScreenLoading, pullDown and loadData. The reply for task 5655 comes back in
 * dispatchNetResponse, and setViewData merges it into outShopBeanList, which the adapter holds by
 * reference. Each change of sort, filter or range resets mPage and mCache and reloads from page 0,
 * while scrolling to the end loads the page held in mPage.
 */
package com.melritra.zailuliang.activity.takeaway;

import android.app.Dialog;
import android.graphics.Typeface;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.GradientDrawable;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.Unbinder;

import com.amap.api.location.AMapLocation;
import com.melritra.zailuliang.R;
import com.melritra.zailuliang.adapter.takeaway.TakeAwayInTypeAdapter;
import com.melritra.zailuliang.base.BaseApplication;
import com.melritra.zailuliang.base.BaseTitleBarActivity;
import com.melritra.zailuliang.callback.PermissCallBack;
import com.melritra.zailuliang.core.utils.DensityUtils;
import com.melritra.zailuliang.data.HomeResultBean;
import com.melritra.zailuliang.data.amap.LocationEntity;
import com.melritra.zailuliang.data.helper.TakeAwayRequestHelper;
import com.melritra.zailuliang.data.takeaway.TakeAwayMainBean;
import com.melritra.zailuliang.data.takeaway.TakeAwayMainMenuBean;
import com.melritra.zailuliang.data.takeaway.TakeAwayOutShopBean;
import com.melritra.zailuliang.data.takeaway.TakeAwaySortTempEntity;
import com.melritra.zailuliang.enums.TakeAwayTypeBySort;
import com.melritra.zailuliang.listener.OnItemClickListener;
import com.melritra.zailuliang.utils.GradientDrawableUtils;
import com.melritra.zailuliang.utils.IntentUtils;
import com.melritra.zailuliang.utils.LBSUtils;
import com.melritra.zailuliang.utils.SkinUtils;
import com.melritra.zailuliang.view.FlowRadioGroup;
import com.melritra.zailuliang.view.LoadDataView;
import com.melritra.zailuliang.view.autorefresh.AutoRefreshLayout;
import com.melritra.zailuliang.view.popwindow.TakeAwayScreenWindow;
import com.melritra.zailuliang.view.popwindow.TakeAwaySortWindow;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;

import org.json.JSONArray;

/*
 * 外卖点击 具体分类
 * **/
public class TakeAwayInTypeActivity extends BaseTitleBarActivity {
    /**
     * Intent extra key for the category id; initWidget reads it with a default of 0, and
     * setTitleBarTitle matches it against the menu ids.
     */
    public static final String TAKEAWAY_TYPE_ID = "TAKEAWAY_TYPE_ID";
    /**
     * Intent extra key for the coupon config id; with a positive value and no category id (typeId
     * <= 0), the title becomes the coupon-shop title.
     */
    public static final String TAKEAWAY_COUPON_CFGID = "TAKEAWAY_COUPON_CFGID";
    @BindView(R.id.load_process_view)
    LoadDataView mLoadDataView;
    @BindView(R.id.mAutoRefreshLayout)
    AutoRefreshLayout mAutoRefreshLayout;
    @BindView(R.id.takeaway_screen_comprehensive_tv)
    TextView takeawayScreenComprehensiveTv;
    @BindView(R.id.takeaway_screen_dispatching_tv)
    TextView takeawayScreenDispatchingTv;
    @BindView(R.id.takeaway_screen_sales_tv)
    TextView takeawayScreenSalesTv;
    @BindView(R.id.takeaway_screen_info_tv)
    TextView takeawayScreenInfoTv;
    @BindView(R.id.takeaway_screen_info_flag_iv)
    TextView takeawayScreenInfoFlagIv;
    @BindView(R.id.takeaway_screen_num_tv)
    TextView takeawayScreenNumTv;
    @BindView(R.id.takeaway_item_screen_layout)
    LinearLayout takeawayItemScreenLayout;
    @BindView(R.id.mean_up)
    ImageView meanUpIv;
    @BindView(R.id.takeaway_screen_info_layout)
    LinearLayout takeawayScreenInfoLayout;

    /**
     * Range values sent as scope in each request; scope starts at 0, so the dialog first shows
     * ALLCITY_RANGE as checked.
     */
    private final static int ALLCITY_RANGE = 0;
    private final static int ONE_RANGE = 1;
    private final static int TWO_RANGE = 2;
    private final static int THREE_RANGE = 3;
    private final static int FIVE_RANGE = 5;
    private final static int TEN_RANGE = 10;

    private Unbinder unbinder;
    //分类列表
    private List<TakeAwayMainMenuBean> takeawayTypeMenuList;
    //外部进来的分类id
    private int typeId;
    //定位失败标记
    private boolean islbs = false;
    //排序的type
    private int mOrderType;
    //获取typefectch
    private int typeFetch;
    //具体排序
    private int order_type;
    //具体商家集合
    private List<TakeAwayOutShopBean> outShopBeanList;
    //筛选头
    private View mHeadView;
    /**
     * Cache value the server returned with the last page; it is sent back with the next request
     * and reset to 0 by pullDown.
     */
    private int mCache;
    private TakeAwayInTypeAdapter takeAwayInTypeAdapter;
    //用来控制回到顶部的（因为刷新recyclerView无法判断是否在顶部）
    private int scrollHeight = 0;
    //滑动的最大值
    private int mMaxHeight = 0;
    //赋值显示的选中状态
    private int scope = 0;
    /**
     * Shop id (as a string) to shop, used to drop shops that appear again on a later page; it is
     * cleared together with outShopBeanList on page 0.
     */
    private LinkedHashMap<String, TakeAwayOutShopBean> mMap;
    private Dialog scopeDialog;
    /**
     * Range picked in the open dialog but not yet confirmed; it is copied into scope only by the
     * confirm button, so closing the dialog another way leaves scope unchanged.
     */
    private int tempScore;
    //赋值性筛选
    private List<TakeAwaySortTempEntity> takeawayScreenSortList;
    //优惠券类型
    private int coupon_cfgid;
    /**
     * Zero-based page to request next; 0 also marks a refresh, which clears the list and decides
     * empty and failure states.
     */
    private int mPage;

    @Override
    public void setRootView() {
        setContentView(R.layout.takeaway_activity_intype_list_main);
        // Views are bound here and released in onDestroy through unbinder.
        unbinder = ButterKnife.bind(this);
        initTheme();
    }

    @Override
    public void initData() {
        super.initData();
        // The filter list must exist before setScreenTypeBold and loadData read its size.
        takeawayScreenSortList = new ArrayList<>();
    }

    @Override
    public void initWidget() {
        super.initWidget();
        // Both extras default to 0 when absent; 0 counts as no category or no coupon in
        // setTitleBarTitle.
        typeId = getIntent().getIntExtra(TAKEAWAY_TYPE_ID, 0);
        coupon_cfgid = getIntent().getIntExtra(TAKEAWAY_COUPON_CFGID, 0);
        // hasTakeAwayType sets typeFetch and the title; setTakeAwayTypeRecyclerView creates mMap
        // and outShopBeanList, which setViewData writes when the reply arrives.
        hasTakeAwayType();
        setTakeAwayTypeRecyclerView();
        // A location request is started only when the application holds no address.
        if(mAppcation.getAddressBean() == null){
            lbsPermissLocation();
        }
        setScreenTypeBold();
        onScreenLoading();

        // Retry from the failure view reloads from page 0 with the loading overlay.
        mLoadDataView.setmFarlureClickCallBack(new LoadDataView.FarlureClickCallBack() {
            @Override
            public void onclick() {
                onScreenLoading();
            }
        });

        // Retry from the no-permission view asks for location permission again.
        setNoPermissionClickCallBack(new LoadDataView.PermissionCallBack() {
            @Override
            public void onclick() {
                lbsPermissLocation();
            }
        });
    }

    //排序点击和筛选点击
    @OnClick({R.id.takeaway_screen_comprehensive_tv, R.id.takeaway_screen_dispatching_tv, R.id.takeaway_screen_sales_tv, R.id.takeaway_screen_info_layout})
    public void onSaleClick(View v) {
        switch (v.getId()) {
            case R.id.takeaway_screen_comprehensive_tv:
                // The sort window opens on the current mOrderType; its callback stores the choice,
                // restyles the bar and reloads page 0.
                final TakeAwaySortWindow window = new TakeAwaySortWindow(mContext, mOrderType, new TakeAwaySortWindow.TakeAwaySortCallBack() {
                    @Override
                    public void onSortListener(int orderType) {
                        mOrderType = orderType;
                        setScreenTypeBold();
                        onScreenLoading();
                    }
                });
                window.showSortWindow(takeawayItemScreenLayout);
                // The arrow is turned up while the sort window shows and back down when it is
                // dismissed.
                window.setOnDismissListener(new PopupWindow.OnDismissListener() {
                    @Override
                    public void onDismiss() {
                        setComprehensiveArrow(false);
                    }
                });
                setComprehensiveArrow(true);
                break;
            case R.id.takeaway_screen_dispatching_tv:
                // Order type 5 is the dispatching button; setScreenTypeBold bolds it and resets
                // the comprehensive label.
                mOrderType = 5;
                setScreenTypeBold();
                onScreenLoading();
                break;
            case R.id.takeaway_screen_sales_tv:
                // Order type 4 is the sales button, handled the same way as 5.
                mOrderType = 4;
                setScreenTypeBold();
                onScreenLoading();
                break;
            case R.id.takeaway_screen_info_layout:
                // The filter window gets the current selections; its callback replaces the list
                // reference, then restyles the bar and reloads page 0.
                TakeAwayScreenWindow screenWindow = new TakeAwayScreenWindow(mContext, takeawayScreenSortList, new TakeAwayScreenWindow.TakeAwayScreenCallBack() {
                    @Override
                    public void onScreenItemListener(List<TakeAwaySortTempEntity> list) {
                        takeawayScreenSortList = list;
                        setScreenTypeBold();
                        onScreenLoading();
                    }
                });
                screenWindow.showSortWindow(takeawayItemScreenLayout);
                break;
        }
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.mean_up:
                //通过链接图片置顶
                mAutoRefreshLayout.smoothScrollToPosition(0);
                break;
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // A range dialog still showing is closed before the views are unbound.
        destoryResource();
        unbinder.unbind();
    }

    @Override
    protected void dispatchNetResponse(String apiKey, int taskId, String error_code, Object requestData) {
        super.dispatchNetResponse(apiKey, taskId, error_code, requestData);
        //商家列表请求
        if (taskId == 5655) {
            // The refresh spinner stops whatever the outcome.
            mAutoRefreshLayout.onRefreshComplete();
            if (requestData != null && requestData instanceof TakeAwayMainBean) {
                //只要请求成功就让LoadDataView隐藏
                mLoadDataView.loadSuccess();
                TakeAwayMainBean mBase = (TakeAwayMainBean) requestData;
                if (mBase != null) {
                    setViewData(mBase);
                } else {
                    //为空
                    if (mPage == 0) {
                        mLoadDataView.loadNoData();
                    } else {
                        //没有更多数据了
                        mAutoRefreshLayout.onLoadMoreFinish();
                    }
                }
            } else {
                //请求失败
                if ("-1".equals(apiKey)) {
                    //表示请求失败
                    mAutoRefreshLayout.onLoadMoreError();
                    if (mPage == 0) {
                        mLoadDataView.loadFailure();
                    }
                } else {
                    //请求一些数据失败情况
                    mAutoRefreshLayout.onLoadMoreError();
                    // Other non-list replies count as no data when they answer page 0.
                    if (mPage == 0) {
                        //为空
                        mLoadDataView.loadNoData();
                    }
                }
            }
        }
    }

    /**
     * @Method: setViewData
     * @Description:装载的数据
     */
    private void setViewData(TakeAwayMainBean mBase) {
        if (mBase == null) {
            return;
        }
        // On page 0 the old shops and ids are dropped, so a refresh replaces the list instead of
        // adding to it.
        if (mPage == 0) {
            mMap.clear();
            outShopBeanList.clear();
        }
        // Stored so the next page request sends it back.
        mCache = mBase.getCache();
        // When the reply carries a category list and the home result exists, the shared menu is
        // replaced, typeFetch becomes 1 and the title is looked up again.
        if(mBase.getType() !=null && mBase.getType().size()>0 && mAppcation.getHomeResult()!=null){
            mAppcation.getHomeResult().setTakeAwayMainMenuList(mBase.getType());
            takeawayTypeMenuList = mBase.getType();
            typeFetch = 1;
            setTitleBarTitle();
        }
        List<TakeAwayOutShopBean> list = mBase.getShoplist();
        if (list != null && list.size() > 0) {
            for (TakeAwayOutShopBean mOutShopBean : list) {
                // put returns the old value for a known id, so only new ids are appended; e.g.
                // page 0 with ids 1,2 and page 1 with ids 2,3 gives the list 1,2,3, and the list
                // keeps the first object for id 2 while the map holds the newer one.
                TakeAwayOutShopBean bean = mMap.put(mOutShopBean.id + "", mOutShopBean);
                if (bean == null) {
                    outShopBeanList.add(mOutShopBean);
                }
            }
        }
        if (mPage == 0) {
            // The empty view shows only when page 0 has no shops and buybefore is 0.
            if (outShopBeanList.size() == 0 && mBase.getBuybefore() == 0) {
                mLoadDataView.loadNoData();
            }
        }
        //这个是查询出还有没有预约店铺的 数据
        if (mPage == 0) {
            // With buybefore 1 a no-result header is shown above the list; otherwise an earlier
            // header is removed.
            if (mBase.getBuybefore() == 1) {
                addNoSearchResultView(outShopBeanList.size());
            } else {
                if (mHeadView != null) {
                    mAutoRefreshLayout.setHeaderView(null);
                }
            }
        }
        if(mPage == 0){
            //滑动到第一条
            mAutoRefreshLayout.scrollToPosition(0);
            // The list jumps to the top, so the scroll offset used for the top button starts again
            // at 0.
            scrollHeight = 0;
            meanUpIv.setVisibility(View.GONE);
        }
        // Ten shops fill a page: 10 or more advance mPage for the next load, so a full page 0
        // makes the next request ask for page 1, while 7 shops end loading and leave mPage
        // unchanged.
        if (list != null && list.size() >= 10) {
            //PageSize表示每页数据个数 ，如果每页数据个数不等于PageSize时，就表示没有更多数据了
            mPage++;
            mAutoRefreshLayout.onLoadMoreSuccesse();
        } else {
            mAutoRefreshLayout.onLoadMoreFinish();
        }
        mAutoRefreshLayout.notifyDataSetChanged();
    }

    /**
     * @Title: addNoSearchResultView
     * @Description: 头部
     */
    private void addNoSearchResultView(int count) {
        //无搜索结果
        mHeadView = LayoutInflater.from(mContext).inflate(R.layout.takeaway_item_search_noresult_layout, null);
        mAutoRefreshLayout.setHeaderView(mHeadView);
        TextView mClearBtn = (TextView) mHeadView.findViewById(R.id.clear_screen_btn_tv);
        LinearLayout mEverbodyLayout =  (LinearLayout) mHeadView.findViewById(R.id.takeaway_everybody_consumption_layout);
        setClearBtnBg(mClearBtn);
        // The section below the no-result note shows only when there are shops to list (count >
        // 0).
        if(count > 0){
            mEverbodyLayout.setVisibility(View.VISIBLE);
        }else{
            mEverbodyLayout.setVisibility(View.GONE);
        }
        // The clear button empties every filter choice, restyles the bar and reloads from page 0.
        mClearBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                //清空
                takeawayScreenSortList.clear();
                setScreenTypeBold();
                onScreenLoading();
            }
        });
    }

    /**
     * @Title: setClearBtnBg
     * @Description: 清空按钮的圆角描边背景
     */
    private void setClearBtnBg(TextView view) {
        // Outlined pill: 1dp stroke and 30dp corner radius in the theme color, with the text in
        // the same color.
        int radius = DensityUtils.dip2px(BaseApplication.getInstance(), 30);
        int mColor = SkinUtils.getInstance().getThemeColor();
        int wid = DensityUtils.dip2px(mContext, 1);
        GradientDrawable go = GradientDrawableUtils.getRectangleShapDrawable(GradientDrawable.RECTANGLE, wid, mColor, 0, 0, radius, radius, radius, radius);
        view.setBackground(go);
        view.setTextColor(mColor);
    }

    /**
     * 底部的条所选中的文字
     */
    private void setScreenTypeBold() {
        // With filters chosen, the badge shows how many and the label turns bold; with none, the
        // flag shows instead.
        if (takeawayScreenSortList.size() > 0) {
            takeawayScreenNumTv.setVisibility(View.VISIBLE);
            takeawayScreenNumTv.setText(takeawayScreenSortList.size() + "");
            takeawayScreenInfoFlagIv.setVisibility(View.GONE);
            takeawayScreenInfoTv.setTextColor(mContext.getResources().getColor(R.color.base_txt_one_color));
            takeawayScreenInfoTv.setTypeface(Typeface.defaultFromStyle(Typeface.BOLD));
        } else {
            takeawayScreenNumTv.setVisibility(View.GONE);
            takeawayScreenInfoFlagIv.setVisibility(View.VISIBLE);
            takeawayScreenInfoTv.setTextColor(mContext.getResources().getColor(R.color.base_txt_three_color));
            takeawayScreenInfoTv.setTypeface(Typeface.defaultFromStyle(Typeface.NORMAL));
        }
        // Types 4 and 5 have their own buttons, so the comprehensive label falls back to the name
        // for 0 and is drawn unselected; any other type shows its own name in bold.
        if(mOrderType == 5 || mOrderType == 4){
            takeawayScreenComprehensiveTv.setTextColor(mContext.getResources().getColor(R.color.base_txt_three_color));
            takeawayScreenComprehensiveTv.setTypeface(Typeface.defaultFromStyle(Typeface.NORMAL));
            takeawayScreenComprehensiveTv.setText(TakeAwayTypeBySort.takeawaySortScreenName(0));
        }else{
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
    }

    /**
     * @Title: destoryResource
     * @Description: 释放资源
     */
    private void destoryResource() {
        // The dialog is dismissed if still showing, then its reference is dropped.
        if (scopeDialog != null && scopeDialog.isShowing()) {
            scopeDialog.dismiss();
        }
        scopeDialog = null;
    }

    /**
     * @Title: initTheme
     * @Description: 设置标题栏右侧的定位按钮
     */
    private void initTheme() {
        //添加title的右侧按钮
        setRightTxt("定位");
        // The title bar's right button opens the distance-range dialog.
        setmOnRightClickListener(new OnTitleBarRightClickListener() {
            @Override
            public void onClick(View v) {
                initScopeWindow();
            }
        });
    }


    /**
     * @Title: lbsPermissLocation
     * @Description: 权限的定位
     */
    private void lbsPermissLocation() {
        // On a location fix, the no-permission view is cleared if an earlier failure showed it,
        // the right button is enabled and the adapter gets the new coordinates for its rows; a
        // failed fix or denied permission sets islbs, shows the location-failure view and disables
        // the right button.
        lbsPermiss(new PermissCallBack() {
            @Override
            public void permissSuccess() {
                LBSUtils.location(TakeAwayInTypeActivity.this, true, new LBSUtils.LocationCallback() {
                    @Override
                    public void Success(AMapLocation aMapLocation) {
                        if (islbs) {
                            loadSuccess();
                        }
                        setRightEnable(true);
                        if (mAutoRefreshLayout != null && takeAwayInTypeAdapter != null) {
                            takeAwayInTypeAdapter.setLocation(aMapLocation.getLongitude(), aMapLocation.getLatitude());
                        }
                        mAutoRefreshLayout.notifyDataSetChanged();
                    }

                    @Override
                    public void Error() {
                        islbs = true;
                        loadNoPermission(R.drawable.takeaway_location_failure_ic, getString(R.string.takeaway_location_failure));
                        setRightEnable(false);
                    }
                });
            }

            @Override
            public void permissFailure() {
                islbs = true;
                loadNoPermission(R.drawable.takeaway_location_failure_ic, getString(R.string.takeaway_location_failure));
                setRightEnable(false);
            }
        });
    }

    /**
     * @Title: setTakeAwayTypeRecyclerView
     * @Description: 设置recycleview的状态
     */
    private void setTakeAwayTypeRecyclerView() {
        // The adapter keeps this same list, so setViewData changes it in place and calls
        // notifyDataSetChanged; giving the field a new list would unlink the adapter.
        outShopBeanList = new ArrayList<>();
        mMap = new LinkedHashMap<>();
        // The manual location gives the adapter its start coordinates, or 0.0, 0.0 when there is
        // none.
        LocationEntity maps = LBSUtils.getManuallyLocation();
        takeAwayInTypeAdapter = new TakeAwayInTypeAdapter(mContext, outShopBeanList,
                maps==null?0.0d:maps.getLng(),maps==null?0.0d:maps.getLat());
        mAutoRefreshLayout.setAdapter(takeAwayInTypeAdapter);
        mAutoRefreshLayout.setItemSpacing(0);
        // Pull-down restarts at page 0 through pullDown, and load-more asks for the page held in
        // mPage.
        mAutoRefreshLayout.setRefreshMode(AutoRefreshLayout.RefreshMode.BOTH);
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

        takeAwayInTypeAdapter.setOnItemClickListener(new OnItemClickListener() {
            @Override
            public void onItemClick(int position) {
                // The click position indexes outShopBeanList directly.
                TakeAwayOutShopBean mShopBean = outShopBeanList.get(position);
                if (mShopBean != null) {
                    IntentUtils.showTakeawayActivity(mContext, mShopBean, mShopBean.prod_count, 0);
                }
            }
        });

        //查看更多的点击
        takeAwayInTypeAdapter.setOnExpandClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The view tag holds the row position; the shop's isExpand flag flips and the list
                // redraws.
                int ll = (int) v.getTag();
                outShopBeanList.get(ll).isExpand = !outShopBeanList.get(ll).isExpand;
                mAutoRefreshLayout.notifyDataSetChanged();
            }
        });

        mAutoRefreshLayout.setOnScrollListener(new AutoRefreshLayout.OnScrollListener() {
            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                // The offset is summed from dy values; with mMaxHeight at 0, any net downward
                // scroll shows the top button.
                scrollHeight = scrollHeight + dy;
                //控制回到顶部按钮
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

    }

    /**
     * 监测是否拥有外卖分类
     */
    private void hasTakeAwayType() {
        // typeFetch is 0 when a cached category menu exists and 1 otherwise, and it is sent with
        // each request.
        HomeResultBean mHomeResultBean = mAppcation.getHomeResult();
        if (mHomeResultBean != null) {
            takeawayTypeMenuList = mHomeResultBean.getTakeAwayMainMenuList();
            //是否存在分类
            if (takeawayTypeMenuList != null && takeawayTypeMenuList.size() > 0) {
                typeFetch = 0;
            } else {
                typeFetch = 1;
            }
        } else {
            typeFetch = 1;
        }
        setTitleBarTitle();
    }

    private void setTitleBarTitle() {
        // A coupon id with no category id gets the coupon-shop title; otherwise the menu is
        // searched for typeId, and with no match the title stays as it is.
        if (typeId <= 0 && coupon_cfgid > 0) {
            //说明只有优惠券
            setTitle("可使用商家");
        } else {
            //正常分类
            if (takeawayTypeMenuList != null && takeawayTypeMenuList.size() > 0) {
                for (int i = 0; i < takeawayTypeMenuList.size(); i++) {
                    if (takeawayTypeMenuList.get(i).getId() == typeId) {
                        setTitle(takeawayTypeMenuList.get(i).getTitle());
                        break;
                    }
                }
            }
        }
    }

    private void setComprehensiveArrow(boolean isUp) {
        if (isUp) {
            // Without setBounds, setCompoundDrawables draws nothing, since it uses the drawable's
            // own bounds.
            Drawable drawable = mContext.getResources().getDrawable(R.drawable.takeaway_list_special_up);
            /// 这一步必须要做,否则不会显示.
            drawable.setBounds(0, 0, drawable.getMinimumWidth(), drawable.getMinimumHeight());
            takeawayScreenComprehensiveTv.setCompoundDrawables(null, null, drawable, null);
        } else {
            Drawable drawable = mContext.getResources().getDrawable(R.drawable.takeaway_list_special_down);
            /// 这一步必须要做,否则不会显示.
            drawable.setBounds(0, 0, drawable.getMinimumWidth(), drawable.getMinimumHeight());
            takeawayScreenComprehensiveTv.setCompoundDrawables(null, null, drawable, null);
        }
    }

    /**
     * 直接进入选择的界面（不用授权定位）
     */
    private void initScopeWindow() {
        // A bottom-anchored dialog as wide as the screen; the window is set up after show(), and
        // setContentView then puts the range layout in place of the dialog's own content.
        scopeDialog = new AlertDialog.Builder(this, R.style.red_dialog).create();
        scopeDialog.show();
        View view = LayoutInflater.from(mContext).inflate(R.layout.takeaway_item_location_screen_layout, null);
        Window window = scopeDialog.getWindow();
        window.getDecorView().setPadding(0, 0, 0, 0);
        WindowManager.LayoutParams lp = window.getAttributes();
        lp.width = WindowManager.LayoutParams.MATCH_PARENT;
        lp.height = WindowManager.LayoutParams.WRAP_CONTENT;
        window.setAttributes(lp);
        window.setGravity(Gravity.BOTTOM);
        window.setSoftInputMode(
                WindowManager.LayoutParams.SOFT_INPUT_STATE_HIDDEN
                        | WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE);
        window.setWindowAnimations(R.style.DialogAnimation); // 添加动画
        FlowRadioGroup group = view.findViewById(R.id.rgroup_range);
        RadioButton rbOnt = view.findViewById(R.id.rbtn_one_km);
        RadioButton rbTwo = view.findViewById(R.id.rbtn_two_km);
        RadioButton rbThree = view.findViewById(R.id.rbtn_three_km);
        RadioButton rbFive = view.findViewById(R.id.rbtn_five_km);
        RadioButton rbTen = view.findViewById(R.id.rbtn_ten_km);
        RadioButton rALLCITY = view.findViewById(R.id.rbtn_allcity_km);
        // Three buttons per row: e.g. a 1080px screen at density 3 loses 120px for 40dp, giving
        // 960 / 3 = 320px each.
        int wifth = (BaseApplication.mScreenW - DensityUtils.dip2px(mContext, 40)) / 3;
        RadioGroup.LayoutParams buttonLayoutParams = new RadioGroup.LayoutParams(wifth, RadioGroup.LayoutParams.WRAP_CONTENT);
        rbOnt.setLayoutParams(buttonLayoutParams);
        rbTwo.setLayoutParams(buttonLayoutParams);
        rbThree.setLayoutParams(buttonLayoutParams);
        rbFive.setLayoutParams(buttonLayoutParams);
        rbTen.setLayoutParams(buttonLayoutParams);
        rALLCITY.setLayoutParams(buttonLayoutParams);
        window.setContentView(view);
        TextView mConfirmTv = view.findViewById(R.id.completed_tv);
        // The pending choice starts at the confirmed scope, and the matching button is checked
        // before the listener is attached; a scope outside the constants leaves no button checked.
        tempScore = scope;
        switch (scope) {
            case ALLCITY_RANGE:
                rALLCITY.setChecked(true);
                break;
            case ONE_RANGE:
                rbOnt.setChecked(true);
                break;
            case TWO_RANGE:
                rbTwo.setChecked(true);
                break;
            case THREE_RANGE:
                rbThree.setChecked(true);
                break;
            case FIVE_RANGE:
                rbFive.setChecked(true);
                break;
            case TEN_RANGE:
                rbTen.setChecked(true);
                break;
        }

        group.setOnCheckedChangeListener(new RangeRadioGroupListener());

        mConfirmTv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Confirm commits the pending range, closes the dialog and reloads page 0 behind
                // the loading overlay.
                scope = tempScore;
                scopeDialog.dismiss();
                mLoadDataView.loading();
                pullDown();
            }
        });
    }

    @Override
    public void LoadingFarlureClickCallBack() {

    }

    //初始下拉刷新开启
    private void pullDown() {
        mPage = 0;
        mCache = 0;
        loadData();
    }

    //筛选时先开启loading 在下拉(布局头消失)
    private void onScreenLoading() {
        mLoadDataView.loading();
        pullDown();
    }

    /**
     * 加载数据
     */
    private void loadData() {
        // Without a manual location the request sends 0, 0; the coordinates are cast to float when
        // passed on.
        LocationEntity location = LBSUtils.getManuallyLocation();
        double lng = 0.0, lat = 0.0;
        if (location != null) {
            lat = location.getLat();
            lng = location.getLng();
        }
        //表现形式
        JSONArray typeJsonArry = new JSONArray();
        //产品类型
        JSONArray sourceJsonArry = new JSONArray();
        // Filter choices are split by source: source 1 goes to the product-type array and any
        // other source to the form array.
        if (takeawayScreenSortList != null && takeawayScreenSortList.size() > 0) {
            for (int i = 0; i < takeawayScreenSortList.size(); i++) {
                TakeAwaySortTempEntity entity = takeawayScreenSortList.get(i);
                if (entity.source == 1) {
                    sourceJsonArry.put(entity.type);
                } else {
                    typeJsonArry.put(entity.type);
                }
            }
        }
        // An empty filter array is sent as null rather than as an empty array.
        TakeAwayRequestHelper.getOutShopData(this, typeId, typeFetch, order_type, mPage, (float) lng, (float) lat, "", scope, mCache, mOrderType,
                typeJsonArry.length() == 0 ? null : typeJsonArry,sourceJsonArry.length() == 0 ? null : sourceJsonArry,coupon_cfgid);
    }

    /**
     * Maps the checked button id to its range constant in tempScore; an id not listed leaves
     * tempScore unchanged.
     */
    private class RangeRadioGroupListener implements RadioGroup.OnCheckedChangeListener {

        @Override
        public void onCheckedChanged(RadioGroup group, int checkedId) {
            int radioButtonId = group.getCheckedRadioButtonId();
            switch (radioButtonId) {
                case R.id.rbtn_one_km:
                    tempScore = ONE_RANGE;
                    break;
                case R.id.rbtn_two_km:
                    tempScore = TWO_RANGE;
                    break;
                case R.id.rbtn_three_km:
                    tempScore = THREE_RANGE;
                    break;
                case R.id.rbtn_five_km:
                    tempScore = FIVE_RANGE;
                    break;
                case R.id.rbtn_ten_km:
                    tempScore = TEN_RANGE;
                    break;
                case R.id.rbtn_allcity_km:
                    tempScore = ALLCITY_RANGE;
                    break;
            }
        }
    }

}
