package com.melritra.zailuliang.widget;

import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.RectF;
import android.text.style.ReplacementSpan;

public class RoundBackgroundColorSpan2 extends ReplacementSpan {
    private int bgColor;
    private int textColor;
    private float textSize;

    /**
     *
     * @param bgColor
     *            背景颜色
     * @param textColor
     *            字体颜色
     */
    public RoundBackgroundColorSpan2(int bgColor, int textColor) {
        super();
        this.bgColor = bgColor;
        this.textColor = textColor;
    }

    public RoundBackgroundColorSpan2(int bgColor, int textColor, float textSize) {
        super();
        this.bgColor = bgColor;
        this.textColor = textColor;
        this.textSize=textSize;
    }

    @Override
    public int getSize(Paint paint, CharSequence text, int start, int end,
                       Paint.FontMetricsInt fm) {
        // Measured with the paint as passed in, before draw changes its text size.
        return (int) paint.measureText(text, start, end);
    }

    @Override
    public void draw(Canvas canvas, CharSequence text, int start, int end,
                     float x, int top, int y, int bottom, Paint paint) {
        // draw rect
        int color = paint.getColor();
        paint.setColor(bgColor);
        // The text size set here stays on the paint after draw; only the colour is restored.
        paint.setTextSize(textSize-10);
        // The right edge is textSize + 10 in canvas coordinates and does not depend on x.
        canvas.drawRoundRect(new RectF(x-10, top + 10, textSize + 10,
                bottom), 12, 12, paint);
        // draw text
        paint.setColor(textColor);
        canvas.drawText(text, start, end, x, y, paint);
        // Restores the caller's colour so later text is unaffected.
        paint.setColor(color);
    }
}
