/*
 * Shows one takeaway product's detail page. It reads the shop and product ids from the launching
 * intent, requests the product detail, then renders the images, price, spec choices, add-on
 * options, labels, set-meal contents, the merchant block and a bottom cart bar. Each spec, add-on
 * or label change runs calculationPrice, which recomputes the unit price and looks up the matching
 * row in the local TakeawayShopcartDB by shop, product, spec ids, sorted add-on ids and label key.
 * The add and reduce actions write counts back to that database, and caluteShopcartCount re-reads
 * every row of the shop to total prices, packaging fees, discounts and threshold reductions. A
 * login event reloads the detail, and an order-success local broadcast finishes the page and
 * records the shop id that onResume uses to clear that shop's cart.
 */
package com.melritra.zailuliang.activity.takeaway;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.text.SpannableString;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewStub;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.localbroadcastmanager.content.LocalBroadcastManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import butterknife.ButterKnife;

import com.melritra.zailuliang.R;
import com.melritra.zailuliang.activity.LoginActivity;
import com.melritra.zailuliang.adapter.takeaway.TakeAwaySetMealAdapter;
import com.melritra.zailuliang.adapter.takeaway.TakeawayExtendLabelAdapter;
import com.melritra.zailuliang.base.BaseActivity;
import com.melritra.zailuliang.base.BaseApplication;
import com.melritra.zailuliang.callback.LoginCallBack;
import com.melritra.zailuliang.callback.MenuItemClickCallBack;
import com.melritra.zailuliang.config.Constant;
import com.melritra.zailuliang.core.manager.BitmapManager;
import com.melritra.zailuliang.core.utils.DensityUtils;
import com.melritra.zailuliang.core.utils.OLog;
import com.melritra.zailuliang.core.utils.StringUtils;
import com.melritra.zailuliang.data.HomeResultBean;
import com.melritra.zailuliang.data.LoginBean;
import com.melritra.zailuliang.data.Menu.OMenuItem;
import com.melritra.zailuliang.data.Menu.ShareObj;
import com.melritra.zailuliang.data.amap.LocationEntity;
import com.melritra.zailuliang.data.battery.BatteryGoodsEntity;
import com.melritra.zailuliang.data.database.TakeawayShopcartDB;
import com.melritra.zailuliang.data.find.FindProdAttrEntity;
import com.melritra.zailuliang.data.find.FindProdAttrNodeEntity;
import com.melritra.zailuliang.data.helper.TakeAwayRequestHelper;
import com.melritra.zailuliang.data.home.AppAboutEntity;
import com.melritra.zailuliang.data.takeaway.TakeAwayAdditionalAttributes;
import com.melritra.zailuliang.data.takeaway.TakeAwayCommitOrderEntity;
import com.melritra.zailuliang.data.takeaway.TakeAwayLabel;
import com.melritra.zailuliang.data.takeaway.TakeAwayOutShopBean;
import com.melritra.zailuliang.data.takeaway.TakeAwayProdDetailBean;
import com.melritra.zailuliang.data.takeaway.TakeAwayReductionEntity;
import com.melritra.zailuliang.data.takeaway.TakeAwayShopCartEntity750;
import com.melritra.zailuliang.data.takeaway.TakeAwaySpecialEntity;
import com.melritra.zailuliang.data.takeaway.TakeawayShopProdBean;
import com.melritra.zailuliang.enums.TakeawayProductType;
import com.melritra.zailuliang.mode.TakeAwayProdDetailsAdMode;
import com.melritra.zailuliang.utils.ConfigTypeUtils;
import com.melritra.zailuliang.utils.GradientDrawableUtils;
import com.melritra.zailuliang.utils.IntentUtils;
import com.melritra.zailuliang.utils.LBSUtils;
import com.melritra.zailuliang.utils.MathExtendUtil;
import com.melritra.zailuliang.utils.MenuUtils;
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
import com.melritra.zailuliang.utils.amap.ToastUtil;
import com.melritra.zailuliang.utils.data.TakeAwayDataUtils;
import com.melritra.zailuliang.utils.tip.TakeawayTipStringUtils;
import com.melritra.zailuliang.view.ExpandFlowLayout;
import com.melritra.zailuliang.view.FlowLayout;
import com.melritra.zailuliang.view.LoadDataView;
import com.melritra.zailuliang.view.MyRecyclerView;
import com.melritra.zailuliang.view.TakeawayShopCartListView;
import com.melritra.zailuliang.view.popwindow.TopNavMenuWindow;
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
 * 外卖商品详情页
 */
public class TakeawayProdDetailsActivity extends BaseActivity {
    /**
     * Bundle keys shared by the launcher methods and initData; the merchant key carries a
     * serialized TakeAwayOutShopBean rather than a string.
     */
    public static final String TAKEAWAY_SHOP_ID = "shopid";
    public static final String TAKEAWAY_PROD_ID = "prodid";
    public static final String TAKEAWAY_SHOW_MERCHANT = "showmerchant";
    public static final String TAKEAWAY_MERCHANT_DATA = "merchant";
    /**
     * Placeholder text appended after the product name in setShowContent; the span set over it
     * replaces these characters with the merchant icon, so its length sets the span range.
     */
    private final String TAKEAWAY_TAG = "[takeaway]";
    /**
     * Loader used to put the merchant picture into commodityHeadIv in displayMerchantInfo.
     */
    private BitmapManager mImageLoader = BitmapManager.get();

    RelativeLayout mContentMainVIew;
    LoadDataView loadView;
    //配送相关View
    LinearLayout takeawayShopmenuBottommenuShow;
    LinearLayout takeawayShopmenuBottommenuTip;
    LinearLayout addLayout;
    LinearLayout reduceLayout;
    TextView takeawayShopmenuBottommenuMentionTv;
    RelativeLayout takeawayShopmenuBottommenu;
    ImageView takeawayShopmenuBottommenuShopcart;
    TextView mShopcarNumberTv;
    TextView mTotalPriceTv;
    TextView mStartPriceTv;
    TextView takeawayShopmenuBottommenuOk;
    /**
     * Shows the count of the currently selected spec combination inside the stepper;
     * showProdNumberView writes it only when the count is above zero.
     */
    EditText mProdNumberEt;
    /**
     * The minus/count stepper; showProdNumberView shows either this or mProdNumberAddBtn, never
     * both, depending on whether the count is above zero.
     */
    View mProdNumberMainView;
    LinearLayout mProdNumberReduceView;
    TextView mProdNumberAddBtn;
    /**
     * Status label in the merchant block, either the paused-business text or the pre-order time
     * hint, and made INVISIBLE when the block has nothing else to show.
     */
    TextView closeDownStoreIv;
    TextView takeawayShopmenuBottommenuCostprice;
    TextView takeawayShopmenuBottommenuStartOld;

    //商家基础信息
    View mMerchantMainView;
    ImageView commodityHeadIv;
    TextView commodityNameTxt;
    ImageView distanceNumberTxt;
    TextView salesNumberTxt;
    /**
     * Hidden by displayData when TakeAwaySendTimeUtil.isTakeAwayClose reports the shop closed.
     */
    View takeawayOperateView;
    //商品基础信息
    LinearLayout mProdAttrsMain;
    LinearLayout mProdAttrs1Main;
    LinearLayout mProdAttrs2Main;

    TextView mProdAttrs1NameTv;
    TextView mProdAttrs2NameTv;

    FlowLayout mProdAttrs1ValueFL;
    FlowLayout mProdAttrs2ValueFL;


    //附加属性
    LinearLayout mProductAdditionalAttriButes;
    FlowLayout mProductAdditionalAttributesFl;

    RecyclerView mTakeawayProductExtendLabel;
    TextView takeawayProddetailFloridianTv;
    TextView mProductAdditionalAttributesTitle;
    /**
     * First-level spec node last picked in OneAttrOnClickListenerImpl; searchDbUpdateBuyNum and
     * calculationPrice read its parent id and node id to build the cart lookup key and find the
     * priced spec row.
     */
    private FindProdAttrNodeEntity oneAttrNodeEntity;
    /**
     * Second-level node last picked; set to null when the chosen first-level node has no
     * second-level list, so the price lookup then uses a null second id.
     */
    private FindProdAttrNodeEntity twoAttrNodeEntity;

    TextView sendTimeTv; //配送
    TextView originalOriceTv;       //配送费原价
    TextView typeFlagTxt;


    View mProdInfoMainView;
    TextView mProdInfoTv;

    View titleView;
    RelativeLayout barLayout;
    Button rightMsgNum;

    FrameLayout takeawayProdDetailImgLayout;
    ViewPager takeawayProdImgViewPager;
    TextView takeawayProdImgNumTv;
    TextView mProdNameTv;
    TextView mPriceLabelTv;
    TextView mProdPriceTv;
    TextView mProdSaleCountTv;
    TextView takeawayCostPriceTv;
    TextView mPackagingFee;
    LinearLayout mProdNumberAddView;
    /**
     * Holds the merchant activity tags; its own expand flag, not the shop bean's, is what the
     * takeawaySpecLayout click toggles.
     */
    ExpandFlowLayout mFlowLayout;                                 //优惠活动包容器
    RelativeLayout takeawaySpecLayout;
    ImageView takeawaySpecArrowIv;//优惠活动包箭头

    FrameLayout takeawayShopcartFrameLayout;
    TextView takeawayShopcartHintTv;
    TextView takeawayNotBottomTv;
    TextView discountTv;
    //满减提示
    TextView reduceTipsBottomTv;
    //评价数
    TextView commentShopTv;
    //套餐
    ViewStub takeawaySetmealViewStub;

    ImageView newStoreOpenTv; //新店开张
    TextView takeawayLevelTv; //评分
    ImageView takeawayLevelIv; //评分

    TextView takeawayScoreTv;
    ImageView sendPaltFormIv;

    private TakeawayExtendLabelAdapter mLabelAdapter;

    private LoginBean mLoginBean;
    /**
     * Price before discount for the current selection, add-ons included; showProdPriceView
     * overwrites it, and the reduce and save paths use it to derive the discount amount.
     */
    private double mOriginalPrice;
    /**
     * Set by onLoginEvent so the next detail request uses this activity's shop id;
     * dispatchNetResponse clears it on any response to the detail request.
     */
    private boolean mIslogin;
    /**
     * Whether the merchant block is shown; when false the request goes out with an empty shop id
     * and the shop bean passed by the caller replaces the one in the response.
     */
    private boolean mShowMerchatnInfo;
    /**
     * Optional goods entity passed through to TakeAwayShopUtils.paySupermarketOrder at checkout;
     * null when the launcher got none.
     */
    private BatteryGoodsEntity mGoodsEntity;
    private TakeAwayProdDetailBean mTakeAwayProdDetailBean;
    /**
     * Shop bean handed over by the launcher, used in place of the response's shop only when
     * merchant info is hidden.
     */
    private TakeAwayOutShopBean temShopBean;
    /**
     * Tells whether the detail request carries the local cart as a JSON body; loadingData clears
     * it when no cart array could be built, and dispatchNetResponse caches the detail only when it
     * is false.
     */
    private boolean shopCarPramflag; //请求商品详情时是否传递购物车参数

    /**
     * Label key and label JSON are recomputed from extEndLabel before every cart query or save, so
     * they always match the current label choices.
     */
    private StringBuilder takeAwayLabelKey;
    private String takeAwayLabelJson;
    private String shopId;
    private String prodId;
    /**
     * Cart count of the exact spec, add-on and label combination now selected, not of the whole
     * product.
     */
    private int shopCarNumber;
    /**
     * Unit price of the current selection including add-ons; calculationPrice resets it to zero
     * before rebuilding it.
     */
    private double prodPrice;
    private List<TakeAwayShopCartEntity750> mShopCartList;
    /**
     * Image carousel for the product pictures; onPause stops it and onResume restarts it.
     */
    private TakeAwayProdDetailsAdMode prodDetailsAdMode; //轮播

    /**
     * First-level spec nodes built by initProdAttrNodeList in row order.
     */
    private List<FindProdAttrNodeEntity> attrNodes1 = new ArrayList<>();
    /**
     * Second-level list currently shown; it is swapped for the entry in attrNodes2Map whenever a
     * first-level node is clicked.
     */
    private List<FindProdAttrNodeEntity> attrNodes2 = new ArrayList<>();
    /**
     * Second-level lists keyed by "firstParentId_firstNodeId"; initProdAttrNodeList puts one
     * entry, possibly empty, for every first-level node.
     */
    private Map<String, List<FindProdAttrNodeEntity>> attrNodes2Map = new HashMap<>();
    /**
     * Add-on options converted to node entities, id from i, name from n and price from m.
     */
    private List<FindProdAttrNodeEntity> additionalAttrNodes = new ArrayList<>();
    /**
     * Both label lists receive the same items; extEndLabel feeds the label key and JSON,
     * extEndLabelData feeds the adapter.
     */
    private List<TakeAwayLabel> extEndLabel = new ArrayList<>();
    private List<TakeAwayLabel> extEndLabelData = new ArrayList<>();
    /**
     * Add-ons the user has ticked, in click order until getAdditAttrBuilder sorts them by numeric
     * id; calculationPrice adds each one's price.
     */
    private List<FindProdAttrNodeEntity> additionSelDataList = new ArrayList<>();
    /**
     * Index of the selected second-level chip, kept across first-level switches so the same
     * position is preselected; showOneAttr2ListView resets it to 0 when the new list is shorter.
     */
    private int selAttrPosition = 0;

    /**
     * Binds the views with ButterKnife and registers for EventBus so onLoginEvent receives login
     * strings; onDestroy unregisters.
     */
    @Override
    public void setRootView() {
        setContentView(R.layout.takeaway_prods_details_layout);
        ButterKnife.bind(this);
        EventBus.getDefault().register(this);
    }

    /**
     * Convenience entry that shows the merchant block.
     */
    public static void launcher(Context activity, String shopId, String prodId) {
        launcher(activity, shopId, prodId, true);
    }

    /**
     * Puts shop id, product id and merchant flag into one bundle; initData reads the same keys
     * back.
     */
    public static void launcher(Context activity, String shopId, String prodId, boolean showMerchantInfo) {
        Intent intent = new Intent(activity, TakeawayProdDetailsActivity.class);
        Bundle bundle = new Bundle();
        bundle.putString(TakeawayProdDetailsActivity.TAKEAWAY_SHOP_ID, shopId);
        bundle.putString(TakeawayProdDetailsActivity.TAKEAWAY_PROD_ID, prodId);
        bundle.putBoolean(TAKEAWAY_SHOW_MERCHANT, showMerchantInfo);
        intent.putExtras(bundle);
        activity.startActivity(intent);
    }

    /**
     * Always hides the merchant block and passes the caller's shop bean; the goods entity is added
     * only when non-null, so initData then reads null.
     */
    public static void launcher(Context activity, String shopId, String prodId, TakeAwayOutShopBean shopBean, BatteryGoodsEntity goodsEntity) {
        Intent intent = new Intent(activity, TakeawayProdDetailsActivity.class);
        Bundle bundle = new Bundle();
        bundle.putString(TakeawayProdDetailsActivity.TAKEAWAY_SHOP_ID, shopId);
        bundle.putString(TakeawayProdDetailsActivity.TAKEAWAY_PROD_ID, prodId);
        bundle.putBoolean(TAKEAWAY_SHOW_MERCHANT, false);
        bundle.putSerializable(TAKEAWAY_MERCHANT_DATA, shopBean);
        if(goodsEntity != null){
            bundle.putSerializable("takeaway_battery", goodsEntity);
        }
        intent.putExtras(bundle);
        activity.startActivity(intent);
    }
    
    /**
     * Like the shop-bean launcher, but the caller decides whether the merchant block is shown.
     */
    public static void launcherNew(Context activity, String shopId, String prodId, TakeAwayOutShopBean shopBean, boolean mShowMerchatnInfo,BatteryGoodsEntity goodsEntity) {
        Intent intent = new Intent(activity, TakeawayProdDetailsActivity.class);
        Bundle bundle = new Bundle();
        bundle.putString(TakeawayProdDetailsActivity.TAKEAWAY_SHOP_ID, shopId);
        bundle.putString(TakeawayProdDetailsActivity.TAKEAWAY_PROD_ID, prodId);
        bundle.putSerializable(TAKEAWAY_MERCHANT_DATA, shopBean);
        bundle.putBoolean(TAKEAWAY_SHOW_MERCHANT, mShowMerchatnInfo);
        if(goodsEntity != null){
            bundle.putSerializable("takeaway_battery", goodsEntity);
        }
        intent.putExtras(bundle);
        activity.startActivity(intent);
    }

    /**
     * Reads the extras written by the launchers; getExtras must be non-null, which holds because
     * every launcher puts a bundle.
     */
    @Override
    public void initData() {
        super.initData();
        shopId = getIntent().getExtras().getString(TAKEAWAY_SHOP_ID);
        prodId = getIntent().getExtras().getString(TAKEAWAY_PROD_ID);
        mGoodsEntity = (BatteryGoodsEntity)getIntent().getExtras().getSerializable("takeaway_battery");
        mShowMerchatnInfo = getIntent().getExtras().getBoolean(TAKEAWAY_SHOW_MERCHANT);
        temShopBean = (TakeAwayOutShopBean) getIntent().getSerializableExtra(TAKEAWAY_MERCHANT_DATA);
    }

    @Override
    public void initWidget() {
        initStatusBar();
        int defaultColor = mContext.getResources().getColor(R.color.transparent);
        int defaultBorderColor = mContext.getResources().getColor(R.color.gray_c4);
        int radius = DensityUtils.dip2px(BaseApplication.getInstance(), 0.5f);
        // Outlined oval with a 0.5dp gray border for the minus button.
        reduceLayout.setBackgroundDrawable(GradientDrawableUtils.getOvalShapDrawable(defaultColor, radius, defaultBorderColor, 0, 0));

        int radii = DensityUtils.dip2px(mContext, 14.0f);
        // Rounded add button with a 14dp corner radius on all four corners.
        mProdNumberAddBtn.setBackground(GradientDrawableUtils.getRectangleShapDrawable(Color.parseColor("#FF4B21"), 0, 0,0, 0, radii, radii, radii, radii));

        int bgcolor = SkinUtils.getInstance().getBtnBgColor();
        addLayout.setBackgroundDrawable(GradientDrawableUtils.getOvalShapDrawable(bgcolor, 0, bgcolor, 0, 0));
        takeawayShopmenuBottommenuCostprice.getPaint().setAntiAlias(true);//抗锯齿
        takeawayShopmenuBottommenuCostprice.getPaint().setFlags(Paint.STRIKE_THRU_TEXT_FLAG | Paint.ANTI_ALIAS_FLAG);
        // 去结算按钮
        TakeAwayShopUtils.setBackground(takeawayShopmenuBottommenuOk, mContext);
        // When the skin draws under the status bar, the bar grows by the status-bar height on top
        // of its 50dp.
        if (SkinUtils.getInstance().isSetStatusBar()) {
            barLayout.getLayoutParams().height = DensityUtils.getStatusHeight(mContext) + DensityUtils.dip2px(mContext, 50);
        } else {
            barLayout.getLayoutParams().height = DensityUtils.dip2px(mContext, 50);
        }
        // The market-box flag decides whether packaging fees count toward reduction tiers: 0 turns
        // opeanMealfee off, 1 on, any other value keeps the default true.
        AppAboutEntity entity = BaseApplication.getInstance().getHomeResult().getAbout();
        if (entity != null) {
            int marketBoxFlag = entity.getMarketBox();
            switch (marketBoxFlag) {
                case 0:   //关闭
                    opeanMealfee = false;
                    break;
                case 1: //打开
                    opeanMealfee = true;
                    break;
            }
        }
        // Records inflation so displayTakeSelmealView calls inflate only once; a ViewStub removes
        // itself on inflate and cannot be inflated twice.
        takeawaySetmealViewStub.setOnInflateListener(new ViewStub.OnInflateListener() {
            @Override
            public void onInflate(ViewStub stub, View inflated) {
                istakeawaySetmealViewInflated = true;
            }
        });
        // The order-success receiver is registered before the request so a quick order cannot be
        // missed; then the image area is sized and the detail is loaded.
        registerPayBroadCast();
        initProdInfoView();
        initMerchantInfo();
    }

    /**
     * Sends the local cart with the request only when the merchant block is shown.
     */
    private void initMerchantInfo() {
        if (mShowMerchatnInfo) {
            shopCarPramflag = true;
        } else {
            shopCarPramflag = false;
        }
        loadingData();
    }

    /**
     * When cart data is wanted, all local rows for the shop are turned into a JSON array; if that
     * yields null the flag is cleared so the response handler knows no cart was sent. With the
     * merchant block hidden the shop id sent is empty.
     */
    private void loadingData() {
        loadView.loading();
        JSONArray bodyParams = null;
        if (shopCarPramflag) {
            List<TakeAwayShopCartEntity750> prodBasicEntity = TakeawayShopcartDB.getInstance(mContext).queryAll(shopId);
            bodyParams = TakeAwayDataUtils.getShopCarJsonArray(prodBasicEntity);
            if (bodyParams != null) {
                shopCarPramflag = true;
            } else {
                shopCarPramflag = false;
            }
        }
        if(!mShowMerchatnInfo){
            getProdDetailInfo(this, "", prodId, bodyParams);
        }else {
            getProdDetailInfo(this, shopId, prodId, bodyParams);
        }
    }


    /**
     * Sets the currency label and makes the image area as tall as the screen is wide, giving a
     * square carousel.
     */
    private void initProdInfoView() {
        mPriceLabelTv.setText(MoneysymbolUtils.getCurMoneysybolLabel());
        takeawayProdDetailImgLayout.getLayoutParams().height = DensityUtils.getScreenW(mContext);
    }

    /**
     * Builds a 20x20dp white-text badge on the cart-number drawable.
     */
    private View createMoveView() {
        TextView textView = new TextView(BaseApplication.getInstance());
        int width = DensityUtils.dip2px(mContext, 20);
        int height = DensityUtils.dip2px(mContext, 20);
        RelativeLayout.LayoutParams layoutParams = new RelativeLayout.LayoutParams(width, height);
        textView.setLayoutParams(layoutParams);
        textView.setBackgroundResource(R.drawable.cs_pub_shopcart_num);
        textView.setTextColor(getResources().getColor(R.color.white));
        return textView;
    }

    /**
     * Delegates the fly-to-cart animation to TakeAwayShopUtils with the cart icon as target; the
     * supplied listener calls caluteShopcartCount so the bar totals refresh when the utility
     * invokes it.
     */
    public void startPathAnim(View childView, View parentView, ViewGroup animMapLayout, long duration) {
        TakeAwayShopUtils.startPathAnim(mContext, childView, duration, animMapLayout, takeawayShopmenuBottommenuShopcart, new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                caluteShopcartCount();
            }
        });
    }

    /**
     * Builds "name " and, when the merchant block is shown, appends TAKEAWAY_TAG and spans it with
     * the merchant icon sized to the text height. Example: name "Rice" gives "Rice [takeaway]",
     * start 5 and end 5 + 10 = 15.
     */
    private void setShowContent(String shopName, TextView tv) {
        StringBuffer sb = new StringBuffer();
        sb.setLength(0);
        sb.append(shopName);
        sb.append(" ");
        // Industry 377 shows the bare name with no trailing space or icon.
        if (Constant.INDUSTRY_ID == 377){
            tv.setText(shopName);
            return;
        }
        SpannableString spanText;
        if (mShowMerchatnInfo) {
            sb.append(TAKEAWAY_TAG);
            spanText = new SpannableString(sb);
            int start = sb.indexOf(TAKEAWAY_TAG);
            int end = start + TAKEAWAY_TAG.length();
            int textsize = (int) tv.getTextSize();
            Drawable img = mContext.getResources().getDrawable(R.drawable.business_12);
            img.setBounds(0, 0, textsize, textsize);
            VerticalImageSpan span = new VerticalImageSpan(img);
            // indexOf returns -1 when the tag is absent, so the span is set only for a real
            // position.
            if (start >= 0) {
                spanText.setSpan(span, start, end, 1);
            }
        } else {
            spanText = new SpannableString(sb);
        }
        tv.setText(spanText);
    }

    /**
     * 请求商品详情，登录后使用当前商家id
     */
    private void getProdDetailInfo(BaseActivity context, String shopId, String prodId, JSONArray bodyParams) {
        if(mIslogin){
            shopId = this.shopId;
        }
        TakeAwayRequestHelper.outShopDetailAct(context, shopId, prodId, bodyParams);
    }

    /**
     * Handles only the detail request, id 5653; only a result of "500" is treated as success.
     * mIslogin is cleared whatever the outcome. A failure shows data's text when present,
     * otherwise a fixed fallback message.
     */
    @Override
    protected void dispatchNetResponse(String result, int requestId, String error, Object data) {
        if (requestId == 5653) {
            // 商品详情
            loadView.loadSuccess();
            mIslogin = false;
            if ("500".equals(result)) {
                mTakeAwayProdDetailBean = (TakeAwayProdDetailBean) data;
                // The detail is cached through Util only when the request went without cart data.
                if (!shopCarPramflag) {
                    Util.savaTakeAwaySpecificationData(shopId, prodId, mTakeAwayProdDetailBean);
                }
                displayData(mTakeAwayProdDetailBean);
            } else {
                if (data != null) {
                    loadView.loadFailure(data.toString());
                } else {
                    loadView.loadFailure("加载失败");
                }
            }
        }
    }

    /**
     * Order matters: the spec, add-on and label lists must be built before displayProdBaseInfo,
     * whose displayProdAttr reads them, and the shop bean must be swapped before anything reads
     * getOutShop. searchDbUpdateBuyNum here also sets additAttrBuilder, which the add, reduce and
     * save paths need even when the product has no specs.
     */
    private void displayData(TakeAwayProdDetailBean takeAwayProdBean) {
        if (takeAwayProdBean != null) {
            loadView.loadSuccess();
            // The cart sync utility returns the flag's next value, so later cache decisions follow
            // the synced state.
            shopCarPramflag = TakeAwayDataUtils.updateLocalShopcarData(mContext, shopId, takeAwayProdBean.getTakeAwayProdShopcarItems(), shopCarPramflag);
            //初始化规格属性节点:
            initProdAttrNodeList(takeAwayProdBean.getProdDetail().getAttrList());
            //初始化附加属性
            initAdditionalAttr(takeAwayProdBean.getProdDetail().getExtEndAttr());
            //初始化标签属性
            initExtEndLabel(takeAwayProdBean.getProdDetail().getExtEndLabel());
            displayTakeSelmealView();
            //商品信息
            displayProdBaseInfo(takeAwayProdBean.getProdDetail());
            //商家
            if(temShopBean != null && !mShowMerchatnInfo){
                takeAwayProdBean.setOutShop(temShopBean);
            }
            displayMerchantInfo(takeAwayProdBean.getOutShop());
            //购物车
            searchDbUpdateBuyNum();
            displayShopCarInfo();

            // pbshow 0 together with k 0 makes the product unpurchasable: the bottom menu and
            // reduction tips are hidden and a not-for-sale text replaces them.
            if(takeAwayProdBean.getProdDetail().getPbshow() == 0 && takeAwayProdBean.getProdDetail().getK() == 0){
                // 不可购买时隐藏底部菜单
                takeawayShopmenuBottommenu.setVisibility(View.GONE);
                takeawayNotBottomTv.setVisibility(View.VISIBLE);
                reduceTipsBottomTv.setVisibility(View.GONE);
            }

            if(TakeAwaySendTimeUtil.isTakeAwayClose(takeAwayProdBean.getOutShop())){
                takeawayOperateView.setVisibility(View.GONE);
            }
        } else {
            loadView.loadNoData();
        }
    }

    /**
     * 显示商品基础信息
     */
    private void displayProdBaseInfo(TakeawayShopProdBean takeawayShopProdBean) {
        mProdAttrsMain.setVisibility(View.GONE);
        if (takeawayShopProdBean != null) {
            String[] pres = null;
            pres = takeawayShopProdBean.getPics();
            // Stops any earlier carousel before making a new one, because this method runs again
            // after a login reload or an order-success refresh.
            if (pres != null && pres.length > 0) {
                if (prodDetailsAdMode != null) {
                    prodDetailsAdMode.stop();
                }
                prodDetailsAdMode = new TakeAwayProdDetailsAdMode(mContext, pres, takeawayProdImgViewPager, takeawayProdImgNumTv);
                prodDetailsAdMode.start();
            }else {
                takeawayProdImgNumTv.setVisibility(View.GONE);
            }
            setShowContent(takeawayShopProdBean.getN(), mProdNameTv);
            // The packaging-fee line is shown only for a fee above zero, as "包装费" plus the fee and
            // "/份".
            if (takeawayShopProdBean.getMealfee() > 0) {
                String meal = MoneysymbolUtils.getComponMoneysybolValue(takeawayShopProdBean.getMealfee()+"");
                mPackagingFee.setText("包装费"+meal+"/份");
                mPackagingFee.setVisibility(View.VISIBLE);
            }
            takeawayCostPriceTv.getPaint().setFlags(Paint.STRIKE_THRU_TEXT_FLAG);//中划线
            takeawayCostPriceTv.getPaint().setAntiAlias(true);//抗锯齿
            // Any type other than General is discounted: the price comes from sc and the struck
            // price from c. Type 3 shows the half-price hint, type 4 shows only the VIP icon, and
            // the rest show the discount rate with a limit. Example: dc 8 and ln 2 give "8折  限2份".
            if(takeawayShopProdBean.getMoreFlag() != TakeawayProductType.General.findByType() ){
                Drawable discount_img = mContext.getResources().getDrawable(R.drawable.takeaway_discount_label_img);
                discount_img.setBounds(0, 0, discount_img.getMinimumWidth(), discount_img.getMinimumHeight());
                discountTv.setCompoundDrawables(discount_img, null, null, null);
                prodPrice = takeawayShopProdBean.getSc();
                mOriginalPrice = Double.parseDouble(takeawayShopProdBean.getC());
                discountTv.setVisibility(View.VISIBLE);
                switch (takeawayShopProdBean.getMoreFlag()){
                    case 3:
                        discountTv.setText(mContext.getString(R.string.takeaway_half_price_hint));
                        break;
                    case 4:
                        Drawable vip = mContext.getResources().getDrawable(R.drawable.takeaway_list_activi_vip_icon);
                        vip.setBounds(0, 0, vip.getMinimumWidth(), vip.getMinimumHeight());
                        discountTv.setCompoundDrawables(vip, null, null, null);

                        discountTv.setText("");
                        break;
                    default:
                        // A limit of 9999 or more is shown without the "限N份" part.
                        if(takeawayShopProdBean.getLn() >= 9999){
                            discountTv.setText(takeawayShopProdBean.getDc()+"折");
                        }else {
                            discountTv.setText(takeawayShopProdBean.getDc()+"折"+"  限"+takeawayShopProdBean.getLn()+"份");
                        }

                        break;
                }

            }else {
                discountTv.setVisibility(View.GONE);
                // General products use c for both prices, so no struck price appears; parseDouble
                // throws if c is not numeric.
                prodPrice = Double.parseDouble(takeawayShopProdBean.getC());
                mOriginalPrice = Double.parseDouble(takeawayShopProdBean.getC());
            }

            showProdPriceView(prodPrice, mOriginalPrice);
            int s = Integer.valueOf(takeawayShopProdBean.getS()).intValue();
            HomeResultBean homeResult = BaseApplication.getInstance().getHomeResult();
            // The global sale_cnt_flag of 1 switches the label to monthly sales; any other value
            // or missing config uses plain "销量".
            if(homeResult != null && homeResult.getAbout() != null && homeResult.getAbout().sale_cnt_flag == 1){//外卖全局月销量
                mProdSaleCountTv.setText("月销 " + NumberDisplyFormat.takeawaySaleCount(s));
            }else {
                mProdSaleCountTv.setText("销量 " + NumberDisplyFormat.takeawaySaleCount(s));
            }

            // The description section appears only when the text is non-blank after trimming.
            if(!StringUtils.isNullWithTrim(takeawayShopProdBean.getD())){
                mProdInfoMainView.setVisibility(View.VISIBLE);
                mProdInfoTv.setText(takeawayShopProdBean.getD());
            }else {
                mProdInfoMainView.setVisibility(View.GONE);
            }
            displayProdAttr();
        }
    }

    /**
     * Rebuilds the first-level chips; a chip gets a discount badge when its discount is above -1
     * and its discount price above zero. Chip 0 is clicked right after it is added, while it is
     * the only child, so the listener only touches it and the chips added later keep their default
     * look.
     */
    private void showOneAttr1ListView(FlowLayout prodAttr1Layout) {
        prodAttr1Layout.removeAllViews();
        if (attrNodes1 == null || attrNodes1.isEmpty()) {
            return;
        }
        for (int i = 0; i < attrNodes1.size(); i++) {
            FindProdAttrNodeEntity item = attrNodes1.get(i);
            View view = getAttrView(item);
            View llLayout = view.findViewById(R.id.reprot_gride_item_ll);
            TextView reprotGrideItemTv = ((TextView) view.findViewById(R.id.reprot_gride_item_tv));
            TextView reprotGrideItemDistTv = ((TextView) view.findViewById(R.id.reprot_gride_item_discount_tv));
            reprotGrideItemTv.setText(item.getNodeName());
            View iconImg = view.findViewById(R.id.icon_img);
            if(item.getDiscount() > -1 && item.getDiscountPrice() > 0) {
                iconImg.setVisibility(View.VISIBLE);
                reprotGrideItemDistTv.setVisibility(View.VISIBLE);
                reprotGrideItemDistTv.setText(item.getDiscount()+"折");
            }
            iconImg.setBackgroundColor(mContext.getResources().getColor(R.color.gray_8d));
            reprotGrideItemTv.setSelected(false);
            llLayout.setSelected(false);
            llLayout.setTag(item);
            llLayout.setOnClickListener(new OneAttrOnClickListenerImpl(prodAttr1Layout));
            if (i == 0) {
                TakeAwaySpecsUtil.setSpecsThemeColor(llLayout, reprotGrideItemTv,iconImg,reprotGrideItemDistTv);
            } else {
                TakeAwaySpecsUtil.setSpecsDefaultColor(llLayout, reprotGrideItemTv,iconImg,reprotGrideItemDistTv);
            }
            prodAttr1Layout.addView(view, new ViewGroup.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT));
            if(i == 0){
                llLayout.performClick();
            }
        }
    }

    /**
     * The saved position is clamped before rendering. Example: position 2 was chosen under a node
     * with three options, the new node has two, so position 0 is preselected. An empty list clears
     * twoAttrNodeEntity so prices ignore the second level.
     */
    private void showOneAttr2ListView(FlowLayout prodAttr2Layout) {
        if(selAttrPosition >= attrNodes2.size()){
            selAttrPosition = 0;
        }
        prodAttr2Layout.removeAllViews();
        if (attrNodes2 == null || attrNodes2.isEmpty()) {
            twoAttrNodeEntity = null;
            return;
        }
        for (int i = 0; i < attrNodes2.size(); i++) {
            FindProdAttrNodeEntity item = attrNodes2.get(i);
            View view = getAttrView(item);
            View llLayout = view.findViewById(R.id.reprot_gride_item_ll);
            TextView reprotGrideItemTv = ((TextView) view.findViewById(R.id.reprot_gride_item_tv));
            View iconImg = view.findViewById(R.id.icon_img);
            TextView reprotGrideItemDistTv = ((TextView) view.findViewById(R.id.reprot_gride_item_discount_tv));
            reprotGrideItemTv.setText(item.getNodeName());
            if(item.getDiscount() > -1 && item.getDiscountPrice() > 0){
                iconImg.setVisibility(View.VISIBLE);
                reprotGrideItemDistTv.setVisibility(View.VISIBLE);
                reprotGrideItemDistTv.setText(item.getDiscount()+"折");
            }
            reprotGrideItemTv.setSelected(false);
            iconImg.setBackgroundColor(mContext.getResources().getColor(R.color.gray_8d));
            llLayout.setSelected(false);
            llLayout.setTag(item);
            llLayout.setOnClickListener(new TwoAttrOnClickListenerImpl(prodAttr2Layout));
            if (i == 0) {
                TakeAwaySpecsUtil.setSpecsThemeColor(llLayout, reprotGrideItemTv,iconImg,reprotGrideItemDistTv);
            } else {
                TakeAwaySpecsUtil.setSpecsDefaultColor(llLayout, reprotGrideItemTv,iconImg,reprotGrideItemDistTv);
            }
            prodAttr2Layout.addView(view, new ViewGroup.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT));
            // The click runs after addView, so the listener can reset the chips already added,
            // including chip 0 which was given the theme color above.
            if(i == selAttrPosition){
                llLayout.performClick();
            }
        }
    }

    /**
     * Selects one first-level chip and unselects the others; on a match it loads that node's
     * second-level list from attrNodes2Map and redraws it, which may click a second-level chip and
     * run calculationPrice before this listener does.
     */
    private final class OneAttrOnClickListenerImpl implements View.OnClickListener {

        FlowLayout parent;

        public OneAttrOnClickListenerImpl(FlowLayout parentPos) {
            this.parent = parentPos;
        }

        @Override
        public void onClick(View v) {
            FindProdAttrNodeEntity entity = (FindProdAttrNodeEntity) v.getTag();
            for (int i = 0; i < parent.getChildCount(); i++) {
                View view = parent.getChildAt(i);
                View llLayout = view.findViewById(R.id.reprot_gride_item_ll);
                TextView reprotGrideItemTv = ((TextView) parent.getChildAt(i).findViewById(R.id.reprot_gride_item_tv));
                View iconImg = parent.getChildAt(i).findViewById(R.id.icon_img);
                TextView reprotGrideItemDistTv = ((TextView) parent.getChildAt(i).findViewById(R.id.reprot_gride_item_discount_tv));
                FindProdAttrNodeEntity tempEntity = (FindProdAttrNodeEntity) llLayout.getTag();
                if (entity.getNodeId() == tempEntity.getNodeId()) {
                    // 选择
                    TakeAwaySpecsUtil.setSpecsThemeColor(llLayout, reprotGrideItemTv,iconImg,reprotGrideItemDistTv);
                    llLayout.setSelected(true);
                    tempEntity.setIscheck(true);
                    reprotGrideItemTv.setSelected(true);
                    oneAttrNodeEntity = tempEntity;
                    if(attrNodes2Map != null && !attrNodes2Map.isEmpty()){
                        // Key format matches initProdAttrNodeList: parent id, an underscore, node
                        // id.
                        String key = oneAttrNodeEntity.getNodeParentId() + "_" + oneAttrNodeEntity.getNodeId();
                        attrNodes2 = attrNodes2Map.get(key);
                    }
                    showOneAttr2ListView(mProdAttrs2ValueFL);
                } else {
                    TakeAwaySpecsUtil.setSpecsDefaultColor(llLayout, reprotGrideItemTv,iconImg,reprotGrideItemDistTv);
                    reprotGrideItemTv.setSelected(false);
                    llLayout.setSelected(false);
                    tempEntity.setIscheck(false);
                }
            }
            // Label choices are reset before repricing, because label selections belong to the
            // previous spec combination.
            resetTakeAwayLabel();
            calculationPrice();
        }
    }
    /**
     * 点击二级属性
     */
    private final class TwoAttrOnClickListenerImpl implements View.OnClickListener {

        FlowLayout parent;

        public TwoAttrOnClickListenerImpl(FlowLayout parentPos) {
            this.parent = parentPos;
        }

        @Override
        public void onClick(View v) {
            FindProdAttrNodeEntity entity = (FindProdAttrNodeEntity) v.getTag();
            for (int i = 0; i < parent.getChildCount(); i++) {
                View llLayout = parent.getChildAt(i).findViewById(R.id.reprot_gride_item_ll);
                TextView reprotGrideItemTv = ((TextView) parent.getChildAt(i).findViewById(R.id.reprot_gride_item_tv));
                View iconImg = parent.getChildAt(i).findViewById(R.id.icon_img);
                TextView reprotGrideItemDistTv = ((TextView) parent.getChildAt(i).findViewById(R.id.reprot_gride_item_discount_tv));
                FindProdAttrNodeEntity tempEntity = (FindProdAttrNodeEntity) llLayout.getTag();
                if (entity.getNodeId() == tempEntity.getNodeId()) {
                    TakeAwaySpecsUtil.setSpecsThemeColor(llLayout, reprotGrideItemTv,iconImg,reprotGrideItemDistTv);
                    llLayout.setSelected(true);
                    tempEntity.setIscheck(true);
                    reprotGrideItemTv.setSelected(true);
                    twoAttrNodeEntity = tempEntity;
                    selAttrPosition = i;
                } else {
                    TakeAwaySpecsUtil.setSpecsDefaultColor(llLayout, reprotGrideItemTv,iconImg,reprotGrideItemDistTv);
                    reprotGrideItemTv.setSelected(false);
                    llLayout.setSelected(false);
                    tempEntity.setIscheck(false);
                }
            }
            // 刷新购物车
            resetTakeAwayLabel();
            calculationPrice();
        }
    }

    /**
     * 添加附加属性点击事件
     */
    private final class AttachAttrOnClickListenerImpl implements View.OnClickListener {

        FlowLayout parent;

        public AttachAttrOnClickListenerImpl(FlowLayout parentPos) {
            this.parent = parentPos;
        }

        @Override
        public void onClick(View v) {
            FindProdAttrNodeEntity entity = (FindProdAttrNodeEntity) v.getTag();
            for (int i = 0; i < parent.getChildCount(); i++) {
                CheckBox tempFindProdAttrView1 = ((CheckBox) parent.getChildAt(i).findViewById(R.id.reprot_gride_item_check_iv));
                FindProdAttrNodeEntity tempEntity = (FindProdAttrNodeEntity) tempFindProdAttrView1.getTag();
                if (entity.getNodeId() == tempEntity.getNodeId()) {
                    if(tempEntity.ischeck()){
                        TakeAwaySpecsUtil.setSpecsDefaultColor(tempFindProdAttrView1);
                        additionSelDataList.remove(tempEntity);
                        tempFindProdAttrView1.setChecked(false);
                        tempEntity.setIscheck(false);
                    }else{
                        TakeAwaySpecsUtil.setSpecsThemeColor(tempFindProdAttrView1);
                        tempFindProdAttrView1.setChecked(true);
                        tempEntity.setIscheck(true);
                        additionSelDataList.add(tempEntity);
                    }
                    break;
                }
            }
            calculationPrice();
        }

    }

    /**
     * 附加属性显示
     */
    private void showAdditionalAttrLayout(FlowLayout additionalAttrLayout) {
        additionalAttrLayout.removeAllViews();
        if (additionalAttrNodes == null || additionalAttrNodes.isEmpty()) {
            mProductAdditionalAttriButes.setVisibility(View.GONE);
            return;
        }
        mProductAdditionalAttriButes.setVisibility(View.VISIBLE);
        if (additionalAttrNodes.size() == 1) {
            mProductAdditionalAttributesTitle.setText("附加选项 (可不选)");
        } else {
            mProductAdditionalAttributesTitle.setText("附加选项 (不选、单选、多选均可)");
        }
        for (int i = 0; i < additionalAttrNodes.size(); i++) {
            FindProdAttrNodeEntity item = additionalAttrNodes.get(i);
            View view = getAttrView();
            CheckBox checkBox = (CheckBox) view.findViewById(R.id.reprot_gride_item_check_iv);
            // Each CheckBox is at least a third of the screen width minus 45dp. Example: a 1080px
            // screen at density 3 gives (1080 - 135) / 3 = 315px.
            checkBox.setMinWidth((DensityUtils.getScreenW(mContext) - DensityUtils.dip2px(mContext, 45)) / 3);
            checkBox.setText(item.getNodeName());
            checkBox.setChecked(false);
            checkBox.setTag(item);
            checkBox.setOnClickListener(new AttachAttrOnClickListenerImpl(additionalAttrLayout));
            TakeAwaySpecsUtil.setSpecsDefaultColor(checkBox);
            additionalAttrLayout.addView(view, new ViewGroup.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        }
    }

    /**
     * 重置标签选择
     */
    private void resetTakeAwayLabel() {
        if (extEndLabel != null && !extEndLabel.isEmpty()) {
            if (mLabelAdapter != null) {
                mLabelAdapter.resetTakeAwayLabel();
            }
        }
    }

    /**
     * Base price comes from the product: discount price sc when dc > -1 and ln > 0, otherwise c
     * for both. A spec row matching both selected ids then overrides it, and every ticked add-on
     * is added to both prices. Example: spec price 20, discount price 16, add-ons 2 and 3 give
     * price 21 and original 25.
     */
    private void calculationPrice(){
        prodPrice = 0;
        mOriginalPrice = 0;
        if(mTakeAwayProdDetailBean != null && mTakeAwayProdDetailBean.getProdDetail() != null){
            TakeawayShopProdBean prodBean = mTakeAwayProdDetailBean.getProdDetail();
            if(prodBean.getDc() > -1 && prodBean.getLn() > 0){
                prodPrice = prodBean.getSc();
                mOriginalPrice = Double.parseDouble(prodBean.getC());
            }else {
                prodPrice = Double.parseDouble(prodBean.getC());
                mOriginalPrice = Double.parseDouble(prodBean.getC());
            }
        }

        String oneAttrId = null;
        String twoAttrId = null;
        if (oneAttrNodeEntity != null){
            oneAttrId = oneAttrNodeEntity.getNodeId();
        }
        if(twoAttrNodeEntity != null){
            twoAttrId = twoAttrNodeEntity.getNodeId();
        }
        FindProdAttrEntity attrEntity =  getSelAttrEntity(oneAttrId, twoAttrId);
        if(attrEntity != null){
            if(attrEntity.getDiscount() > -1 && attrEntity.getDiscountPrice() > 0){
                prodPrice = attrEntity.getDiscountPrice();
                mOriginalPrice = attrEntity.getPrice();
            }else {
                mOriginalPrice = attrEntity.getPrice();
                prodPrice = attrEntity.getPrice();
            }
        }
        for(FindProdAttrNodeEntity entity : additionSelDataList){
            prodPrice = MathExtendUtil.add(prodPrice,entity.getPrice());
            mOriginalPrice = MathExtendUtil.add(mOriginalPrice,entity.getPrice());
        }


        // 刷新购物车
        searchDbUpdateBuyNum();
        showProdPriceView(prodPrice, mOriginalPrice);
    }

    /**
     * Spec chips and add-on CheckBoxes use two different item layouts.
     */
    private View getAttrView(FindProdAttrNodeEntity entity) {
        return LayoutInflater.from(mContext).inflate(R.layout.takeaway_item_prodattr_grid_item, null);
    }

    private View getAttrView() {
        return LayoutInflater.from(mContext).inflate(R.layout.find_item_prodattr_grid_item, null);
    }

    /**
     * 定位商品属性
     *
     * @return
     */
    private FindProdAttrEntity getSelAttrEntity(String oneAttrId, String twoAttrId) {
        List<FindProdAttrEntity> dataList = mTakeAwayProdDetailBean.getProdDetail().getAttrList();
        if(dataList ==  null || dataList.isEmpty()){
            return null;
        }
        for (FindProdAttrEntity attrEntity : dataList) {
            if(String.valueOf(attrEntity.getOneId()).equals(String.valueOf(oneAttrId)) && String.valueOf(attrEntity.getTwoId()).equals(String.valueOf(twoAttrId))){
                return attrEntity;
            }
        }
        return null;
    }

    /**
     * Also stores the original price; the struck-through text is cleared when both prices are
     * equal, so only a real discount shows a second price.
     */
    private void showProdPriceView(double price, double originalPrice) {
        mOriginalPrice = originalPrice;
        mProdPriceTv.setText(MathExtendUtil.isHashDeimalPoint(String.valueOf(price)));
        if (originalPrice == price) {
            takeawayCostPriceTv.setText("");
        } else {
            takeawayCostPriceTv.setText(MoneysymbolUtils.getComponMoneysybolValue(MathExtendUtil.isHashDeimalPoint(String.valueOf(originalPrice))));
        }

    }


    /**
     * 分1,2级分别显示
     * 默认选中第一个
     */
    private void displayProdAttr() {
        mProdAttrs1Main.setVisibility(View.GONE);
        mProdAttrs2Main.setVisibility(View.GONE);
        mProdAttrsMain.setVisibility(View.GONE);

        if (attrNodes1 != null && !attrNodes1.isEmpty()) {
            mProdAttrsMain.setVisibility(View.VISIBLE);
            mProdAttrs1Main.setVisibility(View.VISIBLE);
            FindProdAttrNodeEntity rootNodeEntity1 = attrNodes1.get(0);
            mProdAttrs1NameTv.setText(rootNodeEntity1.getNodeParentName());
            showOneAttr1ListView(mProdAttrs1ValueFL);
            if (attrNodes2 != null && !attrNodes2.isEmpty()) {
                mProdAttrs2Main.setVisibility(View.VISIBLE);
                FindProdAttrNodeEntity rootNodeEntity2 = attrNodes2.get(0);
                mProdAttrs2NameTv.setText(rootNodeEntity2.getNodeParentName());
                showOneAttr2ListView(mProdAttrs2ValueFL);
            }
        }
        displayAdditonalAttr();
        displayExtendLabel();
    }
    /**
     * 标签显示
     */
    private void displayExtendLabel() {
        if(extEndLabelData == null || extEndLabelData.isEmpty()){
            mTakeawayProductExtendLabel.setVisibility(View.GONE);
        }else {
            mTakeawayProductExtendLabel.setLayoutManager(new LinearLayoutManager(this,RecyclerView.VERTICAL,false));
            mLabelAdapter = new TakeawayExtendLabelAdapter(mContext,extEndLabelData, DensityUtils.getScreenW(mContext));
            mTakeawayProductExtendLabel.setAdapter(mLabelAdapter);

            mTakeawayProductExtendLabel.setVisibility(View.VISIBLE);

            mProdAttrsMain.setVisibility(View.VISIBLE);
        }
    }

    /**
     * 附加属性显示
     */
    private void displayAdditonalAttr() {
        if (additionalAttrNodes == null || additionalAttrNodes.isEmpty()) {
            return;
        }
        showAdditionalAttrLayout(mProductAdditionalAttributesFl);
        mProdAttrsMain.setVisibility(View.VISIBLE);
    }

    /**
     * Whether packaging fees count toward reduction tiers; initWidget may turn it off, and
     * isReduce reads it.
     */
    private boolean opeanMealfee=true;
    // 商家信息
    private void displayMerchantInfo(TakeAwayOutShopBean shopBean) {
        if (TakeAwaySendTimeUtil.isoverwithshop(mTakeAwayProdDetailBean.getOutShop())) {
            takeawayShopmenuBottommenuTip.setVisibility(View.VISIBLE);
            takeawayShopmenuBottommenuShow.setVisibility(View.GONE);
        } else {
            takeawayShopmenuBottommenuTip.setVisibility(View.GONE);
            takeawayShopmenuBottommenuShow.setVisibility(View.VISIBLE);
        }
        if (shopBean == null || StringUtils.isNullWithTrim(shopBean.name) || !mShowMerchatnInfo) {
            mMerchantMainView.setVisibility(View.GONE);
            return;
        }

        // 商家暂停营业,预定信息
        if (!StringUtils.isNullWithTrim(shopBean.review)) {
            commentShopTv.setText(shopBean.review);
            commentShopTv.setVisibility(View.VISIBLE);
        } else {
            commentShopTv.setVisibility(View.GONE);
        }
        closeDownStoreIv.setVisibility(View.GONE);
        // A paused shop (isClose 1) takes priority over the pre-order hint; with neither the label
        // stays hidden.
        if(shopBean.isClose == 1){
            closeDownStoreIv.setVisibility(View.VISIBLE);
            closeDownStoreIv.setText("暂停营业");
            closeDownStoreIv.setBackgroundColor(mContext.getResources().getColor(R.color.base_txt_three_color));
        } else if (!StringUtils.isNullWithTrim(shopBean.stips)) {
            closeDownStoreIv.setBackgroundColor(Color.parseColor("#22AC38"));
            closeDownStoreIv.setVisibility(View.VISIBLE);
            closeDownStoreIv.setText(mContext.getString(R.string.takeaway_destine_time_hint, shopBean.stips));
        } else {
            closeDownStoreIv.setVisibility(View.GONE);
        }
        mMerchantMainView.setVisibility(View.VISIBLE);
        // 加载商户头像
        mImageLoader.display(commodityHeadIv, shopBean.picture);
        commodityNameTxt.setText(shopBean.name);
        // Distance is measured from the manually set location and falls back to 0,0 when none
        // exists; it is shown only when the shop has both coordinates.
        LocationEntity locationEntity = LBSUtils.getManuallyLocation();
        if (!StringUtils.isNullWithTrim(shopBean.longitude) && !StringUtils.isNullWithTrim(shopBean.latitude)) {
            sendTimeTv.setText(shopBean.transit_time + "分钟  " + Util.getDistance(locationEntity == null?0:locationEntity.getLng(), locationEntity == null?0:locationEntity.getLat(), Double.parseDouble(shopBean.longitude), Double.parseDouble(shopBean.latitude)));
        } else {
            sendTimeTv.setText(shopBean.transit_time + "分钟");
        }
        // A score of exactly 0 reads as no rating; otherwise half the score is shown with one
        // decimal. Example: 9 shows 4.5.
        if(shopBean.score == 0.0){
            takeawayLevelTv.setText("无评分");
            takeawayLevelIv.setImageDrawable(mContext.getResources().getDrawable(R.drawable.takeaway_level_star_no));
            takeawayLevelTv.setTextColor(mContext.getResources().getColor(R.color.base_txt_three_color));
        }else {
            takeawayLevelTv.setText(MathExtendUtil.getFormatOnePoint(shopBean.score / 2));
            takeawayLevelTv.setTextColor(Color.parseColor("#EE7D34"));
            takeawayLevelIv.setImageDrawable(mContext.getResources().getDrawable(R.drawable.takeaway_level_star));
        }
        HomeResultBean homeResult = BaseApplication.getInstance().getHomeResult();
        if(homeResult != null && homeResult.getAbout() != null && homeResult.getAbout().sale_cnt_flag == 1){
            salesNumberTxt.setText("月销 " + shopBean.sale_count);
        }else {
            salesNumberTxt.setText("销量 " + shopBean.sale_count);
        }
        StringBuffer buffer = new StringBuffer();
        // Any minimum order of zero or more adds "起送" with the amount and two spaces.
        if(shopBean.least_money >= 0){
            buffer.append("起送");
            buffer.append(curflagValue(MathExtendUtil.isHashDeimalPoint(shopBean.least_money+"")));
            buffer.append("  ");
        }
       
        // A shipping cut lowers the fee and shows the full shipping_fee struck through, with the
        // result floored at zero. Example: fee 5, cut 3 gives 2; a cut of 6 gives 0, shown as free
        // delivery.
        double sendFee = TakeAwayDataUtils.getTakeawayFee(shopBean, null);
        // 配送费减免
        if(shopBean.shippingCut > 0){
            originalOriceTv.setVisibility(View.VISIBLE);
            originalOriceTv.setText(MoneysymbolUtils.getCurMoneysybolLabel()+MathExtendUtil.isHashDeimalPoint(shopBean.shipping_fee+""));
            originalOriceTv.getPaint().setFlags(Paint.STRIKE_THRU_TEXT_FLAG);//中划线
            originalOriceTv.getPaint().setAntiAlias(true);//抗锯齿
            sendFee = MathExtendUtil.subtract(sendFee, shopBean.shippingCut);
            if(sendFee <= 0) sendFee = 0;
        }else {
            originalOriceTv.setVisibility(View.GONE);
        }
        if (sendFee == 0) {
            // Industry 769 uses service-fee wording in place of delivery-fee wording in every case
            // below.
            if(Constant.INDUSTRY_ID == 769){
                buffer.append("免服务费");
            }else {
                buffer.append("免配送费");
            }
        } else {
            // send_flag 0 puts the fee after the label and ends with "起"; other values put the
            // amount before the label.
            if (shopBean.send_flag == 0) {
                if(Constant.INDUSTRY_ID == 769){
                    buffer.append("服务费");
                    buffer.append(MoneysymbolUtils.getCurMoneysybolLabel());
                    buffer.append(MathExtendUtil.isHashDeimalPoint(sendFee + ""));
                    buffer.append("起");
                }else {
                    buffer.append("配送费");
                    buffer.append(MoneysymbolUtils.getCurMoneysybolLabel());
                    buffer.append(MathExtendUtil.isHashDeimalPoint(sendFee + ""));
                    buffer.append("起");
                }
            } else {
                if(Constant.INDUSTRY_ID == 769){
                    buffer.append(MoneysymbolUtils.getCurMoneysybolLabel());
                    buffer.append(MathExtendUtil.isHashDeimalPoint(sendFee + ""));
                    buffer.append("服务费");
                }else {
                    buffer.append(MoneysymbolUtils.getCurMoneysybolLabel());
                    buffer.append(MathExtendUtil.isHashDeimalPoint(sendFee + ""));
                    buffer.append("配送费");
                }
            }
        }
        typeFlagTxt.setText(buffer.toString());
        if (shopBean.send_flag == 0) {
            // 第三方配送平台
            sendPaltFormIv.setVisibility(View.VISIBLE);
        } else {
            sendPaltFormIv.setVisibility(View.GONE);
        }
        // 新店开张
        if (SplicingFlagUtils.newStoreOpen(shopBean.created)) {
            newStoreOpenTv.setVisibility(View.VISIBLE);
        } else {
            newStoreOpenTv.setVisibility(View.GONE);
        }
        // The tag row and arrow start hidden; setFlowLayout makes the row visible again as soon as
        // it adds any tag.
        takeawaySpecLayout.setVisibility(View.GONE);
        takeawaySpecArrowIv.setVisibility(View.GONE);
        if (shopBean.isExpand) {
            takeawaySpecArrowIv.setImageResource(R.drawable.takeaway_list_special_up2);
        } else {
            takeawaySpecArrowIv.setImageResource(R.drawable.takeaway_list_special_down2);
        }
        mFlowLayout.setExpand(shopBean.isExpand);

        takeawaySpecLayout.setTag(shopBean);
        // collapseSize is computed once here and reused by the click listener below for every
        // collapse.
        int collapseSize = TextUtils.getFlowLayout(mContext, shopBean.activities, shopBean.sendType, shopBean.invoice, takeawaySpecArrowIv);
        if (!shopBean.isExpand) {
            // 不展开
            setFlowLayout(mFlowLayout, takeawaySpecLayout, shopBean, collapseSize);
        } else {
            // 展开
            int size = 0;
            if (shopBean.activities != null && shopBean.activities.size() > 0) {
                size = shopBean.activities.size();
            }
            setFlowLayout(mFlowLayout, takeawaySpecLayout, shopBean, size);
        }

        // Toggling reads and flips the flow layout's flag, then rebuilds the tags with either
        // collapseSize or all activities and swaps the arrow icon.
        takeawaySpecLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // 优惠活动视图旋转类型 展开/收起
                boolean isExpand = !mFlowLayout.isExpand();
                mFlowLayout.setExpand(isExpand);
                if (!isExpand) {
                    setFlowLayout(mFlowLayout, takeawaySpecLayout, shopBean, collapseSize);
                } else {
                    int size = 0;
                    if (shopBean.activities != null && shopBean.activities.size() > 0) {
                        size = shopBean.activities.size();
                    }
                    setFlowLayout(mFlowLayout, takeawaySpecLayout, shopBean, size);
                }
                if (isExpand) {
                    takeawaySpecArrowIv.setImageResource(R.drawable.takeaway_list_special_up2);
                } else {
                    takeawaySpecArrowIv.setImageResource(R.drawable.takeaway_list_special_down2);
                }
            }
        });

        // With no tags, no review, no status and no score, the status label turns INVISIBLE rather
        // than GONE so the block keeps its height.
        if (mFlowLayout != null && mFlowLayout.getChildCount() <= 0
        && commentShopTv.getVisibility() == View.GONE && closeDownStoreIv.getVisibility() == View.GONE && takeawayScoreTv.getVisibility() == View.GONE) {
            closeDownStoreIv.setVisibility(View.INVISIBLE);
        }
    }


    /**
     * Shows the first size activities, so size must not exceed activities.size(). Type 12 uses the
     * image layout and is inserted at index 0; other types become red text tags. Pickup and
     * invoice tags are always appended after them, whatever size is.
     */
    private void setFlowLayout(ExpandFlowLayout mFlowLayout, RelativeLayout wmSpecialDetailBlank, TakeAwayOutShopBean shopBean, int size) {
        mFlowLayout.removeAllViews();
        if (shopBean.activities != null && shopBean.activities.size() > 0) {
            int fontColor = mContext.getResources().getColor(R.color.takeaway_flag_red_color);
            for (int i = 0; i < size; i++) {
                TakeAwaySpecialEntity enttity = shopBean.activities.get(i);
                wmSpecialDetailBlank.setVisibility(View.VISIBLE);
                if (enttity.type == 12) {
                    View view = LayoutInflater.from(mContext).inflate(R.layout.takeaway_item_flow_flag_img_layout, null);
                    mFlowLayout.addView(view, 0, new ViewGroup.LayoutParams(-2, -2));
                } else {
                    View view = LayoutInflater.from(mContext).inflate(R.layout.takeaway_item_flow_flag_layout, null);
                    TextView txt = (TextView) view.findViewById(R.id.tv_host_searchname);
                    txt.setText(enttity.title);
                    Drawable drawable = GradientDrawableUtils.getTakeAwayFlowFlagDrawable(mContext, fontColor);
                    txt.setBackground(drawable);
                    txt.setTextColor(fontColor);
                    mFlowLayout.addView(view, new ViewGroup.LayoutParams(-2, -2));
                }
            }
        }
        if (shopBean.sendType == 1) {
            wmSpecialDetailBlank.setVisibility(View.VISIBLE);
            int fontColor = mContext.getResources().getColor(R.color.takeaway_flag_orange_color);
            View view = LayoutInflater.from(mContext).inflate(R.layout.takeaway_item_flow_flag_layout, null);
            TextView txt = (TextView) view.findViewById(R.id.tv_host_searchname);
            txt.setText("支持自提");
            Drawable drawable = GradientDrawableUtils.getTakeAwayFlowFlagDrawable(mContext, fontColor);
            txt.setBackground(drawable);
            txt.setTextColor(fontColor);
            mFlowLayout.addView(view, new ViewGroup.LayoutParams(-2, -2));
        }

        if (shopBean.invoice == 1) {
            wmSpecialDetailBlank.setVisibility(View.VISIBLE);
            int fontColor = mContext.getResources().getColor(R.color.takeaway_flag_orange_color);
            View view = LayoutInflater.from(mContext).inflate(R.layout.takeaway_item_flow_flag_layout, null);
            TextView txt = (TextView) view.findViewById(R.id.tv_host_searchname);
            txt.setText("开发票");
            Drawable drawable = GradientDrawableUtils.getTakeAwayFlowFlagDrawable(mContext, fontColor);
            txt.setBackground(drawable);
            txt.setTextColor(fontColor);
            mFlowLayout.addView(view, new ViewGroup.LayoutParams(-2, -2));
        }
    }

    // 购物车信息
    private void displayShopCarInfo() {
        showProdNumberView(shopCarNumber);
        caluteShopcartCount();
    }


    /**
     * 初始化附加属性列表
     */
    private void initAdditionalAttr(List<TakeAwayAdditionalAttributes> attributesList) {
        if (attributesList == null) {
            return;
        }
        additionalAttrNodes.clear();
        for (TakeAwayAdditionalAttributes attributes : attributesList) {
            FindProdAttrNodeEntity nodeEntity = new FindProdAttrNodeEntity();
            nodeEntity.setNodeId(attributes.getI());
            nodeEntity.setNodeName(attributes.getN());
            nodeEntity.setPrice(attributes.getM());
            additionalAttrNodes.add(nodeEntity);
        }
    }

    /**
     * 标签列表
     * @param labelList
     */
    private void initExtEndLabel(List<TakeAwayLabel> labelList){
        if (labelList == null) {
            return;
        }
        extEndLabel.clear();
        extEndLabel.addAll(labelList);
        extEndLabelData.clear();
        extEndLabelData.addAll(labelList);
    }
    /**
     * 初始化商品属性节点列表
     */
    private void initProdAttrNodeList(List<FindProdAttrEntity> prodAttrEntityList) {
        Map<String, List<FindProdAttrNodeEntity>> node1Map = new LinkedHashMap<String, List<FindProdAttrNodeEntity>>();
        if (prodAttrEntityList != null) {
            for (FindProdAttrEntity tmp : prodAttrEntityList) {
                // 无二级属性时，一级节点键值带上价格和折扣
                String node1Id = "";
                if (StringUtils.isNullWithTrim(tmp.getpTwoid()) || "0".equals(tmp.getpTwoid())) {
                    node1Id = tmp.getpOneId()+"__"+tmp.getpOneName() +"__"+tmp.getOneId()+"__"+tmp.getOneName()+"__"+tmp.getPrice();
                    node1Id = node1Id+"__"+tmp.getDiscount()+"__"+tmp.getDiscountPrice();
                } else {
                    node1Id = tmp.getpOneId()+"__"+tmp.getpOneName() +"__"+tmp.getOneId()+"__"+tmp.getOneName() ;
                }
                // 获取节点1的数据键值对
                List<FindProdAttrNodeEntity> node2DataList = null;
                if (node1Map.containsKey(node1Id)) {
                    node2DataList = node1Map.get(node1Id);
                } else {
                    node2DataList = new ArrayList<FindProdAttrNodeEntity>();
                    node1Map.put(node1Id, node2DataList);
                }
                // 拼接数据放入二级列表
                if (!StringUtils.isNullWithTrim(tmp.getpTwoid()) && !"0".equals(tmp.getpTwoid())) {
                    FindProdAttrNodeEntity node2Entity = new FindProdAttrNodeEntity();
                    node2Entity.setNodeId(tmp.getTwoId());
                    node2Entity.setNodeName(tmp.getTwoName());
                    node2Entity.setNodeParentId(tmp.getpTwoid());
                    node2Entity.setNodeParentName(tmp.getpTwoname());
                    node2Entity.setPrice(tmp.getPrice());

                    node2Entity.setDiscount(tmp.getDiscount());
                    node2Entity.setDiscountPrice(tmp.getDiscountPrice());

                    node2DataList.add(node2Entity);
                }
            }
        }
        attrNodes1.clear();
        attrNodes2Map.clear();
        if (!node1Map.isEmpty()) {
            Iterator node1Iter = node1Map.keySet().iterator();
            while (node1Iter.hasNext()) {
                FindProdAttrNodeEntity tmpEntity = new FindProdAttrNodeEntity();
                String key = (String) node1Iter.next();
                String[] strList = key.split("__");
                tmpEntity.setNodeParentId(strList[0]);//nodeParentId
                tmpEntity.setNodeParentName(strList[1]);//nodeParentName
                tmpEntity.setNodeId(strList[2]);
                tmpEntity.setNodeName(strList[3]);
                // More than four parts means the key came from a single-level row, so price is
                // parsed back; more than six parts also restores the discount and discount price.
                if(strList.length > 4){
                    tmpEntity.setPrice(Double.valueOf(strList[4]));//price
                }
                if(strList.length > 6){
                    tmpEntity.setDiscount(Double.valueOf(strList[5]));
                    tmpEntity.setDiscountPrice(Double.valueOf(strList[6]));
                }
                List<FindProdAttrNodeEntity> node2DataList = node1Map.get(key);
                if (node2DataList != null) {
                    // Stores the child list under "parentId_nodeId", the key
                    // OneAttrOnClickListenerImpl looks up.
                    String attrKey = tmpEntity.getNodeParentId()+"_"+tmpEntity.getNodeId();
                    attrNodes2Map.put(attrKey, node2DataList);
                }
                attrNodes1.add(tmpEntity);
            }
        }
    }

    //返回
    public void topBack() {
        finish();
    }

    //扩展
    public void expandBtn() {
        showMoreItem(barLayout);
    }
    //减少数量
    public void ReduceFromshopCar() {
        // 从购物车中移除一份
        if (TakeAwaySendTimeUtil.isoverwithshop(mTakeAwayProdDetailBean.getOutShop())) {
            return;
        }
        shopCarNumber--;
        if (shopCarNumber < 0) {
            shopCarNumber = 0;
            return;
        }

        showProdNumberView(shopCarNumber);

        FindProdAttrNodeEntity findProdAttrNodeEntity1 = null;
        FindProdAttrNodeEntity findProdAttrNodeEntity2 = null;
        // The checked nodes are taken from the lists' ischeck flags, and the second level is
        // searched only when a first level exists.
        if(attrNodes1 != null && !attrNodes1.isEmpty()) {
            for (FindProdAttrNodeEntity node : attrNodes1) {
                if (node.ischeck()) {
                    findProdAttrNodeEntity1 = node;
                    break;
                }
            }

            if(attrNodes2 != null && !attrNodes2.isEmpty()) {
                for (FindProdAttrNodeEntity node : attrNodes2) {
                    if (node.ischeck()) {
                        findProdAttrNodeEntity2 = node;
                        break;
                    }
                }
            }
        }
        // k defaults to the limit ln. For a discount attribute whose cart row still has
        // discountNum at or above its count, k becomes discountNum - 1 and the discount is later
        // undone; a full-discount attribute forces k to 0.
        int k = mTakeAwayProdDetailBean.getProdDetail().getLn();
        boolean isCostDiscount = false;
        if(TakeAwayDataUtils.isDiscountAttribute(mTakeAwayProdDetailBean.getProdDetail(), findProdAttrNodeEntity1, findProdAttrNodeEntity2)){
            String oneId = "";
            String oneName = "";
            if(findProdAttrNodeEntity1 != null){
                oneId = findProdAttrNodeEntity1.getNodeParentId();
                oneName = findProdAttrNodeEntity1.getNodeId();
            }
            String twoId = "";
            String twoName = "";
            if(findProdAttrNodeEntity2 != null){
                twoId = findProdAttrNodeEntity2.getNodeParentId();
                twoName = findProdAttrNodeEntity2.getNodeId();
            }
            takeAwayLabelKey = TakeAwayDataUtils.getTakeAwayLabelKey(extEndLabel);
            takeAwayLabelJson = TakeAwayDataUtils.getTakeAwayLabelJson(extEndLabel);
            TakeAwayShopCartEntity750 shopCarEntity = TakeawayShopcartDB.getInstance(mContext).queryObjSpecificationNew(shopId, prodId, oneId,oneName, twoId,twoName,additAttrBuilder.toString(),takeAwayLabelKey.toString(),takeAwayLabelJson);
            isCostDiscount = true;
            if(shopCarEntity != null && shopCarEntity.getDiscountNum() > 0 && shopCarEntity.getDiscountNum() >= shopCarEntity.getShopCarCount()){
                k = shopCarEntity.getDiscountNum()-1;
            }else {
                isCostDiscount = false;
            }
        }else {
            if(TakeAwayDataUtils.isFDiscountAttribute(mTakeAwayProdDetailBean.getProdDetail(), findProdAttrNodeEntity1, findProdAttrNodeEntity2)){
                k = 0;
            }
        }
        showProdNumberView(shopCarNumber);
        saveOrUpdateToLocal(mTakeAwayProdDetailBean, shopCarNumber, prodPrice, findProdAttrNodeEntity1, findProdAttrNodeEntity2, k);
        // Reverses the saving of one discounted unit. Example: original 20 and price 16 remove 4
        // from the stored reduction.
        if(TakeAwayDataUtils.isDiscountAttribute(mTakeAwayProdDetailBean.getProdDetail(), findProdAttrNodeEntity1, findProdAttrNodeEntity2) && isCostDiscount){
            double reduceAmount = MathExtendUtil.subtract(mOriginalPrice, prodPrice);
            TakeAwayDataUtils.reduceUpdate(mContext, shopId, prodId, reduceAmount);
        }
        caluteShopcartCount();
    }

    //去商家
    public void goMerchantDetail() {
        if(mTakeAwayProdDetailBean != null && mTakeAwayProdDetailBean.getOutShop() != null){
            IntentUtils.showTakeawayActivity(mContext, mTakeAwayProdDetailBean.getOutShop(), mTakeAwayProdDetailBean.getOutShop().prod_count, 0);
        }
    }

    /**
     * Builds the top menu from two fixed item ids, puts the current unread count on the message
     * item, and attaches the shop share data.
     */
    private void showMoreItem(View v) {
        // 菜单栏下拉按钮
        List<OMenuItem> menuItems = new ArrayList<OMenuItem>();
        menuItems.add(MenuUtils.getMenuItem(1002));
        OMenuItem messageItem = MenuUtils.getMenuItem(1003);
        messageItem.setMsgNumber(msgNumber);
        menuItems.add(messageItem);
        TopNavMenuWindow topNavMenuWindow = new TopNavMenuWindow(this, menuItems, new MenuItemClickCallBack() {
            @Override
            public boolean onCallBack(OMenuItem item, int position) {
                return false;
            }
        },false);
        topNavMenuWindow.setmShareObj(getShareObj());
        topNavMenuWindow.showPopupwindow(v);
    }

    /**
     * Returns null before the detail loads; otherwise shares the shop's picture, name, address and
     * link with share type 403 and the shop id.
     */
    private ShareObj getShareObj() {
        ShareObj shareObj = null;
        if (mTakeAwayProdDetailBean != null && mTakeAwayProdDetailBean.getOutShop() != null) {
            TakeAwayOutShopBean shopBean = mTakeAwayProdDetailBean.getOutShop();
            shareObj = new ShareObj();
            String imgUrl = shopBean.picture;
            String title = shopBean.name;
            String subTitle = shopBean.address;
            shareObj.setTitle(title);
            shareObj.setContent(subTitle);
            shareObj.setImgUrl(imgUrl);
            shareObj.setShareUrl(shopBean.share_url);
            shareObj.setShareType(403);
            shareObj.setShareId(String.valueOf(shopBean.id));
        }
        return shareObj;
    }

    /**
     * 查询本地购物车
     */
    private void searchDbUpdateBuyNum() {
        String oneId = "";
        String oneName = "";
        if(oneAttrNodeEntity != null){
            oneId = oneAttrNodeEntity.getNodeParentId();
            oneName = oneAttrNodeEntity.getNodeId();
        }
        String twoId = "";
        String twoName = "";
        if(twoAttrNodeEntity != null){
            twoId = twoAttrNodeEntity.getNodeParentId();
            twoName = twoAttrNodeEntity.getNodeId();
        }
        additAttrBuilder = getAdditAttrBuilder();
        takeAwayLabelKey = TakeAwayDataUtils.getTakeAwayLabelKey(extEndLabel);
        takeAwayLabelJson = TakeAwayDataUtils.getTakeAwayLabelJson(extEndLabel);
        TakeAwayShopCartEntity750 entity = TakeawayShopcartDB.getInstance(mContext).queryObjSpecificationNew(shopId, prodId, oneId, oneName, twoId,twoName,additAttrBuilder.toString(), takeAwayLabelKey.toString(), takeAwayLabelJson);
        if (entity != null) {
            shopCarNumber = entity.getShopCarCount();
        } else {
            shopCarNumber = 0;
        }
        showProdNumberView(shopCarNumber);
    }


    /**
     * Null until searchDbUpdateBuyNum first runs; the add, reduce and save paths call toString on
     * it, so that method must run first.
     */
    private StringBuilder additAttrBuilder;
    private String additAttrJson = "";
    /**
     * Sorts ticked add-ons by numeric id, blank as 0, so the same set gives the same key in any
     * click order. Example: ticking 12 then 3 gives "3&12". Also fills additAttrJson with {i,n,m}
     * objects. No add-ons gives "&" and "[]". Non-numeric ids make Integer.valueOf throw.
     */
    private StringBuilder getAdditAttrBuilder(){
        // 附加属性从小到大排序
        if(additionSelDataList.size() > 0){
            Collections.sort(additionSelDataList,new Comparator<FindProdAttrNodeEntity>() {
                @Override
                public int compare(FindProdAttrNodeEntity o1, FindProdAttrNodeEntity o2) {
                    int o1NodeId = 0;
                    int o2NodeId = 0;
                    if(!StringUtils.isNullWithTrim(o1.getNodeId())){
                        o1NodeId = Integer.valueOf(o1.getNodeId());
                    }
                    if(!StringUtils.isNullWithTrim(o2.getNodeId())){
                        o2NodeId = Integer.valueOf(o2.getNodeId());
                    }
                    if (o1NodeId > o2NodeId) {
                        return 1;
                    }else if(o1NodeId < o2NodeId){
                        return -1;
                    }
                    return 0;
                }
            });
        }
        additAttrJson = "";
        JSONArray additArray = new JSONArray();
        StringBuilder additAttrBuilder = new StringBuilder();
        for(int i = 0;i < additionSelDataList.size();i++){
            FindProdAttrNodeEntity entity = additionSelDataList.get(i);
            additAttrBuilder.append(entity.getNodeId());
            if(i != additionSelDataList.size()-1){
                additAttrBuilder.append("&");
            }
            JSONObject object = new JSONObject();
            try {
                object.put("i", entity.getNodeId());
                object.put("n", entity.getNodeName());
                object.put("m", entity.getPrice());
            } catch (JSONException e) {
                OLog.e(e.toString());
            }
            additArray.put(object);
        }
        if(additAttrBuilder.length() == 0){
            additAttrBuilder.append("&");
        }
        additAttrJson = additArray.toString();
        return additAttrBuilder;
    }

    /**
     * 添加商品到购物车
     */
    public void addToshopCar(View v) {
        // 如果商家暂停就返回
        if (TakeAwaySendTimeUtil.isoverwithshop(mTakeAwayProdDetailBean.getOutShop())) {
            return;
        }
        if (mTakeAwayProdDetailBean != null && mTakeAwayProdDetailBean.getProdDetail().getO() == 0) {
            // 已售罄
            ToastUtils.showShortToast(mContext, TakeawayTipStringUtils.shopSellOutTips());
            return;
        }
        if(mTakeAwayProdDetailBean != null && mTakeAwayProdDetailBean.getProdDetail().getK() == 0 && mTakeAwayProdDetailBean.getProdDetail().getPbshow() == 0){
            ToastUtils.showShortToast(mContext, TakeawayTipStringUtils.stockBuyNumTips(mTakeAwayProdDetailBean.getProdDetail().getN(), mTakeAwayProdDetailBean.getProdDetail().getK()));
            return;
        }

        FindProdAttrNodeEntity findProdAttrNodeEntity1 = null;
        FindProdAttrNodeEntity findProdAttrNodeEntity2 = null;

        String nodeId1 = null;
        String nodeId2 = null;

        if(attrNodes1 != null && !attrNodes1.isEmpty()) {
            for (FindProdAttrNodeEntity node : attrNodes1) {
                if(node.ischeck()){
                    nodeId1 = node.getNodeId();
                    findProdAttrNodeEntity1 = node;
                    break;
                }
            }
            if (StringUtils.isNullWithTrim(nodeId1)) {
                ToastUtils.showShortToast(mContext,TakeawayTipStringUtils.choiseAttribute());
                return;
            }
        }

        if (attrNodes2 != null && !attrNodes2.isEmpty()) {
            for (FindProdAttrNodeEntity node : attrNodes2) {
                if(node.ischeck()){
                    nodeId2 = node.getNodeId();
                    findProdAttrNodeEntity2 = node;
                    break;
                }
            }
            if (StringUtils.isNullWithTrim(nodeId2)) {
                ToastUtils.showShortToast(mContext,TakeawayTipStringUtils.choiseAttribute());
                return;
            }
        }
        int k = mTakeAwayProdDetailBean.getProdDetail().getLn();
        takeAwayLabelKey = TakeAwayDataUtils.getTakeAwayLabelKey(extEndLabel);
        takeAwayLabelJson = TakeAwayDataUtils.getTakeAwayLabelJson(extEndLabel);
        // For a discount attribute the utility returns "false" to stop, or the new k as text; if
        // parsing fails k keeps ln.
        if(TakeAwayDataUtils.isDiscountAttribute(mTakeAwayProdDetailBean.getProdDetail(), findProdAttrNodeEntity1, findProdAttrNodeEntity2)){
            double reduceAmount = MathExtendUtil.subtract(mOriginalPrice, prodPrice);
            String kStr = TakeAwayDataUtils.getDiscountAttributeNum(mContext, mTakeAwayProdDetailBean.getProdDetail(), shopId, additAttrBuilder.toString(), 1, findProdAttrNodeEntity1,findProdAttrNodeEntity2, reduceAmount,takeAwayLabelKey.toString(),takeAwayLabelJson);
            if("false".equals(kStr)){
                return;
            }
            try {
                k = Integer.parseInt(kStr);
            }catch (Exception e){}
            shopCarNumber++;
        }else {
            if(TakeAwayDataUtils.isFDiscountAttribute(mTakeAwayProdDetailBean.getProdDetail(), findProdAttrNodeEntity1, findProdAttrNodeEntity2)){
                k = 0;
            }

            // The count is raised first and rolled back on breach. With pbshow 0, going past stock
            // k or limit ln undoes it and shows a toast. Otherwise hints are shown: no stock on
            // the first unit, then the first unit past stock when 0 < stock < ln, else the first
            // unit past ln. Example: ln 2, stock 5, pbshow 0; the third add is rolled back.
            shopCarNumber++;
            // 限购商品的库存与限购数量提示
            if (mTakeAwayProdDetailBean.getProdDetail().getSc() > -1 &&  mTakeAwayProdDetailBean.getProdDetail().getLn() > 0) {
                int ln = mTakeAwayProdDetailBean.getProdDetail().getLn();
                int ln_s = mTakeAwayProdDetailBean.getProdDetail().getK();
                if(mTakeAwayProdDetailBean.getProdDetail().getPbshow() == 0 && shopCarNumber - ln_s >= 1){
                    shopCarNumber--;
                    ToastUtils.showShortToast(mContext, TakeawayTipStringUtils.stockBuyNumTips(mTakeAwayProdDetailBean.getProdDetail().getN(), ln_s));
                    return;
                }
                if(mTakeAwayProdDetailBean.getProdDetail().getPbshow() == 0 && shopCarNumber - ln >= 1){
                    shopCarNumber--;
                    ToastUtils.showShortToast(mContext, TakeawayTipStringUtils.limitBuyNumTips(mTakeAwayProdDetailBean.getProdDetail().getN(), ln));
                    return;
                }
                if (ln_s == 0 && shopCarNumber == 1) {
                    ToastUtils.showShortToast(mContext, TakeawayTipStringUtils.stockNoNumTips());
                }else if(ln_s > 0 && ln_s < ln){
                    if (shopCarNumber - ln_s == 1) {
                        ToastUtils.showShortToast(mContext, TakeawayTipStringUtils.stockBuyNumTips(ln_s));
                    }
                }else{
                    if (shopCarNumber - ln == 1) {
                        ToastUtils.showShortToast(mContext, TakeawayTipStringUtils.limitBuyNumTips(ln));
                    }
                }
            }
        }
        // The count is saved before the animation starts, so the animation's caluteShopcartCount
        // reads the new row.
        showProdNumberView(shopCarNumber);
        saveOrUpdateToLocal(mTakeAwayProdDetailBean, shopCarNumber, prodPrice, findProdAttrNodeEntity1, findProdAttrNodeEntity2, k);
        // 添加购物车动画
        startPathAnim(v, mShopcarNumberTv, mContentMainVIew, 500);
    }

    /**
     * 点击完成按钮
     */
    public void selOk() {
        if (TakeAwaySendTimeUtil.isoverwithshop(mTakeAwayProdDetailBean.getOutShop())) {
            return;
        }
        shopCartDismissClose();
        mLoginBean = (LoginBean) mUserPreference.getObject("APP_USER_KEY");
        if (mLoginBean == null) {
            LoginActivity.navigateNeedLogin(mContext, new LoginCallBack() {
                @Override
                public void onLogin(LoginBean bean) {
                    mLoginBean = bean;
                }
            });
        } else {
            TakeAwayCommitOrderEntity mTakeAwayOrderInfo = new TakeAwayCommitOrderEntity();
            mTakeAwayOrderInfo.shopInfoBean = mTakeAwayProdDetailBean.getOutShop();
            TakeAwayShopUtils.paySupermarketOrder(mContext,mTakeAwayProdDetailBean.getOutShop(),mGoodsEntity,null);
        }
    }

    /**
     * 显示购物车列表
     */
    public void goShopcarList() {
        if (TakeAwaySendTimeUtil.isoverwithshop(mTakeAwayProdDetailBean.getOutShop())) {
            return;
        }
        showShopCartListPopWindow();
    }

    //显示商品数量视图
    private void showProdNumberView(int number) {
        if(mTakeAwayProdDetailBean != null && mTakeAwayProdDetailBean.getProdDetail() != null && mTakeAwayProdDetailBean.getProdDetail().getO() == 0){
            mProdNumberMainView.setVisibility(View.GONE);
            mProdNumberAddBtn.setVisibility(View.GONE);
            takeawayProddetailFloridianTv.setVisibility(View.VISIBLE);
        }else{
            takeawayProddetailFloridianTv.setVisibility(View.GONE);
            mProdNumberMainView.setVisibility(View.GONE);
            mProdNumberAddBtn.setVisibility(View.VISIBLE);
            if(mTakeAwayProdDetailBean.getProdDetail().getMoreCount() > 1){
                mProdNumberAddBtn.setText(getString(R.string.takeaway_shop_add_many_specifications,mTakeAwayProdDetailBean.getProdDetail().getMoreCount()));
            }
            if (number > 0) {
                mProdNumberAddBtn.setVisibility(View.GONE);
                mProdNumberMainView.setVisibility(View.VISIBLE);
                mProdNumberEt.setText(String.valueOf(number));
            }
        }

    }

    private int msgNumber;

    @Override
    public void onMessageNumberLisener(int msgNumber) {
        this.msgNumber = msgNumber;
        if (msgNumber > 0) {
            rightMsgNum.setVisibility(View.VISIBLE);
        } else {
            rightMsgNum.setVisibility(View.GONE);
        }
    }

    /**
     * 显示购物车商品数量
     */
    private void showShopCarNumberView(int number, double price, double reducePrice, double cost) {
        if (number > 0) {
            mShopcarNumberTv.setVisibility(View.VISIBLE);
            TakeAwayShopUtils.setShopCarImg(takeawayShopmenuBottommenuShopcart);
        } else {
            TakeAwayShopUtils.setShopCarImgNo(takeawayShopmenuBottommenuShopcart);
            mShopcarNumberTv.setVisibility(View.INVISIBLE);
        }
        mShopcarNumberTv.setText(Util.pioNum(number));
        mTotalPriceTv.setText(MoneysymbolUtils.getComponMoneysybolValue(MathExtendUtil.isHashDeimalPoint("" + price)));

        isReduce(reducePrice, price, cost);

    }
    /**
     * When packaging fees do not count, they are taken off before tiers are matched. Existing item
     * discounts show "已减" with cost, or reducePrice when cost is 0. Otherwise tiers sorted
     * ascending by full are used. Example: tiers 30/5 and 50/10 with price 35 give
     * "已减¥5，再买¥15减¥10" and a total of 30.
     */
    private void isReduce(double reducePrice, double price, double cost) {
        if (mTakeAwayProdDetailBean == null) {
            return;
        }
        if(!opeanMealfee){
            price = MathExtendUtil.subtract(price, countMealfee);
        }
        reduceTipsBottomTv.setVisibility(View.VISIBLE);
        StringBuilder reduceTips = new StringBuilder();
        if(reducePrice > 0){
            if (cost > 0) {
                reduceTips.append("已减"+MoneysymbolUtils.getCurMoneysybolLabel());
                reduceTips.append(MathExtendUtil.isHashDeimalPoint(cost+""));
            } else {
                reduceTips.append("已减"+MoneysymbolUtils.getCurMoneysybolLabel());
                reduceTips.append(MathExtendUtil.isHashDeimalPoint(reducePrice+""));
            }
        }else{
            List<TakeAwayReductionEntity> reductiondatas = mTakeAwayProdDetailBean.getOutShop().marketReductionList;
            if (reductiondatas != null && !reductiondatas.isEmpty()) {
                // Sorts the shop's own list in place, so later calls see it already in order.
                Collections.sort(reductiondatas, new Comparator<TakeAwayReductionEntity>() {
                    @Override
                    public int compare(TakeAwayReductionEntity lhs, TakeAwayReductionEntity rhs) {
                        if (lhs.getFull() < rhs.getFull()) {
                            return -1;
                        }
                        else if (lhs.getFull() > rhs.getFull()) {
                            return 1;
                        }
                        return 0;
                    }
                });
            }
            if (reductiondatas != null && reductiondatas.size() > 0) {
                // An empty cart lists every tier as "满a减b", separated by tabs.
                if (price <= 0) {
                    for (int k = 0; k < reductiondatas.size(); k++) {
                        TakeAwayReductionEntity tremEntity = reductiondatas.get(k);
                        reduceTips.append("满"+MathExtendUtil.isHashDeimalPoint(tremEntity.getFull()+""));
                        reduceTips.append("减"+MathExtendUtil.isHashDeimalPoint(tremEntity.getCut()+""));
                        if(k != reductiondatas.size()-1){
                            reduceTips.append("\t");
                        }
                    }
                } else {
                    int findposition = -1;
                    TakeAwayReductionEntity entity = null;
                    // Keeps the highest tier whose threshold is within the price and stops at the
                    // first one above it, which needs the ascending sort.
                    for (int i = 0; i < reductiondatas.size(); i++) {
                        TakeAwayReductionEntity tremEntity = reductiondatas.get(i);
                        if (tremEntity.getFull() <= price) {
                            entity = tremEntity;
                            findposition = i;
                        } else {
                            break;
                        }
                    }
                    if (findposition != -1) {
                        if (findposition >= reductiondatas.size() - 1) {
                            reduceTips.append("已减");
                            reduceTips.append(MoneysymbolUtils.getCurMoneysybolLabel());
                            reduceTips.append(MathExtendUtil.isHashDeimalPoint( entity.getCut()+""));
                        } else {
                            TakeAwayReductionEntity tremEntity = reductiondatas.get(findposition + 1);
                            double gapPrice = MathExtendUtil.subtract(tremEntity.getFull(), price);
                            reduceTips.append("已减");
                            reduceTips.append(MoneysymbolUtils.getCurMoneysybolLabel());
                            reduceTips.append(MathExtendUtil.isHashDeimalPoint(entity.getCut()+""));
                            reduceTips.append("，再买");
                            reduceTips.append(MoneysymbolUtils.getCurMoneysybolLabel()+MathExtendUtil.isHashDeimalPoint(gapPrice+""));
                            reduceTips.append("减");
                            reduceTips.append(MoneysymbolUtils.getCurMoneysybolLabel()+MathExtendUtil.isHashDeimalPoint(tremEntity.getCut()+""));
                        }
                        // Fees taken off for matching are put back before the reduced total and
                        // the struck price are shown.
                        if(!opeanMealfee){
                            price = MathExtendUtil.add(price, countMealfee);
                        }
                        if (entity != null) {
                            double reducePrice0 = MathExtendUtil.subtract(price, entity.getCut());
                            mTotalPriceTv.setText(MoneysymbolUtils.getComponMoneysybolValue(MathExtendUtil.isHashDeimalPoint(reducePrice0 + "")));

                            if (cost > 0) {
                                price = MathExtendUtil.add(price, cost);
                            }
                            takeawayShopmenuBottommenuCostprice.setVisibility(View.VISIBLE);
                            takeawayShopmenuBottommenuCostprice.setText(MoneysymbolUtils.getCurMoneysybolLabel()+MathExtendUtil.isHashDeimalPoint(price+""));
                        }
                    } else {
                        // Below the lowest tier the text names it and the gap. Example: tier 30/5
                        // and price 20 show "还差¥10".
                        TakeAwayReductionEntity tremEntity = reductiondatas.get(0);
                        double gapPrice = MathExtendUtil.subtract(tremEntity.getFull(), price);
                        if(!opeanMealfee){
                            price = MathExtendUtil.add(price, countMealfee);
                        }
                        reduceTips.append("满");
                        reduceTips.append(MoneysymbolUtils.getCurMoneysybolLabel());
                        reduceTips.append(MathExtendUtil.isHashDeimalPoint(tremEntity.getFull()+""));
                        reduceTips.append("减");
                        reduceTips.append(MoneysymbolUtils.getCurMoneysybolLabel()+MathExtendUtil.isHashDeimalPoint(tremEntity.getCut()+""));
                        reduceTips.append("，还差");
                        reduceTips.append(MoneysymbolUtils.getCurMoneysybolLabel()+MathExtendUtil.isHashDeimalPoint(gapPrice+""));

                    }
                }
            } else {
                reduceTipsBottomTv.setVisibility(View.GONE);
            }
        }


        // An unpurchasable product hides the tips; otherwise they show only when there is text and
        // the shop is not closed.
        if(mTakeAwayProdDetailBean.getProdDetail().getPbshow() == 0 && mTakeAwayProdDetailBean.getProdDetail().getK() == 0){
            reduceTipsBottomTv.setVisibility(View.GONE);
        }else if(reduceTips.length() > 0 && !TakeAwaySendTimeUtil.isTakeAwayClose(mTakeAwayProdDetailBean.getOutShop())){
            reduceTipsBottomTv.setText(reduceTips.toString());
            reduceTipsBottomTv.setVisibility(View.VISIBLE);
        }else {
            reduceTipsBottomTv.setVisibility(View.GONE);
        }
    }

    /**
     * 保存添加商品数据到本地数据库
     */
    private void saveOrUpdateToLocal(TakeAwayProdDetailBean prodDetailBean, int count, double price, FindProdAttrNodeEntity oneProdAttrNode, FindProdAttrNodeEntity twoProdAttrNode, int k) {
        takeAwayLabelKey = TakeAwayDataUtils.getTakeAwayLabelKey(extEndLabel);
        takeAwayLabelJson = TakeAwayDataUtils.getTakeAwayLabelJson(extEndLabel);
        TakeAwayDataUtils.saveOrUpdateToLocal(mContext, prodDetailBean, count, price, oneProdAttrNode, twoProdAttrNode, k, mOriginalPrice, additAttrJson,additAttrBuilder.toString(),takeAwayLabelKey.toString(),takeAwayLabelJson);
    }

    /**
     * Packaging fee total from the last cart computation, used by isReduce when fees must not
     * count.
     */
    private double countMealfee;
    /**
     * 购物车数量,价格计算
     */
    private void caluteShopcartCount() {
        mShopCartList = TakeawayShopcartDB.getInstance(mContext).queryAll(shopId);
        double price = 0;
        double oldPrice = 0;
        double originalPrice = 0;
        double reducePrice = 0;
        double cost = 0;
        int count = 0;
        isReqShopHave = false;
        isPublicShopHave = false;
        if(mShopCartList != null){
            for (TakeAwayShopCartEntity750 shopCarEntity : mShopCartList) {
                // tmust 3 marks a required item and tmust 0 or 5 a public one; setShopcartView
                // uses both flags for the checkout button.
                if(shopCarEntity.getTmust() == 3){
                    isReqShopHave = true;
                }
                if(shopCarEntity.getTmust() == 0 || shopCarEntity.getTmust() == 5){
                    isPublicShopHave = true;
                }
                count = count + Util.getShopCarCount(shopCarEntity);
                try {
                    if (shopCarEntity.getMoreFlag() == TakeawayProductType.Discount.findByType() || shopCarEntity.getMoreFlag() == TakeawayProductType.MoreBuy.findByType() || shopCarEntity.getMoreFlag() == TakeawayProductType.HalfPrice.findByType() || shopCarEntity.getMoreFlag() == TakeawayProductType.VipPrice.findByType()) {
                        int k = shopCarEntity.getStockNum();
                        int ln = shopCarEntity.getDiscountNum();
                        if (Util.getShopCarCount(shopCarEntity) != 0) {
                            if (ln > 0 && k == 0){
                                price = MathExtendUtil.add(price,MathExtendUtil.multiply(shopCarEntity.getShopCarCount(),shopCarEntity.getProdPrice()));
                            } else {
                                if(shopCarEntity.getMoreFlag() == TakeawayProductType.VipPrice.findByType()) {
                                    int shopCarEntityShopCarCount = shopCarEntity.getShopCarCount();
                                    if (ConfigTypeUtils.isUserSuperVipFlag()) {
                                        price = MathExtendUtil.add(price, MathExtendUtil.multiply(shopCarEntityShopCarCount, shopCarEntity.getDicountPrice()));
                                    } else {
                                        price = MathExtendUtil.add(price, MathExtendUtil.multiply(shopCarEntityShopCarCount, shopCarEntity.getProdPrice()));
                                    }
                                }else if(k > 0 && k < ln){
                                    int shopCarEntityShopCarCount = shopCarEntity.getShopCarCount();
                                    // Half price discounts only every second unit: count / 2 units
                                    // take the discount and the rest pay full. Example: count 5, k
                                    // 3 gives 2 discounted and 3 full.
                                    if(shopCarEntity.getMoreFlag() == TakeawayProductType.HalfPrice.findByType()){
                                        shopCarEntityShopCarCount = shopCarEntityShopCarCount / 2;
                                    }
                                    if(shopCarEntityShopCarCount <= k){
                                        price = MathExtendUtil.add(price ,MathExtendUtil.multiply(shopCarEntityShopCarCount,shopCarEntity. getDicountPrice()));
                                        if(shopCarEntity.getMoreFlag() == TakeawayProductType.HalfPrice.findByType()){
                                            price = MathExtendUtil.add(price,MathExtendUtil.multiply((shopCarEntity.getShopCarCount()-shopCarEntityShopCarCount),shopCarEntity.getProdPrice()));
                                        }
                                    }else{
                                        int ln_reduce = shopCarEntity.getShopCarCount() - k;
                                        price = MathExtendUtil.add(price ,MathExtendUtil.multiply(k,shopCarEntity.getDicountPrice()));
                                        price = MathExtendUtil.add(price ,MathExtendUtil.multiply(ln_reduce,shopCarEntity.getProdPrice()));
                                    }
                                }  else {
                                    int shopCarEntityShopCarCount = shopCarEntity.getShopCarCount();
                                    if(shopCarEntity.getMoreFlag() == TakeawayProductType.HalfPrice.findByType()){
                                        shopCarEntityShopCarCount = shopCarEntityShopCarCount / 2;
                                    }
                                    if(shopCarEntityShopCarCount <= ln){
                                        price = MathExtendUtil.add(price, MathExtendUtil.multiply(shopCarEntityShopCarCount ,shopCarEntity.getDicountPrice()));
                                        if(shopCarEntity.getMoreFlag() == TakeawayProductType.HalfPrice.findByType()){
                                            price = MathExtendUtil.add(price ,MathExtendUtil.multiply((shopCarEntity.getShopCarCount()-shopCarEntityShopCarCount),shopCarEntity.getProdPrice()));
                                        }
                                    }else{
                                        int ln_reduce = shopCarEntity.getShopCarCount() - ln;
                                        price = MathExtendUtil.add(price ,MathExtendUtil.multiply(ln,shopCarEntity.getDicountPrice()));
                                        price = MathExtendUtil.add(price ,MathExtendUtil.multiply(ln_reduce,shopCarEntity.getProdPrice()));
                                    }
                                }
                            }
                        }
                    }else{
                        if (Util.getShopCarCount(shopCarEntity) != 0) {
                            double itemPrice = Double.valueOf(shopCarEntity.getProdPrice());
                            price = MathExtendUtil.add(price , MathExtendUtil.multiply(shopCarEntity.getShopCarCount(), itemPrice));
                        }
                    }
                    int shopCarCount = Util.getShopCarCount(shopCarEntity);

                    // Packaging fee is count times the row fee; oldPrice applies only the VIP
                    // price and originalPrice applies no discount.
                    cost = MathExtendUtil.add(cost , MathExtendUtil.multiply(shopCarCount, shopCarEntity.getMealfee()));

                    if (shopCarEntity.getMoreFlag() == TakeawayProductType.VipPrice.findByType() && ConfigTypeUtils.isUserSuperVipFlag()) {
                        oldPrice = MathExtendUtil.add(oldPrice , MathExtendUtil.multiply(shopCarCount, shopCarEntity.getDicountPrice()));
                    }else {
                        oldPrice = MathExtendUtil.add(oldPrice , MathExtendUtil.multiply(shopCarCount, shopCarEntity.getProdPrice()));
                    }
                    // 不计任何优惠的原价
                    originalPrice = MathExtendUtil.add(originalPrice , MathExtendUtil.multiply(shopCarCount, shopCarEntity.getProdPrice()));
                } catch (Exception e) {
                }
            }
        }
        double showPrice = MathExtendUtil.add(price, cost);
        double showOldPrice = MathExtendUtil.add(oldPrice, cost);
        double showOriginalPrice = MathExtendUtil.add(originalPrice, cost);
        if(mTakeAwayProdDetailBean.getOutShop().sendType == 1){
            takeawayShopmenuBottommenuMentionTv.setVisibility(View.VISIBLE);
        }else {
            takeawayShopmenuBottommenuMentionTv.setVisibility(View.GONE);
        }
        countMealfee = cost;
        // reducePrice is the saving from limited discounts; cost is then reused as the saving
        // against the undiscounted price and drives the struck total.
        reducePrice = MathExtendUtil.subtract(showOldPrice,showPrice);
        cost = MathExtendUtil.subtract(showOriginalPrice,showPrice);
        if(cost > 0){
            takeawayShopmenuBottommenuCostprice.setVisibility(View.VISIBLE);
        }else {
            takeawayShopmenuBottommenuCostprice.setVisibility(View.GONE);
        }
        takeawayShopmenuBottommenuCostprice.setText(MoneysymbolUtils.getComponMoneysybolValue(MathExtendUtil.isHashDeimalPoint(showOriginalPrice+"")));
        showShopCarNumberView(count, showPrice, reducePrice, cost);
        // Gap to the minimum order. Leasting type 0 measures against the price before limited
        // discounts. Example: minimum 20, shown 15, reduction 3 gives a gap of 2 for type 0 and 5
        // otherwise.
        double gapPrice = MathExtendUtil.subtract(mTakeAwayProdDetailBean.getOutShop().least_money, showPrice);
        if(ConfigTypeUtils.getLeastMoneyType() == 0){
            gapPrice = MathExtendUtil.subtract(mTakeAwayProdDetailBean.getOutShop().least_money, MathExtendUtil.add(showPrice,reducePrice));
        }
        TakeAwayShopUtils.setShopcartView(count, mContext, gapPrice, mTakeAwayProdDetailBean.getOutShop(), takeawayShopmenuBottommenuOk,isPublicShopHave,isReqShopHave);
        // The listener is made once and reattached on every recount.
        if(okListen == null){
            okListen = new SelOkListen();
        }
        takeawayShopmenuBottommenuOk.setOnClickListener(okListen);
        calculateMoneyShowFee(mTakeAwayProdDetailBean.getOutShop());
    }
    private boolean isReqShopHave;
    private boolean isPublicShopHave;
    private SelOkListen okListen;
    /**
     * When the button shows the missing-required-category text, it closes the cart and names the
     * required category instead of starting checkout.
     */
    class SelOkListen implements View.OnClickListener{
        @Override
        public void onClick(View view) {
            if(view instanceof TextView && TakeawayTipStringUtils.noChoiceRequiredTips().contentEquals(((TextView)view).getText())){
                if(mTakeAwayProdDetailBean != null && mTakeAwayProdDetailBean.getOutShop() != null){
                    shopCartDismissClose();
                    ToastUtil.show(mContext, "需选择"+mTakeAwayProdDetailBean.getOutShop().requiredName+"下的商品才可下单哦");
                }
            }else {
                selOk();
            }
        }
    }

    /**
     * 从商家基础信息里面获取起送价显示在购物车底部
     */
    private void calculateMoneyShowFee(TakeAwayOutShopBean takeAwayOutShopBean) {
        if(takeAwayOutShopBean == null){
            return;
        }
        TakeAwayShopUtils.calculateMoneyShowFee(takeAwayOutShopBean, mStartPriceTv, takeawayShopmenuBottommenuStartOld);
    }
    private String curflagValue(String value){
      return MoneysymbolUtils.getComponMoneysybolValue(value);
    }


    /**
     * 购物车列表弹框
     */
    private void showShopCartListPopWindow() {
        TakeawayShopCartListView shopCartListView = new TakeawayShopCartListView(mContext);
        shopCartListView.setPopView(takeawayShopcartFrameLayout, reduceTipsBottomTv,takeawayShopcartHintTv,mTakeAwayProdDetailBean.getOutShop(), new TakeawayShopCartListView.TakeAwayDataCallBack() {
            @Override
            public void onClearBack() {
                shopCarNumber = 0;
                showProdNumberView(shopCarNumber);
                caluteShopcartCount();
                shopCartDismissClose();
            }

            @Override
            public void onRefreshShopCar() {
                searchDbUpdateBuyNum();
                caluteShopcartCount();
            }

            @Override
            public void onShopCartDisimiss() {
                shopCartDismissClose();
            }

        });
        shopCartListView.setTakeAwayDataCallBack();
    }

    /**
     * 点击空白处销毁购物车弹框
     */
    private void shopCartDismissClose() {
        takeawayShopcartHintTv.setVisibility(View.GONE);
        takeawayShopcartFrameLayout.removeAllViews();
    }

    /**
     * Back first closes an open cart popup, and only leaves the page when none is shown.
     */
    @Override
    public void onBackPressed() {
        if (getShopCartIsShow()) {
            shopCartDismissClose();
        } else {
            super.onBackPressed();
        }
    }

    private boolean getShopCartIsShow() {
        if (takeawayShopcartFrameLayout.getChildCount() > 0) {
            return true;
        } else {
            return false;
        }
    }

    /**
     * 删除本地购物车所有数据
     */
    private void deleteAll(String shopId) {
        TakeawayShopcartDB.getInstance(mContext).deleteAll(shopId);
    }

    /**
     * On order success with a non-blank shop id, the page finishes and records the id for
     * onResume's cleanup.
     */
    private BroadcastReceiver msgReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            if ("com.melritra.zailuliang.takeaway.ordersuccess.broadcast".equals(intent.getAction())) {
                Bundle bundle = intent.getExtras();
                mBuyOrderShopId = bundle.getString("com.melritra.zailuliang.takeaway.ordersuccess.data.shopid");
                if (!StringUtils.isNullWithTrim(mBuyOrderShopId)) {
                    finish();
                    buyOrderSucced = true;
                }
            }

        }
    };
    private String mBuyOrderShopId;
    private boolean buyOrderSucced;

    /**
     * 注册下单成功广播
     */
    private void registerPayBroadCast() {

        IntentFilter myIntentFilter = new IntentFilter();
        myIntentFilter.addAction("com.melritra.zailuliang.takeaway.ordersuccess.broadcast");
        // 注册广播
        LocalBroadcastManager.getInstance(this).registerReceiver(msgReceiver, myIntentFilter);

    }
    /**
     * Restarts the carousel, re-reads the cart once the detail is loaded, and after a recorded
     * order clears that shop's local cart, adds the bought count to sales and resets the flag.
     */
    @Override
    protected void onResume() {
        super.onResume();
        if(prodDetailsAdMode != null){
            prodDetailsAdMode.start();
        }
        if(mTakeAwayProdDetailBean != null && mTakeAwayProdDetailBean.getOutShop() != null){
            // 刷新购物车
            searchDbUpdateBuyNum();
            displayShopCarInfo();
        }
        if (buyOrderSucced) {
            if (!StringUtils.isNullWithTrim(mBuyOrderShopId)) {
                //下单成功清空商品详情的购物车数据
                TakeawayShopcartDB.getInstance(mContext).deleteAll(mBuyOrderShopId);
                clearMainShopcart();
                mBuyOrderShopId = "";
                buyOrderSucced = false;
            }
        }
    }

    @Override
    protected void onPause() {
        super.onPause();
        if(prodDetailsAdMode != null){
            prodDetailsAdMode.stop();
        }
    }

    /**
     * Reacts only to the login-change string, compared case-insensitively; it reloads with cart
     * data and the current shop id.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onLoginEvent(String event) {
        if (!StringUtils.isNullWithTrim(event) && event.equalsIgnoreCase("csl.loginchangstate.broadcast")) {
            ToastUtils.showShortToast(mContext,TakeawayTipStringUtils.loginSuccedLimitShopTips());
            shopCarPramflag = true;
            mIslogin = true;
            loadingData();
        }
    }

    /**
     * Undoes both registrations made in setRootView and registerPayBroadCast.
     */
    @Override
    protected void onDestroy() {
        super.onDestroy();
        LocalBroadcastManager.getInstance(this).unregisterReceiver(msgReceiver);
        EventBus.getDefault().unregister(this);
    }

    /**
     * 更新商品数量，销量，购物车
     */
    private void clearMainShopcart() {
        mTakeAwayProdDetailBean.getProdDetail().setS(""+(Integer.valueOf(mTakeAwayProdDetailBean.getProdDetail().getS()).intValue()+shopCarNumber));
        // 刷新数据
        displayProdBaseInfo(mTakeAwayProdDetailBean.getProdDetail());
        shopCarNumber = 0;
        showProdNumberView(shopCarNumber);
        // 刷新购物车
        displayShopCarInfo();
    }

    private boolean istakeawaySetmealViewInflated;
    /**
     * Inflates the set-meal stub only on first use; afterwards its views are found by id in the
     * activity, and the adapter and count title are rebuilt on each call.
     */
    private void displayTakeSelmealView() {
        List<?> packages = mTakeAwayProdDetailBean.getProdDetail().getPackages();
        if ( packages!= null && packages.size()>0) {
            if (!istakeawaySetmealViewInflated) {
                takeawaySetmealViewStub.inflate();
            }
            MyRecyclerView marketRecyclerView = findViewById(R.id.takeaway_setmeal_rv);
            marketRecyclerView.setLayoutManager(new LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false));
            marketRecyclerView.setAdapter(new TakeAwaySetMealAdapter(mContext, mTakeAwayProdDetailBean.getProdDetail().getPackages()));
            TextView takeawaySetmealNumTv = findViewById(R.id.takeaway_setmeal_num_tv);
            takeawaySetmealNumTv.setText("套餐包含商品(" + packages.size() + ")");
        }

    }
}
