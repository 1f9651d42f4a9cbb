/*
 * Shows the signed-in user's account screen: a header with avatar, level progress and sign-in
 * state, a row of balance and coupon counters, order-state badges, a grid of shortcut entries, a
 * VIP strip and a pending-upload indicator. initWidget lays out the views once, and onResume and
 * onHiddenChanged then request fresh counts and the takeaway quick order while the page is
 * visible. dispatchNetResponse copies the count reply into the cached LoginBean, saves it and
 * redraws the header, counters and grid. A local broadcast receiver redraws after login changes
 * and upload progress. Most click paths go through LoginActivity.navigateNeedLogin, so a
 * logged-out user is sent to log in before the target screen opens.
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
 * Extends BaseFragment and overrides its hooks inflaterView, initWidget, registerBroadcast,
 * unRegisterBroadcast and dispatchNetResponse. View fields are injected by ButterKnife in
 * inflaterView and are valid only between that call and onDestroyView.
 */
public class IndexMine4Fragment extends BaseFragment {
    /**
     * Binding returned by ButterKnife.bind in inflaterView and released in onDestroyView.
     */
    private Unbinder unbinder;
    @BindView(R.id.my_head_img)
    CircleImageView myHeadIcon;
    @BindView(R.id.set_ly)
    RelativeLayout headParentLayout;
    @BindView(R.id.set_ly_main)
    RelativeLayout headParentMainLayout;
    @BindView(R.id.my_head_iv_bg)
    ImageView headParentBgIv;
    @BindView(R.id.setting_iv)
    ImageView settingIv;
    @BindView(R.id.mine_vip_root_ll)
    LinearLayout vipRootLl;
    @BindView(R.id.is_login_iv)
    TextView isLoginTv;
    @BindView(R.id.my_sign_iv)
    ImageView mySignIv;
    @BindView(R.id.sign_number_day)
    TextView signNumberDay;
    @BindView(R.id.my_mine_jy_progressbar)
    ProgressBar mineJyProgressbar;
    @BindView(R.id.my_mine_jy_tv)
    TextView mineJyLabel;
    @BindView(R.id.jf_hint_tv)
    TextView jifHintTv;

    @BindView(R.id.message_iv)
    ImageView messageIv;

    @BindView(R.id.mine_info_ly)
    UserPerInfoView mUserInfo_ly;
    @BindView(R.id.myhead_img_sex)
    ImageView sexImg;
    @BindView(R.id.login_info_layout)
    LinearLayout loginLayout;
    /**
     * Cached user read from mUserPreference under "APP_USER_KEY"; null means logged out. It is
     * reloaded in initWidget, onResume and the login broadcast, replaced by several login
     * callbacks, and updated in place by the count reply.
     */
    private LoginBean mLoginBean;

    @BindView(R.id.sex_label)
    TextView mineAddressTv;
    @BindView(R.id.jine_tv)
    TextView amountTv;

    @BindView(R.id.jf_tv)
    TextView jfTv;

    @BindView(R.id.yh_tv)
    TextView couponTv;

    @BindView(R.id.jf_jf_ll)
    View jfLL;

    @BindView(R.id.btn_jy)
    Button leftShortMsgNum;

    @BindView(R.id.tab_layout)
    TabLayout tabLayout;

    @BindView(R.id.mine_fav_ly)
    View mineFavLy;

    @BindView(R.id.mine_upload_layout)
    RelativeLayout uploadLayout;

    @BindView(R.id.mine_upload_iv)
    ImageView uploadIcon;

    @BindView(R.id.viewPager)
    ViewPager viewPager;

    @BindView(R.id.mine_vip)
    LinearLayout mineVip;

    @BindView(R.id.vip_state_tv)
    TextView vipStateTv;

    /**
     * Last count reply. It stays null until the first "500" reply, which is why setOrderNum and
     * the bundles built in tabTypeJump check it before use.
     */
    private MyCountBean myCountBean;

    /**
     * Bobbing animation of the sign-in icon. initWidget creates and starts it, onStart restarts
     * it, onStop pauses it and onDestroyView ends it.
     */
    private ObjectAnimator mTranslationY;

    /**
     * Title for the points web page opened from jf_item, built in initWidget from the configured
     * label.
     */
    private String myjfTitle;

    /**
     * Starts true so the first onResume fetches data. onHiddenChanged keeps it in step with hidden
     * state so onResume skips network calls while the fragment is hidden.
     */
    private boolean pageIsVisible = true;

    //外卖快速自提订单控件
    @BindView(R.id.takeaway_order_quick_view)
    TakeawayOrderQuickView takeawayOrderQuickView;

    /**
     * Set to true when the tab at position 0 is selected.
     */
    private boolean isTakeaway=true;

    /**
     * Badge views inside the order-state page. They are assigned in initBadgeView, so they are
     * null until addTabFragment has run, and setOrderNum and the logged-out branch of
     * setMyCountVisibility dereference them.
     */
    private TextView tv_payment_num;
    private TextView tv_loadsend_num;
    private TextView tv_loadreceive_num;
    private TextView tv_endreceive_num;
    private TextView tv_cancel_num;

    /**
     * Adapter of the centre grid, created in initCentreTab; the count and refresh paths call
     * notifyDataSetChanged on it after changing tabTypeList entries.
     */
    private MineTab1Adapter tabAdapter;

    /**
     * Entries of the centre grid in display order. Their key strings are what tabTypeJump,
     * typeSetTabNum and refreshList match on, so a renamed key must change in all of them.
     */
    private List<MineTabTypeEntity> tabTypeList;

    @BindView(R.id.gv_centre) MyGridView centreGv;

    /**
     * Created in registerBroadcast; unRegisterBroadcast reuses the same instance to remove the
     * receiver.
     */
    private LocalBroadcastManager mBroadcastManager;

    /**
     * Receives the two actions registered in registerBroadcast and updates the header for login
     * changes or the upload indicator for upload-task events.
     */
    private BroadcastReceiver mLoginChangeBroadCast = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            String action = intent.getAction();
            // Login state changed: re-read the stored user instead of trusting the intent, then
            // redraw either the logged-in header or the logged-out placeholders.
            if ("csl.loginchangstate.broadcast".equals(action)) {
                mLoginBean = (LoginBean) mUserPreference.getObject("APP_USER_KEY");
                if (mLoginBean != null) {
                    loginLayout.setVisibility(View.VISIBLE);
                    isLoginTv.setVisibility(View.GONE);
                    setPersonInfo(mLoginBean);
                }else{
                    loginLayout.setVisibility(View.GONE);
                    isLoginTv.setVisibility(View.VISIBLE);
                    myHeadIcon.setImageDrawable(MineModeResUtils.getInstance().getHeadDefaultIcon());
                    // Passing false resets balance, points and coupon to "--", hides order badges
                    // and clears grid labels; the null count object is not read on this path.
                    setMyCountVisibility(false, null);
                    // Clears the takeaway quick-order view so a previous user's order is not left
                    // on screen.
                    takeawayOrderQuickView.setData(null);
                }

                // Signed state comes from the freshly loaded bean; a null bean shows the unsigned
                // icon.
                if (mLoginBean != null && mLoginBean.signed == 1) {
                    mySignIv.setImageDrawable(getResources().getDrawable(R.drawable.my_signed_icon));
                } else {
                    mySignIv.setImageDrawable(getResources().getDrawable(R.drawable.my_sign_icon));
                }

                // Re-evaluated because the VIP text depends on the supercoupon field of whichever
                // user is now stored.
                initVip();
            } else if ("com.melritra.zailuliang.UploadImgService.ACTION_UPLOAD_TASK".equals(action)) {
                // Upload event: only an item whose status equals 2 causes the pending-task count
                // for that item's user to be queried again.
                UploadItem en = (UploadItem) intent.getSerializableExtra("com.melritra.zailuliang.UploadImgService.ACTION_UPLOAD_TASK_DATA");
                if (en.getStatus() == 2) {
                    initUploadTaskView(en.getUserId());
                }
            }
        }
    };

    /**
     * Factory that stores flag in the arguments; initWidget copies it into typeFlag, which picks
     * the order screens and the badge arithmetic.
     */
    public static IndexMine4Fragment getInstance(int flag) {
        Bundle bundle = new Bundle();
        bundle.putInt("flag", flag);
        IndexMine4Fragment indexMineFragment = new IndexMine4Fragment();
        indexMineFragment.setArguments(bundle);
        return indexMineFragment;
    }

    /**
     * Factory with no arguments, so typeFlag keeps its default of 0.
     */
    public static IndexMine4Fragment getInstance() {
       return new IndexMine4Fragment();
    }
    /**
     * Order mode. At 0, order taps open OrderListActivity; any other value opens
     * EBussinessOrderListActivity. setOrderNum shows only the eorder counts when this is exactly 1
     * and sums order and eorder counts otherwise.
     */
    private int typeFlag = 0;

    @Override
    protected View inflaterView(LayoutInflater inflater, ViewGroup container,
                                Bundle savedInstanceState) {
        // Inflates the layout without attaching it and binds the annotated fields to it; every
        // @BindView field depends on this call.
        View view = inflater.inflate(R.layout.csl_activity_tab_mine4, container, false);
        unbinder = ButterKnife.bind(this, view);
        return view;
    }

    @Override
    protected void initWidget(View parentView) {
        OLog.e("==========mine============4=========");
        super.initWidget(parentView);

        // In review mode the message entry and the points block are hidden.
        if(ConfigTypeUtils.getReview()){
            messageIv.setVisibility(View.GONE);
            jfLL.setVisibility(View.GONE);
        }

        // Without arguments typeFlag stays 0.
        if (getArguments() != null) {
            typeFlag = getArguments().getInt("flag");
        }

        initImageDrawable();
        // Must be loaded before the sign icon, header and setPersonInfo calls below, which all
        // read mLoginBean.
        mLoginBean = (LoginBean) mUserPreference.getObject("APP_USER_KEY");

        // Status bar height is added only when the skin draws under the status bar; otherwise the
        // main header gets no extra height.
        int statusHeight = 0;
        if (SkinUtils.getInstance().isSetStatusBar()) {
            statusHeight = DensityUtils.getStatusHeight(mContext);
        }

        ViewGroup.LayoutParams headPar = headParentLayout.getLayoutParams();
        // Header height keeps a 750:300 ratio to screen width, multiplied before dividing to keep
        // integer precision: a 1080 px wide screen gives 1080 * 300 / 750 = 432 px.
        headPar.height = (BaseApplication.mScreenW * 300 / 750);

        ViewGroup.LayoutParams mainPar = headParentMainLayout.getLayoutParams();
        // Same height plus the status bar, so with a 72 px status bar the outer layout is 432 + 72
        // = 504 px and the header content stays below the bar.
        mainPar.height = (BaseApplication.mScreenW * 300 / 750 + statusHeight);
        myjfTitle = "我的" + ConfigTypeUtils.getLabelJIfenType();

        if (mLoginBean != null && mLoginBean.signed == 1) {
            mySignIv.setImageDrawable(getResources().getDrawable(R.drawable.my_signed_icon));
        } else {
            mySignIv.setImageDrawable(getResources().getDrawable(R.drawable.my_sign_icon));
        }

        jifHintTv.setText(ConfigTypeUtils.getLabelJIfenType());

        // Keyframes from the current offset go 10 px up, back, and 10 px down over 3000 ms;
        // REVERSE with INFINITE repeat makes the icon swing back and forth until paused or ended.
        float y = mySignIv.getTranslationY();
        mTranslationY = ObjectAnimator.ofFloat(mySignIv, "translationY",
                y, y - 10, y, y + 10);
        mTranslationY.setDuration(3000).setRepeatCount(ObjectAnimator.INFINITE);
        mTranslationY.setRepeatMode(ValueAnimator.REVERSE);
        mTranslationY.start();

        // Chooses between the user info block and the login prompt; only the logged-in branch
        // fills name, level and avatar.
        if (mLoginBean != null) {
            loginLayout.setVisibility(View.VISIBLE);
            isLoginTv.setVisibility(View.GONE);
            setPersonInfo(mLoginBean);
        }else{
            isLoginTv.setVisibility(View.VISIBLE);
            loginLayout.setVisibility( View.GONE);
        }

        /*****vip会员*******/
        int radius= 8;
        // Corner radius of 8 dp converted to pixels, e.g. 24 px at density 3, and passed for all
        // four corners of the gradient background.
        radius= DensityUtils.dip2px(mContext,radius);
        int mStartColor = Color.parseColor("#FFEEC3");
        int mEndColor = Color.parseColor("#F5DCB3");
        GradientDrawable drawable = GradientDrawableUtils.getRectangleShapDrawable(mStartColor,mEndColor,radius,radius,radius,radius);
        vipRootLl.setBackground(drawable);

        // Order matters: initCentreTab creates tabAdapter and tabTypeList and addTabFragment
        // assigns the badge views, both of which the count reply and logged-out reset use.
        initCentreTab();
        initVip();
        addTabFragment();
    }

    /**
     * Builds a one-page ViewPager holding the order-state layout, with a TabLayout linked to it
     * but hidden.
     */
    private void addTabFragment() {
        List<View> listViews = new ArrayList<>();
        final View view1 = LayoutInflater.from(mContext).inflate(R.layout.layout_mine_order_state, null);
        listViews.add(view1);

        // Binds badge views and click listeners on the page before it goes into the adapter.
        initBadgeView(view1);

        EbussinessViewPagerAdapter mViewPagerAdapter = new EbussinessViewPagerAdapter(listViews);
        viewPager.setAdapter(mViewPagerAdapter);
        viewPager.setCurrentItem(0);
        // Keeps up to two pages on each side alive; with a single page this has no further effect.
        viewPager.setOffscreenPageLimit(2);

        // setupWithViewPager creates one tab per adapter page; the layout is then hidden, so tab
        // clicks are not reachable in the shown layout.
        tabLayout.setupWithViewPager(viewPager);
        tabLayout.setVisibility(View.GONE);

        for (int i = 0; i < tabLayout.getTabCount(); i++) {
            TabLayout.Tab tab = tabLayout.getTabAt(i);
            if (tab != null) {
                View tabItemView = LayoutInflater.from(mContext).inflate(R.layout.layout_mine_order_state_tab_title, null);
                TextView tabTv = (TextView) tabItemView.findViewById(R.id.tv_title);
                // Only the first tab gets a title and the theme colour; other tabs would keep an
                // empty title view.
                if(i==0){
                    tabTv.setText("外卖");
                    tabTv.setTextColor(SkinUtils.getInstance().getThemeColor());
                }
                tab.setCustomView(tabItemView);
            }
        }

        // Selected tab text turns to color_ff5000 and unselected turns gray; selecting position 0
        // runs initBadgeView again, which re-finds the badge views and re-applies the last counts.
        tabLayout.addOnTabSelectedListener(new TabLayout.OnTabSelectedListener() {
            @Override
            public void onTabSelected(TabLayout.Tab tab) {
                View tabItemView = tab.getCustomView();
                TextView tabTv = (TextView) tabItemView.findViewById(R.id.tv_title);
                tabTv.setTextColor(getResources().getColor(R.color.color_ff5000));
                if (tab.getPosition() == 0) {
                    isTakeaway=true;
                    initBadgeView(view1);
                }
            }

            @Override
            public void onTabUnselected(TabLayout.Tab tab) {
                View tabItemView = tab.getCustomView();
                TextView tabTv = (TextView) tabItemView.findViewById(R.id.tv_title);
                tabTv.setTextColor(getResources().getColor(R.color.gray_8d));
            }

            @Override
            public void onTabReselected(TabLayout.Tab tab) {
            }
        });
    }

    /**
     * Looks up the five badge counters and five item rows in the page and gives each row its own
     * listener instance. It ends with setOrderNum, which returns at once while no count reply has
     * arrived.
     */
    private void  initBadgeView(View view){
        tv_payment_num = (TextView) view.findViewById(R.id.tv_payment_num);
        tv_loadsend_num = (TextView) view.findViewById(R.id.tv_loadsend_num);
        tv_loadreceive_num = (TextView) view.findViewById(R.id.tv_loadreceive_num);
        tv_endreceive_num = (TextView) view.findViewById(R.id.tv_endreceive_num);
        tv_cancel_num = (TextView) view.findViewById(R.id.tv_cancel_num);
        view.findViewById(R.id.tv_payment_item).setOnClickListener(new OnOrderClcikListenerImpl());
        view.findViewById(R.id.tv_loadsend_item).setOnClickListener(new OnOrderClcikListenerImpl());
        view.findViewById(R.id.tv_loadreceive_item).setOnClickListener(new OnOrderClcikListenerImpl());
        view.findViewById(R.id.tv_endreceive_item).setOnClickListener(new OnOrderClcikListenerImpl());
        view.findViewById(R.id.tv_cancel_item).setOnClickListener(new OnOrderClcikListenerImpl());

        setOrderNum(myCountBean);
    }

    /**
     * Maps each of the five order-state rows to an order list. With typeFlag 0 it passes the
     * matching ProductOrderStatus type; otherwise it passes the fixed codes 1, 2, 5, 6 and 8 to
     * the e-business list, in the same row order.
     */
    private final class OnOrderClcikListenerImpl implements View.OnClickListener{

        @Override
        public final void onClick(View view) {
            switch (view.getId()) {
                case R.id.tv_payment_item:
                    if(typeFlag==0){
                        toOrderIntent(ProductOrderStatus.ToBePay.getType());
                    }else{
                        toEbussinessOrderIntent(1);
                    }
                    break;
                case R.id.tv_loadsend_item:
                    if(typeFlag==0){
                        toOrderIntent(ProductOrderStatus.ToBeSend.getType());
                    }else{
                        toEbussinessOrderIntent(2);
                    }

                    break;
                case R.id.tv_loadreceive_item:
                    if(typeFlag==0){
                        toOrderIntent(ProductOrderStatus.TobeReceiver.getType());
                    }else{
                        toEbussinessOrderIntent(5);
                    }

                    break;
                case R.id.tv_endreceive_item:
                    if(typeFlag==0){
                        toOrderIntent(ProductOrderStatus.Finish.getType());
                    }else{
                        toEbussinessOrderIntent(6);
                    }
                    break;
                case R.id.tv_cancel_item:
                    if(typeFlag==0){
                        toOrderIntent(ProductOrderStatus.Cancel.getType());
                    }else{
                        toEbussinessOrderIntent(8);
                    }

                    break;
                default:
                    break;
            }
        }
    }

    /**
     * Shows the VIP strip only when the super-VIP flag is 1. Its text shows the privilege label
     * when the user has supercoupon 1 and the join label otherwise, including when logged out.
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
     * Applies the avatar placeholder, header background and settings icon from MineModeResUtils;
     * the avatar is replaced later by setPersonInfo when a user exists.
     */
    private void initImageDrawable() {
        myHeadIcon.setImageDrawable(MineModeResUtils.getInstance().getHeadDefaultIcon());
        headParentBgIv.setImageDrawable(MineModeResUtils.getInstance().getHeadBgIcon());
        settingIv.setImageDrawable(MineModeResUtils.getInstance().getSettingIcon());
    }

    /**
     * Each resume re-reads the stored user, refreshes the upload indicator, and when the page is
     * visible requests counts and the takeaway quick order.
     */
    @Override
    public void onResume() {
        super.onResume();
        mLoginBean = (LoginBean) mUserPreference.getObject("APP_USER_KEY");
        if (mLoginBean != null) {
            initUploadTaskView(mLoginBean.id);
        }

        if (pageIsVisible) {
            getMyCountThread();
            takwawayQuickOutorder();
        }
    }

    /**
     * Showing the fragment again triggers the same two requests as onResume; hiding it only clears
     * pageIsVisible.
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
     * 初始化中间Tab布局
     */
    private void initCentreTab() {

        if(ConfigTypeUtils.getReview()){
            mineFavLy.setVisibility(View.GONE);
        }else{
            mineFavLy.setVisibility(View.VISIBLE);
        }

        // Grid entries are rebuilt on each call and depend on config: with the battery and
        // one-yuan flags at 1 and review off there are 14 entries, and with both flags off and
        // review on there are 11.
        tabTypeList = new ArrayList<>();

        MineTabTypeEntity type_shopcar=new MineTabTypeEntity();
        type_shopcar.typeName=getString(R.string.fragment_mine_shopcart_str1);
        type_shopcar.key= "mine_shopcar";
        tabTypeList.add(type_shopcar);

        if (ConfigTypeUtils.getBatteryFlag() == 1) {
            MineTabTypeEntity type_battery=new MineTabTypeEntity();
            type_battery.typeName=getString(R.string.fragment_mine_battery_str);
            type_battery.key="mine_battery";
            tabTypeList.add(type_battery);
        }

        MineTabTypeEntity type_information=new MineTabTypeEntity();
        type_information.typeName=getString(R.string.fragment_mine_information_str);
        type_information.key="mine_information";
        tabTypeList.add(type_information);

        MineTabTypeEntity type_collection=new MineTabTypeEntity();
        type_collection.typeName=getString(R.string.fragment_mine_collection_str1);
        type_collection.key="mine_collect";
        tabTypeList.add(type_collection);

        if(!ConfigTypeUtils.getReview()) {
            MineTabTypeEntity type_forum=new MineTabTypeEntity();
            // Two industry ids replace the forum entry label with fixed text; all others use the
            // string resource.
            if(Constant.INDUSTRY_ID==805){
                type_forum.typeName="生活信息";
            }else if(Constant.INDUSTRY_ID==351){
                type_forum.typeName="我的信息";
            }else{
                type_forum.typeName=getString(R.string.title_index_forum);
            }
            type_forum.key="mine_forum";
            tabTypeList.add(type_forum);
        }
        //入驻商家
        MineTabTypeEntity type_store=new MineTabTypeEntity();
        type_store.typeName=getString(R.string.fragment_mine_store_enter_str);
        type_store.key="mine_bussinessadd";
        tabTypeList.add(type_store);
        //客服
        MineTabTypeEntity type_service=new MineTabTypeEntity();
        type_service.typeName=getString(R.string.fragment_mine_kefu_str1);
        type_service.key="mine_service";
        tabTypeList.add(type_service);
        //投诉建议
        MineTabTypeEntity type_about=new MineTabTypeEntity();
        type_about.typeName=getString(R.string.more_feedback);
        type_about.key="mine_about";
        tabTypeList.add(type_about);
        if (ConfigTypeUtils.getOneYuanFlag() == 1) {
            //一元购物
            MineTabTypeEntity type_prize=new MineTabTypeEntity();
            type_prize.typeName=getString(R.string.fragment_mine_onebuy_str1);
            type_prize.key="mine_prize";
            tabTypeList.add(type_prize);
        }
        //邀请有奖
        MineTabTypeEntity type_comment=new MineTabTypeEntity();
        type_comment.typeName=getString(R.string.new_my_invite_prize);
        type_comment.key="mine_invate";
        tabTypeList.add(type_comment);

        //我的关注
        MineTabTypeEntity type_storeattention=new MineTabTypeEntity();
        type_storeattention.typeName=getString(R.string.fragment_mine_store_attention_str);
        type_storeattention.key="mine_storeattention";
        tabTypeList.add(type_storeattention);

        MineTabTypeEntity type_game=new MineTabTypeEntity();
        type_game.typeName=getString(R.string.new_my_comment);
        type_game.key="mine_comment";
        tabTypeList.add(type_game);
        MineTabTypeEntity type_address=new MineTabTypeEntity();
        type_address.typeName=getString(R.string.new_my_address);
        type_address.key="mine_address";
        tabTypeList.add(type_address);

        MineTabTypeEntity type_tracks=new MineTabTypeEntity();
        type_tracks.typeName=getString(R.string.new_my_stacks);
        type_tracks.key="mine_tracks";
        tabTypeList.add(type_tracks);
        // Cell width is a quarter of the screen width minus 20 dp, e.g. (1080 - 60) / 4 = 255 px
        // at density 3.
        int itemW=(BaseApplication.mScreenW-DensityUtils.dip2px(mContext,20))/4;
        tabAdapter=new MineTab1Adapter(centreGv,tabTypeList,itemW);
        centreGv.setAdapter(tabAdapter);
        tabAdapter.setCallBack(new ItemClickCallBack() {

            @Override
            public void onCallBack(View v, Object data, int position) {
                // The clicked position is used as an index into tabTypeList, so the grid must show
                // entries in list order.
                tabTypeJump(tabTypeList.get(position));
            }
        });
    }

    /**
     * Handles clicks by view id. Ids not listed fall to default and do nothing.
     */
    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.message_iv:
                // CLEAR_TOP together with NEW_TASK returns to MainActivity with the go_home extra
                // 1011 instead of stacking another copy.
                Intent intent = new Intent(mContext, MainActivity.class);
                intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                intent.putExtra("go_home", 1011);
                mContext.startActivity(intent);
                break;
            case R.id.mine_vip:
                IntentUtils.showVipActivity(mContext);
                break;
            case R.id.my_sign_iv:
                // After login, opens the sign-in web page with a URL built from the app id and
                // user id; the callback stores the returned user first because the URL reads
                // mLoginBean.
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
            // Wallet screen opens only after login; the returned user is not stored here.
            case R.id.amount_item:
                LoginActivity.navigateNeedLogin(mContext, new LoginCallBack() {

                    @Override
                    public void onLogin(LoginBean loginBean) {
                        IntentUtils.showActivity(mContext, MyMoneyActivity.class);
                    }
                });
                break;
            case R.id.jf_item:
                LoginActivity.navigateNeedLogin(mContext, new LoginCallBack() {
                    @Override
                    public void onLogin(LoginBean loginBean) {
                        mLoginBean = loginBean;
                        Bundle bundle = new Bundle();
                        // Same pattern as the sign-in page but with the points URL and myjfTitle
                        // as the page name.
                        bundle.putString("uri_key", WebSiteUtils.getMyJifenSite(AppConfig.PUBLIC_APPID, mLoginBean.id));
                        bundle.putString("name", myjfTitle);
                        bundle.putBoolean("shareflag", false);
                        IntentUtils.showActivity(mContext, WebViewActivity.class, bundle);
                    }
                });
                break;

            case R.id.coupon_item://我的券包
                LoginActivity.navigateNeedLogin(mContext, new LoginCallBack() {

                    @Override
                    public void onLogin(LoginBean loginBean) {
                        IntentUtils.showActivity(mContext, MineCouponActivity.class);
                    }
                });
                break;
            // Both the info block and the avatar open the profile settings. isLogin starts the
            // login flow and returns false when no user is cached, the network check returns early
            // when offline, and review mode blocks the screen.
            case R.id.login_info_layout:
            case R.id.my_head_img:// 进入个人资料
                if (!isLogin()) {
                    return;
                }
                if (!isNetwork()) {
                    return;
                }

                if(!ConfigTypeUtils.getReview()){
                    IntentUtils.showActivity(mContext, MineSelfSettingActivity.class);
                }
                break;
            case R.id.setting_iv:// 设置
                IntentUtils.showActivity(mContext, MoreActivity.class);
                break;
            case R.id.upload_ly:
                IntentUtils.showActivity(mContext, TaskListActivity.class);
                break;
            default:
                break;
        }
    }


    /**
     * Routes a grid entry by case-insensitive key match in an else-if chain. A null entry or blank
     * display name is ignored, as is a key with no branch.
     */
    private void tabTypeJump(MineTabTypeEntity mineTabTypeEntity) {
        if (mineTabTypeEntity == null||StringUtils.isNullWithTrim(mineTabTypeEntity.typeName)) {
            return;
        }
        if (mineTabTypeEntity.key.equalsIgnoreCase("mine_tracks")) {// 我的足迹
            LoginActivity.navigateNeedLogin(mContext, new LoginCallBack() {
                @Override
                public void onLogin(LoginBean loginBean) {
                    IntentUtils.showActivity(mContext, MyTracksActivity.class);
                }
            });
        } else if (mineTabTypeEntity.key.equalsIgnoreCase("mine_shopcar")) {// 购物车
            LoginActivity.navigateNeedLogin(mContext, new LoginCallBack() {

                @Override
                public void onLogin(LoginBean loginBean) {
                    mLoginBean = loginBean;
                    CartActivity.launcher(mContext, mLoginBean.id);
                }
            });
        } else if (mineTabTypeEntity.key.equalsIgnoreCase("mine_storeattention")) {// 我的关注
            LoginActivity.navigateNeedLogin(mContext, new LoginCallBack() {

                @Override
                public void onLogin(LoginBean loginBean) {
                    Bundle bundle = new Bundle();
                    // The attention count is passed only when a count reply has arrived; otherwise
                    // the bundle goes out empty.
                    if (myCountBean != null) {
                        bundle.putInt("count_number", myCountBean.collect_cm);
                    }
                    IntentUtils.showActivity(mContext, ShopAttentionActivity.class, bundle);
                }
            });
        } else if (mineTabTypeEntity.key.equalsIgnoreCase("mine_battery")) {
            //我的电池
            BatteryMainActivity.start(mContext);
        } else if (mineTabTypeEntity.key.equalsIgnoreCase("mine_information")) {
            //我的信息
            LoginActivity.navigateNeedLogin(mContext, new LoginCallBack() {

                @Override
                public void onLogin(LoginBean loginBean) {
                    IntentUtils.showActivity(mContext, InformationMyReleaseActivity.class);
                }
            });
        } else if (mineTabTypeEntity.key.equalsIgnoreCase("mine_collect")) {//我的收藏
            LoginActivity.navigateNeedLogin(mContext, new LoginCallBack() {

                @Override
                public void onLogin(LoginBean loginBean) {
                    IntentUtils.showActivity(mContext, MineCollectActivity.class);
                }
            });
        } else if (mineTabTypeEntity.key.equalsIgnoreCase("mine_forum")) {//我的论坛
            LoginActivity.navigateNeedLogin(mContext, new LoginCallBack() {

                @Override
                public void onLogin(LoginBean loginBean) {

                    // The forum entry opens the profile settings screen after login, and not at
                    // all in review mode.
                    if(!ConfigTypeUtils.getReview()){
                        IntentUtils.showActivity(mContext, MineSelfSettingActivity.class);
                    }

                }
            });
        } else if (mineTabTypeEntity.key.equalsIgnoreCase("mine_bussinessadd")) {//入住商家
            LoginActivity.navigateNeedLogin(mContext, new LoginCallBack() {

                @Override
                public void onLogin(LoginBean loginBean) {
                    Bundle bundle = new Bundle();
                    // Falls back to user id "0" when the callback gives no user; the page is
                    // opened with sharing enabled.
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
        } else if (mineTabTypeEntity.key.equalsIgnoreCase("mine_service")) {//客服
            // Opens customer service with the fixed argument "0" and no login.
            KeFuActivity.launcher(mContext,"0");
        } else if (mineTabTypeEntity.key.equalsIgnoreCase("mine_about")) {//投诉建议
            LoginActivity.navigateNeedLogin(mContext, new LoginCallBack() {

                @Override
                public void onLogin(LoginBean loginBean) {
                    IntentUtils.showActivity(mContext, FeedBackActivity.class);
                }
            });
        } else if (mineTabTypeEntity.key.equalsIgnoreCase("mine_prize")) {// 一元大奖
            LoginActivity.navigateNeedLogin(mContext, new LoginCallBack() {

                @Override
                public void onLogin(LoginBean loginBean) {
                    Bundle bundle=new Bundle();
                    // The win count is attached only when counts are loaded.
                    if (myCountBean != null) {
                        bundle.putInt("win_count_number", myCountBean.oneyuan);
                    }

                    IntentUtils.showActivity(mContext, MyOneShoppingActivity.class,bundle);
                }
            });
        } else if (mineTabTypeEntity.key.equalsIgnoreCase("mine_invate")) {// 邀约 - 邀请大奖
            LoginActivity.navigateNeedLogin(mContext, new LoginCallBack() {

                @Override
                public void onLogin(LoginBean loginBean) {
                    IntentUtils.showActivity(mContext, InviteAwardsActivity.class);
                }
            });
        } else if (mineTabTypeEntity.key.equalsIgnoreCase("mine_comment")) {// 我的评论
            LoginActivity.navigateNeedLogin(mContext, new LoginCallBack() {

                @Override
                public void onLogin(LoginBean loginBean) {
                    IntentUtils.showActivity(mContext, EvaluateActivity.class);
                }

            });
        } else if (mineTabTypeEntity.key.equalsIgnoreCase("mine_address")) {// 收货地址
            LoginActivity.navigateNeedLogin(mContext, new LoginCallBack() {

                @Override
                public void onLogin(LoginBean loginBean) {
                    IntentUtils.showActivity(mContext, EBussinessAddressListActivity.class);
                }

            });
        }else if (mineTabTypeEntity.key.equalsIgnoreCase("mine_game")) {
            IntentUtils.launcherGameActivity(mContext);
        }
    }

    /**
     * Opens the standard order list filtered by flag after login; flag is final so the anonymous
     * callback can capture it.
     */
    private void toOrderIntent(final int flag) {
        LoginActivity.navigateNeedLogin(mContext, new LoginCallBack() {
            @Override
            public void onLogin(LoginBean loginBean) {
                OrderListActivity.lanuchActivity(mContext, flag);
            }
        });
    }

    /**
     * Same login gate but opens the e-business order list with one of the fixed status codes.
     */
    private void toEbussinessOrderIntent(final int flag) {
        LoginActivity.navigateNeedLogin(mContext, new LoginCallBack() {
            @Override
            public void onLogin(LoginBean loginBean) {
                EBussinessOrderListActivity.launcher(mContext, flag);
            }
        });
    }

    /**
     * Returns true only when a user is already cached. Otherwise it starts the login flow, returns
     * false at once, and stores the user later from the callback without resuming the original
     * action.
     */
    private boolean isLogin() {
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

    @Override
    protected void unRegisterBroadcast() {
        // Uses the manager from registerBroadcast, so it relies on registerBroadcast having run
        // first.
        mBroadcastManager.unregisterReceiver(mLoginChangeBroadCast);
    }

    @Override
    protected void registerBroadcast() {
        // Local broadcasts reach only receivers in this app process. Both actions go to the same
        // receiver, which tells them apart by action string.
        mBroadcastManager = LocalBroadcastManager.getInstance(mContext);
        IntentFilter intentFilter = new IntentFilter();
        intentFilter.addAction("csl.loginchangstate.broadcast");
        intentFilter.addAction("com.melritra.zailuliang.UploadImgService.ACTION_UPLOAD_TASK");

        mBroadcastManager.registerReceiver(mLoginChangeBroadCast, intentFilter);
    }

    /**
     * Shows the upload row and runs its frame animation when the user has tasks returned by
     * queryUnTaskWithTaskByUser, and stops and hides it when the list is null or empty. A blank
     * user id skips the query. The casts require the icon's drawable to be an AnimationDrawable.
     */
    private void initUploadTaskView(String userId) {
        if (StringUtils.isNullWithTrim(userId)) {
            return;
        }
        List<TaskInfoEntity> datas = TaskInfoDB.getInstance(mContext).queryUnTaskWithTaskByUser(userId);

        if (datas == null || datas.isEmpty()) {
            ((AnimationDrawable) uploadIcon.getDrawable()).stop();
            uploadLayout.setVisibility(View.GONE);
        } else {
            uploadLayout.setVisibility(View.VISIBLE);
            ((AnimationDrawable) uploadIcon.getDrawable()).start();
        }
    }

    /**
     * Skipped when detached, since there is no activity, or when hosted in EBussinessMainActivity.
     * Otherwise it asks for the quick order by the stored id, passing this fragment and the view
     * to the helper.
     */
    private void takwawayQuickOutorder(){
        if(getActivity()==null){
            return;
        }
        if(getActivity() instanceof  EBussinessMainActivity){
            return;
        }
        TakeAwayRequestHelper.takwawayQuickOutorder(this,mUserPreference.getTakwawayQuickId(),takeawayOrderQuickView);
    }

    /**
     * Requests counts only for a cached user; logged out, nothing is sent and the counters keep
     * their current text.
     */
    private void getMyCountThread() {
        if (mLoginBean != null) {
            MineRemoteRequestHelper.getMyCount(this, mLoginBean.id);
        }
    }

    /**
     * Dispatches replies first by errorCode and then by action string; only "500" actions change
     * state here.
     */
    @Override
    protected void dispatchNetResponse(String action, int errorCode,
                                       String errorMessage, Object responseObj) {
        switch (errorCode) {
            case 20481:
                if ("500".equals(action)) {
                    // The reply is kept even when logged out so later grid jumps can read its
                    // counts, but the counters then show the "--" placeholders.
                    myCountBean = (MyCountBean) responseObj;
                    if (mLoginBean == null) {
                        setMyCountVisibility(false, myCountBean);
                        return;
                    }
                    setMyCountVisibility(true, myCountBean);
                    // Copies level, sign, score, VIP and game fields from the reply into the
                    // cached user, then saves it under "APP_USER_KEY" and hands it to the
                    // application, so other screens reading either source see the refreshed
                    // values.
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
                    // level is taken from level_id as well, so both fields hold the same value
                    // after a refresh.
                    mLoginBean.level = myCountBean.level_id;
                    mLoginBean.lc = myCountBean.lc;
                    mLoginBean.supercoupon = myCountBean.supercoupon;
                    mLoginBean.is_farm_game = myCountBean.is_farm_game;
                    mLoginBean.is_farm_market = myCountBean.is_farm_market;
                    mLoginBean.is_farm_url = myCountBean.is_farm_url;
                    /**存储用户状态*/
                    mUserPreference.putObject(mLoginBean, "APP_USER_KEY");
                    mAppcation.setLoginBean(mLoginBean);
                    setPersonInfo(mLoginBean);
                    initVip();

                    // Adds or removes the game grid entry to match is_farm_game.
                    refreshList(myCountBean.is_farm_game);

                }
                break;

            case 5682:

                if ("500".equals(action)) {
                    // instanceof is false for null, so a null or unexpected reply clears the
                    // quick-order view.
                    if (responseObj != null && responseObj instanceof TakeAwayQuickBean) {
                        TakeAwayQuickBean takeAwayQuickBean = (TakeAwayQuickBean) responseObj;
                        takeawayOrderQuickView.setData(takeAwayQuickBean);
                    } else {
                        takeawayOrderQuickView.setData(null);
                    }
                } else if ("-1".equals(action)) {
                }
                break;
        }
    }

    /**
     * Keeps at most one "mine_game" entry: present with "0" removes it, absent with "1" appends it
     * at the end, and any other case, null included, changes nothing and skips the redraw. For
     * example, an 11-entry list and "1" becomes 12 with the game last.
     */
    public void refreshList(String is_farm_game) {
        MineTabTypeEntity mineTabTypeEntity = new MineTabTypeEntity();
        boolean gameExit = false;
        for (MineTabTypeEntity currentEntity : tabTypeList) {
            if ("mine_game".equals(currentEntity.key)) {
                gameExit = true;
                mineTabTypeEntity = currentEntity;
                break;
            }
        }

        List<MineTabTypeEntity> newTypeList = new ArrayList<>();
        if (gameExit && "0".equals(is_farm_game)) {
            //有并且等于0  去除 并刷新

            newTypeList.addAll(tabTypeList);
            newTypeList.remove(mineTabTypeEntity);

        } else if (!gameExit && "1".equals(is_farm_game)) {
            //没有并且等于1 添加 并刷新

            newTypeList.addAll(tabTypeList);

            MineTabTypeEntity game=new MineTabTypeEntity();
            game.typeName=getString(R.string.new_my_game);
            game.key="mine_game";
            tabTypeList.add(game);
            newTypeList.add(game);

        } else {
            //不处理

            return;
        }

        // The grid list is rebuilt from newTypeList in both changing branches, so its final
        // contents come from that list.
        tabTypeList.clear();
        tabTypeList.addAll(newTypeList);
        tabAdapter.notifyDataSetChanged();
    }

    /**
     * Fills the header from a user. Every caller here passes mLoginBean, so the parameter and
     * field reads below refer to the same object.
     */
    private void setPersonInfo(LoginBean loginBean) {
        if (mLoginBean != null && mLoginBean.signed == 1) {
            mySignIv.setImageDrawable(getResources().getDrawable(R.drawable.my_signed_icon));
        } else {
            mySignIv.setImageDrawable(getResources().getDrawable(R.drawable.my_sign_icon));
        }

        mUserInfo_ly.setNickNameTv(loginBean.nickname);

        // A null or empty city shows the fixed placeholder text instead of a blank label.
        if (loginBean.city != null && !loginBean.city.equals("")) {
            mineAddressTv.setText(loginBean.city);
        } else {
            mineAddressTv.setText("未知");
        }
        BitmapManager bmpManager = BitmapManager.get();
        signNumberDay.setText("已签到" + loginBean.sign_count + "天");
        bmpManager.display(myHeadIcon, loginBean.headimage);

        // With no maximum, the label shows only the value and the bar's max equals its progress,
        // so 120 shows "120" with a full bar. With a maximum of 500 it shows "120/500" and the bar
        // is 24 % filled.
        if (loginBean.empiric_max == 0) {
            mineJyLabel.setText(loginBean.empiric + "");
            mineJyProgressbar.setMax(loginBean.empiric);
            mineJyProgressbar.setProgress(loginBean.empiric);
        } else {
            mineJyLabel.setText(loginBean.empiric + "/" + loginBean.empiric_max);
            mineJyProgressbar.setMax(loginBean.empiric_max);
            mineJyProgressbar.setProgress(loginBean.empiric);
        }
        mUserInfo_ly.setLevelMt(mLoginBean.mtitle);
        mUserInfo_ly.setLevelValue(mLoginBean.level + "");

        // lc must be hex digits without the leading '#'; Color.parseColor accepts #RRGGBB or
        // #AARRGGBB and throws IllegalArgumentException otherwise. Blank values keep the current
        // colour.
        if (!StringUtils.isNullWithTrim(mLoginBean.lc)) {
            mUserInfo_ly.setColor(Color.parseColor("#" + mLoginBean.lc));
        }
        mUserInfo_ly.setMedalPicture(mLoginBean.medal_pic);

        // Sex 1 and 2 pick the two icons; any other value hides the icon.
        if (loginBean.sex == 1) {        //男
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
     * Switches the counter row between real values and placeholders. The true branch returns early
     * on a null count object. The false branch hides badges, shows "--" in grey and clears every
     * grid label.
     */
    private void setMyCountVisibility(boolean isVisibility, MyCountBean myCountBean) {
        if (isVisibility) {
            if (myCountBean == null) {
                return;
            }
            setOrderNum(myCountBean);
            // Only positive coupon counts are shown; zero or negative shows "0".
            if (myCountBean.coupon > 0) {
                couponTv.setText(myCountBean.coupon + "");
            } else {
                couponTv.setText("0");
            }

            jfTv.setTextColor(mContext.getResources().getColor(R.color.red_fe6463));
            amountTv.setTextColor(mContext.getResources().getColor(R.color.red_fe6463));
            couponTv.setTextColor(mContext.getResources().getColor(R.color.red_fe6463));

            if (!StringUtils.isNullWithTrim(myCountBean.balance)) {
                // Balance text goes through MathExtendUtil formatting, and its size is chosen from
                // the raw string by TextUtils. A blank balance shows "0" at 25 dp converted to sp.
                amountTv.setText(MathExtendUtil.isHashDeimalPoint(myCountBean.balance));
                amountTv.setTextSize(TextUtils.getMineModeTabSize(mContext, myCountBean.balance));
            } else {
                amountTv.setText("0");
                amountTv.setTextSize(DensityUtils.px2sp(mContext, DensityUtils.dip2px(mContext, 25)));
            }

            couponTv.setTextSize(DensityUtils.px2sp(mContext, DensityUtils.dip2px(mContext, 25)));

            if (!StringUtils.isNullWithTrim(myCountBean.score)) {
                jfTv.setText(myCountBean.score);
                jfTv.setTextSize(TextUtils.getMineModeTabSize(mContext, myCountBean.score));
            } else {
                jfTv.setTextSize(DensityUtils.px2sp(mContext, DensityUtils.dip2px(mContext, 25)));
                jfTv.setText("0");
            }

            // The cart entry shows its count; the attention entry gets a label with num -1 when
            // either collect count is positive.
            if (myCountBean.cart > 0) {
                typeSetTabNum("mine_shopcar", true, myCountBean.cart);
            } else {
                typeSetTabNum("mine_shopcar", false, 0);
            }

            if ((myCountBean.collect_cm > 0) || (myCountBean.collect_out > 0)) {
                typeSetTabNum("mine_storeattention", true, -1);
            } else {
                typeSetTabNum("mine_storeattention", false, 0);
            }

            // One redraw after both label changes instead of one per entry.
            tabAdapter.notifyDataSetChanged();
        } else {

            // Dereferences the badge views, so the logged-out reset needs addTabFragment to have
            // run.
            tv_payment_num.setVisibility(View.GONE);
            tv_loadsend_num.setVisibility(View.GONE);
            tv_loadreceive_num.setVisibility(View.GONE);
            tv_endreceive_num.setVisibility(View.GONE);
            tv_cancel_num.setVisibility(View.GONE);

            amountTv.setText("--");
            jfTv.setText("--");
            couponTv.setText("--");

            amountTv.setTextSize(TextUtils.getMineModeTabSize(mContext, "--"));
            jfTv.setTextSize(TextUtils.getMineModeTabSize(mContext, "--"));
            couponTv.setTextSize(TextUtils.getMineModeTabSize(mContext, "--"));

            jfTv.setTextColor(mContext.getResources().getColor(R.color.base_txt_three_color));
            amountTv.setTextColor(mContext.getResources().getColor(R.color.base_txt_three_color));
            couponTv.setTextColor(mContext.getResources().getColor(R.color.base_txt_three_color));

            for (int i = 0; i < tabTypeList.size(); i++) {
                tabTypeList.get(i).showLabel = false;
            }
            tabAdapter.notifyDataSetChanged();

        }
    }

    /**
     * Writes the five order badges and does nothing for a null reply. typeFlag 1 shows only the
     * eorder counts; other values sum both, so order1 = 2 and eorder1 = 3 shows 5, or 3 when
     * typeFlag is 1. Zero or negative totals hide the badge.
     */
    private void setOrderNum(MyCountBean myCountBean){
        if(myCountBean==null){
            return;
        }

        if (typeFlag==1){

            int myOrderToBePaidCount = myCountBean.eorder1;
            int myOrderToBeSendCount = myCountBean.eorder2;
            int myOrderTobeReceiverCount = myCountBean.eorder3;
            int myOrderFinishCount = myCountBean.eorder4;
            int myOrderCancelCount = myCountBean.eorder5;
            if (myOrderToBePaidCount <= 0) {
                tv_payment_num.setVisibility(View.GONE);
            } else {
                tv_payment_num.setVisibility(View.VISIBLE);
                tv_payment_num.setText(myOrderToBePaidCount + "");
            }
            if (myOrderToBeSendCount <= 0) {
                tv_loadsend_num.setVisibility(View.GONE);
            } else {
                tv_loadsend_num.setVisibility(View.VISIBLE);
                tv_loadsend_num.setText(myOrderToBeSendCount + "");
            }
            if (myOrderTobeReceiverCount <= 0) {
                tv_loadreceive_num.setVisibility(View.GONE);
            } else {
                tv_loadreceive_num.setVisibility(View.VISIBLE);
                tv_loadreceive_num.setText(myOrderTobeReceiverCount + "");
            }
            if (myOrderFinishCount <= 0) {
                tv_endreceive_num.setVisibility(View.GONE);
            } else {
                tv_endreceive_num.setVisibility(View.VISIBLE);
                tv_endreceive_num.setText(myOrderFinishCount + "");
            }
            if (myOrderCancelCount <= 0) {
                tv_cancel_num.setVisibility(View.GONE);
            } else {
                tv_cancel_num.setVisibility(View.VISIBLE);
                tv_cancel_num.setText(myOrderCancelCount + "");
            }
        }else{
            int myOrderToBePaidCount= myCountBean.order1+myCountBean.eorder1;
            int myOrderToBeSendCount= myCountBean.order2+myCountBean.eorder2;
            int myOrderTobeReceiverCount = myCountBean.order3+myCountBean.eorder3;
            int myOrderFinishCount = myCountBean.order4+myCountBean.eorder4;
            int myOrderCancelCount = myCountBean.order5+myCountBean.eorder5;
            if (myOrderToBePaidCount <= 0) {
                tv_payment_num.setVisibility(View.GONE);
            } else {
                tv_payment_num.setVisibility(View.VISIBLE);
                tv_payment_num.setText(myOrderToBePaidCount + "");
            }
            if (myOrderToBeSendCount <= 0) {
                tv_loadsend_num.setVisibility(View.GONE);
            } else {
                tv_loadsend_num.setVisibility(View.VISIBLE);
                tv_loadsend_num.setText(myOrderToBeSendCount + "");
            }
            if (myOrderTobeReceiverCount <= 0) {
                tv_loadreceive_num.setVisibility(View.GONE);
            } else {
                tv_loadreceive_num.setVisibility(View.VISIBLE);
                tv_loadreceive_num.setText(myOrderTobeReceiverCount + "");
            }
            if (myOrderFinishCount <= 0) {
                tv_endreceive_num.setVisibility(View.GONE);
            } else {
                tv_endreceive_num.setVisibility(View.VISIBLE);
                tv_endreceive_num.setText(myOrderFinishCount + "");
            }
            if (myOrderCancelCount <= 0) {
                tv_cancel_num.setVisibility(View.GONE);
            } else {
                tv_cancel_num.setVisibility(View.VISIBLE);
                tv_cancel_num.setText(myOrderCancelCount + "");
            }

        }
    }

    /**
     * Updates only the first entry whose non-blank key matches typeKey, ignoring case; with no
     * match the list is unchanged. The caller redraws afterwards.
     */
    private void typeSetTabNum(String typeKey,boolean showLabel,int num){
        for (int i = 0; i < tabTypeList.size(); i++) {
            if(!StringUtils.isNullWithTrim(tabTypeList.get(i).key)&&tabTypeList.get(i).key.equalsIgnoreCase(typeKey)){
                tabTypeList.get(i).showLabel = showLabel;
                tabTypeList.get(i).num = num;
                break;
            }
        }
    }

    /**
     * Builds share data from the home result's about entity and returns null when it has none.
     * Title comes from the app name, content, image and URL from the entity, with share type 601
     * and empty share and user ids.
     */
    private ShareObj getShareObj() {
        ShareObj shareObj = null;
        AppAboutEntity appAboutEntity = BaseApplication.getInstance().getHomeResult().getAbout();
        if (appAboutEntity != null) {
            shareObj = new ShareObj();
            String url = "";
            url = appAboutEntity.logoImageUrl;
            shareObj.setTitle(getString(R.string.app_name));
            shareObj.setContent(appAboutEntity.share_content);
            shareObj.setImgUrl(url);
            shareObj.setShareType(601);
            shareObj.setShareId("");
            shareObj.setUserId("");
            shareObj.setShareUrl(appAboutEntity.share_url);
        }
        return shareObj;
    }

    /**
     * 更多菜单
     */
    private void showMenuDialog(View v) {
        // mActivity must be a BaseActivity for this cast. The menu callback returns false for
        // every item, and the share data set next may be null.
        TopNavMenuWindow menuWindows = new TopNavMenuWindow((BaseActivity) mActivity, null, new MenuItemClickCallBack() {

            @Override
            public boolean onCallBack(OMenuItem menuItem, int groupPosi) {
                return false;
            }
        });
        menuWindows.setmShareObj(getShareObj());
        menuWindows.showPopupwindow(v);
    }

    /**
     * Restarts the sign-icon animation when the fragment becomes visible; it is null before
     * initWidget has created it.
     */
    @Override
    public void onStart() {
        super.onStart();
        if (mTranslationY != null) {
            mTranslationY.start();
        }
    }

    /**
     * pause exists from API 19 (KITKAT), so on older devices the animation keeps running while
     * stopped.
     */
    @Override
    public void onStop() {
        super.onStop();
        if (mTranslationY != null && mTranslationY.isRunning()) {
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
                mTranslationY.pause();
            }
        }
    }

    /**
     * unbind releases the injected views, and end jumps the animation to its last keyframe so it
     * stops driving the released icon.
     */
    @Override
    public void onDestroyView() {
        super.onDestroyView();
        unbinder.unbind();
        mTranslationY.end();

    }
}
