/*
 * Sizes the home ad carousel to the full screen width, with a height from the home result's ad
 * template ratio (340:640 when no valid template exists). It then forwards the ad list and the
 * timer start/stop calls to the BalanceScrollView.
 */
package com.melritra.zailuliang.mode;

import android.content.Context;
import android.view.View;
import android.widget.RelativeLayout;

import com.melritra.zailuliang.R;
import com.melritra.zailuliang.base.BaseApplication;
import com.melritra.zailuliang.data.home.AdTplSizeEntity;
import com.melritra.zailuliang.data.home.AppAdvEntity;
import com.melritra.zailuliang.view.CarouselPageIndicatorView;
import com.melritra.zailuliang.widget.BalanceScrollView;

import java.util.List;

/**
 * 首页的轮播对象实体
 */

public class IndexAdScrollMode {
	private Context mContext;
	private BalanceScrollView mBalanceScrollView;
	private CarouselPageIndicatorView mIndicatorLayout;

	public IndexAdScrollMode(View view) {
		mContext = view.getContext();
		mBalanceScrollView = view.findViewById(R.id.balance_ad_scroll);
		mIndicatorLayout = view.findViewById(R.id.balance_indicator_layout);
		int mScreenW = BaseApplication.mScreenW;
		AdTplSizeEntity  mAdTplSizeEntity = BaseApplication.getInstance().getHomeResult().getAdTpSize();
		int mImgHeight;
		// Both dimensions must be positive to avoid division by zero. Example with the fallback:
		// 1080*340/640 = 573 after integer truncation.
		if(mAdTplSizeEntity != null && mAdTplSizeEntity.getHeight() > 0 && mAdTplSizeEntity.getWidth() > 0){
			mImgHeight = mScreenW*mAdTplSizeEntity.getHeight()/mAdTplSizeEntity.getWidth();
		}else{
			mImgHeight = mScreenW* 340/640;
		}

		// This cast requires the carousel's parent to be a RelativeLayout; any other parent throws
		// ClassCastException.
		RelativeLayout.LayoutParams layoutParams = (RelativeLayout.LayoutParams) mBalanceScrollView.getLayoutParams();
		layoutParams.width = mScreenW;
		layoutParams.height = mImgHeight;
		mBalanceScrollView.setLayoutParams(layoutParams);
	}
	public void setBalanceScroll(List<AppAdvEntity> results) {
		mBalanceScrollView.start(mContext, results, mIndicatorLayout);
	}

	public void start() {
		mBalanceScrollView.startTimer();
	}

	public void stop() {
		mBalanceScrollView.stopTimer();
	}
}
