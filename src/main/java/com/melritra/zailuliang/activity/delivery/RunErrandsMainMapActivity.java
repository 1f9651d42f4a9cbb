/*
 * Hosts a RunErrandsMainFragment for one order id. launcher starts the screen with the id as an
 * extra, and initData builds the fragment from that id and places it in the container. A later
 * intent updates the same fragment through refreshData instead of replacing it. Back presses go to
 * the fragment while it exists.
 */
package com.melritra.zailuliang.activity.delivery;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;

import com.melritra.zailuliang.R;
import com.melritra.zailuliang.base.BaseTitleBarActivity;

/**
 * 跑腿派送
 */
public class RunErrandsMainMapActivity extends BaseTitleBarActivity {


    private RunErrandsMainFragment mFragment;
    private String mOrderId;

    public static void launcher(Context ctx, String orderId) {
        Intent intent = new Intent(ctx, RunErrandsMainMapActivity.class);
        // NEW_TASK lets a non-activity Context start this screen. CLEAR_TOP drops any activities
        // stacked above an existing instance.
        intent.setFlags(
                Intent.FLAG_ACTIVITY_CLEAR_TOP);
        intent.addFlags(
                Intent.FLAG_ACTIVITY_NEW_TASK);
        intent.putExtra("orderId", orderId);
        ctx.startActivity(intent);
    }

    @Override
    public void setRootView() {
        setContentView(R.layout.activity_takeaway_home_main);
    }


    @Override
    public void initData() {
        super.initData();
        showTitleBar(false);
        initStatusBar();
        mOrderId = getIntent().getStringExtra("orderId");
        // The fragment is created once here; onNewIntent reuses this reference rather than
        // building a new one.
        mFragment = RunErrandsMainFragment.getInstance(mOrderId);
        FragmentManager manager = getSupportFragmentManager();
        FragmentTransaction fragmentTransaction = manager.beginTransaction();
        fragmentTransaction.replace(R.id.jumpshop_container, mFragment);
        // Allowing state loss keeps the commit from throwing if the activity's state has already
        // been saved.
        fragmentTransaction.commitAllowingStateLoss();
    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        // Replacing the stored intent makes getIntent return the new order id here and in every
        // later call.
        setIntent(intent);
        mOrderId = getIntent().getStringExtra("orderId");
        if (null != mFragment) {
            Bundle bundle = new Bundle();
            bundle.putString("orderId", mOrderId);
            mFragment.refreshData(bundle);
        }
    }

    @Override
    public void onBackPressed() {
        if (mFragment != null) {
            if (mFragment instanceof RunErrandsMainFragment) {
                mFragment.onBackPressed();
            } else {
                super.onBackPressed();
            }
        } else {
            super.onBackPressed();
        }


    }


    @Override
    public void LoadingFarlureClickCallBack() {

    }

}
