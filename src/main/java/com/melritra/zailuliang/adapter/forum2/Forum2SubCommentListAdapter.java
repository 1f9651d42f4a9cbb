/*
 * Binds each forum sub-comment into a list row: a relative time label and a ForumCommentTextView
 * whose text setFullString builds from the comment, the thread author's id, the logged-in user and
 * spans shared by every row. The spans and the login record are built once when the adapter is
 * created. Each text view carries its CommentEntity as its tag. The shared nickname spans and the
 * long-press copy dialog read that tag back to find the comment that was touched.
 */
package com.melritra.zailuliang.adapter.forum2;

import android.content.ClipboardManager;
import android.content.Context;
import android.graphics.drawable.Drawable;
import android.text.TextPaint;
import android.text.style.ClickableSpan;
import android.text.style.ForegroundColorSpan;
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
import com.melritra.zailuliang.data.LoginBean;
import com.melritra.zailuliang.data.find.CommentEntity;
import com.melritra.zailuliang.data.forum.ForumDetailEntity;
import com.melritra.zailuliang.utils.CustomLinkMovementMethod;
import com.melritra.zailuliang.utils.DateUtils;
import com.melritra.zailuliang.utils.DialogUtils;
import com.melritra.zailuliang.utils.ViewHolder;
import com.melritra.zailuliang.widget.ForumCommentTextView;
import com.melritra.zailuliang.widget.VerticalImageSpan;

import java.util.List;

/**
 * 论坛评论子Adapter
 *
 */

public class Forum2SubCommentListAdapter extends BaseAdapter {
	/**
	 * Read once in initparam from the user preference store under "APP_USER_KEY", so a later login
	 * or logout is not seen by this adapter.
	 */
	private LoginBean mLoginBean;
	private List<CommentEntity> mList;
	private View.OnClickListener onItemClickListener;
	private ForegroundColorSpan colorSpan;//楼主的颜色
	private ForegroundColorSpan colorSpan1;
	/**
	 * Both image spans wrap the same Drawable instance, so they share the bounds set in initparam.
	 */
	private VerticalImageSpan lz1imgSpan;//楼主在前面的span
	private VerticalImageSpan lz2imgSpan;//楼主在后面的span
	private ForumDetailEntity forumDetail;    //帖子主楼（楼主）信息
	private Context mContext;

	public Forum2SubCommentListAdapter(Context context, List<CommentEntity> list, ForumDetailEntity forumDetail) {
		mContext = context;
		mList = list;
		this.forumDetail = forumDetail;
		initparam();
	}

	private void initparam() {
		colorSpan = new ForegroundColorSpan(mContext.getResources().getColor(R.color.light_blue));
		colorSpan1 = new ForegroundColorSpan(mContext.getResources().getColor(R.color.light_blue));
		Drawable drawable = mContext.getResources().getDrawable(R.drawable.forum_lz_icon);
		int w = DensityUtils.dip2px(mContext, 20);
		// Keeps the icon's 57:36 width-to-height ratio at 20dp wide. For example, if 20dp is 60px,
		// the height is (int)(60*36/57) = 37.
		int h = (int) (w * 36.0f / 57.0f);
		drawable.setBounds(0, 0, w, h);
		Drawable timeFlagDrawable = mContext.getResources().getDrawable(R.drawable.forum_time_flag_icon);
		int size = DensityUtils.dip2px(mContext, 10);
		timeFlagDrawable.setBounds(0, 0, size, size);

		lz1imgSpan = new VerticalImageSpan(drawable);
		lz2imgSpan = new VerticalImageSpan(drawable);

		mLoginBean = (LoginBean) BaseApplication.getInstance().getUserPreferenceHelper(mContext).getObject(
				"APP_USER_KEY");
	}

	public void refresh(List<CommentEntity> list) {

		this.mList = list;
		notifyDataSetChanged();
	}

	public synchronized List<CommentEntity> getmList() {
		return mList;
	}

	/**
	 * Swaps the list without redrawing, so the caller must call notifyDataSetChanged afterwards.
	 * refresh does both.
	 */
	public synchronized void setmList(List<CommentEntity> mList) {
		this.mList = mList;
	}

	@Override
	public int getCount() {
		return mList == null ? 0 : mList.size();
	}

	@Override
	public Object getItem(int position) {
		return mList == null ? null : mList.get(position);
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		final ForumCommentTextView infoTxtView;
		TextView timeTv;
		// There is no null check here because getCount returns 0 for a null list, so this is
		// reached only when a list is set.
		CommentEntity commentEntity = mList.get(position);
		if (convertView == null) {
			LayoutInflater li = (LayoutInflater) mContext.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
			convertView = li.inflate(R.layout.forum2_comment_listitem_comments_item, null);
		}
		infoTxtView = (ForumCommentTextView) ViewHolder.getView(convertView, R.id.forum_subcomment_item_info);
		timeTv = (TextView) ViewHolder.getView(convertView, R.id.forum_subcoment_time_tv);
		// A blank time clears timeTv.
		if (!StringUtils.isNullWithTrim(commentEntity.getTime())) {
			timeTv.setText(DateUtils.forumTheCurrenTimeStr(commentEntity.getTime()));
		} else {
			timeTv.setText("");
		}

		// The shared nickname spans and the copy callback find this row's comment through this tag
		// rather than through position, so it is reset on every bind of a recycled view.
		infoTxtView.setTag(commentEntity);
		infoTxtView.setFullString(commentEntity, String.valueOf(forumDetail.getUserid()), colorSpan, colorSpan1, lz1imgSpan,
				lz2imgSpan, mLoginBean, nickNameClickableSpan, renickNameClickableSpan);
		// Adds web, email, phone and map links to the text built above. The custom movement method
		// is then installed so that links and the nickname ClickableSpans respond to taps.
		Linkify.addLinks(infoTxtView, Linkify.ALL);
		infoTxtView.setMovementMethod(CustomLinkMovementMethod.getInstance());
		infoTxtView.setOnLongClickListener(new View.OnLongClickListener() {
			@Override
			public boolean onLongClick(final View v) {
				DialogUtils.ComfirmDialog.copyForumContentDialog(mContext, new DialogCallBack() {
					@Override
					public void onCallBack() {
						CommentEntity commentEntity1 = (CommentEntity) v.getTag();
						ClipboardManager cmb = (ClipboardManager) mContext.getSystemService(Context.CLIPBOARD_SERVICE);
						// Copies the raw comment content, not the text shown in the view.
						cmb.setText(commentEntity1.getContent());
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
				// Link handling stays off while the copy dialog is open. Both the copy and the
				// cancel callbacks run Linkify again and restore the movement method. Returning
				// true consumes the long press, so no click follows it.
				infoTxtView.setMovementMethod(null);
				return true;
			}
		});
		// Applied only when set. A recycled row keeps whatever listener it was given earlier.
		if (onItemClickListener != null) {
			convertView.setOnClickListener(onItemClickListener);
		}
		return convertView;
	}

	//点击某个子评论时
	private ClickableSpan nickNameClickableSpan = new ClickableSpan() {
		@Override
		public void updateDrawState(TextPaint ds) {
			super.updateDrawState(ds);
			// 去掉下划线
			ds.setUnderlineText(false);
		}

		@Override
		public void onClick(View widget) {
			CommentEntity commentEntity = (CommentEntity) widget.getTag();
			ForumMyHomePageActivity.launchActivity(mContext, commentEntity.getUserid());
		}
	};

	//点击子评论某个回复
	private ClickableSpan renickNameClickableSpan = new ClickableSpan() {
		@Override
		public void updateDrawState(TextPaint ds) {
			super.updateDrawState(ds);
			// 去掉下划线
			ds.setUnderlineText(false);
		}

		@Override
		public void onClick(View widget) {
			CommentEntity commentEntity = (CommentEntity) widget.getTag();
			if (!StringUtils.isNullWithTrim(commentEntity.getReuserid())) {
				ForumMyHomePageActivity.launchActivity(mContext, commentEntity.getReuserid());
			}
		}
	};

	public void setOnItemClickListener(View.OnClickListener l) {
		onItemClickListener = l;
	}

}
