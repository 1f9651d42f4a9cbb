/*
 * Loads one shop's products from FindRequestHelper.getProdList page by page into an
 * AutoRefreshLayout and reacts to the sort tabs and the grid/list switch. Each tab change goes
 * through typeItemSelect, which sets levelStatus, restyles the tabs and price icon, and restarts
 * at page 0 through pullDown. Pull-to-refresh and the failure view's retry also call pullDown,
 * while load-more calls loadData with the current mPage. Responses arrive in dispatchNetResponse,
 * and setProdData fills prodBeanList and advances mPage only after a full page.
 */
package com.melritra.zailuliang.activity.find;

import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.melritra.zailuliang.R;
import com.melritra.zailuliang.adapter.find.MerchantProductScreenAdapter;
import com.melritra.zailuliang.base.BaseFragment;
import com.melritra.zailuliang.core.utils.DensityUtils;
import com.melritra.zailuliang.data.amap.LocationEntity;
import com.melritra.zailuliang.data.find.FindProdListBean;
import com.melritra.zailuliang.data.helper.FindRequestHelper;
import com.melritra.zailuliang.listener.OnItemClickListener;
import com.melritra.zailuliang.utils.LBSUtils;
import com.melritra.zailuliang.utils.tip.TipStringUtils;
import com.melritra.zailuliang.view.LoadDataView;
import com.melritra.zailuliang.view.autorefresh.AutoRefreshLayout;

import java.util.ArrayList;
import java.util.List;

/**
 * 商家主页"商品"页：本店商品（可按 TYPE_ID 限定分类）的分页列表，四个排序标签
 * 热销(5)、最新(8)、销量(1)、价格(3 升 / 7 降，再点切换)，并可在网格与列表两种显示之间切换。
 */
public class FindShopMenuFragment extends BaseFragment {

    // 以下控件由 FindShopMenuFragment_ViewBinding 绑定
    View hotView;
    TextView hotTv;
    RelativeLayout hotLayout;
    View newProductView;
    TextView newProductTv;
    RelativeLayout newProductLayout;
    View saleNumView;
    TextView saleNumTv;
    RelativeLayout saleNumLayout;
    View priceLevelView;
    TextView priceLevelTv;
    RelativeLayout pricetevelLayout;
    ImageView changeModeIv;
    LinearLayout changeModeLayout;
    AutoRefreshLayout mAutoRefreshLayout;
    LoadDataView mLoadDataView;

    private Unbinder unbinder;

    /**
     * Read from the arguments in initData and sent unchanged with each request; both stay null
     * when no arguments were given.
     */
    private String mShopId;
    private String mTypeId;

    /**
     * Page index for the next request: pullDown resets it to 0, and only setProdData raises it.
     */
    private int mPage = 0;
    private int typeItemStatus = 0;  //0热销 1最新 2销量 3价格
    /**
     * Starts at 5, but typeItemSelect overwrites it before the first request, so only the price
     * toggle reads its previous value.
     */
    private int levelStatus = 5;     //排序值
    private int changeMode = 0;      //0网格 1列表
    /**
     * 5dp converted to pixels in initWidget and used as the gap between the price text and its
     * sort icon.
     */
    private int levelPadding;

    /**
     * After initWidget, this list object is only cleared and appended to, never replaced; item
     * clicks index into it by position.
     */
    private List<FindProdListBean> prodBeanList;
    private MerchantProductScreenAdapter productAdapter;

    @Override
    protected View inflaterView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.find_fragment_shop_menu, container, false);
        unbinder = ButterKnife.bind(this, view);
        return view;
    }

    @Override
    protected void initData() {
        super.initData();
        Bundle bundle = getArguments();
        if (bundle != null) {
            mShopId = bundle.getString(FindMerchantMainActivity.MERCHANT_ID);
            mTypeId = bundle.getString(FindMerchantMainActivity.TYPE_ID);
        }
    }

    @Override
    protected void initWidget(View parentView) {
        super.initWidget(parentView);
        levelPadding = DensityUtils.dip2px(mContext, 5f);
        prodBeanList = new ArrayList<>();
        double lat = 0;
        double lng = 0;
        // The adapter gets the last known location once, at creation, with 0,0 when there is none;
        // loadData reads it again for each request.
        LocationEntity lastLocation = LBSUtils.getLastLocation();
        if (lastLocation != null) {
            lat = lastLocation.getLat();
            lng = lastLocation.getLng();
        }
        productAdapter = new MerchantProductScreenAdapter(mContext, changeMode, prodBeanList, lng, lat);
        mAutoRefreshLayout.setItemSpacing(5);
        mAutoRefreshLayout.setAdapter(productAdapter, null, 2);
        // BOTH enables pull-down refresh and load-more; the listener below maps them to pullDown
        // and loadData.
        mAutoRefreshLayout.setRefreshMode(AutoRefreshLayout.RefreshMode.BOTH);
        mAutoRefreshLayout.setOnRefreshListen(new AutoRefreshLayout.RefreshListen() {
            @Override
            public void onRefresh() {
                pullDown();
            }

            @Override
            public void onLoadMore() {
                loadData();
            }
        });
        productAdapter.setOnItemClickListener(new OnItemClickListener() {
            @Override
            public void onItemClick(int position) {
                ProductDetailsActivity.laucnher(mContext, prodBeanList.get(position));
            }
        });
        mLoadDataView.setmFarlureClickCallBack(new LoadDataView.FarlureClickCallBack() {
            @Override
            public void onclick() {
                pullDown();
            }
        });
        mLoadDataView.loading();
        // With typeItemStatus at 0 this selects the hot tab and makes the first request; nothing
        // else starts the initial load.
        typeItemSelect();
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.hot_layout:
                changeType(0);
                break;
            case R.id.new_product_layout:
                changeType(1);
                break;
            case R.id.sale_num_layout:
                changeType(2);
                break;
            case R.id.price_level_layout:
                // The price tab is re-selected on every tap so that it flips the order.
                typeItemStatus = 3;
                typeItemSelect();
                break;
            case R.id.change_mode_layout:
                // Toggles between 0 and 1; the adapter switches mode before setListMode hands it
                // to the layout again.
                changeMode = changeMode == 0 ? 1 : 0;
                changeModeIv.setImageResource(changeMode == 0 ? R.drawable.product_chang_gv_img : R.drawable.product_chang_lv_img);
                productAdapter.changeMode(changeMode);
                setListMode();
                break;
        }
    }

    private void changeType(int status) {
        // Re-tapping the active tab returns here without a reload; the price tab skips this method
        // so that it can flip its order.
        if (typeItemStatus == status) {
            return;
        }
        typeItemStatus = status;
        typeItemSelect();
    }

    private void typeItemSelect() {
        switch (typeItemStatus) {
            case 0://热销
                levelStatus = 5;
                setTypeTitleVisible(newProductView, saleNumView, priceLevelView, hotView);
                setTypeTitleColor(newProductTv, saleNumTv, priceLevelTv, hotTv);
                break;
            case 1://最新
                levelStatus = 8;
                setTypeTitleVisible(saleNumView, priceLevelView, hotView, newProductView);
                setTypeTitleColor(hotTv, saleNumTv, priceLevelTv, newProductTv);
                break;
            case 2://销量
                levelStatus = 1;
                setTypeTitleVisible(priceLevelView, newProductView, hotView, saleNumView);
                setTypeTitleColor(newProductTv, hotTv, priceLevelTv, saleNumTv);
                break;
            case 3://价格，3 与 7 交替
                // Coming from another tab, levelStatus holds 5, 8 or 1, so the first price tap
                // gives 3, the next gives 7, and the one after that gives 3 again.
                levelStatus = levelStatus == 3 ? 7 : 3;
                setTypeTitleVisible(newProductView, hotView, saleNumView, priceLevelView);
                setTypeTitleColor(newProductTv, saleNumTv, hotTv, priceLevelTv);
                break;
        }
        int iconRes;
        // The price icon shows up for 3, down for 7, and the nocheck image for any other sort
        // value, for example 5 after choosing hot.
        if (levelStatus == 3) {
            iconRes = R.drawable.one_shopping_main_up;
        } else if (levelStatus == 7) {
            iconRes = R.drawable.one_shopping_main_down;
        } else {
            iconRes = R.drawable.one_shopping_main_nocheck;
        }
        Drawable drawable = getResources().getDrawable(iconRes);
        // setCompoundDrawables draws with the drawable's own bounds, so the bounds must be set
        // first or the icon has zero size.
        drawable.setBounds(0, 0, drawable.getMinimumWidth(), drawable.getMinimumHeight());
        priceLevelTv.setCompoundDrawables(null, null, drawable, null);
        priceLevelTv.setCompoundDrawablePadding(levelPadding);
        // The dialog is cancelled in dispatchNetResponse when a response with code 4128 arrives.
        showProgressDialog();
        pullDown();
    }

    /**
     * The first three views are hidden and the last one is shown, so callers pass the selected
     * tab's view last.
     */
    private void setTypeTitleVisible(View gone1, View gone2, View gone3, View vi) {
        gone1.setVisibility(View.GONE);
        gone2.setVisibility(View.GONE);
        gone3.setVisibility(View.GONE);
        vi.setVisibility(View.VISIBLE);
    }

    private void setTypeTitleColor(TextView tv1, TextView tv2, TextView tv3, TextView tv4) {
        int grayColor = getResources().getColor(R.color.gray_23);
        int redColor = getResources().getColor(R.color.merchant_detail_prod_title_color);
        tv1.setTextColor(grayColor);
        tv2.setTextColor(grayColor);
        tv3.setTextColor(grayColor);
        tv4.setTextColor(redColor);
    }

    /**
     * Grid mode shows two columns with 5px spacing, list mode one column with 1px.
     */
    private void setListMode() {
        if (changeMode == 1) {
            mAutoRefreshLayout.setItemSpacing(1);
            mAutoRefreshLayout.setAdapter(productAdapter, null, 1);
        } else {
            mAutoRefreshLayout.setItemSpacing(5);
            mAutoRefreshLayout.setAdapter(productAdapter, null, 2);
        }
    }

    private void pullDown() {
        // Clears the page index so the next response replaces the list instead of appending to it.
        mPage = 0;
        loadData();
    }

    private void loadData() {
        // Without a known location, both coordinates are sent as "0.0", the String.valueOf form of
        // 0.
        double lat = 0;
        double lng = 0;
        LocationEntity lastLocation = LBSUtils.getLastLocation();
        if (lastLocation != null) {
            lat = lastLocation.getLat();
            lng = lastLocation.getLng();
        }
        FindRequestHelper.getProdList(this, 0, mPage, mShopId, levelStatus, "", "", mTypeId,
                String.valueOf(lat), String.valueOf(lng));
    }

    @Override
    protected void dispatchNetResponse(String status, int requestCode, String msg, Object data) {
        // A response with any other request code is ignored.
        if (requestCode != 4128) {
            return;
        }
        // These three calls run for every response with this code, success or not, so the refresh
        // spinner, the dialog and the loading view never stay up.
        mAutoRefreshLayout.onRefreshComplete();
        cancelProgressDialog();
        mLoadDataView.loadSuccess();
        // Only status "500" carries product data; a payload that is not a List ends the first page
        // as empty and any later page as the last one.
        if ("500".equals(status)) {
            if (data instanceof List<?>) {
                setProdData((List<FindProdListBean>) data);
            } else if (mPage == 0) {
                prodBeanList.clear();
                mAutoRefreshLayout.notifyDataSetChanged();
                mLoadDataView.loadNoData();
            } else {
                mAutoRefreshLayout.onLoadMoreFinish();
            }
        } else if ("-1".equals(status)) {
            // For "-1" and any other status, page 0 shows the full failure view, while a later
            // page only marks load-more as failed; other statuses show data's text when it is
            // present.
            if (mPage == 0) {
                mLoadDataView.loadFailure();
            } else {
                mAutoRefreshLayout.onLoadMoreError();
            }
        } else if (mPage == 0) {
            mLoadDataView.loadFailure(data != null ? data.toString() : TipStringUtils.getLoadingFaulure());
        } else {
            mAutoRefreshLayout.onLoadMoreError();
        }
    }

    /**
     * Page 0 replaces the list; a full page of 10 moves on to the next page.
     */
    private void setProdData(List<FindProdListBean> prodList) {
        // Example: page 0 returns 10 items, so the list is replaced, mPage becomes 1 and load-more
        // stays on; the next call gets 4 items, which are appended for 14 in total, mPage stays 1
        // and load-more is finished.
        if (mPage == 0) {
            prodBeanList.clear();
        }
        if (prodList != null) {
            prodBeanList.addAll(prodList);
        }
        // The empty state is shown only for the first page; an empty later page just ends
        // load-more.
        if (mPage == 0 && prodBeanList.isEmpty()) {
            mLoadDataView.loadNoData();
        }
        // Fewer than 10 items, or a null list, counts as the last page.
        if (prodList != null && prodList.size() >= 10) {
            mPage++;
            mAutoRefreshLayout.onLoadMoreSuccesse();
        } else {
            mAutoRefreshLayout.onLoadMoreFinish();
        }
        mAutoRefreshLayout.notifyDataSetChanged();
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        unbinder.unbind();
    }
}
