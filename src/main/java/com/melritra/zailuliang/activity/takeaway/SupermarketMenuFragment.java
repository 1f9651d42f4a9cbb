/*
 * Runs a shop's product menu: a category list beside a vertical pager with one content fragment
 * per category, plus the shopping-cart bar whose views belong to the host TakeAwayMode3Activity.
 * inflaterView reads the arguments, and initWidget shows the loading view and sends the
 * product-list request. dispatchNetResponse, for action 5657, stores shopBean, syncs the server
 * cart into the local cart database and calls setData to build the pager and category adapter.
 * Adding, removing or choosing a specification writes the change to the database, then
 * refreshShopCar or caluteShopcartCount re-reads it and pushes counts and totals to the list and
 * the bottom bar. A local order-success broadcast clears that shop's cart and closes the activity,
 * and a login event reloads the menu.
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

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentStatePagerAdapter;
import androidx.localbroadcastmanager.content.LocalBroadcastManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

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
import com.melritra.zailuliang.view.dialog.TakeAwaySpecificationDialog;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import me.kaelaela.verticalviewpager.VerticalViewPager;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;
import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Works through BaseFragment's hooks (inflaterView, initWidget, initData, dispatchNetResponse,
 * refreshData). Every getActivity() cast assumes the host is TakeAwayMode3Activity, whose
 * bottom-bar views this fragment drives directly.
 */
public class SupermarketMenuFragment extends BaseFragment {

    @BindView(R.id.appbar_layout)
    AppBarLayout appbarLayout;
    @BindView(R.id.viewpager)
    VerticalViewPager mVerticalViewPager;
    @BindView(R.id.adshowcase_header_layout)
    TakeawayShopAdShowcaseView adshowcaseHeaderLayout;
    @BindView(R.id.contaier_main_layout)
    LinearLayout contaierMainLayout;
    @BindView(R.id.loadview)
    LoadDataView loadview;
    @BindView(R.id.categroy_list_view)
    RecyclerView mCategroyListView;

    /**
     * Maps each category id, as a string built from getI(), to its content fragment.
     * dispatchNetResponse clears it before each rebuild, and refreshProdListShopcarNumber looks up
     * the selected category's fragment here.
     */
    private Map<String, SupermarketMenuContentListFragment> fragmentsMap = new HashMap<>();
    /**
     * Set only by refreshShopBeanState, together with shopBean.
     */
    private TakeAwayCouponsPacketGetBean mCouponsPacketBean = null;
    private TakeawayShopProdListBean mTakeawayShopProdListBean;
    private TakeAwayShopProdCategoryRecAdapter mCategoryRecAdapter;
    /**
     * Reorder entries from the arguments. When the list is non-empty, the request wipes this
     * shop's local cart and sends these entries instead of the stored rows.
     */
    private List<OrderAgainBuyEntity> againBuyEntityList;
    private String signUpId, platId;
    private String mTakeAwayShopId;
    /**
     * Product id to add when the menu loads. dispatchNetResponse handles it once and then sets it
     * to "", so a reload after login does not add it again.
     */
    private String addShopBuyId;
    /**
     * Shop id taken from the order-success broadcast; cleared once that shop's cart has been
     * emptied.
     */
    private String mBuyOrderShopId;
    private boolean isRemoveCouponHead;
    private boolean isHidden;
    /**
     * Recomputed by each caluteShopcartCount pass, set by items with tmust 3, and reset by
     * setShopcartView when the cart is empty. Passed to TakeAwayShopUtils.setShopcartView.
     */
    private boolean isReqShopHave = false;//是否有购物车必选品
    /**
     * Set by cart items with tmust 0 or 5, and reset together with isReqShopHave.
     */
    private boolean isPublicShopHave = false;//是否有购物车公共品
    /**
     * When a product is to be added on load, 1 opens the specification dialog for it. Any other
     * value hands it to TakeAwayDataUtils.takeOutMarketing.
     */
    private int attrFlag;
    private boolean buyOrderSucced;
    /**
     * Switched to false when the loaded shop has neither showcase products nor posters; the host's
     * nested scrolling is switched off at the same time.
     */
    public boolean nestedScrollingEnabled = true;
    private String marketType;
    private int mSource;
    private BatteryGoodsEntity mGoodsEntity;
    private String marketId;
    /**
     * The loaded shop. It is set from the response or by refreshShopBeanState. Most cart methods
     * read shopBean.id without a null check, so it must be set before they run.
     */
    private TakeAwayOutShopBean shopBean;
    /**
     * Set to true when a cart array is sent with the request, then passed through againBuyShopcar
     * and updateLocalShopcarData, each of which returns the value to keep.
     */
    private boolean shopCarPramflag;
    /**
     * Taken from the app's marketBox setting in initWidget. When false, isReduce takes meal-box
     * fees out of the total before it matches reduction tiers.
     */
    private boolean opeanMealfee = true;//默认是否开启餐盒费
    /**
     * Meal-box fee total from the latest caluteShopcartCount, read by isReduce.
     */
    private double countMealfee; //总金额的餐盒费
    /**
     * Last reduction tip built by isReduce, or null when there was none. inScore shows it again
     * when the fragment becomes visible.
     */
    private String reduceTips;
    private LoginBean mLoginBean;

    /**
     * Binds the views and reads every launch argument. getArguments() is used without a check, so
     * the fragment must be created with an arguments Bundle.
     */
    @Override
    protected View inflaterView(LayoutInflater layoutInflater, ViewGroup viewGroup, Bundle savedInstanceState) {
        View view = layoutInflater.inflate(R.layout.fragment_supermarket_shopmenu, viewGroup, false);
        ButterKnife.bind(this, view);
        // Pairs with the unregister in onDestroy; onLoginEvent needs this registration to receive
        // login changes.
        EventBus.getDefault().register(this);
        addShopBuyId = getArguments().getString("add_shop_id");
        mTakeAwayShopId = getArguments().getString("shop_id");
        mGoodsEntity = (BatteryGoodsEntity) getArguments().getSerializable("takeaway_battery");
        againBuyEntityList = (List<OrderAgainBuyEntity>) getArguments().getSerializable("again_buy");
        marketId = getArguments().getString("marekt_id");
        marketType = getArguments().getString("market_type");
        attrFlag = getArguments().getInt("attr_flag");
        platId = getArguments().getString("plat_id");
        signUpId = getArguments().getString("signup_id");
        mSource = getArguments().getInt("source_flag");
        return view;
    }

    /**
     * Reads the meal-box setting, links app-bar expansion to the host's flag, then starts the
     * first load.
     */
    @Override
    protected void initWidget(View parentView) {
        super.initWidget(parentView);

        // getHomeResult() must be non-null here. marketBox 0 turns meal fees off and 1 turns them
        // on; any other value keeps the default of true.
        AppAboutEntity appAbout = BaseApplication.getInstance().getHomeResult().getAbout();
        if (appAbout != null) {
            switch (appAbout.getMarketBox()) {
                case 0:
                    opeanMealfee = false;//默认是否开启餐盒费(关闭)
                    break;
                case 1://开启
                    opeanMealfee = true;
                    break;
            }
        }
        // An offset of 0 means the app bar is fully expanded. Any other offset marks the host's
        // menu as not expanded.
        appbarLayout.addOnOffsetChangedListener(new AppBarLayout.OnOffsetChangedListener() {
            @Override
            public void onOffsetChanged(AppBarLayout appBarLayout, int verticalOffset) {
                if (verticalOffset == 0) {// 处于展开状态
                    ((TakeAwayMode3Activity) getActivity()).takeawayContentLayoutLl.sIsMenuExpand = true;
                } else {
                    ((TakeAwayMode3Activity) getActivity()).takeawayContentLayoutLl.sIsMenuExpand = false;
                }
            }
        });
        // The loading view stays until dispatchNetResponse handles action 5657 and calls
        // loadSuccess.
        loadview.loading();
        getTakeawayOutShopProdListMethodThread();
    }

    /**
     * Builds one content fragment per category and gives each a pull callback. Each fragment
     * receives its position, the total count and every title, so page positions match category
     * adapter positions.
     */
    private void setViewPager(List<TakeawayShopProdListBean> datas) {
        if (datas == null) {
            return;
        }

        List<SupermarketMenuContentListFragment> fragments = new ArrayList<SupermarketMenuContentListFragment>();
        ArrayList<String> tabTitles = new ArrayList<String>();

        // All titles are gathered first, so every fragment gets the complete list and not only the
        // titles before it.
        for (TakeawayShopProdListBean item : datas) {
            tabTitles.add(item.getN());
        }

        // The running index is the page position, and it equals the category's row in the category
        // adapter.
        int index = 0;
        for (TakeawayShopProdListBean item : datas) {
            SupermarketMenuContentListFragment mSupermarketContentListFragment = SupermarketMenuContentListFragment.newInstance(shopBean, item.getI(),
                    mGoodsEntity, index, datas.size(), item.getN(), tabTitles);
            index++;
            fragments.add(mSupermarketContentListFragment);
            fragmentsMap.put("" + item.getI(), mSupermarketContentListFragment);
            // pullType 1 moves to the previous category, clamped at 0; any other value moves to
            // the next one, clamped at last. For example, pos 0 with pullType 1 stays on 0, and
            // pos 4 with last 4 stays on 4.
            mSupermarketContentListFragment.setPullCallBack(new SupermarketMenuContentListFragment.CallBack() {
                @Override
                public void onPullCallBack(int pullType, int pos, int last) {
                    if (pullType == 1) { // 向前
                        int targetIndex = pos - 1;
                        if (targetIndex < 0) {
                            targetIndex = 0;
                        }

                        // Reads the adapter rather than the datas parameter. setData creates
                        // mCategoryRecAdapter only after setViewPager returns, and the callback
                        // fires later, so the adapter exists by then.
                        List<TakeawayShopProdListBean> datas = mCategoryRecAdapter.getDatas();
                        for (TakeawayShopProdListBean item : datas) {
                            item.setIsselect(false);
                        }
                        // Clearing every row before selecting one keeps exactly one category
                        // selected, which refreshProdListShopcarNumber depends on.
                        mCategoryRecAdapter.getItem(targetIndex).setIsselect(true);
                        mCategoryRecAdapter.notifyDataSetChanged();
                        mCategroyListView.smoothScrollToPosition(targetIndex);
                        mVerticalViewPager.setCurrentItem(targetIndex, true);
                    } else { // 向后
                        int targetIndex = pos + 1;
                        if (targetIndex > last) {
                            targetIndex = last;
                        }

                        List<TakeawayShopProdListBean> datas = mCategoryRecAdapter.getDatas();
                        for (TakeawayShopProdListBean item : datas) {
                            item.setIsselect(false);
                        }
                        mCategoryRecAdapter.getItem(targetIndex).setIsselect(true);
                        mCategoryRecAdapter.notifyDataSetChanged();
                        mCategroyListView.smoothScrollToPosition(targetIndex);
                        mVerticalViewPager.setCurrentItem(targetIndex, true);
                    }
                }
            });
        }
        // Keeps up to three pages on each side of the current page alive, so nearby categories
        // keep their loaded lists.
        mVerticalViewPager.setOffscreenPageLimit(3);
        // Uses the child fragment manager, so the content fragments live and die with this
        // fragment.
        ContentFragmentAdapter contentFragmentAdapter = new ContentFragmentAdapter(getChildFragmentManager(), fragments);
        mVerticalViewPager.setAdapter(contentFragmentAdapter);
        mVerticalViewPager.setOverScrollMode(View.OVER_SCROLL_NEVER);
    }

    /**
     * Serves pages from a fixed list built in setViewPager. getItem returns those same instances,
     * so the callbacks attached there stay in effect.
     */
    class ContentFragmentAdapter extends FragmentStatePagerAdapter {

        private List<SupermarketMenuContentListFragment> fragments;

        public ContentFragmentAdapter(FragmentManager fm, List<SupermarketMenuContentListFragment> fragments) {
            super(fm);
            this.fragments = fragments;
        }

        @Override
        public Fragment getItem(int position) {
            return fragments.get(position);
        }

        @Override
        public int getCount() {
            return fragments.size();
        }

        // 设置标题时使用
        @Override
        public CharSequence getPageTitle(int position) {
            return fragments.get(position).getTitle();
        }
    }


    /**
     * Registers for the order-success broadcast and sends product clicks in the ad showcase
     * through the same item handler the content lists use.
     */
    @Override
    protected void initData() {

        initFilter(); // 初始化广播注册器

        // 设置商品选择监听
        adshowcaseHeaderLayout.setCallBack(new TakeAwayShopProdContentListAdaterImpl());

    }

    /**
     * Refreshes the host's delivery fee, reduction tips and reservation text. It does nothing
     * until a shop has loaded.
     */
    private void inScore() {
        if (shopBean != null) {
            LocationEntity mLocationE = LBSUtils.getManuallyLocation();
            // With no manually chosen location, both coordinates fall back to 0.
            LatLng remoteLatLng = new LatLng(mLocationE == null ? 0 : mLocationE.getLat(), mLocationE == null ? 0 : mLocationE.getLng());
            TakeAwayDataUtils.getTakeawayFee(shopBean, remoteLatLng.latitude, remoteLatLng.longitude, ((TakeAwayMode3Activity)getActivity()).takeawayShopmenuNoScoreTv);
            // 显示满减活动Tips
            TakeAwayShopUtils.showTakeawayShopReduceTips(((TakeAwayMode3Activity)getActivity()).takeawayReduceTipsBottomTv, reduceTips, shopBean);
            TakeAwayShopUtils.showTakeawayShopReservationReminder(shopBean, ((TakeAwayMode3Activity)getActivity()).takeawayShopmenuDestineTv);//预定的优惠
        }
    }

    /**
     * Registered through LocalBroadcastManager, so only broadcasts sent inside the app arrive.
     * onDestroy removes it.
     */
    private void initFilter() {
        // 注册下单成功广播
        IntentFilter externalFilter = new IntentFilter("com.melritra.zailuliang.takeaway.ordersuccess.broadcast");
        LocalBroadcastManager.getInstance(getActivity()).registerReceiver(msgReceiver, externalFilter);
    }

    /**
     * Re-reads this shop's cart rows, then updates the category counts, the selected category's
     * product list and the totals. It returns early until setData has created the category
     * adapter.
     */
    private void refreshShopCar() {
        if (mCategoryRecAdapter == null || mCategoryRecAdapter == null) {
            return;
        }
        // Needs shopBean, because the rows are stored under the shop id.
        List<TakeAwayShopCartEntity750> shopcartList = TakeawayShopcartDB.getInstance(mContext).queryAll(String.valueOf(shopBean.id));
        refreshTypeListShopcarNumber(mCategoryRecAdapter.getDatas(), shopcartList);
        // 刷新商品列表
        refreshProdListShopcarNumber(shopcartList);
        // caluteShopcartCount sets the category counts again with its own grouping, so its values
        // are the ones finally shown.
        caluteShopcartCount(shopcartList);
    }

    /**
     * Only the selected category's fragment is refreshed, and the loop stops at the first selected
     * row that has a fragment in the map.
     */
    private void refreshProdListShopcarNumber(List<TakeAwayShopCartEntity750> shopcartList) {
        for (TakeawayShopProdListBean item : mCategoryRecAdapter.getDatas()) {
            if (item.isselect() && fragmentsMap.containsKey(String.valueOf(item.getI()))) {
                SupermarketMenuContentListFragment fragment = fragmentsMap.get(String.valueOf(item.getI()));
                fragment.refreshProdListShopcarNumber(fragment.getmDataList(), shopcartList);
                break;
            }
        }
    }

    /**
     * Sums cart quantities per category id and writes them onto the category rows. For example,
     * rows of category "12" with counts 2 and 3 give 5. Categories without rows get 0, and a null
     * cart zeroes every row.
     */
    private void refreshTypeListShopcarNumber(List<TakeawayShopProdListBean> categoryDatas, List<TakeAwayShopCartEntity750> shopcartList) {
        if (categoryDatas == null) {
            return;
        }

        if(shopcartList != null) {
            int count = 0;
            Map<String, Integer> tempCartMap = new HashMap<>();
            for (TakeAwayShopCartEntity750 item : shopcartList) {
                String cateId = item.getProdCategoryId();
                // count holds one row's quantity and is then reused as the running sum for that
                // category.
                count = Util.getShopCarCount(item);
                if (tempCartMap.containsKey(cateId)) {
                    count = count + tempCartMap.get(cateId);
                    tempCartMap.put(cateId, count);
                } else {
                    tempCartMap.put(cateId, count);
                }
            }
            for (TakeawayShopProdListBean item : categoryDatas) {
                String cateId = String.valueOf(item.getI());
                if (tempCartMap.containsKey(cateId)) {
                    item.setShopCartNum(tempCartMap.get(cateId));
                } else {
                    item.setShopCartNum(0);
                }
            }
        } else {
            for (TakeawayShopProdListBean item : categoryDatas) {
                item.setShopCartNum(0);
            }
        }

        if(mCategoryRecAdapter != null){
            mCategoryRecAdapter.notifyDataSetChanged();
        }
    }


    /**
     * Builds the pager first and then the category list, so page and row positions match. A null
     * or empty list hides the main container and shows the no-data message instead.
     */
    private void setData(List<TakeawayShopProdListBean> datas) {

        if (datas != null && !datas.isEmpty()) {
            // 1.初始化FragmentView
            setViewPager(datas);

            // 2.初始化TypeListView
            List<TakeAwayShopCartEntity750> shopcartList = TakeawayShopcartDB.getInstance(mContext).queryAll(String.valueOf(shopBean.id));
            // Only the first category is marked selected here; the other rows keep the flag they
            // arrived with.
            int i = 0;
            for (TakeawayShopProdListBean item : datas) {
                if (i == 0) {
                    item.setIsselect(true);
                }
                i++;
            }
            // Runs before the new adapter exists, so its notify only reaches an adapter from an
            // earlier load, if there is one.
            refreshTypeListShopcarNumber(datas, shopcartList);

            mCategoryRecAdapter = new TakeAwayShopProdCategoryRecAdapter(mContext, datas);
            mCategoryRecAdapter.setShopBean(shopBean);
            LinearLayoutManager mLinearLayoutManager = new LinearLayoutManager(mContext, LinearLayoutManager.VERTICAL, false);
            mCategroyListView.setLayoutManager(mLinearLayoutManager);
            mCategroyListView.setAdapter(mCategoryRecAdapter);
            // Clicking a category jumps the pager straight to that page. The adapter must store
            // the row position as an Integer tag, because the tag is cast to int.
            mCategoryRecAdapter.setOnItemClickListener(new View.OnClickListener() {
                @Override
                public void onClick(final View view) {
                    //清除所有Item Select状态
                    List<TakeawayShopProdListBean> datas = mCategoryRecAdapter.getDatas();
                    for (TakeawayShopProdListBean item : datas) {
                        item.setIsselect(false);
                    }
                    int pos = (int) view.getTag();
                    mCategoryRecAdapter.getItem(pos).setIsselect(true);
                    mCategoryRecAdapter.notifyDataSetChanged();
                    mCategroyListView.smoothScrollToPosition(pos);

                    // Jumps without animation, unlike the pull callback, which scrolls smoothly.
                    mVerticalViewPager.setCurrentItem(pos);
                }
            });

            // 刷新购物车
            refreshShopCar();

        } else {
            //无数据填充
            contaierMainLayout.setVisibility(View.GONE);
            loadview.loadNoData(getResources().getString(R.string.takeaway_store_no_shop_data));
        }
    }

    /**
     * 清空主列表SHOPCAR
     */
    private void clearMainShopcart() {
        List<TakeawayShopProdListBean> listDta = mCategoryRecAdapter.getDatas();
        if (listDta != null) {
            for (TakeawayShopProdListBean item : listDta) {
                item.setShopCartNum(0);
            }
        }
        mCategoryRecAdapter.notifyDataSetChanged();
        // A zero count also resets the required-item and public-item flags inside setShopcartView.
        setShopcartView(0, 0, 0.0, 0.0);
    }

    /**
     * 计算购物车商品数量与价格
     *
     * @param cartList 需要计算的商品，为null时从本地数据库获取
     */
    public void caluteShopcartCount(List<TakeAwayShopCartEntity750> cartList) {
        List<TakeAwayShopCartEntity750> dbList = cartList;
        if (dbList == null) {
            // 从本地数据库获取
            dbList = TakeawayShopcartDB.getInstance(mContext).queryAll(String.valueOf(shopBean.id));
        }

        double costPrice = 0.00;
        int count = 0;
        Map<String, Integer> tempCartMap = new HashMap<String, Integer>();
        // Reset before the scan, so the flags only reflect the rows in the current cart.
        isReqShopHave = false;
        isPublicShopHave = false;
        double totalPrice = 0.00;
        double totalMealFree = 0.00; //总餐盒费
        double vipPrice = 0.00; //member price
        if (dbList != null) {
            for (TakeAwayShopCartEntity750 item : dbList) {
                if (item.getTmust() == 3) {
                    isReqShopHave = true;
                }
                if (item.getTmust() == 0 || item.getTmust() == 5) {
                    isPublicShopHave = true;
                }
                // The displayed count uses Util.getShopCarCount for every row, even rows whose
                // pricing later throws.
                count = count + Util.getShopCarCount(item);
                // 计算价格
                try {
                    int buyNum = 0;
                    // These four product types are priced by the branches below. Any other row is
                    // charged its product price times its quantity.
                    boolean isDiscount = item.getMoreFlag() == TakeawayProductType.Discount.findByType() || item.getMoreFlag() == TakeawayProductType.MoreBuy.findByType() || item.getMoreFlag() == TakeawayProductType.HalfPrice.findByType() || item.getMoreFlag() == TakeawayProductType.VipPrice.findByType();
                    if (isDiscount) {
                        int discountNum = item.getDiscountNum() == 0 ? 0 : item.getDiscountNum();
                        int allowDiscNum = item.getStockNum() == 0 ? 0 : item.getStockNum();
                        if (Util.getShopCarCount(item) != 0) {
                            // Member-price items cost the discount price per unit for a super-VIP
                            // user and the normal price for everyone else, with no quantity cap.
                            if (item.getMoreFlag() == TakeawayProductType.VipPrice.findByType()) {//会员价
                                buyNum = item.getShopCarCount();
                                costPrice = ConfigTypeUtils.isUserSuperVipFlag() ? MathExtendUtil.add(costPrice, MathExtendUtil.multiply(buyNum, item.getDicountPrice())) : MathExtendUtil.add(costPrice, MathExtendUtil.multiply(buyNum, item.getProdPrice()));
                            } else {
                                // A discount cap exists but no discounted stock is left, so the
                                // whole quantity is charged at the normal price.
                                if (discountNum > 0 && allowDiscNum == 0) { //优惠数量已用完，按原价计算
                                    costPrice = MathExtendUtil.add(costPrice, MathExtendUtil.multiply(item.getShopCarCount(), item.getProdPrice()));
                                } else if (allowDiscNum > 0 && allowDiscNum < discountNum) {// (allowDiscNum>0,allowDiscNum<discountNum)
                                    buyNum = item.getShopCarCount();
                                    // For second-item-half-price, only half the units, rounded
                                    // down, count as discounted. A quantity of 5 gives 2.
                                    if (item.getMoreFlag() == TakeawayProductType.HalfPrice.findByType()) { // 第二件半价
                                        buyNum = buyNum/2;
                                    }
                                    if (buyNum <= allowDiscNum) { // 小于允许购买的数量
                                        costPrice = MathExtendUtil.add(costPrice, MathExtendUtil.multiply(buyNum, item.getDicountPrice()));
                                        // 第二件半价
                                        if (item.getMoreFlag() == TakeawayProductType.HalfPrice.findByType()) {
                                            costPrice = MathExtendUtil.add(costPrice, MathExtendUtil.multiply(item.getShopCarCount() - buyNum, item.getProdPrice()));
                                        }
                                    } else {// 总份数大于定义的优惠份数
                                        int productSize =  item.getShopCarCount()-allowDiscNum;
                                        costPrice = MathExtendUtil.add(costPrice, MathExtendUtil.multiply(allowDiscNum, item.getDicountPrice()));
                                        costPrice = MathExtendUtil.add(costPrice, MathExtendUtil.multiply(productSize, item.getProdPrice()));
                                    }
                                } else {
                                    buyNum = item.getShopCarCount();
                                    if (item.getMoreFlag() == TakeawayProductType.HalfPrice.findByType()) {
                                        buyNum = buyNum/2;
                                    }
                                    if (buyNum <= discountNum) { // 小于允许购买的数量
                                        costPrice = MathExtendUtil.add(costPrice, MathExtendUtil.multiply(buyNum, item.getDicountPrice()));
                                        // 第二件半价
                                        if (item.getMoreFlag() == TakeawayProductType.HalfPrice.findByType()) {
                                            costPrice = MathExtendUtil.add(costPrice, MathExtendUtil.multiply(item.getShopCarCount() - buyNum, item.getProdPrice()));
                                        }
                                    } else {// 总份数大于定义的优惠份数
                                        int productSize =  item.getShopCarCount()-discountNum;
                                        costPrice = MathExtendUtil.add(costPrice, MathExtendUtil.multiply(discountNum, item.getDicountPrice()));
                                        costPrice = MathExtendUtil.add(costPrice, MathExtendUtil.multiply(productSize, item.getProdPrice()));
                                    }
                                }
                            }
                        }
                    } else {
                        if (Util.getShopCarCount(item) != 0) {
                            double price = Double.valueOf(item.getProdPrice());
                            costPrice = MathExtendUtil.add(costPrice, MathExtendUtil.multiply(item.getShopCarCount(), price));
                        }
                    }

                    // Applies to every row, whatever its type: meal fees and totalPrice always use
                    // the quantity times the normal price or fee. vipPrice uses the discount price
                    // only for member-price rows when the user is a super-VIP.
                    buyNum = Util.getShopCarCount(item);
                    totalMealFree = MathExtendUtil.add(totalMealFree, MathExtendUtil.multiply((float) buyNum, item.getMealfee()));
                    vipPrice = (item.getMoreFlag() == TakeawayProductType.VipPrice.findByType() && ConfigTypeUtils.isUserSuperVipFlag()) ? MathExtendUtil.add(vipPrice, MathExtendUtil.multiply((float) buyNum, item.getDicountPrice())) : MathExtendUtil.add(vipPrice, MathExtendUtil.multiply(buyNum, item.getProdPrice()));
                    totalPrice = MathExtendUtil.add(totalPrice, MathExtendUtil.multiply(buyNum, item.getProdPrice()));
                } catch (Exception e) {
                    OLog.e(e.toString());
                }

                // Rows whose discount price is anything but -1 are tallied under key "-1", so they
                // only add to a category whose id is -1.
                String temp = String.valueOf(item.getProdCategoryId());
                if(item.getDicountPrice()!=-1){
                    temp = "-1";
                }
                int cateNum = 0;
                if (tempCartMap.containsKey(temp)) {
                    cateNum = tempCartMap.get(temp) + 0;
                }
                cateNum = cateNum + Util.getShopCarCount(item);
                tempCartMap.put(temp, cateNum);
            }

            // Meal-box fees go into all three totals, so the differences computed below leave them
            // out.
            costPrice = MathExtendUtil.add(costPrice, totalMealFree); //总金额+餐盒费
            vipPrice = MathExtendUtil.add(vipPrice, totalMealFree); //总金额+餐盒费
            totalPrice = MathExtendUtil.add(totalPrice, totalMealFree); //总金额+餐盒费
        }

        // Kept so isReduce can take the fee out when meal fees are turned off.
        this.countMealfee = totalMealFree;

        double savePrice = 0;//总节省金额
        // Savings against the member-price total. Discount with 2 units at normal price 10 and
        // discount price 6: costPrice 12 and vipPrice 20 give 8. A super-VIP buying 2 member-price
        // units at 8 gets 16 − 16 = 0.
        savePrice = MathExtendUtil.subtract(vipPrice, costPrice);

        // Savings against the full price. In the member-price example, 20 − 16 = 4. A positive
        // value shows the struck-through original total.
        double savePrice3 = totalPrice;
        savePrice3 = MathExtendUtil.subtract(savePrice3, costPrice);
        if (savePrice3 > 0) {
            // 删除线
            ((TakeAwayMode3Activity) getActivity()).takeawayShopmenuBottommenuCostprice.setVisibility(View.VISIBLE);
        } else {
            ((TakeAwayMode3Activity) getActivity()).takeawayShopmenuBottommenuCostprice.setVisibility(View.GONE);
        }
        ((TakeAwayMode3Activity) getActivity()).takeawayShopmenuBottommenuCostprice.setText(MoneysymbolUtils.getComponMoneysybolValue(MathExtendUtil.isHashDeimalPoint("" + totalPrice)));

        //刷新主列表
        List<TakeawayShopProdListBean> listDta = mCategoryRecAdapter.getDatas();
        if (listDta != null) {
            for (TakeawayShopProdListBean item : listDta) {
                String temp = String.valueOf(item.getI());
                if (tempCartMap.containsKey(temp)) {
                    item.setShopCartNum(tempCartMap.get(temp));
                } else {
                    item.setShopCartNum(0);
                }
            }
        }
        mCategoryRecAdapter.notifyDataSetChanged();
        // 界面显示
        setShopcartView(count, costPrice, savePrice, savePrice3);
    }

    /**
     * Updates the bottom cart bar from the given figures. The closed-shop check returns first.
     * Past that check shopBean is read without a null check, so a shop must already be loaded.
     */
    private void setShopcartView(int shopcarNum, double totalPrice, double savePrice, double savePrice3) {
        if (shopcarNum == 0) {
            isReqShopHave = false;
            isPublicShopHave = false;
        }

        if (adshowcaseHeaderLayout != null) {
            adshowcaseHeaderLayout.refreshShopCar();
        }

        // A shop outside its hours shows the closed tip and hides the cart bar. Nothing after this
        // runs, including the minimum-order check.
        if (isOverTimeShop()) {
            ((TakeAwayMode3Activity) getActivity()).shopOvertipView.setVisibility(View.VISIBLE);
            ((TakeAwayMode3Activity) getActivity()).takeawayShopmenuBottommenuShow.setVisibility(View.GONE);
            return;
        }

        ((TakeAwayMode3Activity) getActivity()).shopOvertipView.setVisibility(View.GONE);
        ((TakeAwayMode3Activity) getActivity()).takeawayShopmenuBottommenuShow.setVisibility(View.VISIBLE);

        // sendType 1 shows the host's pickup label.
        if (shopBean.sendType == 1) {
            ((TakeAwayMode3Activity) getActivity()).takeawayShopmenuBottommenuMentionTv.setVisibility(View.VISIBLE);
        } else {
            ((TakeAwayMode3Activity) getActivity()).takeawayShopmenuBottommenuMentionTv.setVisibility(View.GONE);
        }

        View takeawayShopmenuBottommenuShow = ((TakeAwayMode3Activity) getActivity()).takeawayShopmenuBottommenuShow;
        // The cart-opening listener is attached only when there are items. An empty cart shows the
        // empty-cart image and hides the badge.
        if (shopcarNum > 0) {
            takeawayShopmenuBottommenuShow.setOnClickListener(onBottomClickListener);
            // 设置购物车数字
            ((TakeAwayMode3Activity) getActivity()).takeawayShopmenuBottommenuShopcartNum.setVisibility(View.VISIBLE);
            ((TakeAwayMode3Activity) getActivity()).takeawayShopmenuBottommenuShopcartNum.setText(Util.pioNum(shopcarNum));
            TakeAwayShopUtils.setShopCarImg(((TakeAwayMode3Activity) getActivity()).takeawayShopmenuBottommenuShopcart);
        } else {
            TakeAwayShopUtils.setShopCarImgNo(((TakeAwayMode3Activity) getActivity()).takeawayShopmenuBottommenuShopcart);
            ((TakeAwayMode3Activity) getActivity()).takeawayShopmenuBottommenuShopcartNum.setVisibility(View.INVISIBLE);
        }

        String price = String.valueOf(totalPrice);
        price = MathExtendUtil.isHashDeimalPoint(price);
        String priceText = MoneysymbolUtils.getComponMoneysybolValue(price);
        TextView takeawayShopmenuBottommenuTotalprice = ((TakeAwayMode3Activity) getActivity()).takeawayShopmenuBottommenuTotalprice;
        takeawayShopmenuBottommenuTotalprice.setVisibility(View.VISIBLE);
        takeawayShopmenuBottommenuTotalprice.setText(priceText);

        // A zero total hides the struck-through price even if caluteShopcartCount made it visible.
        if (totalPrice == 0) {
            ((TakeAwayMode3Activity) getActivity()).takeawayShopmenuBottommenuCostprice.setVisibility(View.GONE);
        }

        // The arguments arrive in the order isReduce expects: savePrice is its first value and
        // savePrice3 its third. isReduce may replace the total and the struck-through text set
        // above.
        isReduce(savePrice, totalPrice, savePrice3);
        // 差额(起送金差)
        double gap = MathExtendUtil.subtract(shopBean.least_money, totalPrice);
        //VIP差额
        double gapForMemberPrice = gap;
        // With leastMoneyType 0, the savings are added back before comparing with the minimum. A
        // total of 12 with savePrice 8 against a minimum of 20 gives a gap of 0.
        if (ConfigTypeUtils.getLeastMoneyType() == 0) {
            //如果只针对普通用户设置起送金额时，则改变计算方式
            gapForMemberPrice = MathExtendUtil.subtract(shopBean.least_money, MathExtendUtil.add(totalPrice, savePrice));
        }
        ((TakeAwayMode3Activity) getActivity()).takeawayShopmenuBottommenuOk.setOnClickListener(onBottomClickListener);
        TakeAwayShopUtils.setShopcartView(shopcarNum,
                mContext,
                gapForMemberPrice,
                shopBean,
                ((TakeAwayMode3Activity) getActivity()).takeawayShopmenuBottommenuOk,
                isPublicShopHave, isReqShopHave);
        calculateMoneyShowFee();
    }


    /**
     * 满减tips显示
     */
    private void isReduce(double staffManney, double totalmanny, double vipMoney) {
        if (shopBean == null) {
            return;
        }

        // With meal fees off, tiers are matched without them. A total of 35 with 5 in fees is
        // matched as 30.
        if (!opeanMealfee) {
            //页面显示总价格（减去餐盒费）
            totalmanny = MathExtendUtil.subtract(totalmanny, countMealfee);
        }

        StringBuilder sb = new StringBuilder();

        // 员工折扣金额
        if (staffManney > 0) {
            if (vipMoney > 0) { // 超级会员折扣金额
                sb.append("已减" + MoneysymbolUtils.getCurMoneysybolLabel());
                sb.append(MathExtendUtil.isHashDeimalPoint("" + vipMoney));
            } else {// 普通用户  折扣
                sb.append("已减" + MoneysymbolUtils.getCurMoneysybolLabel());
                sb.append(MathExtendUtil.isHashDeimalPoint("" + staffManney));
            }
        } else {
            List<TakeAwayReductionEntity> reductionList = shopBean.marketReductionList;
            if (reductionList != null) {
                // Sorts the shop's own list in place, ascending by threshold, which the tier
                // search below depends on.
                Collections.sort(reductionList, new Comparator<TakeAwayReductionEntity>() {
                    @Override
                    public int compare(TakeAwayReductionEntity lhs, TakeAwayReductionEntity rhs) {
                        if (lhs.getFull() < rhs.getFull()) {
                            return -1;
                        } else if (lhs.getFull() > rhs.getFull()) {
                            return 1;
                        } else {
                            return 0;
                        }
                    }
                });
            }

            if (reductionList != null && reductionList.size() > 0) {
                if (totalmanny > 0) {
                    int curIndex = -1;
                    TakeAwayReductionEntity curEntity = null;
                    // Keeps the last tier whose threshold is at most the total. With tiers (20,
                    // cut 3) and (40, cut 8) and a total of 30, tier 0 is chosen. The tip then
                    // says 3 has been taken off, and that another 10 takes off 8.
                    for (int i = 0; i < reductionList.size(); i++) {
                        TakeAwayReductionEntity item = reductionList.get(i);
                        if (item.getFull() > totalmanny) {
                            break;
                        }
                        curIndex = i;
                        curEntity = item;
                    }

                    if (curIndex != -1) {//有优惠
                        if (curIndex < reductionList.size() - 1) {//还有折扣优惠
                            TakeAwayReductionEntity nextEntity = reductionList.get(curIndex + 1);
                            double nextGap = MathExtendUtil.subtract(nextEntity.getFull(), totalmanny);

                            sb.append("已减");
                            sb.append(MoneysymbolUtils.getCurMoneysybolLabel());
                            sb.append(MathExtendUtil.isHashDeimalPoint("" + curEntity.getCut()));
                            sb.append("，再买");
                            sb.append(MoneysymbolUtils.getCurMoneysybolLabel() + MathExtendUtil.isHashDeimalPoint("" + nextGap));
                            sb.append("减");
                            sb.append(MoneysymbolUtils.getCurMoneysybolLabel() + MathExtendUtil.isHashDeimalPoint("" + nextEntity.getCut()));
                        } else {
                            sb.append("已减");
                            sb.append(MoneysymbolUtils.getCurMoneysybolLabel());
                            sb.append(MathExtendUtil.isHashDeimalPoint("" + curEntity.getCut()));
                        }

                        // The meal fee is restored before the shown total is computed, so that
                        // total includes it again.
                        if (!opeanMealfee) {
                            //判断未开启餐盒费，页面显示总价格（加上餐盒费）
                            totalmanny = MathExtendUtil.add(totalmanny, countMealfee);
                        }
                        if (curEntity != null) {
                            // The shown total is the total minus the cut, and the struck-through
                            // price is the total plus vipMoney when positive. Continuing the
                            // example, 30 shows as 27 with 30 struck through.
                            double price = MathExtendUtil.subtract(totalmanny, curEntity.getCut());
                            String priceText = MathExtendUtil.isHashDeimalPoint(String.valueOf(price));
                            priceText = MoneysymbolUtils.getComponMoneysybolValue(priceText);
                            ((TakeAwayMode3Activity) getActivity()).takeawayShopmenuBottommenuTotalprice.setText(priceText);

                            double costPrice = totalmanny;
                            if (vipMoney > 0) {
                                costPrice = MathExtendUtil.add(totalmanny, vipMoney);
                            }
                            ((TakeAwayMode3Activity) getActivity()).takeawayShopmenuBottommenuCostprice.setVisibility(View.VISIBLE);
                            ((TakeAwayMode3Activity) getActivity()).takeawayShopmenuBottommenuCostprice.setText(MoneysymbolUtils.getCurMoneysybolLabel() + MathExtendUtil.isHashDeimalPoint("" + costPrice));
                        }
                    } else {
                        // Below the lowest tier, the tip names that tier and the shortfall. With
                        // the tiers above and a total of 15, it says that spending 20 takes off 3
                        // and that 5 is still needed. The gap is computed before the meal fee is
                        // restored.
                        TakeAwayReductionEntity nextEntity = reductionList.get(0);
                        double nextGap = MathExtendUtil.subtract(nextEntity.getFull(), totalmanny);

                        if (!opeanMealfee) {
                            //判断未开启餐盒费，页面显示总价格（加上餐盒费）
                            totalmanny = MathExtendUtil.add(totalmanny, countMealfee);
                        }
                        sb.append("满");
                        sb.append(MoneysymbolUtils.getCurMoneysybolLabel());
                        sb.append(MathExtendUtil.isHashDeimalPoint("" + nextEntity.getFull()));
                        sb.append("减");
                        sb.append(MoneysymbolUtils.getCurMoneysybolLabel() + MathExtendUtil.isHashDeimalPoint("" + nextEntity.getCut()));
                        sb.append("，还差");
                        sb.append(MoneysymbolUtils.getCurMoneysybolLabel() + MathExtendUtil.isHashDeimalPoint("" + nextGap));
                    }
                } else {
                    // With no positive total, every tier is listed, separated by tabs and without
                    // the currency label.
                    for (int i = 0; i < reductionList.size(); i++) {
                        TakeAwayReductionEntity item = reductionList.get(i);
                        sb.append("满");
                        sb.append(MathExtendUtil.isHashDeimalPoint("" + item.getFull()));
                        sb.append("减");
                        sb.append(MathExtendUtil.isHashDeimalPoint("" + item.getCut()));
                        if (i != reductionList.size() - 1) {
                            sb.append("\t");
                        }
                    }
                }
            }
        }

        // An empty builder becomes null rather than an empty string, and that null is passed on to
        // the tip display.
        if (sb.length() > 0) {
            reduceTips = sb.toString();
        } else {
            reduceTips = null;
        }
        //显示满减Tips
        TakeAwayShopUtils.showTakeawayShopReduceTips(((TakeAwayMode3Activity) getActivity()).takeawayReduceTipsBottomTv, reduceTips, shopBean);
    }

    /**
     * 是否超时商家判断
     */
    private boolean isOverTimeShop() {
        if (shopBean != null) {
            return TakeAwaySendTimeUtil.isoverwithshop(shopBean.isClose, shopBean.from_time, shopBean.to_time, shopBean.rest_from, shopBean.rest_to);
        }

        return false;
    }

    private void calculateMoneyShowFee() {
        if (shopBean == null) {
            return;
        }
        TakeAwayShopUtils.calculateMoneyShowFee(shopBean, ((TakeAwayMode3Activity) getActivity()).takeawayShopmenuBottommenuStart, ((TakeAwayMode3Activity) getActivity()).takeawayShopmenuBottommenuStartOld);
    }


    /**
     * Refreshes the host's fee and tip views each time the fragment is shown again.
     */
    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
        isHidden = hidden;
        if (!isHidden) {
            inScore();
        }
    }


    /**
     * Opens the product detail for a single product, so the list holds one id and the start index
     * is 0.
     */
    @Override
    protected void widgetClick(View v) {
        switch (v.getId()) {
            case R.id.takeaway_shopmenu_listcontent_item_main:
                TakeawayShopProdBean bean = (TakeawayShopProdBean) v.getTag();
                ArrayList<String> prodList = new ArrayList<>();
                prodList.clear();
                prodList.add(bean.getI());
                if (prodList != null && prodList.size() > 0) {
                    TakeAwayProductDetailActivity.launcher(mActivity, String.valueOf(shopBean.id), shopBean, mGoodsEntity,
                            prodList, prodList.indexOf(bean.getI()));
                }
                break;
        }
    }

    // 跳转到必点列表位置
    private void toRequiredPosition() {
        List<TakeawayShopProdListBean> datas = mCategoryRecAdapter.getDatas();
        int needSetPosition = -1;
        for (int i = 0; i < datas.size(); i++) {
            if (datas.get(i).getTmust() == 3) {
                ToastUtil.show(mContext, "需选择" + datas.get(i).getN() + "下的商品才可下单哦");
                needSetPosition = i;
            }
            datas.get(i).setIsselect(false);
        }

        ((TakeAwayMode3Activity) getActivity()).mContentBehavior.setExpanded();
        appbarLayout.setExpanded(false);

        if (needSetPosition > -1) {
            // 定位到固定的位置
            mCategoryRecAdapter.getItem(needSetPosition).setIsselect(true);
            mCategoryRecAdapter.notifyDataSetChanged();
            mCategroyListView.smoothScrollToPosition(needSetPosition);
            mVerticalViewPager.setCurrentItem(needSetPosition);
        }
    }

    /**
     * 下单
     */
    private void paySupermarketOrder() {
        TakeAwayShopUtils.paySupermarketOrder(mContext, shopBean, mGoodsEntity, null);
    }

    /**
     * Handles the bottom bar. For the order button, a label equal to the required-item tip jumps
     * to the required category. A closed shop does nothing. Otherwise the cart popup is dismissed
     * and the order is placed if a login is stored.
     */
    private View.OnClickListener onBottomClickListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            int id = v.getId();
            switch (id) {
                case R.id.takeaway_shopmenu_bottommenu_ok:
                    if (v instanceof TextView) {
                        CharSequence content = ((TextView) v).getText();
                        if (TakeawayTipStringUtils.noChoiceRequiredTips().contentEquals(content)) {
                            // 跳转到必点位置
                            shopCartDisimiss();
                            toRequiredPosition();
                            return;
                        }
                    }

                    if (isOverTimeShop()) {
                        return;
                    }

                    shopCartDisimiss();//提交订单
                    // Without a stored login, the login screen opens. Its callback only keeps the
                    // returned login, so the user has to press the order button again.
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
                    break;
                case R.id.takeaway_shopmenu_bottommenu_show://查看
                    showShopCartListPopWindow();
                    break;
            }
        }
    };

    /**
     * 单一规格弹窗选择
     *
     * @param bean
     */
    public void specificaitonDialog(TakeawayShopProdBean bean) {
        TakeAwaySpecificationDialog dialog = new TakeAwaySpecificationDialog(mContext, TakeAwayDataUtils.assmeblyToSpecificationData(bean, shopBean), String.valueOf(shopBean.id),
                bean.getI(), ((TakeAwayMode3Activity) getActivity()).takeawayShopmenuBottommenuShopcartNum, ((TakeAwayMode3Activity) getActivity()).takeawayShopmenuBottommenuShopcart);
        dialog.show();
        dialog.setSpecificationListener(new TakeAwaySpecificationDialog.SpecificationListener() {
            @Override
            public void onSpecificationAdd() {
                refreshData(null);
            }

            @Override
            public void onSpecificationReduce() {
                refreshData(null);
            }
        });
    }

    /**
     * 刷新购物车数据
     *
     * @param data
     */
    @Override
    public void refreshData(Bundle data) {
        super.refreshData(data);
        refreshShopCar();
    }

    /**
     * 商品列表界面：商品减到购物车
     *
     * @param bean
     * @param view
     */
    public void delProToShopCar(TakeawayShopProdBean bean, View view) {
        if (isOverTimeShop()) {
            return;
        }

        int mealfeeType = TakeAwayProdDetailUtils.getDelShopCarNum(bean.getShopcartCount(), bean.getMoreCount());
        bean.setShopcartCount(bean.getShopcartCount() - mealfeeType);

        saveOrUpdateToLocal(bean);
        caluteShopcartCount(null);
    }

    /**
     * 商品列表界面：商品加到购物车
     *
     * @param bean
     * @param view
     */
    public void addProToShopCar(TakeawayShopProdBean bean, View view) {
        if (isOverTimeShop()) {
            return;
        }
        //商品售（0.无货、1.有货）
        if (bean.getO() == 0) {
            ToastUtils.showShortToast(mContext, TakeawayTipStringUtils.shopSellOutTips());
            return;
        }

        if (!TakeAwayProdDetailUtils.takeawayLimitBuyNumTips(mContext, bean)) {
            return;
        }

        // 直接保存到数据库
        saveOrUpdateToLocal(bean);
        // 购物车加号动态效果
        if (view != null) {
            ((TakeAwayMode3Activity) getActivity()).startPathAnim(view, 500L);
        } else {
            // 更新购物车数据
            caluteShopcartCount(null);
        }

    }

    /**
     * 把选中商品保存到购物车，数量小于1时从购物车删除
     */
    public void saveOrUpdateToLocal(TakeawayShopProdBean bean) {
        if (bean != null) {
            TakeAwayShopCartEntity750 addBean = TakeAwayDataUtils.dataToTakeawayShopCartEntity(bean, String.valueOf(shopBean.id));
            // 商品数量小于1，不加入购物车
            if (addBean.getShopCarCount() <= 0) {
                TakeawayShopcartDB.getInstance(mContext).delete(addBean);
            } else {
                TakeawayShopcartDB.getInstance(mContext).saveOrUpdate(addBean);
            }
        }
    }

    /**
     * 清空购物车
     *
     * @param shopId
     */
    private void deleteAll(String shopId) {
        TakeawayShopcartDB.getInstance(mContext).deleteAll(shopId);
    }

    /**
     * 接收请求返回的结果
     *
     * @param responseCode
     * @param action
     * @param msg
     * @param result
     */
    @Override
    protected void dispatchNetResponse(String responseCode, int action, String msg, Object result) {
        if (action == 5657) {
            OLog.e("====================SupermarketMenuFragment==============================");
            loadview.loadSuccess();
            if ("500".equals(responseCode)) {//正常
                final TakeAwayStoreProdBean bean = (TakeAwayStoreProdBean) result;
                ((TakeAwayMode3Activity) getActivity()).setData(bean);
                if (bean != null) {
                    // The shop is accepted only when bean.s has an id that is not blank and not
                    // "0". Otherwise shopBean keeps its earlier value, which may be null.
                    if (!(bean.s == null || StringUtils.isNullWithTrim(bean.s.id) || "0".equals(bean.s.id))) {
                        shopBean = bean.s;
                        // (1)数据加到轮播图
                        adshowcaseHeaderLayout.setBalanceScroll(bean, mGoodsEntity);

                        // && binds before ||, so the menu starts expanded when the showcase has
                        // products or the poster list is non-empty. Otherwise nested scrolling is
                        // switched off here and in the host.
                        if (bean.window != null && bean.window.prodlist != null && !bean.window.prodlist.isEmpty()
                                || bean.poster != null && !bean.poster.isEmpty()) {
                            ((TakeAwayMode3Activity) getActivity()).takeawayContentLayoutLl.sIsMenuExpand = true;
                        } else {
                            ((TakeAwayMode3Activity) getActivity()).takeawayContentLayoutLl.sIsMenuExpand = false;
                            nestedScrollingEnabled = false;
                            ((TakeAwayMode3Activity) getActivity()).setsetNestedScrollingEnabled(false);
                        }
                    }
                    // Resets the bar to an empty cart before the server cart is merged below.
                    setShopcartView(0, 0, 0, 0);

                    if (!isHidden) {
                        inScore();
                    }

                    // The order matters: the reorder entries are merged first, then the product to
                    // add is handled, then the server cart is written to the local database that
                    // setData reads next.
                    if (bean.takeAwayProdShopcarItems != null) {
                        // 再来一单判断
                        shopCarPramflag = TakeAwayDataUtils.againBuyShopcar(mContext, shopBean.id, bean.takeAwayProdShopcarItems, againBuyEntityList, shopCarPramflag);
                        if (!StringUtils.isNullWithTrim(addShopBuyId)) {
                            if (attrFlag == 1) {
                                TakeAwaySpecificationDialog dialog = new TakeAwaySpecificationDialog(mContext, null, String.valueOf(shopBean.id), addShopBuyId,
                                        ((TakeAwayMode3Activity) getActivity()).takeawayShopmenuBottommenuShopcartNum, ((TakeAwayMode3Activity) getActivity()).takeawayShopmenuBottommenuShopcart);
                                dialog.setSpecificationListener(new TakeAwaySpecificationDialog.SpecificationListener() {
                                    @Override
                                    public void onSpecificationAdd() {
                                        refreshData(null);
                                    }

                                    @Override
                                    public void onSpecificationReduce() {
                                        refreshData(null);
                                    }
                                });
                                dialog.show();
                            } else {
                                TakeAwayDataUtils.takeOutMarketing(mContext, shopBean.id, bean.takeAwayProdShopcarItems, addShopBuyId, attrFlag);
                            }
                            addShopBuyId = "";
                        }

                        // 把购物车数据保存到本地数据库
                        shopCarPramflag = TakeAwayDataUtils.updateLocalShopcarData(mContext, shopBean.id, bean.takeAwayProdShopcarItems, shopCarPramflag);
                    }

                    // =================刷新购物车
                    fragmentsMap.clear();
                    setData(bean.typeListItems);
                }
            } else if ("-1".equals(responseCode)) {//无网络
                ((TakeAwayMode3Activity) getActivity()).setLoadDataFail();
            } else {
                ((TakeAwayMode3Activity) getActivity()).setLoadDataFail();
                Util.parseJsonMsg(mContext, TipStringUtils.executeFailure(), result);
            }
        }
        cancelProgressDialog();
    }

    /**
     * 显示购物车列表
     */
    public void showShopCartListPopWindow() {
        // 设置购物车位置
        TakeawayShopCartListView popView = new TakeawayShopCartListView(mContext);
        popView.setPopView(((TakeAwayMode3Activity) getActivity()).takeawayShopcartFrameLayout,
                ((TakeAwayMode3Activity) getActivity()).takeawayReduceTipsBottomTv,
                ((TakeAwayMode3Activity) getActivity()).takeawayShopcartHintTv, shopBean, new TakeawayShopCartListView.TakeAwayDataCallBack() {
            @Override
            public void onClearBack() {
                // 如果购物车列表为空，底部数字置0
                clearMainShopcart();
                shopCartDisimiss();//清空购物车后，关闭弹窗

                // 刷新购物车
                refreshShopCar();
            }

            @Override
            public void onRefreshShopCar() {
                // 刷新购物车
                refreshShopCar();
            }

            @Override
            public void onShopCartDisimiss() {
                shopCartDisimiss();
            }
        });
        popView.setTakeAwayDataCallBack();
    }

    /**
     * 隐藏购物车列表
     */
    public void shopCartDisimiss() {
        ((TakeAwayMode3Activity) getActivity()).takeawayShopcartFrameLayout.removeAllViews();
        ((TakeAwayMode3Activity) getActivity()).takeawayShopcartHintTv.setVisibility(View.GONE);
    }

    /**
     * 购物车列表是否显示
     */
    public boolean getShopCartIsShowing() {
        if (((TakeAwayMode3Activity) getActivity()).takeawayShopcartFrameLayout.getChildCount() > 0) {
            return true;
        }

        return false;
    }

    /**
     * 获取此店铺所有商品
     */
    private void getTakeawayOutShopProdListMethodThread() {
        JSONArray couponIds = null;//优惠卷id
        //再来一单判断
        JSONArray jsonArray = null;// 购物车数据
        if (againBuyEntityList != null && againBuyEntityList.size() > 0) {//再来一单
            // Deleting first keeps the old local rows from mixing with the reordered items.
            deleteAll(mTakeAwayShopId);
            jsonArray = TakeAwayDataUtils.againShopCarJsonArray(againBuyEntityList);
        } else {
            //查询本地数据库
            List<TakeAwayShopCartEntity750> tempList = TakeawayShopcartDB.getInstance(mContext).queryAll(mTakeAwayShopId);
            jsonArray = TakeAwayDataUtils.getShopCarJsonArray(tempList);
        }

        if (!StringUtils.isNullWithTrim(addShopBuyId)) {
            jsonArray = new JSONArray();
            JSONObject mJSONObject = new JSONObject();
            try {
                String prodId = addShopBuyId;
                mJSONObject.put("id", prodId);
            } catch (JSONException e) {
                OLog.e(e.toString());
            }
            jsonArray.put(mJSONObject);
        }

        if (jsonArray != null) {
            shopCarPramflag = true;
        }

        TakeAwayRequestHelper.getTakeawayOutShopProdListMethod(this, mTakeAwayShopId, jsonArray, 1, 2, null, null, 0,
                marketId, platId, signUpId, marketType, mSource);
    }

    public void refreshCouponRemove(boolean isRemoveCouponHead) {
        this.isRemoveCouponHead = isRemoveCouponHead;
    }

    public boolean getRemoceCouponHead() {
        return isRemoveCouponHead;
    }

    /**
     * Replaces the shop used by every later cart read and write.
     */
    public void refreshShopBeanState(TakeAwayOutShopBean pShopBean, TakeAwayCouponsPacketGetBean pCouponsPacketBean) {
        this.shopBean = pShopBean;
        this.mCouponsPacketBean = pCouponsPacketBean;
    }

    /**
     * 下单成功广播
     */
    private final BroadcastReceiver msgReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context arg0, final Intent intent) {
            if ("com.melritra.zailuliang.takeaway.ordersuccess.broadcast".equals(intent.getAction())) {
                final Bundle bundle = intent.getExtras();
                mBuyOrderShopId = bundle.getString("com.melritra.zailuliang.takeaway.ordersuccess.data.shopid");
                if (!StringUtils.isNullWithTrim(mBuyOrderShopId)) {
                    //清空本地购物车
                    TakeawayShopcartDB.getInstance(mContext).deleteAll(mBuyOrderShopId);
                    // 清空主列表Menu的购物车数目
                    clearMainShopcart();
                    // 刷新购物车
                    refreshShopCar();

                    mBuyOrderShopId = "";
                    //下单后退出
                    getActivity().finish();
                }
            }
        }
    };

    /**
     * 登录监听
     *
     * @param value
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onLoginEvent(String value) {
        if (StringUtils.isNullWithTrim(value)) {
            return;
        }

        if (value.equalsIgnoreCase("csl.loginchangstate.broadcast")) {
            ToastUtils.showShortToast(mContext, TakeawayTipStringUtils.loginSuccedLimitShopTips());
            loadview.loading();
            getTakeawayOutShopProdListMethodThread();
        }
    }

    /**
     * Undoes the two registrations from inflaterView and initFilter, so the receiver and
     * subscriber stop firing after destruction.
     */
    @Override
    public void onDestroy() {
        super.onDestroy();
        LocalBroadcastManager.getInstance(getActivity()).unregisterReceiver(msgReceiver);
        EventBus.getDefault().unregister(this);
    }

    /**
     * Handles item clicks from the product lists and the ad showcase. A click on the row opens the
     * detail pager over the products in the clicked item's category, starting at that item. The
     * icons add, remove or open the specification dialog.
     */
    public class TakeAwayShopProdContentListAdaterImpl implements TakeAwayShopProdContentListAdater.ItemCallBack {
        @Override
        public void itemClick(View view, TakeawayShopProdBean bean, List<TakeawayShopProdBean> listIds, int position) {
            // 点击主要产品列表的时候分别获取此分类下的[ShopProdId],然后传递给详细界面接收
            ArrayList<String> prodList = new ArrayList<String>(); // 分类中商品ID
            if (listIds != null && listIds.size() > 0) {
                for (TakeawayShopProdBean temp : listIds) {
                    // Keeps only products in the clicked bean's category, so the detail pager
                    // pages within that category.
                    if (bean.getCategoryId() == temp.getCategoryId()) {
                        prodList.add(temp.getI());
                    }
                }
            }

            switch (view.getId()) {
                case R.id.supermarket_item_shop_main:
                    if (prodList != null && prodList.size() > 0) {
                        TakeAwayProductDetailActivity.launcher(mActivity, String.valueOf(shopBean.id), shopBean, mGoodsEntity,
                                prodList, prodList.indexOf(bean.getI()));
                    }
                    break;
                case R.id.takeaway_shopmenu_listcontent_item_addicon://添加
                    addProToShopCar(bean, view);
                    break;
                case R.id.takeaway_shopmenu_listcontent_item_reduceicon://减号
                    delProToShopCar(bean, view);
                    break;
                case R.id.takeaway_shopmenu_listcontent_item_shopcart_attr://属性选择
                    specificaitonDialog(bean);
                    break;
            }
        }
    }
}
