/*
 * Lists forum topics on the home page. Each row shows the topic name, a description built from the
 * join and image counts, and a background image, and the first three rows get a badge. The row
 * height is worked out once in the constructor and applied to every holder. The adapter itself is
 * the click handler for all rows: it reads the position from the view tag and passes that position
 * and its bean to ItemClickListener.
 */
package com.melritra.zailuliang.adapter.forum;

import android.annotation.SuppressLint;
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

/**
 * 首页话题
 */

public class ForumTopicMainAdapter extends RecyclerView.Adapter<ForumTopicMainAdapter.TopicViewHolder> implements View.OnClickListener {

    private BitmapManager mImageLoader = BitmapManager.get();
    private List<ForumTopicBean> forumTopicBaseBeanList;
    private ItemClickListener itemClickListener;
    private Context mContext;

    private int itemHeight;

    public interface ItemClickListener {
        void onItemClickListener(int position, ForumTopicBean bean);
    }

    public ForumTopicMainAdapter(Context mContext, List<ForumTopicBean> forumTopicBaseBeanList) {
        this.forumTopicBaseBeanList = forumTopicBaseBeanList;
        this.mContext = mContext;

        // Height is screen width less 20dp, scaled by 340/640, plus 10dp. If mScreenW is 1080 and
        // dip2px returns 60 for 20 and 30 for 10, then 1020 * 340 / 640 = 541 (integer division
        // drops .875), and 541 + 30 = 571.
        int screenW = BaseApplication.getInstance().mScreenW - DensityUtils.dip2px(mContext, 20);
        int mframeheight = screenW * 340 / 640;
        this.itemHeight = mframeheight + DensityUtils.dip2px(mContext, 10);
    }

    public void notifyDataSetChanged(List<ForumTopicBean> list) {
        this.forumTopicBaseBeanList = list;
        // Swaps the list reference, then calls the inherited no-argument overload to redraw every
        // row.
        this.notifyDataSetChanged();
    }

    @Override
    public int getItemCount() {
        return forumTopicBaseBeanList == null ? 0 : forumTopicBaseBeanList.size();
    }

    public ForumTopicBean getItem(int pos) {
        // No bounds check; callers pass only positions below getItemCount.
        return forumTopicBaseBeanList.get(pos);
    }

    @Override
    public TopicViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.forum_item_topic_index_item, parent, false);
        return new TopicViewHolder(view);
    }

    @SuppressLint("DefaultLocale")
    @Override
    public void onBindViewHolder(TopicViewHolder holder, int position) {
        ForumTopicBean bean = getItem(position);
        holder.topicTitleTv.setText(bean.name);
        // Both counts are turned into strings before formatting, so the resource placeholders
        // receive text.
        String desc = mContext.getString(R.string.forum_talk_desc, String.valueOf(bean.joinCount), String.valueOf(bean.imgCount));
        holder.topicDescTv.setText(desc);

        // The position is stored on every bind because the one shared onClick finds the row only
        // through this tag.
        holder.topicParentLayout.setTag(position);
        holder.topicParentLayout.setOnClickListener(this);

        mImageLoader.display(holder.bgIv,bean.picture);

        // Only positions 0 to 2 get a badge; the default branch hides it on recycled holders.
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

    @Override
    public void onClick(View view) {
        // Unboxes the Integer tag set in onBindViewHolder; the bean is looked up at click time
        // from the current list.
        int position = (int) view.getTag();
        if (itemClickListener != null) {
            itemClickListener.onItemClickListener(position, getItem(position));
        }
    }

    public class TopicViewHolder extends RecyclerView.ViewHolder {

        public ImageView bgIv;
        public ImageView headTopFlagIv;
        public TextView topicDescTv;
        public TextView topicTitleTv;
        public LinearLayout topicParentLayout;

        public TopicViewHolder(View itemView) {
            super(itemView);
            bgIv = (ImageView) itemView.findViewById(R.id.topic_bg_iv);
            headTopFlagIv = (ImageView) itemView.findViewById(R.id.head_top_flag_iv);
            topicDescTv = (TextView) itemView.findViewById(R.id.topic_desc_tv);
            topicTitleTv = (TextView) itemView.findViewById(R.id.topic_title_tv);
            topicParentLayout = (LinearLayout) itemView.findViewById(R.id.topic_parent_layout);
            // Applied once per holder at creation, so every row has the height computed in the
            // constructor.
            topicParentLayout.getLayoutParams().height = itemHeight;
        }

    }

    public void setOnItemClickListener(ItemClickListener listener) {
        this.itemClickListener = listener;
    }
}
