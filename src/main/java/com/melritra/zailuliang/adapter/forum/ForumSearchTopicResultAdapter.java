/*
 * Recycler adapter for topic search results, where each row shows a title, a description and an
 * image. An entry with id 0 is handled differently: its description shows the text in its picture
 * field and its image is a local default. Other entries show join and image counts formatted into
 * a string resource and load their picture URL. Row clicks go through this adapter's onClick,
 * which reads the bean from the row layout's tag and passes it to the ItemClickListener.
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
import com.melritra.zailuliang.core.manager.BitmapManager;
import com.melritra.zailuliang.data.forum.ForumTopicBaseBean;

import java.util.List;

/**
 * @类 名： ForumSearchTopicResultAdapter
 * 话题搜索结果
 */
public class ForumSearchTopicResultAdapter extends RecyclerView.Adapter<ForumSearchTopicResultAdapter.TopicResultHolder> implements View.OnClickListener {

    /**
     * The list is kept by reference; a null list gives a count of 0.
     */
    private List<ForumTopicBaseBean> mTopicBaseBeen;

    private Context mContext;

    private final BitmapManager bitmapManager = BitmapManager.get();

    private ItemClickListener itemClickListener;


    public ForumSearchTopicResultAdapter(Context context, List<ForumTopicBaseBean> topicBaseBeen) {
        this.mContext = context;
        this.mTopicBaseBeen = topicBaseBeen;
    }


    public interface ItemClickListener {
        void onItemClickListener(ForumTopicBaseBean topicBaseBean);
    }

    @Override
    public int getItemCount() {
        return mTopicBaseBeen == null ? 0 : mTopicBaseBeen.size();
    }

    @Override
    public TopicResultHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // attachToRoot is false because RecyclerView attaches the row view itself.
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.forum_item_search_topic_item, parent, false);
        return new TopicResultHolder(view);
    }

    @Override
    public void onBindViewHolder(TopicResultHolder holder, int position) {

        ForumTopicBaseBean topicBaseBean = mTopicBaseBeen.get(position);
        holder.mTitle.setText(topicBaseBean.title);
        // An id of 0 marks an entry whose picture field is shown as text instead of being loaded
        // as an image.
        if (topicBaseBean.id == 0) {
            holder.mDesc.setText(topicBaseBean.picture);
            holder.mHead.setImageResource(R.drawable.new_topic_default_pic);
        } else {
            // The counts are turned into strings for the format arguments; joinCount 12 and
            // imgCount 3 become "12" and "3".
            holder.mDesc.setText(mContext.getString(R.string.forum_talk_desc, "" + topicBaseBean.joinCount, "" + topicBaseBean.imgCount));
            bitmapManager.display(holder.mHead, topicBaseBean.picture);
        }
        // The bean is stored on the row layout so onClick can hand it to the listener.
        holder.mLayout.setTag(topicBaseBean);
        holder.mLayout.setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        ForumTopicBaseBean topic = (ForumTopicBaseBean) v.getTag();
        // Nothing happens on a tap while no ItemClickListener is set.
        if (itemClickListener != null) {
            itemClickListener.onItemClickListener(topic);
        }
    }


    public class TopicResultHolder extends RecyclerView.ViewHolder {
        private LinearLayout mLayout;
        private ImageView mHeadTop;
        private ImageView mHead;
        private TextView mTitle;
        private TextView mDesc;

        public TopicResultHolder(View itemView) {
            super(itemView);
            mTitle = (TextView) itemView.findViewById(R.id.topic_title_tv);
            mDesc = (TextView) itemView.findViewById(R.id.topic_desc_tv);
            mHeadTop = (ImageView) itemView.findViewById(R.id.head_top_flag_iv);
            mHead = (ImageView) itemView.findViewById(R.id.head_iv);
            mLayout = (LinearLayout) itemView.findViewById(R.id.parent_layout);
        }
    }


    /**
     * Clicks are ignored until a listener is set here.
     */
    public void setOnItemClickListener(ItemClickListener listener) {
        this.itemClickListener = listener;
    }
}
