/*
 * Supplies two fixed pages to a ViewPager through FragmentPagerAdapter, titled from topicNameTab
 * and backed by the fragments the caller passes in.
 */
package com.melritra.zailuliang.adapter.forum;

import android.view.ViewGroup;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentPagerAdapter;

import java.util.List;

public class ForumMyHomePageTitleTabAdapter extends FragmentPagerAdapter {

    private String[] topicNameTab = new String[]{"动态", "资料"};
    private List<Fragment> topicTabFragmentList;
    public ForumMyHomePageTitleTabAdapter(FragmentManager fm, List<Fragment> topicTabFragmentList) {
        super(fm);
        this.topicTabFragmentList = topicTabFragmentList;
    }

    @Override
    public Fragment getItem(int position) {
        return topicTabFragmentList.get(position);
    }

    @Override
    public int getCount() {
        // The count comes from the titles, not the fragment list, so that list needs at least two
        // fragments. Any extra fragments are never shown.
        return topicNameTab.length;
    }

    /**
     * 销毁页面
     */
    @Override
    public void destroyItem(ViewGroup container, int position, Object object) {

        // Defers to the superclass, which detaches the fragment rather than removing it.
        super.destroyItem(container, position, object);
    }

    /**
     * 初始化页面
     */
    @Override
    public Object instantiateItem(ViewGroup container, int position) {

        // Defers to the superclass, which reuses a fragment already held by the FragmentManager
        // for this position before it calls getItem.
        return super.instantiateItem(container,position);
    }

    @Override
    public CharSequence getPageTitle(int position) {
        return topicNameTab[position];
    }
}
