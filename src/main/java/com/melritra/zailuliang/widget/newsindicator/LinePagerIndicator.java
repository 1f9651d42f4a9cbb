/*
 * Draws one rounded bar along the bottom edge of the view, placed by interpolating between the
 * horizontal extents of the current and next titles as the pager scrolls. Title and text bounds
 * arrive first through onPositionDataProvide; each onPageScrolled then recomputes mLineRect and
 * the paint colour and invalidates, and onDraw only paints that rectangle.
 */
package com.melritra.zailuliang.widget.newsindicator;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Rect;
import android.graphics.RectF;
import android.view.View;

import com.melritra.zailuliang.widget.newsindicator.view.IPagerIndicator;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/**
 * Rounded line at the bottom of the tab row under the current title; it slides between titles as
 * the pages scroll. Mode 0 spans the whole title, mode 1 just its text, mode 2 a fixed width.
 */
public class LinePagerIndicator extends View implements IPagerIndicator {

    private static final int MODE_MATCH_EDGE = 0;
    private static final int MODE_WRAP_CONTENT = 1;

    /**
     * Any value other than the two constants, such as 2, centres a bar of mLineWidth on the title.
     */
    private int mMode = MODE_MATCH_EDGE;
    private float mLineHeight;
    private float mLineWidth;
    private float mRoundRadius;
    private List<Integer> mColors = new ArrayList<Integer>();
    private List<Rect> mTitleBounds;
    private List<Rect> mContentBounds;
    private final Paint mPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final RectF mLineRect = new RectF();

    public LinePagerIndicator(Context context) {
        super(context);
        // Defaults scale with screen density: at density 3 the line is 9px high and 30px wide.
        float density = context.getResources().getDisplayMetrics().density;
        mLineHeight = 3 * density;
        mLineWidth = 10 * density;
    }

    public void setMode(int mode) {
        mMode = mode;
    }

    public void setColors(Integer... colors) {
        mColors = Arrays.asList(colors);
    }

    public void setLineHeight(float lineHeight) {
        mLineHeight = lineHeight;
    }

    public void setRoundRadius(float roundRadius) {
        mRoundRadius = roundRadius;
    }

    @Override
    public void onPositionDataProvide(List<Rect> titleBounds, List<Rect> contentBounds) {
        mTitleBounds = titleBounds;
        mContentBounds = contentBounds;
    }

    @Override
    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
        if (mTitleBounds == null || mTitleBounds.isEmpty()) {
            return;
        }
        // Clamping keeps the index valid for a position past the known titles; next is clamped
        // too, so on the last title current and target match and the line stays put.
        position = Math.max(0, Math.min(position, mTitleBounds.size() - 1));
        int next = Math.min(position + 1, mTitleBounds.size() - 1);
        float[] current = lineBounds(position);
        float[] target = lineBounds(next);
        // Each edge is interpolated linearly: current 100..200, target 200..320 and offset 0.25
        // give left 125 and right 230.
        mLineRect.left = current[0] + (target[0] - current[0]) * positionOffset;
        mLineRect.right = current[1] + (target[1] - current[1]) * positionOffset;
        mLineRect.top = getHeight() - mLineHeight;
        mLineRect.bottom = getHeight();
        // Colours cycle by page: with three colours, page 4 uses the second.
        if (!mColors.isEmpty()) {
            mPaint.setColor(mColors.get(position % mColors.size()));
        }
        invalidate();
    }

    private float[] lineBounds(int index) {
        Rect bounds = mMode == MODE_WRAP_CONTENT ? mContentBounds.get(index) : mTitleBounds.get(index);
        if (mMode == MODE_WRAP_CONTENT || mMode == MODE_MATCH_EDGE) {
            return new float[]{bounds.left, bounds.right};
        }
        float center = bounds.exactCenterX();
        return new float[]{center - mLineWidth / 2, center + mLineWidth / 2};
    }

    @Override
    public void onPageSelected(int position) {
    }

    @Override
    public void onPageScrollStateChanged(int state) {
    }

    @Override
    protected void onDraw(Canvas canvas) {
        // Until a first scroll sets the rectangle its width is 0, so nothing is drawn.
        if (mLineRect.width() > 0) {
            canvas.drawRoundRect(mLineRect, mRoundRadius, mRoundRadius, mPaint);
        }
    }
}
