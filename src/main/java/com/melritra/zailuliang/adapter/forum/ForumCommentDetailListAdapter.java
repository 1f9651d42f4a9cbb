/*
 * Shows the replies on a forum post as a RecyclerView list, one ForumFloorCommentBean per row,
 * bound to a ButterKnife-populated holder. onBindViewHolder fills each row. It shows a quote block
 * when the reply quotes another user, and sets delete-button visibility from the admin flag and
 * the logged-in user. It also marks replies written by the post's author. Click handling is wired
 * once per holder from listener fields, so the two setters must run before any holder is created.
 * Avatar and nickname clicks open the author's home page using the bean stored in a view tag. Row
 * and delete clicks receive the adapter position as their tag.
 */
package com.melritra.zailuliang.adapter.forum;

import android.content.Context;
import android.graphics.Color;
import android.text.util.Linkify;
import android.view.LayoutInflater;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.melritra.zailuliang.R;
import com.melritra.zailuliang.activity.forum.ForumMyHomePageActivity;
import com.melritra.zailuliang.core.manager.BitmapManager;
import com.melritra.zailuliang.core.utils.StringUtils;
import com.melritra.zailuliang.data.LoginBean;
import com.melritra.zailuliang.data.forum.ForumDetailEntity;
import com.melritra.zailuliang.data.forum.ForumFloorCommentBean;
import com.melritra.zailuliang.utils.DateUtils;
import com.melritra.zailuliang.utils.PhoneUtils;
import com.melritra.zailuliang.view.CircleImageView;
import com.melritra.zailuliang.view.UserPerInfoView;

import java.util.List;

public class ForumCommentDetailListAdapter extends RecyclerView.Adapter<ForumCommentDetailListAdapter.ForumCommentHolder> {
	//@formatter:off
	private LoginBean mLoginBean;
	/**
	 * When true, every row shows the delete button; when false, only the logged-in user's own
	 * replies do.
	 */
	private boolean isAdmin;
	/**
	 * Held by reference, so the caller's later edits to this list appear after a notify call.
	 */
	private List<ForumFloorCommentBean> commentList;
	private BitmapManager mImageLoader = BitmapManager.get();
	private Context mContext;
	private ForumDetailEntity forumDetailEntity;

	public ForumCommentDetailListAdapter(Context mContext, List<ForumFloorCommentBean> commentList, ForumDetailEntity forumDetailEntity) {
		this.mContext = mContext;
		this.commentList = commentList;
		this.forumDetailEntity = forumDetailEntity;
	}

	/**
	 * Takes effect only for holders created after this call, because ForumCommentHolder reads the
	 * field once in its constructor.
	 */
	public void setAdminClickListner(OnClickListener l) {
		this.adminClickListener = l;
	}

	public void setOnItemClickListener(OnClickListener l) {
		this.itemClickListener = l;
	}

	private OnClickListener adminClickListener;
	private OnClickListener itemClickListener;

	public void setIsAdmin(boolean isAdmin,LoginBean mLoginBean) {
		// LoginBean is compared by reference, so passing an equal but different object still
		// triggers a full rebind.
		if ((this.isAdmin != isAdmin) || (this.mLoginBean != mLoginBean)) {
			this.isAdmin = isAdmin;
			this.mLoginBean = mLoginBean;
			notifyDataSetChanged();
		}
	}

	@Override
	public ForumCommentHolder onCreateViewHolder(ViewGroup parent, int viewType) {
		final View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.forum_item_floor_comment, parent, false);
		return new ForumCommentHolder(view);
	}

	@Override
	public void onBindViewHolder(final ForumCommentHolder holder, int position) {
		final ForumFloorCommentBean bean = commentList.get(position);

		mImageLoader.display(holder.forumCommentItemImg, bean.headimage);
		holder.forumCommentItemTime.setText(DateUtils.fromTheCurrenTimeStr(bean.time));

		holder.commentTv.setText(bean.content);
		// Must follow setText because Linkify scans the text already in the view and adds link
		// spans to it.
		Linkify.addLinks(holder.commentTv, Linkify.ALL);
		// A positive reuserid marks a reply that quotes another comment, so the divider and quote
		// block are shown.
		if (bean.reuserid > 0) {
			holder.lineView.setVisibility(View.VISIBLE);
			holder.commentQuoteTv.setVisibility(View.VISIBLE);
			// The quote reads as "引用" + formatted nickname + relative time + "发表的:", followed by a
			// line break and the quoted content.
			String quoteStr = "引用" + PhoneUtils.MobileNumFormat(bean.renickname) + DateUtils.forumTheCurrenTimeStr(bean.retime) + "发表的:" + "" + "\n" + bean.recontent;
			holder.commentQuoteTv.setText(quoteStr);
		} else {
			holder.commentQuoteTv.setVisibility(View.GONE);
			holder.lineView.setVisibility(View.GONE);
		}
		// Non-admins see delete only on their own replies; a null mLoginBean hides it on every
		// row.
		if (!isAdmin) {
			if ((mLoginBean != null) && mLoginBean.id.equals(bean.userid)) {
				holder.deleteTv.setVisibility(View.VISIBLE);
			} else {
				holder.deleteTv.setVisibility(View.GONE);
			}
		} else {
			holder.deleteTv.setVisibility(View.VISIBLE);
		}
		// The avatar uses a keyed tag and the nickname a plain tag, which is why headClickListener
		// checks both forms.
		holder.forumCommentItemImg.setTag(R.id.selected_view, bean);
		holder.mUserInfo_ly.mNickNameTv.setTag(bean);
		// Both row and delete clicks receive the bound position. A rebind after items shift
		// updates these tags.
		holder.floorCommentLayout.setTag(position);
		holder.deleteTv.setTag(position);
		//昵称
		holder.mUserInfo_ly.setNickNameTv(PhoneUtils.MobileNumFormat(bean.nickname));
		//等级头衔
		holder.mUserInfo_ly.setLevelMt(bean.mtitle);
		holder.mUserInfo_ly.setLevelValue(bean.levelId + "");
		// Builds a colour string from the level colour code, so a code such as "ff8800" becomes
		// "#ff8800". Color.parseColor throws IllegalArgumentException if lc is not a valid colour.
		holder.mUserInfo_ly.setColor(Color.parseColor("#" + bean.lc));
		//勋章图片资源
		holder.mUserInfo_ly.setMedalPicture(bean.medalPic);
		//昵称加粗
		holder.mUserInfo_ly.setTextBold();

		// The post's numeric user id is turned into a string before comparing. A post by user 42
		// therefore badges replies whose userid is "42".
		if ((forumDetailEntity != null) && !StringUtils.isNullWithTrim(bean.userid) && String.valueOf(forumDetailEntity.getUserid()).equals(bean.userid)) {
			holder.forumCommentItemLzIv.setVisibility(View.VISIBLE);
		} else {
			holder.forumCommentItemLzIv.setVisibility(View.GONE);
		}
	}

	@Override
	public int getItemCount() {
		return commentList == null ? 0 : commentList.size();
	}

	/**
	 * Checks the plain tag first (nickname) and then the selected_view tag (avatar), so one
	 * listener serves both views. A view with neither tag does nothing.
	 */
	private OnClickListener headClickListener = new OnClickListener() {
		@Override
		public void onClick(View v) {
			if (((v.getTag() != null) && (v.getTag() instanceof ForumFloorCommentBean))) {
				ForumFloorCommentBean forumFloorCommentBean = (ForumFloorCommentBean) v.getTag();
				ForumMyHomePageActivity.launchActivity(mContext, forumFloorCommentBean.userid);
			} else if (((v.getTag(R.id.selected_view) != null) && (v.getTag(R.id.selected_view) instanceof ForumFloorCommentBean))) {
				ForumFloorCommentBean forumFloorCommentBean = (ForumFloorCommentBean) v.getTag(R.id.selected_view);
				ForumMyHomePageActivity.launchActivity(mContext, forumFloorCommentBean.userid);
			}
		}
	};

	public class ForumCommentHolder extends RecyclerView.ViewHolder {
		@BindView(R.id.forum_comment_item_img)
		CircleImageView forumCommentItemImg;
		@BindView(R.id.forum_comment_item_time)
		TextView forumCommentItemTime;
		@BindView(R.id.comment_head_layout)
		RelativeLayout commentHeadLayout;
		@BindView(R.id.comment_quote_tv)
		TextView commentQuoteTv;
		@BindView(R.id.comment_tv)
		TextView commentTv;
		@BindView(R.id.line_view)
		View lineView;
		@BindView(R.id.floor_comment_layout)
		RelativeLayout floorCommentLayout;
		@BindView(R.id.delete_tv)
		TextView deleteTv;
		@BindView(R.id.user_ly)
		UserPerInfoView mUserInfo_ly;
		@BindView(R.id.forum_comment_item_lz_img)
		ImageView forumCommentItemLzIv;

		/**
		 * The listener fields are read here, at holder creation. A listener set later, or one that
		 * is still null, is not applied to existing holders.
		 */
		public ForumCommentHolder(final View view) {
			super(view);
			ButterKnife.bind(this, view);
			forumCommentItemImg.setOnClickListener(headClickListener);
			mUserInfo_ly.mNickNameTv.setOnClickListener(headClickListener);
			floorCommentLayout.setOnClickListener(itemClickListener);
			deleteTv.setOnClickListener(adminClickListener);
		}
	}

}
