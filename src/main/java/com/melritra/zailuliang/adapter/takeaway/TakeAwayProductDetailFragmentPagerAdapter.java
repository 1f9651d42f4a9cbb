/*
 * Serves one product fragment per page from the caller's list, or no pages for a null list.
 * Because this is a state pager, getItem is called again when a page comes back into range, and it
 * returns the same list entry each time.
 */
package com.melritra.zailuliang.adapter.takeaway;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentStatePagerAdapter;

import java.util.List;

/**
 * 外卖商品详情左右翻页：一个商品一页。商品可能很多，划走的页面只保留状态。
 */
public class TakeAwayProductDetailFragmentPagerAdapter extends FragmentStatePagerAdapter {

    private List<Fragment> mFragmentList;

    public TakeAwayProductDetailFragmentPagerAdapter(FragmentManager fm, List<Fragment> fragmentList) {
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
