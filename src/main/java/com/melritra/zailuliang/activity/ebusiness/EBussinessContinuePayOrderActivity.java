/*
 * Drives a confirm-order screen for an order bean passed in through the intent, and takes it
 * through resubmission and payment by Alipay or WeChat. initWidget reads the bean and builds the
 * header, footer and list. It then either uses the bean's shipping fee or requests fees through
 * addAndSubNum. Server replies come back through dispatchNetResponse, keyed by request code: fees
 * recompute totals, a submit result opens the payment dialog, payment parameters start an SDK, and
 * a status reply opens the success screen. WeChat results come back by local broadcast. mPayBean,
 * mEbPayOrderList, payParameterBean, mPayWay, wxCommodityId and noteId carry state between these
 * steps.
 */
package com.melritra.zailuliang.activity.ebusiness;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.TextUtils;
import android.text.style.AbsoluteSizeSpan;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import androidx.localbroadcastmanager.content.LocalBroadcastManager;

import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.Unbinder;

import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;
import com.melritra.zailuliang.R;
import com.melritra.zailuliang.activity.takeaway.TakeAwayInvoiceMainActivity;
import com.melritra.zailuliang.adapter.ebusiness.EbSubmitOrderAdapter;
import com.melritra.zailuliang.alipay.AliPayHelper;
import com.melritra.zailuliang.alipay.AliPayParam;
import com.melritra.zailuliang.base.BaseApplication;
import com.melritra.zailuliang.base.BaseTitleBarActivity;
import com.melritra.zailuliang.callback.DialogCallBack;
import com.melritra.zailuliang.core.utils.OLog;
import com.melritra.zailuliang.core.utils.StringUtils;
import com.melritra.zailuliang.data.LoginBean;
import com.melritra.zailuliang.data.ebusiness.EbAddressShippingBean;
import com.melritra.zailuliang.data.ebusiness.EbAgainBuyBean;
import com.melritra.zailuliang.data.ebusiness.EbCouponLabelBean;
import com.melritra.zailuliang.data.ebusiness.EbOrderPayBean;
import com.melritra.zailuliang.data.ebusiness.EbOrderStatus;
import com.melritra.zailuliang.data.ebusiness.EbPayParameterBean;
import com.melritra.zailuliang.data.ebusiness.EbProdShippingListBean;
import com.melritra.zailuliang.data.ebusiness.EbShippingBean;
import com.melritra.zailuliang.data.ebusiness.EbSubmitCommodityEntity;
import com.melritra.zailuliang.data.ebusiness.EbSubmitOrderBean;
import com.melritra.zailuliang.data.ebusiness.EbSubmitOrderMainBean;
import com.melritra.zailuliang.data.find.AddOrderEntity;
import com.melritra.zailuliang.data.helper.EbussinessHelper;
import com.melritra.zailuliang.data.takeaway.TakeAwayAddressBean;
import com.melritra.zailuliang.data.takeaway.TakeAwayInvoiceBean;
import com.melritra.zailuliang.enums.PayWayType;
import com.melritra.zailuliang.eventbus.EbOrderBuyNumEvent;
import com.melritra.zailuliang.utils.IntentUtils;
import com.melritra.zailuliang.utils.MathExtendUtil;
import com.melritra.zailuliang.utils.MoneysymbolUtils;
import com.melritra.zailuliang.utils.ToastUtils;
import com.melritra.zailuliang.utils.Util;
import com.melritra.zailuliang.utils.amap.ToastUtil;
import com.melritra.zailuliang.utils.tip.OrderTipStringUtils;
import com.melritra.zailuliang.utils.tip.TipStringUtils;
import com.melritra.zailuliang.view.dialog.EbussinessChoicePaymentDialog;
import com.melritra.zailuliang.view.dialog.EbussinessOrderChoiceDialog;
import com.melritra.zailuliang.view.dialog.ODialog;
import com.melritra.zailuliang.view.popwindow.ebussiness.EBussinessCouponDescriptionPopWindow;
import com.melritra.zailuliang.widget.RoundBackgroundColorSpan;
import com.melritra.zailuliang.wxapi.WXPay;
import com.melritra.zailuliang.wxapi.net.sourceforge.simcpux.copy.Constants;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

//确认订单
public class EBussinessContinuePayOrderActivity extends BaseTitleBarActivity {

	/**
	 * Key under which launchEbContinuePayActivity stores the serialized order bean and initWidget
	 * reads it back.
	 */
	public static final String EB_ORDER_DATA = "order_data";

	private Unbinder mUnbinder;

	/**
	 * 订单数据
	 */
	private EbSubmitOrderMainBean ebSubmitOrderBean;

	/**
	 * Set from the payment-parameter reply; getSubmitPayOrderStatus reads orderId, payType and
	 * mergeFlag from it, so it must be filled before any status check.
	 */
	private EbPayParameterBean payParameterBean;

	/**
	 * 优惠券标签
	 */
	public static EbCouponLabelBean coupon_label;

	/**
	 * Per-shop order groups shown by the adapter. They are filled once from the bean in initWidget
	 * and then read by submit, addAndSubNum, calculationCountMoney and toWxPay.
	 */
	private List<EbSubmitOrderBean> mEbSubmitOrderList;

	/**
	 * Orders returned by the submit reply. jumpOrderPage and the success screens read them, mostly
	 * element 0.
	 */
	private List<EbOrderStatus> mEbPayOrderList;

	/**
	 * 运费
	 */
	private String countShippingFee;

	/**
	 * Shows the grand total: subtotal plus shipping (except group type 5), minus the bean's coupon
	 * money.
	 */
	TextView totalPriceTv;

	/**
	 * Shows countShippingFee with the currency label.
	 */
	private TextView feePriceTv;

	private TextView labelTv;

	/**
	 * Shows the summed buy count of every commodity.
	 */
	private TextView intoalNumTv;

	private TextView intoalPriceTv;

	private TextView consigneeNameTv;

	private TextView addressPhoneTv;

	private TextView addressDesTv;

	private TextView fictitiousConsigneeName;

	private TextView freightTitleTv;

	/**
	 * True while the first fee load started by initLoading is pending. On failure it picks the
	 * full-page loadFailure over a toast, and it stops addAndSubNum from opening a second progress
	 * dialog.
	 */
	private boolean init;

	/**
	 * Submit reply. The payment dialog, onPay and the pay-success screen all use it.
	 */
	private EbOrderPayBean mPayBean;

	/**
	 * Payment type picked in the dialog. When payment parameters arrive, it decides whether Alipay
	 * or WeChat is started.
	 */
	private String mPayWay;

	/**
	 * Registered in registerBroadReceiver and unregistered in onDestroy.
	 */
	private WXPaySuccedReceiver wxPaySuccedReceiver;

	/**
	 * Order id passed to WXPay. The receiver compares it with Constants.wxPayOrderId so that only
	 * results for this payment are handled.
	 */
	private String wxCommodityId = "";

	/**
	 * List holding the address header, the order groups and the totals footer.
	 */
	ListView orderInfoLv;

	TextView submitOrderTv;

	/**
	 * Made visible only for group type 3 with a blank or "0" noteId that is not a repeat purchase.
	 */
	TextView freeChargeTv;

	/**
	 * 订金
	 */
	TextView depositTv;

	/**
	 * Shares mEbSubmitOrderList, so changes to those beans show after notifyDataSetChanged.
	 */
	private EbSubmitOrderAdapter submitOrderAdapter;

	private LinearLayout ll_delivery_address;

	private LinearLayout ll_add_address;

	private LinearLayout fictitiousLayout;

	//自提
	private LinearLayout ll_self_pick_up;

	//核销
	private LinearLayout ll_vitical;

	private TextView tv_self_pick_up_time;

	private TextView tv_self_pick_up_address;

	private TextView tv_self_pick_up_phone;

	private TextView tv_self_pick_up_consignee;

	private TextView tv_self_pick_up_consignee_phone;

	private TextView tv_self_pick_up_select_address;

	private TextView tv_vitical_consignee;

	private TextView tv_vitical_mobile;

	/**
	 * 用户ID
	 */
	private String mUserid;

	/**
	 * 虚拟商品
	 */
	private boolean isFictitious;

	/**
	 * 到店消费
	 */
	private boolean isShopConsumption;

	/**
	 * 本地广播管理器
	 */
	private LocalBroadcastManager localBroadcastManager;

	/**
	 * 检查更改地址
	 * 0：没有   1：请求获取
	 */
	private int addressFlag = 0;

	/**
	 * 默认地址
	 */
	private TakeAwayAddressBean mAddressBean;

	/**
	 * Shows the bean's coupon money as a negative amount.
	 */
	private TextView couponPriceTv;
	
	/** 是否是单个商品   */
	private boolean mSingleProduct = true;
	
	/**
	 * When non-blank, the flow ends on the group-success screen instead of the pay-success or
	 * order pages. For group type 3 it also switches off the one-unit discount in
	 * calculationCountMoney. The submit reply replaces it.
	 */
	private String noteId;
	
	//操作商品
	private EbSubmitCommodityEntity operationCommodityEntity;
	// 增加 1  减少 2  默认 -1
	private int operation = -1;

	/*发票位置*/
	private int invoicePosition = -1;
	
	/**
	 * Serializes the bean into a bundle under EB_ORDER_DATA and starts this activity with it.
	 */
	public static void launchEbContinuePayActivity(Context mContext, EbSubmitOrderMainBean mBean) {
		Bundle bundle = new Bundle();
		bundle.putSerializable(EB_ORDER_DATA, mBean);
		IntentUtils.showActivity(mContext, EBussinessContinuePayOrderActivity.class, bundle);
	}

	/**
	 * ButterKnife binds after setContentView so the layout's views exist; onDestroy releases the
	 * binding.
	 */
	@Override
	public void setRootView() {
		setContentView(R.layout.ebussiness_activity_submit_order);
		mUnbinder = ButterKnife.bind(this);
	}

	/**
	 * Sets up state, header, footer and adapter from the intent bean, then shows totals at once or
	 * starts the fee request.
	 */
	@Override
	public void initWidget() {
		OLog.e("================EBussinessContinuePayOrderActivity=============确认订单================");
		super.initWidget();
		setTitle("确认订单");
		ebSubmitOrderBean = (EbSubmitOrderMainBean) getIntent().getSerializableExtra(EB_ORDER_DATA);
		coupon_label = ebSubmitOrderBean.getCoupon_label();
		mUserid = BaseApplication.getInstance().getLoginBean().id;
		// noteId is read only when the bean is present; otherwise it stays null, which counts as
		// blank below.
		if (ebSubmitOrderBean != null)
			noteId = ebSubmitOrderBean.getNoteId();

		// Registered before any payment can start, so no WeChat result broadcast is missed.
		registerBroadReceiver();

		mEbSubmitOrderList = new ArrayList<>();
		// addAll copies references, so later edits to these beans also change the bean's own order
		// list.
		if (ebSubmitOrderBean != null && ebSubmitOrderBean.getOrderList() != null
				&& ebSubmitOrderBean.getOrderList().size() > 0) {
			mEbSubmitOrderList.addAll(ebSubmitOrderBean.getOrderList());
			// Two or more shop groups make the order multi-product. This controls how shipping
			// options are given out in the fee reply.
			if (ebSubmitOrderBean.getOrderList().size() >= 2) {
				mSingleProduct = false;
			}
			List<EbSubmitCommodityEntity> commodityList = mEbSubmitOrderList.get(0).getCommodity();
			if (commodityList != null && commodityList.size() > 0) {
				// With one group, two or more commodities also clear mSingleProduct. For example,
				// 1 group with 3 items gives false.
				if (commodityList.size() >= 2 && mSingleProduct) {
					mSingleProduct = false;
				}
				// Only the first commodity's type is checked. Any nonzero type marks the whole
				// order as virtual and in-store, so submit uses the login name and mobile, and
				// addAndSubNum never asks for an address.
				int commodityType = commodityList.get(0).getCommodityType();
				if (commodityType != 0) {
					isFictitious = true;
					isShopConsumption = true;
				}
			}
		}
		
		// Header and footer are added before the adapter is set below, as ListView requires on
		// older Android versions.
		addHeadView();
		addFooterView();

		mEbPayOrderList = new ArrayList<>();
		submitOrderAdapter = new EbSubmitOrderAdapter(mContext, mEbSubmitOrderList);
		submitOrderAdapter.setmOnCouponClickListener(new EbSubmitOrderAdapter.OnCouponClickListener() {
			@Override
			public void popWindow(String descrition) {
			}

			@Override
			public void onShowCouponDescription() {
				// Opens the coupon description popup anchored to the order list.
				EBussinessCouponDescriptionPopWindow mPopWindow = new EBussinessCouponDescriptionPopWindow(mActivity);
				mPopWindow.showAsDropDownOrderWindow(orderInfoLv);
			}
		});

		orderInfoLv.setAdapter(submitOrderAdapter);
		submitOrderAdapter.setDeliveryTimeClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View view) {
				// The adapter stores the group position in the view tag; it indexes
				// mEbSubmitOrderList.
				int postion = (int) view.getTag();
				EbSubmitOrderBean bean = mEbSubmitOrderList.get(postion);
				
				// The dialog edits the group bean; the callback only redraws the list.
				new EbussinessOrderChoiceDialog(mContext, bean, new EbussinessOrderChoiceDialog.EbDeliveryInterfac() {
					@Override
					public void onDeliveryTimeListener(EbSubmitOrderBean deliverBean) {
						submitOrderAdapter.notifyDataSetChanged();
					}
				}).show();
			}
		});

		submitOrderAdapter.setInvoiceClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View view) {

			}
		});

		//0元包邮     包邮    订金   状态显示
		if (ebSubmitOrderBean != null && ebSubmitOrderBean.getGroupType() == 3) {
			// A noteId of "0" is treated the same as a blank one.
			if ((StringUtils.isNullWithTrim(noteId) || "0".equals(noteId)) && !ebSubmitOrderBean.isAgainBuy())
				freeChargeTv.setVisibility(View.VISIBLE);
		} else if (ebSubmitOrderBean != null && ebSubmitOrderBean.getGroupType() == 5) {
			// Group type 5 shows the deposit label; calculationCountMoney also prices this type
			// differently.
			depositTv.setVisibility(View.VISIBLE);
		}

		// A shipping-free bean skips the network. Its stored fee goes straight into the totals,
		// and init stays false, so later fee errors show toasts.
		if (ebSubmitOrderBean != null && ebSubmitOrderBean.isShippingFree()) {
			init = false;
			countShippingFee = ebSubmitOrderBean.getCountShippingFee();
			calculationCountMoney();
		} else {
			initLoading();
		}

	}

	@Override
	protected void onDestroy() {
		super.onDestroy();
		mUnbinder.unbind();
		//注销广播
		localBroadcastManager.unregisterReceiver(wxPaySuccedReceiver);
	}

	/**
	 * The submit button only starts submit; all checks happen there.
	 */
	@OnClick({R.id.submit_order_tv})
	public void submitClick() {
		submit();
	}

	/**
	 * Sets init before showing the loading page, so a failed first fee request swaps the page for
	 * the retry view. LoadingFarlureClickCallBack runs this again.
	 */
	private void initLoading() {
		init = true;
		loading();
		addAndSubNum();
	}

	/**
	 * Inflates the address header and picks the block to show. An address with a non-blank contact
	 * and mobile becomes mAddressBean and is shown as a delivery address. Any other bean falls
	 * back to the pick-up / in-store view.
	 */
	private void addHeadView() {

		View headView = LayoutInflater.from(mContext).inflate(R.layout.head_ebussiness_address, null);
		orderInfoLv.addHeaderView(headView);

		ll_delivery_address = (LinearLayout) headView.findViewById(R.id.ll_delivery_address);
		ll_add_address = (LinearLayout) headView.findViewById(R.id.ll_add_address);

		consigneeNameTv = (TextView) headView.findViewById(R.id.consignee_name_tv);
		labelTv = (TextView) headView.findViewById(R.id.label_tv);
		addressPhoneTv = (TextView) headView.findViewById(R.id.address_phone_tv);
		addressDesTv = (TextView) headView.findViewById(R.id.address_des_tv);

		fictitiousLayout = (LinearLayout) headView.findViewById(R.id.fictitious_layout);
		fictitiousConsigneeName = (TextView) headView.findViewById(R.id.fictitious_consignee_name);
		TextView fictitiousPhoneTv = (TextView) headView.findViewById(R.id.fictitious_phone);

		ll_self_pick_up = (LinearLayout) headView.findViewById(R.id.ll_self_pick_up);
		tv_self_pick_up_address = (TextView) headView.findViewById(R.id.tv_self_pick_up_address);
		tv_self_pick_up_time = (TextView) headView.findViewById(R.id.tv_self_pick_up_time);
		tv_self_pick_up_phone = (TextView) headView.findViewById(R.id.tv_self_pick_up_phone);

		tv_self_pick_up_consignee = (TextView) headView.findViewById(R.id.tv_self_pick_up_consignee);
		tv_self_pick_up_consignee_phone = (TextView) headView.findViewById(R.id.tv_self_pick_up_consignee_phone);
		tv_self_pick_up_select_address = (TextView) headView.findViewById(R.id.tv_self_pick_up_select_address);
		tv_self_pick_up_select_address.setVisibility(View.GONE);

		ll_vitical = (LinearLayout) headView.findViewById(R.id.ll_vitical);
		tv_vitical_consignee = (TextView) headView.findViewById(R.id.tv_vitical_consignee);
		tv_vitical_mobile = (TextView) headView.findViewById(R.id.tv_vitical_mobile);


		OLog.e("================EBussinessContinuePayOrderActivity=============addHeadView============1====");
		if (ebSubmitOrderBean != null) {
			OLog.e("================EBussinessContinuePayOrderActivity=============addHeadView==========ebSubmitOrderBean="+ebSubmitOrderBean.toString());
			OLog.e("================EBussinessContinuePayOrderActivity=============addHeadView============12===ebSubmitOrderBean.getAddress()="+ebSubmitOrderBean.getAddress());

			if(ebSubmitOrderBean.getAddress()!=null && (!StringUtils.isNullWithTrim(ebSubmitOrderBean.getAddress().mobile)&& (!StringUtils.isNullWithTrim(ebSubmitOrderBean.getAddress().contact)))){
				OLog.e("================EBussinessContinuePayOrderActivity=============addHeadView============13====");
				mAddressBean = ebSubmitOrderBean.getAddress();
				showDeliveryAddress(ebSubmitOrderBean);
				OLog.e("================EBussinessContinuePayOrderActivity=============addHeadView============14====");
				
			}else {
				OLog.e("================EBussinessContinuePayOrderActivity=============addHeadView============15====");
				showPickUpAddress(ebSubmitOrderBean);
			}

		}
	}

	/**
	 * Discount and coupon rows start at zero; calculationCountMoney later overwrites the coupon
	 * row and the other totals.
	 */
	private void addFooterView() {
		View footerView = LayoutInflater.from(mContext).inflate(R.layout.ebussiness_submit_footer_item, null);
		orderInfoLv.addFooterView(footerView);

		freightTitleTv = (TextView) footerView.findViewById(R.id.freight_title_tv);

		intoalNumTv = (TextView) footerView.findViewById(R.id.intoal_num_tv);
		intoalPriceTv = (TextView) footerView.findViewById(R.id.intoal_price_tv);
		feePriceTv = (TextView) footerView.findViewById(R.id.freight_price_tv);
		TextView discountPriceTv = (TextView) footerView.findViewById(R.id.discount_price_tv);
		couponPriceTv = (TextView) footerView.findViewById(R.id.coupon_price_tv);
		discountPriceTv.setText(MoneysymbolUtils.getCurMoneysybolLabel() + "0");
		couponPriceTv.setText(MoneysymbolUtils.getCurMoneysybolLabel() + "0");

	}


	/**
	 * Collects receiver and address fields, the invoice text and the line quantities, then sends
	 * updateSubmitOrder with the last group's order id, source, expected date and time, and
	 * remark.
	 */
	private void submit() {

		if (mEbSubmitOrderList.size() == 0) {
			return;
		}
		EbSubmitOrderBean order = mEbSubmitOrderList.get(0);
		// Only the first group's closed flag is checked. The fee reply sets it when a shop's first
		// shipping option is closed.
		if (order.getIsClose() == 1) {

			ToastUtils.showShortToast(mContext, "店铺暂停营业，无法为您发货!");
			return;
		}

		String receiver = "";
		String mobile = "";
		String province_id = "";
		String city_id = "";
		String district_id = "";
		String address = "";
		String address_id = "";
		String latitude = "";
		String longitude = "";

		/**
		 * 如果是到店消费这类的，信息从登陆信息获取。
		* */
		if (isShopConsumption) {
			LoginBean loginBean = BaseApplication.getInstance().getLoginBean();
			if (loginBean != null) {
				receiver = loginBean.nickname;
				mobile = loginBean.mobile;
			}
		} else {
			if (ebSubmitOrderBean != null && ebSubmitOrderBean.getAddress() != null) {
				//默认地址的ID和原来的一样，直接传输地址Bean中的数据
				if (mAddressBean != null && (mAddressBean.address_id + "")
						.equals(ebSubmitOrderBean.getAddress().address_id + "")) {
					province_id = mAddressBean.provinceId + "";
					city_id = mAddressBean.cityId + "";
					district_id = mAddressBean.districtId + "";
					address = mAddressBean.address + "";
					address_id = "";
					latitude = mAddressBean.latitude + "";
					longitude = mAddressBean.longitude + "";
					receiver = mAddressBean.contact + "";
					mobile = mAddressBean.mobile + "";
				} else {
					//更换地址的调接口
					if (mAddressBean != null) {
						address_id = mAddressBean.address_id + "";
					} else {
						address_id = "";
					}
				}
			}
		}

		// A second, untitled progress dialog is requested again just before the call.
		showProgressDialog("正在为您提交订单中...");
		
		String invoiceTitle = "";
		
		// The loop reads element 0 and breaks, so only the first group's invoice is used. For
		// example, title "A" with number "123" gives "A/123"; a blank title gives "".
		for (int i = 0; i < mEbSubmitOrderList.size(); i++) {
			EbSubmitOrderBean orderInfo = mEbSubmitOrderList.get(0);
			if (!StringUtils.isNullWithTrim(orderInfo.getInvoiceTitle())) {
				invoiceTitle += orderInfo.getInvoiceTitle();
				if (!StringUtils.isNullWithTrim(orderInfo.getInvoiceNo())) {
					invoiceTitle += "/";
					invoiceTitle += orderInfo.getInvoiceNo();
				}
			}
			break;
		}
		
		// Each commodity becomes {"id": order line id, "n": buy count}. After the loop, info holds
		// the last group.
		JSONArray array = new JSONArray();
		EbSubmitOrderBean info = null;
		
		try {
			for (int i = 0; i < mEbSubmitOrderList.size(); i++) {
				info = mEbSubmitOrderList.get(i);
				List<EbSubmitCommodityEntity> dataList = info.getCommodity();
				for (int j = 0; j < dataList.size(); j++) {
					EbSubmitCommodityEntity entity = dataList.get(j);
					JSONObject object = new JSONObject();
					object.put("id", entity.getOrderLineId());
					object.put("n", entity.getBuyNum());
					array.put(object);
				}
			}
		} catch (JSONException e) {
			OLog.e(e.toString());
		} catch (Exception e) {
			OLog.e("多商品下单解析错误!");
		}
		// info stays null only if the loop threw before reading the first group.
		if (info != null) {
			showProgressDialog();
			EbussinessHelper.updateSubmitOrder(this, info.getOrderId(), info.getOrderSource(), array, 0, invoiceTitle,
					info.getExpectDate(), info.getExpectTime(), info.getRemark(), address_id, receiver,
					mobile, mUserid, province_id, city_id, district_id, address, latitude, longitude);
		} else {
			ToastUtil.show(mContext, "下单数据错误");
		}
	}

	/**
	 * Builds one JSON entry per commodity (shipping, id, attribute, buy-type flag, count, changed
	 * flag) and requests fees for the current address. The pending operation is only previewed in
	 * "n" here; buyNum itself changes when the fee reply succeeds.
	 */
	private void addAndSubNum() {
		if (mEbSubmitOrderList == null || mEbSubmitOrderList.size() == 0) {
			return;
		}

		String address_id = "";
		String province = "";
		String city = "";
		String district = "";

		// A present address sends its id with addressFlag 0. A blank or "0" id also sends
		// province, city and district ids. A missing address sets addressFlag 1, so the reply's
		// address is used.
		if (mAddressBean != null) {
			address_id = mAddressBean.address_id + "";
			addressFlag = 0;
			if (StringUtils.isNullWithTrim(address_id) || "0".equals(address_id)) {
				province = mAddressBean.provinceId + "";
				city = mAddressBean.cityId + "";
				district = mAddressBean.districtId + "";
			}
		} else {
			addressFlag = 1;
		}

		// In-store orders never ask the server for an address.
		if(isShopConsumption){
			addressFlag = 0;
		}
		
		JSONArray array = new JSONArray();
		// giftFlag turns 1 if any commodity has proBuytype 1, and it never goes back to 0.
		int giftFlag = 0;
		for (int i = 0; i < mEbSubmitOrderList.size(); i++) {
			EbSubmitOrderBean info = mEbSubmitOrderList.get(i);
			List<EbSubmitCommodityEntity> dataList = info.getCommodity();

			for (int j = 0; j < dataList.size(); j++) {
				EbSubmitCommodityEntity entity = dataList.get(j);
				JSONObject object = new JSONObject();
				if (entity.getProBuytype() == 1) {
					giftFlag = 1;
				}
				try {
					if (entity.getShippingSel() != null) {
						object.put("ed", entity.getShippingSel().expressId);
						object.put("sw", entity.getShippingSel().shippingWay);
					}
					object.put("i", entity.getCommodityId());
					if (entity.getAttr() != null) {
						object.put("a", entity.getAttr().getId());
					}
					// Bits are tested in order 4, 2, 8, so the first match wins. For example,
					// buyType 6 (4|2) gives g=1, and buyType 8 gives g=3.
					if ((entity.getBuyType() & 4) == 4) {
						object.put("g", 1);
					} else if ((entity.getBuyType() & 2) == 2) {
						object.put("g", 2);
					} else if ((entity.getBuyType() & 8) == 8) {
						object.put("g", 3);
					} else {
						object.put("g", 0);
					}
					// 非操作的商品或未加减数量时使用原购买数量，否则使用操作后的数量
					if (operationCommodityEntity != null && !operationCommodityEntity.getCommodityId().equals(entity.getCommodityId()) || operation == -1) {
						object.put("n", entity.getBuyNum());
					} else {
						int buyNum = entity.getBuyNum();
						if (operation == 1) {
							buyNum = buyNum + 1;// 增加数量
						} else if (operation == 2) {
							buyNum = buyNum - 1 < 1 ? 1 : buyNum - 1;// 减少数量
						}
						object.put("n", buyNum);
					}
					// u=1 marks only the commodity whose count is being changed.
					if (operation != -1 && operationCommodityEntity != null && operationCommodityEntity.getCommodityId().equals(entity.getCommodityId())) {
						object.put("u", 1);
					} else {
						object.put("u", 0);
					}

				} catch (JSONException e) {
					OLog.e(e.toString());
				}
				array.put(object);
			}
		}
		// The first load uses the loading page, so the progress dialog is only shown for later
		// requests.
		if (!init) {
			showProgressDialog();
		}
		EbussinessHelper.getEbShippingFee(this, mUserid, 2, address_id, array,
				addressFlag, province, city, district,giftFlag);
	}

	/**
	 * Shows an address from the fee reply or the add-address screen in the delivery block, and
	 * hides the add-address prompt.
	 */
	private void setAddressInfo(TakeAwayAddressBean bean) {

		ll_delivery_address.setVisibility(View.VISIBLE);
		ll_add_address.setVisibility(View.GONE);
		StringBuilder stringBuilder = new StringBuilder();
		stringBuilder.append("收货人:" + bean.contact);
		consigneeNameTv.setText(stringBuilder);
		String labelTvStr = "";
		// The label " 默认   " has 6 characters. The spans cover 0 to 4 (" 默认 "), leaving the last
		// two spaces unstyled.
		if (bean.defaultFlag == 1) {
			labelTvStr = " 默认   ";
		}
		SpannableString spannableString = new SpannableString(labelTvStr);
		if (!TextUtils.isEmpty(labelTvStr)) {
			labelTv.setVisibility(View.VISIBLE);
			spannableString.setSpan(new AbsoluteSizeSpan(12, true), 0, labelTvStr.length() - 2, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
			spannableString.setSpan(new RoundBackgroundColorSpan(mContext.getResources().getColor(R.color.red_fe), Color.WHITE), 0, labelTvStr.length() - 2, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
			labelTv.setText(spannableString);
		} else {
			labelTv.setVisibility(View.GONE);
		}

		// A blank mobile leaves the earlier phone text in place.
		if (!StringUtils.isNullWithTrim(bean.mobile)) {
			addressPhoneTv.setText(bean.mobile);
		}
		// Non-blank parts are joined with spaces; for example, province and detail only gives "P
		// D".
		StringBuilder sb = new StringBuilder();
		if (!StringUtils.isNullWithTrim(bean.province)) {
			sb.append(bean.province);
			sb.append(" ");
		}
		if (!StringUtils.isNullWithTrim(bean.city)) {
			sb.append(bean.city);
			sb.append(" ");
		}
		if (!StringUtils.isNullWithTrim(bean.district)) {
			sb.append(bean.district);
			sb.append(" ");
		}
		if (!StringUtils.isNullWithTrim(bean.address)) {
			sb.append(bean.address);
			sb.append(" ");
		}
		if (!StringUtils.isNullWithTrim(bean.detailaddr)) {
			sb.append(bean.detailaddr);
		}
		addressDesTv.setText(sb.toString());
	}

	/**
	 * Retry from the failure page repeats the first fee load.
	 */
	@Override
	public void LoadingFarlureClickCallBack() {
		initLoading();
	}

	/**
	 * In this screen "500" means success, "-1" means no network, and other codes have their
	 * message parsed from responseString.
	 */
	@Override
	protected void dispatchNetResponse(String responsecode, int requestCode,
									   String responseString, Object result) {
		super.dispatchNetResponse(responsecode, requestCode, responseString, result);
		OLog.e("================dispatchNetResponse=============responsecode="+responsecode);

		switch (requestCode) {
			case 1151000://单个商品下单
				OLog.e("================单个商品下单==============");
				cancelProgressDialog();
				if ("500".equals(responsecode)) {
					// payFlag 0 skips the payment dialog and goes straight to the group-success
					// screen when noteId is set, or else to the order page.
					mPayBean = (EbOrderPayBean) result;

					if (mPayBean != null) {
						noteId = mPayBean.getNoteId();
						// Replaces the order list, so jumpOrderPage and the success screens see
						// only this submit's orders.
						mEbPayOrderList.clear();
						mEbPayOrderList.addAll(mPayBean.getOrder());

						if (mPayBean.getPayFlag() == 0) {
							if(!StringUtils.isNullWithTrim(noteId)){
								SpellGroupSucceedActivity.launchActivity(mContext, mEbPayOrderList.get(0), noteId, true);
							}else{
								jumpOrderPage();
							}
							return;
						}
						
						// With no payment methods configured, the flow stops on this page after a
						// toast.
						if(BaseApplication.getInstance().getHomeResult().getmPaymentList() == null
								|| BaseApplication.getInstance().getHomeResult().getmPaymentList().size() == 0){
							ToastUtils.showShortToast(mContext, "请开通支付方式!");
							return;
						}
						
						// onPayment records the WeChat filter id and the chosen way before onPay.
						// Closing the dialog shows a notice, then the order page.
						new EbussinessChoicePaymentDialog(mContext, mPayBean, 1,
								new EbussinessChoicePaymentDialog.EbChoicePayInterface() {
									@Override
									public void onPayment(String type, int paymentMode) {//支付
										if(mPayBean.getOrder()!=null){
											wxCommodityId = mPayBean.getOrder().get(0).getOrderId();
										}else {
											wxCommodityId = "eb100101010";
										}

										mPayWay = type;
										onPay(mPayBean, type, paymentMode);
									}

									@Override
									public void onClose() {
										ODialog.showOneDialog(mContext, "提示", "确定",
												"您取消了支付!", new DialogCallBack() {
													@Override
													public void onCallBack() {
														jumpOrderPage();
													}
												});
									}
								}).show();

					}
				} else if ("-1".equals(responsecode)) {

					ToastUtils.showShortToast(mContext, TipStringUtils.noNetworkCheckNetwork());
				} else {
					Util.parseJsonMsg(mActivity, TipStringUtils.getLoadingFaulure(), responseString);
				}
				break;
			case 1151001://获取店铺配送方式

				OLog.e("================获取店铺配送方式==============");

				cancelProgressDialog();
				if ("500".equals(responsecode)) {
					loadSuccess();
					init = false;
					EbAddressShippingBean bean = (EbAddressShippingBean) result;
					if (bean == null) {
						break;
					}
					// Keyed by each entry's shopId and looked up below by commodity id, so a
					// commodity gets options only when those values match.
					HashMap<String, List<EbShippingBean>> map = new HashMap<>();
					if (bean.shippingList != null && !bean.shippingList.isEmpty()) {
						for (int i = 0; i < bean.shippingList.size(); i++) {
							EbProdShippingListBean info = bean.shippingList.get(i);
							map.put(info.shopId, info.shipping);
						}

						for (int j = 0; j < ebSubmitOrderBean.getOrderList().size(); j++) {
							EbSubmitOrderBean order = ebSubmitOrderBean.getOrderList().get(j);
							// Shipping on each order and commodity is cleared first, so choices
							// from an earlier reply don't survive.
							order.setShippingBean(null);
							EbShippingBean tempShipping = null;
							for (int k = 0; k < order.getCommodity().size(); k++) {
								EbSubmitCommodityEntity entity = order.getCommodity().get(k);
								entity.setShippingList(null);
								entity.setShippingSel(null);

								List<EbShippingBean> shippingList = map.get(entity.getCommodityId());
								if (shippingList != null) {
									// If the first option is closed, the order is marked closed,
									// which makes submit stop, and that option is forced as the
									// selection.
									if (shippingList.get(0).isClose == 1) {
										order.setIsClose(1);
										order.setShippingBean(shippingList.get(0));
										entity.setShippingSel(shippingList.get(0));
									} else if (mSingleProduct) {
										entity.setShippingList(shippingList);
										order.setShippingBean(shippingList.get(0));
									} else {
										List<EbShippingBean> list = new ArrayList<EbShippingBean>();
										list.add(shippingList.get(0));
										entity.setShippingList(list);
										if (tempShipping == null) {
											tempShipping = shippingList.get(0);
										} else if (tempShipping.shippingTime > shippingList.get(0).shippingTime) {
											tempShipping = shippingList.get(0);
										}
									}
								}
							}
							if (tempShipping != null) {
								order.setShippingBean(tempShipping);
							}
						}
					}

					// When an address was requested, the reply's address is shown. With none at
					// all, the add-address screen opens with request code 1110, and fees and
					// totals are not updated.
					if (addressFlag != 0) {
						if (bean.addressdata != null) {
							mAddressBean = bean.addressdata;
							setAddressInfo(mAddressBean);
						} else if (mAddressBean == null) {
							Bundle bundle = new Bundle();
							bundle.putBoolean("submit_address", true);
							IntentUtils.showActivityForResult(this, EBussinessAddAddressActivity.class, bundle,
									1110);
							break;
						}
					}

					// The fee is also written back into the bean.
					countShippingFee = bean.shippingFee;
					ebSubmitOrderBean.setCountShippingFee(countShippingFee);
					// The pending count change is applied only after the server accepts it, with
					// decreases stopping at 1. The new count is then posted with the cart id.
					if (operationCommodityEntity != null) {
						if (operation == 1) {
							operationCommodityEntity.setBuyNum(operationCommodityEntity.getBuyNum() + 1);
						} else if (operation == 2) {
							int num = operationCommodityEntity.getBuyNum() - 1;
							num = num < 1 ? 1 : num;
							operationCommodityEntity.setBuyNum(num);
						}

						if (operation != -1) {
							EventBus.getDefault().post(
									new EbOrderBuyNumEvent(1118211, operationCommodityEntity.getCartId(),
											operationCommodityEntity.getBuyNum()));
						}
					}
					calculationCountMoney();
					submitOrderAdapter.notifyDataSetChanged();
				} else if ("-1".equals(responsecode)) {
					// A failed request drops the pending change; init picks the full-page failure
					// or a toast.
					operation = -1;
					if (init) {
						loadFailure();
					} else {
						ToastUtils.showShortToast(mContext, TipStringUtils.noNetworkCheckNetwork());
					}
				} else {
					operation = -1;
					if (init) {
						if (result != null) {
							loadFailure(result.toString());
						} else {
							loadFailure();
						}
					} else {
						Util.parseJsonMsg(mActivity, TipStringUtils.getLoadingFaulure(), responseString);
					}
				}
				break;

			//支付请求
			case 1151008: //支付下单
				cancelProgressDialog();
				if ("500".equals(responsecode)) {
					payParameterBean = (EbPayParameterBean) result;
					if(payParameterBean==null){
						break;
					}

					// An orderId of "0" starts neither SDK. The first order takes orderIdNew and
					// the new source before the group-success screen; otherwise the pay-success
					// screen opens. Either way this screen finishes.
					if("0".equals(payParameterBean.orderId)){
						if(!StringUtils.isNullWithTrim(noteId)){
							mEbPayOrderList.get(0).setOrderId(payParameterBean.orderIdNew);
							mEbPayOrderList.get(0).setOrderSource(payParameterBean.orderSource);
							SpellGroupSucceedActivity.launchActivity(mContext, mEbPayOrderList.get(0), noteId, true);
						}else{
							EBussinessPaySucceedActivity.launchSuccedActivity(mContext,mPayBean,mEbPayOrderList.get(0));
						}
						finish();
						return;
					}

					// Any other payment type leaves the screen as it is.
					if (PayWayType.ALIPAY_TYPE.getType().equals(mPayWay)) {
						toAliPay(payParameterBean);
					} else if (PayWayType.WEIXIN_TYPE.getType().equals(mPayWay)) {
						toWxPay(payParameterBean);
					}
				} else if ("-1".equals(responsecode)) {
					ToastUtils.showShortToast(mContext, TipStringUtils.noNetworkCheckNetwork());
				} else {
					Util.parseJsonMsg(mActivity, TipStringUtils.getLoadingFaulure(), responseString);
				}
				break;
			case 1151016://获取已支付订单状态
				cancelProgressDialog();
				if ("500".equals(responsecode)) {//成功
					ToastUtils.showShortToast(mContext, "支付成功!");
					EbOrderStatus orderBean = null;
					// orderBean stays null unless the result is an EbOrderStatus; it is passed on
					// either way.
					if (result != null && result instanceof EbOrderStatus) {
						orderBean = (EbOrderStatus) result;
					}
					if(!StringUtils.isNullWithTrim(noteId)){
						SpellGroupSucceedActivity.launchActivity(mContext, orderBean, noteId, true);
					}else{
						EBussinessPaySucceedActivity.launchSuccedActivity(mContext,mPayBean,orderBean);
					}
					finish();
				} else if ("-1".equals(responsecode)) {
					// Both failure branches show the same notice, then go to the order page.
					ODialog.showOneDialog(mContext, "提示", "确定", "修改订单状态失败!", new DialogCallBack() {
						@Override
						public void onCallBack() {
							jumpOrderPage();
						}
					});
				} else {
					ODialog.showOneDialog(mContext, "提示", "确定", "修改订单状态失败!", new DialogCallBack() {
						@Override
						public void onCallBack() {
							jumpOrderPage();
						}
					});
				}
				break;
		}
	}

	/**
	 * More than one order opens the order list. Otherwise it opens the first order's details,
	 * which needs at least one order. It always finishes this screen.
	 */
	private void jumpOrderPage(){
		if(mEbPayOrderList.size()>1){
			IntentUtils.showActivity(mContext, EBussinessOrderListActivity.class);
		}else {
			EbussinessOrderDetailsActivity.launchActivity(mContext, mEbPayOrderList.get(0).getOrderId(), mEbPayOrderList.get(0).getOrderSource());
		}
		finish();
	}

	/**
	 * 支付宝支付：
	 */
	private void toAliPay(EbPayParameterBean payParameterBean) {
		// On success the server is asked for the paid status. Failure code 6001 uses the cancel
		// string, other codes show "支付失败", and both then go to the order page. A pending result
		// only shows a toast.
		AliPayParam aliPayParam = new AliPayParam();
		aliPayParam.setOrderInfo(payParameterBean.aliPlayInfo);
		aliPayParam.setAl_type(payParameterBean.getAl_type());
		new AliPayHelper(this).pay(aliPayParam, new AliPayHelper.PayCallBack() {
			@Override
			public void onPaySuccess(AliPayParam param) {
				//请求服务器端已支付订单状态
				getSubmitPayOrderStatus();
			}

			@Override
			public void onPayFailre(int code) {
				String msg = "支付失败";
				if (code == 6001) {
					msg = getResources().getString(R.string.alipay_cancel_pay);
				}

				ODialog.showOneDialog(mContext, "提示", "确定", msg, new DialogCallBack() {
					@Override
					public void onCallBack() {
						jumpOrderPage();
					}
				});

			}

			@Override
			public void onPayWaitResult() {

					ToastUtils.showShortToast(mContext, OrderTipStringUtils.payResultAffirmLoading());

			}
		});
	}


	/**
	 * 微信支付
	 */
	private void toWxPay(EbPayParameterBean payParameterBean) {
		// Copies the server's WeChat parameters into the payment entity. Constructing WXPay starts
		// the payment; the result comes back through WXPaySuccedReceiver.
		AddOrderEntity orderEntity = new AddOrderEntity();
		AddOrderEntity.Weixin weixin = orderEntity.new Weixin();
		weixin.setAppid(payParameterBean.wx_appid);//应用ID
		weixin.setApikey(payParameterBean.wx_apikey);
		weixin.setNoncestr(payParameterBean.wx_noncestr);//随机字符串
		weixin.setPartnerid(payParameterBean.wx_partnerid);//商户号
		weixin.setPrepayid(payParameterBean.wx_prepayid);//预支付ID
		weixin.setSign(payParameterBean.wx_sign);//签名
		weixin.setTimestamp(payParameterBean.wx_timestamp);//时间戳

		if (mEbSubmitOrderList.size() == 0) {
			return;
		}
		// The business name comes from the first group's first commodity.
		String businessName = mEbSubmitOrderList.get(0).getCommodity().get(0).getBusinessName();
		
		weixin.setWxAppage(payParameterBean.wxAppage);
		weixin.setWxApplets(payParameterBean.wxApplets);

		new WXPay(mContext, businessName, wxCommodityId, weixin);
	}

	/**
	 * 更新需要支付的金额
	 */
	private void calculationCountMoney() {

		// Sums item counts and prices, shows the subtotal, adds shipping, and shows the total
		// after subtracting the coupon money.
		if (mEbSubmitOrderList == null) {
			return;
		}

		double countPrice = 0;
		int countNum = 0;
		double price;

		for (int i = 0; i < mEbSubmitOrderList.size(); i++) {
			EbSubmitOrderBean order = mEbSubmitOrderList.get(i);
			List<EbSubmitCommodityEntity> dataList = order.getCommodity();
			for (int j = 0; j < dataList.size(); j++) {
				EbSubmitCommodityEntity entity = dataList.get(j);
				countNum += entity.getBuyNum();
				// For group type 3 with a blank noteId, a first purchase is charged one unit
				// fewer. For example, 3 units at 10 gives 20; a repeat purchase charges all 3,
				// giving 30.
				if(ebSubmitOrderBean.getGroupType() == 3 && StringUtils.isNullWithTrim(noteId)){
					double priceTotal = 0.0;
					if(ebSubmitOrderBean.isAgainBuy()){
						priceTotal = MathExtendUtil.multiply(entity.getBuyNum(), entity.getPrice());
					}else{
						priceTotal = MathExtendUtil.multiply(entity.getBuyNum() - 1, entity.getPrice());
					}
					countPrice = MathExtendUtil.add(countPrice, priceTotal);
				}else if(ebSubmitOrderBean.getGroupType() == 5){//订金
					// For deposit orders each commodity overwrites the sum, so the last
					// commodity's price remains.
					countPrice = entity.getPrice();
				}else{
					price = MathExtendUtil.multiply(entity.getBuyNum(), entity.getPrice());
					countPrice = MathExtendUtil.add(countPrice, price);
				}
			}
		}

		intoalNumTv.setText("共计" + countNum + "件商品");
		// The subtotal is shown before shipping is added.
		String inCost = MoneysymbolUtils.getCurMoneysybolLabel() + MathExtendUtil.isHashDeimalPoint("" + countPrice);
		intoalPriceTv.setText(inCost);
		//加上配送费用
		if(ebSubmitOrderBean==null ||ebSubmitOrderBean.getGroupType() != 5){
			// Shipping is added except for deposit orders, and a blank fee counts as 0. For
			// example, subtotal 20 with fee "5" gives 25.
			countPrice = MathExtendUtil.add(countPrice, Double.parseDouble(StringUtils.isNullWithTrim(countShippingFee) ? "0" : countShippingFee));
		}


		feePriceTv.setText(MoneysymbolUtils.getCurMoneysybolLabel() + MathExtendUtil.isHashDeimalPoint(""+(countShippingFee)));

		// The description icon appears only for a fee greater than 0; blank or non-positive fees
		// clear it.
		if(!StringUtils.isNullWithTrim(countShippingFee)) {
			if (Double.parseDouble(countShippingFee) <= 0) {
				freightTitleTv.setCompoundDrawables(null, null, null, null);
			} else {
				Drawable mdrable = mContext.getResources().getDrawable(R.drawable.icon_coupon_description);
				mdrable.setBounds(0, 0, mdrable.getMinimumWidth(), mdrable.getMinimumHeight());
				freightTitleTv.setCompoundDrawables(null, null, mdrable, null);
			}
		}else {
			freightTitleTv.setCompoundDrawables(null, null, null, null);
		}

		// For example, 25 with coupon money 3 shows 22.
		totalPriceTv.setText(MoneysymbolUtils.getCurMoneysybolLabel() + MathExtendUtil.isHashDeimalPoint("" + (MathExtendUtil.subtract(countPrice,ebSubmitOrderBean.getCoupon_money()))));
		couponPriceTv.setText("-" + MoneysymbolUtils.getCurMoneysybolLabel() + MathExtendUtil.isHashDeimalPoint(""+ebSubmitOrderBean.getCoupon_money()));
	}

	/**
	 * Branches on resultCode, not requestCode. An address replaces mAddressBean only when the
	 * returned submit_address flag is true, and fees are not requested again here.
	 */
	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		if (resultCode == EBussinessAddAddressActivity.EB_ADD_ADDRESS_CODE) {
			TakeAwayAddressBean addressBean = (TakeAwayAddressBean) data.getExtras().getSerializable("entity");
			boolean isflag = data.getExtras().getBoolean("submit_address");
			if (addressBean != null && isflag) {
				mAddressBean = addressBean;
				setAddressInfo(mAddressBean);
			}
		} else if (resultCode == TakeAwayInvoiceMainActivity.INVOICE_RESULT_CODE) {
			// A null invoice clears both fields for the group at invoicePosition.
			TakeAwayInvoiceBean invoiceBean = data.getParcelableExtra("INVOICE_NAME");
			if (invoiceBean != null) {
				mEbSubmitOrderList.get(invoicePosition).setInvoiceTitle(invoiceBean.title);
				mEbSubmitOrderList.get(invoicePosition).setInvoiceNo(invoiceBean.tno);
			} else {
				mEbSubmitOrderList.get(invoicePosition).setInvoiceTitle("");
				mEbSubmitOrderList.get(invoicePosition).setInvoiceNo("");
			}
			submitOrderAdapter.notifyDataSetChanged();
		}
	}

	/**
	 * 提交支付订单
	 */
	private void onPay(EbOrderPayBean bean, String wdPayWay, int paymentMode) {
		// A WeChat payment stops with a hint when the WeChat app is missing. The request then
		// sends each order's id and source with the mapped flags.
		if (PayWayType.WEIXIN_TYPE.getType().equals(wdPayWay)) {
			IWXAPI api = WXAPIFactory.createWXAPI(mContext, null);
			if (!api.isWXAppInstalled()) {
				ToastUtils.showShortToast(mContext, getResources().getString(R.string.hint_no_install_weixin));
				return;
			} 
		}


		showProgressDialog("正在为您提交订单支付数据...");
		JSONArray array = new JSONArray();
		List<EbOrderStatus> orderList = bean.getOrder();
		if (orderList != null && orderList.size() > 0) {
			for (int i = 0; i < orderList.size(); i++) {
				JSONObject object = new JSONObject();
				try {
					object.put("order_id", orderList.get(i).getOrderId());
					object.put("order_source", orderList.get(i).getOrderSource());
				} catch (JSONException e) {
					OLog.e(e.toString());
				}
				array.put(object);
			}
		}

		int isFree = 0;
		int payParposeType = 0;

		// Mode 1 sets isFree, mode 2 sets payParposeType, mode 3 sets both, and any other mode
		// leaves both at 0.
		if (paymentMode == 1) {
			isFree = 1;
		} else if (paymentMode == 2) {
			payParposeType = 1;
		} else if (paymentMode == 3) {
			isFree = 1;
			payParposeType = 1;
		}
		
		EbussinessHelper.submitMerceOrderPay(this, array, bean.getOrderType(), wdPayWay, mUserid, isFree, payParposeType);
	}

	/**
	 * 微信支付结果处理
	 *
	 * @param payType 201：失败 202：取消
	 */
	private void weixinPayToOrder(int payType) {
		// The progress dialog is closed for every code, but only 201 and 202 show a notice and go
		// to the order page.
		cancelProgressDialog();
		switch (payType) {
			case 201:
				ODialog.showOneDialog(mContext, "提示", "确定", "支付失败!", new DialogCallBack() {
					@Override
					public void onCallBack() {
						jumpOrderPage();
					}
				});
				break;

			case 202:
				ODialog.showOneDialog(mContext, "提示", "确定", "您取消了支付!", new DialogCallBack() {
					@Override
					public void onCallBack() {
						jumpOrderPage();
					}
				});
				break;
		}
	}

	/**
	 * 获取支付订单状态
	 */
	private void getSubmitPayOrderStatus() {
		// Relies on payParameterBean from the payment-parameter reply.
		showProgressDialog();
		EbussinessHelper.getPayOrderStatus(this, mUserid, payParameterBean.orderId, payParameterBean.payType, payParameterBean.mergeFlag,null,0);
	}

	/**
	 * 注册广播
	 */
	private void registerBroadReceiver() {

		//注册广播 监听微信支付结果
		IntentFilter filter = new IntentFilter("csl.find.shop.pay.succed.broadcast");
		//创建并获得本地广播管理者
		localBroadcastManager = LocalBroadcastManager.getInstance(mContext);
		// LocalBroadcastManager delivers only within this app's process.
		wxPaySuccedReceiver = new WXPaySuccedReceiver();
		localBroadcastManager.registerReceiver(wxPaySuccedReceiver, filter);

	}

	/**
	 * 广播更新支付状态
	 */
	private class WXPaySuccedReceiver extends BroadcastReceiver {

		/**
		 * A non-blank global order id that differs from wxCommodityId means the broadcast is for
		 * another payment, so it is ignored; a blank id passes. Codes other than 200, 201 and 202,
		 * including the missing-code default of -1, do nothing.
		 */
		@Override
		public void onReceive(Context mContext, Intent intent) {
			if (!StringUtils.isNullWithTrim(Constants.wxPayOrderId)
					&& !Constants.wxPayOrderId.equals(wxCommodityId))
				return;
			switch (intent.getIntExtra("code", -1)) {
				case 200://成功
					getSubmitPayOrderStatus();
					break;

				case 201://失败
					weixinPayToOrder(201);
					break;

				case 202://取消
					weixinPayToOrder(202);
					break;
			}

		}

	}

	/**
	 * Hides the delivery and add-address blocks and shows the in-store block with the login name
	 * and mobile. It returns early, with only that block shown, when the bean, its pick-up address
	 * or its address is missing.
	 */
	private void showPickUpAddress(EbSubmitOrderMainBean ebSubmitOrderBean) {

		ll_add_address.setVisibility(View.GONE);
		ll_delivery_address.setVisibility(View.GONE);
		ll_vitical.setVisibility(View.VISIBLE);

		LoginBean loginBean = BaseApplication.getInstance().getLoginBean();

		if (loginBean != null) {

			tv_self_pick_up_consignee.setText(loginBean.nickname);
			tv_self_pick_up_consignee_phone.setText(loginBean.mobile);

			tv_vitical_consignee.setText(loginBean.nickname);
			tv_vitical_mobile.setText(loginBean.mobile);

		}
		if (ebSubmitOrderBean == null) {
			return;
		}
		EbAgainBuyBean.Selfaddress selfaddress = ebSubmitOrderBean.getSelfAddress();
		if (selfaddress == null) {
			return;
		}

		if (ebSubmitOrderBean.getAddress() == null) {
			return;
		}

		if (ebSubmitOrderBean.getOrderList() != null
				&& ebSubmitOrderBean.getOrderList().size() > 0
				&& ebSubmitOrderBean.getOrderList().get(0) != null
				&& ebSubmitOrderBean.getOrderList().get(0).getCommodity() != null
				&& ebSubmitOrderBean.getOrderList().get(0).getCommodity().size() > 0
				&& ebSubmitOrderBean.getOrderList().get(0).getCommodity().get(0).getCommodityType() != 0) {
			// Virtual orders keep the in-store block; others also show self pick-up, since the
			// in-store block is not hidden here.
			ll_vitical.setVisibility(View.VISIBLE);
		} else {
			ll_self_pick_up.setVisibility(View.VISIBLE);
		}

		tv_self_pick_up_address.setText(selfaddress.getAddress());
		tv_self_pick_up_time.setText(selfaddress.getBussinesstime());
		tv_self_pick_up_phone.setText(selfaddress.getMobile());
	}

	/**
	 * Returns without changes when the bean or its address is null. Virtual orders show the
	 * in-store block with login details, and others show the delivery block. It then fills the
	 * same address fields as setAddressInfo.
	 */
	private void showDeliveryAddress(EbSubmitOrderMainBean ebSubmitOrderBean) {

		if(ebSubmitOrderBean==null){
			return;
		}
		TakeAwayAddressBean takeAwayAddressBean =ebSubmitOrderBean.getAddress();

		if (takeAwayAddressBean == null) {
			return;
		}
		ll_add_address.setVisibility(View.GONE);
		ll_self_pick_up.setVisibility(View.GONE);

		if (ebSubmitOrderBean.getOrderList() != null
				&& ebSubmitOrderBean.getOrderList().size() > 0
				&& ebSubmitOrderBean.getOrderList().get(0) != null
				&& ebSubmitOrderBean.getOrderList().get(0).getCommodity() != null
				&& ebSubmitOrderBean.getOrderList().get(0).getCommodity().size() > 0
				&& ebSubmitOrderBean.getOrderList().get(0).getCommodity().get(0).getCommodityType() != 0) {

			ll_vitical.setVisibility(View.VISIBLE);
			LoginBean loginBean = BaseApplication.getInstance().getLoginBean();
			if(loginBean!=null){
				tv_vitical_consignee.setText(loginBean.nickname);
				tv_vitical_mobile.setText(loginBean.mobile);
			}

		} else {
			ll_delivery_address.setVisibility(View.VISIBLE);
		}

		OLog.e("==============setAddressInfo========================");
		StringBuilder stringBuilder = new StringBuilder();
		stringBuilder.append("收货人:" + takeAwayAddressBean.contact);
		consigneeNameTv.setText(stringBuilder);
		String labelTvStr = "";
		if (takeAwayAddressBean.defaultFlag == 1) {
			labelTvStr = " 默认   ";
		}
		SpannableString spannableString = new SpannableString(labelTvStr);
		if (!TextUtils.isEmpty(labelTvStr)) {
			labelTv.setVisibility(View.VISIBLE);
			spannableString.setSpan(new AbsoluteSizeSpan(12, true), 0, labelTvStr.length() - 2, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
			spannableString.setSpan(new RoundBackgroundColorSpan(mContext.getResources().getColor(R.color.red_fe), Color.WHITE), 0, labelTvStr.length() - 2, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
			labelTv.setText(spannableString);
		} else {
			labelTv.setVisibility(View.GONE);
		}

		if (!StringUtils.isNullWithTrim(takeAwayAddressBean.mobile)) {
			addressPhoneTv.setText(takeAwayAddressBean.mobile);
		}
		StringBuilder sb = new StringBuilder();
		if (!StringUtils.isNullWithTrim(takeAwayAddressBean.province)) {
			sb.append(takeAwayAddressBean.province);
			sb.append(" ");
		}
		if (!StringUtils.isNullWithTrim(takeAwayAddressBean.city)) {
			sb.append(takeAwayAddressBean.city);
			sb.append(" ");
		}
		if (!StringUtils.isNullWithTrim(takeAwayAddressBean.district)) {
			sb.append(takeAwayAddressBean.district);
			sb.append(" ");
		}
		if (!StringUtils.isNullWithTrim(takeAwayAddressBean.address)) {
			sb.append(takeAwayAddressBean.address);
			sb.append(" ");
		}
		if (!StringUtils.isNullWithTrim(takeAwayAddressBean.detailaddr)) {
			sb.append(takeAwayAddressBean.detailaddr);
		}
		addressDesTv.setText(sb.toString());
	}
}
