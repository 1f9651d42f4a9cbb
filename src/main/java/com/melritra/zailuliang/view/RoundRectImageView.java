/*
 * Image view that clips its drawable to a circle or a rounded rectangle. onDraw scales the
 * drawable into an offscreen bitmap of the view's size, draws a black shape mask over it with
 * DST_IN so only pixels under the shape stay, and keeps the result behind a weak reference.
 * invalidate() drops that cache and recycles the mask, so the next draw rebuilds both. The circle
 * flag also squares the view in onMeasure.
 */
package com.melritra.zailuliang.view;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffXfermode;
import android.graphics.RectF;
import android.graphics.Xfermode;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.widget.ImageView;

import com.melritra.zailuliang.R;

import java.lang.ref.WeakReference;

public class RoundRectImageView extends ImageView {

	private Paint mPaint;
	/**
	 * DST_IN keeps destination pixels only where the mask drawn over them is opaque.
	 */
	private Xfermode mXfermode = new PorterDuffXfermode(PorterDuff.Mode.DST_IN);
	/**
	 * The garbage collector may reclaim this rendered bitmap; onDraw rebuilds it when it is
	 * cleared or recycled.
	 */
	private WeakReference<Bitmap> mWeakBitmap;
	private int mBorderRadius;
	private boolean isCircle;
	private static final int BODER_RADIUS_DEFAULT = 10;
	private Bitmap mMaskBitmap;

	public RoundRectImageView(Context context, AttributeSet attrs) {
		super(context, attrs);
		mPaint = new Paint();
		mPaint.setAntiAlias(true); // 设置画笔的锯齿效果

		TypedArray a = context.obtainStyledAttributes(attrs,
				R.styleable.RoundRectImageView);
		// Attributes are read by index: 0 is the corner radius, defaulting to 10dp in pixels, and
		// 1 is the circle flag, defaulting to true.
		mBorderRadius = a.getDimensionPixelSize(0, (int) TypedValue
				.applyDimension(TypedValue.COMPLEX_UNIT_DIP, BODER_RADIUS_DEFAULT,
						getResources().getDisplayMetrics()));// 默认为10DP
		isCircle = a.getBoolean(1, true);
		a.recycle();
	}

	public RoundRectImageView(Context context) {
		this(context, null);
		mPaint = new Paint();
		mPaint.setAntiAlias(true); // 设置画笔的锯齿效果
	}

	@Override
	protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
		super.onMeasure(widthMeasureSpec, heightMeasureSpec);
		if (isCircle) {
			// A 300x200 measure becomes 200x200, so the circle mask fits the view.
			int min = Math.min(this.getMeasuredWidth(), this.getMeasuredHeight());
			setMeasuredDimension(min, min);
		}
	}
	@Override
	protected void onDraw(Canvas canvas) {
        Bitmap bitmap = mWeakBitmap == null ? null : mWeakBitmap.get();
        if (null == bitmap || bitmap.isRecycled()) {
            Drawable drawable = getDrawable();
            if (null != drawable) {
                int dWidth = drawable.getIntrinsicWidth();
                int dHeight = drawable.getIntrinsicHeight();
                bitmap = Bitmap.createBitmap(getWidth(), getHeight(),
                        Bitmap.Config.ARGB_8888);
                Canvas mcanvas = new Canvas(bitmap);
                float scaleX = 1.0f;
                float scaleY = 1.0f;
                if (isCircle) {
                    // Scales the shorter drawable side to the view width; a 400x600 drawable in a
                    // 200px view gets 0.5, is drawn 200x300 and is cropped by the mask.
                    scaleX = getWidth() * 1.0F / Math.min(dWidth, dHeight);
                    scaleY = scaleX;
                } else {
                    // 按较大比例等比缩放，铺满控件
                    scaleX = Math.max(getWidth() * 1.0f / dWidth, getHeight() * 1.0f / dHeight);
                    // A 100x50 drawable in a 300x300 view gets max(3, 6) = 6 and is drawn 600x300.
                    scaleY = scaleX;
                }
                // Bounds start at the origin, so any overflow is cropped on the right and bottom
                // rather than centered.
                drawable.setBounds(0, 0, (int) (scaleX * (float) dWidth),
                        (int) (scaleY * (float) dHeight));
                drawable.draw(mcanvas);

                // The mask is reused across draws until invalidate() recycles it.
                if (null == mMaskBitmap || mMaskBitmap.isRecycled()) {
                    mMaskBitmap = getBitmap();
                }
                // reset clears earlier paint settings before the DST_IN mode is applied.
                mPaint.reset();
                mPaint.setFilterBitmap(false);
                mPaint.setXfermode(mXfermode);
                mcanvas.drawBitmap(mMaskBitmap, 0, 0, mPaint);
                mPaint.setXfermode(null);

                canvas.drawBitmap(bitmap, 0, 0, null);
                mWeakBitmap = new WeakReference<Bitmap>(bitmap);
            }
        }

        if (bitmap != null) {
            mPaint.setXfermode(null);
            canvas.drawBitmap(bitmap, 0, 0, mPaint);
        }
	}

	public Bitmap getBitmap() {
		Bitmap bitmap = Bitmap.createBitmap(getWidth(), getHeight(),
				Bitmap.Config.ARGB_8888);
		Canvas canvas = new Canvas(bitmap);
		Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
		paint.setColor(0xff000000);
		if (isCircle) {
			// Center and radius use only the width, which equals the height once onMeasure has
			// squared the view.
			canvas.drawCircle(getWidth() / 2, getWidth() / 2, getWidth() / 2,
					paint);// 设置为圆形
		} else {
			canvas.drawRoundRect(new RectF(0, 0, getWidth(), getHeight()),
					mBorderRadius, mBorderRadius, paint);
		}
		return bitmap;
	}

	@Override
	public void invalidate() {
		// Clearing both caches here makes the next draw use the current image and size.
		mWeakBitmap = null;
		if (mMaskBitmap != null) {
			mMaskBitmap.recycle();
			mMaskBitmap = null;
		}
		super.invalidate();
	}
}
