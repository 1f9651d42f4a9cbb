/*
 * Builds and drives the personal-center screen. initWidget sizes the header from the screen width,
 * fills a grid of shortcut entries, binds a one-page order pager whose badges come from the count
 * reply, and shows either the logged-in profile or the logged-out prompt. Data arrives two ways:
 * onResume and onHiddenChanged fire getMyCountThread and takwawayQuickOutorder, whose replies land
 * in dispatchNetResponse, and a local broadcast receiver reacts to login changes and upload-task
 * updates. mLoginBean and myCountBean are the shared state read by the click handlers, the badge
 * and wallet renderers and the VIP strip; mLoginBean is reread from the user preference on each
 * resume and on each login broadcast, and rewritten there after a count reply. Many clicks open
 * their screen only from the LoginCallBack passed to LoginActivity.navigateNeedLogin, and
 * addTabFragment must run before any count rendering because it assigns the badge views that
 * setOrderNum and setMyCountVisibility write to.
 */
package com.melritra.zailuliang.activity.mine;

import android.annotation.SuppressLint;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.graphics.Color;
import android.graphics.drawable.AnimationDrawable;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.GradientDrawable;
import android.os.Bundle;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.style.ForegroundColorSpan;
import android.view.Gravity;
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

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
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
import com.melritra.zailuliang.adapter.IndexMine6TabAdapter;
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
import com.melritra.zailuliang.utils.MathExtendUtil;
import com.melritra.zailuliang.utils.MineModeResUtils;
import com.melritra.zailuliang.utils.SkinUtils;
import com.melritra.zailuliang.utils.TextUtils;
import com.melritra.zailuliang.utils.WebSiteUtils;
import com.melritra.zailuliang.view.CircleImageView;
import com.melritra.zailuliang.view.MyGridView;
import com.melritra.zailuliang.view.TakeawayOrderQuickView;
import com.melritra.zailuliang.view.UserPerInfoView;
import com.melritra.zailuliang.view.popwindow.TopNavMenuWindow;

import java.util.ArrayList;
import java.util.List;

/**
 * 个人中心
 */
public class IndexMine6Fragment extends BaseFragment {

    /**
     * Header background image; its drawable is assigned in initImageDrawable, while its parent
     * headParentLayout gets a height computed from the screen width in initWidget.
     */
    @BindView(R.id.head_parent_bg_iv)
    ImageView headParentBgIv;
    @BindView(R.id.setting_iv)
    ImageView settingIv;
    /**
     * Invite entry, an ImageView whose icon comes from initImageDrawable; a click opens
     * InviteAwardsActivity from the LoginCallBack in onClick.
     */
    @BindView(R.id.invite_tv)
    ImageView inviteTv;

    /**
     * The header containers have their layout heights overwritten in initWidget; the main layout
     * adds the status bar height on top of the header height.
     */
    @BindView(R.id.head_parent_layout)
    RelativeLayout headParentLayout;
    /**
     * Clickable profile area; its gravity switches between centered when logged in and
     * top-centered when logged out, both at setup and in the login broadcast.
     */
    @BindView(R.id.login_parent_layout)
    LinearLayout loginParentLayout;

    @BindView(R.id.head_parent_main_layout)
    RelativeLayout headParentMainLayout;


    @BindView(R.id.vip_root_ll)
    LinearLayout vipRootLl;

    @BindView(R.id.mine_vip)
    LinearLayout mineVip;
    @BindView(R.id.vip_state_tv)
    TextView vipStateTv;

    @BindView(R.id.my_head_img)
    CircleImageView myHeadImg;//我的头像
    @BindView(R.id.user_ly)
    UserPerInfoView userLy;
    @BindView(R.id.tv_personsign)
    TextView mineAddressTv;
    @BindView(R.id.sex_img)
    ImageView sexImg;

    /**
     * Logged-in block, always toggled opposite to isLoginTv wherever the login state is applied.
     */
    @BindView(R.id.ll_mine_jy)
    LinearLayout mLoginLayout;
    /*未登录模式*/
    @BindView(R.id.is_login_tv)
    TextView isLoginTv;

    @BindView(R.id.my_sign_tv)
    TextView mySignTv;   //我的页面签到显示
    @BindView(R.id.my_sign_iv)
    TextView mySignIv;
    /**
     * Shown only while TaskInfoDB reports unfinished upload tasks for the user; see
     * initUploadTaskView.
     */
    @BindView(R.id.my_uploadtask_layout)
    RelativeLayout uploadLayout; //上传动画view
    /**
     * Its drawable has to be an AnimationDrawable, because initUploadTaskView casts it in order to
     * start and stop the animation.
     */
    @BindView(R.id.my_uploadtask_iv)
    ImageView uploadIcon;

    @BindView(R.id.shopcart_iv)
    ImageView shopcartIv;
    @BindView(R.id.shopcart_tv)
    TextView shopcartTv;


    @BindView(R.id.message_iv)
    ImageView messageIv;

    @BindView(R.id.signnumberday)
    TextView signNumberDay;// 己签到d天
    /**
     * Experience bar; setPersonInfo sets both max and progress, so a user with no experience
     * maximum shows a full bar.
     */
    @BindView(R.id.pb_shuxing)
    ProgressBar mineJyProgressbar;
    @BindView(R.id.tv_jy_label)
    TextView mineJyLabel;

    /**
     * Shortcut grid fed from tabTypeList through IndexMine6TabAdapter; hidden in review mode.
     */
    @BindView(R.id.mine_type_gv)
    MyGridView typeGv;

    /*我的关注*/
    @BindView(R.id.store_attention_point)
    View storeAttentionPoint;
    @BindView(R.id.store_attention_iv)
    ImageView storeAttentionIv;
    @BindView(R.id.store_attention_tv)
    TextView storeAttentionTv;

    /**
     * Lucky-draw entry and its divider line; both are visible only when
     * ConfigTypeUtils.getOneYuanFlag() returns 1.
     */
    @BindView(R.id.luck_draw_item)
    LinearLayout luckDrawItemLayout;
    @BindView(R.id.luck_draw_item_line)
    View luckDrawItemView;
    @BindView(R.id.luck_draw_tv)
    TextView luckDrawTv;

    /*个人信息数据*/
    @BindView(R.id.coupon_tv)
    TextView couponTv;
    @BindView(R.id.amount_tv)
    TextView amountTv;

    @BindView(R.id.jf_tv)
    TextView jfTv;
    @BindView(R.id.ji_hint_tv)
    TextView jiHintTv;


    /*tab title*/
    @BindView(R.id.coupon_item)
    LinearLayout couponItemLayout;
    @BindView(R.id.amount_item)
    LinearLayout amountItemLayout;

    /**
     * Points entry, hidden in review mode together with the message icon.
     */
    @BindView(R.id.jf_item)
    LinearLayout jfItemLayout;

    /*用户信息*/
    private LoginBean mLoginBean;

    /**
     * Order status badge views; they stay null until initBadgeView looks them up inside the
     * inflated order page, so setOrderNum and the logged-out branch of setMyCountVisibility depend
     * on addTabFragment having run.
     */
    private TextView tv_payment_num, tv_loadsend_num, tv_loadreceive_num, tv_endreceive_num, tv_cancel_num;
    /*我的订单*/
    @BindView(R.id.tabLayout)
    TabLayout tabLayout;
    @BindView(R.id.viewPager)
    ViewPager viewPager;

    /**
     * Quick takeaway order summary; set from the 5682 reply in dispatchNetResponse and cleared
     * with null on logout.
     */
    @BindView(R.id.takeaway_order_quick_view)
    TakeawayOrderQuickView takeawayOrderQuickView;

    /**
     * Cleared while the fragment is hidden so that onResume skips the network refresh;
     * onHiddenChanged sets it back and refreshes right away.
     */
    private boolean pageIsVisible = true;
    /*我的订单个数*/
    private MyCountBean myCountBean;
    private boolean isTakeaway = true;

    /**
     * Read from the "flag" argument in initWidget. setOrderNum checks for 1 to show e-commerce
     * counts only, while OnOrderClcikListenerImpl checks for 0 to open the mall order list and
     * sends every other value to the e-commerce list.
     */
    private int typeFlag = 0; /*0时订单数量含商城订单，1时只含电商订单*/

    /**
     * Adapter over tabTypeList; refreshList notifies it after refilling that list.
     */
    private IndexMine6TabAdapter tabAdapter;
    /**
     * Built by initTabView; the grid click callback uses the clicked position as an index into
     * this list, so its order has to match what the adapter shows.
     */
    private List<MineTabTypeEntity> tabTypeList; //用于管理我的tab
    /**
     * Returned by ButterKnife.bind in inflaterView and released in onDestroyView.
     */
    private Unbinder mUnbinder;


    /**
     * @param type 模式标识，保存在参数flag中
     * @return
     */
    public static IndexMine6Fragment getInstance(int type) {
        // The mode value is stored under the "flag" key, which initWidget reads into typeFlag; for
        // example getInstance(1) limits the order badges to e-commerce counts.
        Bundle bundle = new Bundle();
        bundle.putInt("flag", type);
        IndexMine6Fragment mine6Fragment = new IndexMine6Fragment();
        mine6Fragment.setArguments(bundle);
        return mine6Fragment;
    }

    /**
     * No arguments are set, so getArguments() is null in initWidget and typeFlag stays 0, which
     * means combined counts and the mall order list.
     */
    public static IndexMine6Fragment getInstance() {
        return new IndexMine6Fragment();
    }


    @Override
    protected View inflaterView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View rootView = inflater.inflate(R.layout.mine_fragment_index_mode6, container, false);
        mUnbinder = ButterKnife.bind(this, rootView);
        return rootView;
    }

    /**
     * Runs setup in a fixed order: review-mode hiding, mode flag, header sizing, icons, shortcut
     * grid, VIP strip, lucky draw, points label, login state, VIP background and finally the order
     * pager.
     */
    @Override
    protected void initWidget(View parentView) {
        // Logs a marker at error level so this layout mode is easy to spot in logcat.
        OLog.e("==========mine============6=========");
        super.initWidget(parentView);
        /*审核模式隐藏消息和积分入口*/
        if (ConfigTypeUtils.getReview()) {
            messageIv.setVisibility(View.GONE);
            jfItemLayout.setVisibility(View.GONE);
        }
        /*根据bundle传值判断模式*/
        if (getArguments() != null) {
            // Without arguments, typeFlag keeps its default of 0.
            typeFlag = getArguments().getInt("flag");
        }

        // The cached user is read from the preference key "APP_USER_KEY"; null means logged out
        // and selects the else branch below.
        mLoginBean = (LoginBean) mUserPreference.getObject("APP_USER_KEY");
        // Height scales with screen width at 439/750; for a 1080 px wide screen, 439 * 1080 / 750
        // = 632 px after integer division.
        int headParentHeight = 439 * mAppcation.mScreenW / 750;
        // Added only when the skin sets the status bar, so the outer layout grows by that height
        // while the inner header keeps its width-based 632 px from the example above.
        int statusBar = SkinUtils.getInstance().isSetStatusBar() ? DensityUtils.getStatusHeight(mContext) : 0;
        headParentLayout.getLayoutParams().height = headParentHeight;
        // Same scaling with 312/750: 312 * 1080 / 750 = 449 px for a 1080 px screen.
        loginParentLayout.getLayoutParams().height = 312 * mAppcation.mScreenW / 750;
        headParentMainLayout.getLayoutParams().height = headParentHeight + statusBar;

        // Sets the header, avatar, invite, settings, cart, attention and sign icons before the
        // login branch below, where setPersonInfo may replace the default avatar.
        initImageDrawable();

        // The grid is built here, before any request is sent, so tabAdapter already exists when a
        // count reply calls refreshList.
        initTabView();
        initVip();
        if (ConfigTypeUtils.getOneYuanFlag() == 1) {
            luckDrawItemLayout.setVisibility(View.VISIBLE);
            luckDrawItemView.setVisibility(View.VISIBLE);
        } else {
            luckDrawItemLayout.setVisibility(View.GONE);
            luckDrawItemView.setVisibility(View.GONE);
        }
        jiHintTv.setText(ConfigTypeUtils.getLabelJIfenType());
        // Logged in: show the profile block and render the cached bean; the counts area keeps its
        // layout state until a count reply arrives.
        if (mLoginBean != null) {
            loginParentLayout.setGravity(Gravity.CENTER);
            mLoginLayout.setVisibility(View.VISIBLE);
            isLoginTv.setVisibility(View.GONE);
            setPersonInfo(mLoginBean);
        } else {
            // Logged out: the cart label gets the "--" placeholder; setShopCart(false) does not
            // read myCountBean, so calling it before any reply is fine.
            loginParentLayout.setGravity(Gravity.TOP | Gravity.CENTER_HORIZONTAL);
            isLoginTv.setVisibility(View.VISIBLE);
            mLoginLayout.setVisibility(View.GONE);
            setShopCart(false);
        }

        // An 8 dp radius is applied to all four corners of the VIP strip's two-color rectangle.
        int r = DensityUtils.dip2px(mContext, 8f);
        GradientDrawable vipDrawable = GradientDrawableUtils.getRectangleShapDrawable(Color.parseColor("#FFEEC3"), Color.parseColor("#F5DCB3"), r, r, r, r);
        vipRootLl.setBackground(vipDrawable);
        // Last step because it assigns the order badge fields; anything that wrote badges before
        // this would meet null views.
        addTabFragment();
    }


    /*添加我的订单页面*/
    private void addTabFragment() {
        // The pager holds one page, the order status row inflated here without a parent, so the
        // TabLayout can get at most one tab.
        List<View> orderTitles = new ArrayList<>();
        View orderView = LayoutInflater.from(mContext).inflate(R.layout.layout_mine_order_state, null);
        orderTitles.add(orderView);
        // Badge lookup and click wiring happen on the page view before it goes into the adapter;
        // on the first setup myCountBean is still null, so setOrderNum returns without drawing.
        initBadgeView(orderView);
        EbussinessViewPagerAdapter viewPagerAdapter = new EbussinessViewPagerAdapter(orderTitles);
        viewPager.setAdapter(viewPagerAdapter);
        viewPager.setCurrentItem(0);
        viewPager.setOffscreenPageLimit(2);
        // Tabs are generated from the adapter pages and the strip is then hidden; the custom title
        // views are attached to whatever tabs were generated.
        tabLayout.setupWithViewPager(viewPager);
        tabLayout.setVisibility(View.GONE);
        for (int i = 0; i < tabLayout.getTabCount(); i++) {
            TabLayout.Tab tab = tabLayout.getTabAt(i);
            if (tab != null) {
                tab.setCustomView(LayoutInflater.from(mContext).inflate(R.layout.layout_mine_order_state_tab_title, null));
            }
        }
        // Selection recolors the title inside the custom view, which relies on each tab having
        // received the custom view above; otherwise getCustomView() returns null.
        tabLayout.addOnTabSelectedListener(new TabLayout.OnTabSelectedListener() {
            @Override
            public void onTabSelected(TabLayout.Tab tab) {
                TextView titleTv = tab.getCustomView().findViewById(R.id.tv_title);
                titleTv.setTextColor(getResources().getColor(R.color.color_ff5000));
                // Selecting position 0 rebinds the badges from the current myCountBean.
                if (tab.getPosition() == 0) {
                    isTakeaway = true;
                    initBadgeView(orderView);
                }
            }

            @Override
            public void onTabUnselected(TabLayout.Tab tab) {
                TextView titleTv = tab.getCustomView().findViewById(R.id.tv_title);
                titleTv.setTextColor(getResources().getColor(R.color.gray_8d));
            }

            @Override
            public void onTabReselected(TabLayout.Tab tab) {

            }
        });


    }


    /**
     * 订单中我的订单列表
     *
     * @param rootview
     */


    private void initBadgeView(View rootview) {
        // The badge fields are reassigned on each call, so they point at the views of the page
        // passed in; each of the five status items gets its own listener instance.
        tv_payment_num = rootview.findViewById(R.id.tv_payment_num);
        tv_loadsend_num = rootview.findViewById(R.id.tv_loadsend_num);
        tv_loadreceive_num = rootview.findViewById(R.id.tv_loadreceive_num);
        tv_endreceive_num = rootview.findViewById(R.id.tv_endreceive_num);
        tv_cancel_num = rootview.findViewById(R.id.tv_cancel_num);
        rootview.findViewById(R.id.tv_payment_item).setOnClickListener(new OnOrderClcikListenerImpl());   /*待付款*/
        rootview.findViewById(R.id.tv_loadsend_item).setOnClickListener(new OnOrderClcikListenerImpl());  /*待配送*/
        rootview.findViewById(R.id.tv_loadreceive_item).setOnClickListener(new OnOrderClcikListenerImpl()); /*待收货*/
        rootview.findViewById(R.id.tv_endreceive_item).setOnClickListener(new OnOrderClcikListenerImpl());/*已完成*/
        rootview.findViewById(R.id.tv_cancel_item).setOnClickListener(new OnOrderClcikListenerImpl());   /*已取消*/
        /*主要信息*/
        setOrderNum(myCountBean);
    }

    /*初始化超级会员的显示*/
    private void initVip() {
        // The VIP strip appears only when the super-VIP flag is 1; its text then depends on the
        // cached user's supercoupon being 1, and a logged-out user gets the join text.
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
     * Entries are added in display order; review mode is checked twice because hiding the grid
     * does not by itself leave the forum entry out of the list.
     */
    private void initTabView() {
        if (ConfigTypeUtils.getReview()) {
            typeGv.setVisibility(View.GONE);
        } else {
            typeGv.setVisibility(View.VISIBLE);
        }
        tabTypeList = new ArrayList<>();
        MineTabTypeEntity entity;
        if (!ConfigTypeUtils.getReview()) {
            entity = new MineTabTypeEntity();
            // Two specific industry ids get fixed Chinese labels for the first entry; every other
            // id uses the string resource.
            if (Constant.INDUSTRY_ID == 805) {
                entity.typeName = "生活信息";
            } else if (Constant.INDUSTRY_ID == 351) {
                entity.typeName = "我的信息";
            } else {
                entity.typeName = getString(R.string.fragment_mine_mode6_forum);
            }
            entity.key = "mine_forum";
            tabTypeList.add(entity);

        }
        // The entries from here on are added in every mode; the battery entry is inserted only
        // when its flag is 1.
        entity = new MineTabTypeEntity();
        entity.typeName = getString(R.string.fragment_mine_store_enter_str);
        entity.key = "mine_bussinessadd";
        tabTypeList.add(entity);
        entity = new MineTabTypeEntity();
        entity.typeName = getString(R.string.fragment_mine_mode6_kefu);
        entity.key = "mine_service";
        tabTypeList.add(entity);
        entity = new MineTabTypeEntity();
        entity.typeName = getString(R.string.fragment_mine_collection_str);
        entity.key = "mine_collect";
        tabTypeList.add(entity);
        if (ConfigTypeUtils.getBatteryFlag() == 1) {
            entity = new MineTabTypeEntity();
            entity.typeName = getString(R.string.fragment_mine_battery_str);
            entity.key = "mine_battery";
            tabTypeList.add(entity);
        }
        entity = new MineTabTypeEntity();
        entity.typeName = getString(R.string.fragment_mine_information_str);
        entity.key = "mine_information";
        tabTypeList.add(entity);
        entity = new MineTabTypeEntity();
        entity.typeName = getString(R.string.new_my_comment);
        entity.key = "mine_comment";
        tabTypeList.add(entity);
        entity = new MineTabTypeEntity();
        entity.typeName = getString(R.string.new_my_address);
        entity.key = "mine_address";
        tabTypeList.add(entity);

        entity = new MineTabTypeEntity();
        entity.typeName = getString(R.string.new_my_stacks);
        entity.key = "mine_tracks";
        tabTypeList.add(entity);

        tabAdapter = new IndexMine6TabAdapter(typeGv, tabTypeList);
        typeGv.setAdapter(tabAdapter);
        // The callback's flag argument is used as the clicked position in tabTypeList.
        tabAdapter.setCallBack(new ItemClickCallBack() {
            @Override
            public void onCallBack(View view, Object o, int flag) {
                // A position past the end of the list would throw here, so the adapter must report
                // positions from this same list.
                MineTabTypeEntity mineTabTypeEntity = tabTypeList.get(flag);
                tabTypeJump(mineTabTypeEntity);
            }
        });
    }

    /**
     * 根据tab项的key跳转到对应页面
     */
    private void tabTypeJump(MineTabTypeEntity entity) {
        // A null entry or a blank typeName stops the jump before any key is compared.
        if (entity == null || StringUtils.isNullWithTrim(entity.typeName)) {
            return;
        }
        //论坛
        if (entity.key.equals("mine_forum")) {
            // The forum entry opens MineSelfSettingActivity, and only outside review mode; the
            // check is made inside the callback, at the time it runs.
            LoginActivity.navigateNeedLogin(mContext, new LoginCallBack() {
                @Override
                public void onLogin(LoginBean loginBean) {
                    if (!ConfigTypeUtils.getReview()) {
                        IntentUtils.showActivity(mContext, MineSelfSettingActivity.class);
                    }
                }
            });
        } else if (entity.key.equals("mine_bussinessadd")) {  //商家入驻
            // The web page URL is built from the public app id and the user id, with "0" used when
            // the callback delivers no bean.
            LoginActivity.navigateNeedLogin(mContext, new LoginCallBack() {
                @Override
                public void onLogin(LoginBean loginBean) {
                    Bundle bundle = new Bundle();
                    if (loginBean != null) {
                        bundle.putString("uri_key", WebSiteUtils.getBussionssAddSite(AppConfig.PUBLIC_APPID, loginBean.id));
                    } else {
                        bundle.putString("uri_key", WebSiteUtils.getBussionssAddSite(AppConfig.PUBLIC_APPID, "0"));
                    }

                    bundle.putString("name", getString(R.string.fragment_mine_store_enter_str));
                    bundle.putBoolean("shareflag", true);
                    IntentUtils.showActivity(mContext, WebViewActivity.class, bundle);
                }
            });
        }    //在线客服

        else if (entity.key.equals("mine_service")) {
            // Customer service, battery and game entries open without the login step.
            KeFuActivity.launcher(mContext, "0");
        } else if (entity.key.equals("mine_information")) {
            LoginActivity.navigateNeedLogin(mContext, new LoginCallBack() {
                @Override
                public void onLogin(LoginBean loginBean) {
                    IntentUtils.showActivity(mContext, InformationMyReleaseActivity.class);
                }
            });
        } else if (entity.key.equals("mine_battery")) {

            BatteryMainActivity.start(mContext);

        } else if (entity.key.equals("mine_collect")) {//我的店铺收藏
            LoginActivity.navigateNeedLogin(mContext, new LoginCallBack() {
                @Override
                public void onLogin(LoginBean loginBean) {
                    IntentUtils.showActivity(mContext, MineCollectActivity.class);
                }
            });
        } else if (entity.key.equalsIgnoreCase("mine_address")) {
            LoginActivity.navigateNeedLogin(mContext, new LoginCallBack() {
                @Override
                public void onLogin(LoginBean loginBean) {
                    IntentUtils.showActivity(mContext, EBussinessAddressListActivity.class);
                }
            });
        } else if (entity.key.equalsIgnoreCase("mine_comment")) {
            LoginActivity.navigateNeedLogin(mContext, new LoginCallBack() {
                @Override
                public void onLogin(LoginBean loginBean) {
                    IntentUtils.showActivity(mContext, EvaluateActivity.class);
                }
            });
        } else if (entity.key.equalsIgnoreCase("mine_game")) {
            // This key exists only after refreshList has inserted the game entry.
            IntentUtils.launcherGameActivity(mContext);
        } else if (entity.key.equalsIgnoreCase("mine_tracks")) {
            LoginActivity.navigateNeedLogin(mContext, new LoginCallBack() {
                @Override
                public void onLogin(LoginBean loginBean) {
                    IntentUtils.showActivity(mContext, MyTracksActivity.class);
                }
            });
        }
    }

    /**
     * Each resume rereads the cached user, so a login or logout made on another screen is picked
     * up; the upload indicator needs a user id and is left as it is when logged out.
     */
    @Override
    public void onResume() {
        super.onResume();
        mLoginBean = (LoginBean) mUserPreference.getObject("APP_USER_KEY");
        if (mLoginBean != null) {
            initUploadTaskView(mLoginBean.id);
        }
        // The two network requests run only while the page is not hidden; their replies arrive in
        // dispatchNetResponse.
        if (pageIsVisible) {
            getMyCountThread();
            takwawayQuickOutorder();

        }
    }

    /**
     * Counterpart of registerBroadcast; it uses the manager that registerBroadcast creates, so
     * registration has to happen first.
     */
    @Override
    protected void unRegisterBroadcast() {
        mBroadcastManager.unregisterReceiver(mLoginChangeBroadCast);
    }

    @Override
    protected void registerBroadcast() {
        // Both actions share one receiver and are told apart by the action string in onReceive.
        mBroadcastManager = LocalBroadcastManager.getInstance(mContext);
        IntentFilter intentFilter = new IntentFilter();
        intentFilter.addAction("csl.loginchangstate.broadcast");
        intentFilter.addAction("com.melritra.zailuliang.UploadImgService.ACTION_UPLOAD_TASK");

        mBroadcastManager.registerReceiver(mLoginChangeBroadCast, intentFilter);
    }

    /**
     * 广播接收动态更新信息
     */
    private LocalBroadcastManager mBroadcastManager;
    /**
     * Handles login changes by rereading the cached user and redrawing the header, and upload-task
     * updates by refreshing the upload indicator.
     */
    private BroadcastReceiver mLoginChangeBroadCast = new BroadcastReceiver() {

        @Override
        public void onReceive(Context context, Intent intent) {
            String action = intent.getAction();
            if ("csl.loginchangstate.broadcast".equals(action)) {// 监听登录状态变化
                mLoginBean = (LoginBean) mUserPreference.getObject("APP_USER_KEY");
                if (mLoginBean != null) {
                    loginParentLayout.setGravity(Gravity.CENTER);
                    mLoginLayout.setVisibility(View.VISIBLE);
                    isLoginTv.setVisibility(View.GONE);
                    setPersonInfo(mLoginBean);
                } else {
                    // The logout path resets the avatar, blanks all counts through
                    // setMyCountVisibility(false, null) and clears the takeaway summary.
                    loginParentLayout.setGravity(Gravity.TOP | Gravity.CENTER_HORIZONTAL);
                    mLoginLayout.setVisibility(View.GONE);
                    isLoginTv.setVisibility(View.VISIBLE);
                    myHeadImg.setImageDrawable(MineModeResUtils.getInstance().getHeadDefaultIcon());
                    setMyCountVisibility(false, null);
                    takeawayOrderQuickView.setData(null);
                }
                // The sign-in text is set here for both states because setPersonInfo runs only in
                // the logged-in branch.
                if (mLoginBean != null && mLoginBean.signed == 1) {
                    mySignTv.setText("今日已签到");
                } else {
                    mySignTv.setText("今日还未签到哦");
                }

                initVip();
            } else if ("com.melritra.zailuliang.UploadImgService.ACTION_UPLOAD_TASK".equals(action)) {  /*上传任务状态广播*/
                // The serialized upload item comes in the extra whose name is the action string
                // followed by _DATA.
                UploadItem uploadItem = (UploadItem) intent.getSerializableExtra("com.melritra.zailuliang.UploadImgService.ACTION_UPLOAD_TASK_DATA");
                // Only status 2 triggers a refresh, and it uses the user id carried by the item,
                // not the cached bean.
                if (uploadItem.getStatus() == 2) { //状态为2时刷新上传提醒
                    initUploadTaskView(uploadItem.getUserId());
                }
            }
        }
    };


    /**
     * One handler for the header and shortcut clicks bound by ButterKnife; each case either opens
     * a screen directly or defers it to a LoginCallBack.
     */
    @OnClick({R.id.about_us_tv, R.id.my_sign_ll, R.id.invite_tv, R.id.setting_iv, R.id.shopcart_layout, R.id.login_parent_layout, R.id.store_attention_layout, R.id.upload_ly, R.id.mine_vip})
    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.about_us_tv:
                LoginActivity.navigateNeedLogin(mContext, new LoginCallBack() {
                    @Override
                    public void onLogin(LoginBean loginBean) {
                        IntentUtils.showActivity(mContext, FeedBackActivity.class);
                    }
                });
                break;
            case R.id.mine_vip:
                IntentUtils.showVipActivity(mContext);
                break;
            // Sign-in opens a web page for the user id from the callback, and that user is also
            // stored as mLoginBean.
            case R.id.my_sign_ll: //我的页面签到
                LoginActivity.navigateNeedLogin(mContext, new LoginCallBack() {
                    @Override
                    public void onLogin(LoginBean loginBean) {
                        mLoginBean = loginBean;
                        Bundle bundle = new Bundle();
                        bundle.putString("uri_key", WebSiteUtils.getUserSigninSite(AppConfig.PUBLIC_APPID, mLoginBean.id));
                        bundle.putBoolean("shareflag", false);
                        bundle.putString("name", "签到");
                        IntentUtils.showActivity(mContext, WebViewActivity.class, bundle);
                    }
                });
                break;
            case R.id.invite_tv:
                LoginActivity.navigateNeedLogin(mContext, new LoginCallBack() {
                    @Override
                    public void onLogin(LoginBean loginBean) {
                        IntentUtils.showActivity(mContext, InviteAwardsActivity.class);
                    }
                });
                break;
            case R.id.upload_ly:
                IntentUtils.showActivity(mContext, TaskListActivity.class);
                break;

            case R.id.setting_iv://设置页面
                IntentUtils.showActivity(mContext, MoreActivity.class);
                break;

            // The cart opens with the id of the user the callback returns, which also replaces
            // mLoginBean.
            case R.id.shopcart_layout:
                LoginActivity.navigateNeedLogin(mContext, new LoginCallBack() {
                    @Override
                    public void onLogin(LoginBean mloginBean) {
                        mLoginBean = mloginBean;
                        CartActivity.launcher(mContext, mLoginBean.id);
                    }
                });

                break;
            // The attention screen gets count_number only after a count reply has been stored;
            // otherwise the bundle is empty.
            case R.id.store_attention_layout:
                LoginActivity.navigateNeedLogin(mContext, new LoginCallBack() {
                    @Override
                    public void onLogin(LoginBean loginBean) {
                        Bundle bundle = new Bundle();
                        if (myCountBean != null) {
                            bundle.putInt("count_number", myCountBean.collect_cm);
                        }
                        IntentUtils.showActivity(mContext, ShopAttentionActivity.class, bundle);
                    }
                });
                break;
            case R.id.login_parent_layout://个人设置
                // isLogin starts a login and returns false when no user is cached; the click is
                // dropped in that case and also when isNetwork() fails.
                if (!isLogin() || !isNetwork()) {
                    return;
                }
                if (!ConfigTypeUtils.getReview()) {
                    IntentUtils.showActivity(mContext, MineSelfSettingActivity.class);
                }
                break;

            default:
                break;
        }
    }

    /**
     * Handles the wallet row (coupons, balance, points, lucky draw) and the message icon.
     */
    @OnClick({R.id.coupon_item, R.id.amount_item, R.id.jf_item, R.id.luck_draw_item, R.id.message_iv})
    public void onTabClick(View view) {
        switch (view.getId()) {
            case R.id.message_iv://消息中心
                // Messages go through MainActivity: CLEAR_TOP with NEW_TASK removes activities
                // above an existing MainActivity, and the go_home extra carries 1011 for it to
                // read.
                Intent intentMsg = new Intent(mContext, MainActivity.class);
                intentMsg.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                intentMsg.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                intentMsg.putExtra("go_home", 1011);
                mContext.startActivity(intentMsg);
                break;
            case R.id.coupon_item://优惠卷
                LoginActivity.navigateNeedLogin(mContext, new LoginCallBack() {
                    @Override
                    public void onLogin(LoginBean loginBean) {
                        IntentUtils.showActivity(mContext, MineCouponActivity.class);
                    }
                });
                break;
            case R.id.amount_item://余额
                LoginActivity.navigateNeedLogin(mContext, new LoginCallBack() {
                    @Override
                    public void onLogin(LoginBean loginBean) {
                        IntentUtils.showActivity(mContext, MyMoneyActivity.class);
                    }
                });
                break;
            case R.id.jf_item://积分
                LoginActivity.navigateNeedLogin(mContext, new LoginCallBack() {
                    @Override
                    public void onLogin(LoginBean loginBean) {
                        // The points page URL uses the callback's user id, and its title reuses
                        // the configurable points label shown in jiHintTv.
                        mLoginBean = loginBean;
                        Bundle mBundle = new Bundle();
                        mBundle.putString("uri_key", WebSiteUtils.getMyJifenSite(AppConfig.PUBLIC_APPID, mLoginBean.id));
                        mBundle.putString("name",ConfigTypeUtils.getLabelJIfenType());
                        mBundle.putBoolean("shareflag", false);
                        IntentUtils.showActivity(mContext, WebViewActivity.class, mBundle);
                    }
                });
                break;
            case R.id.luck_draw_item:
                LoginActivity.navigateNeedLogin(mContext, new LoginCallBack() {
                    @Override
                    public void onLogin(LoginBean loginBean) {
                        Bundle bundle = new Bundle();
                        // win_count_number is added only when a count reply exists.
                        if (myCountBean != null) {
                            bundle.putInt("win_count_number", myCountBean.oneyuan);
                        }
                        IntentUtils.showActivity(mContext, MyOneShoppingActivity.class, bundle);
                    }
                });
                break;
            default:
                break;

        }
    }

    /**
     * 判断登录状态
     */
    private boolean isLogin() {
        // Returns false and starts the login flow when no user is cached; the callback stores the
        // new user for later clicks but does not repeat the click that started it.
        if (mLoginBean == null) {
            LoginActivity.navigateNeedLogin(mContext, new LoginCallBack() {
                @Override
                public void onLogin(LoginBean loginBean) {
                    mLoginBean = loginBean;
                }
            });
            return false;
        }
        return true;
    }


    // 初始化资源上传提醒视图
    private void initUploadTaskView(String userId) {
        // A blank user id skips the check, leaving the indicator as it was.
        if (!StringUtils.isNullWithTrim(userId)) {
            /*检测是否有上传的任务，有的话则显示*/
            List<TaskInfoEntity> taskInfoEntities = TaskInfoDB.getInstance(mContext).queryUnTaskWithTaskByUser(userId);
            // No pending tasks for this user means the animation is stopped before the layout is
            // hidden; otherwise the layout is shown and the animation started.
            if (taskInfoEntities == null || taskInfoEntities.isEmpty()) {
                ((AnimationDrawable) uploadIcon.getDrawable()).stop();
                uploadLayout.setVisibility(View.GONE);
            } else {
                uploadLayout.setVisibility(View.VISIBLE);
                ((AnimationDrawable) uploadIcon.getDrawable()).start();
            }
        }
    }

    /**
     * 子类数据请求返回时调用的方法
     */
    @Override
    protected void dispatchNetResponse(String code, int actionId, String msg, Object resultObj) {

        // Replies from the count request and from the takeaway quick query are told apart by
        // action id.
        switch (actionId) {
            case 20481:
                if (code.equals("500")) {
                    // Only a "500" code is handled; the reply becomes the shared myCountBean that
                    // later clicks and badge redraws read.
                    myCountBean = (MyCountBean) resultObj;
                    // With no cached user, the counts area is put into its placeholder state even
                    // though data arrived.
                    if (mLoginBean == null) {
                        setMyCountVisibility(false, myCountBean);
                    } else {
                        setMyCountVisibility(true, myCountBean);
                        // Profile fields from the count reply overwrite the cached user; the bean
                        // is then saved back under APP_USER_KEY and handed to the application
                        // before the header, VIP strip and game entry are redrawn.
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
                        // level also takes level_id, so both fields hold the same value after a
                        // reply.
                        mLoginBean.level = myCountBean.level_id;
                        mLoginBean.lc = myCountBean.lc;
                        mLoginBean.supercoupon = myCountBean.supercoupon;
                        mLoginBean.is_farm_game = myCountBean.is_farm_game;
                        mLoginBean.is_farm_market = myCountBean.is_farm_market;
                        mLoginBean.is_farm_url = myCountBean.is_farm_url;
                        /*更新一下缓存*/
                        mUserPreference.putObject(mLoginBean, "APP_USER_KEY");
                        mAppcation.setLoginBean(mLoginBean);
                        setPersonInfo(mLoginBean);
                        initVip();
                        // is_farm_game decides whether the game entry is added to or removed from
                        // the grid.
                        refreshList(myCountBean.is_farm_game);
                    }
                }
                break;
            case 5682: //外卖订单快速查询

                if ("500".equals(code)) {
                    // Any other result type, or null, clears the quick view.
                    if (resultObj != null && resultObj instanceof TakeAwayQuickBean) {
                        TakeAwayQuickBean quickBean = (TakeAwayQuickBean) resultObj;
                        takeawayOrderQuickView.setData(quickBean);
                    } else {
                        takeawayOrderQuickView.setData(null);
                    }

                } else if ("-1".equals(code)) {

                }
                break;
            default:
                break;

        }
    }


    /*根据游戏配置项更新tab列表*/
    public void refreshList(String isFarmGame) {
        // Finds an existing game entry by key, then applies one of four cases depending on
        // isFarmGame; values other than "0" and "1" leave the list untouched.
        MineTabTypeEntity gameEntity = new MineTabTypeEntity();
        boolean isContainsGameType = false; //判断是否存在游戏项
        for (MineTabTypeEntity tabTypeEntity : tabTypeList) {
            if ("mine_game".equals(tabTypeEntity.key)) {
                isContainsGameType = true;
                gameEntity = tabTypeEntity;
                break;
            }
        }
        List<MineTabTypeEntity> tempList = new ArrayList<>();
        // Example: the list holds the game entry and isFarmGame is "0"; tempList becomes a copy
        // without it, and tabTypeList is then refilled from tempList.
        if (isContainsGameType && "0".equals(isFarmGame)) { //存在游戏项，且不需要
            /*移除掉*/
            tempList.addAll(tabTypeList);
            tempList.remove(gameEntity);
        } else if (isContainsGameType && "1".equals(isFarmGame)) {  //存在游戏项，且需要
            //不作处理
            return;
        } else if (!isContainsGameType && "0".equals(isFarmGame)) {  //不存在游戏项，且不需要
            //不作处理
            return;
        } else if (!isContainsGameType && "1".equals(isFarmGame)) { //不存在游戏项，且需要
            /*添加一项并放到首位置*/
            tempList.addAll(tabTypeList);
            // Adding: tempList gets the game entry at index 0, so after the refill the grid shows
            // it first, followed by the earlier entries in their old order; the copy appended to
            // tabTypeList here is discarded by the clear below.
            gameEntity = new MineTabTypeEntity();
            gameEntity.typeName = getString(R.string.new_my_happy_game);
            gameEntity.key = "mine_game";
            tabTypeList.add(gameEntity);
            tempList.add(0, gameEntity);
        } else {
            return;
        }
        // Refilled in place, so tabAdapter and the grid callback keep referring to the same list
        // object.
        tabTypeList.clear();
        tabTypeList.addAll(tempList);
        tabAdapter.notifyDataSetChanged();
    }


    /*设置订单相关信息*/
    private void setOrderNum(MyCountBean countBean) {
        // A null count, as before any reply, leaves the badges untouched.
        if (countBean == null) {
            return;
        }
        //订单数量
        if (typeFlag == 1) { /*只统计电商订单*/
            // E-commerce only: eorder1 through eorder5 feed the pay, send, receive, finished and
            // cancelled badges; a count of zero or less hides its badge.
            int paymentNum = countBean.eorder1;
            if (paymentNum <= 0) {
                tv_payment_num.setVisibility(View.GONE);
            } else {
                tv_payment_num.setVisibility(View.VISIBLE);
                tv_payment_num.setText(paymentNum + "");
            }
            int sendNum = countBean.eorder2;
            if (sendNum <= 0) {
                tv_loadsend_num.setVisibility(View.GONE);
            } else {
                tv_loadsend_num.setVisibility(View.VISIBLE);
                tv_loadsend_num.setText(sendNum + "");
            }
            int receiveNum = countBean.eorder3;
            if (receiveNum <= 0) {
                tv_loadreceive_num.setVisibility(View.GONE);
            } else {
                tv_loadreceive_num.setVisibility(View.VISIBLE);
                tv_loadreceive_num.setText(receiveNum + "");
            }
            int endReceiveNum = countBean.eorder4;
            if (endReceiveNum <= 0) {
                tv_endreceive_num.setVisibility(View.GONE);
            } else {
                tv_endreceive_num.setVisibility(View.VISIBLE);
                tv_endreceive_num.setText(endReceiveNum + "");
            }
            int cancelNum = countBean.eorder5;
            if (cancelNum <= 0) {
                tv_cancel_num.setVisibility(View.GONE);
            } else {
                tv_cancel_num.setVisibility(View.VISIBLE);
                tv_cancel_num.setText(cancelNum + "");
            }
        } else {  //商城与电商订单合计
            // Combined: each badge shows orderN + eorderN; for example order1 = 2 and eorder1 = 1
            // shows "3" on the payment badge, while 0 + 0 hides it.
            int paymentNum = countBean.order1 + countBean.eorder1;
            if (paymentNum <= 0) {
                tv_payment_num.setVisibility(View.GONE);
            } else {
                tv_payment_num.setVisibility(View.VISIBLE);
                tv_payment_num.setText(paymentNum + "");
            }
            int sendNum = countBean.order2 + countBean.eorder2;
            if (sendNum <= 0) {
                tv_loadsend_num.setVisibility(View.GONE);
            } else {
                tv_loadsend_num.setVisibility(View.VISIBLE);
                tv_loadsend_num.setText(sendNum + "");
            }
            int receiveNum = countBean.order3 + countBean.eorder3;
            if (receiveNum <= 0) {
                tv_loadreceive_num.setVisibility(View.GONE);
            } else {
                tv_loadreceive_num.setVisibility(View.VISIBLE);
                tv_loadreceive_num.setText(receiveNum + "");
            }
            int endReceiveNum = countBean.order4 + countBean.eorder4;
            if (endReceiveNum <= 0) {
                tv_endreceive_num.setVisibility(View.GONE);
            } else {
                tv_endreceive_num.setVisibility(View.VISIBLE);
                tv_endreceive_num.setText(endReceiveNum + "");
            }
            int cancelNum = countBean.order5 + countBean.eorder5;
            if (cancelNum <= 0) {
                tv_cancel_num.setVisibility(View.GONE);
            } else {
                tv_cancel_num.setVisibility(View.VISIBLE);
                tv_cancel_num.setText(cancelNum + "");
            }
        }
    }

    /**
     * 设置用户信息
     *
     * @param person
     */


    @SuppressLint("SetTextI18n")
    private void setPersonInfo(LoginBean person) {


        /***************** 用户签到 ***************/


        if (mLoginBean != null && mLoginBean.signed == 1) {
            // The signed state is read from mLoginBean, not from person; every caller here passes
            // mLoginBean, so the two are the same object.
            mySignTv.setText("今日已签到");
        } else {
            mySignTv.setText("今日还未签到哦");
        }
        // 我的页面昵称
        userLy.setNickNameTv(person.nickname);
        // A null or empty city shows 未知.
        if (person.city != null && !person.city.equals("")) {
            mineAddressTv.setText(person.city);
        } else {
            mineAddressTv.setText("未知");
        }

        // The avatar is loaded from headimage through BitmapManager, replacing the default icon
        // set in initImageDrawable.
        BitmapManager bitmapManager = BitmapManager.get();
        // 登陆后的ui显示（签到等）
        {
            signNumberDay.setText("已签到" + person.sign_count + "天");
        }
        bitmapManager.display(myHeadImg, person.headimage);
        // With no maximum, the label shows only the experience and the bar is set full (empiric
        // 120 gives "120" and 120 of 120); otherwise empiric 120 with empiric_max 300 gives
        // "120/300" and a 40% bar.
        if (person.empiric_max == 0) {
            mineJyLabel.setText("" + person.empiric);
            mineJyProgressbar.setMax(person.empiric);
            mineJyProgressbar.setProgress(person.empiric);
        } else {
            mineJyLabel.setText(person.empiric + "/" + person.empiric_max);
            mineJyProgressbar.setMax(person.empiric_max);
            mineJyProgressbar.setProgress(person.empiric);
        }
        userLy.setLevelMt(mLoginBean.mtitle);
        userLy.setLevelValue(mLoginBean.level + "");
        // lc is a hex color without the leading #, applied only when present; a malformed value
        // makes Color.parseColor throw IllegalArgumentException.
        if (!StringUtils.isNullWithTrim(mLoginBean.lc)) {
            userLy.setColor(Color.parseColor("#" + mLoginBean.lc));
        }
        userLy.setMedalPicture(mLoginBean.medal_pic);

        // sex 1 and 2 select the male and female icons; any other value hides the icon.
        if (person.sex == 1) {
            sexImg.setVisibility(View.VISIBLE);
            sexImg.setImageDrawable(getResources().getDrawable(R.drawable.cs_forum_detail_man));
        } else if (person.sex == 2) {
            sexImg.setVisibility(View.VISIBLE);
            sexImg.setImageDrawable(getResources().getDrawable(R.drawable.cs_forum_detail_woman));
        } else {
            sexImg.setVisibility(View.GONE);
        }
    }

    /**
     * Opens the mall order list at the given status after the login step; the order click listener
     * uses it when typeFlag is 0.
     */
    private void toOrderIntent(final int orderSearchStatus) {
        LoginActivity.navigateNeedLogin(mContext, new LoginCallBack() {
            @Override
            public void onLogin(LoginBean loginBean) {
                OrderListActivity.lanuchActivity(mContext, orderSearchStatus);
            }
        });
    }

    /**
     * E-commerce counterpart, used for every other typeFlag with literal status numbers.
     */
    private void toEbussinessOrderIntent(final int orderSearchStatus) {
        LoginActivity.navigateNeedLogin(mContext, new LoginCallBack() {
            @Override
            public void onLogin(LoginBean loginBean) {
                EBussinessOrderListActivity.launcher(mContext, orderSearchStatus);
            }
        });
    }


    /**
     * hidden条件变化的时候会执行这个方法
     * 记录页面是否可见，不可见时onResume不刷新数据
     */
    @Override
    public void onHiddenChanged(boolean hidden) {
        // Showing the page refreshes the counts and the takeaway summary at once, because a
        // hide/show change does not go through onResume.
        super.onHiddenChanged(hidden);
        if (!hidden) {
            pageIsVisible = true;
            getMyCountThread();
            takwawayQuickOutorder();

        } else {
            pageIsVisible = false;
        }
    }


    /*外卖订单快速查询*/
    private void takwawayQuickOutorder() {

        // Skipped when the fragment is detached or hosted by EBussinessMainActivity; the request
        // uses the stored quick id, and the reply comes back as action 5682.
        if (getActivity() != null && !(getActivity() instanceof EBussinessMainActivity)) {
            TakeAwayRequestHelper.takwawayQuickOutorder(this, mUserPreference.getTakwawayQuickId(), takeawayOrderQuickView);
        }
    }

    /*获取我的相关数量信息*/
    private void getMyCountThread() {
        // Without a cached user no count request is made, so the badges and wallet values keep
        // their current state.
        if (mLoginBean == null) {
            return;
        }
        MineRemoteRequestHelper.getMyCount(this, mLoginBean.id);
    }


    /*
  设置OrderNumberView是否可以见
     */
    private void setMyCountVisibility(final boolean visibility, MyCountBean coutBean) {
        // true fills the badges, wallet values and attention dot, and does nothing when coutBean
        // is null; false resets all of them to placeholders whatever coutBean holds.
        if (visibility) {
            if (coutBean == null)
                return;
            setOrderNum(coutBean);
            couponTv.setTextColor(getResources().getColor(R.color.red_fe6463));
            amountTv.setTextColor(getResources().getColor(R.color.red_fe6463));
            jfTv.setTextColor(getResources().getColor(R.color.red_fe6463));
            luckDrawTv.setTextColor(getResources().getColor(R.color.red_fe6463));
            couponTv.setText(coutBean.coupon + "");
            setShopCart(true);
            if (!StringUtils.isNullWithTrim(coutBean.balance)) {
                // The balance text goes through MathExtendUtil.isHashDeimalPoint, and its text
                // size is chosen from the raw string by TextUtils.getMineModeTabSize; a blank
                // balance shows 0.
                amountTv.setText(MathExtendUtil.isHashDeimalPoint(coutBean.balance));
                amountTv.setTextSize(TextUtils.getMineModeTabSize(mContext, coutBean.balance));
            } else {
                amountTv.setText(0 + "");
            }
            if (!StringUtils.isNullWithTrim(coutBean.score)) {
                jfTv.setText(coutBean.score);
                jfTv.setTextSize(TextUtils.getMineModeTabSize(mContext, coutBean.score));
            } else {
                jfTv.setText(0 + "");
            }

            if (!StringUtils.isNullWithTrim(coutBean.oneyuan + "")) {
                luckDrawTv.setText(coutBean.oneyuan + "");
                luckDrawTv.setTextSize(TextUtils.getMineModeTabSize(mContext, coutBean.oneyuan + ""));
            } else {
                luckDrawTv.setText(0 + "");
            }
            {
                // The attention dot shows when either collect_cm or collect_out is above zero.
                if (coutBean.collect_cm <= 0 && coutBean.collect_out <= 0) {
                    storeAttentionPoint.setVisibility(View.GONE);
                } else {
                    storeAttentionPoint.setVisibility(View.VISIBLE);
                }
            }
        } else {

            // Placeholder state: all five badges hidden, wallet values set to "--" with the size
            // chosen for that text and the neutral color, cart label reset and attention dot
            // hidden.
            tv_payment_num.setVisibility(View.GONE);
            tv_loadsend_num.setVisibility(View.GONE);
            tv_loadreceive_num.setVisibility(View.GONE);
            tv_endreceive_num.setVisibility(View.GONE);
            tv_cancel_num.setVisibility(View.GONE);

            amountTv.setText("--");
            jfTv.setText("--");
            luckDrawTv.setText("--");
            couponTv.setText("--");
            amountTv.setTextSize(TextUtils.getMineModeTabSize(mContext, "--"));
            jfTv.setTextSize(TextUtils.getMineModeTabSize(mContext, "--"));
            luckDrawTv.setTextSize(TextUtils.getMineModeTabSize(mContext, "--"));
            couponTv.setTextSize(TextUtils.getMineModeTabSize(mContext, "--"));
            setShopCart(false);
            amountTv.setTextColor(getResources().getColor(R.color.base_txt_three_color));
            jfTv.setTextColor(getResources().getColor(R.color.base_txt_three_color));
            luckDrawTv.setTextColor(getResources().getColor(R.color.base_txt_three_color));
            couponTv.setTextColor(getResources().getColor(R.color.base_txt_three_color));
            storeAttentionPoint.setVisibility(View.GONE);
        }

    }

    /*设置购物车数量*/
    private void setShopCart(boolean isSet) {
        // The label is "我的购物车 " plus the count or "--", followed by " 件".
        String countStr = "我的购物车 " + "--";
        if (isSet) {
            // isSet true reads myCountBean.cart; the only true caller is setMyCountVisibility,
            // reached after the count reply has been stored in myCountBean.
            countStr = "我的购物车 " + myCountBean.cart;
        }
        String showStr = countStr + " 件";
        // The span runs from index 6, just past the five-character prefix and its space, to the
        // end of countStr: a cart of 3 gives "我的购物车 3 件" with [6, 7) colored, and the placeholder
        // colors [6, 8).
        SpannableString sp = new SpannableString(showStr);
        int color = getResources().getColor(R.color.red_fe6463);
        // 只给数量部分着色
        sp.setSpan(new ForegroundColorSpan(color), 6, countStr.length(), Spannable.SPAN_INCLUSIVE_EXCLUSIVE);
        shopcartTv.setText(sp);
    }


    /**
     * Builds share data from the home result's about entity and returns null when that entity is
     * null; the share type is fixed at 601 and the share and user ids are empty strings.
     */
    private ShareObj getShareObj() {
        AppAboutEntity appAboutResult = BaseApplication.getInstance()
                .getHomeResult().getAbout();
        ShareObj objShare = null;
        if (appAboutResult != null) {
            objShare = new ShareObj();
            String logoImgUrl = appAboutResult.logoImageUrl;
            objShare.setTitle(getString(R.string.app_name));
            objShare.setContent(appAboutResult.share_content);
            objShare.setImgUrl(logoImgUrl);
            objShare.setShareType(601);
            objShare.setShareId("");
            objShare.setUserId("");

            objShare.setShareUrl(appAboutResult.share_url);
        }
        return objShare;
    }

    /**
     * 显示Menu菜单弹窗
     */

    @SuppressWarnings("rawtypes")
    private void showMenuDialog(View view) {
        // The menu callback returns false for every item; the share data is attached before the
        // popup is shown at the given anchor view.
        final TopNavMenuWindow menuWindow = new TopNavMenuWindow(
                (BaseActivity) mActivity, null, new MenuItemClickCallBack() {

            @Override
            public boolean onCallBack(OMenuItem clickItem, int position) {
                return false;
            }

        });
        menuWindow.setmShareObj(getShareObj());
        menuWindow.showPopupwindow(view);

    }

    /*初始化图片*/
    private void initImageDrawable() {
        // Every icon here comes from MineModeResUtils; the avatar set here stays until
        // setPersonInfo loads the user's image.
        headParentBgIv.setImageDrawable(MineModeResUtils.getInstance().getHeadBgIcon());
        myHeadImg.setImageDrawable(MineModeResUtils.getInstance().getHeadDefaultIcon());
        inviteTv.setImageDrawable(MineModeResUtils.getInstance().getInvateIcon());
        settingIv.setImageDrawable(MineModeResUtils.getInstance().getSettingIcon());
        shopcartIv.setImageDrawable(MineModeResUtils.getInstance().getShopCarIcon());
        storeAttentionIv.setImageDrawable(MineModeResUtils.getInstance().getStoreAttentionIcon());

        // setCompoundDrawables draws nothing for a drawable without bounds, so each one is first
        // given its minimum width and height.
        Drawable signDrawable = MineModeResUtils.getInstance().getSignIcon();
        signDrawable.setBounds(0, 0, signDrawable.getMinimumWidth(), signDrawable.getMinimumHeight());
        Drawable sign1Drawable = MineModeResUtils.getInstance().getSign1Icon();
        sign1Drawable.setBounds(0, 0, sign1Drawable.getMinimumWidth(), sign1Drawable.getMinimumHeight());
        mySignIv.setCompoundDrawables(signDrawable, null, sign1Drawable, null);

    }


    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Releases the ButterKnife bindings; bound fields must not be touched after this.
        mUnbinder.unbind();
    }

    /*点击订单*/
    private final class OnOrderClcikListenerImpl implements View.OnClickListener {
        @Override
        public void onClick(View v) {
            // Each status item opens the mall list with a ProductOrderStatus type when typeFlag is
            // 0, and the e-commerce list with a literal status number otherwise.
            switch (v.getId()) {

                case R.id.tv_cancel_item: /*订单已取消*/ {
                    if (typeFlag == 0) {
                        toOrderIntent(ProductOrderStatus.Cancel.getType());
                    } else {
                        toEbussinessOrderIntent(8);
                    }
                    break;
                }
                case R.id.tv_endreceive_item: /*订单已完成*/ {
                    if (typeFlag == 0) {
                        toOrderIntent(ProductOrderStatus.Finish.getType());
                    } else {
                        toEbussinessOrderIntent(6);
                    }
                    break;
                }
                case R.id.tv_loadreceive_item: /*待收货*/ {
                    if (typeFlag == 0) {
                        toOrderIntent(ProductOrderStatus.TobeReceiver.getType());
                    } else {
                        toEbussinessOrderIntent(5);
                    }
                    break;
                }
                case R.id.tv_loadsend_item: /*待发货*/ {
                    if (typeFlag == 0) {
                        toOrderIntent(ProductOrderStatus.ToBeSend.getType());
                    } else {
                        toEbussinessOrderIntent(2);
                    }
                    break;
                }
                case R.id.tv_payment_item: /*待付款*/ {
                    if (typeFlag == 0) {
                        toOrderIntent(ProductOrderStatus.ToBePay.getType());
                    } else {
                        toEbussinessOrderIntent(1);
                    }
                    break;
                }
                default: {
                    break;
                }
            }
        }
    }


}
