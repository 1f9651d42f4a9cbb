/*
 * Tracks several video players that sit at list positions, through static state that every caller
 * shares. The cache holds one PlayInfo per index, with its player, url, saved position and state:
 * 0 after init, 1 playing, 2 paused. start and resume pause all other entries, then seek the
 * chosen player to its saved position and play it. They also post a runnable every 500 ms that
 * copies the shared media player's position into the entry at mIndex. Polling stops once that
 * entry is paused, or once playback is within a second of the end, which resets the saved position
 * to 0.
 */
package com.melritra.zailuliang.utils.forum;

import android.content.Context;
import android.os.Handler;
import android.view.View;

import com.melritra.zailuliang.core.utils.OLog;
import com.melritra.zailuliang.core.utils.StringUtils;
import com.melritra.zailuliang.videoplayer.GSYVideoManager;
import com.melritra.zailuliang.videoplayer.video.StandardGSYVideoPlayer;

import java.util.ArrayList;
import java.util.List;

public class MyVideoView {
	/**
	 * Holds the player from the latest init call. Per-index players are kept in the PlayInfo
	 * entries.
	 */
	private static StandardGSYVideoPlayer mVideoPlayer;
	/**
	 * One entry per list index. Lookups return the first entry with a matching index.
	 */
	private static List<PlayInfo> list = new ArrayList<PlayInfo>();
	
	private static Runnable runnable = null;
	private static Handler mHandler = null;
	
	private static VideoListener mVideoListener;
	private static PlayInfo mInfo;
	
	/**
	 * The index the polling runnable saves positions for, set by start and resume.
	 */
	private static int mIndex = 0;
	
	
	static {
		// Handler() binds to the Looper of the thread that loads this class, so the class must
		// first be used on a thread with a Looper, such as the main thread, or the constructor
		// throws.
		mHandler = new Handler();
		runnable = new Runnable() {
			@Override
			public void run() {
				// An index with no cache entry stops the polling chain without a repost.
				if(false == isCache(mIndex)){
					return;
				}
				if(list == null || GSYVideoManager.instance().getMediaPlayer() == null){
					return;
				}
				mInfo = getPlayInfo(mIndex);
				if(mInfo != null){
					// A paused entry ends the chain, which is how pause stops position saving.
					if(mInfo.getState() == 2){
						return;
					}else if(GSYVideoManager.instance().getMediaPlayer().getDuration() > 0 && GSYVideoManager.instance().getMediaPlayer().getCurrentPosition() >= GSYVideoManager.instance().getMediaPlayer().getDuration() - 1000){
						//播放完成
						mInfo.setCurrentPostion(0);
						// The position is reset to 0 before saving, so a finished video starts
						// from the beginning next time.
						updateCache(mInfo);
						MyVideoView.showCache();
						new Handler().postDelayed(new Runnable() {
							public void run() {
								VideoListener listener = mVideoListener;
							}
						}, 1000);
						
					}else{
						// Saves the current position in milliseconds and reposts itself, which
						// keeps the 500 ms loop going.
						mInfo.setCurrentPostion(GSYVideoManager.instance().getMediaPlayer().getCurrentPosition());
						updateCache(mInfo);
						mHandler.postDelayed(this, 500);
					}
				}
			}
		};
	}
	
	/**
	 * 初始化
	 * @param context       上下文
	 * @param videoPlayer   播放器
	 * @param url           播放源
	 * @param index         位置下标
	 * @param videoListener 播放监听
	 */
	public static void init(Context context, StandardGSYVideoPlayer videoPlayer, String url, int index, VideoListener videoListener) {
		// Blank urls and null context or player are ignored, leaving the cache unchanged.
		if (context == null || videoPlayer == null || StringUtils.isNullWithTrim(url))
			return;
		mVideoPlayer = videoPlayer;
		mVideoListener = videoListener;
		long position = 0;
		// A position saved earlier for this index is kept. If index 3 was saved at 42000 ms, the
		// new entry starts at 42000.
		PlayInfo info = getPlayInfo(index);
		if(info != null)
			position = info.getCurrentPostion();
		// The new entry has state 0 and replaces any earlier entry for this index through
		// addCache.
		info = new PlayInfo(videoPlayer, url, position, index, 0);
		addCache(info);
		mVideoPlayer.setUp(url, true, "");
		// 隐藏title
		mVideoPlayer.getTitleTextView().setVisibility(View.GONE);
		// 关闭防止多播放影响视频播放
		mVideoPlayer.setReleaseWhenLossAudio(false);
	}
	
	/**
	 * 播放指定位置的视频
	 */
	public static void start(int index) {
		// Only needs the index to be in the cache from init. An unknown index still pauses any
		// playing entries but starts nothing.
		if(list == null)
			return;
		PlayInfo start = null;
		for (PlayInfo info : list) {
			if(info.getIndex() == index){
				start = info;
			}
			// Every player that is playing is paused and marked 2, which also stops its polling
			// chain.
			if (info.getVideoplayer().isPlaying()) {
				GSYVideoManager.onPause();
				info.setState(2);
				addCache(info);
			}
		}
		// If the chosen player is already playing, nothing is restarted or scheduled.
		if (start != null && start.getVideoplayer() != null) {
			if (!start.getVideoplayer().isPlaying()) {
				OLog.e("aaaa2==========adapter播放视频=========index = " + index);
				start.setState(1);
				// The player is released before startPlayLogic, and the saved position is applied
				// through setSeekOnStart.
				start.getVideoplayer().release();
				start.getVideoplayer().setSeekOnStart(start.getCurrentPostion());
				start.getVideoplayer().startPlayLogic();
				addCache(start);
				start.getVideoplayer().setPlayPosition(index);
				
				mIndex = index;
				// Points the polling runnable at this index.
				mHandler.postDelayed(runnable, 500);
			}
		}
	}

	/**
	 * 暂停播放
	 */
	public static void pause(int index) {
		// Marks every cached entry paused and fires onVideoPause on the shared listener for each
		// one. The index is used only in the log.
		if(list == null)
			return;
		for (PlayInfo info : list) {
			if (info.getVideoplayer() != null) {
				OLog.e("=====2==========pause====index=" + index + " seek = " + info.getCurrentPostion());
				info.setState(2);
				if (GSYVideoManager.instance().listener() != null) {
					GSYVideoManager.instance().listener().onVideoPause();
				}
				addCache(info);
			}
		}
	}

	/**
	 * 恢复播放
	 */
	public static void resume(int index) {
		OLog.e("===========1====resume====index=" + index);
		if(list == null)
			return;
		// First marks every entry paused, then restarts only the entry for index.
		PlayInfo restart = null;
		for (PlayInfo info : list) {
			if (info.getVideoplayer() != null) {
				if(info.getIndex() == index){
					restart = info;
				}
				info.setState(2);
				if (GSYVideoManager.instance().listener() != null) {
					GSYVideoManager.instance().listener().onVideoPause();
				}
				addCache(info);
			}
		}
		// Nothing is resumed or scheduled if index is not cached.
		if (restart != null && restart.getVideoplayer() != null) {
			// 5: 播放器处于暂停状态
			if (restart.getVideoplayer().getCurrentState() == 5) {
				restart.getVideoplayer().setSeekOnStart(restart.getCurrentPostion());
				restart.getVideoplayer().onVideoResume();
				restart.setState(1);
				addCache(restart);
			}else{
				restart.getVideoplayer().setSeekOnStart(restart.getCurrentPostion());
				restart.getVideoplayer().startPlayLogic();
				restart.setState(1);
				addCache(restart);
			}
			mIndex = index;
			// Pending callbacks are removed before posting, so this call leaves a single polling
			// chain.
			mHandler.removeCallbacks(runnable);
			mHandler.postDelayed(runnable, 500);
		}
	}
	
	/**
	 * 视频是否在播放
	 * 
	 * @param index 列表下标
	 * @return
	 */
	public static boolean isPlaying(int index) {
		// True only when the first entry with this index has state 1. An uncached index gives
		// false. getPlayState computes the same result.
		if(list == null)
			return false;
		boolean playing = false;
		for (PlayInfo info : list) {
			if (info.getIndex() == index) {
				if(info.getState() == 1)
					playing = true;
				break;
			}
		}
		return playing;
	}

	/**
	 * 获取视频播放状态
	 * 
	 * @return 播放状态
	 */
	public static boolean getPlayState(int index) {
		if(list == null)
			return false;
		boolean playing = false;
		for (PlayInfo info : list) {
			if (info.getIndex() == index) {
				if(info.getState() == 1)
					playing = true;
				break;
			}
		}
		return playing;
	}
	
	/**
	 * Changes only the cached state, not the players themselves.
	 */
	public static void setAllStatePause(){
		if(list == null)
			return;
		for(int i = 0; i < list.size(); ++i) {
			PlayInfo info = list.get(i);
			info.setState(2);
			list.set(i, info);
		}
	}
	
	/**
	 * Negative indexes are ignored. Otherwise the entry for index is marked 1 and every other
	 * entry 2, without touching the players.
	 */
	public static void setIndexStatePlay(int index){
		if(list == null)
			return;
		if(index >= 0){
			setAllStatePause();
			for(int i = 0; i < list.size() ; ++i) {
				PlayInfo info = list.get(i);
				if(list.get(i).getIndex() == index){
					info.setState(1);
				}else{
					info.setState(2);
				}
				list.set(i, info);
			}
		}
	}
	
	public static void showCache(){
		if(list == null)
			return;
		for(PlayInfo info : list){
			OLog.e("PlayInfo = " + info.toString());
		}
	}

	/**
	 * Replaces only an existing entry with the same index and never adds one. An uncached info is
	 * dropped.
	 */
	private static void updateCache(PlayInfo info){
		if(list == null || info == null)
			return;
		
		for (int i = 0; i < list.size(); ++i) {
			if(info.getIndex() == list.get(i).getIndex()){
				list.set(i, info);
				break;
			}
		}
	}
	
	private static PlayInfo getPlayInfo(int index){
		if(list == null)
			return null;
		
		for (int i = 0; i < list.size(); ++i) {
			if(index == list.get(i).getIndex())
				return list.get(i);
		}
		
		return null;
	}
	
	private static boolean isCache(int index){
		if(list == null)
			return false;
		
		for (int i = 0; i < list.size(); ++i) {
			if(index == list.get(i).getIndex())
				return true;
		}
		
		return false;
	}
	//添加到缓存
	private static void addCache(PlayInfo info){
		// Adds info if its index is missing, and otherwise replaces the entry. If the existing
		// entry has state -1, that entry is removed and info is not stored.
		boolean isContaints = false;
		if(list != null){
			for (int i = 0; i < list.size(); ++i) {
				if(list.get(i).getIndex() == info.getIndex()){
					if(list.get(i).getState() == -1){
						list.remove(i);
					}else{
						list.set(i, info);
					}
					isContaints = true;//已经添加状态
					break;
				}
			}
			if(!isContaints){ //添加到缓存
				list.add(info);
			}
		}else{
			// Reached only if list has been set to null, since it starts as an empty list.
			list = new ArrayList<PlayInfo>();
			list.add(info);
		}
	}
	
	public interface VideoListener{
		void onPrepared();
		void onCompletion();
	}
	
}
