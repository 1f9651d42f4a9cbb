/*
 * Shows one flash-sale product from the EbProDetailBean passed in the arguments: a square image
 * and video pager, the price, a countdown, purchase limits, tags, guarantee names, rotating buyer
 * notes, a scrolling list of panic-buying entries, a map and validity dates when pType is
 * non-zero, and an embedded H5 page. initData reads the bean and the screen sizes, initWidget
 * builds the sections from it, and the scroll listener drives the title-bar fade, the back-to-top
 * button and a floating small video window. Buying, cart, collect and chat actions pass through
 * LoginActivity.navigateNeedLogin first, and collect and cart replies come back through
 * dispatchNetResponse, which updates the bean and the collect button. The last chosen attribute
 * and quantity stay in fields, so each new buy popup opens with them. The lifecycle overrides
 * forward to the WebView, the map view and audio focus, and onDestroyView stops the timer, the
 * scroller and the handler posts before unbinding the views.
 */
package com.melritra.zailuliang.activity.ebusiness;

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
import android.text.SpannableStringBuilder;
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
import com.amap.api.maps.CameraUpdate;
import com.amap.api.maps.CameraUpdateFactory;
import com.amap.api.maps.TextureMapView;
import com.amap.api.maps.UiSettings;
import com.amap.api.maps.model.BitmapDescriptorFactory;
import com.amap.api.maps.model.CameraPosition;
import com.amap.api.maps.model.LatLng;
import com.amap.api.maps.model.MarkerOptions;
import com.handmark.pulltorefresh.library.PullToRefreshBase;
import com.handmark.pulltorefresh.library.PullToRefreshScrollView;
import com.melritra.zailuliang.R;
import com.melritra.zailuliang.activity.CartActivity;
import com.melritra.zailuliang.activity.KeFuActivity;
import com.melritra.zailuliang.activity.LoginActivity;
import com.melritra.zailuliang.activity.common.PosterImageShareActivity;
import com.melritra.zailuliang.activity.im.ChatActivity;
import com.melritra.zailuliang.adapter.ebusiness.EbussinessProdDetailsAdapter;
import com.melritra.zailuliang.adapter.ebusiness.EbussinessProdPanicBuyingAdapter;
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
import com.melritra.zailuliang.utils.MyCountTimerHHMMSS;
import com.melritra.zailuliang.utils.PermissionUtils;
import com.melritra.zailuliang.utils.PriceUtil;
import com.melritra.zailuliang.utils.SkinUtils;
import com.melritra.zailuliang.utils.ToastUtils;
import com.melritra.zailuliang.utils.Util;
import com.melritra.zailuliang.utils.WebSettingUtils;
import com.melritra.zailuliang.utils.amap.MapJumpUtils;
import com.melritra.zailuliang.utils.amap.ToastUtil;
import com.melritra.zailuliang.utils.tip.OneShopTipStringUtils;
import com.melritra.zailuliang.utils.tip.TipStringUtils;
import com.melritra.zailuliang.videoplayer.listener.GSYSampleCallBack;
import com.melritra.zailuliang.videoplayer.utils.CommonUtil;
import com.melritra.zailuliang.videoplayer.utils.GSYVideoHelper;
import com.melritra.zailuliang.view.FlowLayout;
import com.melritra.zailuliang.view.ebussiness.EBussinessProductDetailsExpand;
import com.melritra.zailuliang.view.ebussiness.EBussinessProductDetailsVirtual;
import com.melritra.zailuliang.view.popwindow.MenuListPopWindow;
import com.melritra.zailuliang.view.popwindow.TopNavMenuWindow;
import com.melritra.zailuliang.view.popwindow.ebussiness.EBussinessServiceDescriptionWindow;
import com.melritra.zailuliang.view.popwindow.ebussiness.EbussinessBuyPopWindow;
import com.melritra.zailuliang.widget.LimitScrollerView;
import com.melritra.zailuliang.widget.VerticalImageSpan;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;

/**
 * 商品详情（图文介绍/提示等）
 */
public class EBussinessProdPanicBuyingFragment extends BaseFragment {


    /**
     * Back button. setToolbarAlpha swaps its icon between the dark and white versions, and it is
     * also the anchor for the buy popup.
     */
    @BindView(R.id.iv_left)
    ImageView mIvLeft;
    /**
     * Filled by initImagesViewPager. Each page change rewrites mPageindicator as "page/total".
     */
    @BindView(R.id.product_detail_images_vp)
    ViewPager mProductDetailImagesVp;
    /**
     * Shown only when h5url is non-blank. Clicking it scrolls the page so mProductDetailsLl sits
     * just under the title bar.
     */
    @BindView(R.id.product_detail_imgtxt_btn)
    TextView mProductDetailImgtxtBtn;
    @BindView(R.id.pageindicator)
    TextView mPageindicator;
    @BindView(R.id.product_detail_images_rl)
    RelativeLayout mProductDetailImagesRl;
    /**
     * Back-to-top button. It is visible only while the scroll offset is above mMaxHeight, and
     * clicking it scrolls to 0 and hides it again.
     */
    @BindView(R.id.mean_up_iv)
    ImageView meanUpIv;
    @BindView(R.id.title_name_tv)
    TextView mTitleNameTv;
    /**
     * Fades in step with titleBarBg during scrolling, and is the anchor for the more-items menu.
     */
    @BindView(R.id.mTitleBarBg)
    View mTitleBarBg;
    /**
     * Holds the fullscreen view that the H5 page hands to onShowCustomView. It is emptied and
     * hidden again in onHideCustomView.
     */
    @BindView(R.id.ll_video_play)
    FrameLayout mVideoContainer;
    @BindView(R.id.webview)
    WebView mWebView;
    /**
     * Vertical scroller for the panicsList entries. setSpikeList decides whether it keeps
     * scrolling, and onDestroyView cancels it.
     */
    @BindView(R.id.panic_buying_rv)
    LimitScrollerView mPanicBuyingRv;
    @BindView(R.id.panic_buying_ll)
    View mPanicBuyingLl;
    /**
     * Returned by ButterKnife.bind in inflaterView. onDestroyView calls unbind, which clears the
     * bound view fields, so delayed code that runs later must null-check views such as mPromptTv
     * and titleBarBg.
     */
    Unbinder unbinder;
    /**
     * When SkinUtils status-bar mode is on, initTitleBar sizes this view to the status bar. Its
     * alpha follows the scroll offset in setToolbarAlpha.
     */
    @BindView(R.id.titlebar_bg)
    View titleBarBg;
    @BindView(R.id.iv_right)
    ImageView moreIv;
    @BindView(R.id.chat_ll)
    View chatLL;
    @BindView(R.id.collect_iv)
    ImageView collectIv;
    @BindView(R.id.collect_tv)
    TextView collectTv;
    @BindView(R.id.cart_iv)
    ImageView cartIv;
    /**
     * Target of the image-and-text button. Its on-screen top decides how far onViewClicked
     * scrolls.
     */
    @BindView(R.id.product_details_ll)
    LinearLayout mProductDetailsLl;
    /**
     * Only one of selfBuyLl and bottomBuyLl is shown, chosen by the isSecondary branch in
     * initWidget.
     */
    @BindView(R.id.self_buy_ll)
    View selfBuyLl;
    @BindView(R.id.bottom_buy_ll)
    LinearLayout bottomBuyLl;
    @BindView(R.id.self_buy_tv)
    TextView selfBuyTv;
    @BindView(R.id.self_share_tv)
    TextView selfShareTv;
    @BindView(R.id.pledge_tv)
    TextView mPledgeTv;
    @BindView(R.id.limit_tv)
    TextView mLimitTv;
    @BindView(R.id.limit_ll)
    View mLimitLl;
    /**
     * Pull-to-refresh is turned off in initData, so this serves only as the scroll container whose
     * listener drives the title bar and the small video.
     */
    @BindView(R.id.product_detail_main_scrollview)
    PullToRefreshScrollView mProductDetailMainScrollview;
    @BindView(R.id.sales_count_tv)
    TextView mSalesCountTv;
    /**
     * Shown only when the remaining countdown is 24 hours or more. It then carries the whole days,
     * and mHourTv keeps only the remainder.
     */
    @BindView(R.id.day_tv)
    TextView mDayTv;
    @BindView(R.id.hour_tv)
    TextView mHourTv;
    @BindView(R.id.min_tv)
    TextView mMinTv;
    @BindView(R.id.sec_tv)
    TextView mSecTv;
    /**
     * Reads either the time-to-end or the time-to-start label, depending on lefetime_type, and
     * switches to the ended text when the timer finishes.
     */
    @BindView(R.id.status_tv)
    TextView mStatusTv;
    @BindView(R.id.original_price_tv)
    TextView mOriginalPriceTv;
    @BindView(R.id.label_fl)
    FlowLayout mLabelFl;
    @BindView(R.id.productDetailsVi)
    EBussinessProductDetailsExpand mDetailsExpand;
    @BindView(R.id.productDetailsViVirtual)
    EBussinessProductDetailsVirtual mDetailsVirtual;
    @BindView(R.id.price_tv)
    TextView mPriceTv;
    @BindView(R.id.product_name_tv)
    TextView mProductNameTv;
    /**
     * Shows one entry of newbuyList at a time. The handler rotates the entries, and initTitleBar
     * moves this view below the status bar.
     */
    @BindView(R.id.prompt_tv)
    TextView mPromptTv;
    @BindView(R.id.date_tv)
    TextView mDateTv;
    @BindView(R.id.packageIv)
    ImageView mPackageIv;
    /**
     * The map view needs every lifecycle call forwarded to it: onCreate in inflaterView, then
     * onResume, onPause, onSaveInstanceState and onDestroy in the overrides below.
     */
    @BindView(R.id.locationMap)
    TextureMapView mLocationMap;

    /**
     * Replaced each time a login callback fires. Its id is sent with the collect and cart
     * requests.
     */
    private LoginBean mLoginBean;
    /**
     * Holds the video item first when there is one, then one item per picture. It supplies the
     * pager's total count and the first image URL for the chat product card.
     */
    private ArrayList<PhotoItem> mImagesList;
    //    超过该滚动距离时显示回到顶部按钮
    private int mMaxHeight = 0;
    /**
     * Starts at 1. Each confirmed popup selection overwrites it, and the next
     * EbussinessBuyPopWindow receives it as the preset quantity.
     */
    private int mProductBuyCount = 1;//购买的数量
    /**
     * Stays null until the buy popup returns a selection. While it is null, the cart request sends
     * a null attribute id and the order falls back to the bean-level price, stock and limit.
     */
    private EbProdAttrEntity mAttrEntity;
    /**
     * Only one countdown runs at a time: countTimeInfo cancels the previous timer before creating
     * a new one, and onDestroyView cancels the last.
     */
    private MyCountTimerHHMMSS mDownTimer;
    /**
     * Read from the arguments in initData and used by almost every method. dispatchNetResponse
     * changes its collectFlag after a collect or uncollect reply.
     */
    private EbProDetailBean mDetailBean;
    /**
     * A separate list copied from panicsList and handed to the panic-buying adapter.
     */
    private List<EbProDetailBean.GroupsPanicsEntity> mGroupsList;
    /**
     * 商品详情活动抢购的数据对象
     */
    private EbussinessProdPanicBuyingAdapter mEbussinessProdPanicBuyingAdapter;
    /**
     * Reposts itself every 5000 ms and sends the next newbuyList index each time. The handler
     * removes it once the index passes the end, and onDestroyView removes it as well.
     */
    private Runnable mRunnable;
    /**
     * Index of the newbuyList entry being shown. It is reset to 0 because entry 0 is displayed
     * directly, before the first tick.
     */
    private int mPointPosition;
    /**
     * Taken once from mLocationMap in setVirtual and reused afterwards.
     */
    private AMap mAMap;

    /**
     * Handles two kinds of message. Messages whose obj is a NetStatus update
     * BaseApplication.VIDEO_FLOW_FLAG. All other messages carry a newbuyList index in what and
     * rotate the buyer note.
     */
    private Handler mHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            if (msg.obj instanceof NetStatus) {
                NetStatus netStatus = (NetStatus) msg.obj;
                // Only responses tagged 4153 are read. An info of "502" sets the flag true, "500"
                // sets it false, and any other value leaves it unchanged.
                if (netStatus.reponseTag == 4153) {
                    if ("502".equals(netStatus.info)) {
                        BaseApplication.VIDEO_FLOW_FLAG = true;
                    } else if ("500".equals(netStatus.info)) {
                        BaseApplication.VIDEO_FLOW_FLAG = false;
                    }
                    OLog.d("Video_Cnt_Status", "Video_Cnt_Status: " + netStatus.info);
                }
            } else {
                // The bound check ends the rotation. For a three-entry list, entry 0 shows at
                // start, entries 1 and 2 appear at 5 s and 10 s, and the tick at 15 s carries
                // what=3, which falls into the else branch.
                if (mDetailBean.newbuyList != null && !mDetailBean.newbuyList.isEmpty() && msg.what < mDetailBean.newbuyList.size()) {

                    // The text is replaced while the view is hidden and reappears one second
                    // later, so each new entry shows up after a short gap.
                    mPromptTv.setVisibility(View.GONE);
                    mPromptTv.postDelayed(new Runnable() {
                        @Override
                        public void run() {
                            // The view can be unbound by the time the delayed runnable runs, and
                            // then this field is null.
                            if (mPromptTv != null) {
                                mPromptTv.setVisibility(View.VISIBLE);
                            }
                        }
                    }, 1000);
                    mPromptTv.setText(mDetailBean.newbuyList.get(msg.what));
                } else {
                    // The runnable posted its own repost just before this message arrived, so both
                    // removals are needed to stop the loop. Otherwise the indices would keep
                    // growing with the view hidden.
                    mPromptTv.setVisibility(View.GONE);
                    mHandler.removeCallbacks(mRunnable);
                    mHandler.removeCallbacksAndMessages(null);
                }
            }
        }
    };


    public EBussinessProdPanicBuyingFragment() {
    }

    /**
     * Stores the bean under "proddetail" only when it is non-null. Without a bean, initData reads
     * null from the arguments.
     */
    public static EBussinessProdPanicBuyingFragment newInstance(EbProDetailBean data) {

        EBussinessProdPanicBuyingFragment fragment = new EBussinessProdPanicBuyingFragment();

        Bundle args = new Bundle();
        if (data != null) {
            args.putSerializable("proddetail", data);
        }
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    protected View inflaterView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Inflated with a null parent, so the root layout's own layout parameters are not applied
        // against the container.
        View rootView = inflater.inflate(R.layout.ebussiness_product_panicbuying_details_layout, null);
        // 绑定到butterknife
        unbinder = ButterKnife.bind(this, rootView);
        // The map view must receive onCreate with the saved state before setVirtual calls getMap.
        mLocationMap.onCreate(savedInstanceState);
        return rootView;
    }

    @Override
    protected void initData() {
        super.initData();
        mLoginBean = BaseApplication.getInstance().getLoginBean();
        // Every later method reads fields of this bean, so it has to be present before initWidget
        // runs.
        mDetailBean = (EbProDetailBean) getArguments().getSerializable("proddetail");
        mMaxHeight = (int) (DensityUtils.getScreenH(mContext) * 1.5);
        mImagesList = new ArrayList<>();

        //设置图片尺寸
        int itemContentWidth = DensityUtils.getScreenW(mContext);
        // Makes the image area a square whose side is the screen width. For example, a 1080 px
        // wide screen gives 1080×1080. The scroll listener uses the same width as its threshold
        // for the small video window.
        mProductDetailImagesRl.setLayoutParams(new LinearLayout.LayoutParams(itemContentWidth, itemContentWidth));
        mProductDetailMainScrollview.setMode(PullToRefreshBase.Mode.DISABLED);

        /***
         * 仅在行业651下可长按复制商品信息
         */
        if (Constant.INDUSTRY_ID == 651) {
            // Only for INDUSTRY_ID 651, a long press on the name offers two menu entries. Position
            // 0 copies shareUrl and position 1 copies the name. Returning true consumes the long
            // press.
            mProductNameTv.setOnLongClickListener(new View.OnLongClickListener() {
                @Override
                public boolean onLongClick(View v) {
                    List<OMenuItem> mItems = new ArrayList<OMenuItem>();
                    OMenuItem item1 = new OMenuItem();
                    item1.setName("拷贝链接");
                    OMenuItem item2 = new OMenuItem();
                    item2.setName("拷贝");
                    mItems.add(item1);
                    mItems.add(item2);
                    new MenuListPopWindow(getActivity(), mItems, new MenuItemClickCallBack() {
                        @Override
                        public boolean onCallBack(OMenuItem item, int position) {
                            if (position == 0) {
                                ClipboardManager cmb = (ClipboardManager) mContext.getSystemService(Context.CLIPBOARD_SERVICE);
                                cmb.setText(mDetailBean.shareUrl);
                                ToastUtil.show(mContext, "已复制到剪贴板");
                            } else if (position == 1) {
                                ClipboardManager cmb = (ClipboardManager) mContext.getSystemService(Context.CLIPBOARD_SERVICE);
                                cmb.setText(mDetailBean.name);
                                ToastUtil.show(mContext, "已复制到剪贴板");
                            }
                            return false;
                        }
                    }, false, true).showPopupwindow(v);
                    return true;
                }
            });
        }
        // When ConfigTypeUtils.getReview() is true the chat entry is hidden; otherwise it is
        // shown.
        if (ConfigTypeUtils.getReview()) {
            chatLL.setVisibility(View.GONE);
        } else {
            chatLL.setVisibility(View.VISIBLE);
        }
    }

    /**
     * Builds the pager, the title bar and the WebView before filling the product data. The order
     * matters because setProdData can open the buy popup right away when isShowArr is set. Relies
     * on initData having already loaded mDetailBean.
     */
    @Override
    protected void initWidget(View rootView) {
        super.initWidget(rootView);

        initImagesViewPager();
        initTitleBar();
        initWebView();
        //设置商品数据
        setProdData();
//        详情
        mDetailsExpand.setData(mDetailBean);
        mDetailsVirtual.setData(mDetailBean);

        // The page loads only for a non-blank h5url. The host of this URL is also what
        // isTrustedUrl compares navigations against.
        if (!StringUtils.isNullWithTrim(mDetailBean.h5url))
            mWebView.loadUrl(mDetailBean.h5url);

        // Secondary-distribution products drop the cart icon and the normal buy bar and show the
        // self-buy and share row instead.
        if (mDetailBean.isSecondary) {//二级分销商品
            cartIv.setVisibility(View.GONE);
            selfBuyLl.setVisibility(View.VISIBLE);
            bottomBuyLl.setVisibility(View.GONE);

            // When level is not 1, the self-buy button shows the brokerage amount and opens the
            // buy popup in order mode (type 2) directly. At level 1 the button is hidden.
            if (mDetailBean.level != 1) {
                selfBuyTv.setVisibility(View.VISIBLE);
                selfBuyTv.setText("自买返(" + MoneysymbolUtils.getMoney(mDetailBean.brokerage + "") + ")");

                selfBuyTv.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        showBuyPopWindow(2);
                    }
                });
            } else {
                selfBuyTv.setVisibility(View.GONE);
            }

            // Sharing opens the poster screen for this product.
            selfShareTv.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    if (mDetailBean != null) {
                        PosterImageShareActivity.launcher(mContext, mDetailBean);
                    }
                }
            });

        } else {
            // Normal products keep the cart icon and the standard buy bar.
            cartIv.setVisibility(View.VISIBLE);
            selfBuyLl.setVisibility(View.GONE);
            bottomBuyLl.setVisibility(View.VISIBLE);
        }
    }

    /**
     * A single price is shown when aminprice is non-blank and equal to amaxprice. Otherwise the
     * text is "min-max": the minimum is formatted by formatPriceSizeMoney and the maximum by
     * formatPriceSize, both at sizes 24 and 12. A blank aminprice therefore always takes the range
     * branch.
     */
    private void setProdData() {
        if (!StringUtils.isNullWithTrim(mDetailBean.aminprice) && mDetailBean.aminprice.equals(mDetailBean.amaxprice)) {
            Spannable mAminPriceStr = PriceUtil.formatPriceSizeMoney(mContext, MathExtendUtil.isHashDeimalPoint(String.valueOf(mDetailBean.aminprice)), 24, 12, 12);
            mPriceTv.setText(mAminPriceStr);
        } else {
            SpannableStringBuilder stringBuilder = new SpannableStringBuilder();
            Spannable mAminPriceStr = PriceUtil.formatPriceSizeMoney(mContext, MathExtendUtil.isHashDeimalPoint(String.valueOf(mDetailBean.aminprice)), 24, 12, 12);
            Spannable mAMaxPriceStr = PriceUtil.formatPriceSize(mContext, MathExtendUtil.isHashDeimalPoint(String.valueOf(mDetailBean.amaxprice)), 24, 12);
            stringBuilder.append(mAminPriceStr).append("-").append(mAMaxPriceStr);
            mPriceTv.setText(stringBuilder);
        }
        // Paint.setFlags replaces every paint flag, not just the strike-through, so anti-aliasing
        // has to be switched back on in the next line.
        mOriginalPriceTv.getPaint().setFlags(Paint.STRIKE_THRU_TEXT_FLAG); //设置中划线并加清晰
        mOriginalPriceTv.getPaint().setAntiAlias(true);
        String oldPriceStr = MoneysymbolUtils.getComponMoneysybolValue(MathExtendUtil.isHashDeimalPoint(mDetailBean.oldPrice));
        mOriginalPriceTv.setText(oldPriceStr);

        // Shows the count of items already sold in this flash sale.
        mSalesCountTv.setText("已秒杀" + mDetailBean.activitySale + "件");

        // The image-and-text button is useful only when there is an H5 page to scroll to.
        if (StringUtils.isNullWithTrim(mDetailBean.h5url)) {
            mProductDetailImgtxtBtn.setVisibility(View.GONE);
        } else {
            mProductDetailImgtxtBtn.setVisibility(View.VISIBLE);
        }
        setVirtual();
//        时间服务
        countTimeInfo();
//        标签
        setLabelData();
        setLimit();
        //交易保障
        setCommitment();
        setSpikeList();
        //收藏
        setCollect();

        // Starts the buyer-note rotation only for a non-empty list. Entry 0 is shown at once, and
        // the runnable advances every 5 seconds until the handler finds no more entries.
        if (mDetailBean.newbuyList != null && !mDetailBean.newbuyList.isEmpty()) {
//            轮询
            mPointPosition = 0;
            mPromptTv.setVisibility(View.VISIBLE);
            mPromptTv.setText(mDetailBean.newbuyList.get(0));
            // Increments before sending, so the first message carries index 1; entry 0 was already
            // set directly above.
            mRunnable = new Runnable() {
                @Override
                public void run() {
                    Message message = new Message();
                    mPointPosition++;
                    message.what = mPointPosition;
                    mHandler.sendMessage(message);
                    mHandler.postDelayed(this, 5000);
                }
            };
            // The first tick fires 5 seconds after setup, which gives entry 0 its full display
            // time.
            mHandler.postDelayed(mRunnable, 5000);
        } else {
            mPromptTv.setVisibility(View.GONE);
        }
        // Runs after the other sections and sets the product name text, with or without the
        // package label.
        virtualFlag();
        //选中属性
        if (mDetailBean.isShowArr) {
            // With isShowArr set, the attribute popup opens immediately in cart mode (type 1).
            showBuyPopWindow(1);
        }
    }

    /***
     * 虚拟商品旗帜
     */
    private void virtualFlag() {
        // For virtualFlag 1, a placeholder word put in front of the name is covered by a 70×20 dp
        // image span, and the animated package label is shown. For any other value, the plain name
        // is shown and the label is hidden.
        if (mDetailBean.virtualFlag == 1) {
            Drawable drawable = mContext.getResources().getDrawable(R.drawable.eb_package_label_1);
            drawable.setBounds(0, 0, DensityUtils.dip2px(mContext, 70), DensityUtils.dip2px(mContext, 20));
            VerticalImageSpan mVerticalImageSpan = new VerticalImageSpan(drawable);
            StringBuilder builder = new StringBuilder();
            builder.setLength(0);
            // 添加占位文字MERCHANT_TAG，实际显示为imageSpan
            builder.append("MERCHANT_TAG").append(" ");
            builder.append(mDetailBean.name);
            SpannableString mSpannableString = new SpannableString(builder);
            // The builder starts with the placeholder, so start is always 0 here; the check keeps
            // setSpan from getting a negative index.
            int start = builder.indexOf("MERCHANT_TAG");
            int end = start + "MERCHANT_TAG".length();
            if (start >= 0) {
                mSpannableString.setSpan(mVerticalImageSpan, start, end, 1);
            }
            mProductNameTv.setText(mSpannableString);
            // Loads the local animated label into mPackageIv, which becomes visible only on this
            // branch.
            BitmapManager.get().loadLocalGif(mContext, mPackageIv, R.drawable.eb_package_label);
            mPackageIv.setVisibility(View.VISIBLE);
        } else {
            mProductNameTv.setText(mDetailBean.name);
            mPackageIv.setVisibility(View.GONE);
        }
    }

    /***
     * 计时服务
     */
    private void countTimeInfo() {
        // lefetime_type 0 counts down to the end of the sale; any other value counts down to its
        // start.
        if (mDetailBean.lefetime_type == 0) {
            mStatusTv.setText("距离结束还剩");
        } else {
            mStatusTv.setText("距离开始还有");
        }
        // Cancelling first keeps repeated calls from leaving two timers writing to the same views.
        if (mDownTimer != null) {
            mDownTimer.cancel();
        }
        long oldTimes = 0;
        long surplustime = mDetailBean.lefetime;
        // Constant.ebDataTime marks when the server data arrived. The time since then is
        // subtracted so the countdown covers the time already spent. For example, lefetime 3600 s
        // with data 10 s old gives 3,600,000 − 10,000 = 3,590,000 ms.
        if (Constant.ebDataTime > 0) {
            oldTimes = System.currentTimeMillis() - Constant.ebDataTime;//手机时间差
        }
        // A lefetime of 0 or less skips the seconds-to-milliseconds conversion and is passed to
        // the timer unchanged.
        if (mDetailBean.lefetime > 0) {
            surplustime = (mDetailBean.lefetime * 1000) - oldTimes;//剩余时间
        }
        // Ticks once per second. The hour, minute and second callback and the finish callback
        // below are attached before start.
        mDownTimer = new MyCountTimerHHMMSS(surplustime, 1000, "0", 2);
        mDownTimer.setHourMinuteSecondCacllBack(new MyCountTimerHHMMSS.HourMinuteSecondCallBack() {
            @Override
            public void hourMinuteSecond(String hour, String minute, String second) {
                mSecTv.setText(second);
                mMinTv.setText(minute);
                // If the hour string does not parse, hourInt stays 0, no day is shown and the raw
                // hour string is displayed.
                int hourInt = 0;
                try {
                    hourInt = Integer.parseInt(hour);
                } catch (Exception e) {
                }
                // Hours of 24 or more are split into days. For example, "50" gives day 2 and an
                // hour text of "2", computed as 50 % 24. That value is written without padding.
                int day = hourInt / 24;
                if (day >= 1) {
//                    代表大于24小时
                    mDayTv.setVisibility(View.VISIBLE);
                    mDayTv.setText(day + "天");
                    hour = hourInt % 24 + "";
                } else {
                    mDayTv.setVisibility(View.GONE);
                }
                mHourTv.setText(hour);
            }
        });
        mDownTimer.setCallBack(new MyCountTimerHHMMSS.CountTimerCallBack() {
            @Override
            public void onFinish(String hourMinuteSecond) {
                // On finish, the day box is hidden, every field reads "00" and the status shows
                // the ended label, whatever lefetime_type was.
                if (mDayTv.getVisibility() == View.VISIBLE) {
                    mDayTv.setVisibility(View.GONE);
                }
                mSecTv.setText("00");
                mMinTv.setText("00");
                mHourTv.setText("00");
                mStatusTv.setText("已结束");
            }
        });
        mDownTimer.start();
    }

    /***
     * 秒杀列表
     */
    private void setSpikeList() {
        // An empty or null panicsList hides the whole section.
        if (mDetailBean.panicsList != null && !mDetailBean.panicsList.isEmpty()) {

            mGroupsList = new ArrayList<>();
            mGroupsList.addAll(mDetailBean.panicsList);
            mPanicBuyingLl.setVisibility(View.VISIBLE);
            mEbussinessProdPanicBuyingAdapter = new EbussinessProdPanicBuyingAdapter(mContext, null);
            mPanicBuyingRv.setDataAdapter(mEbussinessProdPanicBuyingAdapter);
            mEbussinessProdPanicBuyingAdapter.setDatas(mGroupsList);
            // One entry sets the limit to 1. One or two entries start and then immediately cancel
            // the scroll, and only more than two leave it running. For example, three entries keep
            // scrolling while two stay still.
            if (mGroupsList.size() <= 2) {//如果数据大小等于2（或者小于2）
                if (mGroupsList.size() <= 1) {
                    mPanicBuyingRv.setLimit(1);
                }
                mPanicBuyingRv.startScroll();
                mPanicBuyingRv.cancel();
            } else {//如果数据大于2
                mPanicBuyingRv.startScroll();
            }
        } else {
            mPanicBuyingLl.setVisibility(View.GONE);
        }
    }

    private void setCommitment() {
        // Joins the guarantee names with single spaces and no trailing space. For example, names A
        // and B give "A B".
        if (mDetailBean.stag != null && mDetailBean.stag.size() > 0) {
            StringBuilder builder = new StringBuilder();
            for (int i = 0; i < mDetailBean.stag.size(); i++) {
                if (i == mDetailBean.stag.size() - 1) {
                    builder.append(mDetailBean.stag.get(i).name);
                } else {
                    builder.append(mDetailBean.stag.get(i).name).append(" ");
                }
            }
            mPledgeTv.setText(builder);
            mPledgeTv.setVisibility(View.VISIBLE);
        } else {
            mPledgeTv.setVisibility(View.GONE);
        }
    }

    /***
     * 虚拟
     */
    private void setVirtual() {
        // A non-zero pType shows the validity range, where consumeStart and consumeEnd are seconds
        // multiplied by 1000 for TimeUtil, and sets up the map. A zero pType hides only the date
        // line.
        if (mDetailBean.pType != 0) {
            mDateTv.setText("有效期：" + TimeUtil.getDatatimeWithyMdMM(mDetailBean.consumeStart * 1000) + "-" + TimeUtil.getDatatimeWithyMdMM(mDetailBean.consumeEnd * 1000));
            if (mAMap == null) {
                mAMap = mLocationMap.getMap();
            }
            // Tapping the map hands the bean's coordinates to MapJumpUtils.goLBSMap.
            mAMap.setOnMapClickListener(new AMap.OnMapClickListener() {
                @Override
                public void onMapClick(LatLng latLng) {
                    MapJumpUtils.goLBSMap(mContext, mDetailBean.latitude, mDetailBean.longitude);
                }
            });
            // The map is a static preview: gestures, compass, scale, zoom and location controls
            // are all turned off.
            UiSettings mUiSettings = mAMap.getUiSettings();
            mAMap.showIndoorMap(true);
            mUiSettings.setCompassEnabled(false);
            mUiSettings.setScaleControlsEnabled(false);
            mUiSettings.setMyLocationButtonEnabled(false); //设置默认定位按钮是否显示，非必需设置。
            mUiSettings.setZoomControlsEnabled(false);
            mUiSettings.setAllGesturesEnabled(false);
            mUiSettings.setLogoBottomMargin(-50);//隐藏logo
            // The marker and camera are set only when both coordinates are non-null. They are
            // strings parsed with Double.valueOf, so they must be numeric. The camera uses zoom 13
            // with no tilt or bearing.
            if (mDetailBean.latitude != null && mDetailBean.longitude != null) {
                LatLng mLatLng = new LatLng(Double.valueOf(mDetailBean.latitude), Double.valueOf(mDetailBean.longitude));
                CameraUpdate mCameraUpdate = CameraUpdateFactory.newCameraPosition(new CameraPosition(mLatLng, 13f, 0, 0));
                MarkerOptions markerOption = new MarkerOptions()
                        .icon(BitmapDescriptorFactory.fromResource(R.drawable.location))
                        .position(mLatLng)
                        .draggable(false);
                mAMap.moveCamera(mCameraUpdate);
                mAMap.addMarker(markerOption);
            }
        } else {
            mDateTv.setVisibility(View.GONE);
        }
    }

    /***
     * 限购
     */
    private void setLimit() {
        // Builds one limit phrase per attribute. A limit below 1 or equal to 9999 skips that
        // attribute. For example, Red/L with limit 2 followed by Blue with 9999 gives "Red L
        // 限购2件,", and the trailing comma is removed below.
        if (mDetailBean.attrList != null && !mDetailBean.attrList.isEmpty()) {
            StringBuilder builder = new StringBuilder();
            for (int i = 0; i < mDetailBean.attrList.size(); i++) {
                EbProdAttrEntity entity = mDetailBean.attrList.get(i);
                if (entity.getActivityNum() < 1 || entity.getActivityNum() == 9999) {
                    //（小于1和9999的时候代表不限购）
                    continue;
                }
                builder.append(entity.getOneName()).append(" ");
                if (!StringUtils.isNullWithTrim(entity.getTwoName())) {
                    builder.append(entity.getTwoName()).append(" ");
                }
                // The space added here follows the space after the attribute names, so two spaces
                // come before the limit word.
                builder.append(" ").append("限购").append(entity.getActivityNum());
                if (i == mDetailBean.attrList.size() - 1) {
                    builder.append("件");
                } else {
                    builder.append("件,");
                }
            }
            // When the last attribute was skipped, the previous phrase still ends with a comma, so
            // that comma is dropped.
            if (builder.length() > 0 && builder.charAt(builder.length() - 1) == ',') {
                builder.setLength(builder.length() - 1);
            }
            // If every attribute was skipped the text is empty and the limit row is hidden.
            if (!StringUtils.isNullWithTrim(builder.toString())) {
                mLimitTv.setText(builder);
                mLimitLl.setVisibility(View.VISIBLE);
            } else {
                mLimitLl.setVisibility(View.GONE);
            }
        } else {
            // Without attribute rows, the bean-level activityNum applies with the same
            // below-1-or-9999 rule.
            if (mDetailBean.activityNum < 1 || mDetailBean.activityNum == 9999) {
                //（小于1和9999的时候代表不限购）
                mLimitLl.setVisibility(View.GONE);
            } else {
                mLimitTv.setText("限购 " + mDetailBean.activityNum + "件");
                mLimitLl.setVisibility(View.VISIBLE);
            }
        }
    }

    /***
     * 标签
     */
    private void setLabelData() {
        // Clearing first keeps a second call from stacking duplicate tags.
        mLabelFl.removeAllViews();
        if (mDetailBean.ptagList != null && !mDetailBean.ptagList.isEmpty()) {
            mLabelFl.setVisibility(View.VISIBLE);

            for (int i = 0; i < mDetailBean.ptagList.size(); i++) {
                // The item is inflated with no parent, so wrap-content parameters are supplied
                // when it is added to the flow layout.
                View itemLabel = LayoutInflater.from(mContext).inflate(R.layout.ebussiness_prod_tag_item_ll, null);
                TextView mTextView = (TextView) itemLabel.findViewById(R.id.tv_host_searchname);
                mTextView.setText(mDetailBean.ptagList.get(i));
                mLabelFl.addView(itemLabel, new ViewGroup.LayoutParams(
                        ViewGroup.LayoutParams.WRAP_CONTENT,
                        ViewGroup.LayoutParams.WRAP_CONTENT));
            }
        } else {
            mLabelFl.setVisibility(View.GONE);
        }
    }


    private void setCollect() {
        // A collectFlag of 0 shows the uncollected icon and text; any other value shows the
        // collected state.
        if (mDetailBean.collectFlag == 0) {//未被收藏
            collectTv.setText("收藏");
            collectIv.setImageResource(R.drawable.eb_prod_detail_collection);
        } else {//已被收藏
            collectTv.setText("已收藏");
            collectIv.setImageResource(R.drawable.eb_prod_detail_collection_collected);
        }
    }

    /**
     * 初始化头部图片/视频轮播
     */
    private void initImagesViewPager() {
        // Same square sizing as in initData: the image area's side is the screen width.
        int itemContentWidth = DensityUtils.getScreenW(mContext);
        mProductDetailImagesRl.setLayoutParams(new LinearLayout.LayoutParams(itemContentWidth, itemContentWidth));
        mProductDetailImagesVp.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int i, float v, int i1) {
            }

            @Override
            public void onPageSelected(int i) {
                // ViewPager positions are zero-based, while the indicator counts from 1.
                setInPositionTxt(i + 1);
            }

            @Override
            public void onPageScrollStateChanged(int i) {
            }
        });
//        头部视频
        if (!StringUtils.isNullWithTrim(mDetailBean.video) && !StringUtils.isNullWithTrim(mDetailBean.vpic)) {
            // A video item is created only when both the video URL and its cover image are
            // non-blank. It goes first, so it is page 1. Type 1 marks video and type 0 marks an
            // image.
            PhotoItem vpItem = new PhotoItem();
            vpItem.setType(1);
            vpItem.setUrl(mDetailBean.vpic);
            vpItem.setVideo(mDetailBean.video);
            vpItem.setDetialId(mDetailBean.id);
            vpItem.setInfoType(11);//统计使用
            mImagesList.add(vpItem);
        }
        // A null picList adds no images; the pager then holds only the video item, if there is
        // one.
        if (mDetailBean.picList != null) {
            for (int i = 0; i < mDetailBean.picList.size(); i++) {
                PhotoItem photoItem = new PhotoItem();
                photoItem.setType(0);
                photoItem.setUrl(mDetailBean.picList.get(i));
                photoItem.setDetialId(mDetailBean.id);
                photoItem.setInfoType(11);//统计使用
                mImagesList.add(photoItem);
            }
        }

        // Uses the child fragment manager, so the page fragments belong to this fragment.
        EbussinessProdDetailsAdapter adapter = new EbussinessProdDetailsAdapter(getChildFragmentManager(), mImagesList);
        // The player setup hides the status bar in fullscreen, keeps the action bar, locks
        // fullscreen and landscape, plays while caching and animates the switch to fullscreen.
        GSYVideoHelper.GSYVideoHelperBuilder builder = new GSYVideoHelper.GSYVideoHelperBuilder();
        builder.setHideActionBar(false)
                .setHideStatusBar(true)
                .setNeedLockFull(true)
                .setCacheWithPlay(true)
                .setShowFullAnimation(true)
                .setLockLand(true)
                .setVideoAllCallBack(new GSYSampleCallBack() {

                    @Override
                    public void onQuitFullscreen(String url, Object... objects) {
                        // isSmall is true only when fullscreen was entered by tapping the small
                        // window. Leaving fullscreen then restores the 150 dp small window, and
                        // the flag resets either way.
                        if (isSmall) {//开启小窗口
                            int size = CommonUtil.dip2px(mContext, 150);
                            smallVideoHelper.showSmallVideo(new Point(size, size), true, false);
                        }
                        isSmall = false;
                    }

                    @Override
                    public void onAutoComplete(String url, Object... objects) {
                        super.onAutoComplete(url, objects);
                        //播放完成后退出小窗或全屏
                        if (smallVideoHelper.isSmall()) {
                            smallVideoHelper.smallVideoToNormal();
                        } else {
                            if (smallVideoHelper.isFull()) {
                                smallVideoHelper.doFullBtnLogic();
                            }
                        }
                    }


                    @Override
                    public void onStartPrepared(String url, Object... objects) {
                        super.onStartPrepared(url, objects);
                        // The count request is sent only when getCachFile reports false for the
                        // video URL. mHandler is passed along, and handleMessage reads NetStatus
                        // objects tagged 4153.
                        if (!StringUtils.isNullWithTrim(mDetailBean.video) && !StringUtils.isNullWithTrim(mDetailBean.vpic)) {
                            if (!smallVideoHelper.getGsyVideoPlayer().getCachFile(mDetailBean.video)) {
//                        cnt video
                                CommonRequestHelper.commonVideoCnt(mContext, 11, mDetailBean.id, mDetailBean.video, mHandler);
                            }
                        }
                    }
                });

        // The adapter hands back its GSYVideoHelper, which this fragment keeps. Tapping the small
        // window sets isSmall, returns the video to normal and then goes fullscreen, so
        // onQuitFullscreen knows to reopen the small window.
        adapter.setVideoHelper(new EbussinessProdDetailsAdapter.getsmallVideoHelper() {
            @Override
            public void getSmallVideoHelper(GSYVideoHelper smallVideoHelper) {
                EBussinessProdPanicBuyingFragment.this.smallVideoHelper = smallVideoHelper;
                EBussinessProdPanicBuyingFragment.this.smallVideoHelper.getGsyVideoPlayer().setSmallVideoClick(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        EBussinessProdPanicBuyingFragment.this.isSmall = true;
                        EBussinessProdPanicBuyingFragment.this.smallVideoHelper.smallVideoToNormal();
                        EBussinessProdPanicBuyingFragment.this.smallVideoHelper.doFullBtnLogic();
                    }
                });
            }
        }, builder);
        mProductDetailImagesVp.setAdapter(adapter);

        // The indicator starts at page 1 of the full item count, video included.
        setInPositionTxt(1);
        mPageindicator.setVisibility(View.VISIBLE);
    }

    /**
     * Formats the indicator. For example, the second of five items reads "2/5".
     */
    private void setInPositionTxt(int position) {
        mPageindicator.setText(position + "/" + mImagesList.size());
    }

    /**
     * Stays null until the adapter callback supplies it, so the scroll listener checks for null
     * before using it.
     */
    public GSYVideoHelper smallVideoHelper;
    /**
     * Set only by the small-window tap, and read and cleared in onQuitFullscreen.
     */
    public boolean isSmall = false;


    /**
     * In status-bar mode, the title bar grows by the status bar height and the buyer-note view
     * moves to 15 dp from the left and 60 dp plus the status bar height from the top.
     */
    private void initTitleBar() {
        //设置标题
        if (SkinUtils.getInstance().isSetStatusBar()) {
            SkinUtils.getInstance().setViewTitleBarHeight(mContext, titleBarBg, 0);
            statusBarHeight = DensityUtils.getStatusHeight(mContext);
            RelativeLayout.LayoutParams relayoutParm = (RelativeLayout.LayoutParams) mPromptTv.getLayoutParams();
            relayoutParm.setMargins(DensityUtils.dip2px(mContext, 15), DensityUtils.dip2px(mContext, 60) + statusBarHeight, 0, 0);
        }
        // Both backgrounds are white and start fully transparent, so the title bar is invisible
        // over the images until the page scrolls.
        titleBarBg.setBackgroundColor(getResources().getColor(R.color.white));
        titleBarBg.setAlpha(0);
        mTitleBarBg.setAlpha(0);
        mTitleBarBg.setBackgroundColor(getResources().getColor(R.color.white));
        mProductDetailMainScrollview.setmScrollViewListener(new PullToRefreshScrollView.ScrollViewListener() {
            @Override
            public void onScrollChanged(ScrollView scrollView, int x, int y, int oldx, int oldy) {
                // The scroll value is made non-negative before it drives the fade.
                int absy = Math.abs(y);
                setToolbarAlpha(absy);
                if (y > mMaxHeight) {
                    meanUpIv.setVisibility(View.VISIBLE);
                } else {
                    meanUpIv.setVisibility(View.GONE);
                }
                // The threshold is the screen width, which is the bottom edge of the square image
                // area. Past it, the video shrinks to a 150 dp window unless it is already small
                // or fullscreen. Back above it, a small window returns to normal.
                if (y > DensityUtils.getScreenW(mContext)) {
                    if (smallVideoHelper != null && !smallVideoHelper.isSmall() && !smallVideoHelper.isFull()) {
                        isSmall = false;
                        int size = CommonUtil.dip2px(mContext, 150);
                        smallVideoHelper.showSmallVideo(new Point(size, size), true, false);
                    }
                } else {
                    if (smallVideoHelper != null && smallVideoHelper.isSmall()) {
                        smallVideoHelper.smallVideoToNormal();
                    }
                }
            }
        });
        meanUpIv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Jumps straight to the top with scrollTo rather than smoothScrollTo, and hides
                // the button at once.
                mProductDetailMainScrollview.getRefreshableView().scrollTo(0, 0);
                meanUpIv.setVisibility(View.GONE);
            }
        });
    }

    /***
     * h5
     */
    private void initWebView() {
        // Registers the JavaScript bridge under the name "chanceapp" and sends downloads to
        // MyWebViewDownLoadListener.
        WebSettingUtils.initWebSetting(mWebView);
        mWebView.requestFocusFromTouch();
        mWebView.addJavascriptInterface(new DemoJavascriptInterface(mContext, mWebView), "chanceapp");
        mWebView.setDownloadListener(new MyWebViewDownLoadListener());
        mWebView.setWebViewClient(new WebViewClient() {
            //加载网页触发的事件，返回值默认是false，表示使用默认webview加载，如果返回true，则需要使用webview.loadUrl方式加载url
            @Override
            public boolean shouldOverrideUrlLoading(WebView view, String url) {
                // Three cases are handled here. With no hit-test result, the URL is dialed, loaded
                // in place or sent outside. With a hit test of unknown or phone type on a non-http
                // scheme, it is sent outside. An http(s) URL on a different host is sent outside.
                // Everything else falls back to the default loading.
                WebView.HitTestResult hitTestResult = view.getHitTestResult();
                if (!TextUtils.isEmpty(url) && hitTestResult == null) {
                    // 当遇到无法识别的scheme的url,hitTestResult就会为空
                    if (url != null) {
                        if (url.startsWith("tel:")) {//如果是拨号
                            // Strips the four characters "tel:", so "tel:123" passes "123" to
                            // requestPhonePerssion.
                            String phoneNum = url.substring(4);
                            requestPhonePerssion(phoneNum);
                        } else if ((url.startsWith("http:") || url.startsWith("https:")) && isTrustedUrl(url)) {
                            view.loadUrl(url);
                        } else {
                            // Other schemes open through ACTION_VIEW. Errors such as no matching
                            // app are ignored.
                            try {
                                Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(url));
                                EBussinessProdPanicBuyingFragment.this.startActivity(intent);
                            } catch (Exception e) {

                            }
                        }
                    }
                    // Returning true stops the WebView from loading the URL itself.
                    return true;
                }
                //非http(s)链接交给系统处理
                if (!TextUtils.isEmpty(url) && (hitTestResult.getType() == WebView.HitTestResult.UNKNOWN_TYPE
                        || hitTestResult.getType() == WebView.HitTestResult.PHONE_TYPE) && !url.startsWith("http:") && !url.startsWith("https:")) {
                    //新启动一个activity来处理;
                    try {
                        Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(url));
                        EBussinessProdPanicBuyingFragment.this.startActivity(intent);
                    } catch (Exception e) {
                    }
                    return true;
                }
                // An http(s) link to a different host opens in an outside app instead of this
                // page.
                if (!TextUtils.isEmpty(url) && (url.startsWith("http:") || url.startsWith("https:")) && !isTrustedUrl(url)) {
                    try {
                        EBussinessProdPanicBuyingFragment.this.startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(url)));
                    } catch (Exception e) {
                    }
                    return true;
                }
                return super.shouldOverrideUrlLoading(view, url);
            }

            @Override
            public void onReceivedError(WebView view, int errorCode, String description, String failingUrl) {
                super.onReceivedError(view, errorCode, description, failingUrl);
            }

            @Override
            public void onPageStarted(WebView view, String url, Bitmap favicon) {
                super.onPageStarted(view, url, favicon);
                // Network images are blocked while a page loads and unblocked in onPageFinished,
                // so the text renders before the images arrive.
                if (mWebView != null && mWebView.getSettings() != null) {
                    mWebView.getSettings().setBlockNetworkImage(true);
                }
            }

            @Override
            public void onPageFinished(WebView view, String url) {
                super.onPageFinished(view, url);
                if (mWebView != null && mWebView.getSettings() != null) {
                    mWebView.getSettings().setBlockNetworkImage(false);
                }
            }
        });
        mWebView.setWebChromeClient(new WebChromeClient() {
            @Override
            public void onGeolocationPermissionsShowPrompt(String origin, GeolocationPermissions.Callback callback) {
                // Asks for the location permission first. Success grants the origin with retain
                // set to false, so the page is asked again next time. Failure denies it.
                PermissionUtils.getLBSPerssion(mContext, new PermissionUtils.PermissionCallBack() {
                    @Override
                    public void onSucuess() {
                        callback.invoke(origin, true, false);
                        // After a successful location fix, a dialog offers the system location
                        // settings when the network location provider is off.
                        LBSUtils.location(mContext, new LBSUtils.LocationCallback() {
                            @Override
                            public void Success(AMapLocation aMapLocation) {
//                                判断WLAN和移动数据定位
                                LocationManager locationManager = (LocationManager) mContext.getSystemService(Context.LOCATION_SERVICE);
                                boolean judge = locationManager.isProviderEnabled(LocationManager.NETWORK_PROVIDER);//如果打开了返回TRUE反之FALSE
                                if (!judge) {
                                    AlertDialog.Builder alert = new AlertDialog.Builder(mContext);
                                    alert.setMessage("请打开WLAN及移动网络定位");
                                    alert.setPositiveButton("确定", new DialogInterface.OnClickListener() {
                                        @Override
                                        public void onClick(DialogInterface dialog, int which) {
                                            // Opens the system location source settings with
                                            // request code 0.
                                            Intent myIntent = new Intent(Settings.ACTION_LOCATION_SOURCE_SETTINGS);
                                            startActivityForResult(myIntent, 0);
                                        }
                                    });
                                    alert.setNeutralButton("取消", new DialogInterface.OnClickListener() {
                                        public void onClick(DialogInterface dialog, int whichButton) {
                                            dialog.dismiss();
                                        }
                                    });
                                    alert.show();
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

            @Override
            public void onShowCustomView(View view, CustomViewCallback callback) {
                // Goes fullscreen and landscape, hides the WebView and shows the page's video view
                // in mVideoContainer. The callback is kept so it can be told when the view is
                // hidden.
                fullScreenForVedio();
                mWebView.setVisibility(View.GONE);
                mVideoContainer.setVisibility(View.VISIBLE);
                mVideoContainer.addView(view);
                mCallBack = callback;
                super.onShowCustomView(view, callback);
            }

            @Override
            public void onHideCustomView() {
                // Reverses onShowCustomView: the window returns to portrait, the WebView is
                // notified through the stored callback, and the container is emptied and hidden.
                quitFullScreenForVedio();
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
        });
    }

    /**
     * Returns true when the URL's host equals the host of h5url, ignoring case. For example, hosts
     * "A.B" and "a.b" match. A URL with no host returns false.
     */
    private boolean isTrustedUrl(String url) {
        String host = Uri.parse(url).getHost();
        return host != null && host.equalsIgnoreCase(Uri.parse(mDetailBean.h5url).getHost());
    }

    /**
     * Set in onShowCustomView and called in onHideCustomView.
     */
    private WebChromeClient.CustomViewCallback mCallBack;


    /***
     * 视频全屏播放
     */
    private void fullScreenForVedio() {
        // Sets the fullscreen flag, keeps the screen on and forces landscape while the H5 video
        // plays.
        getActivity().getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, WindowManager.LayoutParams.FLAG_FULLSCREEN);
        getActivity().getWindow().addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
        getActivity().setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE);//横屏
    }

    /**
     * 退出全屏
     */
    private void quitFullScreenForVedio() {
        final WindowManager.LayoutParams attrs = getActivity().getWindow().getAttributes();
        // Clears only the fullscreen bit in the window attributes, then drops the no-limits and
        // keep-screen-on flags and returns to portrait.
        attrs.flags &= (~WindowManager.LayoutParams.FLAG_FULLSCREEN);
        getActivity().getWindow().setAttributes(attrs);
        getActivity().getWindow().clearFlags(WindowManager.LayoutParams.FLAG_LAYOUT_NO_LIMITS);
        getActivity().getWindow().clearFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
        getActivity().setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);//竖屏
    }

    /**
     * Hands each download URL to whichever app handles ACTION_VIEW. Any failure to start it is
     * ignored.
     */
    class MyWebViewDownLoadListener implements DownloadListener {
        @Override
        public void onDownloadStart(String url, String userAgent, String contentDisposition, String mimetype, long contentLength) {
            try {
                Uri uri = Uri.parse(url);
                Intent intent = new Intent(Intent.ACTION_VIEW, uri);
                startActivity(intent);
            } catch (Exception e) {
            }
        }
    }

    /**
     * Stays 0 unless SkinUtils status-bar mode is on. It is subtracted in the fade range and in
     * the scroll to the details section.
     */
    private int statusBarHeight;
    /**
     * 渐变色
     *
     * @param absY 滚动距离
     */
    private void setToolbarAlpha(int absY) {
        // The scroll callback can arrive after the views are unbound; then there is nothing to
        // fade.
        if (titleBarBg == null) return;
        // The fade spans 200 dp minus the status bar. For example, at 3 px per dp with a 72 px
        // status bar, colorHeight is 528, and a scroll of 264 gives alpha 0.5: white icons, title
        // visible, and the status icon flag set to true.
        int colorHeight = DensityUtils.dip2px(mContext, 200) - statusBarHeight;//bannder高度到状态栏高度
        if (absY <= colorHeight) {
            float alpha = (float) absY / (float) colorHeight;
            // Alpha above 0.95 snaps to fully opaque, so no faint transparency is left just before
            // the end of the range.
            titleBarBg.setAlpha(alpha > 0.95f ? 1.0f : alpha);
            mTitleBarBg.setAlpha((alpha > 0.95f) ? 1 : alpha);
            // From alpha 0.3 up, the icons switch to the white set and the title appears. Below
            // 0.3, the dark icons return and the title hides.
            if (alpha >= 0.3f) {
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
            // The status bar icon colour switches once alpha passes 0.1, which is earlier than the
            // icon switch at 0.3.
            if (alpha > 0.1) {
                ((BaseActivity) getActivity()).changStatusIconCollor(true);
            } else {
                ((BaseActivity) getActivity()).changStatusIconCollor(false);
            }
        } else if (absY > colorHeight) {
            // Beyond the fade range, everything is held at the fully opaque state.
            titleBarBg.setAlpha(1.0f);
            mTitleBarBg.setAlpha(1.0f);
            mIvLeft.setImageResource(R.drawable.eb_prod_back_white_img);
            moreIv.setImageResource(R.drawable.eb_prod_expand_white_img);
            cartIv.setImageResource(R.drawable.eb_prod_shopcart_white_img);
            mTitleNameTv.setVisibility(View.VISIBLE);
            ((BaseActivity) getActivity()).changStatusIconCollor(true);
        }
    }


    @Override
    protected void dispatchNetResponse(String dataJson, int requestConfig, String message, Object obj) {
        switch (requestConfig) {
            // For both collect replies, "500" updates collectFlag and redraws the button, "-1"
            // shows the no-network toast and other values are parsed for an error message.
            case 1795://加入收藏
                cancelProgressDialog();
                if ("500".equals(dataJson)) {
                    ToastUtils.showShortToast(mContext, TipStringUtils.collectSucced());
                    if (mDetailBean != null) {
                        mDetailBean.collectFlag = 1;
                        setCollect();
                    }
                } else if ("-1".equals(dataJson)) {
                    ToastUtils.showShortToast(mActivity, TipStringUtils.noNetworkCheckNetwork());
                } else {
                    Util.parseJsonMsg(mActivity, TipStringUtils.executeFailure(), message);
                }
                break;
            case 1794://取消收藏
                cancelProgressDialog();
                if ("500".equals(dataJson)) {
                    ToastUtils.showShortToast(mContext, TipStringUtils.cancelCollectSucced());
                    if (mDetailBean != null) {
                        mDetailBean.collectFlag = 0;
                        setCollect();
                    }
                } else if ("-1".equals(dataJson)) {
                    ToastUtils.showShortToast(mActivity, TipStringUtils.noNetworkCheckNetwork());
                } else {
                    Util.parseJsonMsg(mActivity, TipStringUtils.executeFailure(), message);
                }
                break;
            // A "500" reply to the cart request posts EbPaySuccedEvent on EventBus for its
            // subscribers. Errors are parsed from obj rather than from message.
            case 1150994://加入购物车
                cancelProgressDialog();
                if ("500".equals(dataJson)) {
                    ToastUtils.showShortToast(mContext, OneShopTipStringUtils.addSucced());
                    EventBus.getDefault().post(new EbPaySuccedEvent());
                } else if ("-1".equals(dataJson)) {
                    ToastUtils.showShortToast(mContext, TipStringUtils.noNetworkCheckNetwork());
                } else {
                    Util.parseJsonMsg(mContext, TipStringUtils.executeFailure(), obj);
                }
                break;
            default:
                break;
        }
    }


    /**
     * The WebView's onResume is called through reflection and then directly, and either failure is
     * only logged. The audio focus taken in onPause is handed back here with the same listener.
     */
    @Override
    public void onResume() {
        try {
            if (mWebView != null) {
                try {
                    mWebView.getClass().getMethod("onResume").invoke(mWebView, (Object[]) null);
                } catch (Exception exception) {
                }
                mWebView.onResume();
            }
        } catch (Exception e) {
            OLog.e(e.toString());
        }
        if (audioManager != null) {
            try {
                audioManager.abandonAudioFocus(listener);
            } catch (Exception e) {
            }
        }


        super.onResume();
        // The map view resumes after the fragment itself.
        mLocationMap.onResume();
    }

    /**
     * Created the first time onPause runs and reused afterwards.
     */
    AudioManager audioManager;

    /**
     * Does nothing on focus changes. It has to be the same instance in requestAudioFocus and
     * abandonAudioFocus so that the release matches the request.
     */
    AudioManager.OnAudioFocusChangeListener listener;

    /**
     * Pauses the WebView the same two ways as onResume, then requests transient audio focus.
     */
    @Override
    public void onPause() {
        int count = 0; // 尝试获取音频焦点的次数
        try {
            if (mWebView != null) {
                try {
                    mWebView.getClass().getMethod("onPause").invoke(mWebView, (Object[]) null);
                } catch (Exception exception) {
                }
                mWebView.onPause();
            }
        } catch (Exception e) {
            OLog.e(e.toString());
        }

        // 最多尝试10次获取音频焦点
        try {
            if (audioManager == null) {
                audioManager = (AudioManager) mContext.getSystemService(Context.AUDIO_SERVICE);
            }
            if (listener == null) {
                listener = new AudioManager.OnAudioFocusChangeListener() {
                    @Override
                    public void onAudioFocusChange(int focusChange) {
                    }
                };
            }
            // Makes at most 10 requests. count is incremented only after a failed request, so the
            // tenth failure makes ++count equal 10 and ends the loop.
            while (audioManager.requestAudioFocus(listener, AudioManager.STREAM_MUSIC, AudioManager.AUDIOFOCUS_GAIN_TRANSIENT) != AudioManager.AUDIOFOCUS_REQUEST_GRANTED && ++count < 10) {
            }
        } catch (Exception e) {

        }
        super.onPause();
        // The map view pauses after the fragment.
        mLocationMap.onPause();
    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        // The map view saves its state into the same bundle.
        mLocationMap.onSaveInstanceState(outState);
    }

    /**
     * Stops the countdown, the scroller and every handler post before destroying the WebView and
     * the map. Unbinding comes last because the steps before it still use bound views.
     */
    @Override
    public void onDestroyView() {
        super.onDestroyView();
        if (mDownTimer != null) {
            mDownTimer.cancel();
        }
        if (mPanicBuyingRv != null) {
            mPanicBuyingRv.cancel();
        }
        // Removing the runnable and all messages ends the buyer-note rotation, so no more ticks
        // touch the views.
        mHandler.removeCallbacks(mRunnable);
        mHandler.removeCallbacksAndMessages(null);
        // Form data is cleared before the WebView is destroyed; it cannot be used after destroy.
        mWebView.clearFormData();
        mWebView.destroy();
        mLocationMap.onDestroy();
        unbinder.unbind();
    }

    public void goIndex() {
        // Opens EbussinessCommonFragmentActivity with 1001 and the product's companyId.
        EbussinessCommonFragmentActivity.launcher(mContext, 1001, mDetailBean.companyId);
    }

    /***
     * 咨询
     */
    public void onChat() {
        // After login, saves the product owner's chat profile through ChatUserDB and builds a
        // product card with the name, id, both prices, the share URL and the first image. It opens
        // KeFuActivity when clerk_cnt is above 0, and otherwise a direct ChatActivity.
        LoginActivity.navigateNeedLogin(mContext, new LoginCallBack() {
            @Override
            public void onLogin(LoginBean loginBean) {
                mLoginBean = loginBean;
                ChatUser mChatUserBean = new ChatUser();
                mChatUserBean.setHead(mDetailBean.headimage);
                mChatUserBean.setUserid(mDetailBean.hxuname);
                mChatUserBean.setNickname(mDetailBean.nickname);
                mChatUserBean.setUsername(mDetailBean.memberId);
                ChatUserDB.getInstance(mContext).saveOrUpdate(mChatUserBean);
                ChatProMessage gpm = null;
                if (mDetailBean != null) {
                    gpm = new ChatProMessage();
                    gpm.setName(mDetailBean.name);
                    gpm.setId(mDetailBean.id);
                    gpm.setDprice(mDetailBean.oldPrice + "");
                    gpm.setPrice(mDetailBean.price + "");
                    gpm.setUrl(mDetailBean.shareUrl);
                    if (mImagesList != null && !mImagesList.isEmpty()) {
                        // The first pager item supplies the card image. When a video exists, that
                        // is the video's cover picture.
                        gpm.setImg(mImagesList.get(0).getUrl());
                    }
                }
                if (mDetailBean.clerk_cnt > 0) {
                    KeFuActivity.launcher(mContext, mDetailBean.companyId, 0, gpm);
                } else {
                    ChatActivity.launcher(mContext, mChatUserBean, gpm);
                }
            }
        });
    }


    /***
     * 收藏
     */
    public void collect() {
        // Nothing happens without a bean. After login, a collectFlag of 1 sends the delete request
        // and any other value sends the add request. The progress dialog stays up until
        // dispatchNetResponse handles the reply.
        if (mDetailBean != null) {
            LoginActivity.navigateNeedLogin(mContext, new LoginCallBack() {
                @Override
                public void onLogin(LoginBean loginBean) {
                    mLoginBean = loginBean;
                    if (mDetailBean.collectFlag == 1) {//删除收藏
                        showProgressDialog("取消收藏中...");
                        MineRemoteRequestHelper.deteteCollectData(EBussinessProdPanicBuyingFragment.this, 1, mDetailBean.id + "", mLoginBean.id);
                    } else {//加入收藏
                        showProgressDialog("收藏中...");
                        // The product id is passed to Integer.valueOf, so it must be a numeric
                        // string.
                        CommonRequestHelper.collection(EBussinessProdPanicBuyingFragment.this, Integer.valueOf(mDetailBean.id), 1, mLoginBean.id);
                    }
                }
            });
        }
    }

    /***
     * 交易保障
     */
    public void pledgeTv() {
        // Shows the service description popup below the transparent title bar.
        new EBussinessServiceDescriptionWindow(mContext, mDetailBean).showAsDropDownOrderWindow(titleBarBg);
    }

    /****
     * @param type 1表示购物车，2表示购买
     */
    private void showBuyPopWindow(int type) {
        // Type 1 adds to the cart and type 2 goes to order submission. The popup starts from the
        // last chosen attribute and count, and the confirmed choice is written back to those
        // fields before either action.
        EbussinessBuyPopWindow ebussinessBuyPopWindow = new EbussinessBuyPopWindow(mContext, mDetailBean, mAttrEntity, mProductBuyCount);
        ebussinessBuyPopWindow.setOnListener(new EbussinessBuyPopWindow.OnListener() {
            @Override
            public void onClick(EbProdBuyAttrNumEntity ebProdBuyAttrNumEntity) {
                mAttrEntity = ebProdBuyAttrNumEntity.getAttrEntity();
                mProductBuyCount = ebProdBuyAttrNumEntity.getNum();
                if (type == 1) {//添加到购物车
                    LoginActivity.navigateNeedLogin(mContext, new LoginCallBack() {
                        @Override
                        public void onLogin(LoginBean loginBean) {
                            mLoginBean = loginBean;
                            showProgressDialog();
                            // With no attribute chosen, a null attribute id is sent.
                            EbussinessHelper.addCart(EBussinessProdPanicBuyingFragment.this, mLoginBean.id, mDetailBean.id, mAttrEntity != null ? mAttrEntity.getId() : null, mProductBuyCount);
                        }
                    });
                } else if (type == 2) {//购买
                    // Builds a one-product, one-shop order and launches the submit screen. Login
                    // is checked before this popup opens on the buy button path, but the self-buy
                    // button opens it without a login check.
                    EbSubmitOrderBean mEbSubmitOrderBean = new EbSubmitOrderBean();
                    mEbSubmitOrderBean.setShippingType(mDetailBean.shippingWay);
                    mEbSubmitOrderBean.setShippingLocal(mDetailBean.shippingLocal);
                    mEbSubmitOrderBean.setServiceTimeStamp(mDetailBean.etime);
                    mEbSubmitOrderBean.setMarketId(mDetailBean.aid);
                    mEbSubmitOrderBean.setInvoice(mDetailBean.invoice);
                    EbSubmitCommodityEntity mEbSubmitCommodityEntity = new EbSubmitCommodityEntity();
                    mEbSubmitCommodityEntity.setBusinessId(mDetailBean.companyId);
                    mEbSubmitCommodityEntity.setBusinessName(mDetailBean.shopName);
                    mEbSubmitCommodityEntity.setIsClose(mDetailBean.isclose);
                    mEbSubmitCommodityEntity.setBusinessImg(mDetailBean.logos);
                    mEbSubmitCommodityEntity.setCommodityId(mDetailBean.id);
                    mEbSubmitCommodityEntity.setD_id(mDetailBean.dId);
                    mEbSubmitCommodityEntity.setCommodityName(mDetailBean.name);
                    if (mDetailBean.picList != null && !mDetailBean.picList.isEmpty()) {
                        mEbSubmitCommodityEntity.setCommodityImg(mDetailBean.picList.get(0));
                    }
                    mEbSubmitCommodityEntity.setBuyType(mDetailBean.buyType);
                    mEbSubmitCommodityEntity.setCommodityType(mDetailBean.pType);
                    mEbSubmitCommodityEntity.setValidDate(mDetailBean.consumeEnd);
                    // Uses the chosen attribute's activity price, or the bean's activityPrice
                    // parsed as a double when no attribute is chosen.
                    mEbSubmitCommodityEntity.setPrice(mAttrEntity != null ? mAttrEntity.getActivityPrice() : Double.valueOf(mDetailBean.activityPrice));

                    // Uses the same remaining-time arithmetic as countTimeInfo, in milliseconds.
                    long oldTimes = 0;
                    long surplustime = mDetailBean.lefetime;
                    if (Constant.ebDataTime > 0) {
                        oldTimes = System.currentTimeMillis() - Constant.ebDataTime;//手机时间差
                    }
                    if (mDetailBean.lefetime > 0) {
                        surplustime = (mDetailBean.lefetime * 1000) - oldTimes;//剩余时间
                    }

                    // Forces buyType 1 when time remains but the sale has not started yet
                    // (lefetime_type not 0), or when no time remains and it was counting to the
                    // end. For example, lefetime_type 1 with 600 s left gives buyType 1.
                    if (surplustime > 0) {
                        if (mDetailBean.lefetime_type != 0) {
//                        不是结束就是提前购
                            mEbSubmitCommodityEntity.setBuyType(1);
                        }
                    } else {
//                        等于零或者小于零
                        if (mDetailBean.lefetime_type == 0) {
                            // 已经结束了
                            mEbSubmitCommodityEntity.setBuyType(1);
                        }
                    }

                    // buyType 1 sends regular stock. Otherwise, activity stock is sent, plus the
                    // activity limit when that limit is 1 or more.
                    if (mEbSubmitCommodityEntity.getBuyType() == 1) {
                        mEbSubmitCommodityEntity.setOnhand(mAttrEntity != null ? mAttrEntity.getOnhane() : mDetailBean.onhand);
                    } else {
                        mEbSubmitCommodityEntity.setOnhand(mAttrEntity != null ? mAttrEntity.getActivityOnhane() : mDetailBean.activityOnhand);
                        int mActivityNum = mAttrEntity != null ? mAttrEntity.getActivityNum() : mDetailBean.activityNum;
                        if (mActivityNum >= 1) {
                            mEbSubmitCommodityEntity.setActivityNum(String.valueOf(mActivityNum));
                        }
                    }
                    mEbSubmitCommodityEntity.setAttr(mAttrEntity);
                    mEbSubmitCommodityEntity.setBuyNum(mProductBuyCount);
                    mEbSubmitCommodityEntity.setMarketId(mDetailBean.aid);
                    ArrayList<EbSubmitCommodityEntity> mCommodityEntityList = new ArrayList<>();
                    mCommodityEntityList.add(mEbSubmitCommodityEntity);
                    mEbSubmitOrderBean.setCommodity(mCommodityEntityList);
                    List<EbSubmitOrderBean> mEbSubmitOrderBeanList = new ArrayList<>();
                    mEbSubmitOrderBeanList.add(mEbSubmitOrderBean);
                    EbSubmitOrderMainBean mousOrderMainBean = new EbSubmitOrderMainBean();
                    mousOrderMainBean.setAddress(mDetailBean.address);
                    mousOrderMainBean.setOrderList(mEbSubmitOrderBeanList);
                    // isBattery is set on the order only when the bean returns a non-null value.
                    if (mDetailBean.isBattery() != null) {
                        mousOrderMainBean.setIsBattery(mDetailBean.isBattery());
                    }
                    OLog.e("==5==");
                    EBussinessSubmitOrderActivity.launchEbSubmitOrderActivity(mContext, mousOrderMainBean);
                }
            }
        });
        // The popup is anchored on the back button.
        ebussinessBuyPopWindow.showAsDropDownOrderWindow(mIvLeft);
    }

    @OnClick({R.id.iv_left, R.id.iv_right, R.id.poster_tv, R.id.product_detail_imgtxt_btn, R.id.buy_tv, R.id.add_shopcart_tv, R.id.cart_iv})
    public void onViewClicked(View view) {
        // Buying, adding to the cart and opening the cart all require login first. Poster sharing
        // and scrolling do not.
        switch (view.getId()) {
            case R.id.iv_left:
                this.getActivity().finish();
                break;
            case R.id.iv_right:
                showMoreItem(mTitleBarBg);
                break;
            case R.id.poster_tv:
                if (mDetailBean != null) {
                    PosterImageShareActivity.launcher(mContext, mDetailBean);
                }
                break;
            case R.id.product_detail_imgtxt_btn:
                Rect mRect = new Rect();
                mProductDetailsLl.getGlobalVisibleRect(mRect);
                // Scrolls by the section's on-screen top minus the status bar and 50 dp. For
                // example, a top of 1800 px with a 72 px status bar and 150 px for 50 dp scrolls
                // 1578 px.
                mProductDetailMainScrollview.getRefreshableView().smoothScrollBy(0, mRect.top - statusBarHeight - DensityUtils.dip2px(mContext, 50));
                break;
            case R.id.buy_tv://购买
                LoginActivity.navigateNeedLogin(mContext, new LoginCallBack() {
                    @Override
                    public void onLogin(LoginBean loginBean) {
                        mLoginBean = loginBean;
                        showBuyPopWindow(2);
                    }
                });
                break;
            case R.id.add_shopcart_tv://加入购物车
                LoginActivity.navigateNeedLogin(mContext, new LoginCallBack() {
                    @Override
                    public void onLogin(LoginBean loginBean) {
                        mLoginBean = loginBean;
                        showBuyPopWindow(1);
                    }
                });
                break;
            case R.id.cart_iv:
                LoginActivity.navigateNeedLogin(mContext, new LoginCallBack() {
                    @Override
                    public void onLogin(LoginBean loginBean) {
                        mLoginBean = loginBean;
                        CartActivity.launcher(mContext, loginBean.id);
                    }
                });
                break;
            default:
                break;
        }
    }

    /***
     * 分享
     *
     * @param v
     */
    private void showMoreItem(View v) {
        // The menu holds one item, type 1029, which opens the poster share. The window also gets
        // the H5 share object, which may be null.
        List<OMenuItem> data = new ArrayList<OMenuItem>();
        data.add(MenuUtils.getMenuItem(1029));
        TopNavMenuWindow titleMenuWindow = new TopNavMenuWindow((BaseActivity) mActivity, data,
                new MenuItemClickCallBack() {
                    @Override
                    public boolean onCallBack(OMenuItem item,
                                              int position) {
                        switch (item.getType()) {
                            case 1029://海报分享
                                if (mDetailBean != null) {
                                    PosterImageShareActivity.launcher(mContext, mDetailBean);
                                }
                                return true;
                        }
                        return false;
                    }
                });
        titleMenuWindow.setmShareObj(getShareObj());//分享直接分享H5
        titleMenuWindow.showPopupwindow(v);
    }

    /***
     * 分享连接h5
     *
     * @return
     */
    private ShareObj getShareObj() {
        // Returns null unless both shareUrl and shareDesc are non-blank. The title and image are
        // copied without checking them, and the share type is fixed at 31.
        ShareObj shareObj = null;
        if (!StringUtils.isNullWithTrim(mDetailBean.shareUrl) &&
                !StringUtils.isNullWithTrim(mDetailBean.shareDesc)) {
            shareObj = new ShareObj();
            shareObj.setTitle(mDetailBean.shareTitle);
            shareObj.setContent(mDetailBean.shareDesc);
            shareObj.setImgUrl(mDetailBean.shareImg);
            shareObj.setShareType(31);
            shareObj.setShareUrl(mDetailBean.shareUrl);
        }
        return shareObj;
    }

}
