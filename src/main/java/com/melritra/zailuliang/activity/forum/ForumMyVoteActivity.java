/*
 * Shows the user's vote posts in three tabs: their posts, their votes and their replies.
 * initWidget picks the first two fragments by the forum template in the home result. It then opens
 * the tab named by the POST_WAY extra, which the launcher methods set. setRootView must run first
 * so the bound tab layout and pager exist.
 */
package com.melritra.zailuliang.activity.forum;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

import androidx.fragment.app.Fragment;
import androidx.viewpager.widget.ViewPager;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.google.android.material.tabs.TabLayout;
import com.melritra.zailuliang.R;
import com.melritra.zailuliang.activity.forum2.Forum2MyVoteSendFragment;
import com.melritra.zailuliang.activity.forum2.Forum2MyVoteVoteFragment;
import com.melritra.zailuliang.adapter.forum.ForumMasterTabsAdapter;
import com.melritra.zailuliang.base.BaseApplication;
import com.melritra.zailuliang.base.BaseTitleBarActivity;
import com.melritra.zailuliang.data.home.AppAboutEntity;
import com.melritra.zailuliang.enums.ForumScreenType;
import com.melritra.zailuliang.utils.ThemeColorUtils;

import java.util.ArrayList;
import java.util.List;

/**
 * 我的 投票
 */
public class ForumMyVoteActivity extends BaseTitleBarActivity {

    @BindView(R.id.topic_tab_layout)
    TabLayout topicTabLayout;
    @BindView(R.id.content_pager)
    ViewPager contentPager;
    private Unbinder mUnbinder;
    private ForumMySportReplyFragment myReplayFragment;

    public static final String POST_WAY = "post_way";
    /**
     * POST_WAY values map to tabs in initWidget: 0x01 opens tab 0, 0x02 opens tab 2, and any other
     * value, 0x03 included, opens tab 1.
     */
    public static final int POST_WAY_MINEPUBLISH = 0X01;//我发布的
    public static final int POST_WAY_MINEREPLY = 0X02;//我回复的
    public static final int POST_WAY_MINEACCT = 0X03;

    @Override
    public void LoadingFarlureClickCallBack() {

    }

    @Override
    public void setRootView() {
        setContentView(R.layout.forum_activity_myvote_main);
        mUnbinder = ButterKnife.bind(this);
    }

    @Override
    public void initWidget() {
        setTitle("我的投票");
        List<Fragment> fragments = new ArrayList<>();
        AppAboutEntity appAboutEntity = BaseApplication.getInstance().getHomeResult().getAbout();
        // Template 0 uses the original forum fragments; any other template, or a missing about
        // entity, uses the forum2 pair.
        if (appAboutEntity != null && appAboutEntity.bbsTemplate == 0) {
            //原论坛模版
            ForumMyVoteSendFragment forumMySendFrament = new ForumMyVoteSendFragment();
            fragments.add(forumMySendFrament);
            ForumMyVoteVoteFragment forumMyFootPrintFragment = new ForumMyVoteVoteFragment();
            fragments.add(forumMyFootPrintFragment);
        } else {
            Forum2MyVoteSendFragment forum2MySendFrament = new Forum2MyVoteSendFragment();
            fragments.add(forum2MySendFrament);
            Forum2MyVoteVoteFragment forum2MyFootPrintFragment = new Forum2MyVoteVoteFragment();
            fragments.add(forum2MyFootPrintFragment);
        }
        myReplayFragment = new ForumMySportReplyFragment();
        Bundle bundle = new Bundle();
        // The reply tab is told which post type to list through the "bbstype" argument.
        bundle.putInt("bbstype", ForumScreenType.VOTEPOST.findByType());
        myReplayFragment.setArguments(bundle);
        ThemeColorUtils.setContentTabLayoutColor(topicTabLayout);
        fragments.add(myReplayFragment);
        // Titles follow the fragment list order: send, vote, reply.
        String[] titles = {"我的发帖", "我的投票", "我的回复"};
        ForumMasterTabsAdapter forumMasterTabsAdapter = new ForumMasterTabsAdapter(getSupportFragmentManager(), fragments, titles);
        contentPager.setAdapter(forumMasterTabsAdapter);
        topicTabLayout.setTabMode(TabLayout.MODE_FIXED);
        topicTabLayout.setupWithViewPager(contentPager);
        // With no extra, the default is 0x01, so the first tab opens.
        int postWay = getIntent().getIntExtra(POST_WAY, POST_WAY_MINEPUBLISH);
        if (postWay == POST_WAY_MINEPUBLISH) {
            contentPager.setCurrentItem(0);
        } else if (postWay == POST_WAY_MINEREPLY) {
            contentPager.setCurrentItem(2);
        } else {
            contentPager.setCurrentItem(1);
        }


    }

    public static void launcher(Context mContext, int postWay) {
        Intent mIntent = new Intent(mContext, ForumMyVoteActivity.class);
        // NEW_TASK allows starting from a non-activity context; CLEAR_TOP closes activities above
        // an existing instance of this screen.
        mIntent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
        mIntent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        // A postWay of 0 or less adds no extra, so the activity falls back to tab 0.
        if (postWay > 0) {
            mIntent.putExtra(ForumMyVoteActivity.POST_WAY, postWay);
        }
        mContext.startActivity(mIntent);
    }


    public static void launcher(Context mContext, int postWay, int flag) {
        Intent mIntent = new Intent(mContext, ForumMyVoteActivity.class);
        // A flag of 1 replaces the flags with NEW_TASK; any other value starts from CLEAR_TOP.
        // NEW_TASK is then added in both cases.
        if (flag == 1) {
            mIntent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        } else {
            mIntent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
        }
        mIntent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        if (postWay > 0) {
            mIntent.putExtra(ForumMyVoteActivity.POST_WAY, postWay);
        }
        mContext.startActivity(mIntent);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Views are removed before unbind, because unbind sets contentPager to null.
        contentPager.removeAllViews();
        mUnbinder.unbind();
    }
}
