/*
 * Runs an errand screen with a buy tab and a send tab, showing one child fragment at a time in a
 * container: a buy fragment, a plain send fragment or a VIP send fragment. initData reads the
 * arguments and builds the three children, and initWidget relies on them to pick the first child
 * from the order id, the stored user's runvip value and a saved show preference. Login and
 * location permission lead into getTunErrandsMainData, and dispatchNetResponse caches each reply
 * and shows the matching child. Tab clicks, the VIP switch dialog and the reply handler all read
 * and change mCurrentFragment and isShowVip.
 */
package com.melritra.zailuliang.activity.delivery;

import android.graphics.Color;
import android.os.Build;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.LinearInterpolator;
import android.view.animation.RotateAnimation;
import android.view.animation.ScaleAnimation;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.Unbinder;

import com.amap.api.location.AMapLocation;
import com.melritra.zailuliang.R;
import com.melritra.zailuliang.activity.LoginActivity;
import com.melritra.zailuliang.base.BaseFragment;
import com.melritra.zailuliang.callback.DialogCallBack;
import com.melritra.zailuliang.callback.LoginCallBack;
import com.melritra.zailuliang.config.Constant;
import com.melritra.zailuliang.core.ui.OFragment;
import com.melritra.zailuliang.core.utils.DensityUtils;
import com.melritra.zailuliang.core.utils.PreferenceUtils;
import com.melritra.zailuliang.core.utils.StringUtils;
import com.melritra.zailuliang.data.LoginBean;
import com.melritra.zailuliang.data.amap.LocationEntity;
import com.melritra.zailuliang.data.helper.RunErrandsHelper;
import com.melritra.zailuliang.data.runerrands.RunErrandsBuyBean;
import com.melritra.zailuliang.data.runerrands.RunErrandsSendBean;
import com.melritra.zailuliang.utils.DialogUtils;
import com.melritra.zailuliang.utils.LBSUtils;
import com.melritra.zailuliang.utils.PermissionUtils;
import com.melritra.zailuliang.utils.SkinUtils;
import com.melritra.zailuliang.utils.ThemeColorUtils;
import com.melritra.zailuliang.utils.ToastUtils;
import com.melritra.zailuliang.utils.tip.TipStringUtils;
import com.melritra.zailuliang.view.LoadDataView;

public class RunErrandsMainFragment extends BaseFragment {

    @BindView(R.id.head_ll)
    View headLl;
    @BindView(R.id.main_content)
    FrameLayout mMainContent;

    @BindView(R.id.status_bar_view)
    View staBarView;
    @BindView(R.id.title_bar_view)
    View titleBarView;
    @BindView(R.id.title_bar_line_view)
    View titleBarLineView;
    @BindView(R.id.title_bar_line1_view)
    View titleBarLine1View;
    @BindView(R.id.title_left_icon_iv)
    ImageView leftIconIv;
    @BindView(R.id.title_left_txt_tv)
    TextView leftTxtTv;
    @BindView(R.id.title_center_txt_tv)
    TextView centerTxtTv;
    @BindView(R.id.title_center_icon_iv)
    ImageView centerIconIv;
    @BindView(R.id.title_right_txt_tv)
    TextView rightTxtTv;
    @BindView(R.id.title_right_icon_iv)
    ImageView rightIconIv;
    @BindView(R.id.title_left_main_v)
    View leftMainView;
    @BindView(R.id.title_right_main_v)
    View rightMainView;

    @BindView(R.id.load_data_view)
    LoadDataView loadDataView;
    @BindView(R.id.buy_tv)
    TextView mBuyTv;
    @BindView(R.id.send_tv)
    TextView mSendTv;
    @BindView(R.id.buy_view)
    View mBuyView;
    @BindView(R.id.send_view)
    View mSendView;
    @BindView(R.id.vip_normal_flag)
    ImageView mVipFlagImg;
    @BindView(R.id.iv_down_icon)
    ImageView mVipIm;
    /**
     * Cleared once the guide activity has been launched, so later visibility changes in this
     * instance don't launch it again; the saved guide preference is a separate check.
     */
    private boolean isFrist = true;
    /**
     * Both default to true and are replaced from the arguments in initData, where a missing key
     * also gives true.
     */
    private boolean showback = true;
    private boolean showTitle = true;

    /**
     * The two load flags are reset in initData and set in dispatchNetResponse; changeFragment with
     * isNet true reads them to decide whether the target child gets refreshData.
     */
    public boolean isLocation;
    public boolean isBuyLoadData;
    public boolean isSendLoadData;
    /**
     * When true, initData hides the tab header row and the title line under it.
     */
    private boolean mIsOne;
    private int mSelColor;
    private int mNormalColor;
    private RunErrandsSendFragment mSendFragment;
    private RunErrandsBuyFragment mBuyFragment;
    private RunErrandsVipSendFragment mVipSendFragment;
    /**
     * Child now shown in main_content, compared by identity with the three child fields to tell
     * which tab is active.
     */
    private OFragment mCurrentFragment;
    private Unbinder unbinder;
    private String mOrderId;
    private LoginBean mLoginBean;
    /**
     * Whether the send tab means the VIP send child (true) or the plain send child (false).
     */
    private boolean isShowVip;

    /**
     * Leaves showback and showTitle unset, so initData falls back to true for both.
     */
    public static RunErrandsMainFragment getInstance(String orderId, boolean isOne) {
        RunErrandsMainFragment fragment = new RunErrandsMainFragment();
        Bundle bundle = new Bundle();
        bundle.putString("orderId", orderId);
        bundle.putBoolean("isOne", isOne);
        fragment.setArguments(bundle);
        return fragment;
    }

    //是否有页面左上角返回箭头
    public static RunErrandsMainFragment getInstance(String orderId, boolean isOne, boolean isSHow) {
        RunErrandsMainFragment fragment = new RunErrandsMainFragment();
        Bundle bundle = new Bundle();
        bundle.putString("orderId", orderId);
        bundle.putBoolean("isOne", isOne);
        bundle.putBoolean("showback", isSHow);
        fragment.setArguments(bundle);
        return fragment;
    }

    //是否显示title栏
    public static RunErrandsMainFragment getInstance(String orderId, boolean isOne, boolean isSHow, boolean showTitle) {
        RunErrandsMainFragment fragment = new RunErrandsMainFragment();
        Bundle bundle = new Bundle();
        bundle.putString("orderId", orderId);
        bundle.putBoolean("isOne", isOne);
        bundle.putBoolean("showback", isSHow);
        bundle.putBoolean("showTitle", showTitle);
        fragment.setArguments(bundle);
        return fragment;
    }

    /**
     * Same as the two-argument form with isOne false.
     */
    public static RunErrandsMainFragment getInstance(String orderId) {
        return getInstance(orderId, false);
    }

    @Override
    protected View inflaterView(LayoutInflater layoutInflater, ViewGroup viewGroup, Bundle bundle) {
        View view = layoutInflater.inflate(R.layout.runerrands_activity_main_map, null);
        // The Unbinder is kept so onDestroyView can release the bound views.
        unbinder = ButterKnife.bind(this, view);
        return view;
    }

    /**
     * initData assigns new child instances to these fields, so a value passed in earlier is
     * replaced there.
     */
    public void setSendFragment(RunErrandsSendFragment mSendFragment) {
        this.mSendFragment = mSendFragment;
    }

    public void setBuyFragment(RunErrandsBuyFragment mBuyFragment) {
        this.mBuyFragment = mBuyFragment;
    }

    public void setVipSendFragment(RunErrandsVipSendFragment vipSendFragment) {
        mVipSendFragment = vipSendFragment;
    }

    @Override
    public void initData() {
        super.initData();

        // Reset on every initData so a rebuilt screen never refreshes children from an earlier
        // load.
        isBuyLoadData = false;
        isSendLoadData = false;

        // With no arguments the fields keep their defaults: mOrderId null, mIsOne false, showback
        // and showTitle true.
        if (getArguments() != null) {
            mOrderId = getArguments().getString("orderId");
            mIsOne = getArguments().getBoolean("isOne");
            showback = getArguments().getBoolean("showback", true);
            showTitle = getArguments().getBoolean("showTitle", true);
        }

        if (mIsOne) {
            headLl.setVisibility(View.GONE);
            titleBarLineView.setVisibility(View.GONE);
        }

        //设置沉浸式状态栏
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            staBarView.setVisibility(View.VISIBLE);
            // The placeholder is sized to the status bar height so the title bar sits below it.
            staBarView.getLayoutParams().height = DensityUtils.getStatusHeight(mContext);
        } else {
            staBarView.setVisibility(View.GONE);
        }
        ThemeColorUtils.setTopNavBgColor(titleBarView, titleBarLineView);
        ThemeColorUtils.setTopNavBgColor(staBarView, titleBarLineView);
        ThemeColorUtils.setTopNavTxtColor(centerTxtTv);
        ThemeColorUtils.setTopNavTxtColor(leftTxtTv);
        ThemeColorUtils.setTopNavTxtColor(rightTxtTv);

        if (showback) {
            leftIconIv.setVisibility(View.VISIBLE);
        } else {
            // INVISIBLE rather than GONE keeps the icon's space, so the title layout doesn't
            // shift.
            leftIconIv.setVisibility(View.INVISIBLE);
        }
        if (showTitle) {

            titleBarView.setVisibility(View.VISIBLE);
        } else {
            // Hiding the title also hides the status bar placeholder, even on M and above.
            titleBarView.setVisibility(View.GONE);
            staBarView.setVisibility(View.GONE);
        }
        leftIconIv.setImageDrawable(SkinUtils.getInstance().getTopBackIcon());

        // Tab colours for initTopView: selected, then normal.
        mSelColor = SkinUtils.getInstance().getContentTabColor();
        mNormalColor = SkinUtils.getInstance().getContentTabDColor();

        // Stored login; null when no user is saved, and every runvip check treats null as a
        // non-VIP user.
        mLoginBean = (LoginBean) mUserPreference.getObject("APP_USER_KEY");
        mSendFragment = new RunErrandsSendFragment();
        mVipSendFragment = new RunErrandsVipSendFragment();
        // Only a non-blank order id other than "-1" with a saved user reaches the buy child; for
        // example "-1" with a user still gives a plain buy fragment.
        if (StringUtils.isNullWithTrim(mOrderId) || mLoginBean == null) {
            mBuyFragment = new RunErrandsBuyFragment();
        } else {
            if ("-1".equals(mOrderId)) {
                mBuyFragment = new RunErrandsBuyFragment();
            } else {
                mBuyFragment = RunErrandsBuyFragment.getInstance(mOrderId);
            }
        }

        titleBarLine1View.setVisibility(View.GONE);
        // The null first argument means only the line view receives the theme colour.
        ThemeColorUtils.setTopNavBgColor(null, titleBarLine1View);

    }

    @Override
    public void refreshData(Bundle bundle) {
        super.refreshData(bundle);
        mOrderId = bundle.getString("orderId");
        if (StringUtils.isNullWithTrim(mOrderId) || mLoginBean == null) {
            mBuyFragment = new RunErrandsBuyFragment();
        } else {
            if ("-1".equals(mOrderId)) {
                mBuyFragment = new RunErrandsBuyFragment();
            } else {
                mBuyFragment = RunErrandsBuyFragment.getInstance(mOrderId);
            }
            changeFragment(mBuyFragment, false);
            initTopView(mBuyTv, mSendTv, mBuyView, mSendView);
        }
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        // Only the first visible event while isFrist is still true checks the guide.
        if (isVisibleToUser && isFrist) {
            showGuide(false);
        }
    }

    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
        // Each time the fragment is shown again the non-VIP guide check runs; showGuide itself
        // stops once the saved flag is false.
        if (!hidden) {
            showGuide(false);
        }
    }

    /**
     * Reads "key" from the guide preference, defaulting to true, and launches the guide only for a
     * runvip 1 user while that flag is true. The VIP path ignores the order id, and the plain path
     * also needs a blank order id. The preference is not written here; isFrist alone stops a
     * repeat in this instance.
     */
    private void showGuide(boolean isShowVip) {
        if (mContext == null) {
            return;
        }
        PreferenceUtils preference = new PreferenceUtils(mContext, "APP_RUNERRANDS_GUIDE_INFO_NEW");
        boolean isFirst = preference.readBoolean("key", true);
        if (isShowVip) {
            if (mLoginBean != null && mLoginBean.runvip == 1 && isFirst) {
                isFrist = false;
                //跳转到引导页面
                RunErrandsPutInfoGuideActivity.launchGuideActivity(mContext);
            }
            return;
        } else {
            if (mLoginBean != null && mLoginBean.runvip == 1 && StringUtils.isNullWithTrim(mOrderId) && isFirst) {
                isFrist = false;
                //跳转到引导页面
                RunErrandsPutInfoGuideActivity.launchGuideActivity(mContext);
            }
        }
    }

    @Override
    protected void initWidget(View rootView) {
        super.initWidget(rootView);
        initTitleBar();

        // Loading is shown while the first child is chosen and loadSuccess ends it at the end of
        // this method; a tap on the failure view repeats the data request.
        loadDataView.loading();
        loadDataView.setmFarlureClickCallBack(new LoadDataView.FarlureClickCallBack() {
            @Override
            public void onclick() {
                getTunErrandsMainData();
            }
        });

        // With an order id the buy tab always opens, and the VIP flag only marks the choice; for
        // example a runvip 1 user with getIsShow 0 keeps isShowVip false and the flag hidden.
        if (!StringUtils.isNullWithTrim(mOrderId)) {
            // OrderId 不为空不用区分会员跑腿
            changeFragment(mBuyFragment, false);
            initTopView(mBuyTv, mSendTv, mBuyView, mSendView);
            if (mLoginBean != null && mLoginBean.runvip == 1
                    && (mUserPreference.getIsShow() == -1
                    || mUserPreference.getIsShow() == 1)) {
                isShowVip = true;
                mVipFlagImg.setVisibility(View.VISIBLE);
            }
        } else {
            //orderId为空，区分会员用户与普通用户
            if (mLoginBean != null && mLoginBean.runvip == 1
                    && (mUserPreference.getIsShow() == -1
                    || mUserPreference.getIsShow() == 1)) {
                initTopView(mSendTv, mBuyTv, mSendView, mBuyView);
                isShowVip = true;
                mVipFlagImg.setVisibility(View.VISIBLE);
                changeFragment(mVipSendFragment, false);
            } else {
                isShowVip = false;
                mVipFlagImg.setVisibility(View.GONE);
                initTopView(mSendTv, mBuyTv, mSendView, mBuyView);
                changeFragment(mSendFragment, false);
            }
        }
        // Sets the down icon and, for VIP users, may set isShowVip and the flag again from the
        // same preference.
        initVipIm();
        loadDataView.loadSuccess();
    }




    private void initTitleBar() {
        // An INDUSTRY_ID of 377 picks the alternate title string.
        if (Constant.INDUSTRY_ID == 377) {
            centerTxtTv.setText(getString(R.string.runerrands_main_title_377));
        } else {
            centerTxtTv.setText(getString(R.string.runerrands_main_title));
        }
        rightTxtTv.setVisibility(View.VISIBLE);
        rightIconIv.setVisibility(View.GONE);
        rightTxtTv.setText(getString(R.string.runerrands_main_btnname_orders));
        rightMainView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The logged-in check reads the application's login, not mLoginBean. After a login
                // from here, the new user's orders open, and the VIP icons, location and data
                // request follow.
                if (mAppcation.getLoginBean() != null) {
                    RunErrandsNewMyOrdersActivity.launcher(mContext, mAppcation.getLoginBean().id);
                } else {
                    LoginActivity.navigateNeedLogin(mContext, new LoginCallBack() {
                        @Override
                        public void onLogin(LoginBean loginBean) {
                            RunErrandsNewMyOrdersActivity.launcher(mContext, loginBean.id);
                            mLoginBean = loginBean;
                            initVipIm();
                            lbsPermissLocation();
                        }
                    });
                }
            }
        });
        leftMainView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Delegates to onBackPressed, which does nothing when showback is false.
                onBackPressed();
            }
        });
    }


    /**
     * The selected pair goes first: its text and indicator get mSelColor, the other text gets
     * mNormalColor and its indicator turns transparent.
     */
    public void initTopView(TextView selTv, TextView normalTv, View selView, View normalView) {
        selTv.setTextColor(mSelColor);
        normalTv.setTextColor(mNormalColor);
        normalView.setBackgroundColor(Color.TRANSPARENT);
        selView.setBackgroundColor(mSelColor);
    }

    /**
     * After login the new user replaces mLoginBean, the VIP icons are reset and loading shows
     * until the data request answers.
     */
    public void login() {
        LoginActivity.navigateNeedLogin(mContext, new LoginCallBack() {
            @Override
            public void onLogin(LoginBean loginBean) {
                mLoginBean = loginBean;
                initVipIm();
                loadDataView.loading();
                lbsPermissLocation();
            }
        });
    }

    /**
     * Every outcome, granted, failed, located or not, ends in getTunErrandsMainData. A cached last
     * location skips the new fix. The request itself reads LBSUtils.getManuallyLocation, not the
     * fix delivered here.
     */
    private void lbsPermissLocation() {
        PermissionUtils.getLBSPerssion(mContext, new PermissionUtils.PermissionCallBack() {
            @Override
            public void onSucuess() {
                if (LBSUtils.getLastLocation() != null) {
                    getTunErrandsMainData();
                } else {
                    LBSUtils.location(mContext, new LBSUtils.LocationCallback() {
                        @Override
                        public void Success(AMapLocation aMapLocation) {
                            getTunErrandsMainData();
                        }

                        @Override
                        public void Error() {
                            getTunErrandsMainData();
                        }
                    });
                }
            }

            @Override
            public void onFailed() {
                getTunErrandsMainData();
            }
        }, null, null);
    }

    @OnClick({R.id.buy_rl, R.id.send_rl})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.buy_rl:
                // Tapping the tab that is already shown does nothing.
                if (mBuyFragment == mCurrentFragment) {
                    return;
                }
                changeFragment(mBuyFragment, true);
                initTopView(mBuyTv, mSendTv, mBuyView, mSendView);
                break;
            case R.id.send_rl:
                // For a runvip 1 user, tapping the send tab while a send child is shown and its
                // kind disagrees with isShowVip opens the switch dialog. For example, with the
                // plain send child shown and isShowVip false, the dialog offers VIP. From the buy
                // tab, the child isShowVip selects is shown.
                if (mLoginBean != null && mLoginBean.runvip == 1) {
                    if (mSendFragment == mCurrentFragment) {
                        //显示的为跑腿快送
                        if (!isShowVip) {
                            switchVip();
                            return;
                        }
                    } else {
                        if (mVipSendFragment == mCurrentFragment) {
                            //显示的为会员快送
                            if (isShowVip) {
                                switchVip();
                                return;
                            }
                        }
                    }

                    if (isShowVip) {
                        changeFragment(mVipSendFragment, false);
                        // The VIP guide is only considered while isFrist is still true.
                        if (isFrist) {
                            showGuide(true);
                        }
                    } else {
                        changeFragment(mSendFragment, true);
                    }
                    initTopView(mSendTv, mBuyTv, mSendView, mBuyView);
                } else {
                    // Non-VIP users only ever get the plain send child; repeat taps are ignored.
                    if (mSendFragment == mCurrentFragment) {
                        return;
                    }
                    changeFragment(mSendFragment, true);
                    initTopView(mSendTv, mBuyTv, mSendView, mBuyView);
                }
                break;
        }
    }

    private void switchVip() {
        // The dialog is only for switching between the two send children, so the buy tab ignores
        // it.
        if (mCurrentFragment == mBuyFragment) {
            return;
        }

        String cancel;
        if (mCurrentFragment == mSendFragment) {
            cancel = getString(R.string.runerrands_dialog_select_vip_content);
        } else {
            cancel = getString(R.string.runerrands_dialog_select_normal_content);
        }
        String alsert = getString(R.string.runerrands_dialog_errorly_btn);
        String confirm = getString(R.string.runerrands_dialog_ok_btn);

        // The callback toggles on whichever send child is current when it runs. Plain to VIP saves
        // show value 1 and animates the icons in; VIP to plain saves 0, shows the plain child with
        // isNet true and animates them out. The choice persists through putIsShow for initWidget
        // and initVipIm.
        DialogUtils.ComfirmDialog.showRunerrandsDialog(mContext, cancel, alsert, confirm, null, new DialogCallBack() {
            @Override
            public void onCallBack() {

                if (mCurrentFragment == mSendFragment) {
                    isShowVip = true;
                    mVipFlagImg.setVisibility(View.VISIBLE);
                    mUserPreference.putIsShow(1);
                    changeFragment(mVipSendFragment, false);
                    animation(true);
                } else {
                    isShowVip = false;
                    mVipFlagImg.setVisibility(View.GONE);
                    mUserPreference.putIsShow(0);
                    changeFragment(mSendFragment, true);
                    animation(false);
                }
            }
        });
    }




    /**
     * Refreshes only when isNet is true and the target's load flag is set; for example isNet true,
     * target mSendFragment and isSendLoadData false shows the child without refreshData.
     */
    public void changeFragment(OFragment fragment, boolean isNet) {
        if (isNet) {
            if (isSendLoadData && fragment == mSendFragment) {
                changeFragment(R.id.main_content, fragment, true, null);
            } else if (isBuyLoadData && fragment == mBuyFragment) {
                changeFragment(R.id.main_content, fragment, true, null);
            } else {
                changeFragment(R.id.main_content, fragment, false, null);
            }
        } else {
            changeFragment(R.id.main_content, fragment, false, null);
        }
    }

    public void changeFragment(int containerViewId, OFragment to, boolean isNet, Bundle bundle) {
        FragmentManager manager = getChildFragmentManager();
        FragmentTransaction transaction = manager.beginTransaction();
        // A child is added on first use only, and its arguments are set only then, since a child
        // already added keeps its own.
        if (!to.isAdded()) {
            if (bundle != null) {
                to.setArguments(bundle);
            }
            transaction.add(containerViewId, to);
        }

        if (isNet) {
            //网络加载数据
            to.refreshData(bundle);
        }
        // A hidden child is shown again rather than re-added, so its view and state are reused.
        if (to.isHidden()) {
            transaction.show(to);
            if (isNet) {
                to.refreshData(bundle);
            }
        }

        // The previous child is hidden, not removed, so switching back keeps its state; the null
        // and identity checks skip the first show and reselection.
        if (mCurrentFragment != null
                && mCurrentFragment.isVisible()
                && mCurrentFragment != to) {
            transaction.hide(mCurrentFragment);
        }
        // Set before the commit takes effect, so the identity checks in click and reply handlers
        // see the new child at once.
        mCurrentFragment = to;
        // Allows committing after the host state is saved, at the cost of this change being lost
        // if state is restored.
        transaction.commitAllowingStateLoss();
    }

    /**
     * 请求跑腿数据
     */
    private void getTunErrandsMainData() {
        // A missing manual location sends 0 for both longitude and latitude, and a missing user
        // sends a null id.
        LocationEntity locationEntity = LBSUtils.getManuallyLocation();
        // Only the buy child being current selects the buy request; otherwise the index request
        // goes out, with its id argument last.
        if (mBuyFragment != null && mCurrentFragment == mBuyFragment) {
            RunErrandsHelper.getTunErrandsBuy(this,
                    mLoginBean != null ? mLoginBean.id : null,
                    locationEntity == null ? 0 : locationEntity.getLng(),
                    locationEntity == null ? 0 : locationEntity.getLat());
        } else {
            RunErrandsHelper.getTunErrandsIndex(this,
                    locationEntity == null ? 0 : locationEntity.getLng(),
                    locationEntity == null ? 0 : locationEntity.getLat(),
                    mLoginBean != null ? mLoginBean.id : null);
        }
    }

    @Override
    protected void dispatchNetResponse(String status, int requstCode, String errorMSG, Object t) {
        // Code 71425 carries a RunErrandsSendBean and 71426 a RunErrandsBuyBean. A status of "500"
        // takes the success path, "-1" toasts and shows the failure view whose tap retries, and
        // any other status shows the no-data view with t's text when present.
        switch (requstCode) {
            case 71425:
                //跑腿快送
                if ("500".equals(status)) {
                    loadDataView.loadSuccess();
                    isBuyLoadData = true;
                    RunErrandsSendBean runErrandsSendBean = (RunErrandsSendBean) t;
                    // The bean is stamped with the current time and cached both on the application
                    // object and in the platform preference under the key shown.
                    runErrandsSendBean.setSaveTime(System.currentTimeMillis());
                    mAppcation.setRunErrandsMainSendBean(runErrandsSendBean);
                    mPlateformPreference.putObject(runErrandsSendBean,
                            "APP_PLATEFORM_RUNER_SEND_KEY_NEW2");
                    // After the send child gets its data, the child isShowVip selects is shown,
                    // with the guide check for VIP.
                    mSendFragment.setData(true);
                    if (isShowVip) {
                        changeFragment(mVipSendFragment, false);
                        if (isFrist) {
                            showGuide(true);
                        }
                    } else {
                        changeFragment(mSendFragment, false);
                    }
                } else if ("-1".equals(status)) {
                    ToastUtils.showShortToast(mActivity, TipStringUtils.noNetworkCheckNetwork());
                    loadDataView.loadFailure();
                } else {
                    if (t != null) {
                        loadDataView.loadNoData(t.toString());
                    } else {
                        loadDataView.loadNoData();
                    }
                }
                break;
            case 71426:
                if ("500".equals(status)) {
                    loadDataView.loadSuccess();
                    // A success without a buy bean is shown as a failure, and the request is not
                    // made again here.
                    if (t == null || !(t instanceof RunErrandsBuyBean)) {
                        loadDataView.loadFailure();
                        return;
                    }
                    isSendLoadData = true;
                    RunErrandsBuyBean buyBean = (RunErrandsBuyBean) t;
                    mAppcation.setRunErrandsBuyBean(buyBean);
                    // The buy bean is stored on the application before setData, and the buy child
                    // is then shown.
                    mBuyFragment.setData();
                    changeFragment(mBuyFragment, false);
                } else if ("-1".equals(status)) {
                    ToastUtils.showShortToast(mActivity, TipStringUtils.noNetworkCheckNetwork());
                    loadDataView.loadFailure();
                } else {
                    if (t != null) {
                        loadDataView.loadNoData(t.toString());
                    } else {
                        loadDataView.loadNoData();
                    }
                }
                break;
        }
    }

    private void initVipIm() {
        // For runvip 1 users the down icon shows, and saved values -1 or 1 turn the VIP flag on;
        // with 0, isShowVip keeps its earlier value. Other users always lose the flag, and the
        // icon goes INVISIBLE so its space stays.
        if (mLoginBean != null && mLoginBean.runvip == 1) {
            if (mUserPreference.getIsShow() == -1 || mUserPreference.getIsShow() == 1) {
                mVipFlagImg.setVisibility(View.VISIBLE);
                isShowVip = true;
            }
            mVipIm.setVisibility(View.VISIBLE);
        } else {
            isShowVip = false;
            mVipFlagImg.setVisibility(View.GONE);
            mVipIm.setVisibility(View.INVISIBLE);
        }
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Releases the ButterKnife bindings; the views must not be used after this.
        unbinder.unbind();
    }

    public void onBackPressed() {
        // When showback is false, back does nothing here. The buy and send children handle back
        // themselves, and any other child, or none, finishes the activity when one is attached.
        if (showback) {
            if (mCurrentFragment != null) {
                if (mCurrentFragment instanceof RunErrandsSendFragment) {
                    ((RunErrandsSendFragment)mCurrentFragment).onBackPressed();
                } else if (mCurrentFragment instanceof  RunErrandsBuyFragment) {
                    ((RunErrandsBuyFragment)mCurrentFragment).onBackPressed();
                } else if (getActivity() != null){
                    getActivity().finish();
                }
            } else if (getActivity() != null){
                getActivity().finish();
            }
        }
    }


    /**
     * 会员标识切换动画
     */
    public void animation(boolean isShow) {

        // Showing rotates the down icon from 0 to 180 degrees about its centre and grows the VIP
        // flag from nothing out of its bottom-right corner; hiding runs both in reverse. Both run
        // 200 ms at a linear rate.
        RotateAnimation ani1;
        ScaleAnimation ani2;
        if (isShow){
            ani1 = new RotateAnimation(0, 180,
                    Animation.RELATIVE_TO_SELF, 0.5f, Animation.RELATIVE_TO_SELF, 0.5f);
            // Pivot values of 1f relative to self put the scale origin at the view's right and
            // bottom edges.
            ani2 = new ScaleAnimation(0, 1,
                    0, 1,
                    Animation.RELATIVE_TO_SELF, 1f,
                    Animation.RELATIVE_TO_SELF, 1f);
        }else {
            ani1 = new RotateAnimation(180, 0,
                    Animation.RELATIVE_TO_SELF, 0.5f, Animation.RELATIVE_TO_SELF, 0.5f);
            ani2 = new ScaleAnimation(1, 0,
                    1, 0,
                    Animation.RELATIVE_TO_SELF, 1f,
                    Animation.RELATIVE_TO_SELF, 1f);
        }
        LinearInterpolator lin = new LinearInterpolator();
        ani1.setInterpolator(lin);
        ani1.setDuration(200);//设置动画持续时间
        ani1.setRepeatCount(0);//设置重复次数
        // Keeps the end state, so the icon stays turned and the flag stays at its final size.
        ani1.setFillAfter(true);

        ani1.setStartOffset(0);//执行前的等待时间
        mVipIm.setAnimation(ani1);

        ani2.setInterpolator(lin);
        ani2.setDuration(200);//设置动画持续时间
        ani2.setRepeatCount(0);//设置重复次数
        ani2.setFillAfter(true);

        ani2.setStartOffset(0);//执行前的等待时间
        mVipFlagImg.setAnimation(ani2);
    }


}
