package com.melritra.zailuliang.videoplayer.utils;

import android.content.Context;
import android.graphics.Point;

import com.melritra.zailuliang.videoplayer.GSYVideoManager;
import com.melritra.zailuliang.videoplayer.builder.GSYVideoOptionBuilder;
import com.melritra.zailuliang.videoplayer.video.StandardGSYVideoPlayer;

/**
 * Looks after the video of a product page: plays it with the options of a builder, moves it to a
 * small window while the page scrolls on, back again, and to and from full screen.
 */
public class GSYVideoHelper {

    private final Context mContext;
    private final StandardGSYVideoPlayer mVideoPlayer;
    private GSYVideoHelperBuilder mBuilder;
    private StandardGSYVideoPlayer mSmallPlayer;
    private StandardGSYVideoPlayer mFullPlayer;

    public GSYVideoHelper(Context context, StandardGSYVideoPlayer player) {
        mContext = context;
        mVideoPlayer = player;
    }

    public void setGsyVideoOptionBuilder(GSYVideoHelperBuilder builder) {
        mBuilder = builder;
    }

    public StandardGSYVideoPlayer getGsyVideoPlayer() {
        return mVideoPlayer;
    }

    /** Applies the builder's options and starts the video. */
    public void startPlay() {
        if (mBuilder != null) {
            mBuilder.build(mVideoPlayer);
        }
        mVideoPlayer.startPlayLogic();
    }

    public boolean isSmall() {
        return mSmallPlayer != null;
    }

    public boolean isFull() {
        return mFullPlayer != null && GSYVideoManager.isFullState(GSYVideoManager.scanForActivity(mContext));
    }

    /**
     * Moves the playing video into a small window of size; nothing happens when no video of
     * this helper plays.
     */
    public void showSmallVideo(Point size, boolean actionBar, boolean statusBar) {
        if (mSmallPlayer != null || GSYVideoManager.instance().listener() != mVideoPlayer) {
            return;
        }
        mSmallPlayer = mVideoPlayer.showSmallVideo(size);
    }

    /** Brings the video of the small window back into the page. */
    public void smallVideoToNormal() {
        if (mSmallPlayer != null) {
            mSmallPlayer.hideSmallVideo();
            mSmallPlayer = null;
        }
    }

    /** The full screen button: into full screen, or back out of it. */
    public void doFullBtnLogic() {
        if (isFull()) {
            backFromFull();
            return;
        }
        boolean hideActionBar = mBuilder != null && mBuilder.mHideActionBar;
        boolean hideStatusBar = mBuilder == null || mBuilder.mHideStatusBar;
        mFullPlayer = mVideoPlayer.startWindowFullscreen(mContext, !hideActionBar, hideStatusBar);
    }

    public void backFromFull() {
        if (mFullPlayer != null) {
            mFullPlayer.clearFullscreenLayout();
            mFullPlayer = null;
        }
    }

    /**
     * The player options of a helper, with whether full screen hides the action and status bars.
     */
    public static class GSYVideoHelperBuilder extends GSYVideoOptionBuilder {

        boolean mHideActionBar;
        boolean mHideStatusBar;

        public GSYVideoHelperBuilder setHideActionBar(boolean hideActionBar) {
            mHideActionBar = hideActionBar;
            return this;
        }

        public GSYVideoHelperBuilder setHideStatusBar(boolean hideStatusBar) {
            mHideStatusBar = hideStatusBar;
            return this;
        }
    }
}
