/*
 * Loads and lists paged search results for one keyword: shop goods when type is 0, takeaway shops
 * otherwise, as set by the arguments from getInstance. inflaterView reads arguments, login and
 * location in initData, then initView sets up the refresh list and the adapter that matches the
 * type. A load starts only when the page is visible, and setUserVisibleHint, initView and
 * setKeyword share isLoadData to defer a reload until the user sees the page. pullDown resets
 * mPage to 0 and requests that page; dispatchNetResponse routes the reply to setData, which
 * appends items and advances mPage while full pages keep coming.
 */
package com.melritra.zailuliang.activity.secondarysales;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.melritra.zailuliang.R;
import com.melritra.zailuliang.adapter.secondarysales.SecondaryEbusinessAdapter;
import com.melritra.zailuliang.adapter.secondarysales.SecondaryTakeAwayAdapter;
import com.melritra.zailuliang.base.BaseTitleBarFragment;
import com.melritra.zailuliang.data.LoginBean;
import com.melritra.zailuliang.data.amap.LocationEntity;
import com.melritra.zailuliang.data.find.ProductIndexEntity;
import com.melritra.zailuliang.data.helper.SecondaryHelper;
import com.melritra.zailuliang.data.secondarysales.SecondaryEbussBean;
import com.melritra.zailuliang.data.takeaway.TakeAwayMainBean;
import com.melritra.zailuliang.data.takeaway.TakeAwayOutShopBean;
import com.melritra.zailuliang.enums.ProductModeType;
import com.melritra.zailuliang.utils.LBSUtils;
import com.melritra.zailuliang.utils.Util;
import com.melritra.zailuliang.utils.tip.TipStringUtils;
import com.melritra.zailuliang.view.LoadDataView;
import com.melritra.zailuliang.view.autorefresh.AutoRefreshLayout;

import java.util.ArrayList;
import java.util.List;

/**
 * 二奢_商城和外卖搜索结果
 */

public class SecondarySearchResultFragment extends BaseTitleBarFragment {

    private String keyword;

    private AutoRefreshLayout mAutoRefreshLayout;
    private String mUserid;
    private List<ProductIndexEntity> mDataList;
    private int mPage;
    private int type;// 0.商城   1.外卖
    private double lbsLongitude;// 经度
    private double lbsLatitude;// 纬度

    private View mView;
    /**
     * True when a load is owed but the page was not visible; cleared once loading starts.
     */
    private boolean isLoadData = false;

    public static SecondarySearchResultFragment getInstance(String keyword, int type) {
        SecondarySearchResultFragment sf = new SecondarySearchResultFragment();
        Bundle args = new Bundle();
        args.putString("keyword", keyword);
        args.putInt("type", type);
        sf.setArguments(args);
        return sf;
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);

        // Runs a deferred load when the page becomes visible after initView or setKeyword found it
        // hidden.
        if (isVisibleToUser && isLoadData) {
            loading();
            pullDown();
            isLoadData = false;
        }
    }

    @Override
    protected View inflaterView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        mView = setContentView(inflater, container, R.layout.csl_mine_coupon_listview);
        initData();
        initView();
        return mView;
    }

    @Override
    public void initData() {
        LocationEntity lastLocation = LBSUtils.getLastLocation();
        lbsLatitude = lastLocation == null ? 0 : lastLocation.getLat();
        lbsLongitude = lastLocation == null ? 0 : lastLocation.getLng();

        if (getArguments() != null) {
            keyword = getArguments().getString("keyword");
            type = getArguments().getInt("type");
        }
        // A missing login gives user id "0", which every request then sends.
        LoginBean login = (LoginBean) mUserPreference.getObject("APP_USER_KEY");
        if(login != null){
            mUserid = login.id;
        }else {
            mUserid = "0";
        }
    }

    private void initView() {
        setOnLoadNodataClickCallBack(new LoadDataView.NoDataClickCallBack() {
            @Override
            public void onclick() {
                loading();
                pullDown();
            }
        });
        mAutoRefreshLayout = (AutoRefreshLayout) mView.findViewById(R.id.autorefresh_layout);
        mAutoRefreshLayout.setRefreshMode(AutoRefreshLayout.RefreshMode.BOTH);
        mAutoRefreshLayout.setItemSpacing(1);
        // Pulling down restarts from page 0; load more requests the page in mPage, which setData
        // has already advanced.
        mAutoRefreshLayout.setOnRefreshListen(new AutoRefreshLayout.RefreshListen() {

            @Override
            public void onRefresh() {
                pullDown();
            }

            @Override
            public void onLoadMore() {
                getData();
            }
        });
        // Must run before any load, since it creates the mDataList that setData fills.
        initSearchList();
        // Loads now if the page is already visible; otherwise setUserVisibleHint performs the load
        // later.
        if (getUserVisibleHint()) {
            loading();
            pullDown();
            isLoadData = false;
        } else {
            isLoadData = true;
        }
    }

    private void initSearchList() {
        mDataList = new ArrayList<>();
        if(type == 0){
            SecondaryEbusinessAdapter adapter = new SecondaryEbusinessAdapter(mContext, mDataList, getChildFragmentManager());
            mAutoRefreshLayout.setAdapter(adapter);
        }else {
            LocationEntity manuallyLocation = LBSUtils.getManuallyLocation();
            // The takeaway adapter gets the screen width and the manually chosen location, or 0
            // for both coordinates if there is none.
            SecondaryTakeAwayAdapter adapter = new SecondaryTakeAwayAdapter(mContext,mDataList,mAppcation.mScreenW,getChildFragmentManager(), manuallyLocation == null ? 0 : manuallyLocation.getLng(), manuallyLocation == null ? 0 : manuallyLocation.getLat());
            mAutoRefreshLayout.setAdapter(adapter);
            mAutoRefreshLayout.setItemSpacing(0);
            adapter.setOnExpandClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // The clicked view carries its shop as its tag; flipping isExpand and
                    // redrawing lets the adapter draw that shop expanded or collapsed.
                    TakeAwayOutShopBean item= (TakeAwayOutShopBean) v.getTag();
                    item.isExpand=!item.isExpand;
                    mAutoRefreshLayout.notifyDataSetChanged();
                }
            });
        }

    }

    @Override
    public void LoadingFarlureClickCallBack() {
        pullDown();
    }

    /**
     * Called by the activity on a new search; reloads at once only if the page is visible and its
     * view exists, otherwise isLoadData makes setUserVisibleHint reload later.
     */
    public void setKeyword(String keyword) {
        this.keyword = keyword;
        isLoadData = true;//设置刷新数据
        if (getUserVisibleHint() && mAutoRefreshLayout!=null) {
            loading();
            pullDown();
            isLoadData = false;
        }
    }

    private void pullDown() {
        // Restarting at 0 also makes setData replace the list rather than append to it.
        mPage = 0;
        getData();
    }

    private void getData() {
        if(type == 0){
            // Both requests pass this fragment and mPage; dispatchNetResponse handles the shop
            // reply under 610305 and the takeaway reply under 610306.
            SecondaryHelper.getEcommerceGoods(SecondarySearchResultFragment.this, mUserid, null, null, keyword, 0, mPage);
        }else {
            LocationEntity manuallyLocation = LBSUtils.getManuallyLocation();
            SecondaryHelper.getOutshopGoods(SecondarySearchResultFragment.this, mUserid, null, manuallyLocation == null ? 0 : manuallyLocation.getLng(), manuallyLocation == null ? 0 : manuallyLocation.getLat(), 0, 1, keyword, 0, 0, mPage, null, null);
        }
    }

    @Override
    protected void dispatchNetResponse(String flag, int nFlag, String url, Object returnObj) {
        // Every reply first stops the dialog and the refresh spinner and clears the loading view,
        // before the flag decides the outcome.
        cancelProgressDialog();
        mAutoRefreshLayout.onRefreshComplete();
        loadSuccess();
        switch (nFlag) {
            case 610305://获取商城商品搜索结果
                // "500" with a bean of the expected class goes to setData; any other object counts
                // as no data, which shows the empty view only on the first page.
                if ("500".equals(flag)) {
                    if (returnObj != null && returnObj instanceof SecondaryEbussBean) {
                        SecondaryEbussBean bean = (SecondaryEbussBean) returnObj;
                        setData(bean.goods);
                    } else {
                        if (mPage == 0) {
                            loadNodata();
                        }
                        mAutoRefreshLayout.onLoadMoreFinish();
                    }
                } else {
                    // Flag "-1" reports failure with the page number; other flags show the reply
                    // text on page 0, or pass the url to Util.parseJsonMsg with a loading-failure
                    // tip on later pages.
                    if ("-1".equals(flag)) {
                        loadFailure(mPage);
                        mAutoRefreshLayout.onLoadMoreError();
                    } else {
                        if (mPage == 0) {
                            if (returnObj != null) {
                                loadFailure(returnObj.toString());
                            } else {
                                loadFailure();
                            }
                        } else {
                            Util.parseJsonMsg(mActivity, TipStringUtils.getLoadingFaulure(), url);
                            mAutoRefreshLayout.onLoadMoreError();
                        }
                    }
                }
                break;
            case 610306://获取外卖商品搜索结果
                // Same handling as the shop case, with the list taken from TakeAwayMainBean's shop
                // list.
                if ("500".equals(flag)) {
                    if (returnObj != null && returnObj instanceof TakeAwayMainBean) {
                        TakeAwayMainBean bean = (TakeAwayMainBean) returnObj;
                        setData(bean.getShoplist());
                    } else {
                        if (mPage == 0) {
                            loadNodata();
                        }
                        mAutoRefreshLayout.onLoadMoreFinish();
                    }
                } else {
                    if ("-1".equals(flag)) {
                        loadFailure(mPage);
                        mAutoRefreshLayout.onLoadMoreError();
                    } else {
                        if (mPage == 0) {
                            if (returnObj != null) {
                                loadFailure(returnObj.toString());
                            } else {
                                loadFailure();
                            }
                        } else {
                            Util.parseJsonMsg(mActivity, TipStringUtils.getLoadingFaulure(), url);
                            mAutoRefreshLayout.onLoadMoreError();
                        }
                    }
                }
                break;
        }
    }

    /**
     * Wraps each raw item in a ProductIndexEntity of the product-list type so both adapters read
     * the same mDataList; the raw List parameter lets it take shop goods and takeaway shops alike.
     */
    private void setData(List list) {
        // Page 0 replaces the list, so a refresh that returns null or nothing leaves it empty.
        if (mPage == 0) {
            mDataList.clear();// 如果是下拉刷新，则清空list
        }
        if (list != null) {
            if (list.size() > 0) {
                for (int i = 0; i < list.size(); i++) {
                    ProductIndexEntity productEntity =  new ProductIndexEntity();
                    productEntity.setDataObject(list.get(i));
                    productEntity.setIndex_type(ProductModeType.ProductList.findById());
                    mDataList.add(productEntity);
                }
            } else {
                if (mPage == 0) {
                    loadNodata();
                }
            }

            // A full page of 10 or more items means more may follow, so mPage advances for the
            // next load more. Example: page 0 returns 10 items and mPage becomes 1; page 1 returns
            // 4, they are appended, mPage stays 1 and load more ends.
            if (list.size() >= 10) {
                mPage++;
                mAutoRefreshLayout.onLoadMoreSuccesse();
            } else {
                mAutoRefreshLayout.onLoadMoreFinish();
            }
        } else {
            if (mPage == 0) {
                loadNodata();
            }
            mAutoRefreshLayout.onLoadMoreFinish();
        }

        mAutoRefreshLayout.notifyDataSetChanged();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
    }

}
