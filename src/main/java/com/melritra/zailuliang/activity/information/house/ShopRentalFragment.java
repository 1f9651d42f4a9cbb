/*
 * Shows a pull-to-refresh, paged list of shop listings with a carousel ad header and three filter
 * tabs (district, area, rent); each filter change restarts loading from page 0. The chosen filters
 * are kept in fields and sent by loadData() through HouseRequestHelper.getHouseDataNew. The reply
 * comes back through dispatchNetResponse(), which replaces or appends houseInfoList, refreshes the
 * ads and share fields, and decides whether more pages exist. mPage is the shared cursor: it is
 * reset to 0 before a fresh load and advanced only after a full page arrives. Views must be bound
 * before init() runs, and the ad carousel is started, stopped and released with the fragment
 * lifecycle.
 */
package com.melritra.zailuliang.activity.information.house;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.melritra.zailuliang.R;
import com.melritra.zailuliang.activity.information.InformationSearchActivity;
import com.melritra.zailuliang.adapter.information.InformationSearchPubAdapter;
import com.melritra.zailuliang.base.BaseActivity;
import com.melritra.zailuliang.base.BaseApplication;
import com.melritra.zailuliang.base.BaseTitleBarFragment;
import com.melritra.zailuliang.callback.MenuItemClickCallBack;
import com.melritra.zailuliang.core.utils.DensityUtils;
import com.melritra.zailuliang.core.utils.StringUtils;
import com.melritra.zailuliang.data.Menu.OMenuItem;
import com.melritra.zailuliang.data.Menu.ShareObj;
import com.melritra.zailuliang.data.helper.HouseRequestHelper;
import com.melritra.zailuliang.data.home.AppAdvEntity;
import com.melritra.zailuliang.data.home.AppUsedDistrictEntity;
import com.melritra.zailuliang.data.house.HouseListItemBean;
import com.melritra.zailuliang.data.house.HouseMainBean;
import com.melritra.zailuliang.data.house.HouseSortEntity;
import com.melritra.zailuliang.mode.CarouselAdPagerMode;
import com.melritra.zailuliang.utils.ConfigTypeUtils;
import com.melritra.zailuliang.utils.ParseUtils;
import com.melritra.zailuliang.utils.ToastUtils;
import com.melritra.zailuliang.utils.WebSiteUtils;
import com.melritra.zailuliang.utils.tip.TipStringUtils;
import com.melritra.zailuliang.view.LoadDataView;
import com.melritra.zailuliang.view.autorefresh.AutoRefreshLayout;
import com.melritra.zailuliang.view.popwindow.InformationRangeScreenWindow;
import com.melritra.zailuliang.view.popwindow.InformationSingleScreenWindow;
import com.melritra.zailuliang.view.popwindow.TopNavMenuWindow;
import com.melritra.zailuliang.widget.InformationScreenLayout;
import com.melritra.zailuliang.widget.InformationSearchLayout;

import java.util.ArrayList;
import java.util.List;

/**
 * 商铺租售主列表
 * */

public class ShopRentalFragment extends BaseTitleBarFragment {

    /**
     * The filter tabs and the other views below are assigned by ShopRentalFragment_ViewBinding, so
     * they are null before binding and again after unbind().
     */
    InformationScreenLayout mCityScreenLayout;
    LinearLayout houseScreenLayout;
    InformationScreenLayout mAreaScreenLayout;
    InformationScreenLayout mPriceScreenLayout;
    InformationSearchLayout searchTitleLayout;
    AutoRefreshLayout mAutoRefreshLayout;
    LoadDataView loadDataView;
    View houseDivider;
    /**
     * Back-to-top button. It is shown only while scrollHeight is above mMaxHeight, and clicking it
     * runs onClick().
     */
    ImageView meanUpIv;
    private Unbinder mUnbinder;
    /**
     * District options filled by initCityData(). cityData holds their names at the same indexes,
     * so cityPosition picks both the label and the district id.
     */
    private List<HouseSortEntity> mCityList;
    private List<AppAdvEntity> advEntityList;//顶广告列表
    private List<HouseListItemBean> houseInfoList;//房源列表
    private InformationSearchPubAdapter informationSearchPubAdapter;
    /**
     * An empty string means no district filter; onCityClick() sets it to the chosen entry's id.
     */
    private String district = "";//区县
    private LinearLayout adHeadView;
    /**
     * Selected option index in the rent and area windows. 0 is the default, a positive index names
     * a preset in InformationRangeScreenWindow.mSingleData, and a negative value makes the tab
     * show the min-max range instead.
     */
    private int pricePosition;
    private int areaPosition;
    private int cityPosition;
    /**
     * Only the most recent area or rent choice sets mOrderType. For example, picking area position
     * 1 after rent position 2 changes it from 4 to 1.
     */
    private int mPage,mOrderType;//mOrderType=0 默认排序，1、2 按面积，3、4 按价格
    /**
     * Nothing in this class changes adFetch, so every request passes 1.
     */
    private int adFetch = 1;
    /**
     * loadData() sets this to 1 when the cached home result has no district list. setAreaData()
     * clears it once a reply has supplied that list.
     */
    private int areaFetch;
    private CarouselAdPagerMode mCarouselAdPagerMode;
    /**
     * Range bounds chosen in the two range windows. They stay null until a choice is made and are
     * sent unchanged in each request.
     */
    private String maxRent;
    private String minRent;
    private String maxArea;
    private String minArea;
    private String[] cityData;
    /**
     * Sum of vertical scroll deltas since the list was last sent to the top; it is reset whenever
     * meanUpIv is hidden by a reload or a back-to-top click.
     */
    private int scrollHeight = 0;
    private int mMaxHeight = 0;//设置回到顶部阈值
    /*分享参数*/
    private String mShareTitle;
    /**
     * The share fields are replaced from each page-0 reply and read by getShareObj().
     */
    private String mShareDesc;
    private String mShareUrl;
    private String mShareImg;

    @Override
    protected View inflaterView(LayoutInflater mInflater, ViewGroup container, Bundle savedInstanceState) {
        // Binding must happen before init(), because init() sets listeners on the bound views.
        // mUnbinder is kept so onDestroyView() can release them.
        View view = mInflater.inflate(R.layout.house_fragment_shop_rental_mian, container, false);
        mUnbinder= ButterKnife.bind(this,view);
        init();
        return view;
    }

    /**
     * Wires the title bar, sets the default tab labels, builds the ad header and the adapter over
     * houseInfoList, and then starts the first load.
     */
    private void init(){
        searchTitleLayout.setOnLeftListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                getActivity().finish();
            }
        });
        searchTitleLayout.setCenterListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                InformationSearchActivity.launchInformationSearchActivity(mContext,6);
            }
        });
        searchTitleLayout.setRightListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                showMoreItem(v);
            }
        });
        mCityScreenLayout.setName("全城");
        mAreaScreenLayout.setName("面积");
        mPriceScreenLayout.setName("租金");
        // The back-to-top threshold is 1.5 screen heights; for a screen height of 1920 this is
        // 2880.
        mMaxHeight= (int) (DensityUtils.getScreenH(mContext) * 1.5);
        initCityData();
        setHeaderAd();
        houseInfoList=new ArrayList<>();
        informationSearchPubAdapter=new InformationSearchPubAdapter(mContext,houseInfoList,6);
        mAutoRefreshLayout.setAdapter(informationSearchPubAdapter);
        // Pull-to-refresh restarts at page 0. Load-more reuses the current mPage, which
        // dispatchNetResponse() has already advanced after a full page.
        mAutoRefreshLayout.setOnRefreshListen(new AutoRefreshLayout.RefreshListen() {
            @Override
            public void onRefresh() {
                mPage=0;
                loadData();
            }
            @Override
            public void onLoadMore() {
                loadData();
            }
        });

        mAutoRefreshLayout.setOnScrollListener(new AutoRefreshLayout.OnScrollListener() {
            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                // dy is positive when scrolling down and negative when scrolling up, so the
                // running sum tracks the distance from the top.
                scrollHeight+=dy;
                if(scrollHeight>mMaxHeight){
                    meanUpIv.setVisibility(View.VISIBLE);
                }else {
                    meanUpIv.setVisibility(View.GONE);
                }
            }

            @Override
            public void onScrollStateChanged(RecyclerView recyclerView, int newState) {

            }
        });
        // The filter bar stays hidden until a successful reply arrives.
        houseScreenLayout.setVisibility(View.GONE);
        initLoadingData();
    }

    /**
     * Back-to-top action bound to meanUpIv. scrollHeight is reset along with the jump so the
     * running total again starts from the top.
     */
    public void onClick(){
       mAutoRefreshLayout.scrollToPosition(0);
        scrollHeight=0;
        meanUpIv.setVisibility(View.GONE);
    }

    /**
     * Full reload used by the first display, each filter change and the retry callback. It shows
     * the loading view, clears the scroll state and requests page 0. houseInfoList is not cleared
     * here; the page-0 reply clears it.
     */
    private void initLoadingData() {
        mPage=0;
        loadDataView.loading();
        scrollHeight=0;
        meanUpIv.setVisibility(View.GONE);
        mAutoRefreshLayout.scrollToPosition(0);
        loadData();
    }
    /**
     *房源列表请求
     * */
    private void loadData() {
        // areaFetch is decided from the cached home result; if that result is null, the previous
        // value is kept.
        if (BaseApplication.getInstance().getHomeResult() != null) {
            List<AppUsedDistrictEntity> districtList = BaseApplication.getInstance().getHomeResult().getDistrictList();
            if (districtList == null || districtList.size() == 0) {
                areaFetch = 1;//获取地区数据
            } else {
                areaFetch = 0;
            }
        }

        // Sends the current filters, sort, page, adFetch, district and areaFetch. The reply
        // arrives in dispatchNetResponse() under method 524295.
        HouseRequestHelper.getHouseDataNew(this,maxRent,minRent,minArea,maxArea,"","",mOrderType+"",1,0,"","","","",mPage,adFetch,district,areaFetch);
    }
    //设置头部广告条
    private void setHeaderAd() {
        // The header is inflated once and reused. dispatchNetResponse() detaches it when page 0
        // has no ads and reattaches it when ads come back.
        adHeadView = (LinearLayout) LayoutInflater.from(mContext).inflate(R.layout.used_item_main_head, null);
        mAutoRefreshLayout.setHeaderView(adHeadView);
        mAutoRefreshLayout.setItemSpacing(1);
        mAutoRefreshLayout.setRefreshMode(AutoRefreshLayout.RefreshMode.BOTH);
        advEntityList=new ArrayList<>();
        mCarouselAdPagerMode = new CarouselAdPagerMode(adHeadView);
    }


    /**
     * Does nothing until initCityData() has produced names. On a pick, the index selects both the
     * label from cityData and the id from mCityList, then the list reloads from page 0. The tab
     * returns to its default look when the window closes.
     */
    public void onCityClick(){
        if(cityData==null){
            return;
        }
        InformationSingleScreenWindow informationSingleScreenWindow=new InformationSingleScreenWindow(mContext,cityData,cityPosition);
        informationSingleScreenWindow.showWindow(houseDivider);
        mCityScreenLayout.setSelectStatus();
        informationSingleScreenWindow.setItemSelectPosition(new InformationSingleScreenWindow.OnSelectPosition() {
            @Override
            public void onPosition(int position) {
                cityPosition=position;
                district=mCityList.get(cityPosition).getId();
                mCityScreenLayout.setName(cityData[position]);
                initLoadingData();
            }
        });
        informationSingleScreenWindow.setOnDismissListener(new PopupWindow.OnDismissListener() {
            @Override
            public void onDismiss() {
                mCityScreenLayout.setDefaultStatus();
            }
        });
    }
    /**
     * Opens the range window in area mode (third argument 1; rent uses 0) with the current bounds.
     * The callback updates the tab label, the sort and the bounds, then reloads.
     */
    public void onAreaClick(){

        InformationRangeScreenWindow informationRangeScreenWindow=new InformationRangeScreenWindow(mContext,areaPosition,1,maxArea,minArea, new InformationRangeScreenWindow.InformationRangeCallBack() {
            @Override
            public void onCallBack(int position, String max, String min) {
                areaPosition=position;
                if(areaPosition==0){
                    mAreaScreenLayout.setName("面积");
                    // The rent tab is reset only when both rent bounds are blank. A rent range
                    // with bounds keeps its label and index.
                    if(StringUtils.isNullWithTrim(maxRent)&& StringUtils.isNullWithTrim(minRent)){
                        mPriceScreenLayout.setName("租金");
                        pricePosition=0;
                    }
                }else if(areaPosition>0){
                    mAreaScreenLayout.setName(InformationRangeScreenWindow.mSingleData[areaPosition]);
                    if(StringUtils.isNullWithTrim(maxRent)&& StringUtils.isNullWithTrim(minRent)){
                        mPriceScreenLayout.setName("租金");
                        pricePosition=0;
                    }
                }else {
                    mAreaScreenLayout.setName(min+"-"+max);
                }
                // Example: area position 2 sets mOrderType to 2. Position 3 or a custom range sets
                // it to 0, dropping any sort that an earlier rent choice had set.
                if(areaPosition==1){
                    mOrderType=1;
                }else if(areaPosition==2){
                    mOrderType=2;
                }else {
                    mOrderType=0;
                }
                // The new bounds are stored before initLoadingData() so that the request it starts
                // uses them.
                minArea=min;
                maxArea=max;
                initLoadingData();
            }
        });
        informationRangeScreenWindow.showWindow(houseDivider);
        mAreaScreenLayout.setSelectStatus();
        informationRangeScreenWindow.setOnDismissListener(new PopupWindow.OnDismissListener() {
            @Override
            public void onDismiss() {
                mAreaScreenLayout.setDefaultStatus();
            }
        });
    }
    /**
     * Works like onAreaClick() but for rent: mode argument 0, the rent bounds, and sort values 3
     * and 4 for positions 1 and 2. When both area bounds are blank, the area tab is reset.
     */
    public void onPriceClick(){
        InformationRangeScreenWindow informationRangeScreenWindow=new InformationRangeScreenWindow(mContext,pricePosition,0,maxRent,minRent, new InformationRangeScreenWindow.InformationRangeCallBack() {
            @Override
            public void onCallBack(int position, String max, String min) {
                pricePosition=position;
                if(pricePosition==0){
                    mPriceScreenLayout.setName("租金");
                    if(StringUtils.isNullWithTrim(maxArea)&& StringUtils.isNullWithTrim(minArea)){
                        mAreaScreenLayout.setName("面积");
                        areaPosition=0;
                    }
                }else if(pricePosition>0){
                    mPriceScreenLayout.setName(InformationRangeScreenWindow.mSingleData[pricePosition]);
                    if(StringUtils.isNullWithTrim(maxArea)&& StringUtils.isNullWithTrim(minArea)){
                        mAreaScreenLayout.setName("面积");
                        areaPosition=0;
                    }
                }else {
                    mPriceScreenLayout.setName(min+"-"+max);
                }
                // Example: rent position 1 sets mOrderType to 3, replacing an area sort of 1 or 2.
                if(pricePosition==1){
                    mOrderType=3;
                }else if(pricePosition==2){
                    mOrderType=4;
                }else {
                    mOrderType=0;
                }
                maxRent =max;
                minRent=min;
                initLoadingData();
            }
        });
        informationRangeScreenWindow.showWindow(houseDivider);
        mPriceScreenLayout.setSelectStatus();
        informationRangeScreenWindow.setOnDismissListener(new PopupWindow.OnDismissListener() {
            @Override
            public void onDismiss() {
                mPriceScreenLayout.setDefaultStatus();
            }
        });
    }
    @Override
    public void onResume() {
        super.onResume();
        // The carousel runs only between onResume() and onStop(). mCarouselAdPagerMode is created
        // in init() during view inflation, so it already exists here.
        mCarouselAdPagerMode.start();
    }
    @Override
    public void onStop() {
        super.onStop();
        mCarouselAdPagerMode.stop();
    }
    @Override
    protected void dispatchNetResponse(String status, int method, String note, Object data) {
        super.dispatchNetResponse(status, method, note, data);
        if (method == 524295) {
            // Ends the refresh spinner for every outcome of this request.
            mAutoRefreshLayout.onRefreshComplete();
            if ("500".equals(status)) {
                if (data != null && data instanceof HouseMainBean) {
                    HouseMainBean houseMainBean = (HouseMainBean) data;
                    if (houseMainBean != null) {
                        houseScreenLayout.setVisibility(View.VISIBLE);
                        loadDataView.loadSuccess();
                        List<HouseListItemBean> newHouseInfoList = houseMainBean.getHouselist();
                        // On page 0 the old rows are dropped, the area list may be stored, and the
                        // share fields are replaced; later pages only append.
                        if(mPage==0){
                            houseInfoList.clear();
                            setAreaData(houseMainBean);
                            mShareTitle = houseMainBean.getShareTitle();
                            mShareDesc = houseMainBean.getShareDesc();
                            mShareImg = houseMainBean.getShareImg();
                            mShareUrl = houseMainBean.getShareUrl();
                        }
                        // Ads from any page replace the current ones; only a page-0 reply without
                        // ads removes the header.
                        if(houseMainBean.getAdlist()!=null&&houseMainBean.getAdlist().size()>0){
                            advEntityList.clear();
                            advEntityList.addAll(houseMainBean.getAdlist());
                            mAutoRefreshLayout.setHeaderView(adHeadView);
                            mCarouselAdPagerMode.setAdvList(advEntityList);
                        }else if(mPage==0){
                            advEntityList.clear();
                            mCarouselAdPagerMode.setAdvList(advEntityList);
                            mAutoRefreshLayout.setHeaderView(null);
                        }
                        if(newHouseInfoList!=null&&newHouseInfoList.size()>0){
                            houseInfoList.addAll(newHouseInfoList);
                        }else if(mPage==0&&advEntityList.size()==0){
                            loadDataView.loadNoData();
                        }
                        // Ten or more rows means more may follow, so mPage advances for the next
                        // load-more. Example: 10 rows on page 0 set mPage to 1; 6 rows leave mPage
                        // at 0 and end loading more.
                        if (newHouseInfoList!=null&&newHouseInfoList.size() >= 10) {
                            mPage++;
                            mAutoRefreshLayout.onLoadMoreSuccesse();
                        } else {
                            mAutoRefreshLayout.onLoadMoreFinish();
                        }
                        mAutoRefreshLayout.notifyDataSetChanged();
                    } else {
                        if(mPage==0){
                            loadDataView.loadNoData();
                        }
                        mAutoRefreshLayout.onLoadMoreFinish();
                    }
                } else {
                    if(mPage==0){
                        loadDataView.loadNoData();
                    }
                    mAutoRefreshLayout.onLoadMoreFinish();
                }
            } else if ("-1".equals(status)) {//无网络错误
                ToastUtils.showShortToast(mActivity, TipStringUtils.noNetworkCheckNetwork());
                if(mPage==0){
                    loadDataView.loadFailure(TipStringUtils.noNetworkCheckNetwork());
                }
                mAutoRefreshLayout.onLoadMoreError();
            } else {
                if(mPage==0){
                    loadDataView.loadNoData();
                }
                mAutoRefreshLayout.onLoadMoreError();
            }
        }
    }
    /**
     * Acts only when loadData() asked for areas (areaFetch 1) and the home result exists. The
     * reply's area list is stored into the home result, areaFetch is cleared so later requests
     * stop asking, and initCityData() rebuilds the names.
     */
    private void setAreaData(HouseMainBean houseMainBean){
        if(areaFetch==1){
            if (BaseApplication.getInstance().getHomeResult() != null) {
                List<AppUsedDistrictEntity> orderUseDistrictList = houseMainBean.getArea();//地区类别
                BaseApplication.getInstance().getHomeResult().setDistrictList(orderUseDistrictList);
                areaFetch=0;
                initCityData();
            }
        }
    }
    /**
     * If ParseUtils returns null or an empty list, cityData keeps its previous value, which is
     * null at start, so onCityClick() does nothing.
     */
    private void initCityData() {
       mCityList = ParseUtils.getHouseCityFromList(mContext);
        if (mCityList != null && mCityList.size() > 0) {
            cityData=new String[mCityList.size()];
            for (int i = 0; i < mCityList.size(); i++) {
                cityData[i] = mCityList.get(i).getName();
            }
        }
    }

    @Override
    public void LoadingFarlureClickCallBack() {
        initLoadingData();
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        mCarouselAdPagerMode.destoryResource();
        mUnbinder.unbind();
    }

    /**
     * 显示更多item
     */
    public void showMoreItem(View view) {
        // The menu gets an empty item list and a callback that always returns false. Its share
        // data comes from getShareObj(), which may be null.
        ArrayList<OMenuItem> itemList = new ArrayList<>();
        TopNavMenuWindow menuWindow = new TopNavMenuWindow((BaseActivity) mActivity, itemList, new MenuItemClickCallBack() {
            @Override
            public boolean onCallBack(OMenuItem item, int position) {
                return false;
            }
        }, false, false, true);
        menuWindow.setmShareObj(getShareObj());
        menuWindow.showPopupwindow(view);
    }
    /**
     * Returns null until a page-0 reply has set mShareUrl, or when both the URL and the
     * description are blank; otherwise builds the share object from the stored fields. The wx user
     * name and path are added only when ConfigTypeUtils.getInformationWxsappId() is not blank.
     */
    private ShareObj getShareObj() {
        ShareObj mShareObj=null;
        if (mShareUrl != null) {
            if (!StringUtils.isNullWithTrim(mShareUrl)||!StringUtils.isNullWithTrim(mShareDesc)) {
                mShareObj = new ShareObj();
                mShareObj.setTitle(mShareTitle);
                mShareObj.setShareId("0");
                mShareObj.setContent(mShareDesc);
                mShareObj.setShareUrl(mShareUrl);
                mShareObj.setImgUrl(mShareImg);
                mShareObj.setShareType(1112);
                if(!StringUtils.isNullWithTrim(ConfigTypeUtils.getInformationWxsappId())){
                    mShareObj.setWxUserName(ConfigTypeUtils.getInformationWxsappId());
                    mShareObj.setWxPath(WebSiteUtils.getInformationIndexWxPath(4));
                }
            }
        }
        return mShareObj;
    }
}
