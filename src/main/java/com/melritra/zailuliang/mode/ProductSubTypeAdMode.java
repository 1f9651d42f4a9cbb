/*
 * Wraps an ad carousel. The constructor stretches the scroll view to full width and a caller-given
 * height, setBalanceScroll hands the ad list and the indicator to BalanceScrollView, and start and
 * stop switch its timer on and off.
 */
package com.melritra.zailuliang.mode;

import android.content.Context;
import android.view.View;
import android.widget.RelativeLayout;

import com.melritra.zailuliang.R;
import com.melritra.zailuliang.data.home.AppAdvEntity;
import com.melritra.zailuliang.view.CarouselPageIndicatorView;
import com.melritra.zailuliang.widget.BalanceScrollView;

import java.util.List;

/**
 * 广告滚动图
 */
public class ProductSubTypeAdMode {
    private Context mContext;
    private BalanceScrollView mBalanceScrollView;
    private CarouselPageIndicatorView mIndicatorLayout;

    public ProductSubTypeAdMode(View view, int height) {
        mContext = view.getContext();
        mBalanceScrollView = (BalanceScrollView) view.findViewById(R.id.balance_ad_scroll);
        mIndicatorLayout = (CarouselPageIndicatorView) view.findViewById(R.id.balance_indicator_layout);
        // The cast requires the scroll view's parent to be a RelativeLayout; any other parent
        // throws ClassCastException.
        RelativeLayout.LayoutParams layoutParams = (RelativeLayout.LayoutParams) mBalanceScrollView.getLayoutParams();
        layoutParams.width = RelativeLayout.LayoutParams.MATCH_PARENT;
        layoutParams.height = height;
        mBalanceScrollView.setLayoutParams(layoutParams);
    }

    public void setBalanceScroll(List<AppAdvEntity> list) {
        // The indicator view is passed along so the scroll view can update it as pages change.
        mBalanceScrollView.start(mContext, list, mIndicatorLayout);
    }

    public void start() {
        mBalanceScrollView.startTimer();
    }

    public void stop() {
        mBalanceScrollView.stopTimer();
    }
}
