/*
 * Hands a caller-supplied list of fragments to a ViewPager by index, so page n is the list's entry
 * n; a null list gives a count of 0 and no pages.
 */
package com.melritra.zailuliang.adapter.find;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentPagerAdapter;

import java.util.List;

/**
 * 动态页的两页切换：下标 0 为商家页，1 为我的页，由标题栏的单选按钮与滑动联动
 */
public class MerchantDynamicAdapter extends FragmentPagerAdapter {

    private List<Fragment> mFragmentList;

    public MerchantDynamicAdapter(FragmentManager fm, List<Fragment> fragmentList) {
        super(fm);
        this.mFragmentList = fragmentList;
    }

    @Override
    public Fragment getItem(int position) {
        return mFragmentList.get(position);
    }

    @Override
    public int getCount() {
        return mFragmentList == null ? 0 : mFragmentList.size();
    }
}
