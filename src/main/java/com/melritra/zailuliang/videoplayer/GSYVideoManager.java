package com.melritra.zailuliang.videoplayer;

import android.app.Activity;
import android.content.Context;
import android.content.ContextWrapper;
import android.media.AudioAttributes;
import android.media.MediaPlayer;
import android.net.Uri;
import android.view.Surface;
import android.view.View;
import android.view.ViewGroup;

import com.melritra.zailuliang.videoplayer.model.VideoOptionModel;
import com.melritra.zailuliang.videoplayer.video.StandardGSYVideoPlayer;

import java.util.List;

/**
 * The one media player of the app, shared by every video view: only one video plays at a time.
 * The view playing it is the listener; starting another view stops the first. It also remembers
 * the list position and tag of the playing view, so lists can tell when it scrolled away.
 */
public class GSYVideoManager {

    /** Id of a player shown full screen over an activity's content. */
    public static final int FULLSCREEN_ID = 0x7f7d0001;
    /** Id of a player shown in a small window over an activity's content. */
    public static final int SMALL_ID = 0x7f7d0002;

    private static GSYVideoManager videoManager;
    private MediaPlayer mediaPlayer;
    private StandardGSYVideoPlayer listener;
    private String playTag = "";
    private int playPosition = -22;
    private boolean needMute = false;
    private List<VideoOptionModel> optionModelList;

    public static synchronized GSYVideoManager instance() {
        if (videoManager == null) {
            videoManager = new GSYVideoManager();
        }
        return videoManager;
    }

    /** The view the media player plays for, or null. */
    public StandardGSYVideoPlayer listener() {
        return listener;
    }

    public void setListener(StandardGSYVideoPlayer listener) {
        this.listener = listener;
    }

    public MediaPlayer getMediaPlayer() {
        return mediaPlayer;
    }

    public String getPlayTag() {
        return playTag;
    }

    public void setPlayTag(String playTag) {
        this.playTag = playTag == null ? "" : playTag;
    }

    public int getPlayPosition() {
        return playPosition;
    }

    public void setPlayPosition(int playPosition) {
        this.playPosition = playPosition;
    }

    public boolean isNeedMute() {
        return needMute;
    }

    public void setNeedMute(boolean needMute) {
        this.needMute = needMute;
        if (mediaPlayer != null) {
            float volume = needMute ? 0f : 1f;
            mediaPlayer.setVolume(volume, volume);
        }
    }

    /**
     * Options given for the player. The platform media player takes none of them, so they are
     * only kept.
     */
    public void setOptionModelList(List<VideoOptionModel> optionModelList) {
        this.optionModelList = optionModelList;
    }

    /**
     * Starts loading url for the listener; the listener hears onPrepared, onAutoCompletion and
     * onError.
     */
    public void prepare(Context context, String url, Surface surface) {
        releaseMediaPlayer();
        final MediaPlayer player = new MediaPlayer();
        mediaPlayer = player;
        try {
            player.setAudioAttributes(new AudioAttributes.Builder()
                    .setContentType(AudioAttributes.CONTENT_TYPE_MOVIE)
                    .setUsage(AudioAttributes.USAGE_MEDIA).build());
            if (url.startsWith("/")) {
                player.setDataSource(url);
            } else {
                player.setDataSource(context.getApplicationContext(), Uri.parse(url));
            }
            if (surface != null) {
                player.setSurface(surface);
            }
            setNeedMute(needMute);
            player.setOnPreparedListener(new MediaPlayer.OnPreparedListener() {
                @Override
                public void onPrepared(MediaPlayer mp) {
                    if (mp == mediaPlayer && listener != null) {
                        listener.onPrepared();
                    }
                }
            });
            player.setOnCompletionListener(new MediaPlayer.OnCompletionListener() {
                @Override
                public void onCompletion(MediaPlayer mp) {
                    if (mp == mediaPlayer && listener != null) {
                        listener.onAutoCompletion();
                    }
                }
            });
            player.setOnErrorListener(new MediaPlayer.OnErrorListener() {
                @Override
                public boolean onError(MediaPlayer mp, int what, int extra) {
                    if (mp == mediaPlayer && listener != null) {
                        listener.onError(what, extra);
                    }
                    return true;
                }
            });
            player.setOnVideoSizeChangedListener(new MediaPlayer.OnVideoSizeChangedListener() {
                @Override
                public void onVideoSizeChanged(MediaPlayer mp, int width, int height) {
                    if (mp == mediaPlayer && listener != null) {
                        listener.onVideoSizeChanged(width, height);
                    }
                }
            });
            player.prepareAsync();
        } catch (Exception e) {
            if (listener != null) {
                listener.onError(MediaPlayer.MEDIA_ERROR_UNKNOWN, 0);
            }
        }
    }

    /** Shows the video on surface (null takes it off). */
    public void setDisplay(Surface surface) {
        if (mediaPlayer != null) {
            try {
                mediaPlayer.setSurface(surface);
            } catch (IllegalStateException e) {
                // The player is already released.
            }
        }
    }

    public void releaseMediaPlayer() {
        if (mediaPlayer != null) {
            MediaPlayer old = mediaPlayer;
            mediaPlayer = null;
            try {
                old.reset();
            } catch (IllegalStateException e) {
                // Released already; nothing to reset.
            }
            old.release();
        }
    }

    /** Stops whatever plays and releases the media player. */
    public static void releaseAllVideos() {
        GSYVideoManager manager = instance();
        if (manager.listener != null) {
            manager.listener.onCompletion();
        }
        manager.listener = null;
        manager.releaseMediaPlayer();
    }

    /** Like releaseAllVideos, for a page that will not come back to its video. */
    public static void onNoContinuedReleaseAllVideos() {
        releaseAllVideos();
    }

    public static void onPause() {
        if (instance().listener != null) {
            instance().listener.onVideoPause();
        }
    }

    /** Like onPause, for a page that will not resume its video by itself. */
    public static void onNoContinuedPause() {
        onPause();
    }

    public static void onResume() {
        if (instance().listener != null) {
            instance().listener.onVideoResume();
        }
    }

    /** Whether a video is shown full screen over this activity. */
    public static boolean isFullState(Activity activity) {
        if (activity == null) {
            return false;
        }
        ViewGroup content = (ViewGroup) activity.findViewById(android.R.id.content);
        return content != null && content.findViewById(FULLSCREEN_ID) != null;
    }

    /**
     * Brings a full screen video back to its place in the page.
     *
     * @return whether a full screen video was there
     */
    public static boolean backFromWindowFull(Context context) {
        Activity activity = scanForActivity(context);
        if (activity == null) {
            return false;
        }
        ViewGroup content = (ViewGroup) activity.findViewById(android.R.id.content);
        View full = content == null ? null : content.findViewById(FULLSCREEN_ID);
        if (full instanceof StandardGSYVideoPlayer) {
            ((StandardGSYVideoPlayer) full).clearFullscreenLayout();
            return true;
        }
        return false;
    }

    public static Activity scanForActivity(Context context) {
        while (context instanceof ContextWrapper) {
            if (context instanceof Activity) {
                return (Activity) context;
            }
            context = ((ContextWrapper) context).getBaseContext();
        }
        return null;
    }
}
