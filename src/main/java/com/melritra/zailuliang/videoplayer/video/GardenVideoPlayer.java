package com.melritra.zailuliang.videoplayer.video;

import android.content.Context;
import android.util.AttributeSet;

/**
 * Video of a secret-garden card: played inside the card only, so it has no full screen button and
 * no top bar.
 */
public class GardenVideoPlayer extends StandardGSYVideoPlayer {

    public GardenVideoPlayer(Context context) {
        super(context);
        hideWindowControls();
    }

    public GardenVideoPlayer(Context context, Boolean fullFlag) {
        super(context, fullFlag);
        hideWindowControls();
    }

    public GardenVideoPlayer(Context context, AttributeSet attrs) {
        super(context, attrs);
        hideWindowControls();
    }

    private void hideWindowControls() {
        mFullscreenButton.setVisibility(GONE);
        mBackButton.setVisibility(GONE);
    }

    @Override
    protected void setStateAndUi(int state) {
        super.setStateAndUi(state);
        if (mTopContainer != null) {
            mTopContainer.setVisibility(GONE);
        }
    }
}
