/*
 * Feeds a RecyclerView of forum posts with two row types: posts whose bbs_type is 2 become vote
 * rows (VoteHolder, item_forum_post_vote), and every other post becomes a theme row
 * (SportAndThemeHolder, item_forum_post_theme). onBindViewHolder sends each post to
 * setViewHolder1Show or setViewHolder2Show, which refill every view of the recycled holder: author
 * info, counters, description, admin buttons, pictures, video or vote choices, the like area, and
 * a title that setImageTypeFlag builds with icon spans and keyword highlighting. Sizes come from
 * the screen width in the constructor, and initFlagImg prepares the shared StringBuilder and icon
 * spans before any row is bound. User actions are not handled here but passed, with the bound
 * position or the tagged post, to listeners the host registers.
 */
package com.melritra.zailuliang.adapter.forum;

import android.app.Activity;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.text.Html;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.TextPaint;
import android.text.TextUtils;
import android.text.style.ClickableSpan;
import android.text.style.ForegroundColorSpan;
import android.text.util.Linkify;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.FrameLayout;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.melritra.zailuliang.R;
import com.melritra.zailuliang.activity.forum.ForumTopicDetailsActivity;
import com.melritra.zailuliang.core.manager.BitmapManager;
import com.melritra.zailuliang.core.utils.DensityUtils;
import com.melritra.zailuliang.core.utils.OLog;
import com.melritra.zailuliang.data.entity.PhotoItem;
import com.melritra.zailuliang.data.forum.ForumBBsImagsEntity;
import com.melritra.zailuliang.data.forum.ForumBBsListBean;
import com.melritra.zailuliang.data.forum.ForumRecentFansBean;
import com.melritra.zailuliang.data.forum.ForumVideoParameterEntity;
import com.melritra.zailuliang.data.forum.ForumVoteChoicesEntity;
import com.melritra.zailuliang.data.home.AppForumCategoryEntity;
import com.melritra.zailuliang.listener.ForumHeadClickListener;
import com.melritra.zailuliang.listener.OnTouchInvalidPositionListener;
import com.melritra.zailuliang.listener.PostAdminItemClickListener;
import com.melritra.zailuliang.listener.PostItemClickListener;
import com.melritra.zailuliang.utils.AnimationsUtils;
import com.melritra.zailuliang.utils.DateUtils;
import com.melritra.zailuliang.utils.FileType;
import com.melritra.zailuliang.utils.ForumUtils;
import com.melritra.zailuliang.utils.IntentUtils;
import com.melritra.zailuliang.utils.LinkMovementMethodOverride;
import com.melritra.zailuliang.utils.StringUtils;
import com.melritra.zailuliang.utils.Util;
import com.melritra.zailuliang.utils.forum.ForumUtil;
import com.melritra.zailuliang.videoplayer.video.StandardGSYVideoPlayer;
import com.melritra.zailuliang.view.ForumPostGridView;
import com.melritra.zailuliang.view.LoadingImgView;
import com.melritra.zailuliang.view.UserPerInfoView;
import com.melritra.zailuliang.view.roundimage.RoundedImageView;
import com.melritra.zailuliang.widget.VerticalImageSpan;

import java.util.ArrayList;
import java.util.List;

/**
 * 论坛帖子Adapter
 */
public class ForumPostListAdapter extends RecyclerView.Adapter implements View.OnClickListener{

	/**
	 * View type for theme rows, used for every bbs_type except 2.
	 */
	private final int TYPE_1 = 0;
	/**
	 * View type for vote rows, bbs_type 2.
	 */
	private final int TYPE_2 = 1;

	/**
	 * Scratch buffer reused by every setImageTypeFlag call; initFlagImg creates it and each call
	 * clears it first, so titles are built one at a time.
	 */
	private StringBuilder stringBuilder;
	/**
	 * Read only to color the source line when isShowFrom is set; it stays null until
	 * setCategoryList is called.
	 */
	private List<AppForumCategoryEntity> categoryList;

	// 图片网格宽度
	private int gvwidth;
	// 三个小图
	private int threePictureWidth;
	private Activity mContext;
	/**
	 * Held as the caller's list, not a copy, so changes show only after the caller notifies the
	 * adapter; getItemCount treats null as empty.
	 */
	private List<ForumBBsListBean> bbsBeanList;
	/**
	 * Receives the bound position when a row's body, title or description is tapped; every call
	 * site checks it for null first.
	 */
	private PostItemClickListener postItemClickListener;
	private PostAdminItemClickListener mAdminItemClickListener;
	/**
	 * Called from onClick for taps on the liker names or on the like count area.
	 */
	private PostZanClickListener postZanClickListener;
	/**
	 * Receives the row position when an avatar or nickname is tapped.
	 */
	private ForumHeadClickListener headClickListener;
	
	/**
	 * Read only in the holder constructors, so a change affects rows created afterwards, not rows
	 * already on screen.
	 */
	private boolean isShowLine = false;
	// 是否显示来源
	private boolean isShowFrom = false;
	/**
	 * Decides on every bind whether the admin button row is visible; setIsAdmin rebinds all rows
	 * to apply a change.
	 */
	private boolean isAdmin = false;
	private boolean isScrolling = false;
	/**
	 * Text colored red inside post titles; null or blank turns highlighting off.
	 */
	private String keyword;
	private BitmapManager mImageLoader;
	/**
	 * These icon spans are built once in initFlagImg, and each instance is attached to its
	 * placeholder in every title that needs it.
	 */
	private VerticalImageSpan compImageSpan;//加精
	private VerticalImageSpan recomImageSpan;//推荐
	private VerticalImageSpan sportImageSpan;//体育赛事
	private VerticalImageSpan voteImageSpan;//投票
	private VerticalImageSpan radioImageSpan;//单选
	private VerticalImageSpan multipleImageSpan;//多选
	private VerticalImageSpan overImageSpan;//结束
	private VerticalImageSpan ingImageSpan;//进行中
	// 视频实体
	private ForumVideoParameterEntity mVideoEntity;
	/**
	 * Screen width less the horizontal margins; used to derive mVideoHeight.
	 */
	private int mVideoWidth;
	private int mVideoHeight;
	

	/**
	 * Setters only store the reference, and click handlers read the field when the tap happens, so
	 * a listener set after binding still takes effect.
	 */
	public void setPostItemClickListener(PostItemClickListener listener) {
		postItemClickListener = listener;
	}

	public void setPostZanClickListener(PostZanClickListener listener) {
		postZanClickListener = listener;
	}
	
	public void setHeadItemClickListener(ForumHeadClickListener listener) {
		headClickListener = listener;
	}

	
	public void setAdminItemClickListener(PostAdminItemClickListener listener) {
		mAdminItemClickListener = listener;
	}
	/**
	 * Screen-based sizes are computed here because both holder types read them when they are
	 * created.
	 */
	public ForumPostListAdapter(Activity context, List<ForumBBsListBean> list, int threePictureWidth, boolean isAdmin) {
		this.mContext = context;
		this.bbsBeanList = list;
		// The passed width is stored but then replaced below by a value computed from the screen
		// width.
		this.threePictureWidth = threePictureWidth;
		mImageLoader = BitmapManager.get();
		// The icon column is 110/640 of the screen: a 1080 px screen gives 185.625, cut to 185. If
		// dip2px(20) returns 60, gvwidth is 1080 - 60 - 185 = 835, and with dip2px(10) at 30,
		// threePictureWidth is (835 - 30) / 3 = 268 after integer division.
		int iconw = (int) (DensityUtils.getScreenW(context) * 110 / 640.0f);
		// 缩略图
		gvwidth = DensityUtils.getScreenW(context) - DensityUtils.dip2px(mContext, 20) - iconw;
		// 三个小图
		this.threePictureWidth = (int) ((float) gvwidth - DensityUtils.dip2px(mContext, 10)) / 3;
	
		// 视频
		mVideoWidth = DensityUtils.getScreenW(context) - DensityUtils.dip2px(mContext, 20) - DensityUtils.dip2px(mContext, 45);
		// Video height keeps a 1000:560 ratio to the width: a width of 885 gives 885 * 560 / 1000
		// = 495.
		mVideoHeight = mVideoWidth * 560 / 1000;
		this.isAdmin = isAdmin;
		// Needs mContext, set above, to load the icon drawables; it also creates stringBuilder,
		// which every bind uses.
		initFlagImg();
	}
	
	
	@Override
	public int getItemCount() {
		// A null list shows no rows instead of throwing.
		return bbsBeanList==null?0:bbsBeanList.size();
	}

	@Override
	public int getItemViewType(int position) {
		ForumBBsListBean item = bbsBeanList.get(position);
		if (item.bbs_type != 2) {
			// 2:投票   3:体育赛事; every other type (0 plain, 1 buyers only) is a theme row
			return TYPE_1;
		} else {
			return TYPE_2;
		}

	}
	@Override
	public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
		// Stays null only for a view type this adapter never returns.
		RecyclerView.ViewHolder holder = null;

		if (viewType == TYPE_1) {
			// 体育赛事/话题
			OLog.e("====`onCreateViewHolder====1====");
			// Inflating with the parent but attachToRoot false gives the row the parent's layout
			// params and leaves attaching to RecyclerView.
			View itemView = LayoutInflater.from(mContext).inflate(R.layout.item_forum_post_theme, parent, false);
				holder = new SportAndThemeHolder(itemView);
		} else {
			// 投票
			OLog.e("====`onCreateViewHolder====2====");
			View itemView = LayoutInflater.from(mContext).inflate(R.layout.item_forum_post_vote, parent, false);
			holder = new VoteHolder(itemView);
		}

		return holder;
	}

	@Override
	public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
		ForumBBsListBean item = bbsBeanList.get(position);
		// The cast matches because onCreateViewHolder picked the holder class from the same
		// getItemViewType result for this position.
		if (getItemViewType(position) == TYPE_1) {
			setViewHolder1Show((SportAndThemeHolder) holder, item, position);
		} else if (getItemViewType(position) == TYPE_2) {
			setViewHolder2Show((VoteHolder) holder, item, position);
		}
	}

	// 体育赛事 /话题
	private void setViewHolder1Show(SportAndThemeHolder viewHolder, final ForumBBsListBean item, final int position) {
		// 展示用户信息
		viewHolder.mUserInfo_ly_1.setNickNameTv(StringUtils.getNickName(item.nickname,item.userid));
		viewHolder.mUserInfo_ly_1.setLevelMt(item.mtitle);
		viewHolder.mUserInfo_ly_1.setLevelValue(String.valueOf(item.level));
		viewHolder.mUserInfo_ly_1.setMedalPicture(item.medal_pic);
		if(!com.melritra.zailuliang.core.utils.StringUtils.isNullWithTrim(item.lc)){
			// lc holds the color without its leading #; Color.parseColor throws
			// IllegalArgumentException when the result is not a valid color string such as
			// #ff6600.
			viewHolder.mUserInfo_ly_1.setColor(Color.parseColor("#"+item.lc));
		}
		viewHolder.sendTimeTv_1.setText(DateUtils.forumTheCurrenTimeStr(item.creation_time));// 发布时间
		// Concatenating with "" passes a String; setText with a bare int would be read as a string
		// resource id.
		viewHolder.replyNumberTv_1.setText("" + item.comment_count);// 评论数量
		viewHolder.goodNumberTv_1.setText("" + item.click_count);// 点击数量

		// TextUtils.isEmpty covers both null and empty content.
		if (!TextUtils.isEmpty(item.content)) {
			viewHolder.describeTv_1.setVisibility(View.VISIBLE);
			viewHolder.describeTv_1.setText(ForumUtils.getTopicSpanStr(item.content));
			viewHolder.describeTv_1.setOnTouchListener(new LinkMovementMethodOverride());
		} else {
			viewHolder.describeTv_1.setVisibility(View.GONE);
		}

		// Both branches set visibility because a recycled holder keeps whatever the previous post
		// left.
		if (isAdmin) {
			viewHolder.adminLayout_1.setVisibility(View.VISIBLE);
		} else {
			viewHolder.adminLayout_1.setVisibility(View.GONE);
		}
		// Reset to the placeholder before the new avatar is requested, so a recycled row does not
		// start with the previous author's picture.
		viewHolder.headIv_1.setImageResource(R.drawable.cs_pub_default_pic);
		
		mImageLoader.display(mContext, viewHolder.headIv_1, item.headimage, 0, 0);
		// 更新加载图片
		viewHolder.one_iv.setVisibility(View.GONE);
		// Both picture views start hidden; at most one is shown again below, and neither when the
		// post has a video.
		viewHolder.pictureGv_1.setVisibility(View.GONE);
		
		
		// A non-null result means the post has a video, which replaces the pictures: the image
		// branches run only in the else part. The result is kept in mVideoEntity and overwritten
		// on each bind.
		mVideoEntity=Util.parseVideoInfo(item.video);
		OLog.e("==================A=========================");
		if(mVideoEntity!=null){
			//视频
			viewHolder.fl_video_player.setVisibility(View.VISIBLE);
			OLog.e("==================B=========================");
			// The player is sized with mVideoHeight from the constructor.
			ForumUtil.initVideo(mContext, viewHolder.videoplayer, mVideoHeight, item, position, mImageLoader, viewHolder.rl_video_cover);
		}else{
			
			viewHolder.fl_video_player.setVisibility(View.GONE);
	
		// The branch follows img_count, not the size of images: more than one shows the grid,
		// exactly one the single view, zero leaves both hidden.
		if (item.img_count > 1) {
			viewHolder.pictureGv_1.setVisibility(View.VISIBLE);
			// The holder's own grid adapter is refilled rather than replaced, so one adapter
			// serves every post this holder shows.
			viewHolder.adapter.updateAdapter(item.images, item.img_count);
			viewHolder.pictureGv_1.setAdapter(viewHolder.adapter);
			// Grid taps open the image viewer at the tapped index; type 0 selects the post's
			// images.
			viewHolder.pictureGv_1.setOnItemClickListener(new PostThemeGridClickListener(item, 0));
			viewHolder.pictureGv_1.setOnTouchInvalidPositionListener(new OnTouchInvalidPositionListener() {
				@Override
				public boolean onTouchInvalidPosition(int motionEvent) {
					return false;
				}
			});
			viewHolder.one_iv.setVisibility(View.GONE);
			viewHolder.pictureGv_1.setVisibility(View.VISIBLE);
		} else if (item.img_count == 1) {// 单张图片资源
			// img_count can say 1 while images is null or empty; then no picture is shown.
			if(item.images != null && !item.images.isEmpty()){
				ForumBBsImagsEntity imageEntity = item.images.get(0);
				
				int width, height;
				viewHolder.one_iv.setVisibility(View.VISIBLE);

				// With known dimensions the width starts at 1.5 picture widths, stays there for
				// narrower images, is capped at three widths, and otherwise equals the image
				// width; the height then follows the aspect ratio.
				if (imageEntity.tw > 0 && imageEntity.th > 0) {
					width = (int) (threePictureWidth * 3 / 2f);
					if (!(imageEntity.tw < width)) {
						if (threePictureWidth * 3 < imageEntity.tw) {
							width = threePictureWidth * 3;
						} else {
							width = (int) imageEntity.tw;
						}
					}

					// With threePictureWidth 268 the start width is 402: a 1200 x 900 image is
					// capped at 804 wide and gets 900 * 804 / 1200 = 603 high, while a 300 x 600
					// image is widened to 402 and gets 600 * 402 / 300 = 804 high.
					height = (int) (imageEntity.th * width / imageEntity.tw);

				} else {
					// Without a usable size the image is a square one picture width wide.
					width = height = threePictureWidth;
				}

				ViewGroup.LayoutParams param = viewHolder.one_iv.getLayoutParams();
				param.width = width;
				param.height = height;
				// Index 0 opens the viewer on the post's first image.
				viewHolder.one_iv.setOnClickListener(new PostThremePictureClickListener(item, 0));
				// The GIF check uses the full-size pic URL, while the thumbnail thbpic is what
				// gets loaded at the computed size.
				viewHolder.one_iv.setIsgif(FileType.isGif(imageEntity.pic));
				mImageLoader.display(mContext, viewHolder.one_iv, imageEntity.thbpic, width, height);
			}
		}
		}
		
		// This holder never receives bbs_type 2, which getItemViewType routes to VoteHolder, so
		// the sign-up line appears only for bbs_type 3.
		if (item.bbs_type == 2 || item.bbs_type == 3) {
			viewHolder.pointTv_1.setVisibility(View.VISIBLE);
			// A result of zero or less switches to the closed message; otherwise the raw end_time
			// string is shown.
			if(DateUtils.getNowIntervalDays(item.end_time) <= 0){
				viewHolder.pointTv_1.setText(item.actual_count+"人参与,报名已截止");
			}else{
				viewHolder.pointTv_1.setText(item.actual_count+"人参与,报名截止日期: "+item.end_time);
			}
		} else {
			viewHolder.pointTv_1.setVisibility(View.GONE);
		}
		// 点击进入详情
		viewHolder.llayout_theme_1.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				// position is captured at bind time, so if the list changes without the adapter
				// being notified, the listener reports the old index.
				if (postItemClickListener != null) {
					postItemClickListener.postItemClickListener(position);
				}
			}
		});
		// 点击进入详情
		viewHolder.describeTv_1.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				if (postItemClickListener != null) {
					postItemClickListener.postItemClickListener(position);
				}
			}
		});

		// A new listener per bind carries this row's position; AdminItemClickListener tells the
		// four buttons apart by view id.
		viewHolder.toDigestTv_1.setOnClickListener(new AdminItemClickListener(position));
		viewHolder.toDeleteTv_1.setOnClickListener(new AdminItemClickListener(position));
		viewHolder.toRecommendTv_1.setOnClickListener(new AdminItemClickListener(position));
		viewHolder.toShutupTv_1.setOnClickListener(new AdminItemClickListener(position));
		// Avatar and nickname both report the row position to headClickListener.
		viewHolder.headIv_1.setOnClickListener(new HeadOnClickListener(position));
		viewHolder.mUserInfo_ly_1.mNickNameTv.setOnClickListener(new HeadOnClickListener(position));

		// Each admin label follows a flag on the post: 0 shows the plain action, any other value
		// the 取消 (cancel) form.
		if (item.forbid_flag_owner == 0) {
			viewHolder.toShutupTv_1.setText("禁言");
		} else {
			viewHolder.toShutupTv_1.setText("取消禁言");
		}

		if (item.isTop == 0) {
			viewHolder.toDigestTv_1.setText("加精");
		} else {
			viewHolder.toDigestTv_1.setText("取消加精");
		}

		if (item.recommend == 0) {
			viewHolder.toRecommendTv_1.setText("推荐");
		} else {
			viewHolder.toRecommendTv_1.setText("取消推荐");
		}

		// With the source line shown the nickname is limited to 6 ems instead of 8.
		if (isShowFrom) {
			viewHolder.tvComeForm_1.setText(Html.fromHtml(Util.jointStrColor("来自 ", item.type_name,
					Util.setForumTypeColor(categoryList, item.type_name, mContext.getResources().getColor(R.color.mine_order_alipay_bg)))));
			viewHolder.mUserInfo_ly_1.mNickNameTv.setMaxEms(6);
		} else {
			viewHolder.tvComeForm_1.setText(" ");
			viewHolder.mUserInfo_ly_1.mNickNameTv.setMaxEms(8);
		}
		// The title text is built and set first; Linkify then scans the text the view already
		// holds, so this order matters.
		setImageTypeFlag(item, viewHolder.titleTv_1);
		Linkify.addLinks(viewHolder.titleTv_1, Linkify.ALL);
		viewHolder.titleTv_1.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				if (postItemClickListener != null) {
					postItemClickListener.postItemClickListener(position);
				}
			}
		});
		// 赞
		String zanCount = mContext.getString(R.string.forum_zan_desc, String.valueOf(item.good_count));
		// The format string received good_count as text.
		viewHolder.zanCountTv.setText(zanCount);
		
		// Names of recent likers joined by 、; an empty result hides the line.
		String recentFans = getZanUserStr(item.goodlist);
		
		viewHolder.zanUsersTv.setText(recentFans);
		if (com.melritra.zailuliang.core.utils.StringUtils.isNullWithTrim(recentFans))
			viewHolder.zanUsersTv.setVisibility(View.GONE);
		else
			viewHolder.zanUsersTv.setVisibility(View.VISIBLE);
		// The post is stored under R.id.selected_view so the adapter's shared onClick can tell
		// which post was tapped; the adapter itself is the listener.
		viewHolder.zanUsersTv.setTag(R.id.selected_view, item);
		viewHolder.zanUsersTv.setOnClickListener(this);
		viewHolder.ZanCountLy.setTag(R.id.selected_view, item);
		viewHolder.ZanCountLy.setOnClickListener(this);
		// good_flag 0 shows the plain like icon, any other value the pressed one.
		if (item.good_flag == 0) {
			viewHolder.zanIv.setImageResource(R.drawable.forum_topic_zan_normal);
		} else {
			viewHolder.zanIv.setImageResource(R.drawable.forum_topic_zan_pressed);
		}
		
		// Vote wins over product and shop, and product over shop, because the vote check runs last
		// and overwrites childView.
		View childView=null;
		// 底部推荐样式
		if (null != item.product) {
			childView =LayoutInflater.from(mContext).inflate(R.layout.forum_bottom_style_2, null);
		}else if (null != item.shop) {
			childView = LayoutInflater.from(mContext).inflate(R.layout.forum_bottom_style_1, null);
		}
		if (null != item.vote) {
			childView=LayoutInflater.from(mContext).inflate(R.layout.forum_bottom_style_3, null);
		}
		// The container's content is replaced only when one of the three styles was chosen.
		if(childView!=null){
			viewHolder.llBottomStyleContainer.removeAllViews();
			viewHolder.llBottomStyleContainer.addView(childView);
		}
		
		ForumUtil.bottomRecommend(mContext, viewHolder, item);
		
	}

	// 投票
	private void setViewHolder2Show(VoteHolder viewHolder, final ForumBBsListBean item, final int position) {
		// 展示用户信息
		viewHolder.mUserInfo_ly_2.setNickNameTv(StringUtils.getNickName(item.nickname,item.userid));
		viewHolder.mUserInfo_ly_2.setLevelMt(item.mtitle);
		viewHolder.mUserInfo_ly_2.setLevelValue(String.valueOf(item.level));
		viewHolder.mUserInfo_ly_2.setMedalPicture(item.medal_pic);
		if(!com.melritra.zailuliang.core.utils.StringUtils.isNullWithTrim(item.lc)){
			viewHolder.mUserInfo_ly_2.setColor(Color.parseColor("#"+item.lc));
		}
		viewHolder.replayNumberTv_2.setText("" + item.comment_count);// 评论数量
		viewHolder.goodNumberTv_2.setText("" + item.click_count);// 点击数量
		
		// Replaced later by setImageTypeFlag, which rebuilds the title with its icons.
		viewHolder.titleTv_2.setText(item.title);
		viewHolder.sendTimeTv_2.setText(DateUtils.forumTheCurrenTimeStr(item.creation_time));

		if (!TextUtils.isEmpty(item.content)) {
			viewHolder.describeTv_2.setVisibility(View.VISIBLE);
			viewHolder.describeTv_2.setText(ForumUtils.getTopicSpanStr(item.content));
			viewHolder.describeTv_2.setOnTouchListener(new LinkMovementMethodOverride());
		} else {
			viewHolder.describeTv_2.setVisibility(View.GONE);
		}
		mImageLoader.display(mContext, viewHolder.headIv_2, item.headimage, 0, 0);
		if (isAdmin) {
			viewHolder.adminLayout_2.setVisibility(View.VISIBLE);
		} else {
			viewHolder.adminLayout_2.setVisibility(View.GONE);
		}

		// 更新加载图片
		if (item.img_count > 0) {
			// img_count decides the vote display: any images mean a picture grid of the choices,
			// none means the bar list.
			viewHolder.pictureLv_2.setVisibility(View.GONE);
			viewHolder.pictureGv_2.setVisibility(View.VISIBLE);
			// Both list adapters belong to the holder and are refilled for each post.
			viewHolder.adapter1.updateAdapter(item.vote_choices);
			viewHolder.pictureGv_2.setAdapter(viewHolder.adapter1);
			// Type 1 makes grid taps open the viewer over the vote choices' pictures.
			viewHolder.pictureGv_2.setOnItemClickListener(new PostThemeGridClickListener(item, 1));
		} else {
			viewHolder.pictureLv_2.setVisibility(View.VISIBLE);
			viewHolder.pictureGv_2.setVisibility(View.GONE);
			// 更新数据 总投票数
			viewHolder.barAdapter.updateAdapter(item.vote_choices,item.vote_count);
			viewHolder.pictureLv_2.setAdapter(viewHolder.barAdapter);

			// A tap on any bar opens the post; the tapped choice index is not used.
			viewHolder.pictureLv_2.setOnItemClickListener(new AdapterView.OnItemClickListener() {
				@Override
				@SuppressWarnings({ "rawtypes" })
				public void onItemClick(AdapterView parent, View view, int itemPosition, long id) {
					// 进入详情
					if (postItemClickListener != null) {
						postItemClickListener.postItemClickListener(position);
					}
				}
			});
		}

		// The count comes from choice_count, not from the size of vote_choices.
		viewHolder.pointTv_2.setText("共"+item.choice_count+"个选项");
		
		// Zero or less from getNowIntervalDays shows the closed text; otherwise end_time is
		// printed as stored.
		if(DateUtils.getNowIntervalDays(item.end_time) <= 0){
			viewHolder.lastTv_2.setText("投票已截止");
		}else{
			viewHolder.lastTv_2.setText("投票截止日期: "+item.end_time);
		}
		// 点击进入详情
		viewHolder.llayout_post_vote.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				if (postItemClickListener != null) {
					postItemClickListener.postItemClickListener(position);
				}
			}
		});
		
		// 点击进入详情
		viewHolder.describeTv_2.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				if (postItemClickListener != null) {
					postItemClickListener.postItemClickListener(position);
				}
			}
		});
		
		// Same admin and head wiring as the theme row, keyed by this row's position.
		viewHolder.toDigestTv_2.setOnClickListener(new AdminItemClickListener(position));
		viewHolder.toDeleteTv_2.setOnClickListener(new AdminItemClickListener(position));
		viewHolder.toRecommendTv_2.setOnClickListener(new AdminItemClickListener(position));
		viewHolder.toShutupTv_2.setOnClickListener(new AdminItemClickListener(position));
		viewHolder.headIv_2.setOnClickListener(new HeadOnClickListener(position));
		viewHolder.mUserInfo_ly_2.mNickNameTv.setOnClickListener(new HeadOnClickListener(position));
		
		
		if (item.forbid_flag_owner == 0) {
			viewHolder.toShutupTv_2.setText("禁言");
		} else {
			viewHolder.toShutupTv_2.setText("取消禁言");
		}

		if (item.isTop == 0) {
			viewHolder.toDigestTv_2.setText("加精");
		} else {
			viewHolder.toDigestTv_2.setText("取消加精");
		}

		if (item.recommend == 0) {
			viewHolder.toRecommendTv_2.setText("推荐");
		} else {
			viewHolder.toRecommendTv_2.setText("取消推荐");
		}

		if (isShowFrom) {
			viewHolder.tvComeForm_2.setText(Html.fromHtml(Util.jointStrColor("来自 ", item.type_name,
					Util.setForumTypeColor(categoryList, item.type_name, mContext.getResources().getColor(R.color.mine_order_alipay_bg)))));
			viewHolder.mUserInfo_ly_2.mNickNameTv.setMaxEms(6);
		} else {
			viewHolder.tvComeForm_2.setText(" ");
			viewHolder.mUserInfo_ly_2.mNickNameTv.setMaxEms(8);
		}
		
		// 设置文字标识
		setImageTypeFlag(item, viewHolder.titleTv_2);
		Linkify.addLinks(viewHolder.titleTv_2, Linkify.ALL);
		
		// 赞
		String zanCount = mContext.getString(R.string.forum_zan_desc, String.valueOf(item.good_count));
		viewHolder.zanCountTv.setText(zanCount);
		String recentFans = getZanUserStr(item.goodlist);
		viewHolder.zanUsersTv.setText(recentFans);
		if (com.melritra.zailuliang.core.utils.StringUtils.isNullWithTrim(recentFans))
			viewHolder.zanUsersTv.setVisibility(View.GONE);
		else
			viewHolder.zanUsersTv.setVisibility(View.VISIBLE);
		viewHolder.zanUsersTv.setTag(R.id.selected_view, item);
		viewHolder.zanUsersTv.setOnClickListener(this);
		viewHolder.ZanCountLy.setTag(R.id.selected_view, item);
		viewHolder.ZanCountLy.setOnClickListener(this);
		if (item.good_flag == 0) {
			viewHolder.zanIv.setImageResource(R.drawable.forum_topic_zan_normal);
		} else {
			viewHolder.zanIv.setImageResource(R.drawable.forum_topic_zan_pressed);
		}
		// Unlike the theme row, no bottom style child is inflated here before this call.
		ForumUtil.bottomRecommend(mContext,viewHolder, item);
		
	}
	
	
	
	
	
	// 获取点赞用户的列表
	private String getZanUserStr(List<ForumRecentFansBean> datas) {
		// Joins nicknames with 、 only between names: likers A, B and C give "A、B、C"; a null or
		// empty list gives "", which hides the line.
		StringBuffer buffer = new StringBuffer();
		if (datas == null || datas.isEmpty())
			return buffer.toString();
		
		for (ForumRecentFansBean recent : datas) {
			if (buffer.length() > 0)
				buffer.append("、");
			
			buffer.append(StringUtils.getNickName(recent.nickName,recent.id));
		}
		
		return buffer.toString();
	}
	
	
	private void setImageTypeFlag(ForumBBsListBean item, TextView title) {
		// The shared builder is cleared, then filled in a fixed order: [#compe], [#recomm],
		// [#sport] or [#vote], the title, then the status tags; each tag is later covered by an
		// icon span.
		stringBuilder.setLength(0);
		title.setVisibility(View.VISIBLE);
		
		if (item.isTop == 1) {
			stringBuilder.append("[#compe]");
		} 
		if (item.recommend == 1) {
			stringBuilder.append("[#recomm]");
		}
		
		if (item.bbs_type == 3) {
			stringBuilder.append("[#sport]");
		} else if (item.bbs_type == 2) {
			stringBuilder.append("[#vote]");
		}
		
		// 标题在文字中的起始位置
		int titleStart = stringBuilder.length();
		// titleStart is where the title begins after the leading tags; keyword highlights are
		// offset by it.
		if (!com.melritra.zailuliang.core.utils.StringUtils.isNullWithTrim(item.title)) {
			stringBuilder.append(item.title);
		} else if(item.bbs_type == 1 && item.isTop != 1 && item.recommend != 1){
			title.setVisibility(View.GONE);
		}
		
		// 报名体育赛事
		if(item.bbs_type == 3 && !com.melritra.zailuliang.core.utils.StringUtils.isNullWithTrim(item.title)){
			// Status tags follow only a non-blank title; a true result picks the ended icon, false
			// the running one.
			if(DateUtils.compareYYMMDDHHMMSS(item.end_time)){
				stringBuilder.append("[#over]");
			}else{
				stringBuilder.append("[#ing]");
			}
		}
		
		if(item.bbs_type == 2 && !com.melritra.zailuliang.core.utils.StringUtils.isNullWithTrim(item.title)){
			// vote_type 0 adds the single-choice tag and any other value the multiple-choice tag,
			// each followed by a status tag.
			if(item.vote_type == 0){
				// 单选投票
				stringBuilder.append("[#radio]");
				if(DateUtils.compareYYMMDDHHMMSS(item.end_time)){
					stringBuilder.append("[#over]");
				}else{
					stringBuilder.append("[#ing]");
				}
			}else{
				// 多选投票
				stringBuilder.append("[#multiple]");
					if(DateUtils.compareYYMMDDHHMMSS(item.end_time)){
					stringBuilder.append("[#over]");
				}else{
					stringBuilder.append("[#ing]");
				}
			}
		}

		// 加精
		int compIndex = stringBuilder.indexOf("[#compe]");
		// Each end index is the start plus the tag's length, 8 for [#compe], so the span covers
		// the whole tag. For a top, single-choice, running vote titled Poll the text is
		// [#compe][#vote]Poll[#radio][#ing]: compe 0-8, vote 8-15, title from 15, radio 19-27, ing
		// 27-33.
		int compEndIndex = compIndex + 8;
		// SpannableString copies the builder's text, so clearing the builder on the next call
		// leaves this title intact.
		SpannableString spannable = new SpannableString(stringBuilder);
		if(compIndex >= 0)
			spannable.setSpan(compImageSpan, compIndex, compEndIndex, 1);
		
		// 推荐
		int recommIndex = stringBuilder.indexOf("[#recomm]");
		int recommEndIndex = recommIndex + 9;
		if(recommIndex >= 0)
			spannable.setSpan(recomImageSpan, recommIndex, recommEndIndex, 1);
		
		// 体育赛事
		int sportIndex = stringBuilder.indexOf("[#sport]");
		int sportEndIndex = sportIndex + 8;
		if(sportIndex >= 0)
			spannable.setSpan(sportImageSpan, sportIndex, sportEndIndex, 1);
		
		// 投票
		int voteIndex = stringBuilder.indexOf("[#vote]");
		int voteEndIndex = voteIndex + 7;
		if(voteIndex >= 0)
			spannable.setSpan(voteImageSpan, voteIndex, voteEndIndex, 1);
		
		// 单选
		int radioIndex = stringBuilder.indexOf("[#radio]");
		int radioEndIndex = radioIndex + 8;
		if(radioIndex >= 0)
			spannable.setSpan(radioImageSpan, radioIndex, radioEndIndex, 1);
		
		// 多选
		int multipleIndex = stringBuilder.indexOf("[#multiple]");
		int multipleEndIndex = multipleIndex + 11;
		if(multipleIndex >= 0)
			spannable.setSpan(multipleImageSpan, multipleIndex, multipleEndIndex, 1);
		
		// 活动结束
		int overIndex = stringBuilder.indexOf("[#over]");
		int overEndIndex = overIndex + 7;
		if(overIndex >= 0)
			spannable.setSpan(overImageSpan, overIndex, overEndIndex, 1);
		
		// 活动进行中
		int ingIndex = stringBuilder.indexOf("[#ing]");
		int ingEndIndex = ingIndex + 6;
		if(ingIndex >= 0)
			spannable.setSpan(ingImageSpan, ingIndex, ingEndIndex, 1);
		
		// Empty text means no tags and no title, so the view is hidden.
		if(spannable.length() > 0){
			title.setVisibility(View.VISIBLE);
		}else{
			title.setVisibility(View.GONE);
		}
		// Without a keyword or a title there is nothing to highlight.
		if (com.melritra.zailuliang.core.utils.StringUtils.isNullWithTrim(keyword) || com.melritra.zailuliang.core.utils.StringUtils.isNullWithTrim(item.title)) {
			title.setText(spannable);
			return;
		}

		// 根据关键字显示红色
		int tempLen = 0;

		// Every non-overlapping, case-sensitive match is colored: the search resumes at the end of
		// each match, so keyword aa in title aaa is colored once, at 0-2 of the title.
		while ((item.title.indexOf(keyword, tempLen)) != -1) {
			spannable.setSpan(new ForegroundColorSpan(mContext.getResources().getColor(R.color.red)), 
					titleStart + item.title.indexOf(keyword, tempLen), titleStart + item.title.indexOf(keyword, tempLen) + keyword.length(), 
					Spannable.SPAN_INCLUSIVE_EXCLUSIVE);
			tempLen = item.title.indexOf(keyword, tempLen) + keyword.length();
		}
		title.setText(spannable);
	}

	/**
	 * Converts the post images into PhotoItems, each with thumbnail and full URL, and opens the
	 * viewer at position; a null list opens nothing.
	 */
	private void toPicture(int position, List<ForumBBsImagsEntity> images) {
		if (images != null) {
			ArrayList<PhotoItem> items = new ArrayList<PhotoItem>();
			for (ForumBBsImagsEntity img : images) {
				PhotoItem item = new PhotoItem();
				item.setThb_url(img.thbpic);
				item.setUrl(img.pic);
				items.add(item);
			}
			IntentUtils.showImgsActivity(mContext, items, position);
		}
	}

	/**
	 * Same as toPicture, but built from the vote choices' pictures.
	 */
	private void toPictureVote(int position, List<ForumVoteChoicesEntity> images) {
		if (images != null) {
			ArrayList<PhotoItem> items = new ArrayList<PhotoItem>();
			for (ForumVoteChoicesEntity img : images) {
				PhotoItem item = new PhotoItem();
				item.setThb_url(img.getThbpic());
				item.setUrl(img.getPic());
				items.add(item);
			}
			IntentUtils.showImgsActivity(mContext, items, position);
		}
	}

	/**
	 * Takes effect at the next bind; the adapter is not notified here.
	 */
	public void setKeyword(String keyword) {
		this.keyword = keyword;
	}

	/**
	 * Inner, non-static holder for theme and sport rows; it reads mContext, threePictureWidth and
	 * isShowLine from the adapter when created.
	 */
	public class SportAndThemeHolder extends RecyclerView.ViewHolder  {

		@BindView(R.id.view_1)
		View view_1;
		@BindView(R.id.llayout_theme)
		LinearLayout llayout_theme_1;
		@BindView(R.id.type_head_iv)
		public RoundedImageView headIv_1;
		@BindView(R.id.reply_number_tv)
		TextView replyNumberTv_1;
		@BindView(R.id.good_number_tv)
		TextView goodNumberTv_1;
		@BindView(R.id.send_time_tv)
		TextView sendTimeTv_1;
		@BindView(R.id.title_tv)
		TextView titleTv_1;
		@BindView(R.id.describe_tv)
		TextView describeTv_1;
		@BindView(R.id.picture_gv)
		public ForumPostGridView pictureGv_1;
		@BindView(R.id.point_tv)
		TextView pointTv_1;
		@BindView(R.id.user_ly)
		UserPerInfoView mUserInfo_ly_1;
		@BindView(R.id.one_iv)
		LoadingImgView one_iv;
		@BindView(R.id.come_from_tv)
		TextView tvComeForm_1;
		// 视频
		@BindView(R.id.fl_video_player)
		FrameLayout fl_video_player;
		@BindView(R.id.rl_video_cover)
		RelativeLayout rl_video_cover;
		@BindView(R.id.videoplayer)
		StandardGSYVideoPlayer videoplayer;
		// 管理按钮
		@BindView(R.id.llayout_admin)
		LinearLayout adminLayout_1;
		@BindView(R.id.to_digest_tv)
		TextView toDigestTv_1;
		@BindView(R.id.to_recommend_tv)
		TextView toRecommendTv_1;
		@BindView(R.id.to_shutup_tv)
		TextView toShutupTv_1;
		@BindView(R.id.to_delete_tv)
		TextView toDeleteTv_1;
		// 帖子底部赞
		@BindView(R.id.forum_zan_ly)
		View zanLy;
		@BindView(R.id.forum_zan_iv)
		ImageView zanIv;
		@BindView(R.id.forum_zan_usercount_tv)
		TextView zanCountTv;
		@BindView(R.id.forum_zan_users_tv)
		TextView zanUsersTv;
		@BindView(R.id.forum_zan_count_ly)
		View ZanCountLy;
		/**
		 * Picture grid adapter owned by this holder and refilled on each bind.
		 */
		ForumPostThemeAdapter adapter;

		@BindView(R.id.ll_bottom_style_container)
		public LinearLayout llBottomStyleContainer;


		public SportAndThemeHolder(View itemView) {
			super(itemView);
			// The fields stay null until this bind fills them, so it must come before pictureGv_1
			// and view_1 are used below.
			ButterKnife.bind(this,itemView);
			adapter = new ForumPostThemeAdapter(mContext, threePictureWidth);
			pictureGv_1.setAdapter(adapter);

			// The divider's visibility is fixed when the holder is created.
			if (isShowLine) {
				view_1.setVisibility(View.VISIBLE);
			} else {
				view_1.setVisibility(View.GONE);
			}
		}
	}

	/**
	 * Holder for vote rows; like SportAndThemeHolder it reads adapter state when created.
	 */
	public class VoteHolder extends RecyclerView.ViewHolder{
		@BindView(R.id.view_2)
		public View view_2;
		@BindView(R.id.type_head_iv)
		public RoundedImageView headIv_2;
		@BindView(R.id.reply_number_tv)
		public TextView replayNumberTv_2;
		@BindView(R.id.good_number_tv)
		public TextView goodNumberTv_2;
		@BindView(R.id.send_time_tv)
		public TextView sendTimeTv_2;
		@BindView(R.id.title_tv)
		public TextView titleTv_2;
		@BindView(R.id.describe_tv)
		public TextView describeTv_2;
		@BindView(R.id.picture_gv)
		public GridView pictureGv_2;
		@BindView(R.id.picture_lv)
		public ListView pictureLv_2;
		@BindView(R.id.point_tv)
		public TextView pointTv_2;
		@BindView(R.id.last_tv)
		public TextView lastTv_2;
		@BindView(R.id.llayout_post_vote)
		public LinearLayout llayout_post_vote;
		@BindView(R.id.user_ly)
		public UserPerInfoView mUserInfo_ly_2;
		@BindView(R.id.come_from_tv)
		public TextView tvComeForm_2;
		// 管理按钮
		@BindView(R.id.llayout_admin)
		public LinearLayout adminLayout_2;
		@BindView(R.id.to_digest_tv)
		public TextView toDigestTv_2;
		@BindView(R.id.to_recommend_tv)
		public TextView toRecommendTv_2;
		@BindView(R.id.to_shutup_tv)
		public TextView toShutupTv_2;
		@BindView(R.id.to_delete_tv)
		public TextView toDeleteTv_2;
		// 帖子底部赞
		@BindView(R.id.forum_zan_ly)
		public View zanLy;
		@BindView(R.id.forum_zan_iv)
		public ImageView zanIv;
		@BindView(R.id.forum_zan_usercount_tv)
		public TextView zanCountTv;
		@BindView(R.id.forum_zan_users_tv)
		public TextView zanUsersTv;
		@BindView(R.id.forum_zan_count_ly)
		public View ZanCountLy;

		@BindView(R.id.ll_bottom_style_container)
		public LinearLayout llBottomStyleContainer;
		
		/**
		 * Grid adapter for vote choices with pictures, and the bar adapter for text-only choices;
		 * both live as long as the holder.
		 */
		public ForumPostVoteAdapter adapter1;
		public ForumPostVoteBarAdapter barAdapter;

		public VoteHolder(View view) {
			super(view);
			ButterKnife.bind(this,view);
			adapter1 = new ForumPostVoteAdapter(mContext, threePictureWidth);
			// The vote grid's width is forced to gvwidth, the screen width less margins and the
			// icon column.
			pictureGv_2.getLayoutParams().width = gvwidth;
			pictureGv_2.setAdapter(adapter1);
			barAdapter = new ForumPostVoteBarAdapter(mContext);
			pictureLv_2.setAdapter(barAdapter);

			if (isShowLine) {
				view_2.setVisibility(View.VISIBLE);
			} else {
				view_2.setVisibility(View.GONE);
			}
		}
	}
	/**
	 * Span that opens topic details for topicName and draws without underline; if topicName was
	 * never set, null is passed on.
	 */
	private class MyClickableSpan extends ClickableSpan{
		private String topicName;

		public void setTopicName(String topicName) {
			this.topicName = topicName;
		}

		@Override
		public void updateDrawState(TextPaint ds) {
			super.updateDrawState(ds);
			// The default link styling from super is kept except for the underline.
			ds.setUnderlineText(false);
		}

		@Override
		public void onClick(View widget) {
			ForumTopicDetailsActivity.launcher(mContext, null, topicName);
		}
	}
	private class SpanItem {
		public String content;
		public int startIndex;
		public int endIndex;
	}
	@Override
	public void onClick(View view) {
		// The post comes from the tag set during bind; a view without that tag is ignored.
		ForumBBsListBean item = (ForumBBsListBean) view.getTag(R.id.selected_view);
		if (item == null)
			return;
		
		if (view.getId() == R.id.forum_zan_users_tv) {
			if (postZanClickListener != null) {
				postZanClickListener.postZanListClickListener(item);
			}
		} else if(view.getId() == R.id.forum_zan_count_ly){
			View zanIvLy = view.findViewById(R.id.forum_zan_iv);
			// The like animation runs even when no listener is set; the listener then decides what
			// the like does.
			AnimationsUtils.forumZanAnim(zanIvLy);
			if (postZanClickListener != null) {
				postZanClickListener.postZanClickListener(item);
			}
		}
		
	}
	// 图片点击监听器
	public class PostThremePictureClickListener implements View.OnClickListener {

		private ForumBBsListBean bean;
		private int position;

		/**
		 * position is the index in bean.images where the viewer opens.
		 */
		public PostThremePictureClickListener(ForumBBsListBean bean, int position) {
			this.bean = bean;
			this.position = position;
		}

		@Override
		public void onClick(View v) {
			toPicture(position, bean.images);
		}
	}
	// 图片点击监听器
	public class PostThemeGridClickListener implements AdapterView.OnItemClickListener {

		private ForumBBsListBean bean;
		private int type;

		public PostThemeGridClickListener(ForumBBsListBean bean, int type) {
			this.bean = bean;
			this.type = type;
		}

		@SuppressWarnings("rawtypes")
		@Override
		public void onItemClick(AdapterView parent, View view, int position, long ids) {
			
			// Type 0 opens the post's images and 1 its vote choices; the grid position is the
			// start index.
			switch (type) {
			case 0:
				toPicture(position, bean.images);
				break;
			case 1:
				toPictureVote(position, bean.vote_choices);
				break;
			default:
				break;
			}
		}
	}
	// 管理按钮点击事件
	public class AdminItemClickListener implements View.OnClickListener {
		private int mPosition;

		public AdminItemClickListener(int position) {
			mPosition = position;
		}

		@Override
		public void onClick(View v) {

			// Each button maps to one admin callback with the row position and always true;
			// without a listener the tap is dropped.
			switch (v.getId()) {
			case R.id.to_digest_tv:
				if (mAdminItemClickListener != null) {
					mAdminItemClickListener.addToDigest(mPosition, true);
				}

				break;
			case R.id.to_recommend_tv:
				if (mAdminItemClickListener != null) {
					mAdminItemClickListener.toRecommend(mPosition, true);
				}

				break;
			case R.id.to_shutup_tv:
				if (mAdminItemClickListener != null) {
					mAdminItemClickListener.toBanned(mPosition, true);
				}

				break;
			case R.id.to_delete_tv:
				if (mAdminItemClickListener != null) {
					mAdminItemClickListener.toDeleted(mPosition, true);
				}

				break;

			default:
				break;
			}
		}
	}

	/**
	 * Implemented by the host: the first method handles a tap on the like count area, the second a
	 * tap on the liker names.
	 */
	public interface PostZanClickListener {
		void postZanClickListener(ForumBBsListBean obj);

		void postZanListClickListener(ForumBBsListBean obj);
	}
	
	
	public class HeadOnClickListener implements View.OnClickListener {
		private int mPosition;
		public HeadOnClickListener(int position) {
			mPosition = position;
		}
		@Override
		public void onClick(View v) {
			// The head callback gets the row position; nothing happens without a listener.
			if(headClickListener!=null)
				headClickListener.FormHeadItemClickListener(mPosition);
		}
	}

	/**
	 * Affects source-line colors only at the next bind; the adapter is not notified.
	 */
	public void setCategoryList(List<AppForumCategoryEntity> list) {
		this.categoryList = list;
	}
	
	/**
	 * Must run before any bind, since it creates stringBuilder along with the icon spans.
	 */
	private void initFlagImg(){
		
		stringBuilder = new StringBuilder();
		// 加精
		Drawable compDrawable = mContext.getResources().getDrawable(R.drawable.forum_post_digest_icon);
		int height = DensityUtils.dip2px(mContext, 15);
		// Each icon is scaled to 15 dp high while keeping its aspect ratio: a drawable 60 wide and
		// 30 high, with height 45 px, gets bounds 0,0 to 90,45.
		compDrawable.setBounds(0, 0, compDrawable.getMinimumWidth() * height / compDrawable.getMinimumHeight(), height);
		// One span instance per icon is shared by all titles.
		compImageSpan = new VerticalImageSpan(compDrawable);
		
		// 推荐
		Drawable recomDrawable = mContext.getResources().getDrawable(R.drawable.forum_post_recommed_icon);
		recomDrawable.setBounds(0, 0, recomDrawable.getMinimumWidth() * height / recomDrawable.getMinimumHeight(), height);
		recomImageSpan = new VerticalImageSpan(recomDrawable);
		
		// 体育赛事
		Drawable sportDrawable = mContext.getResources().getDrawable(R.drawable.forum_post_sport_icon);
		sportDrawable.setBounds(0, 0, sportDrawable.getMinimumWidth() * height / sportDrawable.getMinimumHeight(), height);
		sportImageSpan = new VerticalImageSpan(sportDrawable);
		
		// 投票
		Drawable voteDrawable = mContext.getResources().getDrawable(R.drawable.forum_post_vote_icon);
		voteDrawable.setBounds(0, 0, voteDrawable.getMinimumWidth() * height / voteDrawable.getMinimumHeight(), height);
		voteImageSpan = new VerticalImageSpan(voteDrawable);
		
		// 单选
		Drawable radioDrawable = mContext.getResources().getDrawable(R.drawable.forum_post_radio_icon);
		radioDrawable.setBounds(0, 0, radioDrawable.getMinimumWidth() * height / radioDrawable.getMinimumHeight(), height);
		radioImageSpan = new VerticalImageSpan(radioDrawable);
		
		// 已结束
		Drawable overDrawable = mContext.getResources().getDrawable(R.drawable.forum_post_over_icon);
		overDrawable.setBounds(0, 0, overDrawable.getMinimumWidth() * height / overDrawable.getMinimumHeight(), height);
		overImageSpan = new VerticalImageSpan(overDrawable);
		
		// 进行中
		Drawable ingDrawable = mContext.getResources().getDrawable(R.drawable.forum_post_ing_icon);
		ingDrawable.setBounds(0, 0, ingDrawable.getMinimumWidth() * height / ingDrawable.getMinimumHeight(), height);
		ingImageSpan = new VerticalImageSpan(ingDrawable);
		
		// 多选
		Drawable multipleDrawable = mContext.getResources().getDrawable(R.drawable.forum_post_multiple_icon);
		multipleDrawable.setBounds(0, 0, multipleDrawable.getMinimumWidth() * height / multipleDrawable.getMinimumHeight(), height);
		multipleImageSpan = new VerticalImageSpan(multipleDrawable);
	}


	/**
	 * Stored for later binds; rows already shown change only after the host rebinds them.
	 */
	public void setIsShowFrom(boolean isShowFrom) {
		this.isShowFrom = isShowFrom;
	}

	public void setIsAdmin(boolean isAdmin) {
		this.isAdmin = isAdmin;
		// Rebinds every row so the admin buttons appear or disappear at once.
		this.notifyDataSetChanged();
	}
	
	/**
	 * Only holders created after this call pick up the new value.
	 */
	public void setLineShow(boolean show) {
		this.isShowLine = show;
	}
	
	public ForumBBsListBean getItem(int position) {
		// Reads the list directly: a null list or an index outside it throws.
		return bbsBeanList.get(position);
	}



}
