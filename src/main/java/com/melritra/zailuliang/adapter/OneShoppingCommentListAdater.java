/*
 * Binds the comment list to a RecyclerView. Each row shows the commenter's avatar, formatted
 * nickname, level badge and colour, medal, time, linkified text and a grid of picture thumbnails.
 * The community and share buttons carry the comment bean as their plain tag and forward to one
 * external click listener. The avatar, nickname and whole-row clicks are handled by the holder:
 * they read the bean stored under R.id.selected_view and open either the user's home page or the
 * comment detail screen.
 */
package com.melritra.zailuliang.adapter;

import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.text.util.Linkify;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.melritra.zailuliang.R;
import com.melritra.zailuliang.activity.forum.ForumMyHomePageActivity;
import com.melritra.zailuliang.activity.oneshopping.OneShoppingCommentDetailActivity;
import com.melritra.zailuliang.core.bitmap.BitmapParam;
import com.melritra.zailuliang.core.manager.BitmapManager;
import com.melritra.zailuliang.core.utils.DensityUtils;
import com.melritra.zailuliang.data.oneshopping.OneShoppingCommentBean;
import com.melritra.zailuliang.utils.PhoneUtils;
import com.melritra.zailuliang.view.CircleImageView;
import com.melritra.zailuliang.view.IGridView;
import com.melritra.zailuliang.view.UserPerInfoView;

import java.util.List;

public class OneShoppingCommentListAdater extends RecyclerView.Adapter<OneShoppingCommentListAdater.CommentHolder>{
	
	private List<OneShoppingCommentBean> mOneShoppingList;
	private BitmapManager mImageLoader = BitmapManager.get();
	private Context mContext;
	private View.OnClickListener clicklistener;
	/**
	 * Shared size for every grid thumbnail, worked out once at construction from the screen width.
	 */
	private BitmapParam param;

	public OneShoppingCommentListAdater(Context context,List<OneShoppingCommentBean> list) {
		this.mContext = context;
		this.mOneShoppingList = list;
		initParams();
	}
	
	public void setClicklistener(View.OnClickListener clicklistener) {
		this.clicklistener = clicklistener;
	}


	private void initParams() {
		int screenWidth = DensityUtils.getScreenW(mContext);
		// Four square cells fill the screen width less 12.5dp on each side. On a 1080px screen, if
		// dip2px returns 75, each cell is (1080 - 75) / 4 = 251px, using integer division.
		int width = (screenWidth - DensityUtils.dip2px(mContext, 12.5f * 2)) / 4;
		int height = width;
		param = new BitmapParam(width, height);
	}
	
	@Override
	public CommentHolder onCreateViewHolder(ViewGroup parent, int viewType) {
		View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.one_shopping_comment_list_item, parent,false);
		return new CommentHolder(view);
	}

	@Override
	public void onBindViewHolder(CommentHolder holder, int position) {
		OneShoppingCommentBean mBean = mOneShoppingList.get(position);
		holder.sq.setTag(mBean);
		// Both buttons share clicklistener, which tells them apart by view and reads the comment
		// from the plain tag.
		holder.sq.setOnClickListener(clicklistener);
		holder.share.setTag(mBean);
		holder.share.setOnClickListener(clicklistener);
		// A new grid adapter is made on every bind with the thumbnail list. The full-size pictures
		// are given separately so a tapped thumbnail can open the larger image.
		ForumImgGridViewAdapter forumImgAdapter = new ForumImgGridViewAdapter(mContext,mBean.getThb_pictures(),true, param);
		forumImgAdapter.setmList(mBean.getThb_pictures());
		forumImgAdapter.setTrueImages(mBean.getPictures());
		holder.imgsGridView.setAdapter(forumImgAdapter);
		
		mImageLoader.display(holder.headImg, mBean.getHeadimage());
		holder.mUserInfo_ly.setNickNameTv(PhoneUtils.MobileNumFormat(mBean.getNickname()));
		holder.mUserInfo_ly.setLevelMt(mBean.mtitle);
		holder.mUserInfo_ly.setLevelValue(""+mBean.level);
		// lc is a hex colour without the '#'; Color.parseColor throws IllegalArgumentException if
		// the result is not a valid colour.
		holder.mUserInfo_ly.setColor(Color.parseColor("#"+mBean.lc));
		holder.mUserInfo_ly.setMedalPicture(mBean.getMedal_pic());
		holder.time.setText(mBean.getTime());
		holder.content.setText(mBean.getContent());
		// Linkify.ALL turns web addresses, email addresses and phone numbers in the text into
		// clickable links.
		Linkify.addLinks(holder.content, Linkify.ALL);
		// These tags use the R.id.selected_view key, separate from the plain tag, and are what
		// CommentHolder.onClick reads.
		holder.headImg.setTag(R.id.selected_view, mBean);
		holder.mUserInfo_ly.mNickNameTv.setTag(R.id.selected_view, mBean);
		holder.commetParentLayout.setTag(R.id.selected_view,mBean);
	}

	@Override
	public int getItemCount() {
		// A null list counts as empty.
		return mOneShoppingList == null ?0 : mOneShoppingList.size();
	}

	public class CommentHolder extends RecyclerView.ViewHolder implements View.OnClickListener {
		CircleImageView headImg;
		TextView time;
		TextView content;//评论内容
		IGridView imgsGridView;//多张图片
		LinearLayout share;//分享
		TextView sq;//社区跳转
		UserPerInfoView mUserInfo_ly;//用户信息 
		LinearLayout commetParentLayout;
		
		public CommentHolder(View view) {
			super(view);
			commetParentLayout = view.findViewById(R.id.oneshopping_comment_layout);
			headImg = view.findViewById(R.id.oneshop_comment_item_headimage);
			time = view.findViewById(R.id.oneshop_comment_item_time);
			content = view.findViewById(R.id.oneshop_comment_item_content);
			imgsGridView = view.findViewById(R.id.oneshop_comment_item_gridview);
			share = view.findViewById(R.id.oneshop_comment_bottom_share);
			sq = view.findViewById(R.id.oneshop_comment_bottom_sq);
			mUserInfo_ly = view.findViewById(R.id.user_ly);
			headImg.setOnClickListener(this);
			mUserInfo_ly.mNickNameTv.setOnClickListener(this);
			// The holder handles these three clicks itself, so they don't depend on clicklistener.
			commetParentLayout.setOnClickListener(this);
		}

		@Override
		public void onClick(View v) {
			// Views without a comment bean under R.id.selected_view are ignored.
			if (v.getTag(R.id.selected_view) != null && v.getTag(R.id.selected_view) instanceof OneShoppingCommentBean){
				OneShoppingCommentBean mBean =  (OneShoppingCommentBean) v.getTag(R.id.selected_view);
				// Any tagged view other than the row layout, meaning the avatar or nickname, opens
				// the commenter's home page.
				if (v.getId() != R.id.oneshopping_comment_layout) {
					ForumMyHomePageActivity.launchActivity(mContext, mBean.getUserid());
				} else {
					//点击评论进去详情页
					Intent commentInent = new Intent(mContext, OneShoppingCommentDetailActivity.class);
					// The bean is passed under "KEY_OBJ", which requires OneShoppingCommentBean to
					// be storable in an Intent extra.
					commentInent.putExtra("KEY_OBJ",mBean);
					mContext.startActivity(commentInent);
				}
			}
		}
	}
}
