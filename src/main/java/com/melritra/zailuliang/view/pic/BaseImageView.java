/*
 * Draws the image into an offscreen layer the size of the view, then draws the subclass mask over
 * it with DST_IN. This keeps the image only where the mask is opaque, scaled by the mask's alpha.
 * The mask is built on the first draw and kept, and a size change drops it so the next draw builds
 * it again at the new size.
 */
package com.melritra.zailuliang.view.pic;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffXfermode;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatImageView;

/**
 * Image view whose content is cut by a mask: subclasses return the mask from getBitmap(), and only
 * the opaque parts of the mask show the drawable.
 */
public abstract class BaseImageView extends AppCompatImageView {

    private final Paint mPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    /**
     * DST_IN keeps the destination pixels (the image) and multiplies them by the source alpha (the
     * mask).
     */
    private final PorterDuffXfermode mXfermode = new PorterDuffXfermode(PorterDuff.Mode.DST_IN);
    private Bitmap mMaskBitmap;

    public BaseImageView(Context context) {
        super(context);
    }

    public BaseImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public BaseImageView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    /** The mask, as large as the view. */
    public abstract Bitmap getBitmap();

    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
        // The old mask has the old size, so it is dropped and rebuilt by getBitmap on the next
        // draw.
        mMaskBitmap = null;
    }

    @Override
    protected void onDraw(Canvas canvas) {
        Drawable drawable = getDrawable();
        if (drawable == null || getWidth() <= 0 || getHeight() <= 0) {
            return;
        }
        // The layer keeps DST_IN from cutting into whatever was drawn behind this view.
        int layer = canvas.saveLayer(0, 0, getWidth(), getHeight(), null);
        super.onDraw(canvas);
        // A recycled mask cannot be drawn, so it is asked for again.
        if (mMaskBitmap == null || mMaskBitmap.isRecycled()) {
            mMaskBitmap = getBitmap();
        }
        mPaint.setXfermode(mXfermode);
        canvas.drawBitmap(mMaskBitmap, 0, 0, mPaint);
        // Cleared so the shared paint is not left in DST_IN mode.
        mPaint.setXfermode(null);
        // Restoring merges the masked layer onto the canvas.
        canvas.restoreToCount(layer);
    }
}
