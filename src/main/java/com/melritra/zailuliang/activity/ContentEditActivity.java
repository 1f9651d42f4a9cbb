/*
 * Lets the user edit one text value, with an optional maximum length, and hands the trimmed text
 * back to the caller as an activity result. A caller starts it through launcherForResult, which
 * packs the title, the starting text and the limit into extras. initData reads them back, and
 * initWidget then sets up the title bar and the edit field. While a limit above zero is set,
 * MaxLengthListener keeps the remaining-character counter current and cuts any longer text back to
 * the limit. Leaving by the back key or the left title button first hides the keyboard and asks
 * for confirmation in a dialog.
 */
package com.melritra.zailuliang.activity;

import android.app.Activity;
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

/**
 * 描述：文本内容编辑界面，可限制最大长度
 */
public class ContentEditActivity extends BaseTitleBarActivity {
	
	private String content;
	
	private String title;
	
	/**
	 * Read from the "maxlen" extra with -1 as the default; any value of zero or below turns off
	 * both the counter and the truncation.
	 */
	private int maxLen;
	
	TextView numberTv;
	
	EditText signEt;
	
	public static final String DATA_PARAM = "resultdata";
	
	private Dialog mCustomDialog;
	
	private  Unbinder mUnbinder; 
	
	/**
	 * The three extra keys must match those read in initData. The result reaches context's
	 * onActivityResult with requestCode, and the text sits under DATA_PARAM.
	 */
	public static void launcherForResult(Activity context , String title ,String content,int maxLen,int requestCode) {
		
		Intent intent = new Intent(context, ContentEditActivity.class);
		
		intent.putExtra("title", title);
		
		intent.putExtra("content", content);
		
		intent.putExtra("maxlen", maxLen);

		context.startActivityForResult(intent, requestCode);
	}
	
	@Override
	public void setRootView() {
		setContentView(R.layout.csl_sign_setting);
		// The returned Unbinder is kept so onDestroy can clear the bound views.
		mUnbinder = ButterKnife.bind(this);
	}
	
	@Override
	public void initData() {
		super.initData();
		content =getIntent().getStringExtra("content");
		title = getIntent().getStringExtra("title");
		maxLen = getIntent().getIntExtra("maxlen", -1);
	}
	
	@Override
	public void initWidget() {
		super.initWidget();
		initTitleBar();
		initView();
	}
	
	private void initTitleBar(){
		setTitle(title);
		setRightTxt(getString(R.string.opeartor_ok));
		setmOnLeftClickListener(new OnTitleBarLeftClickListener() {
			
			@Override
			public void onClick() {
				softHideDimmiss();
				showExitDialog();
			}
		});
		setmOnRightClickListener(new OnTitleBarRightClickListener() {
			
			@Override
			public void onClick(View rightLybtn) {
				submit();
			}
		});
	}
	
	private  void initView(){
		// The listener is added only after this call, so the starting text never triggers it. A
		// starting text longer than maxLen stays as it is until the next edit.
		signEt.setText(content);
		int len = 0;
		if(content != null && content.length() > 0){
			len = content.length();
			signEt.setSelection(len);
		}
		
		//设置提示
		if(maxLen > 0){
			int number = maxLen - len;
			// Clamped so that a starting text longer than the limit shows 0 instead of a negative
			// count; e.g. maxLen 30 with 35 characters gives 0.
			number = number < 0?0:number;
			numberTv.setText(ResourceFormat.getSign(this, number));
		}else
			numberTv.setText(null);
		
		signEt.addTextChangedListener(new MaxLengthListener(signEt));
	}
	
	private void submit(){
		softHideDimmiss();
		// Only the extras of this intent matter here; setResult delivers it to the caller, and
		// nothing is started with it.
		Intent intent = new Intent(this, PerfectPersonInfoActivity.class);
		intent.putExtra(DATA_PARAM, signEt.getText().toString().trim());
		setResult(RESULT_OK, intent);
		finish();
	}
	
	/**
	 * 进行长度限制时 监听文本改变事件
	 */
	public class MaxLengthListener implements TextWatcher {

		private EditText editText = null;

		public MaxLengthListener(EditText editText) {
			this.editText = editText;
		}

		@Override
		public void afterTextChanged(Editable s) {
		}

		@Override
		public void beforeTextChanged(CharSequence s, int start, int count, int after) {
		}

		@Override
		public void onTextChanged(CharSequence s, int start, int before, int count) {
			if(maxLen > 0){
				Editable editable = editText.getText();
		        int len = editable.length();  
		        int number = maxLen - len;
		        numberTv.setText(ResourceFormat.getSign(ContentEditActivity.this, number));
		        
		        // The setText below fires onTextChanged again. That nested call sees len equal to
		        // maxLen and sets the counter to 0, replacing the negative count just shown.
		        if (len > maxLen)  {  
		            int selEndIndex = Selection.getSelectionEnd(editable); 
		            String str = editable.toString();  
		            //截取新字符串  
		            String newStr = str.substring(0, maxLen);  
		            editText.setText(newStr);  
		            editable = editText.getText();  
		            //新字符串的长度  
		            int newLen = editable.length();  
		            //旧光标位置超过字符串长度 
		            if (selEndIndex > newLen) {  
		                selEndIndex = editable.length();  
		            }
		            //设置新光标所在的位置  
		            Selection.setSelection(editable, selEndIndex);  
		        } 
			}
        } 
		
	}

	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		switch (keyCode) {
		case KeyEvent.KEYCODE_BACK:
			softHideDimmiss();
			showExitDialog();
			// Returning true consumes the back press, so the activity is not finished directly;
			// only the dialog's second callback closes it.
			return true;
		}
		// Back only hides the keyboard and asks for confirmation. Other keys get the default
		// handling.
		return super.onKeyDown(keyCode, event);
	}
	
	/**
	 * 放弃编辑确认dialog
	 */
	private void showExitDialog() {
		// The dialog is kept in a field so the callbacks can dismiss it. The first callback only
		// closes the dialog; the second closes it and finishes the activity.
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
				ContentEditActivity.this.finish();
			}
		});
	}
	
	@Override
	public void LoadingFarlureClickCallBack() {
	}
	
	@Override
	protected void onDestroy() {
		super.onDestroy();
		// Unbinding after super clears signEt and numberTv; it throws if run twice.
		mUnbinder.unbind();
	}
}
