/*
 * Shows one shop category's products in a three-column grid and loads further pages as the user
 * pulls from the end. initData reads the shop, category id and optional goods entity from the
 * arguments; it must run before initWidget, whose adapter setup and first request use shopBean.
 * Each request goes through TakeAwayRequestHelper and its answer arrives in dispatchNetResponse.
 * Action 5657 appends to mDataList, the list the adapter also holds, and overlays cart counts read
 * from TakeawayShopcartDB. Cart events on EventBus trigger a background recount. If the fragment
 * is hidden, the recount is deferred through isNeedRefresh until the next setUserVisibleHint call.
 */
package com.melritra.zailuliang.activity.takeaway;

import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import butterknife.ButterKnife;

import com.melritra.zailuliang.R;
import com.melritra.zailuliang.adapter.takeaway.SuperMarketProListRecyclerAdapter;
import com.melritra.zailuliang.base.BaseApplication;
import com.melritra.zailuliang.base.BaseFragment;
import com.melritra.zailuliang.core.utils.DensityUtils;
import com.melritra.zailuliang.core.utils.OLog;
import com.melritra.zailuliang.core.utils.StringUtils;
import com.melritra.zailuliang.data.LoginBean;
import com.melritra.zailuliang.data.battery.BatteryGoodsEntity;
import com.melritra.zailuliang.data.database.TakeawayShopcartDB;
import com.melritra.zailuliang.data.helper.TakeAwayRequestHelper;
import com.melritra.zailuliang.data.takeaway.TakeAwayCouponsPacketGetBean;
import com.melritra.zailuliang.data.takeaway.TakeAwayOutShopBean;
import com.melritra.zailuliang.data.takeaway.TakeAwayShopCartEntity750;
import com.melritra.zailuliang.data.takeaway.TakeAwayStoreProdBean;
import com.melritra.zailuliang.data.takeaway.TakeawayShopProdBean;
import com.melritra.zailuliang.eventbus.ShopAttentionlEvent;
import com.melritra.zailuliang.utils.ToastUtils;
import com.melritra.zailuliang.utils.Util;
import com.melritra.zailuliang.utils.tip.TakeawayTipStringUtils;
import com.melritra.zailuliang.utils.tip.TipStringUtils;
import com.melritra.zailuliang.view.LoadDataView;
import com.melritra.zailuliang.view.autorefresh.AutoRefreshLayout;
import com.melritra.zailuliang.view.dialog.TakeAwayCouponPackageDialog;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class SupermarketMod2ContentListFragment extends BaseFragment {
    /**
     * Package-private so SupermarketMod2ContentListFragment_ViewBinding can assign it from the
     * layout.
     */
    AutoRefreshLayout mAutoRefreshLayout;
    /**
     * The adapter is given this same instance in intAutoRefreshLayout, so responses clear and
     * append to it in place rather than replacing it.
     */
    private List<TakeawayShopProdBean> mDataList;
    private SuperMarketProListRecyclerAdapter mSuperMarketProListRecyclerAdapter;
    /**
     * Zero-based page index sent with every product request; it rises only after a non-empty page,
     * and while it is 0 the next response replaces the list.
     */
    private int mPage;
    private LoginBean mLoginBean;
    /**
     * Set from a 5664 response and shown by showCouponPacketWindow; cleared when the code is
     * "506".
     */
    private TakeAwayCouponsPacketGetBean mCouponsPacketGetBean;
    private TakeAwayOutShopBean shopBean;
    /**
     * isVisibleToUser keeps the last visibility hint; isNeedRefresh records a cart event that
     * arrived while the fragment could not recount.
     */
    private boolean isVisibleToUser, isNeedRefresh;
    /**
     * Created with no looper argument, so it runs on the thread constructing the fragment;
     * queryDBList posts its list update here and sends message 0, and any message just redraws the
     * list.
     */
    private Handler mHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            mAutoRefreshLayout.notifyDataSetChanged();
        }
    };
    /**
     * Category id from the arguments, sent as a string in each product request.
     */
    private int typeId;
    /**
     * Optional and null when newInstance got none; only passed on to the product detail screen.
     */
    private BatteryGoodsEntity mGoodsEntity;

    /**
     * @param typeId   分类id
     */
    public static SupermarketMod2ContentListFragment newInstance(TakeAwayOutShopBean shopBean, int typeId, BatteryGoodsEntity goodsEntity) {
        SupermarketMod2ContentListFragment contenListFragment = new SupermarketMod2ContentListFragment();
        Bundle bundle = new Bundle();
        bundle.putSerializable("shop", shopBean);
        bundle.putInt("typeid", typeId);
        // The key is written only for a non-null entity, so getSerializable in initData returns
        // null when it is absent.
        if (goodsEntity != null) {
            bundle.putSerializable("goodsEntity", goodsEntity);
        }
        contenListFragment.setArguments(bundle);
        return contenListFragment;
    }


    /**
     * @param typeId   分类id
     */
    public static SupermarketMod2ContentListFragment newInstance(TakeAwayOutShopBean shopBean, int typeId) {
        // Same as the three-argument form, with no "goodsEntity" key in the bundle.
        return newInstance(shopBean, typeId, null);
    }

    @Override
    protected View inflaterView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.supermarket_mode2_contentlist_layout, container, false);
        ButterKnife.bind(this, view);
        // Registered on every inflation and unregistered in onDestroyView; EventBus rejects
        // registering the same subscriber twice, so the two calls must stay paired.
        EventBus.getDefault().register(this);
        return view;
    }

    public String getTitle() {
        // newInstance never writes "title", "position" or "count"; Bundle gives null for a missing
        // string and 0 for a missing int.
        return getArguments().getString("title");
    }

    public int getPosition() {
        return getArguments().getInt("position");
    }

    public int getTCount() {
        return getArguments().getInt("count");
    }

    public List<TakeawayShopProdBean> getmDataList() {
        return mDataList;
    }

    public void setmDataList(List<TakeawayShopProdBean> mDataList) {
        this.mDataList = mDataList;
    }

    @Override
    protected void widgetClick(View v) {


    }


    @Override
    protected void initData() {
        // Arguments come from newInstance; shopBean must be set here before initWidget uses
        // shopBean.id.
        shopBean = (TakeAwayOutShopBean) getArguments().getSerializable("shop");
        typeId = getArguments().getInt("typeid");
        mGoodsEntity = (BatteryGoodsEntity) getArguments().getSerializable("goodsEntity");
    }


    @Override
    protected void initWidget(View parentView) {
        super.initWidget(parentView);

        // The adapter and listeners must exist before the first request, because the response
        // handler writes to mDataList and mAutoRefreshLayout.
        intAutoRefreshLayout();
        // The loading state stays until a 5657 response switches it to success, no data or
        // failure.
        loadDataView.loading();
        loadingShopProdData();

    }

    /**
     * Assigned by the view binding, like mAutoRefreshLayout.
     */
    LoadDataView loadDataView;

    private void intAutoRefreshLayout() {
        // Only load-more at the end is enabled, which is why onRefresh below is empty.
        mAutoRefreshLayout.setRefreshMode(AutoRefreshLayout.RefreshMode.PULL_FROM_END);
        mAutoRefreshLayout.setDefaultBackgroundColor(android.R.color.white);
        mAutoRefreshLayout.setTakeAwayMoreTvHeight();
        mDataList = new ArrayList<TakeawayShopProdBean>();
        // Cell side in pixels: e.g. screen width 1080 and 25dp = 75px gives (840 - 75) / 2 = 382
        // with integer division, used as both width and height.
        int wh = (BaseApplication.mScreenW * 7 / 9 - DensityUtils.dip2px(mContext, 25)) / 2;
        mSuperMarketProListRecyclerAdapter = new SuperMarketProListRecyclerAdapter(mContext, mDataList, wh, wh, false);
        mAutoRefreshLayout.setItemSpacing(DensityUtils.dip2px(mContext, 5));
        mSuperMarketProListRecyclerAdapter.setShopBean(shopBean);
        mAutoRefreshLayout.setAdapter(mSuperMarketProListRecyclerAdapter, AutoRefreshLayout.Layout.Grid, 3);
        mAutoRefreshLayout.setOnRefreshListen(new AutoRefreshLayout.RefreshListen() {//刷新回调接口管理

            @Override
            public void onRefresh() {

            }

            @Override
            public void onLoadMore() {
                // Requests the page at the current mPage; a second call before the response
                // arrives asks for the same page again.
                loadingShopProdData();
            }
        });
        mSuperMarketProListRecyclerAdapter.setCallBack(new SuperMarketProListRecyclerAdapter.ItemCallBack() {
            @Override
            public void itemClick(TakeawayShopProdBean prod, List<TakeawayShopProdBean> mDataList, int position) {
                // 跳转商品详情页
                ArrayList<String> productIds = new ArrayList<String>();
                productIds.clear();
                if (mDataList != null && mDataList.size() > 0) {
                    for (TakeawayShopProdBean mTakeawayShopProdBean : mDataList) {
                        if (prod.getCategoryId() == mTakeawayShopProdBean.getCategoryId()) {
                            productIds.add(mTakeawayShopProdBean.getI());
                        }
                    }
                }
                if (productIds.size() > 0) {
                    TakeAwayProductDetailActivity.launcher(mActivity, String.valueOf(shopBean.id), shopBean, mGoodsEntity, productIds, productIds.indexOf(prod.getI()));
                }
            }

            @Override
            public void addShopCarClick(TakeawayShopProdBean prod, View v) {
                // Cart actions work only inside TakeAwayMode2Activity; in any other host a tap
                // does nothing, not even a redraw.
                if (getActivity() instanceof TakeAwayMode2Activity) {

                    ((TakeAwayMode2Activity) getActivity()).addToShopcart(prod, v, false);
                    mAutoRefreshLayout.notifyDataSetChanged();
                }
            }

            @Override
            public void reduceShopCarClick(TakeawayShopProdBean prod, View v) {
                if (getActivity() instanceof TakeAwayMode2Activity) {

                    ((TakeAwayMode2Activity) getActivity()).deleteFromShopcart(prod, false);
                    mAutoRefreshLayout.notifyDataSetChanged();

                }
            }

            @Override
            public void specificaitonClick(TakeawayShopProdBean prod, View v) {
                if (getActivity() instanceof TakeAwayMode2Activity) {

                    ((TakeAwayMode2Activity) getActivity()).specificaitonDialog(prod);
                    mAutoRefreshLayout.notifyDataSetChanged();

                }
            }
        });

        loadDataView.setmFarlureClickCallBack(new LoadDataView.FarlureClickCallBack() {
            @Override
            public void onclick() {
                // Retry resets the loading view and re-requests the same mPage.
                loadDataView.loading();
                loadingShopProdData();

            }
        });
    }


    /**
     * 刷新购物车数量
     */
    public void refreshProdListShopcarNumber(List<TakeawayShopProdBean> listProd, List<TakeAwayShopCartEntity750> listCart) {
        // A null product list leaves everything untouched, with no redraw.
        if (listProd != null) {
            if (listCart != null) {
                // Sums counts for each product id over all cart rows, one per specification: rows
                // for "12" with 2 and 3 give 5.
                Map<String, Integer> mapCart = new HashMap<>();
                String classifyProdId;
                for (TakeAwayShopCartEntity750 mTakeAwayShopCartEntity : listCart) {
                    classifyProdId = mTakeAwayShopCartEntity.getProdId();
                    int shopcount = Util.getShopCarCount(mTakeAwayShopCartEntity);
                    if (mapCart.containsKey(classifyProdId)) {
                        int rawCount = mapCart.get(classifyProdId);
                        mapCart.put(classifyProdId, rawCount + shopcount);//规格叠加
                    } else {
                        mapCart.put(classifyProdId, shopcount);
                    }
                }
                String prodId;
                for (TakeawayShopProdBean mTakeawayShopProdBean : listProd) {
                    // Products are matched by String.valueOf of their id; any not in the cart, or
                    // all of them when the cart list is null, get 0.
                    prodId = String.valueOf(mTakeawayShopProdBean.getI());
                    if (mapCart.containsKey(prodId)) {
                        mTakeawayShopProdBean.setShopcartCount(mapCart.get(prodId));
                    } else {
                        mTakeawayShopProdBean.setShopcartCount(0);
                    }
                }
            } else {
                for (TakeawayShopProdBean mTakeawayShopProdBean : listProd) {
                    mTakeawayShopProdBean.setShopcartCount(0);
                }
            }
            mAutoRefreshLayout.notifyDataSetChanged();
        }

    }

    private void loadingShopProdData() {
        // Apart from shop id, typeId and mPage, every argument is a fixed literal.
        TakeAwayRequestHelper.getTakeawayOutShopProdListMethod(this, shopBean.id + "", null, 0, 1, typeId + "", null, mPage, null, null, null, null, 0);

    }

    @Override
    protected void dispatchNetResponse(String code, int action, String jsonMsg, Object obj) {
        switch (action) {
            // 商品列表
            case 5657:
                OLog.e("====================SupermarketMod2ContentListFragment==============================");
                // Both indicators stop before the code is checked, so a failed request also ends
                // the spinner.
                mAutoRefreshLayout.onRefreshComplete();
                mAutoRefreshLayout.onLoadMoreSuccesse();
                if ("500".equals(code)) {
                    // With code "500" but a null obj, nothing below runs and loadDataView keeps
                    // its loading state.
                    TakeAwayStoreProdBean mTakeAwayStoreProdBean = (TakeAwayStoreProdBean) obj;
                    if (mTakeAwayStoreProdBean != null) {
                        // Page 0 replaces the list, e.g. the first load or a retry after the first
                        // load failed.
                        if (mPage == 0) {
                            mDataList.clear();
                        }
                        List<TakeawayShopProdBean> listResponse = mTakeAwayStoreProdBean.p;
                        if (listResponse != null && listResponse.size() > 0) {
                            mDataList.addAll(mTakeAwayStoreProdBean.p);
                            // 从数据库拉购物车信息
                            List<TakeAwayShopCartEntity750> listShopcar = TakeawayShopcartDB.getInstance(mContext).queryAll(String.valueOf(shopBean.id));
                            refreshProdListShopcarNumber(mDataList, listShopcar);
                        }
                        // Pages 0 and 1 non-empty and page 2 empty leave mPage at 2 and mark
                        // loading as finished.
                        if (listResponse != null && listResponse.size() > 0) {
                            mPage++;
                            mAutoRefreshLayout.onLoadMoreSuccesse();
                        } else {
                            mAutoRefreshLayout.onLoadMoreFinish();
                        }

                        // Checks the accumulated list, so an empty later page still shows success
                        // once earlier items exist.
                        if (mDataList.size() == 0) {
                            loadDataView.loadNoData();
                        } else {
                            loadDataView.loadSuccess();
                        }

                        mAutoRefreshLayout.notifyDataSetChanged();
                    }
                } else if ("-1".equals(code)) {
                    // Both non-"500" branches show the failure view, whose callback retries.
                    loadDataView.loadFailure();
                } else {
                    loadDataView.loadFailure();
                }
                break;
            // 领取优惠券
            case 5664:
                // Closes the progress dialog opened in getTakeawayShopGetCouponMethod before any
                // code is checked.
                cancelProgressDialog();
                if ("500".equals(code)) {
                    mCouponsPacketGetBean = (TakeAwayCouponsPacketGetBean) obj;
                    if (mCouponsPacketGetBean != null) {
                        if (shopBean.coupons != null) {
                            // Marks the shop's coupon as taken locally, so the next request sends
                            // isGet 1.
                            shopBean.coupons.isGet = 1;
                        }
                        showCouponPacketWindow();
                    }
                } else if ("-1".equals(code)) {
                    ToastUtils.showShortToast(mContext, TipStringUtils.getLoadingFailureAndCheckNetwork());
                } else if ("506".equals(code)) {
                    mCouponsPacketGetBean = null;
                    // Clears the stored coupon data and removes the list header.
                    mAutoRefreshLayout.setHeaderView(null);
                    if (obj != null) {
                        Util.parseJsonMsg(mContext, TipStringUtils.executeFailure(), obj);
                    }
                } else {
                    Util.parseJsonMsg(mContext, TakeawayTipStringUtils.commitOrderFailure(), obj);
                }
                break;
        }
    }

    private void showCouponPacketWindow() {
        // Called only after mCouponsPacketGetBean was checked non-null.
        TakeAwayCouponPackageDialog mPackageDialog = new TakeAwayCouponPackageDialog(mContext, mCouponsPacketGetBean, shopBean);
        mPackageDialog.show();
    }

    /**
     * @功能说明:获取优惠券
     */
    private void getTakeawayShopGetCouponMethod() {
        // Returns before showing a progress dialog when the shop has no coupons, so no dialog is
        // left open.
        if (shopBean.coupons == null || shopBean.coupons.couponids == null) {
            return;
        }
        showProgressDialog();
        int isGet = shopBean.coupons.isGet;
        TakeAwayRequestHelper.getTakeawayShopGetCouponMethod(this, mLoginBean.id, shopBean.coupons.mid, shopBean.coupons.couponids, isGet, shopBean.id + "");
    }

    private void queryDBList() {
        // Skipped when nothing is loaded or the layout is unbound, since there are no counts to
        // refresh.
        if (mDataList != null && !mDataList.isEmpty()) {
            if (mAutoRefreshLayout != null) {
                new Thread(

                        new Runnable() {
                            @Override
                            public void run() {
                                // A blank shop id ends the thread without posting, so no redraw
                                // happens.
                                if (StringUtils.isNullWithTrim(shopBean.id)) {
                                    return;
                                }
                                // The database is read on this background thread; the list is
                                // changed only in the posted Runnable on the handler's thread.
                                final List<TakeAwayShopCartEntity750> mListShopCart = TakeawayShopcartDB.getInstance(mContext).queryAll(shopBean.id);
                                mHandler.post(new Runnable() {
                                    @Override
                                    public void run() {
                                        if (mListShopCart != null && !mListShopCart.isEmpty()) {
                                            for (int i = 0; i < mDataList.size(); i++) {
                                                // Each product's count is reset and then summed over
                                                // matching cart rows: rows for "7" with 2 and 1 give
                                                // 3.
                                                mDataList.get(i).setShopcartCount(0);
                                                for (int j = 0; j < mListShopCart.size(); j++) {
                                                    if (mListShopCart.get(j).getProdId().equals(mDataList.get(i).getI())) {
                                                        mDataList.get(i).setShopcartCount(mDataList.get(i).getShopcartCount() + mListShopCart.get(j).getShopCarCount());
                                                    }
                                                }
                                            }
                                        } else {
                                            for (int i = 0; i < mDataList.size(); i++) {
                                                mDataList.get(i).setShopcartCount(0);
                                            }
                                        }
                                        // Asks the handler to redraw after the counts are updated.
                                        mHandler.sendEmptyMessage(0);
                                    }
                                });
                            }
                        }
                ).start();
            }
        }

    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        this.isVisibleToUser = isVisibleToUser;
        // Any visibility change, shown or hidden, replays a missed cart refresh once.
        if (isNeedRefresh) {
            isNeedRefresh = false;
            queryDBList();
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onShopCarEvent(ShopAttentionlEvent shopAttentionlEvent) {
        // 65554: 购物车变化
        if (shopAttentionlEvent != null && shopAttentionlEvent.type == 65554 && isVisibleToUser) {
            queryDBList();
            isNeedRefresh = false;
        } else {
            isNeedRefresh = true;
        }
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Pairs with the register call in inflaterView.
        EventBus.getDefault().unregister(this);
    }

    @Override
    public void refreshData(Bundle bundle) {
        // Only defers to the base class; the list is not reloaded here.
        super.refreshData(bundle);

    }

}
