/*
 * Shows a paged, refreshable list of takeaway shops for one category id, with filter, sort and
 * distance-range controls above it. getInstance packs the source and category into arguments.
 * initData reads them, and initWidget builds the adapter, asks for location when no address is
 * stored, and starts the first load. Every filter, sort or range change goes through
 * onScreenLoading or pullDown, which reset mPage and mCache before loadData builds the request
 * from score, mOrderType, takeawayScreenSortList and the manually set location. The result comes
 * back through dispatchNetResponse, and setViewData merges it into outShopBeanList, with mMap
 * removing duplicate shop ids across pages.
 */
package com.melritra.zailuliang.activity.takeaway;

import android.app.Dialog;
import android.graphics.Typeface;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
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

import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.amap.api.location.AMapLocation;
import com.melritra.zailuliang.R;
import com.melritra.zailuliang.adapter.takeaway.TakeAwayInTypeAdapter;
import com.melritra.zailuliang.base.BaseActivity;
import com.melritra.zailuliang.base.BaseApplication;
import com.melritra.zailuliang.base.BaseTopNavBarFragment;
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

/**
 * @describe:外卖分类
 */
public class TakeAwayInTypeFragment extends BaseTopNavBarFragment {
    /**
     * Range values kept in score and tempScore and sent with each request. ALLCITY_RANGE is 0, the
     * same as score's initial value, so a new fragment starts on the whole-city range.
     */
    private static final int ONE_RANGE = 1;  //一公里范围
    private static final int TWO_RANGE = 2;  //二公里范围
    private static final int THREE_RANGE = 3;  //三公里范围
    private static final int FIVE_RANGE = 5;  //五公里范围
    private static final int TEN_RANGE = 10;  //十公里范围
    private static final int ALLCITY_RANGE = 0;  //全城范围

    /**
     * Bundle key for the category id. getInstance writes it and initData reads it back, with 0 as
     * the default.
     */
    public static final String TAKEAWAY_TYPE_ID = "TAKEAWAY_TYPE_ID";
    /**
     * Read from the arguments. The value 2 hides the title bar and delays the first load until the
     * fragment is visible to the user.
     */
    private int from; //来源
    LoadDataView mLoadDataView;
    private int typeId;
    /**
     * Sent with every request. hasTakeAwayType sets it to 0 when a cached menu list exists and to
     * 1 otherwise, and setViewData sets it to 1 once a response brings a type list.
     */
    private int typeFetch;
    AutoRefreshLayout mAutoRefreshLayout;
    ImageView meanUpIv;
    LinearLayout takeawayItemScreenLayout;
    LinearLayout takeawayScreenInfoLayout;  //筛选
    TextView takeawayScreenNumTv;     //选取
    TextView takeawayScreenInfoTv;
    TextView takeawayScreenInfoFlagIv;
    TextView takeawayScreenComprehensiveTv;   //综合排序
    TextView takeawayScreenDispatchingTv;
    TextView takeawayScreenSalesTv;
    private Unbinder unbinder;
    /**
     * Net vertical scroll offset, built up from each dy. Since mMaxHeight stays 0 here, any net
     * downward scroll shows the back-to-top icon.
     */
    private int scrollHeight = 0;
    private int mMaxHeight = 0;
    /**
     * Holds the range picked in the dialog. It is copied into score only when the completed button
     * is pressed, so closing the dialog any other way leaves score unchanged.
     */
    private int tempScore;//用于暂时保存筛选的范围
    private Dialog scopeDialog;
    /**
     * Zero-based page index. Page 0 clears the list when its response arrives, and the index only
     * advances after a full page.
     */
    private int mPage;
    private int score = 0;
    private View mHeadView;
    //是否需要定位
    private boolean islbs = false;
    /**
     * Value returned by the server with each page and sent back with the next request. pullDown
     * resets it to 0.
     */
    private int mCache; //缓存
    /**
     * Sort type, 0 by default. The dispatching and sales buttons set 5 and 4, and any other value
     * comes from the sort window.
     */
    private int mOrderType; //排序
    /**
     * Selected filter entries. They are replaced by the list the screen window returns, cleared by
     * the header's clear button, and split by source in loadData.
     */
    private List<TakeAwaySortTempEntity> takeawayScreenSortList;  //用于保存
    private List<TakeAwayMainMenuBean> takeawayTypeMenuList; //菜单数据
    /**
     * isVisTouser and isInit together make the first onScreenLoading run exactly once, whether the
     * view is created first or the visibility hint arrives first.
     */
    private boolean isVisTouser; //是否用户可见
    private boolean isInit;  //第一次加载
    private List<TakeAwayOutShopBean> outShopBeanList;
    /**
     * Shop id string mapped to its bean. It is used to drop shops already listed when later pages
     * overlap, and it is cleared together with the list on page 0.
     */
    private LinkedHashMap<String, TakeAwayOutShopBean> mMap;
    private TakeAwayInTypeAdapter takeAwayInTypeAdapter;

    /**
     * The "from" key here is the same literal initData reads, so both must stay in step.
     */
    public static TakeAwayInTypeFragment getInstance(int from, int typeId) {
        TakeAwayInTypeFragment instance = new TakeAwayInTypeFragment();
        Bundle mBundle = new Bundle();
        mBundle.putInt("from", from);
        mBundle.putInt(TAKEAWAY_TYPE_ID, typeId);
        instance.setArguments(mBundle);
        return instance;
    }

    @Override
    protected View onContentView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // ButterKnife binds the view fields here, and the returned unbinder is released in
        // onDestroy.
        View view = inflater.inflate(R.layout.takeaway_activity_intype_list_main, null);
        unbinder = ButterKnife.bind(this, view);
        return view;
    }

    /**
     * 初始化标题栏
     */
    private void initTheme() {
        // The right-hand action opens the range dialog. The location callbacks disable it when
        // permission or the fix fails and enable it again on success.
        setRightTxt("定位");
        setmOnRightClickListener(new OnTitleBarRightClickListener() {
            @Override
            public void onClick(View view) {
                initScopeWindow();
            }
        });

        if (from == 2) {
            getTitleBarView().setVisibility(View.GONE);
        }
    }

    @Override
    public void initData() {
        super.initData();
        // Created before anything else so setScreenTypeBold, called from initWidget, can read
        // size() without a null list.
        takeawayScreenSortList = new ArrayList<>();
        if (getArguments() != null) {
            typeId = getArguments().getInt(TAKEAWAY_TYPE_ID, 0);
            from = getArguments().getInt("from", 0);
        }
    }

    @Override
    public void initWidget(View v) {
        super.initWidget(v);
        // Order matters: hasTakeAwayType sets typeFetch and the title before any request. The
        // adapter, list and map must exist before onScreenLoading, because setViewData fills them.
        initTheme();
        hasTakeAwayType();
        setTakeAwayTypeRecyclerView();

        // Location is requested only when the application holds no address bean. Otherwise the
        // manually set location is used as it is.
        if (mAppcation.getAddressBean() == null) {
            lbsPermissLocation();
        }
        setScreenTypeBold();
        mLoadDataView.setmFarlureClickCallBack(new LoadDataView.FarlureClickCallBack() {
            @Override
            public void onclick() {
                onScreenLoading();
            }
        });
        setNoPermissionClickCallBack(new LoadDataView.PermissionCallBack() {
            @Override
            public void onclick() {
                lbsPermissLocation();
            }
        });
        // When from is not 2, the list loads right away. When from is 2, it loads only if the
        // visibility hint already arrived; otherwise setUserVisibleHint starts it.
        if (!isInit) {
            if (isVisTouser || from != 2) {
                isInit = true;
                onScreenLoading();
            }
        }
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        isVisTouser = isVisibleToUser;
        // The hint can arrive before the view exists. The mLoadDataView null check skips loading
        // in that case, and isVisTouser keeps the flag so initWidget loads later.
        if (!isInit) {
            if (isVisibleToUser) {
                if (mLoadDataView != null) {
                    isInit = true;
                    onScreenLoading();
                }
            }
        }
    }

    /**
     * Asks the host for location permission and then for one location fix. mActivity is cast to
     * BaseActivity, so the host must extend it.
     */
    private void lbsPermissLocation() {
        ((BaseActivity) mActivity).lbsPermiss(new PermissCallBack() {
            @Override
            public void permissSuccess() {
                LBSUtils.location(mContext, true, new LBSUtils.LocationCallback() {
                    @Override
                    public void Success(AMapLocation aMapLocation) {
                        // loadSuccess runs only when an earlier failure set islbs, which clears
                        // the failure view shown by loadNoPermission.
                        if (islbs) {
                            loadSuccess();
                        }
                        setRightEnable(true);
                        // Gives the adapter the fresh coordinates. It was built with the manually
                        // set location, or 0,0 when none is stored.
                        if (mAutoRefreshLayout != null && takeAwayInTypeAdapter != null) {
                            takeAwayInTypeAdapter.setLocation(aMapLocation.getLongitude(), aMapLocation.getLatitude());
                        }
                        if (mAutoRefreshLayout != null) {
                            mAutoRefreshLayout.notifyDataSetChanged();
                        }
                    }

                    @Override
                    public void Error() {
                        islbs = true;
                        // Shows the location-failure view and disables the range action, the same
                        // as a permission refusal.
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

    private void setTakeAwayTypeRecyclerView() {
        outShopBeanList = new ArrayList<>();
        mMap = new LinkedHashMap<>();
        LocationEntity manuallyLocation = LBSUtils.getManuallyLocation();
        // outShopBeanList is passed to the adapter and later changed only with clear and add,
        // never reassigned, so the same list stays bound to the adapter.
        takeAwayInTypeAdapter = new TakeAwayInTypeAdapter(mContext, outShopBeanList, manuallyLocation == null ? .0 : manuallyLocation.getLng(), manuallyLocation == null ? .0 : manuallyLocation.getLat());
        mAutoRefreshLayout.setAdapter(takeAwayInTypeAdapter);
        //分割线高度为0
        mAutoRefreshLayout.setItemSpacing(0);
        //刷新模式
        mAutoRefreshLayout.setRefreshMode(AutoRefreshLayout.RefreshMode.BOTH);
        mAutoRefreshLayout.setOnRefreshListen(new AutoRefreshLayout.RefreshListen() {
            @Override
            public void onRefresh() {
                // Pull-down reloads from page 0, while load-more requests the current mPage, which
                // setViewData advanced after the last full page.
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
                TakeAwayOutShopBean tempBean = outShopBeanList.get(position);
                if (tempBean != null) {
                    IntentUtils.showTakeawayActivity(mContext, tempBean, tempBean.prod_count, 0);
                }
            }
        });
        takeAwayInTypeAdapter.setOnExpandClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Unboxes the view's tag as the item position, so the tag must be set to an
                // Integer. It then flips that shop's isExpand flag and redraws the list.
                int position = (int) view.getTag();
                outShopBeanList.get(position).isExpand = !outShopBeanList.get(position).isExpand;
                mAutoRefreshLayout.notifyDataSetChanged();
            }
        });
        mAutoRefreshLayout.setOnScrollListener(new AutoRefreshLayout.OnScrollListener() {

            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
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
    }

    private void hasTakeAwayType() {
        HomeResultBean mHomeResult = mAppcation.getHomeResult();
        if (mHomeResult != null) {
            takeawayTypeMenuList = mHomeResult.getTakeAwayMainMenuList();
            if (takeawayTypeMenuList == null || takeawayTypeMenuList.size() <= 0) {
                typeFetch = 1;
            } else {
                typeFetch = 0;
            }
        } else {
            typeFetch = 1;
        }
        setTitleBarTitle();
    }

    private void setTitleBarTitle() {
        if (takeawayTypeMenuList != null && takeawayTypeMenuList.size() > 0) {
            for (int i = 0; i < takeawayTypeMenuList.size(); i++) {
                if (takeawayTypeMenuList.get(i).getId() == typeId) {
                    setTitle(takeawayTypeMenuList.get(i).getTitle());
                    break;
                }
            }
        }
    }

    public TakeAwayInTypeFragment() {
    }

    /**
     * Click handler for the four header controls. Each path ends by restyling the header through
     * setScreenTypeBold and reloading from page 0.
     */
    public void onSaleClick(View v) {
        switch (v.getId()) {
            case R.id.takeaway_screen_info_layout:  //筛选
                // The window receives the current selections, and its callback replaces
                // takeawayScreenSortList with the list it returns.
                TakeAwayScreenWindow mScreenWindow = new TakeAwayScreenWindow(mContext, takeawayScreenSortList, new TakeAwayScreenWindow.TakeAwayScreenCallBack() {
                    @Override
                    public void onScreenItemListener(List<TakeAwaySortTempEntity> mList) {
                        takeawayScreenSortList = mList;
                        setScreenTypeBold();
                        onScreenLoading();
                    }
                });
                mScreenWindow.showSortWindow(takeawayItemScreenLayout);
                break;
            case R.id.takeaway_screen_comprehensive_tv://综合
                TakeAwaySortWindow sortWindow = new TakeAwaySortWindow(mContext, mOrderType, new TakeAwaySortWindow.TakeAwaySortCallBack() {
                    @Override
                    public void onSortListener(int mType) {
                        mOrderType = mType;
                        setScreenTypeBold();
                        onScreenLoading();
                    }
                });
                sortWindow.showSortWindow(takeawayItemScreenLayout);
                sortWindow.setOnDismissListener(new PopupWindow.OnDismissListener() {
                    @Override
                    public void onDismiss() {
                        setComprehensiveArrow(false);
                    }
                });
                // The arrow points up while the sort window is open, and the dismiss listener sets
                // it back down however the window closes.
                setComprehensiveArrow(true);
                break;
            case R.id.takeaway_screen_dispatching_tv:
                // Fixed sort values for dispatching (5) and sales (4). Pressing the same button
                // again still reloads the list.
                mOrderType = 5;
                setScreenTypeBold();
                onScreenLoading();
                break;
            case R.id.takeaway_screen_sales_tv:
                mOrderType = 4;
                setScreenTypeBold();
                onScreenLoading();
                break;
        }
    }

    private void setComprehensiveArrow(boolean isOpen) {
        if (isOpen) {
            Drawable drawable = mContext.getResources().getDrawable(R.drawable.takeaway_list_special_up);
            // setCompoundDrawables uses the drawable's bounds as they are, so the bounds must be
            // set first or the arrow would not appear.
            drawable.setBounds(0, 0, drawable.getMinimumWidth(), drawable.getMinimumHeight());
            takeawayScreenComprehensiveTv.setCompoundDrawables(null, null, drawable, null);
        } else {
            Drawable drawable = mContext.getResources().getDrawable(R.drawable.takeaway_list_special_down);
            drawable.setBounds(0, 0, drawable.getMinimumWidth(), drawable.getMinimumHeight());
            takeawayScreenComprehensiveTv.setCompoundDrawables(null, null, drawable, null);
        }
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.mean_up:
                // Handles the back-to-top icon shown by the scroll listener.
                mAutoRefreshLayout.smoothScrollToPosition(0);
                break;
        }
    }

    /*范围筛选*/
    private void initScopeWindow() {
        // Builds a new dialog on every press and shows it first. Its window is then made full
        // width at the bottom, and the range layout replaces its content.
        scopeDialog = new AlertDialog.Builder(mContext, R.style.red_dialog).create();

        scopeDialog.show();
        View view = LayoutInflater.from(mContext).inflate(R.layout.takeaway_item_location_screen_layout, null);
        Window dialogWindow = scopeDialog.getWindow();
        dialogWindow.getDecorView().setPadding(0, 0, 0, 0);
        WindowManager.LayoutParams lp = dialogWindow.getAttributes();
        lp.width = WindowManager.LayoutParams.MATCH_PARENT;
        lp.height = WindowManager.LayoutParams.WRAP_CONTENT;
        dialogWindow.setAttributes(lp);
        dialogWindow.setGravity(Gravity.BOTTOM);
        dialogWindow.setSoftInputMode(
                WindowManager.LayoutParams.SOFT_INPUT_STATE_HIDDEN | //隐藏软键盘
                        WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE);    //布局随软键盘调整大小
        dialogWindow.setWindowAnimations(R.style.DialogAnimation);  // 添加动画

        FlowRadioGroup rg_range = (FlowRadioGroup) view.findViewById(R.id.rgroup_range);
        RadioButton rbtnOneKm = (RadioButton) view.findViewById(R.id.rbtn_one_km);
        RadioButton rbtnTwoKm = (RadioButton) view.findViewById(R.id.rbtn_two_km);
        RadioButton rbtnThreKm = (RadioButton) view.findViewById(R.id.rbtn_three_km);
        RadioButton rbtnFiveKm = (RadioButton) view.findViewById(R.id.rbtn_five_km);
        RadioButton rbtnTenKm = (RadioButton) view.findViewById(R.id.rbtn_ten_km);
        RadioButton rbtnallKm = (RadioButton) view.findViewById(R.id.rbtn_allcity_km);

        // Sizes each range button to a third of the screen less 40dp. For example, a 1080px screen
        // at density 3 gives (1080 − 120) / 3 = 320px per button.
        int space = DensityUtils.dip2px(mContext, 40);
        int mWidth = (BaseApplication.mScreenW - space) / 3;
        RadioGroup.LayoutParams mLayoutParam = new RadioGroup.LayoutParams(mWidth, LinearLayout.LayoutParams.WRAP_CONTENT);
        rbtnOneKm.setLayoutParams(mLayoutParam);
        rbtnTwoKm.setLayoutParams(mLayoutParam);
        rbtnThreKm.setLayoutParams(mLayoutParam);
        rbtnFiveKm.setLayoutParams(mLayoutParam);
        rbtnTenKm.setLayoutParams(mLayoutParam);
        rbtnallKm.setLayoutParams(mLayoutParam);

        dialogWindow.setContentView(view);
        TextView completedTv = (TextView) view.findViewById(R.id.completed_tv);
        // tempScore starts from score, so pressing completed without a change keeps the same
        // range. A score outside the six constants leaves every button unchecked.
        tempScore = score;
        switch (score) {
            case ALLCITY_RANGE:
                rbtnallKm.setChecked(true);
                break;
            case ONE_RANGE:
                rbtnOneKm.setChecked(true);
                break;
            case TWO_RANGE:
                rbtnTwoKm.setChecked(true);
                break;
            case THREE_RANGE:
                rbtnThreKm.setChecked(true);
                break;
            case FIVE_RANGE:
                rbtnFiveKm.setChecked(true);
                break;
            case TEN_RANGE:
                rbtnTenKm.setChecked(true);
                break;
        }
        // The listener is attached after the current range is preselected, so that preselection
        // does not pass through it.
        rg_range.setOnCheckedChangeListener(new RangeRadioGroupListener());
        completedTv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Commits the chosen range, then shows the loading view and reloads from page 0,
                // the same steps onScreenLoading takes.
                score = tempScore;
                scopeDialog.dismiss();
                mLoadDataView.loading();
                pullDown();
            }
        });
    }

    /*距离选择*/
    private class RangeRadioGroupListener implements RadioGroup.OnCheckedChangeListener {
        @Override
        public void onCheckedChanged(RadioGroup radioGroup, int radioBtnId) {
            // Reads the group's checked id instead of the radioBtnId argument. An id not listed
            // here leaves tempScore unchanged.
            switch (radioGroup.getCheckedRadioButtonId()) {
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

    private void pullDown() {
        // The list is not cleared here. Old rows stay visible until the page-0 response arrives
        // and setViewData clears them.
        mPage = 0;
        mCache = 0;
        loadData();
    }

    private void onScreenLoading() {
        mLoadDataView.loading();
        pullDown();
    }

    /**
     * Sends location as strings, so a longitude of 116.4 becomes "116.4", with 0,0 when no manual
     * location is set. This fragment is the response target, so the result returns through
     * dispatchNetResponse.
     */
    private void loadData() {
        LocationEntity location = LBSUtils.getManuallyLocation();
        double lat = 0;
        double lng = 0;
        if (location != null) {
            lat = location.getLat();
            lng = location.getLng();
        }
        JSONArray marketCodeArray = new JSONArray();
        JSONArray sourceArray = new JSONArray();
        if (takeawayScreenSortList != null && takeawayScreenSortList.size() > 0) {
            for (int i = 0; i < takeawayScreenSortList.size(); i++) {
                TakeAwaySortTempEntity mSortEntity = takeawayScreenSortList.get(i);
                // Filters are split by source. For example, entries {source 1, type 3} and {source
                // 2, type 7} give sourceArray [3] and marketCodeArray [7]. An empty array is sent
                // as null.
                if (mSortEntity.source == 1) {
                    sourceArray.put(mSortEntity.type);
                } else {
                    marketCodeArray.put(mSortEntity.type);
                }
            }
        }
        TakeAwayRequestHelper.getOutShopDataThread(this, typeId, typeFetch, mOrderType, mPage,
                lng + "", lat + "", 0, score, mCache, marketCodeArray.length() == 0 ? null : marketCodeArray,
                sourceArray.length() == 0 ? null : sourceArray);
    }

    @Override
    protected void dispatchNetResponse(String mark, int netFlag, String resultMsg, Object showType) {
        // Only responses with this netFlag are handled here. The refresh indicator is stopped
        // first in every case.
        if (netFlag == 5655) {
            mAutoRefreshLayout.onRefreshComplete();
            if (showType != null && showType instanceof TakeAwayMainBean) {
                mLoadDataView.loadSuccess();
                TakeAwayMainBean mainBean = (TakeAwayMainBean) showType;
                if (mainBean != null) {
                    setViewData(mainBean);
                } else {
                    if (mPage == 0) {
                        mLoadDataView.loadNoData();
                    } else {
                        mAutoRefreshLayout.onLoadMoreFinish();
                    }
                }
            } else {
                // A mark of "-1" shows the failure view, which has a retry callback. Any other
                // non-bean result shows the no-data view. Both apply only on page 0, and both mark
                // load-more as failed.
                if ("-1".equals(mark)) {
                    mAutoRefreshLayout.onLoadMoreError();
                    if (mPage == 0) {
                        mLoadDataView.loadFailure();
                    }
                } else {
                    mAutoRefreshLayout.onLoadMoreError();
                    if (mPage == 0) {
                        mLoadDataView.loadNoData();
                    }
                }
            }
        }
    }

    private void setViewData(TakeAwayMainBean mainBean) {
        // Page 0 replaces everything, so the map and list are cleared together to keep their
        // contents matching.
        if (mPage == 0) {
            mMap.clear();
            outShopBeanList.clear();
        }
        mCache = mainBean.getCache();
        // A returned type list updates the cached home result, when there is one, and the title.
        // typeFetch then stays 1 for later requests.
        if (mainBean.getType() != null && mainBean.getType().size() > 0 && mAppcation.getHomeResult() != null) {
            mAppcation.getHomeResult().setTakeAwayMainMenuList(mainBean.getType());
            takeawayTypeMenuList = mainBean.getType();
            typeFetch = 1;
            setTitleBarTitle();
        }
        List<TakeAwayOutShopBean> mList = mainBean.getShoplist();
        if (mList != null && mList.size() > 0) {
            for (TakeAwayOutShopBean tempBean : mList) {
                // put returns the previous value, so only new ids are appended. If page 1 repeats
                // id 12, the map entry is replaced but the list keeps the bean it already had.
                if (mMap.put(tempBean.id + "", tempBean) == null) {
                    outShopBeanList.add(tempBean);
                }
            }
        }
        if (mPage == 0) {
            if (outShopBeanList.size() == 0) {
                // An empty first page shows the no-data view only when buybefore is 0. With
                // buybefore 1, the header below takes its place.
                if (mainBean.getBuybefore() == 0) {
                    mLoadDataView.loadNoData();
                }
            }
        }
        if (mPage == 0) {
            if (mainBean.getBuybefore() == 1) {
                // buybefore 1 shows the no-result header, built again for each page-0 response.
                // Any other value removes an existing header.
                addNoSearchResultView(outShopBeanList.size());
            } else {
                if (mHeadView != null) {
                    mAutoRefreshLayout.setHeaderView(null);
                }
            }
        }
        if (mPage == 0) {
            mAutoRefreshLayout.scrollToPosition(0);
        }
        // Ten shops count as a full page. A page of 10 moves mPage from 0 to 1 and allows
        // load-more, while a page of 7 finishes loading and leaves mPage unchanged.
        if (mList == null || mList.size() < 10) {
            mAutoRefreshLayout.onLoadMoreFinish();
        } else {
            mPage++;
            mAutoRefreshLayout.onLoadMoreSuccesse();
        }
        mAutoRefreshLayout.notifyDataSetChanged();
    }

    @Override
    public void LoadingFarlureClickCallBack() {

    }

    @Override
    public void onDestroy() {
        // The dialog reference is dropped before ButterKnife unbinds the view fields.
        super.onDestroy();
        destoryResource();
        unbinder.unbind();
    }

    /**
     * Sets the no-result header on the list. Its consumption block is shown only when the merged
     * list holds at least one shop.
     */
    private void addNoSearchResultView(int mSize) {
        mHeadView = LayoutInflater.from(mContext).inflate(R.layout.takeaway_item_search_noresult_layout, null);
        mAutoRefreshLayout.setHeaderView(mHeadView);
        TextView clearBtn = (TextView) mHeadView.findViewById(R.id.clear_screen_btn_tv);
        LinearLayout mLayout = (LinearLayout) mHeadView.findViewById(R.id.takeaway_everybody_consumption_layout);
        setClearBtnBg(clearBtn);
        if (mSize > 0) {
            mLayout.setVisibility(View.VISIBLE);
        } else {
            mLayout.setVisibility(View.GONE);
        }
        clearBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Clears every filter, restyles the header and reloads from page 0.
                takeawayScreenSortList.clear();
                setScreenTypeBold();
                onScreenLoading();
            }
        });
    }

    private void setClearBtnBg(TextView clearBtn) {
        // Draws a rounded outline 1dp wide in the theme color, with 30dp corners, and uses the
        // same color for the text.
        int mRadius = DensityUtils.dip2px(BaseApplication.getInstance(), 30);
        int themeColor = SkinUtils.getInstance().getThemeColor();
        int storkeWidth = DensityUtils.dip2px(mContext, 1);
        float radius = mRadius;
        clearBtn.setBackground(GradientDrawableUtils.getRectangleShapDrawable(0, storkeWidth, themeColor, 0, 0,
                radius, radius, radius, radius));
        clearBtn.setTextColor(themeColor);
    }

    /*筛选加粗*/
    private void setScreenTypeBold() {
        // With filters selected, a count badge replaces the flag and the label turns bold. For
        // example, three selections show "3".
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
        // The comprehensive label shows the active sort's name in bold. When dispatching (5) or
        // sales (4) is active, it falls back to the name for 0 in normal style.
        if (mOrderType != 5 && mOrderType != 4) {
            takeawayScreenComprehensiveTv.setText(TakeAwayTypeBySort.takeawaySortScreenName(mOrderType));
            takeawayScreenComprehensiveTv.setTextColor(mContext.getResources().getColor(R.color.base_txt_one_color));
            takeawayScreenComprehensiveTv.setTypeface(Typeface.defaultFromStyle(Typeface.BOLD));
        } else {
            takeawayScreenComprehensiveTv.setTextColor(mContext.getResources().getColor(R.color.base_txt_three_color));
            takeawayScreenComprehensiveTv.setTypeface(Typeface.defaultFromStyle(Typeface.NORMAL));
            takeawayScreenComprehensiveTv.setText(TakeAwayTypeBySort.takeawaySortScreenName(0));
        }
        // Only the button that matches mOrderType is bold, and the other button of this pair
        // returns to normal.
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
    }

    private void destoryResource() {
        // Drops the reference to the last range dialog. Each press of the range action builds a
        // new one.
        scopeDialog = null;
    }
}
