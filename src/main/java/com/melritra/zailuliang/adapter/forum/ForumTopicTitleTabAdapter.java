/*
 * Backs a two-page tab pager: pages come from the given fragment list and titles from a fixed
 * two-entry array.
 */
package com.melritra.zailuliang.adapter.forum;

import android.view.ViewGroup;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentPagerAdapter;

import java.util.List;

public class ForumTopicTitleTabAdapter extends FragmentPagerAdapter {
    private List<Fragment> topicTabFragmentList;
    private String[] topicNameTab = new String[]{"最新", "最赞"};

    public ForumTopicTitleTabAdapter(FragmentManager fm, List<Fragment> fragmentList) {
        super(fm);
        this.topicTabFragmentList = fragmentList;
    }

    @Override
    public Fragment getItem(int position) {
        return topicTabFragmentList.get(position);
    }

    @Override
    public int getCount() {
        // The count follows the title array, not the list, so the fragment list must hold at least
        // two fragments or getItem throws.
        return topicNameTab.length;
    }

    @Override
    public void destroyItem(ViewGroup container, int position, Object object) {
        // Only delegates to FragmentPagerAdapter, which detaches the fragment rather than
        // destroying it.
        super.destroyItem(container, position, object);
    }

    @Override
    public Object instantiateItem(ViewGroup container, int position) {
        return super.instantiateItem(container, position);
    }

    @Override
    public CharSequence getPageTitle(int position) {
        return topicNameTab[position];
    }
}
