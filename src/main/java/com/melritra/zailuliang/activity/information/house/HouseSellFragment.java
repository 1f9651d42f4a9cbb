/*
 * Shows a paged list of house listings with a carousel ad header, and reloads it whenever the
 * city, area or price filter changes. Each filter callback writes its choice into fields
 * (district, area and price bounds, mOrderType) and calls initLoadingData, which resets paging and
 * scroll state before loadData sends those fields to HouseRequestHelper. The reply arrives in
 * dispatchNetResponse, which fills houseInfoList for the adapter, updates ads, share data and city
 * names, and advances mPage after a full page.
 */
package com.melritra.zailuliang.activity.information.house;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;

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

public class HouseSellFragment extends BaseTitleBarFragment{


    InformationScreenLayout mCityScreenLayout;
    InformationScreenLayout mAreaScreenLayout;
    InformationScreenLayout mPriceScreenLayout;
    InformationSearchLayout searchTitleLayout;
    LinearLayout houseScreenLayout;
    AutoRefreshLayout mAutoRefreshLayout;
    LoadDataView loadDataView;
    View houseDivider;
    ImageView meanUpIv;

    private Unbinder mUnbinder;
    private InformationSearchPubAdapter informationSearchPubAdapter;
    /**
     * Zero-based page index sent with each request; reset to 0 for a fresh load and raised by one
     * only after a reply with at least 10 houses.
     */
    private int mPage;
    /**
     * Sent as the ad flag on every request; no code here changes it from 1.
     */
    private int adFetch=1;
    /**
     * Set to 1 when the shared home result has no district list, so the request asks for area data
     * that setAreaData then stores.
     */
    private int areaFetch;

    /**
     * 广告
     */
    private List<AppAdvEntity> advEntityList;
    private CarouselAdPagerMode mCarouselAdPagerMode;
    private RelativeLayout adHeadView;

    /**
     * Selected row in each filter window, passed back in when that window reopens so the current
     * choice stays marked.
     */
    private int cityPosition,areaPosition,pricePosition;
    private String[] cityData;
    /**
     * Id of the chosen city entry sent with each request; empty until a city is picked.
     */
    private String district="";
    private List<HouseSortEntity> mCityList;

    /**
     * Range bounds from the filter windows, sent as strings; blank values count as no bound when
     * the labels are reset.
     */
    private String maxRent,minRent,maxArea,minArea;
    /**
     * Sort code from the last area or price choice: area rows 1 and 2 give 1 and 2, price rows 1
     * and 2 give 3 and 4, and anything else gives 0.
     */
    private int mOrderType;

    /**
     * scrollHeight sums the vertical scroll deltas since the list was last put at the top;
     * mMaxHeight is the sum past which meanUpIv shows.
     */
    private int scrollHeight=0,mMaxHeight=0;

    private List<HouseListItemBean>  houseInfoList;

    private String mShareTitle;
    private String mShareDesc;
    private String mShareImg;
    private String mShareUrl;

    /**
     * Binds the views before init runs, because init uses the bound fields at once.
     */
    @Override
    protected View inflaterView(LayoutInflater layoutInflater, ViewGroup viewGroup, Bundle bundle) {
        View view=layoutInflater.inflate(R.layout.house_activity_sell_main_layout,viewGroup,false);
        mUnbinder = ButterKnife.bind(this, view);

        init();
        return view;
    }

    private void init(){
        // Example: with a screen height of 1920 px, the button appears after more than 2880 px of
        // accumulated scroll.
        mMaxHeight=(int)(DensityUtils.getScreenH(mContext)*1.5);
        searchTitleLayout.setOnLeftListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
              getActivity().finish();
            }
        });
        searchTitleLayout.setCenterListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                InformationSearchActivity.launchInformationSearchActivity(mContext,3);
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
        mPriceScreenLayout.setName("价格");
        initCityData();
        setHeaderAd();
        // Created once here; dispatchNetResponse only clears and appends to this list and never
        // replaces it, so the instance handed to the adapter stays current.
        houseInfoList=new ArrayList<HouseListItemBean>();
        informationSearchPubAdapter=new InformationSearchPubAdapter(mContext,houseInfoList,3);
        mAutoRefreshLayout.setAdapter(informationSearchPubAdapter);
        mAutoRefreshLayout.setOnRefreshListen(new AutoRefreshLayout.RefreshListen() {
            @Override
            public void onRefresh() {
                // Pull-to-refresh restarts at page 0, while load-more keeps mPage, which the
                // previous full reply already advanced.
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
                // dy is negative when scrolling back up, so the sum follows the distance from the
                // top.
                scrollHeight+=dy;
                if(scrollHeight>mMaxHeight){
                    meanUpIv.setVisibility(View.VISIBLE);
                }else{
                    meanUpIv.setVisibility(View.GONE);
                }
            }

            @Override
            public void onScrollStateChanged(RecyclerView recyclerView, int newState) {

            }
        });
        // The filter bar stays hidden until a reply with house data makes it visible.
        houseScreenLayout.setVisibility(View.GONE);
        initLoadingData();
    }

    /**
     * Used for the first load, every filter change and every retry; scrollHeight is zeroed along
     * with the scroll to the top so the button logic starts again from there.
     */
    private void initLoadingData(){
        mPage=0;
        loadDataView.loading();
        scrollHeight=0;
        meanUpIv.setVisibility(View.GONE);
        mAutoRefreshLayout.scrollToPosition(0);
        loadData();
    }


    private void setHeaderAd(){
        // Inflated without a parent because the refresh layout takes it as its header;
        // dispatchNetResponse re-adds or removes this same view as ads come and go.
        adHeadView= (RelativeLayout) LayoutInflater.from(mContext).inflate(R.layout.public_item_carouse_ad_layout,null,false);
        mAutoRefreshLayout.setHeaderView(adHeadView);
        mAutoRefreshLayout.setItemSpacing(1);
        mAutoRefreshLayout.setRefreshMode(AutoRefreshLayout.RefreshMode.BOTH);
        advEntityList=new ArrayList<AppAdvEntity>();
        mCarouselAdPagerMode=new CarouselAdPagerMode(adHeadView);
    }

    /**
     * Bound to the meanUpIv click; zeroes scrollHeight along with the jump to the top so counting
     * starts again from there.
     */
    public void meanUpToTop(){
        mAutoRefreshLayout.scrollToPosition(0);
        scrollHeight=0;
        meanUpIv.setVisibility(View.GONE);
    }

    public void onCityClick(){
        // cityData stays null when the city list was null or empty, so no window is shown in that
        // case.
        if(cityData==null){
            return;
        }
        InformationSingleScreenWindow informationSingleScreenWindow=new InformationSingleScreenWindow(mContext,cityData,cityPosition);
        informationSingleScreenWindow.showWindow(houseDivider);
        mCityScreenLayout.setSelectStatus();
        informationSingleScreenWindow.setItemSelectPosition(new InformationSingleScreenWindow.OnSelectPosition() {
            @Override
            public void onPosition(int position) {
                // position indexes both cityData and mCityList, which initCityData fills in the
                // same order.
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
     * The callback position picks the label: 0 restores the default label, a positive row uses
     * mSingleData, and a negative one shows the custom min-max range.
     */
    public void onAreaClick(){
        InformationRangeScreenWindow informationRangeScreenWindow=new InformationRangeScreenWindow(mContext, areaPosition, 1, maxArea, minArea, new InformationRangeScreenWindow.InformationRangeCallBack() {
            @Override
            public void onCallBack(int position, String max, String min) {
                areaPosition=position;
                if(areaPosition==0){
                    mAreaScreenLayout.setName("面积");
                    // If both price bounds are blank, the price label and pricePosition also
                    // return to the default, since a blank range leaves no price filter to show.
                    if(StringUtils.isNullWithTrim(maxRent)&&StringUtils.isNullWithTrim(minRent)){
                        mPriceScreenLayout.setName("价格");
                        pricePosition=0;
                    }
                }else if(areaPosition>0){
                    mAreaScreenLayout.setName(InformationRangeScreenWindow.mSingleData[areaPosition]);
                    if(StringUtils.isNullWithTrim(maxRent)&&StringUtils.isNullWithTrim(minRent)){
                        mPriceScreenLayout.setName("价格");
                        pricePosition=0;
                    }
                }else{
                    mAreaScreenLayout.setName(min+"-"+max);
                }
                // Example: area row 2 sets mOrderType to 2, replacing any code an earlier price
                // choice set; a custom range with a negative position sets 0.
                if(areaPosition==1){
                    mOrderType=1;
                }else if(areaPosition==2){
                    mOrderType=2;
                }else{
                    mOrderType=0;
                }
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
     * Same flow as onAreaClick but over maxRent and minRent; price rows 1 and 2 map to sort codes
     * 3 and 4, and blank area bounds reset the area label.
     */
    public void onPirceClick(){
        InformationRangeScreenWindow informationRangeScreenWindow=new InformationRangeScreenWindow(mContext, pricePosition, 0, maxRent, minRent, new InformationRangeScreenWindow.InformationRangeCallBack() {
            @Override
            public void onCallBack(int position, String max, String min) {
                pricePosition=position;
                if(pricePosition==0){
                    mPriceScreenLayout.setName("价格");
                    if(StringUtils.isNullWithTrim(minArea)&&StringUtils.isNullWithTrim(maxArea)){
                        mAreaScreenLayout.setName("面积");
                        areaPosition=0;
                    }
                }else if(pricePosition>0){
                    mPriceScreenLayout.setName(InformationRangeScreenWindow.mSingleData[pricePosition]);
                    if(StringUtils.isNullWithTrim(minArea)&&StringUtils.isNullWithTrim(maxArea)){
                        mAreaScreenLayout.setName("面积");
                        areaPosition=0;
                    }
                }else{
                    mPriceScreenLayout.setName(min+"-"+max);
                }
                if(pricePosition==1){
                    mOrderType=3;
                }else if(pricePosition==2){
                    mOrderType=4;
                }else{
                    mOrderType=0;
                }
                maxRent=max;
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

    /**
     * Rebuilds the city names; on a null or empty list cityData keeps its earlier value, which is
     * null before the first fill.
     */
    private void initCityData(){
        mCityList= ParseUtils.getHouseCityFromList(mContext);
        if(mCityList!=null&&mCityList.size()>0){
            cityData=new String[mCityList.size()];
            for(int i=0;i<mCityList.size();i++){
                cityData[i]=mCityList.get(i).getName();
            }
        }
    }

    private void loadData(){
        // areaFetch is recomputed only when the home result exists; otherwise the last value is
        // sent again.
        if(BaseApplication.getInstance().getHomeResult()!=null){
            List<AppUsedDistrictEntity> districtList=BaseApplication.getInstance().getHomeResult().getDistrictList();
            if(districtList==null||districtList.size()==0){
                areaFetch=1;
            }else{
                areaFetch=0;
            }
        }
        // The reply to this request arrives through dispatchNetResponse.
        HouseRequestHelper.getHouseDataNew(this,maxRent,minRent,minArea,maxArea,"","","" + mOrderType,0,1,"","","","",mPage,adFetch,district,areaFetch);
    }


    /**
     * The ad carousel runs only between onResume and onStop.
     */
    @Override
    public void onResume() {
        super.onResume();
        mCarouselAdPagerMode.start();
    }

    @Override
    public void onStop() {
        super.onStop();
        mCarouselAdPagerMode.stop();
    }

    @Override
    protected void dispatchNetResponse(String resultCode, int mothedCode, String resultNote, Object resultObj) {
        super.dispatchNetResponse(resultCode, mothedCode, resultNote, resultObj);
        // Only replies tagged 524295 are handled; the refresh spinner is stopped for every result
        // code.
        if (mothedCode == 524295) {
            mAutoRefreshLayout.onRefreshComplete();
            // Result code "500" is the branch that carries listing data; a missing or foreign
            // object counts as an empty first page.
            if("500".equals(resultCode)){
                if(resultObj==null||!(resultObj instanceof HouseMainBean)){
                    if(mPage==0){
                        loadDataView.loadNoData();
                    }
                    mAutoRefreshLayout.onLoadMoreFinish();
                    return;
                }
                HouseMainBean informationSearchPubBean=(HouseMainBean)resultObj;
                if(informationSearchPubBean!=null){
                    houseScreenLayout.setVisibility(View.VISIBLE);
                    loadDataView.loadSuccess();
                    List<HouseListItemBean>  houseList=informationSearchPubBean.getHouselist();
                    // On the first page the list is emptied before appending, and area and share
                    // data are read only from that reply.
                    if(mPage==0){
                        houseInfoList.clear();
                        setAreaData(informationSearchPubBean);
                        mShareTitle=informationSearchPubBean.getShareTitle();
                        mShareDesc=informationSearchPubBean.getShareDesc();
                        mShareImg=informationSearchPubBean.getShareImg();
                        mShareUrl=informationSearchPubBean.getShareUrl();
                    }
                    // A non-empty ad list replaces the carousel content and re-attaches the
                    // header; an empty one removes the header only on the first page, so later
                    // pages keep the ads already shown.
                    if(informationSearchPubBean.getAdlist()!=null&&informationSearchPubBean.getAdlist().size()>0){
                        advEntityList.clear();
                        advEntityList.addAll(informationSearchPubBean.getAdlist());
                        mAutoRefreshLayout.setHeaderView(adHeadView);
                        mCarouselAdPagerMode.setAdvList(advEntityList);
                    }else{
                        if(mPage==0){
                            advEntityList.clear();
                            mCarouselAdPagerMode.setAdvList(advEntityList);
                            mAutoRefreshLayout.setHeaderView(null);
                        }
                    }
                    if(houseList!=null&&houseList.size()>0){
                        houseInfoList.addAll(houseList);
                    }else{
                        // The empty view shows only if the first page has neither houses nor ads,
                        // since ads alone still fill the header.
                        if(mPage==0&&advEntityList.size()==0){
                            loadDataView.loadNoData();
                        }
                    }
                    // Example: 10 houses on page 0 move mPage to 1 and keep load-more open, while
                    // 7 houses end load-more and leave mPage unchanged.
                    if(houseList!=null&&houseList.size()>=10){
                        mPage++;
                        mAutoRefreshLayout.onLoadMoreSuccesse();
                    }else{
                        mAutoRefreshLayout.onLoadMoreFinish();
                    }
                    mAutoRefreshLayout.notifyDataSetChanged();
                }else{
                    if(mPage==0){
                        loadDataView.loadNoData();
                    }
                    mAutoRefreshLayout.onLoadMoreFinish();
                }
            }else if("-1".equals(resultCode)){
                // Result code "-1" always shows a no-network toast, shows the failure view only on
                // the first page, and puts the load-more footer in its error state.
                ToastUtils.showShortToast(mActivity, TipStringUtils.noNetworkCheckNetwork());
                if(mPage==0){
                    loadDataView.loadFailure(TipStringUtils.noNetworkCheckNetwork());
                }
                mAutoRefreshLayout.onLoadMoreError();
            }else{
                // Any other code shows the empty view on the first page.
                if(mPage==0){
                    loadDataView.loadNoData();
                }
                mAutoRefreshLayout.onLoadMoreError();
            }
        }
    }

    /**
     * Acts only while areaFetch is 1 and the home result exists: it stores the reply's area list
     * there, clears areaFetch so later requests stop asking, and rebuilds cityData.
     */
    private void setAreaData(HouseMainBean informationSearchPubBean){
        if(areaFetch==1){
            if(BaseApplication.getInstance().getHomeResult()!=null){
                BaseApplication.getInstance().getHomeResult().setDistrictList(informationSearchPubBean.getArea());
                areaFetch=0;
                initCityData();
            }
        }
    }

    @Override
    public void LoadingFarlureClickCallBack() {
        initLoadingData();
    }

    /**
     * Frees the carousel before unbinding; after unbind the bound view fields are null, so they
     * must not be used again.
     */
    @Override
    public void onDestroyView() {
        super.onDestroyView();
        mCarouselAdPagerMode.destoryResource();
        mUnbinder.unbind();
    }

    /**
     * Opens the top menu with an empty item list and a callback that handles nothing, passing the
     * share data from getShareObj.
     */
    public void showMoreItem(View view){
        ArrayList<OMenuItem> mMenuDatas=new ArrayList<OMenuItem>();
        TopNavMenuWindow mShowTopSubMenu=new TopNavMenuWindow((BaseActivity)mActivity, mMenuDatas, new MenuItemClickCallBack() {
            @Override
            public boolean onCallBack(OMenuItem omenuItem, int flag) {
                return false;
            }
        },false,false,true);
        mShowTopSubMenu.setmShareObj(getShareObj());
        mShowTopSubMenu.showPopupwindow(view);
    }

    /**
     * Returns null unless mShareUrl is non-null and the URL or the description is non-blank; for
     * example, a null URL gives null even with a description. The mini-program user name and path
     * are set only when an id is configured.
     */
    private ShareObj getShareObj(){
        ShareObj mShareObj=null;
        if(mShareUrl!=null&&(!StringUtils.isNullWithTrim(mShareUrl)||!StringUtils.isNullWithTrim(mShareDesc))){
            mShareObj=new ShareObj();
            mShareObj.setTitle(mShareTitle);
            mShareObj.setShareId("0");
            mShareObj.setContent(mShareDesc);
            mShareObj.setShareUrl(mShareUrl);
            mShareObj.setImgUrl(mShareImg);
            mShareObj.setShareType(1112);
            if(!StringUtils.isNullWithTrim(ConfigTypeUtils.getInformationWxsappId())){
                mShareObj.setWxUserName(ConfigTypeUtils.getInformationWxsappId());
                mShareObj.setWxPath(WebSiteUtils.getInformationIndexWxPath(3));
            }
        }
        return mShareObj;
    }
}
