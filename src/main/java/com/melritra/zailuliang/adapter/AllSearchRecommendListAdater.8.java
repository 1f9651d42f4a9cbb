package com.melritra.zailuliang.adapter;

import android.content.Context;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.style.ForegroundColorSpan;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import androidx.recyclerview.widget.RecyclerView;

import com.melritra.zailuliang.R;
import com.melritra.zailuliang.activity.news.NewsAtlasPhotoActivity;
import com.melritra.zailuliang.activity.news.NewsDetailsActivity;
import com.melritra.zailuliang.adapter.news.NewsAtlasPictureAdapter;
import com.melritra.zailuliang.core.bitmap.BitmapParam;
import com.melritra.zailuliang.core.manager.BitmapManager;
import com.melritra.zailuliang.core.utils.DensityUtils;
import com.melritra.zailuliang.core.utils.StringUtils;
import com.melritra.zailuliang.data.AllSearchRecommendTemplatesEntity;
import com.melritra.zailuliang.data.forum.ForumBBsListBean;
import com.melritra.zailuliang.data.forum.ForumVideoParameterEntity;
import com.melritra.zailuliang.data.news.NewsListBean;
import com.melritra.zailuliang.utils.BitmapUtils;
import com.melritra.zailuliang.utils.DateUtils;
import com.melritra.zailuliang.utils.FileType;
import com.melritra.zailuliang.utils.NumberDisplyFormat;
import com.melritra.zailuliang.view.IGridView;
import com.melritra.zailuliang.widget.VerticalImageSpan;
import com.melritra.zailuliang.widget.recyleview.StickyHeaderAdapter;

/**
 * Search recommendation list adapter. Its section headers are bound through HeaderHolder for
 * sticky display.
 */
public class AllSearchRecommendListAdater extends RecyclerView.Adapter<RecyclerView.ViewHolder> implements StickyHeaderAdapter<AllSearchRecommendListAdater.HeaderHolder> {
    private Context mContext;

    /**
     * Each holder reads this once in its constructor, so it must be set before the first holder is
     * created. Reassigning it later does not reach holders that already exist.
     */
    public View.OnClickListener newsItemClick;

    // 主题
    private VerticalImageSpan forum_recomImageSpan;  // 推荐
    private VerticalImageSpan forum_compImageSpan;   // 置顶
    private VerticalImageSpan forum_sportImageSpan;  //报名
    private VerticalImageSpan forum_voteImageSpan;    // 投票
    private VerticalImageSpan forum_radioImageSpan;    // 单选
    private VerticalImageSpan forum_multipleImageSpan;    // 多选
    private VerticalImageSpan forum_overImageSpan;   // 结束Icon
    private VerticalImageSpan forum_ingImageSpan;  //进行中Icon


    private String keyword;


    class HeaderHolder extends RecyclerView.ViewHolder {
        public TextView keywordTv;
        public View moreItemLayout;
        public TextView headernameTv;

        public HeaderHolder(View header) {
            super(header);
            moreItemLayout = header.findViewById(R.id.item_more_btn);
            headernameTv = (TextView) header.findViewById(R.id.item_name);
             keywordTv = ((TextView) header.findViewById(R.id.item_keyword));

            // 添加点击事件
            header.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // The header view's tag under R.id.selected_position must hold the section's
                    // template entity. A missing tag makes the click do nothing.
                    AllSearchRecommendTemplatesEntity head = (AllSearchRecommendTemplatesEntity) v.getTag(R.id.selected_position);
                    if (head != null) {
                        int templateId = head.getHeadTemplate();
                        // Clicking a header forwards its template id only when a page switch
                        // callback is set.
                        if (onPageSwitchCallBack != null) {
                            onPageSwitchCallBack.onCallBack(templateId);
                        }
                    }
                }
            });
        }
    }


    public class SportAndThemeHolder extends RecyclerView.ViewHolder {

        public SportAndThemeHolder(View itemView) {
            super(itemView);
        }

    /**
     * Builds the post title with inline icon spans and red keyword highlights, and sets it on the
     * given view. Markers like "[#vote]" are placeholder text that the matching image span covers.
     */
    private void setImageTypeFlag(ForumBBsListBean bean, TextView bbImageTypeIconTv) {
        StringBuilder sb = new StringBuilder();
        // Shown by default; the checks below may hide it again.
        bbImageTypeIconTv.setVisibility(View.VISIBLE);
        if(bean.isTop == 1){
            sb.append("[#compe]");
        }
        if(bean.recommend == 1){
            sb.append("[#recomm]");
        }
        if(bean.bbs_type == 3){
            sb.append("[#sport]");
        }else if(bean.bbs_type == 2){
            sb.append("[#vote]");
        }
        // 标题在拼接后文本中的起始位置，用于关键字高亮
        int titleStart = 0;
        if(!StringUtils.isNullWithTrim(bean.title)){
            titleStart = sb.length();
            sb.append(bean.title);
        }else{
            if(bean.bbs_type == 1){  // 普通主题
                if(bean.isTop != 1 && bean.recommend != 1){  // 普通主题未设置
                    bbImageTypeIconTv.setVisibility(View.GONE);
                }
            }
        }
        // Status icons for sign-up and vote posts follow the title, and are only added when a
        // title exists. Top, recommend, sport and vote markers always come before it.
        if(bean.bbs_type == 3  && !StringUtils.isNullWithTrim(bean.title) ){  // 报名
            // A true result shows the over icon and false shows the in-progress icon. The same
            // rule applies to both vote branches below.
            if (DateUtils.compareYYMMDDHHMMSS(bean.end_time)) {
                sb.append("[#over]");
            } else {
                sb.append("[#ing]");
            }
        }
        if(bean.bbs_type == 2  && !StringUtils.isNullWithTrim(bean.title)){
            if(bean.vote_type == 0) {   // 单选
                sb.append("[#radio]");
                if(DateUtils.compareYYMMDDHHMMSS(bean.end_time)){
                    sb.append("[#over]");
                }else{
                    sb.append("[#ing]");
                }
            }else{  // 多选
                sb.append("[#multiple]");
                if(DateUtils.compareYYMMDDHHMMSS(bean.end_time)){
                    sb.append("[#over]");
                }else{
                    sb.append("[#ing]");
                }
            }
        }
        // Each marker is appended at most once per call, so a single indexOf per marker finds its
        // only copy. The added length always equals the marker's own length, for example 11 for
        // "[#multiple]".
        SpannableString spannableString = new SpannableString(sb);
        int start = sb.indexOf("[#compe]");
        int end = start+8;
        if(start >= 0){
            spannableString.setSpan(forum_compImageSpan, start, end, 1);
        }

        int start2 = sb.indexOf("[#recomm]");
        int end2 = start2+9;
        if(start2 >= 0){
            spannableString.setSpan(forum_recomImageSpan, start2, end2, 1);
        }
        int start3 = sb.indexOf("[#sport]");
        int end3 = start3+8;
        if(start3 >= 0){
            spannableString.setSpan(forum_sportImageSpan, start3, end3, 1);
        }

        int start4 = sb.indexOf("[#vote]");
        int end4 = start4+7;
        if(start4 >= 0){
            spannableString.setSpan(forum_voteImageSpan, start4, end4, 1);
        }

        int start5 = sb.indexOf("[#radio]");
        int end5 = start5+8;
        if(start5 >= 0){
            spannableString.setSpan(forum_radioImageSpan, start5, end5, 1);
        }

        int start6 = sb.indexOf("[#multiple]");
        int end6 = start6+11;
        if(start6 >= 0){
            spannableString.setSpan(forum_multipleImageSpan, start6, end6, 1);
        }

        int start7 = sb.indexOf("[#over]");
        int end7 = start7+7;
        if(start7 >= 0){
            spannableString.setSpan(forum_overImageSpan, start7, end7, 1);
        }

        int start8 = sb.indexOf("[#ing]");
        int end8 = start8+6;
        if(start8 >= 0){
            spannableString.setSpan(forum_ingImageSpan, start8, end8, 1);
        }
        // This final check overrides the earlier visibility calls. The view shows whenever any
        // marker or title text was added and hides only when the text is empty.
        if(spannableString.length() > 0){
            bbImageTypeIconTv.setVisibility(View.VISIBLE);
        }else{
            bbImageTypeIconTv.setVisibility(View.GONE);
        }
        if(!StringUtils.isNullWithTrim(keyword) && !StringUtils.isNullWithTrim(bean.title)){
            int lastIndex = 0;
            while (bean.title.indexOf(keyword,lastIndex) != -1){
                // Offsets in the title are shifted by titleStart so the red span lands on the
                // title inside the combined text. For example, a top and recommended post has
                // "[#compe][#recomm]" (8 + 9 = 17 chars) in front, so a keyword found at title
                // index 3 is highlighted from 20 to 20 + keyword length.
                spannableString.setSpan(new ForegroundColorSpan(mContext.getResources().getColor(R.color.red)), titleStart + bean.title.indexOf(keyword,lastIndex), titleStart + bean.title.indexOf(keyword,lastIndex) + keyword.length(), Spannable.SPAN_INCLUSIVE_EXCLUSIVE);
                // lastIndex has to move past each match or the loop never ends. A zero-length
                // keyword would never advance it, so the blank-keyword check above guards this
                // loop.
                lastIndex = bean.title.indexOf(keyword,lastIndex) + keyword.length();    //从后面开始
            }
        }
        bbImageTypeIconTv.setText(spannableString);

    }
    }



    private class NewsAllTextHolder extends RecyclerView.ViewHolder {

        TextView newsItemTitleTv;
        TextView newsTopImgTv;
        TextView newsTimeTv;
        LinearLayout newsItemRootLayout;
        public NewsAllTextHolder(View itemView) {
            super(itemView);
            newsItemTitleTv = (TextView) itemView.findViewById(R.id.news_item_title_tv);
            newsTopImgTv = (TextView) itemView.findViewById(R.id.news_top_img_tv);
            newsTimeTv = (TextView) itemView.findViewById(R.id.news_time_tv);
            newsItemRootLayout = (LinearLayout)itemView.findViewById(R.id.news_item_root_layout);
            newsItemRootLayout.setOnClickListener(newsItemClick);
        }

        public void initData(NewsListBean bean){
            setNewsData(bean,newsTopImgTv,newsTimeTv,newsItemTitleTv);
            // The bean is stored on the clickable root so the shared newsItemClick can tell which
            // item was tapped.
            newsItemRootLayout.setTag(bean);
        }
    }

    /**
     * 单张视频
     */
    private class EpisodeVideoHolder extends RecyclerView.ViewHolder {
        LinearLayout newsItemRootLayout;
        ImageView videoPictureIv;
        TextView newsTopImgTv;
        TextView videoTimeTv;
        TextView newsTimeTv;
        TextView newsItemTitleTv;
        TextView deleteTv;

        public EpisodeVideoHolder(View itemView) {
            super(itemView);
            newsItemTitleTv = (TextView) itemView.findViewById(R.id.news_item_title_tv);
            newsItemRootLayout = (LinearLayout) itemView.findViewById(R.id.news_item_root_layout);
            newsTopImgTv = (TextView) itemView.findViewById(R.id.news_top_img_tv);
            newsTimeTv = (TextView) itemView.findViewById(R.id.news_time_tv);
            videoTimeTv = (TextView) itemView.findViewById(R.id.video_time_tv);
            videoPictureIv = (ImageView) itemView.findViewById(R.id.video_picture_iv);

            newsItemRootLayout.setOnClickListener(newsItemClick);
            // Three thumbnails share the screen width minus 30dp, with height at 2:3 of width. On
            // a 1080px screen with 30dp = 90px this gives (1080 - 90) / 3 = 330 by 220.
            int picwidth = (int) ((DensityUtils.getScreenW(mContext) - DensityUtils.dip2px(mContext, 30)) / 3);
            videoPictureIv.getLayoutParams().width = picwidth;
            videoPictureIv.getLayoutParams().height = (int) (2.0 * picwidth / 3.0);
        }

        private void initData(NewsListBean bean) {

            // With a blank title the title view is hidden and not handed to setNewsData. It is
            // made visible again otherwise, because holders are reused.
            if (StringUtils.isNullWithTrim(bean.title)) {
                newsItemTitleTv.setVisibility(View.GONE);
                setNewsData(bean, newsTopImgTv, newsTimeTv, null);
            } else {
                setNewsData(bean, newsTopImgTv, newsTimeTv, newsItemTitleTv);
                newsItemTitleTv.setVisibility(View.VISIBLE);
            }
            newsItemRootLayout.setTag(bean);
            ForumVideoParameterEntity bparam = NumberDisplyFormat.parseVideoInfo(bean.video);
            if (bparam != null) {
                DateUtils.getVideoPayTime(bparam.getVideoTime());
                // The duration is always written, and cleared when the video info cannot be
                // parsed, so a reused holder never shows the previous item's time.
                videoTimeTv.setText(DateUtils.getVideoPayTime(bparam.getVideoTime()));
            } else {
                videoTimeTv.setText(null);
            }
            if (bean.image != null && bean.image.length > 0) {
                BitmapManager.get().display(videoPictureIv, bean.image[0]);
            }

        }
    }

    private class EpisodePictureHolder extends RecyclerView.ViewHolder {
        LinearLayout newsItemRootLayout;
        ImageView pictureIv;
        TextView newsTopImgTv;
        TextView newsTimeTv;
        TextView newsItemTitleTv;
        TextView newsImgTypeTv;

        public EpisodePictureHolder(View itemView) {
            super(itemView);
            pictureIv = (ImageView) itemView.findViewById(R.id.news_episode_picture_iv);
            newsItemTitleTv = (TextView) itemView.findViewById(R.id.news_episode_title_tv);
            newsItemRootLayout = (LinearLayout) itemView.findViewById(R.id.news_item_root_layout);
            newsTopImgTv = (TextView) itemView.findViewById(R.id.news_top_img_tv);
            newsTimeTv = (TextView) itemView.findViewById(R.id.news_time_tv);
            newsImgTypeTv = (TextView)itemView.findViewById(R.id.news_img_type_tv);
            newsItemRootLayout.setOnClickListener(newsItemClick);
        }

        private void initData(NewsListBean bean) {

            if (StringUtils.isNullWithTrim(bean.title)) {
                newsItemTitleTv.setVisibility(View.GONE);
                setNewsData(bean,newsTopImgTv,newsTimeTv,null);
            } else {
                setNewsData(bean,newsTopImgTv,newsTimeTv,newsItemTitleTv);
                newsItemTitleTv.setVisibility(View.VISIBLE);
            }

            if(bean.image != null && bean.image.length > 0){
                // 判断长图与普通图片，如果是长图，需要显示‘长图’标识
                BitmapParam orgParam = BitmapUtils.getWHFromURL(bean.image[0]);
                // The GIF check comes first, so an animated image gets the "动图" badge even if its
                // size would also count as a long image.
                if(FileType.isGif(bean.image[0])){  // gif图
                    newsImgTypeTv.setBackground(mContext.getResources().getDrawable(R.drawable.news_gif_shape));
                    newsImgTypeTv.setText("动图");
                    newsImgTypeTv.setVisibility(View.VISIBLE);
                }else if(orgParam != null  && (orgParam.getDesWidth() * 2.5 <= orgParam.getDesHeight() || orgParam.getDesHeight() * 2.5 <= orgParam.getDesWidth())){  //长图
                    newsImgTypeTv.setBackground(mContext.getResources().getDrawable(R.drawable.news_atlas_shape));
                    newsImgTypeTv.setVisibility(View.VISIBLE);
                    newsImgTypeTv.setText("长图");
                }else{
                    newsImgTypeTv.setVisibility(View.GONE);
                }
                // The fallback width is the screen width minus 20dp of margins.
                int maxwidth = DensityUtils.getScreenW(mContext) - DensityUtils.dip2px(mContext, 20);
                BitmapParam param = BitmapUtils.getEpisodeWHFromURL(bean.image[0], mContext);
                // Use the computed display size only when both sides are positive.
                if (param != null && param.getDesHeight() > 0 && param.getDesWidth() > 0) {
                    pictureIv.getLayoutParams().width = param.getDesWidth();
                    pictureIv.getLayoutParams().height =param.getDesHeight();
                } else {
                    pictureIv.getLayoutParams().height = (int) ((float) maxwidth * (param.getDesHeight()) / (param.getDesWidth()));
                    pictureIv.getLayoutParams().width = maxwidth;
                }
                if (param != null && param.getDesHeight() > 0 && param.getDesWidth() > 0) {

                    BitmapManager.get().display(pictureIv, bean.image[0],param.getDesWidth(),param.getDesHeight());
                } else {
                    BitmapManager.get().display(pictureIv, bean.image[0], maxwidth, (int) ((float) maxwidth * ( param.getDesHeight()) / (param.getDesWidth())));
                }
            }
            newsItemRootLayout.setTag(bean);
        }
    }

    private class NewsRightPictureHolder extends RecyclerView.ViewHolder {

        LinearLayout newsItemRootLayout;
        ImageView newsItemPictureIv;
        TextView newsTopImgTv;
        TextView newsTimeTv;
        TextView newsItemTitleTv;

        public NewsRightPictureHolder(View itemView) {
            super(itemView);
            newsItemRootLayout = (LinearLayout) itemView.findViewById(R.id.news_item_root_layout);
            newsItemPictureIv = (ImageView) itemView.findViewById(R.id.news_item_picture_iv);
            newsItemTitleTv = (TextView) itemView.findViewById(R.id.news_item_title_tv);
            newsTopImgTv = (TextView) itemView.findViewById(R.id.news_top_img_tv);
            newsTimeTv = (TextView) itemView.findViewById(R.id.news_time_tv);
            newsItemRootLayout.setOnClickListener(newsItemClick);
            // Same 2:3 thumbnail sizing as the video holder: one third of the screen width less
            // 30dp.
            int picwidth = (int) ((DensityUtils.getScreenW(mContext) - DensityUtils.dip2px(mContext, 30)) / 3);
            newsItemPictureIv.getLayoutParams().width = picwidth;
            newsItemPictureIv.getLayoutParams().height = (int) (2.0 * picwidth / 3.0);
        }

        public void initData(NewsListBean bean) {
            setNewsData(bean,newsTopImgTv,newsTimeTv,newsItemTitleTv);
            newsItemRootLayout.setTag(bean);
            if(bean.image != null && bean.image.length > 0){
                BitmapManager.get().display(newsItemPictureIv, bean.image[0]);
            }
        }
    }


    /**
     * 文字后面跟多张图片
     *
     */
    private class NewsTextMorePictureHolder extends RecyclerView.ViewHolder {
        TextView newsItemTitleTv;
        IGridView newsGridView;
        NewsAtlasPictureAdapter mAtlasAdapter;
        TextView newsTopImgTv;
        TextView newsTimeTv;
        LinearLayout newsItemRootLayout;
        public NewsTextMorePictureHolder(View itemView) {
            super(itemView);
            newsItemTitleTv = (TextView) itemView.findViewById(R.id.news_item_title_tv);
            newsGridView = (IGridView) itemView.findViewById(R.id.news_grid_view);
            newsTopImgTv = (TextView) itemView.findViewById(R.id.news_top_img_tv);
            newsTimeTv = (TextView) itemView.findViewById(R.id.news_time_tv);
            newsItemRootLayout = (LinearLayout)itemView.findViewById(R.id.news_item_root_layout);
            // Text items always use three columns with 5dp spacing, set once when the holder is
            // built.
            newsGridView.setNumColumns(3);
            newsGridView.setHorizontalSpacing(DensityUtils.dip2px(mContext, 5));
            newsItemRootLayout.setOnClickListener(newsItemClick);
        }

        public void initData(final NewsListBean bean){
            setNewsData(bean,newsTopImgTv,newsTimeTv,newsItemTitleTv);
            newsItemRootLayout.setTag(bean);
            // A new picture adapter is bound for every item so the grid shows this bean's images.
            // Tapping any cell opens the news detail for the whole item.
            mAtlasAdapter = new NewsAtlasPictureAdapter(mContext,bean,false);
            newsGridView.setAdapter(mAtlasAdapter);
            newsGridView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
                @Override
                public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                    NewsDetailsActivity.laucnher(mContext,1,bean);
                }
            });
        }
    }

    /**
     * 纯图片图册
     *
     */
    private class NewsAtlasHolder extends RecyclerView.ViewHolder {
        TextView newsItemTitleTv;
        IGridView newsGridView;
        NewsAtlasPictureAdapter mAtlasAdapter;
        TextView newsTopImgTv;
        TextView newsTimeTv;
        LinearLayout newsItemRootLayout;
        public NewsAtlasHolder(View itemView) {
            super(itemView);
            newsItemTitleTv = (TextView) itemView.findViewById(R.id.news_item_title_tv);
            newsGridView = (IGridView) itemView.findViewById(R.id.news_grid_view);
            newsTopImgTv = (TextView) itemView.findViewById(R.id.news_top_img_tv);
            newsTimeTv = (TextView) itemView.findViewById(R.id.news_time_tv);
            newsItemRootLayout = (LinearLayout)itemView.findViewById(R.id.news_item_root_layout);
            newsItemRootLayout.setOnClickListener(newsItemClick);
        }

        public void initData(final NewsListBean bean){
            setNewsData(bean,newsTopImgTv,newsTimeTv,newsItemTitleTv);
            newsItemRootLayout.setTag(bean);
            // Columns are reset on every bind because the grid is reused. Without the else branch,
            // a holder last used for a multi-image album would keep three columns.
            if(bean.image != null && bean.image.length > 1){  // 超过1张的时候显示3列
                newsGridView.setNumColumns(3);
                newsGridView.setHorizontalSpacing(DensityUtils.dip2px(mContext, 10));
            }else{
                newsGridView.setNumColumns(1);
            }
            // The true flag is passed only by this album holder; the text-with-pictures holder
            // passes false. Tapping a cell opens the photo viewer for the album.
            mAtlasAdapter = new NewsAtlasPictureAdapter(mContext,bean,true);
            newsGridView.setAdapter(mAtlasAdapter);
            newsGridView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
                @Override
                public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                    NewsAtlasPhotoActivity.luanchActivity(mContext,bean);
                }
            });
        }
    }

    /**
     * 单个视频
     */
    private class NewsVideoHolder extends RecyclerView.ViewHolder {

        ImageView videoPictureIv;
        TextView newsTopImgTv;
        TextView videoTimeTv;
        TextView newsTimeTv;
        TextView newsItemTitleTv;
        LinearLayout newsItemRootLayout;
        public NewsVideoHolder(View itemView) {
            super(itemView);
            newsItemTitleTv = (TextView) itemView.findViewById(R.id.news_item_title_tv);
            newsTopImgTv = (TextView) itemView.findViewById(R.id.news_top_img_tv);
            newsTimeTv = (TextView) itemView.findViewById(R.id.news_time_tv);
            videoPictureIv = (ImageView) itemView.findViewById(R.id.video_picture_iv);
            videoTimeTv = (TextView) itemView.findViewById(R.id.video_time_tv);
            newsItemRootLayout = (LinearLayout)itemView.findViewById(R.id.news_item_root_layout);
            newsItemRootLayout.setOnClickListener(newsItemClick);
        }

        private void initData(NewsListBean bean){
            setNewsData(bean,newsTopImgTv,newsTimeTv,newsItemTitleTv);
            newsItemRootLayout.setTag(bean);
            // The cover is only loaded when the bean carries at least one image, and the first one
            // is used.
            if(bean.image != null && bean.image.length > 0){
                BitmapManager.get().display(videoPictureIv, bean.image[0]);
            }

            ForumVideoParameterEntity bparam = NumberDisplyFormat.parseVideoInfo(bean.video);
            // Clearing the text on a failed parse stops a reused holder from showing an old
            // duration.
            if(bparam != null){
                DateUtils.getVideoPayTime(bparam.getVideoTime());
                videoTimeTv.setText(DateUtils.getVideoPayTime(bparam.getVideoTime()));
            }else{
                videoTimeTv.setText(null);
            }

        }

    }



}
