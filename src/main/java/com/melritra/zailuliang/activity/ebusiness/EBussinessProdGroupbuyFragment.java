/*
 * Shows a group-buy product detail screen built from the EbProDetailBean passed in through the
 * fragment arguments. The screen has an image and video pager, prices and buy limits, tags and
 * pledges, a map and validity dates when pType is non-zero, an embedded web page, and bottom buy,
 * cart and collect controls. initWidget fills every section from the bean and mImagesList, so it
 * relies on initData having read both first. A Handler and a self-reposting Runnable step through
 * newbuyList every five seconds. Buy and cart actions pass a login gate and then
 * EbussinessBuyPopWindow, and server replies come back through dispatchNetResponse.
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
import android.text.style.ImageSpan;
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
import com.melritra.zailuliang.widget.VerticalImageSpan;

import java.lang.reflect.Method;
import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;

/*
 *
 * 产品详情
 * */
public class EBussinessProdGroupbuyFragment extends BaseFragment {
    /**
     * Shown for regular products; hidden when isSecondary, where selfBuyLl takes its place.
     */
    @BindView(R.id.bottom_buy_ll)
    LinearLayout bottomBuyLl;
    @BindView(R.id.cart_iv)
    ImageView cartIv;
    /**
     * Holds the ButterKnife binding made in inflaterView. It is released last in onDestroyView,
     * after the bound views have been used for cleanup.
     */
    Unbinder unbinder;
    @BindView(R.id.product_detail_images_vp)
    ViewPager mProductDetailImagesVp;
    @BindView(R.id.pageindicator)
    TextView mPageindicator;
    @BindView(R.id.iv_package)
    ImageView mPackageIv;
    @BindView(R.id.product_detail_images_rl)
    RelativeLayout mProductDetailImagesRl;
    @BindView(R.id.product_name_tv)
    TextView mProductNameTv;
    @BindView(R.id.price_tv)
    TextView mPriceTv;
    @BindView(R.id.original_price_tv)
    TextView mOriginalPriceTv;
    @BindView(R.id.sales_count_tv)
    TextView mSalesCountTv;
    @BindView(R.id.pledge_tv)
    TextView mPledgeTv;
    /**
     * Pull modes are disabled in initData. The view is used only for its scroll callback, which
     * drives the title bar fade, the back-to-top button and the small video window.
     */
    @BindView(R.id.product_detail_more_scrollview)
    PullToRefreshScrollView mProductDetailMainScrollview;
    @BindView(R.id.iv_left)
    ImageView mIvLeft;//返回
    @BindView(R.id.tv_title_name)
    TextView mTitleNameTv;//标题
    @BindView(R.id.iv_right)
    ImageView moreIv;//更多
    @BindView(R.id.product_detail_product_product_details_ll)
    FlowLayout mLabelFl;
    @BindView(R.id.product_details_virtual)
    EBussinessProductDetailsVirtual mDetailsVirtual;
    @BindView(R.id.product_details_expand)
    EBussinessProductDetailsExpand mDetailsExpand;
    @BindView(R.id.product_detail_images_txt_btn)
    TextView mProductDetailImgtxtBtn;
    @BindView(R.id.product_details_ll)
    LinearLayout mProductDetailsLl;
    //虚拟商品
    @BindView(R.id.date_tv)
    TextView mDateTv;
    /**
     * The map view needs its lifecycle forwarded by hand. This class calls its onCreate, onResume,
     * onPause, onSaveInstanceState and onDestroy from the matching fragment callbacks.
     */
    @BindView(R.id.location_mapview)
    TextureMapView mLocationMap;
    @BindView(R.id.webview)
    WebView mWebView;
    @BindView(R.id.video_container)
    FrameLayout mVideoContainer;
    @BindView(R.id.prompt_tv)
    TextView mPromptTv;
    @BindView(R.id.limit_ll)
    View mLimitLl;
    @BindView(R.id.limit_tv)
    TextView mLimitTv;
    /**
     * Bound to the same id as titleBarBg, so both fields reach one view. Alpha and colour set
     * through either field land on that view.
     */
    @BindView(R.id.title_bar_bg)
    View mTitleBarBg;
    @BindView(R.id.mean_up_iv)
    ImageView meanUpIv;

    @BindView(R.id.title_bar_bg)
    View titleBarBg;
    @BindView(R.id.chat_ll)
    View chatLL;
    @BindView(R.id.collect_tv)
    TextView collectTv;
    @BindView(R.id.collect_iv)
    ImageView collectIv;

    @BindView(R.id.ll_self_buy)
    View selfBuyLl;
    @BindView(R.id.self_buy_tv)
    TextView selfBuyTv;
    @BindView(R.id.self_share_tv)
    TextView selfShareTv;

    /**
     * Fetched lazily from mLocationMap in setVirtual and reused if setVirtual runs again.
     */
    private AMap mAMap;
    /**
     * Attribute chosen in the last buy popup, or null before any choice. It is passed back into
     * the next popup as its starting selection and decides whether limits and prices come from the
     * attribute or from the bean.
     */
    private EbProdAttrEntity mAttrEntity;
    private WebChromeClient.CustomViewCallback mCallBack;
    private EbProDetailBean mDetailBean;
    private ArrayList<EbProDetailBean.GroupsPanicsEntity> mGroupsList;
    /**
     * Pager items in display order: the video item first when both video and vpic exist, then one
     * item per picture. Its size is the indicator's denominator, and onChat takes its first URL as
     * the chat card image.
     */
    private ArrayList<PhotoItem> mImagesList;
    private LoginBean mLoginBean;
    private String mNoteId;
    /**
     * Index of the newbuyList entry shown in mPromptTv. It is reset to 0 in setProdData and
     * incremented once per tick by mRunnable.
     */
    private int mPointPosition;
    /**
     * Quantity from the last buy popup, 0 until the first choice. It is fed back into the next
     * popup together with mAttrEntity.
     */
    private int mProductBuyCount;
    private Runnable mRunnable;
    /**
     * Null until the pager adapter hands its helper over through the getsmallVideoHelper callback.
     * For that reason the scroll listener checks it for null before using it.
     */
    public GSYVideoHelper smallVideoHelper;
    /**
     * Stays 0 unless the skin sets a status bar in initTitleBar. It is subtracted in
     * setToolbarAlpha and in the image-text scroll offset.
     */
    private int statusBarHeight;
    /**
     * Scroll distance past which the back-to-top button shows, set to 1.5 screen heights in
     * initData. For example, a 1920 px tall screen gives 2880.
     */
    private int mMaxHeight = 0;

    /**
     * Handles two kinds of message. One carries a NetStatus in obj, the reply to the video play
     * count request. The other is a bare what index from mRunnable that advances the recent-buyer
     * prompt.
     */
    private Handler mHandler = new Handler(){
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            if(msg.obj instanceof NetStatus){
                NetStatus status = (NetStatus) msg.obj;
                //视频播放计数
                if(status.reponseTag == 4153){
                    // Only the exact values "502" and "500" change the global VIDEO_FLOW_FLAG, to
                    // true or to false. Any other info leaves it as it was.
                    if("502".equals(status.info)){
                        BaseApplication.VIDEO_FLOW_FLAG = true;
                    }else if("500".equals(status.info)){
                        BaseApplication.VIDEO_FLOW_FLAG = false;
                    }
                    OLog.d("Video_Cnt_Status", "Video_Cnt_Status: " + status.info);
                }
            }else if(mDetailBean.newbuyList != null && !mDetailBean.newbuyList.isEmpty()
                    && msg.what < mDetailBean.newbuyList.size()){
                // Hides the prompt, swaps its text at once, and shows it again one second later,
                // so each new entry appears after a short blink.
                mPromptTv.setVisibility(View.GONE);
                mPromptTv.postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        // Checked because the view can be unbound by onDestroyView during that
                        // one-second delay.
                        if(mPromptTv != null){
                            mPromptTv.setVisibility(View.VISIBLE);
                        }
                    }
                }, 1000);
                mPromptTv.setText(mDetailBean.newbuyList.get(msg.what));
            }else{
                // Reached when the index runs past the list. With three entries, ticks 1 and 2
                // show entries 1 and 2, and tick 3 lands here. The runnable has already re-posted
                // itself before this message is handled, so removeCallbacks is what stops the
                // loop.
                mPromptTv.setVisibility(View.GONE);
                mHandler.removeCallbacks(mRunnable);
                mHandler.removeCallbacksAndMessages(null);
            }
        }
    };
    /**
     * Set to true only when the user taps the small floating player to go fullscreen.
     * onQuitFullscreen then reopens the small window and clears the flag.
     */
    public boolean isSmall = false;

    /**
     * Stores the bean as a Serializable under "proddetail". A null bean leaves the key out, but
     * the rest of the fragment reads mDetailBean without null checks, so a bean is required.
     */
    public static EBussinessProdGroupbuyFragment newInstance(EbProDetailBean bean) {
        EBussinessProdGroupbuyFragment fragment = new EBussinessProdGroupbuyFragment();
        Bundle bundle = new Bundle();
        if(bean != null){
            bundle.putSerializable("proddetail", bean);
        }
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    protected View inflaterView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Inflated without a parent, then bound. The map must get onCreate with the saved state
        // before getMap is called in setVirtual.
        View view = inflater.inflate(R.layout.ebussiness_product_groupbuy_details_layout, null);
        unbinder = ButterKnife.bind(this, view);
        mLocationMap.onCreate(savedInstanceState);
        return view;
    }

    @Override
    protected void initData() {
        super.initData();
        mLoginBean = BaseApplication.getInstance().getLoginBean();
        mDetailBean = (EbProDetailBean) getArguments().getSerializable("proddetail");
        // Threshold for the back-to-top button, compared against the raw scroll offset.
        mMaxHeight = (int) (DensityUtils.getScreenH(mContext) * 1.5);
        mImagesList = new ArrayList<>();
        int width = DensityUtils.getScreenW(mContext);
        // Makes the image area a square as wide as the screen. The scroll listener relies on this
        // when it treats scrolling past the screen width as scrolling past the images.
        mProductDetailImagesRl.setLayoutParams(new LinearLayout.LayoutParams(width, width));
        // Turns off pull-to-refresh; the scroll view is used only for its scroll callback.
        mProductDetailMainScrollview.setMode(PullToRefreshBase.Mode.DISABLED);
        // Only when Constant.INDUSTRY_ID is 651 does a long press on the product name open a
        // two-item copy menu.
        if(Constant.INDUSTRY_ID == 651){
            mProductNameTv.setOnLongClickListener(new View.OnLongClickListener() {
                @Override
                public boolean onLongClick(View v) {
                    List<OMenuItem> items = new ArrayList<>();
                    OMenuItem copyLinkItem = new OMenuItem();
                    copyLinkItem.setName("拷贝链接");
                    OMenuItem copyItem = new OMenuItem();
                    copyItem.setName("拷贝");
                    items.add(copyLinkItem);
                    items.add(copyItem);
                    new MenuListPopWindow(getActivity(), items, new MenuItemClickCallBack() {
                        @Override
                        public boolean onCallBack(OMenuItem menuItem, int item) {
                            // Index 0 copies shareUrl and index 1 copies the product name to the
                            // clipboard. The callback returns false in both cases.
                            if(item == 0){
                                ClipboardManager cm = (ClipboardManager) mContext.getSystemService(Context.CLIPBOARD_SERVICE);
                                cm.setText(mDetailBean.shareUrl);
                                ToastUtil.show(mContext, "已复制到剪贴板");
                            }else if(item == 1){
                                ClipboardManager cm = (ClipboardManager) mContext.getSystemService(Context.CLIPBOARD_SERVICE);
                                cm.setText(mDetailBean.name);
                                ToastUtil.show(mContext, "已复制到剪贴板");
                            }
                            return false;
                        }
                    }, false, true).showPopupwindow(v);
                    // Returning true consumes the long press, so no ordinary click follows it.
                    return true;
                }
            });
        }
        // While ConfigTypeUtils.getReview() is true the chat entry stays hidden; otherwise it is
        // shown.
        if(ConfigTypeUtils.getReview()){
            chatLL.setVisibility(View.GONE);
        }else{
            chatLL.setVisibility(View.VISIBLE);
        }
    }

    @Override
    protected void initWidget(View view) {
        super.initWidget(view);
        initImagesViewPager();
        initTitleBar();
        initWebView();
        setProdData();
        mDetailsExpand.setData(mDetailBean);
        mDetailsVirtual.setData(mDetailBean);
        if(!StringUtils.isNullWithTrim(mDetailBean.h5url)){
            mWebView.loadUrl(mDetailBean.h5url);
        }
        // Secondary products swap the cart icon and the buy bar for the self-buy and share bar.
        if(mDetailBean.isSecondary){
            cartIv.setVisibility(View.GONE);
            selfBuyLl.setVisibility(View.VISIBLE);
            bottomBuyLl.setVisibility(View.GONE);
            // When level is not 1, a self-buy button shows the brokerage. It opens the buy popup
            // in order mode 2 directly, without the login gate that buy_tv goes through.
            if(mDetailBean.level != 1){
                selfBuyTv.setVisibility(View.VISIBLE);
                selfBuyTv.setText("自买返(" + MoneysymbolUtils.getMoney("" + mDetailBean.brokerage) + ")");
                selfBuyTv.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        showBuyPopWindow(2);
                    }
                });
            }else{
                selfBuyTv.setVisibility(View.GONE);
            }
            selfShareTv.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if(mDetailBean != null){
                        PosterImageShareActivity.launcher(mContext, mDetailBean);
                    }
                }
            });
        }else{
            cartIv.setVisibility(View.VISIBLE);
            selfBuyLl.setVisibility(View.GONE);
            bottomBuyLl.setVisibility(View.VISIBLE);
        }
    }

        /**
         * Writes the price. When aminprice is not blank and equals amaxprice, one value is shown
         * at 24/12/12 sizes. Otherwise it shows min, a dash, then max, with the min formatted by
         * formatPriceSizeMoney and the max by formatPriceSize. A blank aminprice always takes the
         * range branch.
         */
        private void setProdData() {
            if(!StringUtils.isNullWithTrim(mDetailBean.aminprice) && mDetailBean.aminprice.equals(mDetailBean.amaxprice)){
                Spannable price = PriceUtil.formatPriceSizeMoney(mContext,
                        MathExtendUtil.isHashDeimalPoint(String.valueOf(mDetailBean.aminprice)), 24f, 12f, 12f);
                mPriceTv.setText(price);
            }else {
                SpannableStringBuilder priceBuilder = new SpannableStringBuilder();
                Spannable minPrice = PriceUtil.formatPriceSizeMoney(mContext,
                        MathExtendUtil.isHashDeimalPoint(String.valueOf(mDetailBean.aminprice)), 24f, 12f, 12f);
                Spannable maxPrice = PriceUtil.formatPriceSize(mContext,
                        MathExtendUtil.isHashDeimalPoint(String.valueOf(mDetailBean.amaxprice)), 24f, 12f);
                priceBuilder.append(minPrice).append("-").append(maxPrice);
                mPriceTv.setText(priceBuilder);
            }
            // Paint.setFlags replaces all paint flags with the strike-through flag alone, so
            // anti-aliasing has to be turned back on right after.
            mOriginalPriceTv.getPaint().setFlags(Paint.STRIKE_THRU_TEXT_FLAG);
            mOriginalPriceTv.getPaint().setAntiAlias(true);
            String price = MoneysymbolUtils.getComponMoneysybolValue(MathExtendUtil.isHashDeimalPoint(mDetailBean.oldPrice));
            mOriginalPriceTv.setText(price);
            mSalesCountTv.setText("已销"+mDetailBean.activitySale+"件");
            // The jump-to-details button is shown only when there is an h5url page to scroll to.
            if(StringUtils.isNullWithTrim(mDetailBean.h5url)){
                mProductDetailImgtxtBtn.setVisibility(View.GONE);
            }else {
                mProductDetailImgtxtBtn.setVisibility(View.VISIBLE);
            }
            //虚拟商品
            setVirtual();
            setLabelData();
            //承诺
            setCommitment();
            setLimit();
            setCollect();
            // With no recent buyers the prompt hides and no timer starts. Otherwise entry 0 shows
            // at once and mRunnable takes over from the fifth second.
            if(mDetailBean.newbuyList == null || mDetailBean.newbuyList.isEmpty()){
                mPromptTv.setVisibility(View.GONE);
            }else{
                mPointPosition = 0;
                mPromptTv.setVisibility(View.VISIBLE);
                mPromptTv.setText(mDetailBean.newbuyList.get(0));

                // Each run sends the next index to mHandler and re-posts itself five seconds
                // later. It stops only through the handler's else branch or onDestroyView.
                mRunnable = new Runnable(){

                    @Override
                    public void run() {
                        Message msg = new Message();
                        mPointPosition++;
                        msg.what = mPointPosition;
                        mHandler.sendMessage(msg);
                        mHandler.postDelayed(this, 5000);
                    }
                };
                mHandler.postDelayed(mRunnable, 5000);//延时到5s后执行run()
            }

            // Runs last and sets mProductNameTv's text itself, either plain or with the badge
            // prefix.
            virtualFlag();
        }

        /**
         * When virtualFlag is 1, the name gets a 70x20 dp image badge in front of it and the
         * animated package badge is shown. Any other value shows the plain name and hides the
         * badge.
         */
        private void virtualFlag() {
            if(mDetailBean.virtualFlag == 1){
                Drawable drawable = mContext.getResources().getDrawable(R.drawable.eb_package_label_1);
                drawable.setBounds(0, 0,DensityUtils.dip2px(mContext, 70), DensityUtils.dip2px(mContext, 20));//设置图片的显示大小
                VerticalImageSpan span = new VerticalImageSpan(drawable);
                StringBuilder stringBuilder = new StringBuilder();
                stringBuilder.setLength(0);
                stringBuilder.append("MERCHANT_TAG");
                stringBuilder.append(" ");
                stringBuilder.append(mDetailBean.name);
                SpannableString spannableString = new SpannableString(stringBuilder);
                // The placeholder is appended first, so start is 0 and the span covers the 12
                // placeholder characters. The space and the name follow the image. The start >= 0
                // check only guards the indexOf result.
                int start = stringBuilder.indexOf("MERCHANT_TAG");
                int end = start+"MERCHANT_TAG".length();
                if(start>=0){
                    spannableString.setSpan(span, start, end, ImageSpan.ALIGN_BASELINE);
                }
                mProductNameTv.setText(spannableString);
                BitmapManager.get().loadLocalGif(mContext,mPackageIv,R.drawable.eb_package_label);
                mPackageIv.setVisibility(View.VISIBLE);
            }else{
                mProductNameTv.setText(mDetailBean.name);
                mPackageIv.setVisibility(View.GONE);
            }
        }

        /**
         * A non-zero pType shows the validity dates and a static store map. consumeStart and
         * consumeEnd are multiplied by 1000L, giving milliseconds in long arithmetic before
         * formatting.
         */
        private void setVirtual() {
            if(mDetailBean.pType != 0){
                mDateTv.setText("有效期："+ TimeUtil.getDatatimeWithyMdMM(mDetailBean.consumeStart * 1000L)+"-"+TimeUtil.getDatatimeWithyMdMM(mDetailBean.consumeEnd* 1000L));
                if(mAMap == null){
                    mAMap = mLocationMap.getMap();
                }
                // Tapping the map hands the bean's latitude and longitude to
                // MapJumpUtils.goLBSMap.
                mAMap.setOnMapClickListener(new AMap.OnMapClickListener() {
                    @Override
                    public void onMapClick(LatLng latLng) {
                        MapJumpUtils.goLBSMap(mContext,mDetailBean.latitude,mDetailBean.longitude);
                    }
                });
                // Turns the map into a fixed preview: all gestures, compass, scale, zoom and
                // my-location controls are off, and the logo margin is pushed to -50.
                UiSettings uiSettings = mAMap.getUiSettings();
                mAMap.showIndoorMap(true);
                uiSettings.setCompassEnabled(false);
                uiSettings.setScaleControlsEnabled(false);
                uiSettings.setMyLocationButtonEnabled(false);
                uiSettings.setZoomControlsEnabled(false);
                uiSettings.setAllGesturesEnabled(false);
                uiSettings.setLogoBottomMargin(-50);
                // The coordinates are strings parsed with Double.valueOf, so a non-numeric value
                // throws NumberFormatException. Both must be non-null before the camera is placed
                // at zoom 13 with a fixed marker.
                if(mDetailBean.latitude != null && mDetailBean.longitude != null){
                    LatLng engineering = new LatLng(Double.valueOf(mDetailBean.latitude),Double.valueOf(mDetailBean.longitude));
                    CameraUpdate mCameraUpdate = CameraUpdateFactory.newCameraPosition(new CameraPosition(engineering,13, 0, 0));
                    MarkerOptions options = new MarkerOptions()
                            .icon(BitmapDescriptorFactory.fromResource(R.drawable.location))
                            .position(engineering)
                            .draggable(false);
                    mAMap.moveCamera(mCameraUpdate);
                    mAMap.addMarker(options);
                }
            }else{
                // Only the date line hides here; the map view's visibility is left as the layout
                // sets it.
                mDateTv.setVisibility(View.GONE);
            }
        }

        /**
         * Builds the buy-limit line. With attributes, each one whose lo or activityNum is at least
         * 1 adds its names and limits, ending in "件" plus a comma unless it is the list's last
         * item. For example, [red L lo=2, blue lo=0] yields "red L  每人每天限购2件,", and the trailing
         * comma is trimmed below. Without attributes, the bean-level lo and activityNum are used.
         */
        private void setLimit() {
            if(mDetailBean.attrList != null && !mDetailBean.attrList.isEmpty()){
                StringBuilder stringBuilder = new StringBuilder();
                EbProdAttrEntity entity;
                for (int i = 0;i<mDetailBean.attrList.size();i++){
                    entity = mDetailBean.attrList.get(i);
                    if(entity.lo >= 1 || entity.getActivityNum() >= 1){
                        stringBuilder.append(entity.getOneName());
                        stringBuilder.append(" ");
                        if(!StringUtils.isNullWithTrim(entity.getTwoName())){
                            stringBuilder.append(entity.getTwoName());
                            stringBuilder.append(" ");
                        }
                        // When both limits apply they go into one combined sentence; otherwise
                        // each present limit is appended alone.
                        if(entity.lo >= 1 && entity.getActivityNum() >= 1){
                            stringBuilder.append(" ");
                            stringBuilder.append("每人每天限购"+entity.lo+"件，活动期间可购买"+" "+entity.getActivityNum());
                        }else{
                            if(entity.lo >= 1){
                                stringBuilder.append(" ");
                                stringBuilder.append("每人每天限购"+entity.lo);
                            }
                            if(entity.getActivityNum() >= 1){
                                stringBuilder.append(" ");
                                stringBuilder.append("活动期间可购买"+entity.getActivityNum());
                            }
                        }
                        if(i == mDetailBean.attrList.size()-1){
                            stringBuilder.append("件");
                        }else{
                            stringBuilder.append("件,");
                        }
                    }

                }
                // Only the last item skips the comma, so a skipped final attribute leaves a
                // trailing comma behind, which is removed here.
                if(stringBuilder.length() > 0 && stringBuilder.charAt(stringBuilder.length() - 1) == ','){
                    stringBuilder.setLength(stringBuilder.length() - 1);
                }
                if(!StringUtils.isNullWithTrim(stringBuilder.toString())){
                    mLimitTv.setText(stringBuilder);
                    mLimitLl.setVisibility(View.VISIBLE);
                }else{
                    mLimitLl.setVisibility(View.GONE);
                }
            }else{
                // Here at most one of the single-limit cases applies, because the both-limits case
                // is handled first, so neither setText overwrites the other.
                if(mDetailBean.activityNum >= 1 || mDetailBean.lo >= 1) {
                    if (mDetailBean.lo >= 1 && mDetailBean.activityNum >= 1) {
                        mLimitTv.setText("每人每天限购" + mDetailBean.lo + "件，活动期间可购买" + mDetailBean.activityNum);
                    } else {
                        if (mDetailBean.lo >= 1) {
                            mLimitTv.setText("每人每天限购" + mDetailBean.lo + "件");
                        }
                        if (mDetailBean.activityNum >= 1) {
                            mLimitTv.setText("活动期间可购买" + mDetailBean.activityNum);
                        }
                    }
                    mLimitLl.setVisibility(View.VISIBLE);
                }else{
                    mLimitLl.setVisibility(View.GONE);
                }
            }
        }

        /**
         * 承诺
         */
        private void setCommitment() {
            // Joins every stag name with single spaces and no trailing space, for example A, B, C
            // gives "A B C". A null or empty list hides the line.
            if(mDetailBean.stag == null || mDetailBean.stag.size()<=0){
                mPledgeTv.setVisibility(View.GONE);
            }else{
                StringBuilder staggedString = new StringBuilder();
                for(int i=0;i<mDetailBean.stag.size();i++){
                    if(i == mDetailBean.stag.size()-1){
                        staggedString.append(mDetailBean.stag.get(i).name);
                    }else{
                        staggedString.append(mDetailBean.stag.get(i).name);
                        staggedString.append(" ");
                    }
                }
                mPledgeTv.setText(staggedString);
                mPledgeTv.setVisibility(View.VISIBLE);
            }
        }

        /**
         * Clears old chips first, so calling this again does not duplicate tags. Then it inflates
         * one chip per ptagList entry; a null or empty list hides the whole flow layout.
         */
        private void setLabelData() {
            mLabelFl.removeAllViews();
            if(mDetailBean.ptagList != null && !mDetailBean.ptagList.isEmpty()){
                mLabelFl.setVisibility(View.VISIBLE);
                for (int i = 0;i<mDetailBean.ptagList.size();i++){
                    View view = LayoutInflater.from(mContext).inflate(R.layout.ebussiness_prod_tag_item_ll, null);
                    TextView textView = view.findViewById(R.id.tv_host_searchname);
                    textView.setText(mDetailBean.ptagList.get(i));
                    mLabelFl.addView(view,new ViewGroup.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT,
                            ViewGroup.LayoutParams.WRAP_CONTENT));
                }
            }else{
                mLabelFl.setVisibility(View.GONE);
            }
        }

        /**
         * Only collectFlag 0 shows the not-collected state; any other value shows as collected.
         */
        private void setCollect() {
            if(mDetailBean.collectFlag == 0){
                collectTv.setText("收藏");
                collectIv.setImageResource(R.drawable.eb_prod_detail_collection);
            }else{
                collectTv.setText("已收藏");
                collectIv.setImageResource(R.drawable.eb_prod_detail_collection_collected);
            }
        }

        /**
         * Builds mImagesList and the pager. A video item of type 1 goes first, but only when both
         * video and vpic are non-blank. Every picture then becomes a type 0 item. All items carry
         * the product id and info type 11.
         */
        private void initImagesViewPager() {
            int width = DensityUtils.getScreenW(mContext);
            LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(width, width);
            mProductDetailImagesRl.setLayoutParams(params);
            mProductDetailImagesVp.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
                @Override
                public void onPageScrolled(int positiion, float positionOffset, int positionOffsetPixels) {
                }

                @Override
                public void onPageSelected(int positiion) {
                    // The pager position is 0-based and the indicator is 1-based, so page 0 shows
                    // "1/N".
                    setInPositionTxt(positiion + 1);
                }

                @Override
                public void onPageScrollStateChanged(int position) {

                }
            });

            if(!StringUtils.isNullWithTrim(mDetailBean.video) && !StringUtils.isNullWithTrim(mDetailBean.vpic)){
                PhotoItem photoItem = new PhotoItem();
                photoItem.setType(1);
                photoItem.setUrl(mDetailBean.vpic);
                photoItem.setVideo(mDetailBean.video);
                photoItem.setDetialId(mDetailBean.id);
                photoItem.setInfoType(11);
                mImagesList.add(photoItem);
            }
            if(mDetailBean.picList != null){
                for (int i = 0;i<mDetailBean.picList.size();i++){
                    PhotoItem photoItem = new PhotoItem();
                    photoItem.setType(0);
                    photoItem.setUrl(mDetailBean.picList.get(i));
                    photoItem.setDetialId(mDetailBean.id);
                    photoItem.setInfoType(11);
                    mImagesList.add(photoItem);
                }
            }

            EbussinessProdDetailsAdapter adapter = new EbussinessProdDetailsAdapter(getChildFragmentManager(), mImagesList);
            // The video helper hides the status bar in fullscreen, locks landscape, and caches
            // while playing.
            GSYVideoHelper.GSYVideoHelperBuilder builder = new GSYVideoHelper.GSYVideoHelperBuilder();
            builder.setHideActionBar(false)
                    .setHideStatusBar(true)
                    .setNeedLockFull(true)
                    .setCacheWithPlay(true)
                    .setShowFullAnimation(true)
                    .setLockLand(true)
                    .setVideoAllCallBack(new GSYSampleCallBack(){

                        @Override
                        public void onQuitFullscreen(String url, Object... objects) {
                            // Restores the 150 dp floating window only when fullscreen was entered
                            // from it; other exits from fullscreen leave the player normal.
                            if (isSmall) {
                                int size = CommonUtil.dip2px(mContext, 150);

                                smallVideoHelper.showSmallVideo(new Point(size, size), true, false);
                            }
                            isSmall = false;
                        }

                        @Override
                        public void onAutoComplete(String url, Object... objects) {
                            super.onAutoComplete(url, objects);
                            if (smallVideoHelper.isSmall()) {
                                smallVideoHelper.smallVideoToNormal();
                            } else if (smallVideoHelper.isFull()) {
                                smallVideoHelper.doFullBtnLogic();
                            }
                        }

                        @Override
                        public void onStartPrepared(String url, Object... objects) {
                            super.onStartPrepared(url, objects);
                            // Reports a play count only for the product's own video, and only when
                            // getCachFile reports it is not cached. The reply reaches mHandler as
                            // a NetStatus.
                            if(!StringUtils.isNullWithTrim(mDetailBean.video) && !StringUtils.isNullWithTrim(mDetailBean.vpic)){
                               if(!smallVideoHelper.getGsyVideoPlayer().getCachFile(mDetailBean.video)){
                                   CommonRequestHelper.commonVideoCnt(mContext,11, mDetailBean.id,mDetailBean.video, mHandler);
                               }
                            }
                        }
                    });
            // The adapter returns the helper it uses. Tapping the small window marks isSmall,
            // returns the player to normal and then enters fullscreen.
            adapter.setVideoHelper(new EbussinessProdDetailsAdapter.getsmallVideoHelper() {
                @Override
                public void getSmallVideoHelper(GSYVideoHelper dataLoader) {
                    smallVideoHelper = dataLoader;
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
            mProductDetailImagesVp.setAdapter(adapter);
            // Shows "1/N" before any page change; with an empty list it reads "1/0".
            setInPositionTxt(1);
            mPageindicator.setVisibility(View.VISIBLE);
        }

        private void setInPositionTxt(int inPosition) {
            mPageindicator.setText(inPosition + "/" + mImagesList.size());
        }

        /**
         * Under a skinned status bar, the title background grows by the status bar height and the
         * prompt moves down by 60 dp plus that height. The title starts fully transparent and is
         * faded in by scrolling.
         */
        private void initTitleBar() {
            if (SkinUtils.getInstance().isSetStatusBar()) {
                SkinUtils.getInstance().setViewTitleBarHeight(mContext, titleBarBg, 0);
                statusBarHeight = DensityUtils.getStatusHeight(mContext);
                RelativeLayout.LayoutParams layoutParams = (RelativeLayout.LayoutParams) mPromptTv.getLayoutParams();
                layoutParams.setMargins(DensityUtils.dip2px(mContext,15),DensityUtils.dip2px(mContext,60) + statusBarHeight,0,0);
            }
            titleBarBg.setBackgroundColor(getResources().getColor(R.color.white));
            titleBarBg.setAlpha(0);
            mTitleBarBg.setAlpha(0);
            mTitleBarBg.setBackgroundColor(getResources().getColor(R.color.white));
            mProductDetailMainScrollview.setmScrollViewListener(new PullToRefreshScrollView.ScrollViewListener() {
                @Override
                public void onScrollChanged(ScrollView scrollView, int left, int top, int oldLeft, int oldTop) {
                    // Scrolling past mMaxHeight shows the back-to-top button. Scrolling past one
                    // screen width, the bottom of the square image area, turns a normally playing
                    // video into a 150 dp floating window, and scrolling back above it restores
                    // the video.
                    setToolbarAlpha(Math.abs(top));
                    if(top > mMaxHeight){
                        meanUpIv.setVisibility(View.VISIBLE);
                    }else{
                        meanUpIv.setVisibility(View.GONE);
                    }

                    if(top > DensityUtils.getScreenW(mContext)){
                        // Only a player that is neither small nor fullscreen is shrunk. isSmall is
                        // reset, so a later fullscreen exit does not reopen the window by itself.
                        if (smallVideoHelper != null && !smallVideoHelper.isSmall() && !smallVideoHelper.isFull()) {
                            isSmall = false;
                            int size = CommonUtil.dip2px(mContext, 150);
                            smallVideoHelper.showSmallVideo(new Point(size, size), true, false);
                        }
                    }else{
                        if (smallVideoHelper != null && smallVideoHelper.isSmall()) {
                            smallVideoHelper.smallVideoToNormal();
                        }
                    }
                }
            });
            meanUpIv.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // Jumps to the top without animation and hides the button straight away
                    // instead of waiting for the next scroll callback.
                    mProductDetailMainScrollview.getRefreshableView().scrollTo(0,0);
                    meanUpIv.setVisibility(View.GONE);
                }
            });
        }
        /**
         * 初始化WEbView
         */
        private void initWebView() {
            // Applies the shared WebView settings and exposes DemoJavascriptInterface to page
            // scripts under the name chanceapp.
            WebSettingUtils.initWebSetting(mWebView);
            mWebView.requestFocusFromTouch();
            DemoJavascriptInterface dji = new DemoJavascriptInterface(mContext, mWebView);
            mWebView.addJavascriptInterface(dji, "chanceapp");
            // Downloads are handed to whatever app handles ACTION_VIEW for the URL. If none can
            // start, the exception is swallowed and nothing happens.
            mWebView.setDownloadListener(new DownloadListener() {
                @Override
                public void onDownloadStart(String url, String userAgent,
                                            String contentDisposition, String mimetype, long contentLength) {
                    try {
                        Uri uri = Uri.parse(url);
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
                    if (mWebView != null && mWebView.getSettings() != null){
                        // Network images are blocked while a page loads and unblocked in
                        // onPageFinished.
                        mWebView.getSettings().setBlockNetworkImage(true);
                    }
                }

                @Override
                public void onPageFinished(WebView view, String url) {
                    super.onPageFinished(view, url);
                    if (mWebView != null && mWebView.getSettings() != null){
                        mWebView.getSettings().setBlockNetworkImage(false);
                    }

                }

                @Override
                public boolean shouldOverrideUrlLoading(WebView view, String url) {
                    // With no hit-test result, the request is always consumed. tel: links ask for
                    // phone permission, http or https links on the h5url host load in place, and
                    // anything else goes to an external app. With a result of unknown or phone
                    // type, same-host http or https uses the default handling and the rest go
                    // external. In every other case only other-host http or https links go
                    // external.
                    WebView.HitTestResult hit = view.getHitTestResult();
                    if (!TextUtils.isEmpty(url) && hit == null) {
                        if (url != null) {
                            if (url.startsWith("tel:")) {
                                // Strips the four-character "tel:" prefix, so "tel:123" passes
                                // "123".
                                String number = url.substring(4);
                                requestPhonePerssion(number);
                            }else if((url.startsWith("http:") || url.startsWith("https:")) && isTrustedUrl(url)){
                                view.loadUrl(url);
                            }else {
                                try {
                                    Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(url));
                                    startActivity(intent);
                                } catch (Exception e) {
                                }
                            }
                        }
                        return true;
                    } else if (!TextUtils.isEmpty(url) && (hit.getType() == WebView.HitTestResult.UNKNOWN_TYPE || hit
                            .getType() == WebView.HitTestResult.PHONE_TYPE)) {
                        if ((url.startsWith("http:") || url.startsWith("https:")) && isTrustedUrl(url)) {
                            return super.shouldOverrideUrlLoading(view, url);
                        }
                        try {
                            Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(url));
                            startActivity(intent);
                        } catch (Exception e) {
                        }
                        return true;
                    } else {
                        if (!TextUtils.isEmpty(url) && (url.startsWith("http:") || url.startsWith("https:")) && !isTrustedUrl(url)) {
                            try {
                                startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(url)));
                            } catch (Exception e) {
                            }
                            return true;
                        }
                        return super.shouldOverrideUrlLoading(view, url);
                    }
                }

                @Override
                public void onReceivedError(WebView view, int errorCode, String description, final String failingUrl) {
                    super.onReceivedError(view, errorCode, description, failingUrl);
                }
            });

            mWebView.setWebChromeClient(new WebChromeClient() {
                // Entering a page's fullscreen video switches to landscape fullscreen, hides the
                // WebView, moves the video view into mVideoContainer, and keeps the callback for
                // onHideCustomView.
                public void onShowCustomView(View view, CustomViewCallback callback) {
                    // 横屏
                    fullScreenForVedio();
                    mWebView.setVisibility(View.GONE);
                    mVideoContainer.setVisibility(View.VISIBLE);
                    mVideoContainer.addView(view);
                    mCallBack = callback;
                    super.onShowCustomView(view, callback);
                }

                // Reverses onShowCustomView: restores portrait and window flags, notifies the
                // saved callback if there is one, and empties and hides the container.
                public void onHideCustomView() {
                    quitFullScreenForVedio();
                    if (mCallBack != null)
                        mCallBack.onCustomViewHidden();

                    mWebView.setVisibility(View.VISIBLE);
                    mVideoContainer.removeAllViews();
                    mVideoContainer.setVisibility(View.GONE);
                    super.onHideCustomView();
                }

                public void onProgressChanged(WebView view, int newProgress) {
                    super.onProgressChanged(view, newProgress);
                }

                @Override
                public void onGeolocationPermissionsShowPrompt(final String origin, final GeolocationPermissions.Callback callback) {
                    PermissionUtils.getLBSPerssion(mContext, new PermissionUtils.PermissionCallBack() {
                        @Override
                        public void onSucuess() {
                            callback.invoke(origin, true, false);
                            LBSUtils.location(mContext, new LBSUtils.LocationCallback() {
                                @Override
                                public void Success(AMapLocation data) {
                                    LocationManager alm =(LocationManager) mContext.getSystemService(Context.LOCATION_SERVICE);
                                    if ( alm.isProviderEnabled(LocationManager.NETWORK_PROVIDER) ){
                                        return;
                                    }
                                    AlertDialog.Builder builder = new AlertDialog.Builder(mContext);
                                    builder.setMessage("请打开WLAN及移动网络定位");
                                    builder.setPositiveButton("确定", new DialogInterface.OnClickListener() {
                                        @Override
                                        public void onClick(DialogInterface dialogInterface, int i) {
                                            // 转到手机设置界面，用户设置GPS
                                            Intent intent = new Intent(Settings.ACTION_LOCATION_SOURCE_SETTINGS);
                                            startActivityForResult(intent, 0); // 设置完成后返回到原来的界面
                                        }
                                    });
                                    builder.setNeutralButton("取消", new DialogInterface.OnClickListener(){
                                        @Override
                                        public void onClick(DialogInterface dialog, int which) {
                                            dialog.dismiss();
                                        }
                                    });
                                    builder.show();
                                }

                                @Override
                                public void Error() {

                                }
                            });
                        }

                        @Override
                        public void onFailed() {
                            // When permission is refused, the page is denied location and the
                            // choice is not remembered.
                            callback.invoke(origin, false, false);

                        }
                    }, null, null);
                    super.onGeolocationPermissionsShowPrompt(origin, callback);
                }
            });
        }

        /**
         * Treats a URL as trusted only when its host equals the host of h5url, ignoring case. A
         * URL with no host, such as a tel: or a relative link, is never trusted.
         */
        private boolean isTrustedUrl(String url) {
            String host = Uri.parse(url).getHost();
            return host != null && host.equalsIgnoreCase(Uri.parse(mDetailBean.h5url).getHost());
        }
        /**
         * 设置toolbar的透明度
         *
         * @param top 滑动的距离
         */
        private void setToolbarAlpha(int top) {
            // The fade range is 200 dp minus the status bar height. At density 3 with a 75 px
            // status bar, that is 525 px, so top 262 gives rate 0.5: alpha 0.5, white icons (rate
            // 0.3 or more), and status icons switched (rate above 0.1). From rate 0.95, about top
            // 499, alpha snaps to 1.
            if (titleBarBg==null){
                return;
            }
            int flexibleSpace = DensityUtils.dip2px(mContext, 200) - statusBarHeight;
            if (top <= flexibleSpace) {
                float rate = (float) top / flexibleSpace;
                float newAlpha = rate > 0.95f? 1.0f:rate;
                titleBarBg.setAlpha(newAlpha);
                mTitleBarBg.setAlpha(rate > 0.95f?1.0f:rate);
                if (rate >= 0.3f){
                    mIvLeft.setImageResource(R.drawable.eb_prod_back_white_img);
                    moreIv.setImageResource(R.drawable.eb_prod_expand_white_img);
                    cartIv.setImageResource(R.drawable.eb_prod_shopcart_white_img);
                    mTitleNameTv.setVisibility(View.VISIBLE);
                }else{
                    mIvLeft.setImageResource(R.drawable.eb_prod_back_img);
                    moreIv.setImageResource(R.drawable.eb_prod_expand_img);
                    cartIv.setImageResource(R.drawable.eb_prod_shopcart_img);
                    mTitleNameTv.setVisibility(View.GONE);
                }
                if(rate > 0.1){
                    ((BaseActivity) getActivity()).changStatusIconCollor(true);
                }else{
                    ((BaseActivity) getActivity()).changStatusIconCollor(false);
                }
            } else if (top > flexibleSpace) {
                titleBarBg.setAlpha(1.0f);
                mTitleBarBg.setAlpha(1.0f);
                mIvLeft.setImageResource(R.drawable.eb_prod_back_white_img);
                moreIv.setImageResource(R.drawable.eb_prod_expand_white_img);
                cartIv.setImageResource(R.drawable.eb_prod_shopcart_white_img);
                mTitleNameTv.setVisibility(View.VISIBLE);
                ((BaseActivity) getActivity()).changStatusIconCollor(true);
            }
        }

        /**
         * Each branch first dismisses the progress dialog. Code "500" takes the success branch and
         * "-1" shows the no-network toast. For the collect tags, success also flips collectFlag
         * and redraws the button through setCollect.
         */
        @Override
        protected void dispatchNetResponse(String code, int requestTag, String responseStr, Object jsonObject) {
            switch (requestTag) {
                //添加收藏
                case 1795:
                    cancelProgressDialog();
                    if ("500".equals(code)) {
                        ToastUtils.showShortToast(mContext, TipStringUtils.collectSucced());
                        if(mDetailBean != null){
                            mDetailBean.collectFlag = 1;
                            setCollect();
                        }
                    } else if ("-1".equals(code)) {
                        ToastUtils.showShortToast(mActivity, TipStringUtils.noNetworkCheckNetwork());
                    } else {
                        Util.parseJsonMsg(mActivity, TipStringUtils.executeFailure(), responseStr);
                    }
                    break;
                //删除收藏
                case 1794:
                    cancelProgressDialog();
                    if ("500".equals(code)) {
                        ToastUtils.showShortToast(mContext, TipStringUtils.cancelCollectSucced());
                        if(mDetailBean != null){
                            mDetailBean.collectFlag = 0;
                            setCollect();
                        }
                    } else if ("-1".equals(code)) {
                        ToastUtils.showShortToast(mActivity, TipStringUtils.noNetworkCheckNetwork());
                    } else {
                        Util.parseJsonMsg(mActivity, TipStringUtils.executeFailure(), responseStr);
                    }
                    break;
                // On success it shows the add-success toast and posts EbPaySuccedEvent. Unlike the
                // collect branches, failures pass the parsed jsonObject to Util.parseJsonMsg
                // rather than the raw response string.
                case 1150994: {
                    cancelProgressDialog();
                    if ("500".equals(code)) {
                        ToastUtils.showShortToast(mContext, OneShopTipStringUtils.addSucced());
                        EventBus.getDefault().post(new EbPaySuccedEvent());
                    } else if ("-1".equals(code)) {
                        ToastUtils.showShortToast(mContext, TipStringUtils.noNetworkCheckNetwork());
                    } else {
                        Util.parseJsonMsg(mContext, TipStringUtils.executeFailure(), jsonObject);
                    }
                }
                break;
            }
        }
        /**
         * 设置全屏并切换横屏
         */
        private void fullScreenForVedio() {
            // Sets the activity window fullscreen, keeps the screen on and forces landscape while
            // a page video is fullscreen.
            getActivity().getWindow().setFlags(
                    WindowManager.LayoutParams.FLAG_FULLSCREEN,
                    WindowManager.LayoutParams.FLAG_FULLSCREEN);//设置全屏
            getActivity().getWindow().addFlags(
                    WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);//设置高亮
            getActivity().setRequestedOrientation(
                    ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE);//设置横屏
        }

        /**
         * 退出全屏显示状态
         */
        private void quitFullScreenForVedio() {
            // Clears FLAG_FULLSCREEN by masking the window attributes. It also clears the
            // layout-no-limits and keep-screen-on flags and forces the activity back to portrait.
            WindowManager.LayoutParams attrs = getActivity().getWindow()
                    .getAttributes();
            attrs.flags &= (~WindowManager.LayoutParams.FLAG_FULLSCREEN);
            getActivity().getWindow().setAttributes(attrs);
            getActivity().getWindow().clearFlags(
                    WindowManager.LayoutParams.FLAG_LAYOUT_NO_LIMITS);
            getActivity().getWindow().clearFlags(
                    WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);//清除高亮
            getActivity().setRequestedOrientation(
                    ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);//还原

        }

        /**
         * Calls WebView.onResume reflectively, ignoring any failure, and then directly. It then
         * gives back the audio focus taken in onPause and resumes the map after the fragment.
         */
        @Override
        public void onResume() {
            try {
                if (mWebView != null) {
                    try {
                        Class webViewClass = mWebView.getClass();
                        Method resumeMethod = webViewClass.getMethod("onResume");
                        resumeMethod.invoke(mWebView);
                    } catch (Exception e) {
                    }
                    mWebView.onResume();
                }
            } catch (Exception e) {
                OLog.e(e.toString());
            }
            // audioManager stays null until the first onPause, so the first resume skips this
            // step.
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
                        Class webViewClass = mWebView.getClass();
                        Method pauseMethod = webViewClass.getMethod("onPause");
                        pauseMethod.invoke(mWebView);
                    } catch (Exception e) {
                    }
                    mWebView.onPause();
                }
            } catch (Exception e) {
                OLog.e(e.toString());
            }
            try {
                // Requests transient music audio focus in a loop. The counter allows at most ten
                // attempts, after which the loop gives up whether or not focus was granted.
                audioManager = (AudioManager) mContext.getSystemService(Context.AUDIO_SERVICE);
                int count = 0;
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

        /**
         * Set in onPause and read in onResume to give focus back.
         */
        AudioManager audioManager;

        AudioManager.OnAudioFocusChangeListener listener;


        @Override
        public void onSaveInstanceState(Bundle outState) {
            super.onSaveInstanceState(outState);
            mLocationMap.onSaveInstanceState(outState);
        }

        /**
         * Stops the prompt ticker and drops pending messages, clears and destroys the WebView, and
         * destroys the map. Unbinding comes last because the steps before it still use the bound
         * views.
         */
        @Override
        public void onDestroyView() {
            super.onDestroyView();
            mHandler.removeCallbacks(mRunnable);
            mHandler.removeCallbacksAndMessages(null);
            mWebView.clearFormData();
            mWebView.destroy();
            mLocationMap.onDestroy();
            unbinder.unbind();
        }

        /**
         * Opens EbussinessCommonFragmentActivity with code 1001 and the product's companyId.
         */
        public void goIndex() {
            EbussinessCommonFragmentActivity.launcher(mContext, 1001,mDetailBean.companyId);
        }

        /**
         * After login, saves the seller as a ChatUser in the local chat database and builds a
         * product card from the bean and the first pager image. When clerk_cnt is above 0 it opens
         * KeFuActivity for the company; otherwise it starts a direct chat with that seller.
         */
        public void onChat() {
            LoginActivity.navigateNeedLogin(mContext, new LoginCallBack() {
                @Override
                public void onLogin(LoginBean loginBean) {
                    mLoginBean = loginBean;
                    ChatUser chatUser = new ChatUser();
                    chatUser.setHead(mDetailBean.headimage);
                    chatUser.setUserid(mDetailBean.hxuname);
                    chatUser.setNickname(mDetailBean.nickname);
                    chatUser.setUsername(mDetailBean.memberId);

                    ChatUserDB chatUserDB = ChatUserDB.getInstance(mContext);
                    chatUserDB.saveOrUpdate(chatUser);

                    ChatProMessage chatProMessage = null;
                    if (mDetailBean != null){
                        chatProMessage = new ChatProMessage();
                        chatProMessage.setName(mDetailBean.name);
                        chatProMessage.setId(mDetailBean.id);
                        chatProMessage.setDprice(mDetailBean.oldPrice + "");
                        chatProMessage.setPrice(mDetailBean.price + "");
                        chatProMessage.setUrl(mDetailBean.shareUrl);
                        if (mImagesList != null && !mImagesList.isEmpty()){
                            chatProMessage.setImg(mImagesList.get(0).getUrl());
                        }
                    }
                    if (mDetailBean.clerk_cnt > 0) {
                        KeFuActivity.launcher(mContext,mDetailBean.companyId,0,chatProMessage);
                    }else{
                        ChatActivity.launcher(mContext, chatUser, chatProMessage);
                    }
                }
            });
        }

        /**
         * Choosing remove or add depends on the current collectFlag. The flag itself changes only
         * when dispatchNetResponse gets a success code, so a failed request leaves the button as
         * it was.
         */
        public void collect() {
            if(mDetailBean != null){
                LoginActivity.navigateNeedLogin(mContext, new LoginCallBack() {
                    @Override
                    public void onLogin(LoginBean loginBean) {
                        mLoginBean = loginBean;
                        if(mDetailBean.collectFlag == 1){
                            showProgressDialog("取消收藏中...");
                            MineRemoteRequestHelper.deteteCollectData(EBussinessProdGroupbuyFragment.this, 1, mDetailBean.id+"",mLoginBean.id);
                        }else{
                            showProgressDialog("收藏中...");
                            CommonRequestHelper.collection(EBussinessProdGroupbuyFragment.this, Integer.valueOf(mDetailBean.id), 1,mLoginBean.id);
                        }
                    }
                });
            }
        }

        /**
         * Opens the service description window with the whole bean, dropped down from the title
         * bar.
         */
        public void pledgeTv() {
            EBussinessServiceDescriptionWindow window = new EBussinessServiceDescriptionWindow(mContext, mDetailBean);
            window.showAsDropDownOrderWindow(titleBarBg);
        }

        /**
         * Opens the buy popup seeded with the last attribute and quantity. Mode 1 adds to the
         * cart, passing a null attribute id when nothing is chosen. Mode 2 wraps one commodity in
         * one order and launches EBussinessSubmitOrderActivity.
         */
        private void showBuyPopWindow(final int what) {
            EbussinessBuyPopWindow popWindow = new EbussinessBuyPopWindow(mContext, mDetailBean, mAttrEntity, mProductBuyCount,what);
            popWindow.setOnListener(new EbussinessBuyPopWindow.OnListener() {
                @Override
                public void onClick(EbProdBuyAttrNumEntity entity) {
                    // Keeps the choice so the next popup opens with it selected.
                    mAttrEntity = entity.getAttrEntity();
                    mProductBuyCount = entity.getNum();
                    ArrayList<EbSubmitCommodityEntity> commodity;
                    // The order and commodity beans are filled for both modes, but only mode 2
                    // sends them on.
                    EbSubmitOrderBean orderBean = new EbSubmitOrderBean();
                    orderBean.setShippingType(mDetailBean.shippingWay);
                    orderBean.setShippingLocal(mDetailBean.shippingLocal);
                    orderBean.setServiceTimeStamp(mDetailBean.etime);
                    orderBean.setMarketId(mDetailBean.aid);
                    orderBean.setInvoice(mDetailBean.invoice);
                    EbSubmitCommodityEntity entity2 = new EbSubmitCommodityEntity();
                    entity2.setBusinessId(mDetailBean.companyId);
                    entity2.setBusinessName(mDetailBean.shopName);
                    entity2.setIsClose(mDetailBean.isclose);
                    entity2.setBusinessImg(mDetailBean.logos);
                    entity2.setCommodityId(mDetailBean.id);
                    entity2.setD_id(mDetailBean.dId);
                    entity2.setCommodityName(mDetailBean.name);
                    if (mDetailBean.picList != null && !mDetailBean.picList.isEmpty()){
                        entity2.setCommodityImg(mDetailBean.picList.get(0));
                    }
                    entity2.setBuyType(mDetailBean.buyType);
                    entity2.setCommodityType(mDetailBean.pType);
                    entity2.setValidDate(mDetailBean.consumeEnd);
                    entity2.setAttr(mAttrEntity);
                    entity2.setBuyNum(mProductBuyCount);
                    entity2.setMarketId(mDetailBean.aid);
                    if (what == 1) {
                        showProgressDialog();
                        EbussinessHelper.addCart(EBussinessProdGroupbuyFragment.this, mLoginBean.id, mDetailBean.id, mAttrEntity != null ? mAttrEntity.getId() : null, mProductBuyCount);
                    }else if(what == 2){
                        entity2.setBuyType(mDetailBean.buyType);
                        // Without an attribute the bean's activityPrice is parsed with
                        // Double.valueOf, and the bean-level stock and limits are used too.
                        entity2.setPrice(mAttrEntity != null?mAttrEntity.getActivityPrice():Double.valueOf(mDetailBean.activityPrice));
                        entity2.setOnhand(mAttrEntity != null?mAttrEntity.getActivityOnhane():mDetailBean.activityOnhand);
                        int activityNum = mAttrEntity != null?mAttrEntity.getActivityNum():mDetailBean.activityNum;
                        // Each limit is copied only when it is at least 1, so a 0 leaves that
                        // field unset on the commodity.
                        if(activityNum >= 1){
                            entity2.setActivityNum(String.valueOf(activityNum));
                        }
                        int lo = mAttrEntity != null?mAttrEntity.lo:mDetailBean.lo;
                        if(lo >= 1){
                            entity2.setLo(String.valueOf(lo));
                        }
                        int la = mAttrEntity != null?mAttrEntity.la:mDetailBean.la;
                        if(la >= 1){
                            entity2.setLa(String.valueOf(la));
                        }
                        int bn = mAttrEntity != null?mAttrEntity.bn:mDetailBean.bn;
                        if(bn >= 1){
                            entity2.setBn(String.valueOf(bn));
                        }
                        int bo = mAttrEntity != null?mAttrEntity.bo:mDetailBean.bo;
                        if(bo >= 1){
                            entity2.setBo(String.valueOf(bo));
                        }
                        int ba = mAttrEntity != null?mAttrEntity.ba:mDetailBean.ba;
                        if(ba >= 1){
                            entity2.setBa(String.valueOf(ba));
                        }
                        entity2.setNoteId(mNoteId);
                        commodity = new ArrayList<>();
                        commodity.add(entity2);
                        orderBean.setCommodity(commodity);
                        List<EbSubmitOrderBean> orderList = new ArrayList<>();
                        orderList.add(orderBean);
                        EbSubmitOrderMainBean mainOrderList = new EbSubmitOrderMainBean();
                        mainOrderList.setAddress(mDetailBean.address);
                        mainOrderList.setOrderList(orderList);
                        // isBattery is copied only when it is not null, leaving the order's own
                        // default otherwise.
                        if(mDetailBean.isBattery() != null){
                            mainOrderList.setIsBattery(mDetailBean.isBattery());
                        }
                        OLog.e("==2==");
                        EBussinessSubmitOrderActivity.launchEbSubmitOrderActivity(mContext,mainOrderList);
                    }
                }
            });
            popWindow.showAsDropDownOrderWindow(mIvLeft);
        }

        /**
         * Add-to-cart, buy and cart each pass the login gate and store the returned LoginBean
         * first. Back finishes the activity, poster and more open sharing, and the image-text
         * button scrolls to the details.
         */
        @OnClick({R.id.iv_left, R.id.iv_right, R.id.add_shopcart_tv, R.id.cart_iv, R.id.poster_tv, R.id.buy_tv,R.id.product_detail_imgtxt_btn})
        public void onViewClicked(View view) {
            switch (view.getId()) {
                case R.id.iv_left:
                    getActivity().finish();
                    break;
                case R.id.iv_right:
                    showMoreItem(mTitleBarBg);
                    break;
                case R.id.add_shopcart_tv:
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
                case R.id.cart_iv:
                    LoginActivity.navigateNeedLogin(mContext, new LoginCallBack() {
                        @Override
                        public void onLogin(LoginBean loginBean) {
                            mLoginBean = loginBean;
                            CartActivity.launcher(mContext, loginBean.id);
                        }
                    });
                    break;
                case R.id.poster_tv:
                    if(mDetailBean != null){
                        PosterImageShareActivity.launcher(mContext, mDetailBean);
                    }
                    break;
                case R.id.product_detail_imgtxt_btn:
                    // Scrolls the details block up to 50 dp below the status bar. With its top at
                    // 1800 px, a 75 px status bar and 50 dp equal to 150 px, the view scrolls by
                    // 1575.
                    Rect top = new Rect();
                    mProductDetailsLl.getGlobalVisibleRect(top);
                    mProductDetailMainScrollview.getRefreshableView().smoothScrollBy(0,top.top - statusBarHeight - DensityUtils.dip2px(mContext,50));
                    break;
            }
        }

        /**
         * Offers one menu item, type 1029, which opens the poster share screen and consumes the
         * click. Any other item returns false, and the share object from getShareObj is attached
         * to the window.
         */
        private void showMoreItem(View view) {
            List<OMenuItem> items = new ArrayList<>();
            items.add(MenuUtils.getMenuItem(1029));
            TopNavMenuWindow popupWindow = new TopNavMenuWindow((BaseActivity) mActivity, items, new MenuItemClickCallBack() {
                @Override
                public boolean onCallBack(OMenuItem menuItem, int item) {
                    if (menuItem.getType() == 1029) {
                        if(mDetailBean != null){
                            PosterImageShareActivity.launcher(mContext, mDetailBean);
                        }
                        return true;
                    }
                    return false;
                }
            });
            popupWindow.setmShareObj(getShareObj());
            popupWindow.showPopupwindow(view);
        }
        /**
         * Returns null unless both shareUrl and shareDesc are non-blank. Otherwise it fills title,
         * description, image and URL from the bean with share type 31.
         */
        private ShareObj getShareObj() {
            ShareObj shareObj = null;
            if (!StringUtils.isNullWithTrim(mDetailBean.shareUrl) && !StringUtils.isNullWithTrim(mDetailBean.shareDesc)){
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
