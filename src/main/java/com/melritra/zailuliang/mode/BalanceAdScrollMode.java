/*
 * Sizes a BalanceScrollView ad strip and controls it alongside its page indicator. A constructor
 * finds both views in the given layout and sets the strip to the full screen width. The height
 * comes either from the caller or from a 240:640 ratio of the width. setBalanceScroll passes the
 * ad list and indicator to the scroll view. start and stop then control its timer.
 */
package com.melritra.zailuliang.mode;

import android.content.Context;
import android.view.View;
import android.widget.RelativeLayout;

import com.melritra.zailuliang.R;
import com.melritra.zailuliang.base.BaseApplication;
import com.melritra.zailuliang.data.home.AppAdvEntity;
import com.melritra.zailuliang.view.CarouselPageIndicatorView;
import com.melritra.zailuliang.widget.BalanceScrollView;

import java.util.List;

/**
 * 轮播广告控制类
 */
public class BalanceAdScrollMode {

    private Context mContext;
    private BalanceScrollView mBalanceScrollView;
    private CarouselPageIndicatorView mIndicatorLayout;

    /**
     * The scroll view's layout params must be RelativeLayout.LayoutParams, or the cast fails.
     */
    public BalanceAdScrollMode(View view, int lastHeight) {
        mContext = view.getContext();
        mBalanceScrollView = (BalanceScrollView) view.findViewById(R.id.balance_ad_scroll);
        mIndicatorLayout = (CarouselPageIndicatorView) view.findViewById(R.id.balance_indicator_layout);
        int mScreenW = BaseApplication.getInstance().mScreenW;
        RelativeLayout.LayoutParams autoParams = (RelativeLayout.LayoutParams) mBalanceScrollView.getLayoutParams();
        autoParams.width = mScreenW;
        autoParams.height = lastHeight;
        mBalanceScrollView.setLayoutParams(autoParams);
    }

    public BalanceAdScrollMode(View view) {
        mContext = view.getContext();
        mBalanceScrollView = (BalanceScrollView) view.findViewById(R.id.balance_ad_scroll);
        mIndicatorLayout = (CarouselPageIndicatorView) view.findViewById(R.id.balance_indicator_layout);
        int mScreenW = BaseApplication.getInstance().mScreenW;
        // The cast applies to the product, followed by integer division. For example, a width of
        // 1080 gives 259200 / 640 = 405 pixels.
        int mImageH = (int) (mScreenW * 240.0) / 640;
        RelativeLayout.LayoutParams autoParams = (RelativeLayout.LayoutParams) mBalanceScrollView.getLayoutParams();
        autoParams.width = mScreenW;
        autoParams.height = mImageH;
        mBalanceScrollView.setLayoutParams(autoParams);
    }

    /**
     * 设置布局广告数据
     *
     * @param advList
     */
    public void setBalanceScroll(List<AppAdvEntity> advList) {
        // Call this before start so the scroll view has its ads and indicator before its timer
        // runs.
        mBalanceScrollView.start(mContext, advList, mIndicatorLayout);
    }

    public void start() {
        mBalanceScrollView.startTimer();
    }

    public void stop() {
        mBalanceScrollView.stopTimer();
    }


}
