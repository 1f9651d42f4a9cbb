/*
 * Runs a user account fragment. It fills a header, counters, a grid of shortcut entries and an
 * order-status strip from the stored login record and from server count responses. initWidget
 * builds the views once. onResume, and onHiddenChanged when the fragment is shown again, request
 * the user counts and the takeaway quick-order data. Those results arrive in dispatchNetResponse,
 * which writes them into the login record, the preference store and the views. A local broadcast
 * receiver reacts to login changes and upload-task progress. tabTypeList is the grid's model: it
 * is built once, then edited in place and redrawn through tabAdapter.notifyDataSetChanged.
 */
package com.melritra.zailuliang.activity.mine;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.graphics.Color;
import android.graphics.drawable.AnimationDrawable;
import android.graphics.drawable.GradientDrawable;
import android.os.Bundle;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.style.ForegroundColorSpan;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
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
import com.melritra.zailuliang.view.UserLevelView;
import com.melritra.zailuliang.view.popwindow.TopNavMenuWindow;

import java.util.ArrayList;
import java.util.List;

public class IndexMine7Fragment extends BaseFragment {
    @BindView(R.id.head_frame_layout)
    FrameLayout headFrameLayout;
    @BindView(R.id.setting_iv)
    ImageView settingIv;
    @BindView(R.id.invite_tv)
    ImageView inviteTv;
    @BindView(R.id.my_head_img)
    CircleImageView myHeadImg;
    @BindView(R.id.nick_name_tv)
    TextView nickNameTv;
    @BindView(R.id.sex_img)
    ImageView sexImg;
    @BindView(R.id.medic_img)
    ImageView medicImg;
    @BindView(R.id.login_info_layout)
    LinearLayout mLoginLayout;
    @BindView(R.id.user_level_ly)
    UserLevelView userLevelLy;
    @BindView(R.id.mine_jy_label)
    TextView mineJyLabel;
    @BindView(R.id.mine_jy_progressbar)
    ProgressBar mineJyProgressbar;
    @BindView(R.id.sign_number_day)
    TextView signNumberDay;
    @BindView(R.id.mine_address_tv)
    TextView mineAddressTv;
    @BindView(R.id.message_iv)
    ImageView messageIv;
    @BindView(R.id.mine_fav_ly)
    View mineFavLy;
    /*优惠卷数量**/
    @BindView(R.id.coupon_tv)
    TextView couponTv;
    /*金额*/
    @BindView(R.id.amount_tv)
    TextView amountTv;
    @BindView(R.id.jf_tv)
    TextView jfTv;
    @BindView(R.id.luck_draw_tv)
    TextView luckDrawTv;
    @BindView(R.id.shopcart_tv)
    TextView shopcartTv;
    @BindView(R.id.coupon_item)
    LinearLayout couponItemLayout;
    @BindView(R.id.amount_item)
    LinearLayout amountItemLayout;
    @BindView(R.id.jf_item)
    LinearLayout jfItemLayout;
    @BindView(R.id.luck_draw_item)
    LinearLayout luckDrawItemLayout;
    @BindView(R.id.luck_draw_item_view)
    View luckDrawItemView;
    @BindView(R.id.jf_hint_tv)
    TextView jiHintTv;
    @BindView(R.id.type_gv)
    MyGridView typeGv;
    @BindView(R.id.upload_icon)
    ImageView uploadIcon;
    @BindView(R.id.upload_ly)
    RelativeLayout uploadLayout;
    @BindView(R.id.is_login_tv)
    TextView isLoginTv;
    @BindView(R.id.takeaway_order_quick_view)
    TakeawayOrderQuickView takeawayOrderQuickView;
    /*会员权益**/
    @BindView(R.id.mine_vip)
    LinearLayout mineVip;
    @BindView(R.id.vip_state_tv)
    TextView vipStateTv;
    @BindView(R.id.vip_root_ll)
    LinearLayout vipRootLl;
    @BindView(R.id.tabLayout)
    TabLayout tabLayout;
    @BindView(R.id.viewPager)
    ViewPager viewPager;
    /**
     * Badge counters on the order-status page. They stay null until addTabFragment inflates that
     * page and initBadgeView looks them up. setOrderNum and the logged-out branch of
     * setMyCountVisibility both depend on addTabFragment having run first.
     */
    private TextView tv_payment_num,tv_loadsend_num, tv_loadreceive_num, tv_endreceive_num,tv_cancel_num;
    private Unbinder mUnbinder;
    /**
     * Current user record, where null means logged out. It is reloaded from the preference key
     * "APP_USER_KEY" in initWidget, in onResume and on each login-change broadcast.
     * dispatchNetResponse updates its fields in place.
     */
    private LoginBean mLoginBean;
    /**
     * Latest count response; null until the first count response with tag "500" arrives. Most
     * readers check it for null first, but setShopCart(true) reads it directly, so that call must
     * come after this field is assigned.
     */
    private MyCountBean myCountBean;
    /**
     * Cleared by onHiddenChanged while the fragment is hidden, so onResume skips both network
     * refreshes. Set again when the fragment is shown.
     */
    private boolean pageIsVisible = true;
    private boolean isTakeaway=true;

    /**
     * Model behind the grid. The same list instance is handed to tabAdapter and is later changed
     * only by add, clear and addAll, never reassigned. This keeps the adapter and the click
     * callback's index in step.
     */
    private List<MineTabTypeEntity> tabTypeList;
    private IndexMine6TabAdapter tabAdapter;

    /**
     * Read from the "flag" argument in initWidget. setOrderNum treats 1 as e-business-only counts.
     * OnOrderClcikListenerImpl treats 0 as the takeaway order list.
     */
    private int typeFlag = 0; //0外卖样式 1转码样式

    /**
     * Stores the style value under "flag" so initWidget can copy it into typeFlag.
     */
    public static IndexMine7Fragment getInstance(int type) {
        Bundle bundle = new Bundle();
        bundle.putInt("flag", type);
        IndexMine7Fragment fragment = new IndexMine7Fragment();
        fragment.setArguments(bundle);
        return fragment;
    }

    /**
     * Sets no arguments, so typeFlag keeps its default of 0.
     */
    public static IndexMine7Fragment getInstance() {
        return new IndexMine7Fragment();
    }

    @Override
    protected View inflaterView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {

        View view = inflater.inflate(R.layout.mine_fragment_index_mode7, container, false);

        // Binds every @BindView field to the inflated layout. The returned Unbinder is kept for
        // onDestroyView.
        mUnbinder = ButterKnife.bind(this, view);

        return view;
    }

    @Override
    protected void initWidget(View root) {
        OLog.e("==========mine============7=========");
        super.initWidget(root);
        // In review mode the message icon and the points counter are hidden. initTabView and
        // onClick apply further review-mode checks.
        if (ConfigTypeUtils.getReview()) {
            messageIv.setVisibility(View.GONE);
            jfItemLayout.setVisibility(View.GONE);
        }

        // Arguments are null when the fragment comes from the no-argument getInstance, and
        // typeFlag then stays 0.
        if (getArguments() != null) {
            typeFlag = getArguments().getInt("flag");
        }

        mLoginBean = (LoginBean) mUserPreference.getObject("APP_USER_KEY");
        // The status bar height is added only when the skin draws under the status bar; otherwise
        // it counts as 0.
        int statusBarHeight = SkinUtils.getInstance().isSetStatusBar()?DensityUtils.getStatusHeight(mContext):0;
        ViewGroup.LayoutParams layoutParams = headFrameLayout.getLayoutParams();
        // Header height scales with screen width at 245/750, using integer division. For example,
        // a 1080 px wide screen gives 1080*245/750 = 352, and a 63 px status bar makes it 415. The
        // params object is changed in place rather than passed back through setLayoutParams.
        layoutParams.height = (mAppcation.mScreenW * 245 / 750)+statusBarHeight;
        initImageDrawable();
        // initTabView must run before the login branch below, because setPersonInfo updates
        // tabTypeList and calls tabAdapter.notifyDataSetChanged, which would fail with a null
        // adapter.
        initTabView();
        initVip();
        // The one-yuan entry and its view are both shown only when the configured flag equals 1;
        // any other value hides both.
        if (ConfigTypeUtils.getOneYuanFlag() == 1) {
            luckDrawItemLayout.setVisibility(View.VISIBLE);
            luckDrawItemView.setVisibility(View.VISIBLE);
        } else {
            luckDrawItemLayout.setVisibility(View.GONE);
            luckDrawItemView.setVisibility(View.GONE);
        }
        // The points hint takes its label from configuration, the same label used as the page
        // title when the points page opens.
        jiHintTv.setText(ConfigTypeUtils.getLabelJIfenType());
        // A stored user shows the profile block and fills it; otherwise the "not logged in" prompt
        // is shown instead.
        if (mLoginBean != null) {
            mLoginLayout.setVisibility(View.VISIBLE);
            isLoginTv.setVisibility(View.GONE);
            //加载个人信息
            setPersonInfo(mLoginBean);


        } else {
            isLoginTv.setVisibility(View.VISIBLE);
            mLoginLayout.setVisibility(View.GONE);
            // With false, setShopCart only writes the "--" placeholder and does not read
            // myCountBean, which is still null at this point.
            setShopCart(false);
        }

        // The VIP card background is a two-color gradient rectangle. The same 8 dp value,
        // converted to pixels, is passed for all four size arguments.
        int stroke = DensityUtils.dip2px(mContext, 8);
        int centerColor = Color.parseColor("#FFEEC3");
        int endColor = Color.parseColor("#F5DCB3");
        GradientDrawable gradientDrawable = GradientDrawableUtils.getRectangleShapDrawable(centerColor, endColor, stroke, stroke, stroke, stroke);
        vipRootLl.setBackground(gradientDrawable);
        // Runs last so the order-status page and its badge TextViews exist before any count
        // response is applied.
        addTabFragment();
    }
    /**
     * Builds a ViewPager with a single page, the order-status layout. Its tab strip is created but
     * hidden, so only the page itself is visible.
     */
    private void addTabFragment(){
        List<View> viewList=new ArrayList<>();
        View orderStateView = LayoutInflater.from(mContext).inflate(R.layout.layout_mine_order_state, null);
        viewList.add(orderStateView);
        // Finds the badge views and attaches click handlers right after inflation, before the page
        // is handed to the adapter.
        initBadgeView(orderStateView);
        EbussinessViewPagerAdapter exchangeViewPagerAdapter = new EbussinessViewPagerAdapter(viewList);
        viewPager.setAdapter(exchangeViewPagerAdapter);
        viewPager.setCurrentItem(0);
        // An offscreen limit of 2 keeps every page attached; with only one page, none is ever
        // recreated on swipe.
        viewPager.setOffscreenPageLimit(2);
        // setupWithViewPager creates one tab per adapter page, and the loop below gives each tab
        // the custom title view that the listener reads tv_title from.
        tabLayout.setupWithViewPager(viewPager);
        tabLayout.setVisibility(View.GONE);
        for (int i = 0; i < tabLayout.getTabCount(); i++) {
            TabLayout.Tab tabAt = tabLayout.getTabAt(i);
            if (tabAt != null) {
                tabAt.setCustomView(LayoutInflater.from(mContext).inflate(R.layout.layout_mine_order_state_tab_title, null));
            }
        }
         // The listener recolors the custom title view, so getCustomView must be non-null for
         // every tab, as set in the loop above.
         tabLayout.addOnTabSelectedListener(new TabLayout.OnTabSelectedListener() {
             @Override
             public void onTabSelected(TabLayout.Tab tab) {
                 TextView tv_title =tab.getCustomView().findViewById(R.id.tv_title);
                 tv_title.setTextColor(getResources().getColor(R.color.color_ff5000));
                 // Selecting the first tab sets the takeaway mode flag and rebinds the badge
                 // views, which also reapplies the stored counts through setOrderNum.
                 if(tab.getPosition()==0){
                     isTakeaway=true;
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
     * Looks up the five counter TextViews into fields and gives each of the five clickable items
     * its own OnOrderClcikListenerImpl. That listener picks the target list by view id and
     * typeFlag.
     */
    private void initBadgeView(View orderStateView){
        // These lookups overwrite the fields each time, so they always point at the page passed in
        // last.
        tv_payment_num = (TextView) orderStateView.findViewById(R.id.tv_payment_num);
        tv_loadsend_num = (TextView) orderStateView.findViewById(R.id.tv_loadsend_num);
        tv_loadreceive_num = (TextView) orderStateView.findViewById(R.id.tv_loadreceive_num);
        tv_endreceive_num = (TextView) orderStateView.findViewById(R.id.tv_endreceive_num);
        tv_cancel_num = (TextView) orderStateView.findViewById(R.id.tv_cancel_num);
        View tv_payment_item = orderStateView.findViewById(R.id.tv_payment_item);
        View tv_loadsend_item = orderStateView.findViewById(R.id.tv_loadsend_item);
        View tv_loadreceive_item = orderStateView.findViewById(R.id.tv_loadreceive_item);
        View tv_endreceive_item = orderStateView.findViewById(R.id.tv_endreceive_item);
        View tv_cancel_item = orderStateView.findViewById(R.id.tv_cancel_item);
        tv_payment_item.setOnClickListener(new OnOrderClcikListenerImpl());
        tv_loadsend_item.setOnClickListener(new OnOrderClcikListenerImpl());
        tv_loadreceive_item.setOnClickListener(new OnOrderClcikListenerImpl());
        tv_endreceive_item.setOnClickListener(new OnOrderClcikListenerImpl());
        tv_cancel_item.setOnClickListener(new OnOrderClcikListenerImpl());

        //初始化订单数值
        setOrderNum(myCountBean);
    }
    /**
     * The VIP card appears only when the super-VIP flag is 1. Its text reads "my privilege" when
     * the current user has supercoupon == 1, and "join membership" when the user is logged out or
     * not a member. It is called again after login changes and count updates.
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

    @Override
    public void onResume() {
        super.onResume();
        // Re-reads the user on every resume so a login or logout on another screen is picked up.
        // The upload indicator is checked only for a logged-in user.
        mLoginBean = (LoginBean) mUserPreference.getObject("APP_USER_KEY");
        if (mLoginBean != null) {
            initUploadTaskView(mLoginBean.id);
        }
        // Skipped while hidden; onHiddenChanged performs the same two requests when the fragment
        // becomes visible.
        if (pageIsVisible) {
            getMyCountThread();
            takwawayQuickOutorder();
        }
    }

    /**
     * Builds the grid entries in a fixed order. key is the dispatch key used by tabTypeJump and
     * typeSetTabNum, and typeName is the shown label. In review mode the favourites area is hidden
     * and the forum entry is left out, which shifts every later position by one.
     */
    private void initTabView() {

        if (ConfigTypeUtils.getReview()) {
            mineFavLy.setVisibility(View.GONE);
        } else {
            mineFavLy.setVisibility(View.VISIBLE);
        }
        // A new list is created here. Every later change edits this instance in place.
        tabTypeList = new ArrayList<>();
        //收藏
        MineTabTypeEntity typeEntity = new MineTabTypeEntity();
        typeEntity.typeName = getString(R.string.fragment_mine_mode7_collect);
        typeEntity.key = "mine_collect";
        tabTypeList.add(typeEntity);

        //论坛
        if (!ConfigTypeUtils.getReview()) {
            typeEntity = new MineTabTypeEntity();
            // For these two industry IDs a fixed label replaces the resource string; the key stays
            // "mine_forum" either way.
            if (Constant.INDUSTRY_ID == 805) {
                typeEntity.typeName = "生活信息";
            } else if (Constant.INDUSTRY_ID == 351) {
                typeEntity.typeName = "我的信息";
            } else {
                typeEntity.typeName = getString(R.string.fragment_mine_mode7_forum);
            }
            typeEntity.key = "mine_forum";
            tabTypeList.add(typeEntity);
        }


        //客服
        typeEntity = new MineTabTypeEntity();
        typeEntity.typeName = getString(R.string.fragment_mine_mode7_kefu);
        typeEntity.key = "mine_service";
        tabTypeList.add(typeEntity);

        // The battery entry is added only when the battery flag equals 1.
        if (ConfigTypeUtils.getBatteryFlag() == 1) {
            typeEntity = new MineTabTypeEntity();
            typeEntity.typeName = getString(R.string.fragment_mine_battery_str);
            typeEntity.key = "mine_battery";
            tabTypeList.add(typeEntity);
        }
        typeEntity = new MineTabTypeEntity();
        typeEntity.typeName = getString(R.string.fragment_mine_information_str);
        typeEntity.key = "mine_information";
        tabTypeList.add(typeEntity);

        //签到
        typeEntity = new MineTabTypeEntity();
        // The sign-in label depends on signed == 1 here. Afterwards typeSetTabNum keeps it current
        // from setPersonInfo and the login receiver.
        if (mLoginBean != null && mLoginBean.signed == 1) {
            typeEntity.typeName = getString(R.string.fragment_mine_mode7_sign_end);
        } else {
            typeEntity.typeName = getString(R.string.fragment_mine_mode7_sign);
        }

        typeEntity.key = "mine_sign";
        tabTypeList.add(typeEntity);

        //商家入驻
        typeEntity = new MineTabTypeEntity();
        typeEntity.typeName = getString(R.string.fragment_mine_store_enter_str);
        typeEntity.key = "mine_bussinessadd";
        tabTypeList.add(typeEntity);

        //意见反馈
        typeEntity = new MineTabTypeEntity();
        typeEntity.typeName = getString(R.string.more_feedback);
        typeEntity.key = "mine_about";
        tabTypeList.add(typeEntity);

        //关注的店铺
        typeEntity = new MineTabTypeEntity();
        typeEntity.typeName = getString(R.string.fragment_mine_store_attention_str);
        typeEntity.key = "mine_storeattention";
        tabTypeList.add(typeEntity);

        //我的评论
        typeEntity = new MineTabTypeEntity();
        typeEntity.typeName = getString(R.string.new_my_comment);
        typeEntity.key = "mine_comment";
        tabTypeList.add(typeEntity);

        //我的地址
        typeEntity = new MineTabTypeEntity();
        typeEntity.typeName = getString(R.string.new_my_address);
        typeEntity.key = "mine_address";
        tabTypeList.add(typeEntity);

        //我的足迹
        typeEntity = new MineTabTypeEntity();
        typeEntity.typeName = getString(R.string.new_my_stacks);
        typeEntity.key = "mine_tracks";
        tabTypeList.add(typeEntity);

        tabAdapter = new IndexMine6TabAdapter(typeGv, tabTypeList);
        typeGv.setAdapter(tabAdapter);
        tabAdapter.setCallBack(new ItemClickCallBack() {
            @Override
            public void onCallBack(View view, Object entity, int method) {
                // The callback's third argument is used as the position in tabTypeList. Because
                // the list is only edited in place, the position matches the entry the adapter
                // drew.
                tabTypeJump(tabTypeList.get(method));
            }
        });

    }

    /**
     * Handles header clicks. The counter items and the message icon are handled in onTabClick
     * instead.
     */
    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.invite_tv://分享好友
                // The invite screen opens from the login callback, so a logged-out user goes
                // through login first.
                LoginActivity.navigateNeedLogin(mContext, new LoginCallBack() {
                    @Override
                    public void onLogin(LoginBean data) {
                        IntentUtils.showActivity(mContext, InviteAwardsActivity.class);
                    }
                });
                break;
            case R.id.my_head_img:
            case R.id.login_info_layout:
                // isLogin starts the login flow and returns false when no user is stored, so a
                // logged-out tap only opens login. In review mode even a logged-in tap does
                // nothing.
                if (isLogin() && isNetwork()) {
                    if (!ConfigTypeUtils.getReview()) {
                        IntentUtils.showActivity(mContext, MineSelfSettingActivity.class);
                    }
                }
                break;
            case R.id.mine_vip:
                IntentUtils.showVipActivity(mContext);
                break;
            case R.id.setting_iv:
                IntentUtils.showActivity(mContext, MoreActivity.class);
                break;
            case R.id.shopcart_tv://购物车
                LoginActivity.navigateNeedLogin(mContext, new LoginCallBack() {
                    @Override
                    public void onLogin(LoginBean data) {
                        // Keeps the user returned by login and opens the cart for that user's id.
                        mLoginBean = data;
                        CartActivity.launcher(mContext, mLoginBean.id);
                    }
                });

                break;
            case R.id.upload_ly:
                IntentUtils.showActivity(mContext, TaskListActivity.class);
                break;
        }
    }

    /**
     * @param entity
     */
    private void tabTypeJump(MineTabTypeEntity entity) {
        // Ignores a null entry or one with a blank label. Keys are compared exactly for some
        // branches and case-insensitively for others, and an unknown key does nothing.
        if (entity == null || StringUtils.isNullWithTrim(entity.typeName)) {
            return;
        }
        if (entity.key.equals("mine_collect")) {//我的收藏
            LoginActivity.navigateNeedLogin(mContext, new LoginCallBack() {
                @Override
                public void onLogin(LoginBean data) {
                    IntentUtils.showActivity(mContext, MineCollectActivity.class);
                }
            });
        } else if (entity.key.equals("mine_forum")) {
            // The forum key opens MineSelfSettingActivity after login, and does nothing in review
            // mode.
            LoginActivity.navigateNeedLogin(mContext, new LoginCallBack() {
                @Override
                public void onLogin(LoginBean data) {
                    if (!ConfigTypeUtils.getReview()) {
                        IntentUtils.showActivity(mContext, MineSelfSettingActivity.class);
                    }
                }
            });
        } else if (entity.key.equals("mine_service")) {//在线客服
            // Customer service opens without a login check, passing the literal "0".
            KeFuActivity.launcher(mContext, "0");
        } else if (entity.key.equalsIgnoreCase("mine_storeattention")) {//关注的店铺
            LoginActivity.navigateNeedLogin(mContext, new LoginCallBack() {
                @Override
                public void onLogin(LoginBean data) {
                    Bundle bundle = new Bundle();
                    // The store count is passed only when counts have already loaded; otherwise
                    // the bundle goes out empty.
                    if (myCountBean != null) {
                        bundle.putInt("count_number", myCountBean.collect_cm);
                    }
                    IntentUtils.showActivity(mContext, ShopAttentionActivity.class, bundle);
                }
            });
        } else if (entity.key.equalsIgnoreCase("mine_battery")) {
            BatteryMainActivity.start(mContext);
        } else if (entity.key.equalsIgnoreCase("mine_information")) {//信息
            LoginActivity.navigateNeedLogin(mContext, new LoginCallBack() {
                @Override
                public void onLogin(LoginBean data) {
                    IntentUtils.showActivity(mContext, InformationMyReleaseActivity.class);
                }
            });
        } else if (entity.key.equals("mine_sign")) {
            //签到
            LoginActivity.navigateNeedLogin(mContext, new LoginCallBack() {
                @Override
                public void onLogin(LoginBean data) {
                    // Stores the returned user and builds the sign-in page address from the public
                    // app id and that user's id. Sharing is disabled for this page.
                    mLoginBean = data;
                    Bundle bundle = new Bundle();
                    bundle.putString("uri_key", WebSiteUtils.getUserSigninSite(AppConfig.PUBLIC_APPID, mLoginBean.id));
                    bundle.putBoolean("shareflag", false);
                    bundle.putString("name", "签到");
                    IntentUtils.showActivity(mContext, WebViewActivity.class, bundle);
                }
            });
        } else if (entity.key.equals("mine_bussinessadd")) {//商家入驻
            LoginActivity.navigateNeedLogin(mContext, new LoginCallBack() {
                @Override
                public void onLogin(LoginBean data) {
                    Bundle bundle = new Bundle();
                    // If login hands back null data, the business-join page is built with user id
                    // "0". Sharing is enabled for this page.
                    if (data != null) {
                        bundle.putString("uri_key", WebSiteUtils.getBussionssAddSite(AppConfig.PUBLIC_APPID, data.id));
                    } else {
                        bundle.putString("uri_key", WebSiteUtils.getBussionssAddSite(AppConfig.PUBLIC_APPID, "0"));
                    }
                    bundle.putString("name", getString(R.string.fragment_mine_store_enter_str));
                    bundle.putBoolean("shareflag", true);
                    IntentUtils.showActivity(mContext, WebViewActivity.class, bundle);
                }
            });
        } else if (entity.key.equals("mine_about")) {//意见反馈
            LoginActivity.navigateNeedLogin(mContext, new LoginCallBack() {
                @Override
                public void onLogin(LoginBean data) {
                    IntentUtils.showActivity(mContext, FeedBackActivity.class);
                }
            });
        } else if (entity.key.equalsIgnoreCase("mine_comment")) {//我的评论
            LoginActivity.navigateNeedLogin(mContext, new LoginCallBack() {
                @Override
                public void onLogin(LoginBean alias) {
                    IntentUtils.showActivity(mContext, EvaluateActivity.class);
                }
            });
        } else if (entity.key.equalsIgnoreCase("mine_address")) {//地址管理
            LoginActivity.navigateNeedLogin(mContext, new LoginCallBack() {
                @Override
                public void onLogin(LoginBean datas) {
                    IntentUtils.showActivity(mContext, EBussinessAddressListActivity.class);
                }
            });
        } else if (entity.key.equalsIgnoreCase("mine_game")) {//欢乐庄园
            // Reachable only after refreshList has added a "mine_game" entry, since initTabView
            // never creates one.
            IntentUtils.launcherGameActivity(mContext);
        } else if (entity.key.equalsIgnoreCase("mine_tracks")) {//我的足迹
            LoginActivity.navigateNeedLogin(mContext, new LoginCallBack() {
                @Override
                public void onLogin(LoginBean datas) {
                    IntentUtils.showActivity(mContext, MyTracksActivity.class);
                }
            });
        }
    }

    /**
     * 余额、优惠卷、积分、一元购点击
     *
     * @param view
     */
    public void onTabClick(View view) {
        // Each counter item requires login before opening. The points page is built from the id of
        // the user returned by login.
        switch (view.getId()) {
            case R.id.coupon_item://优惠卷
                LoginActivity.navigateNeedLogin(mContext, new LoginCallBack() {
                    @Override
                    public void onLogin(LoginBean data) {
                        IntentUtils.showActivity(mContext, MineCouponActivity.class);
                    }
                });
                break;
            case R.id.amount_item://余额
                LoginActivity.navigateNeedLogin(mContext, new LoginCallBack() {
                    @Override
                    public void onLogin(LoginBean data) {
                        IntentUtils.showActivity(mContext, MyMoneyActivity.class);
                    }
                });
                break;
            case R.id.jf_item://积分
                LoginActivity.navigateNeedLogin(mContext, new LoginCallBack() {
                    @Override
                    public void onLogin(LoginBean data) {
                        mLoginBean = data;
                        Bundle bundle = new Bundle();
                        // The points page address combines the public app id with the logged-in
                        // user's id. The page title reuses the configured points label.
                        bundle.putString("uri_key", WebSiteUtils.getMyJifenSite(AppConfig.PUBLIC_APPID, mLoginBean.id));
                        bundle.putString("name", ConfigTypeUtils.getLabelJIfenType());
                        bundle.putBoolean("shareflag", false);
                        IntentUtils.showActivity(mContext, WebViewActivity.class, bundle);
                    }
                });

                break;
            case R.id.luck_draw_item://中奖
                LoginActivity.navigateNeedLogin(mContext, new LoginCallBack() {
                    @Override
                    public void onLogin(LoginBean data) {
                        Bundle bundle = new Bundle();
                        // Passes the one-yuan count only when counts have loaded.
                        if (myCountBean != null) {
                            bundle.putInt("win_count_number", myCountBean.oneyuan);
                        }
                        IntentUtils.showActivity(mContext, MyOneShoppingActivity.class, bundle);

                    }
                });
                break;
            case R.id.message_iv:
                // Returns to MainActivity, clearing activities above it. The go_home extra value
                // 1011 is read by MainActivity.
                Intent intent = new Intent(mContext, MainActivity.class);
                intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                intent.putExtra("go_home", 1011);
                mContext.startActivity(intent);
                break;
        }
    }

    /**
     * Assigned in registerBroadcast and used again by unRegisterBroadcast.
     */
    private LocalBroadcastManager mBroadcastManager;

    /**
     * 反注册广播
     */
    @Override
    protected void unRegisterBroadcast() {
        // Uses the manager created in registerBroadcast, so registration must have happened before
        // this is called.
        mBroadcastManager.unregisterReceiver(mLoginChangeBroadCast);
    }

    /**
     * 注册广播
     */
    @Override
    protected void registerBroadcast() {
        // Listens for two local actions on one receiver: the login-state change and upload-task
        // progress.
        mBroadcastManager = LocalBroadcastManager.getInstance(mContext);
        IntentFilter myIntentFilter = new IntentFilter();
        myIntentFilter.addAction("csl.loginchangstate.broadcast");
        myIntentFilter.addAction("com.melritra.zailuliang.UploadImgService.ACTION_UPLOAD_TASK");
        //注册广播
        mBroadcastManager.registerReceiver(mLoginChangeBroadCast, myIntentFilter);

    }

    private BroadcastReceiver mLoginChangeBroadCast = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            String action = intent.getAction();
            // On a login change, reloads the stored user, updates the sign-in label and redraws
            // the grid. It then either fills the header or resets it to the logged-out state.
            // initVip runs last so the VIP text matches the new user.
            if ("csl.loginchangstate.broadcast".equals(action)) {
                mLoginBean = (LoginBean) mUserPreference.getObject("APP_USER_KEY");
                if (mLoginBean != null && mLoginBean.signed == 1) {
                    typeSetTabNum("mine_sign", false, getString(R.string.fragment_mine_mode7_sign_end));
                } else {
                    typeSetTabNum("mine_sign", false, getString(R.string.fragment_mine_mode7_sign));
                }
                tabAdapter.notifyDataSetChanged();
                if (mLoginBean != null) {
                    mLoginLayout.setVisibility(View.VISIBLE);
                    isLoginTv.setVisibility(View.GONE);
                    //加载个人信息
                    setPersonInfo(mLoginBean);
                } else {
                    mLoginLayout.setVisibility(View.GONE);
                    isLoginTv.setVisibility(View.VISIBLE);
                    // Logged-out reset: default avatar, counters back to "--", grid labels cleared
                    // and the quick-order view emptied.
                    myHeadImg.setImageDrawable(MineModeResUtils.getInstance().getHeadDefaultIcon());
                    setMyCountVisibility(false, null);
                    takeawayOrderQuickView.setData(null);
                }
                initVip();
            } else if ("com.melritra.zailuliang.UploadImgService.ACTION_UPLOAD_TASK".equals(action)) {
                // Only a task status of 2 triggers a recheck of pending uploads for that task's
                // user; other statuses are ignored.
                UploadItem task = (UploadItem) intent.getSerializableExtra("com.melritra.zailuliang.UploadImgService.ACTION_UPLOAD_TASK_DATA");
                if (task.getStatus() == 2) {
                    initUploadTaskView(task.getUserId());
                }
            }
        }
    };

    /**
     * Shows and animates the upload indicator while the user has unfinished upload tasks in
     * TaskInfoDB, and stops and hides it otherwise. A blank user id leaves the indicator
     * untouched. The icon drawable must be an AnimationDrawable for the cast.
     */
    private void initUploadTaskView(String userId) {
        if (!StringUtils.isNullWithTrim(userId)) {
            List<TaskInfoEntity> taskEntity = TaskInfoDB.getInstance(mContext).queryUnTaskWithTaskByUser(userId);
            if (taskEntity != null && !taskEntity.isEmpty()) {
                uploadLayout.setVisibility(View.VISIBLE);
                ((AnimationDrawable) uploadIcon.getDrawable()).start();
            } else {
                ((AnimationDrawable) uploadIcon.getDrawable()).stop();
                uploadLayout.setVisibility(View.GONE);
            }
        }
    }

    /**
     * 外卖机构
     */
    private void takwawayQuickOutorder() {
        // Skipped when the fragment is detached, or when it is hosted inside
        // EBussinessMainActivity.
        if (getActivity() == null || getActivity() instanceof EBussinessMainActivity) return;
        //机构id
        String quickId = mUserPreference.getTakwawayQuickId();
        // Passes the stored quick-order id and the target view to the helper, with this fragment
        // as the request owner.
        TakeAwayRequestHelper.takwawayQuickOutorder(this, quickId, takeawayOrderQuickView);
    }

    /**
     * 获取用户统计数
     */
    private void getMyCountThread() {
        // No count request is made while logged out.
        if (mLoginBean == null) {
            return;
        }
        MineRemoteRequestHelper.getMyCount(this, mLoginBean.id);
    }

    /**
     * The tag "500" marks a successful response. customTag selects which response type object
     * holds: 20481 carries a MyCountBean and 5682 a TakeAwayQuickBean.
     */
    @Override
    protected void dispatchNetResponse(String tag, int customTag, String msg, Object object) {

        switch (customTag) {
            case 20481:
                if (tag.equals("500")) {
                    // The count is stored even if the user logged out meanwhile; in that case the
                    // counters are reset and nothing is copied into a user record.
                    myCountBean = (MyCountBean) object;
                    if (mLoginBean == null) {
                        setMyCountVisibility(false, myCountBean);
                        return;
                    }
                    // Counters and order badges are filled first. Then the fresh level, sign-in,
                    // score and feature fields are copied into the login record.
                    setMyCountVisibility(true, myCountBean);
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
                    // The shown level is taken from level_id, the same value stored in level_id.
                    mLoginBean.level = myCountBean.level_id;
                    mLoginBean.lc = myCountBean.lc;
                    mLoginBean.supercoupon = myCountBean.supercoupon;
                    //游戏开关 1为开启，0不显示
                    mLoginBean.is_farm_game = myCountBean.is_farm_game;
                    //乐园市场开关
                    mLoginBean.is_farm_market = myCountBean.is_farm_market;
                    //跳转的乐园市场入口
                    mLoginBean.is_farm_url = myCountBean.is_farm_url;
                    // The updated record is saved to preferences and to the application, so other
                    // screens read the refreshed values. Then the header, VIP card and game entry
                    // are redrawn from it.
                    mUserPreference.putObject(mLoginBean, "APP_USER_KEY");
                    mAppcation.setLoginBean(mLoginBean);
                    setPersonInfo(mLoginBean);
                    initVip();
                    refreshList(myCountBean.is_farm_game);
                }
                break;
            case 5682:
                if ("500".equals(tag)) {
                    // Anything other than a TakeAwayQuickBean clears the quick-order view by
                    // passing null. A "-1" tag leaves the view unchanged.
                    if (object != null && object instanceof TakeAwayQuickBean) {
                        TakeAwayQuickBean bean = (TakeAwayQuickBean) object;
                        takeawayOrderQuickView.setData(bean);
                    } else {
                        takeawayOrderQuickView.setData(null);
                    }
                } else if ("-1".equals(tag)) {
                }
                break;
        }
    }

    /**
     * 刷新欢乐庄园入口
     *
     * @param is_farm_game "1"展示 "0"不展示
     */
    public void refreshList(String is_farm_game) {
        boolean isContain = false;
        MineTabTypeEntity typeEntity = new MineTabTypeEntity();
        for (MineTabTypeEntity entity : tabTypeList) {
            if ("mine_game".equals(entity.key)) {
                typeEntity = entity;
                isContain = true;
                break;
            }
        }
        List<MineTabTypeEntity> entities = new ArrayList<>();
        if (isContain && "0".equals(is_farm_game)) {
            entities.addAll(tabTypeList);
            // Removes by object identity the exact entry found in the loop above.
            entities.remove(typeEntity);
        } else if (!isContain && "1".equals(is_farm_game)) {
            entities.addAll(tabTypeList);
            MineTabTypeEntity entity = new MineTabTypeEntity();
            entity.typeName = getString(R.string.new_my_happy_game);
            entity.key = "mine_game";
            // This direct add is discarded by the clear below, and the copy in entities is what
            // survives, so the list ends up with one game entry.
            tabTypeList.add(entity);
            entities.add(entity);
        } else {
            return;
        }

        // Replaces the contents rather than the list object, keeping the adapter's reference
        // valid.
        tabTypeList.clear();
        tabTypeList.addAll(entities);
        tabAdapter.notifyDataSetChanged();
    }

    /**
     * 设置头部信息（头像和等级）
     *
     * @param entity
     */
    private void setPersonInfo(LoginBean entity) {
        if (mLoginBean != null && mLoginBean.signed == 1) {
            typeSetTabNum("mine_sign", false, getString(R.string.fragment_mine_mode7_sign_end));
        } else {
            typeSetTabNum("mine_sign", false, getString(R.string.fragment_mine_mode7_sign));
        }
        tabAdapter.notifyDataSetChanged();
        nickNameTv.setText(entity.nickname);
        // A null or empty city is shown as "未知".
        if (entity.city != null && !entity.city.equals("")) {
            mineAddressTv.setText(entity.city);
        } else {
            mineAddressTv.setText("未知");
        }
        BitmapManager bmpManager = BitmapManager.get();
        signNumberDay.setText("已签到" + entity.sign_count + "天");
        bmpManager.display(myHeadImg, entity.headimage);
        // When no maximum is known, the bar is drawn full with the plain value, for example "120".
        // Otherwise it shows "120/200" with the bar at 120 of 200.
        if (entity.empiric_max == 0) {
            mineJyLabel.setText("" + entity.empiric);
            mineJyProgressbar.setMax(entity.empiric);
            mineJyProgressbar.setProgress(entity.empiric);
        } else {
            mineJyLabel.setText(entity.empiric + "/" + entity.empiric_max);
            mineJyProgressbar.setMax(entity.empiric_max);
            mineJyProgressbar.setProgress(entity.empiric);
        }
        userLevelLy.setLevelMt(mLoginBean.mtitle);
        userLevelLy.setLevelValue("" + mLoginBean.level);
        // lc is a hex color without the leading '#', so "ff5000" becomes "#ff5000". It must be
        // text that Color.parseColor accepts, or that call throws.
        if (!StringUtils.isNullWithTrim(mLoginBean.lc)) {
            userLevelLy.setColor(Color.parseColor("#" + mLoginBean.lc));
        }
        // A blank medal picture hides the medal icon; otherwise the icon is shown and loaded.
        if (StringUtils.isNullWithTrim(mLoginBean.medal_pic)) {
            medicImg.setVisibility(View.GONE);
        } else {
            medicImg.setVisibility(View.VISIBLE);
            BitmapManager.get().display(medicImg, mLoginBean.medal_pic);
        }
        //设置性别
        if (entity.sex == 1) {
            // Sex 1 and 2 pick the two icons; any other value hides the icon.
            sexImg.setVisibility(View.VISIBLE);
            sexImg.setImageDrawable(getResources().getDrawable(R.drawable.cs_forum_detail_man));
        } else if (entity.sex == 2) {
            sexImg.setVisibility(View.VISIBLE);
            sexImg.setImageDrawable(getResources().getDrawable(R.drawable.cs_forum_detail_woman));
        } else {
            sexImg.setVisibility(View.GONE);
        }

    }

    /**
     * 设置构建信息视图显示和隐藏
     *
     * @param isVisibility
     * @param entity
     */
    private void setMyCountVisibility(boolean isVisibility, MyCountBean entity) {
        // When visibility is true but entity is null, nothing changes.
        if (isVisibility) {
            //登入成功，设置数据
            //订单
            if (entity != null) {
                setOrderNum(entity);
                couponTv.setTextColor(getResources().getColor(R.color.red_fe6463));
                amountTv.setTextColor(getResources().getColor(R.color.red_fe6463));
                jfTv.setTextColor(getResources().getColor(R.color.red_fe6463));
                luckDrawTv.setTextColor(getResources().getColor(R.color.red_fe6463));
                //优惠卷
                couponTv.setText("" + entity.coupon);
                //购物车
                setShopCart(true);

                // A blank balance shows "0". Otherwise the value goes through MathExtendUtil, and
                // the text size is picked from the string so longer values fit.
                if (!StringUtils.isNullWithTrim(entity.balance)) {
                    amountTv.setText(MathExtendUtil.isHashDeimalPoint(entity.balance));
                    amountTv.setTextSize(TextUtils.getMineModeTabSize(mContext, entity.balance));
                } else {
                    amountTv.setText("0");
                }
                if (!StringUtils.isNullWithTrim(entity.score)) {
                    jfTv.setText(entity.score);
                    jfTv.setTextSize(TextUtils.getMineModeTabSize(mContext, entity.score));
                } else {
                    jfTv.setText("0");
                }
                if (!StringUtils.isNullWithTrim(entity.oneyuan + "")) {
                    luckDrawTv.setText(entity.oneyuan + "");
                    luckDrawTv.setTextSize(TextUtils.getMineModeTabSize(mContext, entity.oneyuan + ""));
                } else {
                    luckDrawTv.setText("0");
                }
                // The store-attention entry gets its label flag when either favourite count is
                // positive; its text is kept because the title passed is null.
                if (entity.collect_cm > 0 || entity.collect_out > 0) {
                    typeSetTabNum("mine_storeattention", true, null);
                } else {
                    typeSetTabNum("mine_storeattention", false, null);
                }
                tabAdapter.notifyDataSetChanged();
            }
        } else {
            //登出，清空数据
            //订单
            tv_payment_num.setVisibility(View.GONE);
            tv_loadsend_num.setVisibility(View.GONE);
            tv_loadreceive_num.setVisibility(View.GONE);
            tv_endreceive_num.setVisibility(View.GONE);
            tv_cancel_num.setVisibility(View.GONE);

            // Logged out: every counter shows "--" in the gray text color, sized for that
            // placeholder.
            amountTv.setText("--");
            jfTv.setText("--");
            luckDrawTv.setText("--");
            couponTv.setText("--");

            amountTv.setTextSize(TextUtils.getMineModeTabSize(mContext, "--"));
            jfTv.setTextSize(TextUtils.getMineModeTabSize(mContext, "--"));
            luckDrawTv.setTextSize(TextUtils.getMineModeTabSize(mContext,"--"));
            couponTv.setTextSize(TextUtils.getMineModeTabSize(mContext, "--"));

            amountTv.setTextColor(getResources().getColor(R.color.base_txt_three_color));
            jfTv.setTextColor(getResources().getColor(R.color.base_txt_three_color));
            luckDrawTv.setTextColor(getResources().getColor(R.color.base_txt_three_color));
            couponTv.setTextColor(getResources().getColor(R.color.base_txt_three_color));
            //购物车
            setShopCart(false);
            //我的任务提示恢复
            for (int i = 0; i < tabTypeList.size(); i++) {
                // Clears the label flag on every grid entry.
                tabTypeList.get(i).showLabel = false;
            }
            tabAdapter.notifyDataSetChanged();
        }
    }

    /**
     * @param bean
     */
    private void setOrderNum(MyCountBean bean) {
        // Does nothing until counts exist. This matters because initBadgeView calls it before the
        // first response arrives.
        if (bean==null){
            return;
        }
            // With typeFlag 1 only the e-business counts are shown; any other value shows the sum
            // of order and e-business counts per status.
            if (typeFlag == 1) {//转码商城
                if (bean.eorder1<=0) {
                    tv_payment_num.setVisibility(View.GONE);
                } else {
                    tv_payment_num.setVisibility(View.VISIBLE);
                    tv_payment_num.setText(bean.eorder1 + "");
                }
                if (bean.eorder2<=0) {
                    tv_loadsend_num.setVisibility(View.GONE);
                } else {
                    tv_loadsend_num.setVisibility(View.VISIBLE);
                    tv_loadsend_num.setText(bean.eorder2 + "");
                }
                if (bean.eorder3<=0) {
                    tv_loadreceive_num.setVisibility(View.GONE);
                } else {
                    tv_loadreceive_num.setVisibility(View.VISIBLE);
                    tv_loadreceive_num.setText(bean.eorder3 + "");
                }
                if (bean.eorder4<=0) {
                    tv_endreceive_num.setVisibility(View.GONE);
                } else {
                    tv_endreceive_num.setVisibility(View.VISIBLE);
                    tv_endreceive_num.setText(bean.eorder4 + "");
                }
                if (bean.eorder5<=0) {
                    tv_cancel_num.setVisibility(View.GONE);
                } else {
                    tv_cancel_num.setVisibility(View.VISIBLE);
                    tv_cancel_num.setText(bean.eorder5 + "");
                }
            } else {//外卖
                // For example, order1 = 2 and eorder1 = 1 shows "3" on the payment badge. A sum of
                // zero or below hides that badge.
                int otpay = bean.order1+bean.eorder1;
                if (otpay<=0) {
                    tv_payment_num.setVisibility(View.GONE);
                } else {
                    tv_payment_num.setVisibility(View.VISIBLE);
                    tv_payment_num.setText(otpay + "");
                }
                int reqs = bean.order2 + bean.eorder2;
                if (reqs<=0) {
                    tv_loadsend_num.setVisibility(View.GONE);
                } else {
                    tv_loadsend_num.setVisibility(View.VISIBLE);
                    tv_loadsend_num.setText(reqs + "");
                }
                int reqteg = bean.order3 + bean.eorder3;
                if (reqteg<=0) {
                    tv_loadreceive_num.setVisibility(View.GONE);
                } else {
                    tv_loadreceive_num.setVisibility(View.VISIBLE);
                    tv_loadreceive_num.setText("" + reqteg);
                }
                int rd = bean.order4+bean.eorder4;
                if (rd<=0) {
                    tv_endreceive_num.setVisibility(View.GONE);
                } else {
                    tv_endreceive_num.setVisibility(View.VISIBLE);
                    tv_endreceive_num.setText("" + rd);
                }
                int rc = bean.order5+bean.eorder5;
                if (rc<=0) {
                    tv_cancel_num.setVisibility(View.GONE);
                } else {
                    tv_cancel_num.setVisibility(View.VISIBLE);
                    tv_cancel_num.setText("" + rc);
                }
            }

    }

    /**
     * 设置Tab对应的提示数量
     *
     * @param key
     * @param isShow
     * @param show_title
     */
    private void typeSetTabNum(String key, boolean isShow, String show_title) {
        // Finds the first entry whose key matches, ignoring case, and sets its label flag. A blank
        // key never matches, and no change is made when no key matches. The caller must call
        // notifyDataSetChanged afterwards to redraw.
        for (int i = 0; i < tabTypeList.size(); i++) {
            if (!StringUtils.isNullWithTrim(tabTypeList.get(i).key) && tabTypeList.get(i).key.equalsIgnoreCase(key)) {
                tabTypeList.get(i).showLabel = isShow;

                // A null or blank title keeps the current label, so callers can change only the
                // flag.
                if (!StringUtils.isNullWithTrim(show_title)) {
                    tabTypeList.get(i).typeName = show_title;
                }
                break;
            }
        }
    }

    /**
     * 设置购物车显示
     *
     * @param isVisibility
     */
    private void setShopCart(boolean isVisibility) {
        // With true, myCountBean must already be set, because its cart count is read directly.
        String shopTxt = "购物车" + " " + "--";
        if (isVisibility) {
            shopTxt = "购物车" + " " + myCountBean.cart;
        }
        String showTxt = shopTxt + " 件";
        // For a cart count of 12 the text is "购物车 12 件". shopTxt is 6 characters long, so the span
        // covers indices 4 to 6, which is "12". The logged-out text colors "--" the same way.
        SpannableString spannableString = new SpannableString(showTxt);
        int red_color = getResources().getColor(R.color.red_fe6463);
        // only the count is colored, not the trailing unit
        spannableString.setSpan(new ForegroundColorSpan(red_color), 4, shopTxt.length(), Spanned.SPAN_INCLUSIVE_EXCLUSIVE);
        shopcartTv.setText(spannableString);
    }

    @Override
    public void onHiddenChanged(boolean isVisible) {
        super.onHiddenChanged(isVisible);
        // The framework passes true when the fragment becomes hidden. So this branch runs when it
        // is shown again: it resets pageIsVisible and refreshes counts and quick orders.
        if (!isVisible) {
            pageIsVisible = true;
            getMyCountThread();
            takwawayQuickOutorder();
        } else {
            pageIsVisible = false;
        }
    }

    /**
     * 判断是否登录
     *
     * @return
     */
    private boolean isLogin() {
        // Returns true only when a user is stored. Otherwise it opens login and returns false. The
        // callback only stores the new user, so the action that called this is not repeated.
        boolean isLogin = false;
        if (mLoginBean == null) {
            LoginActivity.navigateNeedLogin(mContext, new LoginCallBack() {
                @Override
                public void onLogin(LoginBean data) {
                    mLoginBean = data;
                }
            });
        } else {
            isLogin = true;
        }
        return isLogin;
    }

    /**
     * @param orderType
     */
    private void toOrderIntent(final int orderType) {
        // Opens the takeaway order list filtered by the given status, after login.
        LoginActivity.navigateNeedLogin(mContext, new LoginCallBack() {
            @Override
            public void onLogin(LoginBean data) {
                OrderListActivity.lanuchActivity(mContext, orderType);
            }
        });
    }
    /**
     * @param orderType
     */
    private void toEbussinessOrderIntent(final int orderType) {
        // Opens the e-business order list with the given status code, after login.
        LoginActivity.navigateNeedLogin(mContext, new LoginCallBack() {
            @Override
            public void onLogin(LoginBean data) {
                EBussinessOrderListActivity.launcher(mContext, orderType);
            }
        });
    }

    /**
     * Maps each order-status item to a list screen. With typeFlag 0 it uses the ProductOrderStatus
     * types for the takeaway list; any other value uses the fixed codes 1, 2, 5, 6 and 8 for the
     * e-business list.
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
                case R.id.tv_endreceive_item://已完结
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
     * Applies the header background, default avatar, invite icon and settings icon from
     * MineModeResUtils. The logged-out receiver path reuses the same default avatar.
     */
    private void initImageDrawable() {
        //头部背景
        headFrameLayout.setBackground(MineModeResUtils.getInstance().getHeadBgIcon());
        //头像默认图
        myHeadImg.setImageDrawable(MineModeResUtils.getInstance().getHeadDefaultIcon());
        //分享
        inviteTv.setImageDrawable(MineModeResUtils.getInstance().getInvateIcon());
        //设置
        settingIv.setImageDrawable(MineModeResUtils.getInstance().getSettingIcon());
    }

    /**
     * Builds share data from the home result's about entity, or returns null when that entity is
     * missing. The title is the app name, and share id and user id are empty strings.
     */
    private ShareObj getShareObj() {
        ShareObj shareObj = null;
        AppAboutEntity aboutEntity = BaseApplication.getInstance().getHomeResult().getAbout();
        if (aboutEntity != null) {
            shareObj = new ShareObj();
            String shareImg = aboutEntity.logoImageUrl;
            String title = getString(R.string.app_name);

            shareObj.setTitle(title);
            shareObj.setContent(aboutEntity.share_content);
            shareObj.setImgUrl(shareImg);
            shareObj.setShareType(601);
            shareObj.setShareId("");
            shareObj.setUserId("");
            shareObj.setShareUrl(aboutEntity.share_url);
        }
        return shareObj;
    }

    /**
     * Shows the top menu popup with the share data attached. The item callback returns false for
     * every item, and mActivity must be a BaseActivity for the cast.
     */
    private void showMenuDialog(View view) {
        TopNavMenuWindow menuWindow = new TopNavMenuWindow((BaseActivity) mActivity, null, new MenuItemClickCallBack() {
            @Override
            public boolean onCallBack(OMenuItem item, int method) {

                return false;
            }
        });
        menuWindow.setmShareObj(getShareObj());
        menuWindow.showPopupwindow(view);
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Releases the Butter Knife bindings made in inflaterView. The bound fields must not be
        // used after this point.
        mUnbinder.unbind();
    }
}
