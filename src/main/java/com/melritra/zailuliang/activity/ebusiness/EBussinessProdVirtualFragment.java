/*
 * Shows the detail page of one product whose serialized detail bean is passed in through
 * newInstance and read back in initData, which must run before initWidget because every later step
 * dereferences that bean. initWidget builds the image and video pager, the fading title bar and
 * the description web view, then fills price, tags, service promises, collect state, validity
 * dates and a rotating prompt of recent buyers driven by mHandler and mRunnable. User actions such
 * as collecting, adding to cart, buying, chatting and fetching coupons pass through a login gate
 * and network helpers, and their replies return through dispatchNetResponse keyed by response tag.
 * The chosen spec (mAttrEntity) and quantity (mProductBuyCount) are shared between successive buy
 * popups and the order that is built. The map view, web view, audio focus and prompt loop are tied
 * to the fragment lifecycle callbacks at the end.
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

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.Unbinder;

import com.amap.api.location.AMapLocation;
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
 * Fragment for the product detail screen; views are bound by ButterKnife and the host activity is
 * cast to BaseActivity when the status bar icon colour changes, so it must be hosted in one.
 */
public class EBussinessProdVirtualFragment extends BaseFragment {

	/**
	 * Set by ButterKnife.bind in inflaterView and released in onDestroyView after the other bound
	 * views have been cleaned up.
	 */
	Unbinder unbinder;
	@BindView(R.id.iv_left)
	ImageView mIvLeft;
	/**
	 * titleBarBg and mTitleBarBg are bound to the same view id, so alpha and background changes
	 * made through either field act on the same view.
	 */
	@BindView(R.id.title_bar_bg)
	View titleBarBg;
	@BindView(R.id.product_detail_imgtxt_btn)
	TextView mProductDetailImgtxtBtn;
	@BindView(R.id.iv_right)
	ImageView moreIv;
	@BindView(R.id.title_bar_bg)
	View mTitleBarBg;
	@BindView(R.id.title_name_tv)
	TextView mTitleNameTv;
	@BindView(R.id.product_detail_images_rl)
	RelativeLayout mProductDetailImagesRl;
	@BindView(R.id.product_detail_main_scrollview)
	PullToRefreshScrollView mProductDetailMainScrollview;
	@BindView(R.id.product_detail_images_vp)
	ViewPager mProductDetailImagesVp;
	@BindView(R.id.price_tv)
	TextView mPriceTv;
	@BindView(R.id.original_price_tv)
	TextView mOriginalPriceTv;
	@BindView(R.id.sales_count_tv)
	TextView mSalesCountTv;
	@BindView(R.id.product_name_tv)
	TextView mProductNameTv;
	@BindView(R.id.package_iv)
	ImageView mPackageIv;
	@BindView(R.id.label_fl)
	FlowLayout mLabelFl;
	@BindView(R.id.flowlayout_coupon)
	SingleLineFlowLayout flowlayout_coupon;
	@BindView(R.id.rl_coupon)
	RelativeLayout rl_coupon;
	@BindView(R.id.cart_iv)
	ImageView cartIv;
	@BindView(R.id.pledge_tv)
	TextView mPledgeTv;
	@BindView(R.id.pageIndicator)
	TextView mPageindicator;
	/**
	 * The map view needs each lifecycle call forwarded by hand: onCreate in inflaterView, then
	 * onResume, onPause, onSaveInstanceState and onDestroy below.
	 */
	@BindView(R.id.location_map)
	TextureMapView mLocationMap;
	@BindView(R.id.prompt_tv)
	TextView mPromptTv;
	@BindView(R.id.chat_ll)
	View chatLL;
	@BindView(R.id.bottom_buy_ll)
	LinearLayout bottomBuyLl;
	@BindView(R.id.collect_tv)
	TextView collectTv;
	@BindView(R.id.collect_iv)
	ImageView collectIv;
	@BindView(R.id.self_share_tv)
	TextView selfShareTv;
	@BindView(R.id.self_buy_tv)
	TextView selfBuyTv;
	@BindView(R.id.self_buy_ll)
	View selfBuyLl;
	@BindView(R.id.ebussiness_product_details_expand)
	EBussinessProductDetailsExpand mDetailsExpand;
	@BindView(R.id.ebussiness_product_details_virtual)
	EBussinessProductDetailsVirtual mDetailsVirtual;
	@BindView(R.id.product_details_ll)
	LinearLayout mProductDetailsLl;
	@BindView(R.id.web_view)
	WebView mWebView;
	@BindView(R.id.video_container)
	FrameLayout mVideoContainer;
	@BindView(R.id.date_tv)
	TextView mDateTv;
	@BindView(R.id.mean_up_iv)
	ImageView meanUpIv;

	/**
	 * Saved in onShowCustomView and called in onHideCustomView so the web view is told its
	 * full-screen video view has been taken down.
	 */
	private WebChromeClient.CustomViewCallback mCallBack;
	/**
	 * Taken from the bean's companyId; sent with the coupon request and passed to the coupon
	 * popup.
	 */
	private String mShopId;

	private EbProDetailBean mDetailBean;
	private ArrayList<PhotoItem> mImagesList;

	/**
	 * Spec chosen in the last buy popup; null until one is picked, and while null the cart and
	 * order code fall back to the bean's own price and stock.
	 */
	private EbProdAttrEntity mAttrEntity;
	/**
	 * Starts at 1 and is overwritten by each popup result, then handed back to the next popup so
	 * it reopens with the last quantity.
	 */
	private int mProductBuyCount = 1;

	private LoginBean mLoginBean;
	/**
	 * Stays 0 unless SkinUtils reports that the status bar is drawn over the content; used in the
	 * title fade distance and the jump-to-details offset.
	 */
	private int statusBarHeight;
	/**
	 * Obtained lazily in onPause to request transient audio focus, and used in onResume to give
	 * that focus back.
	 */
	AudioManager audioManager;
	AudioManager.OnAudioFocusChangeListener listener;


	/**
	 * Stores the bean under the "proddetail" key that initData reads back; with a null bean the
	 * key is simply left out of the arguments.
	 */
	public static EBussinessProdVirtualFragment newInstance(EbProDetailBean ebProDetailBean) {
		EBussinessProdVirtualFragment oFragment = new EBussinessProdVirtualFragment();
		Bundle args = new Bundle();
		if (ebProDetailBean != null) {
			args.putSerializable("proddetail", ebProDetailBean);
		}
		oFragment.setArguments(args);
		return oFragment;
	}

	/**
	 * Assigned only when the pager adapter delivers its helper through the callback in
	 * initImagesViewPager, so callers check it for null first.
	 */
	public GSYVideoHelper smallVideoHelper;

	/**
	 * Handles two kinds of message: a NetStatus object returned by the video play count request,
	 * and a bare index sent by mRunnable to step through newbuyList.
	 */
	private Handler mHandler = new Handler() {
		public void handleMessage(Message msg) {
			super.handleMessage(msg);
			if(msg.obj instanceof NetStatus){
				NetStatus netStatus = (NetStatus) msg.obj;
				// 视频播放统计的返回
				if(netStatus.reponseTag == 4153){

					if("502".equals(netStatus.info)){
						BaseApplication.VIDEO_FLOW_FLAG = true;
					}else if("500".equals(netStatus.info)){
						BaseApplication.VIDEO_FLOW_FLAG = false;
					}
					OLog.d("Video_Cnt_Status","Video_Cnt_Status: " + netStatus.info);

				}

			}
			else if (mDetailBean.newbuyList != null && !mDetailBean.newbuyList.isEmpty() && msg.what < mDetailBean
					.newbuyList.size()) {
				// For an index inside the list the prompt is hidden, given the new text and shown
				// again after one second, so each change appears as a short blink.
				mPromptTv.setVisibility(View.GONE);
				mPromptTv.postDelayed(new Runnable() {
					@Override
					public void run() {
						// The view may already be unbound by onDestroyView when this delayed task
						// runs, hence the null check.
						if (mPromptTv != null) {
							mPromptTv.setVisibility(View.VISIBLE);
						}
					}
				}, 1000);
				mPromptTv.setText(mDetailBean.newbuyList.get(msg.what));
			} else {
				// Reached once the index passes the end of the list, or when the list is empty;
				// the prompt is hidden and the repeating runnable and all pending messages are
				// dropped, ending the loop. With three entries the indices 1 and 2 are shown and
				// index 3 ends it.
				mPromptTv.setVisibility(View.GONE);
				mHandler.removeCallbacks(mRunnable);
				mHandler.removeCallbacksAndMessages(null);
			}
		}
	};
	/**
	 * Index of the prompt entry currently shown; reset to 0 in setProdData and advanced by
	 * mRunnable before each send.
	 */
	private int mPointPosition;
	private Runnable mRunnable;

	@Override
	protected View inflaterView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		// Inflated without a parent, so the root's own layout_ attributes are not applied until
		// the base class attaches the view.
		View view = inflater.inflate(R.layout.ebussiness_product_virtual_details_layout, null);
		unbinder = ButterKnife.bind(EBussinessProdVirtualFragment.this, view);
		// The map view must receive onCreate with the saved state before any of its other
		// lifecycle calls.
		mLocationMap.onCreate(savedInstanceState);
		return view;
	}

	@Override
	protected void initData() {
		super.initData();
		mLoginBean = BaseApplication.getInstance().getLoginBean();
		// Every later method dereferences mDetailBean, so this read has to succeed before
		// initWidget runs.
		mDetailBean = (EbProDetailBean) getArguments().getSerializable("proddetail");
		mShopId = mDetailBean.companyId;
		// Scroll distance of one and a half screen heights after which the back-to-top button
		// appears; a 1920 px tall screen gives 2880 px.
		mMaxHeight = (int) (DensityUtils.getScreenH(mContext) * 1.5);
		mImagesList = new ArrayList<>();
		// The image area is made square with side equal to the screen width, for example 1080 by
		// 1080 px; the scroll listener uses that same width to decide when the video shrinks.
		int minimumHeight = DensityUtils.getScreenW(mContext);
		mProductDetailImagesRl.setLayoutParams(new LinearLayout.LayoutParams(minimumHeight, minimumHeight));
		// Pull-to-refresh is switched off; the widget is used only as a scroll container that
		// reports its offset.
		mProductDetailMainScrollview.setMode(PullToRefreshBase.Mode.DISABLED);
		// The long-press copy menu is attached only when INDUSTRY_ID equals 651.
		if (Constant.INDUSTRY_ID == 651) {
			mProductNameTv.setOnLongClickListener(new View.OnLongClickListener() {
				@Override
				public boolean onLongClick(View view) {
					List<OMenuItem> menuList = new ArrayList<OMenuItem>();
					OMenuItem oMenuItem = new OMenuItem();
					oMenuItem.setName("拷贝链接");

					OMenuItem oDelete = new OMenuItem();
					oDelete.setName("拷贝");

					menuList.add(oMenuItem);
					menuList.add(oDelete);
					MenuListPopWindow window = new MenuListPopWindow(getActivity(), menuList,
							new MenuItemClickCallBack() {
								@Override
								public boolean onCallBack(OMenuItem item, int pos) {
									// Menu position 0 copies the share URL and position 1 copies
									// the product name; the callback returns false in both cases.
									if (pos == 0) {
										//系统复制模块
										ClipboardManager clipboardManager = (ClipboardManager) mContext
												.getSystemService(Context.CLIPBOARD_SERVICE);
										clipboardManager.setText(mDetailBean.shareUrl);
										ToastUtil.show(mContext, "已复制到剪贴板");
									} else if (pos == 1) {
										//系统复制模块
										ClipboardManager clipboardManager = (ClipboardManager) mContext
												.getSystemService(Context.CLIPBOARD_SERVICE);
										clipboardManager.setText(mDetailBean.name);
										ToastUtil.show(mContext, "已复制到剪贴板");
									}
									return false;
								}
							}, false, true);
					window.showPopupwindow(view);
					// Returning true consumes the long press so no further click handling runs.
					return true;
				}
			});
		}

		// The chat entry is hidden whenever ConfigTypeUtils.getReview() returns true.
		if (ConfigTypeUtils.getReview()) {
			chatLL.setVisibility(View.GONE);
		} else {
			chatLL.setVisibility(View.VISIBLE);
		}
	}

	private void setProdData() {
		setPrice(mDetailBean.price);
		mOriginalPriceTv.getPaint().setFlags(Paint.STRIKE_THRU_TEXT_FLAG);//设置删除线
		mOriginalPriceTv.getPaint().setAntiAlias(true);//抗锯齿
		// The old price goes through isHashDeimalPoint before the money symbol is added, and the
		// paint flags above draw it struck through.
		String componMoneysybolValue = MoneysymbolUtils.getComponMoneysybolValue(MathExtendUtil.isHashDeimalPoint(
				mDetailBean.oldPrice));
		mOriginalPriceTv.setText(componMoneysybolValue);
		// Bit test on buyType: if the 4 bit or the 2 bit is set, the activity sale count is shown,
		// otherwise the plain sale count. For example 6 or 2 shows activitySale, while 1 shows
		// saleCount.
		if ((mDetailBean.buyType & 4) == 4 || (mDetailBean.buyType & 2) == 2) {
			mSalesCountTv.setText("已热销" + mDetailBean.activitySale + "件");
		} else {
			mSalesCountTv.setText("已热销" + mDetailBean.saleCount + "件");
		}
		// The jump-to-description button appears only for a non-blank h5url, the same condition
		// initWidget uses before loading the web view.
		if (StringUtils.isNullWithTrim(mDetailBean.h5url)) {
			mProductDetailImgtxtBtn.setVisibility(View.GONE);
		} else {
			mProductDetailImgtxtBtn.setVisibility(View.VISIBLE);
		}
		setLabelData();
		setCommitment();
		setCollect();
		setVirtual();
		// The first entry is shown at once and mRunnable fires every 5 seconds to move on; a null
		// or empty list just hides the prompt.
		if (mDetailBean.newbuyList != null && !mDetailBean.newbuyList.isEmpty()) {
			mPointPosition = 0;
			mPromptTv.setVisibility(View.VISIBLE);
			mPromptTv.setText(mDetailBean.newbuyList.get(0));
			mRunnable = new Runnable() {
				@Override
				public void run() {
					Message msg = new Message();
					// The index is incremented before sending, so the first message carries 1 and
					// entry 0 stays up for the first 5 seconds. With a single entry the message 1
					// is out of range and the handler hides the prompt after 5 seconds.
					mPointPosition++;
					msg.what = mPointPosition;
					mHandler.sendMessage(msg);// 发送message信息
					// The runnable reposts itself; only the handler's out-of-range branch removes
					// it.
					mHandler.postDelayed(this, 5000);// 指定延时后Runnable入列的方法措施。也就说每隔5.0s执行一次
				}
			};
			mHandler.postDelayed(mRunnable, 5000);
		} else {
			mPromptTv.setVisibility(View.GONE);
		}
		// Runs after the other setters because it writes the product name text, with or without
		// the image label.
		virtualFlag();
		// When isShowArr is set the buy popup opens straight away in add-to-cart mode (type 1).
		if (mDetailBean.isShowArr) {
			showBuyPopWindow(1);
		}
		// Secondary distribution layout: the cart icon and normal bottom bar are hidden and the
		// self-buy and share bar is shown instead.
		if (mDetailBean.isSecondary) {//二级分销：商品详情 分享卡片
			cartIv.setVisibility(View.GONE);
			selfBuyLl.setVisibility(View.VISIBLE);
			bottomBuyLl.setVisibility(View.GONE);
			// The self-buy button appears only when level is not 1; its label carries the
			// brokerage formatted as money, and it opens the buy popup in order mode (type 2).
			if (!(mDetailBean.level == 1)) {
				selfBuyTv.setVisibility(View.VISIBLE);
				selfBuyTv.setText("自买返(" + MoneysymbolUtils.getMoney("" + mDetailBean.brokerage) + ")");
				selfBuyTv.setOnClickListener(new View.OnClickListener() {
					@Override
					public void onClick(View view) {
						showBuyPopWindow(2);
					}
				});
			} else {
				selfBuyTv.setVisibility(View.GONE);
			}
			selfShareTv.setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View view) {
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

	private void virtualFlag() {
		// With virtualFlag 1 the name text gets a leading placeholder token that an image span of
		// 70 by 20 dp draws over, and an animated label image is shown beside it.
		if (mDetailBean.virtualFlag == 1) {
			Drawable drawable = mContext.getResources().getDrawable(R.drawable.eb_package_label_1);
			drawable.setBounds(0, 0, DensityUtils.dip2px(mContext, 70f), DensityUtils.dip2px(mContext, 20f));
			VerticalImageSpan span = new VerticalImageSpan(drawable);
			StringBuilder builder = new StringBuilder();
			builder.setLength(0);
			builder.append("MERCHANT_TAG").append(" ").append(mDetailBean.name);
			SpannableString spanText = new SpannableString(builder);
			// The builder was emptied and then given the token first, so the token is found at
			// index 0 and the span covers characters 0 to 12.
			int index = builder.indexOf("MERCHANT_TAG");
			int end = index + "MERCHANT_TAG".length();
			if (index >= 0) {
				spanText.setSpan(span, index, end, 1);
			}
			mProductNameTv.setText(spanText);
			BitmapManager.get().loadLocalGif(mContext, mPackageIv, R.drawable.eb_package_label);
			mPackageIv.setVisibility(View.VISIBLE);
		} else {
			mProductNameTv.setText(mDetailBean.name);
			mPackageIv.setVisibility(View.GONE);
		}
	}

	/**
	 * @param price
	 */
	private void setPrice(double price) {
		// Used for the bean's base price and again when a spec is chosen in the buy popup; the
		// double is turned into text, trimmed by isHashDeimalPoint and sized by PriceUtil with the
		// 24, 12 and 12 arguments.
		Spannable priceTxt = PriceUtil.formatPriceSizeMoney(mContext, MathExtendUtil.isHashDeimalPoint(price + ""),
				24.00f, 12, 12);
		mPriceTv.setText(priceTxt);
	}

	private void setVirtual() {
		// consumeStart and consumeEnd are in seconds and are multiplied by 1000 as longs to get
		// milliseconds, so 1,000 becomes 1,000,000.
		mDateTv.setText(
				"有效期：" + TimeUtil.getDatatimeWithyMdMM(mDetailBean.consumeStart * 1000l) + "-" + TimeUtil
						.getDatatimeWithyMdMM(mDetailBean.consumeEnd * 1000l));
	}

	private void setLabelData() {
		// Old tags are removed first so a repeated call does not duplicate them; an empty or null
		// list makes the row INVISIBLE, which keeps its space, rather than GONE.
		mLabelFl.removeAllViews();
		if (mDetailBean.ptagList == null || mDetailBean.ptagList.isEmpty()) {
			mLabelFl.setVisibility(View.INVISIBLE);
			return;
		}
		mLabelFl.setVisibility(View.VISIBLE);
		View labelView = null;
		for (int i = 0; i < mDetailBean.ptagList.size(); i++) {
			labelView = LayoutInflater.from(mContext).inflate(R.layout.ebussiness_prod_tag_item_ll, null);
			TextView tvLabel = labelView.findViewById(R.id.tv_host_searchname);
			tvLabel.setText(mDetailBean.ptagList.get(i));
			mLabelFl.addView(labelView, new ViewGroup.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup
					.LayoutParams.WRAP_CONTENT));
		}
	}


	private void setCommitment() {
		// Names are joined with single spaces and no trailing space, so names A, B and C give "A B
		// C"; a null or empty list hides the row.
		if (mDetailBean.stag != null && mDetailBean.stag.size() > 0) {
			StringBuilder stringBuilder = new StringBuilder();
			for (int i = 0; i < mDetailBean.stag.size(); i++) {
				if (i == mDetailBean.stag.size() - 1) {
					stringBuilder.append(mDetailBean.stag.get(i).name);
				} else {
					stringBuilder.append(mDetailBean.stag.get(i).name).append(" ");
				}
			}
			mPledgeTv.setText(stringBuilder);
			mPledgeTv.setVisibility(View.VISIBLE);
		} else {
			mPledgeTv.setVisibility(View.GONE);
		}
	}


	private void setCollect() {
		// Only 0 counts as not collected; any other value shows the collected text and icon. The
		// collect responses rewrite this flag and call here again.
		if(mDetailBean.collectFlag == 0){
			collectTv.setText("收藏");
			collectIv.setImageResource(R.drawable.eb_prod_detail_collection);

		}else {
			collectTv.setText("已收藏");
			collectIv.setImageResource(R.drawable.eb_prod_detail_collection_collected);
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
		if (!StringUtils.isNullWithTrim(mDetailBean.h5url)) {
			mWebView.loadUrl(mDetailBean.h5url);
		}
		initCoupon();
	}


	private void initCoupon() {

		// The coupon row appears only when coupon_label holds at least one entry.
		if(mDetailBean != null && mDetailBean.getCoupon_label() != null && mDetailBean.getCoupon_label().size() > 0){
			rl_coupon.setVisibility(View.VISIBLE);
			EbCouponUtils.setLabelData(mContext, flowlayout_coupon,mDetailBean.getCoupon_label());
		}else{
			rl_coupon.setVisibility(View.GONE);
		}
	}


	/**
	 * Sends the shop id and, when nobody is logged in, an empty user id; the coupon list reply is
	 * handled in dispatchNetResponse, which closes the progress dialog shown here.
	 */
	public void onCouponClicked(){
		showProgressDialog();
		EbCouponHelper.getEcommercegetProdCoupon(this,mShopId,mLoginBean != null ? mLoginBean.id : "");
	}



	private void initImagesViewPager() {
		mProductDetailImagesVp.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
			@Override
			public void onPageScrolled(int i, float v, int i1) {

			}

			@Override
			public void onPageSelected(int i) {
				// Pages are 0-based but the indicator text is 1-based, so page 0 shows "1/N".
				setInPositionTxt(i + 1);
			}

			@Override
			public void onPageScrollStateChanged(int i) {

			}
		});
		// A video item is added only when both the video URL and its cover are non-blank, and it
		// goes first so it takes page 0 ahead of the pictures.
		if (!StringUtils.isNullWithTrim(mDetailBean.video) && !StringUtils.isNullWithTrim(mDetailBean.vpic)) {
			PhotoItem videoItem = new PhotoItem();
			videoItem.setType(1);//0是图片,1是视频
			videoItem.setUrl(mDetailBean.vpic);
			videoItem.setVideo(mDetailBean.video);
			videoItem.setDetialId(mDetailBean.id);
			videoItem.setInfoType(11);
			mImagesList.add(videoItem);
		}
		if (mDetailBean.picList != null) {
			for (int i = 0; i < mDetailBean.picList.size(); i++) {
				PhotoItem photoItem = new PhotoItem();
				photoItem.setType(0);//0是图片,1是视频
				photoItem.setUrl(mDetailBean.picList.get(i));
				photoItem.setDetialId(mDetailBean.id);
				photoItem.setInfoType(11);
				mImagesList.add(photoItem);
			}
		}

		// The adapter receives the item list and the helper builder, and hands back the built
		// helper through the callback below.
		EbussinessProdDetailsAdapter imagesAdapter = new EbussinessProdDetailsAdapter(getChildFragmentManager(),
				mImagesList);
		GSYVideoHelper.GSYVideoHelperBuilder builder = new GSYVideoHelper.GSYVideoHelperBuilder();
		builder.setHideActionBar(false)//是否隐藏ActionBar
				.setHideStatusBar(true)//是否隐藏状态栏
				.setNeedLockFull(true)//是否需要全屏锁定屏幕功能
				.setCacheWithPlay(true)//是否边播边缓存，播放后在缓存完成后保存到缓存路径上
				.setShowFullAnimation(true)//是否使用全屏动画效果
				.setLockLand(true)//是否锁定屏幕横屏
				.setVideoAllCallBack(new GSYSampleCallBack() {
					@Override
					public void onQuitFullscreen(String url, Object... objects) {
						// isSmall is true only when full screen was entered by tapping the small
						// window, so leaving full screen restores the 150 dp floating window; the
						// flag is reset either way.
						if (isSmall){
							int size = CommonUtil.dip2px(mContext, 150);
							smallVideoHelper.showSmallVideo(new Point(size, size), true, false);
						}
						isSmall = false;
					}

					@Override
					public void onAutoComplete(String url, Object... objects) {
						super.onAutoComplete(url, objects);
						// When playback finishes, a small window goes back to the normal player
						// and a full-screen player leaves full screen.
						if (smallVideoHelper.isSmall()) {
							smallVideoHelper.smallVideoToNormal();
						} else if (smallVideoHelper.isFull()) {
							smallVideoHelper.doFullBtnLogic();
						}

					}

					@Override
					public void onStartPrepared(String url, Object... objects) {
						super.onStartPrepared(url, objects);
						// The play count is reported only for a video that is not already cached,
						// and its reply comes back to mHandler as a NetStatus.
						if (!StringUtils.isNullWithTrim(mDetailBean.video) && !StringUtils.isNullWithTrim(mDetailBean.vpic)) {
							//未缓存的视频才上报播放统计
							if (!smallVideoHelper.getGsyVideoPlayer().getCachFile(mDetailBean.video)){
								CommonRequestHelper.commonVideoCnt(mContext, 11,
										mDetailBean.id,mDetailBean.video,mHandler);
							}
						}

					}
				});
		imagesAdapter.setVideoHelper(new EbussinessProdDetailsAdapter.getsmallVideoHelper() {
			@Override
			public void getSmallVideoHelper(GSYVideoHelper smallhelper) {
				smallVideoHelper = smallhelper;
				// 点击小窗口时切回全屏播放
				smallVideoHelper.getGsyVideoPlayer().setSmallVideoClick(new View.OnClickListener() {
					@Override
					public void onClick(View v) {
						// Marks that full screen was entered from the small window, so
						// onQuitFullscreen returns to it.
						isSmall = true;
						smallVideoHelper.smallVideoToNormal();
						smallVideoHelper.doFullBtnLogic();
					}
				});
			}

		}, builder);
		mProductDetailImagesVp.setAdapter(imagesAdapter);
		setInPositionTxt(1);
		mPageindicator.setVisibility(View.VISIBLE);
	}

	public boolean isSmall = false;

	private void setInPositionTxt(int i) {
		mPageindicator.setText(i + "/" + mImagesList.size());
	}

	private int mMaxHeight = 0;

	private void initTitleBar() {
		// 是否显示状态栏,相应的做些调整
		if (SkinUtils.getInstance().isSetStatusBar()) {
			SkinUtils.getInstance().setViewTitleBarHeight(mContext, titleBarBg, 0);
			statusBarHeight = DensityUtils.getStatusHeight(mContext);
			RelativeLayout.LayoutParams promptTVLayoutParams = (RelativeLayout.LayoutParams) mPromptTv
					.getLayoutParams();
			promptTVLayoutParams
					.setMargins(DensityUtils.dip2px(mContext, 15f), DensityUtils.dip2px(mContext, 60f) + statusBarHeight,
							0, 0);
		}
		// Title bar starts white and fully transparent; setToolbarAlpha fades it in as the page
		// scrolls.
		titleBarBg.setBackgroundColor(getResources().getColor(R.color.white));
		titleBarBg.setAlpha(0.0f);
		mTitleBarBg.setAlpha(0.0f);
		mTitleBarBg.setBackgroundColor(getResources().getColor(R.color.white));
		mProductDetailMainScrollview.setmScrollViewListener(new PullToRefreshScrollView.ScrollViewListener() {
			@Override
			public void onScrollChanged(ScrollView scrollView, int x, int y, int oldx, int oldy) {
				// Beyond mMaxHeight the back-to-top button shows. Beyond the screen width, the
				// bottom of the square image area, a playing inline video shrinks to a 150 dp
				// window, and scrolling back above it restores the normal player.
				setToolbarAlpha(Math.abs(y));
				if (y > mMaxHeight) {
					meanUpIv.setVisibility(View.VISIBLE);
				} else {
					meanUpIv.setVisibility(View.GONE);
				}

				if (y > DensityUtils.getScreenW(mContext)) {
					if (smallVideoHelper != null && !smallVideoHelper.isSmall() && !smallVideoHelper.isFull()) {
						isSmall = false;
						int size = CommonUtil.dip2px(mContext, 150);
						smallVideoHelper.showSmallVideo(new Point(size, size), true, false); //传入参数是小窗口的宽高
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
				// Jumps straight to the top and hides the button at once instead of waiting for
				// the next scroll callback.
				mProductDetailMainScrollview.getRefreshableView().scrollTo(0, 0);
				meanUpIv.setVisibility(View.GONE);
			}
		});
	}

	private void initWebView() {
		WebSettingUtils.initWebSetting(mWebView);
		mWebView.requestFocusFromTouch();
		DemoJavascriptInterface mDemoJavascriptInterface = new DemoJavascriptInterface(mContext, mWebView);
		// The script interface is exposed to page scripts under the name "chanceapp".
		mWebView.addJavascriptInterface(mDemoJavascriptInterface, "chanceapp");
		mWebView.setDownloadListener(new DownloadListener() {
			@Override
			public void onDownloadStart(String url, String userAgent, String contentDisposition, String mimetype,
					long contentLength) {
				// Downloads are handed to whatever app handles ACTION_VIEW for the URL; if none
				// can, the exception is swallowed and nothing happens.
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
					// Network images are blocked while a page loads and allowed again in
					// onPageFinished, so text renders before pictures are fetched.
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

			// With no hit-test result, tel: links go to the phone permission flow, http or https
			// links on the h5url host load in place, and anything else is sent out as a view
			// intent. For an unknown or phone hit type, same-host web links get default handling
			// and others go out. Otherwise only other-host web links go out. A link to the h5url
			// host stays in the page; a link to any other host opens in another app.
			public boolean shouldOverrideUrlLoading(WebView view, String url) {
				WebView.HitTestResult mHitTestResult = view.getHitTestResult();
				if (!TextUtils.isEmpty(url) && mHitTestResult == null) {
					if (url != null) {
						if (url.startsWith("tel:")) {
							// 获取到电话号码
							String tel = url.substring(4);
							requestPhonePerssion(tel);
						} else if ((url.startsWith("http:") || url.startsWith("https:")) && isTrustedUrl(url)) {
							view.loadUrl(url);
						} else {
							// 自定义scheme或外站链接,处理类似uri的请求
							try {
								Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(url));
								startActivity(intent);
							} catch (Exception e) {

							}
						}
					}
					// Returning true tells the WebView the app has dealt with the URL and it
					// should not load it itself.
					return true;

				} else if (!TextUtils.isEmpty(url) && (mHitTestResult.getType() == WebView.HitTestResult.UNKNOWN_TYPE
						|| mHitTestResult.getType() == WebView.HitTestResult.PHONE_TYPE)) {
					if ((url.startsWith("http:") || url.startsWith("https:")) && isTrustedUrl(url)) {
						return super.shouldOverrideUrlLoading(view, url);
					} else {
						// 自定义scheme或外站链接,处理类似uri的请求
						try {
							Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(url));
							startActivity(intent);
						} catch (Exception e) {

						}
					}
					return true;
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
		mWebView.setWebChromeClient(new WebChromeClient() {
			@Override
			public void onShowCustomView(View view, CustomViewCallback callback) {
				// Goes landscape full screen, hides the web view and places the page's video view
				// in the container, keeping the callback for onHideCustomView.
				fullScreenForVedio();
				mWebView.setVisibility(View.GONE);
				mVideoContainer.setVisibility(View.VISIBLE);
				mVideoContainer.addView(view);
				mCallBack = callback;
				super.onShowCustomView(view, callback);
			}

			@Override
			public void onHideCustomView() {
				// Reverses onShowCustomView: leaves full screen, tells the page through the saved
				// callback, shows the web view and empties the container.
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

			@Override
			public void onGeolocationPermissionsShowPrompt(final String origin, final GeolocationPermissions.Callback
					callback) {
				// The dialog cannot be dismissed without a choice; allowing grants the origin
				// without retaining the grant and then asks for the app's own location permission,
				// while refusing denies it.
				AlertDialog.Builder promptDialog = new AlertDialog.Builder(mContext);
				promptDialog.setMessage(origin + " 请求获取您的位置");
				promptDialog.setCancelable(false);
				promptDialog.setPositiveButton("允许", new DialogInterface.OnClickListener() {
					@Override
					public void onClick(DialogInterface dialogInterface, int which) {
						callback.invoke(origin, true, false); //第二个参数为是否允许定位，第三个为是否保留该授权
						requestWebLocation();
					}
				});
				promptDialog.setNegativeButton("拒绝", new DialogInterface.OnClickListener() {
					@Override
					public void onClick(DialogInterface dialogInterface, int which) {
						callback.invoke(origin, false, false);
						dialogInterface.dismiss();
					}
				});
				promptDialog.show();
				super.onGeolocationPermissionsShowPrompt(origin, callback);
			}
		});
	}

	private boolean isTrustedUrl(String url) {
		String host = Uri.parse(url).getHost();
		// Hosts are compared case-insensitively and the scheme is ignored, so http and https links
		// to the h5url host both count; a URL without a host never matches.
		return host != null && host.equalsIgnoreCase(Uri.parse(mDetailBean.h5url).getHost());
	}

	private void requestWebLocation() {
		PermissionUtils.getLBSPerssion(mContext, new PermissionUtils.PermissionCallBack() {
			@Override
			public void onSucuess() {
				// Once permission is granted a location fix is taken; if the network location
				// provider is then off, a dialog offers to open the system location settings.
				LBSUtils.location(mContext, new LBSUtils.LocationCallback() {
					@Override
					public void Success(AMapLocation location) {
						LocationManager locationManager = (LocationManager) mContext.getSystemService(
								Context.LOCATION_SERVICE);
						boolean gps = locationManager.isProviderEnabled(LocationManager.NETWORK_PROVIDER);
						if (!gps) {
							AlertDialog.Builder dialog = new AlertDialog.Builder(mContext);
							dialog.setMessage("请打开WLAN及移动网络定位");
							dialog.setPositiveButton("确定", new DialogInterface.OnClickListener() {
								public void onClick(DialogInterface dialogInterface, int which) {
									Intent myIntent = new Intent(Settings.ACTION_LOCATION_SOURCE_SETTINGS);
									startActivityForResult(myIntent, 0);
								}
							});
							dialog.setNeutralButton("取消", new DialogInterface.OnClickListener() {
								@Override
								public void onClick(DialogInterface dialogInterface, int i) {
									dialogInterface.dismiss();
								}
							});
							dialog.show();
						}
					}

					@Override
					public void Error() {
					}
				});
			}

			@Override
			public void onFailed() {

			}
		}, null, null);
	}

	/**
	 * 设置状态栏透明度
	 *
	 * @param y
	 */
	private void setToolbarAlpha(int y) {
		if (titleBarBg == null)
			return;
		//获得这个距离后在对应的就差不多了
		int off = DensityUtils.dip2px(mContext, 200.00f) - statusBarHeight;
		if (y <= off) {
			float scale = (float) y / off;
			titleBarBg.setAlpha(scale > 0.95f ? 1.0f : scale);
			mTitleBarBg.setAlpha(scale > 0.95f ? 1.0f : scale);
			if (scale >= 0.3f) {
				//改变状态栏及icon 的颜色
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
			// Status bar icon colour flips once the fade passes 0.1.
			if (scale > 0.1) {
				((BaseActivity) getActivity()).changStatusIconCollor(true);
			} else {
				((BaseActivity) getActivity()).changStatusIconCollor(false);
			}
		} else if (y > off) {
			titleBarBg.setAlpha(1.0f);
			mTitleBarBg.setAlpha(1.0f);
			//改变状态栏及icon 的颜色
			mIvLeft.setImageResource(R.drawable.eb_prod_back_white_img);
			moreIv.setImageResource(R.drawable.eb_prod_expand_white_img);
			cartIv.setImageResource(R.drawable.eb_prod_shopcart_white_img);
			mTitleNameTv.setVisibility(View.VISIBLE);
			((BaseActivity) getActivity()).changStatusIconCollor(true);
		}
	}

	/**
	 * 逻辑层数据处理
	 *
	 * @param code
	 * @param reponseTag
	 * @param msg
	 * @param object
	 */
	@Override
	protected void dispatchNetResponse(String code, int reponseTag, String msg, Object object) {
		// Code "500" is treated as success and "-1" as no network; for the first three tags any
		// other code is handed to Util.parseJsonMsg with a failure text.
		switch (reponseTag) {
		case 1150994:
			cancelProgressDialog();
			// On success a toast is shown and EbPaySuccedEvent is posted on the default EventBus.
			if ("500".equals(code)) {
				ToastUtils.showShortToast(mContext, OneShopTipStringUtils.addSucced());
				EventBus.getDefault().post(new EbPaySuccedEvent());
			} else if ("-1".equals(code)) {
				ToastUtils.showShortToast(mContext, TipStringUtils.noNetworkCheckNetwork());
			} else {
				Util.parseJsonMsg(mContext, TipStringUtils.executeFailure(), object);
			}
			break;
		case 1795:
			cancelProgressDialog();
			// Success here marks the bean as collected and refreshes the collect text and icon.
			if ("500".equals(code)) {
				ToastUtils.showShortToast(mContext, TipStringUtils.collectSucced());
				if(mDetailBean != null){
					mDetailBean.collectFlag  = 1;
					setCollect();
				}
			} else if ("-1".equals(code)) {
				ToastUtils.showShortToast(mActivity, TipStringUtils.noNetworkCheckNetwork());
			} else {
				Util.parseJsonMsg(mActivity, TipStringUtils.executeFailure(), msg);
			}
			break;
		case 1794:
			cancelProgressDialog();
			// Success here clears the collected flag and refreshes the collect text and icon.
			if ("500".equals(code)) {
				ToastUtils.showShortToast(mContext, TipStringUtils.cancelCollectSucced());
				if(mDetailBean != null){
					mDetailBean.collectFlag  = 0;
					setCollect();
				}
			} else if ("-1".equals(code)) {
				ToastUtils.showShortToast(mActivity, TipStringUtils.noNetworkCheckNetwork());
			} else {
				Util.parseJsonMsg(mActivity, TipStringUtils.executeFailure(), msg);
			}
			break;
		case 1151043:
			cancelProgressDialog();
			if ("500".equals(code)) {
				// A successful reply with a list opens the coupon popup anchored to the coupon
				// row; a null list, no network and any other code all show the same no-network
				// toast.
				if (object != null) {
					EbCouponUtils.showCouponPopWindow(mActivity,(List) object,mShopId,rl_coupon);
				} else {
					ToastUtils.showShortToast(mActivity, TipStringUtils.noNetworkCheckNetwork());
				}
			} else if ("-1".equals(code)) {
				ToastUtils.showShortToast(mActivity, TipStringUtils.noNetworkCheckNetwork());
			} else {
				ToastUtils.showShortToast(mActivity, TipStringUtils.noNetworkCheckNetwork());
			}

			break;
		}
	}

	/**
	 * 全屏，并且沉侵式状态栏
	 */
	private void fullScreenForVedio() {
		// Hides the status bar, keeps the screen on and forces landscape for web page video.
		getActivity().getWindow()
				.setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, WindowManager.LayoutParams.FLAG_FULLSCREEN);
		getActivity().getWindow().addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
		getActivity().setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE);
	}

	/**
	 * 退出全屏，并且显示状态栏
	 */
	private void quitFullScreenForVedio() {
		WindowManager.LayoutParams attrs = getActivity().getWindow().getAttributes();
		// FLAG_FULLSCREEN is cleared bitwise on the window attributes, then the keep-screen-on and
		// no-limits flags are cleared and portrait is forced.
		attrs.flags &= (~WindowManager.LayoutParams.FLAG_FULLSCREEN);
		getActivity().getWindow().setAttributes(attrs);
		getActivity().getWindow().clearFlags(WindowManager.LayoutParams.FLAG_LAYOUT_NO_LIMITS);
		getActivity().getWindow().clearFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
		getActivity().setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
	}
	@Override
	public void onResume() {
		try {

			if (mWebView != null) {
				try {
					// Resumes the web view, first through a reflective lookup of onResume and then
					// by a direct call; any exception is logged rather than thrown.
					Method method = mWebView.getClass().getMethod("onResume");
					method.invoke(this.mWebView, (Object[]) null);
				} catch (Exception ignored) {
				}

				this.mWebView.onResume();
			}
		} catch (Exception e) {
			OLog.e(e.toString());
		}
		// Gives back the transient audio focus taken in onPause so other players can carry on.
		if (audioManager != null) {
			try {
				audioManager.abandonAudioFocus(listener);
			} catch (Exception e) {
			}
		}

		super.onResume();
		mLocationMap.onResume();
	}

	/**
	 * =======webView 对视频播放停止的处理======================
	 */
	@Override
	public void onPause() {
		try {

			if (mWebView != null) {
				try {
					// Pauses the web view the same way onResume resumes it, reflectively and then
					// directly.
					Method method = mWebView.getClass().getMethod("onPause");
					method.invoke(this.mWebView, (Object[]) null);
				} catch (Exception ignored) {
				}

				this.mWebView.onPause();
			}
		} catch (Exception e) {
			OLog.e(e.toString());
		}
		// Requests transient audio focus, which asks other players to pause, retrying until
		// granted or until 10 attempts have failed.
		int count = 0;
		try {
			if (audioManager == null) {
				audioManager = (AudioManager) mContext.getSystemService(Context.AUDIO_SERVICE);
			}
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
	public void onSaveInstanceState(Bundle outState) {
		super.onSaveInstanceState(outState);
		mLocationMap.onSaveInstanceState(outState);
	}

	@Override
	public void onDestroyView() {
		super.onDestroyView();
		// Stops the prompt loop so no delayed task touches views after this point, then destroys
		// the map and web view; views are unbound last because the steps before still use them.
		mHandler.removeCallbacks(mRunnable);
		mHandler.removeCallbacksAndMessages(null);
		mLocationMap.onDestroy();
		mWebView.clearFormData();
		mWebView.destroy();
		unbinder.unbind();
	}

	public void goIndex() {
		// Opens the shop's home screen with page code 1001 and the product's company id.
		EbussinessCommonFragmentActivity.launcher(mContext, 1001, mDetailBean.companyId);
	}

	public void onChat() {
		// After login the seller is saved to the local chat user table and a product card message
		// is built; with clerk_cnt above 0 the customer service screen opens, otherwise a direct
		// chat.
		LoginActivity.navigateNeedLogin(mContext, new LoginCallBack() {
			@Override
			public void onLogin(LoginBean loginBean) {
				mLoginBean = loginBean;
				ChatUser chatUser = new ChatUser();
				chatUser.setHead(mDetailBean.headimage);
				chatUser.setUserid(mDetailBean.hxuname);
				chatUser.setNickname(mDetailBean.nickname);
				chatUser.setUsername(mDetailBean.memberId);
				ChatUserDB.getInstance(mContext).saveOrUpdate(chatUser);
				ChatProMessage message = null;
				if (mDetailBean != null) {
					message = new ChatProMessage();
					message.setName(mDetailBean.name);
					message.setId(mDetailBean.id);
					message.setDprice(mDetailBean.oldPrice + "");
					message.setPrice(mDetailBean.price + "");
					message.setUrl(mDetailBean.shareUrl);
					if (mImagesList != null && !mImagesList.isEmpty()) {
						// The card image is the first pager item, which is the video cover when
						// the product has a video.
						message.setImg(mImagesList.get(0).getUrl());
					}
				}
				if (mDetailBean.clerk_cnt > 0) {
					KeFuActivity.launcher(mContext, mDetailBean.companyId, 0, message);
				} else {
					ChatActivity.launcher(mContext, chatUser, message);
				}
			}
		});
	}


	public void collect() {
		if(mDetailBean !=null){
			LoginActivity.navigateNeedLogin(mContext, new LoginCallBack() {
				@Override
				public void onLogin(LoginBean loginBean) {
					mLoginBean = loginBean;
					// Toggles on the current flag; the product id is converted to an int for the
					// collect request, and the flag itself changes only when dispatchNetResponse
					// sees success.
					if(mDetailBean.collectFlag == 1){
						showProgressDialog("取消收藏中...");
						MineRemoteRequestHelper.deteteCollectData(EBussinessProdVirtualFragment.this,
								1,"" + mDetailBean.id,mLoginBean.id);
					}else{
						showProgressDialog("收藏中...");
						CommonRequestHelper.collection(EBussinessProdVirtualFragment.this, Integer.valueOf(mDetailBean.id).intValue(), 1, mLoginBean
								.id);
					}
				}
			});
		}
	}

	public void pledgeTv() {
		EBussinessServiceDescriptionWindow mWindow = new EBussinessServiceDescriptionWindow(mContext, mDetailBean);
		// The service description window drops down from the title bar.
		mWindow.showAsDropDownOrderWindow(titleBarBg);

	}

	public void attributes() {
		// 选择规格
		showBuyPopWindow(0);
	}

	/**
	 * 购物车
	 *
	 * @param type
	 */
	private void showBuyPopWindow(final int type) {
		// Type 0 only records the chosen spec and quantity, type 1 adds to the cart after login,
		// and type 2 builds a one-item order and opens order submission. The current spec and
		// quantity are passed in so the popup reopens with the last choice.
		EbussinessBuyPopWindow window = new EbussinessBuyPopWindow(mContext, mDetailBean, mAttrEntity, mProductBuyCount);
		window.setOnListener(new EbussinessBuyPopWindow.OnListener() {
			@Override
			public void onClick(EbProdBuyAttrNumEntity numEntity) {
				// The chosen spec and quantity are kept for every type, and the price on the page
				// switches to the spec's price.
				mAttrEntity = numEntity.getAttrEntity();
				if (mAttrEntity != null) {
					setPrice(mAttrEntity.getPrice());
					mDetailsVirtual.setTextAttributes(mAttrEntity);
				}
				mProductBuyCount = numEntity.getNum();
				if (type == 1) {
					LoginActivity.navigateNeedLogin(mContext, new LoginCallBack() {
						@Override
						public void onLogin(LoginBean loginBean) {
							mLoginBean = loginBean;
							showProgressDialog();
							// Sends the spec id, or null when no spec has been chosen, together
							// with the quantity.
							EbussinessHelper.addCart(EBussinessProdVirtualFragment.this, mLoginBean.id, mDetailBean.id,
									mAttrEntity != null ? mAttrEntity.getId() : null, mProductBuyCount);
						}
					});
				} else if (type == 2) {
					// The order holds one shop entry with one commodity; price and stock come from
					// the chosen spec when present, otherwise from the bean.
					EbSubmitOrderBean orderBean = new EbSubmitOrderBean();
					orderBean.setShippingType(mDetailBean.shippingWay);
					orderBean.setShippingLocal(mDetailBean.shippingLocal);
					orderBean.setServiceTimeStamp(mDetailBean.etime);
					orderBean.setInvoice(mDetailBean.invoice);
					EbSubmitCommodityEntity ebSubmitCommodityEntity = new EbSubmitCommodityEntity();
					ebSubmitCommodityEntity.setBusinessId(mDetailBean.companyId);
					ebSubmitCommodityEntity.setBusinessName(mDetailBean.shopName);
					ebSubmitCommodityEntity.setIsClose(mDetailBean.isclose);
					ebSubmitCommodityEntity.setBusinessImg(mDetailBean.logos);
					ebSubmitCommodityEntity.setCommodityId(mDetailBean.id);
					ebSubmitCommodityEntity.setD_id(mDetailBean.dId);

					ebSubmitCommodityEntity.setCommodityName(mDetailBean.name);
					// The commodity image is the first picture URL, left unset when there are no
					// pictures.
					if (mDetailBean.picList != null && !mDetailBean.picList.isEmpty()) {
						ebSubmitCommodityEntity.setCommodityImg(mDetailBean.picList.get(0));
					}
					ebSubmitCommodityEntity.setBuyType(mDetailBean.buyType);
					ebSubmitCommodityEntity.setCommodityType(mDetailBean.pType);
					ebSubmitCommodityEntity.setValidDate(mDetailBean.consumeEnd);
					ebSubmitCommodityEntity.setPrice(mAttrEntity != null ? mAttrEntity.getPrice() : mDetailBean.price);
					ebSubmitCommodityEntity.setOnhand(mAttrEntity != null ? mAttrEntity.getOnhane() : mDetailBean.onhand);
					ebSubmitCommodityEntity.setAttr(mAttrEntity);
					ebSubmitCommodityEntity.setBuyNum(mProductBuyCount);
					ebSubmitCommodityEntity.setMarketId(mDetailBean.aid);
					ArrayList<EbSubmitCommodityEntity> commodity = new ArrayList<>();
					commodity.add(ebSubmitCommodityEntity);
					orderBean.setCommodity(commodity);
					List<EbSubmitOrderBean> submitOrderBeans = new ArrayList<>();
					submitOrderBeans.add(orderBean);
					EbSubmitOrderMainBean orderMainBean = new EbSubmitOrderMainBean();
					orderMainBean.setAddress(mDetailBean.address);
					orderMainBean.setOrderList(submitOrderBeans);
					// isBattery is copied only when the bean has a non-null value.
					if (mDetailBean.isBattery() != null) {
						orderMainBean.setIsBattery(mDetailBean.isBattery());
					}
					OLog.e("==7==");
					EBussinessSubmitOrderActivity.launchEbSubmitOrderActivity(mContext, orderMainBean);
				}
			}
		});
		// The popup is anchored to the back icon.
		window.showAsDropDownOrderWindow(mIvLeft);
	}


	@OnClick({R.id.iv_left, R.id.iv_right, R.id.add_shopcart_tv, R.id.buy_tv, R.id.product_detail_imgtxt_btn,
			R.id.cart_iv})
	public void onViewClicked(View view) {
		switch (view.getId()) {
		case R.id.iv_left:
			// The back icon finishes the host activity rather than popping the fragment.
			getActivity().finish();
			break;
		case R.id.iv_right:
			//处理更多
			showMoreItem(mTitleBarBg);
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
		case R.id.product_detail_imgtxt_btn:
			// Scrolls by the details block's on-screen top minus the status bar and a 50 dp title
			// bar; a top of 1500 px with a 75 px status bar and 150 px for 50 dp scrolls by 1275
			// px.
			Rect rect = new Rect();
			mProductDetailsLl.getGlobalVisibleRect(rect);
			//判断高度，自适应设置是否滑动。滑动的距离需要减去标题高度和状态栏高度
			int top = rect.top - statusBarHeight - DensityUtils.dip2px(mContext, 50f);
			mProductDetailMainScrollview.getRefreshableView().smoothScrollBy(0, top);
			break;
		case R.id.add_shopcart_tv:
			// Both the add-to-cart and buy buttons require login before the buy popup opens, in
			// cart mode and order mode respectively.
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
		default:
			break;
		}
	}

	/**
	 * 更多菜单
	 *
	 * @param view
	 */
	private void showMoreItem(View view) {
		List<OMenuItem> listItems = new ArrayList<>();
		// The menu has a single item of type 1029; the callback handles only that type by opening
		// the poster share screen and returns false for anything else.
		OMenuItem menuItem = MenuUtils.getMenuItem(1029);
		listItems.add(menuItem);
		TopNavMenuWindow window = new TopNavMenuWindow((BaseActivity) mActivity, listItems,
				new MenuItemClickCallBack() {
					@Override
					public boolean onCallBack(OMenuItem oMenuItem, int i) {
						if (oMenuItem.getType() != 1029) {
							return false;
						}
						if (mDetailBean != null) {
							PosterImageShareActivity.launcher(mContext, mDetailBean);
						}
						return true;
					}
				});
		// The share object is null when the share URL or description is blank.
		window.setmShareObj(getShareObj());
		window.showPopupwindow(view);
	}

	private ShareObj getShareObj() {
		ShareObj obj = null;
		// A share object is built only when both the share URL and description are non-blank, with
		// share type 31.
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
