// Stand-in for the pull-to-refresh library (com.handmark.pulltorefresh): a vertical pull wrapper around a scrolling view.
package com.handmark.pulltorefresh.library;

import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.view.ViewGroup;
import android.widget.LinearLayout;

/**
 * Pulling resizes the header or footer to half the finger's travel and snaps back at once; the
 * library instead scrolls the whole view and animates the snap-back.
 */
public abstract class PullToRefreshBase<T extends View> extends LinearLayout {

    /** Which ends may be pulled; the XML attribute ptrMode takes the same order. */
    public enum Mode {
        /**
         * The library's Mode also has a manual-refresh-only value, which this stub lacks; an XML
         * value of 4 is ignored here and the mode stays at pull from start.
         */
        DISABLED, PULL_FROM_START, PULL_FROM_END, BOTH;

        boolean permitsPullFromStart() {
            return this == PULL_FROM_START || this == BOTH;
        }

        boolean permitsPullFromEnd() {
            return this == PULL_FROM_END || this == BOTH;
        }
    }

    public interface OnRefreshListener<V extends View> {
        void onRefresh(PullToRefreshBase<V> refreshView);
    }

    public interface OnRefreshListener2<V extends View> {
        void onPullDownToRefresh(PullToRefreshBase<V> refreshView);

        void onPullUpToRefresh(PullToRefreshBase<V> refreshView);
    }

    private final T mRefreshableView;
    private final LoadingLayout mHeader;
    private final LoadingLayout mFooter;
    private final int mTouchSlop;
    private final int mRefreshHeight;
    private final boolean mInitialized;

    private Mode mMode = Mode.PULL_FROM_START;
    private Mode mCurrentMode;
    private boolean mRefreshing;
    private boolean mBeingDragged;
    private float mDownX, mDownY;
    private OnRefreshListener<T> mOnRefreshListener;
    private OnRefreshListener2<T> mOnRefreshListener2;

    public PullToRefreshBase(Context context) {
        this(context, null);
    }

    public PullToRefreshBase(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(VERTICAL);
        mTouchSlop = ViewConfiguration.get(context).getScaledTouchSlop();
        // A fixed 60 dp sets both the release threshold and the height shown while refreshing; the
        // library takes these from the indicator's own measured size.
        mRefreshHeight = (int) (60 * context.getResources().getDisplayMetrics().density);
        int attr = context.getResources().getIdentifier("ptrMode", "attr", context.getPackageName());
        if (attrs != null && attr != 0) {
            TypedArray a = context.obtainStyledAttributes(attrs, new int[]{attr});
            int mode = a.getInt(0, Mode.PULL_FROM_START.ordinal());
            a.recycle();
            if (mode >= 0 && mode < Mode.values().length) {
                mMode = Mode.values()[mode];
            }
        }
        mHeader = new LoadingLayout(context, true);
        mFooter = new LoadingLayout(context, false);
        mRefreshableView = createRefreshableView(context, attrs);
        addView(mHeader, new LayoutParams(LayoutParams.MATCH_PARENT, 0));
        addView(mRefreshableView, new LayoutParams(LayoutParams.MATCH_PARENT, 0, 1f));
        addView(mFooter, new LayoutParams(LayoutParams.MATCH_PARENT, 0));
        mInitialized = true;
    }

    protected abstract T createRefreshableView(Context context, AttributeSet attrs);

    /** Children given in XML go into the wrapped view. */
    @Override
    public void addView(View child, int index, ViewGroup.LayoutParams params) {
        if (mInitialized && mRefreshableView instanceof ViewGroup) {
            ((ViewGroup) mRefreshableView).addView(child, index, params);
        } else {
            super.addView(child, index, params);
        }
    }

    public final T getRefreshableView() {
        return mRefreshableView;
    }

    /**
     * The proxy passes on only the two labels that this stub's ILoadingLayout has; the library's
     * proxy also sets refreshing and release labels, drawables and typeface.
     */
    public final ILoadingLayout getLoadingLayoutProxy() {
        return new ILoadingLayout() {
            @Override
            public void setLastUpdatedLabel(CharSequence label) {
                mHeader.setLastUpdatedLabel(label);
                mFooter.setLastUpdatedLabel(label);
            }

            @Override
            public void setPullLabel(CharSequence pullLabel) {
                mHeader.setPullLabel(pullLabel);
                mFooter.setPullLabel(pullLabel);
            }
        };
    }

    public final void setMode(Mode mode) {
        mMode = mode;
    }

    public final boolean isRefreshing() {
        return mRefreshing;
    }

    public final void setOnRefreshListener(OnRefreshListener<T> listener) {
        mOnRefreshListener = listener;
        mOnRefreshListener2 = null;
    }

    public final void setOnRefreshListener(OnRefreshListener2<T> listener) {
        mOnRefreshListener2 = listener;
        mOnRefreshListener = null;
    }

    /** Starts a refresh from the top as if pulled, once the current message has run. */
    public final void setAutoRefresh() {
        post(new Runnable() {
            @Override
            public void run() {
                if (!mRefreshing) {
                    startRefreshing(Mode.PULL_FROM_START);
                }
            }
        });
    }

    public final void onRefreshComplete() {
        mRefreshing = false;
        mCurrentMode = null;
        setIndicatorHeight(mHeader, 0);
        setIndicatorHeight(mFooter, 0);
        mHeader.pull();
        mFooter.pull();
    }

    private void startRefreshing(Mode from) {
        mRefreshing = true;
        mCurrentMode = from;
        LoadingLayout indicator = from == Mode.PULL_FROM_START ? mHeader : mFooter;
        indicator.refreshing();
        setIndicatorHeight(indicator, mRefreshHeight);
        // The listener is called at once here; the library calls it only after the indicator has
        // scrolled into place.
        if (mOnRefreshListener != null) {
            mOnRefreshListener.onRefresh(this);
        } else if (mOnRefreshListener2 != null) {
            if (from == Mode.PULL_FROM_START) {
                mOnRefreshListener2.onPullDownToRefresh(this);
            } else {
                mOnRefreshListener2.onPullUpToRefresh(this);
            }
        }
    }

    private void setIndicatorHeight(View indicator, int height) {
        ViewGroup.LayoutParams lp = indicator.getLayoutParams();
        if (lp.height != height) {
            lp.height = height;
            indicator.setLayoutParams(lp);
        }
    }

    /** Decides from a move whether a pull starts, and from which end. */
    private boolean checkPullStart(MotionEvent ev) {
        if (mRefreshing || !isEnabled() || mMode == Mode.DISABLED) {
            return false;
        }
        float dy = ev.getY() - mDownY;
        float dx = ev.getX() - mDownX;
        if (Math.abs(dy) <= mTouchSlop || Math.abs(dy) <= Math.abs(dx)) {
            return false;
        }
        if (dy > 0 && mMode.permitsPullFromStart() && !mRefreshableView.canScrollVertically(-1)) {
            mCurrentMode = Mode.PULL_FROM_START;
        } else if (dy < 0 && mMode.permitsPullFromEnd() && !mRefreshableView.canScrollVertically(1)) {
            mCurrentMode = Mode.PULL_FROM_END;
        } else {
            return false;
        }
        mBeingDragged = true;
        return true;
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        switch (ev.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                mDownX = ev.getX();
                mDownY = ev.getY();
                mBeingDragged = false;
                break;
            case MotionEvent.ACTION_MOVE:
                if (!mBeingDragged) {
                    checkPullStart(ev);
                }
                break;
            default:
                break;
        }
        return mBeingDragged;
    }

    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        switch (ev.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                mDownX = ev.getX();
                mDownY = ev.getY();
                mBeingDragged = false;
                return mMode != Mode.DISABLED && isEnabled();
            case MotionEvent.ACTION_MOVE:
                if (!mBeingDragged && !checkPullStart(ev)) {
                    return true;
                }
                boolean fromStart = mCurrentMode == Mode.PULL_FROM_START;
                float distance = fromStart ? ev.getY() - mDownY : mDownY - ev.getY();
                int pull = Math.max(0, Math.round(distance / 2));
                LoadingLayout indicator = fromStart ? mHeader : mFooter;
                setIndicatorHeight(indicator, pull);
                if (pull >= mRefreshHeight) {
                    indicator.releaseToRefresh();
                } else {
                    indicator.pull();
                }
                return true;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                if (mBeingDragged) {
                    mBeingDragged = false;
                    LoadingLayout pulled = mCurrentMode == Mode.PULL_FROM_START ? mHeader : mFooter;
                    if (ev.getActionMasked() == MotionEvent.ACTION_UP
                            && pulled.getLayoutParams().height >= mRefreshHeight) {
                        startRefreshing(mCurrentMode);
                    } else {
                        onRefreshComplete();
                    }
                }
                return true;
            default:
                return false;
        }
    }
}
