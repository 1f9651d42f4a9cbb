/*
 * Screen with two swipeable tabs listing the user's created and followed topics. setRootView sets
 * the layout and binds the tab layout and pager, which initWidget then fills; onDestroy releases
 * the bindings.
 */
package com.melritra.zailuliang.activity.forum;

import androidx.fragment.app.Fragment;
import androidx.viewpager.widget.ViewPager;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.google.android.material.tabs.TabLayout;
import com.melritra.zailuliang.R;
import com.melritra.zailuliang.adapter.forum.ForumMasterTabsAdapter;
import com.melritra.zailuliang.base.BaseTitleBarActivity;
import com.melritra.zailuliang.utils.ThemeColorUtils;

import java.util.ArrayList;
import java.util.List;

public class ForumMyTopicActivity extends BaseTitleBarActivity {


    @BindView(R.id.topic_tab_layout)
    TabLayout topicTabLayout;
    @BindView(R.id.content_pager)
    ViewPager contentPager;
    private Unbinder mUnbinder;


    @Override
    public void LoadingFarlureClickCallBack() {

    }

    @Override
    public void setRootView() {
        setContentView(R.layout.forum_activity_mytopic_layout);
        // Binding must follow setContentView, since the views are looked up in the layout just
        // set.
        mUnbinder = ButterKnife.bind(this);
    }

    @Override
    public void initWidget() {
        super.initWidget();
        setTitle("我的话题");
        ThemeColorUtils.setContentTabLayoutColor(topicTabLayout);
        // Fragment order must match the titles array: index 0 is created topics, index 1 followed
        // topics.
        List<Fragment> fragments=new ArrayList<>();
        ForumNewTopicFragment newFrament = new ForumNewTopicFragment();
        ForumMyFocusFragment focusFragment = new ForumMyFocusFragment();
        fragments.add(newFrament);
        fragments.add(focusFragment);
        String [] titles={"创建的话题", "关注的话题"};
        ForumMasterTabsAdapter forumMasterTabsAdapter = new ForumMasterTabsAdapter(getSupportFragmentManager(), fragments, titles);
        contentPager.setAdapter(forumMasterTabsAdapter);
        topicTabLayout.setTabMode(TabLayout.MODE_FIXED);
        // Called after setAdapter so the tab layout is built from the pager's adapter.
        topicTabLayout.setupWithViewPager(contentPager);

    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        mUnbinder.unbind();
    }
}
