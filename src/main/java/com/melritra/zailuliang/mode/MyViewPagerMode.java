/*
 * Drives a fragment ViewPager with a circle indicator and can auto-advance it every three seconds
 * on a background thread. initViewPager installs a new MyPagerAdapter for the list and hides the
 * indicator for a single page. startLoop needs that list set first; it posts page changes to the
 * UI thread, wrapping from the last page to the first. stopLoop clears the flag the loop thread
 * checks.
 */
package com.melritra.zailuliang.mode;

import android.app.Activity;
import android.view.View;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.viewpager.widget.ViewPager;

import com.melritra.zailuliang.adapter.MyPagerAdapter;

import java.util.List;

import me.relex.circleindicator.CircleIndicator;

/**
 * MyViewPager的操作类
 */
public class MyViewPagerMode {

	private ViewPager mViewpager;
	private CircleIndicator mCircleIndicator;

	private List<Fragment> mFragmentList;
	private FragmentManager fm;

	private Activity mContext;
	/**
	 * Read and written from both the UI thread and the loop thread, hence volatile.
	 */
	private volatile boolean mIsRunning = false; //用于标记 子线程 是否在运行
	private volatile Thread mLoopThread;

	public MyViewPagerMode(Activity mContext,FragmentManager fm,ViewPager mViewpager,CircleIndicator mCircleIndicator){
		this.mContext = mContext;
		this.fm = fm;
		this.mViewpager = mViewpager;
		this.mCircleIndicator = mCircleIndicator;
	}

	/**
	 * 加载 ViewPager
	 *
	 * @param fragmentList  Fragment的集合
	 */
	public void initViewPager(List<Fragment> fragmentList) {
		mFragmentList = fragmentList;
		// The list is stored even when this step is skipped; the adapter is only replaced for a
		// non-empty list while no loop is running.
		if (fragmentList != null && !fragmentList.isEmpty() && !mIsRunning) {
			if(fragmentList.size() == 1){
				mCircleIndicator.setVisibility(View.GONE);
			}else{
				mCircleIndicator.setVisibility(View.VISIBLE);
			}

			MyPagerAdapter mPagerAdapter = new MyPagerAdapter(fm,fragmentList);

			mViewpager.setAdapter(mPagerAdapter);

			mCircleIndicator.setViewPager(mViewpager);
		}
	}

	/**
	 * 根据position获取对应位置的Fragment
	 * @param position  指定的position
	 * @param fragment  根据position初始化后的Fragment
	 * @return 已存在的Fragment,不存在时返回传入的fragment
	 */
	public Fragment instantiateFragment(int position,Fragment fragment){
		// Builds the tag in the format FragmentPagerAdapter gives the fragments it adds, so a
		// fragment already created for this position is found and returned instead of the new one.
		String tag = "android:switcher:" + mViewpager.getId() + ":" + position;
		Fragment instantiateFragment = fm.findFragmentByTag(tag);
		return instantiateFragment != null ?instantiateFragment:fragment;
	}

	//使得ViewPager循环滑动起来

	/**
	 * 开启轮询指定位置的Fragment
	 */
	public void startLoop() {
		// Does nothing if a loop already runs or there are no fragments.
		if (!mIsRunning && mFragmentList != null && !mFragmentList.isEmpty()) {
			mIsRunning = true;
			mLoopThread = new Thread() {
				@Override
				public void run() {
					// Runs until the flag is cleared or a newer loop thread replaces this one in
					// mLoopThread.
					while (mIsRunning && mLoopThread == this) {
						//子线程中,通过runOnUiThread回到主线程修改UI
						mContext.runOnUiThread(new Runnable() { // runOnUiThread是Activity中的方法,实质: handler.post(runnable)

							@Override
							public void run() {
								// Wraps around: with 3 fragments, from item 2 the next step goes
								// back to 0.
								if(mViewpager.getCurrentItem() + 1 >=  mFragmentList.size() ){ //滑到了最后一张图片
									mViewpager.setCurrentItem(0);
								}else{
									mViewpager.setCurrentItem(mViewpager.getCurrentItem() + 1);
								}
							}
						});
						try {
							// stopLoop only clears the flag, so the thread ends after finishing
							// this sleep; an interrupt is printed and the loop goes on.
							Thread.sleep(3000);
						} catch (InterruptedException e) {
							e.printStackTrace();
						}
					}
				}
			};
			mLoopThread.start();
		}
	}

	/**
	 * 停止ViewPager轮询
	 */
	public void stopLoop() {
		mIsRunning = false;
	}

}
