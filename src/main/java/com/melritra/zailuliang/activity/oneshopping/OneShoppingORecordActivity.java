/*
 * Hosts three record-list fragments for one user in a ViewPager with a tab strip whose titles come
 * from a string-array resource. setRootView inflates the layout and binds mPager and mTitleTab
 * through ButterKnife, and initWidget then reads the user id, styles the tabs, creates the
 * fragments and attaches the adapter, so binding must happen first. Each fragment receives the
 * user id under the "userid" argument key, which OneShoppingORecordAllFragment reads when it
 * builds its view. The binding is released in onDestroy.
 */
package com.melritra.zailuliang.activity.oneshopping;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

import androidx.fragment.app.Fragment;
import androidx.viewpager.widget.ViewPager;

import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.google.android.material.tabs.TabLayout;
import com.melritra.zailuliang.R;
import com.melritra.zailuliang.activity.fragment.FragmentState;
import com.melritra.zailuliang.adapter.OneShoppingORecordTabsAdapter;
import com.melritra.zailuliang.base.BaseFragment;
import com.melritra.zailuliang.base.BaseTitleBarActivity;
import com.melritra.zailuliang.utils.ThemeColorUtils;

import java.util.ArrayList;
import java.util.List;

public class OneShoppingORecordActivity extends BaseTitleBarActivity{

    private String mUseId;

    /**
     * Returned by ButterKnife.bind and used in onDestroy to clear the bound view fields.
     */
    private Unbinder mUnbinder;

    private List<Fragment> mFragmentList;
    private BaseFragment mORecordAllIndex;
    private BaseFragment mORecordInIndex;
    private BaseFragment mORecordEndIndex;

    /**
     * Assigned by OneShoppingORecordActivity_ViewBinding from the layout ids, so they are null
     * until setRootView has run.
     */
    ViewPager mPager;
    TabLayout mTitleTab;


    @Override
    public void setRootView() {
        setContentView(R.layout.oneshop_orderrecord_main);
        mUnbinder = ButterKnife.bind(this);
    }

    public static void launcher(Context context, String userId) {
        Intent intent = new Intent(context, OneShoppingORecordActivity.class);
        // With CLEAR_TOP, an existing instance of this screen in the task has the activities above
        // it cleared instead of a second one being stacked.
        intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        intent.putExtra("userid", userId);
        context.startActivity(intent);
    }

    @Override
    public void initWidget() {
        super.initWidget();
        setTitle(getString(R.string.oneshop_order_record_title));
        mUseId = getIntent().getStringExtra("userid");
        mFragmentList = new ArrayList<>();

        ThemeColorUtils.setContentTabLayoutColor(mTitleTab);
        mTitleTab.setTabMode(TabLayout.MODE_FIXED);
        addFragment();
        getTab();
    }

    private void addFragment() {
        // The fragments are created in tab order All, In, End; one Bundle object holding the user
        // id is given to all three.
        mORecordAllIndex = FragmentState.createFragment(FragmentState.OneShopORecordAllIndex.value());
        Bundle args = new Bundle();
        args.putString("userid", mUseId);
        mORecordAllIndex.setArguments(args);

        mORecordInIndex = FragmentState.createFragment(FragmentState.OneShopORecordInIndex.value());
        args.putString("userid", mUseId);
        mORecordInIndex.setArguments(args);

        mORecordEndIndex = FragmentState.createFragment(FragmentState.OneShopORecordEndIndex.value());
        args.putString("userid", mUseId);
        mORecordEndIndex.setArguments(args);

        mFragmentList.add(mORecordAllIndex);
        mFragmentList.add(mORecordInIndex);
        mFragmentList.add(mORecordEndIndex);
    }

    @Override
    public void initData() {
        super.initData();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        mUnbinder.unbind();
    }

    public void getTab() {
        String[] title = getResources().getStringArray(R.array.ORecord_tabname_array);
        // setupWithViewPager builds the tabs from the adapter's page titles and keeps tab
        // selection and paging in step.
        OneShoppingORecordTabsAdapter mAdapter = new OneShoppingORecordTabsAdapter(getSupportFragmentManager(), mFragmentList, title);
        mPager.setAdapter(mAdapter);
        mTitleTab.setupWithViewPager(mPager);
    }

    @Override
    public void LoadingFarlureClickCallBack() {

    }
}
