/*
 * Item decoration that reserves room below each item except the last and paints a line there
 * across the list's width, inset by its horizontal padding.
 */
package com.melritra.zailuliang.widget.recyleview;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Rect;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

/**
 * Line under every item of a vertical list but the last; 1px and light grey unless set.
 */
public class DividerDecoration extends RecyclerView.ItemDecoration {

    private final Paint mPaint = new Paint();
    private float mDividerHeight = 1;

    public DividerDecoration(Context context) {
        mPaint.setColor(0xFFE5E5E5);
    }

    public void setDividerHeight(float height) {
        mDividerHeight = height;
    }

    public void setDividerColor(int color) {
        mPaint.setColor(color);
    }

    @Override
    public void getItemOffsets(@NonNull Rect outRect, @NonNull View view, @NonNull RecyclerView parent, @NonNull RecyclerView.State state) {
        int position = parent.getChildAdapterPosition(view);
        if (position != RecyclerView.NO_POSITION && position < state.getItemCount() - 1) {
            // Room is rounded up, so a 0.5px height still gets 1px; with 10 items, positions 0 to
            // 8 get it, while 9 and views with no adapter position get none.
            outRect.set(0, 0, 0, (int) Math.ceil(mDividerHeight));
        } else {
            outRect.setEmpty();
        }
    }

    @Override
    public void onDraw(@NonNull Canvas c, @NonNull RecyclerView parent, @NonNull RecyclerView.State state) {
        int left = parent.getPaddingLeft();
        int right = parent.getWidth() - parent.getPaddingRight();
        for (int i = 0; i < parent.getChildCount(); i++) {
            View child = parent.getChildAt(i);
            int position = parent.getChildAdapterPosition(child);
            // Same rule as the offsets, so lines appear only where room was reserved.
            if (position == RecyclerView.NO_POSITION || position >= state.getItemCount() - 1) {
                continue;
            }
            // Adding translationY keeps the line under the item while it is animated or moved.
            float top = child.getBottom() + child.getTranslationY();
            c.drawRect(left, top, right, top + mDividerHeight, mPaint);
        }
    }
}
