/*
 * Shows a short praise animation: a 40dp image is added to a given ViewGroup at pixel offsets x
 * and y. It pops in scale, tilts, then floats upward while growing and fading, and removes itself
 * from that group when the animation ends. show() sets the layout params and drawable, builds the
 * AnimatorSet once and starts it. The end listener reads the ViewGroup field that show() stored.
 * The static helpers each build one float-property ObjectAnimator with a delay and duration, and
 * these are combined into one set so every part shares one start time.
 */
package com.melritra.zailuliang.view;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.AnimatorSet;
import android.animation.ObjectAnimator;
import android.animation.TimeInterpolator;
import android.content.Context;
import android.os.Handler;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.LinearInterpolator;
import android.widget.RelativeLayout;

import androidx.appcompat.widget.AppCompatImageView;

import com.melritra.zailuliang.R;
import com.melritra.zailuliang.core.utils.DensityUtils;

import java.util.Random;

/**
 * Description：点赞控件的实现代码
 */
public class ZanView extends AppCompatImageView {


    /**
     * 点赞点击效果
     */
    float[] num = {-25, 0,25};
    private Context mContext = null;
    private ViewGroup mViewGroup;
    /**
     * Built on the first show() and reused afterwards, so every later show() replays the same
     * animators on this view.
     */
    private AnimatorSet mAnimationSet;

    public ZanView(Context context, AttributeSet attrs) {
        super(context, attrs);
        mContext = context;
        initView();
    }

    public ZanView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        mContext = context;
        initView();
    }

    /**
     * Creates the view in code and shows it at once; x and y become RelativeLayout left and top
     * margins, so they are pixel offsets inside the parent.
     */
    public ZanView(Context context, ViewGroup mViewGroup, float x, float y) {
        super(context);
        this.mContext = context;
        initView();
        show(mViewGroup,x,y);
    }

    public void show(ViewGroup mViewGroup, float x, float y) {
        this.mViewGroup = mViewGroup;
        RelativeLayout.LayoutParams lp = new RelativeLayout.LayoutParams(DensityUtils.dip2px(mContext, 40), DensityUtils.dip2px(mContext, 40));
        // The cast truncates, so an x of 12.7 becomes a 12px margin.
        lp.leftMargin = (int) x;
        lp.topMargin =  (int) y;
        this.setImageDrawable(getResources().getDrawable(R.drawable.news_episode_praise_pressed));
        this.setLayoutParams(lp);
        this.setVisibility(View.VISIBLE);
        mViewGroup.addView(this);
        // Visibility was set to VISIBLE just above, so this branch runs on every call.
        if (getVisibility() == View.VISIBLE) {
            if (mAnimationSet == null) {
                mAnimationSet = createAnimation();
            }
            mAnimationSet.start();
        }
    }

    private AnimatorSet createAnimation() {

        AnimatorSet animatorSet = new AnimatorSet();

        // The rotation value is num[0] or num[1], because nextInt(2) yields only 0 or 1. From 0 to
        // 150ms the image scales 1, 1.2, 0.8 on both axes. The zero-duration rotation jumps at
        // once to -25 or 0 degrees. From 450ms to 1450ms the image fades from 1 to 0, grows from
        // 0.8 to 1.8 and rises 400px, so the whole set lasts 1450ms.
        animatorSet.play(scale(this, "scaleX", 150, 0, new float[]{1f, 1.2f, 0.8f}))
                .with(scale(this, "scaleY", 150, 0, new float[]{1f, 1.2f, 0.8f}))
                .with(rotation(this, 0, 0, new float[]{num[new Random().nextInt(2)]}))
                .with(alpha(this, 1.0f, 0.0f, 1000, 450))
                .with(scale(this, "scaleX", 1000, 450, new float[]{0.8f, 1.8f}))
                .with(scale(this, "scaleY", 1000, 450, new float[]{0.8f, 1.8f}))
                .with(translationY(this, 0f, -400f, 1000, 450));

        animatorSet.addListener(new AnimatorListenerAdapter() {
            @Override
            public void onAnimationEnd(Animator animation) {
                super.onAnimationEnd(animation);
                // Removal is posted to a Handler on the current thread's Looper, so it runs after
                // this end callback returns rather than inside the listener dispatch. The
                // visibility check skips a view that is already hidden.
                if (ZanView.this.getVisibility() == View.VISIBLE) {
                    new Handler().post(new Runnable() {
                        @Override
                        public void run() {
                            ZanView.this.setVisibility(View.GONE);
                            mViewGroup.removeView(ZanView.this);
                        }
                    });
                }
            }
        });
        return animatorSet;
    }

    /**
     * The values are keyframes, so {1f, 1.2f, 0.8f} goes from 1 to 1.2 to 0.8, linearly, over
     * duration ms after delay ms.
     */
    public static ObjectAnimator scale(View view, String property, long duration,
                                 long delay, float... values) {
        Animator scale = ObjectAnimator.ofFloat(view, property, values);
        scale.setInterpolator(new LinearInterpolator());
        scale.setStartDelay(delay);
        scale.setDuration(duration);
        return (ObjectAnimator) scale;
    }

    public static ObjectAnimator translationX(View view, float value1, float value2, long duration, long delay) {
        Animator obj = ObjectAnimator.ofFloat(view, "translationX", value1, value2);
        obj.setInterpolator(new LinearInterpolator());
        obj.setStartDelay(delay);
        obj.setDuration(duration);
        return (ObjectAnimator) obj;
    }

    public static ObjectAnimator translationY(View view, float value1, float value2, long duration, long delay) {
        Animator obj = ObjectAnimator.ofFloat(view, "translationY", value1, value2);
        obj.setInterpolator(new LinearInterpolator());
        obj.setStartDelay(delay);
        obj.setDuration(duration);
        return (ObjectAnimator) obj;
    }

    public static ObjectAnimator alpha(View view, float value1, float value2, long duration, long delay) {
        ObjectAnimator obj = ObjectAnimator.ofFloat(view, "alpha", value1, value2);
        obj.setInterpolator(new LinearInterpolator());
        obj.setStartDelay(delay);
        obj.setDuration(duration);
        return obj;
    }

    /**
     * The identity interpolator gives the same linear timing as the other helpers. With a single
     * value, the animator runs from the view's current rotation to that value.
     */
    public static ObjectAnimator rotation(View view, long duration, long delay, float... values) {
        Animator animator = ObjectAnimator.ofFloat(view, "rotation", values);
        animator.setDuration(duration);
        animator.setStartDelay(delay);
        animator.setInterpolator(new TimeInterpolator() {
            @Override
            public float getInterpolation(float input) {
                return input;
            }
        });
        return (ObjectAnimator) animator;
    }

    private void initView() {

    }
}
