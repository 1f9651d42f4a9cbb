/*
 * Binds a list of forum comments into RecyclerView rows, showing the author, floor, time, like and
 * reply counts, text with clickable links, nested replies and attached images. Every clickable
 * child view shares one AdapterClickListen, which dispatches on the view id and reads the comment
 * from the view's tag before forwarding to the delete, item or like listener set through the
 * setters. onBindViewHolder reads the admin flag and the forum detail on each bind, so set them
 * before the list is shown or call a refresh afterwards. The constructor sizes images once from
 * the screen width: one width for a single image and a third of it for each cell of a three-column
 * grid.
 */
package com.melritra.zailuliang.adapter.forum2;

import android.animation.AnimatorSet;
import android.animation.ObjectAnimator;
import android.animation.ValueAnimator;
import android.content.ClipboardManager;
import android.content.Context;
import android.graphics.Color;
import android.text.method.LinkMovementMethod;
import android.text.util.Linkify;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.melritra.zailuliang.R;
import com.melritra.zailuliang.activity.forum.ForumMyHomePageActivity;
import com.melritra.zailuliang.adapter.ForumImgGridViewAdapter;
import com.melritra.zailuliang.callback.DialogCallBack;
import com.melritra.zailuliang.core.bitmap.BitmapParam;
import com.melritra.zailuliang.core.manager.BitmapManager;
import com.melritra.zailuliang.core.utils.DensityUtils;
import com.melritra.zailuliang.core.utils.StringUtils;
import com.melritra.zailuliang.data.find.CommentEntity;
import com.melritra.zailuliang.data.forum.ForumDetailEntity;
import com.melritra.zailuliang.data.forum.ForumDetailImagsEntity;
import com.melritra.zailuliang.utils.DateUtils;
import com.melritra.zailuliang.utils.DialogUtils;
import com.melritra.zailuliang.utils.NumberDisplyFormat;
import com.melritra.zailuliang.utils.PhoneUtils;
import com.melritra.zailuliang.utils.ResourceFormat;
import com.melritra.zailuliang.view.UserPerInfoView;

import java.util.ArrayList;
import java.util.List;

/**
 * @des     评论列表
 */
public class Forum2CommentListAdapter extends RecyclerView.Adapter<Forum2CommentListAdapter.CommentHolder>  {

	/**
	 * Shared loader from BitmapManager.get(), used to put each comment's head image into its
	 * ImageView.
	 */
	private BitmapManager bitmapManager;
	private Context mContext;
	private List<CommentEntity> mCommentList;
	/**
	 * Square target size for one cell of the three-column image grid, a third of swidth. It is
	 * also the fallback size for a single image whose size is unknown.
	 */
	private BitmapParam subbp;
	private AdapterClickListen adapterClickListen;
	private DeleteItemListner deltelistner;
	/**
	 * When true, the delete button is shown on every bound row; it is read on each bind.
	 */
	private boolean isadmin;
	/**
	 * Content width in pixels: the screen width minus 72dp. It is the upper limit for a single
	 * image's width.
	 */
	private int swidth;
	/**
	 * Thread detail whose user id is compared with each comment's user id to show the poster
	 * badge. It is also handed to each sub-comment adapter.
	 */
	private ForumDetailEntity forumDetail;
	private ZanCLickListen zanClickLisen;
	
	
	public Forum2CommentListAdapter(Context context, List<CommentEntity> commentList) {
		this.bitmapManager = BitmapManager.get();
		this.mContext = context;
		this.mCommentList = commentList;
		initParams();
	}
	
	public void setDeleteListeer(DeleteItemListner listner){
		this.deltelistner = listner;
	}
	
	public void setForumDetail(ForumDetailEntity entity){
		this.forumDetail = entity;
	}
	
	public boolean isadmin() {
		return isadmin;
	}
	public void setIsadmin(boolean isadmin) {
		this.isadmin = isadmin;
	}
	/**
	 * Example: if the screen is 1080px wide and 72dp converts to 216px, then swidth is 864 and
	 * each grid cell is 288 by 288.
	 */
	private void initParams() {
		int size = DensityUtils.getScreenW(mContext);
		swidth = size - DensityUtils.dip2px(mContext, 72f);
		size = (size - DensityUtils.dip2px(mContext, 72f)) / 3;
		subbp = new BitmapParam(size,size);
		adapterClickListen = new AdapterClickListen();
	}
	
	/**
	 * Dispatches on the clicked view's id. Delete, name area, content and like read the comment
	 * from the plain tag, while the head image and the default branch read it from the tag keyed
	 * by R.id.selected_view.
	 */
	class AdapterClickListen implements View.OnClickListener{
		@Override
		public void onClick(View view) {
			switch (view.getId()) {
				case R.id.forum_comment_item_delete:
					if (deltelistner != null) {
						CommentEntity entity = (CommentEntity) view.getTag();
						deltelistner.delete(entity);
					}
					break;
				case R.id.forum_comment_item_img:
					// onBindViewHolder stores the comment on the head image under the
					// R.id.selected_view key, not as its plain tag.
					CommentEntity oEntity = (CommentEntity) view.getTag(R.id.selected_view);
					ForumMyHomePageActivity.launchActivity(mContext, oEntity.getUserid());
					break;
				case R.id.forum_comment_item_name_ly:
					CommentEntity entity3 = (CommentEntity) view.getTag();
					ForumMyHomePageActivity.launchActivity(mContext, entity3.getUserid());
					break;
					//点击评论项（点赞或回复）（评论）
				case R.id.forum_comment_item_content:
					if (itemCLickListen != null) {
						itemCLickListen.onItem((CommentEntity) view.getTag());
					}
					break;
				case R.id.good_number_ly:
					// The like icon is looked up inside the clicked layout. The icon animates even
					// when no like listener is set, and the listener itself updates nothing here.
					View goodIv = view.findViewById(R.id.good_number_iv);
					praiseAnim(goodIv);
					CommentEntity entity5 = (CommentEntity) view.getTag();
					if(zanClickLisen != null){
						zanClickLisen.onZanItem(entity5);
					}
					break;
				// Reached by clicks on the row's root layout and by sub-comment clicks. Both put
				// the parent comment under R.id.selected_view first.
				default:
					if (itemCLickListen != null) {
						itemCLickListen.onItem((CommentEntity) view.getTag(R.id.selected_view));
					}
					break;
			}
		}
	}
	private ItemCLickListen itemCLickListen;
	
	@Override
	public CommentHolder onCreateViewHolder(ViewGroup viewGroup, int i) {
		return new CommentHolder(LayoutInflater.from(mContext).inflate(R.layout.forum2_item_comment_list_item, viewGroup, false));
	}
	
	@Override
	public void onBindViewHolder(final CommentHolder holder, int position) {
		// A comment with a blank id still counts as an item, but its main view is collapsed.
		final CommentEntity entity = mCommentList.get(position);
		if(StringUtils.isNullWithTrim(entity.getId())){
			holder.mainView.setVisibility(View.GONE);
		}else{
			holder.mainView.setVisibility(View.VISIBLE);
		}
		//展示信息
		holder.commentRootLayout.setTag(R.id.selected_view, entity);
		// Views are recycled, so both visibility branches are set on each bind.
		if(isadmin){
			holder.deleteBtn.setVisibility(View.VISIBLE);
		}else{
			holder.deleteBtn.setVisibility(View.GONE);
		}
		holder.deleteBtn.setTag(entity);
		holder.deleteBtn.setOnClickListener(adapterClickListen);
		
		// The poster badge shows only when forumDetail is set and its user id, turned into a
		// string, equals the comment's user id.
		if (forumDetail != null && !StringUtils.isNullWithTrim("" + entity.getUserid()) &&
				(String.valueOf(forumDetail.getUserid()).equals(entity.getUserid()))) {
			holder.lzImg.setVisibility(View.VISIBLE);
		}else{
			holder.lzImg.setVisibility(View.GONE);
		}
		//展示时间
		String time = DateUtils.forumTheCurrenTimeStr(entity.getTime());
		holder.tv_time.setText(time);
		
		//用户信息
		holder.mUserInfo_ly.setNickNameTv(PhoneUtils.MobileNumFormat(entity.getNickname()));
		holder.mUserInfo_ly.setLevelMt(entity.getMtitle()); //设置级别名称
		holder.mUserInfo_ly.setLevelValue(entity.getLevel() + ""); // 设置级别值
		holder.mUserInfo_ly.setMedalPicture(entity.getMedal_pic());
		holder.mUserInfo_ly.setTextBold();
		if(!StringUtils.isNullWithTrim(entity.getLc())){
			// lc holds a hex color with no '#'. Color.parseColor throws IllegalArgumentException
			// if the value is not a valid color.
			holder.mUserInfo_ly.setColor(Color.parseColor("#" + entity.getLc()));
		}
		//展示楼数
		int floor = entity.getFloor();
		// A floor of 0 or less hides the floor label.
		if(floor >0){
			String floorStr = ResourceFormat.getCommentFloor(mContext, floor);
			holder.tv_floor.setText(floorStr);
			holder.tv_floor.setVisibility(View.VISIBLE);
		}else{
			holder.tv_floor.setVisibility(View.GONE);
		}

		holder.goodNumberTv.setText(NumberDisplyFormat.takeawaySaleCountForPro(entity.getGood_count()));
		// A good_flag of 0 shows the normal like icon, and any other value shows the pressed icon.
		if (entity.getGood_flag() == 0) {
			holder.goodNumberIv.setImageResource(R.drawable.forum_topic_zan_normal);
		} else {
			holder.goodNumberIv.setImageResource(R.drawable.forum_topic_zan_pressed);
		}
		holder.goodNumberLy.setTag(entity);
		holder.goodNumberLy.setOnClickListener(adapterClickListen);

		holder.replyNumberTv.setText(NumberDisplyFormat.takeawaySaleCountForPro(entity.getReply_count()));
		//评论内容
		if(StringUtils.isNullWithTrim(entity.getContent())){
			holder.tv_content.setVisibility(View.GONE);
		}else{
			holder.tv_content.setVisibility(View.VISIBLE);
		}
		
		holder.tv_content.setText(entity.getContent());
		holder.tv_content.setTag(entity);
		// Links must be added after setText, because Linkify turns URLs, emails and phone numbers
		// in the current text into spans. LinkMovementMethod then makes those spans clickable.
		Linkify.addLinks(holder.tv_content, Linkify.ALL);
		holder.tv_content.setMovementMethod(LinkMovementMethod.getInstance());
		holder.tv_content.setOnClickListener(adapterClickListen);
		// Long press opens a copy confirm dialog. Returning true consumes the press, so the normal
		// click is not fired as well.
		holder.tv_content.setOnLongClickListener(new View.OnLongClickListener() {//长按复制
			@Override
			public boolean onLongClick(final View v) {
				DialogUtils.ComfirmDialog.copyForumContentDialog(mContext, new DialogCallBack() {//true dialog
					@Override
					public void onCallBack() {
						// The comment is read from the view's tag when the confirm runs, not
						// captured at bind time.
						CommentEntity entity = (CommentEntity) v.getTag();
						ClipboardManager cm = (ClipboardManager) mContext.getSystemService(Context.CLIPBOARD_SERVICE);
						cm.setText(entity.getContent());
						Linkify.addLinks(holder.tv_content, Linkify.ALL);
						holder.tv_content.setMovementMethod(LinkMovementMethod.getInstance());
					}
				}, new DialogCallBack() {///false dialog
					@Override
					public void onCallBack() {
						Linkify.addLinks(holder.tv_content, Linkify.ALL);
						holder.tv_content.setMovementMethod(LinkMovementMethod.getInstance());
					}
				});
				// Link handling is turned off while the dialog is open. Both dialog callbacks
				// restore the links and LinkMovementMethod.
				holder.tv_content.setMovementMethod(null);
				return true;
			}
		});
		//用户头像
		bitmapManager.display(holder.headImg, entity.getHeadimage());
		holder.headImg.setTag(R.id.selected_view, entity);
		holder.headImg.setOnClickListener(adapterClickListen);
		//用户信息
		holder.userInfoLy.setTag(entity);
		holder.userInfoLy.setOnClickListener(adapterClickListen);
		// Reset on each bind for recycled rows. The "more replies" label, with the full reply
		// count, appears only when there are more than 5 replies.
		holder.moreComments.setVisibility(View.GONE);
		if(entity.getReply_count() > 5){
			holder.moreComments.setVisibility(View.VISIBLE);
			holder.moreComments.setText("更多" + entity.getReply_count()+ "条回复");
		}
		//展示评论的评论
		holder.commentLy.setVisibility(View.VISIBLE);
		// The old adapter is cleared first so a recycled row does not show the previous comment's
		// replies. A new sub-adapter is made on each bind.
		holder.subCommentListView.setAdapter(null);
		if (entity.getComments() != null && !entity.getComments().isEmpty()) {
			Forum2SubCommentListAdapter adapter = new Forum2SubCommentListAdapter(mContext, entity.getComments(), forumDetail);
			holder.subCommentListView.setAdapter(adapter);
			adapter.setOnItemClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View view) {
					// Tags the clicked sub-comment view with the parent comment under
					// R.id.selected_view. If that view's id matches no case, the default branch
					// passes the parent comment to itemCLickListen.
					view.setTag(R.id.selected_view, entity);
					adapterClickListen.onClick(view);
				}
			});
		} else {
			holder.commentLy.setVisibility(View.GONE);
		}
		//清空原图片信息
		holder.imgsGridView.getLayoutParams().width = ViewGroup.LayoutParams.MATCH_PARENT;
		holder.imgsGridView.getLayoutParams().height = ViewGroup.LayoutParams.WRAP_CONTENT;
		holder.imgsGridView.setAdapter(null);
		//图片评论
		if(entity.getImages() != null && entity.getImages().size() >0){
			List<String> tiImgs = new ArrayList<String>();
			List<String> imgs = new ArrayList<String>();
			// Builds two parallel lists: thumbnails are shown in the grid, and full pictures are
			// passed as the true images.
			for (int i = 0; i < entity.getImages().size(); i++) {
				imgs.add(entity.getImages().get(i).getPic());
				tiImgs.add(entity.getImages().get(i).getThbpic());
			}
			// Example with swidth 864: a 1200x900 image is wider than swidth, so it becomes
			// 864x648. A 200x400 image is narrower than swidth/3 (288), so it becomes 288x576,
			// keeping its aspect ratio.
			if(entity.getImages().size()==1){//一张图不裁剪
				ForumDetailImagsEntity dee = entity.getImages().get(0);
				int width = dee.getTw();
				int height = dee.getTh();
				if (width > swidth) {
					height = (int) (swidth * height / (float) (width));
					width = swidth;
				} else if (width >0&&width < swidth/3) {
					width = swidth/3;
					height = (int) (width * height / (float) (dee.getTw()));
				}
				// An unknown size, meaning width or height 0 or less, falls back to a
				// square of the grid cell size.
				if(width <= 0 || height <= 0){
					width = subbp.getDesWidth();
					height = subbp.getDesWidth();
				}
				holder.imgsGridView.getLayoutParams().width = width;
				holder.imgsGridView.getLayoutParams().height = height;
				// One column whose size equals the scaled image, so the grid shows only that
				// image.
				holder.imgsGridView.setNumColumns(1);
				BitmapParam bp =new BitmapParam(width, height);
				ForumImgGridViewAdapter adapter = new ForumImgGridViewAdapter(mContext, tiImgs, true, bp);
				adapter.setTrueImages(imgs);
				holder.imgsGridView.setAdapter(adapter);
			}else{//多张图裁剪
				holder.imgsGridView.getLayoutParams().width = ViewGroup.LayoutParams.MATCH_PARENT;
				holder.imgsGridView.getLayoutParams().height = ViewGroup.LayoutParams.WRAP_CONTENT;
				// Several images use three columns, and each thumbnail is requested at the subbp
				// cell size.
				holder.imgsGridView.setNumColumns(3);
				ForumImgGridViewAdapter adapter = new ForumImgGridViewAdapter(mContext, tiImgs, true, subbp);
				adapter.setTrueImages(imgs);
				holder.imgsGridView.setAdapter(adapter);
			}
		}
	}
	
	@Override
	public int getItemCount() {
		// A null list counts as empty.
		return  mCommentList == null ? 0: mCommentList.size();
	}
	
	public  class CommentHolder extends RecyclerView.ViewHolder  {
		public UserPerInfoView mUserInfo_ly;
		public TextView tv_floor, tv_time, tv_content, deleteBtn, replyNumberTv,moreComments;
		public GridView imgsGridView;
		public ListView subCommentListView;
		public ImageView headImg, lzImg, bzImg, goodNumberIv;
		public View userInfoLy, commentLy, mainView;
		public LinearLayout commentRootLayout;
		public View goodNumberLy;
		public TextView goodNumberTv;
		
		public CommentHolder(View view) {
			super(view);
			mUserInfo_ly = (UserPerInfoView) view.findViewById(R.id.user_ly);
			mainView = view.findViewById(R.id.forum_comment_item_main);
			tv_floor = (TextView) view.findViewById(R.id.forum_comment_item_floor);
			tv_time = (TextView) view.findViewById(R.id.forum_comment_item_time);
			tv_content = (TextView) view.findViewById(R.id.forum_comment_item_content);
			headImg = (ImageView) view.findViewById(R.id.forum_comment_item_img);
			lzImg = (ImageView) view.findViewById(R.id.forum_comment_item_lz_img);
			bzImg = (ImageView) view.findViewById(R.id.forum_comment_item_bz_img);
			imgsGridView = (GridView) view.findViewById(R.id.forum_comment_item_imgs);
			subCommentListView = (ListView) view.findViewById(R.id.forum_comment_item_comments);
			commentLy = view.findViewById(R.id.forum_comment_item_comments_ly);
			deleteBtn = (TextView) view.findViewById(R.id.forum_comment_item_delete);
			userInfoLy = view.findViewById(R.id.forum_comment_item_name_ly);
			moreComments = (TextView) view.findViewById(R.id.forum_comment_item_comments_more);
			commentRootLayout = (LinearLayout) view.findViewById(R.id.comment_root_layout);
			// adapterClickListen is created in the constructor before any holder exists, so root
			// clicks reach the default branch.
			if(adapterClickListen!=null){
				commentRootLayout.setOnClickListener(adapterClickListen);
			}

			goodNumberTv = (TextView) view.findViewById(R.id.good_number_tv);
			replyNumberTv = (TextView) view.findViewById(R.id.reply_number_tv);
			goodNumberIv = (ImageView) view.findViewById(R.id.good_number_iv);
			goodNumberLy = view.findViewById(R.id.good_number_ly);
		}
	}
	
	/**
	 * Called with the comment tagged on the delete button. The delete button is shown only when
	 * isadmin is true.
	 */
	public interface DeleteItemListner{
		public void delete(CommentEntity entity);
	}

	/**
	 * 点赞动画
	 * @param view
	 */
	private void praiseAnim(View view) {
		// Scales the view from 1.0 to 1.5 and back, 200ms each way. Each update listener copies
		// the animated scaleX value into scaleY, so the view grows evenly.
		ObjectAnimator objectAnimator = ObjectAnimator.ofFloat(view, "scaleX", 1.0f, 1.5f);
		objectAnimator.setDuration(200);
		objectAnimator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
			@Override
			public void onAnimationUpdate(ValueAnimator animation) {
				float cVal = (Float) animation.getAnimatedValue();
				view.setScaleX(cVal);
				view.setScaleY(cVal);
			}
		});

		ObjectAnimator objectAnimator1 = ObjectAnimator.ofFloat(view, "scaleX", 1.5f, 1.0f);
		objectAnimator1.setDuration(200);
		objectAnimator1.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
			@Override
			public void onAnimationUpdate(ValueAnimator animation) {
				float cVal = (Float) animation.getAnimatedValue();
				view.setScaleX(cVal);
				view.setScaleY(cVal);
			}
		});

		AnimatorSet set = new AnimatorSet();
		// The grow animator plays before the shrink animator, one after the other.
		set.play(objectAnimator).before(objectAnimator1);
		set.start();

	}

	public void setItemCLickListen(ItemCLickListen itemCLickListen){
		this.itemCLickListen = itemCLickListen;
	}
	
	/**
	 * Receives the comment for content clicks, root layout clicks and sub-comment clicks.
	 */
	public interface ItemCLickListen{
		public void onItem(CommentEntity entity);
	}
	public void setZanClickLisen(ZanCLickListen listen){
		this.zanClickLisen = listen;
	}
	
	/**
	 * Receives the comment after the like icon's animation has started. Changing the count or the
	 * icon is left to the listener.
	 */
	public interface ZanCLickListen{
		public void onZanItem(CommentEntity entity);
	}
}
