/*
 * Hosts the enterprise recruitment service screen and fills its container with one of two
 * fragments, chosen by an int extra: 1 shows RecruitEtpRementYesFragment and 0 shows
 * RecruitEtpRementNoFragment. launchRecruitmentActivity packs that int and a boolean purchase flag
 * into the launch bundle. initWidget and onNewIntent read both back and call switchFragment, which
 * passes them on to the chosen fragment as arguments.
 */
package com.melritra.zailuliang.activity.recruit;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.widget.FrameLayout;

import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;

import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.melritra.zailuliang.R;
import com.melritra.zailuliang.base.BaseTitleBarActivity;
import com.melritra.zailuliang.utils.IntentUtils;

public class RecruitEnterpriseRecruitmentActivity extends BaseTitleBarActivity {

    /**
     * These keys are used in the launch bundle, the intent reads and the fragment arguments alike.
     */
    public static final String RECRUIT_VIP_SERVER = "vip_server";
    public static final String RECRUIT_VIP_BUY = "vip_buy";
    private Unbinder mUnbinder;
    FrameLayout etpRementContainerLayout;
    private int mRecruitType;
    private RecruitEtpRementNoFragment mNoFragment;
    private RecruitEtpRementYesFragment mYesFragment;
    private boolean mVipBuy;


    /**
     * @param context
     * @param serverType 1进来是招聘方已经是vip ,0是未添加过vip
     */
    public static void launchRecruitmentActivity(Context context, int serverType, boolean vipBuy) {
        Bundle bundle = new Bundle();
        bundle.putInt(RECRUIT_VIP_SERVER, serverType);
        bundle.putBoolean(RECRUIT_VIP_BUY, vipBuy);
        IntentUtils.showActivity(context, RecruitEnterpriseRecruitmentActivity.class, bundle);
    }

    @Override
    public void LoadingFarlureClickCallBack() {

    }

    @Override
    public void setRootView() {
        setContentView(R.layout.recruit_activity_enterprise_recruitment_layout);
        mUnbinder = ButterKnife.bind(this);
    }

    @Override
    public void initWidget() {
        super.initWidget();
        // Missing extras default to type 0, which shows the not-yet-opened fragment, and to false
        // for the purchase flag.
        mRecruitType = getIntent().getIntExtra(RECRUIT_VIP_SERVER, 0);
        mVipBuy = getIntent().getBooleanExtra(RECRUIT_VIP_BUY, false);
        switchFragment();
    }

    private void switchFragment() {
        setTitle("企业招聘服务");
        // replace removes whatever fragment the container held, so a second call from onNewIntent
        // leaves only the newly chosen fragment.
        mNoFragment = new RecruitEtpRementNoFragment();
        mYesFragment = new RecruitEtpRementYesFragment();
        FragmentManager manager = getSupportFragmentManager();
        FragmentTransaction transaction = manager.beginTransaction();
        Bundle bundle = new Bundle();
        bundle.putInt(RECRUIT_VIP_SERVER, mRecruitType);
        bundle.putBoolean(RECRUIT_VIP_BUY, mVipBuy);
        switch (mRecruitType) {
            case 1:
                //已开通
                mYesFragment.setArguments(bundle);
                transaction.replace(R.id.recruit_etp_rement_container_layout, mYesFragment);
                transaction.commit();
                break;
            case 0:
                //未开通
                mNoFragment.setArguments(bundle);
                transaction.replace(R.id.recruit_etp_rement_container_layout, mNoFragment);
                transaction.commit();
                break;
        }
    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        setIntent(intent);
        // A new intent replaces the activity's intent, the stored type and VIP flag, and the
        // fragment is rebuilt to match them; a recreated activity reads them back from it.
        mRecruitType = intent.getIntExtra(RECRUIT_VIP_SERVER, 0);
        mVipBuy = intent.getBooleanExtra(RECRUIT_VIP_BUY, false);
        switchFragment();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        mUnbinder.unbind();
    }
}
