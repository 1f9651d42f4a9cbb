/*
 * Lets the stored user type feedback and send it to the server. setRootView binds the two views,
 * initData reads the stored LoginBean, and initWidget sets up the title bar and a counter of
 * characters left out of 200. A right title-bar tap hides the keyboard, checks that the text is
 * not empty and that a network is available, then submits. The reply arrives in
 * dispatchNetResponse, which closes the progress dialog and then clears the text or shows a
 * message.
 */
package com.melritra.zailuliang.activity;

import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.melritra.zailuliang.R;
import com.melritra.zailuliang.base.BaseTitleBarActivity;
import com.melritra.zailuliang.core.utils.StringUtils;
import com.melritra.zailuliang.data.LoginBean;
import com.melritra.zailuliang.data.helper.SystemRemoteRequestHelper;
import com.melritra.zailuliang.utils.ResourceFormat;
import com.melritra.zailuliang.utils.ToastUtils;
import com.melritra.zailuliang.utils.Util;
import com.melritra.zailuliang.utils.tip.MineTipStringUtils;
import com.melritra.zailuliang.utils.tip.TipStringUtils;

/**
 * 
 * 功能：用户反馈
 */
public class FeedBackActivity extends BaseTitleBarActivity implements
		TextWatcher {

	EditText mEditText;

	TextView mTextView;

	private final static int MAXLENGTH = 200;
	/**
	 * Read from preferences in initData; submit sends its id with the feedback.
	 */
	private LoginBean mLoginBean;

	@Override
	public void setRootView() {
		setContentView(R.layout.csl_feedback);
		// Binding must follow setContentView, or the ids looked up by the binder are not yet in
		// the window.
		ButterKnife.bind(this);
	}

	@Override
	public void initData() {
		super.initData();
		mLoginBean = (LoginBean) mUserPreference
				.getObject("APP_USER_KEY");
	}

	@Override
	public void initWidget() {
		super.initWidget();
		initTitleBar();
		// Shows the full allowance of 200 before any typing; onTextChanged replaces it after each
		// edit.
		mTextView.setText(ResourceFormat.getSign(FeedBackActivity.this,
				MAXLENGTH));
		mEditText.addTextChangedListener(FeedBackActivity.this);
	}

	private void initTitleBar() {
		setTitle(getString(R.string.title_feedback));
		setRightTxt("\u63d0\u4ea4");
		setmOnRightClickListener(new OnTitleBarRightClickListener() {

			@Override
			public void onClick(View v) {
				hideSofeWare();
				final String content = mEditText.getEditableText().toString();
				// When the text is empty a prompt is shown and no request is made.
				if (StringUtils.isEmpty(content)) {
					ToastUtils.showShortToast(mContext,
							MineTipStringUtils.inputYourAdvice());
					return;
				}

				// When isNetwork returns false nothing is sent.
				if (isNetwork()) {
					submit(content);
				}

			}
		});
	}

	private void submit(String content) {
		SystemRemoteRequestHelper.submitFeedBack(this, content,mLoginBean.id);

	}

	/**
	 * 隐藏软键盘
	 */
	private void hideSofeWare() {
		// Any exception, such as the null pointer from getCurrentFocus when no view has focus, is
		// swallowed, so the keyboard simply stays as it is.
		try {
			InputMethodManager inputMethodManager = (InputMethodManager) this
					.getSystemService(INPUT_METHOD_SERVICE);
			inputMethodManager.hideSoftInputFromWindow(this.getCurrentFocus()
					.getWindowToken(), InputMethodManager.HIDE_NOT_ALWAYS);
		} catch (Exception e) {
		}
	}

	@Override
	protected void dispatchNetResponse(String method, int errorNo, String urlStr,
                                       Object jsonString) {
		cancelProgressDialog();
		// Only errorNo 39170 is handled; for any other code the dialog is closed and nothing else
		// happens.
		switch (errorNo) {
		case 39170:
			if (method.equals("500")) {
				// Clearing the text fires onTextChanged, which resets the counter to 200.
				mEditText.getText().clear();
				ToastUtils.showShortToast(mContext,
						TipStringUtils.commitSucced());
			}
			 else if ("-1".equals(method)) {// 无网
			 ToastUtils.showShortToast(mActivity,
			 TipStringUtils.noNetworkCheckNetwork()); }
			 else {
				// Any method value other than "500" or "-1" is treated as a failure, and the raw
				// response goes to Util.parseJsonMsg along with the failure text.
				Util.parseJsonMsg(this, TipStringUtils.commitFailure(),
						jsonString);
			 }
			break;
		}
	}

	@Override
	public void onTextChanged(CharSequence s, int start, int before, int count) {

		// The remaining count is 200 minus the current length, so 15 typed characters show 185.
		mTextView.setText(ResourceFormat.getSign(FeedBackActivity.this,
				MAXLENGTH - s.length()));
	}

	@Override
	public void beforeTextChanged(CharSequence s, int start, int count,
			int after) {

	}

	@Override
	public void afterTextChanged(Editable s) {

	}

	@Override
	public void LoadingFarlureClickCallBack() {

	}

}
