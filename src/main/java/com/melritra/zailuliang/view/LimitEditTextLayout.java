/*
 * Wraps an edit box with a counter label that tracks its length against a maximum, in one of two
 * formats chosen by limitType. setMaxInputNum writes the first counter text and caps input length
 * with a LengthFilter, and after that a text watcher rewrites the counter on every change. Call
 * setLimitType before setMaxInputNum, because setMaxInputNum picks its initial text from the type
 * current at that moment. Most of the other methods forward size, color, hint, enabled, focus and
 * padding settings to the inner edit box.
 */
package com.melritra.zailuliang.view;

import android.content.Context;
import android.text.Editable;
import android.text.InputFilter;
import android.text.TextWatcher;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.melritra.zailuliang.R;
import com.melritra.zailuliang.core.utils.DensityUtils;

public class LimitEditTextLayout extends LinearLayout {

    private Context mContext;    
    /**
     * 限制输入字数
     */
    private EditText limitEditText;
    /**
     * 剩余可输入字数文本
     */
    private TextView limitNumTv;
    /**
     * 外层容器
     */
    private LinearLayout limitEditRootLayout;
    
    /**
     * 控件限制类型
     */
    private int limitType;
    public static final int LIMIT_DEFAULT_TYPE = 0;  //默认限制类型
    public static final int LIMIT_LINE_MAX_TYPE = 1; //显示已输入/最大字数类型
    /**
     * 最大输入字数
     */
    private int maxInputNum;
    /**
     * 监听文字变化
     */
    private TextWatcher mTextWatcher;
    
    public LimitEditTextLayout(Context context) {
        super(context);
        mContext = context;
        initView();
    }
    
    public LimitEditTextLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        mContext = context;
        initView();
    }
    
    private void initView(){
        // The layout is inflated without a parent and then added with addView, so it becomes a
        // child of this container.
        View mView = LayoutInflater.from(mContext).inflate(R.layout.public_limit_edit_text_layout, null);
        limitEditText = (EditText) mView.findViewById(R.id.limit_edit_text);
        limitNumTv = (TextView) mView.findViewById(R.id.limit_num_tv);
        limitEditRootLayout = (LinearLayout) mView.findViewById(R.id.limit_edit_root_layout);
        
        mTextWatcher = new TextWatcher() {
            // Holds the length measured in afterTextChanged and is read only there.
            private int length;
            
            @Override
            public void onTextChanged(CharSequence s, int start, int before,
                    int count) {

            }

            @Override
            public void beforeTextChanged(CharSequence s, int start, int count,
                    int after) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                // With maxInputNum 50 and 12 characters typed, the default type shows 您还可以输入38字
                // and the other type shows 12/50个字.
                length = s.length();
                // Any limitType other than LIMIT_DEFAULT_TYPE uses the used/max format, not only
                // LIMIT_LINE_MAX_TYPE.
                if(limitType == LIMIT_DEFAULT_TYPE){
                    limitNumTv.setText("您还可以输入" + (maxInputNum - length)  + "字");
                }else{
                    limitNumTv.setText(length + "/" + maxInputNum + "个字");
                }
            }
        };
        limitEditText.addTextChangedListener(mTextWatcher);
        addView(mView);
    }
    
    /**
     * 设置编辑框背景色
     * @param color
     */
    public void setLimitLayoutBgColor(int color){
        limitEditRootLayout.setBackgroundColor(color);
    }
    
    /**
     * 设置控件类型
     * @param limitType
     */
    public void setLimitType(int limitType){
        this.limitType = limitType;
    }
    
    /**
     * 最大输入字数
     * @param maxInputNum
     */
    public void setMaxInputNum(int maxInputNum){
        // Changing limitType afterwards does not rewrite this initial text, and the next edit
        // does.
        this.maxInputNum = maxInputNum;
        //默认显示剩余可输入字数
        if(limitType == LIMIT_DEFAULT_TYPE){
            limitNumTv.setText("您还可以输入" + this.maxInputNum  + "字");
        }else{
            limitNumTv.setText("0/" + this.maxInputNum + "个字");
        }
        //输入框限制输入字数
        limitEditText.setFilters(new InputFilter[] {
                new InputFilter.LengthFilter(this.maxInputNum) });
    }
    
    public void setLimitNumVisibleBoolean(boolean visibility){
        if(visibility){
            limitNumTv.setVisibility(View.VISIBLE);
        }else{
            limitNumTv.setVisibility(View.GONE);
        }
    }
    
    public void setEditTextHeight(int height){
        limitEditText.getLayoutParams().height = height;
    }
    
    public void setEditTextWidth(int width){
        limitEditText.getLayoutParams().width = width;
    }
    
    public void setEditTextColor(int color){
        limitEditText.setTextColor(color);
    }
    
    public void setEditHintText(String hintText){
        limitEditText.setHint(hintText);
    }

    public void setEditHintTextColor(int color){
        limitEditText.setHintTextColor(color);
    }
    
    public void setLimitNumTvSize(int size){
        // The size is taken as dp, converted to pixels and then to sp, because setTextSize with
        // one argument expects sp.
        limitNumTv.setTextSize(DensityUtils.px2sp(mContext, DensityUtils.dip2px(mContext, size)));
    }
    
    public void setEditTextSize(int size){
        limitEditText.setTextSize(DensityUtils.px2sp(mContext, DensityUtils.dip2px(mContext, size)));
    }
    
    /**
     * 获取输入框内容
     * @return
     */
    public String getEditTextContent(){
        return limitEditText.getText().toString();
    }
    
    public void setEditText(String content){
        limitEditText.setText(content);
    }
    
    /**
     * 编辑框是否可编辑
     * @param isEnanle
     */
    public void setEditEnabled(boolean isEnanle){
        limitEditText.setEnabled(isEnanle);
    }

    /**
     * 设置编辑框是否可获取焦点
     * @param is
     */
    public void setEditFocus(boolean is){
        // Both flags are set together so the box gains or loses focus from touch as well as from
        // keys.
        limitEditText.setFocusable(is);
        limitEditText.setFocusableInTouchMode(is);
    }
    
    @Override
    public void setPadding(int left,int top,int right,int bottom) {
        limitEditText.setPadding(left, top, right, bottom);
    }
}
