/*
 * Renders the detail page of a package product from the EbProDetailBean passed in through
 * newInstance: an image/video carousel, price, tags, guarantees, coupons, validity dates, an
 * embedded H5 page and a bottom bar for cart, buy, collect and chat. inflaterView binds the views
 * and starts the map, initData reads the bean and login state, and initWidget then fills every
 * view from that bean. Scrolling drives the title bar fade, the back-to-top button and the
 * shrinking of the carousel video into a floating window. Purchases go through showBuyPopWindow,
 * which updates the shared spec (mAttrEntity) and count (mProductBuyCount) before adding to the
 * cart or building an order. Network results come back through dispatchNetResponse, keyed by
 * request tag, and a Handler both rotates the recent-buyer prompt and receives video-count
 * replies.
 */
package com.melritra.zailuliang.activity.ebusiness;

import android.annotation.SuppressLint;
import android.app.AlertDialog;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.graphics.Bitmap;
import android.graphics.Paint;
import android.graphics.Point;
import android.graphics.Rect;
import android.graphics.drawable.Drawable;
import android.location.LocationManager;
import android.media.AudioManager;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.provider.Settings;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.webkit.DownloadListener;
import android.webkit.GeolocationPermissions;
import android.webkit.WebChromeClient;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.viewpager.widget.ViewPager;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.Unbinder;

import com.amap.api.location.AMapLocation;
import com.amap.api.maps.AMap;
import com.amap.api.maps.TextureMapView;
import com.handmark.pulltorefresh.library.PullToRefreshBase;
import com.handmark.pulltorefresh.library.PullToRefreshScrollView;
import com.melritra.zailuliang.R;
import com.melritra.zailuliang.activity.CartActivity;
import com.melritra.zailuliang.activity.KeFuActivity;
import com.melritra.zailuliang.activity.LoginActivity;
import com.melritra.zailuliang.activity.common.PosterImageShareActivity;
import com.melritra.zailuliang.activity.im.ChatActivity;
import com.melritra.zailuliang.adapter.ebusiness.EbussinessProdDetailsAdapter;
import com.melritra.zailuliang.base.BaseActivity;
import com.melritra.zailuliang.base.BaseApplication;
import com.melritra.zailuliang.base.BaseFragment;
import com.melritra.zailuliang.callback.LoginCallBack;
import com.melritra.zailuliang.callback.MenuItemClickCallBack;
import com.melritra.zailuliang.config.Constant;
import com.melritra.zailuliang.core.manager.BitmapManager;
import com.melritra.zailuliang.core.utils.DensityUtils;
import com.melritra.zailuliang.core.utils.OLog;
import com.melritra.zailuliang.core.utils.StringUtils;
import com.melritra.zailuliang.core.utils.TimeUtil;
import com.melritra.zailuliang.data.LoginBean;
import com.melritra.zailuliang.data.Menu.OMenuItem;
import com.melritra.zailuliang.data.Menu.ShareObj;
import com.melritra.zailuliang.data.database.ChatUserDB;
import com.melritra.zailuliang.data.ebusiness.EbProDetailBean;
import com.melritra.zailuliang.data.ebusiness.EbProdAttrEntity;
import com.melritra.zailuliang.data.ebusiness.EbProdBuyAttrNumEntity;
import com.melritra.zailuliang.data.ebusiness.EbSubmitCommodityEntity;
import com.melritra.zailuliang.data.ebusiness.EbSubmitOrderBean;
import com.melritra.zailuliang.data.ebusiness.EbSubmitOrderMainBean;
import com.melritra.zailuliang.data.entity.PhotoItem;
import com.melritra.zailuliang.data.helper.CommonRequestHelper;
import com.melritra.zailuliang.data.helper.EbCouponHelper;
import com.melritra.zailuliang.data.helper.EbussinessHelper;
import com.melritra.zailuliang.data.helper.MineRemoteRequestHelper;
import com.melritra.zailuliang.data.helper.NetStatus;
import com.melritra.zailuliang.data.im.ChatProMessage;
import com.melritra.zailuliang.data.im.ChatUser;
import com.melritra.zailuliang.data.web.DemoJavascriptInterface;
import com.melritra.zailuliang.eventbus.EbPaySuccedEvent;
import com.melritra.zailuliang.utils.ConfigTypeUtils;
import com.melritra.zailuliang.utils.LBSUtils;
import com.melritra.zailuliang.utils.MathExtendUtil;
import com.melritra.zailuliang.utils.MenuUtils;
import com.melritra.zailuliang.utils.MoneysymbolUtils;
import com.melritra.zailuliang.utils.PermissionUtils;
import com.melritra.zailuliang.utils.PriceUtil;
import com.melritra.zailuliang.utils.SkinUtils;
import com.melritra.zailuliang.utils.ToastUtils;
import com.melritra.zailuliang.utils.Util;
import com.melritra.zailuliang.utils.WebSettingUtils;
import com.melritra.zailuliang.utils.amap.MapJumpUtils;
import com.melritra.zailuliang.utils.amap.ToastUtil;
import com.melritra.zailuliang.utils.ebussiness.EbCouponUtils;
import com.melritra.zailuliang.utils.tip.OneShopTipStringUtils;
import com.melritra.zailuliang.utils.tip.TipStringUtils;
import com.melritra.zailuliang.videoplayer.listener.GSYSampleCallBack;
import com.melritra.zailuliang.videoplayer.utils.CommonUtil;
import com.melritra.zailuliang.videoplayer.utils.GSYVideoHelper;
import com.melritra.zailuliang.view.FlowLayout;
import com.melritra.zailuliang.view.MyRecyclerView;
import com.melritra.zailuliang.view.SingleLineFlowLayout;
import com.melritra.zailuliang.view.ebussiness.EBussinessProductDetailsExpand;
import com.melritra.zailuliang.view.ebussiness.EBussinessProductDetailsVirtual;
import com.melritra.zailuliang.view.popwindow.MenuListPopWindow;
import com.melritra.zailuliang.view.popwindow.TopNavMenuWindow;
import com.melritra.zailuliang.view.popwindow.ebussiness.EBussinessServiceDescriptionWindow;
import com.melritra.zailuliang.view.popwindow.ebussiness.EbussinessBuyPopWindow;
import com.melritra.zailuliang.widget.VerticalImageSpan;

import java.lang.reflect.Method;
import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;

/**
 * 套餐商品详情
 */

public class EBussinessProdPackageFragment extends BaseFragment {
    @BindView(R.id.iv_left)
    ImageView mIvLeft;
    @BindView(R.id.title_name_tv)
    TextView mTitleNameTv;
    @BindView(R.id.iv_right)
    ImageView moreIv;
    /**
     * Returned by ButterKnife.bind in inflaterView and released last in onDestroyView. After
     * unbind the bound view fields are nulled, which is why delayed code checks views such as
     * mPromptTv for null.
     */
    Unbinder unbinder;
    @BindView(R.id.title_bar_bg)
    View titleBarBg;
    @BindView(R.id.cart_iv)
    ImageView cartIv;
    /**
     * Product data read from the "proddetail" argument in initData. Nearly every method reads it,
     * and the collect responses in dispatchNetResponse write collectFlag back into it before
     * redrawing.
     */
    private EbProDetailBean mDetailBean;
    /**
     * Carousel entries, with the video entry first when one exists. Its size is the denominator of
     * the page indicator, and onChat uses the first entry's url as the product image in the chat
     * card.
     */
    private ArrayList<PhotoItem> mImagesList;
    /**
     * Taken from BaseApplication in initData, so it can be null for a guest. Each login callback
     * replaces it. onCouponClicked sends an empty id when it is null.
     */
    private LoginBean mLoginBean;
    /**
     * Null until the user confirms a spec in the buy window. It is handed back to the next buy
     * window so the earlier choice is preselected. When it is null, orders fall back to the
     * product's own price and stock, and the cart request sends a null spec id.
     */
    private EbProdAttrEntity mAttrEntity;//本次购买的商品规格
    @BindView(R.id.product_detail_imgs_vp)
    ViewPager mProductDetailImagesVp;
    @BindView(R.id.product_detail_imgs_rl)
    RelativeLayout mProductDetailImagesRl;
    @BindView(R.id.pageindicator)
    TextView mPageindicator;
    @BindView(R.id.product_detail_details_ll)
    LinearLayout mProductDetailsLl;
    @BindView(R.id.tv_origi)
    TextView mOriginalPriceTv;
    @BindView(R.id.tv_name)
    TextView mProductNameTv;
    @BindView(R.id.tv_price)
    TextView mPriceTv;
    @BindView(R.id.iv_package_label)
    ImageView mPackageIv;
    MyRecyclerView mPackageRv;
    @BindView(R.id.tv_sales_count)
    TextView mSalesCountTv;
    @BindView(R.id.product_detail_main_scrollview)
    PullToRefreshScrollView mProductDetailMainScrollview;
    @BindView(R.id.product_detail_imgtxt_btn)
    TextView mProductDetailImgtxtBtn;
    @BindView(R.id.collect_tv)
    TextView collectTv;
    @BindView(R.id.pledge_tv)
    TextView mPledgeTv;
    @BindView(R.id.collect_iv)
    ImageView collectIv;
    @BindView(R.id.title_bar_bg_rl)
    View mTitleBarBg;
    @BindView(R.id.tv_prompt_message)
    TextView mPromptTv;
    @BindView(R.id.bottom_buy_ll)
    LinearLayout bottomBuyLl;
    @BindView(R.id.location_map)
    TextureMapView mLocationMap;
    @BindView(R.id.data_tv)
    TextView mDateTv;
    @BindView(R.id.labell_fl)
    FlowLayout mLabelFl;
    @BindView(R.id.video_container)
    FrameLayout mVideoContainer;
    @BindView(R.id.waveWebview)
    WebView mWebView;
    @BindView(R.id.chat_ll)
    View chatLL;

    @BindView(R.id.self_buy_tv)
    TextView selfBuyTv;
    @BindView(R.id.self_share_tv)
    TextView selfShareTv;
    @BindView(R.id.self_buy_ll)
    View selfBuyLl;

    /**
     * Coupon label row inside rl_coupon, filled by EbCouponUtils when the bean has coupon labels.
     */
    @BindView(R.id.flowlayout_coupon)
    SingleLineFlowLayout flowlayout_coupon;
    @BindView(R.id.rl_coupon)
    RelativeLayout rl_coupon;
    private AMap mAMap;
    /**
     * Kept from onShowCustomView so that onHideCustomView can tell the WebView that its
     * full-screen view was removed.
     */
    private WebChromeClient.CustomViewCallback mCallBack;

    /**
     * Supplied later by the carousel adapter's callback, so it is null until the adapter creates
     * it. The scroll listener checks it for null before shrinking or restoring the video.
     */
    public GSYVideoHelper smallVideoHelper;
    @BindView(R.id.ebussiness_details)
    EBussinessProductDetailsExpand mDetailsExpand;

    @BindView(R.id.ebussiness_details_virtual)
    EBussinessProductDetailsVirtual mDetailsVirtual;
    /**
     * Stays 0 unless SkinUtils reports a custom status bar. It is subtracted in setToolbarAlpha
     * and in the scroll-to-details offset so both line up below the status bar.
     */
    private int statusBarHeight;//状态栏高度

    /**
     * Scroll distance after which the back-to-top button appears: 1.5 screen heights. For example,
     * a 1920 px screen gives 2880 px.
     */
    private int mMaxHeight = 0;
    /**
     * Passed into each buy window and overwritten with the count the user confirms, so a reopened
     * window shows the last count.
     */
    private int mProductBuyCount = 1;//默认必须买一件
    private String mShopId;

    /**
     * Index of the recent-buyer entry currently shown. The rotation runnable increments it and
     * sends it as Message.what.
     */
    private int mPointPosition;//轮播的滚动值
    /**
     * Handles two kinds of messages. NetStatus objects come from commonVideoCnt, started in
     * onStartPrepared. Plain messages carry a recent-buyer index in what.
     */
    private Handler mHandler = new Handler(){
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);

            if(msg.obj instanceof NetStatus){
                NetStatus netStatus = (NetStatus) msg.obj;
                // Only response tag 4153 is acted on. Info "502" sets the global VIDEO_FLOW_FLAG,
                // "500" clears it, and any other info leaves it unchanged.
                if(netStatus.reponseTag == 4153){
                    if("502".equals(netStatus.info)){
                        BaseApplication.VIDEO_FLOW_FLAG = true;
                    }else if("500".equals(netStatus.info)){
                        BaseApplication.VIDEO_FLOW_FLAG = false;
                    }
                    OLog.d("Video_Cnt_Status", "Video_Cnt_Status: "+netStatus.info);
                }
            }else {
                // While the index is inside newbuyList, the prompt is hidden, its text is swapped
                // and it is shown again one second later, which makes each change blink. Once the
                // index reaches the list size the rotation stops rather than wrapping. For
                // example, with three entries the fourth tick sends what=3, the prompt is hidden
                // and every pending callback and message is removed.
                if (mDetailBean.newbuyList != null && !mDetailBean.newbuyList.isEmpty() && msg.what < mDetailBean.newbuyList.size()) {
                    mPromptTv.setVisibility(View.GONE);
                    mPromptTv.postDelayed(new Runnable() {
                        @Override
                        public void run() {
                            // The view can be unbound before this delayed run fires, and
                            // ButterKnife's unbind leaves the field null.
                            if (mPromptTv != null) {
                                mPromptTv.setVisibility(View.VISIBLE);
                            }
                        }
                    }, 1000);
                    mPromptTv.setText(mDetailBean.newbuyList.get(msg.what));
                } else {
                    mPromptTv.setVisibility(View.GONE);
                    mHandler.removeCallbacks(mRunnable);
                    // Be sure to call the callback before mHandler.removeCallbacksAndMessage(null),
                    // because removeCallbacksAndMessage will remove the callback
                    mHandler.removeCallbacksAndMessages(null);
                }
            }
        }
    };
    private Runnable mRunnable;

    /**
     * Fetched lazily in onPause. onResume only gives focus back when onPause has already created
     * it.
     */
    AudioManager audioManager;

    AudioManager.OnAudioFocusChangeListener listener;

    /**
     * Set when the user taps the floating small video to go full screen. onQuitFullscreen reads it
     * to put the video back into the small window, then clears it.
     */
    public boolean isSmall = false;

    /**
     * Stores the bean under "proddetail", the key initData reads back. When data is null, no key
     * is written.
     */
    public static EBussinessProdPackageFragment newInstance(EbProDetailBean data){
        EBussinessProdPackageFragment productDetailsFragment = new EBussinessProdPackageFragment();
        Bundle bundle = new Bundle();
        if(data != null){
            bundle.putSerializable("proddetail", data);
        }
        productDetailsFragment.setArguments(bundle);
        return productDetailsFragment;
    }

    @Override
    protected View inflaterView(LayoutInflater inflater, ViewGroup container, Bundle bundle) {
        View view = inflater.inflate(R.layout.ebussiness_product_package_details_layout, null);
        unbinder = ButterKnife.bind(this,view);
        // TextureMapView needs the host lifecycle forwarded to it. onCreate is called here, and
        // onResume, onPause, onSaveInstanceState and onDestroy are forwarded in the matching
        // fragment callbacks below.
        mLocationMap.onCreate(bundle);

        return view;
    }

    @Override
    protected void initData() {
        super.initData();
        mLoginBean = BaseApplication.getInstance().getLoginBean();
        // Everything in initWidget dereferences mDetailBean, so it relies on this assignment
        // having happened first.
        mDetailBean = (EbProDetailBean) getArguments().getSerializable("proddetail");
        mShopId = mDetailBean.companyId;
        mMaxHeight = (int) (1.5*DensityUtils.getScreenH(mContext));//设置显示滚动到顶部的按钮的高度
        mImagesList = new ArrayList<>();
        int screenW = DensityUtils.getScreenW(mContext);
        // Makes the carousel a square one screen width wide, for example 1080×1080. The scroll
        // listener uses the same screen width as the point where the video shrinks.
        mProductDetailImagesRl.setLayoutParams(new LinearLayout.LayoutParams(screenW,screenW));
        // Pull-to-refresh is disabled. The view is used only as a scroll container with a
        // listener.
        mProductDetailMainScrollview.setMode(PullToRefreshBase.Mode.DISABLED);
        // The long-press copy menu on the product name is attached only when Constant.INDUSTRY_ID
        // equals 651.
        if (Constant.INDUSTRY_ID == 651) {
            mProductNameTv.setOnLongClickListener(new View.OnLongClickListener() {
                @Override
                public boolean onLongClick(View view) {
                    List<OMenuItem> menusItems = new ArrayList<>();
                    OMenuItem item = new OMenuItem();
                    item.setName("拷贝链接");
                    OMenuItem item1 = new OMenuItem();
                    item1.setName("拷贝");
                    menusItems.add(item);
                    menusItems.add(item1);
                    MenuListPopWindow listPopWindow = new MenuListPopWindow(getActivity(), menusItems, new MenuItemClickCallBack() {
                        @Override
                        public boolean onCallBack(OMenuItem menu, int type) {
                            //拷贝链接或商品名称
                            ClipboardManager cm = (ClipboardManager) mContext.getSystemService(Context.CLIPBOARD_SERVICE);
                            // Menu indices follow insertion order: 0 is the first item ("拷贝链接",
                            // copy link) and copies shareUrl; 1 is the second ("拷贝", copy) and
                            // copies the product name.
                            if (type == 0) {
                                cm.setText(mDetailBean.shareUrl);
                                ToastUtil.show(mContext, "已复制到剪贴板");
                            } else if (type == 1) {
                                cm.setText(mDetailBean.name);
                                ToastUtil.show(mContext, "已复制到剪贴板");
                            }
                            return false;
                        }
                    }, false, true);

                    listPopWindow.showPopupwindow(view);
                    return true;
                }
            });
        }

        // The chat entry is hidden whenever ConfigTypeUtils.getReview() returns true.
        if(ConfigTypeUtils.getReview()){
            chatLL.setVisibility(View.GONE);
        }else {
            chatLL.setVisibility(View.VISIBLE);
        }
    }

    @Override
    protected void initWidget(View parentView) {
        super.initWidget(parentView);
        // The carousel is built first, so mImagesList is filled before anything reads it.
        initImagesViewPager();
        initTitleBar();
        initWebView();
        setProdData();
        mDetailsExpand.setData(mDetailBean);
        mDetailsVirtual.setData(mDetailBean);
        // initWebView has already run at this point, so the clients and the JavaScript interface
        // are attached before the first page load. A blank h5url loads nothing.
        if (!StringUtils.isNullWithTrim(mDetailBean.h5url))
            mWebView.loadUrl(mDetailBean.h5url);
        initCoupon();
    }

    private void initCoupon() {
        // The coupon row appears only for a non-empty coupon label list. A null or empty list
        // hides the whole row.
        if(mDetailBean != null && mDetailBean.getCoupon_label()!=null && mDetailBean.getCoupon_label().size()>0){
            rl_coupon.setVisibility(View.VISIBLE);
            EbCouponUtils.setLabelData(mContext, flowlayout_coupon, mDetailBean.getCoupon_label());
        }else {
            rl_coupon.setVisibility(View.GONE);
        }
    }

    //打开优惠券页面
    public void onCouponClicked() {
        // The dialog opened here is closed by the coupon case of dispatchNetResponse, because the
        // fragment is passed as the response receiver. A guest sends an empty user id.
        showProgressDialog();
        EbCouponHelper.getEcommercegetProdCoupon(EBussinessProdPackageFragment.this, mShopId, mLoginBean!=null?mLoginBean.id:"");
    }


    /**
     * 设置商品的数据
     */
    private void setProdData() {
        setPrice(mDetailBean.price);
        mOriginalPriceTv.getPaint().setFlags(Paint.STRIKE_THRU_TEXT_FLAG); //中划线
        mOriginalPriceTv.getPaint().setAntiAlias(true);//抗锯齿
        // The old price string is normalized by MathExtendUtil, then given the currency symbol by
        // MoneysymbolUtils, and drawn struck through.
        String oldPrice = MathExtendUtil.isHashDeimalPoint(mDetailBean.oldPrice);
        String newPrice = MoneysymbolUtils.getComponMoneysybolValue(oldPrice);
        mOriginalPriceTv.setText(newPrice);
        // buyType is treated as bit flags. If bit 4 or bit 2 is set, activitySale is shown;
        // otherwise saleCount is shown. For example, buyType 6 shows activitySale and buyType 1
        // shows saleCount.
        if((mDetailBean.buyType & 4) == 4 || (mDetailBean.buyType &2) == 2 ){
            mSalesCountTv.setText("已热销"+mDetailBean.activitySale+"件");
        }else{
            mSalesCountTv.setText("已热销"+mDetailBean.saleCount+"件");
        }

        // The image-text button scrolls to the details section. Its visibility follows whether an
        // h5url exists.
        if(StringUtils.isNullWithTrim(mDetailBean.h5url)){
            mProductDetailImgtxtBtn.setVisibility(View.GONE);//图文详情按钮
        }else {
            mProductDetailImgtxtBtn.setVisibility(View.VISIBLE);
        }

        setLabelData();//标签数据
        setCommitment();//保证数据
        setCollect();//是否收藏

        setVirtual();//虚拟商品需要用的数据


        // The first entry is shown at once. The runnable then fires every 5 s, sending the next
        // index. With two entries, the tick at 5 s shows entry 1, and the tick at 10 s sends 2,
        // which equals the size, so the Handler hides the prompt and cancels the loop.
        if (mDetailBean.newbuyList != null && !mDetailBean.newbuyList.isEmpty()) {
            mPointPosition=0;
            mPromptTv.setVisibility(View.VISIBLE);
            mPromptTv.setText(mDetailBean.newbuyList.get(0));
            mRunnable = new Runnable() {
                @Override
                public void run() {
                    Message message = new Message();
                    mPointPosition++;
                    message.what = mPointPosition;
                    mHandler.sendMessage(message);
                    // The runnable reposts itself, and that keeps the loop alive until the Handler
                    // or onDestroyView removes it.
                    mHandler.postDelayed(this, 5 * 1000);
                }
            };
            mHandler.postDelayed(mRunnable, 5 * 1000);
        } else {
            mPromptTv.setVisibility(View.GONE);
        }

        //虚拟标签处理
        virtualFlag();
        // For a secondary product the cart icon and the normal buy bar are hidden, and the
        // self-buy/share bar replaces them.
        if(mDetailBean.isSecondary){
            cartIv.setVisibility(View.GONE);
            selfBuyLl.setVisibility(View.VISIBLE);
            bottomBuyLl.setVisibility(View.GONE);
            // The self-buy button, which shows the brokerage amount, appears for any level except
            // 1. Tapping it opens the buy window directly in order mode (type 2).
            if(mDetailBean.level != 1){
                selfBuyTv.setVisibility(View.VISIBLE);
                selfBuyTv.setText("自买返("+ MoneysymbolUtils.getMoney(mDetailBean.brokerage+"")+")");
                selfBuyTv.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        showBuyPopWindow(2);
                    }
                });
            }else{
                selfBuyTv.setVisibility(View.GONE);
            }

            selfShareTv.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    //分享类型
                    if (mDetailBean != null)
                        PosterImageShareActivity.launcher(mContext, mDetailBean);
                }
            });
        }else{
            cartIv.setVisibility(View.VISIBLE);
            selfBuyLl.setVisibility(View.GONE);
            bottomBuyLl.setVisibility(View.VISIBLE);
        }
    }

    /**
     * 判断虚拟标签
     */
    private void virtualFlag() {
        // When virtualFlag is 1, the placeholder text "MERCHANT_TAG" is put in front of the name
        // and covered by a 70×20 dp image span. The placeholder is first, so start is 0 and end is
        // 12. Any other flag shows the plain name and hides the animated package label.
        if (mDetailBean.virtualFlag == 1){
            //增值服务包
            Drawable drawable = mContext.getResources().getDrawable(R.drawable.eb_package_label_1);
            drawable.setBounds(0, 0, DensityUtils.dip2px(mContext,70), DensityUtils.dip2px(mContext,20));
            VerticalImageSpan imageSpan = new VerticalImageSpan(drawable);
            StringBuilder stringBuilder = new StringBuilder();
            stringBuilder.setLength(0);
            stringBuilder.append("MERCHANT_TAG");
            stringBuilder.append(" ");
            stringBuilder.append(mDetailBean.name);
            SpannableString spannableString = new SpannableString(stringBuilder);
            int start = stringBuilder.indexOf("MERCHANT_TAG");
            int end = start + "MERCHANT_TAG".length();
            if (start >= 0) {
                spannableString.setSpan(imageSpan, start, end, 1);
            }
            mProductNameTv.setText(spannableString);

            BitmapManager.get().loadLocalGif(mContext,mPackageIv,R.drawable.eb_package_label);
            mPackageIv.setVisibility(View.VISIBLE);
        }else {
            mProductNameTv.setText(mDetailBean.name);
            mPackageIv.setVisibility(View.GONE);
        }
    }

    /**
     * @param price
     */
    private void setPrice(double price) {
        // Turns the double into text with String.valueOf (99.0 becomes "99.0") before
        // MathExtendUtil and PriceUtil style it. The method is called again from the buy window
        // with the chosen spec's price.
        Spannable spanString = PriceUtil.formatPriceSizeMoney(mContext, MathExtendUtil.isHashDeimalPoint(String.valueOf(price)), 24, 12f, 12f);
        mPriceTv.setText(spanString);
    }

    /**
     * 设置套餐有效期
     */
    private void setVirtual() {
        //有效期（套餐）
        mDateTv.setText( "有效期："+ TimeUtil.getDatatimeWithyMdMM(mDetailBean.consumeStart*1000l) + "-" + TimeUtil.getDatatimeWithyMdMM(mDetailBean.consumeEnd*1000l));
    }

    /**
     * 设置标签数据
     */
    private void setLabelData() {
        // Clearing first keeps repeated calls from duplicating tags. With no tags the layout is
        // made INVISIBLE rather than GONE, so it keeps its space.
        mLabelFl.removeAllViews();
        if (mDetailBean.ptagList != null && !mDetailBean.ptagList.isEmpty()) {
            mLabelFl.setVisibility(View.VISIBLE);
            for (int i = 0; i < mDetailBean.ptagList.size(); i++) {
                View view = LayoutInflater.from(mContext).inflate(R.layout.ebussiness_prod_tag_item_ll, null);
                TextView textView =  view.findViewById(R.id.tv_host_searchname);
                textView.setText(mDetailBean.ptagList.get(i));
                mLabelFl.addView(view, new ViewGroup.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT));
            }
        } else {
            mLabelFl.setVisibility(View.INVISIBLE);
        }
    }

    /**
     * 设置商品保证
     */
    private void setCommitment() {
        // Joins the guarantee names with single spaces and no trailing space; for example, A, B, C
        // becomes "A B C". With no guarantees the line is hidden.
        if (mDetailBean.stag != null && mDetailBean.stag.size() > 0) {

            StringBuilder sb = new StringBuilder();
            for (int i = 0; i < mDetailBean.stag.size(); i++) {
                if (i == mDetailBean.stag.size() - 1) {
                    sb.append(mDetailBean.stag.get(i).name);
                } else {
                    sb.append(mDetailBean.stag.get(i).name).append(" ");
                }
            }
            mPledgeTv.setText(sb);

            mPledgeTv.setVisibility(View.VISIBLE);
        } else {
            mPledgeTv.setVisibility(View.GONE);
        }
    }

    private void setCollect() {
        // 0 means not collected; any other value is drawn as collected. The collect responses set
        // it to 1 or 0 and call this again.
        if(mDetailBean.collectFlag == 0){
            collectTv.setText("收藏");
            collectIv.setImageResource(R.drawable.eb_prod_detail_collection);
        }else {
            collectTv.setText("已收藏");
            collectIv.setImageResource(R.drawable.eb_prod_detail_collection_collected);
        }
    }

    /**
     * 商品图片轮播
     */
    private void initImagesViewPager() {
        // ViewPager pages are 0-based while the indicator is 1-based, so page 0 shows "1/N".
        mProductDetailImagesVp.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrollStateChanged(int state) {

            }

            @Override
            public void onPageScrolled(int arg0, float arg1, int arg2) {
            }

            @Override
            public void onPageSelected(int arg0) {
                int position = arg0 + 1;
                setInPositionTxt(position);
            }
        });
        // A video entry is added only when both the video url and its cover are non-blank. It goes
        // first, so page 1 is the video. The video entry has type 1 and pictures have type 0. Both
        // use info type 11, the same value later passed to commonVideoCnt.
        if (!StringUtils.isNullWithTrim(mDetailBean.video) && !StringUtils.isNullWithTrim(mDetailBean.vpic)) {
            PhotoItem photoItem = new PhotoItem();
            photoItem.setType(1);
            photoItem.setUrl(mDetailBean.vpic);
            photoItem.setVideo(mDetailBean.video);
            photoItem.setDetialId(mDetailBean.id);
            photoItem.setInfoType(11);
            mImagesList.add(photoItem);
        }
        if (mDetailBean.picList != null) {
            for (int i = 0; i < mDetailBean.picList.size(); i++) {
                PhotoItem item = new PhotoItem();
                item.setType(0);
                item.setUrl(mDetailBean.picList.get(i));
                item.setDetialId(mDetailBean.id);
                item.setInfoType(11);
                mImagesList.add(item);
            }
        }

        EbussinessProdDetailsAdapter adapter = new EbussinessProdDetailsAdapter(getChildFragmentManager(), mImagesList);
        // Playback callbacks for the carousel video. Leaving full screen returns the video to a
        // 150 dp small window when full screen was entered from that window. Reaching the end
        // returns a small or full video to its normal place. Starting playback reports a view
        // count only when the video is not already cached. That reply goes to mHandler as a
        // NetStatus.
        final GSYVideoHelper.GSYVideoHelperBuilder gsyVideoOptionBuilder =
                new GSYVideoHelper.GSYVideoHelperBuilder();
        gsyVideoOptionBuilder
                .setHideActionBar(false)
                .setHideStatusBar(true)
                .setNeedLockFull(true)
                .setCacheWithPlay(true)
                .setShowFullAnimation(true)
                .setLockLand(true)
                .setVideoAllCallBack(new GSYSampleCallBack(){
                    @Override
                    public void onQuitFullscreen(String url, Object... objects) {
                        if (isSmall) {
                            int smallSize = CommonUtil.dip2px(mContext, 150);
                            smallVideoHelper.showSmallVideo(new Point(smallSize, smallSize), true, false);
                        }
                        isSmall = false;
                    }

                    @Override
                    public void onAutoComplete(String url, Object... objects) {
                        super.onAutoComplete(url, objects);
                        if (smallVideoHelper.isSmall()) {
                            smallVideoHelper.smallVideoToNormal();
                        }
                        else if (smallVideoHelper.isFull()) {
                            smallVideoHelper.doFullBtnLogic();
                        }
                    }

                    @Override
                    public void onStartPrepared(String url, Object... objects) {
                        super.onStartPrepared(url, objects);
                        if (!StringUtils.isNullWithTrim(mDetailBean.video) && !StringUtils.isNullWithTrim(mDetailBean.vpic) && !smallVideoHelper.getGsyVideoPlayer().getCachFile(mDetailBean.video)) {
                            CommonRequestHelper.commonVideoCnt(mContext, 11, mDetailBean.id, mDetailBean.video, mHandler);
                        }
                    }
                });

        // The adapter hands back the helper it creates. Tapping the floating small window sets
        // isSmall, returns the video to normal and then switches it to full screen, so
        // onQuitFullscreen can restore the small window afterwards.
        adapter.setVideoHelper(new EbussinessProdDetailsAdapter.getsmallVideoHelper() {
            @Override
            public void getSmallVideoHelper(GSYVideoHelper smallVideoHelper) {
                EBussinessProdPackageFragment.this.smallVideoHelper = smallVideoHelper;

                EBussinessProdPackageFragment.this.smallVideoHelper.getGsyVideoPlayer().setSmallVideoClick(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        isSmall = true;
                        EBussinessProdPackageFragment.this.smallVideoHelper.smallVideoToNormal();
                        EBussinessProdPackageFragment.this.smallVideoHelper.doFullBtnLogic();
                    }
                });
            }
        }, gsyVideoOptionBuilder);

        mProductDetailImagesVp.setAdapter(adapter);
        setInPositionTxt(1);
        mPageindicator.setVisibility(View.VISIBLE);
    }

    private void setInPositionTxt(int splaycurrentpage) {
        mPageindicator.setText(splaycurrentpage + "/" + mImagesList.size());
    }

    private void initTitleBar() {
        // With a custom status bar, the title bar is resized and the buyer prompt is pushed down
        // by 60 dp plus the status bar height, so it sits below the bar.
        if (SkinUtils.getInstance().isSetStatusBar()) {
            SkinUtils.getInstance().setViewTitleBarHeight(mContext, titleBarBg, 0);
            statusBarHeight = DensityUtils.getStatusHeight(mContext);
            RelativeLayout.LayoutParams layoutParams = (RelativeLayout.LayoutParams) mPromptTv.getLayoutParams();
            layoutParams.setMargins(DensityUtils.dip2px(mContext,15),DensityUtils.dip2px(mContext,60) + statusBarHeight,0,0);
        }
        titleBarBg.setBackgroundColor(getResources().getColor(R.color.white));
        // Both title backgrounds start fully transparent, and setToolbarAlpha fades them in as the
        // page scrolls.
        titleBarBg.setAlpha(0f);
        mTitleBarBg.setAlpha(0f);
        mTitleBarBg.setBackgroundColor(getResources().getColor(R.color.white));

        mProductDetailMainScrollview.setmScrollViewListener(new PullToRefreshScrollView.ScrollViewListener() {

            @Override
            public void onScrollChanged(ScrollView scrollView, int x, int y, int oldX, int oldY) {
                // Each scroll updates the title fade and toggles the back-to-top button against
                // mMaxHeight.
                setToolbarAlpha(Math.abs(y));
                if(y> mMaxHeight){
                    meanUpIv.setVisibility(View.VISIBLE);
                }else{
                    meanUpIv.setVisibility(View.GONE);
                }

                // Once the scroll passes the screen width, which is the carousel's height, a
                // playing inline video shrinks into a 150 dp floating window. Scrolling back above
                // that point returns it to the carousel. A video that is already small or full
                // screen is not touched.
                if (y > DensityUtils.getScreenW(mContext)) {
                    if (smallVideoHelper != null) {
                        if (!smallVideoHelper.isSmall() && !smallVideoHelper.isFull()) {
                            isSmall = false;
                            int smallSize = CommonUtil.dip2px(mContext, 150);
                            smallVideoHelper.showSmallVideo(new Point(smallSize, smallSize), true, false);
                        }
                    }
                } else if (smallVideoHelper != null) {
                    if (smallVideoHelper.isSmall()) {
                        smallVideoHelper.smallVideoToNormal();
                    }
                }
            }
        });

        meanUpIv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Scrolls the inner ScrollView, the refreshable view of the pull-to-refresh
                // wrapper, back to the top and hides the button at once.
                mProductDetailMainScrollview.getRefreshableView().scrollTo(0, 0);
                meanUpIv.setVisibility(View.GONE);
            }
        });
    }

    @BindView(R.id.mean_up_iv)
    ImageView meanUpIv;

    private void initWebView() {
        WebSettingUtils.initWebSetting(mWebView);
        mWebView.requestFocusFromTouch();
        DemoJavascriptInterface dji = new DemoJavascriptInterface(mContext, mWebView);
        // Exposes DemoJavascriptInterface to page scripts under the name "chanceapp".
        mWebView.addJavascriptInterface(dji, "chanceapp");
        // Downloads are handed to an outside app as an ACTION_VIEW intent. If no app can open the
        // link, the exception is swallowed.
        mWebView.setDownloadListener(new DownloadListener() {
            @Override
            public void onDownloadStart(String arg0, String arg1, String contentDisposition, String mimetype, long arg4) {
                try {
                    Uri uri = Uri.parse(arg0);
                    Intent intent = new Intent(Intent.ACTION_VIEW, uri);
                    startActivity(intent);
                } catch (Exception e) {

                }
            }
        });
        mWebView.setWebViewClient(new WebViewClient() {
            @Override
            public void onPageStarted(WebView view, String url, Bitmap favicon) {
                super.onPageStarted(view, url, favicon);
                if(mWebView != null && mWebView.getSettings() != null){
                    // Network images are blocked while a page loads, and onPageFinished unblocks
                    // them.
                    mWebView.getSettings().setBlockNetworkImage(true);
                }
            }

            @Override
            public void onPageFinished(WebView view, String url) {
                super.onPageFinished(view, url);
                if(mWebView != null && mWebView.getSettings() != null){
                    mWebView.getSettings().setBlockNetworkImage(false);
                }
            }

            @Override
            public boolean shouldOverrideUrlLoading(final WebView view, final String url) {
                // When there is no hit-test result, the URL is always consumed. A "tel:" link
                // passes everything after the first four characters ("tel:123" gives "123") to
                // requestPhonePerssion. An http(s) link whose host matches the h5url host loads in
                // place. Anything else goes to an outside app.
                WebView.HitTestResult result = view.getHitTestResult();
                if (!TextUtils.isEmpty(url) && result == null) {
                    if (url != null) {
                        if (url.startsWith("tel:")) {
                            String phone = url.substring(4);
                            requestPhonePerssion(phone);
                        } else if ((url.startsWith("http:")|| url.startsWith("https:")) && isTrustedUrl(url)) {
                            view.loadUrl(url);
                        } else {
                            try {
                                Intent intent = new Intent(Intent.ACTION_VIEW,
                                        Uri.parse(url));
                                startActivity(intent);
                            } catch (Exception e) {

                            }

                        }
                    }
                    return true;
                }
                // With a hit-test result, an http(s) link to a different host than h5url opens
                // outside the WebView.
                if (!TextUtils.isEmpty(url) && (url.startsWith("http:") || url.startsWith("https:")) && !isTrustedUrl(url)) {
                    try {
                        startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(url)));
                    } catch (Exception e) {
                    }
                    return true;
                }
                //其他超链接
                if (!TextUtils.isEmpty(url) && result != null && (result.getType() == WebView.HitTestResult.UNKNOWN_TYPE || result.getType() == WebView.HitTestResult.SRC_ANCHOR_TYPE)) {
                    //判断链接不是以http协议打头的，则调用外部浏览器
                    if(!url.startsWith("http:")&& !url.startsWith("https:")) {
                        try {
                            Intent intent = new Intent(Intent.ACTION_VIEW,
                                    Uri.parse(url));
                            startActivity(intent);
                        } catch (Exception e) {
                        }
                    }else {
                        return super.shouldOverrideUrlLoading(view, url);
                    }
                    return true;
                }
                return super.shouldOverrideUrlLoading(view, url);
            }

            @Override
            public void onReceivedError(WebView view, int errorCode, String description, String failingUrl) {
                super.onReceivedError(view, errorCode, description, failingUrl);
            }
        });
        mWebView.setWebChromeClient(new WebChromeClient() {
            @Override
            public void onShowCustomView(View view, CustomViewCallback callback) {
                // A page video entering full screen switches the activity to landscape full
                // screen, hides the WebView and hosts the video view in mVideoContainer.
                fullScreenForVedio();
                mWebView.setVisibility(View.GONE);
                mVideoContainer.setVisibility(View.VISIBLE);
                mVideoContainer.addView(view);
                mCallBack = callback;
                super.onShowCustomView(view, callback);
            }

            @Override
            public void onHideCustomView() {
                quitFullScreenForVedio();
                // Restores the portrait window, tells the WebView that the custom view is gone,
                // and swaps the container back for the WebView.
                if (mCallBack != null) {
                    mCallBack.onCustomViewHidden();
                }
                mWebView.setVisibility(View.VISIBLE);
                mVideoContainer.removeAllViews();
                mVideoContainer.setVisibility(View.GONE);
                super.onHideCustomView();
            }

            @Override
            public void onProgressChanged(WebView view, int newProgress) {
                super.onProgressChanged(view, newProgress);
            }

            @Override
            public void onGeolocationPermissionsShowPrompt(final String origin, final GeolocationPermissions.Callback callback) {
                // Grants or denies the page's location request according to the app's LBS
                // permission result. The third argument of invoke is false, so the WebView does
                // not remember the decision. After a grant, a location fix is taken, and if the
                // network provider is off, a dialog offers to open the location settings.
                PermissionUtils.getLBSPerssion(mContext, new PermissionUtils.PermissionCallBack() {
                    @Override
                    public void onSucuess() {
                        callback.invoke(origin, true, false);
                        LBSUtils.location(mContext, new LBSUtils.LocationCallback() {

                            @Override
                            public void Success(AMapLocation p) {
                                LocationManager locationManager = (LocationManager) mContext.getSystemService(Context.LOCATION_SERVICE);
                                if (!locationManager.isProviderEnabled(LocationManager.NETWORK_PROVIDER)) {
                                    AlertDialog.Builder builder = new AlertDialog.Builder(mContext);
                                    builder.setMessage("请打开WLAN及移动网络定位");
                                    builder.setPositiveButton("确定", new DialogInterface.OnClickListener() {
                                        @Override
                                        public void onClick(DialogInterface dialog, int which) {
                                            Intent intent = new Intent(Settings.ACTION_LOCATION_SOURCE_SETTINGS);
                                            startActivityForResult(intent, 0);
                                        }
                                    });
                                    builder.setNeutralButton("取消", new DialogInterface.OnClickListener() {
                                        @Override
                                        public void onClick(DialogInterface dialog, int which) {
                                            dialog.dismiss();
                                        }
                                    });
                                    builder.show();
                                }
                            }

                            @Override
                            public void Error() {

                            }
                        });
                    }

                    @Override
                    public void onFailed() {
                        callback.invoke(origin, false, false);
                    }
                }, null, null);

                super.onGeolocationPermissionsShowPrompt(origin, callback);
            }
        });
    }

    private boolean isTrustedUrl(String url) {
        String host = Uri.parse(url).getHost();
        // Compares hosts without regard to case, so hosts differing only in letter case match. A
        // URL with no host never matches.
        return host != null && host.equalsIgnoreCase(Uri.parse(mDetailBean.h5url).getHost());
    }

    /**
     * 设置滚动到一定距离后Toolbar的透明度渐变效果
     *
     * @param y
     */
    @SuppressLint("NewApi")
    private void setToolbarAlpha(int y) {
        if(titleBarBg == null){
            return;
        }
        // The fade range is 200 dp minus the status bar. For example, at density 3 with a 72 px
        // status bar it is 528 px, and y=264 gives alpha 0.5. An alpha above 0.95 snaps to 1. From
        // 0.3 up the "_white_" icons and the title show. Above 0.1 the status-bar icon flag is
        // set. Past the range everything is fully opaque.
        int maxHeight = DensityUtils.dip2px(mContext, 200) - statusBarHeight;
        if (y <= maxHeight) {
            float alpha = (float) y / maxHeight;
            titleBarBg.setAlpha(alpha>0.95f?1f:alpha);
            mTitleBarBg.setAlpha(alpha>0.95f?1f:alpha);
            if (alpha>=0.3f) {
                mIvLeft.setImageResource(R.drawable.eb_prod_back_white_img);
                moreIv.setImageResource(R.drawable.eb_prod_expand_white_img);
                cartIv.setImageResource(R.drawable.eb_prod_shopcart_white_img);
                mTitleNameTv.setVisibility(View.VISIBLE);
            } else {
                mIvLeft.setImageResource(R.drawable.eb_prod_back_img);
                moreIv.setImageResource(R.drawable.eb_prod_expand_img);
                cartIv.setImageResource(R.drawable.eb_prod_shopcart_img);
                mTitleNameTv.setVisibility(View.GONE);
            }

            if (alpha > 0.1) {
                ((BaseActivity) getActivity()).changStatusIconCollor(true);
            } else {
                ((BaseActivity) getActivity()).changStatusIconCollor(false);
            }

        } else if (y > maxHeight) {
            titleBarBg.setAlpha(1);
            mTitleBarBg.setAlpha(1);
            mIvLeft.setImageResource(R.drawable.eb_prod_back_white_img);
            moreIv.setImageResource(R.drawable.eb_prod_expand_white_img);
            cartIv.setImageResource(R.drawable.eb_prod_shopcart_white_img);
            mTitleNameTv.setVisibility(View.VISIBLE);
            ((BaseActivity) getActivity()).changStatusIconCollor(true);
        }
    }

    @Override
    protected void dispatchNetResponse(String okStatus, int requestTag, String responseJson, Object obj) {
        // In every case, okStatus "500" is success and "-1" shows the no-network toast. Each case
        // first closes the dialog opened by the request.
        switch (requestTag) {
            case 1151043://获取优惠券
                cancelProgressDialog();
                if (okStatus.equals("500")) {
                    // A successful coupon reply with a null list is also reported as no network.
                    // Otherwise the list opens the coupon window anchored at the coupon row.
                    if (obj == null) {
                        ToastUtils.showShortToast(mActivity, TipStringUtils.noNetworkCheckNetwork());
                    } else {
                        EbCouponUtils.showCouponPopWindow(mActivity, (List) obj, mShopId, rl_coupon);
                    }
                } else if (okStatus.equals("-1")) {
                    ToastUtils.showShortToast(mActivity, TipStringUtils.noNetworkCheckNetwork());
                } else {
                    ToastUtils.showShortToast(mActivity, TipStringUtils.noNetworkCheckNetwork());
                }

                break;

            case 1795://收藏
                cancelProgressDialog();
                if ("500".equals(okStatus)) {
                    ToastUtils.showShortToast(mContext, TipStringUtils.collectSucced());
                    if (mDetailBean != null) {
                        // The local flag is updated and the icon redrawn, so the next collect tap
                        // sends the opposite request.
                        mDetailBean.collectFlag = 1;//代表已经收藏
                        setCollect();
                    }
                } else if ("-1".equals(okStatus)) {
                    ToastUtils.showShortToast(mActivity, TipStringUtils.noNetworkCheckNetwork());
                } else {
                    Util.parseJsonMsg(mActivity, TipStringUtils.executeFailure(), responseJson);
                }
                break;

            case 1794://取消收藏
                cancelProgressDialog();
                if ("500".equals(okStatus)) {
                    ToastUtils.showShortToast(mContext, TipStringUtils.cancelCollectSucced());
                    if (mDetailBean != null) {
                        mDetailBean.collectFlag = 0;//代表未收藏
                        setCollect();
                    }
                } else if ("-1".equals(okStatus)) {
                    ToastUtils.showShortToast(mActivity, TipStringUtils.noNetworkCheckNetwork());
                } else {
                    Util.parseJsonMsg(mActivity, TipStringUtils.executeFailure(), responseJson);
                }
                break;

            case 1150994://加入购物车
                cancelProgressDialog();
                if ("500".equals(okStatus)) {
                    ToastUtils.showShortToast(mContext, OneShopTipStringUtils.addSucced());
                    // On a successful add to cart, an EbPaySuccedEvent is posted on the default
                    // EventBus for its subscribers.
                    EventBus.getDefault().post(new EbPaySuccedEvent());
                } else if("-1".equals(okStatus)){
                    ToastUtils.showShortToast(mContext, TipStringUtils.noNetworkCheckNetwork());
                } else {
                    Util.parseJsonMsg(mContext, TipStringUtils.executeFailure(),obj);
                }
                break;
        }
    }

    /**
     * 全屏播放视频
     */
    private void fullScreenForVedio(){
        // Sets the window to full screen, keeps the screen on and forces landscape while a page
        // video is full screen.
        getActivity().getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,
                WindowManager.LayoutParams.FLAG_FULLSCREEN);
        getActivity().getWindow().addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
        getActivity().setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE);
    }

    /**
     * 退出全屏播放
     */
    private void quitFullScreenForVedio(){
        final WindowManager.LayoutParams attrs = getActivity().getWindow().getAttributes();
        // Clears the full-screen bit through the window attributes, drops the no-limits and
        // keep-screen-on flags and returns to portrait.
        attrs.flags &= (~WindowManager.LayoutParams.FLAG_FULLSCREEN);
        getActivity().getWindow().setAttributes(attrs);
        getActivity().getWindow().clearFlags(WindowManager.LayoutParams.FLAG_LAYOUT_NO_LIMITS);
        getActivity().getWindow().clearFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
        getActivity().setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
    }

    @Override
    public void onResume() {
        // Looks up the WebView's onResume by reflection and invokes it, then also calls it
        // directly. A reflection failure is swallowed, and other exceptions are only logged.
        try {
            if (mWebView != null) {
                try {
                    Method method = mWebView.getClass().getMethod(
                            "onResume");
                    method.invoke(mWebView, (Object[]) null);
                } catch (Exception e) {

                }
                mWebView.onResume();
            }

        } catch (Exception e) {
            OLog.e(e.toString());
        }
        // Gives back the audio focus that onPause requested. This runs only if onPause has already
        // created the AudioManager.
        if (audioManager != null) {
            try {
                audioManager.abandonAudioFocus(listener);
            } catch (Exception e) {
            }
        }
        super.onResume();
        mLocationMap.onResume();
    }

    @Override
    public void onPause() {
        try {
            if (mWebView != null) {
                try {
                    Method method = mWebView.getClass().getMethod(
                            "onPause");
                    method.invoke(mWebView, (Object[]) null);
                } catch (Exception e) {

                }
                mWebView.onPause();
            }
        } catch (Exception e) {
            OLog.e(e.toString());
        }
        //失去焦点
        int count = 0;
        try {
            if (audioManager == null) {
                audioManager = (AudioManager) mContext.getSystemService(Context.AUDIO_SERVICE);
            }
            // Requests transient music focus, retrying until it is granted or ten requests have
            // failed. For example, a grant on the third try leaves count at 2. Exceptions are
            // ignored.
            while (audioManager.requestAudioFocus(listener, AudioManager.STREAM_MUSIC,
                    AudioManager.AUDIOFOCUS_GAIN_TRANSIENT) != AudioManager.AUDIOFOCUS_REQUEST_GRANTED) {
                count++;
                if (count >= 10) {
                    break;
                }
            }
        } catch (Exception e) {
        }
        super.onPause();
        mLocationMap.onPause();
    }

    @Override
    public void onSaveInstanceState(Bundle arg0) {
        super.onSaveInstanceState(arg0);
        // Forwards saved state to the map view, as TextureMapView requires.
        mLocationMap.onSaveInstanceState(arg0);
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Stops the recent-buyer rotation, then destroys the map and the WebView. unbind comes
        // last because the lines before it still use bound fields.
        mHandler.removeCallbacks(mRunnable);
        // Be sure to call the callback before mHandler.removeCallbacksAndMessage(null),
        // because removeCallbacksAndMessage will remove the callback
        mHandler.removeCallbacksAndMessages(null);
        mLocationMap.onDestroy();
        mWebView.clearFormData();
        mWebView.destroy();
        unbinder.unbind();
    }

    //进入商家
    public void goIndex() {
       EbussinessCommonFragmentActivity.launcher(mContext, 1001,mDetailBean.companyId);
    }

    //进入聊天页面（需要登录处理）
    public void onChat() {

        // After login, the seller is stored in ChatUserDB (hxuname as user id, memberId as user
        // name) and a product card is built from the bean. When the shop has clerks (clerk_cnt >
        // 0) the customer-service screen opens for the company; otherwise a direct chat with the
        // seller opens.
        LoginActivity.navigateNeedLogin(mContext, new LoginCallBack() {
            @Override
            public void onLogin(LoginBean loginBean) {
                mLoginBean = loginBean;
                ChatUser toChatUser = new ChatUser();
                toChatUser.setHead(mDetailBean.headimage);
                toChatUser.setUserid(mDetailBean.hxuname);
                toChatUser.setNickname(mDetailBean.nickname);
                toChatUser.setUsername(mDetailBean.memberId);

                ChatUserDB.getInstance(mContext).saveOrUpdate(toChatUser);
                ChatProMessage chatProMessage = null;
                if (mDetailBean != null) {
                    chatProMessage = new ChatProMessage();
                    chatProMessage.setName(mDetailBean.name);
                    chatProMessage.setId(mDetailBean.id);
                    chatProMessage.setDprice(mDetailBean.oldPrice + "");
                    chatProMessage.setPrice(mDetailBean.price + "");
                    chatProMessage.setUrl(mDetailBean.shareUrl);
                    if(mImagesList != null && !mImagesList.isEmpty()){
                        chatProMessage.setImg(mImagesList.get(0).getUrl());
                    }
                }
                if (mDetailBean.clerk_cnt > 0) {
                    KeFuActivity.launcher(mContext, mDetailBean.companyId,0,chatProMessage);
                } else {
                    ChatActivity.launcher(mContext, toChatUser, chatProMessage);
                }
            }
        });
    }

    //点击定位
    public void locationMap() {
        MapJumpUtils.goLBSMap(mContext,"20","30");
    }

    //收藏商品（需要登录处理）
    public void collect() {
        if(mDetailBean != null){
            LoginActivity.navigateNeedLogin(mContext, new LoginCallBack() {
                @Override
                public void onLogin(LoginBean loginBean) {
                    mLoginBean = loginBean;
                    // Toggles the collected state from collectFlag: 1 sends the delete request,
                    // and any other value sends the collect request. Both replies come back to
                    // dispatchNetResponse, which updates the flag.
                    if (mDetailBean.collectFlag == 1) {//已经收藏，点击做取消收藏动作
                        showProgressDialog("取消收藏中...");
                        MineRemoteRequestHelper.deteteCollectData(EBussinessProdPackageFragment.this, 1, mDetailBean.id + "", mLoginBean.id);
                    } else {
                        showProgressDialog("收藏中...");
                        CommonRequestHelper.collection(EBussinessProdPackageFragment.this, Integer.valueOf(mDetailBean.id), 1, mLoginBean.id);
                    }
                }
            });
        }
    }

    //查看商品保证
    public void pledgeTv() {
        // Opens the service description window for the bean, anchored below the title bar.
        EBussinessServiceDescriptionWindow descriptionWindow = new EBussinessServiceDescriptionWindow(mContext, mDetailBean);
        descriptionWindow.showAsDropDownOrderWindow(titleBarBg);
    }

    //商品的属性（查看属性）
    public void attributes() {
        // Type 0 only lets the user pick a spec and count. The price and detail view update, but
        // nothing is sent.
        showBuyPopWindow(0);
    }

    private void showBuyPopWindow(final int type){
        // The window starts from the current spec and count, so choices carry over between
        // openings.
        EbussinessBuyPopWindow popWindow = new EbussinessBuyPopWindow(mContext,mDetailBean,mAttrEntity, mProductBuyCount);
        popWindow.setOnListener(new EbussinessBuyPopWindow.OnListener() {
            @Override
            public void onClick(EbProdBuyAttrNumEntity buyAttrNumEntity) {
                // On confirm, a chosen spec replaces the shown price and the spec text in the
                // detail view. The count is stored whatever the type.
                mAttrEntity = buyAttrNumEntity.getAttrEntity();
                if(mAttrEntity != null){
                    setPrice(mAttrEntity.getPrice());
                    mDetailsVirtual.setTextAttributes(mAttrEntity);
                }
                mProductBuyCount = buyAttrNumEntity.getNum();
                // Type 1 adds to the cart with the spec id, or null when no spec is chosen. The
                // reply lands in the cart case of dispatchNetResponse. This type is reached only
                // after a login callback has set mLoginBean.
                if(type == 1){//加入购物车动作
                    showProgressDialog();
                    EbussinessHelper.addCart(EBussinessProdPackageFragment.this,mLoginBean.id,
                            mDetailBean.id,mAttrEntity!=null?mAttrEntity.getId():null,mProductBuyCount);
                }else if(type == 2){//立即购买动作
                    // Type 2 builds an order of one shop entry holding one commodity. Price and
                    // stock come from the chosen spec when there is one, otherwise from the
                    // product. The order is wrapped with the bean's address and passed to the
                    // submit-order screen.
                    EbSubmitOrderBean ebSubmitOrderBean = new EbSubmitOrderBean();
                    ebSubmitOrderBean.setShippingType(mDetailBean.shippingWay);
                    ebSubmitOrderBean.setShippingLocal(mDetailBean.shippingLocal);
                    ebSubmitOrderBean.setServiceTimeStamp(mDetailBean.etime);
                    ebSubmitOrderBean.setInvoice(mDetailBean.invoice);
                    EbSubmitCommodityEntity ebSubmitCommodityEntity = new EbSubmitCommodityEntity();
                    ebSubmitCommodityEntity.setBusinessId(mDetailBean.companyId);
                    ebSubmitCommodityEntity.setBusinessName(mDetailBean.shopName);
                    ebSubmitCommodityEntity.setIsClose(mDetailBean.isclose);
                    ebSubmitCommodityEntity.setBusinessImg(mDetailBean.logos);
                    ebSubmitCommodityEntity.setCommodityId(mDetailBean.id);
                    ebSubmitCommodityEntity.setD_id(mDetailBean.dId);
                    ebSubmitCommodityEntity.setCommodityName(mDetailBean.name);
                    // The first picture becomes the commodity image only when the picture list is
                    // non-empty.
                    if(mDetailBean.picList != null && !mDetailBean.picList.isEmpty()){
                        ebSubmitCommodityEntity.setCommodityImg(mDetailBean.picList.get(0));
                    }
                    ebSubmitCommodityEntity.setBuyType(mDetailBean.buyType);
                    ebSubmitCommodityEntity.setCommodityType(mDetailBean.pType);
                    ebSubmitCommodityEntity.setValidDate(mDetailBean.consumeEnd);
                    ebSubmitCommodityEntity.setPrice(mAttrEntity!=null?mAttrEntity.getPrice() : mDetailBean.price);
                    ebSubmitCommodityEntity.setOnhand(mAttrEntity!=null?mAttrEntity.getOnhane() : mDetailBean.onhand);
                    ebSubmitCommodityEntity.setAttr(mAttrEntity);
                    ebSubmitCommodityEntity.setBuyNum(mProductBuyCount);
                    ebSubmitCommodityEntity.setMarketId(mDetailBean.aid);
                    ArrayList<EbSubmitCommodityEntity> ebSubmitCommodityEntities = new ArrayList<>();
                    ebSubmitCommodityEntities.add(ebSubmitCommodityEntity);
                    ebSubmitOrderBean.setCommodity(ebSubmitCommodityEntities);

                    List<EbSubmitOrderBean> ebSubmitOrderBeans = new ArrayList<>();
                    ebSubmitOrderBeans.add(ebSubmitOrderBean);
                    EbSubmitOrderMainBean ebSubmitOrderMainBean = new EbSubmitOrderMainBean();
                    ebSubmitOrderMainBean.setAddress(mDetailBean.address);
                    ebSubmitOrderMainBean.setOrderList(ebSubmitOrderBeans);

                    // isBattery is copied only when the bean returns a non-null value.
                    if(mDetailBean.isBattery() != null){
                        ebSubmitOrderMainBean.setIsBattery(mDetailBean.isBattery());
                    }
                    OLog.e("==4==");
                    EBussinessSubmitOrderActivity.launchEbSubmitOrderActivity(mContext, ebSubmitOrderMainBean);
                }
            }
        });
        popWindow.showAsDropDownOrderWindow(mIvLeft);
    }

    @OnClick({R.id.cart_iv,R.id.iv_right, R.id.iv_left, R.id.add_shopcart_tv, R.id.buy_tv, R.id.product_detail_imgtxt_btn})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.cart_iv:
                // The cart, add-to-cart and buy buttons all go through
                // LoginActivity.navigateNeedLogin and act only in its onLogin callback, which also
                // refreshes mLoginBean.
                LoginActivity.navigateNeedLogin(mContext, new LoginCallBack() {
                    @Override
                    public void onLogin(LoginBean loginBean) {
                        mLoginBean = loginBean;
                        CartActivity.launcher(mContext,loginBean.id);
                    }
                });
                break;
            case R.id.iv_left:
                getActivity().finish();
                break;
            case R.id.iv_right:
                showMoreItem(mTitleBarBg);
                break;
            case R.id.add_shopcart_tv://商品的购买
                LoginActivity.navigateNeedLogin(mContext, new LoginCallBack() {
                    @Override
                    public void onLogin(LoginBean loginBean) {
                        mLoginBean = loginBean;
                        showBuyPopWindow(1);
                    }
                });
                break;
            case R.id.buy_tv:
                LoginActivity.navigateNeedLogin(mContext, new LoginCallBack() {
                    @Override
                    public void onLogin(LoginBean loginBean) {
                        mLoginBean = loginBean;
                        showBuyPopWindow(2);
                    }
                });
                break;
            case R.id.product_detail_imgtxt_btn:
                Rect outRect = new Rect();
                mProductDetailsLl.getGlobalVisibleRect(outRect);
                // Scrolls so the details section lands below the title bar. The offset is its
                // on-screen top minus the status bar minus 50 dp; for example, 1800 − 72 − 150
                // gives 1578 px.
                mProductDetailMainScrollview.getRefreshableView()
                        .smoothScrollBy(0, outRect.top- statusBarHeight - DensityUtils.dip2px(mContext,50));
                break;
        }
    }

    private void showMoreItem(View view) {
        List<OMenuItem> menuItems = new ArrayList<OMenuItem>();
        // The menu holds a single item of type 1029. The callback handles only that type,
        // launching the poster share and returning true; any other type returns false.
        menuItems.add(MenuUtils.getMenuItem(1029));

        TopNavMenuWindow topWindow = new TopNavMenuWindow((BaseActivity) mActivity, menuItems, new MenuItemClickCallBack() {
            @Override
            public boolean onCallBack(OMenuItem menu, int index) {
                if (menu.getType() != 1029) {
                    return false;
                }
                //海报分享
                if(mDetailBean != null)
                    PosterImageShareActivity.launcher(mContext, mDetailBean);
                return true;
            }
        });
        // The share object built by getShareObj is null when shareUrl or shareDesc is blank.
        topWindow.setmShareObj(getShareObj());
        topWindow.showPopupwindow(view);
    }

    private ShareObj getShareObj() {
        ShareObj obj = null;
        // A share object is built only when both the share URL and the description are non-blank.
        // Its title, content and image come from the bean's share fields, with share type 31.
        if ( !StringUtils.isNullWithTrim(mDetailBean.shareUrl) && !(StringUtils.isNullWithTrim(mDetailBean.shareDesc))) {
            obj = new ShareObj();
            obj.setTitle(mDetailBean.shareTitle);
            obj.setContent(mDetailBean.shareDesc);
            obj.setImgUrl(mDetailBean.shareImg);
            obj.setShareType(31);
            obj.setShareUrl(mDetailBean.shareUrl);
        }
        return obj;
    }


}
