/*
 * Draws a reached bar from the left padding, then the whole-number percentage, then an unreached
 * line out to the right padding. The reached bar's length leaves room for the text and two gaps,
 * so at the maximum the text ends at the right edge and no unreached line is left. setProgress
 * clamps the value, redraws, and each time the value equals the maximum it looks through the
 * context chain for an OnProgressBarListener to tell.
 */
package com.melritra.zailuliang.view.numberprogressbar;

import android.content.Context;
import android.content.ContextWrapper;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.View;

/**
 * Thin progress line with the percentage written where the reached part ends. When the progress
 * reaches the maximum, the activity hosting the bar is told if it is an OnProgressBarListener.
 */
public class NumberProgressBar extends View {

    private static final int REACHED_COLOR = 0xFFFF3D3D;
    private static final int UNREACHED_COLOR = 0xFFCCCCCC;
    private int mMaxProgress = 100;
    /**
     * Kept between 0 and mMaxProgress by setProgress.
     */
    private int mCurrentProgress = 0;
    /**
     * Bar thicknesses and the gap on each side of the text, converted from dp to pixels once in
     * the constructor.
     */
    private final float mReachedBarHeight;
    private final float mUnreachedBarHeight;
    private final float mOffset;
    private final Paint mReachedPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint mUnreachedPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint mTextPaint = new Paint(Paint.ANTI_ALIAS_FLAG);

    public NumberProgressBar(Context context) {
        this(context, null);
    }

    public NumberProgressBar(Context context, AttributeSet attrs) {
        super(context, attrs);
        float density = context.getResources().getDisplayMetrics().density;
        mReachedBarHeight = 1.5f * density;
        mUnreachedBarHeight = 1f * density;
        mOffset = 3 * density;
        mReachedPaint.setColor(REACHED_COLOR);
        mUnreachedPaint.setColor(UNREACHED_COLOR);
        mTextPaint.setColor(REACHED_COLOR);
        // 10sp, so the text follows the user's font scale.
        mTextPaint.setTextSize(10 * context.getResources().getDisplayMetrics().scaledDensity);
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // The height is the taller of the text's line height and the thicker bar, plus vertical
        // padding; the width is taken from the spec as given.
        int height = (int) Math.max(mTextPaint.descent() - mTextPaint.ascent(), Math.max(mReachedBarHeight, mUnreachedBarHeight))
                + getPaddingTop() + getPaddingBottom();
        setMeasuredDimension(MeasureSpec.getSize(widthMeasureSpec), resolveSize(height, heightMeasureSpec));
    }

    @Override
    protected void onDraw(Canvas canvas) {
        // Integer division cuts the fraction: 37 of 150 gives 3700 / 150 = 24, shown as "24%". The
        // Math.max guards against dividing by zero.
        String text = (mCurrentProgress * 100 / Math.max(1, mMaxProgress)) + "%";
        float textWidth = mTextPaint.measureText(text);
        float left = getPaddingLeft();
        float width = getWidth() - getPaddingLeft() - getPaddingRight();
        float cy = getHeight() / 2f;
        // Only the room left after the text and both gaps grows with progress: with width 300,
        // text 30 and gap 6, half progress gives 258 * 0.5 = 129 pixels.
        float reachedEnd = left + (width - textWidth - mOffset * 2) * mCurrentProgress / Math.max(1, mMaxProgress);
        if (mCurrentProgress > 0) {
            canvas.drawRect(left, cy - mReachedBarHeight / 2, reachedEnd, cy + mReachedBarHeight / 2, mReachedPaint);
        }
        // At zero no reached bar is drawn, so the text starts at the left edge with no leading
        // gap.
        float textStart = mCurrentProgress > 0 ? reachedEnd + mOffset : left;
        // Subtracting half of ascent plus descent from the centre puts the baseline where the text
        // sits visually centred.
        canvas.drawText(text, textStart, cy - (mTextPaint.descent() + mTextPaint.ascent()) / 2, mTextPaint);
        float unreachedStart = textStart + textWidth + mOffset;
        // At the maximum the unreached start equals the right end, so this is skipped.
        if (unreachedStart < left + width) {
            canvas.drawRect(unreachedStart, cy - mUnreachedBarHeight / 2, left + width, cy + mUnreachedBarHeight / 2, mUnreachedPaint);
        }
    }

    public void setMax(int maxProgress) {
        // Zero or negative maximums are ignored, which keeps the divisions in onDraw above zero.
        if (maxProgress > 0) {
            mMaxProgress = maxProgress;
            invalidate();
        }
    }

    public void incrementProgressBy(int by) {
        // Only positive steps count; zero or negative ones leave the bar as it is.
        if (by > 0) {
            setProgress(mCurrentProgress + by);
        }
    }

    public void setProgress(int progress) {
        mCurrentProgress = Math.max(0, Math.min(progress, mMaxProgress));
        invalidate();
        // The listener fires on every call that lands on the maximum, including repeat calls that
        // are already there.
        if (mCurrentProgress == mMaxProgress) {
            OnProgressBarListener listener = findListener();
            if (listener != null) {
                listener.onProgressChange(mCurrentProgress, mMaxProgress);
            }
        }
    }

    private OnProgressBarListener findListener() {
        Context context = getContext();
        // An Activity is itself a ContextWrapper, so the walk from any wrapping context down
        // through its base contexts reaches it. It stops at the first context that is not a
        // wrapper.
        while (context instanceof ContextWrapper) {
            if (context instanceof OnProgressBarListener) {
                return (OnProgressBarListener) context;
            }
            context = ((ContextWrapper) context).getBaseContext();
        }
        return null;
    }
}
