/*
 * Lists search-history strings as left-aligned text rows. The whole array is replaced through
 * notifySearchHistoryAdapter, which also redraws the list. Rows are recycled through a ViewHolder
 * kept in each view's tag.
 */
package com.melritra.zailuliang.adapter.recruit;

import android.content.Context;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.melritra.zailuliang.R;
import com.melritra.zailuliang.core.utils.DensityUtils;

/**
 * 搜索历史适配器
 */
public class RecruitSearchHistoryAdapter extends BaseAdapter {

    private String[] mSearchArray;
    private Context mContext;

    public RecruitSearchHistoryAdapter(Context context,String[] searchArray){
        mContext = context;
        mSearchArray = searchArray;
    }

    /**
     * A null array is accepted and shows zero rows.
     */
    public void notifySearchHistoryAdapter(String[] searchArray){
        mSearchArray = searchArray;
        this.notifyDataSetChanged();
    }

    @Override
    public int getCount() {
        return mSearchArray == null ? 0 : mSearchArray.length;
    }

    @Override
    public Object getItem(int i) {
        // Returns the position rather than the string.
        return i;
    }

    @Override
    public long getItemId(int i) {
        return i;
    }

    @Override
    public View getView(int i, View view, ViewGroup viewGroup) {
        RecruitSearchHistoryAdapter.ViewHolder mHolder;
        // Gravity and 10dp padding are applied only when a row is first inflated; recycled rows
        // keep them, so only the text is set on each call.
        if (view == null) {
            mHolder = new RecruitSearchHistoryAdapter.ViewHolder();
            view = LayoutInflater.from(mContext).inflate(R.layout.hotsearch_item, viewGroup, false);
            mHolder.mTextView = view.findViewById(R.id.tv_host_searchname);
            mHolder.mTextView.setGravity(Gravity.START);
            int dp10 = DensityUtils.dip2px(mContext,10);
            mHolder.mTextView.setPadding(dp10, dp10, dp10, dp10);
            view.setTag(mHolder);
        } else {
            mHolder = (RecruitSearchHistoryAdapter.ViewHolder) view.getTag();
        }
        mHolder.mTextView.setText(mSearchArray[i]);
        return view;
    }

    private static class ViewHolder {
        TextView mTextView;
    }
}
