/*
 * Shows one takeaway shop's menu as a category column linked to a product list with sticky
 * headers, and keeps the bottom cart bar of the host TakeAwayMode1Activity in step with the local
 * TakeawayShopcartDB. During inflation it reads its arguments, builds a cart JSON payload and
 * requests the shop's products. dispatchNetResponse then stores shopBean, syncs the local cart
 * with the server items and calls setData, which flattens the categories into one row list and
 * wires the adapters and scroll listeners. Adding or removing an item writes through
 * saveOrUpdateToLocal, then caluteShopcartCount recomputes totals and passes them to
 * setShopcartView and isReduce, which draw the price, the reduction tip and the buy button.
 * Several methods read shopBean.id or mCategoryRecAdapter with no null check, so they assume a
 * product response with categories has already arrived.
 */
package com.melritra.zailuliang.activity.takeaway;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.localbroadcastmanager.content.LocalBroadcastManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.amap.api.maps.model.LatLng;
import com.google.android.material.appbar.AppBarLayout;
import com.melritra.zailuliang.R;
import com.melritra.zailuliang.activity.LoginActivity;
import com.melritra.zailuliang.adapter.takeaway.TakeAwayShopProdCategoryRecAdapter;
import com.melritra.zailuliang.adapter.takeaway.TakeAwayShopProdContentListAdater;
import com.melritra.zailuliang.base.BaseApplication;
import com.melritra.zailuliang.base.BaseFragment;
import com.melritra.zailuliang.callback.LoginCallBack;
import com.melritra.zailuliang.core.utils.OLog;
import com.melritra.zailuliang.core.utils.StringUtils;
import com.melritra.zailuliang.data.LoginBean;
import com.melritra.zailuliang.data.amap.LocationEntity;
import com.melritra.zailuliang.data.battery.BatteryGoodsEntity;
import com.melritra.zailuliang.data.database.TakeawayShopcartDB;
import com.melritra.zailuliang.data.helper.TakeAwayRequestHelper;
import com.melritra.zailuliang.data.home.AppAboutEntity;
import com.melritra.zailuliang.data.order.OrderAgainBuyEntity;
import com.melritra.zailuliang.data.takeaway.TakeAwayCouponsPacketGetBean;
import com.melritra.zailuliang.data.takeaway.TakeAwayOutShopBean;
import com.melritra.zailuliang.data.takeaway.TakeAwayReductionEntity;
import com.melritra.zailuliang.data.takeaway.TakeAwayShopCartEntity750;
import com.melritra.zailuliang.data.takeaway.TakeAwayShopCartEvent;
import com.melritra.zailuliang.data.takeaway.TakeAwaySpecialOffersEntity;
import com.melritra.zailuliang.data.takeaway.TakeAwayStoreProdBean;
import com.melritra.zailuliang.data.takeaway.TakeawayShopProdBean;
import com.melritra.zailuliang.data.takeaway.TakeawayShopProdListBean;
import com.melritra.zailuliang.enums.TakeawayProductType;
import com.melritra.zailuliang.utils.ConfigTypeUtils;
import com.melritra.zailuliang.utils.LBSUtils;
import com.melritra.zailuliang.utils.MathExtendUtil;
import com.melritra.zailuliang.utils.MoneysymbolUtils;
import com.melritra.zailuliang.utils.TakeAwaySendTimeUtil;
import com.melritra.zailuliang.utils.TakeAwayShopUtils;
import com.melritra.zailuliang.utils.ToastUtils;
import com.melritra.zailuliang.utils.Util;
import com.melritra.zailuliang.utils.amap.ToastUtil;
import com.melritra.zailuliang.utils.data.TakeAwayDataUtils;
import com.melritra.zailuliang.utils.data.TakeAwayProdDetailUtils;
import com.melritra.zailuliang.utils.tip.TakeawayTipStringUtils;
import com.melritra.zailuliang.utils.tip.TipStringUtils;
import com.melritra.zailuliang.view.LoadDataView;
import com.melritra.zailuliang.view.TakeawayShopAdShowcaseView;
import com.melritra.zailuliang.view.TakeawayShopCartListView;
import com.melritra.zailuliang.view.dialog.TakeAwayCouponPackageDialog;
import com.melritra.zailuliang.view.dialog.TakeAwaySpecificationDialog;
import com.melritra.zailuliang.widget.recyleview.TakeAwayStickyHeaderDecoration;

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
import org.json.JSONException;
import org.json.JSONObject;

/**
 * 外卖商铺菜单
 */

public class TakeAwayShopMenuFragment extends BaseFragment {

    @BindView(R.id.appbarLayout)
    AppBarLayout appbarLayout;
    @BindView(R.id.headerLayout)
    TakeawayShopAdShowcaseView headerLayout;
    /**
     * Holds both lists. setData shows it when there are categories and hides it in favour of
     * mEmptyLayout when there are none.
     */
    @BindView(R.id.container_mainlayout)
    LinearLayout contaierMainLayout;
    /**
     * Shows the load states. onLoginEvent puts it into loading, the product response calls
     * loadSuccess on every outcome, and an empty category list calls loadNoData.
     */
    @BindView(R.id.emptyLayout)
    LoadDataView mEmptyLayout;
    /**
     * Left category column driven by mCategoryRecAdapter. handlerPosition highlights one row in it
     * and smooth-scrolls to that row.
     */
    @BindView(R.id.categroyListView)
    RecyclerView mCategroyListView;
    /**
     * Product rows from every category flattened into one list, laid out by conentManager and
     * decorated with headerDecoration.
     */
    @BindView(R.id.contentListView)
    RecyclerView mContentListView;

    /**
     * Binding handle returned by ButterKnife.bind. onDestroy unbinds it last.
     */
    private Unbinder mUnbinder;

    /**
     * From the "shop_id" argument. It keys the local cart queries before shopBean is loaded and is
     * sent as the shop parameter of the product request.
     */
    private String mTakeAwayShopId;
    /**
     * When non-blank, the request payload is replaced by a single {"id": addShopBuyId} object.
     * After the response it either opens the specification dialog (attrFlag 1) or is passed to
     * takeOutMarketing. Only the dialog path resets it to "".
     */
    private String addShopBuyId;
    /**
     * Read with a default of 0 and passed unchanged as the last argument of the product request.
     */
    private int mSource;
    /*** 附近电池商家 **/
    private BatteryGoodsEntity mGoodsEntity;
    /**
     * When this list is non-empty, the shop's local cart is wiped and the request payload is built
     * from it instead. After the response it is also passed to againBuyShopcar.
     */
    private List<OrderAgainBuyEntity> againBuyEntityList;
    /**
     * Read with getInt, so it is 0 when absent. A value of 1 sends addShopBuyId to the
     * specification dialog instead of takeOutMarketing.
     */
    private int attrFlag;
    /**
     * marketProid, platId, signUpId and marketType are read from the arguments and passed
     * unchanged to the product request.
     */
    private String marketProid;
    private String marketType;
    private String platId;
    private String signUpId;
    /**
     * Replaced only when the response's marketAll is non-empty. It is handed to
     * paySupermarketOrder at checkout.
     */
    private List<TakeAwaySpecialOffersEntity> specialOffersList;//优惠
    /**
     * Text built by isReduce, or null when it produced nothing. inScore shows it again whenever
     * the fragment becomes visible.
     */
    private String reduceTips;
    /**
     * Total meal-box fee from the last caluteShopcartCount run. When opeanMealfee is false,
     * isReduce takes it off the total so the reduction thresholds are compared against goods
     * alone.
     */
    private double countMealfee;
    /**
     * Maps a flattened product row index, as a string, to its category index. Example: categories
     * with 2 and 3 products give "0","1"→0 and "2","3","4"→1. setData fills it and
     * scrollToPositionWidthCategory reads it.
     */
    private Map<String, Integer> pTopCMap = new HashMap<String, Integer>();
    /**
     * Kept so the next setData can clear its header cache and remove it before adding a fresh one.
     * Without that, each reload would stack another decoration on the list.
     */
    private TakeAwayStickyHeaderDecoration headerDecoration;
    /**
     * Kept for the same reason as headerDecoration: each setData removes the previous listener
     * before adding a new one.
     */
    private RecyclerView.OnScrollListener mContentScrollListener;
    /**
     * Last value passed to onHiddenChanged. The product response refreshes fees and tips through
     * inScore only when this is false.
     */
    private boolean isHidden;

    public static final String KEY_SHOP_OBJ = "KEY_SHOP_OBJ";

    /**
     * Read from mUserPreference under "APP_USER_KEY" before coupon and buy actions. Its id is sent
     * with the coupon request.
     */
    private LoginBean mLoginBean;
    /**
     * Layout manager of mContentListView. setData recreates it on every load.
     */
    private LinearLayoutManager conentManager;
    /**
     * Holds -1 when the list is idle and SCROLL_STATE_DRAGGING from the moment the user drags. It
     * stays at DRAGGING through any following fling until the list is idle. onScrolled syncs the
     * category column only while it holds DRAGGING, so the programmatic scrolls of
     * moveToPositionWidthContent do not move the highlight back.
     */
    private int startStatu = -1;

    // 代表购物车里是否至少有一个需选商品
    private boolean isReqShopHave = false;
    // 代表购物车里是否至少有一个普通商品
    private boolean isPublicShopHave = false;

    /**
     * Recreated in each setData. Its rows are the same bean objects held in each category's getP
     * list, so a count set on a bean shows in both adapters.
     */
    private TakeAwayShopProdContentListAdater mContentAdapter;
    /**
     * Built over the very list passed to setData, so its positions match the cIndex values stored
     * in pTopCMap.
     */
    private TakeAwayShopProdCategoryRecAdapter mCategoryRecAdapter;

    /**
     * Cached coupon response. Once it is set, the coupon button opens the dialog directly instead
     * of sending another request.
     */
    private TakeAwayCouponsPacketGetBean mCouponsPacketGetBean;

    /**
     * Taken from the product response field s, and only when that field is non-null, so an earlier
     * value survives a response without it.
     */
    private TakeAwayOutShopBean shopBean;
    /**
     * Set true when the request carried a cart payload. It is passed into againBuyShopcar and
     * updateLocalShopcarData, and replaced by what each of them returns.
     */
    private boolean shopCarPramflag;
    /**
     * Starts true. initWidget sets it false for getMarketBox 0 and true for 1, and any other value
     * leaves it as it is. When it is false, the meal-box fee is kept out of the reduction
     * threshold check.
     */
    private boolean opeanMealfee = true;

    /**
     * Set false, together with the activity's setsetNestedScrollingEnabled(false), when the menu
     * is empty, loading fails or the response has no showcase. No code here sets it back to true.
     */
    public boolean nestedScrollingEnabled = true;

    /**
     * Binds the views, registers with EventBus, reads the arguments and sends the product request
     * before returning the view, so the response can arrive after initWidget and initData have
     * run.
     */
    @Override
    protected View inflaterView(LayoutInflater inflater, ViewGroup container,
                                Bundle savedInstanceState) {
        View mainView = inflater.inflate(
                R.layout.fragment_takeaway_shopmenu, container, false);
        mUnbinder = ButterKnife.bind(this, mainView);
        // The isRegistered guard matters because EventBus throws if the same subscriber registers
        // twice.
        if (!EventBus.getDefault().isRegistered(this))
            EventBus.getDefault().register(this);
        // getArguments() must be non-null. Every value below is read from it with no check.
        mTakeAwayShopId = getArguments().getString("shop_id");
        mGoodsEntity =  (BatteryGoodsEntity)getArguments().getSerializable("takeaway_battery");
        againBuyEntityList = (List<OrderAgainBuyEntity>) getArguments().getSerializable("again_buy");
        addShopBuyId = getArguments().getString("add_shop_id");
        marketProid = getArguments().getString("marekt_id");
        marketType = getArguments().getString("market_type");
        attrFlag = getArguments().getInt("attr_flag");
        platId = getArguments().getString("plat_id");
        signUpId = getArguments().getString("signup_id");
        mSource = getArguments().getInt("source_flag", 0);
        // The response returns through dispatchNetResponse under the 5657 case.
        getTakeawayOutShopProdListMethodThread();
        return mainView;
    }

    /**
     * Sets opeanMealfee from the app's about settings and keeps the activity's menu-expanded flag
     * in step with the app bar position.
     */
    @Override
    protected void initWidget(View parentView) {
        super.initWidget(parentView);
        // getHomeResult() must be non-null. If getAbout() returns null, opeanMealfee keeps its
        // default of true.
        AppAboutEntity mAboutEntity  = BaseApplication.getInstance().getHomeResult().getAbout();

        if(mAboutEntity!=null){
            int mealfee =mAboutEntity.getMarketBox();

            switch (mealfee){
                case 0:
                    opeanMealfee=false;
                    break;
                case 1:
                    opeanMealfee=true;
                    break;
            }
        };

         // An offset of 0 means the app bar is fully expanded. Only then is the activity's
         // sIsMenuExpand set true, and any other offset sets it false.
         appbarLayout.addOnOffsetChangedListener(new AppBarLayout.OnOffsetChangedListener() {
             @Override
             public void onOffsetChanged(AppBarLayout appBarLayout, int i) {
                if(i ==0){
                    ((TakeAwayMode1Activity)getActivity()).takeawayContentLayoutLl.sIsMenuExpand = true;
                }
                else{
                    ((TakeAwayMode1Activity)getActivity()).takeawayContentLayoutLl.sIsMenuExpand = false;
                }
             }
         });

    }

    /**
     * 点击购物车按钮 自动滚动到有必选商品并展开该类商品群
     */
    private void moveToRequiredType(){
        // Scans the categories in order and stops at the first with tmust 3. It shows a toast
        // naming that category, expands the content behaviour, collapses the app bar and scrolls
        // the lists to it. If no category has tmust 3, nothing happens.
        List<TakeawayShopProdListBean> items = mCategoryRecAdapter.getDatas();
        int moveToPosition = 0;
        for(int i = 0;i < items.size();i++){
            int tmust = items.get(i).getTmust();
            if(tmust == 3){
                // 找到有必选属性的商品
                moveToPosition = i;
                // 显示必选提示
                ToastUtil.show(mContext, "需选择" + items.get(moveToPosition).getN() +"下的商品才可下单哦");
                ((TakeAwayMode1Activity)getActivity()).mContentBehavior.setExpanded();
                // The app bar is collapsed before the scroll so the target is positioned with the
                // bar already out of the way.
                appbarLayout.setExpanded(false);
                // 滚动到该位置
                moveToPositionWidthContent(moveToPosition);
                break;
            }
        }

    }

    /**
     * On becoming visible again, the delivery fee, reservation reminder and reduction tip are
     * redrawn through inScore.
     */
    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
        isHidden = hidden;
        if (!hidden) {
            inScore();
        }
    }

    /**
     * Does nothing until shopBean is loaded. With no manually chosen location, the fee is computed
     * with coordinates 0,0.
     */
    private void inScore() {
        if (shopBean != null) {
            LocationEntity entity = LBSUtils.getManuallyLocation();
            LatLng latLng = new LatLng(entity == null ? 0 : entity.getLat(),
                    entity == null ? 0 : entity.getLng());
            // Writes the delivery fee for the shop and location into the activity's
            // takeawayShopmenuNoScoreTv.
            TakeAwayDataUtils.getTakeawayFee(shopBean, latLng.latitude, latLng.longitude, ((TakeAwayMode1Activity) getActivity()).takeawayShopmenuNoScoreTv);
            TakeAwayShopUtils.showTakeawayShopReservationReminder(shopBean, ((TakeAwayMode1Activity) getActivity()).takeawayShopmenuDestineTv);
            TakeAwayShopUtils.showTakeawayShopReduceTips(((TakeAwayMode1Activity) getActivity()).takeawayReduceTipsBottomTv, reduceTips, shopBean);
        }
    }

    /**
     * 是否满减活动
     *
     * @param priceVipfee    商品总的VIP优惠金额
     * @param priceTotal     商品总价(未计算商家外卖规则)
     * @param costPriceTotal 商品总的成本
     */
    private void isReduce(double priceVipfee, double priceTotal, double costPriceTotal) {
        // Called from setShopcartView with the VIP saving, the payable total and the gap between
        // full price and payable total. It builds the reduction tip and, when a tier applies,
        // overwrites the bottom total with the reduced price.
        if (shopBean == null){
            return;
        }
        
        // Example: a total of 30 that includes a meal fee of 2 becomes 28, so the tiers are
        // matched against goods only.
        if(!opeanMealfee){
            priceTotal = MathExtendUtil.subtract(priceTotal, countMealfee);
        }

        StringBuilder sb = new StringBuilder();
        // When there is any VIP saving, the tip shows the saved amount: costPriceTotal if it is
        // positive, otherwise priceVipfee. The full-reduction tiers are then ignored.
        if (priceVipfee > 0) {
            if (costPriceTotal > 0) {
                sb.append("已减" + MoneysymbolUtils.getCurMoneysybolLabel());
                sb.append(MathExtendUtil.isHashDeimalPoint("" + costPriceTotal));
            } else {
                sb.append("已减" + MoneysymbolUtils.getCurMoneysybolLabel());
                sb.append(MathExtendUtil.isHashDeimalPoint("" + priceVipfee));
            }
        } else {
            // The sort below reorders the shop's own marketReductionList in place, in ascending
            // order of getFull. The tier loops that follow depend on this order.
            List<TakeAwayReductionEntity> taReductions = shopBean.marketReductionList;
            // 优惠价格小的在前面
            if (taReductions != null) {
                Collections.sort(taReductions, new Comparator<TakeAwayReductionEntity>() {
                    @Override
                    public int compare(TakeAwayReductionEntity lhs,
                                       TakeAwayReductionEntity rhs) {
                        if (lhs.getFull() < rhs.getFull())
                            return -1;
                        else if (lhs.getFull() > rhs.getFull())
                            return 1;
                        else
                            return 0;
                    }
                });
            }

            // With an empty cart (total ≤ 0), every tier is listed and separated by tabs. Example:
            // "满25减10\t满75减30".
            if (taReductions != null && taReductions.size() > 0) {
                if (priceTotal <= 0) {
                    for (int i = 0; i < taReductions.size(); i++) {
                        TakeAwayReductionEntity ent = taReductions.get(i);
                        sb.append("满" + MathExtendUtil.isHashDeimalPoint("" + ent.getFull()));
                        sb.append("减" + MathExtendUtil.isHashDeimalPoint("" + ent.getCut()));
                        if (i != taReductions.size() - 1) {
                            sb.append("\t");
                        }
                    }
                } else {
                    // Finds the highest tier whose threshold the total reaches. Because the list
                    // is sorted, the loop stops at the first tier above the total.
                    TakeAwayReductionEntity reEnt = null;
                    int pos = -1;
                    for (int i = 0; i < taReductions.size(); i++) {
                        TakeAwayReductionEntity ent = taReductions.get(i);
                        if (ent.getFull() <= priceTotal) {
                            pos = i;
                            reEnt = ent;
                        } else if (ent.getFull() > priceTotal) {
                            break;
                        }
                    }
                    // Example: tiers 25/10 and 75/30 with a total of 40 give pos 0 and pricediff
                    // 35, so the tip reads "已减<sym>10，再买<sym>35减<sym>30". When the reached tier is
                    // the last one, only the saving is shown.
                    if (pos != -1) {
                        if (pos < taReductions.size() - 1) {
                            TakeAwayReductionEntity ent_1 = taReductions
                                    .get(pos + 1);
                            double pricediff = MathExtendUtil
                                    .subtract(ent_1.getFull(), priceTotal);
                            sb.append("已减");
                            sb.append(MoneysymbolUtils.getCurMoneysybolLabel());
                            // 满25减10，再买75减30
                            sb.append(MathExtendUtil.isHashDeimalPoint("" + reEnt.getCut()));
                            sb.append("，再买");
                            sb.append(MoneysymbolUtils.getCurMoneysybolLabel() + MathExtendUtil.isHashDeimalPoint("" + pricediff));
                            sb.append("减");
                            sb.append(MoneysymbolUtils.getCurMoneysybolLabel()+ MathExtendUtil.isHashDeimalPoint("" + ent_1.getCut()));
                        } else {
                            // 已减5
                            sb.append("已减");
                            sb.append(MoneysymbolUtils.getCurMoneysybolLabel());
                            sb.append(MathExtendUtil.isHashDeimalPoint("" + reEnt.getCut()));
                        }
                        // The meal fee is added back before the payable amount is computed, so the
                        // shown price includes it.
                        if(!opeanMealfee){
                            priceTotal = MathExtendUtil.add(priceTotal,countMealfee);
                        }

                        // reEnt is set whenever pos is not -1. Example: a total of 40 with a cut
                        // of 10 shows 30 as the total.
                        if (reEnt != null) {
                            double priceResult = MathExtendUtil.subtract(priceTotal, reEnt.getCut());
                            ((TakeAwayMode1Activity)getActivity()).takeawayShopmenuBottommenuTotalprice.setText(MoneysymbolUtils.getComponMoneysybolValue(MathExtendUtil.isHashDeimalPoint(String.valueOf(priceResult))));
                            
                            // costPriceTotal is the full-price sum minus the payable sum. Adding
                            // it back makes the second label show the full-price total before the
                            // tier cut.
                            if(costPriceTotal>0){
                                priceTotal = MathExtendUtil.add(priceTotal, costPriceTotal);
                            }                            
                            
                            ((TakeAwayMode1Activity)getActivity()).takeawayShopmenuBottommenuCostprice.setVisibility(View.VISIBLE);
                            ((TakeAwayMode1Activity)getActivity()).takeawayShopmenuBottommenuCostprice.setText(MoneysymbolUtils.getCurMoneysybolLabel()+MathExtendUtil.isHashDeimalPoint(""+priceTotal));
                        }

                    } else {
                        // Below the first tier, the tip shows that tier and the amount still
                        // missing. Example: tier 5/1 with a total of 3 gives
                        // "满<sym>5减<sym>1，还差<sym>2".
                        TakeAwayReductionEntity ent = taReductions.get(0);
                        // pricediff uses the total with the meal fee already removed whenever
                        // opeanMealfee is false.
                        double pricediff = MathExtendUtil.subtract(ent.getFull(), priceTotal);
                        // 满5减1，还差2.0
                        if(!opeanMealfee){
                            MathExtendUtil.add(priceTotal,countMealfee);
                        }
                        sb.append("满");
                        sb.append(MoneysymbolUtils.getCurMoneysybolLabel());
                        sb.append(MathExtendUtil.isHashDeimalPoint("" + ent.getFull()));
                        sb.append("减");
                        sb.append(MoneysymbolUtils.getCurMoneysybolLabel()+MathExtendUtil.isHashDeimalPoint("" + ent.getCut()));
                        sb.append("，还差");
                        sb.append(MoneysymbolUtils.getCurMoneysybolLabel() + MathExtendUtil.isHashDeimalPoint("" + pricediff));
                    }
                }
            }
        }

        // An empty builder stores null, which showTakeawayShopReduceTips receives as the tip.
        if (sb.length() > 0) {
            reduceTips = sb.toString();
        } else {
            reduceTips = null;
        }
        TakeAwayShopUtils.showTakeawayShopReduceTips(
                ((TakeAwayMode1Activity) getActivity()).takeawayReduceTipsBottomTv, reduceTips, shopBean);
    }

    /**
     * Returns false while shopBean is null. Otherwise it passes the close flag, the opening hours
     * and the rest window to isoverwithshop.
     */
    private boolean isOverTimeShop() {
        boolean isOver = false;
        if (shopBean != null) {
            isOver = TakeAwaySendTimeUtil.isoverwithshop(shopBean.isClose, shopBean.from_time, shopBean.to_time,
                    shopBean.rest_from, shopBean.rest_to);
        }
        return isOver;
    }

    /**
     * Registers the order-success receiver. The matching unregister happens in onDestroy.
     */
    @Override
    protected void initData() {
        initFilter();
    }

    /**
     * Uses LocalBroadcastManager, so only broadcasts sent inside this app through the same manager
     * reach msgReceiver.
     */
    private void initFilter() {
        IntentFilter filter = new IntentFilter();
        filter.addAction("com.melritra.zailuliang.takeaway.ordersuccess.broadcast");
        LocalBroadcastManager.getInstance(getActivity()).registerReceiver(msgReceiver, filter);
    }

    /**
     * Rebuilds every product's cart count from the database and then recomputes the totals.
     * Entries that share a prodId are summed. Example: two rows for product p1 with counts 2 and 1
     * set that product's count to 3.
     */
    private void refreshShopCar() {
        // The header showcase is refreshed even when the adapters are not built yet.
        if(null != headerLayout)
        headerLayout.refreshShopCar();
        if (mCategoryRecAdapter == null || mCategoryRecAdapter == null) {
            return;
        }
        // Needs shopBean to be loaded, because the query is keyed by shopBean.id.
        List<TakeAwayShopCartEntity750> goodCarList = TakeawayShopcartDB.getInstance(mContext).queryAll(String.valueOf(shopBean.id));
        List<TakeawayShopProdBean> compent = mContentAdapter.getDataBeans();
        Map<String, Integer> cMap = new HashMap<String, Integer>();
        if (null != goodCarList) {
            for (TakeAwayShopCartEntity750 entity : goodCarList) {
                String pid = entity.getProdId();
                int count = Util.getShopCarCount(entity);
                if (cMap.containsKey(pid)) {
                    count += cMap.get(pid);
                    cMap.put(pid, count);
                } else {
                    cMap.put(pid, count);
                }
            }
        }
        // Unlike setData, a product with no cart row is reset to 0 here.
        for (TakeawayShopProdBean prodBean : compent) {
            if (cMap.containsKey(prodBean.getI())) {
                prodBean.setShopcartCount(cMap.get(prodBean.getI()));
            } else {
                prodBean.setShopcartCount(0);
            }
        }
        // The same list is passed on, so caluteShopcartCount does not query the database a second
        // time.
        caluteShopcartCount(goodCarList);

    }

    /**
     * Turns the category list into one flattened product list, builds both adapters, the sticky
     * headers and the scroll syncing, and then moves to the first category. A null or empty list
     * shows the no-data view instead.
     */
    public void setData(List<TakeawayShopProdListBean> items) {

        if (items != null && !items.isEmpty()) {
            contaierMainLayout.setVisibility(View.VISIBLE);
            ((TakeAwayMode1Activity) getActivity()).takeawayShopmenuBottommenu.setVisibility(View.VISIBLE);
            mEmptyLayout.setVisibility(View.GONE);
            List<TakeawayShopProdBean> takeawayShopProdBeans = new ArrayList<>();
            // The cart is read once for the whole loop, keyed by shopBean.id.
            List<TakeAwayShopCartEntity750> goodCarList = TakeawayShopcartDB.getInstance(mContext).queryAll(String.valueOf(shopBean.id));
            // pgIndext marks only the first category as selected. pIndex counts rows across all
            // categories. cIndex counts every category, empty ones included, so it matches
            // positions in mCategoryRecAdapter.
            int pgIndext = 0;
            int pIndex = 0;
            int cIndex = 0;
            for (TakeawayShopProdListBean item : items) {

                if (pgIndext == 0) {
                    item.setIsselect(true);
                }
                pgIndext++;

                // A category with no products adds no rows and no header, but cIndex still
                // advances for it.
                List<TakeawayShopProdBean> shops = item.getP();
                if (shops != null && !shops.isEmpty()) {
                    int i = 0;
                    for (TakeawayShopProdBean shop : shops) {

                        // 设置购物车中的数量
                        if (null != goodCarList) {
                            // The counts of all matching cart entries are summed. Products with no
                            // match keep their current count.
                            int sumCount = 0;
                            boolean matched = false;
                            for (TakeAwayShopCartEntity750 entity : goodCarList) {
                                if (entity.getProdId().equals(shop.getI())) {
                                    sumCount += entity.getShopCarCount();
                                    matched = true;
                                }
                            }
                            if (matched) {
                                shop.setShopcartCount(sumCount);
                            }
                        }

                        // Each row records its category so later code can group rows and match
                        // them to categories by getCategoryId, as moveToPositionWidthContent and
                        // itemClick do.
                        shop.setCategoryName(item.getN());
                        shop.setCategoryId(item.getI());
                        shop.setCount(shops.size());

                        // The first product of each category is flagged as a header.
                        // moveToPositionWidthContent looks for these flags.
                        if (i == 0) {
                            shop.setIsheader(true);
                        }
                        // Example: for the fourth row overall (pIndex 3), sitting in the second
                        // category (cIndex 1), the map stores "3"→1.
                        pTopCMap.put(String.valueOf(pIndex), cIndex);
                        i++;
                        pIndex++;
                        takeawayShopProdBeans.add(shop);
                    }
                }
                cIndex++;
            }

            // 适配器
            mContentAdapter = new TakeAwayShopProdContentListAdater(mContext,
                    takeawayShopProdBeans);
            //设置回调接口
            mContentAdapter.setCallBack(new TakeAwayShopProdContentListAdaterImpl());
            mContentAdapter.setShopBean(shopBean);
            // The header showcase gets its own callback instance, so its clicks reach the same
            // itemClick logic.
            headerLayout.setCallBack(new TakeAwayShopProdContentListAdaterImpl());
            mContentAdapter.setSpecificaitonListener(this);
            // Without a stored login, the login screen opens and its callback only stores the
            // result. The coupon is fetched on a later tap.
            mContentAdapter.setOnGetCouponClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    mLoginBean = (LoginBean) mUserPreference.getObject("APP_USER_KEY");
                    if (mLoginBean == null) {
                        LoginActivity.navigateNeedLogin(mContext, new LoginCallBack() {
                            @Override
                            public void onLogin(LoginBean result) {
                                mLoginBean = result;
                            }
                        });
                    } else {
                        // With a cached response, the dialog opens directly. Otherwise the
                        // request's result arrives in the 5664 case.
                        if (mCouponsPacketGetBean != null)
                            showCouponPacketWindow();
                        else
                            getTakeawayShopGetCouponMethod();
                    }
                }
            });
            // Built over the same items list, so a category position here equals the cIndex stored
            // in pTopCMap.
            mCategoryRecAdapter = new TakeAwayShopProdCategoryRecAdapter(mContext, items);
            mCategoryRecAdapter.setShopBean(shopBean);

            LinearLayoutManager categoryManager = new LinearLayoutManager(mContext, LinearLayoutManager.VERTICAL, false);
            mCategroyListView.setLayoutManager(categoryManager);
            mCategroyListView.setAdapter(mCategoryRecAdapter);

            //init content adapter
            mContentListView.setHasFixedSize(true);

            conentManager = new LinearLayoutManager(mContext);
            mContentListView.setLayoutManager(conentManager);

            // The old decoration's header cache is cleared and the decoration is removed before a
            // new one is added for the new adapter.
            if (headerDecoration != null) {
                headerDecoration.clearHeaderCache();
                mContentListView.removeItemDecoration(headerDecoration);
            }

            // Tells the decoration whether the shop has coupons with ids.
            boolean isHavaCoupon = ((shopBean.coupons != null) &&
                    (shopBean.coupons.couponids != null)) ? true : false;
            headerDecoration = new TakeAwayStickyHeaderDecoration(mContentAdapter, isHavaCoupon);
            mContentListView.addItemDecoration(headerDecoration);

            mContentListView.setAdapter(mContentAdapter);

            // The clicked view's tag must hold the category position as an Integer, which the cast
            // relies on.
            mCategoryRecAdapter.setOnItemClickListener(new View.OnClickListener() {

                @Override
                public void onClick(View v) {
                    int position = (int) v.getTag();
                    moveToPositionWidthContent(position);
                }
            });

            // Runs after both adapters exist, because caluteShopcartCount updates them.
            caluteShopcartCount(goodCarList);
            // The previous listener is removed so reloads do not stack listeners.
            if (mContentScrollListener != null) {
                mContentListView.removeOnScrollListener(mContentScrollListener);
            }
            mContentScrollListener = new RecyclerView.OnScrollListener() {
                @Override
                public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
                    super.onScrollStateChanged(recyclerView, newState);
                    // Idle resets startStatu, so the next scroll caused by code does not move the
                    // category highlight.
                    if (newState == RecyclerView.SCROLL_STATE_IDLE) {
                        //滚动结束
                        startStatu = -1;

                    } else if (newState == RecyclerView.SCROLL_STATE_DRAGGING) {
                        //手指按住拖动
                        startStatu = RecyclerView.SCROLL_STATE_DRAGGING;
                    }
                }

                @Override
                public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                    super.onScrolled(recyclerView, dx, dy);
                    // Only during a user drag, and the fling after it, is the top visible row
                    // mapped to its category. Example: row 3 maps through pTopCMap to category 1.
                    if (startStatu == RecyclerView.SCROLL_STATE_DRAGGING) {
                        View vh = mContentListView.getChildAt(0);
                        int position = mContentListView.getChildLayoutPosition(vh);
                        scrollToPositionWidthCategory(position);
                    }
                }
            };
            mContentListView.addOnScrollListener(mContentScrollListener);
            // 默认定位到第 0 项
            moveToPositionWidthContent(0);

        } else {
            // Empty menu: nested scrolling is turned off, the menu-expanded flag is cleared and
            // the cart bar is drawn with zero values.
            nestedScrollingEnabled = false;
            ((TakeAwayMode1Activity)getActivity()).takeawayContentLayoutLl.sIsMenuExpand = false;
            ((TakeAwayMode1Activity)getActivity()).setsetNestedScrollingEnabled(false);
            contaierMainLayout.setVisibility(View.GONE);
            // setShopcartView still reads shopBean fields unless the shop is out of hours, so
            // shopBean must be loaded here too.
            setShopcartView(0, 0, 0, 0);
            mEmptyLayout.setVisibility(View.VISIBLE);
            mEmptyLayout.loadNoData(getResources().getString(R.string.takeaway_store_no_shop_data));
        }
    }

    /**
     * 滚动右边内容列表
     *
     * @param position 指定的位置
     */
    private void moveToPositionWidthContent(int position) {

        // 左边列表文字高亮
        handlerPosition(position);

        // 滚动右边内容列表
        TakeAwayShopProdContentListAdater mAdapter = (TakeAwayShopProdContentListAdater) mContentListView.getAdapter();
        // The category highlight has already changed by this point even when the content list has
        // no adapter yet.
        if (mAdapter == null) {
            return;
        }
        // position is a category index, matched against the category id of each header row.
        // If no header matches, mIndex ends equal to getItemCount().
        int mIndex = 0;
        int cIndex = 0;
        // Example: categories A (2 products) and B (3). Position 1 resolves to B's id, row 0 is
        // A's header and does not match, and row 2 is B's header, so mIndex 2 is scrolled to the
        // top.
        for (int i = 0; i < mAdapter.getItemCount(); i++) {
            TakeawayShopProdBean bean = mAdapter.getItemObj(i);
            if (bean.isheader()) {
                if (bean.getCategoryId() == mCategoryRecAdapter.getItem(position).getI()) {
                    break;
                }
                cIndex++;
            }
            mIndex++;
        }
        ((LinearLayoutManager) mContentListView.getLayoutManager()).scrollToPositionWithOffset(mIndex, 0);
    }

    /**
     * 滚动左边列表(当上方内容列表滚动时调用)
     *
     * @param firstItemPosition
     */
    private void scrollToPositionWidthCategory(int firstItemPosition) {

        // Rows missing from the map leave the highlight unchanged.
        if (pTopCMap.containsKey(String.valueOf(firstItemPosition))) {
            // 左边列表文字高亮
            handlerPosition(pTopCMap.get(String.valueOf(firstItemPosition)));
        }

    }

    /**
     * All flags are cleared before one is set, so exactly one category is highlighted. position
     * must be a valid index in the category adapter.
     */
    private void handlerPosition(int position) {

        // 左边列表文字高亮
        List<TakeawayShopProdListBean> items = mCategoryRecAdapter.getDatas();
        for (TakeawayShopProdListBean item : items) {
            item.setIsselect(false);
        }
        mCategoryRecAdapter.getItem(position).setIsselect(true);
        mCategoryRecAdapter.notifyDataSetChanged();
        // Smooth-scrolls the left column so the highlighted category comes into view.
        mCategroyListView.smoothScrollToPosition(position);
    }

    /**
     * 检验购物车是否有必选商品
     */
    private boolean shopCartHaveRequiredShop(List<TakeAwayShopCartEntity750> goodCarList) {
        // Returns true at the first entry with tmust 3. The list must be non-null.
        boolean haveRequiredShop = false;
        for (int i = 0;i < goodCarList.size();i++){
            if(goodCarList.get(i).getTmust() == 3){
                haveRequiredShop = true;
                break;
            }
        }

        return haveRequiredShop;
    }

    /**
     * 检验购物车是否有普通商品
     *
     * @param goodCarList
     * @return
     */
    private boolean shopCartHavePublicShop(List<TakeAwayShopCartEntity750> goodCarList) {
        // Returns true at the first entry with tmust 0 or 5. The list must be non-null.
        boolean havePublicShop = false;
        for (int i = 0;i < goodCarList.size();i++) {
            if ((goodCarList.get(i).getTmust() == 0) || (goodCarList.get(i).getTmust() == 5)) {
                havePublicShop = true;
                break;
            }
        }

        return havePublicShop;
    }

    /**
     * 清空商铺购物车
     */
    private void clearMainShopcart() {
        // Only zeroes the in-memory counts and redraws. It does not delete any TakeawayShopcartDB
        // rows itself.
        List<TakeawayShopProdBean> prodBeans = mContentAdapter.getDataBeans();
        for (TakeawayShopProdBean shopBean : prodBeans) {
            shopBean.setShopcartCount(0);
        }
        List<TakeawayShopProdListBean> cateBeans = mCategoryRecAdapter.getDatas();
        if (null != cateBeans) {
            for (TakeawayShopProdListBean cateBean : cateBeans) {
                cateBean.setShopCartNum(0);
            }
        }
        mCategoryRecAdapter.notifyDataSetChanged();
        mContentAdapter.notifyDataSetChanged();
        setShopcartView(0, 0, 0, 0);

    }

    /**
     * Walks the cart rows to get the item count, the payable sum, a VIP-priced sum, a full-price
     * sum and the meal-box sum, plus a per-category count. It then updates both adapters and the
     * bottom bar. Passing null makes it query the database by shopBean.id.
     */
    public void caluteShopcartCount(List<TakeAwayShopCartEntity750> goodCarList) {
        if(null == goodCarList){
            goodCarList = TakeawayShopcartDB.getInstance(mContext).queryAll(String.valueOf(shopBean.id));
        }

        // priceSum is what is charged. priceVipSum uses the discount price only for VIP items of a
        // super VIP and the product price otherwise. costPriceSum is always at product price.
        // mealfreeSum is the meal-box fee times the quantity.
        int countSum = 0;
        double priceSum = 0;
        double priceVipSum = 0;
        double costPriceSum = 0;
        double mealfreeSum = 0;
        
        Map<String, Integer> cMap = new HashMap<String, Integer>();

        // Both flags are recomputed from scratch on every run, so removed items clear them.
        isReqShopHave = false;
        isPublicShopHave = false;
        if (null != goodCarList) {
            
            for (TakeAwayShopCartEntity750 entity : goodCarList) {

                if (entity.getTmust() == 3) {
                    isReqShopHave = true;
                }

                if ((entity.getTmust() == 0) || (entity.getTmust() == 5)) {
                    isPublicShopHave = true;
                }

                // The count uses Util.getShopCarCount, while the price branches below use
                // getShopCarCount directly.
                countSum += Util.getShopCarCount(entity);
                int moreFlag = 0;
                int stockNum = 0;
                int marketNum = 0;
                // An exception while pricing an entry is swallowed. Its remaining price and fee
                // additions are skipped, but its count and category tally above and below still
                // apply.
                try {
                    moreFlag = entity.getMoreFlag();
                    // 单品优惠
                    if ((moreFlag == TakeawayProductType.Discount.findByType())
                            || (moreFlag == TakeawayProductType.MoreBuy.findByType())
                            || (moreFlag == TakeawayProductType.HalfPrice.findByType())
                            || (moreFlag == TakeawayProductType.VipPrice.findByType())) {
                        // stockNum is the discount stock left and marketNum is the discount
                        // quantity limit. Which branch runs depends on how these two compare.
                        stockNum = entity.getStockNum();
                        marketNum = entity.getDiscountNum();
                        // Entries with a zero count add no price.
                        if (Util.getShopCarCount(entity) != 0) {
                            // 会员折扣判断超级会员
                            if (entity.getMoreFlag() == TakeawayProductType.VipPrice.findByType()) {
                                // VIP price: super VIPs pay the discount price for every unit, and
                                // others pay the product price. Example: 3 units at a discount
                                // price of 8.0 add 24.0.
                                int totalnum = entity.getShopCarCount();
                                if(ConfigTypeUtils.isUserSuperVipFlag()){
                                        priceSum = MathExtendUtil.add(priceSum, MathExtendUtil.multiply(totalnum,entity.getDicountPrice()));
                                }else{
                                    priceSum = MathExtendUtil.add(priceSum, MathExtendUtil.multiply(totalnum,entity.getProdPrice()));
                                }
                                    
                            } else if (marketNum > 0 && stockNum == 0) {
                                // 优惠库存为0，按原价卖
                                priceSum = MathExtendUtil.add(priceSum, (MathExtendUtil.multiply(entity.getShopCarCount(), entity.getProdPrice())));
                            } else if (stockNum > 0 && stockNum < marketNum) {
                                // 第二步:库存数量>0 库存数量<市场数量
                                int countTemp = entity.getShopCarCount();
                                // 如果是买送优惠，只有一半按优惠卖
                                if (entity.getMoreFlag() == TakeawayProductType.HalfPrice.findByType()) {
                                    // For HalfPrice only half the units, by integer division, get
                                    // the discount. Example: 5 units give 2 discounted and 3 at
                                    // full price.
                                    countTemp = countTemp / 2;
                                }
                                // Stock is below the limit. Example: stock 3, HalfPrice with 5
                                // units, so countTemp 2 ≤ 3 gives 2 × discount plus 3 × product
                                // price.
                                if (countTemp <= stockNum) {
                                    priceSum = MathExtendUtil.add(priceSum, MathExtendUtil.multiply(countTemp, entity.getDicountPrice()));
                                    if (entity.getMoreFlag() == TakeawayProductType.HalfPrice.findByType()) {
                                        priceSum = MathExtendUtil.add(priceSum, MathExtendUtil.multiply(entity.getShopCarCount() - countTemp, entity.getProdPrice()));
                                    }
                                } else {
                                    // Past the stock, exactly stockNum units are discounted and
                                    // the rest of the full count is at product price. Example: 6
                                    // units with stock 4 give 4 × discount plus 2 × price.
                                    int floorCount = entity.getShopCarCount() - stockNum;
                                    priceSum = MathExtendUtil.add(priceSum, MathExtendUtil.multiply(stockNum, entity.getDicountPrice()));
                                    priceSum = MathExtendUtil.add(priceSum, MathExtendUtil.multiply(floorCount, entity.getProdPrice()));
                                }
                            } else {
                                // 第三步:购买数量<=市场数量 按优惠卖

                                int countTemp = entity.getShopCarCount();
                                // 如果是买送优惠，只有一半按优惠卖
                                if (entity.getMoreFlag() == TakeawayProductType.HalfPrice.findByType()) {
                                    // Reached for the cases not caught above, such as stock at or
                                    // above the limit. The HalfPrice halving is applied the same
                                    // way.
                                    countTemp = countTemp / 2;
                                }
                                // Example: limit 3 and 5 Discount units give 3 × discount plus 2 ×
                                // price. With a limit of 0, every unit falls into the else branch
                                // at product price.
                                if (countTemp <= marketNum) {
                                    priceSum = MathExtendUtil.add(priceSum, MathExtendUtil.multiply(countTemp, entity.getDicountPrice()));
                                    if (entity.getMoreFlag() == TakeawayProductType.HalfPrice.findByType()) {
                                        priceSum = MathExtendUtil.add(priceSum, MathExtendUtil.multiply(entity.getShopCarCount() - countTemp, entity.getProdPrice()));
                                    }
                                } else {
                                    int floorCount = entity.getShopCarCount() - marketNum;
                                    priceSum = MathExtendUtil.add(priceSum, MathExtendUtil.multiply(marketNum, entity.getDicountPrice()));
                                    priceSum = MathExtendUtil.add(priceSum, MathExtendUtil.multiply(floorCount, entity.getProdPrice()));
                                }
                            }
                        }

                    } else {
                        // 无优惠
                        if (Util.getShopCarCount(entity) != 0) {
                            // No offer: every unit is charged at product price.
                            priceSum = MathExtendUtil.add(priceSum, (MathExtendUtil.multiply(entity.getShopCarCount(), Double.valueOf(entity.getProdPrice()))));
                        }
                    }

                    int prodNum = Util.getShopCarCount(entity);
                    // Example: 4 units with a meal fee of 0.5 add 2.0.
                    mealfreeSum = MathExtendUtil.add(mealfreeSum, (MathExtendUtil.multiply((float) prodNum, entity.getMealfee())));
                   
                    // 计算vip优惠金额
                    if (entity.getMoreFlag() == TakeawayProductType.VipPrice.findByType() && ConfigTypeUtils.isUserSuperVipFlag()) {

                            // Same rule as the VIP charging branch, so for super VIPs the VIP item
                            // adds equally to priceSum and priceVipSum.
                            priceVipSum = MathExtendUtil.add(priceVipSum, MathExtendUtil.multiply((float) prodNum,entity.getDicountPrice()));
                        

                    } else {
                        // Any other entry adds its full product price to the VIP-priced sum.
                        priceVipSum = MathExtendUtil.add(priceVipSum, (MathExtendUtil.multiply(prodNum,Double.valueOf(entity.getProdPrice()))));
                    }
                    // 计算成本
                    costPriceSum = MathExtendUtil.add(costPriceSum, (MathExtendUtil.multiply(prodNum,Double.valueOf(entity.getProdPrice()))));

                } catch (Exception e) {
                }


                // Entries whose discount price is not -1 are tallied under the key "-1" instead of
                // their own category. Only a category whose getI is -1 receives those counts.
                String procateId = String.valueOf(entity.getProdCategoryId());
                if(entity.getDicountPrice() != -1){
                    procateId = "-1";
                }

                // 累加该类别在购物车中的数量
                int tempCountShopcart = 0;
                // Counts build up per key, so several entries in one category add together.
                if (cMap.containsKey(procateId)) {
                    tempCountShopcart += cMap.get(procateId);
                }
                int countShopcart = tempCountShopcart + Util.getShopCarCount(entity);
                cMap.put(procateId, countShopcart);

            }
            //支付价格
            priceSum = MathExtendUtil.add(priceSum,mealfreeSum);
            //会员总优惠金额
            priceVipSum = MathExtendUtil.add(priceVipSum,mealfreeSum);
            //成本金额
            costPriceSum = MathExtendUtil.add(costPriceSum,mealfreeSum);
        }
        // Saved for isReduce. It is 0 when there is no cart list.
        countMealfee =mealfreeSum;
        // The meal-box sum was added to all three totals, so it cancels out in these differences.
        // Example: one item at price 10, discount 7 and fee 1 gives priceSum 8, costPriceSum 11
        // and costPriceCount 3.
        double vipOffCount = MathExtendUtil.subtract(priceVipSum, priceSum);
        double costPriceCount = MathExtendUtil.subtract(costPriceSum, priceSum);
        // The full-price label is shown only when the charged total is below it.
        if (costPriceCount > 0) {
            ((TakeAwayMode1Activity) getActivity()).takeawayShopmenuBottommenuCostprice.setVisibility(View.VISIBLE);
        } else {
            ((TakeAwayMode1Activity) getActivity()).takeawayShopmenuBottommenuCostprice.setVisibility(View.GONE);
        }
        ((TakeAwayMode1Activity) getActivity()).takeawayShopmenuBottommenuCostprice.setText(MoneysymbolUtils.getComponMoneysybolValue(MathExtendUtil.isHashDeimalPoint("" + costPriceSum)));

        // 更新左边菜单的每一组商品的数量
        List<TakeawayShopProdListBean> cateBeans = mCategoryRecAdapter.getDatas();
        // Categories missing from the tally are reset to 0.
        if (null != cateBeans) {
            for (TakeawayShopProdListBean cateBean : cateBeans) {
                String cateKey = String.valueOf(cateBean.getI());
                if (cMap.containsKey(cateKey)) {
                    cateBean.setShopCartNum(cMap.get(cateKey));
                } else {
                    cateBean.setShopCartNum(0);
                }
            }
        }
        mCategoryRecAdapter.notifyDataSetChanged();

        // 商品列表计数据更新
        if (null != mContentAdapter) {
            // Redraws the product rows so their updated cart counts show.
            mContentAdapter.notifyDataSetChanged();
        }
        // The differences are passed, not the raw VIP and full-price sums.
        setShopcartView(countSum, priceSum, vipOffCount, costPriceCount);
    }

    /**
     * Draws the bottom cart bar from the totals: closed state, count badge, total, reduction tip,
     * minimum-order state and fee display.
     */
    private void setShopcartView(int countSum, double priceSum, double vipOffCount, double costPriceCount) {
        headerLayout.refreshShopCar();
        // An empty cart clears both item-type flags before the buy button state is chosen.
        if(0 == countSum){
            isReqShopHave = false;
            isPublicShopHave = false;
        }
        // Out of hours, the closed tip replaces the cart bar and everything below is skipped.
        if (isOverTimeShop()) {
            ((TakeAwayMode1Activity) getActivity()).shopOvertipView.setVisibility(View.VISIBLE);
            ((TakeAwayMode1Activity) getActivity()).takeawayShopmenuBottommenuShow.setVisibility(View.GONE);
        } else {
            ((TakeAwayMode1Activity) getActivity()).shopOvertipView.setVisibility(View.GONE);
            ((TakeAwayMode1Activity) getActivity()).takeawayShopmenuBottommenuShow.setVisibility(View.VISIBLE);
            // sendType 1 shows the mention text under the bar.
            if (1 == shopBean.sendType) {
                ((TakeAwayMode1Activity) getActivity()).takeawayShopmenuBottommenuMentionTv.setVisibility(View.VISIBLE);
            } else {
                ((TakeAwayMode1Activity) getActivity()).takeawayShopmenuBottommenuMentionTv.setVisibility(View.GONE);
            }
            ((TakeAwayMode1Activity) getActivity()).takeawayShopmenuBottommenuShow.setOnClickListener(onBottomClickListener);
            // The badge is hidden with INVISIBLE rather than GONE, so it keeps its space in the
            // layout.
            if (countSum > 0) {
                ((TakeAwayMode1Activity) getActivity()).takeawayShopmenuBottommenuShopcartNum.setVisibility(View.VISIBLE);
                ((TakeAwayMode1Activity) getActivity()).takeawayShopmenuBottommenuShopcartNum.setText(Util.pioNum(countSum));
                TakeAwayShopUtils.setShopCarImg(((TakeAwayMode1Activity) getActivity()).takeawayShopmenuBottommenuShopcart);
            } else {
                TakeAwayShopUtils.setShopCarImgNo(((TakeAwayMode1Activity) getActivity()).takeawayShopmenuBottommenuShopcart);
                ((TakeAwayMode1Activity) getActivity()).takeawayShopmenuBottommenuShopcartNum.setVisibility(View.INVISIBLE);
            }
            ((TakeAwayMode1Activity) getActivity()).takeawayShopmenuBottommenuTotalprice.setVisibility(View.VISIBLE);
            ((TakeAwayMode1Activity) getActivity()).takeawayShopmenuBottommenuTotalprice.setText(MoneysymbolUtils.getComponMoneysybolValue(MathExtendUtil.isHashDeimalPoint(String.valueOf(priceSum))));
            // This runs after caluteShopcartCount has set the label's visibility, so a zero total
            // hides it in every case.
            if (priceSum == 0) {
                ((TakeAwayMode1Activity) getActivity()).takeawayShopmenuBottommenuCostprice.setVisibility(View.GONE);
            }
            // 计算满减优惠
            isReduce(vipOffCount, priceSum, costPriceCount);
            //最低起配价
            double leastCount = priceSum;
            // disLeast is how far the total is from the minimum order. When getLeastMoneyType() is
            // 0, the VIP saving is added back first. Example: minimum 20, total 15, saving 3 gives
            // 2 for type 0 and 5 otherwise.
            double disLeast = MathExtendUtil.subtract(shopBean.least_money, leastCount);
            if(ConfigTypeUtils.getLeastMoneyType() == 0){
                 leastCount = MathExtendUtil.add(leastCount, vipOffCount);
                 disLeast = MathExtendUtil.subtract(shopBean.least_money, leastCount);
            }
            
            ((TakeAwayMode1Activity) getActivity()).takeawayShopmenuBottommenuOk.setOnClickListener(onBottomClickListener);
            // 根据购物车中的内容，显示商家立即购买的背景
            TakeAwayShopUtils.setShopcartView(countSum, mContext, disLeast, shopBean,
                    ((TakeAwayMode1Activity) getActivity()).takeawayShopmenuBottommenuOk, isPublicShopHave, isReqShopHave);
            // Returns at once while shopBean is null.
            calculateMoneyShowFee();
        }

    }

    private void calculateMoneyShowFee(){
        if(shopBean==null){
            return;
        }
        // Delegates drawing the start-price and old start-price views to TakeAwayShopUtils.
        TakeAwayShopUtils.calculateMoneyShowFee(shopBean, ((TakeAwayMode1Activity)getActivity()).takeawayShopmenuBottommenuStart, ((TakeAwayMode1Activity)getActivity()).takeawayShopmenuBottommenuStartOld);
    }
    /**
     * Shared by the cart bar and the buy button, told apart by view id.
     */
    private View.OnClickListener onBottomClickListener = new View.OnClickListener() {

        @Override
        public void onClick(View v) {
            switch (v.getId()) {
                // Tapping the cart bar opens the cart list over the menu.
                case R.id.takeaway_shopmenu_bottommenu_show:
                    showShopCartListPopWindow();
                    break;
                case R.id.takeaway_shopmenu_bottommenu_ok:
                    // 检验必选商品
                    if(v instanceof TextView){
                        // When the button shows the no-required-item tip, the tap closes the cart
                        // and scrolls to the required category instead of buying.
                        if(TakeawayTipStringUtils.noChoiceRequiredTips().contentEquals(((TextView) v).getText())){
                            shopCartDismiss();
                            moveToRequiredType();
                            break;
                        }
                    }
                    // Any other button text leads to the buy path.
                    onShopCartBuyOk();
                    break;
            }
        }
    };

    /**
     * 点击购买
     */
    private void onShopCartBuyOk() {
        // 检测商家营业时间问题
        if(isOverTimeShop()){

            // Out of hours the tap is ignored with no message.
            return;
        }
        // 去确认订单页面
        shopCartDismiss();
        // Without a stored login, the login screen opens and its callback only stores the result.
        // Ordering needs another tap.
        mLoginBean = (LoginBean) mUserPreference.getObject("APP_USER_KEY");
        if (mLoginBean == null) {
            LoginActivity.navigateNeedLogin(mContext, new LoginCallBack() {
                @Override
                public void onLogin(LoginBean result) {
                    mLoginBean = result;
                }
            });
        } else {
            // Checkout goes through paySupermarketOrder with the loaded shop, the battery entity
            // and the special offers.
            commitOrder();
        }
    }

    private void commitOrder() {
        // specialOffersList is null unless a response carried marketAll.
        TakeAwayShopUtils.paySupermarketOrder(mContext, shopBean, mGoodsEntity, specialOffersList);
    }

    /**
     * 从购物车删除商品
     */
    private void deleteFromShopcart(TakeawayShopProdBean bean) {
        // The amount to remove comes from getDelShopCarNum, which uses the current count and
        // getMoreCount. The result is clamped at 0.
        int count = TakeAwayProdDetailUtils.getDelShopCarNum(bean.getShopcartCount(), bean.getMoreCount());
        // 减少商品数量
        bean.setShopcartCount(bean.getShopcartCount() - count);
        if (bean.getShopcartCount() < 0) {
            bean.setShopcartCount(0);
        }
        // 更新商品列表的显示
        mContentAdapter.notifyDataSetChanged();
        // 保存本地购物车
        saveOrUpdateToLocal(bean);
        // The totals are recomputed here and again inside refreshShopCar, which also reloads the
        // counts from the database.
        caluteShopcartCount(null);
        refreshShopCar();
    }

    /**
     * 添加到购物车
     */
    private void addToShopcart(TakeawayShopProdBean bean, View view) {
        // A null bean is ignored.
        if (null == bean) {
            return;
        }
        //限购提示
         boolean isLimitBuy = TakeAwayProdDetailUtils.takeawayLimitBuyNumTips(mContext, bean);
         // A false result from the purchase-limit check stops the add before anything is saved.
         if(!isLimitBuy){
             return;
         }

        // Saves the bean's current count. This method does not change the count itself.
        saveOrUpdateToLocal(bean);
        // 更新商品列表的显示
        mContentAdapter.notifyDataSetChanged();
        // With a source view the dot animation runs and the totals come from refreshShopCar.
        // Without one, they are recomputed directly first.
        if (view != null) {
            // 小圆点移动动画
            ((TakeAwayMode1Activity) getActivity()).startPathAnim(view, 500);
        } else {
            caluteShopcartCount(null);
        }
        // Reloads every product's count from the database and recomputes the totals.
        refreshShopCar();
    }

    /**
     * A count of 0 or less deletes the cart row and any other count inserts or updates it, keyed
     * by shopBean.id.
     */
    private void saveOrUpdateToLocal(TakeawayShopProdBean bean) {
        if (null == bean) {
            return;
        }
        TakeAwayShopCartEntity750 cartEntity = TakeAwayDataUtils.dataToTakeawayShopCartEntity(bean, String.valueOf(shopBean.id));
        if (cartEntity.getShopCarCount() <= 0) {
            TakeawayShopcartDB.getInstance(mContext).delete(cartEntity);
        } else {
            TakeawayShopcartDB.getInstance(mContext).saveOrUpdate(cartEntity);
        }
    }

    /**
     * Removes every cart row of the given shop.
     */
    private void deleteAll(String shopId) {
        TakeawayShopcartDB.getInstance(mContext).deleteAll(shopId);
    }

    /**
     * Handles two task ids: 5657 for the product list sent from
     * getTakeawayOutShopProdListMethodThread, and 5664 for the coupon request.
     */
    @Override
    protected void dispatchNetResponse(String method, int taskId, String strResult, Object result) {
        switch (taskId) {
            // Product response branch.
            case 5657:

                // Called before the method is checked, so the loading view ends on failure too.
                mEmptyLayout.loadSuccess();

                // Success path: store the shop, set up the header showcase, sync the cart, then
                // build the menu.
                if ("500".equals(method)) {
                    TakeAwayStoreProdBean prodBean = (TakeAwayStoreProdBean) result;
                    ((TakeAwayMode1Activity) getActivity()).setData(prodBean);
                    // A null bean skips all setup, so the menu is not built.
                    if (null != prodBean) {
                        if (null != prodBean.s) {
                            // A response without s keeps the earlier shopBean.
                            shopBean = prodBean.s;
                        }
                        // Passes the product response and the battery entity to the header
                        // showcase.
                        headerLayout.setBalanceScroll(prodBean,mGoodsEntity);

                            // With a showcase (window products or posters) the menu-expanded flag
                            // is set. Otherwise it is cleared and nested scrolling is turned off.
                            if ((prodBean.window != null && prodBean.window.prodlist != null && !prodBean.window.prodlist.isEmpty())
                                    || (prodBean.poster != null && !prodBean.poster.isEmpty())) {
                                ((TakeAwayMode1Activity)getActivity()).takeawayContentLayoutLl.sIsMenuExpand = true;
                            } else {
                                ((TakeAwayMode1Activity)getActivity()).takeawayContentLayoutLl.sIsMenuExpand = false;
                                nestedScrollingEnabled = false;
                                ((TakeAwayMode1Activity)getActivity()).setsetNestedScrollingEnabled(false);

                        }
                        // 套餐活动
                        if ((prodBean.marketAll != null) && (prodBean.marketAll.size() > 0)) {
                            // An empty or null marketAll keeps the earlier offers.
                            this.specialOffersList = prodBean.marketAll;
                        }
                        // 刷新购物车
                        if (null != prodBean.takeAwayProdShopcarItems) {
                            // The server cart items are merged into the local cart first. The
                            // returned value replaces shopCarPramflag.
                            shopCarPramflag = TakeAwayDataUtils.againBuyShopcar(mContext, shopBean.id,
                                    prodBean.takeAwayProdShopcarItems,againBuyEntityList,shopCarPramflag);
                            // A blank addShopBuyId skips both the dialog and takeOutMarketing.
                            if (!StringUtils.isNullWithTrim(addShopBuyId)) {
                                if (attrFlag == 1) {
                                    // Opened with null specification data and the addShopBuyId
                                    // product id.
                                    TakeAwaySpecificationDialog dialog = new TakeAwaySpecificationDialog(mContext, null, String.valueOf(shopBean.id), addShopBuyId, ((TakeAwayMode1Activity) getActivity()).takeawayShopmenuBottommenuShopcartNum, ((TakeAwayMode1Activity) getActivity()).takeawayShopmenuBottommenuShopcart);
                                    // Shown before its listener is set. Each add or reduce in it
                                    // triggers refreshShopCar.
                                    dialog.show();
                                    dialog.setSpecificationListener(new TakeAwaySpecificationDialog.SpecificationListener() {
                                        @Override
                                        public void onSpecificationAdd() {
                                            refreshShopCar();
                                        }

                                        @Override
                                        public void onSpecificationReduce() {
                                            refreshShopCar();
                                        }
                                    });
                                    // Cleared so a later reload does not open the dialog again.
                                    addShopBuyId = "";
                                } else {
                                    // Without the attribute flag, the product goes through
                                    // takeOutMarketing instead.
                                    TakeAwayDataUtils.takeOutMarketing(mContext, shopBean.id,
                                            prodBean.takeAwayProdShopcarItems, addShopBuyId, attrFlag);
                                }

                            }

                            // A second sync pass. Its result becomes the new shopCarPramflag.
                            boolean shopcarParamFlag = TakeAwayDataUtils.updateLocalShopcarData(mContext, shopBean.id,
                                    prodBean.takeAwayProdShopcarItems,shopCarPramflag);
                            shopCarPramflag = shopcarParamFlag;

                        }
                        // Runs after the cart sync so the counts read from the database include
                        // the server items.
                        setData(prodBean.typeListItems);
                        // Fees and tips are drawn only while the fragment is visible.
                        // onHiddenChanged draws them later otherwise.
                        if (!isHidden) {
                            inScore();
                        }

                    }

                } else if ("-1".equals(method)) {
                    ((TakeAwayMode1Activity) getActivity()).setLoadDataFail();
                    ((TakeAwayMode1Activity)getActivity()).takeawayContentLayoutLl.sIsMenuExpand = false;
                    // Failed load: the activity shows its failure state, and the menu flag and
                    // nested scrolling are turned off.
                    nestedScrollingEnabled = false;
                    ((TakeAwayMode1Activity)getActivity()).setsetNestedScrollingEnabled(false);
                }else {
                    // Any other method value shows the parsed message before the same failure
                    // handling.
                    Util.parseJsonMsg(mContext, TipStringUtils.executeFailure(), result);
                    ((TakeAwayMode1Activity) getActivity()).setLoadDataFail();
                    ((TakeAwayMode1Activity)getActivity()).takeawayContentLayoutLl.sIsMenuExpand = false;
                    nestedScrollingEnabled = false;
                    ((TakeAwayMode1Activity)getActivity()).setsetNestedScrollingEnabled(false);
                }
                break;
            // Coupon response branch.
            case 5664:
                // The progress dialog started in getTakeawayShopGetCouponMethod is closed on every
                // outcome.
                cancelProgressDialog();
                if ("500".equals(method)) {
                    // The response is cached, so later taps open the dialog without a new request.
                    mCouponsPacketGetBean = (TakeAwayCouponsPacketGetBean) result;
                    if (null != mCouponsPacketGetBean) {
                        // The first product row is expected to carry the coupons. Both it and
                        // shopBean are marked with isGet 1.
                        if (shopBean.coupons != null) {
                            // getDataBeans() must be non-empty, because get(0) is read with no
                            // check.
                            if (mContentAdapter.getDataBeans().get(0).getCoupons() != null) {
                                mContentAdapter.getDataBeans().get(0).getCoupons().isGet = 1;
                                mContentAdapter.notifyDataSetChanged();
                            }
                            shopBean.coupons.isGet = 1;
                        }
                        // The packet dialog opens right after a successful fetch.
                        showCouponPacketWindow();
                    }
                } else if ("-1".equals(method)) {
                    // A network failure shows a short toast and changes no state.
                    ToastUtils.showShortToast(mContext, TipStringUtils.getLoadingFailureAndCheckNetwork());
                } else if ("506".equals(method)) {
                    // The first row is removed when it carries the coupons, and a message is shown
                    // when result is non-null.
                    if (shopBean.coupons != null) {
                        if (mContentAdapter.getDataBeans().get(0).getCoupons() != null) {
                            mContentAdapter.getDataBeans().remove(0);
                            mContentAdapter.notifyDataSetChanged();
                            if (result != null) {
                                Util.parseJsonMsg(mContext, TipStringUtils.executeFailure(), result);
                            }
                        }
                    }
                } else {
                    // Other method values only show the parsed message.
                    Util.parseJsonMsg(mContext, TipStringUtils.executeFailure(), result);
                }
                break;
        }
    }

    /**
     * Shows the cached coupon response for the current shop.
     */
    private void showCouponPacketWindow() {
        // mCouponsPacketGetBean must be set first: the coupon click and the 5664 success path both
        // check or assign it.
        TakeAwayCouponPackageDialog packageDialog = new TakeAwayCouponPackageDialog(mContext, mCouponsPacketGetBean, shopBean);
        packageDialog.show();
    }

    /**
     * Builds the cart payload and sends the product request. Again-buy items take priority over
     * the local cart, and addShopBuyId overrides both.
     */
    private void getTakeawayOutShopProdListMethodThread() {
        JSONArray jarry = null;
        // The shop's local cart is wiped before the again-buy list becomes the payload.
        if (againBuyEntityList != null && againBuyEntityList.size() > 0) {
            TakeawayShopcartDB.getInstance(mContext).deleteAll(mTakeAwayShopId);
            jarry = TakeAwayDataUtils.againShopCarJsonArray(againBuyEntityList);
        }else {
                // Otherwise the payload is built from the cart rows stored for mTakeAwayShopId.
                List<TakeAwayShopCartEntity750> cartEntities = TakeawayShopcartDB.getInstance(mContext).queryAll(mTakeAwayShopId);
                jarry = TakeAwayDataUtils.getShopCarJsonArray(cartEntities);
        }

            // Replaces the payload with one object holding the product id. By this point any
            // again-buy wipe has already happened.
            if (!StringUtils.isNullWithTrim(addShopBuyId)) {
                jarry = new JSONArray();
                JSONObject obj = new JSONObject();
                try {
                    obj.put("id", addShopBuyId);
                } catch (JSONException e) {
                    // A JSON error is only logged, and the object is still added.
                    OLog.e(e.toString());
                }
                jarry.put(obj);
            }
            // 有购物车参数时做标记
            if(null != jarry){
                shopCarPramflag = true;
            }
            // Passing this routes the reply to dispatchNetResponse.
            TakeAwayRequestHelper.getTakeawayOutShopProdListMethod(this, mTakeAwayShopId, jarry, 1, 0, null, null, 0, marketProid, platId, signUpId, marketType, mSource);
        }


    /**
     * Sends the request only when the shop has coupon ids. mLoginBean must be non-null, which the
     * only caller ensures.
     */
    private void getTakeawayShopGetCouponMethod() {
        if ((shopBean.coupons != null) && (shopBean.coupons.couponids != null)) {
            showProgressDialog();
            // The coupon's current isGet value is sent as the request type.
            int type = shopBean.coupons.isGet;
            TakeAwayRequestHelper.getTakeawayShopGetCouponMethod(this, mLoginBean.id, shopBean.coupons.mid,
                    shopBean.coupons.couponids, type, "" + shopBean.id);
        }
    }

    /**
     * On order success for a non-blank shop id, that shop's cart is wiped and the activity
     * finishes.
     */
    private final BroadcastReceiver msgReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            // The action is checked again even though the filter lists only this one.
            if ("com.melritra.zailuliang.takeaway.ordersuccess.broadcast".equals(intent.getAction())) {
                Bundle b = intent.getExtras();
                // getExtras() must be non-null, because getString is called on it directly.
                String shopId = b.getString("com.melritra.zailuliang.takeaway.ordersuccess.data.shopid");
                if (!StringUtils.isNullWithTrim(shopId)) {
                    TakeawayShopcartDB.getInstance(mContext).deleteAll(shopId);
                    getActivity().finish();
                }
            }
        }
    };


    /**
     * Builds the cart list view inside the activity's frame and wires clear, refresh and dismiss
     * back to this fragment.
     */
    private void showShopCartListPopWindow() {
        TakeawayShopCartListView shopCartListView = new TakeawayShopCartListView(mContext);
        // Also gets the reduce-tips and hint views so it can place itself and show the hint.
        shopCartListView.setPopView(((TakeAwayMode1Activity)getActivity()).takeawayShopcartFrameLayout,
                ((TakeAwayMode1Activity) getActivity()).takeawayReduceTipsBottomTv,
                ((TakeAwayMode1Activity) getActivity()).takeawayShopcartHintTv, shopBean, new TakeawayShopCartListView.TakeAwayDataCallBack() {

                    @Override
                    public void onClearBack() {
                        // Clearing resets the in-memory counts and then closes the list.
                        clearMainShopcart();
                        shopCartDismiss();
                    }

                    @Override
                    public void onRefreshShopCar() {
                        // Changes made inside the list reload the counts from the database.
                        refreshShopCar();
                    }

                    @Override
                    public void onShopCartDisimiss() {
                        shopCartDismiss();
                    }
                });
        // Called after setPopView, so the callback is already given when it runs.
        shopCartListView.setTakeAwayDataCallBack();
    }

    /**
     * The cart counts as open while its frame has any child view.
     */
    public boolean getShopCartIsShow() {
        if (((TakeAwayMode1Activity)getActivity()).takeawayShopcartFrameLayout.getChildCount() > 0) {
            return true;
        } else {
            return false;
        }
    }

    /**
     * Removing all children is what makes getShopCartIsShow return false afterwards.
     */
    public void shopCartDismiss() {
        ((TakeAwayMode1Activity)getActivity()).takeawayShopcartFrameLayout.removeAllViews();
        ((TakeAwayMode1Activity)getActivity()).takeawayShopcartHintTv.setVisibility(View.GONE);
    }

    /**
     * 购物车接口
     */
    public class TakeAwayShopProdContentListAdaterImpl implements TakeAwayShopProdContentListAdater.ItemCallBack{
        /**
         * Handles row taps. Detail taps open the product pager over the same category, while add,
         * reduce and specification taps change the cart. A cart UPDATE event is then posted.
         */
        @Override
        public void itemClick(View view, TakeawayShopProdBean shopProdBean, List<TakeawayShopProdBean> shopProdBeanList, int p_index) {

            // 同类别商品的id列表
            ArrayList<String> prodIds = new ArrayList<String>();
            // Collects the ids of every product in the tapped product's category, so the detail
            // screen can page through them starting at the tapped one.
            TakeawayShopProdBean noticeBean = shopProdBean;
            // A null or empty list leaves prodIds empty, and then no detail screen opens.
            if (null != shopProdBeanList && shopProdBeanList.size() > 0) {
                for (TakeawayShopProdBean outShopProdBean : shopProdBeanList) {
                    if(noticeBean.getCategoryId() == outShopProdBean.getCategoryId()){
                        prodIds.add(outShopProdBean.getI());
                    }
                }
            }
            // The clicked view's id decides the action.
            switch (view.getId()) {
                // 商品详情
                case R.id.supermarket_item_shop_main:
                    // The start index is the tapped id's position in prodIds.
                    if(prodIds.size() > 0) {
                        TakeAwayProductDetailActivity.launcher(mActivity, String.valueOf(shopBean.id),
                                shopBean, mGoodsEntity, prodIds, prodIds.indexOf(shopProdBean.getI()));
                    }
                    break;
                // This row id opens the same detail launch as the one above.
                case R.id.takeaway_shopmenu_listcontent_item_main:
                    if(prodIds.size() > 0) {
                        TakeAwayProductDetailActivity.launcher(mActivity, String.valueOf(shopBean.id),
                                shopBean, mGoodsEntity, prodIds, prodIds.indexOf(shopProdBean.getI()));
                    }
                    break;
                // 增加数量
                case R.id.takeaway_shopmenu_listcontent_item_addicon:
                    // 检测商家营业时间问题
                    if(isOverTimeShop()){
                        // Returning here, rather than breaking, also skips the UPDATE event.
                        return;
                    }
                    // getO() 0 shows the sold-out toast and adds nothing.
                    if (shopProdBean.getO() == 0) {
                        //商品下架 今日售完
                        ToastUtils.showShortToast(mContext, TakeawayTipStringUtils.shopSellOutTips());
                        return;
                    }
                    // 添加到购物车
                    addToShopcart(shopProdBean, view);
                    break;

                // 减少数量
                case R.id.takeaway_shopmenu_listcontent_item_reduceicon:
                    // 检测商家营业时间问题
                    if(isOverTimeShop()){
                        // Out of hours, the reduce tap is ignored and no event is posted.
                        return;
                    }

                    // Saves the lowered count and refreshes the totals.
                    deleteFromShopcart(shopProdBean);
                    break;
                case R.id.takeaway_shopmenu_listcontent_item_shopcart_attr:
                    // 弹出属性选择
                    TakeAwaySpecificationDialog dialog = new TakeAwaySpecificationDialog(mContext, TakeAwayDataUtils.assmeblyToSpecificationData(shopProdBean,shopBean), String.valueOf(shopBean.id), shopProdBean.getI(), ((TakeAwayMode1Activity) getActivity()).takeawayShopmenuBottommenuShopcartNum, ((TakeAwayMode1Activity)getActivity()).takeawayShopmenuBottommenuShopcart);
                    // The dialog is shown before its listener is set. Each add or reduce in it
                    // triggers refreshShopCar.
                    dialog.show();
                    dialog.setSpecificationListener(new TakeAwaySpecificationDialog.SpecificationListener() {
                        @Override
                        public void onSpecificationAdd() {
                            refreshShopCar();
                        }

                        @Override
                        public void onSpecificationReduce() {
                            refreshShopCar();
                        }
                    });
                    break;
            }
            // Posted for detail taps too, not only for cart changes.
            EventBus.getDefault().post(new TakeAwayShopCartEvent(TakeAwayShopCartEvent.EventType.UPDATE));
        }
    }

    /**
     * External refreshes rebuild the counts from the database.
     */
    @Override
    public void refreshData(Bundle mBundle) {
        super.refreshData(mBundle);
        // Needs the adapters from setData. Until the menu is built, only the header showcase
        // refreshes.
        refreshShopCar();
    }

    @Override
    public void onResume() {
        super.onResume();
    }

    /**
     * Runs on the main thread for string events posted to EventBus.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onLoginEvent(String eventTag) {
        if (!StringUtils.isNullWithTrim(eventTag)) {
            // The "csl.loginchangstate.broadcast" tag reloads the products with a loading state
            // and a toast.
            if (eventTag.equalsIgnoreCase("csl.loginchangstate.broadcast")) {
                mEmptyLayout.loading();
                ToastUtils.showShortToast(mContext, TakeawayTipStringUtils.loginSuccedLimitShopTips());
                // The reload rebuilds the payload from the current local cart or arguments.
                getTakeawayOutShopProdListMethodThread();
            }
        }
    }
    /**
     * Undoes, in one place, what initData and inflaterView set up: the local receiver, the
     * EventBus registration and the view bindings.
     */
    @Override
    public void onDestroy() {
        super.onDestroy();
        // getActivity() must still be attached here for the receiver to be unregistered.
        LocalBroadcastManager.getInstance(getActivity()).unregisterReceiver(msgReceiver);
        EventBus.getDefault().unregister(this);
        mUnbinder.unbind();
    }
}
