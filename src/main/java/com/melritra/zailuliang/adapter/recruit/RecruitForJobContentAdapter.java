/*
 * Supplies the caller's job-seeker fragments to a ViewPager in list order, with each tab title
 * taken from a fixed three-entry array. The fragment list is read on every getItem and getCount
 * call, so the caller owns it.
 */
package com.melritra.zailuliang.adapter.recruit;

import android.view.ViewGroup;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentStatePagerAdapter;

import java.util.List;

/**
 * description ：找工作 fragment
 */

public class RecruitForJobContentAdapter extends FragmentStatePagerAdapter {

	private List<Fragment> pagerList;

	/**
	 * Tab titles in page order; getPageTitle indexes this array directly, so a pager list longer
	 * than three throws ArrayIndexOutOfBoundsException when the fourth title is requested.
	 */
	private String name[] = { "感兴趣的职位", "我的申请记录", "我收藏的职位" };

	public RecruitForJobContentAdapter(FragmentManager fm, List<Fragment> pagerList) {
		super(fm);
		this.pagerList = pagerList;
	}

	@Override
	public Fragment getItem(int position) {
		return pagerList.get(position);
	}

	@Override
	public int getCount() {

		return null == pagerList ? 0 : pagerList.size();
	}


	@Override
	public CharSequence getPageTitle(int position) {
		return name[position];
	}

	/*
	 * {非 Javadoc}
	 * @see androidx.fragment.app.FragmentStatePagerAdapter#destroyItem(android.view.ViewGroup, int, java.lang.Object)
	 */
	@Override
	public void destroyItem(ViewGroup container, int position, Object object) {
		// pages are kept alive instead of being destroyed
	}
}
