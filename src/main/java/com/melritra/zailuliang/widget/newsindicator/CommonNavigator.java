/*
 * Builds a horizontally scrolling row of title views and one indicator view from a
 * CommonNavigatorAdapter. It keeps them in step with a pager that forwards its scroll, select and
 * state events to the public onPage methods. init rebuilds both from the adapter when the adapter
 * is set, when it reports a change through the registered observer, and on attach. onMeasure
 * chooses between equal-width titles and natural widths; onLayout then records title and text
 * bounds for the indicator and centres the current title. mCurrentIndex is the state shared by the
 * rebuild, the layout and the scroll events.
 */
package com.melritra.zailuliang.widget.newsindicator;

import android.content.Context;
import android.database.DataSetObserver;
import android.graphics.Rect;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.HorizontalScrollView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.viewpager.widget.ViewPager;

import com.melritra.zailuliang.widget.newsindicator.view.IPagerIndicator;
import com.melritra.zailuliang.widget.newsindicator.view.IPagerTitleView;

import java.util.ArrayList;
import java.util.List;

/**
 * Row of tab titles from a CommonNavigatorAdapter with its indicator under them. Titles share the
 * width when they fit, otherwise the row scrolls and keeps the current title in view. Titles and
 * indicator follow the pager as it scrolls.
 */
public class CommonNavigator extends FrameLayout {

    private final HorizontalScrollView mScrollView;
    private final LinearLayout mTitleContainer;
    private final FrameLayout mIndicatorContainer;
    private CommonNavigatorAdapter mAdapter;
    private IPagerIndicator mIndicator;
    /**
     * Bounds of each title relative to the title row, refilled after every layout; index i matches
     * child i of mTitleContainer.
     */
    private final List<Rect> mTitleBounds = new ArrayList<Rect>();
    /**
     * The same boxes narrowed to the text width for TextView titles; other titles keep their full
     * box.
     */
    private final List<Rect> mContentBounds = new ArrayList<Rect>();
    /**
     * Index of the selected page; set by onPageSelected and clamped by init.
     */
    private int mCurrentIndex;
    private int mTotalCount;

    /**
     * Any change reported by the adapter rebuilds all titles and the indicator.
     */
    private final DataSetObserver mObserver = new DataSetObserver() {
        @Override
        public void onChanged() {
            init();
        }
    };

    public CommonNavigator(Context context) {
        super(context);
        mScrollView = new HorizontalScrollView(context);
        mScrollView.setHorizontalScrollBarEnabled(false);
        // fillViewport lets the title row stretch to the full width when the titles fit, which the
        // equal-width case in onMeasure relies on.
        mScrollView.setFillViewport(true);
        FrameLayout content = new FrameLayout(context);
        mTitleContainer = new LinearLayout(context);
        mTitleContainer.setOrientation(LinearLayout.HORIZONTAL);
        mIndicatorContainer = new FrameLayout(context);
        content.addView(mTitleContainer, new FrameLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.MATCH_PARENT));
        content.addView(mIndicatorContainer, new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        mScrollView.addView(content, new FrameLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.MATCH_PARENT));
        addView(mScrollView, new LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
    }

    public void setAdapter(CommonNavigatorAdapter adapter) {
        // Setting the same adapter again returns at once, so it is neither rebuilt nor registered
        // twice.
        if (mAdapter == adapter) {
            return;
        }
        if (mAdapter != null) {
            // The old adapter is unregistered so its later changes no longer rebuild this
            // navigator.
            mAdapter.unregisterDataSetObserver(mObserver);
        }
        mAdapter = adapter;
        if (mAdapter != null) {
            mAdapter.registerDataSetObserver(mObserver);
        }
        init();
    }

    /** Rebuilds the titles from the adapter. */
    public void notifyDataSetChanged() {
        if (mAdapter != null) {
            // The rebuild happens through this navigator's observer on the adapter, which calls
            // init.
            mAdapter.notifyDataSetChanged();
        }
    }

    void onAttachToMagicIndicator() {
        init();
    }

    void onDetachFromMagicIndicator() {
    }

    private void init() {
        mTitleContainer.removeAllViews();
        mIndicatorContainer.removeAllViews();
        mIndicator = null;
        mTotalCount = mAdapter == null ? 0 : mAdapter.getCount();
        // Keeps the current index within the new count: index 5 with 3 titles becomes 2, and with
        // no titles it becomes 0.
        if (mCurrentIndex >= mTotalCount) {
            mCurrentIndex = Math.max(0, mTotalCount - 1);
        }
        for (int i = 0; i < mTotalCount; i++) {
            IPagerTitleView titleView = mAdapter.getTitleView(getContext(), i);
            // A title that is not a View is not added to the row.
            if (titleView instanceof View) {
                LinearLayout.LayoutParams lp = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.MATCH_PARENT);
                mTitleContainer.addView((View) titleView, lp);
                // New titles start fully selected or fully left, with no animation, as they would
                // be once the pager has settled.
                if (i == mCurrentIndex) {
                    titleView.onSelected(i, mTotalCount);
                    titleView.onEnter(i, mTotalCount, 1f, false);
                } else {
                    titleView.onDeselected(i, mTotalCount);
                    titleView.onLeave(i, mTotalCount, 1f, false);
                }
            }
        }
        if (mAdapter != null) {
            mIndicator = mAdapter.getIndicator(getContext());
            if (mIndicator instanceof View) {
                // The indicator fills a layer on top of the titles, so it can draw anywhere along
                // them.
                mIndicatorContainer.addView((View) mIndicator, new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
            }
        }
        // Forces a new measure and layout, which is where the positions reach the indicator.
        requestLayout();
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // Titles that fit share the width equally; otherwise each keeps its own width and the
        // row scrolls.
        int width = MeasureSpec.getSize(widthMeasureSpec);
        int total = 0;
        for (int i = 0; i < mTitleContainer.getChildCount(); i++) {
            View child = mTitleContainer.getChildAt(i);
            LinearLayout.LayoutParams lp = (LinearLayout.LayoutParams) child.getLayoutParams();
            // Weights from the previous pass are cleared first, so each title is measured at its
            // natural width.
            lp.width = ViewGroup.LayoutParams.WRAP_CONTENT;
            lp.weight = 0;
            child.measure(MeasureSpec.makeMeasureSpec(0, MeasureSpec.UNSPECIFIED), MeasureSpec.makeMeasureSpec(0, MeasureSpec.UNSPECIFIED));
            total += child.getMeasuredWidth();
        }
        // Example: on a 1080 px wide navigator, titles of 200, 300 and 250 px (750 in all) each
        // get 360 px, while titles adding up to 1200 px keep their widths and the row scrolls.
        // With no titles the total is 0 and the row wraps.
        if (total > 0 && total <= width) {
            for (int i = 0; i < mTitleContainer.getChildCount(); i++) {
                LinearLayout.LayoutParams lp = (LinearLayout.LayoutParams) mTitleContainer.getChildAt(i).getLayoutParams();
                lp.width = 0;
                lp.weight = 1;
            }
            mTitleContainer.getLayoutParams().width = ViewGroup.LayoutParams.MATCH_PARENT;
        } else {
            mTitleContainer.getLayoutParams().width = ViewGroup.LayoutParams.WRAP_CONTENT;
        }
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
    }

    @Override
    protected void onLayout(boolean changed, int left, int top, int right, int bottom) {
        super.onLayout(changed, left, top, right, bottom);
        // Bounds are recomputed after each layout, since widths change with the equal-share
        // decision.
        preparePositionData();
        if (mIndicator != null) {
            mIndicator.onPositionDataProvide(mTitleBounds, mContentBounds);
            // Places the indicator on the current title with no offset, which also covers the
            // state right after a rebuild.
            mIndicator.onPageScrolled(mCurrentIndex, 0, 0);
        }
        // Centres the current title whenever the view is laid out.
        scrollToTitle(mCurrentIndex, 0);
    }

    private void preparePositionData() {
        mTitleBounds.clear();
        mContentBounds.clear();
        for (int i = 0; i < mTitleContainer.getChildCount(); i++) {
            View v = mTitleContainer.getChildAt(i);
            Rect bounds = new Rect(v.getLeft(), v.getTop(), v.getRight(), v.getBottom());
            mTitleBounds.add(bounds);
            Rect content = new Rect(bounds);
            if (v instanceof TextView) {
                int textWidth = (int) ((TextView) v).getPaint().measureText(((TextView) v).getText().toString());
                // The text box is centred in the title: a 360 px title at left 0 with 120 px of
                // text gets content from 120 to 240.
                content.left = bounds.left + (bounds.width() - textWidth) / 2;
                content.right = content.left + textWidth;
            }
            mContentBounds.add(content);
        }
    }

    private void scrollToTitle(int position, float offset) {
        if (mTitleBounds.isEmpty() || position < 0 || position >= mTitleBounds.size()) {
            return;
        }
        Rect current = mTitleBounds.get(position);
        float center = current.centerX();
        if (position + 1 < mTitleBounds.size()) {
            // During a swipe the target centre moves linearly toward the next title: centres at
            // 1000 and 1300 with offset 0.5 give 1150.
            center += (mTitleBounds.get(position + 1).centerX() - current.centerX()) * offset;
        }
        // Puts that centre in the middle of the navigator, e.g. scrollTo(610) on a 1080 px wide
        // navigator. HorizontalScrollView clamps values outside its range, such as the negative
        // ones near the first title.
        mScrollView.scrollTo((int) (center - getWidth() / 2f), 0);
    }

    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
        if (mAdapter == null) {
            return;
        }
        if (mIndicator != null) {
            mIndicator.onPageScrolled(position, positionOffset, positionOffsetPixels);
        }
        // The page at position is left as the next one is entered.
        for (int i = 0; i < mTitleContainer.getChildCount(); i++) {
            View v = mTitleContainer.getChildAt(i);
            if (!(v instanceof IPagerTitleView)) {
                continue;
            }
            IPagerTitleView title = (IPagerTitleView) v;
            // position is the page on the left of the swipe and positionOffset grows from 0 to 1
            // as the next page comes in, so these two titles change in opposite directions.
            if (i == position) {
                title.onLeave(i, mTotalCount, positionOffset, true);
            } else if (i == position + 1) {
                title.onEnter(i, mTotalCount, positionOffset, true);
            } else if (i != mCurrentIndex) {
                title.onLeave(i, mTotalCount, 1f, true);
            }
        }
        scrollToTitle(position, positionOffset);
    }

    public void onPageSelected(int position) {
        if (mAdapter == null) {
            return;
        }
        // Only selection changes here; the entering and leaving state is settled when the scroll
        // state turns idle.
        mCurrentIndex = position;
        for (int i = 0; i < mTitleContainer.getChildCount(); i++) {
            View v = mTitleContainer.getChildAt(i);
            if (v instanceof IPagerTitleView) {
                if (i == position) {
                    ((IPagerTitleView) v).onSelected(i, mTotalCount);
                } else {
                    ((IPagerTitleView) v).onDeselected(i, mTotalCount);
                }
            }
        }
        if (mIndicator != null) {
            mIndicator.onPageSelected(position);
        }
    }

    public void onPageScrollStateChanged(int state) {
        if (mAdapter == null) {
            return;
        }
        // Only the idle state resets the titles; while dragging or settling they are driven by
        // onPageScrolled.
        if (state == ViewPager.SCROLL_STATE_IDLE) {
            // Settled: only the current title stays lit.
            for (int i = 0; i < mTitleContainer.getChildCount(); i++) {
                View v = mTitleContainer.getChildAt(i);
                if (v instanceof IPagerTitleView) {
                    if (i == mCurrentIndex) {
                        ((IPagerTitleView) v).onEnter(i, mTotalCount, 1f, false);
                    } else {
                        ((IPagerTitleView) v).onLeave(i, mTotalCount, 1f, false);
                    }
                }
            }
        }
        if (mIndicator != null) {
            // The indicator receives every state change, not only idle.
            mIndicator.onPageScrollStateChanged(state);
        }
    }
}
