/*
 * Shows an order list screen with two radio tabs, each holding a RebateOrderListFragment of type 1
 * or 2. start requires login through LoginActivity, then opens the screen with the type as an
 * extra. initData reads the type and checks the matching radio button. The radio button's listener
 * creates the tab fragment the first time it is needed and passes it to changeFragment, which
 * hides the other fragments, adds this one once under a tag and shows it. In the title bar, the
 * left button finishes the screen and the right button opens a withdraw screen chosen from the
 * home result.
 */
package com.melritra.zailuliang.activity.rebate;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.Unbinder;

import com.melritra.zailuliang.R;
import com.melritra.zailuliang.activity.LoginActivity;
import com.melritra.zailuliang.activity.battery.BatteryMainActivity;
import com.melritra.zailuliang.base.BaseActivity;
import com.melritra.zailuliang.base.BaseApplication;
import com.melritra.zailuliang.base.BaseFragment;
import com.melritra.zailuliang.callback.LoginCallBack;
import com.melritra.zailuliang.data.HomeResultBean;
import com.melritra.zailuliang.data.LoginBean;
import com.melritra.zailuliang.utils.IntentUtils;
import com.melritra.zailuliang.utils.SkinUtils;

public class RebateOrderListActivity extends BaseActivity {
    @BindView(R.id.topnav_rg)
    RadioGroup mTopNavRg;
    @BindView(R.id.topnav_taobao)
    RadioButton mTopTaobao;
    @BindView(R.id.topnav_pdd)
    RadioButton mTopPdd;
    @BindView(R.id.public_title_bar_layout_stabar)
    View mPublicTitleBarLayoutStabar;
    @BindView(R.id.base_titlebar_left_icon)
    ImageView mBaseTitlebarLeftIcon;
    @BindView(R.id.base_titlebar_left_container)
    FrameLayout mBaseTitlebarLeftContainer;
    @BindView(R.id.base_titlebar_right_txt)
    TextView mBaseTitlebarRightTxt;
    @BindView(R.id.base_titlebar_right_container)
    FrameLayout mBaseTitlebarRightContainer;
    @BindView(R.id.base_titlebar_line)
    View mBaseTitlebarLine;
    @BindView(R.id.public_title_bar_layout)
    RelativeLayout mPublicTitleBarLayout;

    private Unbinder mBind;
    /**
     * The fragment shown now; changeFragment compares against it to skip work when the same tab is
     * chosen again.
     */
    private BaseFragment mShowFragment;
    private BaseFragment mPddFragment;
    private BaseFragment mTaobaoFragment;

    /**
     *
     * @param type  1:淘宝     2:拼多多
     */
    public static void start(final Context context, final int type) {
        LoginActivity.navigateNeedLogin(context, new LoginCallBack() {

            @Override
            public void onLogin(LoginBean login) {
                Bundle bundle = new Bundle();
                bundle.putInt("type", type);
                IntentUtils.showActivity(context, RebateOrderListActivity.class, bundle);
            }

        });
    }

    /**
     * Tab to open first, 2 for the pdd tab and anything else for the taobao tab; filled from the
     * type extra.
     */
    private int mType;

    @Override
    public void setRootView() {
        setContentView(R.layout.pdd_order_list_activity);
        mBind = ButterKnife.bind(this);
    }

    @Override
    public void initData() {
        super.initData();

        // Opening the screen without the extra falls back to type 1.
        mType = getIntent().getIntExtra("type", 1);
        setData();
    }

    private void setData() {
        // Tab fragments restored by the fragment manager are reused instead of added again.
        mPddFragment = (BaseFragment) getSupportFragmentManager().findFragmentByTag("pdd");
        mTaobaoFragment = (BaseFragment) getSupportFragmentManager().findFragmentByTag("taobao");
        // The listener is set before the setChecked calls below, so the initial check fires it and
        // the first tab's fragment is shown.
        mTopNavRg.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(RadioGroup group, int checkedId) {
                switch (checkedId) {
                    case R.id.topnav_pdd:
                        if (mPddFragment==null) {
                            mPddFragment = RebateOrderListFragment.getInstance(2);

                        }
                        changeFragment(mPddFragment);
                        break;

                    case R.id.topnav_taobao:
                        if (mTaobaoFragment==null) {
                            mTaobaoFragment = RebateOrderListFragment.getInstance(1);
                        }
                        changeFragment(mTaobaoFragment);
                        break;
                }
            }
        });

        // Any type other than 2, including the default 1, selects the taobao tab.
        if (mType==2) {
            mTopPdd.setChecked(true);
        } else {
            mTopTaobao.setChecked(true);
        }
    }

    private void changeFragment(BaseFragment fragment) {
        // Choosing the tab already shown commits no transaction.
        if (fragment==null || fragment == mShowFragment) {
            return;
        }

        FragmentManager fm = getSupportFragmentManager();
        FragmentTransaction tr = fm.beginTransaction();

        // Both known fragments are hidden as well as mShowFragment, because after recreation
        // restored fragments can be attached while mShowFragment is still null.
        if (mShowFragment!=null) {
            tr.hide(mShowFragment);
        }
        if (mPddFragment!=null && mPddFragment!=fragment && mPddFragment.isAdded()) {
            tr.hide(mPddFragment);
        }
        if (mTaobaoFragment!=null && mTaobaoFragment!=fragment && mTaobaoFragment.isAdded()) {
            tr.hide(mTaobaoFragment);
        }

        // Each fragment is added only once; its tag matches the findFragmentByTag lookups in
        // setData so a restored fragment is reused.
        if(!fragment.isAdded()) {
            tr.add(R.id.container, fragment, fragment == mPddFragment ? "pdd" : "taobao");
        }
        tr.show(fragment);

        tr.commitAllowingStateLoss(); //使用这个方法可以避免抛出异常
        // Recorded after the commit is scheduled; the commit itself runs later, so isAdded may
        // still be false right after this call.
        mShowFragment = fragment;
    }

    @Override
    public void initWidget() {
        super.initWidget();

        // The status bar spacer is sized and shown only when the skin settings ask for it.
        if (SkinUtils.getInstance().isSetStatusBar()) {
            initStatusBar();
            SkinUtils.getInstance().setViewTitleBarHeight(mContext, mPublicTitleBarLayoutStabar, 0);
            mPublicTitleBarLayoutStabar.setVisibility(View.VISIBLE);
        }

        mBaseTitlebarRightTxt.setText("提现");
    }


    @OnClick({R.id.base_titlebar_left_container, R.id.base_titlebar_right_container})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.base_titlebar_left_container:
                finish();
                break;

            case R.id.base_titlebar_right_container:
                HomeResultBean homeResult = BaseApplication.getInstance().getHomeResult();
                // When the about data has isBattery equal to 1, BatteryMainActivity opens with
                // clear-top and new-task flags and the go_main extra, and the return skips
                // PddWithdrawWayActivity.
                if(homeResult!=null && homeResult.getAbout()!=null && homeResult.getAbout().getIsBattery()==1){
                    Intent intent = new Intent(mContext, BatteryMainActivity.class);
                    intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                    intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                    intent.putExtra("go_main", 1012);
                    mContext.startActivity(intent);
                    return;
                }

                IntentUtils.showActivity(mContext, PddWithdrawWayActivity.class);
                break;
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Releases the views and click listeners bound in setRootView.
        mBind.unbind();
    }
}
