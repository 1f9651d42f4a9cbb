/*
 * Moves a header view up in step with the content layout (id takeaway_content_layout_ll) and
 * pauses video playback once the header has travelled far enough. onDependentViewChanged ignores
 * its first call, then records the dependency's translationY as a baseline. After that, the header
 * is shifted by however far the dependency sits above that baseline. It pauses through
 * GSYVideoManager once top bar height plus that travel reaches a width-scaled threshold.
 */
package com.melritra.zailuliang.view.behavior.takeawayshop;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;

import androidx.coordinatorlayout.widget.CoordinatorLayout;

import com.melritra.zailuliang.R;
import com.melritra.zailuliang.core.utils.DensityUtils;
import com.melritra.zailuliang.utils.SkinUtils;
import com.melritra.zailuliang.videoplayer.GSYVideoManager;

/**
 * @用途: 头部向上移动，视频停止播放
 */
public class TakeAwayHeadBehavior extends CoordinatorLayout.Behavior<View> {

    /**
     * True only until the first onDependentViewChanged call, which is skipped so that no baseline
     * is taken from it.
     */
    private boolean isFis = true;

    private Context mContext;

    /**
     * Top bar height in px: 50dp, plus the status bar height when the skin sets the status bar.
     */
    private int mH;
    /**
     * Baseline dependency offset; 0 counts as unset, so it is re-read on each callback while the
     * dependency stays at 0.
     */
    private double parentTransY;

    public TakeAwayHeadBehavior() {
        super();
    }

    public TakeAwayHeadBehavior(Context context, AttributeSet attrs) {
        super(context, attrs);
        mContext = context;

        if (SkinUtils.getInstance().isSetStatusBar()) {
            mH = DensityUtils.dip2px(mContext, 50) + DensityUtils.getStatusHeight(context);
        } else {
            mH = DensityUtils.dip2px(mContext, 50);
        }

    }

    @Override
    public boolean layoutDependsOn(CoordinatorLayout parent, View child, View dependency) {
        return dependency.getId() == R.id.takeaway_content_layout_ll;
    }

    @Override
    public boolean onDependentViewChanged(CoordinatorLayout parent, View child, View dependency) {
        if (isFis) {
            isFis = false;
        } else {
            if (parentTransY == 0) {
                parentTransY = dependency.getTranslationY();
            }

            // At or below the baseline the header rests at 0; above it the header follows. For
            // example, baseline 600 and dependency 450 gives the header -150.
            if (dependency.getTranslationY() >= parentTransY) {
                child.setTranslationY(0);
            } else {
                float translationY = (float) (dependency.getTranslationY() - parentTransY);
                child.setTranslationY(translationY);

                // The threshold is screen width * 390 / 750; on a 1080px-wide screen that is
                // 561.6, cast to 561.
                if(mH + parentTransY -dependency.getTranslationY()>=(int) (DensityUtils.getScreenW(mContext) / 750.0f * 390)){
                    GSYVideoManager.onNoContinuedPause();
                }

                parent.dispatchDependentViewsChanged(child);
            }
        }
        return true;
    }

}
