/*
 * Shows a titled page whose only content is the no-data view with a "feature not yet enabled"
 * message. It makes no request, so the retry callback is empty.
 */
package com.melritra.zailuliang.activity.battery;

import com.melritra.zailuliang.R;
import com.melritra.zailuliang.base.BaseTitleBarActivity;

/**
 * 电池功能未开启（首页 about.isBattery 不为 1，或任务页返回 isBattery 0）时显示的提示页。
 */
public class BatteryClosedActivity extends BaseTitleBarActivity {

    @Override
    public void setRootView() {
        setContentView(R.layout.battery_closed_activity);
    }

    @Override
    public void initWidget() {
        super.initWidget();
        setTitle(getString(R.string.fragment_mine_battery_str));
        loadNoData("该功能暂未开启");
    }

    @Override
    public void LoadingFarlureClickCallBack() {

    }
}
