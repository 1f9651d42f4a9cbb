/*
 * Binds forum post comments into RecyclerView rows, each showing author info, time, floor, like
 * and reply counts, linkified content, nested sub-comments and a grid of attached images.
 * onBindViewHolder fills a holder from a CommentEntity and stores that entity as a view tag. One
 * shared AdapterClickListen reads the tag back by view id to open the author's home page, like,
 * delete or report an item click to listeners the host sets. Binding reads forumDetail, isadmin
 * and the listeners, so values set later reach only rows bound afterwards. setmList swaps the list
 * without redrawing, while refresh also notifies.
 */
package com.melritra.zailuliang.adapter;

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
import com.melritra.zailuliang.adapter.forum.ForumSubCommentListAdapter;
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
import com.melritra.zailuliang.utils.PhoneUtils;
import com.melritra.zailuliang.utils.ResourceFormat;
import com.melritra.zailuliang.view.UserPerInfoView;

import java.util.ArrayList;
import java.util.List;

/**
 * 帖子评论列表
 */
public class ForumCommentListAdapter extends
		RecyclerView.Adapter<ForumCommentListAdapter.CommentHolder> {
	private Context mContext;

	private List<CommentEntity> mCommentList;

	private BitmapManager bitmapManager;
	private BitmapParam bp;
	/**
	 * The square cell size for the multi-image grid, one third of swidth. It is also the fallback
	 * size for a single image whose dimensions are unusable.
	 */
	private BitmapParam subbp;
	/**
	 * The pixel width available to comment images: the screen width minus 72dp.
	 */
	private int swidth;

	private ItemCLickListen itemCLickListen;
	private ForumSubCommentListAdapter.DeleteItemListner deltelistner;
	private ZanCLickListen zanClickLisen;
	/**
	 * One click handler shared by every row. initParams creates it inside the constructor, so it
	 * already exists when the first holder is built.
	 */
	private AdapterClickListen adapterClickListen;

	private ForumDetailEntity forumDetail;
	/**
	 * When true, every bound row shows its delete button.
	 */
	private boolean isadmin;
	
	public boolean isadmin() {
		return isadmin;
	}

	public void setIsadmin(boolean isadmin) {
		this.isadmin = isadmin;
	}

	public void setItemCLickListen(ItemCLickListen itemCLickListen) {
		this.itemCLickListen = itemCLickListen;
	}

	public void setDeltelistner(ForumSubCommentListAdapter.DeleteItemListner deltelistner) {
		this.deltelistner = deltelistner;
	}

	public ZanCLickListen getZanClickLisen() {
		return zanClickLisen;
	}

	public void setZanClickLisen(ZanCLickListen zanClickLisen) {
		this.zanClickLisen = zanClickLisen;
	}

	public void setForumDetail(ForumDetailEntity forumDetail) {
		this.forumDetail = forumDetail;
	}

	public ForumCommentListAdapter(Context context,
			List<CommentEntity> list, BitmapParam param) {
		bitmapManager = BitmapManager.get();
		this.mContext = context;
		this.mCommentList = list;
		this.bp = param;
		initParams();
	}

	/**
	 * Example: a 1080px screen at density 3 gives 72dp = 216px, so swidth = 864 and each grid cell
	 * is 864 / 3 = 288px square.
	 */
	private void initParams() {
		int wid = DensityUtils.getScreenW(mContext);
		swidth = wid - DensityUtils.dip2px(mContext, 72f);
		int tw = (wid - DensityUtils.dip2px(mContext, 72f)) / 3;
		subbp = new BitmapParam(tw, tw);
		adapterClickListen = new AdapterClickListen();
	}

	/**
	 * Replaces the list reference and redraws every row.
	 */
	public void refresh(List<CommentEntity> list) {
		mCommentList = list;
		ForumCommentListAdapter.this.notifyDataSetChanged();
	}

	public synchronized List<CommentEntity> getmList() {
		return mCommentList;
	}

	/**
	 * Does not notify, so the caller must trigger a redraw for the new list to appear.
	 */
	public synchronized void setmList(List<CommentEntity> mList) {
		this.mCommentList = mList;
	}

	@Override
	public int getItemCount() {
		// A null list counts as empty, but onBindViewHolder indexes it directly.
		return mCommentList == null ? 0 : mCommentList.size();
	}

	@Override
	public CommentHolder onCreateViewHolder(ViewGroup parent, int viewType) {
		View view = LayoutInflater.from(mContext).inflate(
				R.layout.csl_forum_comment_list_item, parent, false);
		return new CommentHolder(view);
	}

	@Override
	public void onBindViewHolder(final CommentHolder holder, int position) {
		final CommentEntity entity = mCommentList.get(position);

		// A comment with a blank id keeps its position, but its body is hidden.
		if (StringUtils.isNullWithTrim(entity.getId())) {
			holder.mainView.setVisibility(View.GONE);
		} else {
			holder.mainView.setVisibility(View.VISIBLE);
		}
		// Stored under R.id.selected_view because the click handler's default branch reads that
		// key for the root layout.
		holder.commentRootLayout.setTag(R.id.selected_view, entity);
		if (isadmin) {
			holder.deleteBtn.setVisibility(View.VISIBLE);
		} else {
			holder.deleteBtn.setVisibility(View.GONE);
		}

		// The tag and listener are set even when the button is hidden, so a later change to
		// isadmin needs only a rebind.
		holder.deleteBtn.setTag(entity);
		holder.deleteBtn.setOnClickListener(adapterClickListen);
		if (forumDetail != null) {

			// The badge shows when the comment's userid equals the post author's userid compared
			// as text. Without forumDetail it stays hidden.
			if (!StringUtils.isNullWithTrim(entity.getUserid() + "")
					&& String.valueOf(forumDetail.getUserid()).equals(
							entity.getUserid())) {
				holder.lzImg.setVisibility(View.VISIBLE);
			} else {
				holder.lzImg.setVisibility(View.GONE);
			}
		} else {
			holder.lzImg.setVisibility(View.GONE);

		}
		holder.tv_time.setText(DateUtils.fromTheCurrenTimeStr(entity.getTime()));
		holder.mUserInfo_ly.setNickNameTv(PhoneUtils.MobileNumFormat(entity.getNickname()));
		holder.mUserInfo_ly.setLevelMt(entity.getMtitle());
		holder.mUserInfo_ly.setLevelValue(entity.getLevel()+"");
		holder.mUserInfo_ly.setMedalPicture(entity.getMedal_pic());
		holder.mUserInfo_ly.setTextBold();
		// lc is a colour without the leading '#', such as FF5500. Color.parseColor throws
		// IllegalArgumentException on text that is not a valid colour.
		if(!StringUtils.isNullWithTrim(entity.getLc())){
			holder.mUserInfo_ly.setColor(Color.parseColor("#"+entity.getLc()));
		}
		int floore=entity.getFloor();
		// Only positive floors get a formatted label. Zero or a negative value hides the view.
		if(floore>0){
			String floost= ResourceFormat.getCommentFloor(mContext,floore);
			holder.tv_floor.setText(floost);
			holder.tv_floor.setVisibility(View.VISIBLE);
		}else {
			holder.tv_floor.setVisibility(View.GONE);
		}

		holder.goodNumberTv.setText(String.valueOf(entity.getGood_count()));
		// A good_flag of 0 shows the normal like icon; any other value shows the pressed one.
		if (0 == entity.getGood_flag()) {
			holder.goodNumberIv
					.setImageResource(R.drawable.forum_topic_zan_normal);
		} else {
			holder.goodNumberIv
					.setImageResource(R.drawable.forum_topic_zan_pressed);
		}

		// The tag lets the like click report which comment was tapped.
		holder.goodNumberLy.setTag(entity);
		holder.goodNumberLy.setOnClickListener(adapterClickListen);

		holder.replyNumberTv.setText(String.valueOf(entity.getReply_count()));

		// Blank content hides the view, but the text is still set, so a reused row never carries
		// stale content.
		if (StringUtils.isNullWithTrim(entity.getContent())) {
			holder.tv_content.setVisibility(View.GONE);
		} else {
			holder.tv_content.setVisibility(View.VISIBLE);
		}
		holder.tv_content.setText(entity.getContent());
		// The click handler and the copy dialog both read the comment back from this tag.
		holder.tv_content.setTag(entity);
		Linkify.addLinks(holder.tv_content, Linkify.ALL);
		// 这句代码必须加上 否则点击超链接无效
		holder.tv_content.setMovementMethod(LinkMovementMethod.getInstance());

		holder.tv_content.setOnClickListener(adapterClickListen);
		// 长按评论内容
		holder.tv_content.setOnLongClickListener(new View.OnLongClickListener() {
			@Override
			public boolean onLongClick(View v) {
				// While the dialog is open, the movement method is removed below so links are not
				// followed. Both callbacks, copy and cancel, re-run Linkify and restore
				// LinkMovementMethod.
				DialogUtils.ComfirmDialog.copyForumContentDialog(mContext, new DialogCallBack() {
					@Override
					public void onCallBack() {
						// copy评论内容
						CommentEntity en = (CommentEntity)v.getTag();
						// v is tv_content here, so its tag yields the comment whose text goes to
						// the clipboard.
						ClipboardManager manager = (ClipboardManager) mContext.getSystemService(Context.CLIPBOARD_SERVICE);
						manager.setText(en.getContent());
						//  请在这里完成重置linkifty
						Linkify.addLinks(holder.tv_content, Linkify.ALL);
						// 这句代码必须加上 否则点击超链接无效
						holder.tv_content.setMovementMethod(LinkMovementMethod.getInstance());
					}
				}, new DialogCallBack() {
					@Override
					public void onCallBack() {
						//  请在这里完成重置linkifty
						Linkify.addLinks(holder.tv_content, Linkify.ALL);
						// 这句代码必须加上 否则点击超链接无效
						holder.tv_content.setMovementMethod(LinkMovementMethod.getInstance());
					}
				});
				// 取消超链接显示状态
				holder.tv_content.setMovementMethod(null);
				// Returning true consumes the long press, so it is not also handled as a click.
				return true;
			}
		});

		bitmapManager.display(holder.headImg, entity.getHeadimage());
		// The head image uses the keyed tag, which the handler reads with
		// getTag(R.id.selected_view). The name layout below uses the plain tag instead.
		holder.headImg.setTag(R.id.selected_view, entity);
		holder.headImg.setOnClickListener(adapterClickListen);

		holder.userInfoLy.setTag(entity);
		holder.userInfoLy.setOnClickListener(adapterClickListen);
		// Reset first so a reused row hides the label. For example, 5 replies exceed 3 and show
		// the label with the count 5.
		holder.moreComments.setVisibility(View.GONE);
		if (entity.getReply_count() > 3) {
			holder.moreComments.setVisibility(View.VISIBLE);
			holder.moreComments.setText("更多" + entity.getReply_count() + "条回复");
		}

		holder.commentLy.setVisibility(View.VISIBLE);

		// Clearing the adapter keeps a reused row from showing the previous comment's replies when
		// this comment has none.
		holder.subCommentListView.setAdapter(null);

		if (entity.getComments() == null || entity.getComments().isEmpty()) {
			holder.commentLy.setVisibility(View.GONE);

		} else {
			// A new sub-adapter is built on every bind, sharing forumDetail and the delete
			// listener with this adapter.
			ForumSubCommentListAdapter adapter = new ForumSubCommentListAdapter(
					mContext, entity.getComments(), forumDetail);
			adapter.setDeleteListeer(deltelistner);
			holder.subCommentListView.setAdapter(adapter);
			adapter.setOnItemClickListener(new View.OnClickListener() {

				@Override
				public void onClick(View view) {

					// Stamps the parent comment on the clicked sub-comment view under
					// R.id.selected_view. The shared handler's default branch then reports the
					// parent to itemCLickListen.
					view.setTag(R.id.selected_view, entity);
					adapterClickListen.onClick(view);
				}
			});
		}
		// Cleared so a recycled holder never shows the previous comment's images or keeps their size.
		holder.imgsGridView.getLayoutParams().width = ViewGroup.LayoutParams.MATCH_PARENT;
		holder.imgsGridView.getLayoutParams().height = ViewGroup.LayoutParams.WRAP_CONTENT;
		holder.imgsGridView.setAdapter(null);

		if (entity.getImages() != null && entity.getImages().size() > 0) {
			// Parallel lists: the grid shows the thumbnails and receives the full-size pictures
			// through setTrueImages.
			List<String> trueImgs = new ArrayList<String>();
			List<String> thumbImgs = new ArrayList<String>();
			for (int i = 0; i < entity.getImages().size(); i++) {
				trueImgs.add(entity.getImages().get(i).getPic());
				thumbImgs.add(entity.getImages().get(i).getThbpic());
			}
			// Example with swidth 900: a 1200x800 image becomes 900x600. A 200x100 image falls
			// under 900/3 = 300 and is enlarged to 300x150.
			if (entity.getImages().size() == 1) {
				ForumDetailImagsEntity dentity = entity.getImages().get(0);
				int tw = dentity.getTw();
				int th = dentity.getTh();
				// scale by the original width before replacing it
				if (tw > swidth) {
					th = (int) (swidth * 1f * th / tw);
					tw = swidth;
				} else if (tw > 0 && tw < (swidth / 3)) {
					th = (int) (swidth / 3 * 1f * th / tw);
					tw = swidth / 3;
				}

				// A missing or zero dimension falls back to a square of one grid cell.
				if (tw <= 0 || th <= 0) {
					tw = th = subbp.getDesWidth();
				}
				// The grid is sized to exactly one image with a single column, so it shows no
				// empty cells.
				holder.imgsGridView.getLayoutParams().width = tw;
				holder.imgsGridView.getLayoutParams().height = th;
				holder.imgsGridView.setNumColumns(1);

				// The bitmap size matches the computed box, so the image loads at its displayed
				// size.
				BitmapParam mshopparam = new BitmapParam(tw, th);
				ForumImgGridViewAdapter imgAdapter = new ForumImgGridViewAdapter(
						mContext, thumbImgs, true, mshopparam);
				imgAdapter.setTrueImages(trueImgs);
				holder.imgsGridView.setAdapter(imgAdapter);

			} else {
				// Several images fill three columns of subbp cells. For example, 5 images take two
				// rows.
				holder.imgsGridView.getLayoutParams().width = ViewGroup.LayoutParams.MATCH_PARENT;
				holder.imgsGridView.getLayoutParams().height = ViewGroup.LayoutParams.WRAP_CONTENT;
				holder.imgsGridView.setNumColumns(3);
				ForumImgGridViewAdapter imgAdapter = new ForumImgGridViewAdapter(
						mContext, thumbImgs, true, subbp);
				imgAdapter.setTrueImages(trueImgs);
				holder.imgsGridView.setAdapter(imgAdapter);

			}
		}
	}

	/**
	 * Looks up every row view once per inflate. The root layout gets the shared click listener
	 * here, at creation, rather than on each bind.
	 */
	public class CommentHolder extends RecyclerView.ViewHolder {
		public TextView tv_floor, tv_time, tv_content, replyNumberTv, goodNumberTv;
		public ImageView headImg, lzImg, bzImg, goodNumberIv;
		public LinearLayout commentRootLayout;
		public GridView imgsGridView;
		public View commentLy, goodNumberLy, mainView, userInfoLy;
		public ListView subCommentListView;
		public TextView deleteBtn, moreComments;
		public UserPerInfoView mUserInfo_ly;

		public CommentHolder(View v) {
			super(v);
			mUserInfo_ly = v.findViewById(R.id.user_ly);
			mainView = v.findViewById(R.id.forum_comment_item_main);
			tv_floor = (TextView) v.findViewById(R.id.forum_comment_item_floor);
			tv_time = (TextView) v.findViewById(R.id.forum_comment_item_time);
			tv_content = (TextView) v
					.findViewById(R.id.forum_comment_item_content);
			headImg = (ImageView) v.findViewById(R.id.forum_comment_item_img);
			lzImg = (ImageView) v
					.findViewById(R.id.forum_comment_item_lz_img);
			bzImg = (ImageView) v
					.findViewById(R.id.forum_comment_item_bz_img);
			imgsGridView = (GridView) v
					.findViewById(R.id.forum_comment_item_imgs);
			subCommentListView = (ListView) v
					.findViewById(R.id.forum_comment_item_comments);
			commentLy = v.findViewById(R.id.forum_comment_item_comments_ly);
			deleteBtn = (TextView) v.findViewById(R.id.forum_comment_item_delete);
			userInfoLy = v.findViewById(R.id.forum_comment_item_name_ly);
			moreComments = (TextView) v
					.findViewById(R.id.forum_comment_item_comments_more);
			commentRootLayout = (LinearLayout) v.findViewById(R.id.comment_root_layout);
			// Always non-null in practice, because initParams runs in the adapter's constructor
			// before any holder exists.
			if(adapterClickListen != null) {
				commentRootLayout.setOnClickListener(adapterClickListen);
			}
			goodNumberTv = (TextView) v.findViewById(R.id.good_number_tv);
			replyNumberTv = (TextView) v.findViewById(R.id.reply_number_tv);
			goodNumberIv = (ImageView) v.findViewById(R.id.good_number_iv);
			goodNumberLy = v.findViewById(R.id.good_number_ly);

		}
	}

	/**
	 * Chooses the action by the clicked view's id and reads the comment from that view's tag.
	 * Which tag key each case reads must match the key set during binding.
	 */
	class AdapterClickListen implements View.OnClickListener {

		@Override
		public void onClick(View v) {
			switch (v.getId()) {
				case R.id.forum_comment_item_img:
					CommentEntity entity = ((CommentEntity)v.getTag(R.id.selected_view));
					ForumMyHomePageActivity.launchActivity(mContext,entity.getUserid());
					break;
				case R.id.forum_comment_item_name_ly:
					entity = (CommentEntity) v.getTag();
					ForumMyHomePageActivity.launchActivity(mContext,entity.getUserid());
					break;
				case R.id.good_number_ly:
					// The icon inside the tapped layout is animated. The adapter changes neither
					// the count nor the icon itself and leaves that to zanClickLisen.
					View pview = v.findViewById(R.id.good_number_iv);
					shopcartanim(pview);
					entity = (CommentEntity) v.getTag();
					if (zanClickLisen != null) {
						zanClickLisen.onZanItem(entity);
					}
					break;
				case R.id.forum_comment_item_delete:
					// With no delete listener, a tap on the visible delete button does nothing.
					if (deltelistner != null) {
						entity = (CommentEntity) v.getTag();
						deltelistner.delete(entity);
					}
					break;
				case R.id.forum_comment_item_content:
					if (itemCLickListen != null) {
						entity = (CommentEntity) v.getTag();
						itemCLickListen.onItem(entity);
					}
					break;
				// Covers the root layout and any sub-comment view whose id is not listed above;
				// both carry the comment under R.id.selected_view.
				default:
					if (itemCLickListen != null) {
						CommentEntity ent = (CommentEntity) v.getTag(R.id.selected_view);
						itemCLickListen.onItem(ent);
					}
					break;
			}

		}
	}

	/**
	 * Scales the view from 1 to 1.5 and back over 200ms each, 400ms in total. Each update listener
	 * copies the animated scaleX value into scaleY, so the view grows evenly.
	 */
	private void shopcartanim(final View view) {
		ObjectAnimator animator1 = ObjectAnimator.ofFloat(view, "scaleX", 1f, 1.5f);
		animator1.setDuration(200);
		animator1.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
			@Override
			public void onAnimationUpdate(ValueAnimator animation) {
				float cVal = (Float) animation.getAnimatedValue();
				view.setScaleX(cVal);
				view.setScaleY(cVal);
			}
		});
		ObjectAnimator animator2 = ObjectAnimator.ofFloat(view, "scaleX", 1.5f, 1f);
		animator2.setDuration(200);
		animator2.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
			@Override
			public void onAnimationUpdate(ValueAnimator animation) {
				float cVal = (Float) animation.getAnimatedValue();
				view.setScaleX(cVal);
				view.setScaleY(cVal);
			}
		});
		AnimatorSet animatorSet = new AnimatorSet();
		animatorSet.play(animator1).before(animator2);
		animatorSet.start();
	}

	/**
	 * Called with the comment when its content, its root layout or a sub-comment row is tapped.
	 */
	public interface ItemCLickListen {
		void onItem(CommentEntity entity);
	}

	/**
	 * Called with the comment after the like animation starts.
	 */
	public interface ZanCLickListen {

		void onZanItem(CommentEntity entity);
	}
}
