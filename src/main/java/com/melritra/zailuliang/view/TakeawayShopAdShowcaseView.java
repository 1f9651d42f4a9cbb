/*
 * Shop page block that combines a poster carousel with a page indicator and a horizontal row of
 * showcase products. Sizes and list setup happen once in init. setBalanceScroll then supplies the
 * store data: it shows or hides each section, fills the shared product list, starts the carousel
 * and ends with refreshShopCar. refreshShopCar copies per-product quantities from the takeaway
 * cart database into the listed product beans, and it can be called on its own whenever the cart
 * changes. start and stop run the carousel timer, and setCallBack forwards item events to the list
 * adapter.
 */
package com.melritra.zailuliang.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.DefaultItemAnimator;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.melritra.zailuliang.R;
import com.melritra.zailuliang.activity.takeaway.TakeawayPosterDetailsActivity;
import com.melritra.zailuliang.adapter.takeaway.ShopAdShowcaseProListRecyclerAdapter;
import com.melritra.zailuliang.adapter.takeaway.TakeAwayShopProdContentListAdater;
import com.melritra.zailuliang.base.BaseApplication;
import com.melritra.zailuliang.core.utils.DensityUtils;
import com.melritra.zailuliang.data.battery.BatteryGoodsEntity;
import com.melritra.zailuliang.data.database.TakeawayShopcartDB;
import com.melritra.zailuliang.data.takeaway.TakeAwayShopCartEntity750;
import com.melritra.zailuliang.data.takeaway.TakeAwayStoreProdBean;
import com.melritra.zailuliang.data.takeaway.TakeawayShopPosterBean;
import com.melritra.zailuliang.data.takeaway.TakeawayShopProdBean;
import com.melritra.zailuliang.utils.Util;
import com.melritra.zailuliang.widget.TakeawayAdBalanceScrollView;
import com.melritra.zailuliang.widget.recyleview.RecycleViewDivider;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * description :
 * 商铺数据轮播和橱窗数据
 */
public class TakeawayShopAdShowcaseView extends LinearLayout {

    private Context mContext;

    private LayoutInflater mLayoutInflater;

    private View mRootView;

    private TakeawayAdBalanceScrollView mBalanceScrollView;

    private View balanceAdScrollRl;

    private CarouselPageIndicatorView mIndicatorLayout;

    private TextView mShowcaseTv;

    private RecyclerView mNiceGoodsList;

    private ShopAdShowcaseProListRecyclerAdapter mListRecyclerAdapter;

    /**
     * Same list object handed to the adapter in init, so setBalanceScroll edits it in place and
     * only needs notifyDataSetChanged.
     */
    private ArrayList mDataList;

    private BatteryGoodsEntity mGoodsEntity;

    /**
     * Stored by setBalanceScroll and read by the poster click handler and refreshShopCar, both of
     * which use its s field.
     */
    private TakeAwayStoreProdBean mStoreProdBean;


    /**
     * Forwards to the adapter, which init creates during construction.
     */
    public void setCallBack(TakeAwayShopProdContentListAdater.ItemCallBack callBack) {

        if (mListRecyclerAdapter!=null)
            mListRecyclerAdapter.setCallBack(callBack);
    }

    public TakeawayShopAdShowcaseView(Context context) {
        // The shorter constructors delegate, so init runs once, from the three-argument
        // constructor.
        this(context, null);
    }

    public TakeawayShopAdShowcaseView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public TakeawayShopAdShowcaseView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        mContext = context;
        init();
    }

    private void init() {

        mLayoutInflater = (LayoutInflater) mContext.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        mRootView = mLayoutInflater.inflate(R.layout.takeaway_shop_ad_showcase_view, this);

        mBalanceScrollView = (TakeawayAdBalanceScrollView) mRootView.findViewById(R.id.balance_ad_scroll);
        balanceAdScrollRl = mRootView.findViewById(R.id.balance_ad_scroll_rl);
        mIndicatorLayout = (CarouselPageIndicatorView) mRootView.findViewById(R.id.balance_indicator_layout);
        mShowcaseTv = (TextView) mRootView.findViewById(R.id.showcase_tv);
        mNiceGoodsList = (RecyclerView) mRootView.findViewById(R.id.nice_goods_list);

        mIndicatorLayout.setMode(1);

        // 10dp gap between pages and 10dp side padding; with padding clipping off, content may
        // draw into that side padding.
        int pageMargin = DensityUtils.dip2px(mContext, 10);
        mBalanceScrollView.setPageMargin(pageMargin);
        mBalanceScrollView.setClipToPadding(false);
        int padding = DensityUtils.dip2px(mContext, 10);
        mBalanceScrollView.setPadding(padding, 0, padding, 0);

        mBalanceScrollView.setImgRadio(DensityUtils.dip2px(mContext, 10));

        int screenW = BaseApplication.mScreenW;
        // The carousel spans the screen width, and its height is the width minus 20dp, scaled by
        // 210/750. For a 1080 px screen at density 3: (1080 - 60) * 210 / 750 = 285.6, truncated
        // to 285 px.
        int screenH = (int) ((screenW - DensityUtils.dip2px(mContext, 20)) * 210.0 / 750.0);
        ViewGroup.LayoutParams layoutParams = mBalanceScrollView.getLayoutParams();
        layoutParams.width = screenW;
        layoutParams.height = screenH;
        mBalanceScrollView.setLayoutParams(layoutParams);

        //商品列表
        mDataList = new ArrayList<>();
        final LinearLayoutManager layoutManager = new LinearLayoutManager(getContext());
        layoutManager.setOrientation(LinearLayoutManager.HORIZONTAL);
        mNiceGoodsList.setLayoutManager(layoutManager);
        // Item images are square, a fixed fraction of screen width: a 1080 px screen gives 365.76,
        // truncated to 365 px.
        int goodsImgWidth = (int) (DensityUtils.getScreenW(mContext) * 0.33866668F);
        mListRecyclerAdapter = new ShopAdShowcaseProListRecyclerAdapter(mContext, mDataList, goodsImgWidth, goodsImgWidth);
        mNiceGoodsList.setAdapter(mListRecyclerAdapter);
        mNiceGoodsList.setNestedScrollingEnabled(false);
        mNiceGoodsList.setItemAnimator(new DefaultItemAnimator());
        // 10dp white dividers between the horizontal items.
        RecycleViewDivider divider = new RecycleViewDivider(mContext, 1, DensityUtils.dip2px(mContext, 10), mContext.getResources().getColor(R.color.white));
        mNiceGoodsList.addItemDecoration(divider);

        mBalanceScrollView.setListen(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Each poster view carries its bean as a tag under R.id.selected_view; the click
                // needs setBalanceScroll to have stored the store bean first, since s is read from
                // it.
                TakeawayShopPosterBean posterBean = (TakeawayShopPosterBean) v.getTag(R.id.selected_view);
                TakeawayPosterDetailsActivity.launcher(mContext, mStoreProdBean.s, mGoodsEntity, posterBean);
            }
        });


    }

    public void setBalanceScroll(TakeAwayStoreProdBean storeProdBean, BatteryGoodsEntity goodsEntity) {

        mStoreProdBean = storeProdBean;
        mGoodsEntity = goodsEntity;

        // The showcase title and list appear only when the window has a non-empty prodlist;
        // otherwise both are hidden and the list keeps its earlier items.
        if (storeProdBean != null && storeProdBean.window != null && storeProdBean.window.prodlist != null && !storeProdBean.window.prodlist.isEmpty()) {
            mShowcaseTv.setVisibility(View.VISIBLE);
            mListRecyclerAdapter.setShopBean(mStoreProdBean.s);
            mNiceGoodsList.setVisibility(View.VISIBLE);
            mShowcaseTv.setText(storeProdBean.window.title);
            // Clearing then adding to the adapter's own list replaces the items without creating a
            // new adapter.
            mDataList.clear();
            mDataList.addAll(storeProdBean.window.prodlist);
            mListRecyclerAdapter.notifyDataSetChanged();
        } else {
            mShowcaseTv.setVisibility(View.GONE);
            mNiceGoodsList.setVisibility(View.GONE);
        }

        // When posters exist, the carousel starts with the shared indicator and its container is
        // shown; a missing or empty poster list hides the container.
        if (storeProdBean != null && storeProdBean.poster != null && !storeProdBean.poster.isEmpty()) {
            mBalanceScrollView.start(mContext, storeProdBean.poster, mIndicatorLayout, null);
            balanceAdScrollRl.setVisibility(VISIBLE);
            LinearLayout.LayoutParams llParams = (LinearLayout.LayoutParams) mShowcaseTv.getLayoutParams();
            // Gives the showcase title a 5dp top gap below the carousel; a later call without
            // posters does not undo it.
            llParams.topMargin = DensityUtils.dip2px(mContext, 5);
            mShowcaseTv.setLayoutParams(llParams);

        } else {
            balanceAdScrollRl.setVisibility(View.GONE);
        }

        // Runs last so the freshly loaded items get their cart quantities.
        refreshShopCar();

    }


    /**
     * 刷新购物车
     */
    public void refreshShopCar() {

        if (mListRecyclerAdapter != null) {

            if (mStoreProdBean != null) {

                // Cart rows for this store only, queried by the store id as a string.
                List<TakeAwayShopCartEntity750> dbEntities = TakeawayShopcartDB.getInstance(mContext).queryAll(String.valueOf(mStoreProdBean.s.id));
                List<TakeawayShopProdBean> prodBeans = mListRecyclerAdapter.getShopProdBeanList();
                //依据商品id 查找购物车中数量
                Map<String, Integer> countMap = new HashMap<>();
                if (dbEntities != null) {
                    // Several cart rows can share a product id, and their counts are summed: rows
                    // A:2, A:1, B:3 give {A: 3, B: 3}.
                    for (TakeAwayShopCartEntity750 shopCartEntity750 : dbEntities) {
                        String prodId = shopCartEntity750.getProdId();
                        int count = Util.getShopCarCount(shopCartEntity750);
                        if (countMap.containsKey(prodId)) {
                            countMap.put(prodId, count + countMap.get(prodId));
                        } else {
                            countMap.put(prodId, count);
                        }
                    }
                }

                //刷新购物车数量
                for (TakeawayShopProdBean prodBean : prodBeans) {
                    // Products missing from the map are reset to 0, so items removed from the cart
                    // no longer show a quantity; continuing the example, a listed product C gets 0
                    // while A and B get 3.
                    if (countMap.containsKey(prodBean.getI())) {
                        prodBean.setShopcartCount(countMap.get(prodBean.getI()));
                    } else {
                        prodBean.setShopcartCount(0);
                    }
                }

                // One full refresh after all counts are written.
                mListRecyclerAdapter.notifyDataSetChanged();
            }

        }

    }

    /**
     * Only the carousel timer is started or stopped here; the showcase list is unaffected.
     */
    public void start() {
        mBalanceScrollView.startTimer();
    }

    public void stop() {
        mBalanceScrollView.stopTimer();
    }
}
