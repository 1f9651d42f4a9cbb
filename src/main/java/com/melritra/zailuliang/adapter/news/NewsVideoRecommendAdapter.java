/*
 * Shows recommended videos as rows with a picture, a title and a duration, built from a list of
 * NewsRecListBean. Each row's root layout carries its position as a tag. Clicks on it go to the
 * item click listener, which is attached only when a holder is created, so setOnItemClickListener
 * must be called before the list creates its rows.
 */
package com.melritra.zailuliang.adapter.news;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.melritra.zailuliang.R;
import com.melritra.zailuliang.core.manager.BitmapManager;
import com.melritra.zailuliang.data.forum.ForumVideoParameterEntity;
import com.melritra.zailuliang.data.news.NewsRecListBean;
import com.melritra.zailuliang.utils.DateUtils;
import com.melritra.zailuliang.utils.NumberDisplyFormat;

import java.util.List;

public class NewsVideoRecommendAdapter extends RecyclerView.Adapter<NewsVideoRecommendAdapter.NewsPraiseHolder>{
    /**
     * Held by reference; a null list counts as no items in getItemCount.
     */
    private List<NewsRecListBean> mListBeans;
    private BitmapManager manager;
    private View.OnClickListener mItemClickListener;

    public NewsVideoRecommendAdapter(List<NewsRecListBean> mListBeans) {
        this.manager = BitmapManager.get();
        this.mListBeans = mListBeans;
    }

    @Override
    public NewsPraiseHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.news_video_recommend_item, parent, false);
        return new NewsPraiseHolder(view);
    }

    @Override
    public void onBindViewHolder(NewsPraiseHolder holder, int position) {
        NewsRecListBean newsRecListBean = mListBeans.get(position);
        holder.mTitleTv.setText(newsRecListBean.getTitle());
        // The position tag lets the click listener find which item was tapped.
        holder.parentLayout.setTag(position);
        manager.display(holder.mPictureIv, newsRecListBean.getImage());
        //此处获取视频时间
        ForumVideoParameterEntity entity = NumberDisplyFormat.parseVideoInfo(newsRecListBean.getContent());
        if (null != entity) {
            holder.mTimeTv.setText(DateUtils.getVideoPayTime(entity.getVideoTime()));
        } else {
            holder.mTimeTv.setText("");
        }
    }

    @Override
    public int getItemCount() {
        return mListBeans != null ? mListBeans.size() : 0;
    }

    public class NewsPraiseHolder extends RecyclerView.ViewHolder {
        RelativeLayout parentLayout;
        private ImageView mPictureIv;
        private TextView mTimeTv;
        private TextView mTitleTv;

        public NewsPraiseHolder(View view) {
            super(view);
            parentLayout = (RelativeLayout) view.findViewById(R.id.root_rl);
            mPictureIv = (ImageView) view.findViewById(R.id.video_picture_iv);
            mTimeTv = (TextView) view.findViewById(R.id.video_time_tv);
            mTitleTv = (TextView) view.findViewById(R.id.news_item_title_tv);
            // Read only once here. Holders created before a listener is set get no click handler,
            // and setting a new listener later does not change existing rows.
            if (null != mItemClickListener) {
                parentLayout.setOnClickListener(mItemClickListener);
            }
        }
    }

    public void setOnItemClickListener(View.OnClickListener listener) {
        mItemClickListener = listener;
    }
}
