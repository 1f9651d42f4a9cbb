/*
 * Shows one category page of a shop's products as a two-column grid, fetched page by page from the
 * server, while pulls at the page's top or bottom are passed to a host CallBack so it can move to
 * the neighbouring category. newInstance stores the shop, category id, page position, page count
 * and all category titles as arguments; inflaterView, initData and initWidget read them to build
 * the edge labels, the grid and the adapter. The first product load starts once the view is bound
 * and the page is visible, whichever of initWidget or setUserVisibleHint sees both first.
 * dispatchNetResponse sorts replies by request type: product pages are appended to mDataList and
 * every item's cart quantity is recomputed from the local cart table, while coupon claim replies
 * update the coupon header and the parent SupermarketMenuFragment. Cart buttons on grid items are
 * forwarded to that parent, and the grid is then redrawn.
 */
package com.melritra.zailuliang.activity.takeaway;

import android.os.Bundle;
import android.os.Handler;
import android.text.Html;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnLoadMoreListener;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;
import com.melritra.zailuliang.R;
import com.melritra.zailuliang.activity.LoginActivity;
import com.melritra.zailuliang.adapter.takeaway.SuperMarketProListRecyclerAdapter;
import com.melritra.zailuliang.base.BaseApplication;
import com.melritra.zailuliang.base.BaseFragment;
import com.melritra.zailuliang.callback.LoginCallBack;
import com.melritra.zailuliang.core.utils.DensityUtils;
import com.melritra.zailuliang.core.utils.OLog;
import com.melritra.zailuliang.data.LoginBean;
import com.melritra.zailuliang.data.battery.BatteryGoodsEntity;
import com.melritra.zailuliang.data.database.TakeawayShopcartDB;
import com.melritra.zailuliang.data.helper.TakeAwayRequestHelper;
import com.melritra.zailuliang.data.takeaway.TakeAwayCouponsEntity;
import com.melritra.zailuliang.data.takeaway.TakeAwayCouponsPacketGetBean;
import com.melritra.zailuliang.data.takeaway.TakeAwayOutShopBean;
import com.melritra.zailuliang.data.takeaway.TakeAwayShopCartEntity750;
import com.melritra.zailuliang.data.takeaway.TakeAwayStoreProdBean;
import com.melritra.zailuliang.data.takeaway.TakeawayShopProdBean;
import com.melritra.zailuliang.utils.MathExtendUtil;
import com.melritra.zailuliang.utils.PriceUtil;
import com.melritra.zailuliang.utils.StringUtils;
import com.melritra.zailuliang.utils.ToastUtils;
import com.melritra.zailuliang.utils.Util;
import com.melritra.zailuliang.utils.tip.TakeawayTipStringUtils;
import com.melritra.zailuliang.utils.tip.TipStringUtils;
import com.melritra.zailuliang.view.LoadDataView;
import com.melritra.zailuliang.view.autorefresh.AutoRefreshLayout;
import com.melritra.zailuliang.view.dialog.TakeAwayCouponPackageDialog;
import com.melritra.zailuliang.widget.TakeawayPullFoot;
import com.melritra.zailuliang.widget.TakeawayPullHeader;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class SupermarketMenuContentListFragment extends BaseFragment {
    /**
     * Bound by ButterKnife in inflaterView and null before then, which setUserVisibleHint relies
     * on to tell whether the view exists yet.
     */
    @BindView(R.id.auto_list_view)
    AutoRefreshLayout mAutoRefreshLayout;
    @BindView(R.id.loadDataView)
    LoadDataView loadDataView;

    /**
     * Created in intAutoRefreshLayout and handed to the adapter; replies clear and append to this
     * same list rather than replacing it.
     */
    private List<TakeawayShopProdBean> mDataList;//商品数据源
    /**
     * Zero-based page index sent with each product request; it only advances after a reply with at
     * least one product, so an empty or failed page is asked for again with the same index.
     */
    private int mPage;//页数
    private TakeAwayOutShopBean shopBean;
    /**
     * Sent as a string with each product request, so this page only lists this category.
     */
    private int typeId;//分类
    /**
     * Null when newInstance was given no goods entity; only forwarded to the product detail
     * screen.
     */
    private BatteryGoodsEntity mGoodsEntity;
    private static final String ARG_SHOP = "shop";
    private static final String ARG_TYPEID = "typeid";
    private static final String ARG_GOODS = "goodsEntity";
    /**
     * Set when the first load starts so initWidget and setUserVisibleHint don't both start it;
     * onDestroyView clears it so a rebuilt view loads again.
     */
    private boolean isfirst;
    private static final String ARG_TITLE = "title";
    private Handler mhandler = new Handler();
    private static final String ARG_POSITION = "position";
    private static final String ARG_TCOUNT = "count";
    private static final String ARG_TLIST = "tiltelist";
    /**
     * May be null; both pull listeners check it before notifying.
     */
    private CallBack pullCallBack;
    private SuperMarketProListRecyclerAdapter mSuperMarketProListRecyclerAdapter;
    /**
     * Reused id buffer: on item click it holds the ids of listed products sharing the clicked
     * product's category; after a product reply it holds that page's ids.
     */
    private ArrayList<String> prodIdList = new ArrayList<String>();
    /**
     * Last value given to setUserVisibleHint, read by initWidget to decide whether to start
     * loading.
     */
    private boolean isVisibleToUser;
    // 优惠券头部视图
    private View couponView;
    /**
     * Null until setCouponsHeadView inflates the header, which is why refreshShopBean checks it.
     */
    private TextView couponPacketGetBtnTv;
    private LoginBean mLoginBean;
    /**
     * Non-null once a claim succeeded; a header tap then shows the packet dialog instead of
     * claiming again.
     */
    private TakeAwayCouponsPacketGetBean mCouponsPacketGetBean;
    /**
     * Category titles indexed by page position, used to name the previous and next category on the
     * pull header and footer.
     */
    private List<String> typeNameList;

    public void setPullCallBack(CallBack pullCallBack) {
        this.pullCallBack = pullCallBack;
    }

    @Override
    protected void widgetClick(View v) {

    }

    public SupermarketMenuContentListFragment() {
    }

    /**
     * Only stores goodsEntity when it is non-null, so initData later reads null for it; position
     * and count decide which edge pulls initRecyclerView enables.
     */
    public static SupermarketMenuContentListFragment newInstance(TakeAwayOutShopBean shopBean, int typeId, BatteryGoodsEntity goodsEntity, int position, int count, String title, ArrayList<String> tiletlist) {

        SupermarketMenuContentListFragment fragment = new SupermarketMenuContentListFragment();
        Bundle args = new Bundle();
        args.putSerializable(ARG_SHOP, shopBean);
        args.putInt(ARG_TYPEID, typeId);
        if (goodsEntity != null) {
            args.putSerializable(ARG_GOODS, goodsEntity);
        }
        args.putInt(ARG_POSITION, position);
        args.putInt(ARG_TCOUNT, count);
        args.putString(ARG_TITLE, title);
        args.putStringArrayList(ARG_TLIST, tiletlist);
        fragment.setArguments(args);
        return fragment;
    }

    /**
     * Passes position 0 and count 0, so initRecyclerView disables both edge pulls (0 >= -1 and
     * position is 0) and, with no title list, sets no labels.
     */
    public static SupermarketMenuContentListFragment newInstance(TakeAwayOutShopBean shopBean, int typeId) {

        return newInstance(shopBean, typeId, null, 0, 0, null, null);
    }

    @Override
    protected View inflaterView(LayoutInflater inflater, ViewGroup container, Bundle
            savedInstanceState) {
        View rootView = inflater.inflate(R.layout.supermarket_menu_contentlist_layout, container, false);
        ButterKnife.bind(this, rootView);

        // Read before initRecyclerView because the header and footer labels are built from it.
        typeNameList = getArguments().getStringArrayList(ARG_TLIST);
        initRecyclerView(rootView);
        return rootView;
    }

    /**
     * Sets up the outer refresh layout, whose pulls only switch categories through pullCallBack
     * and never load data here.
     */
    private void initRecyclerView(View rootView) {
        RefreshLayout refreshLayout = (RefreshLayout) rootView.findViewById(R.id.refreshLayout);
        // 位置
        final int position = getPosition();
        int count = getTCount();
        refreshLayout.setEnableAutoLoadMore(false);
        refreshLayout.setEnableRefresh(true);//是否启用下拉刷新功能
        refreshLayout.setEnableLoadMore(true);//是否启用上拉加载功能

        // With count 5, the page at position 4 cannot pull up and the page at position 0 cannot
        // pull down, so a pull is offered only where a neighbouring category exists.
        if (position >= count - 1) {
            refreshLayout.setEnableLoadMore(false);
        }
        if (position == 0) {
            refreshLayout.setEnableRefresh(false);
        }
        TakeawayPullHeader header = new TakeawayPullHeader(mContext);
        header.setBackgroundResource(R.color.white);
        TakeawayPullFoot footer = new TakeawayPullFoot(mContext);
        footer.setBackgroundResource(R.color.white);

        // The bounds check keeps typeNameList.get in range; at position 0, hp is -1 and the header
        // keeps its default label.
        int hp = position - 1;
        if (null != typeNameList && hp >= 0 && hp <= typeNameList.size() - 1) {
            String tip = typeNameList.get(hp);
            header.setLabel("下拉继续浏览" + tip);
        }
        int fp = position + 1;
        if (null != typeNameList && fp >= 0 && fp <= typeNameList.size() - 1) {
            String tip = typeNameList.get(fp);
            footer.setLabel("上拉继续浏览" + tip);
        }

        refreshLayout.setRefreshHeader(header);
        refreshLayout.setRefreshFooter(footer);
        // loadMode 1 means a pull down toward the previous category; the indicator closes after
        // 1000 ms whatever the host does.
        refreshLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(RefreshLayout refreshlayout) {
                if (pullCallBack != null) {
                    pullCallBack.onPullCallBack(1, getPosition(), getTCount());
                }
                refreshlayout.finishRefresh(1000);
            }
        });
        // loadMode 2 means a pull up toward the next category, closed the same way after 1000 ms.
        refreshLayout.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore(RefreshLayout refreshlayout) {
                if (pullCallBack != null) {
                    pullCallBack.onPullCallBack(2, getPosition(), getTCount());
                }
                refreshlayout.finishLoadMore(1000);
            }
        });

    }

    /**
     * All three getters read the arguments on every call, so the fragment must have been built by
     * newInstance.
     */
    public String getTitle() {
        return getArguments().getString(ARG_TITLE);
    }

    public int getPosition() {
        return getArguments().getInt(ARG_POSITION);
    }

    public int getTCount() {
        return getArguments().getInt(ARG_TCOUNT);
    }

    public List<TakeawayShopProdBean> getmDataList() {
        return mDataList;
    }

    public void setmDataList(List<TakeawayShopProdBean> mDataList) {
        this.mDataList = mDataList;
    }

    /**
     * Copies the arguments into fields; shopBean is used without null checks by loading, cart and
     * coupon code.
     */
    @Override
    protected void initData() {
        shopBean = (TakeAwayOutShopBean) getArguments().getSerializable(ARG_SHOP);
        typeId = getArguments().getInt(ARG_TYPEID);
        mGoodsEntity = (BatteryGoodsEntity) getArguments().getSerializable(ARG_GOODS);
    }

    @Override
    protected void initWidget(View parentView) {
        super.initWidget(parentView);
        intAutoRefreshLayout();
        // Covers the case where the page was already visible before its view was built.
        if (!isfirst && isVisibleToUser) {
            isfirst = true;
            loadDataView.loading();
            loadingShopProdData();
        }
    }


    /**
     * Sets up the inner grid, whose pull from the end loads the next page of this category.
     */
    private void intAutoRefreshLayout() {
        mAutoRefreshLayout.setRefreshMode(AutoRefreshLayout.RefreshMode.PULL_FROM_END);
        mAutoRefreshLayout.setBackgroundColor(getResources().getColor(android.R.color.white));
        mAutoRefreshLayout.setTakeAwayMoreTvHeight();
        // Every page except the last tells the user that pulling further moves to the next
        // category.
        if (getPosition() < getTCount() - 1) {
            mAutoRefreshLayout.setLoadMoreFinishLabel("没有更多内容了,上拉继续浏览");
        } else {
            mAutoRefreshLayout.setLoadMoreFinishLabel("没有更多内容了");
        }
        mDataList = new ArrayList<>();
        mPage = 0;
        // Seven ninths of the screen width, less 25dp, halved for two columns; at 1080 px wide and
        // 25dp = 75 px, (840 - 75) / 2 = 382 px in integer division.
        int cellWidth = (BaseApplication.mScreenW * 7 / 9 - DensityUtils.dip2px(mContext, 25)) / 2;
        mSuperMarketProListRecyclerAdapter = new SuperMarketProListRecyclerAdapter(mContext, mDataList, cellWidth, cellWidth, false);
        mAutoRefreshLayout.setItemSpacing(DensityUtils.dip2px(mContext, 5));
        mSuperMarketProListRecyclerAdapter.setShopBean(shopBean);
        mAutoRefreshLayout.setAdapter(mSuperMarketProListRecyclerAdapter, AutoRefreshLayout.Layout.Grid, 2);
        // onRefresh is left empty since the grid only pulls from the end; onLoadMore requests page
        // mPage.
        mAutoRefreshLayout.setOnRefreshListen(new AutoRefreshLayout.RefreshListen() {
            @Override
            public void onRefresh() {

            }

            @Override
            public void onLoadMore() {
                loadingShopProdData();
            }
        });
        mSuperMarketProListRecyclerAdapter.setCallBack(new SuperMarketProListRecyclerAdapter.ItemCallBack() {
            @Override
            public void itemClick(TakeawayShopProdBean prodBean, List<TakeawayShopProdBean> dataList, int postion) {
                // Compares each listed product's category with the clicked one and opens the
                // detail screen at the clicked id's first index among those ids, so it can page
                // through siblings.
                prodIdList.clear();
                if (dataList != null && dataList.size() > 0) {
                    for (TakeawayShopProdBean dataBean : dataList) {
                        if (prodBean.getCategoryId() == dataBean.getCategoryId()) {
                            prodIdList.add(dataBean.getI());
                        }
                    }
                }
                if (prodIdList != null && prodIdList.size() > 0) {
                    TakeAwayProductDetailActivity.launcher(mActivity, String.valueOf(shopBean.id), shopBean, mGoodsEntity, prodIdList, prodIdList.indexOf(prodBean.getI()));
                }
            }

            @Override
            public void addShopCarClick(TakeawayShopProdBean prodBean, View goodsImage) {
                // Cart changes are made by the parent; the grid is redrawn only when the parent is
                // a SupermarketMenuFragment, so its new counts show.
                if (getParentFragment() instanceof SupermarketMenuFragment) {
                    ((SupermarketMenuFragment) getParentFragment()).addProToShopCar(prodBean, goodsImage);
                    mAutoRefreshLayout.notifyDataSetChanged();
                }
            }

            @Override
            public void reduceShopCarClick(TakeawayShopProdBean prodBean, View view) {
                if (getParentFragment() instanceof SupermarketMenuFragment) {
                    ((SupermarketMenuFragment) getParentFragment()).delProToShopCar(prodBean, view);
                    mAutoRefreshLayout.notifyDataSetChanged();
                }
            }

            @Override
            public void specificaitonClick(TakeawayShopProdBean prodBean, View goodsImage) {
                if (getParentFragment() instanceof SupermarketMenuFragment) {
                    ((SupermarketMenuFragment) getParentFragment()).specificaitonDialog(prodBean);
                }
            }
        });

        // Retry from the failure view reloads the same mPage.
        loadDataView.setmFarlureClickCallBack(new LoadDataView.FarlureClickCallBack() {
            @Override
            public void onclick() {
                loadDataView.loading();
                loadingShopProdData();
            }
        });
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        this.isVisibleToUser = isVisibleToUser;
        // Covers the case where the view was built first; the null check skips calls that arrive
        // before inflaterView, and mPage is reset so the load starts at the first page.
        if (!isfirst && isVisibleToUser && mAutoRefreshLayout != null) {
            isfirst = true;
            mPage = 0;
            loadDataView.loading();
            loadingShopProdData();
        }
        // On every show, counts are re-read from the cart table for this shop, so cart changes
        // made while the page was hidden appear.
        if (isVisibleToUser) {
            if (mDataList != null && !mDataList.isEmpty()) {
                List<TakeAwayShopCartEntity750> entityList = TakeawayShopcartDB.getInstance(mContext).queryAll(String.valueOf(shopBean.id));
                refreshProdListShopcarNumber(mDataList, entityList);
            }
        }
    }

    /**
     * @discription 更新商品列表数量显示
     */
    public void refreshProdListShopcarNumber(List<TakeawayShopProdBean> prodList, List<TakeAwayShopCartEntity750> shopCartList) {
        // Sums cart quantities per product id, because one product can have several cart entries;
        // entries A:2, A:1 and B:4 give A=3 and B=4, and a listed product C is set to 0.
        if (prodList != null) {
            if (shopCartList != null) {
                Map<String, Integer> countMap = new HashMap<>();
                for (TakeAwayShopCartEntity750 entity : shopCartList) {
                    String prodId = entity.getProdId();
                    int count = Util.getShopCarCount(entity);
                    if (countMap.containsKey(prodId)) {
                        int powerCount = countMap.get(prodId);
                        countMap.put(prodId, powerCount + count);
                    } else {
                        countMap.put(prodId, count);
                    }
                }
                for (TakeawayShopProdBean prodBean : prodList) {
                    // Products are matched by the string form of getI against the cart entries'
                    // product ids.
                    String i = String.valueOf(prodBean.getI());
                    if (countMap.containsKey(i)) {
                        int count = countMap.get(i);
                        prodBean.setShopcartCount(count);
                    } else {
                        prodBean.setShopcartCount(0);
                    }
                }
            } else {
                // A null cart list resets every product to 0; a null product list changes nothing
                // and skips the redraw.
                for (TakeawayShopProdBean prodBean : prodList) {
                    prodBean.setShopcartCount(0);
                }
            }
            mAutoRefreshLayout.notifyDataSetChanged();
        }
    }

    // 刷新店铺领取优惠券状态
    public void refreshShopBean(TakeAwayOutShopBean shopBean, TakeAwayCouponsPacketGetBean mCouponsPacketGetBean, boolean isGetOver) {
        // Replaces the stored shop and packet, then redraws the claim button if the header exists,
        // using the same rules as setCouponsHeadView.
        this.shopBean = shopBean;
        this.mCouponsPacketGetBean = mCouponsPacketGetBean;
        TakeAwayCouponsEntity couponsEntity = shopBean.coupons;
        if (couponsEntity != null) {
            if (couponPacketGetBtnTv != null) {
                if (couponsEntity.isGet == 0) {
                    couponPacketGetBtnTv.setText(mContext.getResources().getString(R.string.takeaway_coupons_to_get));
                    couponPacketGetBtnTv.setTextColor(mContext.getResources().getColor(R.color.red_dark));
                } else {
                    couponPacketGetBtnTv.setText(mContext.getResources().getString(R.string.takeaway_coupons_already_get));
                    couponPacketGetBtnTv.setTextColor(mContext.getResources().getColor(R.color.gray_8d));
                }
                // An unclaimed coupon that has run out overrides the "to get" text and disables
                // header taps.
                if (couponsEntity.isGet != 1 && this.shopBean.coupons.isOver == 1) {
                    couponView.setEnabled(false);
                    couponPacketGetBtnTv.setText(mContext.getResources().getString(R.string.takeaway_coupons_get_end));
                    couponPacketGetBtnTv.setTextColor(mContext.getResources().getColor(R.color.gray_8d));
                }
            }
        }

        // When the coupons are used up, the coupon header is removed from the grid.
        if (isGetOver && mAutoRefreshLayout != null) {
            mAutoRefreshLayout.setHeaderView(null);
        }
    }

    /**
     * Asks for page mPage of this shop and category; the reply arrives in dispatchNetResponse
     * under the product list case.
     */
    private void loadingShopProdData() {
        TakeAwayRequestHelper.getTakeawayOutShopProdListMethod(this, "" + shopBean.id, null, 0, 2, "" + typeId, null,
                mPage, null, null, null, null, 0);
    }

    @Override
    protected void dispatchNetResponse(String code, int requestType, String message, Object result) {
        switch (requestType) {
            case 5657:// 获取商品列表
                OLog.e("====================SupermarketMenuContentListFragment==============================");

                // Both indicators stop before the code is checked, so a failed reply does not
                // leave a spinner running.
                mAutoRefreshLayout.onRefreshComplete();
                mAutoRefreshLayout.onLoadMoreSuccesse();

                // "500" is the success code for both request types handled here.
                if ("500".equals(code)) {
                    TakeAwayStoreProdBean storeProdData = (TakeAwayStoreProdBean) result;
                    ((TakeAwayMode3Activity) getActivity()).setData(storeProdData);
                    if (storeProdData != null) {
                        // A reply for page 0 replaces the list instead of appending, so a reload
                        // starting again does not duplicate items.
                        if (mPage == 0) {
                            mDataList.clear();
                        }
                        List<TakeawayShopProdBean> dataList = storeProdData.p;

                        if (dataList != null && dataList.size() > 0) {
                            prodIdList.clear();
                            for (TakeawayShopProdBean dataBean : dataList) {
                                prodIdList.add(dataBean.getI());
                            }
                            mDataList.addAll(storeProdData.p);
                            // Counts are recomputed over the whole list, not just the new page.
                            List<TakeAwayShopCartEntity750> entityList = TakeawayShopcartDB.getInstance(mContext).queryAll(String.valueOf(shopBean.id));
                            refreshProdListShopcarNumber(mDataList, entityList);
                        }
                        // An empty page marks the end: the finish label shows and mPage is left as
                        // it is.
                        if (dataList != null && dataList.size() > 0) {
                            mPage++;
                            mAutoRefreshLayout.onLoadMoreSuccesse();
                        } else {
                            mAutoRefreshLayout.onLoadMoreFinish();
                        }

                        // No-data view only when nothing has been loaded across all pages.
                        if (mDataList.size() == 0) {
                            loadDataView.loadNoData();
                        } else {
                            loadDataView.loadSuccess();
                        }
                        mAutoRefreshLayout.notifyDataSetChanged();
                    }
                } else if ("-1".equals(code)) {
                    loadDataView.loadFailure();
                } else {
                    loadDataView.loadFailure();
                }
                break;
            case 5664://领取优惠券
                // Closes the progress dialog opened by getTakeawayShopGetCouponMethod before any
                // branch runs.
                cancelProgressDialog();
                if ("500".equals(code)) {
                    mCouponsPacketGetBean = (TakeAwayCouponsPacketGetBean) result;
                    if (mCouponsPacketGetBean != null) {
                        if (shopBean.coupons != null) {
                            // Marks the coupon claimed locally and tells the parent, so other
                            // pages can show the same state.
                            shopBean.coupons.isGet = 1;
                            if (getParentFragment() instanceof SupermarketMenuFragment) {
                                ((SupermarketMenuFragment) getParentFragment()).refreshShopBeanState(shopBean, mCouponsPacketGetBean);
                            }
                        }
                        // The button exists here because a claim is only started from a tap on the
                        // coupon header.
                        couponPacketGetBtnTv.setText(mContext.getResources().getString(R.string.takeaway_coupons_already_get));
                        couponPacketGetBtnTv.setTextColor(mContext.getResources().getColor(R.color.gray_8d));
                        showCouponPacketWindow();
                    }
                } else if ("-1".equals(code)) {
                    ToastUtils.showShortToast(mContext, TipStringUtils.getLoadingFailureAndCheckNetwork());
                } else if ("506".equals(code)) { // 优惠券领取完毕
                    // Coupons are gone: the stored packet is cleared, the parent is told to drop
                    // the coupon header and update its shop state, and this page removes its own
                    // header.
                    mCouponsPacketGetBean = null;
                    if (getParentFragment() instanceof SupermarketMenuFragment) {
                        ((SupermarketMenuFragment) getParentFragment()).refreshCouponRemove(true);
                        ((SupermarketMenuFragment) getParentFragment()).refreshShopBeanState(shopBean, mCouponsPacketGetBean);
                    }

                    mAutoRefreshLayout.setHeaderView(null);
                    if (result != null) {
                        Util.parseJsonMsg(mContext, TipStringUtils.executeFailure(), result);
                    }
                } else {
                    Util.parseJsonMsg(mContext, TakeawayTipStringUtils.commitOrderFailure(), result);
                }
                break;
        }

    }

    // 显示头部优惠券
    private void setCouponsHeadView() {
        LinearLayout rightLayout;
        TakeAwayCouponsEntity couponsEntity;
        if (shopBean != null && shopBean.coupons != null && shopBean.coupons.couponids != null && !((SupermarketMenuFragment) getParentFragment()).getRemoceCouponHead()) {
            couponView = LayoutInflater.from(mContext).inflate(R.layout.takeaway_item_prod_content_head, null);
            mAutoRefreshLayout.setHeaderView(couponView);
            couponPacketGetBtnTv = (TextView) couponView.findViewById(R.id.coupon_packet_get_btn_tv);
            rightLayout = (LinearLayout) couponView.findViewById(R.id.coupon_packet_right_layout);
            TextView moneyTv = (TextView) couponView.findViewById(R.id.coupon_money_tv);
            TextView nameTv = (TextView) couponView.findViewById(R.id.coupon_packet_name_tv);
            TextView numTv = (TextView) couponView.findViewById(R.id.coupon_packet_num_tv);
            couponsEntity = shopBean.coupons;
            if (couponsEntity != null) {
                String money = MathExtendUtil.isHashDeimalPoint("" + couponsEntity.money);
                moneyTv.setText(PriceUtil.takeAwayPriceMoneysymbolSize(mContext, money, 15, 25));
                if (!StringUtils.isNull(couponsEntity.name)) {
                    nameTv.setText(couponsEntity.name);
                }
                numTv.setText(Html.fromHtml(mContext.getResources().getString(R.string.takeaway_coupons_packet_num, couponsEntity.count + "")));

                // isGet 0 shows the red "to get" text; any other value shows the grey "already
                // got" text.
                if (couponsEntity.isGet == 0) {
                    couponPacketGetBtnTv.setText(mContext.getResources().getString(R.string.takeaway_coupons_to_get));
                    couponPacketGetBtnTv.setTextColor(mContext.getResources().getColor(R.color.red_dark));
                } else {
                    couponPacketGetBtnTv.setText(mContext.getResources().getString(R.string.takeaway_coupons_already_get));
                    couponPacketGetBtnTv.setTextColor(mContext.getResources().getColor(R.color.gray_8d));
                }
                if (couponsEntity.isGet != 1 && shopBean.coupons.isOver == 1) {
                    couponView.setEnabled(false);
                    couponPacketGetBtnTv.setText(mContext.getResources().getString(R.string.takeaway_coupons_get_end));
                    couponPacketGetBtnTv.setTextColor(mContext.getResources().getColor(R.color.gray_8d));
                }
            }
            couponView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Without a logged-in user the login flow starts and the user is only stored,
                    // so a second tap is needed to claim.
                    mLoginBean = (LoginBean) mUserPreference.getObject("APP_USER_KEY");
                    if (mLoginBean == null) {
                        LoginActivity.navigateNeedLogin(mContext, new LoginCallBack() {
                            @Override
                            public void onLogin(LoginBean userEntity) {
                                mLoginBean = userEntity;
                            }
                        });
                    } else {
                        // Once a packet has been claimed, a tap only shows it again.
                        if (mCouponsPacketGetBean != null) {
                            showCouponPacketWindow();
                        } else {
                            getTakeawayShopGetCouponMethod();// 领取优惠券
                        }
                    }
                }
            });
        } else {
            // With no coupon header, a 2dp blank view is set as the header so the grid still
            // starts a little below the top.
            View emptyHeadView = new View(mContext);
            AbsListView.LayoutParams lp = new AbsListView.LayoutParams(AbsListView.LayoutParams
                    .MATCH_PARENT, DensityUtils.dip2px(mContext, 2));
            emptyHeadView.setLayoutParams(lp);
            mAutoRefreshLayout.setHeaderView(emptyHeadView);
        }
    }

    private void showCouponPacketWindow() {
        new TakeAwayCouponPackageDialog(mContext, mCouponsPacketGetBean, shopBean).show();
    }

    // 领取优惠券
    private void getTakeawayShopGetCouponMethod() {
        // Relies on mLoginBean being set, which the header tap checks first; the reply is handled
        // in dispatchNetResponse under the coupon claim case.
        if (shopBean.coupons != null && shopBean.coupons.couponids != null) {
            showProgressDialog();
            int isGet = shopBean.coupons.isGet;
            TakeAwayRequestHelper.getTakeawayShopGetCouponMethod(this, mLoginBean.id, shopBean.coupons.mid, shopBean.coupons.couponids, isGet, "" + shopBean.id);
        }
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Cleared so the next view this fragment builds loads its products again;
        // intAutoRefreshLayout resets mPage and the list.
        isfirst = false;
    }

    @Override
    public void refreshData(Bundle bundleData) {
        super.refreshData(bundleData);
    }

    /**
     * Receives loadMode 1 for a pull down or 2 for a pull up, with this page's position and the
     * total page count.
     */
    public interface CallBack {
        public void onPullCallBack(int loadMode, int position, int count);
    }
}
