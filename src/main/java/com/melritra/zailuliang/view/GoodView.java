/*
 * Shows a short text in a transparent popup window above a given view, then raises it and fades it
 * out before dismissing the window. The constructor builds the window once, around one TextView
 * anchored to the bottom of a frame. setText, setTextColor and setDuration change that view and
 * the timing, while show sizes and places the window on each call. A call made while the window is
 * still showing returns at once, so one instance never runs two animations together.
 */
package com.melritra.zailuliang.view;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.PopupWindow;
import android.widget.TextView;

/**
 * Small "+1" that floats up from a view and fades out, e.g. after a praise.
 */
public class GoodView extends PopupWindow {

    /**
     * Rise height in dp; show converts it to pixels with the screen density, e.g. 60 dp at density
     * 2 gives 120 px.
     */
    private static final int DISTANCE_DP = 60;
    private final Context mContext;
    private final TextView mTextView;
    /**
     * Animation length in milliseconds, read by each later show call.
     */
    private int mDuration = 800;

    public GoodView(Context context) {
        super(context);
        mContext = context;
        mTextView = new TextView(context);
        mTextView.setGravity(Gravity.CENTER);
        mTextView.setTextSize(16);
        mTextView.setTextColor(Color.RED);
        FrameLayout container = new FrameLayout(context);
        container.addView(mTextView, new FrameLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT,
                ViewGroup.LayoutParams.WRAP_CONTENT, Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL));
        setContentView(container);
        setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        setFocusable(false);
        // Neither touchable nor focusable, so taps reach the window below while the text floats.
        setTouchable(false);
        setOutsideTouchable(false);
    }

    public void setText(String text) {
        mTextView.setText(text);
    }

    public void setTextColor(int color) {
        mTextView.setTextColor(color);
    }

    public void setDuration(int duration) {
        mDuration = duration;
    }

    /**
     * Shows the text centred over v, then moves it up and fades it out over the duration.
     */
    public void show(View v) {
        // A view without a window token is not attached to a window, and the popup is placed
        // relative to that token.
        if (isShowing() || v.getWindowToken() == null) {
            return;
        }
        // Measured without limits, so the window can take the text's natural width and height.
        mTextView.measure(View.MeasureSpec.UNSPECIFIED, View.MeasureSpec.UNSPECIFIED);
        int distance = (int) (DISTANCE_DP * mContext.getResources().getDisplayMetrics().density);
        int[] loc = new int[2];
        v.getLocationOnScreen(loc);
        // Centres the text over the view, e.g. view at x 100, 200 px wide, text 40 px wide gives x
        // = 100 + 80 = 180.
        int x = loc[0] + (v.getWidth() - mTextView.getMeasuredWidth()) / 2;
        // The window is tall enough for the whole rise, with the text starting at its bottom.
        setWidth(mTextView.getMeasuredWidth());
        setHeight(mTextView.getMeasuredHeight() + distance);
        // Window top, so that the text's bottom starts at the view's top, e.g. view top 500, text
        // 40 px, rise 120 px gives y = 340.
        int y = loc[1] - mTextView.getMeasuredHeight() - distance;
        showAtLocation(v, Gravity.NO_GRAVITY, x, y);
        // Reset before animating, because the same TextView is reused and the last run left it
        // raised and transparent.
        mTextView.setAlpha(1f);
        mTextView.setTranslationY(0);
        mTextView.animate().translationY(-distance).alpha(0f).setDuration(mDuration)
                .setListener(new AnimatorListenerAdapter() {
                    @Override
                    public void onAnimationEnd(Animator animation) {
                        // Dismissing at the end makes isShowing false, so the next show call is
                        // accepted.
                        dismiss();
                    }
                }).start();
    }
}
