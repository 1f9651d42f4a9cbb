/*
 * Pairs a fragment list with a title array by index; the page count follows the fragment list
 * alone.
 */
package com.melritra.zailuliang.adapter.forum;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentPagerAdapter;

import java.util.List;

/**
 * 带标题的 tab 页适配器（达人榜、我的发帖/回复、我的好友等），标题与 Fragment 按下标一一对应
 */
public class ForumMasterTabsAdapter extends FragmentPagerAdapter {

    private List<Fragment> mFragmentList;
    private String[] mTitles;

    public ForumMasterTabsAdapter(FragmentManager fm, List<Fragment> fragmentList, String[] titles) {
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
        // Titles past the array's end come back null; for example, 3 fragments with 2 titles leave
        // the third tab blank, and a null array leaves every tab blank.
        return mTitles != null && position < mTitles.length ? mTitles[position] : null;
    }
}
