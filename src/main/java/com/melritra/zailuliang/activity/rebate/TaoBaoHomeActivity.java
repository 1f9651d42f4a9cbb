/*
 * Opens a screen that hosts a single TaoBaoHomeFragment and hands it a goods name taken from the
 * launching Intent's extras under the key "name".
 */
package com.melritra.zailuliang.activity.rebate;

import android.content.Context;
import android.os.Bundle;

import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;

import com.melritra.zailuliang.R;
import com.melritra.zailuliang.base.BaseActivity;
import com.melritra.zailuliang.utils.IntentUtils;

public class TaoBaoHomeActivity extends BaseActivity {

    /**
     * Launch helper; goods_name may be null, and the "name" key must match the one read in
     * initWidget.
     */
    public static void start(Context context, String goods_name) {
        Bundle bundle = new Bundle();
        bundle.putString("name", goods_name);
        IntentUtils.showActivity(context, TaoBaoHomeActivity.class, bundle);
    }

    @Override
    public void setRootView() {
        setContentView(R.layout.activity_takeaway_home_main);
    }

    @Override
    public void initWidget() {
        super.initWidget();

        initStatusBar();
        FragmentManager fm = getSupportFragmentManager();
        FragmentTransaction transaction = fm.beginTransaction();
        Bundle bundle = getIntent().getExtras();
        String goods_name = null;
        // Extras are null when the activity is started with none, and goods_name then stays null
        // for the fragment.
        if (bundle != null) {
            goods_name = bundle.getString("name");
        }

        TaoBaoHomeFragment fragment = TaoBaoHomeFragment.getInstance(0, goods_name);
        transaction.replace(R.id.jumpshop_container, fragment);
        // Unlike commit, this does not throw if the activity state was already saved, but the
        // replacement can then be lost when that state is restored.
        transaction.commitAllowingStateLoss();
    }

}
