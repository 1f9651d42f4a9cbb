/*
 * Plays the video carried by an EMMessage in a VideoView with a standard MediaController and the
 * title 视频. initWidget picks the source and starts playback. onPause pauses a playing video, and
 * onDestroy stops playback and releases the player. With no message, a non-video message or no
 * usable path or URL, the page shows its no-data state and nothing is started.
 */
package com.melritra.zailuliang.activity.im;

import android.net.Uri;
import android.widget.MediaController;
import android.widget.VideoView;

import com.hyphenate.chat.EMMessage;
import com.hyphenate.chat.EMVideoMessageBody;
import com.melritra.zailuliang.R;
import com.melritra.zailuliang.base.BaseTitleBarActivity;
import com.melritra.zailuliang.core.utils.StringUtils;

import java.io.File;

/**
 * 播放聊天中的视频消息（extra "msg"）：本地文件已在时播放本地文件，否则播放远端地址。
 */
public class EaseShowVideoActivity extends BaseTitleBarActivity {

    private VideoView mVideoView;

    @Override
    public void setRootView() {
        setContentView(R.layout.ease_showvideo_activity);
    }

    @Override
    public void initWidget() {
        super.initWidget();
        setTitle("视频");
        mVideoView = (VideoView) findViewById(R.id.ease_video_view);
        // The controller is attached before a source is set; it offers controls once the video has
        // been prepared.
        mVideoView.setMediaController(new MediaController(this));

        EMMessage message = getIntent().getParcelableExtra("msg");
        // The instanceof check also rejects, say, an image message, so the cast below cannot fail.
        if (message == null || !(message.getBody() instanceof EMVideoMessageBody)) {
            loadNoData();
            return;
        }
        EMVideoMessageBody body = (EMVideoMessageBody) message.getBody();
        String localPath = body.getLocalUrl();
        // A local path that is set but whose file was deleted falls through to the remote URL
        // instead.
        if (!StringUtils.isNullWithTrim(localPath) && new File(localPath).exists()) {
            mVideoView.setVideoPath(localPath);
        } else if (!StringUtils.isNullWithTrim(body.getRemoteUrl())) {
            mVideoView.setVideoURI(Uri.parse(body.getRemoteUrl()));
        } else {
            loadNoData();
            // Returning here skips start(), since no source was given to the view.
            return;
        }
        // VideoView records a start request made before preparation finishes and begins playing
        // once the video is ready.
        mVideoView.start();
    }

    @Override
    protected void onPause() {
        super.onPause();
        // mVideoView is null only if initWidget never ran; isPlaying keeps pause from running on a
        // view that never started or has finished.
        if (mVideoView != null && mVideoView.isPlaying()) {
            mVideoView.pause();
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        if (mVideoView != null) {
            // stopPlayback releases the underlying player, so the view cannot be restarted without
            // setting a source again.
            mVideoView.stopPlayback();
        }
    }

    @Override
    public void LoadingFarlureClickCallBack() {

    }
}
