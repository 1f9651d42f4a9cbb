/*
 * Pages a list of shortcut groups across a fragment pager. Each inner list becomes one page, drawn
 * by a new IndexNewHomeMenuFragment that gets the group and the per-row column count through its
 * argument bundle. The page count follows the outer list size, or 0 when it is null. setmDataList
 * only swaps the reference, so the pager sees new data only after notifyDataSetChanged is called.
 */
package com.melritra.zailuliang.adapter;

import android.os.Bundle;
import android.view.ViewGroup;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentStatePagerAdapter;

import com.melritra.zailuliang.activity.fragment.IndexNewHomeMenuFragment;
import com.melritra.zailuliang.data.home.AppShortcutEntity;

import java.io.Serializable;
import java.util.List;

public class HomeShortCutAdapter extends FragmentStatePagerAdapter {

    private List<List<AppShortcutEntity>> mDataList;

    /**
     * Column count per row, passed to every page fragment under "type_colnums".
     */
    private int colnusm; //每行数

    public HomeShortCutAdapter(FragmentManager fm, List<List<AppShortcutEntity>> dataLists, int colnusm) {
        super(fm);
        this.mDataList = dataLists;
        this.colnusm = colnusm;
    }

    public List<List<AppShortcutEntity>> getmDataList() {
        return mDataList;
    }

    public void setmDataList(List<List<AppShortcutEntity>> mDataList) {
        this.mDataList = mDataList;
    }

    @Override
    public Fragment getItem(int position) {
        IndexNewHomeMenuFragment homeFragment = new IndexNewHomeMenuFragment();
        Bundle args = new Bundle();
        // The cast assumes the inner list's concrete class is Serializable, such as ArrayList; any
        // other list type throws ClassCastException here.
        args.putSerializable("merchant_type", (Serializable) mDataList.get(position));
        args.putInt("type_colnums", colnusm);
        homeFragment.setArguments(args);
        return homeFragment;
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
        return null == mDataList ? 0 : mDataList.size();
    }

}
