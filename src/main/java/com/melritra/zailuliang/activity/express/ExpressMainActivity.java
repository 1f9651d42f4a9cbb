/*
 * Opens the express home screen and fills its container with an ExpressMainFragment built from the
 * order id and merge flag in the launching intent. Every back press is handed to that fragment.
 */
package com.melritra.zailuliang.activity.express;

import android.content.Context;
import android.content.Intent;

import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;

import com.melritra.zailuliang.R;
import com.melritra.zailuliang.base.BaseActivity;

public class ExpressMainActivity extends BaseActivity {

    private String mOrderId;
    private int mMergeFlag;

    private ExpressMainFragment mExpressMainFragment;

    /**
     * No extras are set here, so a screen started this way reads a null order id and a merge flag
     * of 0. NEW_TASK allows a non-activity context, and CLEAR_TOP reuses an instance already in
     * the task.
     */
    public static void launcher(Context context) {
        Intent intent = new Intent(context, ExpressMainActivity.class);
        intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        context.startActivity(intent);
    }

    @Override
    public void setRootView() {
        setContentView(R.layout.activity_takeaway_home_main);
    }

    @Override
    public void initData() {
        super.initData();
        initStatusBar();

        mOrderId = getIntent().getStringExtra("orderId");
        mMergeFlag = getIntent().getIntExtra("mergeFlag", 0);

        mExpressMainFragment = ExpressMainFragment.getInstance(0, mOrderId, mMergeFlag);
        FragmentManager fragmentManager = getSupportFragmentManager();
        FragmentTransaction transaction = fragmentManager.beginTransaction();
        transaction.replace(R.id.jumpshop_container, mExpressMainFragment);
        // The commit is allowed even after the activity's state was saved, but the transaction may
        // then be lost on restore.
        transaction.commitAllowingStateLoss();
    }

    @Override
    public void onBackPressed() {
        // super is not called, so the activity does not finish here by itself. If the fragment is
        // null, the press is ignored.
        if (null != mExpressMainFragment)
            mExpressMainFragment.onBackPressed();
    }
}
