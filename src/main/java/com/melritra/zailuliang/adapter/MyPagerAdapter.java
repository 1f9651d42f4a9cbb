/*
 * Serves one pager page per fragment in the given list, in list order, handing the pager the
 * list's own fragment for each position.
 */
package com.melritra.zailuliang.adapter;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentPagerAdapter;

import java.util.List;

/**
 * 通用的 Fragment 页适配器：按传入列表的顺序一页一个 Fragment。
 * 页面以 "android:switcher:" 标记留在 FragmentManager 里，调用者据此找回已有的 Fragment。
 */
public class MyPagerAdapter extends FragmentPagerAdapter {

    private List<Fragment> mFragmentList;

    public MyPagerAdapter(FragmentManager fm, List<Fragment> fragmentList) {
        super(fm);
        this.mFragmentList = fragmentList;
    }

    @Override
    public Fragment getItem(int position) {
        return mFragmentList.get(position);
    }

    @Override
    public int getCount() {
        // A null list gives zero pages; getItem has no null guard, so it relies on the pager
        // asking only for positions below this count.
        return mFragmentList == null ? 0 : mFragmentList.size();
    }
}
