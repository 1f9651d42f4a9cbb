/*
 * A full-width dialog pinned to the bottom of the screen, for typing a comment and sending it
 * through a caller-supplied callback. The caller sets the callback and any prefilled text, then
 * calls show(), which fills the field, focuses it and forces the keyboard open. The send button is
 * enabled and opaque only while the trimmed text is non-empty. Sending or tapping the other button
 * only hides the keyboard. The keyboard-hide listener then reports the text through onHideCallback
 * and dismisses the dialog. editInputType is shared state: it is saved in init, hiding the
 * keyboard sets the field to TYPE_NULL, and show() restores the saved type.
 */
package com.melritra.zailuliang.view.dialog;

import android.app.Activity;
import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.LayerDrawable;
import android.os.Bundle;
import android.text.Editable;
import android.text.InputType;
import android.text.TextWatcher;
import android.view.Display;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.appcompat.app.AppCompatDialog;

import com.melritra.zailuliang.R;
import com.melritra.zailuliang.core.utils.DensityUtils;
import com.melritra.zailuliang.core.utils.StringUtils;
import com.melritra.zailuliang.utils.GradientDrawableUtils;
import com.melritra.zailuliang.utils.SkinUtils;
import com.melritra.zailuliang.utils.SoftKeyBoardListener;
import com.melritra.zailuliang.utils.ThemeColorUtils;
import com.melritra.zailuliang.utils.amap.ToastUtil;

public class CommentInputDialog extends AppCompatDialog {
    private Context mContext;
    private TextView commentSendBtn;
    private EditText commentContentEdit;//评论内容
    private View otherBtn, mainView;
    private SendCommentContentCallBack contentCallBack;
    private String dcontent;//回复信息
    /**
     * Set true by keyBoardShow and false by keyBoardHide, so it mirrors the keyboard state as the
     * activity-wide listener reports it.
     */
    public boolean showinput;
    private boolean stop = false;
    /**
     * Input type from the layout, captured before hideSoftInput overwrites it with TYPE_NULL, so
     * that show() can make the field editable again.
     */
    private int editInputType;
    /**
     * onCallback receives trimmed, non-empty text on send; onHideCallback receives the trimmed
     * text, possibly empty, whenever the keyboard closes while the dialog is showing.
     */
    public interface SendCommentContentCallBack {
        public void onCallback(String dcontent);
        public void onHideCallback(String dcontent);
    }

    public CommentInputDialog(@NonNull Context context) {
        super(context, R.style.inputbottomdialog);
        mContext = context;
        // Must run before setContentView, because Android rejects window features requested after
        // content is added.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        setContentView(R.layout.dialog_comment_input);
    }


    /**
     * 设置监听器
     *
     * @param backCall
     */
    public void setContentCallBack(SendCommentContentCallBack backCall) {
        this.contentCallBack = backCall;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        getWindow().setGravity(Gravity.BOTTOM);
        getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE);

        // Display width is applied to the window so that, with bottom gravity and ADJUST_RESIZE,
        // the dialog spans the screen and is pushed up above the keyboard.
        Display d = getWindow().getWindowManager().getDefaultDisplay(); // 获取屏幕宽、高用
        WindowManager.LayoutParams p = getWindow().getAttributes(); // 获取对话框当前的参数值
        p.width = d.getWidth(); // 宽度设置为屏幕宽度
        getWindow().setAttributes(p);
        init();
    }

    private void init() {
        mainView = findViewById(R.id.root_layout);
        commentSendBtn = (TextView) findViewById(R.id.comment_send_btn);
        commentContentEdit = (EditText) findViewById(R.id.comment_content_edit);
        otherBtn = findViewById(R.id.comment_other_btn);
        editInputType = commentContentEdit.getInputType();

        // Only hides the keyboard; the dialog closes afterwards through the keyboard-hide
        // listener.
        otherBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                hideSoftInput(commentContentEdit);//键盘隐藏
            }
        });
        commentSendBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                String sendContent = commentContentEdit.getText().toString().trim();
                // Blank input shows a toast and leaves the dialog open. Otherwise the keyboard is
                // hidden before the callback receives the trimmed text.
                if (!StringUtils.isNullWithTrim(sendContent)) {
                    hideDialog();
                    if (contentCallBack != null) {
                        contentCallBack.onCallback(sendContent);                //执行回调
                    }
                } else {
                    ToastUtil.show(mContext, "请输入内容");
                }
            }
        });
        // The cast requires the dialog to be built with an Activity context; any other Context
        // throws ClassCastException here.
        SoftKeyBoardListener.setListener((Activity) mContext, new SoftKeyBoardListener.OnSoftKeyBoardChangeListener() {
            @Override
            public void keyBoardShow(int height) {
                showinput = true;
            }

            @Override
            public void keyBoardHide(int height) {
                showinput = false;
                if (contentCallBack != null) {
                    // onHideCallback fires only while the dialog is still visible, but dismiss()
                    // below runs on every hide, which is how sending closes the dialog.
                    if (isShowing()) {
                        String content = commentContentEdit.getText().toString().trim();
                        contentCallBack.onHideCallback(content);//执行回调
                    }
                }
                dismiss();
            }
        });
        setDiscussEidtBg();
    }
    /**
     * Does not dismiss directly; dismissal follows once the listener sees the keyboard close.
     */
    public void hideDialog(){

        hideSoftInput(commentContentEdit);//键盘隐藏
    }
    /**
     *设置编辑内容
     * @param dcontent
     */
    public void setEditContent(String dcontent) {
        this.dcontent=dcontent;
    }
    private void setDiscussBtnShapeEnabled(){
            commentSendBtn.setEnabled(true);
            // Alpha 255 is fully opaque; the disabled state uses 153, which is 60% of 255.
            commentSendBtn.getBackground().setAlpha(255);
    }
    private void setDiscussEidtBg(){
        // The themed background is set first because setDiscussBtnShapeNormal then dims it through
        // getBackground(), and the button starts disabled while the field is empty.
        setDiscussBtnShape();
        setDiscussBtnShapeNormal();

        //编辑框的背景
        int btnBgColor = SkinUtils.getInstance().getBtnBgColor();
        Drawable underLine = GradientDrawableUtils.getRectangleShapDrawable(Color.TRANSPARENT, DensityUtils.dip2px(mContext, 1), btnBgColor, 0, 0, 0, 0, 0, 0);
        Drawable[] layers = new Drawable[1];
        layers[0] = underLine;
        LayerDrawable layerDrawable = new LayerDrawable(layers);
        // The negative 10 px insets push the left, top and right edges past the view's bounds,
        // while the bottom edge sits 10 dp above the view's bottom.
        layerDrawable.setLayerInset(0, -10, -10, -10, DensityUtils.dip2px(mContext, 10));
        commentContentEdit.setBackground(layerDrawable);
        commentContentEdit.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                // Re-evaluated after every edit, so clearing the field or typing only spaces
                // disables the button again.
                String sendContent = s.toString().trim();
                if(StringUtils.isNullWithTrim(sendContent)){
                    setDiscussBtnShapeNormal();
                }else {
                    setDiscussBtnShapeEnabled();
                }
            }
        });
    }

    /**
     * 设置发送按钮的背景色
     */
    private void setDiscussBtnShape(){
        ThemeColorUtils.setBtnBgColor(commentSendBtn);

    }
    private void setDiscussBtnShapeNormal(){
            commentSendBtn.setEnabled(false);
            commentSendBtn.getBackground().setAlpha(153);
    }

    /**
     * 隐藏软键盘
     *
     * @param editText
     */
    private void hideSoftInput(EditText editText) {
        // TYPE_NULL plus clearFocus keeps the field from reopening the keyboard; show() restores
        // the saved type.
        editText.setInputType(InputType.TYPE_NULL);
        editText.clearFocus();
        InputMethodManager inputMethodManager = (InputMethodManager)mContext.getSystemService(Context.INPUT_METHOD_SERVICE);
        inputMethodManager.hideSoftInputFromWindow(editText.getApplicationWindowToken(), 0);
    }

    /**
     * @Description: 显示软键盘
     */

    public void softShowDimmiss(EditText mEditText) {
        // Requests the keyboard twice with SHOW_FORCED: once for the given field and once by
        // toggling.
        InputMethodManager inputManager = (InputMethodManager) mContext.getSystemService(Context.INPUT_METHOD_SERVICE);
        inputManager.showSoftInput(mEditText, InputMethodManager.SHOW_FORCED);
        inputManager.toggleSoftInput(InputMethodManager.SHOW_FORCED, InputMethodManager.HIDE_IMPLICIT_ONLY);//打开软键盘
    }

    @Override
    public void show() {
        // super.show() comes first because the first show triggers onCreate and init, which assign
        // commentContentEdit; touching the field earlier would hit null.
        super.show();
        commentContentEdit.setInputType(editInputType);
        // A null dcontent leaves the field empty.
        commentContentEdit.setText(dcontent);
        commentContentEdit.setFocusable(true);
        commentContentEdit.setFocusableInTouchMode(true);
        commentContentEdit.requestFocus();
        //移动光标到内容尾部
        commentContentEdit.setSelection(commentContentEdit.getText().length());
        softShowDimmiss(commentContentEdit);
    }
}
