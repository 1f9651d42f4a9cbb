/*
 * Hosts IndexFindShopsFragment in the activity's find_shops_container, passing the launch Intent's
 * extras on as the fragment's arguments. All the work happens in initWidget, after the layout from
 * setRootView is set and the status bar is prepared.
 */
package com.melritra.zailuliang.activity.fragment;

import android.os.Bundle;

import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;

import com.melritra.zailuliang.R;
import com.melritra.zailuliang.base.BaseActivity;

/**
 * 发现（商品/商家/推荐）的独立页面：底部导航里没有发现页时，由此承载 IndexFindShopsFragment。
 * 启动时的 extras（"intent.showtype"、"intent.parentId"）原样作为 fragment 的参数。
 */
public class IndexFindShopsActivity extends BaseActivity {

    @Override
    public void setRootView() {
        setContentView(R.layout.app_index_activity_find_shops);
    }

    @Override
    public void initWidget() {
        super.initWidget();
        initStatusBar();
        IndexFindShopsFragment fragment = new IndexFindShopsFragment();
        Bundle extras = getIntent().getExtras();
        // With no extras the fragment gets no argument Bundle at all rather than an empty one.
        if (extras != null) {
            fragment.setArguments(extras);
        }
        FragmentManager manager = getSupportFragmentManager();
        FragmentTransaction transaction = manager.beginTransaction();
        // replace swaps out any fragment already in the container, so running initWidget again
        // does not stack a second fragment.
        transaction.replace(R.id.find_shops_container, fragment);
        // The commit goes through even after the activity has saved its state; such a transaction
        // is lost if the activity is later restored from that saved state.
        transaction.commitAllowingStateLoss();
    }
}
