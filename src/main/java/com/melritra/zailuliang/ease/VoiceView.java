/*
 * A LinearLayout that inflates a voice row with a play icon, status text and duration. Each tap on
 * the control area builds a fresh VoicePlayClickListener from the stored URL, local file and
 * views, and forwards the click to it. Play state lives in that class's static fields, so a new
 * instance per tap still knows whether this clip is playing. loadData should run before taps,
 * since it sets the URL and file, and it can also start playback at once. Detaching the view stops
 * any clip that is playing.
 */
package com.melritra.zailuliang.ease;

import android.app.Activity;
import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.melritra.zailuliang.R;

public class VoiceView extends LinearLayout implements View.OnClickListener {
    private  View  voiceLy;
    private  Activity  mContext;
    private  TextView statuTv,lengthTv;
    private  ImageView playStatuView;
    private  int    voiceLength;
    @Override
    public void onClick(View v) {
        // A tap always uses the non-looping constructor, whatever loadData stored in isLooping.
        new VoicePlayClickListener( voiceUrl, localFile, playStatuView, statuTv,mContext).onClick();
    }
    private  LayoutInflater layoutInflater;
    private boolean   isLooping;
    private  String   localFile,voiceUrl,playid;
    public VoiceView(Context context) {
        super(context);
        // The context is cast to Activity, so creating this view from any other context throws
        // ClassCastException.
        mContext=(Activity) context;
        init();
    }

    public VoiceView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        mContext=(Activity) context;
        init();
    }

    public VoiceView(Context context, AttributeSet attrs) {
        super(context, attrs);
        mContext=(Activity) context;
        init();
    }

    private  void init(){
        layoutInflater = (LayoutInflater) mContext
                .getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        layoutInflater.inflate(R.layout.voice_layout,this);
        playStatuView=(ImageView)findViewById(R.id.record_state_iv);
        playStatuView.setImageResource(R.drawable.runerrands_record_play);
        lengthTv=(TextView)findViewById(R.id.record_duration_tv);
        statuTv=(TextView)findViewById(R.id.record_state_tv);
        statuTv.setText("点击播放");
        voiceLy=findViewById(R.id.record_control_rl);
        voiceLy.setOnClickListener(this);
    }

    /**
     * The duration is shown with a trailing double quote, so 15 becomes 15". With autoplay, the
     * click is the same as a tap.
     */
    public  void loadData(String httpurl,String localFile,int duration,boolean  autoplay){
        this.voiceUrl=httpurl;
        this.voiceLength=duration;
        this.localFile=localFile;
        lengthTv.setText( duration+"\"");
        if(autoplay){
            new VoicePlayClickListener(httpurl, localFile, playStatuView, statuTv,mContext).onClick();
        }
    }


    /**
     * Same as the other loadData, but autoplay passes the isLooping argument on, so the started
     * clip repeats when it is true.
     */
    public  void loadData(String httpurl,String localFile,int duration,boolean  autoplay,boolean  isLooping){
        this.voiceUrl=httpurl;
        this.voiceLength=duration;
        this.localFile=localFile;
        lengthTv.setText( duration+"\"");
        this.isLooping=true;
        if(autoplay){
            new VoicePlayClickListener(httpurl, localFile, playStatuView, statuTv,mContext,isLooping).onClick();
        }
    }



    /**
     * Passing true also clears the auto-play claim, so a download that finishes after the view is
     * gone does not start playback.
     */
    @Override
    protected void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        if( VoicePlayClickListener.currentPlayListener!=null&&VoicePlayClickListener.isPlaying)
            VoicePlayClickListener.currentPlayListener.stopPlayVoice(true);
    }
      /**
       * Same stop as on detach, for callers that end playback while the view is still attached.
       */
      public  void  stopPlayVoice(){
          if( VoicePlayClickListener.currentPlayListener!=null&&VoicePlayClickListener.isPlaying)
              VoicePlayClickListener.currentPlayListener.stopPlayVoice(true);
      }
}
