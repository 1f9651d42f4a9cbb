/*
 * Backs a list of evaluation label strings, building one centered TextView per label and styling
 * it as a rounded, outlined tag. A single selected index, set through notifyCheckPosition, picks
 * which label gets the filled pressed style. Every other label gets the outlined normal style.
 * Changing the index redraws all labels.
 */
package com.melritra.zailuliang.adapter.takeaway;

import android.content.Context;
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

public class TakeAwayEvaluationLabelAdapter extends BaseAdapter {

	private String[] label;
	private Context mContext;
	/**
	 * Index of the highlighted label. -1 matches no position, so every label starts in the normal
	 * style.
	 */
	private int mCheckPosition = -1;

	public TakeAwayEvaluationLabelAdapter(Context mContext, String[] label) {
		super();
		this.mContext = mContext;
		this.label = label;
	}

	/**
	 * Stores the new index and calls notifyDataSetChanged so getView restyles every label; passing
	 * -1 clears the highlight.
	 */
	public void notifyCheckPosition(int checkPosition) {
		this.mCheckPosition = checkPosition;
		notifyDataSetChanged();
	}

	public String[] getLabel() {
		return label;
	}

	@Override
	public int getCount() {
		return label == null ? 0 : label.length;
	}

	@Override
	public Object getItem(int position) {
		return position;
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		// A fresh TextView is built on each call and convertView is not reused, so no padding,
		// colour or background from another label can carry over.
		TextView label_tv = new TextView(mContext);
		// Position must be below getCount(). For a null array getCount returns 0, so no view is
		// requested.
		label_tv.setText(label[position]);
		if (mCheckPosition == position)
			pressedShape(label_tv);
		else
			normalShape(label_tv);

		return label_tv;
	}

	private void normalShape(TextView label_tv) {
		int paddingValue = DensityUtils.dip2px(mContext, 5f);
		int btnStrokeColor = mContext.getResources().getColor(R.color.takeaway_comment_label_normal_frame_color);
		// A solid colour of 0 is fully transparent, leaving only the 1dp outline and the 15dp
		// rounded corners visible.
		int btnSolidColor = 0;
		int btnCornerRadius = DensityUtils.dip2px(BaseApplication.getInstance(), 15f);
		int btnStrokeWidth = DensityUtils.dip2px(mContext, 1f);
		GradientDrawable gradientDrawable = GradientDrawableUtils.getRectangleShapDrawable(btnSolidColor,
				btnStrokeWidth, btnStrokeColor, 0, 0, btnCornerRadius, btnCornerRadius, btnCornerRadius,
				btnCornerRadius);
		label_tv.setGravity(Gravity.CENTER);
		label_tv.setBackgroundDrawable(gradientDrawable);
		label_tv.setPadding(paddingValue, paddingValue, paddingValue, paddingValue);
		label_tv.setTextColor(mContext.getResources().getColor(R.color.gray_8d));
	}

	private void pressedShape(TextView label_tv) {
		// Same geometry as normalShape (1dp stroke, 15dp corners, 5dp padding on every side), but
		// with a filled background and the pressed frame and text colours.
		int TextColor = mContext.getResources().getColor(R.color.takeaway_comment_label_pressed_txt_color);
		int btnSolidColor = mContext.getResources().getColor(R.color.takeaway_comment_label_pressed_soild_color);
		int btnStrokeColor = mContext.getResources().getColor(R.color.takeaway_comment_label_pressed_frame_color);
		int btnCornerRadius = DensityUtils.dip2px(BaseApplication.getInstance(), 15f);
		int btnStrokeWidth = DensityUtils.dip2px(mContext, 1f);
		int paddingValue = DensityUtils.dip2px(mContext, 5f);
		GradientDrawable gradientDrawable = GradientDrawableUtils.getRectangleShapDrawable(btnSolidColor,
				btnStrokeWidth, btnStrokeColor, 0, 0, btnCornerRadius, btnCornerRadius, btnCornerRadius,
				btnCornerRadius);
		label_tv.setGravity(Gravity.CENTER);
		label_tv.setBackgroundDrawable(gradientDrawable);
		label_tv.setPadding(paddingValue, paddingValue, paddingValue, paddingValue);
		label_tv.setTextColor(TextColor);
	}

}
