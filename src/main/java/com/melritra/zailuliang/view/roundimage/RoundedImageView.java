/*
 * Draws the image view's drawable clipped to a rounded rectangle inside the padding. The
 * constructor reads the corner radius from the layout's attribute text. onDraw turns the drawable
 * into a bitmap and wraps it in a BitmapShader whose matrix repeats the placement the scale type
 * gave the drawable. It then fills a rounded rectangle with that shader instead of drawing the
 * drawable itself.
 */
package com.melritra.zailuliang.view.roundimage;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapShader;
import android.graphics.Canvas;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.graphics.RectF;
import android.graphics.Shader;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatImageView;

/**
 * 圆角图片: draws its picture, placed by the scale type, inside a rectangle with rounded corners
 * (app:corner_radius if the layout gives one, 5dp otherwise).
 */
public class RoundedImageView extends AppCompatImageView {

    /**
     * Namespace of app-level attributes, used to find corner_radius without a declared styleable.
     */
    private static final String NS_APP = "http://schemas.android.com/apk/res-auto";
    private final Paint mPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final RectF mRect = new RectF();
    private float mCornerRadius;

    public RoundedImageView(Context context) {
        this(context, null);
    }

    public RoundedImageView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public RoundedImageView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        float density = context.getResources().getDisplayMetrics().density;
        mCornerRadius = 5 * density;
        // A radius in any unit other than dp, dip or px, or text that does not parse, keeps the 5
        // dp default.
        if (attrs != null) {
            // Read without a styleable: a dimension comes as text such as "8.0dip" or "12px".
            String value = attrs.getAttributeValue(NS_APP, "corner_radius");
            if (value != null) {
                try {
                    if (value.endsWith("dip") || value.endsWith("dp")) {
                        // The trailing unit is cut off before parsing, so "8.0dip" gives 8.0,
                        // which at density 2 is 16 px.
                        mCornerRadius = Float.parseFloat(value.replaceAll("[a-z]+$", "")) * density;
                    } else if (value.endsWith("px")) {
                        mCornerRadius = Float.parseFloat(value.replaceAll("[a-z]+$", ""));
                    }
                } catch (NumberFormatException ignored) {
                    // Keeps the default.
                }
            }
        }
    }

    @Override
    protected void onDraw(Canvas canvas) {
        Drawable drawable = getDrawable();
        if (drawable == null || getWidth() == 0 || getHeight() == 0) {
            return;
        }
        // A copy of the bounds the scale type set, because the bounds are changed below to render
        // into the bitmap and then restored.
        android.graphics.Rect bounds = new android.graphics.Rect(drawable.getBounds());
        Bitmap bitmap;
        if (drawable instanceof BitmapDrawable) {
            bitmap = ((BitmapDrawable) drawable).getBitmap();
        } else {
            // A drawable with no intrinsic size, such as a plain colour, is rendered at the view's
            // size.
            int w = drawable.getIntrinsicWidth() > 0 ? drawable.getIntrinsicWidth() : getWidth();
            int h = drawable.getIntrinsicHeight() > 0 ? drawable.getIntrinsicHeight() : getHeight();
            bitmap = Bitmap.createBitmap(w, h, Bitmap.Config.ARGB_8888);
            Canvas c = new Canvas(bitmap);
            drawable.setBounds(0, 0, w, h);
            drawable.draw(c);
            drawable.setBounds(bounds);
        }
        if (bitmap == null) {
            return;
        }
        // CLAMP repeats the bitmap's edge pixels wherever the rounded rectangle extends past the
        // image.
        BitmapShader shader = new BitmapShader(bitmap, Shader.TileMode.CLAMP, Shader.TileMode.CLAMP);
        // The scale type placed the drawable through its bounds and the image matrix; the bitmap is
        // mapped the same way.
        Matrix matrix = new Matrix(getImageMatrix());
        matrix.preTranslate(bounds.left, bounds.top);
        // Maps bitmap pixels onto the drawable bounds, so a 200-wide bitmap in 100-wide bounds
        // scales by 0.5; Math.max keeps empty bounds from scaling to zero.
        matrix.preScale((float) Math.max(1, bounds.width()) / bitmap.getWidth(),
                (float) Math.max(1, bounds.height()) / bitmap.getHeight());
        // Padding is added last because the image matrix works within the content area, which
        // starts inside the padding.
        matrix.postTranslate(getPaddingLeft(), getPaddingTop());
        shader.setLocalMatrix(matrix);
        mPaint.setShader(shader);
        mRect.set(getPaddingLeft(), getPaddingTop(), getWidth() - getPaddingRight(), getHeight() - getPaddingBottom());
        canvas.drawRoundRect(mRect, mCornerRadius, mCornerRadius, mPaint);
    }
}
