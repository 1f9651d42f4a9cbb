/*
 * Pager adapter that creates one page for each inner list in mDataList. Each page is a new
 * FindSocailMainGZPostTypeItemFragment that receives its list in its arguments.
 * FragmentStatePagerAdapter calls getItem only when a page has no live or saved fragment, and it
 * saves and destroys the state of pages that go off screen.
 */
package com.melritra.zailuliang.adapter.forum;

import android.os.Bundle;
import android.view.ViewGroup;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentStatePagerAdapter;

import com.melritra.zailuliang.activity.forum.FindSocailMainGZPostTypeItemFragment;
import com.melritra.zailuliang.data.home.AppForumCategoryEntity;

import java.util.ArrayList;
import java.util.List;

/**
 * @类 名： ForumSocailMainGZPostTypeAdapter
 * 关注的帖子
 */
public class ForumSocailMainGZPostTypeAdapter extends FragmentStatePagerAdapter{

    private List<ArrayList<AppForumCategoryEntity>> mDataList;

    public ForumSocailMainGZPostTypeAdapter(FragmentManager fm, List<ArrayList<AppForumCategoryEntity>> GZDataList) {
        super(fm);
        this.mDataList = GZDataList;
    }

    @Override
    public Fragment getItem(int position) {
        FindSocailMainGZPostTypeItemFragment fragment = new FindSocailMainGZPostTypeItemFragment();
        Bundle bundle = new Bundle();
        // The list is passed through the arguments Bundle so it is kept when the fragment is
        // re-created from saved state.
        bundle.putParcelableArrayList("GZ_DATALIST",mDataList.get(position));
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
        // A null list gives 0 pages.
        return mDataList == null ? 0 : mDataList.size();
    }
}
