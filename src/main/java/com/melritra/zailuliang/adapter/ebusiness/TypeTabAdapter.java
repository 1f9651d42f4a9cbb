/*
 * Supplies a ViewPager with fragments taken by position from a list the caller owns. A null list
 * gives zero pages, but getItem then must not be called. FragmentStatePagerAdapter may destroy and
 * restore page state as pages leave view.
 */
package com.melritra.zailuliang.adapter.ebusiness;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentStatePagerAdapter;

import java.util.List;

public class TypeTabAdapter extends FragmentStatePagerAdapter {
    private List<Fragment> mTabFragmentList; //标签页对应的数据队列

    public TypeTabAdapter(FragmentManager fm, List<Fragment>  filterDatas) {
        super(fm);
        this.mTabFragmentList = filterDatas;
    }

    @Override
    public Fragment getItem(int position) {
        return mTabFragmentList.get(position);
    }

    @Override
    public int getCount() {
        return mTabFragmentList == null ? 0 : mTabFragmentList.size();
    }

}
