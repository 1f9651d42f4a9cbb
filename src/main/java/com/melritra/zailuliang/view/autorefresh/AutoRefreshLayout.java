/*
 * Wraps a pull-to-refresh RecyclerView in a FrameLayout and adds a load-more row, item spacing,
 * and grid or staggered layouts. The caller passes its adapter to setAdapter, which wraps it in an
 * AutoRefreshAdapter together with the load-more row and any header or footer, then installs the
 * matching layout manager. The spacing decoration, span lookup and scroll checks all query that
 * wrapper's view types. Pull-to-refresh and load-more both report through RefreshListen, and the
 * caller ends them with onRefreshComplete, onLoadMoreSuccesse, onLoadMoreError or
 * onLoadMoreFinish. The shared loadStatus field gates load-more: a scroll starts one only from
 * LOAD_INIT, and a tap also starts one from LOAD_MORE_FAIRE. The status becomes LOADING before the
 * listener is called, so the same load cannot start twice.
 */
package com.melritra.zailuliang.view.autorefresh;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Rect;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.view.ViewCompat;
import androidx.recyclerview.widget.DefaultItemAnimator;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.recyclerview.widget.StaggeredGridLayoutManager;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.handmark.pulltorefresh.library.ILoadingLayout;
import com.handmark.pulltorefresh.library.PullToRefreshBase;
import com.handmark.pulltorefresh.library.PullToRefreshRecyclerView;
import com.hyphenate.util.DensityUtil;
import com.melritra.zailuliang.R;
import com.melritra.zailuliang.core.utils.DensityUtils;

/**
 * The views built in init last for the whole life of the layout. setAdapter may be called again,
 * and each call replaces the wrapper adapter and the layout manager.
 */
public class AutoRefreshLayout extends FrameLayout {

    private Context mContext;

    /**
     * The pull wrapper is the child this layout adds itself. mRecyclerView is its inner
     * refreshable view, so list calls go to mRecyclerView while refresh state goes to the wrapper.
     */
    private PullToRefreshRecyclerView mPullToRefreshRecyclerView;

    private RecyclerView mRecyclerView;
    /**
     * Non-null only when the current adapter was set without the staggered layout, because the
     * staggered branch of setAdapter nulls it. Every helper that branches on it treats null as
     * staggered mode.
     */
    private GridLayoutManager mGirdLayoutManager;
    private StaggeredGridLayoutManager mStaggeredGridLayoutManager;
    private Drawable spaceDivider;
    // item间距
    private int itemSpacing;
    // 分隔线是否包含边缘
    private boolean includeEdge = false;
    /**
     * Wrapper around the caller's adapter, rebuilt by each setAdapter call. It is null until then,
     * which the notify methods check for.
     */
    private AutoRefreshAdapter mAdapter;
    private RefreshListen onRefreshListen;

    /**
     * Starts as BOTH, and init applies it to the pull view and the load-more row through
     * setRefreshMode.
     */
    private RefreshMode refreshMode = RefreshMode.getDefault();

    private OnRecyclerViewTouchListener onRecyclerViewTouchListener;

    private OnScrollListener onScrollListener;
    /**
     * The grid span lookup consults this only for positions whose view type is not 9001, 9002 or
     * 9003. It is read at lookup time, so setting it after setAdapter still takes effect.
     */
    private GridLayoutManager.SpanSizeLookup spanSizeLookup;

    private SwipeRefreshLayout mSwipeRefreshLayout;
    /**
     * Column count shared with the spacing decoration. setAdapter writes it, and it must be at
     * least 1 because the decoration divides by it.
     */
    private int spanCount = 1;

    public final static int LOAD_MORE_FAIRE = 2;
    public final static int LOADING = 1;
    public final static int LOAD_INIT = 0;
    public final static int LOAD_MORE_FINISH = 3;
    /**
     * Current load-more state, one of the four constants above. It is public and writable, and
     * setLoadStatus also assigns it without updating the label or the status listener.
     */
    public int loadStatus = LOAD_INIT;
    private TextView mMoreTV;
    /**
     * Text shown in the LOAD_MORE_FINISH state. A change made through setLoadMoreFinishLabel shows
     * on the next switch to that state.
     */
    private String loadMoreFinishLabel = "没有更多内容了";
    /**
     * Row holding the load-more label or a custom view. Every AutoRefreshAdapter this layout
     * creates receives it, and its visibility follows the refresh mode.
     */
    private LinearLayout mLoadMoreView;
    /**
     * Receives each status change from updateLoadMoreStatus and loading(), and is the only way a
     * custom load-more view learns what to show.
     */
    private StatusCallBackListen mStatusCallBackListen;
    /**
     * Kept so that later setAdapter calls pass the same header and footer into the new wrapper.
     */
    private View headerView;
    private View footerView;

    public LinearLayout getLoadMoreView() {
        return mLoadMoreView;
    }

    public AutoRefreshLayout(@NonNull Context context) {
        super(context);
        init(context);
    }

    public AutoRefreshLayout(@NonNull Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        init(context);
    }

    public AutoRefreshLayout(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init(context);
    }

    /**
     * Builds the children in dependency order. The pull view and its RecyclerView come first, then
     * the load-more row and its label, which must exist before updateLoadMoreStatus writes to it.
     * Listeners and the decoration follow, and setRefreshMode runs last because it needs both the
     * pull view and the load-more row.
     */
    private void init(Context context) {
        mContext = context;
        setBackgroundColor(mContext.getResources().getColor(R.color.base_bg_color));
        // Default spacing of 3 dp, converted to whole pixels by dip2px; for example, 8 px at a
        // density of 2.75.
        itemSpacing = dip2px(context, 3);
        mPullToRefreshRecyclerView = new PullToRefreshRecyclerView(mContext);
        ViewGroup.LayoutParams layoutParams = new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
        mPullToRefreshRecyclerView.setLayoutParams(layoutParams);
        mRecyclerView = mPullToRefreshRecyclerView.getRefreshableView();
        mLoadMoreView = new LinearLayout(mContext);
        // StaggeredGridLayoutManager.LayoutParams is a RecyclerView.LayoutParams subclass, so the
        // row can sit in the list under either layout manager. Its height is 50 dp.
        StaggeredGridLayoutManager.LayoutParams layoutParams1 = new StaggeredGridLayoutManager.LayoutParams(LayoutParams.MATCH_PARENT, dip2px(mContext, 50));
        mLoadMoreView.setLayoutParams(layoutParams1);
        mLoadMoreView.setOrientation(LinearLayout.VERTICAL);
        mLoadMoreView.setGravity(Gravity.CENTER);
        mLoadMoreView.setVisibility(GONE);
        // A tap starts a load only from LOAD_INIT or LOAD_MORE_FAIRE. LOADING and LOAD_MORE_FINISH
        // do nothing, and canLoadMore makes taps inert in DISABLED and PULL_FROM_START modes.
        mLoadMoreView.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                switch (loadStatus) {
                    case LOAD_INIT:
                        if (null != onRefreshListen && canLoadMore()) {
                            // Switching to LOADING before the callback stops a second tap, or the
                            // scroll trigger, from starting a duplicate load.
                            updateLoadMoreStatus(LOADING);
                            onRefreshListen.onLoadMore();
                        }
                        break;
                    case LOADING:
                        break;
                    case LOAD_MORE_FAIRE:
                        if (null != onRefreshListen && canLoadMore()) {
                            updateLoadMoreStatus(LOADING);
                            onRefreshListen.onLoadMore();
                        }
                        break;
                }
            }
        });
        mMoreTV = new TextView(mContext);
        mMoreTV.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        mMoreTV.setTextSize(DensityUtils.px2sp(mContext,DensityUtils.dip2px(mContext,12)));
        mLoadMoreView.addView(mMoreTV);
        // No status listener can be set yet, so this only sets the initial label and status.
        updateLoadMoreStatus(LOAD_INIT);
        initSwipeRefreshLayout();
        initRecyclerView();

        // Added as the first child, so any views added to this FrameLayout later are drawn above
        // the list.
        addView(mPullToRefreshRecyclerView, 0);
        // Applies the default mode, replacing the PULL_FROM_START mode set in
        // initSwipeRefreshLayout.
        setRefreshMode(refreshMode);
    }

    public ILoadingLayout getLoadingLayout() {
        return mPullToRefreshRecyclerView.getLoadingLayoutProxy();
    }

    public void setAutoRefresh() {
        mPullToRefreshRecyclerView.setAutoRefresh();
    }

    private void initSwipeRefreshLayout() {
        mPullToRefreshRecyclerView.setMode(PullToRefreshBase.Mode.PULL_FROM_START);
        mPullToRefreshRecyclerView.setOnRefreshListener(new PullToRefreshBase.OnRefreshListener<RecyclerView>() {
            @Override
            public void onRefresh(PullToRefreshBase<RecyclerView> refreshView) {
                // When there is no listener, or the mode forbids refreshing, the pull is closed at
                // once so the header does not stay in its refreshing state.
                if (null != onRefreshListen && canRefresh()) {
                    // A refresh also marks the load-more state LOADING. This blocks scroll and tap
                    // load-more until onRefreshComplete resets it.
                    updateLoadMoreStatus(LOADING);
                    onRefreshListen.onRefresh();

                } else {
                    mPullToRefreshRecyclerView.onRefreshComplete();
                }
            }
        });



        mPullToRefreshRecyclerView.setOnTouchListener(new OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                // The callback's boolean result is ignored. Returning false lets the pull view go
                // on handling the event itself.
                if (null != onRecyclerViewTouchListener) {
                    onRecyclerViewTouchListener.onTouch(v, event);

                }
                return false;
            }
        });
    }


    public RecyclerView getRecyclerView() {
        return mRecyclerView;
    }

    public void setOnRecyclerViewTouchListener(OnRecyclerViewTouchListener onRecyclerViewTouchListener) {
        this.onRecyclerViewTouchListener = onRecyclerViewTouchListener;
    }

    public RefreshListen getOnRefreshListen() {
        return onRefreshListen;
    }

    public OnScrollListener getOnScrollListener() {
        return onScrollListener;
    }

    public void setOnScrollListener(OnScrollListener onScrollListener) {
        this.onScrollListener = onScrollListener;
    }

    public void setSpanSizeLookup(GridLayoutManager.SpanSizeLookup spanSizeLookup) {
        this.spanSizeLookup = spanSizeLookup;
    }

    private void initRecyclerView() {
        // Spacing decoration, computed again for each child on every layout pass. Changes to
        // itemSpacing or spanCount therefore apply at the next layout.
        mRecyclerView.addItemDecoration(new RecyclerView.ItemDecoration() {
            @Override
            public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
                int itemPosition = parent.getChildAdapterPosition(view);
                // A view being removed reports NO_POSITION (-1) and keeps empty offsets.
                if (itemPosition < 0)
                    return;
                final int COLUMN_COUNT = spanCount;
                // View types 9001 and 9002 get fixed spacing along their edges, and every other
                // type is spaced as a grid cell.
                int itemViewType = mAdapter.getItemViewType(itemPosition);
                if (itemViewType == 9001) {
                    // Type 9001 gets spacing only below it when includeEdge is false. When
                    // includeEdge is true it gets spacing above and at both sides, and none below.
                    if (!includeEdge) {
                        outRect.bottom = itemSpacing;
                    } else {
                        outRect.top = itemSpacing;
                        outRect.left = itemSpacing;
                        outRect.right = itemSpacing;
                        outRect.bottom = 0;
                    }
                } else if (itemViewType == 9002) {
                    // Type 9002 mirrors 9001: spacing above when edges are excluded, or at both
                    // sides and below when they are included.
                    if (!includeEdge) {
                        outRect.top = itemSpacing;

                        outRect.bottom = 0;
                    } else {
                        outRect.left = itemSpacing;
                        outRect.right = itemSpacing;
                        outRect.top = 0;
                        outRect.bottom = itemSpacing;
                    }
                } else {
                    // Subtracting the header count makes the first grid item column 0, so the
                    // modulo below counts grid items only.
                    itemPosition = itemPosition - mAdapter.getHeaderCount();
                    int column = itemPosition % COLUMN_COUNT; // item在每行中是第几个
                    // A staggered grid places each item in whichever span is shortest, so the
                    // item's real span index replaces the modulo value.
                    if (view.getLayoutParams() instanceof StaggeredGridLayoutManager.LayoutParams) {
                        column = ((StaggeredGridLayoutManager.LayoutParams) view.getLayoutParams()).getSpanIndex();
                    }
                    if (includeEdge) {
                        // Edge mode gives every column the same total width and puts a full gap at
                        // the outer edges. With itemSpacing 9 and 3 columns, the lefts are 9, 6, 3
                        // and the rights are 3, 6, 9, so each inner gap is 3 + 6 = 9.
                        outRect.left = itemSpacing
                                - column
                                * itemSpacing / COLUMN_COUNT;
                        // Each product is formed before the integer division, so rounding happens
                        // only once per value.
                        outRect.right = (column + 1)
                                * itemSpacing / COLUMN_COUNT;

                        // Only the first row gets top spacing and every item gets bottom spacing.
                        // Rows are thus separated by one gap, with a gap at the very top and
                        // bottom.
                        if (itemPosition < COLUMN_COUNT) { // 如果是第一行，则顶部也需要补充间隔
                            outRect.top = itemSpacing;
                        }
                        outRect.bottom = itemSpacing;
                    } else {
                        // Without edges, the outer sides get no spacing. With itemSpacing 9 and 3
                        // columns, the lefts are 0, 3, 6 and the rights are 6, 3, 0, so each inner
                        // gap is 6 + 3 = 9 and each column gives up 6.
                        outRect.left = column * itemSpacing / COLUMN_COUNT;
                        outRect.right = itemSpacing
                                - (column + 1)
                                * itemSpacing / COLUMN_COUNT;
                        // Every row except the first gets top spacing, which leaves one gap
                        // between rows and none at the top of the list.
                        if (itemPosition >= COLUMN_COUNT) {
                            outRect.top = itemSpacing;
                        }
                    }
                }
            }
        });

        mRecyclerView.setItemAnimator(new DefaultItemAnimator());

        mRecyclerView.setHasFixedSize(true);

        // Forwards scroll events to the caller's listener, then uses scroll-state changes to
        // trigger load-more.
        mRecyclerView.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrolled(@NonNull RecyclerView recyclerView, int dx, int dy) {
                super.onScrolled(recyclerView, dx, dy);
                if (onScrollListener != null) {
                    onScrollListener.onScrolled(recyclerView, dx, dy);
                }
            }

            @Override
            public void onScrollStateChanged(@NonNull RecyclerView recyclerView, int newState) {
                super.onScrollStateChanged(recyclerView, newState);
                if (onScrollListener != null) {
                    onScrollListener.onScrollStateChanged(recyclerView, newState);
                }
                // Automatic loading runs only from LOAD_INIT. LOADING, LOAD_MORE_FAIRE and
                // LOAD_MORE_FINISH all wait for a tap or a call from the caller.
                if (loadStatus == LOAD_INIT) {
                    // When every item fits on screen and the list cannot scroll either way, this
                    // path never starts a load; the user must tap the load-more row instead.
                    if (canChildScrollDown(recyclerView) || canChildScrollUp(recyclerView)) {
                        int lastVisibleItemPosition = findLastVisibleItemPosition();
                        switch (newState) {
                            case RecyclerView.SCROLL_STATE_IDLE:
                            case RecyclerView.SCROLL_STATE_DRAGGING:
                                // Fires when the last wrapper position is visible: with 21 items,
                                // a last visible position of 20 gives 20 + 1 == 21. SETTLING is
                                // not listed, so the check runs when scrolling comes to rest or a
                                // drag begins.
                                if (lastVisibleItemPosition + 1 == mAdapter.getItemCount()) {
                                    if (null != onRefreshListen && canLoadMore()) {
                                        updateLoadMoreStatus(LOADING);
                                        onRefreshListen.onLoadMore();
                                    }
                                }

                                break;
                        }
                    }

                }
            }
        });
    }


    public boolean isRefreshing() {
        return mPullToRefreshRecyclerView.isRefreshing();
    }

    /**
     * 获取当前最后一个可见Item的位置
     */
    public int findLastVisibleItemPosition() {
        // Grid mode asks the GridLayoutManager. Otherwise the staggered manager is used, and only
        // the entry for its first span is returned.
        if (mGirdLayoutManager != null) {
            return mGirdLayoutManager.findLastVisibleItemPosition();
        } else {
            int[] findLastVisibleItemPositions = mStaggeredGridLayoutManager.findLastVisibleItemPositions(null);
            return findLastVisibleItemPositions[0];
        }
    }

    /**
     * 获取当前第一个可见Item的位置
     */
    public int findFirstVisibleItemPosition() {
        // Follows the same rule as findLastVisibleItemPosition: in staggered mode, only the first
        // span's entry is returned.
        if (mGirdLayoutManager != null) {
            return mGirdLayoutManager.findFirstVisibleItemPosition();
        } else {
            int[] findLastVisibleItemPositions = mStaggeredGridLayoutManager.findFirstVisibleItemPositions(null);
            return findLastVisibleItemPositions[0];
        }
    }


    /**
     * 获取当前第一个完全显示的Item下标
     */
    public int findFirstCompletelyVisibleItemPosition() {
        // In staggered mode, the result is again taken from the first span only.
        if (mGirdLayoutManager != null) {
            return mGirdLayoutManager.findFirstCompletelyVisibleItemPosition();
        } else {
            int[] findLastVisibleItemPositions = mStaggeredGridLayoutManager.findFirstCompletelyVisibleItemPositions(null);
            return findLastVisibleItemPositions[0];
        }
    }

    private void drawHorizontal(Canvas canvas, RecyclerView parent, int dividerHeight, Drawable divider) {
        int childCount = parent.getChildCount();
        for (int i = 0; i < childCount; i++) {
            View child = parent.getChildAt(i);
            int adapterPosition = parent.getChildAdapterPosition(child);
            int itemViewType = mAdapter.getItemViewType(adapterPosition);
            if (itemViewType == 9001 || itemViewType == 9003 ||
                    itemViewType == 9002) {
                continue;
            }
            int left = child.getLeft() - dividerHeight;
            int right = child.getRight() + dividerHeight;

            int top;
            int bottom;

            top = child.getTop() - dividerHeight;
            bottom = child.getTop();
            divider.setBounds(left, top, right, bottom);
            divider.draw(canvas);

            top = child.getBottom();
            bottom = child.getBottom() + dividerHeight;
            divider.setBounds(left, top, right, bottom);
            divider.draw(canvas);
        }
    }

    private void drawVertical(Canvas canvas, RecyclerView parent, int dividerWidth, Drawable divider) {
        int childCount = parent.getChildCount();
        for (int i = 0; i < childCount; i++) {
            View child = parent.getChildAt(i);
            int adapterPosition = parent.getChildAdapterPosition(child);
            int itemViewType = mAdapter.getItemViewType(adapterPosition);
            if (itemViewType == 9001 || itemViewType == 9003 ||
                    itemViewType == 9002) {
                continue;
            }
            int left;
            int right;
            int top = child.getTop() - dividerWidth;
            int bottom = child.getBottom() + dividerWidth;

            left = child.getLeft();
            right = child.getLeft() - dividerWidth;
            divider.setBounds(right, top, left, bottom);
            divider.draw(canvas);

            left = child.getRight();
            right = child.getRight() + dividerWidth;
            divider.setBounds(left, top, right, bottom);
            divider.draw(canvas);
        }
    }

    public void setOnRefreshListen(RefreshListen onRefreshListen) {
        this.onRefreshListen = onRefreshListen;
    }


    /**
     * 设置普通RecyclerView数据适配器
     */
    public void setAdapter(RecyclerView.Adapter adapter) {
        // Uses one column on the non-staggered branch, which means a one-column GridLayoutManager.
        setAdapter(adapter, null, 1);
    }

    /**
     * Each call builds a new AutoRefreshAdapter holding the current load-more row, header and
     * footer, and a new layout manager. A layoutType of null, Grid or Linear takes the same
     * GridLayoutManager branch with column spans.
     */
    public void setAdapter(RecyclerView.Adapter adapter, Layout layoutType, final int column) {
        spanCount = column;
        if (layoutType == Layout.StaggeredGrid) {
            mGirdLayoutManager = null;

            mAdapter = new AutoRefreshAdapter(mContext, this, mRecyclerView, adapter, mLoadMoreView, headerView, footerView);
            mRecyclerView.setAdapter(mAdapter);
            mStaggeredGridLayoutManager = new StaggeredGridLayoutManager(column, StaggeredGridLayoutManager.VERTICAL);
            mRecyclerView.setLayoutManager(mStaggeredGridLayoutManager);
        } else {
            mAdapter = new AutoRefreshAdapter(mContext, this, mRecyclerView, adapter, mLoadMoreView, headerView, footerView);
            mRecyclerView.setAdapter(mAdapter);
            mGirdLayoutManager = new GridLayoutManager(mContext, column);
            mGirdLayoutManager.setSpanCount(column);
            mRecyclerView.setLayoutManager(mGirdLayoutManager);

            // Types 9001, 9002 and 9003 fill the whole row; for example, they take 2 spans when
            // column is 2. Other positions use the caller's spanSizeLookup if one is set, and 1
            // span otherwise.
            mGirdLayoutManager.setSpanSizeLookup(new GridLayoutManager.SpanSizeLookup() {
                @Override
                public int getSpanSize(int position) {


                    if (mAdapter.getItemViewType(position) == 9001

                            || mAdapter.getItemViewType(position) == 9002

                            || mAdapter.getItemViewType(position) == 9003
                    ) {
                        return mGirdLayoutManager.getSpanCount();
                    }
                    if (spanSizeLookup != null) {
                        return spanSizeLookup.getSpanSize(position);
                    }
                    return 1;
                }
            });
        }
    }
    /**
     * Works like the three-argument form, but in grid mode it also asks the list to open at
     * adapter position position, with that item left pixels from the top. Staggered mode ignores
     * both values.
     */
    public void setAdapter(RecyclerView.Adapter adapter, Layout layoutType, final int column,int position,int left) {
        spanCount = column;
        if (layoutType == Layout.StaggeredGrid) {
            mGirdLayoutManager = null;

            mAdapter = new AutoRefreshAdapter(mContext, this, mRecyclerView, adapter, mLoadMoreView, headerView, footerView);
            mRecyclerView.setAdapter(mAdapter);
            mStaggeredGridLayoutManager = new StaggeredGridLayoutManager(column, StaggeredGridLayoutManager.VERTICAL);
            mRecyclerView.setLayoutManager(mStaggeredGridLayoutManager);
        } else {
            mAdapter = new AutoRefreshAdapter(mContext, this, mRecyclerView, adapter, mLoadMoreView, headerView, footerView);
            mRecyclerView.setAdapter(mAdapter);
            mGirdLayoutManager = new GridLayoutManager(mContext, column);
            // Called before the manager is attached, so the position is stored as pending and
            // applied at the manager's first layout.
            mGirdLayoutManager.scrollToPositionWithOffset(position,left);
            mGirdLayoutManager.setSpanCount(column);
            mRecyclerView.setLayoutManager(mGirdLayoutManager);


            mGirdLayoutManager.setSpanSizeLookup(new GridLayoutManager.SpanSizeLookup() {
                @Override
                public int getSpanSize(int position) {


                    if (mAdapter.getItemViewType(position) == 9001

                            || mAdapter.getItemViewType(position) == 9002

                            || mAdapter.getItemViewType(position) == 9003
                    ) {
                        return mGirdLayoutManager.getSpanCount();
                    }
                    if (spanSizeLookup != null) {
                        return spanSizeLookup.getSpanSize(position);
                    }
                    return 1;
                }
            });
        }
    }

    public AutoRefreshAdapter getAdapter() {
        return this.mAdapter;
    }

    /**
     * Attaching the same wrapper again makes RecyclerView remove and rebind all of its views.
     */
    public void notifySetAdapter() {
        mRecyclerView.setAdapter(mAdapter);
    }

    /**
     * The notify methods pass positions straight to the wrapper, so they are wrapper positions,
     * which count any header rows before the caller's items.
     */
    public void notifyDataSetChanged() {
        if (mAdapter != null)
            mAdapter.notifyDataSetChanged();
    }

    public void notifyItemRangeChanged(int positionStart, int itemCount) {
        if (mAdapter != null)
            mAdapter.notifyItemRangeChanged(positionStart, itemCount);
    }

    public void notifyItemRemoved(int position) {
        if (mAdapter != null) {
            mAdapter.notifyItemRemoved(position);
        }
    }

    public void notifyItemRangeChanged(int positionStart, int itemCount, Object payload) {
        if (mAdapter != null)
            mAdapter.notifyItemRangeChanged(positionStart, itemCount, payload);
    }

    public void notifyItemChanged(int position) {
        if (mAdapter != null)
            mAdapter.notifyItemChanged(position);
    }

    public void notifyItemChanged(int position, Object payload) {
        if (mAdapter != null)
            mAdapter.notifyItemChanged(position, payload);
    }

    public enum Layout {
        StaggeredGrid(0x10), Grid(0x11), Linear(0x12);

        Layout(int ni) {
            mIntValue = ni;
        }

        static Layout getDefault() {
            return Linear;
        }

        int getIntValue() {
            return mIntValue;
        }

        private int mIntValue;
    }

    public enum RefreshMode {
        /**
         * Disable pull-to-refresh and hide the load-more view
         */
        DISABLED(0x0),

        /**
         * Only allow the user to pull from the start of the list to refresh.
         */
        PULL_FROM_START(0x1),

        /**
         * Only allow loading more at the end of the list.
         */
        PULL_FROM_END(0x2),

        /**
         * Allow both pull-to-refresh and loading more.
         */
        BOTH(0x3);

        static RefreshMode getDefault() {
            return BOTH;
        }

        RefreshMode(int ni) {
            mIntValue = ni;
        }

        int getIntValue() {
            return mIntValue;
        }

        private int mIntValue;
    }


    /**
     * Called by the internal scroll listener for every scroll and state change, before the
     * load-more check runs.
     */
    public interface OnScrollListener {
        void onScrolled(final RecyclerView view, int dx, int dy);

        void onScrollStateChanged(final RecyclerView view, int newState);
    }

    public interface OnRecyclerViewTouchListener {
        boolean onTouch(View view, MotionEvent event);
    }

    /**
     * onRefresh comes from a pull. onLoadMore comes from a scroll, a tap or autoLoadMore. The
     * caller ends each one with onRefreshComplete or one of the load-more result methods.
     */
    public interface RefreshListen {
        void onRefresh();

        void onLoadMore();


    }

    /**
     * Receives each status constant the layout switches to, including the LOADING set by
     * loading().
     */
    public interface StatusCallBackListen {

        /**
         * @param status 加载更多的状态
         */
        void onCallBack(int status);
    }

    public void scrollToPosition(int position) {
        mRecyclerView.scrollToPosition(position);
    }

    /**
     * The offset is in pixels from the start edge of the list. In staggered mode, this call does
     * nothing.
     */
    public void layoutToPosition(int position, int offset) {
        if (mGirdLayoutManager != null) {//只有当GridLayoutManager的时候才滑动到指定位置
            mGirdLayoutManager.scrollToPositionWithOffset(position, offset);
        }
    }

    public void smoothScrollToPosition(int position) {
        mRecyclerView.smoothScrollToPosition(position);
    }

    /**
     * If an adapter exists, the wrapper receives the view and refreshes in full. Otherwise the
     * view is only stored and handed over at the next setAdapter.
     */
    public void setHeaderView(View view) {
        headerView = view;
        if (null != mAdapter) {
            mAdapter.setHeaderView(headerView);
            mAdapter.notifyDataSetChanged();
        }
    }

    /**
     * Follows the same rule as setHeaderView: the wrapper is updated now if it exists, otherwise
     * at the next setAdapter.
     */
    public void setFooterView(View view) {
        footerView = view;
        if (null != mAdapter) {
            mAdapter.setFooterView(footerView);
            mAdapter.notifyDataSetChanged();
        }
    }

    /**
     * 用自定义的View替换加载更多的View
     */
    public void setCustomLoadMoreView(View view, StatusCallBackListen statusCallBackListen) {
        // The default label leaves the row, but updateLoadMoreStatus keeps writing to it. The
        // custom view learns the state only through statusCallBackListen.
        mLoadMoreView.removeAllViews();
        mLoadMoreView.addView(view);
        mStatusCallBackListen = statusCallBackListen;
    }

    public void listScrollBy(int dy) {
        mRecyclerView.scrollBy(0, dy);
    }

    public void listSmoothScrollBy(int dy) {
        mRecyclerView.smoothScrollBy(0, dy);
    }

    public void scrollToPositionOffset(int position, int offset) {
        if (mGirdLayoutManager != null) {//只有当GridLayoutManager的时候才滑动到指定位置
            mGirdLayoutManager.scrollToPositionWithOffset(position, offset);
        }
    }

    /**
     * The next status change overwrites this text, because updateLoadMoreStatus sets the label
     * every time.
     */
    public void setMoreTv(String text) {
        mMoreTV.setText(text);
    }

    /**
     * Shows and reports the loading state but invokes no load-more callback, so the caller starts
     * the load itself.
     */
    public void loading() {
        loadStatus = LOADING;
        mMoreTV.setText("加载中...");
        if (mStatusCallBackListen != null) {
            mStatusCallBackListen.onCallBack(loadStatus);
        }
    }

    /**
     * Starts a load without checking the refresh mode or the current status, and needs
     * onRefreshListen to have been set.
     */
    public void autoLoadMore() {
        loadStatus = LOADING;
        updateLoadMoreStatus(LOADING);
        onRefreshListen.onLoadMore();
    }

    /**
     * Resets LOADING, whether set by a pull or by a load-more, to LOAD_INIT, then closes the pull
     * header. Any other status, such as LOAD_MORE_FINISH, is kept.
     */
    public void onRefreshComplete() {
        if (loadStatus == LOADING) {
            loadStatus = LOAD_INIT;

            updateLoadMoreStatus(LOAD_INIT);
        }

        mPullToRefreshRecyclerView.onRefreshComplete();
    }

    public void onLoadMoreSuccesse() {
        loadStatus = LOAD_INIT;
        updateLoadMoreStatus(LOAD_INIT);
    }

    /**
     * In the failure state a tap on the row retries, but scrolling does not.
     */
    public void onLoadMoreError() {
        loadStatus = LOAD_MORE_FAIRE;
        updateLoadMoreStatus(LOAD_MORE_FAIRE);
    }

    /**
     * 加载结束(没更多了)
     */
    public void onLoadMoreFinish() {
        // Neither tap nor scroll starts a load from this state. A later pull-to-refresh moves it
        // to LOADING, and onRefreshComplete then returns it to LOAD_INIT.
        loadStatus = LOAD_MORE_FINISH;
        updateLoadMoreStatus(LOAD_MORE_FINISH);
    }

    /**
     * Stores the status, sets the matching label and notifies the status listener. An unknown
     * value is still stored and reported, but leaves the label unchanged.
     */
    private void updateLoadMoreStatus(int status) {
        loadStatus = status;
        switch (status) {
            case LOAD_INIT:
                mMoreTV.setText("点击加载更多");
                break;
            case LOADING:
                mMoreTV.setText("加载中...");
                break;
            case LOAD_MORE_FAIRE:
                mMoreTV.setText("加载失败，点击重新加载");
                break;
            case LOAD_MORE_FINISH:
                mMoreTV.setText(loadMoreFinishLabel);
                break;
        }
        if (mStatusCallBackListen != null) {
            mStatusCallBackListen.onCallBack(loadStatus);
        }
    }

    /**
     * 设置没有更多内容时显示的文字
     */
    public void setLoadMoreFinishLabel(String emptyView) {
        loadMoreFinishLabel = emptyView;
    }

    /**
     * 获取加载更多的状态
     */
    public int getLoadStatus() {
        return loadStatus;
    }

    /**
     * Changes only the status; the label and the status listener are not updated.
     */
    public void setLoadStatus(int loadStatus) {
        this.loadStatus = loadStatus;
    }

    /**
     * On API 14 and above, this is ViewCompat.canScrollVertically with direction -1, meaning
     * towards the top. The older branch checks an AbsListView's first child, or the view's scroll
     * offset.
     */
    public boolean canChildScrollUp(ViewGroup targetView) {
        if (android.os.Build.VERSION.SDK_INT < android.os.Build.VERSION_CODES.ICE_CREAM_SANDWICH) {
            if (targetView instanceof AbsListView) {
                final AbsListView absListView = (AbsListView) targetView;
                return absListView.getChildCount() > 0
                        && (absListView.getFirstVisiblePosition() > 0 || absListView.getChildAt(0)
                        .getTop() < absListView.getPaddingTop());
            } else {
                return targetView.getScrollY() > 0;
            }
        } else {
            return ViewCompat.canScrollVertically(targetView, -1);
        }
    }

    /**
     * Direction 1 asks whether more content remains below the visible area.
     */
    public boolean canChildScrollDown(ViewGroup targetView) {
        if (android.os.Build.VERSION.SDK_INT < android.os.Build.VERSION_CODES.ICE_CREAM_SANDWICH) {
            if (targetView instanceof AbsListView) {
                final AbsListView absListView = (AbsListView) targetView;
                View bottomChildView = absListView.getChildAt(absListView.getChildCount() - 1);
                if (bottomChildView != null) {
                    return absListView.getLastVisiblePosition() != absListView.getCount() - 1 || bottomChildView.getBottom() > absListView.getPaddingBottom();
                }
                return false;
            } else {
                return targetView.getHeight() - targetView.getScrollY() > 0;
            }
        } else {
            return ViewCompat.canScrollVertically(targetView, 1);
        }
    }


    public int getItemSpacing() {
        return itemSpacing;
    }

    /**
     * The decoration reads this value on each layout pass, so a new value takes effect when the
     * list next lays out.
     */
    public void setItemSpacing(int itemSpacing) {
        this.itemSpacing = itemSpacing;
    }

    public Drawable getSpaceDivider() {
        return spaceDivider;
    }

    public void setSpaceDivider(Drawable spaceDivider) {
        this.spaceDivider = spaceDivider;
    }

    public RefreshMode getRefreshMode() {
        return this.refreshMode;
    }

    /**
     * A null mode leaves the current one unchanged. PULL_FROM_END disables the pull header but
     * shows the load-more row, and PULL_FROM_START enables the header but hides the row. The
     * stored mode also gates the callbacks through canRefresh and canLoadMore.
     */
    public void setRefreshMode(RefreshMode refreshMode) {
        if (refreshMode == null)
            return;
        this.refreshMode = refreshMode;
        switch (refreshMode) {
            case DISABLED:
                mPullToRefreshRecyclerView.setMode(PullToRefreshBase.Mode.DISABLED);
                mLoadMoreView.setVisibility(GONE);
                break;
            case PULL_FROM_START:
                mPullToRefreshRecyclerView.setMode(PullToRefreshBase.Mode.PULL_FROM_START);
                mLoadMoreView.setVisibility(GONE);
                break;
            case PULL_FROM_END:
                mPullToRefreshRecyclerView.setMode(PullToRefreshBase.Mode.DISABLED);
                mLoadMoreView.setVisibility(VISIBLE);
                break;
            case BOTH:
                mPullToRefreshRecyclerView.setMode(PullToRefreshBase.Mode.PULL_FROM_START);
                mLoadMoreView.setVisibility(VISIBLE);
                break;
        }
    }

    /**
     * @return 是否可以上拉
     */
    private boolean canLoadMore() {
        // Load-more is allowed only in BOTH and PULL_FROM_END.
        return this.refreshMode == RefreshMode.BOTH || this.refreshMode == RefreshMode.PULL_FROM_END;
    }

    /**
     * @return 是否可以下拉刷新
     */
    private boolean canRefresh() {
        // Refresh is allowed only in BOTH and PULL_FROM_START.
        return this.refreshMode == RefreshMode.BOTH || this.refreshMode == RefreshMode.PULL_FROM_START;
    }

    /**
     * applyDimension returns a float that the cast truncates; for example, 3 dp at density 2.75 is
     * 8.25 and is returned as 8.
     */
    public int dip2px(Context context, float dipValue) {
        return (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, dipValue, context.getResources().getDisplayMetrics());
    }

    /**
     * Edits the layout params in place, so the sizes apply at the next layout pass. The row and
     * label heights use 80 and the top padding 12, each passed through DensityUtil.dip2px, and the
     * label is centred horizontally.
     */
    public void setTakeAwayMoreTvHeight() {
        mLoadMoreView.getLayoutParams().height = DensityUtil.dip2px(mContext, 80);
        mMoreTV.getLayoutParams().height = DensityUtil.dip2px(mContext, 80);
        mMoreTV.setPadding(0, DensityUtil.dip2px(mContext, 12), 0, 0);
        mMoreTV.setGravity(Gravity.CENTER_HORIZONTAL);
    }

    public void setTakeAwayMoreTvHeight(int height) {
        mLoadMoreView.getLayoutParams().height = DensityUtil.dip2px(mContext, height);
    }

    /**
     * A height of 0 keeps the row in the list but makes it take no space. Its visibility and load
     * status are unchanged.
     */
    public void dissmissFooterView() {
        mLoadMoreView.getLayoutParams().height = 0;
    }

    /**
     * color is a color resource id, which is resolved through the resources; it is not a raw ARGB
     * value.
     */
    public void setDefaultBackgroundColor(int color) {
        setBackgroundColor(mContext.getResources().getColor(color));
    }

    public void smoothScrollLayoutToToPosition(int position, int offset) {

        if (mGirdLayoutManager != null) {//只有当GridLayoutManager的时候才滑动到指定位置
            mGirdLayoutManager.scrollToPositionWithOffset( position,offset);
        }
    }

}
