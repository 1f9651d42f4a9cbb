/*
 * A stepper widget with minus and plus buttons around a number shown with at least two digits.
 * setMaxAndMinValue sets the bounds and the current value, and each click moves the value by one
 * and clamps it into those bounds. Before bounds are set, min, max and the value are all 0, so it
 * shows "00" and the clicks leave it at 0.
 */
package com.melritra.zailuliang.widget;

import android.content.Context;
import android.graphics.drawable.GradientDrawable;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.hyphenate.util.DensityUtil;
import com.melritra.zailuliang.R;
import com.melritra.zailuliang.utils.GradientDrawableUtils;

public class TimeAddReduceView extends LinearLayout implements View.OnClickListener {
    private Context mContext;
    private ImageView reduceBtnTv;
    private ImageView addBtnTv;
    private TextView timeTv;
    private int minValue;
    private int maxValue;

    /**
     * Current value; setMaxAndMinValue stores it as given without clamping, and only clicks keep
     * it within bounds.
     */
    private int temValue;

    public TimeAddReduceView(Context context) {
        super(context);
        this.mContext = context;
        init();
    }

    public TimeAddReduceView(Context context, AttributeSet attrs) {
        super(context, attrs);
        this.mContext = context;
        init();
    }

    public TimeAddReduceView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        this.mContext = context;
        init();
    }
    //设置最小值、最大值和当前值
    public void setMaxAndMinValue(int minValue,int maxValue,int value){
        this.minValue=minValue;
        this.maxValue=maxValue;
        this.temValue=value;
        // init sets timeTv in every constructor, so the check only skips the refresh if the views
        // do not exist yet.
        if(timeTv!=null){
            setTimeValue();
        }
    }

    private void init() {
        LayoutInflater.from(mContext).inflate(R.layout.time_add_reduce_layout, this);
        reduceBtnTv = findViewById(R.id.reduce_btn_tv);
        addBtnTv = findViewById(R.id.add_btn_tv);
        timeTv = findViewById(R.id.time_tv);
        addBtnTv.setOnClickListener(this);
        reduceBtnTv.setOnClickListener(this);
        setTimeValue();
        setBgShape();
    }

    /**
     * Builds a rounded background in base_bg_color with a 1dp stroke width and 5dp corner radius
     * on all four corners.
     */
    private void setBgShape(){
        int strokeColor=mContext.getResources().getColor(R.color.base_bg_color);
        int strokeWidth= DensityUtil.dip2px(mContext,1);
        float corners=DensityUtil.dip2px(mContext,5);
        GradientDrawable gradientDrawable= GradientDrawableUtils.getRectangleShapDrawable(strokeColor,strokeWidth,strokeColor,0,0,corners,corners,corners,corners);
        setBackground(gradientDrawable);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.reduce_btn_tv:
                // Step first, then clamp: with min 1 and value 1, a click gives 0, which is raised
                // back to 1.
                temValue--;
                if (temValue < minValue) {
                    temValue = minValue;
                }
                setTimeValue();

                break;
            case R.id.add_btn_tv:
                temValue++;
                // With max 23 and value 23, a click gives 24, which is lowered back to 23.
                if (temValue > maxValue) {
                    temValue = maxValue;
                }
                setTimeValue();
                break;
        }
    }

    //设置时间值
    private void setTimeValue() {
        // Values below 10 get a leading zero, so 5 shows as "05" and 12 shows as "12".
        if (temValue < 10) {
            timeTv.setText("0" + temValue);
        } else {
            timeTv.setText(temValue + "");
        }
    }


    //获取时间值
    public int getTemValue() {
        // Returns the numeric value without the display padding.
        return temValue;
    }


}
