/*
 * Binds one forum post's video to a list item: it inflates a cover view with the post's first
 * image and the video duration, puts it into a cover container, wires click and playback
 * callbacks, and passes init, start, pause and resume to MyVideoView under the item's index. The
 * cover container is hidden when playback starts or is prepared, and shown again on pause or
 * completion. Playback start also sends a view-count request whose reply reaches a static handler
 * that sets a flag on BaseApplication. The expected order is the constructor, then setVideoCover,
 * setPlayListener and initVideo, then start, pause or resume.
 */
package com.melritra.zailuliang.utils.forum;

import android.content.Context;
import android.os.Handler;
import android.os.Message;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.melritra.zailuliang.R;
import com.melritra.zailuliang.activity.forum.ForumVideoPayActivity;
import com.melritra.zailuliang.base.BaseApplication;
import com.melritra.zailuliang.core.manager.BitmapManager;
import com.melritra.zailuliang.core.utils.OLog;
import com.melritra.zailuliang.data.forum.ForumBBsImagsEntity;
import com.melritra.zailuliang.data.forum.ForumBBsListBean;
import com.melritra.zailuliang.data.forum.ForumVideoParameterEntity;
import com.melritra.zailuliang.data.helper.CommonRequestHelper;
import com.melritra.zailuliang.data.helper.NetStatus;
import com.melritra.zailuliang.utils.DateUtils;
import com.melritra.zailuliang.utils.Util;
import com.melritra.zailuliang.videoplayer.builder.GSYVideoOptionBuilder;
import com.melritra.zailuliang.videoplayer.listener.GSYSampleCallBack;
import com.melritra.zailuliang.videoplayer.video.StandardGSYVideoPlayer;

public class MyVideoViewUtil
{


	/**
	 * Static, so every instance shares one player reference, and each constructor call replaces it
	 * with the player passed in.
	 */
	private static StandardGSYVideoPlayer mVideoplayer;
	private RelativeLayout mRlVideoCover;
	private Context mContext;
	private int mIndex;
	private ForumBBsListBean mBean;
	private ImageView forumVideoIv;
	private ImageView forumVideoBgIv;
	private TextView forum_video_duration_tv;

	public MyVideoViewUtil(Context context, int index, ForumBBsListBean bean, StandardGSYVideoPlayer v_video_player, RelativeLayout rlVideoCover)
	{
		this.mContext = context;
		this.mIndex=index;
		this.mBean=bean;
		this.mVideoplayer=v_video_player;
		this.mRlVideoCover=rlVideoCover;
	}

	/**
	 * Each call inflates a new cover and adds it to mRlVideoCover, so calling it again adds a
	 * second child.
	 */
	public void setVideoCover(int width, BitmapManager bitmapManager)
	{
		View videoCoverView = LayoutInflater.from(mContext).inflate(R.layout.forum_video_frame_layout, null, false);
		// With a null root the inflated view has no parent, so this removal does not run for a
		// fresh inflate.
		if (videoCoverView.getParent() != null)
		{
			((ViewGroup)videoCoverView.getParent()).removeView(videoCoverView);
		}
		forumVideoIv = (ImageView) videoCoverView.findViewById(R.id.forum_video_iv);
		forumVideoBgIv = (ImageView) videoCoverView.findViewById(R.id.forum_video_bg_iv);
		forum_video_duration_tv = (TextView) videoCoverView.findViewById(R.id.forum_video_duration_tv);

		// With no images, both image views keep their layout defaults, but the duration text below
		// is still set.
		if (mBean.images != null && mBean.images.size() > 0)
		{
			ForumBBsImagsEntity mImageInfoBean = mBean.images.get(0);
			// Portrait image: the foreground gets a width scaled by the aspect ratio, for example
			// w=720, h=1280, width=1080 gives 720*1080/1280 = 607, and a blurred copy of the same
			// picture fills the background.
			if (mImageInfoBean.h > mImageInfoBean.w)
			{
				forumVideoIv.setVisibility(View.VISIBLE);
				//根据比例决定做大小
				forumVideoIv.getLayoutParams().width = (int) (mImageInfoBean.w * width / mImageInfoBean.h);

				bitmapManager.display(forumVideoIv, mImageInfoBean.pic);
				bitmapManager.loadNetworkDrawableBlurTransformation(forumVideoBgIv, mImageInfoBean.pic, 10, 3);
			} else
			{
				// When h is not greater than w, the foreground is hidden and the picture is shown
				// directly in the background view.
				forumVideoIv.setVisibility(View.GONE);
				bitmapManager.display(forumVideoBgIv, mImageInfoBean.pic);
			}
		}
		videoCoverView.setTag(mIndex);

		// The duration comes from the post's video string, parsed by Util and formatted by
		// DateUtils.
		ForumVideoParameterEntity videoParameterEntity = Util.parseVideoInfo(mBean.video);
		forum_video_duration_tv.setText(DateUtils.getVideoPayTime(videoParameterEntity.getVideoTime()));
		mRlVideoCover.addView(videoCoverView);
	}

	public void setPlayListener()
	{
		// The fullscreen button opens the pay activity through OnPlayVideoClickListenerImpl
		// instead of the player's own fullscreen mode.
		mVideoplayer.getFullscreenButton().setOnClickListener(new OnPlayVideoClickListenerImpl(mContext, mBean));

		mVideoplayer.setVideoAllCallBack(new GSYSampleCallBackListenerImpl(mContext, mBean));
		// Tapping the cover goes through start(), so the cover is hidden and playback starts for
		// this index.
		mRlVideoCover.setOnClickListener(new OnClickListenerImpl());
	}

	public void initVideo()
	{
		// Registers the player with MyVideoView under mIndex, which start, pause and resume later
		// pass back.
		MyVideoView.init(mContext, mVideoplayer,mBean.video, mIndex, new MyVideoView.VideoListener()
		{
			@Override
			public void onPrepared() {
				mRlVideoCover.setVisibility(View.GONE);
			}

			@Override
			public void onCompletion() {
				mRlVideoCover.setVisibility(View.VISIBLE);
			}
		});
	}

	public void start(){
		// The cover is hidden first so the player underneath is visible once it starts.
		mRlVideoCover.setVisibility(View.GONE);
		MyVideoView.start(mIndex);
	}
	public void pause(){
		// Showing the cover again means a paused item displays its cover image, not the paused
		// frame.
		mRlVideoCover.setVisibility(View.VISIBLE);
		MyVideoView.pause(mIndex);
	}
	public void resume(){
		// Leaves the cover's visibility as pause set it.
		MyVideoView.resume(mIndex);
	}



	private final class OnClickListenerImpl implements View.OnClickListener{
		@Override
		public void onClick(View view) {

			MyVideoViewUtil.this.start();
		}
	}
	GSYVideoOptionBuilder gsyVideoOption = new GSYVideoOptionBuilder()
			.setVideoAllCallBack(new GSYSampleCallBack()
			{
				@Override
				public void onClickResume(String url, Object... objects)
				{
					super.onClickResume(url, objects);
				}

				@Override
				public void onAutoComplete(String url, Object... objects)
				{
					super.onAutoComplete(url, objects);

				}
			});
	/**
	 * Each override calls the superclass first and then adds its own logging or state change.
	 */
	private final class GSYSampleCallBackListenerImpl extends GSYSampleCallBack
	{
		Context context;
		ForumBBsListBean bean;

		public GSYSampleCallBackListenerImpl(Context context, ForumBBsListBean bean){
			this.context=context;
			this.bean=bean;
		}

		@Override
		public void onStartPrepared(String url, Object... objects) {
			super.onStartPrepared(url, objects);

			OLog.e("==========onStartPrepared==================");

			ForumVideoParameterEntity videoParameter = Util.parseVideoInfo(bean.video);
			// The view count is sent only when the video info parses to a non-null value; its
			// reply goes to the static mHandler.
			if (videoParameter != null) {
				CommonRequestHelper.commonVideoCnt(context, 2, bean.id+"", bean.video, mHandler);
			}
			// Marks this item's index as playing in MyVideoView.
			MyVideoView.setIndexStatePlay(mIndex);
		}

		@Override
		public void onClickStartThumb(String url, Object... objects) {
			super.onClickStartThumb(url, objects);
			OLog.e("==========onClickStartThumb==================");
		}

		@Override
		public void onClickResume(String url, Object... objects)
		{
			super.onClickResume(url, objects);
			OLog.e("==========onClickResume==================");
			MyVideoView.setIndexStatePlay(mIndex);
		}

		@Override
		public void onClickStop(String url, Object... objects) {
			super.onClickStop(url, objects);
			OLog.e("==========onClickStop==================");
			// Stopping defers to MyVideoView.setAllStatePause and does not pass this item's index.
			MyVideoView.setAllStatePause();
		}

		@Override
		public void onAutoComplete(String url, Object... objects)
		{
			super.onAutoComplete(url, objects);
			OLog.e("==========onAutoComplete==================");
			// At the natural end of playback the cover is shown again.
			mRlVideoCover.setVisibility(View.VISIBLE);

		}
	}


	private final class OnPlayVideoClickListenerImpl implements View.OnClickListener {

		Context context;
		ForumBBsListBean bean;

		public OnPlayVideoClickListenerImpl(Context context, ForumBBsListBean bean) {
			this.context = context;
			this.bean = bean;
		}

		@Override
		public void onClick(View v) {

			ForumVideoParameterEntity videoParameter = Util.parseVideoInfo(bean.video);
			if (videoParameter != null) {
//播放
				ForumVideoPayActivity.launcher(context, bean.video, (bean.images == null || bean.images.isEmpty()) ? "" : bean.images.get(0).pic, bean.id + "", 2);
			}
		}
	}



	/**
	 * Static and created when the class loads; the Looper-less Handler constructor binds it to the
	 * looper of the thread that loads the class.
	 */
	private static Handler mHandler = new Handler(new Handler.Callback()
{
	@Override
	public boolean handleMessage(Message msg)
	{
		NetStatus status = (NetStatus) msg.obj;
		// Only replies tagged 4153 are handled: "502" sets VIDEO_FLOW_FLAG true, "500" sets it
		// false, and any other info leaves it unchanged.
		if( status.reponseTag==4153 ){
			if ("502".equals(status.info)) {
				BaseApplication.VIDEO_FLOW_FLAG = true;
			} else if ("500".equals(status.info)) {
				BaseApplication.VIDEO_FLOW_FLAG = false;
			}
			OLog.d("Video_Cnt_Status","Video_Cnt_Status: "+status.info);
		}
		// Returning false lets the Handler's own handleMessage run after this callback.
		return false;
	}
});


}
