/*
 * Shows a toast-like label by adding a styled TextView to the activity's decor view, anchored
 * bottom-centre, and removing it after the duration through a main-looper Handler. The static
 * sShowing field links instances: show cancels whichever toast is currently up, and cancel clears
 * that field only if it still points at this one.
 */
package com.melritra.zailuliang.view;

import android.app.Activity;
import android.content.Context;
import android.graphics.drawable.GradientDrawable;
import android.os.Handler;
import android.os.Looper;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

/**
 * Toast drawn inside the activity's own window, for when the system hides toasts because the
 * app's notifications are off. One is shown at a time; a new one replaces the old.
 */
public class EToast2 {

    /**
     * The toast currently on screen, or null; shared by every instance.
     */
    private static EToast2 sShowing;
    private static final Handler sHandler = new Handler(Looper.getMainLooper());
    private final Context mContext;
    private final TextView mTextView;
    private final int mDuration;
    private final Runnable mHideRunnable = new Runnable() {
        @Override
        public void run() {
            cancel();
        }
    };

    private EToast2(Context context, CharSequence text, int duration) {
        mContext = context;
        // Toast.LENGTH_SHORT (0) and LENGTH_LONG (1) are lengths, anything larger is milliseconds.
        mDuration = duration == 0 ? 2000 : duration == 1 ? 3500 : duration;
        mTextView = new TextView(context);
        mTextView.setText(text);
        mTextView.setTextColor(0xFFFFFFFF);
        mTextView.setTextSize(TypedValue.COMPLEX_UNIT_SP, 14);
        int pad = dp(context, 10);
        mTextView.setPadding(pad * 2, pad, pad * 2, pad);
        GradientDrawable bg = new GradientDrawable();
        bg.setColor(0xCC000000);
        bg.setCornerRadius(dp(context, 6));
        mTextView.setBackground(bg);
    }

    public static EToast2 makeText(Context context, String text, int duration) {
        return new EToast2(context, text, duration);
    }

    public static EToast2 makeText(Context context, int resId, int duration) {
        return new EToast2(context, context.getResources().getText(resId), duration);
    }

    public void setText(CharSequence text) {
        mTextView.setText(text);
    }

    public void show() {
        // Needs an Activity that is not finishing, since it draws into that activity's window;
        // otherwise nothing is shown.
        if (!(mContext instanceof Activity) || ((Activity) mContext).isFinishing()) {
            return;
        }
        if (sShowing != null) {
            sShowing.cancel();
        }
        ViewGroup decor = (ViewGroup) ((Activity) mContext).getWindow().getDecorView();
        FrameLayout.LayoutParams lp = new FrameLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT,
                ViewGroup.LayoutParams.WRAP_CONTENT, Gravity.CENTER_HORIZONTAL | Gravity.BOTTOM);
        lp.bottomMargin = dp(mContext, 64);
        // Calling show again while visible only restarts the hide timer instead of adding the view
        // twice.
        if (mTextView.getParent() == null) {
            decor.addView(mTextView, lp);
        }
        sShowing = this;
        // Drops any pending hide before posting a new one, so the full duration counts from this
        // call.
        sHandler.removeCallbacks(mHideRunnable);
        sHandler.postDelayed(mHideRunnable, mDuration);
    }

    public void cancel() {
        sHandler.removeCallbacks(mHideRunnable);
        // Detaches from whatever parent holds the label, so the view is left alone when it was
        // never shown.
        if (mTextView.getParent() instanceof ViewGroup) {
            ((ViewGroup) mTextView.getParent()).removeView(mTextView);
        }
        if (sShowing == this) {
            sShowing = null;
        }
    }

    private static int dp(Context context, float dp) {
        // Rounds to the nearest pixel: 10 dp at density 2.75 is 27.5, plus 0.5 gives 28.
        return (int) (dp * context.getResources().getDisplayMetrics().density + 0.5f);
    }
}
