/*
 * Shows a user's saved news items in a RecyclerView, each in a row layout chosen by the item's
 * numeric type. getItemViewType maps the item type (and, for type 5, whether it has a video or
 * images) to a view type; onCreateViewHolder inflates the matching holder and onBindViewHolder
 * casts to it, so all three methods must stay in step. Every holder fills its own views and then
 * calls the shared setData for the saved time, the type-5 icon and the delete button. A row's
 * click and delete listeners are the adapter's, set once per holder, and the row position travels
 * to them as the view tag.
 */
package com.melritra.zailuliang.adapter.news;

import android.content.Context;
import android.graphics.drawable.Drawable;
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
import com.melritra.zailuliang.data.forum.ForumVideoParameterEntity;
import com.melritra.zailuliang.data.news.NewsListBean;
import com.melritra.zailuliang.utils.BitmapUtils;
import com.melritra.zailuliang.utils.DateUtils;
import com.melritra.zailuliang.utils.FileType;
import com.melritra.zailuliang.utils.NumberDisplyFormat;
import com.melritra.zailuliang.view.IGridView;
import com.melritra.zailuliang.widget.CollapsibleTextView;

import java.util.List;

public class NewsCollectListAdapter extends RecyclerView.Adapter {
    /**
     * One image loader, used by every holder to load thumbnails and pictures.
     */
    private BitmapManager mImageLoader = BitmapManager.get();
    private Context mContext ;
    private List<NewsListBean> mNewsBeanList ;
    private LayoutInflater mInflater ;
    private View.OnClickListener mOnItemClickListener ;
    private View.OnClickListener mDeleteListener ;
    /**
     * Edit mode: when true, setData shows each row's delete button, otherwise it hides it.
     */
    private boolean isOpen ;
    /**
     * Icon drawn to the right of the saved-time text on type-5 rows; its bounds are set in the
     * constructor.
     */
    private Drawable mDrawable ;

    public NewsCollectListAdapter(Context context , List<NewsListBean> newsBeanList) {
        this.mNewsBeanList = newsBeanList ;
        this.mContext = context ;
        mInflater = LayoutInflater.from(context) ;
        mDrawable = context.getResources().getDrawable(R.drawable.news_collection_duanzi);
        // setCompoundDrawables, used in setData, draws a drawable only within its bounds, so they
        // are fixed here at the drawable's minimum size.
        mDrawable.setBounds(0,0, mDrawable.getMinimumWidth(), mDrawable.getMinimumHeight());
    }

    /**
     * Holders read this listener only in their constructors, so it must be set before rows are
     * first created; a later call leaves existing holders without it.
     */
    public void setDeleteListener(View.OnClickListener deleteListener){
        mDeleteListener = deleteListener ;
    }

    /**
     * Same rule as the delete listener: it is attached only to holders built after this call, and
     * only when it is non-null at that moment.
     */
    public void setOnItemClickListener(View.OnClickListener onItemClickListener) {
        mOnItemClickListener = onItemClickListener;
    }

    /**
     * Changes edit mode without refreshing; rows already on screen keep their delete-button
     * visibility until they are bound again.
     */
    public void setIsOpen(boolean isOpen){
        this.isOpen = isOpen ;
    }

    /**
     * Changes edit mode and rebinds every row, so each delete button is shown or hidden at once.
     */
    public void isOpenDoing(boolean isOpen){
        this.isOpen = isOpen ;
        notifyDataSetChanged();
    }

    @Override
    public int getItemViewType(int position) {
        // Item type to view type: 3→1, 2→2, -1→5, 0→4, 4→6, 5→7, 8 or 9, and any other type→3.
        NewsListBean mNewsBean = mNewsBeanList.get(position) ;
        if (mNewsBean.type==3) {
            return 1 ;
        }else if (mNewsBean.type == 2){
            return 2 ;
        }else if (mNewsBean.type == -1){
            return 5 ;
        }else if (mNewsBean.type == 0){
            return 4 ;
        }else if (mNewsBean.type == 5){
            // A type-5 item with a non-blank video string gets 7 and is shown as a video, whatever
            // its images are.
            if(!StringUtils.isNullWithTrim(mNewsBean.video))
                return 7 ;
            else
            if(StringUtils.isNullWithTrim(mNewsBean.video)&&mNewsBean.image!=null&&mNewsBean.image.length>0)
                return 8 ;
            // Type 5 with a blank video: an image array such as {"a.jpg"} gives 8, while a null or
            // empty array gives 9, the text-only row.
            return 9 ;
        }else if (mNewsBean.type == 4){
            return 6 ;
        }
        // Any type not matched above, for example 1, falls to view type 3.
        return 3 ;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        if (viewType == 1) {
            // View types 1 and 7 share this layout, but each gets its own holder class.
            View view = mInflater.inflate(R.layout.news_item_collect_video_layout,parent , false);
            return new NewsVideoHolder(view) ;
        }else if (viewType ==2) {
            View view = mInflater.inflate(R.layout.news_item_collect_atlas_layout,parent ,false) ;
            return new NewsAtlasHolder(view) ;
        }else if (viewType == 3){
            // View type 3 reuses the atlas layout, with a holder that fixes the grid at three
            // columns and opens the details screen on tap.
            View view = mInflater.inflate(R.layout.news_item_collect_atlas_layout,parent,false) ;
            return new NewsTextMorePictureHolder(view) ;
        }else if (viewType == 4){
            View view = mInflater.inflate(R.layout.news_item_collect_picture_right,parent,false) ;
            return new NewsRightPictureHolder(view);
        }else if (viewType == 9){
            View view = mInflater.inflate(R.layout.news_item_collect_episode_alltext,parent,false) ;
            return new EpisodeHolder(view);
        }else if(viewType ==8){
            View view = mInflater.inflate(R.layout.news_item_collect_episode_picture,parent,false) ;
            return new EpisodePictureHolder(view);
        }else if(viewType == 7){
            View view = mInflater.inflate(R.layout.news_item_collect_video_layout,parent,false) ;
            return new EpisodeVideoHolder(view);
        }else if(viewType ==6 ){
            View view = mInflater.inflate(R.layout.news_item_collect_short_video_layout,parent,false) ;
            return new ShortVideoHolder(view);
        }
        // View type 5 (item type -1) and any type not listed above end here, as a plain text row.
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.news_item_collect_alltext, parent,false);
        return new NewsAllTextHolder(view);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        // The holder's view type is the one getItemViewType gave for its item, which keeps each
        // cast below matched to the class created in onCreateViewHolder.
        int type = holder.getItemViewType() ;
        if (type == 1) {
            ((NewsVideoHolder)holder).initData(mNewsBeanList.get(position));
        }else if (type ==2){
            ((NewsAtlasHolder)holder).initData(mNewsBeanList.get(position));
        }else if (type ==3){
            ((NewsTextMorePictureHolder)holder).initData(mNewsBeanList.get(position));
        }else if (type == 4){
            ((NewsRightPictureHolder)holder).initData(mNewsBeanList.get(position));
        }else if (type == 9){
            ((EpisodeHolder)holder).initData(mNewsBeanList.get(position));
        }else if (type ==8){
            ((EpisodePictureHolder)holder).initData(mNewsBeanList.get(position));
        }else if(type ==7){
            ((EpisodeVideoHolder)holder).initData(mNewsBeanList.get(position));
        }else if (type ==6){
            ((ShortVideoHolder)holder).initData(mNewsBeanList.get(position));
        }else  {
            ((NewsAllTextHolder)holder).initData(mNewsBeanList.get(position));
        }

    }

    @Override
    public int getItemCount() {
        // A null list counts as empty, so getItemViewType and onBindViewHolder are never reached
        // for it.
        return mNewsBeanList == null ? 0 : mNewsBeanList.size();
    }


    /**
     * Row for item type 3: title, a cover picture from the first image and the video length.
     */
    private class NewsVideoHolder extends RecyclerView.ViewHolder {
        LinearLayout newsItemRootLayout ;
        ImageView videoPictureIv ;
        TextView newsItemTitleTv ,newsTopImgTv ,newsTimeTv ,videoTimeTv , deleteTv;
        public NewsVideoHolder(View itemView) {
            super(itemView);
            newsItemTitleTv = (TextView) itemView.findViewById(R.id.news_item_title_tv) ;
            newsTopImgTv = (TextView) itemView.findViewById(R.id.news_top_img_tv) ;
            newsTimeTv = (TextView) itemView.findViewById(R.id.news_time_tv) ;
            videoPictureIv = (ImageView) itemView.findViewById(R.id.video_picture_iv) ;
            videoTimeTv = (TextView) itemView.findViewById(R.id.video_time_tv) ;
            newsItemRootLayout = (LinearLayout) itemView.findViewById(R.id.news_item_root_layout) ;
            deleteTv =(TextView) itemView.findViewById(R.id.delete_tv) ;
            // Listeners are attached only if set by now; this holder never checks them again.
            if (mOnItemClickListener != null)
                newsItemRootLayout.setOnClickListener(mOnItemClickListener);
            if (mDeleteListener != null)
                deleteTv.setOnClickListener(mDeleteListener);
        }

        private void initData(NewsListBean newsBean) {
            newsItemTitleTv.setText(newsBean.title);
            setData(newsBean,newsTopImgTv,newsTimeTv,deleteTv) ;


            // The cover is loaded only when at least one image exists; with no images the view is
            // left as it was.
            if (newsBean.image != null && newsBean.image.length >0) {
                mImageLoader.display(videoPictureIv,newsBean.image[0]);
            }
            // The adapter position is stored as the tag of the row and of the delete button, so
            // the shared listeners get the row index from the clicked view.
            newsItemRootLayout.setTag(getAdapterPosition());
            ForumVideoParameterEntity parameter = NumberDisplyFormat.parseVideoInfo(newsBean.video) ;
            // When the video string cannot be parsed into an entity, the length label is emptied
            // instead of left from a recycled row.
            videoTimeTv.setText(parameter == null ? "" : DateUtils.getVideoPayTime(parameter.getVideoTime()));
            deleteTv.setTag(getAdapterPosition());
        }
    }

    private class NewsAllTextHolder extends RecyclerView.ViewHolder {
        LinearLayout newsItemRootLayout ;
        TextView newsItemTitleTv ,newsTopImgTv ,newsTimeTv,deleteTv ;

        public NewsAllTextHolder(View itemView) {
            super(itemView);
            newsItemTitleTv = (TextView) itemView.findViewById(R.id.news_item_title_tv) ;
            newsTopImgTv = (TextView) itemView.findViewById(R.id.news_top_img_tv) ;
            newsTimeTv = (TextView) itemView.findViewById(R.id.news_time_tv) ;
            newsItemRootLayout = (LinearLayout) itemView.findViewById(R.id.news_item_root_layout) ;
            deleteTv = (TextView) itemView.findViewById(R.id.delete_tv) ;
            if (mOnItemClickListener != null)
                newsItemRootLayout.setOnClickListener(mOnItemClickListener);
            if (mDeleteListener != null)
                deleteTv.setOnClickListener(mDeleteListener);
        }

        public void initData(NewsListBean newsBean){
            setData(newsBean,newsTopImgTv,newsTimeTv,deleteTv) ;
            newsItemRootLayout.setTag(getAdapterPosition());
            newsItemTitleTv.setText(newsBean.title);
            deleteTv.setTag(getAdapterPosition());
        }
    }

    /**
     * Atlas row for item type 2: title plus a grid of the item's pictures.
     */
    private class NewsAtlasHolder extends RecyclerView.ViewHolder {
        LinearLayout newsItemRootLayout ;
        IGridView newsGridView ;
        TextView newsItemTitleTv ,newsTopImgTv ,newsTimeTv , deleteTv;
        NewsAtlasPictureAdapter mAtlasAdapter ;

        public NewsAtlasHolder(View itemView) {
            super(itemView);
            deleteTv = (TextView) itemView.findViewById(R.id.delete_tv) ;
            newsItemTitleTv = (TextView) itemView.findViewById(R.id.news_item_title_tv) ;
            newsGridView = (IGridView) itemView.findViewById(R.id.news_grid_view) ;
            newsTopImgTv = (TextView) itemView.findViewById(R.id.news_top_img_tv) ;
            newsTimeTv = (TextView) itemView.findViewById(R.id.news_time_tv) ;
            newsItemRootLayout = (LinearLayout) itemView.findViewById(R.id.news_item_root_layout) ;

            if (mOnItemClickListener != null)
                newsItemRootLayout.setOnClickListener(mOnItemClickListener);
            if (mDeleteListener != null)
                deleteTv.setOnClickListener(mDeleteListener);
        }

        public void initData(final NewsListBean newsBean){
            newsItemTitleTv.setText(newsBean.title);
            setData(newsBean,newsTopImgTv,newsTimeTv,deleteTv);
            newsItemRootLayout.setTag(getAdapterPosition());
            deleteTv.setTag(getAdapterPosition());
            // More than one image gives a three-column grid with 10dp gaps; one image or none
            // gives a single column, e.g. 4 images fill three columns, a lone image gets the full
            // width.
            if (newsBean.image !=null && newsBean.image.length >1) {
                newsGridView.setNumColumns(3);
                newsGridView.setHorizontalSpacing(DensityUtils.dip2px(mContext,10));
            }else {
                newsGridView.setNumColumns(1);
            }
            // A new grid adapter is built on every bind, since the pictures differ from row to
            // row.
            mAtlasAdapter = new NewsAtlasPictureAdapter(mContext,newsBean,true) ;
            newsGridView.setAdapter(mAtlasAdapter);

            newsGridView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
                @Override
                public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                    // Any grid cell opens the photo screen with the whole item; the tapped cell's
                    // position is not passed.
                    NewsAtlasPhotoActivity.luanchActivity(mContext,newsBean);
                }
            });
        }
    }


    /**
     * Row for item types with no matching case: title plus a fixed three-column picture grid that
     * reuses the atlas layout.
     */
    private class NewsTextMorePictureHolder extends RecyclerView.ViewHolder {
        LinearLayout newsItemRootLayout ;
        TextView newsItemTitleTv ,newsTopImgTv ,newsTimeTv ,deleteTv;
        IGridView newsGridView ;
        NewsAtlasPictureAdapter mAtlasAdapter ;

        public NewsTextMorePictureHolder(View itemView) {
            super(itemView);
            deleteTv = (TextView) itemView.findViewById(R.id.delete_tv) ;
            newsItemTitleTv = (TextView) itemView.findViewById(R.id.news_item_title_tv) ;
            newsGridView = (IGridView) itemView.findViewById(R.id.news_grid_view) ;
            newsTopImgTv = (TextView) itemView.findViewById(R.id.news_top_img_tv) ;
            newsTimeTv = (TextView) itemView.findViewById(R.id.news_time_tv) ;
            newsItemRootLayout = (LinearLayout) itemView.findViewById(R.id.news_item_root_layout) ;

            // The column count and the 5dp spacing never change per item, so they are set once
            // here rather than on every bind.
            newsGridView.setNumColumns(3);
            newsGridView.setHorizontalSpacing(DensityUtils.dip2px(mContext,5));
            if (mOnItemClickListener != null)
                newsItemRootLayout.setOnClickListener(mOnItemClickListener);
            if (mDeleteListener != null)
                deleteTv.setOnClickListener(mDeleteListener);
        }

        public void initData(final NewsListBean news){
            setData(news,newsTopImgTv,newsTimeTv,deleteTv);
            newsItemTitleTv.setText(news.title);
            mAtlasAdapter = new NewsAtlasPictureAdapter(mContext,news,false) ;
            newsGridView.setAdapter(mAtlasAdapter);
            deleteTv.setTag(getAdapterPosition());
            newsItemRootLayout.setTag(getAdapterPosition());
            newsGridView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
                @Override
                public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                    // A tap on any grid picture opens the details screen, passing 1 and the item.
                    NewsDetailsActivity.laucnher(mContext,1, news);
                }
            });
        }
    }

    /**
     * Row for item type 0: title on the left and one picture on the right.
     */
    private class NewsRightPictureHolder extends RecyclerView.ViewHolder {
        LinearLayout newsItemRootLayout ;
        ImageView newsItemPictureIv ;
        TextView newsItemTitleTv ,newsTopImgTv ,newsTimeTv , deleteTv;

        public NewsRightPictureHolder(View itemView) {
            super(itemView);
            deleteTv = (TextView) itemView.findViewById(R.id.delete_tv) ;
            newsItemRootLayout = (LinearLayout) itemView.findViewById(R.id.news_item_root_layout) ;
            newsItemPictureIv = (ImageView) itemView.findViewById(R.id.news_item_picture_iv) ;
            newsItemTitleTv = (TextView) itemView.findViewById(R.id.news_item_title_tv) ;
            newsTopImgTv = (TextView) itemView.findViewById(R.id.news_top_img_tv) ;
            newsTimeTv = (TextView) itemView.findViewById(R.id.news_time_tv) ;

            if (mOnItemClickListener != null)
                newsItemRootLayout.setOnClickListener(mOnItemClickListener);
            if (mDeleteListener != null)
                deleteTv.setOnClickListener(mDeleteListener);
            // Both terms are whole numbers, so the division by 3 truncates before widening: a
            // 1000px screen with 30dp = 90px gives (1000 - 90) / 3 = 303.
            double itemWidth = (DensityUtils.getScreenW(mContext) - DensityUtils.dip2px(mContext,30))/3;
            newsItemPictureIv.getLayoutParams().width = (int) itemWidth ;
            // Height is two thirds of the width, e.g. 303 wide gives 202 high.
            newsItemPictureIv.getLayoutParams().height =(int) (itemWidth*2/3) ;
        }

        public void initData(NewsListBean news){
            if (news.image != null && news.image.length > 0) {
                mImageLoader.display(newsItemPictureIv,news.image[0]);
            } else {
                // With no image the picture is cleared, so a recycled row does not keep the
                // previous item's picture.
                newsItemPictureIv.setImageDrawable(null);
            }
            setData(news,newsTopImgTv,newsTimeTv,deleteTv);
            newsItemRootLayout.setTag(getAdapterPosition());
            deleteTv.setTag(getAdapterPosition());
            newsItemTitleTv.setText(news.title);
        }
    }

    /**
     * Text-only row for type-5 items with neither a video nor images.
     */
    private class EpisodeHolder extends RecyclerView.ViewHolder{
        LinearLayout newsItemRootLayout ;
        CollapsibleTextView newsItemTitleTv ;
        TextView newsTopImgTv ,newsTimeTv , deleteTv;

        public EpisodeHolder(View itemView) {
            super(itemView);
            deleteTv = (TextView) itemView.findViewById(R.id.delete_tv) ;
            newsItemTitleTv = (CollapsibleTextView) itemView.findViewById(R.id.news_item_title_tv) ;
            newsItemRootLayout = (LinearLayout) itemView.findViewById(R.id.news_item_root_layout) ;
            newsTopImgTv = (TextView) itemView.findViewById(R.id.news_top_img_tv) ;
            newsTimeTv = (TextView) itemView.findViewById(R.id.news_time_tv) ;
            if (mOnItemClickListener != null)
                newsItemRootLayout.setOnClickListener(mOnItemClickListener);
            if (mDeleteListener != null)
                deleteTv.setOnClickListener(mDeleteListener);
        }

        private void initData(NewsListBean mNewsBean) {
            // The title goes through the collapsible view's own setter, not setText.
            newsItemTitleTv.setFullString(mNewsBean.title);
            setData(mNewsBean,newsTopImgTv,newsTimeTv , deleteTv);
            newsItemRootLayout.setTag(getAdapterPosition());
            deleteTv.setTag(getAdapterPosition());
        }
    }

    /**
     * Row for type-5 items with a blank video and at least one image: optional title, one picture
     * sized from its URL, and a badge for GIF or long images.
     */
    private class EpisodePictureHolder extends RecyclerView.ViewHolder{
        LinearLayout newsItemRootLayout ;
        TextView newsItemTitleTv ,newsTopImgTv ,newsTimeTv ,newsImgTypeTv, deleteTv;
        ImageView pictureIv ;

        public EpisodePictureHolder(View itemView) {
            super(itemView);
            deleteTv = (TextView) itemView.findViewById(R.id.delete_tv) ;
            pictureIv = (ImageView) itemView.findViewById(R.id.news_episode_picture_iv) ;
            newsItemTitleTv = (TextView) itemView.findViewById(R.id.news_episode_title_tv) ;
            newsItemRootLayout = (LinearLayout) itemView.findViewById(R.id.news_item_root_layout) ;
            newsTopImgTv = (TextView) itemView.findViewById(R.id.news_top_img_tv) ;
            newsTimeTv = (TextView) itemView.findViewById(R.id.news_time_tv) ;
            newsImgTypeTv = (TextView) itemView.findViewById(R.id.news_img_type_tv) ;

            if (mOnItemClickListener != null)
                newsItemRootLayout.setOnClickListener(mOnItemClickListener);
            if (mDeleteListener != null)
                deleteTv.setOnClickListener(mDeleteListener);
        }

        private void initData(NewsListBean mNewsBean){
            setData(mNewsBean,newsTopImgTv,newsTimeTv,deleteTv);
            // A blank title hides the title view; a non-blank one shows it again, since a recycled
            // row may have hidden it.
            if (StringUtils.isNullWithTrim(mNewsBean.title)){
                newsItemTitleTv.setVisibility(View.GONE);
            }else {
                newsItemTitleTv.setVisibility(View.VISIBLE);
                newsItemTitleTv.setText(mNewsBean.title);
            }

            if (mNewsBean.image != null && mNewsBean.image.length>0){
                BitmapParam bitmapParam = BitmapUtils.getWHFromURL(mNewsBean.image[0]) ;

                // A GIF badge takes precedence; the long-image check runs only for images that are
                // not GIFs.
                if (FileType.isGif(mNewsBean.image[0])){
                    newsImgTypeTv.setBackground(mContext.getResources().getDrawable(R.drawable.news_gif_shape));
                    newsImgTypeTv.setText("动图");
                    newsImgTypeTv.setVisibility(View.VISIBLE);
                }else if (bitmapParam !=null && (bitmapParam.getDesWidth() * 2.5 <= bitmapParam.getDesHeight() || bitmapParam.getDesHeight() * 2.5 <= bitmapParam.getDesWidth())){
                    newsImgTypeTv.setBackground(mContext.getResources().getDrawable(R.drawable.news_atlas_shape));
                    newsImgTypeTv.setVisibility(View.VISIBLE);
                    newsImgTypeTv.setText("长图");
                }else {
                    newsImgTypeTv.setVisibility(View.GONE);
                }

                // Screen width less 20dp, used when the picture has no usable size.
                int realWidth =  DensityUtils.getScreenW(mContext) - DensityUtils.dip2px(mContext,20);
                BitmapParam bitmapParam1 = BitmapUtils.getEpisodeWHFromURL(mNewsBean.image[0],mContext);
                // When the scaled size from the URL has a positive width and height, the view
                // takes exactly that size and the loader is asked for the same size below.
                if(bitmapParam1!=null&&bitmapParam1.getDesHeight()>0&&bitmapParam1.getDesWidth()>0){
                    pictureIv.getLayoutParams().width = bitmapParam1.getDesWidth();
                    pictureIv.getLayoutParams().height = bitmapParam1.getDesHeight() ;
                }else{
                    pictureIv.getLayoutParams().height = (int) ((float) realWidth * bitmapParam1.getDesHeight() / bitmapParam1.getDesWidth());
                    pictureIv.getLayoutParams().width = realWidth;
                }

                if(bitmapParam1!=null&&bitmapParam1.getDesHeight()>0&&bitmapParam1.getDesWidth()>0){
                    mImageLoader.display(pictureIv,mNewsBean.image[0] , bitmapParam1.getDesWidth() , bitmapParam1.getDesHeight());
                }else{
                    mImageLoader.display(pictureIv,mNewsBean.image[0],realWidth, (int) ((float) realWidth * bitmapParam1.getDesHeight() / bitmapParam1.getDesWidth()));
                }
            }
            // Tags are set after the optional picture work, so they are set whether or not the
            // item has images.
            deleteTv.setTag(getAdapterPosition());
            newsItemRootLayout.setTag(getAdapterPosition());
        }
    }

    /**
     * 剧集视频类型
     */
    private class EpisodeVideoHolder extends RecyclerView.ViewHolder{
        /**
         * Row for type-5 items with a non-blank video string: optional title, cover picture and
         * video length.
         */
        TextView deleteTv,newsItemTitleTv ,videoTimeTv ,newsTopImgTv ,newsTimeTv ;
        LinearLayout newsItemRootLayout ;
        ImageView videoPictureIv ;

        public EpisodeVideoHolder(View itemView) {
            super(itemView);
            deleteTv = (TextView) itemView.findViewById(R.id.delete_tv) ;
            newsItemTitleTv = (TextView) itemView.findViewById(R.id.news_item_title_tv) ;
            newsItemRootLayout = (LinearLayout) itemView.findViewById(R.id.news_item_root_layout) ;
            newsTopImgTv = (TextView) itemView.findViewById(R.id.news_top_img_tv) ;
            newsTimeTv = (TextView) itemView.findViewById(R.id.news_time_tv) ;
            videoTimeTv = (TextView) itemView.findViewById(R.id.video_time_tv) ;
            videoPictureIv = (ImageView) itemView.findViewById(R.id.video_picture_iv) ;
            if (mOnItemClickListener != null)
                newsItemRootLayout.setOnClickListener(mOnItemClickListener);
            if (mDeleteListener != null)
                deleteTv.setOnClickListener(mDeleteListener);

            // Same thumbnail sizing as the right-picture row: a third of the screen width less
            // 30dp, truncated, with height two thirds of that.
            double itemWidth = (DensityUtils.getScreenW(mContext) - DensityUtils.dip2px(mContext,30))/3;
            videoPictureIv.getLayoutParams().width = (int) itemWidth ;
            videoPictureIv.getLayoutParams().height = (int) (itemWidth*2/3) ;
        }

        private void initData(NewsListBean mNewsBean){
            // Blank titles hide the title view; otherwise it is shown and filled, undoing a hide
            // left by a recycled row.
            if (StringUtils.isNullWithTrim(mNewsBean.title)){
                newsItemTitleTv.setVisibility(View.GONE);
            }else {
                newsItemTitleTv.setVisibility(View.VISIBLE);
                newsItemTitleTv.setText(mNewsBean.title);
            }
            setData(mNewsBean,newsTopImgTv,newsTimeTv,deleteTv);
            newsItemRootLayout.setTag(getAdapterPosition());
            deleteTv.setTag(getAdapterPosition());

            if (mNewsBean.image !=null && mNewsBean.image.length>0){
                mImageLoader.display(videoPictureIv,mNewsBean.image[0]);
            }
            //加载视频信息
            ForumVideoParameterEntity forumVideoParameterEntity = NumberDisplyFormat.parseVideoInfo(mNewsBean.video);
            // Empty length label when the video string cannot be parsed.
            videoTimeTv.setText(forumVideoParameterEntity == null ? "" : DateUtils.getVideoPayTime(forumVideoParameterEntity.getVideoTime()));
        }
    }

    /**
     * Row for item type 4: title, a tall cover picture and the video length.
     */
    private class ShortVideoHolder extends RecyclerView.ViewHolder {
        LinearLayout newsItemRootLayout ;
        TextView newsItemTitleTv ,newsTopImgTv ,newsTimeTv ,videoTimeTv , deleteTv;
        ImageView newsItemPictureIv ;

        public ShortVideoHolder(View itemView) {
            super(itemView);
            newsItemTitleTv = (TextView) itemView.findViewById(R.id.news_item_title_tv) ;
            newsTopImgTv = (TextView) itemView.findViewById(R.id.news_top_img_tv) ;
            newsTimeTv = (TextView) itemView.findViewById(R.id.news_time_tv) ;
            videoTimeTv = (TextView) itemView.findViewById(R.id.video_time_tv) ;
            newsItemRootLayout = (LinearLayout) itemView.findViewById(R.id.news_item_root_layout) ;
            newsItemPictureIv = (ImageView) itemView.findViewById(R.id.news_item_picture_iv) ;
            deleteTv = (TextView) itemView.findViewById(R.id.delete_tv) ;
            if (mOnItemClickListener != null) {
                newsItemRootLayout.setOnClickListener(mOnItemClickListener);
            }
            if (mDeleteListener != null)
                deleteTv.setOnClickListener(mDeleteListener);
            //计算图片的宽高
            double itemWidth = (DensityUtils.getScreenW(mContext) - DensityUtils.dip2px(mContext,20)) * 0.6;
            newsItemPictureIv.getLayoutParams().width = (int) itemWidth ;
            // Height is 8/7 of the width in double arithmetic, so 612 gives 699.43, stored as 699.
            newsItemPictureIv.getLayoutParams().height =(int) (itemWidth * 8/7) ;

        }

        private void initData(NewsListBean mNewsBean){
            newsItemTitleTv.setText(mNewsBean.title);
            setData(mNewsBean,newsTopImgTv,newsTimeTv,deleteTv);
            deleteTv.setTag(getAdapterPosition());
            newsItemRootLayout.setTag(getAdapterPosition());

            // With no images the cover is not loaded, and the view keeps whatever it showed
            // before.
            if (mNewsBean.image !=null && mNewsBean.image.length>0){
                mImageLoader.display(newsItemPictureIv,mNewsBean.image[0]);
            }
            //加载视频信息
            ForumVideoParameterEntity forumVideoParameterEntity = NumberDisplyFormat.parseVideoInfo(mNewsBean.video);
            // As in the other video rows, an unparsed video string leaves the length label empty.
            videoTimeTv.setText(forumVideoParameterEntity == null ? "" : DateUtils.getVideoPayTime(forumVideoParameterEntity.getVideoTime()));
        }
    }

    /**
     * Common bind step for every row: hides the top label, writes the saved time, sets or clears
     * the type-5 icon and applies edit mode to the delete button.
     */
    private void setData(NewsListBean mNewsBean,TextView newsTopImgTv,TextView newsTimeTv , TextView deleteTv ){
        newsTopImgTv.setVisibility(View.GONE);
        // The time text is the fixed prefix followed by the item's creation time as formatted by
        // TimeUtil.
        newsTimeTv.setText("收藏于 "+TimeUtil.getStandardTime(mNewsBean.creationTime));
        if (mNewsBean.type==5){
            // Type-5 items get the icon on the right of the time text, 10dp from it.
            newsTimeTv.setCompoundDrawablePadding(DensityUtils.dip2px(mContext,10));
            newsTimeTv.setCompoundDrawables(null,null,mDrawable,null);
        }else {
            // Every other type gets no compound drawables, so the icon shows only on type-5 rows.
            newsTimeTv.setCompoundDrawables(null,null,null,null);
        }
        // The delete button follows edit mode on every bind, so a rebind after isOpenDoing updates
        // all visible rows.
        if (isOpen)
            deleteTv.setVisibility(View.VISIBLE);
        else
            deleteTv.setVisibility(View.GONE);
    }
}
