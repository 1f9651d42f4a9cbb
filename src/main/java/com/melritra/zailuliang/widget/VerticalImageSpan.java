/*
 * An ImageSpan that draws its drawable centred vertically instead of on the baseline. With isOrder
 * true it centres in the line box between top and bottom; otherwise it centres on the midpoint of
 * the font's ascent and descent around baseline y. Both paths use bounds.bottom as the drawable's
 * height.
 */
package com.melritra.zailuliang.widget;

import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.drawable.Drawable;
import android.text.style.ImageSpan;

public class VerticalImageSpan extends ImageSpan {

    private boolean isOrder = false;

    public VerticalImageSpan(Drawable drawable) {
        super(drawable);

    }

    public VerticalImageSpan(Drawable drawable,boolean isOrder) {
        super(drawable);
        this.isOrder = isOrder;
    }

    @Override
    public void draw(Canvas canvas, CharSequence text, int start, int end, float x, int top, int y, int bottom, Paint paint) {
        if(isOrder){
            // 获得图片
            Drawable drawable = getDrawable();
            canvas.save();
            // 这是图片高度居中设置。
            int transY = ((bottom - top) -
                    drawable.getBounds().bottom) / 2 + top;
            // 绘制图片位置
            canvas.translate(x, transY);
            drawable.draw(canvas);
            canvas.restore();
        }else{
            Drawable d = getDrawable();
            Paint.FontMetricsInt fm = paint.getFontMetricsInt();
            // Midpoint of the text's ascent and descent, less half the drawable: with y 50, ascent
            // -30 and descent 8, (58 + 20) / 2 = 39, and a drawable 40 high gives 39 - 20 = 19.
            int transY = (y + fm.descent + y + fm.ascent) / 2 -
                    d.getBounds().bottom / 2; //处于中间位置
            // 保存当前画布的状态
            canvas.save();
            // 在指定位置绘制 Drawable
            canvas.translate(x, transY);
            // 将 Drawable 绘制到画布上
            d.draw(canvas);
            // 恢复画布的状态
            canvas.restore();
        }

    }
}
