/*
 * Shell activity whose only content is an InformationMainFragment created with argument 0 and
 * placed into jumpshop_container when the widgets are set up.
 */
package com.melritra.zailuliang.activity.information;

import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;

import com.melritra.zailuliang.R;
import com.melritra.zailuliang.base.BaseActivity;

/**
 * 父activiy
 */
public class InformationMainActivity extends BaseActivity {

    @Override
    public void setRootView() {
        setContentView(R.layout.information_activity_main_layout);
    }

    @Override
    public void initWidget() {
        super.initWidget();

        initStatusBar();

        InformationMainFragment landJumpShopFragment = InformationMainFragment.getInstance(0);
        FragmentManager fManager = getSupportFragmentManager();
        FragmentTransaction transaction = fManager.beginTransaction();
        transaction.replace(R.id.jumpshop_container, landJumpShopFragment);
        // Does not throw if the activity's state is already saved, at the cost that the
        // transaction may be lost on restore.
        transaction.commitAllowingStateLoss();
    }

}
