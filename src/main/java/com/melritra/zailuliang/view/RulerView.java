/*
 * Draws step marks that scroll under a fixed pointer at the view's centre and turns the scroll
 * distance into a value. mOffset, in pixels from the ruler's minimum, holds the scroll state:
 * drags change it directly, while flings run it through a Scroller that computeScroll reads on
 * each frame. A drag that ends too slowly for a fling, and each fling, snap to the nearest mark.
 * changeValue derives the value from mOffset and calls the listener only when that value changes.
 * setValue sets the range and step, resets the offset and stops any fling.
 */
package com.melritra.zailuliang.view;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.VelocityTracker;
import android.view.View;
import android.view.ViewConfiguration;
import android.widget.Scroller;

/**
 * 刻度尺: a horizontal ruler scrolled by drag or fling under a fixed centre pointer. The value
 * under the pointer snaps to whole steps and is reported to OnValueChangeListener.
 */
public class RulerView extends View {

    private static final int LINE_COLOR = 0xFFCCCCCC;
    private static final int POINTER_COLOR = 0xFF42BD56;
    private final float mDensity;
    /** Gap between two step marks, in pixels. */
    private final float mGap;
    private final Paint mLinePaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint mTextPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Scroller mScroller;
    private VelocityTracker mVelocityTracker;
    private final int mMinVelocity;
    /**
     * Defaults give a 0..100 ruler with step 1 until setValue is called.
     */
    private float mValue, mMin, mMax = 100, mStep = 1;
    /** Distance of the pointer from the ruler's minimum, in pixels. */
    private float mOffset;
    private float mLastX;
    private OnValueChangeListener mListener;

    public RulerView(Context context) {
        this(context, null);
    }

    public RulerView(Context context, AttributeSet attrs) {
        super(context, attrs);
        mDensity = context.getResources().getDisplayMetrics().density;
        mGap = 10 * mDensity;
        mLinePaint.setColor(LINE_COLOR);
        mLinePaint.setStrokeWidth(mDensity);
        mTextPaint.setColor(Color.GRAY);
        mTextPaint.setTextSize(12 * mDensity);
        mTextPaint.setTextAlign(Paint.Align.CENTER);
        mScroller = new Scroller(context);
        mMinVelocity = ViewConfiguration.get(context).getScaledMinimumFlingVelocity();
    }

    public void setOnValueChangeListener(OnValueChangeListener listener) {
        mListener = listener;
    }

    /**
     * @param selectValue value under the pointer
     * @param minValue    left end of the ruler
     * @param maxValue    right end of the ruler
     * @param per         value of one step
     */
    public void setValue(float selectValue, float minValue, float maxValue, float per) {
        mMin = minValue;
        mMax = maxValue;
        // A zero or negative step becomes 1, which keeps the divisions by mStep finite.
        mStep = per > 0 ? per : 1;
        // Clamped into the range, e.g. 150 with range 0..100 becomes 100.
        mValue = Math.max(mMin, Math.min(mMax, selectValue));
        // Value 25, min 0, step 0.5 and a 20 px gap give 50 steps, so an offset of 1000 px; the
        // listener is not called here.
        mOffset = (mValue - mMin) / mStep * mGap;
        mScroller.forceFinished(true);
        invalidate();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        float centerX = getWidth() / 2f;
        int height = getHeight();
        // Number of step intervals; the loop draws steps + 1 marks.
        int steps = Math.round((mMax - mMin) / mStep);
        for (int i = 0; i <= steps; i++) {
            // Mark i is i gaps right of the ruler start, which lies mOffset left of centre; marks
            // more than one gap outside the view are skipped.
            float x = centerX - mOffset + i * mGap;
            if (x < -mGap || x > getWidth() + mGap) {
                continue;
            }
            // Every tenth mark is half the height and labelled, every fifth a third, the rest a
            // fifth.
            float lineLength = i % 10 == 0 ? height / 2f : i % 5 == 0 ? height / 3f : height / 5f;
            canvas.drawLine(x, 0, x, lineLength, mLinePaint);
            if (i % 10 == 0) {
                float value = mMin + i * mStep;
                // Whole values print without a decimal point, e.g. 20.0 as 20.
                String text = value == (int) value ? String.valueOf((int) value) : String.valueOf(value);
                canvas.drawText(text, x, lineLength + mTextPaint.getTextSize() * 1.2f, mTextPaint);
            }
        }
        // The shared paint switches to pointer style and back, so the next frame's marks are drawn
        // in line style.
        mLinePaint.setColor(POINTER_COLOR);
        mLinePaint.setStrokeWidth(3 * mDensity);
        canvas.drawLine(centerX, 0, centerX, height / 2f + 4 * mDensity, mLinePaint);
        mLinePaint.setColor(LINE_COLOR);
        mLinePaint.setStrokeWidth(mDensity);
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (mVelocityTracker == null) {
            mVelocityTracker = VelocityTracker.obtain();
        }
        mVelocityTracker.addMovement(event);
        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                mScroller.forceFinished(true);
                mLastX = event.getX();
                // Keeps the parent from taking over while the ruler is dragged.
                getParent().requestDisallowInterceptTouchEvent(true);
                break;
            case MotionEvent.ACTION_MOVE:
                // A finger moving left gives a positive dx and moves toward larger values.
                scrollOffsetBy(mLastX - event.getX());
                mLastX = event.getX();
                break;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                // Velocity in pixels per second; at or below the system's minimum fling speed the
                // ruler snaps where it is.
                mVelocityTracker.computeCurrentVelocity(1000);
                float velocity = mVelocityTracker.getXVelocity();
                // The tracker is released at the end of each gesture and obtained again on the
                // next event.
                mVelocityTracker.recycle();
                mVelocityTracker = null;
                if (Math.abs(velocity) > mMinVelocity) {
                    float maxOffset = (mMax - mMin) / mStep * mGap;
                    // Bounded by 0 and the largest offset, so the fling stays on the ruler; the
                    // velocity is negated to match the drag direction.
                    mScroller.fling((int) mOffset, 0, (int) -velocity, 0, 0, (int) maxOffset, 0, 0);
                    invalidate();
                } else {
                    snapToStep();
                }
                break;
        }
        return true;
    }

    @Override
    public void computeScroll() {
        // Each fling frame moves the offset and reports value changes; the last frame snaps to a
        // mark.
        if (mScroller.computeScrollOffset()) {
            mOffset = mScroller.getCurrX();
            changeValue();
            if (mScroller.isFinished()) {
                snapToStep();
            } else {
                invalidate();
            }
        }
    }

    private void scrollOffsetBy(float dx) {
        float maxOffset = (mMax - mMin) / mStep * mGap;
        // Clamped to 0..maxOffset, e.g. 100 steps of 20 px allow at most 2000.
        mOffset = Math.max(0, Math.min(maxOffset, mOffset + dx));
        changeValue();
        invalidate();
    }

    private void snapToStep() {
        // Rounds to the nearest mark, e.g. 1013 px with a 20 px gap becomes 1020.
        mOffset = Math.round(mOffset / mGap) * mGap;
        changeValue();
        invalidate();
    }

    private void changeValue() {
        // Uses the nearest mark, e.g. offset 1013, gap 20, min 0 and step 0.5 give 51 × 0.5 =
        // 25.5.
        float value = mMin + Math.round(mOffset / mGap) * mStep;
        // Reported only on change, so a drag that stays within one step calls the listener once.
        if (value != mValue) {
            mValue = value;
            if (mListener != null) {
                mListener.onValueChange(mValue);
            }
        }
    }

    public interface OnValueChangeListener {
        void onValueChange(float value);
    }
}
