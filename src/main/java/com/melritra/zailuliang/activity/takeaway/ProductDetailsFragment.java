/*
 * Shows one takeaway product. It requests the detail, then fills an image and video pager, price
 * and discount labels, a two-level spec picker, optional add-ons and label options, a merchant
 * card, and an add/reduce cart control. The selected specs, add-ons and labels together form the
 * key under which the local cart database stores a count. Spec and add-on clicks, and the label
 * adapter's callback, re-price the item and re-read that count. Cart changes are saved locally and
 * posted on EventBus, while cart-count events, a login event and an order-success broadcast come
 * back in to update or clear the shown count.
 */
package com.melritra.zailuliang.activity.takeaway;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Point;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.GradientDrawable;
import android.os.Bundle;
import android.text.SpannableString;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.Unbinder;

import com.melritra.zailuliang.R;
import com.melritra.zailuliang.adapter.ebusiness.EbussinessProdDetailsAdapter;
import com.melritra.zailuliang.adapter.takeaway.TakeAwaySetMealAdapter;
import com.melritra.zailuliang.adapter.takeaway.TakeawayExtendLabelAdapter;
import com.melritra.zailuliang.base.BaseApplication;
import com.melritra.zailuliang.base.BaseFragment;
import com.melritra.zailuliang.base.BaseTitleBarFragment;
import com.melritra.zailuliang.config.Constant;
import com.melritra.zailuliang.core.manager.BitmapManager;
import com.melritra.zailuliang.core.utils.DensityUtils;
import com.melritra.zailuliang.core.utils.OLog;
import com.melritra.zailuliang.core.utils.StringUtils;
import com.melritra.zailuliang.data.HomeResultBean;
import com.melritra.zailuliang.data.amap.LocationEntity;
import com.melritra.zailuliang.data.battery.BatteryGoodsEntity;
import com.melritra.zailuliang.data.database.TakeawayShopcartDB;
import com.melritra.zailuliang.data.entity.PhotoItem;
import com.melritra.zailuliang.data.find.FindProdAttrEntity;
import com.melritra.zailuliang.data.find.FindProdAttrNodeEntity;
import com.melritra.zailuliang.data.helper.TakeAwayRequestHelper;
import com.melritra.zailuliang.data.takeaway.TakeAwayAdditionalAttributes;
import com.melritra.zailuliang.data.takeaway.TakeAwayLabel;
import com.melritra.zailuliang.data.takeaway.TakeAwayOutShopBean;
import com.melritra.zailuliang.data.takeaway.TakeAwayProdDetailBean;
import com.melritra.zailuliang.data.takeaway.TakeAwayShopCartEntity750;
import com.melritra.zailuliang.data.takeaway.TakeAwayShopCartEvent;
import com.melritra.zailuliang.data.takeaway.TakeAwaySpecialEntity;
import com.melritra.zailuliang.data.takeaway.TakeawayShopProdBean;
import com.melritra.zailuliang.enums.TakeawayProductType;
import com.melritra.zailuliang.eventbus.TakeAwayProductDetailMoveEvent;
import com.melritra.zailuliang.jpush.LocalBroadcastManager;
import com.melritra.zailuliang.mode.TakeAwayProdDetailsAdMode;
import com.melritra.zailuliang.utils.GradientDrawableUtils;
import com.melritra.zailuliang.utils.IntentUtils;
import com.melritra.zailuliang.utils.LBSUtils;
import com.melritra.zailuliang.utils.MathExtendUtil;
import com.melritra.zailuliang.utils.MoneysymbolUtils;
import com.melritra.zailuliang.utils.NumberDisplyFormat;
import com.melritra.zailuliang.utils.SkinUtils;
import com.melritra.zailuliang.utils.SplicingFlagUtils;
import com.melritra.zailuliang.utils.TakeAwaySendTimeUtil;
import com.melritra.zailuliang.utils.TakeAwayShopUtils;
import com.melritra.zailuliang.utils.TakeAwaySpecsUtil;
import com.melritra.zailuliang.utils.TextUtils;
import com.melritra.zailuliang.utils.ToastUtils;
import com.melritra.zailuliang.utils.Util;
import com.melritra.zailuliang.utils.data.TakeAwayDataUtils;
import com.melritra.zailuliang.utils.data.TakeAwayProdDetailUtils;
import com.melritra.zailuliang.utils.tip.TakeawayTipStringUtils;
import com.melritra.zailuliang.videoplayer.listener.GSYSampleCallBack;
import com.melritra.zailuliang.videoplayer.utils.CommonUtil;
import com.melritra.zailuliang.videoplayer.utils.GSYVideoHelper;
import com.melritra.zailuliang.view.ExpandFlowLayout;
import com.melritra.zailuliang.view.FlowLayout;
import com.melritra.zailuliang.view.LoadDataView;
import com.melritra.zailuliang.view.MyRecyclerView;
import com.melritra.zailuliang.widget.VerticalImageSpan;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.HashMap;
import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;
import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * The hooks inflaterView, initData and initWidget bind views, read the launcher arguments and
 * start the first load. dispatchNetResponse receives the detail response. The arguments must be
 * set through a launcher method, because getIntentData reads them without checks.
 */
public class ProductDetailsFragment extends BaseTitleBarFragment {
    @BindView(R.id.loadView)
    LoadDataView loadView;
    @BindView(R.id.mContentMainVIew)
    RelativeLayout mContentMainVIew;
    @BindView(R.id.body_lay)
    NestedScrollView body_lay;
    @BindView(R.id.price_label_tv)
    TextView mPriceLabelTv;
    @BindView(R.id.prod_price_tv)
    TextView mProdPriceTv;
    @BindView(R.id.takeaway_proddetail_floridian_tv)
    TextView takeawayProddetailFloridianTv;
    @BindView(R.id.takeaway_discount_tv)
    TextView discountTv;
    @BindView(R.id.takeaway_costprice_tv)
    TextView takeawayCostPriceTv;
    @BindView(R.id.prod_sale_count_tv)
    TextView mProdSaleCountTv;
    @BindView(R.id.prod_name_tv)
    TextView mProdNameTv;//商品名称
    @BindView(R.id.prod_info_main)
    View mProdInfoMainView;
    @BindView(R.id.prod_info_tv)//商品详情
    TextView mProdInfoTv;

    @BindView(R.id.prod_attrs_main)
    LinearLayout mProdAttrsMain;//商品属性
    @BindView(R.id.prod_attrs1_main)
    LinearLayout mProdAttrs1Main;//商品属性1
    @BindView(R.id.prod_attrs2_main)
    LinearLayout mProdAttrs2Main;//商品属性2
    @BindView(R.id.prod_attrs1_name_tv)
    TextView mProdAttrs1NameTv;//属性1name
    @BindView(R.id.prod_attrs2_name_tv)
    TextView mProdAttrs2NameTv;//属性2name
    @BindView(R.id.prod_attrs1_value_fl)
    FlowLayout mProdAttrs1ValueFL;//属性1 listview
    @BindView(R.id.prod_attrs2_value_fl)
    FlowLayout mProdAttrs2ValueFL;//属性2 listview

    @BindView(R.id.takeaway_product_extend_label)
    RecyclerView mTakeawayProductExtendLabel;//扩展属性
    //附加属性
    @BindView(R.id.product_Additional_attributes)
    LinearLayout mProductAdditionalAttriButes;
    @BindView(R.id.product_Additional_attributes_title)
    TextView mProductAdditionalAttributesTitle;
    @BindView(R.id.product_Additional_attributes_fl)
    FlowLayout mProductAdditionalAttributesFl;

    View mMerchantMainView;
    @BindView(R.id.prod_number_reduce_view)
    LinearLayout reduceLayout;
    @BindView(R.id.prod_number_add_view)
    LinearLayout addLayout;
    @BindView(R.id.prod_number_main_view)
    View mProdNumberMainView;
    @BindView(R.id.prod_number_et)
    EditText mProdNumberEt;
    @BindView(R.id.prod_number_add_btn)
    TextView mProdNumberAddBtn;
    LinearLayout mProdNumberAddView;
    LinearLayout mProdNumberReduceView;
    FrameLayout takeawayShopcartFrameLayout;
    TextView mShopcarNumberTv;
    ImageView takeawayShopmenuBottommenuShopcart;
    ViewPager mViewpager;


    /**
     * Shows the merchant card and passes no shop bean. loadingData therefore sends shopId with the
     * request, and displayData keeps the outShop returned by the server.
     */
    public static ProductDetailsFragment launcher(Context context, String shopId, String prodId) {
        ProductDetailsFragment instance = new ProductDetailsFragment();
        Bundle bundle = new Bundle();
        bundle.putString(TAKEAWAY_SHOP_ID, shopId);
        bundle.putString(TAKEAWAY_PROD_ID, prodId);
        bundle.putBoolean(TAKEAWAY_SHOW_MERCHANT, true);
        instance.setArguments(bundle);
        return instance;
    }


    /**
     * Hides the merchant card and carries the caller's shop bean, which displayData puts in place
     * of the response's outShop. With the card hidden, the request goes out with a blank shop id.
     * The battery entity is stored only when it is non-null, so getIntentData reads null
     * otherwise.
     */
    public static ProductDetailsFragment launcher(Context context, String shopId, String prodId, TakeAwayOutShopBean shopBean, BatteryGoodsEntity mGoodsEntity) {
        ProductDetailsFragment instance = new ProductDetailsFragment();
        Bundle bundle = new Bundle();
        bundle.putString(TAKEAWAY_SHOP_ID, shopId);
        bundle.putString(TAKEAWAY_PROD_ID, prodId);
        bundle.putBoolean(TAKEAWAY_SHOW_MERCHANT, false);
        bundle.putSerializable(TAKEAWAY_MERCHANT_DATA, shopBean);
        if (mGoodsEntity != null) {
            bundle.putSerializable("takeaway_battery", mGoodsEntity);
        }

        instance.setArguments(bundle);
        return instance;
    }


    /**
     * Same as the previous variant, except that the caller decides whether the merchant card
     * shows. When it shows, displayData does not swap in the passed shop bean, and the request
     * carries shopId.
     */
    public static ProductDetailsFragment launcher(Context context, String shopId, String prodId, TakeAwayOutShopBean shopBean, boolean isShowMerchatnInfo, BatteryGoodsEntity mGoodsEntity) {
        ProductDetailsFragment instance = new ProductDetailsFragment();
        Bundle bundle = new Bundle();
        bundle.putString(TAKEAWAY_SHOP_ID, shopId);
        bundle.putString(TAKEAWAY_PROD_ID, prodId);
        bundle.putSerializable(TAKEAWAY_MERCHANT_DATA, shopBean);
        bundle.putBoolean(TAKEAWAY_SHOW_MERCHANT, isShowMerchatnInfo);
        if (mGoodsEntity != null) {
            bundle.putSerializable("takeaway_battery", mGoodsEntity);
        }

        instance.setArguments(bundle);
        return instance;
    }

    /**
     * TAKEAWAY_TAG is plain text appended to the product name, which setShowContent then draws as
     * an icon span. The other four constants are the keys of the argument bundle entries written
     * by the launchers.
     */
    private static final String TAKEAWAY_TAG = "[takeaway]";
    public static final String TAKEAWAY_SHOP_ID = "shopid";
    public static final String TAKEAWAY_PROD_ID = "prodid";
    public static final String TAKEAWAY_MERCHANT_DATA = "merchant";
    public static final String TAKEAWAY_SHOW_MERCHANT = "showmerchant";

    @BindView(R.id.takeaway_setmeal_viewStub_ll)
    LinearLayout takeawaySetmealViewStub;
    @BindView(R.id.takeaway_prodimgnum_tv)
    TextView takeawayProdImgNumTv;
    @BindView(R.id.takeaway_operate_view)
    View takeawayOperateView;
    @BindView(R.id.commodityHeadIv)
    ImageView commodityHeadIv;//商家头像
    @BindView(R.id.commodityNameTxt)
    TextView commodityNameTxt;// 商家名称
    @BindView(R.id.commentShopTv)
    TextView commentShopTv; //商家说明
    @BindView(R.id.distanceNumberTxt)
    ImageView distanceNumberTxt;//距离

    @BindView(R.id.takeaway_score_tv)
    TextView takeawayScoreTv;//外卖评分
    @BindView(R.id.takeaway_level_tv)
    TextView takeawayLevelTv;
    @BindView(R.id.takeaway_level_iv)
    ImageView takeawayLevelIv;
    @BindView(R.id.salesNumberTxt)
    TextView salesNumberTxt;//月售
    @BindView(R.id.sendTimeTv)
    TextView sendTimeTv;//送达时间
    @BindView(R.id.typeFlagTxt)
    TextView typeFlagTxt;//类型标签
    @BindView(R.id.sendPaltFormIv)
    ImageView sendPaltFormIv;//拼跑腿
    @BindView(R.id.newStoreOpenTv)
    ImageView newStoreOpenTv;//新店开业
    @BindView(R.id.closeDownStoreIv)
    TextView closeDownStoreIv;//门店停业

    @BindView(R.id.takeaway_specLayout)
    RelativeLayout takeawaySpecLayout;
    @BindView(R.id.mFlowLayout)
    ExpandFlowLayout mFlowLayout;
    @BindView(R.id.takeaway_spec_arrow_iv)
    ImageView takeawaySpecArrowIv;
    @BindView(R.id.takeaway_prod_detail_img_layout)
    FrameLayout takeawayProdDetailImgLayout;
    @BindView(R.id.prod_origin_price_tv)
    TextView originalOriceTv;
    @BindView(R.id.takeaway_not_buttomtip_tv)
    TextView takeawayNotBottomTv;
    @BindView(R.id.takeaway_notbottom_deliverypaltfom_tv)
    TextView mPackagingFee;


    /**
     * Handles only the order-success action, which registerPayBroadcast registers during
     * initWidget and onDestroy unregisters.
     */
    private BroadcastReceiver msgReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            final String action = intent.getAction();
            // An order-success broadcast with a non-blank shop id closes the activity. The ordered
            // shop's local cart is cleared here before the activity closes.
            if ("com.melritra.zailuliang.takeaway.ordersuccess.broadcast".equals(action)) {
                Bundle b = intent.getExtras();
                // The shop id is kept, and buyOrderSucced is set, so that onResume can clear the
                // same shop's cart again and reset the displayed count and sales figure.
                mBuyOrderShopId = b.getString("com.melritra.zailuliang.takeaway.ordersuccess.data.shopid");
                if (!StringUtils.isNullWithTrim(mBuyOrderShopId)) {//支付成功清空购物车
                    TakeawayShopcartDB.getInstance(mContext).deleteAll(mBuyOrderShopId);
                    getActivity().finish();
                    buyOrderSucced = true;
                }
            }
        }
    };

    /**
     * shopId and prodId come from the arguments. mBuyOrderShopId holds the shop from the last
     * order-success broadcast until onResume uses it and blanks it.
     */
    private String mBuyOrderShopId, shopId, prodId, mShopId;
    private BitmapManager mImageLoader = BitmapManager.get();
    private View mRootView;
    private Unbinder mUnbinder;
    private Runnable mRunnable;
    /**
     * shopCarPramflag decides whether loadingData sends the local cart with the request and
     * whether the response's spec data is saved. mIslogin makes the next request use this.shopId
     * and is cleared on every detail response.
     */
    private boolean mIslogin, shopCarPramflag, mShowMerchatnInfo, buyOrderSucced, istakeawaySetmealViewInflated;
    /**
     * Quantity of the currently selected spec, add-on and label combination in the local cart.
     * searchDbUpdateBuyNum refreshes it, and the add and reduce paths change it before saving.
     */
    private int shopCarNumber;
    private int mPointPosition;
    private TakeAwayProdDetailBean mTakeAwayProdDetailBean;
    private TakeAwayProdDetailsAdMode prodDetailsAdMode;
    /**
     * Add-on part of the cart key, built by getAdditAttrBuilder: the sorted ids joined with '&',
     * or a lone '&' when nothing is checked.
     */
    private StringBuilder additAttrBuilder;

    /**
     * Level-1 spec nodes, one per distinct first-level value, in the order that value first
     * appears in the attribute list.
     */
    private List<FindProdAttrNodeEntity> attrNodes1 = new ArrayList<>();
    /**
     * Level-2 nodes of the currently selected level-1 node. Each level-1 click replaces this list
     * with one taken from attrNodes2Map.
     */
    private List<FindProdAttrNodeEntity> attrNodes2 = new ArrayList<>();
    /**
     * Maps 'parentId_nodeId' of a level-1 node to its level-2 nodes. Level-1 values that have no
     * second level map to an empty list.
     */
    private Map<String, List<FindProdAttrNodeEntity>> attrNodes2Map = new HashMap<>();
    /**
     * Optional add-ons shown as check boxes. Each one is a node that carries an id, a name and an
     * extra price.
     */
    private List<FindProdAttrNodeEntity> additionalAttrNodes = new ArrayList<>();
    /**
     * extEndLabel feeds the label key and JSON used for cart rows, and extEndLabelData is handed
     * to the label adapter. Both lists hold the same label objects.
     */
    private List<TakeAwayLabel> extEndLabel = new ArrayList<>();
    private List<TakeAwayLabel> extEndLabelData = new ArrayList<>();
    /**
     * Add-ons that are currently checked. calculationPrice adds their prices, and
     * getAdditAttrBuilder turns their ids into the add-on key.
     */
    private List<FindProdAttrNodeEntity> additionSelDataList = new ArrayList<>();
    /**
     * JSON array of the checked add-ons. Each getAdditAttrBuilder call rewrites it, and it is
     * saved with the cart row.
     */
    private String additAttrJson = "";
    private FindProdAttrNodeEntity oneAttrNodeEntity, twoAttrNodeEntity;
    /**
     * prodPrice is the price charged for one unit of the current selection, and mOriginalPrice is
     * the undiscounted price shown struck through. The difference between them is the per-unit
     * saving passed to the discount bookkeeping.
     */
    private double prodPrice, mOriginalPrice;
    /**
     * Kept when a different level-1 value is chosen, so the same level-2 position is selected
     * again if the new list is long enough.
     */
    private int selAttrPosition = 0;//属性2选中的index
    private TakeAwayOutShopBean temShopBean; //外卖点击跳转详情页传递的商家字段

    private BatteryGoodsEntity mGoodsEntity;
    private TakeawayExtendLabelAdapter mLabelAdapter;
    private StringBuilder takeAwayLabelKey;
    private String takeAwayLabelJson;
    private boolean isHasVideo = false;
    /**
     * These are volatile because the carousel thread reads them while the UI thread writes them.
     * Clearing mIsRunning ends the thread after its current sleep. Replacing mLooperThread makes
     * an older thread exit without paging.
     */
    private volatile boolean mIsRunning = false;
    private volatile Thread mLooperThread;
    /**
     * Set by the video callbacks. While it is true, the carousel skips its page turn so that a
     * playing video is not paged away.
     */
    private boolean mIsPlaying = false;
    public GSYVideoHelper smallVideoHelper;
    /**
     * isSmall records that full screen was entered from the small floating player, so that leaving
     * full screen restores the small window.
     */
    public boolean isSmall = false;


    /**
     * Binds the views and registers for EventBus. The isRegistered check avoids a second
     * registration when the view is inflated again after onDestroyView has unregistered.
     */
    @Override
    protected View inflaterView(LayoutInflater inflater, final ViewGroup container, Bundle savedInstanceState) {
        mRootView = inflater.inflate(R.layout.fragment_takeaway_product_detail, container, false);
        mUnbinder = ButterKnife.bind(this, mRootView);
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }
        return mRootView;
    }

    /**
     * Only copies the launcher arguments into fields. The load started later in initWidget depends
     * on them.
     */
    @Override
    protected void initData() {
        super.initData();
        getIntentData();
    }

    /**
     * Draws the reduce button as a grey outlined oval, the plus button as a filled oval in the
     * skin's button colour, and the add-to-cart button as a rectangle with 25dp corners. It then
     * registers the order receiver, sizes the image area and starts the first load through
     * initMerchantInfo.
     */
    @Override
    protected void initWidget(View parentView) {
        super.initWidget(parentView);
        GradientDrawable grayOvalShapDrawable = GradientDrawableUtils.getOvalShapDrawable(mContext.getResources().getColor(R.color.transparent), DensityUtils.dip2px(BaseApplication.getInstance(), 0.5f), mContext.getResources().getColor(R.color.gray_c4), 0, 0);
        reduceLayout.setBackgroundDrawable(grayOvalShapDrawable);
        //BG
        int curThemeColor = SkinUtils.getInstance().getBtnBgColor();
        GradientDrawable themeOvalShapDrawable = GradientDrawableUtils.getOvalShapDrawable(curThemeColor, 0, curThemeColor, 0, 0);
        addLayout.setBackgroundDrawable(themeOvalShapDrawable);
        int padding_10 = DensityUtils.dip2px(mContext, 25);
        GradientDrawable themeRoundRectDrawable = GradientDrawableUtils.getRectangleShapDrawable(SkinUtils.getInstance().getThemeColor(), 0, 0, 0, 0, padding_10, padding_10, padding_10, padding_10);
        mProdNumberAddBtn.setBackgroundDrawable(themeRoundRectDrawable);
        registerPayBroadCast();
        initProdInfoView();
        initMerchantInfo();
        body_lay.setOnScrollChangeListener(new OnScrollChangeListenerImpl());
    }

    /**
     * Posts true when either the new or the old scroll offset is zero, and false otherwise.
     * Example: scrolling from 0 to 40 posts true, from 40 to 80 posts false, and from 40 back to 0
     * posts true.
     */
    private final class OnScrollChangeListenerImpl implements NestedScrollView.OnScrollChangeListener {
        @Override
        public void onScrollChange(NestedScrollView v, int scrollX, int scrollY, int oldScrollX, int oldScrollY) {
            if (scrollY == 0 || oldScrollY == 0) {
                EventBus.getDefault().post(new TakeAwayProductDetailMoveEvent(true));
            } else {
                EventBus.getDefault().post(new TakeAwayProductDetailMoveEvent(false));
            }
        }
    }

    private ArrayList<PhotoItem> mViewPagerList = new ArrayList<>();

    @Override
    public void onResume() {
        // The ad mode and the carousel are restarted here because onPause stops them.
        super.onResume();
        if (prodDetailsAdMode != null)
            prodDetailsAdMode.start();
        // Runs only after an order-success broadcast for a non-blank shop. It clears that shop's
        // cart again, counts the cleared quantity as sold in clearMainShopcart, and then resets
        // both markers so this happens once. It needs the detail bean to be loaded.
        if (buyOrderSucced && !StringUtils.isNullWithTrim(mBuyOrderShopId)) {
            //下单成功清空购物车
            TakeawayShopcartDB.getInstance(mContext).deleteAll(mBuyOrderShopId);
            clearMainShopcart();
            mBuyOrderShopId = "";
            buyOrderSucced = false;
        }
        // Restarts the carousel stopped in onPause when the pager has pictures and no video.
        if (!isHasVideo && !mViewPagerList.isEmpty()) {
            startLooper();
        }
    }

    @Override
    public void onPause() {
        super.onPause();
        if (prodDetailsAdMode != null)
            prodDetailsAdMode.stop();
        // Only flips the flag. The carousel thread sees it after its current three-second sleep
        // and exits.
        mIsRunning = false;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        if (EventBus.getDefault().isRegistered(this))
            EventBus.getDefault().unregister(this);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // The local receiver registered in initWidget is released only here, so order broadcasts
        // still reach the fragment while its view is gone.
        LocalBroadcastManager.getInstance(mContext).unregisterReceiver(
                msgReceiver);
        EventBus.getDefault().unregister(this);
    }

    /**
     * The login change arrives as a plain string event. Setting shopCarPramflag makes loadingData
     * send the local cart again. Setting mIslogin makes getProdDetailInfo send this fragment's
     * shopId even when the merchant card is hidden.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onLoginEvent(String json) {
        if (!StringUtils.isNullWithTrim(json) && json.equalsIgnoreCase("csl.loginchangstate.broadcast")) {
            ToastUtils.showShortToast(mContext, TakeawayTipStringUtils.loginSuccedLimitShopTips());
            shopCarPramflag = true;
            mIslogin = true;
            loadingData();
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onShopCartEvent(TakeAwayShopCartEvent event) {
        // Keeps the shown count in step with cart changes made elsewhere. An event for this
        // product sets the count. An event with a blank product id sets it to 0, treating the cart
        // as cleared. Events for other products are ignored. prodId must be non-null here.
        if (event == null)
            return;
        switch (event.eventType) {
            case SHOP_CAR_NUMBER:
                //更新购物车数据
                OLog.e("==========================prodId = " + prodId + " event.getProdId() = " + event.getProdId() + " event.getShopCarNumber() = " + event.getShopCarNumber());
                if (prodId.equals(event.getProdId())) {
                    shopCarNumber = event.getShopCarNumber();
                    showProdNumberView(event.getShopCarNumber());
                } else if (StringUtils.isNullWithTrim(event.getProdId())) {
                    shopCarNumber = 0;
                    showProdNumberView(0);
                }
                break;
            default:
                break;
        }
    }

    /**
     * 减少购物车数量
     */
    public void ReduceFromshopCar() {
        // Does nothing when isoverwithshop reports the shop state for this product's shop. The
        // step comes from getDelShopCarNum, given the current count and moreCount. If the result
        // falls below zero, the count is clamped to 0 and nothing is saved.
        if (TakeAwaySendTimeUtil.isoverwithshop(mTakeAwayProdDetailBean.getOutShop()))
            return;
        // Example: a count of 3 with a step of 1 gives 2. If the step is larger than the count,
        // the early return leaves the stored row as it was.
        int mReduceNUm = TakeAwayProdDetailUtils.getDelShopCarNum(shopCarNumber, mTakeAwayProdDetailBean.getProdDetail().getMoreCount());
        shopCarNumber = shopCarNumber - mReduceNUm;
        if (shopCarNumber < 0) {
            shopCarNumber = 0;
            return;
        }

        showProdNumberView(shopCarNumber);
        boolean isDiscount = false;
        FindProdAttrNodeEntity oneAttrNodeEntity = null, twoAttrNodeEntity = null;
        // The checked level-1 and level-2 nodes are looked up from the node lists, so the row that
        // gets updated matches the highlighted spec. Level 2 is searched only when level 1 has
        // nodes.
        if (attrNodes1 != null && !attrNodes1.isEmpty()) {
            for (FindProdAttrNodeEntity oneAttrNodeEntityTemp : attrNodes1) {
                if (oneAttrNodeEntityTemp.ischeck()) {
                    oneAttrNodeEntity = oneAttrNodeEntityTemp;
                    break;
                }
            }
            if (attrNodes2 != null && !attrNodes2.isEmpty()) {
                for (FindProdAttrNodeEntity twoAttrNodeEntityTemp : attrNodes2) {
                    if (twoAttrNodeEntityTemp.ischeck()) {
                        twoAttrNodeEntity = twoAttrNodeEntityTemp;
                        break;
                    }
                }
            }
        }
        // buyNum starts as the product's purchase limit ln and is saved as the row's limit unless
        // a discount rule below changes it.
        int buyNum = mTakeAwayProdDetailBean.getProdDetail().getLn();
        if (TakeAwayDataUtils.isDiscountAttribute(mTakeAwayProdDetailBean.getProdDetail(), oneAttrNodeEntity, twoAttrNodeEntity)) {// 商品属性
            String oneNodeParentId = "", oneNodeId = "";
            String twoNodeParentId = "", twoNodeId = "";
            if (null != oneAttrNodeEntity) {
                oneNodeParentId = oneAttrNodeEntity.getNodeParentId();
                oneNodeId = oneAttrNodeEntity.getNodeId();
            }
            if (null != twoAttrNodeEntity) {
                twoNodeParentId = twoAttrNodeEntity.getNodeParentId();
                twoNodeId = twoAttrNodeEntity.getNodeId();
            }
            takeAwayLabelKey = TakeAwayDataUtils.getTakeAwayLabelKey(extEndLabel);
            takeAwayLabelJson = TakeAwayDataUtils.getTakeAwayLabelJson(extEndLabel);
            //折扣属性查找购物车是否存在，数量是否达到上线
            TakeAwayShopCartEntity750 entity = TakeawayShopcartDB.getInstance(mContext).queryObjSpecificationNew(shopId, prodId, oneNodeParentId, oneNodeId, twoNodeParentId, twoNodeId, additAttrBuilder.toString(), takeAwayLabelKey.toString(), takeAwayLabelJson);
            if (entity != null) {// 找不到属性数据不管他就是商品总上线
                // When the row's discount quota is positive and not below the cart count, the
                // saved limit becomes one less than the quota, and the discount total is reduced
                // after saving. Example: a quota of 2 and a count of 2 give a limit of 1.
                if (entity.getDiscountNum() > 0 && entity.getDiscountNum() >= entity.getShopCarCount()) {
                    buyNum = entity.getDiscountNum() - 1;
                    isDiscount = true;
                }
            }
        } else {
            if (TakeAwayDataUtils.isFDiscountAttribute(mTakeAwayProdDetailBean.getProdDetail(), oneAttrNodeEntity, twoAttrNodeEntity)) {// 非折扣属性取出来变0否则取商品上线
                buyNum = 0;
            }
        }
        // Saves the new count with the spec nodes, the current unit price and the chosen limit.
        // The add-on key and JSON come from the last getAdditAttrBuilder run.
        showProdNumberView(shopCarNumber);
        saveOrUpdateToLocal(mTakeAwayProdDetailBean, shopCarNumber, prodPrice, oneAttrNodeEntity, twoAttrNodeEntity, buyNum);

        // Only a discounted row that passed the quota check lowers the stored discount total, by
        // one unit's saving: mOriginalPrice minus prodPrice.
        if (TakeAwayDataUtils.isDiscountAttribute(mTakeAwayProdDetailBean.getProdDetail(), oneAttrNodeEntity, twoAttrNodeEntity)) {
            if (isDiscount)
                TakeAwayDataUtils.reduceUpdate(mContext, shopId, prodId, MathExtendUtil.subtract(mOriginalPrice, prodPrice));
        }
        // UPDATE tells the other cart listeners to reload their totals.
        EventBus.getDefault().post(new TakeAwayShopCartEvent(TakeAwayShopCartEvent.EventType.UPDATE));
    }

    /**
     * 点击按钮跳转商家
     */
    public void goMerchantDetail() {
        // Opens the shop page only once the detail and its shop are loaded, passing the shop's
        // product count along.
        if (mTakeAwayProdDetailBean != null && mTakeAwayProdDetailBean.getOutShop() != null) {
            IntentUtils.showTakeawayActivity(mContext, mTakeAwayProdDetailBean.getOutShop(), mTakeAwayProdDetailBean.getOutShop().prod_count, 0);
        }
    }


    /**
     * 添加到购物车
     */
    @OnClick({R.id.prod_number_add_btn})
    public void addToshopCar(final View v) {
        // Three guards stop the add: the isoverwithshop shop check; o equal to 0, which shows the
        // sold-out toast; and k and pbshow both 0, which shows a stock tip built from n and k.
        if (TakeAwaySendTimeUtil.isoverwithshop(mTakeAwayProdDetailBean.getOutShop()))
            return;
        if(mTakeAwayProdDetailBean != null && mTakeAwayProdDetailBean.getProdDetail().getO()==0){
            ToastUtils.showShortToast(mContext, TakeawayTipStringUtils.shopSellOutTips());
            return;
        }
        if (mTakeAwayProdDetailBean!=null && mTakeAwayProdDetailBean.getProdDetail().getK() == 0 && mTakeAwayProdDetailBean.getProdDetail().getPbshow() == 0) {
            String tips = TakeawayTipStringUtils.stockBuyNumTips(mTakeAwayProdDetailBean.getProdDetail().getN(), mTakeAwayProdDetailBean.getProdDetail().getK());
            ToastUtils.showShortToast(mContext, tips);
            return;
        }
        // Each non-empty spec level must have a checked node. Otherwise a choose-attribute toast
        // ends the add before anything is saved.
        FindProdAttrNodeEntity oneAttrNodeEntity = null, twoAttrNodeEntity = null;
        String oneNodeId = null, twoNodeId = null;
        if (attrNodes1 != null && !attrNodes1.isEmpty()) {
            for (FindProdAttrNodeEntity oneAttrNodeEntityTemp : attrNodes1) {
                if (oneAttrNodeEntityTemp.ischeck()) {
                    oneNodeId = oneAttrNodeEntityTemp.getNodeId();
                    oneAttrNodeEntity = oneAttrNodeEntityTemp;
                    break;
                }
            }
            if (StringUtils.isNullWithTrim(oneNodeId)) {
                ToastUtils.showShortToast(mContext, TakeawayTipStringUtils.choiseAttribute());
                return;
            }
        }
        if (attrNodes2 != null && !attrNodes2.isEmpty()) {
            for (FindProdAttrNodeEntity twoAttrNodeEntityTemp : attrNodes2) {
                if (twoAttrNodeEntityTemp.ischeck()) {
                    twoNodeId = twoAttrNodeEntityTemp.getNodeId();
                    twoAttrNodeEntity = twoAttrNodeEntityTemp;
                    break;
                }
            }
            if (StringUtils.isNullWithTrim(twoNodeId)) {
                ToastUtils.showShortToast(mContext, TakeawayTipStringUtils.choiseAttribute());
                return;
            }
        }
        // buyNum defaults to the product limit ln and becomes the row's limit. The label key and
        // JSON are rebuilt so the discount lookup sees the current labels.
        int buyNum = mTakeAwayProdDetailBean.getProdDetail().getLn();
        takeAwayLabelKey = TakeAwayDataUtils.getTakeAwayLabelKey(extEndLabel);
        takeAwayLabelJson = TakeAwayDataUtils.getTakeAwayLabelJson(extEndLabel);
        if (TakeAwayDataUtils.isDiscountAttribute(mTakeAwayProdDetailBean.getProdDetail(), oneAttrNodeEntity, twoAttrNodeEntity)) {// 商品属性
            // price is the per-unit saving. getDiscountAttributeNum checks the discount quota for
            // one more unit and returns the text false to cancel. Any other text is parsed as the
            // new limit, and a parse failure keeps ln.
            double price = MathExtendUtil.subtract(mOriginalPrice, prodPrice);
            String discountNumStr = TakeAwayDataUtils.getDiscountAttributeNum(mContext, mTakeAwayProdDetailBean.getProdDetail(), shopId, additAttrBuilder.toString(), 1, oneAttrNodeEntity, twoAttrNodeEntity, price, takeAwayLabelKey.toString(), takeAwayLabelJson);
            if ("false".equals(discountNumStr)) {
                return;
            } else {
                try {
                    buyNum = Integer.parseInt(discountNumStr);
                } catch (Exception e) {
                    // 解析失败时沿用商品限购数
                }
            }
            // On the discount path, the count is raised here by exactly one.
            shopCarNumber += 1;
        } else {
            // On the non-discount path, a spec marked by isFDiscountAttribute gets a limit of 0.
            // takeawayLimitBuyNumTips receives the current count through the bean and may change
            // it. The count read back from the bean is the one saved, and a false result stops the
            // add.
            if (TakeAwayDataUtils.isFDiscountAttribute(mTakeAwayProdDetailBean.getProdDetail(), oneAttrNodeEntity, twoAttrNodeEntity))
                buyNum = 0;
            mTakeAwayProdDetailBean.getProdDetail().setShopcartCount(shopCarNumber);
            boolean canAdd = TakeAwayProdDetailUtils.takeawayLimitBuyNumTips(mContext, mTakeAwayProdDetailBean.getProdDetail());
            shopCarNumber = mTakeAwayProdDetailBean.getProdDetail().getShopcartCount();
            if (!canAdd)
                return;
        }
        // After saving, a ball animation runs from the pressed button to the bottom-menu cart
        // icon, and an UPDATE event is posted.
        showProdNumberView(shopCarNumber);
        saveOrUpdateToLocal(mTakeAwayProdDetailBean, shopCarNumber, prodPrice, oneAttrNodeEntity, twoAttrNodeEntity, buyNum);
        startPathAnim(v, mShopcarNumberTv, mContentMainVIew, 500);
        TakeAwayShopCartEvent event = new TakeAwayShopCartEvent(TakeAwayShopCartEvent.EventType.UPDATE);
        EventBus.getDefault().post(event);
    }

    /**
     * 创建购物车小球视图
     */
    private View createMoveView() {
        // A 20dp square view with the cart-count badge background and white text, sized for a
        // RelativeLayout parent.
        TextView view = new TextView(BaseApplication.getInstance());
        int w = DensityUtils.dip2px(mContext, 20), h = DensityUtils.dip2px(mContext, 20);
        RelativeLayout.LayoutParams lp = new RelativeLayout.LayoutParams(w, h);
        view.setLayoutParams(lp);
        view.setBackgroundResource(R.drawable.cs_pub_shopcart_num);
        view.setTextColor(getResources().getColor(R.color.white));
        return view;
    }

    private void initMerchantInfo() {
        // shopCarPramflag starts true only when the merchant card shows, so only that mode sends
        // the local cart with the first request.
        if (mShowMerchatnInfo) {
            shopCarPramflag = true;
        } else {
            shopCarPramflag = false;
        }
        loadingData();
    }

    private void loadingData() {
        // Shows the loading state. When the flag is set, it turns every local cart row of shopId
        // into a JSON array, and a null result clears the flag. With the merchant card hidden, the
        // request carries a blank shop id.
        loadView.loading();
        JSONArray jsonArray = null;
        if (shopCarPramflag) {//初始数据，读取本地数据唯一查询
            jsonArray = TakeAwayDataUtils.getShopCarJsonArray(TakeawayShopcartDB.getInstance(mContext).queryAll(shopId));
            if (jsonArray != null) {
                shopCarPramflag = true;
            } else {
                shopCarPramflag = false;
            }
        }
        if (!mShowMerchatnInfo) {
            getProdDetailInfo(this, "", prodId, jsonArray);
        } else {
            getProdDetailInfo(this, shopId, prodId, jsonArray);
        }
    }

    private void initProdInfoView() {//商品信息相关数据初始化
        // The currency label precedes the price text, which showProdPriceView fills later.
        mPriceLabelTv.setText(MoneysymbolUtils.getCurMoneysybolLabel());
        //商品图片区域高度等于屏幕宽度
        takeawayProdDetailImgLayout.getLayoutParams().height = DensityUtils.getScreenW(mContext);
    }

    /**
     * 购物车小球设置监听
     *
     * @param startView
     * @param mShopCartView
     * @param mWhiteView
     */
    public void startPathAnim(final View startView, final View mShopCartView, ViewGroup mWhiteView, long duration) {
        // Delegates the animation to TakeAwayShopUtils, with the bottom-menu cart icon as the
        // target. The listener handed over posts SHOP_CART_ANIM so that the cart view can react.
        TakeAwayShopUtils.startPathAnim(mContext, startView, duration, mWhiteView, takeawayShopmenuBottommenuShopcart, new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                EventBus.getDefault().post(new TakeAwayShopCartEvent(TakeAwayShopCartEvent.EventType.SHOP_CART_ANIM));
            }
        });
    }

    private void setShowContent(String actual, TextView actualTV) {
        // Example: the name Rice becomes 'Rice [takeaway]'. The tag spans indexes 5 to 15 and is
        // drawn as a square icon as tall as the text size. With INDUSTRY_ID 377, the bare name is
        // set instead. With the merchant card hidden, the name only gets the trailing space.
        StringBuffer buffer = new StringBuffer();
        buffer.setLength(0);
        //商品名称后面加一个空格
        buffer.append(actual).append(" ");
        if (Constant.INDUSTRY_ID == 377) {
            actualTV.setText(actual);
            return;
        }
        SpannableString sString;
        if (mShowMerchatnInfo) {
            buffer.append(TAKEAWAY_TAG);
            sString = new SpannableString(buffer);
            //获取标签所在位置索引
            int begin = buffer.indexOf(TAKEAWAY_TAG);
            int end = begin + TAKEAWAY_TAG.length();
            int textSize = (int) actualTV.getTextSize();
            //获取图片字符drawable
            Drawable drawable = mContext.getResources().getDrawable(R.drawable.business_12);
            drawable.setBounds(0, 0, textSize, textSize);
            //用图片替换标签文字
            VerticalImageSpan verticalImageSpan = new VerticalImageSpan(drawable);
            // begin is at least 0 because the tag was just appended; the check only guards the
            // span call.
            if (begin >= 0)
                sString.setSpan(verticalImageSpan, begin, end, 1);
        } else {
            sString = new SpannableString(buffer);
        }
        actualTV.setText(sString);
    }

    private void getProdDetailInfo(BaseFragment target, String shopId, String prodId, JSONArray jsonArray) {
        // mIslogin overrides the passed shop id with the fragment's own, so a reload after login
        // sends the shop even in hidden-merchant mode.
        if (mIslogin)
            shopId = this.shopId;
        TakeAwayRequestHelper.outShopDetailAct(target, shopId, prodId, jsonArray);
    }

    @Override
    public void LoadingFarlureClickCallBack() {
    }

    @Override
    protected void dispatchNetResponse(String resultCode, int requestCode, String message, Object data) {
        // Only the product detail request code is handled. mIslogin is cleared on every response,
        // so the shop override applies to a single request. Result code "500" is the branch that
        // reads data as the detail bean. Otherwise the text of data, or a default message, is
        // shown as the failure.
        switch (requestCode) {
            case 5653:
                loadView.loadSuccess();
                mIslogin = false;
                if ("500".equals(resultCode)) {
                    mTakeAwayProdDetailBean = (TakeAwayProdDetailBean) data;
                    // Spec data is saved only when no local cart was sent with the request.
                    if (!shopCarPramflag)//保存商品规格数据
                        Util.savaTakeAwaySpecificationData(shopId, prodId, mTakeAwayProdDetailBean);
                    displayData(mTakeAwayProdDetailBean);
                    // The loaded bean is also posted on EventBus, so other subscribers receive the
                    // same detail.
                    EventBus.getDefault().post(mTakeAwayProdDetailBean);
                } else if (data != null) {
                    loadView.loadFailure(data.toString());
                } else {
                    loadView.loadFailure("加载失败");
                }
                break;
        }
    }

    private void displayData(TakeAwayProdDetailBean bean) {
        // Order matters here. The local cart is first synced with the server's cart items, which
        // can change shopCarPramflag. Then the attributes, add-ons and labels are parsed into the
        // lists that displayProdBaseInfo renders through displayProdAttr. In hidden-merchant mode,
        // outShop is replaced with the caller's shop bean before the merchant info is drawn.
        if (bean != null) {
            loadView.loadSuccess();
            shopCarPramflag = TakeAwayDataUtils.updateLocalShopcarData(mContext, shopId, bean.getTakeAwayProdShopcarItems(), shopCarPramflag);
            initProdAttrNodeList(bean.getProdDetail().getAttrList());
            initAdditionalAttr(bean.getProdDetail().getExtEndAttr());
            initExtEndLabel(bean.getProdDetail().getExtEndLabel());
            List<FindProdAttrEntity> attrNodeEntities = bean.getProdDetail().getAttrList();
            List<TakeAwayAdditionalAttributes> additionalAttributes = bean.getProdDetail().getExtEndAttr();
            List<TakeAwayLabel> takeAwayLabels = bean.getProdDetail().getExtEndLabel();
            if (attrNodeEntities != null) {
                for (FindProdAttrEntity attrNodeEntity : attrNodeEntities) {
                    OLog.e("1=========displayData==========" + attrNodeEntity.getOneName());
                }
            }
            if (additionalAttributes != null) {
                for (TakeAwayAdditionalAttributes attributes : additionalAttributes) {
                    OLog.e("2=========displayData==========" + attributes.getN());
                }
            }
            if (takeAwayLabels != null) {
                for (TakeAwayLabel takeAwayLabel : takeAwayLabels) {
                    OLog.e("3=========displayData==========" + takeAwayLabel.getN());
                }
            }
            displayTakeSelmealView();
            displayProdBaseInfo(bean.getProdDetail());
            if (temShopBean != null && !mShowMerchatnInfo)//外卖点击跳转详情页传递的商家字段
                bean.setOutShop(temShopBean);
            displayMerchantInfo(bean.getOutShop());

            //从数据库查询当前规格已加入购物车的数量
            searchDbUpdateBuyNum();

            // When pbshow and k are both 0, and the host is TakeAwayProductDetailActivity, the
            // activity's bottom cart menu and reduce tip are hidden and its no-stock tip is shown.
            if (bean.getProdDetail().getPbshow() == 0 && bean.getProdDetail().getK() == 0) {
                if (getActivity() instanceof TakeAwayProductDetailActivity) {
                    ((TakeAwayProductDetailActivity) getActivity()).takeawayShopmenuBottommenu.setVisibility(View.GONE);
                    ((TakeAwayProductDetailActivity) getActivity()).takeawayNotBottomTv.setVisibility(View.VISIBLE);
                    ((TakeAwayProductDetailActivity) getActivity()).reduceTipsBottomTv.setVisibility(View.GONE);
                }
            }

            //商家已关闭时隐藏操作区
            if (TakeAwaySendTimeUtil.isTakeAwayClose(bean.getOutShop())) {
                takeawayOperateView.setVisibility(View.GONE);
            }
        } else {
            loadView.loadNoData();
        }
    }

    private void initViewPager(ArrayList<PhotoItem> list) {
        // Skips an empty list. It also does nothing while the carousel is running, so a repeat
        // call keeps the current adapter. The video helper keeps the action bar, hides the status
        // bar, locks landscape in full screen, caches while playing and animates the switch to
        // full screen.
        if (list == null || list.isEmpty() || mIsRunning) {
            return;
        }
        mViewPagerList = list;
        EbussinessProdDetailsAdapter adapter = new EbussinessProdDetailsAdapter(getChildFragmentManager(), list);
        GSYVideoHelper.GSYVideoHelperBuilder builder = new GSYVideoHelper.GSYVideoHelperBuilder();
        builder.setHideActionBar(false).setHideStatusBar(true).setNeedLockFull(true).setCacheWithPlay(true).setShowFullAnimation(true)
                .setLockLand(true).setVideoAllCallBack(new GSYSampleCallBack() {
            @Override
            public void onQuitFullscreen(String url, Object... objects) {
                // Leaving full screen that was entered from the small window puts the player back
                // into a 150dp square small window.
                if (isSmall) {
                    int size = CommonUtil.dip2px(mContext, 150);
                    smallVideoHelper.showSmallVideo(new Point(size, size), true, false);
                }
                isSmall = false;
            }

            @Override
            public void onAutoComplete(String url, Object... objects) {
                super.onAutoComplete(url, objects);
                OLog.e("============onAutoComplete=======================");
                mIsPlaying = false;
                if (smallVideoHelper.isSmall()) {//播放完毕，如果是小屏，则返回原尺寸
                    smallVideoHelper.smallVideoToNormal();
                } else if (smallVideoHelper.isFull()) {//关闭全屏
                    smallVideoHelper.doFullBtnLogic();
                }
            }

            @Override
            public void onStartPrepared(String url, Object... objects) {
                super.onStartPrepared(url, objects);
                OLog.e("============onStartPrepared=======================");
                // mIsPlaying pauses the carousel from the moment a video is prepared or started
                // until it completes or is stopped.
                mIsPlaying = true;
            }

            @Override
            public void onClickStartIcon(String url, Object... objects) {
                super.onClickStartIcon(url, objects);
                mIsPlaying = true;
                OLog.e("============onClickStartIcon=======================");
            }

            @Override
            public void onClickStop(String url, Object... objects) {
                super.onClickStop(url, objects);
                mIsPlaying = false;
                OLog.e("============onClickStop=======================");
            }

            @Override
            public void onClickResume(String url, Object... objects) {
                super.onClickResume(url, objects);
                mIsPlaying = true;
                OLog.e("============onClickResume=======================");
            }

            @Override
            public void onClickResumeFullscreen(String url, Object... objects) {
                super.onClickResumeFullscreen(url, objects);
                mIsPlaying = true;
            }

            @Override
            public void onClickStopFullscreen(String url, Object... objects) {
                super.onClickStopFullscreen(url, objects);
                mIsPlaying = false;
            }
        });
        // The adapter hands back its video helper. A click on the small window sets isSmall,
        // restores normal size and then enters full screen, so quitting full screen returns to the
        // small window.
        adapter.setVideoHelper(new EbussinessProdDetailsAdapter.getsmallVideoHelper() {
            @Override
            public void getSmallVideoHelper(GSYVideoHelper mSmallVideoHelper) {
                ProductDetailsFragment.this.smallVideoHelper = mSmallVideoHelper;
                smallVideoHelper.getGsyVideoPlayer().setSmallVideoClick(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        isSmall = true;
                        smallVideoHelper.smallVideoToNormal();
                        smallVideoHelper.doFullBtnLogic();
                    }
                });
            }
        }, builder);
        mViewpager.setAdapter(adapter);
        mViewpager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

            }

            @Override
            public void onPageSelected(int position) {
                // The counter is one-based: page index 0 shows 1/total.
                setInPositionTxt(position + 1);
            }

            @Override
            public void onPageScrollStateChanged(int state) {

            }
        });
        setInPositionTxt(1);
        if (!isHasVideo) {
            //无视频则自动轮播
            startLooper();
        }
    }

    private void setInPositionTxt(int n) {
        // Hides the counter when there is a single item. Otherwise it shows n over the list size,
        // e.g. 2/5.
        if (mViewPagerList.size() == 1) {
            takeawayProdImgNumTv.setVisibility(View.GONE);
        } else {
            takeawayProdImgNumTv.setVisibility(View.VISIBLE);
            takeawayProdImgNumTv.setText(n + "/" + mViewPagerList.size());
        }
    }

    private ArrayList<PhotoItem> getFragmentList(TakeawayShopProdBean shopProdBean) {
        // Puts the video first as type 1, using vpic as its cover, followed by each picture as
        // type 0. Finding a video sets isHasVideo, which stops the carousel from auto-starting.
        // Example: one video and two pictures give three items, with the video at index 0. A null
        // bean returns null, which initViewPager ignores.
        if (shopProdBean == null) return null;
        ArrayList<PhotoItem> list = new ArrayList<>();
        PhotoItem photoItem;
        if (!StringUtils.isNullWithTrim(shopProdBean.getVideo())) {
            isHasVideo = true;
            //视频在前
            photoItem = new PhotoItem();
            //1视频
            photoItem.setType(1);
            photoItem.setUrl(shopProdBean.getVpic());
            photoItem.setVideo(shopProdBean.getVideo());
            list.add(photoItem);
        }
        String[] pics = shopProdBean.getPics();
        if (pics != null && pics.length > 0) {
            //0图片
            for (String pic : pics) {
                photoItem = new PhotoItem();
                photoItem.setType(0);
                photoItem.setUrl(pic);
                list.add(photoItem);
            }
        }
        return list;
    }

    /**
     * 自动轮播逻辑
     */
    private void startLooper() {
        // The mIsRunning check stops a second thread from starting while one is marked running. An
        // older thread that wakes after a restart sees a different mLooperThread and exits.
        if (mIsRunning) return;
        mIsRunning = true;
        mLooperThread = new Thread() {
            @Override
            public void run() {
                // Each pass sleeps 3 seconds, so pages advance about every three seconds while
                // nothing is playing.
                while (mIsRunning && mLooperThread == this) {
                    try {
                        Thread.sleep(3000);
                    } catch (InterruptedException e) {
                        e.printStackTrace();
                    }
                    // Checked after the sleep, so a video that starts during the wait still blocks
                    // the next page turn.
                    if (mIsPlaying) {
                        continue;
                    }
                    // Rechecked after sleeping because the fragment may have paused, restarted the
                    // carousel or lost its activity during the wait. Paging itself is posted to
                    // the UI thread.
                    if (!mIsRunning || mLooperThread != this || getActivity() == null || getActivity().isDestroyed()) {
                        break;
                    }
                    getActivity().runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            OLog.e("==============thread===========mViewPagerList.size()=" + mViewPagerList.size());
                            // Wraps to the first page after the last one. With 3 items and the
                            // current index at 2, 2+1 is not below 3, so index 0 is shown.
                            if (mViewpager.getCurrentItem() + 1 >= mViewPagerList.size()) {
                                OLog.e("==============thread=====1====mViewpager.getCurrentItem()=" + mViewpager.getCurrentItem());
                                mViewpager.setCurrentItem(0);
                            } else {
                                OLog.e("==============thread======2====mViewpager.getCurrentItem()=" + mViewpager.getCurrentItem());
                                mViewpager.setCurrentItem(mViewpager.getCurrentItem() + 1);
                            }
                        }
                    });
                }
            }
        };
        mLooperThread.start();
    }


    private void displayProdBaseInfo(TakeawayShopProdBean bean) {
        // The attribute block starts hidden here, and displayProdAttr shows it again when there is
        // anything to pick.
        mProdAttrsMain.setVisibility(View.GONE);
        if (bean != null) {
            // The pager is built only when the product has pictures. A product with only a video
            // gets no pager, and the counter is hidden.
            if (bean.getPics() != null && bean.getPics().length > 0) {
                OLog.e("==============displayProdBaseInfo===================");
                initViewPager(getFragmentList(bean));
            } else {
                takeawayProdImgNumTv.setVisibility(View.GONE);
            }
            setShowContent(bean.getN(), mProdNameTv);

            // The packaging fee line is shown only for a positive fee.
            if (bean.getMealfee() > 0) {
                mPackagingFee.setText("包装费" + MoneysymbolUtils.getComponMoneysybolValue(bean.getMealfee() + "") + "/份");
                mPackagingFee.setVisibility(View.VISIBLE);
            }
            takeawayCostPriceTv.getPaint().setFlags(Paint.STRIKE_THRU_TEXT_FLAG);// 设置删除线的样式
            takeawayCostPriceTv.getPaint().setAntiAlias(true);
            // General products show no discount badge and use c for both prices. Other products
            // sell at sc, with c as the struck-through price. Their badge reads half price for
            // flag 3, shows a member icon for flag 4, and otherwise shows the discount rate.
            if (bean.getMoreFlag() == TakeawayProductType.General.findByType()) {
                discountTv.setVisibility(View.GONE);
                prodPrice = Double.parseDouble(bean.getC());
                mOriginalPrice = Double.parseDouble(bean.getC());
            } else {
                Drawable drawable = getResources().getDrawable(R.drawable.takeaway_discount_label_img);
                drawable.setBounds(0, 0, drawable.getMinimumWidth(), drawable.getMinimumHeight());
                discountTv.setCompoundDrawables(drawable, null, null, null);
                prodPrice = bean.getSc();
                mOriginalPrice = Double.parseDouble(bean.getC());
                discountTv.setVisibility(View.VISIBLE);
                switch (bean.getMoreFlag()) {
                    case 3://半价
                        discountTv.setText(mContext.getString(R.string.takeaway_half_price_hint));
                        break;
                    case 4://会员价
                        drawable = getResources().getDrawable(R.drawable.takeaway_list_activi_vip_icon);
                        drawable.setBounds(0, 0, drawable.getMinimumWidth(), drawable.getMinimumHeight());
                        discountTv.setCompoundDrawables(drawable, null, null, null);
                        discountTv.setText("");
                        break;
                    default://折扣
                        // A limit ln of 9999 or more is shown without a count. For example, dc 8
                        // with ln 2 gives '8折  限2份', while ln 9999 gives '8折'.
                        if (bean.getLn() >= 9999) {
                            discountTv.setText(bean.getDc() + "折");
                        } else {
                            discountTv.setText(bean.getDc() + "折" + "  限" + bean.getLn() + "份");
                        }
                        break;
                }
            }
            // These are the product-level prices. displayProdAttr then selects the first spec, and
            // that click recalculates the prices from the attribute table.
            showProdPriceView(prodPrice, mOriginalPrice);
            HomeResultBean mReusltBean = BaseApplication.getInstance().getHomeResult();
            // sale_cnt_flag 1 labels the count as monthly sales; any other value labels it as
            // total sales. s must be integer text.
            if (mReusltBean != null && mReusltBean.getAbout() != null && mReusltBean.getAbout().sale_cnt_flag == 1) {
                mProdSaleCountTv.setText("月销 " + NumberDisplyFormat.takeawaySaleCount(Integer.valueOf(bean.getS())));
            } else {
                mProdSaleCountTv.setText("销量 " + NumberDisplyFormat.takeawaySaleCount(Integer.valueOf(bean.getS())));
            }
            if (!StringUtils.isNullWithTrim(bean.getD())) {//商品详情
                mProdInfoMainView.setVisibility(View.VISIBLE);
                mProdInfoTv.setText(bean.getD());
            } else {
                mProdInfoMainView.setVisibility(View.GONE);
            }
            displayProdAttr();
        }
    }

    private void showOneAttr1ListView(FlowLayout mFlowLayout) {
        View conversionView;
        FindProdAttrNodeEntity nodeEntity;
        TextView mOneNameTV;
        TextView iconTextTv;
        // Existing cells are removed first, so redrawing after a reload does not duplicate the
        // options.
        mFlowLayout.removeAllViews();
        if (attrNodes1 != null && !attrNodes1.isEmpty()) {
            for (int index = 0; index < attrNodes1.size(); index++) {
                nodeEntity = attrNodes1.get(index);
                conversionView = getAttrView(nodeEntity);
                View mMainTr = conversionView.findViewById(R.id.reprot_gride_item_ll);
                View iconImg = conversionView.findViewById(R.id.icon_img);
                mOneNameTV = (TextView) conversionView.findViewById(R.id.reprot_gride_item_tv);
                iconTextTv = (TextView) conversionView.findViewById(R.id.reprot_gride_item_discount_tv);
                // Three cells fit per row. Example: a 1080px screen at density 3 loses 135px for
                // 45dp, which gives a minimum width of 315px.
                mMainTr.setMinimumWidth((DensityUtils.getScreenW(mContext) - DensityUtils.dip2px(mContext, 45)) / 3);
                mOneNameTV.setText(nodeEntity.getNodeName());
                // A discount badge shows the rate when discount is above -1 and discountPrice is
                // positive. VIP products show member price text in its place.
                if (nodeEntity.getDiscount() > -1 && nodeEntity.getDiscountPrice() > 0) {
                    iconImg.setVisibility(View.VISIBLE);
                    iconTextTv.setVisibility(View.VISIBLE);
                    iconTextTv.setText(nodeEntity.getDiscount() + "折");
                    if (null != mTakeAwayProdDetailBean && null != mTakeAwayProdDetailBean.getProdDetail() && mTakeAwayProdDetailBean.getProdDetail().getMoreFlag() == TakeawayProductType.VipPrice.findByType()) {
                        iconImg.setVisibility(View.VISIBLE);
                        iconTextTv.setVisibility(View.VISIBLE);
                        iconTextTv.setText("会员价");
                    }
                }
                iconImg.setBackgroundColor(mContext.getResources().getColor(R.color.gray_8d));
                mOneNameTV.setSelected(false);
                mMainTr.setSelected(false);
                mMainTr.setTag(nodeEntity);
                mMainTr.setOnClickListener(new OneAttrOnClickListenerImpl(mFlowLayout));
                // The first cell is themed and clicked as it is added. That selects the first
                // level-1 value and draws its level-2 list before the later cells exist.
                if (index == 0) {
                    TakeAwaySpecsUtil.setSpecsThemeColor(mMainTr, mOneNameTV, iconImg, iconTextTv);
                } else {
                    TakeAwaySpecsUtil.setSpecsDefaultColor(mMainTr, mOneNameTV, iconImg, iconTextTv);
                }
                mFlowLayout.addView(conversionView, new ViewGroup.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT));
                if (index == 0)
                    mMainTr.performClick();
            }
        }
    }

    private final class OneAttrOnClickListenerImpl implements View.OnClickListener {
        FlowLayout mFlowLayout;

        public OneAttrOnClickListenerImpl(FlowLayout flowLayout) {
            this.mFlowLayout = flowLayout;
        }

        @Override
        public void onClick(View v) {
            // Selects the clicked level-1 node among the flow layout's children and clears the
            // check flag on the other children. It then loads the matching level-2 list and
            // redraws it. Labels are reset and the price recalculated after the loop.
            FindProdAttrNodeEntity clickAttrNodeEntity = (FindProdAttrNodeEntity) v.getTag();
            View mMainTr, iconImg;
            TextView mOneNameTV, iconTextTv;
            FindProdAttrNodeEntity _two;
            for (int index = 0; index < mFlowLayout.getChildCount(); index++) {
                mMainTr = mFlowLayout.getChildAt(index).findViewById(R.id.reprot_gride_item_ll);
                iconImg = mFlowLayout.getChildAt(index).findViewById(R.id.icon_img);
                mOneNameTV = (TextView) mFlowLayout.getChildAt(index).findViewById(R.id.reprot_gride_item_tv);
                iconTextTv = (TextView) mFlowLayout.getChildAt(index).findViewById(R.id.reprot_gride_item_discount_tv);
                _two = (FindProdAttrNodeEntity) mMainTr.getTag();
                // The child tagged with the clicked node matches here and becomes
                // oneAttrNodeEntity.
                if (clickAttrNodeEntity.getNodeId() == _two.getNodeId()) {
                    TakeAwaySpecsUtil.setSpecsThemeColor(mMainTr, mOneNameTV, iconImg, iconTextTv);
                    mMainTr.setSelected(true);
                    _two.setIscheck(true);
                    mOneNameTV.setSelected(true);
                    oneAttrNodeEntity = _two;
                    // 如果有属性2 则显示属性2，没有则不用处理
                    if (attrNodes2Map != null && !attrNodes2Map.isEmpty()) {
                        // The key matches the one written in initProdAttrNodeList; for example,
                        // parent 5 and node 12 give 5_12.
                        String twoNodeKey = oneAttrNodeEntity.getNodeParentId() + "_" + oneAttrNodeEntity.getNodeId();
                        attrNodes2 = attrNodes2Map.get(twoNodeKey);
                    }
                    showOneAttr2ListView(mProdAttrs2ValueFL);
                } else {
                    TakeAwaySpecsUtil.setSpecsDefaultColor(mMainTr, mOneNameTV, iconImg, iconTextTv);
                    mOneNameTV.setSelected(false);
                    mMainTr.setSelected(false);
                    _two.setIscheck(false);
                }
            }
            resetTakeAwayLabel();
            calculationPrice();
        }
    }

    /**
     * 属性2列表显示
     */
    private void showOneAttr2ListView(FlowLayout mFlowLayout) {
        View conversionView;
        FindProdAttrNodeEntity nodeEntity;
        TextView mOneNameTV;
        TextView iconTextTv;
        // selAttrPosition is kept when it still fits the new list and reset to 0 otherwise. For
        // example, index 2 with a two-item list becomes 0.
        if (selAttrPosition >= attrNodes2.size()) {
            selAttrPosition = 0;
        }
        mFlowLayout.removeAllViews();//移除所有子视图
        // Cleared first, so an empty level-2 list leaves no stale level-2 choice behind for
        // pricing and cart lookups.
        twoAttrNodeEntity = null;
        if (attrNodes2 != null && !attrNodes2.isEmpty()) {
            for (int index = 0; index < attrNodes2.size(); index++) {
                nodeEntity = attrNodes2.get(index);
                conversionView = getAttrView(nodeEntity);
                View mMainTr = conversionView.findViewById(R.id.reprot_gride_item_ll);
                mOneNameTV = (TextView) conversionView.findViewById(R.id.reprot_gride_item_tv);
                View iconImg = conversionView.findViewById(R.id.icon_img);
                iconTextTv = (TextView) conversionView.findViewById(R.id.reprot_gride_item_discount_tv);
                mMainTr.setMinimumWidth((DensityUtils.getScreenW(mContext) - DensityUtils.dip2px(mContext, 45)) / 3);
                mOneNameTV.setText(nodeEntity.getNodeName());
                if (nodeEntity.getDiscount() > -1 && nodeEntity.getDiscountPrice() > 0) {
                    iconImg.setVisibility(View.VISIBLE);
                    iconTextTv.setVisibility(View.VISIBLE);
                    iconTextTv.setText(nodeEntity.getDiscount() + "折");
                    if (null != mTakeAwayProdDetailBean && null != mTakeAwayProdDetailBean.getProdDetail() && mTakeAwayProdDetailBean.getProdDetail().getMoreFlag() == TakeawayProductType.VipPrice.findByType()) {
                        iconImg.setVisibility(View.VISIBLE);
                        iconTextTv.setVisibility(View.VISIBLE);
                        iconTextTv.setText("会员价");
                    }
                }
                mOneNameTV.setSelected(false);
                mMainTr.setSelected(false);
                mMainTr.setTag(nodeEntity);
                mMainTr.setOnClickListener(new TwoAttrOnClickListenerImpl(mFlowLayout));
                if (index == 0) {  //设置默认选中第一个
                    TakeAwaySpecsUtil.setSpecsThemeColor(mMainTr, mOneNameTV, iconImg, iconTextTv);
                } else {
                    TakeAwaySpecsUtil.setSpecsDefaultColor(mMainTr, mOneNameTV, iconImg, iconTextTv);
                }
                mFlowLayout.addView(conversionView, new ViewGroup.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT));
                // Clicking the kept position as it is added selects it. The listener only sees the
                // children added so far, and the children after it are added unselected.
                if (index == selAttrPosition) {
                    mMainTr.performClick();
                }
            }
        }
    }

    private final class TwoAttrOnClickListenerImpl implements View.OnClickListener {
        FlowLayout mFlowLayout;

        public TwoAttrOnClickListenerImpl(FlowLayout flowLayout) {
            this.mFlowLayout = flowLayout;
        }

        @Override
        public void onClick(View v) {
            // Marks the clicked level-2 node as selected, remembers its index in selAttrPosition,
            // and clears the check flag on the other children. It then resets the labels and
            // recalculates the price.
            FindProdAttrNodeEntity clickAttrNodeEntity = (FindProdAttrNodeEntity) v.getTag();
            View mMainTr, iconImg;
            TextView mTwoNameTV, iconTextTv;
            FindProdAttrNodeEntity _two;
            for (int i = 0; i < mFlowLayout.getChildCount(); i++) {
                mMainTr = mFlowLayout.getChildAt(i).findViewById(R.id.reprot_gride_item_ll);
                mTwoNameTV = (TextView) mFlowLayout.getChildAt(i).findViewById(R.id.reprot_gride_item_tv);
                iconImg = mFlowLayout.getChildAt(i).findViewById(R.id.icon_img);
                iconTextTv = (TextView) mFlowLayout.getChildAt(i).findViewById(R.id.reprot_gride_item_discount_tv);
                _two = (FindProdAttrNodeEntity) mMainTr.getTag();
                if (clickAttrNodeEntity.getNodeId() == _two.getNodeId()) {
                    TakeAwaySpecsUtil.setSpecsThemeColor(mMainTr, mTwoNameTV, iconImg, iconTextTv);
                    mMainTr.setSelected(true);
                    _two.setIscheck(true);
                    mTwoNameTV.setSelected(true);
                    twoAttrNodeEntity = _two;
                    selAttrPosition = i;
                } else {
                    TakeAwaySpecsUtil.setSpecsDefaultColor(mMainTr, mTwoNameTV, iconImg, iconTextTv);
                    mTwoNameTV.setSelected(false);
                    mMainTr.setSelected(false);
                    _two.setIscheck(false);
                }
            }
            resetTakeAwayLabel();
            calculationPrice();
        }
    }

    //标签切换重置
    private void resetTakeAwayLabel() {
        // Label choices are reset through the adapter after any spec change. Nothing happens when
        // there are no labels or before the adapter exists.
        if (extEndLabel == null || extEndLabel.isEmpty()) {//标签为空
            return;
        }
        if (mLabelAdapter != null)
            mLabelAdapter.resetTakeAwayLabel();
    }

    private void calculationPrice() {
        // Starts from the product price: sc for non-general products, c otherwise. The matching
        // spec row's price or discountPrice then replaces it, and every checked add-on is added to
        // both values. Example: a spec price of 10 with a discount price of 8, plus one add-on of
        // 2, gives prodPrice 10 and mOriginalPrice 12.
        prodPrice = 0;
        mOriginalPrice = 0;
        if (null != mTakeAwayProdDetailBean && null != mTakeAwayProdDetailBean.getProdDetail()) {
            TakeawayShopProdBean prodBean = mTakeAwayProdDetailBean.getProdDetail();
            if (prodBean.getMoreFlag() != TakeawayProductType.General.findByType()) {
                prodPrice = prodBean.getSc();
                mOriginalPrice = Double.parseDouble(prodBean.getC());
            } else {
                prodPrice = Double.parseDouble(prodBean.getC());
                mOriginalPrice = Double.parseDouble(prodBean.getC());
            }
        }
        FindProdAttrEntity _entity = null;
        String oneId = null, twoId = null;
        if (null != oneAttrNodeEntity) {
            oneId = oneAttrNodeEntity.getNodeId();
        }
        if (null != twoAttrNodeEntity) {
            twoId = twoAttrNodeEntity.getNodeId();
        }
        // A null result, when no spec is selected or none matches, keeps the product-level prices.
        _entity = getSelAttrEntity(oneId, twoId);
        if (_entity != null) {
            if (_entity.getDiscount() > -1 && _entity.getDiscountPrice() > 0) {
                prodPrice = _entity.getDiscountPrice();
                mOriginalPrice = _entity.getPrice();
            } else {
                prodPrice = _entity.getPrice();
                mOriginalPrice = _entity.getPrice();
            }
        }
        // Add-ons raise both prices by the same amount, so they never change the saving between
        // them.
        for(FindProdAttrNodeEntity mEntity:additionSelDataList){
            prodPrice=MathExtendUtil.add(prodPrice,mEntity.getPrice());
            mOriginalPrice=MathExtendUtil.add(mOriginalPrice,mEntity.getPrice());
        }
        // 查询当前规格已加入购物车的数量
        searchDbUpdateBuyNum();
        showProdPriceView(prodPrice, mOriginalPrice);
    }

    private View getAttrView(FindProdAttrNodeEntity nodeEntity) {
        // Inflates one spec cell without a parent; the flow layout's addView supplies its layout
        // params.
        return LayoutInflater.from(mContext).inflate(R.layout.takeaway_item_prodattr_grid_item, null);
    }

    private View getAttrView() {
        // Inflates one add-on cell that holds a check box.
        return LayoutInflater.from(mContext).inflate(R.layout.find_item_prodattr_grid_item, null);
    }

    private FindProdAttrEntity getSelAttrEntity(String oneId, String twoId) {
        // Finds the attribute row whose one and two ids equal the selection, comparing the text
        // produced by String.valueOf. A missing id on both sides therefore compares as equal.
        // Returns null when the list is empty or no row matches.
        List<FindProdAttrEntity> attrs = mTakeAwayProdDetailBean.getProdDetail().getAttrList();
        if (attrs == null || attrs.isEmpty()) {
            return null;
        }
        for (FindProdAttrEntity _entity : attrs) {
            if (String.valueOf(_entity.getOneId()).equals(String.valueOf(oneId))
                    && String.valueOf(_entity.getTwoId()).equals(String.valueOf(twoId))) {
                return _entity;
            }
        }
        return null;
    }

    private void showProdPriceView(double _prodPrice, double _oldProdPriice) {
        // Also stores the original price in mOriginalPrice. Half-price products show the original
        // price as the main price, with no strike-through. Other products show the sale price and
        // strike through the original only when the two differ.
        mOriginalPrice = _oldProdPriice;
        if (mTakeAwayProdDetailBean != null
                && mTakeAwayProdDetailBean.getProdDetail() != null
                && mTakeAwayProdDetailBean.getProdDetail().getMoreFlag() == TakeawayProductType.HalfPrice.findByType()) {
            takeawayCostPriceTv.setText("");
            mProdPriceTv.setText(MathExtendUtil.isHashDeimalPoint(String.valueOf(_oldProdPriice)));
        } else {
            mProdPriceTv.setText(MathExtendUtil.isHashDeimalPoint(String.valueOf(_prodPrice)));
            if (_oldProdPriice == _prodPrice) {
                takeawayCostPriceTv.setText("");
            } else {
                takeawayCostPriceTv.setText(MoneysymbolUtils.getComponMoneysybolValue(MathExtendUtil.isHashDeimalPoint(String.valueOf(_oldProdPriice))));
            }
        }
    }

    /**
     * 显示商品属性相关数据
     */
    private void displayProdAttr() {
        // All sections start hidden. The attribute block is shown when level-1 nodes, add-ons or
        // labels exist. attrNodes2 has already been set by the level-1 click inside
        // showOneAttr1ListView, so this check sees the first value's level-2 list.
        mProdAttrs1Main.setVisibility(View.GONE);
        mProdAttrs2Main.setVisibility(View.GONE);
        mProdAttrsMain.setVisibility(View.GONE);
        if (attrNodes1 != null && !attrNodes1.isEmpty()) {
            mProdAttrsMain.setVisibility(View.VISIBLE);
            mProdAttrs1Main.setVisibility(View.VISIBLE);
            mProdAttrs1NameTv.setText(attrNodes1.get(0).getNodeParentName());
            showOneAttr1ListView(mProdAttrs1ValueFL);
            if (attrNodes2 != null && !attrNodes2.isEmpty()) {
                mProdAttrs2Main.setVisibility(View.VISIBLE);
                mProdAttrs2NameTv.setText(attrNodes2.get(0).getNodeParentName());
                showOneAttr2ListView(mProdAttrs2ValueFL);
            }
        }
        displayAdditonalAttr();
        displayExtendLabel();
    }

    //扩展属性
    private void displayExtendLabel() {
        // The labels get a vertical list adapter. Its callback recalculates the price and the
        // stored count when a label choice changes.
        if (extEndLabelData == null || extEndLabelData.isEmpty()) {//标签扩展属性
            mTakeawayProductExtendLabel.setVisibility(View.GONE);
        } else {
            mTakeawayProductExtendLabel.setLayoutManager(new LinearLayoutManager(mContext, LinearLayoutManager.VERTICAL, false));
            mLabelAdapter = new TakeawayExtendLabelAdapter(mContext, extEndLabelData, DensityUtils.getScreenW(mContext));
            mTakeawayProductExtendLabel.setAdapter(mLabelAdapter);
            mLabelAdapter.setExtendLabelListener(new TakeawayExtendLabelAdapter.ExtendLabelListener() {

                @Override
                public void calculationPriceForExtend() {
                    calculationPrice();
                }
            });
            mTakeawayProductExtendLabel.setVisibility(View.VISIBLE);
            mProdAttrsMain.setVisibility(View.VISIBLE);
        }
    }

    //附加属性
    private void displayAdditonalAttr() {
        // The add-on check boxes and the attribute block are shown only when add-ons exist.
        if (additionalAttrNodes != null && !additionalAttrNodes.isEmpty()) {
            showAdditionalAttrLayout(mProductAdditionalAttributesFl);
            mProdAttrsMain.setVisibility(View.VISIBLE);
        }

    }


    private void displayMerchantInfo(final TakeAwayOutShopBean outShop) {
        // Inside TakeAwayProductDetailActivity, the bottom menu shows either its tip or its cart
        // controls, depending on isoverwithshop. The merchant card is filled only when the shop
        // has a name and the card is enabled; otherwise it is hidden.
        if (getActivity() instanceof TakeAwayProductDetailActivity) {
            if (TakeAwaySendTimeUtil.isoverwithshop(mTakeAwayProdDetailBean.getOutShop())) {
                ((TakeAwayProductDetailActivity) getActivity()).takeawayShopmenuBottommenuTip.setVisibility(View.VISIBLE);
                ((TakeAwayProductDetailActivity) getActivity()).takeawayShopmenuBottommenuShow.setVisibility(View.GONE);
            } else {
                ((TakeAwayProductDetailActivity) getActivity()).takeawayShopmenuBottommenuTip.setVisibility(View.GONE);
                ((TakeAwayProductDetailActivity) getActivity()).takeawayShopmenuBottommenuShow.setVisibility(View.VISIBLE);
            }
        }
        if (outShop != null && !StringUtils.isNullWithTrim(outShop.name) && mShowMerchatnInfo) {
            if (!StringUtils.isNullWithTrim(outShop.review)) {
                commentShopTv.setText(outShop.review);
                commentShopTv.setVisibility(View.VISIBLE);
            } else {
                commentShopTv.setVisibility(View.GONE);
            }
            closeDownStoreIv.setVisibility(View.GONE);
            // isClose 1 shows a grey paused badge. Otherwise a non-blank stips shows a green badge
            // with the reservation time.
            if (outShop.isClose == 1) {
                closeDownStoreIv.setVisibility(View.VISIBLE);
                closeDownStoreIv.setText("暂停营业");
                closeDownStoreIv.setBackgroundColor(mContext.getResources().getColor(R.color.base_txt_three_color));
            } else if (!StringUtils.isNullWithTrim(outShop.stips)) {
                closeDownStoreIv.setBackgroundColor(Color.parseColor("#22AC38"));
                closeDownStoreIv.setVisibility(View.VISIBLE);
                closeDownStoreIv.setText(mContext.getString(R.string.takeaway_destine_time_hint, outShop.stips));
            } else {
                closeDownStoreIv.setVisibility(View.GONE);
            }
            mMerchantMainView.setVisibility(View.VISIBLE);
            mImageLoader.display(commodityHeadIv, outShop.picture);
            commodityNameTxt.setText(outShop.name);
            // The distance runs from the manually chosen location, or 0,0 when there is none, to
            // the shop's coordinates. longitude and latitude must be numeric text.
            LocationEntity entity = LBSUtils.getManuallyLocation();
            if (!StringUtils.isNullWithTrim(outShop.longitude) && !StringUtils.isNullWithTrim(outShop.latitude)) {
                //计算直线距离
                sendTimeTv.setText(outShop.transit_time + "分钟" + "  " + Util.getDistance(entity == null ? 0.0 : entity.getLng(), entity == null ? 0.0 : entity.getLat(), Double.parseDouble(outShop.longitude), Double.parseDouble(outShop.latitude)));
            } else {
                sendTimeTv.setText(outShop.transit_time + "分钟");
            }
            // A score of exactly 0 means no rating. Otherwise, for example, a score of 9 is shown
            // as 4.5.
            if (outShop.score != 0.0F) {
                //这里是五分制，所以除以2 ，小数截取一位
                takeawayLevelTv.setText(MathExtendUtil.getFormatOnePoint(outShop.score / 2.0F));
                takeawayLevelTv.setTextColor(Color.parseColor("#EE7D34"));
                takeawayLevelIv.setImageDrawable(mContext.getResources().getDrawable(R.drawable.takeaway_level_star));
            } else {
                takeawayLevelTv.setText("无评分");
                takeawayLevelIv.setImageDrawable(mContext.getResources().getDrawable(R.drawable.takeaway_level_star_no));
                takeawayLevelTv.setTextColor(mContext.getResources().getColor(R.color.base_txt_three_color));
            }
            HomeResultBean mReusltBean = BaseApplication.getInstance().getHomeResult();
            if (mReusltBean != null && mReusltBean.getAbout() != null && mReusltBean.getAbout().sale_cnt_flag == 1) {
                salesNumberTxt.setText("月销 " + outShop.sale_count);
            } else {
                salesNumberTxt.setText("销量 " + outShop.sale_count);
            }

            StringBuffer stringBuffer = new StringBuffer();
            // Minimum-order text is added for any amount of 0 or more.
            if (outShop.least_money >= 0.0) {
                stringBuffer.append("起送" + curflagValue(MathExtendUtil.isHashDeimalPoint(outShop.least_money + "")) + "  ");
            }
            // shippingCut is subtracted from the fee returned by getTakeawayFee, clamped at 0, and
            // the full shipping_fee is shown struck through. Example: a fee of 5 with a cut of 3
            // gives 2, and a cut of 6 gives 0, which is shown as free.
            double delivery_fee = TakeAwayDataUtils.getTakeawayFee(outShop, null);
            if (outShop.shippingCut > 0) {
                originalOriceTv.setVisibility(View.VISIBLE);
                originalOriceTv.setText(MoneysymbolUtils.getCurMoneysybolLabel() + MathExtendUtil.isHashDeimalPoint("" + (outShop.shipping_fee)));
                originalOriceTv.getPaint().setFlags(Paint.STRIKE_THRU_TEXT_FLAG);// 设置删除线的样式
                originalOriceTv.getPaint().setAntiAlias(true);
                delivery_fee = MathExtendUtil.subtract(delivery_fee, outShop.shippingCut);
                if (delivery_fee <= 0) {
                    delivery_fee = 0;
                }
            } else {
                originalOriceTv.setVisibility(View.GONE);
            }
            // INDUSTRY_ID 769 words the fee as a service fee. send_flag 0 appends 起 after the
            // amount and shows the platform icon; other values put the amount before the fee word.
            if (delivery_fee == 0) {
                if (Constant.INDUSTRY_ID == 769) {
                    stringBuffer.append("免服务费");
                } else {
                    stringBuffer.append("免配送费");
                }
            } else {
                if (outShop.send_flag == 0) {
                    if (Constant.INDUSTRY_ID == 769) {
                        stringBuffer.append("服务费" + MoneysymbolUtils.getCurMoneysybolLabel() + MathExtendUtil.isHashDeimalPoint("" + delivery_fee) + "起");
                    } else {
                        stringBuffer.append("配送费" + MoneysymbolUtils.getCurMoneysybolLabel() + MathExtendUtil.isHashDeimalPoint("" + delivery_fee) + "起");
                    }
                } else {
                    if (Constant.INDUSTRY_ID == 769) {
                        stringBuffer.append(MoneysymbolUtils.getCurMoneysybolLabel() + MathExtendUtil.isHashDeimalPoint("" + delivery_fee) + "服务费");
                    } else {
                        stringBuffer.append(MoneysymbolUtils.getCurMoneysybolLabel() + MathExtendUtil.isHashDeimalPoint("" + delivery_fee) + "配送费");
                    }
                }
            }
            typeFlagTxt.setText(stringBuffer.toString());
            if (outShop.send_flag == 0) {
                sendPaltFormIv.setVisibility(View.VISIBLE);
            } else {
                sendPaltFormIv.setVisibility(View.GONE);
            }
            if (SplicingFlagUtils.newStoreOpen(outShop.created)) {
                newStoreOpenTv.setVisibility(View.VISIBLE);
            } else {
                newStoreOpenTv.setVisibility(View.GONE);
            }
            // The spec layout and arrow start hidden, and setFlowLayout shows the layout when it
            // adds any tag. The arrow and the flow layout's expanded state both follow the shop
            // bean's isExpand.
            takeawaySpecLayout.setVisibility(View.GONE);
            takeawaySpecArrowIv.setVisibility(View.GONE);
            if (outShop.isExpand) {
                takeawaySpecArrowIv.setImageResource(R.drawable.takeaway_list_special_up2);
            } else {
                takeawaySpecArrowIv.setImageResource(R.drawable.takeaway_list_special_down2);
            }
            mFlowLayout.setExpand(outShop.isExpand);
            takeawaySpecLayout.setTag(outShop);
            // expandSize is the tag count for the collapsed state. When expanded, every activity
            // is listed.
            final int expandSize = TextUtils.getFlowLayout(mContext, outShop.activities, outShop.sendType, outShop.invoice, takeawaySpecArrowIv);
            if (!outShop.isExpand) {
                setFlowLayout(mFlowLayout, takeawaySpecLayout, outShop, expandSize);
            } else {
                int size = 0;
                if (outShop.activities != null && outShop.activities.size() > 0) {
                    size = outShop.activities.size();
                }
                setFlowLayout(mFlowLayout, takeawaySpecLayout, outShop, size);
            }

            takeawaySpecLayout.setOnClickListener(new View.OnClickListener() {

                @Override
                public void onClick(View v) {
                    // Toggling switches between the collapsed count and all activities, and flips
                    // the arrow image to match.
                    boolean isExpand = !mFlowLayout.isExpand();
                    mFlowLayout.setExpand(isExpand);
                    if (!isExpand) {
                        setFlowLayout(mFlowLayout, takeawaySpecLayout, outShop, expandSize);
                    } else {
                        int size = 0;
                        if (outShop.activities != null && outShop.activities.size() > 0) {
                            size = outShop.activities.size();
                        }
                        setFlowLayout(mFlowLayout, takeawaySpecLayout, outShop, size);
                    }
                    if (isExpand) {
                        takeawaySpecArrowIv.setImageResource(R.drawable.takeaway_list_special_up2);
                    } else {
                        takeawaySpecArrowIv.setImageResource(R.drawable.takeaway_list_special_down2);
                    }
                }
            });
            // 没有标签和提示时保留占位
            if (mFlowLayout != null && mFlowLayout.getChildCount() <= 0 && commentShopTv.getVisibility() == View.GONE && closeDownStoreIv.getVisibility() == View.GONE && takeawayScoreTv.getVisibility() == View.GONE) {
                closeDownStoreIv.setVisibility(View.INVISIBLE);
            }
        } else {
            mMerchantMainView.setVisibility(View.GONE);
        }
    }

    private void setFlowLayout(ExpandFlowLayout mExpandFlowLayout, final RelativeLayout mSpecLayout, TakeAwayOutShopBean outShop, int expandSize) {
        // Adds the first expandSize activities, so expandSize must not exceed the list size. Type
        // 12 is inserted at position 0 as an image-only tag, and the others are added as red text
        // tags. Self-pickup (sendType 1) and invoice (invoice 1) tags follow in orange. Any added
        // tag makes the spec layout visible.
        mExpandFlowLayout.removeAllViews();
        TextView tvView;
        View mViewHot;
        int orangeColor;
        if (outShop.activities != null && outShop.activities.size() > 0) {
            orangeColor = mContext.getResources().getColor(R.color.takeaway_flag_red_color);
            TakeAwaySpecialEntity mEntity;
            for (int index = 0; index < expandSize; index++) {
                mEntity = outShop.activities.get(index);
                mSpecLayout.setVisibility(View.VISIBLE);
                if (mEntity.type == 12) {//拼单优惠只显示图片标签
                    View mImgFlagView = LayoutInflater.from(mContext).inflate(R.layout.takeaway_item_flow_flag_img_layout, null);
                    mExpandFlowLayout.addView(mImgFlagView, 0, new ViewGroup.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT));
                } else {
                    mViewHot = LayoutInflater.from(mContext).inflate(R.layout.takeaway_item_flow_flag_layout, null);
                    tvView = (TextView) mViewHot.findViewById(R.id.tv_host_searchname);
                    tvView.setText(mEntity.title);
                    tvView.setBackground(GradientDrawableUtils.getTakeAwayFlowFlagDrawable(mContext, orangeColor));
                    tvView.setTextColor(orangeColor);
                    mExpandFlowLayout.addView(mViewHot, new ViewGroup.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT));
                }
            }
        }
        if (outShop.sendType == 1) {
            mSpecLayout.setVisibility(View.VISIBLE);
            orangeColor = mContext.getResources().getColor(R.color.takeaway_flag_orange_color);
            mViewHot = LayoutInflater.from(mContext).inflate(R.layout.takeaway_item_flow_flag_layout, null);
            tvView = (TextView) mViewHot.findViewById(R.id.tv_host_searchname);
            tvView.setText("支持自提");
            tvView.setBackground(GradientDrawableUtils.getTakeAwayFlowFlagDrawable(mContext, orangeColor));
            tvView.setTextColor(orangeColor);
            mExpandFlowLayout.addView(mViewHot, new ViewGroup.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        }

        if (outShop.invoice == 1) {
            mSpecLayout.setVisibility(View.VISIBLE);
            orangeColor = mContext.getResources().getColor(R.color.takeaway_flag_orange_color);
            mViewHot = LayoutInflater.from(mContext).inflate(R.layout.takeaway_item_flow_flag_layout, null);
            tvView = (TextView) mViewHot.findViewById(R.id.tv_host_searchname);
            tvView.setText("开发票");
            tvView.setBackground(GradientDrawableUtils.getTakeAwayFlowFlagDrawable(mContext, orangeColor));
            tvView.setTextColor(orangeColor);
            mExpandFlowLayout.addView(mViewHot, new ViewGroup.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        }
    }

    private void initAdditionalAttr(List<TakeAwayAdditionalAttributes> list) {
        // A null list keeps the previous add-ons. Otherwise each add-on's i, n and m become a
        // node's id, name and price.
        if (list == null) {
            return;
        }
        additionalAttrNodes.clear();
        FindProdAttrNodeEntity nodeEntity;
        for (TakeAwayAdditionalAttributes attr : list) {
            nodeEntity = new FindProdAttrNodeEntity();
            nodeEntity.setNodeId(attr.getI());
            nodeEntity.setNodeName(attr.getN());
            nodeEntity.setPrice(attr.getM());
            additionalAttrNodes.add(nodeEntity);
        }
    }

    private void initExtEndLabel(List<TakeAwayLabel> list) {
        // A null list keeps the previous labels. Both lists get the same label objects, so choices
        // made in the adapter show up in the key built from extEndLabel.
        if (list == null) {
            return;
        }
        extEndLabel.clear();
        extEndLabel.addAll(list);
        extEndLabelData.clear();
        extEndLabelData.addAll(list);
    }

    private void initProdAttrNodeList(List<FindProdAttrEntity> list) {
        // Groups attribute rows into level-1 nodes using a text key split on '__'. Rows with no
        // level-2 parent (blank or '0') add price, discount and discountPrice to the key, so those
        // values belong to the level-1 node. Rows with a level-2 parent key only on the level-1
        // ids and names, and add a level-2 node to that key's list. The LinkedHashMap keeps
        // first-seen order.
        Map<String, List<FindProdAttrNodeEntity>> attrWrap = new LinkedHashMap<>();
        List<FindProdAttrNodeEntity> cValues;
        FindProdAttrNodeEntity nodeEntity;
        String key;
        if (list != null) {
            for (FindProdAttrEntity k : list) {
                if (StringUtils.isNullWithTrim(k.getpTwoid()) || "0".equals(k.getpTwoid())) {
                    key = k.getpOneId() + "__" + k.getpOneName() + "__"
                            + k.getOneId() + "__" + k.getOneName()
                            + "__" + k.getPrice();
                    key += "__" + k.getDiscount() + "__" + k.getDiscountPrice();
                } else {
                    key = k.getpOneId() + "__" + k.getpOneName() + "__"
                            + k.getOneId() + "__" + k.getOneName();
                }
                if (attrWrap.containsKey(key)) {
                    cValues = attrWrap.get(key);
                } else {
                    cValues = new ArrayList<>();
                    attrWrap.put(key, cValues);
                }
                // 此键不为0 则有关联 二级属性
                if (!StringUtils.isNullWithTrim(k.getpTwoid()) && !"0".equals(k.getpTwoid())) {
                    nodeEntity = new FindProdAttrNodeEntity();
                    nodeEntity.setNodeId(k.getTwoId());
                    nodeEntity.setNodeName(k.getTwoName());
                    nodeEntity.setNodeParentId(k.getpTwoid());
                    nodeEntity.setNodeParentName(k.getpTwoname());
                    nodeEntity.setPrice(k.getPrice());
                    nodeEntity.setDiscount(k.getDiscount());
                    nodeEntity.setDiscountPrice(k.getDiscountPrice());
                    cValues.add(nodeEntity);
                }
            }
        }
        attrNodes1.clear();
        attrNodes2Map.clear();
        String twoNodeKey;
        if (attrWrap != null && !attrWrap.isEmpty()) {
            String[] _s;
            // Example: the key 1__Size__10__Large__12.0__8.0__9.6 gives parent 1, node 10, price
            // 12, discount 8 and discount price 9.6. A four-part key leaves price and discount
            // unset. Every key, even one with an empty level-2 list, goes into attrNodes2Map under
            // parentId_nodeId.
            for (Map.Entry<String, List<FindProdAttrNodeEntity>> _entry : attrWrap.entrySet()) {
                nodeEntity = new FindProdAttrNodeEntity();
                _s = _entry.getKey().split("__");
                nodeEntity.setNodeParentId(_s[0]);
                nodeEntity.setNodeParentName(_s[1]);
                nodeEntity.setNodeId(_s[2]); //oneid
                nodeEntity.setNodeName(_s[3]);
                if (_s.length > 4)
                    nodeEntity.setPrice(Double.valueOf(_s[4]).doubleValue());
                if (_s.length > 6) {
                    nodeEntity.setDiscount(Double.valueOf(_s[5]).doubleValue());
                    nodeEntity.setDiscountPrice(Double.valueOf(_s[6]).doubleValue());
                }
                cValues = _entry.getValue();
                if (cValues != null) {
                    twoNodeKey = nodeEntity.getNodeParentId() + "_" + nodeEntity.getNodeId();
                    attrNodes2Map.put(twoNodeKey, cValues);
                }
                attrNodes1.add(nodeEntity);
            }
        }
    }

    /**
     * 数据库查询一下最近点击的数量
     */
    private void searchDbUpdateBuyNum() {
        // Builds the full cart key from the selected level-1 and level-2 nodes (empty text when
        // none), the add-on key, and the label key and JSON. It then shows the stored count for
        // that exact row, or 0 when there is no row. It also refreshes additAttrBuilder and
        // additAttrJson, which the save path reuses.
        String oneNodeParentId = "", oneNodeId = "", twoNodeParentId = "", twoNodeId = "";
        if (null != oneAttrNodeEntity) {
            oneNodeParentId = oneAttrNodeEntity.getNodeParentId();
            oneNodeId = oneAttrNodeEntity.getNodeId();
        }
        if (null != twoAttrNodeEntity) {
            twoNodeParentId = twoAttrNodeEntity.getNodeParentId();
            twoNodeId = twoAttrNodeEntity.getNodeId();
        }
        additAttrBuilder = getAdditAttrBuilder();
        takeAwayLabelKey = TakeAwayDataUtils.getTakeAwayLabelKey(extEndLabel);
        takeAwayLabelJson = TakeAwayDataUtils.getTakeAwayLabelJson(extEndLabel);
        TakeAwayShopCartEntity750 entity = TakeawayShopcartDB.getInstance(mContext).queryObjSpecificationNew(shopId, prodId, oneNodeParentId, oneNodeId, twoNodeParentId, twoNodeId, additAttrBuilder.toString(), takeAwayLabelKey.toString(), takeAwayLabelJson);
        if (entity != null) {
            shopCarNumber = entity.getShopCarCount();//获取最近点击的数量
        } else {
            shopCarNumber = 0;
        }
        showProdNumberView(shopCarNumber);
    }

    private StringBuilder getAdditAttrBuilder() {
        // Sorts the checked add-ons by numeric id, so the key does not depend on click order.
        // Blank ids count as 0, and any other id must be integer text. Example: ids 12 then 3 give
        // '3&12' and a JSON array of two {i,n,m} objects; no add-ons give '&' and '[]'.
        if (additionSelDataList.size() > 0) {
            Collections.sort(additionSelDataList, new Comparator<FindProdAttrNodeEntity>() {

                @Override
                public int compare(FindProdAttrNodeEntity lhs, FindProdAttrNodeEntity rhs) {
                    int lhsValue = 0;
                    if (!StringUtils.isNullWithTrim(lhs.getNodeId())) {
                        lhsValue = Integer.valueOf(lhs.getNodeId());
                    }
                    int rhsValue = 0;
                    if (!StringUtils.isNullWithTrim(rhs.getNodeId())) {
                        rhsValue = Integer.valueOf(rhs.getNodeId());
                    }
                    if (lhsValue > rhsValue) {
                        return 1;
                    } else if (lhsValue < rhsValue) {
                        return -1;
                    } else {
                        return 0;
                    }
                }
            });
        }
        additAttrJson = "";
        JSONArray jsonArray = new JSONArray();
        StringBuilder additAttrBuilder = new StringBuilder();
        FindProdAttrNodeEntity additionEntity;
        JSONObject jsonObject;
        for (int i = 0; i < additionSelDataList.size(); i++) {
            additionEntity = additionSelDataList.get(i);
            additAttrBuilder.append(additionEntity.getNodeId());
            if (i != additionSelDataList.size() - 1)
                additAttrBuilder.append("&");
            jsonObject = new JSONObject();
            try {
                jsonObject.put("i", additionEntity.getNodeId());
                jsonObject.put("n", additionEntity.getNodeName());
                jsonObject.put("m", additionEntity.getPrice());
            } catch (JSONException e) {
                OLog.e(e.toString());
            }
            jsonArray.put(jsonObject);
        }
        if (additAttrBuilder.length() == 0) {//用于标记为附加属性
            additAttrBuilder.append("&");
        }
        additAttrJson = jsonArray.toString();
        return additAttrBuilder;
    }

    /**
     * 显示购买数量
     */
    private void showProdNumberView(int count) {
        // o equal to 0 means sold out: both cart controls are hidden and the sold-out text shows.
        // Otherwise the add button shows, with the multi-spec wording when moreCount is above 1. A
        // positive count swaps the button for the number stepper showing that count.
        if (mTakeAwayProdDetailBean != null && mTakeAwayProdDetailBean.getProdDetail() != null && mTakeAwayProdDetailBean.getProdDetail().getO() == 0) {
            mProdNumberMainView.setVisibility(View.GONE);
            mProdNumberAddBtn.setVisibility(View.GONE);
            takeawayProddetailFloridianTv.setVisibility(View.VISIBLE);
        } else {
            takeawayProddetailFloridianTv.setVisibility(View.GONE);
            mProdNumberMainView.setVisibility(View.GONE);
            mProdNumberAddBtn.setVisibility(View.VISIBLE);
            if (mTakeAwayProdDetailBean != null && mTakeAwayProdDetailBean.getProdDetail() != null && mTakeAwayProdDetailBean.getProdDetail().getMoreCount() > 1) {
                mProdNumberAddBtn.setText(getString(R.string.takeaway_shop_add_many_specifications, mTakeAwayProdDetailBean.getProdDetail().getMoreCount()));
            } else {
                mProdNumberAddBtn.setText("加入购物车");
            }
            if (count > 0) {
                mProdNumberAddBtn.setVisibility(View.GONE);
                mProdNumberMainView.setVisibility(View.VISIBLE);
                mProdNumberEt.setText(String.valueOf(count));
            }
        }
    }

    /**
     * 保存或修改入本地sqlite
     */
    private void saveOrUpdateToLocal(TakeAwayProdDetailBean mProdDetailBean, int buyNum, double prodPrice, FindProdAttrNodeEntity nodeEntity1,
                                     FindProdAttrNodeEntity nodeEntity2, int buyLn) {
        // buyNum is the cart count, and buyLn is the purchase limit saved with the row. The label
        // key and JSON are rebuilt here, while the add-on key and JSON come from the last
        // getAdditAttrBuilder run.
        takeAwayLabelKey = TakeAwayDataUtils.getTakeAwayLabelKey(extEndLabel);
        takeAwayLabelJson = TakeAwayDataUtils.getTakeAwayLabelJson(extEndLabel);
        TakeAwayDataUtils.saveOrUpdateToLocal(mContext, mProdDetailBean, buyNum, prodPrice,
                nodeEntity1, nodeEntity2, buyLn, mOriginalPrice, additAttrJson, additAttrBuilder.toString(), takeAwayLabelKey.toString(), takeAwayLabelJson);
    }

    private String curflagValue(String mValue) {
        // Formats the value with the current currency pattern, used for the minimum-order amount.
        StringBuffer stringBuffer = new StringBuffer();
        stringBuffer.append(MoneysymbolUtils.getComponMoneysybolValue(mValue));
        return stringBuffer.toString();
    }

    private void registerPayBroadCast() {
        // Listens only for the order-success action handled by msgReceiver.
        IntentFilter filter = new IntentFilter();
        filter.addAction("com.melritra.zailuliang.takeaway.ordersuccess.broadcast");
        LocalBroadcastManager.getInstance(mContext).registerReceiver(msgReceiver, filter);
    }

    /**
     * 清除购物车数量
     */
    private void clearMainShopcart() {
        // Counts the cleared cart quantity as sold: sales of '120' with 3 in the cart become
        // '123'. It then redraws the base info with that figure and resets the shown count. A
        // loaded detail bean is required.
        mTakeAwayProdDetailBean.getProdDetail().setS((Integer.valueOf(mTakeAwayProdDetailBean.getProdDetail().getS()) + shopCarNumber) + "");
        displayProdBaseInfo(mTakeAwayProdDetailBean.getProdDetail());
        shopCarNumber = 0;
        showProdNumberView(shopCarNumber);
    }

    private void displayTakeSelmealView() {
        // A product with packages shows the set-meal section, with a list of its items and a title
        // holding their count; for example, 3 items give 套餐包含商品(3). Otherwise the section is
        // hidden.
        List list = mTakeAwayProdDetailBean.getProdDetail().getPackages();
        if (list != null && list.size() > 0) {
            takeawaySetmealViewStub.setVisibility(View.VISIBLE);
            MyRecyclerView rv = (MyRecyclerView) mRootView.findViewById(R.id.takeaway_setmeal_rv);
            rv.setLayoutManager(new LinearLayoutManager(mContext, LinearLayoutManager.VERTICAL, false));
            TakeAwaySetMealAdapter adapter = new TakeAwaySetMealAdapter(mContext, mTakeAwayProdDetailBean.getProdDetail().getPackages());
            rv.setAdapter(adapter);
            TextView takeawaySetmealNumTv = (TextView) mRootView.findViewById(R.id.takeaway_setmeal_num_tv);
            takeawaySetmealNumTv.setText("套餐包含商品(" + list.size() + ")");
        } else {
            takeawaySetmealViewStub.setVisibility(View.GONE);
        }
    }

    private void getIntentData() {
        // The arguments must exist, and every launcher sets them. The battery entity and the shop
        // bean are null when they were not passed.
        shopId = getArguments().getString(TAKEAWAY_SHOP_ID);
        prodId = getArguments().getString(TAKEAWAY_PROD_ID);
        mGoodsEntity = (BatteryGoodsEntity) getArguments().getSerializable("takeaway_battery");
        mShowMerchatnInfo = getArguments().getBoolean(TAKEAWAY_SHOW_MERCHANT);
        temShopBean = (TakeAwayOutShopBean) getArguments().getSerializable(TAKEAWAY_MERCHANT_DATA);
    }

    /**
     * 附加属性
     */
    private void showAdditionalAttrLayout(FlowLayout mFlowLayout) {
        View conversionView;
        FindProdAttrNodeEntity nodeEntity;
        mFlowLayout.removeAllViews();
        if (additionalAttrNodes != null && !additionalAttrNodes.isEmpty()) {
            // The title depends on the count: a single add-on says it may be skipped, while
            // several say that none, one or many may be picked. Each box starts unchecked, with
            // its node as the tag.
            mProductAdditionalAttriButes.setVisibility(View.VISIBLE);
            if (additionalAttrNodes.size() == 1) {
                mProductAdditionalAttributesTitle.setText("附加选项 (可不选)");
            } else {
                mProductAdditionalAttributesTitle.setText("附加选项 (不选、单选、多选均可)");
            }
            for (int index = 0; index < additionalAttrNodes.size(); index++) {
                CheckBox mCheckBox;
                nodeEntity = additionalAttrNodes.get(index);
                conversionView = getAttrView();
                mCheckBox = (CheckBox) conversionView.findViewById(R.id.reprot_gride_item_check_iv);
                mCheckBox.setMinWidth((DensityUtils.getScreenW(mContext) - DensityUtils.dip2px(mContext, 45)) / 3);
                mCheckBox.setText(nodeEntity.getNodeName());
                mCheckBox.setChecked(false);
                mCheckBox.setTag(nodeEntity);
                mCheckBox.setOnClickListener(new AttachOnClickListenerImpl(mFlowLayout));
                TakeAwaySpecsUtil.setSpecsDefaultColor(mCheckBox);
                mFlowLayout.addView(conversionView, new ViewGroup.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT));
            }
        } else {
            mProductAdditionalAttriButes.setVisibility(View.GONE);
        }
    }


    private final class AttachOnClickListenerImpl implements View.OnClickListener {
        FlowLayout mFlowLayout;

        public AttachOnClickListenerImpl(FlowLayout flowLayout) {
            this.mFlowLayout = flowLayout;
        }

        @Override
        public void onClick(View v) {
            // Toggles the clicked add-on. The node's check flag decides whether it is removed from
            // or added to additionSelDataList, and the box's colour and checked state follow. Only
            // the first matching child is handled; then the price, key and stored count are
            // recalculated.
            FindProdAttrNodeEntity clickAttrNodeEntity = (FindProdAttrNodeEntity) v.getTag();
            CheckBox mMainTr;
            FindProdAttrNodeEntity _two;
            for (int index = 0; index < mFlowLayout.getChildCount(); index++) {
                mMainTr = (CheckBox) mFlowLayout.getChildAt(index).findViewById(R.id.reprot_gride_item_check_iv);
                _two = (FindProdAttrNodeEntity) mMainTr.getTag();
                if (clickAttrNodeEntity.getNodeId() == _two.getNodeId()) {
                    if (_two.ischeck()) {
                        TakeAwaySpecsUtil.setSpecsDefaultColor(mMainTr);
                        additionSelDataList.remove(_two);
                        mMainTr.setChecked(false);
                        _two.setIscheck(false);
                    } else {
                        TakeAwaySpecsUtil.setSpecsThemeColor(mMainTr);
                        mMainTr.setChecked(true);
                        _two.setIscheck(true);
                        additionSelDataList.add(_two);
                    }
                    break;
                }
            }
            calculationPrice();
        }
    }
}
