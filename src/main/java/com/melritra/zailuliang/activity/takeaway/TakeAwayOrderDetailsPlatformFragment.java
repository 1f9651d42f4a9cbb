/*
 * Shows one takeaway order's details and lets the customer act on it: cancel, pay, confirm
 * receipt, review, contact the shop or the courier, and open maps. newInstance puts the order bean
 * into the arguments. inflaterView binds the views and registers for EventBus, and initWidget
 * renders that bean through updateOrder without making a network call. User actions,
 * pull-to-refresh, the payment timer and incoming events send requests through the request
 * helpers. The replies come back into dispatchNetResponse, keyed by code, and usually end in
 * getOutOrderDetail and a fresh updateOrder. The state they share is mTakeawayOrderBean, the
 * isloading and ispullrefresh flags, the fallback ids puserId and porderId, and the single
 * countdown timer. onDestroyView undoes the registrations.
 */
package com.melritra.zailuliang.activity.takeaway;

import android.app.Activity;
import android.content.BroadcastReceiver;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.graphics.Color;
import android.graphics.Matrix;
import android.graphics.drawable.GradientDrawable;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.Interpolator;
import android.view.animation.LinearInterpolator;
import android.view.animation.RotateAnimation;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.cardview.widget.CardView;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.localbroadcastmanager.content.LocalBroadcastManager;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.Unbinder;

import com.google.android.material.appbar.AppBarLayout;
import com.google.android.material.appbar.CollapsingToolbarLayout;
import com.melritra.zailuliang.R;
import com.melritra.zailuliang.activity.CancelOrderResultActivity;
import com.melritra.zailuliang.activity.KeFuActivity;
import com.melritra.zailuliang.activity.im.ChatActivity;
import com.melritra.zailuliang.activity.map.RideRouteActivity;
import com.melritra.zailuliang.adapter.takeaway.TakeAwayDetailODShopAdapter;
import com.melritra.zailuliang.adapter.takeaway.TakeAwayNewCmOrderFlagAdapter;
import com.melritra.zailuliang.adapter.takeaway.TakeAwayRefundAdapter;
import com.melritra.zailuliang.base.BaseActivity;
import com.melritra.zailuliang.base.BaseApplication;
import com.melritra.zailuliang.base.BaseTitleBarFragment;
import com.melritra.zailuliang.callback.DialogCallBack;
import com.melritra.zailuliang.config.Constant;
import com.melritra.zailuliang.core.manager.BitmapManager;
import com.melritra.zailuliang.core.ui.OActivityStack;
import com.melritra.zailuliang.core.utils.DensityUtils;
import com.melritra.zailuliang.core.utils.OLog;
import com.melritra.zailuliang.core.utils.StringUtils;
import com.melritra.zailuliang.data.CancelEntity;
import com.melritra.zailuliang.data.HomeResultBean;
import com.melritra.zailuliang.data.LoginBean;
import com.melritra.zailuliang.data.PrivacyCallBean;
import com.melritra.zailuliang.data.database.ChatUserDB;
import com.melritra.zailuliang.data.entity.MapPoiEntity;
import com.melritra.zailuliang.data.entity.UploadItem;
import com.melritra.zailuliang.data.helper.CommonRequestHelper;
import com.melritra.zailuliang.data.helper.OrderRequestHelper;
import com.melritra.zailuliang.data.helper.TakeAwayRequestHelper;
import com.melritra.zailuliang.data.home.AppPaymentEntity;
import com.melritra.zailuliang.data.im.ChatUser;
import com.melritra.zailuliang.data.takeaway.TakeAwayNewCoOrderFlagEntity;
import com.melritra.zailuliang.data.takeaway.TakeAwayOrderSpecialEntity;
import com.melritra.zailuliang.data.takeaway.TakeAwayOutShopBean;
import com.melritra.zailuliang.data.takeaway.TakeOrderStatusBean;
import com.melritra.zailuliang.data.takeaway.TakeawayOrderBean;
import com.melritra.zailuliang.data.takeaway.TakeawayOrderStatusBean;
import com.melritra.zailuliang.enums.ProductOrderStatusType;
import com.melritra.zailuliang.enums.TakeawayOrderStatusType;
import com.melritra.zailuliang.enums.TaskType;
import com.melritra.zailuliang.eventbus.OrderTypeEvent;
import com.melritra.zailuliang.eventbus.OrderUpdatePriceEvent;
import com.melritra.zailuliang.utils.ConfigTypeUtils;
import com.melritra.zailuliang.utils.DateUtils;
import com.melritra.zailuliang.utils.DialogUtils;
import com.melritra.zailuliang.utils.GradientDrawableUtils;
import com.melritra.zailuliang.utils.IntentUtils;
import com.melritra.zailuliang.utils.MathExtendUtil;
import com.melritra.zailuliang.utils.MoneysymbolUtils;
import com.melritra.zailuliang.utils.MyCountTimer;
import com.melritra.zailuliang.utils.SkinUtils;
import com.melritra.zailuliang.utils.ThemeColorUtils;
import com.melritra.zailuliang.utils.ToastUtils;
import com.melritra.zailuliang.utils.Util;
import com.melritra.zailuliang.utils.amap.MapJumpUtils;
import com.melritra.zailuliang.utils.tip.MineTipStringUtils;
import com.melritra.zailuliang.utils.tip.TipStringUtils;
import com.melritra.zailuliang.view.CircleImageView;
import com.melritra.zailuliang.view.IListView;
import com.melritra.zailuliang.view.LoadDataView;
import com.melritra.zailuliang.view.dialog.ODialog;
import com.melritra.zailuliang.view.dialog.takeaway.TakeawayOrderDetailsStatusDialog;
import com.melritra.zailuliang.widget.SwipeRefreshLayout;

import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * mContext, mActivity, mAppcation and mUserPreference are not declared here, so they come from the
 * superclass chain, as do showProgressDialog, cancelProgressDialog and requestPhonePerssion.
 */
public class TakeAwayOrderDetailsPlatformFragment extends BaseTitleBarFragment{
	private View mContentView;
	private Unbinder mUnbinder;

	/**
	 * These two keys name the extras that back() puts into the activity result, so the calling
	 * screen can read the final status and id of this order.
	 */
	public static final String DATA_ORDERID = "orderid";
	public static final String DATA_ORDERSTATUS = "orderstatus";
	/**
	 * Read from preferences in initWidget. It must be non-null whenever an order bean is passed
	 * in, because initWidget and several request calls read its id without a check.
	 */
	private LoginBean mLoginBean;
	/**
	 * The order on screen. updateOrder replaces it on each successful detail reply.
	 * updateOrderStatus, the price event and the timer change its fields in place.
	 */
	private TakeawayOrderBean mTakeawayOrderBean;

	/**
	 * A null entity leaves the arguments empty. initWidget then gets a null bean, updateOrder
	 * draws nothing, and puserId and porderId stay null.
	 */
	public static TakeAwayOrderDetailsPlatformFragment newInstance(TakeawayOrderBean entity){
		TakeAwayOrderDetailsPlatformFragment takeAwayOrderDetailsFragment = new TakeAwayOrderDetailsPlatformFragment();
		Bundle data = new Bundle();
		if (entity != null)
			data.putSerializable("entity", entity);

		takeAwayOrderDetailsFragment.setArguments(data);
		return takeAwayOrderDetailsFragment;
	}

	@Override
	protected View inflaterView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		// The views are bound and the EventBus subscription is made here. onDestroyView unbinds
		// and unregisters, so the two must stay paired.
		mContentView =setContentView(inflater, container, R.layout.takeaway_activity_order_details_platform_layout);
		mUnbinder =ButterKnife.bind(this,mContentView);
		EventBus.getDefault().register(this);
		return mContentView;
	}

	@BindView(R.id.pay_order_time_tv)
	TextView takeawayOpenTimeTv;
	@BindView(R.id.putpay_wya_tv)
	TextView putPaywayTv;
	@BindView(R.id.discount_coupon_pay_tv)
	TextView costMoneyTv;
	@BindView(R.id.submit_btn_tv)
	TextView submitBtnTv;
	@BindView(R.id.putorderno_tv)
	TextView putOrderNumTv;
	@BindView(R.id.puttime_tv)
	TextView putOrderTimeTv;
	@BindView(R.id.tvCountDownTime)
	TextView countDownTimeTv;
	@BindView(R.id.takeaway_order_payment_reminder_tv)
	TextView reachMoneyTv;
	@BindView(R.id.acount_pay_money_tv)
	TextView acountPayMoneyTv;
	@BindView(R.id.order_flag_info_lsv)
	IListView flagInfoLv;
	@BindView(R.id.copy_tv)
	TextView copyTv;
	@BindView(R.id.rlBottomBar)
	RelativeLayout bottomBarLayout;
	@BindView(R.id.takeaway_openorder_time_tv)
	TextView destineTv;
	@BindView(R.id.actual_pay_money_tv)
	TextView actualPayMoneyTv;
	@BindView(R.id.actualMoneyTv)
	TextView actualMoneyTv;
	@BindView(R.id.load_data_view_include)
	LoadDataView loadDataView;
	@BindView(R.id.balance_paymoney_tv)
	TextView balanceMoneyPayTv;
	@BindView(R.id.red_paymoney_tv)
	TextView redMoneyPayTv;
	@BindView(R.id.balance_money_name_tv)
	TextView balanceMoneyNameTv;
	@BindView(R.id.red_money_name_tv)
	TextView redMoneyNameTv;
	@BindView(R.id.balance_use_layout)
	RelativeLayout balanceMoneyUseLayout;
	@BindView(R.id.red_use_layout)
	RelativeLayout redMoneyUseLayout;
	@BindView(R.id.tvInvoiceTitle)
	TextView invoiceTv;
	@BindView(R.id.invoice_head_layout)
	LinearLayout invoiceHeadLayout;
	@BindView(R.id.tvDutyParagraphTitle)
	TextView dutyParagraphTv;
	@BindView(R.id.duty_paragraph_layout)
	LinearLayout dutyParagraphLayout;
	@BindView(R.id.tvToSendAddress)
	TextView toSendAddressTv;
	@BindView(R.id.ll_takeaway_to_store_location)
	LinearLayout toStoreLocationTv;
	@BindView(R.id.tvStoreAddress)
	TextView toStoreAddressTv;
	@BindView(R.id.lv_other_info)
	IListView orderNumberLv;
	@BindView(R.id.tvTakeGoodsPickupNumber)
	TextView pickupNumTv;
	@BindView(R.id.tvTakeGoodsAcceptNumber)
	TextView acceptNumTv;
	@BindView(R.id.llTakeawayOrderSenderMain)
	View takeawayOrderSenderMain;
	@BindView(R.id.tvTakeawayOrderSenderNickname)
	TextView takeawayOrderSenderNickname;
	@BindView(R.id.takeaway_order_sender_chat)
	LinearLayout takeawayOrderSenderChat;
	@BindView(R.id.takeaway_order_sender_phone_ly)
	View takeawayOrderSenderPhoneLy;
	@BindView(R.id.fl_scroll)
	View flScroll;
	@BindView(R.id.ivTakeawayStoreCall)
	ImageView takeawayStoreCallIv;
	@BindView(R.id.ivTakeawayStoreMessage)
	ImageView takeawayStoreMessageIv;
	@BindView(R.id.tvTakeawayOrderSenderPhone)
	TextView takeawayOrderSenderPhone;
	@BindView(R.id.view_takeaway_sender_location)
	View takeawaySenderLocation;
	@BindView(R.id.ll_partial_refund_cv)
	CardView partialRefundCv;
	@BindView(R.id.ll_partial_refund_lv)
	IListView partialRefundLv;
	@BindView(R.id.tv_partial_refund_money)
	TextView refundAmountTv;
	@BindView(R.id.tv_partial_refund_time)
	TextView refundTimeTv;
	@BindView(R.id.remarks_ll)
	LinearLayout remarksLayout;

	@BindView(R.id.runErrandsNumLayout)
	LinearLayout runerrandsNumLayout;
	@BindView(R.id.ivTakeawaySotreIcon)
	CircleImageView takeawaySotreIcon;
	@BindView(R.id.tvTakeawayStoreNameIv)
	TextView takeawayStoreNameIv;
	@BindView(R.id.tv_postage_money)
	TextView tvPostageMoney;
	@BindView(R.id.vip_fee_layout)
	RelativeLayout vipFeeLayout;
	@BindView(R.id.vip_money_tv)
	TextView vipMoneyTv;
	@BindView(R.id.delivery_fee_layout)
	RelativeLayout deliveryFeeLayout;
	@BindView(R.id.order_starttime_tv)
	TextView toSendTimeTv;
	@BindView(R.id.to_send_remarks_tv)
	TextView toSendRemarksTv;
	@BindView(R.id.to_send_address_info_layout)
	LinearLayout toSendAddressInfoLayout;
	/**
	 * The text of this label is chosen in initWidget from the configured industry id.
	 */
	@BindView(R.id.shipping_fee)
	TextView shipping_fee_769;
	@BindView(R.id.view_takeaway_order_platform_bg)
	View takeawayOrderPlatformBg;

	@Override
	protected void initWidget(View parentView) {
		super.initWidget(parentView);
		// When the industry id is 769, the fee row is labelled as a service fee ("服务费"); otherwise
		// it is labelled as a delivery fee ("配送费").
		if(Constant.INDUSTRY_ID == 769){
			shipping_fee_769.setText("服务费");
		}else{
			shipping_fee_769.setText("配送费");
		}
		mLoginBean = (LoginBean) mUserPreference.getObject("APP_USER_KEY");
		mTakeawayOrderBean = (TakeawayOrderBean) getArguments().getSerializable("entity");

		// Listens for upload-task broadcasts so that a finished review upload for this order can
		// close the screen. The receiver is unregistered in onDestroyView.
		IntentFilter intentFilter = new IntentFilter();
		intentFilter.addAction("com.melritra.zailuliang.UploadImgService.ACTION_UPLOAD_TASK");
		LocalBroadcastManager.getInstance(mContext).registerReceiver(msgReceiver,
				intentFilter);

		// These fallback ids are used by the refresh paths that do not read the bean directly.
		// They stay null when no bean was passed in.
		if (mTakeawayOrderBean!=null){
			puserId =mLoginBean.id;
			porderId=mTakeawayOrderBean.orderid;
		}

		// The loading view is switched to success at once, because the bean from the arguments is
		// shown as it is. Fresh data only arrives after a refresh, an event, the timer or a user
		// action.
		loadDataView.loadSuccess();
		initAppBar();
		initTitleBar();
		ThemeColorUtils.setBtnBgColor(submitBtnTv);
		updateOrder(mTakeawayOrderBean);
		//判断是否是审核模式
		if (ConfigTypeUtils.getReview()){
			takeawayOrderSenderChat.setVisibility(View.GONE);
			takeawayOrderSenderPhoneLy.setVisibility(View.GONE);
			takeawayStoreCallIv.setVisibility(View.GONE);
			takeawayStoreMessageIv.setVisibility(View.GONE);
		}
	}

	@BindView(R.id.app_bar_layout)
	AppBarLayout mAppBarLayout;
	@BindView(R.id.collapsing_toolbar_layout)
	CollapsingToolbarLayout mCollapsingToolbarLayout;
	@BindView(R.id.swipe_layout)
	SwipeRefreshLayout mSwipe;
	/**
	 * Adapter for the product lines, recreated by initPutOrderInfo on each render.
	 */
	private TakeAwayDetailODShopAdapter mODShopAdapter;
	private int statusBarHeight;
	private TextView mHint;
	private ImageView mHeaderImage;
	private RotateAnimation mRotateAnimation;
	private Matrix mHeaderImageMatrix;
	/**
	 * The centre of the header image's drawable, in its own pixels. initAppBar computes it once,
	 * and onPullImpl rotates the matrix around it.
	 */
	private float mRotationPivotX, mRotationPivotY;
	private static final Interpolator ANIMATION_INTERPOLATOR = new LinearInterpolator();
	/**
	 * One animation cycle is two full turns (720 degrees) lasting 1200 ms, repeated without end
	 * until resetImpl clears it.
	 */
	private static final int ROTATION_ANIMATION_DURATION = 1200;

	/**
	 * Builds the collapsing header: the collapse listener, the tap handler for the status dialog,
	 * the gradient background, heights that allow for the status bar, and the pull-to-refresh
	 * spinner with its refresh listener.
	 */
	private void initAppBar() {
		mAppBarLayout.addOnOffsetChangedListener(new AppBarLayout.OnOffsetChangedListener() {
			@Override
			public void onOffsetChanged(AppBarLayout appBarLayout, int verticalOffset) {
				// A negative offset means the bar is collapsing upward. The swipe is disabled so a
				// pull cannot start while collapsed, and the subtitle hides beyond 20 px. For
				// example, -10 keeps the subtitle and -25 hides it; at 0 the swipe works again.
				if(verticalOffset<0){// 向上
					if(mSwipe!=null){
						mSwipe.setEnabled(false);
					}
					if(verticalOffset <-20){
						subtitleLl.setVisibility(View.GONE);
					}else{
						subtitleLl.setVisibility(View.VISIBLE);
					}
				} else { //往下拉
					subtitleLl.setVisibility(View.VISIBLE);
					if(mSwipe!=null){
						mSwipe.setEnabled(true);
					}
				}
			}
		});
		mAppBarLayout.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				// The dialog receives the bean as it is at tap time, so after a refresh it shows
				// the latest order.
				new TakeawayOrderDetailsStatusDialog(mContext, mTakeawayOrderBean).show();
			}
		});
		// 渐变色
		int gradientStartColor = SkinUtils.getInstance().getThemeColor();
		int gradientEndColor = SkinUtils.getInstance().getGCcolor();
		// When the theme colour is white or equals the second skin colour, the gradient would show
		// no change. Both ends are then replaced by a fixed start colour and white.
		if(SkinUtils.getInstance().getThemeColor() ==Color.parseColor("#FFFFFF") || SkinUtils.getInstance().getThemeColor() ==SkinUtils.getInstance().getGCcolor()){
			gradientStartColor =Color.parseColor("#EC7433");
			gradientEndColor=Color.parseColor("#FFFFFF");
		}
		// 设置drawable.
		GradientDrawable bgDrawable =GradientDrawableUtils.getJBRectangleShapDrawable(gradientStartColor,gradientEndColor,270,0,0,0,0,0,0,0,0);
		takeawayOrderPlatformBg.setBackground(bgDrawable);

		// The title bar is 50 dp tall. When the status bar is drawn over the content, its height
		// is added; for example, 150 px plus a 72 px status bar gives 222 px. In the other branch
		// statusBarHeight keeps its default of 0, so the margins and heights use the dp values
		// alone.
		int titleHeight = DensityUtils.dip2px(mContext, 50);
		if (SkinUtils.getInstance().isSetStatusBar()) {
			statusBarHeight = DensityUtils.getStatusHeight(mContext);
			int realHeight = titleHeight + statusBarHeight;
			titleBarLayout.getLayoutParams().height = realHeight;
			ViewGroup.MarginLayoutParams ll = (ViewGroup.MarginLayoutParams) subtitleLl.getLayoutParams();
			ll.setMargins(DensityUtils.dip2px(mContext, 20), statusBarHeight +DensityUtils.dip2px(mContext, 90), 0, 0);
			mCollapsingToolbarLayout.setMinimumHeight(realHeight);
			headBgView.getLayoutParams().height =statusBarHeight + DensityUtils.dip2px(mContext, 130);
		} else {
			titleBarLayout.getLayoutParams().height = titleHeight;
			ViewGroup.MarginLayoutParams ll = (ViewGroup.MarginLayoutParams) subtitleLl.getLayoutParams();
			ll.setMargins(DensityUtils.dip2px(mContext, 20), statusBarHeight +DensityUtils.dip2px(mContext, 90), 0, 0);
			mCollapsingToolbarLayout.setMinimumHeight(titleHeight);
			headBgView.getLayoutParams().height =statusBarHeight + DensityUtils.dip2px(mContext, 130);
		}

		// Rotates around the centre of the view, from 0 to 720 degrees at a linear speed,
		// restarting each cycle. This is the spin shown while a refresh is running.
		mRotateAnimation = new RotateAnimation(0, 720, Animation.RELATIVE_TO_SELF, 0.5f, Animation.RELATIVE_TO_SELF, 0.5f);
		mRotateAnimation.setInterpolator(ANIMATION_INTERPOLATOR);
		mRotateAnimation.setDuration(ROTATION_ANIMATION_DURATION);
		mRotateAnimation.setRepeatCount(Animation.INFINITE);
		mRotateAnimation.setRepeatMode(Animation.RESTART);

		// The pull header views are looked up by id instead of through ButterKnife. mContentView
		// must already be set, which inflaterView ensures.
		mHint = (TextView) mContentView.findViewById(R.id.pull_to_refresh_text);
		mHint.setText("下拉刷新...");
		mHeaderImage = (ImageView) mContentView.findViewById(R.id.pull_to_refresh_image);
		mHeaderImage.setScaleType(ImageView.ScaleType.MATRIX);
		mHeaderImageMatrix = new Matrix();
		mHeaderImage.setImageMatrix(mHeaderImageMatrix);
		// The pivot is half of the drawable's intrinsic size, rounded; a 48 by 48 drawable gives
		// (24, 24). The layout must give this image a drawable, or this line throws.
		mRotationPivotX = Math.round(mHeaderImage.getDrawable().getIntrinsicWidth() / 2f);
		mRotationPivotY = Math.round(mHeaderImage.getDrawable().getIntrinsicHeight() / 2f);
		// onMove turns the image in step with the pull distance, and onNormal and onLoose swap the
		// hint text. onRefresh starts the spin and sets ispullrefresh, so the order-detail reply
		// knows to stop the refresh UI.
		mSwipe.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
			@Override
			public void onMove(float howSlipDistance) {
				onPullImpl(howSlipDistance);
			}

			@Override
			public void onNormal() {
				mHint.setText("下拉刷新...");
			}

			@Override
			public void onLoose() {
				mHint.setText("释放即可刷新...");
			}
			@Override
			public void onRefresh() {
				refreshingImpl();
				mHint.setText("正在载入...");
				ispullrefresh = true;
				// The order's own user_id is used when it is not blank; otherwise the logged-in
				// user's id is used. The order id is sent as a string.
				if (mTakeawayOrderBean != null) {
					String uid = mLoginBean.id;
					if (!StringUtils.isNullWithTrim(mTakeawayOrderBean.user_id))
						uid = mTakeawayOrderBean.user_id;
					getOutOrderDetail(uid, String.valueOf(mTakeawayOrderBean.orderid));
				}else{
					// Without a bean both fallback ids are null, and the request is still sent
					// with them.
					getOutOrderDetail(puserId,porderId);
				}
			}
		});
		mCoorLayout.setEnabled(false);
		loadDataView.setFocusable(true);
		// 拦截点击，避免穿透到下层视图
		loadDataView.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {

			}
		});
	}

	/**
	 * The rotation grows with the pull distance, 90 degrees per 60 dp, with no upper limit. For
	 * example, with 60 dp equal to 120 px, a 120 px pull gives p = 1 and 90 degrees, and a 240 px
	 * pull gives 180 degrees.
	 */
	protected void onPullImpl(float distance) {
		//下拉刷新进度.
		float p = Math.abs(distance) / DensityUtils.dip2px(mContext,60);
		float angle = Math.abs(p) * 90f;
		mHeaderImageMatrix.setRotate(angle, mRotationPivotX, mRotationPivotY);
		mHeaderImage.setImageMatrix(mHeaderImageMatrix);
	}

	/**
	 * Starts the endless spin. Only resetImpl stops it, and that runs when the order-detail reply
	 * arrives after a pull refresh.
	 */
	protected void refreshingImpl() {
		mHeaderImage.startAnimation(mRotateAnimation);

	}

	/**
	 * Clears both the running animation and the rotation left from the pull, so the next pull
	 * starts at 0 degrees.
	 */
	protected void resetImpl() {
		mHeaderImage.clearAnimation();
		resetImageRotation();
	}

	private void resetImageRotation() {
		if (null != mHeaderImageMatrix) {
			mHeaderImageMatrix.reset();
			mHeaderImage.setImageMatrix(mHeaderImageMatrix);
		}
	}

	@BindView(R.id.ll_titlebar_layout)
	RelativeLayout titleBarLayout;
	@BindView(R.id.ll_subtitle_layout)
	View subtitleLl;
	@BindView(R.id.tvTitle)
	TextView titleTv;
	@BindView(R.id.tvsubTitle)
	TextView subtitleTv;
	@BindView(R.id.cbLeftMenu)
	ImageView leftIv;
	ImageView callPhoneIv;
	View titleBarBg;
	@BindView(R.id.tvRightBtn)
	TextView rightTv;
	@BindView(R.id.coordlayout)
	CoordinatorLayout mCoorLayout;
	@BindView(R.id.head_bg_view)
	View headBgView;
	/**
	 * Runs on every full render and on every local status change. The cancel action appears only
	 * while the status is not Finish, Cancel or Applying. A cancelable order gets a click listener
	 * that chooses between direct cancel and the cancel-reason screen.
	 */
	private void initTitleBar() {
		leftIv.setImageResource(R.drawable.garden_back);
		boolean isShowCancel = false;
		if (mTakeawayOrderBean != null) {
			if (mTakeawayOrderBean.order_status != TakeawayOrderStatusType.Finish.getType()
					&& mTakeawayOrderBean.order_status != TakeawayOrderStatusType.Cancel.getType()
					&& mTakeawayOrderBean.order_status != TakeawayOrderStatusType.Applying.getType()) {
				rightTv.setVisibility(View.VISIBLE);
				rightTv.setText(getResources().getString(R.string.takeaway_order_title_cancel));
				isShowCancel = true;
			}else{
				rightTv.setText("");
			}
		}else{
			rightTv.setText("");
		}

		leftIv.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				back();
			}
		});
		if (isShowCancel) {
			rightTv.setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View v) {
					// An unpaid order is cancelled directly after a confirmation dialog. The reply
					// is expected in the cancel-order case of dispatchNetResponse.
					if (mTakeawayOrderBean.order_status == TakeawayOrderStatusType.ToBePay.getType()) {
						DialogCallBack callBack = new DialogCallBack() {
							@Override
							public void onCallBack() {
								showProgressDialog("订单取消中...");
								isloading = true;
								OrderRequestHelper.cancelOrder(TakeAwayOrderDetailsPlatformFragment.this, mLoginBean.id, mTakeawayOrderBean.orderid, 1);
							}
						};
						// The dialog is four fifths of the screen width; on a 1080 px wide screen
						// that is 864 px.
						ODialog.showLCDialog(mContext, BaseApplication.mScreenW * 4 / 5, true, true, "提示", "您是否取消该订单!", "确定", "取消", -1, -1, callBack, null);

					} else {
						// Orders that are paid or in progress go through the cancel-result screen
						// instead. Its answer returns in onActivityResult under
						// REQUESTCODE_CANCELORDER.
						CancelEntity cancelEntity = new CancelEntity();
						cancelEntity.setOrderId(mTakeawayOrderBean.orderid);
						cancelEntity.setUserId(mLoginBean.id);
						cancelEntity.setCancelType(-1);
						CancelOrderResultActivity.launchActivityForResult(TakeAwayOrderDetailsPlatformFragment.this, cancelEntity,
								REQUESTCODE_CANCELORDER);
					}
				}
			});
		}
	}

	/**
	 * 外卖订单详情
	 * 
	 * @param userId
	 *            用户Id
	 * @param orderId
	 *            订单Id
	 */
	private void getOutOrderDetail(String userId, String orderId) {
		// isloading is raised before the request, so event-driven reloads are skipped while a
		// request is in flight. dispatchNetResponse clears it after any reply.
		isloading = true;
		TakeAwayRequestHelper.getOutOrderDetail(this, userId, orderId,1,payflag);
	}

	@OnClick(R.id.ll_takeaway_order_details_shop_ll)
	public void takeawayStoreClick(){
		if (mTakeawayOrderBean != null) {
			showProgressDialog();
			isloading = true;
			TakeAwayRequestHelper.outShopDetail(this, mTakeawayOrderBean.company_id);
		}
	}

	@OnClick(R.id.ll_takeaway_to_store_location)
	public  void  toStoreLocationOnClick(){
		if (mTakeawayOrderBean ==null) return;
		// Opens a map at the order's from-coordinates, which are turned into strings by
		// concatenation.
		MapJumpUtils.goLBSMap(mContext,""+mTakeawayOrderBean.flat,""+mTakeawayOrderBean.flng);
	}

	@OnClick(R.id.takeaway_order_sender_chat_ly)
	public  void  chatToCustomerService(){
		if (mTakeawayOrderBean ==null) return;
		// When the company has at least one clerk, its customer-service screen opens. Otherwise
		// the merchant's chat account is used, and nothing happens if it is blank.
		if (mTakeawayOrderBean.clerk_cnt>0){
			KeFuActivity.launcher(mContext, "" + mTakeawayOrderBean.company_id);
		}else{
			if (StringUtils.isNullWithTrim(mTakeawayOrderBean.comhxuname)) return;
			ChatUser user=new ChatUser();
			user.setHead(mTakeawayOrderBean.comheadimage);
			user.setUserid(mTakeawayOrderBean.comhxuname);
			user.setNickname(mTakeawayOrderBean.comnickname);
			user.setUsername(mTakeawayOrderBean.comuserid);
			ChatUserDB cuDB=ChatUserDB.getInstance(mContext);
			// The chat partner is saved or updated in the local chat-user store before the chat
			// screen opens.
			cuDB.saveOrUpdate(user);
			ChatActivity.launcher(mContext, user);
		}

	}

	@OnClick(R.id.takeaway_order_sender_phone_ly)
	public  void  callToMerchant(){
		if (mTakeawayOrderBean ==null) return;
		if (TextUtils.isEmpty(mTakeawayOrderBean.comtel)) return;

		DialogUtils.ComfirmDialog.showCallPhoneDialog(mContext, mTakeawayOrderBean.comtel, new DialogCallBack() {
			@Override
			public void onCallBack() {
				requestPhonePerssion(mTakeawayOrderBean.comtel);
			}
		});
	}
	@OnClick(R.id.takeaway_order_sender_chat)
	public void orderSenderChat(){
		if (mTakeawayOrderBean == null
				|| mTakeawayOrderBean.sender == null
				|| StringUtils.isNullWithTrim(mTakeawayOrderBean.sender.getId()) 
				|| StringUtils.isNullWithTrim(mTakeawayOrderBean.sender.getHxuname())
				|| StringUtils.isNullWithTrim(mTakeawayOrderBean.sender.getHxuname()))
			return;

		ChatUser user = new ChatUser();
		user.setHead(mTakeawayOrderBean.sender.getPic());
		user.setUserid(mTakeawayOrderBean.sender.getHxuname());
		user.setNickname(mTakeawayOrderBean.sender.getNickName());
		user.setUsername(mTakeawayOrderBean.sender.getId());
		ChatUserDB cuDB = ChatUserDB.getInstance(mContext);
		cuDB.saveOrUpdate(user);
		ChatActivity.launcher(mContext, user);
	}
	@OnClick(R.id.takeaway_order_sender_phone)
	public void  callToSender(){
		if (mTakeawayOrderBean == null
				|| mTakeawayOrderBean.sender == null
				|| StringUtils.isNullWithTrim(mTakeawayOrderBean.sender.getId())
		)return;
		showProgressDialog();
		CommonRequestHelper.privacyCall(this, mLoginBean.id, mTakeawayOrderBean.sender.getId());
	}

	@OnClick(R.id.llTakeawayOrderSenderLocation)
	public void showSenderLocationOnMap(){
		if(mTakeawayOrderBean.sender !=null && (mTakeawayOrderBean.flat!=0.0 || mTakeawayOrderBean.flng!=0.0) && (mTakeawayOrderBean.tlat!=0.0||mTakeawayOrderBean.tlng != 0.0)){
			MapPoiEntity startPoint = new MapPoiEntity(mTakeawayOrderBean.flat,mTakeawayOrderBean.flng);
			startPoint.setPoiname("起点");
			startPoint.setAddress("取货位置");
			MapPoiEntity endPoint = new MapPoiEntity(mTakeawayOrderBean.tlat,mTakeawayOrderBean.tlng);
			endPoint.setAddress("送货位置");
			endPoint.setPoiname("终点");
			RideRouteActivity.laucnher(mContext, startPoint, endPoint, mTakeawayOrderBean.sender.getId());
		}
	}

	@OnClick(R.id.copy_tv)
	public void onCopyClick() {
		if (mTakeawayOrderBean != null) {
			if (StringUtils.isNullWithTrim(mTakeawayOrderBean.order_no))
				return;

			ClipboardManager cmb = (ClipboardManager) mContext.getSystemService(Context.CLIPBOARD_SERVICE);
			cmb.setText(mTakeawayOrderBean.order_no);
			ToastUtils.showShortToast(mContext, MineTipStringUtils.copySucced());
		}
	}

	@OnClick(R.id.submit_btn_tv)
	public void submitClick() {
		if (mTakeawayOrderBean == null) {
			return;
		}
		if (mTakeawayOrderBean.order_status == TakeawayOrderStatusType.ToBePay.getType()) {
			TakeAwayPayActivity.launch(mContext, mTakeawayOrderBean);
		} else if (mTakeawayOrderBean.order_status == TakeawayOrderStatusType.Sended.getType()) {
			DialogCallBack callBack = new DialogCallBack() {
				@Override
				public void onCallBack() {
					// The user is read again from preferences when the user confirms. With no
					// stored user, no request is sent.
					LoginBean loginBean = (LoginBean) mUserPreference.getObject("APP_USER_KEY");
					if (loginBean != null) {
						showProgressDialog();
						isloading = true;
						// 6表示收货
						TakeAwayRequestHelper.outOrderStatus(TakeAwayOrderDetailsPlatformFragment.this, loginBean.id, mTakeawayOrderBean.orderid, 6, "");
					}
				}
			};
			DialogUtils.ComfirmDialog.takeConsigneeDialog(mContext, callBack);
		} else if (mTakeawayOrderBean.order_status == TakeawayOrderStatusType.Finish.getType()
				&& (mTakeawayOrderBean.is_cmt == 0 || mTakeawayOrderBean.is_cmt == 2)) {
			Bundle data = new Bundle();
			data.putSerializable("entity", mTakeawayOrderBean);
			IntentUtils.showActivity(mContext, TakeAwayNewOrderEvaluationActivity.class, data);
		}
	}

	/**
	 * 评价上传完成后改变状态
	 * @param item UploadItem
	 */
	private void discussSuccedChangeState(UploadItem item) {
		if (item != null && item.getBean().bbsforumid.equals(mTakeawayOrderBean.orderid)
				&& bottomBarLayout != null) {
			bottomBarLayout.setVisibility(View.GONE);
			getActivity().finish();
		}
	}

	@Subscribe(threadMode = ThreadMode.MAIN)
	public void onOrderDiscussEvent(OrderTypeEvent event) {
		if (event == null) return;
		if (mTakeawayOrderBean != null) {
			if (event.type == 4120
					&& !isloading) {
				// The event's id is turned into a string here, but in the 4115 branch it is
				// compared directly with equals.
				if (mTakeawayOrderBean.orderid.equals(String.valueOf(event.orderId))) {
					loadDataView.loading();
					getOutOrderDetail(puserId,porderId);
				}
			}else if(event.type == 4115
					&& event.orderId.equals(mTakeawayOrderBean.orderid))
			{
				bottomBarLayout.setVisibility(View.GONE);
				getActivity().finish();
			}
		}
	}
	@Subscribe(threadMode = ThreadMode.MAIN)
	public void onOrderPriceUpdateEvent(OrderUpdatePriceEvent event) {
		if (event == null) return;
		if (mTakeawayOrderBean != null 
				&& event.getOrderId().equals(mTakeawayOrderBean.orderid)
				&& submitBtnTv.getText().toString().startsWith("立即支付")) {
			mTakeawayOrderBean.actual_fee =""+event.getOrderPayMoney();
			submitBtnTv.setText(
					"立即支付("+MoneysymbolUtils.getComponMoneysybolValue(MathExtendUtil.isHashDeimalPoint(mTakeawayOrderBean.actual_fee)) +")");
			actualPayMoneyTv.setText(MoneysymbolUtils.getComponMoneysybolValue(MathExtendUtil.isHashDeimalPoint(mTakeawayOrderBean.actual_fee)));
			mTakeawayOrderBean.pay_way = event.getOrderPayWay();
			putPaywayTv.setText(getPayWayName());
		}
	}

	@Override
	protected void dispatchNetResponse(String result, int code, String response, Object data) {
		super.dispatchNetResponse(result, code, response, data);
		switch (code) {
		// 隐私号拨打电话
		case 17:
			cancelProgressDialog();
			// A PrivacyCallBean in a successful reply opens the call dialog. Any other payload, or
			// a failed result, shows the parsed error message.
			if ("500".equals(result)) {
				if (data instanceof PrivacyCallBean){
					DialogUtils.ComfirmDialog.showPrivacyCalldialog(mContext,(PrivacyCallBean) data);
				}else {
					Util.parseJsonMsg(mActivity, TipStringUtils.executeFailure(), response);
				}
			} else {
				Util.parseJsonMsg(mActivity, TipStringUtils.executeFailure(), response);
			}
			break;
		// 商家详情
		case 5641:
			cancelProgressDialog();
			if (result.equals("500")) {
				TakeAwayOutShopBean outShopBean = (TakeAwayOutShopBean) data;
				if (outShopBean != null && outShopBean != null) {
					// The shop bean gets the order's product count before the shop page opens, and
					// that count is also passed as its own argument.
					outShopBean.prod_count = mTakeawayOrderBean.prod_count;
					IntentUtils.showTakeawayActivity(mContext, outShopBean,outShopBean.prod_count, 0);
				}
			} else if (result.equals("-1")) {
				ToastUtils.showShortToast(mContext, TipStringUtils.noNetworkCheckNetwork());
			} else {
				Util.parseJsonMsg(mContext, TipStringUtils.executeFailure(), data);
			}
			break;

		// 订单状态
		case 5648:
			cancelProgressDialog();
			if (result.equals("500")) {
				TakeOrderStatusBean statusBean = (TakeOrderStatusBean) data;
				if (statusBean != null) {
					StringBuilder message = new StringBuilder();
					if (statusBean.coupon_count != 0 && !TextUtils.isEmpty(statusBean.coupon_money)) {
						message.append("已赠送您");
						message.append(MoneysymbolUtils.getComponMoneysybolValue(MathExtendUtil.isHashDeimalPoint(statusBean.coupon_money)));
						message.append("优惠劵");
						message.append(statusBean.coupon_count);
						message.append("张!");
						message.append("\n");
					}
					if (statusBean.add_jifen > 0) {
						message.append("增加");
						message.append(statusBean.add_jifen);
						message.append(ConfigTypeUtils.getLabelJIfenType());
						message.append("\n");
					}
					if (statusBean.add_empiric > 0) {
						message.append("增加");
						message.append(statusBean.add_empiric);
						message.append("经验");
					}
					if (statusBean.add_money > 0) {
						message.append("首单奖励").append(statusBean.add_money).append(
								ConfigTypeUtils.getLableGoldType());
					}
					// After a confirmed receipt, it posts event 4114 with the order id, shows a
					// toast, stores finish_time and marks the order Finish locally.
					EventBus.getDefault().post(new OrderTypeEvent(4114,mTakeawayOrderBean.orderid));
					ToastUtils.showShortToast(mContext, "签收成功!");
					mTakeawayOrderBean.finish_time = statusBean.finish_time;
					updateOrderStatus(TakeawayOrderStatusType.Finish.getType());
					// The ctype 14 step is added after updateOrderStatus has already drawn the
					// header. The reload below then replaces the whole bean.
					if(mTakeawayOrderBean.order_process != null){
						TakeawayOrderStatusBean statusBeans = new TakeawayOrderStatusBean();
						statusBeans.ctype = 14;
						statusBeans.ctime = statusBean.finish_time;
						statusBeans.ctitle = "确认收货";
						mTakeawayOrderBean.order_process.add(statusBeans);
					}
					getOutOrderDetail(puserId, porderId);
				}
			} else if (result.equals("-1")) {
				ToastUtils.showShortToast(mContext, TipStringUtils.noNetworkCheckNetwork());
			} else {
				Util.parseJsonMsg(mContext, TipStringUtils.executeFailure(), data);
			}
			break;
		// 订单详情
		case 5656:
				// Runs for both success and failure. If a pull refresh started the request, the
				// spinner stops, the hint resets and the flag is cleared.
				cancelProgressDialog();
				loadDataView.loadSuccess();
				if (ispullrefresh) {
					mSwipe.setRefreshing(false);
					mSwipe.stopRefresh();
					mHint.setText("下拉刷新...");
					resetImpl();
					ispullrefresh = false;
				}

				if (result.equals("500")) {
					TakeawayOrderBean returnEntity = (TakeawayOrderBean) data;
					// getTime is stamped with the current local time before rendering.
					// initOrderSendStatu counts the payment deadline from it, so it must be set
					// before updateOrder.
					returnEntity.getTime = DateUtils.DateToString(new Date(), "yyyy-MM-dd HH:mm:ss");
					//优惠券弹窗
					if(payflag ==1){
						payflag =0;
						if(returnEntity.coupons !=null && returnEntity.coupons.isEmpty() == false){
							mUserPreference.putObject(returnEntity.coupons, "APP_COUPON_MESSAGE_KEY");
							try {
								((BaseActivity)OActivityStack.create().topActivity()).showCouponMessageWindow();
							} catch (Exception e) {

							}
						}
					}


					updateOrder(returnEntity);

				} else if (result.equals("-1")) {
					// On failure the pay or confirm button is hidden and the failure view is
					// shown. "-1" shows the generic loading-failure text; other results show
					// data's text when data is present.
					submitBtnTv.setVisibility(View.GONE);
					loadDataView.loadFailure(TipStringUtils.getLoadingFaulure());
				} else {
					submitBtnTv.setVisibility(View.GONE);
					String msg = TipStringUtils.executeFailure();
					if (data != null) {
						msg = data.toString();
					}
					loadDataView.loadFailure(msg);
				}
			break;
		// 取消订单
		case 4613:
			cancelProgressDialog();
			JSONObject jsonObject;
			String contentMsg = null;
			// The reply's "msg" field holds a JSON string, which is parsed a second time below to
			// read order_desc. A failure of either parse skips only its own step.
			try {
				jsonObject = new JSONObject(response);
				contentMsg = jsonObject.getString("msg");
			} catch (JSONException e) {
				OLog.e(e.toString());
			}
			if ("500".equals(result)) {
				try {
					JSONObject obj = new JSONObject(contentMsg);
					String s = obj.getString("order_desc");
					ToastUtils.showShortToast(mContext, s);
				} catch (JSONException e2) {

				}
				// On success it posts event 4112, marks the order cancelled locally, adds a ctype
				// 11 step and reloads the details.
				EventBus.getDefault().post(new OrderTypeEvent(4112,mTakeawayOrderBean.orderid));
				updateOrderStatus(ProductOrderStatusType.Cancel.getType());
				if(mTakeawayOrderBean.order_process != null){
					TakeawayOrderStatusBean statusBeans = new TakeawayOrderStatusBean();
					statusBeans.ctype = 11;
					mTakeawayOrderBean.order_process.add(statusBeans);
				}
				getOutOrderDetail(puserId, porderId);
			} else if ("-1".equals(result)) {
				ToastUtils.showShortToast(mContext, TipStringUtils.noNetworkCheckNetwork());
			} else {
				Util.parseJsonMsg(mContext, TipStringUtils.getLoadingFaulure(), response);
			}
			break;
		}
		isloading = false;
	}

	/**
	 * True from the moment a request is sent until dispatchNetResponse returns. It guards the
	 * event-driven reload against starting a second request.
	 */
	private boolean isloading;
	/**
	 * Set only by the refresh listener and cleared in the order-detail reply, so the refresh
	 * spinner stops only after a pull.
	 */
	private boolean ispullrefresh;
	/**
	 * Sent with each detail request. When it equals 1, the next successful detail reply resets it
	 * to 0 before rendering.
	 */
	private int payflag;
	private String porderId;
	private String puserId;

	/**
	 * Applies a status change locally, without a request, and redraws only the title bar, the
	 * status header, the bottom bar and the sender block. ToBePay is ignored. For example, when
	 * the timer expires the order becomes cancelled and its cancel action disappears.
	 */
	private void updateOrderStatus(int statusCode) {
		if(statusCode != TakeawayOrderStatusType.ToBePay.getType()){
			mTakeawayOrderBean.order_status = statusCode;
			initTitleBar();
			initOrderSendStatu();
			initSenderInfo();
		}
	}
	/**
	 * A null bean is ignored and the previous one stays on screen. initOrderDetailInfo rewrites
	 * total_fee in place to include superMoney, so each bean object should pass through here only
	 * once. Every caller here passes either the arguments bean or a fresh reply.
	 */
	private void updateOrder(TakeawayOrderBean orderBean) {
		if (orderBean != null) {
			mTakeawayOrderBean = orderBean;
			initTitleBar();
			initOrderSendStatu();
			initOrderDetailInfo();
			initOrderInfo();
			initSenderInfo();
			initPartialRefund();
		}
	}

	/**
	 * The partial-refund card shows only when refund_status is 1 and refund_sub has items. In that
	 * case refund must also be non-null, because its money field is read.
	 */
	private void initPartialRefund() {
		if (mTakeawayOrderBean.refund_status== 1
				&& mTakeawayOrderBean.refund_sub!=null
				&& !mTakeawayOrderBean.refund_sub.isEmpty()){
			partialRefundCv.setVisibility(View.VISIBLE);
			partialRefundLv.setAdapter(new TakeAwayRefundAdapter(partialRefundLv,mTakeawayOrderBean.refund_sub));
			refundAmountTv.setText(MoneysymbolUtils.getComponMoneysybolValue(MathExtendUtil.isHashDeimalPoint(mTakeawayOrderBean.refund.refund_money)));
			if (!StringUtils.isNullWithTrim(mTakeawayOrderBean.refund.time)){
				refundTimeTv.setText(mTakeawayOrderBean.refund.time);
			}
		}else{
			partialRefundCv.setVisibility(View.GONE);
		}
	}

	/**
	 * The delivery block shows only for sendType 0. There the consignee, phone and address are
	 * joined, so "A", "123" and "X" give "A\t123\nX". The pickup and receipt codes appear only
	 * while the status is ToBeSend, Cash or Sended.
	 */
	private void initOrderInfo() {
		runerrandsNumLayout.setVisibility(View.GONE);
		if (mTakeawayOrderBean.sendType ==0){
			if (!TextUtils.isEmpty(mTakeawayOrderBean.planned_time)){
				toSendTimeTv.setText(mTakeawayOrderBean.planned_time);
			}
			StringBuilder addressBulder =new StringBuilder();
			if (!TextUtils.isEmpty(mTakeawayOrderBean.consignee)){
				addressBulder.append(mTakeawayOrderBean.consignee);
				addressBulder.append("\t");
			}
			if (!TextUtils.isEmpty(mTakeawayOrderBean.mobile)){
				addressBulder.append(mTakeawayOrderBean.mobile);
			}
			if (!TextUtils.isEmpty(mTakeawayOrderBean.address)){
				addressBulder.append("\n");
				addressBulder.append(mTakeawayOrderBean.address);
			}
			toSendAddressTv.setText(addressBulder.toString());

			if (mTakeawayOrderBean.order_status == TakeawayOrderStatusType.ToBeSend.getType() ||
					mTakeawayOrderBean.order_status == TakeawayOrderStatusType.Cash.getType() ||
					mTakeawayOrderBean.order_status == TakeawayOrderStatusType.Sended.getType()){
				// The codes row is hidden first on each render and shown again only in these three
				// statuses.
				runerrandsNumLayout.setVisibility(View.VISIBLE);
				//取货码
				if(!StringUtils.isNullWithTrim(mTakeawayOrderBean.pickUpCode)){
					pickupNumTv.setText(mTakeawayOrderBean.pickUpCode);
				}
				//收货码
				if(!StringUtils.isNullWithTrim(mTakeawayOrderBean.acceptCode)){
					acceptNumTv.setText(mTakeawayOrderBean.acceptCode);
				}
			}

			toSendAddressInfoLayout.setVisibility(View.VISIBLE);
		}else{
			toSendAddressInfoLayout.setVisibility(View.GONE);

		}
		//备注
		if (!TextUtils.isEmpty(mTakeawayOrderBean.remarks)){
			toSendRemarksTv.setText(mTakeawayOrderBean.remarks);
		}else{
			toSendRemarksTv.setText("无");
		}
		//判断单号
		if (!StringUtils.isNullWithTrim(mTakeawayOrderBean.order_no)) {
			copyTv.setVisibility(View.VISIBLE);
			putOrderNumTv.setText(mTakeawayOrderBean.order_no);
		} else {
			copyTv.setVisibility(View.GONE);
		}
		//下单时间
		if (!StringUtils.isNullWithTrim(mTakeawayOrderBean.add_time)) {
			putOrderTimeTv.setText(mTakeawayOrderBean.add_time);
		}
		//余额支付
		if (mTakeawayOrderBean.balance > 0) {
			balanceMoneyUseLayout.setVisibility(View.VISIBLE);
			balanceMoneyPayTv.setText("-" + MoneysymbolUtils.getComponMoneysybolValue(MathExtendUtil.isHashDeimalPoint("" + mTakeawayOrderBean.balance)));
		} else {
			balanceMoneyUseLayout.setVisibility(View.GONE);
		}
		//红包支付
		if (mTakeawayOrderBean.redmoney > 0) {
			redMoneyUseLayout.setVisibility(View.VISIBLE);
			redMoneyPayTv.setText("-" + MoneysymbolUtils.getComponMoneysybolValue(MathExtendUtil.isHashDeimalPoint("" + mTakeawayOrderBean.redmoney)));
		} else {
			redMoneyUseLayout.setVisibility(View.GONE);
		}
		//实付款
		if (!StringUtils.isNullWithTrim(mTakeawayOrderBean.actual_fee)) {
			actualPayMoneyTv.setText(MoneysymbolUtils.getComponMoneysybolValue(MathExtendUtil.isHashDeimalPoint(mTakeawayOrderBean.actual_fee)));
		}
		// An actual fee of zero is labelled as a balance payment whatever pay_way holds. Any other
		// value takes the label from getPayWayName. actual_fee must parse as a number.
		if (!StringUtils.isNullWithTrim(mTakeawayOrderBean.actual_fee) && Double.valueOf(mTakeawayOrderBean.actual_fee) == 0){
			putPaywayTv.setText("余额支付");
		}else{
			//支付方式
			putPaywayTv.setText(getPayWayName());
		}


		//发票抬头,税务登记号
		if(!StringUtils.isNullWithTrim(mTakeawayOrderBean.invoice_title)){
			// With one entry only the title row is shown. With two or more, the first two fill the
			// title row and the duty row.
			List<String> invoiceTitles = Util.invoiceTitle(mTakeawayOrderBean.invoice_title);
			if(invoiceTitles == null || invoiceTitles.isEmpty()){
			    invoiceHeadLayout.setVisibility(View.GONE);
                dutyParagraphLayout.setVisibility(View.GONE);
			}else{
			    if(invoiceTitles.size() == 1){
                    invoiceTv.setText(invoiceTitles.get(0));
                    invoiceHeadLayout.setVisibility(View.VISIBLE);
                    dutyParagraphLayout.setVisibility(View.GONE);
                }else{
                    invoiceTv.setText(invoiceTitles.get(0));
                    dutyParagraphTv.setText(invoiceTitles.get(1));
                    invoiceHeadLayout.setVisibility(View.VISIBLE);
                    dutyParagraphLayout.setVisibility(View.VISIBLE);
                }
			}
		}else{
            invoiceHeadLayout.setVisibility(View.GONE);
            dutyParagraphLayout.setVisibility(View.GONE);
		}

		// Only the first marketAll entry of type 1 adds its title. A points reminder is then added
		// after a tab; for example, "满减" and 5 points give "满减\t" followed by the reminder text.
		List<TakeAwayOrderSpecialEntity> datas =mTakeawayOrderBean.marketAll;
        StringBuilder sb =new StringBuilder();
		if (datas != null && datas.size()>0){
			for (int i = 0; i < datas.size(); i++) {
				TakeAwayOrderSpecialEntity specialEntity =datas.get(i);
				if (specialEntity.type ==1){
					sb.append(specialEntity.title);
					break;
				}
			}
		}

		if(mTakeawayOrderBean.addJifen > 0){
		    if (sb.length() >0){
                sb.append("\t");
            }
			sb.append(TipStringUtils.getPutOrderReminder(mTakeawayOrderBean.addJifen));
		}
		if (sb.length()>0){
            reachMoneyTv.setText(sb.toString());
            reachMoneyTv.setVisibility(View.VISIBLE);
        }else{
		    reachMoneyTv.setVisibility(View.GONE);
        }

		// An orderType 1 order shows a single new-customer row of type 4, with isPlatform 0 and
		// price -1, in place of the marketAll rows. The package rows are added after it.
		if (mTakeawayOrderBean.orderType == 1) {
			List<TakeAwayNewCoOrderFlagEntity> orderFlagInfo = new ArrayList<>();
			TakeAwayNewCoOrderFlagEntity takeAwayNewCoOrderFlagEntity = new TakeAwayNewCoOrderFlagEntity();
			takeAwayNewCoOrderFlagEntity.type = 4;
			takeAwayNewCoOrderFlagEntity.isPlatform = 0;
			takeAwayNewCoOrderFlagEntity.titleName = "新人专享";
			takeAwayNewCoOrderFlagEntity.price = -1;
			orderFlagInfo.add(takeAwayNewCoOrderFlagEntity);
			setPackageDelivery(orderFlagInfo);
			TakeAwayNewCmOrderFlagAdapter mTakeAwayNewCmOrderFlagAdapter = new TakeAwayNewCmOrderFlagAdapter(mContext, orderFlagInfo);
			flagInfoLv.setAdapter(mTakeAwayNewCmOrderFlagAdapter);
			flagInfoLv.setVisibility(View.VISIBLE);
		} else {
			if (datas != null && datas.size()>0){
				List<TakeAwayNewCoOrderFlagEntity> takeAwayNewCoOrderFlagEntities = new ArrayList<>();
				for (int i = 0; i < datas.size(); i++) {
					TakeAwayOrderSpecialEntity specialEntity =datas.get(i);
					// marketAll types 0 and 3 keep their type, 5 becomes 101 and 4 stays 4 with
					// isPlatform set to the opposite of platforuser (0 gives 1). Every other type
					// is left out.
					if (specialEntity.type ==0){
						TakeAwayNewCoOrderFlagEntity entity1 =new TakeAwayNewCoOrderFlagEntity();
						entity1.type = 0;
						entity1.titleName = specialEntity.title;
						entity1.price = specialEntity.moneyMinus;
						takeAwayNewCoOrderFlagEntities.add(entity1);
					}else if (specialEntity.type ==3){
						TakeAwayNewCoOrderFlagEntity entity1 =new TakeAwayNewCoOrderFlagEntity();
						entity1.type = 3;
						entity1.titleName = specialEntity.title;
						entity1.price = specialEntity.moneyMinus;
						takeAwayNewCoOrderFlagEntities.add(entity1);
					}else if (specialEntity.type ==5){
						TakeAwayNewCoOrderFlagEntity entity1 =new TakeAwayNewCoOrderFlagEntity();
						entity1.type = 101;
						entity1.titleName = specialEntity.title;
						entity1.price = specialEntity.moneyMinus;
						takeAwayNewCoOrderFlagEntities.add(entity1);
					}else if (specialEntity.type ==4){
						TakeAwayNewCoOrderFlagEntity entity1 =new TakeAwayNewCoOrderFlagEntity();
						entity1.type = 4;
						entity1.titleName = specialEntity.title;
						entity1.price = specialEntity.moneyMinus;
						if(specialEntity.platforuser == 0) {
							entity1.isPlatform =1 ;
						}else{
							entity1.isPlatform =0 ;
						}
						takeAwayNewCoOrderFlagEntities.add(entity1);
					}
				}
				setPackageDelivery(takeAwayNewCoOrderFlagEntities);
				TakeAwayNewCmOrderFlagAdapter mTakeAwayNewCmOrderFlagAdapter = new TakeAwayNewCmOrderFlagAdapter(mContext, takeAwayNewCoOrderFlagEntities);
				flagInfoLv.setAdapter(mTakeAwayNewCmOrderFlagAdapter);
				flagInfoLv.setVisibility(View.VISIBLE);
			}else{
				List<TakeAwayNewCoOrderFlagEntity> orderFlagInfo = new ArrayList<>();
				setPackageDelivery(orderFlagInfo);
				TakeAwayNewCmOrderFlagAdapter mTakeAwayNewCmOrderFlagAdapter = new TakeAwayNewCmOrderFlagAdapter(mContext, orderFlagInfo);
				flagInfoLv.setAdapter(mTakeAwayNewCmOrderFlagAdapter);
				flagInfoLv.setVisibility(View.VISIBLE);
			}

		}

	}

	/**
	 * Appends to the given list in a fixed order: the member package row (type 104), then the
	 * reduced delivery fee row (type -1). Each is added only when its amount is above zero.
	 */
	private void setPackageDelivery(List<TakeAwayNewCoOrderFlagEntity> orderFlagInfo) {
		//会员福包
		if (mTakeawayOrderBean.bliss_money > 0) {
			TakeAwayNewCoOrderFlagEntity takeAwayNewCoOrderFlagEntity = new TakeAwayNewCoOrderFlagEntity();
			takeAwayNewCoOrderFlagEntity.type = 104;
			takeAwayNewCoOrderFlagEntity.titleName = "会员福包";
			takeAwayNewCoOrderFlagEntity.price = mTakeawayOrderBean.bliss_money;
			orderFlagInfo.add(takeAwayNewCoOrderFlagEntity);
		}
		//减配送费
		if (mTakeawayOrderBean.less_shippingfee > 0) {
			TakeAwayNewCoOrderFlagEntity takeAwayNewCoOrderFlagEntity = new TakeAwayNewCoOrderFlagEntity();
			takeAwayNewCoOrderFlagEntity.type = -1;
			takeAwayNewCoOrderFlagEntity.titleName = "单单减配送费";
			takeAwayNewCoOrderFlagEntity.price = mTakeawayOrderBean.less_shippingfee;
			orderFlagInfo.add(takeAwayNewCoOrderFlagEntity);
		}
	}

	private void initPutOrderInfo() {
		// A null product list leaves the adapter from the previous render in place.
		if (mTakeawayOrderBean.sub == null)
			return;
		mODShopAdapter = new TakeAwayDetailODShopAdapter(mContext, mTakeawayOrderBean.sub);
		orderNumberLv.setAdapter(mODShopAdapter);
	}
	/**
	 * The sender block needs a sender with an id. Its location link hides when either endpoint is
	 * (0, 0) or order_status is 6 or more, which matches the checks in showSenderLocationOnMap.
	 */
	private void initSenderInfo() {
		if(mTakeawayOrderBean != null && mTakeawayOrderBean.sender != null && mTakeawayOrderBean.sender.getId()!=null ){
			takeawayOrderSenderMain.setVisibility(View.VISIBLE);
			takeawayOrderSenderNickname.setText(mTakeawayOrderBean.sender.getNickName());
			if((mTakeawayOrderBean.flat ==0.0 &&mTakeawayOrderBean.flng ==0.0)
					|| (mTakeawayOrderBean.tlat ==0.0 &&mTakeawayOrderBean.tlng ==0.0) || mTakeawayOrderBean.order_status >= 6){
				takeawaySenderLocation.setVisibility(View.GONE);
			}else{
				takeawaySenderLocation.setVisibility(View.VISIBLE);
			}
		}else{
			takeawayOrderSenderMain.setVisibility(View.GONE);
		}
	}

	/**
	 * For example, total_fee "30.5" and superMoney 5 become "35.5". total_fee must parse as a
	 * number.
	 */
	private void initOrderDetailInfo() {
		//支付的总金额 = 总金额+超级会员费用
		mTakeawayOrderBean.total_fee =""+ MathExtendUtil.add(Double.valueOf(mTakeawayOrderBean.total_fee), mTakeawayOrderBean.superMoney);

		takeawayStoreNameIv.setText(mTakeawayOrderBean.shop_name);
		if (!TextUtils.isEmpty(mTakeawayOrderBean.actual_fee)) {
			acountPayMoneyTv.setText(MoneysymbolUtils.getComponMoneysybolValue(MathExtendUtil.isHashDeimalPoint(mTakeawayOrderBean.total_fee)));
		}
		if (!TextUtils.isEmpty(mTakeawayOrderBean.shipping_fee)) {
			tvPostageMoney.setText(MoneysymbolUtils.getComponMoneysybolValue(MathExtendUtil.isHashDeimalPoint(mTakeawayOrderBean.shipping_fee)));
		} else {
			tvPostageMoney.setText(MoneysymbolUtils.getComponMoneysybolValue("0"));
		}
		if(mTakeawayOrderBean.superMoney <=0) {
			vipFeeLayout.setVisibility(View.GONE);
		}else {
			vipMoneyTv.setText(MoneysymbolUtils.getComponMoneysybolValue(MathExtendUtil.isHashDeimalPoint("" + mTakeawayOrderBean.superMoney)));
			vipFeeLayout.setVisibility(View.VISIBLE);
		}
		BitmapManager.get().display(takeawaySotreIcon, mTakeawayOrderBean.picture1);
		double totalFee = Double.valueOf(mTakeawayOrderBean.total_fee);
		// An empty actual fee counts as the full total, so no discount row appears.
		double actualFee = TextUtils.isEmpty(mTakeawayOrderBean.actual_fee) ? totalFee : Double.valueOf(mTakeawayOrderBean.actual_fee);
		// The discount is the total minus the actual fee, the balance and the red packet. For
		// example, 35.5 − 20 − 10 − 2 = 3.5 is shown. With a balance of 15.5 the result is 0 and
		// the row hides.
		if (actualFee < totalFee) {
			costMoneyTv.setVisibility(View.VISIBLE);
			double temp = MathExtendUtil.subtract(totalFee, actualFee);
			temp = MathExtendUtil.subtract(temp, mTakeawayOrderBean.balance);
			temp = MathExtendUtil.subtract(temp, mTakeawayOrderBean.redmoney);
			if (temp <= 0) {
				costMoneyTv.setVisibility(View.GONE);
			} else {
				costMoneyTv.setText("优惠\t" +
						MoneysymbolUtils.getComponMoneysybolValue(MathExtendUtil.isHashDeimalPoint(temp + "")));
			}
		} else {
			costMoneyTv.setVisibility(View.GONE);
		}
		initPutOrderInfo();

	}

	/**
	 * At most one payment countdown runs at a time. It is cancelled before each render of the
	 * status area and in onDestroyView.
	 */
	private MyCountTimer mWaitPayTimer;

	/**
	 * 订单状态
	 */
	private void initOrderSendStatu() {
		initOrderStatus();
		if (!StringUtils.isNullWithTrim(mTakeawayOrderBean.stips)) {
			destineTv.setVisibility(View.VISIBLE);
			destineTv.setText(getString(R.string.takeaway_booking_reminder_hint , mTakeawayOrderBean.stips));
		} else {
			destineTv.setVisibility(View.GONE);
		}
		actualMoneyTv.setText("实付款");
		if (null != mWaitPayTimer) {
			mWaitPayTimer.cancel();
		}
		countDownTimeTv.setVisibility(View.GONE);
		if (mTakeawayOrderBean.order_status == TakeawayOrderStatusType.ToBePay.getType()) {
			actualMoneyTv.setText("应付款");
			bottomBarLayout.setVisibility(View.VISIBLE);
			countDownTimeTv.setVisibility(View.VISIBLE);
			submitBtnTv.setText(
					"立即支付("+MoneysymbolUtils.getComponMoneysybolValue(MathExtendUtil.isHashDeimalPoint(mTakeawayOrderBean.actual_fee)) +")");
			// The remaining time is worked out from getTime and the order's countdown. The string
			// "false" means no time is left, so the pay bar hides. Any other value is parsed as a
			// long and passed to the timer.
			String mLedTime = DateUtils.getRunErrandsCountTime(mTakeawayOrderBean.getTime, mTakeawayOrderBean.countdown);
			if (mLedTime.equals("false")) {
				bottomBarLayout.setVisibility(View.GONE);
			} else {
				countDownTimeTv.setTag(mLedTime);
				if (mWaitPayTimer != null) {
					mWaitPayTimer.cancel();
				}
				mWaitPayTimer = new MyCountTimer(Long.parseLong(mLedTime), 10, mLedTime, 2);
				mWaitPayTimer.start();
				mWaitPayTimer.setCallBack(new MyCountTimer.CountTimerCallBack() {
					@Override
					public void onFinish(String finishTime) {
						if(bottomBarLayout != null){
							bottomBarLayout.setVisibility(View.GONE);
						}
						updateOrderStatus(ProductOrderStatusType.Cancel.getType());
						if(mTakeawayOrderBean.order_process != null){
							TakeawayOrderStatusBean statusBeans = new TakeawayOrderStatusBean();
							statusBeans.ctype = 11;
							mTakeawayOrderBean.order_process.add(statusBeans);
						}
						getOutOrderDetail(puserId, porderId);
					}
				});
				mWaitPayTimer.setHourMinuteSecondCacllBack(new MyCountTimer.HourMinuteSecondCallBack() {
					@Override
					public void hourMinuteSecond(String hour, String minute, String second) {
						// Only minutes and seconds are shown; the hour value is passed in but not
						// displayed.
						countDownTimeTv.setText(minute+":"+second);
					}
				});
			}
		} else if (mTakeawayOrderBean.order_status == TakeawayOrderStatusType.ToBeSend.getType() 
				||mTakeawayOrderBean.order_status == TakeawayOrderStatusType.Cash.getType()
				) {
			// ToBeSend and Cash orders have no action; only the amount label may change.
			setActualMoneyTitle();
			countDownTimeTv.setVisibility(View.GONE);
			bottomBarLayout.setVisibility(View.GONE);
		} else if (mTakeawayOrderBean.order_status == TakeawayOrderStatusType.Sended.getType()) {
			setActualMoneyTitle();
			submitBtnTv.setText("确定收货");
			bottomBarLayout.setVisibility(View.VISIBLE);
		} else if (mTakeawayOrderBean.order_status == TakeawayOrderStatusType.Finish.getType()) {
			// is_cmt 0 or 2 shows the review button. A positive add_jifen_cmt puts the reward
			// amount and label into its text.
			if (mTakeawayOrderBean.is_cmt == 0 || mTakeawayOrderBean.is_cmt == 2) {
				bottomBarLayout.setVisibility(View.VISIBLE);
				if (mTakeawayOrderBean.add_jifen_cmt > 0) {
					submitBtnTv.setText("评价晒图奖励" + mTakeawayOrderBean.add_jifen_cmt
							+ ConfigTypeUtils.getLabelJIfenType());
				} else {
					submitBtnTv.setText("评价订单");
				}
			} else {
				bottomBarLayout.setVisibility(View.GONE);
			}
		} else if (mTakeawayOrderBean.order_status == TakeawayOrderStatusType.Applying.getType()
				|| 	mTakeawayOrderBean.order_status == TakeawayOrderStatusType.Cancel.getType()) {
			bottomBarLayout.setVisibility(View.GONE);
		}
	}

	/**
	 * The label becomes "应付款" (amount due) for Cash status or a "cash" pay_way. Otherwise it keeps
	 * "实付款", set earlier in initOrderSendStatu.
	 */
	private void setActualMoneyTitle() {
		if(mTakeawayOrderBean.order_status ==TakeawayOrderStatusType.Cash.getType()||
				(!StringUtils.isNullWithTrim(mTakeawayOrderBean.pay_way) && mTakeawayOrderBean.pay_way.equals("cash"))){
			actualMoneyTv.setText("应付款");
		}
	}

	@Override
	public void LoadingFarlureClickCallBack() {
		loadDataView.loading();
		getOutOrderDetail(puserId,porderId);
	}

	/**
	 * The current step is the first one flagged local == 1, or the last step if none is flagged.
	 * An empty or null list leaves the header as it is.
	 */
	private void initOrderStatus() {
		if(mTakeawayOrderBean.order_process == null || mTakeawayOrderBean.order_process.isEmpty()){
			return;
		}
		TakeawayOrderStatusBean curStatusBean = mTakeawayOrderBean.order_process.get(mTakeawayOrderBean.order_process.size()-1);
		for (int i = 0; i <mTakeawayOrderBean.order_process.size() ; i++) {
			if(mTakeawayOrderBean.order_process.get(i).local ==1){
				curStatusBean = mTakeawayOrderBean.order_process.get(i);
				break;
			}
		}

		switch (curStatusBean.ctype) {
			case 1:
				if (mTakeawayOrderBean.order_status ==TakeawayOrderStatusType.Cash.getType()){
					titleTv.setText("待商家确认");
					subtitleTv.setText("下单成功，等待商家确认中");
				}else{
					titleTv.setText("待支付");
					subtitleTv.setText("订单倒计时：");
				}
				break;
			case 2:
				titleTv.setText("待商家确认");
				subtitleTv.setText("下单成功，等待商家确认中");
				break;
			case 3:
				titleTv.setText("待配送员接单");
				// Bit 4 or bit 8 of buyType selects the message about when the courier will
				// accept; for example, buyType 12 has both bits.
				if ((mTakeawayOrderBean.buyType & 4) == 4 || (mTakeawayOrderBean.buyType & 8) == 8) {
					subtitleTv.setText("商家已确认，配送员会在送达时间前0.5-3小时接单哦");
				} else {
					subtitleTv.setText("商家已开始备餐，等待配送员接单中");
				}
				break;
			case 4:
			case 5:
			case 16:
			case 17:
			case 19:
				titleTv.setText("待取餐");
				subtitleTv.setText("配送员已接单，正在赶往商家途中");
				break;
			case 8:
				titleTv.setText("配送员已到店");
				subtitleTv.setText("配送员已到店，马上完成取餐");
				break;
			case 9:
				titleTv.setText("待送达");
				subtitleTv.setText("您的美食正在配送中，请保持电话畅通");
				break;
			case 10:
				titleTv.setText("待确认收货");
				subtitleTv.setText("您的美食已完成配送，记得确认收货哦");
				break;
			case 11:
				if(mTakeawayOrderBean.order_status == TakeawayOrderStatusType.Cancel.getType()){
					titleTv.setText("已取消");
					try {
						// This looks at the second-to-last step of the whole list, not the chosen
						// step. A list with one step throws here, and the catch shows the plain
						// cancelled text.
						if(mTakeawayOrderBean.order_process.get(mTakeawayOrderBean.order_process.size()-2).ctype == 2){
							if (!StringUtils.isNullWithTrim(mTakeawayOrderBean.pay_way) && mTakeawayOrderBean.pay_way.equals("cash")){
								subtitleTv.setText("订单已取消，欢迎再次下单");
							}else{
								subtitleTv.setText("订单金额已完成退款，请注意查收");
							}
						}else{
							subtitleTv.setText("订单已取消，欢迎再次下单");
						}
					}catch (Exception e){
						subtitleTv.setText("订单已取消，欢迎再次下单");
					}
				}else{
					titleTv.setText("取消订单审核中");
					subtitleTv.setText("商家 / 配送员可能跟您联系");
				}
				break;
			case 12:
				if (!StringUtils.isNullWithTrim(mTakeawayOrderBean.pay_way) && mTakeawayOrderBean.pay_way.equals("cash")){
					subtitleTv.setText("订单已取消，欢迎再次下单");
				}else{
					subtitleTv.setText("订单金额已完成退款，请注意查收");
				}
				titleTv.setText("已取消");
				break;
			case 13:
				titleTv.setText("商家不同意取消订单");
				subtitleTv.setText("您的取消申请被拒绝，订单将继续照常配送");
				break;
			case 14:
				titleTv.setText("订单已完成");
				if (mTakeawayOrderBean.is_cmt == 0 || mTakeawayOrderBean.is_cmt == 2) {
					subtitleTv.setText("享受美味的同时，记得晒图发个评论哦");
				} else {
					subtitleTv.setText("感谢您的宝贵评价，欢迎再次下单");
				}
				break;
			case 101:
				titleTv.setText("商家已出餐");
				subtitleTv.setText("美食已备好，将尽快送达到您指定位置");
				break;
			// An unknown ctype leaves the title and subtitle from the previous render.
			default:
				break;
		}
	}

	/**
	 * Builds a map of payment names to titles from the app's payment list, then looks up the
	 * order's pay_way. "cash" and "online" use fixed texts, and an unknown key gives an empty
	 * string. A positive balance appends " + 余额支付"; for example, cash with a balance of 3 gives
	 * "当面付款 + 余额支付".
	 */
	private String getPayWayName() {
		String result = "";
		HomeResultBean hreBean = mAppcation.getHomeResult();
		Map<String, String> payMap = new HashMap<String, String>();
		if (hreBean != null) {
			List<AppPaymentEntity> payList = hreBean.getmPaymentList();
			if (payList != null) {
				for (AppPaymentEntity apEntity : payList) {
					payMap.put(apEntity.name, apEntity.title);
				}
			}
		}
		if ("alipay".equals(mTakeawayOrderBean.pay_way)) {
			result = payMap.get("alipay");
		} else if ("weixin".equals(mTakeawayOrderBean.pay_way)) {
			result = payMap.get("weixin");
		} else if ("cash".equals(mTakeawayOrderBean.pay_way)) {
			result = "当面付款";
		} else if ("stripe".equals(mTakeawayOrderBean.pay_way)) {
			result = payMap.get("stripe");
		} else if ("online".equals(mTakeawayOrderBean.pay_way)) {
			result = getResources().getString(R.string.takeaway_online_payway);
		}

		if (mTakeawayOrderBean.balance > 0) {
			result = result+" + 余额支付";
		}
		return result;
	}

	/**
	 * 申请取消订单
	 */
	public final static int REQUESTCODE_CANCELORDER = 10002;
	public static final int REQUESTCODE_STRIPE_PAY = 1001;

	/**
	 * Acts only on upload items with status 2 whose task type is ORDER or TAKEAWAY_ORDER. The
	 * extra must be present, because uploadItem is read without a null check.
	 */
	private final BroadcastReceiver msgReceiver = new BroadcastReceiver() {
		@Override
		public void onReceive(Context context, Intent intent) {
			if ("com.melritra.zailuliang.UploadImgService.ACTION_UPLOAD_TASK".equals(intent.getAction())) {
				UploadItem uploadItem = (UploadItem) intent.getSerializableExtra("com.melritra.zailuliang.UploadImgService.ACTION_UPLOAD_TASK_DATA");
				if (uploadItem.getStatus() == 2) {
					if (uploadItem.getType() == TaskType.ORDER.findById() || 
							TaskType.TAKEAWAY_ORDER.findById() == uploadItem.getType()) {
						if (uploadItem.getStatus() == 2) {
							discussSuccedChangeState(uploadItem);
						}
					}
				}
			}
		}
	};

	@Override
	public void onActivityResult(int requestCode, int resultCode, Intent data) {
		if (requestCode == REQUESTCODE_CANCELORDER && resultCode == Activity.RESULT_OK) {
			Bundle bundle = data.getExtras();
			if(bundle!=null){
				String orderId = bundle.getString("orderid");
				if(mTakeawayOrderBean.orderid.equals(orderId)){
					EventBus.getDefault().post(new OrderTypeEvent(4112,mTakeawayOrderBean.orderid));
					updateOrderStatus(TakeawayOrderStatusType.Applying.getType());
					if(mTakeawayOrderBean.order_process != null){
						TakeawayOrderStatusBean statusBeans = new TakeawayOrderStatusBean();
						statusBeans.ctype = 11;
						statusBeans.ctitle = "申请取消订单";
						mTakeawayOrderBean.order_process.add(statusBeans);
					}
					getOutOrderDetail(puserId, porderId);
				}
				
				
			}
		}
	}
	
	
	/**
	 * Not an override, because a Fragment has no back-press callback. The host must forward back
	 * presses here so the result is set before the activity closes.
	 */
	public void onBackPressed() {
		back();
	}
	
	/**
	 * With a bean, it returns the current status and order id under DATA_ORDERSTATUS and
	 * DATA_ORDERID. The activity is finished either way.
	 */
	private void back() {
		if(mTakeawayOrderBean!=null){
			Bundle bundle = new Bundle();
			bundle.putInt(DATA_ORDERSTATUS, mTakeawayOrderBean.order_status);
			bundle.putString(DATA_ORDERID, mTakeawayOrderBean.orderid);
			Intent intent = new Intent();
			intent.putExtras(bundle);
			if(getActivity()!=null){
				getActivity().setResult(Activity.RESULT_OK, intent);
			}
		}
		if(getActivity()!=null){
			getActivity().finish();
		}
	}

	@Override
	public void onDestroyView() {
		super.onDestroyView();
		if (null != mWaitPayTimer) {
			mWaitPayTimer.cancel();
		}
		LocalBroadcastManager.getInstance(mContext).unregisterReceiver(msgReceiver);
		EventBus.getDefault().unregister(this);
		mUnbinder.unbind();
	}
}
