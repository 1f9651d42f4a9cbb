/*
 * Plays a single sound effect through a one-stream SoundPool that is created and loaded when the
 * singleton is first requested. play records the stream it starts so that stop can end that
 * stream. After releaseSoundPool the pool is null and every method does nothing, yet getInstance
 * keeps returning the same instance and never reloads the sound.
 */
package com.melritra.zailuliang.utils;

import android.media.AudioAttributes;
import android.media.AudioManager;
import android.media.SoundPool;
import android.os.Build;
import android.view.View;

import com.melritra.zailuliang.R;
import com.melritra.zailuliang.base.BaseApplication;

/**
 * 功能：音效播放工具类
 * 详细：
 */
public class SoulUtil {
	
	private SoundPool mSoundPool;
	/**
	 * Holds the sound id returned by load. mPlayingStreamID holds the stream id returned by the
	 * last play, which is 0 if play failed.
	 */
	private int mStreamID;
	private int mPlayingStreamID;
	private static SoulUtil INSTATNCE;

	public static SoulUtil getInstance() {
		if (INSTATNCE == null) {
			INSTATNCE = new SoulUtil();
		}
		return INSTATNCE;
	}
	
	 private SoulUtil() {
		init();
	}
	 
	 private void init(){
		 // Uses SoundPool.Builder with music-stream attributes on API 21 and later, and the legacy
		 // constructor on older versions; both allow one stream at a time.
		 if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
			 SoundPool.Builder builder = new SoundPool.Builder();
			 //传入音频数量
			 builder.setMaxStreams(1);
			 //AudioAttributes是一个封装音频各种属性的方法
			 AudioAttributes.Builder attrBuilder = new AudioAttributes.Builder();
			 //设置音频流的合适的属性
			 attrBuilder.setLegacyStreamType(AudioManager.STREAM_MUSIC);
			 //加载一个AudioAttributes
			 builder.setAudioAttributes(attrBuilder.build());
			 mSoundPool = builder.build();
			} else {
			 /**
			 * 第一个参数：int maxStreams：SoundPool对象的最大并发流数
			 * 第二个参数：int streamType：AudioManager中描述的音频流类型
			 *第三个参数：int srcQuality：采样率转换器的质量。 目前没有效果。 使用0作为默认值。
			 */
			 mSoundPool = new SoundPool(1, AudioManager.STREAM_MUSIC, 0);
			}
	     // Loading is asynchronous, so a play call made before loading finishes may produce no
	     // sound.
	     mStreamID = mSoundPool.load(BaseApplication.getInstance().getApplicationContext(), R.raw.luck_running,1);
	 }
	
    public void play(){
    	//播放的id：mStreamID-播放声音的编号  leftVolume-左声道音量 rightVolume-右声道音量 priority-优先级，用0最低 loop-是否循环，0-不循环，-1-循环 rate-回放速度 ，该值在0.5-2.0之间。1为正常速度
    	if (mSoundPool != null) {
    		// Plays once at full left and right volume, priority 1, normal speed, without looping.
    		mPlayingStreamID = mSoundPool.play(mStreamID, 1, 1, 1, 0, 1);
    	}
	 }
    
   public void pause(){
	   if (mSoundPool != null) {
		   //暂停播放指定的音频
		   mSoundPool.pause(mStreamID); 
	 	}
    }
	
   public void resume(View v){
	  if (mSoundPool != null) {
		  mSoundPool.resume(mStreamID); 
	  }
   }

  public void stop(){
	  if (mSoundPool != null) {
		  // Stops only the stream started by the most recent play.
		  mSoundPool.stop(mPlayingStreamID);
	  }
	  
   }
  
  public void releaseSoundPool()
  {
    if (mSoundPool != null) {
    	 // Pauses active streams and unloads the sound before releasing the pool. Nulling the pool
    	 // afterwards makes all later calls skip their work.
    	 mSoundPool.autoPause();
    	 mSoundPool.unload(mStreamID);
         mSoundPool.release(); 
         mSoundPool = null;
	}
   
  }

}
