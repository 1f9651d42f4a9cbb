/*
 * Turns a video player view into a drag-to-dismiss surface. Every touch goes to a gesture detector
 * that reports single and double taps to a TouchUp listener. A downward drag of more than 50 px
 * moves the view, shrinks it and fades its black background. On release, a fast downward fling or
 * a drag longer than a quarter of the screen height is handed to IAnimClose.onPictureRelease;
 * otherwise the view animates back to the press point. currentStatus, mDownX and mDownY are shared
 * by onTouch, setupMoving and setupReback, and the return animation resets them when it ends.
 */
package com.melritra.zailuliang.videoplayer.video;

import android.animation.ValueAnimator;
import android.content.Context;
import android.graphics.Color;
import android.util.AttributeSet;
import android.view.GestureDetector;
import android.view.MotionEvent;
import android.view.Surface;
import android.view.VelocityTracker;
import android.view.View;

import com.melritra.zailuliang.R;
import com.melritra.zailuliang.core.utils.DensityUtils;
import com.melritra.zailuliang.core.widget.ViewHelper;

public class EmptyControlVideo extends StandardGSYVideoPlayer {
    public interface  TouchUp{
        Void touchSingleUp(MotionEvent e);
        Void touchDoubleUp(MotionEvent e);
    }
    /**
     * Receives tap callbacks from mGestureDetector; the Void values it returns are ignored.
     */
    private TouchUp mTouchDoubleUp;
    public interface  IAnimClose{
        void canDrag(boolean can);//设置可以拖动

        void onPictureClick(View view);//点击关闭图片

        void onPictureRelease(View view);//释放关闭图片
    }
    public static final String TAG = "ScaleViewPager";
    /**
     * Drag state read by onTouch and written by setupMoving and setupReback. It is STATUS_REBACK
     * only while the return animation runs.
     */
    private int currentStatus = STATUS_NORMAL;

    public static final int STATUS_NORMAL = 0;
    public static final int STATUS_MOVING = 1;
    public static final int STATUS_REBACK = 2;

    /**
     * 拖拽距离大于此距离即认为是开始拖拽
     */
    public static final int DRAG_GAP_PX = 50;

    public static final int REBACK_DURATION = 300;

    public static final float MIN_SCALE_WEIGHT = 0.25f;//最小比例

    /**
     * Fed every event at the top of onTouch, so taps are still reported when the drag logic
     * returns false.
     */
    protected GestureDetector mGestureDetector = new GestureDetector(getContext(), new GestureDetector.SimpleOnGestureListener() {

        @Override
        public boolean onDoubleTap(MotionEvent e) {
            if(mTouchDoubleUp!=null){
                mTouchDoubleUp.touchDoubleUp(e);
            }
            return super.onDoubleTap(e);
        }

        @Override
        public boolean onSingleTapConfirmed(MotionEvent e) {
            if(mTouchDoubleUp!=null){
                mTouchDoubleUp.touchSingleUp(e);
            }
            return super.onSingleTapConfirmed(e);
        }
    });

    protected IAnimClose iAnimClose;

    protected VelocityTracker mVelocityTracker;


    public EmptyControlVideo(Context context, Boolean fullFlag) {
        super(context, fullFlag);
    }

    public EmptyControlVideo(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public EmptyControlVideo(Context context) {
        super(context);
    }


    public  void setiAnimClose(IAnimClose iAnimClose) {
        this.iAnimClose = iAnimClose;
    }


    @Override
    protected void touchSurfaceMoveFullLogic(float absDeltaX, float absDeltaY) {
        // Runs the base logic first so that the flags it sets are the ones overwritten below.
        super.touchSurfaceMoveFullLogic(absDeltaX, absDeltaY);
        //不给触摸快进，如果需要，屏蔽下方代码即可
        mChangePosition = false;

        //不给触摸音量，如果需要，屏蔽下方代码即可
        mChangeVolume = false;

        //不给触摸亮度，如果需要，屏蔽下方代码即可
        mBrightness = false;
    }


    @Override
    protected void setViewShowState(View view, int visibility) {
        // Ignores any attempt to hide the thumbnail; only onSurfaceUpdated hides it.
        if (view == mThumbImageViewLayout && visibility != VISIBLE) {
            return;
        }
        super.setViewShowState(view, visibility);
    }

    @Override
    public void onSurfaceUpdated(Surface surface) {
        super.onSurfaceUpdated(surface);
        // Hides the thumbnail once the surface reports an update, which the setViewShowState
        // override would otherwise block.
        if (mThumbImageViewLayout != null && mThumbImageViewLayout.getVisibility() == VISIBLE
                ) {
            mThumbImageViewLayout.setVisibility(INVISIBLE);
        }
    }


    @Override
    public int getLayoutId() {
        return R.layout.empty_control_video;
    }



    @Override
    public boolean onTouch(View v, MotionEvent event) {

        v.getId();
        mGestureDetector.onTouchEvent(event);
        switch (event.getAction()) {
            case MotionEvent.ACTION_DOWN:
                mDownX = event.getRawX();
                mDownY = event.getRawY();
                addIntoVelocity(event);
                break;
            case MotionEvent.ACTION_MOVE: {
                addIntoVelocity(event);

                // A positive gap means the finger moved down, so upward or small drags are never
                // taken over until the status is already moving.
                int yGap = (int) (event.getRawY() - mDownY);
                if (yGap > DRAG_GAP_PX || currentStatus == STATUS_MOVING) {
                    // 觉得事件可以拦截处理了
                } else {
                    return false;
                }

                float x = event.getRawX();
                float y = event.getRawY();
                if (yGap > DRAG_GAP_PX || currentStatus == STATUS_MOVING) {
                    // 觉得事件可以拦截处理了
                } else {
                    return false;
                }
                // Once dragging starts, every later move re-applies the offset from the press
                // point.
                setupMoving(x,y);
                return true;
            }
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                if (currentStatus != STATUS_MOVING) {
                    return false;
                }
                float x = event.getRawX();
                float y = event.getRawY();

                float yVelocity = computeYVelocity();
                // The velocity is in pixels per second and downward is positive. For example, on a
                // 2000 px tall screen, releasing 600 px below the press point dismisses the view
                // even at low speed, because 600 > 500.
                if (yVelocity >= 1500 || Math.abs(y-mDownY)>(DensityUtils.getScreenH(mContext)/4)) {
                    if(iAnimClose!=null){
                        iAnimClose.onPictureRelease(EmptyControlVideo.this);
                    }
                } else {
                    setupReback(x, y);
                }
                break;

            default:

        }
        return false;
    }

    /**
     * Returns the view to the press point over REBACK_DURATION ms, moving along the straight line
     * from the release point. It drives y when y differs, otherwise x, and treats a release
     * exactly at the press point as a click.
     */
    private void setupReback(final float upX, final float upY) {
        currentStatus = STATUS_REBACK;
        if(iAnimClose!=null){
            iAnimClose.canDrag(false);
        }
        if (upY != mDownY) {
            ValueAnimator valueAnimator = ValueAnimator.ofFloat(upY, mDownY);
            valueAnimator.setDuration(REBACK_DURATION);
            valueAnimator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
                @Override
                public void onAnimationUpdate(ValueAnimator animation) {
                    float y = (float) animation.getAnimatedValue();
                    // Linear interpolation along the line. With a press at (100,200) and a release
                    // at (160,500), when y is animated to 350 the result is x = 100 + 150/300 × 60
                    // = 130.
                    float x = mDownX + (y - mDownY) / (upY - mDownY) * (upX - mDownX);
                    setupMoving(x, y);
                    // The animator's last value equals its end value, so this branch runs once at
                    // the end. It clears the press point and lets the container drag again.
                    if (y == mDownY) {
                        mDownX = 0;
                        mDownY = 0;
                        currentStatus = STATUS_NORMAL;
                        if(iAnimClose!=null){
                            iAnimClose.canDrag(true);
                        }
                    }
                }
            });
            valueAnimator.start();
        } else if (upX != mDownX) {
            ValueAnimator valueAnimator = ValueAnimator.ofFloat(upX, mDownX);
            valueAnimator.setDuration(REBACK_DURATION);
            valueAnimator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
                @Override
                public void onAnimationUpdate(ValueAnimator animation) {
                    float x = (float) animation.getAnimatedValue();
                    float y = mDownY + (x - mDownX) / (upX - mDownX) * (upY - mDownY);
                    setupMoving(x, y);
                    if (x == mDownX) {
                        mDownX = 0;
                        mDownY = 0;
                        currentStatus = STATUS_NORMAL;
                        if(iAnimClose!=null){
                            iAnimClose.canDrag(true);
                        }
                    }
                }
            });
            valueAnimator.start();
        } else {
            if(iAnimClose!=null){
                iAnimClose.onPictureClick(EmptyControlVideo.this);
            }
        }
    }

    /**
     * Applies the offset from the press point as a translation. Only a downward offset shrinks and
     * fades the view: on a 2000 px screen, 500 px down gives scale 0.75 and background alpha 0.5.
     */
    private void setupMoving(float x, float y) {
        currentStatus = STATUS_MOVING;
        if(iAnimClose!=null){
            iAnimClose.canDrag(false);
        }
        float translationX = x - mDownX;
        float translationY = y - mDownY;
        float weigh = 1f;
        float alpha = 1f;
        if(translationY>0){
            weigh = 1-(Math.abs(translationY)/ DensityUtils.getScreenH(mContext));
            // Alpha reaches zero at half the screen height and can go negative;
            // convertPercentToBlackAlphaColor clamps it.
            alpha = 1-(Math.abs(translationY)/(DensityUtils.getScreenH(mContext)/2));
        }
        ViewHelper.setTranslationX(EmptyControlVideo.this, translationX);
        ViewHelper.setTranslationY(EmptyControlVideo.this, translationY);
        setupScale(weigh);
        setupBackground(alpha);
    }

    protected void setupBackground(float alpha) {
        setBackgroundColor(convertPercentToBlackAlphaColor(alpha));
    }

    /**
     * Builds an ARGB string with black RGB. The percent is clamped to 0–1, scaled to 0–255 and
     * truncated, then padded to two hex digits. For example, 0.5 gives 127, which is #7f000000,
     * and 0.02 gives 5, which is #05000000.
     */
    protected int convertPercentToBlackAlphaColor(float percent) {
        String alphaHex = Integer.toHexString((int) (Math.min(1f, Math.max(0f, percent)) * 255)).toLowerCase();
        return Color.parseColor("#" + (alphaHex.length() < 2 ? "0" : "") + alphaHex + "000000");
    }

    private void setupScale(float scaleWeight) {
        // Clamps the scale to the range 0.25–1.
        scaleWeight = scaleWeight < MIN_SCALE_WEIGHT ? MIN_SCALE_WEIGHT : scaleWeight;
        scaleWeight = scaleWeight > 1 ? 1 : scaleWeight;
        ViewHelper.setScaleX(EmptyControlVideo.this, scaleWeight);
        ViewHelper.setScaleY(EmptyControlVideo.this, scaleWeight);
    }

    /**
     * Creates the tracker lazily on the first event, so it exists only from a press until the
     * velocity is read.
     */
    protected void addIntoVelocity(MotionEvent event) {
        if (null == mVelocityTracker) {
            mVelocityTracker = VelocityTracker.obtain();
        }
        mVelocityTracker.addMovement(event);
    }

    protected float computeYVelocity() {
        float yVelocity = 0;
        if (null != mVelocityTracker) {
            // Units of 1000 give pixels per second, the unit of the 1500 threshold in onTouch. The
            // tracker is released after the read, so each gesture starts a fresh one.
            mVelocityTracker.computeCurrentVelocity(1000);
            yVelocity = mVelocityTracker.getYVelocity();
            releaseVelocity();
        }
        return yVelocity;
    }

    /**
     * Clears the field after recycling so that addIntoVelocity obtains a new tracker instead of
     * reusing a recycled one.
     */
    protected void releaseVelocity() {
        if (null != mVelocityTracker) {
            mVelocityTracker.clear();
            mVelocityTracker.recycle();
            mVelocityTracker = null;
        }
    }



    public void settouchDoubleUp(TouchUp touchDoubleUp){
        this.mTouchDoubleUp=touchDoubleUp;
    }
}
