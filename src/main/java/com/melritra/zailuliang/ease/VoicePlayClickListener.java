/*
 * Plays a voice clip from a local file, or from an HTTP URL that is downloaded first, and shows
 * its play/pause icon and status text on views passed in. Static fields are shared by all
 * instances so that one clip plays at a time. isPlaying, playMsgId and currentPlayListener
 * describe the clip now playing, and playhttpurl names the download allowed to auto-play. onClick
 * looks up the URL in the download database, then either plays the cached file, or marks the row
 * with status 1 and downloads, or only shows loading. The download callbacks set status 2 on
 * success or 3 on error, and play the finished file.
 */
package com.melritra.zailuliang.ease;

import android.app.Activity;
import android.content.Context;
import android.media.AudioManager;
import android.media.MediaPlayer;
import android.os.Handler;
import android.os.Looper;
import android.widget.ImageView;
import android.widget.TextView;

import com.melritra.zailuliang.R;
import com.melritra.zailuliang.base.BaseApplication;
import com.melritra.zailuliang.cache.FileDeskAllocator;
import com.melritra.zailuliang.core.utils.StringUtils;
import com.melritra.zailuliang.data.database.DownloadFileDB;
import com.melritra.zailuliang.data.entity.DownFileItem;
import com.melritra.zailuliang.utils.DownloadManager;
import com.melritra.zailuliang.utils.amap.ToastUtil;

import java.io.File;

public class VoicePlayClickListener {

    /**
     * Set true only after a player was prepared and started. stopPlayVoice resets it, whichever
     * instance calls it.
     */
    public static  boolean isPlaying = false;
    public static VoicePlayClickListener currentPlayListener = null;
    public  static   String playMsgId;
    ImageView voiceIconView;
    Activity activity;
    /**
     * Set to the local file path when it is non-blank, otherwise to the URL. It is compared with
     * playMsgId to tell whether a click is on the clip already playing.
     */
    private  String playid;
    private  String mHttpUrl,localfile;
    private  TextView statuv;
    private  boolean  isLooping;
    private  static  String playhttpurl;
    public VoicePlayClickListener(String httpurl,String localfile,ImageView v,TextView statuv, Activity activity) {
        this.voiceIconView = v;
        this.activity = activity;
        if(!StringUtils.isNullWithTrim(localfile))
          this.playid=localfile;
        else
            this.playid=httpurl;
        this.mHttpUrl=httpurl;
        this.localfile=localfile;
        this.statuv=statuv;
    }

    public VoicePlayClickListener(String httpurl,String localfile,ImageView v,TextView statuv, Activity activity,boolean  isLooping) {
        this.voiceIconView = v;
        this.activity = activity;
        if(!StringUtils.isNullWithTrim(localfile))
            this.playid=localfile;
        else
            this.playid=httpurl;
        this.mHttpUrl=httpurl;
        this.localfile=localfile;
        this.statuv=statuv;
        this.isLooping=isLooping;
    }

    /**
     * Held per instance, so stopping another clip must go through currentPlayListener.
     */
    MediaPlayer mediaPlayer = null;

    /**
     * Restores this instance's icon and text, stops and releases its player, and clears the shared
     * playing state. Passing true also drops the auto-play claim.
     */
    public void stopPlayVoice(boolean isClearHttpUrl) {
        if (isClearHttpUrl){
            playhttpurl=null;
        }
        voiceIconView.setImageResource(R.drawable.runerrands_record_play);
        // The status text is posted to the main thread's looper rather than set directly.
        Handler handler=new Handler(Looper.getMainLooper());
        handler.post(new Runnable() {
            @Override
            public void run() {
                statuv.setText("点击播放");
            }
        });
        // stop play voice
        if (mediaPlayer != null) {
            mediaPlayer.stop();
            mediaPlayer.release();
        }
        isPlaying = false;

        playMsgId = null;

    }

    /**
     * A path that does not exist returns silently with nothing changed. Otherwise the call selects
     * normal audio mode with speakerphone on and prepares synchronously before starting.
     */
    public void playVoice(String filePath) {
        if (!(new File(filePath).exists())) {
            return;
        }

        playMsgId = playid;

        AudioManager audioManager = (AudioManager) activity
                .getSystemService(Context.AUDIO_SERVICE);

        mediaPlayer = new MediaPlayer();
        audioManager.setMode(AudioManager.MODE_NORMAL);
        audioManager.setSpeakerphoneOn(true);

        try {
            mediaPlayer.setLooping(isLooping);
            mediaPlayer.setDataSource(filePath);
            mediaPlayer.prepare();
            // With looping on, completion does nothing and the clip repeats until stopPlayVoice.
            // Otherwise the player is released and nulled first, so stopPlayVoice skips stopping
            // it a second time.
            mediaPlayer
                    .setOnCompletionListener(new MediaPlayer.OnCompletionListener() {
                        @Override
                        public void onCompletion(MediaPlayer mp) {
                            if(!isLooping){
                            mediaPlayer.release();
                            mediaPlayer = null;
                            playhttpurl=null;
                            stopPlayVoice(false);
                            }
                            }
                    });
            // The shared flags are set only after prepare succeeded. If an exception is thrown,
            // the catch releases the player and leaves isPlaying as it was.
            isPlaying = true;
            currentPlayListener = this;
            mediaPlayer.start();
            showAnimation();
        } catch (Exception e) {
            mediaPlayer.release();
            mediaPlayer = null;
            System.out.println();
        }
    }

    // show the voice playing state
    private void showAnimation() {
        voiceIconView.setImageResource(R.drawable.runerrands_record_pause);
        statuv.setText("播放中...");
    }

    /**
     * A click on the clip that is playing only stops it, as a toggle. A click on another clip
     * stops that clip and goes on to load this one.
     */
    public void onClick() {
        if (isPlaying){
            if(playMsgId!=null&&playMsgId.equals(playid)){
                currentPlayListener.stopPlayVoice(false);
                return;
            }
            currentPlayListener.stopPlayVoice(false);
        }

        // A non-blank URL takes precedence, and localfile is tried only when the URL is blank.
        if(!StringUtils.isNullWithTrim(mHttpUrl)){
            DownFileItem  item=DownloadFileDB.getInstance(BaseApplication.getInstance()).findByUrl(mHttpUrl);
            if(item!=null){
              // The row has a local path. If that file still exists it plays; if it was deleted,
              // the row goes back to status 1 and the clip is downloaded again.
              if(!StringUtils.isNullWithTrim(item.getLocalfile())){
               File f=new File(item.getLocalfile());
                  if(f.exists()&&f.isFile()){
                      playVoice(item.getLocalfile());
                  }else{
                      item.setStatu(1);
                      DownloadFileDB.getInstance(BaseApplication.getInstance()).saveorUpdate(item);
                      downLoad();
                  }
              }else{
                  // There is no local path yet. Status 1 means a download was already started, so
                  // only the text changes. Any other status, such as 3 after a failure, shows a
                  // toast and starts a new download.
                  if(item.getStatu()==1)
                      statuv.setText("加载中");
                  else{
                      ToastUtil.show(activity,"正在下载语音，稍后点击");
                      item.setStatu(1);
                      DownloadFileDB.getInstance(BaseApplication.getInstance()).saveorUpdate(item);
                      downLoad();
                  }

              }
            }else{
                // This is the first click for the URL. A row is saved with status 1 before
                // downloading, so later clicks see it as loading.
                DownFileItem downFileItem=new DownFileItem();
                downFileItem.setServerurl(mHttpUrl);
                downFileItem.setStatu(1);
                DownloadFileDB.getInstance(BaseApplication.getInstance()).saveorUpdate(downFileItem);
                downLoad();
            }
        }else if(!StringUtils.isNullWithTrim(localfile)){
            File f=new File(localfile);
            if(f.exists()&&f.isFile()){
                playVoice(localfile);
            }
        }

    }

    private  void downLoad(){
        // Only the first download since the claim was cleared gets to auto-play. The claim is
        // cleared on completion, when the claimed download fails, or by stopPlayVoice(true).
        if(StringUtils.isNullWithTrim(playhttpurl)){
            playhttpurl=mHttpUrl;
        }
        statuv.setText("加载中");
        // Files go into the app's download directory, and the callback reports the local path.
        File dir= FileDeskAllocator.getDiskDownloadDir(BaseApplication.getInstance());
        DownloadManager.getInstance().downloadFile(mHttpUrl, dir.getAbsolutePath(), new DownloadManager.ResultCallback() {
            @Override
            public void onError(final String httpurl) {
                if(playhttpurl!=null&&playhttpurl.equals(httpurl)){
                    playhttpurl=null;
                }
                DownFileItem downFileItem=DownloadFileDB.getInstance(BaseApplication.getInstance()).findByUrl(httpurl);
                if(downFileItem!=null){
                downFileItem.setStatu(3);
                DownloadFileDB.getInstance(BaseApplication.getInstance()).saveorUpdate(downFileItem);
                }
                Handler handler=new Handler(Looper.getMainLooper());
                handler.post(new Runnable() {
                    @Override
                    public void run() {
                        statuv.setText("加载失败");
                    }
                });
            }

            @Override
            public void onResponse(final String httpurl,final String loaclurl) {
                DownFileItem downFileItem=DownloadFileDB.getInstance(BaseApplication.getInstance()).findByUrl(httpurl);
                if(downFileItem==null){
                    downFileItem=new DownFileItem();
                }
                downFileItem.setStatu(2);
                downFileItem.setServerurl(httpurl);
                downFileItem.setLocalfile(loaclurl);
                downFileItem.setStatu(2);
                DownloadFileDB.getInstance(BaseApplication.getInstance()).saveorUpdate(downFileItem);
                if(httpurl.equals(playhttpurl)){
                    playVoice(loaclurl);
                }
            }

            @Override
            public void onProgress(String httpurl, double total, double current) {
                // Only updates this listener's text for its own URL, posted to the main looper.
                if(mHttpUrl!=null&&mHttpUrl.equals(httpurl)&&statuv!=null){
                    new Handler(Looper.getMainLooper()).post(new Runnable() {
                        @Override
                        public void run() {
                            statuv.setText("加载中");
                        }
                    });
                }
            }
        });
    }

}
