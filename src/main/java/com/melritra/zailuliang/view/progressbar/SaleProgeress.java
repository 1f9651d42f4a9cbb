/*
 * Draws a pill-shaped track across the whole view, a filled part as long as the sold share, and
 * the share as a whole percentage centred on top. Maximum and progress are stored as given and are
 * turned into a share between 0 and 1 only while drawing.
 */
package com.melritra.zailuliang.view.progressbar;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.view.View;

/**
 * Rounded bar of how much of a stock is sold, with the share written on it ("已售60%").
 */
public class SaleProgeress extends View {

    private static final int TRACK_COLOR = 0xFFFFD9D9;
    private static final int FILL_COLOR = 0xFFFF4A4A;
    private final Paint mPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint mTextPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final RectF mRect = new RectF();
    private int mMax = 100;
    private int mProgress;

    public SaleProgeress(Context context) {
        this(context, null);
    }

    public SaleProgeress(Context context, AttributeSet attrs) {
        super(context, attrs);
        mTextPaint.setColor(0xFFFFFFFF);
        mTextPaint.setTextSize(10 * context.getResources().getDisplayMetrics().scaledDensity);
        mTextPaint.setTextAlign(Paint.Align.CENTER);
    }

    public void setMax(int max) {
        mMax = max;
        invalidate();
    }

    public void setProgress(int progress) {
        mProgress = progress;
        invalidate();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        // A radius of half the height gives both ends a full round cap.
        float radius = getHeight() / 2f;
        mRect.set(0, 0, getWidth(), getHeight());
        mPaint.setColor(TRACK_COLOR);
        canvas.drawRoundRect(mRect, radius, radius, mPaint);
        // Values are clamped only here, so setProgress and setMax may come in either order.
        float rate = mMax <= 0 ? 0 : Math.max(0, Math.min(1f, mProgress / (float) mMax));
        if (rate > 0) {
            // The fill is never shorter than the height, so even a small share shows a whole round
            // cap: with width 200 and height 20, a share of 0.05 gives 10, drawn as 20.
            mRect.set(0, 0, Math.max(getHeight(), getWidth() * rate), getHeight());
            mPaint.setColor(FILL_COLOR);
            canvas.drawRoundRect(mRect, radius, radius, mPaint);
        }
        String text = "已售" + Math.round(rate * 100) + "%";
        // Subtracting half of ascent plus descent from the centre puts the baseline where the text
        // sits visually centred.
        float baseline = getHeight() / 2f - (mTextPaint.descent() + mTextPaint.ascent()) / 2;
        // Above half the centred text lies on the fill and is drawn white; otherwise it lies on
        // the pale track and is drawn in the fill colour.
        mTextPaint.setColor(rate > 0.5f ? 0xFFFFFFFF : FILL_COLOR);
        canvas.drawText(text, getWidth() / 2f, baseline, mTextPaint);
    }
}
