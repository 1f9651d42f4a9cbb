/*
 * Opens the yellow-page home as one fragment on this screen. launcher starts this activity from
 * any Context, and initWidget sets up the status bar and puts
 * YellowPageMainFragment.getInstance(0) into the jumpshop_container view.
 */
package com.melritra.zailuliang.activity.yellowpage;

import android.content.Context;
import android.content.Intent;

import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;

import com.melritra.zailuliang.R;
import com.melritra.zailuliang.base.BaseActivity;
import com.melritra.zailuliang.core.utils.OLog;

/**
 * 黄页主页
 */
public class YellowPageMainActivity extends BaseActivity {

    public static void launcher(Context context) {
        Intent intent = new Intent(context, YellowPageMainActivity.class);
        context.startActivity(intent);
    }

    @Override
    public void setRootView() {
        setContentView(R.layout.activity_takeaway_home_main);
    }

    @Override
    public void initWidget() {
        OLog.e("======================YellowPageMainActivity==========================");
        FragmentManager fm;
        FragmentTransaction transaction;
        initStatusBar();
        YellowPageMainFragment mPageMainFragment = YellowPageMainFragment.getInstance(0);
        fm = getSupportFragmentManager();
        transaction = fm.beginTransaction();
        transaction.replace(R.id.jumpshop_container, mPageMainFragment);
        // commitAllowingStateLoss lets the replace go through even after state was saved, but that
        // change may then be missing after a restore.
        transaction.commitAllowingStateLoss();

    }
}
