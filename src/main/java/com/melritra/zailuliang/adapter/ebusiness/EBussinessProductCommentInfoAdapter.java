/*
 * Binds product comments: avatar, date, name or anonymous label, a half-scaled star rating, text,
 * a picture grid, an optional voice clip and video thumbnail, and the shop and platform replies.
 * The two-argument constructor uses the list layout and leaves mIsProductDetails false; the
 * three-argument one uses the product-details layout. The adapter is its own click listener for
 * the name and avatar and finds the comment again from the view tag, while the video frame opens
 * the video player. Reply rows are hidden at the start of each bind and shown again only for the
 * replies present.
 */
package com.melritra.zailuliang.adapter.ebusiness;

import android.content.Context;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RatingBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.cardview.widget.CardView;

import com.melritra.zailuliang.R;
import com.melritra.zailuliang.activity.forum.ForumMyHomePageActivity;
import com.melritra.zailuliang.activity.forum.ForumVideoPayActivity;
import com.melritra.zailuliang.adapter.find.CommentPictureAdapter;
import com.melritra.zailuliang.core.manager.BitmapManager;
import com.melritra.zailuliang.core.utils.DensityUtils;
import com.melritra.zailuliang.core.utils.TimeUtil;
import com.melritra.zailuliang.core.widget.RecyclerBaseAdapter;
import com.melritra.zailuliang.core.widget.RecyclerBaseHolder;
import com.melritra.zailuliang.data.ebusiness.EbProdDetailsCommentEntity;
import com.melritra.zailuliang.data.forum.ForumVideoParameterEntity;
import com.melritra.zailuliang.ease.VoiceView;
import com.melritra.zailuliang.utils.DateUtils;
import com.melritra.zailuliang.utils.NumberDisplyFormat;
import com.melritra.zailuliang.utils.PhoneUtils;
import com.melritra.zailuliang.utils.RunErrandsUtil;
import com.melritra.zailuliang.utils.StringUtils;
import com.melritra.zailuliang.view.CircleImageView;
import com.melritra.zailuliang.view.IGridView;

import java.util.List;

/**
 * 功能描述:商品详情评论
 */
public class EBussinessProductCommentInfoAdapter extends RecyclerBaseAdapter<EbProdDetailsCommentEntity> implements View.OnClickListener {

    private BitmapManager mImageLoader = BitmapManager.get();

    private boolean mIsProductDetails;

    public EBussinessProductCommentInfoAdapter(Context context, List<EbProdDetailsCommentEntity> datas) {
        super(context, datas, R.layout.ebussiness_product_commentinfo_item_layout);
    }

    public EBussinessProductCommentInfoAdapter(Context context, List<EbProdDetailsCommentEntity> datas, boolean isProductDetails) {
        super(context, datas, R.layout.ebussiness_product_details_commentinfo_item_layout);
        this.mIsProductDetails = isProductDetails;
    }

    @Override
    protected void convert(RecyclerBaseHolder holder, final EbProdDetailsCommentEntity datas) {
        CircleImageView headIconIv = (CircleImageView) holder.getView(R.id.icon_iv);
        TextView commeTimeTv = (TextView) holder.getView(R.id.comme_time_tv);
        TextView name = (TextView) holder.getView(R.id.username_tv);
        RatingBar ratbar = (RatingBar) holder.getView(R.id.discuss_grade_ratbar);
        TextView contentTv = (TextView) holder.getView(R.id.comme_content_tv);
        IGridView picturesView = (IGridView) holder.getView(R.id.discuss_show_picture);
        // A new picture adapter is created and attached on every bind, so grid contents are never
        // shared between recycled rows.
        final CommentPictureAdapter mCommentPicturesAdapter = new CommentPictureAdapter(mContext, 0);
        picturesView.setAdapter(mCommentPicturesAdapter);
        VoiceView voiceView = (VoiceView) holder.getView(R.id.voiceview);
        ImageView pictureIv = holder.getView(R.id.news_item_picture_iv);
        TextView lengthTv = holder.getView(R.id.video_time_tv);
        FrameLayout videoFl = holder.getView(R.id.video_fl);

        TextView replyTimeTv = holder.getView(R.id.reply_time_tv);
        TextView replyContentTv = holder.getView(R.id.reply_content_tv);
        CardView replyCv = holder.getView(R.id.reply_cv);

        RelativeLayout platformRL = holder.getView(R.id.platform_rl);

        // The comment is stored under R.id.selected_view so that the shared onClick can tell which
        // row's user was tapped.
        name.setTag(R.id.selected_view, datas);
        headIconIv.setTag(R.id.selected_view, datas);
        name.setOnClickListener(this);
        headIconIv.setOnClickListener(this);

        RelativeLayout shopRL = holder.getView(R.id.shop_rl);
        TextView shopReplyTimeTv = holder.getView(R.id.shop_reply_time_tv);
        TextView shopReplyContentTv = holder.getView(R.id.shop_reply_content_tv);

        if (mIsProductDetails) {
            replyCv.setVisibility(View.GONE);
        } else {
            replyCv.setVisibility(View.VISIBLE);
        }
        mImageLoader.display(headIconIv, datas.headimage);
        // time holds seconds. The long literal makes the multiply 64-bit, so 1700000000 becomes
        // 1700000000000 ms instead of overflowing int.
        commeTimeTv.setText(TimeUtil.getDatatimeWithyMdMMddHHmm(datas.time * 1000L));

        if (datas.anonymous == 1) {//是否匿名
            name.setText(StringUtils.getTakeAwayAnonyMous());
        } else {
            name.setText(PhoneUtils.MobileNumFormat(datas.nickname));
        }

        // Halves the score for the star bar, so a score of 7 shows 3.5 stars.
        ratbar.setRating(Float.valueOf(datas.score) / 2);
        contentTv.setText(datas.content);

        // The grid shows if either the thumbnail array or the full picture array is non-empty, and
        // both arrays are passed on.
        if ((datas.thb_pictures != null && datas.thb_pictures.length > 0) || (datas.pictures != null && datas.pictures.length > 0)) {
            picturesView.setVisibility(View.VISIBLE);
            mCommentPicturesAdapter.setPictureResource(datas.thb_pictures, datas.pictures);
        } else {
            picturesView.setVisibility(View.GONE);
        }

        //语音消息内容
        if (com.melritra.zailuliang.core.utils.StringUtils.isNullWithTrim(datas.audio)) {
            voiceView.setVisibility(View.GONE);
        } else {
            voiceView.setVisibility(View.VISIBLE);
            // The clip length shown is taken from the audio URL by pareseMediaLenWithUrl.
            voiceView.loadData(datas.audio, null, RunErrandsUtil.pareseMediaLenWithUrl(datas.audio), false);
        }

        //视频消息内容
        if (com.melritra.zailuliang.core.utils.StringUtils.isNullWithTrim(datas.video)) {
            videoFl.setVisibility(View.GONE);
        } else {
            videoFl.setVisibility(View.VISIBLE);
            // Example: on a 1080 px screen where 30 dp is 90 px, the thumbnail is 990 / 3 = 330 px
            // wide and 220 px tall.
            double width = (DensityUtils.getScreenW(mContext) - DensityUtils.dip2px(mContext, 30)) / 3;
            //图片宽高比为3:2
            pictureIv.getLayoutParams().width = (int) width;
            pictureIv.getLayoutParams().height = (int) (width * 2 / 3);
            mImageLoader.display(pictureIv, datas.picture);

            ForumVideoParameterEntity video = NumberDisplyFormat.parseVideoInfo(datas.video);
            // When parseVideoInfo yields null, only the duration label is hidden; the thumbnail
            // still shows.
            if (video != null) {
                lengthTv.setVisibility(View.VISIBLE);
                //视频时长
                lengthTv.setText(DateUtils.getVideoPayTime(video.getVideoTime()));
            } else {
                lengthTv.setVisibility(View.GONE);
            }
        }
        // The listener is set on every bind whether or not a video exists, but it only receives
        // taps while the frame is visible.
        videoFl.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                ForumVideoPayActivity.launcher(mContext, datas.video, datas.picture, datas.id, 11);
            }
        });

        List<EbProdDetailsCommentEntity.Reply> reply = datas.reply;
        // Both reply rows start hidden on each bind, so a recycled row never shows an earlier
        // comment's replies.
        shopRL.setVisibility(View.GONE);
        platformRL.setVisibility(View.GONE);
        if (reply != null && reply.size() > 0) {
            for (int i = 0; i < reply.size(); i++) {
                // u 1 fills the shop row and u 2 the platform row, and other values are skipped. A
                // later reply of the same kind overwrites an earlier one.
                if (reply.get(i).u == 1) {
                    shopRL.setVisibility(View.VISIBLE);
                    shopReplyContentTv.setText(reply.get(i).c);
                    shopReplyTimeTv.setText(TimeUtil.getDatatimeWithyMdMMddHHmm(reply.get(i).t * 1000L));
                } else if (reply.get(i).u == 2) {
                    platformRL.setVisibility(View.VISIBLE);
                    replyContentTv.setText(reply.get(i).c);
                    replyTimeTv.setText(TimeUtil.getDatatimeWithyMdMMddHHmm(reply.get(i).t * 1000L));
                }
            }
            // The card appears for any non-empty reply list, even if no reply has u 1 or 2, and
            // this replaces the visibility chosen from mIsProductDetails above.
            replyCv.setVisibility(View.VISIBLE);
        } else {
            replyCv.setVisibility(View.GONE);
        }


    }

    @Override
    public void onClick(View view) {
        // The tag is set in convert. An anonymous comment keeps its author's profile from opening.
        EbProdDetailsCommentEntity datas = (EbProdDetailsCommentEntity) view.getTag(R.id.selected_view);
        if (datas.anonymous != 1) {
            ForumMyHomePageActivity.launchActivity(mContext, datas.userid);
        }
    }
}
