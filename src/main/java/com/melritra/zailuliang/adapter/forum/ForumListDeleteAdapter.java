/*
 * Shows a list of forum posts in a RecyclerView using two row layouts: a theme row for posts whose
 * bbs_type is 1 or 3, and a vote row for every other type. The constructor works out pixel sizes
 * from the screen width and builds the flag image spans once, and every row then shares them. Each
 * bind fills the row's views from its ForumBBsListBean and chooses how media is shown. For a theme
 * row that is a video, a grid or a single picture; for a vote row it is an image grid or a bar
 * list. The title is built from flag tokens that are then swapped for image spans. Taps are passed
 * to listeners set from outside, using the row position captured at bind time, and picture taps
 * open an image viewer through IntentUtils.
 */
package com.melritra.zailuliang.adapter.forum;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.text.Html;
import android.text.SpannableString;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.FrameLayout;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.melritra.zailuliang.R;
import com.melritra.zailuliang.activity.forum.ForumVideoPayActivity;
import com.melritra.zailuliang.callback.ForumMoveTopListener;
import com.melritra.zailuliang.core.manager.BitmapManager;
import com.melritra.zailuliang.core.utils.DensityUtils;
import com.melritra.zailuliang.core.utils.StringUtils;
import com.melritra.zailuliang.data.entity.PhotoItem;
import com.melritra.zailuliang.data.forum.ForumBBsImagsEntity;
import com.melritra.zailuliang.data.forum.ForumBBsListBean;
import com.melritra.zailuliang.data.forum.ForumRecentFansBean;
import com.melritra.zailuliang.data.forum.ForumVideoParameterEntity;
import com.melritra.zailuliang.data.forum.ForumVoteChoicesEntity;
import com.melritra.zailuliang.listener.ForumCollectDeleteListener;
import com.melritra.zailuliang.listener.ForumHeadClickListener;
import com.melritra.zailuliang.listener.OnTouchInvalidPositionListener;
import com.melritra.zailuliang.listener.PostItemClickListener;
import com.melritra.zailuliang.listener.PostTitleShowListener;
import com.melritra.zailuliang.utils.CustomLinkMovementMethod;
import com.melritra.zailuliang.utils.DateUtils;
import com.melritra.zailuliang.utils.ForumUtils;
import com.melritra.zailuliang.utils.IntentUtils;
import com.melritra.zailuliang.utils.PhoneUtils;
import com.melritra.zailuliang.utils.Util;
import com.melritra.zailuliang.view.ForumPostGridView;
import com.melritra.zailuliang.view.UserPerInfoView;
import com.melritra.zailuliang.view.roundimage.RoundedImageView;
import com.melritra.zailuliang.widget.VerticalImageSpan;

import java.util.ArrayList;
import java.util.List;

/**
 * 我的收藏 帖子adapter
 */
public class ForumListDeleteAdapter extends RecyclerView.Adapter implements View.OnClickListener {

    /**
     * Compared with each post's userid during bind to decide whether the admin layout is shown.
     * The setter does not refresh any rows, so rows already on screen change only when they are
     * bound again.
     */
    private String myUserId;

    public void setUserId(String userId) {
        myUserId = userId;
    }

    private PostItemClickListener postItemClickListener;
    private PostTitleShowListener postTitleShowListener;
    private ForumMoveTopListener moveTopListener;
    private ForumHeadClickListener headClickListener;
    private ForumCollectDeleteListener collectDeleteListener;
    private BitmapManager mImageLoader = BitmapManager.get();
    /**
     * Created once in initFlagImg and reused in every row's title. Each span covers one flag token
     * in the text built by setImageTypeFlag.
     */
    private VerticalImageSpan compImageSpan, recomImageSpan, sportImageSpan, voteImageSpan, radioImageSpan, multipleImageSpan, overImageSpan, ingImageSpan;
    /**
     * Pixel sizes derived from the screen width in the constructor. Each holder reads them when it
     * is created, to size its grids, single image and video frame.
     */
    private int threePictureWidth, gvwidth, mVideoHeight, mVideoWidth;
    /**
     * Read only in the holder constructors, so a change made through setLineShow affects only
     * holders created after the call.
     */
    private boolean isShowLine = false;
    private boolean isDeleteVisible = false;//是否显示删除按钮
    /**
     * When true, bind hides the admin layout on every row, whatever the user id check decides.
     */
    private boolean isAdminVisible = false;//是否显示管理按钮
    private Context mCotenxt;
    private List<ForumBBsListBean> bbsBeanList;
    /**
     * View type codes returned by getItemViewType. TYPE_1 inflates the theme layout with
     * ViewHolder1, and TYPE_2 inflates the vote layout with ViewHolder2.
     */
    private final int TYPE_1 = 0, TYPE_2 = 1;
    private boolean isShowFrom = false;//是否显示标题来源

    public ForumListDeleteAdapter(Context context, List<ForumBBsListBean> bbslist, int width) {
        mCotenxt = context;
        bbsBeanList = bbslist;
        threePictureWidth = width;
        isShowLine = false;
        // Grid width is the screen width minus 20 dp and minus a side strip of 110/640 of the
        // screen. For example, a 1080 px screen where 20 dp is 60 px gives a strip of 185 px
        // (1080*110/640 = 185.6, truncated) and a grid of 1080 - 60 - 185 = 835 px.
        int mGridViewW = (int) (DensityUtils.getScreenW(context) * 110.0F / 640.0F);
        gvwidth = DensityUtils.getScreenW(mCotenxt) - DensityUtils.dip2px(mCotenxt, 20) - mGridViewW;
        // Cell size for three pictures per grid row: 10 dp of spacing is taken off the grid width
        // and the rest is split in three. The cast to int happens before the division, so the
        // division is an integer one. With gvwidth 835 px and 10 dp as 30 px, this gives (835 -
        // 30) / 3 = 268 px.
        this.threePictureWidth = (int) ((float) gvwidth - (DensityUtils.dip2px(mCotenxt, 10))) / 3;

        // The video frame is the screen width less 20 dp and 45 dp, and its height is 560/1000 of
        // that width. The multiplication runs before the division, so precision is lost only at
        // the end. For example, 1080 - 60 - 135 = 885 px wide gives 885 * 560 / 1000 = 495 px
        // (495.6 truncated).
        mVideoWidth = DensityUtils.getScreenW(context) - DensityUtils.dip2px(mCotenxt, 20) - DensityUtils.dip2px(mCotenxt, 45);
        mVideoHeight = mVideoWidth * 560 / 1000;

        initFlagImg();
    }

    public void setLineShow(boolean isShow) {
        isShowLine = isShow;
    }

    public void setDeleteVisible(boolean isVisible) {
        isDeleteVisible = isVisible;
    }

    public void setAdminVisible(boolean isVisible) {
        isAdminVisible = isVisible;
    }

    public void setIsShowFrom(boolean isShow) {
        isShowFrom = isShow;
    }

    /**
     * Loads the eight flag drawables and fixes each one at 15 dp high, with a width that keeps the
     * drawable's own aspect ratio. For example, a 60x30 drawable at a height of 45 px gets width
     * 60 * 45 / 30 = 90. Bounds must be set here because an ImageSpan draws its drawable inside
     * those bounds.
     */
    private void initFlagImg() {
        Drawable compDrawable = mCotenxt.getResources().getDrawable(R.drawable.forum_post_digest_icon);
        int height = DensityUtils.dip2px(mCotenxt, 15);
        compDrawable.setBounds(0, 0, compDrawable.getMinimumWidth() * height / compDrawable.getMinimumHeight(), height);
        compImageSpan = new VerticalImageSpan(compDrawable);

        Drawable recomDrawable = mCotenxt.getResources().getDrawable(R.drawable.forum_post_recommed_icon);
        recomDrawable.setBounds(0, 0, recomDrawable.getMinimumWidth() * height / recomDrawable.getMinimumHeight(), height);
        recomImageSpan = new VerticalImageSpan(recomDrawable);

        Drawable sportDrawable = mCotenxt.getResources().getDrawable(R.drawable.forum_post_sport_icon);
        sportDrawable.setBounds(0, 0, sportDrawable.getMinimumWidth() * height / sportDrawable.getMinimumHeight(), height);
        sportImageSpan = new VerticalImageSpan(sportDrawable);

        Drawable voteDrawable = mCotenxt.getResources().getDrawable(R.drawable.forum_post_vote_icon);
        voteDrawable.setBounds(0, 0, voteDrawable.getMinimumWidth() * height / voteDrawable.getMinimumHeight(), height);
        voteImageSpan = new VerticalImageSpan(voteDrawable);

        Drawable radioDrawable = mCotenxt.getResources().getDrawable(R.drawable.forum_post_radio_icon);
        radioDrawable.setBounds(0, 0, radioDrawable.getMinimumWidth() * height / radioDrawable.getMinimumHeight(), height);
        radioImageSpan = new VerticalImageSpan(radioDrawable);

        Drawable overDrawable = mCotenxt.getResources().getDrawable(R.drawable.forum_post_over_icon);
        overDrawable.setBounds(0, 0, overDrawable.getMinimumWidth() * height / overDrawable.getMinimumHeight(), height);
        overImageSpan = new VerticalImageSpan(overDrawable);

        Drawable ingDrawable = mCotenxt.getResources().getDrawable(R.drawable.forum_post_ing_icon);
        ingDrawable.setBounds(0, 0, ingDrawable.getMinimumWidth() * height / ingDrawable.getMinimumHeight(), height);
        ingImageSpan = new VerticalImageSpan(ingDrawable);

        Drawable multipleDrawable = mCotenxt.getResources().getDrawable(R.drawable.forum_post_multiple_icon);
        multipleDrawable.setBounds(0, 0, multipleDrawable.getMinimumWidth() * height / multipleDrawable.getMinimumHeight(), height);
        multipleImageSpan = new VerticalImageSpan(multipleDrawable);
    }


    @Override
    public int getItemCount() {
        // A null list is treated as empty, so the RecyclerView asks for no rows and no bind ever
        // reads the list.
        return bbsBeanList != null ? bbsBeanList.size() : 0;
    }

    @Override
    public int getItemViewType(int position) {
        // Only called for positions below getItemCount, so the list is non-null at this point.
        ForumBBsListBean bbslistItem = bbsBeanList.get(position);

        // Types 1 and 3 use the theme layout. Type 2, and any other value including unknown ones,
        // falls through to the vote layout.
        if (bbslistItem.bbs_type == 1 || bbslistItem.bbs_type == 3) {
            return TYPE_1;
        } else if (bbslistItem.bbs_type == 2) {
            return TYPE_2;
        } else {
            return TYPE_2;
        }
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Any view type other than TYPE_1 inflates the vote layout, which matches getItemViewType
        // returning only those two codes.
        if (viewType == TYPE_1) {
            View view = LayoutInflater.from(mCotenxt).inflate(
                    R.layout.item_forum_post_theme_for_search, parent, false);
            return new ViewHolder1(view);
        } else {
            View view = LayoutInflater.from(mCotenxt).inflate(
                    R.layout.item_forum_post_vote, parent, false);
            return new ViewHolder2(view);
        }
    }

    private ViewHolder1 mViewHolder1 = null;
    private ViewHolder2 mViewHolder2 = null;

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position1) {
        final int position = position1;
        final ForumBBsListBean bbs = bbsBeanList.get(position1);
        // The type is worked out again from the bean, so the cast below matches the holder that
        // onCreateViewHolder built for the same type.
        int type = getItemViewType(position1);

        switch (type) {
            case TYPE_1:
                mViewHolder1 = (ViewHolder1) holder;
                setViewHolder1Show(mViewHolder1, bbs, position);
                break;
            case TYPE_2:
                mViewHolder2 = (ViewHolder2) holder;
                setViewHolder2Show(mViewHolder2, bbs, position);
                break;
        }
    }

    /**
     * Fills a theme row. Counts, author info and time come first, then the description and admin
     * area. All media views are hidden, and then exactly one media form is shown: video, grid or
     * single picture. Task status, click handlers, source line and the flagged title follow.
     */
    private void setViewHolder1Show(ViewHolder1 holder, ForumBBsListBean bbs, int position) {
        mImageLoader.display(holder.headIv_1, bbs.headimage);
        holder.replyNumberTv_1.setText("" + bbs.comment_count);
        holder.goodNumberTv_1.setText("" + bbs.good_count);
        // setCompoundDrawables uses the drawable's own bounds, so they are set to its minimum size
        // first; without bounds the icon would not be drawn.
        Drawable xdrawable = mCotenxt.getResources().getDrawable(R.drawable.forum_topic_zan_normal);
        xdrawable.setBounds(0, 0, xdrawable.getMinimumWidth(), xdrawable.getMinimumHeight());
        holder.goodNumberTv_1.setCompoundDrawables(xdrawable, null, null, null);
        holder.mUserInfo_ly_1.setNickNameTv(PhoneUtils.MobileNumFormat(bbs.nickname));
        holder.mUserInfo_ly_1.setLevelMt(bbs.mtitle);
        holder.mUserInfo_ly_1.setLevelValue(bbs.level + "");
        // lc is a hex color stored without the leading '#'. A value that is not valid hex makes
        // Color.parseColor throw IllegalArgumentException during bind.
        holder.mUserInfo_ly_1.setColor(Color.parseColor("#" + bbs.lc));
        holder.mUserInfo_ly_1.setMedalPicture(bbs.medal_pic);
        // 13 dp is turned into pixels and then into sp units, because setTextSize takes sp. The
        // nickname therefore ends up equal in size to 13 dp.
        holder.mUserInfo_ly_1.mNickNameTv.setTextSize(DensityUtils.px2sp(mCotenxt, DensityUtils.dip2px(mCotenxt,13)));
        holder.sendTimeTv_1.setText(DateUtils.forumTheCurrenTimeStr(bbs.creation_time));

        // An empty description hides the text view. Otherwise topic markup is turned into spans,
        // and the custom movement method makes those spans respond to taps.
        if (!TextUtils.isEmpty(bbs.content)) {
            holder.describeTv_1.setVisibility(View.VISIBLE);
            holder.describeTv_1.setText(ForumUtils.getTopicSpanStr(bbs.content));
            holder.describeTv_1.setMovementMethod(CustomLinkMovementMethod.getInstance());
        } else {
            holder.describeTv_1.setVisibility(View.GONE);
        }

        // Admin layout rule: it is shown when no user id has been set, or when the id matches the
        // post's author, and it is hidden for someone else's post. For example, myUserId "7" and
        // bbs.userid "9" gives GONE, while an empty myUserId gives VISIBLE.
        if (!TextUtils.isEmpty(myUserId) && myUserId.equals(bbs.userid)) {
            holder.adminLayout_1.setVisibility(View.VISIBLE);
        } else if (!TextUtils.isEmpty(myUserId)) {
            holder.adminLayout_1.setVisibility(View.GONE);
        } else {
            holder.adminLayout_1.setVisibility(View.VISIBLE);
        }

        // Applied after the user id rule, so this flag overrides it and hides the layout.
        if (isAdminVisible) {
            holder.adminLayout_1.setVisibility(View.GONE);
        }

        // Holders are reused across posts, so every media view is hidden first. Without this, a
        // row recycled from a video post could still show the video frame over a grid or picture.
        holder.one_iv.setVisibility(View.GONE);
        holder.pictureGv_1.setVisibility(View.GONE);
        holder.forumVideoLayout.setVisibility(View.GONE);

        // A post whose video field does not parse into video info gets null here and goes to the
        // image branches instead.
        mVideoEntity = Util.parseVideoInfo(bbs.video);
        if (mVideoEntity != null) {
            // 视频
            holder.forumVideoLayout.setVisibility(View.VISIBLE);
            holder.forumVideoDurationTv.setText(DateUtils.getVideoPayTime(mVideoEntity.getVideoTime()));
            if (bbs.images != null && bbs.images.size() > 0) {
                ForumBBsImagsEntity imagsEntity = bbs.images.get(0);
                // A portrait cover (taller than wide) is shown at its own aspect ratio inside the
                // fixed-height frame, with a blurred copy filling the background. A landscape or
                // square cover is shown as the background only.
                if (imagsEntity.h > imagsEntity.w) {
                    // 显示视频封面,高斯模糊显示视频背景色
                    holder.forumVideoIv.setVisibility(View.VISIBLE);
                    // Width that keeps the cover's aspect ratio at the frame height. For example,
                    // a 720x1280 cover with mVideoHeight 495 gives 720 * 495 / 1280 = 278 px.
                    holder.forumVideoIv.getLayoutParams().width = (int) (imagsEntity.w * mVideoHeight / imagsEntity.h);

                    mImageLoader.display(holder.forumVideoIv, imagsEntity.pic);
                    mImageLoader.loadNetworkDrawableBlurTransformation(holder.forumVideoBgIv, imagsEntity.pic, 10, 3);
                } else {
                    // 隐藏视频封面
                    holder.forumVideoIv.setVisibility(View.GONE);
                    mImageLoader.display(holder.forumVideoBgIv, imagsEntity.pic);
                }
                // The click handler reads the cover URL from this tag. A post without an image
                // clears the tag and the cover views, so the launcher gets no cover.
                holder.forumVideoLayout.setTag(imagsEntity.pic);
            } else {
                holder.forumVideoIv.setVisibility(View.GONE);
                holder.forumVideoBgIv.setImageDrawable(null);
                holder.forumVideoLayout.setTag(null);
            }
            // Opens the video screen with the raw video field, the cover read back from the view
            // tag, and the post id as a string. The bean is captured at bind time, so the tap
            // always refers to the post that was bound last.
            holder.forumVideoLayout.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    String tag = (String) v.getTag();
                    ForumVideoPayActivity.launcher(mCotenxt, bbs.video, tag, bbs.id + "", 2);
                }
            });

        } else if (bbs.img_count > 1) {
            // More than one image fills the grid, reusing the adapter the holder created once.
            // Passing img_count along with the image list lets the grid adapter use the total
            // count.
            holder.adapter.updateAdapter(bbs.images, bbs.img_count);
            holder.pictureGv_1.setAdapter(holder.adapter);
            holder.pictureGv_1.setOnItemClickListener(new PostThemeGridClickListener(bbs, 0));
            // Gives the grid a callback for touches that fall outside any cell. It always answers
            // false.
            holder.pictureGv_1.setOnTouchInvalidPositionListener(new OnTouchInvalidPositionListener() {

                @Override
                public boolean onTouchInvalidPosition(int motionEvent) {
                    return false;
                }
            });
            holder.one_iv.setVisibility(View.GONE);
            holder.pictureGv_1.setVisibility(View.VISIBLE);
        } else if (bbs.img_count == 1) {
            // A placeholder is set before loading, so a recycled row does not show the previous
            // post's picture while the new one loads. If the image list is empty, the picture view
            // stays hidden from the reset above.
            holder.one_iv.setImageResource(R.drawable.cs_pub_default_pic);
            if (bbs.images != null && bbs.images.size() > 0) {
                ForumBBsImagsEntity imagsEntity = bbs.images.get(0);
                holder.pictureGv_1.setVisibility(View.GONE);
                holder.one_iv.setVisibility(View.VISIBLE);
                // The height was fixed to threePictureWidth in the holder, so this width keeps the
                // thumbnail's aspect ratio. For example, tw 400 and th 300 with 268 px gives 400 *
                // 268 / 300 = 357 px.
                holder.one_iv.getLayoutParams().width = (int) (imagsEntity.tw * threePictureWidth / imagsEntity.th);
                holder.one_iv.setOnClickListener(new PostThremePictureClickListener(bbs, 0));
                mImageLoader.display(holder.one_iv, imagsEntity.thbpic);
            }
        } else {
            holder.one_iv.setVisibility(View.GONE);
            holder.pictureGv_1.setVisibility(View.GONE);
        }

        //任务时间状态
        if (bbs.bbs_type == 2
                || bbs.bbs_type == 3) {
            // Theme rows only carry types 1 and 3, so this status line appears only for type 3. It
            // shows the participant count, plus either a closed notice when the day count is zero
            // or negative, or the end date.
            int dayNo = DateUtils.getNowIntervalDays(bbs.end_time);
            if (dayNo <= 0) {
                holder.pointTv_1.setText(bbs.actual_count + "人参与,报名已截止");
            } else {
                holder.pointTv_1.setText(bbs.actual_count + "人参与,报名截止日期: " + bbs.end_time);
            }
            holder.pointTv_1.setVisibility(View.VISIBLE);
        } else {
            holder.pointTv_1.setVisibility(View.GONE);
        }
        // Each listener captures the adapter position at bind time. If the list changes without a
        // rebind, a tap reports the position the row had when it was bound.
        holder.llayout_theme_1.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (postItemClickListener != null) {
                    postItemClickListener.postItemClickListener(position);
                }
            }
        });

        holder.llayout_theme_1.setOnLongClickListener(new View.OnLongClickListener() {
            @Override
            public boolean onLongClick(View v) {
                // A long press asks for deletion only while delete mode is on. It always returns
                // true, so the long press is consumed and no click follows it.
                if (collectDeleteListener != null && isDeleteVisible) {
                    collectDeleteListener.OnCollectDeleteListener(position);
                }
                return true;
            }
        });
        // The source line is shown only when isShowFrom is on and type_name is not blank. The name
        // is colored with the post's tc hex color, or with a resource color when tc is blank.
        if (isShowFrom
                && !StringUtils.isNullWithTrim(bbs.type_name)) {

            if (!StringUtils.isNullWithTrim(bbs.tc)) {
                holder.tvComeForm_1.setText(Html.fromHtml(Util.jointStrColor("来自 ",
                        bbs.type_name, Color.parseColor("#" + bbs.tc))));
            } else {
                holder.tvComeForm_1.setText(Html.fromHtml(Util.jointStrColor("来自 ",
                        bbs.type_name, mCotenxt.getResources().getColor(R.color.mine_order_alipay_bg))));
            }
        } else {
            // When there is no source to show, the text is set to a single space rather than the
            // view being hidden.
            holder.tvComeForm_1.setText(" ");
        }

        holder.headIv_1.setOnClickListener(new HeadOnClickListener(position));
        holder.mUserInfo_ly_1.mNickNameTv.setOnClickListener(new HeadOnClickListener(position));
        // Unlike the long press, this button calls the delete listener whether or not delete mode
        // is on.
        holder.detele_iv_1.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (collectDeleteListener != null) {
                    collectDeleteListener.OnCollectDeleteListener(position);
                }
            }
        });
        // The like area is always hidden in these rows.
        holder.zanLy.setVisibility(View.GONE);

        // Done last, so the title view's visibility and text are both set by setImageTypeFlag and
        // not by earlier steps.
        setImageTypeFlag(bbs, holder.titleTv_1);
    }

    // 获取最近点赞的用户
    private String getZanUserStr(List<ForumRecentFansBean> list) {
        StringBuffer stringBuilder = new StringBuffer();
        if (list != null && !list.isEmpty()) {
            for (ForumRecentFansBean bean : list) {
                if (stringBuilder.length() > 0) {
                    stringBuilder.append("、");
                }
                stringBuilder.append(com.melritra.zailuliang.utils.StringUtils.getNickName(bean.nickName, bean.id));
            }
        }

        return stringBuilder.toString();
    }

    /**
     * Fills a vote row. It follows the same steps as the theme row for author, counts, description
     * and admin area, then shows the vote choices either as an image grid or as a bar list, and
     * adds the choice count and deadline text.
     */
    private void setViewHolder2Show(ViewHolder2 holder, ForumBBsListBean bbs, int position) {
        mImageLoader.display(holder.headIv_2, bbs.headimage);
        holder.mUserInfo_ly_2.setNickNameTv(PhoneUtils.MobileNumFormat(bbs.nickname));
        holder.mUserInfo_ly_2.setLevelMt(bbs.mtitle);
        holder.mUserInfo_ly_2.setLevelValue(bbs.level + "");
        holder.mUserInfo_ly_2.setColor(Color.parseColor("#" + bbs.lc));
        holder.mUserInfo_ly_2.setMedalPicture(bbs.medal_pic);
        holder.mUserInfo_ly_2.mNickNameTv.setTextSize(DensityUtils.px2sp(mCotenxt, DensityUtils.dip2px(mCotenxt,13)));
        holder.sendTimeTv_2.setText(DateUtils.forumTheCurrenTimeStr(bbs.creation_time));
        holder.replayNumberTv_2.setText("" + bbs.comment_count);
        holder.goodNumberTv_2.setText("" + bbs.good_count);
        Drawable xdrawable = mCotenxt.getResources().getDrawable(R.drawable.forum_topic_zan_normal);
        xdrawable.setBounds(0, 0, xdrawable.getMinimumWidth(), xdrawable.getMinimumHeight());
        holder.goodNumberTv_2.setCompoundDrawables(xdrawable, null, null, null);

        // The plain title is written here and then replaced by the flagged title at the end of
        // this method.
        holder.titleTv_2.setText(bbs.title);
        if (!TextUtils.isEmpty(bbs.content)) {
            holder.describeTv_2.setText(ForumUtils.getTopicSpanStr(bbs.content));
            holder.describeTv_2.setMovementMethod(CustomLinkMovementMethod.getInstance());
            holder.describeTv_2.setVisibility(View.VISIBLE);
        } else {
            holder.describeTv_2.setVisibility(View.GONE);
        }

        // Same admin layout rule as for theme rows: shown when no user id has been set or when the
        // post is the user's own, and always hidden when isAdminVisible is on.
        if (!TextUtils.isEmpty(myUserId) && myUserId.equals(bbs.userid)) {
            holder.adminLayout_2.setVisibility(View.VISIBLE);
        } else if (!TextUtils.isEmpty(myUserId)) {
            holder.adminLayout_2.setVisibility(View.GONE);
        } else {
            holder.adminLayout_2.setVisibility(View.VISIBLE);
        }

        if (isAdminVisible) {
            holder.adminLayout_2.setVisibility(View.GONE);
        }

        // When the post has images, the choices are shown as an image grid whose cells open the
        // vote image viewer. Otherwise they are shown as bars sized against vote_count.
        if (bbs.img_count > 0) {
            holder.pictureLv_2.setVisibility(View.GONE);

            holder.pictureGv_2.setVisibility(View.VISIBLE);

            holder.adapter1.updateAdapter(bbs.vote_choices);
            holder.pictureGv_2.setAdapter(holder.adapter1);
            holder.pictureGv_2.setOnItemClickListener(new PostThemeGridClickListener(bbs, 1));
        } else {
            holder.pictureLv_2.setVisibility(View.VISIBLE);
            holder.pictureGv_2.setVisibility(View.GONE);
            holder.barAdapter.updateAdapter(bbs.vote_choices, bbs.vote_count);
            holder.pictureLv_2.setAdapter(holder.barAdapter);
            // A tap on any bar opens the whole post, just like a tap on the row; the tapped bar's
            // index is not passed on.
            holder.pictureLv_2.setOnItemClickListener(new AdapterView.OnItemClickListener() {
                @Override
                public void onItemClick(AdapterView<?> parent, View view, int p, long id) {
                    if (postItemClickListener != null) {
                        postItemClickListener.postItemClickListener(position);
                    }
                }
            });
        }

        if (isShowFrom
                && !StringUtils.isNullWithTrim(bbs.type_name)) {
            if (!StringUtils.isNullWithTrim(bbs.tc)) {
                holder.tvComeForm_2.setText(Html.fromHtml(Util.jointStrColor("来自 ",
                        bbs.type_name, Color.parseColor("#" + bbs.tc))));
            } else {
                holder.tvComeForm_2.setText(Html.fromHtml(Util.jointStrColor("来自 ",
                        bbs.type_name, mCotenxt.getResources().getColor(R.color.mine_order_alipay_bg))));
            }
        } else {
            holder.tvComeForm_2.setText(" ");
        }

        // Shows the number of choices and the deadline. A day count of zero or less shows the end
        // date; a positive count shows the days left. For example, dayNo 3 gives "距离投票截止还有3天".
        holder.pointTv_2.setText("共" + bbs.choice_count + "个选项");
        int dayNo = DateUtils.getNowIntervalDays(bbs.end_time);
        if (dayNo <= 0) {
            holder.lastTv_2.setText("投票截止日期" + bbs.end_time);
        } else {
            holder.lastTv_2.setText("距离投票截止还有" + dayNo + "天");
        }
        // Same long-press rule as theme rows: deletion only in delete mode, and the event is
        // always consumed.
        holder.llayout_post_vote.setOnLongClickListener(new View.OnLongClickListener() {
            @Override
            public boolean onLongClick(View v) {
                if (collectDeleteListener != null && isDeleteVisible) {
                    collectDeleteListener.OnCollectDeleteListener(position);
                }
                return true;
            }
        });
        holder.llayout_post_vote.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (postItemClickListener != null) {
                    postItemClickListener.postItemClickListener(position);
                }
            }
        });

        holder.headIv_2.setOnClickListener(new HeadOnClickListener(position));
        holder.mUserInfo_ly_2.mNickNameTv.setOnClickListener(new HeadOnClickListener(position));
        // The delete button ignores delete mode here too and calls the listener whenever one is
        // set.
        holder.detele_iv_2.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (collectDeleteListener != null) {
                    collectDeleteListener.OnCollectDeleteListener(position);
                }
            }
        });
        holder.zanLy.setVisibility(View.GONE);

        setImageTypeFlag(bbs, holder.titleTv_2);
    }

    /**
     * Reused for every title build. setImageTypeFlag clears it first, so each call starts from
     * empty text.
     */
    private StringBuilder stringBuilder = new StringBuilder();
    /**
     * Placeholder tokens written into the title text and then covered by the matching image span.
     * Each token is appended at most once per title.
     */
    private static final String FLAG_COMPE = "[#compe]";
    private static final String FLAG_RECOMMEND = "[#recomm]";
    private static final String FLAG_SPORT = "[#sport]";
    private static final String FLAG_VOTE = "[#vote]";
    private static final String FLAG_RADIO = "[#radio]";
    private static final String FLAG_MULTIPLE = "[#multiple]";
    private static final String FLAG_OVER = "[#over]";
    private static final String FLAG_COME_ING = "[#ing]";

    /***
     * 加载精华精选等图标
     *
     * @param bbs
     * @param titleTv
     */
    private void setImageTypeFlag(ForumBBsListBean bbs, TextView titleTv) {
        // The buffer holds the previous row's title, so it must be emptied before appending.
        stringBuilder.setLength(0);

        if (bbs.isTop == 1) {
            stringBuilder.append(FLAG_COMPE);
        }
        if (bbs.recommend == 1) {
            stringBuilder.append(FLAG_RECOMMEND);
        }

        /* 竞赛帖标志 */
        if (bbs.bbs_type == 3) {
            stringBuilder.append(FLAG_SPORT);
        } else if (bbs.bbs_type == 2) {
            stringBuilder.append(FLAG_VOTE);
        }
        if (!StringUtils.isNullWithTrim(bbs.title)) {
            stringBuilder.append(bbs.title);
        }
        /* 竞赛帖状态验证 */
        if (bbs.bbs_type == 3) {
            if (DateUtils.compareYYMMDDHHMMSS(bbs.end_time)) {
                stringBuilder.append(FLAG_OVER);
            } else {
                stringBuilder.append(FLAG_COME_ING);
            }
        }

        // A vote post gets a radio flag when vote_type is 0 and a multiple-choice flag otherwise,
        // followed by the same over or in-progress status check.
        if (bbs.bbs_type == 2) {
            if (bbs.vote_type == 0) {
                // 单选
                stringBuilder.append(FLAG_RADIO);
                if (DateUtils.compareYYMMDDHHMMSS(bbs.end_time)) {
                    stringBuilder.append(FLAG_OVER);
                } else {
                    stringBuilder.append(FLAG_COME_ING);
                }
            } else {
                // 多选
                stringBuilder.append(FLAG_MULTIPLE);
                if (DateUtils.compareYYMMDDHHMMSS(bbs.end_time)) {
                    stringBuilder.append(FLAG_OVER);
                } else {
                    stringBuilder.append(FLAG_COME_ING);
                }
            }
        }

        // The text is copied into a SpannableString. Each indexOf finds the single place where a
        // token was appended, and the span covers exactly that token's characters, so the token's
        // letters are replaced on screen by the icon.
        SpannableString spannableString = new SpannableString(stringBuilder);
        // 精华帖
        int compHeadV = stringBuilder.indexOf(FLAG_COMPE);
        int compLenV = FLAG_COMPE.length();
        if (compHeadV >= 0) {
            spannableString.setSpan(compImageSpan, compHeadV, compHeadV + compLenV, 1);
        }

        int recoHeadV = stringBuilder.indexOf(FLAG_RECOMMEND);
        int recoLenV = FLAG_RECOMMEND.length();
        if (recoHeadV >= 0) {
            spannableString.setSpan(recomImageSpan, recoHeadV, recoHeadV + recoLenV, 1);
        }

        int sportHeadV = stringBuilder.indexOf(FLAG_SPORT);
        int sportLenV = FLAG_SPORT.length();
        if (sportHeadV >= 0) {
            spannableString.setSpan(sportImageSpan, sportHeadV, sportHeadV + sportLenV, 1);
        }

        int voteHeadV = stringBuilder.indexOf(FLAG_VOTE);
        int voteLenV = FLAG_VOTE.length();
        if (voteHeadV >= 0) {
            spannableString.setSpan(voteImageSpan, voteHeadV, voteHeadV + voteLenV, 1);
        }

        int radioHeadV = stringBuilder.indexOf(FLAG_RADIO);
        int radioLenV = FLAG_RADIO.length();
        if (radioHeadV >= 0) {
            spannableString.setSpan(radioImageSpan, radioHeadV, radioHeadV + radioLenV, 1);
        }

        int multipleHeadV = stringBuilder.indexOf(FLAG_MULTIPLE);
        int multipleLenV = FLAG_MULTIPLE.length();
        if (multipleHeadV >= 0) {
            spannableString.setSpan(multipleImageSpan, multipleHeadV, multipleHeadV + multipleLenV, 1);
        }

        int overHeadV = stringBuilder.indexOf(FLAG_OVER);
        int overLenV = FLAG_OVER.length();
        if (overHeadV >= 0) {
            spannableString.setSpan(overImageSpan, overHeadV, overHeadV + overLenV, 1);
        }

        int comeIngHeadV = stringBuilder.indexOf(FLAG_COME_ING);
        int comeIngLenV = FLAG_COME_ING.length();
        if (comeIngHeadV >= 0) {
            spannableString.setSpan(ingImageSpan, comeIngHeadV, comeIngHeadV + comeIngLenV, 1);
        }
        // A post with no flags and a blank title produces empty text, and the title view is
        // hidden.
        if (spannableString.length() > 0) {
            titleTv.setVisibility(View.VISIBLE);
        } else {
            titleTv.setVisibility(View.GONE);
        }
        titleTv.setText(spannableString);
    }

    /**
     * Written in each theme-row bind from the post's video field and read again within that same
     * bind.
     */
    private ForumVideoParameterEntity mVideoEntity;

    @Override
    public void onClick(View v) {

    }

    /**
     * Reports taps on the avatar or nickname to the head listener, using the position captured
     * when the row was bound.
     */
    public class HeadOnClickListener implements View.OnClickListener {
        private int mPosition;

        public HeadOnClickListener(int position) {
            mPosition = position;
        }

        @Override
        public void onClick(View v) {
            if (headClickListener != null) {
                headClickListener.FormHeadItemClickListener(mPosition);
            }
        }
    }

    /**
     * Handles taps on grid cells. Type 0 opens the post's images and type 1 opens the vote choice
     * images, each starting at the tapped cell's index.
     */
    public class PostThemeGridClickListener implements AdapterView.OnItemClickListener {
        private ForumBBsListBean bean;
        private int type;

        public PostThemeGridClickListener(ForumBBsListBean bean, int type) {
            this.bean = bean;
            this.type = type;
        }

        @Override
        public void onItemClick(AdapterView<?> parent, View v, int position, long id) {
            switch (type) {
                case 0:
                    //帖子图片放大
                    toPicture(position, bean.images);
                    break;
                case 1:
                    //投票图片放大
                    toPictureVote(position, bean.vote_choices);
                    break;
            }
        }
    }

    /**
     * Opens the image viewer from the single picture view, always at the index given when the
     * listener was created.
     */
    public class PostThremePictureClickListener implements View.OnClickListener {
        private ForumBBsListBean bean;
        private int position;

        public PostThremePictureClickListener(ForumBBsListBean bean, int position) {
            this.bean = bean;
            this.position = position;
        }

        @Override
        public void onClick(View v) {
            toPicture(position, bean.images);
        }
    }

    /**
     * Turns the post's images into PhotoItems holding thumbnail and full URLs in list order, then
     * opens the viewer at the given index. A null list opens nothing.
     */
    private void toPicture(int position, List<ForumBBsImagsEntity> images) {
        if (images != null) {
            ArrayList<PhotoItem> photolist = new ArrayList<PhotoItem>();
            for (ForumBBsImagsEntity imageBean : images) {
                PhotoItem photoItem = new PhotoItem();
                photoItem.setThb_url(imageBean.thbpic);
                photoItem.setUrl(imageBean.pic);
                photolist.add(photoItem);
            }
            IntentUtils.showImgsActivity(mCotenxt, photolist, position);
        }
    }

    /**
     * Same as toPicture, but the URLs come from each vote choice's thumbnail and picture.
     */
    private void toPictureVote(int position, List<ForumVoteChoicesEntity> voteImages) {
        if (voteImages != null) {
            ArrayList<PhotoItem> photolist = new ArrayList<PhotoItem>();
            for (ForumVoteChoicesEntity voteInfo : voteImages) {
                PhotoItem photoItem = new PhotoItem();
                photoItem.setThb_url(voteInfo.getThbpic());
                photoItem.setUrl(voteInfo.getPic());
                photolist.add(photoItem);
            }
            IntentUtils.showImgsActivity(mCotenxt, photolist, position);
        }
    }

    /**
     * Sets the handler for taps that open a post. Every call site checks it for null, so a row
     * without a listener ignores taps.
     */
    public void setPostItemClickListener(PostItemClickListener listener) {
        postItemClickListener = listener;
    }

    public void setPostTitleShowListener(PostTitleShowListener listener) {
        postTitleShowListener = listener;
    }

    public void setMoveToListener(ForumMoveTopListener listener) {
        moveTopListener = listener;
    }

    public void setHeadItemClickListener(ForumHeadClickListener listener) {
        headClickListener = listener;
    }

    /**
     * Sets the handler for the delete button and for long presses in delete mode. It receives the
     * row position captured at bind time.
     */
    public void setDeleteListener(ForumCollectDeleteListener listener) {
        collectDeleteListener = listener;
    }

    /**
     * Vote row holder. It looks up views once, creates its own grid and bar adapters, and sizes
     * the grid to gvwidth, so it must be built after the constructor has computed that width.
     */
    public class ViewHolder2 extends RecyclerView.ViewHolder {

        public UserPerInfoView mUserInfo_ly_2;
        public TextView replayNumberTv_2, sendTimeTv_2, goodNumberTv_2, titleTv_2, describeTv_2, pointTv_2, lastTv_2;
        public TextView tvComeForm_2;
        public RoundedImageView headIv_2;
        public GridView pictureGv_2;
        public ListView pictureLv_2;
        public ForumPostVoteAdapter adapter1;
        public ForumPostVoteBarAdapter barAdapter;
        public LinearLayout llayout_post_vote;

        public View view_2;

        public LinearLayout show_layout_2;

        public LinearLayout adminLayout_2;
        public TextView detele_iv_2;

        public View zanLy;
        public ImageView zanIv;
        public TextView zanCountTv;
        public TextView zanUsersTv;
        public View ZanCountLy;

        public ViewHolder2(View itemView) {
            super(itemView);
            mUserInfo_ly_2 = (UserPerInfoView) itemView.findViewById(R.id.user_ly);
            tvComeForm_2 = (TextView) itemView.findViewById(R.id.come_from_tv);
            headIv_2 = (RoundedImageView) itemView.findViewById(R.id.type_head_iv);
            replayNumberTv_2 = (TextView) itemView.findViewById(R.id.reply_number_tv);
            goodNumberTv_2 = (TextView) itemView.findViewById(R.id.good_number_tv);
            sendTimeTv_2 = (TextView) itemView.findViewById(R.id.send_time_tv);
            titleTv_2 = (TextView) itemView.findViewById(R.id.title_tv);
            describeTv_2 = (TextView) itemView.findViewById(R.id.describe_tv);
            pictureGv_2 = (GridView) itemView.findViewById(R.id.picture_gv);
            // The grid is set to the width computed from the screen, overriding the width from the
            // layout file.
            pictureGv_2.getLayoutParams().width = gvwidth;
            pictureLv_2 = (ListView) itemView.findViewById(R.id.picture_lv);
            pointTv_2 = (TextView) itemView.findViewById(R.id.point_tv);
            lastTv_2 = (TextView) itemView.findViewById(R.id.last_tv);
            llayout_post_vote = (LinearLayout) itemView.findViewById(R.id.llayout_post_vote);

            // Each holder gets its own pair of adapters. Bind replaces their data and sets them on
            // the views again for every post.
            adapter1 = new ForumPostVoteAdapter(mCotenxt, threePictureWidth);
            pictureGv_2.setAdapter(adapter1);

            barAdapter = new ForumPostVoteBarAdapter(mCotenxt);
            pictureLv_2.setAdapter(barAdapter);

            view_2 = itemView.findViewById(R.id.view_2);
            show_layout_2 = (LinearLayout) itemView.findViewById(R.id.admin_show_layout);
            // The admin show layout starts hidden, and nothing in bind shows it again.
            show_layout_2.setVisibility(View.GONE);
            // The divider follows isShowLine as it was when this holder was created; bind never
            // changes it.
            if (isShowLine) {
                view_2.setVisibility(View.VISIBLE);
            } else {
                view_2.setVisibility(View.GONE);
            }

            adminLayout_2 = (LinearLayout) itemView.findViewById(R.id.llayout_admin);

            detele_iv_2 = (TextView) itemView.findViewById(R.id.collect_detele_iv);

            zanLy = itemView.findViewById(R.id.forum_zan_ly);
            zanIv = (ImageView) itemView.findViewById(R.id.forum_zan_iv);
            zanCountTv = (TextView) itemView.findViewById(R.id.forum_zan_usercount_tv);
            zanUsersTv = (TextView) itemView.findViewById(R.id.forum_zan_users_tv);
            ZanCountLy = itemView.findViewById(R.id.forum_zan_count_ly);
        }
    }

    /**
     * Theme row holder. It sizes the picture grid, the single image and the video frame from the
     * values computed in the adapter constructor, and creates one grid adapter that bind reuses.
     */
    public class ViewHolder1 extends RecyclerView.ViewHolder {

        public UserPerInfoView mUserInfo_ly_1;
        public TextView replyNumberTv_1, sendTimeTv_1, goodNumberTv_1, titleTv_1, describeTv_1, pointTv_1;
        public TextView tvComeForm_1;
        public ForumPostGridView pictureGv_1;
        public ForumPostThemeAdapter adapter;
        public RoundedImageView headIv_1;
        public ImageView one_iv;
        public View view_1;
        public LinearLayout show_layout_1;
        public LinearLayout llayout_theme_1;
        public TextView detele_iv_1;

        public FrameLayout forumVideoLayout;
        public RelativeLayout forumVideoParentLayout;
        public ImageView forumVideoBgIv;
        public ImageView forumVideoIv;
        public ImageView forumVideoPayIv;//视频付费图标
        public TextView forumVideoDurationTv;

        public LinearLayout adminLayout_1;

        public View zanLy;
        public ImageView zanIv;
        public TextView zanCountTv;
        public TextView zanUsersTv;
        public View ZanCountLy;

        public ViewHolder1(View itemView) {
            super(itemView);
            mUserInfo_ly_1 = (UserPerInfoView) itemView.findViewById(R.id.user_ly);
            headIv_1 = (RoundedImageView) itemView.findViewById(R.id.type_head_iv);
            replyNumberTv_1 = (TextView) itemView.findViewById(R.id.reply_number_tv);
            goodNumberTv_1 = (TextView) itemView.findViewById(R.id.good_number_tv);
            sendTimeTv_1 = (TextView) itemView.findViewById(R.id.send_time_tv);
            titleTv_1 = (TextView) itemView.findViewById(R.id.title_tv);
            describeTv_1 = (TextView) itemView.findViewById(R.id.describe_tv);
            pictureGv_1 = (ForumPostGridView) itemView.findViewById(R.id.picture_gv);
            pictureGv_1.getLayoutParams().width = gvwidth;
            pointTv_1 = (TextView) itemView.findViewById(R.id.point_tv);
            one_iv = (ImageView) itemView.findViewById(R.id.one_iv);
            // Fixes the single picture's height to one grid cell. Bind then sets a width that
            // keeps the image's aspect ratio.
            one_iv.getLayoutParams().height = threePictureWidth;

            adapter = new ForumPostThemeAdapter(mCotenxt, threePictureWidth);
            pictureGv_1.setAdapter(adapter);
            view_1 = itemView.findViewById(R.id.view_1);
            show_layout_1 = (LinearLayout) itemView.findViewById(R.id.admin_show_layout);
            show_layout_1.setVisibility(View.GONE);
            tvComeForm_1 = (TextView) itemView.findViewById(R.id.come_from_tv);
            if (isShowLine) {
                view_1.setVisibility(View.VISIBLE);
            } else {
                view_1.setVisibility(View.GONE);
            }
            llayout_theme_1 = (LinearLayout) itemView.findViewById(R.id.llayout_theme);
            detele_iv_1 = (TextView) itemView.findViewById(R.id.collect_detele_iv);

            forumVideoLayout = (FrameLayout) itemView.findViewById(R.id.forum_video_layout);
            forumVideoParentLayout = (RelativeLayout) itemView.findViewById(R.id.forum_video_parent_layout);
            forumVideoBgIv = (ImageView) itemView.findViewById(R.id.forum_video_bg_iv);
            forumVideoIv = (ImageView) itemView.findViewById(R.id.forum_video_iv);
            forumVideoPayIv = (ImageView) itemView.findViewById(R.id.forum_video_pay_iv);
            forumVideoDurationTv = (TextView) itemView.findViewById(R.id.forum_video_duration_tv);
            // The video frame height is fixed here, and bind derives the portrait cover's width
            // from this same height.
            forumVideoLayout.getLayoutParams().height = mVideoHeight;

            adminLayout_1 = (LinearLayout) itemView.findViewById(R.id.llayout_admin);

            zanLy = itemView.findViewById(R.id.forum_zan_ly);
            zanIv = (ImageView) itemView.findViewById(R.id.forum_zan_iv);
            zanCountTv = (TextView) itemView.findViewById(R.id.forum_zan_usercount_tv);
            zanUsersTv = (TextView) itemView.findViewById(R.id.forum_zan_users_tv);
            ZanCountLy = itemView.findViewById(R.id.forum_zan_count_ly);
        }
    }
}
