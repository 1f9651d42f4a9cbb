/*
 * Lets the user search one supermarket store's products: before a search it shows hot keywords and
 * this store's keyword history, and throughout it keeps a bottom cart bar in step with a local
 * cart database. A search saves the keyword to history, resets paging and requests a page of
 * products with the current cart attached as JSON. dispatchNetResponse fills shopProdBeanList, and
 * refreshShopCar then copies per-product counts from the cart database into that list and
 * recomputes the totals. Add and remove taps write through saveOrUpdateToLocal before any
 * recalculation, so cart totals are always read back from the database rather than from the list.
 * An order-success local broadcast clears a store's cart and closes the screen, and a login-change
 * event reloads the results from page zero; receivers, EventBus and view bindings are released in
 * onDestroy.
 */
package com.melritra.zailuliang.activity.takeaway;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.graphics.Paint;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.core.widget.NestedScrollView;
import androidx.localbroadcastmanager.content.LocalBroadcastManager;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.Unbinder;

import com.melritra.zailuliang.R;
import com.melritra.zailuliang.activity.LoginActivity;
import com.melritra.zailuliang.adapter.takeaway.SuperMarketSearchAdapter;
import com.melritra.zailuliang.base.BaseActivity;
import com.melritra.zailuliang.base.BaseApplication;
import com.melritra.zailuliang.callback.DialogCallBack;
import com.melritra.zailuliang.callback.LoginCallBack;
import com.melritra.zailuliang.core.utils.OLog;
import com.melritra.zailuliang.core.utils.StringUtils;
import com.melritra.zailuliang.data.LoginBean;
import com.melritra.zailuliang.data.battery.BatteryGoodsEntity;
import com.melritra.zailuliang.data.database.TakeawaySearchHistoryDB;
import com.melritra.zailuliang.data.database.TakeawayShopcartDB;
import com.melritra.zailuliang.data.helper.TakeAwayRequestHelper;
import com.melritra.zailuliang.data.home.AppAboutEntity;
import com.melritra.zailuliang.data.takeaway.TakeAwayOutShopBean;
import com.melritra.zailuliang.data.takeaway.TakeAwayReductionEntity;
import com.melritra.zailuliang.data.takeaway.TakeAwayShopCartEntity750;
import com.melritra.zailuliang.data.takeaway.TakeAwayShopHotSearchBean;
import com.melritra.zailuliang.data.takeaway.TakeAwayShopSerachBean;
import com.melritra.zailuliang.data.takeaway.TakeAwayStoreProdBean;
import com.melritra.zailuliang.data.takeaway.TakeawayShopProdBean;
import com.melritra.zailuliang.enums.TakeawayProductType;
import com.melritra.zailuliang.utils.ConfigTypeUtils;
import com.melritra.zailuliang.utils.DialogUtils;
import com.melritra.zailuliang.utils.IntentUtils;
import com.melritra.zailuliang.utils.MathExtendUtil;
import com.melritra.zailuliang.utils.MoneysymbolUtils;
import com.melritra.zailuliang.utils.TakeAwaySendTimeUtil;
import com.melritra.zailuliang.utils.TakeAwayShopUtils;
import com.melritra.zailuliang.utils.ToastUtils;
import com.melritra.zailuliang.utils.Util;
import com.melritra.zailuliang.utils.amap.ToastUtil;
import com.melritra.zailuliang.utils.data.TakeAwayDataUtils;
import com.melritra.zailuliang.utils.data.TakeAwayProdDetailUtils;
import com.melritra.zailuliang.utils.tip.SearchTipStringUtils;
import com.melritra.zailuliang.utils.tip.TakeawayTipStringUtils;
import com.melritra.zailuliang.view.FlowLayout;
import com.melritra.zailuliang.view.LoadDataView;
import com.melritra.zailuliang.view.SearchBoxView;
import com.melritra.zailuliang.view.TakeawayShopCartListView;
import com.melritra.zailuliang.view.autorefresh.AutoRefreshLayout;
import com.melritra.zailuliang.view.dialog.TakeAwaySpecificationDialog;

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

public class SupermarketSearchActivity extends BaseActivity {

    /**
     * 店铺信息 key
     */
    public static final String MARKET_KEY = "market_id";

    /**
     * 闯关商品 key
     */
    public static final String GOODSENTITY_KEY = "goodsEntity";

    /**
     * Copied from shopBean.id in initWidget and sent as the store id in both the hot-search
     * request and the product-list request.
     */
    private String marketId;

    private TakeAwayOutShopBean shopBean;

    /**
     * Registered with LocalBroadcastManager in initFilter and unregistered in onDestroy. Only the
     * order-success action is handled; every other action is ignored.
     */
    private final BroadcastReceiver msgReceiver = new BroadcastReceiver() {
        //定义广播接受者
        @Override
        public void onReceive(Context context, Intent intent) {
            if ("com.melritra.zailuliang.takeaway.ordersuccess.broadcast".equals(intent
                    .getAction())) {
                // The shop id comes from the broadcast extras, so the cart rows deleted are those
                // of the shop the sender names. A blank or missing id makes the broadcast a no-op
                // here, and the screen stays open.
                String shopId = intent.getExtras().getString(
                        "com.melritra.zailuliang.takeaway.ordersuccess.data.shopid");
                if (!StringUtils.isNullWithTrim(shopId)) {
                    TakeawayShopcartDB.getInstance(mContext).deleteAll(shopId);
                    finish();
                }
            }
        }
    };

    @BindView(R.id.search_box)
    SearchBoxView mSearchBoxView;
    @BindView(R.id.search_result_layout)
    AutoRefreshLayout searchResultLayout;
    @BindView(R.id.load_data_view)
    LoadDataView searchLoadingView;
    @BindView(R.id.takeaway_shopcart_FrameLayout)
    FrameLayout takeawayShopcartFrameLayout;
    @BindView(R.id.takeaway_shopcart_hint_tv)
    TextView takeawayShopcartHintTv;
    @BindView(R.id.takeaway_reduce_tips_bottom_tv)
    TextView takeawayReduceTipsBottomTv;
    @BindView(R.id.takeaway_shopmenu_bottommenu_show)
    LinearLayout takeawayShopmenuBottommenuShow;
    @BindView(R.id.takeaway_shopmenu_bottommenu_shopcart_btn)
    RelativeLayout takeawayShopmenuBottommenuShopcartBtn;
    @BindView(R.id.takeaway_shopmenu_bottommenu_shopcart_num)
    TextView takeawayShopmenuBottommenuShopcartNum;
    @BindView(R.id.takeaway_shopmenu_bottommenu_shopcart)
    ImageView takeawayShopmenuBottommenuShopcart;
    @BindView(R.id.takeaway_shopmenu_bottommenu_totalprice)
    TextView takeawayShopmenuBottommenuTotalprice;
    @BindView(R.id.takeaway_shopmenu_bottommenu_costprice)
    TextView takeawayShopmenuBottommenuCostprice;
    @BindView(R.id.takeaway_shopmenu_bottommenu_mention_tv)
    TextView takeawayShopmenuBottommenuMentionTv;
    /**
     * 金额框
     */
    @BindView(R.id.takeaway_shopmenu_bottommenu_start)
    TextView takeawayShopmenuBottommenuStart;
    @BindView(R.id.takeaway_shopmenu_bottommenu_start_old)
    TextView takeawayShopmenuBottommenuStartOld;
    /**
     * 去结算
     */
    @BindView(R.id.takeaway_shopmenu_bottommenu_ok)
    TextView takeawayShopmenuBottommenuOk;
    @BindView(R.id.takeaway_shopmenu_bottommenu)
    RelativeLayout takeawayShopmenuBottommenu;
    //搜索历史记录、热门搜索
    @BindView(R.id.tv_prompt_hot_search)
    TextView tvPromptHotSearch;
    @BindView(R.id.flowlayout_hot_search)
    FlowLayout flowlayoutHotSearch;
    @BindView(R.id.tv_prompt_history_search)
    TextView tvPromptHistorySearch;
    @BindView(R.id.iv_delete_history_record)
    ImageView ivDeleteHistoryRecord;
    @BindView(R.id.flowlayout_history_search)
    FlowLayout flowlayoutHistorySearch;
    @BindView(R.id.constraintlayout_search_record)
    NestedScrollView constraintlayoutSearchRecord;

    /**
     * Set by caluteShopcartCount when any cart row has tmust 3, and forced back to false by
     * setShopcartView when the cart is empty. It is passed to TakeAwayShopUtils.setShopcartView,
     * which decides the checkout button state.
     */
    private boolean isReqShopHave = false;
    /**
     * Set by caluteShopcartCount when any cart row has tmust 0 or 5, reset at the start of each
     * calculation and when the cart is empty, and passed along with isReqShopHave to the checkout
     * button logic.
     */
    private boolean isPublicShopHave = false;

    private Unbinder mUnbinder;

    private SuperMarketSearchAdapter marketSearchAdapter;

    /**
     * Created empty in initWidget and handed to the adapter's constructor. dispatchNetResponse
     * clears and appends to this list before notifying the layout, and SpecificationListenerImpl
     * reads it by the position stored in a view tag.
     */
    private List<TakeawayShopProdBean> shopProdBeanList;

    /**
     * Packaging-fee total from the last caluteShopcartCount. When opeanMealfee is false, isReduce
     * subtracts it before matching reduction tiers so the fee does not help reach a threshold,
     * then adds it back for the displayed amounts.
     */
    private double countMealfee;

    //是否开启打包费
    private boolean opeanMealfee = true;
    //满减提示
    private String reduceTips;

    /**
     * Null when the screen was launched without goods data. It is passed to the adapter and to the
     * checkout call.
     */
    private BatteryGoodsEntity mGoodsEntity;

    /**
     * 是否正在搜索
     */
    private boolean isSearch = false;

    /**
     * The last submitted keyword. Load-more requests and login-triggered reloads reuse it, so
     * later pages query the same keyword.
     */
    private String searchName;

    /**
     * Page index sent with each product request. search and onLoginEvent reset it to 0; it is
     * incremented only when a response returns at least one product, so after an empty page the
     * next load-more asks for the same index again.
     */
    private int mPage = 0;

    private ArrayList<String> prodIdList = new ArrayList<>();

    /**
     * 登录信息
     */
    private LoginBean mLoginBean;

    /**
     * @param context
     * @param shopBean  店铺信息
     * @param goodsBean 闯关信息
     */
    public static void launcher(Context context,
                                TakeAwayOutShopBean shopBean, BatteryGoodsEntity goodsBean) {
        // The shop bean is always stored because initWidget reads shopBean.id without a null
        // check. The goods extra is added only when non-null, so a missing extra reads back as
        // null through getSerializable.
        Bundle bundle = new Bundle();
        bundle.putSerializable(MARKET_KEY, shopBean);
        if (goodsBean != null) {
            bundle.putSerializable(GOODSENTITY_KEY, goodsBean);
        }
        IntentUtils.showActivity(context, SupermarketSearchActivity.class, bundle);
    }

    @Override
    public void setRootView() {
        setContentView(R.layout.supermarket_activity_search);
        // Binding has to follow setContentView, because the bound views only exist after the
        // layout has been inflated.
        mUnbinder = ButterKnife.bind(this);
        // Registration here pairs with the unregister call in onDestroy. It is what lets
        // onLoginEvent receive string events.
        EventBus.getDefault().register(this);
    }

    @Override
    public void initWidget() {
        super.initWidget();
        // Runs first, so an order-success broadcast is caught from the moment the widgets are set
        // up.
        initFilter();
        initStatusBar();
        //店铺信息
        shopBean = (TakeAwayOutShopBean) getIntent().getExtras().getSerializable(MARKET_KEY);
        mGoodsEntity = (BatteryGoodsEntity) this.getIntent().getExtras().getSerializable(GOODSENTITY_KEY);
        takeawayShopmenuBottommenuCostprice.getPaint().setAntiAlias(true);
        // setFlags replaces every paint flag with strike-through plus anti-alias, so the
        // cost-price view always draws as a crossed-out price.
        takeawayShopmenuBottommenuCostprice.getPaint().setFlags(Paint.STRIKE_THRU_TEXT_FLAG | Paint.ANTI_ALIAS_FLAG);
        //初始化打包费开关状态
        AppAboutEntity appAboutEntity = BaseApplication.getInstance().getHomeResult().getAbout();
        if (appAboutEntity != null) {
            // marketBox 1 turns the packaging-fee flag on and 0 turns it off. Any other value, or
            // a missing about entity, leaves the default of true.
            switch (appAboutEntity.getMarketBox()) {
                case 1:
                    opeanMealfee = true;
                    break;
                case 0:
                    opeanMealfee = false;
                    break;
            }
        }

        marketId = shopBean.id;
        shopProdBeanList = new ArrayList<>();
        //搜索结果
        marketSearchAdapter = new SuperMarketSearchAdapter(shopProdBeanList, mGoodsEntity);
        marketSearchAdapter.setShopBean(shopBean);
        // Only load-more at the end of the list is enabled. OnRefreshListenerImpl.onRefresh is
        // empty, while onLoadMore requests the next page.
        searchResultLayout.setRefreshMode(AutoRefreshLayout.RefreshMode.PULL_FROM_END);
        searchResultLayout.setItemSpacing(1);
        searchResultLayout.setAdapter(marketSearchAdapter);
        // With the activity as click listener, taps on the add and reduce icons in result rows
        // arrive in widgetClick, carrying the row's product as the view tag.
        marketSearchAdapter.setClickListener(this);
        TakeAwayShopUtils.setBackground(takeawayShopmenuBottommenuOk, mContext);
        marketSearchAdapter.setSpecificationListener(new SpecificationListenerImpl());
        searchResultLayout.setOnRefreshListen(new OnRefreshListenerImpl());
        // 搜索
        mSearchBoxView.mSearchEt.setHint("请输入要搜索的商品");
        mSearchBoxView.setBackOnClickListener(this);
        mSearchBoxView.setSearchOnClickListener(this);
        // Shows a progress dialog. The dialog is cancelled when the hot-search or product-list
        // response comes back in dispatchNetResponse.
        getShopHotSearch();
        //搜索历史，展示历史输入
        initHistorySerchRecord();
    }

    /**
     * 刷新购物车
     */
    private void refreshShopCar() {
        // Reads this store's cart rows once and uses that same snapshot for both the list badges
        // and the bottom-bar totals, so the two cannot disagree.
        if (marketSearchAdapter != null) {
            List<TakeAwayShopCartEntity750> shopCart = TakeawayShopcartDB.getInstance(mContext).queryAll(String.valueOf(shopBean.id));
            //刷新商品数字
            refreshProdListShopcarNumber(shopCart);
            //计算购物车
            caluteShopcartCount(shopCart);
        }
    }

    /**
     * 购物车商品数量
     *
     * @param shopCarList
     */
    private void refreshProdListShopcarNumber(List<TakeAwayShopCartEntity750> shopCarList) {
        List<TakeawayShopProdBean> prodList = marketSearchAdapter.getDatas();
        // Counts are summed per product id because the cart can hold several rows with the same
        // id. For example, rows for product A with counts 2 and 3 give A a badge of 5.
        Map<String, Integer> itemCountkeyMap = new HashMap<>();
        if (shopCarList != null) {
            for (TakeAwayShopCartEntity750 cartEntity : shopCarList) {
                String itemId = cartEntity.getProdId();
                int itemCount = Util.getShopCarCount(cartEntity);
                if (itemCountkeyMap.containsKey(itemId)) {
                    itemCountkeyMap.put(itemId, itemCount + itemCountkeyMap.get(itemId));
                } else {
                    itemCountkeyMap.put(itemId, itemCount);
                }
            }
        }
        // Every loaded product is overwritten: a product with no cart row is reset to 0, so an
        // item removed elsewhere loses its stale badge.
        for (TakeawayShopProdBean prod : prodList) {
            if (itemCountkeyMap.containsKey(prod.getI())) {
                prod.setShopcartCount(itemCountkeyMap.get(prod.getI()));
            } else {
                prod.setShopcartCount(0);
            }
        }
        if (searchResultLayout != null) {
            searchResultLayout.notifyDataSetChanged();
        }
    }


    /**
     * 计算购物车商品金额
     *
     * @param shopCarList
     */
    public void caluteShopcartCount(List<TakeAwayShopCartEntity750> shopCarList) {
        // Callers pass null when they have just written to the database (the add animation
        // callback, addToShopcart, deleteFromShopcart), so the rows are re-read here.
        if (shopCarList == null) {
            shopCarList = TakeawayShopcartDB.getInstance(mContext).queryAll(String.valueOf(shopBean.id));
        }
        // totalPrice is count times prodPrice for every row. originalPrice is the same, except
        // super-VIP rows use the discount price. costPrice is what is actually charged after tier
        // pricing. All three get the packaging fee added after the loop.
        double totalPrice = 0;
        double originalPrice = 0;
        double costPrice = 0;
        double costPackagePrice = 0;
        int shopcarTotalNum = 0;
        isReqShopHave = false;
        isPublicShopHave = false;
        if (shopCarList != null) {
            for (TakeAwayShopCartEntity750 shopcar : shopCarList) {
                if (shopcar.getTmust() == 3) {
                    isReqShopHave = true;
                }
                if (shopcar.getTmust() == 0 ||
                        shopcar.getTmust() == 5) {
                    isPublicShopHave = true;
                }
                // The count is added before the try block, so a row whose pricing later throws
                // still counts toward the badge number.
                shopcarTotalNum += Util.getShopCarCount(shopcar);
                // An exception on one row is swallowed and the loop moves on to the next row. Any
                // of that row's price and fee sums not yet added are left out.
                try {
                    // The four promotional types go through tier pricing below. Every other row is
                    // charged at count times prodPrice.
                    if (shopcar.getMoreFlag() == TakeawayProductType.Discount.findByType()
                            || shopcar.getMoreFlag() == TakeawayProductType.MoreBuy.findByType()
                            || shopcar.getMoreFlag() == TakeawayProductType.HalfPrice.findByType()
                            || shopcar.getMoreFlag() == TakeawayProductType.VipPrice.findByType()) {//超市购物车处理
                        // The stock number acts as a second-tier unit limit and the discount
                        // number as a first-tier unit limit; together they choose the branch
                        // below.
                        int afterNum = shopcar.getStockNum();
                        int moreBuyCount = shopcar.getDiscountNum();
                        if (Util.getShopCarCount(shopcar) != 0) {
                            // A super-VIP user pays the discount price for every unit, and anyone
                            // else pays prodPrice. For example, 3 units at price 10 and discount
                            // price 8 cost 24 or 30.
                            if (shopcar.getMoreFlag() == TakeawayProductType.VipPrice.findByType()) {//vip商品
                                int count = shopcar.getShopCarCount();
                                if (ConfigTypeUtils.isUserSuperVipFlag()) {//超级会员价格
                                    costPrice = MathExtendUtil.add(costPrice, (MathExtendUtil.multiply(count, shopcar.getDicountPrice())));
                                } else {
                                    costPrice = MathExtendUtil.add(costPrice, (MathExtendUtil.multiply(count, shopcar.getProdPrice())));
                                }


                            } else if (moreBuyCount > 0 && afterNum == 0) {//满购第一档
                                costPrice = MathExtendUtil.add(costPrice, MathExtendUtil.multiply(shopcar.getShopCarCount(), shopcar.getProdPrice()));
                            } else if (afterNum > 0 && afterNum < moreBuyCount) {//满购第二档购物车数量
                                int shopCount = shopcar.getShopCarCount();
                                if (shopcar.getMoreFlag() == TakeawayProductType.HalfPrice.findByType()) {
                                    // Integer division rounds down, so for half-price items only
                                    // half the units, rounded down, are discounted. For example, 5
                                    // in the cart gives shopCount 2, and the remaining 3 are
                                    // charged in full on the next lines.
                                    shopCount = shopCount / 2;
                                }
                                if (shopCount <= afterNum) {//购物车数量小于第二档数量
                                    costPrice = MathExtendUtil.add(costPrice, MathExtendUtil.multiply(shopCount, shopcar.getDicountPrice()));
                                    if (shopcar.getMoreFlag() == TakeawayProductType.HalfPrice.findByType()) {//加第一档
                                        costPrice = MathExtendUtil.add(costPrice, MathExtendUtil.multiply(shopcar.getShopCarCount() - shopCount, shopcar.getProdPrice()));
                                    }
                                } else {//购物车数量大于第二档数量
                                    int afterNumTry = (shopcar.getShopCarCount() - afterNum);
                                    costPrice = MathExtendUtil.add(costPrice, MathExtendUtil.multiply(afterNum, shopcar.getDicountPrice()));
                                    costPrice = MathExtendUtil.add(costPrice, MathExtendUtil.multiply(afterNumTry, shopcar.getProdPrice()));
                                }
                            } else {//满购第二档购物车数量为0
                                int shopCount = shopcar.getShopCarCount();
                                if (shopcar.getMoreFlag() == TakeawayProductType.HalfPrice.findByType()) {
                                    shopCount = shopCount / 2;
                                }
                                if (shopCount <= moreBuyCount) {//购物车数量小于第1档数量
                                    costPrice = MathExtendUtil.add(costPrice, MathExtendUtil.multiply(shopCount, shopcar.getDicountPrice()));
                                    if (shopcar.getMoreFlag() == TakeawayProductType.HalfPrice.findByType()) {//加第一档
                                        costPrice = MathExtendUtil.add(costPrice, MathExtendUtil.multiply(shopcar.getShopCarCount() - shopCount, shopcar.getProdPrice()));
                                    }
                                } else {//购物车数量大于第1档数量
                                    int afterNumTry = (shopcar.getShopCarCount() - moreBuyCount);
                                    costPrice = MathExtendUtil.add(costPrice, MathExtendUtil.multiply(moreBuyCount, shopcar.getDicountPrice()));
                                    costPrice = MathExtendUtil.add(costPrice, MathExtendUtil.multiply(afterNumTry, shopcar.getProdPrice()));
                                }
                            }
                        }
                    } else {//普通购物车
                        if (Util.getShopCarCount(shopcar) != 0) {
                            // The price is converted to a double before it is multiplied by the
                            // raw cart count.
                            double bottm = Double.valueOf(shopcar.getProdPrice());
                            costPrice = MathExtendUtil.add(costPrice, MathExtendUtil.multiply(shopcar.getShopCarCount(), bottm));
                        }
                    }
                    //根据数量价格
                    int shopCarcount = Util.getShopCarCount(shopcar);
                    // The packaging fee is per unit and does not depend on the price tier. For
                    // example, 3 units with a fee of 1 add 3.
                    costPackagePrice = MathExtendUtil.add(costPackagePrice, MathExtendUtil.multiply(shopCarcount, shopcar.getMealfee()));
                    //超级vip原价
                    if (shopcar.getMoreFlag() == TakeawayProductType.VipPrice.findByType() && ConfigTypeUtils.isUserSuperVipFlag()) {
                        originalPrice = MathExtendUtil.add(originalPrice, (MathExtendUtil.multiply(shopCarcount, shopcar.getDicountPrice())));
                    } else {
                        originalPrice = MathExtendUtil.add(originalPrice, (MathExtendUtil.multiply(shopCarcount, shopcar.getProdPrice())));
                    }
                    //总价格
                    totalPrice = MathExtendUtil.add(totalPrice, (MathExtendUtil.multiply(shopCarcount, shopcar.getProdPrice())));
                } catch (Exception e) {
                }
            }
            // Adding the same fee to all three totals makes it cancel out in both differences
            // computed below, so only price savings are compared.
            costPrice = MathExtendUtil.add(costPrice, costPackagePrice);
            originalPrice = MathExtendUtil.add(originalPrice, costPackagePrice);
            totalPrice = MathExtendUtil.add(totalPrice, costPackagePrice);
        }
        countMealfee = costPackagePrice;
        // reducePrice leaves out super-VIP savings, while totalcePrice includes every saving. For
        // example, a full total of 30 and a charged total of 24 give totalcePrice 6, which shows
        // the crossed-out price.
        double reducePrice = MathExtendUtil.subtract(originalPrice, costPrice);
        double totalcePrice = MathExtendUtil.subtract(totalPrice, costPrice);
        if (totalcePrice > 0) {
            takeawayShopmenuBottommenuCostprice.setVisibility(View.VISIBLE);
        } else {
            takeawayShopmenuBottommenuCostprice.setVisibility(View.GONE);
        }
        takeawayShopmenuBottommenuCostprice.setText(MoneysymbolUtils.getComponMoneysybolValue(MathExtendUtil.isHashDeimalPoint("" + totalPrice)));
        setShopcartView(shopcarTotalNum, costPrice, reducePrice, totalcePrice);
    }


    // 根据条件更改购物车
    private void setShopcartView(int shopCarCount, double countPrice, double reducePrice, double totalPrice) {
        // With an empty cart both required-item flags are cleared, whatever the last row scan
        // found.
        if (shopCarCount == 0) {
            isReqShopHave = false;
            isPublicShopHave = false;
        }
        // When the shop is closed or outside its hours, the whole bottom bar is hidden and nothing
        // else is updated, including the reduction tips and the start fee.
        if (isOverTimeShop()) {
            this.takeawayShopmenuBottommenuShow.setVisibility(View.GONE);
            return;
        } else {
            this.takeawayShopmenuBottommenuShow.setVisibility(View.VISIBLE);
        }

        // sendType 1 shows the mention label. Any other value hides it.
        if (shopBean.sendType == 1) {
            takeawayShopmenuBottommenuMentionTv.setVisibility(View.VISIBLE);
        } else {
            takeawayShopmenuBottommenuMentionTv.setVisibility(View.GONE);
        }
        if (shopCarCount > 0) {
            this.takeawayShopmenuBottommenuShow.setOnClickListener(onBottomClickListener);
            this.takeawayShopmenuBottommenuShopcartNum.setVisibility(View.VISIBLE);
            this.takeawayShopmenuBottommenuShopcartNum.setText(Util
                    .pioNum(shopCarCount));
            TakeAwayShopUtils.setShopCarImg(this.takeawayShopmenuBottommenuShopcart);
        } else {
            TakeAwayShopUtils.setShopCarImgNo(this.takeawayShopmenuBottommenuShopcart);
            this.takeawayShopmenuBottommenuShopcartNum.setVisibility(View.INVISIBLE);
        }
        String value = MoneysymbolUtils.getComponMoneysybolValue(MathExtendUtil.isHashDeimalPoint(String.valueOf(countPrice)));
        takeawayShopmenuBottommenuTotalprice.setVisibility(View.VISIBLE);
        takeawayShopmenuBottommenuTotalprice.setText(value);
        // A zero total hides the crossed-out price even if caluteShopcartCount just made it
        // visible.
        if (countPrice == 0) {
            takeawayShopmenuBottommenuCostprice.setVisibility(View.GONE);
        }
        //活动提示
        isReduce(reducePrice, countPrice, totalPrice);
        // With no search results on screen, the reduction tip is hidden after isReduce has shown
        // it.
        if (marketSearchAdapter.getDatas() != null && marketSearchAdapter.getDatas().isEmpty()) {
            takeawayReduceTipsBottomTv.setVisibility(View.GONE);
        }
        // This is the amount still missing to reach the store's minimum. When the least-money type
        // is 0, reducePrice is added back first. For example, a minimum of 20, a total of 15 and a
        // saving of 3 give 5, or 2 for type 0.
        double deliverPrice = MathExtendUtil.subtract(shopBean.least_money, countPrice);
        if (ConfigTypeUtils.getLeastMoneyType() == 0) {
            deliverPrice = MathExtendUtil.subtract(shopBean.least_money, MathExtendUtil.add(countPrice, reducePrice));
        }
        takeawayShopmenuBottommenuOk.setOnClickListener(onBottomClickListener);
        TakeAwayShopUtils.setShopcartView(shopCarCount, mContext, deliverPrice, shopBean, takeawayShopmenuBottommenuOk, isPublicShopHave, isReqShopHave);
        calculateMoneyShowFee();
    }

    /**
     * One listener serves both the bottom bar (which opens the cart popup) and the checkout
     * button. setShopcartView attaches it to each.
     */
    private final View.OnClickListener onBottomClickListener = new View.OnClickListener() {
        public void onClick(View v) {
            switch (v.getId()) {
                case R.id.takeaway_shopmenu_bottommenu_show:
                    showShopCartListPopWindow();
                    break;
                case R.id.takeaway_shopmenu_bottommenu_ok:
                    // The button text doubles as state: if TakeAwayShopUtils.setShopcartView set
                    // it to the required-choice tip, checkout is blocked and a toast names the
                    // required category instead.
                    if (v instanceof TextView && TakeawayTipStringUtils.noChoiceRequiredTips().contentEquals(((TextView) v).getText())) {
                        if (shopBean != null) {
                            shopCartDisimiss();
                            ToastUtil.show(mContext, "需选择" + shopBean.requiredName + "下的商品才可下单哦");
                        }
                        return;
                    }
                    if (isOverTimeShop()) {
                        return;
                    }
                    shopCartDisimiss();
                    // When no user is stored, this opens login and returns. The callback only
                    // stores the bean, so the user has to tap checkout again after logging in.
                    mLoginBean = (LoginBean) mUserPreference.getObject("APP_USER_KEY");
                    if (mLoginBean == null) {
                        LoginActivity.navigateNeedLogin(mContext, new LoginCallBack() {
                            @Override
                            public void onLogin(LoginBean loginBean) {
                                mLoginBean = loginBean;
                            }
                        });
                        return;
                    }
                    paySupermarketOrder();
                    break;
                default:
                    break;
            }
        }
    };

    /**
     * 判断是否循环减免
     *
     * @param countPrice 商品总金额
     */
    private void isReduce(double reducePrice, double countPrice,
                          double totalPrice) {
        if (shopBean == null)
            return;
        // When the packaging fee is off, it is taken out of the amount compared with the reduction
        // thresholds.
        if (!opeanMealfee) {
            countPrice = MathExtendUtil.subtract(countPrice, countMealfee);
        }
        StringBuilder reduceTip = new StringBuilder();
        // When item-level savings exist, the tip shows totalPrice (here the caller's all-savings
        // difference) if it is positive, otherwise reducePrice. In that case the store's reduction
        // tiers are not looked at at all.
        if (reducePrice > 0) {
            if (totalPrice > 0) {
                reduceTip.append("已减"
                        + MoneysymbolUtils.getCurMoneysybolLabel());
                reduceTip.append(MathExtendUtil.isHashDeimalPoint(""
                        + totalPrice));
            } else {
                reduceTip.append("已减"
                        + MoneysymbolUtils.getCurMoneysybolLabel());
                reduceTip.append(MathExtendUtil.isHashDeimalPoint(""
                        + reducePrice));
            }
        } else {
            List<TakeAwayReductionEntity> moneyList = shopBean.marketReductionList;
            if (moneyList != null) {
                // Sorts the shop bean's own list in place by threshold, smallest first. The tier
                // search below depends on this ascending order.
                Collections.sort(moneyList, new Comparator<TakeAwayReductionEntity>() {

                    @Override
                    public int compare(TakeAwayReductionEntity o1,
                                       TakeAwayReductionEntity o2) {
                        if (o1.getFull() < o2.getFull()) {
                            return -1;
                        } else if (o1.getFull() > o2.getFull()) {
                            return 1;
                        } else {
                            return 0;
                        }
                    }
                });
            }
            if (moneyList != null && moneyList.size() > 0) {
                if (countPrice > 0) {
                    TakeAwayReductionEntity currentEnd = null;
                    int curPosition = -1;
                    // Finds the highest tier whose threshold the amount reaches, stopping at the
                    // first tier above it. For example, tiers 20/3 and 40/8 with an amount of 25
                    // select index 0.
                    for (int i = 0; i < moneyList.size(); i++) {// 获取当前减的数组
                        TakeAwayReductionEntity reduction = moneyList.get(i);
                        if (reduction.getFull() <= countPrice) {
                            curPosition = i;
                            currentEnd = reduction;
                        } else {
                            break;
                        }
                    }

                    if (curPosition != -1) {// 判断是否为最后一个 再买
                        // If a higher tier exists, the tip shows the current cut and the gap to
                        // the next tier. Continuing the example, it reads "已减3，再买15减8", since 40 −
                        // 25 = 15.
                        if (curPosition < moneyList.size() - 1) {
                            int nextPosition = curPosition + 1;
                            TakeAwayReductionEntity next = moneyList.get(nextPosition);
                            double middleMoney = MathExtendUtil.subtract(next.getFull(), countPrice);
                            reduceTip.append("已减");
                            reduceTip.append(MoneysymbolUtils.getCurMoneysybolLabel());
                            reduceTip.append(MathExtendUtil.isHashDeimalPoint(("" + currentEnd.getCut())));
                            reduceTip.append("，再买");
                            reduceTip.append(MoneysymbolUtils.getCurMoneysybolLabel() + MathExtendUtil.isHashDeimalPoint("" + middleMoney));
                            reduceTip.append("减");
                            reduceTip.append(MoneysymbolUtils.getCurMoneysybolLabel() + MathExtendUtil.isHashDeimalPoint("" + next.getCut()));
                        } else {
                            reduceTip.append("已减");
                            reduceTip.append(MoneysymbolUtils.getCurMoneysybolLabel());
                            reduceTip.append(MathExtendUtil.isHashDeimalPoint("" + currentEnd.getCut()));
                        }

                        // The packaging fee is put back so the displayed totals include it again.
                        if (!opeanMealfee) {
                            countPrice = MathExtendUtil.add(countPrice, countMealfee);
                        }

                        if (currentEnd != null) {
                            // The payable amount is the total minus the tier cut, for example 25 −
                            // 3 = 22. It replaces the total text that setShopcartView wrote.
                            double deliverPrice = MathExtendUtil.subtract(countPrice, currentEnd.getCut());
                            //修改应该付款
                            takeawayShopmenuBottommenuTotalprice.setText(MoneysymbolUtils.getComponMoneysybolValue(MathExtendUtil.isHashDeimalPoint(String.valueOf(deliverPrice))));
                            // The crossed-out price is the amount before the tier cut, plus any
                            // item-level savings. This view is always made visible here.
                            double costPrice = countPrice;
                            if (totalPrice > 0) {
                                costPrice = MathExtendUtil.add(countPrice, totalPrice);
                            }
                            takeawayShopmenuBottommenuCostprice.setVisibility(View.VISIBLE);
                            takeawayShopmenuBottommenuCostprice.setText(MoneysymbolUtils.getCurMoneysybolLabel() + MathExtendUtil.isHashDeimalPoint("" + costPrice));
                        }
                    } else {
                        // Below the lowest tier, the tip names that tier and the gap to it. For
                        // example, an amount of 12 against 20/3 reads "满20减3，还差8". The gap is
                        // computed before the fee is added back.
                        TakeAwayReductionEntity next = moneyList.get(0);
                        double middleMoney = MathExtendUtil.subtract(next.getFull(), countPrice);
                        if (!opeanMealfee) {
                            countPrice = MathExtendUtil.add(countPrice, countMealfee);
                        }
                        reduceTip.append("满");
                        reduceTip.append(MoneysymbolUtils.getCurMoneysybolLabel());
                        reduceTip.append(MathExtendUtil.isHashDeimalPoint(("" + next.getFull())));
                        reduceTip.append("减");
                        reduceTip.append(MoneysymbolUtils.getCurMoneysybolLabel() + MathExtendUtil.isHashDeimalPoint("" + next.getCut()));
                        reduceTip.append("，还差");
                        reduceTip.append(MoneysymbolUtils.getCurMoneysybolLabel() + MathExtendUtil.isHashDeimalPoint("" + middleMoney));
                    }
                } else {
                    // An amount of zero or less lists every tier without a currency symbol,
                    // separated by tabs, for example "满20减3\t满40减8".
                    for (int i = 0; i < moneyList.size(); i++) {
                        TakeAwayReductionEntity middle = moneyList.get(i);
                        reduceTip.append("满");
                        reduceTip.append(MathExtendUtil.isHashDeimalPoint("" + middle.getFull()));
                        reduceTip.append("减");
                        reduceTip.append(MathExtendUtil.isHashDeimalPoint("" + middle.getCut()));
                        if (i != moneyList.size() - 1) {
                            reduceTip.append("\t");
                        }
                    }
                }
            }
        }

        // An empty builder gives null, which is passed on so the helper can treat the tip as
        // absent.
        if (reduceTip.length() > 0) {
            this.reduceTips = reduceTip.toString();
        } else {
            this.reduceTips = null;
        }
        TakeAwayShopUtils.showTakeawayShopReduceTips(takeawayReduceTipsBottomTv, reduceTips, shopBean);
    }

    /**
     * 结算支付
     */
    private void paySupermarketOrder() {
        TakeAwayShopUtils.paySupermarketOrder(mContext, shopBean, mGoodsEntity,null);
    }

    // 购物车列表
    public void showShopCartListPopWindow() {
        // A new popup view is built on every open. Clearing the cart dismisses it and refreshes,
        // and edits inside it refresh the counts and totals here.
        TakeawayShopCartListView shopCartListView = new TakeawayShopCartListView(mContext);
        shopCartListView.setPopView(takeawayShopcartFrameLayout, takeawayReduceTipsBottomTv, takeawayShopcartHintTv, shopBean, new TakeawayShopCartListView.TakeAwayDataCallBack() {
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
        shopCartListView.setTakeAwayDataCallBack();
    }

    /**
     * 计算起送费
     */
    private void calculateMoneyShowFee() {
        if (shopBean == null) {
            return;
        }
        TakeAwayShopUtils.calculateMoneyShowFee(shopBean, takeawayShopmenuBottommenuStart, takeawayShopmenuBottommenuStartOld);
    }

    public void shopCartDisimiss() {
        // Dismissing the popup means removing its content from the host frame and hiding the hint
        // text.
        takeawayShopcartFrameLayout.removeAllViews();
        takeawayShopcartHintTv.setVisibility(View.GONE);
    }

    private void initFilter() {
        IntentFilter intentFilter = new IntentFilter();
        intentFilter.addAction("com.melritra.zailuliang.takeaway.ordersuccess.broadcast");
        LocalBroadcastManager.getInstance(this).registerReceiver(msgReceiver,
                intentFilter);
    }

    /**
     * The product from the last add or remove tap, overwritten on each tap.
     */
    private TakeawayShopProdBean bean;

    @Override
    public void widgetClick(View v) {
        super.widgetClick(v);
        int vId = v.getId();
        switch (vId) {
            // Add and remove taps are ignored while the shop is closed. The tapped row's product
            // comes from the view tag.
            case R.id.takeaway_shopmenu_listcontent_item_reduceicon://移除购物车
                if (isOverTimeShop()) {
                    return;
                }
                bean = (TakeawayShopProdBean) v.getTag();
                deleteFromShopcart(bean);
                break;
            case R.id.takeaway_shopmenu_listcontent_item_addicon://添加购物车
                if (isOverTimeShop()) {
                    return;
                }
                bean = (TakeawayShopProdBean) v.getTag();
                addToShopcart(bean, v);
                break;
            case R.id.return_iv://返回
                finish();
                break;
            // The text is trimmed before searching, so input made only of spaces is rejected by
            // search with a toast.
            case R.id.search_tv:
                searchName = mSearchBoxView.mSearchEt.getText().toString().trim();
                search(searchName);
                break;
        }
    }

    @OnClick(R.id.iv_delete_history_record)
    public void onMyClick(View v) {
        switch (v.getId()) {
            case R.id.iv_delete_history_record:
                // After confirmation the history views are hidden first, then every history row
                // for this store is deleted from the database.
                DialogUtils.ComfirmDialog.showRunerrandsDialog(mContext, "确认删除全部历史记录吗？", "取消", "确认", null, new DialogCallBack() {
                    @Override
                    public void onCallBack() {
                        tvPromptHistorySearch.setVisibility(View.GONE);
                        ivDeleteHistoryRecord.setVisibility(View.GONE);
                        flowlayoutHistorySearch.setVisibility(View.GONE);
                        clearSearchHistory();
                    }
                }).show();
                break;
        }
    }

    /**
     * 商品添加动画
     *
     * @param startView
     * @param animDuration
     */
    public void startPathAnim(View startView, long animDuration) {
        // The listener passed to the helper is the only place the animated add path recalculates
        // the bottom bar. It calls caluteShopcartCount(null) to re-read the database.
        TakeAwayShopUtils.startPathAnim(mContext, startView, animDuration, takeawayShopcartFrameLayout, takeawayShopmenuBottommenuShopcart, new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                caluteShopcartCount(null);
            }
        });
    }

    /**
     * 添加购物车
     *
     * @param view
     */
    private void addToShopcart(TakeawayShopProdBean prod, View view) {
        if (prod == null) {
            return;
        }
        // A false result from the purchase-limit check stops the add before anything is written.
        if (!TakeAwayProdDetailUtils.takeawayLimitBuyNumTips(mContext, prod)) {
            return;
        }
        // Writes the product's current shopcartCount to the database. This method does not change
        // the count itself.
        saveOrUpdateToLocal(prod);
        //刷新本地数据
        searchResultLayout.notifyDataSetChanged();
        if (view != null) {
            startPathAnim(view, 500L);
        } else {
            caluteShopcartCount(null);
        }
    }

    private void deleteFromShopcart(TakeawayShopProdBean prod) {
        // The count is lowered by the step that getDelShopCarNum returns for the current count and
        // moreCount. Once the result is 0 or less, saveOrUpdateToLocal deletes the row.
        int shopCarcount = prod.getShopcartCount();
        if (shopCarcount > 0) {
            shopCarcount = shopCarcount - TakeAwayProdDetailUtils.getDelShopCarNum(prod.getShopcartCount(), prod.getMoreCount());
            prod.setShopcartCount(shopCarcount);
            saveOrUpdateToLocal(prod);
            if (searchResultLayout != null) {
                searchResultLayout.notifyDataSetChanged();
            }
            caluteShopcartCount(null);
        } else {
            // The count is already zero, so this write deletes any matching cart row for the
            // product.
            saveOrUpdateToLocal(prod);
        }
    }

    /**
     * 数据保存本地
     *
     * @param prod
     */
    private void saveOrUpdateToLocal(TakeawayShopProdBean prod) {
        if (prod != null) {
            TakeAwayShopCartEntity750 shopCartEntity = TakeAwayDataUtils.dataToTakeawayShopCartEntity(prod, String.valueOf(shopBean.id));
            // A count of zero or less deletes the row and anything else is upserted, so this path
            // never leaves an empty row in the cart.
            if (prod.getShopcartCount() <= 0) {
                TakeawayShopcartDB.getInstance(mContext).delete(shopCartEntity);
            } else {
                TakeawayShopcartDB.getInstance(mContext).saveOrUpdate(shopCartEntity);
            }
        }
    }


    //判断是否过了配送时间或者打样或休息
    private boolean isOverTimeShop() {
        if (shopBean != null) {
            // Combines the closed flag, the opening hours and the rest window. Without a shop bean
            // the shop is treated as open.
            return TakeAwaySendTimeUtil.isoverwithshop(shopBean.isClose,
                    shopBean.from_time, shopBean.to_time, shopBean.rest_from, shopBean.rest_to);
        }
        return false;
    }


    private void getTakeawayOutShopProdListMethodThread() {
        // The store's cart is serialized and sent with each request. On the first page or a new
        // search, the cart items that come back are written to the local cart.
        List<TakeAwayShopCartEntity750> list = TakeawayShopcartDB
                .getInstance(mContext).queryAll(String.valueOf(shopBean.id));
        JSONArray itemArray = TakeAwayDataUtils.getShopCarJsonArray(list);
        searchInfoThread(itemArray);
    }

    private void searchInfoThread(JSONArray itemArray) {
        // Only the store id, the cart JSON, searchName and mPage change between calls. The other
        // arguments are fixed.
        TakeAwayRequestHelper.getTakeawayOutShopProdListMethod(this, "" + marketId, itemArray, 0, 1, null, searchName, mPage, null, null, null, null, 0);
    }

    private void getShopHotSearch() {
        showProgressDialog();
        TakeAwayRequestHelper.getTakeawayShopHotSearchMethod(this, "" + marketId);
    }


    @Override
    protected void dispatchNetResponse(String method, int status, String response, Object o) {
        super.dispatchNetResponse(method, status, response, o);
        // The 5657 branch handles product-list responses and the 5683 branch handles hot-search
        // responses, judging by the types each one casts to.
        switch (status) {
            case 5657:
                OLog.e("====================SupermarketSearchActivity==============================");
                // The hot and history panel is hidden on any product-list response, whether it
                // succeeded or failed.
                constraintlayoutSearchRecord.setVisibility(View.GONE);
                cancelProgressDialog();
                searchLoadingView.loadSuccess();
                searchResultLayout.onRefreshComplete();
                if ("500".equals(method)) {
                    TakeAwayStoreProdBean mem = (TakeAwayStoreProdBean) o;
                    if (mem.p != null) {
                        // The first page or a new search replaces the list instead of appending,
                        // and syncs the local cart with the cart items returned by the server.
                        if (mPage == 0 || isSearch) {
                            shopProdBeanList.clear();
                            TakeAwayDataUtils.updateLocalShopcarData(mContext, shopBean.id, mem.takeAwayProdShopcarItems, true);
                        }
                        if (mem.p.size() > 0) {
                            // Only a non-empty page moves the index forward, so the next load-more
                            // asks for the following page.
                            mPage++;
                        }
                        shopProdBeanList.addAll(mem.p);
                        refreshShopCar();
                        if (mem.p != null && mem.p.size() > 0) {
                            searchResultLayout.onLoadMoreSuccesse();
                        } else {
                            searchResultLayout.onLoadMoreFinish();
                        }
                        takeawayShopmenuBottommenu.setVisibility(View.VISIBLE);
                        searchResultLayout.notifyDataSetChanged();
                    } else {
                        if (mPage == 0 || isSearch) {
                            shopProdBeanList.clear();
                        }
                        searchResultLayout.notifyDataSetChanged();
                    }
                    // An empty first page shows the no-results view and hides the bottom cart bar.
                    if (mPage == 0 && (mem.p == null || mem.p.size() == 0)) {
                        searchResultLayout.onLoadMoreError();
                        searchLoadingView.loadNoData(-1, "暂无搜索结果", "换个关键词试试", null);
                        takeawayShopmenuBottommenu.setVisibility(View.GONE);
                    }
                } else {
                    searchResultLayout.onLoadMoreError();
                    searchLoadingView.loadNoData(-1, "暂无搜索结果", "换个关键词试试", null);
                    takeawayShopmenuBottommenu.setVisibility(View.GONE);
                }
                // Cleared only here, so search keeps refusing new keywords until a product-list
                // response arrives.
                isSearch = false;
                break;
            case 5683:
                cancelProgressDialog();
                if ("500".equals(method)) {
                    TakeAwayShopHotSearchBean hotSearchBean = (TakeAwayShopHotSearchBean) o;
                    // A null bean leaves the hot-search area unchanged.
                    if (hotSearchBean != null) {
                        searchLoadingView.loadSuccess();
                        initHotSerchRecord(hotSearchBean);
                    }
                }
                break;
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        // Re-reads the cart each time the screen returns, so badges and totals reflect rows
        // written while it was in the background.
        refreshShopCar();
    }

    /*
     * 初始化 热门搜索
     */
    public void initHotSerchRecord(TakeAwayShopHotSearchBean takeAwayShopHotSearchBean) {
        // Each keyword becomes a tappable item that fills the search box and searches. An empty
        // array hides only the hot-search title and list.
        int keysLength = takeAwayShopHotSearchBean.keyword.length;
        if (keysLength > 0) {
            constraintlayoutSearchRecord.setVisibility(View.VISIBLE);
            tvPromptHotSearch.setVisibility(View.VISIBLE);
            flowlayoutHotSearch.setVisibility(View.VISIBLE);
            for (int i = 0; i < keysLength; i++) {
                TextView historySearchView = (TextView) LayoutInflater.from(this).inflate(R.layout.supermarket_item_search_record, flowlayoutHotSearch, false);
                historySearchView.setText(takeAwayShopHotSearchBean.keyword[i]);
                historySearchView.setOnClickListener(new OnClickListenerImpl(takeAwayShopHotSearchBean.keyword[i]));
                flowlayoutHotSearch.addView(historySearchView);
            }
            searchLoadingView.loadSuccess();
        } else {
            tvPromptHotSearch.setVisibility(View.GONE);
            flowlayoutHotSearch.setVisibility(View.GONE);
        }
    }

    /**
     * Holds the keyword of one hot or history item. A tap copies it into the search box and runs
     * search with it.
     */
    private final class OnClickListenerImpl implements View.OnClickListener {

        private String searchName;

        public OnClickListenerImpl(String searchName) {
            this.searchName = searchName;
        }

        @Override
        public void onClick(View view) {
            mSearchBoxView.mSearchEt.setText(searchName);
            search(searchName);
        }
    }

    /*
     * 初始化 历史输入
     */
    public void initHistorySerchRecord() {
        if (shopBean == null) {
            return;
        }
        // Only non-blank stored keywords become items. An empty history hides the history title,
        // delete icon and list.
        List<TakeAwayShopSerachBean> caches = getHistorySearch(shopBean.id);
        if (caches == null || caches.size() <= 0) {
            tvPromptHistorySearch.setVisibility(View.GONE);
            ivDeleteHistoryRecord.setVisibility(View.GONE);
            flowlayoutHistorySearch.setVisibility(View.GONE);
        } else {
            constraintlayoutSearchRecord.setVisibility(View.VISIBLE);
            tvPromptHistorySearch.setVisibility(View.VISIBLE);
            ivDeleteHistoryRecord.setVisibility(View.VISIBLE);
            flowlayoutHistorySearch.setVisibility(View.VISIBLE);
            for (TakeAwayShopSerachBean cache : caches) {
                String historyWord = cache.getKeyword();
                if (!StringUtils.isNullWithTrim(historyWord)) {
                    TextView historySearchView = (TextView) LayoutInflater.from(this).inflate(R.layout.supermarket_item_search_record, flowlayoutHistorySearch, false);
                    historySearchView.setText(historyWord);
                    historySearchView.setOnClickListener(new OnClickListenerImpl(cache.getKeyword()));
                    flowlayoutHistorySearch.addView(historySearchView);
                }
            }
            searchLoadingView.loadSuccess();
        }
    }

    /**
     * 搜索
     */
    private void search(String searchName) {
        // Empty input gives a toast. A search that is still running blocks new ones until
        // dispatchNetResponse clears isSearch.
        if (!TextUtils.isEmpty(searchName)) {
            if (isSearch) {//防止重复提交
                return;
            }
            isSearch = true;
            mPage = 0;
            //搜索历史处理
            setToHistorySearch(searchName);
            this.searchName = searchName;
            softHideDimmiss();
            searchLoadingView.loading(SearchTipStringUtils.searchLoading());
            getTakeawayOutShopProdListMethodThread();
        } else {
            ToastUtils.showShortToast(mActivity, SearchTipStringUtils.searchConditionNotEmpty());
        }
    }

    /**
     * onRefresh does nothing because only pull-from-end is enabled. onLoadMore requests the page
     * at the current mPage with the same keyword.
     */
    private final class OnRefreshListenerImpl implements AutoRefreshLayout.RefreshListen {
        @Override
        public void onRefresh() {

        }

        @Override
        public void onLoadMore() {
            getTakeawayOutShopProdListMethodThread();
        }
    }

    private final class SpecificationListenerImpl implements View.OnClickListener {

        @Override
        public void onClick(View view) {
            // The integer tag is the row's position in shopProdBeanList. Adding or reducing in the
            // specification dialog triggers a full cart refresh.
            if (view.getTag() != null && view.getTag() instanceof Integer) {
                int position = (int) view.getTag();
                TakeawayShopProdBean prod = shopProdBeanList.get(position);
                TakeAwaySpecificationDialog specificationDialog = new TakeAwaySpecificationDialog(mContext, null, shopBean.id + "", prod.getI(), takeawayShopmenuBottommenuShopcartNum, takeawayShopmenuBottommenuShopcart);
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
        }
    }

    /**
     * 搜索历史
     *
     * @param shopId 商店id
     */
    private List<TakeAwayShopSerachBean> getHistorySearch(String shopId) {
        return TakeawaySearchHistoryDB.getInstance(mContext).queryAll(shopId);
    }

    /**
     * 设置进历史记录中
     *
     * @param keyword
     */
    private void setToHistorySearch(String keyword) {
        if (shopBean == null) {
            return;
        }
        // A blank shop id is stored as "0" on the new history row.
        String shopId = StringUtils.isNullWithTrim(shopBean.id) ? "0" : shopBean.id;
        TakeAwayShopSerachBean searchBean = new TakeAwayShopSerachBean();
        searchBean.setShopId(shopId);
        searchBean.setKeyword(keyword);
        List<TakeAwayShopSerachBean> matched = TakeawaySearchHistoryDB.getInstance(mContext).queryAll(shopBean.id);
        // First deletes an existing row with the same keyword, so a repeated search moves to the
        // newest entry instead of being duplicated.
        if (matched != null && matched.size() > 0) {
            for (TakeAwayShopSerachBean bean : matched) {
                if (keyword.equals(bean.getKeyword())) {
                    TakeawaySearchHistoryDB.getInstance(mContext).deleteOneEntity(bean);
                    break;
                }
            }
            // Deletes every row past the first nine, in the order queryAll returned them and
            // counted from the list read before the duplicate was removed, to cap the history
            // before the new row is saved.
            for (int i = 0; i < matched.size(); i++) {
                if (i >= 9) {
                    TakeawaySearchHistoryDB.getInstance(mContext).deleteOneEntity(matched.get(i));
                }
            }
        }
        TakeawaySearchHistoryDB.getInstance(mContext).save(searchBean);
    }

    private void clearSearchHistory() {
        // Deletes this store's history rows one at a time.
        List<TakeAwayShopSerachBean> matched = TakeawaySearchHistoryDB.getInstance(mContext).queryAll(shopBean.id);
        for (TakeAwayShopSerachBean tasb : matched) {
            TakeawaySearchHistoryDB.getInstance(mContext).deleteOneEntity(tasb);
        }
    }

    /**
     * 更新登录状态
     *
     * @param event 登录事件
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onLoginEvent(String event) {
        // EventBus delivers on the main thread. Only the login-state string reloads results from
        // page 0 with the current keyword; any other string is ignored.
        if (!StringUtils.isNullWithTrim(event)) {
            if (event.equalsIgnoreCase("csl.loginchangstate.broadcast")) {//登录状态改变
                ToastUtils.showShortToast(mContext, TakeawayTipStringUtils.loginSuccedLimitShopTips());
                mPage = 0;
                searchLoadingView.loading(SearchTipStringUtils.searchLoading());
                getTakeawayOutShopProdListMethodThread();
            }
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Undoes the registrations from initFilter and setRootView, and releases the view
        // bindings.
        LocalBroadcastManager.getInstance(this).unregisterReceiver(msgReceiver);
        EventBus.getDefault().unregister(this);
        mUnbinder.unbind();

    }
}
