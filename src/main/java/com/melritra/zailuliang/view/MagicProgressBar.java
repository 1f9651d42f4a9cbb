/*
 * Horizontal progress bar that draws a rounded track in the background colour and a left-to-right
 * gradient fill covering percent of the width. Colours, starting percent and the flat flag come
 * from XML attributes. As an ISmoothTarget, it lets SmoothHandler animate percent toward a target
 * by calling setPercent repeatedly. In the default style the fill's leading edge is rounded. In
 * flat style the edge is square until it reaches the right cap, which is drawn as a clipped half
 * circle.
 */
package com.melritra.zailuliang.view;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.LinearGradient;
import android.graphics.Paint;
import android.graphics.RectF;
import android.graphics.Shader;
import android.util.AttributeSet;
import android.view.View;

import cn.dreamtobe.percentsmoothhandler.ISmoothTarget;
import cn.dreamtobe.percentsmoothhandler.SmoothHandler;

import com.melritra.zailuliang.R;

import java.lang.ref.WeakReference;

/**
 * 带渐变色进度条
 */
public class MagicProgressBar extends View implements ISmoothTarget {

    /**
     * Fraction of the width that is filled; setPercent clamps it to 0..1.
     */
    private float percent;
    /**
     * A start colour of 0 disables the fill entirely, because onDraw returns early.
     */
    private int startColor;
    private int endColor;
    /**
     * Zero means no track is drawn.
     */
    private int backgroundColor;
    private boolean isFlat;

    private final RectF rectF = new RectF();
    private Paint fillPaint;
    private Paint backgroundPaint;

    /**
     * Created lazily by getSmoothHandler on the first smooth-percent call.
     */
    private SmoothHandler smoothHandler;


    public MagicProgressBar(Context context) {
        super(context);
        init(context,null);
    }

    public MagicProgressBar(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(context, attrs);
    }

    public MagicProgressBar(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        init(context, attrs);

    }

    public MagicProgressBar(Context context, AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);
        init(context,attrs);
    }

    /**
     * Attributes are read by index: 0 background colour, 1 flat, 2 percent, 3 end colour, 4 start
     * colour, all defaulting to 0 or false.
     */
    private void init(Context context,AttributeSet attrs){
        if(context==null){
            return ;
        }
        TypedArray a = null;
        try {
            a= context.obtainStyledAttributes(attrs,R.styleable.MagicProgressBar);
            percent=a.getFloat(2,0);
            startColor = a.getColor(4, 0);
            endColor = a.getColor(3, 0);
            backgroundColor = a.getColor(0, 0);
            isFlat=a.getBoolean(1,false);
        } finally {
            if(a!=null) {
                a.recycle();
            }
        }

        fillPaint = new Paint();
        // Measured width is still 0 here, so onDraw rebuilds this gradient on every draw with the
        // real width.
        LinearGradient linear = new LinearGradient(0, 0, getMeasuredWidth(), 0, startColor,endColor, Shader.TileMode.CLAMP);
        fillPaint.setShader(linear);
        fillPaint.setColor(Color.GREEN);

        backgroundPaint = new Paint();
        backgroundPaint.setColor(backgroundColor);
        backgroundPaint.setAntiAlias(true);
    }

    /**
     * Stores the colour in the track paint instead of the view background, and redraws only when
     * the value changes.
     */
    @Override
    public void setBackgroundColor(int backgroundColor){
        if (this.backgroundColor != backgroundColor) {
            this.backgroundColor = backgroundColor;
            backgroundPaint.setColor(backgroundColor);
            invalidate();
        }
    }

    public int getBackgroundColor() {
        return backgroundColor;
    }

    @Override
    public float getPercent() {
        return percent;
    }

    /**
     * Clamps first, e.g. 1.3 becomes 1.0 and -0.2 becomes 0, then reports the value to an existing
     * handler and redraws only on change.
     */
    @Override
    public void setPercent(float percent) {
        percent = Math.max(0.0f, Math.min(1.0f, percent));
        if (smoothHandler!=null) {
            smoothHandler.commitPercent(percent);
        }
        if (this.percent != percent) {
            this.percent = percent;
            invalidate();
        }
    }

    /**
     * Both smooth variants go through the lazily built handler, which holds this view only by weak
     * reference.
     */
    @Override
    public void setSmoothPercent(float percent) {
        getSmoothHandler().loopSmooth(percent);
    }

    @Override
    public void setSmoothPercent(float percent,long duration) {
        getSmoothHandler().loopSmooth(percent,duration);
    }

    private SmoothHandler getSmoothHandler() {
        if (smoothHandler == null) {
            smoothHandler = new SmoothHandler(new WeakReference<ISmoothTarget>(this));
        }
        return smoothHandler;
    }

    public void setFlat(boolean isFlat) {
        if(this.isFlat != isFlat) {
            this.isFlat = isFlat;
            invalidate();
        }
    }

    /**
     * Height and width exclude padding, and the cap radius is half the height. For example, 200×20
     * at 0.5 gives fillWidth 100 and radius 10.
     */
    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        float percent = this.percent;

        canvas.save();
        int height = getMeasuredHeight() - getPaddingTop() - getPaddingBottom();
        float width = getMeasuredWidth() - getPaddingLeft() - getPaddingRight();
        float fillWidth = percent * width;
        float radius = height / 2F;

        rectF.left = 0;
        rectF.top = 0;
        rectF.right = width;
        rectF.bottom = height;
        if(backgroundColor!=0 ) {
            canvas.drawRoundRect(rectF, radius, radius, backgroundPaint);
        }
        // The finally restores the save above on every early return below.
        try {
            if (startColor == 0) {
                return;
            }

            // Written as a negation so that a NaN fill width also returns.
            if (!(fillWidth > 0)) {
                return;
            }

            LinearGradient linear = new LinearGradient(0, 0, getMeasuredWidth(), 0, startColor, endColor, Shader.TileMode.CLAMP);
            fillPaint.setShader(linear);
            // Only an exact percent of 1.0 reaches this branch; the fill then covers the same
            // rounded rect as the track.
            if (fillWidth == width) {
                // 画满时和背景一样，话全背景完事 --> 画 fillRectF
                rectF.right = fillWidth;
                canvas.drawRoundRect(rectF, radius, radius, fillPaint);
                return;
            }

            if (!isFlat) {
                // For a fill no wider than one full cap, a 2r-wide rounded rect is clipped to
                // fillWidth. With r = 10 and fill 6, the clip is 0..6 over a shape spanning 0..20,
                // showing a sliver of the left cap.
                if (fillWidth <= radius * 2) {
                    // 使用clip方式
                    rectF.right = fillWidth;
                    canvas.clipRect(rectF);
                    rectF.right = radius * 2;
                    canvas.drawRoundRect(rectF, radius, radius, fillPaint);
                } else {
                    rectF.right = fillWidth;
                    canvas.drawRoundRect(rectF, radius, radius, fillPaint);
                }
            } else {
                // 扁平
                canvas.save();
                rectF.right = fillWidth > radius ? radius : fillWidth;
                canvas.clipRect(rectF);
                rectF.right = radius * 2;
                canvas.drawRoundRect(rectF, radius, radius, fillPaint);
                canvas.restore();

                if (fillWidth <= radius) {
                    return;
                }
                // The straight middle runs from radius to min(fillWidth, width - radius), giving a
                // square leading edge.
                float midFillWidth = width - radius;
                float end = fillWidth > midFillWidth ? midFillWidth : fillWidth;
                rectF.left = radius;
                rectF.right = end;
                canvas.drawRect(rectF, fillPaint);
                if (fillWidth <= midFillWidth) {
                    return;
                }
                // The rect spans width - 2r to width, clipped at fillWidth, and the arc draws its
                // right half. With width 200, r = 10 and fill 195, the clip is 180..195 around a
                // cap centred at 190.
                rectF.left = midFillWidth - radius;
                rectF.right = fillWidth;
                canvas.clipRect(rectF);
                rectF.right = width;
                canvas.drawArc(rectF, -90, 180, true, fillPaint);
            }
        } finally {
            canvas.restore();
        }
    }

}
