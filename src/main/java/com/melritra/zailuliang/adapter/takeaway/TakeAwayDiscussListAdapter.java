/*
 * Shows takeaway reviews in a recycler view: reviewer name or an anonymous label, avatar, relative
 * time, star rating, text, picture grid and the shop's reply. Each holder builds its own picture
 * adapter once, sized by the width given to the outer adapter, and binding only swaps that
 * adapter's picture arrays. The adapter itself is the click listener for name and avatar. Binding
 * stores the review bean under the selected_view tag key, and onClick reads it back to open the
 * reviewer's home page unless the review is anonymous.
 */
package com.melritra.zailuliang.adapter.takeaway;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RatingBar;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.melritra.zailuliang.R;
import com.melritra.zailuliang.activity.forum.ForumMyHomePageActivity;
import com.melritra.zailuliang.adapter.find.CommentPictureAdapter;
import com.melritra.zailuliang.core.manager.BitmapManager;
import com.melritra.zailuliang.data.takeaway.TakeAwayDiscussBean;
import com.melritra.zailuliang.utils.DateUtils;
import com.melritra.zailuliang.utils.MathExtendUtil;
import com.melritra.zailuliang.utils.PhoneUtils;
import com.melritra.zailuliang.utils.StringUtils;
import com.melritra.zailuliang.view.CircleImageView;
import com.melritra.zailuliang.view.IGridView;

import java.util.List;

public class TakeAwayDiscussListAdapter extends RecyclerView.Adapter<TakeAwayDiscussListAdapter.DiscussHolder>
		 implements View.OnClickListener {
	private List<TakeAwayDiscussBean> discussBeanList;
	private BitmapManager mImageLoader = BitmapManager.get();
	/**
	 * Width passed to each holder's picture adapter when the holder is created.
	 */
	private int mWidth;
    private Context mContext;
	public TakeAwayDiscussListAdapter(Context mContext, List<TakeAwayDiscussBean> discussBeanList,int mWidth) {
		super();
		this.mContext = mContext;
		this.discussBeanList = discussBeanList;
		this.mWidth=mWidth;
	}

	@Override
	public DiscussHolder onCreateViewHolder(ViewGroup parent, int viewType) {
		View itemView = LayoutInflater.from(parent.getContext()).inflate(R.layout.takeaway_item_discuss_layout, parent,
				false);
		
		return new DiscussHolder(itemView);
	}

	@Override
	public void onBindViewHolder(DiscussHolder holder, int position) {
		TakeAwayDiscussBean discussBean = discussBeanList.get(position);
		if (discussBean.anonymous == 1) {
			holder.discussNameTv.setText(StringUtils.getTakeAwayAnonyMous());
		} else {
			// A named reviewer's nickname is passed through the phone-number formatter before
			// display.
			holder.discussNameTv.setText(PhoneUtils.MobileNumFormat(discussBean.nickname));
		}

		// The reply block is shown only when a reply exists and its time is not blank. Its
		// visibility is set in both branches because holders are reused.
		if (discussBean.reply != null && !(com.melritra.zailuliang.core.utils.StringUtils.isNullWithTrim(discussBean.reply.getTime()))) {
			holder.replayView.setVisibility(View.VISIBLE);
			holder.replyTimeTv.setText(discussBean.reply.getTime());
			holder.replyInfoTv.setText(discussBean.reply.getContent());
		} else {
			holder.replayView.setVisibility(View.GONE);
		}
		
		holder.discussTimeTv.setText(DateUtils.fromTheCurrenTimeStr(discussBean.time));
		// The score is halved for the rating bar and formatted to one decimal place, so a score of
		// 9 shows 4.5 stars.
		holder.discussGradeRatbar.setRating(
                Float.valueOf(MathExtendUtil.getFormatOnePoint(Float.valueOf(discussBean.score) / 2)));
        if (!com.melritra.zailuliang.core.utils.StringUtils.isNullWithTrim(discussBean.content)) {
			holder.discussInfoTv.setVisibility(View.VISIBLE);
			holder.discussInfoTv.setText(discussBean.content);
		} else {
			holder.discussInfoTv.setVisibility(View.GONE);
		}

		// The grid shows only when both the thumbnail and full-size arrays are non-empty.
		if( discussBean.thb_pictures.length == 0 
				|| discussBean.pictures.length == 0){
			holder.discussShowPicture.setVisibility(View.GONE);
			
		}else{
			holder.discussShowPicture.setVisibility(View.VISIBLE);
			holder.mCommentPictureAdapter.setPictureResource(discussBean.thb_pictures, discussBean.pictures);
		}
		mImageLoader.display(holder.discussHeadIv, discussBean.headimage);
		// The selected_view tag key ties each clickable view to its review so onClick can find it.
		holder.discussNameTv.setTag(R.id.selected_view, discussBean);
		holder.discussHeadIv.setTag(R.id.selected_view, discussBean);
		holder.discussNameTv.setOnClickListener(this);
		holder.discussHeadIv.setOnClickListener(this);
	}

	@Override
	public int getItemCount() {
		return discussBeanList == null ? 0 : discussBeanList.size();
	}
    @Override
    public void onClick(View v) {
        TakeAwayDiscussBean mDiscussBean= (TakeAwayDiscussBean)v.getTag(R.id.selected_view);

        // Clicks on anonymous reviews do nothing, so the reviewer's page is not opened.
        if (mDiscussBean.anonymous != 1) {
            ForumMyHomePageActivity.launchActivity(mContext, mDiscussBean.userid);
        }

    }
    public class DiscussHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.discuss_head_img)
        CircleImageView discussHeadIv;
        @BindView(R.id.discuss_time_tv)
        TextView discussTimeTv;
        @BindView(R.id.discuss_grade_ratbar)
        RatingBar discussGradeRatbar;
        @BindView(R.id.discuss_info_tv)
        TextView discussInfoTv;
        @BindView(R.id.discuss_show_picture)
        IGridView discussShowPicture;
        @BindView(R.id.reply_main)
        View replayView;
        @BindView(R.id.discuss_name_tv)
        TextView discussNameTv;
        @BindView(R.id.reply_time)
        TextView replyTimeTv;
        @BindView(R.id.reply_info)
        TextView replyInfoTv;
        CommentPictureAdapter mCommentPictureAdapter;
        
		public DiscussHolder(View view) {
			super(view);
            ButterKnife.bind(this, view);
            // Starts hidden; onBindViewHolder decides on each bind whether the reply shows.
            replayView.setVisibility(View.GONE);
            // Reads the outer adapter's context and width, so this inner holder has to be created
            // through that adapter.
            mCommentPictureAdapter = new CommentPictureAdapter(mContext, mWidth, false);
            discussShowPicture.setAdapter(mCommentPictureAdapter);
        }

	}


}
