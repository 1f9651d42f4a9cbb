/*
 * Shows the current user's forum posts and replies in a two-tab pager. initWidget builds a
 * post-list fragment chosen by the home data's bbsTemplate and a reply fragment. It pairs them
 * with titles in a tabs adapter, links the tab bar to the pager and opens the tab named by the
 * POST_WAY extra. The static launchers write that extra and the start flags.
 */
package com.melritra.zailuliang.activity.forum;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

import androidx.fragment.app.Fragment;
import androidx.viewpager.widget.ViewPager;

import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.google.android.material.tabs.TabLayout;
import com.melritra.zailuliang.R;
import com.melritra.zailuliang.activity.forum2.Forum2MySendPostFragment;
import com.melritra.zailuliang.adapter.forum.ForumMasterTabsAdapter;
import com.melritra.zailuliang.base.BaseApplication;
import com.melritra.zailuliang.base.BaseTitleBarActivity;
import com.melritra.zailuliang.data.home.AppAboutEntity;
import com.melritra.zailuliang.enums.ForumScreenType;
import com.melritra.zailuliang.utils.ThemeColorUtils;

import java.util.ArrayList;
import java.util.List;

public class ForumMyPostActivity extends BaseTitleBarActivity {

    public static final String POST_WAY = "post_way";
    public static final int POST_WAY_MINEPUBLISH = 1;

    /**
     * Filled by ForumMyPostActivity_ViewBinding during the bind in setRootView and set back to
     * null by unbind, so they are usable only between those two calls.
     */
    TabLayout topicTabLayout;
    ViewPager contentPager;


    private Unbinder mUnbinder;

    private ForumMySendPostFragment mySendPostFragment;
    private ForumMySportReplyFragment mySendReplayFragment;
    private Forum2MySendPostFragment sendPostFragment2;

    @Override
    public void setRootView() {
        setContentView(R.layout.forum_activity_mypost);
        // The layout must be set first because the bind looks the views up in it; the returned
        // Unbinder is kept so onDestroy can clear them.
        mUnbinder = ButterKnife.bind(this);
    }

    @Override
    public void initWidget() {
        super.initWidget();
        setTitle(getString(R.string.title_my_forum_index));
        mySendPostFragment = new ForumMySendPostFragment();
        sendPostFragment2 = new Forum2MySendPostFragment();
        mySendReplayFragment = new ForumMySportReplyFragment();
        Bundle bundle = new Bundle();
        // The reply fragment class is shared with the activity screen; this argument selects the
        // theme-post type for it to list.
        bundle.putInt("bbstype", ForumScreenType.THEMEPOST.findByType());
        mySendReplayFragment.setArguments(bundle);
        ThemeColorUtils.setContentTabLayoutColor(topicTabLayout);
        List<Fragment> fragmentList = new ArrayList<>();
        AppAboutEntity entity = BaseApplication.getInstance().getHomeResult().getAbout();
        // A non-null about entity with bbsTemplate 0 selects the first-generation post list; a
        // null entity or any other template value selects the Forum2 variant.
        if (entity != null && entity.bbsTemplate == 0) {
            fragmentList.add(mySendPostFragment);
        } else {
            fragmentList.add(sendPostFragment2);
        }
        fragmentList.add(mySendReplayFragment);
        // Titles follow the order the fragments were added: index 0 is the post list, index 1 the
        // replies.
        String[] titles = new String[]{"我的发帖", "我的回复"};
        ForumMasterTabsAdapter mMyMasterAdapter = new ForumMasterTabsAdapter(getSupportFragmentManager(), fragmentList, titles);
        contentPager.setAdapter(mMyMasterAdapter);
        topicTabLayout.setTabMode(TabLayout.MODE_FIXED);
        topicTabLayout.setupWithViewPager(contentPager);
        // A missing extra defaults to POST_WAY_MINEPUBLISH, so launching with postWay 0 or less
        // opens tab 0; any other value, e.g. 2, opens the reply tab at index 1.
        if (getIntent().getIntExtra(POST_WAY, POST_WAY_MINEPUBLISH) == POST_WAY_MINEPUBLISH) {
            contentPager.setCurrentItem(0);
        } else {
            contentPager.setCurrentItem(1);
        }
    }

    @Override
    public void LoadingFarlureClickCallBack() {

    }

    @Override
    protected void dispatchNetResponse(String responseCode, int requestCode, String responseDesc, Object obj) {

    }

    /**
     * CLEAR_TOP brings an existing instance forward with the activities above it cleared, and
     * NEW_TASK lets a non-Activity context start it.
     */
    public static void launcher(Context context, int postWay) {
        Intent intent = new Intent(context, ForumMyPostActivity.class);
        intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        if (postWay > 0) {
            intent.putExtra(POST_WAY, postWay);
        }
        context.startActivity(intent);
    }

    /**
     * @param context  上下文
     * @param postWay  1 我的发帖，其他值 我的回复
     * @param flagType 1 新建Activity 其他 跳转复用Activity
     */
    public static void launcher(Context context, int postWay, int flagType) {
        Intent intent = new Intent(context, ForumMyPostActivity.class);
        // flagType 1 leaves only NEW_TASK; any other value also sets CLEAR_TOP, as the
        // two-argument launcher does.
        if (flagType == 1) {
            intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        } else {
            intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
        }
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        if (postWay > 0) {
            intent.putExtra(POST_WAY, postWay);
        }
        context.startActivity(intent);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Views leave the pager while contentPager is still bound; unbind then sets that field to
        // null.
        contentPager.removeAllViews();
        mUnbinder.unbind();
    }

}
