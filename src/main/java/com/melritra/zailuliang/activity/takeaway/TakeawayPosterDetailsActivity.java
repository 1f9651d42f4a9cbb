/*
 * Shows the products of one takeaway poster for a single shop in a two-column grid and keeps a
 * bottom shopping-cart bar in step with that shop's rows in the local cart database. launcher
 * packs the shop, the poster and an optional goods entity into a Bundle; initData reads them back
 * and getData sends the local cart as JSON with the poster request. dispatchNetResponse fills the
 * grid, copies cart counts onto the products, merges the server's cart items into the database and
 * then calls caluteShopcartCount. caluteShopcartCount totals prices, box fees and discounts and
 * hands them to setShopcartView and isReduce, which render the bar. Adding, removing, the spec
 * dialog, the cart popup and onResume all write or reread the database and then run the same
 * recalculation, while shopBean, countMealfee and the two cart flags are shared state between
 * these steps.
 */
package com.melritra.zailuliang.activity.takeaway;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.graphics.Paint;
import android.os.Build;
import android.os.Bundle;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.localbroadcastmanager.content.LocalBroadcastManager;
import androidx.recyclerview.widget.DividerItemDecoration;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.Unbinder;

import com.melritra.zailuliang.R;
import com.melritra.zailuliang.activity.LoginActivity;
import com.melritra.zailuliang.adapter.takeaway.SuperMarketProListRecyclerAdapter;
import com.melritra.zailuliang.base.BaseActivity;
import com.melritra.zailuliang.base.BaseApplication;
import com.melritra.zailuliang.callback.LoginCallBack;
import com.melritra.zailuliang.core.utils.DensityUtils;
import com.melritra.zailuliang.core.utils.StringUtils;
import com.melritra.zailuliang.data.LoginBean;
import com.melritra.zailuliang.data.battery.BatteryGoodsEntity;
import com.melritra.zailuliang.data.database.TakeawayShopcartDB;
import com.melritra.zailuliang.data.helper.TakeAwayRequestHelper;
import com.melritra.zailuliang.data.home.AppAboutEntity;
import com.melritra.zailuliang.data.takeaway.TakeAwayOutShopBean;
import com.melritra.zailuliang.data.takeaway.TakeAwayReductionEntity;
import com.melritra.zailuliang.data.takeaway.TakeAwayShopCartEntity750;
import com.melritra.zailuliang.data.takeaway.TakeawayPosterBean;
import com.melritra.zailuliang.data.takeaway.TakeawayShopPosterBean;
import com.melritra.zailuliang.data.takeaway.TakeawayShopProdBean;
import com.melritra.zailuliang.enums.TakeawayProductType;
import com.melritra.zailuliang.utils.ConfigTypeUtils;
import com.melritra.zailuliang.utils.IntentUtils;
import com.melritra.zailuliang.utils.MathExtendUtil;
import com.melritra.zailuliang.utils.MoneysymbolUtils;
import com.melritra.zailuliang.utils.SkinUtils;
import com.melritra.zailuliang.utils.TakeAwaySendTimeUtil;
import com.melritra.zailuliang.utils.TakeAwayShopUtils;
import com.melritra.zailuliang.utils.ThemeColorUtils;
import com.melritra.zailuliang.utils.ToastUtils;
import com.melritra.zailuliang.utils.Util;
import com.melritra.zailuliang.utils.amap.ToastUtil;
import com.melritra.zailuliang.utils.data.TakeAwayDataUtils;
import com.melritra.zailuliang.utils.data.TakeAwayProdDetailUtils;
import com.melritra.zailuliang.utils.tip.TakeawayTipStringUtils;
import com.melritra.zailuliang.utils.tip.TipStringUtils;
import com.melritra.zailuliang.view.LoadDataView;
import com.melritra.zailuliang.view.TakeawayShopCartListView;
import com.melritra.zailuliang.view.autorefresh.AutoRefreshLayout;
import com.melritra.zailuliang.view.dialog.TakeAwaySpecificationDialog;
import com.melritra.zailuliang.widget.recyleview.RecycleViewDivider;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;
import org.json.JSONArray;

/**
 * Every screen of the cart bar reads the database rows keyed by the shop id, so the counts shown
 * on the grid and the totals in the bar come from the same rows.
 */
public class TakeawayPosterDetailsActivity extends BaseActivity {
    /**
     * The three keys below are written by launcher and read by initData; the goods entity key may
     * be absent.
     */
    public static final String MARKET_KEY = "market_id";
    public static final String POSTER_KEY = "Poster_item";
    public static final String GOODSENTITY_KEY = "goodsEntity";
    @BindView(R.id.para_line)
    View staBarView;
    @BindView(R.id.left_icon_Iv)
    ImageView leftIconIv;
    //用于中间标题的显示
    @BindView(R.id.center_txt_Tv)
    TextView centerTxtTv;
    @BindView(R.id.top_nav_ll)
    View titleBarView;
    @BindView(R.id.takeaway_shopmenu_bottommenu_shopcart)
    ImageView takeawayShopmenuBottommenuShopcart;
    @BindView(R.id.takeaway_shopmenu_bottommenu_shopcart_num)
    TextView takeawayShopmenuBottommenuShopcartNum;
    @BindView(R.id.takeaway_shopmenu_bottommenu_shopcart_btn)
    RelativeLayout takeawayShopmenuBottommenuShopcartBtn;
    @BindView(R.id.takeaway_shopmenu_bottommenu_totalprice)
    TextView takeawayShopmenuBottommenuTotalprice;
    @BindView(R.id.takeaway_shopmenu_bottommenu_mention_tv)
    TextView takeawayShopmenuBottommenuMentionTv;
    @BindView(R.id.takeaway_shopmenu_bottommenu_start)
    TextView takeawayShopmenuBottommenuStart;
    @BindView(R.id.takeaway_shopmenu_bottommenu_start_old)
    TextView takeawayShopmenuBottommenuStartOld;
    @BindView(R.id.takeaway_shopmenu_bottommenu_costprice)
    TextView takeawayShopmenuBottommenuCostprice;
    @BindView(R.id.takeaway_shopmenu_bottommenu_show)
    LinearLayout takeawayShopmenuBottommenuShow;
    @BindView(R.id.takeaway_shopmenu_bottommenu_ok)
    TextView takeawayShopmenuBottommenuOk;
    @BindView(R.id.takeaway_reduce_tips_bottom_tv)
    TextView takeawayReduceTipsBottomTv;
    @BindView(R.id.takeaway_shopmenu_bottommenu)
    RelativeLayout takeawayShopmenuBottommenu;
    @BindView(R.id.takeaway_shopcart_frameLayout)
    FrameLayout takeawayShopcartFrameLayout;
    @BindView(R.id.takeaway_shopcart_hint_tv)
    TextView takeawayShopcartHintTv;
    @BindView(R.id.loadingView)
    LoadDataView loadDataView;
    @BindView(R.id.poster_autorefreshLayout)
    AutoRefreshLayout posterAutorefreshLayout;
    /**
     * Shop whose id keys the cart database, both as a number and through String.valueOf, and whose
     * rules (minimum order, reductions, opening hours, send type) drive the bar.
     */
    private TakeAwayOutShopBean shopBean;
    /**
     * Supplies the page title and the poster id sent with the product request.
     */
    private TakeawayShopPosterBean mPosterBean;
    private Unbinder mUnbinder;
    /**
     * Filled on the checkout tap from the user preference, or later by the login callback.
     */
    private LoginBean mLoginBean;
    /**
     * Box fee total from the last caluteShopcartCount run; isReduce takes it out of the total when
     * box fees are switched off.
     */
    private double countMealfee;
    private List<TakeawayShopProdBean> mDataList;//商家海报商品集合
    /**
     * May be null when launcher got none; it is passed on unchanged to the product detail page and
     * to checkout.
     */
    private BatteryGoodsEntity mGoodsEntity;
    private SuperMarketProListRecyclerAdapter mProListRecyclerAdapter;
    /**
     * Last reduction tip text, or null when isReduce built an empty tip.
     */
    private String reduceTips;
    /**
     * Set true in getData when a local cart JSON exists, then replaced by the value
     * updateLocalShopcarData returns after a successful load.
     */
    private boolean shopCarPramflag;
    /**
     * This flag and the next are cleared and rebuilt on each caluteShopcartCount pass and then
     * given to the checkout button helper.
     */
    private boolean isReqShopHave = false;
    private boolean isPublicShopHave = false;
    /**
     * Stays true unless the home settings report a market box value of 0; values other than 0 or 1
     * leave the default.
     */
    private boolean opeanMealfee = true; //开启餐盒费

    /**
     * Both shop and poster must be supplied, since initData dereferences the poster and most
     * methods dereference the shop; a null goods entity is simply left out of the Bundle.
     */
    public static void launcher(Context context, TakeAwayOutShopBean shopBean, BatteryGoodsEntity mGoodsEntity, TakeawayShopPosterBean entity) {
        Bundle bundle = new Bundle();
        bundle.putSerializable(MARKET_KEY, shopBean);
        bundle.putSerializable(POSTER_KEY, entity);
        if (mGoodsEntity != null) {
            bundle.putSerializable(GOODSENTITY_KEY, mGoodsEntity);
        }
        IntentUtils.showActivity(context, TakeawayPosterDetailsActivity.class, bundle);
    }

    /**
     * The back icon and its surrounding layout both just close the page.
     */
    @OnClick({R.id.left_icon_Iv, R.id.left_ll})
    public void onClick2() {
        finish();
    }

    @Override
    public void setRootView() {
        // Views must be bound before initTopNav touches them; the EventBus registration lets
        // onLoginEvent run and is undone in onDestroy.
        setContentView(R.layout.takeaway_poster_details_activity);
        mUnbinder = ButterKnife.bind(this);
        EventBus.getDefault().register(this);
        initTopNav();
    }

    /**
     * Besides styling the top bar, this wires the failure view so a tap on it repeats the product
     * request.
     */
    private void initTopNav() {
        initStatusBar();
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            staBarView.setVisibility(View.VISIBLE);
            staBarView.getLayoutParams().height = DensityUtils.getStatusHeight(mContext);
        } else {
            staBarView.setVisibility(View.GONE);
        }
        leftIconIv.setImageDrawable(SkinUtils.getInstance().getTopBackIcon());
        ThemeColorUtils.setTopNavBgColor(titleBarView, null);
        ThemeColorUtils.setTopNavBgColor(staBarView, null);
        ThemeColorUtils.setTopNavTxtColor(centerTxtTv);
        loadDataView.setmFarlureClickCallBack(new LoadDataView.FarlureClickCallBack() {
            @Override
            public void onclick() {
                getData();
            }
        });
    }

    @Override
    public void initData() {
        super.initData();
        initFilter();
        initStatusBar();
        // getExtras is used without a check, so the page only works when opened through launcher.
        shopBean = (TakeAwayOutShopBean) getIntent().getExtras().getSerializable(MARKET_KEY);
        mGoodsEntity = (BatteryGoodsEntity) getIntent().getExtras().getSerializable(GOODSENTITY_KEY);
        mPosterBean = (TakeawayShopPosterBean) getIntent().getExtras().getSerializable(POSTER_KEY);
        centerTxtTv.setText(mPosterBean.getTitle());
        // setFlags replaces all paint flags with strike-through plus anti-alias, so the cost price
        // line always draws crossed out.
        takeawayShopmenuBottommenuCostprice.getPaint().setAntiAlias(true);
        takeawayShopmenuBottommenuCostprice.getPaint().setFlags(Paint.STRIKE_THRU_TEXT_FLAG | Paint.ANTI_ALIAS_FLAG);
        AppAboutEntity aboutEntity = BaseApplication.getInstance().getHomeResult().getAbout();
        if (aboutEntity != null) {
            // Only the values 0 and 1 change the setting; any other value keeps the current one.
            switch (aboutEntity.getMarketBox()) { //餐盒费（0 关闭 1 开启）
                case 0:
                    opeanMealfee = false;
                    break;
                case 1:
                    opeanMealfee = true;
                    break;
            }
        }
        // The loading state is shown before the request; dispatchNetResponse later switches it to
        // success, no data or failure.
        loadDataView.loading();
        getData();
    }

    @Override
    public void initWidget() {
        super.initWidget();
        TakeAwayShopUtils.setBackground(takeawayShopmenuBottommenuOk, mContext);
        posterAutorefreshLayout.setRefreshMode(AutoRefreshLayout.RefreshMode.DISABLED);
        posterAutorefreshLayout.setBackgroundColor(getResources().getColor(android.R.color.white));
        // Each grid cell is half the screen width after 30dp of margins; on a 1080px screen at
        // density 3 that is (1080 - 90) / 2 = 495px, used as both width and height.
        int width = (mAppcation.mScreenW - DensityUtils.dip2px(mContext, 30)) / 2;
        mDataList = new ArrayList<>();
        // A 10dp white vertical divider and, below, a 5dp white horizontal one give the grid its
        // gaps.
        RecycleViewDivider recyclerItemDecoration = new RecycleViewDivider(mContext, DividerItemDecoration.VERTICAL, DensityUtils.dip2px(mContext, 10), mContext.getResources().getColor(R.color.white));
        posterAutorefreshLayout.getRecyclerView().addItemDecoration(recyclerItemDecoration);

        RecycleViewDivider recycleViewDivider = new RecycleViewDivider(mContext, DividerItemDecoration.HORIZONTAL, DensityUtils.dip2px(mContext, 5), mContext.getResources().getColor(R.color.white));
        posterAutorefreshLayout.getRecyclerView().addItemDecoration(recycleViewDivider);
        mProListRecyclerAdapter = new SuperMarketProListRecyclerAdapter(mContext, mDataList, width, width, false);
        mProListRecyclerAdapter.setShopBean(shopBean);
        // Two columns; pull refresh is disabled and the footer hidden because the list is loaded
        // in one request.
        posterAutorefreshLayout.setAdapter(mProListRecyclerAdapter, AutoRefreshLayout.Layout.Grid, 2);
        posterAutorefreshLayout.setItemSpacing(0);
        posterAutorefreshLayout.dissmissFooterView();
        mProListRecyclerAdapter.setCallBack(new SuperMarketProListRecyclerAdapter.ItemCallBack() {
            @Override
            public void itemClick(TakeawayShopProdBean prod, List<TakeawayShopProdBean> prodBeanList, int position) {
                ArrayList<String> mProductIds = new ArrayList<String>();
                mProductIds.clear();
                if (prodBeanList != null && prodBeanList.size() > 0) {
                    for (TakeawayShopProdBean entity : prodBeanList) {
                        if (prod.getCategoryId() == entity.getCategoryId()) {
                            mProductIds.add(entity.getI());
                        }
                    }
                }

                if (mProductIds.size() > 0) {
                    TakeAwayProductDetailActivity.launcher(mActivity, String.valueOf(shopBean.id), shopBean, mGoodsEntity, mProductIds, mProductIds.indexOf(prod.getI()));
                }
            }

            @Override
            public void addShopCarClick(TakeawayShopProdBean prod, View startImg) {
                addProToShopCar(prod, startImg);
            }

            @Override
            public void reduceShopCarClick(TakeawayShopProdBean prod, View startImg) {
                delProToShopCar(prod, startImg);
            }

            @Override
            public void specificaitonClick(TakeawayShopProdBean prod, View startImg) {
                specificaitonDialog(prod);
            }
        });
    }

    /**
     * Builds spec data from the product and shop and passes the cart badge views so the dialog can
     * update them; both add and reduce reload counts and totals from the database.
     */
    public void specificaitonDialog(TakeawayShopProdBean prod) {
        TakeAwaySpecificationDialog specificationDialog = new TakeAwaySpecificationDialog(mContext, TakeAwayDataUtils.assmeblyToSpecificationData(prod, shopBean), String.valueOf(shopBean.id), prod.getI(), takeawayShopmenuBottommenuShopcartNum, takeawayShopmenuBottommenuShopcart);
        specificationDialog.show();
        specificationDialog.setSpecificationListener(new TakeAwaySpecificationDialog.SpecificationListener() {
            @Override
            public void onSpecificationAdd() {
                refreshShopCar();
            }

            @Override
            public void onSpecificationReduce() {
                refreshShopCar();
            }
        });
    }

    /**
     * The whole local cart of this shop goes with the request, with a null user id when nobody is
     * logged in; shopCarPramflag is only ever raised here, never lowered.
     */
    private void getData() {
        JSONArray reqShopJsonArray = TakeAwayDataUtils.getShopCarJsonArray(TakeawayShopcartDB.getInstance(mContext).queryAll(shopBean.id));
        if (reqShopJsonArray != null) {
            shopCarPramflag = true;
        }
        LoginBean loginBean = BaseApplication.getInstance().getLoginBean();
        String userid = loginBean != null ? loginBean.id : null;
        TakeAwayRequestHelper.takwawayPosterProdList(this, shopBean.id, mPosterBean.getId(), userid, reqShopJsonArray);
    }

    @Override
    protected void dispatchNetResponse(String json, int stat_code, String strMsg, Object response) {
        super.dispatchNetResponse(json, stat_code, strMsg, response);
        if (stat_code == 5684) {
            loadDataView.loadSuccess();
            if ("500".equals(json)) {
                TakeawayPosterBean bean = (TakeawayPosterBean) response;
                if (bean == null || bean.prodlist == null || bean.prodlist.isEmpty()) {
                    loadDataView.loadNoData("暂无商品");
                } else {
                    // Order matters: the grid list is refilled, counts are copied from the
                    // database, the server's cart items are merged into the database, and only
                    // then are the totals recomputed by a fresh query (null argument).
                    mDataList.clear();
                    mDataList.addAll(bean.prodlist);
                    List<TakeAwayShopCartEntity750> shopcartData = TakeawayShopcartDB.getInstance(mContext).queryAll(String.valueOf(shopBean.id));
                    refreshProdListShopcarNumber(mProListRecyclerAdapter.getShopProdBeanList(), shopcartData);
                    shopCarPramflag = TakeAwayDataUtils.updateLocalShopcarData(mContext, shopBean.id, bean.shopcarItems, shopCarPramflag);
                    caluteShopcartCount(null);
                    takeawayShopmenuBottommenu.setVisibility(View.VISIBLE);
                }
            } else if (("-1").equals(json)) {
                loadDataView.loadFailure();
            } else {
                loadDataView.loadFailure();
                Util.parseJsonMsg(mContext, TipStringUtils.executeFailure(), response);
            }
        }
    }

    /**
     * Writes the product's current shopcartCount to the database without changing it here; when
     * the limit check fails nothing is saved. With a start view the totals are redrawn through the
     * animation callback, otherwise at once.
     */
    public void addProToShopCar(TakeawayShopProdBean prod, View startImg) {
        if (prod != null) {
            if (TakeAwayProdDetailUtils.takeawayLimitBuyNumTips(mContext, prod)) {
                saveOrUpdateToLocal(prod);
                posterAutorefreshLayout.notifyDataSetChanged();
                if (startImg != null) {
                    startPathAnim(startImg, 500);
                } else
                    caluteShopcartCount(null);
            }
        }
    }

    /**
     * The totals are recomputed only through the listener handed to the animation helper, not
     * directly by this method.
     */
    public void startPathAnim(View startImg, long paraDuration) {
        TakeAwayShopUtils.startPathAnim(mContext, startImg, paraDuration, takeawayShopcartFrameLayout, takeawayShopmenuBottommenuShopcart, new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                caluteShopcartCount(null);
            }
        });
    }

    /**
     * Sums the cart into four running values. shopCount (from Util.getShopCarCount) feeds the item
     * count, box fees, costPrice and discountVip, while the paid total multiplies the entity's own
     * getShopCarCount. For the four discount types the paid total splits units between discount
     * and normal price. Example for half price, count 5, stockNum 20, discountNum 10: vipNum = 5 /
     * 2 = 2, which is within 10, so 2 units at the discount price plus 3 at the normal price. A
     * null argument makes it query the database itself.
     */
    public void caluteShopcartCount(List<TakeAwayShopCartEntity750> paraentityList) {
        List<TakeAwayShopCartEntity750> shopcartData = (paraentityList == null ? TakeawayShopcartDB.getInstance(mContext).queryAll(String.valueOf(shopBean.id)) : paraentityList);
        int shopcarCount = 0;
        double costPrice = 0; //原价
        double totalPrice = 0;//计算商品总金额,实际支付的总金额
        double mealfeeAll = 0;//计算餐盒费
        double discountVip = 0;
        isReqShopHave = false;
        isPublicShopHave = false;
        if (shopcartData != null) {
            for (TakeAwayShopCartEntity750 shopCartEntity : shopcartData) {
                // A tmust of 3 raises isReqShopHave and 0 or 5 raise isPublicShopHave; any other
                // value raises neither.
                if (shopCartEntity.getTmust() == 3) {
                    isReqShopHave = true;
                }
                if (shopCartEntity.getTmust() == 0 || shopCartEntity.getTmust() == 5) {
                    isPublicShopHave = true;
                }
                int shopCount = Util.getShopCarCount(shopCartEntity);
                shopcarCount += shopCount;
                try {
                    if (shopCartEntity.getMoreFlag() == TakeawayProductType.Discount.findByType() || shopCartEntity.getMoreFlag() == TakeawayProductType.MoreBuy.findByType()
                            || shopCartEntity.getMoreFlag() == TakeawayProductType.HalfPrice.findByType() || shopCartEntity.getMoreFlag() == TakeawayProductType.VipPrice.findByType()) {
                        int vipStock = shopCartEntity.getStockNum();
                        int discountNum = shopCartEntity.getDiscountNum();
                        if (Util.getShopCarCount(shopCartEntity) != 0) {
                            // With a discount quota but no stock left, every unit is charged at
                            // the normal price.
                            if (discountNum > 0 && vipStock == 0) {
                                totalPrice = MathExtendUtil.add(totalPrice, MathExtendUtil.multiply(shopCartEntity.getShopCarCount(), shopCartEntity.getProdPrice()));
                            } else if (shopCartEntity.getMoreFlag() == TakeawayProductType.VipPrice.findByType()) {
                                int num = shopCartEntity.getShopCarCount();
                                Boolean vipBuy = ConfigTypeUtils.isUserSuperVipFlag();
                                if (vipBuy) {
                                    totalPrice = MathExtendUtil.add(totalPrice, MathExtendUtil.multiply(num, shopCartEntity.getDicountPrice()));
                                } else {
                                    totalPrice = MathExtendUtil.add(totalPrice, MathExtendUtil.multiply(num, shopCartEntity.getProdPrice()));
                                }
                            } else {
                                // When stock is positive but below the quota, stock caps the
                                // discounted units: count 5, stock 2, quota 3 gives 2 at the
                                // discount price and 3 at the normal price.
                                if (vipStock > 0 && vipStock < discountNum) {
                                    int vipNum = shopCartEntity.getShopCarCount();
                                    if (shopCartEntity.getMoreFlag() == TakeawayProductType.HalfPrice.findByType()) {
                                        vipNum = vipNum / 2;
                                    }
                                    if (vipNum <= vipStock) {
                                        totalPrice = MathExtendUtil.add(totalPrice, MathExtendUtil.multiply(vipNum, shopCartEntity.getDicountPrice()));
                                        if (shopCartEntity.getMoreFlag() == TakeawayProductType.HalfPrice.findByType()) {
                                            int priceNum = shopCartEntity.getShopCarCount() - vipNum;
                                            totalPrice = MathExtendUtil.add(totalPrice, MathExtendUtil.multiply(priceNum, shopCartEntity.getProdPrice()));
                                        }
                                    } else {
                                        int priceNum = shopCartEntity.getShopCarCount() - vipStock;
                                        totalPrice = MathExtendUtil.add(totalPrice, MathExtendUtil.multiply(vipStock, shopCartEntity.getDicountPrice()));
                                        totalPrice = MathExtendUtil.add(totalPrice, MathExtendUtil.multiply(priceNum, shopCartEntity.getProdPrice()));
                                    }
                                } else {
                                    int vipNum = shopCartEntity.getShopCarCount();
                                    if (shopCartEntity.getMoreFlag() == TakeawayProductType.HalfPrice.findByType()) {
                                        vipNum = vipNum / 2;
                                    }
                                    if (vipNum <= discountNum) {
                                        totalPrice = MathExtendUtil.add(totalPrice, MathExtendUtil.multiply(vipNum, shopCartEntity.getDicountPrice()));
                                        if (shopCartEntity.getMoreFlag() == TakeawayProductType.HalfPrice.findByType()) {
                                            int priceNum = shopCartEntity.getShopCarCount() - vipNum;
                                            totalPrice = MathExtendUtil.add(totalPrice, MathExtendUtil.multiply(priceNum, shopCartEntity.getProdPrice()));
                                        }
                                    } else {
                                        int priceNum = shopCartEntity.getShopCarCount() - discountNum;
                                        totalPrice = MathExtendUtil.add(totalPrice, MathExtendUtil.multiply(discountNum, shopCartEntity.getDicountPrice()));
                                        totalPrice = MathExtendUtil.add(totalPrice, MathExtendUtil.multiply(priceNum, shopCartEntity.getProdPrice()));
                                    }
                                }
                            }
                        }
                    } else {
                        if (Util.getShopCarCount(shopCartEntity) != 0) {
                            double price = Double.valueOf(shopCartEntity.getProdPrice());
                            totalPrice = MathExtendUtil.add(totalPrice, MathExtendUtil.multiply(shopCartEntity.getShopCarCount(), price));
                        }
                    }
                    // Box fee is count times the item's fee, added whatever the discount type.
                    mealfeeAll = MathExtendUtil.add(mealfeeAll, MathExtendUtil.multiply((float) shopCount, shopCartEntity.getMealfee()));
                    //会员价扣减
                    if (shopCartEntity.getMoreFlag() == TakeawayProductType.VipPrice.findByType() && ConfigTypeUtils.isUserSuperVipFlag() == true) {
                        discountVip = MathExtendUtil.add(discountVip, MathExtendUtil.multiply((float) shopCount, shopCartEntity.getDicountPrice()));
                    } else {
                        discountVip = MathExtendUtil.add(discountVip, MathExtendUtil.multiply(shopCount, shopCartEntity.getProdPrice()));
                    }
                    // costPrice always uses the normal price, so costPrice minus totalPrice is the
                    // full saving against the list price.
                    costPrice = MathExtendUtil.add(costPrice, MathExtendUtil.multiply(shopCount, shopCartEntity.getProdPrice()));
                } catch (Exception e) {
                }
            }
            // The box fee is added to all three sums, so the two differences below never include
            // it; e.g. one item at 10 with count 2 and fee 1 gives 22 for each sum and 0 for both
            // savings.
            totalPrice = MathExtendUtil.add(totalPrice, mealfeeAll);
            discountVip = MathExtendUtil.add(discountVip, mealfeeAll);
            costPrice = MathExtendUtil.add(costPrice, mealfeeAll);
        }
        countMealfee = mealfeeAll;
        double discountPrice = MathExtendUtil.subtract(discountVip, totalPrice);//折扣金额
        double discountProdPrice = MathExtendUtil.subtract(costPrice, totalPrice);//普通商品减免的优惠金额
        // The crossed-out original price appears only when something was saved against the list
        // price.
        if (discountProdPrice > 0) {
            takeawayShopmenuBottommenuCostprice.setVisibility(View.VISIBLE);
        } else {
            takeawayShopmenuBottommenuCostprice.setVisibility(View.GONE);
        }
        takeawayShopmenuBottommenuCostprice.setText(MoneysymbolUtils.getComponMoneysybolValue(MathExtendUtil.isHashDeimalPoint("" + costPrice)));
        setShopcartView(shopcarCount, totalPrice, discountPrice, discountProdPrice);
    }

    /**
     * Receives the count, paid total and the two savings from caluteShopcartCount; for a shop
     * outside its hours it hides the price area and returns before totals, tips, checkout button
     * or start fee are updated.
     */
    private void setShopcartView(int shopcarCount, double totalPrice, double discountPrice, double discountProdPrice) {
        // An empty cart clears both flags so the checkout helper sees no required or public items.
        if (shopcarCount == 0) {
            isReqShopHave = false;
            isPublicShopHave = false;
        }
        if (isOverTimeShop()) {
            takeawayShopmenuBottommenuShow.setVisibility(View.GONE);
            return;
        } else {
            takeawayShopmenuBottommenuShow.setVisibility(View.VISIBLE);
        }
        if (shopBean.sendType == 1) {
            takeawayShopmenuBottommenuMentionTv.setVisibility(View.VISIBLE);
        } else {
            takeawayShopmenuBottommenuMentionTv.setVisibility(View.GONE);
        }

        // The popup listener is attached only when the cart holds items, and the badge number is
        // hidden with INVISIBLE so the layout keeps its space.
        if (shopcarCount > 0) {
            takeawayShopmenuBottommenuShow.setOnClickListener(onBottomClickListener);
            takeawayShopmenuBottommenuShopcartNum.setVisibility(View.VISIBLE);
            takeawayShopmenuBottommenuShopcartNum.setText(Util.pioNum(shopcarCount));
            TakeAwayShopUtils.setShopCarImg(takeawayShopmenuBottommenuShopcart);
        } else {
            TakeAwayShopUtils.setShopCarImgNo(takeawayShopmenuBottommenuShopcart);
            takeawayShopmenuBottommenuShopcartNum.setVisibility(View.INVISIBLE);
        }
        String totalPriceStr = MoneysymbolUtils.getComponMoneysybolValue(MathExtendUtil.isHashDeimalPoint(String.valueOf(totalPrice)));
        takeawayShopmenuBottommenuTotalprice.setVisibility(View.VISIBLE);
        takeawayShopmenuBottommenuTotalprice.setText(totalPriceStr);
        // A zero total hides the crossed-out price even if caluteShopcartCount showed it.
        if (totalPrice == 0) {
            takeawayShopmenuBottommenuCostprice.setVisibility(View.GONE);
        }
        // isReduce may overwrite the total text and the crossed-out price set just above.
        isReduce(discountPrice, totalPrice, discountProdPrice);
        // Tips are hidden for an empty product list but left as they are when that list is null.
        if (mProListRecyclerAdapter.getShopProdBeanList() != null && mProListRecyclerAdapter.getShopProdBeanList().isEmpty()) {
            takeawayReduceTipsBottomTv.setVisibility(View.GONE);
        }
        // Payment is what is still missing to reach least_money. With least_money 20, total 15 and
        // a saving of 3, type 0 gives 20 - 18 = 2, any other type gives 5.
        double payment = MathExtendUtil.subtract(shopBean.least_money, totalPrice);
        if (ConfigTypeUtils.getLeastMoneyType() == 0) {
            payment = MathExtendUtil.subtract(shopBean.least_money, MathExtendUtil.add(totalPrice, discountPrice));
        }
        takeawayShopmenuBottommenuOk.setOnClickListener(onBottomClickListener);
        TakeAwayShopUtils.setShopcartView(shopcarCount, mContext, payment, shopBean, takeawayShopmenuBottommenuOk, isPublicShopHave, isReqShopHave);

        calculateMoneyShowFee();
    }

    private void calculateMoneyShowFee() {
        if (shopBean == null) {
            return;
        }
        TakeAwayShopUtils.calculateMoneyShowFee(shopBean, takeawayShopmenuBottommenuStart, takeawayShopmenuBottommenuStartOld);
    }

    /**
     * vipPrice is the saving other than member price and otherReduce the saving against the list
     * price. Any positive vipPrice shows a plain saving tip and skips the full-reduction tiers;
     * otherwise the tiers are matched against the total, without box fee when box fees are off.
     */
    private void isReduce(double vipPrice, double totalPrice, double otherReduce) {
        if (shopBean == null) {
            return;
        }
        double totalPriceCase = totalPrice;
        if (!opeanMealfee) { //餐盒费关闭时，满减按不含餐盒费的金额计算
            totalPriceCase = MathExtendUtil.subtract(totalPriceCase, countMealfee);
        }
        double reducePrice = 0;
        StringBuilder tip = new StringBuilder();
        if (vipPrice > 0) {
            if (otherReduce > 0) {
                tip.append("已减" + MoneysymbolUtils.getCurMoneysybolLabel());
                tip.append(MathExtendUtil.isHashDeimalPoint("" + otherReduce));
            } else {
                tip.append("已减" + MoneysymbolUtils.getCurMoneysybolLabel());
                tip.append(MathExtendUtil.isHashDeimalPoint("" + vipPrice));
            }
        } else {
            List<TakeAwayReductionEntity> discountList = shopBean.marketReductionList;
            //满减
            if (discountList != null) {
                // Sorts the shop's own tier list in place, ascending by threshold, so the scan
                // below can stop at the first tier it cannot reach.
                Collections.sort(discountList, new Comparator<TakeAwayReductionEntity>() {
                    @Override
                    public int compare(TakeAwayReductionEntity lhs, TakeAwayReductionEntity rhs) {
                        if (lhs.getFull() < rhs.getFull())
                            return -1;
                        else if (lhs.getFull() > rhs.getFull())
                            return 1;
                        else
                            return 0;
                    }
                });
            }
            if (discountList != null && discountList.size() > 0) {
                // A positive total finds the highest reached tier. With tiers 20 minus 3 and 40
                // minus 8 and a total of 25, index 0 is reached and the tip reads saved 3, buy 15
                // more to save 8, while the shown total becomes 25 - 3 = 22.
                if (!(totalPriceCase <= 0)) {
                    int fullIndex = -1;
                    TakeAwayReductionEntity discount = null;
                    for (int i = 0; i < discountList.size(); i++) {
                        TakeAwayReductionEntity temp = discountList.get(i);
                        if (temp.getFull() > totalPriceCase) {
                            break;
                        }
                        fullIndex = i;
                        discount = temp;
                    }
                    if (fullIndex != -1) {
                        if (fullIndex < discountList.size() - 1) {
                            TakeAwayReductionEntity tempNextDis = discountList.get(fullIndex + 1);
                            double reducePrice1 = MathExtendUtil.subtract(tempNextDis.getFull(), totalPriceCase);
                            tip.append("已减");
                            tip.append(MoneysymbolUtils.getCurMoneysybolLabel());
                            tip.append(MathExtendUtil.isHashDeimalPoint("" + discount.getCut()));
                            tip.append("，再买");
                            tip.append(MoneysymbolUtils.getCurMoneysybolLabel() + MathExtendUtil.isHashDeimalPoint("" + reducePrice1));
                            tip.append("减");
                            tip.append(MoneysymbolUtils.getCurMoneysybolLabel() + MathExtendUtil.isHashDeimalPoint("" + tempNextDis.getCut()));
                        } else {
                            tip.append("已减");
                            tip.append(MoneysymbolUtils.getCurMoneysybolLabel());
                            tip.append(MathExtendUtil.isHashDeimalPoint("" + discount.getCut()));
                        }
                        // The box fee taken out for tier matching is added back before the reduced
                        // total and original price are shown.
                        if (!opeanMealfee) {
                            totalPriceCase = MathExtendUtil.add(totalPriceCase, countMealfee);
                        }
                        if (discount != null) {
                            double totalPriceReduce = MathExtendUtil.subtract(totalPriceCase, discount.getCut());
                            takeawayShopmenuBottommenuTotalprice.setText(MoneysymbolUtils.getComponMoneysybolValue(MathExtendUtil.isHashDeimalPoint(String.valueOf(totalPriceReduce))));
                            //原价
                            double prodPricePrice = totalPriceCase;
                            if (otherReduce > 0) {
                                prodPricePrice = MathExtendUtil.add(totalPriceCase, otherReduce);
                            }
                            takeawayShopmenuBottommenuCostprice.setVisibility(View.VISIBLE);
                            takeawayShopmenuBottommenuCostprice.setText(MoneysymbolUtils.getCurMoneysybolLabel() + MathExtendUtil.isHashDeimalPoint("" + prodPricePrice));
                        }
                    } else {
                        discount = discountList.get(0);
                        reducePrice = MathExtendUtil.subtract(discount.getFull(), totalPriceCase);
                        if (!opeanMealfee) {
                            totalPriceCase = MathExtendUtil.add(totalPriceCase, countMealfee);
                        }
                        tip.append("满");
                        tip.append(MoneysymbolUtils.getCurMoneysybolLabel());
                        tip.append(MathExtendUtil.isHashDeimalPoint("" + discount.getFull()));
                        tip.append("减");
                        tip.append(MoneysymbolUtils.getCurMoneysybolLabel() + MathExtendUtil.isHashDeimalPoint("" + discount.getCut()));
                        tip.append("，还差");
                        tip.append(MoneysymbolUtils.getCurMoneysybolLabel() + MathExtendUtil.isHashDeimalPoint("" + reducePrice));
                    }
                } else {
                    // A zero or negative total lists every tier, joined by tabs and without the
                    // currency label.
                    for (int i = 0; i < discountList.size(); i++) {
                        TakeAwayReductionEntity discount = discountList.get(i);
                        tip.append("满");
                        tip.append(MathExtendUtil.isHashDeimalPoint("" + discount.getFull()));
                        tip.append("减");
                        tip.append(MathExtendUtil.isHashDeimalPoint("" + discount.getCut()));
                        if (i != discountList.size() - 1) {
                            tip.append("\t");
                        }
                    }
                }
            }
        }
        // An empty tip is stored as null before being passed to the tip helper.
        if (tip.length() > 0) {
            reduceTips = tip.toString();
        } else {
            reduceTips = null;
        }
        TakeAwayShopUtils.showTakeawayShopReduceTips(takeawayReduceTipsBottomTv, reduceTips, shopBean);
    }

    /**
     * Handles the cart area and the checkout button. When the button text equals the required-item
     * tip the user gets a toast naming shopBean.requiredName and no order starts. Otherwise a shop
     * outside its hours stops the tap, and a missing login opens the login flow whose callback
     * only stores the user without placing the order.
     */
    private View.OnClickListener onBottomClickListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            switch (v.getId()) {
                case R.id.takeaway_shopmenu_bottommenu_show://购物车列表
                    showShopCartListPopWindow();
                    break;
                case R.id.takeaway_shopmenu_bottommenu_ok://立即下单
                {
                    if (v instanceof TextView && TakeawayTipStringUtils.noChoiceRequiredTips().contentEquals(((TextView) v).getText())) {
                        if (shopBean != null) {
                            String msg = "需选择" + shopBean.requiredName + "下的商品才可下单哦";
                            shopCartDisimiss();
                            ToastUtil.show(mContext, msg);
                            return;
                        }
                    } else {

                        if (isOverTimeShop()) {
                            return;
                        }
                        shopCartDisimiss();
                        mLoginBean = (LoginBean) mUserPreference.getObject("APP_USER_KEY");
                        if (mLoginBean == null) {
                            LoginActivity.navigateNeedLogin(mContext, new LoginCallBack() {
                                @Override
                                public void onLogin(LoginBean loginBean) {
                                    mLoginBean = loginBean;
                                }
                            });
                        } else {
                            paySupermarketOrder();
                        }
                    }
                }
                break;
            }
        }
    };

    /**
     * Checkout goes through the shared helper with the shop and optional goods entity; the last
     * argument is passed as null.
     */
    private void paySupermarketOrder() {
        TakeAwayShopUtils.paySupermarketOrder(mContext, shopBean, mGoodsEntity, null);
    }

    /**
     * Skipped while the adapter has no list; the rows read once here are reused for the totals, so
     * caluteShopcartCount queries again only when they are null.
     */
    private void refreshShopCar() {
        if (mProListRecyclerAdapter.getShopProdBeanList() != null) {
            List<TakeAwayShopCartEntity750> shopcartData = TakeawayShopcartDB.getInstance(mContext).queryAll(String.valueOf(shopBean.id));
            refreshProdListShopcarNumber(mProListRecyclerAdapter.getShopProdBeanList(), shopcartData);
            caluteShopcartCount(shopcartData);
        }
    }

    /**
     * A new popup view is built on each open; clearing the cart closes it and then reloads counts
     * and totals.
     */
    public void showShopCartListPopWindow() {
        TakeawayShopCartListView takeawayShopCartListView = new TakeawayShopCartListView(mContext);
        takeawayShopCartListView.setPopView(takeawayShopcartFrameLayout, takeawayReduceTipsBottomTv, takeawayShopcartHintTv, shopBean, new TakeawayShopCartListView.TakeAwayDataCallBack() {
            @Override
            public void onClearBack() {
                shopCartDisimiss();
                refreshShopCar();
            }

            @Override
            public void onRefreshShopCar() {
                refreshShopCar();
            }

            @Override
            public void onShopCartDisimiss() {
                shopCartDisimiss();
            }
        });
        takeawayShopCartListView.setTakeAwayDataCallBack();
    }

    /**
     * Closing the popup means removing its views from the frame and hiding the hint line.
     */
    public void shopCartDisimiss() {
        takeawayShopcartFrameLayout.removeAllViews();
        takeawayShopcartHintTv.setVisibility(View.GONE);
    }

    /**
     * A count of zero or less deletes the product's cart row for this shop, any other count saves
     * or updates it.
     */
    private void saveOrUpdateToLocal(TakeawayShopProdBean data) {
        if (data != null) {
            TakeAwayShopCartEntity750 localData = TakeAwayDataUtils.dataToTakeawayShopCartEntity(data, String.valueOf(shopBean.id));
            if (data.getShopcartCount() <= 0) {
                TakeawayShopcartDB.getInstance(mContext).delete(localData);
            } else {
                TakeawayShopcartDB.getInstance(mContext).saveOrUpdate(localData);
            }
        }
    }

    /**
     * Reports false when no shop is set, so the bar behaves as open.
     */
    private boolean isOverTimeShop() {
        if (shopBean != null) {
            return TakeAwaySendTimeUtil.isoverwithshop(shopBean.isClose, shopBean.from_time, shopBean.to_time, shopBean.rest_from, shopBean.rest_to);
        }
        return false;
    }

    /**
     * The amount removed comes from the helper, given the current count and moreCount; when the
     * count is already zero or less the row is only rewritten, which deletes it, and no totals are
     * recomputed.
     */
    public void delProToShopCar(TakeawayShopProdBean data, View startImg) {
        int shopBeanNum = data.getShopcartCount();
        if (shopBeanNum > 0) {
            shopBeanNum = shopBeanNum - TakeAwayProdDetailUtils.getDelShopCarNum(data.getShopcartCount(), data.getMoreCount());
            data.setShopcartCount(shopBeanNum);
            saveOrUpdateToLocal(data);
            if (posterAutorefreshLayout != null) {
                posterAutorefreshLayout.notifyDataSetChanged();
            }
            caluteShopcartCount(null);
        } else {
            saveOrUpdateToLocal(data);
        }
    }

    /**
     * Several cart rows can share one product id, so their counts are summed first: rows A with 2
     * and A with 1 give A = 3. Products without rows get 0, and a null row list zeroes every
     * product before the grid is redrawn.
     */
    public void refreshProdListShopcarNumber(List<TakeawayShopProdBean> prodList, List<TakeAwayShopCartEntity750> data) {
        if (prodList != null) {
            if (data != null) {
                Map<String, Integer> map = new HashMap<String, Integer>();
                for (TakeAwayShopCartEntity750 shopCartEntity : data) {
                    String prodId = shopCartEntity.getProdId();
                    //累加处理，计算该商品加入购物车的总数量
                    int count = Util.getShopCarCount(shopCartEntity);
                    if (map.containsKey(prodId)) {
                        map.put(prodId, count + map.get(prodId));
                    } else {
                        map.put(prodId, count);
                    }
                }
                for (TakeawayShopProdBean entity : prodList) {
                    // Ids are compared as strings, which is why the product id goes through
                    // String.valueOf.
                    String prodId = String.valueOf(entity.getI());
                    if (map.containsKey(prodId)) {
                        entity.setShopcartCount(map.get(prodId));
                    } else {
                        entity.setShopcartCount(0);
                    }
                }
            } else {
                for (TakeawayShopProdBean entity : prodList) {
                    entity.setShopcartCount(0);
                }
            }
            posterAutorefreshLayout.notifyDataSetChanged();
        }
    }

    /**
     * Reloads counts and totals on each return to the page, so changes made on the detail, popup
     * or checkout screens show up here.
     */
    @Override
    protected void onResume() {
        super.onResume();
        refreshShopCar();
    }

    /**
     * Listens for the order success broadcast through the local broadcast manager; the receiver is
     * removed in onDestroy.
     */
    private void initFilter() {
        IntentFilter intentFilter = new IntentFilter();
        intentFilter.addAction("com.melritra.zailuliang.takeaway.ordersuccess.broadcast");
        LocalBroadcastManager.getInstance(this).registerReceiver(msgReceiver, intentFilter);
    }

    /**
     * A non-blank shop id in the broadcast clears every cart row for that shop id, which may
     * differ from this page's shop, and then closes the page.
     */
    private final BroadcastReceiver msgReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            String action = intent.getAction();
            if ("com.melritra.zailuliang.takeaway.ordersuccess.broadcast".equals(action)) {
                Bundle bundle = intent.getExtras();
                String shopId = bundle.getString("com.melritra.zailuliang.takeaway.ordersuccess.data.shopid");
                if (!StringUtils.isNullWithTrim(shopId)) {
                    TakeawayShopcartDB.getInstance(mContext).deleteAll(shopId);
                    finish();
                }
            }
        }
    };

    /**
     * On the login change string this page shows a tip, returns to the loading state and repeats
     * the request with the new user id; other strings are ignored.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onLoginEvent(String msg) {
        if (!StringUtils.isNullWithTrim(msg)) {
            if (msg.equalsIgnoreCase("csl.loginchangstate.broadcast")) {
                ToastUtils.showShortToast(mContext, TakeawayTipStringUtils.loginSuccedLimitShopTips());
                loadDataView.loading();
                getData();
            }
        }
    }

    /**
     * Undoes the receiver, EventBus and view bindings made in initFilter and setRootView.
     */
    @Override
    protected void onDestroy() {
        super.onDestroy();
        LocalBroadcastManager.getInstance(this).unregisterReceiver(msgReceiver);
        EventBus.getDefault().unregister(this);
        mUnbinder.unbind();
    }
}
