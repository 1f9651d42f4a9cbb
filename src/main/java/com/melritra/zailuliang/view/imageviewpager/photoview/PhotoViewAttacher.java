/*
 * Zooms and pans the picture in an ImageView using three matrices: the base matrix fits the
 * drawable to the view, the supp matrix holds the user's zoom and pan, and the draw matrix (base,
 * then supp) is the one pushed to the view. Touches are fed to the scale detector and then to the
 * gesture detector. Every change to the supp matrix ends in checkAndDisplayMatrix, which corrects
 * the position and displays the result. update rebuilds the base matrix and drops the zoom
 * whenever the view's bounds change. While the picture is zoomed, the parent is asked not to
 * intercept the touch, and it is released once a drag stops moving the picture sideways.
 */
package com.melritra.zailuliang.view.imageviewpager.photoview;

import android.graphics.Matrix;
import android.graphics.RectF;
import android.graphics.drawable.Drawable;
import android.view.GestureDetector;
import android.view.MotionEvent;
import android.view.ScaleGestureDetector;
import android.view.View;
import android.view.ViewParent;
import android.widget.ImageView;

/**
 * Zoom for an ImageView: the picture starts fitted to the view, pinch zooms between 1x and 3x,
 * double tap toggles 1x and 2x, and a zoomed picture is dragged within its edges. While a zoomed
 * picture can still move, the pager around it is kept from taking the drag.
 */
public class PhotoViewAttacher implements View.OnTouchListener, View.OnLayoutChangeListener {

    /**
     * These limits are compared with getScale, which reads only the supp matrix, so 1 means the
     * fitted size rather than the drawable's own pixels.
     */
    private static final float MIN_SCALE = 1f;
    private static final float MID_SCALE = 2f;
    private static final float MAX_SCALE = 3f;

    private final ImageView mImageView;
    private final Matrix mBaseMatrix = new Matrix();
    private final Matrix mSuppMatrix = new Matrix();
    private final Matrix mDrawMatrix = new Matrix();
    /**
     * Shared result of getDisplayRect; each call overwrites it, so a caller that needs an earlier
     * value must copy it.
     */
    private final RectF mDisplayRect = new RectF();
    /**
     * Scratch buffer for getScale, so that reading the scale allocates nothing.
     */
    private final float[] mValues = new float[9];
    private final ScaleGestureDetector mScaleDetector;
    private final GestureDetector mGestureDetector;
    private OnPhotoTouchListener mPhotoTouchListener;
    /** True while a zoomed picture is being dragged without reaching an edge. */
    private boolean mIsScroll;

    public PhotoViewAttacher(ImageView imageView) {
        mImageView = imageView;
        imageView.setOnTouchListener(this);
        imageView.addOnLayoutChangeListener(this);
        imageView.setScaleType(ImageView.ScaleType.MATRIX);
        mScaleDetector = new ScaleGestureDetector(imageView.getContext(), new ScaleGestureDetector.SimpleOnScaleGestureListener() {
            @Override
            public boolean onScale(ScaleGestureDetector detector) {
                float factor = detector.getScaleFactor();
                float scale = getScale();
                // Scales only when not already pinned at the limit the pinch pushes toward: at
                // scale 3 a factor of 1.1 is skipped, while 0.9 still zooms out.
                if ((scale < MAX_SCALE || factor < 1f) && (scale > MIN_SCALE || factor > 1f)) {
                    // Clamps the step so the result stays within 1 to 3: at scale 2.5 a factor of
                    // 1.5 becomes min(3/2.5, 1.5) = 1.2, which lands exactly on 3.
                    factor = Math.max(MIN_SCALE / scale, Math.min(MAX_SCALE / scale, factor));
                    mSuppMatrix.postScale(factor, factor, detector.getFocusX(), detector.getFocusY());
                    checkAndDisplayMatrix();
                }
                // Returning true even when nothing was applied tells the detector that the event
                // is handled, so the blocked movement is not saved up for later.
                return true;
            }
        });
        mGestureDetector = new GestureDetector(imageView.getContext(), new GestureDetector.SimpleOnGestureListener() {
            @Override
            public boolean onDoubleTap(MotionEvent e) {
                // Below 2 the picture goes to 2; at 2 or above it goes back to 1. From 2.5, for
                // example, the factor is 1/2.5 = 0.4.
                float target = getScale() < MID_SCALE ? MID_SCALE : MIN_SCALE;
                float factor = target / getScale();
                // Scales about the tap point; checkAndDisplayMatrix then pulls back any gap this
                // leaves and recentres the picture if it shrank below the view.
                mSuppMatrix.postScale(factor, factor, e.getX(), e.getY());
                checkAndDisplayMatrix();
                return true;
            }

            @Override
            public boolean onSingleTapConfirmed(MotionEvent e) {
                // The gesture detector confirms a single tap only once no second tap can follow,
                // so the click comes after the double-tap timeout.
                return mImageView.performClick();
            }

            @Override
            public void onLongPress(MotionEvent e) {
                mImageView.performLongClick();
            }

            @Override
            public boolean onScroll(MotionEvent e1, MotionEvent e2, float distanceX, float distanceY) {
                // No pan during a pinch or at fitted size; clearing mIsScroll here lets the parent
                // take the drag.
                if (mScaleDetector.isInProgress() || getScale() <= MIN_SCALE) {
                    mIsScroll = false;
                    return false;
                }
                // Copied because getDisplayRect returns the shared rect, which the second call
                // below overwrites.
                RectF before = new RectF(getDisplayRect());
                mSuppMatrix.postTranslate(-distanceX, -distanceY);
                checkAndDisplayMatrix();
                RectF after = getDisplayRect();
                // Moved sideways: the picture still has room, so the pager must wait.
                mIsScroll = Math.abs(before.left - after.left) > 0.5f;
                ViewParent parent = mImageView.getParent();
                if (parent != null) {
                    parent.requestDisallowInterceptTouchEvent(mIsScroll);
                }
                return true;
            }
        });
    }

    public void setOnPhotoTouchListener(OnPhotoTouchListener listener) {
        mPhotoTouchListener = listener;
    }

    public boolean getIsScroll() {
        return mIsScroll;
    }

    /**
     * Only the x scale of the supp matrix is read. This holds because that matrix only ever gets
     * uniform postScale and postTranslate, so both axes share one scale.
     */
    public float getScale() {
        mSuppMatrix.getValues(mValues);
        return mValues[Matrix.MSCALE_X];
    }

    @Override
    public boolean onTouch(View v, MotionEvent event) {
        // The listener sees every event, even when there is no drawable and the zoom handling is
        // skipped.
        if (mPhotoTouchListener != null) {
            mPhotoTouchListener.onPhotoTouch(v, event);
        }
        if (mImageView.getDrawable() == null) {
            // Returning false here means the detectors are never fed, so no gesture state builds
            // up without a picture.
            return false;
        }
        ViewParent parent = v.getParent();
        int action = event.getActionMasked();
        if (action == MotionEvent.ACTION_DOWN) {
            mIsScroll = false;
            if (parent != null) {
                // On first contact the parent is blocked only when the picture is zoomed, so at
                // fitted size a pager can still take the swipe.
                parent.requestDisallowInterceptTouchEvent(getScale() > MIN_SCALE);
            }
        } else if (action == MotionEvent.ACTION_POINTER_DOWN && parent != null) {
            // A second finger means a pinch, which must never turn into a page swipe.
            parent.requestDisallowInterceptTouchEvent(true);
        }
        // The scale detector is fed first, so isInProgress is current when the gesture detector
        // calls onScroll for the same event.
        mScaleDetector.onTouchEvent(event);
        mGestureDetector.onTouchEvent(event);
        // Consuming every event keeps the rest of the stream, up to the final up, coming to this
        // listener.
        return true;
    }

    @Override
    public void onLayoutChange(View v, int left, int top, int right, int bottom, int oldLeft, int oldTop, int oldRight, int oldBottom) {
        // update resets the zoom, so it runs only when the bounds really moved; a relayout at the
        // same bounds keeps the user's zoom.
        if (left != oldLeft || top != oldTop || right != oldRight || bottom != oldBottom) {
            update();
        }
    }

    /**
     * Fits the current drawable to the view again and drops any zoom; call after the picture
     * changed.
     */
    public void update() {
        Drawable d = mImageView.getDrawable();
        int viewWidth = mImageView.getWidth() - mImageView.getPaddingLeft() - mImageView.getPaddingRight();
        int viewHeight = mImageView.getHeight() - mImageView.getPaddingTop() - mImageView.getPaddingBottom();
        mBaseMatrix.reset();
        mSuppMatrix.reset();
        // If the drawable or either size is missing or zero, the base matrix stays at identity and
        // the picture is drawn at its own size.
        if (d != null && viewWidth > 0 && viewHeight > 0 && d.getIntrinsicWidth() > 0 && d.getIntrinsicHeight() > 0) {
            RectF src = new RectF(0, 0, d.getIntrinsicWidth(), d.getIntrinsicHeight());
            RectF dst = new RectF(0, 0, viewWidth, viewHeight);
            // CENTER scales by one factor on both axes so the whole picture fits, then centres it:
            // 1000x500 in a 500x500 area becomes 500x250 with its top at 125.
            mBaseMatrix.setRectToRect(src, dst, Matrix.ScaleToFit.CENTER);
        }
        checkAndDisplayMatrix();
    }

    /**
     * Rebuilds the draw matrix from the current base and supp matrices, then maps the drawable's
     * bounds through it to get where the picture lies on screen.
     */
    private RectF getDisplayRect() {
        Drawable d = mImageView.getDrawable();
        mDrawMatrix.set(mBaseMatrix);
        mDrawMatrix.postConcat(mSuppMatrix);
        if (d == null) {
            mDisplayRect.setEmpty();
        } else {
            mDisplayRect.set(0, 0, d.getIntrinsicWidth(), d.getIntrinsicHeight());
            mDrawMatrix.mapRect(mDisplayRect);
        }
        return mDisplayRect;
    }

    /** Keeps the picture centred when smaller than the view and against the edges when larger. */
    private void checkAndDisplayMatrix() {
        RectF rect = getDisplayRect();
        int viewWidth = mImageView.getWidth() - mImageView.getPaddingLeft() - mImageView.getPaddingRight();
        int viewHeight = mImageView.getHeight() - mImageView.getPaddingTop() - mImageView.getPaddingBottom();
        float dx = 0, dy = 0;
        // Vertically, a picture no taller than the view is centred. Otherwise any gap at the top
        // or bottom is closed: a 1200-high picture with its top at 50 gets dy = -50.
        if (rect.height() <= viewHeight) {
            dy = (viewHeight - rect.height()) / 2 - rect.top;
        } else if (rect.top > 0) {
            dy = -rect.top;
        } else if (rect.bottom < viewHeight) {
            dy = viewHeight - rect.bottom;
        }
        // The same rule across: a 400-wide picture at left 20 in a 600-wide view gets dx = 100 -
        // 20 = 80.
        if (rect.width() <= viewWidth) {
            dx = (viewWidth - rect.width()) / 2 - rect.left;
        } else if (rect.left > 0) {
            dx = -rect.left;
        } else if (rect.right < viewWidth) {
            dx = viewWidth - rect.right;
        }
        // The correction goes into the supp matrix so the next gesture starts from the corrected
        // position.
        mSuppMatrix.postTranslate(dx, dy);
        // Built again because the supp matrix changed after getDisplayRect built the draw matrix.
        mDrawMatrix.set(mBaseMatrix);
        mDrawMatrix.postConcat(mSuppMatrix);
        mImageView.setImageMatrix(mDrawMatrix);
    }

    /**
     * Sees every touch on the picture before the zoom handling does.
     */
    public interface OnPhotoTouchListener {
        void onPhotoTouch(View view, MotionEvent event);
    }
}
