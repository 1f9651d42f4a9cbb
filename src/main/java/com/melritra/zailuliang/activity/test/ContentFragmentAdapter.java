/*
 * Backs a FragmentPagerAdapter with a plain list of fragments: the page at a position is the
 * fragment at that list index, and the page count is the list size, so pages can only be added
 * through the Holder before the adapter is built.
 */
package com.melritra.zailuliang.activity.test;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentPagerAdapter;

import java.util.ArrayList;
import java.util.List;

/**
 * Pages of fragments in the order they were added. Built through Holder: add() each page, then set()
 * gives the adapter.
 */
public class ContentFragmentAdapter extends FragmentPagerAdapter {

    /**
     * This is the Holder's own list, passed in without copying, so an add() on the Holder after
     * set() also changes what this adapter reports.
     */
    private final List<Fragment> fragments;

    private ContentFragmentAdapter(FragmentManager fm, List<Fragment> fragments) {
        super(fm);
        this.fragments = fragments;
    }

    @Override
    public Fragment getItem(int position) {
        return fragments.get(position);
    }

    @Override
    public int getCount() {
        return fragments.size();
    }

    public static class Holder {
        private final FragmentManager manager;
        private final List<Fragment> fragments = new ArrayList<>();

        public Holder(FragmentManager manager) {
            this.manager = manager;
        }

        public Holder add(Fragment fragment) {
            fragments.add(fragment);
            return this;
        }

        /**
         * Each call builds a new adapter over the same shared list.
         */
        public ContentFragmentAdapter set() {
            return new ContentFragmentAdapter(manager, fragments);
        }
    }
}
