/*
 * Backs a fragment pager that saves the state of pages it removes; the page count follows the
 * fragment list and the titles come from a separate array.
 */
package com.melritra.zailuliang.adapter.forum;

import android.view.ViewGroup;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentStatePagerAdapter;

import java.util.List;

public class MyMoneyTitleTabAdapter extends FragmentStatePagerAdapter {
    private List<Fragment> mList;
    private String[] mTabTitleArr;

    public MyMoneyTitleTabAdapter(FragmentManager fm, List<Fragment> list, String[] tabTitle) {
        super(fm);
        this.mList = list;
        this.mTabTitleArr = tabTitle;
    }

    @Override
    public Fragment getItem(int position) {
        return mList.get(position);
    }

    @Override
    public int getCount() {
        // A null list gives zero pages.
        return mList == null ? 0 : mList.size();
    }

    @Override
    public void destroyItem(ViewGroup container, int position, Object object) {
        super.destroyItem(container, position, object);
    }

    @Override
    public Object instantiateItem(ViewGroup container, int position) {
        return super.instantiateItem(container, position);
    }

    @Override
    public CharSequence getPageTitle(int position) {
        // Pages past the end of the title array reuse its last title. Example: 3 fragments and 2
        // titles give page 2 the title at index 1. An empty title array makes the index -1 and
        // throws.
        if (position >= mTabTitleArr.length) {
            return mTabTitleArr[mTabTitleArr.length - 1];
        } else {
            return mTabTitleArr[position];
        }

    }
}
