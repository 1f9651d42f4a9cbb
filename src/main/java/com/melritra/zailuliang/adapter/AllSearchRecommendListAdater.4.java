package com.melritra.zailuliang.adapter;

import android.content.Context;
import android.view.Gravity;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.melritra.zailuliang.R;
import com.melritra.zailuliang.activity.forum.ForumVideoPayActivity;
import com.melritra.zailuliang.adapter.forum.ForumPostListAdapter;
import com.melritra.zailuliang.core.manager.BitmapManager;
import com.melritra.zailuliang.data.AllSearchRecommendTemplatesEntity;
import com.melritra.zailuliang.data.forum.ForumBBsImagsEntity;
import com.melritra.zailuliang.data.forum.ForumBBsListBean;
import com.melritra.zailuliang.data.forum.ForumVideoParameterEntity;
import com.melritra.zailuliang.listener.PostAdminItemClickListener1;
import com.melritra.zailuliang.listener.PostItemCallBack1;
import com.melritra.zailuliang.utils.DateUtils;
import com.melritra.zailuliang.utils.Util;
import com.melritra.zailuliang.utils.forum.ForumUtil;
import com.melritra.zailuliang.view.UserPerInfoView;
import com.melritra.zailuliang.view.roundimage.RoundedImageView;
import com.melritra.zailuliang.widget.recyleview.StickyHeaderAdapter;

/**
 * 搜索结果页 推广
 */
public class AllSearchRecommendListAdater extends RecyclerView.Adapter<RecyclerView.ViewHolder> implements StickyHeaderAdapter<AllSearchRecommendListAdater.HeaderHolder> {
    private Context mContext;
    private PostItemCallBack1 mPostItemCallBack;
    /**
     * Size of the video cover frame, read by ForumThemeVideoHolder when it is created.
     */
    private int pictureWidth;
    private int pictureHeight;
    /**
     * Margins applied to the video frame, with the bottom margin fixed at 0.
     */
    private int leftMargin, topMargin, rightMargin;
    private PostAdminItemClickListener1 mAdminItemClickListener;
    /**
     * This field uses ForumPostListAdapter's listener type, not the PostZanClickListener declared
     * in this class.
     */
    private ForumPostListAdapter.PostZanClickListener postZanClickListener;

    /**
     * 帖子点击事件
     */
    private final class OnClickListenerImpl implements View.OnClickListener {
        /**
         * A new instance is made for each bind. It holds the post from that bind, unlike the
         * tag-based listeners.
         */
        ForumBBsListBean tempBBsBean;

        public OnClickListenerImpl(ForumBBsListBean tempBBsBean) {
            this.tempBBsBean = tempBBsBean;
        }

        @Override
        public void onClick(View v) {
            // Clicks are ignored until a post item callback is set.
            if (mPostItemCallBack != null) {
                mPostItemCallBack.postItemClickListener(tempBBsBean);
            }
        }
    }

    /**
     * 分组头部, 点击切换到对应页面
     */
    class HeaderHolder extends RecyclerView.ViewHolder {
        public View moreItemLayout;
        public TextView headernameTv;
        public TextView keywordTv;

        public HeaderHolder(View headerView) {
            super(headerView);
            moreItemLayout = headerView.findViewById(R.id.item_more_btn);
            headernameTv = (TextView) headerView.findViewById(R.id.item_name);
            keywordTv = (TextView) headerView.findViewById(R.id.item_keyword);
            headerView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // The header view's R.id.selected_position tag must hold an
                    // AllSearchRecommendTemplatesEntity. If the tag is missing, the click does
                    // nothing.
                    AllSearchRecommendTemplatesEntity allSearchRecommendTemplatesEntity = (AllSearchRecommendTemplatesEntity) v.getTag(R.id.selected_position);
                    if (allSearchRecommendTemplatesEntity != null) {
                        int template = allSearchRecommendTemplatesEntity.getHeadTemplate();
                        if (onPageSwitchCallBack != null) {
                            // The head template value is passed on, so the callback can switch to
                            // the matching result page.
                            onPageSwitchCallBack.onCallBack(template);
                        }
                    }
                }
            });

        }
    }

    /**
     * 文字帖子
     */
    public class ForumThemeTxtHolder extends RecyclerView.ViewHolder {
        RoundedImageView headIconIv;
        UserPerInfoView userLy;
        TextView sendTimeTv;
        TextView comeFromTv;
        ImageView typeIv;
        TextView titleTv;
        TextView describeTv;
        TextView tvShare;
        TextView replyNumTv;
        TextView fabulousNumTv;
        ImageView fabulousIv;
        LinearLayout fabulousLayout;
        TextView adminItem1Tv;
        TextView adminItem2Tv;
        TextView adminItem3Tv;
        TextView adminItem4Tv;
        LinearLayout adminLayout;

        public ForumThemeTxtHolder(View itemView) {
            super(itemView);
            headIconIv = (RoundedImageView) itemView.findViewById(R.id.type_head_iv);
            userLy = (UserPerInfoView) itemView.findViewById(R.id.user_ly);
            sendTimeTv = (TextView) itemView.findViewById(R.id.send_time_tv);
            comeFromTv = (TextView) itemView.findViewById(R.id.come_from_tv);
            typeIv = (ImageView) itemView.findViewById(R.id.forum_post_type_iv);
            titleTv = (TextView) itemView.findViewById(R.id.title_tv);
            describeTv = (TextView) itemView.findViewById(R.id.describe_tv);
            tvShare = (TextView) itemView.findViewById(R.id.tv_share);
            replyNumTv = (TextView) itemView.findViewById(R.id.reply_num_tv);
            fabulousNumTv = (TextView) itemView.findViewById(R.id.fabulous_num_tv);
            fabulousIv = (ImageView) itemView.findViewById(R.id.fabulous_iv);
            fabulousLayout = (LinearLayout) itemView.findViewById(R.id.fabulous_layout);

            adminItem1Tv = (TextView) itemView.findViewById(R.id.admin_item1_tv);
            adminItem2Tv = (TextView) itemView.findViewById(R.id.admin_item2_tv);
            adminItem3Tv = (TextView) itemView.findViewById(R.id.admin_item3_tv);
            adminItem4Tv = (TextView) itemView.findViewById(R.id.admin_item4_tv);
            adminLayout = (LinearLayout) itemView.findViewById(R.id.forum_admin_bottom_layout);

            // Listeners are attached here once per holder, not on every bind. Per-item data
            // reaches them only through the tags set in initData.
            onPublicClick(itemView, headIconIv, userLy, fabulousLayout);
            setAdminClick(adminItem1Tv, adminItem2Tv, adminItem3Tv, adminItem4Tv);


        }

        /**
         * 初始化数据
         */
        private void initData(ForumBBsListBean forumBBsBean) {
            // Every clickable view carries the current post as a tag. This lets listeners created
            // once in the constructor act on whatever post the holder is showing now. headIconIv
            // uses the keyed tag R.id.selected_position rather than the plain tag.
            itemView.setTag(forumBBsBean);
            headIconIv.setTag(R.id.selected_position, forumBBsBean);
            userLy.mNickNameTv.setTag(forumBBsBean);

            setAdminPosition(adminItem1Tv, adminItem2Tv, adminItem3Tv, adminItem4Tv, forumBBsBean);

            fabulousLayout.setTag(forumBBsBean);
            // Text, video and picture posts hide the type icon. Only the vote holder shows it.
            typeIv.setVisibility(View.GONE);


            //显示发表帖子用户信息,和运营操作人员信息, 需要公共的方法
            setPublicViewData(headIconIv, userLy, sendTimeTv, comeFromTv, fabulousIv, tvShare, replyNumTv, fabulousNumTv, adminItem1Tv, adminItem2Tv, adminItem3Tv, adminItem4Tv, adminLayout, forumBBsBean);
            setTitleAndContent(titleTv, describeTv, forumBBsBean);
        }
    }

    /**
     * 视频贴
     */
    public class ForumThemeVideoHolder extends RecyclerView.ViewHolder {
        RoundedImageView headIconIv;
        UserPerInfoView userLy;
        TextView sendTimeTv;
        TextView comeFromTv;
        ImageView typeIv;
        TextView titleTv;
        TextView describeTv;
        TextView tvShare;
        TextView replyNumTv;
        TextView fabulousNumTv;
        ImageView fabulousIv;
        LinearLayout fabulousLayout;
        TextView adminItem1Tv;
        TextView adminItem2Tv;
        TextView adminItem3Tv;
        TextView adminItem4Tv;
        LinearLayout adminLayout;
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
            tvShare = (TextView) itemView.findViewById(R.id.tv_share);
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
            // pictureWidth, pictureHeight and the margins are read once, when the holder is built.
            // They must be set before any video holder is created. Later changes do not reach
            // holders that already exist.
            LinearLayout.LayoutParams forumVideoLP = new LinearLayout.LayoutParams(pictureWidth, pictureHeight);
            forumVideoLP.setMargins(leftMargin, topMargin, rightMargin, 0);
            forumVideoLayout.setLayoutParams(forumVideoLP);
            forumVideoLayout.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // The tag is the post set in initData. The listener is attached once and reads
                    // the post from the tag on each click, so it follows the holder when it is
                    // recycled.
                    ForumBBsListBean forumBBsBean = (ForumBBsListBean) v.getTag();
                    ForumVideoParameterEntity videoParameterEntity = Util.parseVideoInfo(forumBBsBean.video);
                    if (videoParameterEntity != null) {
                        // With no images the player gets an empty cover URL instead of failing on
                        // get(0).
                        String picUrl = forumBBsBean.images.isEmpty() ? "" : forumBBsBean.images.get(0).pic;
                        // The post id is passed as a String, e.g. id 57 becomes "57".
                        ForumVideoPayActivity.launcher(mContext, forumBBsBean.video, picUrl, forumBBsBean.id + "", 2);
                    }

                }
            });

            onPublicClick(itemView, headIconIv, userLy, fabulousLayout);
            setAdminClick(adminItem1Tv, adminItem2Tv, adminItem3Tv, adminItem4Tv);

        }

        /**
         * 初始化数据
         */
        private void initData(ForumBBsListBean forumBBsBean) {
            itemView.setTag(forumBBsBean);
            headIconIv.setTag(R.id.selected_position, forumBBsBean);
            userLy.mNickNameTv.setTag(forumBBsBean);
            forumVideoLayout.setTag(forumBBsBean);

            setAdminPosition(adminItem1Tv, adminItem2Tv, adminItem3Tv, adminItem4Tv, forumBBsBean);

            fabulousLayout.setTag(forumBBsBean);
            typeIv.setVisibility(View.GONE);
            //显示发表帖子用户信息,和运营操作人员信息, 需要公共的方法
            setPublicViewData(headIconIv, userLy, sendTimeTv, comeFromTv, fabulousIv, tvShare, replyNumTv, fabulousNumTv, adminItem1Tv, adminItem2Tv, adminItem3Tv, adminItem4Tv, adminLayout, forumBBsBean);
            setTitleAndContent(titleTv, describeTv, forumBBsBean);

            if (forumBBsBean.images != null && forumBBsBean.images.size() > 0) {
                ForumBBsImagsEntity iamgeItem = forumBBsBean.images.get(0);
                //加载第一张图片
                int tempWidth = pictureWidth;
                // Portrait images are narrowed to keep their aspect ratio at the fixed
                // pictureHeight, e.g. tw=720, th=1280, pictureHeight=400 gives tempWidth = 720 *
                // 400 / 1280 = 225. Landscape and square images keep the full pictureWidth. Only
                // the portrait branch also loads the picture into forumVideoLayout with the blur
                // transformation.
                if (iamgeItem.tw < iamgeItem.th) {
                    //竖版 这里需要改变宽
                    tempWidth = (int) (iamgeItem.tw * pictureHeight / iamgeItem.th);
                    BitmapManager.get().loadNetworkDrawableBlurTransformation(forumVideoLayout, iamgeItem.pic, 10, 3);
                }
                // The image is centered in the frame, so a narrowed portrait image leaves equal
                // space on both sides.
                FrameLayout.LayoutParams forumVideoIvLP = new FrameLayout.LayoutParams(tempWidth, pictureHeight);
                forumVideoIvLP.gravity = Gravity.CENTER;
                forumVideoIv.setLayoutParams(forumVideoIvLP);
                BitmapManager.get().display(forumVideoIv, iamgeItem.pic);

            } else {
                //设置为空
                forumVideoIv.setImageResource(0);
            }
            // The duration text is only set when the video info parses to a non-null result.
            ForumVideoParameterEntity videoParameterEntity = Util.parseVideoInfo(forumBBsBean.video);
            if (videoParameterEntity != null)
                forum_video_duration_tv.setText(DateUtils.getVideoPayTime(videoParameterEntity.getVideoTime()));
        }
    }

    /**
     * 图片帖子
     */
    public class ForumThemePictureHolder extends RecyclerView.ViewHolder {
        RoundedImageView headIconIv;
        UserPerInfoView userLy;
        TextView sendTimeTv;
        TextView comeFromTv;
        ImageView typeIv;
        TextView titleTv;
        TextView describeTv;
        TextView tvShare;
        TextView replyNumTv;
        TextView fabulousNumTv;
        ImageView fabulousIv;
        LinearLayout fabulousLayout;
        TextView adminItem1Tv;
        TextView adminItem2Tv;
        TextView adminItem3Tv;
        TextView adminItem4Tv;
        LinearLayout adminLayout;
        LinearLayout ll_forum_pic_container;

        public ForumThemePictureHolder(View itemView) {
            super(itemView);
            // Binds the @BindView fields of this holder. The remaining fields are found by id
            // below.
            ButterKnife.bind(this, itemView);
            headIconIv = (RoundedImageView) itemView.findViewById(R.id.type_head_iv);
            userLy = (UserPerInfoView) itemView.findViewById(R.id.user_ly);
            sendTimeTv = (TextView) itemView.findViewById(R.id.send_time_tv);
            comeFromTv = (TextView) itemView.findViewById(R.id.come_from_tv);
            typeIv = (ImageView) itemView.findViewById(R.id.forum_post_type_iv);
            titleTv = (TextView) itemView.findViewById(R.id.title_tv);
            describeTv = (TextView) itemView.findViewById(R.id.describe_tv);
            tvShare = (TextView) itemView.findViewById(R.id.tv_share);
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
         * 初始化数据
         */
        private void initData(ForumBBsListBean forumBBsBean) {
            itemView.setTag(forumBBsBean);
            headIconIv.setTag(R.id.selected_position, forumBBsBean);
            userLy.mNickNameTv.setTag(forumBBsBean);

            setAdminPosition(adminItem1Tv, adminItem2Tv, adminItem3Tv, adminItem4Tv, forumBBsBean);

            fabulousLayout.setTag(forumBBsBean);
            typeIv.setVisibility(View.GONE);

            //显示发表帖子用户信息,和运营操作人员信息, 需要公共的方法
            setPublicViewData(headIconIv, userLy, sendTimeTv, comeFromTv, fabulousIv, tvShare, replyNumTv, fabulousNumTv, adminItem1Tv, adminItem2Tv, adminItem3Tv, adminItem4Tv, adminLayout, forumBBsBean);
            setTitleAndContent(titleTv, describeTv, forumBBsBean);
            // The picture layout of the post is delegated to ForumUtil with all of its images.
            ForumUtil.showForumPic(mContext, ll_forum_pic_container, forumBBsBean.images);
        }
    }

    /**
     * 投票帖
     */
    public class ForumVoteHolder extends RecyclerView.ViewHolder {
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
        TextView voteNumTv;

        RoundedImageView headIconIv;
        UserPerInfoView userLy;
        TextView sendTimeTv;
        TextView comeFromTv;
        ImageView typeIv;
        TextView titleTv;
        TextView describeTv;
        TextView tvShare;
        TextView replyNumTv;
        TextView fabulousNumTv;
        ImageView fabulousIv;
        LinearLayout fabulousLayout;
        TextView adminItem1Tv;
        TextView adminItem2Tv;
        TextView adminItem3Tv;
        TextView adminItem4Tv;
        LinearLayout adminLayout;

        public ForumVoteHolder(View itemView) {
            super(itemView);
            // Fills tv_end_time, the three option views and tv_view_details. They must be bound
            // before initData uses them.
            ButterKnife.bind(this, itemView);
            headIconIv = (RoundedImageView) itemView.findViewById(R.id.type_head_iv);
            userLy = (UserPerInfoView) itemView.findViewById(R.id.user_ly);
            sendTimeTv = (TextView) itemView.findViewById(R.id.send_time_tv);
            comeFromTv = (TextView) itemView.findViewById(R.id.come_from_tv);
            typeIv = (ImageView) itemView.findViewById(R.id.forum_post_type_iv);
            titleTv = (TextView) itemView.findViewById(R.id.title_tv);
            describeTv = (TextView) itemView.findViewById(R.id.describe_tv);
            tvShare = (TextView) itemView.findViewById(R.id.tv_share);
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

            onPublicClick(itemView, headIconIv, userLy, fabulousLayout);
            setAdminClick(adminItem1Tv, adminItem2Tv, adminItem3Tv, adminItem4Tv);
        }

        /**
         * 初始化数据
         */
        private void initData(ForumBBsListBean forumBBsBean) {
            itemView.setTag(forumBBsBean);
            headIconIv.setTag(R.id.selected_position, forumBBsBean);
            userLy.mNickNameTv.setTag(forumBBsBean);
            setAdminPosition(adminItem1Tv, adminItem2Tv, adminItem3Tv, adminItem4Tv, forumBBsBean);

            fabulousLayout.setTag(forumBBsBean);

            //显示发表帖子用户信息,和运营操作人员信息, 需要公共的方法
            setPublicViewData(headIconIv, userLy, sendTimeTv, comeFromTv, fabulousIv, tvShare, replyNumTv, fabulousNumTv, adminItem1Tv, adminItem2Tv, adminItem3Tv, adminItem4Tv, adminLayout, forumBBsBean);

            // Vote posts always show the vote icon in typeIv. The other holders set it to GONE.
            typeIv.setVisibility(View.VISIBLE);
            typeIv.setImageResource(R.drawable.forum_2_vote_img);

            setTitleAndContent(titleTv, describeTv, forumBBsBean);
            // A delay of zero or less seconds marks the vote as ended. Otherwise the end time is
            // shown with the "截止" suffix.
            long devely = DateUtils.getDeleySecondsDay(forumBBsBean.end_time);
            if (devely <= 0) {
                tv_end_time.setText("投票已结束");
            } else {
                tv_end_time.setText(DateUtils.getForum2ShowTime(forumBBsBean.end_time) + "截止");
            }
            // All three option views are hidden first, then only those with a matching choice are
            // shown again. With one choice, only tv_player_1 is visible. Choices past the third
            // are not shown.
            if (forumBBsBean.vote_choices != null && !forumBBsBean.vote_choices.isEmpty()) {
                tv_player_1.setVisibility(View.GONE);
                tv_player_2.setVisibility(View.GONE);
                tv_player_3.setVisibility(View.GONE);
                // 最多显示前三个选项
                for (int i = 0; i < forumBBsBean.vote_choices.size(); i++) {
                    if (i == 0) {
                        tv_player_1.setVisibility(View.VISIBLE);
                        tv_player_1.setText(forumBBsBean.vote_choices.get(0).getTitle());
                        // Tapping an option goes through the post item callback with the whole
                        // post. No option index is passed.
                        tv_player_1.setOnClickListener(new OnClickListenerImpl(forumBBsBean));
                    } else if (i == 1) {
                        tv_player_2.setVisibility(View.VISIBLE);
                        tv_player_2.setText(forumBBsBean.vote_choices.get(1).getTitle());
                        tv_player_2.setOnClickListener(new OnClickListenerImpl(forumBBsBean));
                    } else if (i == 2) {
                        tv_player_3.setVisibility(View.VISIBLE);
                        tv_player_3.setText(forumBBsBean.vote_choices.get(2).getTitle());
                        tv_player_3.setOnClickListener(new OnClickListenerImpl(forumBBsBean));
                    }
                }
            }
            // The total comes from choice_count, not from the size of vote_choices. It can differ
            // from the number of options shown, which is at most three.
            voteNumTv.setText("共" + forumBBsBean.choice_count + "个选项");
            tv_view_details.setOnClickListener(new OnClickListenerImpl(forumBBsBean));
        }
    }

    /**
     * One shared handler for the four admin actions on a post.
     */
    public class AdminItemClickListener implements View.OnClickListener {
        @Override
        public void onClick(View v) {
            // The tag is expected to be the post on each admin item. The view id alone selects the
            // action, and every action is called with true.
            ForumBBsListBean forumBBsBean = (ForumBBsListBean) v.getTag();
            switch (v.getId()) {
                case R.id.admin_item1_tv:
                    if (mAdminItemClickListener != null) mAdminItemClickListener.addToDigest(forumBBsBean, true);
                    break;
                case R.id.admin_item2_tv:
                    if (mAdminItemClickListener != null) mAdminItemClickListener.toRecommend(forumBBsBean, true);
                    break;
                case R.id.admin_item3_tv:
                    if (mAdminItemClickListener != null) mAdminItemClickListener.toBanned(forumBBsBean, true);
                    break;
                case R.id.admin_item4_tv:
                    if (mAdminItemClickListener != null) mAdminItemClickListener.toDeleted(forumBBsBean, true);
                    break;
            }
        }
    }

    /**
     * Like callbacks for a post: one for the like action and one for opening the like list.
     */
    public interface PostZanClickListener {
        /**
         * 点赞
         */
        public void postZanClickListener(ForumBBsListBean forumBBsBean);

        /**
         * 点赞列表
         */
        public void postZanListClickListener(ForumBBsListBean forumBBsBean);
    }
}
