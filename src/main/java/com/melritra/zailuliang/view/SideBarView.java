/*
 * Draws a vertical column of text entries, A to Z until setLetters replaces them, each in an equal
 * slice of the padded height, and maps a touch's y position to the slice under it. mChoose links
 * touch and drawing: onTouchEvent sets it to the touched slice, tells the listener and
 * invalidates, and onDraw paints that entry blue and bold. Lifting or cancelling the touch clears
 * it to -1. The listener hears only of changes, so a drag that stays inside one slice reports
 * once.
 */
package com.melritra.zailuliang.view;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

import java.util.ArrayList;
import java.util.Collection;
import java.util.List;

/**
 * 字母索引条: a column of index entries (letters, or words such as 定位/热门); touching or dragging
 * over it reports the entry under the finger.
 */
public class SideBarView extends View {

    private final List<String> mLetters = new ArrayList<String>();
    private final Paint mPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    /**
     * Index into mLetters of the highlighted entry, or -1 for none.
     */
    private int mChoose = -1;
    private OnLetterChangeListener mListener;

    public SideBarView(Context context) {
        this(context, null);
    }

    public SideBarView(Context context, AttributeSet attrs) {
        super(context, attrs);
        mPaint.setTextAlign(Paint.Align.CENTER);
        // 12 scaled pixels, so the text follows the user's font size setting as well as screen
        // density.
        mPaint.setTextSize(12 * context.getResources().getDisplayMetrics().scaledDensity);
        for (char c = 'A'; c <= 'Z'; c++) {
            mLetters.add(String.valueOf(c));
        }
    }

    public void setLetters(Collection<String> letters) {
        mLetters.clear();
        if (letters != null) {
            mLetters.addAll(letters);
        }
        // An old index could point at a different entry, or past the end of the new list, so the
        // highlight is dropped.
        mChoose = -1;
        invalidate();
    }

    public void setOnLetterChangeListener(OnLetterChangeListener listener) {
        mListener = listener;
    }

    @Override
    protected void onDraw(Canvas canvas) {
        if (mLetters.isEmpty()) {
            return;
        }
        // Each entry gets an equal share of the height inside the padding, e.g. height 540 with
        // padding 10 and 10 over 26 letters gives 20 px each.
        float itemHeight = (float) (getHeight() - getPaddingTop() - getPaddingBottom()) / mLetters.size();
        Paint.FontMetrics fm = mPaint.getFontMetrics();
        // Ascent is negative, so this moves the baseline down until the glyphs sit centred in
        // their slice.
        float baseline = itemHeight / 2 - (fm.ascent + fm.descent) / 2;
        for (int i = 0; i < mLetters.size(); i++) {
            mPaint.setColor(i == mChoose ? 0xFF3399FF : Color.GRAY);
            mPaint.setFakeBoldText(i == mChoose);
            canvas.drawText(mLetters.get(i), getWidth() / 2f, getPaddingTop() + itemHeight * i + baseline, mPaint);
        }
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        // Returning false with no entries lets the touch go to views underneath.
        if (mLetters.isEmpty()) {
            return false;
        }
        int action = event.getActionMasked();
        // The highlight is cleared on release, but the listener is not told.
        if (action == MotionEvent.ACTION_UP || action == MotionEvent.ACTION_CANCEL) {
            mChoose = -1;
            invalidate();
            return true;
        }
        float itemHeight = (float) (getHeight() - getPaddingTop() - getPaddingBottom()) / mLetters.size();
        // With padding top 10 and 20 px slices, y = 200 gives index 9.
        int index = (int) ((event.getY() - getPaddingTop()) / itemHeight);
        // Clamped, so dragging above or below the bar keeps reporting the first or last entry
        // instead of going out of range.
        index = Math.max(0, Math.min(mLetters.size() - 1, index));
        if (index != mChoose) {
            mChoose = index;
            if (mListener != null) {
                mListener.onLetterChange(mLetters.get(index), index);
            }
            invalidate();
        }
        // Consuming ACTION_DOWN is what keeps the following move events coming to this view.
        return true;
    }

    public interface OnLetterChangeListener {
        /**
         * @param letter   the touched entry
         * @param position its index in the bar
         */
        void onLetterChange(String letter, int position);
    }
}
