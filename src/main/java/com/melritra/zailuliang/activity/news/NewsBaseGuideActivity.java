/*
 * Shows a news guide screen without a title bar. Tapping its next button, wired by the view
 * binding to onClick, records that the guide was seen and closes it. Back does nothing, so that
 * button is the only way out.
 */
package com.melritra.zailuliang.activity.news;

import android.content.Context;
import android.os.Bundle;
import android.view.Window;

import butterknife.ButterKnife;

import com.melritra.zailuliang.R;
import com.melritra.zailuliang.base.BaseActivity;
import com.melritra.zailuliang.core.utils.PreferenceUtils;
import com.melritra.zailuliang.utils.IntentUtils;

public class NewsBaseGuideActivity extends BaseActivity {

    public static void launchGuideActivity(Context mContext) {
        IntentUtils.showActivity(mContext, NewsBaseGuideActivity.class);
    }

    @Override
    public void setRootView() {

    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // The title feature must be requested before any content view is added; setRootView is
        // left empty so the layout is set here afterwards.
        requestWindowFeature(Window.FEATURE_NO_TITLE); //隐藏标题
        super.onCreate(savedInstanceState);
        setContentView(R.layout.news_activity_guide_layout);
        ButterKnife.bind(this);
    }

    public void onClick() {
        // Writing false makes NewsBaseActivity.showGuide stop launching this screen.
        new PreferenceUtils(this, "APP_NEWS_GUIDE_INFO").write("key", false);
        finish();
    }

    @Override
    public void onBackPressed() {

    }

}
