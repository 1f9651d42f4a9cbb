/*
 * Builds the profile screen of the main tab set: a header with avatar, level and sign-in state, a
 * grid of shortcut entries, a footer grid, an order-status badge row, and a quick takeaway-order
 * card. Views are bound in inflaterView and filled in initWidget from the LoginBean cached in
 * mUserPreference under "APP_USER_KEY". Each resume, or each time the fragment is unhidden, it
 * requests user counts and quick takeaway orders; dispatchNetResponse copies the counts into the
 * cached LoginBean, saves it, and redraws the header, badges and grid labels. A local broadcast
 * receiver redraws the header when login state changes and refreshes the upload indicator when an
 * upload item reports status 2. Grid taps go through tabTypeJump, which routes by entry key and
 * wraps most targets in LoginActivity.navigateNeedLogin so the target opens only after a login
 * callback.
 */
package com.melritra.zailuliang.activity.fragment;

import android.animation.ObjectAnimator;
import android.annotation.SuppressLint;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.graphics.Color;
import android.graphics.drawable.AnimationDrawable;
import android.graphics.drawable.GradientDrawable;
import android.net.Uri;
import android.os.Build;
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

import butterknife.BindView;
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
import com.melritra.zailuliang.adapter.MineTabAdapter;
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
import com.melritra.zailuliang.utils.SkinUtils;
import com.melritra.zailuliang.utils.WebSiteUtils;
import com.melritra.zailuliang.view.CircleImageView;
import com.melritra.zailuliang.view.MyGridView;
import com.melritra.zailuliang.view.TakeawayOrderQuickView;
import com.melritra.zailuliang.view.UserPerInfoView;
import com.melritra.zailuliang.view.popwindow.TopNavMenuWindow;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

/**
 * Fragment behind the profile tab; typeFlag from the "flag" argument picks how order badges are
 * counted and which order list each badge opens.
 */
public class IndexMineFragment extends BaseFragment {


    @BindView(R.id.my_head_img)
    CircleImageView myHeadIcon;

    @BindView(R.id.login_info_layout)
    LinearLayout loginLayout;

    @BindView(R.id.is_login_tv)
    TextView isLoginTv;

    @BindView(R.id.sex_img)
    ImageView sexImg;

    @BindView(R.id.tab_layout)
    TabLayout tabLayout;

    @BindView(R.id.mine_jy_progressbar)
    ProgressBar mineJyProgressbar;
    @BindView(R.id.mine_jy_label)
    TextView mineJyLabel;

    @BindView(R.id.mine_address_tv)
    TextView mineAddressTv;

    @BindView(R.id.sign_number_day)
    TextView signNumberDay;

    @BindView(R.id.message_iv)
    ImageView messageIv;

    @BindView(R.id.mine_user_info_ly)
    UserPerInfoView mUserInfo_ly;

    @BindView(R.id.taskEntrances_flag_ly)
    RelativeLayout uploadLayout;

    @BindView(R.id.task_up_loading)
    ImageView uploadIcon;

    @BindView(R.id.centre_tab_gv)
    MyGridView centreGv;

    @BindView(R.id.bottom_tab_gv)
    MyGridView bottomGv;

    @BindView(R.id.item_delivery_tv)
    TextView deliveryItemTv;

    @BindView(R.id.vip_root_ll)
    LinearLayout vipRootLl;
    @BindView(R.id.item_order_img_2)
    Button leftShortMsgNum;
    @BindView(R.id.item_delivery_layout)
    RelativeLayout deliveryItemLayout;
    @BindView(R.id.no_delivery_lineview)
    View noDeliveryLineview;
    @BindView(R.id.head_main_parent_layout)
    RelativeLayout headMainParentLayout;

    @BindView(R.id.head_parent_layout)
    RelativeLayout headParentLayout;

    @BindView(R.id.takeaway_order_quickview)
    TakeawayOrderQuickView takeawayOrderQuickView;

    @BindView(R.id.mine_vip)
    LinearLayout mineVip;
    @BindView(R.id.vip_state_tv)
    TextView vipStateTv;

    /**
     * Carries the single order-status page built in addTabFragment and is linked to tabLayout
     * there.
     */
    ViewPager viewPager;

    @BindView(R.id.iv_sign_in)
    ImageView mySignIv;

    private Unbinder mUnbinder;

    private MyCountBean myCountBean;

    /**
     * Entries of the footer grid; initBottomTab clears it before refilling so a repeated init does
     * not double the entries.
     */
    private List<MineTabTypeEntity> bottomList = new ArrayList<>();
    private LoginBean mLoginBean;
    /**
     * Entries of the centre grid. initCentreTab creates the list, refreshList edits it in place,
     * and typeSetTabNum sets label flags on it by matching typeName.
     */
    private List<MineTabTypeEntity> tabTypeList;
    private MineTabAdapter tabAdapter;
    /**
     * Title of the points entry, set in initWidget before initCentreTab reads it for the
     * "mine_jifen" entry and before the points web page is opened with it as the page name.
     */
    private String myjfTitle;

    /**
     * Starts true and is switched by onHiddenChanged; onResume sends its two requests only while
     * it is true, so a hidden fragment that resumes sends nothing.
     */
    private boolean pageIsVisible = true;
    private boolean isTakeaway = true;

    private boolean isDelayDellte = true;
    private TextView tv_payment_num;
    private TextView tv_loadsend_num;
    private TextView tv_loadreceive_num;
    private TextView tv_endreceive_num;
    private TextView tv_cancel_num;

    /**
     * Stores flag in the arguments so initWidget can read it back into typeFlag, and the value
     * survives recreation of the fragment.
     */
    public static IndexMineFragment getInstance(int flag) {
        Bundle bundle = new Bundle();
        bundle.putInt("flag",flag);
        IndexMineFragment fragment = new IndexMineFragment();
        fragment.setArguments(bundle);
        return fragment;
    }

    /**
     * Sets no arguments, so typeFlag stays 0 and the order badges open the product order list.
     */
    public static IndexMineFragment getInstance() {
        return new IndexMineFragment();
    }

    /**
     * 0 by default. setOrderNum shows only e-business counts when it equals 1, and the order badge
     * listener opens the e-business list for any value other than 0.
     */
    private int typeFlag = 0;

    /**
     * Binds the annotated views to the inflated layout; the returned Unbinder is released in
     * onDestroyView.
     */
    @Override
    protected View inflaterView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View parentView = inflater.inflate(R.layout.csl_activity_tab_mine, container, false);
        mUnbinder = ButterKnife.bind(this, parentView);
        return parentView;
    }

    /**
     * Runs the steps in order: it reads the login bean, sizes the header, builds titles and
     * backgrounds, starts the sign-icon animation, then builds the grids, VIP row and order page.
     * initCentreTab depends on myjfTitle, and initVip depends on mLoginBean, so both must already
     * be set when they run.
     */
    @Override
    protected void initWidget(View parentView) {
        OLog.e("==========mine=====================");
        super.initWidget(parentView);
        messageIv.setVisibility(View.GONE);

        // Null means no user is logged in; each branch below that checks mLoginBean uses this to
        // choose the logged-out layout.
        mLoginBean = (LoginBean) mUserPreference.getObject("APP_USER_KEY");

        // A fragment made with the no-argument getInstance has no arguments, so typeFlag keeps 0.
        if (getArguments() != null) {
            //获取参数
            typeFlag = getArguments().getInt("flag");
        }


        // The status-bar height is added only when the skin draws under the status bar, so the
        // outer header grows by that height while the inner header keeps its own size.
        int statusHigth = 0;
        if (SkinUtils.getInstance().isSetStatusBar()) {
            statusHigth = DensityUtils.getStatusHeight(mContext);
        }

        // The header keeps a 298:720 height-to-width ratio. On a 1080 px wide screen the height is
        // 1080 * 298 / 720 = 447 px, and with a 63 px status bar the outer layout gets 510 px.
        ViewGroup.LayoutParams viewParams = headParentLayout.getLayoutParams();
        viewParams.height = mAppcation.mScreenW * 298 / 720;

        // The outer header adds the status-bar height to the same ratio, so the inner header sits
        // just below the status bar.
        ViewGroup.LayoutParams viewParams2 = headMainParentLayout.getLayoutParams();
        viewParams2.height = mAppcation.mScreenW * 298 / 720 + statusHigth;

        // The points title is the configured points label behind a fixed prefix, and industry id
        // 172 gets a longer prefix than all others.
        if (Constant.INDUSTRY_ID == 172) {
            myjfTitle = "我的爱" + ConfigTypeUtils.getLabelJIfenType();
        } else {
            myjfTitle = "我的" + ConfigTypeUtils.getLabelJIfenType();
        }

        // Gives the VIP row a gradient background between the two colours below with all four
        // corners rounded by 8 dp.
        int roundCorner = DensityUtils.dip2px(mContext, 8);
        int startColor = Color.parseColor("#FFEEC3");
        int endColor = Color.parseColor("#F5DCB3");
        GradientDrawable drawable = GradientDrawableUtils.getRectangleShapDrawable(startColor, endColor, roundCorner, roundCorner, roundCorner, roundCorner);
        vipRootLl.setBackground(drawable);

        // Picks the signed icon only when the cached user has signed set to 1; a logged-out user
        // always sees the unsigned icon.
        if (mLoginBean != null && mLoginBean.signed == 1) {
            mySignIv.setImageDrawable(getResources().getDrawable(R.drawable.my_signed_icon));
        } else {
            mySignIv.setImageDrawable(getResources().getDrawable(R.drawable.my_sign_icon));
        }

        // The keyframes run from the current offset to 10 px up, back, then 10 px down. REVERSE
        // mode plays each 3000 ms cycle forward and then backward without end until onStop pauses
        // it or onDestroyView ends it.
        float currentY = mySignIv.getTranslationY();
        mTranslationY = ObjectAnimator.ofFloat(mySignIv, "translationY", currentY, currentY - 10, currentY, currentY + 10);
        mTranslationY.setDuration(3000).setRepeatCount(ObjectAnimator.INFINITE);
        mTranslationY.setRepeatMode(ObjectAnimator.REVERSE);
        mTranslationY.start();

        // With a cached user the profile block is shown and filled; otherwise only the login
        // prompt text shows.
        if (mLoginBean != null) {
            loginLayout.setVisibility(View.VISIBLE);
            isLoginTv.setVisibility(View.GONE);
            setPersonInfo(mLoginBean);
        } else {
            isLoginTv.setVisibility(View.VISIBLE);
            loginLayout.setVisibility(View.GONE);

        }
        // initCentreTab creates tabAdapter, which setMyCountVisibility and refreshList use later,
        // so it must run before any count response arrives.
        initCentreTab();
        initBottomTab();
        initVip();
        addTabFragment();
    }


    /**
     * Builds one order-status page and hands it to a pager adapter. The tab strip is linked to the
     * pager but hidden, so only the page content shows.
     */
    private void addTabFragment() {
        List<View> mViewList = new ArrayList<>();
        // Inflated without a parent because the pager adapter attaches it. The same view object is
        // captured by the tab listener below.
        View view = LayoutInflater.from(mContext).inflate(R.layout.layout_mine_order_state, null);
        mViewList.add(view);
        initBadgeView(view);

        // The adapter gets only the one view in mViewList, so the pager has a single page at index
        // 0.
        EbussinessViewPagerAdapter pagerAdapter = new EbussinessViewPagerAdapter(mViewList);
        viewPager.setAdapter(pagerAdapter);
        viewPager.setCurrentItem(0);

        // setupWithViewPager creates one tab per page, and the loop below then gives each of them
        // the custom title layout.
        tabLayout.setupWithViewPager(viewPager);
        tabLayout.setVisibility(View.GONE);

        for (int i = 0; i < tabLayout.getTabCount(); i++) {
            TabLayout.Tab tab = tabLayout.getTabAt(i);
            if (tab != null)
                tab.setCustomView(LayoutInflater.from(mContext).inflate(R.layout.layout_mine_order_state_tab_title, null));
        }

        // Colours the selected tab's title and greys the unselected one. Both callbacks read
        // tv_title from the custom view set above, so they depend on that loop having run.
        tabLayout.addOnTabSelectedListener(new TabLayout.OnTabSelectedListener() {
            @Override
            public void onTabSelected(TabLayout.Tab tab) {
                TextView textView = (TextView) tab.getCustomView().findViewById(R.id.tv_title);
                textView.setTextColor(getResources().getColor(R.color.color_ff5000));

                // Selecting the first tab rebinds the badge views and listeners on the shared page
                // and repaints the counts.
                if (tab.getPosition() == 0) {
                    isTakeaway = true;
                    initBadgeView(view);
                }
            }

            @Override
            public void onTabUnselected(TabLayout.Tab tab) {
                TextView textView = (TextView) tab.getCustomView().findViewById(R.id.tv_title);
                textView.setTextColor(getResources().getColor(R.color.gray_8d));
            }

            @Override
            public void onTabReselected(TabLayout.Tab tab) {

            }
        });
    }

    /**
     * Looks up the five badge TextViews on the order page and stores them in fields. setOrderNum
     * and setMyCountVisibility write to those fields, so this must run before either is called
     * with data.
     */
    private void initBadgeView(View view) {
        tv_payment_num = (TextView) view.findViewById(R.id.tv_payment_num);
        tv_loadsend_num = (TextView) view.findViewById(R.id.tv_loadsend_num);
        tv_loadreceive_num = (TextView) view.findViewById(R.id.tv_loadreceive_num);
        tv_endreceive_num = (TextView) view.findViewById(R.id.tv_endreceive_num);
        tv_cancel_num = (TextView) view.findViewById(R.id.tv_cancel_num);

        // Each item gets its own listener object, and they all route by view id in
        // OnOrderClcikListenerImpl.
        view.findViewById(R.id.tv_payment_item).setOnClickListener(new OnOrderClcikListenerImpl());
        view.findViewById(R.id.tv_loadsend_item).setOnClickListener(new OnOrderClcikListenerImpl());
        view.findViewById(R.id.tv_loadreceive_item).setOnClickListener(new OnOrderClcikListenerImpl());
        view.findViewById(R.id.tv_endreceive_item).setOnClickListener(new OnOrderClcikListenerImpl());
        view.findViewById(R.id.tv_cancel_item).setOnClickListener(new OnOrderClcikListenerImpl());

        // Repaints from the last counts received; before the first response myCountBean is null
        // and setOrderNum returns at once.
        setOrderNum(myCountBean);
    }

    /**
     * Maps each order-status item to a list page. When typeFlag is 0 it uses the
     * ProductOrderStatus type for that column; otherwise it passes the fixed e-business codes 1,
     * 2, 5, 6 and 8 for the five columns in order. Both paths ask for login first.
     */
    private final class OnOrderClcikListenerImpl implements View.OnClickListener {
        @Override
        public void onClick(View v) {
            switch (v.getId()) {
                case R.id.tv_payment_item://待付款
                    if (typeFlag == 0) {
                        toOrderIntent(ProductOrderStatus.ToBePay.getType());
                    } else {
                        toEbussinessOrderIntent(1);
                    }
                    break;
                case R.id.tv_loadsend_item://待发货
                    if (typeFlag == 0) {
                        toOrderIntent(ProductOrderStatus.ToBeSend.getType());
                    } else {
                        toEbussinessOrderIntent(2);
                    }
                    break;
                case R.id.tv_loadreceive_item://待收货
                    if (typeFlag == 0) {
                        toOrderIntent(ProductOrderStatus.TobeReceiver.getType());
                    } else {
                        toEbussinessOrderIntent(5);
                    }
                    break;
                case R.id.tv_endreceive_item://已完成
                    if (typeFlag == 0) {
                        toOrderIntent(ProductOrderStatus.Finish.getType());
                    } else {
                        toEbussinessOrderIntent(6);
                    }
                    break;
                case R.id.tv_cancel_item://已取消
                    if (typeFlag == 0) {
                        toOrderIntent(ProductOrderStatus.Cancel.getType());
                    } else {
                        toEbussinessOrderIntent(8);
                    }
                    break;
            }
        }
    }

    /**
     * Shows the VIP row only when the super-VIP flag is 1. Its text then depends on whether the
     * cached user has supercoupon set to 1, and a logged-out user gets the join text.
     */
    private void initVip() {
        if (ConfigTypeUtils.getSuperVipFlag() == 1) {
            mineVip.setVisibility(View.VISIBLE);
            if (mLoginBean != null && mLoginBean.supercoupon == 1) {//开通会员
                vipStateTv.setText(mContext.getString(R.string.vip_my_privilege));
            } else {
                vipStateTv.setText(mContext.getString(R.string.vip_join_membership));
            }
        } else {
            mineVip.setVisibility(View.GONE);
        }
    }

    /**
     * Reloads the user from preferences on each resume, because login or logout on another screen
     * changes what is stored under "APP_USER_KEY".
     */
    @Override
    public void onResume() {
        super.onResume();
        mLoginBean = (LoginBean) mUserPreference.getObject("APP_USER_KEY");
        if (mLoginBean != null) {
            // The upload indicator is only refreshed for a logged-in user.
            initUploadTaskView(mLoginBean.id);
        }

        if (mLoginBean != null) {
            int isSend = mLoginBean.send;
        }
        // The delivery row is hidden on every resume, whatever the user's send value is.
        deliveryItemLayout.setVisibility(View.GONE);

        // Requests are skipped while the fragment is hidden; onHiddenChanged sends them when it is
        // shown again.
        if (pageIsVisible) {
            getMyCountThread();
            takwawayQuickOutorder();
        }
    }

    /**
     * Fires when the host shows or hides this fragment without a lifecycle change. Showing it sets
     * the visible flag and fetches fresh counts and quick orders.
     */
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
     * 初始化中部列表
     */
    private void initCentreTab() {
        // In review mode the whole centre grid is hidden, although the list below is still built
        // so that tabAdapter exists.
        if (ConfigTypeUtils.getReview()) {
            centreGv.setVisibility(View.GONE);
        } else {
            centreGv.setVisibility(View.VISIBLE);
        }

        // Builds a new list each time, so a second call replaces the entries. Each entry's key is
        // what tabTypeJump branches on, and its typeName is what typeSetTabNum matches for badges.
        tabTypeList = new ArrayList<MineTabTypeEntity>();
        MineTabTypeEntity mineMoney = new MineTabTypeEntity();
        mineMoney.typeName = getString(R.string.fragment_mine_mymoney_str);
        mineMoney.typeResource = R.drawable.cs_my_money_icon;
        mineMoney.key = "mine_money";
        tabTypeList.add(mineMoney);

        MineTabTypeEntity mineStoreFocus = new MineTabTypeEntity();
        mineStoreFocus.typeName = getString(R.string.fragment_mine_store_attention_str);
        mineStoreFocus.typeResource = R.drawable.cs_my_shopstoreattention;
        mineStoreFocus.key = "mine_storeattention";
        tabTypeList.add(mineStoreFocus);

        MineTabTypeEntity collect = new MineTabTypeEntity();
        collect.typeName = getString(R.string.fragment_mine_collection_str);
        collect.typeResource = R.drawable.cs_my_collect_icon;
        collect.key = "mine_collect";
        tabTypeList.add(collect);

        MineTabTypeEntity mineShop = new MineTabTypeEntity();
        mineShop.typeName = getString(R.string.fragment_mine_shopcart_str);
        mineShop.typeResource = R.drawable.cs_my_shoppcart_icon;
        mineShop.key = "mine_shopcar";
        tabTypeList.add(mineShop);

        // The forum entry is added only outside review mode. Its label depends on the industry id:
        // 805 and 351 each get a fixed string, and any other id uses a resource string.
        if (!ConfigTypeUtils.getReview()) {
            MineTabTypeEntity mineCommunity = new MineTabTypeEntity();
            // Changing this label also changes badge matching, because typeSetTabNum finds entries
            // by typeName.
            if (Constant.INDUSTRY_ID == 805) {
                mineCommunity.typeName = "生活信息";
            } else if (Constant.INDUSTRY_ID == 351) {
                mineCommunity.typeName = "我的信息";
            } else {
                mineCommunity.typeName = getString(R.string.mine_my_fourm_hint);
            }

            mineCommunity.typeResource = R.drawable.me;
            mineCommunity.key = "mine_forum";
            tabTypeList.add(mineCommunity);
        }

        // The prize entry appears only when the one-yuan flag is 1, and tapping it needs
        // myCountBean to be loaded.
        if (ConfigTypeUtils.getOneYuanFlag() == 1) {
            MineTabTypeEntity mineShop_one = new MineTabTypeEntity();
            mineShop_one.typeName = getString(R.string.fragment_mine_onebuy_str);
            mineShop_one.typeResource = R.drawable.cs_my_oneshop_icon;
            mineShop_one.key = "mine_prize";
            tabTypeList.add(mineShop_one);
        }

        // The battery entry appears only when the battery flag is 1.
        if (ConfigTypeUtils.getBatteryFlag() == 1) {
            MineTabTypeEntity mineBattery = new MineTabTypeEntity();
            mineBattery.typeName = getString(R.string.fragment_mine_battery_str);
            mineBattery.typeResource = R.drawable.cs_my_battery;
            mineBattery.key = "mine_battery";
            tabTypeList.add(mineBattery);
        }

        // Entries from here on are always added, after any optional entries, so their grid
        // positions shift depending on the flags above.
        MineTabTypeEntity mineInformation = new MineTabTypeEntity();
        mineInformation.typeName = getString(R.string.fragment_mine_information_str);
        mineInformation.typeResource = R.drawable.cs_my_information;
        mineInformation.key = "mine_information";
        tabTypeList.add(mineInformation);

        // Uses myjfTitle, which initWidget sets before calling this method.
        MineTabTypeEntity mineJifen = new MineTabTypeEntity();
        mineJifen.typeName = myjfTitle;
        mineJifen.typeResource = R.drawable.cs_my_jifen_icon;
        mineJifen.key = "mine_jifen";
        tabTypeList.add(mineJifen);

        MineTabTypeEntity coupon = new MineTabTypeEntity();
        coupon.typeName = getString(R.string.fragment_mine_coupon_str);
        coupon.typeResource = R.drawable.cs_my_coupon_icon;
        coupon.key = "mine_coupon";
        tabTypeList.add(coupon);

        MineTabTypeEntity mineServices = new MineTabTypeEntity();
        mineServices.typeName = getString(R.string.fragment_mine_kefu_str);
        mineServices.typeResource = R.drawable.my_kefu_icon;
        mineServices.key = "mine_service";
        tabTypeList.add(mineServices);

        MineTabTypeEntity invitePrize = new MineTabTypeEntity();
        invitePrize.typeName = getString(R.string.new_my_invite_prize);
        invitePrize.typeResource = R.drawable.invite_icon;
        invitePrize.key = "mine_invate";
        tabTypeList.add(invitePrize);

        MineTabTypeEntity mineComment = new MineTabTypeEntity();
        mineComment.typeName = getString(R.string.new_my_comment);
        mineComment.typeResource = R.drawable.mine_comment_ic;
        mineComment.key = "mine_comment";
        tabTypeList.add(mineComment);

        MineTabTypeEntity mineAddress = new MineTabTypeEntity();
        mineAddress.typeName = getString(R.string.new_my_address);
        mineAddress.typeResource = R.drawable.mine_address_ic;
        mineAddress.key = "mine_address";
        tabTypeList.add(mineAddress);

        MineTabTypeEntity mineTracks = new MineTabTypeEntity();
        mineTracks.typeName = getString(R.string.new_my_stacks);
        mineTracks.typeResource = R.drawable.mine_tracks_ic;
        mineTracks.key = "mine_tracks";
        tabTypeList.add(mineTracks);

        // Four columns share the screen width less 4 dp. On a 1080 px screen where dip2px returns
        // 12, each cell is (1080 - 12) / 4 = 267 px.
        int itemWidth = (mAppcation.mScreenW - DensityUtils.dip2px(mContext, 4)) / 4;
        tabAdapter = new MineTabAdapter(centreGv, tabTypeList, itemWidth);
        centreGv.setAdapter(tabAdapter);
        // The callback index is the grid position, read against tabTypeList at tap time, so it
        // follows any later refreshList change.
        tabAdapter.setCallBack(new ItemClickCallBack() {
            @Override
            public void onCallBack(View view, Object object, int index) {
                MineTabTypeEntity entity = tabTypeList.get(index);
                tabTypeJump(entity);
            }

        });
    }

    /**
     * 初始化底部列表
     */
    private void initBottomTab() {
        // Clearing first keeps the footer from gaining duplicate entries if this runs again.
        bottomList.clear();

        MineTabTypeEntity storeEnter = new MineTabTypeEntity();
        storeEnter.typeName = getString(R.string.fragment_mine_store_enter_str);
        storeEnter.key = "mine_bussinessadd";
        storeEnter.typeResource = R.drawable.cs_my_storeenter_icon;
        bottomList.add(storeEnter);

        MineTabTypeEntity storeEnter2 = new MineTabTypeEntity();
        storeEnter2.typeName = getString(R.string.more_feedback);
        storeEnter2.typeResource = R.drawable.about_me_icon;
        storeEnter2.key = "mine_about";
        bottomList.add(storeEnter2);

        MineTabTypeEntity more = new MineTabTypeEntity();
        more.typeName = getString(R.string.fragment_mine_more_str);
        more.typeResource = R.drawable.cs_my_more_icon;
        more.key = "mine_setting";
        bottomList.add(more);

        // A blank filler with no name, key or icon fills the fourth column of the row; tabTypeJump
        // ignores taps on it because typeName is empty.
        MineTabTypeEntity empty = new MineTabTypeEntity();
        bottomList.add(empty);

        // Same four-column width as the centre grid. This adapter is a local variable, so the
        // centre grid's tabAdapter field is not replaced.
        int itemWidth = (mAppcation.mScreenW - DensityUtils.dip2px(mContext, 4)) / 4;
        MineTabAdapter tabAdapter = new MineTabAdapter(bottomGv, bottomList, itemWidth);
        bottomGv.setAdapter(tabAdapter);
        // Routes footer taps through the same tabTypeJump as the centre grid, using bottomList
        // positions.
        tabAdapter.setCallBack(new ItemClickCallBack() {
            @Override
            public void onCallBack(View view, Object object, int index) {
                MineTabTypeEntity entity = bottomList.get(index);
                tabTypeJump(entity);
            }
        });
    }


    /**
     * Handles header and row taps by view id. The message icon is hidden in initWidget, and the
     * delivery close button only hides the row and saves the choice.
     */
    @Override
    public void onClick(View view) {
        Intent mIntent;
        switch (view.getId()) {
            // Restarts MainActivity with CLEAR_TOP and NEW_TASK flags so it comes to the front
            // with the go_home extra set to 1011.
            case R.id.message_iv:
                mIntent = new Intent(mContext, MainActivity.class);
                // setFlags replaces any earlier flags, and addFlags then adds NEW_TASK on top of
                // CLEAR_TOP.
                mIntent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                mIntent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                mIntent.putExtra("go_home", 1011);
                mContext.startActivity(mIntent);
                break;
            case R.id.login_info_layout:
            case R.id.my_head_img://我的基础信息、头像
                // isLogin starts the login flow and returns false when no user is cached, so the
                // first tap only logs in and a second tap opens settings. Review mode blocks
                // settings even for a logged-in user.
                if (isLogin() && isNetwork()) {
                    if (!ConfigTypeUtils.getReview()) {
                        IntentUtils.showActivity(mContext, MineSelfSettingActivity.class);
                    }
                }
                break;
            // Hides the delivery row and writes false under "delivery_first_open" in the splash
            // preferences.
            case R.id.item_order_img_2://关闭配送跑腿服务
                deliveryItemLayout.setVisibility(View.GONE);
                mSplashPreference.write("delivery_first_open", false);
                break;
            // Tries to launch an installed app by package name. getLaunchIntentForPackage returns
            // null when that app is absent, and starting a null intent throws, so the catch opens
            // the user's send_app_url in a browser instead.
            case R.id.delivery_num_tv://跳转配送app
                try {
                    Intent deliveryStoreAppIntent = mContext.getApplicationContext().getPackageManager().getLaunchIntentForPackage("com.chance.distributor");
                    startActivity(deliveryStoreAppIntent);
                } catch (Exception e) {
                    Intent intent = new Intent();
                    intent.setAction("android.intent.action.VIEW");
                    intent.addCategory("android.intent.category.BROWSABLE");
                    intent.setData(Uri.parse(mLoginBean.send_app_url));
                    startActivity(intent);
                }
                break;
            // IntentUtils decides where the VIP entry goes; this fragment passes only the context.
            case R.id.mine_vip://会员
                IntentUtils.showVipActivity(mContext);
                break;
            // After login, opens the sign-in web page built from the public app id and the user
            // id, with sharing turned off.
            case R.id.my_sign_iv:
                LoginActivity.navigateNeedLogin(mContext, new LoginCallBack() {
                    @Override
                    public void onLogin(LoginBean mOutLogin) {
                        mLoginBean = mOutLogin;
                        Bundle bundle = new Bundle();
                        bundle.putString("uri_key", WebSiteUtils.getUserSigninSite(AppConfig.PUBLIC_APPID, mLoginBean.id));
                        bundle.putBoolean("shareflag", false);
                        bundle.putString("name", "签到");
                        IntentUtils.showActivity(mContext, WebViewActivity.class, bundle);
                    }
                });
                break;
            // Opens the task list behind the upload indicator without a login check.
            case R.id.upload_ly:
                IntentUtils.showActivity(mContext, TaskListActivity.class);
                break;
        }
    }

    /**
     * 模块分类跳转
     *
     * @param entity 被点击的模块
     */
    private void tabTypeJump(MineTabTypeEntity entity) {
        // Returns before reading key, because the footer filler has neither typeName nor key. Any
        // other entry must have a non-null key, or equalsIgnoreCase would throw.
        if (entity == null || StringUtils.isNullWithTrim(entity.typeName)) {
            return;
        }
        // Keys are compared without regard to case, and the first matching branch wins. A key with
        // no branch, such as an unknown one, does nothing.
        if (entity.key.equalsIgnoreCase("mine_money")) {// 我的余额

            LoginActivity.navigateNeedLogin(mContext, new LoginCallBack() {
                @Override
                public void onLogin(LoginBean mLoginUser) {
                    IntentUtils.showActivity(mContext, MyMoneyActivity.class);
                }
            });
        } else if (entity.key.equalsIgnoreCase("mine_collect")) {// 我的收藏

            LoginActivity.navigateNeedLogin(mContext, new LoginCallBack() {
                @Override
                public void onLogin(LoginBean mLoginUser) {
                    IntentUtils.showActivity(mContext, MineCollectActivity.class);
                }
            });
        } else if (entity.key.equalsIgnoreCase("mine_shopcar")) {// 购物车
            // Stores the user from the login callback so the cart opens with that user's id, even
            // if the cached bean was null before.
            LoginActivity.navigateNeedLogin(mContext, new LoginCallBack() {
                @Override
                public void onLogin(LoginBean mLoginUser) {
                    mLoginBean = mLoginUser;
                    CartActivity.launcher(mContext, mLoginBean.id);
                }
            });
        } else if (entity.key.equalsIgnoreCase("mine_coupon")) {// 优惠券
            LoginActivity.navigateNeedLogin(mContext, new LoginCallBack() {
                @Override
                public void onLogin(LoginBean mLoginUser) {
                    IntentUtils.showActivity(mContext, MineCouponActivity.class);
                }
            });
        } else if (entity.key.equalsIgnoreCase("mine_invate")) {// 邀请有奖
            LoginActivity.navigateNeedLogin(mContext, new LoginCallBack() {
                @Override
                public void onLogin(LoginBean mLoginUser) {
                    IntentUtils.showActivity(mContext, InviteAwardsActivity.class);
                }
            });

        } else if (entity.key.equalsIgnoreCase("mine_jifen")) {// 我的积分
            // Builds the points page URL from the public app id and the freshly logged-in user's
            // id, and titles the page with myjfTitle.
            LoginActivity.navigateNeedLogin(mContext, new LoginCallBack() {
                @Override
                public void onLogin(LoginBean mLoginUser) {
                    mLoginBean = mLoginUser;
                    Bundle bundle = new Bundle();
                    bundle.putString("uri_key", WebSiteUtils.getMyJifenSite(AppConfig.PUBLIC_APPID, mLoginBean.id));
                    bundle.putString("name", myjfTitle);
                    bundle.putBoolean("shareflag", false);
                    IntentUtils.showActivity(mContext, WebViewActivity.class, bundle);
                }
            });
        } else if (entity.key.equalsIgnoreCase("mine_forum")) {// 社区论坛

            LoginActivity.navigateNeedLogin(mContext, new LoginCallBack() {
                @Override
                public void onLogin(LoginBean mLoginUser) {
                    if (!ConfigTypeUtils.getReview()) {
                        IntentUtils.showActivity(mContext, MineSelfSettingActivity.class);
                    }
                }
            });
        } else if (entity.key.equalsIgnoreCase("mine_prize")) {// 中奖记录
            // Returns silently until the first count response arrives, because the prize page
            // needs the oneyuan count. This check runs before any login prompt.
            if (myCountBean == null) {
                return;
            }
            LoginActivity.navigateNeedLogin(mContext, new LoginCallBack() {
                @Override
                public void onLogin(LoginBean mLoginUser) {
                    Bundle bundle = new Bundle();
                    bundle.putInt("win_count_number", myCountBean.oneyuan);
                    IntentUtils.showActivity(mContext, MyOneShoppingActivity.class,
                            bundle);
                }
            });
        } else if (entity.key.equalsIgnoreCase("mine_storeattention")) {// 店铺关注
            LoginActivity.navigateNeedLogin(mContext, new LoginCallBack() {
                @Override
                public void onLogin(LoginBean mLoginUser) {
                    Bundle bundle = new Bundle();
                    // The attention page opens without a count when counts have not loaded; only
                    // collect_cm is passed, not collect_out.
                    if (myCountBean != null) {
                        bundle.putInt("count_number", myCountBean.collect_cm);
                    }
                    IntentUtils.showActivity(mContext, ShopAttentionActivity.class,
                            bundle);
                }
            });
        } else if (entity.key.equalsIgnoreCase("mine_information")) {// 我的信息

            LoginActivity.navigateNeedLogin(mContext, new LoginCallBack() {
                @Override
                public void onLogin(LoginBean mLoginUser) {
                    IntentUtils.showActivity(mContext, InformationMyReleaseActivity.class);
                }
            });
        } else if (entity.key.equalsIgnoreCase("mine_battery")) {// 我的电池
            // The battery, more, customer service and game entries open without asking for login.
            BatteryMainActivity.start(mContext);
        } else if (entity.key.equalsIgnoreCase("mine_bussinessadd")) {// 商家入驻

            LoginActivity.navigateNeedLogin(mContext, new LoginCallBack() {
                @Override
                public void onLogin(LoginBean mLoginUser) {
                    Bundle bundle = new Bundle();
                    // Falls back to the id "0" when the callback gives no user. Sharing is enabled
                    // on this page, unlike the sign-in and points pages.
                    if (mLoginUser != null) {
                        bundle.putString("uri_key", WebSiteUtils.getBussionssAddSite(AppConfig.PUBLIC_APPID, mLoginUser.id));
                    } else {
                        bundle.putString("uri_key", WebSiteUtils.getBussionssAddSite(AppConfig.PUBLIC_APPID, "0"));
                    }
                    bundle.putString("name", getString(R.string.fragment_mine_store_enter_str));
                    //带分享
                    bundle.putBoolean("shareflag", true);
                    IntentUtils.showActivity(mContext, WebViewActivity.class, bundle);
                }
            });
        } else if (entity.key.equalsIgnoreCase("mine_about")) {// 意见反馈 关于

            LoginActivity.navigateNeedLogin(mContext, new LoginCallBack() {
                @Override
                public void onLogin(LoginBean mloginbeen) {
                    IntentUtils.showActivity(mContext, FeedBackActivity.class);
                }
            });
        } else if (entity.key.equalsIgnoreCase("mine_setting")) {// 更多
            // Opens directly; KeFuActivity below is launched with the fixed id "0".
            IntentUtils.showActivity(mContext, MoreActivity.class);
        } else if (entity.key.equalsIgnoreCase("mine_service")) {// 客服中心
            KeFuActivity.launcher(mContext, "0");
        } else if (entity.key.equalsIgnoreCase("mine_comment")) {// 我的评价

            LoginActivity.navigateNeedLogin(mContext, new LoginCallBack() {
                @Override
                public void onLogin(LoginBean mLoginUser) {
                    IntentUtils.showActivity(mContext, EvaluateActivity.class);
                }
            });
        } else if (entity.key.equalsIgnoreCase("mine_address")) {// 地址管理

            LoginActivity.navigateNeedLogin(mContext, new LoginCallBack() {
                @Override
                public void onLogin(LoginBean mLoginUser) {
                    IntentUtils.showActivity(mContext, EBussinessAddressListActivity.class);
                }
            });
        } else if (entity.key.equalsIgnoreCase("mine_game")) {// 小游戏中心
            IntentUtils.launcherGameActivity(mContext);
        } else if (entity.key.equalsIgnoreCase("mine_tracks")) {// 我的足迹

            LoginActivity.navigateNeedLogin(mContext, new LoginCallBack() {
                @Override
                public void onLogin(LoginBean mLoginUser) {
                    IntentUtils.showActivity(mContext, MyTracksActivity.class);
                }
            });
        }
    }

    /**
     * 跳转到订单页面
     */
    private void toOrderIntent(final int type) {
        // type is a ProductOrderStatus value from the badge listener and is passed on unchanged
        // after login.
        LoginActivity.navigateNeedLogin(mContext, new LoginCallBack() {
            @Override
            public void onLogin(LoginBean mLoginUser) {
                OrderListActivity.lanuchActivity(mContext, type);
            }
        });
    }

    /**
     * type is one of the fixed e-business codes from the badge listener and is passed on unchanged
     * after login.
     */
    private void toEbussinessOrderIntent(final int type) {
        LoginActivity.navigateNeedLogin(mContext, new LoginCallBack() {
            @Override
            public void onLogin(LoginBean mLoginUser) {
                EBussinessOrderListActivity.launcher(mContext, type);
            }
        });
    }

    /**
     * Returns true when a user is cached. Otherwise it starts login and returns false at once; the
     * callback only stores the new user, so the caller's action is not replayed.
     */
    private boolean isLogin() {
        if (mLoginBean == null) {

            LoginActivity.navigateNeedLogin(mContext, new LoginCallBack() {
                @Override
                public void onLogin(LoginBean mLoin) {
                    mLoginBean = mLoin;
                }
            });
            return false;
        }
        return true;
    }

    /**
     * Created in registerBroadcast; unRegisterBroadcast uses it and needs registerBroadcast to
     * have run first.
     */
    private LocalBroadcastManager mBroadcastManager;

    /**
     * Overrides the base fragment's unregister hook, so the receiver stops getting events when the
     * base fragment calls it.
     */
    @Override
    protected void unRegisterBroadcast() {
        mBroadcastManager.unregisterReceiver(mLoginChangeBroadCast);
    }

    /**
     * Listens on the app's local broadcasts for two actions: login state changes and upload task
     * updates. Both go to the same receiver.
     */
    @Override
    protected void registerBroadcast() {
        mBroadcastManager = LocalBroadcastManager.getInstance(mContext);
        IntentFilter myIntentFilter = new IntentFilter();
        myIntentFilter.addAction("csl.loginchangstate.broadcast");
        myIntentFilter.addAction("com.melritra.zailuliang.UploadImgService.ACTION_UPLOAD_TASK");
        mBroadcastManager.registerReceiver(mLoginChangeBroadCast, myIntentFilter);
    }

    /**
     * Handles login changes by redrawing the header, badges, sign icon and VIP row from
     * preferences, and handles upload updates by refreshing the indicator for the item's user.
     */
    private BroadcastReceiver mLoginChangeBroadCast = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            String action = intent.getAction();
            // Reads the user from preferences, not from the intent, so whatever was stored last
            // decides the layout.
            if ("csl.loginchangstate.broadcast".equals(action)) {
                mLoginBean = (LoginBean) mUserPreference.getObject("APP_USER_KEY");
                if (mLoginBean != null) {
                    loginLayout.setVisibility(View.VISIBLE);
                    isLoginTv.setVisibility(View.GONE);
                    setPersonInfo(mLoginBean);
                } else {
                    // 用户退出
                    loginLayout.setVisibility(View.GONE);
                    isLoginTv.setVisibility(View.VISIBLE);
                    // On logout the avatar goes back to the default drawable, and all badges and
                    // grid labels are cleared.
                    myHeadIcon.setImageDrawable(getResources().getDrawable(R.drawable.cs_my_head_default_new_icon));
                    // Passing false clears the five order badges and every centre label, whatever
                    // counts were shown before.
                    setMyCountVisibility(false, null);

                    // null clears the quick takeaway card.
                    takeawayOrderQuickView.setData(null);
                }

                if (mLoginBean != null && mLoginBean.signed == 1) {
                    mySignIv.setImageDrawable(getResources().getDrawable(R.drawable.my_signed_icon));
                } else {
                    mySignIv.setImageDrawable(getResources().getDrawable(R.drawable.my_sign_icon));
                }
                initVip();
            } else if ("com.melritra.zailuliang.UploadImgService.ACTION_UPLOAD_TASK".equals(action)) {
                UploadItem item = (UploadItem) intent.getSerializableExtra("com.melritra.zailuliang.UploadImgService.ACTION_UPLOAD_TASK_DATA");
                if (item.getStatus() == 2) {
                    initUploadTaskView(item.getUserId());
                }
            }
        }
    };

    /**
     * Shows the upload indicator and runs its frame animation while the task database holds
     * unfinished tasks for uid, and stops and hides it otherwise. A blank uid leaves the indicator
     * as it is. The casts need the icon's drawable to be an AnimationDrawable.
     */
    private void initUploadTaskView(String uid) {
        // With no user id there is nothing to query, so the indicator keeps its current state.
        if (!StringUtils.isNullWithTrim(uid)) {
            List<TaskInfoEntity> data = TaskInfoDB.getInstance(mContext).queryUnTaskWithTaskByUser(uid);
            // A null or empty result stops the frame animation and hides the whole layout.
            if (data == null || data.isEmpty()) {
                ((AnimationDrawable) uploadIcon.getDrawable()).stop();
                uploadLayout.setVisibility(View.GONE);
            } else {
                // With pending tasks the layout shows and the frame animation starts.
                uploadLayout.setVisibility(View.VISIBLE);
                ((AnimationDrawable) uploadIcon.getDrawable()).start();
            }
        }
    }

    /**
     * 获取外卖订单，快捷次数列表
     */
    private void takwawayQuickOutorder() {
        // Skipped while detached and when hosted by EBussinessMainActivity. The helper gets the
        // stored quick id and the card view, and its result comes back through dispatchNetResponse
        // under code 5682.
        if (getActivity() != null && !(getActivity() instanceof EBussinessMainActivity)) {
            TakeAwayRequestHelper.takwawayQuickOutorder(this, mUserPreference.getTakwawayQuickId(), takeawayOrderQuickView);
        }
    }

    /**
     * 获取用户相关数量统计信息
     */
    private void getMyCountThread() {
        // Sent only for a logged-in user; the response arrives in dispatchNetResponse under code
        // 20481.
        if (mLoginBean != null) {
            MineRemoteRequestHelper.getMyCount(this, mLoginBean.id);
        }
    }

    /**
     * Only a response code of "500" is acted on, for two request codes. Any other code for these
     * requests leaves the screen unchanged.
     */
    @Override
    protected void dispatchNetResponse(String mCode, int requestCode, String message, Object resultObject) {
        switch (requestCode) {
            case 20481://个人信息
                // The result is cached in myCountBean before the login check, so later taps such
                // as the prize entry can use it even for a user who logged out.
                if ("500".equals(mCode)) {
                    myCountBean = (MyCountBean) resultObject;
                    // Without a cached user the badges and labels are cleared, even though counts
                    // arrived.
                    if (mLoginBean == null) {
                        setMyCountVisibility(false, myCountBean);
                    } else {
                        setMyCountVisibility(true, myCountBean);

                        // Copies level, experience, sign-in, VIP and farm fields from the counts
                        // into the cached user. Saving under "APP_USER_KEY" and in the application
                        // keeps every later read of the bean in line with the server.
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

                        // Saved before redrawing, so a later resume, which rereads preferences,
                        // sees the same values as the header drawn below.
                        mUserPreference.putObject(mLoginBean, "APP_USER_KEY");
                        mAppcation.setLoginBean(mLoginBean);
                        setPersonInfo(mLoginBean);
                        // 刷新会员状态
                        initVip();
                        //刷新开通农场按钮
                        refreshList(myCountBean.is_farm_game);
                    }
                }
                break;
            case 5682://餐饮外卖快捷开单
                // An empty or mistyped result clears the card instead of leaving old data on it.
                if ("500".equals(mCode)) {
                    // The instanceof test is false for null, so the null check before it is not
                    // needed for correctness.
                    if (resultObject != null && resultObject instanceof TakeAwayQuickBean) {
                        TakeAwayQuickBean bean = (TakeAwayQuickBean) resultObject;
                        takeawayOrderQuickView.setData(bean);
                    } else {
                        takeawayOrderQuickView.setData(null);
                    }
                } else if ("-1".equals(mCode)) {
                }
                break;
        }
    }


    //刷新开通农场按钮
    public void refreshList(String flag) {
        // Adds or removes the "mine_game" entry in the centre grid based on flag. "0" removes it
        // when present, "1" appends it at the end when absent, and any other case returns without
        // touching the list or adapter.
        MineTabTypeEntity farmMenu = new MineTabTypeEntity();
        boolean isHaveFarmMenu = false;
        //用新的 遍历，不要在原来的对象上操作
        Iterator<MineTabTypeEntity> iterator = tabTypeList.iterator();
        // Scans for the game entry. If none is found, farmMenu ends as the last entry, but
        // isHaveFarmMenu stays false, so that entry is never removed.
        while (iterator.hasNext()) {
            farmMenu = iterator.next();
            if ("mine_game".equals(farmMenu.key)) {
                isHaveFarmMenu = true;
                break;
            }
        }
        List<MineTabTypeEntity> outList = new ArrayList<>();
        // Example: with the game entry present and flag "0", outList is a copy of tabTypeList
        // minus that entry.
        if (isHaveFarmMenu && "0".equals(flag)) {//有农场功能 0不开通
            //去掉小游戏
            outList.addAll(tabTypeList);
            outList.remove(farmMenu);
        } else if (isHaveFarmMenu == false && "1".equals(flag)) {//无小游戏 1开通
            //添加小游戏
            outList.addAll(tabTypeList);
            // Example: with no game entry and flag "1", a new entry is appended after the last
            // grid entry, the tracks entry.
            farmMenu = new MineTabTypeEntity();
            farmMenu.typeName = getString(R.string.new_my_game);
            farmMenu.typeResource = R.drawable.mine_game_ic;
            farmMenu.key = "mine_game";
            outList.add(farmMenu);
        } else {
            // Both "present with 1" and "absent with 0" are already correct, so nothing is
            // redrawn.
            return;
        }

        // Refills the same list object rather than assigning outList, so tabTypeList stays the
        // list the adapter was built with and that the grid callback indexes.
        tabTypeList.clear();
        tabTypeList.addAll(outList);
        tabAdapter.notifyDataSetChanged();
    }

    /**
     * 设置个人头像，昵称，等级等信息
     */
    private void setPersonInfo(LoginBean loginBean) {
        // The sign icon follows the field mLoginBean, not the loginBean argument. Every caller
        // passes mLoginBean, so the two are the same object.
        if (mLoginBean != null && mLoginBean.signed == 1) {
            mySignIv.setImageDrawable(getResources().getDrawable(R.drawable.my_signed_icon));
        } else {
            mySignIv.setImageDrawable(getResources().getDrawable(R.drawable.my_sign_icon));
        }
        mUserInfo_ly.setNickNameTv(loginBean.nickname);
        // An empty or null city shows the fixed fallback text.
        if (loginBean.city != null && !loginBean.city.equals("")) {
            mineAddressTv.setText(loginBean.city);
        } else {
            mineAddressTv.setText("未知");
        }

        int iStatus = loginBean.send;

        deliveryItemLayout.setVisibility(View.GONE);

        BitmapManager bitmapManager = BitmapManager.get();

        // Example: sign_count 7 gives "已签到7天".
        String day = "已签到" + loginBean.sign_count + "天";
        signNumberDay.setText(day);

        bitmapManager.display(myHeadIcon, loginBean.headimage);
        // With empiric_max at 0 the bar's max is set to the experience itself, so it shows full.
        // Example: empiric 120 shows label "120" and a full bar.
        if (loginBean.empiric_max == 0) {
            mineJyLabel.setText(loginBean.empiric + "");
            mineJyProgressbar.setMax(loginBean.empiric);
            mineJyProgressbar.setProgress(loginBean.empiric);
        } else {
            // Example: empiric 120 and empiric_max 500 show "120/500" with the bar 24% full.
            mineJyLabel.setText(loginBean.empiric + "/" + loginBean.empiric_max);
            mineJyProgressbar.setMax(loginBean.empiric_max);
            mineJyProgressbar.setProgress(loginBean.empiric);
        }

        mUserInfo_ly.setLevelMt(mLoginBean.mtitle);
        mUserInfo_ly.setLevelValue(mLoginBean.level + "");

        // lc holds a colour without the leading '#'. Color.parseColor throws
        // IllegalArgumentException when the resulting string is not a colour it accepts, so a
        // non-blank lc must be valid hex.
        if (!StringUtils.isNullWithTrim(mLoginBean.lc)) {
            mUserInfo_ly.setColor(Color.parseColor("#" + mLoginBean.lc));
        }

        mUserInfo_ly.setMedalPicture(mLoginBean.medal_pic);

        // sex 1 shows the man drawable, 2 the woman drawable, and any other value hides the icon.
        if (loginBean.sex == 1) {
            sexImg.setVisibility(View.VISIBLE);
            sexImg.setImageDrawable(getResources().getDrawable(R.drawable.cs_forum_detail_man));
        } else if (loginBean.sex == 2) {
            sexImg.setVisibility(View.VISIBLE);
            sexImg.setImageDrawable(getResources().getDrawable(R.drawable.cs_forum_detail_woman));
        } else {
            sexImg.setVisibility(View.GONE);
        }
    }

    /**
     * Given true, it paints badges and grid labels from the counts and does nothing when they are
     * null. Given false, it hides all five order badges and every centre label. Both paths need
     * initBadgeView and initCentreTab to have run.
     */
    private void setMyCountVisibility(boolean isVisible, MyCountBean myCountBean) {
        if (isVisible) {
            // A null bean with isVisible true leaves the current badges and labels as they are.
            if (myCountBean != null) {
                setOrderNum(myCountBean);
                String couponText = getString(R.string.fragment_mine_coupon_str);
                if (myCountBean.coupon > 0) {
                    typeSetTabNum(couponText, true, myCountBean.coupon);
                } else {
                    typeSetTabNum(couponText, false, 0);
                }

                String shopCartText = getString(R.string.fragment_mine_shopcart_str);
                if (myCountBean.cart > 0) {
                    typeSetTabNum(shopCartText, true, myCountBean.cart);
                } else {
                    typeSetTabNum(shopCartText, false, 0);
                }

                String colleeNumText = getString(R.string.fragment_mine_store_attention_str);
                // The store entry's label shows when either store or takeout collection count is
                // positive. It passes -1 rather than a count.
                if (myCountBean.collect_cm > 0 || myCountBean.collect_out > 0) {
                    typeSetTabNum(colleeNumText, true, -1);
                } else {
                    typeSetTabNum(colleeNumText, false, 0);
                }
                // A single notify after all three label updates redraws the grid once.
                tabAdapter.notifyDataSetChanged();
            }
        } else {
            // The badge fields are set by initBadgeView; a call before it runs would find them
            // null.
            tv_payment_num.setVisibility(View.GONE);
            tv_loadsend_num.setVisibility(View.GONE);
            tv_loadreceive_num.setVisibility(View.GONE);
            tv_endreceive_num.setVisibility(View.GONE);
            tv_cancel_num.setVisibility(View.GONE);

            // Clears the label flag on each centre entry but leaves num as it was.
            for (int i = 0; i < tabTypeList.size(); i++) {
                tabTypeList.get(i).showLabel = false;
            }
            tabAdapter.notifyDataSetChanged();
        }
    }

    /**
     * Sets each of the five badges to a count, hiding it when the count is zero or negative. With
     * typeFlag 1 only the e-business count eorder1..5 is used; otherwise each badge adds the
     * product and e-business counts.
     */
    private void setOrderNum(MyCountBean myCountBean) {
        if (myCountBean == null) {
            return;
        }
        // Example: with eorder1 = 3 the payment badge shows "3"; with eorder1 = 0 it is hidden.
        if(typeFlag==1){
            int payment = myCountBean.eorder1;
            if (payment <= 0) {
                tv_payment_num.setVisibility(View.GONE);
            } else {
                tv_payment_num.setVisibility(View.VISIBLE);
                tv_payment_num.setText("" + payment);
            }

            int loadSend = myCountBean.eorder2;
            if (loadSend <= 0) {
                tv_loadsend_num.setVisibility(View.GONE);
            } else {
                tv_loadsend_num.setVisibility(View.VISIBLE);
                tv_loadsend_num.setText("" + loadSend);
            }

            int loadReceive = myCountBean.eorder3;
            if (loadReceive <= 0) {
                tv_loadreceive_num.setVisibility(View.GONE);
            } else {
                tv_loadreceive_num.setVisibility(View.VISIBLE);
                tv_loadreceive_num.setText("" + loadReceive);
            }

            int endReceive = myCountBean.eorder4;
            if (endReceive <= 0) {
                tv_endreceive_num.setVisibility(View.GONE);
            } else {
                tv_endreceive_num.setVisibility(View.VISIBLE);
                tv_endreceive_num.setText("" + endReceive);
            }

            int cancelNum = myCountBean.eorder5;
            if (cancelNum <= 0) {
                tv_cancel_num.setVisibility(View.GONE);
            } else {
                tv_cancel_num.setVisibility(View.VISIBLE);
                tv_cancel_num.setText("" + cancelNum);
            }
        }else{
            // Example: order1 = 2 and eorder1 = 3 show "5" on the payment badge. If both are 0,
            // the badge hides.
            int payment = myCountBean.order1 + myCountBean.eorder1;
            if (payment <= 0) {
                tv_payment_num.setVisibility(View.GONE);
            } else {
                tv_payment_num.setVisibility(View.VISIBLE);
                tv_payment_num.setText("" + payment);
            }

            int loadSend = myCountBean.order2 + myCountBean.eorder2;
            if (loadSend <= 0) {
                tv_loadsend_num.setVisibility(View.GONE);
            } else {
                tv_loadsend_num.setVisibility(View.VISIBLE);
                tv_loadsend_num.setText("" + loadSend);
            }

            int loadReceive = myCountBean.order3 + myCountBean.eorder3;
            if (loadReceive <= 0) {
                tv_loadreceive_num.setVisibility(View.GONE);
            } else {
                tv_loadreceive_num.setVisibility(View.VISIBLE);
                tv_loadreceive_num.setText("" + loadReceive);
            }

            int endReceive = myCountBean.order4 + myCountBean.eorder4;
            if (endReceive <= 0) {
                tv_endreceive_num.setVisibility(View.GONE);
            } else {
                tv_endreceive_num.setVisibility(View.VISIBLE);
                tv_endreceive_num.setText("" + endReceive);
            }

            int cancelNum = myCountBean.order5 + myCountBean.eorder5;
            if (cancelNum <= 0) {
                tv_cancel_num.setVisibility(View.GONE);
            } else {
                tv_cancel_num.setVisibility(View.VISIBLE);
                tv_cancel_num.setText("" + cancelNum);
            }
        }

    }


    /**
     * 我的订单，优惠券，商品收藏店铺收藏
     *
     * @param numText 对应的tab字段匹配
     * @param isShow  是否显示
     * @param num     所显示的数量
     */
    private void typeSetTabNum(String numText, boolean isShow, int num) {
        // Finds the first centre entry whose typeName matches numText without regard to case, then
        // sets its flag and number. A label that matches no entry, for example when the entry was
        // left out by a config flag, changes nothing.
        for (int i = 0; i < tabTypeList.size(); i++) {
            if (!StringUtils.isNullWithTrim(tabTypeList.get(i).typeName)) {
                // Entries with blank names are skipped before the comparison, so the blank check
                // guards equalsIgnoreCase from a null name.
                if (tabTypeList.get(i).typeName.equalsIgnoreCase(numText)) {
                    tabTypeList.get(i).showLabel = isShow;
                    tabTypeList.get(i).num = num;
                    break;
                }
            }
        }
    }

    /**
     * Returns null when the home result has no about data; otherwise the share object carries the
     * app name, the about content, logo URL and share URL.
     */
    private ShareObj getShareObj() {
        AppAboutEntity entity = BaseApplication.getInstance().getHomeResult().getAbout();
        ShareObj mShareObj = null;
        if (entity != null) {
            mShareObj = new ShareObj();
            String url = entity.logoImageUrl;
            mShareObj.setTitle(getString(R.string.app_name));
            mShareObj.setContent(entity.share_content);
            mShareObj.setImgUrl(url);
            // The share type is fixed at 601, and the share and user ids are left as empty
            // strings.
            mShareObj.setShareType(601);
            mShareObj.setShareId("");
            mShareObj.setUserId("");
            mShareObj.setShareUrl(entity.share_url);
        }
        return mShareObj;
    }

    /**
     * 显示分享弹出窗口
     */
    private void showMenuDialog(View parent) {
        // Opens the top menu with the share object. The item callback returns false for every
        // item.
        TopNavMenuWindow menuDialog = new TopNavMenuWindow((BaseActivity) mActivity, null, new MenuItemClickCallBack() {
            @Override
            public boolean onCallBack(OMenuItem item, int positon) {
                return false;
            }
        });
        menuDialog.setmShareObj(getShareObj());
        menuDialog.showPopupwindow(parent);
    }

    /**
     * Created and started in initWidget. onStart and onStop resume and pause it, and onDestroyView
     * ends it.
     */
    private ObjectAnimator mTranslationY;

    /**
     * 页面可见时启动签到图标动画，不可见时暂停
     */
    @SuppressLint("NewApi")
    @Override
    public void onStart() {
        // Starts the sign-icon animation again when the fragment becomes visible; before
        // initWidget runs the animator is null and this is skipped.
        super.onStart();
        if (mTranslationY != null) {
            mTranslationY.start();
        }
    }

    @SuppressLint("NewApi")
    @Override
    public void onStop() {
        super.onStop();
        // Pausing needs API 19 (KITKAT) or above. On older devices the animation keeps running
        // while stopped.
        if (mTranslationY != null && mTranslationY.isRunning()) {
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
                mTranslationY.pause();
            }
        }
    }

    /**
     * Unbinds the views first, then ends the animator. This needs mTranslationY to exist, which
     * initWidget guarantees once the view was built.
     */
    @Override
    public void onDestroyView() {
        super.onDestroyView();
        mUnbinder.unbind();
        // end() jumps the animator to its final value and stops any repeats, so it does not keep
        // running after the view is gone.
        mTranslationY.end();
    }

}
