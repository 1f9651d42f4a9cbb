package com.melritra.zailuliang.view;

import android.content.Context;
import android.graphics.Color;
import android.graphics.PixelFormat;
import android.os.Handler;
import android.view.Gravity;
import android.view.View;
import android.view.WindowManager;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.melritra.zailuliang.R;
import com.melritra.zailuliang.core.utils.DensityUtils;

/**
 * The custom Toast means you can custom your own view to show.
 */
public class CToast {
    /**
     * Show the view for a long period of time.
     *
     */
    public final static int LENGTH_LONG = 3500;

    /**
     * Show the view for a short period of time.
     */
    public final static int LENGTH_SHORT = 2000;

    /**
     * Handler() binds to the constructing thread's Looper, so a CToast must be created on a thread
     * that has one.
     */
    private final Handler mHandler = new Handler();

    private WindowManager mWM;

    /**
     * Durations are milliseconds passed to postDelayed. A value of 0 or less schedules no
     * automatic hide, so the view stays until hide() is called.
     */
    private int mDuration = LENGTH_SHORT;
    private int mGravity = Gravity.CENTER;

    private float mHorizontalMargin;
    private float mVerticalMargin;

    /**
     * mNextView is what the next show attaches; mView is what is attached now, or null.
     */
    private View mNextView;
    private View mView;

    private int mX;
    private int mY;

    private final WindowManager.LayoutParams mParams;


    /**
     * Make a toast showing the given text for the given duration.
     */
    public static CToast makeText(Context context, CharSequence text, int duration) {
        CToast result = new CToast(context);

        LinearLayout v = new LinearLayout(context);
        TextView tv = new TextView(context);


        tv.setText(text);
        tv.setTextColor(Color.WHITE);
        v.setBackgroundResource(R.color.black);
        int verPadding = DensityUtils.dip2px(context, 10);
        tv.setPadding(verPadding, verPadding, verPadding, verPadding);

        v.addView(tv, LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT);

        // makeText builds a black container holding white text with 10 dp padding on every side.
        result.mNextView = v;
        result.mDuration = duration;

        return result;
    }


    /**
     * Construct an empty Toast object.
     */
    public CToast(Context context) {
        mParams = new WindowManager.LayoutParams();
        init(context);
    }


    /**
     * Set the view to show.
     *
     */
    public void setView(View view) {
        mNextView = view;
    }

    /**
     * Return the view.
     *
     */
    public View getView() {
        return mNextView;
    }

    /**
     * Set how long to show the view for.
     *
     */
    public void setDuration(int duration) {
        mDuration = duration;
    }

    /**
     * Return the duration.
     *
     */
    public int getDuration() {
        return mDuration;
    }

    /**
     * Set the margins of the view.
     *
     */
    public void setMargin(float horizontalMargin, float verticalMargin) {
        mHorizontalMargin = horizontalMargin;
        mVerticalMargin = verticalMargin;
    }

    /**
     * Return the horizontal margin.
     *
     */
    public float getHorizontalMargin() {
        return mHorizontalMargin;
    }

    /**
     * Return the vertical margin.
     *
     */
    public float getVerticalMargin() {
        return mVerticalMargin;
    }

    /**
     * Set the location at which the notification should appear on the screen.
     *
     */
    public void setGravity(int gravity, int xOffset, int yOffset) {
        mGravity = gravity;
        mX = xOffset;
        mY = yOffset;
    }

    /**
     * Get the location at which the notification should appear on the screen.
     *
     */
    public int getGravity() {
        return mGravity;
    }

    /**
     * Return the X offset in pixels to apply to the gravity's location.
     *
     */
    public int getXOffset() {
        return mX;
    }

    /**
     * Return the Y offset in pixels to apply to the gravity's location.
     *
     */
    public int getYOffset() {
        return mY;
    }

    /**
     * Show the view for the specified duration.
     */
    public void show() {
        mHandler.post(mShow);

        if (mDuration > 0) {
            mHandler.postDelayed(mHide, mDuration);
        }
    }

    /**
     * Close the view if it's showing, or don't show it if it isn't showing yet. You do not normally have to call this. Normally view will disappear on its own after the appropriate duration.
     */
    public void hide() {
        mHandler.post(mHide);
    }

    private void init(Context context) {
        final WindowManager.LayoutParams params = mParams;
        params.height = WindowManager.LayoutParams.WRAP_CONTENT;
        params.width = WindowManager.LayoutParams.WRAP_CONTENT;
        // The window never takes focus or touches, and keeps the screen on while shown.
        params.flags = WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON
                | WindowManager.LayoutParams.FLAG_NOT_FOCUSABLE
                | WindowManager.LayoutParams.FLAG_NOT_TOUCHABLE;
        params.format = PixelFormat.TRANSLUCENT;
        params.windowAnimations = android.R.style.Animation_Toast;
        params.type = WindowManager.LayoutParams.TYPE_TOAST;
        params.setTitle("Toast");

        mWM = (WindowManager) context.getApplicationContext().getSystemService(Context.WINDOW_SERVICE);
    }

    private final Runnable mShow = new Runnable() {
        @Override
        public void run() {
            handleShow();
        }
    };

    private final Runnable mHide = new Runnable() {
        @Override
        public void run() {
            handleHide();
        }
    };

    private void handleShow() {
        // Nothing is re-added when the same view is shown again. Gravity, offsets and margins set
        // after a show apply only once a different view is shown.
        if (mView != mNextView) {
            // remove the old view if necessary
            handleHide();
            mView = mNextView;
            int gravity = mGravity;
            mParams.gravity = gravity;
            // FILL gravity on an axis needs weight 1 for the window to stretch along that axis.
            if ((gravity & Gravity.HORIZONTAL_GRAVITY_MASK) == Gravity.FILL_HORIZONTAL) {
                mParams.horizontalWeight = 1.0f;
            }
            if ((gravity & Gravity.VERTICAL_GRAVITY_MASK) == Gravity.FILL_VERTICAL) {
                mParams.verticalWeight = 1.0f;
            }
            mParams.x = mX;
            mParams.y = mY;
            mParams.verticalMargin = mVerticalMargin;
            mParams.horizontalMargin = mHorizontalMargin;
            // A view can have only one parent, so it is detached before being added again.
            if (mView.getParent() != null) {
                mWM.removeView(mView);
            }
            mWM.addView(mView, mParams);
        }
    }

    private void handleHide() {
        if (mView != null) {
            // only remove the view if it has actually been added
            if (mView.getParent() != null) {
                mWM.removeView(mView);
            }
            // Clearing mView lets a later show attach mNextView again.
            mView = null;
        }
    }

}
