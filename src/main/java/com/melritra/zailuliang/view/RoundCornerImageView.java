/*
 * Rounded-corner image view that overrides BaseImageView's getBitmap to supply an opaque black
 * rounded rectangle of the view's current size, with 10px corner radii, as the shape.
 */
package com.melritra.zailuliang.view;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.RectF;
import android.util.AttributeSet;

import com.melritra.zailuliang.view.pic.BaseImageView;

/**
 * @Description：圆角ImageView
 */
public class RoundCornerImageView extends BaseImageView {


    public RoundCornerImageView(Context context) {
        super(context);
    }

    public RoundCornerImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public RoundCornerImageView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }


    /**
     * Opaque black marks the pixels inside the rounded rectangle while the corners stay
     * transparent; a width or height of zero makes createBitmap throw.
     */
    public static Bitmap getBitmap(int width, int height) {
        Bitmap bitmap = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(bitmap);
        Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
        paint.setColor(0xff000000);
        canvas.drawRoundRect(new RectF(0, 0, width, height),
                10.0f,
                10.0f, paint);
        return bitmap;
    }

    @Override
    public Bitmap getBitmap() {
        // Uses the laid-out size, so it only yields a usable shape after layout.
        return getBitmap(getWidth(), getHeight());
    }

}
