/*
 * Shows a paged, sortable list of shops for one first-level category in the second-hand section,
 * and loads it lazily once the page is visible. The arguments from getInstance supply the category
 * id and an optional preloaded shop list, and a non-empty preloaded list is shown without a
 * request. Every fetch goes through SecondaryHelper.getEcommerceGoods with the login id, category,
 * order type and page. Results are handled in dispatchNetResponse, which turns shops into list
 * entries through setData. Tabs choose the order type, refresh and tab changes restart at page 0,
 * and the adapter's showData decides the next page number.
 */
package com.melritra.zailuliang.activity.secondarysales;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.google.android.material.tabs.TabLayout;
import com.melritra.zailuliang.R;
import com.melritra.zailuliang.adapter.secondarysales.SecondaryHotShopAdapter;
import com.melritra.zailuliang.base.BaseApplication;
import com.melritra.zailuliang.base.BaseFragment;
import com.melritra.zailuliang.data.LoginBean;
import com.melritra.zailuliang.data.find.ProductIndexEntity;
import com.melritra.zailuliang.data.helper.SecondaryHelper;
import com.melritra.zailuliang.data.secondarysales.SecondaryEbShopBean;
import com.melritra.zailuliang.data.secondarysales.SecondaryEbussBean;
import com.melritra.zailuliang.enums.ProductModeType;
import com.melritra.zailuliang.utils.ToastUtils;
import com.melritra.zailuliang.utils.Util;
import com.melritra.zailuliang.utils.tip.TipStringUtils;
import com.melritra.zailuliang.view.LoadDataView;
import com.melritra.zailuliang.view.autorefresh.AutoRefreshLayout;

import java.util.ArrayList;
import java.util.List;

/**
 * @Description 二手平台中的热门店铺
 */
public class SecondaryHotShopFragment extends BaseFragment {

    /**
     * Argument keys shared by getInstance and getIntentData; both sides must use the same key for
     * each value to come back out of the bundle.
     */
    private static final String KEY_FIRST_CAT_ID="key_first_cat_id";
    private static final String KEY_SHOP_LIST="key_shop_list";

    /**
     * Set by SecondaryHotShopFragment_ViewBinding and nulled again by unbind, so these views can
     * only be used between inflaterView and onDestroyView.
     */
    LoadDataView mLoadDataView;
    AutoRefreshLayout mAutoRefreshLayout;
    ImageView meanUpIv;//回到顶部
    TabLayout mTabLayout;

    private Unbinder unbinder;//绑定fragment

    private SecondaryHotShopAdapter mShopAdapter;
    private List<ProductIndexEntity> mBeanList;
    private LoginBean mLoginBean;
    /**
     * Reset to 0 for the first load, refresh and tab change, and otherwise set only from the
     * return value of showData; a value of 0 sends errors to the full-page load view instead of
     * the load-more footer.
     */
    private int mCurrentPage;//加载的当前页数
    private SecondaryEbussBean mDetailBean;
    /**
     * Same object as this, kept so that the anonymous and inner listeners can pass the fragment to
     * SecondaryHelper.
     */
    private BaseFragment mBaseFragment;
    private String firstCat_id;//一级分类的id
    private ArrayList<SecondaryEbShopBean> mShopList;//顶部已经加载一部分店铺
    private int mOrderType;//排序类型
    private boolean isVisibleToUser;//当前fragment是否可见
    /**
     * Set only when initAdapter finds neither preloaded shops nor visibility, and cleared by the
     * first visible hint after that.
     */
    private boolean isLoadData;//标记可见时是否需要加载数据
    private boolean inInit;//视图是否已创建

    /**
     * The shop list is stored as a Serializable, so its elements must be serializable too; a null
     * or empty list makes initAdapter fetch from the network instead.
     */
    public static SecondaryHotShopFragment getInstance(String first_cat_id,ArrayList<SecondaryEbShopBean> shoplist){

        SecondaryHotShopFragment fragment = new SecondaryHotShopFragment();

        //打包fragment参数
        Bundle bundle = new Bundle();
        bundle.putString(KEY_FIRST_CAT_ID,first_cat_id);
        bundle.putSerializable(KEY_SHOP_LIST,shoplist);
        fragment.setArguments(bundle);

        return fragment;
    }

    /***
     *
     * @Description: 懒加载，判断当前fragment是否可见
     */
    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        this.isVisibleToUser = isVisibleToUser;
        // All three conditions are needed: the page must be shown, initAdapter must have deferred
        // a fetch, and the views must still be bound, because mLoadDataView is null outside
        // inflaterView and onDestroyView. Clearing isLoadData first stops repeated visibility
        // changes from fetching again.
        if (isVisibleToUser && isLoadData && inInit) {
            isLoadData = false;
            mLoadDataView.loading();
            mCurrentPage = 0;
            SecondaryHelper.getEcommerceGoods(mBaseFragment,mLoginBean.id,firstCat_id,mOrderType,mCurrentPage);
        }
    }

    @Override
    protected View inflaterView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.secondary_ebusiness_hot_shop_fragment, container, false);
        // The Unbinder is kept so that onDestroyView can null the bound views and remove the click
        // listener.
        unbinder= ButterKnife.bind(this,view);
        inInit = true;
        return view;
    }

    @Override
    protected void initData() {
        super.initData();
        mBaseFragment = this;
        initTabLayout();
        getIntentData();
        initGlobalData();
    }

    @Override
    protected void initWidget(View view) {
        super.initWidget(view);
        initAdapter();
    }

    @Override
    public void onDestroyView() {
        unbinder.unbind();
        // Cleared after unbinding so that a later visibility change can no longer reach the nulled
        // views.
        inInit = false;
        super.onDestroyView();
    }

    public void onViewClicked(View view) {
        // Only the back-to-top image is routed here; it jumps the list to the first item and hides
        // itself again.
        if (view.getId() == R.id.mean_up) {
            mAutoRefreshLayout.scrollToPosition(0);
            meanUpIv.setVisibility(View.GONE);
        }
    }

    @Override
    protected void dispatchNetResponse(String loadingState, int method, String errorNo, Object jData) {
        // Responses for any other method id are ignored. The refresh spinner, load view and
        // progress dialog are closed first, whatever the outcome.
        if (method == 610305){//获取店铺列表
            mAutoRefreshLayout.onRefreshComplete();
            mLoadDataView.loadSuccess();
            cancelProgressDialog();
            if ("500".equals(loadingState)){
               // A SecondaryEbussBean payload is shown. Any other payload counts as an empty
               // result, shown as the no-data page on page 0 or by ending load-more on later
               // pages.
               if (jData != null && jData instanceof SecondaryEbussBean){
                   mDetailBean = (SecondaryEbussBean)jData;
                   setData(mDetailBean.shops);
               }else {
                   if(mCurrentPage == 0){
                       mLoadDataView.loadNoData();
                   }else{
                       mAutoRefreshLayout.onLoadMoreFinish();
                   }
               }
            }else if("-1".equals(loadingState)){//没网
                ToastUtils.showShortToast(mActivity, TipStringUtils.noNetworkCheckNetwork());
                if(mCurrentPage == 0){
                    mLoadDataView.loadFailure();
                }else{
                    mAutoRefreshLayout.onLoadMoreError();
                }
            }else{
                // For any other state, on page 0 the payload text, if there is one, becomes the
                // empty-page message; on later pages a message is built from errorNo and the
                // footer shows a load-more error.
                if(mCurrentPage == 0){
                    if(jData != null){
                        mLoadDataView.loadNoData(jData.toString());
                    }else{
                        mLoadDataView.loadNoData();
                    }
                }else{
                    Util.parseJsonMsg(mActivity, TipStringUtils.getLoadingFaulure(), errorNo);
                    mAutoRefreshLayout.onLoadMoreError();
                }
            }
        }
    }

    private void initTabLayout() {
        mTabLayout.addTab(mTabLayout.newTab().setText(R.string.secondary_filter_newly_title));
        mTabLayout.addTab(mTabLayout.newTab().setText(R.string.secondary_filter_salely_title));
        mTabLayout.addTab(mTabLayout.newTab().setText(R.string.secondary_filter_popularity_title));
        // The listener is added after the three tabs, so the automatic selection of the first
        // added tab sends no request. Each later selection shows a progress dialog, maps position
        // 0, 1 or 2 to the same order type and reloads from page 0.
        mTabLayout.addOnTabSelectedListener(new TabLayout.OnTabSelectedListener() {
            @Override
            public void onTabSelected(TabLayout.Tab tab) {
                showProgressDialog();
                int position = tab.getPosition();
                switch (position) {
                    case 0://最新
                        mOrderType=0;
                        break;
                    case 1://销量
                        mOrderType=1;
                        break;
                    case 2://人气
                        mOrderType=2;
                        break;
                }
                mCurrentPage=0;
                SecondaryHelper.getEcommerceGoods(mBaseFragment,mLoginBean.id,firstCat_id,mOrderType,mCurrentPage);
            }

            @Override
            public void onTabUnselected(TabLayout.Tab tab) {

            }

            @Override
            public void onTabReselected(TabLayout.Tab tab) {

            }
        });
    }

    /***
     * @param contentBeanList 店铺数据
     *            设置店铺数据
     */
    private void setData(List contentBeanList) {
        List<ProductIndexEntity> indexEntities = new ArrayList<>();
        if(null != contentBeanList && contentBeanList.size() > 0){
            for (Object contentbean : contentBeanList){
                if (contentbean != null){
                    SecondaryEbShopBean bean = (SecondaryEbShopBean)contentbean;
                    ProductIndexEntity indexEntity = new ProductIndexEntity();
                    indexEntity.setDataObject(bean);
                    indexEntity.setIndex_type(ProductModeType.ProductList.findById());
                    indexEntities.add(indexEntity);
                }
            }
        }
        // showData receives the accumulated mBeanList, the new batch and the page, and its return
        // value becomes the page sent by the next load-more.
        mCurrentPage = mShopAdapter.showData(mAutoRefreshLayout,mLoadDataView,mBeanList,indexEntities,mCurrentPage);
    }

    private void initGlobalData() {
        // mLoginBean must not be null, because every request reads its id.
        mLoginBean = BaseApplication.getInstance().getLoginBean();
        mBeanList = new ArrayList<>();
        mCurrentPage = 0;
    }

    private void getIntentData() {
        // getArguments must not be null, so the fragment has to be created through getInstance.
        firstCat_id = getArguments().getString(KEY_FIRST_CAT_ID);
        mShopList = (ArrayList<SecondaryEbShopBean>)getArguments().getSerializable(KEY_SHOP_LIST);
    }

    /**
     * 初始化适配器
     */
    private void initAdapter() {
        mAutoRefreshLayout.setItemSpacing(18);
        mAutoRefreshLayout.setDefaultBackgroundColor(R.color.white);
        mAutoRefreshLayout.setRefreshMode(AutoRefreshLayout.RefreshMode.BOTH);
        mAutoRefreshLayout.setOnRefreshListen(new OnRefreshListenerImpl());
        mShopAdapter = new SecondaryHotShopAdapter(mContext,mBeanList,getChildFragmentManager());
        mAutoRefreshLayout.setAdapter(mShopAdapter);

        // There are three ways to start. Preloaded shops are shown without a request and
        // mCurrentPage is set through setData. Otherwise the list is fetched now if the page is
        // visible, or the fetch is deferred to setUserVisibleHint by setting isLoadData.
        if (mShopList != null && !mShopList.isEmpty()){//已经拿到了初始店铺列表数据
            mLoadDataView.loading();
            setData(mShopList);
            mLoadDataView.loadSuccess();
        }else if (getUserVisibleHint() || isVisibleToUser){ //没有初始数据
            mLoadDataView.loading();
            SecondaryHelper.getEcommerceGoods(mBaseFragment,mLoginBean.id,firstCat_id,mOrderType,mCurrentPage);
            isLoadData = false;
       }else{
            isLoadData = true;
        }

        // A retry from the failure view requests the current page again with the current order
        // type.
        mLoadDataView.setmFarlureClickCallBack(new LoadDataView.FarlureClickCallBack() {
            @Override
            public void onclick() {
                mLoadDataView.loading();
                SecondaryHelper.getEcommerceGoods(mBaseFragment,mLoginBean.id,firstCat_id,mOrderType,mCurrentPage);
            }
        });
    }

    private final class OnRefreshListenerImpl implements AutoRefreshLayout.RefreshListen {

        @Override
        public void onRefresh() {
            // Refresh restarts at page 0, while load-more reuses mCurrentPage as last returned by
            // showData.
            mCurrentPage = 0;
            SecondaryHelper.getEcommerceGoods(mBaseFragment,mLoginBean.id,firstCat_id,mOrderType,mCurrentPage);
        }

        @Override
        public void onLoadMore() {
            SecondaryHelper.getEcommerceGoods(mBaseFragment,mLoginBean.id,firstCat_id,mOrderType,mCurrentPage);
        }
    }
}
