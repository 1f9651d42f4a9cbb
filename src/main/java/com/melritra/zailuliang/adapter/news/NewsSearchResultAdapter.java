/*
 * Binds a list of news search results into RecyclerView rows, choosing one of seven holder classes
 * from each item's numeric type. getItemViewType maps the item's type to a view type.
 * onCreateViewHolder inflates the matching layout and onBindViewHolder casts the holder back to
 * fill it, so the three switches must stay in step. Every holder routes its title, time and hidden
 * top label through setData. setTitleData greys titles found in the read-history database and
 * colours each match of the search key set through setKey. Row clicks go to the one listener
 * passed to setOnItemClickListener, and each root layout's tag carries the bound NewsListBean so
 * the listener can tell which row was tapped.
 */
package com.melritra.zailuliang.adapter.news;

import android.content.Context;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.style.ForegroundColorSpan;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.melritra.zailuliang.R;
import com.melritra.zailuliang.activity.news.NewsAtlasPhotoActivity;
import com.melritra.zailuliang.activity.news.NewsDetailsActivity;
import com.melritra.zailuliang.core.bitmap.BitmapParam;
import com.melritra.zailuliang.core.manager.BitmapManager;
import com.melritra.zailuliang.core.utils.DensityUtils;
import com.melritra.zailuliang.core.utils.StringUtils;
import com.melritra.zailuliang.core.utils.TimeUtil;
import com.melritra.zailuliang.data.database.NewsReadHistoryDB;
import com.melritra.zailuliang.data.forum.ForumVideoParameterEntity;
import com.melritra.zailuliang.data.news.NewsListBean;
import com.melritra.zailuliang.data.news.NewsReadDBBean;
import com.melritra.zailuliang.utils.BitmapUtils;
import com.melritra.zailuliang.utils.DateUtils;
import com.melritra.zailuliang.utils.FileType;
import com.melritra.zailuliang.utils.NumberDisplyFormat;
import com.melritra.zailuliang.view.IGridView;

import java.util.List;

public class NewsSearchResultAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    private Context mContext;
    /**
     * Stored as the caller's own list reference, so later changes by the caller show up once the
     * adapter is notified.
     */
    private List<NewsListBean> mNewsBeanList;
    private LayoutInflater mInflater;
    private BitmapManager mImageLoader = BitmapManager.get();
    /**
     * Read only inside holder constructors, so it must be set before the RecyclerView creates its
     * first holders; holders built earlier keep no listener.
     */
    private View.OnClickListener mItemClickListener;
    /**
     * Null or empty disables highlighting in setTitleData.
     */
    private String mSearchKey;

    /**
     * The inflater is taken once from the given context and reused by onCreateViewHolder for every
     * view type except the all-text fallback.
     */
    public NewsSearchResultAdapter(Context context, List<NewsListBean> newsListBeans) {
        mContext = context;
        mNewsBeanList = newsListBeans;
        mInflater = LayoutInflater.from(mContext);
    }

    /**
     * Takes effect on rows bound afterwards; rows already on screen keep their old highlighting
     * until they are rebound.
     */
    public void setKey(String key) {
        mSearchKey = key;
    }

    /**
     * Call this before attaching the adapter; see the field note on why later calls miss existing
     * holders.
     */
    public void setOnItemClickListener(View.OnClickListener clickListener) {
        mItemClickListener = clickListener;
    }


    /**
     * View types 1 and 7 share the video layout, and 2 and 3 share the atlas layout, yet each pair
     * gets a different holder. Any other value, including 5 from getItemViewType, falls through to
     * the all-text row.
     */
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup viewGroup, int viewType) {
        if (viewType == 1) {
            View view = mInflater.inflate(R.layout.news_item_collect_video_layout, viewGroup, false);
            return new NewsVideoHolder(view);
        } else if (viewType == 2) {
            View view = mInflater.inflate(R.layout.news_item_collect_atlas_layout, viewGroup, false);
            return new NewsAtlasHolder(view);
        } else if (viewType == 3) {
            View view = mInflater.inflate(R.layout.news_item_collect_atlas_layout, viewGroup, false);
            return new NewsTextMorePictureHolder(view);
        } else if (viewType == 4) {
            View view = mInflater.inflate(R.layout.news_item_collect_picture_right, viewGroup, false);
            return new NewsRightPictureHolder(view);
        } else if (viewType == 8) {
            View view = mInflater.inflate(R.layout.news_item_collect_episode_picture, viewGroup, false);
            return new EpisodePictureHolder(view);
        }else if (viewType == 7) {
            View view = mInflater.inflate(R.layout.news_item_collect_video_layout, viewGroup, false);
            return new EpisodeVideoHolder(view);
        }
        // This branch inflates from the parent's context instead of the stored inflater.
        View view = LayoutInflater.from(viewGroup.getContext()).inflate(R.layout.news_item_collect_alltext, viewGroup, false);
        return new NewsAllTextHolder(view);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int i) {
        // The holder's own view type is used rather than recomputing from position, so each cast
        // matches the class onCreateViewHolder built for that same type.
        int type = holder.getItemViewType();
        if (type == 1) {
            ((NewsVideoHolder) holder).initData(mNewsBeanList.get(i));
        } else if (type == 2) {
            ((NewsAtlasHolder) holder).initData(mNewsBeanList.get(i));
        } else if (type == 3) {
            ((NewsTextMorePictureHolder) holder).initData(mNewsBeanList.get(i));
        } else if (type == 4) {
            ((NewsRightPictureHolder) holder).initData(mNewsBeanList.get(i));
        }else if (type == 8) {
            ((EpisodePictureHolder) holder).initData(mNewsBeanList.get(i));
        }else if (type == 7) {
            ((EpisodeVideoHolder) holder).initData(mNewsBeanList.get(i));
        } else {
            ((NewsAllTextHolder) holder).initData(mNewsBeanList.get(i));
        }
    }

    /**
     * Plain text row holding only title, time and the top label, which setData hides.
     */
    private class NewsAllTextHolder extends RecyclerView.ViewHolder {
        TextView newsItemTitleTv,newsTopImgTv,newsTimeTv;
        LinearLayout newsItemRootLayout;

        public NewsAllTextHolder(View itemView) {
            super(itemView);
            newsItemTitleTv = (TextView) itemView.findViewById(R.id.news_item_title_tv);
            newsTopImgTv = (TextView) itemView.findViewById(R.id.news_top_img_tv);
            newsTimeTv = (TextView) itemView.findViewById(R.id.news_time_tv);
            newsItemRootLayout = (LinearLayout) itemView.findViewById(R.id.news_item_root_layout);
            // Attached once per holder; the tag set in initData is what changes on rebinding.
            if (mItemClickListener != null) {
                newsItemRootLayout.setOnClickListener(mItemClickListener);
            }
        }

        public void initData(NewsListBean newsBean) {
            setData(newsBean, newsTopImgTv,newsTimeTv, newsItemTitleTv);
            newsItemRootLayout.setTag(newsBean);
        }
    }

    /**
     * Video row: a cover image plus a duration label parsed from the item's video field.
     */
    private class NewsVideoHolder extends RecyclerView.ViewHolder {
        TextView newsItemTitleTv,newsTopImgTv,videoTimeTv,newsTimeTv;
        LinearLayout newsItemRootLayout;
        ImageView videoPictureIv;

        public NewsVideoHolder(View itemView) {
            super(itemView);
            newsItemTitleTv = (TextView) itemView.findViewById(R.id.news_item_title_tv);
            newsTopImgTv = (TextView) itemView.findViewById(R.id.news_top_img_tv);
            newsTimeTv = (TextView) itemView.findViewById(R.id.news_time_tv);
            videoPictureIv = (ImageView) itemView.findViewById(R.id.video_picture_iv);
            videoTimeTv = (TextView) itemView.findViewById(R.id.video_time_tv);
            newsItemRootLayout = (LinearLayout) itemView.findViewById(R.id.news_item_root_layout);
            if (mItemClickListener != null) {
                newsItemRootLayout.setOnClickListener(mItemClickListener);
            }
        }

        private void initData(NewsListBean newsBean) {
            setData(newsBean, newsTopImgTv,newsTimeTv, newsItemTitleTv);
            newsItemRootLayout.setTag(newsBean);
            // The cover loads only when at least one image URL exists, and only the first one is
            // used.
            if (newsBean.image != null && newsBean.image.length > 0) {
                mImageLoader.display(videoPictureIv, newsBean.image[0]);
            }
            // When parsing yields null, the duration label is cleared so a recycled row does not
            // keep a previous item's time.
            ForumVideoParameterEntity videoParameterEntity = NumberDisplyFormat.parseVideoInfo(newsBean.video);
            if (videoParameterEntity != null) {
                DateUtils.getVideoPayTime(videoParameterEntity.getVideoTime());
                videoTimeTv.setText(DateUtils.getVideoPayTime(videoParameterEntity.getVideoTime()));
            } else {
                videoTimeTv.setText(null);
            }
        }

    }

    /**
     * Video row for type-5 items that have a video string; unlike NewsVideoHolder it fixes the
     * cover size and can hide the title.
     */
    private class EpisodeVideoHolder extends RecyclerView.ViewHolder {
        TextView newsItemTitleTv,newsTopImgTv,videoTimeTv,newsTimeTv;
        LinearLayout newsItemRootLayout;
        ImageView videoPictureIv;

        public EpisodeVideoHolder(View itemView) {
            super(itemView);
            newsItemTitleTv = (TextView) itemView.findViewById(R.id.news_item_title_tv);
            newsItemRootLayout = (LinearLayout) itemView.findViewById(R.id.news_item_root_layout);
            newsTopImgTv = (TextView) itemView.findViewById(R.id.news_top_img_tv);
            newsTimeTv = (TextView) itemView.findViewById(R.id.news_time_tv);
            videoTimeTv = (TextView) itemView.findViewById(R.id.video_time_tv);
            videoPictureIv = (ImageView) itemView.findViewById(R.id.video_picture_iv);
            if (mItemClickListener != null) {
                newsItemRootLayout.setOnClickListener(mItemClickListener);
            }
            // The cover takes a third of the screen width less 30dp, with integer division before
            // the cast, and a 3:2 ratio. If 30dp is 90px on a 1080px screen, the width is
            // (1080-90)/3 = 330 and the height is 2*330/3 = 220.
            double itemImgWidth = (double) ((DensityUtils.getScreenW(mContext) - DensityUtils.dip2px(mContext, 30)) / 3);
            videoPictureIv.getLayoutParams().width = (int) itemImgWidth;
            videoPictureIv.getLayoutParams().height = (int) (2 * itemImgWidth / 3);

        }

        private void initData(NewsListBean newsBean) {
            // A blank title hides the title view and passes null to setData, which then skips
            // setTitleData. The else branch makes it visible again for recycled rows.
            if(StringUtils.isNullWithTrim(newsBean.title)){//没有标题
                newsItemTitleTv.setVisibility(View.GONE);
                setData(newsBean, newsTopImgTv,newsTimeTv,null);
            } else {
                setData(newsBean, newsTopImgTv,newsTimeTv,  newsItemTitleTv);
                newsItemTitleTv.setVisibility(View.VISIBLE);
            }
            newsItemRootLayout.setTag(newsBean);
            ForumVideoParameterEntity videoParameterEntity = NumberDisplyFormat.parseVideoInfo(newsBean.video);
            if (videoParameterEntity != null) {
                String videoTime = DateUtils.getVideoPayTime(videoParameterEntity.getVideoTime());
                videoTimeTv.setText(DateUtils.getVideoPayTime(videoParameterEntity.getVideoTime()));
            } else {
                videoTimeTv.setText(null);
            }
            if (newsBean.image != null && newsBean.image.length > 0) {
                mImageLoader.display(videoPictureIv, newsBean.image[0]);
            }
        }
    }

    /**
     * Text with a thumbnail on the right, sized by the same one-third, 3:2 rule as
     * EpisodeVideoHolder.
     */
    private class NewsRightPictureHolder extends RecyclerView.ViewHolder {
        LinearLayout newsItemRootLayout;
        ImageView newsItemPictureIv;
        TextView newsItemTitleTv,newsTopImgTv,newsTimeTv;

        public NewsRightPictureHolder(View itemView) {
            super(itemView);
            newsItemRootLayout = (LinearLayout) itemView.findViewById(R.id.news_item_root_layout);
            newsItemPictureIv = (ImageView) itemView.findViewById(R.id.news_item_picture_iv);
            newsItemTitleTv = (TextView) itemView.findViewById(R.id.news_item_title_tv);
            newsTopImgTv = (TextView) itemView.findViewById(R.id.news_top_img_tv);
            newsTimeTv = (TextView) itemView.findViewById(R.id.news_time_tv);
            if (mItemClickListener != null) {
                newsItemRootLayout.setOnClickListener(mItemClickListener);
            }
            double itemImgWidth = (double) ((DensityUtils.getScreenW(mContext) - DensityUtils.dip2px(mContext, 30)) / 3);
            newsItemPictureIv.getLayoutParams().width = (int) itemImgWidth;
            newsItemPictureIv.getLayoutParams().height = (int) (2 * itemImgWidth / 3);
        }

        public void initData(NewsListBean newsBean) {
            setData(newsBean, newsTopImgTv,newsTimeTv, newsItemTitleTv);
            newsItemRootLayout.setTag(newsBean);
            if (newsBean.image != null && newsBean.image.length > 0) {
                mImageLoader.display(newsItemPictureIv, newsBean.image[0]);
            } else {
                // With no image the drawable is cleared, so a recycled view does not show the
                // picture of an earlier item.
                newsItemPictureIv.setImageDrawable(null);
            }
        }
    }

    /**
     * Multi-picture text row. The grid is fixed at three columns with 5dp spacing when the holder
     * is built, so initData never changes the column count.
     */
    private class NewsTextMorePictureHolder extends RecyclerView.ViewHolder {
        TextView newsItemTitleTv,newsTopImgTv,newsTimeTv;
        IGridView newsGridView;
        NewsAtlasPictureAdapter mAtlasAdapter;
        LinearLayout newsItemRootLayout;

        public NewsTextMorePictureHolder(View itemView) {
            super(itemView);
            newsItemTitleTv = (TextView) itemView.findViewById(R.id.news_item_title_tv);
            newsGridView = (IGridView) itemView.findViewById(R.id.news_grid_view);
            newsTopImgTv = (TextView) itemView.findViewById(R.id.news_top_img_tv);
            newsTimeTv = (TextView) itemView.findViewById(R.id.news_time_tv);
            newsItemRootLayout = (LinearLayout) itemView.findViewById(R.id.news_item_root_layout);
            newsGridView.setNumColumns(3);
            newsGridView.setHorizontalSpacing(DensityUtils.dip2px(mContext,5));
            if (mItemClickListener != null) {
                newsItemRootLayout.setOnClickListener(mItemClickListener);
            }
        }

        public void initData(NewsListBean newsBean) {
            setData(newsBean, newsTopImgTv,newsTimeTv, newsItemTitleTv);
            newsItemRootLayout.setTag(newsBean);
            // A new picture adapter is built on every bind, so the grid always reflects the
            // current bean; the false flag differs from the atlas holder's true.
            mAtlasAdapter = new NewsAtlasPictureAdapter(mContext, newsBean, false);
            newsGridView.setAdapter(mAtlasAdapter);
            newsGridView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
                @Override
                public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                    // Any cell opens the details screen for the whole item; the tapped position is
                    // not passed on.
                    NewsDetailsActivity.laucnher(mContext,1,newsBean);
                }
            });
        }

    }

    /**
     * Atlas row whose grid layout depends on how many images the item has.
     */
    private class NewsAtlasHolder extends RecyclerView.ViewHolder {
        TextView newsItemTitleTv,newsTopImgTv,newsTimeTv;
        IGridView newsGridView;
        NewsAtlasPictureAdapter mAtlasAdapter;
        LinearLayout newsItemRootLayout;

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

        public void initData(NewsListBean newsBean) {
            setData(newsBean, newsTopImgTv,newsTimeTv, newsItemTitleTv);
            newsItemRootLayout.setTag(newsBean);
            // More than one image gives three columns with 10dp spacing; zero or one image gives a
            // single column. Spacing is only set in the first branch.
            if(newsBean.image != null && newsBean.image.length > 1){
                newsGridView.setNumColumns(3);
                newsGridView.setHorizontalSpacing(DensityUtils.dip2px(mContext,10));
            }else{
                newsGridView.setNumColumns(1);
            }
            // Like the text-picture holder, the adapter is rebuilt on each bind, with the true
            // flag.
            mAtlasAdapter = new NewsAtlasPictureAdapter(mContext, newsBean, true);
            newsGridView.setAdapter(mAtlasAdapter);
            newsGridView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
                @Override
                public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                    // A tap on any cell opens the photo screen with the bean; the cell position is
                    // ignored.
                    NewsAtlasPhotoActivity.luanchActivity(mContext,newsBean);
                }
            });
        }

    }

    /**
     * Maps item type to view type: 3 and 4 give 1 (video), 2 gives 2 (atlas), 0 gives 4 (right
     * picture), -1 gives 5 (all-text fallback), and any other value gives 3.
     */
    @Override
    public int getItemViewType(int position) {
        NewsListBean newsBean = mNewsBeanList.get(position);
        if(newsBean.type == 3){
            return 1;
        }else if(newsBean.type == 2){
            return 2;
        }else if(newsBean.type == -1){
            return 5;
        } else if (newsBean.type == 0) {
            return 4;
        }else if (newsBean.type == 5){
            // For type 5, a non-blank video gives 7. With no video, at least one image gives 8.
            // With neither, control drops out of the if chain and the final return yields 3.
            if(!StringUtils.isNullWithTrim(newsBean.video)) {
                return 7;
            }else if(StringUtils.isNullWithTrim(newsBean.video)
                    && newsBean.image != null
                    && newsBean.image.length>0){
                return  8;
            }
        } else if (newsBean.type == 4) {
            return 1;
        }else{
            return 3;
        }
        return 3;
    }

    /**
     * A null list counts as empty, so no rows are requested.
     */
    @Override
    public int getItemCount() {
        return mNewsBeanList == null ? 0 : mNewsBeanList.size();
    }

    /**
     * Colours the title by read state, then overlays highlight spans. The colour is set in both
     * branches because holders are recycled and would otherwise keep the previous row's colour.
     */
    private void setTitleData(TextView showView,String matchStr,NewsListBean newsBean) {
        // The lookup key is a NewsReadDBBean built from the item id only; a match gives the third
        // text colour and a miss gives the first.
        if(NewsReadHistoryDB.getInstance(mContext).findNewsReadHistory(new NewsReadDBBean(newsBean.id))) {
            showView.setTextColor(mContext.getResources().getColor(R.color.base_txt_three_color));
        } else {
            showView.setTextColor(mContext.getResources().getColor(R.color.base_txt_one_color));
        }
        SpannableString ss = new SpannableString(matchStr);
        // highlight every occurrence of the search key; an empty key would never advance
        if (mSearchKey != null && mSearchKey.length() > 0) {
            // Each pass finds the next match at or after i, spans it, then restarts just past that
            // match, so matches never overlap. For title "abcab" and key "ab": i=0 finds 0 and
            // spans 0-2, i=2 finds 3 and spans 3-5, i=5 finds nothing and the loop ends.
            for (int i = 0; (matchStr.indexOf(mSearchKey, i)) != -1; i = matchStr.indexOf(mSearchKey, i) + mSearchKey.length()) {
                ss.setSpan(new ForegroundColorSpan(mContext.getResources().getColor(R.color.red)), matchStr.indexOf(mSearchKey, i), matchStr.indexOf(mSearchKey, i) + mSearchKey.length(), Spanned.SPAN_INCLUSIVE_EXCLUSIVE);
            }
        }

        showView.setText(ss);
    }


    /**
     * Shared by all holders. A null titleTv skips the title so callers can hide it, while the top
     * label and date are always updated.
     */
    private void setData(NewsListBean newsBean, TextView topImgTv, TextView timeTv, TextView titleTv) {
        if(titleTv!=null) {
            setTitleData(titleTv,newsBean.title,newsBean);
        }
        // The top label is hidden in every search row, whatever the item holds.
        topImgTv.setVisibility(View.GONE);
        timeTv.setText(TimeUtil.newsShowTime(newsBean.date));
    }

    /**
     * Single large picture for type-5 items without a video, with an optional label for GIF or
     * very tall or wide images.
     */
    private class EpisodePictureHolder extends RecyclerView.ViewHolder{

        ImageView pictureIv;
        TextView newsItemTitleTv,newsTopImgTv,newsImgTypeTv,newsTimeTv;
        LinearLayout newsItemRootLayout;

        public EpisodePictureHolder(View itemView) {
            super(itemView);
            pictureIv = (ImageView) itemView.findViewById(R.id.news_episode_picture_iv);
            newsItemTitleTv = (TextView) itemView.findViewById(R.id.news_episode_title_tv);
            newsItemRootLayout = (LinearLayout) itemView.findViewById(R.id.news_item_root_layout);
            newsTopImgTv = (TextView) itemView.findViewById(R.id.news_top_img_tv);
            newsTimeTv = (TextView) itemView.findViewById(R.id.news_time_tv);
            newsImgTypeTv = (TextView) itemView.findViewById(R.id.news_img_type_tv);
            if (mItemClickListener != null) {
                newsItemRootLayout.setOnClickListener(mItemClickListener);
            }
        }


        private void initData(NewsListBean newsBean){

            if(StringUtils.isNullWithTrim(newsBean.title)){//没有标题
                newsItemTitleTv.setVisibility(View.GONE);
                setData(newsBean, newsTopImgTv,newsTimeTv,null);
            } else {
                setData(newsBean, newsTopImgTv,newsTimeTv,  newsItemTitleTv);
                newsItemTitleTv.setVisibility(View.VISIBLE);
            }

            //gif/长图判断
            if (newsBean.image != null && newsBean.image.length > 0) {
                BitmapParam whfromURL = BitmapUtils.getWHFromURL(newsBean.image[0]);
                if (FileType.isGif(newsBean.image[0])) {
                    newsImgTypeTv.setBackground(mContext.getResources().getDrawable(R.drawable.news_gif_shape));
                    newsImgTypeTv.setText("动图");
                    newsImgTypeTv.setVisibility(View.VISIBLE);
                } else if (whfromURL != null &&(whfromURL.getDesWidth() * 2.5 <= whfromURL.getDesHeight() || whfromURL.getDesHeight() *2.5 <= whfromURL.getDesWidth())) {
                    newsImgTypeTv.setBackground(mContext.getResources().getDrawable(R.drawable.news_atlas_shape));
                    newsImgTypeTv.setVisibility(View.VISIBLE);
                    newsImgTypeTv.setText("长图");
                } else {
                    newsImgTypeTv.setVisibility(View.GONE);
                }
            }

            if(newsBean.image !=null && newsBean.image.length>0){

                // Fallback width: the screen width less 20dp, used when the size from the URL is
                // not positive on both sides.
                int width = DensityUtils.getScreenW(mContext)-DensityUtils.dip2px(mContext,20);
                BitmapParam bitmapParam = BitmapUtils.getEpisodeWHFromURL(newsBean.image[0],mContext);
                // When the URL gives a positive width and height, the view takes that size
                // exactly; otherwise the fallback width is used and the height is computed from
                // the param's ratio.
                if(bitmapParam != null && bitmapParam.getDesHeight() >0 && bitmapParam.getDesWidth()>0){
                    pictureIv.getLayoutParams().width = bitmapParam.getDesWidth();
                    pictureIv.getLayoutParams().height = bitmapParam.getDesHeight();
                }else{
                    pictureIv.getLayoutParams().height = (int)((float)width*bitmapParam.getDesHeight()/bitmapParam.getDesWidth());
                    pictureIv.getLayoutParams().width = width;
                }

                // The load request uses the same size chosen for the layout params just above, so
                // the decoded bitmap matches the view's size.
                if(bitmapParam != null && bitmapParam.getDesHeight() >0 && bitmapParam.getDesWidth()>0){
                    mImageLoader.display(pictureIv, newsBean.image[0],bitmapParam.getDesWidth(),bitmapParam.getDesHeight());
                }else{
                    mImageLoader.display(pictureIv, newsBean.image[0],width,(int)((float)width*bitmapParam.getDesHeight()/bitmapParam.getDesWidth()));
                }

            }
            // The tag is set after the image work, so the click listener always receives the bean
            // bound last.
            newsItemRootLayout.setTag(newsBean);
        }



    }

}
