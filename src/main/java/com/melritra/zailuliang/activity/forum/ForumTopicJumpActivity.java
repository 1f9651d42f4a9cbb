/*
 * Hosts the topic home fragment in a titled screen that can be started from any context. launcher
 * sets the title extra, initTitle shows it or a default, and initWidget puts a new
 * ForumTopicMainFragment into the container.
 */
package com.melritra.zailuliang.activity.forum;

import android.content.Context;
import android.content.Intent;

import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;

import com.melritra.zailuliang.R;
import com.melritra.zailuliang.base.BaseTitleBarActivity;
import com.melritra.zailuliang.core.utils.StringUtils;

/**
 * 描述：活动论坛跳转话题列表页
 */
public class ForumTopicJumpActivity extends BaseTitleBarActivity {

    /******************************public method*********************************/

    /**
     * @desc 外部跳转
     */
    public static void launcher(Context context, String title) {
        Intent intent = new Intent(context, ForumTopicJumpActivity.class);
        // NEW_TASK lets a non-activity context start this screen. CLEAR_TOP brings an existing
        // instance forward after removing the activities above it.
        intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        intent.putExtra("title", title);
        context.startActivity(intent);
    }

    /******************************super method*********************************/

    @Override
    public void setRootView() {
        setContentView(R.layout.forum_activity_jumptopic_main);
    }

    @Override
    public void initWidget() {
        super.initWidget();

        initTitle();
        //加载话题首页
        ForumTopicMainFragment mainFrag = new ForumTopicMainFragment();
        FragmentManager fgMan = getSupportFragmentManager();
        FragmentTransaction ft = fgMan.beginTransaction();
        // replace removes whatever is already in the container, so only one fragment remains.
        // commitAllowingStateLoss lets the commit proceed even after state has been saved.
        ft.replace(R.id.jumpshop_container, mainFrag);
        ft.commitAllowingStateLoss();
    }

    private void initTitle() {
        //设置title
        String title = getIntent().getStringExtra("title");
        // A null or blank title falls back to the default '话题'.
        if (!StringUtils.isNullWithTrim(title))
            setTitle(title);
        else
            setTitle("话题");
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
    }

    @Override
    public void LoadingFarlureClickCallBack() {

    }

    @Override
    protected void dispatchNetResponse(String url_tag, int mRequestId, String errorCode, Object obj) {

    }
}
