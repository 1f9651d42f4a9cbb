/*
 * Second step of password recovery. It takes the phone and verification code passed in the intent,
 * checks the new password typed twice, and sends phone, password and code through
 * UserRemoteRequestHelper.resetPassword. dispatchNetResponse handles the reply. On "500" it opens
 * a success dialog and stores the password in mUserPreference. Confirming that dialog finishes the
 * screen.
 */
package com.melritra.zailuliang.activity;

import android.app.Dialog;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;

import butterknife.ButterKnife;

import com.melritra.zailuliang.R;
import com.melritra.zailuliang.base.BaseTitleBarActivity;
import com.melritra.zailuliang.callback.DialogCallBack;
import com.melritra.zailuliang.core.utils.DensityUtils;
import com.melritra.zailuliang.data.helper.UserRemoteRequestHelper;
import com.melritra.zailuliang.utils.DialogUtils;
import com.melritra.zailuliang.utils.StringUtils;
import com.melritra.zailuliang.utils.ToastUtils;
import com.melritra.zailuliang.utils.Util;
import com.melritra.zailuliang.utils.tip.MineTipStringUtils;
import com.melritra.zailuliang.utils.tip.TipStringUtils;

public class ForgetPassChangeActivity extends BaseTitleBarActivity {

	/**
	 * Intent extra key for the verification code. ForgetPassWrodActivity puts the code under this
	 * key and the phone under the literal "INTENT_USER_PHONE_KEY".
	 */
	public final static String CODE="code";
	ImageView mHeadIv;
	ImageView mForgetProcessIv;
	EditText putPassWord;
	EditText putPassAgainWord;
	/**
	 * Filled in initData and sent unchanged with the new password. Either is null if its extra was
	 * absent.
	 */
	private String mPhone,mCode;
	
	private Dialog mShowSureDialog;
	
	@Override
	public void setRootView() {
		setContentView(R.layout.csl_forget_pass_change);
		// The view fields such as putPassWord and mHeadIv stay null until this binding runs (see
		// ForgetPassChangeActivity_ViewBinding).
		ButterKnife.bind(this);
	}

	@Override
	public void initData() {
		super.initData();
		mPhone=getIntent().getStringExtra("INTENT_USER_PHONE_KEY");
		mCode=getIntent().getStringExtra(CODE);
	}
	
	@Override
	public void initWidget() {
		super.initWidget();
		initTitleBar();
		initView();
	}
	
	private void initTitleBar(){
		setTitle(getString(R.string.title_forget_change));
		setRightTxt(getString(R.string.opeartor_ok));
		setmOnRightClickListener(new BaseTitleBarActivity.OnTitleBarRightClickListener() {

			@Override
			public void onClick(View view) {
				// Checks run in order and stop at the first failure: length of at least 8, then
				// validatePwd, then the repeat's length, then equality. Each failure shows its own
				// toast and sends nothing.
				String pass = putPassWord.getText().toString().trim();
				String passAgain = putPassAgainWord.getText().toString().trim();
				if (pass.isEmpty() || pass.length() < 8) {
					// 请输入新密码 密码最少八位
					ToastUtils.showShortToast(mContext, MineTipStringUtils.inputNewLeastSixPassword());
					return;
				}
				if (!StringUtils.validatePwd(pass)) {
					// 密码需要数字/字母/字符至少两种以上
					ToastUtils.showShortToast(mContext, MineTipStringUtils.validatePassword());
					return;
				}
				// 密码再次输入
				if (passAgain.isEmpty() || passAgain.length() < 8) {
					ToastUtils.showShortToast(mContext, MineTipStringUtils.againInputLeastSixPassword());
					return;
				}
				// 两次输入密码不一致
				if (!pass.equals(passAgain)) {
					ToastUtils.showShortToast(mContext, MineTipStringUtils.twoInputPasswrodInconformity());
					return;
				}
				resetCodeThread(pass);
			}
		});
	}
	
	private void initView(){
		//头部描述图
		int width = DensityUtils.getScreenW(mContext);
		// Integer math keeps the header at 327:720 of the screen width, truncating. A 1080 px wide
		// screen gives 353160/720 = 490 px.
		int height = width * 327 / 720;  //设置头部比例
		mHeadIv.setLayoutParams( new LinearLayout.LayoutParams(width,height));
		//进度箭头头部
		int  mProcesswidth = width;
		// The progress strip uses 81:640, so 1080 px wide gives 136 px high. The 20 and 10 margins
		// are pixels.
		int  mProcessHeight  = mProcesswidth * 81 /640;  //根据位移比例设置高度
		LinearLayout.LayoutParams mParams = new LinearLayout.LayoutParams(mProcesswidth,mProcessHeight);
		mParams.topMargin = 20;
		mParams.bottomMargin = 10;
		mForgetProcessIv.setLayoutParams(mParams);
	}

	/**
	 * @Description: 重置密码
	 * @param pass
	 */
	private void resetCodeThread(String pass){
		// Hands this activity, the phone, the new password and the code to the helper. The reply
		// is handled by dispatchNetResponse below, in case 1286.
		UserRemoteRequestHelper.resetPassword(this, mPhone, pass,mCode);
	}
	
	@Override
	protected void dispatchNetResponse(String code,int requestType,String requestMsg,Object requestResult) {
		// Every reply first dismisses the progress dialog. Only requestType 1286 is acted on;
		// other types fall through with no effect.
		cancelProgressDialog();
		switch (requestType) {
		case 1286:
			// On "500", the password re-read from the field is saved in mUserPreference. On "-1",
			// a no-network toast shows. Any other code goes to Util.parseJsonMsg with the
			// executeFailure text.
			if(code.equals("500")){
				showSureDialog();
				String pass = putPassWord.getText().toString().trim();
				mUserPreference.put("APP_USER_PASSWORD_KEY", pass);
			}else if(code.equals("-1")){
				ToastUtils.showShortToast(mContext, TipStringUtils.noNetworkCheckNetwork());
			}else{
				Util.parseJsonMsg(this, TipStringUtils.executeFailure(), requestResult);
			}
			break;
		}			
	}

	@Override
	public void LoadingFarlureClickCallBack() {
		
	}
	
	private void showSureDialog(){
		// The dialog is kept in mShowSureDialog so its own callback can cancel it. The callback
		// then clears the reference and finishes the activity.
		mShowSureDialog = DialogUtils.ComfirmDialog.showPWDChangeSuccessDialog(mActivity, new DialogCallBack() {
			
			@Override
			public void onCallBack() {
				mShowSureDialog.cancel();
				mShowSureDialog = null;
				mActivity.finish();
				System.gc();
			}
		});
	}
}
