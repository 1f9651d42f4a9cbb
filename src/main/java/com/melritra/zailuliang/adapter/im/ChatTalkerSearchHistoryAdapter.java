/*
 * Shows past search entries in a ListView, each row holding the entry's name and a delete icon.
 * The delete icon carries its row position under R.id.selected_position. This adapter's onClick
 * forwards taps on that icon to the listener set by setDelOneClickListern, which can read the
 * position back from the clicked view's tag.
 */
package com.melritra.zailuliang.adapter.im;

import android.content.Context;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.melritra.zailuliang.R;
import com.melritra.zailuliang.core.utils.DensityUtils;
import com.melritra.zailuliang.data.recruit.ChatTalkerSearchHistoryEntity;

import java.util.List;

public class ChatTalkerSearchHistoryAdapter extends BaseAdapter implements View.OnClickListener {

    private Context mContext;
    private View.OnClickListener delOneClickListern;

    private List<ChatTalkerSearchHistoryEntity> historyEntitieList;

    /**
     * getCount and getView read this list directly, so it must be non-null.
     */
    public ChatTalkerSearchHistoryAdapter(Context mContext, List<ChatTalkerSearchHistoryEntity> historyEntitieList) {
        this.mContext = mContext;
        this.historyEntitieList = historyEntitieList;
    }

    public int getCount() {
        return historyEntitieList.size();
    }

    @Override
    public Object getItem(int position) {
        // Returns the boxed position, not the history entity.
        return position;
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    public View.OnClickListener getDelOneClickListern() {
        return delOneClickListern;
    }

    public void setDelOneClickListern(View.OnClickListener delOneClickListern) {
        this.delOneClickListern = delOneClickListern;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ViewHolder holder;

        if (convertView == null) {
            holder = new ViewHolder();
            convertView = LayoutInflater.from(mContext).inflate(R.layout.chat_hotsearch_item, parent, false);
            holder.mTextView = (TextView) convertView.findViewById(R.id.tv_host_searchname);
            holder.mDelIv = convertView.findViewById(R.id.tv_host_del);
            // Gravity and the 10dp padding are applied only when a row is inflated, because a
            // recycled row keeps them.
            holder.mTextView.setGravity(Gravity.START);
            // The 10dp value is converted to pixels for the screen density before it is applied to
            // all four sides.
            int padding10 = DensityUtils.dip2px(mContext,10);
            holder.mTextView.setPadding(padding10,padding10,padding10,padding10);
            convertView.setTag(holder);

        } else {
            holder = (ViewHolder) convertView.getTag();
        }
        ChatTalkerSearchHistoryEntity historyEntity = historyEntitieList.get(position);
        // The tag and listener are set again on every bind so a recycled icon reports the row it
        // now shows.
        holder.mDelIv.setTag(R.id.selected_position,position);
        holder.mDelIv.setOnClickListener(this);
        holder.mTextView.setText(historyEntity.getName());
        return convertView;
    }

    @Override
    public void onClick(View v) {
        int viewId = v.getId();
        // Only the delete icon is forwarded; clicks on any other view are ignored, and nothing
        // happens until a listener is set.
        if (viewId == R.id.tv_host_del) {
            if (delOneClickListern != null) {
                delOneClickListern.onClick(v);
            }
        }
    }

    private static class ViewHolder {

        TextView mTextView;
        View mDelIv;
    }
}
