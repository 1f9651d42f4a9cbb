/*
 * Shows the detail page for a group-buy product and turns the shopper's choices into an order.
 * newInstance puts an EbProDetailBean into the arguments, and initData reads it back along with
 * the current login. initWidget then builds the image and video pager, the fading title bar and
 * the embedded web detail page. After that, setProdData and its helpers fill in the prices, tags,
 * purchase limits, the list of open groups and a rotating buyer prompt that mHandler and mRunnable
 * drive. Every buy path goes through showBuyPopWindow and showArr, which reuse the shared
 * mAttrEntity, mProductBuyCount and mNoteId to build an EbSubmitOrderMainBean and open order
 * submission. The lifecycle overrides pass resume, pause, save and destroy on to the WebView and
 * the map, and they stop the animation and the handler loop.
 */
package com.melritra.zailuliang.activity.ebusiness;

import android.animation.AnimatorSet;
import android.animation.ObjectAnimator;
import android.animation.ValueAnimator;
import android.app.AlertDialog;
import android.content.ClipboardManager;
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
import android.text.Spanned;
import android.text.TextUtils;
import android.text.style.ForegroundColorSpan;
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
import com.melritra.zailuliang.adapter.ebusiness.EbussinessProdSpellGroupAdapter;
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
import com.melritra.zailuliang.utils.tip.TipStringUtils;
import com.melritra.zailuliang.videoplayer.listener.GSYSampleCallBack;
import com.melritra.zailuliang.videoplayer.utils.CommonUtil;
import com.melritra.zailuliang.videoplayer.utils.GSYVideoHelper;
import com.melritra.zailuliang.view.FlowLayout;
import com.melritra.zailuliang.view.dialog.EbussinessJoinGroupDialog;
import com.melritra.zailuliang.view.dialog.EbussinessTeamDescriptionDialog;
import com.melritra.zailuliang.view.ebussiness.EBussinessProductDetailsExpand;
import com.melritra.zailuliang.view.ebussiness.EBussinessProductDetailsVirtual;
import com.melritra.zailuliang.view.popwindow.MenuListPopWindow;
import com.melritra.zailuliang.view.popwindow.TopNavMenuWindow;
import com.melritra.zailuliang.view.popwindow.ebussiness.EBussinessLadderPriceWindow;
import com.melritra.zailuliang.view.popwindow.ebussiness.EBussinessServiceDescriptionWindow;
import com.melritra.zailuliang.view.popwindow.ebussiness.EBussinessSpellGroupListWindow;
import com.melritra.zailuliang.view.popwindow.ebussiness.EbussinessBuyPopWindow;
import com.melritra.zailuliang.widget.LimitScrollerView;
import com.melritra.zailuliang.widget.VerticalImageSpan;

import java.lang.reflect.Method;
import java.util.ArrayList;
import java.util.List;

/**
 * The host activity is cast to EBussinessProdDetailsActivity when a shopper who was not logged in
 * at load time logs in to buy. It is cast to BaseActivity while scrolling, so the fragment must
 * sit inside an activity of both kinds.
 */
public class EBussinessProdSpellgroupFragment extends BaseFragment {

    @BindView(R.id.product_detail_images_vp)
    ViewPager mProductDetailImagesVp;
    @BindView(R.id.product_detail_images_rl)
    RelativeLayout mProductDetailImagesRl;
    @BindView(R.id.pageindicator)
    TextView mPageindicator;
    @BindView(R.id.product_name_tv)
    TextView mProductNameTv;
    @BindView(R.id.price_tv)
    TextView mPriceTv;
    @BindView(R.id.original_price_tv)
    TextView mOriginalPriceTv;
    @BindView(R.id.date_tv)
    TextView mDateTv;
    @BindView(R.id.product_detail_tag_fl)
    FlowLayout mLabelFl;
    @BindView(R.id.promptTv)
    TextView mPromptTv;
    @BindView(R.id.pledge_tv)
    TextView mPledgeTv;
    @BindView(R.id.count_number_tv)
    TextView mNumberPeopleTv;
    @BindView(R.id.sale_count_tv)
    TextView mSalesCountTv;
    @BindView(R.id.spellgroup_rv)
    LimitScrollerView mSpellGroupRv;
    @BindView(R.id.product_detail_imgtxt_btn)
    TextView mProductDetailImgtxtBtn;
    @BindView(R.id.product_details_ll)
    LinearLayout mProductDetailsLl;
    @BindView(R.id.webView)
    WebView mWebView;
    @BindView(R.id.fullscreen_video_container)
    FrameLayout mVideoContainer;
    @BindView(R.id.product_detail_main_scrollview)
    PullToRefreshScrollView mProductDetailMainScrollview;
    @BindView(R.id.mean_up_iv)
    ImageView meanUpIv;
    @BindView(R.id.ebussiness_details_common)
    EBussinessProductDetailsExpand mDetailsExpand;
    @BindView(R.id.ebussiness_details_common_virtual)
    EBussinessProductDetailsVirtual mDetailsVirtual;
    @BindView(R.id.title_bar_bg)
    View titleBarBg;
    @BindView(R.id.oneBuy_price_tv)
    TextView oneBuyPriceTv;
    @BindView(R.id.group_price_tv)
    TextView groupPriceTv;
    @BindView(R.id.collect_tv)
    TextView collectTv;
    @BindView(R.id.collect_iv)
    ImageView collectIv;
    @BindView(R.id.cart_iv)
    ImageView cartIv;
    @BindView(R.id.more_iv)
    ImageView moreIv;
    @BindView(R.id.limitTv)
    TextView mLimitTv;
    @BindView(R.id.titleNameTv)
    TextView mTitleNameTv;
    @BindView(R.id.iv_left)
    ImageView mIvLeft;
    @BindView(R.id.ladder_ll)
    LinearLayout ladderLabelLl;
    @BindView(R.id.ladder_label_tv)
    TextView ladderLabelTv;
    @BindView(R.id.spellgroup_ll)
    View mSpellGroupLl;
    @BindView(R.id.limit_ll)
    View mLimitLl;
    @BindView(R.id.chat_ll)
    View chatLL;
    @BindView(R.id.title_bar_self_bg)
    View mTitleBarBg;
    @BindView(R.id.self_buy_ll)
    View selfBuyLl;
    @BindView(R.id.self_buy_tv)
    TextView selfBuyTv;
    @BindView(R.id.self_share_tv)
    TextView selfShareTv;
    @BindView(R.id.bottom_buy_ll)
    LinearLayout bottomBuyLl;
    @BindView(R.id.packageIv)
    ImageView mPackageIv;

    /**
     * TextureMapView needs its own lifecycle calls. This fragment passes it onCreate, onResume,
     * onPause, onSaveInstanceState and onDestroy.
     */
    @BindView(R.id.locationMap)
    TextureMapView mLocationMap;

    /**
     * Stays null until setVirtual fetches it from mLocationMap, which happens only for products
     * whose pType is not 0.
     */
    private AMap mAMap;
    Unbinder unbinder;
    private WebChromeClient.CustomViewCallback mCallBack;// 网页全屏播放回调


    AudioManager audioManager;// 定义音频管理者


    /**
     * Stays 0 unless SkinUtils asks for a custom status bar. It is subtracted in setToolbarAlpha
     * and in the scroll to the picture-and-text section.
     */
    private int statusBarHeight;
    /**
     * When the product has both a video and a cover, the first entry is the video item. In that
     * case onChat sends the video cover as the product image.
     */
    private ArrayList<PhotoItem> mImagesList;//商品详情图片列表
    private EbProDetailBean mDetailBean;//商品详情
    AudioManager.OnAudioFocusChangeListener listener;// 注册android音频变化监听器 当丢失焦点之类

    private LoginBean mLoginBean;
    /**
     * This value is passed back into each new EbussinessBuyPopWindow so the popup reopens with the
     * previous spec. While it is null, showArr falls back to the prices, stock and limits on the
     * bean itself.
     */
    private EbProdAttrEntity mAttrEntity;//选中的属性
    /**
     * Set from the popup result together with mAttrEntity. It is passed to the next popup and
     * written into the order as the buy quantity.
     */
    private int mProductBuyCount = 0;//选中的购买数量
    /**
     * The scroll distance after which the back-to-top button appears. For example, a screen 1920
     * px high gives 2880 px.
     */
    private int mMaxHeight = 0;
    /**
     * Only created when the group-type label is shown. onDestroyView cancels it so the endless
     * pulse stops.
     */
    private AnimatorSet mAnimatorSet;
    /**
     * Copy of the bean's groupsList that setGroupList hands to the scroller adapter.
     */
    private ArrayList<EbProDetailBean.GroupsPanicsEntity> mGroupsList;
    /**
     * Delivered by the pager adapter through its callback, so it is null until then. The scroll
     * listener checks for null before moving the video into the small window.
     */
    public GSYVideoHelper smallVideoHelper;//全局的小窗口
    /**
     * Set to true when the shopper taps the small floating video to go full screen. When full
     * screen ends, onQuitFullscreen sees the flag and puts the video back in the small window.
     */
    public boolean isSmall = false;//是否播放小窗口
    /**
     * Set to the chosen group's noteid when the shopper confirms joining. Group orders copy it as
     * the commodity's noteId, and it stays null when the shopper starts a new group.
     */
    private String mNoteId;//拼团id
    /**
     * Handles two kinds of message. A NetStatus comes back from the video play count request, and
     * any other message carries in what the index of the next buyer prompt to show.
     */
    private Handler mHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            if (msg.obj instanceof NetStatus) {
                NetStatus netStatus = (NetStatus) msg.obj;
                // Only responses tagged 4153 change the global video flag. "502" sets it, "500"
                // clears it, and any other info leaves it as it was.
                if (netStatus.reponseTag == 4153) {
                    if ("502".equals(netStatus.info)) {
                        BaseApplication.VIDEO_FLOW_FLAG = true;
                    } else if ("500".equals(netStatus.info)) {
                        BaseApplication.VIDEO_FLOW_FLAG = false;
                    }
                    OLog.d("Video_Cnt_Status", "Video_Cnt_Status: " + netStatus.info);
                }
            } else {
                // mRunnable raises the index by one every 5 seconds. With three prompts, indexes 1
                // and 2 show entries, and index 3 takes the else branch, which hides the prompt
                // and ends the loop.
                if (mDetailBean.newbuyList != null && !mDetailBean.newbuyList.isEmpty() && msg.what < mDetailBean.newbuyList.size()) {
                    // Hiding the prompt and showing it again a second later makes a short gap
                    // between entries. The null check covers the case where ButterKnife has
                    // unbound the view before the delayed task runs.
                    mPromptTv.setVisibility(View.GONE);
                    mPromptTv.postDelayed(new Runnable() {
                        @Override
                        public void run() {
                            if (mPromptTv != null) {
                                mPromptTv.setVisibility(View.VISIBLE);
                            }
                        }
                    }, 1000);

                    mPromptTv.setText(mDetailBean.newbuyList.get(msg.what));
                } else {
                    mPromptTv.setVisibility(View.GONE);
                    // Removes the repost of mRunnable and every queued message, so the loop ends
                    // for good once the list runs out.
                    mHandler.removeCallbacks(mRunnable);
                    mHandler.removeCallbacksAndMessages(null);
                }
            }
        }
    };
    private Runnable mRunnable;
    /**
     * Index of the prompt on screen. setProdData resets it to 0, and mRunnable raises it before
     * each message.
     */
    private int mPointPosition;


    /**
     * Saves the bean under the key "proddetail", which initData reads back. When data is null, no
     * entry is added.
     */
    public static EBussinessProdSpellgroupFragment newInstance(EbProDetailBean data) {
        Bundle args = new Bundle();
        if (data != null)
            args.putSerializable("proddetail", data);
        EBussinessProdSpellgroupFragment fragment = new EBussinessProdSpellgroupFragment();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    protected View inflaterView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Binding happens here so that every @BindView field is set before initData and initWidget
        // use it. onDestroyView releases the binding through unbinder.
        View view = inflater.inflate(R.layout.ebussiness_product_spellgroup_details_layout, null);
        unbinder = ButterKnife.bind(this, view);
        // The map view must get onCreate with the saved state before it is used.
        // onSaveInstanceState later writes its state back into the same bundle.
        mLocationMap.onCreate(savedInstanceState);
        return view;
    }


    @Override
    protected void initData() {
        super.initData();
        mLoginBean = BaseApplication.getInstance().getLoginBean();
        mDetailBean = (EbProDetailBean) getArguments().getSerializable("proddetail");

        // For example, a screen 1920 px high gives a threshold of 2880 px.
        mMaxHeight = (int) (DensityUtils.getScreenH(mContext) * 1.5);

        mImagesList = new ArrayList<>();

        // Makes the picture area a square as wide as the screen. The scroll listener later uses
        // that width as the point where the video moves into the small window.
        int imgWidth = DensityUtils.getScreenW(mContext);
        LinearLayout.LayoutParams linearLayout = new LinearLayout.LayoutParams(imgWidth, imgWidth);
        mProductDetailImagesRl.setLayoutParams(linearLayout);
        // Pull-to-refresh is turned off, so the view serves only as a scroll container and as the
        // source of scroll events.
        mProductDetailMainScrollview.setMode(PullToRefreshBase.Mode.DISABLED);

        // The long-press copy menu is attached only when Constant.INDUSTRY_ID equals 651.
        if (Constant.INDUSTRY_ID == 651) {
            mProductNameTv.setOnLongClickListener(new View.OnLongClickListener() {
                @Override
                public boolean onLongClick(View v) {
                    List<OMenuItem> list = new ArrayList<>();
                    OMenuItem item = new OMenuItem();
                    item.setName("拷贝链接");
                    OMenuItem item1 = new OMenuItem();
                    item1.setName("拷贝");
                    list.add(item);
                    list.add(item1);
                    new MenuListPopWindow(getActivity(), list, new MenuItemClickCallBack() {
                        @Override
                        public boolean onCallBack(OMenuItem menuItem, int position) {
                            // Menu position 0 copies the share URL and position 1 copies the
                            // product name. The callback returns false whichever item is picked.
                            if (position == 0) {
                                ClipboardManager cm = (ClipboardManager) mContext.getSystemService(mContext.CLIPBOARD_SERVICE);
                                // 将文本内容放到系统剪贴板里。
                                cm.setText(mDetailBean.shareUrl);
                                ToastUtil.show(mContext, "已复制到剪贴板");
                            } else if (position == 1) {
                                ClipboardManager cm = (ClipboardManager) mContext.getSystemService(mContext.CLIPBOARD_SERVICE);
                                // 将文本内容放到系统剪贴板里。
                                cm.setText(mDetailBean.name);
                                ToastUtil.show(mContext, "已复制到剪贴板");
                            }
                            return false;
                        }
                    }, false, true).showPopupwindow(v);
                    // Returning true consumes the long press, so it is not also handled as a
                    // normal click.
                    return true;
                }
            });
        }


        // The chat entry is hidden whenever ConfigTypeUtils.getReview() is true and shown
        // otherwise.
        if (ConfigTypeUtils.getReview()) {
            chatLL.setVisibility(View.GONE);
        } else {
            chatLL.setVisibility(View.VISIBLE);
        }
    }


    @Override
    protected void initWidget(View parentView) {
        super.initWidget(parentView);
        initImagesViewPager();
        initTitleBar();
        initWebView();

        setProdData();//设置商品数据

        mDetailsExpand.setData(mDetailBean);
        mDetailsVirtual.setData(mDetailBean);

        // The detail page loads only when h5url is set. isTrustedUrl later compares links against
        // this URL's host.
        if (!StringUtils.isNullWithTrim(mDetailBean.h5url)) {
            mWebView.loadUrl(mDetailBean.h5url);
        }
        // Secondary products swap the normal group and single-buy bar for a self-buy and share
        // bar. They also hide the cart and never show the group-type label.
        if (mDetailBean.isSecondary) {
            cartIv.setVisibility(View.GONE);
            selfBuyLl.setVisibility(View.VISIBLE);
            bottomBuyLl.setVisibility(View.GONE);
            // The self-buy button appears only when level is not 1. It shows the brokerage and
            // opens the popup in single-purchase mode.
            if (mDetailBean.level != 1) {
                selfBuyTv.setVisibility(View.VISIBLE);
                selfBuyTv.setText("自买返(" + MoneysymbolUtils.getMoney(mDetailBean.brokerage + "") + ")");

                selfBuyTv.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        showBuyPopWindow(1);
                    }
                });
            } else {
                selfBuyTv.setVisibility(View.GONE);
            }
            selfShareTv.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (mDetailBean != null) {
                        PosterImageShareActivity.launcher(mContext, mDetailBean);
                    }
                }
            });
        } else {
            cartIv.setVisibility(View.VISIBLE);
            selfBuyLl.setVisibility(View.GONE);
            bottomBuyLl.setVisibility(View.VISIBLE);

            setSpellgroupTag();
        }

        // When mIsPin is set, the group-purchase popup opens as soon as the page is built.
        if (mDetailBean.mIsPin) {
            showBuyPopWindow(2);
        }
    }

    /**
     * Shows one price when aminprice equals amaxprice, and a range otherwise. For example, "9.9"
     * and "19.9" become "9.9-19.9". The lower bound goes through formatPriceSizeMoney and the
     * upper bound through formatPriceSize.
     */
    private void setProdData() {
        if (!StringUtils.isNullWithTrim(mDetailBean.aminprice) && mDetailBean.aminprice.equals(mDetailBean.amaxprice)) {
            Spannable spannable = PriceUtil.formatPriceSizeMoney(mContext, MathExtendUtil.isHashDeimalPoint(String.valueOf(mDetailBean.aminprice)), 24, 12, 12);
            mPriceTv.setText(spannable);
        } else {
            SpannableStringBuilder builder = new SpannableStringBuilder();

            Spannable aminSpannable = PriceUtil.formatPriceSizeMoney(mContext, MathExtendUtil.isHashDeimalPoint(String.valueOf(mDetailBean.aminprice)), 24, 12, 12);
            Spannable amaxSpannable = PriceUtil.formatPriceSize(mContext, MathExtendUtil.isHashDeimalPoint(String.valueOf(mDetailBean.amaxprice)), 24, 12);

            builder.append(aminSpannable).append("-").append(amaxSpannable);
            mPriceTv.setText(builder);
        }

        // The group-buy button always shows aminprice, and the single-buy button shows price.
        Spannable spGroup = PriceUtil.formatPriceSizeMoney(mContext, MathExtendUtil.isHashDeimalPoint(String.valueOf(mDetailBean.aminprice)), 20, 20, 12);
        groupPriceTv.setText(spGroup);

        Spannable spOne = PriceUtil.formatPriceSizeMoney(mContext, MathExtendUtil.isHashDeimalPoint(String.valueOf(mDetailBean.price)), 20, 20, 12);
        oneBuyPriceTv.setText(spOne);

        mOriginalPriceTv.getPaint().setFlags(Paint.STRIKE_THRU_TEXT_FLAG); //字体中间添加横线
        mOriginalPriceTv.getPaint().setAntiAlias(true);//去锯齿
        String origin = MoneysymbolUtils.getComponMoneysybolValue(MathExtendUtil.isHashDeimalPoint(mDetailBean.oldPrice));
        mOriginalPriceTv.setText(origin);

        // activitySale is placed straight into the sentence, so 0 reads as zero items sold.
        mSalesCountTv.setText("已拼团" + mDetailBean.activitySale + "件");

        if (StringUtils.isNullWithTrim(mDetailBean.h5url)) {
            mProductDetailImgtxtBtn.setVisibility(View.GONE);
        } else {
            mProductDetailImgtxtBtn.setVisibility(View.VISIBLE);
        }
        // These helpers each fill their own views. virtualFlag runs last and is the only code that
        // sets the product name text.
        setVirtual();//设置虚拟数据
        setLabelData();//设置标签数据
        setCommitment();//设置承诺
        setLimit();//设置限购信息
        setGroupList();//设置拼团列表
        setCollect();//设置收藏

        // The first prompt shows at once. After that, mRunnable posts the next index every 5
        // seconds until mHandler finds the index has reached the end of the list.
        if (mDetailBean.newbuyList != null && !mDetailBean.newbuyList.isEmpty()) {
            mPointPosition = 0;
            mPromptTv.setVisibility(View.VISIBLE);
            mPromptTv.setText(mDetailBean.newbuyList.get(0));

            mRunnable = new Runnable() {
                @Override
                public void run() {
                    Message message = new Message();
                    mPointPosition = mPointPosition + 1;
                    message.what = mPointPosition;
                    mHandler.sendMessage(message);
                    // The runnable schedules itself again. Only the removeCallbacks calls in
                    // mHandler and in onDestroyView stop it.
                    mHandler.postDelayed(this, 5000);
                }
            };
            mHandler.postDelayed(mRunnable, 5000);
        } else {
            mPromptTv.setVisibility(View.GONE);
        }


        virtualFlag();
    }

    /**
     * The label starts hidden. Only groupType 2, 3, 4 and 5 show it and start the pulse animation,
     * and any other type leaves it hidden with no animator created.
     */
    private void setSpellgroupTag() {
        ladderLabelLl.setVisibility(View.GONE);
        switch (mDetailBean.groupType) {
            case 3://团长免单

                ladderLabelLl.setVisibility(View.VISIBLE);
                ladderLabelTv.setText("拼团成功后，团长可获得1件商品的免单");

                break;
            case 2://随机团员免单
                ladderLabelLl.setVisibility(View.VISIBLE);
                ladderLabelTv.setText("拼团成功后，随机一名团员可获得1件商品的免单");
                break;
            case 4://团长返现
                ladderLabelLl.setVisibility(View.VISIBLE);
                // Works out the lowest and highest rm across every attribute. For example, rm
                // values 2, 5 and 3 show "2 ~ 5" with the money symbol, values that are all equal
                // show a single amount, and with no attributes the bean's own rm is shown.
                if (mDetailBean.attrList != null && !mDetailBean.attrList.isEmpty()) {
                    double minRm = mDetailBean.attrList.get(0).rm;
                    double maxRm = mDetailBean.attrList.get(0).rm;
                    for (int i = 0; i < mDetailBean.attrList.size(); i++) {
                        minRm = Math.min(minRm, mDetailBean.attrList.get(i).rm);
                        maxRm = Math.max(maxRm, mDetailBean.attrList.get(i).rm);
                    }
                    if (minRm == maxRm) {
                        ladderLabelTv.setText("拼团成功后，团长可返"
                                + MoneysymbolUtils.getComponMoneysybolValue(MathExtendUtil.isHashDeimalPoint(minRm + "")));
                    } else {
                        ladderLabelTv.setText("拼团成功后，团长可返"
                                + MoneysymbolUtils.getComponMoneysybolValue(MathExtendUtil.isHashDeimalPoint(minRm + "")) + " ~ "
                                + MoneysymbolUtils.getComponMoneysybolValue(MathExtendUtil.isHashDeimalPoint(maxRm + "")));
                    }

                } else {
                    ladderLabelTv.setText("拼团成功后，团长可返"
                            + MoneysymbolUtils.getComponMoneysybolValue(MathExtendUtil.isHashDeimalPoint(mDetailBean.rm)));

                }
                break;

            case 5://阶梯
                ladderLabelLl.setVisibility(View.VISIBLE);
                SpannableString span = new SpannableString("成团人数越多，价格越便宜。点我查看");

                // Characters 13 up to 17 are the last four characters of the 17-character text,
                // the part that invites a tap. If the text changes, these offsets must change too.
                span.setSpan(new ForegroundColorSpan(mContext.getResources().getColor(R.color.yellow_f1)), 13, 17, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
                ladderLabelTv.setText(span);
                ladderLabelTv.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // The ladder price window opens below the title bar and receives the whole
                        // bean.
                        new EBussinessLadderPriceWindow(mContext, mDetailBean).showAsDropDownOrderWindow(titleBarBg);
                    }
                });

                break;
        }

        // Scales the label up to 1.06 across and 1.01 down and back again every 300 ms, without
        // end. onDestroyView cancels it.
        if (ladderLabelLl.getVisibility() == View.VISIBLE) {
            ObjectAnimator animatorX = ObjectAnimator.ofFloat(ladderLabelLl, "scaleX", new float[]{1f, 1.06f});
            ObjectAnimator animatorY = ObjectAnimator.ofFloat(ladderLabelLl, "scaleY", new float[]{1f, 1.01f});

            animatorX.setDuration(300).setRepeatCount(ValueAnimator.INFINITE);
            animatorX.setRepeatMode(ValueAnimator.REVERSE);

            animatorY.setDuration(300).setRepeatCount(ValueAnimator.INFINITE);
            animatorY.setRepeatMode(ValueAnimator.REVERSE);

            mAnimatorSet = new AnimatorSet();
            mAnimatorSet.play(animatorX).with(animatorY);

            ladderLabelLl.setPivotX(800);
            ladderLabelLl.setPivotY(800);

            mAnimatorSet.start();
        }
    }

    /**
     * When virtualFlag is 1, the "MERCHANT_TAG" placeholder in front of the name is replaced by a
     * 70 by 20 dp image span, and the animated package badge is shown. Any other value shows the
     * plain name and hides the badge.
     */
    private void virtualFlag() {
        if (mDetailBean.virtualFlag == 1) {

            Drawable drawable = mContext.getResources().getDrawable(R.drawable.eb_package_label_1);
            drawable.setBounds(0, 0, DensityUtils.dip2px(mContext, 70), DensityUtils.dip2px(mContext, 20));
            VerticalImageSpan span = new VerticalImageSpan(drawable);

            StringBuilder stringBuilder = new StringBuilder();
            stringBuilder.setLength(0);
            stringBuilder.append("MERCHANT_TAG").append(" ").append(mDetailBean.name);
            SpannableString s = new SpannableString(stringBuilder);
            // The placeholder is always at index 0 because it is appended first. The check only
            // keeps setSpan within range.
            int index = stringBuilder.indexOf("MERCHANT_TAG");
            if (index >= 0) {
                s.setSpan(span, index, index + "MERCHANT_TAG".length(), 1);
            }
            mProductNameTv.setText(s);


            BitmapManager.get().loadLocalGif(mContext, mPackageIv, R.drawable.eb_package_label);
            mPackageIv.setVisibility(View.VISIBLE);
        } else {
            mProductNameTv.setText(mDetailBean.name);
            mPackageIv.setVisibility(View.GONE);

        }
    }

    /**
     * Products whose pType is not 0 get a validity period and a static map preview. Any other
     * product only hides the date row and leaves the map untouched.
     */
    private void setVirtual() {
        if (mDetailBean.pType != 0) {
            // The consume start and end times are multiplied by 1000L to turn seconds into
            // milliseconds. The long literal keeps the product in long arithmetic.
            mDateTv.setText("有效期：" + TimeUtil.getDatatimeWithyMdMM(mDetailBean.consumeStart * 1000L) + "-" + TimeUtil.getDatatimeWithyMdMM(mDetailBean.consumeEnd * 1000L));
            if (mAMap == null) {
                mAMap = mLocationMap.getMap();
            }
            // Tapping the map opens an outside map at the product's coordinates through
            // MapJumpUtils.
            mAMap.setOnMapClickListener(new AMap.OnMapClickListener() {
                @Override
                public void onMapClick(LatLng latLng) {
                    MapJumpUtils.goLBSMap(mContext, mDetailBean.latitude, mDetailBean.longitude);
                }
            });
            // Turns off every control and gesture, so the map works as a fixed picture of the
            // location.
            UiSettings uiSettings = mAMap.getUiSettings();
            mAMap.showIndoorMap(true);
            uiSettings.setCompassEnabled(false);
            uiSettings.setScaleControlsEnabled(false);
            uiSettings.setMyLocationButtonEnabled(false);
            uiSettings.setZoomControlsEnabled(false);
            uiSettings.setAllGesturesEnabled(false);
            uiSettings.setLogoBottomMargin(-50);
            // Coordinates are stored as strings and parsed with Double.valueOf. The camera uses
            // zoom 13 with no tilt or bearing, and the marker cannot be dragged.
            if (mDetailBean.latitude != null && mDetailBean.longitude != null) {
                LatLng latLng = new LatLng(Double.valueOf(mDetailBean.latitude), Double.valueOf(mDetailBean.longitude));
                CameraUpdate update = CameraUpdateFactory.newCameraPosition(new CameraPosition(latLng, 13, 0, 0));
                MarkerOptions options = new MarkerOptions()
                        .icon(BitmapDescriptorFactory.fromResource(R.drawable.location))
                        .position(latLng)
                        .draggable(false);
                mAMap.moveCamera(update);
                mAMap.addMarker(options);
            }
        } else {
            mDateTv.setVisibility(View.GONE);
        }
    }

    /**
     * Always shows the "<n>人正在拼团" header. The scrolling list of open groups is hidden when
     * groupsList is null or empty.
     */
    private void setGroupList() {
        mSpellGroupLl.setVisibility(View.VISIBLE);


        String old = mDetailBean.groupsNum + "人正在拼团";
        SpannableString span = new SpannableString(old);

        // Colours the number and the character "人" in red. For groupsNum 12, indexOf("人") is 2, so
        // the span covers characters 0 to 3.
        span.setSpan(new ForegroundColorSpan(mContext.getResources().getColor(R.color.red)), 0, old.indexOf("人") + 1, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        mNumberPeopleTv.setText(span);//拼团人数


        // Below three groups the compound drawables are removed. spellGroupList also opens the
        // full list only at three or more groups.
        if (mDetailBean.groupsNum < 3) {
            mNumberPeopleTv.setCompoundDrawables(null, null, null, null);
        }


        if (mDetailBean.groupsList != null && !mDetailBean.groupsList.isEmpty()) {
            mGroupsList = new ArrayList<>();
            mGroupsList.addAll(mDetailBean.groupsList);
            mSpellGroupLl.setVisibility(View.VISIBLE);
            EbussinessProdSpellGroupAdapter adapter = new EbussinessProdSpellGroupAdapter(mContext, mGroupsList, mDetailBean.groupType);
            mSpellGroupRv.setDataAdapter(adapter);
            // With one group the limit is 1, and with one or two groups scrolling starts and is
            // cancelled at once. Three or more groups keep scrolling.
            if (mGroupsList.size() <= 2) {
                if (mGroupsList.size() <= 1) {
                    mSpellGroupRv.setLimit(1);
                }
                mSpellGroupRv.startScroll();
                mSpellGroupRv.cancel();
            } else {
                mSpellGroupRv.startScroll();
            }
        } else {
            mSpellGroupLl.setVisibility(View.GONE);
        }
        mSpellGroupRv.setOnItemClickListener(new LimitScrollerView.OnItemClickListener() {
            @Override
            public void onItemClick(Object obj) {
                // Only GroupsPanicsEntity items open the join dialog. Any other object passed to
                // the listener is ignored.
                if (obj != null && obj instanceof EbProDetailBean.GroupsPanicsEntity) {
                    EbProDetailBean.GroupsPanicsEntity result = (EbProDetailBean.GroupsPanicsEntity) obj;
                    showJoinGroup(result);
                }
            }
        });


        // When the bean carries a notesId, for example from a shared link, the join dialog opens
        // for the first group whose noteid matches it.
        if (!StringUtils.isNullWithTrim(mDetailBean.notesId) && mDetailBean.groupsList != null && !mDetailBean.groupsList.isEmpty()) {//分享跳转添加拼团id
            for (int i = 0; i < mDetailBean.groupsList.size(); i++) {
                if (mDetailBean.groupsList.get(i).noteid.equals(mDetailBean.notesId)) {
                    showJoinGroup(mDetailBean.groupsList.get(i));
                    break;
                }
            }
        }
    }

    /**
     * Works out the time left in milliseconds. obj.time is in seconds, and from it the code
     * subtracts the time since Constant.ebDataTime, when that is set. For example, time 600 with
     * ebDataTime set 120 000 ms ago gives 480 000 ms, so the dialog opens. A time of 0 or less is
     * used as it is and shows the ended toast.
     */
    private void showJoinGroup(final EbProDetailBean.GroupsPanicsEntity obj) {
        long dataTime = obj.time;
        long currTime = 0;//当前时间
        if (Constant.ebDataTime > 0) {
            currTime = System.currentTimeMillis() - Constant.ebDataTime;
        }
        if (obj.time > 0) {
            dataTime = obj.time * 1000L - currTime;//毫秒计算
        }
        if (dataTime <= 0) {
            ToastUtils.showShortToast(mContext, "该拼团已结束");
        } else {
            EbussinessJoinGroupDialog dialog = new EbussinessJoinGroupDialog(mContext, obj);
            dialog.setListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // The group id is saved before the login step, so that after login showArr can
                    // write it into the group order.
                    mNoteId = obj.noteid;
                    LoginActivity.navigateNeedLogin(mContext, new LoginCallBack() {
                        @Override
                        public void onLogin(LoginBean userInfo) {
                            // When nobody was logged in at load time, the host activity reloads
                            // the product details instead of opening the popup. When someone was
                            // logged in, the group-purchase popup opens directly.
                            if (mLoginBean == null) {
                                mLoginBean = userInfo;
                                ((EBussinessProdDetailsActivity) getActivity()).getProductgDetailDataWond();
                            } else {
                                mLoginBean = userInfo;
                                showBuyPopWindow(2);
                            }
                        }
                    });
                }
            });
            dialog.show();
        }
    }

    /**
     * Joins the limits of each attribute whose activityNum is at least 1 and not 9999. Attributes
     * (红, L, 2), (蓝, none, 9999) and (绿, M, 3) give "红 L  限购2件,绿 M  限购3件". When the last attribute
     * is skipped, the comma left at the end is trimmed below.
     */
    private void setLimit() {
        if (mDetailBean.attrList != null && !mDetailBean.attrList.isEmpty()) {
            StringBuilder builder = new StringBuilder();

            for (int i = 0; i < mDetailBean.attrList.size(); i++) {
                EbProdAttrEntity attrEntity = mDetailBean.attrList.get(i);
                if (attrEntity.getActivityNum() >= 1 && attrEntity.getActivityNum() != 9999) {
                    builder.append(attrEntity.getOneName()).append(" ");
                    if (!StringUtils.isNullWithTrim(attrEntity.getTwoName())) {
                        builder.append(attrEntity.getTwoName()).append(" ");
                    }
                    builder.append(" ").append("限购").append(attrEntity.getActivityNum());

                    if (i == mDetailBean.attrList.size() - 1) {
                        builder.append("件");
                    } else {
                        builder.append("件,");
                    }
                }
            }
            if (builder.length() > 0 && builder.charAt(builder.length() - 1) == ',') {
                builder.setLength(builder.length() - 1);
            }

            if (!StringUtils.isNullWithTrim(builder.toString())) {
                mLimitTv.setText(builder);
                mLimitLl.setVisibility(View.VISIBLE);
            } else {
                mLimitLl.setVisibility(View.GONE);
            }
        } else if (mDetailBean.activityNum >= 1 && mDetailBean.activityNum != 9999) {
            mLimitTv.setText("限购 " + mDetailBean.activityNum + "件");
            mLimitLl.setVisibility(View.VISIBLE);
        } else {
            mLimitLl.setVisibility(View.GONE);
        }
    }

    /**
     * Joins the tag names with single spaces. An empty or null list hides the row.
     */
    private void setCommitment() {//设置承诺标签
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

    private void setLabelData() {
        // Clearing first means calling this again replaces the tags instead of adding a second
        // set.
        mLabelFl.removeAllViews();
        if (mDetailBean.ptagList != null && !mDetailBean.ptagList.isEmpty()) {
            mLabelFl.setVisibility(View.VISIBLE);
            for (int i = 0; i < mDetailBean.ptagList.size(); i++) {
                View view = LayoutInflater.from(mContext).inflate(R.layout.ebussiness_prod_tag_item_ll, null);
                TextView labelTv = (TextView) view.findViewById(R.id.tv_host_searchname);
                labelTv.setText(mDetailBean.ptagList.get(i));

                mLabelFl.addView(view, new ViewGroup.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT));
            }
        } else {
            mLabelFl.setVisibility(View.GONE);
        }
    }

    /**
     * Only collectFlag 0 counts as not collected, and any other value shows the collected state.
     * dispatchNetResponse calls this again after changing the flag.
     */
    private void setCollect() {
        if (mDetailBean.collectFlag == 0) {
            collectTv.setText("收藏");
            collectIv.setImageResource(R.drawable.eb_prod_detail_collection);
        } else {
            collectTv.setText("已收藏");
            collectIv.setImageResource(R.drawable.eb_prod_detail_collection_collected);
        }
    }


    /**
     * 初始化图片viewpager
     */
    private void initImagesViewPager() {
        int imgWidth = DensityUtils.getScreenW(mContext);
        LinearLayout.LayoutParams linearLayout = new LinearLayout.LayoutParams(imgWidth, imgWidth);
        mProductDetailImagesRl.setLayoutParams(linearLayout);


        mProductDetailImagesVp.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

            }

            @Override
            public void onPageSelected(int position) {
                // ViewPager positions count from 0, and the indicator counts from 1.
                setInPositionTxt(position + 1);
            }

            @Override
            public void onPageScrollStateChanged(int state) {

            }
        });

        if (!StringUtils.isNullWithTrim(mDetailBean.video) && !StringUtils.isNullWithTrim(mDetailBean.vpic)) {
            PhotoItem itemVideo = new PhotoItem();
            itemVideo.setType(1);
            itemVideo.setUrl(mDetailBean.vpic);
            itemVideo.setVideo(mDetailBean.video);
            itemVideo.setDetialId(mDetailBean.id);
            itemVideo.setInfoType(11);
            mImagesList.add(itemVideo);
        }
        if (mDetailBean.picList != null) {
            for (int i = 0; i < mDetailBean.picList.size(); i++) {
                PhotoItem photoItem = new PhotoItem();
                photoItem.setType(0);
                photoItem.setUrl(mDetailBean.picList.get(i));
                photoItem.setDetialId(mDetailBean.id);
                photoItem.setInfoType(11);
                mImagesList.add(photoItem);
            }
        }
        EbussinessProdDetailsAdapter photoPagerAdapter = new EbussinessProdDetailsAdapter(getChildFragmentManager(), mImagesList);
        GSYVideoHelper.GSYVideoHelperBuilder builder = new GSYVideoHelper.GSYVideoHelperBuilder();
        builder
                .setHideActionBar(false)
                .setHideStatusBar(true)
                .setNeedLockFull(true)
                .setCacheWithPlay(true)
                .setShowFullAnimation(true)
                .setLockLand(true)
                .setVideoAllCallBack(new GSYSampleCallBack() {
                    @Override
                    public void onQuitFullscreen(String url, Object... objects) {
                        // isSmall is true only when full screen was entered by tapping the small
                        // window. In that case the video goes back to the small window at a 150 dp
                        // offset, and the flag is reset either way.
                        if (isSmall) {
                            int margin = CommonUtil.dip2px(mContext, 150);
                            smallVideoHelper.showSmallVideo(new Point(margin, margin), true, false);
                        }
                        isSmall = false;
                    }

                    @Override
                    public void onAutoComplete(String url, Object... objects) {
                        super.onAutoComplete(url, objects);
                        // When playback ends, the player leaves the small window or full screen
                        // and returns to its normal place.
                        if (smallVideoHelper.isSmall()) {
                            smallVideoHelper.smallVideoToNormal();
                        } else if (smallVideoHelper.isFull()) {
                            smallVideoHelper.doFullBtnLogic();
                        }
                    }

                    @Override
                    public void onStartPrepared(String url, Object... objects) {
                        super.onStartPrepared(url, objects);
                        // 未缓存的视频才上报播放统计
                        if (!StringUtils.isNullWithTrim(mDetailBean.video) && !StringUtils.isNullWithTrim(mDetailBean.vpic)) {
                            boolean cache = smallVideoHelper.getGsyVideoPlayer().getCachFile(mDetailBean.video);
                            if (!cache) {
                                CommonRequestHelper.commonVideoCnt(mContext, 11, mDetailBean.id, mDetailBean.video, mHandler);
                            }
                        }
                    }
                });

        photoPagerAdapter.setVideoHelper(new EbussinessProdDetailsAdapter.getsmallVideoHelper() {
            @Override
            public void getSmallVideoHelper(GSYVideoHelper videoHelper) {
                // The helper is kept for the scroll listener and the playback callbacks. Tapping
                // the small window sets isSmall, brings the video back to normal and then goes
                // full screen.
                smallVideoHelper = videoHelper;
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

        mProductDetailImagesVp.setAdapter(photoPagerAdapter);

        // With no video and three pictures the indicator reads "1/3". An empty list gives "1/0".
        setInPositionTxt(1);//设置 1/5
        mPageindicator.setVisibility(View.VISIBLE);
    }

    private void setInPositionTxt(int position) {
        // The total counts the video item as a page.
        int total = mImagesList.size();
        mPageindicator.setText(position + "/" + total);
    }


    /**
     * Moves the buyer prompt below the status bar when a custom status bar is used: 15 dp from the
     * left and 60 dp plus the status bar height from the top. Both title bar backgrounds start
     * fully transparent.
     */
    private void initTitleBar() {
        if (SkinUtils.getInstance().isSetStatusBar()) {
            SkinUtils.getInstance().setViewTitleBarHeight(mContext, titleBarBg, 0);
            statusBarHeight = DensityUtils.getStatusHeight(mContext);
            RelativeLayout.LayoutParams linearLayout = (RelativeLayout.LayoutParams) mPromptTv.getLayoutParams();
            linearLayout.setMargins(DensityUtils.dip2px(mContext, 15), DensityUtils.dip2px(mContext, 60) + statusBarHeight, 0, 0);
        }

        titleBarBg.setBackgroundColor(getResources().getColor(R.color.white));
        titleBarBg.setAlpha(0f);
        mTitleBarBg.setAlpha(0f);
        mTitleBarBg.setBackgroundColor(getResources().getColor(R.color.white));

        mProductDetailMainScrollview.setmScrollViewListener(new PullToRefreshScrollView.ScrollViewListener() {
            @Override
            public void onScrollChanged(ScrollView scrollView, int x, int y, int oldx, int oldy) {
                // The scroll offset drives the title bar alpha through setToolbarAlpha.
                setToolbarAlpha(Math.abs(y));

                if (y > mMaxHeight) {
                    meanUpIv.setVisibility(View.VISIBLE);
                } else {
                    meanUpIv.setVisibility(View.GONE);
                }


                // Once the page has scrolled past the square picture area, a playing video that is
                // neither small nor full screen moves into the small window. Scrolling back brings
                // it to normal, and clearing isSmall marks the move as caused by scrolling rather
                // than by a tap.
                if (y > DensityUtils.getScreenW(mContext)) {
                    if (smallVideoHelper != null && !smallVideoHelper.isSmall() && !smallVideoHelper.isFull()) {
                        isSmall = false;
                        int margin = CommonUtil.dip2px(mContext, 150);
                        smallVideoHelper.showSmallVideo(new Point(margin, margin), true, false);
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
            public void onClick(View v) {
                // Scrolls the inner ScrollView of the pull-to-refresh wrapper back to the top.
                mProductDetailMainScrollview.getRefreshableView().scrollTo(0, 0);
                meanUpIv.setVisibility(View.GONE);
            }
        });
    }

    private void initWebView() {

        // The settings come from WebSettingUtils. The JavaScript bridge object is exposed to pages
        // under the name "chanceapp".
        WebSettingUtils.initWebSetting(mWebView);

        mWebView.requestFocusFromTouch();// 支持获取手势焦点。
        DemoJavascriptInterface jsInterface = new DemoJavascriptInterface(mContext, mWebView);
        mWebView.addJavascriptInterface(jsInterface, "chanceapp");//支持js

        /*------------------------------------------监听下载功能,当用户点击下载链接的时候，会调用系统的浏览器～这样就可以实现下载功能～  -------------------------*/
        mWebView.setDownloadListener(new DownloadListener() {
            @Override
            public void onDownloadStart(String s, String s1, String s2, String s3, long l) {
                try {
                    Uri uri = Uri.parse(s);
                    Intent intent = new Intent(Intent.ACTION_VIEW, uri);
                    startActivity(intent);
                } catch (Exception e) {
                }
            }
        });

        mWebView.setWebViewClient(new WebViewClient() {//负责帮助处理提交请求、处理错误信息等等

            // Network images are blocked while a page starts loading and unblocked in
            // onPageFinished, so text renders before images.
            public void onPageStarted(WebView view, String url, Bitmap favicon) {
                super.onPageStarted(view, url, favicon);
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

            @Override
            public boolean shouldOverrideUrlLoading(WebView view, String url) {
                WebView.HitTestResult hitTestResult = view.getHitTestResult();
                if (!TextUtils.isEmpty(url) && hitTestResult == null) {
                    if (url != null) {
                        if (url.startsWith("tel:")) {
                            // Drops the four characters of "tel:" and keeps only the number.
                            String phone = url.substring(4);
                            requestPhonePerssion(phone);
                        } else if ((url.startsWith("http:") || url.startsWith("https:")) && isTrustedUrl(url)) {//判断是网络

                            view.loadUrl(url);
                        } else {
                            try {
                                Intent intent = new Intent(Intent.ACTION_VIEW,
                                        Uri.parse(url));
                                startActivity(intent);
                            } catch (Exception e) {
                            }
                        }//对非http/https开头协议及外站的链接交给系统处理
                    }
                    return true;
                }
                if (!TextUtils.isEmpty(url) && (hitTestResult.getType() == WebView.HitTestResult.UNKNOWN_TYPE || hitTestResult.getType() == WebView.HitTestResult.PHONE_TYPE)) {
                    {
                        //对非http/https开头协议的链接交给系统处理
                        if (!url.startsWith("http:") && !url.startsWith("https:")) {
                            try {
                                Intent intent = new Intent(Intent.ACTION_VIEW,
                                        Uri.parse(url));
                                startActivity(intent);
                            } catch (Exception e) {
                            }
                            return true;
                        }//否则本站网页正常加载
                    }
                }
                if (!TextUtils.isEmpty(url) && (url.startsWith("http:") || url.startsWith("https:")) && !isTrustedUrl(url)) {
                    try {
                        startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(url)));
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
        });

        // Full-screen web video is played in mVideoContainer while the WebView is hidden, and the
        // screen switches between landscape and portrait.
        mWebView.setWebChromeClient(new WebChromeClient() {

            //负责帮助WebView处理Javascript的对话框、网站图标、网站标题以及网页加载进度等
            // 横屏
            @Override
            public void onShowCustomView(View view, CustomViewCallback callback) {
                // The callback is kept so that onHideCustomView can tell the WebView the custom
                // view is gone.
                fullScreenForVedio();// 进入全屏模式
                mWebView.setVisibility(View.GONE);// 隐藏网页
                mVideoContainer.setVisibility(View.VISIBLE); // 加入全屏播放容器
                mVideoContainer.addView(view);// 播放视频,view就是一个视频播放控件
                mCallBack = callback;// 保存callback，..返回时会用到
                super.onShowCustomView(view, callback);
            }

            //竖屏时会调用
            @Override
            public void onHideCustomView() {
                // Undoes onShowCustomView in reverse order: leaves full screen, informs the
                // WebView, shows the page again and clears the container.
                quitFullScreenForVedio();// 退出全屏模式
                if (mCallBack != null) {
                    mCallBack.onCustomViewHidden();// 回调告诉webview.播放器己经退出。
                }
                mWebView.setVisibility(View.VISIBLE);// 显示网页
                mVideoContainer.removeAllViews();// 移除全屏播放容器
                mVideoContainer.setVisibility(View.GONE);// 隐藏全屏播放容器
                super.onHideCustomView();
            }

            @Override
            public void onProgressChanged(WebView view, int newProgress) {
                super.onProgressChanged(view, newProgress);
            }


            /*------------------------------------------- webview定位需要提示用户开启--------------------------------------------------*/
            @Override
            public void onGeolocationPermissionsShowPrompt(final String origin, final GeolocationPermissions.Callback callback) {
                // 授权网页定位，并检查系统网络定位是否开启
                PermissionUtils.getLBSPerssion(mContext, new PermissionUtils.PermissionCallBack() {
                    // After the location permission is granted, the page is allowed to use
                    // location without remembering the choice. A location fetch then checks the
                    // network provider, and if it is off a dialog offers the system location
                    // settings.
                    @Override
                    public void onSucuess() {
                        callback.invoke(origin, true, false);
                        LBSUtils.location(mContext, new LBSUtils.LocationCallback() {
                            @Override
                            public void Success(AMapLocation location) {
                                LocationManager lm = (LocationManager) mContext.getSystemService(mContext.LOCATION_SERVICE);
                                // 判断用户是否打开定位
                                boolean ok = lm.isProviderEnabled(LocationManager.NETWORK_PROVIDER);
                                if (!ok) {
                                    AlertDialog.Builder builder = new AlertDialog.Builder(mContext);
                                    builder.setMessage("请打开WLAN及移动网络定位");
                                    builder.setPositiveButton("确定",
                                            new DialogInterface.OnClickListener() {
                                                public void onClick(DialogInterface dialog,
                                                                    int which) {
                                                    // 转入到变更定位方式的画面。
                                                    Intent intent = new Intent(
                                                            Settings.ACTION_LOCATION_SOURCE_SETTINGS);
                                                    startActivityForResult(intent, 0);
                                                }
                                            });
                                    builder.setNeutralButton("取消",
                                            new DialogInterface.OnClickListener() {

                                                @Override
                                                public void onClick(DialogInterface dialog,
                                                                    int which) {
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
                        // When the permission is refused, the page is denied location without
                        // remembering the choice.
                        callback.invoke(origin, false, false);

                    }
                }, null, null);
                super.onGeolocationPermissionsShowPrompt(origin, callback);
            }
        });
    }

    private boolean isTrustedUrl(String url) {
        String host = Uri.parse(url).getHost();
        return host != null && host.equalsIgnoreCase(Uri.parse(mDetailBean.h5url).getHost());
    }

    /**
     * Fades the title bar in over 200 dp minus the status bar height. For example, at density 3
     * with a 72 px status bar the maximum is 528 px, and a scroll of 264 px gives alpha 0.5. That
     * is above 0.30, so the white icons and the title appear. Alpha above 0.95 snaps to 1, and the
     * status bar icon flag switches when alpha passes 0.1.
     */
    private void setToolbarAlpha(int scrollY) {
        if (titleBarBg == null) {
            return;
        }
        final int MAX_SCROLL_Y = DensityUtils.dip2px(mContext, 200) - statusBarHeight;   // 根据需求定义最大滚动距离
        if (scrollY <= MAX_SCROLL_Y) {
            //向上滑动
            float alpha = (float) scrollY / MAX_SCROLL_Y;
            titleBarBg.setAlpha(alpha > 0.95f ? 1 : alpha);
            mTitleBarBg.setAlpha(alpha > 0.95f ? 1 : alpha);

            if (alpha >= 0.30f) {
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

        } else if (scrollY > MAX_SCROLL_Y) {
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
    protected void dispatchNetResponse(String errorCode, int requestTag, String message, Object tag) {
        switch (requestTag) {
            case 1795://收藏
                cancelProgressDialog();
                if ("500".equals(errorCode)) {
                    ToastUtils.showShortToast(mContext, TipStringUtils.collectSucced());
                    if (mDetailBean != null) {
                        mDetailBean.collectFlag = 1;
                        setCollect();
                    }
                } else if ("-1".equals(errorCode)) {
                    ToastUtils.showShortToast(mActivity, TipStringUtils.noNetworkCheckNetwork());
                } else {
                    Util.parseJsonMsg(mActivity, TipStringUtils.executeFailure(), message);
                }
                break;
            case 1794://取消收藏
                cancelProgressDialog();
                if ("500".equals(errorCode)) {
                    ToastUtils.showShortToast(mContext, TipStringUtils.cancelCollectSucced());
                    if (mDetailBean != null) {
                        mDetailBean.collectFlag = 0;
                        setCollect();
                    }
                } else if ("-1".equals(errorCode)) {
                    ToastUtils.showShortToast(mActivity, TipStringUtils.noNetworkCheckNetwork());
                } else {
                    Util.parseJsonMsg(mActivity, TipStringUtils.executeFailure(), message);
                }
                break;
        }
    }

    /**
     * 横屏的逻辑处理
     */
    private void fullScreenForVedio() {
        // Sets the full-screen and keep-screen-on flags and locks the screen to landscape for web
        // video.
        getActivity().getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, WindowManager.LayoutParams.FLAG_FULLSCREEN);// 设置全屏
        getActivity().getWindow().addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON); // 屏幕保持高亮
        getActivity().setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE); // 屏幕强制横屏
    }

    /**
     * 退出全屏,竖屏的逻辑处理
     */
    private void quitFullScreenForVedio() {
        // Clears the full-screen, no-limits and keep-screen-on flags and goes back to portrait.
        WindowManager.LayoutParams params = getActivity().getWindow().getAttributes();
        params.flags &= ~WindowManager.LayoutParams.FLAG_FULLSCREEN;
        getActivity().getWindow().setAttributes(params);
        getActivity().getWindow().clearFlags(WindowManager.LayoutParams.FLAG_LAYOUT_NO_LIMITS);
        getActivity().getWindow().clearFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON); //清除高亮标志位
        getActivity().setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);  // 取消屏幕强制横屏

    }


    @Override
    public void onResume() {
        try {
            if (mWebView != null) {
                try {//通过反射调用WebView的onResume
                    Method m = mWebView.getClass().getMethod("onResume");
                    m.invoke(mWebView, (Object[]) null);
                } catch (Exception e) {
                }

                mWebView.onResume();

            }
        } catch (Exception e) {
            OLog.e(e.toString());

        }
        // 放弃音频焦点
        try {
            if (audioManager != null) {
                audioManager.abandonAudioFocus(listener);
            }
        } catch (Exception e) {

        }

        super.onResume();
        mLocationMap.onResume();

    }

    @Override
    public void onPause() {
        try {
            if (mWebView != null) {
                try {//通过反射调用WebView的onPause
                    mWebView.getClass().getMethod("onPause").invoke(mWebView, (Object[]) null);
                } catch (Exception e) {
                }
                mWebView.onPause();
            }
        } catch (Exception e) {
            OLog.e(e.toString());
        }

        // 申请音频焦点，最多尝试10次
        try {
            if (audioManager == null) {
                audioManager = (AudioManager) mContext.getSystemService(mContext.AUDIO_SERVICE);
            }
            int repeat = 0;
            while (audioManager
                    .requestAudioFocus(listener, AudioManager.STREAM_MUSIC,
                            AudioManager.AUDIOFOCUS_GAIN_TRANSIENT) != AudioManager.AUDIOFOCUS_REQUEST_GRANTED
                    && ++repeat < 10) {
            }
        } catch (Exception eee) {
        }

        super.onPause();
        mLocationMap.onPause();
    }


    @Override
    public void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        // Gives the map its state in the same bundle that inflaterView passes to
        // mLocationMap.onCreate.
        mLocationMap.onSaveInstanceState(outState);
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        if (mSpellGroupRv != null && mSpellGroupRv.isCancel()) {
            mSpellGroupRv.cancel();
        }

        if (mAnimatorSet != null) {
            mAnimatorSet.cancel();
        }
        mHandler.removeCallbacks(mRunnable);
        mHandler.removeCallbacksAndMessages(null);
        mWebView.clearFormData();
        mWebView.destroy();
        mLocationMap.onDestroy();
        unbinder.unbind();
    }


    /**
     * Opens only when there are at least three groups. Each row's tag holds a GroupsPanicsEntity,
     * which goes through the same countdown check as a tap in the scroller.
     */
    public void spellGroupList() {

        if (mDetailBean.groupsNum >= 3) {
            EBussinessSpellGroupListWindow spellGroupListWindow = new EBussinessSpellGroupListWindow(mContext, mDetailBean);
            spellGroupListWindow.setOnListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (v.getTag() != null && v.getTag() instanceof EbProDetailBean.GroupsPanicsEntity) {
                        EbProDetailBean.GroupsPanicsEntity obj = (EbProDetailBean.GroupsPanicsEntity) v.getTag();
                        showJoinGroup(obj);
                    }
                }
            });
            spellGroupListWindow.showAsDropDownOrderWindow(titleBarBg);
        }
    }

    public void goIndex() {
        //跳转到商家首页
        EbussinessCommonFragmentActivity.launcher(mContext, 1001, mDetailBean.companyId);
    }

    /**
     * After login, saves the seller as a chat user and builds a product card from the bean. The
     * card uses the first pager item as its image. When clerk_cnt is above 0 the chat goes to the
     * shop's customer service, and otherwise straight to the seller.
     */
    public void onChat() {//私聊

        LoginActivity.navigateNeedLogin(mContext, new LoginCallBack() {
            @Override
            public void onLogin(LoginBean userInfo) {
                mLoginBean = userInfo;
                ChatUser user = new ChatUser();
                user.setHead(mDetailBean.headimage);
                user.setUserid(mDetailBean.hxuname);
                user.setNickname(mDetailBean.nickname);
                user.setUsername(mDetailBean.memberId);
                ChatUserDB.getInstance(mContext).saveOrUpdate(user);

                ChatProMessage pro;
                if (mDetailBean != null) {
                    pro = new ChatProMessage();
                    pro.setName(mDetailBean.name);
                    pro.setId(mDetailBean.id);
                    pro.setDprice(mDetailBean.oldPrice + "");
                    pro.setPrice(mDetailBean.price + "");
                    pro.setUrl(mDetailBean.shareUrl);
                    if (mImagesList != null && !mImagesList.isEmpty()) {
                        pro.setImg(mImagesList.get(0).getUrl());
                    }
                } else {
                    pro = null;
                }
                if (mDetailBean.clerk_cnt > 0) {
                    KeFuActivity.launcher(mContext, mDetailBean.companyId, 0, pro);
                } else {
                    ChatActivity.launcher(mContext, user, pro);
                }
            }
        });

    }

    /**
     * Sends a remove request when collectFlag is 1 and an add request otherwise. Both replies come
     * back through dispatchNetResponse, which changes the flag only after the request succeeds.
     */
    public void collect() {//收藏
        if (mDetailBean != null) {
            LoginActivity.navigateNeedLogin(mContext, new LoginCallBack() {
                @Override
                public void onLogin(LoginBean userInfo) {
                    mLoginBean = userInfo;
                    if (mDetailBean.collectFlag == 1) {
                        showProgressDialog("取消收藏中...");
                        MineRemoteRequestHelper.deteteCollectData(EBussinessProdSpellgroupFragment.this, 1, mDetailBean.id + "", mLoginBean.id);
                    } else {
                        showProgressDialog("收藏中...");
                        CommonRequestHelper.collection(EBussinessProdSpellgroupFragment.this, Integer.valueOf(mDetailBean.id), 1, mLoginBean.id);
                    }
                }
            });
        }
    }

    public void pledgeTv() {//承诺
        new EBussinessServiceDescriptionWindow(mContext, mDetailBean).showAsDropDownOrderWindow(titleBarBg);
    }

    /**
     * popType 0 opens the spec popup, where neither order branch in showArr sets a price or stock.
     */
    public void attributes() {//规格弹窗
        showBuyPopWindow(0);
    }

    /**
     * The team description dialog comes first only for group purchases when tipsFlag is 0. If the
     * shopper ticks its option, getProTips is sent with the user id. The buy popup opens either
     * way.
     */
    private void showBuyPopWindow(int popType) {
        if (popType == 2 && mDetailBean.tipsFlag == 0) {//弹拼团提示
            new EbussinessTeamDescriptionDialog(mContext, new EbussinessTeamDescriptionDialog.EbChoiceInterface() {
                @Override
                public void onDelivery(boolean isDisplay) {
                    if (isDisplay) {
                        EbussinessHelper.getProTips(EBussinessProdSpellgroupFragment.this, mLoginBean.id);
                    }
                    showArr(popType);
                }
            }).show();

        } else {
            showArr(popType);
        }
    }

    private void showArr(int popType) {
        // The popup starts from the last chosen spec and quantity. On confirm, those values are
        // saved again and a one-commodity order is built from bean fields. popType then sets the
        // price, stock and group fields.
        EbussinessBuyPopWindow popWindow = new EbussinessBuyPopWindow(mContext, mDetailBean, mAttrEntity, mProductBuyCount, popType);
        popWindow.setOnListener(new EbussinessBuyPopWindow.OnListener() {
            @Override
            public void onClick(EbProdBuyAttrNumEntity result) {
                mAttrEntity = result.getAttrEntity();
                mProductBuyCount = result.getNum();

                EbSubmitOrderBean submitOrder = new EbSubmitOrderBean();
                submitOrder.setShippingType(mDetailBean.shippingWay);
                submitOrder.setShippingLocal(mDetailBean.shippingLocal);
                submitOrder.setServiceTimeStamp(mDetailBean.etime);
                submitOrder.setMarketId(mDetailBean.aid);
                submitOrder.setInvoice(mDetailBean.invoice);

                EbSubmitCommodityEntity commodity = new EbSubmitCommodityEntity();
                commodity.setBusinessId(mDetailBean.companyId);
                commodity.setBusinessName(mDetailBean.shopName);
                commodity.setIsClose(mDetailBean.isclose);
                commodity.setBusinessImg(mDetailBean.logos);
                commodity.setCommodityId(mDetailBean.id);
                commodity.setD_id(mDetailBean.dId);
                commodity.setCommodityName(mDetailBean.name);
                if (mDetailBean.picList != null && !mDetailBean.picList.isEmpty()) {
                    commodity.setCommodityImg(mDetailBean.picList.get(0));
                }
                commodity.setBuyType(mDetailBean.buyType);
                commodity.setCommodityType(mDetailBean.pType);
                commodity.setValidDate(mDetailBean.consumeEnd);

                commodity.setAttr(mAttrEntity);
                commodity.setBuyNum(mProductBuyCount);
                commodity.setMarketId(mDetailBean.aid);

                EbSubmitOrderMainBean orderMain = new EbSubmitOrderMainBean();
                if (popType == 1) {//单独购买
                    commodity.setBuyType(1);
                    // Single purchase forces buyType to 1 and uses the spec's price and stock when
                    // a spec is chosen, or the bean's otherwise.
                    commodity.setPrice(mAttrEntity != null ? mAttrEntity.getPrice() : mDetailBean.price);
                    commodity.setOnhand(mAttrEntity != null ? mAttrEntity.getOnhane() : mDetailBean.onhand);
                    commodity.setProBuytype(1);
                } else if (popType == 2) {//拼团购买
                    commodity.setBuyType(mDetailBean.buyType);
                    commodity.setGroupType(mDetailBean.groupType);
                    if (mDetailBean.groupType == 5) {//阶梯拼团
                        if (mAttrEntity != null) {
                            if (mAttrEntity.ladder != null && !mAttrEntity.ladder.isEmpty()) {
                                // Ladder price is the last tier's m, then a comma, then the first
                                // tier's m. For example, tiers 30, 25 and 20 give "20,30". The
                                // price comes from dp, parsed with Double.valueOf.
                                commodity.setLadderPrice(mAttrEntity.ladder.get(mAttrEntity.ladder.size() - 1).m + "," + mAttrEntity.ladder.get(0).m);
                            }
                            commodity.setPrice(Double.valueOf(mAttrEntity.dp));
                        } else {
                            if (mDetailBean.ladder != null && !mDetailBean.ladder.isEmpty()) {
                                commodity.setLadderPrice(mDetailBean.ladder.get(mDetailBean.ladder.size() - 1).m + "," + mDetailBean.ladder.get(0).m);
                            }
                            commodity.setPrice(Double.valueOf(mDetailBean.dp));
                        }
                    } else {
                        // Non-ladder groups use the spec's activity price, or the bean's
                        // activityPrice parsed as a double.
                        commodity.setPrice(mAttrEntity != null ? mAttrEntity.getActivityPrice() : Double.valueOf(mDetailBean.activityPrice));
                    }
                    commodity.setOnhand(mAttrEntity != null ? mAttrEntity.getActivityOnhane() : mDetailBean.activityOnhand);
                    int num = 0;
                    if (mAttrEntity != null) {
                        num = mAttrEntity.getActivityNum();
                    } else {
                        num = mDetailBean.activityNum;
                    }
                    // Any limit of at least 1 is written, 9999 included. This is unlike setLimit,
                    // which leaves 9999 out of the limit text.
                    if (num >= 1) {
                        commodity.setActivityNum(String.valueOf(num));
                    }
                    // This is null when the shopper starts a group instead of joining one.
                    commodity.setNoteId(mNoteId);
                    orderMain.setGroupType(mDetailBean.groupType);
                }
                ArrayList<EbSubmitCommodityEntity> commodityList = new ArrayList<>();
                commodityList.add(commodity);
                submitOrder.setCommodity(commodityList);
                List<EbSubmitOrderBean> orderList = new ArrayList<>();
                orderList.add(submitOrder);
                orderMain.setAddress(mDetailBean.address);
                orderMain.setOrderList(orderList);
                // isBattery is copied only when the bean has a value.
                if (mDetailBean.isBattery() != null) {
                    orderMain.setIsBattery(mDetailBean.isBattery());
                }
                OLog.e("==6==");
                EBussinessSubmitOrderActivity.launchEbSubmitOrderActivity(mContext, orderMain);
            }
        });
        popWindow.showAsDropDownOrderWindow(mIvLeft);
    }

    /**
     * buy_tv is the group purchase, and before a first login it reloads the page instead of
     * opening the popup. add_shopcart_tv opens single purchase, and cart_iv opens the cart after
     * login. iv_right opens the more menu, and poster_tv opens the poster page.
     */
    @OnClick({R.id.buy_tv, R.id.add_shopcart_tv, R.id.cart_iv, R.id.iv_left, R.id.iv_right, R.id.product_detail_imgtxt_btn, R.id.poster_tv})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.buy_tv:
                //拼团：已登录则弹拼团窗口，否则登录后重新获取详情数据
                LoginActivity.navigateNeedLogin(mContext, new LoginCallBack() {
                    @Override
                    public void onLogin(LoginBean userInfo) {
                        if (mLoginBean == null) {
                            mLoginBean = userInfo;
                            ((EBussinessProdDetailsActivity) getActivity()).getProductgDetailDataWond();
                        } else {
                            mLoginBean = userInfo;
                            showBuyPopWindow(2);
                        }
                    }
                });
                break;
            case R.id.add_shopcart_tv:
                //单独购买
                LoginActivity.navigateNeedLogin(mContext, new LoginCallBack() {
                    @Override
                    public void onLogin(LoginBean userInfo) {
                        mLoginBean = userInfo;
                        showBuyPopWindow(1);
                    }
                });
                break;
            case R.id.product_detail_imgtxt_btn:
                //图文详情跳转
                Rect rect = new Rect();
                mProductDetailsLl.getGlobalVisibleRect(rect);
                // Scrolls so the top of the details section lands 50 dp below the status bar. For
                // example, a top of 1500 px with a 72 px status bar and 50 dp equal to 150 px
                // scrolls by 1278 px.
                mProductDetailMainScrollview.getRefreshableView().smoothScrollBy(0, rect.top - statusBarHeight - DensityUtils.dip2px(mContext, 50));
                break;
            case R.id.cart_iv:
                LoginActivity.navigateNeedLogin(mContext, new LoginCallBack() {
                    @Override
                    public void onLogin(LoginBean userInfo) {
                        mLoginBean = userInfo;
                        CartActivity.launcher(mContext, userInfo.id);
                    }
                });
                break;
            case R.id.iv_left:
                getActivity().finish();
                break;
            case R.id.iv_right:
                showMoreItem(mTitleBarBg);
                break;
            case R.id.poster_tv:
                if (mDetailBean != null) {
                    PosterImageShareActivity.launcher(mContext, mDetailBean);
                }
                break;
        }
    }

    /**
     * The menu has a single item of type 1029. Picking it opens the poster page and returns true,
     * and any other item returns false. The share data from getShareObj is attached and may be
     * null.
     */
    private void showMoreItem(View view) {
        List<OMenuItem> menuItems = new ArrayList<>();
        menuItems.add(MenuUtils.getMenuItem(1029));

        final BaseActivity activity = (BaseActivity) mActivity;
        TopNavMenuWindow nmw = new TopNavMenuWindow(activity, menuItems, new MenuItemClickCallBack() {

            @Override
            public boolean onCallBack(OMenuItem item, int position) {
                if (item.getType() == 1029) {//海报
                    if (mDetailBean != null) {
                        PosterImageShareActivity.launcher(mContext, mDetailBean);
                    }
                    return true;
                }
                return false;
            }

        });
        nmw.setmShareObj(getShareObj());
        nmw.showPopupwindow(view);
    }

    /**
     * Returns null unless both shareUrl and shareDesc are set. When they are, it fills the title,
     * description, image and URL with share type 31.
     */
    private ShareObj getShareObj() {
        ShareObj shareObj = null;
        if (!StringUtils.isNullWithTrim(mDetailBean.shareUrl) && !StringUtils.isNullWithTrim(mDetailBean.shareDesc)) {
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
