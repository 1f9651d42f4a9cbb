package com.melritra.zailuliang.widget.recyleview;

import android.graphics.Canvas;
import android.graphics.Rect;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import java.util.HashMap;
import java.util.Map;

/**
 * Draws the group headers of a StickyHeaderAdapter: each header sits above the first item of its
 * group, and the header of the topmost group stays pinned at the top until the next header pushes
 * it away. Unless drawn inline, every header gets its own room above its group.
 */
public class StickyHeaderDecoration extends RecyclerView.ItemDecoration {

    private final StickyHeaderAdapter mAdapter;
    private final boolean mRenderInline;
    private final Map<Long, RecyclerView.ViewHolder> mHeaderCache = new HashMap<Long, RecyclerView.ViewHolder>();
    /** Where each header was last drawn, by adapter position of its group's item. */
    private final Map<Integer, Rect> mHeaderRects = new HashMap<Integer, Rect>();

    public StickyHeaderDecoration(StickyHeaderAdapter adapter) {
        this(adapter, false);
    }

    /**
     * @param renderInline true draws the headers over the items instead of giving them room
     */
    public StickyHeaderDecoration(StickyHeaderAdapter adapter, boolean renderInline) {
        mAdapter = adapter;
        mRenderInline = renderInline;
    }

    /** Forgets the built headers, so they are made again from the adapter. */
    public void clearHeaderCache() {
        mHeaderCache.clear();
        mHeaderRects.clear();
    }

    /**
     * Adapter position of the item whose header was drawn at (x, y), or -1.
     */
    public int findHeaderPositionUnder(int x, int y) {
        for (Map.Entry<Integer, Rect> entry : mHeaderRects.entrySet()) {
            if (entry.getValue().contains(x, y)) {
                return entry.getKey();
            }
        }
        return -1;
    }

    /** Where the header for the item at position was last drawn, or null. */
    Rect getHeaderRect(int position) {
        return mHeaderRects.get(position);
    }

    /**
     * The header holder of the group of the item at position, built and measured for parent.
     */
    @SuppressWarnings("unchecked")
    public RecyclerView.ViewHolder getHeader(RecyclerView parent, int position) {
        long key = mAdapter.getHeaderId(position);
        RecyclerView.ViewHolder holder = mHeaderCache.get(key);
        if (holder == null) {
            holder = mAdapter.onCreateHeaderViewHolder(parent);
            mHeaderCache.put(key, holder);
        }
        mAdapter.onBindHeaderViewHolder(holder, position);
        View header = holder.itemView;
        if (header.getLayoutParams() == null) {
            header.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        }
        int widthSpec = View.MeasureSpec.makeMeasureSpec(parent.getWidth(), View.MeasureSpec.EXACTLY);
        int heightSpec = View.MeasureSpec.makeMeasureSpec(parent.getHeight(), View.MeasureSpec.UNSPECIFIED);
        int childWidth = ViewGroup.getChildMeasureSpec(widthSpec, parent.getPaddingLeft() + parent.getPaddingRight(), header.getLayoutParams().width);
        int childHeight = ViewGroup.getChildMeasureSpec(heightSpec, parent.getPaddingTop() + parent.getPaddingBottom(), header.getLayoutParams().height);
        header.measure(childWidth, childHeight);
        header.layout(0, 0, header.getMeasuredWidth(), header.getMeasuredHeight());
        return holder;
    }

    private boolean hasHeader(int position) {
        return position >= 0 && position < getItemCount() && mAdapter.getHeaderId(position) >= 0;
    }

    private int getItemCount() {
        return mAdapter instanceof RecyclerView.Adapter ? ((RecyclerView.Adapter) mAdapter).getItemCount() : Integer.MAX_VALUE;
    }

    private boolean showHeaderAboveItem(int position) {
        return position == 0 || mAdapter.getHeaderId(position - 1) != mAdapter.getHeaderId(position);
    }

    @Override
    public void getItemOffsets(@NonNull Rect outRect, @NonNull View view, @NonNull RecyclerView parent, @NonNull RecyclerView.State state) {
        int position = parent.getChildAdapterPosition(view);
        int headerHeight = 0;
        if (!mRenderInline && position != RecyclerView.NO_POSITION && hasHeader(position) && showHeaderAboveItem(position)) {
            headerHeight = getHeader(parent, position).itemView.getMeasuredHeight();
        }
        outRect.set(0, headerHeight, 0, 0);
    }

    @Override
    public void onDrawOver(@NonNull Canvas canvas, @NonNull RecyclerView parent, @NonNull RecyclerView.State state) {
        mHeaderRects.clear();
        long previousHeaderId = -1;
        for (int layoutPos = 0; layoutPos < parent.getChildCount(); layoutPos++) {
            View child = parent.getChildAt(layoutPos);
            int adapterPos = parent.getChildAdapterPosition(child);
            if (adapterPos == RecyclerView.NO_POSITION || !hasHeader(adapterPos)) {
                continue;
            }
            long headerId = mAdapter.getHeaderId(adapterPos);
            if (headerId == previousHeaderId) {
                continue;
            }
            previousHeaderId = headerId;
            View header = getHeader(parent, adapterPos).itemView;
            int left = child.getLeft();
            int top = getHeaderTop(parent, child, header, adapterPos, layoutPos);
            canvas.save();
            canvas.translate(left, top);
            header.draw(canvas);
            canvas.restore();
            mHeaderRects.put(adapterPos, new Rect(left, top, left + header.getMeasuredWidth(), top + header.getMeasuredHeight()));
        }
    }

    private int getHeaderTop(RecyclerView parent, View child, View header, int adapterPos, int layoutPos) {
        int headerHeight = header.getMeasuredHeight();
        int top = (int) child.getY() - (mRenderInline ? 0 : headerHeight);
        if (layoutPos == 0) {
            // The first group's header stays at the top, until the next group's header comes up
            // under it and pushes it away.
            long currentId = mAdapter.getHeaderId(adapterPos);
            for (int i = 1; i < parent.getChildCount(); i++) {
                int nextPos = parent.getChildAdapterPosition(parent.getChildAt(i));
                if (nextPos != RecyclerView.NO_POSITION && hasHeader(nextPos) && mAdapter.getHeaderId(nextPos) != currentId) {
                    View next = parent.getChildAt(i);
                    int nextHeaderTop = (int) next.getY() - (mRenderInline ? 0 : getHeader(parent, nextPos).itemView.getMeasuredHeight());
                    if (nextHeaderTop < headerHeight) {
                        return nextHeaderTop - headerHeight;
                    }
                    break;
                }
            }
            top = Math.max(0, top);
        }
        return top;
    }
}
