/*
 * Runs the payment screen for a battery promotion. It takes the promotion entity from the intent
 * and computes the amount as count times unit price. It then loads the user's balance, lists the
 * configured pay ways, and on submit sends a pay order through InformationHelper. Responses come
 * back to dispatchNetResponse keyed by request ID, which reports success directly, hands the order
 * to Alipay or WeChat, or queries the order status. Each success path ends in rechargeSuccess. The
 * fields balance, payMoney, isRadio, mMoneyInt and the adapter's checked position tie the balance
 * checkbox and the pay-way list together.
 */
package com.melritra.zailuliang.activity.information;

import android.app.Activity;
import android.app.Dialog;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.AdapterView;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.localbroadcastmanager.content.LocalBroadcastManager;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;
import com.melritra.zailuliang.R;
import com.melritra.zailuliang.activity.MyMoneyRechargeActivity;
import com.melritra.zailuliang.adapter.delivery.RunErrandsPayWayAdapter;
import com.melritra.zailuliang.alipay.AliPayHelper;
import com.melritra.zailuliang.alipay.AliPayParam;
import com.melritra.zailuliang.base.BaseTitleBarActivity;
import com.melritra.zailuliang.callback.DialogCallBack;
import com.melritra.zailuliang.callback.EditDoubleDialogCallBack;
import com.melritra.zailuliang.core.utils.OLog;
import com.melritra.zailuliang.core.utils.StringUtils;
import com.melritra.zailuliang.data.HomeResultBean;
import com.melritra.zailuliang.data.LoginBean;
import com.melritra.zailuliang.data.battery.BatteryPayBean;
import com.melritra.zailuliang.data.battery.BatteryPublishEntity;
import com.melritra.zailuliang.data.find.AddOrderEntity;
import com.melritra.zailuliang.data.find.PayWayEntity;
import com.melritra.zailuliang.data.forum.ForumUpdateorderEntity;
import com.melritra.zailuliang.data.helper.CouponRequestHelper;
import com.melritra.zailuliang.data.helper.InformationHelper;
import com.melritra.zailuliang.data.helper.OneShoppingRequestHelper;
import com.melritra.zailuliang.data.home.AppPaymentEntity;
import com.melritra.zailuliang.data.stripe.StripePayParam;
import com.melritra.zailuliang.enums.PayWayType;
import com.melritra.zailuliang.eventbus.OrderTypeEvent;
import com.melritra.zailuliang.utils.ConfigTypeUtils;
import com.melritra.zailuliang.utils.DialogUtils;
import com.melritra.zailuliang.utils.MathExtendUtil;
import com.melritra.zailuliang.utils.MoneysymbolUtils;
import com.melritra.zailuliang.utils.ThemeColorUtils;
import com.melritra.zailuliang.utils.ToastUtils;
import com.melritra.zailuliang.utils.Util;
import com.melritra.zailuliang.utils.tip.MineTipStringUtils;
import com.melritra.zailuliang.utils.tip.TipStringUtils;
import com.melritra.zailuliang.view.IListView;
import com.melritra.zailuliang.view.dialog.ODialog;
import com.melritra.zailuliang.view.popwindow.PublicNoticeWindow;
import com.melritra.zailuliang.wxapi.WXPay;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * initData must run before initWidget, because initWidget and the balance logic parse the payMoney
 * string that initData sets.
 */
public class InformationBatteryPayActivity extends BaseTitleBarActivity{

	/**
	 * Released in onDestroy after the receiver is unregistered.
	 */
	private Unbinder mUnbinder;
	/** 传输电池推广信息 **/
	public static final String BATTERY_OBJ = "BATTERY_OBJ";
	/** Stripe支付请求码 **/
	public static final int REQUESTCODE_STRIPE_PAY = 1001;
	/** 充值请求码 **/
	public static final int REQ_MONEYCHARGE = 1002;
	/**
	 * Anchor view for the notice popup opened from the title bar's right text.
	 */
	@BindView(R.id.infomartion_battery_pay_mainview)
	View mainView;
	@BindView(R.id.payway_list)
	IListView payWayList;
	/**
	 * Its label shows the amount only when the balance does not cover the order or is not
	 * selected.
	 */
	@BindView(R.id.pay_commit_tv)
	TextView payCommitTv;
	@BindView(R.id.battery_count_tv)
	TextView batteryCountTv;
	@BindView(R.id.battery_on_time_tv)
	TextView batteryOnTimeTv;
	@BindView(R.id.battery_name_tv)
	TextView batteryNameTv;
	@BindView(R.id.battery_pay_money_tv)
	TextView batteryPayMoneyTv;
	@BindView(R.id.rlayout_balance)
	RelativeLayout mRlayoutBalance;
	@BindView(R.id.balance_tv)
	TextView mBalanceTv;
	@BindView(R.id.balance_str_tv)
	TextView mBalanceStrTv;
	@BindView(R.id.balance_checkbox)
	CheckBox mBalanceCheckbox;
	@BindView(R.id.bottom_bar_rlayout)
	RelativeLayout bottomBarView;
	@BindView(R.id.battery_back_price_tv)
	TextView batteryBackPriceTv;
	/**
	 * Made visible only when the balance is short and the balance response's flag is 1.
	 */
	@BindView(R.id.rechange_tv)
	TextView rechargeTv;
	/**
	 * Loaded lazily from user preferences under "APP_USER_KEY" and re-read before each WeChat or
	 * Alipay submit.
	 */
	private LoginBean mLoginBean;
	private List<PayWayEntity> mPaymentList;
	private RunErrandsPayWayAdapter mOrderPayTypeAdapter;
	/**
	 * Stays 0 until the balance response is parsed, and grows when a recharge result comes back.
	 */
	private double balance;
	/** 余额扣除的钱 **/
	private String balanceMoney;
	/** 需支付的钱 **/
	private String payMoney;
	/**
	 * Cleared before WeChat and Alipay submits and passed to commitOrder as the token argument.
	 */
	private String mStripeToken;
	/**
	 * The last pay-order response; searchDepositorder needs its order_id and does nothing while it
	 * is null.
	 */
	private BatteryPayBean mPayBean;
	private UpdateMoneyReceiver updateMoneyReceiver;
	private LocalBroadcastManager localBroadcastManager;
	private BatteryPublishEntity batteryPublishEntity;
	/**
	 * Lets UpdateMoneyReceiver handle only the first pay broadcast; toWxPay resets it to false for
	 * each new WeChat payment.
	 */
	private boolean iscallback;
	/**
	 * True when balance >= payMoney. In that mode the balance checkbox and the pay-way list
	 * exclude each other: checking one clears the other.
	 */
	private boolean isRadio;//余额充足 单选
	/**
	 * The "flag" value from the balance response; 1 makes a short balance show the recharge entry
	 * instead of hiding the balance row.
	 */
	private int mMoneyInt;
	/**
	 * Currency label prefixed to the amount in the checkbox listener's button text.
	 */
	private String mCurflag;
	@Override
	public void setRootView() {
		setContentView(R.layout.infomartion_battery_pay_layout);
		// Binding must follow setContentView so that the @BindView ids resolve in the inflated
		// layout.
		mUnbinder = ButterKnife.bind(this);
	}
	
	/**
	 * Puts the entity into the intent as a Serializable under BATTERY_OBJ, which initData reads
	 * back.
	 */
	public static void launcher(Activity activity, BatteryPublishEntity	batteryObj) {
		Intent intent= new Intent(activity, InformationBatteryPayActivity.class);
		Bundle bundle = new Bundle();
		bundle.putSerializable(BATTERY_OBJ,batteryObj);
		intent.putExtras(bundle);
		activity.startActivity(intent);
	}
	
	@Override
	public void initData() {
		super.initData();
		mCurflag = MoneysymbolUtils.getCurMoneysybolLabel();
		//获取传递过来的信息
		batteryPublishEntity = (BatteryPublishEntity) getIntent().getSerializableExtra(BATTERY_OBJ);
		// Stored as text and parsed later with Double.parseDouble, so it must be numeric. For
		// example, 100 viewers at 0.5 each gives 50.
		payMoney = ""+MathExtendUtil.multiply(""+batteryPublishEntity.getNum(),""+batteryPublishEntity.getMoney());
	}
	
	@Override
	public void onBackPressed() {
		// Leaving requires confirmation; only the dialog's callback finishes the activity.
		DialogUtils.ComfirmDialog.showPromotionDialog(mContext, new DialogCallBack(){
			@Override
			public void onCallBack() {
				finish();
			}}).show();
	}
	
	@Override
	public void initWidget() {
		super.initWidget();
		OLog.e("=============InformationBatteryPayActivity=============initWidget===========");
		setTitle("推广信息");
		setRightTxt(getString(R.string.battery_notice_title_str));
		setmOnRightClickListener(new OnTitleBarRightClickListener() {
			@Override
			public void onClick(View view) {
				PublicNoticeWindow.showNoticeWindow(mContext, mainView, getString(R.string.battery_notice_title_str), getString(R.string.battery_notice_prompt_str));
			}
		});
		
		// Routes the title back button through onBackPressed, so it asks for the same
		// confirmation.
		setmOnLeftClickListener(new OnTitleBarLeftClickListener() {
			@Override
			public void onClick() {
				onBackPressed();
			}
		});
		
		ThemeColorUtils.setBtnBgColorNoRadio(bottomBarView);
		mBalanceCheckbox.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
			@Override
			public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
				// Reads the field through the outer instance. This local copy only formats the
				// label and shadows the field.
				double payMoney = Double.parseDouble(InformationBatteryPayActivity.this.payMoney);
				if(isChecked){
					payCommitTv.setText("确认支付");
				}else{
					payCommitTv.setText("确认支付 "+mCurflag+payMoney);
				}
			}
		});
		//注册通知
		updateMoneyReceiver = new UpdateMoneyReceiver();
		// Listens for the local pay-result broadcast; onDestroy unregisters the same receiver
		// instance.
		IntentFilter intentFilter = new IntentFilter();
		intentFilter.addAction("csl.find.shop.pay.succed.broadcast");
		localBroadcastManager = LocalBroadcastManager.getInstance(this);
		localBroadcastManager.registerReceiver(updateMoneyReceiver, intentFilter);
		
		// setPayWay must run before getComOrderParam, because a balance response calls showPayWay,
		// which uses mOrderPayTypeAdapter.
		setPayWay();
		//初始化界面信息
		initBatteryInfo();
		//查询余额
		getComOrderParam();
		// Initial label with the full amount; initBalanceView replaces it once the balance is
		// known or balance is not offered.
		payCommitTv.setText("确认支付 "+MoneysymbolUtils.getComponMoneysybolValue(""+payMoney));
	}
	
	/**
	 * 初始化电池推广信息
	 */
	private void initBatteryInfo() {
		// Stays 0 if the unit price text is empty, and the rebuilt name text then shows 0.
		double payMoney = 0;
		batteryCountTv.setText(""+batteryPublishEntity.getNum());
		batteryOnTimeTv.setText(batteryPublishEntity.getOntime());
		String singleMoney = ""+batteryPublishEntity.getMoney();
		//单价小数位超过两位时，格式化金额并提示
		if(singleMoney.contains(".")){
			String[] strs = singleMoney.split("\\.");
			if(strs!=null&&strs.length==2&&(!StringUtils.isNullWithTrim(strs[1]))
					&&strs[1].length()>=3){
				singleMoney = ""+MathExtendUtil.getFormatPointNo(batteryPublishEntity.getMoney());
				DialogUtils.showAmountIsNotRightDialog(mActivity, null);
			}
		}
		if(!StringUtils.isNullWithTrim(singleMoney)){
			// The displayed total uses the possibly formatted unit price times the count, not the
			// payMoney field set in initData.
			payMoney = MathExtendUtil.multiply(Double.parseDouble(singleMoney), batteryPublishEntity.getNum());
			batteryPayMoneyTv.setText(MoneysymbolUtils.getComponMoneysybolValue(""+payMoney));
			batteryBackPriceTv.setText(MoneysymbolUtils.getComponMoneysybolValue(singleMoney));
		}
		// When the name follows the template containing both fragments, it is rebuilt with the
		// computed total and count; otherwise it is shown unchanged.
		if(!StringUtils.isNullWithTrim(batteryPublishEntity.getName()) && batteryPublishEntity.getName().contains("元，推广给")
				&&batteryPublishEntity.getName().contains("人浏览")){
			batteryNameTv.setText(payMoney+"元，推广给"+batteryPublishEntity.getNum()+"人浏览");
		}else{
			batteryNameTv.setText(batteryPublishEntity.getName());
		}
	}

	/**
	 * Does nothing when no user is stored. With balance enabled, it requests the balance, and the
	 * 5395 branch of dispatchNetResponse handles the reply.
	 */
	private void getComOrderParam() {
		if (null == mLoginBean) {
			mLoginBean = (LoginBean)mUserPreference.getObject("APP_USER_KEY");
		}
		// 是否登陆
		if ((null != mLoginBean)) {
			// 是否提供余额，
			if (isProvideBalance(mAppcation.getHomeResult())) {
				// Paired with loadSuccess and loadFailure in the balance response branch.
				loading();
				OneShoppingRequestHelper.getMyBalance(this, mLoginBean.id,1);
				mRlayoutBalance.setVisibility(View.VISIBLE);
			} else {
				mRlayoutBalance.setVisibility(View.GONE);
				// With balance not offered, the label is set straight away using balance 0.
				initBalanceView();
			}
		}
	}

	/**
	 * Hides the balance row first and lets showBalance re-show it only when balance is offered.
	 * For example, balance 30 against payMoney "50" keeps the amount in the label.
	 */
	private void initBalanceView() {
		mRlayoutBalance.setVisibility(View.GONE);
		if (!isProvideBalance(mAppcation.getHomeResult())) {
			mRlayoutBalance.setVisibility(View.GONE);
		}else{
			showBalance(balance);
		}
		if(balance>=Double.parseDouble(payMoney)){
			payCommitTv.setText("确认支付 ");
		}else{
			payCommitTv.setText("确认支付 "+MoneysymbolUtils.getComponMoneysybolValue(""+payMoney));
		}
	}

	/**
	 * 
	 * @description 根据是否提供余额需要显示隐藏余额选项
	 * @param balance
	 *            余额
	 */
	private void showBalance(double balance) {
		// The amount goes through isHashDeimalPoint and is shown with the gold-type label from
		// ConfigTypeUtils.
		mRlayoutBalance.setVisibility(View.VISIBLE);
		mBalanceTv.setText("(账户余额:" + MathExtendUtil.isHashDeimalPoint("" + balance) + ConfigTypeUtils.getLableGoldType() + ")");
		// 余额不可用
		if (balance <= 0) {
			mBalanceCheckbox.setVisibility(View.GONE);
			mBalanceStrTv.setTextColor(getResources().getColor(R.color.base_txt_three_color));
		} else {
			// 余额可以使用
			// 展示提交按钮
			showPayWay(balance);
			// Enabled text color once a positive balance has been handled by showPayWay.
			mBalanceStrTv.setTextColor(getResources().getColor(R.color.base_txt_one_color));
		}
	}

	/**
	 * 展示支付方式 并判断使用余额
	 */
	private void showPayWay(double balance) {
		//余额够
		if(balance>=Double.parseDouble(payMoney)){
			// Enough balance: the checkbox is shown unchecked and enabled, and the first pay way
			// is preselected, so the user picks one or the other.
			isRadio=true;
			mBalanceCheckbox.setChecked(false);
			mBalanceCheckbox.setEnabled(true);
			mBalanceCheckbox.setVisibility(View.VISIBLE);
			mBalanceCheckbox.setButtonDrawable(getResources().getDrawable(R.drawable.checkbox_selector));
			mOrderPayTypeAdapter.setCheckPosition(0);
		}else{
			// Short balance with flag 1: the checkbox is disabled and hidden, and the recharge
			// entry appears.
			if(mMoneyInt == 1){//去充值

				mBalanceCheckbox.setEnabled(false);
				mBalanceCheckbox.setChecked(false);
				isRadio=false;
				rechargeTv.setVisibility(View.VISIBLE);
				mBalanceCheckbox.setVisibility(View.GONE);
				mBalanceCheckbox.setButtonDrawable(getResources().getDrawable(R.drawable.checkbox_selector));
				mOrderPayTypeAdapter.setCheckPosition(0);

			}else{

				// Short balance without flag 1: the whole balance row is hidden and only the pay
				// ways remain.
				mRlayoutBalance.setVisibility(View.GONE);
				mOrderPayTypeAdapter.setCheckPosition(0);
			}
		}
	}
	/**
	 * 单选 选择余额
	 */
	public void checkBlance(){
		// Acts only when the checkbox is visible. In isRadio mode it forces the balance on and
		// clears the list selection with -1; otherwise it toggles the checkbox.
		if(mBalanceCheckbox.getVisibility()==View.VISIBLE){
			if(isRadio){
				mBalanceCheckbox.setChecked(true);
				mOrderPayTypeAdapter.setCheckPosition(-1);
			}else{
				mBalanceCheckbox.setChecked(!mBalanceCheckbox.isChecked());
			}
		}
	}

	/**
	 * 
	 * @description 根据主页数据实体Bean判断是否提供余额
	 * @param result
	 *            主页实体数据Bean
	 * @return 是否提供了余额
	 */
	private boolean isProvideBalance(HomeResultBean result) {
		// All three must hold: a home result, its about data, and balance_flag equal to 1. A
		// missing piece counts as no balance.
		if (null != result && null != result.getAbout() && result.getAbout().balance_flag == 1) {
			return true;
		}
		return false;
	}

	/**
	 * The recharge screen's result arrives in onActivityResult under REQ_MONEYCHARGE.
	 */
	public void rechangeMoney(){
		//跳转到充值界面
		MyMoneyRechargeActivity.launcherForResult(this, REQ_MONEYCHARGE);
	}

	/**
	 * Decides the submit path. Type 1 means the balance is checked and type 0 means pay fully by
	 * the selected way. With nothing selected and the balance unchecked, only a toast is shown.
	 */
	public void rechangeMoneyClick(){
		// 余额充足，可单选余额支付
		if (isRadio) {
			if (mOrderPayTypeAdapter == null
					|| mOrderPayTypeAdapter.getCheckItem() == null) {//未选其他支付方式
				//使用余额
				if(mBalanceCheckbox.isChecked()){
					toCommitPayInfo(1);
				}else{
					ToastUtils.showShortToast(this, TipStringUtils.choicePayWay());
				}
			} else {//已选其他支付方式
				if(mBalanceCheckbox.isChecked()){
					toCommitPayInfo(1);
				}else{
					toCommitPayInfo(0);
				}
			}
		} else {
			//余额不足，需选择其他支付方式
			if (mOrderPayTypeAdapter == null
					|| mOrderPayTypeAdapter.getCheckItem() == null) {
				// A short balance cannot pay alone, so a pay way must be selected.
				ToastUtils.showShortToast(this, TipStringUtils.choicePayWay());
			}else{
				//使用余额
				if(mBalanceCheckbox.isChecked()){
					toCommitPayInfo(1);
				}else{
					toCommitPayInfo(0);
				}
			}
		}
	}
	
	/**
	 * 判断支付
	 * @param type
	 */
	private void toCommitPayInfo(int type) {
		// 使用余额,如果余额小于付款金额，则充值 
		if(type==1){
			// Balance selected but short, for example 20 against 50: balanceMoney becomes "20.0"
			// and the selected pay way continues.
			if(balance<Double.parseDouble(payMoney)){
				balanceMoney = ""+balance;
				rechargeDepositorder();
			}else{
				showProgressDialog(TipStringUtils.commitDataLoading());
				// Balance covers the amount, so the order is committed with pay type "balance" and
				// no third-party step.
				commitOrder(mLoginBean.id, "balance", mStripeToken,batteryPublishEntity);
			}
		}else{
			// Not using balance, so the deducted part is "0".
			balanceMoney = "0";
			// 调用充值
			rechargeDepositorder();
		}
	}
	
	/**
	 * 支付成功后发送通知并跳转到我的发布列表
	 */
	private void rechargeSuccess() {
		// Posts the success event before finishing. A missing or non-numeric entity type falls
		// back to 5, which getInfoType maps to the default tab 2.
		EventBus.getDefault().post(new OrderTypeEvent(OrderTypeEvent.BATTERY_ORDER_SUCCESS_TYPE, batteryPublishEntity));
		finish();
		//跳转到信息列表界面
		int type = 5;
		if (!StringUtils.isNullWithTrim(batteryPublishEntity.getType())) {
			try {
				type = Integer.parseInt(batteryPublishEntity.getType());
			}catch (Exception e){
				type = 5;
			}
		}
		InformationMyReleaseActivity.launchActivity(mContext, getInfoType(type));
	}
	
	@SuppressWarnings("static-access")
	private void setPayWay() {
		// Builds the list from the home result's payment config; entries named "cash" are skipped.
		List<AppPaymentEntity> paymentList = mAppcation.getHomeResult().getmPaymentList();
		mPaymentList = new ArrayList<PayWayEntity>();
		for (AppPaymentEntity appPaymentEntity : paymentList) {
			if (appPaymentEntity.name.equals("cash")) {
				continue;
			}
			PayWayEntity mPayWayEntity = new PayWayEntity();
			mPayWayEntity.payType = appPaymentEntity.name;
			mPayWayEntity.payName = appPaymentEntity.title;
			// Only alipay, weixin and stripe get an icon; other names keep the entity's default
			// url.
			if (appPaymentEntity.name.equals("alipay")) {
				mPayWayEntity.url = R.drawable.cs_ai_pay;
			} else if (appPaymentEntity.name.equals("weixin")) {
				mPayWayEntity.url = R.drawable.cs_wx_pay;
			} else if (appPaymentEntity.name.equals("stripe")) {
				mPayWayEntity.url = R.drawable.cs_stripe_pay;
			}
			mPaymentList.add(mPayWayEntity);
		}
		// With no usable pay way, the bottom submit bar is hidden.
		if (mPaymentList.size() == 0) {
			bottomBarView.setVisibility(View.GONE);
		}
		mOrderPayTypeAdapter = new RunErrandsPayWayAdapter(this, mPaymentList, 0);
		payWayList.setAdapter(mOrderPayTypeAdapter);
		payWayList.setOnItemClickListener(new AdapterView.OnItemClickListener() {

			@Override
			public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
				// Selecting a pay way in isRadio mode unchecks the balance, mirroring checkBlance.
				mOrderPayTypeAdapter.setCheckPosition(position);
				if(isRadio){
					mBalanceCheckbox.setChecked(false);
				}
			}
		});
	}

	/**
	 * Dispatches on the checked pay way. WeChat also requires the app to be installed. WeChat and
	 * Alipay both need a stored login with an id before payHandleStatus, while Stripe goes to
	 * toStripePay.
	 */
	private void rechargeDepositorder() {
		PayWayEntity mPayWayEntity = mOrderPayTypeAdapter.getCheckItem();
		if (mPayWayEntity != null) {
			if (PayWayType.WEIXIN_TYPE.getType().equals(
					mPayWayEntity.payType)) { // 微信支付
				IWXAPI iwxapi = WXAPIFactory.createWXAPI(this, null);// 初始化微信api
				boolean wxisok = iwxapi.isWXAppInstalled();
				if (!wxisok) {
					ToastUtils.showShortToast(mContext, TipStringUtils.weixinNoUpload());
					return;
				}

				LoginBean mLoginBean = (LoginBean) mUserPreference
						.getObject("APP_USER_KEY");
				this.mLoginBean = mLoginBean;
				if (mLoginBean == null || TextUtils.isEmpty(mLoginBean.id)) {
					ToastUtils.showShortToast(mContext,
							MineTipStringUtils.yourNoLogin());
					return;
				}
				// The bar stays disabled until the 4869 response branch re-enables it.
				bottomBarView.setEnabled(false);
				mStripeToken = null;
				payHandleStatus(mPayWayEntity.payType);
			} else if (PayWayType.ALIPAY_TYPE.getType().equals(
					mPayWayEntity.payType)) { // 支付宝支付
				LoginBean mLoginBean = (LoginBean) mUserPreference
						.getObject("APP_USER_KEY");
				this.mLoginBean = mLoginBean;
				if (mLoginBean == null || TextUtils.isEmpty(mLoginBean.id)) {
					ToastUtils.showShortToast(mContext,
							MineTipStringUtils.yourNoLogin());
					return;
				}
				bottomBarView.setEnabled(false);
				mStripeToken = null;
				payHandleStatus(mPayWayEntity.payType);
			} else if (PayWayType.STRIPE_TYPE.getType().equals(
					mPayWayEntity.payType)) {
				toStripePay();
			}
		} else {
			// Reached when no pay way is checked, such as after checkBlance set the position to
			// -1.
			ToastUtils.showShortToast(mContext, TipStringUtils.choicePayWay());
		}
	}

	/**
	 * @description 支付类型的处理
	 * @param payType
	 */
	private void payHandleStatus(final String payType) {
		// 查询是否有绑定手机号，如果没有就让其绑定手机号，其实主要是为了获取手机号
		if (StringUtils.isNullWithTrim(mLoginBean.mobile)) {
			// Without a stored mobile, a dialog needs two non-empty inputs. Only the first is kept
			// as the mobile, and it is held only in memory on mLoginBean.
			DialogUtils.ComfirmDialog.showBindPhoneDialog(this, new EditDoubleDialogCallBack() {

				@Override
				public void onCallBack(String editString, String editString2,
						Dialog dialog) {
					if (StringUtils.isNullWithTrim(editString)) {
						ToastUtils.showShortToast(mContext,
								MineTipStringUtils.phoneOrVerificationCodeNoNull());
						return;
					}
					if (StringUtils.isNullWithTrim(editString2)) {
						ToastUtils.showShortToast(mContext,
								MineTipStringUtils.phoneOrVerificationCodeNoNull());
						return;
					}
					// Dismissed only after both inputs pass, so an empty input keeps the dialog
					// open.
					dialog.dismiss();
					mLoginBean.mobile = editString;
					showProgressDialog(TipStringUtils.commitDataLoading());
					commitOrder(mLoginBean.id, payType, mStripeToken, batteryPublishEntity);
				}
			});
		} else {
			showProgressDialog(TipStringUtils.commitDataLoading());
			// The progress dialog is closed by the 4869 response branch.
			commitOrder(mLoginBean.id, payType, mStripeToken, batteryPublishEntity);
		}
	}

	/**
	 * Sends the full payMoney field along with the pay-type string and token; the request's reply
	 * is handled by the 4869 branch.
	 */
	private void commitOrder(final String userId, String orderType,
			final String stripeToken, final BatteryPublishEntity	businessBeanc) {
		InformationHelper.sendBatteryPayOrder(this, userId, stripeToken,orderType,payMoney,businessBeanc);
	}
	
	/**
	 * Takes the publishable key from the Stripe entry and computes payMoney minus balanceMoney,
	 * for example 50 - 20 = 30.
	 */
	private void toStripePay() {
		List<AppPaymentEntity> paymentList = mAppcation.getHomeResult().getmPaymentList();
		for (AppPaymentEntity appPaymentEntity : paymentList) {
			if (PayWayType.STRIPE_TYPE.getType().equals(appPaymentEntity.name)) {
				StripePayParam stripePayParam = new StripePayParam();
				stripePayParam.setAppKey(appPaymentEntity.config.publishable_key);
				stripePayParam.setMonkey(""+MathExtendUtil.subtract(payMoney, balanceMoney));
			}
		}
	}
	
	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		switch (requestCode) {
		case REQUESTCODE_STRIPE_PAY:
			break;
		case REQ_MONEYCHARGE:
			if (resultCode == Activity.RESULT_OK) {
				// Missing data counts as 0. Otherwise the recharged "money" is added, for example
				// 20 + 40 = 60, which covers 50 and drops the amount from the label.
				double count = data!=null?data.getDoubleExtra("money", 0):0;
				balance = MathExtendUtil.add(count, balance);
				//更新余额显示
			    initBalanceView();
			}
			break;
		default:
			break;
		}
	}
	
	@Override
	public void LoadingFarlureClickCallBack() {
		
	}
	
	@Override
	protected void dispatchNetResponse(String code, int requestID,String result, Object resultObj) {
		super.dispatchNetResponse(code, requestID, result, resultObj);
		switch (requestID) {
		// Closes the progress dialog and re-enables the bar whatever the outcome.
		case 4869: //提交推广支付订单
			cancelProgressDialog();
			bottomBarView.setEnabled(true);
			if (code.equals("500")) {
				mPayBean = (BatteryPayBean) resultObj;
				if(mPayBean!=null){
					PayWayEntity payWay = mOrderPayTypeAdapter.getCheckItem();
					// Order status 2 means already paid, as in the 4870 branch, so the success
					// dialog shows without any third-party step.
					if(mPayBean.order_status==2){
						ODialog.showOneDialog(mContext, "提示", "确定", "支付成功", new DialogCallBack() {
							@Override
							public void onCallBack() {
								rechargeSuccess();
							}
						});
						return;
					}
					// Otherwise the pay way still checked in the adapter picks Alipay, WeChat, or
					// a Stripe success dialog.
					if (PayWayType.ALIPAY_TYPE.getType().equals(
							payWay.payType)) {
						toAliPay(mPayBean);
					} else if (PayWayType.WEIXIN_TYPE.getType().equals(
							payWay.payType)) {
						toWxPay(mPayBean);
					}else if (PayWayType.STRIPE_TYPE.getType().equals(
							payWay.payType)) {
						ODialog.showOneDialog(mContext, "提示", "确定", "支付成功", new DialogCallBack() {
							@Override
							public void onCallBack() {
								rechargeSuccess();
							}
						});
					}
				}
			} else if ("-1".equals(code)) {
				ToastUtils.showShortToast(mActivity,
						TipStringUtils.noNetworkCheckNetwork());
			} else {
				// Failure shows the server message in a dialog whose confirm button re-runs
				// rechangeMoneyClick; if building it throws, a toast shows the message instead.
				try {
					String payFailMsg = resultObj.toString();
					DialogUtils.ComfirmDialog.payFaileDialog(mContext, new DialogCallBack(){
						@Override
						public void onCallBack() {
							rechangeMoneyClick();
						}}, payFailMsg);
					
				} catch (Exception e) {
					OLog.e(e.toString());
					if (resultObj != null) {
						ToastUtils.showShortToast(mActivity,
								resultObj.toString());
					}
				}
			}
			break;
		// Order query reply: status 2 shows success, anything else offers a retry that queries
		// again.
		case 4870: //查询订单支付结果
			cancelProgressDialog();
			if ("500".equals(code)) {
				ForumUpdateorderEntity shoppingOrderQuitObj = (ForumUpdateorderEntity) resultObj;
				if(shoppingOrderQuitObj!=null&&shoppingOrderQuitObj.getOrder_status()==2){
					paySuccess();
				}else{
					ODialog.showOneAndCancelDialog(mContext, "提示", "确定",
							"支付失败!", new DialogCallBack() {
								@Override
								public void onCallBack() {
									//重新查询支付结果
									searchDepositorder();
								}
							});
				}
			} else if ("-1".equals(code)) {
				ToastUtils.showShortToast(mContext, TipStringUtils.noNetworkCheckNetwork());
			} else {
				Util.parseJsonMsg(mActivity, TipStringUtils.getLoadingFaulure(), result);
			}
			break;
		// The reply's "msg" is a string that is itself JSON holding "money" and "flag". Every
		// outcome that parses, or fails to parse, still refreshes the balance view.
		case 5395: //获取余额
			loadSuccess();
			if (code.equals("500")) {
				try {
					JSONObject msgObj=new JSONObject(result);
					String msg =msgObj.getString("msg");
					JSONObject	json= new JSONObject(msg);
					String totalPrice =json.getString("money");
					// Read before money, so showPayWay sees the current flag when initBalanceView
					// runs.
					mMoneyInt = json.getInt("flag"); //余额不足时为1则显示充值
					if(!TextUtils.isEmpty(totalPrice)){
						balance =Double.parseDouble(totalPrice);
						initBalanceView();
					}else{
						initBalanceView();
					}
				} catch (JSONException e) {
					OLog.e(e.toString());
					// On a parse error the view refreshes with the previous balance, 0 on first
					// load.
					initBalanceView();
				}
			} else if ("-1".equals(code)) {
				loadFailure();
				ToastUtils.showShortToast(mActivity,
						TipStringUtils.noNetworkCheckNetwork());
			} else {
				loadFailure();
				Util.parseJsonMsg(mActivity, TipStringUtils.getLoadingFaulure(),
						result);
			}
			break;
		default:
			break;
		}
	}
	
	/**
	 * @description 查询支付结果
	 */
	private void searchDepositorder() {
		// Without a login or an order response, there is nothing to query.
		if (mLoginBean == null || mPayBean==null) {
			return;
		}
		showProgressDialog(TipStringUtils.payResultReturnLoading());
		CouponRequestHelper.searchDepositorder(this, mLoginBean.id, mPayBean.order_id+"", 1);
	}
	
	/**
	 * 支付成功
	 */
	private void paySuccess(){
		// Confirming the dialog runs rechargeSuccess, which finishes the screen.
		ODialog.showOneDialog(mContext, "提示", "确定", "支付成功", new DialogCallBack() {
			@Override
			public void onCallBack() {
				rechargeSuccess();
			}
		});
	}
	/**
	 * @description 支付宝支付
	 * @param batteryPayBean
	 */
	private void toAliPay(BatteryPayBean batteryPayBean) {
		// Copies the server-signed order fields into the Alipay request; order_name is used for
		// both the shop info and the shop name.
		AliPayParam aliPayParam = new AliPayParam();
		aliPayParam.setAccount(batteryPayBean.al_account);
		aliPayParam.setBusinessPkcs8PrivateKey(batteryPayBean.al_private_key);
		aliPayParam.setOrderId(batteryPayBean.order_id + "");
		aliPayParam.setOrderNo(batteryPayBean.order_no);
		aliPayParam.setPartnerId(batteryPayBean.al_partner_id);
		aliPayParam.setPayNotifyUrl(batteryPayBean.order_url);
		aliPayParam.setPrice(batteryPayBean.order_fee);
		aliPayParam.setPublicKey(batteryPayBean.al_public_key);
		aliPayParam.setShopInfo(batteryPayBean.order_name);
		aliPayParam.setShopName(batteryPayBean.order_name);
		aliPayParam.setOrderInfo(batteryPayBean.orderInfo);
		aliPayParam.setAl_type(batteryPayBean.getAl_type());
		// 初始化支付宝
		new AliPayHelper(this).pay(aliPayParam, new AliPayHelper.PayCallBack() {

			@Override
			public void onPaySuccess(AliPayParam aliPayParam) {
				// When al_type is 1, the result is checked with the server before success is
				// shown; otherwise success is shown directly.
				if (aliPayParam.getAl_type() == 1) {
					searchDepositorder();
				}else{
					paySuccess();
				}
			}

			@Override
			public void onPayFailre(int lastPayCode) {
				String tipStr = "支付失败";
				// Code 6001 gets the cancelled message; every other failure code gets the generic
				// failure text.
				if (lastPayCode == 6001) {
					tipStr = "您取消了支付!";
				}
				ODialog.showOneDialog(mContext, "提示", "确定",
						tipStr, null);
			}

			@Override
			public void onPayWaitResult() {
				// A pending result only shows a toast and leaves the screen as it is.
				ToastUtils.showShortToast(mContext,
						MineTipStringUtils.exchangeReulstAffirmLoading());
			}
		});
	}

	
	/**
	 * @description 微信支付
	 * @param batteryPayBean
	 */
	private void toWxPay(BatteryPayBean batteryPayBean) {
		// Weixin is an inner class, so it is created through an AddOrderEntity instance.
		AddOrderEntity addOrderEntity = new AddOrderEntity();
		AddOrderEntity.Weixin weixin = addOrderEntity.new Weixin();
		weixin.setApikey(batteryPayBean.wx_apikey);
		weixin.setAppid(batteryPayBean.wx_appid);
		weixin.setNoncestr(batteryPayBean.wx_noncestr);
		weixin.setPartnerid(batteryPayBean.wx_partnerid);
		weixin.setPrepayid(batteryPayBean.wx_prepayid);
		weixin.setSign(batteryPayBean.wx_sign);
		weixin.setTimestamp(batteryPayBean.wx_timestamp);
		weixin.setWpackage(batteryPayBean.wx_package);
		weixin.setWxAppage(batteryPayBean.wxAppage);
		weixin.setWxApplets(batteryPayBean.wxApplets);
		new WXPay(mContext, batteryPayBean.order_name,
				batteryPayBean.order_id+"", weixin);
		// Reset after starting the payment so the receiver handles the next result broadcast.
		iscallback = false;
	}

	/**
	 * Handles only the first broadcast with the pay-success action. Code 200 leads to
	 * rechargeSuccess, and any other code shows a failure dialog.
	 */
	private class UpdateMoneyReceiver extends BroadcastReceiver {

		@Override
		public void onReceive(Context context, Intent intent) {
			String action = intent.getAction();
			if (action.equals("csl.find.shop.pay.succed.broadcast")) {
				if (iscallback) {
					return;
				}
				iscallback = true;
				int statuCode = intent.getIntExtra("code", 0);
				if (statuCode == 200) {
					ODialog.showOneDialog(mContext, "提示", "确定", "支付成功", new DialogCallBack() {
						@Override
						public void onCallBack() {
							rechargeSuccess();
						}
					});
				} else {
					ODialog.showOneDialog(mContext, "提示", "确定", "支付失败", null);
				}
			}
		}
	}
	
	@Override
	protected void onDestroy() {
		// Unregisters the receiver registered in initWidget and releases the view bindings.
		super.onDestroy();
		localBroadcastManager.unregisterReceiver(updateMoneyReceiver);
		mUnbinder.unbind();
	}

	/**
	 * @description 信息类型转换为我的发布列表的位置
	 * @param type
	 * @return
	 */
	private int getInfoType(int type) {
		// Maps the info type to a my-release tab. For example 4 gives 1, and 6 through 12 give 3
		// through 9; 5 and any other value give 2.
		int selectPos = 2;
		switch (type) {
		case 4:
			selectPos = 1;
			break;
		case 6:
			selectPos = 3;
			break;
		case 7:
			selectPos = 4;
			break;
		case 8:
			selectPos = 5;
			break;
		case 9:
			selectPos = 6;
			break;
		case 10:
			selectPos = 7;
			break;
		case 11:
			selectPos = 8;
			break;
		case 12:
			selectPos = 9;
			break;
		}
		return selectPos;
	}
}
