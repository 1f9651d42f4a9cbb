/*
 * Backs a ViewPager of images with one InfoImagesItemFragment per string in the list, passing the
 * string under the "image_value" argument key. FragmentStatePagerAdapter creates pages through
 * getItem, and it saves and destroys fragments for pages that go out of range. The three overrides
 * at the end only delegate to that base behaviour.
 */
package com.melritra.zailuliang.adapter.news;

import android.os.Bundle;
import android.view.ViewGroup;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentStatePagerAdapter;

import com.melritra.zailuliang.activity.fragment.InfoImagesItemFragment;

import java.util.List;

public class InfoImagesAdapter extends FragmentStatePagerAdapter {
    private List<String> imagesList;

    public InfoImagesAdapter(FragmentManager fm, List<String> imagesList) {
        super(fm);
        this.imagesList = imagesList;
    }

    @Override
    public Fragment getItem(int i) {
        InfoImagesItemFragment mFragment = new InfoImagesItemFragment();
        Bundle mBundle = new Bundle();
        // The string travels in the fragment's arguments rather than a constructor, so it survives
        // when the FragmentManager recreates the fragment.
        mBundle.putString("image_value", imagesList.get(i));
        mFragment.setArguments(mBundle);
        return mFragment;
    }

    @Override
    public int getCount() {
        return imagesList == null ? 0 : imagesList.size();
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
    public int getItemPosition(Object object) {
        return super.getItemPosition(object);
    }
}
