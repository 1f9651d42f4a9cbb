/*
 * Binds the cards of a RecyclerView; each card is one post the current user replied to. Binding
 * fills in the title, relative time, author info, type label, head image and counts. It also nests
 * a ForumMyReplyItemCommentListAdapter in a ListView for the post's replies. One click listener
 * serves four views of each card, plus the nested rows, and each view is tagged with its post so
 * the listener can tell which post was clicked. The listener is read at bind time, so
 * setClickListener should be called before cards are bound.
 */
package com.melritra.zailuliang.adapter.forum;

import android.content.Context;
import android.graphics.Color;
import android.text.Html;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.melritra.zailuliang.R;
import com.melritra.zailuliang.base.BaseApplication;
import com.melritra.zailuliang.core.bitmap.BitmapParam;
import com.melritra.zailuliang.core.manager.BitmapManager;
import com.melritra.zailuliang.core.utils.DensityUtils;
import com.melritra.zailuliang.core.utils.StringUtils;
import com.melritra.zailuliang.data.forum.FourmMyReplyInfoBean;
import com.melritra.zailuliang.utils.DateUtils;
import com.melritra.zailuliang.utils.PhoneUtils;
import com.melritra.zailuliang.utils.RelativeDateFormat;
import com.melritra.zailuliang.utils.ThemeColorUtils;
import com.melritra.zailuliang.utils.Util;
import com.melritra.zailuliang.view.UserPerInfoView;

import java.util.List;

public class ForumMyReplyListAdapter extends RecyclerView.Adapter<ForumMyReplyListAdapter.ReplyHolder> {

	private Context mContext;
	private BitmapManager bitmapManager = BitmapManager.get();
	private List<FourmMyReplyInfoBean> mList;


	/**
	 * Image sizes handed to every nested reply adapter for its grids.
	 */
	private BitmapParam bp;
	private View.OnClickListener clickListener;

	public ForumMyReplyListAdapter(Context mContext,
								   List<FourmMyReplyInfoBean> mList, BitmapParam bp) {
		this.mContext = mContext;
		this.mList = mList;
		this.bp = bp;
	}


	public void setClickListener(View.OnClickListener clickListener) {
		this.clickListener = clickListener;
	}

	@Override
	public ReplyHolder onCreateViewHolder(ViewGroup parent, int viewType) {
		View view = LayoutInflater.from(mContext).inflate(R.layout.forum_fragment_myreply_list_item, parent, false);
		return new ReplyHolder(view);
	}

	@Override
	public void onBindViewHolder(ReplyHolder holder, int position) {
		final FourmMyReplyInfoBean entity = mList.get(position);

		// Each clickable view gets the post as its tag, so the shared listener can find the post.
		holder.userinfoView.setTag(entity);
		holder.userinfoView.setOnClickListener(clickListener);
		holder.replyBtn.setTag(entity);
		holder.replyBtn.setOnClickListener(clickListener);
		holder.commentItemLayout.setTag(entity);
		holder.commentItemLayout.setOnClickListener(clickListener);
		holder.lookMoreTv.setTag(entity);
		holder.lookMoreTv.setOnClickListener(clickListener);

		holder.tv_title.setText("原帖 : " + entity.getTitle());

        String update_time = RelativeDateFormat.format2(DateUtils.StringToDate(entity.getCreation_time(), "yyyy-MM-dd HH:mm:ss"));
		holder.tv_time.setText(update_time);

		String tel = PhoneUtils.MobileNumFormat(entity.getNickname());
		holder.mUserInfo_ly.setNickNameTv(tel);
		holder.mUserInfo_ly.setLevelMt(entity.mtitle);
		holder.mUserInfo_ly.setLevelValue(entity.level + "");

		// lc holds a hex colour without the "#". Color.parseColor throws IllegalArgumentException
		// for text that is not a valid colour.
		holder.mUserInfo_ly.setColor(Color.parseColor("#" + entity.lc));

		holder.mUserInfo_ly.setMedalPicture(entity.getMedal_pic());


		// The type label is coloured with tc when present, otherwise with a resource colour. It is
		// cleared when there is no type name, so recycled cards do not show an old label.
		if(!StringUtils.isNullWithTrim(entity.getType_name())){
			if(!StringUtils.isNullWithTrim(entity.getTc()))
				holder.typenameView.setText(Html.fromHtml(Util.jointStrColor("", entity.getType_name(),Color.parseColor("#" + entity.getTc())) ));
			else
				holder.typenameView.setText(Html.fromHtml(Util.jointStrColor("", entity.getType_name(),mContext.getResources().getColor(R.color.mine_order_alipay_bg)) ));
		}else
			holder.typenameView.setText("");
		bitmapManager.display(holder.img, entity.getHeadimage());
		// Drops the previous post's nested adapter before this card is rebound.
		holder.subCommentListView.setAdapter(null);
		holder.commentLy.setVisibility(View.VISIBLE);
		ForumMyReplyItemCommentListAdapter adapter;
		if(entity.getReplylist() != null && !entity.getReplylist().isEmpty()){
			adapter = new ForumMyReplyItemCommentListAdapter(mContext, entity.getReplylist(), entity, bp);
			adapter.setClickListener(clickListener);
			holder.subCommentListView.setAdapter(adapter);
			// The nested list shows at most three replies, so "look more" is shown once there are
			// three or more, including exactly three.
			if(entity.getReplylist().size() >= 3){
				holder.lookMoreTv.setVisibility(View.VISIBLE);
			}else
				holder.lookMoreTv.setVisibility(View.GONE);
		}else {
			// Hides the whole reply section when the post has no replies.
			holder.commentLy.setVisibility(View.GONE);
			holder.lookMoreTv.setVisibility(View.GONE);
		}

		holder.zanView.setText(String.valueOf(entity.getGood_count()));
		holder.replyeView.setText(String.valueOf(entity.getComment_count()));
	}

	@Override
	public int getItemCount() {
		return mList == null ? 0 : mList.size();
	}

	public class ReplyHolder extends RecyclerView.ViewHolder{

		View userinfoView;
		TextView tv_time;//发帖时间
		TextView tv_title;//原帖标题
		ImageView img;//头像
		ListView subCommentListView;//被回帖子列表
		View commentLy;
		TextView replyBtn;//回帖
		TextView typenameView;
		TextView zanView;//点赞人数
		TextView replyeView;//评论人数
		RelativeLayout commentItemLayout;
		TextView lookMoreTv;
		UserPerInfoView mUserInfo_ly;

		public ReplyHolder(View view) {
			super(view);
			userinfoView = view.findViewById(R.id.forum_comment_item_userinfo);
			tv_time = (TextView) view.findViewById(R.id.forum_comment_item_time);
			tv_title = (TextView) view.findViewById(R.id.forum_comment_item_title);
			img = (ImageView) view.findViewById(R.id.forum_comment_item_img);
			subCommentListView = (ListView)view.findViewById(R.id.forum_comment_item_comments);
			commentLy = view.findViewById(R.id.forum_comment_item_comments_ly);
			replyBtn = (TextView)view.findViewById(R.id.forum_comment_item_reply);
			typenameView = (TextView) view.findViewById(R.id.forum_comment_item_typname);
			zanView = (TextView)view.findViewById(R.id.forum_comment_item_zancount);
			replyeView = (TextView) view.findViewById(R.id.forum_comment_item_replycount);
			commentItemLayout = (RelativeLayout) view.findViewById(R.id.rl_forum_comment_item);
			lookMoreTv = (TextView) view.findViewById(R.id.look_more_tv);
			mUserInfo_ly = (UserPerInfoView) view.findViewById(R.id.user_ly);
			// Gives the reply button 10dp horizontal and 5dp vertical padding, converted to
			// pixels, along with its themed background.
			int paddingV = DensityUtils.dip2px(BaseApplication.getInstance(), 5f);
			int paddingH = DensityUtils.dip2px(BaseApplication.getInstance(), 10f);
			ThemeColorUtils.setBtnBgWithPaddingColor(replyBtn, paddingH, paddingV, paddingH, paddingV);
		}
	}

}
