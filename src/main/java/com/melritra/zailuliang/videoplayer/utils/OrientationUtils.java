package com.melritra.zailuliang.videoplayer.utils;

import android.app.Activity;
import android.content.pm.ActivityInfo;
import android.view.OrientationEventListener;

import com.melritra.zailuliang.videoplayer.video.StandardGSYVideoPlayer;

/**
 * Turns the activity of a video between portrait and landscape: on the full screen button
 * (resolveByClick) and, while enabled, as the device is turned.
 */
public class OrientationUtils {

    private final Activity mActivity;
    private final StandardGSYVideoPlayer mVideoPlayer;
    private OrientationEventListener mOrientationEventListener;
    /** 0 portrait, 1 landscape, 2 reverse landscape. */
    private int mIsLand = 0;
    private boolean mEnable = true;

    public OrientationUtils(Activity activity, StandardGSYVideoPlayer videoPlayer) {
        mActivity = activity;
        mVideoPlayer = videoPlayer;
        mOrientationEventListener = new OrientationEventListener(activity.getApplicationContext()) {
            @Override
            public void onOrientationChanged(int rotation) {
                // Only a playing video follows the device.
                if (!mEnable || rotation == ORIENTATION_UNKNOWN
                        || mVideoPlayer.getCurrentPlayer().getCurrentState() != StandardGSYVideoPlayer.CURRENT_STATE_PLAYING) {
                    return;
                }
                if (rotation >= 315 || rotation <= 45) {
                    if (mIsLand != 0) {
                        setOrientation(0);
                    }
                } else if (rotation >= 225 && rotation <= 315) {
                    if (mIsLand != 1) {
                        setOrientation(1);
                    }
                } else if (rotation > 45 && rotation < 135) {
                    if (mIsLand != 2) {
                        setOrientation(2);
                    }
                }
            }
        };
        mOrientationEventListener.enable();
    }

    private void setOrientation(int isLand) {
        mIsLand = isLand;
        mActivity.setRequestedOrientation(isLand == 0 ? ActivityInfo.SCREEN_ORIENTATION_PORTRAIT
                : isLand == 1 ? ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE : ActivityInfo.SCREEN_ORIENTATION_REVERSE_LANDSCAPE);
    }

    /** Full screen button: portrait becomes landscape and back. */
    public void resolveByClick() {
        setOrientation(mIsLand == 0 ? 1 : 0);
    }

    /** Whether turning the device turns the activity. */
    public void setEnable(boolean enable) {
        mEnable = enable;
    }

    public void setIsLand(int isLand) {
        mIsLand = isLand;
    }

    /** Stops following the device; call when the page closes. */
    public void releaseListener() {
        if (mOrientationEventListener != null) {
            mOrientationEventListener.disable();
            mOrientationEventListener = null;
        }
    }
}
