/*
 * Pairs a list of fragments with a parallel array of tab titles by index, giving one pager page
 * per fragment.
 */
package com.melritra.zailuliang.adapter;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentPagerAdapter;

import java.util.List;

/**
 * 一元购参与记录的 tab 页：全部、进行中、已揭晓，标题与 Fragment 按下标一一对应
 */
public class OneShoppingORecordTabsAdapter extends FragmentPagerAdapter {

    private List<Fragment> mFragmentList;
    private String[] mTitles;

    public OneShoppingORecordTabsAdapter(FragmentManager fm, List<Fragment> fragmentList, String[] titles) {
        super(fm);
        this.mFragmentList = fragmentList;
        this.mTitles = titles;
    }

    @Override
    public Fragment getItem(int position) {
        return mFragmentList.get(position);
    }

    @Override
    public int getCount() {
        return mFragmentList == null ? 0 : mFragmentList.size();
    }

    @Override
    public CharSequence getPageTitle(int position) {
        // A missing title array or a position past its end gives a null title instead of throwing;
        // for example, three fragments and two titles leave the third tab untitled.
        return mTitles != null && position < mTitles.length ? mTitles[position] : null;
    }
}
