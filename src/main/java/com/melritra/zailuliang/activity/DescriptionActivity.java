/*
 * Edits a free-text description passed in under CONTENT_FLAG and, from the right title button,
 * returns the trimmed text with DESCRIPTION_CODE. A TextWatcher updates the count label and, on
 * the first edit, sets isCheck and enables the right button. Leaving by the left title button or
 * the back key shows a confirm dialog once isCheck is set; otherwise the page finishes with no
 * result. setRootView binds the views, which initView then uses.
 */
package com.melritra.zailuliang.activity;

import android.app.Dialog;
import android.content.Intent;
import android.text.Editable;
import android.text.Selection;
import android.text.TextWatcher;
import android.view.KeyEvent;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.melritra.zailuliang.R;
import com.melritra.zailuliang.base.BaseTitleBarActivity;
import com.melritra.zailuliang.callback.DialogCallBack;
import com.melritra.zailuliang.utils.DialogUtils;
import com.melritra.zailuliang.utils.ResourceFormat;

public class DescriptionActivity extends BaseTitleBarActivity {
	
	/**
	 * Extra key for both the incoming text and the returned text.
	 */
	public static final String CONTENT_FLAG = "content";
	public static final int DESCRIPTION_CODE = 300;
	
	private Unbinder unbinder;
	
	EditText signEt;
	TextView numberTv;
	private String mContent;
	
	/**
	 * Set on the first text change and never cleared; it decides whether leaving asks for
	 * confirmation.
	 */
	private boolean isCheck = false;
	/**
	 * The count label gets Integer.MAX_VALUE minus the current length.
	 */
	private static final int maxLen = Integer.MAX_VALUE;
	
	private Dialog mCustomDialog;
	
	@Override
	public void setRootView() {
		setContentView(R.layout.csl_description_activity);
		unbinder = ButterKnife.bind(this);
	}
	
	@Override
	public void initData() {
		super.initData();
		mContent = getIntent().getStringExtra(CONTENT_FLAG);
		// A missing extra becomes "" so that length and setSelection work.
		mContent = (mContent == null ? "" : mContent);
	}
	
	@Override
	public void initWidget() {
		super.initWidget();
		initTitleBar();
		initView();
	}
	
	private void initTitleBar(){
		setTitle(getString(R.string.house_publish_description_bar));
		setRightTxt(getString(R.string.opeartor_ok));
		
		setmOnLeftClickListener(new OnTitleBarLeftClickListener() {
			
			@Override
			public void onClick() {
				softHideDimmiss();
				if (isCheck) {
					showExitDialog();
				} else {
					finish();
					System.gc();
				}
			}
		});
		
		setmOnRightClickListener(new OnTitleBarRightClickListener() {
			
			@Override
			public void onClick(View view) {
				submit();
			}
		});
	}

	private void initView(){
		
		signEt.setText(mContent);
		// Places the cursor after the starting text.
		signEt.setSelection(mContent.length());
		numberTv.setText(ResourceFormat.getSign(this, maxLen - mContent.length()));
		// The listener is added after setText, so filling in the starting text does not count as
		// an edit.
		signEt.addTextChangedListener(new MaxLengthListener(signEt));
		
	}
	
	/**
	 * Returns the trimmed text even if nothing was edited, after hiding the keyboard.
	 */
	private void submit(){
		softHideDimmiss();
		Intent data = new Intent();
		data.putExtra(CONTENT_FLAG, signEt.getText().toString().trim());
		setResult(DESCRIPTION_CODE, data);
		finish();
		System.gc();
	}
	
	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		
		// Back follows the same exit path as the left title button.
		if (keyCode == KeyEvent.KEYCODE_BACK) {
			
			softHideDimmiss();
			if (isCheck) {
				showExitDialog();
			} else {
				finish();
				System.gc();
			}
			
		}
		// Back is consumed here; every other key code gets the default handling.
		return keyCode == KeyEvent.KEYCODE_BACK || super.onKeyDown(keyCode, event);
	}
	
	private void showExitDialog(){
		
		// The first callback only closes the dialog and keeps the page open; the second closes it
		// and finishes without setting a result.
		mCustomDialog = DialogUtils.ComfirmDialog.showGiveUpEditPhoneDialog(mContext, new DialogCallBack() {
			
			@Override
			public void onCallBack() {
				mCustomDialog.dismiss();
				mCustomDialog = null;
			}
		}, new DialogCallBack() {
			
			@Override
			public void onCallBack() {
				mCustomDialog.dismiss();
				finish();
			}
		});
		
	}
	
	@Override
	protected void onDestroy() {
		super.onDestroy();
		unbinder.unbind();
	}

	@Override
	public void LoadingFarlureClickCallBack() {
		
	}

	public class MaxLengthListener implements TextWatcher {
		
		private EditText editText = null;
		
		public MaxLengthListener(EditText editText) {
			this.editText = editText;
		}
		
		@Override
		public void beforeTextChanged(CharSequence s, int start, int count,
				int after) {
			
		}

		@Override
		public void onTextChanged(CharSequence s, int start, int before,
				int count) {
			
			Editable editable = editText.getText();
			int len = editable.length();
			numberTv.setText(ResourceFormat.getSign(DescriptionActivity.this, maxLen - len));
			
			// The right button is enabled only once, on the first change.
			if (!isCheck) {
				setRightEnable(true);
			}
			isCheck = true;
			
			// Cuts the text back to maxLen and keeps the cursor no further than the new end.
			if (len > maxLen) {
				int selEndIndex = Selection.getSelectionEnd(editable);
				String str = editable.toString();
				String newStr = str.substring(0, maxLen);
				editText.setText(newStr);
				editable = editText.getText();
				
				int newLen = editable.length();
				if (selEndIndex > newLen) {
					selEndIndex = editable.length();
				}
	
				Selection.setSelection(editable, selEndIndex);
				
			}
			
		}

		@Override
		public void afterTextChanged(Editable s) {
			
		}
	}

}
