/*
 * Hosts two friend tabs built from ForumMyFriendFocusFragment and ForumMyFriendFansFragment. It is
 * opened either to browse friends or to pick someone to share with. The launcher overloads pack
 * formType, selectOption and shareObj into the Intent. initWidget reads them back, sets the title,
 * and builds both fragments with the same fromType and shareObj. It then wires the fragments to
 * the pager and tab strip and selects the requested tab.
 */
package com.melritra.zailuliang.activity.forum;

import android.content.Context;
import android.content.Intent;

import androidx.fragment.app.Fragment;
import androidx.viewpager.widget.ViewPager;

import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.google.android.material.tabs.TabLayout;
import com.melritra.zailuliang.R;
import com.melritra.zailuliang.adapter.forum.ForumMasterTabsAdapter;
import com.melritra.zailuliang.base.BaseTitleBarActivity;
import com.melritra.zailuliang.data.Menu.ShareObj;
import com.melritra.zailuliang.utils.ThemeColorUtils;

import java.util.ArrayList;
import java.util.List;

public class ForumMyFriendActivity extends BaseTitleBarActivity {

    /**
     * 来源类型
     * 2 代表通过分享跳转
     */
    private int fromType;
    /**
     * Index of the tab shown first. It must be a valid tab index, because getTabAt returns null
     * otherwise and the select call would then throw.
     */
    private int selectOption;
    /**
     * Share payload handed to both fragments; it is null unless the activity was opened through
     * the share launcher.
     */
    private ShareObj shareObj;
    private List<Fragment> mFragmentList;

    TabLayout forumMyfriendTypeTabLayout;
    ViewPager forumMyfriendContentPager;
    private Unbinder mUnbinder;

    /**
     * Opens with no extras, so fromType and selectOption default to 0 and shareObj is null.
     */
    public static void launcher(Context context) {
        Intent intent = new Intent(context, ForumMyFriendActivity.class);
        // CLEAR_TOP removes activities above an existing instance of this one, and NEW_TASK lets a
        // non-activity Context start it.
        intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        context.startActivity(intent);
    }

    public static void launcher(Context context, int formType, int selectOption) {
        Intent intent = new Intent(context, ForumMyFriendActivity.class);
        intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        // The extra key is spelled formType, and initWidget reads that same key.
        intent.putExtra("formType", formType);
        intent.putExtra("selectOption", selectOption);
        context.startActivity(intent);
    }

    public static void launcher(Context context, int formType, ShareObj shareObj) {
        Intent intent = new Intent(context, ForumMyFriendActivity.class);
        intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        intent.putExtra("formType", formType);
        intent.putExtra("shareObj", shareObj);
        context.startActivity(intent);
    }

    @Override
    public void setRootView() {
        setContentView(R.layout.forum_activity_myfriend_layout);
        mUnbinder = ButterKnife.bind(this);
    }

    @Override
    public void initWidget() {
        super.initWidget();
        fromType = getIntent().getIntExtra("formType", 0);
        selectOption = getIntent().getIntExtra("selectOption", 0);
        shareObj = (ShareObj) getIntent().getSerializableExtra("shareObj");
        // fromType 2 shows the choose-who-to-share-with title; any other value shows the
        // my-friends title.
        if (fromType == 2) {
            setTitle("选择要分享的人");
        } else {
            setTitle("我的好友");
        }
        ThemeColorUtils.setContentTabLayoutColor(forumMyfriendTypeTabLayout);
        // The fragments must exist before the adapter is built from mFragmentList. Their order,
        // focus then fans, lines up with the tab name array.
        addFragment();
        String[] tabName = getResources().getStringArray(R.array.forum_myfriend_tabname_array);
        ForumMasterTabsAdapter adapter = new ForumMasterTabsAdapter(getSupportFragmentManager(), mFragmentList, tabName);
        forumMyfriendContentPager.setAdapter(adapter);
        forumMyfriendTypeTabLayout.setupWithViewPager(forumMyfriendContentPager);
        // Selects the same index in both the pager and the tab strip.
        forumMyfriendContentPager.setCurrentItem(selectOption);
        forumMyfriendTypeTabLayout.getTabAt(selectOption).select();
    }

    private void addFragment() {
        mFragmentList = new ArrayList<>();
        mFragmentList.add(ForumMyFriendFocusFragment.getInstance(fromType, shareObj));
        mFragmentList.add(ForumMyFriendFansFragment.getInstance(fromType, shareObj));
    }

    @Override
    public void LoadingFarlureClickCallBack() {

    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Clears the bound tab layout and pager fields.
        mUnbinder.unbind();
    }
}
