package com.melritra.zailuliang.adapter;

import android.content.Context;
import android.graphics.Color;
import android.text.Html;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.ButterKnife;
import com.melritra.zailuliang.R;
import com.melritra.zailuliang.activity.ForumDetailActivity;
import com.melritra.zailuliang.activity.forum.ForumMyHomePageActivity;
import com.melritra.zailuliang.activity.forum.ForumVideoPayActivity;
import com.melritra.zailuliang.activity.recruit.RecruitMainActivity;
import com.melritra.zailuliang.adapter.forum.ForumPostThemeAdapter;
import com.melritra.zailuliang.adapter.forum.ForumPostVoteAdapter;
import com.melritra.zailuliang.adapter.forum.ForumPostVoteBarAdapter;
import com.melritra.zailuliang.base.BaseApplication;
import com.melritra.zailuliang.core.manager.BitmapManager;
import com.melritra.zailuliang.core.utils.DensityUtils;
import com.melritra.zailuliang.data.HomeResultBean;
import com.melritra.zailuliang.data.entity.PhotoItem;
import com.melritra.zailuliang.data.forum.ForumBBsImagsEntity;
import com.melritra.zailuliang.data.forum.ForumBBsListBean;
import com.melritra.zailuliang.data.forum.ForumVideoParameterEntity;
import com.melritra.zailuliang.data.home.AppForumCategoryEntity;
import com.melritra.zailuliang.data.recruit.RecruitJobBean;
import com.melritra.zailuliang.utils.DateUtils;
import com.melritra.zailuliang.utils.IntentUtils;
import com.melritra.zailuliang.utils.PhoneUtils;
import com.melritra.zailuliang.utils.Util;
import com.melritra.zailuliang.utils.forum.ForumUtil;
import com.melritra.zailuliang.view.ForumPostGridView;
import com.melritra.zailuliang.view.UserPerInfoView;
import com.melritra.zailuliang.view.roundimage.RoundedImageView;

import java.util.ArrayList;
import java.util.List;

/**
 * This is the home feed adapter. Its inner holders read mContext, categoryList, mVideoHeight and
 * homeResultBean from this object, so these must be set before any holder is created.
 */
public class IndexNewHomeAdapter extends RecyclerView.Adapter {

    private HomeResultBean homeResultBean;
    private BitmapManager mImageLoader = BitmapManager.get();
    private Context mContext;
    private List<AppForumCategoryEntity> categoryList;
    private int mVideoHeight;

    public class BBSViewHolder1 extends RecyclerView.ViewHolder {
        public RoundedImageView headIv_1;
        public TextView replyNumberTv_1;
        public TextView goodNumberTv_1;
        public TextView sendTimeTv_1;
        public TextView titleTv_1;
        public TextView describeTv_1;
        public ForumPostGridView pictureGv_1;
        public TextView pointTv_1;
        public LinearLayout llayout_theme_1;
        public ImageView one_iv;
        public ForumPostThemeAdapter adapter;
        public UserPerInfoView mUserInfo_ly_1;
        public TextView tvComeForm_1;
        private int bbsWidth;
        public TextView zanCountTv;
        public TextView zanUsersTv;

        private ForumVideoParameterEntity mVideoEntity;
        public FrameLayout forumVideoLayout;
        public RelativeLayout forumVideoParentLayout;
        public ImageView forumVideoBgIv;
        public ImageView forumVideoIv;
        public ImageView forumVideoPayIv;
        public TextView forumVideoDurationTv;

        public LinearLayout llBottomStyleContainer;

        public BBSViewHolder1(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
            int screenWidth = BaseApplication.getInstance().mScreenW;
            // 左边布局的宽度
            int mLeftLayoutWidth = (int) (((float) DensityUtils
                .getScreenW(mContext)) * 110 / 640);
            // 右边布局的宽度
            int gridWidth = screenWidth - DensityUtils.dip2px(mContext, 60)
                - mLeftLayoutWidth;
            // Each of the three grid columns gets an equal share after 10dp of spacing. For
            // example, a 1080px screen at density 3 gives a left part of 1080*110/640 = 185, a
            // grid of 1080 - 180 - 185 = 715, and (715 - 30) / 3 = 228 per cell.
            bbsWidth = (gridWidth - DensityUtils.dip2px(mContext, 10)) / 3;
            headIv_1 = (RoundedImageView) itemView  //头像图标
                .findViewById(R.id.type_head_iv);
            replyNumberTv_1 = (TextView) itemView //回复数
                .findViewById(R.id.reply_number_tv);
            goodNumberTv_1 = (TextView) itemView //点赞数
                .findViewById(R.id.good_number_tv);
            sendTimeTv_1 = (TextView) itemView //发送时间
                .findViewById(R.id.send_time_tv);
            titleTv_1 = (TextView) itemView   //标题
                .findViewById(R.id.title_tv);
            describeTv_1 = (TextView) itemView //描述
                .findViewById(R.id.describe_tv);
            pictureGv_1 = (ForumPostGridView) itemView
                .findViewById(R.id.picture_gv);
            // The picture grid is forced to the computed right-side width, so the three cell
            // widths add up to it.
            pictureGv_1.getLayoutParams().width = gridWidth;
            pointTv_1 = (TextView) itemView     //38人参与,报名已截止
                .findViewById(R.id.point_tv);
            llayout_theme_1 = (LinearLayout) itemView
                .findViewById(R.id.llayout_theme);
            one_iv = (ImageView) itemView
                .findViewById(R.id.one_iv);  //大图
            // The single large image is as tall as one grid cell. Its width is set per post in
            // initdata.
            one_iv.getLayoutParams().height = bbsWidth;

            adapter = new ForumPostThemeAdapter(mContext, bbsWidth);
            pictureGv_1.setAdapter(adapter);
            // The grid is made unclickable and disabled, so it does not handle taps itself.
            pictureGv_1.setClickable(false);
            pictureGv_1.setPressed(false);
            pictureGv_1.setEnabled(false);
            tvComeForm_1 = (TextView) itemView // 来自: XXX
                .findViewById(R.id.come_from_tv);
            mUserInfo_ly_1 = (UserPerInfoView) itemView //用户信息布局
                .findViewById(R.id.user_ly);

            zanCountTv = (TextView) itemView.findViewById(R.id.forum_zan_usercount_tv);
            zanUsersTv = (TextView) itemView.findViewById(R.id.forum_zan_users_tv);

            forumVideoLayout = (FrameLayout) itemView.findViewById(R.id.forum_video_layout);
            forumVideoParentLayout = (RelativeLayout) itemView.findViewById(R.id.forum_video_parent_layout);
            forumVideoBgIv = (ImageView) itemView.findViewById(R.id.forum_video_bg_iv);
            forumVideoIv = (ImageView) itemView.findViewById(R.id.forum_video_iv);
            forumVideoPayIv = (ImageView) itemView.findViewById(R.id.forum_video_pay_iv);
            forumVideoDurationTv = (TextView) itemView.findViewById(R.id.forum_video_duration_tv);
            // mVideoHeight is read only once, when the holder is built. A later change to the
            // field does not resize holders that already exist, so it must be set before the first
            // bind.
            forumVideoParentLayout.getLayoutParams().height = mVideoHeight;
        }

        /**
         * Binds one forum post. A video takes priority over images, then several images use the
         * grid, then one image uses the large view. A null bean leaves the holder unchanged.
         */
        public void initdata(final ForumBBsListBean bean) {
            if (bean == null) {
                return;
            }

            mImageLoader.display(headIv_1, bean.headimage);
            mUserInfo_ly_1.setNickNameTv(PhoneUtils.MobileNumFormat(bean.nickname));
            mUserInfo_ly_1.setLevelMt(bean.mtitle);
            mUserInfo_ly_1.setLevelValue(bean.level + "");
            // The lc value is joined to "#", so it must be a hex color such as six digits.
            // Color.parseColor throws IllegalArgumentException for anything it cannot parse.
            mUserInfo_ly_1.setColor(Color.parseColor("#" + bean.lc));
            mUserInfo_ly_1.setMedalPicture(bean.medal_pic);

            // Holders are recycled, so every media area is hidden first. Only the branch that
            // matches this post turns one back on.
            one_iv.setVisibility(View.GONE);
            pictureGv_1.setVisibility(View.GONE);
            forumVideoLayout.setVisibility(View.GONE);
            mVideoEntity = Util.parseVideoInfo(bean.video);
            if (mVideoEntity != null) {
                //设置视频
                forumVideoLayout.setVisibility(View.VISIBLE);
                forumVideoDurationTv.setText(DateUtils.getVideoPayTime(mVideoEntity.getVideoTime()));
                if (bean.images != null && bean.images.size() > 0) {
                    ForumBBsImagsEntity forumBBsImagsEntity = bean.images.get(0);

                    if (forumBBsImagsEntity.h > forumBBsImagsEntity.w) {
                        //高图
                        forumVideoIv.setVisibility(View.VISIBLE);
                        // The image is taller than it is wide here, so h is above w and never
                        // zero. The width keeps the image's aspect ratio at the fixed video
                        // height. For example, 720x1280 in a 600px area gives about 337px.
                        forumVideoIv.getLayoutParams().width = (int) (forumBBsImagsEntity.w * mVideoHeight / forumBBsImagsEntity.h);
                        mImageLoader.display(forumVideoIv, forumBBsImagsEntity.pic);
                        mImageLoader.loadNetworkDrawableBlurTransformation(forumVideoBgIv, forumBBsImagsEntity.pic, 10, 3);// 背景高斯模糊
                    } else {
                        //宽图
                        forumVideoIv.setVisibility(View.GONE);
                        mImageLoader.display(forumVideoBgIv, forumBBsImagsEntity.pic);
                    }
                    // The click listener below reads this tag as the cover URL. It is set only
                    // when the post has at least one image.
                    forumVideoLayout.setTag(forumBBsImagsEntity.pic);
                }
                forumVideoLayout.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {

                        String url = (String) v.getTag();
                        // The last argument is passed as 2. The post id is sent as a string.
                        ForumVideoPayActivity.launcher(mContext, bean.video, url, bean.id + "", 2);
                    }
                });
            } else if (bean.img_count > 1) { // 图片
                adapter.updateAdapter(bean.images,
                        bean.img_count);
                // The adapter is set again after its data changes, so the grid rebuilds its cells
                // for this post.
                pictureGv_1.setAdapter(adapter);
                one_iv.setVisibility(View.GONE);
                pictureGv_1.setVisibility(View.VISIBLE);
            } else if (bean.img_count == 1) { // 大图片
                if (bean.images != null && !bean.images.isEmpty()) {
                    ForumBBsImagsEntity image = bean.images.get(0);
                    pictureGv_1.setVisibility(View.GONE);
                    one_iv.setVisibility(View.VISIBLE);
                    // 根据图片大小等比例适配图片
                    one_iv.getLayoutParams().width = (int) (image.tw
                        * bbsWidth / image.th);
                    one_iv.setOnClickListener(new PostThremePictureClickListener(bean, 0));
                    mImageLoader.display(one_iv, image.thbpic);
                }
            } else {
                one_iv.setVisibility(View.GONE);
                pictureGv_1.setVisibility(View.GONE);
            }

            //点赞数
            String desc = mContext.getString(R.string.forum_zan_desc, String.valueOf(bean.good_count));

            zanCountTv.setText(desc);
            // The list of users who liked the post is always hidden in this feed, and only the
            // count is shown.
            zanUsersTv.setVisibility(View.GONE);

            sendTimeTv_1.setText(DateUtils.fromTheCurrenTimeStr(bean.creation_time));
            replyNumberTv_1.setText(bean.comment_count + "");
            goodNumberTv_1.setText(bean.click_count + "");
            if (!android.text.TextUtils.isEmpty(bean.content)) {
                describeTv_1.setVisibility(View.VISIBLE);
                describeTv_1.setText(bean.content);
            } else {
                describeTv_1.setVisibility(View.GONE);
            }

            // Only bbs_type 2 and 3 show the participant count and deadline line. All other types
            // hide it.
            if (bean.bbs_type == 2 || bean.bbs_type == 3) {
                int days = DateUtils.getNowIntervalDays(bean.end_time);
                // Zero or fewer days left from end_time counts as closed, so the deadline day
                // itself already shows as closed.
                if (days <= 0) {
                    pointTv_1.setText(bean.actual_count + "人参与,报名已截止");
                } else {
                    pointTv_1.setText(bean.actual_count + "人参与,报名截止日期: " + bean.end_time);
                }

                pointTv_1.setVisibility(View.VISIBLE);
            } else {
                pointTv_1.setVisibility(View.GONE);
            }

            // The bean is stored on the view instead of being captured. The listener then opens
            // whatever post the recycled view shows at click time.
            llayout_theme_1.setTag(R.id.selected_view, bean);
            llayout_theme_1.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    ForumBBsListBean bbsList = (ForumBBsListBean) v.getTag(R.id.selected_view);
                    if (bbsList != null) {
                        ForumDetailActivity.launcher(mContext, bbsList.id + "", bbsList.type_id);
                    }
                }
            });

            //头像与昵称事件
            headIv_1.setTag(R.id.selected_view, bean);
            mUserInfo_ly_1.mNickNameTv.setTag(R.id.selected_view, bean);
            headIv_1.setOnClickListener(new HeadOnClickListener());
            mUserInfo_ly_1.mNickNameTv.setOnClickListener(new HeadOnClickListener());


            // 来自: XXX
            tvComeForm_1.setText(Html.fromHtml(Util.jointStrColor("来自 ", bean.type_name, Util.setForumTypeColor(categoryList, bean.type_name, mContext.getResources().getColor(R.color.mine_order_alipay_bg)))));

            setImageTypeFlag(bean, titleTv_1);

            //底部推荐样式
            ForumUtil.bottomRecommend(mContext, this, bean);
        }
    }

    /**
     * 投票
     */
    public class BBSViewHolder2 extends RecyclerView.ViewHolder {
        public RoundedImageView headIv_2;
        public TextView replayNumberTv_2;
        public TextView goodNumberTv_2;
        public TextView sendTimeTv_2;
        public TextView titleTv_2;
        public TextView describeTv_2;
        public GridView pictureGv_2;
        public ListView pictureLv_2;
        public TextView pointTv_2;
        public TextView lastTv_2;
        public LinearLayout llayout_post_vote;
        public ForumPostVoteAdapter adapter1;
        public ForumPostVoteBarAdapter barAdapter;
        public TextView tvComeForm_2;
        public UserPerInfoView mUserInfo_ly_2;
        private int bbsWidth;
        public TextView zanCountTv;
        public TextView zanUsersTv;

        public View dividingLine;

        public LinearLayout llBottomStyleContainer;

        public BBSViewHolder2(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);

            dividingLine = itemView.findViewById(R.id.dividing_line);
            // This layout's divider is forced to show whenever it comes in hidden.
            if (dividingLine.getVisibility() == View.GONE) {
                dividingLine.setVisibility(View.VISIBLE);
            }

            int screenWidth = BaseApplication.getInstance().mScreenW;
            // 左边布局的宽度
            int mLeftLayoutWidth = (int) (((float) DensityUtils
                .getScreenW(mContext)) * 110 / 640);
            // 右边布局的宽度
            int gridWidth = screenWidth - DensityUtils.dip2px(mContext, 65)
                - mLeftLayoutWidth;
            bbsWidth = (gridWidth - DensityUtils.dip2px(mContext, 10)) / 3;
            headIv_2 = (RoundedImageView) itemView
                .findViewById(R.id.type_head_iv);
            replayNumberTv_2 = (TextView) itemView
                .findViewById(R.id.reply_number_tv);
            goodNumberTv_2 = (TextView) itemView
                .findViewById(R.id.good_number_tv);
            sendTimeTv_2 = (TextView) itemView
                .findViewById(R.id.send_time_tv);
            titleTv_2 = (TextView) itemView
                .findViewById(R.id.title_tv);
            describeTv_2 = (TextView) itemView
                .findViewById(R.id.describe_tv);
            pictureGv_2 = (GridView) itemView
                .findViewById(R.id.picture_gv);
            pictureGv_2.getLayoutParams().width = gridWidth;
            pictureLv_2 = (ListView) itemView
                .findViewById(R.id.picture_lv);
            pointTv_2 = (TextView) itemView
                .findViewById(R.id.point_tv);
            lastTv_2 = (TextView) itemView
                .findViewById(R.id.last_tv);
            llayout_post_vote = (LinearLayout) itemView.findViewById(R.id.llayout_post_vote);

            adapter1 = new ForumPostVoteAdapter(mContext, bbsWidth);
            pictureGv_2.setAdapter(adapter1);

            barAdapter = new ForumPostVoteBarAdapter(mContext);
            pictureLv_2.setAdapter(barAdapter);
            // Both choice views are made inert, so they do not handle taps themselves.
            pictureLv_2.setClickable(false);
            pictureLv_2.setPressed(false);
            pictureLv_2.setEnabled(false);
            pictureGv_2.setClickable(false);
            pictureGv_2.setPressed(false);
            pictureGv_2.setEnabled(false);

            tvComeForm_2 = (TextView) itemView // 来自: XXX
                .findViewById(R.id.come_from_tv);
            mUserInfo_ly_2 = (UserPerInfoView) itemView //用户信息布局
                .findViewById(R.id.user_ly);
            zanCountTv = (TextView) itemView.findViewById(R.id.forum_zan_usercount_tv);
            zanUsersTv = (TextView) itemView.findViewById(R.id.forum_zan_users_tv);
        }

        /**
         * Binds one vote post. A null bean leaves the holder unchanged.
         */
        public void initdata(ForumBBsListBean bean) {
            if (bean == null) {
                return;
            }

            mImageLoader.display(headIv_2, bean.headimage);
            mUserInfo_ly_2.setNickNameTv(PhoneUtils.MobileNumFormat(bean.nickname));
            mUserInfo_ly_2.setLevelMt(bean.mtitle);
            mUserInfo_ly_2.setLevelValue(bean.level + "");
            mUserInfo_ly_2.setColor(Color.parseColor("#" + bean.lc));
            mUserInfo_ly_2.setMedalPicture(bean.medal_pic);

            //点赞数
            String desc = mContext.getString(R.string.forum_zan_desc, String.valueOf(bean.good_count));

            zanCountTv.setText(desc);
            zanUsersTv.setVisibility(View.GONE);

            replayNumberTv_2.setText(bean.comment_count + "");
            goodNumberTv_2.setText(bean.click_count + "");
            titleTv_2.setText(bean.title);
            sendTimeTv_2.setText(DateUtils.fromTheCurrenTimeStr(bean.creation_time));
            if (!android.text.TextUtils.isEmpty(bean.content)) {
                describeTv_2.setVisibility(View.VISIBLE);
                describeTv_2.setText(bean.content);
            } else {
                describeTv_2.setVisibility(View.GONE);
            }
            // Votes with images show the choices as a picture grid. Votes without images show
            // bars, which also need the total vote_count.
            if (bean.img_count > 0) {
                pictureLv_2.setVisibility(View.GONE);
                pictureGv_2.setVisibility(View.VISIBLE);
                adapter1.updateAdapter(bean.vote_choices);
                pictureGv_2.setAdapter(adapter1);
            } else {
                pictureLv_2.setVisibility(View.VISIBLE);
                pictureGv_2.setVisibility(View.GONE);
                barAdapter.updateAdapter(bean.vote_choices, bean.vote_count);
                pictureLv_2.setAdapter(barAdapter);
            }
            pointTv_2.setText("共" + bean.choice_count + "个选项");
            int days = DateUtils.getNowIntervalDays(bean.end_time);
            // Zero or fewer days left counts as closed, so the end date is shown only while days
            // remain.
            if (days <= 0) {
                lastTv_2.setText("投票已截止");
            } else {
                lastTv_2.setText("投票截止日期: " + bean.end_time);
            }

            llayout_post_vote.setTag(R.id.selected_view, bean);
            llayout_post_vote.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    ForumBBsListBean bbsList = (ForumBBsListBean) v.getTag(R.id.selected_view);
                    if (bbsList != null) {
                        ForumDetailActivity.launcher(mContext, bbsList.id + "", bbsList.type_id);
                    }
                }
            });

            //头像与昵称点击事件
            headIv_2.setTag(R.id.selected_view, bean);
            headIv_2.setOnClickListener(new HeadOnClickListener());
            mUserInfo_ly_2.mNickNameTv.setTag(R.id.selected_view, bean);
            mUserInfo_ly_2.mNickNameTv.setOnClickListener(new HeadOnClickListener());

            // 来自: XXX
            tvComeForm_2.setText(Html.fromHtml(Util.jointStrColor("来自 ", bean.type_name, Util.setForumTypeColor(categoryList, bean.type_name, mContext.getResources().getColor(R.color.mine_order_alipay_bg)))));
            //设置类型图标
            setImageTypeFlag(bean, titleTv_2);

            //底部推荐样式
            ForumUtil.bottomRecommend(mContext, this, bean);
        }
    }

    //最新招聘Holder
    public class RecruitNewViewHolder2 extends RecyclerView.ViewHolder {
        private TextView homeBrName;
        private View moreBtn;
        private ListView mListView;
        private HomeRecruitNewAdapter adapter;

        /**
         * The given context builds the list adapter, while the more button opens its screen with
         * the adapter's mContext.
         */
        public RecruitNewViewHolder2(Context context, View itemView) {
            super(itemView);
            homeBrName = (TextView) itemView.findViewById(R.id.home_br_name);
            moreBtn = itemView.findViewById(R.id.more_btn);
            moreBtn.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    //跳转到招聘首页
                    IntentUtils.showActivity(mContext, RecruitMainActivity.class);
                }
            });

            mListView = (ListView) itemView.findViewById(R.id.citynews_listView);
            // homeResultBean must already be set when this holder is created. The first list is
            // taken from it here, and later lists come through refreshData.
            List<RecruitJobBean> newjoblist = homeResultBean.getNewjoblist();
            adapter = new HomeRecruitNewAdapter(context, newjoblist);
            mListView.setAdapter(adapter);
        }

        /**
         * This replaces the list shown by the adapter and redraws it.
         */
        public void refreshData(List<RecruitJobBean> listBean) {
            adapter.setItems(listBean);
            adapter.notifyDataSetChanged();
        }
    }

    /**
     * 大图片点击
     */
    public class PostThremePictureClickListener implements View.OnClickListener {
        private ForumBBsListBean bean;
        private int position;

        public PostThremePictureClickListener(ForumBBsListBean bean,
                                              int position) {
            super();
            this.bean = bean;
            this.position = position;
        }

        @Override
        public void onClick(View v) {
            // Posts without images do nothing when tapped.
            if (bean == null || bean.images == null || bean.images.isEmpty()) {
                return;
            }

            ArrayList<PhotoItem> photoList = new ArrayList<PhotoItem>();

            for (ForumBBsImagsEntity forumBBsImagsEntity : bean.images) {
                PhotoItem photoItem = new PhotoItem();
                photoItem.setThb_url(forumBBsImagsEntity.thbpic);
                photoItem.setUrl(forumBBsImagsEntity.pic);
                photoList.add(photoItem);
            }

            // All images go to the viewer, and position picks which one opens first. The big-image
            // case passes 0.
            IntentUtils.showImgsActivity(mContext, photoList, position);
        }

    }

    public class HeadOnClickListener implements View.OnClickListener {

        @Override
        public void onClick(View v) {
            // The poster's bean is taken from the tag set in initdata. A view without that tag
            // opens nothing.
            ForumBBsListBean bbsList = (ForumBBsListBean) v.getTag(R.id.selected_view);
            if (bbsList != null) {
                ForumMyHomePageActivity.launchActivity(mContext, bbsList.userid);
            }
        }
    }
}
