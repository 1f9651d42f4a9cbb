/*
 * Shows the integral shopping mall screen. It inflates a layout that holds a container, and in
 * initWidget, after the status bar is set up, it replaces that container's content with the
 * fragment returned by IntegralShoppingMallMainFragment.getInstance(0).
 */
package com.melritra.zailuliang.activity;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;

import com.melritra.zailuliang.R;
import com.melritra.zailuliang.activity.ebusiness.IntegralShoppingMallMainFragment;
import com.melritra.zailuliang.base.BaseActivity;

public class IntegralShoppingMallActivity extends BaseActivity {

    @Override
    public void setRootView() {
        setContentView(R.layout.csl_integral_shoppingmall_main);
    }

    @Override
    public void initWidget() {
        super.initWidget();
        initStatusBar();
        Fragment ebusinessmain = IntegralShoppingMallMainFragment.getInstance(0);
        FragmentManager manager = getSupportFragmentManager();
        FragmentTransaction transaction = manager.beginTransaction();
        // replace swaps out any fragment already in the container rather than stacking another on
        // top.
        transaction.replace(R.id.jumpshop_container, ebusinessmain);
        transaction.commitAllowingStateLoss();//允许状态丢失的提交
    }

}
