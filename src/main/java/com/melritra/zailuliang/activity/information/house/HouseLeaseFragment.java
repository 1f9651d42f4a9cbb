/*
 * Shows a filterable, paged list of rental houses with an ad carousel header, and lets the user
 * search, share and jump back to the top. Each filter popup (type, district, area, price) stores
 * its choice in fields and calls initLoadingData, which resets paging and calls loadData to send a
 * request through HouseRequestHelper with every current filter. The reply comes back through
 * dispatchNetResponse, which replaces or appends list items, refreshes the carousel, stores share
 * data and, when asked for, district data. Pull-to-refresh and load-more reuse loadData, with
 * mPage deciding whether a reply replaces or extends the list.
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

public class HouseLeaseFragment extends BaseTitleBarFragment {
    @BindView(R.id.search_title_layout)
    InformationSearchLayout searchTitleLayout;
    @BindView(R.id.house_divider)
    View houseDivider;
    @BindView(R.id.house_screen_layout)
    LinearLayout houseScreenLayout;
    @BindView(R.id.house_type_layout)
    InformationScreenLayout mHouseTypeLayout;
    @BindView(R.id.house_city_layout)
    InformationScreenLayout mCityScreenLayout;
    @BindView(R.id.house_area_layout)
    InformationScreenLayout mAreaScreenLayout;
    @BindView(R.id.house_price_layout)
    InformationScreenLayout mPriceScreenLayout;
    @BindView(R.id.house_loading_view)
    LoadDataView loadDataView;
    @BindView(R.id.auto_refresh_layout)
    AutoRefreshLayout mAutoRefreshLayout;
    private Unbinder mUnbinder;
    private LinearLayout adHeadView;
    /**
     * Page index sent with the next request; 0 means the reply replaces the list, and it only
     * advances after a full page arrives.
     */
    private int mPage;
    private String mShareTitle, mShareDesc, mShareImg, mShareUrl;
    private InformationSearchPubAdapter informationSearchPubAdapter;
    private List<HouseSortEntity> mCityList;
    /**
     * Sort code sent as a string; set by whichever of the area or price popups was used last, so
     * one overwrites the other.
     */
    private int mOrderType;
    private List<HouseListItemBean> houseInfoList;
    /**
     * Range bounds from the popups, passed straight to the request; null until a range is chosen.
     */
    private String minRent, maxRent, minArea, maxArea;
    private CarouselAdPagerMode mCarouselAdPagerMode;
    private List<AppAdvEntity> advEntityList;
    /**
     * Index into typeData kept so the type popup reopens with the current choice marked.
     */
    private int typePositon;
    private String[] typeData = {"全部", "整租", "合租"};
    private String[] cityData;
    private String rentaltype;
    /**
     * District id from mCityList; the empty string sends no district filter.
     */
    private String district = "";
    private int cityPosition, pricePosition, areaPosition;
    /**
     * Stays 1 throughout this class, so every request asks for ads.
     */
    private int adFetch = 1;
    /**
     * 1 asks the server to return the district list as well; recomputed before each request and
     * cleared once the districts are stored.
     */
    private int areaFetch;
    /**
     * Running sum of scroll deltas, used instead of asking the list for its offset; it must be
     * zeroed whenever the list jumps to the top.
     */
    private int scrollHeight = 0;//滑动高度
    private int mMaxHeight = 0;
    @BindView(R.id.main_up_iv)
    ImageView meanUpIv;

    @Override
    protected View inflaterView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Views must be bound before init, because init reads every bound field.
        View view = inflater.inflate(R.layout.house_fragment_lease_main_layout, container, false);
        mUnbinder = ButterKnife.bind(this, view);
        init();
        return view;
    }


    private void init() {
        // The back-to-top button shows after scrolling one and a half screens, e.g. a 1920 px
        // screen gives 2880.
        mMaxHeight = (int) (DensityUtils.getScreenH(mContext) * 1.5);
        searchTitleLayout.setOnLeftListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                getActivity().finish();
            }
        });

        searchTitleLayout.setCenterListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                InformationSearchActivity.launchInformationSearchActivity(mContext, 2);
            }
        });

        searchTitleLayout.setRightListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                showMoreItem(view);
            }
        });
        mHouseTypeLayout.setName("全部");
        mCityScreenLayout.setName("全城");
        mAreaScreenLayout.setName("面积");
        mPriceScreenLayout.setName("价格");
        // Builds the district names from data already cached, so the district popup can work
        // before the first reply; it is rebuilt later in setAreaData if the cache was empty.
        initCityData();//城市

        // Must run before the first request, since dispatchNetResponse uses the header view,
        // advEntityList and mCarouselAdPagerMode.
        setHeaderAd();
        houseInfoList = new ArrayList<>();
        informationSearchPubAdapter = new InformationSearchPubAdapter(mContext, houseInfoList, 2);
        mAutoRefreshLayout.setAdapter(informationSearchPubAdapter);//设置适配器
        mAutoRefreshLayout.setOnRefreshListen(new AutoRefreshLayout.RefreshListen() {
            @Override
            public void onRefresh() {
                // Refresh restarts at page 0 so the reply clears the list instead of appending.
                mPage = 0;
                loadData();
            }

            @Override
            public void onLoadMore() {
                // Load-more keeps mPage, which the last full reply already advanced.
                loadData();
            }
        });
        mAutoRefreshLayout.setOnScrollListener(new AutoRefreshLayout.OnScrollListener() {
            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                // dy is negative when scrolling up, so the sum tracks the current offset rather
                // than total distance.
                scrollHeight += dy;
                if (scrollHeight > mMaxHeight) {//一定高度出现
                    meanUpIv.setVisibility(View.VISIBLE);
                } else {
                    meanUpIv.setVisibility(View.GONE);
                }

            }

            @Override
            public void onScrollStateChanged(RecyclerView recyclerView, int newState) {

            }
        });
        // The filter bar stays hidden until a reply with data arrives.
        houseScreenLayout.setVisibility(View.GONE);
        initLoadingData();
    }

    /**
     * Scrolling to the top also zeroes the scroll sum, otherwise the button would come back on the
     * next small scroll.
     */
    public void meanUpToTop() {
        mAutoRefreshLayout.scrollToPosition(0);
        scrollHeight = 0;
        meanUpIv.setVisibility(View.GONE);
    }

    /**
     * Shared restart used by every filter change and by the retry callback: page 0, loading view
     * shown, list at top, then a request.
     */
    private void initLoadingData() {
        mPage = 0;
        loadDataView.loading();
        scrollHeight = 0;
        meanUpIv.setVisibility(View.GONE);
        mAutoRefreshLayout.scrollToPosition(0);
        loadData();
    }


    private void loadData() {
        // If the cached home result is missing, areaFetch keeps its previous value (0 at start).
        if (BaseApplication.getInstance().getHomeResult() != null) {
            List<AppUsedDistrictEntity> districtList = BaseApplication.getInstance().getHomeResult().getDistrictList();
            if (districtList == null || districtList.size() == 0) {
                areaFetch = 1;
            } else {
                areaFetch = 0;
            }
        }
        // Both ints after the order code and the four empty strings are fixed in this class; only
        // the filter fields, mPage, adFetch, district and areaFetch vary.
        HouseRequestHelper.getHouseDataNew(this, maxRent, minRent, minArea, maxArea, rentaltype, "", "" + mOrderType, 0, 0, "", "", "", "", mPage, adFetch, district, areaFetch);
    }

    private void setHeaderAd() {
        // The header is inflated once and reused; it is detached and reattached as ads appear or
        // vanish.
        adHeadView = (LinearLayout) LayoutInflater.from(mContext).inflate(R.layout.used_item_main_head, null);
        mAutoRefreshLayout.setHeaderView(adHeadView);
        mAutoRefreshLayout.setItemSpacing(1);
        mAutoRefreshLayout.setRefreshMode(AutoRefreshLayout.RefreshMode.BOTH);
        advEntityList = new ArrayList<>();
        mCarouselAdPagerMode = new CarouselAdPagerMode(adHeadView);
    }

    @OnClick(R.id.house_type_layout)
    public void onTypeClick() {
        InformationSingleScreenWindow singleScreenWindow = new InformationSingleScreenWindow(mContext, typeData, typePositon);
        singleScreenWindow.showWindow(houseDivider);
        mHouseTypeLayout.setSelectStatus();
        singleScreenWindow.setItemSelectPosition(new InformationSingleScreenWindow.OnSelectPosition() {
            @Override
            public void onPosition(int position) {
                // Position 0 clears the type filter, 1 sends "0", anything else sends "1".
                typePositon = position;
                if (typePositon == 0) {
                    rentaltype = "";
                } else if (typePositon == 1) {
                    rentaltype = "0";
                } else {
                    rentaltype = "1";
                }
                // Label and request both use the same position, so the bar shows the value sent.
                mHouseTypeLayout.setName(typeData[position]);
                initLoadingData();
            }
        });
        singleScreenWindow.setOnDismissListener(new PopupWindow.OnDismissListener() {
            @Override
            public void onDismiss() {
                mHouseTypeLayout.setDefaultStatus();
            }
        });
    }

    @OnClick(R.id.house_city_layout)
    public void onCityClick() {
        // No district list has been parsed yet, so there is nothing to show.
        if (cityData == null) {
            return;
        }
        InformationSingleScreenWindow singleScreenWindow = new InformationSingleScreenWindow(mContext, cityData, cityPosition);
        singleScreenWindow.showWindow(houseDivider);
        mCityScreenLayout.setSelectStatus();
        singleScreenWindow.setItemSelectPosition(new InformationSingleScreenWindow.OnSelectPosition() {
            @Override
            public void onPosition(int position) {
                cityPosition = position;
                // cityData and mCityList come from the same list in initCityData, so the same
                // index gives the matching id.
                district = mCityList.get(cityPosition).getId();
                mCityScreenLayout.setName(cityData[position]);
                initLoadingData();
            }
        });
        singleScreenWindow.setOnDismissListener(new PopupWindow.OnDismissListener() {
            @Override
            public void onDismiss() {
                mCityScreenLayout.setDefaultStatus();
            }
        });
    }

    @OnClick(R.id.house_area_layout)
    public void onAreaClick() {
        // The 1 selects area mode for the shared range window; the price popup passes 0. The
        // current bounds are passed back in so the window can show them.
        InformationRangeScreenWindow rangeScreenWindow = new InformationRangeScreenWindow(mContext, areaPosition, 1, maxArea, minArea, new InformationRangeScreenWindow.InformationRangeCallBack() {
            @Override
            public void onCallBack(int position, String maxValue, String minValue) {
                areaPosition = position;
                // When area is set to no limit or a preset range and no price bounds are set, the
                // price label and position are reset too, keeping both bars in a default state.
                if (areaPosition == 0) {//不限
                    mAreaScreenLayout.setName("面积");
                    if (StringUtils.isNullWithTrim(maxRent) && StringUtils.isNullWithTrim(minRent)) {
                        mPriceScreenLayout.setName("价格");
                        pricePosition = 0;
                    }

                } else if (areaPosition > 0) {//固定区间值
                    mAreaScreenLayout.setName(InformationRangeScreenWindow.mSingleData[areaPosition]);
                    if (StringUtils.isNullWithTrim(maxRent) && StringUtils.isNullWithTrim(minRent)) {
                        mPriceScreenLayout.setName("价格");
                        pricePosition = 0;
                    }
                } else {//自定义面积
                    // A negative position means custom bounds, labelled as "min-max", e.g. 50 and
                    // 90 give "50-90".
                    mAreaScreenLayout.setName(minValue + "-" + maxValue);
                }

                // 排序类型由所选区间决定
                if (areaPosition == 1) {
                    mOrderType = 1;
                } else if (areaPosition == 2) {
                    mOrderType = 2;
                } else {
                    mOrderType = 0;
                }
                // Stored after the labels are set so the next popup and the request both see the
                // new bounds.
                minArea = minValue;
                maxArea = maxValue;
                initLoadingData();
            }
        });

        rangeScreenWindow.showWindow(houseDivider);
        mAreaScreenLayout.setSelectStatus();
        rangeScreenWindow.setOnDismissListener(new PopupWindow.OnDismissListener() {
            @Override
            public void onDismiss() {
                mAreaScreenLayout.setDefaultStatus();
            }
        });
    }


    @OnClick(R.id.house_price_layout)
    public void onPirceClick() {
        // Mirrors onAreaClick with the roles of area and price swapped; preset positions 1 and 2
        // map to sort codes 3 and 4 instead of 1 and 2.
        InformationRangeScreenWindow rangeScreenWindow = new InformationRangeScreenWindow(mContext, pricePosition, 0, maxRent, minRent, new InformationRangeScreenWindow.InformationRangeCallBack() {
            @Override
            public void onCallBack(int position, String maxValue, String minValue) {
                pricePosition = position;
                if (pricePosition == 0) {//不限
                    mPriceScreenLayout.setName("价格");
                    if (StringUtils.isNullWithTrim(maxArea) && StringUtils.isNullWithTrim(minArea)) {
                        mAreaScreenLayout.setName("面积");
                        areaPosition = 0;
                    }
                } else if (pricePosition > 0) {//固定区间值
                    mPriceScreenLayout.setName(InformationRangeScreenWindow.mSingleData[pricePosition]);
                    if (StringUtils.isNullWithTrim(maxArea) && StringUtils.isNullWithTrim(minArea)) {
                        mAreaScreenLayout.setName("面积");
                        areaPosition = 0;
                    }
                } else {//自定义价格
                    mPriceScreenLayout.setName(minValue + "-" + maxValue);
                }

                // 排序类型由所选区间决定
                if (pricePosition == 1) {
                    mOrderType = 3;
                } else if (pricePosition == 2) {
                    mOrderType = 4;
                } else {
                    mOrderType = 0;
                }
                // Stored before initLoadingData so the request uses the new rent bounds.
                maxRent = maxValue;
                minRent = minValue;
                initLoadingData();
            }
        });
        rangeScreenWindow.showWindow(houseDivider);
        mPriceScreenLayout.setSelectStatus();
        rangeScreenWindow.setOnDismissListener(new PopupWindow.OnDismissListener() {
            @Override
            public void onDismiss() {
                mPriceScreenLayout.setDefaultStatus();
            }
        });

    }

    @Override
    public void LoadingFarlureClickCallBack() {
        initLoadingData();
    }

    @Override
    protected void dispatchNetResponse(String url, int statusCode, String content, Object object) {
        super.dispatchNetResponse(url, statusCode, content, object);
        // Only replies with this status are handled; others only reach the base class.
        if (statusCode == 524295) {
            // Stops the refresh spinner first, whatever the reply holds.
            mAutoRefreshLayout.onRefreshComplete();
            // A url of "500" carries the house data; "-1" means no network, handled below.
            if ("500".equals(url)) {
                if (object != null && object instanceof HouseMainBean) {
                    HouseMainBean houseMainBean = (HouseMainBean) object;
                    if (houseMainBean != null) {
                        houseScreenLayout.setVisibility(View.VISIBLE);
                        loadDataView.loadSuccess();
                        List<HouseListItemBean> houseList = houseMainBean.getHouselist();
                        // mPage is still the index of the page just requested here, since it is
                        // advanced further down.
                        if (mPage == 0) {//下拉刷新
                            houseInfoList.clear();
                            // Share fields are only taken from a first-page reply and are kept for
                            // the share menu.
                            setAreaData(houseMainBean);
                            mShareTitle = houseMainBean.getShareTitle();
                            mShareDesc = houseMainBean.getShareDesc();
                            mShareImg = houseMainBean.getShareImg();
                            mShareUrl = houseMainBean.getShareUrl();
                        }

                        //轮播图
                        if (houseMainBean.getAdlist() != null && houseMainBean.getAdlist().size() > 0) {
                            // Any non-empty ad list replaces the old one and reattaches the
                            // header, even on later pages.
                            advEntityList.clear();
                            advEntityList.addAll(houseMainBean.getAdlist());
                            mAutoRefreshLayout.setHeaderView(adHeadView);
                            mCarouselAdPagerMode.setAdvList(advEntityList);
                        } else {
                            // An empty ad list only removes the header on a first-page reply, so a
                            // later page without ads keeps the carousel.
                            if (mPage == 0) {
                                advEntityList.clear();
                                mCarouselAdPagerMode.setAdvList(advEntityList);
                                mAutoRefreshLayout.setHeaderView(null);
                            }
                        }

                        if (houseList != null && houseList.size() > 0) {
                            houseInfoList.addAll(houseList);
                        } else {
                            // The empty view only shows when the first page has neither houses nor
                            // ads; the header alone counts as content.
                            if (mPage == 0) {
                                if (advEntityList.size() == 0) {
                                    loadDataView.loadNoData();
                                }
                            }
                        }

                        // A page of 10 or more is taken to mean more exist: e.g. 10 items move
                        // mPage from 0 to 1 and keep load-more, 4 items end it and leave mPage
                        // unchanged.
                        if (houseList != null && houseList.size() >= 10) {//超过9条说明还有下一页
                            mPage += 1;
                            mAutoRefreshLayout.onLoadMoreSuccesse();
                        } else {
                            mAutoRefreshLayout.onLoadMoreFinish();
                        }
                        // Called once after both header and list changes so the adapter redraws
                        // them together.
                        mAutoRefreshLayout.notifyDataSetChanged();
                    } else {
                        if (mPage == 0) {
                            loadDataView.loadNoData();
                        }
                        mAutoRefreshLayout.onLoadMoreFinish();
                    }
                } else {
                    if (mPage == 0) {
                        loadDataView.loadNoData();
                    }
                    mAutoRefreshLayout.onLoadMoreFinish();
                }
            } else if ("-1".equals(url)) {
                // Load-more error, unlike finish, keeps further load-more attempts possible.
                ToastUtils.showShortToast(mActivity, TipStringUtils.noNetworkCheckNetwork());
                if (mPage == 0) {
                    loadDataView.loadFailure(TipStringUtils.noNetworkCheckNetwork());
                }
                mAutoRefreshLayout.onLoadMoreError();
            } else {
                if (mPage == 0) {
                    loadDataView.loadNoData();
                }
                mAutoRefreshLayout.onLoadMoreError();
            }
        }
    }

    /**
     * Only acts when this request asked for districts and the cached home result exists; it stores
     * them there, clears the flag and rebuilds cityData.
     */
    private void setAreaData(HouseMainBean houseMainBean) {
        if (areaFetch == 1) {
            if (BaseApplication.getInstance().getHomeResult() != null) {
                BaseApplication.getInstance().getHomeResult().setDistrictList(houseMainBean.getArea());
                areaFetch = 0;
                initCityData();
            }
        }
    }

    private void initCityData() {
        // Reads the district list through ParseUtils; if that yields null or empty, cityData keeps
        // its previous value, possibly null.
        mCityList = ParseUtils.getHouseCityFromList(mContext);
        if (mCityList != null && mCityList.size() > 0) {
            cityData = new String[mCityList.size()];
            for (int i = 0; i < mCityList.size(); i++) {
                cityData[i] = mCityList.get(i).getName();
            }
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        // The carousel runs only while the fragment is visible and is released with the view
        // before unbinding.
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
        mCarouselAdPagerMode.destoryResource();
        mUnbinder.unbind();
    }

    public void showMoreItem(View view) {
        // The menu gets no custom items and its callback handles none, so only the share entry
        // built from getShareObj is used.
        ArrayList<OMenuItem> menus = new ArrayList<>();
        TopNavMenuWindow menuWindow = new TopNavMenuWindow((BaseActivity) mActivity, menus, new MenuItemClickCallBack() {
            @Override
            public boolean onCallBack(OMenuItem item, int position) {
                return false;
            }
        }, false, false, true);
        menuWindow.setmShareObj(getShareObj());
        menuWindow.showPopupwindow(view);
    }

    private ShareObj getShareObj() {
        ShareObj shareObj = null;
        // Returns null when no URL was received, which happens before the first full reply.
        if (mShareUrl != null && (!StringUtils.isNullWithTrim(mShareUrl) || !StringUtils.isNullWithTrim(mShareDesc))) {
            shareObj = new ShareObj();
            shareObj.setTitle(mShareTitle);
            shareObj.setShareId("0");
            shareObj.setContent(mShareDesc);
            shareObj.setShareUrl(mShareUrl);
            shareObj.setImgUrl(mShareImg);
            shareObj.setShareType(1112);
            // The mini-program fields are only set when a mini-program id is configured.
            if (!StringUtils.isNullWithTrim(ConfigTypeUtils.getInformationWxsappId())) {
                shareObj.setWxUserName(ConfigTypeUtils.getInformationWxsappId());
                shareObj.setWxPath(WebSiteUtils.getInformationIndexWxPath(2));
            }
        }
        return shareObj;
    }
}
