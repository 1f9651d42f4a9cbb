/*
 * Pays for a list of cart entries from the user's wallet balance. initWidget reads the list from
 * the launching intent, sums each entry's myCount into payCountMoney, fills the item list and
 * starts a balance query. dispatchNetResponse stores the balance in countMoney and, by comparing
 * it with payCountMoney, shows either the pay bar or the shortfall layout. A local broadcast sent
 * after a recharge re-runs the balance query. Paying runs PayOrderThread to submit the order with
 * "balance". A successful reply opens OneShoppingOrderSuccedActivity and posts a OneShoppingEvent
 * on the default EventBus.
 */
package com.melritra.zailuliang.activity.oneshopping;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.AsyncTask;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.localbroadcastmanager.content.LocalBroadcastManager;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.Unbinder;

import com.melritra.zailuliang.R;
import com.melritra.zailuliang.activity.FixedRechargeActivity;
import com.melritra.zailuliang.adapter.OneShoppingOrderPayInfoAdapter;
import com.melritra.zailuliang.base.BaseTitleBarActivity;
import com.melritra.zailuliang.core.utils.OLog;
import com.melritra.zailuliang.data.LoginBean;
import com.melritra.zailuliang.data.helper.OneShoppingRequestHelper;
import com.melritra.zailuliang.data.oneshopping.OneShopMyCartListBean;
import com.melritra.zailuliang.data.oneshopping.OneShoppingOrderBean;
import com.melritra.zailuliang.eventbus.OneShoppingEvent;
import com.melritra.zailuliang.utils.ConfigTypeUtils;
import com.melritra.zailuliang.utils.ToastUtils;
import com.melritra.zailuliang.utils.tip.FindTipStringUtils;
import com.melritra.zailuliang.utils.tip.TipStringUtils;
import com.melritra.zailuliang.view.IListView;

import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * 夺宝支付
 */
public class OneShoppingOrderPayActivity extends BaseTitleBarActivity {

	@BindView(R.id.buy_number_tv)
    TextView buyNumberTv;
	@BindView(R.id.count_money_tv)
	TextView countMoneyTv;
	@BindView(R.id.expand_info_box)
	CheckBox expandInfoBox;
	@BindView(R.id.buy_shop_info)
	IListView buyShopInfo;

	// 余额布局
	@BindView(R.id.balance_layout)
	RelativeLayout balanceLayout;
	// 钱包余额
	@BindView(R.id.me_balance_tv)
	TextView meBalanceTv;
	@BindView(R.id.me_balacne_box)
	CheckBox meBalacneBox;
	@BindView(R.id.submit_pay_tv)
	TextView submitPayTv;
	@BindView(R.id.prepaid_money_tv)
	TextView prepaidMoneyTv;
	@BindView(R.id.currency_tv)
	TextView currencyTv;
	@BindView(R.id.nomoney_show_layout)
	RelativeLayout nomoneyShowLayout;
	@BindView(R.id.bottom_bar_view)
	RelativeLayout bottomBarView;
	private Unbinder mUnbinder;
	/**
	 * Non-null only between registration in initWidget and the first removeAllDataCloseActivity
	 * call.
	 */
	private UpdateMoneyReceiver updateMoneyReceiver;
	private LocalBroadcastManager localBroadcastManager;

	public static final String PAY_INFO_KEY = "pay_data";
	/**
	 * Entries passed in under PAY_INFO_KEY; the same list is shown, summed and submitted with the
	 * order.
	 */
	private List<OneShopMyCartListBean> mShopMyCartList;
	private OneShoppingOrderPayInfoAdapter mBuyInfoAdapter;

	/**
	 * Wallet balance from the latest balance reply, with the fraction cut off by the int cast.
	 */
	private int countMoney = 0;
	/**
	 * Order total, built by adding to this field, so initWidget must run only once per instance or
	 * the sum doubles.
	 */
	private int payCountMoney = 0;

	@SuppressWarnings("unchecked")
	@Override
	public void initWidget() {
		super.initWidget();
		localBroadcastManager = LocalBroadcastManager.getInstance(this);
		setTitle(getString(R.string.oneshop_cart_pay_title));
		// The title-bar back arrow reopens the cart screen instead of only closing this one.
		setmOnLeftClickListener(new OnTitleBarLeftClickListener() {
			@Override
			public void onClick() {
				showActivity(OneShoppingOrderPayActivity.this,
						OneShoppingShopCartActivity.class);
				finish();
			}
		});

		Bundle extras = getIntent().getExtras();
		// Precondition: the launching intent must carry extras, because getExtras() is
		// dereferenced directly.
		mShopMyCartList = (List<OneShopMyCartListBean>) extras.getSerializable(PAY_INFO_KEY);

		expandInfoBox.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
			@Override
			public void onCheckedChanged(CompoundButton buttonView,
										 boolean isChecked) {
				if (isChecked) {
					buyShopInfo.setVisibility(View.VISIBLE);
				} else {
					buyShopInfo.setVisibility(View.GONE);
				}
			}
		});
		String btTxt = getString(R.string.my_money_nomoeny_ren_info);
		btTxt = String.format(btTxt,ConfigTypeUtils.getLableGoldType());
		currencyTv.setText(btTxt);
		if (null != mShopMyCartList && mShopMyCartList.size() > 0) {
			buyNumberTv.setText(mShopMyCartList.size()+"件");
			// For entries with myCount 3 and 5, payCountMoney becomes 8, and the label shows 8
			// followed by the currency label.
			for(int i = 0;i<mShopMyCartList.size();i++){
				OneShopMyCartListBean dataBean = mShopMyCartList.get(i);
				payCountMoney += dataBean.myCount;
			}
			countMoneyTv.setText("合计 : "+payCountMoney+ConfigTypeUtils.getLableGoldType());
			mBuyInfoAdapter = new OneShoppingOrderPayInfoAdapter(mContext, mShopMyCartList);
			buyShopInfo.setAdapter(mBuyInfoAdapter);
			// A list of five or fewer entries starts expanded; a longer list stays collapsed until
			// the user checks the box.
			if(mShopMyCartList.size()<=5){
				expandInfoBox.setChecked(true);
			}
		}
		updateMoneyReceiver = new UpdateMoneyReceiver();
		IntentFilter intentFilter = new IntentFilter();
		// Must match the action string tested in UpdateMoneyReceiver, or recharges will not
		// refresh the balance.
		intentFilter.addAction("csl.recharge.money.broadcast");
		localBroadcastManager.registerReceiver(updateMoneyReceiver,intentFilter);

		queryMyBalanceThread();
	}

	@Override
	protected void onDestroy() {
		super.onDestroy();
		// Type 0 only unregisters the receiver; the screen is already finishing.
		removeAllDataCloseActivity(0);
		mUnbinder.unbind();
	}

	@Override
	public void setRootView() {
		setContentView(R.layout.oneshop_orderpay_main);
		mUnbinder = ButterKnife.bind(this);
	}

	@Override
	public void onBackPressed() {
		// super finishes this activity first; the type 1 cleanup then opens the cart screen.
		super.onBackPressed();
		removeAllDataCloseActivity(1);
	}

	private void removeAllDataCloseActivity(int type) {
		// Nulling both fields below makes a second call a no-op, so back press followed by
		// onDestroy unregisters only once.
		if (updateMoneyReceiver != null && localBroadcastManager != null) {
			localBroadcastManager.unregisterReceiver(updateMoneyReceiver);
		}
		updateMoneyReceiver = null;
		localBroadcastManager = null;
		if (type == 1) {
			showActivity(this,OneShoppingShopCartActivity.class);
			finish();
		}
		System.gc();
	}

	@OnClick({R.id.prepaid_money_tv, R.id.submit_pay_tv})
	@Override
	public void widgetClick(View v) {
		super.widgetClick(v);
		switch (v.getId()) {
		case R.id.prepaid_money_tv:// 充值
			Bundle bundle = new Bundle();
			// Passes the shortfall as a double: a total of 8 against a balance of 3 asks
			// FixedRechargeActivity for 5.0.
			bundle.putDouble("oneshop_recharge_moeny", payCountMoney-(countMoney));
			showActivity(this, FixedRechargeActivity.class, bundle);
			break;
		case R.id.submit_pay_tv:// 去支付
			// Payment goes ahead only while the balance checkbox is checked; otherwise a toast
			// asks the user to choose it.
			if (!meBalacneBox.isChecked()) {
				ToastUtils.showShortToast(mContext, FindTipStringUtils.inputPayBalance());
				return;
			} else {
				new PayOrderThread().execute();
			}
			break;
		default:
			break;
		}
	}

	@Override
	protected void dispatchNetResponse(String statusCode, int requestCode,
                                       String responseString, Object data) {
		super.dispatchNetResponse(statusCode, requestCode, responseString, data);
		switch (requestCode) {
		case 5395:
			// Only status "500" is parsed; any other status hides the whole balance row.
			if (statusCode.equals("500")) {
				try {
					JSONObject object = new JSONObject(responseString);
					String message = object.getString("msg");
					// The msg field holds a JSON string, so it is parsed a second time to reach
					// money and flag.
					JSONObject objBalance = new JSONObject(message);
					String moneyStr = objBalance.getString("money");
					int isOpenMoneyFlag = objBalance.getInt("flag");// 是否开通钱包账户

					if (!TextUtils.isEmpty(moneyStr)) {
						// The balance is truncated: "12.9" gives 12, and a balance of 12 against a
						// total of 13 shows the shortfall layout.
						countMoney = (int) Double.parseDouble(moneyStr);
						meBalanceTv.setText("(账户余额:"+countMoney+ConfigTypeUtils.getLableGoldType()+")");
						if(countMoney<payCountMoney){
							nomoneyShowLayout.setVisibility(View.VISIBLE);
							bottomBarView.setVisibility(View.GONE);
							// A flag of 0 shows the open-account text and hides the recharge
							// button; any other flag shows the recharge text and button.
							if (isOpenMoneyFlag == 0) {
								String btTxt = String.format(getString(R.string.my_money_no_openmoney_pay),ConfigTypeUtils.getLableGoldType());
								currencyTv.setText(btTxt);
								prepaidMoneyTv.setVisibility(View.GONE);
								// 去开通账户
							} else {
								String btTxt = String.format(getString(R.string.my_money_nomoeny_ren_info),ConfigTypeUtils.getLableGoldType());
								currencyTv.setText(btTxt);
								prepaidMoneyTv.setVisibility(View.VISIBLE);
								// 去充值
							}
						}else {
							nomoneyShowLayout.setVisibility(View.GONE);
							bottomBarView.setVisibility(View.VISIBLE);
						}
					} else {
						// An empty money value hides the pay bar and leaves the balance text
						// unchanged.
						bottomBarView.setVisibility(View.GONE);
					}
				} catch (JSONException e) {
					// A malformed reply is only logged, so the views keep their previous state.
					OLog.e(e.toString());
				}
			} else {
				balanceLayout.setVisibility(View.GONE);
			}
			break;
		case 5396:
			// Closes the progress dialog that PayOrderThread opened, whatever the outcome.
			cancelProgressDialog();
			if (statusCode.equals("500")) {
				OneShoppingOrderBean orderSuccedBean = (OneShoppingOrderBean) data;
				// A null order bean leaves this screen open with no message.
				if (null != orderSuccedBean) {
					Bundle bundle = new Bundle();
					bundle.putSerializable(OneShoppingOrderSuccedActivity.SUCCED_DATA, orderSuccedBean);
					showActivity(this, OneShoppingOrderSuccedActivity.class, bundle);
					EventBus.getDefault().post(new OneShoppingEvent());
					finish();
				}
			} else {
				// Status "-1" shows the no-network tip; any other non-"500" status shows the
				// pay-failure tip.
				if("-1".equals(statusCode)){
					ToastUtils.showShortToast(mContext, TipStringUtils.noNetworkCheckNetwork());
				}else{
					ToastUtils.showShortToast(mContext, TipStringUtils.payFailure());
				}
			}
			break;
		default:
			break;
		}
	}

	/**
	 * 查询我的余额线程
	 */
	private void queryMyBalanceThread() {
		// Runs on the calling thread and sends nothing unless a stored login with a non-empty id
		// exists.
		LoginBean loginBean = (LoginBean) mUserPreference.getObject("APP_USER_KEY");
		if (null != loginBean && !TextUtils.isEmpty(loginBean.id)) {
			OneShoppingRequestHelper.getMyBalance(this, loginBean.id, 0);
		}
	}

	@Override
	public void LoadingFarlureClickCallBack() {

	}


	/**
	 * 支付钱包订单
	 */
	private class PayOrderThread extends AsyncTask<Void, Void, Void> {
		@Override
		protected void onPreExecute() {
			// Runs on the UI thread before doInBackground, so the dialog is visible before the
			// order request starts.
			showProgressDialog(getString(R.string.oneshop_commit_order_rem));
			super.onPreExecute();
		}
		@Override
		protected Void doInBackground(Void... params) {
			LoginBean loginBean = (LoginBean) mUserPreference.getObject("APP_USER_KEY");
			if (null != loginBean && !TextUtils.isEmpty(loginBean.id)) {
				// Submits the whole cart list with "balance" as the payment method; the reply
				// arrives through dispatchNetResponse.
				OneShoppingRequestHelper.getOneYuaOrder(OneShoppingOrderPayActivity.this,loginBean.id,mShopMyCartList,"balance");
			}
			return null;
		}
	}

	private class UpdateMoneyReceiver extends BroadcastReceiver {
		@Override
		public void onReceive(Context context, Intent intent) {
			if (intent.getAction().equals("csl.recharge.money.broadcast")) {
				// Re-queries the balance so that the shortfall or pay-bar choice reflects the new
				// amount.
				queryMyBalanceThread();
			}
		}
	}
}
