/*
 * Binds a list of NewsListBean items to a RecyclerView and picks one of several row layouts from
 * each bean's type value: plain text, text with a picture grid, text with a right-hand thumbnail,
 * a photo atlas, an inline video player, a full-width picture, and a horizontal strip of short
 * videos. getItemViewType maps the bean type to a view type, onCreateViewHolder inflates the
 * matching layout and holder, and onBindViewHolder casts back by that same view type and calls the
 * holder's initData. Most rows repeat the same binding steps: a title color from a local
 * read-history database, a pinned badge, a formatted time, and the adapter position stored as the
 * root layout's tag so one shared click listener can tell which row was tapped. The row click
 * listener is copied into holders when they are built, while the video and short-video listeners
 * are read only when their events fire, so the order of setter calls matters only for row clicks.
 */
package com.melritra.zailuliang.adapter.news;

import android.app.Activity;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.melritra.zailuliang.R;
import com.melritra.zailuliang.activity.news.NewsAtlasPhotoActivity;
import com.melritra.zailuliang.activity.news.NewsDetailsActivity;
import com.melritra.zailuliang.base.BaseApplication;
import com.melritra.zailuliang.core.manager.BitmapManager;
import com.melritra.zailuliang.core.utils.DensityUtils;
import com.melritra.zailuliang.core.utils.StringUtils;
import com.melritra.zailuliang.core.utils.TimeUtil;
import com.melritra.zailuliang.core.widget.RecyclerBaseHolder;
import com.melritra.zailuliang.data.database.NewsReadHistoryDB;
import com.melritra.zailuliang.data.forum.ForumVideoParameterEntity;
import com.melritra.zailuliang.data.news.NewsListBean;
import com.melritra.zailuliang.data.news.NewsReadDBBean;
import com.melritra.zailuliang.listener.VideoPreparedListener;
import com.melritra.zailuliang.utils.DateUtils;
import com.melritra.zailuliang.utils.NumberDisplyFormat;
import com.melritra.zailuliang.videoplayer.builder.GSYVideoOptionBuilder;
import com.melritra.zailuliang.videoplayer.listener.GSYSampleCallBack;
import com.melritra.zailuliang.videoplayer.utils.OrientationUtils;
import com.melritra.zailuliang.videoplayer.video.StandardGSYVideoPlayer;
import com.melritra.zailuliang.view.IGridView;

import java.util.ArrayList;
import java.util.List;

public class NewsRecommendAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    /**
     * Also passed to setPlayTag in NewsVideoHolder, so every inline player in these rows carries
     * this tag.
     */
    public static final String TAG = "NewsRecommendAdapter";

    /**
     * Holds the caller's list by reference, without copying, and indexes it by adapter position; a
     * null list counts as zero rows in getItemCount.
     */
    private List<NewsListBean> mNewsBeanList;

    /**
     * One image loader shared by all holders and by the inner short-video adapter, for thumbnails,
     * grid-less pictures and video covers.
     */
    private BitmapManager mImageLoader = BitmapManager.get();

    private Context mContext;

    /**
     * Set on each row's root layout inside the holder constructors, so only holders created after
     * setOnItemClickListener get it; the receiving view's tag holds the row's adapter position.
     */
    private View.OnClickListener mItemClickListener;

    /**
     * Read only when a video starts preparing, so it may be set at any time; while it is null no
     * notification is sent.
     */
    private VideoPreparedListener mVideoPreparedListener;

    /**
     * Read at tap time inside the short-video strip; while it is null, taps on strip items do
     * nothing.
     */
    private View.OnClickListener mShortVideoListener;

    private Activity activity;
    /**
     * The most recently created short-video holder. It stays null until a view type 6 row is
     * created, and each later short-video row replaces it.
     */
    private NewsShortVideoHolder mShortVideoHolder;

    /**
     * cxt serves the read-history lookups, colors, size conversions, image loading and activity
     * launches; list is the data indexed by position everywhere below.
     */
    public NewsRecommendAdapter(Context cxt, List<NewsListBean> list, Activity activity) {
        this.mContext = cxt;
        this.mNewsBeanList = list;
        this.activity = activity;
    }

    public void setOnVideoPreparedListener(VideoPreparedListener preparedListener) {
        this.mVideoPreparedListener = preparedListener;
    }

    /**
     * Call this before the RecyclerView creates its holders: each holder constructor attaches the
     * listener to its root layout only once, so rows built earlier keep no listener even after
     * this call.
     */
    public void setOnItemClickListener(View.OnClickListener listener) {
        this.mItemClickListener = listener;
    }

    /**
     * Unlike the row listener, this one is read on each tap, so setting it after the strip is
     * shown still takes effect.
     */
    public void setShortVideoListener(View.OnClickListener listener) {
        this.mShortVideoListener = listener;
    }

    /**
     * Maps bean.type to a view type: 3 gives 1 (video), 2 gives 2 (atlas), 0 gives 4 (right
     * picture), 1000 gives 6 (short-video strip), -2 gives 7 (full-width picture), -1 gives 5, and
     * any other value, such as 1, gives 3 (picture grid). View type 5 has no branch of its own in
     * onCreateViewHolder, so a type -1 bean lands in the plain-text holder.
     */
    @Override
    public int getItemViewType(int position) {
        NewsListBean bean = mNewsBeanList.get(position);
        if (bean.type == 3) {
            return 1;
        } else if (bean.type == 2) {
            return 2;
        } else if (bean.type == -1) {
            return 5;
        } else if (bean.type == 0) {
            return 4;
        } else if (bean.type == 1000) {
            return 6;
        } else if (bean.type == -2) {
            return 7;
        } else {
            return 3;
        }
    }

    /**
     * View types 2 and 3 inflate the same atlas layout but get different holders. Those holders
     * differ in their column count and in what a grid tap opens. View type 5 and any unknown value
     * fall through to the all-text layout.
     */
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        if (viewType == 1) {
            View itemView = LayoutInflater.from(parent.getContext()).inflate(R.layout.news_item_video_layout, parent, false);
            return new NewsVideoHolder(itemView);
        } else if (viewType == 2) {
            View itemView = LayoutInflater.from(parent.getContext()).inflate(R.layout.news_item_atlas_layout, parent, false);
            return new NewsAtlasHolder(itemView);
        } else if (viewType == 3) {
            View itemView = LayoutInflater.from(parent.getContext()).inflate(R.layout.news_item_atlas_layout, parent, false);
            return new NewsTextMorePictureHolder(itemView);
        } else if (viewType == 4) {
            View itemView = LayoutInflater.from(parent.getContext()).inflate(R.layout.news_item_picture_right, parent, false);
            return new NewsRightPictureHolder(itemView);
        } else if (viewType == 6) {
            View itemView = LayoutInflater.from(parent.getContext()).inflate(R.layout.news_item_short_video_layout, parent, false);
            // Kept so scrollToPosition can reach the inner horizontal list. With more than one
            // short-video row, only the last one created can be reached.
            mShortVideoHolder = new NewsShortVideoHolder(itemView);
            return mShortVideoHolder;
        } else if (viewType == 7) {
            View itemView = LayoutInflater.from(parent.getContext()).inflate(R.layout.news_item_ebusiness_picture_layout, parent, false);
            return new NewsEbusinessPicHolder(itemView);
        } else {
            View itemView = LayoutInflater.from(parent.getContext()).inflate(R.layout.news_item_all_text, parent, false);
            return new NewsAllTextHolder(itemView);
        }

    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        // Dispatches on the holder's own view type rather than recomputing it from the bean, so
        // each cast matches the holder that onCreateViewHolder built for that type. View type 5
        // again falls to the final branch and the plain-text holder, as it did at creation.
        int viewType = holder.getItemViewType();
        if (viewType == 1) {
            NewsVideoHolder h = (NewsVideoHolder) holder;
            h.initData(mNewsBeanList.get(position));
        } else if (viewType == 2) {
            NewsAtlasHolder h = (NewsAtlasHolder) holder;
            h.initData(mNewsBeanList.get(position));
        } else if (viewType == 3) {
            NewsTextMorePictureHolder h = (NewsTextMorePictureHolder) holder;
            h.initData(mNewsBeanList.get(position));
        } else if (viewType == 4) {
            NewsRightPictureHolder h = (NewsRightPictureHolder) holder;
            h.initData(mNewsBeanList.get(position));
        } else if (viewType == 6) {
            NewsShortVideoHolder shortVideoHolder = (NewsShortVideoHolder) holder;
            shortVideoHolder.initData(mNewsBeanList.get(position));
        } else if (viewType == 7) {
            NewsEbusinessPicHolder h = (NewsEbusinessPicHolder) holder;
            h.initData(mNewsBeanList.get(position));
        } else {
            NewsAllTextHolder h = (NewsAllTextHolder) holder;
            h.initData(mNewsBeanList.get(position));
        }
    }

    @Override
    public int getItemCount() {
        // With a null or empty list this returns 0, so the position-indexed methods above are
        // never called against it.
        return mNewsBeanList == null ? 0 : mNewsBeanList.size();
    }

    /**
     * Scrolls the inner horizontal short-video list, not this adapter's rows; position indexes
     * that row's videoList. Does nothing until a short-video holder has been created.
     */
    public void scrollToPosition(int position) {
        if (mShortVideoHolder != null) {
            mShortVideoHolder.scrollToPosition(position);
        }
    }

    /**
     * 文本Holder
     */
    private class NewsAllTextHolder extends RecyclerView.ViewHolder {

        TextView newsItemTitleTv;
        TextView newsTopImgTv;
        TextView newsTimeTv;

        LinearLayout newsItemRootLayout;

        /**
         * Child views are looked up once per holder and reused on every bind; the row listener is
         * attached only if it was already set.
         */
        public NewsAllTextHolder(View itemView) {
            super(itemView);
            newsItemTitleTv = (TextView) itemView.findViewById(R.id.news_item_title_tv);
            newsTopImgTv = (TextView) itemView.findViewById(R.id.news_top_img_tv);
            newsTimeTv = (TextView) itemView.findViewById(R.id.news_time_tv);
            newsItemRootLayout = (LinearLayout) itemView.findViewById(R.id.news_item_root_layout);
            if (mItemClickListener != null)
                newsItemRootLayout.setOnClickListener(mItemClickListener);
        }


        /**
         * Queries the read-history database with bean.id on each bind. Read items get the third
         * text color and others the first, and both branches set a color, so a recycled row never
         * keeps the previous item's state. The title, the pinned badge (shown only when isTop is
         * 1) and the time follow.
         */
        public void initData(final NewsListBean bean) {

            //根据本地数据库中是否有已读的记录，来判断是否需要显示已读模式
            if (NewsReadHistoryDB.getInstance(mContext).findNewsReadHistory(new NewsReadDBBean(bean.id))) {
                newsItemTitleTv.setTextColor(mContext.getResources().getColor(R.color.base_txt_three_color));//已读
            } else {
                newsItemTitleTv.setTextColor(mContext.getResources().getColor(R.color.base_txt_one_color));
            }

            newsItemTitleTv.setText(bean.title);
            if (bean.isTop == 1) {
                newsTopImgTv.setVisibility(View.VISIBLE);
            } else {
                newsTopImgTv.setVisibility(View.GONE);
            }

            // The separator prefix depends on the badge visibility set just above, so the badge
            // and the time read as one run. For example, isTop 1 gives "  |  " followed by the
            // formatted date, and any other value gives the date alone.
            if (newsTopImgTv.getVisibility() == View.VISIBLE) {
                newsTimeTv.setText("  |  " + TimeUtil.newsShowTime(bean.date));
            } else {
                newsTimeTv.setText(TimeUtil.newsShowTime(bean.date));
            }

            // Read at bind time and stored as an Integer tag; the shared row listener reads it to
            // find the tapped row's position.
            newsItemRootLayout.setTag(getAdapterPosition());
        }

    }

    private class NewsTextMorePictureHolder extends RecyclerView.ViewHolder {
        TextView newsItemTitleTv;
        TextView newsTopImgTv;
        IGridView newsGridView;
        TextView newsTimeTv;

        LinearLayout newsItemRootLayout;

        /**
         * The grid is fixed at three columns with 5dp spacing, set once per holder; taps on grid
         * cells are handled separately in initData.
         */
        public NewsTextMorePictureHolder(View itemView) {
            super(itemView);
            newsItemTitleTv = (TextView) itemView.findViewById(R.id.news_item_title_tv);
            newsGridView = (IGridView) itemView.findViewById(R.id.news_grid_view);
            newsTopImgTv = (TextView) itemView.findViewById(R.id.news_top_img_tv);
            newsTimeTv = (TextView) itemView.findViewById(R.id.news_time_tv);
            newsItemRootLayout = (LinearLayout) itemView.findViewById(R.id.news_item_root_layout);
            newsGridView.setNumColumns(3);
            newsGridView.setHorizontalSpacing(DensityUtils.dip2px(mContext, 5));
            if (mItemClickListener != null)
                newsItemRootLayout.setOnClickListener(mItemClickListener);
        }

        NewsAtlasPictureAdapter mAtlasAdapter;

        /**
         * Applies the same read-color, title, badge and time steps as the text row, then rebuilds
         * the picture grid for this bean.
         */
        public void initData(final NewsListBean bean) {
            //根据本地数据库中是否有已读的记录，来判断是否需要显示已读模式
            if (NewsReadHistoryDB.getInstance(mContext).findNewsReadHistory(new NewsReadDBBean(bean.id))) {
                newsItemTitleTv.setTextColor(mContext.getResources().getColor(R.color.base_txt_three_color));//已读
            } else {
                newsItemTitleTv.setTextColor(mContext.getResources().getColor(R.color.base_txt_one_color));
            }
            newsItemTitleTv.setText(bean.title);
            if (bean.isTop == 1) {
                newsTopImgTv.setVisibility(View.VISIBLE);
            } else {
                newsTopImgTv.setVisibility(View.GONE);
            }

            if (newsTopImgTv.getVisibility() == View.VISIBLE) {
                newsTimeTv.setText("  |  " + TimeUtil.newsShowTime(bean.date));
            } else {
                newsTimeTv.setText(TimeUtil.newsShowTime(bean.date));
            }

            // A new picture adapter is built on every bind, with false as its third argument,
            // while NewsAtlasHolder passes true to the same adapter class. A tap on a grid cell
            // goes through the listener below and opens NewsDetailsActivity with 1 and the bean
            // captured for this bind.
            mAtlasAdapter = new NewsAtlasPictureAdapter(mContext, bean, false);
            newsGridView.setAdapter(mAtlasAdapter);
            newsGridView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
                @Override
                public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                    NewsDetailsActivity.laucnher(mContext, 1, bean);
                }
            });
            newsItemRootLayout.setTag(getAdapterPosition());
        }
    }


    private class NewsRightPictureHolder extends RecyclerView.ViewHolder {

        RelativeLayout newsItemRootLayout;
        ImageView newsItemPictureIv;
        TextView newsItemTitleTv;
        TextView newsTopImgTv;
        TextView newsTimeTv;

        public NewsRightPictureHolder(View itemView) {
            super(itemView);
            newsItemRootLayout = (RelativeLayout) itemView.findViewById(R.id.news_item_root_layout);
            newsItemPictureIv = (ImageView) itemView.findViewById(R.id.news_item_picture_iv);
            newsItemTitleTv = (TextView) itemView.findViewById(R.id.news_item_title_tv);
            newsTopImgTv = (TextView) itemView.findViewById(R.id.news_top_img_tv);
            newsTimeTv = (TextView) itemView.findViewById(R.id.news_time_tv);

            if (mItemClickListener != null)
                newsItemRootLayout.setOnClickListener(mItemClickListener);

            // The thumbnail is one third of the screen width less 30dp, and its height is two
            // thirds of that width (3:2). For example, a 1080px screen where 30dp converts to 90px
            // gives a width of 330 and a height of 220.
            double width = (DensityUtils.getScreenW(mContext) - DensityUtils.dip2px(mContext, 30)) / 3;
            newsItemPictureIv.getLayoutParams().width = (int) (width);
            newsItemPictureIv.getLayoutParams().height = (int) (2 * width / 3);
        }

        /**
         * After the picture step, applies the same read color, title, pinned badge and time logic
         * as the text row, and tags the root with the adapter position.
         */
        public void initData(NewsListBean bean) {
            // Only the first image is shown. With no images the view is cleared.
            if (null != bean.image && bean.image.length > 0)
                mImageLoader.display(newsItemPictureIv, bean.image[0]);
            else
                newsItemPictureIv.setImageDrawable(null);

            //根据本地数据库中是否有已读的记录，来判断是否需要显示已读模式
            if (NewsReadHistoryDB.getInstance(mContext).findNewsReadHistory(new NewsReadDBBean(bean.id))) {
                newsItemTitleTv.setTextColor(mContext.getResources().getColor(R.color.base_txt_three_color));//已读
            } else {
                newsItemTitleTv.setTextColor(mContext.getResources().getColor(R.color.base_txt_one_color));
            }
            newsItemTitleTv.setText(bean.title);
            if (bean.isTop == 1) {
                newsTopImgTv.setVisibility(View.VISIBLE);
            } else {
                newsTopImgTv.setVisibility(View.GONE);
            }
            if (newsTopImgTv.getVisibility() == View.VISIBLE) {
                newsTimeTv.setText("  |  " + TimeUtil.newsShowTime(bean.date));
            } else {
                newsTimeTv.setText(TimeUtil.newsShowTime(bean.date));
            }

            newsItemRootLayout.setTag(getAdapterPosition());
        }
    }


    private class NewsAtlasHolder extends RecyclerView.ViewHolder {

        TextView newsItemTitleTv;
        TextView newsTopImgTv;
        IGridView newsGridView;
        TextView newsTimeTv;

        LinearLayout newsItemRootLayout;

        /**
         * Unlike NewsTextMorePictureHolder, no column count is set here, because initData chooses
         * it per item.
         */
        public NewsAtlasHolder(View itemView) {
            super(itemView);
            newsItemTitleTv = (TextView) itemView.findViewById(R.id.news_item_title_tv);
            newsGridView = (IGridView) itemView.findViewById(R.id.news_grid_view);
            newsTopImgTv = (TextView) itemView.findViewById(R.id.news_top_img_tv);
            newsTimeTv = (TextView) itemView.findViewById(R.id.news_time_tv);
            newsItemRootLayout = (LinearLayout) itemView.findViewById(R.id.news_item_root_layout);

            if (mItemClickListener != null)
                newsItemRootLayout.setOnClickListener(mItemClickListener);

        }

        NewsAtlasPictureAdapter mAtlasAdapter;

        public void initData(final NewsListBean bean) {

            newsItemRootLayout.setTag(getAdapterPosition());

            //根据本地数据库中是否有已读的记录，来判断是否需要显示已读模式
            if (NewsReadHistoryDB.getInstance(mContext).findNewsReadHistory(new NewsReadDBBean(bean.id))) {
                newsItemTitleTv.setTextColor(mContext.getResources().getColor(R.color.base_txt_three_color));//已读
            } else {
                newsItemTitleTv.setTextColor(mContext.getResources().getColor(R.color.base_txt_one_color));
            }
            newsItemTitleTv.setText(bean.title);
            if (bean.isTop == 1) {
                newsTopImgTv.setVisibility(View.VISIBLE);
            } else {
                newsTopImgTv.setVisibility(View.GONE);
            }

            // Set on every bind because holders are reused across beans with different image
            // counts. More than one image gives three columns with 10dp spacing, and one image or
            // none gives a single column; for example, 4 images give 3 columns and 1 image gives
            // 1.
            if (null != bean.image && bean.image.length > 1) {
                newsGridView.setNumColumns(3);
                newsGridView.setHorizontalSpacing(DensityUtils.dip2px(mContext, 10));
            } else {
                newsGridView.setNumColumns(1);
            }

            // Built with true as its third argument, unlike the picture-grid row. A grid tap opens
            // NewsAtlasPhotoActivity with the bean captured for this bind, not with a
            // position-based lookup.
            mAtlasAdapter = new NewsAtlasPictureAdapter(mContext, bean, true);
            newsGridView.setAdapter(mAtlasAdapter);
            newsGridView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
                @Override
                public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                    NewsAtlasPhotoActivity.luanchActivity(mContext, bean);
                }
            });

            if (newsTopImgTv.getVisibility() == View.VISIBLE) {
                newsTimeTv.setText("  |  " + TimeUtil.newsShowTime(bean.date));
            } else {
                newsTimeTv.setText(TimeUtil.newsShowTime(bean.date));
            }
        }
    }

    private class NewsVideoHolder extends RecyclerView.ViewHolder {


        TextView newsItemTitleTv;
        TextView newsTopImgTv;
        TextView newsTimeTv;

        LinearLayout newsItemRootLayout;
        StandardGSYVideoPlayer mStandardGSYVideoPlayer;
        protected OrientationUtils orientationUtils;
        GSYVideoOptionBuilder gsyVideoOptionBuilder;

        public NewsVideoHolder(View itemView) {
            super(itemView);
            newsItemTitleTv = (TextView) itemView.findViewById(R.id.news_item_title_tv);
            newsTopImgTv = (TextView) itemView.findViewById(R.id.news_top_img_tv);
            newsTimeTv = (TextView) itemView.findViewById(R.id.news_time_tv);
            newsItemRootLayout = (LinearLayout) itemView.findViewById(R.id.news_item_root_layout);
            //绑定控件
            mStandardGSYVideoPlayer = (StandardGSYVideoPlayer) itemView.findViewById(R.id.submenuarrow);

            if (mItemClickListener != null)
                newsItemRootLayout.setOnClickListener(mItemClickListener);

            // The player is the screen width less 20dp, with a height of 8/15 of that width. For
            // example, 1080px with 20dp as 60px gives 1020 by 544.
            double width = DensityUtils.getScreenW(mContext) - DensityUtils.dip2px(mContext, 20);
            mStandardGSYVideoPlayer.getLayoutParams().width = (int) (width);
            mStandardGSYVideoPlayer.getLayoutParams().height = (int) (width * 8 / 15);


        }

        /**
         * Binds the title, read state, badge and time as the other rows do, then builds a fresh
         * cover view, configures the player through a new option builder, and wires the
         * full-screen callbacks and button.
         */
        private void initData(NewsListBean bean) {
            newsItemRootLayout.setTag(getAdapterPosition());

            //根据本地数据库中是否有已读的记录，来判断是否需要显示已读模式
            if (NewsReadHistoryDB.getInstance(mContext).findNewsReadHistory(new NewsReadDBBean(bean.id))) {
                newsItemTitleTv.setTextColor(mContext.getResources().getColor(R.color.base_txt_three_color));//已读
            } else {
                newsItemTitleTv.setTextColor(mContext.getResources().getColor(R.color.base_txt_one_color));
            }

            newsItemTitleTv.setText(bean.title);
            if (bean.isTop == 1) {
                newsTopImgTv.setVisibility(View.VISIBLE);
            } else {
                newsTopImgTv.setVisibility(View.GONE);
            }
            if (newsTopImgTv.getVisibility() == View.VISIBLE) {
                // This row uses a narrower separator, " | ", than the "  |  " the other rows use.
                newsTimeTv.setText(" | " + TimeUtil.newsShowTime(bean.date));
            } else {
                newsTimeTv.setText(TimeUtil.newsShowTime(bean.date));
            }


            // The title was already set above; here it is hidden when it is null, empty or only
            // whitespace, and shown again when a later bean has a title.
            if (!StringUtils.isNullWithTrim(bean.title)) {
                newsItemTitleTv.setText(bean.title);
                newsItemTitleTv.setVisibility(View.VISIBLE);
            } else {
                newsItemTitleTv.setVisibility(View.GONE);
            }

            // A new cover view is inflated on each bind, with attachToRoot set to false, and it
            // becomes the player's thumbnail. Because it is new, no picture or duration text from
            // the previous bean can remain on it.
            View imageView = LayoutInflater.from(mContext).inflate(R.layout.news_video_list_item_cover, newsItemRootLayout, false);
            if (imageView.getParent() != null) {
                ViewGroup viewGroup = (ViewGroup) imageView.getParent();
                viewGroup.removeView(imageView);

            }
            if (null != bean.image && bean.image.length > 0) {
                mImageLoader.display((ImageView) imageView.findViewById(R.id.surface_iv), bean.image[0]);
            }

            // The duration label is filled only when parseVideoInfo returns an entity for
            // bean.video; otherwise it keeps the text from the cover layout.
            ForumVideoParameterEntity forumVideoParameterEntity = NumberDisplyFormat.parseVideoInfo(bean.video);
            TextView textView = (TextView) imageView.findViewById(R.id.time_tv);
            if (forumVideoParameterEntity != null) {
                textView.setText(DateUtils.getVideoPayTime(forumVideoParameterEntity.getVideoTime()));
            }

            // Configures the player for this bean: the URL and the title come from the bean, and
            // TAG together with the current adapter position label this row's player.
            gsyVideoOptionBuilder = new GSYVideoOptionBuilder();
            gsyVideoOptionBuilder
                    .setThumbImageView(imageView)
                    .setThumbPlay(true)
                    .setUrl(bean.video)
                    .setVideoTitle(bean.title)
                    .setCacheWithPlay(true)
                    .setRotateViewAuto(true)
                    .setLockLand(true)
                    .setSetUpLazy(false)
                    .setIsTouchWiget(false)
                    .setPlayTag(TAG)
                    .setRotateWithSystem(true)
                    .setShowFullAnimation(false)
                    .setNeedLockFull(true)
                    .setPlayPosition(getAdapterPosition());
            // The player is tagged with the bean, so the prepared callback reads whichever bean is
            // bound when playback starts; after the holder is recycled, the tag follows the latest
            // bind.
            mStandardGSYVideoPlayer.setTag(bean);
            gsyVideoOptionBuilder.setVideoAllCallBack(new GSYSampleCallBack() {
                @Override
                public void onEnterFullscreen(String url, Object... objects) {
                    super.onEnterFullscreen(url, objects);
                    mStandardGSYVideoPlayer.getCurrentPlayer().getTitleTextView().setVisibility(View.VISIBLE);
                    mStandardGSYVideoPlayer.getCurrentPlayer().getTitleTextView().setText((String) objects[0]);
                }

                @Override
                public void onQuitFullscreen(String url, Object... objects) {
                    super.onQuitFullscreen(url, objects);
                    mStandardGSYVideoPlayer.getCurrentPlayer().getTitleTextView().setVisibility(View.GONE);
                }

                @Override
                public void onStartPrepared(String url, Object... objects) {
                    super.onStartPrepared(url, objects);

                    // The bean comes from the player tag, and the listener receives it together
                    // with the cache file the player returns for that bean's video URL.
                    NewsListBean bean1 = (NewsListBean) mStandardGSYVideoPlayer.getTag();
                    if (mVideoPreparedListener != null) {
                        mVideoPreparedListener.onPreparedSucced(bean1, mStandardGSYVideoPlayer.getCachFile(bean1.video));
                    }
                }
            });

            //隐藏返回按钮和标题
            mStandardGSYVideoPlayer.getBackButton().setVisibility(View.GONE);
            mStandardGSYVideoPlayer.getTitleTextView().setVisibility(View.GONE);

            // The back button and title are hidden before the options are applied, and the cover
            // view is then set directly on the player as well.
            gsyVideoOptionBuilder.build(mStandardGSYVideoPlayer);

            mStandardGSYVideoPlayer.setThumbImageView(imageView);
            //设置全屏按键功能
            mStandardGSYVideoPlayer.getFullscreenButton().setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Orientation is resolved only when orientationUtils is non-null; full screen
                    // is then entered with isLand false and true as the last argument.
                    if (orientationUtils != null) {
                        orientationUtils.resolveByClick();
                    }
                    boolean isLand = false;
                    mStandardGSYVideoPlayer.startWindowFullscreen(mContext, isLand, true);

                }
            });
        }


    }

    /**
     * 电子商务Holder
     */
    private class NewsEbusinessPicHolder extends RecyclerView.ViewHolder {
        private ImageView mImgIv;

        private View newsItemRootLayout;

        public NewsEbusinessPicHolder(View itemView) {
            super(itemView);

            mImgIv = (ImageView) itemView.findViewById(R.id.news_picture_iv);
            // The width uses BaseApplication.mScreenW less 20dp, and only the height is applied,
            // at 8/15 of that width, while the width is MATCH_PARENT. For example, 1080 less 60 is
            // 1020, which gives a height of 544.
            int w = BaseApplication.mScreenW - DensityUtils.dip2px(mContext, 20);
            int h = w * 8 / 15;
            mImgIv.setLayoutParams(new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, h));

            newsItemRootLayout = itemView.findViewById(R.id.news_item_root_layout);

            if (mItemClickListener != null)
                newsItemRootLayout.setOnClickListener(mItemClickListener);
        }

        /**
         * This row binds only the position tag and the first image; it has no title, read color or
         * time.
         */
        public void initData(NewsListBean bean) {

            newsItemRootLayout.setTag(getAdapterPosition());

            if (null != bean.image && bean.image.length > 0) {
                mImageLoader.display(mImgIv, bean.image[0]);
            }

        }
    }


    private class NewsShortVideoHolder extends RecyclerView.ViewHolder {

        private final RecyclerView mRecyclerView;

        public NewsShortVideoHolder(View itemView) {
            super(itemView);
            mRecyclerView = (RecyclerView) itemView.findViewById(R.id.recycler);
            // A horizontal, non-reversed layout manager is set once per holder; each bind swaps
            // only the adapter.
            mRecyclerView.setLayoutManager(new LinearLayoutManager(mContext, LinearLayoutManager.HORIZONTAL, false));
        }

        /**
         * A new inner adapter is built on each bind from bean.videoList; a null list gives zero
         * items through its getItemCount.
         */
        public void initData(NewsListBean bean) {
            NewsShortAdapter adapter = new NewsShortAdapter(mContext, bean.videoList);
            mRecyclerView.setAdapter(adapter);
        }

        public void scrollToPosition(int position) {
            mRecyclerView.scrollToPosition(position);
        }

        /**
         * Lists the short videos of one strip row, holding its own context and the bean's video
         * list.
         */
        class NewsShortAdapter extends RecyclerView.Adapter<RecyclerBaseHolder> {

            private Context mCtx;
            private ArrayList<NewsListBean> mDatas;

            public NewsShortAdapter(Context ctx, ArrayList<NewsListBean> objects) {
                mDatas = objects;
                mCtx = ctx;
            }

            @Override
            public RecyclerBaseHolder onCreateViewHolder(ViewGroup parent, int viewType) {
                View view = LayoutInflater.from(mCtx).inflate(R.layout.news_item_short_video_re_item_layout, parent, false);

                return new RecyclerBaseHolder(mCtx, view);
            }

            @Override
            public void onBindViewHolder(RecyclerBaseHolder holder, final int position) {

                final NewsListBean bean = mDatas.get(position);

                // Each item is 68% of the screen width and 4/3 of that in height. For example,
                // 1080 times 0.68 is 734.4, truncated to 734, and 734 times 4 / 3 gives 978.
                int video_width = (int) (DensityUtils.getScreenW(mContext) * 0.68);
                int video_height = video_width * 4 / 3;
                holder.getConvertView().getLayoutParams().height = video_height;
                holder.getConvertView().getLayoutParams().width = video_width;

                // The first image is loaded only when the bean has one.
                if (null != bean.image && bean.image.length > 0) {
                    mImageLoader.display((ImageView) holder.getView(R.id.surface_iv), bean.image[0]);
                }

                TextView viewTv = (TextView) holder.getView(R.id.title_tv);
                viewTv.setText(bean.title);

                // Only when a listener is set, the tapped view is tagged with the whole list and,
                // under the key of its own id, with the position fixed at bind time. The listener
                // can then read both from the view it receives.
                holder.getConvertView().setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        if (mShortVideoListener != null) {
                            v.setTag(mDatas);
                            v.setTag(v.getId(), position);
                            mShortVideoListener.onClick(v);
                        }
                    }
                });
            }


            @Override
            public int getItemCount() {
                // A null list gives zero items, so onBindViewHolder is never called against it.
                return mDatas == null ? 0 : mDatas.size();
            }
        }
    }

}
