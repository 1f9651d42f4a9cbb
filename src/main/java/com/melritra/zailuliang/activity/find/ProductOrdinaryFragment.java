/*
 * Shows a product in normal mode: a top bar, three tabbed child pages (basic info, details,
 * comments) and a bottom bar for buying, adding to the cart and chatting with the shop. initData
 * unpacks the serialized product and turns its attribute list into two levels of selectable nodes.
 * Buying or adding to the cart passes sale-window and store-closed checks, then a login gate, then
 * a popup where the user picks attributes and a quantity. The popup's listeners share the picked
 * price, stock and count through fields. Submit either sends a cart request, whose reply
 * dispatchNetResponse handles, or opens the payment screen.
 */
package com.melritra.zailuliang.activity.find;

import android.content.Intent;
import android.graphics.drawable.BitmapDrawable;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.view.animation.AnimationUtils;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.viewpager.widget.ViewPager;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.google.android.material.tabs.TabLayout;
import com.melritra.zailuliang.R;
import com.melritra.zailuliang.activity.CartActivity;
import com.melritra.zailuliang.activity.KeFuActivity;
import com.melritra.zailuliang.activity.LoginActivity;
import com.melritra.zailuliang.activity.im.ChatActivity;
import com.melritra.zailuliang.activity.order.OrderPaymentActivity;
import com.melritra.zailuliang.adapter.find.ProductOrdinaryDetailsPagerAdapter;
import com.melritra.zailuliang.base.BaseActivity;
import com.melritra.zailuliang.base.BaseFragment;
import com.melritra.zailuliang.callback.LoginCallBack;
import com.melritra.zailuliang.callback.MenuItemClickCallBack;
import com.melritra.zailuliang.core.manager.BitmapManager;
import com.melritra.zailuliang.core.utils.DensityUtils;
import com.melritra.zailuliang.core.utils.OLog;
import com.melritra.zailuliang.core.utils.StringUtils;
import com.melritra.zailuliang.core.utils.ViewUtils;
import com.melritra.zailuliang.data.LoginBean;
import com.melritra.zailuliang.data.Menu.OMenuItem;
import com.melritra.zailuliang.data.Menu.ShareObj;
import com.melritra.zailuliang.data.ShopCartBean;
import com.melritra.zailuliang.data.database.ChatUserDB;
import com.melritra.zailuliang.data.find.FindProdAttrEntity;
import com.melritra.zailuliang.data.find.FindProdAttrNodeEntity;
import com.melritra.zailuliang.data.find.FindProdShopDetailsEntity;
import com.melritra.zailuliang.data.helper.CommonRequestHelper;
import com.melritra.zailuliang.data.helper.FindRequestHelper;
import com.melritra.zailuliang.data.helper.MineRemoteRequestHelper;
import com.melritra.zailuliang.data.helper.RemoteRequestHelper;
import com.melritra.zailuliang.data.im.ChatUser;
import com.melritra.zailuliang.data.order.OrderPaymentEntity;
import com.melritra.zailuliang.data.order.OrderProductEntity;
import com.melritra.zailuliang.ease.EaseHelper;
import com.melritra.zailuliang.eventbus.BatteryEvent;
import com.melritra.zailuliang.eventbus.CartEvent;
import com.melritra.zailuliang.utils.DateUtils;
import com.melritra.zailuliang.utils.MathExtendUtil;
import com.melritra.zailuliang.utils.MenuUtils;
import com.melritra.zailuliang.utils.MoneysymbolUtils;
import com.melritra.zailuliang.utils.SkinUtils;
import com.melritra.zailuliang.utils.ThemeColorUtils;
import com.melritra.zailuliang.utils.ToastUtils;
import com.melritra.zailuliang.utils.Util;
import com.melritra.zailuliang.utils.tip.FindTipStringUtils;
import com.melritra.zailuliang.utils.tip.TipStringUtils;
import com.melritra.zailuliang.view.FlowLayout;
import com.melritra.zailuliang.view.popwindow.TopNavMenuWindow;
import com.melritra.zailuliang.view.roundimage.RoundedImageView;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;
import org.json.JSONException;
import org.json.JSONObject;

import q.rorbin.badgeview.QBadgeView;

/**
 * 找产品 商品普通模式  商品-公共Fragment
 */
public class ProductOrdinaryFragment extends BaseFragment {

	/**
	 * Request code for the cart screen; onActivityResult matches it to read the cart count back
	 * from that screen's result.
	 */
	public static final int REQUESTCODE_SHOPCARLIST = 1001;

	@BindView(R.id.top_back)
	ImageView mTopback;
	@BindView(R.id.top_more)
	FrameLayout mTopMore;
	@BindView(R.id.top_more_iv)
	ImageView mMoreIv;
	/**
	 * Small dot on the more button; onResume shows it only when the unread message count is above
	 * zero.
	 */
	@BindView(R.id.top_bar_read_num_iv)
	View mTopMsgView;//更多中的小提示

	@BindView(R.id.csl_find_to)
	View mTopBarView;

	@BindView(R.id.img_txt_top_title_bar)
	TextView mImgTxtTitleBar;

	@BindView(R.id.the_top_line)
	View mTopLineView;

	@BindView(R.id.product_tab_layout)
	TabLayout mTabLayout;

	@BindView(R.id.product_viewpager)
	ViewPager mViewPager;

	/**
	 * Anchor for the cart badge that initbottomView creates and binds to this view.
	 */
	@BindView(R.id.find_prod_shopcar_number_ly)
	View productShopcarNumberLy;

	@BindView(R.id.find_prod_buy_tv)
	TextView mBuyTv;//立即购买

	@BindView(R.id.shop_cart_add_tv)
	TextView mShopCartAddTv;//加入购物车

	/**
	 * Set by every login callback and by onLoginEvent; its id goes into the cart, collection and
	 * cart-count requests.
	 */
	private LoginBean mLoginBean;
	private BitmapManager mImageLoader = BitmapManager.get();
	/**
	 * Product record read from the arguments in initData; updated in place when the cart count or
	 * the collect flag changes.
	 */
	private FindProdShopDetailsEntity mFindProdShopDetailsEntity;
	/**
	 * Quantity shown in the spec popup. The text watcher and the plus and minus buttons keep it
	 * between 1 and getMaxCount. It is reset to 1 before each popup and on every attribute change.
	 */
	private int mProductBuyCount = 1;    //商品购买数量
	/**
	 * Stock of the current selection. A negative product stock or a -1 attribute stock is stored
	 * as 9999. A value of 0 disables submit, and the value also caps getMaxBuyCount.
	 */
	private int selOnhand;          // 当前选择的库存
	/**
	 * Price text of the current selection; used for the cart request, the order's unit price and
	 * the order total.
	 */
	private String selProPrice;
	/**
	 * Unread count cached in onResume and put on the message item of the more menu.
	 */
	private int msgNumber;          //主页的消息数量
	/**
	 * First-level attribute nodes, one per distinct first-level key built in initProdAttrNodeList;
	 * their ischeck flags record which node the popup has selected.
	 */
	List<FindProdAttrNodeEntity> attrNodes1;
	/**
	 * Second-level attribute nodes; after initProdAttrNodeList this holds the nodes collected
	 * under the last first-level key.
	 */
	List<FindProdAttrNodeEntity> attrNodes2;
	/**
	 * Badge on the cart icon; it is bound in initbottomView and every update goes through
	 * showShopCartView.
	 */
	QBadgeView productShopcarNumberBadge;

	/**
	 * Stores the product under "proddetail", the same key initData reads back. A null product
	 * leaves the bundle empty.
	 */
	public static ProductOrdinaryFragment newInstance(FindProdShopDetailsEntity productDetailsEntity) {
		ProductOrdinaryFragment fragment = new ProductOrdinaryFragment();
		Bundle bundle = new Bundle();
		if (productDetailsEntity != null) {
			bundle.putSerializable("proddetail", productDetailsEntity);
		}
		fragment.setArguments(bundle);
		return fragment;
	}

	@Override
	protected View inflaterView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		// Registering here lets onLoginEvent receive broadcasts; onDestroyView unregisters, so the
		// two calls must stay paired.
		View view = inflater.inflate(R.layout.find_fragment_product_ordinary_details_layout, null);
		EventBus.getDefault().register(this);
		return view;
	}

	/**
	 * Unpacks the product and builds attrNodes1 and attrNodes2 from its attribute list, so both
	 * are ready before any popup opens.
	 */
	@Override
	protected void initData() {
		super.initData();
		mFindProdShopDetailsEntity = (FindProdShopDetailsEntity) getArguments().getSerializable("proddetail");
		initProdAttrNodeList(mFindProdShopDetailsEntity.getAttrList());
	}

	@Override
	protected void initWidget(View parentView) {
		super.initWidget(parentView);
		OLog.e("==========ProductOrdinaryFragment===========initWidget=======");
		// Views must be bound before the helpers below touch them. initbottomView and setBattery
		// also read mFindProdShopDetailsEntity, which initData sets.
		ButterKnife.bind(this, parentView);
		initbottomView();
		setBattery();
		initTabLayoutAndViewPager();
		initTheme();
	}

	/**
	 * 关联活动的商品可购买数量为0时发送BatteryEvent(8)
	 */
	private void setBattery() {
		// Returns early when the product has no linked activity or its aid is blank, so
		// BatteryEvent is only posted for products that have one.
		if (mFindProdShopDetailsEntity.isBattery() == null || StringUtils.isNullWithTrim(mFindProdShopDetailsEntity.isBattery().getAid())) {
			return;
		}
		// Computes the purchasable count the same way as getMaxBuyCount, but without the selOnhand
		// cap. Time-limited sales use time_count and panic sales use panic_buy_max, with 0 read as
		// 9999 in both. Otherwise on-hand stock is used, with -1 read as 200. Example: an ordinary
		// product with onhand 0 gives 0 and posts BatteryEvent(8); with onhand -1 it gives 200 and
		// posts nothing.
		int maxCount = 9999;
		if (mFindProdShopDetailsEntity.getTime_buy() == 1) {
			maxCount = mFindProdShopDetailsEntity.getTime_count() == 0 ? 9999 : mFindProdShopDetailsEntity.getTime_count();
		} else if (mFindProdShopDetailsEntity.getPanic_buy() == 1) {
			maxCount = mFindProdShopDetailsEntity.getPanic_buy_max() == 0 ? 9999 : mFindProdShopDetailsEntity.getPanic_buy_max();
		} else {
			maxCount = mFindProdShopDetailsEntity.getOnhand() == -1 ? 200 : mFindProdShopDetailsEntity.getOnhand();
		}
		// New-buyer products are capped to one piece, but a count that is already 0 stays 0 and
		// still triggers the event.
		if (mFindProdShopDetailsEntity.getNewBuyFlag() == 1 && maxCount > 1) {
			maxCount = 1;
		}
		if (maxCount <= 0) {
			EventBus.getDefault().post(new BatteryEvent(8));
		}
	}

	private void initTheme() {
		if (SkinUtils.getInstance().isSetStatusBar()) {
			// Bar height is 50dp, plus the status bar height when the skin draws under the status
			// bar. Example: density 3 and a status height of 72 give 72 + 150 = 222.
			mTopBarView.getLayoutParams().height = (DensityUtils.getStatusHeight(mContext)) + DensityUtils.dip2px(mContext, 50);
		} else {
			mTopBarView.getLayoutParams().height = DensityUtils.dip2px(mContext, 50);
		}
		mTopback.setImageDrawable(SkinUtils.getInstance().getTopBackIcon());
		mMoreIv.setImageDrawable(SkinUtils.getInstance().getTopMoreIcon());

		ThemeColorUtils.setTopNavBgColor(mTopBarView, mTopLineView);
		ThemeColorUtils.setTopTabLayoutColor(mTabLayout);

	}

	/**
	 * 初始化 bottomView
	 */
	private void initbottomView() {
		// The badge is created with the application context and attached to the cart layout so it
		// overlays that view.
		productShopcarNumberBadge = ViewUtils.createBadgeView(mContext.getApplicationContext());
		productShopcarNumberBadge.bindTarget(productShopcarNumberLy);
		// The label "立即预约" appears only for a product with sendType 1 that is neither time-limited
		// nor a panic sale; every other case shows "购买".
		if (mFindProdShopDetailsEntity.getTime_buy() == 1) {
			mBuyTv.setText("购买");
		} else {
			if (mFindProdShopDetailsEntity.getPanic_buy() == 1) {
				mBuyTv.setText("购买");
			} else {
				if (mFindProdShopDetailsEntity.getSendType() == 1) {
					mBuyTv.setText("立即预约");
				} else {
					mBuyTv.setText("购买");
				}
			}
		}
		// Add-to-cart is hidden for panic, time-limited and new-buyer products, so those can only
		// go through the buy button.
		if (mFindProdShopDetailsEntity.getPanic_buy() == 1
				|| mFindProdShopDetailsEntity.getTime_buy() == 1
				|| mFindProdShopDetailsEntity.getNewBuyFlag() == 1) {
			mShopCartAddTv.setVisibility(View.GONE);
		} else {
			mShopCartAddTv.setVisibility(View.VISIBLE);
		}
		showShopCartView(mFindProdShopDetailsEntity.getCart());
		// Both buttons are first set to their active colors; the checks below may grey them and
		// return early. Greying does not disable them: goBuy and addToShopCart repeat the same
		// checks and answer with toasts.
		mBuyTv.setBackgroundResource(R.color.red_dark);
		mShopCartAddTv.setBackgroundResource(R.color.yellow_fe);
		if (mFindProdShopDetailsEntity.getPanic_buy() == 1) {
			// Greys both buttons when DateUtils.groupBuyCountTime on panic_end returns the text
			// "false", or when panic_buy_flag is not 1.
			boolean isPanicBuyRuning = DateUtils.groupBuyCountTime(mFindProdShopDetailsEntity.getPanic_end()).equals("false");
			if (isPanicBuyRuning) {
				mBuyTv.setBackgroundResource(R.color.gray_8d);
				mShopCartAddTv.setBackgroundResource(R.color.gray_8d);
				return;
			}

			if (mFindProdShopDetailsEntity.getPanic_buy_flag() != 1) {
				mBuyTv.setBackgroundResource(R.color.gray_8d);
				mShopCartAddTv.setBackgroundResource(R.color.gray_8d);
				return;
			}
		}
		if (mFindProdShopDetailsEntity.getTime_buy() == 1) {
			// The same grey-out is applied to time-limited products, tested on time_date.
			boolean isLimitTimeBuyRuning = DateUtils.groupBuyCountTime(mFindProdShopDetailsEntity.getTime_date()).equals("false");
			if (isLimitTimeBuyRuning) {
				mBuyTv.setBackgroundResource(R.color.gray_8d);
				mShopCartAddTv.setBackgroundResource(R.color.gray_8d);
				return;
			}
		}
		mProductBuyCount = 1;
		// When isClose is 1, the store-closed toast is shown once while the page is built; the
		// buttons keep their colors.
		if (mFindProdShopDetailsEntity.getIsClose() == 1) {
			ToastUtils.showShortToast(mActivity, FindTipStringUtils.storeClose());
			return;
		}
	}

	/**
	 * 是否普通产品（降价商品，优惠券商品的区别）
	 */
	private boolean isBaseProduct(FindProdShopDetailsEntity result) {
		// True only when all seven conditions hold; setBuyPopWindow uses it to show the
		// minimum-order tip. Example: sendType 0 with leastMoney 20 and no promotion gives true;
		// the same product with panic_buy 1 gives false.
		return result.getSendType() == 0
				&& result.getLeastMoney() > 0
				&& result.getGroup_buy() <= 0
				&& result.getPanic_buy() != 1
				&& result.getTime_buy() != 1
				&& result.getJfbuy_type() != 1
				&& result.getNewBuyFlag() != 1;
	}


	/**
	 * 去做图文
	 */
	public void goToImgTxtFragment() {
		//去做图文fragment页面
		mViewPager.setCurrentItem(1);

	}

	/**
	 * 去做评论
	 */
	public void goToCommentFragment() {
		//去做评论fragment页面
		mViewPager.setCurrentItem(2);
	}

	/**
	 * 购物车角标显示
	 */
	private void showShopCartView(int productShopcarNumber) {
		// The one place the cart badge is set. It is called on build, after cart replies, and on
		// return from the cart screen.
		productShopcarNumberBadge.setBadgeNumber(productShopcarNumber);
	}

	private void initTabLayoutAndViewPager() {

		// Titles and pages share an index: 0 basic info, 1 details, 2 comments. goToImgTxtFragment
		// and goToCommentFragment rely on indices 1 and 2. The comment page receives only the
		// product id, as text.
		String[] tabTitles = new String[3];
		tabTitles[0] = "商品";
		tabTitles[1] = "详情";
		tabTitles[2] = "评论";
		List<Fragment> tabFragmentList = new ArrayList<Fragment>();
		for (int i = 0; i < 3; i++) {
			switch (i) {
				case 0:
					tabFragmentList.add(ProductOrdinaryBasicInfoFragment.newInstance(mFindProdShopDetailsEntity));
					break;
				case 1:
					tabFragmentList.add(ProductOrdinaryDetailInfoFragment.newInstance(mFindProdShopDetailsEntity));
					break;
				case 2:
					tabFragmentList.add(ProductOrdinaryCommentInfoFragment.newInstance(String.valueOf(mFindProdShopDetailsEntity.getId())));
					break;
			}

			TabLayout.Tab tab = mTabLayout.newTab();
			tab.setText(tabTitles[i]);
			mTabLayout.addTab(tab);
		}
		// The child fragment manager scopes the three pages to this fragment rather than to the
		// host activity.
		ProductOrdinaryDetailsPagerAdapter fragmentPagerAdapter = new ProductOrdinaryDetailsPagerAdapter(this.getChildFragmentManager(), tabFragmentList);
		mViewPager.setAdapter(fragmentPagerAdapter);
		// A limit of 3 keeps all three pages alive while the user switches tabs.
		mViewPager.setOffscreenPageLimit(3);
		// 和viewpager联动
		mTabLayout.setupWithViewPager(mViewPager);
		// setupWithViewPager rebuilds the tabs from the adapter, so the titles are set again after
		// it.
		mTabLayout.getTabAt(0).setText(tabTitles[0]);
		mTabLayout.getTabAt(1).setText(tabTitles[1]);
		mTabLayout.getTabAt(2).setText(tabTitles[2]);
	}

	@OnClick(R.id.top_back)
	public void topBack() {
		// Closes the host activity instead of popping this fragment.
		mActivity.finish();
	}

	@OnClick(R.id.top_more)
	public void topMore() {
		showMoreItem(mTopMore);
	}

	@OnClick(R.id.find_prod_buy_tv)
	public void goBuy() {
		// Gates run in this order: panic window, panic flag, time-limited window, store closed.
		// Each failure shows a toast and stops. The checks match those in initbottomView, which
		// only greys the buttons.
		if (mFindProdShopDetailsEntity.getPanic_buy() == 1) {
			boolean isPanicBuyFinished = DateUtils.groupBuyCountTime(mFindProdShopDetailsEntity.getPanic_end()).equals("false");
			if (isPanicBuyFinished) {
				ToastUtils.showShortToast(mContext, FindTipStringUtils.panicBuyingEnd());
				return;
			}
			if (mFindProdShopDetailsEntity.getPanic_buy_flag() != 1) {
				ToastUtils.showShortToast(mContext, FindTipStringUtils.panicBuyingStartEnd());
				return;
			}
		}
		if (mFindProdShopDetailsEntity.getTime_buy() == 1) {
			boolean isLimitTimeBuyFinished = DateUtils.groupBuyCountTime(mFindProdShopDetailsEntity.getTime_date()).equals("false");
			if (isLimitTimeBuyFinished) {
				ToastUtils.showShortToast(mContext, FindTipStringUtils.limitedPrivilegeEnd());
				return;
			}
		}
		// The quantity is reset before login so the popup always starts at one piece.
		mProductBuyCount = 1;
		if (mFindProdShopDetailsEntity.getIsClose() == 1) {
			ToastUtils.showShortToast(mContext, FindTipStringUtils.storeClose());
			return;
		}
		// 创建登陆对象
		LoginCallBack loginCallBack = new LoginCallBack() {

			@Override
			public void onLogin(LoginBean loginBean) {
				// Clears earlier picks so the popup's auto-selection starts from the first nodes
				// of each level, then opens the popup with flag 0, the buy path.
				mLoginBean = loginBean;
				clearAttrList();
				setBuyPopWindow(mTopback, mFindProdShopDetailsEntity, 0);
			}
		};
		// All follow-up work sits in the callback handed to the login helper; nothing after this
		// call depends on the user being logged in.
		LoginActivity.navigateNeedLogin(mContext, loginCallBack);
	}

	@OnClick(R.id.shop_cart_add_tv)
	public void addToShopCart() {
		// Mirrors goBuy step for step. The only difference is flag 1 passed to setBuyPopWindow,
		// which makes submit send a cart request instead of opening payment.
		if (mFindProdShopDetailsEntity.getPanic_buy() == 1) {
			boolean isPanicBuyFinished = DateUtils.groupBuyCountTime(mFindProdShopDetailsEntity.getPanic_end()).equals("false");
			if (isPanicBuyFinished) {
				ToastUtils.showShortToast(mContext, FindTipStringUtils.panicBuyingEnd());
				return;
			}
			if (mFindProdShopDetailsEntity.getPanic_buy_flag() != 1) {
				ToastUtils.showShortToast(mContext, FindTipStringUtils.panicBuyingStartEnd());
				return;
			}
		}
		if (mFindProdShopDetailsEntity.getTime_buy() == 1) {
			boolean isLimitTimeBuyFinished = DateUtils.groupBuyCountTime(mFindProdShopDetailsEntity.getTime_date()).equals("false");
			if (isLimitTimeBuyFinished) {
				ToastUtils.showShortToast(mContext, FindTipStringUtils.limitedPrivilegeEnd());
				return;
			}
		}
		mProductBuyCount = 1;
		if (mFindProdShopDetailsEntity.getIsClose() == 1) {
			ToastUtils.showShortToast(mActivity, FindTipStringUtils.storeClose());
			return;
		}
		// 创建登陆对象
		LoginCallBack loginCallBack = new LoginCallBack() {

			@Override
			public void onLogin(LoginBean loginBean) {
				mLoginBean = loginBean;
				clearAttrList();
				setBuyPopWindow(mTopback, mFindProdShopDetailsEntity, 1);
			}
		};
		LoginActivity.navigateNeedLogin(mContext, loginCallBack);
	}

	@OnClick(R.id.shopping_cart_img_layout)
	public void goToShopCart() {
		// 创建登陆对象
		LoginCallBack loginCallBack = new LoginCallBack() {

			@Override
			public void onLogin(LoginBean loginBean) {
				mLoginBean = loginBean;
				// Opens the cart for a result; onActivityResult reads "shopcount" from the reply
				// under REQUESTCODE_SHOPCARLIST.
				CartActivity.launcherForResult(ProductOrdinaryFragment.this, mLoginBean.id, REQUESTCODE_SHOPCARLIST);
			}
		};
		LoginActivity.navigateNeedLogin(mContext, loginCallBack);
	}

	/**
	 * 联系店家
	 */
	@OnClick(R.id.product_clerk_call_tv)
	public void goChat() {
		// 创建登陆对象
		LoginCallBack loginCallBack = new LoginCallBack() {

			@Override
			public void onLogin(LoginBean loginBean) {
				mLoginBean = loginBean;
				// Shops with clerks go to KeFuActivity with the shop id. Otherwise, chatting with
				// the shop's own account needs a userid that is not blank and not "0", plus a
				// nickname and an hxuname. If any is missing, the clerkEmpty toast is shown.
				if (mFindProdShopDetailsEntity.getClerk_cnt() > 0) {
					KeFuActivity.launcher(mContext, mFindProdShopDetailsEntity.getShopid(), 0);
				} else {
					if (StringUtils.isNullWithTrim(mFindProdShopDetailsEntity.getUserid()) || mFindProdShopDetailsEntity.getUserid().equals("0") || StringUtils.isNullWithTrim(mFindProdShopDetailsEntity.getNickname())
							|| StringUtils.isNullWithTrim(mFindProdShopDetailsEntity.getHxuname())) {
						ToastUtils.showShortToast(mContext, FindTipStringUtils.clerkEmpty());
						return;
					}
					// The chat id comes from hxuname and the username from userid. The record is
					// saved or updated in ChatUserDB before ChatActivity opens with it.
					ChatUser chatUser = new ChatUser();
					chatUser.setUserid(mFindProdShopDetailsEntity.getHxuname());
					chatUser.setNickname(mFindProdShopDetailsEntity.getNickname());
					chatUser.setHead(mFindProdShopDetailsEntity.getHeadimage());
					chatUser.setUsername(mFindProdShopDetailsEntity.getUserid());
					ChatUserDB.getInstance(mContext).saveOrUpdate(chatUser);
					ChatActivity.launcher(mContext, chatUser);
				}
			}
		};
		LoginActivity.navigateNeedLogin(mContext, loginCallBack);
	}

	/**
	 * eventbus 接收登录消息更新账号相关的信息
	 */
	@Subscribe(threadMode = ThreadMode.MAIN)
	public void onLoginEvent(String event) {
		// Handles only the login-change broadcast string, compared without case. It reloads the
		// login from preferences under "APP_USER_KEY" and asks for a fresh cart count for the
		// badge.
		if (!StringUtils.isNullWithTrim(event) && event.equalsIgnoreCase("csl.loginchangstate.broadcast")) {
			mLoginBean = (LoginBean) mUserPreference.getObject("APP_USER_KEY");
			getCartCntThread();
		}
	}

	/**
	 * 弹出规格选择窗口，flag 0立即购买，1加入购物车
	 */
	private void setBuyPopWindow(View view, FindProdShopDetailsEntity entity, int flag) {
		// Builds a new popup on every call. It is full width and wraps its height. It is focusable
		// so the quantity field can take input, and outside-touchable with a background drawable
		// so taps outside dismiss it.
		View popView = LayoutInflater.from(mContext).inflate(R.layout.csl_commodity_attribute, null);
		PopupWindow popWindow = new PopupWindow(popView, ViewGroup.LayoutParams.MATCH_PARENT,
				ViewGroup.LayoutParams.WRAP_CONTENT);
		popWindow.setFocusable(true);
		popWindow.setOutsideTouchable(true);
		popWindow.setBackgroundDrawable(new BitmapDrawable());
		popWindow.update();
		View popLayout = popView.findViewById(R.id.attr_popwindow_layout);
		RoundedImageView prodImg = (RoundedImageView) popView.findViewById(R.id.prod_show_img);
		ImageView closeIv = (ImageView) popView.findViewById(R.id.close_exit_iv);
		TextView prodMoneyTv = (TextView) popView.findViewById(R.id.prod_money_tv);
		TextView prodStockTv = (TextView) popView.findViewById(R.id.prod_stock_tv);
		TextView submit = (TextView) popView.findViewById(R.id.submit_tv);
		TextView popSubmitTip = (TextView) popView.findViewById(R.id.submit_tip);
		ImageView redImageView = (ImageView) popView.findViewById(R.id.redImageView);
		ImageView addImageView = (ImageView) popView.findViewById(R.id.addImageView);
		final EditText buyNumber = (EditText) popView.findViewById(R.id.buy_Number);

		// The field starts at the current quantity, which is 1 after the gates, with the cursor at
		// the end.
		buyNumber.clearFocus();
		buyNumber.setText(String.valueOf(mProductBuyCount));
		buyNumber.setSelection(String.valueOf(mProductBuyCount).length());
		// Tapping a non-empty field selects the whole number, so typing replaces it instead of
		// appending.
		buyNumber.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				if (!StringUtils.isNullWithTrim(buyNumber.getText().toString())) {
					buyNumber.setSelection(0, buyNumber.getText().toString().length());
				}
			}
		});
		buyNumber.addTextChangedListener(new TextWatcher() {
			@Override
			public void beforeTextChanged(CharSequence s, int start, int count, int after) {
			}

			@Override
			public void onTextChanged(CharSequence s, int start, int before, int count) {
			}

			@Override
			public void afterTextChanged(Editable s) {
				String str = s.toString();
				if (StringUtils.isNullWithTrim(str)) {
					mProductBuyCount = 1;
					return;
				}
				// When getMaxCount is 0, "0" skips this branch and is stored as 0, which submit
				// later rejects as below 1.
				if ("0".equals(str) && getMaxCount() >= 1) {
					mProductBuyCount = 1;
					buyNumber.setText("1");
					return;
				}
				Integer count = Integer.valueOf(str);
				if (count.intValue() > getMaxCount()) {
					buyNumber.setText(String.valueOf(getMaxCount()));
					if (getMaxCount() != 0) {
						ToastUtils.showShortToast(mContext, "最多只能购买" + getMaxCount() + "件哦");
					}
					mProductBuyCount = getMaxCount();
				} else {
					mProductBuyCount = count.intValue();
				}
				buyNumber.setSelection(String.valueOf(mProductBuyCount).length());
			}
		});

		// Each control gets its own listener instance. They share the popup, product and flag, but
		// a dismiss only nulls that instance's own popup reference. The background layout and the
		// close icon both dismiss.
		popLayout.setOnClickListener(new AttrPopWindowListener(popWindow, entity, flag));
		closeIv.setOnClickListener(new AttrPopWindowListener(popWindow, entity, flag));
		addImageView.setOnClickListener(new AttrPopWindowListener(popWindow, entity, flag));
		redImageView.setOnClickListener(new AttrPopWindowListener(popWindow, entity, flag));
		submit.setOnClickListener(new AttrPopWindowListener(popWindow, entity, flag));

		RelativeLayout animationLayout = (RelativeLayout) popView.findViewById(R.id.animation_display_layout);
		// Slides the content in when the popup appears.
		animationLayout.setAnimation(AnimationUtils.loadAnimation(popView.getContext(), R.anim.shopwindow_translate_in));

		mImageLoader.display(prodImg, entity.getSmall_image());
		View productAttrsMain = popView.findViewById(R.id.product_attrs_main);
		TextView productAttrs1Title = (TextView) popView.findViewById(R.id.product_attrs1_title);
		FlowLayout productAttrs1Fl = (FlowLayout) popView.findViewById(R.id.product_attrs1_fl);
		FlowLayout productAttrs2Fl = (FlowLayout) popView.findViewById(R.id.product_attrs2_fl);
		TextView productAttrs2Title = (TextView) popView.findViewById(R.id.product_attrs2_title);

		if (isBaseProduct(entity)) {
			// Only base products show the minimum-order tip, with leastMoney formatted through
			// MoneysymbolUtils.
			popSubmitTip.setText("温馨提示：本店满" + MoneysymbolUtils.getComponMoneysybolIntervalValue("" + entity.getLeastMoney()) + "起送");
			popSubmitTip.setVisibility(View.VISIBLE);
		} else {
			popSubmitTip.setVisibility(View.GONE);
		}
		// Starting price and stock come from the product, with negative stock treated as 9999.
		// When attributes exist, the auto-selection below overwrites both.
		String price = getLowPrice(entity);
		selOnhand = entity.getOnhand();
		if (selOnhand < 0) {
			selOnhand = 9999;
		}
		// d2int drops a trailing ".0", so a price of 25.0 shows as 25.
		prodMoneyTv.setText(MoneysymbolUtils.getComponMoneysybolValue(d2int(Double.parseDouble(price))));
		selProPrice = price;

		// Level two is shown only when level one exists. Level one auto-selects its first node
		// while no level-two node is checked, so that lookup uses a null second id. Level two then
		// auto-selects its first node and looks up the pair with the now-checked level-one node.
		if (attrNodes1 != null && !attrNodes1.isEmpty()) {
			productAttrs1Title.setText(attrNodes1.get(0).getNodeParentName());
			showOneAttr1ListView(productAttrs1Fl, prodMoneyTv, prodStockTv, submit, buyNumber);
			if (attrNodes2 != null && !attrNodes2.isEmpty()) {
				productAttrs2Title.setText(attrNodes2.get(0).getNodeParentName());
				showOneAttr2ListView(productAttrs2Fl, prodMoneyTv, prodStockTv, submit, buyNumber);
			}
		} else {
			// Without attributes the whole selection block is hidden, and the product-level price
			// and stock stand.
			productAttrsMain.setVisibility(View.GONE);
		}
		// This runs after the attribute lists have auto-selected their first nodes. The price
		// label and selProPrice keep the selection's price, and the stock label
		// shows whatever selOnhand the selection left.
		prodStockTv.setText("库存" + selOnhand + "件");

		// With zero stock, submit is disabled and shown in the no-stock style; otherwise it is
		// enabled with the normal selector.
		if (selOnhand == 0) {
			submit.setEnabled(false);
			submit.setBackgroundResource(R.drawable.find_prod_noprod_btn_shape);
		} else {
			submit.setEnabled(true);
			submit.setBackgroundResource(R.drawable.find_prod_attribute_selector);
		}

		//设置popWindow可输入，不会被输入法挡住
		popWindow.setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE);
		// Anchored at the bottom of the anchor view's window, offset 0,0.
		popWindow.showAtLocation(view, Gravity.BOTTOM, 0, 0);
	}


	/**
	 * 获取对应规格的金额
	 */
	private double getAttrLowPrice(FindProdShopDetailsEntity paramsEntity, FindProdAttrEntity Attr) {
		// Same precedence as getLowPrice and initProdAttrNodeList: time-limited price, then panic
		// price, then discount price. Every branch overwrites the first assignment.
		double price = Attr.getDiscountPrice();
		if (paramsEntity.getTime_buy() == 1) {
			price = Attr.getLimitTimePrice();
		} else {
			if (paramsEntity.getPanic_buy() == 1) {
				price = Attr.getPanicPrice();
			} else {
				price = Attr.getDiscountPrice();
			}
		}
		return price;
	}

	/**
	 * 商品弹出框时，商品详情界面需要显示的最低金额
	 */
	private String getLowPrice(FindProdShopDetailsEntity paramsEntity) {
		// Applies the same precedence to the product-level fields and returns the result as text.
		// Numeric prices are converted by string concatenation, so 30.0 becomes "30.0", which
		// d2int later shortens.
		String price = paramsEntity.getDiscount_price();
		if (paramsEntity.getTime_buy() == 1) {
			price = paramsEntity.getTime_price() + "";
		} else {
			if (paramsEntity.getPanic_buy() == 1) {
				price = paramsEntity.getPanic_buy_price() + "";
			} else {
				price = paramsEntity.getDiscount_price();
			}
		}
		return price;
	}

	/**
	 * 获取限购数量
	 */
	private int getMaxBuyCount(FindProdShopDetailsEntity paramsEntity) {
		// Takes the base limit, then caps it by selOnhand, then applies the new-buyer cap of one.
		// Example: a panic sale with panic_buy_max 3 and selOnhand 10 gives 3, and with selOnhand
		// 2 gives 2. An ordinary product with onhand -1 and selOnhand 9999 gives 200.
		int maxCount = 9999;
		if (paramsEntity.getTime_buy() == 1) {
			maxCount = paramsEntity.getTime_count() == 0 ? 9999 : paramsEntity.getTime_count();
		} else if (paramsEntity.getPanic_buy() == 1) {
			maxCount = paramsEntity.getPanic_buy_max() == 0 ? 9999 : paramsEntity.getPanic_buy_max();
		} else {
			maxCount = paramsEntity.getOnhand() == -1 ? 200 : paramsEntity.getOnhand();
		}
		if (maxCount > selOnhand) {
			maxCount = selOnhand;
		}
		if (paramsEntity.getNewBuyFlag() == 1 && maxCount > 1) {
			maxCount = 1;
		}
		return maxCount;
	}

	/**
	 * 最大购买限制数量
	 */
	private int getMaxCount() {
		// Caps getMaxBuyCount at 200. Example: time-limited with time_count 0 and selOnhand 9999
		// gives 9999 from getMaxBuyCount, then 200 here.
		return getMaxBuyCount(mFindProdShopDetailsEntity) <= 200 ? getMaxBuyCount(mFindProdShopDetailsEntity) : 200;
	}

	private void showOneAttr1ListView(final FlowLayout product_attrs1_fl, final TextView prodMoneyTv, final TextView prodStockTv, final TextView submitTv, final EditText buyNumber) {
		// Clears and rebuilds the level-one check boxes. Each box is tagged with its node so the
		// click handler can read it back.
		product_attrs1_fl.removeAllViews();
		if (attrNodes1 != null && !attrNodes1.isEmpty()) {
			//有多少个规格属性就传进item
			for (int i = 0; i < attrNodes1.size(); i++) {
				FindProdAttrNodeEntity entity = attrNodes1.get(i);
				//动态把规格的名字进行显示到布局
				View paramsItemView = getAttrView(entity);
				CheckBox mCheckIv = (CheckBox) paramsItemView.findViewById(R.id.reprot_gride_item_check_iv);
				mCheckIv.setText(entity.getNodeName());
				mCheckIv.setChecked(false);
				mCheckIv.setTag(entity);
				mCheckIv.setOnClickListener(new View.OnClickListener() {
					@Override
					public void onClick(View v) {
						// Makes the selection single: the clicked node is checked, and every other
						// box in this layout is unchecked in both the view and the node's ischeck
						// flag. Nodes are matched by getNodeId.
						FindProdAttrNodeEntity nodeEntity = (FindProdAttrNodeEntity) v.getTag();
						for (int i = 0; i < product_attrs1_fl.getChildCount(); i++) {
							View child = product_attrs1_fl.getChildAt(i);
							CheckBox cb = (CheckBox) child.findViewById(R.id.reprot_gride_item_check_iv);
							FindProdAttrNodeEntity cbEntity = (FindProdAttrNodeEntity) cb.getTag();
							if (nodeEntity.getNodeId() == cbEntity.getNodeId()) {
								cb.setChecked(true);
								cbEntity.setIscheck(true);
							} else {
								cb.setChecked(false);
								cbEntity.setIscheck(false);
							}
						}
						// Pairs the pick with the checked level-two node, if any; with none, twoId
						// stays null.
						FindProdAttrNodeEntity attrNode2Entity = null;
						if (attrNodes2 != null && !attrNodes2.isEmpty()) {
							for (FindProdAttrNodeEntity tmpEntity : attrNodes2) {
								if (tmpEntity.ischeck()) {
									attrNode2Entity = tmpEntity;
									break;
								}
							}
						}
						String twoId = attrNode2Entity == null ? null : attrNode2Entity.getNodeId();
						// The matching attribute entry supplies price and stock. If none matches,
						// the labels keep their previous values, but the submit state and the
						// quantity are still reset below.
						FindProdAttrEntity attrEntity = getSelAttrEntity(nodeEntity.getNodeId(), twoId);
						if (attrEntity != null) {
							double price = getAttrLowPrice(mFindProdShopDetailsEntity, attrEntity);
							selProPrice = d2int(price);
							prodMoneyTv.setText(MoneysymbolUtils.getComponMoneysybolValue(selProPrice));
							int onhand = attrEntity.getOnhane();
							// A stock of -1 is shown and stored as 9999.
							if (onhand == -1) {
								prodStockTv.setText("库存" + "9999" + "件");
								selOnhand = 9999;
							} else {
								if (onhand == 0) {
									submitTv.setBackgroundResource(R.drawable.find_prod_noprod_btn_shape);
								}
								prodStockTv.setText("库存" + onhand + "件");
								selOnhand = onhand;
							}
						}
						if (selOnhand == 0) {
							submitTv.setEnabled(false);
							submitTv.setBackgroundResource(R.drawable.find_prod_noprod_btn_shape);
						} else {
							submitTv.setEnabled(true);
							submitTv.setBackgroundResource(R.drawable.find_prod_attribute_selector);
						}
						// Any attribute change resets the quantity to 1. The setText runs the text
						// watcher, which turns the text into "0" when getMaxCount is 0.
						mProductBuyCount = 1;
						buyNumber.setText("1");
					}
				});
				product_attrs1_fl.addView(paramsItemView, new ViewGroup.LayoutParams(
						ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT));

				// The first node is clicked right after it is added, so at that moment the
				// handler's loop sees only this one child.
				if (i == 0) {
					mCheckIv.performClick();
				}
			}
		}
	}

	/**
	 * Whole values lose their decimal part: 12.0 gives "12" and 12.5 gives "12.5".
	 */
	private String d2int(double price) {
		if ((int) price == price) {
			return String.valueOf((int) price);
		} else {
			return String.valueOf(price);
		}
	}

	private void showOneAttr2ListView(final FlowLayout product_attrs2_fl, final TextView prodMoneyTv, final TextView prodStockTv, final TextView submitTv, final EditText buyNumber) {
		// Same as level one, but pairs with the checked level-one node and passes the ids to
		// getSelAttrEntity in (one, two) order.
		product_attrs2_fl.removeAllViews();
		if (attrNodes2 != null && !attrNodes2.isEmpty()) {
			//有多少个规格属性就传进item
			for (int i = 0; i < attrNodes2.size(); i++) {
				FindProdAttrNodeEntity entity = attrNodes2.get(i);
				//动态把规格的名字进行显示到布局
				View paramsItemView = getAttrView(entity);
				CheckBox mCheckIv = (CheckBox) paramsItemView.findViewById(R.id.reprot_gride_item_check_iv);
				mCheckIv.setText(entity.getNodeName());
				mCheckIv.setChecked(false);
				mCheckIv.setTag(entity);
				mCheckIv.setOnClickListener(new View.OnClickListener() {
					@Override
					public void onClick(View v) {
						FindProdAttrNodeEntity nodeEntity = (FindProdAttrNodeEntity) v.getTag();
						for (int i = 0; i < product_attrs2_fl.getChildCount(); i++) {
							View child = product_attrs2_fl.getChildAt(i);
							CheckBox cb = (CheckBox) child.findViewById(R.id.reprot_gride_item_check_iv);
							FindProdAttrNodeEntity cbEntity = (FindProdAttrNodeEntity) cb.getTag();
							if (nodeEntity.getNodeId() == cbEntity.getNodeId()) {
								cb.setChecked(true);
								cbEntity.setIscheck(true);
							} else {
								cb.setChecked(false);
								cbEntity.setIscheck(false);
							}
						}
						FindProdAttrNodeEntity attrNode1Entity = null;
						if (attrNodes1 != null && !attrNodes1.isEmpty()) {
							for (FindProdAttrNodeEntity tmpEntity : attrNodes1) {
								if (tmpEntity.ischeck()) {
									attrNode1Entity = tmpEntity;
									break;
								}
							}
						}
						String oneId = attrNode1Entity == null ? null : attrNode1Entity.getNodeId();
						FindProdAttrEntity attrEntity = getSelAttrEntity(oneId, nodeEntity.getNodeId());
						if (attrEntity != null) {
							double price = getAttrLowPrice(mFindProdShopDetailsEntity, attrEntity);
							selProPrice = d2int(price);
							prodMoneyTv.setText(MoneysymbolUtils.getComponMoneysybolValue(selProPrice));
							int onhand = attrEntity.getOnhane();
							if (onhand == -1) {
								prodStockTv.setText("库存" + "9999" + "件");
								selOnhand = 9999;
							} else {
								if (onhand == 0) {
									submitTv.setBackgroundResource(R.drawable.find_prod_noprod_btn_shape);
								}
								prodStockTv.setText("库存" + onhand + "件");
								selOnhand = onhand;
							}
						}
						if (selOnhand == 0) {
							submitTv.setEnabled(false);
							submitTv.setBackgroundResource(R.drawable.find_prod_noprod_btn_shape);
						} else {
							submitTv.setEnabled(true);
							submitTv.setBackgroundResource(R.drawable.find_prod_attribute_selector);
						}
						mProductBuyCount = 1;
						buyNumber.setText("1");
					}
				});
				product_attrs2_fl.addView(paramsItemView, new ViewGroup.LayoutParams(
						ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT));
				if (i == 0) {
					mCheckIv.performClick();
				}
			}
		}
	}

	private View getAttrView(FindProdAttrNodeEntity entity) {

		// Inflates a fresh item view for each node; the entity is not used in building the layout.
		return LayoutInflater.from(mContext).inflate(R.layout.find_item_prodattr_grid_item, null);
	}


	/**
	 * Click listener for the popup controls, dispatched by view id. It holds the popup, the
	 * product and flag, where 0 means buy and 1 means add to cart.
	 */
	private class AttrPopWindowListener implements View.OnClickListener {
		private FindProdShopDetailsEntity popFindProdShopDetailsEntity;
		private int flag;//0立即购买，1加入购物车
		private PopupWindow mPopupWindow;

		public AttrPopWindowListener(PopupWindow mPopupWindow, FindProdShopDetailsEntity popFindProdShopDetailsEntity, int flag) {
			this.mPopupWindow = mPopupWindow;
			this.popFindProdShopDetailsEntity = popFindProdShopDetailsEntity;
			this.flag = flag;
		}

		@Override
		public void onClick(View v) {
			switch (v.getId()) {
				case R.id.attr_popwindow_layout:
				case R.id.close_exit_iv:
					// Dismisses only a showing popup, then drops this instance's reference.
					if (mPopupWindow != null && mPopupWindow.isShowing()) {
						mPopupWindow.dismiss();
						mPopupWindow = null;
					}
					break;
				case R.id.redImageView:
					// Minus never goes below 1. Setting the field runs the text watcher, which may
					// clamp the value again.
					if (mProductBuyCount > 1) {
						mProductBuyCount -= 1;
					}
					final TextView addReduceNum = (TextView) mPopupWindow.getContentView().findViewById(R.id.buy_Number);
					addReduceNum.setText(String.valueOf(mProductBuyCount));
					break;
				case R.id.addImageView:
					// Plus stops at getMaxCount. At the limit it shows a toast, unless the limit
					// is 0.
					if (mProductBuyCount < getMaxCount()) {
						mProductBuyCount += 1;
					} else {
						if (getMaxCount() != 0) {
							ToastUtils.showShortToast(mContext, "最多只能购买" + getMaxCount() + "件哦");
						}
					}
					final TextView addReduceNum1 = (TextView) mPopupWindow.getContentView().findViewById(R.id.buy_Number);
					addReduceNum1.setText(String.valueOf(mProductBuyCount));
					break;
				case R.id.submit_tv:
					// Stock and quantity are checked before login. Zero stock is sold out. A
					// quantity above stock or below 1 is insufficient; for example, selOnhand 3
					// with quantity 5 gives the insufficient toast.
					if (selOnhand == 0) {
						ToastUtils.showShortToast(mContext, FindTipStringUtils.soldOut());
						return;
					}
					if (selOnhand < mProductBuyCount || mProductBuyCount < 1) {
						ToastUtils.showShortToast(mContext, FindTipStringUtils.insufficientInventory());
						return;
					}
					LoginCallBack loginCallBack = new LoginCallBack() {
						@Override
						public void onLogin(LoginBean loginBean) {
							mLoginBean = loginBean;
							//如果是新手专享，判断用户是否是新手
							if (popFindProdShopDetailsEntity.getNewBuyFlag() == 1
									&& mLoginBean.order_first_used == 1) {
								ToastUtils.showShortToast(mContext, FindTipStringUtils.orderFirstUsed());
								return;
							}
							// Collects the checked node from each level and tags it with level 1
							// or 2. Level two is only examined when level one exists.
							List<FindProdAttrNodeEntity> selAttrList = new ArrayList<FindProdAttrNodeEntity>();
							boolean isCheckOne = false;
							boolean isCheckTwo = false;
							if (attrNodes1 != null && !attrNodes1.isEmpty()) {
								isCheckOne = true;
								for (FindProdAttrNodeEntity entity : attrNodes1) {
									if (entity.ischeck()) {
										entity.setLevel(1);
										selAttrList.add(entity);
										break;
									}
								}
								if (attrNodes2 != null && !attrNodes2.isEmpty()) {
									isCheckTwo = true;
									for (FindProdAttrNodeEntity entity : attrNodes2) {
										if (entity.ischeck()) {
											entity.setLevel(2);
											selAttrList.add(entity);
											break;
										}
									}
								}
							}
							// If a level exists but nothing in it is checked, the attrEmpty toast
							// is shown; with two levels, both need a pick.
							if (isCheckOne && selAttrList.isEmpty()) {
								ToastUtils.showShortToast(mContext, FindTipStringUtils.attrEmpty());
								return;
							}
							if (isCheckTwo && selAttrList.size() < 2) {
								ToastUtils.showShortToast(mContext, FindTipStringUtils.attrEmpty());
								return;
							}
							if (flag == 1) {
								// Keys are "pid" and "id" followed by the level. One level gives
								// pid1 and id1, two levels add pid2 and id2, and no attributes
								// leave the object empty.
								JSONObject ogjson = new JSONObject();
								for (FindProdAttrNodeEntity node : selAttrList) {
									try {
										ogjson.put("pid" + node.getLevel(), node.getNodeParentId());
										ogjson.put("id" + node.getLevel(), node.getNodeId());
									} catch (JSONException e) {
										OLog.e(e.toString());
									}
								}
								// The progress dialog opened here is cancelled in
								// dispatchNetResponse when the cart reply arrives.
								showProgressDialog();
								FindRequestHelper.addShopCar(
										ProductOrdinaryFragment.this,
										mLoginBean.id,
										popFindProdShopDetailsEntity.getShopid(),
										popFindProdShopDetailsEntity.getId() + "",
										popFindProdShopDetailsEntity.getName(),
										selProPrice,
										mProductBuyCount + "",
										ogjson);
							} else {
								//将数据封装到实体
								OrderPaymentEntity orderPaymentEntity = new OrderPaymentEntity();
								// Copies shop hours, payment flags, delivery type and shop
								// identity from the product into the order.
								orderPaymentEntity.setFromTime(popFindProdShopDetailsEntity.getFrom_time());
								orderPaymentEntity.setToTime(popFindProdShopDetailsEntity.getTo_time());
								orderPaymentEntity.setRestFromTime(popFindProdShopDetailsEntity.getRest_from());
								orderPaymentEntity.setRestToTime(popFindProdShopDetailsEntity.getRest_to());
								orderPaymentEntity.setCashFlag(popFindProdShopDetailsEntity.getCash_flag());
								orderPaymentEntity.setDeduct(popFindProdShopDetailsEntity.getDeduct());
								orderPaymentEntity.setGive(popFindProdShopDetailsEntity.getGive());
								orderPaymentEntity.setInvoice(popFindProdShopDetailsEntity.getInvoice());
								orderPaymentEntity.setSendType(popFindProdShopDetailsEntity.getSendType());
								orderPaymentEntity.setShopId(popFindProdShopDetailsEntity.getShopid());
								orderPaymentEntity.setShopName(popFindProdShopDetailsEntity.getShopname());
								// Orders with sendType 1 carry a shipping fee of zero.
								if (orderPaymentEntity.getSendType() == 1) {
									orderPaymentEntity.setShippingFee(0.00);
								} else {
									orderPaymentEntity.setShippingFee(popFindProdShopDetailsEntity.getShipping_fee());
								}
								OrderProductEntity orderProductEntity = new OrderProductEntity();
								orderProductEntity.setProductId(String.valueOf(popFindProdShopDetailsEntity.getId()));
								orderProductEntity.setProductName(popFindProdShopDetailsEntity.getName());
								orderProductEntity.setBuyCount(mProductBuyCount);
								orderProductEntity.setJfBuyType(popFindProdShopDetailsEntity.getJfbuy_type());
								orderProductEntity.setPanicBuy(popFindProdShopDetailsEntity.getPanic_buy());
								orderProductEntity.setSmallImage(popFindProdShopDetailsEntity.getSmall_image());
								// Both callers pass mFindProdShopDetailsEntity into
								// setBuyPopWindow, so it is the same record as
								// popFindProdShopDetailsEntity.
								orderProductEntity.setTime_buy(mFindProdShopDetailsEntity.getTime_buy());//限时降价
								orderProductEntity.setNewBuyFlag(mFindProdShopDetailsEntity.getNewBuyFlag());//新手专享
								orderProductEntity.setGroupBuy(mFindProdShopDetailsEntity.getGroup_buy()); //拼团
								orderProductEntity.setGbuy_end_time(mFindProdShopDetailsEntity.getGbuy_end_time());//拼团结束时间
								orderProductEntity.setGbuy_use_time(mFindProdShopDetailsEntity.getGbuy_use_time());//拼团有效时间
								// The unit price is parsed from selProPrice. The total is quantity
								// times price through MathExtendUtil; for example, 3 and "12.5"
								// give 37.5.
								orderProductEntity.setPrice(Double.valueOf(selProPrice));
								orderProductEntity.setCheckAttrList(selAttrList);
								orderPaymentEntity.setOrderProductEntity(orderProductEntity);
								orderPaymentEntity.setOrderPayMoney(MathExtendUtil.multiply(mProductBuyCount, selProPrice));//应付款
								orderPaymentEntity.setReturnEntityList(popFindProdShopDetailsEntity.getReturnEntityList());//返回满减优惠
								orderPaymentEntity.setLeastMoeny(mFindProdShopDetailsEntity.getLeastMoney());//判断金额是否满足店家
								// Order type 1 is stored in the order and also passed to the
								// payment launcher.
								orderPaymentEntity.setOrderType(1);// 订单类型
								orderPaymentEntity.setBattery(mFindProdShopDetailsEntity.isBattery());//关联活动
								//去结算页面
								OrderPaymentActivity.launcher(mContext, orderPaymentEntity, orderPaymentEntity.getOrderType());
							}
							// Closes the popup after either path, including after the cart request
							// is sent; the early returns above leave it open.
							if (mPopupWindow != null && mPopupWindow.isShowing()) {
								mPopupWindow.dismiss();
								mPopupWindow = null;
							}
						}
					};
					// The whole submit flow sits behind the login gate, even when the popup was
					// opened after an earlier login.
					LoginActivity.navigateNeedLogin(mContext, loginCallBack);
					break;
			}
		}

	}

	private FindProdAttrEntity getSelAttrEntity(String oneId, String twoId) {
		// Linear search for the first entry whose one and two ids both match. Both sides go
		// through String.valueOf, so a null id becomes "null". Returns null for an empty list or
		// when nothing matches.
		List<FindProdAttrEntity> propList = mFindProdShopDetailsEntity.getAttrList();
		if (propList != null && !propList.isEmpty()) {
			for (FindProdAttrEntity entity : propList) {
				if (String.valueOf(entity.getOneId()).equals(String.valueOf(oneId)) && String.valueOf(entity.getTwoId()).equals(String.valueOf(twoId))) {
					return entity;
				}
			}
		}
		return null;
	}

	/**
	 * 组装商品规格列表
	 */
	private void initProdAttrNodeList(List<FindProdAttrEntity> paramsList) {
		// Existing lists are cleared instead of replaced, so any holder of these references sees
		// the rebuilt contents.
		if (attrNodes1 != null) {
			attrNodes1.clear();
		} else {
			attrNodes1 = new ArrayList<>();
		}
		if (attrNodes2 != null) {
			attrNodes2.clear();
		} else {
			attrNodes2 = new ArrayList<>();
		}
		LinkedHashMap<String, List<FindProdAttrNodeEntity>> nodesMap = new LinkedHashMap<String, List<FindProdAttrNodeEntity>>();
		LinkedHashMap<String, FindProdAttrEntity> paramsMap = new LinkedHashMap<String, FindProdAttrEntity>();
		if (paramsList != null) {
			for (FindProdAttrEntity paramsentity : paramsList) {
				// The key joins level one's parent id and name and its own id and name with "__".
				// Entries that share a key merge into one level-one node, and LinkedHashMap keeps
				// first-seen order.
				String key = paramsentity.getpOneId() + "__" + paramsentity.getpOneName() + "__" + paramsentity.getOneId() + "__" + paramsentity.getOneName();
				paramsMap.put(key, paramsentity);
				List<FindProdAttrNodeEntity> nodeList = null;
				if (nodesMap.containsKey(key)) {
					nodeList = nodesMap.get(key);
				} else {
					nodeList = new ArrayList<>();
					nodesMap.put(key, nodeList);
				}
				// Entries whose pTwoid is blank or "0" add no level-two node, though their key
				// still gets an empty list.
				if (StringUtils.isNullWithTrim(paramsentity.getpTwoid())
						|| "0".equals(paramsentity.getpTwoid())) {
					continue;
				} else {
					FindProdAttrNodeEntity node = new FindProdAttrNodeEntity();
					node.setNodeId(paramsentity.getTwoId());
					node.setNodeName(paramsentity.getTwoName());
					node.setNodeParentId(paramsentity.getpTwoid());
					node.setNodeParentName(paramsentity.getpTwoname());
					// The level-two node's price uses the same time-limited, panic, discount
					// precedence as getAttrLowPrice.
					double price = paramsentity.getDiscountPrice();
					if (mFindProdShopDetailsEntity.getTime_buy() == 1) {
						price = paramsentity.getLimitTimePrice();
					} else {
						if (mFindProdShopDetailsEntity.getPanic_buy() == 1) {
							price = paramsentity.getPanicPrice();
						} else {
							price = paramsentity.getDiscountPrice();
						}
					}
					node.setPrice(price);
					node.setOnhand(paramsentity.getOnhane());
					nodeList.add(node);
				}

			}
		}
		// Rebuilds each level-one node by splitting its key back into four parts. Example:
		// "3__A__7__B" gives parent 3 named A and node 7 named B.
		Iterator<String> keyIter2 = nodesMap.keySet().iterator();
		while (keyIter2.hasNext()) {
			FindProdAttrNodeEntity vgroup = new FindProdAttrNodeEntity();
			String id = keyIter2.next();
			String keyString[] = id.split("__");
			vgroup.setNodeParentId(keyString[0]);
			vgroup.setNodeParentName(keyString[1]);
			vgroup.setNodeId(keyString[2]);
			vgroup.setNodeName(keyString[3]);
			List<FindProdAttrNodeEntity> list = nodesMap.get(id);
			vgroup.setIscheck(false);
			// attrNodes2 is replaced on every key, so after the loop it holds the last key's
			// level-two nodes, which may be empty.
			if (list != null) {
				attrNodes2.clear();
				attrNodes2.addAll(list);
			}
			attrNodes1.add(vgroup);
		}
	}


	/**
	 * 清空规格属性列表
	 */
	private void clearAttrList() {
		// Unchecks every node so the popup's auto-selection finds no stale level-two pick while
		// level one is being selected.
		if (attrNodes1 != null) {
			for (FindProdAttrNodeEntity entity : attrNodes1) {
				entity.setIscheck(false);
			}
		}
		if (attrNodes2 != null) {
			for (FindProdAttrNodeEntity entity : attrNodes2) {
				entity.setIscheck(false);
			}
		}
	}

	// 弹出更多菜单
	private void showMoreItem(View targetView) {
		// Builds the menu from MenuUtils item types 1002 and 1003, plus 1009 when a product is
		// present. The 1003 item carries the unread count cached in onResume.
		List<OMenuItem> menuitems = new ArrayList<OMenuItem>();
		menuitems.add(MenuUtils.getMenuItem(1002));
		OMenuItem messageMenuItem = MenuUtils.getMenuItem(1003);
		messageMenuItem.setMsgNumber(msgNumber);
		menuitems.add(messageMenuItem);
		if (mFindProdShopDetailsEntity != null) {
			menuitems.add(MenuUtils.getMenuItem(1009));
		}
		TopNavMenuWindow pw = new TopNavMenuWindow((BaseActivity) mActivity,
				menuitems, new MenuItemClickCallBack() {

			@Override
			public boolean onCallBack(OMenuItem item, int position) {
				// Only type 1009 is handled here, and it triggers collection; every other type
				// returns false.
				int type = item.getType();
				switch (type) {
					case 1009:
						collection(mFindProdShopDetailsEntity);
						break;
					default:
						return false;
				}
				return true;
			}

		});
		if (mFindProdShopDetailsEntity != null && !StringUtils.isNullWithTrim(mFindProdShopDetailsEntity.getCollect_flag())) {
			// The collect flag text is parsed to an int for the menu's state; a blank flag leaves
			// the menu's default.
			pw.setCollectionState(Integer.valueOf(mFindProdShopDetailsEntity.getCollect_flag()));
		}
		// The share data is null when there is no product.
		pw.setmShareObj(getShareObj());
		pw.showPopupwindow(targetView);
	}

	// 收藏
	private void collection(final FindProdShopDetailsEntity findProdShopDetailsEntity) {
		// Does nothing for a null product.
		if (findProdShopDetailsEntity == null) {
			return;
		}

		// 创建登陆对象
		LoginCallBack loginCallBack = new LoginCallBack() {

			@Override
			public void onLogin(LoginBean loginBean) {
				mLoginBean = loginBean;
				// A flag of "1" sends the delete request; anything else sends the collect request.
				// Replies 1794 and 1795 in dispatchNetResponse set the flag to "0" and "1"
				// respectively.
				if ("1".equals(findProdShopDetailsEntity.getCollect_flag())) {
					showProgressDialog("取消收藏中...");
					MineRemoteRequestHelper.deteteCollectData(ProductOrdinaryFragment.this, 1, findProdShopDetailsEntity.getId() + "",
							mLoginBean.id);
				} else {
					showProgressDialog("收藏中...");
					CommonRequestHelper.collection(ProductOrdinaryFragment.this, findProdShopDetailsEntity.getId(), 1,
							mLoginBean.id);
				}
			}
		};
		LoginActivity.navigateNeedLogin(mContext, loginCallBack);
	}

	/**
	 * 获取分享的数据
	 */
	private ShareObj getShareObj() {
		// The share image falls back from small_image to the first entry of images, and stays null
		// if neither exists. Share type is 1, and the share id is the product id as text.
		ShareObj shareObj = null;
		if (mFindProdShopDetailsEntity != null) {
			shareObj = new ShareObj();
			String imgUrl = null;
			if (!StringUtils.isNullWithTrim(mFindProdShopDetailsEntity.getSmall_image())) {
				imgUrl = mFindProdShopDetailsEntity.getSmall_image();
			} else if (mFindProdShopDetailsEntity.getImages() != null && mFindProdShopDetailsEntity.getImages().length > 0) {
				imgUrl = mFindProdShopDetailsEntity.getImages()[0];
			}
			shareObj.setTitle(mFindProdShopDetailsEntity.getName());
			shareObj.setContent(mFindProdShopDetailsEntity.getDescription());
			shareObj.setImgUrl(imgUrl);
			shareObj.setShareUrl(mFindProdShopDetailsEntity.getShareUrl());
			shareObj.setShareType(1);
			shareObj.setShareId(String.valueOf(mFindProdShopDetailsEntity.getId()));
		}
		return shareObj;
	}

	@Override
	protected void dispatchNetResponse(String errCode, int callbackId, String errDesc, Object valueObj) {
		// In each of the four cases, error code 500 is the success path and "-1" shows the
		// no-network toast. Any other code is passed with errDesc to Util.parseJsonMsg.
		switch (callbackId) {
			case 4130:
				cancelProgressDialog();
				// errDesc holds JSON whose "msg" field is itself JSON text containing add_count. A
				// non-zero add_count raises the cart count by one; for example, add_count 2 still
				// adds one. The badge update, CartEvent and toast follow even when parsing fails.
				if (Integer.valueOf(errCode).intValue() == 500) {
					try {
						JSONObject obj = new JSONObject(errDesc);
						String data = obj.getString("msg");
						JSONObject jsons = new JSONObject(data);
						int add_count = jsons.getInt("add_count");
						if (add_count != 0) {
							mFindProdShopDetailsEntity.setCart(mFindProdShopDetailsEntity.getCart() + 1);
						}
					} catch (JSONException e) {
						OLog.e(e.toString());
					}
					showShopCartView(mFindProdShopDetailsEntity.getCart());
					EventBus.getDefault().post(new CartEvent(mFindProdShopDetailsEntity.getCart()));
					ToastUtils.showShortToast(mContext, FindTipStringUtils.addShoppingCart());
				} else if ("-1".equals(errCode)) {
					ToastUtils.showShortToast(mActivity, TipStringUtils.noNetworkCheckNetwork());
				} else {
					Util.parseJsonMsg(mActivity, TipStringUtils.executeFailure(), errDesc);
				}
				break;
			case 16:
				if ("500".equalsIgnoreCase(errCode)) {
					// The reply's cnt replaces the cart count; a null reply leaves the old count
					// and only refreshes the badge.
					ShopCartBean entity = (ShopCartBean) valueObj;
					if (entity != null) {
						mFindProdShopDetailsEntity.setCart(entity.getCnt());
					}
					showShopCartView(mFindProdShopDetailsEntity.getCart());
				} else if ("-1".equals(errCode)) {
					ToastUtils.showShortToast(mActivity, TipStringUtils.noNetworkCheckNetwork());
				} else {
					Util.parseJsonMsg(mActivity, TipStringUtils.executeFailure(), errDesc);
				}
				break;
			case 1795:
				cancelProgressDialog();
				if ("500".equals(errCode)) {
					ToastUtils.showShortToast(mContext, TipStringUtils.collectSucced());
					if (mFindProdShopDetailsEntity != null) {
						mFindProdShopDetailsEntity.setCollect_flag("1");
					}
				} else if ("-1".equals(errCode)) {
					ToastUtils.showShortToast(mActivity, TipStringUtils.noNetworkCheckNetwork());
				} else {
					Util.parseJsonMsg(mActivity, TipStringUtils.executeFailure(), errDesc);
				}
				break;
			case 1794:
				cancelProgressDialog();
				if ("500".equals(errCode)) {
					ToastUtils.showShortToast(mContext, TipStringUtils.cancelCollectSucced());
					if (mFindProdShopDetailsEntity != null) {
						mFindProdShopDetailsEntity.setCollect_flag("0");
					}
				} else if ("-1".equals(errCode)) {
					ToastUtils.showShortToast(mActivity, TipStringUtils.noNetworkCheckNetwork());
				} else {
					Util.parseJsonMsg(mActivity, TipStringUtils.executeFailure(), errDesc);
				}
				break;
		}
	}

	@Override
	public void onResume() {
		super.onResume();
		// Re-read every time the fragment resumes so the dot and the menu's message count stay
		// current.
		msgNumber = getMsgNumber();
		if (msgNumber > 0) {
			mTopMsgView.setVisibility(View.VISIBLE);
		} else {
			mTopMsgView.setVisibility(View.GONE);
		}
	}

	/**
	 * 获取消息数量
	 */
	private int getMsgNumber() {
		return EaseHelper.getInstance().getUnreadMsg();
	}

	private void getCartCntThread() {
		// No request is sent when nobody is logged in.
		if (mLoginBean != null) {
			RemoteRequestHelper.getCartCnt(ProductOrdinaryFragment.this, mLoginBean.id);
		}
	}

	@Override
	public void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		switch (requestCode) {
			case REQUESTCODE_SHOPCARLIST:
				// A missing "shopcount" extra sets the badge to 0; a null result leaves the badge
				// unchanged.
				if (data != null) {
					showShopCartView(data.getIntExtra("shopcount", 0));
				}
				break;
			default:
				break;
		}
	}

	@Override
	public void onDestroyView() {
		super.onDestroyView();
		// Matches the register call in inflaterView.
		EventBus.getDefault().unregister(this);
	}

}
