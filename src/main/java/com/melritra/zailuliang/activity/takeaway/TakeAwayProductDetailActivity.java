/*
 * Shows a swipeable pager of takeaway product detail pages for one shop, under a title bar and
 * above a bottom cart bar whose totals are recomputed from the local cart database. A launcher
 * packs the shop id, product id list, start position and entry type into the intent. initData
 * unpacks them and builds one fragment per product id; initWidget attaches those fragments to the
 * ViewPager, sets up pull-down-to-close and styles the cart bar. The activity registers on
 * EventBus in setRootView and unregisters in onDestroy, and detail beans, cart updates, back
 * clicks and intercept toggles all reach it as main-thread events. The parts of the cart bar that
 * need shop data stay hidden or unchanged until a TakeAwayProdDetailBean event arrives.
 */
package com.melritra.zailuliang.activity.takeaway;

import android.content.Context;
import android.content.Intent;
import android.graphics.Paint;
import android.os.Bundle;
import android.os.Handler;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.AccelerateDecelerateInterpolator;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.fragment.app.Fragment;
import androidx.viewpager.widget.ViewPager;

import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.melritra.zailuliang.R;
import com.melritra.zailuliang.activity.LoginActivity;
import com.melritra.zailuliang.adapter.takeaway.TakeAwayProductDetailFragmentPagerAdapter;
import com.melritra.zailuliang.base.BaseActivity;
import com.melritra.zailuliang.base.BaseApplication;
import com.melritra.zailuliang.callback.LoginCallBack;
import com.melritra.zailuliang.callback.MenuItemClickCallBack;
import com.melritra.zailuliang.core.utils.DensityUtils;
import com.melritra.zailuliang.core.utils.OLog;
import com.melritra.zailuliang.data.LoginBean;
import com.melritra.zailuliang.data.Menu.OMenuItem;
import com.melritra.zailuliang.data.Menu.ShareObj;
import com.melritra.zailuliang.data.battery.BatteryGoodsEntity;
import com.melritra.zailuliang.data.database.TakeawayShopcartDB;
import com.melritra.zailuliang.data.home.AppAboutEntity;
import com.melritra.zailuliang.data.takeaway.TakeAwayCommitOrderEntity;
import com.melritra.zailuliang.data.takeaway.TakeAwayOutShopBean;
import com.melritra.zailuliang.data.takeaway.TakeAwayProdDetailBean;
import com.melritra.zailuliang.data.takeaway.TakeAwayProdDetailItem;
import com.melritra.zailuliang.data.takeaway.TakeAwayReductionEntity;
import com.melritra.zailuliang.data.takeaway.TakeAwayShopCartEntity750;
import com.melritra.zailuliang.data.takeaway.TakeAwayShopCartEvent;
import com.melritra.zailuliang.enums.TakeawayProductType;
import com.melritra.zailuliang.eventbus.TakeAwayProductDetailClickEvent;
import com.melritra.zailuliang.eventbus.TakeAwayProductDetailMoveEvent;
import com.melritra.zailuliang.utils.ConfigTypeUtils;
import com.melritra.zailuliang.utils.MathExtendUtil;
import com.melritra.zailuliang.utils.MenuUtils;
import com.melritra.zailuliang.utils.MoneysymbolUtils;
import com.melritra.zailuliang.utils.SkinUtils;
import com.melritra.zailuliang.utils.TakeAwaySendTimeUtil;
import com.melritra.zailuliang.utils.TakeAwayShopUtils;
import com.melritra.zailuliang.utils.Util;
import com.melritra.zailuliang.utils.amap.ToastUtil;
import com.melritra.zailuliang.utils.tip.TakeawayTipStringUtils;
import com.melritra.zailuliang.view.TakeawayShopCartListView;
import com.melritra.zailuliang.view.popwindow.TopNavMenuWindow;
import com.melritra.zailuliang.view.rebound.OnBounceDistanceChangeListener;
import com.melritra.zailuliang.view.rebound.ReBoundLayout;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * Most state lives in instance fields that the event handlers and caluteShopcartCount overwrite in
 * turn. mTakeAwayProdDetailBean stays null until the first detail-bean event, and goShopcarList,
 * isReduce and the shop part of caluteShopcartCount skip their work while it is null.
 */
public class TakeAwayProductDetailActivity extends BaseActivity {
    /*详细页入口
    * OTHER ==>没有当前详细页商家信息*/
    private enum EntryType {OTHER, DETAIL, SEARCH}
    /**
     * Read from the intent's "entrytype" extra in getIntentData, which each launcher puts, and used
     * by getProdsData to pick the fragment factory.
     */
    public static EntryType entryType;

    /**
     * Bundle keys shared by the three launchers and getIntentData. Renaming a key on only one side
     * makes getIntentData read null, false or the default 0.
     */
    public static final String TAKEAWAY_POSITION = "position";
    public static final String TAKEAWAY_PRO_LIST = "prodlist";
    public static final String TAKEAWAY_MERCHANT_DATA = "merchant";
    public static final String TAKEAWAY_PROD_ID = "prodid";
    public static final String TAKEAWAY_SHOP_ID = "shopid";
    public static final String TAKEAWAY_SHOW_MERCHANT = "showmerchant";

    /**
     * Moves the title bar and the pager together with the pull-down drag of rebound_layout. On
     * release it decides whether the drag went far enough to close the page.
     */
    private final class OnBounceDistanceChangeListenerImpl implements OnBounceDistanceChangeListener {

        @Override
        public void onDistanceChange(float distance) {
            // Both views shift by the same distance, so the title bar stays attached to the page
            // being dragged.
            bar_layout.setTranslationY(distance);
            viewpager.setTranslationY(distance);
        }

        @Override
        public void onDistanceChange(int offsetX, int offsetY) {

        }

        @Override
        public void onFingerUp(float distance, long duration) {
            // A release more than a quarter of the screen height down closes the page. On a
            // 2000-pixel-tall screen, any drag beyond 500 pixels starts closeActivity(300).
            if (distance > DensityUtils.getScreenH(mContext) / 4) closeActivity(300);
            // The snap-back runs on every release, including one that closes, so both views return
            // to zero while closeActivity slides rebound_layout away.
            bar_layout.animate().setDuration(duration).translationY(0).setInterpolator(new AccelerateDecelerateInterpolator());
            viewpager.animate().setDuration(duration).translationY(0).setInterpolator(new AccelerateDecelerateInterpolator());
        }

        @Override
        public void onFingerUp(int offsetX, int offsetY) {

        }
    }

    /**
     * Views of the cart bar and title bar. The methods below use them directly without null
     * checks, so they must be set before initWidget runs or any event arrives.
     */
    TextView reduceTipsBottomTv;
    FrameLayout takeawayShopcartFrameLayout;
    TextView takeawayShopcartHintTv;
    LinearLayout takeawayShopmenuBottommenuTip;
    ImageView takeawayShopmenuBottommenuShopcart;
    TextView mShopcarNumberTv;
    Button rightMsgNum;
    RelativeLayout bar_layout;
    ReBoundLayout rebound_layout;
    ViewPager viewpager;
    TextView mTotalPriceTv;
    TextView takeawayShopmenuBottommenuCostprice;
    TextView takeawayShopmenuBottommenuOk ;
    TextView takeawayShopmenuBottommenuMentionTv ;
    TextView takeawayNotBottomTv ;
    TextView mStartPriceTv ;
    TextView takeawayShopmenuBottommenuStartOld;
    LinearLayout takeawayShopmenuBottommenuShow;
    /**
     * The bean from the most recent detail-bean event. Its getOutShop() supplies closing state,
     * minimum order, delivery type and reduction tiers, and its getProdDetail() supplies the flags
     * that gate the reduction tip in isReduce.
     */
    private TakeAwayProdDetailBean mTakeAwayProdDetailBean;
    private TakeAwayProdDetailItem mTakeAwayProdDetailItem;
    RelativeLayout takeawayShopmenuBottommenu;
    private Unbinder mUnbinder;

    /**
     * Holds one fragment per entry of prodList, in the same order, so a pager index is also an
     * index into prodList.
     */
    private List<Fragment> fragmentList = new ArrayList<>();
    private BatteryGoodsEntity mGoodsEntity;
    /**
     * A fresh query of the cart rows for shopId, replaced on every caluteShopcartCount call.
     */
    private List<TakeAwayShopCartEntity750> mShopCartList;
    private LoginBean mLoginBean;
    private String shopId ;
    private boolean mShowMerchatnInfo;//显示商品信息时候
    /**
     * Recomputed on each pass of caluteShopcartCount and handed to setShopcartView together with
     * isPublicShopHave.
     */
    private boolean isReqShopHave = false;//必选分类
    private boolean isPublicShopHave = false;//普通分类
    /**
     * The count from onMessageNumberLisener, shown as the badge of the second menu entry in
     * showMoreItem.
     */
    private int msgNumber;
    /**
     * Set from the home config in initShopCartWigdit. When false, isReduce removes countMealfee
     * from the price before matching reduction tiers and adds it back before showing totals.
     */
    private boolean opeanMealfee = true;
    /**
     * The meal-fee total of the cart from the last caluteShopcartCount run.
     */
    private double countMealfee;
    /**
     * While this is null, each recalculation attaches a new SelOkListen to the checkout button.
     */
    private SelOkListen okListen;
    private TakeAwayOutShopBean temShopBean;//传入的商家
    private ArrayList<String> prodList;
    /**
     * The start page read from the intent; initWiewPagerAndReBoundLayout clamps it to the fragment
     * range.
     */
    private int position;
    /**
     * curPosition and isFlipFlag are written while the pager scrolls and read when scrolling
     * stops, to detect a swipe past either end.
     */
    private int curPosition = 0;
    private boolean isFlipFlag = false;

    /*跳转详情*/
    public static void launcher(Context context, String mShopId, ArrayList<String> prodList,int position){
    	// entryType is set statically here and read back from the intent in getIntentData. OTHER
    	// always shows merchant info and carries no merchant bean or goods entity.
    	TakeAwayProductDetailActivity.entryType = EntryType.OTHER;
        Intent intent = new Intent(context, TakeAwayProductDetailActivity.class);
        Bundle bundle = new Bundle();
        bundle.putSerializable("entrytype", EntryType.OTHER);
        bundle.putString(TAKEAWAY_SHOP_ID, mShopId);
		bundle.putBoolean(TAKEAWAY_SHOW_MERCHANT,true);
		bundle.putStringArrayList(TAKEAWAY_PRO_LIST,prodList);
		bundle.putInt(TAKEAWAY_POSITION,position);
        intent.putExtras(bundle);
        context.startActivity(intent);
    }

    /**
     * DETAIL passes the merchant bean and hides merchant info.
     */
    public static void launcher(Context context, String mShopId, TakeAwayOutShopBean merchantBean, BatteryGoodsEntity goodsEntity,ArrayList<String> prodList, int position){
    	TakeAwayProductDetailActivity.entryType = EntryType.DETAIL;
        Intent intent = new Intent(context, TakeAwayProductDetailActivity.class);
        Bundle bundle = new Bundle();
        bundle.putSerializable("entrytype", EntryType.DETAIL);
        bundle.putString(TAKEAWAY_SHOP_ID, mShopId);
		bundle.putBoolean(TAKEAWAY_SHOW_MERCHANT,false);
		bundle.putSerializable(TAKEAWAY_MERCHANT_DATA,merchantBean);
        // The goods entity is written only when non-null, so getIntentData reads null for that key
        // otherwise.
        if(goodsEntity != null)
            bundle.putSerializable("takeaway_battery", goodsEntity);//商家相关的换电商品
        bundle.putStringArrayList(TAKEAWAY_PRO_LIST,prodList);
        bundle.putInt(TAKEAWAY_POSITION,position);
        intent.putExtras(bundle);
        context.startActivity(intent);
    }

    /**
     * SEARCH carries the merchant bean and lets the caller decide whether merchant info is shown.
     */
    public static void launcherNew(Context context, String mShopId,TakeAwayOutShopBean merchantBean ,boolean showInfo, BatteryGoodsEntity goodsEntity,ArrayList<String> prodList,int position){
    	TakeAwayProductDetailActivity.entryType = EntryType.SEARCH;
        Intent intent = new Intent(context, TakeAwayProductDetailActivity.class);
        Bundle bundle = new Bundle();
        bundle.putSerializable("entrytype", EntryType.SEARCH);
        bundle.putString(TAKEAWAY_SHOP_ID, mShopId);
        bundle.putSerializable(TAKEAWAY_MERCHANT_DATA,merchantBean);
		bundle.putBoolean(TAKEAWAY_SHOW_MERCHANT,showInfo);
        if(goodsEntity != null)
            bundle.putSerializable("takeaway_battery", goodsEntity);//商家相关的换电商品
        bundle.putStringArrayList(TAKEAWAY_PRO_LIST,prodList);
        bundle.putInt(TAKEAWAY_POSITION,position);
        intent.putExtras(bundle);
        context.startActivity(intent);
    }

    @Override
    public void setRootView() {
		setContentView(R.layout.activity_takeaway_product_detail);
        mUnbinder = ButterKnife.bind(this);
        // Paired with the unregister in onDestroy. Without that pairing, the bus would keep
        // delivering events to a finished activity.
        EventBus.getDefault().register(this);
	}

	@Override
	public void initData() {
		super.initData();
        // Must run before getProdsData, which reads prodList, entryType, shopId and the merchant
        // objects that getIntentData fills.
        getIntentData();//解析数据
        getProdsData();//将商品id组装成 Fragment
    }
	
	@Override
	public void initWidget() {
		super.initWidget();
        // Plays the enter animation for this page and no exit animation for the page underneath.
        overridePendingTransition(R.anim.anim_activity_in, 0);
        initStatusBar();
        // Adapts fragmentList, so getProdsData must already have filled it; otherwise the pager
        // starts empty.
        initWiewPagerAndReBoundLayout();//设置Fragment 和 下滑关闭
        initSkin();//设置标题栏 Height
        initShopCartWigdit();//设置购物车UI

    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        mUnbinder.unbind();
    	EventBus.getDefault().unregister(this);
    }

    @Override
    public void onBackPressed() {
        // An open cart popup takes the back press first, so a second press is needed to leave the
        // page.
        if(getShopCartIsShow()){
            shopCartDismissClose();
        }else
            super.onBackPressed();
    }

    @Override
    public void onMessageNumberLisener(int number) {
        this.msgNumber = number;
        // The badge shows only for a positive count; zero or a negative count hides it.
        if(msgNumber > 0) {
            rightMsgNum.setVisibility(View.VISIBLE);
        } else {
            rightMsgNum.setVisibility(View.GONE);
        }
    }

    public void topBack(View view){
        switch (view.getId()) {
        case R.id.return_btn:
            // Back is not handled here directly. The posted event returns through this activity's
            // own subscriber, which calls closeActivity(500), and any other subscriber of the
            // event also sees it.
            EventBus.getDefault().post(new TakeAwayProductDetailClickEvent(true));//退出详情
            break;
        case R.id.flayout_expand:
            showMoreItem(bar_layout);
            break;
        }
    }
    /**
     * Opens the cart list only after shop data has arrived and when isoverwithshop reports false
     * for that shop.
     */
    public void goShopcarList(){
        //无数据显示空View
        if( mTakeAwayProdDetailBean  == null)
            return;
        //关店处理
		TakeAwayOutShopBean takeAwayOutShopBean = mTakeAwayProdDetailBean.getOutShop();
		if(TakeAwaySendTimeUtil.isoverwithshop(takeAwayOutShopBean))
			return;

        showShopCartListPopWindow();
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMobileEvent(TakeAwayProductDetailMoveEvent event) {
        // A null event or isIntercept true lets rebound_layout take touches for pull-to-close;
        // false leaves the touches to the page content.
        if(event == null){
            rebound_layout.setIsIntercept(true);
            return;
        }
        if(event.isIntercept){
            rebound_layout.setIsIntercept(true);
        }else{
            rebound_layout.setIsIntercept(false);
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMobileEvent(TakeAwayProductDetailClickEvent event) {
        if(event == null){
            return;
        }
        if(event.isClickedBackButton){
            closeActivity(500);
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMobileEvent(TakeAwayProdDetailBean takeAwayProdDetailBean) {
        if(takeAwayProdDetailBean == null){
            return;
        }
        // Each new bean replaces the previous one and triggers a recalculation, so the bar follows
        // the most recently delivered detail bean.
        this.mTakeAwayProdDetailBean = takeAwayProdDetailBean;
        updateShopCartDatas();
    }

    /*更新购物车UI*/
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onShopCartEvent(TakeAwayShopCartEvent event) {
        if(event == null) return;
        // UPDATE only recalculates. SHOP_CART_ANIM first plays the add-to-cart animation on the
        // cart icon and then recalculates. Other event types are ignored here.
        switch (event.eventType){
            case UPDATE:
                updateShopCartDatas();
                break;
            case SHOP_CART_ANIM:
                TakeAwayShopUtils.shopcartanim(mContext, takeawayShopmenuBottommenuShopcart);
                updateShopCartDatas();
                break;
        }
    }
    private void updateShopCartDatas() {
        //更新购物车
        displayShopCarInfo();
    }

    /*显示设置*/
    private void showMoreItem(View batteryView) {
        // Builds a two-entry menu through MenuUtils; the second entry carries the unread count as
        // its badge.
        List<OMenuItem> menuList = new ArrayList<OMenuItem>();
        menuList.add(MenuUtils.getMenuItem(1002));
        OMenuItem omessage = MenuUtils.getMenuItem(1003);

        omessage.setMsgNumber(msgNumber);
        menuList.add(omessage);

        TopNavMenuWindow topNavMenuWindow = new TopNavMenuWindow(this, menuList, new MenuItemClickCallBack() {
            @Override
            public boolean onCallBack(OMenuItem item, int id) {
               // Returns false for every item, so this click callback handles nothing itself.
               return false;
            }
        }, false);
        // Share data is filled only when shop data is present; otherwise the window receives a
        // null share object.
        ShareObj shareObj = null;
        if(mTakeAwayProdDetailBean != null && mTakeAwayProdDetailBean.getOutShop() != null){
            TakeAwayOutShopBean takeAwayOutShopBean = mTakeAwayProdDetailBean.getOutShop();
            shareObj = new ShareObj();

            String logoImg = takeAwayOutShopBean.picture;
            shareObj.setTitle(takeAwayOutShopBean.name);
            shareObj.setContent(takeAwayOutShopBean.address);
            shareObj.setImgUrl(logoImg);
            shareObj.setShareUrl(takeAwayOutShopBean.share_url);
            shareObj.setShareType(403);
            shareObj.setShareId(String.valueOf(takeAwayOutShopBean.id));
        }
        topNavMenuWindow.setmShareObj(shareObj);
        topNavMenuWindow.showPopupwindow(batteryView);
    }

    /**关闭商品详情
     * @param delay 延迟
     */
    private void closeActivity(int delay){
        // Slides the whole layout far off-screen over the given delay and posts finish() after the
        // same delay, so the slide plays before the activity ends.
        rebound_layout.animate().translationY(5000).setDuration(delay);
        new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {
                finish();
            }
        }, delay);
    }
    /**
     * Decides by the checkout button's current text whether to check out or to warn about a
     * missing required item.
     */
    private final class SelOkListen implements View.OnClickListener {
        @Override
        public void onClick(View v) {
            // When the text equals the no-required-choice tip, the popup closes and a toast names
            // the shop's required category instead of checking out. If shop data is missing, the
            // click does nothing.
            if(v instanceof TextView && (TakeawayTipStringUtils.noChoiceRequiredTips().contentEquals(((TextView) v).getText()))){
                if(mTakeAwayProdDetailBean != null && mTakeAwayProdDetailBean.getOutShop() != null) {
                    shopCartDismissClose();
                    ToastUtil.show(mContext,  "需选择"+mTakeAwayProdDetailBean.getOutShop().requiredName + "下的商品才可下单哦");
                }
                return;
            }else {
                selOk();
            }
        }
    }

    /**
     * caluteShopcartCount passes payPrice as allPrice, allPrice minus payPrice as cutMoney, and
     * original price minus payPrice as reductionCost.
     */
    private void showShopCarNumberView(int shopcarNumber, double allPrice, double cutMoney,double reductionCost) {
        if (shopcarNumber > 0) {
            mShopcarNumberTv.setVisibility(View.VISIBLE);
            TakeAwayShopUtils.setShopCarImg(takeawayShopmenuBottommenuShopcart);
        } else {
            TakeAwayShopUtils.setShopCarImgNo(takeawayShopmenuBottommenuShopcart);
            mShopcarNumberTv.setVisibility(View.INVISIBLE);
        }
        // The number is set even when the badge is hidden, so it is already correct when it next
        // becomes visible.
        mShopcarNumberTv.setText(Util.pioNum(shopcarNumber));
        // This total may be overwritten by isReduce when a reduction tier applies.
        mTotalPriceTv.setText(MoneysymbolUtils.getComponMoneysybolValue(MathExtendUtil.isHashDeimalPoint(allPrice+"")));
        isReduce(cutMoney,allPrice,reductionCost);
    }

    /**获取本地商品相关信息和数量*/
    private void caluteShopcartCount() {
        // Sums four totals over the shop's cart rows. shopcartCount is the charge after item
        // promotions. allPrice uses the member price only for VIP items of super members.
        // costagePrice prices everything at list price. reductionCost is quantity times meal fee.
        int shopcarNumber = 0;
        double shopcartCount = 0;//起送责任商品
        double allPrice = 0;//购物车中所有价钱
        double costagePrice = 0;//原价
        double reductionCost = 0;//打包费
        // The flags start false on every pass, so they reflect only the current cart contents.
        isReqShopHave = false;
        isPublicShopHave = false;
        mShopCartList = TakeawayShopcartDB.getInstance(mContext).queryAll(shopId);
        if(mShopCartList != null) {
            for (TakeAwayShopCartEntity750 shop : mShopCartList) {
                if(shop.getTmust() == 3) isReqShopHave = true;//必选分类有商品
                if(shop.getTmust() == 0 || shop.getTmust()==5) isPublicShopHave = true;//普通分类有商品或每日特惠
                shopcarNumber += Util.getShopCarCount(shop);
                try {
                    // Discount, MoreBuy, HalfPrice and VipPrice rows get per-row promotion pricing
                    // below; every other row is charged list price.
                    if(shop.getMoreFlag()==TakeawayProductType.Discount.findByType() || shop.getMoreFlag()==TakeawayProductType.MoreBuy.findByType()
                            || shop.getMoreFlag() == TakeawayProductType.HalfPrice.findByType() || shop.getMoreFlag() == TakeawayProductType.VipPrice.findByType()) {// 限时特惠,限量抢购
                        int takeStockNum = shop.getStockNum();// 库存(剩余抢购量)
                        int takeDiscountNum = shop.getDiscountNum();// 可优惠数量
                        int shopcarCount = Util.getShopCarCount(shop);
                        // Skips the meal fee and totals for this row as well; with a zero count
                        // they would add nothing anyway.
                        if (shopcarCount == 0) continue;
                        // VIP-priced rows are charged the discount price only when the user is a
                        // super member, with no quantity limit.
                        if(shop.getMoreFlag() == TakeawayProductType.VipPrice.findByType()){//超级会员
                            if(ConfigTypeUtils.isUserSuperVipFlag()){
                                shopcartCount = MathExtendUtil.add(shopcartCount, MathExtendUtil.multiply(shop.getShopCarCount(),shop.getDicountPrice()));
                            }else {
                                shopcartCount = MathExtendUtil.add(shopcartCount, MathExtendUtil.multiply(shop.getShopCarCount(),shop.getProdPrice()));
                            }
                        }else {
                            //可优惠数量大于0并且抢购量为0，异常
                            if (takeDiscountNum > 0 && takeStockNum == 0) {
                                // A discount quantity with zero stock left charges the whole
                                // quantity at list price.
                                shopcartCount = MathExtendUtil.add(shopcartCount, MathExtendUtil.multiply(shop.getShopCarCount(),shop.getProdPrice()));
                            } else {
                                //剩余抢购量大于0并且小于可享优惠
                                if (takeStockNum > 0 && takeStockNum < takeDiscountNum) {
                                    //累加总数
                                    int tcout = shop.getShopCarCount();
                                    // For HalfPrice, only half the quantity, rounded down, counts
                                    // toward the promotion; with 5 in the cart, 2 are discounted
                                    // and 3 pay list price.
                                    if (shop.getMoreFlag() == TakeawayProductType.HalfPrice.findByType())
                                        tcout = tcout / 2;
                                    //如果购买数小于可优惠数量，加上
                                    if (tcout <= takeStockNum) {
                                        shopcartCount = MathExtendUtil.add(shopcartCount, MathExtendUtil.multiply(tcout , shop.getDicountPrice()));
                                        if (shop.getMoreFlag() == TakeawayProductType.HalfPrice.findByType()) {
                                            // The HalfPrice rows not counted as discounted are
                                            // charged at list price.
                                            shopcartCount = MathExtendUtil.add(shopcartCount, MathExtendUtil.multiply((shop.getShopCarCount() - tcout) , shop.getProdPrice()));
                                        }
                                    } else {
                                        //购买数大于可优惠数量，加上
                                        int tloat = shop.getShopCarCount() - takeStockNum;
                                        // The promotion is limited by remaining stock. With stock
                                        // 3, discount limit 5 and 4 in the cart, 3 are charged at
                                        // the discount price and 1 at list price.
                                        shopcartCount = MathExtendUtil.add(shopcartCount, MathExtendUtil.multiply(takeStockNum , shop.getDicountPrice()));
                                        shopcartCount = MathExtendUtil.add(shopcartCount, MathExtendUtil.multiply(tloat , shop.getProdPrice()));
                                    }
                                } else {
                                    //购买数小于可享优惠，加上
                                    int tcout = shop.getShopCarCount();
                                    // The same half-quantity rule applies when stock is not the
                                    // limit.
                                    if (shop.getMoreFlag() == TakeawayProductType.HalfPrice.findByType())
                                        tcout = tcout / 2;
                                    //如果购买数小于可优惠数量，加上
                                    if (tcout <= takeDiscountNum) {
                                        shopcartCount = MathExtendUtil.add(shopcartCount, MathExtendUtil.multiply(tcout , shop.getDicountPrice()));
                                        if (shop.getMoreFlag() == TakeawayProductType.HalfPrice.findByType()) {
                                            shopcartCount = MathExtendUtil.add(shopcartCount, MathExtendUtil.multiply((shop.getShopCarCount() - tcout) , shop.getProdPrice()));
                                        }
                                    } else {
                                        //购买数大于可优惠，加上优惠部分和原价部分
                                        int tloat = shop.getShopCarCount() - takeDiscountNum;
                                        // Worked case: stock 5, discount limit 2, 3 in the cart,
                                        // discount price 8, list price 10. The limit is exceeded,
                                        // so the charge is 2×8 plus 1×10, which is 26.
                                        shopcartCount = MathExtendUtil.add(shopcartCount, MathExtendUtil.multiply(takeDiscountNum , shop.getDicountPrice()));
                                        shopcartCount = MathExtendUtil.add(shopcartCount, MathExtendUtil.multiply(tloat , shop.getProdPrice()));
                                    }
                                }
                            }
                        }

                    } else if (Util.getShopCarCount(shop) != 0) {
                        // A row without any promotion pays list price for its whole quantity.
                        shopcartCount = MathExtendUtil.add(shopcartCount, MathExtendUtil.multiply(shop.getShopCarCount() , shop.getProdPrice()));
                    }
                    //打包费计算
                    int dbl = Util.getShopCarCount(shop);
                    // The meal fee is charged per unit for every row, promoted or not.
                    reductionCost = MathExtendUtil.add(reductionCost,MathExtendUtil.multiply(dbl , shop.getMealfee()));
                    if(shop.getMoreFlag() == TakeawayProductType.VipPrice.findByType()
                            && ConfigTypeUtils.isUserSuperVipFlag()) {
                        // allPrice uses the discount price only for super members' VIP rows, so it
                        // stays at list price for every other promotion.
                        allPrice = MathExtendUtil.add(allPrice , MathExtendUtil.multiply(dbl , shop.getDicountPrice()));
                    }else
                        allPrice = MathExtendUtil.add(allPrice , MathExtendUtil.multiply(dbl , shop.getProdPrice()));//原价

                    // List price for everything, used for the struck-through original price.
                    costagePrice = MathExtendUtil.add(costagePrice , MathExtendUtil.multiply(dbl,shop.getProdPrice()));//原价,不优惠

                } catch (Exception e) {
                    // A row that throws is logged and skipped, but any totals it had already added
                    // before the exception stay in the sums.
                    e.printStackTrace();
                }
            }
        }

        // Continuing the worked case with a meal fee of 1: reductionCost is 3, payPrice 29,
        // allPrice 33 and costagePrice 33, so both savings below are 4.
        double payPrice = MathExtendUtil.add(shopcartCount,reductionCost);//需要付款
        allPrice =  MathExtendUtil.add(allPrice,reductionCost);
        costagePrice =  MathExtendUtil.add(costagePrice,reductionCost); //原价付款
        countMealfee = reductionCost;//打包费

        double minusShopCartCount = MathExtendUtil.subtract(allPrice,payPrice);
        double costageMinusShopCartCount = MathExtendUtil.subtract(costagePrice, payPrice);

        // The struck-through original price shows only when the list-price total exceeds what is
        // paid.
        if(costageMinusShopCartCount > 0) {//有减免时显示原价
            takeawayShopmenuBottommenuCostprice.setVisibility(View.VISIBLE);
        } else {
            takeawayShopmenuBottommenuCostprice.setVisibility(View.GONE);
        }
        takeawayShopmenuBottommenuCostprice.setText(MoneysymbolUtils.getComponMoneysybolValue(MathExtendUtil.isHashDeimalPoint(costagePrice+"")));
        // Inside this call, isReduce may override the total price and the original price set just
        // above.
        showShopCarNumberView(shopcarNumber, payPrice, minusShopCartCount,costageMinusShopCartCount);
        if(mTakeAwayProdDetailBean != null){
            //配送是否显示
            if(mTakeAwayProdDetailBean.getOutShop().sendType == 1){
                takeawayShopmenuBottommenuMentionTv.setVisibility(View.VISIBLE);
            }else{
                takeawayShopmenuBottommenuMentionTv.setVisibility(View.GONE);
            }
            // The shortfall to the shop's minimum order. Leaving the minimum at 30 with the totals
            // above gives 30−29=1, or 30−33=−3 when getLeastMoneyType() is 0, because payPrice
            // plus the saving equals allPrice.
            double cartNumber = MathExtendUtil.subtract(mTakeAwayProdDetailBean.getOutShop().least_money, payPrice);
            if(ConfigTypeUtils.getLeastMoneyType() == 0){
                cartNumber = MathExtendUtil.subtract( mTakeAwayProdDetailBean.getOutShop().least_money,  MathExtendUtil.add(payPrice , minusShopCartCount));
            }
            TakeAwayShopUtils.setShopcartView(shopcarNumber,  mContext, cartNumber, mTakeAwayProdDetailBean.getOutShop(),  takeawayShopmenuBottommenuOk, isPublicShopHave, isReqShopHave);
            // The listener is reattached on every recalculation.
            takeawayShopmenuBottommenuOk.setOnClickListener( okListen == null ? new SelOkListen() : okListen );
            calculateMoneyShowFee(mTakeAwayProdDetailBean.getOutShop());//起送费和配送费
        }else{
            takeawayShopmenuBottommenuMentionTv.setVisibility(View.GONE);
        }
    }



    /**
     * The popup list reports three outcomes back: cleared cart, refreshed cart and dismissed
     * popup.
     */
    private void showShopCartListPopWindow() {
        TakeawayShopCartListView takeawayShopCartListView = new TakeawayShopCartListView(mContext);
        takeawayShopCartListView.setPopView(takeawayShopcartFrameLayout, reduceTipsBottomTv, takeawayShopcartHintTv,
                mTakeAwayProdDetailBean.getOutShop(), new TakeawayShopCartListView.TakeAwayDataCallBack() {
                    @Override
                    public void onClearBack() {
                        caluteShopcartCount();
                        shopCartDismissClose();
                        // Posts a zero count so that other subscribers can reset their cart
                        // numbers after the clear.
                        TakeAwayShopCartEvent event = new TakeAwayShopCartEvent(TakeAwayShopCartEvent.EventType.SHOP_CAR_NUMBER);
                        event.setShopCarNumber(0);
                        EventBus.getDefault().post(event);
                    }

                    @Override
                    public void onRefreshShopCar() {
                        caluteShopcartCount();
                    }

                    @Override
                    public void onShopCartDisimiss() {
                        shopCartDismissClose();
                    }
                });
        takeawayShopCartListView.setTakeAwayDataCallBack();
    }

    /**
     * 关闭购物车弹框
     */
    private void shopCartDismissClose() {
        // Emptying the container is what closes the popup; getShopCartIsShow relies on this.
        takeawayShopcartHintTv.setVisibility(View.GONE);
        takeawayShopcartFrameLayout.removeAllViews();
    }

    /**
     * The popup counts as open exactly when its container has at least one child.
     */
    private boolean getShopCartIsShow() {
        if(takeawayShopcartFrameLayout.getChildCount() > 0){
            return true;
        }else {
            return false;
        }
    }

    /** 结算 */
    public void selOk() {

		// Does nothing for a shop that isoverwithshop reports as closed.
		if(TakeAwaySendTimeUtil.isoverwithshop(mTakeAwayProdDetailBean.getOutShop()))
			return;

        shopCartDismissClose();
        // The login is read from preferences on every checkout, so a login made elsewhere is
        // picked up.
        mLoginBean = (LoginBean)mUserPreference.getObject("APP_USER_KEY");
        if(mLoginBean == null){//未登录去登录

            // After login, the callback only stores the bean; no order is placed until the user
            // taps checkout again.
            LoginActivity.navigateNeedLogin(mContext, new LoginCallBack() {
                @Override
                public void onLogin(LoginBean data) {
                    mLoginBean = data;
                }
            });
        }else {
            TakeAwayCommitOrderEntity takeAwayCommitOrderEntity = new TakeAwayCommitOrderEntity();
            takeAwayCommitOrderEntity.shopInfoBean = mTakeAwayProdDetailBean.getOutShop();
			// Pays with the shop data and the goods entity from the intent, which is null when the
			// launcher passed none.
			TakeAwayShopUtils.paySupermarketOrder(mContext,mTakeAwayProdDetailBean.getOutShop(),mGoodsEntity,null);
        }
    }

    /**
     * allPrice here is the pay price, and reductionCost is the saving against list price. The
     * method builds the reduction tip text and may override the total and original-price views.
     */
    private void isReduce(double cutMoney,double allPrice,double reductionCost){
        if(mTakeAwayProdDetailBean == null) return;

        // Removes the meal fee so tier thresholds compare the goods value alone.
        if(!opeanMealfee){//tr:盈利， fs：亏钱
            allPrice = MathExtendUtil.subtract(allPrice , countMealfee);
        }
        reduceTipsBottomTv.setVisibility(View.VISIBLE);
        StringBuilder sb = new StringBuilder();
        // A saving from item promotions gives a single already-reduced text. It uses the
        // list-price saving when that is positive and otherwise cutMoney.
        if(cutMoney > 0){
            if(reductionCost > 0){
                sb.append("已减"+ MoneysymbolUtils.getCurMoneysybolLabel());
                sb.append(MathExtendUtil.isHashDeimalPoint(reductionCost+""));
            } else {
                sb.append("已减" + MoneysymbolUtils.getCurMoneysybolLabel());
                sb.append(MathExtendUtil.isHashDeimalPoint(cutMoney+""));
            }
        } else {
            List<TakeAwayReductionEntity> reductionList = mTakeAwayProdDetailBean.getOutShop().marketReductionList;
            if(reductionList != null && !reductionList.isEmpty()){
                // Sorts the shop's own list in place by threshold, ascending; the scan below
                // depends on that order to stop at the first tier above the price.
                Collections.sort(reductionList, new Comparator<TakeAwayReductionEntity>() {
                    public int compare(TakeAwayReductionEntity first, TakeAwayReductionEntity second) {
                        if(first.getFull() < second.getFull()) return -1;
                        else if(first.getFull() > second.getFull()) return 1;
                        else return 0;
                    }
                });
            }
            if(reductionList != null && reductionList.size()>0){
                TakeAwayReductionEntity reductionEntity = null;
                // With no price yet, every tier is listed, with tabs between them.
                if(allPrice <= 0 ){
                    for (int i = 0; i < reductionList.size(); i++) {
                        reductionEntity = reductionList.get(i);
                        sb.append("满");
                        sb.append(MathExtendUtil.isHashDeimalPoint(reductionEntity.getFull()+""));
                        sb.append("减");
                        sb.append(MathExtendUtil.isHashDeimalPoint(reductionEntity.getCut()+""));
                        if(i != reductionList.size()-1){
                            sb.append("\t");
                        }
                    }
                } else {
                    // Finds the highest tier whose threshold the price reaches. With tiers of 20
                    // off 3 and 40 off 8 and a price of 25, index ends at 0.
                    int index = -1;
                    TakeAwayReductionEntity reductionItem = null;
                    for (int i = 0; i < reductionList.size(); i++) {
                        reductionItem = reductionList.get(i);
                        if(reductionItem.getFull() <= allPrice){
                            reductionEntity = reductionItem;
                            index = i;
                        }else {
                            break;
                        }
                    }
                    if(index != -1) {
                        // A higher tier exists, so the tip also shows how much more is needed:
                        // with the tiers above, 40−25 leaves 15 more for 8 off.
                        if(index < reductionList.size()-1) {
                            TakeAwayReductionEntity tempRedEntity = reductionList.get(index+1);
                            double tempPrice = MathExtendUtil.subtract(tempRedEntity.getFull(), allPrice);
                            sb.append("已减");
                            sb.append(MoneysymbolUtils.getCurMoneysybolLabel());
                            sb.append(MathExtendUtil.isHashDeimalPoint(reductionEntity.getCut()+""));
                            sb.append("，再买");
                            sb.append(MoneysymbolUtils.getCurMoneysybolLabel()+MathExtendUtil.isHashDeimalPoint(tempPrice+""));
                            sb.append("减");
                            sb.append(MoneysymbolUtils.getCurMoneysybolLabel()+MathExtendUtil.isHashDeimalPoint(tempRedEntity.getCut()+""));
                        } else {
                            sb.append("已减");
                            sb.append(MoneysymbolUtils.getCurMoneysybolLabel());
                            sb.append(MathExtendUtil.isHashDeimalPoint(reductionEntity.getCut()+""));
                        }

                        //展示
                        if(!opeanMealfee) {
                            // Restores the meal fee before computing the shown totals.
                            allPrice = MathExtendUtil.add(allPrice , countMealfee);
                        }
                        if (reductionEntity != null) {
                            // The tier cut replaces the total from showShopCarNumberView; in the
                            // example, 25−3 gives 22.
                            double payPrice = MathExtendUtil.subtract(allPrice , reductionEntity.getCut());//折扣后的钱
                            mTotalPriceTv.setText(MoneysymbolUtils.getComponMoneysybolValue(MathExtendUtil.isHashDeimalPoint(payPrice + "")));

                            // The original price adds the list-price saving back when there is
                            // one.
                            double showStartCost = reductionCost > 0 ? MathExtendUtil.add(allPrice, reductionCost) : allPrice;
                            takeawayShopmenuBottommenuCostprice.setVisibility(View.VISIBLE);
                            takeawayShopmenuBottommenuCostprice.setText(MoneysymbolUtils.getCurMoneysybolLabel() + MathExtendUtil.isHashDeimalPoint(showStartCost + ""));//原价
                        }
                    }else{
                        // The price is below the lowest tier. With that tier at 20 off 3 and a
                        // price of 10, the tip says 10 is still missing.
                        TakeAwayReductionEntity tempRedEntity = reductionList.get(0);
                        double tempPrice = MathExtendUtil.subtract(tempRedEntity.getFull(),allPrice);
                        if(!opeanMealfee) {
                            allPrice = MathExtendUtil.add(allPrice , countMealfee);//包装费
                        }
                        sb.append("满");
                        sb.append(MoneysymbolUtils.getCurMoneysybolLabel());
                        sb.append(MathExtendUtil.isHashDeimalPoint(tempRedEntity.getFull()+""));
                        sb.append("减");
                        sb.append(MoneysymbolUtils.getCurMoneysybolLabel()+MathExtendUtil.isHashDeimalPoint(tempRedEntity.getCut()+""));
                        sb.append("，还差");
                        sb.append(MoneysymbolUtils.getCurMoneysybolLabel()+MathExtendUtil.isHashDeimalPoint(tempPrice+""));
                    }
                }
            } else {
                reduceTipsBottomTv.setVisibility(View.GONE);
            }
        }
        // When both getPbshow() and getK() are 0, the tip is hidden whatever text was built.
        // Otherwise it needs non-empty text and a shop that isTakeAwayClose reports as open.
        if(mTakeAwayProdDetailBean.getProdDetail().getPbshow() == 0 && mTakeAwayProdDetailBean.getProdDetail().getK() == 0){
            reduceTipsBottomTv.setVisibility(View.GONE);
        } else {
            if (sb.length() > 0 && !TakeAwaySendTimeUtil.isTakeAwayClose(mTakeAwayProdDetailBean.getOutShop())) {
                reduceTipsBottomTv.setText(sb.toString());
                reduceTipsBottomTv.setVisibility(View.VISIBLE);
            } else {
                reduceTipsBottomTv.setVisibility(View.GONE);
            }
        }
    }


    /**删除本店的购物车的所有商品*/
    private void deleteAll( String shopId )
    {
    	// Removes every cart row stored for the given shop.
    	TakeawayShopcartDB.getInstance(mContext).deleteAll( shopId );
    }

    /**
     * 更新购物车
     */
    private void displayShopCarInfo() {
        caluteShopcartCount();
    }

    /**根据商家设置起送费和配送费*/
    private void calculateMoneyShowFee(TakeAwayOutShopBean shopBean){
        // Without shop data, the fee views keep their current text.
        if(shopBean == null) return;
        TakeAwayShopUtils.calculateMoneyShowFee(shopBean, mStartPriceTv, takeawayShopmenuBottommenuStartOld);
    }

    private void getIntentData() {
        // Reads extras both through getExtras() and through the getXExtra helpers; both read the
        // same bundle, which every launcher sets.
        shopId = this.getIntent().getExtras().getString(TAKEAWAY_SHOP_ID);
        mGoodsEntity = (BatteryGoodsEntity)this.getIntent().getExtras().getSerializable("takeaway_battery");
		mShowMerchatnInfo =this.getIntent().getExtras().getBoolean(TAKEAWAY_SHOW_MERCHANT);
        temShopBean = (TakeAwayOutShopBean) this.getIntent().getSerializableExtra(TAKEAWAY_MERCHANT_DATA) ;
        prodList = this.getIntent().getStringArrayListExtra(TAKEAWAY_PRO_LIST);
        // Defaults to the first page when the key is missing.
        position = this.getIntent().getIntExtra(TAKEAWAY_POSITION,0);
        entryType = (EntryType) this.getIntent().getSerializableExtra("entrytype");
        OLog.e("=============================getIntentData=======================================position = "+ position);
    }

    /**将商品id组装成 Fragment*/
    private void getProdsData() {
        // Without a product list, no fragments are built and the pager stays empty.
        if(prodList == null) return;
        // Clearing first prevents duplicate pages if this runs again.
        fragmentList.clear();
        for (String prodId:prodList) {
            // The three factories differ only in which merchant data and display flag each page
            // receives.
            switch (entryType){
                case OTHER:
                    fragmentList.add(ProductDetailsFragment.launcher(mContext,shopId,prodId));
                    break;
                case DETAIL:
                    fragmentList.add(ProductDetailsFragment.launcher(mContext,shopId,prodId,temShopBean,mGoodsEntity));
                    break;
                case SEARCH:
                    fragmentList.add(ProductDetailsFragment.launcher(mContext,shopId,prodId,temShopBean,mShowMerchatnInfo,mGoodsEntity));
                    break;
            }
        }
    }


    /**
     * 设置ViewPager
     */
    private void initWiewPagerAndReBoundLayout() {
        TakeAwayProductDetailFragmentPagerAdapter mFragmentPagerAdapter = new  TakeAwayProductDetailFragmentPagerAdapter(getSupportFragmentManager(), fragmentList);
        viewpager.setAdapter(mFragmentPagerAdapter);
        OLog.e("===============position = "+ position +" fragmentList size = "+ fragmentList.size());
        // Positions outside 1..size−1 fall back to 0; with 5 products, position 7 opens the first
        // page.
        viewpager.setCurrentItem(position > 0 && position < fragmentList.size() ? position : 0);
        viewpager.addOnPageChangeListener(new OnPageChangeListenerImpl());

        rebound_layout.setPullType(ReBoundLayout.PullType.TOP);
        // Starts with pull-to-close interception on, until a move event turns it off.
        rebound_layout.setIsIntercept(true);
        rebound_layout.setOnBounceDistanceChangeListener(new OnBounceDistanceChangeListenerImpl());

    }
    private final class OnPageChangeListenerImpl implements ViewPager.OnPageChangeListener{
        @Override
        public void onPageSelected(int position) {
        }
        @Override
        public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
            // Records the page being scrolled and notes whether any pixel offset occurred during
            // this gesture.
            curPosition = position;
            if(positionOffsetPixels > 0)    isFlipFlag = true;
        }
        @Override
        public void onPageScrollStateChanged(int state) {
            // With one product or none, no edge toast is shown.
            if(prodList == null  || prodList.size() <= 1)   return;
            // State 0 is the idle state. Reaching idle without any offset means the user tried to
            // swipe past an end: the first page shows a nothing-before toast, and the last page
            // shows a last-one toast.
            if(state == 0 && !isFlipFlag){
                if(curPosition == 0){
                    Toast.makeText(mContext, "前面没有啦", Toast.LENGTH_SHORT).show();
                }else if((prodList.size()-1) == curPosition){
                    Toast.makeText(mContext, "最后一个啦", Toast.LENGTH_SHORT).show();
                }
            }
            // Reset after every state change, so each gesture is judged on its own.
            isFlipFlag = false;
        }
    }

	/**设置标题栏高度*/
	private void initSkin(){
		if(SkinUtils.getInstance().isSetStatusBar()){
			ViewGroup.LayoutParams layoutParams = bar_layout.getLayoutParams();
			// Adds the status bar height to the 50dp bar when the skin draws under the status bar.
			layoutParams.height = DensityUtils.getStatusHeight(mContext) + DensityUtils.dip2px(mContext,50);
		}else{
			ViewGroup.LayoutParams layoutParams = bar_layout.getLayoutParams();
			layoutParams.height = DensityUtils.dip2px(mContext,50);
		}
	}

    private void initShopCartWigdit(){
        takeawayShopmenuBottommenuCostprice.getPaint().setAntiAlias(true);//抗锯齿  
        // setFlags replaces all paint flags with these two, giving anti-aliased struck-through
        // text.
        takeawayShopmenuBottommenuCostprice.getPaint().setFlags(Paint.STRIKE_THRU_TEXT_FLAG | Paint.ANTI_ALIAS_FLAG); //加横线

        AppAboutEntity appAboutEntityhome = BaseApplication.getInstance().getHomeResult().getAbout();
        if(appAboutEntityhome != null){
            // A marketBox of 0 disables the meal fee in tier matching, and 1 enables it; any other
            // value keeps the default of true.
            switch (appAboutEntityhome.getMarketBox()){
                case 0://fs：亏钱
                    opeanMealfee = false;
                    break;
                case 1://tr:盈利
                    opeanMealfee = true;
                    break;
            }
        }
        TakeAwayShopUtils.setBackground(takeawayShopmenuBottommenuOk,mContext);
    }
}
