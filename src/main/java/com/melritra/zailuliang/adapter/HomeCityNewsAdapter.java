/*
 * Renders a mixed list of news items in a ListView, choosing one of five row layouts from each
 * item's numeric type and binding it through a matching inner holder class. getView works out the
 * wanted row kind, checks which holder class the recycled row carries, inflates a fresh row when
 * they differ, and then calls that holder's initData. Each holder stores the row position and the
 * title TextView as tags on its root layout. The shared click listener reads both tags back to
 * open the right screen and grey the title. Titles of items already found in the read-history
 * database are drawn grey on every bind.
 */
package com.melritra.zailuliang.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.melritra.zailuliang.R;
import com.melritra.zailuliang.activity.news.NewsAtlasPhotoActivity;
import com.melritra.zailuliang.activity.news.NewsDetailsActivity;
import com.melritra.zailuliang.adapter.news.NewsAtlasPictureAdapter;
import com.melritra.zailuliang.core.manager.BitmapManager;
import com.melritra.zailuliang.core.utils.DensityUtils;
import com.melritra.zailuliang.core.utils.StringUtils;
import com.melritra.zailuliang.core.utils.TimeUtil;
import com.melritra.zailuliang.data.database.NewsReadHistoryDB;
import com.melritra.zailuliang.data.forum.ForumVideoParameterEntity;
import com.melritra.zailuliang.data.news.NewsListBean;
import com.melritra.zailuliang.data.news.NewsReadDBBean;
import com.melritra.zailuliang.utils.DateUtils;
import com.melritra.zailuliang.utils.NumberDisplyFormat;
import com.melritra.zailuliang.videoplayer.builder.GSYVideoOptionBuilder;
import com.melritra.zailuliang.videoplayer.listener.GSYSampleCallBack;
import com.melritra.zailuliang.videoplayer.utils.OrientationUtils;
import com.melritra.zailuliang.videoplayer.video.StandardGSYVideoPlayer;
import com.melritra.zailuliang.view.IGridView;

import java.util.List;

/**
 * 首页新闻列表适配器，按新闻类型使用不同的布局
 */
public class HomeCityNewsAdapter extends BaseAdapter {

    /**
     * Backing data read by position everywhere; getCount treats null as an empty list, so no other
     * method is reached for a null list.
     */
    private List<NewsListBean> recommendLists;

    private Context mContext;

    private LayoutInflater mLayoutInflater;

    /**
     * Loads the first image URL of an item into the video cover and the right-hand picture.
     */
    private BitmapManager mImageLoader = BitmapManager.get();

    /**
     * Hold the holder last created or recycled for each row kind; getView sets one and binds it
     * within the same call, so they never need to outlive that call.
     */
    private NewsVideoHolder mNewsVideoHolder;
    private NewsAtlasHolder mNewsAtlasHolder;
    private NewsTextMorePictureHolder mNewsTextMorePictureHolder;
    private NewsRightPictureHolder mNewsRightPictureHolder;
    private NewsAllTextHolder mNewsAllTextHolder;


    /**
     * Shared by every holder's root layout; it needs the Integer position tag and the keyed title
     * tag that each initData sets before the row can be clicked.
     */
    private View.OnClickListener mItemClickListener = new View.OnClickListener() {

        @Override
        public void onClick(View view) {
            if (view.getTag() instanceof Integer) {
                Integer integer = (Integer) view.getTag();
                NewsListBean newsListBean = recommendLists.get(integer);

                // Types 5, 4 and 3 open the detail screen with the type itself as key, type 2
                // opens the photo gallery, and any other type, such as 0 or 1, opens details with
                // key 1.
                if (newsListBean.type == 5) {
                    int key = Integer.valueOf(5);
                    NewsDetailsActivity.laucnher(mContext, key, newsListBean);
                } else if (newsListBean.type == 4) {
                    int key = Integer.valueOf(4);
                    NewsDetailsActivity.laucnher(mContext, key, newsListBean);
                } else if (newsListBean.type == 3) {
                    int key = Integer.valueOf(3);
                    NewsDetailsActivity.laucnher(mContext, key, newsListBean);
                } else if (newsListBean.type == 2) {
                    NewsAtlasPhotoActivity.luanchActivity(mContext, newsListBean);
                } else {
                    int key = Integer.valueOf(1);
                    NewsDetailsActivity.laucnher(mContext, key, newsListBean);
                }

                //已读状态颜色改变
                if (view.getTag(view.getId()) != null && view.getTag(view.getId()) instanceof TextView) {
                    ((TextView) view.getTag(view.getId())).setTextColor(mContext.getResources().getColor(R.color.base_txt_three_color));
                }

            }
        }
    };

    public HomeCityNewsAdapter(Context context, List<NewsListBean> recommendLists) {
        this.mContext = context;
        this.mLayoutInflater = LayoutInflater.from(context);
        this.recommendLists = recommendLists;
    }

    /**
     * Only swaps the list reference; the ListView redraws with the new items once a data change is
     * notified on this adapter.
     */
    public void setItems(List<NewsListBean> listBeans) {
        this.recommendLists = listBeans;
    }

    @Override
    public int getCount() {
        return recommendLists == null ? 0 : recommendLists.size();
    }

    @Override
    public int getItemViewType(int position) {

        // Maps the data type to a row kind: type 3 gives 1, 2 gives 2, 0 gives 4, 1 gives 3, and
        // any other value, for example 7, gives 5.
        NewsListBean itemData = recommendLists.get(position);
        if (itemData.type == 3) {
            return 1;//视频
        } else if (itemData.type == 2) {
            return 2;//图集
        } else if (itemData.type == 0) {
            return 4;//右侧有一张图
        } else if (itemData.type == 1) {
            return 3;//中间有图全文
        } else {
            return 5;//其余类型都展示全文本样式
        }

    }

    @Override
    public Object getItem(int position) {
        return recommendLists.get(position);
    }

    @Override
    public long getItemId(int position) {
        // Row ids are just positions, so they do not follow an item when the list is reordered.
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {

        // BaseAdapter's view type count is left at one, so a recycled convertView may carry any of
        // the five holders and must be checked by hand.
        int itemTyp = getItemViewType(position);

        //类型不正确 需要再做初始化 防止数据紊乱

        int current = -1;
        // current stays -1 for a null convertView or an unknown tag, which never equals a row kind
        // of 1 to 5 and so forces a fresh inflate below.
        if (convertView != null && convertView.getTag() instanceof NewsVideoHolder) {
            current = 1;//视频
        } else if (convertView != null && convertView.getTag() instanceof NewsAtlasHolder) {
            current = 2;//图集
        } else if (convertView != null && convertView.getTag() instanceof NewsTextMorePictureHolder) {
            current = 3;//中间有图全文
        } else if (convertView != null && convertView.getTag() instanceof NewsRightPictureHolder) {
            current = 4;//右侧有一张图
        } else if (convertView != null && convertView.getTag() instanceof NewsAllTextHolder) {
            current = 5;//全文本
        }

        //类型不一致时不能复用
        if (current != itemTyp) {
            // Dropping the mismatched row makes the next block inflate; binding it anyway would
            // cast the wrong holder and fail.
            convertView = null;
        }

        if (convertView == null) {

            // Each branch inflates without attaching to parent, as ListView needs, and stores the
            // holder as the row tag so the class check above can find it later.
            if (itemTyp == 1) {
                convertView = LayoutInflater.from(parent.getContext()).inflate(R.layout.home_modular_news_item_video_layout,
                        parent,
                        false);
                mNewsVideoHolder = new NewsVideoHolder(convertView);
                convertView.setTag(mNewsVideoHolder);
            } else if (itemTyp == 2) {
                convertView = LayoutInflater.from(parent.getContext()).inflate(R.layout.home_modular_news_item_atlas_layout,
                        parent,
                        false);
                mNewsAtlasHolder = new NewsAtlasHolder(convertView);
                convertView.setTag(mNewsAtlasHolder);
            } else if (itemTyp == 3) {
                //中间有图全文
                convertView = LayoutInflater.from(parent.getContext()).inflate(R.layout.home_modular_news_item_atlas_layout,
                        parent,
                        false);
                // Row kinds 2 and 3 share one layout, so only the holder class in the tag tells
                // them apart when a row is recycled.
                mNewsTextMorePictureHolder = new NewsTextMorePictureHolder(convertView);
                convertView.setTag(mNewsTextMorePictureHolder);

            } else if (itemTyp == 4) {
                //右侧有一张图
                convertView = LayoutInflater.from(parent.getContext()).inflate(R.layout.home_modular_news_item_picture_right,
                        parent,
                        false);
                mNewsRightPictureHolder = new NewsRightPictureHolder(convertView);
                convertView.setTag(mNewsRightPictureHolder);
            } else {
                //全文本
                convertView = LayoutInflater.from(parent.getContext()).inflate(R.layout.home_modular_news_item_all_text,
                        parent,
                        false);
                mNewsAllTextHolder = new NewsAllTextHolder(convertView);
                convertView.setTag(mNewsAllTextHolder);

            }

        } else {
            // Reaching here means current equals itemTyp, so the tag already holds the holder
            // class for this kind and the casts succeed.
            if (itemTyp == 1) {
                mNewsVideoHolder = (NewsVideoHolder) convertView.getTag();
            } else if (itemTyp == 2) {
                mNewsAtlasHolder = (NewsAtlasHolder) convertView.getTag();
            } else if (itemTyp == 3) {
                mNewsTextMorePictureHolder = (NewsTextMorePictureHolder) convertView.getTag();
            } else if (itemTyp == 4) {
                mNewsRightPictureHolder = (NewsRightPictureHolder) convertView.getTag();
            } else {
                if (convertView.getTag() instanceof NewsAllTextHolder) {
                    mNewsAllTextHolder = (NewsAllTextHolder) convertView.getTag();
                }
            }
        }

        NewsListBean newsListBean = recommendLists.get(position);

        // Binding always runs, for fresh and recycled rows alike, so every field a holder sets
        // must be set again for each item.
        if (itemTyp == 1) {
            mNewsVideoHolder.initData(newsListBean, position);
        } else if (itemTyp == 2) {
            mNewsAtlasHolder.initData(newsListBean, position);
        } else if (itemTyp == 3) {
            mNewsTextMorePictureHolder.initData(newsListBean, position);
        } else if (itemTyp == 4) {
            mNewsRightPictureHolder.initData(newsListBean, position);
        } else {
            mNewsAllTextHolder.initData(newsListBean, position);
        }


        return convertView;
    }

    //视频
    private class NewsVideoHolder extends RecyclerView.ViewHolder {

        LinearLayout newsItemRootLayout;

        TextView newsItemTitleTv;

        TextView newsTopImgTv;

        TextView newsTimeTv;

        /**
         * Found by the id submenuarrow in the video layout and resized in the constructor.
         */
        StandardGSYVideoPlayer mStandardGSYVideoPlayer;

        /**
         * Only consulted in the fullscreen click handler, and skipped there while it is null.
         */
        protected OrientationUtils orientationUtils;

        /**
         * Replaced with a new builder on every bind, so no options carry over from the previous
         * item.
         */
        GSYVideoOptionBuilder gsyVideoOptionBuilder;

        /**
         * Sizes the player once per inflated row, since its width depends only on the screen and
         * not on the item.
         */
        public NewsVideoHolder(View itemView) {
            super(itemView);
            newsItemTitleTv = (TextView) itemView.findViewById(R.id.news_item_title_tv);
            newsTopImgTv = (TextView) itemView.findViewById(R.id.news_top_img_tv);
            newsTimeTv = (TextView) itemView.findViewById(R.id.news_time_tv);
            newsItemRootLayout = (LinearLayout) itemView.findViewById(R.id.news_item_root_layout);

            mStandardGSYVideoPlayer = (StandardGSYVideoPlayer) itemView.findViewById(R.id.submenuarrow);

            if (mItemClickListener != null) {
                newsItemRootLayout.setOnClickListener(mItemClickListener);
            }

            //播放器宽高比 15:8
            double screenW = DensityUtils.getScreenW(mContext) - DensityUtils.dip2px(mContext, 20);
            // Keeps a 15:8 ratio: on a 1080 px screen at density 3, 20 dp is 60 px, so the width
            // is 1020 and the height is 1020 * 8 / 15 = 544.
            double screenH = screenW * 8 / 15;

            mStandardGSYVideoPlayer.getLayoutParams().width = ((int) screenW);
            mStandardGSYVideoPlayer.getLayoutParams().height = ((int) screenH);
        }

        /**
         * Sets the click tags, title colour, top marker and time, then builds a new cover view and
         * fresh player options for this item's video.
         */
        private void initData(NewsListBean newsListBean, int position) {

            // The plain tag carries the position and the keyed tag carries the title view, so a
            // click can find the item and grey its title.
            newsItemRootLayout.setTag(position);
            newsItemRootLayout.setTag(newsItemRootLayout.getId(), newsItemTitleTv);

            // Checks the read-history database by item id on each bind, so a recycled row never
            // keeps the previous item's colour.
            if (NewsReadHistoryDB.getInstance(mContext).findNewsReadHistory(new NewsReadDBBean(newsListBean.id))) {
                newsItemTitleTv.setTextColor(mContext.getResources().getColor(R.color.base_txt_three_color));
            } else {
                newsItemTitleTv.setTextColor(mContext.getResources().getColor(R.color.base_txt_one_color));
            }

            newsItemTitleTv.setText(newsListBean.title);

            if (newsListBean.isTop == 1) {
                newsTopImgTv.setVisibility(View.VISIBLE);
            } else {
                newsTopImgTv.setVisibility(View.GONE);
            }

            // Reads the visibility set just above; when the top marker shows, the time gets a " |
            // " separator after it.
            if (newsTopImgTv.getVisibility() == View.VISIBLE) {
                newsTimeTv.setText(" | " + TimeUtil.newsShowTime(newsListBean.date));
            } else {
                newsTimeTv.setText(TimeUtil.newsShowTime(newsListBean.date));
            }

            String videoUrl = newsListBean.video;

            if (!StringUtils.isNullWithTrim(newsListBean.title)) {
                newsItemTitleTv.setText(newsListBean.title);
                newsItemTitleTv.setVisibility(View.VISIBLE);
            } else {
                newsItemTitleTv.setVisibility(View.GONE);
            }

            // A new cover view is inflated for each bind and handed to the player as its
            // thumbnail, so no cover is shared between rows.
            View imageView = LayoutInflater.from(mContext).inflate(R.layout.news_video_list_item_cover, newsItemRootLayout, false);
            if (imageView.getParent() != null) {
                ViewGroup vp = (ViewGroup) imageView.getParent();
                vp.removeView(imageView);
            }

            //======绑定图片
            if (newsListBean.image != null && newsListBean.image.length > 0) {
                // Only the first image is used as the cover; with no images the new cover keeps
                // its layout default.
                mImageLoader.display((ImageView) imageView.findViewById(R.id.surface_iv), newsListBean.image[0]);
            }

            //=====绑定时间
            ForumVideoParameterEntity entity = NumberDisplyFormat.parseVideoInfo(newsListBean.video);
            TextView timeTv = (TextView) imageView.findViewById(R.id.time_tv);
            if (entity != null) {
                timeTv.setText(DateUtils.getVideoPayTime(entity.getVideoTime()));
            }

            gsyVideoOptionBuilder = new GSYVideoOptionBuilder();
            gsyVideoOptionBuilder.setThumbImageView(imageView);
            gsyVideoOptionBuilder.setThumbPlay(true);
            gsyVideoOptionBuilder.setUrl(videoUrl);
            gsyVideoOptionBuilder.setVideoTitle(newsListBean.title);
            gsyVideoOptionBuilder.setCacheWithPlay(true);
            gsyVideoOptionBuilder.setRotateViewAuto(true);
            gsyVideoOptionBuilder.setLockLand(true);
            gsyVideoOptionBuilder.setSetUpLazy(false);
            gsyVideoOptionBuilder.setIsTouchWiget(false);
            gsyVideoOptionBuilder.setRotateWithSystem(true);
            gsyVideoOptionBuilder.setShowFullAnimation(false);
            gsyVideoOptionBuilder.setNeedLockFull(true);

            // Tags the player options with this row's position in the list.
            gsyVideoOptionBuilder.setPlayPosition(position);

            // Expects the first extra argument to be a String, shown as the title while fullscreen
            // and hidden again on exit.
            gsyVideoOptionBuilder
                    .setVideoAllCallBack(new GSYSampleCallBack() {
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
                    });

            // Back button and title are hidden for the inline list player; the callback above
            // shows the title only in fullscreen.
            mStandardGSYVideoPlayer.getBackButton().setVisibility(View.GONE);
            mStandardGSYVideoPlayer.getTitleTextView().setVisibility(View.GONE);
            // Options are applied before the thumbnail is set directly on the player as well.
            gsyVideoOptionBuilder.build(mStandardGSYVideoPlayer);

            mStandardGSYVideoPlayer.setThumbImageView(imageView);

            // Replaces the player's fullscreen handling with one that first lets the orientation
            // helper react, if present, then opens fullscreen from this adapter's context.
            mStandardGSYVideoPlayer.getFullscreenButton().setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {

                    if (orientationUtils != null) {
                        orientationUtils.resolveByClick();
                    }

                    mStandardGSYVideoPlayer.startWindowFullscreen(mContext, false, true);

                }
            });
        }

    }

    //图集
    private class NewsAtlasHolder extends RecyclerView.ViewHolder {

        IGridView newsGridView;

        LinearLayout newsItemRootLayout;

        TextView newsItemTitleTv;

        TextView newsTopImgTv;

        TextView newsTimeTv;

        NewsAtlasPictureAdapter mAtlasAdapter;

        /**
         * Only looks up views and wires the shared click listener; column layout depends on the
         * item and is set in initData.
         */
        public NewsAtlasHolder(View itemView) {
            super(itemView);
            newsItemTitleTv = (TextView) itemView.findViewById(R.id.news_item_title_tv);
            newsGridView = (IGridView) itemView.findViewById(R.id.news_grid_view);
            newsTopImgTv = (TextView) itemView.findViewById(R.id.news_top_img_tv);
            newsTimeTv = (TextView) itemView.findViewById(R.id.news_time_tv);
            newsItemRootLayout = (LinearLayout) itemView.findViewById(R.id.news_item_root_layout);

            if (mItemClickListener != null) {
                newsItemRootLayout.setOnClickListener(mItemClickListener);
            }

        }

        /**
         * Besides the shared tags and text, rebuilds the picture grid and its click handling for
         * this item.
         */
        public void initData(NewsListBean newsListBean, int position) {

            newsItemRootLayout.setTag(position);
            newsItemRootLayout.setTag(newsItemRootLayout.getId(), newsItemTitleTv);
            if (NewsReadHistoryDB.getInstance(mContext).findNewsReadHistory(new NewsReadDBBean(newsListBean.id))) {
                newsItemTitleTv.setTextColor(mContext.getResources().getColor(R.color.base_txt_three_color));
            } else {
                newsItemTitleTv.setTextColor(mContext.getResources().getColor(R.color.base_txt_one_color));
            }

            newsItemTitleTv.setText(newsListBean.title);

            if (newsListBean.isTop == 1) {
                newsTopImgTv.setVisibility(View.VISIBLE);
            } else {
                newsTopImgTv.setVisibility(View.GONE);
            }

            // Two or more images give a three-column grid with 10 dp gaps; a null array, an empty
            // one or a single image give one column.
            if (newsListBean.image != null && newsListBean.image.length > 1) {
                newsGridView.setNumColumns(3);
                newsGridView.setHorizontalSpacing(DensityUtils.dip2px(mContext, 10));
            } else {
                newsGridView.setNumColumns(1);
            }

            // A new grid adapter is made on every bind, so the grid always shows the current
            // item's pictures.
            mAtlasAdapter = new NewsAtlasPictureAdapter(mContext, newsListBean, true, 1);
            newsGridView.setAdapter(mAtlasAdapter);

            // Any cell opens the gallery for the whole item, whichever picture was tapped.
            newsGridView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
                @Override
                public void onItemClick(AdapterView<?> view, View view1, int position,
                                        long id) {
                    NewsAtlasPhotoActivity.luanchActivity(mContext, newsListBean);
                }
            });

            // Same time format as the other rows: a " | " separator is added only while the top
            // marker is visible.
            if (newsTopImgTv.getVisibility() == View.VISIBLE) {
                newsTimeTv.setText(" | " + TimeUtil.newsShowTime(newsListBean.date));
            } else {
                newsTimeTv.setText(TimeUtil.newsShowTime(newsListBean.date));
            }

        }

    }

    //中间有图全文
    private class NewsTextMorePictureHolder extends RecyclerView.ViewHolder {

        IGridView newsGridView;

        LinearLayout newsItemRootLayout;

        TextView newsItemTitleTv;

        TextView newsTopImgTv;

        TextView newsTimeTv;

        NewsAtlasPictureAdapter mAtlasAdapter;

        /**
         * Unlike the gallery row, the grid is fixed at three columns with 5 dp gaps, set once per
         * inflated row.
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
            if (mItemClickListener != null) {
                newsItemRootLayout.setOnClickListener(mItemClickListener);
            }
        }

        /**
         * Binds colour, title, top marker and time, then a grid of the item's pictures whose taps
         * open the detail screen.
         */
        public void initData(final NewsListBean newsListBean, int position) {

            if (NewsReadHistoryDB.getInstance(mContext).findNewsReadHistory(new NewsReadDBBean(newsListBean.id))) {
                newsItemTitleTv.setTextColor(mContext.getResources().getColor(R.color.base_txt_three_color));
            } else {
                newsItemTitleTv.setTextColor(mContext.getResources().getColor(R.color.base_txt_one_color));
            }

            newsItemTitleTv.setText(newsListBean.title);

            if (newsListBean.isTop == 1) {
                newsTopImgTv.setVisibility(View.VISIBLE);
            } else {
                newsTopImgTv.setVisibility(View.GONE);
            }

            if (newsTopImgTv.getVisibility() == View.VISIBLE) {
                newsTimeTv.setText(" | " + TimeUtil.newsShowTime(newsListBean.date));
            } else {
                newsTimeTv.setText(TimeUtil.newsShowTime(newsListBean.date));
            }

            // Built with false where the gallery row passes true, on a fresh adapter for each
            // bind.
            mAtlasAdapter = new NewsAtlasPictureAdapter(mContext, newsListBean, false, 1);
            newsGridView.setAdapter(mAtlasAdapter);

            // Taps on a picture open the detail screen with key 1, the same key the row click uses
            // for type 1 items.
            newsGridView.setOnItemClickListener(new AdapterView.OnItemClickListener() {

                @Override
                public void onItemClick(AdapterView<?> view, View view1, int position,
                                        long id) {
                    int i = Integer.valueOf(1);
                    NewsDetailsActivity.laucnher(mContext, i, newsListBean);
                }
            });

            // Tags are set after the grid is bound; the row click listener only reads them when
            // clicked, so the order here has no effect.
            newsItemRootLayout.setTag(position);
            newsItemRootLayout.setTag(newsItemRootLayout.getId(), newsItemTitleTv);

        }

    }

    //右侧有一张图
    private class NewsRightPictureHolder extends RecyclerView.ViewHolder {

        RelativeLayout newsItemRootLayout;

        ImageView newsItemPictureIv;

        TextView newsItemTitleTv;

        TextView newsTopImgTv;

        TextView newsTimeTv;

        /**
         * Sizes the thumbnail once per inflated row from the screen width alone.
         */
        public NewsRightPictureHolder(View itemView) {
            super(itemView);
            newsItemRootLayout = (RelativeLayout) itemView.findViewById(R.id.news_item_root_layout);
            newsItemPictureIv = (ImageView) itemView.findViewById(R.id.news_item_picture_iv);
            newsItemTitleTv = (TextView) itemView.findViewById(R.id.news_item_title_tv);
            newsTopImgTv = (TextView) itemView.findViewById(R.id.news_top_img_tv);
            newsTimeTv = (TextView) itemView.findViewById(R.id.news_time_tv);

            if (mItemClickListener != null) {
                newsItemRootLayout.setOnClickListener(mItemClickListener);
            }

            //图片宽为可用屏宽的三分之一，高为宽的三分之二
            double screenW = (DensityUtils.getScreenW(mContext) - DensityUtils.dip2px(mContext, 30)) / 3;
            // On a 1080 px screen at density 3, 30 dp is 90 px, so the width is (1080 - 90) / 3 =
            // 330 and the height is 330 * 2 / 3 = 220.
            double screenH = screenW * 2 / 3;

            newsItemPictureIv.getLayoutParams().width = ((int) screenW);
            newsItemPictureIv.getLayoutParams().height = ((int) screenH);
        }

        public void initData(NewsListBean newsListBean, int position) {

            // Shows only the first image; with no images the view is cleared.
            if (newsListBean.image != null && newsListBean.image.length > 0) {
                mImageLoader.display(newsItemPictureIv, newsListBean.image[0]);
            } else {
                newsItemPictureIv.setImageDrawable(null);
            }

            // Read items get the grey colour, unread ones the primary text colour, checked again
            // on every bind.
            if (NewsReadHistoryDB.getInstance(mContext).findNewsReadHistory(new NewsReadDBBean(newsListBean.id))) {
                newsItemTitleTv.setTextColor(mContext.getResources().getColor(R.color.base_txt_three_color));
            } else {
                newsItemTitleTv.setTextColor(mContext.getResources().getColor(R.color.base_txt_one_color));
            }

            newsItemTitleTv.setText(newsListBean.title);

            if (newsListBean.isTop == 1) {
                newsTopImgTv.setVisibility(View.VISIBLE);
            } else {
                newsTopImgTv.setVisibility(View.GONE);
            }

            if (newsTopImgTv.getVisibility() == View.VISIBLE) {
                newsTimeTv.setText(" | " + TimeUtil.newsShowTime(newsListBean.date));
            } else {
                newsTimeTv.setText(TimeUtil.newsShowTime(newsListBean.date));
            }

            // Supplies the position and title view that the shared click listener reads back.
            newsItemRootLayout.setTag(position);
            newsItemRootLayout.setTag(newsItemRootLayout.getId(), newsItemTitleTv);
        }
    }

    //全文本
    private class NewsAllTextHolder extends RecyclerView.ViewHolder {

        LinearLayout newsItemRootLayout;

        TextView newsItemTitleTv;

        TextView newsTopImgTv;

        TextView newsTimeTv;

        /**
         * Text-only row, used for every type not mapped to another kind.
         */
        public NewsAllTextHolder(View itemView) {
            super(itemView);
            newsItemTitleTv = (TextView) itemView.findViewById(R.id.news_item_title_tv);
            newsTopImgTv = (TextView) itemView.findViewById(R.id.news_top_img_tv);
            newsTimeTv = (TextView) itemView.findViewById(R.id.news_time_tv);
            newsItemRootLayout = (LinearLayout) itemView.findViewById(R.id.news_item_root_layout);
            if (mItemClickListener != null) {
                newsItemRootLayout.setOnClickListener(mItemClickListener);
            }
        }

        /**
         * Binds only the title, its read colour, the top marker and the time, as the other rows
         * do.
         */
        public void initData(NewsListBean newsListBean, int position) {

            if (NewsReadHistoryDB.getInstance(mContext).findNewsReadHistory(new NewsReadDBBean(newsListBean.id))) {
                newsItemTitleTv.setTextColor(mContext.getResources().getColor(R.color.base_txt_three_color));
            } else {
                newsItemTitleTv.setTextColor(mContext.getResources().getColor(R.color.base_txt_one_color));
            }

            newsItemTitleTv.setText(newsListBean.title);

            if (newsListBean.isTop == 1) {
                newsTopImgTv.setVisibility(View.VISIBLE);
            } else {
                newsTopImgTv.setVisibility(View.GONE);
            }

            if (newsTopImgTv.getVisibility() == View.VISIBLE) {
                newsTimeTv.setText(" | " + TimeUtil.newsShowTime(newsListBean.date));
            } else {
                newsTimeTv.setText(TimeUtil.newsShowTime(newsListBean.date));
            }

            // Without these tags the shared click listener would skip this row, since it acts only
            // on an Integer tag.
            newsItemRootLayout.setTag(position);
            newsItemRootLayout.setTag(newsItemRootLayout.getId(), newsItemTitleTv);

        }
    }

}
