/*
 * Runs the login entry screen. onCreate tries carrier one-tap login through the JVerification SDK.
 * If the SDK is not ready, the network cannot verify or the token request fails, it hands over to
 * LoginAccountActivity and finishes. getFullScreenPortraitConfig styles the SDK authorization page
 * and adds custom views for account login and for QQ/WeChat login, which are gated by the privacy
 * checkbox state. Tokens and third-party credentials go to the server through
 * UserRemoteRequestHelper, and replies return in dispatchNetResponse; on success loginSuccess
 * persists the user, notifies listeners and logs into chat, and closeActivity delivers the result,
 * while a 530 reply detours through BindPhoneActivity. The static mCallBack is set by
 * navigateNeedLogin and cleared in onDestroy or clearCallBack.
 */
package com.melritra.zailuliang.activity;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.localbroadcastmanager.content.LocalBroadcastManager;

import cn.jiguang.verifysdk.api.AuthPageEventListener;
import cn.jiguang.verifysdk.api.JVerificationInterface;
import cn.jiguang.verifysdk.api.JVerifyUIClickCallback;
import cn.jiguang.verifysdk.api.JVerifyUIConfig;
import cn.jiguang.verifysdk.api.PrivacyBean;
import cn.jiguang.verifysdk.api.VerifyListener;
import cn.sharesdk.tencent.qq.QQ;
import cn.sharesdk.wechat.friends.Wechat;

import com.hyphenate.EMCallBack;
import com.hyphenate.chat.EMClient;
import com.melritra.zailuliang.R;
import com.melritra.zailuliang.activity.user.BindPhoneActivity;
import com.melritra.zailuliang.activity.user.NicknameIconActivity;
import com.melritra.zailuliang.base.BaseActivity;
import com.melritra.zailuliang.base.BaseApplication;
import com.melritra.zailuliang.callback.LoginCallBack;
import com.melritra.zailuliang.core.ui.OActivityStack;
import com.melritra.zailuliang.core.utils.DensityUtils;
import com.melritra.zailuliang.core.utils.OLog;
import com.melritra.zailuliang.core.utils.PreferenceUtils;
import com.melritra.zailuliang.core.utils.StringUtils;
import com.melritra.zailuliang.data.LoginBean;
import com.melritra.zailuliang.data.MessageSettingBean;
import com.melritra.zailuliang.data.ThridLoginData;
import com.melritra.zailuliang.data.database.ChatUserDB;
import com.melritra.zailuliang.data.database.EMClientNumDB;
import com.melritra.zailuliang.data.helper.CommonRequestHelper;
import com.melritra.zailuliang.data.helper.UserRemoteRequestHelper;
import com.melritra.zailuliang.data.im.ChatUser;
import com.melritra.zailuliang.utils.IntentUtils;
import com.melritra.zailuliang.utils.ServicesUtil;
import com.melritra.zailuliang.utils.ShareUtils;
import com.melritra.zailuliang.utils.ToastUtils;
import com.melritra.zailuliang.utils.Util;
import com.melritra.zailuliang.utils.WebSiteUtils;
import com.melritra.zailuliang.utils.amap.ToastUtil;
import com.melritra.zailuliang.utils.tip.MineTipStringUtils;
import com.melritra.zailuliang.utils.tip.TipStringUtils;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;

/**
 * 登录主页面，支持一键登录，不支持时转到账号登录页面
 */
public class LoginActivity extends BaseActivity{

	/**
	 * Extra key under which closeActivity puts the LoginBean in the result Intent, for callers
	 * that used launcherForResult.
	 */
	public static final String RESULT_DATA_LOGINDATA = "logindata";
	/**
	 * Static so it survives from navigateNeedLogin into the activity instance that the launch
	 * creates. It is invoked in closeActivity or onActivityResult and cleared in onDestroy, in
	 * clearCallBack or right after an immediate callback. Only one pending caller is held, so a
	 * second navigateNeedLogin replaces the first.
	 */
	private static LoginCallBack mCallBack;
	/**
	 * Request code for BindPhoneActivity, matched in onActivityResult.
	 */
	private final int REQ_BINDPHONE = 1002;
	/**
	 * Last QQ or WeChat credential, kept so that a 530 reply can pass it on to BindPhoneActivity.
	 */
	private ThridLoginData mThridLoginData;
	/**
	 * Mirrors the privacy checkbox on the SDK page: page events 6 and 7 update it, and
	 * getFullScreenPortraitConfig resets it to false. The QQ and WeChat icons read it before
	 * starting a third-party login.
	 */
	private boolean isCheckBox;
	//授权页点击登录时是否关闭页面，true 则关闭页面
	private boolean isNeedToClose = true;
	private boolean isShow;


	public LoginActivity() {
		super();
	}

	/**
	 * If a LoginBean already exists, the callback runs at once and nothing is launched. Otherwise
	 * the callback is parked in mCallBack until a login finishes. With a logged-in user and a null
	 * callback, nothing happens.
	 */
	public static void navigateNeedLogin(Context ctx, LoginCallBack callBack) {
		LoginBean bean = BaseApplication.getInstance().getLoginBean();
		mCallBack = callBack;
		if (bean != null) {
			if (callBack != null) {
				callBack.onLogin(bean);
				mCallBack = null;
			}
		} else {
			launcher(ctx);
		}
	}

	public static void launcher(Context ctx) {
		Intent intent = new Intent(ctx, LoginActivity.class);
		// CLEAR_TOP brings an existing LoginActivity forward by removing the activities above it.
		// NEW_TASK lets ctx be a non-Activity context such as the application.
		intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
		intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
		ctx.startActivity(intent);
	}

	/**
	 * Opens exactly the same screen as launcher; there is no separate registration mode here.
	 */
	public static void launcherRegister(Context ctx) {
		launcher(ctx);
	}

	public static void launcherForResult(Activity act, int requestCode) {
		Intent intent = new Intent(act, LoginActivity.class);
		// NEW_TASK is left off because an activity started for a result in a new task gives the
		// caller an immediate cancel result.
		intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
		act.startActivityForResult(intent, requestCode);
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		//尝试一键登陆
		JVerify();
	}


	@Override
	public void setRootView() {
	}

	@Override
	public void initWidget() {
		super.initWidget();
		initStatusBar();
	}


	@Override
	protected void onDestroy() {
		super.onDestroy();
		// login_method 2 is the case where closeActivity opens NicknameIconActivity, so the top
		// activity's index message window is skipped then. Any exception is caught and printed so
		// closing never fails, for example a null login bean when the user leaves without logging
		// in, or a top activity that is not a BaseActivity.
		try {
			//登录界面关闭时显示首页消息窗口
			if (mAppcation.getLoginBean().login_method != 2)
				((BaseActivity) OActivityStack.create().topActivity()).showIndexMessageWindow();
		} catch (Exception e) {
			e.printStackTrace();
		}
		// Clearing here means a callback never outlives the screen, including when it closes
		// without a login.
		mCallBack = null;
	}


	@Override
	protected void dispatchNetResponse(String tag, int actionId, String statusCode, Object obj) {
		// Every reply dismisses the progress dialog shown by JVerify or commitThridLogin, whatever
		// the action id.
		cancelProgressDialog();
		switch (actionId) {
			// Only action 1281 is handled; replies for other ids just close the dialog. Tag "500"
			// is success, "-1" shows the no-network toast and "530" asks for a phone binding. Any
			// other tag is reported through Util.parseJsonMsg as a login failure.
			case 1281:
				if ("500".equals(tag)) {
					LoginBean bean = (LoginBean) obj;
					if (bean.coupons != null && !bean.coupons.isEmpty()) {
						// Coupons are stored before loginSuccess, so they are already saved when
						// it notifies listeners and closes the screen.
						mUserPreference.putObject(bean.coupons, "APP_COUPON_MESSAGE_KEY");
					}
					loginSuccess(bean, null, null);
				} else if ("-1".equals(tag)) {
					// On every failure both WeChat and QQ are passed to removeThrid, not just the
					// one that was used.
					ShareUtils.getInstance().removeThrid(Wechat.NAME);
					ShareUtils.getInstance().removeThrid(QQ.NAME);
					ToastUtils.showShortToast(mActivity, TipStringUtils.noNetworkCheckNetwork());
				} else if ("530".equals(tag)) {//跳转绑定手机页面
					// mThridLoginData is passed along; onActivityResult handles the REQ_BINDPHONE
					// result and then finishes.
					BindPhoneActivity.launcherForResultForAct(this, REQ_BINDPHONE, mThridLoginData);
				} else {
					ShareUtils.getInstance().removeThrid(Wechat.NAME);
					ShareUtils.getInstance().removeThrid(QQ.NAME);
					Util.parseJsonMsg(mActivity, MineTipStringUtils.loginFailure(), obj);
				}
				// The screen closes after every reply to this action, except 530, which waits for
				// the phone binding result.
				if (!"530".equals(tag)) {
					finish();
				}
				break;
		}
	}

	/**********************Jverfication一键登录相关代码**********************************************************/
	/**
	 * SDK初始化成功且当前网络支持一键登录时拉起授权页，否则转到账号登录页面。
	 */
	private void JVerify() {

		//检查SDK是否初始化成功
		if (!JVerificationInterface.isInitSuccess()) {
			// The caller's callback moves with the user to the account login screen, and this
			// screen closes.
			LoginAccountActivity.navigateNeedLogin(mContext, mCallBack);
			finish();
			return;
		}

		if (!JVerificationInterface.checkVerifyEnable(LoginActivity.this)) {
			// 当前网络环境不支持验证
			LoginAccountActivity.navigateNeedLogin(mContext, mCallBack);
			finish();
			return;
		}
		// The UI config has to be in place before loginAuth opens the page.
		JVerificationInterface.setCustomUIWithConfig(getFullScreenPortraitConfig(), null);
		// The dialog stays up until page event 2 or a server reply cancels it.
		showProgressDialog();
		// The result listener drives the login from the SDK's code and token; the event listener
		// only tracks page state.
		JVerificationInterface.loginAuth(mContext, true, new VerifyListener() {
			@Override
			public void onResult(final int code, final String token, final String operator) {
				OLog.e("onResult: code=" + code + ",operator=" + operator);
				// Every branch touches UI or finishes the activity, so the result is handled on
				// the main thread, whatever thread the SDK calls from.
				LoginActivity.this.runOnUiThread(new Runnable() {
					@Override
					public void run() {
						switch (code) {
							case 6000:
								OLog.e("获取loginToken成功");
								// The token is sent to the server; its reply arrives in
								// dispatchNetResponse, which closes the dialog.
								showProgressDialog();
								UserRemoteRequestHelper.login(LoginActivity.this, token);
								break;
							case 6001:
								OLog.e("获取loginToken失败");
								LoginAccountActivity.navigateNeedLogin(mContext, mCallBack);
								finish();
								break;

							case 6002:
								OLog.e("用户取消获取loginToken");
								// A user cancel closes both the SDK page and this screen without
								// opening account login, so the caller gets no callback.
								JVerificationInterface.dismissLoginAuthActivity();
								finish();
								break;

							case 6003:
								OLog.e("未正常添加sdk所需的资源文件");
								LoginAccountActivity.navigateNeedLogin(mContext, mCallBack);
								finish();
								break;

							default:
								//其他
								LoginAccountActivity.navigateNeedLogin(mContext, mCallBack);
								finish();
								break;
						}
					}
				});
			}
		}, new AuthPageEventListener() {
			@Override
			public void onEvent(int cmd, String msg) {
				OLog.e("[onEvent]. [" + cmd + "]message=" + msg);
				// Only event 2 closes the progress dialog.
				if (cmd == 2) {
					cancelProgressDialog();
				} else if (cmd == 8) {
					// Once event 8 has arrived, later clicks on the page login button no longer
					// close this screen.
					isNeedToClose = false;
				} else if (cmd == 1) {//点击授权页登录按钮，true 关闭页面
					// isNeedToClose starts true, so before any event 8 a login button click
					// finishes this activity at once.
					if (isNeedToClose) {
						finish();
					}
				} else if (cmd == 6) {//勾选协议
					isCheckBox = true;
				} else if (cmd == 7) {//取消勾选
					isCheckBox = false;
				}
			}
		});
	}



	/*****************************一键登录 授权页 UI配置 start *************************************************/
	private JVerifyUIConfig getFullScreenPortraitConfig() {
        // Reset so that a freshly built page counts as unchecked until event 6 arrives.
        isCheckBox = false;
		final JVerifyUIConfig.Builder uiConfigBuilder = new JVerifyUIConfig.Builder();
		//设置状态栏颜色，当导航栏隐藏时，状态栏透明，状态栏字体颜色。
		//如果导航栏隐藏，状态栏字体颜色是由该项设置决定的；
		//如果导航栏显示，状态栏字体颜色是由导航栏的按钮颜色自动调整的
		uiConfigBuilder.setStatusBarColorWithNav(true);
		//设置状态栏不隐藏
		uiConfigBuilder.setStatusBarHidden(false);

		/*1. 导航栏设置*/
		//设置导航栏透明
		uiConfigBuilder.setNavTransparent(true);
		//设置导航栏的返回图标
		uiConfigBuilder.setNavReturnImgPath("eb_prod_back_white_img");

		/*2. Logo设置*/
		//设置logo控件相对授权页面顶部的偏移（单位：dp）
		uiConfigBuilder.setLogoOffsetY(46);
		//设置logo控件的宽度（单位：dp）
		uiConfigBuilder.setLogoWidth(94);
		//设置logo控件的高度（单位：dp）
		uiConfigBuilder.setLogoHeight(94);
		//设置logo控件图标
		uiConfigBuilder.setLogoImgPath("ic_launcher");

		/*3. 号码栏 Number 设置*/
		RelativeLayout.LayoutParams params1 = new RelativeLayout.LayoutParams(
				ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
		// Vertical layout in dp from the top: logo 46 to 140, this hint at 150, number at 178,
		// login button 252 to 292, other-account button 317 to 357, privacy text at 374,
		// other-login label at 560 and the icon row at 590. Builder offsets take dp directly,
		// while custom views convert through dip2px, so both use the same scale.
		params1.setMargins(0, DensityUtils.dip2px(this, 150F), 0, 0);
		params1.addRule(RelativeLayout.ALIGN_PARENT_TOP, RelativeLayout.TRUE);
		params1.addRule(RelativeLayout.CENTER_HORIZONTAL, RelativeLayout.TRUE);

		TextView mobilePhone = new TextView(this);
		mobilePhone.setText("使用本机号码一键登录");
		mobilePhone.setTextColor(mContext.getResources().getColor(R.color.color_a4a4a4));
		mobilePhone.setTextSize(14);
		mobilePhone.setGravity(Gravity.CENTER);
		mobilePhone.setLayoutParams(params1);
		// A plain label with no click callback.
		uiConfigBuilder.addCustomView(mobilePhone, false, null);
		//设置号码栏相对授权页面顶部的偏移（单位：dp）
		uiConfigBuilder.setNumFieldOffsetY(178);
		//设置号码栏字体颜色
		uiConfigBuilder.setNumberColor(0xff232528);

		/*4. slogan 设置*/
		uiConfigBuilder
				//设置隐藏slogan
				.setSloganHidden(true)
				//设置slogan的颜色
				.setSloganTextColor(0xffd0d0d9);


		/*5.登录按钮 logbtn 界面设置*/
		uiConfigBuilder.setLogBtnImgPath("bg_r20dp_4280ff");
		//设置logBtn字体颜色
		uiConfigBuilder.setLogBtnTextColor(0xFFFFFFFF);
		uiConfigBuilder.setLogBtnText("登录");
		uiConfigBuilder.setLogBtnOffsetY(252);
		uiConfigBuilder.setLogBtnWidth(320);
		uiConfigBuilder.setLogBtnHeight(40);

		/*6.隐私条款相关*/
		uiConfigBuilder.setPrivacyOffsetX(16);
		// Placed below the other-account button, which ends at 357 dp.
		uiConfigBuilder.setPrivacyTopOffsetY(374);
		//设置cbox选中与未选中状态的图片
		uiConfigBuilder.setCheckedImgPath("cs_checkbox_checked");
		uiConfigBuilder.setUncheckedImgPath("cs_checkbox_normal");
		uiConfigBuilder.setPrivacyCheckboxSize(15);
		//未勾选协议时点击登录的提示
		uiConfigBuilder.enableHintToast(true,
				Toast.makeText(mContext, mContext.getString(R.string.login_privacy_selse_label), Toast.LENGTH_SHORT));
		//设置协议文字的基色和协议名称的颜色
		uiConfigBuilder.setAppPrivacyColor(0xffbbbcc5, 0xff8998ff);
		uiConfigBuilder.setPrivacyTextSize(12);
		uiConfigBuilder.setPrivacyWithBookTitleMark(true);

		//协议地址没有协议头时补上 http://
		List<PrivacyBean> privacyList = new ArrayList<>();
		String serviceSite = WebSiteUtils.getServiceProvisionSite();
		String serviceUrl = !StringUtils.isNullWithTrim(serviceSite) && !serviceSite.startsWith("http://")
				&& !serviceSite.startsWith("https://") ? "http://" + serviceSite : serviceSite;
		String privateSite = WebSiteUtils.getPrivateSite();
		String privateUrl = !StringUtils.isNullWithTrim(privateSite) && !privateSite.startsWith("http://")
				&& !privateSite.startsWith("https://") ? "http://" + privateSite : privateSite;
		String appInfoSite = WebSiteUtils.getPrivateAppInfoSite();
		String appInfoUrl = !StringUtils.isNullWithTrim(appInfoSite) && !appInfoSite.startsWith("http://")
				&& !appInfoSite.startsWith("https://") ? "http://" + appInfoSite : appInfoSite;
		privacyList.add(new PrivacyBean("《用户协议》", serviceUrl, "、", ""));
		privacyList.add(new PrivacyBean("《隐私政策》", privateUrl, "、", ""));
		privacyList.add(new PrivacyBean("《应用权限说明》", appInfoUrl, "、", ""));
		uiConfigBuilder.setPrivacyNameAndUrlBeanList(privacyList);

		/*7.使用其他账号登录*/
		RelativeLayout.LayoutParams params2 = new RelativeLayout.LayoutParams(
				ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
		// At 317 dp this 40 dp high button sits 25 dp under the 292 dp bottom of the SDK login
		// button, and it has the same 320 dp width.
		params2.setMargins(0, DensityUtils.dip2px(this, 317F), 0, 0);
		params2.addRule(RelativeLayout.ALIGN_PARENT_TOP, RelativeLayout.TRUE);
		params2.addRule(RelativeLayout.CENTER_HORIZONTAL, RelativeLayout.TRUE);

		TextView otherAccount = new TextView(this);
		otherAccount.setText("使用其他账号登录");
		otherAccount.setTextColor(mContext.getResources().getColor(R.color.color_5e6064));
		otherAccount.setTextSize(14);
		otherAccount.setWidth(DensityUtils.dip2px(mContext, 320F));
		otherAccount.setHeight(DensityUtils.dip2px(mContext, 40F));
		otherAccount.setGravity(Gravity.CENTER);
		otherAccount.setBackground(mContext.getResources().getDrawable(R.drawable.bg_r20dp_w1_ded8d8));
		otherAccount.setLayoutParams(params2);
		// Its click forwards mCallBack to account login, dismisses the SDK page and finishes this
		// screen.
		uiConfigBuilder.addCustomView(otherAccount, true, new JVerifyUIClickCallback() {
			@Override
			public void onClicked(Context context, View view) {
				LoginAccountActivity.navigateNeedLogin(mContext, mCallBack);
				JVerificationInterface.dismissLoginAuthActivity();
				finish();
			}
		});

		/*8.其他登录方式*/
		RelativeLayout.LayoutParams params3 = new RelativeLayout.LayoutParams(
				ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
		params3.setMargins(0, DensityUtils.dip2px(this, 560F), 0, 0);
		params3.addRule(RelativeLayout.ALIGN_PARENT_TOP, RelativeLayout.TRUE);
		params3.addRule(RelativeLayout.CENTER_HORIZONTAL, RelativeLayout.TRUE);

		TextView otherLogin = new TextView(this);
		otherLogin.setText("其他登录方式");
		otherLogin.setTextColor(mContext.getResources().getColor(R.color.color_5e6064));
		otherLogin.setTextSize(12);
		otherLogin.setGravity(Gravity.CENTER);
		otherLogin.setLayoutParams(params3);
		uiConfigBuilder.addCustomView(otherLogin, false, null);

		//QQ、微信第三方登录
		LinearLayout thridLayout = new LinearLayout(this);
		RelativeLayout.LayoutParams params4 = new RelativeLayout.LayoutParams(
				ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
		params4.setMargins(0, DensityUtils.dip2px(this, 590F), 0, 0);
		params4.addRule(RelativeLayout.ALIGN_PARENT_TOP, RelativeLayout.TRUE);
		params4.addRule(RelativeLayout.CENTER_HORIZONTAL, RelativeLayout.TRUE);
		// Fixed to left-to-right so that QQ stays left of WeChat even in right-to-left locales.
		params4.setLayoutDirection(View.LAYOUT_DIRECTION_LTR);
		thridLayout.setLayoutParams(params4);

		ImageView qqView = new ImageView(this);
		ImageView wechatView = new ImageView(this);
		qqView.setImageResource(R.drawable.user_bind_thrid_qq);
		wechatView.setImageResource(R.drawable.user_bind_thrid_wechat);
		// The icons check isCheckBox themselves; when it is false they show the same hint text the
		// SDK toast uses and return.
		qqView.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				//未勾选协议时提示
				if (!isCheckBox) {
					ToastUtil.show(mContext, mContext.getString(R.string.login_privacy_selse_label));
					return;
				}
				ShareUtils.getInstance().thridLogin(QQ.NAME, new ShareUtils.ThridLoginCallBack() {
					@Override
					public void onsuccess(ThridLoginData data) {
						// Saved so that a 530 reply can hand the credential to BindPhoneActivity;
						// phone and credit_nu are null on this first attempt.
						mThridLoginData = data;
						commitThridLogin(data, null, null);
					}

					@Override
					public void onerror(String msg) {
					}
				});
			}
		});
		wechatView.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				//未勾选协议时提示
				if (!isCheckBox) {
					ToastUtil.show(mContext, mContext.getString(R.string.login_privacy_selse_label));
					return;
				}
				ShareUtils.getInstance().thridLogin(Wechat.NAME, new ShareUtils.ThridLoginCallBack() {
					@Override
					public void onsuccess(ThridLoginData data) {
						mThridLoginData = data;
						commitThridLogin(data, null, null);
					}

					@Override
					public void onerror(String msg) {
					}
				});
			}
		});
		LinearLayout.LayoutParams iconParams = new LinearLayout.LayoutParams(
				ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
		// LayoutParams margins are in pixels, not dp, so each icon gets 25 px on both sides and
		// the two icons end up 50 px apart.
		iconParams.setMargins(25, 0, 25, 0);
		thridLayout.addView(qqView, iconParams);
		thridLayout.addView(wechatView, iconParams);
		// The empty callback leaves clicks to the icon listeners above.
		uiConfigBuilder.addCustomView(thridLayout, false, new JVerifyUIClickCallback() {
			@Override
			public void onClicked(Context context, View view) {
			}
		});

		return uiConfigBuilder.build();
	}
	/*****************************一键登录 授权页 UI配置 end *************************************************/

	/**
	 * 调用第三方登录
	 *
	 * @param thridData
	 * @param phone
	 * @param credit_nu
	 */
	private void commitThridLogin(ThridLoginData thridData, String phone, String credit_nu) {
		// dispatchNetResponse closes this dialog when the reply arrives.
		showProgressDialog();
		UserRemoteRequestHelper.loginWithThridForAct(this, thridData, phone, credit_nu);
	}


	/**
	 * Lets other code drop a parked callback without opening this screen.
	 */
	public static void clearCallBack() {
		mCallBack = null;
	}

	/**
	 * <p> 请求权限
	 *
	 * @return void
	 */
	private void requestPermissions() {
		if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
			//android 11 之前使用READ_PHONE_STATE，否则使用READ_PHONE_NUMBERS
			if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.R) {
				requestPermissions(new String[]{"android.permission.WRITE_EXTERNAL_STORAGE", "android.permission.READ_PHONE_NUMBERS"}, 100);
			} else {
				requestPermissions(new String[]{"android.permission.WRITE_EXTERNAL_STORAGE", "android.permission.READ_PHONE_STATE"}, 100);
			}
		}
	}

	/**
	 * 登录成功后处理
	 *
	 * @param bean
	 * @param name
	 * @param password
	 */
	private void loginSuccess(LoginBean bean, String name, String password) {
		// The login time is stamped before the bean is saved under APP_USER_KEY and set on the
		// application, so both copies carry it.
		bean.logintime = System.currentTimeMillis();
		mUserPreference.putObject(bean, "APP_USER_KEY");
		mAppcation.setLoginBean(bean);

		// A null name or password is stored as an empty string, replacing any earlier saved
		// values; the success path in this class passes null for both.
		mUserPreference.put("APP_USER_NAME_KEY", name == null ? "" : name);
		mUserPreference.put("APP_USER_PASSWORD_KEY", password == null ? "" : password);

		// The user's chat id, nickname and avatar are cached locally under the user id before
		// anyone is told of the login.
		ChatUser chatUser = new ChatUser();
		chatUser.setUserid(bean.hxuname);
		chatUser.setNickname(bean.nickname);
		chatUser.setHead(bean.headimage);
		chatUser.setUsername(bean.id);

		ChatUserDB.getInstance(getApplicationContext()).saveOrUpdate(chatUser);

		Intent intent = new Intent();
		intent.setAction("csl.loginchangstate.broadcast");
		// The application already holds the new LoginBean when this broadcast and the EventBus
		// post below go out, so receivers can read it.
		LocalBroadcastManager.getInstance(mContext).sendBroadcast(intent);//发送本地广播

		startRegitserJpushTagService(bean);

		EventBus.getDefault().post("csl.loginchangstate.broadcast");

		// Chat login needs both hxuname and hxupass. Without them the chat steps are skipped, but
		// the screen still closes below.
		if (bean != null && !StringUtils.isNullWithTrim(bean.hxuname)
				&& !StringUtils.isNullWithTrim(bean.hxupass)) {
			// HXUNAME_FLAG 500 always logs into chat and 502 does nothing. Any other value logs in
			// only when getDAU is false; when it is true, hxJoin is called instead, and only if
			// off_cnt is above zero or off_msg is 1.
			if (BaseApplication.HXUNAME_FLAG == 500) {
				EaseLogin(bean);
			} else if (BaseApplication.HXUNAME_FLAG == 502) {

			} else {
				if (EMClientNumDB.getInstance(mContext).getDAU()) {

					//是否拿未读
					if (bean.off_cnt > 0 || bean.off_msg == 1) {
						CommonRequestHelper.hxJoin(this, bean.id, bean.hxuname);
					}
				} else {
					EaseLogin(bean);
				}
			}
		}

		// Reached for every bean, whether or not the chat steps ran.
		closeActivity(bean);
	}

	/**
	 * 开启 标签服务
	 *
	 * @param bean
	 */
	private void startRegitserJpushTagService(final LoginBean bean) {
		// The server's weatherNotice and platformNotice are merged into the stored message
		// settings, starting from a new MessageSettingBean when none is saved. The settings are
		// saved before the service starts.
		PreferenceUtils preferenceUtils = new PreferenceUtils(mContext, "APP_MESSAGE_SETTING_INFO");
		MessageSettingBean obj = (MessageSettingBean) preferenceUtils.getObject("APP_MESSAGE_SETTING_KEY_1");
		if (obj == null) {
			obj = new MessageSettingBean();
		}
		obj.wt = bean.weatherNotice;
		obj.li = bean.platformNotice;
		preferenceUtils.putObject(obj, "APP_MESSAGE_SETTING_KEY_1");

		ServicesUtil.startRegitserJpushTagService(this);
	}

	/**
	 * 环信登录
	 */
	private void EaseLogin(final LoginBean loginBean) {
		// The login is asynchronous, and closeActivity does not wait for its result.
		EMClient.getInstance().login(loginBean.hxuname, loginBean.hxupass, new EMCallBack() {

			@Override
			public void onSuccess() {
				// Groups and conversations are loaded before clearMsgCount resets the unread
				// count.
				EMClient.getInstance().groupManager().loadAllGroups();
				EMClient.getInstance().chatManager().loadAllConversations();

				OLog.d("登录聊天服务器成功！");
				//改变未读数
				UserRemoteRequestHelper.clearMsgCount(loginBean.hxuname, null);
			}

			@Override
			public void onProgress(int progress, String status) {

			}

			@Override
			public void onError(int code, String message) {
				OLog.d("登录聊天服务器失败=" + message);
				// Only code 204 triggers createhxuser for the user id, with a main-looper Handler;
				// other errors are only logged.
				if (code == 204) {
					UserRemoteRequestHelper.createhxuser(mContext, loginBean.id, new Handler(Looper.getMainLooper()));
				}
			}
		});
	}

	@Override
	public void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		switch (requestCode) {
			case REQ_BINDPHONE: {
				if (resultCode == Activity.RESULT_OK) {
					// The bound LoginBean comes back under the extra key "login" and is only
					// passed to the parked callback.
					LoginBean bean = (LoginBean) data.getSerializableExtra("login");
					LoginCallBack callBack = mCallBack;
					if (callBack != null) {
						callBack.onLogin(bean);
					}
				} else {
					// A cancelled or failed binding passes both WeChat and QQ to removeThrid, as a
					// failed reply does.
					ShareUtils.getInstance().removeThrid(Wechat.NAME);
					ShareUtils.getInstance().removeThrid(QQ.NAME);
				}
				// The screen closes for every result code of this request.
				finish();
			}
		}
	}


	/**
	 * 关闭activity 做业务  逻辑处理
	 *
	 * @param loginBean 登录成功返回结果
	 */
	private void closeActivity(LoginBean loginBean) {
		// The callback runs first; then the result Intent carries the bean under
		// RESULT_DATA_LOGINDATA for launcherForResult callers.
		LoginCallBack callBack = mCallBack;
		if (callBack != null) {
			callBack.onLogin(loginBean);
		}
		//回传数据
		Intent intent = new Intent();
		intent.putExtra(RESULT_DATA_LOGINDATA, loginBean);
		setResult(Activity.RESULT_OK, intent);

		// login_method 2 sends the user on to NicknameIconActivity; onDestroy skips the index
		// message window for the same value.
		if (loginBean.login_method == 2) {
			IntentUtils.showActivity(mContext, NicknameIconActivity.class);
		}

		// Both the SDK authorization page and this screen close on the success path.
		JVerificationInterface.dismissLoginAuthActivity();
		finish();
	}

}
