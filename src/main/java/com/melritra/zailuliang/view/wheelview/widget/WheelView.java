/*
 * Draws a vertical wheel of adapter items with the current item in the centre, and scrolls it by
 * touch. Each onDraw rebuilds a vertical LinearLayout of the items around mCurrentItem, reusing
 * the previous views, and draws it shifted by mScrollingOffset. Touches go to a GestureDetector:
 * drags call doScroll directly, while flings and snaps run through a Scroller that computeScroll
 * turns into doScroll steps. doScroll changes the current item each time the offset crosses a
 * whole item height. When motion stops, justify snaps the offset back to 0 and finishScrolling
 * tells the scroll listeners.
 */
package com.melritra.zailuliang.view.wheelview.widget;

import android.content.Context;
import android.database.DataSetObserver;
import android.graphics.Canvas;
import android.graphics.LinearGradient;
import android.graphics.Paint;
import android.graphics.Shader;
import android.util.AttributeSet;
import android.view.GestureDetector;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.Scroller;

import com.melritra.zailuliang.view.wheelview.adapter.WheelViewAdapter;

import java.util.LinkedList;
import java.util.List;

/**
 * 滚轮选择器: shows a few items of a WheelViewAdapter above and below the current one. Dragging or
 * flinging scrolls the items; when it stops, the nearest item snaps to the centre and becomes the
 * current item. A tap on an item tells the clicking listeners.
 */
public class WheelView extends View {

    /**
     * The visible count includes the centre item, so with 5 there are two above and two below.
     */
    private static final int DEF_VISIBLE_ITEMS = 5;
    /**
     * Milliseconds for an animated setCurrentItem and for snapping to the centre.
     */
    private static final int SCROLL_DURATION = 400;
    private static final int LINE_COLOR = 0xFFDDDDDD;

    private WheelViewAdapter mViewAdapter;
    private int mCurrentItem = 0;
    private int mVisibleItems = DEF_VISIBLE_ITEMS;
    /**
     * Height of one row, measured from item 0 and cached; 0 means not yet measured.
     */
    private int mItemHeight = 0;
    private boolean mDrawLine = true;
    private boolean mDrawShadows = false;
    /** Distance the items are moved from their rest place, within one item height. */
    private int mScrollingOffset;
    /**
     * True from the first drag, fling or animated move until justify finds the offset settled, so
     * scroll listeners hear each start and finish once.
     */
    private boolean mIsScrollingPerformed;
    private LinearLayout mItemsLayout;
    /** Index of the first item in mItemsLayout. */
    private int mFirstItem;
    /**
     * Tag marking padding views, so buildItems returns them to the empty pool rather than the item
     * pool.
     */
    private static final Object EMPTY_TAG = new Object();
    /**
     * Views from the last build, handed back to the adapter as convertView; invalidateWheel clears
     * both pools.
     */
    private final LinkedList<View> mItemRecycle = new LinkedList<View>();
    private final LinkedList<View> mEmptyRecycle = new LinkedList<View>();

    private final Scroller mScroller;
    private final GestureDetector mGestureDetector;
    /**
     * Last Scroller position read, which lets computeScroll turn absolute positions into deltas.
     */
    private int mLastScrollY;
    private final Paint mLinePaint = new Paint();
    private final Paint mShadowPaint = new Paint();

    private final List<OnWheelChangedListener> changingListeners = new LinkedList<OnWheelChangedListener>();
    private final List<OnWheelScrollListener> scrollingListeners = new LinkedList<OnWheelScrollListener>();
    private final List<OnWheelClickedListener> clickingListeners = new LinkedList<OnWheelClickedListener>();

    /**
     * Any change in the adapter's data drops the built views and the offset, and clamps the
     * current item into the new range.
     */
    private final DataSetObserver mDataObserver = new DataSetObserver() {
        @Override
        public void onChanged() {
            invalidateWheel();
        }

        @Override
        public void onInvalidated() {
            invalidateWheel();
        }
    };

    public WheelView(Context context) {
        this(context, null);
    }

    public WheelView(Context context, AttributeSet attrs) {
        super(context, attrs);
        mScroller = new Scroller(context);
        mGestureDetector = new GestureDetector(context, mGestureListener);
        mGestureDetector.setIsLongpressEnabled(false);
        mLinePaint.setColor(LINE_COLOR);
        mLinePaint.setStrokeWidth(context.getResources().getDisplayMetrics().density);
    }

    public void setViewAdapter(WheelViewAdapter viewAdapter) {
        // The old adapter stops notifying this wheel before the new one is registered.
        if (mViewAdapter != null) {
            mViewAdapter.unregisterDataSetObserver(mDataObserver);
        }
        mViewAdapter = viewAdapter;
        // Measured again from the new adapter's items.
        mItemHeight = 0;
        if (mViewAdapter != null) {
            mViewAdapter.registerDataSetObserver(mDataObserver);
        }
        invalidateWheel();
    }

    public void setVisibleItems(int count) {
        mVisibleItems = count;
        invalidateWheel();
    }

    /** Whether the two lines framing the current item are drawn. */
    public void setVisibleLine(boolean visible) {
        mDrawLine = visible;
        invalidate();
    }

    /** Whether the items fade towards the top and bottom edges. */
    public void setDrawShadows(boolean drawShadows) {
        mDrawShadows = drawShadows;
        invalidate();
    }

    public void addChangingListener(OnWheelChangedListener listener) {
        changingListeners.add(listener);
    }

    public void addScrollingListener(OnWheelScrollListener listener) {
        scrollingListeners.add(listener);
    }

    public void addClickingListener(OnWheelClickedListener listener) {
        clickingListeners.add(listener);
    }

    public int getCurrentItem() {
        return mCurrentItem;
    }

    public void setCurrentItem(int index) {
        setCurrentItem(index, false);
    }

    /**
     * Makes index the current item; with animated, the wheel scrolls there.
     */
    public void setCurrentItem(int index, boolean animated) {
        int count = getItemsCount();
        if (count == 0) {
            return;
        }
        // Out-of-range indexes are clamped, so with 10 items 12 becomes 9 and -3 becomes 0.
        index = Math.max(0, Math.min(count - 1, index));
        if (index == mCurrentItem) {
            return;
        }
        // An animated move needs a measured row height. The Scroller runs from 0 to (index -
        // current) × height, e.g. 180 px from item 2 to 5 at 60 px, and computeScroll feeds it to
        // doScroll as negative deltas, which move toward higher indexes.
        if (animated && mItemHeight > 0) {
            mScroller.forceFinished(true);
            mLastScrollY = 0;
            mScroller.startScroll(0, 0, 0, (index - mCurrentItem) * mItemHeight, SCROLL_DURATION);
            startScrolling();
            invalidate();
        } else {
            // An immediate change drops the offset, and the changing listeners hear the old and
            // new index.
            mScrollingOffset = 0;
            int old = mCurrentItem;
            mCurrentItem = index;
            notifyChangingListeners(old, mCurrentItem);
            invalidate();
        }
    }

    private int getItemsCount() {
        return mViewAdapter == null ? 0 : mViewAdapter.getItemsCount();
    }

    private void invalidateWheel() {
        // The layout and pooled views may belong to the old data, so they are dropped; buildItems
        // makes them again on the next draw.
        mItemsLayout = null;
        mItemRecycle.clear();
        mEmptyRecycle.clear();
        mScrollingOffset = 0;
        int count = getItemsCount();
        // Keeps the current item in range when the data shrinks: with 3 items, 7 becomes 2, and
        // with none it becomes 0.
        if (mCurrentItem >= count) {
            mCurrentItem = Math.max(0, count - 1);
        }
        requestLayout();
        invalidate();
    }

    private void notifyChangingListeners(int oldValue, int newValue) {
        for (OnWheelChangedListener listener : changingListeners) {
            listener.onChanged(this, oldValue, newValue);
        }
    }

    // ---- measuring and drawing ----

    private int getItemHeight() {
        if (mItemHeight == 0 && getItemsCount() > 0) {
            // Item 0 is made with no convertView or parent only to be measured, and its natural
            // height becomes every row's height.
            View item = mViewAdapter.getItem(0, null, null);
            if (item != null) {
                item.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
                item.measure(MeasureSpec.makeMeasureSpec(0, MeasureSpec.UNSPECIFIED), MeasureSpec.makeMeasureSpec(0, MeasureSpec.UNSPECIFIED));
                mItemHeight = item.getMeasuredHeight();
            }
        }
        if (mItemHeight == 0) {
            // No item to measure yet: a default that is not kept.
            return (int) (40 * getResources().getDisplayMetrics().density);
        }
        return mItemHeight;
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // Height fits the visible rows plus padding: 5 rows of 60 px with 10 px padding on each
        // side is 320 px; width comes only from the minimum and the parent's spec.
        int height = getItemHeight() * mVisibleItems + getPaddingTop() + getPaddingBottom();
        int width = getSuggestedMinimumWidth();
        setMeasuredDimension(resolveSize(width, widthMeasureSpec), resolveSize(height, heightMeasureSpec));
    }

    /** Builds the items around the current one into mItemsLayout. */
    private void buildItems() {
        int count = getItemsCount();
        // One row beyond the visible half on each side, so with 5 visible and current item 10,
        // rows 7 to 13 are built.
        int half = mVisibleItems / 2 + 1;
        int first = mCurrentItem - half;
        int last = mCurrentItem + half;
        // One more row on the side the offset pulls into view: a negative offset (items moving up)
        // needs a row below, and a positive one needs a row above.
        if (mScrollingOffset < 0) {
            last++;
        } else if (mScrollingOffset > 0) {
            first--;
        }
        if (mItemsLayout == null) {
            mItemsLayout = new LinearLayout(getContext());
            mItemsLayout.setOrientation(LinearLayout.VERTICAL);
        }
        // Views of the last frame are handed back to the adapter to be filled again.
        for (int i = 0; i < mItemsLayout.getChildCount(); i++) {
            View old = mItemsLayout.getChildAt(i);
            if (old.getTag() == EMPTY_TAG) {
                mEmptyRecycle.add(old);
            } else {
                mItemRecycle.add(old);
            }
        }
        mItemsLayout.removeAllViews();
        // mFirstItem can be negative; rows outside 0 to count-1 are empty padding views.
        mFirstItem = first;
        for (int i = first; i <= last; i++) {
            View view;
            if (i >= 0 && i < count) {
                view = mViewAdapter.getItem(i, mItemRecycle.poll(), mItemsLayout);
            } else {
                view = mViewAdapter.getEmptyItem(mEmptyRecycle.poll(), mItemsLayout);
                if (view != null) {
                    view.setTag(EMPTY_TAG);
                }
            }
            if (view == null) {
                // A placeholder keeps the row so that row positions stay aligned with indexes.
                view = new View(getContext());
            }
            // All rows get the same fixed height, so row i sits at (i - mFirstItem) × height
            // within the layout.
            mItemsLayout.addView(view, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, getItemHeight()));
        }
        int width = getWidth() - getPaddingLeft() - getPaddingRight();
        // Measured and laid out by hand because this layout is never added to the view tree and
        // only serves drawing.
        mItemsLayout.measure(MeasureSpec.makeMeasureSpec(Math.max(0, width), MeasureSpec.EXACTLY),
                MeasureSpec.makeMeasureSpec(0, MeasureSpec.UNSPECIFIED));
        mItemsLayout.layout(0, 0, mItemsLayout.getMeasuredWidth(), mItemsLayout.getMeasuredHeight());
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        if (getItemsCount() == 0) {
            return;
        }
        buildItems();
        int itemHeight = getItemHeight();
        float centerTop = (getHeight() - itemHeight) / 2f;
        // Item mCurrentItem sits in the centre, moved by the scrolling offset.
        float top = centerTop - (mCurrentItem - mFirstItem) * itemHeight + mScrollingOffset;
        canvas.save();
        canvas.translate(getPaddingLeft(), top);
        mItemsLayout.draw(canvas);
        canvas.restore();
        if (mDrawShadows) {
            // Each fade covers the whole area above or below the centre row.
            int shadowHeight = (int) centerTop;
            mShadowPaint.setShader(new LinearGradient(0, 0, 0, shadowHeight, 0xEEFFFFFF, 0x00FFFFFF, Shader.TileMode.CLAMP));
            canvas.drawRect(0, 0, getWidth(), shadowHeight, mShadowPaint);
            mShadowPaint.setShader(new LinearGradient(0, getHeight() - shadowHeight, 0, getHeight(), 0x00FFFFFF, 0xEEFFFFFF, Shader.TileMode.CLAMP));
            canvas.drawRect(0, getHeight() - shadowHeight, getWidth(), getHeight(), mShadowPaint);
        }
        if (mDrawLine) {
            canvas.drawLine(0, centerTop, getWidth(), centerTop, mLinePaint);
            canvas.drawLine(0, centerTop + itemHeight, getWidth(), centerTop + itemHeight, mLinePaint);
        }
    }

    // ---- scrolling ----

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        // When the wheel is disabled or empty, touches are consumed but ignored, so they do not
        // reach the views behind it.
        if (!isEnabled() || getItemsCount() == 0) {
            return true;
        }
        if (event.getActionMasked() == MotionEvent.ACTION_DOWN && getParent() != null) {
            // Stops parents such as scrolling containers from taking the drag away from the wheel.
            getParent().requestDisallowInterceptTouchEvent(true);
        }
        // An up that the detector does not handle, meaning the end of a drag rather than a tap or
        // fling, snaps to the nearest item.
        if (!mGestureDetector.onTouchEvent(event) && event.getActionMasked() == MotionEvent.ACTION_UP) {
            justify();
        }
        return true;
    }

    private final GestureDetector.SimpleOnGestureListener mGestureListener = new GestureDetector.SimpleOnGestureListener() {
        @Override
        public boolean onDown(MotionEvent e) {
            // A new touch stops a running fling or snap, so the finger takes over at the current
            // offset.
            if (mIsScrollingPerformed) {
                mScroller.forceFinished(true);
            }
            return true;
        }

        @Override
        public boolean onScroll(MotionEvent e1, MotionEvent e2, float distanceX, float distanceY) {
            startScrolling();
            // The detector reports distance as old position minus new, so it is negated to make a
            // downward finger move positive.
            doScroll((int) -distanceY);
            return true;
        }

        @Override
        public boolean onFling(MotionEvent e1, MotionEvent e2, float velocityX, float velocityY) {
            // The fling runs in absolute pixels from index × height + offset, bounded by ± the
            // whole list height; velocity is halved and negated to match doScroll's sign.
            mLastScrollY = mCurrentItem * getItemHeight() + mScrollingOffset;
            int maxY = getItemsCount() * getItemHeight();
            mScroller.fling(0, mLastScrollY, 0, (int) -velocityY / 2, 0, 0, -maxY, maxY);
            startScrolling();
            invalidate();
            return true;
        }

        @Override
        public boolean onSingleTapUp(MotionEvent e) {
            if (!mIsScrollingPerformed) {
                // Distance from the centre, rounded to whole rows: with 60 px rows, a tap 100 px
                // below centre gives (100 + 30) / 60 = 2 rows down.
                int distance = (int) e.getY() - getHeight() / 2;
                int items = (distance > 0 ? distance + getItemHeight() / 2 : distance - getItemHeight() / 2) / getItemHeight();
                int index = mCurrentItem + items;
                // Taps on padding rows beyond either end are ignored.
                if (index >= 0 && index < getItemsCount()) {
                    for (OnWheelClickedListener listener : clickingListeners) {
                        listener.onItemClicked(WheelView.this, index);
                    }
                }
            } else {
                // A tap during a scroll only snaps to the nearest item.
                justify();
            }
            return true;
        }
    };

    private void startScrolling() {
        if (!mIsScrollingPerformed) {
            mIsScrollingPerformed = true;
            for (OnWheelScrollListener listener : scrollingListeners) {
                listener.onScrollingStarted(this);
            }
        }
    }

    private void finishScrolling() {
        if (mIsScrollingPerformed) {
            mIsScrollingPerformed = false;
            for (OnWheelScrollListener listener : scrollingListeners) {
                listener.onScrollingFinished(this);
            }
        }
        invalidate();
    }

    /** Moves the items by delta pixels (positive down), changing the current item as they pass. */
    private void doScroll(int delta) {
        int itemHeight = getItemHeight();
        mScrollingOffset += delta;
        // Whole rows passed: an offset of 130 with 60 px rows gives count 2, so the current item
        // moves back 2 and 10 px remain.
        int count = mScrollingOffset / itemHeight;
        int pos = mCurrentItem - count;
        int itemsCount = getItemsCount();
        // At the ends the count is cut, so the current item stops at 0 or at the last index.
        if (pos < 0) {
            count = mCurrentItem;
            pos = 0;
        } else if (pos >= itemsCount) {
            count = mCurrentItem - itemsCount + 1;
            pos = itemsCount - 1;
        }
        // Saved because setCurrentItem(pos, false) clears mScrollingOffset.
        int offset = mScrollingOffset;
        if (pos != mCurrentItem) {
            setCurrentItem(pos, false);
        }
        // Only the whole rows actually passed are removed, so at an end the leftover can exceed a
        // row until the clamp below.
        mScrollingOffset = offset - count * itemHeight;
        // At either end the items may only be pulled a little past.
        if ((mCurrentItem == 0 && mScrollingOffset > itemHeight / 2)) {
            mScrollingOffset = itemHeight / 2;
        } else if (mCurrentItem == itemsCount - 1 && mScrollingOffset < -itemHeight / 2) {
            mScrollingOffset = -itemHeight / 2;
        }
        invalidate();
    }

    /** Snaps the nearest item to the centre. */
    private void justify() {
        int itemHeight = getItemHeight();
        int offset = mScrollingOffset;
        // Past half a row the snap goes on to the next item: offset -40 with 60 px rows becomes
        // 20, and scrolling by that brings the offset to -60, which doScroll turns into the next
        // item with offset 0.
        if (Math.abs(offset) > itemHeight / 2) {
            offset += offset < 0 ? itemHeight : -itemHeight;
        }
        // An offset of 1 px or less is left as it is and scrolling is declared finished.
        if (Math.abs(offset) > 1) {
            mLastScrollY = 0;
            mScroller.startScroll(0, 0, 0, offset, SCROLL_DURATION);
            invalidate();
        } else {
            finishScrolling();
        }
    }

    @Override
    public void computeScroll() {
        if (!mScroller.computeScrollOffset()) {
            return;
        }
        int currY = mScroller.getCurrY();
        // Previous minus new position, so a Scroller moving toward larger values moves the items
        // up.
        int delta = mLastScrollY - currY;
        mLastScrollY = currY;
        if (delta != 0) {
            doScroll(delta);
        }
        // When the Scroller ends, justify either starts a final snap or, with the offset near 0,
        // ends scrolling.
        if (mScroller.isFinished()) {
            justify();
        } else {
            postInvalidateOnAnimation();
        }
    }
}
