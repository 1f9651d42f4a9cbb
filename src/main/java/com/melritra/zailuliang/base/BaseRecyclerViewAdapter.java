/*
 * RecyclerView adapter base with no views and no items that provides showData for paged lists.
 * showData merges one page into the shared list, updates the load-more and empty states, and
 * returns the next page offset.
 */
package com.melritra.zailuliang.base;

import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import com.melritra.zailuliang.view.LoadDataView;
import com.melritra.zailuliang.view.autorefresh.AutoRefreshLayout;

import java.util.List;

public class BaseRecyclerViewAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder>{

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup viewGroup, int i) {
        // Subclasses must override this, getItemCount and onBindViewHolder; the base creates no
        // holders and reports zero items.
        return null;
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder viewHolder, int i) {

    }

    @Override
    public int getItemCount() {
        return 0;
    }

    /**
     * 展示上拉加载列表数据
     * @param mAutoRefreshLayout  上拉加载控件
     * @param mLoadDataView 数据显示加载控件
     */
    public <T> int showData(AutoRefreshLayout mAutoRefreshLayout, LoadDataView mLoadDataView, List<T> mDataList, List<T> data, int offset) {
        // A non-empty page at offset 0 replaces the list and later pages are appended; for example
        // offset 0 with 10 items clears the list, adds them and returns 1.
        if (data != null && data.size() > 0) {
            if (offset == 0) {
                mDataList.clear();
            }
            mDataList.addAll(data);
        }
        if(data!=null && data.size()>0){
            offset++;   //页码偏移量自动加1
            mAutoRefreshLayout.onLoadMoreSuccesse();
        }else{
            // An empty page ends load-more when rows are already shown; with nothing shown on the
            // first page, the empty view is displayed instead.
            if (mDataList != null && mDataList.size() > 0) {
                mAutoRefreshLayout.onLoadMoreFinish();
            } else {
                if (offset == 0)
                    mLoadDataView.loadNoData();
                else
                    mAutoRefreshLayout.onLoadMoreFinish();
            }
        }
        mAutoRefreshLayout.notifyDataSetChanged();
        // The caller must keep this value and pass it to the next call; it is incremented only for
        // a non-empty page, so an empty page returns the same offset.
        return offset;
    }
}
