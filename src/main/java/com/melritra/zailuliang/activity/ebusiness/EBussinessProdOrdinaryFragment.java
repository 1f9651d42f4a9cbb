/*
 * Shows the detail page of one store product and lets the user pick options, add it to the cart,
 * buy it, collect it, chat with the seller or share it. Everything is drawn from an
 * EbProDetailBean passed in the arguments, and initWidget reads fields that initData sets, so
 * initData must run first. The page is a scroll view holding a square image and video pager,
 * price, label and address rows, and a WebView for the HTML detail; scrolling fades the title bar
 * in and moves the video to a small window. Network replies come back through dispatchNetResponse
 * by numeric tag and update the shared bean in place. Address changes arrive as EventBus events,
 * and a Handler rotates the recent-buyer prompt every five seconds.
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

import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.Unbinder;

import com.amap.api.location.AMapLocation;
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
import com.melritra.zailuliang.data.takeaway.TakeAwayAddressBean;
import com.melritra.zailuliang.data.web.DemoJavascriptInterface;
import com.melritra.zailuliang.eventbus.EbAddressEvent;
import com.melritra.zailuliang.eventbus.EbPaySuccedEvent;
import com.melritra.zailuliang.utils.ConfigTypeUtils;
import com.melritra.zailuliang.utils.IntentUtils;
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
import com.melritra.zailuliang.utils.amap.ToastUtil;
import com.melritra.zailuliang.utils.ebussiness.EbCouponUtils;
import com.melritra.zailuliang.utils.tip.OneShopTipStringUtils;
import com.melritra.zailuliang.utils.tip.TipStringUtils;
import com.melritra.zailuliang.videoplayer.listener.GSYSampleCallBack;
import com.melritra.zailuliang.videoplayer.utils.CommonUtil;
import com.melritra.zailuliang.videoplayer.utils.GSYVideoHelper;
import com.melritra.zailuliang.view.FlowLayout;
import com.melritra.zailuliang.view.SingleLineFlowLayout;
import com.melritra.zailuliang.view.ebussiness.EBussinessProductDetailsExpand;
import com.melritra.zailuliang.view.popwindow.MenuListPopWindow;
import com.melritra.zailuliang.view.popwindow.TopNavMenuWindow;
import com.melritra.zailuliang.view.popwindow.ebussiness.EBussinessServiceDescriptionWindow;
import com.melritra.zailuliang.view.popwindow.ebussiness.EbussinessBuyPopWindow;
import com.melritra.zailuliang.widget.VerticalImageSpan;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class EBussinessProdOrdinaryFragment extends BaseFragment {

    /**
     * Views that the methods below read and write. initData and initWidget use them without null
     * checks, so they must be in place by the time those run.
     */
    TextView mPriceTv;
    TextView mOriginalPriceTv;
    TextView mPledgeTv;
    TextView mAttributesTv;
    TextView mAddressTv;

    TextView mProductNameTv;
    FlowLayout mLabelFl;
    TextView mSalesCountTv;
    WebView mWebView;
    FrameLayout mVideoContainer;
    EBussinessProductDetailsExpand mDetailsExpand;
    ViewPager mProductDetailImagesVp;
    TextView mProductDetailImgtxtBtn;
    PullToRefreshScrollView mProductDetailMainScrollview;
    RelativeLayout rl_coupon;
    SingleLineFlowLayout flowlayout_coupon;
    ImageView mPackageIv;
    TextView mTitleNameTv;
    TextView mPageindicator;
    LinearLayout mProductDetailsLl;
    View mTitleBarBg;
    View titleBarBg;
    ImageView mIvLeft;
    ImageView cartIv;
    ImageView moreIv;
    ImageView meanUpIv;

    RelativeLayout mProductDetailImagesRl;
    TextView mPromptTv;
    LinearLayout bottomBuyLl;

    TextView collectTv;
    ImageView collectIv;
    View chatLL;

    View selfBuyLl;

    TextView selfBuyTv;
    TextView selfShareTv;
    /**
     * The current login. It starts from the application's stored login and is replaced whenever a
     * login callback delivers a bean. Its id goes into the coupon, collect, un-collect and
     * add-to-cart requests.
     */
    private LoginBean mLoginBean;
    Unbinder unbinder;
    /**
     * The product shown on this page and the source of nearly every value on it. It is changed in
     * place: collectFlag flips after collect replies, and address is replaced or cleared by
     * address events.
     */
    private EbProDetailBean mDetailBean;
    /**
     * Scroll offset past which the back-to-top button appears. It is 1.5 times the screen height,
     * so a 1920 px tall screen gives 2880.
     */
    private int mMaxHeight = 0;
    /**
     * Items for the image pager. If the product has both a video and a video cover, the video
     * comes first, followed by the pictures. Its size feeds the page indicator, and its first
     * item's URL becomes the chat card image.
     */
    private ArrayList<PhotoItem> mImagesList;
    /**
     * Stays 0 unless SkinUtils reports the status bar as set. It is subtracted in the title-bar
     * fade distance and in the scroll-to-details offset.
     */
    private int statusBarHeight;        //状态栏高度

    /**
     * Null until the pager adapter hands over its helper through the callback in
     * initImagesViewPager, which is why the scroll listener checks it for null.
     */
    public GSYVideoHelper smallVideoHelper;
    private WebChromeClient.CustomViewCallback mCallBack;
    /**
     * Set to true when the user taps the small floating video to go full screen. When full screen
     * is left while it is true, the small window is shown again; it is reset to false in both
     * cases.
     */
    public boolean isSmall = false;
    /**
     * The option last chosen in the buy popup, and null until one is chosen. It is passed back
     * into each new popup so the choice carries over, and while set it overrides the product's
     * price and stock in a direct order.
     */
    private EbProdAttrEntity mAttrEntity;
    /**
     * Quantity chosen in the buy popup. It starts at 1 and is replaced by the count from each
     * popup confirmation.
     */
    private int mProductBuyCount = 1;

    AudioManager audioManager;
    /**
     * The product's companyId, copied in initData. It is used for the shop coupon request and the
     * coupon popup.
     */
    private String mShopId;

    /**
     * Stores the bean under the key "proddetail" that initData reads back. initData dereferences
     * the bean directly, so callers are expected to pass a non-null one.
     */
    public static EBussinessProdOrdinaryFragment newInstance(EbProDetailBean detailBean) {
        EBussinessProdOrdinaryFragment prodDetailsFragment = new EBussinessProdOrdinaryFragment();
        Bundle bundle = new Bundle();
        if (detailBean != null)
            bundle.putSerializable("proddetail", detailBean);
        prodDetailsFragment.setArguments(bundle);
        return prodDetailsFragment;
    }

    @Override
    protected View inflaterView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View rootView = inflater.inflate(R.layout.ebussiness_product_ordinary_details_layout, null);
        unbinder = ButterKnife.bind(this, rootView);
        // Registration is paired with the unregister call in onDestroyView, so that a recreated
        // view can register again.
        EventBus.getDefault().register(this);
        return rootView;
    }

    @Override
    protected void initData() {
        super.initData();
        mLoginBean = BaseApplication.getInstance().getLoginBean();
        audioManager = (AudioManager) mContext.getSystemService(Context.AUDIO_SERVICE);
        //获取启动该Fragment传进来的产品详细文件
        mDetailBean = (EbProDetailBean) getArguments().getSerializable("proddetail");
        mShopId = mDetailBean.companyId;
        // For example, a 1920 px tall screen gives 2880.
        mMaxHeight = (int) (DensityUtils.getScreenH(mContext) * 1.5);
        mImagesList = new ArrayList<>();
        // The screen width is used for both sides of the banner below, so it is square: 1080 ×
        // 1080 on a 1080 px wide screen.
        int mDefaultImgHeight = DensityUtils.getScreenW(mContext);
        // 设置商品详情导航SCROLLVIEW里面，banner的高度
        mProductDetailImagesRl.setLayoutParams(new LinearLayout.LayoutParams(mDefaultImgHeight, mDefaultImgHeight));
        // Pulling is turned off. The widget serves only as a scroll container whose scroll
        // listener is set in initTitleBar.
        mProductDetailMainScrollview.setMode(PullToRefreshBase.Mode.DISABLED);

        // The long-press copy menu is attached only when Constant.INDUSTRY_ID is 651. The callback
        // result 0 copies shareUrl and 1 copies the product name, which matches the order the two
        // items are added.
        if (Constant.INDUSTRY_ID == 651) {
            mProductNameTv.setOnLongClickListener(new View.OnLongClickListener() {
                @Override
                public boolean onLongClick(View v) {
                    List<OMenuItem> data = new ArrayList<>();
                    OMenuItem copyLinkItem = new OMenuItem();
                    copyLinkItem.setName("拷贝链接");
                    OMenuItem copyItem = new OMenuItem();
                    copyItem.setName("拷贝");
                    data.add(copyLinkItem);
                    data.add(copyItem);
                    final MenuListPopWindow popWindow = new MenuListPopWindow(getActivity(), data, new MenuItemClickCallBack() {
                        @Override
                        public boolean onCallBack(OMenuItem menuItemk, int operateResult) {
                            if (operateResult == 0) {
                                ClipboardManager cmb = (ClipboardManager) mContext.getSystemService(Context.CLIPBOARD_SERVICE);
                                // 将文本内容放到系统剪贴板里。
                                cmb.setText(mDetailBean.shareUrl);
                                //当一条复制成功时
                                ToastUtil.show(mContext, "已复制到剪贴板");
                            } else if (operateResult == 1) {
                                ClipboardManager cmb = (ClipboardManager) mContext.getSystemService(Context.CLIPBOARD_SERVICE);
                                // 将文本内容放到系统剪贴板里。
                                cmb.setText(mDetailBean.name);
                                ToastUtil.show(mContext, "已复制到剪贴板");
                            }
                            return false;
                        }
                    }, false, true);
                    popWindow.showPopupwindow(v);
                    // Returning true consumes the long press, so Android does not also deliver a
                    // normal click to the name view.
                    return true;
                }
            });
        }
        // The chat entry is hidden whenever ConfigTypeUtils.getReview() returns true and shown
        // otherwise.
        if(ConfigTypeUtils.getReview()){
            chatLL.setVisibility(View.GONE);
        }else{
            chatLL.setVisibility(View.VISIBLE);
        }

    }

    /**
     * Fills the fixed part of the page from mDetailBean and is called once from initWidget.
     * Besides text, it starts the rotating recent-buyer prompt, may open the buy popup at once,
     * and picks between the normal and the member bottom bars.
     */
    private void setProdData() {
        //价钱
        setPrice(mDetailBean.price);

        //原价
        mOriginalPriceTv.getPaint().setFlags(Paint.STRIKE_THRU_TEXT_FLAG); //中间划线
        mOriginalPriceTv.getPaint().setAntiAlias(true);//抗锯齿
        // The old price goes through the same decimal helper that setPrice uses, then gets the
        // money symbol; the strike-through flag set above crosses it out.
        String oldPrice2One = MoneysymbolUtils.getComponMoneysybolValue(MathExtendUtil.isHashDeimalPoint(mDetailBean.oldPrice));
        mOriginalPriceTv.setText(oldPrice2One);

        //销量
        mSalesCountTv.setText("已热销" + mDetailBean.saleCount + "件");
        // The jump-to-details button shows only when h5url has non-blank text. initWidget uses the
        // same test to decide whether to load the URL.
        if (StringUtils.isNullWithTrim(mDetailBean.h5url)) {
            mProductDetailImgtxtBtn.setVisibility(View.GONE);
        } else {
            mProductDetailImgtxtBtn.setVisibility(View.VISIBLE);
        }
        //设置商品话语标签数据
        setLabelData();
        //承诺//卖点
        setCommitment();
        //收藏
        setCollect();
        // Rotation: entry 0 shows at once, then every 5 s the runnable raises mPointPosition and
        // sends it as message.what. For three entries, index 1 shows at 5 s and index 2 at 10 s;
        // at 15 s, what is 3, so mHandler hides the prompt and cancels everything. mPointPosition
        // is reset to 0 before each start.
        if (mDetailBean.newbuyList != null && !mDetailBean.newbuyList.isEmpty()) {
            mPointPosition = 0;
            mPromptTv.setVisibility(View.VISIBLE);
            mPromptTv.setText(mDetailBean.newbuyList.get(0));
            mRunnable = new Runnable() {
                @Override
                public void run() {
                    Message message = new Message();
                    mPointPosition++;
                    message.what = mPointPosition;
                    mHandler.sendMessage(message);
                    // The next run is posted after the message is sent. Both go onto the same
                    // main-thread queue, so when handleMessage receives the final index,
                    // removeCallbacks still finds this pending run and cancels it.
                    mHandler.postDelayed(this, 5000L);
                }

            };
            mHandler.postDelayed(mRunnable, 5000L);
        } else {
            mPromptTv.setVisibility(View.GONE);
        }
        //地址
        setAddress();
        virtualFlag();
        // When isShowArr is set, the buy popup opens right away in add-to-cart mode (type 1).
        if (mDetailBean.isShowArr) {//是否弹窗

            showBuyPopWindow(1);
        }
        // For a lower-level member, the cart icon and normal buy bar are swapped for the self-buy
        // bar. At level 1 only the share button remains; at any other level the self-buy button
        // shows the brokerage amount and opens the popup in direct-order mode (type 2).
        if (mDetailBean.isSecondary) {//是否是下级会员视图
            cartIv.setVisibility(View.GONE);
            selfBuyLl.setVisibility(View.VISIBLE);
            bottomBuyLl.setVisibility(View.GONE);
            if (mDetailBean.level == 1) {
                selfBuyTv.setVisibility(View.GONE);
            } else {
                selfBuyTv.setVisibility(View.VISIBLE);
                selfBuyTv.setText("自买返(" + MoneysymbolUtils.getMoney(mDetailBean.brokerage + "") + ")");
                selfBuyTv.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        showBuyPopWindow(2);
                    }
                });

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
        }

    }

    /**
     * When virtualFlag is 1, the name gets an image span before it and the animated package label
     * is shown. Any other value shows the plain name and hides the label.
     */
    private void virtualFlag() {
        if (mDetailBean.virtualFlag == 1) {
            Drawable proInfoMarkerDrawable = mContext.getResources().getDrawable(R.drawable.eb_package_label_1);

            proInfoMarkerDrawable.setBounds(0, 0, DensityUtils.dip2px(mContext, 70), DensityUtils.dip2px(mContext, 20));// 这儿设置好你想要设置的大小
            VerticalImageSpan span = new VerticalImageSpan(proInfoMarkerDrawable);
            StringBuilder sb = new StringBuilder();
            sb.setLength(0);
            sb.append("MERCHANT_TAG" + " ");
            sb.append(mDetailBean.name);
            String tmd = sb.toString();
            SpannableString spanText = new SpannableString(tmd);
            String Main_Skip_Str = "MERCHANT_TAG";
            // The built text starts with the placeholder, so indexOf returns 0. The span covers
            // characters 0 to 12, the 12 characters of "MERCHANT_TAG", and the following space
            // stays as a gap between the image and the name.
            int skip_start = tmd.indexOf(Main_Skip_Str);
            int skip_end = skip_start + Main_Skip_Str.length();
            if (skip_start >= 0)
                spanText.setSpan(span, skip_start, skip_end, 1);
            mProductNameTv.setText(spanText);
            BitmapManager.get().loadLocalGif(mContext, mPackageIv, R.drawable.eb_package_label);
            mPackageIv.setVisibility(View.VISIBLE);
        } else {
            mProductNameTv.setText(mDetailBean.name);
            mPackageIv.setVisibility(View.GONE);

        }
    }

    //设置商品详情的地址数据
    private void setAddress() {
        TakeAwayAddressBean addressBean = mDetailBean.address;
        if (addressBean != null) {
            StringBuffer addressString = new StringBuffer();
            if (!StringUtils.isNullWithTrim(addressBean.province)) {
                addressString.append(addressBean.province);
            }
            if (!StringUtils.isNullWithTrim(addressBean.city)) {
                addressString.append(addressBean.city);
            }
            if (!StringUtils.isNullWithTrim(addressBean.district)) {
                addressString.append(addressBean.district);
            }
            if (!StringUtils.isNullWithTrim(addressBean.address)) {
                addressString.append(addressBean.address);
            }
            if (!StringUtils.isNullWithTrim(addressBean.detailaddr)) {
                addressString.append(addressBean.detailaddr);
            }
            mAddressTv.setText(addressString);
        } else {
            mAddressTv.setText("");
        }
    }

    //设置商品价格
    private void setPrice(double price) {
        //现价
        Spannable s = PriceUtil.formatPriceSizeMoney(mContext, MathExtendUtil.isHashDeimalPoint(String.valueOf(price)), 26, 13.0f, 13.0f);
        mPriceTv.setText(s);
    }

    //设置商品详情的标签内容
    private void setLabelData() {
        // Old tags are removed first, so repeated calls do not pile up views. An empty or null
        // list makes the row INVISIBLE rather than GONE, so it keeps its space.
        mLabelFl.removeAllViews();
        if (mDetailBean.ptagList == null || mDetailBean.ptagList.isEmpty()) {
            mLabelFl.setVisibility(View.INVISIBLE);
            return;
        }
        mLabelFl.setVisibility(View.VISIBLE);
        for (int i = 0; i < mDetailBean.ptagList.size(); ++i) {
            View view = LayoutInflater.from(mContext).inflate(R.layout.ebussiness_prod_tag_item_ll, null);
            TextView mNameTv = view.findViewById(R.id.tv_host_searchname);
            mNameTv.setText(mDetailBean.ptagList.get(i));
            mLabelFl.addView(view, new ViewGroup.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        }
    }

    //设置商品的承诺和卖点
    private void setCommitment() {
        // Joins the names with single spaces and adds none after the last one, so ["A","B","C"]
        // gives "A B C". A null or empty list hides the row.
        if (mDetailBean.stag != null && mDetailBean.stag.size() > 0) {
            StringBuilder mPledgeStr = new StringBuilder();
            for (int i = 0; i < mDetailBean.stag.size(); i++) {
                if (i == mDetailBean.stag.size() - 1) {
                    mPledgeStr.append(mDetailBean.stag.get(i).name);
                } else {
                    mPledgeStr.append(mDetailBean.stag.get(i).name);
                    mPledgeStr.append(" ");
                }
            }
            mPledgeTv.setText(mPledgeStr);
            mPledgeTv.setVisibility(View.VISIBLE);
        } else {
            mPledgeTv.setVisibility(View.GONE);
        }
    }

    //设置收藏的数据
    private void setCollect() {
        // Only 0 counts as not collected; any other value shows the collected state.
        // dispatchNetResponse sets the flag to 1 or 0 and calls this again.
        if (mDetailBean.collectFlag == 0) {
            collectTv.setText("收藏");
            collectIv.setImageResource(R.drawable.eb_prod_detail_collection);
        } else {
            collectTv.setText("已收藏");
            collectIv.setImageResource(R.drawable.eb_prod_detail_collection_collected);
        }
    }

    @Override
    protected void initWidget(View rootView) {
        super.initWidget(rootView);
        initImagesViewPager();

        initTitleBar();
        initWebView();
        //设置商品的有关数据
        setProdData();
        mDetailsExpand.setData(mDetailBean);
        if (!StringUtils.isNullWithTrim(mDetailBean.h5url)) {
            mWebView.loadUrl(mDetailBean.h5url);
        }
        initCoupon();
    }

    /**
     * 优惠券标签
     */
    private void initCoupon() {
        // The coupon row shows only when the product has at least one coupon label; otherwise it
        // is removed from the layout.
        if (mDetailBean != null && mDetailBean.getCoupon_label() != null &&
                mDetailBean.getCoupon_label().size() > 0) {
            rl_coupon.setVisibility(View.VISIBLE);
            EbCouponUtils.setLabelData(mContext, flowlayout_coupon, mDetailBean.getCoupon_label());
        } else {
            rl_coupon.setVisibility(View.GONE);
        }
    }

    /**
     * 点击优惠券
     */
    public void onCouponClicked() {
        // Does nothing unless the coupon label list exists. When no user is logged in, an empty
        // string is sent as the user id.
        if (mDetailBean != null && mDetailBean.getCoupon_label() != null) {
            showProgressDialog();
            EbCouponHelper.getEcommercegetProdCoupon(
                    this, mShopId, mLoginBean != null ? mLoginBean.id : "");
        }
    }

    //初始化 ViewPager 数据
    private void initImagesViewPager() {
        // 设置导航
        mProductDetailImagesVp.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int i, float v, int i1) {
            }

            @Override
            public void onPageSelected(int i) {
                setInPositionTxt(i + 1);
            }

            @Override
            public void onPageScrollStateChanged(int i) {
            }
        });

        // The video entry is added only when both the video URL and its cover are non-blank. Type
        // 1 marks it as video and pictures get type 0. With a video and three pictures the pager
        // has four items and starts at "1/4".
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
            for (int i = 0; i < mDetailBean.picList.size(); ++i) {
                PhotoItem photoItem = new PhotoItem();
                photoItem.setType(0);
                photoItem.setUrl(mDetailBean.picList.get(i));
                photoItem.setDetialId(mDetailBean.id);
                photoItem.setInfoType(11);
                mImagesList.add(photoItem);
            }
        }
        EbussinessProdDetailsAdapter adapter = new EbussinessProdDetailsAdapter(getChildFragmentManager(), mImagesList);
        // These player options are handed to the adapter together with the callback below, which
        // gives back the helper the adapter builds.
        GSYVideoHelper.GSYVideoHelperBuilder gsyVideoOption = new GSYVideoHelper.GSYVideoHelperBuilder();
        gsyVideoOption
                .setHideActionBar(false)
                .setHideStatusBar(true)
                .setNeedLockFull(true)
                .setCacheWithPlay(true)
                .setShowFullAnimation(true)
                .setLockLand(true)
                .setVideoAllCallBack(new GSYSampleCallBack() {
                    @Override
                    //退出全屏
                    public void onQuitFullscreen(String url, Object... objects) {
                        if (isSmall) {
                            int size = CommonUtil.dip2px(mContext, 150);
                            smallVideoHelper.showSmallVideo(new Point(size, size), true, false);
                        }
                        isSmall = false;
                    }

                    @Override
                    public void onAutoComplete(String url, Object... objects) {
                        super.onAutoComplete(url, objects);
                        //列表返回样式判断。
                        if (smallVideoHelper.isSmall()) {
                            smallVideoHelper.smallVideoToNormal();
                        } else {
                            //列表全屏样式判断。
                            if (smallVideoHelper.isFull()) {
                                smallVideoHelper.doFullBtnLogic();
                            }
                        }
                    }

                    @Override
                    public void onStartPrepared(String url, Object... objects) {
                        // A play is counted only when there is a video with a cover and it is not
                        // already cached. The reply comes to mHandler as a NetStatus message.
                        super.onStartPrepared(url, objects);
                        if (!StringUtils.isNullWithTrim(mDetailBean.video)
                                && !StringUtils.isNullWithTrim(mDetailBean.vpic)
                                && !smallVideoHelper.getGsyVideoPlayer().getCachFile(mDetailBean.video)) {
                            //非缓存的视频才统计播放
                            CommonRequestHelper.commonVideoCnt(mContext, 11,
                                    mDetailBean.id, mDetailBean.video, mHandler);
                        }
                    }

                });
        // Stores the helper for the scroll listener. Tapping the small window sets isSmall,
        // returns the player to normal and then goes full screen, so onQuitFullscreen knows to
        // restore the small window.
        adapter.setVideoHelper(new EbussinessProdDetailsAdapter.getsmallVideoHelper() {
            @Override
            public void getSmallVideoHelper(GSYVideoHelper helper) {
                smallVideoHelper = helper;
                smallVideoHelper.getGsyVideoPlayer().setSmallVideoClick(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        isSmall = true;
                        //列表返回样式判断。
                        smallVideoHelper.smallVideoToNormal();
                        //列表全屏样式判断。
                        smallVideoHelper.doFullBtnLogic();
                    }
                });
            }
        }, gsyVideoOption);
        mProductDetailImagesVp.setAdapter(adapter);
        // The indicator starts at page 1. With no pictures and no video it reads "1/0".
        setInPositionTxt(1);
        mPageindicator.setVisibility(View.VISIBLE);
    }

    //设置当前图片的位置数据
    private void setInPositionTxt(int index) {
        mPageindicator.setText(index + "/" + mImagesList.size());
    }

    /**
     * When the status bar is handled, the title bar is resized and the prompt is pushed down by 60
     * dp plus the status bar height. Both title backgrounds start white and fully transparent, and
     * setToolbarAlpha fades them in as the page scrolls.
     */
    private void initTitleBar() {
        if (SkinUtils.getInstance().isSetStatusBar()) {
            SkinUtils.getInstance().setViewTitleBarHeight(mContext, titleBarBg, 0);

            statusBarHeight = DensityUtils.getStatusHeight(mContext);
            RelativeLayout.LayoutParams rlp = (RelativeLayout.LayoutParams) mPromptTv.getLayoutParams();
            int margin = DensityUtils.dip2px(mContext, 15);
            rlp.setMargins(margin, DensityUtils.dip2px(mContext, 60) + statusBarHeight, 0, 0);
        }
        titleBarBg.setBackgroundColor(getResources().getColor(R.color.white));
        titleBarBg.setAlpha(0);
        mTitleBarBg.setAlpha(0);
        mTitleBarBg.setBackgroundColor(getResources().getColor(R.color.white));

        mProductDetailMainScrollview.setmScrollViewListener(new PullToRefreshScrollView.ScrollViewListener() {
            public void onScrollChanged(ScrollView scrollView, int x, int y, int oldx, int oldy) {
                // The absolute value keeps negative offsets from producing a negative alpha.
                setToolbarAlpha(Math.abs(y));
                if (y > mMaxHeight) {
                    meanUpIv.setVisibility(View.VISIBLE);
                } else {
                    meanUpIv.setVisibility(View.GONE);
                }

                //经常大于，或者小于屏幕宽的时候处理下
                if (y > DensityUtils.getScreenW(mContext)) {//视频小窗口处理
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
            public void onClick(View v) {
                // Jumps straight back to the top with no animation and hides the button at once,
                // without waiting for the next scroll event.
                mProductDetailMainScrollview.getRefreshableView().scrollTo(0, 0);
                meanUpIv.setVisibility(View.GONE);
            }
        });
    }

    /**
     * Sets up the HTML detail view. Pages get DemoJavascriptInterface under the name "chanceapp",
     * downloads and other URLs are sent to other apps, and full-screen video and location prompts
     * are handled in the chrome client.
     */
    private void initWebView() {
        WebSettingUtils.initWebSetting(mWebView);
        // 请求焦点
        mWebView.requestFocusFromTouch();
        DemoJavascriptInterface demoJavascriptInterface = new DemoJavascriptInterface(mContext, mWebView);
        mWebView.addJavascriptInterface(demoJavascriptInterface, "chanceapp");
        // 添加下载监听
        mWebView.setDownloadListener(new DownloadListener() {

            // Downloads are handed to another app with ACTION_VIEW. Any exception, for example
            // when no app can handle the URL, is swallowed, so nothing happens.
            @Override
            public void onDownloadStart(String url, String userAgent,
                                        String contentDisposition, String mimetype, long contentLength) {
                // 启动浏览器下载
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
                WebView.HitTestResult htr = view.getHitTestResult();
                if (!TextUtils.isEmpty(url) && htr == null) {
                    if (url != null) {
                        if (url.startsWith("tel:")) {
                            String phoneNum = url.substring(4);
                            requestPhonePerssion(phoneNum);
                        } else if ((url.startsWith("http:") || url.startsWith("https:")) && isTrustedUrl(url)) {
                            view.loadUrl(url);
                        } else {
                            try {
                                Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(url));
                                startActivity(intent);
                            } catch (Exception e) {
                            }
                        }
                    }
                    return true;//不在进入系统了
                } else {
                    if (!TextUtils.isEmpty(url) && (htr.getType() == WebView.HitTestResult.UNKNOWN_TYPE || htr.getType() == WebView.HitTestResult.PHONE_TYPE)
                            && !url.startsWith("http:") && !url.startsWith("https:")) {//此时为tel与intent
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
            }

            @Override
            public void onReceivedError(WebView view, int errorCode, String description, String failingUrl) {
                super.onReceivedError(view, errorCode, description, failingUrl);
            }
        });
        mWebView.setWebChromeClient(new WebChromeClient() {


            @Override
            public void onShowCustomView(View view, CustomViewCallback callback) {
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
                if (mCallBack != null)
                    mCallBack.onCustomViewHidden();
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
                // 根据需要来决定是否允许获取地理位置信息
                //需要获取地理位置，要加入地图权限
                PermissionUtils.getLBSPerssion(mContext, new PermissionUtils.PermissionCallBack() {
                    @Override
                    public void onSucuess() {
                        callback.invoke(origin, true, false);
                        LBSUtils.location(mContext, new LBSUtils.LocationCallback() {
                            @Override
                            public void Success(AMapLocation aMapLocation) {
                                LocationManager locationManager = (LocationManager) mContext.getSystemService(Context.LOCATION_SERVICE);
                                // 判断网络定位是否开启，如果没有则提示开启
                                if (!locationManager.isProviderEnabled(LocationManager.NETWORK_PROVIDER)) {
                                    AlertDialog.Builder builder = new AlertDialog.Builder(mContext);
                                    builder.setMessage("请打开WLAN及移动网络定位");
                                    builder.setPositiveButton("确定",
                                            new DialogInterface.OnClickListener() {
                                                @Override
                                                public void onClick(DialogInterface dialog, int which) {
                                                    // 转到手机设置界面，用户设置定位
                                                    Intent intent = new Intent(Settings.ACTION_LOCATION_SOURCE_SETTINGS);
                                                    startActivityForResult(intent, 0); // 设置完成后返回到原来的界面
                                                }
                                            });
                                    builder.setNeutralButton("取消",
                                            new DialogInterface.OnClickListener() {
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

    /**
     * Compares the URL's host with the host of h5url, ignoring case, so hosts that differ only in
     * letter case match. A URL with no host, or an h5url with no host, gives false.
     */
    private boolean isTrustedUrl(String url) {
        String host = Uri.parse(url).getHost();
        return host != null && host.equalsIgnoreCase(Uri.parse(mDetailBean.h5url).getHost());
    }

    //根据滑动距离设置标题栏的透明度
    private void setToolbarAlpha(int y) {
        if (titleBarBg == null) return;
        int maxAlphaDistance = DensityUtils.dip2px(mContext, 200) - statusBarHeight;
        if (y <= maxAlphaDistance) {
            float alpha = y / (float) maxAlphaDistance;
            titleBarBg.setAlpha(alpha > 0.95 ? 1f : alpha);
            mTitleBarBg.setAlpha(alpha > 0.95 ? 1f : alpha);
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

            if (alpha > 0.1) {
                ((BaseActivity) getActivity()).changStatusIconCollor(true);
            } else {
                ((BaseActivity) getActivity()).changStatusIconCollor(false);
            }
        } else if (y > maxAlphaDistance) {
            //滑动超过一定范围的时候 标题栏完全不透明
            titleBarBg.setAlpha(1f);
            mTitleBarBg.setAlpha(1f);

            mIvLeft.setImageResource(R.drawable.eb_prod_back_white_img);
            moreIv.setImageResource(R.drawable.eb_prod_expand_white_img);
            cartIv.setImageResource(R.drawable.eb_prod_shopcart_white_img);
            mTitleNameTv.setVisibility(View.VISIBLE);

            ((BaseActivity) getActivity()).changStatusIconCollor(true);
        }
    }

    /**
     * Rotation state for the recent-buyer prompt. mPointPosition is the index the runnable sends
     * next as message.what.
     */
    private Runnable mRunnable;
    private int mPointPosition;
    /**
     * Created with the no-argument constructor while the fragment is built, so it runs on that
     * thread's looper. It handles two kinds of message: a NetStatus from the video play count, and
     * bare messages from mRunnable carrying a prompt index.
     */
    private Handler mHandler = new Handler() {
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            if (msg.obj instanceof NetStatus) {
                NetStatus netStatus = (NetStatus) msg.obj;
                // Only reply tag 4153 is handled. Info "502" sets the global VIDEO_FLOW_FLAG,
                // "500" clears it, and any other info leaves it unchanged.
                if (netStatus.reponseTag == 4153) {
                    if ("502".equals(netStatus.info)) {
                        BaseApplication.VIDEO_FLOW_FLAG = true;
                    } else if ("500".equals(netStatus.info)) {
                        BaseApplication.VIDEO_FLOW_FLAG = false;
                    }
                    OLog.d("Video_Cnt_Status", "Video_Cnt_Status: " + netStatus.info);
                }
            } else {
                // For an index inside the list, the prompt is hidden, its text is swapped now, and
                // it reappears after 1 s with the new entry. An index past the end hides it and
                // clears every pending callback and message on this handler, which ends the
                // rotation.
                if (mDetailBean.newbuyList != null && !mDetailBean.newbuyList.isEmpty()
                        && msg.what < mDetailBean.newbuyList.size()) {
                    mPromptTv.setVisibility(View.GONE);
                    mPromptTv.postDelayed(new Runnable() {
                        @Override
                        public void run() {
                            if (mPromptTv != null)
                                mPromptTv.setVisibility(View.VISIBLE);
                        }
                    }, 1000);
                    mPromptTv.setText(mDetailBean.newbuyList.get(msg.what));
                } else {
                    mPromptTv.setVisibility(View.GONE);
                    mHandler.removeCallbacks(mRunnable);
                    mHandler.removeCallbacksAndMessages(null);
                }
            }
        }
    };

    /**
     * Handles replies by tag: "500" means success and "-1" means no network; other statuses show
     * an error parsed from the reply. 1795 marks the product collected and 1794 un-collected, both
     * redrawn through setCollect. 1150994 posts EbPaySuccedEvent. Each handled tag first cancels
     * the progress dialog.
     */
    @Override
    protected void dispatchNetResponse(String status, int reponseTag, String result, Object obj) {
        switch (reponseTag) {
            case 1795: {
                cancelProgressDialog();
                if ("500".equals(status)) {
                    ToastUtils.showShortToast(mContext, TipStringUtils.collectSucced());
                    if (mDetailBean != null) {
                        mDetailBean.collectFlag = 1;
                        setCollect();
                    }
                } else if ("-1".equals(status)) {
                    ToastUtils.showShortToast(mActivity, TipStringUtils.noNetworkCheckNetwork());
                } else {
                    Util.parseJsonMsg(mActivity, TipStringUtils.executeFailure(), result);
                }
            }
            break;
            case 1794: {
                cancelProgressDialog();
                if ("500".equals(status)) {
                    ToastUtils.showShortToast(mContext, TipStringUtils.cancelCollectSucced());
                    if (mDetailBean != null) {
                        mDetailBean.collectFlag = 0;
                        setCollect();
                    }
                } else if ("-1".equals(status)) {
                    ToastUtils.showShortToast(mActivity, TipStringUtils.noNetworkCheckNetwork());
                } else {
                    Util.parseJsonMsg(mActivity, TipStringUtils.executeFailure(), result);
                }
            }
            break;
            case 1150994: {
                cancelProgressDialog();
                if ("500".equals(status)) {
                    ToastUtils.showShortToast(mContext, OneShopTipStringUtils.addSucced());
                    EventBus.getDefault().post(new EbPaySuccedEvent());
                } else if ("-1".equals(status)) {
                    ToastUtils.showShortToast(mContext, TipStringUtils.noNetworkCheckNetwork());
                } else {
                    Util.parseJsonMsg(mContext, TipStringUtils.executeFailure(), obj);
                }
            }
            break;
            case 1151043://店铺优惠券
            {
                cancelProgressDialog();
                if ("500".equals(status)) {
                    // A success reply with no list shows the same no-network toast as a failure
                    // does.
                    if (obj == null) {
                        ToastUtils.showShortToast(mActivity, TipStringUtils.noNetworkCheckNetwork());
                    } else {
                        EbCouponUtils.showCouponPopWindow(mActivity, (List) obj, mShopId, rl_coupon);
                    }
                } else if ("-1".equals(status)) {
                    ToastUtils.showShortToast(mActivity, TipStringUtils.noNetworkCheckNetwork());
                } else {
                    ToastUtils.showShortToast(mActivity, TipStringUtils.noNetworkCheckNetwork());
                }
            }
            break;
        }
    }

    /**
     * Hides the system bars, keeps the screen on while the page's video is full screen, and forces
     * landscape.
     */
    private void fullScreenForVedio() {
        getActivity().getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,
                WindowManager.LayoutParams.FLAG_FULLSCREEN);// 隐藏电池，时间栏
        // 当视频处于播放状态，需要保持常亮
        getActivity().getWindow().addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
        getActivity().setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE);
    }

    // 退出全屏
    private void quitFullScreenForVedio() {
        // Clears only the full-screen bit through the window attributes and keeps the other flags.
        // Portrait is then forced, whatever the orientation was before full screen.
        final WindowManager.LayoutParams attrs = getActivity().getWindow().getAttributes();
        attrs.flags &= (~WindowManager.LayoutParams.FLAG_FULLSCREEN);
        getActivity().getWindow().setAttributes(attrs);// 清除全屏
        getActivity().getWindow().clearFlags(WindowManager.LayoutParams.FLAG_LAYOUT_NO_LIMITS);
        // 清除屏幕常亮
        getActivity().getWindow().clearFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
        getActivity().setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
    }

    @Override
    public void onResume() {
        try {
            if (mWebView != null) {
                try {
                    mWebView.getClass().getMethod("onResume").invoke(mWebView, (Object[]) null);
                } catch (Exception e) {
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
    }

    @Override
    public void onPause() {
        try {
            if (mWebView != null) {
                try {
                    mWebView.getClass().getMethod("onPause").invoke(mWebView, (Object[]) null);
                } catch (Exception e) {
                }
                mWebView.onPause();
            }
        } catch (Exception e) {
            OLog.e(e.toString());
        }
        // Counts refused requests. A first request that is granted leaves i at 0; ten refusals
        // bring it to 10 and stop the loop. Any exception, such as a null audioManager, is
        // swallowed, so pausing continues.
        int i = 0;
        try {
            // 最多尝试10次获取音频焦点
            while (audioManager.requestAudioFocus(listener, AudioManager.STREAM_MUSIC, AudioManager.AUDIOFOCUS_GAIN_TRANSIENT) != AudioManager.AUDIOFOCUS_REQUEST_GRANTED) {
                i++;
                if (i >= 10) {
                    break;
                }
            }
        } catch (Exception e) {
        }
        super.onPause();
    }

    /**
     * The same instance is passed to requestAudioFocus in onPause and to abandonAudioFocus in
     * onResume, so the two calls match each other.
     */
    AudioManager.OnAudioFocusChangeListener listener;


    @Subscribe(threadMode = ThreadMode.MAIN)
    public void AddressEvent(EbAddressEvent event) {
        if (event != null) {
            if (mDetailBean != null) {
                if (event.eType == 1118465) {
                    mDetailBean.address = event.addressBean;
                } else if (event.eType == 1118466) {
                    mDetailBean.address = event.addressBean;
                } else if (event.eType == 1118467) {
                    mDetailBean.address = null;
                }
                setAddress();
            }
        }
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Stopping the rotation first keeps queued prompt messages from touching views after they
        // are gone.
        mHandler.removeCallbacks(mRunnable);
        mHandler.removeCallbacksAndMessages(null);
        mWebView.clearFormData();
        // The WebView is destroyed here, so it must not be used after this point. Event
        // registration and view binding are released last.
        mWebView.destroy();
        EventBus.getDefault().unregister(this);
        unbinder.unbind();
    }

    /**
     * 进店
     */
    public void goIndex() {
        // Opens the shop page for the product's company, passing 1001 as the launcher's first
        // argument.
        EbussinessCommonFragmentActivity.launcher(mContext, 1001, mDetailBean.companyId);
    }

    /**
     * 打开产品聊天页面
     */
    public void onChat() {
        // Needs a login. It saves the seller as a chat user and builds a product card from the
        // bean, using the first pager item as the image. If the shop has clerks (clerk_cnt above
        // 0), the shop's service screen opens with the card; otherwise a direct chat with the
        // seller opens.
        LoginActivity.navigateNeedLogin(mContext, new LoginCallBack() {

            @Override
            public void onLogin(LoginBean loginBean) {
                mLoginBean = loginBean;
                ChatUser user = new ChatUser();
                user.setHead(mDetailBean.headimage);
                user.setUserid(mDetailBean.hxuname);
                user.setNickname(mDetailBean.nickname);
                user.setUsername(mDetailBean.memberId);
                ChatUserDB.getInstance(mContext).saveOrUpdate(user);
                ChatProMessage promessage = null;
                if (mDetailBean != null) {
                    promessage = new ChatProMessage();
                    promessage.setName(mDetailBean.name);
                    promessage.setId(mDetailBean.id);
                    promessage.setDprice(mDetailBean.oldPrice + "");
                    promessage.setPrice(mDetailBean.price + "");
                    promessage.setUrl(mDetailBean.shareUrl);
                    if (mImagesList != null && !mImagesList.isEmpty()) {
                        promessage.setImg(mImagesList.get(0).getUrl());
                    }
                }
                if (mDetailBean.clerk_cnt > 0) {
                    KeFuActivity.launcher(mContext, mDetailBean.companyId, 0, promessage);
                } else {
                    ChatActivity.launcher(mContext, user, promessage);
                }

            }
        });


    }
    public void collect() {
        if (mDetailBean != null) {
            // Needs a login. A collectFlag of 1 sends a delete request and any other value sends a
            // collect request, each with its own progress text. The flag flips only when the
            // success reply reaches dispatchNetResponse, so a failed request leaves it unchanged.
            LoginActivity.navigateNeedLogin(mContext, new LoginCallBack() {

                @Override
                public void onLogin(LoginBean loginBean) {
                    mLoginBean = loginBean;
                    if (mDetailBean.collectFlag == 1) {
                        showProgressDialog("取消收藏中...");
                        MineRemoteRequestHelper.deteteCollectData(EBussinessProdOrdinaryFragment.this, 1, mDetailBean.id + "", mLoginBean.id);
                    } else {
                        showProgressDialog("收藏中...");
                        CommonRequestHelper.collection(EBussinessProdOrdinaryFragment.this, Integer.valueOf(mDetailBean.id), 1, mLoginBean.id);
                    }
                }
            });

        }
    }

    /**
     * 服务说明
     */
    public void pledgeTv() {
        // Opens the service description popup for this product, anchored to the title bar
        // background.
        new EBussinessServiceDescriptionWindow(mContext, mDetailBean).showAsDropDownOrderWindow(titleBarBg);
    }

    /**
     * 参数
     */
    public void attributes() {
        // Type 0 lets the user change the option and quantity only; price and option text update,
        // but nothing goes to the cart or to an order.
        showBuyPopWindow(0);
    }

    /**
     * 显示购买弹窗
     * type 0单纯显示属性，1加入购物车，2立即购买
     */
    private void showBuyPopWindow(final int type) {
        // The previous option and quantity are passed in, so the popup reopens with them. On
        // confirm, price, option text and count update for every type. Type 1 then logs in and
        // adds to the cart, and type 2 builds a direct order. The text becomes "Red,L" for names
        // "Red" and "L"; a blank first name leaves the text unchanged.
        EbussinessBuyPopWindow buyPopWindow = new EbussinessBuyPopWindow(mContext, mDetailBean, mAttrEntity, mProductBuyCount);
        buyPopWindow.setOnListener(new EbussinessBuyPopWindow.OnListener() {
            @Override
            public void onClick(EbProdBuyAttrNumEntity entity) {
                mAttrEntity = entity.getAttrEntity();
                if (null != mAttrEntity) {
                    setPrice(mAttrEntity.getPrice());
                    StringBuilder builder = new StringBuilder();
                    if (!StringUtils.isNullWithTrim(mAttrEntity.getOneName())) {
                        builder.append(mAttrEntity.getOneName());
                        if (!StringUtils.isNullWithTrim(mAttrEntity.getTwoName())) {
                            builder.append(",");
                            builder.append(mAttrEntity.getTwoName());
                        }
                        mAttributesTv.setText(builder);
                    }
                }
                mProductBuyCount = entity.getNum();
                if (1 == type) {
                    LoginActivity.navigateNeedLogin(mContext, new LoginCallBack() {
                        @Override
                        public void onLogin(LoginBean bean) {
                            mLoginBean = bean;
                            showProgressDialog();
                            // Sends the option id, or null when no option was chosen, with the
                            // current count. The reply comes back to dispatchNetResponse.
                            EbussinessHelper.addCart(EBussinessProdOrdinaryFragment.this, mLoginBean.id, mDetailBean.id, mAttrEntity != null ? mAttrEntity.getId() : null, mProductBuyCount);
                        }
                    });
                } else if (2 == type) {
                    // Builds an order with one shop holding one item. Price and stock come from
                    // the chosen option when there is one, otherwise from the product. The bean's
                    // address and etime go in as they are, and the first picture becomes the item
                    // image.
                    EbSubmitOrderBean ebSubmitOrderBean = new EbSubmitOrderBean();
                    ebSubmitOrderBean.setShippingType(mDetailBean.shippingWay);
                    ebSubmitOrderBean.setShippingLocal(mDetailBean.shippingLocal);
                    ebSubmitOrderBean.setServiceTimeStamp(mDetailBean.etime);
                    ebSubmitOrderBean.setInvoice(mDetailBean.invoice);
                    EbSubmitCommodityEntity ebSCEntity = new EbSubmitCommodityEntity();
                    ebSCEntity.setBusinessId(mDetailBean.companyId);
                    ebSCEntity.setBusinessName(mDetailBean.shopName);
                    ebSCEntity.setIsClose(mDetailBean.isclose);
                    ebSCEntity.setBusinessImg(mDetailBean.logos);
                    ebSCEntity.setCommodityId(mDetailBean.id);
                    ebSCEntity.setD_id(mDetailBean.dId);
                    ebSCEntity.setCommodityName(mDetailBean.name);
                    if (mDetailBean.picList != null && !mDetailBean.picList.isEmpty()) {
                        ebSCEntity.setCommodityImg(mDetailBean.picList.get(0));
                    }
                    ebSCEntity.setBuyType(mDetailBean.buyType);
                    ebSCEntity.setCommodityType(mDetailBean.pType);
                    ebSCEntity.setPrice(mAttrEntity != null ? mAttrEntity.getPrice() : mDetailBean.price);
                    ebSCEntity.setOnhand(mAttrEntity != null ? mAttrEntity.getOnhane() : mDetailBean.onhand);
                    ebSCEntity.setAttr(mAttrEntity);
                    ebSCEntity.setBuyNum(mProductBuyCount);
                    ebSCEntity.setMarketId(mDetailBean.aid);
                    ArrayList<EbSubmitCommodityEntity> mCommodityList = new ArrayList<>();
                    mCommodityList.add(ebSCEntity);
                    ebSubmitOrderBean.setCommodity(mCommodityList);
                    ebSubmitOrderBean.setExpectDate(mDetailBean.etime);
                    List<EbSubmitOrderBean> orderList = new ArrayList<>();
                    orderList.add(ebSubmitOrderBean);
                    EbSubmitOrderMainBean orderMainBean = new EbSubmitOrderMainBean();
                    orderMainBean.setAddress(mDetailBean.address);
                    orderMainBean.setOrderList(orderList);
                    if (mDetailBean.isBattery() != null)
                        orderMainBean.setIsBattery(mDetailBean.isBattery());
                    OLog.e("==3==");
                    EBussinessSubmitOrderActivity.launchEbSubmitOrderActivity(mContext, orderMainBean);
                }
            }
        });
        // The buy popup is anchored to the back icon.
        buyPopWindow.showAsDropDownOrderWindow(mIvLeft);
    }

    /**
     * 点击地址
     */
    public void address() {
        // Needs a login, then opens the address list screen. The bean's address changes only
        // through AddressEvent.
        LoginActivity.navigateNeedLogin(mContext, new LoginCallBack() {
            @Override
            public void onLogin(LoginBean bean) {
                IntentUtils.showActivity(mContext, EBussinessAddressListActivity.class);
            }
        });
    }

    /**
     * Cart, add-to-cart and buy each require a login first. Add-to-cart opens the popup as type 1
     * and buy as type 2.
     */
    @OnClick({R.id.cart_iv, R.id.add_shopcart_tv, R.id.buy_tv, R.id.iv_left, R.id.iv_right, R.id.product_detail_imgtxt_btn})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.add_shopcart_tv://移入购物车
                LoginActivity.navigateNeedLogin(mContext, new LoginCallBack() {
                    @Override
                    public void onLogin(LoginBean bean) {
                        mLoginBean = bean;
                        showBuyPopWindow(1);
                    }
                });
                break;
            case R.id.buy_tv://立即购买
                LoginActivity.navigateNeedLogin(mContext, new LoginCallBack() {
                    @Override
                    public void onLogin(LoginBean bean) {
                        mLoginBean = bean;
                        showBuyPopWindow(2);
                    }
                });
                break;
            case R.id.cart_iv:
                LoginActivity.navigateNeedLogin(mContext, new LoginCallBack() {
                    @Override
                    public void onLogin(LoginBean bean) {
                        mLoginBean = bean;
                        CartActivity.launcher(mContext, bean.id);
                    }
                });
                break;
            case R.id.iv_left:
                getActivity().finish();
                break;
            case R.id.iv_right:
                showMoreItem(mTitleBarBg);
                break;
            case R.id.product_detail_imgtxt_btn:
                Rect rect = new Rect();
                mProductDetailsLl.getGlobalVisibleRect(rect);
                // Scrolls by the details section's on-screen top minus the status bar and 50 dp,
                // so it lands just below the title bar. With a top of 2000 px, a 72 px status bar
                // and 50 dp equal to 150 px, it scrolls by 1778.
                mProductDetailMainScrollview.getRefreshableView().smoothScrollBy(0, rect.top - statusBarHeight - DensityUtils.dip2px(mContext, 50));
                break;
        }

    }

    //展示更多的item
    private void showMoreItem(View view) {
        // The menu has one item, type 1029. Choosing it opens the poster share screen and returns
        // true; any other type returns false. The share object is set separately and may be null.
        List<OMenuItem> data = new ArrayList<>();
        data.add(MenuUtils.getMenuItem(1029));
        TopNavMenuWindow popWindow = new TopNavMenuWindow((BaseActivity) mActivity, data, new MenuItemClickCallBack() {
            @Override
            public boolean onCallBack(OMenuItem menu, int position) {
                if (menu.getType() == 1029) {
                    if (mDetailBean != null) {
                        PosterImageShareActivity.launcher(mContext, mDetailBean);
                    }
                } else {
                    return false;
                }
                return true;
            }
        });
        popWindow.setmShareObj(getShareObj());
        popWindow.showPopupwindow(view);

    }

    //设置分享的属性
    private ShareObj getShareObj() {
        // Returns null unless shareUrl and shareDesc are both non-blank. Title and image are
        // copied without checks, and 31 is the share type given to ShareObj.
        ShareObj obj = null;
        if (!StringUtils.isNullWithTrim(mDetailBean.shareUrl) && !StringUtils.isNullWithTrim(mDetailBean.shareDesc)) {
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
