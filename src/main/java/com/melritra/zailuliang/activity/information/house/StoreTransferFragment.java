/*
 * Shows a paged, pull-to-refresh list of store transfer listings with a rotating ad header and
 * filters for city, area and transfer fee. init wires the title bar, the filter labels, the
 * adapter and scroll tracking. initLoadingData then resets paging and calls loadData, which sends
 * the current filter fields through HouseRequestHelper. The reply arrives in dispatchNetResponse,
 * which fills houseInfoList, the ad header and the share fields, and on page 0 replies can store
 * the district list. Each filter popup writes its choice into shared fields (district, min/max
 * area or rent, mOrderType) and restarts loading from page 0, and the share fields feed
 * getShareObj when the title bar's right button opens the menu.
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
 * The package-private view fields are filled by StoreTransferFragment_ViewBinding when
 * ButterKnife.bind runs in inflaterView, before init reads them.
 */
public class StoreTransferFragment extends BaseTitleBarFragment {

    LinearLayout houseScreenLayout;
    InformationScreenLayout mCityScreenLayout;
    InformationScreenLayout mAreaScreenLayout;
    InformationScreenLayout mPriceScreenLayout;
    InformationSearchLayout searchTitleLayout;
    AutoRefreshLayout mAutoRefreshLayout;
    LoadDataView loadDataView;
    View houseDivider;
    ImageView meanUpIv;
    private Unbinder mUnbinder;
    /**
     * Index-aligned with mCityList so a chosen popup position maps back to a city id; stays null
     * when no city list is available, which disables the city filter.
     */
    private String[] cityData;//城市
    private int cityPosition;//城市
    private int areaPosition;//面积
    private int pricePosition;//价格
    /**
     * Index of the next page to request; a reply that arrives while it is 0 rebuilds the list from
     * scratch.
     */
    private int mPage;
    private int mOrderType;//0默认，1、2按面积，3、4按转让费
    private CarouselAdPagerMode mCarouselAdPagerMode;
    private InformationSearchPubAdapter informationSearchPubAdapter;
    private List<HouseListItemBean> houseInfoList;//房源列表
    private RelativeLayout adHeadView;
    private List<AppAdvEntity> advEntityList;
    private List<HouseSortEntity> mCityList;//城市列表
    /**
     * Sent with every request; no code here changes it from 1.
     */
    private int adFetch = 1;//1表示要获取广告，0为不获取
    /**
     * Recomputed in loadData before each request and cleared in setAreaData once the server's
     * district list has been stored.
     */
    private int areaFetch;//1表示要获取商圈，0为不获取

    /**
     * Empty until a city is picked; then it holds that city's id and is sent as the district
     * filter.
     */
    private String district = "";//商圈id
    //筛选参数
    private String minArea;//最小面积
    private String maxArea;//最大面积
    private String minRent;//最小转让费
    private String maxRent;//最大转让费
    //滑动距离
    private int scrollHeight = 0;//滑动距离
    private int mMaxHeight = 0;//最大距离
    //分享数据
    private String mShareTitle;//分享标题
    private String mShareDesc;//分享内容
    private String mShareImg;
    private String mShareUrl;//分享链接

    @Override
    protected View inflaterView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {

        View v = inflater.inflate(R.layout.house_activity_sell_main_layout, container,false);
        //绑定view
        mUnbinder = ButterKnife.bind(this, v);
        // init must run after binding because it dereferences the bound views; calling it earlier
        // would throw a NullPointerException.
        init();
        return v;
    }

    private void init() {
        // Threshold for showing the back-to-top icon is one and a half screens, e.g. a
        // 1920-pixel-high screen gives 2880.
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
                InformationSearchActivity.launchInformationSearchActivity(mContext, 8);
            }
        });

        /*更多*/
        searchTitleLayout.setRightListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                showMoreItem(v);
            }
        });

        mCityScreenLayout.setName("全城");
        mAreaScreenLayout.setName("面积");
        mPriceScreenLayout.setName("转让费");

        initCityData();//初始化城市
        setHeaderAd();//广告
        houseInfoList = new ArrayList<>();
        // houseInfoList is created before the adapter and never reassigned; later replies only
        // clear it or append to it.
        informationSearchPubAdapter = new InformationSearchPubAdapter(mContext, houseInfoList, 8);
        mAutoRefreshLayout.setAdapter(informationSearchPubAdapter);
        mAutoRefreshLayout.setOnRefreshListen(new AutoRefreshLayout.RefreshListen() {
            @Override
            public void onRefresh() {
                // A pull-down refresh restarts from the first page, while load-more keeps mPage,
                // which dispatchNetResponse advances only after a full page.
                mPage = 0;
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
                scrollHeight += dy;
                // Example: with a threshold of 2880 the icon appears once the accumulated scroll
                // passes 2880 pixels and hides again after scrolling back below it.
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


        // The filter bar stays hidden until the first reply that carries a HouseMainBean.
        houseScreenLayout.setVisibility(View.GONE);
        initLoadingData();
    }

    /*返回顶部*/
    public void meanUpToTop() {
        // Called from the back-to-top icon's click binding; the counter is zeroed so the icon does
        // not reappear from the old scroll total.
        mAutoRefreshLayout.scrollToPosition(0);
        scrollHeight = 0;
        meanUpIv.setVisibility(View.GONE);
    }

    /*请求数据*/
    private void initLoadingData() {
        // Shared entry point for the first load, filter changes and retry: it resets paging and
        // the scroll state before the request, so the reply is handled as page 0.
        mPage = 0;
        loadDataView.loading();
        scrollHeight = 0;
        meanUpIv.setVisibility(View.GONE);
        mAutoRefreshLayout.scrollToPosition(0);
        loadData();
    }


    /***
     *请求列表数据
     */
    private void loadData() {
        // Districts are requested only when the app-wide home result exists but has no district
        // list; if the home result is null, areaFetch keeps its previous value.
        if (BaseApplication.getInstance().getHomeResult() != null) {
            List<AppUsedDistrictEntity> list = BaseApplication.getInstance().getHomeResult().getDistrictList();
            if (list == null || list.size() == 0) {
                areaFetch = 1;
            } else {
                areaFetch = 0;
            }
        }
        OLog.e("==============getHouseDataSearch===========32=========");
        // Arguments follow the helper's positional order; the four range fields stay null until a
        // range popup sets them, and mOrderType is sent as a string.
        HouseRequestHelper.getHouseDataNew1(this, this.maxRent, this.minRent, this.minArea, this.maxArea, "", "", mOrderType + "", 2, 2, "", "", "", "", mPage, adFetch, district, areaFetch, -1);
    }

    /**
     * 初始化本地的城市数据
     */
    private void initCityData() {
        //城市本地数据
        mCityList = ParseUtils.getHouseCityFromList(mContext);
        // With a null or empty list cityData is not rebuilt, so it keeps its previous array or
        // stays null.
        if (mCityList != null && mCityList.size() > 0) {
            cityData = new String[mCityList.size()];
            for (int i = 0; i < mCityList.size(); i++) {
                cityData[i] = mCityList.get(i).getName();
            }
        }
    }

    /**
     * 设置头部广告栏
     */
    private void setHeaderAd() {
        // Inflated with no parent, so the root's layout attributes are not turned into layout
        // params here.
        adHeadView = (RelativeLayout) LayoutInflater.from(mContext).inflate(R.layout.public_item_carouse_ad_layout, null);
        mAutoRefreshLayout.setHeaderView(adHeadView);
        mAutoRefreshLayout.setItemSpacing(1);
        mAutoRefreshLayout.setRefreshMode(AutoRefreshLayout.RefreshMode.BOTH);
        advEntityList = new ArrayList<>();
        // The carousel is created here, so onResume, onStop and onDestroyView depend on init
        // having run first.
        mCarouselAdPagerMode = new CarouselAdPagerMode(adHeadView);
    }

    /**
     * 城市筛选
     */
    public void onCityClick() {
        // Without city data the popup is not shown at all.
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
                // position indexes both cityData and mCityList, which initCityData builds in the
                // same order.
                district = mCityList.get(cityPosition).getId();
                //设置选中标签文字
                mCityScreenLayout.setName(cityData[position]);
                //请求数据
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

    /**
     * 面积筛选
     */
    public void onAreaClick() {
        // The third argument is 1 here and 0 in the transfer-fee popup, and the current area
        // bounds are passed in with the current position.
        InformationRangeScreenWindow rangeScreenWindow = new InformationRangeScreenWindow(mContext, areaPosition, 1, this.maxArea, this.minArea, new InformationRangeScreenWindow.InformationRangeCallBack() {
            @Override
            public void onCallBack(int position, String max, String min) {
                areaPosition = position;
                // Position 0 is the unfiltered choice, a positive position is a preset whose label
                // comes from mSingleData, and any other value is a custom range labelled min-max,
                // e.g. min 50 and max 120 give "50-120".
                if (areaPosition == 0) {
                    mAreaScreenLayout.setName("面积");
                    // If no transfer-fee bounds are set, the fee label and index are reset as
                    // well, so the two chips stay consistent.
                    if (StringUtils.isNullWithTrim(maxRent) && StringUtils.isNullWithTrim(minRent)) {
                        mPriceScreenLayout.setName("转让费");
                        pricePosition = 0;
                    }
                } else if (areaPosition > 0) {
                    mAreaScreenLayout.setName(InformationRangeScreenWindow.mSingleData[areaPosition]);
                    if (StringUtils.isNullWithTrim(maxRent) && StringUtils.isNullWithTrim(minRent)) {
                        mPriceScreenLayout.setName("转让费");
                        pricePosition = 0;
                    }
                } else {
                    mAreaScreenLayout.setName(min + "-" + max);
                }

                // Only presets 1 and 2 set an area ordering; every other area choice sets
                // mOrderType to 0, replacing any fee ordering chosen earlier.
                if (areaPosition == 1) {
                    mOrderType = 1;
                } else if (areaPosition == 2) {
                    mOrderType = 2;
                } else {
                    mOrderType = 0;
                }

                // The bounds are stored before reloading because loadData reads them from these
                // fields.
                minArea = min;
                maxArea = max;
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

    /**
     * 价格筛选
     */
    public void onPirceClick() {
        // Same flow as onAreaClick, but with the fee bounds and 0 as the third argument.
        InformationRangeScreenWindow rangeScreenWindow = new InformationRangeScreenWindow(mContext, pricePosition, 0, this.maxRent, this.minRent, new InformationRangeScreenWindow.InformationRangeCallBack() {
            @Override
            public void onCallBack(int position, String max, String min) {
                pricePosition = position;
                if (pricePosition == 0) {
                    mPriceScreenLayout.setName("转让费");
                    if (StringUtils.isNullWithTrim(maxArea) && StringUtils.isNullWithTrim(minArea)) {
                        mAreaScreenLayout.setName("面积");
                        areaPosition = 0;
                    }
                } else if (pricePosition > 0) {
                    mPriceScreenLayout.setName(InformationRangeScreenWindow.mSingleData[pricePosition]);
                    if (StringUtils.isNullWithTrim(maxArea) && StringUtils.isNullWithTrim(minArea)) {
                        mAreaScreenLayout.setName("面积");
                        areaPosition = 0;
                    }
                } else {
                    mPriceScreenLayout.setName(min + "-" + max);
                }

                // Fee presets 1 and 2 map to order types 3 and 4; any other choice sets the
                // ordering to 0, clearing an area ordering.
                if (pricePosition == 1) {
                    mOrderType = 3;
                } else if (pricePosition == 2) {
                    mOrderType = 4;
                } else {
                    mOrderType = 0;
                }

                maxRent = max;
                minRent = min;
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

    /**
     * 开始轮播
     */
    @Override
    public void onResume() {
        super.onResume();
        // The carousel runs only while the fragment is resumed.
        mCarouselAdPagerMode.start();
    }

    /**
     * 停止轮播
     */
    @Override
    public void onStop() {
        super.onStop();
        mCarouselAdPagerMode.stop();
    }

    @Override
    public void LoadingFarlureClickCallBack() {
        // A retry from the loading view's failure state restarts at page 0.
        initLoadingData();
    }

    @Override
    protected void dispatchNetResponse(String code, int netWorkType, String errorMessage, Object data) {
        super.dispatchNetResponse(code, netWorkType, errorMessage, data);
        //请求房源列表数据
        if (netWorkType == 524295) {
            // The refresh indicator is stopped first, whatever the outcome.
            mAutoRefreshLayout.onRefreshComplete();
            if ("500".equals(code)) {
                if (data != null && data instanceof HouseMainBean) {
                    HouseMainBean houseMainBean = (HouseMainBean) data;
                    if (houseMainBean != null) {
                        houseScreenLayout.setVisibility(View.VISIBLE);
                        loadDataView.loadSuccess();
                        List<HouseListItemBean> houseList = houseMainBean.getHouselist();
                        // On the first page the old rows are dropped, and the district list and
                        // share fields are taken from this reply.
                        if (mPage == 0) {
                            houseInfoList.clear();
                            setAreaData(houseMainBean);
                            //分享数据赋值
                            mShareTitle = houseMainBean.getShareTitle();
                            mShareDesc = houseMainBean.getShareDesc();
                            mShareImg = houseMainBean.getShareImg();
                            mShareUrl = houseMainBean.getShareUrl();
                        }
                        //广告数据
                        if (houseMainBean.getAdlist() != null && houseMainBean.getAdlist().size() > 0) {
                            advEntityList.clear();
                            advEntityList.addAll(houseMainBean.getAdlist());
                            mAutoRefreshLayout.setHeaderView(adHeadView);
                            mCarouselAdPagerMode.setAdvList(advEntityList);
                        } else {
                            if (mPage == 0) {
                                advEntityList.clear();
                                mCarouselAdPagerMode.setAdvList(advEntityList);
                                mAutoRefreshLayout.setHeaderView(null);
                            }
                        }

                        if (houseList != null && houseList.size() > 0) {
                            houseInfoList.addAll(houseList);
                        } else {
                            // The empty state is shown only when the first page has neither
                            // listings nor ads.
                            if (mPage == 0 && advEntityList.size() == 0) {
                                loadDataView.loadNoData();
                            }
                        }
                        // A page of 10 or more rows counts as full and advances mPage; fewer rows,
                        // e.g. 7, mark loading as finished and leave mPage unchanged.
                        if (houseList != null && houseList.size() >= 10) {
                            mPage++;
                            mAutoRefreshLayout.onLoadMoreSuccesse();
                        } else {
                            mAutoRefreshLayout.onLoadMoreFinish();
                        }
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
            } else if ("-1".equals(code)) {
                // On a "-1" code the no-network message is shown, and the loading view switches to
                // failure only on the first page, so rows already shown stay visible.
                ToastUtils.showShortToast(mActivity, TipStringUtils.noNetworkCheckNetwork());
                if (mPage == 0) {
                    loadDataView.loadFailure(TipStringUtils.noNetworkCheckNetwork());
                }
                mAutoRefreshLayout.onLoadMoreError();
            } else {
                // Any other code shows no data on the first page and a load-more error on later
                // pages.
                if (mPage == 0) {
                    loadDataView.loadNoData();
                }
                mAutoRefreshLayout.onLoadMoreError();
            }
        }
    }

    /**
     * 设置商圈数据
     *
     * @param houseMainBean
     */
    private void setAreaData(HouseMainBean houseMainBean) {
        // Called only for page 0 replies: it writes the server's district list into the shared
        // home result, clears areaFetch so later requests skip it, and rebuilds cityData.
        if (areaFetch == 1) {
            if (BaseApplication.getInstance().getHomeResult() != null) {
                BaseApplication.getInstance().getHomeResult().setDistrictList(houseMainBean.getArea());
                areaFetch = 0;
                initCityData();
            }
        }
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Carousel resources are released before unbind clears the bound views.
        mCarouselAdPagerMode.destoryResource();
        mUnbinder.unbind();
    }

    //分享相关 start
    /**
     * 分享事件
     *
     * @param parent
     */
    public void showMoreItem(View parent) {
        // The menu gets an empty item list and a callback that always returns false; the share
        // object passed below is null until share data has arrived.
        ArrayList<OMenuItem> oMenuItems = new ArrayList<>();
        TopNavMenuWindow menuWindow = new TopNavMenuWindow((BaseActivity) mActivity, oMenuItems, new MenuItemClickCallBack() {
            @Override
            public boolean onCallBack(OMenuItem item, int position) {
                return false;
            }
        }, false, false, true);
        menuWindow.setmShareObj(getShareObj());
        menuWindow.showPopupwindow(parent);
    }

    /**
     * 设置分享
     */
    private ShareObj getShareObj() {
        ShareObj shareObj = null;
        //分享相关
        if (mShareUrl != null) {
            if (!StringUtils.isNullWithTrim(mShareUrl) || !StringUtils.isNullWithTrim(mShareDesc)) {
                shareObj = new ShareObj();
                shareObj.setTitle(mShareTitle);
                shareObj.setShareId("0");
                shareObj.setContent(mShareDesc);
                shareObj.setShareUrl(mShareUrl);
                shareObj.setImgUrl(mShareImg);
                shareObj.setShareType(1112);
                // The mini-program fields are added only when a non-blank id is configured.
                if (!StringUtils.isNullWithTrim(ConfigTypeUtils.getInformationWxsappId())) {
                    shareObj.setWxUserName(ConfigTypeUtils.getInformationWxsappId());//资讯原生  wxsappId
                    shareObj.setWxPath(WebSiteUtils.getInformationIndexWxPath(5));//设置微信小程序分享
                }
            }
        }
        return shareObj;
    }
    //分享相关 end
}
