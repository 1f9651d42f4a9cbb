/*
 * Hosts four BatteryMyReleaseFragment pages in a ViewPager linked to a TabLayout that uses custom
 * tab views. initData reads the two colours, builds the fragment list and then builds the tabs. A
 * page-change listener moves the highlight (coloured title plus visible img_title bar) from the
 * tab index held in current to the newly selected tab. Views are bound with ButterKnife in
 * setRootView and released in onDestroy.
 */
package com.melritra.zailuliang.activity.battery;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.viewpager.widget.ViewPager;

import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.google.android.material.tabs.TabLayout;
import com.melritra.zailuliang.R;
import com.melritra.zailuliang.adapter.delivery.DeliveryTabAdapter;
import com.melritra.zailuliang.base.BaseTitleBarActivity;
import com.melritra.zailuliang.utils.SkinUtils;

import java.util.ArrayList;
import java.util.List;

/**
 * 介绍：我的发布
 **/
public class BatteryMyReleaseActivity extends BaseTitleBarActivity {
    /**
     * Assigned by the binding created in setRootView and set back to null on unbind, so it is
     * usable only between setRootView and onDestroy.
     */
    TabLayout tabLayout;
    ViewPager viewPager;
    View tabLineView;
    private Fragment allFragment, endFragment,procesFragment,terminatedFragment;
    private List<Fragment> mFragmentList = new ArrayList<>();
    private List<View> mTabViews = new ArrayList<>();
    /**
     * Index of the highlighted tab. It starts at 0 because initTab highlights tab 0 first, and
     * onPageSelected uses it to find the tab to un-highlight.
     */
    private int current = 0;
    private int mPrimaryColor, mDescribeColor;
    private Unbinder mUnbinder;

    @Override
    public void setRootView() {
        setContentView(R.layout.battery_history_bill_activity);
        // Binding must come after setContentView because the views are looked up in the layout
        // just set. The unbinder is kept for onDestroy.
        mUnbinder = ButterKnife.bind(this);
    }

    @Override
    public void LoadingFarlureClickCallBack() {

    }

    @Override
    public void initData() {
        super.initData();
        setTitle(getResources().getString(R.string.published_task_str));

        // Both colours are read before initTab runs, because the tab views are coloured from them.
        mPrimaryColor = SkinUtils.getInstance().getThemeColor();
        mDescribeColor = mContext.getResources().getColor(R.color.base_txt_one_color);
        // Fragments are added first because the adapter built in initTab is given mFragmentList.
        addFragment();
        initTab();
    }

    private void addFragment() {
        // List order decides page order: index 0 gets type 1, index 1 type 0, index 2 type 2 and
        // index 3 type 3, so the type sent to the server does not follow page position.
        allFragment = BatteryMyReleaseFragment.getInstance(1);
        procesFragment = BatteryMyReleaseFragment.getInstance(0);
        endFragment = BatteryMyReleaseFragment.getInstance(2);
        terminatedFragment = BatteryMyReleaseFragment.getInstance(3);
        mFragmentList.add(allFragment);
        mFragmentList.add(procesFragment);
        mFragmentList.add(endFragment);
        mFragmentList.add(terminatedFragment);
    }

    private void initTab() {
        // Titles pair with mFragmentList by index, so the two must keep the same length and order.
        String[] mTitles = new String[]{"进行中","待审核","已结束","已终止"};
        DeliveryTabAdapter mAdapter = new DeliveryTabAdapter(getSupportFragmentManager(), mTitles, mFragmentList);
        viewPager.setAdapter(mAdapter);
        // getTabAt(i) below relies on this call having already created the tabs from the adapter.
        tabLayout.setupWithViewPager(viewPager);
        for (int i = 0; i < mTitles.length; i++) {
            View tabitem = LayoutInflater.from(BatteryMyReleaseActivity.this).inflate(R.layout.battery_history_bill_tab_item, null);
            TextView tv_title = (TextView) tabitem.findViewById(R.id.txt_title);
            tv_title.setText(mTitles[i]);
            View img_title = tabitem.findViewById(R.id.img_title);
            img_title.setBackgroundColor(mPrimaryColor);
            // Only tab 0 starts highlighted, which matches the initial current = 0. The other tabs
            // keep the layout's default look.
            if (i == 0) {
                img_title.setVisibility(View.VISIBLE);
                tv_title.setTextColor(mPrimaryColor);
            }
            tabLayout.getTabAt(i).setCustomView(tabitem);
            mTabViews.add(tabitem);
        }

        viewPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

            }

            @Override
            public void onPageSelected(int position) {
                if (mTabViews == null) {
                    return;
                }
                ((TextView) (mTabViews.get(current)).findViewById(R.id.txt_title)).setTextColor(mDescribeColor);
                (mTabViews.get(current)).findViewById(R.id.img_title).setVisibility(View.GONE);
                ((TextView) mTabViews.get(position).findViewById(R.id.txt_title)).setTextColor(mPrimaryColor);
                (mTabViews.get(position)).findViewById(R.id.img_title).setVisibility(View.VISIBLE);
                // This must run after the recolouring; if it did not, the next selection would
                // reset the wrong tab.
                current = position;
            }

            @Override
            public void onPageScrollStateChanged(int state) {

            }
        });
    }


    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Clears the bound view fields. A second unbind on the same binding throws
        // IllegalStateException.
        mUnbinder.unbind();
    }
}
