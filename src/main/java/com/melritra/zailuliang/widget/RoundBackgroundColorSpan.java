/*
 * A text span that paints its characters over a filled rounded rectangle (corner radius 8) in its
 * own background and text colours. getSize reserves the width, draw paints the rectangle and then
 * the text, and the paint's original colour is put back afterwards.
 */
package com.melritra.zailuliang.widget;

import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.RectF;
import android.text.style.ReplacementSpan;

public class RoundBackgroundColorSpan extends ReplacementSpan {
    private int bgColor;
    private int textColor;
    //-1表示不需要平移；有数值则表示需要平移
    private int textSize=-1;
    //判断每个小标签里包含几个汉字
    private int numWords;

    /**
     *
     * @param bgColor 背景颜色
     * @param textColor 字体颜色
     */
    public RoundBackgroundColorSpan(int bgColor, int textColor) {
        super();
        this.bgColor = bgColor;
        this.textColor = textColor;
    }

    /**
     *
     * @param bgColor 背景颜色
     * @param textColor 字体颜色
     * @param i 随便传
     * @param b 随便传
     */
    public RoundBackgroundColorSpan(int bgColor, int textColor, int i, int b) {
        super();
        this.bgColor = bgColor;
        this.textColor = textColor;
    }

    @Override
    public int getSize(Paint paint, CharSequence text, int start, int end, Paint.FontMetricsInt fm) {
        if (textSize != -1) {
            // Narrows the measured width by textSize px for each of numWords.
            return ((int) paint.measureText(text, start, end)) - textSize *numWords;
        } else {
            // With textSize at -1 the span is the text width plus 2 px. draw fills exactly that
            // width and starts the text 1 px in, leaving 1 px on each side. Example: text 40 px
            // wide reserves 42.
            return ((int) paint.measureText(text, start, end)) + 2;
        }

    }

    @Override
    public void draw(Canvas canvas, CharSequence text, int start, int end, float x, int top,
                     int y, int bottom, Paint paint) {
        //draw rect
        int color = paint.getColor();
        paint.setColor(bgColor);
        //-1表示不需要平移；有数值则表示需要平移
        if (textSize != -1) {
            paint.setTextSize(textSize*2);
            canvas.drawRoundRect(
                    new RectF(
                            x, top+11, ((int) paint.measureText(text, start, end)) + x, bottom-6),
                    8, 8, paint);
            //draw text
            paint.setColor(textColor);
            canvas.drawText(text, start, end, x, y -5, paint);
        } else {
            canvas.drawRoundRect(
                    new RectF(
                            x, top+2, ((int) paint.measureText(text, start, end)) + 2 + x, bottom),
                    8, 8, paint);
            //draw text
            paint.setColor(textColor);
            canvas.drawText(text, start, end, x + 1, y, paint);
        }
        // Restoring the colour keeps the caller's text after this span from taking textColor.
        paint.setColor(color);
    }
}
