/*
 * Shows a limited number of adapter-built item views at a time and, on a timer, slides them up to
 * reveal the next group. Two containers swap roles: ll_now is visible and ll_down waits one
 * scrollHeight below it. An AnimatorSet moves both up together, and when it ends the pair is
 * repositioned, swapped and the hidden one is refilled. A Handler drives the cycle: MSG_SETDATA
 * binds from position 0, and MSG_SCROL starts one animation, which reposts itself until cancel()
 * is called or the host activity is destroyed.
 */
package com.melritra.zailuliang.widget;

import android.animation.Animator;
import android.animation.AnimatorSet;
import android.animation.ObjectAnimator;
import android.app.Activity;
import android.content.Context;
import android.content.res.TypedArray;
import android.os.Build;
import android.os.Handler;
import android.os.Message;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;

import androidx.fragment.app.FragmentActivity;

import com.melritra.zailuliang.R;

import java.util.ArrayList;
import java.util.List;

/**
 * 限定数量的新闻资讯
 */
public class LimitScrollerView extends LinearLayout implements View.OnClickListener {
    /**
     * Built with the no-argument constructor, the Handler uses the looper of the thread that
     * creates the view, so binding and animations start on that thread.
     */
    private Handler handler;
    private String TAG = "LimitScrollerView";
    private LinearLayout ll_now;
    private LinearLayout ll_down;
    private LinearLayout ll_content1;
    private LinearLayout ll_content2;
    private int scrollHeight;
    private int limit;
    private boolean isCancel;
    private boolean boundData;
    private int durationTime;
    private int periodTime;
    /**
     * Next adapter position to bind. It advances once per bound view and wraps to 0 at getCount(),
     * so the items cycle.
     */
    private int dataIndex;
    private LimitScrollAdapter adapter;
    private final int MSG_SETDATA = 1;
    private final int MSG_SCROL = 2;
    private OnItemClickListener clickListener;

    public LimitScrollerView(Context context) {
        this(context, null);
    }

    public LimitScrollerView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public LimitScrollerView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        handler = new Handler() {
            @Override
            public void handleMessage(Message msg) {
                if (msg.what == MSG_SETDATA) {
                    dataIndex = 0;
                    boundData(true);
                } else if (msg.what == MSG_SCROL) {
                    // A scroll message queued before cancel() is dropped here, which stops the
                    // loop.
                    if (isCancel) {
                        return;
                    }
                    startAnimation();
                }
            }
        };
        init(context, attrs);
    }

    private void init(Context context, AttributeSet attrs) {
        LayoutInflater.from(context).inflate(R.layout.limit_scroller, this, true);
        ll_content1 = (LinearLayout) findViewById(R.id.ll_content1);
        ll_content2 = (LinearLayout) findViewById(R.id.ll_content2);
        ll_now = ll_content1;
        ll_down = ll_content2;
        if (attrs != null) {
            TypedArray a = context.obtainStyledAttributes(attrs, R.styleable.LimitScroller);
            // The attributes are read by index. Index 1 is the number of items per group (default
            // 1), index 0 is the animation length (default 1000) and index 2 is the pause between
            // scrolls (default 1000). With no attrs, all three stay 0, so nothing is bound until
            // setLimit is called.
            limit = a.getInt(1, 1);
            durationTime = a.getInt(0, 1000);
            periodTime = a.getInt(2, 1000);
            a.recycle();
        }
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        // The view reports only half its measured height, so only the upper half of the inflated
        // content shows. For example, a 200 px measure becomes 100 px, and each scroll then moves
        // 100 px.
        setMeasuredDimension(getMeasuredWidth(), getMeasuredHeight() / 2);
        scrollHeight = getMeasuredHeight();
    }

    private void startAnimation() {
        if (isCancel)
            return;
        ObjectAnimator nowAnimator = ObjectAnimator.ofFloat(ll_now, "Y", ll_now.getY(), ll_now.getY() -
                scrollHeight);
        ObjectAnimator downAnimator = ObjectAnimator.ofFloat(ll_down, "Y", ll_down.getY(), ll_down.getY() -
                scrollHeight);

        AnimatorSet animatorSet = new AnimatorSet();
        animatorSet.setDuration(durationTime);
        animatorSet.playTogether(nowAnimator, downAnimator);
        animatorSet.addListener(new Animator.AnimatorListener() {
            @Override
            public void onAnimationStart(Animator animation) {


            }

            @Override
            public void onAnimationEnd(Animator animation) {
                // Resetting the Y positions and swapping the references moves the group that just
                // scrolled out back below the visible one. The same two containers are reused
                // every cycle, and only ll_down is rebound.
                ll_now.setY(scrollHeight);
                ll_down.setY(0);
                LinearLayout tmp = ll_now;
                ll_now = ll_down;
                ll_down = tmp;
                boundData(false);
                // Pending scroll messages are cleared before posting so that only one loop runs,
                // even if startScroll already queued a message.
                handler.removeMessages(MSG_SCROL);
                if (isCancel || isHostDestroyed())
                    return;
                // The next scroll is posted only after this one ends, so one cycle takes
                // durationTime plus periodTime: 2000 ms with the defaults.
                handler.sendEmptyMessageDelayed(MSG_SCROL, periodTime);
            }

            @Override
            public void onAnimationCancel(Animator animation) {

            }

            @Override
            public void onAnimationRepeat(Animator animation) {

            }
        });
        animatorSet.start();
    }

    /**
     * isDestroyed exists only from API 17, so on older versions the host is never treated as
     * destroyed.
     */
    private boolean isHostDestroyed() {
        Context context = getContext();
        return context instanceof Activity && Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN_MR1
                && ((Activity) context).isDestroyed();
    }

    private static void assertNotDestroyed(Activity activity) {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN_MR1
                && activity.isDestroyed()) {
        }
    }

    /**
     * With fullNow true, both groups are filled starting at dataIndex. With false, only ll_down is
     * refilled, continuing where the visible group ended. For example, with 5 items and limit 2, a
     * reset binds 0,1 and 2,3, the first scroll binds 4,0, and the next binds 1,2.
     */
    private void boundData(boolean fullNow) {
        if (adapter == null || adapter.getCount() <= 0) {
            return;
        }
        Context context = getContext();
        if (context instanceof FragmentActivity) {
            FragmentActivity activity = (FragmentActivity) context;
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN_MR1 && activity.isDestroyed()) {
                return;
            }
        } else if (context instanceof Activity) {
            Activity activity = (Activity) context;
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN_MR1 && activity.isDestroyed()) {
                return;
            }
        }

        if (fullNow) {
            // Records that an initial bind has happened, so startScroll no longer posts its own
            // reset.
            boundData = true;
            ll_now.removeAllViews();
            for (int i = 0; i < limit; i++) {
                if (dataIndex >= adapter.getCount()) {
                    dataIndex = 0;
                }
                // The second argument is the slot within the group, from 0 to limit-1.
                View view = adapter.getView(dataIndex, i);
                view.setClickable(true);
                view.setOnClickListener(this);
                ll_now.addView(view);
                dataIndex++;
            }
        }
        ll_down.removeAllViews();
        for (int i = 0; i < limit; i++) {
            if (dataIndex >= adapter.getCount()) {
                dataIndex = 0;
            }
            View view = adapter.getView(dataIndex, i);
            view.setClickable(true);
            view.setOnClickListener(this);
            ll_down.addView(view);
            dataIndex++;
        }
    }

    @Override
    public void onClick(View v) {
        // Item data comes from the view's tag, so the adapter must tag each view it returns. An
        // untagged view passes null.
        if (clickListener == null)
            return;
        Object data = v.getTag();
        clickListener.onItemClick(data);
    }

    /**
     * Binding is posted rather than run immediately, and each call restarts from position 0.
     */
    public void setDataAdapter(LimitScrollAdapter adapter) {
        this.adapter = adapter;
        handler.sendEmptyMessage(MSG_SETDATA);
    }

    public void startScroll() {
        if (adapter == null || adapter.getCount() <= 0) {
            return;
        }
        // The reset is queued at once, ahead of the delayed scroll, so the first animation finds
        // both groups filled.
        if (!boundData) {
            handler.sendEmptyMessage(MSG_SETDATA);
        }
        isCancel = false;
        handler.removeMessages(MSG_SCROL);
        handler.sendEmptyMessageDelayed(MSG_SCROL, periodTime);
    }

    public void cancel() {
        // This only sets a flag. A running animation still finishes and rebinds, but nothing
        // further is scheduled until startScroll is called again.
        isCancel = true;
    }

    public void setOnItemClickListener(OnItemClickListener listener) {
        clickListener = listener;
    }

    public interface LimitScrollAdapter {
        int getCount();

        /**
         * index is the wrapped data position. refreData later parses each view's tag as an integer
         * position.
         */
        View getView(int index, int i);
    }

    public interface OnItemClickListener {
        void onItemClick(Object itemData);
    }

    public void setLimit(int limit) {
        // Changing the group size triggers a full rebind from position 0.
        this.limit = limit;
        handler.sendEmptyMessage(MSG_SETDATA);
    }

    /**
     * Rebuilds both groups in place for the same positions, reading each position back from a
     * child's tag, and does not move dataIndex. This refreshes the items' contents without
     * scrolling.
     */
    public void refreData() {
        Context context = getContext();
        if (context instanceof FragmentActivity) {
            FragmentActivity activity = (FragmentActivity) context;
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN_MR1 && activity.isDestroyed()) {
                return;
            }
        } else if (context instanceof Activity) {
            Activity activity = (Activity) context;
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN_MR1 && activity.isDestroyed()) {
                return;
            }
        }

        if (ll_now != null) {
            List<Integer> intlist;
            intlist = new ArrayList<>();
            int childCount = ll_now.getChildCount();
            for (int i = 0; i < childCount; i++) {
                try {
                    if (ll_now.getChildAt(i).getTag() != null) {
                        intlist.add(Integer.parseInt(ll_now.getChildAt(i).getTag().toString()));
                    }
                } catch (Exception e) {

                }
            }
            ll_now.removeAllViews();
            for (int i = 0; i < intlist.size(); i++) {
                View view = adapter.getView(intlist.get(i), i);
                view.setClickable(true);
                view.setOnClickListener(this);
                ll_now.addView(view);
            }
        }
        if (ll_down != null) {
            List<Integer> intlist;
            intlist = new ArrayList<>();
            int childCount = ll_down.getChildCount();
            for (int i = 0; i < childCount; i++) {
                try {
                    if (ll_down.getChildAt(i).getTag() != null) {
                        intlist.add(Integer.parseInt(ll_down.getChildAt(i).getTag().toString()));
                    }
                } catch (Exception e) {

                }
            }
            ll_down.removeAllViews();
            for (int i = 0; i < intlist.size(); i++) {
                View view = adapter.getView(intlist.get(i), i);
                view.setClickable(true);
                view.setOnClickListener(this);
                ll_down.addView(view);
            }
        }
    }

    public boolean isCancel() {
        return isCancel;
    }
}
