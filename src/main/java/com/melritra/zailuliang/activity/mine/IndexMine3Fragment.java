/*
 * Runs a user profile screen. It inflates its layout, sizes the header from the screen width,
 * starts a looping bob animation on the sign icon, and fills the profile, order badge and VIP rows
 * from a LoginBean cached under the key "APP_USER_KEY". A local broadcast receiver refreshes that
 * state when the login state changes or an upload task reports status 2. onResume and
 * onHiddenChanged request count data and takeaway quick-order data through helper classes. Replies
 * arrive in dispatchNetResponse, which copies count fields into the cached bean, saves it again,
 * and redraws the header, badges, VIP row and game entry. Taps are handled in onClick,
 * onOrderClick and an inner listener; many of them pass through a login gate, and order-state taps
 * open a product or an e-business order list depending on the flag argument.
 */
package com.melritra.zailuliang.activity.mine;

import android.animation.ObjectAnimator;
import android.animation.ValueAnimator;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.graphics.Color;
import android.graphics.drawable.AnimationDrawable;
import android.graphics.drawable.GradientDrawable;
import android.os.Build;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.localbroadcastmanager.content.LocalBroadcastManager;
import androidx.viewpager.widget.ViewPager;

import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.google.android.material.tabs.TabLayout;
import com.melritra.zailuliang.R;
import com.melritra.zailuliang.activity.CartActivity;
import com.melritra.zailuliang.activity.FeedBackActivity;
import com.melritra.zailuliang.activity.KeFuActivity;
import com.melritra.zailuliang.activity.LoginActivity;
import com.melritra.zailuliang.activity.MainActivity;
import com.melritra.zailuliang.activity.MineCollectActivity;
import com.melritra.zailuliang.activity.MineSelfSettingActivity;
import com.melritra.zailuliang.activity.MoreActivity;
import com.melritra.zailuliang.activity.MyMoneyActivity;
import com.melritra.zailuliang.activity.MyOneShoppingActivity;
import com.melritra.zailuliang.activity.TaskListActivity;
import com.melritra.zailuliang.activity.WebViewActivity;
import com.melritra.zailuliang.activity.battery.BatteryMainActivity;
import com.melritra.zailuliang.activity.coupon.MineCouponActivity;
import com.melritra.zailuliang.activity.ebusiness.EBussinessAddressListActivity;
import com.melritra.zailuliang.activity.ebusiness.EBussinessMainActivity;
import com.melritra.zailuliang.activity.ebusiness.EBussinessOrderListActivity;
import com.melritra.zailuliang.activity.find.ShopAttentionActivity;
import com.melritra.zailuliang.activity.information.InformationMyReleaseActivity;
import com.melritra.zailuliang.activity.inviteawards.InviteAwardsActivity;
import com.melritra.zailuliang.activity.mytracks.MyTracksActivity;
import com.melritra.zailuliang.activity.order.OrderListActivity;
import com.melritra.zailuliang.activity.user.EvaluateActivity;
import com.melritra.zailuliang.adapter.ebusiness.EbussinessViewPagerAdapter;
import com.melritra.zailuliang.base.BaseApplication;
import com.melritra.zailuliang.base.BaseFragment;
import com.melritra.zailuliang.callback.LoginCallBack;
import com.melritra.zailuliang.config.AppConfig;
import com.melritra.zailuliang.config.Constant;
import com.melritra.zailuliang.core.manager.BitmapManager;
import com.melritra.zailuliang.core.utils.DensityUtils;
import com.melritra.zailuliang.core.utils.OLog;
import com.melritra.zailuliang.core.utils.StringUtils;
import com.melritra.zailuliang.data.LoginBean;
import com.melritra.zailuliang.data.MyCountBean;
import com.melritra.zailuliang.data.database.TaskInfoDB;
import com.melritra.zailuliang.data.entity.TaskInfoEntity;
import com.melritra.zailuliang.data.entity.UploadItem;
import com.melritra.zailuliang.data.helper.MineRemoteRequestHelper;
import com.melritra.zailuliang.data.helper.TakeAwayRequestHelper;
import com.melritra.zailuliang.data.takeaway.TakeAwayQuickBean;
import com.melritra.zailuliang.enums.ProductOrderStatus;
import com.melritra.zailuliang.utils.ConfigTypeUtils;
import com.melritra.zailuliang.utils.GradientDrawableUtils;
import com.melritra.zailuliang.utils.IntentUtils;
import com.melritra.zailuliang.utils.MineModeResUtils;
import com.melritra.zailuliang.utils.SkinUtils;
import com.melritra.zailuliang.utils.WebSiteUtils;
import com.melritra.zailuliang.view.CircleImageView;
import com.melritra.zailuliang.view.TakeawayOrderQuickView;
import com.melritra.zailuliang.view.UserPerInfoView;

import java.util.ArrayList;
import java.util.List;

public class IndexMine3Fragment extends BaseFragment {

    /**
     * No statement in this class assigns these view fields, yet initWidget and the helpers call
     * methods on them directly, so they must already be set when initWidget runs.
     */
    LinearLayout loginLayout;
    LinearLayout aboutUsLayout;
    LinearLayout shopcartLayout;
    LinearLayout batteryLayout;
    LinearLayout businessJoinLayout;
    LinearLayout moneyLayout;
    LinearLayout couponLayout;
    LinearLayout integralLayout;
    LinearLayout inviteLayout;
    LinearLayout storeAttentionLayout;
    LinearLayout collectLayout;
    LinearLayout forumLayout;
    LinearLayout luckDrawLayout;
    LinearLayout commentLayout;
    LinearLayout addressLayout;
    LinearLayout kefuLayout;
    ImageView uploadIcon;
    TextView isLoginTv;
    TextView mineAddressTv;
    ImageView sexImg;
    ImageView settingIv;
    CircleImageView myHeadImg;
    RelativeLayout uploadLayout;
    ImageView messageIv;
    ImageView shopcartIv;
    TextView shopcartNumTv;
    ImageView inviteIv;
    TextView couponNumTv;
    ImageView couponIv;
    ImageView moneyIv;
    ImageView integralIv;
    ImageView iv_mytracks;
    ImageView gameIv;
    ImageView batteryIv;
    ImageView collectIv;
    ImageView informationIv;
    ImageView storeAttentionIv;
    ImageView forumIv;
    ImageView luckDrawIv;
    ImageView commentIv;
    ImageView addressIv;
    ImageView kefuIv;
    ImageView businessJoinIv;
    ImageView aboutUsIv;
    TextView signNumberDay;

    /**
     * Holds the takeaway quick-order row; dispatchNetResponse and the logout branch of the
     * receiver pass it either a TakeAwayQuickBean or null to clear it.
     */
    TakeawayOrderQuickView takeawayOrderQuickView;

    TextView integralTv;
    ImageView mySignIv;
    /**
     * Looping vertical bob on mySignIv, built in initWidget, paused in onStop, resumed in onResume
     * and ended in onDestroyView; onDestroyView assumes initWidget has already created it.
     */
    private ObjectAnimator mTranslationY;
    ImageView headParentBgIv;
    /**
     * Returned by ButterKnife.bind in inflaterView and released in onDestroyView.
     */
    private Unbinder mUnbinder;

    ProgressBar mineJyProgressbar;
    TextView mineJyLabel;
    RelativeLayout loginInfoLayout;
    RelativeLayout headParentLayout;
    RelativeLayout headParentMainLayout;

    TextView forumLabelTv;
    UserPerInfoView userLy;
    LinearLayout gameLayout;
    TextView gameNumTv;
    View storeAttentionPoint;

    /**
     * Starts true and follows onHiddenChanged; onResume reloads the counts and quick order only
     * while it is true, so a hidden fragment does not request data on resume.
     */
    private boolean pageIsVisible = true;
    private boolean isTakeaway = true;

    /**
     * 待付款
     */
    private TextView tv_payment_num;
    /**
     * 待发货
     */
    private TextView tv_loadsend_num;
    /**
     * 待收货
     */
    private TextView tv_loadreceive_num;
    /**
     * 已收货
     */
    private TextView tv_endreceive_num;
    /**
     * 取消订单
     */
    private TextView tv_cancel_num;
    TabLayout tabLayout;
    ViewPager viewPager;
    private LocalBroadcastManager mBroadcastManager;
    /**
     * Locally cached signed-in user, or null when logged out; it is re-read from mUserPreference
     * in initWidget, onResume and the login broadcast, and it is overwritten by login callbacks
     * and by the count reply.
     */
    private LoginBean mLoginBean;
    /**
     * Last count reply, null until the first successful count response; badge redraws and the two
     * count extras passed to detail screens read it.
     */
    private MyCountBean myCountBean;
    View v_line;
    /**
     * Copied from the "flag" argument. Clicks compare it with 0 to choose the product order list
     * over the e-business one, while setOrderNum compares it with 1 to show e-business counts
     * alone instead of sums.
     */
    private int typeFlag = 0;
    LinearLayout vipRootLl;
    TextView vipStateTv;
    LinearLayout mineVip;
    View mineFavLy;

    /**
     * Registered for two actions in registerBroadcast. A login change re-reads the cached user and
     * redraws the whole header. An upload task message refreshes the upload indicator for that
     * message's user.
     */
    private BroadcastReceiver mLoginChangeBroadCast = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            String action = intent.getAction();
            // A login change re-reads the preference rather than trusting the intent, so the
            // header shows whatever user was last stored under "APP_USER_KEY".
            if ("csl.loginchangstate.broadcast".equals(action)) {
                // 登录状态变化
                mLoginBean = (LoginBean) mUserPreference.getObject("APP_USER_KEY");
                if (mLoginBean != null) {
                    loginLayout.setVisibility(View.VISIBLE);
                    isLoginTv.setVisibility(View.GONE);
                    setPersonInfo(mLoginBean);
                } else {
                    loginLayout.setVisibility(View.GONE);
                    isLoginTv.setVisibility(View.VISIBLE);
                    myHeadImg.setImageDrawable(MineModeResUtils.getInstance().getHeadDefaultIcon());
                    // Passing false hides every order badge and clears the coupon and cart numbers
                    // and the store dot, whatever bean is given.
                    setMyCountVisibility(false, null);
                    takeawayOrderQuickView.setData(null);
                }
                // The sign icon is reset in both branches, so logging out puts back the unsigned
                // icon.
                if (mLoginBean != null && mLoginBean.signed == 1) {
                    mySignIv.setImageDrawable(getResources().getDrawable(R.drawable.my_signed_icon));
                } else {
                    mySignIv.setImageDrawable(getResources().getDrawable(R.drawable.my_sign_icon));
                }
                // The VIP label depends on mLoginBean.supercoupon, so it is redrawn after every
                // login change.
                initVip();
            } else if ("com.melritra.zailuliang.UploadImgService.ACTION_UPLOAD_TASK".equals(action)) {
                // 上传任务状态变化
                UploadItem uploadItem = (UploadItem) intent.getSerializableExtra("com.melritra.zailuliang.UploadImgService.ACTION_UPLOAD_TASK_DATA");
                // Only status 2 triggers a refresh; any other status leaves the upload row as it
                // was.
                if (uploadItem.getStatus() == 2) {
                    initUploadTaskView(uploadItem.getUserId());
                }
            }
        }
    };


    /**
     * Puts flag into the arguments under "flag", where initWidget reads it. With 0, order taps
     * open OrderListActivity and badges sum both order kinds. With 1, taps open the e-business
     * list and badges show only e-business counts.
     */
    public static IndexMine3Fragment getInstance(int flag) {
        Bundle bundle = new Bundle();
        bundle.putInt("flag", flag);
        IndexMine3Fragment fragment = new IndexMine3Fragment();
        fragment.setArguments(bundle);
        return fragment;
    }

    /**
     * Creates the fragment with no arguments, so typeFlag stays 0 and badges show summed counts.
     */
    public static IndexMine3Fragment getInstance() {
        return new IndexMine3Fragment();
    }

    @Override
    protected View inflaterView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View parent = inflater.inflate(R.layout.mine_fragment_index_mode3, container, false);
        // Binds the inflated view to this fragment and keeps the Unbinder, which onDestroyView
        // releases.
        mUnbinder = ButterKnife.bind(this, parent);
        return parent;
    }

    @Override
    protected void initWidget(View parent) {
        OLog.e("==========mine============3=========");
        super.initWidget(parent);
        // The message icon is hidden whenever getReview() returns true.
        if (ConfigTypeUtils.getReview()) {
            messageIv.setVisibility(View.GONE);
        }
        if (getArguments() != null) {
            typeFlag = getArguments().getInt("flag");
        }

        // The forum row label depends on Constant.INDUSTRY_ID; two specific ids get their own
        // text, and every other id gets the forum label.
        if (Constant.INDUSTRY_ID == 805) {
            forumLabelTv.setText("生活信息");
        } else if (Constant.INDUSTRY_ID == 351) {
            forumLabelTv.setText("我的信息");
        } else {
            forumLabelTv.setText("论坛");
        }

        // The forum row is shown only when getReview() returns true, and the favourites block only
        // when it returns false, so at most one of the two is visible.
        if (!ConfigTypeUtils.getReview()) {
            forumLayout.setVisibility(View.GONE);
        } else {
            forumLayout.setVisibility(View.VISIBLE);
        }

        if(ConfigTypeUtils.getReview()){
            mineFavLy.setVisibility(View.GONE);
        }else {
            mineFavLy.setVisibility(View.VISIBLE);
        }

        mLoginBean = (LoginBean) mUserPreference.getObject("APP_USER_KEY");
        // Stays 0 unless the skin draws under the status bar, in which case the outer header grows
        // by the status bar height.
        int statusHeight = 0;
        if (SkinUtils.getInstance().isSetStatusBar()) {
            //沉浸式状态栏  需要增加顶部高度
            statusHeight = DensityUtils.getStatusHeight(mContext);// 获取头高度
        }
        ViewGroup.LayoutParams lp = headParentLayout.getLayoutParams();
        // Header height keeps a 298:720 ratio to the screen width, multiplied before dividing so
        // integer division loses less; for example 1080 * 298 / 720 = 447 px.
        lp.height = BaseApplication.mScreenW * 298 / 720;
        ViewGroup.LayoutParams mainLp = headParentMainLayout.getLayoutParams();
        // The outer layout adds the status bar height, so with a 447 px header and a 63 px bar it
        // gets 510 px and the inner header stays below the bar.
        mainLp.height = BaseApplication.mScreenW * 298 / 720 + statusHeight;
        // Sets the default head image and all row icons first; setPersonInfo later replaces the
        // head image with the user's picture when someone is logged in.
        initImageDrawable();
        integralTv.setText(ConfigTypeUtils.getLabelJIfenType());
        if (mLoginBean != null && mLoginBean.signed == 1) {
            mySignIv.setImageDrawable(getResources().getDrawable(R.drawable.my_signed_icon));
        } else {
            mySignIv.setImageDrawable(getResources().getDrawable(R.drawable.my_sign_icon));
        }
        float currentY = mySignIv.getTranslationY();
        // Four keyframes move the icon 10 px up, back, then 10 px down over 3000 ms. REVERSE plays
        // each repeat backwards, and INFINITE keeps it running until onDestroyView ends it.
        mTranslationY = ObjectAnimator.ofFloat(mySignIv, "translationY", currentY, currentY - 10,
                currentY, currentY + 10).setDuration(3000);
        mTranslationY.setRepeatCount(ObjectAnimator.INFINITE);// 无限循环
        mTranslationY.setRepeatMode(ValueAnimator.REVERSE);// 往返执行
        mTranslationY.start();

        // With a cached user the profile block is filled; without one the login prompt shows and
        // the coupon and cart numbers are blanked.
        if (mLoginBean != null) {
            loginLayout.setVisibility(View.VISIBLE);
            isLoginTv.setVisibility(View.GONE);
            setPersonInfo(mLoginBean);
        } else {
            isLoginTv.setVisibility(View.VISIBLE);
            loginLayout.setVisibility(View.GONE);
            couponNumTv.setText("");
            shopcartNumTv.setText("");
        }
        // The luck draw and battery rows each appear only when their ConfigTypeUtils flag equals
        // 1; any other value hides them.
        if (ConfigTypeUtils.getOneYuanFlag() == 1) {
            luckDrawLayout.setVisibility(View.VISIBLE);
        } else {
            luckDrawLayout.setVisibility(View.GONE);
        }

        if (ConfigTypeUtils.getBatteryFlag() == 1) {
            batteryLayout.setVisibility(View.VISIBLE);
        } else {
            batteryLayout.setVisibility(View.GONE);
        }
        // 8 dp is converted to pixels (24 px at density 3) and used for all four corners of the
        // VIP card gradient, which runs between the two fixed colours.
        int radiLen = DensityUtils.dip2px(mContext, 8);
        int colorStart = Color.parseColor("#FFEEC3");
        int colorEnd = Color.parseColor("#F5DCB3");
        GradientDrawable gradientDrawable = GradientDrawableUtils.getRectangleShapDrawable(colorStart, colorEnd, radiLen, radiLen, radiLen, radiLen);
        vipRootLl.setBackground(gradientDrawable);
        initVip();
        // Must run before any count reply is handled, because it assigns the tv_*_num badge fields
        // that setOrderNum and setMyCountVisibility call methods on.
        addTabFragment();
    }

    /**
     * Puts one order-state page in the ViewPager behind a hidden TabLayout. Each tab gets a custom
     * title view, and selecting tab 0 re-binds and redraws the order badges.
     */
    private void addTabFragment() {

        List<View> viewList = new ArrayList<>();
        // Inflated with no parent and kept final so the tab listener can re-run initBadgeView on
        // the same page view.
        final View orderStateView = LayoutInflater.from(mContext).inflate(R.layout.layout_mine_order_state, null);
        viewList.add(orderStateView);

        initBadgeView(orderStateView);



        EbussinessViewPagerAdapter viewPagerAdapter = new EbussinessViewPagerAdapter(viewList);

        viewPager.setAdapter(viewPagerAdapter);

        viewPager.setCurrentItem(0);
        // With one page, an offscreen limit of 2 keeps that single page attached.
        viewPager.setOffscreenPageLimit(2);
        tabLayout.setupWithViewPager(viewPager);

        // The tabs are built but hidden, so the order page shows on its own.
        tabLayout.setVisibility(View.GONE);

        // getTabAt may return null, so each tab is checked before its custom title layout is set.
        for (int i = 0; i < tabLayout.getTabCount(); i++) {
            TabLayout.Tab tabAt = tabLayout.getTabAt(i);
            if (tabAt != null) {
                View tabTitleRoot = LayoutInflater.from(mContext).inflate(R.layout.layout_mine_order_state_tab_title, null);
                tabAt.setCustomView(tabTitleRoot);
            }
        }

        tabLayout.addOnTabSelectedListener(new TabLayout.OnTabSelectedListener() {
            @Override
            public void onTabSelected(TabLayout.Tab tab) {
                // The listener expects the custom view set above; the selected title turns to the
                // color_ff5000 resource and the unselected title to gray_8d.
                TextView tv_title = tab.getCustomView().findViewById(R.id.tv_title);
                tv_title.setTextColor(getResources().getColor(R.color.color_ff5000));

                if (tab.getPosition() == 0) {
                    isTakeaway = true;
                    // 点击外卖时 更新角标
                    initBadgeView(orderStateView);
                }
            }

            @Override
            public void onTabUnselected(TabLayout.Tab tab) {
                TextView tv_title = tab.getCustomView().findViewById(R.id.tv_title);
                tv_title.setTextColor(getResources().getColor(R.color.gray_8d));

            }

            @Override
            public void onTabReselected(TabLayout.Tab tab) {

            }
        });
    }

    /**
     * 初始化订单角标
     *
     * @param view
     */
    private void initBadgeView(View view) {

        // Replaces all five badge fields with views from the given page, so later count updates
        // draw into this page.
        tv_payment_num = view.findViewById(R.id.tv_payment_num);
        tv_loadsend_num = view.findViewById(R.id.tv_loadsend_num);
        tv_loadreceive_num = view.findViewById(R.id.tv_loadreceive_num);
        tv_endreceive_num = view.findViewById(R.id.tv_endreceive_num);
        tv_cancel_num = view.findViewById(R.id.tv_cancel_num);

        // Each order item gets its own listener instance; the inner class dispatches on the view
        // id, so one instance per item behaves the same as a shared one.
        view.findViewById(R.id.tv_payment_item).setOnClickListener(new OnOrderClcikListenerImpl());
        view.findViewById(R.id.tv_loadsend_item).setOnClickListener(new OnOrderClcikListenerImpl());
        view.findViewById(R.id.tv_loadreceive_item).setOnClickListener(new OnOrderClcikListenerImpl());
        view.findViewById(R.id.tv_endreceive_item).setOnClickListener(new OnOrderClcikListenerImpl());
        view.findViewById(R.id.tv_cancel_item).setOnClickListener(new OnOrderClcikListenerImpl());
        // Draws any counts already received; before the first count reply myCountBean is null and
        // setOrderNum returns without touching the badges.
        setOrderNum(myCountBean);
    }

    /**
     * 会员功能
     */
    private void initVip() {
        // With the super VIP flag at 1, the VIP row shows "my privilege" for users whose
        // supercoupon is 1 and "join" for everyone else, including logged-out users; with any
        // other flag value the row is hidden.
        if (ConfigTypeUtils.getSuperVipFlag() == 1) {//是否启用会员功能
            mineVip.setVisibility(View.VISIBLE);
            if (mLoginBean != null && mLoginBean.supercoupon == 1) {
                //是会员 显示我的特权
                vipStateTv.setText(mContext.getString(R.string.vip_my_privilege));
            } else {
                //不是会员 显示加入会员
                vipStateTv.setText(mContext.getString(R.string.vip_join_membership));
            }
        } else {
            //不启用会员功能 直接隐藏会员身份
            mineVip.setVisibility(View.GONE);
        }
    }

    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
        if (!hidden) {
            pageIsVisible = true;
            getMyCountThread();
            takwawayQuickOutorder();
        } else {
            pageIsVisible = false;
        }
    }

    @Override
    protected void unRegisterBroadcast() {
        // Uses the manager created in registerBroadcast, so registration must have happened before
        // this runs.
        mBroadcastManager.unregisterReceiver(mLoginChangeBroadCast);
    }

    @Override
    protected void registerBroadcast() {
        // The manager is obtained here and kept for unRegisterBroadcast. Both actions go to the
        // same receiver, which tells them apart by action string.
        mBroadcastManager = LocalBroadcastManager.getInstance(mContext);
        IntentFilter mIntentFilter = new IntentFilter();
        mIntentFilter.addAction("csl.loginchangstate.broadcast");
        // 上传图片启动
        mIntentFilter.addAction("com.melritra.zailuliang.UploadImgService.ACTION_UPLOAD_TASK");
        mBroadcastManager.registerReceiver(mLoginChangeBroadCast, mIntentFilter);
    }

    @Override
    public void onResume() {
        super.onResume();
        // isPaused exists only from API 19, and the SDK check comes before it, so older devices
        // never reach that call.
        if (mTranslationY != null && Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT && mTranslationY.isPaused()) {
            mTranslationY.resume();
        }
        // Re-reads the stored user on every resume, so a login or logout made on another screen
        // shows up here.
        mLoginBean = (LoginBean)
                mUserPreference.getObject("APP_USER_KEY");
        if (mLoginBean != null) {
            // The upload indicator is refreshed only for a logged-in user; when logged out it
            // keeps its last state.
            initUploadTaskView(mLoginBean.id);
        }
        // Reloads counts and the quick-order row only while the fragment is visible according to
        // onHiddenChanged.
        if (pageIsVisible) {
            getMyCountThread();
            takwawayQuickOutorder();
        }
    }

    /**
     * 点击已签到按钮
     */
    public void signClick() {
        // The callback stores the logged-in bean before its id is read, so the sign-in page URL is
        // built from that user's id and the public app id; sharing is turned off for the web view.
        LoginActivity.navigateNeedLogin(mContext, new LoginCallBack() {
            @Override
            public void onLogin(LoginBean bean) {
                mLoginBean = bean;
                Bundle params = new Bundle();
                params.putString("uri_key", WebSiteUtils.getUserSigninSite(AppConfig.PUBLIC_APPID, mLoginBean.id));
                params.putBoolean("shareflag", false);
                params.putString("name", "签到");
                IntentUtils.showActivity(mContext, WebViewActivity.class,
                        params);
            }
        });
    }

    /**
     * 点击设置
     */
    public void loginClick() {
        // When logged out, the first tap only starts login through isLogin.
        // MineSelfSettingActivity opens on a later tap, once mLoginBean is set, the network check
        // passes and getReview() returns false.
        if(isLogin()){
            if (isNetwork()) {
                if(!ConfigTypeUtils.getReview()){
                    IntentUtils.showActivity(mContext, MineSelfSettingActivity.class);
                }
            }
        }
    }

    /**
     * 点击游戏和上传任务
     */
    public void onOrderClick(View v) {
        // Handles only the game and upload rows; any other id falls through the switch and does
        // nothing.
        switch (v.getId()) {
            case R.id.game_layout:
                IntentUtils.launcherGameActivity(mContext);
                break;
            case R.id.upload_ly:
                // 任务列表
                IntentUtils.showActivity(mContext, TaskListActivity.class);
                break;
        }
    }

    /**
     * 点击事件
     */
    @Override
    public void onClick(View v) {
        // Rows wrapped in navigateNeedLogin act from the LoginCallBack, which receives a
        // LoginBean. Battery, customer service, message, settings and VIP taps open their screens
        // directly with no login gate.
        switch (v.getId()) {
            case R.id.battery_layout:
                BatteryMainActivity.start(mContext);
                break;

            case R.id.invite_layout: // 邀请有礼
                LoginActivity.navigateNeedLogin(mContext, new LoginCallBack() {
                    @Override
                    public void onLogin(LoginBean bean) {
                        IntentUtils.showActivity(mContext, InviteAwardsActivity.class);
                    }
                });
                break;
            case R.id.integral_layout: // 积分
                LoginActivity.navigateNeedLogin(mContext, new LoginCallBack() {
                    @Override
                    public void onLogin(LoginBean bean) {
                        // Stores the bean first, because the points URL is built from
                        // mLoginBean.id; the page title uses the same points label shown in
                        // integralTv.
                        mLoginBean = bean;
                        Bundle params = new Bundle();
                        params.putString("uri_key", WebSiteUtils.getMyJifenSite(AppConfig.PUBLIC_APPID, mLoginBean.id));
                        params.putString("name", ConfigTypeUtils.getLabelJIfenType());
                        params.putBoolean("shareflag", false);
                        IntentUtils.showActivity(mContext, WebViewActivity.class,
                                params);
                    }
                });
                break;
            case R.id.coupon_layout: // 优惠券
                LoginActivity.navigateNeedLogin(mContext, new LoginCallBack() {
                    @Override
                    public void onLogin(LoginBean bean) {
                        IntentUtils.showActivity(mContext, MineCouponActivity.class);
                    }
                });
                break;
            case R.id.ll_mytracks: // 我的足迹
                LoginActivity.navigateNeedLogin(mContext, new LoginCallBack() {
                    @Override
                    public void onLogin(LoginBean bean) {
                        IntentUtils.showActivity(mContext, MyTracksActivity.class);
                    }
                });
                break;
            case R.id.money_layout: // 余额
                LoginActivity.navigateNeedLogin(mContext, new LoginCallBack() {
                    @Override
                    public void onLogin(LoginBean bean) {
                        IntentUtils.showActivity(mContext, MyMoneyActivity.class);
                    }
                });
                break;
            case R.id.business_join_layout:// 商家入驻
                LoginActivity.navigateNeedLogin(mContext, new LoginCallBack() {
                    @Override
                    public void onLogin(LoginBean bean) {
                        Bundle params = new Bundle();

                        // If the callback's bean is null, the merchant sign-up URL is built with
                        // the user id "0" instead.
                        if (bean != null) {
                            params.putString("uri_key", WebSiteUtils.getBussionssAddSite(AppConfig.PUBLIC_APPID,
                                    bean.id));
                        } else {
                            params.putString("uri_key", WebSiteUtils.getBussionssAddSite(AppConfig.PUBLIC_APPID,
                                    "0"));
                        }
                        //商家入驻地址
                        params.putString("name", getString(R.string.fragment_mine_store_enter_str));
                        params.putBoolean("shareflag", true);
                        IntentUtils.showActivity(mContext, WebViewActivity.class, params);
                    }
                });
                break;

            case R.id.shopcart_layout:// 购物车
                LoginActivity.navigateNeedLogin(mContext, new LoginCallBack() {
                    @Override
                    public void onLogin(LoginBean bean) {
                        // The cart screen receives the id of the bean handed to the callback,
                        // which is also cached in mLoginBean.
                        mLoginBean = bean;
                        CartActivity.launcher(mContext, mLoginBean.id);
                    }
                });
                break;

            case R.id.address_layout:// 收货地址
                LoginActivity.navigateNeedLogin(mContext, new LoginCallBack() {
                    @Override
                    public void onLogin(LoginBean bean) {
                        IntentUtils.showActivity(mContext, EBussinessAddressListActivity.class);
                    }
                });
                break;

            case R.id.comment_layout:// 我的评价
                LoginActivity.navigateNeedLogin(mContext, new LoginCallBack() {
                    @Override
                    public void onLogin(LoginBean bean) {
                        IntentUtils.showActivity(mContext, EvaluateActivity.class);
                    }
                });
                break;

            case R.id.collect_layout://收藏
                LoginActivity.navigateNeedLogin(mContext, new LoginCallBack() {
                    @Override
                    public void onLogin(LoginBean bean) {
                        IntentUtils.showActivity(mContext, MineCollectActivity.class);
                    }
                });
                break;
            case R.id.information_layout://我的发布
                LoginActivity.navigateNeedLogin(mContext, new LoginCallBack() {
                    @Override
                    public void onLogin(LoginBean bean) {
                        IntentUtils.showActivity(mContext, InformationMyReleaseActivity.class);
                    }
                });
                break;

            case R.id.store_attention_layout:// 店铺关注
                LoginActivity.navigateNeedLogin(mContext, new LoginCallBack() {
                    @Override
                    public void onLogin(LoginBean bean) {
                        Bundle params = new Bundle();
                        // The followed-shop count is added only after a count reply has arrived;
                        // otherwise the "count_number" extra is left out.
                        if (myCountBean != null) {
                            params.putInt("count_number", myCountBean.collect_cm);
                        }
                        IntentUtils.showActivity(mContext, ShopAttentionActivity.class, params);
                    }
                });
                break;
            case R.id.luck_draw_layout:// 我的抽奖
                LoginActivity.navigateNeedLogin(mContext, new LoginCallBack() {
                    @Override
                    public void onLogin(LoginBean bean) {
                        Bundle params = new Bundle();
                        // As with the shop count, "win_count_number" is sent only when myCountBean
                        // has been loaded.
                        if (myCountBean != null) {
                            params.putInt("win_count_number", myCountBean.oneyuan);
                        }
                        IntentUtils.showActivity(mContext, MyOneShoppingActivity.class, params);
                    }
                });
                break;
            case R.id.forum_layout:// 论坛
                LoginActivity.navigateNeedLogin(mContext, new LoginCallBack() {
                    @Override
                    public void onLogin(LoginBean bean) {
                        // Opens MineSelfSettingActivity only when getReview() returns false;
                        // otherwise the tap does nothing after login.
                        if (!ConfigTypeUtils.getReview()) {//不在审核状态下才跳转
                            IntentUtils.showActivity(mContext, MineSelfSettingActivity.class);
                        }

                    }
                });
                break;

            case R.id.kefu_layout:// 客服
                // Opens customer service with the argument "0" and no login check.
                KeFuActivity.launcher(mContext, "0");
                break;

            case R.id.about_us_layout:// 意见反馈
                LoginActivity.navigateNeedLogin(mContext, new LoginCallBack() {
                    @Override
                    public void onLogin(LoginBean bean) {
                        IntentUtils.showActivity(mContext, FeedBackActivity.class);
                    }
                });

                break;

            case R.id.message_iv:// 消息
                Intent intent = new Intent(mContext, MainActivity.class);
                // CLEAR_TOP finishes any activities above an existing MainActivity in the task,
                // and NEW_TASK allows the start from mContext; the "go_home" extra carries 1011 to
                // MainActivity.
                intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                intent.putExtra("go_home", 1011);
                mContext.startActivity(intent);
                break;

            case R.id.setting_iv:// 设置
                IntentUtils.showActivity(mContext, MoreActivity.class);
                break;

            case R.id.mine_vip:
                //超级星球跳转
                IntentUtils.showVipActivity(mContext);
                break;
        }
    }

    /**
     * Opens the product order list filtered by type once the login gate has a user; the type comes
     * from ProductOrderStatus.
     */
    private void toOrderIntent(int type) {
        LoginActivity.navigateNeedLogin(mContext, new LoginCallBack() {
            @Override
            public void onLogin(LoginBean bean) {
                OrderListActivity.lanuchActivity(mContext, type);
            }
        });
    }

    /**
     * Same login gate, but opens the e-business order list with a numeric type.
     */
    private void toEbussinessOrderIntent(int type) {
        LoginActivity.navigateNeedLogin(mContext, new LoginCallBack() {
            @Override
            public void onLogin(LoginBean bean) {
                EBussinessOrderListActivity.launcher(mContext, type);
            }
        });
    }


    /**
     * Maps each of the five order items to a list screen. When typeFlag is 0 it passes the
     * matching ProductOrderStatus type; otherwise it passes the fixed e-business codes 1, 2, 5, 6
     * and 8.
     */
    private final class OnOrderClcikListenerImpl implements View.OnClickListener {
        @Override
        public void onClick(View view) {
            switch (view.getId()) {
                case R.id.tv_payment_item:
                    // 待付款
                    if (IndexMine3Fragment.this.typeFlag == 0) {
                        toOrderIntent(ProductOrderStatus.ToBePay.getType());
                    } else {
                        toEbussinessOrderIntent(1);
                    }
                    break;
                case R.id.tv_loadsend_item:
                    // 待发货
                    if (IndexMine3Fragment.this.typeFlag == 0) {
                        toOrderIntent(ProductOrderStatus.ToBeSend.getType());
                    } else {
                        toEbussinessOrderIntent(2);
                    }
                    break;
                case R.id.tv_loadreceive_item:
                    // 待收获
                    if (IndexMine3Fragment.this.typeFlag == 0) {
                        toOrderIntent(ProductOrderStatus.TobeReceiver.getType());
                    } else {
                        toEbussinessOrderIntent(5);
                    }
                    break;
                case R.id.tv_endreceive_item:
                    // 已收获
                    if (IndexMine3Fragment.this.typeFlag == 0) {
                        toOrderIntent(ProductOrderStatus.Finish.getType());
                    } else {
                        toEbussinessOrderIntent(6);
                    }
                    break;
                case R.id.tv_cancel_item:
                    // 取消订单
                    if (IndexMine3Fragment.this.typeFlag == 0) {
                        toOrderIntent(ProductOrderStatus.Cancel.getType());
                    } else {
                        toEbussinessOrderIntent(8);
                    }
                    break;
            }
        }
    }

    private boolean isLogin() {
        // Returns true only when a user is cached. When no user is cached, the login flow is
        // started and false is returned, and its callback stores the new user.
        if (mLoginBean == null) {
            LoginActivity.navigateNeedLogin(mContext, new LoginCallBack() {
                @Override
                public void onLogin(LoginBean bean) {
                    mLoginBean = bean;
                }
            });
            return false;
        }
        return true;
    }

    /**
     * 电商外卖快速获取订单
     */
    private void takwawayQuickOutorder() {
        // Skipped while detached (getActivity() is null) or when the host is
        // EBussinessMainActivity. Otherwise it requests the quick order for the stored quick id
        // and hands the row view to the helper.
        if(getActivity() != null && !(getActivity() instanceof EBussinessMainActivity)){
            TakeAwayRequestHelper.takwawayQuickOutorder(this, mUserPreference.getTakwawayQuickId(), takeawayOrderQuickView);
        }
    }

    /**
     * 获取我的数量
     */
    private void getMyCountThread() {
        // No count request is sent while logged out, so the badges keep whatever
        // setMyCountVisibility last drew.
        if (mLoginBean != null) {
            MineRemoteRequestHelper.getMyCount(this, mLoginBean.id);
        }
    }

    @Override
    protected void dispatchNetResponse(String method, int taskId, String errMsg,
                                       Object responseData) {
        // Only the two task ids handled here produce effects, and only when method equals "500";
        // the "-1" branch and any other method leave the views unchanged.
        switch (taskId) {
            case 5682:// 外卖快速获取订单
                if ("500".equals(method)) {
                    // Any reply that is not a TakeAwayQuickBean, including null, clears the
                    // quick-order row instead of keeping old data.
                    if (responseData != null && responseData instanceof TakeAwayQuickBean) {
                        TakeAwayQuickBean responseBean = (TakeAwayQuickBean) responseData;
                        takeawayOrderQuickView.setData(responseBean);
                    } else {
                        takeawayOrderQuickView.setData(null);
                    }
                } else if ("-1".equals(method)) {

                }
                break;
            case 20481:/*个人中心*/
                if (method.equals("500")) {
                    // The reply is kept even when logged out, but in that case every badge is
                    // hidden.
                    myCountBean = (MyCountBean) responseData;
                    if (mLoginBean == null) {
                        setMyCountVisibility(false, myCountBean);
                    } else {
                        setMyCountVisibility(true, myCountBean);
                        // Copies the level, experience, sign, score, VIP and game fields into the
                        // cached user; level is filled from level_id as well as level_id itself.
                        mLoginBean.empiric_max = myCountBean.empiric_max;
                        mLoginBean.empiric = myCountBean.empiric;
                        mLoginBean.empiric_min = myCountBean.empiric_min;
                        mLoginBean.level_id = myCountBean.level_id;
                        mLoginBean.level_name = myCountBean.level_name;
                        mLoginBean.level_pic = myCountBean.level_pic;
                        mLoginBean.medal_pic = myCountBean.medal_pic;
                        mLoginBean.sign_count = myCountBean.sign_count;
                        mLoginBean.signed = myCountBean.signed;
                        mLoginBean.score = myCountBean.score;
                        mLoginBean.forbid = myCountBean.forbid;
                        mLoginBean.mtitle = myCountBean.mtitle;
                        mLoginBean.level = myCountBean.level_id;
                        mLoginBean.lc = myCountBean.lc;
                        mLoginBean.supercoupon = myCountBean.supercoupon;
                        mLoginBean.is_farm_game = myCountBean.is_farm_game;
                        mLoginBean.is_farm_market = myCountBean.is_farm_market;
                        mLoginBean.is_farm_url = myCountBean.is_farm_url;
                        // Saves the updated user back under "APP_USER_KEY" and on the application,
                        // so other screens and the next onResume read the new values.
                        mUserPreference.putObject(mLoginBean, "APP_USER_KEY");
                        mAppcation.setLoginBean(mLoginBean);
                        // Redraws after the copy, so the header, sign icon, experience bar and VIP
                        // label show the new values.
                        setPersonInfo(mLoginBean);
                        initVip();
                        // 展示 或者消失游戏 icon
                        displayOrDimissGameIcon(myCountBean.is_farm_game);
                    }
                }
                break;
        }
    }

    /**
     * Shows the game row and its divider only when the flag string equals "1"; any other value,
     * including null, hides both.
     */
    private void displayOrDimissGameIcon(String isGameData) {

        if ("1".equals(isGameData)) {
            gameLayout.setVisibility(View.VISIBLE);
            v_line.setVisibility(View.VISIBLE);
            gameIv.setImageDrawable(MineModeResUtils.getInstance().getGameIcon());
        } else {
            gameLayout.setVisibility(View.GONE);
            v_line.setVisibility(View.GONE);
        }
    }

    /**
     * 根据是否登录显示或隐藏数量角标
     *
     * @param loginTv
     * @param bean
     */
    private void setMyCountVisibility(boolean loginTv, MyCountBean bean) {
        // Logged in with a non-null bean: each badge shows only positive counts, and zero or
        // negative counts clear the text. Logged in with a null bean: nothing changes. Logged out:
        // every order badge is hidden and the coupon, cart and store-dot indicators are cleared.
        if (loginTv) {
            if (bean != null) {
                setOrderNum(bean);
                // 首页我的优惠券数量
                if (bean.coupon > 0) {
                    couponNumTv.setText(bean.coupon + "");
                } else {
                    couponNumTv.setText("");
                }

                if (bean.cart > 0) {
                    shopcartNumTv.setText("" + bean.cart);
                } else {
                    shopcartNumTv.setText("");
                }

                // The store dot lights when either the followed-shop count or the
                // followed-takeaway count is positive; both at 0 hide it.
                if (bean.collect_cm > 0 || bean.collect_out > 0) {
                    storeAttentionPoint.setVisibility(View.VISIBLE);
                } else {
                    storeAttentionPoint.setVisibility(View.GONE);
                }
            }
        } else {
            tv_payment_num.setVisibility(View.GONE);
            tv_loadsend_num.setVisibility(View.GONE);
            tv_loadreceive_num.setVisibility(View.GONE);
            tv_endreceive_num.setVisibility(View.GONE);
            tv_cancel_num.setVisibility(View.GONE);
            couponNumTv.setText("");
            shopcartNumTv.setText("");
            storeAttentionPoint.setVisibility(View.GONE);
        }
    }

    /**
     * 设置订单数据小红点
     *
     * @param myCountBean
     */
    private void setOrderNum(MyCountBean myCountBean) {
        // Null means no reply yet, so the badges keep their current state.
        if (myCountBean == null) {
            return;
        }
        // With typeFlag 1 each badge shows only the e-business count, for example eorder1 = 3
        // gives "3". A count of 0 or less hides the badge.
        if (typeFlag == 1) {// ebussiness
            int paymentCount = myCountBean.eorder1;
            if (paymentCount <= 0) {
                tv_payment_num.setVisibility(View.GONE);
            } else {
                tv_payment_num.setVisibility(View.VISIBLE);
                tv_payment_num.setText("" + paymentCount);
            }

            int loadSendCount = myCountBean.eorder2;
            if (loadSendCount <= 0) {
                tv_loadsend_num.setVisibility(View.GONE);
            } else {
                tv_loadsend_num.setVisibility(View.VISIBLE);
                tv_loadsend_num.setText("" + loadSendCount);
            }

            int loadReceiveCount = myCountBean.eorder3;
            if (loadReceiveCount <= 0) {
                tv_loadreceive_num.setVisibility(View.GONE);
            } else {
                tv_loadreceive_num.setVisibility(View.VISIBLE);
                tv_loadreceive_num.setText("" + loadReceiveCount);
            }

            int endReceiveCount = myCountBean.eorder4;
            if (endReceiveCount <= 0) {
                tv_endreceive_num.setVisibility(View.GONE);
            } else {
                tv_endreceive_num.setVisibility(View.VISIBLE);
                tv_endreceive_num.setText("" + endReceiveCount);
            }

            int cancelCount = myCountBean.eorder5;
            if (cancelCount <= 0) {
                tv_cancel_num.setVisibility(View.GONE);
            } else {
                tv_cancel_num.setVisibility(View.VISIBLE);
                tv_cancel_num.setText("" + cancelCount);
            }
        } else {// ebussiness + takeway
            // For any other flag the product and e-business counts are added; order1 = 2 and
            // eorder1 = 3 gives "5", and a sum of 0 or less hides the badge.
            int paymentCount = myCountBean.order1 + myCountBean.eorder1;
            if (paymentCount <= 0) {
                tv_payment_num.setVisibility(View.GONE);
            } else {
                tv_payment_num.setVisibility(View.VISIBLE);
                tv_payment_num.setText("" + paymentCount);
            }

            int loadSendCount = myCountBean.order2 + myCountBean.eorder2;
            if (loadSendCount <= 0) {
                tv_loadsend_num.setVisibility(View.GONE);
            } else {
                tv_loadsend_num.setVisibility(View.VISIBLE);
                tv_loadsend_num.setText("" + loadSendCount);
            }

            int loadReceiveCount = myCountBean.order3 + myCountBean.eorder3;
            if (loadReceiveCount <= 0) {
                tv_loadreceive_num.setVisibility(View.GONE);
            } else {
                tv_loadreceive_num.setVisibility(View.VISIBLE);
                tv_loadreceive_num.setText("" + loadReceiveCount);
            }

            int endReceiveCount = myCountBean.order4 + myCountBean.eorder4;
            if (endReceiveCount <= 0) {
                tv_endreceive_num.setVisibility(View.GONE);
            } else {
                tv_endreceive_num.setVisibility(View.VISIBLE);
                tv_endreceive_num.setText("" + endReceiveCount);
            }

            int cancelCount = myCountBean.order5 + myCountBean.eorder5;
            if (cancelCount <= 0) {
                tv_cancel_num.setVisibility(View.GONE);
            } else {
                tv_cancel_num.setVisibility(View.VISIBLE);
                tv_cancel_num.setText("" + cancelCount);
            }
        }
    }

    /**
     * Each icon is taken from the MineModeResUtils singleton, which runs before any user data is
     * drawn; the head image set here is the default that setPersonInfo later replaces.
     */
    private void initImageDrawable() {
        headParentBgIv.setImageDrawable(MineModeResUtils.getInstance().getHeadBgIcon());
        myHeadImg.setImageDrawable(MineModeResUtils.getInstance().getHeadDefaultIcon());
        inviteIv.setImageDrawable(MineModeResUtils.getInstance().getInvateIcon());
        settingIv.setImageDrawable(MineModeResUtils.getInstance().getSettingIcon());
        moneyIv.setImageDrawable(MineModeResUtils.getInstance().getMoneyIcon());
        couponIv.setImageDrawable(MineModeResUtils.getInstance().getCouponIcon());
        integralIv.setImageDrawable(MineModeResUtils.getInstance().getJifenIcon());
        iv_mytracks.setImageDrawable(MineModeResUtils.getInstance().getMyTracksIcon());
        shopcartIv.setImageDrawable(MineModeResUtils.getInstance().getShopCarIcon());
        collectIv.setImageDrawable(MineModeResUtils.getInstance().getCollectIcon());
        batteryIv.setImageDrawable(MineModeResUtils.getInstance().getHouseIcon());
        informationIv.setImageDrawable(MineModeResUtils.getInstance().getUsedIcon());
        storeAttentionIv.setImageDrawable(MineModeResUtils.getInstance().getStoreAttentionIcon());
        forumIv.setImageDrawable(MineModeResUtils.getInstance().getForumIcon());
        luckDrawIv.setImageDrawable(MineModeResUtils.getInstance().getPrizeIcon());
        commentIv.setImageDrawable(MineModeResUtils.getInstance().getMineComment());
        addressIv.setImageDrawable(MineModeResUtils.getInstance().getMineAddress());
        kefuIv.setImageDrawable(MineModeResUtils.getInstance().getServiceIcon());
        businessJoinIv.setImageDrawable(MineModeResUtils.getInstance().getBussinessAddIcon());
        aboutUsIv.setImageDrawable(MineModeResUtils.getInstance().getAboutIcon());
    }

    /**
     * 显示上传状态View
     *
     * @param userId
     */
    private void initUploadTaskView(String userId) {
        // A null or blank user id leaves the upload row untouched. Otherwise the row shows, with a
        // running frame animation, while the database returns any pending tasks for that user, and
        // hides with the animation stopped when there are none.
        if (!StringUtils.isNullWithTrim(userId)) {
            List<TaskInfoEntity> entities = TaskInfoDB.getInstance(mContext).queryUnTaskWithTaskByUser(userId);
            if (entities != null && !entities.isEmpty()) {
                uploadLayout.setVisibility(View.VISIBLE);
                ((AnimationDrawable) uploadIcon.getDrawable()).start();
            } else {
                ((AnimationDrawable) uploadIcon.getDrawable()).stop();
                uploadLayout.setVisibility(View.GONE);
            }
        }
    }

    /**
     * 设置个人信息
     */
    private void setPersonInfo(LoginBean mLoginBean) {
        // The parameter hides the field of the same name. Only this first check handles null;
        // every later line reads the bean's fields directly, so callers must pass a non-null bean.
        if (mLoginBean != null && mLoginBean.signed == 1) {
            mySignIv.setImageDrawable(getResources().getDrawable(R.drawable.my_signed_icon));
        } else {
            mySignIv.setImageDrawable(getResources().getDrawable(R.drawable.my_sign_icon));
        }

        userLy.setNickNameTv(mLoginBean.nickname);
        if (mLoginBean.city != null && !mLoginBean.city.equals("")) {
            mineAddressTv.setText(mLoginBean.city);
        } else {
            // A null or empty city shows the fixed "unknown" text instead.
            mineAddressTv.setText("未知");
        }

        BitmapManager bitmapManager = BitmapManager.get();
        signNumberDay.setText("已签到" + mLoginBean.sign_count + "天");
        bitmapManager.display(myHeadImg, mLoginBean.headimage);
        // With no experience ceiling (empiric_max 0) the bar's maximum is set to the current
        // value, so 40 shows "40" with a full bar. Otherwise 40 of 100 shows "40/100" and a 40%
        // bar.
        if (mLoginBean.empiric_max == 0) {
            mineJyLabel.setText("" + mLoginBean.empiric);
            mineJyProgressbar.setMax(mLoginBean.empiric);
            mineJyProgressbar.setProgress(mLoginBean.empiric);
        } else {
            mineJyLabel.setText(mLoginBean.empiric + "/" + mLoginBean.empiric_max);
            mineJyProgressbar.setMax(mLoginBean.empiric_max);
            mineJyProgressbar.setProgress(mLoginBean.empiric);
        }
        userLy.setLevelMt(mLoginBean.mtitle);
        userLy.setLevelValue(mLoginBean.level + "");
        // lc is a hex colour without the '#', so "FF5000" becomes "#FF5000"; a blank value keeps
        // the view's current colour, and Color.parseColor throws IllegalArgumentException on text
        // it cannot parse.
        if (!StringUtils.isNullWithTrim(mLoginBean.lc)) {
            userLy.setColor(Color.parseColor("#" + mLoginBean.lc));
        }
        userLy.setMedalPicture(mLoginBean.medal_pic);

        // Sex 1 and 2 pick the man and woman icons; any other value hides the icon.
        if (mLoginBean.sex == 1) {
            sexImg.setVisibility(View.VISIBLE);
            sexImg.setImageDrawable(this.getResources().getDrawable(R.drawable.cs_forum_detail_man));
        } else if (mLoginBean.sex == 2) {
            sexImg.setVisibility(View.VISIBLE);
            sexImg.setImageDrawable(this.getResources().getDrawable(R.drawable.cs_forum_detail_woman));
        } else {
            sexImg.setVisibility(View.GONE);
        }
    }

    @Override
    public void onStop() {
        super.onStop();
        // pause() exists only from API 19, so older devices keep the bob running after onStop.
        // Only a running animator is paused, and onResume resumes it.
        if (mTranslationY != null && mTranslationY.isRunning() && Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
            mTranslationY.pause();
        }
    }

    @Override
    public void onDestroyView() {
        // Unbinds the views and then ends the infinite bob, which stops it at its end value so it
        // no longer updates mySignIv; this relies on initWidget having created the animator.
        super.onDestroyView();
        mUnbinder.unbind();
        mTranslationY.end();
    }

    /**
     * 游戏相关
     */
    private void intitGame() {
    }
}
