/*
 * Renders the replies under a forum comment, at most two of them, each as one TextView holding a
 * single spannable line built by getSpanStr. The span objects are created once in initparam and
 * reused for every row. The click spans read the CommentEntity from the TextView's tag, so getView
 * tags the view before setting its text. A long press offers to copy the reply content, and link
 * handling is detached while that dialog is open and restored in both of its callbacks.
 */
package com.melritra.zailuliang.adapter.forum;

import android.content.ClipboardManager;
import android.content.Context;
import android.graphics.drawable.Drawable;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.TextPaint;
import android.text.style.AbsoluteSizeSpan;
import android.text.style.ClickableSpan;
import android.text.style.ForegroundColorSpan;
import android.text.style.ImageSpan;
import android.text.util.Linkify;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.melritra.zailuliang.R;
import com.melritra.zailuliang.activity.forum.ForumMyHomePageActivity;
import com.melritra.zailuliang.base.BaseApplication;
import com.melritra.zailuliang.callback.DialogCallBack;
import com.melritra.zailuliang.core.utils.DensityUtils;
import com.melritra.zailuliang.core.utils.StringUtils;
import com.melritra.zailuliang.core.utils.Utils;
import com.melritra.zailuliang.data.LoginBean;
import com.melritra.zailuliang.data.find.CommentEntity;
import com.melritra.zailuliang.data.forum.ForumDetailEntity;
import com.melritra.zailuliang.utils.CustomLinkMovementMethod;
import com.melritra.zailuliang.utils.DateUtils;
import com.melritra.zailuliang.utils.DialogUtils;
import com.melritra.zailuliang.utils.ViewHolder;
import com.melritra.zailuliang.widget.VerticalImageSpan;

import java.util.List;

public class ForumSubCommentListAdapter extends BaseAdapter {

	private Context mContext;
	private LoginBean mLoginBean;
	private List<CommentEntity> mList;
	private View.OnClickListener onItemClickListener;
	/**
	 * The two identical light-blue spans exist because one span object can cover only one range in
	 * a given Spannable, and setting it again would move it. colorSpan1 colors the author's
	 * nickname and colorSpan colors the reply target.
	 */
	private ForegroundColorSpan colorSpan, colorSpan1, deleteColorSpan,
			timeColorSpan;
	/**
	 * There are two separate image spans for the same reason, so the author mark and the
	 * reply-target mark can appear in the same line.
	 */
	private VerticalImageSpan lz1imgSpan, lz2imgSpan;
	private ImageSpan timeimg1Span, timeimg2Span;
	private AbsoluteSizeSpan sizeSpan;
	private ForumDetailEntity forumDetail;

	public void setDeleteListeer(DeleteItemListner listner) {
		this.deltelistner = listner;
	}

	/**
	 * Receives taps on the delete link; while it is null, the link does nothing.
	 */
	private DeleteItemListner deltelistner;

	public ForumSubCommentListAdapter(Context context,
			List<CommentEntity> mList, ForumDetailEntity forumDetail) {
		this.mContext = context;
		this.mList = mList;
		this.forumDetail = forumDetail;
		initparam();
	}

	private void initparam() {
		colorSpan = new ForegroundColorSpan(mContext.getResources().getColor(
				R.color.light_blue));
		colorSpan1 = new ForegroundColorSpan(mContext.getResources().getColor(
				R.color.light_blue));
		deleteColorSpan = new ForegroundColorSpan(mContext.getResources()
				.getColor(R.color.red_dark));

		timeColorSpan = new ForegroundColorSpan(mContext.getResources()
				.getColor(R.color.gray_c7));
		Drawable drawtmp = mContext.getResources().getDrawable(
				R.drawable.forum_lz_icon);
		int imgW = DensityUtils.dip2px(mContext, 20);
		// The author icon is 20dp wide and keeps a 57:36 width-to-height ratio. For example, if
		// 20dp is 40px, the height is (int)(40*36/57) = 25.
		drawtmp.setBounds(0, 0, imgW, (int) (imgW * 36f / 57f));
		Drawable timeflagdraw = mContext.getResources().getDrawable(
				R.drawable.forum_time_flag_icon);
		int timeflagW = DensityUtils.dip2px(mContext, 10);
		timeflagdraw.setBounds(0, 0, timeflagW, timeflagW);
		lz1imgSpan = new VerticalImageSpan(drawtmp);
		lz2imgSpan = new VerticalImageSpan(drawtmp);
		timeimg1Span = new VerticalImageSpan(timeflagdraw);
		timeimg2Span = new VerticalImageSpan(timeflagdraw);
		// AbsoluteSizeSpan built from an int takes pixels, so the 12dp text size is converted to
		// pixels first.
		sizeSpan = new AbsoluteSizeSpan(DensityUtils.dip2px(mContext, 12f));
		// The logged-in user is read only here, so a later login change is not reflected until a
		// new adapter is built.
		mLoginBean = (LoginBean) BaseApplication
				.getInstance()
				.getUserPreferenceHelper(mContext)
				.getObject("APP_USER_KEY");
	}

	/**
	 * 刷新数据
	 */
	public void refresh(List<CommentEntity> list) {
		this.mList = list;
		notifyDataSetChanged();
	}

	public synchronized List<CommentEntity> getmList() {
		return mList;
	}

	public synchronized void setmList(List<CommentEntity> mList) {
		this.mList = mList;
	}

	@Override
	public int getCount() {
		if (mList == null) {
			return 0;
		} else {
			// The row count is capped at two; for example, five replies show only the first two.
			return mList.size() > 2 ? 2 : mList.size();
		}
	}

	@Override
	public Object getItem(int position) {
		return (mList == null) ? null : mList.get(position);
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	/**
	 * Opens the commenter's home page, using the entity that getView stored in the TextView's tag.
	 */
	private ClickableSpan nickNameClickableSpan = new ClickableSpan() {

		@Override
		public void updateDrawState(TextPaint ds) {
			super.updateDrawState(ds);
			// Keeps the link color from super but removes the underline.
			ds.setUnderlineText(false);
		}

		@Override
		public void onClick(View widget) {
			CommentEntity entity = (CommentEntity) widget.getTag();
			ForumMyHomePageActivity.launchActivity(mContext,
					entity.getUserid());
		}
	};

	private ClickableSpan renickNameClickableSpan = new ClickableSpan() {

		@Override
		public void updateDrawState(TextPaint ds) {
			super.updateDrawState(ds);
			ds.setUnderlineText(false);
		}

		@Override
		public void onClick(View widget) {
			CommentEntity entity = (CommentEntity) widget.getTag();
			// Nothing happens when the reply has no target user id.
			if (!StringUtils.isNullWithTrim(entity.getReuserid())) {
				ForumMyHomePageActivity.launchActivity(mContext,
						entity.getReuserid());
			}
		}
	};
	private ClickableSpan deleteClickableSpan = new ClickableSpan() {

		@Override
		public void updateDrawState(TextPaint ds) {
			super.updateDrawState(ds);
			ds.setUnderlineText(false);
		}

		@Override
		public void onClick(View widget) {
			CommentEntity entity = (CommentEntity) widget.getTag();
			if (deltelistner != null) {
				deltelistner.delete(entity);
			}
		}
	};

	/**
	 * Builds the whole row text while nowcursor tracks the length appended so far, so each
	 * optional segment records its start and end in the final string. Segments whose start stays
	 * at -1 were not appended and get no span.
	 */
	private SpannableString getSpanStr(String nickname, String userid,
			String renickname, String reuserid, String content, String time,
			String lzUserId, LoginBean bean) {
		StringBuffer strbuffer = new StringBuffer();
		// 设置昵称链接
		int nickNameStart = -1;
		int nickNameEnd = -1;
		int nowcursor = 0;
		if (!StringUtils.isNullWithTrim(nickname)) {
			nickname = Utils.MobileNumFormat(nickname);
			// The commenter is shown as 我 when they are the logged-in user; the reply target gets
			// the same treatment below.
			if (bean != null && bean.id.equals(userid)) {
				nickname = "我";
			}
			strbuffer.append(nickname);
			nickNameStart = nowcursor + 0;
			nickNameEnd = nickNameStart + nickname.length();
			nowcursor = nickNameEnd;
		}
		int lz1Start = -1;
		int lz1End = -1;
		if (lzUserId != null && lzUserId.equals(userid)) {
			// The four-character placeholder is later covered by the author icon, so its range is
			// always exactly 4 long.
			strbuffer.append("[LZ]");
			lz1Start = nowcursor + 0;
			lz1End = lz1Start + 4;
			nowcursor = lz1End;
		}
		int nickRenameStart = -1;
		int nickRenameEnd = -1;
		int lz2Start = -1;
		int lz2End = -1;
		// The reply part appears only when a target nickname exists and the target differs from
		// the commenter.
		if (!StringUtils.isNullWithTrim(renickname) && userid != null
				&& !userid.equals(reuserid)) {
			renickname = Utils.MobileNumFormat(renickname);
			if (bean != null && bean.id.equals(reuserid)) {
				renickname = "我";
			}
			// 回复@
			strbuffer.append(" ");
			strbuffer.append("回复");
			strbuffer.append(" ");
			nowcursor += 2;
			// The separator " 回复 " is 4 characters: the cursor moves by 2, then the start adds 2
			// more. For example, after nickname "Ann" the cursor is 3, the text is 7 long, and the
			// target starts at 7.
			nickRenameStart = nowcursor + 0 + 2;
			strbuffer.append(renickname);
			nickRenameEnd = nickRenameStart + renickname.length();
			nowcursor = nickRenameEnd;
			if (lzUserId != null && lzUserId.equals(reuserid)) {
				strbuffer.append("[LZ]");
				lz2Start = nowcursor + 0;
				lz2End = lz2Start + 4;
				nowcursor = lz2End;
			}
		}
		strbuffer.append(":");
		strbuffer.append(" ");
		strbuffer.append(content);
		strbuffer.append("   ");
		// This adds the length of ": " + content + "   ", which is content length + 5. For
		// example, "hi" advances the cursor by 7.
		nowcursor += (1 + content.length() + 3 + 1);
		int timeStart = -1;
		int timeEnd = -1;
		if (!StringUtils.isNullWithTrim(time)) {
			// The time is shown as a string from DateUtils; an empty result leaves the time
			// segment out.
			String theTime = DateUtils.forumTheCurrenTimeStr(time);
			if (!StringUtils.isNullWithTrim(theTime)) {
				strbuffer.append(theTime);
				timeStart = nowcursor + 0;
				timeEnd = timeStart + theTime.length();
				nowcursor = timeEnd;
			}
		}
		int deleteStart = -1;
		int deleteEnd = -1;
		// The delete link is shown only to a logged-in moderator (moderator_type 1) whose positive
		// bbs_type_id equals this thread's type. It is preceded by two spaces and spans the 2
		// characters of 删除.
		if (bean != null && bean.bbs_type_id > 0
				&& forumDetail.getType_id() == bean.bbs_type_id
				&& bean.moderator_type == 1) {
			strbuffer.append("  ");
			nowcursor += 2;
			deleteStart = nowcursor + 0;
			strbuffer.append("删除");
			deleteEnd = deleteStart + 2;
		}

		SpannableString spanStr = new SpannableString(strbuffer);
		if (nickNameStart >= 0) {
			spanStr.setSpan(nickNameClickableSpan, nickNameStart, nickNameEnd,
					Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
			spanStr.setSpan(colorSpan1, nickNameStart, nickNameEnd,
					Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
		}
		if (lz1Start >= 0) {
			spanStr.setSpan(lz1imgSpan, lz1Start, lz1End, 1);
		}
		if (nickRenameStart >= 0) {
			spanStr.setSpan(renickNameClickableSpan, nickRenameStart,
					nickRenameEnd, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
			spanStr.setSpan(colorSpan, nickRenameStart, nickRenameEnd,
					Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
		}
		if (lz2Start >= 0) {
			spanStr.setSpan(lz2imgSpan, lz2Start, lz2End, 1);
		}
		if (timeStart >= 0) {
			spanStr.setSpan(sizeSpan, timeStart, timeEnd,
					Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
			spanStr.setSpan(timeColorSpan, timeStart, timeEnd,
					Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
		}
		if (deleteStart >= 0) {
			spanStr.setSpan(deleteClickableSpan, deleteStart, deleteEnd,
					Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
			spanStr.setSpan(deleteColorSpan, deleteStart, deleteEnd,
					Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
		}
		return spanStr;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		final CommentEntity entity = mList.get(position);
		if (convertView == null) {
			convertView = ((LayoutInflater) mContext
					.getSystemService(Context.LAYOUT_INFLATER_SERVICE))
					.inflate(
							R.layout.forum_comment_listitem_comments_item,
							null);
		}

		final TextView infoTxtView = (TextView) ViewHolder.getView(convertView,
				R.id.forum_subcomment_item_info);
		// The tag is set before the text so every span's onClick and the long-press copy find this
		// row's entity.
		infoTxtView.setTag(entity);
		infoTxtView.setText(getSpanStr(entity.getNickname(),
				entity.getUserid(), entity.getRenickname(),
				entity.getReuserid(), entity.getContent(), entity.getTime(),
				forumDetail.getUserid() + "", mLoginBean));

		// Linkify adds links for any URLs, emails, phone numbers and addresses in the text, and
		// the custom movement method makes those links and the custom spans respond to taps.
		Linkify.addLinks(infoTxtView, Linkify.ALL);
		infoTxtView.setMovementMethod(CustomLinkMovementMethod.getInstance());
		infoTxtView.setOnLongClickListener(new View.OnLongClickListener() {

			@Override
			public boolean onLongClick(final View v) {
				DialogUtils.ComfirmDialog.copyForumContentDialog(mContext, new DialogCallBack() {
					@Override
					public void onCallBack() {
						// The entity is read from the tag when the copy is confirmed, so it
						// matches whatever row the view shows at that moment.
						CommentEntity entity = (CommentEntity) v.getTag();
						ClipboardManager cmb = (ClipboardManager) mContext.getSystemService(Context.CLIPBOARD_SERVICE);
						cmb.setText(entity.getContent());
						Linkify.addLinks(infoTxtView, Linkify.ALL);
						infoTxtView.setMovementMethod(CustomLinkMovementMethod.getInstance());
					}
				}, new DialogCallBack() {
					@Override
					public void onCallBack() {
						Linkify.addLinks(infoTxtView, Linkify.ALL);
						infoTxtView.setMovementMethod(CustomLinkMovementMethod.getInstance());
					}
				});
				// Link handling is detached while the copy dialog is open; both dialog callbacks
				// reapply Linkify and the movement method.
				infoTxtView.setMovementMethod(null);

				// Returning true consumes the long press.
				return true;
			}
		});
		// The row click listener is attached only when one has been set; otherwise a recycled row
		// keeps whatever listener it already had.
		if (onItemClickListener != null) {
			convertView.setOnClickListener(onItemClickListener);
		}
		return convertView;
	}

	public void setOnItemClickListener(View.OnClickListener listener) {
		this.onItemClickListener = listener;
	}

	public interface DeleteItemListner {
		public void delete(CommentEntity entity);
	}
}
