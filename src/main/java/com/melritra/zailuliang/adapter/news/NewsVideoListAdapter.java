/*
 * Shows a list of news videos. Each row holds a video player with a cover, a duration, a title,
 * and praise, comment and share controls. Row views are bound by ButterKnife in the holder, sized
 * to the screen width in onCreateViewHolder, and filled in onBindViewHolder, which builds a fresh
 * cover and player configuration on every full bind. A bind with payloads only refreshes the
 * praise state and the counts. Clicks on row controls carry the row position as the view tag and
 * go to one shared click listener, and a prepared video's bean and cache file go to the
 * VideoPreparedListener.
 */
package com.melritra.zailuliang.adapter.news;

import android.app.Activity;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.ButterKnife;

import com.melritra.zailuliang.R;
import com.melritra.zailuliang.core.manager.BitmapManager;
import com.melritra.zailuliang.core.utils.DensityUtils;
import com.melritra.zailuliang.data.forum.ForumVideoParameterEntity;
import com.melritra.zailuliang.data.news.NewsListBean;
import com.melritra.zailuliang.listener.VideoPreparedListener;
import com.melritra.zailuliang.utils.DateUtils;
import com.melritra.zailuliang.utils.NumberDisplyFormat;
import com.melritra.zailuliang.videoplayer.builder.GSYVideoOptionBuilder;
import com.melritra.zailuliang.videoplayer.listener.GSYSampleCallBack;
import com.melritra.zailuliang.videoplayer.utils.OrientationUtils;
import com.melritra.zailuliang.videoplayer.video.StandardGSYVideoPlayer;

import java.util.List;

public class NewsVideoListAdapter extends RecyclerView.Adapter<NewsVideoListAdapter.ViewHolder> {
    public static final String TAG = "NewsVideoListAdapter";
    /**
     * Held by reference, not copied. getItemCount treats null as empty, but binding calls get on
     * it directly.
     */
    private List<NewsListBean> mVideoPathList;
    /**
     * Taken from the parent in onCreateViewHolder. Binds use it for resources, inflation and
     * fullscreen, so they depend on a holder having been created first.
     */
    private Context mContext;
    /**
     * The single handler for every row control. It is read at click time, so setting it after rows
     * are bound still takes effect.
     */
    private View.OnClickListener clicklistener;
    private BitmapManager mImageLoader;
    private VideoPreparedListener mVideoPreparedListener;
    /**
     * Replaced on every full bind before it is built onto that row's player.
     */
    GSYVideoOptionBuilder gsyVideoOptionBuilder;
    /**
     * Replaced each time a holder is created, so it refers to the player of the most recently
     * created holder. The fullscreen click uses whichever one is current.
     */
    protected OrientationUtils orientationUtils;

    public NewsVideoListAdapter(List<NewsListBean> mVideoPathList) {
        mImageLoader = BitmapManager.get();
        this.mVideoPathList = mVideoPathList;
    }

    public void setClicklistener(View.OnClickListener clicklistener) {
        this.clicklistener = clicklistener;
    }

    public void setOnVideoPreparedListener( VideoPreparedListener videoPreparedListener) {
        this.mVideoPreparedListener = videoPreparedListener;
    }
    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        mContext=parent.getContext();
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.news_video_list_item, parent, false);
        ViewHolder holder = new ViewHolder(view);
        // Cover height is 8/15 of the screen width using integer division; for example, a screen
        // 1080 px wide gives 1080*8/15 = 576 px.
        int coverHeight = DensityUtils.getScreenW(mContext) * 8 / 15;
        holder.gsyVideoPlayer.getLayoutParams().width = DensityUtils.getScreenW(mContext);
        holder.gsyVideoPlayer.getLayoutParams().height = coverHeight;
        // Orientation handling starts disabled and in portrait (0); passing true would set it to
        // landscape (1).
        initOrientationUtils(holder.gsyVideoPlayer,false);
        return holder;
    }
    private void initOrientationUtils(StandardGSYVideoPlayer videoPlayer,boolean is) {
        // The cast requires the RecyclerView's context to be an Activity; otherwise it throws
        // ClassCastException.
        orientationUtils = new OrientationUtils((Activity) mContext, videoPlayer);
        orientationUtils.setEnable(false);
        orientationUtils.setIsLand(is?1:0);
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, int position, List<Object> payloads) {
        NewsListBean newsListBean = mVideoPathList.get(position);
        // Empty payloads mean a full rebind. Any payload updates only the praise colour, icon and
        // counts, without rebuilding the cover or reconfiguring the player.
        if (payloads.isEmpty()) {
            onBindViewHolder(holder, position);
        } else {
            // praiseFlag 1 selects the pressed icon and the primary colour; any other value,
            // including 0, selects the normal ones.
            if (newsListBean.praiseFlag == 1) {
                holder.mPraiseTv.setTextColor(mContext.getResources().getColor(R.color.news_colorPrimary));
                holder.mPraiseBtnIv.setImageDrawable(mContext.getResources().getDrawable(R.drawable.news_episode_praise_pressed));
            } else {
                holder.mPraiseTv.setTextColor(mContext.getResources().getColor(R.color.base_txt_three_color));
                holder.mPraiseBtnIv.setImageDrawable(mContext.getResources().getDrawable(R.drawable.news_episode_praise_nnormal));
            }
            holder.mPraiseTv.setText(NumberDisplyFormat.showSayCount(newsListBean.praiseNum));
            holder.mDiscussTv.setText(NumberDisplyFormat.showSayCount(newsListBean.commentCnt));
        }
    }

    @Override
    public void onBindViewHolder(final ViewHolder holder, final int position) {
        NewsListBean newsListBean = mVideoPathList.get(position);
        // The position tags let the shared click listener tell which row a control belongs to.
        // They are reset on every bind because recycled holders move between rows.
        holder.mBottomRl.setTag(position);
        holder.mPraiseBtnIv.setTag(position);
        holder.mPraiseTv.setTag(position);
        holder.mDiscussIv.setTag(position);
        holder.mDiscussTv.setTag(position);
        holder.mShareBtnIv.setTag(position);

        holder.mPraiseTv.setText(NumberDisplyFormat.showSayCount(newsListBean.praiseNum));
        holder.mDiscussTv.setText(NumberDisplyFormat.showSayCount(newsListBean.commentCnt));
        String video = newsListBean.video;
        String title = newsListBean.title;
        if (newsListBean.praiseFlag == 1) {
            holder.mPraiseTv.setTextColor(mContext.getResources().getColor(R.color.news_colorPrimary));
            holder.mPraiseBtnIv.setImageDrawable(mContext.getResources().getDrawable(R.drawable.news_episode_praise_pressed));
        } else {
            holder.mPraiseTv.setTextColor(mContext.getResources().getColor(R.color.base_txt_three_color));
            holder.mPraiseBtnIv.setImageDrawable(mContext.getResources().getDrawable(R.drawable.news_episode_praise_nnormal));
        }
        // A new cover view is inflated on every full bind and handed to the player as its
        // thumbnail, so image and duration values set for an earlier row never carry over.
        final View view = LayoutInflater.from(mContext).inflate(R.layout.news_video_list_item_cover, holder.mRootLl, false);
        if (view.getParent() != null) {
            ViewGroup viewGroup = (ViewGroup) view.getParent();
            viewGroup.removeView(view);
        }
        int coverHeight = DensityUtils.getScreenW(view.getContext()) * 8 / 15;
        ImageView imageView = (ImageView) view.findViewById(R.id.surface_iv);
        imageView.getLayoutParams().height = coverHeight;
        // Only the first image is shown; with a null or empty array the cover image is left
        // unloaded.
        if ((newsListBean.image != null) && (newsListBean.image.length > 0))
            mImageLoader.display(imageView, newsListBean.image[0]);
        //此处获取视频时间
        ForumVideoParameterEntity entity = NumberDisplyFormat.parseVideoInfo(video);
        // When the video string does not parse into an entity, the duration label keeps its layout
        // default.
        if (null != entity) {
            TextView time_tv = (TextView) view.findViewById(R.id.time_tv);
            time_tv.setText(DateUtils.getVideoPayTime(entity.getVideoTime()));

        }

        //增加title
        gsyVideoOptionBuilder = new GSYVideoOptionBuilder();
        gsyVideoOptionBuilder.setThumbImageView(view);
        gsyVideoOptionBuilder.setThumbPlay(true);
        gsyVideoOptionBuilder.setUrl(newsListBean.video);
        gsyVideoOptionBuilder.setVideoTitle(title);
        gsyVideoOptionBuilder.setCacheWithPlay(true);
        gsyVideoOptionBuilder.setRotateViewAuto(true);
        gsyVideoOptionBuilder.setLockLand(true);
        gsyVideoOptionBuilder.setSetUpLazy(false);
        gsyVideoOptionBuilder.setIsTouchWiget(false);
        gsyVideoOptionBuilder.setPlayTag(TAG);
        gsyVideoOptionBuilder.setRotateWithSystem(true);
        gsyVideoOptionBuilder.setShowFullAnimation(false);
        gsyVideoOptionBuilder.setNeedLockFull(true);
        gsyVideoOptionBuilder.setPlayPosition(position);
        // The bean is stored as the player's tag so the prepared callback reads the item this
        // player is currently bound to, not the one captured in this bind.
        holder.gsyVideoPlayer.setTag(newsListBean);
        gsyVideoOptionBuilder.setVideoAllCallBack(new GSYSampleCallBack() {
            @Override
            public void onEnterFullscreen(String url, Object... objects) {
                super.onEnterFullscreen(url, objects);
                // Casts the first extra argument to String and uses it as the fullscreen title.
                holder.gsyVideoPlayer.getTitleTextView().setText((String) objects[0]);
            }

            @Override
            public void onQuitFullscreen(String url, Object... objects) {
                super.onQuitFullscreen(url, objects);

            }

            @Override
            public void onStartPrepared(String url, Object... objects) {
                super.onStartPrepared(url, objects);
                NewsListBean newsListBean = (NewsListBean) holder.gsyVideoPlayer.getTag();
                // Reports the current bean together with the cache file the player returns for its
                // video URL; nothing is reported when no listener is set.
                if (null != mVideoPreparedListener)
                    mVideoPreparedListener.onPreparedSucced(newsListBean, holder.gsyVideoPlayer.getCachFile(newsListBean.video));
            }
        });
        //隐藏全屏显示的返回按钮
        holder.gsyVideoPlayer.getBackButton().setVisibility(View.GONE);
        //显示Title头栏
        holder.gsyVideoPlayer.getTitleTextView().setVisibility(View.VISIBLE);
        gsyVideoOptionBuilder.build(holder.gsyVideoPlayer);
        holder.gsyVideoPlayer.setThumbImageView(view);
        holder.gsyVideoPlayer.getFullscreenButton().setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // orientationUtils is non-null once any holder has been created; it is resolved
                // before this row's player opens fullscreen.
                if (orientationUtils != null) {
                    orientationUtils.resolveByClick();
                }
                holder.gsyVideoPlayer.startWindowFullscreen(mContext, false, true);
            }
        });
        holder.gsyVideoPlayer.getRightPlayTextView().setText("暂停播放");

        // Praise controls get their listeners on every bind, while the other controls get theirs
        // once in the holder constructor. Both routes only forward to clicklistener.
        holder.mPraiseBtnIv.setTag(position);
        holder.mPraiseBtnIv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (clicklistener != null) {
                    clicklistener.onClick(view);
                }
            }
        });
        holder.mPraiseTv.setTag(position);
        holder.mPraiseTv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (clicklistener != null) {
                    clicklistener.onClick(view);
                }
            }
        });
    }

    @Override
    public int getItemCount() {
        // A null list is treated as empty.
        return mVideoPathList != null ? mVideoPathList.size() : 0;
    }

    /**
     * The fields are filled by the generated binding and are usable only after ButterKnife.bind
     * returns.
     */
    class ViewHolder extends RecyclerView.ViewHolder {
        View mBottomRl;
        StandardGSYVideoPlayer gsyVideoPlayer;
        ImageView mShareBtnIv;
        TextView mDiscussTv;
        ImageView mDiscussIv;
        TextView mPraiseTv;
        ImageView mPraiseBtnIv;
        LinearLayout mRootLl;

        public ViewHolder(View view) {
            super(view);
            ButterKnife.bind(this, view);

            // Sets only the height; onCreateViewHolder then sets the width and the same height
            // again.
            int coverHeight = DensityUtils.getScreenW(view.getContext()) * 8 / 15;
            gsyVideoPlayer.getLayoutParams().height = coverHeight;

            // Set once per holder. Because the listener reads clicklistener when clicked, a
            // listener set later still applies.
            mBottomRl.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (clicklistener != null) {
                        clicklistener.onClick(v);
                    }
                }
            });
            mDiscussIv.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (clicklistener != null) {
                        clicklistener.onClick(v);
                    }
                }
            });
            mDiscussTv.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (clicklistener != null) {
                        clicklistener.onClick(v);
                    }
                }
            });
            mShareBtnIv.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (clicklistener != null) {
                        clicklistener.onClick(v);
                    }
                }
            });
        }
    }
}
