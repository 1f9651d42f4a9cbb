/*
 * Pages a fixed list of fragments, returning the fragment at each index from the list passed in
 * and titling pages from a two-entry array.
 */
package com.melritra.zailuliang.adapter.recruit;

import android.view.ViewGroup;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentStatePagerAdapter;

import java.util.List;

public class RecruitBuyServiceTabAdapter extends FragmentStatePagerAdapter {

	private List<Fragment> pagerList;
	private String[] name={"普通购买","套餐购买"};

	public RecruitBuyServiceTabAdapter(FragmentManager fm, List<Fragment> paperList) {
		super(fm);
		this.pagerList = paperList;
	}


	public Fragment getItem(int position) {


        return pagerList.get(position);
	}

	@Override
	public int getCount() {
        if(null == pagerList){
            return 0;
        }else {
            return pagerList.size();
        }
	}

    @Override
    public void destroyItem(ViewGroup container, int position, Object object) {
    }

	@Override
	public CharSequence getPageTitle(int position) {
		// Titles exist for positions 0 and 1 only; a third page would throw
		// ArrayIndexOutOfBoundsException here.
		return name[position];
	}
}
