/*
 * Renders a user's personal-center page: a header with profile, experience bar and sign-in state,
 * a grid of shortcut entries that mostly open other screens behind a login gate, and an
 * order-status strip with per-status count badges. initWidget sizes the header, sets icons and
 * feature flags from the cached login bean, then builds a one-page ViewPager whose page holds the
 * order items and their count labels. onResume and onHiddenChanged fire the count and
 * takeaway-quick requests while the page is shown, and dispatchNetResponse merges the count result
 * into the cached login bean, saves it and refreshes the header, badges and VIP row. A local
 * broadcast receiver re-reads the stored user when login state changes and re-checks pending
 * upload tasks. typeFlag, read from the fragment arguments, picks which order list each status
 * item opens and which counters it shows.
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
import com.melritra.zailuliang.core.utils.ViewUtils;
import com.melritra.zailuliang.data.LoginBean;
import com.melritra.zailuliang.data.Menu.ShareObj;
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
import com.melritra.zailuliang.view.TakeawayOrderQuickView;
import com.melritra.zailuliang.view.UserPerInfoView;

import java.util.ArrayList;
import java.util.List;

import q.rorbin.badgeview.QBadgeView;

/**
 * Fragment for the personal-center tab; most UI state lives in view fields and in mLoginBean,
 * which several callbacks reassign.
 */
public class IndexMine5Fragment extends BaseFragment {

    /**
     * Stores flag under the "flag" key that initWidget reads back into typeFlag, so 0 gives the
     * ordinary order entries and 1 the e-commerce ones.
     */
    public static IndexMine5Fragment getInstance(int flag) {
        Bundle bundle = new Bundle();
        bundle.putInt("flag",flag);
        IndexMine5Fragment fragment = new IndexMine5Fragment();
        fragment.setArguments(bundle);
        return fragment;
    }

    /**
     * Sets no arguments, so getArguments() is null in initWidget and typeFlag keeps its default of
     * 0.
     */
    public static IndexMine5Fragment getInstance(){
        return new IndexMine5Fragment();
    }
	
	//是否是可见的，如果不可见，不去请求服务器
	private boolean pageIsVisible =true;

	//--------------------topBack-------------------------
  	ImageView	headParentBgIv ;//顶部的背景图
	RelativeLayout headParentLayout;//背景图的动态设置背景图
	ImageView messageIv;//消息
	ImageView uploadIcon;//上传标签
	RelativeLayout headParentMainLayout;//动态设置背景图
	//---------------skinView---------------------------个人中心的皮肤
	CircleImageView myHeadIcon;//头像
	ImageView sexImg;
	Button leftShortMsgNum;//私信消息数
	TextView mineAddressTv;//地址
	TextView isLoginTv;
	LinearLayout loginLayout;
	UserPerInfoView mUserInfo_ly;//个人信息视图
	TextView mineJyLabel;
	ProgressBar mineJyProgressbar;
	ImageView settingIv;//设置
	ImageView inviteTv;//分享邀请
	LinearLayout gameLayout;//游戏中心
	ImageView gameIv;//游戏
	View v_line;
	TextView mySignIv;//今日已签到
	
	//-----------base------------------------------
	ImageView storeAttentionIv;//店铺关注
	View storeAttentionPoint;//是否有最新的商家活动
	ImageView cartIv;//购物车
	ImageView signIv;//签到
	TextView collectionTv;//我的收藏
	TextView storeEnterTv;//商家入驻
	TextView forumTv;//论坛
	TextView kefuTv;
	TextView platformTv;//平台简介
	TextView mymoneyIv;//余额
	TextView couponIv;//优惠券
	TextView jifTv;//积分
	TextView onebuyIv;//一元购
	TextView signNumberDay;
	TakeawayOrderQuickView takeawayOrderQuickView;//外卖待入口
	ImageView batteryIv,informationIv,addressIv,commentIv;
	LinearLayout addressLayout,commentLayout;
	RelativeLayout uploadLayout;
	RelativeLayout onebuyItem;
	View couponItem;
	View forumItemLy;
	View jfll;
	View mineFavLy;
	LinearLayout mineVip;
	TextView vipStateTv;
	TextView shopcartNumTv;//购物车数量
	LinearLayout vipRootLl;//会员
	View batteryView;

	/**
	 * Page title for the points web page, built in initWidget from "我的" plus the configured points
	 * label and passed to WebViewActivity on the jif_item click.
	 */
	private String myjfTitle;
	
	/**
	 * Created in initBadgeView and attached to couponItem; setMyCountVisibility sets its number
	 * from the coupon count or to 0.
	 */
	QBadgeView couponNumberBadge;

	/**
	 * User cached in the preference under "APP_USER_KEY"; null means logged out. It is re-read in
	 * initWidget, onResume and on the login broadcast, some login callbacks overwrite it, and the
	 * count response writes fields into it and saves it back.
	 */
	private LoginBean mLoginBean;

	/**
	 * Last count result; null until the first response arrives, which is why setOrderNum returns
	 * early on null and the click handlers only add counts to bundles when it is set.
	 */
	private MyCountBean myCountBean;
	TabLayout tabLayout;
	ViewPager viewPager;
	private boolean isTakeaway = true;

	/**
	 * Read from the arguments in initWidget; setOrderNum and OnOrderClcikListenerImpl both branch
	 * on it.
	 */
	private int typeFlag = 0; //0：普通订单入口；1：电商订单入口

	/**
	 * Returned by ButterKnife.bind in inflaterView and released in onDestroyView.
	 */
	private Unbinder unbind;

	@Override
	protected View inflaterView(LayoutInflater inflater, ViewGroup container, Bundle bundle) {
		// attachToRoot is false because the fragment machinery attaches the returned root to the
		// container itself.
		View root = inflater.inflate(R.layout.csl_activity_tab_mine5, container, false);
		unbind = ButterKnife.bind(this, root);
		return root;
	}

	@Override
	protected void initWidget(View root) {
		OLog.e("==========mine============5=========");
		super.initWidget(root);
		// In review mode the message entry and the points row are hidden; the forum and favourites
		// rows are handled the same way further down.
		if (ConfigTypeUtils.getReview()) {
			messageIv.setVisibility(View.GONE);
			jfll.setVisibility(View.GONE);
		}
		// Arguments are null when the fragment came from the no-argument getInstance, and a
		// missing key also falls back to 0.
		if (getArguments() != null){
			typeFlag = getArguments().getInt("flag",0);
		}
		// The forum label depends on INDUSTRY_ID: the values 805 and 351 get fixed labels and any
		// other value uses the string resource.
		if (Constant.INDUSTRY_ID == 805){
			forumTv.setText("生活信息");
		}else if (Constant.INDUSTRY_ID == 351){
			forumTv.setText("我的信息");
		}else {
			forumTv.setText(getString(R.string.fragment_mine_forum_str2));
		}
		if (ConfigTypeUtils.getReview()) {
			forumItemLy.setVisibility(View.GONE);
		} else {
			forumItemLy.setVisibility(View.VISIBLE);
		}
		if (ConfigTypeUtils.getReview()) {
			mineFavLy.setVisibility(View.GONE);
		} else {
			mineFavLy.setVisibility(View.VISIBLE);
		}

		// Sets the default icons first, so setPersonInfo further down can replace the default head
		// icon with the user's own image.
		initImageDrawable();
		mLoginBean = (LoginBean) mUserPreference.getObject("APP_USER_KEY");
		// The status-bar height is added only when the skin draws under the status bar; otherwise
		// it is 0.
		int statusHeight = (!SkinUtils.getInstance().isSetStatusBar()) ? 0 : DensityUtils.getStatusHeight(mContext);

		ViewGroup.LayoutParams layoutParams = headParentLayout.getLayoutParams();
		// The header height keeps a 750:301 ratio to the screen width using integer math, e.g. a
		// 1080px-wide screen gives 1080*301/750 = 433px.
		layoutParams.height = BaseApplication.mScreenW*301/750;
		ViewGroup.LayoutParams layoutParams1 = headParentMainLayout.getLayoutParams();
		// The outer header grows by the status-bar height so the background also covers the bar,
		// e.g. 433 + 72 = 505px when the bar is 72px tall.
		layoutParams1.height = BaseApplication.mScreenW*301/750+statusHeight;
		myjfTitle = "我的" + ConfigTypeUtils.getLabelJIfenType();
		jifTv.setText(ConfigTypeUtils.getLabelJIfenType());
		// The signed-in-today text shows only when a user is cached and signed equals 1; otherwise
		// the label is blanked.
		if(mLoginBean != null && mLoginBean.signed == 1){
			mySignIv.setText("今日已签到");
		}else{
			mySignIv.setText("");
		}
		// A cached user shows the profile block and fills it; with no user only the login prompt
		// is visible.
		if (mLoginBean != null) {
			loginLayout.setVisibility(View.VISIBLE);
			isLoginTv.setVisibility(View.GONE);
			setPersonInfo(mLoginBean);
		} else {
			isLoginTv.setVisibility(View.VISIBLE);
			loginLayout.setVisibility(View.GONE);
		}
		// Each feature row is shown only when its config flag equals exactly 1; any other value
		// hides it.
		if (ConfigTypeUtils.getOneYuanFlag() == 1){
			onebuyItem.setVisibility(View.VISIBLE);
		}else {
			onebuyItem.setVisibility(View.GONE);
		}
		if (ConfigTypeUtils.getBatteryFlag() == 1){
			batteryView.setVisibility(View.VISIBLE);
		}else {
			batteryView.setVisibility(View.GONE);
		}

		// Builds the VIP row background as a two-colour gradient with the same 8dp radius passed
		// for all four radius arguments.
		int startColor = Color.parseColor("#FFEEC3");
		int endColor = Color.parseColor("#F5DCB3");
		int dip2px = DensityUtils.dip2px(mContext, 8.0F);
		float radius = dip2px;
		GradientDrawable rectangleDrawable = GradientDrawableUtils.getRectangleShapDrawable(startColor, endColor, radius, radius, radius, radius);
		vipRootLl.setBackground(rectangleDrawable);
		// Must run after mLoginBean is read above, because the VIP text depends on its supercoupon
		// value.
		initVip();
		// Builds the order strip and binds the order-count fields; until then setMyCountVisibility
		// and setOrderNum have no labels to update.
		addTabFragment();

	}

	private void addTabFragment() {
		// The adapter gets a single page, the order-status layout, so the ViewPager and its tab
		// only ever hold one item.
		List<View> list = new ArrayList<>();
		View view1 = LayoutInflater.from(mContext).inflate(R.layout.layout_mine_order_state,null);
		list.add(view1);
		// Binds the five count labels and the coupon badge from this page before any count
		// response or login broadcast needs them.
		initBadgeView(view1);
		EbussinessViewPagerAdapter adapter = new EbussinessViewPagerAdapter(list);
		viewPager.setAdapter(adapter);
		viewPager.setCurrentItem(0);
		viewPager.setOffscreenPageLimit(2);
		// setupWithViewPager creates the tabs from the adapter, and the tab strip is then hidden
		// so only the page content is visible.
		tabLayout.setupWithViewPager(viewPager);
        tabLayout.setVisibility(View.GONE);
		// Each tab gets a custom title view; the listener below looks up tv_title inside it, so
		// this must happen before any selection event.
		for(int i=0;i<tabLayout.getTabCount();i++) {
			TabLayout.Tab tab = tabLayout.getTabAt(i);
			if (tab != null){
				tab.setCustomView(LayoutInflater.from(mContext).inflate(R.layout.layout_mine_order_state_tab_title, null));
			}
		}
		tabLayout.addOnTabSelectedListener(new TabLayout.OnTabSelectedListener() {
			@Override
			public void onTabSelected(TabLayout.Tab tab) {
				// Selected tabs turn the title to the highlight colour and unselected ones back to
				// grey, both through the custom view set above.
				TextView tabSelect = (TextView)tab.getCustomView().findViewById(R.id.tv_title);
				tabSelect.setTextColor(getResources().getColor(R.color.color_ff5000));
				// Selecting the first tab re-runs initBadgeView on the same page, rebinding the
				// count labels and creating a new coupon badge.
				if (tab.getPosition() == 0){
					isTakeaway = true;
					initBadgeView(view1);
				}
			}
			@Override
			public void onTabUnselected(TabLayout.Tab tab) {
				TextView tabSelect = (TextView)tab.getCustomView().findViewById(R.id.tv_title);
				tabSelect.setTextColor(getResources().getColor(R.color.gray_8d));
			}
			@Override
			public void onTabReselected(TabLayout.Tab tab) {
			}
		});
	}

	/**
	 * Looks up the five count labels in the given page, stores them in the fields used by
	 * setOrderNum and setMyCountVisibility, and wires each status item to the order click handler.
	 */
	private void initBadgeView(View view){
		tv_payment_num = view.findViewById(R.id.tv_payment_num);
		tv_loadsend_num = view.findViewById(R.id.tv_loadsend_num);
		tv_loadreceive_num = view.findViewById(R.id.tv_loadreceive_num);
		tv_endreceive_num = view.findViewById(R.id.tv_endreceive_num);
		tv_cancel_num = view.findViewById(R.id.tv_cancel_num);

		// The badge is built with the application context and attached to the coupon entry in the
		// grid, not to a view inside this page.
		couponNumberBadge = ViewUtils.createWhiteStrokeBadgeView(mContext.getApplicationContext());
		couponNumberBadge.bindTarget(couponItem);

		// Each item gets its own listener instance; the instance tells items apart by view id, so
		// sharing one would behave the same.
		view.findViewById(R.id.tv_payment_item).setOnClickListener(new OnOrderClcikListenerImpl());
		view.findViewById(R.id.tv_loadsend_item).setOnClickListener(new OnOrderClcikListenerImpl());
		view.findViewById(R.id.tv_loadreceive_item).setOnClickListener(new OnOrderClcikListenerImpl());
		view.findViewById(R.id.tv_endreceive_item).setOnClickListener(new OnOrderClcikListenerImpl());
		view.findViewById(R.id.tv_cancel_item).setOnClickListener(new OnOrderClcikListenerImpl());

		// Shows the last known counts right away; on first creation myCountBean is still null and
		// nothing changes.
		setOrderNum(myCountBean);
	}

	/**
	 * Shows the VIP row only when the super-VIP flag is 1; its text switches between the privilege
	 * and join strings based on the cached user's supercoupon value.
	 */
	private void initVip() {
		if (ConfigTypeUtils.getSuperVipFlag() == 1){
			mineVip.setVisibility(View.VISIBLE);
			if (mLoginBean != null && mLoginBean.supercoupon == 1){
				vipStateTv.setText(mContext.getString(R.string.vip_my_privilege));
			}else {
				vipStateTv.setText(mContext.getString(R.string.vip_join_membership));
			}
		}else {
			mineVip.setVisibility(View.GONE);
		}
	}

	/**
	 * Sets every skinnable icon from MineModeResUtils in one place; the TextView icons are placed
	 * above their text.
	 */
	private void initImageDrawable() {

        myHeadIcon.setImageDrawable(MineModeResUtils.getInstance().getHeadDefaultIcon());
        headParentBgIv.setImageDrawable(MineModeResUtils.getInstance().getHeadBgIcon());
        settingIv.setImageDrawable(MineModeResUtils.getInstance().getSettingIcon());
        inviteTv.setImageDrawable(MineModeResUtils.getInstance().getInvateIcon());

        Drawable topMyCollect = MineModeResUtils.getInstance().getCollectIcon();
		// setCompoundDrawables draws a drawable within its current bounds, so each icon gets
		// bounds of its minimum size first, otherwise it would draw with empty bounds.
		topMyCollect.setBounds(0, 0, topMyCollect.getMinimumWidth(), topMyCollect.getMinimumHeight());
		collectionTv.setCompoundDrawables(null, topMyCollect, null, null);

		Drawable topKeFu = MineModeResUtils.getInstance().getServiceIcon();
		topKeFu.setBounds(0, 0, topKeFu.getMinimumWidth(), topKeFu.getMinimumHeight());
		kefuTv.setCompoundDrawables(null, topKeFu, null, null);

		Drawable topForum = MineModeResUtils.getInstance().getForumIcon();
		topForum.setBounds(0, 0, topForum.getMinimumWidth(), topForum.getMinimumHeight());
		forumTv.setCompoundDrawables(null, topForum, null, null);

		Drawable drawableStoreEnter = MineModeResUtils.getInstance().getBussinessAddIcon();
		drawableStoreEnter.setBounds(0, 0, drawableStoreEnter.getMinimumWidth(), drawableStoreEnter.getMinimumHeight());
		storeEnterTv.setCompoundDrawables(null, drawableStoreEnter, null, null);

		Drawable drawablePingTai = MineModeResUtils.getInstance().getAboutIcon();
		drawablePingTai.setBounds(0, 0, drawablePingTai.getMinimumWidth(), drawablePingTai.getMinimumHeight());
		platformTv.setCompoundDrawables(null, drawablePingTai, null, null);

		cartIv.setImageDrawable(MineModeResUtils.getInstance().getShopCarIcon());

		signIv.setImageDrawable(MineModeResUtils.getInstance().getSignIcon());

        storeAttentionIv.setImageDrawable(MineModeResUtils.getInstance().getStoreAttentionIcon());
		informationIv.setImageDrawable(MineModeResUtils.getInstance().getUsedIcon());
		batteryIv.setImageDrawable(MineModeResUtils.getInstance().getHouseIcon());
		commentIv.setImageDrawable(MineModeResUtils.getInstance().getMineComment());
		addressIv.setImageDrawable(MineModeResUtils.getInstance().getMineAddress());

		Drawable drawableLeft = MineModeResUtils.getInstance().getMoneyIcon();
		drawableLeft.setBounds(0, 0, drawableLeft.getMinimumWidth(), drawableLeft.getMinimumHeight());
		mymoneyIv.setCompoundDrawables(null, drawableLeft, null, null);

		Drawable drawableLeft1 = MineModeResUtils.getInstance().getCouponIcon();
		drawableLeft1.setBounds(0, 0, drawableLeft1.getMinimumWidth(), drawableLeft1.getMinimumHeight());
		couponIv.setCompoundDrawables(null, drawableLeft1, null, null);

		Drawable drawableLeft2 = MineModeResUtils.getInstance().getPrizeIcon();
		drawableLeft2.setBounds(0, 0, drawableLeft2.getMinimumWidth(), drawableLeft2.getMinimumHeight());
		onebuyIv.setCompoundDrawables(null, drawableLeft2, null, null);

		Drawable drawableLeft3 = MineModeResUtils.getInstance().getJifenIcon();
		drawableLeft3.setBounds(0, 0, drawableLeft3.getMinimumWidth(), drawableLeft3.getMinimumHeight());
		jifTv.setCompoundDrawables(null, drawableLeft3, null, null);

	}

	@Override
	public void onResume() {
		// Re-reads the stored user on every resume, since other screens may have logged in, out or
		// edited the profile meanwhile.
		super.onResume();
		mLoginBean = (LoginBean) mUserPreference.getObject("APP_USER_KEY");
		// Upload-task state is looked up per user id, so it is skipped when nobody is logged in.
		if (mLoginBean != null) {
			initUploadTaskView(mLoginBean.id);
		}
        // Hiding a fragment does not resume it again, so this flag, kept by onHiddenChanged, stops
        // requests while the page is hidden.
        if (pageIsVisible) {
			getMyCountThread();
			takwawayQuickOutorder();
        }
	}

	@Override
	public void onHiddenChanged(boolean hidden) {
		super.onHiddenChanged(hidden);
		// Becoming visible again sets the flag and refreshes counts and the takeaway entry at
		// once, because onResume does not run on show.
		if (!hidden) {
			pageIsVisible = true;
			getMyCountThread();
			takwawayQuickOutorder();
        }else{
            pageIsVisible = false;
        }
	}
	
	@Override
	public void onClick(View view) {
		// Most entries pass their navigation to LoginActivity.navigateNeedLogin and open the
		// target only from the onLogin callback; the game, battery, settings, tasks,
		// customer-service, VIP and message entries open directly.
		switch (view.getId()) {

		case R.id.invite_tv:
            LoginActivity.navigateNeedLogin(mContext, new LoginCallBack() {
                @Override
                public void onLogin(LoginBean loginBean) {
                    IntentUtils.showActivity(mContext,InviteAwardsActivity.class);

                }
            });
		break;
		//个人信息
		case R.id.my_head_img:
		// The head image and the profile block share one handler: it stops without a user or
		// network, and in review mode it opens nothing.
		case R.id.login_info_layout:
			// isLogin starts the login flow when no user is cached and returns false, so this tap
			// opens nothing; the user must tap again after logging in.
			if (!isLogin()) return;
			if (!isNetwork())return;
			if (!ConfigTypeUtils.getReview()) {
				IntentUtils.showActivity(mContext, MineSelfSettingActivity.class);
			}
			break;
		//我的足迹
		case R.id.ll_mytracks:
			LoginActivity.navigateNeedLogin(mContext, new LoginCallBack() {

				@Override
				public void onLogin(LoginBean loginBean) {
					IntentUtils.showActivity(mContext, MyTracksActivity.class);
				}
			});
			break;
		//收货地址
		case R.id.address_layout:
			LoginActivity.navigateNeedLogin(mContext, new LoginCallBack() {
				@Override
                                public void onLogin(LoginBean loginBean) {
					IntentUtils.showActivity(mContext,EBussinessAddressListActivity.class);
				}
			});
			break;
		//游戏中心
		case R.id.game_layout:
			IntentUtils.launcherGameActivity(mContext);
			break;
		//我的二手
		case R.id.information_layout:
			LoginActivity.navigateNeedLogin(mContext, new LoginCallBack() {
				@Override
                public void onLogin(LoginBean loginBean) {
					IntentUtils.showActivity(mContext, InformationMyReleaseActivity.class);
				}
			});
			break;
		case R.id.battery_layout:
			BatteryMainActivity.start(mContext);
			break;
		// 服务设置
		case R.id.setting_iv:
			IntentUtils.showActivity(mContext,MoreActivity.class);
			break;
		//一元购1  我的一元购
		case R.id.onebuy_item:
			LoginActivity.navigateNeedLogin(mContext, new LoginCallBack() {
				@Override
				public void onLogin(LoginBean loginBean) {
					Bundle bundle = new Bundle();
					// The count is added only once a count response has arrived; otherwise the
					// bundle is empty.
					if (myCountBean != null) {
						bundle.putInt("win_count_number", myCountBean.oneyuan);
					}
					IntentUtils.showActivity(mContext, MyOneShoppingActivity.class,bundle);
				}
			});
			break;
		//我的优惠券
		case R.id.coupon_item:
			LoginActivity.navigateNeedLogin(mContext, new LoginCallBack() {
				@Override
				public void onLogin(LoginBean loginBean) {
					IntentUtils.showActivity(mContext, MineCouponActivity.class);
				}
			});
			break;
		//我的论坛
		case R.id.forum_item:
			LoginActivity.navigateNeedLogin(mContext, new LoginCallBack() {
				@Override
				public void onLogin(LoginBean loginBean) {
					if(!ConfigTypeUtils.getReview()) {
						IntentUtils.showActivity(mContext, MineSelfSettingActivity.class);

					}
				}
			});
			break;
		//我的购物车
		case R.id.shopcart_layout:
			LoginActivity.navigateNeedLogin(mContext, new LoginCallBack() {
				@Override
				public void onLogin(LoginBean loginBean) {
					// Takes the user from the callback, so the cart opens with the freshly
					// logged-in id even when mLoginBean was null before.
					mLoginBean = loginBean;
					CartActivity.launcher(mContext, mLoginBean.id);
				}
			});

			break;
		//钱包1 我的钱包
		case R.id.amount_item:
			LoginActivity.navigateNeedLogin(mContext, new LoginCallBack() {
				@Override
				public void onLogin(LoginBean loginBean) {
					IntentUtils.showActivity(mContext, MyMoneyActivity.class);
				}
			});
			break;
		//签到
		case R.id.sign_layout:
			LoginActivity.navigateNeedLogin(mContext, new LoginCallBack() {
				@Override
				public void onLogin(LoginBean loginBean) {
					mLoginBean = loginBean;
					Bundle bundle = new Bundle();
					// The sign-in page address is built from the public app id and the callback
					// user's id.
					bundle.putString("uri_key", WebSiteUtils.getUserSigninSite(AppConfig.PUBLIC_APPID, mLoginBean.id));
					bundle.putBoolean("shareflag", false);
					bundle.putString("name", "签到");
					IntentUtils.showActivity(mContext, WebViewActivity.class,bundle);
				}
			});
			break;
		//商家入驻
		case R.id.store_enter_item:
			LoginActivity.navigateNeedLogin(mContext, new LoginCallBack() {
				@Override
				public void onLogin(final LoginBean mLoginBean) {
					 Bundle bundle = new Bundle();
					if (mLoginBean != null) {
						bundle.putString("uri_key", WebSiteUtils.getBussionssAddSite(AppConfig.PUBLIC_APPID,
								mLoginBean.id));
					} else {
						bundle.putString("uri_key", WebSiteUtils.getBussionssAddSite(AppConfig.PUBLIC_APPID,
								"0"));
					}
					bundle.putString("name", getString(R.string.fragment_mine_store_enter_str));
					bundle.putBoolean("shareflag", true);
					IntentUtils.showActivity(mContext, WebViewActivity.class, bundle);
				}
			});

			break;
		//店铺关注
		case R.id.store_attention_layout:
			LoginActivity.navigateNeedLogin(mContext, new LoginCallBack() {
				@Override
				public void onLogin(LoginBean loginBean) {
					Bundle bundle = new Bundle();
					if (myCountBean != null) {
						// Passes the collect_cm count when known, the same value that also lights
						// the attention dot.
						bundle.putInt("count_number", myCountBean.collect_cm);
					}
					IntentUtils.showActivity(mContext, ShopAttentionActivity.class,bundle);
				}
			});
			break;
		//平台简介
		case R.id.platform_item:
			LoginActivity.navigateNeedLogin(mContext, new LoginCallBack() {
				@Override
				public void onLogin(LoginBean loginBean) {
					IntentUtils.showActivity(mContext, FeedBackActivity.class);
				}
			});

			break;

		// 任务列表
		case R.id.upload_ly:
			IntentUtils.showActivity(mContext, TaskListActivity.class);
			break;
            //客服
		case R.id.kefu_item:
			KeFuActivity.launcher(mContext,"0");

			break;
		//我的积分
		case R.id.jif_item:
			LoginActivity.navigateNeedLogin(mContext, new LoginCallBack() {
				@Override
				public void onLogin(LoginBean loginBean) {
					mLoginBean = loginBean;
					Bundle bundle = new Bundle();
					bundle.putString("uri_key", WebSiteUtils.getMyJifenSite(AppConfig.PUBLIC_APPID, mLoginBean.id));
					// myjfTitle is set in initWidget, so the page title follows the configured
					// points label.
					bundle.putString("name",myjfTitle);
					bundle.putBoolean("shareflag", false);
                    IntentUtils.showActivity(mContext, WebViewActivity.class,bundle);
				}
			});
			break;
		case R.id.collection_item:
			LoginActivity.navigateNeedLogin(mContext, new LoginCallBack() {
				@Override
				public void onLogin(LoginBean loginBean) {
					IntentUtils.showActivity(mContext, MineCollectActivity.class);
				}
			});
			break;
		case R.id.mine_vip:
			IntentUtils.showVipActivity(mContext);
			break;
        case R.id.message_iv://跳到消息页
            // Returns to MainActivity with CLEAR_TOP, which removes activities above it, and
            // NEW_TASK added on top; go_home carries 1011 for MainActivity to read.
            Intent intent = new Intent(mContext, MainActivity.class);
            intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            intent.putExtra("go_home",1011);
            mContext.startActivity(intent);
            break;
		case R.id.comment_layout:

			LoginActivity.navigateNeedLogin(mContext, new LoginCallBack() {
				@Override
				public void onLogin(LoginBean loginBean) {
					IntentUtils.showActivity(mContext, EvaluateActivity.class);
				}
			});
			break;

		default:
			break;

		}
	}

	/**
	 * flag is final so the anonymous callback can use it once login completes.
	 */
	private void toOrderIntent(final int flag){
		LoginActivity.navigateNeedLogin(mContext, new LoginCallBack() {
			@Override
			public void onLogin(LoginBean loginBean) {
				OrderListActivity.lanuchActivity(mContext,flag);
			}
		});
	}

	/**
	 * Same login gate as toOrderIntent, but opens the e-commerce order list with the given flag.
	 */
	private void toEbussinessOrderIntent(final int flag){
		LoginActivity.navigateNeedLogin(mContext, new LoginCallBack() {
			@Override
			public void onLogin(LoginBean loginBean) {
				EBussinessOrderListActivity.launcher(mContext, flag);
			}
		});
	}

	/**
	 * Maps the five status items to an order list: with typeFlag 0 it passes the matching
	 * ProductOrderStatus type, otherwise the fixed flags 1, 2, 5, 6 and 8 to the e-commerce list.
	 */
	private final class OnOrderClcikListenerImpl implements View.OnClickListener{

        @Override
        public void onClick(View view) {

            // Ids other than the five status items fall through without any action.
            switch (view.getId()) {
                case R.id.tv_payment_item:
					if (typeFlag == 0){
						toOrderIntent(ProductOrderStatus.ToBePay.getType());
					}else {
						toEbussinessOrderIntent(1);
					}
                    break;
                case R.id.tv_loadsend_item:
					if (typeFlag == 0){
						toOrderIntent(ProductOrderStatus.ToBeSend.getType());
					}else {
						toEbussinessOrderIntent(2);
					}
                    break;
                case R.id.tv_loadreceive_item:
					if (typeFlag == 0){
						toOrderIntent(ProductOrderStatus.TobeReceiver.getType());
					}else {
						toEbussinessOrderIntent(5);
					}
                    break;
                case R.id.tv_endreceive_item:
					if (typeFlag == 0){
						toOrderIntent(ProductOrderStatus.Finish.getType());
					}else {
						toEbussinessOrderIntent(6);
					}
                    break;
                case R.id.tv_cancel_item:
					if (typeFlag == 0){
						toOrderIntent(ProductOrderStatus.Cancel.getType());
					}else {
						toEbussinessOrderIntent(8);
					}
                    break;
            }
        }
    }

	/**
	 * Returns true only when a user is cached; otherwise it starts the login flow, whose callback
	 * just stores the new user.
	 */
	private boolean isLogin(){
		if (mLoginBean == null){
			LoginActivity.navigateNeedLogin(mContext, new LoginCallBack() {
				@Override
				public void onLogin(LoginBean loginBean) {
					mLoginBean = loginBean;
				}
			});
			return false;
		}else {
			return true;
		}
	}

	@Override
	protected void unRegisterBroadcast() {
		// Unregisters the receiver from the manager set in registerBroadcast, so registerBroadcast
		// must have run first or mBroadcastManager is null.
		mBroadcastManager.unregisterReceiver(mLoginChangeBroadCast);
	}

	private LocalBroadcastManager mBroadcastManager;
	@Override
	protected void registerBroadcast() {
		//注册广播
		mBroadcastManager = LocalBroadcastManager.getInstance(mContext);
		// One filter carries both actions; onReceive tells them apart by the intent's action
		// string.
		IntentFilter filter = new IntentFilter();
		//登陆状态改变广播
		filter.addAction("csl.loginchangstate.broadcast");
		//上传图片
		filter.addAction("com.melritra.zailuliang.UploadImgService.ACTION_UPLOAD_TASK");
		// LocalBroadcastManager delivers only broadcasts sent inside this app process.
		mBroadcastManager.registerReceiver(mLoginChangeBroadCast,filter);
	}
	
	private  BroadcastReceiver mLoginChangeBroadCast = new BroadcastReceiver() {
		@Override
		public void onReceive(Context context, Intent intent) {
			// Only the two registered actions are handled; anything else falls through both
			// branches.
			final String action = intent.getAction();
			// 登陆
			if ("csl.loginchangstate.broadcast".equals(action)) {
				// Re-reads the stored user and applies the same login and logged-out layout as
				// initWidget.
				mLoginBean = (LoginBean) mUserPreference.getObject("APP_USER_KEY");
				if (mLoginBean != null) {
					loginLayout.setVisibility(View.VISIBLE);
					isLoginTv.setVisibility(View.GONE);
					setPersonInfo(mLoginBean);
				} else {
					// On logout it also restores the default head icon, clears every counter and
					// badge, and empties the takeaway entry.
					loginLayout.setVisibility(View.GONE);
					isLoginTv.setVisibility(View.VISIBLE);
					myHeadIcon.setImageDrawable(MineModeResUtils.getInstance().getHeadDefaultIcon());
					setMyCountVisibility(false, null);
					takeawayOrderQuickView.setData(null);
				}
				if(mLoginBean != null && mLoginBean.signed == 1){
					mySignIv.setText("今日已签到");
				}else{
					mySignIv.setText("");
				}
				initVip();
			} else if ("com.melritra.zailuliang.UploadImgService.ACTION_UPLOAD_TASK".equals(action)) {
				// The upload payload is read as a serialized UploadItem; only status 2 triggers a
				// new check of that user's pending tasks.
				UploadItem item = (UploadItem) intent.getSerializableExtra("com.melritra.zailuliang.UploadImgService.ACTION_UPLOAD_TASK_DATA");
				if (item.getStatus() == 2) {
					initUploadTaskView(item.getUserId());
				}
			}
		}
	};

	// 如果有任务列表状态正在上传中，则任务的小图标旋转
	private void initUploadTaskView(String userId) {
		// A null or blank user id returns early without touching the upload views.
		if (StringUtils.isNullWithTrim(userId)) {
			return;
		}
		TaskInfoDB taskInfoDB = TaskInfoDB.getInstance(mContext);
		// Loads this user's tasks from the local database and shows the upload entry while the
		// list is non-empty.
		List<TaskInfoEntity> taskInfos = taskInfoDB.queryUnTaskWithTaskByUser(userId);
		if (taskInfos != null && !taskInfos.isEmpty()) {
			uploadLayout.setVisibility(View.VISIBLE);
			// The upload icon's drawable is cast to AnimationDrawable: it starts while tasks
			// remain and is stopped before the entry is hidden when none do.
			AnimationDrawable rocketAnimation = (AnimationDrawable) uploadIcon.getDrawable();
			rocketAnimation.start();
		} else {
			AnimationDrawable rocketAnimation = (AnimationDrawable) uploadIcon.getDrawable();
			rocketAnimation.stop();
			uploadLayout.setVisibility(View.GONE);
		}
	}

	/**
	 * 获取外卖快捷查单
	 */
	private void takwawayQuickOutorder(){
		// Skipped when the fragment is detached from an activity or hosted in
		// EBussinessMainActivity; otherwise it requests with the stored quick id and the target
		// view.
		if (getActivity() != null && !(getActivity() instanceof EBussinessMainActivity)){
			TakeAwayRequestHelper.takwawayQuickOutorder(this, mUserPreference.getTakwawayQuickId(), takeawayOrderQuickView);
		}
	}

	private void getMyCountThread() {
		// Requests counts only for a cached user; the 20481 branch of dispatchNetResponse is where
		// a MyCountBean result is applied.
		if (mLoginBean != null) {
			MineRemoteRequestHelper.getMyCount(this,mLoginBean.id);
		}
	}
	
	@Override
	protected void dispatchNetResponse(String m, int requestId, String msg, Object object) {
		switch (requestId) {
		case 20481:
			// Only an m value of "500" is applied; any other value leaves the page unchanged.
			if ("500".equals(m)) {
				// The count is stored even when the user has logged out meanwhile; in that case
				// the badges are cleared and the bean is not merged.
				myCountBean = (MyCountBean)object;
				if (mLoginBean == null) {
					setMyCountVisibility(false,myCountBean);
					return;
				}
				setMyCountVisibility(true,myCountBean);
				// Copies level, experience, sign-in, score and feature fields onto the cached
				// user; level takes level_id too, so level and level_id stay equal.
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
				// Saves the merged user under the same key that onResume reads, and pushes it to
				// the application, before the header and VIP row are redrawn from it.
				mUserPreference.putObject(mLoginBean, "APP_USER_KEY");
				mAppcation.setLoginBean(mLoginBean);
				setPersonInfo(mLoginBean);
				initVip();
				// The game entry is shown or hidden from the is_farm_game value in this response.
				displayOrDimissGameIcon(myCountBean.is_farm_game);
			} 
			break;
			case 5682://快捷外卖
				if ("500".equals(m)) {
					// A non-null TakeAwayQuickBean fills the quick entry; any other object clears
					// it with null.
					if (object != null && (object instanceof TakeAwayQuickBean)){
						TakeAwayQuickBean takeAwayQuickBean = (TakeAwayQuickBean)object;
						takeawayOrderQuickView.setData(takeAwayQuickBean);
					}else {
						takeawayOrderQuickView.setData(null);
					}
				}else if ("-1".equals(m)){

				}
				break;
		}
	}
	
	private void displayOrDimissGameIcon(String is_game) {
		// Only the exact string "1" shows the game entry and its divider; null or any other value
		// hides both.
		if ("1".equals(is_game)) {
			gameLayout.setVisibility(View.VISIBLE);
			v_line.setVisibility(View.VISIBLE);
			gameIv.setImageDrawable(MineModeResUtils.getInstance().getGameIcon());
		}else {
			gameLayout.setVisibility(View.GONE);
			v_line.setVisibility(View.GONE);
		}
	}

	/**
	 * Fills the header from the given user: sign-in text, nickname, city, sign count, avatar,
	 * experience bar, level, medal and sex icon.
	 */
	private void setPersonInfo(LoginBean mLoginBean) {
		if(mLoginBean != null && mLoginBean.signed == 1){
			mySignIv.setText("今日已签到");
		}else{
			mySignIv.setText("");
		}
		mUserInfo_ly.setNickNameTv(mLoginBean.nickname);
		// A null or empty city shows "未知" instead.
		if (mLoginBean.city != null && !mLoginBean.city.equals("")) {
			mineAddressTv.setText(mLoginBean.city);
		}else {
			mineAddressTv.setText("未知");
		}
		BitmapManager bmpManager = BitmapManager.get();
		signNumberDay.setText("已签到"+mLoginBean.sign_count+"天");
		bmpManager.display(myHeadIcon, mLoginBean.headimage);
		// 经验值
		if (mLoginBean.empiric_max == 0) {
			mineJyLabel.setText(mLoginBean.empiric + "");
			mineJyProgressbar.setMax(mLoginBean.empiric);
			mineJyProgressbar.setProgress(mLoginBean.empiric);
		} else {
			mineJyLabel.setText(mLoginBean.empiric + "/" + mLoginBean.empiric_max);
			mineJyProgressbar.setMax(mLoginBean.empiric_max);
			mineJyProgressbar.setProgress(mLoginBean.empiric);
		}

		mUserInfo_ly.setLevelMt(mLoginBean.mtitle);
		mUserInfo_ly.setLevelValue(mLoginBean.level+"");
		// lc is treated as a hex colour without the '#', e.g. "ff5000" becomes "#ff5000"; a blank
		// value leaves the colour unchanged.
		if (!StringUtils.isNullWithTrim(mLoginBean.lc)) {
			mUserInfo_ly.setColor(Color.parseColor("#"+mLoginBean.lc));
		}
		mUserInfo_ly.setMedalPicture(mLoginBean.medal_pic);
		// sex 1 shows the male icon and 2 the female icon; any other value hides the icon.
		if (mLoginBean.sex == 1) {
			sexImg.setVisibility(View.VISIBLE);
			sexImg.setImageDrawable(getResources().getDrawable(R.drawable.cs_forum_detail_man));
		}else if (mLoginBean.sex == 2) {
			sexImg.setVisibility(View.VISIBLE);
			sexImg.setImageDrawable(getResources().getDrawable(R.drawable.cs_forum_detail_woman));
		}else {
			sexImg.setVisibility(View.GONE);
		}
		
	}

	/**
	 *
	 * @param isVisibility   是否显示
	 */
	private void setMyCountVisibility(boolean isVisibility, MyCountBean myCount) {
		// true with a null count changes nothing; false hides all five order counts, blanks the
		// cart number, sets the coupon badge to 0 and hides the attention dot.
		if (isVisibility) {
			if (myCount != null) {
				setOrderNum(myCount);
				// The cart number shows only when positive, otherwise the text is blanked.
				if (myCount.cart > 0) {
					shopcartNumTv.setText(String.valueOf(myCount.cart));
				}else {
					shopcartNumTv.setText("");
				}
				if (myCount.coupon > 0){
					couponNumberBadge.setBadgeNumber(myCount.coupon);
				}else {
					couponNumberBadge.setBadgeNumber(0);
				}
				// The attention dot shows when either the shop or the takeaway collect count is
				// above zero.
				if (myCount.collect_cm > 0 || myCount.collect_out > 0){
					storeAttentionPoint.setVisibility(View.VISIBLE);
				}else {
					storeAttentionPoint.setVisibility(View.GONE);
				}
			}
		}else {
			tv_payment_num.setVisibility(View.GONE);
			tv_loadsend_num.setVisibility(View.GONE);
			tv_loadreceive_num.setVisibility(View.GONE);
			tv_endreceive_num.setVisibility(View.GONE);
			tv_cancel_num.setVisibility(View.GONE);
			shopcartNumTv.setText("");
			couponNumberBadge.setBadgeNumber(0);
			storeAttentionPoint.setVisibility(View.GONE);
		}
	}

	/**
	 * typeFlag 1 shows only the e-commerce counts eorder1 to eorder5; any other value shows each
	 * order count plus its e-commerce count.
	 */
	private void setOrderNum(MyCountBean myCount) {
		if (myCount == null){
			return;
		}
		if (typeFlag == 1){
			// A count of zero or below hides its label instead of showing 0.
			if (myCount.eorder1 <= 0){
				tv_payment_num.setVisibility(View.GONE);
			}else {
				tv_payment_num.setVisibility(View.VISIBLE);
				tv_payment_num.setText(myCount.eorder1 + "");
			}
			if (myCount.eorder2 <= 0){
				tv_loadsend_num.setVisibility(View.GONE);
			}else {
				tv_loadsend_num.setVisibility(View.VISIBLE);
				tv_loadsend_num.setText(myCount.eorder2 + "");
			}
			if (myCount.eorder3 <= 0){
				tv_loadreceive_num.setVisibility(View.GONE);
			}else {
				tv_loadreceive_num.setVisibility(View.VISIBLE);
				tv_loadreceive_num.setText(myCount.eorder3 + "");
			}
			if (myCount.eorder4 <= 0){
				tv_endreceive_num.setVisibility(View.GONE);
			}else {
				tv_endreceive_num.setVisibility(View.VISIBLE);
				tv_endreceive_num.setText(myCount.eorder4 + "");
			}
			if (myCount.eorder5 <= 0){
				tv_cancel_num.setVisibility(View.GONE);
			}else {
				tv_cancel_num.setVisibility(View.VISIBLE);
				tv_cancel_num.setText(myCount.eorder5 + "");
			}
		}else {
			// Sums per status, e.g. order1 = 3 and eorder1 = 2 show 5 on the payment item; a sum
			// of 0 hides it.
			int order1 = myCount.order1 + myCount.eorder1;
			if (order1 <= 0){
				tv_payment_num.setVisibility(View.GONE);
			}else {
				tv_payment_num.setVisibility(View.VISIBLE);
				tv_payment_num.setText(order1 + "");
			}
			int order2 = myCount.order2 + myCount.eorder2;
			if (order2 <= 0){
				tv_loadsend_num.setVisibility(View.GONE);
			}else {
				tv_loadsend_num.setVisibility(View.VISIBLE);
				tv_loadsend_num.setText(order2 + "");
			}
			int order3 = myCount.order3 + myCount.eorder3;
			if (order3 <= 0){
				tv_loadreceive_num.setVisibility(View.GONE);
			}else {
				tv_loadreceive_num.setVisibility(View.VISIBLE);
				tv_loadreceive_num.setText(order3 + "");
			}
			int order4 = myCount.order4 + myCount.eorder4;
			if (order4 <= 0){
				tv_endreceive_num.setVisibility(View.GONE);
			}else {
				tv_endreceive_num.setVisibility(View.VISIBLE);
				tv_endreceive_num.setText(order4 + "");
			}
			int order5 = myCount.order5 + myCount.eorder5;
			if (order5 <= 0){
				tv_cancel_num.setVisibility(View.GONE);
			}else {
				tv_cancel_num.setVisibility(View.VISIBLE);
				tv_cancel_num.setText(order5 + "");
			}
		}
	}

	/**
	 * These five labels are assigned in initBadgeView from the order page, not by view binding.
	 */
	private TextView tv_cancel_num;//已取消
	private TextView tv_endreceive_num;//已完成
	private TextView tv_loadreceive_num;//待收货
	private TextView tv_loadsend_num;//待发货
	private TextView tv_payment_num;//待付款

	private ShareObj getShareObj(){

		// Reads the about entity from the application's home result; without it the method returns
		// null.
		AppAboutEntity about = BaseApplication.getInstance().getHomeResult().getAbout();
		ShareObj shareObj = null;
		if (about != null){
			shareObj = new ShareObj();
			String logoImageUrl = about.logoImageUrl;
			shareObj.setTitle(getString(R.string.app_name));
			shareObj.setContent(about.share_content);
			shareObj.setImgUrl(logoImageUrl);
			// 601 is the share type used for inviting friends; share and user ids are left empty.
			shareObj.setShareType(601);//邀请好友
			shareObj.setShareId("");
			shareObj.setUserId("");
			shareObj.setShareUrl(about.share_url);
		}
		return shareObj;
	}

	@Override
	public void onDestroyView() {
		super.onDestroyView();
		// Releases the ButterKnife bindings once the view is gone.
		unbind.unbind();
	}
}
