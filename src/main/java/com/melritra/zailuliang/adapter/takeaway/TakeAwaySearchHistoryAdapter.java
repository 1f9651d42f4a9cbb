/*
 * Lists search-history keywords, one per row of the hot-search item layout, with the text
 * left-aligned and padded. Rows are recycled through convertView, and a ViewHolder is kept in the
 * view's tag so the text view is looked up only once per inflated row.
 */
package com.melritra.zailuliang.adapter.takeaway;

import android.content.Context;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.melritra.zailuliang.R;
import com.melritra.zailuliang.core.utils.DensityUtils;
import com.melritra.zailuliang.data.takeaway.TakeAwayHotSerachBean;

import java.util.List;

/**
 * 搜索历史记录
 */
public class TakeAwaySearchHistoryAdapter extends BaseAdapter {
    /**
     * Must be non-null, since getCount calls size() on it without a check.
     */
    private List<TakeAwayHotSerachBean> hotSerachBeanList;
    private Context mContext;

    public TakeAwaySearchHistoryAdapter(Context context, List<TakeAwayHotSerachBean> hotSerachBeanList) {
        mContext = context;
        this.hotSerachBeanList = hotSerachBeanList;
    }

    @Override
    public int getCount() {
        return hotSerachBeanList.size();
    }

    @Override
    public Object getItem(int position) {
        // Returns the position index itself, not the bean at that position.
        return position;
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ViewHolder holder = null;
        if (convertView == null) {
            holder = new ViewHolder();
            convertView = LayoutInflater.from(mContext).inflate(R.layout.hotsearch_item, parent, false);
            holder.mTextView = convertView.findViewById(R.id.tv_host_searchname);
            // Gravity and padding are set only when the row is inflated, because recycled rows
            // already carry them.
            holder.mTextView.setGravity(Gravity.START);
            int padding = DensityUtils.dip2px(mContext, 10);
            holder.mTextView.setPadding(padding, padding, padding, padding);
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }
        // Only the text changes per position, so a recycled row simply gets this position's
        // keyword.
        holder.mTextView.setText(hotSerachBeanList.get(position).keyword);
        return convertView;
    }

    private static class ViewHolder {
        TextView mTextView;
    }
}
