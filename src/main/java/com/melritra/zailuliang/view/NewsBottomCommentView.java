/*
 * Bottom comment bar that inflates an input layout, raises it with the soft keyboard and hands
 * trimmed text to a registered callback. show() makes the bar visible, focuses the edit box and
 * forces the keyboard up; sending non-blank text calls onCallback and then hide(), which drops the
 * keyboard and empties the box. The bar is set GONE by the soft keyboard listener when the
 * keyboard closes, not by hide() itself, and that listener also calls onHideCallback unless stop
 * is set or the bar was already hidden. A text watcher keeps the send button disabled and dimmed
 * while the box is blank.
 */
package com.melritra.zailuliang.view;

import android.app.Activity;
import android.content.Context;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.LayerDrawable;
import android.text.Editable;
import android.text.TextWatcher;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.melritra.zailuliang.R;
import com.melritra.zailuliang.core.sharepreference.AppPreferenceHelper;
import com.melritra.zailuliang.core.utils.DensityUtils;
import com.melritra.zailuliang.core.utils.StringUtils;
import com.melritra.zailuliang.utils.GradientDrawableUtils;
import com.melritra.zailuliang.utils.SkinUtils;
import com.melritra.zailuliang.utils.SoftKeyBoardListener;
import com.melritra.zailuliang.utils.ThemeColorUtils;
import com.melritra.zailuliang.utils.amap.ToastUtil;

public class NewsBottomCommentView extends LinearLayout{

	private LayoutInflater layoutInflater;
	private Context mContext;
	private TextView commentSendBtn;
	private EditText commentContentEdit;
	private View otherBtn;
	/**
	 * Mirrors keyboard state as reported by the keyboard listener: true after keyBoardShow, false
	 * after keyBoardHide.
	 */
	public boolean showinput;
	/**
	 * When true, a keyboard close still hides the bar but skips onHideCallback.
	 */
	private boolean stop = false;
	/**
	 * The context must be an Activity, since init casts it to register the keyboard listener.
	 */
	public NewsBottomCommentView(Context context, AttributeSet attrs) {
		super(context, attrs);
		this.mContext = context ;
		init();
	}

	/**
	 * Description : 初始化
	 */
	private void init(){
		layoutInflater = (LayoutInflater)mContext.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
		// Inflated with this view as root, so the layout's children become this bar's content.
		View v = layoutInflater.inflate(R.layout.public_comment_input_bottom, this);
		commentSendBtn = (TextView)v.findViewById(R.id.comment_send_btn);
		commentContentEdit = (EditText)v.findViewById(R.id.comment_content_edit);
		otherBtn = v.findViewById(R.id.comment_other_btn);

		otherBtn.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				// The extra button only drops the keyboard; the bar disappears when the keyboard
				// listener reports the hide.
				hideSoftInput(commentContentEdit);
			}
		});

		commentSendBtn.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				// Text is trimmed before the blank check, so whitespace-only input shows the
				// prompt toast instead of reaching the callback.
				String content = commentContentEdit.getText().toString().trim();
				if(!StringUtils.isNullWithTrim(content)){
					if(contentCallBack != null)
						contentCallBack.onCallback(content);

					// Called after the callback has its string, since hide() empties the box.
					hide();
				}else{
					ToastUtil.show(mContext,"请输入内容");
				}
			}
		});
		//监听软键盘
		SoftKeyBoardListener.setListener((Activity) mContext, new SoftKeyBoardListener.OnSoftKeyBoardChangeListener() {
			@Override
			public void keyBoardShow(int height) {
				showinput=true;
			}
			@Override
			public void keyBoardHide(int height) {
				showinput=false;
				// Checked before the setVisibility(GONE) below, so the hide callback fires once
				// per visible session and not when the bar was already gone.
				if(!isStop() && NewsBottomCommentView.this.getVisibility()==View.VISIBLE){
					if(contentCallBack!=null)
						contentCallBack.onHideCallback();
				}
				NewsBottomCommentView.this.setVisibility(View.GONE);
			}
		});
		//设置输入框
		setDiscussEidtBg();
		// Starts hidden; callers reveal it with show().
		setVisibility(View.GONE);
	}


	/**
	 * item评论
	 */
	public void show() {
		this.setVisibility(View.VISIBLE);
		// Focusable flags are set before requestFocus so the request can succeed.
		commentContentEdit.setFocusable(true);
		commentContentEdit.setFocusableInTouchMode(true);
		commentContentEdit.requestFocus();
		// Puts the caret after any existing text, such as content set through setEditContent.
		commentContentEdit.setSelection(commentContentEdit.getText().length());
		softShowDimmiss(commentContentEdit);
	}

	/**
	 * Drops the keyboard and empties the box; visibility is left to the keyboard listener.
	 */
	public void hide() {
		hideSoftInput(commentContentEdit);
		commentContentEdit.clearFocus();
		commentContentEdit.setText(null);
	}

	/**
	 * Same steps as hide(), with the text cleared before focus is removed.
	 */
	public void hideClear() {
		hideSoftInput(commentContentEdit);
		commentContentEdit.setText(null);
		commentContentEdit.clearFocus();
	}

	/**
	 * 退出保存草稿
	 */
	public void backSaveGraft(String newsId) {
		// Read before hide() runs, because hide() clears the text; the trimmed draft is stored
		// under newsId.
		String sendContent = getEditContent();
		AppPreferenceHelper.getInstance().saveReplyNewsGraft(newsId,sendContent);
		hide();
	}

	/**
	 * 获取编辑文本
	 */
	public String getEditContent() {
		return commentContentEdit.getText().toString().trim();
	}

	/**
	 * 隐藏软键盘
	 */
	private void hideSoftInput(EditText mEditText) {
		// Focus is cleared first, then the keyboard is dismissed through the box's window token.
		mEditText.clearFocus();
		InputMethodManager mImm = (InputMethodManager)mContext.getSystemService(Context.INPUT_METHOD_SERVICE);
		mImm.hideSoftInputFromWindow(mEditText.getApplicationWindowToken(), 0);
	}

	/**
	 * 显示软键
	 *
	 * @param mEditText
	 */
	public void softShowDimmiss(EditText mEditText) {
		InputMethodManager mImm = (InputMethodManager) mContext.getSystemService(Context.INPUT_METHOD_SERVICE);
		mImm.showSoftInput(mEditText, InputMethodManager.SHOW_FORCED);
		// A forced toggle is issued after showSoftInput as a second request for the keyboard.
		mImm.toggleSoftInput(InputMethodManager.SHOW_FORCED, InputMethodManager.HIDE_IMPLICIT_ONLY);
	}


	/**
	 * May be null; sending then only clears the box, and keyboard hides report to no one.
	 */
	private SendCommentContentCallBack contentCallBack;

	public void setContentCallBack(SendCommentContentCallBack contentBack){
		this.contentCallBack = contentBack;
	}

	/**
	 * onCallback receives trimmed non-blank text; onHideCallback fires when the keyboard closes
	 * while the bar is visible and stop is false.
	 */
	public interface SendCommentContentCallBack{
		void onCallback(String content);
		void onHideCallback();
	}

	/**发评论按钮样式*/
	private void setDiscussBtnShape(){
		ThemeColorUtils.setBtnBgColor(commentSendBtn);
	}
	/**发评论按钮样式*/
	private void setDiscussBtnShapeNormal(){
		commentSendBtn.setEnabled(false);
		// Alpha 153 of 255, about 60%, dims the disabled button's background.
		commentSendBtn.getBackground().setAlpha(153);
	}

	/**发评论按钮样式*/
	private void setDiscussBtnShapeEnabled(){
		commentSendBtn.setEnabled(true);
		// Full alpha restores the background once there is text to send.
		commentSendBtn.getBackground().setAlpha(255);
	}
	/**
	 * 设置输入框样式
	 */
	private void setDiscussEidtBg(){
		setDiscussBtnShape();
		// The button starts disabled because the box starts empty.
		setDiscussBtnShapeNormal();
		int color = SkinUtils.getInstance().getBtnBgColor();
		Drawable[] layers = new Drawable[1];
		layers[0]= GradientDrawableUtils.getRectangleShapDrawable(0x00 ,DensityUtils.dip2px(mContext,1),color,0,0,0,0,0,0);
		LayerDrawable layerDrawable =new LayerDrawable(layers);
		// Negative insets push the left, top and right edges 10px outside the view, and the bottom
		// edge sits 10dp inside it.
		layerDrawable.setLayerInset(0, -10, -10, -10, DensityUtils.dip2px(mContext, 10));//设置padding
		commentContentEdit.setBackground(layerDrawable);
		commentContentEdit.addTextChangedListener(new TextWatcher() {
			@Override
			public void beforeTextChanged(CharSequence s, int start, int count, int after) {}
			@Override
			public void onTextChanged(CharSequence s, int start, int before, int count) {}
			@Override
			public void afterTextChanged(Editable s) {
				// Blank or whitespace-only text disables the button; any visible character enables
				// it.
				if(StringUtils.isNullWithTrim(s.toString())){
					setDiscussBtnShapeNormal();
				}else{
					setDiscussBtnShapeEnabled();
				}
			}
		});
	}
	/**
	 * 设置输入框内容
	 */
	public void setEditContent(String cont) {
		if (commentContentEdit!=null){
			commentContentEdit.setText(cont);
		}
	}

	/**
	 * A null hint falls back to the default prompt text.
	 */
	public void setEditHintContent(String cont) {
		if(cont != null){
			commentContentEdit.setHint(cont);
		}else{
			commentContentEdit.setHint("说两句...");
		}

	}
	public boolean isStop() {
		return stop;
	}
	public void setStop(boolean stop) {
		this.stop = stop;
	}
}
