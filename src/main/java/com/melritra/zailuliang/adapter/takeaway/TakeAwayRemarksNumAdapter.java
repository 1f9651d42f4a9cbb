/*
 * Shows review tags as rounded text labels, drawing at most one of them in the checked style.
 * mCheckPosition records which tag that is, and notifyCheckPosition changes it and redraws the
 * list. getView builds a fresh TextView on every call and applies either the normal or the checked
 * background, colours and padding.
 */
package com.melritra.zailuliang.adapter.takeaway;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.melritra.zailuliang.R;
import com.melritra.zailuliang.base.BaseApplication;
import com.melritra.zailuliang.core.utils.DensityUtils;
import com.melritra.zailuliang.utils.GradientDrawableUtils;

/**
 * 点评：标签适配器
 */

public class TakeAwayRemarksNumAdapter extends BaseAdapter {
    private Context mContext;
    private String[] label;
    /**
     * -1 matches no position, so initially every tag uses the normal style.
     */
    private int mCheckPosition = -1;

    public TakeAwayRemarksNumAdapter(Context context,String[] label) {
        mContext = context;
        this.label = label;
    }

    /**
     * Passing -1 or any out-of-range value clears the checked look from every tag.
     */
    public void notifyCheckPosition(int position) {
        mCheckPosition = position;
        notifyDataSetChanged();
    }

    @Override
    public int getCount() {
        return label == null ? 0 : label.length;
    }

    @Override
    public Object getItem(int position) {
        return label[position];
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        // convertView is not reused, so every call styles a brand-new label from scratch.
        TextView textView =  new TextView(mContext);
        textView.setText(label[position]);
        if (mCheckPosition == position) {
            pressedShape(textView);
        } else {
            normalShape(textView);
        }
        return textView;
    }

    /**
     * Normal look: transparent fill, 1 dp outline in the normal frame colour, 15 dp corner value
     * and grey text with 5 dp padding on every side.
     */
    private void normalShape(TextView txtLabel) {
        int padding = DensityUtils.dip2px(mContext, 5);
        int strokeColor = mContext.getResources().getColor(R.color.takeaway_comment_label_normal_frame_color);
        int raduis = DensityUtils.dip2px(BaseApplication.getInstance(), 15);
        int strokeWidth = DensityUtils.dip2px(mContext, 1);
        int txtColor = mContext.getResources().getColor(R.color.gray_8d);
        // The 15 dp value fills the last four arguments, so all four corners match.
        GradientDrawable normalDrawable = GradientDrawableUtils.getRectangleShapDrawable(Color.TRANSPARENT, strokeWidth, strokeColor, 0, 0,
                raduis, raduis, raduis, raduis);
        txtLabel.setBackgroundDrawable(normalDrawable);
        txtLabel.setGravity(Gravity.CENTER);
        txtLabel.setPadding(padding, padding, padding, padding);
        txtLabel.setTextColor(txtColor);
    }

    /**
     * Checked look: same 5 dp padding, 1 dp outline and 15 dp corners as the normal style, but
     * with the checked fill, frame and text colours.
     */
    private void pressedShape(TextView txtLabel) {
        int padding = DensityUtils.dip2px(mContext, 5);
        int txtColor = mContext.getResources().getColor(R.color.takeaway_comment_label_pressed_txt_color);
        int solidColor = mContext.getResources().getColor(R.color.takeaway_comment_label_pressed_soild_color);
        int strokeColor = mContext.getResources().getColor(R.color.takeaway_comment_label_pressed_frame_color);
        int raduis = DensityUtils.dip2px(BaseApplication.getInstance(), 15);
        int strokeWidth = DensityUtils.dip2px(mContext, 1);
        GradientDrawable pressedDrawable = GradientDrawableUtils.getRectangleShapDrawable(solidColor, strokeWidth, strokeColor, 0, 0, raduis, raduis, raduis, raduis);
        txtLabel.setGravity(Gravity.CENTER);
        txtLabel.setBackgroundDrawable(pressedDrawable);
        txtLabel.setPadding(padding, padding, padding, padding);
        txtLabel.setTextColor(txtColor);
    }
}
