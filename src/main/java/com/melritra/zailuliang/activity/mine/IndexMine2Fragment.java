/*
 * Builds the account screen: a header showing login state and profile, a grid of shortcut entries,
 * a single order-state page with five counters, a VIP row and an upload-progress indicator. The
 * login bean is read from mUserPreference in initWidget, onResume and the login broadcast, and
 * each read redraws the header. A count request is sent on resume or unhide while the page is
 * visible. The MyCountBean branch of dispatchNetResponse merges the counts into the login bean,
 * saves it, redraws the header and badges, and adds or removes the game entry. initWidget must
 * finish building the grid and badge views before any count result or logout broadcast arrives,
 * because both handlers write to them.
 */
package com.melritra.zailuliang.activity.mine;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.graphics.Color;
import android.graphics.drawable.AnimationDrawable;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.GradientDrawable;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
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
import com.melritra.zailuliang.adapter.MineTab1Adapter;
import com.melritra.zailuliang.adapter.ebusiness.EbussinessViewPagerAdapter;
import com.melritra.zailuliang.base.BaseActivity;
import com.melritra.zailuliang.base.BaseApplication;
import com.melritra.zailuliang.base.BaseFragment;
import com.melritra.zailuliang.callback.ItemClickCallBack;
import com.melritra.zailuliang.callback.LoginCallBack;
import com.melritra.zailuliang.callback.MenuItemClickCallBack;
import com.melritra.zailuliang.config.AppConfig;
import com.melritra.zailuliang.config.Constant;
import com.melritra.zailuliang.core.manager.BitmapManager;
import com.melritra.zailuliang.core.utils.DensityUtils;
import com.melritra.zailuliang.core.utils.OLog;
import com.melritra.zailuliang.core.utils.StringUtils;
import com.melritra.zailuliang.core.utils.ViewUtils;
import com.melritra.zailuliang.data.LoginBean;
import com.melritra.zailuliang.data.Menu.OMenuItem;
import com.melritra.zailuliang.data.Menu.ShareObj;
import com.melritra.zailuliang.data.MineTabTypeEntity;
import com.melritra.zailuliang.data.MyCountBean;
import com.melritra.zailuliang.data.database.TaskInfoDB;
import com.melritra.zailuliang.data.entity.TaskInfoEntity;
import com.melritra.zailuliang.data.entity.UploadItem;
import com.melritra.zailuliang.data.helper.MineRemoteRequestHelper;
import com.melritra.zailuliang.data.helper.TakeAwayRequestHelper;
import com.melritra.zailuliang.data.home.AppAboutEntity;
import com.melritra.zailuliang.data.takeaway.TakeAwayQuickBean;
import com.melritra.zailuliang.enums.ProductOrderStatus;
import com.melritra.zailuliang.utils.ConfigTypeUtils;
import com.melritra.zailuliang.utils.GradientDrawableUtils;
import com.melritra.zailuliang.utils.IntentUtils;
import com.melritra.zailuliang.utils.MineModeResUtils;
import com.melritra.zailuliang.utils.SkinUtils;
import com.melritra.zailuliang.utils.WebSiteUtils;
import com.melritra.zailuliang.view.CircleImageView;
import com.melritra.zailuliang.view.MyGridView;
import com.melritra.zailuliang.view.TakeawayOrderQuickView;
import com.melritra.zailuliang.view.UserPerInfoView;
import com.melritra.zailuliang.view.popwindow.TopNavMenuWindow;

import java.util.ArrayList;
import java.util.List;

import q.rorbin.badgeview.QBadgeView;

/**
 * Works through BaseFragment hooks: inflaterView, initWidget,
 * registerBroadcast/unRegisterBroadcast, onClick and dispatchNetResponse. Apart from the two
 * factories, every method here is either one of those overrides or a helper they call.
 */
public class IndexMine2Fragment extends BaseFragment {

    RelativeLayout headMainParentLayout;
    RelativeLayout headParentLayout;
    ImageView headParentBgIv;

    ImageView messageIv;
    TextView isLoginTv;
    LinearLayout loginLayout;
    CircleImageView myHeadIcon;
    TextView mySignIv;
    UserPerInfoView mUserInfo_ly;

    ProgressBar mineJyProgressbar;
    TextView mineJyLabel;
    TextView mineAddressTv;
    TextView signNumberDay;
    TextView mySignTv;
    ImageView sexImg;

    LinearLayout couponLl;
    View jfLl;

    ImageView settingIv;

    MyGridView centreGv;
    ImageView uploadIcon;
    RelativeLayout uploadLayout;
    TakeawayOrderQuickView takeawayOrderQuickView;

    View mineFavLy;

    ViewPager viewPager;
    TabLayout tabLayout;

    TextView couponTv;
    TextView amountTv;
    TextView inviteTv;
    TextView jfTv;

    private TextView tv_payment_num;
    private TextView tv_loadsend_num;
    private TextView tv_loadreceive_num;
    private TextView tv_endreceive_num;
    private TextView tv_cancel_num;

    Button leftShortMsgNum;
    /**
     * Title for the points web page, set in initWidget as "我的" plus the configured points label,
     * so it follows whatever label ConfigTypeUtils returns.
     */
    private String myjfTitle;
    /**
     * Badge attached to couponLl. initBadgeView creates a new one on each call, and
     * setMyCountVisibility writes the coupon count into it, clamped at zero.
     */
    private QBadgeView couponNumberBadge;
    /**
     * Starts true so the first onResume loads data. onHiddenChanged keeps it in step with
     * show/hide transactions, so onResume skips network requests while this fragment is hidden
     * behind another tab.
     */
    private boolean pageIsVisible = true;

    /**
     * Ordered entries behind the centre grid. The grid click callback looks up the entry by
     * adapter position here, so refreshList and typeSetTabNum change this same list object in
     * place and then call notifyDataSetChanged.
     */
    private List<MineTabTypeEntity> tabTypeList;

    private MineTab1Adapter tabAdapter;

    /**
     * Most recent count result, or null until the first successful response. setOrderNum and some
     * grid jumps read it and treat null as "no counts".
     */
    private MyCountBean myCountBean;

    /**
     * Current user, or null when logged out. It is refreshed from mUserPreference under
     * "APP_USER_KEY" and overwritten by login callbacks. Most header and request code checks it
     * for null first.
     */
    private LoginBean mLoginBean;

    //VIP
    LinearLayout mineVip;
    TextView vipStateTv;
    LinearLayout vipRootLl;

    /**
     * 广播监听
     */
    private LocalBroadcastManager mBroadcastManager;

    /**
     * Kept from the ButterKnife.bind call in inflaterView so onDestroyView can release the binding
     * when the view is torn down.
     */
    private Unbinder mUnbinder;

    private boolean isTakeaway = true;

    /**
     * Selects the order source. setOrderNum shows e-commerce counts alone only when this is 1 and
     * adds both kinds for any other value. The order click listener uses OrderListActivity only
     * when this is 0 and EBussinessOrderListActivity otherwise. It defaults to 0 when no arguments
     * are given.
     */
    private int typeFlag = 0;
    /**
     * Stores flag under the "flag" key, which initWidget reads back into typeFlag. For example,
     * getInstance(1) makes the counters and order links use e-commerce orders.
     */
    public static IndexMine2Fragment getInstance(int flag){
        Bundle args = new Bundle();
        args.putInt("flag",flag);
        IndexMine2Fragment fragment = new IndexMine2Fragment();
        fragment.setArguments(args);
        return fragment;
    }
    /**
     * No arguments are set, so getArguments() is null in initWidget and typeFlag stays 0.
     */
    public static IndexMine2Fragment getInstance(){
        return new IndexMine2Fragment();
    }

    @Override
    protected View inflaterView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.csl_activity_tab_mine2, container, false);
        // The view is inflated with attachToRoot false because the fragment machinery attaches the
        // returned view itself.
        mUnbinder = ButterKnife.bind(this, view);
        return view;
    }

    /**
     * Handles two local broadcasts registered in registerBroadcast. A login change re-reads the
     * stored user and redraws the header. An upload task update refreshes the upload indicator for
     * that task's user.
     */
    private BroadcastReceiver mLoginChangeBroadCast = new BroadcastReceiver() {

        @Override
        public void onReceive(Context context, Intent intent) {
            String action = intent.getAction();
            if ("csl.loginchangstate.broadcast".equals(action)) {
                // Re-reads the stored user instead of trusting the intent, so the header matches
                // whatever was last persisted. A null result is treated as logged out.
                mLoginBean = (LoginBean) mUserPreference
                        .getObject("APP_USER_KEY");
                if (mLoginBean != null) {

                    loginLayout.setVisibility(View.VISIBLE);
                    isLoginTv.setVisibility(View.GONE);
                    setPersonInfo(mLoginBean);

                } else {
                    // On logout, hides the profile block, restores the default avatar and clears
                    // the takeaway quick view. setMyCountVisibility(false, ...) hides every
                    // counter and label, which depends on initBadgeView having already assigned
                    // the tv_* fields.
                    loginLayout.setVisibility(View.GONE);
                    isLoginTv.setVisibility(View.VISIBLE);
                    myHeadIcon.setImageDrawable(MineModeResUtils
                            .getInstance().getHeadDefaultIcon());
                    setMyCountVisibility(false, null);
                    takeawayOrderQuickView.setData(null);
                }

                // Runs on both branches so the VIP text switches between the privilege and join
                // strings as supercoupon changes, or falls back to join when logged out.
                initVip();
                if (mLoginBean != null && mLoginBean.signed == 1) {
                    mySignTv.setText("今日已签到");
                } else {
                    mySignTv.setText("今日还未签到哦");
                }


            } else if ("com.melritra.zailuliang.UploadImgService.ACTION_UPLOAD_TASK".equals(action)) {
                UploadItem bean = (UploadItem) intent.getSerializableExtra("com.melritra.zailuliang.UploadImgService.ACTION_UPLOAD_TASK_DATA");
                // Only an UploadItem whose status is 2 triggers a refresh. Other statuses leave
                // the indicator untouched until the next onResume.
                if (bean.getStatus() == 2) {
                    initUploadTaskView(bean.getUserId());
                }
            }
        }

    };

    @Override
    protected void initWidget(View parentView) {
        OLog.e("==========mine============2=========");

        super.initWidget(parentView);
        // In review mode the message icon and points entry are hidden. initCentreTab also drops
        // the forum entry and the favourites layout under the same flag.
        if (ConfigTypeUtils.getReview()) {
            messageIv.setVisibility(View.GONE);
            jfLl.setVisibility(View.GONE);
        }
        // Bundle.getInt returns 0 when the key is absent, so a fragment created with arguments but
        // no "flag" also gets typeFlag 0.
        if (getArguments() != null) {
            typeFlag = getArguments().getInt("flag");
        }
        initImageDrawable();
        mLoginBean = (LoginBean) mUserPreference
                .getObject("APP_USER_KEY");
        // Adds the status bar height to the outer header only when the skin draws under the status
        // bar; otherwise the extra is 0.
        int statusHeight = SkinUtils.getInstance().isSetStatusBar() ? DensityUtils.getStatusHeight(mContext) : 0;
        //设置高度iv
        ViewGroup.LayoutParams headParentLayoutParam = headParentLayout.getLayoutParams();
        // Header height follows a 750-wide design at 250 high, scaled to the screen. For example,
        // mScreenW 1080 gives 1080 * 250 / 750 = 360 px. With a 63 px status bar the outer layout
        // becomes 423 px, so the content sits below the bar.
        headParentLayoutParam.height = mAppcation.mScreenW * 250 / 750;
        ViewGroup.LayoutParams headMainParentLayoutParam = headMainParentLayout.getLayoutParams();
        headMainParentLayoutParam.height = mAppcation.mScreenW * 250 / 750 + statusHeight;
        myjfTitle = "我的" + ConfigTypeUtils.getLabelJIfenType();
        if (mLoginBean != null && mLoginBean.signed == 1) {
            mySignTv.setText("今日已签到");
        } else {
            mySignTv.setText("今日还未签到哦");
        }
        // One 8dp pixel value is passed for all four size arguments of the VIP row's two-colour
        // gradient background.
        int dip8 = DensityUtils.dip2px(mContext, 8);
        int startColor = Color.parseColor("#FFEEC3");
        int endColor = Color.parseColor("#F5DCB3");

        GradientDrawable gradientDrawable = GradientDrawableUtils.getRectangleShapDrawable(
                startColor, endColor,
                dip8, dip8, dip8, dip8);
        vipRootLl.setBackground(gradientDrawable);
        //标签
        jfTv.setText(ConfigTypeUtils.getLabelJIfenType());
        // Chooses between the profile block and the "not logged in" text before the grid and
        // badges exist. The per-count views are filled later by the count response.
        if (mLoginBean != null) {
            loginLayout.setVisibility(View.VISIBLE);
            isLoginTv.setVisibility(View.GONE);
            setPersonInfo(mLoginBean);

        } else {
            isLoginTv.setVisibility(View.VISIBLE);
            loginLayout.setVisibility(View.GONE);
        }
        // Order matters: initCentreTab creates tabAdapter and tabTypeList, and addTabFragment
        // creates the tv_* counter views and the coupon badge. Both must exist before
        // setMyCountVisibility or refreshList can run.
        initCentreTab();
        initVip();
        addTabFragment();
    }

    /**
     * Builds a one-page ViewPager holding the order-state layout and wires a hidden TabLayout to
     * it. With one page, the tab loop runs once and only the "外卖" title is given the theme colour.
     */
    private void addTabFragment() {
        List<View> list = new ArrayList<>();
        View view1 = LayoutInflater.from(mContext).inflate(R.layout.layout_mine_order_state, null);
        list.add(view1);
        // Binds the counters and click handlers of the page just inflated. It also applies any
        // counts already in myCountBean, which is a no-op while myCountBean is still null.
        initBadgeView(view1);
        viewPager.setAdapter(new EbussinessViewPagerAdapter(list));
        viewPager.setCurrentItem(0);
        viewPager.setOffscreenPageLimit(2);
        tabLayout.setupWithViewPager(viewPager);
        tabLayout.setVisibility(View.GONE);
        // getTabAt can return null, so each tab is checked before its custom title view is
        // inflated and attached.
        for (int i = 0; i < tabLayout.getTabCount(); i++) {
            TabLayout.Tab tabAt = tabLayout.getTabAt(i);
            if (tabAt != null) {
                View viewTab = LayoutInflater.from(mContext).inflate(R.layout.layout_mine_order_state_tab_title, null);
                TextView tabTitle = viewTab.findViewById(R.id.tv_title);
                if (i == 0) {
                    tabTitle.setText("外卖");
                    tabTitle.setTextColor(SkinUtils.getInstance().getThemeColor());
                }
                tabAt.setCustomView(viewTab);
            }
        }
        tabLayout.addOnTabSelectedListener(new TabLayout.OnTabSelectedListener() {
            @Override
            public void onTabSelected(TabLayout.Tab tab) {
                // getCustomView is non-null here because every tab received a custom view in the
                // loop above.
                TextView tv_title = tab.getCustomView().findViewById(R.id.tv_title);
                tv_title.setTextColor(getResources().getColor(R.color.color_ff5000));
                if (tab.getPosition() == 0) {
                    isTakeaway = true;
                    // Reselecting page 0 sets isTakeaway and runs initBadgeView again. That
                    // rebinds the counters and order handlers on view1 and creates a new coupon
                    // badge on couponLl.
                    initBadgeView(view1);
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
     * Takes the five counter TextViews from the order page into fields, so setOrderNum and
     * setMyCountVisibility can reach them later. Each order item gets its own listener instance,
     * and OnOrderClcikListenerImpl dispatches on the clicked view's id.
     */
    private void initBadgeView(View view) {
        tv_payment_num = view.findViewById(R.id.tv_payment_num);
        tv_loadsend_num = view.findViewById(R.id.tv_loadsend_num);
        tv_loadreceive_num = view.findViewById(R.id.tv_loadreceive_num);
        tv_endreceive_num = view.findViewById(R.id.tv_endreceive_num);
        tv_cancel_num = view.findViewById(R.id.tv_cancel_num);
        //优惠券
        couponNumberBadge = ViewUtils.createWhiteStrokeBadgeView(mContext.getApplicationContext());
        couponNumberBadge.bindTarget(couponLl);
        view.findViewById(R.id.tv_payment_item).setOnClickListener(new OnOrderClcikListenerImpl());
        view.findViewById(R.id.tv_loadsend_item).setOnClickListener(new OnOrderClcikListenerImpl());
        view.findViewById(R.id.tv_loadreceive_item).setOnClickListener(new OnOrderClcikListenerImpl());
        view.findViewById(R.id.tv_endreceive_item).setOnClickListener(new OnOrderClcikListenerImpl());
        view.findViewById(R.id.tv_cancel_item).setOnClickListener(new OnOrderClcikListenerImpl());
        setOrderNum(myCountBean);
    }

    /**
     * The VIP row shows only when the super-VIP flag is 1. Its text reads the privilege string
     * when the logged-in bean has supercoupon 1, and the join string otherwise, including when
     * logged out.
     */
    private void initVip() {
        if (ConfigTypeUtils.getSuperVipFlag() == 1) {
            mineVip.setVisibility(View.VISIBLE);
            if (mLoginBean != null && mLoginBean.supercoupon == 1) {
                vipStateTv.setText(mContext.getString(R.string.vip_my_privilege));
            } else {
                vipStateTv.setText(mContext.getString(R.string.vip_join_membership));
            }
        } else {
            mineVip.setVisibility(View.GONE);
        }

    }

    /**
     * Loads skin-dependent icons from MineModeResUtils into the header and the four shortcut
     * labels.
     */
    private void initImageDrawable() {
        myHeadIcon.setImageDrawable(MineModeResUtils.getInstance().getHeadDefaultIcon());
        headParentBgIv.setImageDrawable(MineModeResUtils.getInstance().getHeadBgIcon());
        settingIv.setImageDrawable(MineModeResUtils.getInstance().getSettingIcon());

        //签到
        Drawable signDrawable = MineModeResUtils.getInstance().getSignIcon();
        // setCompoundDrawables draws a drawable using its existing bounds, so each one first gets
        // bounds of its minimum size. Without this the icons would not appear at their natural
        // size.
        signDrawable.setBounds(0, 0, signDrawable.getMinimumWidth(), signDrawable.getMinimumHeight());

        Drawable sign1Drawable = MineModeResUtils.getInstance().getSign1Icon();
        sign1Drawable.setBounds(0, 0, sign1Drawable.getMinimumWidth(), sign1Drawable.getMinimumHeight());
        // Sign icons go on the left and right of mySignIv. The four shortcut icons below sit on
        // top of their labels.
        mySignIv.setCompoundDrawables(signDrawable, null, sign1Drawable, null);

        //积分
        Drawable jifenDrawble = MineModeResUtils.getInstance().getJifenIcon();
        jifenDrawble.setBounds(0, 0, jifenDrawble.getMinimumWidth(), jifenDrawble.getMinimumHeight());
        jfTv.setCompoundDrawables(null, jifenDrawble, null, null);

        Drawable couponDrawble = MineModeResUtils.getInstance().getCouponIcon();
        couponDrawble.setBounds(0, 0, couponDrawble.getMinimumWidth(), couponDrawble.getMinimumHeight());
        couponTv.setCompoundDrawables(null, couponDrawble, null, null);

        Drawable moneyDrawble = MineModeResUtils.getInstance().getMoneyIcon();
        moneyDrawble.setBounds(0, 0, moneyDrawble.getMinimumWidth(), moneyDrawble.getMinimumHeight());
        amountTv.setCompoundDrawables(null, moneyDrawble, null, null);

        Drawable invateDrawble = MineModeResUtils.getInstance().getInvateIcon();
        invateDrawble.setBounds(0, 0, invateDrawble.getMinimumWidth(), invateDrawble.getMinimumHeight());
        inviteTv.setCompoundDrawables(null, invateDrawble, null, null);
    }

    @Override
    public void onResume() {
        super.onResume();
        // The stored user is re-read on every resume so a login or logout done on another screen
        // shows up here. The upload indicator refreshes even while hidden, but network requests
        // wait for pageIsVisible.
        mLoginBean = (LoginBean) mUserPreference.getObject("APP_USER_KEY");
        if (mLoginBean != null) {
            initUploadTaskView(mLoginBean.id);
        }
        if (pageIsVisible) {
            getMyCountThread();
            takwawayQuickOutorder();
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

    /**
     * No request is made when the fragment is detached or hosted by EBussinessMainActivity.
     * dispatchNetResponse has a branch that fills takeawayOrderQuickView from a TakeAwayQuickBean,
     * and clears it when data is missing.
     */
    private void takwawayQuickOutorder() {
        if (getActivity() != null && !(getActivity() instanceof EBussinessMainActivity))
            TakeAwayRequestHelper.takwawayQuickOutorder(this, mUserPreference.getTakwawayQuickId(), takeawayOrderQuickView);
    }

    /**
     * Builds the grid entries in display order. Shopping cart comes first. Battery is added only
     * when the battery flag is 1, forum only outside review mode, and one-yuan prize only when
     * that flag is 1. The rest are always added: information, collection, store entry, customer
     * service, feedback, store attention, address, comment and tracks.
     */
    private void initCentreTab() {
        if (ConfigTypeUtils.getReview()) {
            mineFavLy.setVisibility(View.GONE);
        } else {
            mineFavLy.setVisibility(View.VISIBLE);
        }
        tabTypeList = new ArrayList<>();

        MineTabTypeEntity shopCartEntity = new MineTabTypeEntity();
        shopCartEntity.typeName = getString(R.string.fragment_mine_shopcart_str1);
        shopCartEntity.key = "mine_shopcar";
        tabTypeList.add(shopCartEntity);

        if (ConfigTypeUtils.getBatteryFlag() == 1) {
            MineTabTypeEntity entityBattery = new MineTabTypeEntity();
            entityBattery.typeName = getString(R.string.fragment_mine_battery_str);
            entityBattery.key = "mine_battery";
            tabTypeList.add(entityBattery);
        }

        MineTabTypeEntity entity3 = new MineTabTypeEntity();
        entity3.typeName = getString(R.string.fragment_mine_information_str);
        entity3.key = "mine_information";
        tabTypeList.add(entity3);

        if (!ConfigTypeUtils.getReview()) {
            MineTabTypeEntity _entity6 = new MineTabTypeEntity();
            // The forum entry title uses a fixed string for two specific INDUSTRY_ID values and
            // the title_index_forum resource for any other.
            if (Constant.INDUSTRY_ID == 805) {
                _entity6.typeName = "生活信息";
            } else if (Constant.INDUSTRY_ID == 351) {
                _entity6.typeName = "我的信息";
            } else {
                _entity6.typeName = getString(R.string.title_index_forum);
            }
            _entity6.key = "mine_forum";
            tabTypeList.add(_entity6);
        }

        MineTabTypeEntity entity4 = new MineTabTypeEntity();
        entity4.typeName = getString(R.string.fragment_mine_collection_str1);
        entity4.key = "mine_collect";
        tabTypeList.add(entity4);

        MineTabTypeEntity entity7 = new MineTabTypeEntity();
        entity7.typeName = getString(R.string.fragment_mine_store_enter_str);
        entity7.key = "mine_bussinessadd";
        tabTypeList.add(entity7);

        MineTabTypeEntity entity5 = new MineTabTypeEntity();
        entity5.typeName = getString(R.string.fragment_mine_kefu_str1);
        entity5.key = "mine_service";
        tabTypeList.add(entity5);

        if (ConfigTypeUtils.getOneYuanFlag() == 1) {
            MineTabTypeEntity entityLottory = new MineTabTypeEntity();
            entityLottory.typeName = getString(R.string.fragment_mine_onebuy_str1);
            entityLottory.key = "mine_prize";
            tabTypeList.add(entityLottory);
        }

        MineTabTypeEntity entity8 = new MineTabTypeEntity();
        entity8.typeName = getString(R.string.more_feedback);
        entity8.key = "mine_about";
        tabTypeList.add(entity8);


        MineTabTypeEntity entity6 = new MineTabTypeEntity();
        entity6.typeName = getString(R.string.fragment_mine_store_attention_str);
        entity6.key = "mine_storeattention";
        tabTypeList.add(entity6);


        MineTabTypeEntity entity10 = new MineTabTypeEntity();
        entity10.typeName = getString(R.string.new_my_address);
        entity10.key = "mine_address";
        tabTypeList.add(entity10);

        MineTabTypeEntity entity11 = new MineTabTypeEntity();
        entity11.typeName = getString(R.string.new_my_comment);
        entity11.key = "mine_comment";
        tabTypeList.add(entity11);

        MineTabTypeEntity entity4_1 = new MineTabTypeEntity();
        entity4_1.typeName = getString(R.string.new_my_stacks);
        entity4_1.key = "mine_tracks";
        tabTypeList.add(entity4_1);

        // Four cells per row across the screen minus 20dp. For example, a 1080 px screen where
        // dip2px(20) returns 60 gives (1080 - 60) / 4 = 255 px per cell.
        int cellWidth = (mAppcation.mScreenW - DensityUtils.dip2px(mContext, 20)) / 4;
        tabAdapter = new MineTab1Adapter(centreGv, tabTypeList, cellWidth);
        centreGv.setAdapter(tabAdapter);
        tabAdapter.setCallBack(new ItemClickCallBack() {
            @Override
            public void onCallBack(View view, Object data, int postion) {
                // The position is used directly as an index into tabTypeList, so the adapter's
                // item order must match the list. Entries added by refreshList land at the end and
                // are reachable the same way.
                tabTypeJump(tabTypeList.get(postion));
            }
        });
    }


    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.login_info_layout:
            case R.id.my_head_img:
                // isLogin() returns false and starts the login flow when no user is stored, so the
                // first tap while logged out never opens settings. Review mode also blocks the
                // settings screen.
                if (isLogin() && isNetwork()) {
                    if (!ConfigTypeUtils.getReview()) {
                        IntentUtils.showActivity(mContext, MineSelfSettingActivity.class);
                    }
                }
                break;
            case R.id.message_iv://消息
                Intent intent = new Intent(mContext,MainActivity.class);
                // setFlags replaces any existing flags with CLEAR_TOP, and addFlags then adds
                // NEW_TASK. MainActivity receives "go_home" 1011 as an extra.
                intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);

                intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                intent.putExtra("go_home", 1011);
                mContext.startActivity(intent);
                break;
            case R.id.mine_vip://个人VIP页面跳转
                IntentUtils.showVipActivity(mContext);
                break;
            case R.id.setting_iv:
                IntentUtils.showActivity(mContext, MoreActivity.class);
                break;
            case R.id.my_sign_ll:
                //签到
                LoginActivity.navigateNeedLogin(mContext, new LoginCallBack() {
                    @Override
                    public void onLogin(LoginBean bean) {
                        mLoginBean = bean;
                        Bundle bundle = new Bundle();
                        bundle.putString("uri_key", WebSiteUtils.getUserSigninSite(AppConfig.PUBLIC_APPID,
                                mLoginBean.id));
                        bundle.putBoolean("shareflag", false);
                        bundle.putString("name", "签到");
                        IntentUtils.showActivity(mContext, WebViewActivity.class, bundle);
                    }
                });
                break;
            case R.id.upload_ly:
                IntentUtils.showActivity(mContext, TaskListActivity.class);

                break;
            case R.id.jf_tv:
                // Works like the sign-in case but uses the points site and the configured
                // myjfTitle as the page title.
                LoginActivity.navigateNeedLogin(mContext, new LoginCallBack() {
                    @Override
                    public void onLogin(LoginBean bean) {
                        mLoginBean = bean;
                        Bundle bundle = new Bundle();
                        bundle.putString("uri_key", WebSiteUtils.getMyJifenSite(AppConfig.PUBLIC_APPID,
                                mLoginBean.id));
                        bundle.putString("name", myjfTitle);
                        bundle.putBoolean("shareflag", false);
                        IntentUtils.showActivity(mContext, WebViewActivity.class, bundle);
                    }
                });
                break;
            case R.id.invite_tv:
                LoginActivity.navigateNeedLogin(mContext, new LoginCallBack() {
                    @Override
                    public void onLogin(LoginBean bean) {
                        IntentUtils.showActivity(mContext, InviteAwardsActivity.class);
                    }
                });
                break;
            case R.id.amount_tv:
                LoginActivity.navigateNeedLogin(mContext, new LoginCallBack() {
                    @Override
                    public void onLogin(LoginBean bean) {
                        IntentUtils.showActivity(mContext, MyMoneyActivity.class);
                    }
                });
                break;
            case R.id.coupon_tv:
                LoginActivity.navigateNeedLogin(mContext, new LoginCallBack() {
                    @Override
                    public void onLogin(LoginBean bean) {
                        IntentUtils.showActivity(mContext, MineCouponActivity.class);
                    }
                });
                break;
            default:
                break;
        }

    }

    /**
     * Routes a grid entry by its key, compared without case. An entry with a null or blank
     * typeName does nothing. Battery, customer service and game open straight away. Every other
     * key goes through LoginActivity.navigateNeedLogin and opens its screen from the login
     * callback.
     */
    private void tabTypeJump(MineTabTypeEntity entity) {

        if (entity != null) {
            if (!StringUtils.isNullWithTrim(entity.typeName)) {
                if (entity.key.equalsIgnoreCase("mine_shopcar")) {
                    LoginActivity.navigateNeedLogin(mContext, new LoginCallBack() {
                        @Override
                        public void onLogin(LoginBean bean) {
                            mLoginBean = bean;
                            CartActivity.launcher(mContext, mLoginBean.id);
                        }
                    });
                } else if (entity.key.equalsIgnoreCase("mine_storeattention")) {
                    //点击全卖场关注
                    LoginActivity.navigateNeedLogin(mContext, new LoginCallBack() {
                        @Override
                        public void onLogin(LoginBean bean) {
                            Bundle bundle = new Bundle();
                            // The attention count is passed only when a count result has arrived.
                            // Otherwise the bundle is sent without "count_number".
                            if (myCountBean != null) {
                                bundle.putInt("count_number", myCountBean.collect_cm);
                            }
                            IntentUtils.showActivity(mContext, ShopAttentionActivity.class, bundle);
                        }
                    });
                } else if (entity.key.equalsIgnoreCase("mine_battery")) {
                    BatteryMainActivity.start(mContext);
                } else if (entity.key.equalsIgnoreCase("mine_information")) {
                    LoginActivity.navigateNeedLogin(mContext, new LoginCallBack() {
                        @Override
                        public void onLogin(LoginBean bean) {
                            IntentUtils.showActivity(mContext, InformationMyReleaseActivity.class);
                        }
                    });

                } else if (entity.key.equalsIgnoreCase("mine_collect")) {
                    //点击收藏
                    LoginActivity.navigateNeedLogin(mContext, new LoginCallBack() {
                        @Override
                        public void onLogin(LoginBean bean) {
                            IntentUtils.showActivity(mContext, MineCollectActivity.class);
                        }
                    });
                } else if (entity.key.equalsIgnoreCase("mine_forum")) {
                    // The forum entry opens MineSelfSettingActivity from its login callback, and
                    // that callback opens nothing in review mode.
                    LoginActivity.navigateNeedLogin(mContext, new LoginCallBack() {
                        @Override
                        public void onLogin(LoginBean bean) {
                            if (!ConfigTypeUtils.getReview()) {
                                IntentUtils.showActivity(mContext, MineSelfSettingActivity.class);
                            }
                        }
                    });
                } else if (entity.key.equalsIgnoreCase("mine_bussinessadd")) {
                    LoginActivity.navigateNeedLogin(mContext, new LoginCallBack() {
                        @Override
                        public void onLogin(LoginBean bean) {
                            Bundle bundle = new Bundle();
                            // The callback handles a null bean by building the store-entry URL
                            // with the id "0". This page is the only one opened here with
                            // shareflag true.
                            if (bean != null) {
                                bundle.putString("uri_key", WebSiteUtils.getBussionssAddSite(AppConfig.PUBLIC_APPID, bean.id));
                            } else {
                                bundle.putString("uri_key", WebSiteUtils.getBussionssAddSite(AppConfig.PUBLIC_APPID, "0"));
                            }
                            bundle.putString("name", getString(R.string.fragment_mine_store_enter_str));
                            bundle.putBoolean("shareflag", true);
                            IntentUtils.showActivity(mContext, WebViewActivity.class, bundle);
                        }
                    });

                } else if (entity.key.equalsIgnoreCase("mine_service")) {
                    KeFuActivity.launcher(mContext, "0");
                } else if (entity.key.equalsIgnoreCase("mine_about")) {
                    //意见反馈
                    LoginActivity.navigateNeedLogin(mContext, new LoginCallBack() {
                        @Override
                        public void onLogin(LoginBean bean) {
                            IntentUtils.showActivity(mContext, FeedBackActivity.class);
                        }
                    });
                } else if (entity.key.equalsIgnoreCase("mine_prize")) {
                    LoginActivity.navigateNeedLogin(mContext, new LoginCallBack() {
                        @Override
                        public void onLogin(LoginBean bean) {
                            Bundle bundle = new Bundle();
                            // Passes the one-yuan count as "win_count_number" only when
                            // myCountBean exists.
                            if (myCountBean != null) {
                                bundle.putInt("win_count_number", myCountBean.oneyuan);
                            }
                            IntentUtils.showActivity(mContext, MyOneShoppingActivity.class, bundle);
                        }
                    });
                } else if (entity.key.equalsIgnoreCase("mine_comment")) {
                    LoginActivity.navigateNeedLogin(mContext, new LoginCallBack() {
                        @Override
                        public void onLogin(LoginBean bean) {
                            IntentUtils.showActivity(mContext, EvaluateActivity.class);
                        }
                    });
                } else if (entity.key.equalsIgnoreCase("mine_address")) {
                    LoginActivity.navigateNeedLogin(mContext, new LoginCallBack() {
                        @Override
                        public void onLogin(LoginBean bean) {
                            IntentUtils.showActivity(mContext, EBussinessAddressListActivity.class);
                        }
                    });
                } else if (entity.key.equalsIgnoreCase("mine_game")) {
                    IntentUtils.launcherGameActivity(mContext);
                } else if (entity.key.equalsIgnoreCase("mine_tracks")) {
                    LoginActivity.navigateNeedLogin(mContext, new LoginCallBack() {
                        @Override
                        public void onLogin(LoginBean bean) {
                            IntentUtils.showActivity(mContext, MyTracksActivity.class);
                        }
                    });
                }
            }
        }
    }

    /**
     * flag is final so the anonymous callback can capture it. It is an OrderListActivity status
     * type taken from ProductOrderStatus.
     */
    private void toOrderIntent(final int flag) {
        LoginActivity.navigateNeedLogin(mContext, new LoginCallBack() {
            @Override
            public void onLogin(LoginBean bean) {
                OrderListActivity.lanuchActivity(mContext, flag);
            }
        });
    }

    /**
     * flag is passed as-is to EBussinessOrderListActivity. The order listener sends 1, 2, 5, 6 or
     * 8 depending on the item tapped.
     */
    private void toEbussinessOrderIntent(final int flag) {
        LoginActivity.navigateNeedLogin(mContext, new LoginCallBack() {
            @Override
            public void onLogin(LoginBean bean) {
                EBussinessOrderListActivity.launcher(mContext, flag);
            }
        });
    }

    /**
     * Returns true only when a user is already loaded. Otherwise it starts login, stores the
     * returned bean for the next tap, and returns false at once so the current action stops.
     */
    private boolean isLogin() {
        if (mLoginBean == null) {
            LoginActivity.navigateNeedLogin(mContext, new LoginCallBack() {
                @Override
                public void onLogin(LoginBean bean) {
                    mLoginBean = bean;
                }
            });
            return false;
        } else {
            return true;
        }
    }

    @Override
    protected void unRegisterBroadcast() {
        // Uses the manager assigned in registerBroadcast, so registration must come first or this
        // call fails on a null manager.
        mBroadcastManager.unregisterReceiver(mLoginChangeBroadCast);

    }

    @Override
    protected void registerBroadcast() {
        // LocalBroadcastManager delivers only intents sent inside this app process. Both actions
        // handled by mLoginChangeBroadCast are added to one filter.
        mBroadcastManager = LocalBroadcastManager.getInstance(mContext);
        IntentFilter myIntentFilter = new IntentFilter();
        myIntentFilter.addAction("csl.loginchangstate.broadcast");
        myIntentFilter.addAction("com.melritra.zailuliang.UploadImgService.ACTION_UPLOAD_TASK");
        mBroadcastManager.registerReceiver(mLoginChangeBroadCast, myIntentFilter);
    }

    /**
     * A null or blank userId skips the lookup and leaves the indicator as it was. uploadIcon must
     * hold an AnimationDrawable, or the cast throws ClassCastException. The animation runs only
     * while the user has unfinished tasks in TaskInfoDB.
     */
    private void initUploadTaskView(String userId) {
        if (!StringUtils.isNullWithTrim(userId)) {
            List<TaskInfoEntity> list = TaskInfoDB.getInstance(mContext).queryUnTaskWithTaskByUser(userId);
            if (list != null && !list.isEmpty()) {

                uploadLayout.setVisibility(View.VISIBLE);
                AnimationDrawable animationDrawable = (AnimationDrawable) uploadIcon.getDrawable();
                animationDrawable.start();
            } else {
                AnimationDrawable animationDrawable = (AnimationDrawable) uploadIcon.getDrawable();
                animationDrawable.stop();
                uploadLayout.setVisibility(View.GONE);
            }
        }

    }

    /**
     * No request is made while logged out. The count result is applied in the MyCountBean branch
     * of dispatchNetResponse.
     */
    private void getMyCountThread() {
        if (mLoginBean != null) {
            MineRemoteRequestHelper.getMyCount(this, mLoginBean.id);
        }
    }

    @Override
    protected void dispatchNetResponse(String code, int requestType,
                                       String message, Object data) {
        // Only a "500" code is acted on in either branch. Any other code leaves the current views
        // and myCountBean untouched.
        switch (requestType) {
            case 20481:
                if (code.equals("500")) {
                    // The count result is stored even when logged out, but it is merged into the
                    // profile only while a login bean exists.
                    myCountBean = (MyCountBean) data;
                    if (mLoginBean != null) {
                        setMyCountVisibility(true, myCountBean);
                        // Copies experience, level, sign-in, score, VIP and game fields from the
                        // count result into the login bean. level and level_id both get level_id.
                        // The merged bean is then saved under "APP_USER_KEY" and handed to the
                        // application, so later reads see the fresh values.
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
                        //记录超级VIP
                        mLoginBean.supercoupon = myCountBean.supercoupon;
                        //记录种植游戏
                        mLoginBean.is_farm_game = myCountBean.is_farm_game;
                        mLoginBean.is_farm_market = myCountBean.is_farm_market;
                        mLoginBean.is_farm_url = myCountBean.is_farm_url;
                        mUserPreference.putObject(mLoginBean, "APP_USER_KEY");
                        mAppcation.setLoginBean(mLoginBean);
                        setPersonInfo(mLoginBean);
                        // is_farm_game decides whether the grid shows the game entry, and
                        // refreshList only acts on "0" or "1".
                        refreshList(myCountBean.is_farm_game);
                    } else {
                        setMyCountVisibility(false, myCountBean);
                    }
                }
                break;
            case 5682:
                if ("500".equals(code)) {
                    // A "500" response whose data is missing or not a TakeAwayQuickBean clears the
                    // quick view with null.
                    if (data != null && data instanceof TakeAwayQuickBean) {
                        TakeAwayQuickBean takeAwayQuickBean = (TakeAwayQuickBean) data;
                        takeawayOrderQuickView.setData(takeAwayQuickBean);
                    } else {
                        takeawayOrderQuickView.setData(null);
                    }
                }
                break;
            default:
                break;
        }

    }

    /**
     * Makes the game entry's presence match flag. "0" removes an existing game entry. "1" appends
     * one when it is absent. Any other value, or a list already in the right state, returns
     * without touching the adapter. For example, a list of 12 entries with no game and flag "1"
     * becomes 13 entries with "mine_game" last.
     */
    public void refreshList(String flag) {
        MineTabTypeEntity entity = new MineTabTypeEntity();
        boolean gameExtis = false;
        for (MineTabTypeEntity mineTabTypeEntity : tabTypeList) {
            if ("mine_game".equals(mineTabTypeEntity.key)) {
                entity = mineTabTypeEntity;
                gameExtis = true;
                break;
            }
        }
        List<MineTabTypeEntity> tabTypeList2 = new ArrayList<>();
        if (gameExtis && "0".equals(flag)) {
            tabTypeList2.addAll(tabTypeList);
            tabTypeList2.remove(entity);
        } else if (!gameExtis && "1".equals(flag)) {
            tabTypeList2.addAll(tabTypeList);
            //获取当前我的游戏对象
            MineTabTypeEntity entity2 = new MineTabTypeEntity();
            entity2.typeName = getString(R.string.new_my_game);
            entity2.key = "mine_game";
            tabTypeList.add(entity2);
            tabTypeList2.add(entity2);
        } else {
            return;
        }
        // The list is rebuilt in place, not replaced, because the grid click callback and
        // typeSetTabNum hold and index this same list object.
        tabTypeList.clear();
        tabTypeList.addAll(tabTypeList2);
        tabAdapter.notifyDataSetChanged();
    }

    /**
     * 设置个人资料
     *
     * @param bean
     */
    private void setPersonInfo(LoginBean bean) {
        // Redraws the whole profile block from bean. The VIP text, sign-in text, level title,
        // level value, colour and medal are read from mLoginBean, and the other fields from bean.
        // Callers pass mLoginBean, so both refer to the same object.
        initVip();
        if (mLoginBean != null && mLoginBean.signed == 1) {
            mySignTv.setText("今日已签到");
        } else {
            mySignTv.setText("今日还未签到哦");
        }
        mUserInfo_ly.setNickNameTv(bean.nickname);
        // A null or empty city shows "未知".
        if (bean.city != null && !bean.city.equals("")) {
            mineAddressTv.setText(bean.city);
        } else {
            mineAddressTv.setText("未知");
        }

        BitmapManager mBitmapManager = BitmapManager.get();
        signNumberDay.setText("已签到" + bean.sign_count + "天");
        mBitmapManager.display(myHeadIcon, bean.headimage);
        // 经验值
        if (bean.empiric_max == 0) {
            mineJyLabel.setText(bean.empiric + "");
            mineJyProgressbar.setMax(bean.empiric);
            mineJyProgressbar.setProgress(bean.empiric);
        } else {
            mineJyLabel.setText(bean.empiric + "/" + bean.empiric_max);
            mineJyProgressbar.setMax(bean.empiric_max);
            mineJyProgressbar.setProgress(bean.empiric);
        }
        mUserInfo_ly.setLevelMt(mLoginBean.mtitle);
        mUserInfo_ly.setLevelValue(mLoginBean.level + "");
        // lc must be hex colour digits without the leading "#". Color.parseColor throws
        // IllegalArgumentException for a malformed value, so blank values are skipped first.
        if (!StringUtils.isNullWithTrim(mLoginBean.lc)) {
            mUserInfo_ly.setColor(Color.parseColor("#" + mLoginBean.lc));
        }
        mUserInfo_ly.setMedalPicture(mLoginBean.medal_pic);
        // sex 1 and 2 each show their own forum icon, and any other value hides the image.
        if (bean.sex == 1) {
            sexImg.setVisibility(View.VISIBLE);
            sexImg.setImageDrawable(getResources().getDrawable(R.drawable.cs_forum_detail_man));
        } else if (bean.sex == 2) {
            sexImg.setVisibility(View.VISIBLE);
            sexImg.setImageDrawable(getResources().getDrawable(R.drawable.cs_forum_detail_woman));
        } else {
            sexImg.setVisibility(View.GONE);
        }
    }

    /**
     * With isShow true and a non-null bean, it updates the order counters, the coupon badge, the
     * cart count label and the store-attention label, then refreshes the grid once. With isShow
     * true and a null bean it does nothing. With isShow false it hides all five counters, zeroes
     * the coupon badge and clears every grid label. All of this requires initBadgeView and
     * initCentreTab to have run.
     */
    private void setMyCountVisibility(boolean isShow, MyCountBean bean) {
        if (isShow) {
            if (bean != null) {
                setOrderNum(bean);
                // A negative coupon count is shown as 0.
                couponNumberBadge.setBadgeNumber(bean.coupon < 0 ? 0 : bean.coupon);
                if (bean.cart > 0) {
                    typeSetTabNum("mine_shopcar", true, bean.cart);
                } else {
                    typeSetTabNum("mine_shopcar", false, 0);
                }

                // The attention label is switched on with -1 instead of a count when either
                // collect_cm or collect_out is positive.
                if(bean.collect_cm > 0 || bean.collect_out>0){
                    typeSetTabNum("mine_storeattention", true, -1);
                }else{
                    typeSetTabNum("mine_storeattention", false, 0);
                }

                tabAdapter.notifyDataSetChanged();
            }

        } else {
            tv_payment_num.setVisibility(View.GONE);
            tv_loadsend_num.setVisibility(View.GONE);
            tv_loadreceive_num.setVisibility(View.GONE);
            tv_endreceive_num.setVisibility(View.GONE);
            tv_cancel_num.setVisibility(View.GONE);
            couponNumberBadge.setBadgeNumber(0);
            for (int i = 0; i < tabTypeList.size(); i++) {
                tabTypeList.get(i).showLabel = false;
            }
            tabAdapter.notifyDataSetChanged();

        }
    }

    /**
     * 设置订单，数量
     *
     * @param bean
     */
    private void setOrderNum(MyCountBean bean) {
        // A null bean leaves the counters unchanged. That is how initBadgeView gets through before
        // the first count result.
        if (bean == null) {
            return;
        }
        // When typeFlag is 1, only e-commerce counts (eorder1..eorder5) are shown. Any other value
        // shows the sum of both kinds per state, so order1 = 2 with eorder1 = 3 displays 5 under
        // pending payment. A total of zero or less hides the counter.
        if (typeFlag == 1){
            // 待付款
            int double_num1 = bean.eorder1;
            if (double_num1 <= 0) {
                tv_payment_num.setVisibility(View.GONE);
            } else {
                tv_payment_num.setVisibility(View.VISIBLE);
                tv_payment_num.setText(double_num1 + "");
            }

            // 待发货
            int double_num2 = bean.eorder2;
            if (double_num2 <= 0) {
                tv_loadsend_num.setVisibility(View.GONE);
            } else {
                tv_loadsend_num.setVisibility(View.VISIBLE);
                tv_loadsend_num.setText(double_num2 + "");
            }

            // 待收货
            int double_num3 = bean.eorder3;
            if (double_num3 <= 0) {
                tv_loadreceive_num.setVisibility(View.GONE);
            } else {
                tv_loadreceive_num.setVisibility(View.VISIBLE);
                tv_loadreceive_num.setText(double_num3 + "");
            }

            // 送达
            int double_num4 = bean.eorder4;
            if (double_num4 <= 0) {
                tv_endreceive_num.setVisibility(View.GONE);
            } else {
                tv_endreceive_num.setVisibility(View.VISIBLE);
                tv_endreceive_num.setText(double_num4 + "");
            }

            // 已取消
            int double_num5 = bean.eorder5;
            if (double_num5 <= 0) {
                tv_cancel_num.setVisibility(View.GONE);
            } else {
                tv_cancel_num.setVisibility(View.VISIBLE);
                tv_cancel_num.setText(double_num5 + "");
            }
        }else {
            // 待付款
            int double_num1 = bean.order1 + bean.eorder1;
            if (double_num1 <= 0) {
                tv_payment_num.setVisibility(View.GONE);
            } else {
                tv_payment_num.setVisibility(View.VISIBLE);
                tv_payment_num.setText(double_num1 + "");
            }

            // 待发货
            int double_num2 = bean.order2 + bean.eorder2;
            if (double_num2 <= 0) {
                tv_loadsend_num.setVisibility(View.GONE);
            } else {
                tv_loadsend_num.setVisibility(View.VISIBLE);
                tv_loadsend_num.setText(double_num2 + "");
            }

            // 待收货
            int double_num3 = bean.order3 + bean.eorder3;
            if (double_num3 <= 0) {
                tv_loadreceive_num.setVisibility(View.GONE);
            } else {
                tv_loadreceive_num.setVisibility(View.VISIBLE);
                tv_loadreceive_num.setText(double_num3 + "");
            }

            // 送达
            int double_num4 = bean.order4 + bean.eorder4;
            if (double_num4 <= 0) {
                tv_endreceive_num.setVisibility(View.GONE);
            } else {
                tv_endreceive_num.setVisibility(View.VISIBLE);
                tv_endreceive_num.setText(double_num4 + "");
            }

            // 已取消
            int double_num5 = bean.order5 + bean.eorder5;
            if (double_num5 <= 0) {
                tv_cancel_num.setVisibility(View.GONE);
            } else {
                tv_cancel_num.setVisibility(View.VISIBLE);
                tv_cancel_num.setText(double_num5 + "");
            }
        }
    }

    /**
     * One instance per order item, dispatching on the clicked id. typeFlag 0 opens
     * OrderListActivity with a ProductOrderStatus type. Any other value opens
     * EBussinessOrderListActivity with a fixed number for each state. Both routes go through login
     * first.
     */
    private final class OnOrderClcikListenerImpl implements View.OnClickListener {
       
        @Override
        public void onClick(View v) {
            switch (v.getId()) {
                case R.id.tv_payment_item:
                    //待付款
                    if (typeFlag == 0){
                        toOrderIntent(ProductOrderStatus.ToBePay.getType());
                    }else {
                        //自营待支付订单
                        toEbussinessOrderIntent(1);
                    }
                    break;
                case R.id.tv_loadsend_item:
                    //待发货
                    if (typeFlag == 0){
                        toOrderIntent(ProductOrderStatus.ToBeSend.getType());
                    }else {
                        //自营待发货订单
                        toEbussinessOrderIntent(2);
                    }
                    break;
                case R.id.tv_loadreceive_item:
                    //待收货
                    if (typeFlag == 0){
                        toOrderIntent(ProductOrderStatus.TobeReceiver.getType());
                    }else {
                        toEbussinessOrderIntent(5);
                    }
                    break;
                case R.id.tv_endreceive_item:
                    if (typeFlag == 0){
                        //已完成，即送达
                        toOrderIntent(ProductOrderStatus.Finish.getType());
                    }else {
                        toEbussinessOrderIntent(6);
                    }
                    break;
                case R.id.tv_cancel_item:
                    if (typeFlag == 0){
                        //已取消
                        toOrderIntent(ProductOrderStatus.Cancel.getType());
                    }else {
                        toEbussinessOrderIntent(8);
                    }
                    break;
                default:
                    break;
            }
        }
    }

    /**
     * 设置菜单项的角标显示与数量
     *
     * @param key
     * @param showLabel
     * @param num
     */
    private void typeSetTabNum(String key, boolean showLabel, int num) {
        // Updates only the first entry whose key matches, ignoring case, and skips entries with
        // blank keys. It does not notify the adapter, so callers must call notifyDataSetChanged
        // afterwards.
        for (int i = 0; i < tabTypeList.size(); i++) {
            if (!StringUtils.isNullWithTrim(tabTypeList.get(i).key)) {
                if (tabTypeList.get(i).key.equalsIgnoreCase(key)) {
                    tabTypeList.get(i).showLabel = showLabel;
                    tabTypeList.get(i).num = num;
                    break;
                }
            }
        }
    }

    private ShareObj getShareObj() {
        // Returns null when the home result has no about entity. Otherwise it fills a share object
        // from the about text, logo and URL, with empty share and user ids.
        AppAboutEntity about = BaseApplication.getInstance().getHomeResult().getAbout();
        ShareObj ShareObj = null;
        if (about != null) {
            ShareObj = new ShareObj();
            String logoImageUrl = about.logoImageUrl;
            ShareObj.setTitle(getString(R.string.app_name));
            ShareObj.setContent(about.share_content);
            ShareObj.setImgUrl(logoImageUrl);
            ShareObj.setShareType(601);
            ShareObj.setShareId("");
            ShareObj.setUserId("");
            ShareObj.setShareUrl(about.share_url);
        }
        return ShareObj;
    }

    private void showMenuDialog(View v) {
        // The host activity must be a BaseActivity or the cast throws. The menu callback returns
        // false for every item, and the popup gets whatever getShareObj returned, possibly null.
        TopNavMenuWindow mPopwindow = new TopNavMenuWindow((BaseActivity) mActivity, null, new MenuItemClickCallBack() {
            @Override
            public boolean onCallBack(OMenuItem menu, int targetType) {
                return false;
            }
        });
        ShareObj shareObj = getShareObj();
        mPopwindow.setmShareObj(shareObj);

        mPopwindow.showPopupwindow(v);
    }

    @Override
    public void onDestroyView() {
        // The ButterKnife binding is released after the base class tears down the view.
        super.onDestroyView();
        mUnbinder.unbind();
    }


}
