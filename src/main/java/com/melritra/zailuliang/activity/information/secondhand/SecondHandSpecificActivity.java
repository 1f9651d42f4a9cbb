/*
 * Shows a paged, pull-to-refresh list of second-hand listings, filtered by a parent and sub
 * category passed in the launch bundle, with district and price filters and a header ad carousel.
 * Each filter popup writes its choice into fields such as mParentId, mSubId, districtId, maxRent,
 * minRent and mOrderType, then calls initLoadingData. initLoadingData resets mPage to 0 and sends
 * one request through InformationHelper.getUsedData built from those fields. The reply arrives in
 * dispatchNetResponse and is passed to savaData. On the first page savaData replaces the list and,
 * when typeFetch or areaFetch is 1, copies categories or districts from the reply into the
 * app-wide home result; mPage only advances after a page of 10 or more items, so load-more asks
 * for the next page.
 */
package com.melritra.zailuliang.activity.information.secondhand;

import android.content.Context;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.PopupWindow;

import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.melritra.zailuliang.R;
import com.melritra.zailuliang.activity.information.InformationPublicDetailActivity;
import com.melritra.zailuliang.activity.information.InformationReleaseSelOptionActivity;
import com.melritra.zailuliang.activity.information.InformationSearchActivity;
import com.melritra.zailuliang.adapter.information.UsedInfoListAdapter;
import com.melritra.zailuliang.base.BaseActivity;
import com.melritra.zailuliang.base.BaseApplication;
import com.melritra.zailuliang.callback.MenuItemClickCallBack;
import com.melritra.zailuliang.core.utils.StringUtils;
import com.melritra.zailuliang.data.Menu.OMenuItem;
import com.melritra.zailuliang.data.Menu.ShareObj;
import com.melritra.zailuliang.data.helper.InformationHelper;
import com.melritra.zailuliang.data.home.AppAdvEntity;
import com.melritra.zailuliang.data.home.AppUsedDistrictEntity;
import com.melritra.zailuliang.data.home.AppUsedSortEntity;
import com.melritra.zailuliang.data.house.HouseSortEntity;
import com.melritra.zailuliang.data.used.UsedListItemBean;
import com.melritra.zailuliang.data.used.UsedMainDataBean;
import com.melritra.zailuliang.data.used.UsedSecondSortEntity;
import com.melritra.zailuliang.mode.CarouselAdPagerMode;
import com.melritra.zailuliang.utils.ConfigTypeUtils;
import com.melritra.zailuliang.utils.IntentUtils;
import com.melritra.zailuliang.utils.ParseUtils;
import com.melritra.zailuliang.utils.PopwindowUtils;
import com.melritra.zailuliang.utils.WebSiteUtils;
import com.melritra.zailuliang.view.LoadDataView;
import com.melritra.zailuliang.view.autorefresh.AutoRefreshLayout;
import com.melritra.zailuliang.view.popwindow.CarSpecificTypeWindow;
import com.melritra.zailuliang.view.popwindow.InformationRangeScreenWindow;
import com.melritra.zailuliang.view.popwindow.InformationSingleScreenWindow;
import com.melritra.zailuliang.view.popwindow.TopNavMenuWindow;
import com.melritra.zailuliang.widget.InformationScreenLayout;
import com.melritra.zailuliang.widget.InformationSearchLayout;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * 描述：
 * 特定的二手交易列表
 * 前端传入小分类给我。
 */

public class SecondHandSpecificActivity extends BaseActivity{
    /**
     * Bundle keys written by launchActivity and read back in init; both ids travel as strings.
     */
    public static final String SUB_ID_TYPE="sub_id";
    public static final String PARENT_ID_TYPE="parent_id";
    InformationSearchLayout searchTitleLayout;
    InformationScreenLayout mTypeScreenLayout;
    InformationScreenLayout mCityScreenLayout;
    InformationScreenLayout mPriceScreenLayout;
    LoadDataView loadDataView;
    AutoRefreshLayout mAutoRefreshLayout; //列表
    LinearLayout houseScreenLayout;//筛选布局
    View houseDivider;
    View releasePostIv; //发帖
    private List<UsedListItemBean> mUsedList; //列表
    /**
     * Top-level categories for the type popup, filled from the app-wide home result in
     * hasGetDataType or from the reply in savaData; onTypeClick ignores taps while it is empty.
     */
    private List<AppUsedSortEntity> soreCategoryList;
    private UsedInfoListAdapter mUsedInfoListAdapter;
    /**
     * Zero-based page sent with each request; refresh and every filter change reset it to 0, and
     * savaData increments it after a full page.
     */
    private int mPage;//当前的加载的页数
    private String districtId = ""; //运营分区 ID
    private String mParentId="";
    private String mSubId="";
    /**
     * Value 1 asks the server to return categories with the list because the home result has none;
     * hasGetDataType sets it before each first-page load and savaData returns it to 0 after
     * handling the reply.
     */
    private int typeFetch = 0;//是否通过在init的时候获取类别
    /**
     * Same rule as typeFetch, applied to the district list that feeds the city popup.
     */
    private int areaFetch = 0;//是否通过在init的时候获取区域
    private List<HouseSortEntity> mCityList;
    /**
     * Display names kept in the same order as mCityList, so a popup position maps straight to
     * mCityList; it stays null when no districts were parsed, which disables onCityClick.
     */
    private String[] cityData;
    private int cityPosition;//区域选择索引
    private int pricePosition;//价格选择索引
    private String maxRent;//最大值
    private String minRent;//最小值
    private Unbinder mUnbinder;
    private int mOrderType;//排序方式
    /**
     * Current category choice keyed by top-level category id, handed back to the type popup so it
     * can show the choice; null until defaultSelMap or the popup sets it.
     */
    private HashMap<Integer,UsedSecondSortEntity> mSubSortMap;
    private CarouselAdPagerMode mCarouselAdPagerMode; //头部的轮播图
    private List<AppAdvEntity> advEntityList;
    private String mShareTitle;
    private String minArea;
    private String mShareDesc;
    private String mShareImg;
    private String mShareUrl;
    private String maxArea;//最大面积
    /**
     * Packs both ids under the keys init reads; a null or empty parent id makes defaultSelMap skip
     * the preselection.
     */
    public static void launchActivity(Context activity,String parent_id,String sub_id){
        Bundle bundle = new Bundle();
        bundle.putString(PARENT_ID_TYPE, parent_id);
        bundle.putString(SUB_ID_TYPE, sub_id);
        IntentUtils.showActivity(activity, SecondHandSpecificActivity.class, bundle);
    }

    @Override
    public void setRootView() {
        setContentView(R.layout.house_activity_sell_main_layout);
        // Binding must follow setContentView so the views exist; the returned Unbinder is released
        // in onDestroy.
        mUnbinder = ButterKnife.bind(this);
    }
    @Override
    public void initData() {
        super.initData();
        initStatusBar();
    }
    @Override
    public void initWidget() {
        super.initWidget();
        releasePostIv.setVisibility(View.VISIBLE);
        initTitle();
        // Runs after initTitle; both depend on the views bound in setRootView.
        init();
    }

    private void init() {
        mUsedList = new ArrayList<>();
        soreCategoryList = new ArrayList<>();
        // Missing extras leave these null; defaultSelMap then returns early because
        // TextUtils.isEmpty treats null as empty.
        mParentId= getIntent().getStringExtra(PARENT_ID_TYPE);
        mSubId= getIntent().getStringExtra(SUB_ID_TYPE);
        // Must run before the city popup can open, since it builds cityData from the stored
        // district list.
        initCityData();
        mTypeScreenLayout.setName("全部");
        mCityScreenLayout.setName("全城");
        mPriceScreenLayout.setName("价格");
        // Creates advEntityList and the carousel, which savaData, onResume and onStop use, so it
        // must run before any load.
        setHeaderAd();
        mUsedInfoListAdapter = new UsedInfoListAdapter(mContext,mUsedList);
        mAutoRefreshLayout.setAdapter(mUsedInfoListAdapter);
        mAutoRefreshLayout.setOnRefreshListen(new AutoRefreshLayout.RefreshListen() {
            @Override
            public void onRefresh() {
                // Recomputes the fetch flags so a pull-to-refresh asks again for whatever the home
                // result still lacks, then restarts from page 0 with the current filters.
                hasGetDataType();
                mPage =0;
                loadData();
            }
            @Override
            public void onLoadMore() {
                // Uses the mPage that savaData already advanced, so the next page comes back under
                // the same filters.
                loadData();
            }
        });
        mUsedInfoListAdapter.setOnItemClick(new View.OnClickListener() {//列表点击
            @Override
            public void onClick(View v) {//列表点击跳转
                // Each row view is expected to carry its list index as its tag; that index reads
                // mUsedList, the list the adapter shows.
                int position = (int) v.getTag();
                InformationPublicDetailActivity.launchActivity(mContext,mUsedList.get(position).getId(), 7);
            }
        });

        // The filter bar stays hidden until the first successful reply in dispatchNetResponse
        // makes it visible.
        houseScreenLayout.setVisibility(View.GONE);
        // The first load runs before defaultSelMap so that hasGetDataType can copy cached
        // categories in first, letting defaultSelMap find the passed ids; when none are cached,
        // savaData calls defaultSelMap again once the reply supplies them.
        initLoadingData();
        defaultSelMap();
    }
    public void onReleaseClick(){
        // Opens the release picker with module code 7, the same code passed to the search and
        // detail screens.
        InformationReleaseSelOptionActivity.launcher(mContext, 7);
    }
    private void initTitle() {
        searchTitleLayout.setOnLeftListener(new View.OnClickListener(){
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        searchTitleLayout.setCenterListener(new View.OnClickListener(){
            @Override
            public void onClick(View v) {
                InformationSearchActivity.launchInformationSearchActivity(mContext,7);
            }
        });
        searchTitleLayout.setRightListener(new View.OnClickListener(){
            @Override
            public void onClick(View v) {
                showMoreItem(v);
            }
        });

        loadDataView.setmFarlureClickCallBack(new LoadDataView.FarlureClickCallBack() {
            @Override
            public void onclick() {}
        });
    }

    private void setHeaderAd(){
        // Inflated without a parent because the refresh layout takes it as its header; the
        // carousel is built over this view.
        LinearLayout view = (LinearLayout) LayoutInflater.from(mContext).inflate(R.layout.used_item_main_head, null);
        mAutoRefreshLayout.setHeaderView(view);
        mAutoRefreshLayout.setItemSpacing(1);
        mAutoRefreshLayout.setRefreshMode(AutoRefreshLayout.RefreshMode.BOTH);//设置下拉刷新
        advEntityList = new ArrayList<>();
        mCarouselAdPagerMode = new CarouselAdPagerMode(view);
    }
    /* 选分类点击*/
    public void onTypeClick() {
        // With no categories loaded there is nothing to show, so the tap is ignored.
        if(soreCategoryList.size() == 0) return;
        mTypeScreenLayout.setSelectStatus();
        //选择弹窗
        CarSpecificTypeWindow window = new CarSpecificTypeWindow(mContext, soreCategoryList, mSubSortMap, new CarSpecificTypeWindow.CarTypeInterface() {
            @Override
            public void onTypeListener(HashMap<Integer, UsedSecondSortEntity> mapData) {
                mSubSortMap = mapData;
                for(Map.Entry<Integer, UsedSecondSortEntity> entry : mapData.entrySet()){
                    int id = entry.getKey();
                    UsedSecondSortEntity  secondSortEntity = entry.getValue();
                    // A null value means no sub choice, so both ids are cleared and the label
                    // falls back to the first category's title.
                    if(secondSortEntity == null){
                        mParentId = "";
                        mSubId = "";
                        mTypeScreenLayout.setName(soreCategoryList.get(0).getTitle());
                    } else {
                        for (int i = 0; i < soreCategoryList.size(); i++) {
                            // Category ids and the entry's id and parent id are parsed as
                            // integers, so each must be numeric.
                            if(id == Integer.valueOf(soreCategoryList.get(i).getId())){
                                if(id == -1){
                                    mParentId = "";
                                    mSubId = "";
                                    mTypeScreenLayout.setName(soreCategoryList.get(i).getTitle());
                                    break;
                                }
                                if(Integer.valueOf(secondSortEntity.getId()).intValue() == Integer.valueOf(secondSortEntity.getParent_id()).intValue()){
                                    mParentId = secondSortEntity.getId();
                                    mSubId = secondSortEntity.getId();
                                    mTypeScreenLayout.setName(soreCategoryList.get(i).getTitle());
                                    break;
                                }
                                mParentId =  secondSortEntity.getParent_id();
                                mSubId = secondSortEntity.getId();
                                if(!TextUtils.isEmpty(mSubId) && Integer.valueOf(mSubId) == 0){
                                    mTypeScreenLayout.setName(soreCategoryList.get(i).getTitle());
                                    break;
                                }
                                mTypeScreenLayout.setName(secondSortEntity.getTitle());
                                break;
                            }
                        }
                    }
                    // Runs once per map entry, so a map with several entries starts several loads.
                    initLoadingData();
                }
            }
        });
        window.setOnDismissListener(new PopupWindow.OnDismissListener() {
            @Override
            public void onDismiss() {
                mTypeScreenLayout.setDefaultStatus();
            }
        });
        // Anchored under houseDivider, the same anchor the other two filter popups use.
        PopwindowUtils.show(window,houseDivider, 0, 0);
    }

    /*选择城市*/
    public void onCityClick() {
        // No district names were parsed, so there is nothing to pick.
        if(cityData == null) return;
        InformationSingleScreenWindow window = new InformationSingleScreenWindow(mContext, cityData, cityPosition);
        window.showWindow(houseDivider);
        mCityScreenLayout.setSelectStatus();
        window.setItemSelectPosition(new InformationSingleScreenWindow.OnSelectPosition() {
            @Override
            public void onPosition(int position) {
                cityPosition = position;
                // The position indexes mCityList and cityData alike because initCityData fills
                // cityData from mCityList in the same order.
                districtId = mCityList.get(cityPosition).getId();
                mCityScreenLayout.setName(cityData[position]);
                initLoadingData();
            }
        });
        window.setOnDismissListener(new PopupWindow.OnDismissListener() {
            @Override
            public void onDismiss() {
                mCityScreenLayout.setDefaultStatus();
            }
        });

    }

    /*价格筛选*/
    public void onPirceClick() {
        // Opens with the previous position and bounds so the window can show the current choice.
        InformationRangeScreenWindow window =
                new InformationRangeScreenWindow(mContext,pricePosition,0,maxRent,minRent, new InformationRangeScreenWindow.InformationRangeCallBack() {
                    @Override
                    public void onCallBack(int position, String maxValue, String minValue) {
                        pricePosition = position;
                        // Position 0 is the unfiltered state, a positive position picks a preset
                        // label from mSingleData, and a negative position means custom bounds
                        // shown as min-max; for example, min 100 and max 500 shows 100-500.
                        if(pricePosition ==0){
                            mPriceScreenLayout.setName("价格");
                        }else if(pricePosition >0){
                            mPriceScreenLayout.setName(InformationRangeScreenWindow.mSingleData[pricePosition]);
                        }else {
                            mPriceScreenLayout.setName(minValue + "-" + maxValue);
                        }
                        // Preset positions 1 and 2 also set the sort order to 1 or 2; any other
                        // position resets it to 0.
                        if(pricePosition == 1){
                            mOrderType = 1;
                        }else if(pricePosition == 2){
                            mOrderType = 2;
                        }else{
                            mOrderType = 0;
                        }
                        // Bounds are stored for every position and reused by all later loads,
                        // including load-more.
                        maxRent = maxValue;
                        minRent = minValue;
                        initLoadingData();
                    }
                });
        window.showWindow(houseDivider);
        mPriceScreenLayout.setSelectStatus();
        window.setOnDismissListener(new PopupWindow.OnDismissListener() {
            @Override
            public void onDismiss() {
                mPriceScreenLayout.setDefaultStatus();
            }
        });
    }
    private void initCityData(){
        // cityData is only rebuilt when districts exist, so a null or empty list leaves its
        // earlier value in place.
        mCityList = ParseUtils.getHouseCityFromList(mContext);
        if(mCityList != null && mCityList.size() > 0){
            cityData = new String[mCityList.size()];
            for (int i =0; i< mCityList.size();i++){
                cityData[i] = mCityList.get(i).getName();
            }
        }
    }
    private void hasGetDataType(){
        // 判断是否通过在init的时候获取类别
        if (BaseApplication.getInstance().getHomeResult() != null) {
            // Cached categories are copied into soreCategoryList so the type popup works without
            // waiting for a reply; with none cached, the next request asks the server for them.
            List<AppUsedSortEntity> mCarTypeList = BaseApplication.getInstance().getHomeResult().getUsedSortTypeList();
            if (mCarTypeList == null || mCarTypeList.size() == 0) {
                typeFetch = 1;
            } else {
                typeFetch = 0;
                soreCategoryList.clear();
                soreCategoryList.addAll(mCarTypeList);
            }
            // Districts are only checked here, because initCityData reads them itself; a reply
            // supplies them only when the cache is empty.
            List<AppUsedDistrictEntity> AppUsedDistrictEntitys = BaseApplication.getInstance().getHomeResult().getDistrictList();
            if (AppUsedDistrictEntitys == null || AppUsedDistrictEntitys.size() == 0) {
                areaFetch = 1;
            } else {
                areaFetch = 0;
            }
        }else{
            // Without a home result, both lists are requested from the server.
            typeFetch = 1;
            areaFetch = 1;
        }
    }
    private void initLoadingData(){
        // Order matters: the page is reset first so savaData treats the reply as a first page, and
        // the flags are recomputed before loadData sends them.
        mPage =0;
        loadDataView.loading();
        hasGetDataType();
        loadData();
    }
    /**
     * 加载列表数据
     */
    private void loadData() {
        // Sends the current filters, page and fetch flags; the reply comes back asynchronously
        // through dispatchNetResponse.
        InformationHelper.getUsedData(this,mParentId,mSubId,maxRent,minRent,mOrderType,"",districtId,"","",mPage,typeFetch,areaFetch, 1,"");
    }
    /**
     * 默认选择的类别
     */
    private void defaultSelMap(){
        // Needs both categories and a parent id; an empty sub id becomes "0", the entry whose
        // label is the top-level category title.
        if(soreCategoryList == null || soreCategoryList.size() == 0 || TextUtils.isEmpty(mParentId)) return;
        if(TextUtils.isEmpty(mSubId)) mSubId = "0";
        HashMap<Integer,UsedSecondSortEntity> mapData = new HashMap<>();
        for (int i=0; i< soreCategoryList.size();i++){
            if(soreCategoryList.get(i).getId().equals(mParentId)){
                List<UsedSecondSortEntity> usedSecondSortEntityList = soreCategoryList.get(i).getSub();
                if(usedSecondSortEntityList!=null&&usedSecondSortEntityList.size()>0){
                    for(int j = 0; j < usedSecondSortEntityList.size(); j++){
                        if(usedSecondSortEntityList.get(j).getId().equals(mSubId)){
                            // The key is the parent id as an integer, matching the keys the type
                            // popup returns; for example, parent "3" with sub "0" stores key 3 and
                            // labels the tab with category 3's title.
                            mapData.put(Integer.valueOf(mParentId),usedSecondSortEntityList.get(j));
                            if(Integer.valueOf(mSubId) == 0){
                                mTypeScreenLayout.setName(soreCategoryList.get(i).getTitle());
                            }else{
                                mTypeScreenLayout.setName(usedSecondSortEntityList.get(j).getTitle());
                            }
                            break;
                        }
                    }
                }
            }
        }
        // Keeps any earlier selection when the passed ids match no category.
        if(mapData.size()>0){
            mSubSortMap = mapData;
        }
    }
    @Override
    protected void dispatchNetResponse(String result, int type, String netMassge, Object retData) {
        super.dispatchNetResponse(result, type, netMassge, retData);
        // Only this response type belongs to the list; other types are left to the base class.
        if(type == 589827){
            // Stops the pull spinner for every outcome, before the result is examined.
            mAutoRefreshLayout.onRefreshComplete();//刷新完成
            // Result "500" carries the data. Result "-1" shows the failure view on the first page,
            // and any other code shows the empty view; both mark load-more as errored.
            if ("500".equals(result)) {
                if((retData != null) &&(retData instanceof UsedMainDataBean)) {
                    loadDataView.loadSuccess();
                    houseScreenLayout.setVisibility(View.VISIBLE);
                    UsedMainDataBean  mainDataBean = (UsedMainDataBean) retData;
                    if (mainDataBean != null) {
                        // Share fields are taken from the first page only, so load-more replies
                        // cannot change them.
                        if(mPage == 0) {
                            mShareTitle = mainDataBean.getShareTitle();
                            mShareDesc = mainDataBean.getShareDesc();
                            mShareImg = mainDataBean.getShareImg();
                            mShareUrl = mainDataBean.getShareUrl();
                        }
                        savaData(mainDataBean);
                    } else {
                        if(mPage == 0) loadDataView.loadNoData();
                        mAutoRefreshLayout.onLoadMoreFinish();//刷新完成
                    }
                }else{
                    // A reply that is not a UsedMainDataBean passes the current page to the empty
                    // view and ends load-more.
                    loadDataView.loadNoData(mPage);
                    mAutoRefreshLayout.onLoadMoreFinish();//刷新完成
                }
            } else if ("-1".equals(result)){
                if(mPage == 0) loadDataView.loadFailure();
                mAutoRefreshLayout.onLoadMoreError();//刷新错误
            }else {
                if(mPage == 0) loadDataView.loadNoData();
                mAutoRefreshLayout.onLoadMoreError();//刷新错误
            }
        }
    }

    /**
     * Merges one reply into screen state. Ads replace the carousel when present and are cleared on
     * a first page that has none. A non-null list replaces mUsedList on page 0 or extends it
     * otherwise; a page of 10 or more items advances mPage and keeps load-more open, while fewer
     * items end it. Example: 10 items on page 0 set mPage to 1, while 7 items keep it at 0 and
     * finish.
     */
    private void savaData(UsedMainDataBean mainDataBean) {
        List<UsedListItemBean> listData = mainDataBean.getUsedlist();//列表数据
        //头部广告
        if((mainDataBean.getAdlist()!=null)&&(mainDataBean.getAdlist().size()>0)){
            advEntityList.clear();
            advEntityList.addAll(mainDataBean.getAdlist());
            mCarouselAdPagerMode.setAdvList(advEntityList);
        }else if(mPage == 0){
            advEntityList.clear();
            mCarouselAdPagerMode.setAdvList(advEntityList);
        }
        if(listData != null){
            if (mPage == 0){//数据从头加载
                mUsedList.clear();
                // The reply's categories go to the home result and to soreCategoryList only when a
                // home result exists; otherwise the popup list is left empty.
                if(typeFetch == 1){//本地没有，首次获取
                    soreCategoryList.clear();
                    if(BaseApplication.getInstance().getHomeResult()!=null&&mainDataBean.getType()!=null) {
                        BaseApplication.getInstance().getHomeResult().setUsedSortTypeList(mainDataBean.getType());
                        soreCategoryList.addAll(mainDataBean.getType());
                    }
                    // 判断是否通过在init的时候获取类别
                    typeFetch =typeFetch ==1?0:1;
                    //设置默认筛选
                    defaultSelMap();
                }
                // Districts from the reply go to the home result and initCityData re-reads them so
                // the city popup sees them; the flag drops to 0 either way.
                if (areaFetch == 1) {// 本地没有区域数据时获取
                    if(BaseApplication.getInstance().getHomeResult()!=null&&mainDataBean.getArea()!=null) {
                        BaseApplication.getInstance().getHomeResult().setDistrictList(mainDataBean.getArea());
                        initCityData();
                    }
                    areaFetch = areaFetch == 1 ? 0 : 1;
                }
            }
            if (listData != null && listData.size() > 0) {
                mUsedList.addAll(listData);
            }
            // listData was checked for null above. A page shorter than 10 items is taken as the
            // end of the data.
            if(listData.size()>=10){//数据为10或者多余10，还可以往下加载
                mPage++;
                mAutoRefreshLayout.onLoadMoreSuccesse();//加载更多
            }else{
                mAutoRefreshLayout.onLoadMoreFinish();//加载更多
            }
            // Notifies the adapter once, after either a replace or an append.
            mAutoRefreshLayout.notifyDataSetChanged();
        }else{
            mAutoRefreshLayout.onLoadMoreFinish();//加载更多
        }
        // The empty view appears only when page 0 produced neither items nor ads; ads alone keep
        // the list visible.
        if(mUsedList.size() == 0 && advEntityList.size() == 0 && mPage==0) {
            loadDataView.loadNoData();//开始显示为无数据
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        // The carousel runs only while the screen is visible: it starts here and stops in onStop.
        mCarouselAdPagerMode.start();
    }

    @Override
    public void onStop() {
        super.onStop();
        mCarouselAdPagerMode.stop();
    }
    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Releases the view bindings created in setRootView.
        mUnbinder.unbind();

    }
    /**
     * 弹出右上角分享menu
     */
    public void showMoreItem(View view) {
        //menu更多按钮
        ArrayList<OMenuItem> list = new ArrayList<OMenuItem>();
        // An empty item list is passed and the callback returns false for any click; the share
        // data comes from getShareObj.
        TopNavMenuWindow fiterMeNuWindow = new TopNavMenuWindow(this, list, new MenuItemClickCallBack() {
            @Override
            public boolean onCallBack(OMenuItem oMenuItem, int position) {//menu点击
                return false;
            }
        }, false, false, true);
        fiterMeNuWindow.setmShareObj(getShareObj());
        fiterMeNuWindow.showPopupwindow(view);
    }

    /**
     * 返回分享实体Entity数据
     * @return ShareObj shareObj
     */
    private ShareObj getShareObj() {
        // Returns null when mShareUrl is null, or when both the url and the description are blank
        // after trimming; for example, url "" with description "x" still builds an object.
        ShareObj shareObj = null;
        if(mShareUrl != null &&(!StringUtils.isNullWithTrim(mShareUrl) || !StringUtils.isNullWithTrim(mShareDesc))){
            shareObj = new ShareObj();
            shareObj.setTitle(mShareTitle);
            shareObj.setShareId("0");//分享id
            shareObj.setContent(mShareDesc);//描述内容
            shareObj.setShareUrl(mShareUrl);
            shareObj.setImgUrl(mShareImg);
            shareObj.setShareType(1112);
            // wxapp fields are added only when a configured id exists; the path carries the
            // current sub and parent ids.
            if(!StringUtils.isNullWithTrim(ConfigTypeUtils.getInformationWxsappId())){//跳转wxapp信息
                shareObj.setWxUserName(ConfigTypeUtils.getInformationWxsappId());//跳转wxapp ID
                shareObj.setWxPath(WebSiteUtils.getInformationIndexWxPath(7, mSubId,mParentId));//跳转wxapp页面地址
            }
        }
        return shareObj;
    }


}
