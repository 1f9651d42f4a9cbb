/*
 * Shows one shop's e-commerce home page. The page has a title bar that changes look as the list
 * scrolls, a list of floors held by EbussinessHomeAdapter, a sort bar (recommend, sales, price)
 * and a paged product list appended after the floors. Helper requests report back through
 * dispatchNetResponse, keyed by a response tag; collect and like replies come in through
 * mDataCallBackHandler, which forwards to the same switch. loadData fetches the shop index and
 * dispatchData rebuilds the floors and paging state. getProList and setProData then page products
 * in, sharing mPageNo and the id map mMap to skip repeats. initWidget relies on the shop id, tab
 * colours and adapter being set up first.
 */
package com.melritra.zailuliang.activity.ebusiness;

import android.graphics.Color;
import android.graphics.PorterDuff;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.GradientDrawable;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.Unbinder;

import com.melritra.zailuliang.R;
import com.melritra.zailuliang.activity.CartActivity;
import com.melritra.zailuliang.activity.LoginActivity;
import com.melritra.zailuliang.activity.find.FindMerchantShopSearchActivity;
import com.melritra.zailuliang.activity.find.MerchantPhotosActivity;
import com.melritra.zailuliang.adapter.ebusiness.EbussinessHomeAdapter;
import com.melritra.zailuliang.base.BaseActivity;
import com.melritra.zailuliang.base.BaseApplication;
import com.melritra.zailuliang.base.BaseTitleBarFragment;
import com.melritra.zailuliang.callback.LoginCallBack;
import com.melritra.zailuliang.callback.MenuItemClickCallBack;
import com.melritra.zailuliang.core.manager.BitmapManager;
import com.melritra.zailuliang.core.utils.DensityUtils;
import com.melritra.zailuliang.core.utils.StringUtils;
import com.melritra.zailuliang.core.utils.ViewUtils;
import com.melritra.zailuliang.data.HomeResultBean;
import com.melritra.zailuliang.data.LoginBean;
import com.melritra.zailuliang.data.Menu.OMenuItem;
import com.melritra.zailuliang.data.Menu.ShareObj;
import com.melritra.zailuliang.data.amap.LocationEntity;
import com.melritra.zailuliang.data.ebusiness.EbProdListBean;
import com.melritra.zailuliang.data.ebusiness.EbProductInTypeDataBean;
import com.melritra.zailuliang.data.ebusiness.EbussinessFloorDataEntity;
import com.melritra.zailuliang.data.ebusiness.EbussinessIndexBean;
import com.melritra.zailuliang.data.ebusiness.EbussinessShopPicEntity;
import com.melritra.zailuliang.data.ebusiness.ShopCarCountBean;
import com.melritra.zailuliang.data.find.FindMerchantBean;
import com.melritra.zailuliang.data.helper.EbCouponHelper;
import com.melritra.zailuliang.data.helper.EbussinessHelper;
import com.melritra.zailuliang.data.helper.NetStatus;
import com.melritra.zailuliang.enums.EBussinessTemplateType;
import com.melritra.zailuliang.eventbus.EbPaySuccedEvent;
import com.melritra.zailuliang.utils.GradientDrawableUtils;
import com.melritra.zailuliang.utils.IntentUtils;
import com.melritra.zailuliang.utils.LBSUtils;
import com.melritra.zailuliang.utils.MenuUtils;
import com.melritra.zailuliang.utils.ReactNativeMappingUtils;
import com.melritra.zailuliang.utils.SkinUtils;
import com.melritra.zailuliang.utils.ToastUtils;
import com.melritra.zailuliang.utils.Util;
import com.melritra.zailuliang.utils.amap.ToastUtil;
import com.melritra.zailuliang.utils.ebussiness.EbCouponUtils;
import com.melritra.zailuliang.utils.tip.ForumTipStringUtils;
import com.melritra.zailuliang.utils.tip.OneShopTipStringUtils;
import com.melritra.zailuliang.utils.tip.TipStringUtils;
import com.melritra.zailuliang.view.LoadDataView;
import com.melritra.zailuliang.view.autorefresh.AutoRefreshLayout;
import com.melritra.zailuliang.view.popwindow.TopNavMenuWindow;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import q.rorbin.badgeview.QBadgeView;

/**
 * 电商店铺首页
 */
public class EBussinessShopHomeFragment extends BaseTitleBarFragment{

    /**
     * Returned by ButterKnife.bind in inflaterView and released in onDestroyView; the bound views
     * below are only usable between those two calls.
     */
    private Unbinder mUnbinder;
    private BaseActivity mainActivity;
    /**
     * Created with the no-argument constructor, so it posts to the looper of the thread that
     * builds the fragment; used for the 200ms runnables in the touch listener and onHiddenChanged.
     */
    private Handler handler = new Handler();
    /**
     * Refreshed from the application object in initData, initWidget and initRecycleView.
     */
    private HomeResultBean mHomeData;// 首页头部缓存对象

    /**
     * Captured once in initData and used only to key the coupon shop id; the cart count and index
     * requests read the stored user again each time instead.
     */
    private LoginBean mLoginBean;
    /**
     * A product page shorter than this means there are no more pages: setProData and dispatchData
     * then end load-more, and they advance mPageNo only on a full page.
     */
    private static final int PAGE_DATA_COUNT = 10; // 每页显示10条数据

    /**
     * Null until the first index response reaches dispatchData; the type and more buttons check it
     * before opening anything that reads the shop.
     */
    private EbussinessIndexBean mEbussinessIndexData;

    /**
     * Key and value are the same product id. Cleared whenever a list restarts from page 0 (index
     * reply, pull refresh, getProList on page 0) and seeded by dispatchData with the index's liked
     * products.
     */
    private Map<String, String> mMap = new HashMap<>(); // 存放已加载的商品id，用作去重


    // 头部
    @BindView(R.id.refreshLayout) AutoRefreshLayout mAutoRefreshLayout;
    @BindView(R.id.load_data_view) LoadDataView loadDataView;
    /**
     * Hidden by a downward drag near the top and shown again 200ms after release or when the index
     * reply arrives.
     */
    @BindView(R.id.TakeoutFragmentTitleBar) View titleBarView;
    @BindView(R.id.mMoveToTop) ImageView mMoveToTop;// 回到顶部按钮
    /**
     * Floating copy of the sort bar, shown by onScrolled once the sort floor reaches the top of
     * the list.
     */
    @BindView(R.id.take_out_item_screen) View takeawayItemScreenLayout; // 分类
    @BindView(R.id.leftIv) ImageView leftIv;
    @BindView(R.id.typeIv) ImageView typeIv;
    @BindView(R.id.moreIv) ImageView moreIv;
    @BindView(R.id.shopcarIv) ImageView shopcarIv;
    @BindView(R.id.searchLy) View searchLy;
    @BindView(R.id.searchTv) TextView titleTv;
    @BindView(R.id.shopcarLy) View shopcarLy;
    /**
     * Its alpha follows the scroll offset from 0 to 1 over the first 100dp.
     */
    @BindView(R.id.title_bar_bg) View titleBarBg;

    // tab  Recommend   sale_num_layout   price_level_layout    recommend_layout
    @BindView(R.id.sale_num_layout) RelativeLayout saleNumLayout;
    @BindView(R.id.order_type_tv) TextView saleNumTv;
    @BindView(R.id.sale_num) View saleNumView;
    @BindView(R.id.price_level_layout) RelativeLayout priceLevelLayout;
    @BindView(R.id.price_level_tv) TextView priceLevelTv;
    @BindView(R.id.price_level) View priceLevelView;
    @BindView(R.id.recommend_layout) RelativeLayout recommendLayout;
    @BindView(R.id.recommend_tv) TextView recommendTv;
    @BindView(R.id.recommend) View recommendView;

    /**
     * typeItemSelect maps 0 to orderType 2 (recommend), 1 to orderType 1 (sales) and 2 to
     * orderType 3 (price).
     */
    private int typeItemStatus; // 用来判断选中type。0，1，2
    /**
     * Bar height minus 10dp, used as the top offset when setProData scrolls the sort floor into
     * view; without a status bar it is 50dp - 10dp = 40dp.
     */
    private int tbarHeight; // 标题栏高度
    private int defColor; // 字体默认颜色
    private int selColor; // 字体选中颜色

    /**
     * Bound to shopcarLy in initWidget and set from the cart count reply; a failed reply leaves
     * the last number shown.
     */
    private QBadgeView shopcarNumberBadge; // 购物车数量标记

    /**
     * At 0 the next product reply replaces all product floors; each full page then advances it by
     * one.
     */
    private int mPageNo = 0; // 页码 从0开始!!!非常重要
    /**
     * Running sum of dy from onScrolled; it is reset to 0 when the list can no longer scroll up
     * and by movieToTop.
     */
    private int scrollHeight = 0; // 滚动高度
    /**
     * Set in initData to 1.5 screen heights; once scrollHeight passes it the back-to-top button
     * shows.
     */
    private int mMaxHeight = 0; // 显示回到顶部按钮的临界高度
    /**
     * Written by collect() or zan() just before the request and read by the collect/like reply
     * branch, which acts on whatever value is current when the reply arrives.
     */
    private int mMakeType = 0; // 1 收藏，2 点赞，3 取消收藏，4 取消点赞
    /**
     * Read from the "shopid" argument in initData; the index, product, coupon, search, type and
     * collect requests all send it.
     */
    private String mShopId; // 店铺id(必传)

    /**
     * -1 when no floor in the current list uses the SHOPCONDITION template; otherwise the index of
     * the first such floor, set by dispatchData.
     */
    private int takeawayScreenPosition = -1; // 排序筛选栏所在楼层的位置

    private final int DEF_ORDERTYPE = 2; // 1:销量 2：推荐 3：价格
    private int orderType = DEF_ORDERTYPE; // 当前选中orderType
    /**
     * Only the price tab toggles it; the recommend and sales tabs reset it to 0.
     */
    private int order = 0; // 排序 0:desc 1:asc

    // 收藏、点赞请求的回调
    private Handler mDataCallBackHandler = new Handler() {
        // Dismisses the progress dialog for every message and casts msg.obj to NetStatus before
        // the switch; what codes 1 and 2 forward its fields to dispatchNetResponse, so collect and
        // like replies reach the same tag switch as the other calls.
        @Override
        public void handleMessage(Message msg) {
            cancelProgressDialog();
            NetStatus status = (NetStatus) msg.obj;
            switch (msg.what) {
                case 1:
                case 2:
                    dispatchNetResponse(status.info, status.reponseTag, status.json, status.object);
                    break;
            }
        }
    };

    /**
     * Stores the shop id under "shopid", the same key initData reads back, so a fragment built any
     * other way has no shop id.
     */
    public static EBussinessShopHomeFragment getInstance(String shopId) {
        EBussinessShopHomeFragment fragment = new EBussinessShopHomeFragment();
        Bundle bundle = new Bundle();
        bundle.putString("shopid", shopId);
        fragment.setArguments(bundle);
        return fragment;
    }

    /**
     * Binds the ButterKnife fields and registers with EventBus; onDestroyView undoes both, so the
     * register and unregister calls must stay paired.
     */
    @Override
    protected View inflaterView(LayoutInflater paramLayoutInflater, ViewGroup paramViewGroup, Bundle paramBundle) {
        View view = paramLayoutInflater.inflate(R.layout.ebussiness_shop_home, null);
        mUnbinder = ButterKnife.bind(this, view);
        EventBus.getDefault().register(this);
        return view;
    }

    /**
     * Caches the user, the activity and the shop id, sets the back-to-top threshold (a 1920px
     * screen gives 2880px), reads the tab colours from the skin, and saves the shop id for coupons
     * under the cached user's id, or under "" when nobody is logged in.
     */
    @Override
    protected void initData() {
        mLoginBean = BaseApplication.getInstance().getLoginBean();
        mainActivity = (BaseActivity) getActivity();
        mHomeData = mAppcation.getHomeResult();
        mMaxHeight = (int) (DensityUtils.getScreenH(mContext) * 1.5);
        mShopId = getArguments().getString("shopid");
        defColor = SkinUtils.getInstance().getContentTabDColor();
        selColor = SkinUtils.getInstance().getContentTabColor();
        EbCouponUtils.saveShopId(mLoginBean!=null?mLoginBean.id:"", mShopId);
    }

    /**
     * Restarts the adapter timer and refreshes the cart badge on every return; mHomeAdapter is
     * used without a null check, so initRecycleView must already have run.
     */
    @Override
    public void onResume() {
        super.onResume();
        mHomeAdapter.startTimer();
        getShopCarCount();
    }

    /**
     * Stops the timer only while the fragment is shown; when hidden, onHiddenChanged has already
     * stopped it.
     */
    @Override
    public void onPause() {
        super.onPause();
        if (!hind) {
            mHomeAdapter.stopTimer();
        }
    }

    /**
     * Reverses the EventBus registration and the ButterKnife binding made in inflaterView.
     */
    @Override
    public void onDestroyView() {
        super.onDestroyView();
        EventBus.getDefault().unregister(this);
        mUnbinder.unbind();
    }

    /**
     * Delivered on the main thread. This fragment also posts this event after adding to cart, so
     * that path asks for the cart count both directly and through this subscriber.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onShopCartEvent(EbPaySuccedEvent event) {
        getShopCarCount();
    }

    /**
     * Public entry point for the back-to-top action; it scrolls to the first item and resets the
     * scroll offset.
     */
    public void onMoveToTop() {
        movieToTop();
    }

    /**
     * Redraws the list after relaseResours cleared bitmap memory while the fragment was hidden.
     */
    @Override
    public void reloadResours() {
        super.reloadResours();
        mAutoRefreshLayout.notifyDataSetChanged();
    }

    /**
     * Clears the bitmap memory cache once the adapter exists; onHiddenChanged calls it 200ms after
     * hiding.
     */
    @Override
    public void relaseResours() {
        super.relaseResours();
        if (mHomeAdapter != null) {
            BitmapManager.get().clearMemory(mContext);
        }
    }

    /**
     * The sort tabs set typeItemStatus and re-query page 0 through typeItemSelect; each price tap
     * flips the order. The more button opens the shop list only when the loaded index has a
     * non-blank shop id.
     */
    @OnClick({R.id.sale_num_layout, R.id.price_level_layout, R.id.recommend_layout, R.id.home_br_more_btn})
    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.sale_num_layout: // 销量
                typeItemStatus = 1;
                typeItemSelect();
                break;
            case R.id.price_level_layout: // 价格
                // 升降序切换，有箭头
                typeItemStatus = 2;
                typeItemSelect();
                break;
            case R.id.recommend_layout: // 推荐
                typeItemStatus = 0;
                typeItemSelect();
                break;
            case R.id.home_br_more_btn :
                if (mEbussinessIndexData!=null
                        &&mEbussinessIndexData.getShop()!=null
                        &&!StringUtils.isNullWithTrim(mEbussinessIndexData.getShop().shopid)) {
                    EbussinessShopListActivity.launchActivity(mContext, mEbussinessIndexData.getShop().shopid,0);
                }
                break;
        }

    }

    /**
     * Tag switch for every reply this fragment handles. In most branches info "500" is the path
     * that uses the payload and "-1" shows the no-network tip; other values show a failure
     * message.
     */
    @Override
    protected void dispatchNetResponse(String info, int reponseTag, String json, Object object) {
        switch (reponseTag) {
            case 1151011://获取商家首页数据
                // The index replaces the whole page, so the old dedupe ids are dropped before
                // dispatchData seeds them again.
                mMap.clear();
                loadDataView.loadSuccess();
                mAutoRefreshLayout.onRefreshComplete();
                // Shows the title bar again in case a pull-down gesture hid it during the refresh.
                titleBarView.setVisibility(View.VISIBLE);
                if (info.equals("500")) {
                    // A "500" reply with no payload shows the empty state instead of building
                    // floors.
                    if (object != null) {
                        dispatchData((EbussinessIndexBean) object);
                    } else {
                        loadDataView.loadNoData();
                    }
                } else if (info.equals("-1")) {
                    ToastUtils.showShortToast(mActivity, TipStringUtils.noNetworkCheckNetwork());
                    loadDataView.loadFailure();
                    // A tap on the failure view requests the index again; the same retry is set
                    // for server errors below.
                    loadDataView.setmFarlureClickCallBack(new LoadDataView.FarlureClickCallBack() {
                        @Override
                        public void onclick() {
                            loadData();
                        }
                    });
                } else {
                    if (object != null) {
                        loadDataView.loadFailure(object.toString());
                    } else {
                        loadDataView.loadFailure();
                    }

                    loadDataView.setmFarlureClickCallBack(new LoadDataView.FarlureClickCallBack() {
                        @Override
                        public void onclick() {
                            loadData();
                        }
                    });

                }
                break;
            case 71944://获取商品数据
                // Ends both the pull refresh and the progress dialog whatever the outcome, since
                // this reply serves refresh, load-more and sort changes.
                mAutoRefreshLayout.onRefreshComplete();
                cancelProgressDialog();
                // The type check sends any other payload, such as the server message used in the
                // toast below, to the error branch.
                if (object!=null&&object instanceof EbProductInTypeDataBean) {
                    EbProductInTypeDataBean productData = (EbProductInTypeDataBean) object;
                    if (productData != null && productData.getProdlist() != null && !productData.getProdlist().isEmpty()) {
                        setProData(productData.getProdlist());
                    } else {
                        // An empty first page only shows a toast; an empty later page marks
                        // load-more as finished.
                        if (mPageNo == 0){
                            ToastUtils.showShortToast(mActivity, "暂无数据");
                        } else{
                            mAutoRefreshLayout.onLoadMoreFinish();
                        }
                    }
                } else {
                    if ("-1".equals(info)) {
                        ToastUtils.showShortToast(mActivity, TipStringUtils.noNetworkCheckNetwork());
                    } else {
                        // Only the first page shows the server message as a toast; later pages
                        // only mark load-more as failed.
                        if (mPageNo == 0) {
                            if (object != null && !StringUtils.isNullWithTrim(object.toString())) {
                                ToastUtils.showShortToast(mActivity, object.toString());
                            } else {
                                ToastUtils.showShortToast(mActivity, "暂无数据");
                            }
                        }
                        mAutoRefreshLayout.onLoadMoreError();
                    }
                }

                break;
            // Collect/like reply: mMakeType tells which of the four actions ran (1 collect, 2
            // like, 3 uncollect, 4 unlike), and the loaded shop's flags and counts are updated
            // locally instead of reloading the index.
            case 1150993:
                if ("500".equals(info)) {
                    if (mEbussinessIndexData!=null){
                        if(mMakeType == 1){
                            mEbussinessIndexData.getShop().collect = 1;
                            // collect_count is a string: "12" becomes "13". If it fails to parse,
                            // the count stays as it was but the collect flag still changes.
                            try {
                                int value = Integer.parseInt(mEbussinessIndexData.getShop().collect_count);
                                ++value;
                                mEbussinessIndexData.getShop().collect_count = ""+value;
                            } catch (Exception e){

                            }
                            ToastUtil.show(mContext, mContext.getString(R.string.toast_collect_success));
                        } else if (mMakeType == 3) {
                            mEbussinessIndexData.getShop().collect = 0;
                            try {
                                int value = Integer.parseInt(mEbussinessIndexData.getShop().collect_count);
                                --value;
                                // Clamped so uncollecting from "0" leaves "0" rather than "-1".
                                if (value < 0){
                                    value = 0;
                                }
                                mEbussinessIndexData.getShop().collect_count = ""+value;
                            } catch (Exception e){

                            }
                            ToastUtil.show(mContext, mContext.getString(R.string.toast_cancel_collect_succed));
                        } else if (mMakeType == 2 ){
                            // like_count is numeric and is changed directly; the unlike path below
                            // is clamped at 0 the same way.
                            ++mEbussinessIndexData.getShop().like_count;
                            mEbussinessIndexData.getShop().like = 1;
                            ToastUtil.show(mContext, ForumTipStringUtils.zanAlready());
                        } else if (mMakeType == 4){
                            --mEbussinessIndexData.getShop().like_count;
                            if (mEbussinessIndexData.getShop().like_count < 0){
                                mEbussinessIndexData.getShop().like_count = 0;
                            }
                            mEbussinessIndexData.getShop().like = 0;
                            ToastUtil.show(mContext, ForumTipStringUtils.cancelSucced());
                        }
                    }
                    // Redraws the list so the adapter binds the updated shop fields.
                    mAutoRefreshLayout.notifyDataSetChanged();
                } else if ("-1".equals(info)) {
                    ToastUtils.showShortToast(mContext, TipStringUtils.noNetworkCheckNetwork());
                } else {
                    Util.parseJsonMsg(mContext, TipStringUtils.executeFailure(), json);
                }
                break;
            // On "500" it shows the add-success tip, posts EbPaySuccedEvent and asks for the cart
            // count again.
            case 1150994 :
                cancelProgressDialog();
                if ("500".equals(info)) {
                    ToastUtils.showShortToast(mContext, OneShopTipStringUtils.addSucced());
                    EventBus.getDefault().post(new EbPaySuccedEvent());
                    // 更新购物车数量
                    getShopCarCount();
                } else if ("-1".equals(info)) {
                    ToastUtils.showShortToast(mContext, TipStringUtils.noNetworkCheckNetwork());
                } else {
                    Util.parseJsonMsg(mContext, TipStringUtils.executeFailure(), object);
                }
                break;
            // Only a "500" reply with a payload changes the badge; failures are ignored.
            case 1151032://获取购物车数量
                if (info.equals("500") && object != null) {
                    ShopCarCountBean cartNum = (ShopCarCountBean)object;
                    shopcarNumberBadge.setBadgeNumber(cartNum.getCart_num());
                }
                break;
            // Dismisses the progress dialog shown when the coupon list was requested; a payload is
            // passed as a list, together with the shop id and the refresh layout, to EbCouponUtils
            // to show the coupon popup.
            case 1151043:
                cancelProgressDialog();
                if (info.equals("500")) {
                    if (object == null) {
                        ToastUtils.showShortToast(mActivity, TipStringUtils.noNetworkCheckNetwork());
                    } else {
                        EbCouponUtils.showCouponPopWindow(mActivity,(List)object,mShopId,mAutoRefreshLayout);
                    }
                } else if (info.equals("-1")) {
                    ToastUtils.showShortToast(mActivity, TipStringUtils.noNetworkCheckNetwork());
                } else {
                    ToastUtils.showShortToast(mActivity, TipStringUtils.noNetworkCheckNetwork());
                }
                break;

        }
    }

    @Override
    public void LoadingFarlureClickCallBack() {

    }

    /**
     * Resets the sort bar to the recommend tab with order 0, binds the cart badge, builds the
     * title bar and the list, then shows the loading view and requests the index.
     */
    @Override
    protected void initWidget(View parentView) {
        if (mHomeData == null) {
            mHomeData = mAppcation.getHomeResult();
        }

        // 设置子分类不显示
        takeawayItemScreenLayout.setVisibility(View.GONE);
        // Reset before setTypeTitleVisible, because that method chooses the price arrow from
        // orderType; with the default 2 it shows the neutral arrow.
        orderType = DEF_ORDERTYPE;
        setTypeTitleVisible(saleNumView, priceLevelView, recommendView);
        setTypeTitleColor(saleNumTv, priceLevelTv, recommendTv);

        order = 0;
        // The badge is built on the application context and then attached to the cart icon's
        // layout.
        shopcarNumberBadge = ViewUtils.createWhiteStrokeBadgeView(mContext.getApplicationContext());
        shopcarNumberBadge.bindTarget(shopcarLy);
        initTitleBar();
        initRecycleView();

        loadDataView.loading();
        loadData();
    }

    /**
     * Sizes the bar to 50dp, plus the status bar height when the skin draws under the status bar,
     * and stores that height minus 10dp in tbarHeight. It then sets the top-of-page look: light
     * icons, a white search glyph and a translucent white rounded search box, which onScrolled
     * restores while within 100dp of the top.
     */
    private void initTitleBar() {
        if (SkinUtils.getInstance().isSetStatusBar()) {
            titleBarView.getLayoutParams().height = DensityUtils.dip2px(
                    mContext, 50) + DensityUtils.getStatusHeight(mContext);
            tbarHeight = titleBarView.getLayoutParams().height;
        } else {
            titleBarView.getLayoutParams().height = DensityUtils.dip2px(
                    mContext, 50);
            tbarHeight = titleBarView.getLayoutParams().height;
        }
        tbarHeight -= DensityUtils.dip2px(mContext, 10);
        leftIv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                getActivity().finish();
            }
        });
        leftIv.setImageResource(R.drawable.ebussiness_shop_back);
        typeIv.setImageResource(R.drawable.ebussiness_shop_type);
        moreIv.setImageResource(R.drawable.ebussiness_shop_more);

        Drawable drawable = getResources().getDrawable(
                R.drawable.home_top_edit_search);
        // setTint needs API 21; older devices get the same white colour through an SRC_IN colour
        // filter.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            drawable.setTint(Color.parseColor("#FFFFFF"));
        } else {
            drawable.setColorFilter(Color.parseColor("#FFFFFF"), PorterDuff.Mode.SRC_IN);
        }
        // setCompoundDrawables draws only drawables with bounds set, so the bounds are set to the
        // drawable's minimum size first.
        drawable.setBounds(0, 0, drawable.getMinimumWidth(),
                drawable.getMinimumHeight());
        titleTv.setCompoundDrawables(drawable, null, null, null);
        titleTv.setCompoundDrawablePadding(DensityUtils.dip2px(mContext, 5));

        int color = Color.parseColor("#A1FFFFFF");
        // Corner radius of 20dp on all four corners gives the rounded search box.
        float radius = DensityUtils.dip2px(BaseApplication.getInstance(), 20);
        GradientDrawable searchBg = GradientDrawableUtils.getJBRectangleShapDrawable(
                color, color, 0, 0, 0, 0, 0,
                radius, radius, radius, radius);
        searchLy.setBackground(searchBg);
        // Opens the search screen limited to this shop through the "shop_id" extra.
        searchLy.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                Bundle bundle = new Bundle();
                bundle.putString("shop_id", mShopId);
                IntentUtils.showActivity(mContext,
                        FindMerchantShopSearchActivity.class, bundle);
            }
        });
        // Does nothing until the index has loaded.
        typeIv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if(mEbussinessIndexData != null)
                    EbussinessMerchantPtypeActivity.launcher(mContext, mShopId);
            }
        });
        moreIv.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                if (mEbussinessIndexData == null){
                    ToastUtils.showShortToast(mContext, "数据正在加载中");
                    return;
                }
                showMoreItem(titleBarView);
            }
        });
        shopcarIv.setVisibility(View.VISIBLE);
        // Requires login and opens the cart for the id returned by the login callback.
        shopcarIv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                LoginActivity.navigateNeedLogin(mContext, new LoginCallBack() {
                    @Override
                    public void onLogin(LoginBean loginBean) {
                        CartActivity.launcher(mContext, loginBean.id);
                    }
                });
            }
        });
    }

    /**
     * Created empty in initRecycleView and filled by dispatchData. onResume, onPause,
     * onHiddenChanged and typeItemSelect use it without a null check.
     */
    private EbussinessHomeAdapter mHomeAdapter;

    /**
     * Creates the empty adapter and connects its callbacks: coupon popup, cart and item taps, sort
     * taps reported by the adapter, pull refresh and load-more, a touch listener that hides the
     * title bar while pulling down, and a scroll listener that drives the floating sort bar, the
     * back-to-top button and the title bar fade.
     */
    private void initRecycleView() {
        mHomeData = mAppcation.getHomeResult();
        mAutoRefreshLayout.setBackgroundColor(getResources().getColor(
                R.color.transparent));
        mAutoRefreshLayout.setItemSpacing(DensityUtils.dip2px(mContext, 0));
        mAutoRefreshLayout.setRefreshMode(AutoRefreshLayout.RefreshMode.BOTH);
        mHomeAdapter = new EbussinessHomeAdapter(mContext, null, null, getChildFragmentManager());
        mAutoRefreshLayout.setAdapter(mHomeAdapter);
        // Passes the current tab and order to the adapter; typeItemSelect passes them again on
        // every change.
        mHomeAdapter.setTypeItemStatus(typeItemStatus);
        mHomeAdapter.setOrder(order);
        mHomeAdapter.setMoreCouponClickListener(new EbussinessHomeAdapter.OnShowMoreCouponClickListener() {
            @Override
            public void popWindow() {
                LoginBean loginBean = BaseApplication.getInstance().getLoginBean();
                showProgressDialog();
                // Sends the user id only when a user exists, so the coupon list can be requested
                // while logged out.
                EbCouponHelper.getEcommercegetProdCoupon(EBussinessShopHomeFragment.this,mShopId,loginBean!=null?loginBean.id:"");
            }
        });
        mHomeAdapter.setOnShopCarClickListener(new EbussinessHomeAdapter.OnShopEventClickListener() {
            @Override
            public void onShopCarclick(final EbProdListBean item) {
                if (item == null) return;
                LoginActivity.navigateNeedLogin(mContext, new LoginCallBack() {
                    @Override
                    public void onLogin(LoginBean loginBean) {
                        if (item.attr_flag == 0) { // 0 表示无属性直接加入购物车 1 表示有属性跳转详情
                            showProgressDialog();
                            // Adds a quantity of 1 with no attribute selection, which is why only
                            // products with attr_flag 0 take this path.
                            EbussinessHelper.addCart(EBussinessShopHomeFragment.this,
                                    loginBean.id,
                                    item.id,
                                    null,
                                    1);
                        } else {
                            EBussinessProdDetailsActivity.launcher(mContext, item.id, true);
                        }
                    }
                });
            }

            @Override
            public void onPingTuanclick(EbProdListBean item) {
                if (item!=null) {
                    EBussinessProdDetailsActivity.launcher(mContext, item.id);
                }
            }

            @Override
            public void onItemclick(EbProdListBean item) {
                if (item!=null) {
                    EBussinessProdDetailsActivity.launcher(mContext, item.id);
                }
            }
        });
        mHomeAdapter.setTypeScreenCallBack(new EbussinessHomeAdapter.TypeScreenCallBack() {
            @Override
            public void onScreenTypeListener(int typeItemStatus) {
                // Stores the tab reported by the adapter before typeItemSelect reads it.
                EBussinessShopHomeFragment.this.typeItemStatus = typeItemStatus;
                typeItemSelect();
            }
        });
        mAutoRefreshLayout
                .setOnRefreshListen(new AutoRefreshLayout.RefreshListen() {

                    @Override
                    public void onRefresh() {
                        // A pull refresh restarts from page 0 and reloads the index, which
                        // rebuilds the floors and seeds mMap again; load-more only fetches the
                        // next product page at the current mPageNo.
                        mPageNo = 0;
                        mMap.clear();
                        loadData();
                    }

                    @Override
                    public void onLoadMore() {
                        getProList();
                    }

                });
        mAutoRefreshLayout
                .setOnRecyclerViewTouchListener(new AutoRefreshLayout.OnRecyclerViewTouchListener() {
                    // Kept per gesture: downY is set on ACTION_DOWN and compared with each
                    // ACTION_MOVE position.
                    int downY;
                    int moveY;

                    @Override
                    public boolean onTouch(View v, MotionEvent event) {
                        switch (event.getAction()) {
                            case MotionEvent.ACTION_DOWN:
                                downY = (int) event.getY();
                                break;
                            case MotionEvent.ACTION_MOVE:
                                moveY = (int) event.getY();
                                // A finger moving below its touch-down point while the back-to-top
                                // button is hidden hides the title bar.
                                if (moveY - downY > 0) {
                                    if (mMoveToTop.getVisibility() == View.GONE) {
                                        titleBarView.setVisibility(View.GONE);
                                    }
                                }
                                break;
                            case MotionEvent.ACTION_UP:
                                // 200ms after release the bar comes back unless a refresh is still
                                // running; in that case the index reply makes it visible again.
                                handler.postDelayed(new Runnable() {
                                    @Override
                                    public void run() {
                                        if (mAutoRefreshLayout.isRefreshing()) {
                                            titleBarView.setVisibility(View.GONE);
                                        } else {
                                            titleBarView.setVisibility(View.VISIBLE);
                                        }
                                    }
                                }, 200);
                                break;
                        }
                        return false;
                    }
                });
        // Fade distance in pixels; at density 2 this is 200px.
        final float distance = DensityUtils.dip2px(mContext, 100);
        mAutoRefreshLayout.setOnScrollListener(new AutoRefreshLayout.OnScrollListener() {
            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                RecyclerView listView = mAutoRefreshLayout.getRecyclerView();
                // At the very top the running offset is reset before this event's dy is added.
                if (!listView.canScrollVertically(-1)) {
                    scrollHeight = 0;//不能再往下滑动，就是顶部
                }
                int position = -1;
                //获取可见的第一个view
                View topView = recyclerView.getLayoutManager().getChildAt(0);
                // Views carrying a tag give their floor index; untagged views leave position at
                // -1, which hides the floating bar.
                if (topView.getTag() != null) {
                    //得到该View的数组位置
                    position = (int) topView.getTag();
                }
                // Shows the floating sort bar once the top view's index is at or past the sort
                // floor: with the sort floor at 3, a top view at 4 shows it and one at 2 hides it.
                // A value of -1 never shows it.
                if (position >= takeawayScreenPosition && takeawayScreenPosition >= 0) {
                    takeawayItemScreenLayout.setVisibility(View.VISIBLE);
                } else {
                    takeawayItemScreenLayout.setVisibility(View.GONE);
                }
                scrollHeight = scrollHeight + dy;
                if (scrollHeight > mMaxHeight) {
                    //浮出回到顶部按钮
                    mMoveToTop.setVisibility(View.VISIBLE);
                } else {
                    //隐藏回到顶部按钮
                    mMoveToTop.setVisibility(View.GONE);
                }
                // Within the fade distance the background alpha is scrollHeight/distance (100px of
                // 200px gives 0.5), snapped to 1 above 0.95, and the light top-of-page look is
                // kept. Past it the bar is opaque with the other icon set, a light grey search box
                // and grey search text.
                if (scrollHeight <= distance) {
                    float scale = scrollHeight / distance;
                    if (scale > 0.95f) scale = 1f;
                    titleBarBg.setAlpha(scale);
                    leftIv.setImageResource(R.drawable.ebussiness_shop_back);
                    typeIv.setImageResource(R.drawable.ebussiness_shop_type);
                    moreIv.setImageResource(R.drawable.ebussiness_shop_more);
                    int color = Color.parseColor("#A1FFFFFF");
                    float radius = DensityUtils.dip2px(BaseApplication.getInstance(), 20);
                    GradientDrawable searchBg = GradientDrawableUtils.getJBRectangleShapDrawable(
                            color, color, 0, 0, 0, 0, 0,
                            radius, radius, radius, radius);
                    searchLy.setBackground(searchBg);
                    Drawable drawable = getResources().getDrawable(
                            R.drawable.home_top_edit_search);
                    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
                        drawable.setTint(Color.parseColor("#FFFFFF"));
                    } else {
                        drawable.setColorFilter(Color.parseColor("#FFFFFF"), PorterDuff.Mode.SRC_IN);
                    }
                    drawable.setBounds(0, 0, drawable.getMinimumWidth(),
                            drawable.getMinimumHeight());
                    titleTv.setCompoundDrawables(drawable, null, null, null);
                    titleTv.setCompoundDrawablePadding(DensityUtils.dip2px(mContext, 5));
                    titleTv.setTextColor(Color.parseColor("#FFFFFF"));
                } else {
                    titleBarBg.setAlpha(1f);
                    leftIv.setImageResource(R.drawable.ebussiness_top_back);
                    typeIv.setImageResource(R.drawable.ebussiness_top_type);
                    moreIv.setImageResource(R.drawable.ebussiness_top_more);
                    int color = Color.parseColor("#f1f1f1");
                    float radius = DensityUtils.dip2px(BaseApplication.getInstance(), 20);
                    GradientDrawable searchBg = GradientDrawableUtils.getJBRectangleShapDrawable(
                            color, color, 0, 0, 0, 0, 0,
                            radius, radius, radius, radius);
                    searchLy.setBackground(searchBg);
                    Drawable drawable = getResources().getDrawable(
                            R.drawable.top_edit_search);
                    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
                        drawable.setTint(Color.parseColor("#8d8d8d"));
                    } else {
                        drawable.setColorFilter(Color.parseColor("#8d8d8d"), PorterDuff.Mode.SRC_IN);
                    }
                    drawable.setBounds(0, 0, drawable.getMinimumWidth(),
                            drawable.getMinimumHeight());
                    titleTv.setCompoundDrawables(drawable, null, null, null);
                    titleTv.setCompoundDrawablePadding(DensityUtils.dip2px(mContext, 5));
                    titleTv.setTextColor(Color.parseColor("#8d8d8d"));
                }
            }

            @Override
            public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
                // Passes every scroll state change to the adapter.
                mHomeAdapter.setScrollstate(newState);
            }
        });

    }

    /**
     * 更多浮窗
     */
    private void showMoreItem(View anchor) {
        // Builds the more menu from the loaded shop: a like item whose icon follows the shop's
        // like flag, the collect item from MenuUtils, then the licence photos, shop photos and
        // report items in that order. Taps are routed by item type. mEbussinessIndexData must be
        // loaded, which the more button checks.
        List<OMenuItem> lists = new ArrayList<OMenuItem>();
        OMenuItem item14 = new OMenuItem();
        item14.setName("点赞");
        if (mEbussinessIndexData.getShop().like > 0) {
            item14.setResId(R.drawable.eject_share_zan_1);
        } else {
            item14.setResId(R.drawable.eject_share_zan_0);
        }
        item14.setType(1025);
        lists.add(item14);

        OMenuItem collectItem = MenuUtils.getMenuItem(1009);
        // Only a collected shop changes the MenuUtils item's collect state, icon and name;
        // otherwise the item is added as returned.
        if (mEbussinessIndexData.getShop().collect > 0) {
            collectItem.setCollect(1);
            if(collectItem.getCollect() == 0){
                collectItem.setResId(R.drawable.eject_collection);
            }else{
                collectItem.setResId(R.drawable.eject_collection_collection);
            }
            collectItem.setName("收藏");
        }
        lists.add(collectItem);

        lists.add(MenuUtils.getMenuItem(1026));
        lists.add(MenuUtils.getMenuItem(1030));
        lists.add(MenuUtils.getMenuItem(1007));
        // The callback returns true for every item type.
        TopNavMenuWindow menuWindow = new TopNavMenuWindow(mainActivity, lists, new MenuItemClickCallBack() {

            @Override
            public boolean onCallBack(OMenuItem oMenuItem, int index) {
                switch (oMenuItem.getType()) {
                    case 1025://点赞
                        zan();
                        break;
                    case 1009://收藏
                        collect();
                        break;
                    case 1026://商家证照图片
                        shopPic();
                        break;
                    case 1007://举报
                        // Reporting requires login and passes the shop's id, name and logo to the
                        // report page.
                        LoginActivity.navigateNeedLogin(mContext, new LoginCallBack() {
                            @Override
                            public void onLogin(LoginBean user) {
                                FindMerchantBean shop=mEbussinessIndexData.getShop();
                                ReactNativeMappingUtils.reportPage(mContext, shop.shopid, shop.shopname, "2", shop.logos);
                            }
                        });
                        break;
                    case 1030://店铺图片
                        shopImgs();
                        break;
                }
                return true;
            }
        });

        // getShareObj returns null when the index has no shop.
        menuWindow.setmShareObj(getShareObj(mEbussinessIndexData.getShop()));
        menuWindow.showPopupwindow(anchor);
    }

    /**
     * 商家证照图片
     */
    private void shopPic() {
        // Copies the certificate photo URLs into an array; with none, the viewer still opens with
        // an empty array. The last argument is 2 here and 0 in shopImgs.
        List<String> shopPic = new ArrayList<>();
        if (mEbussinessIndexData != null && mEbussinessIndexData.getShop().certpicturephotos != null && !mEbussinessIndexData.getShop().certpicturephotos.isEmpty()) {
            shopPic.addAll(mEbussinessIndexData.getShop().certpicturephotos);
        }
        MerchantPhotosActivity.launchMerchantPhotosActivity(mContext, shopPic.toArray(new String[shopPic.size()]), 2);
    }


    /**
     * 店铺图片
     */
    private void shopImgs() {
        // One URL per shop picture entity; a null picture list opens the viewer with an empty
        // array.
        List<String> shopImgs = new ArrayList<>();
        if (mEbussinessIndexData != null && mEbussinessIndexData.getShop_pic() != null) {
            List<EbussinessShopPicEntity> shopImgData = mEbussinessIndexData.getShop_pic();
            for (EbussinessShopPicEntity picData : shopImgData){
                shopImgs.add(picData.getPicture());
            }
        }
        MerchantPhotosActivity.launchMerchantPhotosActivity(mContext, shopImgs.toArray(new String[shopImgs.size()]), 0);
    }
    /**
     * 收藏
     */
    private void collect() {
        // Runs only after login: it chooses 3 (uncollect) when the shop is already collected and 1
        // otherwise, stores that in mMakeType for the reply branch, and sends the request with
        // mDataCallBackHandler as the callback.
        LoginActivity.navigateNeedLogin(mContext, new LoginCallBack() {
            @Override
            public void onLogin(LoginBean user) {
                showProgressDialog();
                if (mEbussinessIndexData.getShop().collect > 0){
                    mMakeType = 3;
                } else {
                    mMakeType = 1;
                }
                EbussinessHelper.setShopCollect(
                        mContext,
                        mShopId,
                        mMakeType,
                        user.id,
                        mDataCallBackHandler
                );
            }
        });
    }

    /**
     * 点赞
     */
    private void zan() {
        // Same flow as collect(), choosing 4 (unlike) or 2 (like); both actions go through
        // setShopCollect, and the reply branch tells them apart by mMakeType.
        LoginActivity.navigateNeedLogin(mContext, new LoginCallBack() {
            @Override
            public void onLogin(LoginBean user) {
                showProgressDialog();
                if (mEbussinessIndexData.getShop().like > 0){
                    mMakeType = 4;
                } else {
                    mMakeType = 2;
                }
                EbussinessHelper.setShopCollect(
                        mContext,
                        mShopId,
                        mMakeType,
                        user.id,
                        mDataCallBackHandler);
            }
        });
    }

    /**
     * 获取分享objec
     */
    private ShareObj getShareObj(FindMerchantBean entity) {
        // Returns null for a null shop; otherwise copies the logo, name, share_url and description
        // into a ShareObj with share type 31 and the shop's numeric id as a string.
        ShareObj sharedContent = null;
        if (entity != null) {
            sharedContent = new ShareObj();
            String imgUrl = entity.logos;
            String title = entity.shopname;
            String url = entity.share_url;
            String content = entity.description;
            sharedContent.setTitle(title);
            sharedContent.setContent(content);
            sharedContent.setImgUrl(imgUrl);
            sharedContent.setShareType(31);
            sharedContent.setShareId(String.valueOf(entity.id));
            sharedContent.setShareUrl(url);
        }
        return sharedContent;
    }

    /**
     * 重置标题栏
     */
    private void reSetTitleBar() {
        // Resets only the offset; the title bar look is recomputed on the next onScrolled.
        scrollHeight = 0;
    }

    /**
     * 获取购物车数量
     */
    private void getShopCarCount() {
        // Reads the stored user from preferences rather than mLoginBean, so a login made after
        // initData is used; when logged out the id sent is null.
        LoginBean loginBean = (LoginBean) mUserPreference.getObject("APP_USER_KEY");
        String userId = null;
        if(loginBean != null){
            userId = loginBean.id;
        }

        EbussinessHelper.getShopCarCount(this,userId);
    }

    /**
     * 回到顶部
     */
    private void movieToTop() {
        // Scrolls to the first item and resets the offset, so the next scroll event restores the
        // top-of-page look.
        mAutoRefreshLayout.scrollToPosition(0);
        reSetTitleBar();
    }


    /**
     * Asks for the shop index with the stored user's id (null when logged out); the reply goes to
     * dispatchNetResponse.
     */
    private void loadData() {
        LoginBean user = (LoginBean) mUserPreference.getObject("APP_USER_KEY");
        String userId = null;
        if(user != null){
            userId = user.id;
        }
        EbussinessHelper.getEbussinessShopIndexInfo(this, mShopId, userId);
    }

    /**
     * Holds the last value from onHiddenChanged; onPause and the delayed release runnable both
     * check it.
     */
    private boolean hind = false;

    /**
     * Hiding stops the timer and, if the fragment is still hidden 200ms later, clears bitmap
     * memory, so a quick hide and show skips the release. Showing restarts the timer and redraws
     * the list.
     */
    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
        hind = hidden;
        if (hidden) {
            mHomeAdapter.stopTimer();
            handler.postDelayed(new Runnable() {
                @Override
                public void run() {
                    if (hind) {
                        relaseResours();
                    }
                }
            }, 200);
        } else {
            mHomeAdapter.startTimer();
            reloadResours();
        }
    }

    /**
     * 商品数据
     */
    private void setProData(List<EbProdListBean> prodList) {
        // Appends a product page to the floor list as rows of at most two products. On page 0 it
        // first removes every product floor and scrolls the sort floor to just below the title
        // bar. Ids already in mMap are skipped. The first new product fills a trailing one-item
        // row before new rows are made: with 5 new items and a last row of 1, that row takes item
        // 1, then rows [2,3] and [4,5] are added.
        if(prodList == null || prodList.isEmpty()){
            return;
        }
        // Edits below are made to the list returned by the adapter, and the method ends by
        // notifying the layout.
        List<EbussinessFloorDataEntity> floorDataEntityList = mHomeAdapter.getmFloorList();
        if (mPageNo == 0 ){ // 页码从0开始，非常重要！！
            //刷新时
            //先把商品的楼层数据弄出来
            List<EbussinessFloorDataEntity> floorTempList = new ArrayList<>();
            // Product floors are collected first and removed afterwards, so removal does not shift
            // the indexes of this loop.
            for (int i = 0; i < floorDataEntityList.size(); i++) {
                EbussinessFloorDataEntity floorData = floorDataEntityList.get(i);
                if (floorData.getTemplate() == EBussinessTemplateType.SHOPPROLISTITEM.findById()) {
                    floorTempList.add(floorData);
                }
            }
            //把所有商品的楼层数据去除
            for (EbussinessFloorDataEntity floorDataBean : floorTempList) {
                floorDataEntityList.remove(floorDataBean);
            }
            //滚动到Tab的位置，下面会重新把商品的楼层数据组装进去的
            mAutoRefreshLayout.scrollToPositionOffset(takeawayScreenPosition, tbarHeight);
        }

        List<EbProdListBean> avtProList = new ArrayList<>();  //  存放 去重后的商品数据list
        for (int i = 0; i < prodList.size(); i++) {
            // 如果map不存在prodList(后台返回的数据)中的prodid，则data保存当前prodid，并且放进avtProList里面
            if (!mMap.containsKey(prodList.get(i).id)) {
                mMap.put(prodList.get(i).id, prodList.get(i).id);
                avtProList.add(prodList.get(i));
            }
        }
        // index starts at 0 and the trailing-row check runs only on the first pass; each pass then
        // adds up to two products as a new SHOPPROLISTITEM floor.
        if (avtProList.size() != 0) {
            int index = 0;
            while (index < avtProList.size()) {
                if (index == 0) {
                    //取出最后一项
                    EbussinessFloorDataEntity lastData = floorDataEntityList.get(floorDataEntityList.size() - 1);
                    //如果最后一项是商品楼层，再判断是否为1个，如果为1个就一行放两个
                    if (lastData.getTemplate() == EBussinessTemplateType.SHOPPROLISTITEM.findById() && lastData.getProList().size() <= 1) {
                        lastData.getProList().add(avtProList.get(index));
                        index += 1;
                    }
                }
                EbussinessFloorDataEntity newFloorData = new EbussinessFloorDataEntity();
                newFloorData.setTemplate(EBussinessTemplateType.SHOPPROLISTITEM.findById());
                List<EbProdListBean> proBeanList = new ArrayList<>();
                if (index < avtProList.size()) {
                    proBeanList.add(avtProList.get(index));
                    index++;
                }
                if (index < avtProList.size()) {
                    proBeanList.add(avtProList.get(index));
                    index++;
                }
                // A pass ends up empty only when the single remaining product went into the old
                // last row; that empty floor is not added.
                if (proBeanList.size() >= 1) {
                    newFloorData.setProList(proBeanList);
                    floorDataEntityList.add(newFloorData);
                }

            }
        }
        // The check uses the raw page size, not the deduplicated count: 10 products that were all
        // seen before add nothing but still advance mPageNo.
        if (prodList == null || prodList.isEmpty() || prodList.size() < PAGE_DATA_COUNT) {
            mAutoRefreshLayout.onLoadMoreFinish();
        } else {
            ++mPageNo;
            mAutoRefreshLayout.onLoadMoreSuccesse();
        }
        mAutoRefreshLayout.notifyDataSetChanged();
    }

    /**
     * Installs a new index. It saves the coupon shop id, records the bean, seeds mMap with the
     * liked products, passes the floors to the adapter and finds the sort floor. It then sets
     * paging from the number of liked products: 10 or more makes page 1 the next request, fewer
     * ends load-more.
     */
    private void dispatchData(EbussinessIndexBean ebIndexBean) {
        EbCouponUtils.saveShopId(mLoginBean!=null?mLoginBean.id:"", ebIndexBean.getShop().id);
        this.mEbussinessIndexData = ebIndexBean;
        SkinUtils.getInstance().init();
        mAutoRefreshLayout.onRefreshComplete();
        if (ebIndexBean!=null
                &&ebIndexBean.getProd_data()!=null
                &&ebIndexBean.getProd_data().getLike()!=null
                &&!ebIndexBean.getProd_data().getLike().isEmpty()){
            for (int i=0;i<ebIndexBean.getProd_data().getLike().size();i++) {
                EbProdListBean prodListBean = ebIndexBean.getProd_data().getLike().get(i);
                mMap.put(prodListBean.id,prodListBean.id);
            }
        }
        // Normally the adapter already exists from initRecycleView. In that case the timer is
        // stopped, the list's child views are removed, the adapter receives the new data and is
        // set on the layout again.
        if (mHomeAdapter == null) {
            mHomeAdapter = new EbussinessHomeAdapter(mContext, ebIndexBean, ebIndexBean.getFloor_data(), getChildFragmentManager());
            mAutoRefreshLayout.setAdapter(mHomeAdapter);
        } else {
            try {
                // Any exception from stopping the timer is ignored so the refresh still completes.
                mHomeAdapter.stopTimer();
            } catch (Exception e) {
            }
            mAutoRefreshLayout.getRecyclerView().removeAllViews();
            mHomeAdapter.refreshHomeData(ebIndexBean, ebIndexBean.getFloor_data());
            mAutoRefreshLayout.setAdapter(mHomeAdapter);
        }
        // Searched again on every index: -1 unless some floor uses the SHOPCONDITION template, and
        // only the first match counts.
        takeawayScreenPosition = -1;
        List<EbussinessFloorDataEntity> floorList = mHomeAdapter.getmFloorList();
        if (floorList != null) {
            for (int i = 0; i < floorList.size(); i++) {
                if (floorList.get(i).getTemplate() == EBussinessTemplateType.SHOPCONDITION.findById()) {
                    takeawayScreenPosition = i;
                    break;
                }
            }
        }
        mPageNo = 0;
        if (mEbussinessIndexData!=null
                &&mEbussinessIndexData.getProd_data()!=null
                &&mEbussinessIndexData.getProd_data().getLike()!=null
                &&mEbussinessIndexData.getProd_data().getLike().size()>=PAGE_DATA_COUNT){
            ++mPageNo;
            mAutoRefreshLayout.onLoadMoreSuccesse();
        } else {
            //不够一页的话
            mAutoRefreshLayout.onLoadMoreFinish();
        }
        // Restarts the timer that was stopped before the refresh.
        mHomeAdapter.startTimer();
    }

    /**
     * 排序类型切换
     */
    private void typeItemSelect() {
        // Maps typeItemStatus to the orderType and order sent in the request, moves the indicator
        // and highlight to the chosen tab, passes the state to the adapter, then requests page 0
        // with the progress dialog showing.
        switch (typeItemStatus) {
            case 0: // 推荐
                orderType = 2;
                setTypeTitleVisible(saleNumView, priceLevelView, recommendView);
                setTypeTitleColor(saleNumTv, priceLevelTv, recommendTv);
                order = 0;
                break;
            case 1: // 销量
                orderType = 1;
                setTypeTitleVisible(recommendView, priceLevelView, saleNumView);
                setTypeTitleColor(recommendTv, priceLevelTv, saleNumTv);
                order = 0;
                break;
            case 2: // 价格
                orderType = 3;
                // Toggled before drawing so the arrow matches the new order: from the default 0
                // the first price tap gives 1 (up arrow) and the next gives 0 (down arrow).
                order = (order == 0 ? 1 : 0);
                setTypeTitleVisible(saleNumView, recommendView, priceLevelView);
                setTypeTitleColor(saleNumTv, recommendTv, priceLevelTv);
                break;
        }
        mHomeAdapter.setTypeItemStatus(typeItemStatus);
        mHomeAdapter.setOrder(order);
        mAutoRefreshLayout.notifyDataSetChanged();
        // Page 0 makes getProList clear mMap and setProData replace the product floors.
        mPageNo = 0;
        showProgressDialog();
        getProList();
    }

    /**
     * 获取商品列表
     */
    private void getProList() {
        //定位
        double lat=0d;
        // Without a last known location, lat and lng stay at 0.
        double lng=0d;
        LocationEntity locationEntity = LBSUtils.getLastLocation();
        if (locationEntity!=null) {
            lat=locationEntity.getLat();
            lng=locationEntity.getLng();
        }
        // Starting from page 0 drops every recorded id, including the liked products seeded by
        // dispatchData.
        if (mPageNo == 0) {
            //刷新时
            mMap.clear();
        }
        EbussinessHelper.getProdData(this, mPageNo, orderType, order, 0, 0, lat, lng, 0, 0, mShopId);
    }

    /**
     * Hides the first two indicators and shows the third in selColor, then sets the price label's
     * arrow: up for price sort with order 1, down for price sort with order 0, neutral for any
     * other sort. Only orderType must be set before the call, since order matters only when it is
     * 3.
     */
    private void setTypeTitleVisible(View a, View b, View c) {
        a.setVisibility(View.GONE);
        b.setVisibility(View.GONE);
        c.setVisibility(View.VISIBLE);
        c.setBackgroundColor(selColor);

        int padding = DensityUtils.dip2px(mContext, 5);
        if (orderType == 3) {
            if (order == 1) {
                Drawable drawable = getResources().getDrawable(R.drawable.one_shopping_main_up);
                drawable.setBounds(0, 0,
                        drawable.getMinimumWidth(),
                        drawable.getMinimumHeight());
                priceLevelTv.setCompoundDrawables(null, null, drawable, null);
                priceLevelTv.setCompoundDrawablePadding(padding);
            } else {
                Drawable drawable = getResources().getDrawable(R.drawable.one_shopping_main_down);
                drawable.setBounds(0, 0,
                        drawable.getMinimumWidth(),
                        drawable.getMinimumHeight());
                priceLevelTv.setCompoundDrawables(null, null, drawable, null);
                priceLevelTv.setCompoundDrawablePadding(padding);
            }
        } else {
            Drawable drawable = getResources().getDrawable(R.drawable.one_shopping_main_nocheck);
            drawable.setBounds(0, 0,
                    drawable.getMinimumWidth(),
                    drawable.getMinimumHeight());
            priceLevelTv.setCompoundDrawables(null, null, drawable, null);
            priceLevelTv.setCompoundDrawablePadding(padding);
        }
    }

    /**
     * Gives the first two labels the default colour and the chosen tab's label the selected
     * colour; callers pass the labels in the same order as the indicators in setTypeTitleVisible.
     */
    private void setTypeTitleColor(TextView a, TextView b, TextView c) {
        a.setTextColor(defColor);
        b.setTextColor(defColor);
        c.setTextColor(selColor);
    }
}
