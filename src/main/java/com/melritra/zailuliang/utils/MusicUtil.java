/*
 * Plays short audio files from the app's assets through one MediaPlayer owned by a lazily created
 * singleton. play stops any current sound, then startPlay resets the player, loads the asset's
 * byte range, prepares synchronously and starts; any failure is swallowed. onDestroy releases the
 * player and clears the instance, so the next getInstance builds a new one.
 */
package com.melritra.zailuliang.utils;

import android.content.res.AssetFileDescriptor;
import android.content.res.AssetManager;
import android.media.MediaPlayer;

import com.melritra.zailuliang.base.BaseApplication;

public class MusicUtil {
	
	private static MusicUtil INSTANCE;
	
	private MediaPlayer player;
	private AssetManager am;
	
	public static final String MUSIC_CHAT = "music/message.mp3";
	
	public static MusicUtil getInstance(){
		if(INSTANCE == null){
			INSTANCE = new MusicUtil();
		}
		return INSTANCE;
	}
	
	private MusicUtil(){
		init();
	}
	
	private void init(){
		player = new MediaPlayer();
		am = BaseApplication.getInstance().getApplicationContext().getAssets();
	}
	
	public void play(String path){
		stopPlay();
		startPlay(path);
	}
	
	private void startPlay(String path){
		try {
			AssetFileDescriptor afd = am.openFd(path);
			try {
				player.reset();
				player.setDataSource(afd.getFileDescriptor(), afd.getStartOffset(), afd.getLength());
			} finally {
				// The descriptor is closed once setDataSource has it, even if that call fails.
				afd.close();
			}
			player.prepare();
			player.start();
			
			player.setOnCompletionListener(new MediaPlayer.OnCompletionListener() {
				
				@Override
				public void onCompletion(MediaPlayer mp) {
				}
			});
			
		} catch (Exception e) {
		}
	}
	
	public void stopPlay(){
		if(player.isPlaying()){
			player.stop();
		}
	}
	
	public void onDestroy(){
		player.stop();
		player.release();
		INSTANCE = null;
	}
	
}
