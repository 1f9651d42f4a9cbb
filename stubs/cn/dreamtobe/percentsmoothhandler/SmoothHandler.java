// Stand-in for the smooth percent library (cn.dreamtobe.percentsmoothhandler): moves a target's percent to a goal in small steps on the main thread.
package cn.dreamtobe.percentsmoothhandler;

import android.os.Handler;
import android.os.Looper;
import android.os.Message;

import java.lang.ref.WeakReference;

public class SmoothHandler extends Handler {

    private static final long FRAME_MS = 16;
    private static final long DEFAULT_DURATION_MS = 300;

    private final WeakReference<ISmoothTarget> mTarget;
    private float mGoal;
    private float mStep;
    private long mFramesLeft;
    /** Set while this handler itself sets the target's percent, so commitPercent does not stop the run. */
    private boolean mStepping;

    public SmoothHandler(WeakReference<ISmoothTarget> target) {
        super(Looper.getMainLooper());
        mTarget = target;
    }

    /** The target tells each percent it takes; one set from outside stops a smooth run. */
    public void commitPercent(float percent) {
        if (!mStepping) {
            removeMessages(0);
        }
    }

    public void loopSmooth(float percent) {
        loopSmooth(percent, DEFAULT_DURATION_MS);
    }

    public void loopSmooth(float percent, long duration) {
        ISmoothTarget target = mTarget.get();
        if (target == null) {
            return;
        }
        removeMessages(0);
        mGoal = percent;
        mFramesLeft = Math.max(1, duration / FRAME_MS);
        mStep = (percent - target.getPercent()) / mFramesLeft;
        sendEmptyMessage(0);
    }

    @Override
    public void handleMessage(Message msg) {
        ISmoothTarget target = mTarget.get();
        if (target == null) {
            return;
        }
        mFramesLeft--;
        boolean done = mFramesLeft <= 0;
        float next = target.getPercent() + mStep;
        mStepping = true;
        try {
            target.setPercent(done ? mGoal : next);
        } finally {
            mStepping = false;
        }
        if (!done) {
            sendEmptyMessageDelayed(0, FRAME_MS);
        }
    }
}
