/*
 * Horizontal dotted divider that draws filled circles of a fixed radius along the view's vertical
 * center, spaced by a fixed step. Every constructor runs init, which reads radius and step from
 * dimension resources and sets up the paint; onMeasure forces the height to another dimension
 * resource.
 */
package com.melritra.zailuliang.view;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.View;

import com.melritra.zailuliang.R;

/**
 * Description : 分隔点线
 */
public class PointDividerView extends View{


	private int mMeasuredWidth;
	private int mMeasuredHeight;
	private Paint mPaint;
	private int mColor = Color.parseColor("#FFE2D4");
	private Context mContext;
	private float radius;
	private float dividerWidth;

	public PointDividerView(Context context) {
		super(context);
		init(context,null);
	}

	public PointDividerView(Context context, AttributeSet attrs) {
		super(context, attrs);
		init(context,attrs);
	}

	public PointDividerView(Context context, AttributeSet attrs, int defStyleAttr) {
		super(context, attrs, defStyleAttr);
		init(context,attrs);
	}

	@Override
	protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
		super.onMeasure(widthMeasureSpec, heightMeasureSpec);
		// Height comes from a dimension resource regardless of the parent's height spec.
		int height = (int) mContext.getResources().getDimension(R.dimen.interval_dpsize_20);
		int width = widthMeasureSpec;
		setMeasuredDimension(width, height);
	}

	protected void init(Context context,AttributeSet attrs){
		this.mContext = context;
		mPaint = new Paint();
		radius = mContext.getResources().getDimension(R.dimen.interval_dpsize_2);
		dividerWidth = mContext.getResources().getDimension(R.dimen.interval_dpsize_12);
		mPaint.setAntiAlias(true);
		mPaint.setColor(mColor);
	}

	@Override
	protected void onDraw(Canvas canvas) {
		super.onDraw(canvas);
		// Half the measured height is the y of every dot center.
		mMeasuredHeight = getMeasuredHeight()/2;
		mMeasuredWidth = getMeasuredWidth();
		// The first center sits at radius so the first dot touches the left edge, and centers step
		// by dividerWidth while below the width; radius 2px, step 12px and width 40px give centers
		// at 2, 14, 26 and 38.
		for(float i = radius; i<mMeasuredWidth;i+=dividerWidth){
			canvas.drawCircle(i,mMeasuredHeight,radius,mPaint);
		}
	}
}
