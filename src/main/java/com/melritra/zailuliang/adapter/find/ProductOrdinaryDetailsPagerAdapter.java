/*
 * Supplies the product detail pager with fragments straight from the caller's list, in list order,
 * so that order fixes which tab each page lands under; a null list yields no pages, and page
 * titles stay at the base class default.
 */
package com.melritra.zailuliang.adapter.find;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentPagerAdapter;

import java.util.List;

/**
 * 商品详情的分页（商品、详情、评论）。不给标题：调用者在 setupWithViewPager 之后自己设置 tab 文字。
 */
public class ProductOrdinaryDetailsPagerAdapter extends FragmentPagerAdapter {

    private List<Fragment> mFragmentList;

    public ProductOrdinaryDetailsPagerAdapter(FragmentManager fm, List<Fragment> fragmentList) {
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
