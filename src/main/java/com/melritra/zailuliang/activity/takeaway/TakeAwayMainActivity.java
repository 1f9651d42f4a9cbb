/*
 * Hosts the takeaway home screen as one TakeAwayMainFragment in jumpshop_container. Its static
 * launchers start TakeAwayMainDHBActivity instead when Constant.INDUSTRY_ID equals 377.
 */
package com.melritra.zailuliang.activity.takeaway;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

import androidx.fragment.app.FragmentTransaction;

import com.melritra.zailuliang.R;
import com.melritra.zailuliang.base.BaseActivity;
import com.melritra.zailuliang.config.Constant;
import com.melritra.zailuliang.core.utils.OLog;

public class TakeAwayMainActivity extends BaseActivity {

    public static void launcher(Context mContext) {
        if (Constant.INDUSTRY_ID == 377) {
            mContext.startActivity(new Intent(mContext, TakeAwayMainDHBActivity.class));
        } else {
            mContext.startActivity(new Intent(mContext, TakeAwayMainActivity.class));
        }
    }

    public static void launcherSingleTask(Context mContext) {
        if (Constant.INDUSTRY_ID == 377) {
            Intent dhbIntent = new Intent(mContext, TakeAwayMainDHBActivity.class);
            // CLEAR_TOP clears any activities above an existing instance of the target in its
            // task, and NEW_TASK lets a non-activity Context start it.
            dhbIntent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_NEW_TASK);
            mContext.startActivity(dhbIntent);
        } else {
            Intent takeawayIntent = new Intent(mContext, TakeAwayMainActivity.class);
            takeawayIntent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_NEW_TASK);
            mContext.startActivity(takeawayIntent);
        }
    }

    @Override
    public void setRootView() {
        setContentView(R.layout.activity_takeaway_home_main);
    }

    @Override
    public void initData() {
        super.initData();
        initStatusBar();
        TakeAwayMainFragment mTakeAwayMainFragment = TakeAwayMainFragment.getInstance();
        FragmentTransaction fragmentTransaction = getSupportFragmentManager().beginTransaction();
        // replace swaps out any fragment already in the container. commitAllowingStateLoss commits
        // even after state has been saved, at the cost of this change not being kept if that state
        // is restored.
        fragmentTransaction.replace(R.id.jumpshop_container, mTakeAwayMainFragment);
        fragmentTransaction.commitAllowingStateLoss();

    }

    @Override
    public void initWidget() {
        super.initWidget();
    }

    @Override
    protected void dispatchNetResponse(String code, int what, String url, Object result) {
        super.dispatchNetResponse(code, what, url, result);
    }

    @Override
    protected void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        try {
            // Runs after super has written its state and overwrites the entry under this key with
            // null. Any fragments saved there are then not restored on recreation, and the
            // container is filled only by the replace in initData.
            outState.putParcelable("android:support:fragments", null);
        } catch (Exception e) {
            OLog.e("TakeawayMainActivity onSaveInstanceState is error!!!");
        }

    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
    }
}
