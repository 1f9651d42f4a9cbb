/*
 * Shows search-history entries as rows of title text with a delete icon, reusing each row view
 * through a ViewHolder kept in the row's tag. Click handling comes from outside: the delete icon
 * and the row each carry the row position as a tag, so the shared listeners can tell which entry
 * was tapped. Set both listeners before rows are built, because getView attaches them only while
 * binding.
 */
package com.melritra.zailuliang.adapter.news;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.melritra.zailuliang.R;
import com.melritra.zailuliang.data.news.NewsSearchTxtEntity;

import java.util.List;

/**
 * Description: 搜索列表显示适配器
 */
public class NewsSearchHistoryTxtAdapter extends BaseAdapter {
    private Context mContext;
    /**
     * Held by reference, not copied; a null list gives zero rows.
     */
    private List<NewsSearchTxtEntity> mNewsSearchList;
    private View.OnClickListener onDeleteClickListener;
    private View.OnClickListener onItemClickListener;


    public NewsSearchHistoryTxtAdapter(Context mContext, List<NewsSearchTxtEntity> mNewsSearchList) {
        this.mContext = mContext;
        this.mNewsSearchList = mNewsSearchList;
    }

    @Override
    public int getCount() {
        return mNewsSearchList == null ? 0 : mNewsSearchList.size();
    }

    @Override
    public Object getItem(int i) {
        // Returns the position itself as the item.
        return i;
    }

    @Override
    public long getItemId(int i) {
        return i;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ViewHolder mViewHolder = null;
        if (convertView == null) {
            mViewHolder = new ViewHolder();
            convertView = LayoutInflater.from(mContext).inflate(R.layout.news_item_search_txt, parent, false);

            mViewHolder.newsDeleteIv = (ImageView) convertView.findViewById(R.id.news_delete_iv);
            mViewHolder.newsHistoryTitleTv = (TextView) convertView.findViewById(R.id.news_history_title_tv);
            convertView.setTag(mViewHolder);
        } else {
            mViewHolder = (ViewHolder) convertView.getTag();
        }

        // Set on every bind because a recycled row now shows a different position; the delete
        // listener reads this to know which row was tapped.
        mViewHolder.newsDeleteIv.setTag(position);
        mViewHolder.newsHistoryTitleTv.setText(mNewsSearchList.get(position).getSearchName());

        if (onDeleteClickListener != null) {
            mViewHolder.newsDeleteIv.setOnClickListener(onDeleteClickListener);
        }

        if (onItemClickListener != null) {
            // Stored under the row view's own id as key, so it does not overwrite the ViewHolder
            // kept in the unkeyed tag.
            convertView.setTag(convertView.getId(), position);
            convertView.setOnClickListener(onItemClickListener);
        }

        return convertView;
    }

    private class ViewHolder {
        ImageView newsDeleteIv;
        TextView newsHistoryTitleTv;
    }

    public void setOnDeleteClickListener(View.OnClickListener onDeleteClickListener) {
        this.onDeleteClickListener = onDeleteClickListener;
    }

    public void setOnItemClickListener(View.OnClickListener onItemClickListener) {
        this.onItemClickListener = onItemClickListener;
    }
}
