/*
 * Shows up to three replies under one of the current user's forum posts, for a ListView nested
 * inside each card of ForumMyReplyListAdapter. Each row becomes one styled line: the author name,
 * an optional reply-target name, "[LZ]" markers drawn as icons, then the content. The two names
 * are clickable and open that user's home page. Each row also shows a relative time and an image
 * grid, sized one way for a single image and another way for several. The colour, size and icon
 * spans are built once in initparam and then reused by every row.
 */
package com.melritra.zailuliang.adapter.forum;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.TextPaint;
import android.text.method.LinkMovementMethod;
import android.text.style.AbsoluteSizeSpan;
import android.text.style.ClickableSpan;
import android.text.style.ForegroundColorSpan;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.GridView;
import android.widget.TextView;

import com.melritra.zailuliang.R;
import com.melritra.zailuliang.activity.forum.ForumMyHomePageActivity;
import com.melritra.zailuliang.adapter.ForumImgGridViewAdapter;
import com.melritra.zailuliang.base.BaseApplication;
import com.melritra.zailuliang.core.bitmap.BitmapParam;
import com.melritra.zailuliang.core.utils.DensityUtils;
import com.melritra.zailuliang.core.utils.StringUtils;
import com.melritra.zailuliang.core.utils.Utils;
import com.melritra.zailuliang.data.LoginBean;
import com.melritra.zailuliang.data.forum.ForumDetailImagsEntity;
import com.melritra.zailuliang.data.forum.FourmMyReplyInfoBean;
import com.melritra.zailuliang.utils.DateUtils;
import com.melritra.zailuliang.utils.RelativeDateFormat;
import com.melritra.zailuliang.utils.ViewHolder;
import com.melritra.zailuliang.widget.VerticalImageSpan;

import java.util.ArrayList;
import java.util.List;

public class ForumMyReplyItemCommentListAdapter extends BaseAdapter {

	private Context mContext;
	/**
	 * Holds all the replies for one post, but getCount limits how many rows are shown.
	 */
	private List<FourmMyReplyInfoBean.ReplyItemEntity> mList;
	private ForegroundColorSpan colorSpan ;
	private ForegroundColorSpan colorSpan1 ;
	private LoginBean mLoginBean;
	private VerticalImageSpan imgSpan;//楼主头图
	private VerticalImageSpan lzimg2Span;

	private BitmapParam bp;
	private View.OnClickListener clickListener;
	/**
	 * The parent post. Its user id decides which names get the "[LZ]" marker, and its forum id is
	 * stamped onto each reply.
	 */
	private FourmMyReplyInfoBean infoBean;

	private AbsoluteSizeSpan sizeSpan;

	public ForumMyReplyItemCommentListAdapter(){initparam();}

	public ForumMyReplyItemCommentListAdapter(Context mContext,
											  List<FourmMyReplyInfoBean.ReplyItemEntity> mList, FourmMyReplyInfoBean infoBean, BitmapParam bp) {
		this.mContext = mContext;
		this.mList = mList;
		this.bp = bp;
		this.infoBean = infoBean;
		initparam();

		// The logged-in user is read once here, so getView can show the user's own name as "我".
		mLoginBean = (LoginBean) BaseApplication.getInstance().getUserPreferenceHelper(mContext).getObject("APP_USER_KEY");
	}

	private void initparam() {
		colorSpan = new ForegroundColorSpan(mContext.getResources().getColor(R.color.light_blue));
		colorSpan1 = new ForegroundColorSpan(mContext.getResources().getColor(R.color.light_blue));
		Drawable lzimgDrawable = mContext.getResources().getDrawable(R.drawable.forum_lz_icon);
		int imgwithSize = DensityUtils.dip2px(mContext, 20f);
		// Keeps the icon at a 57:36 width-to-height ratio. For example, a 40px width gives
		// (int)(40*36/57) = 25px height.
		int imgheightSize = (int) (imgwithSize * 36f / 57f);
		lzimgDrawable.setBounds(0, 0, imgwithSize, imgheightSize);
		imgSpan = new VerticalImageSpan(lzimgDrawable);
		// The author's marker and the reply target's marker each use their own span instance,
		// because both can appear in the same line.
		lzimg2Span=new VerticalImageSpan(lzimgDrawable);
		sizeSpan = new AbsoluteSizeSpan(DensityUtils.dip2px(mContext, 10f));
	}

	public void setClickListener(View.OnClickListener clickListener) {
		this.clickListener = clickListener;
	}

	public void refresh(List<FourmMyReplyInfoBean.ReplyItemEntity> mList){
		this.mList = mList;
		notifyDataSetChanged();
	}


	public synchronized List<FourmMyReplyInfoBean.ReplyItemEntity> getmList() {
		return mList;
	}

	public synchronized void setmList(List<FourmMyReplyInfoBean.ReplyItemEntity> mList) {
		this.mList = mList;
	}

	@Override
	public int getCount() {
		int size = mList == null ? 0 : mList.size();
		// Caps the list at three rows. For example, 5 replies show 3 rows; the outer adapter shows
		// its "look more" link in that case.
		return size >= 3 ? 3 : size;
	}

	@Override
	public Object getItem(int arg0) {
		return mList == null ? null : mList.get(arg0);
	}

	@Override
	public long getItemId(int arg0) {
		return arg0;
	}
	/**
	 * The clicked TextView carries the reply entity as its tag (set in getView). That is how this
	 * span finds the author id to open.
	 */
	private ClickableSpan nickNameClickableSpan = new ClickableSpan() {
		@Override
		public void updateDrawState(TextPaint ds) {
			super.updateDrawState(ds);
			// Keeps the default link colour from the paint but removes the underline.
			ds.setUnderlineText(false);
		}

		@Override
		public void onClick(View widget) {
			FourmMyReplyInfoBean.ReplyItemEntity entity = (FourmMyReplyInfoBean.ReplyItemEntity) widget
					.getTag();

			ForumMyHomePageActivity.launchActivity(mContext, entity.getUserid());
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
			FourmMyReplyInfoBean.ReplyItemEntity entity = (FourmMyReplyInfoBean.ReplyItemEntity) widget
					.getTag();
			// Opens a page only when the reply has a non-blank target user id.
			if (!StringUtils.isNullWithTrim(entity.getReuserid()))
				ForumMyHomePageActivity.launchActivity(mContext, entity.getReuserid());
		}
	};


	@Override
	public View getView(int arg0, View arg1, ViewGroup arg2) {
		View view;
		ForumDetailImagsEntity img;
		final FourmMyReplyInfoBean.ReplyItemEntity entity = mList.get(arg0);
		// Copies the parent post's forum id onto the reply, so click handlers reading the entity
		// from a tag also get the forum.
		entity.setForumId(infoBean.getForumid());
		if (arg1 == null) {
			view = ((LayoutInflater) mContext
					.getSystemService(Context.LAYOUT_INFLATER_SERVICE))
					.inflate(R.layout.forum_myreply_comment_item, null);
		} else {
			view = arg1;
		}

        String update_time = RelativeDateFormat.format2(DateUtils.StringToDate(entity.getTime(), "yyyy-MM-dd HH:mm:ss"));
        TextView infoView=(TextView)ViewHolder.getView(view, R.id.forum_myreply_subcomment_item_info);
        TextView timeView = (TextView)ViewHolder.getView(view, R.id.forum_myreply_subcomment_item_time);
        GridView imgsGrid=(GridView)ViewHolder.getView(view, R.id.forum_myreply_subcomment_item_imgs);
        View mainView=ViewHolder.getView(view, R.id.forum_myreply_subcomment_item_main);
		final StringBuffer sb = new StringBuffer();
		String nickName = Utils.MobileNumFormat(entity.getNickname());
		// Shows the current user's own name as "我" instead of their formatted nickname.
		if(mLoginBean.id.equals(entity.getUserid()))
			nickName="我";
		sb.append(nickName);

		if (String.valueOf(entity.getUserid()).equals(
				infoBean.getUserid()))
			sb.append("[LZ]");

		String reNickName = entity.getRenickname();
		// Adds the "回复 target" part only when a target nickname exists and the target is not the
		// author. The same check is repeated below so spans are set only on text that was added.
		if (!StringUtils.isNullWithTrim(reNickName) && !String.valueOf(entity.getUserid()).equals(String.valueOf(entity.getReuserid()))) {
			reNickName = Utils.MobileNumFormat(reNickName);
			if(mLoginBean.id.equals(entity.getReuserid()))
				reNickName = "我";
			sb.append(" 回复 ").append(reNickName);
			if(String.valueOf(entity.getReuserid()).equals(
					infoBean.getUserid()))
				sb.append("[LZ]");
		}

		sb.append(": ");
		sb.append(entity.getContent());
		SpannableString spanStr = new SpannableString(sb);

		int nickstart = 0;
		// The author's name always starts the buffer, so its span covers [0, nickName.length()).
		int nickend = nickName.length();


		spanStr.setSpan(nickNameClickableSpan, nickstart, nickend,
				Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
		spanStr.setSpan(colorSpan1, nickstart, nickend,
				Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
		// Looks for the first "[LZ]" anywhere in the text and replaces those four characters with
		// the icon.
		int start = sb.indexOf("[LZ]");
		int end = start + 4;
		if(start>=0)
			spanStr.setSpan(imgSpan, start, end, 1);

		if (!StringUtils.isNullWithTrim(reNickName) && !String.valueOf(entity.getUserid()).equals(String.valueOf(entity.getReuserid()))) {
			// Searches from the end of the author's name, so a target with the same nickname as
			// the author matches its own place. For example, "Tom 回复 Tom" puts the span on the
			// second "Tom".
			int start_r = sb.indexOf(reNickName, nickend);
			int end_r = start_r + reNickName.length();
			spanStr.setSpan(renickNameClickableSpan, start_r, end_r,
					Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
			spanStr.setSpan(colorSpan, start_r, end_r,
					Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);

			// Searches only after the target name, so this finds the marker that belongs to the
			// target.
			int start_rs = sb.indexOf("[LZ]", end_r);
			int end_rs = start_rs + 4;
			if (start_rs >= 0)
				spanStr.setSpan(lzimg2Span, start_rs, end_rs,
						1);
		}

        // The clickable spans read the entity from this tag.
        infoView.setTag(entity);
        infoView.setText(spanStr);
        // Without LinkMovementMethod the ClickableSpans would not receive touches.
        infoView.setMovementMethod(LinkMovementMethod.getInstance());
        // The shared click listener reads the entity back from the selected_view tag key.
        mainView.setTag(R.id.selected_view,entity);
        mainView.setOnClickListener(clickListener);

		timeView.setText(update_time);
		// Clears the grid first so a recycled row does not keep the previous reply's images.
		imgsGrid.setAdapter(null);
		if(entity.getImages() != null && entity.getImages().size() > 0){
			BitmapParam param;
			ForumImgGridViewAdapter imgAdapter;
			// The small thumbnails are shown, and the full images are handed over through
			// setTrueImages.
			List<String> bigimgs = new ArrayList<String>();
			List<String> smlimgs = new ArrayList<String>();
			for(int i =0 ;i < entity.getImages().size(); i++){
				bigimgs.add(entity.getImages().get(i).getPic());
				smlimgs.add(entity.getImages().get(i).getThbpic());
			}
			if(entity.getImages().size() == 1){
				img = entity.getImages().get(0);
				int w = img.getTw();
				int h = img.getTh();
				// For a single image, the width is clamped to the range [desWidth, 3*desWidth] and
				// the height is scaled by the same ratio. With desWidth 100: a 500x250 image
				// becomes 300x150, and a 50x80 image becomes 100x160.
				if(w > bp.getDesWidth() * 3){
					w = bp.getDesWidth() * 3;
					h = (int)(w * (float)h/img.getTw());
				}else {
					if(w > 0 && w < bp.getDesWidth()){
						w = bp.getDesWidth();
						h = (int)(w * (float)h/img.getTw());
					}
				}

				// Missing or zero sizes fall back to a desWidth square.
				if(w <= 0 || h <= 0){
					w = bp.getDesWidth();
					h = bp.getDesWidth();
				}
				imgsGrid.getLayoutParams().height = h;
				imgsGrid.setNumColumns(1);
				param = new BitmapParam(w, h);
				imgAdapter = new ForumImgGridViewAdapter(mContext, smlimgs, false, param);
				imgAdapter.setTrueImages(bigimgs);
				imgsGrid.setAdapter(imgAdapter);

			}else{
				// Several images go into three columns, each shown with bp's sizes, and the grid
				// height is set to bp's target height.
				imgsGrid.getLayoutParams().height = bp.getDesHeight();
				param = bp;
				imgAdapter = new ForumImgGridViewAdapter(mContext, smlimgs, false, param);
				imgsGrid.setNumColumns(3);
				imgAdapter.setTrueImages(bigimgs);
				imgsGrid.setAdapter(imgAdapter);
			}
		}

		return view;
	}
}
