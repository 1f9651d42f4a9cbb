/*
 * Sets up an ad scroll view and its indicator found in the given view. The scroll view is sized to
 * the full screen width, and the ad list, context and indicator are passed to it. start and stop
 * delegate to its timer.
 */
package com.melritra.zailuliang.mode;

import android.content.Context;
import android.view.View;
import android.widget.RelativeLayout;

import com.melritra.zailuliang.R;
import com.melritra.zailuliang.base.BaseApplication;
import com.melritra.zailuliang.data.rebate.PddAdThemeBean;
import com.melritra.zailuliang.view.CarouselPageIndicatorView;
import com.melritra.zailuliang.widget.PddBalanceScrollView;

import java.util.List;

/**
 * 余额 滚动条
 */
public class PddAdScrollMode {
	private Context mContext;
	private PddBalanceScrollView mBalanceScrollView; //余额滚动条
	private CarouselPageIndicatorView mIndicatorLayout; //余额滚动指示条

	public PddAdScrollMode(View view,int height){
		this.mContext = view.getContext();
		mBalanceScrollView =  view.findViewById(R.id.balance_ad_scroll);
		mIndicatorLayout =  view.findViewById(R.id.balance_indicator_layout);

		// Width comes from the screen width held by BaseApplication, not from the parent view.
		int pddWidth = BaseApplication.getInstance().mScreenW;

		// The cast requires the scroll view's parent to be a RelativeLayout; the height is used as
		// given.
		RelativeLayout.LayoutParams layoutParams = (RelativeLayout.LayoutParams) mBalanceScrollView.getLayoutParams();
		layoutParams.width = pddWidth;
		layoutParams.height = height;
		mBalanceScrollView.setLayoutParams(layoutParams);
	}

	public PddAdScrollMode(View view){
		this.mContext = view.getContext();
		mBalanceScrollView =  view.findViewById(R.id.balance_ad_scroll);
		mIndicatorLayout =  view.findViewById(R.id.balance_indicator_layout);

		int pddWidth = BaseApplication.getInstance().mScreenW;
		// Keeps a 750 by 352 aspect ratio: a 1080 px wide screen gives 1080 * 352 / 750 = 506 px.
		int pddHeight = pddWidth * 352 / 750;

		RelativeLayout.LayoutParams layoutParams = (RelativeLayout.LayoutParams) mBalanceScrollView.getLayoutParams();
		layoutParams.width = pddWidth;
		layoutParams.height = pddHeight;
		mBalanceScrollView.setLayoutParams(layoutParams);
	}


	/**
	 * 余额界面滚动条
	 */
	public void setBalanceScroll(List<PddAdThemeBean> balanceAdDatas) {
		//开始滚动
		mBalanceScrollView.start(mContext, balanceAdDatas, mIndicatorLayout);
	}

	/**
	 * 开启滚动
	 */
	public void start(){
		mBalanceScrollView.startTimer();
	}

	/**
	 * 关闭滚动
	 */
	public void stop(){
		mBalanceScrollView.stopTimer();
	}
}
