/*
 * Paints a white filled hump along the bottom edge of the view as an arc-shaped header background.
 * onSizeChanged pins the start and end points to the bottom-left and bottom-right corners. onDraw
 * rebuilds the path from those points on every frame, using a quadratic curve whose control point
 * sits mArcHeight above the bottom middle.
 */
package com.melritra.zailuliang.view;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.PointF;
import android.util.AttributeSet;
import android.view.View;

/**
 *
 * 头部弧形背景自定义View
 */

public class ArcHeaderView extends View {

    private Path mPath = new Path();
    private Paint mPaint;
    private int mWidth;
    private int mHeight;
    /**
     * Control-point offset in pixels; a quadratic curve peaks at half of it, so the default 200
     * raises the apex 100 px above the bottom edge.
     */
    private int mArcHeight = 200;

    private PointF mStartPoint;
    private PointF mEndPoint;
    private PointF mControlPoint;

    public ArcHeaderView(Context context) {
        super(context);
        init();
    }

    public ArcHeaderView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    public ArcHeaderView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init();
    }


    public ArcHeaderView(Context context, AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);
        init();
    }

    /**
     * The value is only stored here and takes effect the next time onDraw runs.
     */
    public void setArcHeight(int arcHeight) {
        mArcHeight = arcHeight;
    }

    private void init() {
        mPaint = new Paint();
        mPaint.setColor(Color.WHITE);
        mPaint.setAntiAlias(true);
        mPaint.setStrokeWidth(10);
        mPaint.setStyle(Paint.Style.FILL);

        mStartPoint = new PointF(0, 0);
        mEndPoint = new PointF(0, 0);
    }

    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
        mWidth = w;
        mHeight = h;
        mPath.reset();
        mStartPoint.x = 0;
        mStartPoint.y = mHeight;
        mEndPoint.x = mWidth;
        mEndPoint.y = mHeight;
        invalidate();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        mPath.reset();
        mPath.moveTo(mStartPoint.x, mStartPoint.y);
        mPath.lineTo(mEndPoint.x, mEndPoint.y);
        // Starts a new contour, so the fill closes the curve straight back along the bottom edge;
        // with width 1080 and height 300 the control point is (540, 100).
        mPath.moveTo(0, mStartPoint.y);
        mPath.quadTo(mEndPoint.x / 2, mStartPoint.y - mArcHeight, mEndPoint.x, mStartPoint.y);
        canvas.drawPath(mPath, mPaint);
    }
}
