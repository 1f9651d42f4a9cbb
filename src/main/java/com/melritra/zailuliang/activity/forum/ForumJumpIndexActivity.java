/*
 * Hosts an IndexForumFragment created with getInstance(true) inside a plain container layout,
 * adding it once from initWidget after the status bar is set up.
 */
package com.melritra.zailuliang.activity.forum;

import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;

import com.melritra.zailuliang.R;
import com.melritra.zailuliang.base.BaseActivity;
import com.melritra.zailuliang.core.utils.OLog;

/**
 * 中间跳转的圈子Activity
 */

public class ForumJumpIndexActivity extends BaseActivity {

    @Override
    public void setRootView() {
        setContentView(R.layout.forum_activity_mapping_jump_layout);
    }

    @Override
    public void initWidget() {
        super.initWidget();

        super.initStatusBar();
        OLog.e("=================ForumJumpIndexActivity===============initWidget=======");
        FragmentManager fm = getSupportFragmentManager();
        // If the container already holds a fragment, as after recreation from saved state, no
        // second copy is added.
        if (fm.findFragmentById(R.id.forum_mapping_container_layout) != null) return;
        FragmentTransaction ft = fm.beginTransaction();
        ft.add(R.id.forum_mapping_container_layout, IndexForumFragment.getInstance(true));
        ft.commit();
    }
}
