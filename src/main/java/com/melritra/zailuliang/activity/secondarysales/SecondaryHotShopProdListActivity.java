/*
 * Shows one shop's products as a pageable list sorted by popularity, sales or price, plus a cart
 * count that is refreshed on every resume. start puts the shop id in the intent, and initWidget
 * reads it, builds the tabs, the loading view and the list, then sends the first request using the
 * default popularity sort. The tab listener, the retry callback and the pull-to-refresh listener
 * all share orderType, order, company_id and mCurrentPage, and each resends the same
 * SecondaryHelper.getEproddata call. dispatchNetResponse routes the answer into the adapter
 * through setData.
 */
package com.melritra.zailuliang.activity.secondarysales;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.google.android.material.tabs.TabLayout;
import com.melritra.zailuliang.R;
import com.melritra.zailuliang.adapter.secondarysales.SecondaryHotShopProductListAdapter;
import com.melritra.zailuliang.base.BaseActivity;
import com.melritra.zailuliang.base.BaseTitleBarActivity;
import com.melritra.zailuliang.core.utils.DensityUtils;
import com.melritra.zailuliang.core.utils.OLog;
import com.melritra.zailuliang.data.LoginBean;
import com.melritra.zailuliang.data.amap.LocationEntity;
import com.melritra.zailuliang.data.helper.EbussinessHelper;
import com.melritra.zailuliang.data.helper.SecondaryHelper;
import com.melritra.zailuliang.data.secondarysales.SecondaryProdBean;
import com.melritra.zailuliang.data.secondarysales.SecondaryProdInfoBean;
import com.melritra.zailuliang.utils.LBSUtils;
import com.melritra.zailuliang.utils.SkinUtils;
import com.melritra.zailuliang.utils.ToastUtils;
import com.melritra.zailuliang.utils.Util;
import com.melritra.zailuliang.utils.tip.TipStringUtils;
import com.melritra.zailuliang.view.LoadDataView;
import com.melritra.zailuliang.view.autorefresh.AutoRefreshLayout;

import java.util.ArrayList;
import java.util.List;

/**
 * 产品列表
 */
public class SecondaryHotShopProdListActivity extends BaseTitleBarActivity {

    /**
     * Intent extra key for the shop id; initWidget reads it with a default of 0 when the extra is
     * missing.
     */
    public static final String PRODUCT_COMPANY_ID = "PRODUCT_COMPANY_ID";

    /**
     * 店铺ID
     */
    private int company_id;

    @BindView(R.id.autorefresh_layout)
    AutoRefreshLayout mAutoRefreshLayout;

    @BindView(R.id.load_view)
    LoadDataView mLoadDataView;

    @BindView(R.id.shopcar)
    ImageView shopcarIv;

    @BindView(R.id.shopcar_item)
    View shopcarLy;

    @BindView(R.id.tablayout_title)
    TabLayout mTabLayout;

    private Unbinder mUnbinder;

    private SecondaryHotShopProductListAdapter productAdapter;

    /**
     * Assigned in setRootView, so it points at this instance of the screen; every list request is
     * sent with it.
     */
    private BaseActivity mActivity;

    int defColor, selColor;

    int gvListItemSpace = 0;
    int lvListItemSpace = 0;
    private int changeMode;
    private int layoutMode = 0;

    private SecondaryProdBean mProdBean;
    /**
     * The same list instance goes to the adapter's constructor and to every showData call, so it
     * should be kept in place rather than replaced.
     */
    private List<SecondaryProdInfoBean> mProdList = new ArrayList<>();

    //排序类型 2 人气 1 销量 3 价格；排序 1 升序 0 降序
    private int orderType = 2, order = 1;
    //分页页数
    private int mCurrentPage = 0;

    /**
     * 启动商品列表
     *
     * @param companyId 店铺id
     */
    public static void start(Context context, int companyId) {
        Intent intent = new Intent(context, SecondaryHotShopProdListActivity.class);
        intent.putExtra(PRODUCT_COMPANY_ID, companyId);
        context.startActivity(intent);
    }

    @Override
    public void setRootView() {
        mActivity = this;
        setContentView(R.layout.secondary_activity_hot_shop_prod_list);
        // Views are bound here, so this must run before initWidget touches mTabLayout,
        // mLoadDataView or mAutoRefreshLayout.
        mUnbinder = ButterKnife.bind(this);
    }

    @Override
    public void initData() {
        super.initData();
        defColor = SkinUtils.getInstance().getContentTabDColor();
        selColor = SkinUtils.getInstance().getContentTabColor();
        //listview 上下间隔
        lvListItemSpace = DensityUtils.dip2px(mContext, 18.0f);

    }

    @Override
    public void initWidget() {
        setTitle("商品列表");

        initTabLayout();

        // company_id must be set before the first request at the end of this method, because that
        // request sends it.
        if (getIntent() != null) {
            company_id = getIntent().getIntExtra(PRODUCT_COMPANY_ID, 0);
        }

        initScrollChange();
        initLoadingView();
        initRecyclerView();

        // The adapter is built just above, before this first request, because setData calls
        // productAdapter.showData when the answer arrives.
        mLoadDataView.loading();
        SecondaryHelper.getEproddata(mActivity, orderType, order, company_id, mCurrentPage);
    }

    @Override
    public void onResume() {
        super.onResume();
        // Asks for the cart count each time the screen comes back to the foreground, not only when
        // it is created.
        getShopCarCount();
    }

    private void initTabLayout() {
        TabLayout tabLayout = mTabLayout;

        // The tabs are added before the listener is registered, so TabLayout's automatic selection
        // of the first tab sends no request; the first load in initWidget uses the matching
        // defaults, orderType 2 and order 1.
        tabLayout.addTab(tabLayout.newTab().setText(R.string.secondary_filter_popularity_title));
        tabLayout.addTab(tabLayout.newTab().setText(R.string.secondary_filter_salely_title));
        // Only the price tab uses a custom view, because it needs a sort-direction arrow beside
        // its label.
        tabLayout.addTab(tabLayout.newTab().setCustomView(getTabView("价格")));

        mTabLayout.addOnTabSelectedListener(new TabLayout.OnTabSelectedListener() {
            @Override
            public void onTabSelected(TabLayout.Tab tab) {
                showProgressDialog();
                // Popularity and sales always send order 1, and only the price tab flips it; for
                // example, going from popularity (order 1) to price sets order 0 with the down
                // arrow, and reselecting price sets order 1 with the up arrow.
                switch (tab.getPosition()) {
                    case 0:
                        orderType = 2;
                        order = 1;
                        break;
                    case 1:
                        orderType = 1;
                        order = 1;
                        break;
                    case 2:
                        View customView = tab.getCustomView();
                        TextView tvLabel = customView.findViewById(R.id.tv_label);
                        ImageView ivOrder = customView.findViewById(R.id.iv_order);
                        tvLabel.setTextColor(getResources().getColor(R.color.colorPrimary));

                        if (order == 0) {
                            order = 1;
                            ivOrder.setImageResource(R.drawable.one_shopping_main_up);
                        } else {
                            order = 0;
                            ivOrder.setImageResource(R.drawable.one_shopping_main_down);
                        }

                        orderType = 3;
                        break;
                }
                // Any change of sort restarts paging at page 0 for the new order.
                mCurrentPage = 0;
                SecondaryHelper.getEproddata(mActivity, orderType, order, company_id, mCurrentPage);

            }

            @Override
            public void onTabUnselected(TabLayout.Tab tab) {
                // Only the price tab is reset here, back to a grey label and the neutral arrow.
                if (tab.getPosition() == 2) {
                    View customView = tab.getCustomView();
                    TextView tvLabel = customView.findViewById(R.id.tv_label);
                    ImageView ivOrder = customView.findViewById(R.id.iv_order);
                    ivOrder.setImageResource(R.drawable.one_shopping_main_nocheck);
                    tvLabel.setTextColor(getResources().getColor(R.color.gray_23));
                }
            }

            @Override
            public void onTabReselected(TabLayout.Tab tab) {
                // Reselecting price is how its direction is reversed, so this repeats the toggle
                // from onTabSelected and reloads from page 0; reselecting the other tabs does
                // nothing.
                if (tab.getPosition() == 2) {
                    showProgressDialog();

                    View customView = tab.getCustomView();
                    TextView tvLabel = customView.findViewById(R.id.tv_label);
                    ImageView ivOrder = customView.findViewById(R.id.iv_order);
                    tvLabel.setTextColor(getResources().getColor(R.color.colorPrimary));

                    if (order == 0) {
                        order = 1;
                        ivOrder.setImageResource(R.drawable.one_shopping_main_up);
                    } else {
                        order = 0;
                        ivOrder.setImageResource(R.drawable.one_shopping_main_down);
                    }

                    orderType = 3;

                    mCurrentPage = 0;
                    SecondaryHelper.getEproddata(mActivity, orderType, order, company_id, mCurrentPage);

                }
            }
        });

    }

    public View getTabView(String text) {
        // Builds the price tab's view; its tv_label and iv_order children are the ones the tab
        // listener recolours and swaps.
        View v = LayoutInflater.from(mContext).inflate(R.layout.secondary_hot_shop_prod_list_filter_title, null);
        TextView tvLabel = v.findViewById(R.id.tv_label);
        tvLabel.setText(text);
        return v;
    }

    private void initLoadingView() {

        //添加点击重新加载的监听
        mLoadDataView.setmFarlureClickCallBack(new LoadDataView.FarlureClickCallBack() {
            @Override
            public void onclick() {
                // A retry after a failed load restarts from the first page and keeps the current
                // sort.
                mCurrentPage = 0;
                SecondaryHelper.getEproddata(mActivity, orderType, order, company_id, mCurrentPage);
            }
        });

    }

    private void getShopCarCount() {
        LoginBean loginBean = (LoginBean) mUserPreference.getObject("APP_USER_KEY");
        // Sends a null user id when no login object is stored under APP_USER_KEY.
        EbussinessHelper.getShopCarCount(this, loginBean != null ? loginBean.id : null);
    }

    /**
     * 初始化recyclerview
     */
    private void initRecyclerView() {
        // Starts with coordinates 0.0, 0.0, which are replaced just below by the last known
        // location when LBSUtils has one.
        productAdapter = new SecondaryHotShopProductListAdapter(mContext, layoutMode, mProdList, 0.0, 0.0);

        LocationEntity locationEntity = LBSUtils.getLastLocation();
        if (locationEntity != null) {
            //设置自己的坐标
            productAdapter.setMyLatitude(locationEntity.getLat());
            productAdapter.setMyLongitude(locationEntity.getLng());
        }

        changeMode = 1;
        mAutoRefreshLayout.setRefreshMode(AutoRefreshLayout.RefreshMode.BOTH);
        productAdapter.changeMode(changeMode);

        View headerView = LayoutInflater.from(mContext).inflate(R.layout.home_item_header_line_view2, null);
        mAutoRefreshLayout.setHeaderView(headerView);
        mAutoRefreshLayout.setItemSpacing(lvListItemSpace);
        mAutoRefreshLayout.setDefaultBackgroundColor(R.color.white);
        // lvListItemSpace comes from initData (18 dp converted to pixels), so initData must have
        // run first; it serves both as the gap between items and as the left and right padding.
        mAutoRefreshLayout.setPadding(lvListItemSpace, 0, lvListItemSpace, 0);
        mAutoRefreshLayout.setAdapter(productAdapter, null, 1);

        // Pull-down refresh and load-more both go through OnRefreshListenerImpl.
        mAutoRefreshLayout.setOnRefreshListen(new OnRefreshListenerImpl());
    }

    private void initScrollChange() {
        mAutoRefreshLayout.setOnScrollListener(new AutoRefreshLayout.OnScrollListener() {
            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {

            }

            @Override
            public void onScrollStateChanged(RecyclerView recyclerView, int newState) {

            }
        });
    }

    /**
     * 请求数据成功后 显示数据。如果分页则单独进行处理
     *
     * @param data
     */
    private void setData(SecondaryProdBean data) {
        // showData merges data.prodlist into mProdList and returns the page value to use next;
        // that value replaces mCurrentPage, so the next onLoadMore asks for whatever it returned.
        mCurrentPage = productAdapter.showData(mAutoRefreshLayout, mLoadDataView, mProdList, data.prodlist, mCurrentPage);
    }

    @Override
    protected void dispatchNetResponse(String errorCode, int requestCode, String errorMes, Object data) {

        // Only request code 610322 is handled here; responses with any other code are ignored.
        switch (requestCode) {
            case 610322:
                //更新网络请求完成UI
                mAutoRefreshLayout.onRefreshComplete();
                // Every answer first ends the refresh spinner, the loading view and the progress
                // dialog, whatever the outcome, so none of them is left showing.
                mLoadDataView.loadSuccess();
                cancelProgressDialog();
                // Error code "500" is the branch that carries data; a missing or wrongly typed
                // payload then means an empty first page or the end of paging, and mCurrentPage 0
                // picks a whole-screen state while later pages affect only the list footer.
                if ("500".equals(errorCode)) {
                    if (data != null && data instanceof SecondaryProdBean) {
                        mProdBean = (SecondaryProdBean) data;
                        setData(mProdBean);
                    } else {
                        if (mCurrentPage == 0) {
                            mLoadDataView.loadNoData();
                        } else {
                            mAutoRefreshLayout.onLoadMoreFinish();
                        }
                    }
                } else if ("-1".equals(errorCode)) {
                    // "-1" shows a no-network toast, then a retryable failure screen on page 0 or
                    // a footer error on later pages.
                    ToastUtils.showShortToast(mActivity, TipStringUtils.noNetworkCheckNetwork());
                    if (mCurrentPage == 0) {
                        mLoadDataView.loadFailure();
                    } else {
                        mAutoRefreshLayout.onLoadMoreError();
                    }
                } else {
                    // Any other code shows the payload's text as the empty message on the first
                    // page, or a parsed error toast and a footer error on later pages.
                    if (mCurrentPage == 0) {
                        if (data != null) {
                            mLoadDataView.loadNoData(data.toString());
                        } else {
                            mLoadDataView.loadNoData();
                        }
                    } else {
                        Util.parseJsonMsg(mActivity, TipStringUtils.getLoadingFaulure(), errorMes);
                        mAutoRefreshLayout.onLoadMoreError();
                    }
                }
                break;
        }
    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        try {
            // Overwrites the fragment state that the support library saved under this key, so a
            // recreated screen starts without restored fragments.
            outState.putParcelable("android:support:fragments", null);
        } catch (Exception e) {
            OLog.e(e.toString());
        }
    }

    @Override
    public void LoadingFarlureClickCallBack() {
        loading();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Clears the ButterKnife bindings after the base teardown; the bound views must not be
        // touched after this.
        mUnbinder.unbind();
    }

    /**
     * 下拉刷新 上拉加载监听
     */
    private final class OnRefreshListenerImpl implements AutoRefreshLayout.RefreshListen {

        @Override
        public void onRefresh() {
            // Pull-down refresh restarts at page 0 with the current sort.
            mCurrentPage = 0;
            SecondaryHelper.getEproddata(mActivity, orderType, order, company_id, mCurrentPage);
        }

        @Override
        public void onLoadMore() {
            // Load-more keeps mCurrentPage as setData last left it, so the page advances only
            // through the adapter's showData.
            SecondaryHelper.getEproddata(mActivity, orderType, order, company_id, mCurrentPage);
        }
    }


}
