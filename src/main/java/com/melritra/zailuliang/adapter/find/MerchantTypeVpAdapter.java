/*
 * Supplies a caller-set list of fragments as ViewPager pages, showing zero pages until
 * setFragmentData is called.
 */
package com.melritra.zailuliang.adapter.find;

import android.view.ViewGroup;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentStatePagerAdapter;

import java.util.List;

public class MerchantTypeVpAdapter extends FragmentStatePagerAdapter {

    private List<Fragment> fragmentsList;
    public MerchantTypeVpAdapter(FragmentManager fm) {
        super(fm);
    }

    /**
     * Replaces the list without notifying, so call notifyDataSetChanged afterwards.
     */
    public void setFragmentData(List<Fragment> fragmentsList){
        this.fragmentsList = fragmentsList;
    }

    @Override
    public Fragment getItem(int position) {
        return fragmentsList.get(position);
    }

    @Override
    public int getCount() {
        return fragmentsList == null ? 0 : fragmentsList.size();
    }

    @Override
    public void destroyItem(ViewGroup container, int position, Object object) {
        super.destroyItem(container, position, object);
    }

    @Override
    public int getItemPosition(Object object) {
        // POSITION_NONE makes every page be destroyed and rebuilt on notifyDataSetChanged, so a
        // replaced list is shown.
        return POSITION_NONE;
    }

}
