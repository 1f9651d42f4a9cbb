/*
 * Shows the purchase records in two tabs, each a RecruitBuyServiceRecrodFragment whose arguments
 * carry type 0 or 1 under RECRUIT_SERVICE_RECROD_TYPE. setRootView sets the layout and binds the
 * views through ButterKnife before initWidget uses them. initWidget fills the fragment list, wraps
 * it in the adapter, and attaches the tab bar to the pager last. onDestroy releases the bindings.
 */
package com.melritra.zailuliang.activity.recruit;

import android.os.Bundle;

import androidx.fragment.app.Fragment;
import androidx.viewpager.widget.ViewPager;

import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.google.android.material.tabs.TabLayout;
import com.melritra.zailuliang.R;
import com.melritra.zailuliang.adapter.recruit.RecruitBuyServiceTabAdapter;
import com.melritra.zailuliang.base.BaseTitleBarActivity;
import com.melritra.zailuliang.utils.ThemeColorUtils;

import java.util.ArrayList;
import java.util.List;

/**
 * 招聘服务购买记录
 */

public class RecruitBuyServiceRecrodActivity extends BaseTitleBarActivity {

    /**
     * Argument key that the fragment reads in onAttach to pick its record type.
     */
    public static final String RECRUIT_SERVICE_RECROD_TYPE = "service_recrod_type";
    /**
     * Package-visible so the binding class can assign it; set during setRootView and null again
     * after unbind.
     */
    TabLayout recruitBuyServiceTb; //内容选择布局
    ViewPager recruitBuyServiceVp; //内容布局

    private List<Fragment> mBuyServiceRecordList;

    private RecruitBuyServiceTabAdapter mBuyServiceAdapter;

    private Unbinder mUnbinder;

    @Override
    public void setRootView() {
        setContentView(R.layout.recruit_activity_buy_service_recrod_layout);
        // Kept so onDestroy can clear the view fields that this bind call assigned.
        mUnbinder = ButterKnife.bind(this);
    }

    @Override
    public void initWidget() {
        super.initWidget();
        setTitle("服务购买记录");
        // Must exist before addFragment runs, because addFragment appends to it.
        mBuyServiceRecordList = new ArrayList<>();

        ThemeColorUtils.setContentTabLayoutColor(recruitBuyServiceTb);
        addFragment();
        mBuyServiceAdapter = new RecruitBuyServiceTabAdapter(getSupportFragmentManager(), mBuyServiceRecordList);

        recruitBuyServiceVp.setAdapter(mBuyServiceAdapter);
        // With two pages, a limit of 2 keeps both fragments alive while switching tabs.
        recruitBuyServiceVp.setOffscreenPageLimit(2);

        recruitBuyServiceTb.setupWithViewPager(recruitBuyServiceVp);
    }

    /**
     * 添加Fragment
     */
    private void addFragment() {
        // Tab order follows add order: type 0 is the first tab and type 1 the second.
        RecruitBuyServiceRecrodFragment fragment1 = new RecruitBuyServiceRecrodFragment();
        Bundle bundle1 = new Bundle();
        bundle1.putInt(RECRUIT_SERVICE_RECROD_TYPE,0);
        fragment1.setArguments(bundle1);

        RecruitBuyServiceRecrodFragment fragment2 = new RecruitBuyServiceRecrodFragment();
        Bundle bundle2 = new Bundle();
        bundle2.putInt(RECRUIT_SERVICE_RECROD_TYPE,1);
        fragment2.setArguments(bundle2);

        mBuyServiceRecordList.add(fragment1);
        mBuyServiceRecordList.add(fragment2);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Nulls the bound view fields; a second unbind call would throw IllegalStateException.
        mUnbinder.unbind();
    }


    @Override
    public void LoadingFarlureClickCallBack() {

    }
}
