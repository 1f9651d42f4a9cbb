package com.melritra.zailuliang.adapter;

import android.content.Context;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.style.ForegroundColorSpan;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;
import androidx.recyclerview.widget.RecyclerView;

import com.melritra.zailuliang.R;
import com.melritra.zailuliang.base.BaseApplication;
import com.melritra.zailuliang.core.utils.DensityUtils;
import com.melritra.zailuliang.core.utils.OLog;
import com.melritra.zailuliang.core.utils.StringUtils;
import com.melritra.zailuliang.core.utils.TimeUtil;
import com.melritra.zailuliang.data.AllSearchRecommendTemplatesEntity;
import com.melritra.zailuliang.data.database.NewsReadHistoryDB;
import com.melritra.zailuliang.data.entity.PhotoItem;
import com.melritra.zailuliang.data.find.AllSearchRecommendFindProdListBean;
import com.melritra.zailuliang.data.forum.ForumBBsImagsEntity;
import com.melritra.zailuliang.data.forum.ForumBBsListBean;
import com.melritra.zailuliang.data.forum.ForumVoteChoicesEntity;
import com.melritra.zailuliang.data.home.AppRecommendedShopEntity;
import com.melritra.zailuliang.data.information.InformationAllSearchItemBean;
import com.melritra.zailuliang.data.news.NewsListBean;
import com.melritra.zailuliang.data.news.NewsReadDBBean;
import com.melritra.zailuliang.data.rebate.TaobaoGoodsBean;
import com.melritra.zailuliang.data.yellowpage.YellowPageBean540;
import com.melritra.zailuliang.utils.ForumUtils;
import com.melritra.zailuliang.utils.GradientDrawableUtils;
import com.melritra.zailuliang.utils.IntentUtils;
import com.melritra.zailuliang.utils.LinkMovementMethodOverride;
import com.melritra.zailuliang.utils.SkinUtils;
import com.melritra.zailuliang.widget.VerticalImageSpan;
import com.melritra.zailuliang.widget.recyleview.StickyHeaderAdapter;

import java.util.ArrayList;
import java.util.List;

/**
 * 搜索推荐的内容
 */
public class AllSearchRecommendListAdater extends RecyclerView.Adapter<RecyclerView.ViewHolder> implements StickyHeaderAdapter<AllSearchRecommendListAdater.HeaderHolder> {
    private Context mContext;

    private LayoutInflater mInflater;
    private List<AllSearchRecommendTemplatesEntity> dataBeans;
    /**
     * Used both as the header text and as the highlight target in titles. Null or blank disables
     * highlighting.
     */
    private String keyword;//搜索关键字
    /**
     * Drawn over the "[#recomm]" marker text in forum titles. forum2_compImageSpan covers
     * "[#compe]" the same way.
     */
    private VerticalImageSpan recomImageSpan;
    private VerticalImageSpan forum2_compImageSpan;


    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        if (viewType == 1) {
            View view = mInflater.inflate(R.layout.search_recommend_store_item_layout, parent, false);
            return new StoreHolder(view);
        } else if (viewType == 2) {
            View view = mInflater.inflate(R.layout.search_recommend_shop_item_layout, parent, false);
            return new ShopHolder(view);
        } else if (viewType == 3) {
            View view = mInflater.inflate(R.layout.taobao_list_item, parent, false);
            return new TaoListHolder(view);
        } else if (viewType == 401) {
            View view = mInflater.inflate(R.layout.recruit_item_job_search_layout, parent, false);
            return new JobSearchHolder(view);
        } else if (viewType == 402) {
            View view = mInflater.inflate(R.layout.allsearch_recommend_information_item_public_layout, parent, false);
            return new InformationOtherViewHolder(view);
        } else if (viewType == 5) {
            View view = mInflater.inflate(R.layout.yellowpage_item_list, parent, false);
            return new YellowPageHolder(view);
        } else if (viewType == 601) {//视频格式
            View view = mInflater.inflate(R.layout.news_item_collect_video_layout, parent, false);
            return new NewsVideoHolder(view);
        } else if (viewType == 602) {//图集格式
            View view = mInflater.inflate(R.layout.news_item_collect_atlas_layout, parent, false);
            return new NewsAtlasHolder(view);
        } else if (viewType == 603) {//三图格式

            // The three-picture format reuses the atlas layout, so NewsTextMorePictureHolder must
            // only look up ids that layout contains.
            View view = mInflater.inflate(R.layout.news_item_collect_atlas_layout, parent, false);
            return new NewsTextMorePictureHolder(view);
        } else if (viewType == 604) {//单图格式
            View view = mInflater.inflate(R.layout.news_item_collect_picture_right, parent, false);
            return new NewsRightPictureHolder(view);
        } else if (viewType == 605) {//连续剧的单图模式
            View view = mInflater.inflate(R.layout.news_item_collect_episode_picture, parent, false);
            return new EpisodePictureHolder(view);
        } else if (viewType == 606) {//连续剧的视频
            // The episode video reuses the news video layout with its own holder.
            View view = mInflater.inflate(R.layout.news_item_collect_video_layout, parent, false);
            return new EpisodeVideoHolder(view);
        } else if (viewType == 607) {//文字

            View view = LayoutInflater.from(mContext).inflate(R.layout.news_item_collect_alltext, parent, false);
            return new NewsAllTextHolder(view);
        } else if (viewType == 701) {//运动，主题
            View view = mInflater.inflate(R.layout.item_forum_post_theme_for_search, parent, false);
            return new SportAndThemeHolder(view);
        } else if (viewType == 702) {//投票
            View view = mInflater.inflate(R.layout.item_forum_post_vote, parent, false);
            return new VoteHolder(view);
        } else if (viewType == 703) {//运动
            View view = mInflater.inflate(R.layout.forum_item_2_sport_post, parent, false);
            return new ForumSportHolder(view);
        } else if (viewType == 704) {//投票
            View view = mInflater.inflate(R.layout.forum_item_2_vote_post, parent, false);
            return new ForumVoteHolder(view);
        } else if (viewType == 705) {//主题三图
            View view = mInflater.inflate(R.layout.forum_item_2_theme_picture, parent, false);
            return new ForumThemePictureHolder(view);
        } else if (viewType == 706) {//主题视频
            View view = mInflater.inflate(R.layout.allsearch_recommend_forum_item_2_theme_video, parent, false);
            return new ForumThemeVideoHolder(view);
        } else if (viewType == 707) {//主题文字
            View view = mInflater.inflate(R.layout.forum_item_2_theme_post_txt, parent, false);
            return new ForumThemeTxtHolder(view);
        } else {
            // The fallback inflates without a parent, so the layout root's layout_* attributes are
            // not applied.
            View view = mInflater.inflate(R.layout.csl_item_tab_home_empty, null);
            return new EmptyViewHolder(mContext, view);
        }
    }


    @Override
    public void onBindViewHolder(final RecyclerView.ViewHolder holder, int postion) {
        // The cast below depends on the view type matching the holder class built in
        // onCreateViewHolder. It also depends on getTempleteData() holding the bean type for that
        // view type; a mismatch throws ClassCastException. Unknown types fall through and bind
        // nothing.
        int viewtype = getItemViewType(postion);
        AllSearchRecommendTemplatesEntity chooseentity = getItemObj(postion);
        if (viewtype == 1) {
            OLog.e("======AllSearchRecommendListAdapter======SEARCH_TYPE_SHOP");
            AppRecommendedShopEntity shopmall = (AppRecommendedShopEntity) chooseentity.getTempleteData();
            ((StoreHolder) holder).refreshData(shopmall);
        } else if (viewtype == 2) {
            OLog.e("======AllSearchRecommendListAdapter======SEARCH_TYPE_PRO");
            AllSearchRecommendFindProdListBean prolist = (AllSearchRecommendFindProdListBean) chooseentity.getTempleteData();
            ((ShopHolder) holder).refreshData(prolist);
        } else if (viewtype == 3) {
            OLog.e("======AllSearchRecommendListAdapter======SEARCH_TYPE_TAOBAO");
            TaobaoGoodsBean taobaoGoodsBean = (TaobaoGoodsBean) chooseentity.getTempleteData();
            ((TaoListHolder) holder).refreshData(taobaoGoodsBean);
        } else if (viewtype == 401) {
            OLog.e("======AllSearchRecommendListAdapter======SEARCH_TYPE_INFOMATION_RECRUIT");
            InformationAllSearchItemBean informationAllSearchItemBean = (InformationAllSearchItemBean) chooseentity.getTempleteData();
            ((JobSearchHolder) holder).refreshData(informationAllSearchItemBean);
        } else if (viewtype == 402) {
            OLog.e("======AllSearchRecommendListAdapter======SEARCH_TYPE_INFOMATION_OTHER");
            InformationAllSearchItemBean informationAllSearchItemBean = (InformationAllSearchItemBean) chooseentity.getTempleteData();
            ((InformationOtherViewHolder) holder).refreshData(informationAllSearchItemBean);
        } else if (viewtype == 5) {//电话本
            OLog.e("======AllSearchRecommendListAdapter======SEARCH_TYPE_YELLOW");
            YellowPageBean540 yellowPageBean = (YellowPageBean540) chooseentity.getTempleteData();
            ((YellowPageHolder) holder).refreshData(yellowPageBean);
        }//资讯的显示模式
        else if (viewtype == 601) {//视频格式
            OLog.e("======AllSearchRecommendListAdapter======SEARCH_NEWS_VIDEO_TYPE");
            NewsListBean newsListBean = (NewsListBean) chooseentity.getTempleteData();
            ((NewsVideoHolder) holder).initData(newsListBean);
        } else if (viewtype == 602) {//图集格式
            OLog.e("======AllSearchRecommendListAdapter======SEARCH_NEWS_PICTURE_TYPE");
            NewsListBean newsListBean = (NewsListBean) chooseentity.getTempleteData();
            ((NewsAtlasHolder) holder).initData(newsListBean);
        } else if (viewtype == 603) {//三图格式
            OLog.e("======AllSearchRecommendListAdapter======SEARCH_NEWS_THREE_PICTURE_TYPE");
            NewsListBean newsListBean = (NewsListBean) chooseentity.getTempleteData();
            ((NewsTextMorePictureHolder) holder).initData(newsListBean);
        } else if (viewtype == 604) {//单图格式
            OLog.e("======AllSearchRecommendListAdapter======SEARCH_NEWS_SINGLE_PICTURE_TYPE");
            NewsListBean newsListBean = (NewsListBean) chooseentity.getTempleteData();
            ((NewsRightPictureHolder) holder).initData(newsListBean);
        } else if (viewtype == 605) {//连续剧的单图模式
            OLog.e("======AllSearchRecommendListAdapter======SEARCH_NEWS_EPISODE_SINGLE_PICTURE_TYPE");
            NewsListBean newsListBean = (NewsListBean) chooseentity.getTempleteData();
            ((EpisodePictureHolder) holder).initData(newsListBean);
        } else if (viewtype == 606) {//连续剧的视频
            OLog.e("======AllSearchRecommendListAdapter======SEARCH_NEWS_EPISODE_VIDEO_TYPE");
            NewsListBean newsListBean = (NewsListBean) chooseentity.getTempleteData();
            ((EpisodeVideoHolder) holder).initData(newsListBean);
        } else if (viewtype == 607) {//文字
            OLog.e("======AllSearchRecommendListAdapter======SEARCH_NEWS_TXT_TYPE");
            NewsListBean newsListBean = (NewsListBean) chooseentity.getTempleteData();
            ((NewsAllTextHolder) holder).initData(newsListBean);
        }//论坛的显示模式
        else if (viewtype == 701) {

            OLog.e("======AllSearchRecommendListAdapter======SEARCH_TYPE_FORUM_ONE_SPORTANDTHEME");
            ForumBBsListBean bbsListBean = (ForumBBsListBean) chooseentity.getTempleteData();
            ((SportAndThemeHolder) holder).initData(bbsListBean);
        } else if (viewtype == 702) {
            OLog.e("======AllSearchRecommendListAdapter======SEARCH_TYPE_FORUM_ONE_VOTE");
            ForumBBsListBean bbsListBean = (ForumBBsListBean) chooseentity.getTempleteData();
            ((VoteHolder) holder).initData(bbsListBean);
        } else if (viewtype == 703) {
            OLog.e("======AllSearchRecommendListAdapter======SEARCH_TYPE_FORUM_TWO_SPORT");
            ForumBBsListBean bbsListBean = (ForumBBsListBean) chooseentity.getTempleteData();
            ((ForumSportHolder) holder).initData(bbsListBean);
        } else if (viewtype == 704) {
            OLog.e("======AllSearchRecommendListAdapter======SEARCH_TYPE_FORUM_TWO_VOTE");
            ForumBBsListBean bbsListBean = (ForumBBsListBean) chooseentity.getTempleteData();
            ((ForumVoteHolder) holder).initData(bbsListBean);
        } else if (viewtype == 705) {
            OLog.e("======AllSearchRecommendListAdapter======SEARCH_TYPE_FORUM_TWO_THEME_PIC");
            ForumBBsListBean bbsListBean = (ForumBBsListBean) chooseentity.getTempleteData();
            ((ForumThemePictureHolder) holder).initData(bbsListBean);
        } else if (viewtype == 706) {
            OLog.e("======AllSearchRecommendListAdapter======SEARCH_TYPE_FORUM_TWO_THEME_VIDEO");
            ForumBBsListBean bbsListBean = (ForumBBsListBean) chooseentity.getTempleteData();
            ((ForumThemeVideoHolder) holder).initData(bbsListBean);
        } else if (viewtype == 707) {
            OLog.e("======AllSearchRecommendListAdapter======SEARCH_TYPE_FORUM_TWO_THEME");
            ForumBBsListBean bbsListBean = (ForumBBsListBean) chooseentity.getTempleteData();
            ((ForumThemeTxtHolder) holder).initData(bbsListBean);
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
            newsItemRootLayout = (LinearLayout) itemView.findViewById(R.id.news_item_root_layout);
            // The listener is set once per holder. The item clicked is read from the tag that
            // initData refreshes on every bind.
            newsItemRootLayout.setOnClickListener(newsItemClick);
        }

        public void initData(NewsListBean data) {
            setNewsData(data, newsTopImgTv, newsTimeTv, newsItemTitleTv);
            // The tag must be updated on each bind, or a recycled row would report the previous
            // item on click.
            newsItemRootLayout.setTag(data);
        }
    }



    //头
    class HeaderHolder extends RecyclerView.ViewHolder {

        //更多分类
        public View moreItemLayout;
        public TextView headernameTv;
        public TextView keywordTv;


        public HeaderHolder(View itemView) {
            super(itemView);
            moreItemLayout = itemView.findViewById(R.id.item_more_btn);
            headernameTv = (TextView) itemView.findViewById(R.id.item_name);
            keywordTv = (TextView) itemView.findViewById(R.id.item_keyword);
            itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // The tag is set only in onBindHeaderViewHolder. Until then it is null, and
                    // the click does nothing.
                    AllSearchRecommendTemplatesEntity templatesEntity= (AllSearchRecommendTemplatesEntity) view.getTag(R.id.selected_position);
                    if(templatesEntity!=null){
                        int postion=templatesEntity.getHeadTemplate();
                        if(onPageSwitchCallBack!=null){
                            onPageSwitchCallBack.onCallBack(postion);
                        }
                    }
                }
            });
        }
    }





    class EmptyViewHolder extends RecyclerView.ViewHolder {

        public EmptyViewHolder(Context content, View itemView) {
            super(itemView);
        }
    }


    @Override
    public long getHeaderId(int position) {
        // The position is clamped into the list before reading it, so a sticky-header lookup past
        // either end reuses the last or first item's group. With an empty list the clamp gives -1,
        // so the empty check below must stay ahead of get().
        if (position >= dataBeans.size()) {
            position = dataBeans.size() - 1;
        } else if (position < 0) {
            position = 0;
        }
        if(dataBeans.isEmpty()){
            // Returned when there is no data at all, so the id never matches a real head template.
            return -999;
        }//没有数据
        // The header id is the item's head template, so consecutive items with the same template
        // return the same id and share one header.
        return dataBeans.get(position).getHeadTemplate();
    }

    @Override
    public HeaderHolder onCreateHeaderViewHolder(ViewGroup parent) {
        View headerView = mInflater.inflate(R.layout.recommend_allsearch_listcontentheader_item, parent, false);
        return new HeaderHolder(headerView);
    }

    @Override
    public void onBindHeaderViewHolder(HeaderHolder holder, int i) {

        // A header asked for past the end of the data is hidden rather than bound. Its tag is left
        // as it was.
        if (i >= dataBeans.size()) {
            holder.itemView.setVisibility(View.GONE);
        } else {
            holder.itemView.setVisibility(View.VISIBLE);
            holder.keywordTv.setText(keyword);
            AllSearchRecommendTemplatesEntity entity = dataBeans.get(i);
            // Templates 1 to 7 follow the leading digit of the view types: 1 shop, 2 product, 3
            // Taobao, 401/402 classified info, 5 phone book, 601–607 news, 701–707 forum. A
            // template of zero or less leaves the label, color and "more" button as the recycled
            // holder last had them.
            if(entity.getHeadTemplate()>0){
                if(entity.getHeadTemplate() == 1){
                    holder.headernameTv.setText("-商家");
                }else if(entity.getHeadTemplate() == 2){
                    holder.headernameTv.setText("-商品");
                }else if(entity.getHeadTemplate() == 3){
                    holder.headernameTv.setText("-淘宝返利");
                }else if(entity.getHeadTemplate() == 4){
                    holder.headernameTv.setText("-分类信息");
                }else if(entity.getHeadTemplate() == 5){
                    holder.headernameTv.setText("-电话本");
                }else if(entity.getHeadTemplate() == 6){
                    holder.headernameTv.setText("-资讯");
                }else if(entity.getHeadTemplate() == 7){
                    holder.headernameTv.setText("-论坛");
                }

                holder.headernameTv.setTextColor(mContext.getResources().getColor(R.color.base_txt_two_color));
                holder.moreItemLayout.setVisibility(View.VISIBLE);
            }

            // The click listener in HeaderHolder reads this tag to find which template to switch
            // to.
            holder.itemView.setTag(R.id.selected_position, entity);
        }
    }














    private SpannableString glKeywordSpan(String keyword, String content) {
        SpannableString spannableString = new SpannableString(content);
        // A null or blank keyword returns the text without highlighting. An empty keyword would
        // make indexOf match at the same index forever, and the loop would never advance.
        if (StringUtils.isNullWithTrim(keyword) || StringUtils.isNullWithTrim(content)) {
            return spannableString;
        }
        int search = 0;
        while (content.indexOf(keyword, search) != -1) {
            //s.indexOf(keyword, i) 可从整个字符串中找到想要查找的字符串
            spannableString.setSpan(new ForegroundColorSpan(mContext.getResources().getColor(R.color.red)), content.indexOf(keyword, search), content.indexOf(keyword, search) + keyword.length(), Spannable.SPAN_INCLUSIVE_EXCLUSIVE);
            // The search resumes after the whole match, so matches never overlap. For keyword "aa"
            // in "aaa", only 0–2 is highlighted.
            search = content.indexOf(keyword, search) + keyword.length();
        }
        return spannableString;
    }



    private void setNewsData(NewsListBean data, TextView newsTopImgTv, TextView newsTimeTv, TextView newsItemTitleTv) {
        if (newsItemTitleTv != null) {
            setNewsTitleData(newsItemTitleTv, data.title, data);
        }
        // The top-image label is always hidden here, so newsTopImgTv and newsTimeTv must be
        // non-null. Only the title view may be null.
        newsTopImgTv.setVisibility(View.GONE);
        newsTimeTv.setText(TimeUtil.newsShowTime(data.date));
    }


    private void setNewsTitleData(TextView newsItemTitleTv, String title, NewsListBean data) {
        //显示当前是否已读
        NewsReadDBBean newsReadDBBean = new NewsReadDBBean(data.id);

        // Titles already recorded in the read history are drawn in the dimmer third text color.
        // Unread ones use the primary color.
        if (NewsReadHistoryDB.getInstance(mContext).findNewsReadHistory(newsReadDBBean)) {
            newsItemTitleTv.setTextColor(mContext.getResources().getColor(R.color.base_txt_three_color));
        } else {
            newsItemTitleTv.setTextColor(mContext.getResources().getColor(R.color.base_txt_one_color));
        }

        SpannableString spannableString = new SpannableString(title);
        // 关键字为空时不高亮，否则循环不会前进
        if (keyword != null && !keyword.isEmpty()) {
            int i = 0;
            while (title.indexOf(keyword, i) != -1) {
                //s.indexOf(keyword, i) 可从整个字符串中找到想要查找的字符串
                spannableString.setSpan(new ForegroundColorSpan(mContext.getResources().getColor(R.color.red)), title.indexOf(keyword, i), title.indexOf(keyword, i) + keyword.length(), Spannable.SPAN_INCLUSIVE_EXCLUSIVE);
                // As in glKeywordSpan, matches do not overlap: the next search starts at the end
                // of this one.
                i = title.indexOf(keyword, i) + keyword.length();
            }
        }
        newsItemTitleTv.setText(spannableString);
    }


    private void toPictureVote(int position, List<ForumVoteChoicesEntity> picturelist) {


        // A null list opens nothing. An empty list still calls showImgsActivity.
        if (picturelist != null) {
            ArrayList<PhotoItem> photoItems = new ArrayList<>();
            for (ForumVoteChoicesEntity entity : picturelist) {
                PhotoItem photoItem = new PhotoItem();
                photoItem.setThb_url(entity.getThbpic());
                photoItem.setUrl(entity.getPic());
                photoItems.add(photoItem);
            }
            // The position is the start index into photoItems, which keeps the order of
            // picturelist.
            IntentUtils.showImgsActivity(mContext, photoItems, position);
        }
    }

    private void toPicture(int position, List<ForumBBsImagsEntity> list) {
        if (list != null) {
            ArrayList<PhotoItem> photoItems = new ArrayList<>();
            for (ForumBBsImagsEntity entity : list) {
                PhotoItem photoItem = new PhotoItem();
                photoItem.setThb_url(entity.thbpic);
                photoItem.setUrl(entity.pic);
                photoItems.add(photoItem);
            }
            // Same as toPictureVote: list order is kept, and position selects the starting image.
            IntentUtils.showImgsActivity(mContext, photoItems, position);
        }
    }

    /**
     * The fill and the 1dp stroke use the same theme color, with 30dp corners on all four sides.
     * Only the alpha differs from setEndBg: fully opaque here, 0.3 there.
     */
    private void setDefaultBg(TextView textView) {
        float roundRadius = DensityUtils.dip2px(BaseApplication.getInstance(), 30.0F);
        int themeColor = SkinUtils.getInstance().getThemeColor();//填充及边框颜色
        int strokeWidth = DensityUtils.dip2px(mContext, 1.0F);//边框宽度
        textView.setBackground(GradientDrawableUtils.getRectangleShapDrawable(themeColor, strokeWidth, themeColor, 0, 0, roundRadius, roundRadius, roundRadius, roundRadius));
        textView.setAlpha(1.0f);

    }

    /**
     * Same drawable as setDefaultBg, dimmed to 30% alpha.
     */
    private void setEndBg(TextView textView) {
        float roundRadius = DensityUtils.dip2px(BaseApplication.getInstance(), 30.0F);
        int themeColor = SkinUtils.getInstance().getThemeColor();//填充及边框颜色
        int strokeWidth = DensityUtils.dip2px(mContext, 1.0F);//边框宽度
        textView.setBackground(GradientDrawableUtils.getRectangleShapDrawable(themeColor, strokeWidth, themeColor, 0, 0, roundRadius, roundRadius, roundRadius, roundRadius));
        textView.setAlpha(0.3f);
    }


    private void setTitleAndContent(TextView tv_title, TextView tv_content, ForumBBsListBean bean) {
        if (!StringUtils.isNullWithTrim(bean.content)) {//判断内容
            tv_content.setVisibility(View.VISIBLE);
            tv_content.setText(ForumUtils.getTopicSpanStr(bean.content));
            // The touch listener is attached only when the content is shown. A hidden content view
            // keeps whatever listener an earlier bind gave it.
            tv_content.setOnTouchListener(new LinkMovementMethodOverride());
        } else {
            tv_content.setVisibility(View.GONE);
        }

        StringBuilder contentBuilder = new StringBuilder();
        if (bean.recommend == 1) {
            contentBuilder.append("[#recomm]");
            contentBuilder.append(" ");
        }
        if (bean.isTop == 1) {
            contentBuilder.append("[#compe]");
            contentBuilder.append(" ");
        }
        if (!StringUtils.isNullWithTrim(bean.title)) {
            contentBuilder.append(bean.title);
        }

        SpannableString spannableString = new SpannableString(contentBuilder);

        // Worked example: recommend = 1, isTop = 1, title "abc" builds "[#recomm] [#compe] abc".
        // The recommend image covers 0–9, the top image covers 10–18, and the title starts at 19.
        int startn = contentBuilder.indexOf("[#recomm]");
        int endn = startn + "[#recomm]".length();
        // A marker that was not appended gives indexOf -1, so no image span is set for it.
        if (startn >= 0) {
            spannableString.setSpan(recomImageSpan, startn, endn, 1);
        }

        startn = contentBuilder.indexOf("[#compe]");
        endn = startn + "[#compe]".length();
        if (startn >= 0) {
            spannableString.setSpan(forum2_compImageSpan, startn, endn, 1);
        }


        // The title stays visible whenever there is a marker or a non-blank title, even if the
        // title itself is empty.
        if (spannableString.length() > 0) {
            tv_title.setVisibility(View.VISIBLE);
        } else {
            tv_title.setVisibility(View.GONE);
        }

        // The highlight offsets are computed from bean.title alone and applied to spannableString.
        if (!StringUtils.isNullWithTrim(keyword) && !StringUtils.isNullWithTrim(bean.title)) {

            int i = 0;
            while (bean.title.indexOf(keyword, i) != -1) {
                //s.indexOf(keyword, i) 可从整个字符串中找到想要查找的字符串
                spannableString.setSpan(new ForegroundColorSpan(mContext.getResources().getColor(R.color.red)), bean.title.indexOf(keyword, i), bean.title.indexOf(keyword, i) + keyword.length(), Spannable.SPAN_INCLUSIVE_EXCLUSIVE);
                i = bean.title.indexOf(keyword, i) + keyword.length();
            }
        }
        tv_title.setText(spannableString);
    }
}
