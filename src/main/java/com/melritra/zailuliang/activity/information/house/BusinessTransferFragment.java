/*
 * Shows a paged, filterable list of business-transfer listings under a carousel ad header. init
 * wires the title bar, the four filter bars and the refresh layout, then initLoadingData resets to
 * page 0 and loadData sends one request through HouseRequestHelper built from the shared filter
 * fields (isoutlet, district, the area and fee ranges, mOrderType, mPage). The reply comes back
 * through dispatchNetResponse under tag 524295, which rebuilds or appends the list, the header
 * ads, the share fields and the page counter. Every filter popup writes its fields and then calls
 * initLoadingData, so a filter change restarts the list from page 0.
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

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.Unbinder;

import com.melritra.zailuliang.R;
import com.melritra.zailuliang.activity.information.InformationSearchActivity;
import com.melritra.zailuliang.adapter.information.InformationSearchPubAdapter;
import com.melritra.zailuliang.base.BaseActivity;
import com.melritra.zailuliang.base.BaseApplication;
import com.melritra.zailuliang.base.BaseTitleBarFragment;
import com.melritra.zailuliang.callback.MenuItemClickCallBack;
import com.melritra.zailuliang.core.utils.DensityUtils;
import com.melritra.zailuliang.core.utils.OLog;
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
 * Function: 商铺转让
 */
public class BusinessTransferFragment extends BaseTitleBarFragment {
    /**
     * These view fields are filled by ButterKnife.bind in inflaterView and released by mUnbinder
     * in onDestroyView, so they may be used only between those two calls.
     */
    @BindView(R.id.header_search_title_layout)
    InformationSearchLayout searchTitleLayout;
    @BindView(R.id.house_screen_layout)
    LinearLayout houseScreenLayout;
    @BindView(R.id.house_type_screen_layout)
    InformationScreenLayout mHouseTypeLayout;
    @BindView(R.id.house_city_screen_layout)
    InformationScreenLayout mCityScreenLayout;
    @BindView(R.id.house_area_screen_layout)
    InformationScreenLayout mAreaScreenLayout;
    @BindView(R.id.house_price_screen_layout)
    InformationScreenLayout mPriceScreenLayout;
    @BindView(R.id.divider_view)
    View houseDivider;
    @BindView(R.id.mean_up_iv)
    ImageView meanUpIv;
    @BindView(R.id.auto_refresh_layout)
    AutoRefreshLayout mAutoRefreshLayout;
    @BindView(R.id.loadDataView)
    LoadDataView loadDataView;

    /**
     * An empty string means no district filter; it is sent as is by loadData until the type or
     * city popup stores a city id here.
     */
    private String district = "";  //辖区
    private CarouselAdPagerMode mCarouselAdPagerMode;
    /**
     * This is the same list instance handed to the adapter in init, so it is cleared and appended
     * in place; assigning a new list would leave the adapter showing the old one.
     */
    private List<HouseListItemBean> houseInfoList;
    private List<AppAdvEntity> advEntityList;
    /**
     * Kept parallel to cityData: cityData[i] is the name of mCityList.get(i), so cityPosition
     * indexes both.
     */
    private List<HouseSortEntity> mCityList; //城区数据

    /**
     * Set by the area and fee callbacks: area rows 1 and 2 give 1 and 2, fee rows 1 and 2 give 3
     * and 4, and any other row gives 0. Whichever filter was picked last decides the value.
     */
    private int mOrderType;
    private int typePositon;
    private String[] typeData = {"全部生意", "有门店", "无门店"};  //类型数据
    /**
     * Follows typePositon: row 0 gives -1, row 1 gives 1, and row 2 gives 0. The value 0 also
     * blocks the city popup in onCityClick.
     */
    private int isoutlet = -1;  //是否有门店；-1全部生意；1有门店 0无门店
    /**
     * The transfer-fee range from the fee popup; both stay null until the first pick and are sent
     * as is by loadData.
     */
    private String minRent;
    private String maxRent;
    private int pricePosition;
    private int areaPosition;
    private String minArea;
    private String maxArea;
    private int cityPosition;
    private String[] cityData;
    private LinearLayout adHeadView;
    /**
     * Sent with every request; nothing in this class changes it.
     */
    private int adFetch = 1;
    /**
     * Set to 1 when the shared home result has no district list, which asks the server for one;
     * setAreaData stores the returned list and sets it back to 0.
     */
    private int areaFetch;
    private Unbinder mUnbinder;
    /**
     * Running total of the dy values from the scroll listener, compared against mMaxHeight.
     */
    private int scrollHeight = 0;
    /**
     * Set in init to 1.5 screen heights; for example, a 1920 px screen gives 2880.
     */
    private int mMaxHeight = 0;     //超过该滑动距离时显示回到顶部按钮
    private String mShareDesc;
    private String mShareImg;
    private String mShareTitle;
    private String mShareUrl;
    /**
     * Zero-based page to request. A value of 0 marks a refresh, and the response handler advances
     * it only after a full page of at least 10 items.
     */
    private int mPage;
    private InformationSearchPubAdapter informationSearchPubAdapter;

    @Override
    protected View inflaterView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View inflate = inflater.inflate(R.layout.house_fragment_lease_main_layout, container, false);
        // Binding has to come before init, because init reads the bound views straight away.
        mUnbinder = ButterKnife.bind(BusinessTransferFragment.this, inflate);
        init();
        return inflate;
    }

    private void init() {
        mMaxHeight = (int) (DensityUtils.getScreenH(mContext) * 1.5);
        //头部左按钮点击事件
        searchTitleLayout.setOnLeftListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                getActivity().finish();
            }
        });
        //头部搜索框 点击事件
        searchTitleLayout.setCenterListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                InformationSearchActivity.launchInformationSearchActivity(mContext, 9);
            }
        });
        //头部右按钮监听
        searchTitleLayout.setRightListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                showMoreItem(v);
            }
        });
        mHouseTypeLayout.setName(typeData[0]);
        mCityScreenLayout.setName("全城");
        mAreaScreenLayout.setName("面积");
        mPriceScreenLayout.setName("转让费");

        //加载城区数据
        initCityData();
        // Creates advEntityList and mCarouselAdPagerMode, which dispatchNetResponse and the
        // lifecycle methods use, so this must run before any response or onResume.
        setHeaderAd();
        //初始化信息列表数据
        houseInfoList = new ArrayList<>();
        informationSearchPubAdapter = new InformationSearchPubAdapter(mContext, houseInfoList, 9);
        mAutoRefreshLayout.setAdapter(informationSearchPubAdapter);

        //刷新数据 事件监听
        mAutoRefreshLayout.setOnRefreshListen(new AutoRefreshLayout.RefreshListen() {
            @Override
            public void onRefresh() {
                // A pull-to-refresh resets to page 0 so the response clears the list. onLoadMore
                // keeps mPage, which the previous full page already advanced.
                mPage = 0;
                loadData();
            }

            @Override
            public void onLoadMore() {
                loadData();
            }
        });

        //滑动距离计算；是否回到顶部按钮
        mAutoRefreshLayout.setOnScrollListener(new AutoRefreshLayout.OnScrollListener() {
            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                // dy is negative when scrolling up, so the total follows the current offset. The
                // button shows only while the total is past mMaxHeight.
                scrollHeight = scrollHeight + dy;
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
        // The filter bar stays hidden until a response carries a HouseMainBean.
        houseScreenLayout.setVisibility(View.GONE);
        //加载数据
        initLoadingData();
    }

    //回到顶部操作
    @OnClick({R.id.mean_up_iv})
    public void meanUpToTop() {
        mAutoRefreshLayout.scrollToPosition(0);
        // The scroll is jumped to the top, so the running total is reset by hand; otherwise the
        // next dy would be added to a stale offset.
        scrollHeight = 0;
        meanUpIv.setVisibility(View.GONE);
    }

    /**
     * 刷新数据
     */
    private void initLoadingData() {
        // Page 0 makes the response clear the old list, share data and ads. The loading view
        // covers the list until the response calls one of its outcome methods.
        mPage = 0;
        loadDataView.loading();
        mAutoRefreshLayout.scrollToPosition(0);
        loadData();
    }


    private void loadData() {
        //列表数据加载数据
        if (BaseApplication.getInstance().getHomeResult() != null) {
            List<AppUsedDistrictEntity> districtList = BaseApplication.getInstance().getHomeResult().getDistrictList();
            if (districtList != null && districtList.size() != 0) {
                areaFetch = 0;
            } else {
                areaFetch = 1;
            }
        }
        OLog.e("==============getHouseDataSearch===========31=========");
        // The arguments are positional; maxRent and minRent come before minArea and maxArea, and
        // the empty strings are fixed for every call.
        HouseRequestHelper.getHouseDataNew1(this, maxRent, minRent, minArea, maxArea, "", "", mOrderType + "", 3, 2, "", "", "", "", mPage, adFetch, district, areaFetch, isoutlet);
    }

    /**
     * 设置头部广告
     */
    private void setHeaderAd() {
        // Inflated without a parent because the refresh layout places it as its header;
        // dispatchNetResponse later removes or restores this same view.
        adHeadView = (LinearLayout) LayoutInflater.from(mContext).inflate(R.layout.used_item_main_head, null);
        mAutoRefreshLayout.setHeaderView(adHeadView);
        mAutoRefreshLayout.setItemSpacing(1);
        mAutoRefreshLayout.setRefreshMode(AutoRefreshLayout.RefreshMode.BOTH);
        //设置广告轮播
        advEntityList = new ArrayList<>();
        mCarouselAdPagerMode = new CarouselAdPagerMode(adHeadView);
    }

    //加载城市数据
    private void initCityData() {
        // If the parsed list is null or empty, cityData keeps its earlier value, null on the first
        // load, and while it is null onCityClick opens nothing.
        mCityList = ParseUtils.getHouseCityFromList(mContext);
        if (mCityList != null && mCityList.size() > 0) {
            cityData = new String[mCityList.size()];
            for (int i = 0; i < mCityList.size(); i++) {
                cityData[i] = mCityList.get(i).getName();
            }
        }
    }

    //类型点击
    @OnClick({R.id.house_type_screen_layout})
    public void onTypeClick() {
        // typePositon is passed in so the popup highlights the current row; the bar switches to
        // its selected look until the popup is dismissed.
        InformationSingleScreenWindow screenWindow = new InformationSingleScreenWindow(mContext, typeData, typePositon);
        screenWindow.showWindow(houseDivider);
        mHouseTypeLayout.setSelectStatus();
        screenWindow.setItemSelectPosition(new InformationSingleScreenWindow.OnSelectPosition() {
            @Override
            public void onPosition(int position) {
                // For example, tapping the second row gives position 1, so isoutlet becomes 1 and
                // the request asks for listings with a storefront.
                typePositon = position;
                if (typePositon == 0) {
                    isoutlet = -1;
                } else if (typePositon == 1) {
                    isoutlet = 1;
                } else {
                    isoutlet = 0;
                }

                // Row 2 (no storefront) resets the city to the first entry, when one is loaded,
                // and clears the area range and sort order.
                if (position == 2) {
                    cityPosition = 0;
                    if (mCityList != null && mCityList.size() > 0 && cityData != null) {
                        district = mCityList.get(cityPosition).getId();
                        mCityScreenLayout.setName(cityData[cityPosition]);
                    }
                    mAreaScreenLayout.setName("面积");
                    areaPosition = 0;
                    mOrderType = 0;
                    minArea = "";
                    maxArea = "";
                }
                mHouseTypeLayout.setName(typeData[position]);
                //加载数据
                initLoadingData();
            }
        });
        screenWindow.setOnDismissListener(new PopupWindow.OnDismissListener() {
            @Override
            public void onDismiss() {
                mHouseTypeLayout.setDefaultStatus();
            }
        });
    }

    //城区点击
    @OnClick({R.id.house_city_screen_layout})
    public void onCityClick() {
        // The city list can open only after city names are loaded and while the type is not "no
        // storefront" (isoutlet 0), which has already forced the first city.
        if (cityData != null && isoutlet != 0) {
            InformationSingleScreenWindow screenWindow = new InformationSingleScreenWindow(mContext, cityData, cityPosition);
            screenWindow.showWindow(houseDivider);
            mCityScreenLayout.setSelectStatus();
            screenWindow.setItemSelectPosition(new InformationSingleScreenWindow.OnSelectPosition() {
                @Override
                public void onPosition(int position) {
                    cityPosition = position;
                    // The district id is taken from mCityList at the same index as the tapped name
                    // in cityData.
                    district = mCityList.get(cityPosition).getId();
                    mCityScreenLayout.setName(cityData[position]);
                    //加载数据
                    initLoadingData();
                }
            });
            screenWindow.setOnDismissListener(new PopupWindow.OnDismissListener() {
                @Override
                public void onDismiss() {
                    mCityScreenLayout.setDefaultStatus();
                }
            });
        }
    }

    //面积点击
    @OnClick({R.id.house_area_screen_layout})
    public void onAreaClick() {
        // Mode 1 opens the area ranges. The callback's maxRent and minRent parameters hide the
        // fields of the same names, so the fee fields are reached through
        // BusinessTransferFragment.this.
        InformationRangeScreenWindow screenWindow = new InformationRangeScreenWindow(mContext, areaPosition, 1, maxArea, minArea, new InformationRangeScreenWindow.InformationRangeCallBack() {
            @Override
            public void onCallBack(int selectPos, String maxRent, String minRent) {
                areaPosition = selectPos;
                // selectPos 0 clears the filter, a positive value is a preset row labelled from
                // mSingleData, and any negative value is a custom range shown as min-max, for
                // example "20-50".
                if (areaPosition == 0) {
                    mAreaScreenLayout.setName("面积");
                    // When no fee range is set either, the fee bar is also reset to its default
                    // label and row, so both bars agree.
                    if (StringUtils.isNullWithTrim(BusinessTransferFragment.this.maxRent) && StringUtils.isNullWithTrim(BusinessTransferFragment.this.minRent)) {
                        mPriceScreenLayout.setName("转让费");
                        pricePosition = 0;
                    }
                } else if (areaPosition > 0) {
                    mAreaScreenLayout.setName(InformationRangeScreenWindow.mSingleData[areaPosition]);
                    if (StringUtils.isNullWithTrim(BusinessTransferFragment.this.maxRent) && StringUtils.isNullWithTrim(BusinessTransferFragment.this.minRent)) {
                        mPriceScreenLayout.setName("转让费");
                        pricePosition = 0;
                    }
                } else {
                    mAreaScreenLayout.setName(minRent + "-" + maxRent);
                }
                // Only preset rows 1 and 2 set a sort order. This replaces any fee sort chosen
                // earlier, and a custom or cleared area range sets mOrderType back to 0.
                if (areaPosition == 1) {
                    mOrderType = 1;
                } else if (areaPosition == 2) {
                    mOrderType = 2;
                } else {
                    mOrderType = 0;
                }
                // The range is stored for preset rows as well as custom ones; these two fields,
                // not areaPosition, are what loadData sends.
                minArea = minRent;
                maxArea = maxRent;
                //加载数据
                initLoadingData();
            }
        });
        screenWindow.showWindow(houseDivider);
        mAreaScreenLayout.setSelectStatus();
        screenWindow.setOnDismissListener(new PopupWindow.OnDismissListener() {
            @Override
            public void onDismiss() {
                mAreaScreenLayout.setDefaultStatus();
            }
        });
    }

    //转让费点击
    @OnClick({R.id.house_price_screen_layout})
    public void onPirceClick() {
        // Mode 0 opens the fee ranges and mirrors onAreaClick, with the roles of the two filters
        // swapped.
        InformationRangeScreenWindow screenWindow = new InformationRangeScreenWindow(mContext, pricePosition, 0, maxRent, minRent, new InformationRangeScreenWindow.InformationRangeCallBack() {
            @Override
            public void onCallBack(int selectPos, String maxPrice, String minPrice) {
                pricePosition = selectPos;
                if (pricePosition == 0) {
                    mPriceScreenLayout.setName("转让费");
                    if (StringUtils.isNullWithTrim(BusinessTransferFragment.this.maxArea) && StringUtils.isNullWithTrim(BusinessTransferFragment.this.minArea)) {
                        mAreaScreenLayout.setName("面积");
                        areaPosition = 0;
                    }
                } else if (pricePosition > 0) {
                    mPriceScreenLayout.setName(InformationRangeScreenWindow.mSingleData[pricePosition]);
                    if (StringUtils.isNullWithTrim(BusinessTransferFragment.this.maxArea) && StringUtils.isNullWithTrim(BusinessTransferFragment.this.minArea)) {
                        mAreaScreenLayout.setName("面积");
                        areaPosition = 0;
                    }
                } else {
                    mPriceScreenLayout.setName(minPrice + "-" + maxPrice);
                }
                // Fee rows 1 and 2 map to orders 3 and 4, so they never clash with the area orders
                // 1 and 2.
                if (pricePosition == 1) {
                    mOrderType = 3;
                } else if (pricePosition == 2) {
                    mOrderType = 4;
                } else {
                    mOrderType = 0;
                }
                maxRent = maxPrice;
                minRent = minPrice;
                //刷新数据
                initLoadingData();
            }
        });
        screenWindow.showWindow(houseDivider);
        mPriceScreenLayout.setSelectStatus();
        screenWindow.setOnDismissListener(new PopupWindow.OnDismissListener() {
            @Override
            public void onDismiss() {
                mPriceScreenLayout.setDefaultStatus();
            }
        });
    }


    /**
     * 点击加载失败
     */
    @Override
    public void LoadingFarlureClickCallBack() {
        // Retrying after a failure reloads from page 0 with the current filters.
        initLoadingData();
    }


    @Override
    protected void dispatchNetResponse(String result, int tag, String message, Object data) {
        super.dispatchNetResponse(result, tag, message, data);
        // Only the list request's tag is handled here; other tags go to the base class alone.
        if (tag == 524295) {
            if ("500".equals(result)) {
                // The refresh spinner is stopped on every "500" reply, whatever data it carries.
                mAutoRefreshLayout.onRefreshComplete();
                if (data != null && data instanceof HouseMainBean) {
                    HouseMainBean houseMainBean = (HouseMainBean) data;
                    if (houseMainBean != null) {
                        houseScreenLayout.setVisibility(View.VISIBLE);
                        loadDataView.loadSuccess();
                        List<HouseListItemBean> list = houseMainBean.getHouselist();
                        // Only a page-0 reply clears the list and updates the share fields and
                        // districts, so later pages append and keep the first page's share data.
                        if (mPage == 0) { //是刷新的时候
                            houseInfoList.clear();
                            setAreaData(houseMainBean);
                            mShareTitle = houseMainBean.getShareTitle();
                            mShareDesc = houseMainBean.getShareDesc();
                            mShareImg = houseMainBean.getShareImg();
                            mShareUrl = houseMainBean.getShareUrl();
                        }
                        //有头部广告时添加广告
                        if (houseMainBean.getAdlist() != null && houseMainBean.getAdlist().size() > 0) {
                            advEntityList.clear();
                            advEntityList.addAll(houseMainBean.getAdlist());
                            mAutoRefreshLayout.setHeaderView(adHeadView);
                            mCarouselAdPagerMode.setAdvList(advEntityList);
                        } else { //没有广告的时候去掉广告
                            if (mPage == 0) {
                                advEntityList.clear();
                                mCarouselAdPagerMode.setAdvList(advEntityList);
                                mAutoRefreshLayout.setHeaderView(null);
                            }
                        }
                        //给列表数据
                        if (list != null && list.size() > 0) { //如果有数据
                            houseInfoList.addAll(list);
                        } else {  //如果没有数据
                            // The empty view is shown only when page 0 has neither items nor ads;
                            // ads alone keep the list area visible.
                            if (mPage == 0 && advEntityList.size() == 0) {
                                loadDataView.loadNoData();
                            }
                        }
                        ////做当前列表是否有更多数据操作，如果这次返回的条数小于10 就提示没有更多数据
                        if (list != null && list.size() >= 10) {
                            mPage++;
                            mAutoRefreshLayout.onLoadMoreSuccesse();
                        } else {
                            mAutoRefreshLayout.onLoadMoreFinish();
                        }
                        //更新数据
                        mAutoRefreshLayout.notifyDataSetChanged();
                    } else {
                        if (mPage == 0)
                            loadDataView.loadNoData();
                        mAutoRefreshLayout.onLoadMoreFinish();
                    }
                } else {
                    if (mPage == 0)
                        loadDataView.loadNoData();
                    mAutoRefreshLayout.onLoadMoreFinish();
                }
            } else if ("-1".equals(result)) {
                ToastUtils.showShortToast(mActivity, TipStringUtils.noNetworkCheckNetwork());
                if (mPage == 0)
                    loadDataView.loadFailure(TipStringUtils.noNetworkCheckNetwork());
                mAutoRefreshLayout.onLoadMoreError();
            } else {
                if (mPage == 0)
                    loadDataView.loadNoData();
                mAutoRefreshLayout.onLoadMoreError();
            }
        }
    }

    /**
     * Runs only on page-0 replies. When areaFetch is 1, it saves the reply's area list into the
     * shared home result, so the next loadData sees a list and sends 0, and then rebuilds the city
     * names.
     */
    private void setAreaData(HouseMainBean houseMainBean) {
        if (areaFetch == 1 && BaseApplication.getInstance().getHomeResult() != null) {
            BaseApplication.getInstance().getHomeResult().setDistrictList(houseMainBean.getArea());
            areaFetch = 0;
            initCityData();
        }
    }


    @Override
    public void onResume() {
        super.onResume();
        // The carousel runs only while the fragment is visible: it starts here and stops in
        // onStop.
        mCarouselAdPagerMode.start();
    }

    @Override
    public void onStop() {
        super.onStop();
        mCarouselAdPagerMode.stop();
    }


    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // The carousel resources are released before unbinding, because the carousel holds views
        // from the header inflated in setHeaderAd.
        mCarouselAdPagerMode.destoryResource();  //销毁广告轮播图资源
        mUnbinder.unbind();
    }

    //点击更多按钮
    public void showMoreItem(View anchor) {
        // The menu starts empty and its click callback always returns false; the only data given
        // to the window is the share object.
        ArrayList<OMenuItem> menuItems = new ArrayList<>();
        TopNavMenuWindow topNavMenuWindow = new TopNavMenuWindow((BaseActivity) mActivity, menuItems, new MenuItemClickCallBack() {
            @Override
            public boolean onCallBack(OMenuItem oMenuItem, int itemPosition) {
                return false;
            }
        }, false, false, true);
        // This may be null when the share fields are missing or blank, for example before the
        // first page-0 reply.
        topNavMenuWindow.setmShareObj(getShareObj());
        topNavMenuWindow.showPopupwindow(anchor);
    }

    private ShareObj getShareObj() {
        ShareObj shareObj = null;
        // A share object is built only when mShareUrl is non-null and the URL and the description
        // are not both blank; for example, a URL of "" with description "x" still builds one.
        if (mShareUrl != null && !(StringUtils.isNullWithTrim(mShareUrl) && StringUtils.isNullWithTrim(mShareDesc))) {
            shareObj = new ShareObj();
            shareObj.setTitle(mShareTitle);
            shareObj.setShareId("0");
            shareObj.setContent(mShareDesc);
            shareObj.setShareUrl(mShareUrl);
            shareObj.setImgUrl(mShareImg);
            shareObj.setShareType(1112);
            // The mini-program user name and path are added only when a non-blank mini-program id
            // is configured.
            if (!StringUtils.isNullWithTrim(ConfigTypeUtils.getInformationWxsappId())) {
                shareObj.setWxUserName(ConfigTypeUtils.getInformationWxsappId()); //小程序
                shareObj.setWxPath(WebSiteUtils.getInformationIndexWxPath(5));  //小程序路径
            }
        }
        return shareObj;
    }

}
