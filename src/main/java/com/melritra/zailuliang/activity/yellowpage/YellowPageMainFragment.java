/*
 * Shows the yellow-page home screen: a refreshable, paged list of listings under a header that
 * holds an ad carousel, a category grid and a search box. initWidget sets up the title bar, list,
 * header and scroll-to-top button, and the first load runs once per view, either there or from
 * setUserVisibleHint. Each request goes through YellowPageRequestHelper and returns in
 * dispatchNetResponse, which passes a YellowPageMainBean to setData. mPage and typeFetch are
 * shared across these calls: page 0 replaces the list and may reload categories, and later pages
 * append. Location starts from the last known fix and is refreshed once permission is granted.
 */
package com.melritra.zailuliang.activity.yellowpage;

import android.os.Bundle;
import android.os.Handler;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.cardview.widget.CardView;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.amap.api.location.AMapLocation;
import com.melritra.zailuliang.R;
import com.melritra.zailuliang.adapter.YellowPageCategoryItemAdapter;
import com.melritra.zailuliang.adapter.yellowpage.YellowPageListAdapter;
import com.melritra.zailuliang.base.BaseActivity;
import com.melritra.zailuliang.base.BaseFragment;
import com.melritra.zailuliang.callback.ItemClickCallBack;
import com.melritra.zailuliang.callback.MenuItemClickCallBack;
import com.melritra.zailuliang.callback.PermissCallBack;
import com.melritra.zailuliang.config.Constant;
import com.melritra.zailuliang.core.utils.DensityUtils;
import com.melritra.zailuliang.core.utils.StringUtils;
import com.melritra.zailuliang.data.HomeResultBean;
import com.melritra.zailuliang.data.Menu.OMenuItem;
import com.melritra.zailuliang.data.Menu.ShareObj;
import com.melritra.zailuliang.data.amap.LocationEntity;
import com.melritra.zailuliang.data.helper.YellowPageRequestHelper;
import com.melritra.zailuliang.data.home.AppAdvEntity;
import com.melritra.zailuliang.data.home.AppYellowPageCategoryEntity;
import com.melritra.zailuliang.data.yellowpage.YellowPageBean540;
import com.melritra.zailuliang.data.yellowpage.YellowPageMainBean;
import com.melritra.zailuliang.mode.CarouselAdPagerMode;
import com.melritra.zailuliang.utils.IntentUtils;
import com.melritra.zailuliang.utils.LBSUtils;
import com.melritra.zailuliang.utils.SkinUtils;
import com.melritra.zailuliang.utils.ThemeColorUtils;
import com.melritra.zailuliang.view.LoadDataView;
import com.melritra.zailuliang.view.MyGridView;
import com.melritra.zailuliang.view.autorefresh.AutoRefreshLayout;
import com.melritra.zailuliang.view.dialog.YellowPageCallPhoneDialog;
import com.melritra.zailuliang.view.dialog.YellowPageCallTwoPhoneDialog;
import com.melritra.zailuliang.view.popwindow.ShareMenuListPopWindow;
import com.melritra.zailuliang.view.popwindow.TopNavMenuWindow;

import java.util.ArrayList;
import java.util.List;

/**
 * 黄页首页
 */

public class YellowPageMainFragment extends BaseFragment {

    /**
     * Views filled in by the ButterKnife.bind call in inflaterView, so none of them may be used
     * before that call.
     */
    ImageView mLeftIv;
    TextView mTitleTv;
    Button mRightMsgNum;
    ImageView mRightMoreIv;
    RelativeLayout mRlRight;
    RelativeLayout mRlTitleBar;
    View mRlTitleBarBg;
    CardView mHistoryCardView;
    AutoRefreshLayout mAutoRefreshLayout;
    LoadDataView mLoadDataView;
    RelativeLayout rlayoutSearch;
    ImageView searchIv;
    ImageView meanUpIv;
    View mBarBarBg;

    /**
     * Backing list handed to the carousel; setData replaces its contents rather than the list
     * object.
     */
    private List<AppAdvEntity> advEntityList;

    private CarouselAdPagerMode mCarouselAdPagerMode;
    private TextView searchHintTv;
    private RelativeLayout mSearchLayout;
    private YellowPageCategoryItemAdapter typeAdapter;
    /**
     * Handler on the thread that creates the fragment, used only for the delayed auto-refresh in
     * reBottomClick.
     */
    private Handler mHandler = new Handler();
    /**
     * Last successful response, read for the search hint and share data; null until the first one
     * arrives.
     */
    private YellowPageMainBean mBean;

    /**
     * isInit marks that the first load has started for the current view; isVisTouser holds the
     * latest visibility hint.
     */
    private boolean isInit;
    private boolean isVisTouser;
    private Unbinder mBind;


    /**
     * Rows shown by yellowPageListAdapter. The adapter is built on this same list, so it is
     * changed in place and the layout is then notified.
     */
    private List<YellowPageBean540> mYellowPageDataList;
    private YellowPageListAdapter yellowPageListAdapter;
    /**
     * Category cells shown in the header grid, rebuilt by initTypeGridView.
     */
    private List<AppYellowPageCategoryEntity> categoryTypeList;

    /**
     * Index of the next page to request; 0 means the next response replaces the list.
     */
    private int mPage = 0;
    private int typeFetch = 0;//1.表示要获取类型 0 不用获取
    /**
     * scrollHeight sums scroll deltas since the last jump to the top; mMaxHeight is the threshold
     * for showing the up button.
     */
    private int scrollHeight = 0;
    private int mMaxHeight = 0;

    /**
     * Launch context taken from the arguments: 1 hides the back icon and uses a share popup, and 2
     * hides the status-bar background and waits for visibility before loading.
     */
    int from;
    /**
     * Coordinates sent with each request, 0 when no location is known.
     */
    private double lbsLatitude;
    private double lbsLongitude;

    /**
     * Stores from in the arguments so it survives recreation; initWidget reads it back.
     */
    public static YellowPageMainFragment getInstance(int from){
        YellowPageMainFragment yellowPageMainFragment = new YellowPageMainFragment();
        Bundle bundle = new Bundle();
        bundle.putInt("from", from);
        yellowPageMainFragment.setArguments(bundle);
        return yellowPageMainFragment;
    }

    @Override
    protected View inflaterView(LayoutInflater inflater, ViewGroup container, Bundle b) {
        View view = inflater.inflate(R.layout.yellowpage_fragment_main, container, false);
        // Keeps the Unbinder so onDestroyView can release the bound views.
        mBind = ButterKnife.bind(this, view);
        return view;
    }

    @Override
    protected void initWidget(View v) {
        super.initWidget(v);
        // from defaults to 0 when no arguments were set, which shows the back button.
        if (getArguments() != null) {
            from = getArguments().getInt("from", 0);
        }
        // Each init step uses views bound in inflaterView, so all of them must run after it.
        initTtileBar();
        initListView();
        initYellowPageType();
        initYellowPageMoveTop();
        // A tap on the failure view reloads from page 0.
        mLoadDataView.setmFarlureClickCallBack(new LoadDataView.FarlureClickCallBack(){
            @Override
            public void onclick() {
                loadData();
            }
        });

        // The first load runs once per view, guarded by isInit. It runs here when the page is visible or
        // from is not 2. It needs mAutoRefreshLayout bound, because views exist only after
        // inflaterView.
        if(!isInit && ((isVisTouser || from != 2 )&& mAutoRefreshLayout != null)){
            isInit = true;
            // Asks for location permission alongside the request; the list uses the last known fix
            // until a new one arrives.
            requestLBSPermissCallBack();
            mLoadDataView.loading();
            getYellowListThread();
        }
    }

    /**
     * This can be called before the view exists. In that case mAutoRefreshLayout is null, only the
     * flag is stored, and initWidget does the load later. With the view present, becoming visible
     * triggers the one-time first load.
     */
    @Override
    public void setUserVisibleHint(boolean isVisTouser) {
        super.setUserVisibleHint(isVisTouser);
        this.isVisTouser = isVisTouser;
        if (!isInit && isVisTouser && mAutoRefreshLayout != null) {
            isInit = true;
            requestLBSPermissCallBack();
            mLoadDataView.loading();
            getYellowListThread();
        }
    }

    /**
     * Handles the back, more and search taps in the title bar. The search hint passed on is null
     * until a response supplies a keyword.
     */
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.rl_right:
                showMoreItem(mRlTitleBar);
                break;
            case R.id.rlayout_search:
                String hintStr = null;
                if(mBean != null){
                     hintStr = mBean.getKeyword();
                }
                YellowPageSearchActivity.launcher(mContext,hintStr);
                break;
            case R.id.left_iv:
                mActivity.finish();
                break;
        }
    }

    @Override
    public void relaseResours() {
        super.relaseResours();

    }

    @Override
    public void reloadResours() {
        super.reloadResours();
    }

    /**
     * The carousel runs only while the fragment is resumed.
     */
    @Override
    public void onResume() {
        super.onResume();
        mCarouselAdPagerMode.start();
    }

    @Override
    public void onPause() {
        super.onPause();
        mCarouselAdPagerMode.stop();
    }

    /**
     * Resetting isInit and mPage lets a recreated view run its first load again from page 0.
     */
    @Override
    public void onDestroyView() {
        super.onDestroyView();
        mCarouselAdPagerMode.destoryResource();
        mBind.unbind();
        isInit = false;
        mPage = 0;
    }

    /**
     * Scrolls to the top. If the up button was hidden, meaning the list was already within 1.5
     * screens of the top, it also pulls to refresh after 500 ms. The flag is read before the
     * button is hidden below.
     */
    @Override
    public void reBottomClick() {
        super.reBottomClick();
        boolean autoRefresh =  meanUpIv.getVisibility() == View.GONE;
        mAutoRefreshLayout.scrollToPosition(0);
        scrollHeight = 0;
        meanUpIv.setVisibility(View.GONE);
        if(autoRefresh){
            mHandler.postDelayed(new Runnable() {
                @Override
                public void run() {
                    // The layout may be gone by the time the delay ends, so the refresh is skipped
                    // in that case.
                    if(mAutoRefreshLayout != null){
                        mAutoRefreshLayout.setAutoRefresh();
                    }
                }
            },500);
        }
    }

    private void initTtileBar(){
        ThemeColorUtils.setTopNavBgColor(mRlTitleBarBg,null);
        ThemeColorUtils.setTopNavBgColor(mBarBarBg,null);
        SkinUtils.getInstance().setViewTitleBarHeight(mContext,mBarBarBg);
        // INVISIBLE keeps the back icon's space in the bar, while GONE on the status-bar
        // background removes it from the layout.
        if(from == 1){
            mLeftIv.setVisibility(View.INVISIBLE);
        } else if(from == 2){
            mBarBarBg.setVisibility(View.GONE);
        } else{
            mLeftIv.setVisibility(View.VISIBLE);
        }

        mTitleTv.setTextColor(SkinUtils.getInstance().getTopNavTxtColor());
        mLeftIv.setImageDrawable(SkinUtils.getInstance().getTopBackIcon());
        mRightMoreIv.setImageDrawable(SkinUtils.getInstance().getTopShareIcon());
        searchIv.setImageDrawable(SkinUtils.getInstance().getTopSearchIcon());
        String title ;
        // The title depends on the configured industry id, with a generic title for any other id.
        if(Constant.INDUSTRY_ID == 85){
            title = getResources().getString(R.string.title_yellow_page_index_zaijiangshan);
        } else if (Constant.INDUSTRY_ID == 134) {
            title = getResources().getString(R.string.title_yellow_page_index_taoxuancheng);
        } else if(Constant.INDUSTRY_ID == 1138){
            title = getString(R.string.yellow_detail_title_str_dingdignshegnhuo);
        } else {
            title = getResources().getString(R.string.title_yellow_page_index);
        }
        mTitleTv.setText(title);

    }

    private void initListView(){
        // Starts from the last known fix, or 0/0 when there is none, so distances can be shown
        // before a new fix arrives.
        LocationEntity lastLocationEntity = LBSUtils.getLastLocation();

        lbsLatitude = lastLocationEntity == null ? 0 : lastLocationEntity.getLat();
        lbsLongitude = lastLocationEntity == null ? 0 : lastLocationEntity.getLng();
        mHistoryCardView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                IntentUtils.showActivity(mContext,YellowPageRecentlyActivity.class);
            }
        });

        mAutoRefreshLayout.setRefreshMode(AutoRefreshLayout.RefreshMode.BOTH);
        mAutoRefreshLayout.setItemSpacing(1);
        mYellowPageDataList = new ArrayList<>();
        yellowPageListAdapter = new YellowPageListAdapter(mContext,mYellowPageDataList);
        yellowPageListAdapter.setLocation(lbsLongitude,lbsLatitude);
        mAutoRefreshLayout.setAdapter(yellowPageListAdapter);
        mAutoRefreshLayout.setOnRefreshListen(new AutoRefreshLayout.RefreshListen() {

            @Override
            public void onRefresh() {
                // Re-checks whether categories are cached so the first-page request asks for them
                // only if needed, then restarts at page 0.
                hasGetYellowPageCategory();
                loadData();
            }

            @Override
            public void onLoadMore() {
                // Requests page mPage, which setData advanced after the last full page.
                getYellowListThread();
            }
        });


        yellowPageListAdapter.setOnCallListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The adapter stores the clicked row's bean in the view tag. Two non-blank numbers
                // open the two-number dialog; otherwise the single-number dialog opens.
                YellowPageBean540 yellowPageBean = (YellowPageBean540)view.getTag();
                if(!StringUtils.isNullWithTrim(yellowPageBean.getTelephone()) && !StringUtils.isNullWithTrim(yellowPageBean.getTelephone1())){
                    new YellowPageCallTwoPhoneDialog((BaseActivity) mActivity,yellowPageBean).show();
                } else{
                    new YellowPageCallPhoneDialog((BaseActivity) mActivity,yellowPageBean).show();
                }
            }
        });
    }

    private void initYellowPageType(){
        categoryTypeList = new ArrayList<>();
        LayoutInflater layoutInflater = LayoutInflater.from(mContext);
        // The header is inflated without a parent and attached to the list as its header view. It
        // hosts the carousel, the grid and the search box.
        LinearLayout headLayout =(LinearLayout)layoutInflater.inflate(R.layout.yellowpage_item_mainlist_head,null);
        mSearchLayout = (RelativeLayout) headLayout.findViewById(R.id.search_layout);
        searchHintTv = (TextView) headLayout.findViewById(R.id.search_hint_tv);
        advEntityList = new ArrayList<>();
        mCarouselAdPagerMode = new CarouselAdPagerMode(headLayout);
        MyGridView typeGv = (MyGridView) headLayout.findViewById(R.id.icon_gv);
        typeAdapter = new YellowPageCategoryItemAdapter(typeGv, categoryTypeList);
        typeGv.setAdapter(typeAdapter);
        mAutoRefreshLayout.setHeaderView(headLayout);
        typeAdapter.setCallBack(new ItemClickCallBack() {
            @Override
            public void onCallBack(View view, Object o, int position) {
                // A category with id 0 opens the full category list. Any other id opens that
                // category's page, with the entity passed in the bundle.
                AppYellowPageCategoryEntity appYellowPageCategoryEntity = categoryTypeList.get(position);
                if(appYellowPageCategoryEntity.getId() == 0){
                    Bundle bundle = new Bundle();
                    IntentUtils.showActivity(mContext, YellowPageAllTypeActivity.class, bundle);
                } else{
                    Bundle bundle = new Bundle();
                    bundle.putSerializable("yellow_item_data",appYellowPageCategoryEntity);
                    IntentUtils.showActivity(mContext,YellowPageSpecificActivity.class,bundle);
                }

            }
        });
        mSearchLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                IntentUtils.showActivity(mContext,YellowPageSearchActivity.class);
            }
        });

        // Fills the grid from cached home data and sets typeFetch so the first request fetches
        // categories only if none are cached.
        hasYellowPageCategory();
    }

    private void initYellowPageMoveTop() {
        // The up button appears after scrolling more than 1.5 screen heights, e.g. 2880 px on a
        // 1920 px screen.
        int screenH = DensityUtils.getScreenH(mContext);
        mMaxHeight = (int)(screenH * 1.5);
        mAutoRefreshLayout.setOnScrollListener(new AutoRefreshLayout.OnScrollListener() {
            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                // The sum of dy tracks the offset from the top; it is reset to 0 whenever the list
                // jumps to the top.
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
                scrollHeight = 0;
                meanUpIv.setVisibility(View.GONE);
            }
        });
    }

    /**
     * Permission denial and location errors are ignored, which keeps the last-known or zero
     * coordinates in the adapter.
     */
    private void requestLBSPermissCallBack(){
        ((BaseActivity) mActivity).lbsPermiss(new PermissCallBack() {
            @Override
            public void permissSuccess() {
                LBSUtils.location(mContext, new LBSUtils.LocationCallback() {
                    @Override
                    public void Success(AMapLocation aMapLocation) {
                        // The fix can arrive after the view is gone, so the update runs only while
                        // both objects exist. Only the adapter's distance origin changes; request
                        // coordinates are refreshed on the next page-0 load.
                        if(mAutoRefreshLayout != null && yellowPageListAdapter != null){
                            yellowPageListAdapter.setLocation(aMapLocation.getLongitude(),aMapLocation.getLatitude());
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

    /**
     * Used before a refresh. An absent or empty cached list sets typeFetch to 1 so the request
     * also returns categories.
     */
    private void hasGetYellowPageCategory(){
        HomeResultBean homeResultBean = mAppcation.getHomeResult();
        if(homeResultBean != null && homeResultBean.getYellowPageCategoryList() != null && homeResultBean.getYellowPageCategoryList() .size() > 0){
            typeFetch = 0;
        } else{
            typeFetch = 1;
        }
    }

    /**
     * Unlike hasGetYellowPageCategory, this treats a non-null but empty cached list as present,
     * and shows it as an empty grid.
     */
    private void hasYellowPageCategory(){
        HomeResultBean homeResultBean = mAppcation.getHomeResult();
        if(homeResultBean != null){
            List<AppYellowPageCategoryEntity>  appYellowPageCategoryEntityList = homeResultBean.getYellowPageCategoryList();
            if(appYellowPageCategoryEntityList != null){
                typeFetch = 0;
                initTypeGridView(appYellowPageCategoryEntityList);
            } else{
                typeFetch = 1;
            }
        } else{
            typeFetch = 1;
        }
    }

    /**
     * The first entry is left out of the grid unless the list has more than 9 entries. In that
     * case the grid shows entries 1–7 followed by entry 0, eight cells in all. For example, 12
     * entries give 1..7 then 0, 9 entries give 1..8, and 5 entries give 1..4. A null list clears
     * the grid.
     */
    private void initTypeGridView(List<AppYellowPageCategoryEntity> list) {
        categoryTypeList.clear();
        if(list != null) {
            int typeSize = list.size();
            if (typeSize > 9) {
                for (int i = 1; i < 8; i++) {
                    categoryTypeList.add(list.get(i));
                }
                categoryTypeList.add(list.get(0));
            } else {
                for (int i = 1; i < list.size(); i++) {
                    categoryTypeList.add(list.get(i));
                }
            }
        }
        typeAdapter.notifyDataSetChanged();
    }


    /**
     * Starts over from the first page; setData clears the old rows when the response arrives.
     */
    private void loadData(){
        mPage = 0;
        getYellowListThread();
    }

    private void getYellowListThread(){
        // Location is re-read only for the first page, so every later page of one list uses the
        // same coordinates.
        if(mPage == 0){
            LocationEntity lastLocationEntity = LBSUtils.getLastLocation();

            lbsLatitude = lastLocationEntity == null ? 0 : lastLocationEntity.getLat();
            lbsLongitude = lastLocationEntity == null ? 0 : lastLocationEntity.getLng();
        }
        YellowPageRequestHelper.getYellowIndexThread(this,"0",lbsLatitude,lbsLongitude, mPage,typeFetch,1);
    }

    /**
     * Only responses with netId 4353 are handled, and the refresh indicator is stopped for every
     * outcome. Code "500" with a YellowPageMainBean goes to setData. A "500" with any other
     * payload shows the no-data state, "-1" shows failure, and any other code shows no data.
     */
    @Override
    protected void dispatchNetResponse(String code, int netId, String error, Object datas) {
        switch (netId) {
            case 4353:
                mAutoRefreshLayout.onRefreshComplete();
                if ("500".equals(code)) {
                    if(datas != null && datas instanceof YellowPageMainBean){
                        mLoadDataView.loadSuccess();
                        mBean = (YellowPageMainBean) datas;
                        setData(mBean);
                    }else {
                        mLoadDataView.loadNoData(mPage);
                        mAutoRefreshLayout.onLoadMoreFinish();
                    }
                } else if ("-1".equals(code)) {
                    mLoadDataView.loadFailure(mPage);
                    mAutoRefreshLayout.onLoadMoreError();
                } else {
                    mLoadDataView.loadNoData(mPage);
                    mAutoRefreshLayout.onLoadMoreError();
                }
                break;
        }
    }

    private void setData(YellowPageMainBean bean){
        if(bean != null){
            List<YellowPageBean540> yellowPageBean540List = bean.getYellowlist();
            // Page 0 replaces the list, reloads categories if requested and resets the search
            // hint; later pages only append.
            if(mPage == 0){
                if(typeFetch == 1){
                    HomeResultBean homeResultBean = mAppcation.getHomeResult();
                    if(homeResultBean != null) {
                        // Caching the categories in the home result lets later refreshes skip
                        // asking for them.
                        homeResultBean.setYellowPageCategoryList(bean.getType());
                    }
                    initTypeGridView(bean.getType());
                    // Inside this branch typeFetch is 1, so this sets it to 0.
                    typeFetch = typeFetch == 1 ? 0 : 1;
                }
                mYellowPageDataList.clear();
                if (!StringUtils.isNullWithTrim(bean.getKeyword())){
                    searchHintTv.setText(bean.getKeyword());
                } else{
                    searchHintTv.setText(getResources().getString(R.string.yellow_search_title));
                }
            }
            // A non-empty ad list replaces the carousel. With no ads, page 0 clears the carousel
            // and later pages keep the current ads.
            if(bean.getAdlist() != null && bean.getAdlist().size()>0){
                advEntityList.clear();
                advEntityList.addAll(bean.getAdlist());
                mCarouselAdPagerMode.setAdvList(advEntityList);
            }
            else if(mPage==0){
                advEntityList.clear();
                mCarouselAdPagerMode.setAdvList(advEntityList);
            }
            if (yellowPageBean540List != null && yellowPageBean540List.size() > 0  ) {
                mYellowPageDataList.addAll(yellowPageBean540List);

            }
            // A page of 10 or more rows counts as full, so mPage advances and more can be loaded.
            // For example, 10 rows on page 0 move paging to page 1, while 7 rows end paging.
            if(yellowPageBean540List != null && yellowPageBean540List.size() >= 10) {
                mPage++;
                mAutoRefreshLayout.onLoadMoreSuccesse();
            }
            else{
                mAutoRefreshLayout.onLoadMoreFinish();
            }
            mAutoRefreshLayout.notifyDataSetChanged();
        } else{
            // A null bean shows the failure state and ends paging.
            mLoadDataView.loadFailure(mPage);
            mAutoRefreshLayout.onLoadMoreFinish();
        }
    }

    /**
     * When from is 1, a share popup is shown. Other contexts show the top-nav menu with no extra
     * items, whose item callback returns false. Either one gets its share data from getShareObj,
     * which may be null.
     */
    private void showMoreItem(View view) {
        if (from == 1) {
            ShareMenuListPopWindow shareMenuListPopWindow = new ShareMenuListPopWindow((BaseActivity)mActivity,null,false);
            shareMenuListPopWindow.setmShareObj(getShareObj());
            shareMenuListPopWindow.showPopupwindow(view);
        } else {
            ArrayList<OMenuItem> menuItems = new ArrayList<>();
            TopNavMenuWindow navShareMenuWindow = new TopNavMenuWindow((BaseActivity) mActivity, menuItems, new MenuItemClickCallBack() {
                @Override
                public boolean onCallBack(OMenuItem item, int position) {
                    return false;
                }
            },true,false,false);
            navShareMenuWindow.setmShareObj(getShareObj());
            navShareMenuWindow.showPopupwindow(view);
        }
    }

    /**
     * Builds share data only when the last response has a non-blank share URL and share text;
     * otherwise returns null. The title and image are copied as given, with no checks.
     */
    private ShareObj getShareObj(){
        ShareObj shareObj = null;
        if(mBean != null
                && !StringUtils.isNullWithTrim(mBean.getTelshare_url())
                && !StringUtils.isNullWithTrim(mBean.getTelshare_txt())
                ){
            shareObj = new ShareObj();
            shareObj.setTitle(mBean.getTelshare_title());
            shareObj.setShareId("");
            shareObj.setContent(mBean.getTelshare_txt());
            shareObj.setShareType(4);
            shareObj.setShareUrl(mBean.getTelshare_url());
            shareObj.setImgUrl(mBean.getTelshareImg());
        }
        return shareObj;
    }
}
