/*
 * Pages through fragments, one for each sublist of entities. Each sublist is passed to its
 * fragment as a Serializable under "merchant_type". With two or more sublists, the count is
 * Integer.MAX_VALUE and positions wrap by modulo, so swiping cycles endlessly. A single sublist
 * gives one page.
 */
package com.melritra.zailuliang.adapter.ebusiness;

import android.os.Bundle;
import android.view.ViewGroup;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentStatePagerAdapter;

import com.melritra.zailuliang.activity.ebusiness.EbussinessTemplateAutotransMenuFragment;
import com.melritra.zailuliang.data.ebusiness.EbussinessFloorModuleDataItemEntity;

import java.io.Serializable;
import java.util.List;

public class EbussinessTemplateAutotransVPagerAdapter extends FragmentStatePagerAdapter {

    private List<List<EbussinessFloorModuleDataItemEntity>> mDataList;

    public EbussinessTemplateAutotransVPagerAdapter(FragmentManager manager, List<List<EbussinessFloorModuleDataItemEntity>> fragments){
        super(manager);
        this.mDataList = fragments;
    }
    public void setmDataList(List<List<EbussinessFloorModuleDataItemEntity>> fragments){
        this.mDataList = fragments;
    }

    @Override
    public Fragment getItem(int position) {
        EbussinessTemplateAutotransMenuFragment fragment = new EbussinessTemplateAutotransMenuFragment();
        Bundle bundle = new Bundle();
        // The modulo maps the large virtual position onto a real sublist. Example: with 3
        // sublists, position 7 gives 7 % 3 = 1, the second sublist. getCount returns 0 for a null
        // or empty list, so this division is never reached with size 0.
        int pos = position % mDataList.size();
        // The cast succeeds only if the sublist's concrete class is Serializable.
        bundle.putSerializable("merchant_type", (Serializable) mDataList.get(pos));
        fragment.setArguments(bundle);
        return fragment;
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
        // Order of cases: null gives 0, size 1 gives 1, size 0 gives 0, and any larger size gives
        // Integer.MAX_VALUE.
        if(mDataList == null){
            return 0;
        }else if(mDataList.size() == 1){
            return mDataList.size();
        }else if(mDataList.size() == 0){
            return 0;
        }else {
            return Integer.MAX_VALUE;
        }
    }
}
