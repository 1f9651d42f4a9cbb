/*
 * Hosts the lottery screen: three bottom radio buttons each carry a fragment instance in their
 * tag, and a click swaps the content area to that fragment and checks the matching button.
 * initWidget reads the fields that ButterKnife.bind fills in setRootView, so the binding has to
 * happen first. The third tab goes through LoginActivity.navigateNeedLogin, and its fragment is
 * shown only from the login callback. checkId remembers the last tab whose fragment was actually
 * shown.
 */
package com.melritra.zailuliang.activity.luck;

import android.content.Context;
import android.content.Intent;
import android.content.res.ColorStateList;
import android.graphics.Color;
import android.graphics.drawable.StateListDrawable;
import android.view.View;
import android.widget.RadioButton;
import android.widget.RadioGroup;

import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.melritra.zailuliang.R;
import com.melritra.zailuliang.activity.LoginActivity;
import com.melritra.zailuliang.base.BaseActivity;
import com.melritra.zailuliang.callback.LoginCallBack;
import com.melritra.zailuliang.core.ui.OFragment;
import com.melritra.zailuliang.data.LoginBean;
import com.melritra.zailuliang.utils.SkinUtils;
import com.melritra.zailuliang.utils.StateDrawableUtils;

/**
 * 抽奖，主Activity
 */

public class LuckMainActivity extends BaseActivity {

    private OFragment mMineIndex;
    /**
     * Fragment now shown in the content area; changeFragment compares against it by identity to
     * skip redundant swaps.
     */
    private OFragment mCurrentFragment;

    /**
     * 点击页签
     */
    RadioGroup mBottombarGroup;

    /**
     * 首页
     */
    RadioButton mRG1;
    /**
     * 最近记录
     */
    RadioButton mRG2;

    /**
     * 我的记录
     */
    RadioButton mRG3;

    /**
     * Starts this screen from any Context. setFlags replaces all existing flags with CLEAR_TOP,
     * then addFlags adds NEW_TASK, which Android requires when the Context is not an Activity.
     */
    public static void launcher(Context mContext) {
        Intent mIntent = new Intent(mContext, LuckMainActivity.class);
        mIntent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);// 返回栈中存在就关闭它和它之上的所有activity
        mIntent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        mContext.startActivity(mIntent);
    }

    /**
     * Id of the last tab whose fragment was shown; used to restore the checked button when the
     * login-gated tab is tapped.
     */
    private int checkId;
    private Unbinder mUnbinder;

    @Override
    public void setRootView() {
        setContentView(R.layout.luck_main_activity);
        // Fills mBottombarGroup and mRG1, mRG2, mRG3 and attaches the click listeners that call
        // widgetClick; the returned Unbinder is kept here.
        mUnbinder = ButterKnife.bind(this);
    }

    @Override
    public void initWidget() {
        super.initWidget();
        initStatusBar();
        initBottomBarGroup();

    }

    private void initBottomBarGroup() {

        //设置按钮资源
        initBottomResours();
        //设置按钮tag，即对应的fragment类
        mRG1.setTag(LuckHomeFragment.getInstance());
        // Each tag holds one fragment created here, so later clicks cast the tag back to the same
        // instance, which lets the identity check in changeFragment work.
        mRG2.setTag(LuckRecentRecordFragment.getInstance());
        mRG3.setTag(LuckMineRecordFragment.getInstance());
        //设置按钮文字
        mRG1.setText(R.string.luck_main_bottommenu_lable_home);
        mRG2.setText(R.string.luck_main_bottommenu_lable_recent);
        mRG3.setText(R.string.luck_main_bottommenu_lable_myrecord);
        //默认选择第一个
        checkId = mRG1.getId();
        changeFragment((OFragment) mRG1.getTag());
        changeClick(mRG1.getId());
    }


    /**
     * 设置底部按钮的资源
     */
    public void initBottomResours() {

        initBottomIcon();
        initBottomTxtColor();

    }

    /**
     * 设置底部文字颜色的资源，被点击和未点击
     */
    private void initBottomTxtColor() {
        // One ColorStateList built from these two colors is shared by all three buttons.
        int colorResHead = Color.parseColor("#AAAAAA");
        int colorResSelect = Color.parseColor("#F4A46C");
        //默认状态
        ColorStateList colorList = StateDrawableUtils.getStateListTextColor(colorResHead, colorResSelect);
        mRG1.setTextColor(colorList);
        mRG2.setTextColor(colorList);
        mRG3.setTextColor(colorList);
    }

    /**
     * 设置底部的icon图标
     */
    private void initBottomIcon() {

        StateListDrawable mHomeStateDrawable = StateDrawableUtils.getStateListDrawable(SkinUtils.getInstance().getLuckHome0(), SkinUtils.getInstance().getLuckHome1());
        // setCompoundDrawables draws with the drawable's own bounds, so each icon is first given
        // bounds of its minimum size; without them it would have no size.
        mHomeStateDrawable.setBounds(0, 0, mHomeStateDrawable.getMinimumWidth(), mHomeStateDrawable.getMinimumHeight());
        StateListDrawable mWinStateDrawable = StateDrawableUtils.getStateListDrawable(SkinUtils.getInstance().getLuckWin0(), SkinUtils.getInstance().getLuckWin1());
        mWinStateDrawable.setBounds(0, 0, mWinStateDrawable.getMinimumWidth(), mWinStateDrawable.getMinimumHeight());
        StateListDrawable mMineStateDrawable = StateDrawableUtils.getStateListDrawable(SkinUtils.getInstance().getLuckMine0(), SkinUtils.getInstance().getLuckMine1());
        mMineStateDrawable.setBounds(0, 0, mMineStateDrawable.getMinimumWidth(), mMineStateDrawable.getMinimumHeight());
        mRG1.setCompoundDrawables(null, mHomeStateDrawable, null, null);
        mRG2.setCompoundDrawables(null, mWinStateDrawable, null, null);
        mRG3.setCompoundDrawables(null, mMineStateDrawable, null, null);
    }

    @Override
    public void widgetClick(final View v) {
        super.widgetClick(v);
        // Clicking a RadioButton checks it before the listener runs, so the previously shown tab
        // is re-checked first; the switch to the tapped tab happens only inside onLogin.
        if (v.getId() == R.id.ebussiness_bottombar_item_3) {// 我的记录需要登录
            // Skipped while no tab has been recorded and checkId is still 0.
            if (checkId > 0) {
                changeClick(checkId);
            }
            LoginActivity.navigateNeedLogin(mContext, new LoginCallBack() {
                @Override
                public void onLogin(LoginBean mLoginBean) {
                    // v is final so the callback can still read its id and tag after login.
                    checkId = v.getId();
                    changeFragment((OFragment) v.getTag());
                    changeClick(v.getId());
                }
            });
        } else {
            checkId = v.getId();
            changeFragment((OFragment) v.getTag());
            changeClick(v.getId());
        }
    }

    /**
     * Checking through the RadioGroup also unchecks the other buttons of the group.
     */
    private void changeClick(int id) {
        mBottombarGroup.check(id);
    }



    public void changeFragment(OFragment mFragment) {
        // Tapping the tab that is already shown ends here, so the fragment is not replaced again.
        if (mFragment == mCurrentFragment) {
            return;
        }
        mCurrentFragment = mFragment;
        // Delegates the actual swap to BaseActivity, using the ebussiness_main_content container.
        super.changeFragment(R.id.ebussiness_main_content, mFragment);
    }

}
