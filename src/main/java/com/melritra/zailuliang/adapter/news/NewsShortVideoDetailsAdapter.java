/*
 * Binds a list of NewsListBean items to full-screen short-video pages. Each page holds an
 * EmptyControlVideo player, a title, praise and comment counts, a comment input and a load-state
 * overlay. onCreateViewHolder inflates a page and styles its comment input once; the full
 * onBindViewHolder sets the overlay, inflates a fresh cover and calls setVideo to configure the
 * player, while the payload overload only refreshes counts, praise state, the panel and the
 * overlay. One adapter-wide isShow flag, flipped by a single tap through setVi, decides whether
 * rebound pages show their other_rl panel. User actions are not handled here but forwarded to the
 * View.OnClickListener fields set through the setters at the end.
 */
package com.melritra.zailuliang.adapter.news;

import android.content.Context;
import android.graphics.drawable.GradientDrawable;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.melritra.zailuliang.R;
import com.melritra.zailuliang.base.BaseApplication;
import com.melritra.zailuliang.core.manager.BitmapManager;
import com.melritra.zailuliang.core.utils.DensityUtils;
import com.melritra.zailuliang.core.utils.StringUtils;
import com.melritra.zailuliang.data.news.NewsListBean;
import com.melritra.zailuliang.utils.GradientDrawableUtils;
import com.melritra.zailuliang.utils.NumberDisplyFormat;
import com.melritra.zailuliang.utils.SkinUtils;
import com.melritra.zailuliang.videoplayer.GSYVideoManager;
import com.melritra.zailuliang.videoplayer.video.EmptyControlVideo;
import com.melritra.zailuliang.view.LoadDataView;
import com.melritra.zailuliang.view.ZanView;

import java.util.ArrayList;
import java.util.List;

/**
 * 短视频详情adapter
 */
public class NewsShortVideoDetailsAdapter extends RecyclerView.Adapter<NewsShortVideoDetailsAdapter.ViewHolder> {
    public static final String TAG = NewsShortVideoDetailsAdapter.class.getSimpleName();

    /**
     * The caller's list is stored by reference, so later changes to it appear once the caller
     * sends a notify call; getItemCount treats null as an empty list.
     */
    private ArrayList<NewsListBean> mUrls;
    private BitmapManager mImageLoader = BitmapManager.get();
    private Context mContext;
    /**
     * Holds the cover most recently inflated by the full bind; setVideo reads this field rather
     * than a parameter, so it must only run after that inflate.
     */
    private View mCoverView;
    /**
     * Close-animation callback handed to each player in setVideo; while it is null, setiAnimClose
     * is not called on the player.
     */
    protected EmptyControlVideo.IAnimClose iAnimClose;
    /**
     * A single flag for the whole adapter, not one per item: setVi flips it and both bind paths
     * read it to show or hide other_rl, so rebound pages follow the last tap on any page.
     */
    protected boolean isShow = true;

    /**
     * Handlers for the page's actions, read only when a click happens, so a setter called after
     * pages are bound still takes effect; while one is null its action does nothing.
     */
    private View.OnClickListener praiseClickListener, shareClickListener, discussClickListener, finishClickListener, loadClickListener, inputDiscussClickListener;

    public NewsShortVideoDetailsAdapter(Context context, ArrayList<NewsListBean> mUrls) {
        this.mUrls = mUrls;
        this.mContext = context;
    }

    public void setiAnimClose(EmptyControlVideo.IAnimClose iAnimClose) {
        this.iAnimClose = iAnimClose;
    }

    @Override
    public NewsShortVideoDetailsAdapter.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.news_short_video_details_item, parent, false);
        ViewHolder holder = new ViewHolder(view);
        // The rounded background depends only on resources, so it is set once per holder here
        // rather than on every bind.
        setAtlasDiscussBg(holder);
        return holder;
    }

    /**
     * 局部刷新主要用的方法
     *
     * @param holder
     * @param position
     * @param payloads
     */
    @Override
    public void onBindViewHolder(@NonNull NewsShortVideoDetailsAdapter.ViewHolder holder, int position, @NonNull List<Object> payloads) {
        NewsListBean bean = mUrls.get(position);
        // An empty payload list means a full rebind, which reconfigures the player; a non-empty
        // one, such as the "s" sent by setVi, only refreshes praise state, counts, panel
        // visibility and the load overlay, leaving the running video alone.
        if (payloads.isEmpty()) {
            onBindViewHolder(holder, position);
        } else {
            // praiseFlag 1 means already praised and gives the pressed icon with a primary-colour
            // count; any other value gives the normal icon with white text.
            if (bean.praiseFlag == 1) {
                holder.mNewsPraiseIv.setImageDrawable(mContext.getResources().getDrawable(R.drawable.news_short_video_praise_pressed));
                holder.mNewsPraiseTv.setTextColor(mContext.getResources().getColor(R.color.news_colorPrimary));
            } else {
                holder.mNewsPraiseIv.setImageDrawable(mContext.getResources().getDrawable(R.drawable.news_short_video_praise_nnormal));
                holder.mNewsPraiseTv.setTextColor(mContext.getResources().getColor(R.color.white));
            }
            holder.mNewsPraiseTv.setText(NumberDisplyFormat.showSayCount(bean.praiseNum));
            holder.mNewsDiscussTv.setText(NumberDisplyFormat.showSayCount(bean.commentCnt));
            if (isShow) {
                holder.mOtherRl.setVisibility(View.VISIBLE);
            } else {
                holder.mOtherRl.setVisibility(View.GONE);
            }
            if (setNoData(holder, position, bean)) {
                return;
            }
        }
    }

    @Override
    public void onBindViewHolder(@NonNull ViewHolder holder, int position) {
        NewsListBean bean = mUrls.get(position);
        // The overlay is hidden first so a recycled holder does not keep an earlier item's state;
        // setNoData below shows it again for status 1, 2 or 3.
        holder.loadDataRl.setVisibility(View.GONE);
        // When this position equals the player manager's current play position the bind stops
        // here, so setVideo does not call setUp or replace the handlers on that player; title and
        // counts are then left as they were.
        if (GSYVideoManager.instance().getPlayPosition() == position) {
            return;
        }
        // The result is ignored here, so the player is still configured for an item that is
        // loading, failed or marks the end of the list.
        setNoData(holder, position, bean);
        if (isShow) {
            holder.mOtherRl.setVisibility(View.VISIBLE);
        } else {
            holder.mOtherRl.setVisibility(View.GONE);
        }
        // A new cover is inflated on every full bind and kept in mCoverView for setVideo;
        // holder.mRootRl only supplies layout params, and the view is not attached to it.
        mCoverView = LayoutInflater.from(mContext).inflate(R.layout.news_video_list_item_cover, holder.mRootRl, false);

        holder.mTitleTv.setText(bean.title);
        setVideo(holder, bean, position);

        if (bean.praiseFlag == 1) {
            holder.mNewsPraiseIv.setImageDrawable(mContext.getResources().getDrawable(R.drawable.news_short_video_praise_pressed));
            holder.mNewsPraiseTv.setTextColor(mContext.getResources().getColor(R.color.news_colorPrimary));
        } else {
            holder.mNewsPraiseIv.setImageDrawable(mContext.getResources().getDrawable(R.drawable.news_short_video_praise_nnormal));
            holder.mNewsPraiseTv.setTextColor(mContext.getResources().getColor(R.color.white));
        }
        holder.mNewsPraiseTv.setText(NumberDisplyFormat.showSayCount(bean.praiseNum));
        holder.mNewsDiscussTv.setText(NumberDisplyFormat.showSayCount(bean.commentCnt));
    }

    /**
     * 视频下拉刷新没有更多数据
     * 视频加载失败
     * 视频正常加载
     *
     * @param holder
     * @param position
     * @param bean
     * @return
     */
    private boolean setNoData(final NewsShortVideoDetailsAdapter.ViewHolder holder, final int position, NewsListBean bean) {// 1没有更多2加载失败3加载中
        // Status 1, 2 and 3 each show the overlay and return true; any other value hides it and
        // returns false, which means the page shows a normal video.
        if (bean.status == 1) {
            holder.loadDataRl.setVisibility(View.VISIBLE);
            holder.loadDataView.loadNoData("没有更多内容了");
            return true;
        } else if (bean.status == 2) {
            holder.loadDataView.loadFailure("视频加载失败");
            // The retry callback captures this position: for a failed item at position 4, a tap
            // tags loadDataView with 4 and passes it to loadClickListener, which can read the
            // position back with getTag.
            holder.loadDataView.setmFarlureClickCallBack(new LoadDataView.FarlureClickCallBack() {
                @Override
                public void onclick() {
                    if (loadClickListener != null) {
                        holder.loadDataView.setTag(position);
                        loadClickListener.onClick(holder.loadDataView);
                    }
                }
            });
            holder.loadDataRl.setVisibility(View.VISIBLE);
            return true;
        } else if (bean.status == 3) {
            holder.loadDataView.loading();
            holder.loadDataRl.setVisibility(View.VISIBLE);
            return true;
        } else {
            holder.loadDataRl.setVisibility(View.GONE);
            return false;
        }
    }

    /**
     * Configures the holder's player for one item: sizes and fills the cover taken from
     * mCoverView, then sets play position, tag, source and looping, and installs the tap and close
     * handlers.
     */
    private void setVideo(final ViewHolder holder, final NewsListBean listBean, final int position) {
        /**
         * 屏幕的高
         */
        int mScreenHeight = DensityUtils.getScreenH(mContext);

        ImageView iv = mCoverView.findViewById(R.id.surface_iv);
        View timeTv = mCoverView.findViewById(R.id.time_tv);
        timeTv.setVisibility(View.GONE);

        // The cover image is made as tall as the screen to match the full-screen page.
        iv.getLayoutParams().height = mScreenHeight;

        // A view can have only one parent, so the cover is removed from any current parent before
        // it is given to the player as its thumbnail.
        if (mCoverView.getParent() != null) {
            ViewGroup viewGroup = (ViewGroup) mCoverView.getParent();
            viewGroup.removeView(mCoverView);
        }

        // Only the first image is shown; with a null or empty array, display is not called on the
        // cover.
        if (listBean.image != null && listBean.image.length > 0) {
            mImageLoader.display(iv, listBean.image[0]);
        }
        holder.videoPlayer.setThumbImageView(mCoverView);
        if (iAnimClose != null) {
            holder.videoPlayer.setiAnimClose(iAnimClose);
        }

        //设置播放位置
        holder.videoPlayer.setPlayPosition(position);
        //设置tag
        holder.videoPlayer.setPlayTag("NewsShortVideoDetailsAdapter");
        holder.videoPlayer.setIsTouchWigetFull(false);
        // A null or blank video address leaves setUp uncalled, so no source is set for that item.
        if (!StringUtils.isNullWithTrim(listBean.video)) {
            holder.videoPlayer.setUp(listBean.video, true, null);
        }
        //循环
        holder.videoPlayer.setLooping(true);

        // On a double tap a ZanView is built on the root layout at the touch point before the
        // praise check, so this happens even for an item already praised. praiseClickListener then
        // receives the player only while the captured bean's praiseFlag is not 1, and that flag is
        // read at tap time. A single tap toggles the panel through setVi.
        holder.videoPlayer.settouchDoubleUp(new EmptyControlVideo.TouchUp() {
            @Override
            public Void touchDoubleUp(MotionEvent event) {
                ZanView zanView = new ZanView(mContext, holder.mRootRl, event.getX(), event.getY());
                if (listBean.praiseFlag == 1) {
                    return null;
                }
                if (praiseClickListener != null) {
                    praiseClickListener.onClick(holder.videoPlayer);
                }
                return null;
            }

            @Override
            public Void touchSingleUp(MotionEvent event) {
                setVi(holder.mRootRl, position);
                return null;
            }
        });
        // The player's right text view works as a close button and passes the player itself to
        // finishClickListener, as the two back icons do.
        holder.videoPlayer.getRightPlayTextView().setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (finishClickListener != null) {
                    finishClickListener.onClick(holder.videoPlayer);
                }
            }
        });

    }

    /**
     * Flips other_rl inside the given page and stores the new state in isShow. It then sends
     * payload "s" for five positions centred on this one, so those pages rebind on the light path
     * and copy the flag; for position 3 that covers positions 1 to 5. Pages outside that range
     * keep their old visibility until they are bound again.
     */
    public void setVi(View view, int position) {
        View otherRl = view.findViewById(R.id.other_rl);
        if (otherRl.getVisibility() == View.VISIBLE) {
            isShow = false;
            otherRl.setVisibility(View.GONE);
        } else {
            isShow = true;
            otherRl.setVisibility(View.VISIBLE);
        }
        notifyItemRangeChanged(position - 2, 5, "s");
    }

    /**
     * Builds a rectangle drawable from the takeaway_transparent_70_withe colour with a 20dp
     * radius, converted to pixels and passed as each of the last four arguments, and sets it as
     * the comment input's background.
     */
    private void setAtlasDiscussBg(ViewHolder holder) {

        int colors = mContext.getResources().getColor(R.color.takeaway_transparent_70_withe);
        float radius = DensityUtils.dip2px(BaseApplication.getInstance(), 20);
        GradientDrawable gradientDrawable = GradientDrawableUtils.getRectangleShapDrawable(colors, 1, 0, 0, 0, radius, radius, radius, radius);

        holder.mNewsAtlasDiscussTv.setBackground(gradientDrawable);
    }

    @Override
    public int getItemCount() {
        // A null list counts as empty, so RecyclerView never reaches the bind methods that call
        // mUrls.get.
        return mUrls == null ? 0 : mUrls.size();
    }

    /**
     * The holder is an inner, non-static class, so its constructor can read mContext and its click
     * handlers can read the adapter's listener fields. It looks up every child view once and wires
     * the fixed buttons; per-item values come from the bind methods.
     */
    public class ViewHolder extends RecyclerView.ViewHolder {
        private EmptyControlVideo videoPlayer;
        private ImageView backCwuIv;
        private RelativeLayout mRootRl, loadDataRl;
        private RelativeLayout mTopRl, mOtherRl;

        private ImageView mBackIv, mMoreIv;   //返回，更多
        private TextView mTitleTv;//标题
        private TextView mNewsAtlasDiscussTv;//评论输入框！
        private ImageView mNewsDiscussIv;//评论
        private TextView mNewsDiscussTv;//评论数目！
        private ImageView mNewsPraiseIv;//赞
        private TextView mNewsPraiseTv;//赞数目！
        private ImageView mNewsAtlasShareIv;//分享
        private LoadDataView loadDataView;

        public ViewHolder(View itemView) {
            super(itemView);
            videoPlayer = itemView.findViewById(R.id.SurfaceView);
            mRootRl = itemView.findViewById(R.id.root_rl);
            mBackIv = itemView.findViewById(R.id.back_iv);
            mMoreIv = itemView.findViewById(R.id.more_iv);
            mTopRl = itemView.findViewById(R.id.top_rl);
            // When SkinUtils reports that the status bar is set, the top bar is pushed down by the
            // status-bar height so it does not sit under the status bar.
            if (SkinUtils.getInstance().isSetStatusBar()) {
                ((RelativeLayout.LayoutParams) mTopRl.getLayoutParams()).setMargins(0, DensityUtils.getStatusHeight(mContext), 0, 0);
            }

            mTitleTv = itemView.findViewById(R.id.title_tv);
            mNewsAtlasDiscussTv = itemView.findViewById(R.id.news_atlas_discuss_tv);
            mNewsDiscussIv = itemView.findViewById(R.id.news_discuss_iv);
            mNewsDiscussTv = itemView.findViewById(R.id.news_discuss_tv);
            mNewsPraiseIv = itemView.findViewById(R.id.news_praise_iv);
            mNewsPraiseTv = itemView.findViewById(R.id.news_praise_tv);
            mNewsAtlasShareIv = itemView.findViewById(R.id.news_atlas_share_iv);
            mOtherRl = itemView.findViewById(R.id.other_rl);

            loadDataRl = itemView.findViewById(R.id.load_data_view_rl);
            backCwuIv = itemView.findViewById(R.id.back_cwu_iv);
            loadDataView = (LoadDataView) itemView.findViewById(R.id.load_data_view);

            // The overlay is styled for the dark video page: white tip text for the no-data and
            // failure states, a gray_83 background, and both state icons hidden.
            loadDataView.setLoadNoDataTipTextColor(mContext.getResources().getColor(R.color.white));
            loadDataView.setLoadFailureTipTextColor(mContext.getResources().getColor(R.color.white));
            loadDataView.setRootViewBackgroudColor(mContext.getResources().getColor(R.color.gray_83));
            loadDataView.setLoadNodataIconVisible(View.GONE);
            loadDataView.setLoadFailIconVisible(View.GONE);

            // Routing: the comment input goes to inputDiscussClickListener, and the comment icon
            // and count both go to discussClickListener. The more and share icons go to
            // shareClickListener, and the praise icon and count pass themselves to
            // praiseClickListener, while a double tap on the player passes the player.
            mNewsAtlasDiscussTv.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    if (inputDiscussClickListener != null) {
                        inputDiscussClickListener.onClick(view);
                    }
                }
            });

            mNewsDiscussTv.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    if (discussClickListener != null) {
                        discussClickListener.onClick(view);
                    }
                }
            });
            mNewsDiscussIv.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    if (discussClickListener != null) {
                        discussClickListener.onClick(view);
                    }
                }
            });

            // Both back views pass the player rather than themselves, so finishClickListener
            // always receives the EmptyControlVideo, the same as from the player's close text.
            mBackIv.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    if (finishClickListener != null) {
                        finishClickListener.onClick(videoPlayer);
                    }
                }
            });
            backCwuIv.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    if (finishClickListener != null) {
                        finishClickListener.onClick(videoPlayer);
                    }
                }
            });
            mMoreIv.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    if (shareClickListener != null) {
                        shareClickListener.onClick(view);
                    }
                }
            });
            mNewsAtlasShareIv.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    if (shareClickListener != null) {
                        shareClickListener.onClick(view);
                    }
                }
            });
            mNewsPraiseIv.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    if (praiseClickListener != null) {
                        praiseClickListener.onClick(view);
                    }
                }
            });
            mNewsPraiseTv.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    if (praiseClickListener != null) {
                        praiseClickListener.onClick(view);
                    }
                }
            });
        }
    }

    /**
     * Each setter replaces the previous listener for its action; passing null turns that action
     * off.
     */
    public void setDiscussClickListener(View.OnClickListener discussClickListener) {
        this.discussClickListener = discussClickListener;
    }

    public void setInputDiscussClickListener(View.OnClickListener inputDiscussClickListener) {
        this.inputDiscussClickListener = inputDiscussClickListener;
    }

    public void setFinishClickListener(View.OnClickListener finishClickListener) {
        this.finishClickListener = finishClickListener;
    }

    public void setShareClickListener(View.OnClickListener shareClickListener) {
        this.shareClickListener = shareClickListener;
    }

    public void setLoadClickListener(View.OnClickListener loadClickListener) {
        this.loadClickListener = loadClickListener;
    }

    public void setPraiseClickListener(View.OnClickListener praiseClickListener) {
        this.praiseClickListener = praiseClickListener;
    }

}
