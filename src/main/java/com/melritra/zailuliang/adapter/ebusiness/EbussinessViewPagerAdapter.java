/*
 * Pages a ViewPager through a list of views built beforehand: each page is a view from the list,
 * added to the container when shown and removed when destroyed.
 */
package com.melritra.zailuliang.adapter.ebusiness;

import android.view.View;
import android.view.ViewGroup;

import androidx.viewpager.widget.PagerAdapter;

import java.util.List;

public class EbussinessViewPagerAdapter extends PagerAdapter {

    private List<View> mListViews;

    public EbussinessViewPagerAdapter(List<View> mListViews) {
        this.mListViews = mListViews;// 构造方法，参数是我们的页卡，这样比较方便。
    }

    @Override
    public void destroyItem(ViewGroup container, int position, Object object) {
        container.removeView(mListViews.get(position));// 删除页卡
    }


    @Override
    public Object instantiateItem(ViewGroup container, int position) {    //这个方法用来实例化页卡
        container.addView(mListViews.get(position), 0);//添加页卡
        // Returning the view itself as the page key is what lets isViewFromObject match by
        // identity.
        return mListViews.get(position);
    }

    @Override
    public int getCount() {
        return mListViews.size();//返回页卡的数量
    }

    @Override
    public boolean isViewFromObject(View view, Object object) {
        return view == object;
    }
}
