/*
 * Hosts the news home screen: it sets the base layout, turns off swipe-back edge tracking, and on
 * widget init adds a NewsMainFragment built with the intent's "intent.parentId" extra. Each time
 * the window regains focus it may launch the guide screen, and back first leaves full-screen video
 * before releasing all videos and closing.
 */
package com.melritra.zailuliang.activity.news;

import android.os.Bundle;

import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;

import com.melritra.zailuliang.R;
import com.melritra.zailuliang.base.BaseActivity;
import com.melritra.zailuliang.base.BaseApplication;
import com.melritra.zailuliang.core.utils.PreferenceUtils;
import com.melritra.zailuliang.videoplayer.GSYVideoManager;

public class NewsBaseActivity extends BaseActivity{
	private String jumpId;

	@Override
	public void setRootView() {
		setContentView(R.layout.news_activity_base_layout);
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		getSwipeBackLayout().setEdgeTrackingEnabled(0);

	}

	@Override
	public void onWindowFocusChanged(boolean hasFocus) {
		super.onWindowFocusChanged(hasFocus);
		// Focus can be gained many times, for example on return from the guide; showGuide
		// re-checks its preference each time.
		if (hasFocus) {
			showGuide();
		}
	}

	private void showGuide() {
		// The guide opens only while the "key" flag in APP_NEWS_GUIDE_INFO is still true (true
		// when never written) and a user is logged in; NewsBaseGuideActivity writes false when its
		// button is tapped.
		if (new PreferenceUtils(mContext, "APP_NEWS_GUIDE_INFO").readBoolean("key", true) && BaseApplication.getInstance().getLoginBean() != null) {
			NewsBaseGuideActivity.launchGuideActivity(mContext);
		}
	}

	@Override
	public void initWidget() {
		super.initWidget();
		initStatusBar();
		jumpId = getIntent().getStringExtra("intent.parentId");
		FragmentManager manager = getSupportFragmentManager();
		FragmentTransaction transaction = manager.beginTransaction();
		// After recreation the fragment manager has already restored the fragment, so the check
		// keeps a second copy from being added.
		if (manager.findFragmentById(R.id.news_base_content_layout) == null) {
			transaction.add(R.id.news_base_content_layout,NewsMainFragment.getInstance(true,jumpId));
			transaction.commit();
		}
	}
	

	@Override
	public void onBackPressed() {
		// In full-screen video, back only exits full screen; otherwise every video is released
		// before the activity handles back.
		if (GSYVideoManager.isFullState(this)) {
			GSYVideoManager.backFromWindowFull(mContext);
		}else {
			GSYVideoManager.releaseAllVideos();
			super.onBackPressed();
		}
	}

	@Override
	protected void onDestroy() {
		super.onDestroy();
	}
	
}
