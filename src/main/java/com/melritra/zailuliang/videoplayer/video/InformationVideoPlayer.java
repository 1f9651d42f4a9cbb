package com.melritra.zailuliang.videoplayer.video;

import android.content.Context;
import android.util.AttributeSet;

/**
 * Video of a classified-information gallery; it tells the page when its bottom controls show or
 * hide, so the page can show or hide its own bottom bar with them.
 */
public class InformationVideoPlayer extends StandardGSYVideoPlayer {

    private BottomViewCallBack mBottomViewCallBack;

    public InformationVideoPlayer(Context context) {
        super(context);
    }

    public InformationVideoPlayer(Context context, Boolean fullFlag) {
        super(context, fullFlag);
    }

    public InformationVideoPlayer(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setBottomViewCallBack(BottomViewCallBack bottomViewCallBack) {
        mBottomViewCallBack = bottomViewCallBack;
    }

    @Override
    protected void onControlsShown(boolean shown) {
        if (mBottomViewCallBack != null) {
            mBottomViewCallBack.onViewShow(shown);
        }
    }

    public interface BottomViewCallBack {
        void onViewShow(boolean isShow);
    }
}
