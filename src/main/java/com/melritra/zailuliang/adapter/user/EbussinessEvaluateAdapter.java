/*
 * Binds each e-commerce product comment into a recycler row: the commenter's avatar and name,
 * time, star rating, text, picture grid, voice clip, video thumbnail, and any shop or platform
 * replies. RecyclerBaseAdapter calls convert once per row with that row's entity. convert sets the
 * visibility of every optional section from the data, so a recycled row is redrawn to match the
 * new comment. Taps on the avatar and name go to the shared onClick, which reads the entity back
 * from the view tag under R.id.selected_view. Taps on the delete icon are forwarded to the
 * listener given to setDelClick.
 */
package com.melritra.zailuliang.adapter.user;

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
 * @desc
 * 电商评价
 */

public class EbussinessEvaluateAdapter extends RecyclerBaseAdapter<EbProdDetailsCommentEntity> implements View.OnClickListener{

    /**
     * Shared loader from BitmapManager.get(), used for both the avatar and the video's first-frame
     * image.
     */
    private BitmapManager mImageLoader;
    /**
     * Set by setDelClick; while it is null, taps on the delete icon do nothing.
     */
    private View.OnClickListener mDelClick;

    public EbussinessEvaluateAdapter(Context context, List<EbProdDetailsCommentEntity> datas) {
        super(context, datas, R.layout.ebussiness_evaluate_item_layout);
        mImageLoader = BitmapManager.get();
    }

    public void setDelClick(View.OnClickListener delClick) {
        this.mDelClick = delClick;
    }

    @Override
    protected void convert(RecyclerBaseHolder holder, EbProdDetailsCommentEntity datas) {
        CircleImageView headImage = holder.getView(R.id.icon_iv);
        View delView = holder.getView(R.id.del_iv);
        // The delete view carries mPosition as its tag, so the listener given to setDelClick can
        // tell which row was tapped from the view it receives.
        delView.setTag(mPosition);
        delView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (mDelClick != null) {
                    mDelClick.onClick(v);
                }
            }
        });
        TextView discussTimeTv = holder.getView(R.id.comme_time_tv);
        TextView discussNameTv = holder.getView(R.id.username_tv);
        RatingBar ratingBar = holder.getView(R.id.discuss_grade_ratbar);
        TextView autograph = holder.getView(R.id.comme_content_tv);
        IGridView gridView = holder.getView(R.id.discuss_show_picture);
        // A new picture adapter is created and attached on every bind, so a recycled row does not
        // keep the previous comment's pictures; 0 is passed as its size argument, unlike in the
        // takeaway adapter.
        final CommentPictureAdapter adapter = new CommentPictureAdapter(mContext, 0);
        gridView.setAdapter(adapter);
        final VoiceView voiceView = holder.getView(R.id.voiceview);
        ImageView imageView = holder.getView(R.id.news_item_picture_iv);
        TextView videoTimeTv = holder.getView(R.id.video_time_tv);
        FrameLayout videoLayout = holder.getView(R.id.video_fl);
        // 回复
        TextView replyTime = holder.getView(R.id.reply_time_tv);
        TextView replyAutograph = holder.getView(R.id.reply_content_tv);
        CardView reply_cv = holder.getView(R.id.reply_cv);
        RelativeLayout plat_view = holder.getView(R.id.platform_rl);
        RelativeLayout shop_view = holder.getView(R.id.shop_rl);
        TextView shopReplyTimeTv = holder.getView(R.id.shop_reply_time_tv);
        TextView shopReplyAutograph = holder.getView(R.id.shop_reply_content_tv);

        // Both the name and the avatar carry the whole entity under R.id.selected_view, and
        // onClick reads it back to find the user.
        discussNameTv.setTag(R.id.selected_view, datas);
        headImage.setTag(R.id.selected_view, datas);
        discussNameTv.setOnClickListener(this);
        headImage.setOnClickListener(this);
        mImageLoader.display(headImage, datas.headimage);
        // time is multiplied by 1000 so a seconds value becomes milliseconds before formatting,
        // e.g. 60 becomes 60000.
        discussTimeTv.setText(TimeUtil.getDatatimeWithyMdMMddHHmm(datas.time * 1000L));
        // Anonymous comments (anonymous == 1) show a fixed placeholder name instead of the
        // nickname, and onClick ignores taps on them.
        if (datas.anonymous == 1) {
            discussNameTv.setText(StringUtils.getTakeAwayAnonyMous());
        } else {
            discussNameTv.setText(PhoneUtils.MobileNumFormat(datas.nickname));
        }
        // score is halved for the rating bar, so a score of 9 shows 4.5 stars.
        ratingBar.setRating(Float.valueOf(datas.score) / 2);
        autograph.setText(datas.content);

        videoLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Opens the video player with the video, its cover picture and the comment id; 11
                // is passed through unchanged.
                ForumVideoPayActivity.launcher(mContext, datas.video, datas.picture, datas.id, 11);
            }
        });
        // The grid appears when either the thumbnail array or the full picture array has entries,
        // and both arrays are handed to the picture adapter.
        if((datas.thb_pictures != null && datas.thb_pictures.length > 0) || (datas.pictures != null && datas.pictures.length > 0)){
            gridView.setVisibility(View.VISIBLE);
            adapter.setPictureResource(datas.thb_pictures, datas.pictures);
        }else{
            gridView.setVisibility(View.GONE);
        }
        //语音
        if(com.melritra.zailuliang.core.utils.StringUtils.isNullWithTrim(datas.audio)){
            voiceView.setVisibility(View.GONE);
        }else {
            voiceView.setVisibility(View.VISIBLE);
            // The clip length is parsed from the audio URL itself and passed to the voice view
            // together with the URL.
            voiceView.loadData(datas.audio, null, RunErrandsUtil.pareseMediaLenWithUrl(datas.audio), false);
        }
        // 视频
        if(com.melritra.zailuliang.core.utils.StringUtils.isNullWithTrim(datas.video)){
            videoLayout.setVisibility(View.GONE);
        }else {
            videoLayout.setVisibility(View.VISIBLE);
            // The thumbnail width is the screen width minus 30dp, divided by three, and its height
            // keeps a 3:2 ratio. On a 1080px screen at density 3 this gives (1080 - 90) / 3 = 330
            // wide and 220 high.
            double mWidth = (DensityUtils.getScreenW(mContext) - DensityUtils.dip2px(mContext, 30)) / 3;
            imageView.getLayoutParams().width = (int)mWidth;
            imageView.getLayoutParams().height = (int) (mWidth * 2 / 3);
            /***
             * 加载首帧图片
             */
            mImageLoader.display(imageView, datas.picture);
            // The video duration comes from parsing the video string; when that yields null, the
            // duration label is hidden.
            ForumVideoParameterEntity videoParameterEntity = NumberDisplyFormat.parseVideoInfo(datas.video);
            if(videoParameterEntity != null){
                videoTimeTv.setVisibility(View.VISIBLE);
                videoTimeTv.setText(DateUtils.getVideoPayTime(videoParameterEntity.getVideoTime()));
            }else{
                videoTimeTv.setVisibility(View.GONE);
            }
        }
        // 回复
        List<EbProdDetailsCommentEntity.Reply> reply = datas.reply;
        // Both reply sections start hidden, so a recycled row only shows the sections for which
        // this comment has a reply.
        shop_view.setVisibility(View.GONE);
        plat_view.setVisibility(View.GONE);
        if(reply != null && reply.size() > 0){
            // u == 1 fills the shop reply and u == 2 fills the platform reply; any other value is
            // skipped. If there are several replies of one kind, the last one in the list is what
            // stays shown.
            for (int i=0;i<reply.size();i++){
                if(reply.get(i).u == 1){
                    shop_view.setVisibility(View.VISIBLE);
                    shopReplyAutograph.setText(reply.get(i).c);
                    shopReplyTimeTv.setText(TimeUtil.getDatatimeWithyMdMMddHHmm(reply.get(i).t * 1000L));
                }else if(reply.get(i).u == 2){
                    plat_view.setVisibility(View.VISIBLE);
                    replyAutograph.setText(reply.get(i).c);
                    replyTime.setText(TimeUtil.getDatatimeWithyMdMMddHHmm(reply.get(i).t * 1000L));
                }
            }
            // The card is shown whenever the list is non-empty, even if no entry had u of 1 or 2.
            reply_cv.setVisibility(View.VISIBLE);
        }else {
            reply_cv.setVisibility(View.GONE);
        }
    }

    @Override
    public void onClick(View v) {
        // The entity comes from the tag set in convert; anonymous commenters do not open a home
        // page.
        EbProdDetailsCommentEntity entity = (EbProdDetailsCommentEntity) v.getTag(R.id.selected_view);
        if (entity.anonymous != 1) {
            ForumMyHomePageActivity.launchActivity(mContext, entity.userid);
        }
    }
}
