/*
 * Gives the shop info pager its fragments from the caller's list by index, so the list order must
 * match the tab order; a null list gives a count of 0.
 */
package com.melritra.zailuliang.adapter.takeaway;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentPagerAdapter;

import java.util.List;

/**
 * 外卖店铺信息页的两页：0 为评价，1 为商家，与顶部 tab 的下标一致
 */
public class TakeAwayMode2InfoAdapter extends FragmentPagerAdapter {

    private List<Fragment> mFragmentList;

    public TakeAwayMode2InfoAdapter(FragmentManager fm, List<Fragment> fragmentList) {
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
