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
        // Measured at the same text size that draw uses, plus the background's 10 px right edge.
        float size = paint.getTextSize();
        if (textSize > 0) {
            paint.setTextSize(textSize-10);
        }
        int width = (int) paint.measureText(text, start, end);
        paint.setTextSize(size);
        return width + 10;
    }

    @Override
    public void draw(Canvas canvas, CharSequence text, int start, int end,
                     float x, int top, int y, int bottom, Paint paint) {
        // draw rect
        int color = paint.getColor();
        float size = paint.getTextSize();
        paint.setColor(bgColor);
        // The text size set here is restored after draw, together with the colour.
        if (textSize > 0) {
            paint.setTextSize(textSize-10);
        }
        // The right edge is x plus the text width plus 10.
        canvas.drawRoundRect(new RectF(x-10, top + 10, x + paint.measureText(text, start, end) + 10,
                bottom), 12, 12, paint);
        // draw text
        paint.setColor(textColor);
        canvas.drawText(text, start, end, x, y, paint);
        // Restores the caller's colour and text size so later text is unaffected.
        paint.setColor(color);
        paint.setTextSize(size);
    }
}
