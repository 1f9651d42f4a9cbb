/*
 * Binds NewsListBean items to fixed-size tiles that show a cover image, a title, a praise count
 * and a play count. Each tile's root carries its position and its cover view as tags, and a tap
 * passes that root to the single listener set through setItemClickListen.
 */
package com.melritra.zailuliang.adapter.news;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.melritra.zailuliang.R;
import com.melritra.zailuliang.core.manager.BitmapManager;
import com.melritra.zailuliang.core.utils.DensityUtils;
import com.melritra.zailuliang.data.news.NewsListBean;
import com.melritra.zailuliang.utils.NumberDisplyFormat;

import java.util.List;

/**
 * 短视频列表
 */
public class NewsShortVideoListAdapter extends RecyclerView.Adapter<NewsShortVideoListAdapter.ViewHolder> {

    private BitmapManager mImageLoader = BitmapManager.get();
    private List<NewsListBean> mData;

    /**
     * Read only when a click happens, so it may be set after tiles are bound; while it is null,
     * taps do nothing.
     */
    private View.OnClickListener mItemClickListen;

    public NewsShortVideoListAdapter(List<NewsListBean> mData) {
        this.mData = mData;
    }

    public void setItemClickListen(View.OnClickListener mItemClickListen) {
        this.mItemClickListen = mItemClickListen;
    }

    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.news_short_video_list_item, parent, false);
        return new ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull ViewHolder holder, int position) {
        // Only the first image is shown. With no image, display is not called and the view is
        // cleared.
        NewsListBean newsListBean = mData.get(position);
        if (newsListBean.image != null && newsListBean.image.length > 0) {
            mImageLoader.display(holder.mMainIv1, newsListBean.image[0]);
        } else {
            holder.mMainIv1.setImageDrawable(null);
        }
        holder.mTitleTv1.setText(newsListBean.title);
        // Both counts are formatted by showSayCount and followed by their labels, the praise label
        // and the play label; readCount is the value shown as the play count.
        holder.mZanTv1.setText(NumberDisplyFormat.showSayCount(newsListBean.praiseNum) + "赞");
        holder.mTimesPlayTv1.setText(NumberDisplyFormat.showSayCount(newsListBean.readCount) + "次播放");
        // The plain tag holds the position, and the keyed tag under the root's own id holds the
        // cover image view, so the click listener can get both from the clicked root. A keyed
        // setTag needs a resource id as its key, which R.id.root_rl is.
        holder.mRoot.setTag(position);
        holder.mRoot.setTag(holder.mRoot.getId(), holder.mMainIv1);
    }

    @Override
    public int getItemCount() {
        return mData != null ? mData.size() : 0;
    }

    class ViewHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.surface_iv)
        ImageView mMainIv1;
        @BindView(R.id.play_iv1)
        ImageView mPlayIv1;
        @BindView(R.id.times_play_tv1)
        TextView mTimesPlayTv1;
        @BindView(R.id.zan_tv1)
        TextView mZanTv1;
        @BindView(R.id.bottom_rl1)
        RelativeLayout mBottomRl1;
        @BindView(R.id.title_tv1)
        TextView mTitleTv1;
        @BindView(R.id.root_rl)
        RelativeLayout mRoot;

        public ViewHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
            // ButterKnife fills the @BindView fields first, so mRoot can be used here. Sizes use
            // integer maths on the screen width: for 1080 px the height is 1080 / 2 * 16 / 9 = 960
            // and the width is (1080 - 3) / 2 = 538, giving a portrait tile about half the screen
            // wide.
            int itemHeight = DensityUtils.getScreenW(itemView.getContext()) / 2 * 16 / 9;
            int itemWidth = (DensityUtils.getScreenW(itemView.getContext()) - 3) / 2;
            mRoot.getLayoutParams().height = itemHeight;
            mRoot.getLayoutParams().width = itemWidth;
            mRoot.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    if (mItemClickListen != null) {
                        mItemClickListen.onClick(view);
                    }
                }
            });
        }
    }
}
