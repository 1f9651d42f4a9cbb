// Stand-in for the smart refresh library 1.x (com.scwang.smartrefresh.layout): a layout whose content is pulled down to refresh and up to load more.
package com.scwang.smartrefresh.layout;

import android.animation.ValueAnimator;
import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;

import com.scwang.smartrefresh.layout.api.RefreshFooter;
import com.scwang.smartrefresh.layout.api.RefreshHeader;
import com.scwang.smartrefresh.layout.api.RefreshInternal;
import com.scwang.smartrefresh.layout.api.RefreshKernel;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.constant.RefreshState;
import com.scwang.smartrefresh.layout.listener.OnLoadMoreListener;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;
import com.scwang.smartrefresh.layout.util.SmartUtil;

public class SmartRefreshLayout extends ViewGroup implements RefreshLayout {

    /**
     * The kernel given to headers and footers through onInitialized has an empty body in this
     * stub, so a header or footer cannot use it to move or change the layout, unlike the library's
     * kernel, which works as the way for them to drive it.
     */
    private final RefreshKernel mKernel = new RefreshKernel() {
    };
    private final int mTouchSlop;
    private View mContent;
    private RefreshHeader mHeader;
    private RefreshFooter mFooter;
    private int mHeaderHeight;
    private int mFooterHeight;
    private boolean mEnableRefresh = true;
    private boolean mEnableLoadMore = true;
    private boolean mEnableAutoLoadMore = true;
    private OnRefreshListener mRefreshListener;
    private OnLoadMoreListener mLoadMoreListener;
    private RefreshState mState = RefreshState.None;
    /** How far the content is moved: down (header shown) when positive, up (footer shown) when negative. */
    private int mSpinner;
    private ValueAnimator mAnimator;
    private boolean mDragging;
    private boolean mDragDown;
    private float mDownX, mDownY, mDragStartY;

    private final ViewTreeObserver.OnScrollChangedListener mScrollWatcher = new ViewTreeObserver.OnScrollChangedListener() {
        @Override
        public void onScrollChanged() {
            if (mEnableAutoLoadMore && mEnableLoadMore && mState == RefreshState.None && mContent != null
                    && mContent.isShown() && canScroll(mContent, -1) && !canScroll(mContent, 1)) {
                startLoading();
            }
        }
    };

    public SmartRefreshLayout(Context context) {
        this(context, null);
    }

    public SmartRefreshLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        mTouchSlop = ViewConfiguration.get(context).getScaledTouchSlop();
    }

    /** The first child that is no header or footer is the content; headers and footers given in XML are taken up. */
    @Override
    public void onViewAdded(View child) {
        super.onViewAdded(child);
        if (child instanceof RefreshHeader && mHeader == null) {
            mHeader = (RefreshHeader) child;
        } else if (child instanceof RefreshFooter && mFooter == null) {
            mFooter = (RefreshFooter) child;
        } else if (mContent == null && !(child instanceof RefreshInternal)) {
            mContent = child;
        }
    }

    @Override
    public void onViewRemoved(View child) {
        super.onViewRemoved(child);
        if (child == mContent) {
            mContent = null;
        }
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        getViewTreeObserver().addOnScrollChangedListener(mScrollWatcher);
    }

    @Override
    protected void onDetachedFromWindow() {
        getViewTreeObserver().removeOnScrollChangedListener(mScrollWatcher);
        if (mAnimator != null) {
            mAnimator.cancel();
        }
        super.onDetachedFromWindow();
    }

    @Override
    public RefreshLayout setEnableRefresh(boolean enabled) {
        mEnableRefresh = enabled;
        return this;
    }

    @Override
    public RefreshLayout setEnableLoadMore(boolean enabled) {
        mEnableLoadMore = enabled;
        return this;
    }

    @Override
    public RefreshLayout setEnableAutoLoadMore(boolean enabled) {
        mEnableAutoLoadMore = enabled;
        return this;
    }

    @Override
    public RefreshLayout setRefreshHeader(RefreshHeader header) {
        if (mHeader != null) {
            removeView(mHeader.getView());
        }
        mHeader = header;
        mHeaderHeight = 0;
        addView(header.getView(), new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));
        return this;
    }

    @Override
    public RefreshLayout setRefreshFooter(RefreshFooter footer) {
        if (mFooter != null) {
            removeView(mFooter.getView());
        }
        mFooter = footer;
        mFooterHeight = 0;
        addView(footer.getView(), new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));
        return this;
    }

    @Override
    public RefreshLayout setOnRefreshListener(OnRefreshListener listener) {
        mRefreshListener = listener;
        return this;
    }

    @Override
    public RefreshLayout setOnLoadMoreListener(OnLoadMoreListener listener) {
        mLoadMoreListener = listener;
        return this;
    }

    @Override
    public RefreshLayout finishRefresh(int delayed) {
        finish(RefreshState.Refreshing, RefreshState.RefreshFinish, mHeader, delayed);
        return this;
    }

    @Override
    public RefreshLayout finishLoadMore(int delayed) {
        finish(RefreshState.Loading, RefreshState.LoadFinish, mFooter, delayed);
        return this;
    }

    private void finish(final RefreshState running, final RefreshState finished, final RefreshInternal part, int delayed) {
        postDelayed(new Runnable() {
            @Override
            public void run() {
                if (mState != running) {
                    return;
                }
                int stay = part != null ? part.onFinish(SmartRefreshLayout.this, true) : 0;
                setState(finished);
                postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        if (mState == finished) {
                            animateSpinner(0);
                            setState(RefreshState.None);
                        }
                    }
                }, Math.max(0, stay));
            }
        }, Math.max(0, delayed));
    }

    private int headerThreshold() {
        return mHeaderHeight > 0 ? mHeaderHeight : SmartUtil.dp2px(60);
    }

    private int footerThreshold() {
        return mFooterHeight > 0 ? mFooterHeight : SmartUtil.dp2px(60);
    }

    private void startRefreshing() {
        setState(RefreshState.Refreshing);
        animateSpinner(headerThreshold());
        if (mHeader != null) {
            mHeader.onReleased(this, mHeaderHeight, 2 * headerThreshold());
            mHeader.onStartAnimator(this, mHeaderHeight, 2 * headerThreshold());
        }
        if (mRefreshListener != null) {
            mRefreshListener.onRefresh(this);
        }
    }

    private void startLoading() {
        setState(RefreshState.Loading);
        animateSpinner(-footerThreshold());
        if (mFooter != null) {
            mFooter.onReleased(this, mFooterHeight, 2 * footerThreshold());
            mFooter.onStartAnimator(this, mFooterHeight, 2 * footerThreshold());
        }
        if (mLoadMoreListener != null) {
            mLoadMoreListener.onLoadMore(this);
        }
    }

    /**
     * Only one side is told of a change here: the footer for the load states, and for the return
     * to None from one of them, and the header otherwise. The library calls onStateChanged on both
     * the header and the footer when each is present.
     */
    private void setState(RefreshState state) {
        RefreshState old = mState;
        if (old == state) {
            return;
        }
        mState = state;
        boolean loadSide = state.ordinal() >= RefreshState.PullUpToLoad.ordinal()
                || (state == RefreshState.None && old.ordinal() >= RefreshState.PullUpToLoad.ordinal());
        RefreshInternal part = loadSide ? mFooter : mHeader;
        if (part != null) {
            part.onStateChanged(this, old, state);
        }
    }

    private void moveSpinner(int spinner, boolean dragging) {
        mSpinner = spinner;
        for (int i = 0; i < getChildCount(); i++) {
            getChildAt(i).setTranslationY(spinner);
        }
        if (spinner >= 0 && mHeader != null) {
            int h = headerThreshold();
            mHeader.onMoving(dragging, spinner / (float) h, spinner, mHeaderHeight, 2 * h);
        }
        if (spinner <= 0 && mFooter != null) {
            int h = footerThreshold();
            mFooter.onMoving(dragging, -spinner / (float) h, -spinner, mFooterHeight, 2 * h);
        }
    }

    private void animateSpinner(int target) {
        if (mAnimator != null) {
            mAnimator.cancel();
        }
        mAnimator = ValueAnimator.ofInt(mSpinner, target);
        mAnimator.setDuration(250);
        mAnimator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
            @Override
            public void onAnimationUpdate(ValueAnimator animation) {
                moveSpinner((Integer) animation.getAnimatedValue(), false);
            }
        });
        mAnimator.start();
    }

    private static boolean canScroll(View view, int direction) {
        if (view.getVisibility() != VISIBLE) {
            return false;
        }
        if (view.canScrollVertically(direction)) {
            return true;
        }
        if (view instanceof ViewGroup) {
            ViewGroup group = (ViewGroup) view;
            for (int i = 0; i < group.getChildCount(); i++) {
                if (canScroll(group.getChildAt(i), direction)) {
                    return true;
                }
            }
        }
        return false;
    }

    private boolean checkDragStart(MotionEvent ev) {
        if (mState != RefreshState.None || mContent == null || !isEnabled()) {
            return false;
        }
        float dy = ev.getY() - mDownY;
        float dx = ev.getX() - mDownX;
        if (Math.abs(dy) <= mTouchSlop || Math.abs(dy) <= Math.abs(dx)) {
            return false;
        }
        if (dy > 0 && mEnableRefresh && !canScroll(mContent, -1)) {
            mDragDown = true;
        } else if (dy < 0 && mEnableLoadMore && !canScroll(mContent, 1)) {
            mDragDown = false;
        } else {
            return false;
        }
        mDragging = true;
        mDragStartY = ev.getY();
        return true;
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        switch (ev.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                mDownX = ev.getX();
                mDownY = ev.getY();
                mDragging = false;
                break;
            case MotionEvent.ACTION_MOVE:
                if (!mDragging) {
                    checkDragStart(ev);
                }
                break;
            default:
                break;
        }
        return mDragging;
    }

    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        switch (ev.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                mDownX = ev.getX();
                mDownY = ev.getY();
                mDragging = false;
                return isEnabled();
            case MotionEvent.ACTION_MOVE:
                if (!mDragging && !checkDragStart(ev)) {
                    return true;
                }
                int pulled = Math.round((ev.getY() - mDragStartY) / 2);
                if (mDragDown) {
                    pulled = Math.max(0, pulled);
                    setState(pulled >= headerThreshold() ? RefreshState.ReleaseToRefresh : RefreshState.PullDownToRefresh);
                } else {
                    pulled = Math.min(0, pulled);
                    setState(-pulled >= footerThreshold() ? RefreshState.ReleaseToLoad : RefreshState.PullUpToLoad);
                }
                moveSpinner(pulled, true);
                return true;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                if (mDragging) {
                    mDragging = false;
                    if (mState == RefreshState.ReleaseToRefresh && ev.getActionMasked() == MotionEvent.ACTION_UP) {
                        startRefreshing();
                    } else if (mState == RefreshState.ReleaseToLoad && ev.getActionMasked() == MotionEvent.ACTION_UP) {
                        startLoading();
                    } else {
                        animateSpinner(0);
                        setState(RefreshState.None);
                    }
                }
                return true;
            default:
                return false;
        }
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int width = 0;
        int height = 0;
        int hPad = getPaddingLeft() + getPaddingRight();
        int vPad = getPaddingTop() + getPaddingBottom();
        if (mContent != null) {
            measureChild(mContent, widthMeasureSpec, heightMeasureSpec);
            width = mContent.getMeasuredWidth() + hPad;
            height = mContent.getMeasuredHeight() + vPad;
        }
        width = resolveSize(Math.max(width, getSuggestedMinimumWidth()), widthMeasureSpec);
        height = resolveSize(Math.max(height, getSuggestedMinimumHeight()), heightMeasureSpec);
        setMeasuredDimension(width, height);
        int childWidth = MeasureSpec.makeMeasureSpec(Math.max(0, width - hPad), MeasureSpec.EXACTLY);
        for (int i = 0; i < getChildCount(); i++) {
            View child = getChildAt(i);
            if (child != mContent) {
                LayoutParams lp = child.getLayoutParams();
                int childHeight = lp.height >= 0 ? MeasureSpec.makeMeasureSpec(lp.height, MeasureSpec.EXACTLY)
                        : MeasureSpec.makeMeasureSpec(0, MeasureSpec.UNSPECIFIED);
                child.measure(childWidth, childHeight);
            }
        }
    }

    @Override
    protected void onLayout(boolean changed, int l, int t, int r, int b) {
        int left = getPaddingLeft();
        int top = getPaddingTop();
        int bottom = getMeasuredHeight() - getPaddingBottom();
        if (mContent != null) {
            mContent.layout(left, top, left + mContent.getMeasuredWidth(), top + mContent.getMeasuredHeight());
            bottom = top + mContent.getMeasuredHeight();
        }
        if (mHeader != null) {
            View view = mHeader.getView();
            view.layout(left, top - view.getMeasuredHeight(), left + view.getMeasuredWidth(), top);
            if (mHeaderHeight != view.getMeasuredHeight()) {
                mHeaderHeight = view.getMeasuredHeight();
                mHeader.onInitialized(mKernel, mHeaderHeight, 2 * headerThreshold());
            }
        }
        if (mFooter != null) {
            View view = mFooter.getView();
            view.layout(left, bottom, left + view.getMeasuredWidth(), bottom + view.getMeasuredHeight());
            if (mFooterHeight != view.getMeasuredHeight()) {
                mFooterHeight = view.getMeasuredHeight();
                mFooter.onInitialized(mKernel, mFooterHeight, 2 * footerThreshold());
            }
        }
    }
}
