/*
 * Shows a recommendation detail page. It reads an id from the launching Intent and requests the
 * detail through EbussinessHelper. When dispatchNetResponse gets action 71941 with code "500", it
 * loads the bean's h5url into the WebView and fills a four-column grid with the bean's product
 * list. The WebView clients keep http(s) links on h5url's host inside the page, send tel: links
 * through a phone-permission request, hand other schemes to external apps, and move page video
 * into a full-screen landscape container and back. The stored mDetailsBean is shared by the "more"
 * link, the share menu and the host check. A looping bounce animation is started in setData,
 * follows onResume and onPause, and is ended in onDestroy along with the WebView teardown.
 */
package com.melritra.zailuliang.activity.ebusiness;

import android.animation.ObjectAnimator;
import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.graphics.Bitmap;
import android.location.LocationManager;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.provider.Settings;
import android.text.TextUtils;
import android.view.View;
import android.view.WindowManager;
import android.webkit.DownloadListener;
import android.webkit.GeolocationPermissions;
import android.webkit.WebChromeClient;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.FrameLayout;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.Unbinder;

import com.amap.api.location.AMapLocation;
import com.melritra.zailuliang.R;
import com.melritra.zailuliang.adapter.ebusiness.EbussinessProRecPicGridAdapter;
import com.melritra.zailuliang.base.BaseTitleBarActivity;
import com.melritra.zailuliang.callback.MenuItemClickCallBack;
import com.melritra.zailuliang.core.utils.StringUtils;
import com.melritra.zailuliang.data.Menu.OMenuItem;
import com.melritra.zailuliang.data.Menu.ShareObj;
import com.melritra.zailuliang.data.ebusiness.EbProRecommendDetailsBean;
import com.melritra.zailuliang.data.ebusiness.EbProdListBean;
import com.melritra.zailuliang.data.helper.EbussinessHelper;
import com.melritra.zailuliang.data.web.DemoJavascriptInterface;
import com.melritra.zailuliang.utils.LBSUtils;
import com.melritra.zailuliang.utils.PermissionUtils;
import com.melritra.zailuliang.utils.SkinUtils;
import com.melritra.zailuliang.utils.ToastUtils;
import com.melritra.zailuliang.utils.WebSettingUtils;
import com.melritra.zailuliang.utils.tip.TipStringUtils;
import com.melritra.zailuliang.view.numberprogressbar.NumberProgressBar;
import com.melritra.zailuliang.view.popwindow.TopNavMenuWindow;

import java.util.ArrayList;
import java.util.List;

public class EbussinessProRecommendDetailActivity extends BaseTitleBarActivity {
	/**
	 * Extra key that launcher writes the id under and initData reads it back from.
	 */
	public static final String DETAIL_ID = "detailId";
	
	/**
	 * FLAG_ACTIVITY_NEW_TASK lets a non-Activity context start this screen, and
	 * FLAG_ACTIVITY_CLEAR_TOP finishes any activities above an existing instance of it in the
	 * task.
	 */
	public static void launcher(Context context,String id) {
		Intent intent = new Intent(context, EbussinessProRecommendDetailActivity.class);
		intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
		intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
		Bundle bundle = new Bundle();
		bundle.putString(DETAIL_ID, id);
		intent.putExtras(bundle);
		context.startActivity(intent);
	}
	
	
	/**
	 * Returned by ButterKnife.bind in setRootView and released in onDestroy, after the WebView
	 * teardown has used the bound fields.
	 */
	private Unbinder mUnbinder;
	@BindView(R.id.ebussiness_prorecommend_detail_webView)
	WebView mWebView;
	@BindView(R.id.webview_progressbar)
	NumberProgressBar mProgressBar;
	@BindView(R.id.ebussiness_prorecommend_detail_gridView)
	GridView mGridView;
	@BindView(R.id.videoContainer)
	FrameLayout mVideoContainer;
	@BindView(R.id.ebussiness_prorecommend_detail_more)
	TextView mMore;
	@BindView(R.id.ebussiness_prorecommend_detail_img)
	ImageView mImg;
	@BindView(R.id.ebussiness_prorecommend_detail_more_ll)
	LinearLayout mMoreLl;
	private EbussinessProRecPicGridAdapter mAdapter;
	/**
	 * Backing list shared with mAdapter: setData appends to it in place, so the adapter must be
	 * told with notifyDataSetChanged.
	 */
	private List<EbProdListBean> mList; 
	private String detailId;
	/**
	 * Null until a successful response arrives, so more() and getShareObj do nothing useful before
	 * then.
	 */
	private EbProRecommendDetailsBean mDetailsBean;//原始数据
	private ObjectAnimator mTranslationY;// 动画
	/**
	 * Kept from onShowCustomView so onHideCustomView can tell the page its full-screen view was
	 * dismissed.
	 */
	private WebChromeClient.CustomViewCallback mCallBack;// 视频播放回调
	
	@Override
	public void setRootView() {
		setContentView(R.layout.ebussiness_prorecommend_detail);
		mUnbinder = ButterKnife.bind(this);
	}
	
	@Override
	 public void initData() {
		 super.initData();
		 // Without extras detailId stays null and the request is still sent.
		 Bundle data = getIntent().getExtras();
		 if (data != null) {
			 detailId = data.getString(DETAIL_ID);
		 }
		 getData();
	 }
	
	public void getData() {
		// Puts the screen into its loading state before the request; the outcome comes back
		// asynchronously through dispatchNetResponse, and LoadingFarlureClickCallBack reuses this
		// method to retry.
		loading();
		EbussinessHelper.getImageTextDetail(this, detailId);
	}

	@Override
	public void initWidget() {
		super.initWidget();
		setTitle("图文详情");
		initView();
		 //初始化更多弹窗
        setRightIcon(SkinUtils.getInstance().getTopMoreIcon());
		setmOnRightClickListener(new OnTitleBarRightClickListener() {
			
			@Override
			public void onClick(View v) {
				showMoreItem(v);
			}
		});
	}

	private void initView() {
		initWebView();
		initGridView();
	}
	//初始化gridView
	private void initGridView() {
		int col = 4;
		mGridView.setNumColumns(col);
		mList = new ArrayList<EbProdListBean>();
		mAdapter = new EbussinessProRecPicGridAdapter(this, mList);
		mGridView.setAdapter(mAdapter);
	}
	
	@Override
	protected void dispatchNetResponse(String errorCode, int action, String hit, Object result) {
		super.dispatchNetResponse(errorCode, action, hit, result);
		// The dialog and loading state are cleared up front, so each failing branch below only has
		// to switch to the failure view.
		cancelProgressDialog();
		loadSuccess();
		// Only this action is handled here; "500" is the success code, and a success whose result
		// is not an EbProRecommendDetailsBean still counts as a failure.
		if (action == 71941) {// 图文详情
			if ("500".equals(errorCode)) {
				if (result != null && result instanceof EbProRecommendDetailsBean) {
					mDetailsBean = (EbProRecommendDetailsBean) result;
					setData(mDetailsBean);
				}else {
					loadFailure();
				}
			}else if ("-1".equals(errorCode)) {
				// "-1" also shows a no-network toast before the failure view.
				ToastUtils.showShortToast(mActivity,TipStringUtils.noNetworkCheckNetwork());
				loadFailure();
			}else {
				loadFailure();
			}
		}
	}
	
	private void setData(EbProRecommendDetailsBean dataBean) {
		mWebView.loadUrl(dataBean.h5url);
		// With no products the whole "more" row is hidden and no animation is created, which is
		// why the lifecycle methods null-check mTranslationY.
		if (dataBean.proList!=null && !dataBean.proList.isEmpty()) {
			mList.addAll(dataBean.proList);
			mAdapter.notifyDataSetChanged();
			mMoreLl.setVisibility(View.VISIBLE);
			// Type picks the label of the "more" link. Type 1 hides it. Types 4 and 5 share a
			// label, but more() tells them apart by passing 1 or 2.
			switch (dataBean.type) {
			case 1:
				mMore.setVisibility(View.GONE);
				break;
			case 2:
				mMore.setVisibility(View.VISIBLE);
				mMore.setText("推荐品类>");
				break;
			case 3:
				mMore.setVisibility(View.VISIBLE);
				mMore.setText("推荐店铺>");
				break;
			case 4:
				mMore.setVisibility(View.VISIBLE);
				mMore.setText("推荐活动>");
				break;
			case 5:
				mMore.setVisibility(View.VISIBLE);
				mMore.setText("推荐活动>");
				break;
			default:
				break;
			}
			//启动动画
			float y = mImg.getTranslationY();
			mTranslationY  = ObjectAnimator.ofFloat(mImg, "translationY",
					y - 10, y, y+10, y);
			mTranslationY.setDuration(300).setRepeatCount(ObjectAnimator.INFINITE);
			mTranslationY.setRepeatMode(ObjectAnimator.REVERSE);
			mTranslationY.start();
		}else {
			mMoreLl.setVisibility(View.GONE);
		}
	}
	
	@OnClick(R.id.ebussiness_prorecommend_detail_more)
	public void more() {
		if (mDetailsBean!=null) {
			switch (mDetailsBean.type) {
			case 1:
				break;
			case 2:
				EbussinessShopListActivity.launchActivity(mContext, mDetailsBean.parent_id, Integer.parseInt(mDetailsBean.targetid));
				break;
			case 3:
				EbussinessCommonFragmentActivity.launcher(mContext, 1001,
						mDetailsBean.targetid);
				break;
			case 4:
				EbussinessActivityProdListActivity.launchActivity(mContext, mDetailsBean.targetid, 1);
				break;
			case 5:
				EbussinessActivityProdListActivity.launchActivity(mContext, mDetailsBean.targetid, 2);
				break;
			default:
				break;
			}
		}
		
	}
	
	/**
	 * 初始化webview
	 */
	private void initWebView() {
		mWebView.setFocusable(false);
		mWebView.setFocusableInTouchMode(false);
		WebSettingUtils.initWebSetting(mWebView);
		mWebView.requestFocusFromTouch();
		DemoJavascriptInterface dji = new DemoJavascriptInterface(mContext, mWebView);
		// Page scripts reach DemoJavascriptInterface under the name "chanceapp".
		mWebView.addJavascriptInterface(dji, "chanceapp");
		//内容下载
		mWebView.setDownloadListener(new DownloadListener() {
			@Override
			public void onDownloadStart(String url, String userAgent,
					String contentDisposition, String mimetype, long contentLength) {
				// Downloads are handed to whatever app handles ACTION_VIEW for the URL; any
				// exception, such as no matching app, is swallowed and nothing happens.
				try {
					Uri uri = Uri.parse(url);
					Intent intent = new Intent(Intent.ACTION_VIEW, uri);
					startActivity(intent);
				} catch (Exception e) {
				}
			}
		});
		// WebViewClient帮助WebView去处理一些页面控制和请求通知
		mWebView.setWebViewClient(new WebViewClient() {
			@Override
			public void onPageStarted(WebView view, String url, Bitmap favicon) {
				super.onPageStarted(view, url, favicon);
				if (null != mProgressBar) {
					mProgressBar.setVisibility(View.VISIBLE);
				}
				if (null!=mWebView && null!=mWebView.getSettings()) {
					// Network images are held back while the page loads and released again in
					// onPageFinished.
					mWebView.getSettings().setBlockNetworkImage(true);
				}
			}
			@Override
			public void onPageFinished(WebView view, String url) {
				super.onPageFinished(view, url);
				if (null!=mWebView && null!=mWebView.getSettings()) {
					mWebView.getSettings().setBlockNetworkImage(false);
				}
				if (null != mProgressBar) {
					mProgressBar.setVisibility(View.INVISIBLE);
				}
				loadSuccess();
			}
			// 所有跳转的链接都在这里
			@Override
			public boolean shouldOverrideUrlLoading(WebView view, String url) {
				// Returning true means the WebView does not load the URL itself. Each branch
				// either loads it explicitly, starts another app, or asks for phone permission.
				WebView.HitTestResult hitTest = view.getHitTestResult();
				// With no hit-test result, every non-empty URL is consumed here. For example,
				// "tel:123" gives "123" by substring(4); a same-host http(s) URL is loaded in
				// place; anything else goes to an external app.
				if (!TextUtils.isEmpty(url) && hitTest == null) {
					if (url != null) {
						if (url.startsWith("tel:")) {//处理拨打电话
							String phone = url.substring(4);
							requestPhonePerssion(phone);
						} else if ((url.startsWith("http:") || url.startsWith("https:")) && isTrustedUrl(url)) {
							view.loadUrl(url);
						} else {
							try {
								Intent i = new Intent("android.intent.action.VIEW", Uri.parse(url));
								startActivity(i);
							} catch (Exception e) {
							}
						}
					}
					return true;
				} else if (!TextUtils.isEmpty(url)
						&& (hitTest.getType() == WebView.HitTestResult.UNKNOWN_TYPE || hitTest
								.getType() == WebView.HitTestResult.PHONE_TYPE)) {
					if (!url.startsWith("http:") && !url.startsWith("https:")) {
						try {
							Intent i = new Intent("android.intent.action.VIEW",Uri.parse(url));
							startActivity(i);
						} catch (Exception e) {
						}
						return true;
					}
				}
				// An http(s) link whose host differs from h5url's host opens in an external app
				// instead of this page.
				if (!TextUtils.isEmpty(url) && (url.startsWith("http:") || url.startsWith("https:")) && !isTrustedUrl(url)) {
					try {
						startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(url)));
					} catch (Exception e) {
					}
					return true;
				}
				// Only same-host http(s) URLs reach the default handling.
				return super.shouldOverrideUrlLoading(view, url);
			}
			@Override
			public void onReceivedError(WebView view, int errorCode,String description, String failingUrl) {
				super.onReceivedError(view, errorCode, description, failingUrl);
				// Clears the loading state so a page error does not leave the screen stuck in
				// loading.
				loadSuccess();
			};
		});
		//支持视频
		mWebView.setWebChromeClient(new WebChromeClient() {
			@Override
			public void onShowCustomView(View view,CustomViewCallback callback) {
				// Hides the page and shows the player view in mVideoContainer at full screen and
				// landscape.
				fullScreenForVedio();
				mWebView.setVisibility(View.GONE);
				mVideoContainer.setVisibility(View.VISIBLE);
				mVideoContainer.addView(view);
				mCallBack = callback;
				super.onShowCustomView(view, callback);
			}

			@Override
			public void onHideCustomView() {
				// Undoes onShowCustomView in reverse: restores the window, notifies the stored
				// callback, then brings the WebView back and empties the container.
				quitFullScreenForVedio();
				if (null != mCallBack) {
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
				if (null != mProgressBar) {
					mProgressBar.setProgress(newProgress);
				}
			}
			//处理网页的定位权限请求
			public void onGeolocationPermissionsShowPrompt(
					final String origin,
					final GeolocationPermissions.Callback callback) {
				PermissionUtils.getLBSPerssion(mContext, new PermissionUtils.PermissionCallBack() {
					@Override
					public void onSucuess() {
						callback.invoke(origin, true, false);
						 // After the grant, a location fix is requested; on success, if the
						 // network location provider is off, a dialog offers to open the system
						 // location settings.
						 LBSUtils.location(mContext, new LBSUtils.LocationCallback() {
								@Override
								public void Success(AMapLocation location) {
								     //检查网络定位是否开启
									LocationManager locationManager = (LocationManager) mContext.getSystemService(Context.LOCATION_SERVICE);  
								    boolean gps = locationManager  
							                .isProviderEnabled(LocationManager.NETWORK_PROVIDER);  
								    if (!gps) {  
								        AlertDialog.Builder dialog = new AlertDialog.Builder(mContext);  
								        dialog.setMessage("请打开WLAN及移动网络定位");  
								        dialog.setPositiveButton("确定",  
								                new android.content.DialogInterface.OnClickListener() {  
								                    @Override  
								                    public void onClick(  
								                            DialogInterface dialog, int which) {  
								                        // 转到手机设置界面，用户设置定位
								                        Intent intent = new Intent(  
								                                Settings.ACTION_LOCATION_SOURCE_SETTINGS); 
								                        startActivityForResult(intent, 0); 
								                    }  
								                });  
								        dialog.setNeutralButton("取消",  
								                new android.content.DialogInterface.OnClickListener() {  
								                    @Override  
								                    public void onClick(  
								                            android.content.DialogInterface arg0, int arg1) {  
								                    	arg0.dismiss();  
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
						callback.invoke(origin, false, false);
					}
				}, null, null);
				super.onGeolocationPermissionsShowPrompt(origin, callback);
			};

		});
	}

	/**
	 * Compares hosts case-insensitively with the host of mDetailsBean.h5url, which is set before
	 * setData gives the WebView any URL. A URL without a host is never treated as matching.
	 */
	private boolean isTrustedUrl(String url) {
		String host = Uri.parse(url).getHost();
		return host != null && host.equalsIgnoreCase(Uri.parse(mDetailsBean.h5url).getHost());
	}
	
	// 全屏播放配置
	private void fullScreenForVedio() {
		// Hides the status bar, keeps the screen on and forces landscape while video plays.
		getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,
				WindowManager.LayoutParams.FLAG_FULLSCREEN);
		getWindow().addFlags(
				WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
		setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE);
	}
	//退出全屏
	private void quitFullScreenForVedio() {
		WindowManager.LayoutParams attrs = getWindow().getAttributes();
		// Clears only the fullscreen bit in the current attributes, then drops the no-limits and
		// keep-screen-on flags and forces portrait, not the earlier orientation.
		attrs.flags &= (~WindowManager.LayoutParams.FLAG_FULLSCREEN);
		getWindow().setAttributes(attrs);
		getWindow().clearFlags(
				WindowManager.LayoutParams.FLAG_LAYOUT_NO_LIMITS);
		getWindow().clearFlags(
				WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
		setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
	}
	
	@Override
	protected void onResume() {
		super.onResume();
		//开启动画
		if (mTranslationY!=null) {
			mTranslationY.start();
		}
	}
	@Override
	protected void onPause() {
		super.onPause();
		//停止动画
		if (mTranslationY!=null && mTranslationY.isRunning()) {
			if (Build.VERSION.SDK_INT>=Build.VERSION_CODES.KITKAT) {
				mTranslationY.pause();
			}
		}
	}
	
	@Override
	protected void onDestroy() {
		// The WebView clients are detached before destroy so no callback touches views afterwards.
		// unbind comes after this teardown because it nulls the bound fields.
		if (mTranslationY!=null) {
			mTranslationY.end();
		}
		if (mWebView != null) {
			mWebView.stopLoading();
			mWebView.setWebChromeClient(null);
			mWebView.setWebViewClient(null);
			mWebView.removeAllViews();
			mWebView.destroy();
		}
		mUnbinder.unbind();
		super.onDestroy();
	}
	
	@Override
	public void LoadingFarlureClickCallBack() {
		getData();
	}
	
	/**
	 * 更多按钮
	 * @param view
	 */
	private void showMoreItem(View view) {
	   // The menu is built with no items, and its click callback handles nothing (returns false);
	   // only the share data is set.
	   ArrayList<OMenuItem> menuItems = new ArrayList<>();
	   final TopNavMenuWindow menuWindow = new TopNavMenuWindow(this, menuItems, new MenuItemClickCallBack() {
		@Override
		public boolean onCallBack(OMenuItem menuItem, int index) {
			return false;
		}
	   });
	   // May be null when no data has arrived or there is no share URL or description.
	   ShareObj shareObj = getShareObj();
	   menuWindow.setmShareObj(shareObj);
	   menuWindow.showPopupwindow(view);
	}
	
	/** 图文详情的分享数据 */
	private ShareObj getShareObj() {
		ShareObj shareObj = null;
		if (null != mDetailsBean) {
			// A share object is built when either the URL or the description is non-blank; the
			// others may be empty. The share type is fixed at 31.
			if (!StringUtils.isNullWithTrim(mDetailsBean.shareUrl)
					|| !StringUtils.isNullWithTrim(mDetailsBean.shareDesc)) {
				shareObj = new ShareObj();
				shareObj.setTitle(mDetailsBean.shareTitle);
				shareObj.setShareId(mDetailsBean.id);
				shareObj.setContent(mDetailsBean.shareDesc);
				shareObj.setShareUrl(mDetailsBean.shareUrl);
				shareObj.setImgUrl(mDetailsBean.shareImg);
				shareObj.setShareType(31);
			}
		}
		return shareObj;
	}

}
