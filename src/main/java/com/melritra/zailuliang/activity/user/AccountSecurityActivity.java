/*
 * Shows and changes the sign-in methods linked to the stored user account: a phone number and QQ
 * or WeChat links. The cached LoginBean is read from user preferences in initWidget and again in
 * onResume. displayData paints the buttons from its mobile field and from the bits 0x01 (WeChat)
 * and 0x02 (QQ) of union_flag. onClick starts one of three things: a phone bind dialog, a ShareSDK
 * login followed by a bind request, or a confirmed unbind request. The server answer reaches
 * dispatchNetResponse, which depends on thridType from the earlier click to choose the account
 * that bindSuccess or unbindSuccess updates; each change is saved to preferences and the
 * application object before the screen is redrawn.
 */
package com.melritra.zailuliang.activity.user;

import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.Unbinder;

import cn.sharesdk.tencent.qq.QQ;
import cn.sharesdk.wechat.friends.Wechat;

import com.melritra.zailuliang.R;
import com.melritra.zailuliang.base.BaseApplication;
import com.melritra.zailuliang.base.BaseTitleBarActivity;
import com.melritra.zailuliang.callback.DialogCallBack;
import com.melritra.zailuliang.callback.EditDoubleDialogCallBack;
import com.melritra.zailuliang.core.utils.StringUtils;
import com.melritra.zailuliang.data.LoginBean;
import com.melritra.zailuliang.data.ThridLoginData;
import com.melritra.zailuliang.data.helper.UserRemoteRequestHelper;
import com.melritra.zailuliang.utils.DialogUtils;
import com.melritra.zailuliang.utils.IntentUtils;
import com.melritra.zailuliang.utils.ShareUtils;
import com.melritra.zailuliang.utils.ThemeColorUtils;
import com.melritra.zailuliang.utils.ToastUtils;
import com.melritra.zailuliang.utils.amap.ToastUtil;
import com.melritra.zailuliang.utils.tip.MineTipStringUtils;
import com.melritra.zailuliang.utils.tip.TipStringUtils;
import com.melritra.zailuliang.view.dialog.ODialog;

public class AccountSecurityActivity extends BaseTitleBarActivity {
	/**
	 * Cached user stored under APP_USER_KEY; it is dereferenced without a null check, so
	 * initWidget must have loaded a saved user before any other method runs.
	 */
	private LoginBean mLoginBean;
	/**
	 * Values of thridType; 0 stands for the phone flow, where no QQ or WeChat action is pending.
	 */
	private final static int TYPE_QQ = 1;
	private final static int TYPE_WX = 2;

	Button mQQBindBtn;
	Button mWechatBindBtn;

	Button mPhoneBindBtn;
	TextView mPhoneBindNumberTv;

	private Unbinder mUnbinder;
	/**
	 * Account targeted by the latest click, read later by bindSuccess and unbindSuccess when the
	 * network answer arrives; a second click before that answer replaces it.
	 */
	private int thridType = 0;

	/**
	 * FLAG_ACTIVITY_NEW_TASK lets a non-Activity context start this screen, and CLEAR_TOP reuses
	 * an instance already in the task by closing the activities above it.
	 */
	public static void launcher(Context context) {
		Intent intent = new Intent(context, AccountSecurityActivity.class);
		intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
		intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
		context.startActivity(intent);
	}

	@Override
	public void LoadingFarlureClickCallBack() {

	}

	@Override
	public void setRootView() {
		setContentView(R.layout.user_activity_accountsecurity);
		// Binding must follow setContentView so the views exist; the returned Unbinder is released
		// in onDestroy.
		mUnbinder = ButterKnife.bind(this);

		setTitleBar();
	}


	private void setTitleBar() {
		setTitle("账号与安全");
	}

	@Override
	public void initWidget() {
		super.initWidget();
		mLoginBean = (LoginBean) mUserPreference.getObject("APP_USER_KEY");

		displayData();
	}

	private void displayData(){
		// With a mobile present, the button offers to change it; otherwise it offers to bind one
		// and is re-enabled.
		if (!StringUtils.isNullWithTrim(mLoginBean.mobile)) {
			ThemeColorUtils.setThirdBindBtnColor(mPhoneBindBtn);
			// Masks the middle digits, e.g. 13812345678 becomes 138****5678. A number shorter than
			// seven characters is shown as it is.
			String shawMobile = mLoginBean.mobile.length() < 7 ? mLoginBean.mobile
					: mLoginBean.mobile.substring(0, 3) + "****" + mLoginBean.mobile.substring(7, mLoginBean.mobile.length());
			mPhoneBindNumberTv.setText(shawMobile);
			mPhoneBindBtn.setText("更换");
		} else {
			ThemeColorUtils.setThirdBindBtnColor(mPhoneBindBtn);
			mPhoneBindBtn.setText("绑定");
			mPhoneBindBtn.setEnabled(true);
		}

		// A union_flag of 3 has both bits set, so both buttons show the unbind label; 0 shows both
		// as bind.
		int qqbind = mLoginBean.union_flag & 0x02;
		int wechatbind = mLoginBean.union_flag & 0x01;
		if (qqbind > 0) {
			mQQBindBtn.setText("解绑");
			ThemeColorUtils.setThirdBindBtnColor(mQQBindBtn);
		} else {
			mQQBindBtn.setText("绑定");
			ThemeColorUtils.setThirdBindBtnColor(mQQBindBtn);
		}

		if (wechatbind > 0) {
			mWechatBindBtn.setText("解绑");
			ThemeColorUtils.setThirdBindBtnColor(mWechatBindBtn);
		} else {
			mWechatBindBtn.setText("绑定");
			ThemeColorUtils.setThirdBindBtnColor(mWechatBindBtn);
		}

	}

	@Override
	protected void onResume() {
		super.onResume();
		// A phone changed on the screens this one opens shows on return.
		mLoginBean = (LoginBean) mUserPreference.getObject("APP_USER_KEY");
		displayData();
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.user_accountsecurity_phone_bind:
			// A phone already set opens the change screen; otherwise a dialog collects a phone and
			// a code.
			if (!StringUtils.isNullWithTrim(mLoginBean.mobile)){
				IntentUtils.showActivity(mContext, ChangePhoneMsgActivity.class);
			}else{
				// With thridType at 0, a later bind answer leaves union_flag untouched, because
				// bindSuccess only redraws the screen.
				thridType = 0;
				DialogUtils.ComfirmDialog.showBindPhoneDialog(AccountSecurityActivity.this, new EditDoubleDialogCallBack() {
					@Override
					public void onCallBack(String phone, String code, Dialog alertDialog) {
						// Either field being empty or blank shows the same tip and keeps the
						// dialog open.
						if (StringUtils.isNullWithTrim(phone)) {
							ToastUtils.showShortToast(mContext, MineTipStringUtils.phoneOrVerificationCodeNoNull());
							return;
						}
						if (StringUtils.isNullWithTrim(code)) {
							ToastUtils.showShortToast(mContext, MineTipStringUtils.phoneOrVerificationCodeNoNull());
							return;
						}
						// This callback sends no request itself; it puts the entered number in the
						// bean, the preferences and the application object, then redraws.
						alertDialog.dismiss();
						mLoginBean.mobile = phone;

						mUserPreference.putObject(mLoginBean, "APP_USER_KEY");
						mAppcation.setLoginBean(mLoginBean);
						displayData();
					}
				});
			}

			break;
		case R.id.user_accountsecurity_qq_bind:
			thridType = TYPE_QQ;
			// Bit 0x02 set means QQ is bound: after confirmation an unbind request is sent with
			// the type "qq". Otherwise the QQ login runs and its ids are bound.
			if ((mLoginBean.union_flag & 0x02) > 0) {
				ODialog.showLCDialog(mContext,
						BaseApplication.mScreenW * 4 / 5,
						true, true,"确认解绑",
						"你的QQ解绑后，将无法使用QQ登录，是否继续",
                        "继续", "取消", -1, -1,
						new DialogCallBack() {
							@Override
							public void onCallBack() {
								showProgressDialog();
								//qq
								UserRemoteRequestHelper.unBingThridAccount(AccountSecurityActivity.this,
										mLoginBean.id, "qq");
							}
						},
						null);
			} else {
				// The progress dialog stays open until dispatchNetResponse or the error callback
				// cancels it.
				showProgressDialog();
				ShareUtils.getInstance().thridLogin(QQ.NAME, new ShareUtils.ThridLoginCallBack() {
					@Override
					public void onsuccess(ThridLoginData thridLogGinBean) {
						// The login's ouid, outype and ounionid are sent with the user id; the
						// answer is handled in dispatchNetResponse.
						UserRemoteRequestHelper.bingThridAccount(AccountSecurityActivity.this,
                                mLoginBean.id, thridLogGinBean.getOuid(), thridLogGinBean.getOutype(), thridLogGinBean.getOunionid());
					}

					@Override
					public void onerror(String errorre) {
						// Posting to a view runs the dialog cancel and the toast on the UI thread,
						// whichever thread delivers the error.
						mQQBindBtn.post(new Runnable() {
							@Override
							public void run() {
								cancelProgressDialog();
								ToastUtil.show(mContext, "绑定失败");
							}
						});

					}
				});
			}
			break;
		case R.id.user_accountsecurity_wechat_bind:
			thridType = TYPE_WX;
			// Same flow as QQ, using bit 0x01 and the account type "weixin".
			if ((mLoginBean.union_flag & 0x01) > 0) {
				ODialog.showLCDialog(mContext,
						BaseApplication.mScreenW * 4 / 5,
						true, true,"确认解绑",
						"你的微信解绑后，将无法使用微信登录，是否继续",
						"继续", "取消", -1, -1,
						new DialogCallBack() {
							@Override
							public void onCallBack() {
								showProgressDialog();
								//微信
								UserRemoteRequestHelper.unBingThridAccount(AccountSecurityActivity.this,
										mLoginBean.id, "weixin");
							}
						},
						null);
			} else {
				showProgressDialog();
				ShareUtils.getInstance().thridLogin(Wechat.NAME, new ShareUtils.ThridLoginCallBack() {
					@Override
					public void onsuccess(ThridLoginData thridLogGinBean) {
						UserRemoteRequestHelper.bingThridAccount(AccountSecurityActivity.this,
								mLoginBean.id, thridLogGinBean.getOuid(), thridLogGinBean.getOutype(),thridLogGinBean.getOunionid());
					}

					@Override
					public void onerror(String errorre) {
						mQQBindBtn.post(new Runnable() {
							@Override
							public void run() {
								cancelProgressDialog();
								ToastUtil.show(mContext, "绑定失败");
							}
						});

					}
				});
			}
			break;

		case R.id.user_log_out:
			// The dialog shows the support phone from the cached home result, which must already
			// be loaded or this line throws.
			ODialog.showOneDialog(mContext, "提示", "确定", "请您拨打客服电话" +
					BaseApplication.getInstance().getHomeResult().getAbout().getPhone() + "进行帐号注销操作", null).show();
			break;
		default:
			break;
		}
	}

    
    @Override
    protected void dispatchNetResponse(String actionId, int requestHttpCode, String msg, Object data) {
        super.dispatchNetResponse(actionId, requestHttpCode, msg, data);
        // Every answer, including ones with other request codes, closes the progress dialog first.
        cancelProgressDialog();
        String errorMessage;
        errorMessage = "绑定失败";
        // 1297: bind result, 1298: unbind result
        if (requestHttpCode == 1297) {
            if (actionId.equals("500")) {
                ToastUtils.showShortToast(mContext, "绑定成功");
                bindSuccess();
            } else if("-1".equals(actionId)){
                ToastUtils.showShortToast(mActivity, TipStringUtils.noNetworkCheckNetwork());
                unbindSuccess();
            }  else {
                if (data != null) {
                    errorMessage = data.toString();
                }
                unbindSuccess();
                DialogUtils.ComfirmDialog.bindFaulureDialog(mContext, errorMessage , null);
            }
        } else if (requestHttpCode == 1298) {
            if (actionId.equals("500")) {
                ToastUtils.showShortToast(mContext, "已解绑");
                unbindSuccess();
            } else if("-1".equals(actionId)){
                ToastUtils.showShortToast(mActivity, TipStringUtils.noNetworkCheckNetwork());
            } else {
                if (data != null) {
                    errorMessage = data.toString();
                }
                DialogUtils.ComfirmDialog.bindFaulureDialog(mContext, errorMessage , null);
            }
        }

    }

    /**
     * Sets the bit of the account just bound and keeps the other one. Binding WeChat gives 1, or 3
     * if QQ (0x02) was set; binding QQ gives 2, or 3 if WeChat (0x01) was set. Any higher bits are
     * lost because whole values are assigned. With thridType 0, only the screen is redrawn.
     */
    private void bindSuccess(){
		//绑定成功
		if (thridType == TYPE_WX) {
			if ((mLoginBean.union_flag & 0x02)>0) {
				mLoginBean.union_flag = 3;
			}else{
				mLoginBean.union_flag = 1;
			}
			mUserPreference.putObject(mLoginBean , "APP_USER_KEY");
			mAppcation.setLoginBean(mLoginBean);
		}else if (thridType == TYPE_QQ) {
			if ((mLoginBean.union_flag & 0x01)>0) {
				mLoginBean.union_flag = 3;
			}else{
				mLoginBean.union_flag = 2;
			}
			mUserPreference.putObject(mLoginBean , "APP_USER_KEY");
			mAppcation.setLoginBean(mLoginBean);
		}
		displayData();
	}



	/**
	 * Clears the bit of the account in thridType and removes its ShareSDK authorization while
	 * keeping the other bit: from 3, unbinding WeChat leaves 2 and unbinding QQ leaves 1.
	 */
	private void unbindSuccess(){
		//解绑成功
		if (thridType == TYPE_WX) {
			ShareUtils.getInstance().removeThrid(Wechat.NAME);
			if ((mLoginBean.union_flag & 0x02)>0) {
				mLoginBean.union_flag = 2;
			}else{
				mLoginBean.union_flag = 0;
			}
			mUserPreference.putObject(mLoginBean , "APP_USER_KEY");
			mAppcation.setLoginBean(mLoginBean);
		}else if (thridType == TYPE_QQ) {
			ShareUtils.getInstance().removeThrid(QQ.NAME);
			if ((mLoginBean.union_flag & 0x01)>0) {
				mLoginBean.union_flag = 1;
			}else{
				mLoginBean.union_flag = 0;
			}
			mUserPreference.putObject(mLoginBean , "APP_USER_KEY");
			mAppcation.setLoginBean(mLoginBean);
		}
        displayData();
	}



	@Override
	protected void onDestroy() {
		super.onDestroy();
		// Releases the bound views and listeners; a second unbind would throw, so this must run
		// once per bind.
		mUnbinder.unbind();
	}

}
