// Stand-in for the image crop library (com.isseiaoki.simplecropview): shows a bitmap with a movable crop frame and cuts that part out.
package com.isseiaoki.simplecropview;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.widget.ImageView;

public class CropImageView extends ImageView {

    /**
     * There is no SHOW_ON_TOUCH here, which the library offers for showing handles or guides only
     * while the frame is being touched.
     */
    public enum ShowMode {
        SHOW_ALWAYS, NOT_SHOW
    }

    private static final int NONE = -1;
    private static final int MOVE = 4;

    private final Paint mBitmapPaint = new Paint(Paint.FILTER_BITMAP_FLAG);
    private final Paint mPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Matrix mMatrix = new Matrix();
    /** The crop frame, in the bitmap's pixels. */
    private final RectF mFrame = new RectF();
    private final RectF mViewFrame = new RectF();
    private final float mDensity;
    private Bitmap mBitmap;
    private float mScale = 1f;
    private float mOffsetX, mOffsetY;
    private int mRatioX, mRatioY;
    private ShowMode mHandleShowMode = ShowMode.SHOW_ALWAYS;
    private ShowMode mGuideShowMode = ShowMode.SHOW_ALWAYS;
    private float mHandleSize;
    private float mTouchPadding;
    private int mTouchTarget = NONE;
    private float mLastX, mLastY;

    public CropImageView(Context context) {
        this(context, null);
    }

    public CropImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
        mDensity = context.getResources().getDisplayMetrics().density;
        mHandleSize = 14 * mDensity;
        mTouchPadding = 14 * mDensity;
    }

    /** Fixes the frame's width to height ratio, e.g. 1 and 1 for a square. */
    public void setCustomRatio(int ratioX, int ratioY) {
        mRatioX = ratioX;
        mRatioY = ratioY;
        resetFrame();
        invalidate();
    }

    public void setHandleShowMode(ShowMode mode) {
        mHandleShowMode = mode;
        invalidate();
    }

    public void setGuideShowMode(ShowMode mode) {
        mGuideShowMode = mode;
        invalidate();
    }

    public void setHandleSizeInDp(int handleSizeDp) {
        mHandleSize = handleSizeDp * mDensity;
        invalidate();
    }

    public void setTouchPaddingInDp(int paddingDp) {
        mTouchPadding = paddingDp * mDensity;
    }

    @Override
    public void setImageBitmap(Bitmap bitmap) {
        super.setImageBitmap(bitmap);
        mBitmap = bitmap;
        resetFrame();
        updateMatrix();
        invalidate();
    }

    /** The part of the bitmap inside the frame, as a new bitmap; null without a bitmap. */
    public Bitmap getCroppedBitmap() {
        Bitmap bitmap = mBitmap;
        if (bitmap == null) {
            return null;
        }
        int left = Math.max(0, Math.round(mFrame.left));
        int top = Math.max(0, Math.round(mFrame.top));
        int width = Math.max(1, Math.min(bitmap.getWidth() - left, Math.round(mFrame.width())));
        int height = Math.max(1, Math.min(bitmap.getHeight() - top, Math.round(mFrame.height())));
        return Bitmap.createBitmap(bitmap, left, top, width, height);
    }

    /** The largest frame of the ratio that fits the bitmap, centred; the whole bitmap when free. */
    private void resetFrame() {
        if (mBitmap == null) {
            return;
        }
        float w = mBitmap.getWidth();
        float h = mBitmap.getHeight();
        float frameW = w;
        float frameH = h;
        if (mRatioX > 0 && mRatioY > 0) {
            frameH = w * mRatioY / mRatioX;
            if (frameH > h) {
                frameH = h;
                frameW = h * mRatioX / mRatioY;
            }
        }
        mFrame.set((w - frameW) / 2, (h - frameH) / 2, (w + frameW) / 2, (h + frameH) / 2);
    }

    private void updateMatrix() {
        if (mBitmap == null) {
            return;
        }
        float availW = getWidth() - getPaddingLeft() - getPaddingRight();
        float availH = getHeight() - getPaddingTop() - getPaddingBottom();
        if (availW <= 0 || availH <= 0) {
            return;
        }
        mScale = Math.min(availW / mBitmap.getWidth(), availH / mBitmap.getHeight());
        mOffsetX = getPaddingLeft() + (availW - mBitmap.getWidth() * mScale) / 2;
        mOffsetY = getPaddingTop() + (availH - mBitmap.getHeight() * mScale) / 2;
        mMatrix.setScale(mScale, mScale);
        mMatrix.postTranslate(mOffsetX, mOffsetY);
    }

    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
        updateMatrix();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        if (mBitmap == null) {
            super.onDraw(canvas);
            return;
        }
        canvas.drawBitmap(mBitmap, mMatrix, mBitmapPaint);
        mMatrix.mapRect(mViewFrame, mFrame);
        float imageRight = mOffsetX + mBitmap.getWidth() * mScale;
        float imageBottom = mOffsetY + mBitmap.getHeight() * mScale;
        mPaint.setStyle(Paint.Style.FILL);
        mPaint.setColor(0xAA000000);
        canvas.drawRect(mOffsetX, mOffsetY, imageRight, mViewFrame.top, mPaint);
        canvas.drawRect(mOffsetX, mViewFrame.bottom, imageRight, imageBottom, mPaint);
        canvas.drawRect(mOffsetX, mViewFrame.top, mViewFrame.left, mViewFrame.bottom, mPaint);
        canvas.drawRect(mViewFrame.right, mViewFrame.top, imageRight, mViewFrame.bottom, mPaint);
        mPaint.setStyle(Paint.Style.STROKE);
        mPaint.setStrokeWidth(mDensity);
        mPaint.setColor(0xFFFFFFFF);
        canvas.drawRect(mViewFrame, mPaint);
        if (mGuideShowMode == ShowMode.SHOW_ALWAYS) {
            for (int i = 1; i < 3; i++) {
                float x = mViewFrame.left + mViewFrame.width() * i / 3;
                float y = mViewFrame.top + mViewFrame.height() * i / 3;
                canvas.drawLine(x, mViewFrame.top, x, mViewFrame.bottom, mPaint);
                canvas.drawLine(mViewFrame.left, y, mViewFrame.right, y, mPaint);
            }
        }
        if (mHandleShowMode == ShowMode.SHOW_ALWAYS) {
            mPaint.setStyle(Paint.Style.FILL);
            canvas.drawCircle(mViewFrame.left, mViewFrame.top, mHandleSize, mPaint);
            canvas.drawCircle(mViewFrame.right, mViewFrame.top, mHandleSize, mPaint);
            canvas.drawCircle(mViewFrame.left, mViewFrame.bottom, mHandleSize, mPaint);
            canvas.drawCircle(mViewFrame.right, mViewFrame.bottom, mHandleSize, mPaint);
        }
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (mBitmap == null || !isEnabled()) {
            return false;
        }
        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                mMatrix.mapRect(mViewFrame, mFrame);
                mTouchTarget = findTouchTarget(event.getX(), event.getY());
                mLastX = event.getX();
                mLastY = event.getY();
                if (mTouchTarget != NONE) {
                    if (getParent() != null) {
                        getParent().requestDisallowInterceptTouchEvent(true);
                    }
                }
                return mTouchTarget != NONE;
            case MotionEvent.ACTION_MOVE:
                if (mTouchTarget == MOVE) {
                    moveFrame((event.getX() - mLastX) / mScale, (event.getY() - mLastY) / mScale);
                } else if (mTouchTarget != NONE) {
                    dragCorner(mTouchTarget, (event.getX() - mOffsetX) / mScale, (event.getY() - mOffsetY) / mScale);
                }
                mLastX = event.getX();
                mLastY = event.getY();
                invalidate();
                return true;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                mTouchTarget = NONE;
                invalidate();
                return true;
            default:
                return false;
        }
    }

    /** 0 to 3 for the corners (left-top, right-top, left-bottom, right-bottom), MOVE inside the frame. */
    private int findTouchTarget(float x, float y) {
        float reach = mHandleSize + mTouchPadding;
        float[][] corners = {
                {mViewFrame.left, mViewFrame.top}, {mViewFrame.right, mViewFrame.top},
                {mViewFrame.left, mViewFrame.bottom}, {mViewFrame.right, mViewFrame.bottom}};
        for (int i = 0; i < corners.length; i++) {
            float dx = x - corners[i][0];
            float dy = y - corners[i][1];
            if (dx * dx + dy * dy <= reach * reach) {
                return i;
            }
        }
        return mViewFrame.contains(x, y) ? MOVE : NONE;
    }

    private void moveFrame(float dx, float dy) {
        dx = Math.max(-mFrame.left, Math.min(mBitmap.getWidth() - mFrame.right, dx));
        dy = Math.max(-mFrame.top, Math.min(mBitmap.getHeight() - mFrame.bottom, dy));
        mFrame.offset(dx, dy);
    }

    /** Moves one corner to (x, y) in bitmap pixels; the opposite corner stays put. */
    private void dragCorner(int corner, float x, float y) {
        boolean left = corner == 0 || corner == 2;
        boolean top = corner == 0 || corner == 1;
        float anchorX = left ? mFrame.right : mFrame.left;
        float anchorY = top ? mFrame.bottom : mFrame.top;
        float maxW = left ? anchorX : mBitmap.getWidth() - anchorX;
        float maxH = top ? anchorY : mBitmap.getHeight() - anchorY;
        float minSize = Math.min(3 * mHandleSize / mScale, Math.min(mBitmap.getWidth(), mBitmap.getHeight()));
        float w = Math.max(minSize, Math.min(maxW, Math.abs(x - anchorX)));
        float h = Math.max(minSize, Math.min(maxH, Math.abs(y - anchorY)));
        if (mRatioX > 0 && mRatioY > 0) {
            h = w * mRatioY / mRatioX;
            if (h > maxH) {
                h = maxH;
                w = h * mRatioX / mRatioY;
            }
        }
        mFrame.set(left ? anchorX - w : anchorX, top ? anchorY - h : anchorY,
                left ? anchorX : anchorX + w, top ? anchorY : anchorY + h);
    }
}
