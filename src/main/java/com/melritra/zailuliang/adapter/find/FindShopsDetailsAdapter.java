/*
 * Feeds a view pager with one FindShopAdItemFragment per image string. Each page receives its own
 * image, the full array and its index as fragment arguments, and the page count is the array's
 * length.
 */
package com.melritra.zailuliang.adapter.find;

import android.os.Bundle;
import android.view.ViewGroup;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentStatePagerAdapter;

import com.melritra.zailuliang.activity.fragment.FindShopAdItemFragment;

public class FindShopsDetailsAdapter extends FragmentStatePagerAdapter {
    private String[] mImages;

    public FindShopsDetailsAdapter(FragmentManager fm, String[] images) {
        super(fm);
        this.mImages = images;
    }

    public String[] getmImages() {
        return mImages;
    }

    /**
     * Replaces the array that later getItem and getCount calls read.
     */
    public void setmImages(String[] mImages) {
        this.mImages = mImages;
    }

    @Override
    public Fragment getItem(int position) {
        //初始化Fragment并调用传参数方法
        FindShopAdItemFragment imgFragment = new FindShopAdItemFragment();
        Bundle args = new Bundle();
        // Each page is built fresh when the pager asks for it. For example, position 2 of a
        // four-entry array gets mImages[2], all four strings and the index 2 under the keys below.
        args.putString("find_ad_imgs", mImages[position]);
        args.putStringArray("find_ads", mImages);
        args.putInt("ads_position",position);
        imgFragment.setArguments(args);
        return imgFragment;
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
        return mImages.length;
    }


}
