/*
 * Builds and keeps up to date a user profile page: a header sized from the screen width,
 * login-dependent profile details, five order-status counters, a grid of shortcut tiles, an
 * upload-progress indicator and a quick takeaway order view. Setup happens in initWidget, which
 * must run before any count arrives, because the count path writes into the counter views and grid
 * adapter created there. onResume and onHiddenChanged send the count and quick-order requests, and
 * dispatchNetResponse applies the replies by copying count fields into the cached login bean,
 * persisting it and refreshing badges and tiles. A local broadcast receiver reacts to login
 * changes and upload status in the same way. Shared state is mLoginBean, myCountBean and
 * tabTypeList, and typeFlag from the arguments selects which order list and counting rule apply.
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
import android.graphics.drawable.Drawable;
import android.graphics.drawable.GradientDrawable;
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
 * Extends BaseFragment, which supplies the mContext, mActivity, mAppcation and mUserPreference
 * fields used throughout, and whose hooks (inflaterView, initWidget, registerBroadcast,
 * unRegisterBroadcast, dispatchNetResponse) are overridden here.
 */
public class IndexMine1Fragment extends BaseFragment{

    /**
     * Binding returned by ButterKnife in inflaterView; onDestroyView releases it, so the bound
     * view fields below are usable only between those two calls.
     */
    private Unbinder mUnbinder;
    @BindView(R.id.message_iv)
    ImageView messageIv;
    @BindView(R.id.head_parent_layout)
    RelativeLayout headParentLayout;
    @BindView(R.id.head_main_parent_layout)
    RelativeLayout headMainParentLayout;
    @BindView(R.id.head_parent_bg_iv)
    ImageView headParentBgIv;
    @BindView(R.id.setting_iv)
    ImageView settingIv;
    @BindView(R.id.my_head_img)
    CircleImageView myHeadIcon;
    @BindView(R.id.login_info_layout)
    LinearLayout loginLayout;
    @BindView(R.id.user_perinfo_ly)
    UserPerInfoView mUserInfo_ly;
    @BindView(R.id.my_sign_iv)
    ImageView mySignIv;
    @BindView(R.id.mine_jy_label)
    TextView mineJyLabel;

    @BindView(R.id.mine_vip_rootll)
    LinearLayout vipRootLl;
    @BindView(R.id.mine_jy_progressbar)
    ProgressBar mineJyProgressbar;
    @BindView(R.id.mine_address_tv)
    TextView mineAddressTv;
    @BindView(R.id.my_sex_img)
    ImageView sexImg;
    @BindView(R.id.sign_number_day)
    TextView signNumberDay;
    @BindView(R.id.jf_tv)
    TextView jfTv;
    @BindView(R.id.mine_vip)
    LinearLayout mineVip;
    @BindView(R.id.vip_state_tv)
    TextView vipStateTv;
    @BindView(R.id.coupon_ll)
    LinearLayout couponLl;
    @BindView(R.id.coupon_tv)
    TextView couponTv;

    @BindView(R.id.amount_tv)
    TextView amountTv;

    @BindView(R.id.jf_ll)
    View jfLl;

    @BindView(R.id.invite_tv)
    TextView inviteTv;

    @BindView(R.id.mine_fav_ly)
    View mineFavLy;

    @BindView(R.id.upload_icon)
    ImageView uploadIcon;
    @BindView(R.id.upload_ly)
    RelativeLayout uploadLayout;

    @BindView(R.id.Btn_leftShortMsgNum)
    Button leftShortMsgNum;
    @BindView(R.id.isLoginTv)
    TextView isLoginTv;
    @BindView(R.id.tabLayout)
    TabLayout tabLayout;
    @BindView(R.id.viewPager)
    ViewPager viewPager;
    @BindView(R.id.takeawayOrderQuickView)
    TakeawayOrderQuickView takeawayOrderQuickView;
    @BindView(R.id.center_gv)
    MyGridView centreGv;
    /**
     * These five counters are not bound by ButterKnife; initBadgeView looks them up in the page
     * that addTabFragment inflates, so they stay null until initWidget has run, and setOrderNum
     * and setMyCountVisibility depend on them.
     */
    private TextView tv_payment_num;//待付款数量
    private TextView tv_loadsend_num;//待发货数量
    private TextView tv_loadreceive_num;//待收货数量
    private TextView tv_endreceive_num;//已完成数量
    private TextView tv_cancel_num;//已取消数量
    /**
     * Created in initBadgeView and attached to the coupon row; setMyCountVisibility writes the
     * coupon count into it, or 0 when the user is signed out.
     */
    private QBadgeView couponNumberBadge;
    /**
     * Endless up-and-down float of the sign-in icon, started in initWidget, paused in onStop,
     * restarted in onStart and ended in onDestroyView.
     */
    private ObjectAnimator mTranslationY;
    /**
     * Starts true so the first onResume sends both requests; onHiddenChanged clears it while the
     * fragment is hidden, so a resume in that state sends nothing.
     */
    private boolean pageIsVisible =true;
    private boolean isTakeaway = true;

    /**
     * Backing list for the shortcut grid. The click callback maps a clicked position back through
     * this list, so its order must stay in line with what the adapter shows, and refreshList and
     * typeSetTabNum edit it in place before calling notifyDataSetChanged.
     */
    private List<MineTabTypeEntity> tabTypeList;
    private MineTab1Adapter tabAdapter;
    /**
     * Read from the "flag" argument, and 0 when no arguments were given. The order-row clicks
     * treat 0 as the shop order list and any other value as the e-business list, while setOrderNum
     * counts e-business orders alone only when the value is exactly 1.
     */
    private int typeFlag = 0;
    /**
     * Stores the type under "flag", the key initWidget reads back into typeFlag.
     */
    public static IndexMine1Fragment getInstance(int type) {
        Bundle bundle = new Bundle();
        bundle.putInt("flag", type);
        IndexMine1Fragment fragment = new IndexMine1Fragment();
        fragment.setArguments(bundle);
        return fragment;
    }

    /**
     * Sets no arguments, so getArguments() returns null and typeFlag keeps its default of 0.
     */
    public static IndexMine1Fragment getInstance(){
        return new IndexMine1Fragment();
    }
    @Override
    protected View inflaterView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // attachToRoot is false because the fragment manager adds the returned view to the
        // container itself; binding right after inflation fills every @BindView field before
        // initWidget uses them.
        View v = inflater.inflate(R.layout.csl_activity_tab_mine1, container, false);
        mUnbinder = ButterKnife.bind(this, v);
        return v;
    }

    @Override
    protected void initWidget(View v) {
        OLog.e("==========mine============1=========");
        super.initWidget(v);
        // Null when the fragment came from the no-argument factory; getInt returns 0 for a missing
        // key, which matches the default.
        if (getArguments() != null) {
            typeFlag = getArguments().getInt("flag");
        }
        initImageDrawable();
        // Review mode hides the message entry and the points entry here, and initCentreTab and the
        // click handlers also consult the same flag.
        if (ConfigTypeUtils.getReview()) {
            messageIv.setVisibility(View.GONE);
            jfLl.setVisibility(View.GONE);
        }
        // The cached login object stored under "APP_USER_KEY"; null means nobody is signed in, and
        // every login-dependent branch below tests it.
        mLoginBean = (LoginBean) mUserPreference.getObject("APP_USER_KEY");
        // Extra height for a header that draws under the status bar, used only when the skin
        // enables that mode, otherwise 0.
        int offsetTop = SkinUtils.getInstance().isSetStatusBar() ? DensityUtils.getStatusHeight(mContext) : 0;//默认偏移高度设为0
        ViewGroup.LayoutParams params = headParentLayout.getLayoutParams();
        // The header keeps a 300:750 ratio to the screen width; multiplying before dividing keeps
        // integer precision, e.g. 1080 px gives 1080*300/750 = 432 px.
        params.height = mAppcation.mScreenW * 300 / 750;

        ViewGroup.LayoutParams mainparams = headMainParentLayout.getLayoutParams();
        // The outer header is taller by the status-bar offset, e.g. 432 + 72 = 504 px, so its
        // content still sits below the status bar.
        mainparams.height = mAppcation.mScreenW * 300 / 750 + offsetTop;
        // Kept in a field because the points click handler later uses it as the web page title.
        myjfTitle = "我的" + ConfigTypeUtils.getLabelJIfenType();

        // signed == 1 shows the already-signed icon; any other value, or no login, shows the
        // sign-in prompt icon.
        if (mLoginBean != null) {
            if (mLoginBean.signed == 1) {
                mySignIv.setImageDrawable(getResources().getDrawable(R.drawable.my_signed_icon));
            } else {
                mySignIv.setImageDrawable(getResources().getDrawable(R.drawable.my_sign_icon));
            }
        } else {
            mySignIv.setImageDrawable(getResources().getDrawable(R.drawable.my_sign_icon));
        }

        jfTv.setText(ConfigTypeUtils.getLabelJIfenType());
        // 8 dp converted to pixels and used for all four corners of a two-colour gradient behind
        // the VIP row.
        int round = DensityUtils.dip2px(mContext,8);
        int startColor = Color.parseColor("#FFEEC3");
        int endColor = Color.parseColor("#F5DCB3");
        GradientDrawable drawable = GradientDrawableUtils.getRectangleShapDrawable(startColor,endColor, round, round, round, round);
        vipRootLl.setBackground(drawable);

        float currentY = mySignIv.getTranslationY();
        // Keyframes go from the current offset up 10 px, back, then down 10 px over 3000 ms;
        // REVERSE with INFINITE repeat plays them backwards on every other pass, so the icon keeps
        // drifting within plus or minus 10 px.
        mTranslationY = ObjectAnimator.ofFloat(mySignIv, "translationY", currentY, currentY - 10, currentY, currentY + 10);
        mTranslationY.setDuration(3000).setRepeatCount(ValueAnimator.INFINITE);
        mTranslationY.setRepeatMode(ValueAnimator.REVERSE);
        mTranslationY.start();

        // Exactly one of the profile block and the "not logged in" prompt is visible; the login
        // broadcast receiver switches them the same way later.
        if (mLoginBean != null) {
            loginLayout.setVisibility(View.VISIBLE);
            isLoginTv.setVisibility(View.GONE);
            setPersonInfo(mLoginBean);
        } else {
            isLoginTv.setVisibility(View.VISIBLE);
            loginLayout.setVisibility(View.GONE);
        }
        // initCentreTab must come before addTabFragment because initBadgeView calls setOrderNum,
        // and later count replies need both the counters and tabAdapter in place.
        initCentreTab();
        initVip();
        addTabFragment();
    }
    /**
     * Wraps the order-status page in a one-page ViewPager with a hidden TabLayout, so only the
     * order counters are visible.
     */
    private void addTabFragment() {
        List<View> views = new ArrayList<>();
        View view1 = LayoutInflater.from(mContext).inflate(R.layout.layout_mine_order_state,
                null);
        views.add(view1);
        // Runs before the adapter is set so the counter fields and order click listeners exist as
        // soon as the page is added.
        initBadgeView(view1);

        EbussinessViewPagerAdapter adapter = new EbussinessViewPagerAdapter(views);
        viewPager.setAdapter(adapter);
        viewPager.setCurrentItem(0);
        viewPager.setOffscreenPageLimit(2);
        // setupWithViewPager creates one tab per adapter page; the loop then gives each tab a
        // custom title view, and only the first is labelled and coloured with the theme colour.
        tabLayout.setupWithViewPager(viewPager);
        tabLayout.setVisibility(View.GONE);

        for(int i = 0; i < tabLayout.getTabCount(); i++){
            TabLayout.Tab tab = tabLayout.getTabAt(i);
            if(tab != null){
                View tabView = LayoutInflater.from(mContext).inflate(R.layout.layout_mine_order_state_tab_title, null);
                TextView view = tabView.findViewById(R.id.tv_title);
                if (i == 0) {
                    view.setText("外卖");
                    view.setTextColor(SkinUtils.getInstance().getThemeColor());
                }
                tab.setCustomView(tabView);
            }
        }
        // Selection colours the title with color_ff5000 and unselection with gray_8d; selecting
        // position 0 runs initBadgeView again on the same page view, which looks up the counters
        // again, creates a fresh coupon badge, re-attaches the listeners and re-applies the cached
        // counts.
        tabLayout.addOnTabSelectedListener(new TabLayout.OnTabSelectedListener() {
            @Override
            public void onTabSelected(TabLayout.Tab tab) {
                View tabView = tab.getCustomView();
                TextView view = tabView.findViewById(R.id.tv_title);
                view.setTextColor(getResources().getColor(R.color.color_ff5000));
                if (tab.getPosition() == 0) {
                    isTakeaway = true;
                    initBadgeView(view1);
                }
            }

            @Override
            public void onTabUnselected(TabLayout.Tab tab) {
                View tabView = tab.getCustomView();
                TextView view = tabView.findViewById(R.id.tv_title);
                view.setTextColor(getResources().getColor(R.color.gray_8d));
            }

            @Override
            public void onTabReselected(TabLayout.Tab tab) {

            }
        });
    }

    /**
     * Wires the order-state page: takes the five counter views, binds a coupon badge to the coupon
     * row, attaches the order click listener to each item and shows any counts already received.
     */
    private void initBadgeView(View view){
        tv_payment_num = view.findViewById(R.id.tv_payment_num);
        tv_loadsend_num = view.findViewById(R.id.tv_loadsend_num);
        tv_loadreceive_num = view.findViewById(R.id.tv_loadreceive_num);
        tv_endreceive_num = view.findViewById(R.id.tv_endreceive_num);
        tv_cancel_num = view.findViewById(R.id.tv_cancel_num);

        //优惠券角标
        couponNumberBadge = ViewUtils.createWhiteStrokeBadgeView(mContext.getApplicationContext());
        couponNumberBadge.bindTarget(couponLl);

        // Each item gets its own listener instance; they behave the same because onClick chooses
        // the action by the clicked view's id.
        view.findViewById(R.id.tv_payment_item).setOnClickListener(new IndexMine1Fragment.OnOrderClcikListenerImpl());
        view.findViewById(R.id.tv_loadsend_item).setOnClickListener(new IndexMine1Fragment.OnOrderClcikListenerImpl());
        view.findViewById(R.id.tv_loadreceive_item).setOnClickListener(new IndexMine1Fragment.OnOrderClcikListenerImpl());
        view.findViewById(R.id.tv_endreceive_item).setOnClickListener(new IndexMine1Fragment.OnOrderClcikListenerImpl());
        view.findViewById(R.id.tv_cancel_item).setOnClickListener(new IndexMine1Fragment.OnOrderClcikListenerImpl());

        // myCountBean is null until the first count reply, in which case setOrderNum returns at
        // once and the counters keep their layout state.
        setOrderNum(myCountBean);
    }
    /**
     * Turns a tap on an order-state item into the matching order list. With typeFlag 0 it passes
     * the ProductOrderStatus type to the shop order list; otherwise it passes the fixed codes 1,
     * 2, 5, 6 or 8 unchanged to the e-business list. Both routes go through a login check first.
     */
    private  final class OnOrderClcikListenerImpl implements View.OnClickListener {
        @Override
        public void onClick(View v) {
            switch (v.getId()) {
                case R.id.tv_cancel_item: // 取消
                    if(typeFlag == 0){
                        toOrderIntent(ProductOrderStatus.Cancel.getType());
                    }else{
                        toEbussinessOrderIntent(8);
                    }
                    break;
                case R.id.tv_endreceive_item:// 已完成
                    if(typeFlag == 0){
                        toOrderIntent(ProductOrderStatus.Finish.getType());
                    }else{
                        toEbussinessOrderIntent(6);
                    }

                    break;
                case R.id.tv_loadreceive_item:// 待收货
                    if(typeFlag==0){
                        toOrderIntent(ProductOrderStatus.TobeReceiver.getType());
                    }else{
                        toEbussinessOrderIntent(5);
                    }
                    break;
                case R.id.tv_loadsend_item:// 待发货
                    if(typeFlag==0){
                        toOrderIntent(ProductOrderStatus.ToBeSend.getType());
                    }else{
                        toEbussinessOrderIntent(2);
                    }
                    break;
                case R.id.tv_payment_item:// 待付款
                    if(typeFlag==0){
                        toOrderIntent(ProductOrderStatus.ToBePay.getType());
                    }else{
                        toEbussinessOrderIntent(1);
                    }

                    break;
                default:
                    break;
            }
        }
    }
    /**
     * Shows the VIP row only when the super VIP switch is 1; the text then depends on whether the
     * cached login has supercoupon == 1, and a signed-out user sees the join text.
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
     * Loads the skin's images for the header, the settings button and the four shortcut labels.
     */
    private void initImageDrawable() {
        myHeadIcon.setImageDrawable(MineModeResUtils.getInstance().getHeadDefaultIcon());
        headParentBgIv.setImageDrawable(MineModeResUtils.getInstance().getHeadBgIcon());
        settingIv.setImageDrawable(MineModeResUtils.getInstance().getSettingIcon());

        Drawable jfDrawable = MineModeResUtils.getInstance().getJifenIcon();
        // setCompoundDrawables draws with the drawable's current bounds, so they are set to its
        // minimum size first; without this the icon would have empty bounds and not show. The icon
        // goes in the top slot, above the text.
        jfDrawable.setBounds(0,0,jfDrawable.getMinimumWidth(),jfDrawable.getMinimumHeight());
        jfTv.setCompoundDrawables(null,jfDrawable,null,null);

        Drawable couponDrawable = MineModeResUtils.getInstance().getCouponIcon();
        couponDrawable.setBounds(0,0,couponDrawable.getMinimumWidth(),couponDrawable.getMinimumHeight());
        couponTv.setCompoundDrawables(null,couponDrawable,null,null);

        Drawable moneyDrawable = MineModeResUtils.getInstance().getMoneyIcon();
        moneyDrawable.setBounds(0,0,moneyDrawable.getMinimumWidth(),moneyDrawable.getMinimumHeight());
        amountTv.setCompoundDrawables(null,moneyDrawable,null,null);

        Drawable invadeDrawable = MineModeResUtils.getInstance().getInvateIcon();
        invadeDrawable.setBounds(0,0,invadeDrawable.getMinimumWidth(),invadeDrawable.getMinimumHeight());
        inviteTv.setCompoundDrawables(null,invadeDrawable,null,null);
    }
    /**
     * Reads the login back from preferences on every resume, so a login or logout made on another
     * screen is picked up. The upload indicator is refreshed only for a signed-in user, and the
     * network requests go out only while the page is not hidden.
     */
    @Override
    public void onResume() {
        super.onResume();
        LoginBean loginBean = (LoginBean) mUserPreference.getObject("APP_USER_KEY");
        this.mLoginBean = loginBean;
        if (loginBean != null) {
            initUploadTaskView(loginBean.id);
        }
        if (pageIsVisible) {
            getMyCountThread();
            takwawayQuickOutorder();
        }
    }
    /**
     * Handles show and hide transactions, which do not trigger onResume: showing the page sends
     * fresh requests, and hiding it clears pageIsVisible so a later resume while hidden stays
     * quiet.
     */
    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
        if (!hidden) {
            this.pageIsVisible = true;
            getMyCountThread();
            takwawayQuickOutorder();
        } else {
            this.pageIsVisible = false;
        }
    }
    /**
     * Builds the shortcut tiles in a fixed order. Ten are always present; the battery tile is
     * added when its flag is 1, the forum tile when review mode is off, and the prize tile when
     * the one-yuan flag is 1, so the grid starts with 10 to 13 tiles. Each key is matched later by
     * tabTypeJump and typeSetTabNum.
     */
    private void initCentreTab() {
        if (ConfigTypeUtils.getReview()) {
            mineFavLy.setVisibility(View.GONE);
        } else {
            mineFavLy.setVisibility(View.VISIBLE);
        }

        tabTypeList = new ArrayList<MineTabTypeEntity>();

        MineTabTypeEntity shopCar = new MineTabTypeEntity();
        shopCar.typeName = getString(R.string.fragment_mine_shopcart_str1);
        shopCar.key = "mine_shopcar";
        tabTypeList.add(shopCar);

        if(ConfigTypeUtils.getBatteryFlag() == 1){
            MineTabTypeEntity battery = new MineTabTypeEntity();
            battery.typeName = getString(R.string.fragment_mine_battery_str);
            battery.key = "mine_battery";
            tabTypeList.add(battery);
        }

        MineTabTypeEntity mineInformation = new MineTabTypeEntity();
        mineInformation.typeName = getString(R.string.fragment_mine_information_str);
        mineInformation.key = "mine_information";
        tabTypeList.add(mineInformation);

        MineTabTypeEntity mineCollect = new MineTabTypeEntity();
        mineCollect.typeName = getString(R.string.fragment_mine_collection_str1);
        mineCollect.key = "mine_collect";
        tabTypeList.add(mineCollect);

        if (!ConfigTypeUtils.getReview()) {
            MineTabTypeEntity takwawayOffActivationNumber = new MineTabTypeEntity();
            // The forum tile's label depends on the build's industry id: two ids get fixed labels,
            // and every other id uses the string resource.
            if(Constant.INDUSTRY_ID == 805){
                takwawayOffActivationNumber.typeName = "生活信息";
            }else if(Constant.INDUSTRY_ID == 351){
                takwawayOffActivationNumber.typeName = "我的信息";
            }else{
                takwawayOffActivationNumber.typeName = getString(R.string.title_index_forum);
            }
            takwawayOffActivationNumber.key = "mine_forum";
            tabTypeList.add(takwawayOffActivationNumber);
        }

        MineTabTypeEntity mineBussinesAdd = new MineTabTypeEntity();
        mineBussinesAdd.typeName = getString(R.string.fragment_mine_store_enter_str);
        mineBussinesAdd.key = "mine_bussinessadd";
        tabTypeList.add(mineBussinesAdd);

        MineTabTypeEntity kefu = new MineTabTypeEntity();
        kefu.typeName = getString(R.string.fragment_mine_kefu_str1);
        kefu.key = "mine_service";
        tabTypeList.add(kefu);

        if(ConfigTypeUtils.getOneYuanFlag() == 1){
            MineTabTypeEntity onebuy = new MineTabTypeEntity();
            onebuy.typeName = getString(R.string.fragment_mine_onebuy_str1);
            onebuy.key = "mine_prize";
            tabTypeList.add(onebuy);
        }

        MineTabTypeEntity feedback = new MineTabTypeEntity();
        feedback.typeName = getString(R.string.more_feedback);
        feedback.key = "mine_about";
        tabTypeList.add(feedback);

        MineTabTypeEntity attention = new MineTabTypeEntity();
        attention.typeName = getString(R.string.fragment_mine_store_attention_str);
        attention.key = "mine_storeattention";
        tabTypeList.add(attention);

        MineTabTypeEntity mycomment = new MineTabTypeEntity();
        mycomment.typeName = getString(R.string.new_my_comment);
        mycomment.key = "mine_comment";
        tabTypeList.add(mycomment);

        MineTabTypeEntity myAddress = new MineTabTypeEntity();
        myAddress.typeName = getString(R.string.new_my_address);
        myAddress.key = "mine_address";
        tabTypeList.add(myAddress);

        MineTabTypeEntity myTracks = new MineTabTypeEntity();
        myTracks.typeName = getString(R.string.new_my_stacks);
        myTracks.key = "mine_tracks";
        tabTypeList.add(myTracks);

        // Each tile gets a quarter of the screen width after a 20 dp margin, e.g. at density 3 on
        // a 1080 px screen: (1080 - 60) / 4 = 255 px.
        int itemW = (mAppcation.mScreenW - DensityUtils.dip2px(mContext, 20)) / 4;
        tabAdapter = new MineTab1Adapter(centreGv,tabTypeList,itemW);
        centreGv.setAdapter(tabAdapter);
        tabAdapter.setCallBack(new ItemClickCallBack() {
            @Override
            public void onCallBack(View view, Object o, int whichViewClick) {
                // whichViewClick is the tile's position, used as an index into tabTypeList to find
                // the entity to act on.
                tabTypeJump(tabTypeList.get(whichViewClick));
            }
        });
    }

    /**
     * ButterKnife routes taps on these ids here. Most actions go through
     * LoginActivity.navigateNeedLogin, and their work runs inside onLogin with the signed-in bean.
     */
    @OnClick({R.id.head_layout, R.id.jf_tv, R.id.coupon_tv,R.id.amount_tv, R.id.invite_tv,R.id.mine_vip, R.id.upload_ly,
            R.id.message_iv,R.id.my_sign_iv,R.id.my_head_img,R.id.login_info_layout,R.id.setting_iv})
    @Override
    public void onClick(View mV) {
        switch (mV.getId()) {
            case R.id.jf_tv:
                // 我的积分
                LoginActivity.navigateNeedLogin(mContext, new LoginCallBack() {
                    @Override
                    public void onLogin(LoginBean bean) {
                        // Saves the bean from the login step before its id is used to build the
                        // points page address.
                        mLoginBean = bean;
                        Bundle bundle = new Bundle();
                        bundle.putString("uri_key", WebSiteUtils.getMyJifenSite(AppConfig.PUBLIC_APPID, mLoginBean.id));
                        bundle.putString("name", myjfTitle);
                        bundle.putBoolean("shareflag", false);
                        IntentUtils.showActivity(mContext, WebViewActivity.class, bundle);
                    }
                });
                break;
            case R.id.upload_ly:
                IntentUtils.showActivity(mContext, TaskListActivity.class);
                break;
            case R.id.amount_tv:
                // 我的资产
                LoginActivity.navigateNeedLogin(mContext, new LoginCallBack() {
                    @Override
                    public void onLogin(LoginBean bean) {
                        IntentUtils.showActivity(mContext, MyMoneyActivity.class);
                    }
                });
                break;
            case R.id.coupon_tv:
                // 我的优惠券
                LoginActivity.navigateNeedLogin(mContext, new LoginCallBack() {
                    @Override
                    public void onLogin(LoginBean bean) {
                        IntentUtils.showActivity(mContext, MineCouponActivity.class);
                    }
                });
                break;
            case R.id.invite_tv:
                // 邀请
                LoginActivity.navigateNeedLogin(mContext, new LoginCallBack() {
                    @Override
                    public void onLogin(LoginBean bean) {
                        IntentUtils.showActivity(mContext, InviteAwardsActivity.class);
                    }
                });
                break;
            case R.id.my_sign_iv:
                // 签到
                LoginActivity.navigateNeedLogin(mContext, new LoginCallBack() {
                    @Override
                    public void onLogin(LoginBean bean) {
                        mLoginBean = bean;
                        Bundle qiandaobundle = new Bundle();
                        qiandaobundle.putString("uri_key", WebSiteUtils.getUserSigninSite(AppConfig.PUBLIC_APPID, mLoginBean.id));
                        qiandaobundle.putBoolean("shareflag", false);
                        qiandaobundle.putString("name", "签到");
                        IntentUtils.showActivity(mContext, WebViewActivity.class, qiandaobundle);
                    }
                });
                break;
            case R.id.setting_iv:
                IntentUtils.showActivity(mContext, MoreActivity.class);
                break;
            case R.id.mine_vip:
                IntentUtils.showVipActivity(mContext);
                break;
            // Brings MainActivity back to the front, with activities above it cleared, and passes
            // go_home = 1011 for MainActivity to read.
            case R.id.message_iv:
                Intent intent = new Intent(mContext, MainActivity.class);
                intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                intent.putExtra("go_home", 1011);
                mContext.startActivity(intent);
                break;
            case R.id.login_info_layout:
            case R.id.my_head_img:
                // isLogin opens the login screen and returns false when signed out, so the first
                // tap only logs in; && stops isNetwork from running in that case. Profile editing
                // also stays closed in review mode.
                if (isLogin() && isNetwork()) {
                    // 修改个人信息
                    if (!ConfigTypeUtils.getReview()) {
                        IntentUtils.showActivity(mContext, MineSelfSettingActivity.class);
                    }
                }
                break;
        }
    }

    /**
     * Ignores a null entity or a blank label, then compares the key without regard to case; a key
     * that matches no branch does nothing. The battery, service and game tiles open without a
     * login check, and every other tile needs a login first.
     */
    private void tabTypeJump(MineTabTypeEntity entity) {
        if( entity == null || StringUtils.isNullWithTrim(entity.typeName) ){
            return;
        }
        if ( entity.key.equalsIgnoreCase("mine_shopcar") ) { // 购物车
            LoginActivity.navigateNeedLogin(mContext, new LoginCallBack() {
                @Override
                public void onLogin(LoginBean bean) {
                    mLoginBean = bean;
                    CartActivity.launcher(mContext, mLoginBean.id);
                }
            });

        } else if ( entity.key.equalsIgnoreCase("mine_storeattention") ) { // 店铺关注
            LoginActivity.navigateNeedLogin(mContext, new LoginCallBack() {
                @Override
                public void onLogin(LoginBean bean) {
                    Bundle bundle = new Bundle();
                    // The store-follow count is passed only once a count reply has arrived;
                    // otherwise the bundle stays empty.
                    if (myCountBean != null) {
                        bundle.putInt("count_number", myCountBean.collect_cm);
                    }
                    IntentUtils.showActivity(mContext, ShopAttentionActivity.class, bundle);
                }
            });

        } else if ( entity.key.equalsIgnoreCase("mine_battery") ) { // 我的电池
            BatteryMainActivity.start(mContext);

        } else if ( entity.key.equalsIgnoreCase("mine_information") ) { // 我的信息
            LoginActivity.navigateNeedLogin(mContext, new LoginCallBack() {
                @Override
                public void onLogin(LoginBean bean) {
                    IntentUtils.showActivity(mContext, InformationMyReleaseActivity.class);
                }
            });

        } else if ( entity.key.equalsIgnoreCase("mine_collect") ) { // 我的收藏
            LoginActivity.navigateNeedLogin(mContext, new LoginCallBack() {
                @Override
                public void onLogin(LoginBean bean) {
                    IntentUtils.showActivity(mContext, MineCollectActivity.class);
                }
            });

        } else if ( entity.key.equalsIgnoreCase("mine_forum") ) { // 圈子
            // The forum tile opens the profile-settings screen, and does so only when review mode
            // is off.
            LoginActivity.navigateNeedLogin(mContext, new LoginCallBack() {
                @Override
                public void onLogin(LoginBean bean) {
                    // 修改个人信息
                    if (!ConfigTypeUtils.getReview()) {
                        IntentUtils.showActivity(mContext, MineSelfSettingActivity.class);
                    }
                }
            });

        } else if ( entity.key.equalsIgnoreCase("mine_bussinessadd") ) { // 商家入驻
            LoginActivity.navigateNeedLogin(mContext, new LoginCallBack() {
                @Override
                public void onLogin(LoginBean bean) {
                    Bundle bundle = new Bundle();
                    // Falls back to the id "0" when onLogin gives a null bean.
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

        } else if ( entity.key.equalsIgnoreCase("mine_service") ) { // 客服
            KeFuActivity.launcher(mContext,"0");
        } else if ( entity.key.equalsIgnoreCase("mine_about")){
            LoginActivity.navigateNeedLogin(mContext, new LoginCallBack() {
                @Override
                public void onLogin(LoginBean bean) {
                    IntentUtils.showActivity(mContext, FeedBackActivity.class);
                }
            });
        }else if ( entity.key.equalsIgnoreCase("mine_prize")){
            LoginActivity.navigateNeedLogin(mContext, new LoginCallBack() {
                @Override
                public void onLogin(LoginBean bean) {
                    Bundle bundle = new Bundle();
                    if (myCountBean != null) {
                        bundle.putInt("win_count_number", myCountBean.oneyuan);
                    }
                    IntentUtils.showActivity(mContext, MyOneShoppingActivity.class, bundle);
                }
            });
        }else if (entity.key.equalsIgnoreCase("mine_comment")){
            LoginActivity.navigateNeedLogin(mContext, new LoginCallBack() {
                @Override
                public void onLogin(LoginBean bean) {
                    IntentUtils.showActivity(mContext,EvaluateActivity.class);
                }
            });
        }else if (entity.key.equalsIgnoreCase("mine_address")){
            LoginActivity.navigateNeedLogin(mContext, new LoginCallBack() {
                @Override
                public void onLogin(LoginBean bean) {
                    IntentUtils.showActivity(mContext,EBussinessAddressListActivity.class);
                }
            });
        }else if (entity.key.equalsIgnoreCase("mine_game")){
            IntentUtils.launcherGameActivity(mContext);
        }else if(entity.key.equalsIgnoreCase("mine_tracks")){
            LoginActivity.navigateNeedLogin(mContext, new LoginCallBack() {
                @Override
                public void onLogin(LoginBean bean) {
                    IntentUtils.showActivity(mContext,MyTracksActivity.class);
                }
            });
        }

    }

    /**
     * orderStatus is captured by the callback, so the list opens with it only after the user is
     * logged in.
     */
    private void toOrderIntent(int orderStatus) {
        LoginActivity.navigateNeedLogin(mContext, new LoginCallBack() {
            @Override
            public void onLogin(LoginBean bean) {
                OrderListActivity.lanuchActivity(mContext, orderStatus);
            }
        });

    }
    private void toEbussinessOrderIntent(int orderStatus) {
        LoginActivity.navigateNeedLogin(mContext, new LoginCallBack() {
            @Override
            public void onLogin(LoginBean bean) {
                EBussinessOrderListActivity.launcher(mContext, orderStatus);
            }
        });
    }

    /**
     * Returns true when a login is cached. Otherwise it starts the login flow, stores the
     * resulting bean when login completes and returns false at once, so the caller does not
     * proceed on this tap.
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
        }
        return true;
    }
    /**
     * Handles two local broadcasts. A login change reloads the login from preferences; on logout
     * it also resets the avatar, clears every count and badge and empties the quick-order view,
     * and in both cases it updates the sign icon and VIP row. An upload event refreshes the upload
     * indicator only when the item's status is 2, and then for the item's own user.
     */
    private BroadcastReceiver mLoginChangeBroadCast = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            String actionStr = intent.getAction();
            if ("csl.loginchangstate.broadcast".equals(actionStr)) {
                mLoginBean = (LoginBean) mUserPreference.getObject("APP_USER_KEY");
                if (mLoginBean != null) {
                    loginLayout.setVisibility(View.VISIBLE);
                    isLoginTv.setVisibility(View.GONE);
                    setPersonInfo(mLoginBean);
                } else {
                    loginLayout.setVisibility(View.GONE);
                    isLoginTv.setVisibility(View.VISIBLE);
                    myHeadIcon.setImageDrawable(MineModeResUtils.getInstance().getHeadDefaultIcon());
                    setMyCountVisibility(false, null);
                    takeawayOrderQuickView.setData(null);
                }
                if (mLoginBean != null && mLoginBean.signed == 1) {
                    mySignIv.setImageDrawable(getResources().getDrawable(R.drawable.my_signed_icon));
                } else {
                    mySignIv.setImageDrawable(getResources().getDrawable(R.drawable.my_sign_icon));
                }
                initVip();
            } else if ("com.melritra.zailuliang.UploadImgService.ACTION_UPLOAD_TASK".equals(actionStr)) {
                UploadItem item = (UploadItem) intent.getSerializableExtra("com.melritra.zailuliang.UploadImgService.ACTION_UPLOAD_TASK_DATA");
                if (item.getStatus() == 2) {
                    String userId = item.getUserId();
                    initUploadTaskView(userId);
                }
            }
        }
    };
    /**
     * Assigned in registerBroadcast; unRegisterBroadcast uses it, so registration has to happen
     * first.
     */
    private LocalBroadcastManager mBroadcastManager;
    @Override
    protected void unRegisterBroadcast() {
        mBroadcastManager.unregisterReceiver(mLoginChangeBroadCast);
    }

    @Override
    protected void registerBroadcast() {
        mBroadcastManager = LocalBroadcastManager.getInstance(mContext);
        IntentFilter loginFilter = new IntentFilter();
        loginFilter.addAction("csl.loginchangstate.broadcast");
        loginFilter.addAction("com.melritra.zailuliang.UploadImgService.ACTION_UPLOAD_TASK");
        // The receiver is registered on the app-local broadcast manager, so only broadcasts sent
        // through that manager reach it.
        mBroadcastManager.registerReceiver(mLoginChangeBroadCast, loginFilter);
    }
    /**
     * Shows the upload row and runs its frame animation while the task database returns any
     * entries for the user, and hides the row and stops the animation when it returns null or
     * nothing. A blank user id returns without changing anything. The icon's drawable must be an
     * AnimationDrawable for the cast to succeed.
     */
    private void initUploadTaskView(String userId) {
        if (StringUtils.isNullWithTrim(userId)) {
            return;
        }
        List<TaskInfoEntity> list = TaskInfoDB.getInstance(mContext).queryUnTaskWithTaskByUser(userId);
        if (list != null && !list.isEmpty()) {
            uploadLayout.setVisibility(View.VISIBLE);
            AnimationDrawable anim = (AnimationDrawable) uploadIcon.getDrawable();
            anim.start();
        } else {
            AnimationDrawable anim = (AnimationDrawable) uploadIcon.getDrawable();
            anim.stop();
            uploadLayout.setVisibility(View.GONE);
        }
    }
    private void takwawayQuickOutorder() {
        // Sent only while attached to an activity other than EBussinessMainActivity; the
        // quick-order id comes from preferences, and the 5682 case below applies a
        // TakeAwayQuickBean result to the quick view.
        if (getActivity() != null && !(getActivity() instanceof EBussinessMainActivity)) {
            TakeAwayRequestHelper.takwawayQuickOutorder(this, mUserPreference.getTakwawayQuickId(), takeawayOrderQuickView);
        }
    }

    /**
     * Sends the count request only for a signed-in user; its MyCountBean reply is handled by the
     * 20481 case in dispatchNetResponse.
     */
    private void getMyCountThread() {
        if (mLoginBean != null) {
            MineRemoteRequestHelper.getMyCount(this, mLoginBean.id);
        }
    }

    /**
     * Only replies tagged "500" are applied; other tags and request codes are ignored.
     */
    @Override
    protected void dispatchNetResponse(String tag, int requestCode,
                                       String resultJson, Object resultObj) {
        switch (requestCode) {
            case 20481:
                if (tag.equals("500")) {
                    // The bean is kept even when nobody is signed in, so tile jumps and
                    // initBadgeView can read the last counts; in that case counts are hidden and
                    // nothing else changes.
                    myCountBean = (MyCountBean) resultObj;
                    if (mLoginBean == null) {
                        setMyCountVisibility(false, myCountBean);
                        return;
                    }
                    setMyCountVisibility(true, myCountBean);
                    // Copies the level, experience, sign-in, score and feature fields into the
                    // cached login bean, then writes it to preferences and the application, so the
                    // next onResume and other screens see the updated values. level is filled from
                    // level_id as well.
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
                    mUserPreference.putObject(mLoginBean, "APP_USER_KEY");
                    mAppcation.setLoginBean(mLoginBean);
                    setPersonInfo(mLoginBean);
                    initVip();
                    // Adds or removes the game tile to match the is_farm_game value in the reply.
                    refreshList(myCountBean.is_farm_game);
                }
                break;

            case 5682:
                if ("500".equals(tag)) {
                    TakeAwayQuickBean bean = null;
                    // instanceof is false for null, so a missing or unexpected result clears the
                    // quick view.
                    if (resultObj != null && resultObj instanceof TakeAwayQuickBean) {
                        bean = (TakeAwayQuickBean) resultObj;
                        takeawayOrderQuickView.setData(bean);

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
     * Keeps the "mine_game" tile in step with isFarmGame: "0" removes it if present, "1" appends
     * it if absent, and any other case returns without touching the grid. For example, with 10
     * tiles and no game tile, "1" leaves 11 tiles with the game tile last. The new contents go
     * into a temporary list first, then replace tabTypeList in place before the adapter is
     * notified.
     */
    public void refreshList(String isFarmGame){//刷新列表
        MineTabTypeEntity mTab = new MineTabTypeEntity();
        boolean needRefresh = false;
        for(MineTabTypeEntity tab : tabTypeList){
            if("mine_game".equals(tab.key)){
                mTab = tab;
                needRefresh = true;
                break;
            }
        }
        List<MineTabTypeEntity> list = new ArrayList<>();
        if(needRefresh && "0".equals(isFarmGame)){
            list.addAll(tabTypeList);
            list.remove(mTab);
        }else if(!needRefresh && "1".equals(isFarmGame)){
            list.addAll(tabTypeList);
            MineTabTypeEntity game = new MineTabTypeEntity();
            game.typeName = getString(R.string.new_my_game);
            game.key = "mine_game";
            tabTypeList.add(game);
            list.add(game);
        }else{
            return;
        }
        tabTypeList.clear();
        tabTypeList.addAll(list);
        tabAdapter.notifyDataSetChanged();
    }

    /**
     * Fills the profile block. The sign icon, level title, level, level colour and medal come from
     * mLoginBean, and the other fields come from the bean argument; every call in this class
     * passes mLoginBean, so both are the same object.
     */
    private void setPersonInfo(LoginBean bean) {
        if (mLoginBean != null && mLoginBean.signed == 1) {
            mySignIv.setImageDrawable(getResources().getDrawable(R.drawable.my_signed_icon));
        } else {
            mySignIv.setImageDrawable(getResources().getDrawable(R.drawable.my_sign_icon));
        }
        mUserInfo_ly.setNickNameTv(bean.nickname);
        // A null or empty city shows the fixed unknown label instead.
        if (bean.city != null && !bean.city.equals("")) {
            mineAddressTv.setText(bean.city);
        } else {
            mineAddressTv.setText("未知");
        }
        BitmapManager mbitmap = BitmapManager.get();
        signNumberDay.setText("已签到" + bean.sign_count + "天");
        mbitmap.display(myHeadIcon, bean.headimage);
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
        if (!StringUtils.isNullWithTrim(mLoginBean.lc)) {
            // lc holds hex colour digits without the leading '#'; Color.parseColor throws
            // IllegalArgumentException on text it cannot parse, and a blank lc keeps the previous
            // colour.
            mUserInfo_ly.setColor(Color.parseColor("#" + mLoginBean.lc));
        }
        mUserInfo_ly.setMedalPicture(mLoginBean.medal_pic);
        // sex 1 and 2 select the two gender icons; any other value hides the icon.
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
     * With true and a bean, shows the order counts, the coupon badge and the cart and store-follow
     * tile labels; with true and a null bean, it does nothing. With false, it hides all five
     * counters, zeroes the coupon badge and clears every tile label. The false path needs
     * initBadgeView to have run.
     */
    private void setMyCountVisibility(boolean visibility, MyCountBean bean) {
        if (visibility) {
            if (bean != null) {
                setOrderNum(bean);
                // A negative coupon count is shown as 0.
                couponNumberBadge.setBadgeNumber(bean.coupon < 0 ? 0 : bean.coupon);//优惠券
                //购物车
                if (bean.cart > 0) {
                    typeSetTabNum("mine_shopcar", true, bean.cart);

                } else {
                    typeSetTabNum("mine_shopcar", false, 0);

                }

                //店铺关注
                if (bean.collect_cm > 0 || bean.collect_out > 0) {
                    // The store-follow tile shows its label when either follow count is positive;
                    // it gets -1 rather than a number, and the adapter decides how that is drawn.
                    typeSetTabNum("mine_storeattention", true, -1);
                } else {
                    typeSetTabNum("mine_storeattention", false, 0);
                }



                // typeSetTabNum only edits the list, so the grid is told to redraw once after both
                // tiles change.
                tabAdapter.notifyDataSetChanged();
            }

        } else {
            tv_payment_num.setVisibility(View.GONE);
            tv_loadsend_num.setVisibility(View.GONE);
            tv_loadreceive_num.setVisibility(View.GONE);
            tv_endreceive_num.setVisibility(View.GONE);
            tv_cancel_num.setVisibility(View.GONE);
            couponNumberBadge.setBadgeNumber(0);
            for(int i = 0,size = tabTypeList.size();i < size;i++){
                tabTypeList.get(i).showLabel = false;
            }

            tabAdapter.notifyDataSetChanged();
        }
    }

    /**
     * Sets each of the five counters from the bean and hides any counter whose value is 0 or less.
     * With typeFlag 1 only the e-business counts are used; otherwise each shop count is added to
     * its e-business count, e.g. order1 = 2 and eorder1 = 3 show "5" for pending payment, where
     * flag 1 would show "3".
     */
    private void setOrderNum(MyCountBean bean) {
        if (bean == null) {
            return;
        }
        if (typeFlag == 1) {
            int orderNum1 = bean.eorder1;
            if (orderNum1 <= 0) {
                tv_payment_num.setVisibility(View.GONE);
            } else {
                tv_payment_num.setVisibility(View.VISIBLE);
                tv_payment_num.setText(orderNum1+"");
            }
            int orderNum2 = bean.eorder2;
            if (orderNum2 <= 0) {
                tv_loadsend_num.setVisibility(View.GONE);
            } else {
                tv_loadsend_num.setVisibility(View.VISIBLE);
                tv_loadsend_num.setText(orderNum2+"");
            }

            int orderNum3 = bean.eorder3;
            if (orderNum3 <= 0) {
                tv_loadreceive_num.setVisibility(View.GONE);
            } else {
                tv_loadreceive_num.setVisibility(View.VISIBLE);
                tv_loadreceive_num.setText(orderNum3+"");
            }

            int orderNum4 = bean.eorder4;
            if (orderNum4 <= 0) {
                tv_endreceive_num.setVisibility(View.GONE);
            } else {
                tv_endreceive_num.setVisibility(View.VISIBLE);
                tv_endreceive_num.setText(orderNum4+"");
            }

            int orderNum5 = bean.eorder5;
            if (orderNum5 <= 0) {
                tv_cancel_num.setVisibility(View.GONE);
            } else {
                tv_cancel_num.setVisibility(View.VISIBLE);
                tv_cancel_num.setText(orderNum5+"");
            }
        }else{
            int orderNum1 = bean.order1+bean.eorder1;
            if(orderNum1<=0){
                tv_payment_num.setVisibility(View.GONE);
            }else{
                tv_payment_num.setVisibility(View.VISIBLE);
                tv_payment_num.setText(orderNum1+"");
            }
           int  orderNum2 = bean.order2+bean.eorder2;
            if(orderNum2<=0){
                tv_loadsend_num.setVisibility(View.GONE);
            }else{
                tv_loadsend_num.setVisibility(View.VISIBLE);
                tv_loadsend_num.setText(orderNum2+"");
            }

            int  orderNum3 = bean.order3+bean.eorder3;
            if(orderNum3<=0){
                tv_loadreceive_num.setVisibility(View.GONE);
            }else{
                tv_loadreceive_num.setVisibility(View.VISIBLE);
                tv_loadreceive_num.setText(orderNum3+"");
            }

            int  orderNum4 = bean.order4+bean.eorder4;
            if(orderNum4<=0){
                tv_endreceive_num.setVisibility(View.GONE);
            }else{
                tv_endreceive_num.setVisibility(View.VISIBLE);
                tv_endreceive_num.setText(orderNum4+"");
            }

            int  orderNum5 = bean.order5+bean.eorder5;
            if(orderNum5<=0){
                tv_cancel_num.setVisibility(View.GONE);
            }else{
                tv_cancel_num.setVisibility(View.VISIBLE);
                tv_cancel_num.setText(orderNum5+"");
            }
        }

    }

    /**
     * Updates the first tile whose non-blank key matches without regard to case, then stops; no
     * match changes nothing. It does not notify the adapter, so callers must call
     * notifyDataSetChanged.
     */
    private void typeSetTabNum(String key,boolean showlabel,int n){
        for (int i = 0, size = tabTypeList.size(); i < size; i++) {
            if(!StringUtils.isNullWithTrim(tabTypeList.get(i).key) &&
                    tabTypeList.get(i).key.equalsIgnoreCase(key)){
                tabTypeList.get(i).showLabel = showlabel;
                tabTypeList.get(i).num = n;
                break;
            }
        }
    }
    /**
     * Page title for the points web page, set in initWidget from the configured points label.
     */
    private String myjfTitle;

    /**
     * The current login, or null when signed out. It is replaced on resume, by the login broadcast
     * and by login callbacks, and changed in place by the count reply before being saved back.
     */
    private LoginBean mLoginBean;

    /**
     * The latest count reply, or null until one arrives; used for counters, prize and store-follow
     * counts.
     */
    private MyCountBean myCountBean;

    /**
     * Builds share data from the home result's about section, with share type 601 and empty share
     * and user ids; it returns null when that section is missing.
     */
    private ShareObj getShareObj() {
        ShareObj mShareObj = null;
        AppAboutEntity appAboutEntity = BaseApplication.getInstance().getHomeResult().getAbout();
        if (appAboutEntity != null) {
            mShareObj = new ShareObj();
            String shareImgUrl = appAboutEntity.logoImageUrl;
            mShareObj.setTitle(getString(R.string.app_name));
            mShareObj.setContent(appAboutEntity.share_content);
            mShareObj.setImgUrl(shareImgUrl);
            mShareObj.setShareType(601);
            mShareObj.setShareId("");
            mShareObj.setUserId("");
            mShareObj.setShareUrl(appAboutEntity.share_url);
        }
        return mShareObj;
    }

    private void showMenuDialog(View view) {
        // The menu callback returns false for every item, and the share data set below may be
        // null.
        TopNavMenuWindow mainMenuWindow = new TopNavMenuWindow((BaseActivity) mActivity, null, new MenuItemClickCallBack() {
            @Override
            public boolean onCallBack(OMenuItem menuItem, int whichItemClick) {
                return false;
            }
        });
        ShareObj mShareObj = getShareObj();
        mainMenuWindow.setmShareObj(mShareObj);
        mainMenuWindow.showPopupwindow(view);
    }

    /**
     * Restarts the float after onStop; start() plays again from the first keyframe.
     */
    @Override
    public void onStart() {
        super.onStart();
        if(mTranslationY != null){
            mTranslationY.start();
        }
    }

    @Override
    public void onStop() {
        super.onStop();
        if (mTranslationY != null && mTranslationY.isRunning()) {
            // Animator.pause exists only from API 19, so on older versions the animation keeps
            // running while stopped.
            if(Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) mTranslationY.pause();
        }
    }
    /**
     * Unbinds the views and ends the float animator when the view is destroyed.
     */
    @Override
    public void onDestroyView() {
        super.onDestroyView();
        mUnbinder.unbind();
        mTranslationY.end();
    }
}
