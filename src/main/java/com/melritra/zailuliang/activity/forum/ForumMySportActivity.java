/*
 * Shows the current user's forum activities in three tabs: ones they posted, ones they took part
 * in, and their replies. initWidget picks the first two fragments by the home data's bbsTemplate
 * and adds a reply fragment set to the sport-post type. It pairs them with titles in order and
 * opens the tab named by the POST_WAY extra, which the static launchers write along with the start
 * flags.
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
import com.melritra.zailuliang.activity.forum2.Forum2MySportSendFragment;
import com.melritra.zailuliang.activity.forum2.Forum2MySportTakePatyFragment;
import com.melritra.zailuliang.adapter.forum.ForumMasterTabsAdapter;
import com.melritra.zailuliang.base.BaseApplication;
import com.melritra.zailuliang.base.BaseTitleBarActivity;
import com.melritra.zailuliang.data.home.AppAboutEntity;
import com.melritra.zailuliang.enums.ForumScreenType;
import com.melritra.zailuliang.utils.ThemeColorUtils;

import java.util.ArrayList;
import java.util.List;

public class ForumMySportActivity extends BaseTitleBarActivity {
    public static final String POST_WAY = "post_way";
    public static final int POST_WAY_MINEPUBLISH = 1;
    public static final int POST_WAY_MINEREPLY = 2;

    /**
     * Filled by ForumMySportActivity_ViewBinding in setRootView and set back to null by unbind in
     * onDestroy.
     */
    TabLayout topicTabLayout;
    ViewPager contentPager;

    private Unbinder mUnbinder;

    private ForumMySportReplyFragment sportReplyFragment;

    @Override
    public void setRootView() {
        setContentView(R.layout.forum_activity_my_sport);
        mUnbinder = ButterKnife.bind(this);
    }

    @Override
    public void initWidget() {
        setTitle("我的活动");
        List<Fragment> fragmentList = new ArrayList<>();
        AppAboutEntity entity = BaseApplication.getInstance().getHomeResult().getAbout();
        // A non-null about entity with bbsTemplate 0 picks the first-generation pair; a null
        // entity or any other value picks the Forum2 pair.
        if (entity != null && entity.bbsTemplate == 0) {
            fragmentList.add(new ForumMySportSendFragment());
            fragmentList.add(new ForumMySportTakePatyFragment());
        } else {
            fragmentList.add(new Forum2MySportSendFragment());
            fragmentList.add(new Forum2MySportTakePatyFragment());
        }
        sportReplyFragment = new ForumMySportReplyFragment();
        Bundle bundle = new Bundle();
        // Same reply fragment class as the post screen, told through "bbstype" to list the
        // sport-post type.
        bundle.putInt("bbstype", ForumScreenType.SPORTPOST.findByType());
        sportReplyFragment.setArguments(bundle);
        ThemeColorUtils.setContentTabLayoutColor(topicTabLayout);
        fragmentList.add(sportReplyFragment);
        // Titles follow the order of fragmentList: posted, taken part, replies.
        String[] titles = new String[]{"我的发帖", "我的参与", "我的回复"};
        ForumMasterTabsAdapter mMyMasterAdapter = new ForumMasterTabsAdapter(getSupportFragmentManager(), fragmentList, titles);
        contentPager.setAdapter(mMyMasterAdapter);
        topicTabLayout.setTabMode(TabLayout.MODE_FIXED);
        topicTabLayout.setupWithViewPager(contentPager);
        // A missing extra defaults to 1 and opens tab 0; 2 opens the reply tab at index 2; any
        // other value, e.g. 3, opens tab 1, so constant values and tab indices do not line up.
        int defPagerPosition = getIntent().getIntExtra(POST_WAY, POST_WAY_MINEPUBLISH);
        if (defPagerPosition == POST_WAY_MINEPUBLISH) {
            contentPager.setCurrentItem(0);
        } else if (defPagerPosition == POST_WAY_MINEREPLY) {
            contentPager.setCurrentItem(2);
        } else {
            contentPager.setCurrentItem(1);
        }
    }

    @Override
    public void LoadingFarlureClickCallBack() {

    }

    public static void launcher(Context context, int postWay) {
        Intent intent = new Intent(context, ForumMySportActivity.class);
        // CLEAR_TOP brings an existing instance forward with the activities above it cleared;
        // NEW_TASK lets a non-Activity context start it.
        intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        if (postWay > 0) {
            intent.putExtra(POST_WAY, postWay);
        }
        context.startActivity(intent);
    }

    /**
     * @param context  上下文
     * @param postWay  1 我的发帖 2 我的回复 其他值 我的参与
     * @param flagType 1 新建Activity 其他 跳转复用Activity
     */
    public static void launcher(Context context, int postWay, int flagType) {
        Intent intent = new Intent(context, ForumMySportActivity.class);
        // flagType 1 leaves only NEW_TASK; any other value also sets CLEAR_TOP.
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
        // Views leave the pager while contentPager is still bound; unbind then sets it to null.
        contentPager.removeAllViews();
        mUnbinder.unbind();
    }

}
