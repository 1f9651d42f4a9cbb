/*
 * Binds each takeaway comment into a recycler row: avatar, name or anonymous placeholder, time,
 * star rating, text, picture grid and an optional reply. RecyclerBaseAdapter calls convert once
 * per row, and convert sets the visibility of each optional section from the data. The avatar and
 * name carry the bean in a tag, so the shared onClick can open the commenter's home page. The
 * delete icon forwards taps to the listener from setDelClick.
 */
package com.melritra.zailuliang.adapter.user;

import android.content.Context;
import android.view.View;
import android.widget.RatingBar;
import android.widget.TextView;

import com.melritra.zailuliang.R;
import com.melritra.zailuliang.activity.forum.ForumMyHomePageActivity;
import com.melritra.zailuliang.adapter.find.CommentPictureAdapter;
import com.melritra.zailuliang.core.manager.BitmapManager;
import com.melritra.zailuliang.core.utils.DensityUtils;
import com.melritra.zailuliang.core.widget.RecyclerBaseAdapter;
import com.melritra.zailuliang.core.widget.RecyclerBaseHolder;
import com.melritra.zailuliang.data.takeaway.TakeAwayDiscussBean;
import com.melritra.zailuliang.utils.DateUtils;
import com.melritra.zailuliang.utils.MathExtendUtil;
import com.melritra.zailuliang.utils.PhoneUtils;
import com.melritra.zailuliang.utils.StringUtils;
import com.melritra.zailuliang.view.CircleImageView;
import com.melritra.zailuliang.view.IGridView;

import java.util.List;

/**
 * @desc
 * 外卖评价
 */

public class TakeawayEvaluateAdapter extends RecyclerBaseAdapter<TakeAwayDiscussBean> implements View.OnClickListener{

    private BitmapManager mImageLoader;
    /**
     * Cell size for the picture grid, computed once as the screen width minus 50dp, split into
     * four. At 1080px and density 3 that is (1080 - 150) / 4 = 232.
     */
    private final int mWidth;
    private View.OnClickListener mDelClick;

    public TakeawayEvaluateAdapter(Context context, List<TakeAwayDiscussBean> datas) {
        super(context, datas, R.layout.takeaway_evaluate_item_layout);
        mImageLoader = BitmapManager.get();
        mWidth = (DensityUtils.getScreenW(context) - DensityUtils.dip2px(mContext, 50)) / 4;
    }

    public void setDelClick(View.OnClickListener delClick) {
        this.mDelClick = delClick;
    }

    @Override
    protected void convert(RecyclerBaseHolder holder, TakeAwayDiscussBean datas) {
        View delView = holder.getView(R.id.del_iv);
        // The delete view is tagged with mPosition so the setDelClick listener can tell which row
        // was tapped; without a listener the tap is ignored.
        delView.setTag(mPosition);
        delView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (mDelClick != null) {
                    mDelClick.onClick(v);
                }
            }
        });
        CircleImageView headImage = holder.getView(R.id.discuss_head_img);
        TextView discussTimeTv = holder.getView(R.id.discuss_time_tv);
        RatingBar ratingBar = holder.getView(R.id.discuss_grade_ratbar);
        TextView autograph = holder.getView(R.id.discuss_info_tv);
        IGridView gridView = holder.getView(R.id.discuss_show_picture);
        View replyView = holder.getView(R.id.reply_main);
        // This view is the commenter's name label, filled below with the placeholder or the
        // formatted nickname.
        TextView replyNameTv = holder.getView(R.id.discuss_name_tv);
        TextView replyTimeTv = holder.getView(R.id.reply_time);
        TextView replyInfoTv = holder.getView(R.id.reply_info);
        replyView.setVisibility(View.GONE);
        // A new picture adapter is created on every bind and sized by mWidth, so a recycled row
        // does not keep old pictures.
        final CommentPictureAdapter adapter = new CommentPictureAdapter(mContext, mWidth);
        gridView.setAdapter(adapter);
        if(datas.anonymous == 1){
            replyNameTv.setText(StringUtils.getTakeAwayAnonyMous());
        }else {
            replyNameTv.setText(PhoneUtils.MobileNumFormat(datas.nickname));
        }
        // The reply block only appears when a reply exists and its time is non-blank; that time
        // string is shown as given, while the comment time is formatted.
        if (datas.reply != null && !com.melritra.zailuliang.core.utils.StringUtils.isNullWithTrim(datas.reply.getTime())) {
            replyView.setVisibility(View.VISIBLE);
            replyTimeTv.setText(datas.reply.getTime());
            replyInfoTv.setText(datas.reply.getContent());
        } else {
            replyView.setVisibility(View.GONE);
        }
        discussTimeTv.setText(DateUtils.fromTheCurrenTimeStr(datas.time));
        // The score is halved, passed through getFormatOnePoint and parsed back to a float, so a
        // score of 7 gives 3.5 stars.
        ratingBar.setRating(Float.valueOf(MathExtendUtil.getFormatOnePoint(Float.valueOf(datas.score) / 2)));
        if (!com.melritra.zailuliang.core.utils.StringUtils.isNullWithTrim(datas.content)) {
            autograph.setVisibility(View.VISIBLE);
            autograph.setText(datas.content);
        }else {
            autograph.setVisibility(View.GONE);
        }
        // Unlike the e-commerce adapter, this grid is shown only when both the thumbnail array and
        // the full picture array have entries.
        if(datas.thb_pictures.length != 0 && datas.pictures.length != 0){
            gridView.setVisibility(View.VISIBLE);
            adapter.setPictureResource(datas.thb_pictures, datas.pictures);
        }else{
            gridView.setVisibility(View.GONE);
        }
        mImageLoader.display(headImage, datas.headimage);
        // The bean is stored under R.id.selected_view so onClick can read the commenter back;
        // anonymous == 1 stops navigation there.
        replyNameTv.setTag(R.id.selected_view, datas);
        headImage.setTag(R.id.selected_view, datas);
        replyNameTv.setOnClickListener(this);
        headImage.setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        TakeAwayDiscussBean datas = (TakeAwayDiscussBean) v.getTag(R.id.selected_view);
        if (datas.anonymous != 1) {
            ForumMyHomePageActivity.launchActivity(mContext, datas.userid);
        }
    }
}
