/*
 * Serves pages from the caller's fragment list like a plain state pager adapter. The difference is
 * getItemPosition, which makes notifyDataSetChanged rebuild every page from the current list.
 */
package com.melritra.zailuliang.adapter.ebusiness;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentStatePagerAdapter;

import java.util.List;

public class TypeTabRefreshAdapter extends FragmentStatePagerAdapter {
    private List<Fragment>  mTabFragmentList; //标签页对应的数据队列

    public TypeTabRefreshAdapter(FragmentManager fm, List<Fragment>  filterDatas) {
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

    @Override
    public int getItemPosition(Object object) {
        // POSITION_NONE marks every existing page as removed on each notify. The list's current
        // contents then show up, but every page is recreated.
        return POSITION_NONE;
    }

}
