/*
 * Wraps a data adapter and adds up to three extra rows around its items: an optional header at
 * position 0, an optional footer right after the data, and a load-more row last. getItemViewType
 * classifies every position first. Extra rows get holders built from the supplied views, and all
 * other positions go to the data adapter shifted back by the header count. In a
 * StaggeredGridLayoutManager the extra rows span every column. On each bind, the load-more row
 * shows or hides itself based on the data count and the AutoRefreshLayout refresh mode.
 */
package com.melritra.zailuliang.view.autorefresh;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;
import androidx.recyclerview.widget.StaggeredGridLayoutManager;

import java.util.List;

public class AutoRefreshAdapter extends RecyclerView.Adapter{

    private Context mContext;
    private RecyclerView.Adapter mDataAdapter;
    /**
     * These view types are reserved for the extra rows. The data adapter's own view types must
     * avoid these three values, or its rows would be built as header, footer or load-more holders.
     */
    public final static int ITEM_HEADER = 9001;
    public final static int ITEM_FOOTER = 9002;
    public final static int ITEM_LOADMORE = 9003;
    private View headerView;
    private View footerView;
    private View loadMoreView;
    private RecyclerView mRecyclerView;
    private AutoRefreshLayout mAutoRefreshLayout;

    public AutoRefreshAdapter(Context mContext, AutoRefreshLayout mAutoRefreshLayout, RecyclerView mRecyclerView, RecyclerView.Adapter mDataAdapter, View loadMoreView) {
        this.mContext = mContext;
        this.mDataAdapter = mDataAdapter;
        this.loadMoreView = loadMoreView;
        this.mRecyclerView = mRecyclerView;
        this.mAutoRefreshLayout = mAutoRefreshLayout;
    }

    public AutoRefreshAdapter(Context mContext, AutoRefreshLayout mAutoRefreshLayout, RecyclerView mRecyclerView, RecyclerView.Adapter mDataAdapter, View loadMoreView, View headerView, View footerView) {
        this.mContext = mContext;
        this.mDataAdapter = mDataAdapter;
        this.loadMoreView = loadMoreView;
        this.footerView = footerView;
        this.headerView = headerView;
        this.mRecyclerView = mRecyclerView;
        this.mAutoRefreshLayout = mAutoRefreshLayout;
    }

    /**
     * Setting or clearing the footer moves the load-more row by one position and changes
     * getItemCount.
     */
    public void setFooterView(View footerView) {
        this.footerView = footerView;
    }

    /**
     * Setting or clearing the header shifts every data position by one, since every data call
     * subtracts getHeaderCount().
     */
    public void setHeaderView(View headerView) {
        this.headerView = headerView;
    }

    /**
     * Example with a header, a footer, a load-more row and 5 data items: 0 is the header, 1 to 5
     * map to data 0 to 4, 6 is the footer and 7 is the load-more row. Without a footer, the
     * load-more row moves to 6.
     */
    @Override
    public int getItemViewType(int position) {
        if (headerView != null && position == 0) {
            return ITEM_HEADER;
        }

        if (footerView != null && position == mDataAdapter.getItemCount() + getHeaderCount()) {
            return ITEM_FOOTER;
        }

        if (loadMoreView != null && position == mDataAdapter.getItemCount() + getHeaderCount() + getFootViewCount())
            return ITEM_LOADMORE;
        return mDataAdapter.getItemViewType(position-getHeaderCount());
    }

    public int getFootViewCount(){
        if (footerView != null) return 1;
        return 0;
    }

    public int getHeaderCount(){
        if (headerView != null) return 1;
        return 0;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        if (viewType == ITEM_HEADER) {
            // The View given at construction becomes the item view itself, so each extra row type
            // is backed by that one view.
            return new LoadHeaderViewHolder(headerView);
        }
        if (viewType == ITEM_FOOTER) {
            return new LoadFooterViewHolder(footerView);
        }
        if (viewType == ITEM_LOADMORE) {
            return new LoadMoreViewHolder(loadMoreView);
        }
        return mDataAdapter.onCreateViewHolder(parent,viewType);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position, List payloads) {
        // Routes rows the same way as the two-argument version below, but passes payloads on so
        // the data adapter can do partial binds.
        int type = getItemViewType(position);

        if (type == ITEM_HEADER) {
            // Full span keeps the extra row across every column of a staggered grid instead of
            // taking a single cell.
            if (mRecyclerView.getLayoutManager() instanceof StaggeredGridLayoutManager) {
                    StaggeredGridLayoutManager.LayoutParams params = (StaggeredGridLayoutManager.LayoutParams) holder.itemView.getLayoutParams();
                    params.setFullSpan(true);
            }
        } else if (type == ITEM_FOOTER) {
            if (mRecyclerView.getLayoutManager() instanceof StaggeredGridLayoutManager) {
                StaggeredGridLayoutManager.LayoutParams params = (StaggeredGridLayoutManager.LayoutParams) holder.itemView.getLayoutParams();
                params.setFullSpan(true);
            }
        } else if (type == ITEM_LOADMORE) {
            // The cast to LoadMoreViewHolder holds because onCreateViewHolder builds every
            // ITEM_LOADMORE holder as that class.
            if (mRecyclerView.getLayoutManager() instanceof StaggeredGridLayoutManager) {
                    StaggeredGridLayoutManager.LayoutParams params = (StaggeredGridLayoutManager.LayoutParams) holder.itemView.getLayoutParams();
                    params.setFullSpan(true);
            }
            ((LoadMoreViewHolder) holder).refreshData();
        } else {
            mDataAdapter.onBindViewHolder(holder, position - getHeaderCount(), payloads);
        }
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        int type = getItemViewType(position);

        if (type == ITEM_HEADER) {
            if (mRecyclerView.getLayoutManager() instanceof StaggeredGridLayoutManager) {
                    StaggeredGridLayoutManager.LayoutParams params = (StaggeredGridLayoutManager.LayoutParams) holder.itemView.getLayoutParams();
                    params.setFullSpan(true);
            }
        } else if (type == ITEM_FOOTER) {
            if (mRecyclerView.getLayoutManager() instanceof StaggeredGridLayoutManager) {
                StaggeredGridLayoutManager.LayoutParams params = (StaggeredGridLayoutManager.LayoutParams) holder.itemView.getLayoutParams();
                params.setFullSpan(true);
            }
        } else if (type == ITEM_LOADMORE) {
            if (mRecyclerView.getLayoutManager() instanceof StaggeredGridLayoutManager) {
                    StaggeredGridLayoutManager.LayoutParams params = (StaggeredGridLayoutManager.LayoutParams) holder.itemView.getLayoutParams();
                    params.setFullSpan(true);
            }
            ((LoadMoreViewHolder) holder).refreshData();
        } else {
            mDataAdapter.onBindViewHolder(holder, position - getHeaderCount());
        }
    }

    @Override
    public int getItemCount() {
        // Counts one row per non-null extra view; with no extra views the result equals the data
        // count.
        int count = 0;
        if (headerView != null) count++;
        if (footerView != null) count++;
        if (loadMoreView != null) count++;
        return mDataAdapter.getItemCount() + count;
    }

    class LoadHeaderViewHolder extends RecyclerView.ViewHolder{

        public LoadHeaderViewHolder(View itemView) {
            super(itemView);
        }
    }

    class LoadFooterViewHolder extends RecyclerView.ViewHolder{

        public LoadFooterViewHolder(View itemView) {
            super(itemView);
        }
    }

    class LoadMoreViewHolder extends RecyclerView.ViewHolder{

        public LoadMoreViewHolder(View itemView) {
            super(itemView);
        }

        /**
         * Shows the load-more row only when there are data items or a header, and the refresh mode
         * is neither PULL_FROM_START nor DISABLED. Otherwise the row is GONE.
         */
        public void refreshData() {
            if ((mDataAdapter.getItemCount() != 0|| getHeaderCount()!=0)
                    && mAutoRefreshLayout.getRefreshMode() != AutoRefreshLayout.RefreshMode.PULL_FROM_START
                    && mAutoRefreshLayout.getRefreshMode() != AutoRefreshLayout.RefreshMode.DISABLED)
                itemView.setVisibility(View.VISIBLE);
            else
                itemView.setVisibility(View.GONE);
        }
    }
}
