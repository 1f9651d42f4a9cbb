/*
 * Draws five stars side by side and fills each with its share of mRatingMark, a value held between
 * 0 and 5 in steps of 0.5. setRatingMark rounds and clamps the mark, then redraws. onDraw rebuilds
 * the one shared path for each slot, paints it grey, then clips to the filled fraction and paints
 * it again in amber. When mIsIndicator is false, touches become a mark computed from the x
 * position and go through setRatingMark.
 */
package com.melritra.zailuliang.view;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Path;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

/**
 * 星级评分条: five stars filled to a mark of 0 to 5, halves included. Unless it is an indicator,
 * touching it sets the mark in half stars.
 */
public class StarBar extends View {

    private static final int STAR_COUNT = 5;
    private static final int FILL_COLOR = 0xFFFFB400;
    private static final int EMPTY_COLOR = 0xFFDDDDDD;
    private final Paint mPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Path mStarPath = new Path();
    private float mRatingMark;
    /**
     * Starts true, so touches do nothing until setIsIndicator(false) is called.
     */
    private boolean mIsIndicator = true;

    public StarBar(Context context) {
        this(context, null);
    }

    public StarBar(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setIsIndicator(boolean isIndicator) {
        mIsIndicator = isIndicator;
    }

    public void setRatingMark(float mark) {
        // Rounds to the nearest half and clamps: 3.3 becomes 6.6, then 7, then 3.5; 7 becomes 5;
        // -1 becomes 0.
        mRatingMark = Math.max(0, Math.min(STAR_COUNT, Math.round(mark * 2) / 2f));
        invalidate();
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // Stars are 16 dp with a gap of a quarter star; at density 2 that is 32 px stars and 8 px
        // gaps, so 5*32 + 4*8 = 192 px wide plus padding.
        int star = (int) (16 * getResources().getDisplayMetrics().density);
        int gap = star / 4;
        setMeasuredDimension(resolveSize(STAR_COUNT * star + (STAR_COUNT - 1) * gap + getPaddingLeft() + getPaddingRight(), widthMeasureSpec),
                resolveSize(star + getPaddingTop() + getPaddingBottom(), heightMeasureSpec));
    }

    @Override
    protected void onDraw(Canvas canvas) {
        // The star size comes from the laid-out height, so a taller view draws bigger stars and
        // wider slots.
        float size = getHeight() - getPaddingTop() - getPaddingBottom();
        float gap = size / 4;
        for (int i = 0; i < STAR_COUNT; i++) {
            float left = getPaddingLeft() + i * (size + gap);
            buildStar(left, getPaddingTop(), size);
            // With a mark of 3.5, stars 0 to 2 get 1, star 3 gets 0.5 and star 4 is clamped to 0.
            float fill = Math.max(0, Math.min(1, mRatingMark - i));
            mPaint.setColor(EMPTY_COLOR);
            canvas.drawPath(mStarPath, mPaint);
            if (fill > 0) {
                canvas.save();
                // Clipping to the left part of the star's box is what draws a half-filled star.
                canvas.clipRect(left, getPaddingTop(), left + size * fill, getPaddingTop() + size);
                mPaint.setColor(FILL_COLOR);
                canvas.drawPath(mStarPath, mPaint);
                canvas.restore();
            }
        }
    }

    private void buildStar(float left, float top, float size) {
        mStarPath.reset();
        float cx = left + size / 2, cy = top + size / 2;
        // The inner points sit at 0.4 of the outer radius.
        float outer = size / 2, inner = outer * 0.4f;
        for (int i = 0; i < 10; i++) {
            // Ten points 36 degrees apart, starting straight up at -90 degrees, alternate between
            // outer tips and inner corners.
            double angle = Math.PI / 5 * i - Math.PI / 2;
            float r = i % 2 == 0 ? outer : inner;
            float x = (float) (cx + r * Math.cos(angle));
            float y = (float) (cy + r * Math.sin(angle));
            if (i == 0) {
                mStarPath.moveTo(x, y);
            } else {
                mStarPath.lineTo(x, y);
            }
        }
        mStarPath.close();
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (mIsIndicator) {
            return super.onTouchEvent(event);
        }
        float size = getHeight() - getPaddingTop() - getPaddingBottom();
        float x = event.getX() - getPaddingLeft();
        // Each slot is size * 1.25 wide (star plus gap). With 32 px stars, x = 100 gives 100 / 40
        // + 0.25 = 2.75, which setRatingMark rounds to 3.0.
        float mark = x / (size * 1.25f) + 0.25f;
        // A floor of 0.5 means a touch never sets the mark to zero.
        setRatingMark(Math.max(0.5f, mark));
        return true;
    }
}
