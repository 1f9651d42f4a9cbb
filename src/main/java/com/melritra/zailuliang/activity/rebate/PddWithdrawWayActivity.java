/*
 * Opens a screen with no title bar and puts BatteryMyFragment, created with getInstance(true),
 * into the jumpshop_container of its layout. Tapping retry after a load failure does nothing here.
 */
package com.melritra.zailuliang.activity.rebate;

import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;

import com.melritra.zailuliang.R;
import com.melritra.zailuliang.activity.battery.BatteryMyFragment;
import com.melritra.zailuliang.base.BaseTitleBarActivity;

public class PddWithdrawWayActivity extends BaseTitleBarActivity {


    @Override
    public void setRootView() {
        setContentView(R.layout.find_activity_jumpshop_main);
    }

    @Override
    public void initWidget() {
        super.initWidget();

        super.initStatusBar();
        showTitleBar(false);

        BatteryMyFragment withDraw = BatteryMyFragment.getInstance(true);

        FragmentManager fm = getSupportFragmentManager();
        FragmentTransaction ft = fm.beginTransaction();
        ft.replace(R.id.jumpshop_container, withDraw);
        // Commits even if the activity state was already saved, so no exception is thrown in that
        // case.
        ft.commitAllowingStateLoss();
    }

    @Override
    public void LoadingFarlureClickCallBack() {
    }

}
