/*
 * Shows a list of news items in a RecyclerView, each row in one of three layouts: a short-video
 * row with an inline player, an image row, or a text-only row. The layout is chosen by whether the
 * item has a video string or a non-empty image array. A full bind goes through each holder's
 * initData; a bind with a non-empty payload only refreshes the title color from read history, the
 * praise/tread/collect icons and the three counters. Each holder's constructor attaches the click
 * listeners through setOnClikListener, and initData stores the row position as a view tag so those
 * shared listeners can find the clicked item in the list. The listener setters must be called
 * before rows are created, because holders read the listener fields only while they are being
 * constructed.
 */
package com.melritra.zailuliang.adapter.news;

import android.app.Activity;
import android.content.Context;
import android.graphics.drawable.Drawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.melritra.zailuliang.R;
import com.melritra.zailuliang.core.bitmap.BitmapParam;
import com.melritra.zailuliang.core.manager.BitmapManager;
import com.melritra.zailuliang.core.utils.DensityUtils;
import com.melritra.zailuliang.core.utils.StringUtils;
import com.melritra.zailuliang.data.database.NewsReadHistoryDB;
import com.melritra.zailuliang.data.entity.PhotoItem;
import com.melritra.zailuliang.data.forum.ForumVideoParameterEntity;
import com.melritra.zailuliang.data.news.NewsListBean;
import com.melritra.zailuliang.data.news.NewsReadDBBean;
import com.melritra.zailuliang.listener.VideoPreparedListener;
import com.melritra.zailuliang.utils.BitmapUtils;
import com.melritra.zailuliang.utils.DateUtils;
import com.melritra.zailuliang.utils.FileType;
import com.melritra.zailuliang.utils.IntentUtils;
import com.melritra.zailuliang.utils.NumberDisplyFormat;
import com.melritra.zailuliang.utils.amap.ToastUtil;
import com.melritra.zailuliang.utils.tip.NewsTipStringUtils;
import com.melritra.zailuliang.videoplayer.builder.GSYVideoOptionBuilder;
import com.melritra.zailuliang.videoplayer.listener.GSYSampleCallBack;
import com.melritra.zailuliang.videoplayer.utils.OrientationUtils;
import com.melritra.zailuliang.videoplayer.video.StandardGSYVideoPlayer;
import com.melritra.zailuliang.widget.CollapsibleTextView;

import java.util.ArrayList;
import java.util.List;

public class NewsEpisodeAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
	/**
	 * Used as the player's play tag for every video row, so all rows in this adapter share one tag
	 * and are told apart by their play position.
	 */
	public static String TAG = "NewsEpisodeAdapter";
	private LayoutInflater mInflater;
	/**
	 * The caller's list is kept by reference, not copied, so changes the caller makes to it are
	 * visible here only once the adapter is notified.
	 */
	private List<NewsListBean> mNewsBeanList;
	private Context mContext;
	/**
	 * One image loader instance, shared by the video cover images and the picture rows.
	 */
	private BitmapManager mImageLoader = BitmapManager.get();
	private View.OnClickListener collectClickListener;
	private View.OnClickListener shareClickListener;
	private View.OnClickListener praiseClickListener;
	private View.OnClickListener treadClickListener;
	private View.OnClickListener mItemClickListener;
	private View.OnClickListener mCommentClickListener;
	/**
	 * These four drawables are loaded once and shared by every row; their bounds are set in
	 * initDrawable so they can be passed to setCompoundDrawables.
	 */
	private Drawable praisePressedDrawable;
	private Drawable praiseNormalDrawable;
	private Drawable treadNormalDrawable;
	private Drawable treadPressedDrawable;
	private VideoPreparedListener mVideoPreparedListener;
	public NewsEpisodeAdapter(Context context, List<NewsListBean> newsBeanList) {
		this.mContext = context;
		this.mNewsBeanList = newsBeanList;
		mInflater = LayoutInflater.from(mContext);
		// The drawables are prepared here, before any row is bound, because setPraiseImg and
		// setTreadImg read them on every bind.
		initDrawable();
	}

	public void setOnVideoPreparedListener(VideoPreparedListener preparedListener){
		this.mVideoPreparedListener =preparedListener;
	}

	/**
	 * setCompoundDrawables draws a drawable using the bounds it already has, unlike
	 * setCompoundDrawablesWithIntrinsicBounds, so each drawable is given bounds of its minimum
	 * width and height here.
	 */
	private void initDrawable() {
		praisePressedDrawable = mContext.getResources().getDrawable(R.drawable.news_short_video_praise_pressed);
		praisePressedDrawable.setBounds(0, 0, praisePressedDrawable.getMinimumWidth(), praisePressedDrawable.getMinimumHeight());
		praiseNormalDrawable = mContext.getResources().getDrawable(R.drawable.news_zan_normal_img);
		praiseNormalDrawable.setBounds(0, 0, praiseNormalDrawable.getMinimumWidth(), praiseNormalDrawable.getMinimumHeight());
		treadNormalDrawable = mContext.getResources().getDrawable(R.drawable.news_tread_normal_img);
		treadNormalDrawable.setBounds(0, 0, treadNormalDrawable.getMinimumWidth(), treadNormalDrawable.getMinimumHeight());
		treadPressedDrawable = mContext.getResources().getDrawable(R.drawable.news_tread_pressed_img);
		treadPressedDrawable.setBounds(0, 0, treadPressedDrawable.getMinimumWidth(), treadPressedDrawable.getMinimumHeight());
	}

	@Override
	public int getItemViewType(int position) {
		// A non-blank video gives 7, even if the item also has images. Otherwise at least one
		// image gives 8, and anything else gives 9. For example, video "  " with two images gives
		// 8, and video null with an empty image array gives 9. The blank-video test in the second
		// branch always holds once the first branch has failed.
		NewsListBean newsListBean = mNewsBeanList.get(position);
		if (!StringUtils.isNullWithTrim(newsListBean.video)) {
			// 如果视频不为空,显示视频布局
			return 7;
		} else if (StringUtils.isNullWithTrim(newsListBean.video) && newsListBean.image != null && newsListBean.image.length > 0) {
			// 如果视频为空并且图片不为空,显示图片布局
			return 8;
		} else {
			// 否则显示文字布局
			return 9;
		}
	}

	@Override
	public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup viewGroup, int position) {
		RecyclerView.ViewHolder viewHolder;
		View view;

		// The value switched on is the view type returned by getItemViewType (7, 8 or 9); any
		// other value falls back to the video layout.
		switch (position) {
			case 7:   // 视频
				view = mInflater.inflate(R.layout.news_item_episode_video, viewGroup, false);
				viewHolder = new EpisodeVideoHolder(view);
				break;

			case 8:   // 图片
				view = mInflater.inflate(R.layout.news_item_episode_picture, viewGroup, false);
				viewHolder = new EpisodePictureHolder(view);
				break;

			case 9:   // 文字
				view = mInflater.inflate(R.layout.news_item_episode_alltext, viewGroup, false);
				viewHolder = new EpisodeHolder(view);
				break;

			default:
				view = mInflater.inflate(R.layout.news_item_episode_video, viewGroup, false);
				viewHolder = new EpisodeVideoHolder(view);
				break;
		}
		return viewHolder;
	}

	@Override
	public void onBindViewHolder(RecyclerView.ViewHolder holder, int position, List<Object> payloads) {
		// 局部刷新
		int viewType = holder.getItemViewType();

		TextView zanTv = null;
		TextView noZanTv = null;
		TextView discussTv = null;
		ImageView collectIv = null;

		// An empty payload list means a full rebind, so the call is handed to the two-argument
		// overload, which runs the holder's initData.
		if (payloads.isEmpty()) {
			onBindViewHolder(holder, position);
		}
		else {
			// The payload contents are never inspected: any non-empty payload list triggers the
			// same light refresh. The player, cover, picture and tags are left as they are.
			NewsListBean newsListBean = mNewsBeanList.get(position);
			switch (viewType) {
				case 7:
					EpisodeVideoHolder episodeVideoHolder = (EpisodeVideoHolder) holder;
					zanTv = episodeVideoHolder.newsZanNumTv;
					noZanTv = episodeVideoHolder.newsNoZanNumTv;
					discussTv = episodeVideoHolder.newsDiscussNumTv;
					collectIv = episodeVideoHolder.newsEpisodeCollectIv;

					if (NewsReadHistoryDB.getInstance(mContext).findNewsReadHistory(new NewsReadDBBean(newsListBean.id))) {
						episodeVideoHolder.newsItemTitleTv.setTextColor(mContext.getResources().getColor(R.color.base_txt_three_color));
					} else {
						episodeVideoHolder.newsItemTitleTv.setTextColor(mContext.getResources().getColor(R.color.base_txt_one_color));
					}
					break;
				case 8:
					EpisodePictureHolder episodePictureHolder = (EpisodePictureHolder) holder;
					zanTv = episodePictureHolder.newsZanNumTv;
					noZanTv = episodePictureHolder.newsNoZanNumTv;
					discussTv = episodePictureHolder.newsDiscussNumTv;
					collectIv = episodePictureHolder.newsEpisodeCollectIv;

					if (NewsReadHistoryDB.getInstance(mContext).findNewsReadHistory(new NewsReadDBBean(newsListBean.id))) {
						episodePictureHolder.newsEpisodeTitleTv.setTextColor(mContext.getResources().getColor(R.color.base_txt_three_color));
					} else {
						episodePictureHolder.newsEpisodeTitleTv.setTextColor(mContext.getResources().getColor(R.color.base_txt_one_color));
					}

					break;
				case 9:
					EpisodeHolder episodeHolder = (EpisodeHolder) holder;
					zanTv = episodeHolder.newsZanNumTv;
					noZanTv = episodeHolder.newsNoZanNumTv;
					discussTv = episodeHolder.newsDiscussNumTv;
					collectIv = episodeHolder.newsEpisodeCollectIv;

					if (NewsReadHistoryDB.getInstance(mContext).findNewsReadHistory(new NewsReadDBBean(newsListBean.id))) {
						episodeHolder.newsItemTitleTv.setTextColor(mContext.getResources().getColor(R.color.base_txt_three_color));
					} else {
						episodeHolder.newsItemTitleTv.setTextColor(mContext.getResources().getColor(R.color.base_txt_one_color));
					}
					break;
				default:
			}

			// The refresh applies the item's current flags and counts, so the caller must update
			// the NewsListBean before it notifies with a payload.
			setPraiseImg(zanTv, newsListBean.praiseFlag);
			setTreadImg(noZanTv, newsListBean.pressFlag);
			setCollectImg(collectIv, newsListBean.collectFlag);
			zanTv.setText(NumberDisplyFormat.showSayCount(newsListBean.praiseNum));
			noZanTv.setText(NumberDisplyFormat.showSayCount(newsListBean.pressNum));
			discussTv.setText(NumberDisplyFormat.showSayCount(newsListBean.commentCnt));
		}
	}

	/**
	 * Dispatches on the holder's own view type and hands the item at this position to that
	 * holder's initData.
	 */
	@Override
	public void onBindViewHolder(RecyclerView.ViewHolder viewHolder, int position) {
		int viewType = viewHolder.getItemViewType();

		switch (viewType) {
			case 7:
				((EpisodeVideoHolder) viewHolder).initData(mNewsBeanList.get(position));
				break;
			case 8:
				((EpisodePictureHolder) viewHolder).initData(mNewsBeanList.get(position));
				break;
			case 9:
				((EpisodeHolder) viewHolder).initData(mNewsBeanList.get(position));
				break;
			default:
		}
	}

	@Override
	public int getItemCount() {
		// A null list counts as zero rows.
		return mNewsBeanList == null ? 0 : mNewsBeanList.size();
	}

	/**
	 * 设置点击事件
	 *
	 * @param zanNumtv
	 * @param noZanNumtv
	 */
	private void setOnClikListener(TextView zanNumtv, TextView noZanNumtv, ImageView shareIv, ImageView collectIv, TextView discussTv) {
		// The comment listener is assigned with no null check, so a null field leaves the comment
		// counter with no click handler.
		discussTv.setOnClickListener(mCommentClickListener);
		if (praiseClickListener != null) {
			// The praise click reads the row position from the view tag set in initData. It shows
			// a toast if the item is already praised or already trodden, and forwards to the outer
			// listener only when neither flag is 1. For example, praiseFlag 0 and pressFlag 1
			// shows the already-trodden tip and makes no callback.
			zanNumtv.setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View v) {
					Object obj = v.getTag();
					// The instanceof check skips clicks on views whose tag has not yet been set to
					// an Integer position.
					if (obj != null && obj instanceof Integer) {
						int p = (Integer) obj;
						NewsListBean newsListBean = mNewsBeanList.get(p);
						if (newsListBean.praiseFlag == 1) {
							ToastUtil.show(mContext, NewsTipStringUtils.alreadyPraiseTips());
						} else if (newsListBean.pressFlag == 1) {
							ToastUtil.show(mContext, NewsTipStringUtils.alreadyTramplingTips());
						} else {
							praiseClickListener.onClick(v);
						}
					}
				}
			});
		}

		if (treadClickListener != null) {
			// This mirrors the praise handler, with the checks in the opposite order, so a row
			// that was already trodden reports that first. The outer tread listener runs only when
			// both flags are not 1.
			noZanNumtv.setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View v) {
					Object obj = v.getTag();
					if (obj != null && obj instanceof Integer) {
						int p = (Integer) obj;
						NewsListBean newsListBean = mNewsBeanList.get(p);
						if (newsListBean.pressFlag == 1) {
							ToastUtil.show(mContext, NewsTipStringUtils.alreadyTramplingTips());
						} else if (newsListBean.praiseFlag == 1) {
							ToastUtil.show(mContext, NewsTipStringUtils.alreadyPraiseTips());
						} else {
							treadClickListener.onClick(v);
						}
					}
				}
			});
		}

		if (collectClickListener != null) {
			// The outer listener runs first. The icon is then set to the opposite of collectFlag
			// as read after that call returns: with flag 1 it shows the normal icon, and with any
			// other value the pressed one. The adapter itself never writes collectFlag.
			collectIv.setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View v) {
					Object obj = v.getTag();
					if (obj != null && obj instanceof Integer) {
						int p = (Integer) obj;
						NewsListBean newsListBean = mNewsBeanList.get(p);
						collectClickListener.onClick(v);
						if (newsListBean.collectFlag == 1) {
							setCollectImg((ImageView) v, 0);
						} else {
							setCollectImg((ImageView) v, 1);
						}
					}
				}
			});
		}

		// The share listener is attached directly, with no flag checks; it can read the row
		// position from the share view's tag.
		if (shareClickListener != null) {
			shareIv.setOnClickListener(shareClickListener);
		}
	}

	/**
	 * 点赞
	 *
	 * @param praiseTV
	 * @param praiseFlag
	 */
	private void setPraiseImg(TextView praiseTV, int praiseFlag) {
		// A null view is ignored. A flag of 1 shows the pressed icon with red_dark text, and any
		// other value shows the normal icon with base_txt_three_color.
		if (praiseTV != null) {
			if (praiseFlag == 1) {
				praiseTV.setCompoundDrawables(praisePressedDrawable, null, null, null);
				praiseTV.setTextColor(mContext.getResources().getColor(R.color.red_dark));
			} else {
				praiseTV.setCompoundDrawables(praiseNormalDrawable, null, null, null);
				praiseTV.setTextColor(mContext.getResources().getColor(R.color.base_txt_three_color));
			}
		}
	}

	/**
	 * 踩
	 *
	 * @param noZanTV
	 * @param noZanFlag
	 */
	private void setTreadImg(TextView noZanTV, int noZanFlag) {
		// This follows the same rule as setPraiseImg, using the tread drawables: only a flag of 1
		// counts as trodden.
		if (noZanTV != null) {
			if (noZanFlag == 1) {
				noZanTV.setCompoundDrawables(treadPressedDrawable, null, null, null);
				noZanTV.setTextColor(mContext.getResources().getColor(R.color.red_dark));
			} else {
				noZanTV.setCompoundDrawables(treadNormalDrawable, null, null, null);
				noZanTV.setTextColor(mContext.getResources().getColor(R.color.base_txt_three_color));
			}
		}
	}

	/**
	 * 收藏
	 *
	 * @param collectIv
	 * @param collectFlag
	 */
	private void setCollectImg(ImageView collectIv, int collectFlag) {
		// A null view is ignored. Only a flag of 1 shows the collected icon.
		if (collectIv != null) {
			if (collectFlag == 1) {
				collectIv.setImageResource(R.drawable.news_collect_pressed);
			} else {
				collectIv.setImageResource(R.drawable.news_collect_normal);
			}
		}
	}

	/**
	 * setter()
	 */
	public void setPraiseClickListener(View.OnClickListener praiseClickListener) {
		// The praise wrapper is installed only if this field is non-null when a holder is created,
		// so this must be set before the list first lays out rows.
		this.praiseClickListener = praiseClickListener;
	}

	public void setTreadClickListener(View.OnClickListener treadClickListener) {
		this.treadClickListener = treadClickListener;
	}

	public void setCollectClickListener(View.OnClickListener collectClickListener) {
		this.collectClickListener = collectClickListener;
	}

	public void setShareClickListener(View.OnClickListener shareClickListener) {
		this.shareClickListener = shareClickListener;
	}

	public void setOnItemClickListener(View.OnClickListener itemClickListener) {
		this.mItemClickListener = itemClickListener;
	}

	public void setmCommentClickListener(View.OnClickListener commentClickListener) {
		// This is read directly in setOnClikListener during holder construction. Setting it later
		// does not reach rows that already exist.
		this.mCommentClickListener = commentClickListener;
	}

	/**
	 * 短视频布局
	 */
	private class EpisodeVideoHolder extends RecyclerView.ViewHolder {
		TextView newsItemTitleTv;
		TextView newsZanNumTv;
		TextView newsNoZanNumTv;
		ImageView newsEpisodeShareIv;
		ImageView newsEpisodeCollectIv;
		TextView newsDiscussNumTv;
		LinearLayout newsItemRootLayout;

		StandardGSYVideoPlayer mGSYVideoPlayer;
		/**
		 * Created once for each holder, bound to the player view, and switched off until the
		 * fullscreen button asks for a rotation.
		 */
		protected OrientationUtils orientationUtils;
		/**
		 * Replaced with a new builder in each initData, so a recycled holder gets options only
		 * from the item it is currently showing.
		 */
		private GSYVideoOptionBuilder gsyVideoOptionBuilder;

		public EpisodeVideoHolder(View itemView) {
			super(itemView);
			newsItemTitleTv = itemView.findViewById(R.id.news_item_title_tv);
			newsZanNumTv = itemView.findViewById(R.id.news_zan_num_tv);
			newsNoZanNumTv = itemView.findViewById(R.id.news_no_zan_num_tv);
			newsDiscussNumTv = itemView.findViewById(R.id.news_discuss_num_tv);
			newsEpisodeShareIv = itemView.findViewById(R.id.news_episode_share_iv);
			newsEpisodeCollectIv = itemView.findViewById(R.id.news_episode_collect_iv);
			newsItemRootLayout = itemView.findViewById(R.id.news_item_root_layout);

			// The player is looked up under the id submenuarrow in the video row layout.
			mGSYVideoPlayer = itemView.findViewById(R.id.submenuarrow);

			// The root layout gets the item listener only if that listener was already set when
			// this holder was created.
			if (mItemClickListener != null) {
				newsItemRootLayout.setOnClickListener(mItemClickListener);
			}

			// 视频播放器高度为宽度的8/15
			int playHeight = DensityUtils.getScreenW(mContext) - DensityUtils.dip2px(mContext, 20);
			// The multiplication comes before the integer division to keep precision. For example,
			// a 1080 px screen minus 20 dp at density 3 (60 px) gives 1020, and 1020 * 8 / 15 =
			// 544 px.
			playHeight = playHeight * 8 / 15;
			ViewGroup.LayoutParams params = mGSYVideoPlayer.getLayoutParams();

			// Only the height is changed on the existing layout params object; the width stays as
			// the layout defines it.
			params.height = playHeight;

			// 设置点击事件
			setOnClikListener(newsZanNumTv, newsNoZanNumTv, newsEpisodeShareIv, newsEpisodeCollectIv, newsDiscussNumTv);

			//外部辅助的旋转，帮助全屏
			orientationUtils = new OrientationUtils((Activity) mContext, mGSYVideoPlayer);
			//初始化不打开外部的旋转
			orientationUtils.setEnable(false);
			orientationUtils.setIsLand(0);
		}

		/**
		 * 初始化数据
		 *
		 * @param newsListBean
		 */
		private void initData(NewsListBean newsListBean) {

			// A blank title hides the title view; it is not left showing the text from the
			// previous item.
			if (StringUtils.isNullWithTrim(newsListBean.title)) {
				newsItemTitleTv.setVisibility(View.GONE);
			} else {
				newsItemTitleTv.setVisibility(View.VISIBLE);

				newsItemTitleTv.setText(newsListBean.title);
				// Items already in the read history get the dimmer base_txt_three_color and unread
				// ones get base_txt_one_color, the same rule the payload refresh applies.
				if (NewsReadHistoryDB.getInstance(mContext).findNewsReadHistory(new NewsReadDBBean(newsListBean.id))) {
					newsItemTitleTv.setTextColor(mContext.getResources().getColor(R.color.base_txt_three_color));
				} else {
					newsItemTitleTv.setTextColor(mContext.getResources().getColor(R.color.base_txt_one_color));
				}
			}

			// Counters are formatted by NumberDisplyFormat.showSayCount.
			newsZanNumTv.setText(NumberDisplyFormat.showSayCount(newsListBean.praiseNum));
			newsNoZanNumTv.setText(NumberDisplyFormat.showSayCount(newsListBean.pressNum));
			newsDiscussNumTv.setText(NumberDisplyFormat.showSayCount(newsListBean.commentCnt));

			// 设置Tag
			newsZanNumTv.setTag(getAdapterPosition());
			// These position tags are refreshed only on a full bind, so after items are inserted
			// or removed the affected rows must be fully rebound before their click handlers index
			// the list.
			newsNoZanNumTv.setTag(getAdapterPosition());
			newsEpisodeShareIv.setTag(getAdapterPosition());
			newsEpisodeCollectIv.setTag(getAdapterPosition());
			newsDiscussNumTv.setTag(getAdapterPosition());

			setPraiseImg(newsZanNumTv, newsListBean.praiseFlag);
			setTreadImg(newsNoZanNumTv, newsListBean.pressFlag);
			setCollectImg(newsEpisodeCollectIv, newsListBean.collectFlag);

			// The root layout also carries the position, so the item click listener can find which
			// row was tapped.
			newsItemRootLayout.setTag(getAdapterPosition());

			/************************ 视频封面 ************************/
			View newsVideoCoverView = LayoutInflater.from(mContext).inflate(R.layout.news_video_list_item_cover, newsItemRootLayout, false);

			// Inflating with attachToRoot false returns a view with no parent, so this branch does
			// not run for a fresh cover. It only detaches a cover that already has a parent before
			// the player takes it over.
			if (newsVideoCoverView.getParent() != null) {
				ViewGroup viewGroup = (ViewGroup) newsVideoCoverView.getParent();
				viewGroup.removeView(newsVideoCoverView);
			}

			// 封面
			ImageView coverIv = newsVideoCoverView.findViewById(R.id.surface_iv);

			// The cover shows the first image when there is one; otherwise the cover image keeps
			// whatever the layout provides.
			if (newsListBean.image != null && newsListBean.image.length > 0) {
				// 显示封面图
				mImageLoader.display(coverIv, newsListBean.image[0]);
			}

			// 解析视频信息
			ForumVideoParameterEntity forumVideoParameterEntity = NumberDisplyFormat.parseVideoInfo(newsListBean.video);

			// 显示时长
			TextView videoTimeTv = newsVideoCoverView.findViewById(R.id.time_tv);
			// The duration label is set only when the video string can be parsed; otherwise it
			// keeps its inflated text.
			if (forumVideoParameterEntity != null) {
				videoTimeTv.setText(DateUtils.getVideoPayTime(forumVideoParameterEntity.getVideoTime()));
			}

			gsyVideoOptionBuilder = new GSYVideoOptionBuilder();
			gsyVideoOptionBuilder.setThumbImageView(newsVideoCoverView);
			// The cover view is both the thumbnail and, through setThumbPlay, a tap target that
			// starts playback.
			gsyVideoOptionBuilder.setThumbPlay(true);
			// 播放路径
			gsyVideoOptionBuilder.setUrl(newsListBean.video);

			// The title is passed only when it is non-blank; the fullscreen callback later casts
			// its first extra argument to a String and shows it.
			if (!StringUtils.isNullWithTrim(newsListBean.title)) {
				gsyVideoOptionBuilder.setVideoTitle(newsListBean.title);
			}
			gsyVideoOptionBuilder.setCacheWithPlay(true);
			gsyVideoOptionBuilder.setRotateViewAuto(true);
			gsyVideoOptionBuilder.setLockLand(true);
			gsyVideoOptionBuilder.setSetUpLazy(false);
			gsyVideoOptionBuilder.setIsTouchWiget(false);
			// Together with setPlayPosition below, this identifies the row to the player by the
			// adapter tag and the row position.
			gsyVideoOptionBuilder.setPlayTag(TAG);
			gsyVideoOptionBuilder.setRotateWithSystem(true);
			gsyVideoOptionBuilder.setShowFullAnimation(false);
			gsyVideoOptionBuilder.setNeedLockFull(true);
			gsyVideoOptionBuilder.setPlayPosition(getAdapterPosition());

			// The player's tag holds the bound item, so the prepare callback reads the item at the
			// moment preparation starts.
			mGSYVideoPlayer.setTag(newsListBean);

			gsyVideoOptionBuilder.setVideoAllCallBack(new GSYSampleCallBack() {
				@Override
				public void onStartPrepared(String s, Object... objects) {
					super.onStartPrepared(s, objects);

					// The cast relies on the tag set just above; nothing else in this adapter sets
					// the player's tag.
					NewsListBean newsListBean1 = (NewsListBean) mGSYVideoPlayer.getTag();
					// The prepared listener is optional. It receives the item and the cache file
					// the player reports for that item's video URL.
					if(mVideoPreparedListener != null){
						mVideoPreparedListener.onPreparedSucced(newsListBean1,mGSYVideoPlayer.getCachFile(newsListBean1.video));
					}
				}

				@Override
				public void onEnterFullscreen(String url, Object... objects) {
					super.onEnterFullscreen(url, objects);

					// The title view is hidden in the inline row and shown only while fullscreen.
					mGSYVideoPlayer.getTitleTextView().setVisibility(View.VISIBLE);
					// 名称
					mGSYVideoPlayer.getTitleTextView().setText((String) objects[0]);
				}

				@Override
				public void onQuitFullscreen(String url, Object... objects) {
					// Leaving fullscreen hides the title again, returning the inline player to the
					// state set before build.
					super.onQuitFullscreen(url, objects);
					//隐藏标题
					mGSYVideoPlayer.getTitleTextView().setVisibility(View.GONE);

				}
			});

			//关闭返回键
			mGSYVideoPlayer.getBackButton().setVisibility(View.GONE);
			//隐藏标题
			mGSYVideoPlayer.getTitleTextView().setVisibility(View.GONE);

			// build applies every option set above to the player, so all setters and the callback
			// must be configured before this call.
			gsyVideoOptionBuilder.build(mGSYVideoPlayer);

			//设置默认封面图
			mGSYVideoPlayer.setThumbImageView(newsVideoCoverView);

			// A tap first asks orientationUtils to rotate, then opens the fullscreen window,
			// keeping the action bar and hiding the status bar.
			mGSYVideoPlayer.getFullscreenButton().setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View v) {
					//直接横屏
					if (orientationUtils != null) {
						orientationUtils.resolveByClick();
					}

					//第一个参数是否需要隐藏actionbar，第二个参数是否需要隐藏statusbar
					mGSYVideoPlayer.startWindowFullscreen(mContext, false, true);
				}
			});
		}
	}

	/**
	 * 图片布局
	 */
	private class EpisodePictureHolder extends RecyclerView.ViewHolder {
		TextView newsEpisodeTitleTv;
		ImageView newsEpisodeShareIv;
		ImageView newsEpisodeCollectIv;
		ImageView pictureIv;
		TextView newsImgTypeTv;
		TextView newsZanNumTv;
		TextView newsNoZanNumTv;
		TextView newsDiscussNumTv;
		LinearLayout newsItemRootLayout;

		public EpisodePictureHolder(View itemView) {
			super(itemView);
			newsImgTypeTv = itemView.findViewById(R.id.news_img_type_tv);
			pictureIv = itemView.findViewById(R.id.news_episode_picture_iv);
			newsEpisodeTitleTv = itemView.findViewById(R.id.news_episode_title_tv);
			newsEpisodeShareIv = itemView.findViewById(R.id.news_episode_share_iv);
			newsEpisodeCollectIv = itemView.findViewById(R.id.news_episode_collect_iv);
			newsZanNumTv = itemView.findViewById(R.id.news_zan_num_tv);
			newsNoZanNumTv = itemView.findViewById(R.id.news_no_zan_num_tv);
			newsDiscussNumTv = itemView.findViewById(R.id.news_discuss_num_tv);
			newsItemRootLayout = itemView.findViewById(R.id.news_item_root_layout);

			// As in the other holders, the item listener is attached only if it was set before
			// construction.
			if (mItemClickListener != null) {
				newsItemRootLayout.setOnClickListener(mItemClickListener);
			}
			// 设置点击事件
			setOnClikListener(newsZanNumTv, newsNoZanNumTv, newsEpisodeShareIv, newsEpisodeCollectIv, newsDiscussNumTv);
		}

		/**
		 * 初始化数据
		 *
		 * @param newsListBean
		 */
		private void initData(NewsListBean newsListBean) {
			// A blank title is hidden; otherwise it gets the same read-history color rule as the
			// other rows.
			if (StringUtils.isNullWithTrim(newsListBean.title)) {
				newsEpisodeTitleTv.setVisibility(View.GONE);
			} else {
				newsEpisodeTitleTv.setVisibility(View.VISIBLE);
				newsEpisodeTitleTv.setText(newsListBean.title);

				if (NewsReadHistoryDB.getInstance(mContext).findNewsReadHistory(new NewsReadDBBean(newsListBean.id))) {
					newsEpisodeTitleTv.setTextColor(mContext.getResources().getColor(R.color.base_txt_three_color));
				} else {
					newsEpisodeTitleTv.setTextColor(mContext.getResources().getColor(R.color.base_txt_one_color));
				}
			}

			newsZanNumTv.setText(NumberDisplyFormat.showSayCount(newsListBean.praiseNum));
			newsNoZanNumTv.setText(NumberDisplyFormat.showSayCount(newsListBean.pressNum));
			newsDiscussNumTv.setText(NumberDisplyFormat.showSayCount(newsListBean.commentCnt));

			// View type 8 is chosen only when the image array is non-empty, so this block runs for
			// every row bound to this holder.
			if (newsListBean.image != null && newsListBean.image.length > 0) {
				// The position is stored under the view's own id as a key, so it does not use the
				// plain tag slot.
				pictureIv.setTag(pictureIv.getId(), getAdapterPosition());

				// 根据图片url解析图片宽高
				BitmapParam bitmapParam = BitmapUtils.getWHFromURL(newsListBean.image[0]);

				// 根据图片的宽高比设置图片标签
				if (FileType.isGif(newsListBean.image[0])) {
					// A GIF is labeled first. Only images that are not GIFs are tested for a long
					// shape.
					newsImgTypeTv.setBackground(mContext.getResources().getDrawable(R.drawable.news_gif_shape));
					newsImgTypeTv.setText("动图");
					newsImgTypeTv.setVisibility(View.VISIBLE);
				} else if (bitmapParam != null && (bitmapParam.getDesWidth() * 2.5 <= bitmapParam.getDesHeight() || bitmapParam.getDesHeight() * 2.5 <= bitmapParam.getDesWidth())) {
					// 长图
					newsImgTypeTv.setBackground(mContext.getResources().getDrawable(R.drawable.news_atlas_shape));
					// An image is long when either side is at least 2.5 times the other. For
					// example, 400x1000 qualifies (400 * 2.5 = 1000), while 400x999 does not.
					newsImgTypeTv.setVisibility(View.VISIBLE);
					newsImgTypeTv.setText("长图");
				} else {
					// 不显示
					newsImgTypeTv.setVisibility(View.GONE);
				}

				// This is the same width the video rows use: screen width minus 20 dp.
				int screenW = DensityUtils.getScreenW(mContext) - DensityUtils.dip2px(mContext, 20);

				// 根据图片的宽高设置图片尺寸
				BitmapParam episodeWHFromURL = BitmapUtils.getEpisodeWHFromURL(newsListBean.image[0], mContext);
				if (episodeWHFromURL == null || episodeWHFromURL.getDesHeight() <= 0 || episodeWHFromURL.getDesWidth() <= 0) {
					//解析出错
					pictureIv.getLayoutParams().height = (int) ((float) screenW * episodeWHFromURL.getDesHeight() / episodeWHFromURL.getDesWidth());
					pictureIv.getLayoutParams().width = screenW;
				} else {
					// When the parsed size is positive on both sides, it is used directly as the
					// view size in pixels.
					pictureIv.getLayoutParams().width = episodeWHFromURL.getDesWidth();
					pictureIv.getLayoutParams().height = episodeWHFromURL.getDesHeight();
				}

				// The load request uses the same size as the layout, so the loader decodes the
				// image at the size it will be shown.
				if (episodeWHFromURL != null && episodeWHFromURL.getDesHeight() > 0 && episodeWHFromURL.getDesWidth() > 0) {
					// 显示图片
					mImageLoader.display(pictureIv, newsListBean.image[0], episodeWHFromURL.getDesWidth(), episodeWHFromURL.getDesHeight());
				} else {
					mImageLoader.display(pictureIv, newsListBean.image[0], screenW, (int) ((float) screenW * episodeWHFromURL.getDesHeight() / episodeWHFromURL.getDesWidth()));
				}

			}

			// A new listener is attached on every bind and captures that bind's item, so a
			// recycled view never opens an earlier item's image.
			pictureIv.setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View v) {
					NewsListBean episodeBean = newsListBean;

					// 图片点击事件：展示大图查看
					if (episodeBean.image != null && episodeBean.image.length > 0) {
						if (FileType.isGif(episodeBean.image[0])) {
							// gif图片点击播放
							if (newsImgTypeTv.getVisibility() == View.VISIBLE) {

								// 显示gif图片
								mImageLoader.loadNetwrokPics(mContext, pictureIv, null,
										episodeBean.image[0], mImageLoader.getDefaultLoadDrawable(),
										mImageLoader.getDefaultLoadDrawable(), 0, 0, null);

								// Hiding the label is what makes the next tap open the viewer
								// instead of loading the GIF again.
								newsImgTypeTv.setVisibility(View.GONE);

								return;
							}
						}

						// 展示大图浏览
						final ArrayList<PhotoItem> al = new ArrayList<PhotoItem>();
						PhotoItem item = new PhotoItem();

						item.setUrl(episodeBean.image[0]);
						al.add(item);

						IntentUtils.showImgsActivity(mContext, al, 0);
					}
				}
			});

			// These are the position tags read by the praise, tread and collect wrappers; they are
			// refreshed on every full bind.
			newsZanNumTv.setTag(getAdapterPosition());
			newsNoZanNumTv.setTag(getAdapterPosition());
			newsEpisodeShareIv.setTag(getAdapterPosition());
			newsEpisodeCollectIv.setTag(getAdapterPosition());
			newsDiscussNumTv.setTag(getAdapterPosition());

			setPraiseImg(newsZanNumTv, newsListBean.praiseFlag);
			setTreadImg(newsNoZanNumTv, newsListBean.pressFlag);
			setCollectImg(newsEpisodeCollectIv, newsListBean.collectFlag);

			newsItemRootLayout.setTag(getAdapterPosition());
		}
	}

	/**
	 * 文字布局
	 */
	private class EpisodeHolder extends RecyclerView.ViewHolder {
		CollapsibleTextView newsItemTitleTv;
		TextView newsZanNumTv;
		TextView newsNoZanNumTv;
		TextView newsDiscussNumTv;
		ImageView newsEpisodeShareIv;
		ImageView newsEpisodeCollectIv;
		LinearLayout newsItemRootLayout;

		public EpisodeHolder(View itemView) {
			super(itemView);

			// The title view here is a CollapsibleTextView, unlike the plain TextView titles in
			// the other two layouts.
			newsItemTitleTv = itemView.findViewById(R.id.news_item_title_tv);
			newsEpisodeShareIv = itemView.findViewById(R.id.news_episode_share_iv);
			newsEpisodeCollectIv = itemView.findViewById(R.id.news_episode_collect_iv);
			newsZanNumTv = itemView.findViewById(R.id.news_zan_num_tv);
			newsNoZanNumTv = itemView.findViewById(R.id.news_no_zan_num_tv);
			newsDiscussNumTv = itemView.findViewById(R.id.news_discuss_num_tv);
			newsItemRootLayout = itemView.findViewById(R.id.news_item_root_layout);

			if (mItemClickListener != null) {
				newsItemRootLayout.setOnClickListener(mItemClickListener);
			}
			// 设置点击事件
			setOnClikListener(newsZanNumTv, newsNoZanNumTv, newsEpisodeShareIv, newsEpisodeCollectIv, newsDiscussNumTv);
		}

		/**
		 * 初始化数据
		 *
		 * @param newsListBean
		 */
		private void initData(NewsListBean newsListBean) {

			// Unlike the other rows, there is no blank-title check: the color rule always applies
			// and the title is passed as it is.
			if (NewsReadHistoryDB.getInstance(mContext).findNewsReadHistory(new NewsReadDBBean(newsListBean.id))) {
				newsItemTitleTv.setTextColor(mContext.getResources().getColor(R.color.base_txt_three_color));
			} else {
				newsItemTitleTv.setTextColor(mContext.getResources().getColor(R.color.base_txt_one_color));
			}
			// The collapsible view is given the whole title and decides for itself how much of it
			// to show.
			newsItemTitleTv.setFullString(newsListBean.title);

			newsZanNumTv.setText(NumberDisplyFormat.showSayCount(newsListBean.praiseNum));
			newsNoZanNumTv.setText(NumberDisplyFormat.showSayCount(newsListBean.pressNum));
			newsDiscussNumTv.setText(NumberDisplyFormat.showSayCount(newsListBean.commentCnt));

			// Same tagging as the other holders, so the shared click wrappers work the same way on
			// text rows.
			newsZanNumTv.setTag(getAdapterPosition());
			newsNoZanNumTv.setTag(getAdapterPosition());
			newsEpisodeShareIv.setTag(getAdapterPosition());
			newsEpisodeCollectIv.setTag(getAdapterPosition());
			newsDiscussNumTv.setTag(getAdapterPosition());

			setPraiseImg(newsZanNumTv, newsListBean.praiseFlag);
			setTreadImg(newsNoZanNumTv, newsListBean.pressFlag);
			setCollectImg(newsEpisodeCollectIv, newsListBean.collectFlag);

			// The root layout keeps the position for the item click listener attached in the
			// constructor.
			newsItemRootLayout.setTag(getAdapterPosition());
		}
	}
}
