package com.melritra.zailuliang.adapter;

import android.content.Context;
import android.graphics.Color;
import android.text.Html;
import android.text.TextUtils;
import android.text.util.Linkify;
import android.view.View;
import android.widget.AdapterView;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import androidx.recyclerview.widget.RecyclerView;

import com.melritra.zailuliang.R;
import com.melritra.zailuliang.activity.forum.ForumVideoPayActivity;
import com.melritra.zailuliang.adapter.forum.ForumPostListAdapter;
import com.melritra.zailuliang.adapter.forum.ForumPostThemeAdapter;
import com.melritra.zailuliang.core.manager.BitmapManager;
import com.melritra.zailuliang.core.utils.StringUtils;
import com.melritra.zailuliang.data.AllSearchRecommendTemplatesEntity;
import com.melritra.zailuliang.data.forum.ForumBBsImagsEntity;
import com.melritra.zailuliang.data.forum.ForumBBsListBean;
import com.melritra.zailuliang.data.forum.ForumRecentFansBean;
import com.melritra.zailuliang.data.forum.ForumVideoParameterEntity;
import com.melritra.zailuliang.data.home.AppForumCategoryEntity;
import com.melritra.zailuliang.listener.OnTouchInvalidPositionListener;
import com.melritra.zailuliang.listener.PostItemCallBack1;
import com.melritra.zailuliang.utils.AnimationsUtils;
import com.melritra.zailuliang.utils.DateUtils;
import com.melritra.zailuliang.utils.FileType;
import com.melritra.zailuliang.utils.ForumUtils;
import com.melritra.zailuliang.utils.LinkMovementMethodOverride;
import com.melritra.zailuliang.utils.Util;
import com.melritra.zailuliang.view.ForumPostGridView;
import com.melritra.zailuliang.view.LoadingImgView;
import com.melritra.zailuliang.view.UserPerInfoView;
import com.melritra.zailuliang.view.roundimage.RoundedImageView;
import com.melritra.zailuliang.widget.recyleview.StickyHeaderAdapter;
import java.util.List;

/**
 * Recycler adapter for search recommendations with sticky section headers. A tap on a header asks
 * to switch to that header's page.
 */
public class AllSearchRecommendListAdater extends RecyclerView.Adapter<RecyclerView.ViewHolder> implements
        StickyHeaderAdapter<AllSearchRecommendListAdater.HeaderHolder> {

    private boolean isAdmin;
    private Context mContext;
    private List<AppForumCategoryEntity> categoryList;
    private int threePictureWidth;
    private int mVideoHeight;
    private PostItemCallBack1 mPostItemCallBack;
    private ForumPostListAdapter.PostZanClickListener postZanClickListener;

    class HeaderHolder extends RecyclerView.ViewHolder{
        public TextView headernameTv;
        public TextView keywordTv;
        public View moreItemLayout;

        public HeaderHolder(View itemView) {
            super(itemView);
            moreItemLayout = itemView.findViewById(R.id.item_more_btn);
            headernameTv = (TextView) itemView.findViewById(R.id.item_name);
            keywordTv = (TextView) itemView.findViewById(R.id.item_keyword);
            itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // The header keeps its template entity under R.id.selected_position. A tap on
                    // a header without one does nothing.
                    AllSearchRecommendTemplatesEntity bean = (AllSearchRecommendTemplatesEntity) v.getTag(R.id.selected_position);
                    if(bean!=null){
                        // getHeadTemplate is used as the index of the page to switch to.
                        int targetPageIndex = bean.getHeadTemplate();
                        if (onPageSwitchCallBack != null) {
                            onPageSwitchCallBack.onCallBack(targetPageIndex);
                        }
                    }
                }
            });
        }
    }


    /**
     * Opens images or vote choices from the grid depending on type: 0 for pictures, 1 for votes.
     * Any other value is ignored.
     */
    public class PostThemeGridClickListener implements AdapterView.OnItemClickListener {
        private ForumBBsListBean bean;
        private int type;// 0为图片 1为投票

        public PostThemeGridClickListener(ForumBBsListBean bean,
                                          int type) {
            this.bean = bean;
            this.type = type;
        }

        @Override
        public void onItemClick(AdapterView<?> parent, View view, int position,
                                long id) {
            switch (type) {
                case 0:
                    toPicture(position, bean.images);
                    break;
                case 1:
                    toPictureVote(position, bean.vote_choices);
                    break;
            }
        }

    }

    /**
     * Always opens the image list at the fixed position given here. The single-image view passes
     * 0.
     */
    public class PostThremePictureClickListener implements View.OnClickListener {
        private ForumBBsListBean bean;
        private int position;

        public PostThremePictureClickListener(ForumBBsListBean bean,
                                              int position) {
            this.bean = bean;
            this.position = position;
        }

        @Override
        public void onClick(View v) {
            toPicture(position, bean.images);
        }
    }

    /**
     * 体育和主题
     */
    public class SportAndThemeHolder extends RecyclerView.ViewHolder {
        private boolean isShowFrom = true;// true 为综合主题需要显示来自二字


        public RoundedImageView headIv_1;// 头像
        public TextView tvComeForm_1;// 来自谁
        public UserPerInfoView mUserInfo_ly_1;
        public TextView sendTimeTv_1;//时间
        public TextView replyNumberTv_1;//回复数量
        public TextView goodNumberTv_1;//点赞数量
        public TextView titleTv_1;// 标题
        public TextView describeTv_1;// 描述
        public ForumPostGridView pictureGv_1;// 图片
        public LoadingImgView one_iv;
        public TextView pointTv_1;//积分提示
        public ForumPostThemeAdapter adapter;//图片组
        public FrameLayout forumVideoLayout;
        public ImageView forumVideoIv;
        public ImageView forumVideoBgIv;
        public TextView forumVideoDurationTv;

        public LinearLayout llayout_theme_1;//主题外部布局

        public LinearLayout adminLayout_1;//管理
        public TextView toDigestTv_1;
        public TextView toRecommendTv_1;
        public TextView toShutupTv_1;
        public TextView toDeleteTv_1;

        //赞
        public View ZanCountLy;

        public SportAndThemeHolder(View itemView) {
            super(itemView);
        }

        /**
         * Binds one post into a recycled holder. Every visibility, label and listener is set on
         * each call so no state from an earlier post is left behind.
         */
        public void initData(final ForumBBsListBean bean) {
            mUserInfo_ly_1.setNickNameTv(com.melritra.zailuliang.utils.StringUtils.getNickName(bean.nickname, bean.userid));
            mUserInfo_ly_1.setLevelMt(bean.mtitle);
            mUserInfo_ly_1.setLevelValue(String.valueOf(bean.level));
            mUserInfo_ly_1.setMedalPicture(bean.medal_pic);
            if (!com.melritra.zailuliang.core.utils.StringUtils.isNullWithTrim(bean.lc)) {
                // lc is a hex color stored without '#'. Color.parseColor throws
                // IllegalArgumentException if the result is not a valid color string.
                mUserInfo_ly_1.setColor(Color.parseColor("#" + bean.lc));
            }
            sendTimeTv_1.setText(DateUtils.forumTheCurrenTimeStr(bean.creation_time));
            replyNumberTv_1.setText("" + bean.comment_count);
            goodNumberTv_1.setText("" + bean.click_count);

            // A post without content hides the description entirely instead of leaving an empty
            // line.
            if (!TextUtils.isEmpty(bean.content)) {
                describeTv_1.setVisibility(View.VISIBLE);
                describeTv_1.setText(ForumUtils.getTopicSpanStr(bean.content));
                describeTv_1.setOnTouchListener(new LinkMovementMethodOverride());
            } else {
                describeTv_1.setVisibility(View.GONE);
            }
            if (isAdmin) {
                adminLayout_1.setVisibility(View.VISIBLE);
            } else {
                adminLayout_1.setVisibility(View.GONE);
            }
            // The placeholder is set before the asynchronous load so a recycled holder never shows
            // the previous post's avatar.
            headIv_1.setImageResource(R.drawable.cs_pub_default_pic);
            BitmapManager.get().display(mContext, headIv_1, bean.headimage, 0, 0);
            //图片
            one_iv.setVisibility(View.GONE);
            pictureGv_1.setVisibility(View.GONE);

            // Holders are recycled, so the video, single-image and grid views are all hidden
            // first. Only the branch chosen below shows one again.
            forumVideoLayout.setVisibility(View.GONE);
            ForumVideoParameterEntity videoParameterEntity = Util.parseVideoInfo(bean.video);
            if (videoParameterEntity != null) {
                forumVideoLayout.setVisibility(View.VISIBLE);
                forumVideoDurationTv.setText(DateUtils.getVideoPayTime(videoParameterEntity.getVideoTime()));
                // The video cover is the first image. A cover taller than it is wide gets the
                // narrow foreground view.
                if (bean.images != null && bean.images.size() > 0) {
                    ForumBBsImagsEntity forumBBsImagsEntity = bean.images.get(0);
                    if (forumBBsImagsEntity.h > forumBBsImagsEntity.w) {
                        forumVideoIv.setVisibility(View.VISIBLE);
                        // Only portrait frames reach this line, so the width is scaled to keep the
                        // aspect ratio at mVideoHeight. For example, w=720, h=1280 and
                        // mVideoHeight=400 give 720*400/1280 = 225.
                        int width = (int) (forumBBsImagsEntity.w * mVideoHeight / forumBBsImagsEntity.h);
                        forumVideoIv.getLayoutParams().width = width;
                        BitmapManager.get().display(forumVideoIv, forumBBsImagsEntity.pic);
                        // The blurred copy of the same picture fills the background beside the
                        // narrow portrait thumbnail. Landscape frames skip this and draw straight
                        // into forumVideoBgIv.
                        BitmapManager.get().loadNetworkDrawableBlurTransformation(forumVideoBgIv, forumBBsImagsEntity.pic, 10, 3);
                    } else {
                        forumVideoIv.setVisibility(View.GONE);
                        BitmapManager.get().display(forumVideoBgIv, forumBBsImagsEntity.pic);
                    }
                    // The click listener below reads this tag back as the preview image URL passed
                    // to ForumVideoPayActivity.
                    forumVideoLayout.setTag(forumBBsImagsEntity.pic);
                }

                forumVideoLayout.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        String videoPicUrl = (String) v.getTag();
                        // 视频预览
                        ForumVideoPayActivity.launcher(mContext, bean.video, videoPicUrl, "" + bean.id, 2);

                    }
                });
            } else {
                // With more than one image a grid is shown. With exactly one, images must also be
                // non-empty. With zero images both views stay hidden.
                if (bean.img_count > 1) {
                    pictureGv_1.setVisibility(View.VISIBLE);
                    // The adapter gets img_count as well as the list, so the count it shows comes
                    // from the post rather than from the list size.
                    adapter.updateAdapter(bean.images, bean.img_count);
                    pictureGv_1.setAdapter(adapter);
                    pictureGv_1
                            .setOnItemClickListener(new PostThemeGridClickListener(
                                    bean, 0));
                    pictureGv_1.setOnTouchInvalidPositionListener(new OnTouchInvalidPositionListener() {
                        @Override
                        public boolean onTouchInvalidPosition(int motionEvent) {
                            return false;
                        }
                    });
                    one_iv.setVisibility(View.GONE);
                    pictureGv_1.setVisibility(View.VISIBLE);
                } else if (bean.img_count == 1 && bean.images != null && !bean.images.isEmpty()) {
                    ForumBBsImagsEntity imgBean = bean.images.get(0);
                    one_iv.setVisibility(View.VISIBLE);
                    //计算图片的位置
                    int w = 0;//图片的宽
                    int h = 0;//图片的高

                    if (imgBean.tw > 0 && imgBean.th > 0) {
                        // The single image starts at 1.5 times threePictureWidth and grows to its
                        // own width tw only when tw is at least that. With threePictureWidth=200
                        // the base is 300, so tw=240 stays 300 wide while tw=500 becomes 500 wide.
                        w = (int) (threePictureWidth * 3f / 2);
                        if (!(imgBean.tw < w)) {
                            if (threePictureWidth * 3 < 0) {
                                w = threePictureWidth * 3;
                            } else {
                                w = (int) imgBean.tw;
                            }
                        }
                        // The height keeps the thumbnail's aspect ratio. For example, th=180,
                        // tw=240 and w=300 give 180*300/240 = 225.
                        h = (int) (imgBean.th * w / imgBean.tw);
                    } else {
                        // Without a positive tw and th the image is drawn as a square of
                        // threePictureWidth.
                        w = threePictureWidth;
                        h = threePictureWidth;
                    }
                    //设置图片宽高
                    one_iv.getLayoutParams().width = w;
                    one_iv.getLayoutParams().height = h;
                    one_iv.setOnClickListener(new PostThremePictureClickListener(bean, 0));
                    // The gif flag is taken from the full picture while the loaded bitmap is the
                    // thumbnail, sized to the w and h just computed.
                    boolean isGif = FileType.isGif(imgBean.pic);
                    one_iv.setIsgif(isGif);
                    BitmapManager.get().display(mContext, one_iv, imgBean.thbpic, w, h);
                }
            }
            //报名人数
            if (bean.bbs_type == 2 || bean.bbs_type == 3
                    ) {
                // A deadline that is today or already past counts as closed. Only bbs_type 2 and 3
                // show the participant line.
                if (DateUtils.getNowIntervalDays(bean.end_time) <= 0) {
                    pointTv_1.setText(bean.actual_count + "人参与,报名已截止");
                } else {
                    pointTv_1.setText(bean.actual_count + "人参与,报名截止日期: " + bean.end_time);
                }
                pointTv_1.setVisibility(View.VISIBLE);
            } else {
                pointTv_1.setVisibility(View.GONE);
            }

            // The bean is kept in the view tag so the listener reads whichever post the recycled
            // view currently shows.
            llayout_theme_1.setTag(bean);
            llayout_theme_1.setOnClickListener(new View.OnClickListener() {

                @Override
                public void onClick(View v) {
                    if (mPostItemCallBack != null) {
                        ForumBBsListBean clickBbsListBean = (ForumBBsListBean) v.getTag();
                        mPostItemCallBack.postItemClickListener(clickBbsListBean);
                    }
                }
            });

            describeTv_1.setTag(bean);//主题详情
            describeTv_1.setOnClickListener(new View.OnClickListener() {

                @Override
                public void onClick(View v) {
                    if (mPostItemCallBack != null) {
                        ForumBBsListBean clickBbsListBean = (ForumBBsListBean) v.getTag();
                        mPostItemCallBack.postItemClickListener(clickBbsListBean);
                    }
                }
            });
            // Each admin button carries the bean in its tag, and AdminItemClickListener reads it
            // back from there.
            toDigestTv_1.setTag(bean);// 加精
            toDigestTv_1.setOnClickListener(new AdminItemClickListener());
            toDeleteTv_1.setTag(bean);// 删除
            toDeleteTv_1.setOnClickListener(new AdminItemClickListener());
            toRecommendTv_1.setTag(bean);// 推荐
            toRecommendTv_1.setOnClickListener(new AdminItemClickListener());
            toShutupTv_1.setTag(bean);// 禁言
            toShutupTv_1.setOnClickListener(new AdminItemClickListener());

            // This tag uses the R.id.selected_item key, so the listener must read it with the same
            // key.
            headIv_1.setTag(R.id.selected_item, bean);
            headIv_1.setOnClickListener(new View.OnClickListener() {

                @Override
                public void onClick(View v) {
                    ForumBBsListBean user = (ForumBBsListBean) v.getTag(R.id.selected_item);
                    if (mPostItemCallBack != null) {
                        mPostItemCallBack.onHeadClickListener(user);
                    }
                }
            });
            mUserInfo_ly_1.mNickNameTv.setTag(bean);
            mUserInfo_ly_1.mNickNameTv.setOnClickListener(new View.OnClickListener() {

                @Override
                public void onClick(View v) {
                    ForumBBsListBean user = (ForumBBsListBean) v.getTag();
                    if (mPostItemCallBack != null) {
                        mPostItemCallBack.onHeadClickListener(user);
                    }
                }
            });

            // A flag of 0 shows the action itself. Any other value shows the undo label.
            if (bean.forbid_flag_owner == 0) {
                toShutupTv_1.setText("禁言");
            } else {
                toShutupTv_1.setText("取消禁言");
            }
            if (bean.isTop == 0) {
                toDigestTv_1.setText("加精");
            } else {
                toDigestTv_1.setText("取消加精");
            }
            if (bean.recommend == 0) {
                toRecommendTv_1.setText("推荐");
            } else {
                toRecommendTv_1.setText("取消推荐");
            }
            //来自
            if (isShowFrom) {
                //来自
                tvComeForm_1.setText(Html.fromHtml(Util.jointStrColor("来自 ", bean.type_name, Util.setForumTypeColor(categoryList, bean.type_name, mContext.getResources().getColor(R.color.mine_order_alipay_bg)))));
                mUserInfo_ly_1.mNickNameTv.setMaxEms(6);
            } else {
                tvComeForm_1.setText(" ");
                mUserInfo_ly_1.mNickNameTv.setMaxEms(8);
            }
            //设置标题前的图片标签
            setImageTypeFlag(bean, titleTv_1);
            Linkify.addLinks(titleTv_1, Linkify.ALL);
            titleTv_1.setTag(bean);//主题详情
            titleTv_1.setOnClickListener(new View.OnClickListener() {

                @Override
                public void onClick(View v) {
                    if (mPostItemCallBack != null) {
                        ForumBBsListBean clickBbsListBean = (ForumBBsListBean) v.getTag();
                        mPostItemCallBack.postItemClickListener(clickBbsListBean);
                    }
                }
            });

            String zanCountTxt = mContext.getString(R.string.forum_zan_desc, String.valueOf(bean.good_count));
            zanCountTv.setText(zanCountTxt);

            String zanUserListStr = getZanUserStr(bean.goodlist);
            zanUsersTv.setText(zanUserListStr);
            // An empty or null like list yields "", which hides the line of liked users.
            if (StringUtils.isNullWithTrim(zanUserListStr)) {
                zanUsersTv.setVisibility(View.GONE);
            } else {
                zanUsersTv.setVisibility(View.VISIBLE);
            }
            zanUsersTv.setTag(R.id.selected_view, bean);
            zanUsersTv.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    ForumBBsListBean clickBean = (ForumBBsListBean) view.getTag(R.id.selected_view);
                    if (postZanClickListener != null) {
                        postZanClickListener.postZanListClickListener(clickBean);
                    }
                }
            });

            ZanCountLy.setTag(R.id.selected_view, bean);
            ZanCountLy.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // The animation runs on the icon inside this layout before the click is handed
                    // to the listener.
                    AnimationsUtils.forumZanAnim(v.findViewById(R.id.forum_zan_iv));
                    ForumBBsListBean clickBean = (ForumBBsListBean) v.getTag(R.id.selected_view);
                    if (postZanClickListener != null) {
                        postZanClickListener.postZanClickListener(clickBean);
                    }
                }
            });

            // good_flag 0 means not liked yet.
            if (bean.good_flag == 0) {
                zanIv.setImageResource(R.drawable.forum_topic_zan_normal);
            } else {
                zanIv.setImageResource(R.drawable.forum_topic_zan_pressed);
            }

        }

        public ImageView zanIv;
        public TextView zanCountTv;
        public TextView zanUsersTv;

        /**
         * Joins the likers' display names with "、". For example, two users give "A、B", and a null
         * or empty list gives "".
         */
        private String getZanUserStr(List<ForumRecentFansBean> data) {
            StringBuffer nameSb = new StringBuffer();
            if (data != null && !data.isEmpty()) {
                for (ForumRecentFansBean user : data) {
                    if (nameSb.length() > 0) {
                        nameSb.append("、");
                    }
                    String chinaCaption = com.melritra.zailuliang.utils.StringUtils.getNickName(user.nickName, user.id);
                    nameSb.append(chinaCaption);
                }
            }
            return nameSb.toString();
        }

    }

}
