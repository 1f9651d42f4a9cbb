/*
 * Shows a mixed list of forum posts in a RecyclerView, using five row layouts: plain text,
 * pictures, video, sport and vote. getItemViewType picks the layout from each bean. As a side
 * effect it stores that bean in tempBBsBean. onBindViewHolder calls it again so that each holder's
 * setData, and the shared helpers setPublicViewData and setTitleAndContent, read the row being
 * bound. Every holder writes its bind position into view tags. Listeners attached once at creation
 * read those tags on click and pass the position to callbacks the host sets through the setters.
 */
package com.melritra.zailuliang.adapter.forum2;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.text.Html;
import android.text.SpannableString;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.melritra.zailuliang.R;
import com.melritra.zailuliang.activity.forum.ForumVideoPayActivity;
import com.melritra.zailuliang.base.BaseApplication;
import com.melritra.zailuliang.core.manager.BitmapManager;
import com.melritra.zailuliang.core.utils.DensityUtils;
import com.melritra.zailuliang.core.utils.StringUtils;
import com.melritra.zailuliang.data.entity.PhotoItem;
import com.melritra.zailuliang.data.forum.ForumBBsImagsEntity;
import com.melritra.zailuliang.data.forum.ForumBBsListBean;
import com.melritra.zailuliang.data.forum.ForumVideoParameterEntity;
import com.melritra.zailuliang.data.home.AppForumCategoryEntity;
import com.melritra.zailuliang.listener.ForumCollectDeleteListener;
import com.melritra.zailuliang.listener.ForumSportLookInfoListener;
import com.melritra.zailuliang.listener.PostAdminItemClickListener;
import com.melritra.zailuliang.listener.PostItemCallBack;
import com.melritra.zailuliang.listener.forum.PostZanCallBack;
import com.melritra.zailuliang.utils.AnimationsUtils;
import com.melritra.zailuliang.utils.DateUtils;
import com.melritra.zailuliang.utils.ForumUtils;
import com.melritra.zailuliang.utils.GradientDrawableUtils;
import com.melritra.zailuliang.utils.IntentUtils;
import com.melritra.zailuliang.utils.LinkMovementMethodOverride;
import com.melritra.zailuliang.utils.NumberDisplyFormat;
import com.melritra.zailuliang.utils.SkinUtils;
import com.melritra.zailuliang.utils.Util;
import com.melritra.zailuliang.utils.forum.ForumUtil;
import com.melritra.zailuliang.view.UserPerInfoView;
import com.melritra.zailuliang.view.roundimage.RoundedImageView;
import com.melritra.zailuliang.widget.VerticalImageSpan;

import java.util.ArrayList;
import java.util.List;

/**
 * <p>
 * Description sport 赛事界面
 */
public class Forum2MySportAdapter extends RecyclerView.Adapter {

    /**
     * Shared image loader, obtained once in the constructor and used for avatars, video covers and
     * the blurred video background.
     */
    private BitmapManager mImageLoader;
    /* 论坛类型列表 */
    private List<AppForumCategoryEntity> categoryList;
    /**
     * Pixel sizes computed once in the constructor from the screen width and density; video rows
     * use them for their frame and cover sizes.
     */
    private int pictureWidth, pictureHeight, leftMargin, rightMargin, topMargin;
    private LayoutInflater mInflater;
    /**
     * The list the caller passed in, held by reference, so the caller's later changes show up on
     * the next bind; a null list gives zero rows.
     */
    private List<ForumBBsListBean> mForumBBsList;
    private Context mContext;
    /**
     * Fixed at construction. It decides whether the admin bar is shown and whether admin listeners
     * and tags are set at all, so changing it later would not add listeners to holders that
     * already exist.
     */
    private boolean isAdmin;
    /**
     * Scratch pointer to the bean of the row being bound or measured. It is overwritten by every
     * getItemViewType call, so it is only valid between that call and the setData that follows it.
     */
    private ForumBBsListBean tempBBsBean;
    /**
     * Each of these holds the holder most recently bound for its type; binding only assigns them.
     */
    private ForumThemeTxtHolder mForumThemeTxtHolder;
    private ForumSportHolder mForumSportHolder;
    private ForumVoteHolder mForumVoteHolder;
    private ForumThemeVideoHolder mForumThemeVideoHolder;
    private ForumThemePictureHolder mForumThemePictureHolder;
    private PostItemCallBack mItemCallBack;
    private PostZanCallBack mPostZanCallBack;
    private PostAdminItemClickListener mAdminItemClickListener;
    private ForumCollectDeleteListener mCollectDeleteListener;
    private ForumSportLookInfoListener mLookInfoListener;
    /**
     * Parsed video info of the last bound video row, kept only long enough to show its duration.
     */
    private ForumVideoParameterEntity mVideoEntity;
    /**
     * Reused by setTitleAndContent for every row to build the title text; it is cleared before
     * each use, so it relies on binding happening on one thread.
     */
    private StringBuilder stringBuilder = new StringBuilder();
    /**
     * Built once in initFlagImg and set on every title that needs an icon; the same two span
     * objects are shared by all rows.
     */
    private VerticalImageSpan compImageSpan;// 精华
    private VerticalImageSpan recomImageSpan;// 推荐

    /**
     * The list, context and admin flag are fixed here; the icon spans are prepared before any row
     * is bound.
     */
    public Forum2MySportAdapter(Context context, List<ForumBBsListBean> forum2BbsEntityList, boolean isAdmin) {
        this.mContext = context;
        this.mForumBBsList = forum2BbsEntityList;
        this.isAdmin = isAdmin;

        this.mImageLoader = BitmapManager.get();
        this.mInflater = LayoutInflater.from(mContext);

        // The frame width is the screen width minus 75dp, which equals the 45dp left plus 30dp
        // right margins set on the video frame, so the frame fills the row. Example at density 3
        // on a 1080px screen: 1080 - 225 = 855px.
        pictureWidth = BaseApplication.mScreenW - DensityUtils.dip2px(mContext, 75f);
        // Keeps a 570:310 frame ratio; with a width of 855 this gives 310 * 855 / 570 = 465px,
        // rounded down by the int cast.
        pictureHeight = (int) (310f * pictureWidth / 570f);
        leftMargin = DensityUtils.dip2px(mContext, 45f);
        rightMargin = DensityUtils.dip2px(mContext, 30f);
        topMargin = DensityUtils.dip2px(mContext, 5f);

        // The spans must exist before the first bind, because setTitleAndContent attaches them
        // without a null check.
        initFlagImg();
    }


    /* 初始化标志图片 */
    private void initFlagImg() {
        // Scales the badge to a 15dp height and keeps the drawable's width-to-height ratio with
        // integer math. Example: 15dp is 45px at density 3; a 60x30 drawable then gets a width of
        // 45 * 60 / 30 = 90px.
        Drawable compDrawable = mContext.getResources().getDrawable(R.drawable.forum_2_post_digest_icon);
        int targetSize = DensityUtils.dip2px(mContext, 15f);
        int targetWidth = targetSize * compDrawable.getMinimumWidth() / compDrawable.getMinimumHeight();
        compDrawable.setBounds(0, 0, targetWidth, targetSize);
        compImageSpan = new VerticalImageSpan(compDrawable);//精华


        // The second badge is scaled the same way, to the same 15dp height, so both icons line up
        // on the title's text line.
        Drawable recommDrawable = mContext.getResources().getDrawable(R.drawable.forum_2_post_recommed_icon);
        int targetWidth2 = targetSize * recommDrawable.getMinimumWidth() / recommDrawable.getMinimumHeight();
        recommDrawable.setBounds(0, 0, targetWidth2, targetSize);
        recomImageSpan = new VerticalImageSpan(recommDrawable);//推荐
    }

    /**
     * Used only to colour the type name in the source line; setting it does not refresh rows that
     * are already bound.
     */
    public void setCategoryList(List<AppForumCategoryEntity> categoryList) {
        this.categoryList = categoryList;
    }

    @Override
    public int getItemCount() {
        // A null list shows an empty list instead of failing.
        return mForumBBsList == null ? 0 : mForumBBsList.size();
    }

    @Override
    public int getItemViewType(int position) {
        // Stores the bean in the shared field as well as classifying it. onBindViewHolder depends
        // on this store, so the call must stay in front of each setData.
        tempBBsBean = mForumBBsList.get(position);
        // The forum type decides first: bbs_type 2 maps to the vote layout (4) and 3 to the sport
        // layout (3). Any other type falls through to the content checks below.
        switch (tempBBsBean.bbs_type) {
            case 2:
                return 4;
            case 3:
                return 3;
        }

        // Video wins over pictures. A non-blank video string is used only if Util.parseVideoInfo
        // can parse it; otherwise a post with img_count 2 becomes a picture row (1), and one with
        // no images becomes a text row (0).
        if (!StringUtils.isNullWithTrim(tempBBsBean.video) && Util.parseVideoInfo(tempBBsBean.video) != null) {
            return 2;
        } else if (tempBBsBean.img_count > 0) {
            return 1;
        } else {
            return 0;
        }

    }


    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // The numbers must match getItemViewType. Any type not handled here, including 0, gets the
        // text layout.
        if (viewType == 4) {
            View view = mInflater.inflate(R.layout.forum_item_2_vote_post, parent, false);
            return new ForumVoteHolder(view);
        } else if (viewType == 3) {
            View view = mInflater.inflate(R.layout.forum_item_2_sport_post, parent, false);
            return new ForumSportHolder(view);
        } else if (viewType == 1) {
            View view = mInflater.inflate(R.layout.forum_item_2_theme_picture, parent, false);
            return new ForumThemePictureHolder(view);
        } else if (viewType == 2) {
            View view = mInflater.inflate(R.layout.forum_item_2_theme_video, parent, false);
            return new ForumThemeVideoHolder(view);
        } else {
            View view = mInflater.inflate(R.layout.forum_item_2_theme_post_txt, parent, false);
            return new ForumThemeTxtHolder(view);
        }
    }


    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        // Calls getItemViewType again rather than using holder.getItemViewType(), because that
        // call is what points tempBBsBean at this position before setData reads it.
        switch (getItemViewType(position)) {
            case 0:
                mForumThemeTxtHolder = (ForumThemeTxtHolder) holder;
                mForumThemeTxtHolder.setData(position);
                break;
            case 1:
                mForumThemePictureHolder = (ForumThemePictureHolder) holder;
                mForumThemePictureHolder.setData(position);
                break;

            case 2:
                mForumThemeVideoHolder = (ForumThemeVideoHolder) holder;
                mForumThemeVideoHolder.setData(position);
                break;
            case 3:
                mForumSportHolder = (ForumSportHolder) holder;
                mForumSportHolder.setData(position);
                break;
            case 4:
                mForumVoteHolder = (ForumVoteHolder) holder;
                mForumVoteHolder.setData(position);
                break;
        }
    }

    /* 文字帖子 */
    public class ForumThemeTxtHolder extends RecyclerView.ViewHolder {

        RoundedImageView headIconIv;
        UserPerInfoView userLy;
        TextView sendTimeTv, comeFromTv;
        ImageView typeIv;

        TextView titleTv;
        TextView describeTv;
        TextView browseNumTv;
        TextView replyNumTv;
        TextView fabulousNumTv;
        ImageView fabulousIv;
        LinearLayout fabulousLayout;

        TextView adminItem1Tv;
        TextView adminItem2Tv;
        TextView adminItem3Tv;
        TextView adminItem4Tv;
        LinearLayout adminLayout;

        /**
         * Looks up every view once, then attaches listeners that read positions from tags. setData
         * only refreshes the tags and the content, so listeners are never rebuilt when a row is
         * recycled.
         */
        public ForumThemeTxtHolder(View itemView) {
            super(itemView);

            headIconIv = (RoundedImageView) itemView.findViewById(R.id.type_head_iv);
            userLy = (UserPerInfoView) itemView.findViewById(R.id.user_ly);
            sendTimeTv = (TextView) itemView.findViewById(R.id.send_time_tv);
            comeFromTv = (TextView) itemView.findViewById(R.id.come_from_tv);
            typeIv = (ImageView) itemView.findViewById(R.id.forum_post_type_iv);

            titleTv = (TextView) itemView.findViewById(R.id.title_tv);
            describeTv = (TextView) itemView.findViewById(R.id.describe_tv);
            browseNumTv = (TextView) itemView.findViewById(R.id.browse_num_tv);
            replyNumTv = (TextView) itemView.findViewById(R.id.reply_num_tv);
            fabulousNumTv = (TextView) itemView.findViewById(R.id.fabulous_num_tv);
            fabulousIv = (ImageView) itemView.findViewById(R.id.fabulous_iv);
            fabulousLayout = (LinearLayout) itemView.findViewById(R.id.fabulous_layout);

            adminItem1Tv = (TextView) itemView.findViewById(R.id.admin_item1_tv);
            adminItem2Tv = (TextView) itemView.findViewById(R.id.admin_item2_tv);
            adminItem3Tv = (TextView) itemView.findViewById(R.id.admin_item3_tv);
            adminItem4Tv = (TextView) itemView.findViewById(R.id.admin_item4_tv);
            adminLayout = (LinearLayout) itemView.findViewById(R.id.forum_admin_bottom_layout);

            onPublicClick(itemView, headIconIv, userLy, fabulousLayout);
            setAdminClick(adminItem1Tv, adminItem2Tv, adminItem3Tv, adminItem4Tv);
        }

        private void setData(int position) {

            // Tags are refreshed on every bind so the listeners attached in the constructor report
            // the current position of a recycled row.
            itemView.setTag(position);
            // The avatar's position is stored under the selected_position key, and its click
            // listener reads that same key; the two keys must stay in step.
            headIconIv.setTag(R.id.selected_position, position);
            userLy.mNickNameTv.setTag(position);
            setAdminPosition(adminItem1Tv, adminItem2Tv, adminItem3Tv, adminItem4Tv, position);

            fabulousLayout.setTag(position);
            // The type badge is hidden here because only sport and vote rows show one; recycled
            // rows cannot carry a badge over, since each layout type has its own holders.
            typeIv.setVisibility(View.GONE);
            setPublicViewData(headIconIv, userLy, sendTimeTv, comeFromTv, fabulousIv, browseNumTv, replyNumTv,
                    fabulousNumTv, adminItem1Tv, adminItem2Tv, adminItem3Tv, adminItem4Tv, adminLayout);

            setTitleAndContent(titleTv, describeTv);

        }
    }

    /* 图片主题帖 */
    public class ForumThemePictureHolder extends RecyclerView.ViewHolder {

        /**
         * ButterKnife fills this field during bind, and the constructor then looks up the same
         * view again by id.
         */
        @BindView(R.id.ll_forum_pic_container)
        LinearLayout ll_forum_pic_container;
        RoundedImageView headIconIv;
        UserPerInfoView userLy;
        TextView sendTimeTv, comeFromTv;
        ImageView typeIv;

        TextView titleTv;
        TextView describeTv;
        TextView browseNumTv;
        TextView replyNumTv;
        TextView fabulousNumTv;
        ImageView fabulousIv;
        LinearLayout fabulousLayout;

        TextView adminItem1Tv;
        TextView adminItem2Tv;
        TextView adminItem3Tv;
        TextView adminItem4Tv;
        LinearLayout adminLayout;

        public ForumThemePictureHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
            ll_forum_pic_container = (LinearLayout) itemView.findViewById(R.id.ll_forum_pic_container);

            headIconIv = (RoundedImageView) itemView.findViewById(R.id.type_head_iv);
            userLy = (UserPerInfoView) itemView.findViewById(R.id.user_ly);
            sendTimeTv = (TextView) itemView.findViewById(R.id.send_time_tv);
            comeFromTv = (TextView) itemView.findViewById(R.id.come_from_tv);
            typeIv = (ImageView) itemView.findViewById(R.id.forum_post_type_iv);

            titleTv = (TextView) itemView.findViewById(R.id.title_tv);
            describeTv = (TextView) itemView.findViewById(R.id.describe_tv);
            browseNumTv = (TextView) itemView.findViewById(R.id.browse_num_tv);
            replyNumTv = (TextView) itemView.findViewById(R.id.reply_num_tv);
            fabulousNumTv = (TextView) itemView.findViewById(R.id.fabulous_num_tv);
            fabulousIv = (ImageView) itemView.findViewById(R.id.fabulous_iv);
            fabulousLayout = (LinearLayout) itemView.findViewById(R.id.fabulous_layout);

            adminItem1Tv = (TextView) itemView.findViewById(R.id.admin_item1_tv);
            adminItem2Tv = (TextView) itemView.findViewById(R.id.admin_item2_tv);
            adminItem3Tv = (TextView) itemView.findViewById(R.id.admin_item3_tv);
            adminItem4Tv = (TextView) itemView.findViewById(R.id.admin_item4_tv);
            adminLayout = (LinearLayout) itemView.findViewById(R.id.forum_admin_bottom_layout);

            onPublicClick(itemView, headIconIv, userLy, fabulousLayout);
            setAdminClick(adminItem1Tv, adminItem2Tv, adminItem3Tv, adminItem4Tv);
        }

        /**
         * Binds the same shared header, counters and title as the text row, then adds the picture
         * grid from the current bean's images.
         */
        private void setData(int position) {

            itemView.setTag(position);
            headIconIv.setTag(R.id.selected_position, position);
            userLy.mNickNameTv.setTag(position);
            setAdminPosition(adminItem1Tv, adminItem2Tv, adminItem3Tv, adminItem4Tv, position);

            fabulousLayout.setTag(position);
            typeIv.setVisibility(View.GONE);
            setPublicViewData(headIconIv, userLy, sendTimeTv, comeFromTv, fabulousIv, browseNumTv, replyNumTv,
                    fabulousNumTv, adminItem1Tv, adminItem2Tv, adminItem3Tv, adminItem4Tv, adminLayout);

            setTitleAndContent(titleTv, describeTv);
            // ForumUtil.showForumPic fills the container from the bean's image list; the row is
            // chosen for this layout when img_count is greater than 0.
            ForumUtil.showForumPic(mContext, ll_forum_pic_container, tempBBsBean.images);
        }
    }


    /* 视频帖 */
    public class ForumThemeVideoHolder extends RecyclerView.ViewHolder {

        RoundedImageView headIconIv;
        UserPerInfoView userLy;
        TextView sendTimeTv, comeFromTv;
        ImageView typeIv;

        TextView titleTv;
        TextView describeTv;
        TextView browseNumTv;
        TextView replyNumTv;
        TextView fabulousNumTv;
        ImageView fabulousIv;
        LinearLayout fabulousLayout;

        TextView adminItem1Tv;
        TextView adminItem2Tv;
        TextView adminItem3Tv;
        TextView adminItem4Tv;
        LinearLayout adminLayout;


        /**
         * The video frame, cover image and duration label exist only in this layout.
         */
        FrameLayout forumVideoLayout;
        ImageView forumVideoIv;
        TextView forum_video_duration_tv;


        public ForumThemeVideoHolder(View itemView) {
            super(itemView);

            headIconIv = (RoundedImageView) itemView.findViewById(R.id.type_head_iv);
            userLy = (UserPerInfoView) itemView.findViewById(R.id.user_ly);
            sendTimeTv = (TextView) itemView.findViewById(R.id.send_time_tv);
            comeFromTv = (TextView) itemView.findViewById(R.id.come_from_tv);
            typeIv = (ImageView) itemView.findViewById(R.id.forum_post_type_iv);

            titleTv = (TextView) itemView.findViewById(R.id.title_tv);
            describeTv = (TextView) itemView.findViewById(R.id.describe_tv);
            browseNumTv = (TextView) itemView.findViewById(R.id.browse_num_tv);
            replyNumTv = (TextView) itemView.findViewById(R.id.reply_num_tv);
            fabulousNumTv = (TextView) itemView.findViewById(R.id.fabulous_num_tv);
            fabulousIv = (ImageView) itemView.findViewById(R.id.fabulous_iv);
            fabulousLayout = (LinearLayout) itemView.findViewById(R.id.fabulous_layout);

            adminItem1Tv = (TextView) itemView.findViewById(R.id.admin_item1_tv);
            adminItem2Tv = (TextView) itemView.findViewById(R.id.admin_item2_tv);
            adminItem3Tv = (TextView) itemView.findViewById(R.id.admin_item3_tv);
            adminItem4Tv = (TextView) itemView.findViewById(R.id.admin_item4_tv);
            adminLayout = (LinearLayout) itemView.findViewById(R.id.forum_admin_bottom_layout);

            forumVideoLayout = (FrameLayout) itemView.findViewById(R.id.forum_video_layout);
            forumVideoIv = (ImageView) itemView.findViewById(R.id.forum_video_iv);
            forum_video_duration_tv = (TextView) itemView.findViewById(R.id.forum_video_duration_tv);
            // The frame size and margins are set once per holder, because they depend only on
            // screen values worked out in the adapter constructor.
            LinearLayout.LayoutParams videoFrameLayoutParams = new LinearLayout.LayoutParams(pictureWidth, pictureHeight);
            videoFrameLayoutParams.setMargins(leftMargin, topMargin, rightMargin, 0);
            forumVideoLayout.setLayoutParams(videoFrameLayoutParams);

            // On click, the tagged position is looked up in the live list and the video string is
            // parsed again. Only a parseable video opens the player.
            forumVideoLayout.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    int tagPosition = (int) v.getTag();
                    ForumBBsListBean bean = mForumBBsList.get(tagPosition);
                    ForumVideoParameterEntity parameterEntity = Util.parseVideoInfo(bean.video);
                    if (parameterEntity != null) {
                        // The player gets the raw video string, the first image's pic (or an empty
                        // string when there is no image), the post id as text, and the constant 2.
                        ForumVideoPayActivity.launcher(mContext, bean.video, (bean.images == null || bean.images.isEmpty()) ? "" : bean.images.get(0).pic, bean.id + "",
                                2);
                    }


                }
            });

            onPublicClick(itemView, headIconIv, userLy, fabulousLayout);
            setAdminClick(adminItem1Tv, adminItem2Tv, adminItem3Tv, adminItem4Tv);
        }

        /**
         * Binds the shared parts, then sizes the cover from the first image's dimensions and shows
         * the video duration.
         */
        private void setData(int position) {

            itemView.setTag(position);
            headIconIv.setTag(R.id.selected_position, position);
            userLy.mNickNameTv.setTag(position);
            // Only this holder tags the video frame; its click handler reads the position from
            // this tag.
            forumVideoLayout.setTag(position);
            setAdminPosition(adminItem1Tv, adminItem2Tv, adminItem3Tv, adminItem4Tv, position);

            fabulousLayout.setTag(position);
            typeIv.setVisibility(View.GONE);
            setPublicViewData(headIconIv, userLy, sendTimeTv, comeFromTv, fabulousIv, browseNumTv, replyNumTv,
                    fabulousNumTv, adminItem1Tv, adminItem2Tv, adminItem3Tv, adminItem4Tv, adminLayout);

            setTitleAndContent(titleTv, describeTv);

            // A post classed as video may still have no images; in that case the cover is cleared
            // instead of sized.
            if (tempBBsBean.images != null && tempBBsBean.images.size() > 0) {
                ForumBBsImagsEntity imgEntity = tempBBsBean.images.get(0);
                int videoWidth = pictureWidth;
                // A portrait cover (tw < th) is narrowed to keep its ratio at the fixed frame
                // height. Example: a 720x1280 cover with height 465 gets a width of about 720 *
                // 465 / 1280, which is 261. A landscape or square cover keeps the full frame
                // width.
                if (imgEntity.tw < imgEntity.th) {
                    videoWidth = (int) (imgEntity.tw * pictureHeight / imgEntity.th);
                }
                // The cover is centred in the frame, so a narrowed portrait cover leaves side
                // strips where the blurred background shows.
                FrameLayout.LayoutParams framLaout = new FrameLayout.LayoutParams(videoWidth, pictureHeight);
                framLaout.gravity = Gravity.CENTER;
                forumVideoIv.setLayoutParams(framLaout);

                // The sharp cover goes into the image view, and the same picture, blurred, goes
                // into the frame behind it as a backdrop.
                mImageLoader.display(forumVideoIv, imgEntity.pic);
                mImageLoader.loadNetworkDrawableBlurTransformation(forumVideoLayout, imgEntity.pic, 10, 3);
            } else {
                // Resource 0 clears whatever cover a recycled row showed before.
                forumVideoIv.setImageResource(0);
            }


            // The duration is set only when parsing succeeds. DateUtils.getVideoPayTime formats
            // the value returned by getVideoTime.
            mVideoEntity = Util.parseVideoInfo(tempBBsBean.video);
            if (mVideoEntity != null) {
                forum_video_duration_tv.setText(DateUtils.getVideoPayTime(mVideoEntity.getVideoTime()));
            }

        }
    }

    /**
     * 公共首页列表帖子Holder 处理
     */
    private void onPublicClick(View itemView, View headIconIv, UserPerInfoView userLy, View fabulousLayout) {
        // Listeners are attached once per holder and read positions from view tags at click time.
        // A recycled row therefore reports whatever position its last setData wrote.
        itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The position comes from the itemView tag set in each holder's setData; a click
                // with no item callback set does nothing.
                int tagPosition = (int) v.getTag();
                if (mItemCallBack != null) {
                    mItemCallBack.postItemClickListener(tagPosition);
                }
            }
        });
        // The long press is consumed only when a collect-delete listener exists. With no listener
        // it returns false, and the press behaves as if unhandled.
        itemView.setOnLongClickListener(new View.OnLongClickListener() {
            @Override
            public boolean onLongClick(View v) {
                int tagPosition = (int) v.getTag();
                if (mCollectDeleteListener != null) {
                    mCollectDeleteListener.OnCollectDeleteListener(tagPosition);
                    // Consuming the long press stops the normal item click from also firing when
                    // the finger lifts.
                    return true;
                }
                return false;
            }
        });

        // The avatar and the nickname both lead to the same onHeadClickListener. The avatar's
        // position is read from the selected_position key, the nickname's from its plain tag.
        headIconIv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                int tagPosition = (int) v.getTag(R.id.selected_position);
                if (mItemCallBack != null) {
                    mItemCallBack.onHeadClickListener(tagPosition);
                }
            }
        });
        userLy.mNickNameTv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                int tagPosition = (int) v.getTag();
                if (mItemCallBack != null) {
                    mItemCallBack.onHeadClickListener(tagPosition);
                }
            }
        });


        // The like animation runs on every tap, even when no zan callback is set. The host decides
        // what the like does.
        fabulousLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                int zanPosition = (int) v.getTag();
                // 点赞动画
                AnimationsUtils.forumZanAnim(v.findViewById(R.id.fabulous_iv));
                if (mPostZanCallBack != null)
                    mPostZanCallBack.onZanClick(zanPosition);
            }
        });
    }


    /**
     * Fills the parts every layout shares from tempBBsBean: author, time, source, counters, like
     * state and admin bar. The caller must have set tempBBsBean for this row first.
     */
    private void setPublicViewData(RoundedImageView headIconIv, UserPerInfoView userLy, TextView sendTimeTv,
                                   TextView comeFromTv, ImageView fabulousIv, TextView browseNumTv, TextView replyNumTv,
                                   TextView fabulousNumTv, TextView adminItem1Tv, TextView adminItem2Tv,
                                   TextView adminItem3Tv, TextView adminItem4Tv, LinearLayout adminLayout) {

        // StringUtils.getNickName is given both the nickname and the user id, so the label can be
        // built even when the nickname is missing.
        userLy.setNickNameTv(com.melritra.zailuliang.utils.StringUtils.getNickName(tempBBsBean.nickname, tempBBsBean.userid));
        userLy.setLevelMt(tempBBsBean.mtitle);
        userLy.setLevelValue(String.valueOf(tempBBsBean.level));
        userLy.setMedalPicture(tempBBsBean.medal_pic);
        // The level colour is applied only when lc is non-blank. lc is read as hex digits without
        // the leading '#', which is prepended here, so "FF6600" becomes "#FF6600" for
        // Color.parseColor.
        if (!StringUtils.isNullWithTrim(tempBBsBean.lc)) userLy.setColor(Color.parseColor("#" + tempBBsBean.lc));

        // Loads the avatar through the shared loader; the two zero arguments are passed as given.
        mImageLoader.display(mContext, headIconIv, tempBBsBean.headimage, 0, 0);

        sendTimeTv.setText(DateUtils.forumTheCurrenTimeStr(tempBBsBean.creation_time));
        // Builds an HTML string of "来自" plus the type name in a colour picked by
        // Util.setForumTypeColor from categoryList, with the mine_order_alipay_bg colour as an
        // argument. Html.fromHtml then turns it into styled text.
        comeFromTv.setText(Html.fromHtml(Util.jointStrColor("来自", tempBBsBean.type_name,
                Util.setForumTypeColor(categoryList, tempBBsBean.type_name, mContext.getResources()
                        .getColor(R.color.mine_order_alipay_bg)))));

        // Views, replies and likes all go through the same NumberDisplyFormat formatter.
        browseNumTv.setText(NumberDisplyFormat.takeawaySaleCountForPro(tempBBsBean.click_count));
        replyNumTv.setText(NumberDisplyFormat.takeawaySaleCountForPro(tempBBsBean.comment_count));
        fabulousNumTv.setText(NumberDisplyFormat.takeawaySaleCountForPro(tempBBsBean.good_count));
        // Only good_flag 0 shows the plain icon; any other value shows the red one.
        if (tempBBsBean.good_flag == 0) {// 未赞
            fabulousIv.setImageResource(R.drawable.ic_prase);
        } else {
            fabulousIv.setImageResource(R.drawable.ic_prase_red);
        }

        // Each admin label shows the action that would flip the post's current state. For example,
        // isTop 1 shows "取消加精" and isTop 0 shows "加精". Delete is always "删除".
        if (isAdmin) {
            adminLayout.setVisibility(View.VISIBLE);
            if (tempBBsBean.isTop == 0) {// 未加精
                adminItem1Tv.setText("加精");
            } else {
                adminItem1Tv.setText("取消加精");
            }
            // All four admin labels take the current skin theme colour on every bind, so a theme
            // change shows up on the next bind.
            adminItem1Tv.setTextColor(SkinUtils.getInstance().getThemeColor());
            if (tempBBsBean.recommend == 0) {// 未推荐
                adminItem2Tv.setText("推荐");
            } else {
                adminItem2Tv.setText("取消推荐");
            }
            adminItem2Tv.setTextColor(SkinUtils.getInstance().getThemeColor());
            if (tempBBsBean.forbid_flag_owner == 0) {// 未禁言
                adminItem3Tv.setText("禁言");
            } else {
                adminItem3Tv.setText("取消禁言");
            }
            adminItem3Tv.setTextColor(SkinUtils.getInstance().getThemeColor());
            adminItem4Tv.setTextColor(SkinUtils.getInstance().getThemeColor());
            adminItem4Tv.setText("删除");
        } else {
            // Non-admin rows hide the whole bar; those labels have neither tags nor listeners.
            adminLayout.setVisibility(View.GONE);
        }
    }


    /**
     * Skips attaching listeners for non-admins, in line with the hidden bar. Each label gets its
     * own listener instance, which dispatches on the label's id.
     */
    private void setAdminClick(TextView adminItem1Tv, TextView adminItem2Tv, TextView adminItem3Tv,
                               TextView adminItem4Tv) {
        if (!isAdmin) {
            return;
        }
        adminItem1Tv.setOnClickListener(new AdminItemClickListener());
        adminItem2Tv.setOnClickListener(new AdminItemClickListener());
        adminItem3Tv.setOnClickListener(new AdminItemClickListener());
        adminItem4Tv.setOnClickListener(new AdminItemClickListener());
    }

    /**
     * The tags are written only for admins, the only case in which AdminItemClickListener is
     * attached to read them.
     */
    private void setAdminPosition(TextView adminItem1Tv, TextView adminItem2Tv, TextView adminItem3Tv,
                                  TextView adminItem4Tv, int position) {
        if (isAdmin) {
            adminItem1Tv.setTag(position);
            adminItem2Tv.setTag(position);
            adminItem3Tv.setTag(position);
            adminItem4Tv.setTag(position);
        }


    }

    /**
     * Maps a tap on one of the four admin labels to its PostAdminItemClickListener method by view
     * id. Each call passes the tagged position and true; the receiver works out what the action
     * means from the post itself.
     */
    public class AdminItemClickListener implements View.OnClickListener {

        @Override
        public void onClick(View v) {
            // The tag is the position written by setAdminPosition on the last bind.
            int tagPosition = (int) v.getTag();
            switch (v.getId()) {
                case R.id.admin_item1_tv:
                    //加精
                    if (mAdminItemClickListener != null) mAdminItemClickListener.addToDigest(tagPosition, true);

                    break;
                case R.id.admin_item2_tv:
                    //推荐
                    if (mAdminItemClickListener != null) mAdminItemClickListener.toRecommend(tagPosition, true);

                    break;
                case R.id.admin_item3_tv:
                    //禁言
                    if (mAdminItemClickListener != null) mAdminItemClickListener.toBanned(tagPosition, true);

                    break;
                case R.id.admin_item4_tv:
                    //删除
                    if (mAdminItemClickListener != null) mAdminItemClickListener.toDeleted(tagPosition, true);

                    break;
            }
        }
    }

    /**
     * Shows the content when it is non-blank, then builds the title from optional badge
     * placeholders followed by the title text, and swaps each placeholder for its icon span. Reads
     * tempBBsBean and the shared stringBuilder.
     */
    private void setTitleAndContent(TextView titleTv, TextView describeTv) {
        // Blank content hides the description row; otherwise the text goes through
        // ForumUtils.getTopicSpanStr and gets a LinkMovementMethodOverride touch listener.
        if (!StringUtils.isNullWithTrim(tempBBsBean.content)) {
            describeTv.setVisibility(View.VISIBLE);
            describeTv.setText(ForumUtils.getTopicSpanStr(tempBBsBean.content));
            describeTv.setOnTouchListener(new LinkMovementMethodOverride());
        } else {
            describeTv.setVisibility(View.GONE);
        }

        // Clears the text left by the previous row, since the builder is shared by every bind.
        stringBuilder.setLength(0);
        //	是否是推荐 1:是，0：否
        if (tempBBsBean.recommend == 1) {
            // Only recommend 1 adds the recommend placeholder, and only isTop 1 adds the digest
            // one. Any other value leaves them out. Each placeholder is followed by a space that
            // separates it from the next part.
            stringBuilder.append("[#recomm]").append(" ");
        }

        // 是否是精华
        if (tempBBsBean.isTop == 1) {
            stringBuilder.append("[#compe]").append(" ");
        }

        if (!StringUtils.isNullWithTrim(tempBBsBean.title)) {
            stringBuilder.append(tempBBsBean.title);
        }

        // Example: recommend 1, isTop 1 and title "Hi" build "[#recomm] [#compe] Hi". The
        // recommend icon then covers 0 to 9 and the digest icon covers 10 to 18, so the title
        // starts at 19.
        SpannableString topicSpan = new SpannableString(stringBuilder);

        // indexOf returns -1 when the placeholder was not added. The end index computed from it is
        // then unused, because of the check that follows.
        int recommStart = stringBuilder.indexOf("[#recomm]");
        int recommSize = recommStart + "[#recomm]".length();
        if (recommStart >= 0) {
            topicSpan.setSpan(recomImageSpan, recommStart, recommSize, 1);
        }

        int compStart = stringBuilder.indexOf("[#compe]");
        int compSize = compStart + "[#compe]".length();
        if (compStart >= 0) {
            topicSpan.setSpan(compImageSpan, compStart, compSize, 1);
        }

        // With no badges and a blank title the text is empty and the title view is hidden; it is
        // still given the empty text.
        if (topicSpan.length() > 0) {
            titleTv.setVisibility(View.VISIBLE);
        } else {
            titleTv.setVisibility(View.GONE);
        }
        titleTv.setText(topicSpan);
    }

    /**
     * Gives the label a background built by GradientDrawableUtils from the theme colour, a 1dp
     * size and a 30dp value for each of the four corners. The 30dp is measured against the
     * application context.
     */
    private void setDefaultBg(TextView view) {
        int cornersSize = DensityUtils.dip2px(BaseApplication.getInstance(), 30f);
        int skinTheme = SkinUtils.getInstance().getThemeColor();
        Drawable drawable = GradientDrawableUtils.getRectangleShapDrawable(skinTheme, DensityUtils.dip2px(mContext,
                        1f), skinTheme, 0, 0,
                cornersSize, cornersSize, cornersSize, cornersSize);
        view.setBackground(drawable);
    }

    /**
     * Builds the same background as setDefaultBg, then sets the view's alpha to 0.3. That dims the
     * whole view, text included, and the alpha stays on the view until something resets it.
     */
    private void setEndBg(TextView view) {
        int cornersSize = DensityUtils.dip2px(BaseApplication.getInstance(), 30f);
        int skinTheme = SkinUtils.getInstance().getThemeColor();
        Drawable drawable = GradientDrawableUtils.getRectangleShapDrawable(skinTheme, DensityUtils.dip2px(mContext,
                1f), skinTheme, 0, 0,
                cornersSize, cornersSize, cornersSize, cornersSize);
        view.setBackground(drawable);
        view.setAlpha(0.3f);
    }

    /* 设置 Item 的点击事件 */
    public void setPostItemClickListener(PostItemCallBack itemCallBack) {
        // Used by whole-row taps, avatar and nickname taps, and the vote row's choice and details
        // buttons. With nothing set, those taps do nothing.
        this.mItemCallBack = itemCallBack;
    }

    /* 设置 点赞的事件监听 */
    public void setPostZanCallListener(PostZanCallBack zanCallListener) {
        this.mPostZanCallBack = zanCallListener;
    }

    /* 设置管理员Item 事件监听 */
    public void setAdminItemClickListener(PostAdminItemClickListener adminItemClickListener) {
        this.mAdminItemClickListener = adminItemClickListener;
    }


    /**
     * 跳转图片浏览
     */
    private void toPicture(int selectedPosition, List<ForumBBsImagsEntity> imagsEntityList) {
        // A null list opens nothing. Otherwise each image becomes a PhotoItem holding both its
        // thumbnail and its full picture URL, in list order.
        if (imagsEntityList != null) {
            ArrayList<PhotoItem> photoList = new ArrayList<>();
            for (ForumBBsImagsEntity imagsEntity : imagsEntityList) {
                PhotoItem photoItem = new PhotoItem();
                photoItem.setThb_url(imagsEntity.thbpic);// 缩略图地址
                photoItem.setUrl(imagsEntity.pic);// 原图地址
                photoList.add(photoItem);
            }

            // selectedPosition picks the image the viewer starts on, counted within the image list
            // rather than the post list.
            IntentUtils.showImgsActivity(mContext, photoList, selectedPosition);
        }
    }

    /**
     * When this is set, long presses on any row are consumed and reported with the row's position.
     */
    public void setForumCollectDeleteListener(ForumCollectDeleteListener collectDeleteListener) {
        this.mCollectDeleteListener = collectDeleteListener;
    }

    /**
     * sport holder
     */
    public class ForumSportHolder extends RecyclerView.ViewHolder {


        @BindView(R.id.ll_forum_pic_container)
        LinearLayout ll_forum_pic_container;
        RoundedImageView headIconIv;
        UserPerInfoView userLy;
        TextView sendTimeTv, comeFromTv;
        ImageView typeIv;

        TextView titleTv;
        TextView describeTv;
        TextView browseNumTv;
        TextView replyNumTv;
        TextView fabulousNumTv;
        ImageView fabulousIv;
        LinearLayout fabulousLayout;

        TextView sportTimeTv;
        TextView adminItem1Tv;
        TextView adminItem2Tv;
        TextView adminItem3Tv;
        TextView adminItem4Tv;
        LinearLayout adminLayout;


        /**
         * Shares the common header, counters and admin bar with the other holders, and adds a
         * label that reports the row to the look-info listener.
         */
        public ForumSportHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
            ll_forum_pic_container = (LinearLayout) itemView.findViewById(R.id.ll_forum_pic_container);

            headIconIv = (RoundedImageView) itemView.findViewById(R.id.type_head_iv);
            userLy = (UserPerInfoView) itemView.findViewById(R.id.user_ly);
            sendTimeTv = (TextView) itemView.findViewById(R.id.send_time_tv);
            comeFromTv = (TextView) itemView.findViewById(R.id.come_from_tv);
            typeIv = (ImageView) itemView.findViewById(R.id.forum_post_type_iv);

            titleTv = (TextView) itemView.findViewById(R.id.title_tv);
            describeTv = (TextView) itemView.findViewById(R.id.describe_tv);
            browseNumTv = (TextView) itemView.findViewById(R.id.browse_num_tv);
            replyNumTv = (TextView) itemView.findViewById(R.id.reply_num_tv);
            fabulousNumTv = (TextView) itemView.findViewById(R.id.fabulous_num_tv);
            fabulousIv = (ImageView) itemView.findViewById(R.id.fabulous_iv);
            fabulousLayout = (LinearLayout) itemView.findViewById(R.id.fabulous_layout);

            sportTimeTv = (TextView) itemView.findViewById(R.id.forum_sport_time_tv);
            adminItem1Tv = (TextView) itemView.findViewById(R.id.admin_item1_tv);
            adminItem2Tv = (TextView) itemView.findViewById(R.id.admin_item2_tv);
            adminItem3Tv = (TextView) itemView.findViewById(R.id.admin_item3_tv);
            adminItem4Tv = (TextView) itemView.findViewById(R.id.admin_item4_tv);
            adminLayout = (LinearLayout) itemView.findViewById(R.id.forum_admin_bottom_layout);

            onPublicClick(itemView, headIconIv, userLy, fabulousLayout);
            setAdminClick(adminItem1Tv, adminItem2Tv, adminItem3Tv, adminItem4Tv);

            // Reads the position the last setData wrote into the label's tag; nothing happens when
            // no look-info listener is set.
            sportTimeTv.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    int clickPosition = (int) v.getTag();
                    if (mLookInfoListener != null) {
                        mLookInfoListener.OnLookSportInfoListener(clickPosition);
                    }
                }
            });
        }

        /**
         * Binds the shared parts, the sport badge, the fixed details label with its rounded theme
         * background, and the post's pictures.
         */
        private void setData(int position) {

            itemView.setTag(position);
            headIconIv.setTag(R.id.selected_position, position);
            userLy.mNickNameTv.setTag(position);
            fabulousLayout.setTag(position);
            sportTimeTv.setTag(position);
            setAdminPosition(adminItem1Tv, adminItem2Tv, adminItem3Tv, adminItem4Tv, position);

            // The badge is made visible on every bind because the layout may hide it, and it
            // always gets the sport image.
            typeIv.setVisibility(View.VISIBLE);
            typeIv.setImageResource(R.drawable.forum_2_sport_img);
            setPublicViewData(headIconIv, userLy, sendTimeTv, comeFromTv, fabulousIv, browseNumTv, replyNumTv, fabulousNumTv, adminItem1Tv, adminItem2Tv, adminItem3Tv, adminItem4Tv, adminLayout);

            setTitleAndContent(titleTv, describeTv);
            // The label text is fixed and does not depend on the post; setDefaultBg repaints it in
            // the current theme colour.
            sportTimeTv.setText("查看报名详情");
            setDefaultBg(sportTimeTv);

            // Uses the same picture grid helper as picture rows, fed from tempBBsBean.images.
            ForumUtil.showForumPic(mContext, ll_forum_pic_container, tempBBsBean.images);

        }
    }

    /**
     * Only the sport row's details label uses this listener.
     */
    public void setOnLookInfoListener(ForumSportLookInfoListener lookInfoListener) {
        this.mLookInfoListener = lookInfoListener;
    }

    /**
     * vote holder
     */
    public class ForumVoteHolder extends RecyclerView.ViewHolder {


        /**
         * ButterKnife fills these fields on bind, and the constructor then reassigns them from
         * findViewById with the same ids.
         */
        @BindView(R.id.tv_end_time)
        TextView tv_end_time;
        @BindView(R.id.tv_player_1)
        TextView tv_player_1;
        @BindView(R.id.tv_player_2)
        TextView tv_player_2;
        @BindView(R.id.tv_player_3)
        TextView tv_player_3;
        @BindView(R.id.tv_view_details)
        TextView tv_view_details;
        RoundedImageView headIconIv;
        UserPerInfoView userLy;
        TextView sendTimeTv, comeFromTv;
        ImageView typeIv;

        TextView titleTv;
        TextView describeTv;
        TextView browseNumTv;
        TextView replyNumTv;
        TextView fabulousNumTv;
        ImageView fabulousIv;
        LinearLayout fabulousLayout;

        TextView adminItem1Tv;
        TextView adminItem2Tv;
        TextView adminItem3Tv;
        TextView adminItem4Tv;
        LinearLayout adminLayout;

        TextView voteNumTv;


        /**
         * Besides the shared views, the vote layout has an end-time label, three choice labels, a
         * details label and a choice-count label.
         */
        public ForumVoteHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);

            headIconIv = (RoundedImageView) itemView.findViewById(R.id.type_head_iv);
            userLy = (UserPerInfoView) itemView.findViewById(R.id.user_ly);
            sendTimeTv = (TextView) itemView.findViewById(R.id.send_time_tv);
            comeFromTv = (TextView) itemView.findViewById(R.id.come_from_tv);
            typeIv = (ImageView) itemView.findViewById(R.id.forum_post_type_iv);

            titleTv = (TextView) itemView.findViewById(R.id.title_tv);
            describeTv = (TextView) itemView.findViewById(R.id.describe_tv);
            browseNumTv = (TextView) itemView.findViewById(R.id.browse_num_tv);
            replyNumTv = (TextView) itemView.findViewById(R.id.reply_num_tv);
            fabulousNumTv = (TextView) itemView.findViewById(R.id.fabulous_num_tv);
            fabulousIv = (ImageView) itemView.findViewById(R.id.fabulous_iv);
            fabulousLayout = (LinearLayout) itemView.findViewById(R.id.fabulous_layout);

            adminItem1Tv = (TextView) itemView.findViewById(R.id.admin_item1_tv);
            adminItem2Tv = (TextView) itemView.findViewById(R.id.admin_item2_tv);
            adminItem3Tv = (TextView) itemView.findViewById(R.id.admin_item3_tv);
            adminItem4Tv = (TextView) itemView.findViewById(R.id.admin_item4_tv);
            adminLayout = (LinearLayout) itemView.findViewById(R.id.forum_admin_bottom_layout);

            voteNumTv = (TextView) itemView.findViewById(R.id.forum_vote_num_tv);
            tv_end_time = (TextView) itemView.findViewById(R.id.tv_end_time);
            tv_player_1 = (TextView) itemView.findViewById(R.id.tv_player_1);
            tv_player_2 = (TextView) itemView.findViewById(R.id.tv_player_2);
            tv_player_3 = (TextView) itemView.findViewById(R.id.tv_player_3);
            tv_view_details = (TextView) itemView.findViewById(R.id.tv_view_details);

            onPublicClick(itemView, headIconIv, userLy, fabulousLayout);
            setAdminClick(adminItem1Tv, adminItem2Tv, adminItem3Tv, adminItem4Tv);
        }

        /**
         * Binds the shared parts, the vote badge, the end-time text, up to three choice labels and
         * the total choice count. The choice and details labels get new listeners that capture
         * this position.
         */
        private void setData(int position) {

            itemView.setTag(position);
            headIconIv.setTag(R.id.selected_position, position);
            userLy.mNickNameTv.setTag(position);
            setAdminPosition(adminItem1Tv, adminItem2Tv, adminItem3Tv, adminItem4Tv, position);

            fabulousLayout.setTag(position);
            setPublicViewData(headIconIv, userLy, sendTimeTv, comeFromTv, fabulousIv, browseNumTv, replyNumTv, fabulousNumTv, adminItem1Tv, adminItem2Tv, adminItem3Tv, adminItem4Tv, adminLayout);

            typeIv.setVisibility(View.VISIBLE);
            typeIv.setImageResource(R.drawable.forum_2_vote_img);
            setTitleAndContent(titleTv, describeTv);
            // When DateUtils.getDeleySecondsDay returns zero or less the vote shows as ended;
            // otherwise the formatted end time is followed by "截止".
            if (DateUtils.getDeleySecondsDay(tempBBsBean.end_time) <= 0) {
                tv_end_time.setText("投票已结束");
            } else {
                tv_end_time.setText(DateUtils.getForum2ShowTime(tempBBsBean.end_time) + "截止");
            }
            // All three choice labels are hidden first, so a recycled row does not keep choices
            // from a post with more of them.
            tv_player_1.setVisibility(View.GONE);
            tv_player_2.setVisibility(View.GONE);
            tv_player_3.setVisibility(View.GONE);
            // A null or empty choice list leaves all three hidden.
            if (tempBBsBean.vote_choices != null && !tempBBsBean.vote_choices.isEmpty()) {
                for (int i = 0; i < tempBBsBean.vote_choices.size(); i++) {
                    // Only the first three choices have labels; later indices match no case.
                    // Example: with five choices, labels 1 to 3 show choices 0 to 2 and the rest
                    // are skipped.
                    switch (i) {
                        case 0:
                            tv_player_1.setVisibility(View.VISIBLE);

                            tv_player_1.setText(tempBBsBean.vote_choices.get(0).getTitle());
                            tv_player_1.setOnClickListener(new OnClickListenerImpl(position));
                            break;

                        case 1:
                            tv_player_2.setVisibility(View.VISIBLE);

                            tv_player_2.setText(tempBBsBean.vote_choices.get(1).getTitle());
                            tv_player_2.setOnClickListener(new OnClickListenerImpl(position));

                            break;

                        case 2:
                            tv_player_3.setVisibility(View.VISIBLE);

                            tv_player_3.setText(tempBBsBean.vote_choices.get(2).getTitle());
                            tv_player_3.setOnClickListener(new OnClickListenerImpl(position));

                            break;
                    }
                }
            }

            // choice_count 选项总个数
            voteNumTv.setText("共" + tempBBsBean.choice_count + "个选项");
            // The details label, like each choice label, opens the post through the item callback.
            // It does not cast a vote.
            tv_view_details.setOnClickListener(new OnClickListenerImpl(position));

        }
    }


    /**
     * Click handler that captures a position when it is created instead of reading a tag, so
     * setData builds new instances on every bind to keep the position current.
     */
    private final class OnClickListenerImpl implements View.OnClickListener {
        int position;

        public OnClickListenerImpl(int pos) {
            position = pos;
        }

        /**
         * Tapping a vote choice or the details label sends the captured position to
         * postItemClickListener, the same callback as a whole-row tap. Nothing happens when no
         * item callback is set.
         */
        public void onClick(View v) {
            if (mItemCallBack != null) {
                mItemCallBack.postItemClickListener(position);
            }
        }
    }


}
