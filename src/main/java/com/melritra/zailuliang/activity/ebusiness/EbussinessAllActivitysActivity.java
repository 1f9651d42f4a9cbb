/*
 * Hosts an EbussinessAllActivitysFragment in the jumpshop_container view of its layout. The static
 * launcher puts a page id under the "pageid" extra and starts this screen. initData reads the page
 * id back from the intent and builds the fragment with it.
 */
package com.melritra.zailuliang.activity.ebusiness;

import android.content.Context;
import android.content.Intent;

import androidx.fragment.app.FragmentTransaction;

import com.melritra.zailuliang.R;
import com.melritra.zailuliang.base.BaseActivity;

public class EbussinessAllActivitysActivity extends BaseActivity {

    private EbussinessAllActivitysFragment mFragment;

    public static void launcher(Context context, String pageId) {
        Intent intent = new Intent(context, EbussinessAllActivitysActivity.class);
        // CLEAR_TOP removes activities above an existing instance of this screen. NEW_TASK lets
        // callers start it from a non-activity Context.
        intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        intent.putExtra("pageid", pageId);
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
        // Without an intent the page id is null, and that null is still passed to getInstance.
        String pageId = getIntent()!=null?getIntent().getStringExtra("pageid"):null;
        mFragment = EbussinessAllActivitysFragment.getInstance(pageId);
        FragmentTransaction transaction = getSupportFragmentManager().beginTransaction();
        transaction.replace(R.id.jumpshop_container, mFragment);
        // Commits even if the activity's state is already saved, so the change may be lost on
        // restore.
        transaction.commitAllowingStateLoss();
    }
}
