/*
 * Hosts the home screen as a single fragment: start opens the activity with an empty bundle,
 * setRootView supplies the layout, and initData puts a default PddHomeFragment into
 * R.id.jumpshop_container. Its from value is 0, so the back button stays visible. Network
 * responses are not handled here; the fragment handles its own.
 */
package com.melritra.zailuliang.activity.rebate;

import android.content.Context;
import android.os.Bundle;

import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;

import com.melritra.zailuliang.R;
import com.melritra.zailuliang.base.BaseActivity;
import com.melritra.zailuliang.utils.IntentUtils;

public class PddHomeActivity extends BaseActivity {

    public static void start(Context context) {

        Bundle bundle = new Bundle();
        IntentUtils.showActivity(context, PddHomeActivity.class, bundle);
    }

    @Override
    public void setRootView() {
        setContentView(R.layout.activity_takeaway_home_main);
    }

    @Override
    protected void dispatchNetResponse(String backCode, int requestCode, String responseStr, Object resultObj) {

    }

    @Override
    public void initData() {
        super.initData();

        FragmentManager fragmentManager = getSupportFragmentManager();
        FragmentTransaction fragmentTransaction = fragmentManager.beginTransaction();

        PddHomeFragment jumpshopContainerFragment = PddHomeFragment.getInstance();
        fragmentTransaction.replace(R.id.jumpshop_container, jumpshopContainerFragment);
        // commitAllowingStateLoss lets the replace go through even if the activity state was
        // already saved, at the cost of losing it on restore.
        fragmentTransaction.commitAllowingStateLoss();
    }

    @Override
    public void initWidget() {
        super.initWidget();
        initStatusBar();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();

    }
}
