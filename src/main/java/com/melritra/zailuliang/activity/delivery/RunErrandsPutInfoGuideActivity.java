/*
 * Shows a full-screen guide page for entering run-errands cargo info. onCreate hides the title
 * bar, sets the layout and binds the next button. That button calls onClick, which writes false to
 * a preference entry and closes the page. The back key is ignored, so the button is the only way
 * to leave.
 */
package com.melritra.zailuliang.activity.delivery;

import android.content.Context;
import android.os.Bundle;
import android.view.Window;

import butterknife.ButterKnife;

import com.melritra.zailuliang.R;
import com.melritra.zailuliang.base.BaseActivity;
import com.melritra.zailuliang.core.utils.PreferenceUtils;
import com.melritra.zailuliang.utils.IntentUtils;

/**
 * 跑腿
 * 放货信息引导页
 */

public class RunErrandsPutInfoGuideActivity extends BaseActivity {

    /**
     *启动页面
     */
    public static void launchGuideActivity(Context context) {
        IntentUtils.showActivity(context, RunErrandsPutInfoGuideActivity.class);
    }

    /**
     * 设置父容器RootView
     */
    @Override
    public void setRootView() {

    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // Must run before setContentView, because Android rejects window feature requests once
        // content has been added.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        super.onCreate(savedInstanceState);
        setContentView(R.layout.runerrands_activity_guide_layout);

        ButterKnife.bind(this);

    }

    public void onClick() {
        // Opens the preference store named APP_RUNERRANDS_GUIDE_INFO_NEW and records false under
        // "key" before finishing.
        PreferenceUtils preferenceUtils = new PreferenceUtils(this,"APP_RUNERRANDS_GUIDE_INFO_NEW");
        preferenceUtils.write("key", false);
        finish();
    }


    /**
     * 禁止返回键
     */
    @Override
    public void onBackPressed() {
    }
}
