/*
 * Shows a paged list of car listings under an ad carousel header, with three filters: category,
 * district and price. A filter change, a retry or a pull-to-refresh resets the page to 0 and calls
 * loadData, which passes the current category ids, price bounds, district id and page to
 * InformationHelper. Replies with id 602117 reach dispatchNetResponse, and savaData then appends
 * rows, updates the ads and caches category and district lists in the app-wide home result.
 * hasGetDataType runs before each page-0 request, so the fetch flags mark which of those lists are
 * still missing.
 */
package com.melritra.zailuliang.activity.information.car;

import android.content.Context;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.PopupWindow;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.melritra.zailuliang.R;
import com.melritra.zailuliang.activity.information.InformationPublicDetailActivity;
import com.melritra.zailuliang.activity.information.InformationReleaseSelOptionActivity;
import com.melritra.zailuliang.activity.information.InformationSearchActivity;
import com.melritra.zailuliang.adapter.information.CarSpecificListAdapter;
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
import com.melritra.zailuliang.data.information.CarSpecificListBean;
import com.melritra.zailuliang.data.information.CarSpecificMainBean;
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
import com.melritra.zailuliang.view.popwindow.InformationSingleScreenWindow;
import com.melritra.zailuliang.view.popwindow.TopNavMenuWindow;
import com.melritra.zailuliang.widget.InformationScreenLayout;
import com.melritra.zailuliang.widget.InformationSearchLayout;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;

/**
 * 车易号
 */
public class CarSpecificClassificationActivity extends BaseActivity{
    /**
     * Bundle key under which launchActivity stores the sub category id; init reads it back into
     * mSubId.
     */
    public static final String SUB_ID_TYPE="sub_id";
    /**
     * Bundle key for the parent category id, read into mParentId by init.
     */
    public static final String PARENT_ID_TYPE="parent_id";
    /**
     * Zero-based page sent with each request; it is reset to 0 for a fresh load and advanced in
     * savaData only after a page of at least 10 rows, so onLoadMore asks for the next page.
     */
    private int mPage=0;
    /**
     * Current category choice, keyed by parent category id and passed to CarSpecificTypeWindow; it
     * is replaced by the window callback, or by defaultSelMap when that finds a match.
     */
    private HashMap<Integer, UsedSecondSortEntity> mSubSortMap;

    /**
     * 转圈
     */
    @BindView(R.id.loaddata_view)
    LoadDataView loadDataView;
    /**
     * 顶部
     */
    @BindView(R.id.mSearchTitleLayout)
    InformationSearchLayout searchTitleLayout;
    /**
     * 筛选
     */
    @BindView(R.id.houseScreenLayout)
    LinearLayout houseScreenLayout;

    @BindView(R.id.house_divider_view)
    View houseDivider;

    @BindView(R.id.releasePostIv)
    View releasePostIv;

    @BindView(R.id.mTypeScreenLayout)
    InformationScreenLayout mTypeScreenLayout;
    @BindView(R.id.house_city_screen)
    InformationScreenLayout mCityScreenLayout;
    @BindView(R.id.house_price_screen)
    InformationScreenLayout mPriceScreenLayout;

    /**
     * 列表
     */
    @BindView(R.id.mAutoRefreshLayout)
    AutoRefreshLayout mAutoRefreshLayout;
    /**
     * 分享
     */
    private String mShareTitle;
    private String mShareDesc;
    private String mShareImg;
    private String mShareUrl;

    /**
     * The chosen index selects the bounds in onPirceClick's if-chain, so this order must match it.
     */
    private String[] priceData={"全部","5万以下","5-10万","10-20万","20万以上"};
    private int pricePositon;
    /**
     * Price bounds as strings, null until a price is picked and "" for an open end.
     */
    private String minPrice,maxPrice;
    /**
     * District names built from mCityList in the same order, so one window position indexes both;
     * while it is null, onCityClick does nothing.
     */
    private String[] cityData;
    private int cityPosition;

    /**
     * Empty until a district is picked from mCityList.
     */
    private String districtId="";//区域ID

    //列表数据
    private List<CarSpecificListBean> mCarList;
    /**
     * Top-level car categories, filled from the cached home result or from the first response;
     * while the list is empty, onTypeClick does nothing.
     */
    private List<AppUsedSortEntity> soreCategoryList;
    private CarSpecificListAdapter carSpecificListAdapter;
    private List<HouseSortEntity> mCityList;

    private Unbinder mUnbinder;
    private List<AppAdvEntity> advEntityList;
    private CarouselAdPagerMode mCarouselAdPagerMode;
    private String mParentId="";
    private String mSubId="";

    private int typeFetch=0;//是否请求公共数据 。0不请求，1请求
    /**
     * Same flag as typeFetch, for the district list.
     */
    private int areaFetch=0;


    /**
     * Either id may be null; init stores it as is, and defaultSelMap treats it as empty.
     */
    public static void launchActivity(Context mContext,String parentId,String subId){
        Bundle bundle=new Bundle();
        bundle.putString(PARENT_ID_TYPE,parentId);
        bundle.putString(SUB_ID_TYPE,subId);
        IntentUtils.showActivity(mContext, CarSpecificClassificationActivity.class,bundle);
    }

    @Override
    public void setRootView() {
        setContentView(R.layout.house_activity_sell_main_layout);
        // The @BindView fields stay null until this runs; the Unbinder is released in onDestroy.
        mUnbinder=ButterKnife.bind(this);
        initStatusBar();
    }

    @Override
    public void initWidget() {
        super.initWidget();
        releasePostIv.setVisibility(View.VISIBLE);
        initTitle();
        init();
    }

    public void onReleaseClick(){
        InformationReleaseSelOptionActivity.launcher(mContext, 5, true);//车易号
    }

    private void init() {
        mCarList=new ArrayList<>();
        soreCategoryList=new ArrayList<>();

        mParentId=getIntent().getStringExtra(PARENT_ID_TYPE);
        mSubId=getIntent().getStringExtra(SUB_ID_TYPE);

        initCityData();
        mTypeScreenLayout.setName("全部");
        mCityScreenLayout.setName("全城");
        mPriceScreenLayout.setName("价格");
        setHeaderAd();
        //设置适配器
        carSpecificListAdapter=new CarSpecificListAdapter(mContext,mCarList);
        mAutoRefreshLayout.setAdapter(carSpecificListAdapter);

        //刷新回调
        mAutoRefreshLayout.setOnRefreshListen(new AutoRefreshLayout.RefreshListen() {
            @Override
            public void onRefresh() {
                // Re-reads the cached lists before resetting the page, so the refresh asks only
                // for lists that are still missing; unlike initLoadingData, it does not show the
                // loading view.
                hasGetDataType();
                mPage=0;
                loadData();
            }

            @Override
            public void onLoadMore() {
                // Uses mPage as savaData left it, which is the next page after a full one.
                loadData();
            }
        });


        carSpecificListAdapter.setOnItemClick(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The row position is kept in the view's tag and indexes mCarList, the list the
                // adapter was built with.
                int position= (int) v.getTag();
                InformationPublicDetailActivity.launchActivity(mContext,mCarList.get(position).id,5);//车易号

            }
        });

        // The filters stay hidden until a reply of type "500" shows them.
        houseScreenLayout.setVisibility(View.GONE);
        // Must run before defaultSelMap, because hasGetDataType inside it copies cached categories
        // into soreCategoryList; without them defaultSelMap returns at once and waits for
        // savaData.
        initLoadingData();
        defaultSelMap();
    }

    private void initTitle(){
        searchTitleLayout.setOnLeftListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });

        searchTitleLayout.setCenterListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                InformationSearchActivity.launchInformationSearchActivity(mContext,5);
            }
        });

        searchTitleLayout.setRightListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                showMoreItem(v);
            }
        });

        loadDataView.setmFarlureClickCallBack(new LoadDataView.FarlureClickCallBack() {
            @Override
            public void onclick() {
                // A retry from the failure view restarts at page 0.
                initLoadingData();
            }
        });
    }


    /**
     * 添加广告
     */
    private void setHeaderAd(){
        // The header is inflated without a parent, and the ad carousel is built on it.
        LinearLayout linearLayout= (LinearLayout) LayoutInflater.from(mContext).inflate(R.layout.used_item_main_head,null);
        mAutoRefreshLayout.setHeaderView(linearLayout);
        mAutoRefreshLayout.setItemSpacing(1);
        mAutoRefreshLayout.setRefreshMode(AutoRefreshLayout.RefreshMode.BOTH);
        advEntityList=new ArrayList<>();
        mCarouselAdPagerMode=new CarouselAdPagerMode(linearLayout);
    }

    /**
     * 弹出分类
     */
    public void onTypeClick(){
        // Categories may not be loaded yet, with no cache and no reply, and then no window opens.
        if (soreCategoryList.size()==0){
            return;
        }
        mTypeScreenLayout.setSelectStatus();
        CarSpecificTypeWindow carSpecificTypeWindow=new CarSpecificTypeWindow(mContext, soreCategoryList, mSubSortMap, new CarSpecificTypeWindow.CarTypeInterface() {
            @Override
            public void onTypeListener(HashMap<Integer, UsedSecondSortEntity> smap) {
                // Keys are parent category ids, and values are the chosen sub entry or null; each
                // entry sets the ids and the label, then reloads from page 0.
                mSubSortMap=smap;
                Iterator iter = mSubSortMap.entrySet().iterator();

                while (iter.hasNext()) {
                    HashMap.Entry entry = (HashMap.Entry) iter.next();
                    int key= (int) entry.getKey();
                    UsedSecondSortEntity val=(UsedSecondSortEntity) entry.getValue();

                    if (val!=null){
                        for (int i=0;i<soreCategoryList.size();i++){
                            if (key==Integer.valueOf(soreCategoryList.get(i).getId())){
                                if (key==-1){//选中的全部父亲
                                    mParentId="";
                                    mSubId="";
                                    mTypeScreenLayout.setName(soreCategoryList.get(i).getTitle());
                                }else {
                                    // For example, id "7" with parent_id "7" sets both ids to "7"
                                    // and shows the parent title; ids must be numeric strings, or
                                    // Integer.valueOf throws.
                                    if (Integer.valueOf(val.getId()).intValue()==Integer.valueOf(val.getParent_id()).intValue()){
                                        //id与父id相同，按父类处理
                                        mParentId=val.getId();
                                        mSubId=val.getId();
                                        mTypeScreenLayout.setName(soreCategoryList.get(i).getTitle());
                                    }else {
                                        mParentId=val.getParent_id();
                                        mSubId=val.getId();
                                        // Sub id "0" is the parent's own entry, so parent "3" with
                                        // sub "0" shows the parent's title.
                                        if (!TextUtils.isEmpty(mSubId)&&Integer.valueOf(mSubId)==0){
                                            mTypeScreenLayout.setName(soreCategoryList.get(i).getTitle());
                                        }else {
                                            mTypeScreenLayout.setName(val.getTitle());
                                        }

                                    }
                                }
                                break;
                            }
                        }
                    }else {

                        // A null value clears the category filter and shows the first category's
                        // title.
                        mParentId="";
                        mSubId="";

                        mTypeScreenLayout.setName(soreCategoryList.get(0).getTitle());
                    }

                    // Runs once for each map entry, and each run is a fresh page-0 load.
                    initLoadingData();
                }
            }
        });

        carSpecificTypeWindow.setOnDismissListener(new PopupWindow.OnDismissListener() {
            @Override
            public void onDismiss() {
                mTypeScreenLayout.setDefaultStatus();
            }
        });

        PopwindowUtils.show(carSpecificTypeWindow,houseDivider,0,0);
    }

    /**
     * 弹出城市列表
     */
    public void onCityClick(){
        // Without a city list there is nothing to choose from.
        if (cityData==null){
            return;
        }
        InformationSingleScreenWindow mCityWindow=new InformationSingleScreenWindow(mContext,cityData,cityPosition);
        mCityWindow.showWindow(houseDivider);

        mCityScreenLayout.setSelectStatus();
        mCityWindow.setItemSelectPosition(new InformationSingleScreenWindow.OnSelectPosition() {
            @Override
            public void onPosition(int position) {
                cityPosition=position;
                // cityData was built from mCityList in the same order, so the position picks the
                // matching district id.
                districtId=mCityList.get(cityPosition).getId();
                mCityScreenLayout.setName(cityData[position]);
                initLoadingData();
            }
        });

        mCityWindow.setOnDismissListener(new PopupWindow.OnDismissListener() {
            @Override
            public void onDismiss() {
                mCityScreenLayout.setDefaultStatus();
            }
        });
    }


    /**
     * 弹出价格列表
     */
    public void onPirceClick(){
        InformationSingleScreenWindow mPriceWindow=new InformationSingleScreenWindow(mContext,priceData,pricePositon);
        mPriceWindow.showWindow(houseDivider);
        mPriceScreenLayout.setSelectStatus();
        mPriceWindow.setItemSelectPosition(new InformationSingleScreenWindow.OnSelectPosition() {
            @Override
            public void onPosition(int position) {
                pricePositon = position;
                // Position 0 shows the default label "价格" rather than "全部".
                if (pricePositon==0){
                    mPriceScreenLayout.setName("价格");
                }else {
                    mPriceScreenLayout.setName(priceData[position]);
                }

                // For example, position 2 ("5-10万") gives "50000" to "100000", and position 4
                // gives min "200000" with an empty max for no upper bound.
                if (position==0){
                    minPrice="";
                    maxPrice="";
                }else if (position==1){
                    minPrice="0";
                    maxPrice="50000";
                }else if (position==2){
                    minPrice="50000";
                    maxPrice="100000";
                }else if (position==3){
                    minPrice="100000";
                    maxPrice="200000";
                }else {
                    minPrice="200000";
                    maxPrice="";
                }
                initLoadingData();
            }
        });

        mPriceWindow.setOnDismissListener(new PopupWindow.OnDismissListener() {
            @Override
            public void onDismiss() {
                mPriceScreenLayout.setDefaultStatus();
            }
        });

    }

    /**
     * 初始化加载提示
     */
    private void initLoadingData(){
        // A fresh load: page 0, the loading view, refreshed fetch flags, then the request.
        mPage=0;
        loadDataView.loading();
        hasGetDataType();
        loadData();
    }

    /**
     * All filter fields and mPage are read at call time, so callers set them first; note that max
     * price comes before min price in the arguments.
     */
    private void loadData() {
        //传 parentid
        InformationHelper.getCarsaleData(this, mParentId, mSubId, maxPrice, minPrice, 0, "", districtId, "", "", mPage, typeFetch, areaFetch, 1);
    }

    /**
     * 回显默认选择的类型
     */
    private void defaultSelMap(){
        List<AppUsedSortEntity> soreCategoryList=this.soreCategoryList;
        if (soreCategoryList==null||soreCategoryList.size()==0){
            return;
        }
        // Without a parent id nothing is preselected, and mSubSortMap keeps its value.
        if (TextUtils.isEmpty(mParentId)){
            return;
        }
        // An empty sub id becomes "0", the parent's own entry, so parent "3" with no sub looks for
        // sub "0" under category "3".
        if (TextUtils.isEmpty(mSubId))mSubId="0";
        HashMap<Integer,UsedSecondSortEntity> usedSecondSortEntityHashMap=new HashMap<>();
        for (int i=0;i<soreCategoryList.size();i++){
            if (soreCategoryList.get(i).getId().equals(mParentId)){
                //循环二级
                List<UsedSecondSortEntity> secondSortEntities=soreCategoryList.get(i).getSub();
                if (secondSortEntities!=null&&secondSortEntities.size()>0){
                    l2:for (int j=0;j<secondSortEntities.size();j++){
                        if (secondSortEntities.get(j).getId().equals(mSubId)){
                            usedSecondSortEntityHashMap.put(Integer.valueOf(mParentId), secondSortEntities.get(j));
                            if (Integer.valueOf(mSubId)==0){
                                mTypeScreenLayout.setName(soreCategoryList.get(i).getTitle());
                            }else {
                                mTypeScreenLayout.setName(secondSortEntities.get(j).getTitle());
                            }
                            break l2;
                        }
                    }
                }
            }
        }
        // Only a match replaces mSubSortMap; otherwise the previous selection stays.
        if (usedSecondSortEntityHashMap.size()>0){
            mSubSortMap=usedSecondSortEntityHashMap;
        }
    }

    private void initCityData(){
        mCityList= ParseUtils.getHouseCityFromList(mContext);
        // A null or empty list leaves cityData as it was.
        if (mCityList!=null&&mCityList.size()>0){
            cityData=new String[mCityList.size()];

            for (int i=0;i<mCityList.size();i++){
                cityData[i]=mCityList.get(i).getName();
            }
        }
    }

    /**
     * 公用缓存
     */
    private void hasGetDataType() {
        // If the app-wide home result lacks a list, its flag is set to 1 for the next request;
        // cached categories are copied into the existing list object, which the type window also
        // holds.
        if (BaseApplication.getInstance().getHomeResult() != null) {
            List<AppUsedSortEntity> cType=BaseApplication.getInstance().getHomeResult().getCarTypeList();
            if (cType==null||cType.size()==0){
                typeFetch=1;
            }else {
                typeFetch=0;
                soreCategoryList.clear();
                soreCategoryList.addAll(cType);
            }

            // Districts are only flagged here, because initCityData builds the city choices from
            // ParseUtils.
            List<AppUsedDistrictEntity> cArea=BaseApplication.getInstance().getHomeResult().getDistrictList();
            if (cArea==null||cArea.size()==0){
                areaFetch=1;
            }else {
                areaFetch=0;
            }
        } else {
            typeFetch=1;
            areaFetch=1;
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        // The carousel runs only while the screen is visible and is stopped in onStop.
        mCarouselAdPagerMode.start();
    }

    @Override
    public void onStop() {
        super.onStop();
        mCarouselAdPagerMode.stop();
    }

    @Override
    protected void dispatchNetResponse(String type, int id, String msg, Object data) {
        super.dispatchNetResponse(type, id, msg, data);
        // Only replies with this id are handled here; all others go only to the superclass.
        if (id==602117){
            // Ends the refresh indicator whatever the outcome.
            mAutoRefreshLayout.onRefreshComplete();
            if ("500".equals(type)) {
                loadDataView.loadSuccess();
                houseScreenLayout.setVisibility(View.VISIBLE);
                CarSpecificMainBean carSpecificMainBean=(CarSpecificMainBean)data;
                if (carSpecificMainBean!=null){
                    // Share data is taken from page 0 only; mPage is still the requested page
                    // here, because savaData advances it later.
                    if (mPage==0){
                        mShareTitle=carSpecificMainBean.getShareTitle();
                        mShareDesc=carSpecificMainBean.getShareDesc();
                        mShareImg=carSpecificMainBean.getShareImg();
                        mShareUrl=carSpecificMainBean.getShareUrl();
                    }
                    savaData(carSpecificMainBean);
                }else {
                    // A null body shows the no-data view on page 0 and stops further loading.
                    if (mPage==0){
                        loadDataView.loadNoData();
                    }
                    mAutoRefreshLayout.onLoadMoreFinish();
                }
            } else if ("-1".equals(type)) {
                // A failure on page 0 shows the retry view; on later pages only load-more reports
                // the error.
                if (mPage==0){
                    loadDataView.loadFailure();
                }
                mAutoRefreshLayout.onLoadMoreError();
            }else{
                if (mPage==0){
                    loadDataView.loadNoData();
                }
                mAutoRefreshLayout.onLoadMoreError();
            }
        }
    }

    private void savaData(CarSpecificMainBean carCityMainBean){
        List<CarSpecificListBean> carCitylistBeans= carCityMainBean.getCarsalelist();
        //advlist
        if (carCityMainBean.getAdlist()!=null&&carCityMainBean.getAdlist().size()>0){
            advEntityList.clear();
            advEntityList.addAll(carCityMainBean.getAdlist());
            mCarouselAdPagerMode.setAdvList(advEntityList);
        }else {
            if (mPage==0){
                advEntityList.clear();
                mCarouselAdPagerMode.setAdvList(advEntityList);
            }
        }

        //分类数据、区域
        if (carCitylistBeans!=null){
            if (mPage == 0) {
                mCarList.clear();
                //缓存头部数据
                if (typeFetch == 1) {
                    soreCategoryList.clear();
                    if (carCityMainBean.getType() != null) {
                        if (BaseApplication.getInstance().getHomeResult() != null) {
                            BaseApplication.getInstance().getHomeResult().setCarTypeList(carCityMainBean.getType());
                        }
                        soreCategoryList.addAll(carCityMainBean.getType());
                    }
                    // Inside this branch the flag is 1, so it becomes 0, and later pages no longer
                    // request it.
                    typeFetch = typeFetch == 1 ? 0 : 1;

                    defaultSelMap();
                }
                if (areaFetch == 1) {
                    // Districts are stored only when a home result exists, and then the city
                    // choices are rebuilt.
                    if (BaseApplication.getInstance().getHomeResult() != null && carCityMainBean.getArea() != null) {
                        BaseApplication.getInstance().getHomeResult().setDistrictList(carCityMainBean.getArea());

                        initCityData();
                    }
                    areaFetch = areaFetch == 1 ? 0 : 1;
                }
            }
            //列表
            if (carCitylistBeans!=null&&carCitylistBeans.size()>0){
                mCarList.addAll(carCitylistBeans);
            }
            // A full page means more may follow: 10 rows on page 0 sets mPage to 1, while fewer
            // rows end load-more.
            if (carCitylistBeans.size()>= 10){
                mPage++;
                mAutoRefreshLayout.onLoadMoreSuccesse();
            }else {
                mAutoRefreshLayout.onLoadMoreFinish();
            }

            mAutoRefreshLayout.notifyDataSetChanged();
        }else {
            mAutoRefreshLayout.onLoadMoreFinish();
        }

        // mPage is read after the increment, so this fires only when page 0 brought no ads and no
        // rows.
        if (advEntityList.size()==0&&mCarList.size()==0&&mPage==0){
            loadDataView.loadNoData();
        }
    }


    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Releases the bindings made in setRootView.
        mUnbinder.unbind();
    }

    public void showMoreItem(View view) {
        // No menu items are added and the callback handles none; the share object passed below is
        // null until share data arrives.
        ArrayList<OMenuItem> menu = new ArrayList<>();

        TopNavMenuWindow mDropMenuWindow=new TopNavMenuWindow(this,menu, new MenuItemClickCallBack() {
            @Override
            public boolean onCallBack(OMenuItem item, int dex) {
                return false;
            }
        },false,false,true);
        mDropMenuWindow.setmShareObj(getShareObj());
        mDropMenuWindow.showPopupwindow(view);
    }

    private ShareObj getShareObj(){
        ShareObj shareObj = null;
        // mShareUrl stays null until a page-0 reply sets the share fields.
        if (this.mShareUrl==null) return shareObj;
        // A share object is built when either the URL or the description is non-blank.
        if ((!StringUtils.isNullWithTrim(this.mShareUrl))||(!StringUtils.isNullWithTrim(this.mShareDesc))){
            shareObj=new ShareObj();
            shareObj.setTitle(this.mShareTitle);
            shareObj.setShareId("0");
            shareObj.setContent(this.mShareDesc);
            shareObj.setShareUrl(this.mShareUrl);
            shareObj.setImgUrl(this.mShareImg);
            shareObj.setShareType(1112);
            // The mini-program name and path are set only when an app id is configured; the path
            // carries the current sub and parent ids, so it follows the category filter.
            if (!StringUtils.isNullWithTrim(ConfigTypeUtils.getInformationWxsappId())){
                shareObj.setWxUserName(ConfigTypeUtils.getInformationWxsappId());
                shareObj.setWxPath(WebSiteUtils.getInformationIndexWxPath(9,mSubId,mParentId));
            }
        }
        return shareObj;
    }
}
