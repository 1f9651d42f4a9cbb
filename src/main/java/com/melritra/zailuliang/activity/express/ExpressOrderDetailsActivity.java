/*
 * Shows one express-pickup errand order and lets the user act on it, from paying and cancelling to
 * confirming receipt, reviewing and deleting. initWidget styles the buttons, sets up
 * pull-to-refresh and requests the detail. dispatchNetResponse receives every server reply by
 * request type, stores the order in mDetailBean and calls displayData to redraw each section.
 * displayStatuInfo writes the bottom button labels and the title-bar action from orderStatus, and
 * onClickBottom picks an action by comparing those labels. Cancelling a non-urgent order first
 * fetches the monthly cancel quota. Status changes are also posted as OrderTypeEvent on EventBus.
 */
package com.melritra.zailuliang.activity.express;

import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.graphics.drawable.GradientDrawable;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.handmark.pulltorefresh.library.PullToRefreshBase;
import com.handmark.pulltorefresh.library.PullToRefreshScrollView;
import com.melritra.zailuliang.R;
import com.melritra.zailuliang.activity.delivery.RunErrandsPayAgioActivity;
import com.melritra.zailuliang.activity.im.ChatActivity;
import com.melritra.zailuliang.base.BaseApplication;
import com.melritra.zailuliang.base.BaseTitleBarActivity;
import com.melritra.zailuliang.callback.DialogCallBack;
import com.melritra.zailuliang.core.manager.BitmapManager;
import com.melritra.zailuliang.core.utils.DateUtil;
import com.melritra.zailuliang.core.utils.DensityUtils;
import com.melritra.zailuliang.core.utils.StringUtils;
import com.melritra.zailuliang.data.PrivacyCallBean;
import com.melritra.zailuliang.data.database.ChatUserDB;
import com.melritra.zailuliang.data.entity.PhotoItem;
import com.melritra.zailuliang.data.express.ExpressAddOrderBean;
import com.melritra.zailuliang.data.express.ExpressAddOrderEntity;
import com.melritra.zailuliang.data.express.ExpressOrderDetailBean;
import com.melritra.zailuliang.data.express.ExpressSiteBean;
import com.melritra.zailuliang.data.helper.CommonRequestHelper;
import com.melritra.zailuliang.data.helper.ExpressHelper;
import com.melritra.zailuliang.data.im.ChatUser;
import com.melritra.zailuliang.data.takeaway.TakeAwayAddressBean;
import com.melritra.zailuliang.data.takeaway.TakeOrderStatusBean;
import com.melritra.zailuliang.data.takeaway.TakeawaySenderEntity;
import com.melritra.zailuliang.enums.RunnerOrderStatusType;
import com.melritra.zailuliang.eventbus.OrderTypeEvent;
import com.melritra.zailuliang.utils.ConfigTypeUtils;
import com.melritra.zailuliang.utils.DialogUtils;
import com.melritra.zailuliang.utils.GradientDrawableUtils;
import com.melritra.zailuliang.utils.IntentUtils;
import com.melritra.zailuliang.utils.MathExtendUtil;
import com.melritra.zailuliang.utils.MoneysymbolUtils;
import com.melritra.zailuliang.utils.SkinUtils;
import com.melritra.zailuliang.utils.ToastUtils;
import com.melritra.zailuliang.utils.Util;
import com.melritra.zailuliang.utils.tip.TipStringUtils;
import com.melritra.zailuliang.view.dialog.ODialog;

import java.util.ArrayList;

import org.greenrobot.eventbus.EventBus;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * 跑腿 快递 订单明细
 */

public class ExpressOrderDetailsActivity extends BaseTitleBarActivity {
	/**
	 * User id from the "userid" extra, passed to every order request (detail, cancel, delete,
	 * confirm).
	 */
	private String userId;
	private String orderId;
	/**
	 * isloading is set true before each request and reset to false at the end of every
	 * dispatchNetResponse call, whatever the request type; ispull is set when the user pulls to
	 * refresh.
	 */
	private boolean ispull, isloading;
	private static final String NO_PAYWAY = "nopay";
	/**
	 * Pull-to-refresh container; pulling from the top re-requests the order detail.
	 */
	@BindView(R.id.scrollview)
	PullToRefreshScrollView mScrollView;

	@BindView(R.id.order_state_img)
	ImageView mOrderStateImg;
	@BindView(R.id.order_state_tv)
	TextView mOrderStateTv;
	@BindView(R.id.order_state_describe_tv)
	TextView mOrderStateDescribeTv;
	@BindView(R.id.sended_img)
	ImageView mSnedImg;
	@BindView(R.id.order_no_tv)
	TextView mOrderNoTv;
	@BindView(R.id.add_order_time_tv)
	TextView mAddOrderTimeTv;
	@BindView(R.id.service_order_time_tv)
	TextView mServiceOrderTimeTv;

	@BindView(R.id.sender_rl)
	RelativeLayout mSenderRl;
	@BindView(R.id.sender_name_tv)
	TextView mSenderNameTv;
	@BindView(R.id.sender_chat_iv)
	ImageView mSenderChatIv;
	@BindView(R.id.getaddress_rl)
	RelativeLayout mGetAddressRl;
	@BindView(R.id.get_address_tv)
	TextView mGetAddressTv;
	@BindView(R.id.sendaddress_rl)
	RelativeLayout mSendAddressRl;
	@BindView(R.id.send_address_tv)
	TextView mSendAddressTv;
	@BindView(R.id.order_btn_tv1)
	TextView mOrderBtnTv1;
	@BindView(R.id.order_btn_tv2)
	TextView mOrderBtnTv2;
	@BindView(R.id.bottom_layout)
	LinearLayout mBottomLayout;

	@BindView(R.id.bfee_tv)
	TextView mBfeeTv;
	@BindView(R.id.bfee_rl)
	RelativeLayout mBfeeRl;
	@BindView(R.id.tip_fee_tv)
	TextView mTipFeeTv;
	@BindView(R.id.tip_fee_rl)
	RelativeLayout mTipFeeRl;
	@BindView(R.id.specially_fee_tv)
	TextView mSpeciallyFeeTv;
	@BindView(R.id.specially_fee_rl)
	RelativeLayout mSpeciallyFeeRl;
	@BindView(R.id.first_fee_tv)
	TextView mFirstFeeTv;
	@BindView(R.id.first_fee_rl)
	RelativeLayout mFirstFeeRl;
	@BindView(R.id.coupon_fee_tv)
	TextView mCouponFeeTv;
	@BindView(R.id.coupon_fee_rl)
	RelativeLayout mCouponFeeRl;
	@BindView(R.id.dif_fee_tv)
	TextView mDifFeeTv;
	@BindView(R.id.dif_fee_rl)
	RelativeLayout mDifFeeRl;

	@BindView(R.id.total_money_tv)
	TextView mTotalMoneyTv;
	@BindView(R.id.actually_money_tv)
	TextView mActuallyMoneyTv;

	@BindView(R.id.payment_type_tv)
	TextView mPayWayTv;
	@BindView(R.id.remark_tv)
	TextView mRemarkTv;
	@BindView(R.id.voucher_tv)
	TextView mVoucherTv;
	@BindView(R.id.voucher_iv)
	ImageView mVoucherIv;
	@BindView(R.id.kefu_phone_tv)
	TextView mKefuPhoneTv;
	@BindView(R.id.sender_phone_tv)
	TextView mSenderPhoneTv;
	@BindView(R.id.send_name_tv)
	TextView mSendNameTv;
	@BindView(R.id.send_phone_tv)
	TextView mSendPhoneTv;
	@BindView(R.id.kefu_rl)
	LinearLayout mKefuRl;
	@BindView(R.id.remark_rl)
	RelativeLayout mRemarkRl;
	@BindView(R.id.delivery_type_tv)
	TextView mDeliveryTypeTv;
	@BindView(R.id.goods_type_tv)
	TextView mGoodsTypeTv;
	@BindView(R.id.payment_ll)
	LinearLayout mPaymentLl;
	@BindView(R.id.delivery_ll)
	LinearLayout mDeliveryLl;
	/**
	 * Latest order detail, null until the first successful detail reply; click handlers check it
	 * for null, and cancel/confirm replies change its orderStatus locally before redrawing.
	 */
	private ExpressOrderDetailBean mDetailBean;
	private Unbinder unbinder;
	/**
	 * Kept in a field so the dialog's own confirm callback can dismiss it before requesting the
	 * phone permission.
	 */
	private Dialog mCallDialog;
	/**
	 * Login user id used only for the privacy call; it keeps its previous value when there is no
	 * login bean.
	 */
	private String mUserid;

	/**
	 * FLAG_ACTIVITY_NEW_TASK lets a non-Activity context start this screen; the "userid" and
	 * "orderid" keys must match what initData reads.
	 */
	public static void launcher(Context context, String userid,String orderid) {
		Intent intent = new Intent(context, ExpressOrderDetailsActivity.class);
		intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
		intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
		intent.putExtra("userid", userid);
		intent.putExtra("orderid", orderid);
		context.startActivity(intent);
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
			case R.id.order_btn_tv1:
			case R.id.order_btn_tv2:
				if (mDetailBean != null) {
					onClickBottom(v);
				}
				break;
			case R.id.order_state_rl:
				if (mDetailBean != null) {
					ExpressOrderStateActivity.launcher(mContext, mDetailBean.orderid);
				}
				break;
			// Chat opens only when the sender has an hxuname; the sender is saved to ChatUserDB
			// with hxuname as userid and the sender id as username, and then passed to
			// ChatActivity.
			case R.id.sender_chat_iv:
				TakeawaySenderEntity sender = mDetailBean != null ? mDetailBean.sender : null;
				if (sender != null) {
					if (!StringUtils.isNullWithTrim(sender.getHxuname())) {
						ChatUser chatUser = new ChatUser();
						chatUser.setHead(sender.getPic());
						chatUser.setUserid(sender.getHxuname());
						chatUser.setNickname(sender.getNickName());
						chatUser.setUsername(sender.getId());
						chatUser.setSex(3);
						ChatUserDB chatUserDB = ChatUserDB.getInstance(mContext);
						chatUserDB.saveOrUpdate(chatUser);
						ChatActivity.launcher(mContext, chatUser);
					}
				}
				break;
			// Starts a privacy call to the sender; the reply comes back as request type 17 and
			// closes the progress dialog shown here.
			case R.id.sender_phone_tv:
				if (mDetailBean != null && mDetailBean.sender != null) {
					if (!StringUtils.isNullWithTrim(mDetailBean.sender.getId())) {
						showProgressDialog();
						if (mAppcation.getLoginBean() != null) {
							mUserid = mAppcation.getLoginBean().id;
						}
						CommonRequestHelper.privacyCall(this, mUserid, mDetailBean.sender.getId());
					}
				}
				break;
			// Opens the pickup-voucher image; mVoucherIv is only visible when remarksImg is
			// non-blank (see displayOrderInfo).
			case R.id.voucher_iv:
				if (mDetailBean != null) {
					toPicture(0, mDetailBean.remarksImg);
				}
				break;
		}
	}


	/**
	 * Wraps a single URL in a one-item list, using it as both thumbnail and full image; a blank
	 * URL does nothing.
	 */
	private void toPicture(int index, String url) {
		if (!StringUtils.isNullWithTrim(url)) {
			ArrayList<PhotoItem> list = new ArrayList<>();
			PhotoItem photoItem = new PhotoItem();
			photoItem.setThb_url(url);
			photoItem.setUrl(url);
			list.add(photoItem);
			IntentUtils.showImgsActivity(mContext, list, index);
		}
	}

	@Override
	public void LoadingFarlureClickCallBack() {
	}

	/**
	 * The action is chosen from the button's current text, and displayStatuInfo writes those texts
	 * from string resources, so a label change must be made on both sides. For example, at status
	 * 6 order_btn_tv2 reads runerrands_order_confirm_receipt, and a click calls confirmOrder. Both
	 * pay labels lead to toPay.
	 */
	private void onClickBottom(View v) {
		TextView tv = (TextView) v;
		String orderStatusTxt1 = tv.getText().toString();

		if (getString(R.string.runerrands_cancel_order_label).equals(orderStatusTxt1)) {  //取消订单
			cancelOrder();
		} else if (getString(R.string.runerrands_order_go_pay).equals(orderStatusTxt1)) {
			toPay();
		} else if (getString(R.string.runerrands_order_once_go_pay).equals(orderStatusTxt1)) {
			toPay();
		} else if (getString(R.string.runerrands_order_pay_spread).equals(orderStatusTxt1)) {
			RunErrandsPayAgioActivity.launcher(mContext, mDetailBean.orderid, 2, mDetailBean.orderName);
		} else if (getString(R.string.runerrands_order_confirm_receipt).equals(orderStatusTxt1)) { //确认收货
			confirmOrder();
		} else if (getString(R.string.runerrands_order_appraisal ).equals(orderStatusTxt1)) { //去评价
			ExpressOrderEvaluationActivity.launcher(mContext, mDetailBean);
		} else if (getString(R.string.runerrands_order_del).equals(orderStatusTxt1)) {  //删除订单
			delOrder();
		}
	}

	/**
	 * Rebuilds an ExpressAddOrderBean from the stored detail so the pay screen can be reused:
	 * mergeFlag 0, fee set to totalFee, one order entity whose express point carries only the site
	 * name, and the delivery contact, mobile and address.
	 */
	private void toPay() {
		ExpressAddOrderBean expressAddOrderBean=new ExpressAddOrderBean();
		expressAddOrderBean.orderId=mDetailBean.orderid;
		expressAddOrderBean.orderNo=mDetailBean.orderNo;
		expressAddOrderBean.mergeFlag=0;
		expressAddOrderBean.downtime=mDetailBean.downtime;
		expressAddOrderBean.fee=mDetailBean.totalFee;
		expressAddOrderBean.getTime=mDetailBean.getTime;
		ArrayList<ExpressAddOrderEntity> orderEntity=new ArrayList<>();
		ExpressAddOrderEntity expressAddOrderEntity=new ExpressAddOrderEntity();
		ExpressSiteBean.ExpressSiteItem expressSiteBean = new ExpressSiteBean.ExpressSiteItem();
		expressSiteBean.sname=mDetailBean.expressName;
		expressAddOrderEntity.setExpressPoint(expressSiteBean);
		orderEntity.add(expressAddOrderEntity);
		TakeAwayAddressBean	takeAwayAddressBean=new TakeAwayAddressBean();
		takeAwayAddressBean.address=mDetailBean.taddress;
		takeAwayAddressBean.mobile=mDetailBean.tmobile;
		takeAwayAddressBean.contact=mDetailBean.tcontact;

		ExpressPayActivity.launcher(mContext,expressAddOrderBean,orderEntity,takeAwayAddressBean);
	}
	/**
	 * Asks for confirmation and then sends the delete request; the reply arrives as request type
	 * 618516.
	 */
	private void delOrder() {
		DialogUtils.ComfirmDialog.showRunerrandsDialog(mContext, getString(R.string.runerrands_dialog_order_del_content), getString(R.string.runerrands_dialog_ok_btn), getString(R.string.runerrands_dialog_errorly_btn), new DialogCallBack() {
			@Override
			public void onCallBack() {
				showProgressDialog("订单删除中...");
				isloading=true;
				ExpressHelper.expressOrderDelete(ExpressOrderDetailsActivity.this,userId,mDetailBean.orderid);
			}
		}, null).show();
	}

	/**
	 * The callback sits in the second callback slot and the button labels are in the opposite
	 * order from delOrder; the request sets status 9, which displayStatuInfo shows as completed,
	 * and the reply arrives as 618500.
	 */
	private void confirmOrder() {
		DialogUtils.ComfirmDialog.showRunerrandsDialog(mContext, getString(R.string.runerrands_dialog_order_finish_content),
				getString(R.string.runerrands_dialog_errorly_btn), getString(R.string.runerrands_dialog_ok_btn), null,
				new DialogCallBack() {
					@Override
					public void onCallBack() {
						showProgressDialog("确认收货中...");
						isloading = true;
						ExpressHelper.updateRunnerOrderStatus(ExpressOrderDetailsActivity.this, userId, mDetailBean.orderid,
								9, 0);//完成
					}
				}).show();
	}

	/**
	 * Urgent orders (isUrgent 1) are confirmed and cancelled directly. Other orders first request
	 * the cancel quota, and the 618502 reply decides whether a confirmation dialog or a limit
	 * notice appears.
	 */
	private void cancelOrder() {
		// 紧急订单取消
		if (mDetailBean.isUrgent == 1) {
			DialogUtils.ComfirmDialog.showRunerrandsDialog(mContext, getString(R.string.runerrands_dialog_order_cancel_content), getString(R.string.runerrands_dialog_ok_btn), getString(R.string.runerrands_dialog_no_cancel_btn), new DialogCallBack() {
				@Override
				public void onCallBack() {
					cancelOrderThread(mDetailBean.orderid);
				}
			}, null).show();
		} else {
			isloading = true;
			showProgressDialog();
			ExpressHelper.getExpressCancelNum(ExpressOrderDetailsActivity.this, userId);
		}
	}

	/**
	 * 取消订单
	 *
	 * @param orderid
	 */
	private void cancelOrderThread(String orderid) {
		isloading = true;
		showProgressDialog("订单取消中...");
		ExpressHelper.cancelOrder(this, userId, orderid);
	}

	@Override
	protected void dispatchNetResponse(String code, int requestType, String resultJson, Object data) {
		super.dispatchNetResponse(code, requestType, resultJson, data);
		switch (requestType) {
			case 618516:  // 订单删除
				cancelProgressDialog();
				if ("500".equals(code)) {
					// Posts event 4118 with the order id and closes this screen, since the order
					// has been deleted.
					EventBus.getDefault().post(new OrderTypeEvent(4118, mDetailBean.orderid));

					finish();
				} else if ("-1".equals(code)) {
					ToastUtils.showShortToast(mActivity, TipStringUtils.noNetworkCheckNetwork());
				} else {
					Util.parseJsonMsg(mActivity, TipStringUtils.executeFailure(), resultJson);
				}
				break;

			// Builds the reward message from the receipt reply. Each part is added only when its
			// value is positive. The coupon and points parts end in a newline; the experience and
			// first-order bonus parts do not, so they run together. A null reply body shows the
			// failure message.
			case 618500: // 订单收货
				cancelProgressDialog();
				if (code.equals("500")) {
					TakeOrderStatusBean orderStatusBean = (TakeOrderStatusBean) data;
					if (orderStatusBean != null) {
						StringBuilder stringBuilder = new StringBuilder();
						if (orderStatusBean.coupon_count != 0 && !TextUtils.isEmpty(orderStatusBean.coupon_money)) {
							stringBuilder.append("已赠送您");
							stringBuilder.append(MathExtendUtil.isHashDeimalPoint(orderStatusBean.coupon_money));
							stringBuilder.append(MoneysymbolUtils.getCurMoneyUnitLabel());
							stringBuilder.append("优惠劵");
							stringBuilder.append(orderStatusBean.coupon_count);
							stringBuilder.append("张!\n");
						}
						if (orderStatusBean.add_jifen > 0) {
							stringBuilder.append("增加");
							stringBuilder.append(orderStatusBean.add_jifen);
							stringBuilder.append(ConfigTypeUtils.getLabelJIfenType());
							stringBuilder.append("\n");
						}
						if (orderStatusBean.add_empiric > 0) {
							stringBuilder.append("增加");
							stringBuilder.append(orderStatusBean.add_empiric);
							stringBuilder.append("经验");
						}
						if (orderStatusBean.add_money > 0) {
							stringBuilder.append("首单奖励");
							stringBuilder.append(orderStatusBean.add_money);
							stringBuilder.append(ConfigTypeUtils.getLableGoldType());
						}
						// The status is set to Finish locally so the screen updates at once; the
						// auto refresh further down then fetches the server's version.
						mDetailBean.orderStatus = RunnerOrderStatusType.Finish.getType();
						displayData(mDetailBean);

						EventBus.getDefault().post(new OrderTypeEvent(4114, mDetailBean.orderid));
						DialogUtils.ComfirmDialog.takeRunnerConsineeSucceedDialog(mContext, stringBuilder.toString(), new DialogCallBack() {
							@Override
							public void onCallBack() {
							}
						});
						mScrollView.setAutoRefresh();
					}else {
						Util.parseJsonMsg(mActivity, TipStringUtils.executeFailure(), resultJson);
					}
				} else {
					Util.parseJsonMsg(mActivity, TipStringUtils.executeFailure(), resultJson);
				}
				break;
			// The refresh spinner and loading state are ended before branching so they stop on
			// every outcome. A success with a null body shows the no-data view, "-1" shows the
			// load-failure view, and any other code shows no-data with the reply's text when there
			// is one.
			case 618501:  //订单详情
				mScrollView.onRefreshComplete();
				loadSuccess();
				if ("500".equals(code)) {
					ExpressOrderDetailBean expressOrderDetailBean = (ExpressOrderDetailBean) data;
					this.mDetailBean = expressOrderDetailBean;
					if (expressOrderDetailBean != null) {
						displayData(mDetailBean);
					} else {
						loadNoData();
					}
				} else if ("-1".equals(code)) {   //网络连接失败
					loadFailure();
				} else {  //没有数据
					if (data != null) {
						loadNoData(data.toString());
					} else {
						loadNoData();
					}
				}
				break;
			// The reply's "msg" field is itself a JSON string and is parsed a second time. If unum
			// is at least cnum the limit notice is shown; otherwise cnum - unum goes into the
			// confirmation text, for example cnum 3 and unum 1 shows 2. A parse failure shows the
			// network toast.
			case 618502: //取消订单次数
				cancelProgressDialog();
				if ("500".equals(code)) {
					try {
						JSONObject object = new JSONObject(resultJson);
						String msg = object.optString("msg");
						JSONObject dataObject = new JSONObject(msg);
						int cnum = dataObject.optInt("cnum");
						int unum = dataObject.optInt("unum");
						if (unum >= cnum) {
							ODialog.showOneDialog(mContext, "提示", "好的", "您本月剩余可取消订单次数为0，本月不可再取消订单，如有疑问，请联系客服人员！", new DialogCallBack() {
								@Override
								public void onCallBack() {
								}
							});
						} else {
							DialogUtils.ComfirmDialog.showRunerrandsDialog(mContext, getString(R.string.runerrands_dialog_express_order_cancel_content, "" + (cnum - unum)), "残忍取消", getString(R.string.runerrands_dialog_no_cancel_btn), new DialogCallBack() {
								@Override
								public void onCallBack() {
									cancelOrderThread(mDetailBean.orderid);
								}
							}, null).show();
						}
					} catch (JSONException e) {
						e.printStackTrace();
						ToastUtils.showShortToast(mActivity, TipStringUtils.noNetworkCheckNetwork());
					}
				} else if ("-1".equals(code)) {
					ToastUtils.showShortToast(mActivity, TipStringUtils.noNetworkCheckNetwork());
				} else {
					Util.parseJsonMsg(mActivity, TipStringUtils.executeFailure(), resultJson);
				}
				break;
			// "msg" is again nested JSON. The toast prefers order_desc, then "申请取消中" for status 7,
			// otherwise "已经取消". Status 8 posts event 4112 and any other status posts 4119; both
			// store the new status and redraw. Exceptions are only printed, since the progress
			// dialog has already been dismissed.
			case 618515: //取消快递订单
				cancelProgressDialog();
				if ("500".equals(code)) {
					try {
						JSONObject mainJson = new JSONObject(resultJson);
						String msg = mainJson.optString("msg");
						JSONObject msgJson = new JSONObject(msg);
						String order_desc= msgJson.optString("order_desc");
						int order_status= msgJson.optInt("order_status");
						if (!StringUtils.isNullWithTrim(order_desc)) {
							ToastUtils.showShortToast(this, order_desc);
						} else if (order_status == 7) {
							ToastUtils.showShortToast(this, "申请取消中");
						} else {
							ToastUtils.showShortToast(this, "已经取消");
						}
						if (order_status == 8) {
							EventBus.getDefault().post(new OrderTypeEvent(4112, mDetailBean.orderid));
							mDetailBean.orderStatus = order_status;
						} else {
							EventBus.getDefault().post(new OrderTypeEvent(4119, mDetailBean.orderid));
							mDetailBean.orderStatus = order_status;
						}
						displayData(mDetailBean);
					} catch (Exception e) {
						e.printStackTrace();
					}
				} else {
					Util.parseJsonMsg(mActivity, TipStringUtils.executeFailure(), resultJson);
				}
				break;
			// Privacy-call reply: a PrivacyCallBean body opens the call dialog; any other body or
			// code shows the failure message.
			case 17:
				cancelProgressDialog();
				if ("500".equals(code)) {
					if (data instanceof PrivacyCallBean) {
						DialogUtils.ComfirmDialog.showPrivacyCalldialog(mContext, (PrivacyCallBean) data);
					} else
						Util.parseJsonMsg(mActivity, TipStringUtils.executeFailure(), resultJson);
				} else {
					Util.parseJsonMsg(mActivity, TipStringUtils.executeFailure(), resultJson);
				}
				break;
		}
		// Runs after every request type, including types no case handles.
		isloading = false;
	}

	/**
	 * 拨打电话
	 *
	 * @param phoneStr
	 */
	private void callPhone(final String phoneStr) {
		final String number = phoneStr;
		mCallDialog = DialogUtils.ComfirmDialog.showCallPhoneDialog(mContext, number, new DialogCallBack() {
			@Override
			public void onCallBack() {
				mCallDialog.dismiss();
				requestPhonePerssion(number);
			}
		});
	}

	@Override
	public void setRootView() {
		setContentView(R.layout.express_activity_order_details);
		unbinder = ButterKnife.bind(this);
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
	}

	@Override
	protected void onDestroy() {
		super.onDestroy();
		unbinder.unbind();
	}

	@Override
	public void initData() {
		super.initData();
		userId = getIntent().getStringExtra("userid");
		orderId = getIntent().getStringExtra("orderid");
	}

	@Override
	public void initWidget() {
		super.initWidget();

		int backColor = SkinUtils.getInstance().getThemeColor();
		int color = mContext.getResources().getColor(R.color.base_txt_three_color);

		int padding = DensityUtils.dip2px(BaseApplication.getInstance(), 4);
		int border_width = DensityUtils.dip2px(mContext, 0.5f);

		GradientDrawable backgroundRect1 = GradientDrawableUtils.getRectangleShapDrawable(backColor, 0, 0, 0, 0, padding, padding, padding, padding);
		mOrderBtnTv2.setBackground(backgroundRect1);

		GradientDrawable backgroundRect2 = GradientDrawableUtils.getRectangleShapDrawable(0, border_width, color, 0, 0, padding, padding, padding, padding);
		mOrderBtnTv1.setBackground(backgroundRect2);

		setTitle(getString(R.string.takeaway_order_details_title));
		initScrollView();
		loading();
		// The title-bar action depends on the stored status: 1 or 2 cancels and 8 or 9 deletes,
		// matching the labels displayStatuInfo sets; other statuses, or no detail yet, do nothing.
		setmOnRightClickListener(new OnTitleBarRightClickListener() {
			@Override
			public void onClick(View v) {
				if (mDetailBean != null) {
					if (mDetailBean.orderStatus == 1 || mDetailBean.orderStatus == 2) {  //待支付或待送达取消订单
						cancelOrder();
					} else if (mDetailBean.orderStatus == 8 || mDetailBean.orderStatus == 9) {  //取消和完成删除订单
						delOrder();
					}
				}
			}
		});
		// First load; the loading view shown above stays until the 618501 reply calls loadSuccess.
		getOrderDetail(userId, orderId);
	}

	/**
	 * Only pulling from the start triggers a refresh, and each pull re-requests the same order.
	 */
	private void initScrollView() {
		mScrollView.setMode(PullToRefreshBase.Mode.PULL_FROM_START);
		mScrollView.setOnRefreshListener(new PullToRefreshBase.OnRefreshListener<ScrollView>() {
			@Override
			public void onRefresh(PullToRefreshBase<ScrollView> refreshView) {
				ispull = true;
				getOrderDetail(userId,orderId);
			}
		});
	}

	/**
	 * 获取快送订单详情
	 */
	private void getOrderDetail(String userId,String orderid) {
		isloading = true;
		ExpressHelper.getExpressOrderDetail(ExpressOrderDetailsActivity.this, userId, orderid);
	}

	/**
	 * Order matters: displayStatuInfo makes the service-time row visible for statuses 2 to 5, but
	 * displayOrderInfo runs last and sets it again from ntime, so ntime alone decides whether that
	 * row shows.
	 */
	private void displayData(ExpressOrderDetailBean detailBean) {
		displayStatuInfo(detailBean);  //快递状态

		displayAddressInfo(detailBean);  //地址
		displayPaymentInfo(detailBean);   //支付
		displayDeliveryInfo(detailBean); //配送
		displaySenderInfo(detailBean);  //配送员信息
		displayOrderInfo(detailBean); //订单信息
	}

	/**
	 * Contact phone and name are hidden when blank. The pickup row shows the express site name and
	 * the delivery row shows taddress.
	 */
	private void displayAddressInfo(ExpressOrderDetailBean detailBean) {
		//收货信息
		if (StringUtils.isNullWithTrim(detailBean.tmobile)) {
			mSendPhoneTv.setVisibility(View.GONE);
		} else {
			mSendPhoneTv.setVisibility(View.VISIBLE);
			mSendPhoneTv.setText(detailBean.tmobile);
		}

		if (StringUtils.isNullWithTrim(detailBean.tcontact)) {
			mSendNameTv.setVisibility(View.GONE);
		} else {
			mSendNameTv.setVisibility(View.VISIBLE);
			mSendNameTv.setText(detailBean.tcontact);
		}
		mGetAddressTv.setText(detailBean.expressName);

		mSendAddressTv.setText(detailBean.taddress);
	}

	/**
	 * 配送信息
	 *
	 * @param detailBean
	 */
	private void displayDeliveryInfo(ExpressOrderDetailBean detailBean) {
			if(detailBean.isUrgent==1){
				mDeliveryTypeTv.setText("配送类型：加急代取");
			}else {
				mDeliveryTypeTv.setText("配送类型：代取快递");
			}
		mGoodsTypeTv.setText("物品重量：" + detailBean.weight);
		if (detailBean.serviceTel==1) {
			mKefuRl.setVisibility(View.VISIBLE);
			final String kefuPhone = BaseApplication.getInstance().getHomeResult().getAbout().getPhone();
			mKefuPhoneTv.setText(kefuPhone);
			mKefuPhoneTv.setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View v) {
					String phone = BaseApplication.getInstance().getHomeResult().getAbout().getPhone();
					callPhone(phone);
				}
			});
		} else {
			mKefuRl.setVisibility(View.GONE);
		}
	}

	/**
	 * 取件员信息
	 *
	 * @param detailBean
	 */
	private void displaySenderInfo(ExpressOrderDetailBean detailBean) {
		if (detailBean.sender != null) {
			mSenderRl.setVisibility(View.VISIBLE);
			mSenderNameTv.setText(detailBean.sender.getNickName());
			if (!StringUtils.isNullWithTrim(detailBean.sender.getHxuname())) {
				mSenderChatIv.setVisibility(View.VISIBLE);
			} else {
				mSenderChatIv.setVisibility(View.GONE);
			}
		} else {
			mSenderRl.setVisibility(View.GONE);
		}
	}

	/**
	 * 设置快递状态信息
	 *
	 * @param detailBean
	 */
	private void displayStatuInfo(ExpressOrderDetailBean detailBean) {
		mServiceOrderTimeTv.setVisibility(View.GONE);
		setRightTxt("");  //清空右边事件

		mOrderBtnTv1.setTextColor(getResources().getColor(R.color.base_txt_one_color));
		mOrderBtnTv1.setVisibility(View.GONE);
		mOrderBtnTv2.setVisibility(View.GONE);

		//7取消中 8取消订单 9配送成功
		if (detailBean.orderStatus == 8) {
			mOrderStateTv.setText("已取消");
			mOrderStateDescribeTv.setText("感谢使用" + getString(R.string.app_name));
			mOrderStateImg.setImageDrawable(getResources().getDrawable(R.drawable.runerrands_order_state_cancel));
			setRightTxt("删除");
		} else if (detailBean.orderStatus == 7) {
			mOrderStateTv.setText("取消中");
			mOrderStateDescribeTv.setText("感谢使用" + getString(R.string.app_name));
			mOrderStateImg.setImageDrawable(getResources().getDrawable(R.drawable.runerrands_order_state_cancel));
		} else
			if (detailBean.orderStatus == 1) {  //待支付
				mOrderStateTv.setText("待支付");
				mOrderStateImg.setImageDrawable(getResources().getDrawable(R.drawable.runerrands_order_state_payment));
				mOrderStateDescribeTv.setText("若超过15分钟未支付，订单将自动取消");
				mOrderBtnTv2.setText(mContext.getString(R.string.runerrands_order_once_go_pay));
				mOrderBtnTv2.setVisibility(View.VISIBLE);
			} else if (detailBean.orderStatus == 2) {
				mOrderStateTv.setText("待送达");
				mServiceOrderTimeTv.setVisibility(View.VISIBLE);
				mOrderStateDescribeTv.setText("配送员正在配送中");
				mOrderStateImg.setImageDrawable(getResources().getDrawable(R.drawable.runerrands_order_state_wait_delivery));
			}
			else if (detailBean.orderStatus == 3 || detailBean.orderStatus == 4 ||
					detailBean.orderStatus == 5) {
				mOrderStateTv.setText("待送达");
				mServiceOrderTimeTv.setVisibility(View.VISIBLE);
				mOrderStateDescribeTv.setText("配送员正在配送中");
				mOrderStateImg.setImageDrawable(getResources().getDrawable(R.drawable.runerrands_order_state_wait_delivery));
			} else if (detailBean.orderStatus == 6) { //已送达
				mOrderStateTv.setText("已送达");
				mOrderStateDescribeTv.setText("请及时确认收货");
				mOrderStateImg.setImageDrawable(getResources().getDrawable(R.drawable.runerrands_order_state_delivery));
				mOrderBtnTv2.setText(mContext.getString(R.string.runerrands_order_confirm_receipt));
				mOrderBtnTv2.setVisibility(View.VISIBLE);
			} else if (detailBean.orderStatus == 9) {//完成订单
				mOrderStateTv.setText("已完成");
				setRightTxt("删除");
				mOrderStateDescribeTv.setText("感谢使用" + getString(R.string.app_name));
				mOrderStateImg.setImageDrawable(getResources().getDrawable(R.drawable.runerrands_order_state_finish));
				// The review button appears only for uncommented (isCmt 0) urgent (isUrgent 1)
				// orders.
				if (detailBean.isCmt == 0 && detailBean.isUrgent== 1) {  //没有评论去评论
					mOrderBtnTv1.setText(mContext.getString(R.string.runerrands_order_appraisal));
					mOrderBtnTv1.setVisibility(View.VISIBLE);
				} else {
					mOrderBtnTv1.setVisibility(View.GONE);
				}
				mOrderBtnTv2.setVisibility(View.GONE);
			}
		//待支付 待送达 可以取消订单
		if (detailBean.orderStatus == 1 || detailBean.orderStatus == 2) {
			setRightTxt("取消订单");
		}
	}

	/**
	 * 支付信息
	 *
	 * @param detailBean
	 */
	private void displayPaymentInfo(ExpressOrderDetailBean detailBean) {
		mBfeeTv.setText(MoneysymbolUtils.getMoney("" + detailBean.totalFee));

		mTotalMoneyTv.setText(getString(R.string.runerrands_order_total_pay, MoneysymbolUtils.getMoney("" + detailBean.totalFee)));
		mFirstFeeRl.setVisibility(View.GONE);
		mCouponFeeRl.setVisibility(View.GONE);

		if (detailBean.couponFee > 0 || detailBean.firstfee > 0) {
			mActuallyMoneyTv.setVisibility(View.VISIBLE);
			double total = 0;
			if (detailBean.couponFee > 0) {
				mCouponFeeRl.setVisibility(View.VISIBLE);
				mCouponFeeTv.setText("-" + MoneysymbolUtils.getMoney("" + detailBean.couponFee));
				total = MathExtendUtil.subtract(detailBean.totalFee, detailBean.couponFee);
			}
			if (detailBean.firstfee > 0) {
				mFirstFeeRl.setVisibility(View.VISIBLE);
				mFirstFeeTv.setText("-" + MoneysymbolUtils.getMoney("" + detailBean.firstfee));
				total = MathExtendUtil.subtract(detailBean.couponFee > 0 ? total : detailBean.totalFee, detailBean.firstfee);
			}
			if (total < 0) {
				total = 0;
			}
			mActuallyMoneyTv.setText(getString(R.string.runerrands_order_actual_pay, MoneysymbolUtils.getMoney("" + total)));

		} else {
			mFirstFeeRl.setVisibility(View.GONE);
			mCouponFeeRl.setVisibility(View.GONE);
			mActuallyMoneyTv.setVisibility(View.GONE);
		}
	}

	/**
	 * 设置订单信息
	 *
	 * @param detailBean
	 */
	private void displayOrderInfo(ExpressOrderDetailBean detailBean) {
		mOrderNoTv.setText(getString(R.string.runerrands_order_number, detailBean.orderNo));
		mAddOrderTimeTv.setText(getString(R.string.runerrands_order_add_time, DateUtil.getAllDate(detailBean.addTime * 1000L)));

		//预约时间
		if (detailBean.ntime > 0) {
			mServiceOrderTimeTv.setVisibility(View.VISIBLE);
			mServiceOrderTimeTv.setText(getString(R.string.runerrands_order_delivery_time, DateUtil.getAllDate(detailBean.ntime * 1000L)));

		} else {
			mServiceOrderTimeTv.setVisibility(View.GONE);
		}
		//1待支付时不显示支付方式
		if (detailBean.orderStatus == 1) {
			mPayWayTv.setVisibility(View.GONE);
		} else {
			if (!StringUtils.isNullWithTrim(detailBean.payWayText)) {
				mPayWayTv.setVisibility(View.VISIBLE);
				mPayWayTv.setText(getString(R.string.runerrands_order_payment_way, detailBean.payWayText));
			} else {
				mPayWayTv.setVisibility(View.GONE);
			}
		}
		mRemarkRl.setVisibility(View.VISIBLE);
		if (StringUtils.isNullWithTrim(detailBean.remarks)) {
			mRemarkTv.setText("无");
		} else {
			mRemarkTv.setText(detailBean.remarks);
		}

		mVoucherTv.setText(detailBean.remarksPickup);

		if (!StringUtils.isNullWithTrim(detailBean.remarksImg)) {
			mVoucherIv.setVisibility(View.VISIBLE);
			BitmapManager.get().display(mVoucherIv, detailBean.remarksImg);
		} else {
			mVoucherIv.setVisibility(View.GONE);
		}
	}

}
