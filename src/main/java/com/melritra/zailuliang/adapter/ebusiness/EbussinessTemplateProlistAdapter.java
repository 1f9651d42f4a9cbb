/*
 * A FragmentPagerAdapter over a list of fragments built by the caller. Each page returns the
 * stored fragment at its position.
 */
package com.melritra.zailuliang.adapter.ebusiness;

import android.view.ViewGroup;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentPagerAdapter;

import java.util.List;

public class EbussinessTemplateProlistAdapter extends FragmentPagerAdapter {

    private List<Fragment> mDataList;

    public EbussinessTemplateProlistAdapter(FragmentManager manager,List<Fragment> fragments){
        super(manager);
        this.mDataList = fragments;
    }

    @Override
    public Fragment getItem(int position) {
        // FragmentPagerAdapter calls getItem only when its FragmentManager holds no fragment for
        // this position yet. Each stored instance is therefore handed over at most once per
        // position.
        return mDataList.get(position);
    }

    @Override
    public Object instantiateItem(ViewGroup container, int position) {
        return super.instantiateItem(container, position);
    }

    @Override
    public void destroyItem(ViewGroup container, int position, Object object) {
        super.destroyItem(container, position, object);
    }

    @Override
    public int getCount() {
        return mDataList == null ? 0 : mDataList.size();
    }
}
