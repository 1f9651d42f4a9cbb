/*
 * Hosts one web page in a WebView inside a fragment, under a title bar whose layout depends on
 * `from`, and exposes a JavaScript bridge named "chanceapp" that lets the page start native
 * actions: Alipay and WeChat payment, camera and album pictures, QR scanning, share menus,
 * recharge and fruit-game requests. Each native result goes back to the page as a `javascript:`
 * URL loaded into the same WebView. File chooser and camera results arrive through
 * onActivityResult, WeChat payment results through a local broadcast, and network replies through
 * dispatchNetResponse. Loading is deferred until the fragment is visible when `from` is 2. Fields
 * such as mUri, h5ShareObj, isLMCard, mOrderid and mParameterBean carry state between these paths.
 */
package com.melritra.zailuliang.activity;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.BroadcastReceiver;
import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.ComponentName;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.pm.PackageManager;
import android.content.pm.ResolveInfo;
import android.content.res.Configuration;
import android.graphics.Bitmap;
import android.location.LocationManager;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.Parcelable;
import android.provider.MediaStore;
import android.provider.Settings;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewParent;
import android.webkit.DownloadListener;
import android.webkit.GeolocationPermissions;
import android.webkit.PermissionRequest;
import android.webkit.ValueCallback;
import android.webkit.WebChromeClient;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.core.content.FileProvider;
import androidx.localbroadcastmanager.content.LocalBroadcastManager;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.alipay.sdk.app.H5PayCallback;
import com.alipay.sdk.app.PayTask;
import com.alipay.sdk.util.H5PayResultModel;
import com.google.gson.JsonObject;
import com.melritra.zailuliang.R;
import com.melritra.zailuliang.activity.alliancecard.AllianceCardWithdrawalActivity;
import com.melritra.zailuliang.activity.forum.ForumMyFriendActivity;
import com.melritra.zailuliang.alipay.AliPayHelper;
import com.melritra.zailuliang.alipay.AliPayParam;
import com.melritra.zailuliang.base.BaseActivity;
import com.melritra.zailuliang.base.BaseApplication;
import com.melritra.zailuliang.base.BaseFragment;
import com.melritra.zailuliang.cache.FileDeskAllocator;
import com.melritra.zailuliang.callback.LoginCallBack;
import com.melritra.zailuliang.callback.MenuItemClickCallBack;
import com.melritra.zailuliang.callback.PermissCallBack;
import com.melritra.zailuliang.core.bitmap.BitmapParam;
import com.melritra.zailuliang.core.utils.DensityUtils;
import com.melritra.zailuliang.core.utils.StringUtils;
import com.melritra.zailuliang.data.LoginBean;
import com.melritra.zailuliang.data.Menu.OMenuItem;
import com.melritra.zailuliang.data.Menu.ShareObj;
import com.melritra.zailuliang.data.ebusiness.EbPayParameterBean;
import com.melritra.zailuliang.data.find.AddOrderEntity;
import com.melritra.zailuliang.data.forum.ForumUpdateorderEntity;
import com.melritra.zailuliang.data.fruit.FarmMarketBean;
import com.melritra.zailuliang.data.helper.CouponRequestHelper;
import com.melritra.zailuliang.data.helper.LocalImageHelper;
import com.melritra.zailuliang.data.helper.WebViewHelper;
import com.melritra.zailuliang.data.home.AppAboutEntity;
import com.melritra.zailuliang.data.takeaway.TakeAwayMarketingEntity;
import com.melritra.zailuliang.data.web.DemoJavascriptInterface;
import com.melritra.zailuliang.enums.ThridShareType;
import com.melritra.zailuliang.utils.BitmapUtil;
import com.melritra.zailuliang.utils.GsonUtil;
import com.melritra.zailuliang.utils.PermissionUtils;
import com.melritra.zailuliang.utils.LBSUtils;
import com.melritra.zailuliang.utils.MenuUtils;
import com.melritra.zailuliang.utils.SkinUtils;
import com.melritra.zailuliang.utils.ThemeColorUtils;
import com.melritra.zailuliang.utils.ToastUtils;
import com.melritra.zailuliang.utils.Util;
import com.melritra.zailuliang.utils.WebSettingUtils;
import com.melritra.zailuliang.utils.tip.MineTipStringUtils;
import com.melritra.zailuliang.utils.tip.TipStringUtils;
import com.melritra.zailuliang.view.LoadDataView;
import com.melritra.zailuliang.view.dialog.SelLocalPhotosDialog;
import com.melritra.zailuliang.view.numberprogressbar.NumberProgressBar;
import com.melritra.zailuliang.view.numberprogressbar.OnProgressBarListener;
import com.melritra.zailuliang.view.popwindow.ShareMenuListPopWindow;
import com.melritra.zailuliang.view.popwindow.TopNavMenuWindow;
import com.melritra.zailuliang.wxapi.WXPay;
import com.melritra.zailuliang.zxingscan.ScanCaptureActivity;

import java.io.File;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * Also listens to its own progress bar: when the bar reports completion, onProgressChange hides
 * and resets it and closes any progress dialog.
 */
public class WebViewFragment extends BaseFragment implements
		OnProgressBarListener {

	/**
	 * 充值值回来的请求code
	 */
	public static final int REQ_MONEYCHARGE = 1001;
	// 调用系统照相
	private static final int REQUEST_CODE_CAMERA = 1003;
	/**
	 * Request code of the chooser started by take(). onActivityResult answers whichever upload
	 * callback is pending.
	 */
	public static final int FILECHOOSER_RESULTCODE = 1002;
	// 分享url
	private String mShareUrl;
	// webview的url
	private String mUri;

	/**
	 * Callback handed over by onShowCustomView; onHideCustomView calls it and then clears it.
	 */
	private WebChromeClient.CustomViewCallback mCallBack;

	/**
	 * Single-URI upload callback stored by the openFileChooser variants. It is answered and set
	 * back to null in onActivityResult.
	 */
	private ValueCallback<Uri> mUploadMessage2;

	/**
	 * Multi-URI upload callback stored by onShowFileChooser. When both callbacks are set, this one
	 * takes precedence in onActivityResult.
	 */
	private ValueCallback<Uri[]> mUploadMessage1;

	// 连接从哪里来
	private int from;

	/**
	 * Cleared in onPageStarted and set in onReceivedError, so onPageFinished reports success only
	 * when no error occurred since the last page start.
	 */
	private boolean iserror;

	/**
	 * Non-null only while a full-screen custom view is shown; a second onShowCustomView is refused
	 * while it is set.
	 */
	private View mvideoView;

	private Unbinder mUnbinder;

	private LocalBroadcastManager localBroadcastManager;
	/**
	 * Registered in initWidget and unregistered in onDestroyView. It only acts while mOrderid
	 * holds a pending order.
	 */
	private WXPaySuccedReceiver wxPaySuccedReceiver;
	/**
	 * Set by toWxPay and cleared by the receiver on its first broadcast, so only one broadcast is
	 * handled per payment started.
	 */
	private String mOrderid;
	/**
	 * Shown as the message count on the friend menu item built in getMenuItems.
	 */
	private int msgNumber = 0;
	/**
	 * Parameters of the last WeChat payment; the receiver reads order_stype from them to decide
	 * whether to mark the user as an alliance member.
	 */
	private EbPayParameterBean payEbPayParameterBean;
	/**
	 * 图片选择照相传值
	 */
	private String cameraFile;
	private String fullmode="0";//互动模式
	private String orimode="1";//互动模式

	/**
	 * Last value passed to setUserVisibleHint. In mode 2 it decides whether initWidget may load
	 * immediately, and onPageFinished uses it to pause a page that finished loading while off
	 * screen.
	 */
	private boolean isVisTouser;// 是否支持fragment可见状态的判断--页面切换加载
	/**
	 * Guards loadWebUrl so the page is loaded once. The first caller to see a bound WebView with
	 * the right visibility wins: either initWidget or setUserVisibleHint.
	 */
	private boolean isInit;// 是否进行url初始化，默认不加载
	/**
	 * 标题，非js的标题，整个对象的标题
	 */
	private String name;
	/**
	 * Once non-blank, each in-app navigation sends it as the Referer header and then replaces it
	 * with the new URL. Every request therefore names the previously intercepted URL.
	 */
	String referer;// 上一页面地址，用作Referer请求头
    /**
     * Chooses between skin icons and colours from SkinUtils/ThemeColorUtils and the fixed
     * drawables in initTitleBar.
     */
    private boolean mThemeFlag;
	/**
	 * Share data pushed by the page through showTitle. When present, it wins over the title-based
	 * defaults in getShareObj and over mShareUrl/mUri when copying the link.
	 */
	private TakeAwayMarketingEntity h5ShareObj;// js返回的分享参数对象

	/**
	 * Packs the three values into the arguments bundle, which initData reads back under the same
	 * keys. A recreated fragment therefore keeps them.
	 */
	public static WebViewFragment getInstance(int from, String url, String title) {
		WebViewFragment WebViewFragment = new WebViewFragment();
		Bundle bundle = new Bundle();
		bundle.putInt("from", from);
		bundle.putString("url", url);
		bundle.putString("title", title);
		WebViewFragment.setArguments(bundle);
		return WebViewFragment;
	}


	@Override
	protected View inflaterView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
		View view = inflater.inflate(R.layout.csl_web_view, container, false);
		// Fills every @BindView field below. They are null before this call and after
		// mUnbinder.unbind() in onDestroyView, which is why the WebView callbacks null-check them.
		mUnbinder = ButterKnife.bind(this, view);
		return view;
	}

	@Override
	public void initData() {
		super.initData();
		if (getArguments() != null) {
			from = getArguments().getInt("from");
			mUri = getArguments().getString("url");
			name = getArguments().getString("title");
			if (name == null)
				name = "";
		}
	}

	/**
	 * Views injected by ButterKnife from the layout inflated in inflaterView; the ids must exist
	 * in that layout or binding fails.
	 */
	@BindView(R.id.iv_left_back)
	ImageView backWebIV;

	@BindView(R.id.iv_left_close)
	ImageView closeIV;

	@BindView(R.id.iv_right_refresh)
	ImageView refreshWebIV;

	@BindView(R.id.iv_right_share)
	ImageView shareIV;

	@BindView(R.id.titlebar_main)
	RelativeLayout titleBarLayout;

	@BindView(R.id.tv_title_content)
	TextView titleTV;

	@BindView(R.id.playerView)
	WebView mWebView;

	@BindView(R.id.video_container)
	FrameLayout mVideoContainer;

	@BindView(R.id.loaddata_view)
	LoadDataView loadDataView;


	@BindView(R.id.view_title_line)
	View mTitleBarLineView;

	@BindView(R.id.progressbar)
	NumberProgressBar mProgressBar;

	@BindView(R.id.msgNumBtn)
	Button msgNumBtn;

	private Handler mHandler = new Handler();

	/**
	 * Listens on the local action the payment flow broadcasts after a WeChat payment. Registration
	 * uses the fragment context, and onDestroyView pairs it with an unregister.
	 */
	private void registerBroadReceiver() {
		IntentFilter filter = new IntentFilter("csl.find.shop.pay.succed.broadcast");
		localBroadcastManager = LocalBroadcastManager.getInstance(mContext);
		wxPaySuccedReceiver = new WXPaySuccedReceiver();
		localBroadcastManager.registerReceiver(wxPaySuccedReceiver, filter);
	}

	@Override
	public void initWidget(View view) {
		super.initWidget(view);
		// The title bar and WebView must be set up before loading, because loadWebUrl and the
		// WebView callbacks touch both.
		initTitleBar();
		initWebView();
		// A fragment titled with this literal starts in alliance-card mode, which changes the
		// share menu variant and the post-payment user update. showTitle can also switch the mode
		// on, and nothing in this class switches it off.
		if ("联盟卡".equals(name)) {
			isLMCard = true;
		}
		registerBroadReceiver();
		// 未初始化时，当前fragment可见或不是主页模式，直接加载url
		if (!isInit&&(isVisTouser||from!=2)) {
			if(mWebView != null) {
				isInit = true;
				loadWebUrl();
			}
		}
	}

	private void loadWebUrl() {
		Map<String, String> heads = new HashMap<>();
		heads.put("X-stype","2");//补上请求头
		if (!StringUtils.isNullWithTrim(mUri)) {
			if (!(mUri.startsWith("http://") || mUri.startsWith("https://"))) {
				mUri = "http://" + mUri;
				mWebView.loadUrl(mUri, heads);
			} else {
				mWebView.loadUrl(mUri, heads);
			}
		}
	}
	@Override
	public void onHiddenChanged(boolean hidden) {
		super.onHiddenChanged(hidden);
		// 隐藏时暂停，显示时恢复
		if(mWebView!=null&&isInit) {
			if (hidden) {
				mWebView.onPause();
				mWebView.loadUrl("javascript:musicPlay(false)");
			} else {
				mWebView.onResume();
			}
		}
	}

	/**
	 * 当前Fragment是否可见
	 *
	 * 该方法会在Fragment完全不可见和完全可见的时候各调用一次
	 */
	@Override
	public void setUserVisibleHint(boolean isVisibleToUser) {
		super.setUserVisibleHint(isVisibleToUser);
		this.isVisTouser=isVisibleToUser;
		// 当前可见状态时，并处于未初始化状态，那么加载url
		if(!isInit&&isVisibleToUser&&mWebView!=null) {
			isInit=true;
			loadWebUrl();
		}
		// 已初始化时，根据可见状态恢复或暂停
		if(mWebView!=null&&isInit) {
			if (isVisibleToUser) {
				mWebView.onResume();
			} else {
				mWebView.onPause();
				mWebView.loadUrl("javascript:musicPlay(false)");
			}
		}
	}

	/**
	 * 当前Fragment的生命周期方法
	 */
	@Override
	public void onResume() {
		super.onResume();
		mWebView.onResume();
	}

	@Override
	public void onPause() {
		super.onPause();
		mWebView.onPause();
		//fragment模式下的 视频播放后台停止，页面隐藏时候暂停视频播放
		mWebView.loadUrl("javascript:musicPlay(false)");
	}

	/**
	 * Visibility is first reset to all-visible and then narrowed per mode, so a reused view does
	 * not keep stale visibility. When the skin draws under the status bar, the bar height is 50dp
	 * plus the status bar height. For example, at density 3 with a 72px status bar, that is 150 +
	 * 72 = 222px; otherwise it is just 150px.
	 */
	private void initTitleBar() {
		titleBarLayout.setVisibility(View.VISIBLE);
		closeIV.setVisibility(View.VISIBLE);
		backWebIV.setVisibility(View.VISIBLE);
		if (from == 2) {
			titleBarLayout.setVisibility(View.GONE);
		} else if (from == 1) {
			closeIV.setVisibility(View.INVISIBLE);
			backWebIV.setVisibility(View.INVISIBLE);
		}
		titleTV.setText(name);
        if (mThemeFlag) {
            backWebIV.setImageDrawable(SkinUtils.getInstance().getTopBackIcon());
            closeIV.setImageDrawable(SkinUtils.getInstance().getTopCloseIcon());
            refreshWebIV.setImageDrawable(SkinUtils.getInstance().getTopRefreshIcon());
			shareIV.setImageDrawable(SkinUtils.getInstance().getTopMoreIcon());
            ThemeColorUtils.setTopNavBgColor(titleBarLayout, mTitleBarLineView);
            ThemeColorUtils.setTopNavTxtColor(titleTV);
        } else {
            titleTV.setTextColor(getResources().getColor(R.color.base_txt_one_color));
			backWebIV.setImageDrawable(getResources().getDrawable(R.drawable.ebussiness_top_back));
			closeIV.setImageDrawable(getResources().getDrawable(R.drawable.secretgarden_dialog_close));
			refreshWebIV.setImageDrawable(getResources().getDrawable(R.drawable.information_refresh_ic));
			shareIV.setImageDrawable(getResources().getDrawable(R.drawable.eb_prod_expand_white_img));
        }
        if (SkinUtils.getInstance().isSetStatusBar()) {
            titleBarLayout.getLayoutParams().height = DensityUtils.getStatusHeight(mContext) + DensityUtils.dip2px(mContext, 50);
        } else {
            titleBarLayout.getLayoutParams().height = DensityUtils.dip2px(mContext, 50);
        }
	}

	/**
	 * Builds the object handed to the share menus. Page-supplied data is used as is. Otherwise the
	 * home "about" entity must exist, or null is returned. The title then picks texts and share
	 * type: 601 for the mor2e title, 12 for the merchant dynamic title, 0 otherwise. The URL is
	 * mShareUrl, or mUri when that is blank. The user id comes from the stored login, or is empty.
	 */
	private ShareObj getShareObj() {
		ShareObj mShareObj = null;
		if (h5ShareObj != null) {
			mShareObj = new ShareObj();
			mShareObj.setTitle(h5ShareObj.shareTitle);
			mShareObj.setContent(h5ShareObj.shareDesc);
			mShareObj.setImgUrl(h5ShareObj.shareImgUrl);
			mShareObj.setShareUrl(h5ShareObj.shareLink);
		} else {
			AppAboutEntity about = BaseApplication.getInstance().getHomeResult().getAbout();
			if (about == null) {
				return null;
			}
			String shareHttpImgUrl = about.logoImageUrl;
			//门店入驻分享
			if (name.equals(getString(R.string.fragment_mine_store_enter_str))) {
				mShareObj = new ShareObj();
				mShareObj.setTitle("推荐这个平台给你，等你加盟");
				mShareObj.setContent("这是一个同城服务平台");
				mShareObj.setImgUrl(shareHttpImgUrl);
			} else if (name.equals(getString(R.string.fragment_mine_mor2e_str)) || getString(R.string.fragment_mine_mor2e_str).equals(titleTV.getText())) {
				mShareObj = new ShareObj();
				mShareObj.setTitle(getString(R.string.fragment_mine_mor2e_str));
				mShareObj.setContent("我在"+getString(R.string.app_name)+"发现了一个可以赚钱的项目，你也来试试吧。");
				mShareObj.setImgUrl(shareHttpImgUrl);
				mShareObj.setShareType(601);
			} else {
				mShareObj = new ShareObj();
				mShareObj.setTitle(getString(R.string.app_name));
				mShareObj.setContent(name);
				mShareObj.setImgUrl(shareHttpImgUrl);
				if (name.equals(getString(R.string.merchant_dynamic_title)))
					mShareObj.setShareType(12);
				else
					mShareObj.setShareType(0);

			}
			mShareObj.setShareId("");
			LoginBean bean = (LoginBean) mUserPreference.getObject("APP_USER_KEY");
			String shareUrl = "";
			if (StringUtils.isNullWithTrim(mShareUrl)) {
				shareUrl = mUri;
			} else {
				shareUrl = mShareUrl;
			}
			//多人向导分享时替换链接参数
			if (name.equals(getString(R.string.fragment_mine_mor2e_str)) || getString(R.string.fragment_mine_mor2e_str).equals(titleTV.getText())) {
				// Only the first matching substring form is rewritten, everywhere it occurs. For
				// example, a link ending in "?chanceapp=0&x=1" becomes "?chanceapp=1&x=1"; a link
				// without "chanceapp=0" is unchanged.
				shareUrl = shareUrl.replace("chanceapp=0", "chanceapp=1");
			}
			mShareObj.setShareUrl(shareUrl);
			if (bean != null) {
				mShareObj.setUserId(bean.id);
			} else {
				mShareObj.setUserId("");
			}
		}
		return mShareObj;
	}
	/*
	 * 页面配置文件改变重写函数
	 */
	@Override
	public void onConfigurationChanged(Configuration newConfig) {
		super.onConfigurationChanged(newConfig);
	}

	/**
	 * Compares only hosts, case-insensitively, against the host of mUri. A URL whose host parses
	 * as null (no authority part) counts as foreign. For example, hosts "Shop.Example" and
	 * "shop.example" match.
	 */
	private boolean isTrustedUrl(String url) {
		String host = Uri.parse(url).getHost();
		return host != null && host.equalsIgnoreCase(Uri.parse(mUri).getHost());
	}

	/**
	 * Lets the Alipay SDK decide whether the URL is a payment page it can take over. Its callback
	 * runs off the UI thread, so both the return-URL load and the back step are posted with
	 * runOnUiThread. Any exception from the SDK is treated as "not intercepted", so normal URL
	 * handling continues.
	 */
	private boolean alipayIntercepted(String url, final WebView view) {
		boolean intercepted = false;
		try {
			intercepted = new PayTask(mActivity).payInterceptorWithUrl(url,
					true, new H5PayCallback() {
						@Override
						public void onPayResult(final H5PayResultModel result) {
							final String url = result.getReturnUrl();
							if (!TextUtils.isEmpty(url)
									) {
								mActivity.runOnUiThread(new Runnable() {
									public void run() {
										view.loadUrl(url);
									}
								});
							}
							// For these three SDK result codes the WebView steps back one history
							// entry after any return URL has been posted.
							if ("5000".equals(result.getResultCode())||"6001".equals(result.getResultCode())||"6002".equals(result.getResultCode())) {
								mActivity.runOnUiThread(new Runnable() {
									public void run() {
										view.goBack();
									}
								});
							}
						}
					});
		} catch (Exception e) {
			// 拦截失败时按未拦截处理
		}
		return intercepted;

	}

	private void initWebView() {
		// All bridge callbacks below are attached to dji before addJavascriptInterface exposes it
		// to the page as "chanceapp".
		WebSettingUtils.initWebSetting(mWebView);
		mWebView.requestFocusFromTouch();
		DemoJavascriptInterface dji = new DemoJavascriptInterface(mActivity);
		dji.setmWebView(mWebView);
		dji.setmWithdrawalInterface(new DemoJavascriptInterface.WithdrawalInterface() {
		@Override
			public void immediateWithdrawal() {
           AllianceCardWithdrawalActivity.launchActivity(mContext);
			}
		});
		dji.setmFruitListInterface(new DemoJavascriptInterface.FruitGameInterface() {

			@Override
			public void getFruits() {
				getFarmMarket();
			}

			@Override
			public void farmAcceding(String json) {
				if (StringUtils.isNullWithTrim(json) || !GsonUtil.isJson(json))
					return;
				JsonObject object = GsonUtil.parseJson(json);
				String mid = "";
				String id = "";
				type = "";
				if (json.contains("mid")) {
					mid = object.get("mid").getAsString();
				}
				if (object.has("id")) {
					id = object.get("id").getAsString();
				}
				if (json.contains("type")) {
					type = object.get("type").getAsString();
				}
				WebViewHelper.getFarmAcceding(WebViewFragment.this, mid, id,
						type);
			}

			@Override
			public void farmExchangeOrder(String json) {
				if (StringUtils.isNullWithTrim(json) || !GsonUtil.isJson(json))
					return;
				JsonObject object = GsonUtil.parseJson(json);
				String mid = "";
				String id = "";
				String pid = "";
				String consignee = "";
				String mobile = "";
				if (json.contains("mid")) {
					mid = object.get("mid").getAsString();
				}
				if (object.has("id")) {
					id = object.get("id").getAsString();
				}
				if (json.contains("pid")) {
					pid = object.get("pid").getAsString();
				}
				if (json.contains("consignee")) {
					consignee = object.get("consignee").getAsString();
				}
				if (json.contains("mobile")) {
					mobile = object.get("mobile").getAsString();
				}
				WebViewHelper.getFarmExchangeOrder(WebViewFragment.this, mid,
						id, pid, consignee, mobile);
			}

			@Override
			public void shareGame(String json) {
					if(StringUtils.isNullWithTrim(json)||!GsonUtil.isJson(json))return;
				JsonObject object =  GsonUtil.parseJson(json);
				String title = "";
				String content= "";
				String shareImgUrl ="";
				String shareUrl ="";
				if (json.contains("shareTitle")) {
					title = object.get("shareTitle").getAsString();
				}
				if (json.contains("shareDesc")) {
					content = object.get("shareDesc").getAsString();
				}
				if (json.contains("shareImgUrl")) {
					shareImgUrl = object.get("shareImgUrl").getAsString();
				}
				if (json.contains("shareLink")) {
					shareUrl = object.get("shareLink").getAsString();
				}
				ShareObj shareObj = new ShareObj();
				shareObj.setTitle(title);
				shareObj.setContent(content);
				shareObj.setImgUrl(shareImgUrl);
				shareObj.setShareUrl(shareUrl);
				//显示游戏分享菜单
				showMoreItem(mWebView,shareObj);

			}

			@Override
			public void shareCommon() {
				showCommonDialog(shareIV);
			}
		});
		dji.setmScanInterface(new DemoJavascriptInterface.ScanInterface() {
			@Override
			public void toscan() {
				toScanQr();
			}
		});
		dji.setTitleShowIterface(new DemoJavascriptInterface.TakeawayTitleShowInterface() {

			@Override
			public void showTitle(String value) {
				// A value that does not parse leaves h5ShareObj null, so getShareObj falls back to
				// the title-based defaults.
				h5ShareObj = GsonUtil.toBean(value,
						TakeAwayMarketingEntity.class);
				if (h5ShareObj != null&&h5ShareObj.shareType==1) {
					isLMCard = true;
				}
			}
		});
		dji.setmMoneyRechargeInterface(new DemoJavascriptInterface.MoneyRechargeInterface() {
			@Override
			public void moneyRecharge(final double money) {
				LoginActivity.navigateNeedLogin(mContext, new LoginCallBack() {
					@Override
					public void onLogin(LoginBean bean) {
						FixedRechargeActivity.launcherForResult(mActivity,
								money, REQ_MONEYCHARGE);
					}
				});

			}
		});
		dji.setIntegralShowInterface(new DemoJavascriptInterface.IntegralShowInterface() {
			@Override
			public void setIntegral(String value) {
				LoginBean bean = (LoginBean) mUserPreference
						.getObject("APP_USER_KEY");
				if (bean != null) {
					bean.score = value;
					mUserPreference.putObject(bean,
							"APP_USER_KEY");
					mAppcation.setLoginBean(bean);
				}
			}
		});
		dji.setmSelPicIntegerface(new DemoJavascriptInterface.SelPicIntegerface() {
			@Override
			public void takepicture() {
				//拍照
				camera();
			}

			@Override
			public void photoalbum(int maxcount) {
				//相册
				if(maxcount<=0)maxcount=1;
				selectPhoto(maxcount);
			}
		});
		dji.setmPayMentInterface(new DemoJavascriptInterface.PayMentInterface() {
			@Override
			public void onAliPay(String value) {
				final EbPayParameterBean bean = GsonUtil
						.toBean(value, EbPayParameterBean.class);
				if (bean == null) {// 支付宝参数解析异常，不处理
					return;
				}
				toAliPay(bean);
			}

			@Override
			public void onWXPay(String value) {
				final EbPayParameterBean bean = GsonUtil
						.toBean(value, EbPayParameterBean.class);
				if (bean == null) {// 微信参数解析异常，不处理
					return;
				}
				toWxPay(bean);
			}

		});
		// The page calls the methods above as chanceapp.<name>; renaming this string breaks every
		// page call.
		mWebView.addJavascriptInterface(dji, "chanceapp");
		mWebView.setDownloadListener(new DownloadListener() {

			@Override
			public void onDownloadStart(String url, String userAgent,
					String contentDisposition, String mimetype,
					long contentLength) {

				// Downloads are not handled in-app; the URL goes to whatever activity handles
				// ACTION_VIEW, and a missing handler or bad URL is silently ignored.
				Uri uri = null;
				try {
					uri = Uri.parse(url);
					Intent intent = new Intent(Intent.ACTION_VIEW, uri);
					startActivity(intent);
				} catch (Exception e) {
				}

			}
		});

		mWebView.setWebViewClient(new WebViewClient() {
			// refererLj is used as the Referer for the first intercepted URL containing "lj3505"
			// when no referer is stored yet.
			String refererLj = "http://www.lj3505.com";
			String refererPdd = "http://www.p.pinduoduo.com";
			@Override
			public void onPageStarted(WebView view, String url,
					android.graphics.Bitmap favicon) {
				super.onPageStarted(view, url, favicon);
				iserror = false;
				//页面开始加载时禁止加载图片
				if (mWebView != null) {
					if (mWebView.getSettings() != null) {
						mWebView.getSettings().setBlockNetworkImage(true);
					}
				}
				if (mProgressBar != null) {
					mProgressBar.setVisibility(View.VISIBLE);
				}
			};

			@Override
			public void onPageFinished(WebView view, String url) {
				super.onPageFinished(view, url);
				// 待页面加载完后，取消禁止
				if (mWebView != null) {
					if (mWebView.getSettings() != null) {
						mWebView.getSettings().setBlockNetworkImage(false);
					}
				}
				if (mProgressBar != null) {
					mProgressBar.setVisibility(View.INVISIBLE);
				}
				if (!iserror) {
					if (loadDataView != null)
						loadDataView.loadSuccess();
				}

				if (from == 1 && mWebView != null) {
					if (mWebView.canGoBack()) {
						backWebIV.setVisibility(View.VISIBLE);
					} else {
						backWebIV.setVisibility(View.INVISIBLE);
					}
				}

				if(mWebView!=null&&!isVisTouser&&isHidden()) {
					mWebView.onPause();
					mWebView.loadUrl("javascript:musicPlay(false)");
				}

			}

			@Override
			public boolean shouldOverrideUrlLoading(WebView view, String url) {
				boolean flag = alipayIntercepted(url, view);
				if(flag)return true;
				WebView.HitTestResult hitTestResult = view.getHitTestResult();
				if (!TextUtils.isEmpty(url)) {
					if(url != null){
						//调用手机拨号盘
						if(url.startsWith("tel:")){
							// Drops the four-character "tel:" prefix, so "tel:12345" passes
							// "12345".
							String substring = url.substring(4);
							requestPhonePerssion(substring);
						}else if (url.startsWith("http:") || url.startsWith("https:")) {
							if (!isTrustedUrl(url)) {
								try {
									startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(url)));
								} catch (Exception e) {
								}
								return true;
							}
							//设置reffer
							if(!StringUtils.isNullWithTrim(referer)){
								Map<String, String> extraHeaders = new HashMap<String, String>();
								extraHeaders.put("Referer", referer);
								view.loadUrl(url, extraHeaders);
								referer=url;
								return true;
							}else{
								if(url.indexOf("lj3505")!=-1){
									Map<String, String> extraHeaders = new HashMap<String, String>();
									extraHeaders.put("Referer", refererLj);
									view.loadUrl(url, extraHeaders);
									referer=url;
									return true;
								}
							}
							return false;
						}else {
							try {
								Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(url));
								startActivity(intent);
							} catch (Exception e) {
							}

						}
					}

					return true;
				}
				if (!TextUtils.isEmpty(url)
						&& (hitTestResult.getType() == WebView.HitTestResult.UNKNOWN_TYPE || hitTestResult.getType() == WebView.HitTestResult.PHONE_TYPE)
						&& !url.startsWith("http:") && !url.startsWith("https:")) {
					try {
						Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(url));
						startActivity(intent);
					} catch (Exception e) {
					}
					return true;
				} else {
					return super.shouldOverrideUrlLoading(view, url);
				}

			}

			@Override
			public void onReceivedError(WebView view, int errorCode,
					String description, final String failingUrl) {
				super.onReceivedError(view, errorCode, description, failingUrl);
				iserror = true;
				if (loadDataView != null) {
					loadDataView.loadFailure("加载失败：" + description);
					loadDataView.setmFarlureClickCallBack(new LoadDataView.FarlureClickCallBack() {
						@Override
						public void onclick() {
							loadDataView.loading();
							mWebView.loadUrl(failingUrl);
						}
					});
				}

			}

		});

		mWebView.setWebChromeClient(new WebChromeClient() {
			@Override
			public void onReceivedTitle(WebView view, String title) {
				// A blank page title keeps the current text. Any other title replaces the argument
				// title, which getShareObj also inspects.
				super.onReceivedTitle(view, title);
				if (titleTV != null) {
					if (!StringUtils.isNullWithTrim(title)) {
						titleTV.setText(title);
					}
				}
			}

			@Override
			public void onPermissionRequest(final PermissionRequest request) {
				PermissionUtils.askWebPagePermission(mContext, request);
			}

			@Override
			public boolean onShowFileChooser(WebView webView,
					ValueCallback<Uri[]> filePathCallback,
					WebChromeClient.FileChooserParams fileChooserParams) {
				mUploadMessage1 = filePathCallback;
				take();
				return true;
			}

			// 旧版WebView的文件选择回调
			@SuppressWarnings("unused")
			public void openFileChooser(ValueCallback<Uri> uploadMsg) {
				mUploadMessage2 = uploadMsg;
				take();
			}

			@SuppressWarnings("unused")
			public void openFileChooser(ValueCallback<Uri> uploadMsg,
					String acceptType) {
				mUploadMessage2 = uploadMsg;
				take();
			}

			@SuppressWarnings("unused")
			public void openFileChooser(ValueCallback<Uri> uploadMsg,
					String acceptType, String capture) {
				mUploadMessage2 = uploadMsg;
				take();
			}

			/**
			 * 全屏
			 */
			@Override
			public void onShowCustomView(View view, CustomViewCallback callback) {
				if (mvideoView != null) {
					callback.onCustomViewHidden();
					return;
				}
				// need to fullscreen the video

				mvideoView = view;

				mWebView.setVisibility(View.GONE);
				mVideoContainer.setVisibility(View.VISIBLE);

				view.setBackgroundResource(R.color.black);
				mVideoContainer.addView(view);

				mVideoContainer.bringToFront();

				mCallBack = callback;

				super.onShowCustomView(view, callback);

			}

			@Override
			public void onHideCustomView() {
				// remove the fullscreen view
				super.onHideCustomView();

				// Nothing to undo when no custom view was taken; otherwise the callback is told,
				// the container is emptied and hidden, and both fields are cleared so a new
				// full-screen view is accepted.
				if (mvideoView == null) {
					return;
				}
				if (mCallBack != null) {
					mCallBack.onCustomViewHidden();
				}

				mWebView.setVisibility(View.VISIBLE);

				mVideoContainer.removeAllViews();
				mVideoContainer.setVisibility(View.GONE);

				mCallBack = null;

				mvideoView = null;

			}

			/**
			 * 进度条
			 */
			@Override
			public void onProgressChanged(WebView view, int newProgress) {
				super.onProgressChanged(view, newProgress);
				if (mProgressBar != null) {
					mProgressBar.setProgress(newProgress);
				}
			}

			@Override
			public void onGeolocationPermissionsShowPrompt(final String origin,
					final GeolocationPermissions.Callback callback) {
				((BaseActivity) mActivity).lbsPermiss(new PermissCallBack() {
					@Override
					public void permissSuccess() {
						callback.invoke(origin, true, false);
						LBSUtils.location(mContext, null);
						LocationManager locationManager = (LocationManager) mContext.getSystemService(Context.LOCATION_SERVICE);
						boolean networkProvider = locationManager.isProviderEnabled(LocationManager.NETWORK_PROVIDER);
						if (!networkProvider) {
							AlertDialog.Builder builder = new AlertDialog.Builder(mContext);
							builder.setMessage("请打开WLAN及移动网络定位");
							builder.setPositiveButton("确定",
									new DialogInterface.OnClickListener() {
										@Override
										public void onClick(
												DialogInterface dialog,
												int which) {
											Intent myIntent = new Intent(
													Settings.ACTION_LOCATION_SOURCE_SETTINGS);
											startActivityForResult(myIntent, 0);
										}
									});
							builder.setNeutralButton("取消",
									new DialogInterface.OnClickListener() {
										public void onClick(
												DialogInterface dialog,
												int which) {
											dialog.dismiss();
										}
									});
							builder.show();
						}
					}
					@Override
					public void permissFailure() {
						callback.invoke(origin, false, false);
					}
				});
				super.onGeolocationPermissionsShowPrompt(origin, callback);
			}
		});
	}

	/**
	 * Camera output target prepared by take(); it is also the answer given when the chooser
	 * returns without a data URI.
	 */
	private Uri imageUri;

	private void take() {

		File imageStorageDir = FileDeskAllocator.allocateAvaterDir(mContext, false);
		if (imageStorageDir != null) {
			// Create image file
			String fileName = System.currentTimeMillis() + ".png";
			File file = new File(imageStorageDir, fileName);
			if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
				imageUri = FileProvider.getUriForFile(mContext, "com.melritra.zailuliang.provider", file);
			} else {
				imageUri = Uri.fromFile(file);
			}

			final List<Intent> cameraIntents = new ArrayList<>();
			final Intent captureIntent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
			final PackageManager packageManager = mActivity.getPackageManager();
			final List<ResolveInfo> listCam = packageManager.queryIntentActivities(captureIntent, 0);
			for (ResolveInfo res : listCam) {
				final String packageName = res.activityInfo.packageName;
				final Intent i = new Intent(captureIntent);
				i.setComponent(new ComponentName(res.activityInfo.packageName, res.activityInfo.name));
				i.setPackage(packageName);
				i.putExtra(MediaStore.EXTRA_OUTPUT, imageUri);
				cameraIntents.add(i);
			}

			final Intent galleryIntent = new Intent(Intent.ACTION_GET_CONTENT);
			galleryIntent.addCategory(Intent.CATEGORY_OPENABLE);
			galleryIntent.setType("image/*");
			final Intent chooserIntent = Intent.createChooser(galleryIntent, "Image Chooser");
			chooserIntent.putExtra(Intent.EXTRA_INITIAL_INTENTS, cameraIntents.toArray(new Parcelable[]{}));
			startActivityForResult(chooserIntent, FILECHOOSER_RESULTCODE);
		} else {
			ToastUtils.showShortToast(mContext,TipStringUtils.storageSpaceNoEnough());
		}

	}
	/**
	 * Resolves the multi-URI callback. A successful result with no intent means a camera wrote
	 * imageUri. A returned intent gives one URI per clip item, and a data string, when present,
	 * replaces that list with a single URI. With nothing found, success still answers imageUri and
	 * cancel answers null. For example, picking two images with clip data and no data string
	 * yields two URIs.
	 */
	private void onActivityResultAboveL(int requestCode, int resultCode, Intent intent) {
		if (requestCode != FILECHOOSER_RESULTCODE || mUploadMessage1 == null)
			return;
		Uri[] results = null;
		if (resultCode == Activity.RESULT_OK) {
			if (intent == null) {
				results = new Uri[]{imageUri};
			} else {
				String dataString = intent.getDataString();
				ClipData clipData = intent.getClipData();
				if (clipData != null) {
					results = new Uri[clipData.getItemCount()];
					for (int i = 0; i < clipData.getItemCount(); i++) {
						ClipData.Item item = clipData.getItemAt(i);
						results[i] = item.getUri();
					}
				}
				if (dataString != null)
					results = new Uri[]{Uri.parse(dataString)};
			}
		}
		if (results != null) {
			mUploadMessage1.onReceiveValue(results);
			// Clearing the callback after answering is needed because the WebView accepts one
			// answer per chooser, and the null value lets the next chooser be stored.
			mUploadMessage1 = null;
		} else {
			Uri[] temp = new Uri[]{imageUri};
			mUploadMessage1.onReceiveValue(resultCode == Activity.RESULT_OK ? temp : null);
			mUploadMessage1 = null;
		}
	}
	/**
	 * Set on Alipay success, before searchDepositorder or paySuccess read order_stype and orderId
	 * from it.
	 */
	private EbPayParameterBean mParameterBean;
	private boolean isLMCard;
	
	/**
	 * Selects which page function receives a fruit-game reply in fruitGameCallBack.
	 */
	private enum FruitGameCallBackType{
		FARMMARKET,
		FARMACCEDING,
		FARMEXCHANGEORDER
	};

	@Override
	protected void dispatchNetResponse(String code, int what, String result, final Object obj) {

		JsonObject jsonObject = new JsonObject();
		jsonObject.addProperty("code", code);
		jsonObject.addProperty("msg",Util.getJsonMsg(mActivity, TipStringUtils.executeFailure(), result));
		switch (what) {
		case 77826:
			//获取可兑换的水果列表
			if("500".equals(code)){
				if(obj!=null&&obj instanceof FarmMarketBean){
					fruitGameCallBack(FruitGameCallBackType.FARMMARKET, null, (FarmMarketBean)obj);

				}else{
					fruitGameCallBack(FruitGameCallBackType.FARMMARKET, jsonObject, null);
				}
			}else{
				fruitGameCallBack(FruitGameCallBackType.FARMMARKET, jsonObject, null);
			}
			break;
		case 77827:
			//领取农场果树
			jsonObject.addProperty("type", type);
			fruitGameCallBack(FruitGameCallBackType.FARMACCEDING, jsonObject , null);
			break;
		case 77828:
			//水果兑换提交订单
			fruitGameCallBack(FruitGameCallBackType.FARMEXCHANGEORDER, jsonObject , null);
			break;

		case 4870:
			cancelProgressDialog();
			// Only a "500" reply whose order status is 2 counts as paid. A "500" with another
			// status, or without an entity, tells the page doPayFail. "-1" shows a no-network
			// toast, and other codes show the parsed message.
			if("500".equals(code)){
				ForumUpdateorderEntity entity=(ForumUpdateorderEntity) obj;
				if(entity!=null&&entity.getOrder_status()==2){
					paySuccess();
				}else{
					mActivity.runOnUiThread(new Runnable() {
						@Override
						public void run() {
							// 回调H5，刷新页面
							mWebView.loadUrl("javascript:doPayFail()");
						}
					});
				}
			}else if("-1".equals(code)){
				ToastUtils.showShortToast(mContext, TipStringUtils.noNetworkCheckNetwork());
			}else{
				Util.parseJsonMsg(mActivity, TipStringUtils.getLoadingFaulure(), result);
			}
			break;
		default:
			break;
		}
	}

	@Override
	public void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		if (requestCode == FILECHOOSER_RESULTCODE) {
			if (null == mUploadMessage2 && null == mUploadMessage1)
				return;
			Uri result=null;
			if (data != null&& resultCode == Activity.RESULT_OK) {
				result = data.getData();
			}
			if (mUploadMessage1 != null) {
				onActivityResultAboveL(requestCode,resultCode, data);
			} else if (mUploadMessage2 != null) {
				if (result == null) {
					mUploadMessage2.onReceiveValue(resultCode == Activity.RESULT_OK ? imageUri : null);
					mUploadMessage2 = null;
				} else {
					mUploadMessage2.onReceiveValue(result);
					mUploadMessage2 = null;
				}
			}
			// 钱包充值
		} else if (REQ_MONEYCHARGE == requestCode) {
			if (resultCode == Activity.RESULT_OK) {
				double money = 0;
				if (data != null) {
					money = data.getDoubleExtra("money", 0);
				}
				mWebView.loadUrl("javascript:doDepositRs('"
						+ money + "')");
			}
			//相机
		}else if (REQUEST_CODE_CAMERA == requestCode) {
			if (resultCode == Activity.RESULT_OK && !StringUtils.isNullWithTrim(cameraFile)) {
				BitmapParam bitmapParam=new BitmapParam();
				// Target size is one third of the screen in each direction, so a 1080×1920 screen
				// asks for 360×640.
				bitmapParam.setDesHeight((int)(DensityUtils.getScreenH(mContext)/3.0f));
				bitmapParam.setDesWidth((int)(DensityUtils.getScreenW(mContext)/3.0f));
				LocalImageHelper.LocalFile localFile=BitmapUtil.getCaremePhoto(cameraFile, bitmapParam);
				// A still-running earlier thread is only flagged, not interrupted; its result is
				// dropped when it reaches the UI thread.
				if(photosThread!=null) {
					photosThread.stopFlag=true;
					photosThread=null;
				}
				showProgressDialog("正在处理图片");
				photosThread=new MyThread();
				photosThread.setFile(localFile);
				photosThread.start();
			}
		}
	}

	@Override
	public void widgetClick(View v) {
		super.widgetClick(v);
		switch (v.getId()) {
		case R.id.iv_left_back:
			goback();
			break;
		case R.id.iv_left_close:
			mActivity.finish();
			break;
		case R.id.iv_right_refresh:
			mWebView.reload();
			break;
		case R.id.iv_right_share:
			showMenuDialog(shareIV);
			break;
		default:
			break;
		}
	}
	/**
	 * 显示通用分享菜单
	 */
	private void showCommonDialog(View view){
		TopNavMenuWindow menuListPopwindow = new TopNavMenuWindow((BaseActivity) mActivity,
				getMenuItems(), new MenuItemClickCallBack() {
			@Override
			public boolean onCallBack(OMenuItem menuItem, int type) {
				// Returning false from each case leaves further handling of the click to the menu
				// window.
				switch (menuItem.getType()) {
					case 1017:
						// 复制链接
						ClipboardManager cmb = (ClipboardManager) mContext.getSystemService(Context.CLIPBOARD_SERVICE);
						String shareUrl="";
						if(h5ShareObj != null && !StringUtils.isNullWithTrim(h5ShareObj.shareLink)) {
							shareUrl=h5ShareObj.shareLink;
						}else{
							shareUrl=StringUtils.isNullWithTrim(mShareUrl) ? mUri : mShareUrl;
						}
						cmb.setText(shareUrl);
						ToastUtils.showShortToast(mContext,MineTipStringUtils.copySucced());
						break;
					case 1031:
						// 多人向导
						LoginActivity.navigateNeedLogin(mContext, new LoginCallBack() {
							@Override
							public void onLogin(LoginBean bean) {
								if(h5ShareObj!=null){
									ForumMyFriendActivity.launcher(mContext, 2, getShareObj());
								}else {
									ForumMyFriendActivity.launcher(mContext, 2, 0);
								}
							}
						});
						break;
				}
				return false;
			}

		}, 3,true);
		menuListPopwindow.setmShareObj(getShareObj());
		menuListPopwindow.showPopupwindow(view);
	}
	/**
	 * 显示菜单列表
	 */
	private void showMenuDialog(View shareView) {
		TopNavMenuWindow menuListPopwindow;
		if (from == 1) {
			ShareMenuListPopWindow mMenuListPopwindow = new ShareMenuListPopWindow((BaseActivity) mActivity,
					isLMCard ? 1001 : 0, new MenuItemClickCallBack() {
				@Override
				public boolean onCallBack(OMenuItem menuItem, int type) {
					if (menuItem.getType() == ThridShareType.GZFANS.findByType()) {
						// 多人向导
						LoginActivity.navigateNeedLogin(mContext, new LoginCallBack() {
							@Override
							public void onLogin(LoginBean bean) {
								if (h5ShareObj != null) {
									ForumMyFriendActivity.launcher(mContext, 2, getShareObj());
								} else {
									ForumMyFriendActivity.launcher(mContext, 2, 0);
								}
							}
						});
					}
					return true;
				}
			});
			mMenuListPopwindow.setmShareObj(getShareObj());
			mMenuListPopwindow.showPopupwindow(shareView);
		} else {
			menuListPopwindow = new TopNavMenuWindow((BaseActivity) mActivity,
					getMenuItems(), new MenuItemClickCallBack() {
				@Override
				public boolean onCallBack(OMenuItem menuItem, int type) {
					switch (menuItem.getType()) {
						case 1017:
							// 复制链接
							ClipboardManager cmb = (ClipboardManager) mContext.getSystemService(Context.CLIPBOARD_SERVICE);
							String shareUrl="";
							if(h5ShareObj != null && !StringUtils.isNullWithTrim(h5ShareObj.shareLink)) {
								shareUrl=h5ShareObj.shareLink;
							}else{
								shareUrl=StringUtils.isNullWithTrim(mShareUrl) ? mUri : mShareUrl;
							}
							cmb.setText(shareUrl);
							ToastUtils.showShortToast(mContext,MineTipStringUtils.copySucced());
							break;
						case 1031:
							// 多人向导
							LoginActivity.navigateNeedLogin(mContext, new LoginCallBack() {
								@Override
								public void onLogin(LoginBean bean) {
									if(h5ShareObj!=null){
										ForumMyFriendActivity.launcher(mContext, 2, getShareObj());
									}else {
										ForumMyFriendActivity.launcher(mContext, 2, 0);
									}
								}
							});
							break;
					}
					return false;
				}

			}, isLMCard ? 3 : 0,true);
			menuListPopwindow.setmShareObj(getShareObj());
			menuListPopwindow.showPopupwindow(shareView);
		}
	}

	/**
	 * The store-enter title gets an empty list. Otherwise the share, friend and follow-friend
	 * items are added in that order, each only when MenuUtils returns it.
	 */
	private List<OMenuItem> getMenuItems() {
		List<OMenuItem> list = new ArrayList<>();
		if (name.equals(getString(R.string.fragment_mine_store_enter_str))) {
		} else {
			OMenuItem mShareItem = MenuUtils.getMenuItem(1002);
			OMenuItem mFriendItem = MenuUtils.getMenuItem(1003);
			OMenuItem mHintItem = MenuUtils.getMenuItem(1017);
			mFriendItem.setMsgNumber(msgNumber);
			OMenuItem mGZFriendItem = MenuUtils.getMenuItem(1020);
			if (mShareItem != null) {
				list.add(mShareItem);
			}
			if (mFriendItem != null) {
				list.add(mFriendItem);
			}
			if (mGZFriendItem != null) {
				list.add(mGZFriendItem);
			}
		}
		return list;

	}

	/**
	 * webview左侧返回按钮
	 */

	private void goback() {
		if (mWebView.canGoBack()) {
			mWebView.goBack();
		} else {
			if (from == 1) {
				backWebIV.setVisibility(View.INVISIBLE);
			} else {
				mActivity.finish();
			}
		}
	}

	/**
	 * Runs only after camera permission is granted. The output file path is remembered in
	 * cameraFile for onActivityResult. The local imageUri shadows the field, so the chooser target
	 * set by take() is left untouched.
	 */
	private void camera() {
		cameraPermiss(new PermissCallBack() {
			@Override
			public void permissSuccess() {
				File imageStorageDir = FileDeskAllocator.allocateAvaterDir(mContext, false);
				if (imageStorageDir != null) {
					Intent intent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
					String fileName = System.currentTimeMillis() + ".png";
					File file = new File(imageStorageDir, fileName);
					cameraFile = file.getPath();
					Uri imageUri = null;
					if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
						imageUri = FileProvider.getUriForFile(mContext, "com.melritra.zailuliang.provider", file);
					} else {
						imageUri = Uri.fromFile(file);
					}
					intent.putExtra(MediaStore.EXTRA_OUTPUT, imageUri);
					startActivityForResult(intent, REQUEST_CODE_CAMERA);
				} else {
					ToastUtils.showShortToast(mContext,TipStringUtils.storageSpaceNoEnough());
				}
			}
			@Override
			public void permissFailure() {
			}
		});

	}
	
	/**
	 * Flags any running conversion before the new selection. The album dialog is shown on the UI
	 * thread once storage permission is granted, and the chosen files are converted off the UI
	 * thread by MyThread.
	 */
	public void selectPhoto(int maxcount) {
		if(photosThread!=null) {
			photosThread.stopFlag=true;
			photosThread=null;
		}
		final int maxcounts=maxcount;
		((BaseActivity) mActivity).sdcardPermiss(new PermissCallBack() {
			@Override
			public void permissSuccess() {
				mActivity.runOnUiThread(new Runnable() {
					@Override
					public void run() {
						new SelLocalPhotosDialog(mContext, maxcounts,
								new SelLocalPhotosDialog.SelPhotosCallBack() {
									@Override
									public void onGetSuccess(List<LocalImageHelper.LocalFile> files) {
										showProgressDialog("正在处理图片");
										photosThread=new MyThread();
										photosThread.setFiles(files);
										photosThread.start();
									}
								}).show();
					}
				});
			}
			@Override
			public void permissFailure() {
			}
		});
	}


	/**
	 * Handles the WeChat payment broadcast. The pending order id is cleared before acting, so
	 * repeats are ignored. Code 200 marks an alliance-card order in the stored login and tells the
	 * page doPaySucess. Codes 201 and 202 tell it doPayFail. A missing code (-1) or any other code
	 * does nothing.
	 */
	private class WXPaySuccedReceiver extends BroadcastReceiver{
        @Override
        public void onReceive(Context context, Intent intent) {
            if(StringUtils.isNullWithTrim(mOrderid))return;
            mOrderid=null;
            int code = intent.getIntExtra("code", -1);
            // 微信支付成功，服务器回调成功操作。
            switch (code) {
                case 200:
                    mActivity.runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            //支付成功判断是不是联盟卡
                            if (isLMCard&&payEbPayParameterBean != null && payEbPayParameterBean.order_stype == 1) {
                                LoginBean bean = (LoginBean) mUserPreference.getObject("APP_USER_KEY");
                                if (bean != null) {
                                    bean.alliance = 1;
                                    mUserPreference.putObject(bean, "APP_USER_KEY");
                                    mAppcation.setLoginBean(bean);
                                }
                            }
                            // 回调H5，刷新页面
                            mWebView.loadUrl("javascript:doPaySucess()");
                        }
                    });
                    break;
                case 201:
                case 202:
                    mActivity.runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            mWebView.loadUrl("javascript:doPayFail()");
                        }
                    });
                    break;
                default:
                    break;
            }
        }
    }

	@Override
	public void onProgressChange(int availableProgress, int bufferProgress) {
		cancelProgressDialog();
		mProgressBar.setProgress(0);
		mProgressBar.setVisibility(View.INVISIBLE);
	}

	@Override
	public void onDestroyView() {
		super.onDestroyView();
		localBroadcastManager.unregisterReceiver(wxPaySuccedReceiver);
		mWebView.clearFormData();
		mWebView.destroy();
		mUnbinder.unbind();
	}

	/***
	 * 销毁webview 1、先将webview从它的父类中移除 2、然后destroy webview
	 */
	private void destroyWebView() {
		if (mWebView == null) {
			return;
		}
		mWebView.stopLoading();
		ViewParent viewParent = mWebView.getParent();
		if (viewParent != null && viewParent instanceof ViewGroup) {
			 ViewGroup viewGroup = (ViewGroup) viewParent;
			 viewGroup.removeView(mWebView);
		}
		mWebView.removeAllViews();
		mWebView.destroy();
		mWebView = null;
	}

	/**
	 * Asks the server for the real payment state. order_stype 1 maps to module 4, 2 to module 7,
	 * and anything else to 0. The call needs a stored login and mParameterBean, and its reply
	 * comes back as request 4870 in dispatchNetResponse.
	 */
	private void searchDepositorder() {
		mActivity.runOnUiThread(new Runnable() {
			@Override
			public void run() {
				LoginBean bean = (LoginBean) mUserPreference
						.getObject("APP_USER_KEY");
				if (bean != null && mParameterBean != null) {
					showProgressDialog(TipStringUtils.payResultReturnLoading());
					int fromModule = 0;
					if (mParameterBean.order_stype == 1) {
						fromModule = 4;
					} else if (mParameterBean.order_stype == 2) {
						fromModule = 7;
					}
					CouponRequestHelper.searchDepositorder(WebViewFragment.this, bean.id,
							"" + mParameterBean.orderId, fromModule);
				}

			}
		});

	}

	private String type = "";

	/**
	 * For alliance-card orders (order_stype 1) the stored and in-memory login both get alliance =
	 * 1 before the page is told to refresh through doPaySucess. It must run after mParameterBean
	 * is set.
	 */
	private void paySuccess() {
		// 如果订单类型是联盟卡，则更新本地用户的联盟卡状态
		if (mParameterBean.order_stype == 1) {
			LoginBean loginBean = (LoginBean) mUserPreference
					.getObject("APP_USER_KEY");
			if (loginBean != null) {
				loginBean.alliance = 1;
				mUserPreference.putObject(loginBean,
						"APP_USER_KEY");
				mAppcation.setLoginBean(loginBean);
			}
		}
		mActivity.runOnUiThread(new Runnable() {
			@Override
			public void run() {
				// 回调H5，刷新页面
				mWebView.loadUrl("javascript:doPaySucess()");
			}
		});

	}

	/**
	 * An Alipay success with al_type 1 is confirmed through the server query; any other success
	 * counts as paid at once. Both failure and "waiting for result" send the page doPayFail.
	 */
	private void toAliPay(final EbPayParameterBean payEbPayParameterBean) {
		// 支付宝支付
		AliPayParam aliPayParam = new AliPayParam();
		aliPayParam.setOrderInfo(payEbPayParameterBean.aliPlayInfo);
		aliPayParam.setAl_type(payEbPayParameterBean.getAl_type());
		new AliPayHelper(mActivity).pay(aliPayParam,
				new AliPayHelper.PayCallBack() {

					@Override
					public void onPaySuccess(AliPayParam p) {
						// 支付成功
						// 判断如果是线下购买会员卡还 == 1
						// 是去调用后台的查询接口
						mParameterBean = payEbPayParameterBean;
						if (p.getAl_type() == 1) {
							searchDepositorder();
						} else {
							paySuccess();
						}

					}

					@Override
					public void onPayFailre(int code) {
						// 支付失败 ，刷新h5页面结果
						mActivity.runOnUiThread(new Runnable() {
							@Override
							public void run() {
								// 回调H5，刷新页面
								mWebView.loadUrl("javascript:doPayFail()");
							}
						});
					}

					@Override
					public void onPayWaitResult() {

						mActivity.runOnUiThread(new Runnable() {
							@Override
							public void run() {
								// 回调H5，刷新页面
								mWebView.loadUrl("javascript:doPayFail()");
							}
						});
					}
				});
	}

	/**
	 * Copies the prepay fields into the WeChat request and records the order id that lets
	 * WXPaySuccedReceiver accept the next broadcast. The parameters are kept for its alliance-card
	 * check.
	 */
	private void toWxPay(EbPayParameterBean payEbPayParameterBean) {
		AddOrderEntity oderInfo = new AddOrderEntity();
		AddOrderEntity.Weixin weixin = oderInfo.new Weixin();
		weixin.setAppid(payEbPayParameterBean.wx_appid);
		weixin.setApikey(payEbPayParameterBean.wx_apikey);
		weixin.setNoncestr(payEbPayParameterBean.wx_noncestr);
		weixin.setPartnerid(payEbPayParameterBean.wx_partnerid);
		weixin.setPrepayid(payEbPayParameterBean.wx_prepayid);
		weixin.setSign(payEbPayParameterBean.wx_sign);
		weixin.setTimestamp(payEbPayParameterBean.wx_timestamp);
		mOrderid=payEbPayParameterBean.orderId;
		weixin.setWxAppage(payEbPayParameterBean.wxAppage);
		weixin.setWxApplets(payEbPayParameterBean.wxApplets);
		new WXPay(mContext, payEbPayParameterBean.shopname,
				payEbPayParameterBean.orderId, weixin);
		this.payEbPayParameterBean = payEbPayParameterBean;
	}
	
	/**
	 * The scanner opens only with camera permission; denial does nothing.
	 */
	private void toScanQr(){
		cameraPermiss(new PermissCallBack() {
			
			@Override
			public void permissSuccess() {
				Intent intent = new Intent(mContext,ScanCaptureActivity.class);
				mContext.startActivity(intent);
			}
			
			@Override
			public void permissFailure() {
			}
		});
	}
	
	private void getFarmMarket(){
		WebViewHelper.getFarmMarket(this);
	}

	/**
	 * Opens a popup with no menu items, used only for sharing the given object; a null object
	 * opens nothing.
	 */
	private void showMoreItem(View shareView, ShareObj obj) {
		if(obj==null)return;
		TopNavMenuWindow menuListPopwindow = new TopNavMenuWindow((BaseActivity) mContext, null, new MenuItemClickCallBack() {

			@Override
			public boolean onCallBack(OMenuItem menuItem, int type) {

				return false;
			}
		},false);
		menuListPopwindow.setmShareObj(obj);
		menuListPopwindow.showPopupwindow(shareView);
	}
	
	/**
	 * The reply JSON is passed as a single-quoted JavaScript string literal, so it is escaped
	 * first. With no JSON object the page gets "{}". For the market list, a bean replaces the
	 * object with its own JSON.
	 */
	private void fruitGameCallBack(FruitGameCallBackType type,JsonObject jsonObject,FarmMarketBean farmMarketBean){
		String back = "{}";
		if (jsonObject != null) {
			back = jsonObject.toString();
		}
		switch (type) {
		case FARMMARKET:
			if(farmMarketBean!=null){
				back =GsonUtil.toJson(farmMarketBean);
			}	
			mWebView.loadUrl("javascript:showFruits('"+ escapeJsString(back)+"')");
			break;
		case FARMACCEDING:
			mWebView.loadUrl("javascript:farmaccedingResult('" + escapeJsString(back) + "')");
			break;
		case FARMEXCHANGEORDER:
			mWebView.loadUrl("javascript:farmExchangeOrderResult('" + escapeJsString(back) + "')");
			break;
		default:
			break;
		}
	}

	/**
	 * Backslashes must be doubled before quotes are escaped; otherwise the backslashes added for
	 * quotes would be doubled too. For example, a\b'c becomes a\\b\'c. Null stays null.
	 */
	private static String escapeJsString(String s) {
		return s == null ? null : s.replace("\\", "\\\\").replace("'", "\\'");
	}

	/**
	 * The conversion in flight, if any; a new selection or camera result flags it with stopFlag
	 * before replacing it.
	 */
	MyThread photosThread;

	/**
	 * Turns a picked image into a base64 data URL off the UI thread. The album path uses only the
	 * first chosen file, sampled to one third of the screen, and calls photoAlbumCallBack. The
	 * camera path encodes the file's thumbnail and calls takePictureCallBack. stopFlag is checked
	 * on the UI thread, so a superseded thread still does its work but its result never reaches
	 * the page.
	 */
	class MyThread extends Thread {
		private List<LocalImageHelper.LocalFile> files;
		private LocalImageHelper.LocalFile file;
		/**
		 * 停止标志
		 */
		public boolean stopFlag;
		public List<LocalImageHelper.LocalFile> getFiles() {
			return files;
		}

		public void setFiles(List<LocalImageHelper.LocalFile> files) {
			this.files = files;
		}

		public LocalImageHelper.LocalFile getFile() {
			return file;
		}

		public void setFile(LocalImageHelper.LocalFile file) {
			this.file = file;
		}

		public void run() {
			super.run();
			// An empty or unset file list falls through to the single camera file; if neither is
			// set, nothing is delivered and the progress dialog stays up.
			if (files != null && !files.isEmpty()) {
				BitmapParam bitmapParam=new BitmapParam();
				bitmapParam.setDesHeight((int)(DensityUtils.getScreenH(mContext)/3.0f));
				bitmapParam.setDesWidth((int)(DensityUtils.getScreenW(mContext)/3.0f));
				Bitmap bitmap=BitmapUtil.getSampleBitmap(files.get(0).getOriginalUri(), bitmapParam);
				final String base64=BitmapUtil.bitmaptoBase64(bitmap);
				mActivity.runOnUiThread(new Runnable() {
					@Override
					public void run() {
						if(stopFlag) return;
						cancelProgressDialog();
						mWebView.loadUrl("javascript:photoAlbumCallBack('data:image/jpeg;base64,"+base64+"')");
					}
				});
			}else{
				if (file != null) {
					final String base64=BitmapUtil.bitmaptoBase64(file.getThumbnailUri());
					mActivity.runOnUiThread(new Runnable() {
						@Override
						public void run() {
							if(stopFlag) return;
							cancelProgressDialog();
							mWebView.loadUrl("javascript:takePictureCallBack('data:image/jpeg;base64,"+base64+"')");
						}
					});
				}
			}
		}
	}

}
