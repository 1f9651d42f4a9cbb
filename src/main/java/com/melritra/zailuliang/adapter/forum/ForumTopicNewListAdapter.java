/*
 * Shows forum topics as fixed-height cards, each with a title, a description built from the join
 * and image counts, a background picture and, for the first three positions, a rank badge. The
 * card height is worked out once in the constructor and applied to every holder as it is created.
 * Each bind stores the row position as a tag on the card layout and registers the adapter itself
 * as the click listener. onClick reads that tag back and hands the position and its bean to the
 * registered ItemClickListener.
 */
package com.melritra.zailuliang.adapter.forum;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.melritra.zailuliang.R;
import com.melritra.zailuliang.base.BaseApplication;
import com.melritra.zailuliang.core.manager.BitmapManager;
import com.melritra.zailuliang.core.utils.DensityUtils;
import com.melritra.zailuliang.data.forum.ForumTopicBean;

import java.util.List;

public class ForumTopicNewListAdapter extends RecyclerView.Adapter<ForumTopicNewListAdapter.TopicViewHolder> implements View.OnClickListener {
    private BitmapManager mImageLoader = BitmapManager.get();
    private Context mContext;
    private List<ForumTopicBean> forumTopicBaseBeanList;
    private int itemHeight;

    public ForumTopicNewListAdapter(Context context, List<ForumTopicBean> forumTopicBaseBeanList) {
        this.forumTopicBaseBeanList = forumTopicBaseBeanList;
        this.mContext = context;
        // Height keeps a 340:640 ratio of the width left after a 20dp margin, plus 10dp. Example:
        // a 1080 px screen at density 3 gives (1080 - 60) * 340 / 640 = 541 in int arithmetic,
        // plus 30, so 571. Multiplying before dividing keeps the integer result from losing
        // precision.
        itemHeight = (BaseApplication.mScreenW - DensityUtils.dip2px(context, 20)) * 340 / 640 + DensityUtils.dip2px(context, 10);
    }

    @Override
    public int getItemCount() {
        // A null list shows no rows.
        return forumTopicBaseBeanList == null ? 0 : forumTopicBaseBeanList.size();
    }

    public ForumTopicBean getItem(int position) {
        return forumTopicBaseBeanList.get(position);
    }

    @Override
    public TopicViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View itemView = LayoutInflater.from(parent.getContext()).inflate(R.layout.forum_item_topic_item, parent, false);
        return new TopicViewHolder(itemView);
    }

    @Override
    public void onBindViewHolder(TopicViewHolder holder, int position) {
        ForumTopicBean item = getItem(position);
        holder.topicTitleTv.setText(item.name);
        String des = mContext.getString(R.string.forum_talk_desc, String.valueOf(item.joinCount), String.valueOf(item.imgCount));
        holder.topicDescTv.setText(des);
        // The position is boxed into the tag here and unboxed by the int cast in onClick.
        holder.topicParentLayout.setTag(position);
        holder.topicParentLayout.setOnClickListener(this);

        mImageLoader.display(holder.bgIv, item.picture);
        // Every branch sets visibility because holders are recycled; without the GONE case a row
        // past the third could keep a badge from an earlier top-three position.
        switch (position) {
            case 0:
                holder.headTopFlagIv.setVisibility(View.VISIBLE);
                holder.headTopFlagIv.setImageResource(R.drawable.forum_topic_1);
                break;
            case 1:
                holder.headTopFlagIv.setVisibility(View.VISIBLE);
                holder.headTopFlagIv.setImageResource(R.drawable.forum_topic_2);
                break;
            case 2:
                holder.headTopFlagIv.setVisibility(View.VISIBLE);
                holder.headTopFlagIv.setImageResource(R.drawable.forum_topic_3);
                break;
            default:
                holder.headTopFlagIv.setVisibility(View.GONE);
                break;
        }
    }

    public class TopicViewHolder extends RecyclerView.ViewHolder {
        TextView topicTitleTv, topicDescTv;
        ImageView bgIv, headTopFlagIv;
        LinearLayout topicParentLayout;

        public TopicViewHolder(View itemView) {
            super(itemView);
            bgIv = itemView.findViewById(R.id.topic_bg_iv);
            headTopFlagIv = itemView.findViewById(R.id.head_top_flag_iv);
            topicDescTv = itemView.findViewById(R.id.topic_desc_tv);
            topicTitleTv = itemView.findViewById(R.id.topic_title_tv);
            topicParentLayout = itemView.findViewById(R.id.topic_parent_layout);
            // An inner class, so it reads the adapter's itemHeight; the height is set once per
            // holder, not on each bind.
            topicParentLayout.getLayoutParams().height = itemHeight;
        }
    }

    @Override
    public void onClick(View v) {
        int position = (int) v.getTag();
        // Clicks are dropped until a listener is set.
        if (itemClickListener != null) {
            itemClickListener.onItemClickListener(position, getItem(position));
        }
    }

    private ItemClickListener itemClickListener;

    public void setOnItemClickListener(ItemClickListener itemClickListener) {
        this.itemClickListener = itemClickListener;
    }

    public interface ItemClickListener {
        void onItemClickListener(int postion, ForumTopicBean bean);
    }
}
