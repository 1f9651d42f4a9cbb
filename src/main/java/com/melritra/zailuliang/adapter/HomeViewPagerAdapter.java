/*
 * Pages a ready-made list of views in a ViewPager and shows at most eight of them. Each page's key
 * object is the view itself, so isViewFromObject compares by identity.
 */
package com.melritra.zailuliang.adapter;

import android.view.View;

import androidx.viewpager.widget.PagerAdapter;
import androidx.viewpager.widget.ViewPager;

import java.util.List;

public class HomeViewPagerAdapter extends PagerAdapter {

    List<View> viewLists;

    public HomeViewPagerAdapter(List<View> viewLists) {
        this.viewLists = viewLists;
    }

    @Override
    public int getCount() {
        // For example, 10 views give 8 pages, and entries from index 8 on are never shown.
        return viewLists.size() > 8 ? 8 : viewLists.size();//快捷入口最多八个
    }

    @Override
    public boolean isViewFromObject(View arg0, Object arg1) {
        return arg0 == arg1;
    }

    @Override
    public void destroyItem(View container, int position, Object object) {
        ((ViewPager) container).removeView(viewLists.get(position));
    }

    @Override
    public Object instantiateItem(View container, int position) {
        View view = viewLists.get(position);
        // A null entry is not added, but it is still returned as that page's key.
        if (view != null) {
            ((ViewPager) container).addView(viewLists.get(position));
        }
        return view;
    }
}
