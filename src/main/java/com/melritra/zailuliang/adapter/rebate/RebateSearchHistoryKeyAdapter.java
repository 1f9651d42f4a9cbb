/*
 * Backs a list-style view of saved search keywords, one text row per history entry, showing at
 * most the first twenty entries of the list given to the constructor. Rows are recycled through a
 * holder stored in the view tag, so each bind only resets the keyword text.
 */
package com.melritra.zailuliang.adapter.rebate;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.melritra.zailuliang.R;
import com.melritra.zailuliang.data.rebate.RebateSearchHistoryEntity;

import java.util.List;

public class RebateSearchHistoryKeyAdapter extends BaseAdapter{
    private Context mContext;
    private List<RebateSearchHistoryEntity> mHistoryList;
    public RebateSearchHistoryKeyAdapter(Context mContext, List<RebateSearchHistoryEntity> historyList) {
        this.mContext = mContext;
        this.mHistoryList = historyList;
    }
    @Override
    public int getCount() {
        // 最多只展示20个
        int count = mHistoryList == null ? 0 : 20;
        // A null list gives 0. Otherwise the count starts at 20 and drops to the real size when
        // that is 20 or less, so 15 entries give 15 and 30 entries give 20.
        if (mHistoryList != null && mHistoryList.size() <= 20) {
            count = mHistoryList.size();
        }
        return count;
    }
    @Override
    public Object getItem(int i) {
        // Returns the position itself rather than the history entry.
        return i;
    }
    @Override
    public long getItemId(int i) {
        return i;
    }
    @Override
    public View getView(final int position, View convertView, ViewGroup viewGroup) {
        View v;
        ViewHolder mViewHolder;
        // Inflates the row and looks up the title view only for a new row; a recycled convertView
        // already carries its holder in the tag.
        if (convertView == null) {
            mViewHolder = new ViewHolder();
            LayoutInflater mInflater = LayoutInflater.from(mContext);
            v = mInflater.inflate(R.layout.rebate_item_search_history_key,
                    viewGroup, false);
            mViewHolder.mTitleTv = (TextView) v.findViewById(R.id.news_history_title_tv);
            v.setTag(mViewHolder);
        } else {
            v = convertView;
            mViewHolder = (ViewHolder) v.getTag();
        }
        // getView is only asked for positions below getCount, so the position stays inside both
        // the cap and the list.
        mViewHolder.mTitleTv.setText(mHistoryList.get(position).getKeyword());
        return v;
    }
    public class ViewHolder {
        TextView mTitleTv;
    }
}
