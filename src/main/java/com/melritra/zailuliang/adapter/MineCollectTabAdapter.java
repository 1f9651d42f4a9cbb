/*
 * Feeds a fragment list to a ViewPager as the tabs of the user's collections, and takes tab titles
 * from a fixed array by position.
 */
package com.melritra.zailuliang.adapter;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentStatePagerAdapter;

import java.util.List;

/**
 * 我的收藏适配器
 * 加载tab fragment
 */
public class MineCollectTabAdapter extends FragmentStatePagerAdapter {

    /**
     * Held by reference; a null list gives zero pages.
     */
    private List<Fragment> mTabFragmentList;

    /**
     * Titles match fragments by index, so the fragment list must not be longer than these ten
     * entries, or getPageTitle throws ArrayIndexOutOfBoundsException.
     */
    private String[] title = {"商品收藏", "电话本收藏", "资讯收藏", "房屋出租", "二手交易", "房屋出售",
            "商铺出租", "门店转让", "生意转让", "车辆"};

    public MineCollectTabAdapter(FragmentManager fm, List<Fragment> list) {
        super(fm);
        this.mTabFragmentList = list;
    }

    @Override
    public Fragment getItem(int i) {
        return mTabFragmentList.get(i);
    }

    @Override
    public int getCount() {
        return mTabFragmentList == null ? 0 : mTabFragmentList.size();
    }

    @Override
    public CharSequence getPageTitle(int position) {
        return title[position];
    }
}
