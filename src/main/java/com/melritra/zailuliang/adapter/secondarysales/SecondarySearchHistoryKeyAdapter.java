/*
 * Feeds a list view with search-history keywords, inflating one row per entry and reusing rows
 * through a tag-held holder; at most the first 20 entries are shown.
 */
package com.melritra.zailuliang.adapter.secondarysales;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.melritra.zailuliang.R;
import com.melritra.zailuliang.data.secondarysales.SecondarySearchHistoryEntity;

import java.util.List;

/**
 * @Description 分销搜索历史关键词列表适配器
 */

public class SecondarySearchHistoryKeyAdapter extends BaseAdapter {
    private Context mContext;
    private List<SecondarySearchHistoryEntity> mHistoryList;

    public SecondarySearchHistoryKeyAdapter(Context mContext, List<SecondarySearchHistoryEntity> mHistoryList) {
        this.mContext = mContext;
        this.mHistoryList = mHistoryList;

    }

    @Override
    public int getCount() {
        // A null list yields zero rows and longer lists are capped, so a 35-entry history shows 20
        // rows and getView only reads indices 0 to 19.
        int count =mHistoryList==null?0:mHistoryList.size()<=20?mHistoryList.size():20;
        return count;
    }

    @Override
    public Object getItem(int position) {
        // Returns the position itself rather than the entity, so callers that need the keyword
        // must read the list.
        return position;
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ViewHolder mViewHolder;
        View mConvertView;
        // A new row inflates its layout and caches the title view once; a recycled row gets its
        // holder back from the tag set here.
        if (convertView == null) {
            mViewHolder = new ViewHolder();
            mConvertView = LayoutInflater.from(mContext).inflate(R.layout.rebate_item_search_history_key, parent, false);
            mViewHolder.mTitleTv = (TextView) mConvertView.findViewById(R.id.news_history_title_tv);
            mConvertView.setTag(mViewHolder);
        } else {
            mConvertView = convertView;
            mViewHolder = (ViewHolder) mConvertView.getTag();
        }

        mViewHolder.mTitleTv.setText(mHistoryList.get(position).getKeyword());
        return mConvertView;
    }

    public class ViewHolder {
        TextView mTitleTv;
    }
}
