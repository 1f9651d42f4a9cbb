/*
 * Wraps a text view and a toggle button so that long text is collapsed to a set number of lines
 * and can be expanded or collapsed on tap. setText shows the full text, waits for layout to count
 * its lines, and only then decides whether to show the button and apply the line cap. The click
 * listener and setText share the isExpand flag and mMaxLines. setTextMaxLines must be called
 * before setText, because the line check reads mMaxLines.
 */
package com.melritra.zailuliang.view;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.melritra.zailuliang.R;
import com.melritra.zailuliang.core.utils.OLog;
import com.melritra.zailuliang.core.utils.StringUtils;

/**
 *  展开收起TextView
 */
public class ExpandTextLayout extends LinearLayout{
    private Context mContext;
    private TextView expandTextTv ,expandBtnTv;
    private int mMaxLines;
    private boolean isExpand;
    public ExpandTextLayout(Context context) {
        super(context);
        mContext = context;
        initView();
    }

    public ExpandTextLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        mContext = context;
        initView();
    }

    private void initView() {
        // The view is inflated with attachToRoot false, so it can be given LinearLayout params
        // here and added exactly once by addView at the end.
        View view = LayoutInflater.from(mContext).inflate(R.layout.expand_text_layout , this ,false);
        LinearLayout.LayoutParams params = new LayoutParams(
                LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT);
        view.setLayoutParams(params);
        expandTextTv = view.findViewById(R.id.expand_text_tv);
        expandBtnTv = view.findViewById(R.id.expand_btn_tv);

        expandBtnTv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The flag is flipped first, so true now means the text has just been expanded:
                // the cap is removed and the button offers to collapse.
                isExpand =!isExpand;
                if(isExpand){
                    expandTextTv.setMaxLines(Integer.MAX_VALUE);
                    setExpandUp();
                }else{
                    expandTextTv.setMaxLines(mMaxLines);
                    setExpandDown();
                }
            }
        });
        addView(view);
    }

    private void setExpandDown() {
        Drawable drawableUp =  mContext.getResources().getDrawable(R.drawable.expand_down_img);
        // setCompoundDrawables draws the drawable using the bounds it already has, so the bounds
        // are set to its minimum size first or it would not appear.
        drawableUp.setBounds(0, 0, drawableUp.getMinimumWidth(), drawableUp.getMinimumHeight());//左上右下
        expandBtnTv.setCompoundDrawables(null,null,drawableUp,null);
        expandBtnTv.setText("展开信息");
    }

    private void setExpandUp() {
        Drawable drawableUp =  mContext.getResources().getDrawable(R.drawable.expand_up_img);
        drawableUp.setBounds(0, 0, drawableUp.getMinimumWidth(), drawableUp.getMinimumHeight());//左上右下
        expandBtnTv.setCompoundDrawables(null,null,drawableUp,null);

        expandBtnTv.setText("收起信息");
    }

    /**
     * mMaxLines starts at 0 until setTextMaxLines is called, so it should be set before text
     * arrives.
     */
    public void setText(String text){
        // Blank or null text hides the button and returns before the text view is touched.
        if(StringUtils.isNullWithTrim(text)){
            expandBtnTv.setVisibility(GONE);
            return;
        }
        // The cap is removed before the text is set, so the coming layout counts every line rather
        // than the capped number.
        expandTextTv.setMaxLines(Integer.MAX_VALUE);
        // New text always starts collapsed, so an expanded state and its up arrow are reset.
        if(isExpand){
            isExpand = false;
            setExpandDown();
        }
        expandTextTv.setText(text);
        // getLineCount is only valid after layout, hence the post. Example: with mMaxLines 3, text
        // that wraps to 5 lines shows the button and is capped at 3, while text of 2 lines hides
        // the button and stays uncapped.
        expandTextTv.post(new Runnable() {
            @Override
            public void run() {
                OLog.d("TAG" , "lineCount: "+expandTextTv.getLineCount());
                if(expandTextTv.getLineCount()<=mMaxLines){
                    expandBtnTv.setVisibility(GONE);
                }else{
                    expandBtnTv.setVisibility(VISIBLE);
                    expandTextTv.setMaxLines(mMaxLines);
                }
            }
        });
    }

    public void setBtnText(String text){
        expandBtnTv.setText(text);
    }

    /**
     * The value is only read by the posted check in setText and by the collapse branch, so it
     * takes effect on the next setText or tap.
     */
    public void setTextMaxLines(int maxLines){
        mMaxLines = maxLines;
    }

    public void setTextSize(int size){
        expandTextTv.setTextSize(size);
    }

    public void setBtnTextSize(int size){
        expandBtnTv.setTextSize(size);
    }
}
