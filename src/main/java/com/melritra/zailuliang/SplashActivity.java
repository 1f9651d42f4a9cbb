/*
 * Shows the launch screen and, on first launch, asks for privacy consent before starting the
 * third-party SDKs. It then works out the city (multi-city builds only), loads the home data and
 * shows an optional start ad before opening MainActivity. The flow is: initData picks the splash
 * image and reads the saved login; initWidget binds the view and calls tipLicense; tipLicense
 * leads to startLBS and then startLoadData. Network results arrive in dispatchNetResponse, which
 * caches home data, restores the login and reaches loadAdView through initThemeData. Static state
 * in BaseApplication, Constant and AppConfig is written along the way for later screens.
 */
package com.melritra.zailuliang;

import android.app.Application;
import android.content.Intent;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageManager;
import android.content.res.Resources;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.AsyncTask;
import android.os.Handler;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.TextPaint;
import android.text.style.ClickableSpan;
import android.text.style.ForegroundColorSpan;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.localbroadcastmanager.content.LocalBroadcastManager;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.Unbinder;

import cn.jiguang.verifysdk.api.JVerificationInterface;
import cn.jiguang.verifysdk.api.RequestCallback;
import cn.jpush.android.api.BasicPushNotificationBuilder;
import cn.jpush.android.api.JPushInterface;
import cn.net.shoot.sharetracesdk.AppData;
import cn.net.shoot.sharetracesdk.ShareTrace;
import cn.net.shoot.sharetracesdk.ShareTraceInstallListener;
import cn.sharesdk.tencent.qq.QQ;
import cn.sharesdk.wechat.friends.Wechat;

import com.alibaba.baichuan.android.trade.AlibcTradeSDK;
import com.alibaba.baichuan.android.trade.callback.AlibcTradeInitCallback;
import com.amap.api.location.AMapLocation;
import com.amap.api.location.AMapLocationClient;
import com.hyphenate.EMCallBack;
import com.hyphenate.chat.EMClient;
import com.mob.MobSDK;
import com.mob.OperationCallback;
import com.umeng.analytics.MobclickAgent;
import com.umeng.commonsdk.UMConfigure;
import com.xiaomi.mipush.sdk.MiPushClient;
import com.melritra.zailuliang.activity.MainActivity;
import com.melritra.zailuliang.activity.WebViewActivity;
import com.melritra.zailuliang.activity.changecity.SelectCityActivity;
import com.melritra.zailuliang.base.BaseActivity;
import com.melritra.zailuliang.base.BaseApplication;
import com.melritra.zailuliang.base.CrashHandler;
import com.melritra.zailuliang.cache.FileDeskAllocator;
import com.melritra.zailuliang.cache.MemoryCache;
import com.melritra.zailuliang.callback.DialogCallBack;
import com.melritra.zailuliang.callback.PermissCallBack;
import com.melritra.zailuliang.config.AppConfig;
import com.melritra.zailuliang.config.Constant;
import com.melritra.zailuliang.core.bitmap.BitmapCallBack;
import com.melritra.zailuliang.core.manager.BitmapManager;
import com.melritra.zailuliang.core.ui.OActivityStack;
import com.melritra.zailuliang.core.utils.DensityUtils;
import com.melritra.zailuliang.core.utils.NetUtil;
import com.melritra.zailuliang.core.utils.OLog;
import com.melritra.zailuliang.core.utils.PreferenceUtils;
import com.melritra.zailuliang.core.utils.StringUtils;
import com.melritra.zailuliang.data.HomeResultBean;
import com.melritra.zailuliang.data.LoginBean;
import com.melritra.zailuliang.data.MessageSettingBean;
import com.melritra.zailuliang.data.changecity.CityAreaEntity;
import com.melritra.zailuliang.data.changecity.CityAreaListBean;
import com.melritra.zailuliang.data.database.ChatUserDB;
import com.melritra.zailuliang.data.database.EMClientNumDB;
import com.melritra.zailuliang.data.helper.ChangeCityHelper;
import com.melritra.zailuliang.data.helper.CommonRequestHelper;
import com.melritra.zailuliang.data.helper.UserRemoteRequestHelper;
import com.melritra.zailuliang.data.home.AppShortcutEntity;
import com.melritra.zailuliang.data.home.AppStartedAdEntity;
import com.melritra.zailuliang.data.im.ChatUser;
import com.melritra.zailuliang.data.skin.SkinEntity;
import com.melritra.zailuliang.data.skin.SkinParamsEntity;
import com.melritra.zailuliang.ease.EaseHelper;
import com.melritra.zailuliang.utils.DialogUtils;
import com.melritra.zailuliang.utils.DownLoadFileTask;
import com.melritra.zailuliang.utils.LBSUtils;
import com.melritra.zailuliang.utils.MathExtendUtil;
import com.melritra.zailuliang.utils.MineModeResUtils;
import com.melritra.zailuliang.utils.RequestUtils;
import com.melritra.zailuliang.utils.ServicesUtil;
import com.melritra.zailuliang.utils.ShareUtils;
import com.melritra.zailuliang.utils.SkinSharePreferenceUtils;
import com.melritra.zailuliang.utils.SkinUtils;
import com.melritra.zailuliang.utils.ToastUtils;
import com.melritra.zailuliang.utils.Util;
import com.melritra.zailuliang.utils.WebSiteUtils;
import com.melritra.zailuliang.utils.tip.TipStringUtils;
import com.melritra.zailuliang.view.dialog.ODialog;

import java.io.File;
import java.lang.reflect.Method;
import java.util.HashMap;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 闪屏页
 */
public class SplashActivity extends BaseActivity {
	/**
	 * Decoded in initData, shown in initWidget and recycled in onDestroy; this activity owns it.
	 */
	private Bitmap splashBitmap;
	
	/**
	 * Holds the countdown runnable posted in loadAdView, so that overStep can remove it from
	 * mMainLoopHandler before jumping.
	 */
	private Runnable taskRuanable;
	/**
	 * Seconds shown on the skip button. The countdown jumps once this reaches 1, so the ad stays
	 * about two seconds after the image loads.
	 */
	private int time = 3;
	
	@BindView(R.id.imgview_cancel)
	ImageView mSplash;
	
	@BindView(R.id.skip_ad_btn)
	TextView overBtn;
	
	@BindView(R.id.start_bar)
	View startBar;
	
	// 自动登录用户名
	private String mUserName;
	private String mPassword;
	/**
	 * Replaced by the server's login result in loginSuccess; EaseLogin's error path reads its id.
	 */
	private LoginBean mLoginBean;
	
	/**
	 * Set by whichever of the countdown, the skip button or an ad tap fires first; the others then
	 * no longer call jumpTo.
	 */
	private boolean isgo;//标记
	
	/**
	 * Set by onBackPressed so that a later jumpTo only finishes this screen instead of starting
	 * MainActivity.
	 */
	private boolean isclose;//标记 是否关闭
	private Unbinder mUnbinder;
	
	
	@Override
	public void setRootView() {
		// The @BindView fields stay null until ButterKnife.bind runs, so this must come before
		// initWidget touches them.
		setContentView(R.layout.csl_activity_splash);
		mUnbinder = ButterKnife.bind(this);
	}
	
	@Override
	public void initData() {
		// Returns before any preference is read; the splash bitmap then stays null.
		if (mContext == null) {
			return;
		}

		// 获取屏幕宽高
		BaseApplication.mScreenH = DensityUtils.getScreenH(mContext);
		BaseApplication.mScreenW = DensityUtils.getScreenW(mContext);
		
		// Resets the shared no-network flag on every launch so that an earlier cancel doesn't
		// carry over.
		MemoryCache.put("CACHE_NO_NET_ISCANCEL", false);
		// 后台加载省份列表
		new LoaderAddressAsy().execute();
		
		// mUserName and mPassword stay null when there is no user preference; autoLogin and
		// isHasLoginBean treat that as having no saved credentials.
		if (mUserPreference != null) {
			mLoginBean = (LoginBean) mUserPreference.getObject("APP_USER_KEY");
			mUserName = mUserPreference.readString("APP_USER_NAME_KEY");
			mPassword = mUserPreference.readString("APP_USER_PASSWORD_KEY");
		}
		
		int screenW = DensityUtils.getScreenW(mContext);
		int screenH = DensityUtils.getScreenH(mContext);
		
		// Height over width, to one decimal. For example, 1000x1500 gives 1.5.
		float proportion = Float.parseFloat(MathExtendUtil.divisionSaveOnePoint(screenH, screenW));
		
		Resources mResources = getResources();
		// getIdentifier returns 0 when the drawable is not in the package, which the bgSrc check
		// below catches.
		int loadingId = mResources.getIdentifier("cs_splash_loading", "drawable", getPackageName());
		int loading_1_Id = mResources.getIdentifier("cs_splash_loading_1", "drawable", getPackageName());
		int loading_2_Id = mResources.getIdentifier("cs_splash_loading_2", "drawable", getPackageName());
		
		// Distance of the screen ratio from each image's target ratio. For 1.5 these are 0.27, 0
		// and 0.66.
		float cha = Math.abs(1.77f - proportion);
		
		float cha_5 = Math.abs(1.5f - proportion);
		
		float cha_5_1 = Math.abs(2.16f - proportion);
		
		// 选取与屏幕宽高比最接近的启动图
		Map<Float, Integer> map = new HashMap<Float, Integer>();
		map.put(cha, loadingId);
		map.put(cha_5,loading_1_Id);
		map.put(cha_5_1,loading_2_Id);
		
		float key = Math.min(cha, cha_5);
		int bgSrc = map.get(Math.min(key, cha_5_1));
		// Falls back to the compiled-in drawable when the chosen name was not found.
		if (bgSrc <= 0) {
			bgSrc = R.drawable.cs_splash_loading;
		}
		
		splashBitmap = BitmapFactory.decodeResource(getResources(), bgSrc);
		
		// Clears a BaseApplication value at every launch so that nothing from an earlier session
		// is reused.
		BaseApplication.getInstance().setRunErrandsVipCfgBean(null);
	}
	
	@Override
	public void initWidget() {
		if(mSplash != null){
			// Status-bar setup runs only when the view was bound, which is why it sits inside the
			// null check.
			super.initStatusBar();
			mSplash.setImageBitmap(splashBitmap);
			
			if (SkinUtils.getInstance().isSetStatusBar()) {
				// When the skin draws its own status bar, startBar is sized to the system status
				// bar height; otherwise the window goes full screen and the spacer is hidden.
				ViewGroup.LayoutParams statusParams = startBar.getLayoutParams();
				statusParams.height = DensityUtils.getStatusHeight(mContext);
				startBar.setVisibility(View.VISIBLE);
			} else {
				startBar.setVisibility(View.GONE);
				getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,WindowManager.LayoutParams.FLAG_FULLSCREEN);
			}
			
			
			// The skip button stays hidden until loadAdView has an ad image to show.
			overBtn.setVisibility(View.GONE);
			overBtn.setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View arg0) {
					overStep(null);
				}
			});
			
			// Starts the flag that loginSuccess and the 5381 branch compare against. Any value
			// other than 500 or 502 sends loginSuccess to the EMClientNumDB check.
			BaseApplication.HXUNAME_FLAG = 499;

			tipLicense();
		}
	}
	
	/**
	 * The argument reaches only MobSDK; the AMap privacy calls always submit shown and agreed.
	 * Both calls in this file pass true.
	 */
	private void submitPrivacyGrantResult(boolean isGrantResult) {
		//合规完结果提交更新
		AMapLocationClient.updatePrivacyShow(mContext,true,true);
		AMapLocationClient.updatePrivacyAgree(mContext,true);
		//用户协议同意结果提交
		
		MobSDK.submitPolicyGrantResult(isGrantResult, new OperationCallback<Void>() {
			@Override
			public void onComplete(Void data) {
				//成功请求
				OLog.d("隐私协议授权结果提交：成功");
			}
			
			@Override
			public void onFailure(Throwable t) {
				//失败请求
				OLog.d("隐私协议授权结果提交：失败");
			}
		});
	}
	
	private void tipLicense() {
		// The "key" flag defaults to true, so the dialog shows until the agree callback writes
		// false.
		PreferenceUtils p = new PreferenceUtils(mContext, "APP_FIRST_GUIDE_INFO");
		boolean isfist = p.readBoolean("key", true);
		if (isfist) {//第一次使用
			int blue = getResources().getColor(R.color.blue_05);
			// The first_tag string must contain the bracketed titles located below. Each range
			// runs from the opening marker up to its closing marker plus 2, so the two-character
			// closing marker is inside the exclusive end.
			String s = mContext.getString(R.string.first_tag);
			
			SpannableString spannable = new SpannableString(s);
			// Opens the privacy policy page in WebViewActivity. The two flags are passed false to
			// the web page.
			ClickableSpan privacy = new ClickableSpan() {
				
				@Override
				public void onClick(@NonNull View view) {
					Intent intent = new Intent(mContext, WebViewActivity.class);
					intent.putExtra("uri_key", WebSiteUtils.getPrivateSite());
					intent.putExtra("name", getString(R.string.title_webview_privacy_policy));
					intent.putExtra("shareflag", false);
					intent.putExtra("sharemoreurl", false);
					startActivity(intent);
				}
				
				@Override
				public void updateDrawState(@NonNull TextPaint ds) {
					super.updateDrawState(ds);
					ds.setColor(getResources().getColor(R.color.transparent));
					ds.setUnderlineText(false);
				}
			};
			
			//添加点击事件
			spannable.setSpan(privacy, s.indexOf("《隐私"), s.indexOf("策》") + 2, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
			spannable.setSpan(new ForegroundColorSpan(blue), s.indexOf("《隐私"), s.indexOf("策》") + 2, Spanned.SPAN_INCLUSIVE_EXCLUSIVE);
			
			//添加点击事件
			ClickableSpan privacy1 = new ClickableSpan() {
				
				@Override
				public void onClick(@NonNull View widget) {
					Intent intent = new Intent(mContext, WebViewActivity.class);
					intent.putExtra("uri_key", WebSiteUtils.getServiceProvisionSite());
					intent.putExtra("name", getString(R.string.title_webview_user_agreement));
					intent.putExtra("shareflag", false);
					intent.putExtra("sharemoreurl", false);
					startActivity(intent);
				}
				
				@Override
				public void updateDrawState(@NonNull TextPaint ds) {
					super.updateDrawState(ds);
					ds.setColor(getResources().getColor(R.color.transparent));
					ds.setUnderlineText(false);
				}
			};
			
			spannable.setSpan(privacy1, s.indexOf("《用户"), s.indexOf("议》") + 2, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
			spannable.setSpan(new ForegroundColorSpan(blue), s.indexOf("《用户"), s.indexOf("议》") + 2, Spanned.SPAN_INCLUSIVE_EXCLUSIVE);
			
			//添加点击事件
			ClickableSpan privacy2 = new ClickableSpan() {
				
				@Override
				public void onClick(@NonNull View widget) {
					Intent intent = new Intent(mContext, WebViewActivity.class);
					intent.putExtra("uri_key", WebSiteUtils.getPrivateAppInfoSite());
					intent.putExtra("name", getString(R.string.title_webview_privacy_appinfo));
					intent.putExtra("shareflag", false);
					intent.putExtra("sharemoreurl", false);
					startActivity(intent);
				}
				
				@Override
				public void updateDrawState(@NonNull TextPaint ds) {
					super.updateDrawState(ds);
					ds.setColor(getResources().getColor(R.color.transparent));
					ds.setUnderlineText(false);
				}
			};
			
			spannable.setSpan(privacy2, s.indexOf("《应用权限"), s.indexOf("明》") + 2, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
			spannable.setSpan(new ForegroundColorSpan(blue), s.indexOf("《应用权限"), s.indexOf("明》") + 2, Spanned.SPAN_INCLUSIVE_EXCLUSIVE);
			
			int mDialogW = DialogUtils.getDialogW(mContext);
			
			// The agree callback starts the SDKs and then runs the same steps as a repeat launch.
			// The decline callback closes this screen and exits the app through OActivityStack.
			ODialog.showFirstTipPromptDialog(mContext, mDialogW, spannable, "同意", "暂不使用", -1, -1, new DialogCallBack() {
				 @Override
				public void onCallBack() {
					// Verification, share tracing, crash handling, Umeng, JPush and the Easemob
					// helper start only from this callback. On later launches the else branch
					// below does not start them.
					initJVerification();
					
					ShareTrace.init(BaseApplication.getInstance());
					CrashHandler.create(BaseApplication.getInstance());
					// Checking isInit keeps Umeng from being set up twice.
					if (!UMConfigure.isInit) {
						OLog.d("初始化友盟");
						UMConfigure.init(mContext, "YOUR_UMENG_APPKEY", "Umeng", UMConfigure.DEVICE_TYPE_PHONE,
								null);
						MobclickAgent.setPageCollectionMode(MobclickAgent.PageMode.AUTO);
					}


					JPushInterface.init(mContext);
					BasicPushNotificationBuilder builder = new BasicPushNotificationBuilder(mContext);
					builder.statusBarDrawable = R.drawable.jpush_notification_icon;
					JPushInterface.setDefaultPushNotificationBuilder(builder);
					
					EaseHelper.getInstance().init(mContext);
					
					// When either vendor push token (Mi or the stored Huawei one) is non-blank,
					// JPush is stopped so that the vendor channel is used.
					String miToken = MiPushClient.getRegId(getApplicationContext());
					String hwToken = new PreferenceUtils(BaseApplication.getInstance(), "APP_SYS_INFO")
							.getHWToken();
					OLog.d(miToken + "--" + hwToken);
					// 有厂商推送通道时停用极光推送
					if (!StringUtils.isNullWithTrim(miToken) || !StringUtils.isNullWithTrim(hwToken)) {
						JPushInterface.stopPush(mContext);
					}
					
					Application zeroing = BaseApplication.getInstance();
					
					initTaobao(zeroing);
					
					PreferenceUtils p = new PreferenceUtils(mContext, "APP_FIRST_GUIDE_INFO");
					// Written only after the SDKs have started, so a crash before this point shows
					// the dialog again on the next launch.
					p.write("key", false);
					
					getShareTrace();
					// 用户隐私授权提交
					submitPrivacyGrantResult(true);
					startLBS();
					// Single-city builds register the JPush tags here; multi-city builds skip this
					// step.
					if (!Constant.isMultCity) {
						ServicesUtil.startRegitserJpushTagService(mContext);
					}
				}
			}, new DialogCallBack() {
				
				@Override
				public void onCallBack() {
					finish();
					OActivityStack.create().AppExit(mActivity);
				}
			});
			
			
		} else {
			// Later launches skip the dialog and SDK setup and go straight to channel tracing, the
			// privacy submit and location.
			getShareTrace();
			// 用户隐私授权提交
			submitPrivacyGrantResult(true);
			startLBS();
			if (!Constant.isMultCity) {
				ServicesUtil.startRegitserJpushTagService(this);
			}
		}
	}
	
	/**
	 * 获取渠道参数
	 */
	private void getShareTrace() {
		// Asynchronous: onInstall copies the params and channel into
		// BaseApplication.mShareTraceBean when data arrives. Errors are only logged, so startup
		// never waits on this.
		ShareTrace.getInstallTrace(new ShareTraceInstallListener() {
			@Override
			public void onInstall(AppData appData) {
				//推荐人ID与来源渠道获取成功之后的相关业务操作
				OLog.e("=========SplashActivity========appData=" + appData);
				if (appData != null) {
					BaseApplication.mShareTraceBean.setParamsData(appData.paramsData);
					BaseApplication.mShareTraceBean.setChannel(appData.channel);
				}
			}
			
			@Override
			public void onError(int code, String message) {
				//推荐人ID与来源渠道获取失败
				OLog.e("======SplashActivity==================Get install trace info error." +
						" code=" + code + ",msg=" + message);
				
			}
		});
	}
	
	/**
	 * 初始化极光认证
	 */
	private void initJVerification() {
		//关闭WiFi切换控制
		try {
			// Looked up by reflection and called with false. Any failure, including a missing
			// method, is caught so that init below still runs.
			Method setDebug = JVerificationInterface.class.getDeclaredMethod("setControlWifiSwitch", boolean.class);
			setDebug.setAccessible(true);
			setDebug.invoke(JVerificationInterface.class, false);
		} catch (Throwable e) {
			e.printStackTrace();
		}
		JVerificationInterface.setDebugMode(true);
		
		//初始化sdk
		JVerificationInterface.init(BaseApplication.getInstance().getApplicationContext(), 5000, new RequestCallback<String>() {
			@Override
			public void onResult(int i, String s) {
				OLog.e("tag", "code = " + i + " msg = " + s);
			}
		});
	}
	
	/**
	 * 初始化淘宝
	 * 
	 * @param application
	 */
	private void initTaobao(Application application) {
		OLog.d("初始化initTaobao");
		// Starts the Alibaba trade SDK asynchronously; both outcomes are only logged and startup
		// continues either way.
		AlibcTradeSDK.asyncInit(application, new AlibcTradeInitCallback() {
			
			@Override
			public void onSuccess() {
				OLog.d("初始化成功");
			}
			
			@Override
			public void onFailure(int code, String msg) {
				OLog.d("初始化失败");
			}
		});
	}
	
	/**
	 * 开启定位
	 */
	private void startLBS() {
		/** 多城市*/
		if (Constant.isMultCity) {
			// In multi-city builds a saved area lets startup skip location. Its appid becomes both
			// INDUSTRY_ID and PUBLIC_APPID.
			CityAreaEntity mapPointParam = (CityAreaEntity) mPlateformPreference.getObject("APP_PLATEFORM_AREA_APPINFO_KEY");
			if (null != mapPointParam) {
				try {
					// 将城市配置的appid，作为唯一标识
					Constant.INDUSTRY_ID = Integer.parseInt(mapPointParam.getAppid());
					AppConfig.PUBLIC_APPID = mapPointParam.getAppid();
					startLoadData();
				} catch (Exception e) {
					// An appid that does not parse as an int sends the user to city selection.
					locationError();
				}
			} else {
				lbsPermiss(new PermissCallBack() {
					@Override
					public void permissSuccess() {
						LBSUtils.location(mContext, new LBSUtils.LocationCallback() {
							@Override
							public void Success(AMapLocation aMapLocation) {
								// 定位成功
								int qd = 0;
								try {
									ApplicationInfo appInfo = mActivity.getPackageManager()
											.getApplicationInfo(mActivity.getPackageName(),
													PackageManager.GET_META_DATA);
									qd = appInfo.metaData.getInt("appstore", 0);
								} catch (Exception e) {
									OLog.e(e.toString());
								}
								
								// Asks the server for the city matching the located area. A
								// CityAreaListBean result is handled by the 77825 branch of
								// dispatchNetResponse, which saves the area and calls
								// startLoadData.
								ChangeCityHelper.getcddataList(SplashActivity.this,
										aMapLocation.getProvince(),
										aMapLocation.getCity(), aMapLocation.getDistrict(), aMapLocation.getLongitude(),
										aMapLocation.getLatitude(),
										0, 1, qd);
							}
							
							@Override
							public void Error() {
								locationError();
							}
						});
					}
					
					@Override
					public void permissFailure() {
						locationError();
					}
				});
				
			}
		} else {
			startLoadData();
		}
	}
	
	/**
	 * 加载数据
	 */
	private void startLoadData() {
		// Posted to the main handler so the network check and any toast or jump run on the UI
		// thread.
		mMainLoopHandler.post(new Runnable() {
			
			@Override
			public void run() {
				// Offline, the last cached home result lets startup continue to the ad step. With
				// no cache it shows a toast and opens MainActivity with no ad.
				if (!NetUtil.isNetworkAvailable(SplashActivity.this)) {
					HomeResultBean result = (HomeResultBean) mPlateformPreference
							.getObject("APP_PLATEFORM_HOME_INDEX_KEY_NEW7");
					if (result != null) {
						BaseApplication.getInstance().setHomeResult(result);
						loadAdView();
					} else {
						ToastUtils.showShortToast(mContext, TipStringUtils.noNetworkCheckNetwork());
						jumpTo(null);
					}
				} else {
					// Online, the home data is requested. The response is handled in the case 3
					// branch of dispatchNetResponse.
					RequestUtils.getAppIndexData(SplashActivity.this, null, null);
				}
			}
		});
	}
	
	/**
	 * Every path ends in loadAdView, either directly or through the downZip callbacks. A skin
	 * download therefore delays the ad step but never blocks it.
	 */
	private void initThemeData(SkinEntity skinInfo) {
		if (skinInfo != null) {
			SkinParamsEntity skinParams = skinInfo.getParams();
			//0 自定义 1 默认  先判断是否是自定义 再判断压缩包对象
			if (skinInfo.getModeType() == 0 && skinParams != null) {
				String zipUrl = skinParams.getZipUrl();
				String downLoadFileDir = SkinSharePreferenceUtils.getInstance(BaseApplication.getInstance())
						.getSkinIconUrl(zipUrl);
				// No saved folder for this zip URL means it was never fetched, so it is downloaded
				// now.
				if (StringUtils.isNullWithTrim(downLoadFileDir)) {
					downZip(zipUrl, createDownLFileDir());
				} else {
					File dirFile = new File(downLoadFileDir);
					// Handles a saved folder path that no longer exists on disk. The zip is
					// fetched again unless no download directory can be obtained, in which case
					// the ad step runs with no skin.
					if (!dirFile.exists()) {
						String dir = createDownLFileDir();
						if (StringUtils.isNullWithTrim(dir)) {
							loadAdView();
						} else {
							downZip(zipUrl, dir);
						}
					} else {
						loadAdView();
					}
				}
			} else {
				loadAdView();
			}
		} else {
			loadAdView();
		}
	}
	
	/**
	 * 获取下载目录
	 *
	 * @return
	 */
	private String createDownLFileDir() {
		try {
			File filedir = FileDeskAllocator.getDiskDownloadDir(BaseApplication.getInstance().getApplicationContext());
			return filedir.getPath();
		} catch (Exception e) {
		}
		return null;
	}
	
	/**
	 * 下载文件
	 *
	 * @param zipUrl
	 * @param dir
	 */
	private void downZip(String zipUrl, String dir) {
		DownLoadFileTask loadFileTask = new DownLoadFileTask(zipUrl, dir);
		loadFileTask.load(new DownLoadFileTask.LoadCallBack() {
			@Override
			public void onSucess(String zipPath, String dirPath) {
				//保存地址
				SkinSharePreferenceUtils spu = SkinSharePreferenceUtils.getInstance(BaseApplication.getInstance());
				// Stores the extracted folder under the zip path. initThemeData looks this up on
				// the next launch to skip the download.
				spu.saveSkinIconUrl(zipPath, dirPath);
				loadAdView();
			}
			
			@Override
			public void onError() {
				//加载主题出错 直接进主页
				loadAdView();
			}
		});
	}
	
	// 结束启动页的操作
	private void overStep(AppShortcutEntity.Mapping mapping) {
		if (taskRuanable != null) {
			mMainLoopHandler.removeCallbacks(taskRuanable);
		}
		if (!isgo) {
			isgo = true;
			jumpTo(mapping);
		}
	}
	
	private void jumpTo(AppShortcutEntity.Mapping mapping) {
		if (!isclose) {
			Intent intent = new Intent();
			// 获取极光推送发送的跳转信息消息
			intent.putExtra("INTENT_JPUSH_EXTRA_KEY", getIntent().getStringExtra("INTENT_JPUSH_EXTRA_KEY"));
			// 获取极光推送发送的跳转信息消息
			intent.putExtra("INTENT_JPUSH_EXTRA_KEY_1", getIntent().getIntExtra("INTENT_JPUSH_EXTRA_KEY_1", -1));
			intent.putExtra("from", getIntent().getIntExtra("from", 0));
			intent.putExtra("type", getIntent().getIntExtra("type", -1));
			intent.putExtra("admapping", mapping);
			intent.setClass(mContext, MainActivity.class);
			startActivity(intent);
		}
		// Runs even when isclose is set, so this screen always closes once a jump is reached.
		finish();
	}
	
	@Override
	public void onBackPressed() {
		isclose = true;
		super.onBackPressed();
	}
	
	private void update(int time) {
		if (overBtn != null) {
			overBtn.setText("跳过" + time + "s");
		}
	}
	
	/**
	 * Shows an ad only when the home response cached a start-ad entity and mSplashPreference holds
	 * a non-blank value for its picture. The home branch of dispatchNetResponse fills that
	 * preference when the download finishes. Otherwise it jumps straight to MainActivity.
	 */
	private void loadAdView() {
		long startCountTime = 0;
		try {
			startCountTime = System.currentTimeMillis() / 1000;
		} catch (Exception e) {
		}
		
		if (mPlateformPreference.getObject("APP_PLATEFORM_HOME_INDEX_STARTAD_KEY") != null) {
			AppStartedAdEntity endity = (AppStartedAdEntity)
					mPlateformPreference.getObject("APP_PLATEFORM_HOME_INDEX_STARTAD_KEY");
			if (StringUtils.isNullWithTrim(mSplashPreference.readString(endity.getPicture(), null))) {
				/** 没有图片 直接跳转*/
				jumpTo(null);
			} else {
				int w = DensityUtils.getDisplayMetrics(this).widthPixels;
				int h = DensityUtils.getDisplayMetrics(this).heightPixels;
				
				// Sets a tag under R.id.img_scale_flag before the load, for BitmapManager or the
				// view to read.
				mSplash.setTag(R.id.img_scale_flag,1);
				
				// The current splash drawable serves as both placeholder and error image, so the
				// screen does not go blank while loading.
				BitmapManager.get().loadNetwrokPics(SplashActivity.this, mSplash, null, endity.getPicture(),
						mSplash.getDrawable(), mSplash.getDrawable(), w, h,new BitmapCallBack() {
							@Override
							public void onFailure(Exception error) {
								super.onFailure(error);
								jumpTo(null);
							}
							@Override
							public void onSuccess(Bitmap result) {
								super.onSuccess(result);
								mSplash.setOnClickListener(new View.OnClickListener() {
									@Override
									public void onClick(View view) {
										// Taps do nothing unless the ad carries a mapping.
										if (endity.getMapping() != null) {
											overStep(endity.getMapping());
										}
									}
								});
								overBtn.setVisibility(View.VISIBLE);
								update(time);
								
								// The first tick is one second after the image shows. Trace from
								// 3: the button shows 3s, then 2s and a repost, then 1s and the
								// jump, about two seconds in total.
								mMainLoopHandler.postDelayed(taskRuanable = new Runnable() {
									@Override
									public void run() {
										time--;
										update(time);
										if (time <= 1) {
											if (!isgo) {
												isgo = true;
												jumpTo(null);
											}
										} else {
											mMainLoopHandler.postDelayed(this, 1000);
										}
									}
								}, 1000);
							}
							@Override
							public void onFinish() {
								super.onFinish();
							}
						});
			}
		} else {
			// 没有启动页广告 直接跳转
			jumpTo(null);
		}
	}
	
	/**
	 * Needs both saved credentials. The response returns as the 1281 branch of
	 * dispatchNetResponse.
	 */
	private void autoLogin() {
		if (StringUtils.isEmpty(mUserName) || StringUtils.isEmpty(mPassword)) {
			return;
		}
		UserRemoteRequestHelper.login(this, mUserName, mPassword, false);
	}
	
	@Override
	protected void dispatchNetResponse(String errCode, int requestCode, String errMsg, Object result) {
		switch (requestCode) {
			// Home-data response. The "500" branch caches the result and coupons, restores or
			// clears the login, records or drops the start ad, starts its image download and moves
			// on to the skin step.
			case 3: {
				// 应用首页
				if ("500".equals(errCode)) {
					if (result != null) {
						HomeResultBean homeResult = (HomeResultBean) result;
						BaseApplication.getInstance().setHomeResult(homeResult);
						mPlateformPreference.putObject(homeResult, "APP_PLATEFORM_HOME_INDEX_KEY_NEW7");
						if (homeResult.getCoupons() != null && !homeResult.getCoupons().isEmpty()) {
							mUserPreference.putObject(homeResult.getCoupons(), "APP_COUPON_MESSAGE_KEY");
						}
						isHasLoginBean(homeResult);
						if (homeResult.getmStartAd() == null
								|| StringUtils.isNullWithTrim(homeResult.getmStartAd()
								.getPicture())) {
							// With no ad picture the cached ad is removed, so loadAdView jumps
							// straight through on this and later launches.
							mPlateformPreference.remove("APP_PLATEFORM_HOME_INDEX_STARTAD_KEY");
						} else {
							mPlateformPreference.putObject(homeResult
									.getmStartAd(), "APP_PLATEFORM_HOME_INDEX_STARTAD_KEY");
							
							mSplash.setTag(R.id.imgview_cancel, null);
							
							int w = DensityUtils.getDisplayMetrics(this).widthPixels;
							int h = DensityUtils.getDisplayMetrics(this).heightPixels;
							
							// The image only downloads here. The cache key is saved on success so
							// that loadAdView can show the ad on a later launch.
							BitmapManager.get().downLoadNetworkPicture(homeResult.getmStartAd()
									.getPicture(), w, h, new BitmapCallBack() {
								@Override
								public void onDownLoadSuccess(File file, String cacheKey) {
									mSplashPreference.put(cacheKey, cacheKey);
								}
								
								@Override
								public void onFailure(Exception error) {
									super.onFailure(error);
								}
							});
						}
						
						initThemeData(homeResult.getSkinEntity());
						
					}
				} else if ("-1".equals(errCode)) {
					ToastUtils.showShortToast(mContext, TipStringUtils.getLoadingFailureAndCheckNetwork());
					
					HomeResultBean cacheResult = (HomeResultBean) mPlateformPreference
							.getObject("APP_PLATEFORM_HOME_INDEX_KEY_NEW7");
					if (cacheResult != null) {
						BaseApplication.getInstance().setHomeResult(cacheResult);
						//初始化皮肤
						initThemeData(cacheResult.getSkinEntity());
					} else {
						if (Constant.isMultCity) {
							//没有缓存，并且是多城市，进入选择城市页面
							SelectCityActivity.launchActivity(mContext, true);
						} else {
							jumpTo(null);
						}
					}
				} else if ("605".equals(errCode)) {
					if (Constant.isMultCity) {
						//城市未开通
						//提示语
						try {
							JSONObject jsonObject = new JSONObject(errMsg);
							String msg = jsonObject.optString("msg");
							//电话号码
							String city_tel_tip = new JSONObject(msg).optString("tel");
							DialogUtils.ComfirmDialog.showTakeNetworkError(mContext,
									 "城市未开通,请联系" + city_tel_tip, new DialogCallBack() {
										@Override
										public void onCallBack() {
											SelectCityActivity.launchActivity(mContext, true);
										}
									}).show();
						} catch (JSONException e) {
							OLog.e(e.toString());
						}
					} else {
						Util.parseJsonMsg(SplashActivity.this, TipStringUtils.getLoadingFaulure(), result);
						finish();
					}
				} else {
					Util.parseJsonMsg(SplashActivity.this, TipStringUtils.getLoadingFaulure(), result);
					// For "1000" the cached home data is reused when present. Every other unlisted
					// code closes the splash screen.
					if ("1000".equals(errCode)) {
						HomeResultBean oldResult = (HomeResultBean) mPlateformPreference
								.getObject("APP_PLATEFORM_HOME_INDEX_KEY_NEW7");
						if (oldResult != null) {
							//有缓存数据
							BaseApplication.getInstance().setHomeResult(oldResult);
							//初始化皮肤
							initThemeData(oldResult.getSkinEntity());
						} else {
							finish();
						}
					} else {
						finish();
					}
				}
				
				// Runs after every home-response outcome, whatever the code.
				MineModeResUtils.getInstance().init();
				break;
			}
			// City lookup response. A blank or "0" appid cannot be used, so the user is sent to
			// city selection.
			case 77825: {
				//选择城市
				if (errCode.equals("500")) {
					if (result != null && (result instanceof CityAreaListBean)) {
						CityAreaListBean bean = (CityAreaListBean) result;
						if (StringUtils.isNullWithTrim(bean.appid) || "0".equals(bean.appid)) {
							//appid为空或者为0不能跳转
							locationError();
						} else {
							// Sets the appid globally and saves it as the area, so the next launch
							// takes the saved-area shortcut in startLBS.
							Constant.INDUSTRY_ID = Integer.parseInt(bean.appid);
							AppConfig.PUBLIC_APPID = bean.appid;
							
							CityAreaEntity cityAreaEntity = new CityAreaEntity();
							cityAreaEntity.setAppid(bean.appid);
							String city = bean.city;
							//区也传
							if (!StringUtils.isNullWithTrim(bean.district)) {
								city = bean.district;
							}
							cityAreaEntity.setName(city);
							mPlateformPreference.putObject(cityAreaEntity, "APP_PLATEFORM_AREA_APPINFO_KEY");
							startLoadData();
						}
						// With "500" but a null or non-CityAreaListBean result, nothing happens
						// here and the screen waits.
						break;
					}
				}else if ("-1".equals(errCode)) {
						ToastUtils.showShortToast(mContext, TipStringUtils.noNetworkCheckNetwork());
						locationError();
				} else {
						Util.parseJsonMsg(mContext, TipStringUtils.executeFailure(), errMsg);
						locationError();
				}
				
				break;
			}
			// Login response. With "501" the IM, server and local sessions are all dropped, along
			// with the saved WeChat and QQ authorisations.
			case 1281: {
				cancelProgressDialog();
				if (errCode.equals("500")) {
					LoginBean loginBean = (LoginBean) result;
					if (loginBean.coupons != null && !loginBean.coupons.isEmpty()) {
						mUserPreference.putObject(loginBean.coupons, "APP_COUPON_MESSAGE_KEY");
					}
					loginSuccess(loginBean);
				} else if (errCode.equals("501")) {
					if (EaseHelper.getInstance().isLoggedIn()) {
						EaseHelper.getInstance().logout(false, null);
					}
					LoginBean temp = BaseApplication.getInstance().getLoginBean();
					if (temp != null) {
						UserRemoteRequestHelper.logOut(this, temp.id);
					}
					mUserPreference.clean();
					BaseApplication.getInstance().setLoginBean(null);
					//删除第三方授权信息
					ShareUtils.getInstance().removeThrid(Wechat.NAME);
					ShareUtils.getInstance().removeThrid(QQ.NAME);
				}
				break;
			}
			// With "500" the EMClientNumDB record is saved and the flag set to 500 before the IM
			// login. With "502" the flag only blocks later IM logins in loginSuccess.
			case 5381: {
				if ("500".equals(errCode)) {
					EMClientNumDB.getInstance(mContext).save();
					BaseApplication.HXUNAME_FLAG = 500;
					EaseLogin(BaseApplication.getInstance().getLoginBean());
					
				} else if ("502".equals(errCode)) {
					BaseApplication.HXUNAME_FLAG = 502;
				}
				break;
			}
			default:
				break;
		}
	}
	
	/**
	 * Opens city selection and closes this screen. Used whenever the city cannot be settled.
	 */
	private void locationError() {
		SelectCityActivity.launchActivity(mContext, true);
		finish();
	}

	/**
	 * Broadcasts the login change, saves the bean with a fresh logintime, keeps the credentials
	 * for the next autoLogin and caches the user for chat. It then decides whether to log in to
	 * the IM server.
	 */
	private void loginSuccess(final LoginBean loginBean) {
		if (loginBean == null) {
			OLog.e("登录返回信息为空！");
			return;
		}
		//发送广播
		Intent intent = new Intent();
		intent.setAction("csl.loginchangstate.broadcast");
		LocalBroadcastManager.getInstance(mContext).sendBroadcast(intent);
		
		
		mLoginBean = loginBean;

		/** 非多城市*/
		if (!Constant.isMultCity) {
			startRegitserJpushTagService(loginBean);
		}
		
		loginBean.logintime = System.currentTimeMillis();
		mUserPreference.putObject(loginBean, "APP_USER_KEY");
		BaseApplication.getInstance().setLoginBean(loginBean);
		// 自动登录
		mUserPreference.put("APP_USER_NAME_KEY", mUserName);
		mUserPreference.put("APP_USER_PASSWORD_KEY", mPassword);
		
		ChatUser desChatUser = new ChatUser();
		desChatUser.setUserid(mLoginBean.hxuname);
		desChatUser.setUsername(mLoginBean.id);
		desChatUser.setNickname(mLoginBean.nickname);
		desChatUser.setHead(mLoginBean.headimage);
		ChatUserDB.getInstance(getApplicationContext()).saveOrUpdate(desChatUser);
		
		// With no IM name or password the IM login is skipped entirely.
		if (StringUtils.isNullWithTrim(loginBean.hxupass)
				|| StringUtils.isNullWithTrim(loginBean.hxuname)) {
			return;
		}
		OLog.d("离线数量===>" + loginBean.off_cnt + "--" + loginBean.off_msg);
		
		// Flag 500 logs in at once and 502 skips. Any other flag, such as the 499 set in
		// initWidget, consults getDAU: when it returns true, hxJoin is requested only if there are
		// offline messages (off_cnt > 0 or off_msg == 1); when it returns false, nothing more
		// happens.
		if (BaseApplication.HXUNAME_FLAG == 500) {
			OLog.d("直接连接");
			EaseLogin(loginBean);
		} else if (BaseApplication.HXUNAME_FLAG == 502) {
			return;
		} else {
			if (EMClientNumDB.getInstance(mContext).getDAU()) {
				if (!(loginBean.off_cnt > 0 || loginBean.off_msg == 1)) {
					return;
				}
				CommonRequestHelper.hxJoin(this, loginBean.id, loginBean.hxuname);
			} else {
				OLog.d("今日已连接");
				if (BaseApplication.HXUNAME_FLAG == 500) {
					EaseLogin(loginBean);
				}
				return;
			}
		}
	}
	
	private void EaseLogin(final LoginBean loginBean) {
		// After a successful login, groups and conversations are loaded and the server message
		// count is cleared.
		EMClient.getInstance().login(loginBean.hxuname, loginBean.hxupass, new EMCallBack() {
			@Override
			public void onSuccess() {
				EMClient.getInstance().groupManager().loadAllGroups();
				EMClient.getInstance().chatManager().loadAllConversations();
				OLog.d("splash-登录聊天服务器成功！");
				
				UserRemoteRequestHelper.clearMsgCount(loginBean.hxuname, null);

			}
			
			@Override
			public void onError(int code, String message) {
				OLog.d("登录聊天服务器失败=" + message);
				// Error 204 triggers creating the IM user. The id comes from the mLoginBean field,
				// not from the parameter.
				if (code == 204) {
					//没有用户，先创建用户
					UserRemoteRequestHelper.createhxuser(mContext,
							mLoginBean.id, new Handler());
				}
			}
			
			@Override
			public void onProgress(int progress, String status) {
			
			}
		});
	}
	
	/**
	 * 开启极光服务
	 */
	private void startRegitserJpushTagService(LoginBean loginBean) {
		// Keeps any stored message settings and overwrites only the weather and platform notice
		// flags from the login before starting the JPush tag service.
		PreferenceUtils messageInfo = new PreferenceUtils(mContext, "APP_MESSAGE_SETTING_INFO");
		MessageSettingBean messageSetBean = (MessageSettingBean) messageInfo
				.getObject("APP_MESSAGE_SETTING_KEY_1");
		
		if (messageSetBean == null) {
			messageSetBean = new MessageSettingBean();
		}
		messageSetBean.wt = (loginBean.weatherNotice);
		messageSetBean.li = loginBean.platformNotice;
		messageInfo.putObject(messageSetBean, "APP_MESSAGE_SETTING_KEY_1");
		ServicesUtil.startRegitserJpushTagService(this);
	}
	
	/**
	 * 是否有用户缓存
	 *
	 * @param homeResult
	 */
	private void isHasLoginBean(HomeResultBean homeResult) {
		if (homeResult == null) {
			return;
		}
		// A member with a non-blank id is used directly. Otherwise saved credentials trigger
		// autoLogin, unless phone_change is 1, in which case the IM and local sessions are cleared
		// as when there are no credentials.
		LoginBean loginBean = homeResult.getMember();
		if (loginBean == null || StringUtils.isNullWithTrim(loginBean.id)) {
			if (!StringUtils.isEmpty(mUserName) && !StringUtils.isEmpty(mPassword)) {
				if (homeResult.getPhone_change() == 1) {
					if (EaseHelper.getInstance().isLoggedIn()) {
						EaseHelper.getInstance().logout(false, null);
					}
					mUserPreference.clean();
					BaseApplication.getInstance().setLoginBean(null);
				} else {
					/** 自动登录*/
					autoLogin();
				}
			} else {
				if (EaseHelper.getInstance().isLoggedIn()) {
					EaseHelper.getInstance().logout(false, null);
				}
				mUserPreference.clean();
				BaseApplication.getInstance().setLoginBean(null);
			}
		} else {
			/** 直接登录用服务器返回的数据*/
			loginSuccess(loginBean);
		}
	}
	
	@Override
	protected void onDestroy() {
		// 释放图片
		if (mSplash != null) {
			// The image is detached before the bitmap is recycled so that the view never draws a
			// recycled bitmap.
			mSplash.setImageBitmap(null);
		}
		
		if (splashBitmap != null && !splashBitmap.isRecycled()) {
			splashBitmap.recycle();
			splashBitmap = null;
		}
		
		super.onDestroy();
	}

	@Override
	public void finish() {
		// Passing 0 for both animations closes the splash screen with no transition.
		overridePendingTransition(0, 0);
		super.finish();
	}
	
	/**
	 * Loads the province list on a background thread when initData starts; the result stays in
	 * BaseApplication, and nothing here waits on it.
	 */
	private class LoaderAddressAsy extends AsyncTask<Void, Void, Void> {
		
		@Override
		protected Void doInBackground(Void... params) {
			BaseApplication.getInstance().getProviceBeanList();
			return null;
		}
		
	}
}
