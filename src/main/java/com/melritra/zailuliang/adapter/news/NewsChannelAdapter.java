/*
 * Backs the channel-editing grid. Each bean's channelType picks its row: 1 is the first header, 2
 * is the second header, 3 is one of my channel tiles, and any other value is an other-channel tile
 * (4 is the value written back). In edit mode, tapping a tile changes its channelType and asks the
 * drag listener to move it in the list. A bitmap copy of the tile then flies from its old spot to
 * its new one. Edit mode is switched by the first header's button or by a long press, and both
 * paths update the first header cached in mHeadViewHolder.
 */
package com.melritra.zailuliang.adapter.news;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.GradientDrawable;
import android.os.Build;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.TranslateAnimation;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.melritra.zailuliang.R;
import com.melritra.zailuliang.base.BaseApplication;
import com.melritra.zailuliang.core.utils.DensityUtils;
import com.melritra.zailuliang.data.news.NewsChannelBean;
import com.melritra.zailuliang.listener.news.NewsOnChannelDragListener;
import com.melritra.zailuliang.utils.GradientDrawableUtils;
import com.melritra.zailuliang.utils.SkinUtils;

import java.util.List;

/**
 * The adapter keeps the caller's list by reference and never reorders it itself; moves and drags
 * are passed to NewsOnChannelDragListener.
 */
public class NewsChannelAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

	/**
	 * Move targets below assume this order: the first header, then the type 3 tiles together, then
	 * the second header, then the type 4 tiles.
	 */
	private List<NewsChannelBean> mChannelList;
	private Context mContext;
	private boolean isEditMode;
	private LayoutInflater mInflater;
	private RecyclerView mRecyclerView;
	private TitleHeadViewHolder mHeadViewHolder;
	private OtherHolder channelViewHolder;
	private MyViewHolder myViewHolder;
	/**
	 * Time of the last ACTION_DOWN on any tile in edit mode; it is shared by all tiles and reset
	 * to 0 on up or cancel.
	 */
	private long startTime;
	/**
	 * A move event more than this many milliseconds after the down starts a drag.
	 */
	private static final long SPACE_TIME = 100;
	private NewsOnChannelDragListener onChannelDragListener;
	/**
	 * Holds the last inflated view; it is only used inside onCreateViewHolder.
	 */
	private View mView;
	/**
	 * A my-channel tile whose channelId equals this value gets the skin button colour instead of
	 * its normal text colour.
	 */
	private int defaultChannelId;
	/**
	 * Decides whether the second header's root layout is shown.
	 */
	private boolean isShowRecommed=true;
	private int ANIM_TIME = 350;

	/**
	 * Edit mode always starts off, whatever state the list is in.
	 */
	public NewsChannelAdapter(Context context, List<NewsChannelBean> metadataList, int defaultId) {
		this.mChannelList = metadataList;
		this.mContext = context;
		this.defaultChannelId = defaultId;
		this.isEditMode = false;
		mInflater = LayoutInflater.from(context);
	}

	public void setOnChannelDragListener(NewsOnChannelDragListener onDragListener) {
		this.onChannelDragListener = onDragListener;
	}

	/**
	 * Rebinding every row reapplies both the second header's visibility and the highlighted
	 * default channel.
	 */
	public void notifyShowRecommed(boolean isShowRecommed,int defaultId){
		this.isShowRecommed=isShowRecommed;
		this.defaultChannelId=defaultId;
		notifyItemRangeChanged(0, mChannelList.size());
	}

	public void notifyDefaultId(int defaultId){
		this.defaultChannelId=defaultId;
		notifyItemRangeChanged(0, mChannelList.size());
	}
	public boolean getShowRecommed(){
		return isShowRecommed;
	}

	/**
	 * The view type is the bean's channelType, so changing channelType and rebinding switches a
	 * row to the other holder kind.
	 */
	@Override
	public int getItemViewType(int position) {
		return mChannelList.get(position).channelType;
	}

	@Override
	public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
		// Cached for layout-manager lookups and for the fly animation; this assumes the parent is
		// the RecyclerView itself.
		mRecyclerView = (RecyclerView) parent;
		switch (viewType) {
			case 1:
				mView = mInflater.inflate(R.layout.news_item_channel_title, parent, false);
				// Only the first header is kept in the field, because startEditMode and the
				// long-press handler rewrite its texts later.
				mHeadViewHolder = new TitleHeadViewHolder(mView);
				mHeadViewHolder.channelNameTv.setText("我的频道");
				mHeadViewHolder.channelDesTv.setText("点击进入频道");
				return mHeadViewHolder;
			case 2:
				mView = mInflater.inflate(R.layout.news_item_channel_title, parent, false);
				// This local variable shadows the field, so the second header never replaces the
				// cached first header.
				TitleHeadViewHolder mHeadViewHolder = new TitleHeadViewHolder(mView);
				mHeadViewHolder.channelNameTv.setText("推荐频道");
				mHeadViewHolder.channelDesTv.setText("点击添加频道");
				return mHeadViewHolder;
			case 3:
				mView = mInflater.inflate(R.layout.news_item_channel, parent, false);
				myViewHolder = new MyViewHolder(mView);
				return myViewHolder;
			default:
				mView = mInflater.inflate(R.layout.news_item_channel, parent, false);
				// Covers type 4 and any other unknown channelType.
				channelViewHolder = new OtherHolder(mView);
				return channelViewHolder;
		}
	}
 
	@Override
	public void onBindViewHolder(final RecyclerView.ViewHolder holder, final int position) {
		// Captured by the click handlers below, which set channelType directly on this bean before
		// asking the listener to move it.
		final NewsChannelBean channelEntity = mChannelList.get(position);

		switch (holder.getItemViewType()) {
			case 1:
				mHeadViewHolder = (TitleHeadViewHolder)holder;
				// Each tap flips edit mode and sets the button label to match the new state.
				mHeadViewHolder.mEditBtnTv.setOnClickListener(new View.OnClickListener() {
					public void onClick(View v) {
						if(!isEditMode){
							startEditMode(true);
							mHeadViewHolder.mEditBtnTv.setText("完成");
						}else{
							startEditMode(false);
							mHeadViewHolder.mEditBtnTv.setText("编辑");
						}
					}
				});
				break;
			case 2:
				final TitleHeadViewHolder headHolder =(TitleHeadViewHolder)holder;
				// The second header has no edit button.
				headHolder.mEditBtnTv.setVisibility(View.GONE);
				if(isShowRecommed){
					headHolder.channelRootLayout.setVisibility(View.VISIBLE);
				}else{
					headHolder.channelRootLayout.setVisibility(View.GONE);
				}
				break;
			case 3:
				myViewHolder = (MyViewHolder)holder;
				setChannelTextViewSize(myViewHolder.channelTabNameTv,mChannelList.get(position).title);
				// Tiles with type above 0 get a grey text colour; the default-channel check after
				// this overrides either colour.
				if(mChannelList.get(position).type>0){
					myViewHolder.channelTabNameTv.setTextColor(mContext.getResources().getColor(R.color.gray_8d));
				}else{
					myViewHolder.channelTabNameTv.setTextColor(mContext.getResources().getColor(R.color.base_txt_two_color));
				}
				if(defaultChannelId==mChannelList.get(position).channelId){
					myViewHolder.channelTabNameTv.setTextColor(SkinUtils.getInstance().getBtnBgColor());
				}
				myViewHolder.channelDeleteiV.setTag(true);
				// Only acts in edit mode. Example: down at 0 ms and a move at 80 ms does nothing;
				// a move at 150 ms calls onStarDrag, and so does every later move until up.
				// Returning false lets click and long-click still fire.
				myViewHolder.channelTabFrameLayout.setOnTouchListener(new View.OnTouchListener() {
					@Override
					public boolean onTouch(View v, MotionEvent event) {
						if (!isEditMode) {
							return false;
						}
						int action = event.getAction();
					switch (action) {
						case MotionEvent.ACTION_DOWN:
							startTime = System.currentTimeMillis();
							break;
						case MotionEvent.ACTION_MOVE:
							if ((System.currentTimeMillis() - startTime) > SPACE_TIME && onChannelDragListener != null) {
								onChannelDragListener.onStarDrag(holder);
							}
							break;
						case MotionEvent.ACTION_UP:
						case MotionEvent.ACTION_CANCEL:
							startTime = 0;
							break;
						default:
							break;
					}
						return false;
					}
					}
				);

				// A long press turns on edit mode if needed and starts a drag at once. Returning
				// true consumes the press, so no click follows it.
				myViewHolder.channelTabFrameLayout.setOnLongClickListener(new View.OnLongClickListener() {
					@Override
					public boolean onLongClick(View v) {
						if(!isEditMode){
							startEditMode(true);
							mHeadViewHolder.mEditBtnTv.setText("完成");
						}
						if(onChannelDragListener!=null){
							onChannelDragListener.onStarDrag(holder);
						}
						return true;
					}
				});

				// Outside edit mode, a tap reports the item click. In edit mode, only tiles with
				// type 0 move to the other section; a tap on any other tile does nothing.
				myViewHolder.channelTabFrameLayout.setOnClickListener(new View.OnClickListener() {
					@Override
					public void onClick(View v) {
						if (!isEditMode || mChannelList.get(holder.getAdapterPosition()).type!=0) {
							if (onChannelDragListener != null && !isEditMode) {
								final int currentPosition = holder.getAdapterPosition();
								onChannelDragListener.onChannelItemClick(currentPosition);
								}
							return;
						}

							// Positions are read at click time, because the bound position can be
							// stale after earlier moves.
							int otherFirstPosition = getOtherFirstPosition();
							final int currentPosition = holder.getAdapterPosition();
							View otherFirstView = mRecyclerView.getLayoutManager().findViewByPosition(otherFirstPosition);
							final View currentView = mRecyclerView.getLayoutManager().findViewByPosition(currentPosition);
							// The fly animation runs only when the first other tile is an attached
							// child; otherwise the tile just moves without animation.
							if (mRecyclerView.indexOfChild(otherFirstView) >= 0 && otherFirstPosition != -1) {
								final int left;
								final int top;
								GridLayoutManager gridLayoutManager = (GridLayoutManager) mRecyclerView.getLayoutManager();
								int columnCount = gridLayoutManager.getSpanCount();
								int myChannelSize = getMyChannelSize();


								// When one of my channels sits alone on the last row, removing one
								// pulls the second header up one row. The first other slot then
								// lands where that header is now.
								if ((myChannelSize - 1) % columnCount == 0) {
									// Example with 4 columns and 5 of my tiles: (5-1)%4 is 0, so
									// the target is the view just before the first other tile,
									// which is the second header.
									View myLastView = mRecyclerView.getLayoutManager().findViewByPosition(otherFirstPosition - 1);
									left = myLastView.getLeft();
									top = myLastView.getTop();
								} else {
									// Otherwise the first other tile keeps its row, and the moved
									// tile lands on its spot.
									left = otherFirstView.getLeft();
									top = otherFirstView.getTop();
								}
								// The type is set before the move so that the rebind after it uses
								// the other-tile holder.
								channelEntity.channelType = 4;
								if (onChannelDragListener != null) {
									// Example: header at 0, my tiles at 1 to 3, second header at
									// 4, first other tile at 5. Moving index 2 out shifts the
									// later rows up by one, so inserting at 4 (5-1) makes it the
									// first other tile.
									onChannelDragListener.onMoveToOtherChannel(currentPosition, otherFirstPosition - 1);
								}

								// The target coordinates were read before the move, so the copy
								// flies to where the slot was laid out at tap time.
								startAnimation(currentView, left, top);

							} else {
								channelEntity.channelType = 4;
								// With no other tiles, the end of the list stands in. Example:
								// size 8 gives target index 7, the last row.
								if (otherFirstPosition == -1) {
									otherFirstPosition = mChannelList.size();
								}
								if (onChannelDragListener != null) {
									onChannelDragListener.onMoveToOtherChannel(currentPosition, otherFirstPosition - 1);
								}
							}

					}
				});
				// The delete icon shows in edit mode, except on tiles whose type is above 0.
				if(isEditMode){
					myViewHolder.channelDeleteiV.setVisibility(View.VISIBLE);
				}else{
					myViewHolder.channelDeleteiV.setVisibility(View.GONE);
				}

				if(isEditMode && mChannelList.get(position).type>0){
					myViewHolder.channelDeleteiV.setVisibility(View.GONE);
				}
				break;
			default:
				channelViewHolder = (OtherHolder)holder;
				setChannelTextViewSize(channelViewHolder.channelTabNameTv,mChannelList.get(position).title);
				channelViewHolder.channelDeleteiV.setVisibility(View.GONE); //others channel can not delete
				channelViewHolder.channelTabFrameLayout.setOnClickListener(new View.OnClickListener() {
					@Override
					public void onClick(View v) {
						// The new tile goes right after the last of my tiles; -1 means there are
						// none.
						int myLastPosition = getMyLastPosition();
						final int currentPosition = holder.getAdapterPosition();
						View myLastView = mRecyclerView.getLayoutManager().findViewByPosition(myLastPosition);
						View currentView = mRecyclerView.getLayoutManager().findViewByPosition(currentPosition);
							// Animates only when my last tile exists and is an attached child.
							if (mRecyclerView.indexOfChild(myLastView) >= 0 && myLastPosition != -1) {
								final int left;
								final int top;
								GridLayoutManager gridLayoutManager = (GridLayoutManager) mRecyclerView.getLayoutManager();
								int columnCount = gridLayoutManager.getSpanCount();
								int x = myLastView.getLeft();
								int y = myLastView.getTop();
								int myChannelSize = getMyChannelSize();
								// Example: with 4 columns and 8 of my tiles, 8%4 is 0, so the new
								// tile starts a new row where the view after my last tile (the
								// second header) now sits.
								if (myChannelSize % columnCount == 0) {
									View newView = mRecyclerView.getLayoutManager().findViewByPosition(myLastPosition + 1);
									left = newView.getLeft();
									top = newView.getTop();
								} else {
									// Otherwise the tile lands one cell to the right of my last
									// tile, on the same row.
									left = x + myLastView.getWidth();
									if (gridLayoutManager.findLastVisibleItemPosition() == getItemCount() - 1) {
										// Counts the other tiles left after the move: the total,
										// minus the moved tile, minus my tiles, minus the two
										// headers. Example: 20 rows and 6 of my tiles give 11. If
										// that count is not a multiple of columnCount, the other
										// section keeps its last row and the target row is
										// unchanged. If it is a multiple, the target top depends
										// on the scroll position. At the top with the first row
										// only partly shown, it is shifted by the first child's
										// offset and the padding. When scrolled further, one row
										// height is added.
										int remainOtherSize = getItemCount() - 1 - myChannelSize - 2;
										if (remainOtherSize % columnCount != 0) {
											top = y;
										} else {
											if (gridLayoutManager.findFirstVisibleItemPosition() == 0) {
												if (gridLayoutManager.findFirstCompletelyVisibleItemPosition() != 0) {
													top = y - mRecyclerView.getChildAt(0).getTop() - mRecyclerView.getPaddingTop();
												} else {
													top = y;
												}
											} else {
												top = y + myLastView.getHeight();
											}
										}
									} else {
										System.out.println("current--No");
										// When the list bottom is not visible, the target stays on
										// my last tile's row.
										top = y;
									}
								}
								// The type is set before the move so that the rebind uses
								// MyViewHolder.
								channelEntity.channelType = 3;
								if (onChannelDragListener != null) {
									// The moved tile lies below the target, so no rows above it
									// shift, and index myLastPosition+1 lands directly after my
									// last tile.
									onChannelDragListener.onMoveToMyChannel(currentPosition, myLastPosition + 1);
								}

								startAnimation(currentView, left, top);
							} else {
								channelEntity.channelType = 3;
								// With none of my tiles, the target becomes index 1, just after
								// the first header.
								if (myLastPosition == -1) {
									myLastPosition = 0;
								}
								if (onChannelDragListener != null) {
									onChannelDragListener.onMoveToMyChannel(currentPosition, myLastPosition + 1);
								}
							}

					}
				});
				break;
		}
	}

	@Override
	public int getItemCount() {
		return mChannelList == null ? 0 : mChannelList.size();
	}

	/**
	 * Returns the index of the first row with type 4, or -1 when there is none.
	 */
	private int getOtherFirstPosition() {
		int position = -1;
		for (int i = 0; i < mChannelList.size(); i++) {
			if (4 == mChannelList.get(i).channelType) {
				position = i;
				break;
			}
		}

		return position;
	}

	/**
	 * Scans from the end and returns the index of the last row with type 3, or -1 when there is
	 * none.
	 */
	private int getMyLastPosition() {
		int position = -1;
		for (int i = mChannelList.size() - 1; i > -1; i--) {
			if (3 == mChannelList.get(i).channelType) {
				position = i;
				break;
			}
		}

		return position;
	}

	/**
	 * Adds a bitmap copy of the tile to the RecyclerView's parent, hides the real tile and slides
	 * the copy by the difference between the target and the tile's own left and top. Example: left
	 * 100 and endX 300 slide it 200px. When the animation ends, the copy is removed and the tile
	 * is shown again.
	 */
	private void startAnimation(View starView, int endX, int endY) {
		final ViewGroup parent = (ViewGroup) mRecyclerView.getParent();
		final ImageView mirrorView = addMirrorView(parent, starView);
		TranslateAnimation translateAnimator = getTranslateAnimator((float) (endX-starView.getLeft()),(float) (endY-starView.getTop()));
		final View finalStarView = starView;
		starView.setVisibility(View.INVISIBLE);
		mirrorView.startAnimation(translateAnimator);
		translateAnimator.setAnimationListener(new Animation.AnimationListener() {
			@Override
			public void onAnimationStart(Animation animation) {

			}

			@Override
			public void onAnimationEnd(Animation animation) {
				parent.removeView(mirrorView);
				if (finalStarView.getVisibility() == View.INVISIBLE) {
					finalStarView.setVisibility(View.VISIBLE);
				}
			}

			@Override
			public void onAnimationRepeat(Animation animation) {

			}
		});
	}


	/**
	 * The drawing cache is copied into a new Bitmap before the cache is turned off. The left
	 * margin is the view's x on screen; the top margin is its y on screen minus the RecyclerView's
	 * y on screen. The RelativeLayout params assume the parent accepts them.
	 */
	private ImageView addMirrorView(ViewGroup parent, View view) {
		view.destroyDrawingCache();
		view.setDrawingCacheEnabled(true);
		ImageView mirrorView = new ImageView(view.getContext());
  
		Bitmap bitmap = Bitmap.createBitmap(view.getDrawingCache());
		mirrorView.setImageBitmap(bitmap);
		view.setDrawingCacheEnabled(false);
		int[] locations = new int[2];
		view.getLocationOnScreen(locations);
		int[] parenLocations = new int[2];
		mRecyclerView.getLocationOnScreen(parenLocations);
		RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(bitmap.getWidth(), bitmap.getHeight());
		params.setMargins(locations[0], locations[1] - parenLocations[1], 0, 0);
		parent.addView(mirrorView, params);
		return mirrorView;
	}

	/**
	 * Fill-after keeps the copy at its end spot for the short time until onAnimationEnd removes
	 * it.
	 */
	private TranslateAnimation getTranslateAnimator(float targetX, float targetY) {
		TranslateAnimation translateAnimation = new TranslateAnimation(Animation.RELATIVE_TO_SELF, 0F, Animation.ABSOLUTE, targetX, Animation.RELATIVE_TO_SELF, 0F, Animation.ABSOLUTE, targetY);
		translateAnimation.setDuration(ANIM_TIME);
		translateAnimation.setFillAfter(true);
		return translateAnimation;
	}

	/**
	 * Counts every row with type 3 on each call, by walking the whole list.
	 */
	public int getMyChannelSize() {
		int myCount = 0;
		for (int i = 0; i < mChannelList.size(); i++) {
			if (mChannelList.get(i).channelType == 3) {
				myCount++;
			}
		}
		return myCount;
	}

	/**
	 * Builds the edit button's rounded background from the skin button colour with 0.75dp and 15dp
	 * values, and uses the same colour for its text.
	 */
	private class TitleHeadViewHolder extends RecyclerView.ViewHolder {
		private TextView channelNameTv,channelDesTv,mEditBtnTv;
		private LinearLayout channelRootLayout;
		public TitleHeadViewHolder(View itemView) {
			super(itemView); 
			channelNameTv = (TextView) itemView.findViewById(R.id.channel_name_tv);
			channelDesTv = (TextView) itemView.findViewById(R.id.channel_des_tv);
			mEditBtnTv = (TextView) itemView.findViewById(R.id.channel_edit_btn_tv);
			channelRootLayout = (LinearLayout) itemView.findViewById(R.id.channel_root_layout);
			int btnBgcolor= SkinUtils.getInstance().getBtnBgColor();
			float radius= DensityUtils.dip2px(BaseApplication.getInstance(),15);
			GradientDrawable drawable= GradientDrawableUtils.getRectangleShapDrawable(0, DensityUtils.dip2px(mContext,0.75f), btnBgcolor,0,0,radius,radius,radius,radius);
			// setBackground exists only from API 16, so older versions fall back to
			// setBackgroundDrawable.
			if (Build.VERSION.SDK_INT > Build.VERSION_CODES.ICE_CREAM_SANDWICH_MR1) {
				mEditBtnTv.setBackground(drawable);
			}else {
				mEditBtnTv.setBackgroundDrawable(drawable);
			}
			mEditBtnTv.setTextColor(btnBgcolor);

		}
	}
	/**
	 * Holds one of my channel tiles; its tab view gets the shared rounded background.
	 */
	private class MyViewHolder extends RecyclerView.ViewHolder {
		private TextView channelTabNameTv;
		private RelativeLayout channelTabLayout;
		private ImageView channelDeleteiV;
		private View channelTabIv;
		private FrameLayout channelTabFrameLayout;

		public MyViewHolder(View itemView) {
			super(itemView);
			channelTabIv = itemView.findViewById(R.id.channel_tab_iv);
			channelTabNameTv = (TextView) itemView.findViewById(R.id.channel_tab_name_tv);
			channelDeleteiV = (ImageView) itemView.findViewById(R.id.channel_delete_iv);
			channelTabLayout = (RelativeLayout) itemView.findViewById(R.id.channel_tab_layout);
			channelTabFrameLayout = (FrameLayout) itemView.findViewById(R.id.channel_tab_frame_layout);
			setTabBackground(channelTabIv);
		}
	}

	/**
	 * Other tiles carry a left icon 5dp from the text. Bounds are set because setCompoundDrawables
	 * draws at the drawable's own bounds.
	 */
	private class OtherHolder extends RecyclerView.ViewHolder {
		private TextView channelTabNameTv;
		private RelativeLayout channelTabLayout;
		private ImageView channelDeleteiV;
		private View channelTabIv;
		private FrameLayout  channelTabFrameLayout;

		public OtherHolder(View itemView) {
			super(itemView);
			channelTabIv = itemView.findViewById(R.id.channel_tab_iv);
			channelTabNameTv = (TextView) itemView.findViewById(R.id.channel_tab_name_tv);
			channelDeleteiV = (ImageView) itemView.findViewById(R.id.channel_delete_iv);
			channelTabLayout = (RelativeLayout) itemView.findViewById(R.id.channel_tab_layout);
			channelTabFrameLayout = (FrameLayout) itemView.findViewById(R.id.channel_tab_frame_layout);
			Drawable drawable = mContext.getResources().getDrawable(R.drawable.news_channel_other_tab);
			drawable.setBounds(0, 0, drawable.getMinimumWidth(), drawable.getMinimumHeight());
			channelTabNameTv.setCompoundDrawablePadding(DensityUtils.dip2px(mContext,5));
			channelTabNameTv.setCompoundDrawables(drawable, null, null, null);
			setTabBackground(channelTabIv);
		}
	}

	/**
	 * Gives the view a filled rectangle with 5dp corners, using the same API 16 split as the
	 * header.
	 */
	private void setTabBackground(View view){
		int bgColor= mContext.getResources().getColor(R.color.order_list_item_middle_bg_color);
		float radius= DensityUtils.dip2px(BaseApplication.getInstance(),5);
		GradientDrawable drawable= GradientDrawableUtils.getRectangleShapDrawable(bgColor,
				0, 0, 0,0, radius, radius, radius, radius);
		if (Build.VERSION.SDK_INT > Build.VERSION_CODES.ICE_CREAM_SANDWICH_MR1) {
			view.setBackground(drawable);
		}else {
			view.setBackgroundDrawable(drawable);
		}
	}

	/**
	 * The dp size goes through px to sp because setTextSize takes sp. Example: a 6-character title
	 * gets 11, a 5-character one gets 14.
	 */
	private void setChannelTextViewSize(TextView tv,String channelName){
		if(channelName.length()>5){
			tv.setTextSize(DensityUtils.px2sp(mContext,DensityUtils.dip2px(mContext, 11)));
		}else{
			tv.setTextSize(DensityUtils.px2sp(mContext,DensityUtils.dip2px(mContext, 14)));
		}
		tv.setText(channelName);

	}

	/**
	 * Reads mHeadViewHolder, so the first header must already be created. notifyDataSetChanged
	 * rebinds every row so that delete icons and touch handling follow the new mode.
	 */
	private void startEditMode(boolean isEdit){ 
		isEditMode = isEdit;
		if(!isEdit){
			mHeadViewHolder.channelDesTv.setText("点击进入频道");
		}else{
			if(mHeadViewHolder.channelDesTv!=null){
				mHeadViewHolder.channelDesTv.setText("拖拽可以排序");
			}
		}
		notifyDataSetChanged();
	}

}
