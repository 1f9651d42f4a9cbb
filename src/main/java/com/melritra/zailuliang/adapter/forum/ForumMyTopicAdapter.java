/*
 * Binds topic beans into rows showing a picture, a title and a description built from the join and
 * image counts. Each row stores its bean as a view tag, and the adapter itself is the shared click
 * listener: it reads that tag back and hands the bean to the registered CallBack.
 */
package com.melritra.zailuliang.adapter.forum;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.melritra.zailuliang.R;
import com.melritra.zailuliang.core.manager.BitmapManager;
import com.melritra.zailuliang.data.forum.ForumTopicBaseBean;

import java.util.List;

public class ForumMyTopicAdapter extends RecyclerView.Adapter<ForumMyTopicAdapter.TopicViewHolder> implements View.OnClickListener{

    private CallBack callBack;

    private List<ForumTopicBaseBean> forumTopicBaseBeanList;

    private BitmapManager mImageLoader = BitmapManager.get();

    private Context mContext;

    public ForumMyTopicAdapter(Context mContext, List<ForumTopicBaseBean> forumTopicBaseBeanList){
        this.mContext = mContext;
        this.forumTopicBaseBeanList = forumTopicBaseBeanList;
    }

    @Override
    public int getItemCount() {
        // A null list counts as zero rows.
        return forumTopicBaseBeanList == null?0:forumTopicBaseBeanList.size();
    }

    public CallBack getCallBack() {
        return callBack;
    }

    public void setCallBack(CallBack callBack) {
        this.callBack = callBack;
    }

    public ForumTopicBaseBean getItem(int position){
        // No bounds or null check; an invalid position throws from List.get.
        return forumTopicBaseBeanList.get(position);
    }

    @Override
    public TopicViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.forum_topic_mycreate_item,parent,false);
        return new TopicViewHolder(view);
    }

    @Override
    public void onBindViewHolder(TopicViewHolder holder, int position) {
        ForumTopicBaseBean bean = getItem(position);
        mImageLoader.display(holder.topicPicIv,bean.picture);
        holder.topicTitleTv.setText(bean.title);
        // Both counts are turned into strings and placed into the forum_talk_desc format, in the
        // order join count, then image count.
        String talk = String.format(mContext.getString(R.string.forum_talk_desc),String.valueOf(bean.joinCount),String.valueOf(bean.imgCount));
        holder.topicDescIv.setText(talk);
        // The bean is stored under R.id.selected_view so the one shared listener can tell which
        // row was tapped without tracking positions.
        holder.itemView.setTag(R.id.selected_view, bean);
        holder.itemView.setOnClickListener(this);
    }

    @Override
    public void onClick(View view) {
        // With no CallBack set, taps are ignored.
        if(callBack != null){
            ForumTopicBaseBean forumTopicBaseBean = (ForumTopicBaseBean)view.getTag(R.id.selected_view);
            callBack.onItemClick(forumTopicBaseBean);
        }
    }

    public class TopicViewHolder extends RecyclerView.ViewHolder{
        ImageView topicPicIv;
        TextView topicTitleTv;
        TextView topicDescIv;
        View itemView;
        public TopicViewHolder(View itemView) {
            super(itemView);
            this.itemView = itemView;
            topicPicIv = itemView.findViewById(R.id.topic_pic_iv);
            topicTitleTv = itemView.findViewById(R.id.topic_title_tv);
            topicDescIv = itemView.findViewById(R.id.topic_desc_tv);
        }
    }

    /**
     * Receives the bean of the tapped row, as read from that row's tag.
     */
    public interface CallBack{
        public void onItemClick(ForumTopicBaseBean bean);
    }
}
