/*
 * A FragmentPagerAdapter with one page for each sublist of FindMerchantBean. Each page's fragment
 * receives its sublist as a Serializable argument under "merchant_type". The page count equals the
 * number of sublists, with no wrapping.
 */
package com.melritra.zailuliang.adapter.ebusiness;

import android.os.Bundle;
import android.view.ViewGroup;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentPagerAdapter;

import com.melritra.zailuliang.activity.ebusiness.EbussinessTemplateBussinesslistMenuFragment;
import com.melritra.zailuliang.data.find.FindMerchantBean;

import java.io.Serializable;
import java.util.List;

public class EbussinessTemplateBussinesslistAdapter extends FragmentPagerAdapter {

    private List<List<FindMerchantBean>> mDataList;

    public EbussinessTemplateBussinesslistAdapter(FragmentManager manager,List<List<FindMerchantBean>> fragments){
        super(manager);
        this.mDataList = fragments;
    }

    public List<List<FindMerchantBean>> getmDataList() {
        return mDataList;
    }

    public void setmDataList(List<List<FindMerchantBean>> fragments){
        // Only swaps the reference. The caller must call notifyDataSetChanged. Fragments already
        // created by FragmentPagerAdapter keep the arguments they were built with.
        this.mDataList = fragments;
    }

    @Override
    public Fragment getItem(int position) {
        EbussinessTemplateBussinesslistMenuFragment fragment = new EbussinessTemplateBussinesslistMenuFragment();
        Bundle bundle = new Bundle();
        // The position indexes the sublist directly. The cast needs a list class that is
        // Serializable.
        bundle.putSerializable("merchant_type", (Serializable) mDataList.get(position));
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
        // A null list yields no pages.
        return mDataList == null ? 0 : mDataList.size();
    }
}
