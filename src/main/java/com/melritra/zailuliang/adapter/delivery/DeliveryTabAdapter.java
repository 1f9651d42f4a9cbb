/*
 * Supplies a ViewPager with caller-built fragments and their tab titles. The page count comes from
 * the title array, and each position indexes both the title array and the fragment list, so the
 * list needs at least as many entries as there are titles.
 */
package com.melritra.zailuliang.adapter.delivery;

import android.view.ViewGroup;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentStatePagerAdapter;

import java.util.List;

public class DeliveryTabAdapter extends FragmentStatePagerAdapter {
    private String[] tabTitleArray;
    private List<Fragment> mFragmentList;
    public DeliveryTabAdapter(FragmentManager fm, String[] title, List<Fragment> fragmentList) {
        super(fm);
        tabTitleArray=title;
        mFragmentList=fragmentList;
    }

    @Override
    public Fragment getItem(int position) {
        Fragment fragment = mFragmentList.get(position);
        return fragment;
    }

    @Override
    public int getCount() {
        return tabTitleArray== null ? 0 : tabTitleArray.length;
    }

    @Override
    public CharSequence getPageTitle(int position) {
        return tabTitleArray[position];
    }

    /**
     * Leaving out the superclass call keeps each page's fragment in place when its page leaves the
     * retained range.
     */
    @Override
    public void destroyItem(ViewGroup container, int position, Object object) {
        // 不销毁页面
    }
}
