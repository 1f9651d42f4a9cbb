/*
 * First step of password recovery: the user enters a phone number, requests a verification code by
 * message or by voice, and submits phone and code for checking. The title-bar button starts the
 * check. A "500" reply for requestType 1285 opens ForgetPassChangeActivity with the phone and code
 * as extras. Code requests answered with "500" start a 60-second TimeCount that locks code_tv and
 * shows the seconds left. Clicks reach onClick through the listeners set in
 * ForgetPassWrodActivity_ViewBinding. onDestroy cancels the timer before unbinding.
 */
package com.melritra.zailuliang.activity;

import android.content.Intent;
import android.os.CountDownTimer;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.melritra.zailuliang.R;
import com.melritra.zailuliang.base.BaseTitleBarActivity;
import com.melritra.zailuliang.config.Constant;
import com.melritra.zailuliang.core.utils.DensityUtils;
import com.melritra.zailuliang.core.utils.StringUtils;
import com.melritra.zailuliang.data.helper.UserRemoteRequestHelper;
import com.melritra.zailuliang.utils.PhoneUtils;
import com.melritra.zailuliang.utils.ResourceFormat;
import com.melritra.zailuliang.utils.SkinUtils;
import com.melritra.zailuliang.utils.ToastUtils;
import com.melritra.zailuliang.utils.Util;
import com.melritra.zailuliang.utils.tip.MineTipStringUtils;
import com.melritra.zailuliang.utils.tip.TipStringUtils;

public class ForgetPassWrodActivity extends BaseTitleBarActivity implements View.OnClickListener {

	EditText mPhoneEt;
	EditText mCodeEt;
	TextView mCodeTv;
	ImageView mHeadIv;
	ImageView mForgetProcessIv;
	LinearLayout mVerificationCodeMMS;
	LinearLayout mVerificationCodeVoice;
	/**
	 * Holds the message and voice buttons. It is shown when code_tv is tapped for industries other
	 * than 337 and 343, and hidden again after a "500" reply.
	 */
	LinearLayout mVerificationCodeLy;

	/**
	 * Created in initView, started only after a code request succeeds, and cancelled in onDestroy.
	 */
	private TimeCount mTime;

	/**
	 * Kept so onDestroy can release the bindings. A second unbind call throws.
	 */
	Unbinder unbinder;

	@Override
	public void setRootView() {
		setContentView(R.layout.csl_forget_passwrod);
		unbinder =  ButterKnife.bind(this);
	}

	@Override
	public void initWidget() {
		super.initWidget();
		inittheme();
		initTitleBar();
		initView();
	}

	private void inittheme() {
		mCodeTv.setBackgroundColor(SkinUtils.getInstance().getBtnBgColor());
	}

	private void initTitleBar() {
		setTitle(getString(R.string.title_forget));
		setRightTxt(getString(R.string.opeartor_forget));
		setmOnRightClickListener(new BaseTitleBarActivity.OnTitleBarRightClickListener() {

			@Override
			public void onClick(View view) {
				// Only emptiness is checked here. The mobile-number format is checked only on the
				// code-request paths in onClick.
				String phone = mPhoneEt.getText().toString().trim();
				String code = mCodeEt.getText().toString().trim();
				if (phone.isEmpty() || code.isEmpty()) {
					// 手机或者验证码不能为空
					ToastUtils.showShortToast(mContext,MineTipStringUtils.phoneOrVerificationCodeNoNull());
					return;
				}
				vaildateCode(phone, code);
			}
		});
	}

	private void initView(){
		//头部描述图
		int width = DensityUtils.getScreenW(mContext);
		// Header height is 291:640 of the screen width. 1080 px wide gives 314280/640 = 491 px
		// after integer truncation.
		int height = width * 291 / 640;  //设置头部比例
		mHeadIv.setLayoutParams( new LinearLayout.LayoutParams(width,height));
		//进度箭头头部
		int  mProcesswidth = width;
		// Progress strip: 1080 px wide gives 136 px high. The 20 and 10 margins are pixels.
		int  mProcessHeight  = mProcesswidth * 81 /640;  //根据位移比例设置高度
		LinearLayout.LayoutParams mParams = new LinearLayout.LayoutParams(mProcesswidth,mProcessHeight);
		mParams.topMargin = 20;
		mParams.bottomMargin = 10;
		mForgetProcessIv.setLayoutParams(mParams);


		// 60000 ms in total with a tick every 1000 ms, so code_tv shows a countdown from about 59
		// seconds.
		mTime = new TimeCount(60000, 1000);

	}

	@Override
	public void onClick(View view) {
		switch (view.getId()) {
			case R.id.code_tv:
				// For INDUSTRY_ID 337 or 343, a code is requested through sendCode right after the
				// phone checks. For any other value, this tap only reveals the message and voice
				// choice.
				if (Constant.INDUSTRY_ID == 337 || Constant.INDUSTRY_ID == 343) {
					String phone = mPhoneEt.getText().toString().trim();
					if (StringUtils.isEmpty(phone)) {
						ToastUtils.showShortToast(mContext, MineTipStringUtils.phoneNoNull());
						return;
					}
					if (!PhoneUtils.isMobileNum(phone)) {
						ToastUtils.showShortToast(mContext, MineTipStringUtils.inputVaildPhoneNumber());
						return;
					}
					sendCode(phone);
				} else {
					mVerificationCodeLy.setVisibility(View.VISIBLE);
				}
				break;
			// Same empty and mobile-number checks as code_tv, then a message request. The voice
			// case below differs only in calling sendCodeByVoice.
			case R.id.btn_verification_code_mms:
				String phone1 = mPhoneEt.getText().toString().trim();
				if (StringUtils.isEmpty(phone1)) {
					ToastUtils.showShortToast(mContext, MineTipStringUtils.phoneNoNull());
					return;
				}
				if (!PhoneUtils.isMobileNum(phone1)) {
					ToastUtils.showShortToast(mContext, MineTipStringUtils.inputVaildPhoneNumber());
					return;
				}
				sendCode(phone1);
				break;
			case R.id.btn_verification_code_voice:
				String phone2 = mPhoneEt.getText().toString().trim();
				if (StringUtils.isEmpty(phone2)) {
					ToastUtils.showShortToast(mContext, MineTipStringUtils.phoneNoNull());
					return;
				}
				if (!PhoneUtils.isMobileNum(phone2)) {
					ToastUtils.showShortToast(mContext, MineTipStringUtils.inputVaildPhoneNumber());
					return;
				}
				sendCodeByVoice(phone2);
				break;
		}
	}

	private void vaildateCode(String phone, String code) {
		UserRemoteRequestHelper.vaildateCode(this, phone, code);
	}

	private void sendCode(String phone) {
		// The trailing 2 is passed unchanged to the helper. The voice request passes the same
		// value.
		UserRemoteRequestHelper.getValidateCode(this, phone,2);
	}

	private void sendCodeByVoice(String phone) {
		UserRemoteRequestHelper.getValidateCodeByVoice(this, phone,2);
	}


	@Override
	protected void dispatchNetResponse(String code, int requestType,String requestMsg, Object requestResult) {
		// The progress dialog is closed for every reply before the type is examined.
		cancelProgressDialog();
		switch (requestType) {
			case 1285:
				// On "500", the chooser hides and the change screen opens with the phone and code
				// re-read from the fields. "-1" shows a no-network toast. Other codes go to
				// Util.parseJsonMsg.
				if (code.equals("500")) {
					mVerificationCodeLy.setVisibility(View.GONE);
					String phone = mPhoneEt.getText().toString().trim();
					Intent mIntent = new Intent(mActivity, ForgetPassChangeActivity.class);
					mIntent.putExtra("INTENT_USER_PHONE_KEY", phone);
					mIntent.putExtra(ForgetPassChangeActivity.CODE,mCodeEt.getText().toString().trim());
					skipActivity(mActivity, mIntent);
				}else if(code.equals("-1")){
					ToastUtils.showShortToast(mContext, TipStringUtils.noNetworkCheckNetwork());
				}else{
					Util.parseJsonMsg(this, TipStringUtils.executeFailure(), requestResult);
				}
				break;
			case 1283:
			// Both code-request types share one handler. On "500" the countdown starts, which
			// keeps code_tv unclickable until onFinish.
			case 1287:
				if (code.equals("500")) {
					mVerificationCodeLy.setVisibility(View.GONE);
					mTime.start();
					// 验证码已发送，请注意查收！
					ToastUtils.showShortToast(mContext, MineTipStringUtils.changePasswordSendSucced());
				}else if(code.equals("-1")){
					ToastUtils.showShortToast(mContext, TipStringUtils.noNetworkCheckNetwork());
				}else{
					Util.parseJsonMsg(this, TipStringUtils.executeFailure(), requestResult);
				}
				break;
		}

	}

	@Override
	protected void onDestroy() {
		super.onDestroy();
		// The timer is cancelled before unbind nulls mCodeTv. The null checks in TimeCount still
		// guard any callback that reaches a cleared field.
		if (mTime != null) {
			mTime.cancel();
		}
		unbinder.unbind();
	}

	@Override
	public void LoadingFarlureClickCallBack() {

	}

	// 获取验证码后倒计时
	private class TimeCount extends CountDownTimer {

		/**
		 * Inner class, so it can reach mCodeTv, mContext and getString of the enclosing activity.
		 */
		public TimeCount(long millisInFuture, long countDownInterval) {
			super(millisInFuture, countDownInterval);
		}

		@Override
		public void onFinish() {
			// Once the 60 s run out, code_tv becomes clickable again and shows the resend text.
			if (mCodeTv != null) {
				mCodeTv.setClickable(true);
				mCodeTv.setText(getString(R.string.forget_pwd_get_validate_resend_str));
			}
		}

		@Override
		public void onTick(long millisUntilFinished) {
			if (mCodeTv != null) {
				mCodeTv.setClickable(false);
				// Whole seconds left come from integer division; for example, 45500 ms shows 45.
				// Each tick also keeps code_tv unclickable.
				String str = ResourceFormat.formatStrResource(mContext, R.string.forget_pwd_send_code_relay,millisUntilFinished / 1000);
				mCodeTv.setText(str);
			}
		}
	}

}
