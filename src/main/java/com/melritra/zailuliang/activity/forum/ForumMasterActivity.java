/*
 * Hosts the ranking screen for one list type. It reads the type from the launching intent, sets
 * the title from it, and places two ForumMasterActiveFragment pages, daily and monthly, in a
 * ViewPager linked to a TabLayout. For type "e" only the monthly page is kept and the tabs are
 * hidden. The right title button opens the rule URL held by the first page once that page has
 * loaded it.
 */
package com.melritra.zailuliang.activity.forum;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import androidx.fragment.app.Fragment;
import androidx.viewpager.widget.ViewPager;

import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.google.android.material.tabs.TabLayout;
import com.melritra.zailuliang.R;
import com.melritra.zailuliang.activity.WebViewActivity;
import com.melritra.zailuliang.adapter.forum.ForumMasterTabsAdapter;
import com.melritra.zailuliang.base.BaseTitleBarActivity;
import com.melritra.zailuliang.enums.ForumTopType;
import com.melritra.zailuliang.utils.ThemeColorUtils;

import java.util.ArrayList;
import java.util.List;

public class ForumMasterActivity extends BaseTitleBarActivity {
    private List<Fragment> mTabsFragmentList;
    private Unbinder unbinder;
    private String topType;
    private String topTitle;

    TabLayout titleTabs;
    ViewPager viewpager;

    public static void launcher(Context context, String topType) {
        Intent intent = new Intent(context, ForumMasterActivity.class);
        // NEW_TASK lets callers start this screen from a Context that is not an Activity.
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        intent.putExtra("topType", topType);
        context.startActivity(intent);
    }

    @Override
    public void setRootView() {
        setContentView(R.layout.forum_activity_master_info_list);
        unbinder = ButterKnife.bind(this);
    }

    @Override
    public void initWidget() {
        super.initWidget();
        topType = getIntent().getStringExtra("topType");
        // The page title is derived from the list type code passed by launcher.
        topTitle = ForumTopType.getTypeName(mContext, topType);
        setTitleBar();
        initView();
    }

    private void setTitleBar() {
        setTitle(topTitle);
        ThemeColorUtils.setContentTabLayoutColor(titleTabs);
        mTabsFragmentList = new ArrayList<>();
        setRightTxt("达人规则");

        setmOnRightClickListener(new OnTitleBarRightClickListener() {
            @Override
            public void onClick(View v) {
                // Index 0 is the daily page, or the monthly page for type "e" after the removal in
                // initView. Nothing opens until that page has received a rule from a successful
                // load.
                ForumMasterActiveFragment fragment = (ForumMasterActiveFragment) mTabsFragmentList.get(0);
                if (fragment.rule != null) {
                    String uri = fragment.rule;
                    Bundle uriabundle = new Bundle();
                    uriabundle.putString("uri_key", uri);
                    uriabundle.putString("name", "达人规则");
                    uriabundle.putBoolean("shareflag", false);
                    showActivity(ForumMasterActivity.this, WebViewActivity.class, uriabundle);
                }
            }

        });
    }

    private void initView() {
        // "0" and "1" become each page's timetype and select entries of the fragment's timeList.
        ForumMasterActiveFragment mActiveFragmnt = ForumMasterActiveFragment.newInstance(topType, "" + 0);
        ForumMasterActiveFragment mMothFragmnt = ForumMasterActiveFragment.newInstance(topType, "" + 1);
        mTabsFragmentList.add(mActiveFragmnt);
        String mTabTitles[] = {"24H活跃度", "月活跃度"};

        mTabsFragmentList.add(mMothFragmnt);
        if ("e".equals(topType)) {//签到达人，没有 24H活跃度
            titleTabs.setVisibility(View.GONE);
            // Removing index 0 drops the daily page and leaves the monthly page alone in the list.
            mTabsFragmentList.remove(0);
        } else {//显示两个Tab
            titleTabs.setVisibility(View.VISIBLE);
        }
        ForumMasterTabsAdapter mTabsAdapter = new ForumMasterTabsAdapter(getSupportFragmentManager(), mTabsFragmentList, mTabTitles);
        viewpager.setAdapter(mTabsAdapter);
        // Tabs are built from the adapter's pages and titles, so they must be linked after
        // setAdapter.
        titleTabs.setupWithViewPager(viewpager);

    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Clears the ButterKnife bindings made in setRootView.
        unbinder.unbind();
    }

    @Override
    public void LoadingFarlureClickCallBack() {

    }
}
