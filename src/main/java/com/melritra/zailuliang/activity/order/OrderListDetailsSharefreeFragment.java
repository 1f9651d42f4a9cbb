/*
 * Loads one order by user id and order id, then renders its courier, delivery details, product
 * list, status header and bottom action button from the returned OrderBean. Requests go out
 * through helper classes with this fragment as receiver, and their replies come back through
 * dispatchNetResponse, switched on a numeric flag. The order-detail reply is what sets mOrderBean,
 * which every click handler and redraw depends on. Confirming receipt asks in a dialog, sends the
 * receipt request, and on success posts an event and redraws with the status set to Finish.
 * Pull-to-refresh repeats the detail request, and back() hands the current status and id to the
 * host activity as its result.
 */
package com.melritra.zailuliang.activity.order;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.Unbinder;

import com.handmark.pulltorefresh.library.PullToRefreshBase;
import com.handmark.pulltorefresh.library.PullToRefreshScrollView;
import com.melritra.zailuliang.R;
import com.melritra.zailuliang.activity.im.ChatActivity;
import com.melritra.zailuliang.adapter.OrderListItemAdapter;
import com.melritra.zailuliang.base.BaseTitleBarFragment;
import com.melritra.zailuliang.callback.DialogCallBack;
import com.melritra.zailuliang.core.utils.DensityUtils;
import com.melritra.zailuliang.core.utils.OLog;
import com.melritra.zailuliang.core.utils.StringUtils;
import com.melritra.zailuliang.data.LoginBean;
import com.melritra.zailuliang.data.OrderBean;
import com.melritra.zailuliang.data.PrivacyCallBean;
import com.melritra.zailuliang.data.database.ChatUserDB;
import com.melritra.zailuliang.data.ebusiness.EbTheGoodsBean;
import com.melritra.zailuliang.data.helper.CommonRequestHelper;
import com.melritra.zailuliang.data.helper.EbussinessHelper;
import com.melritra.zailuliang.data.helper.NetStatus;
import com.melritra.zailuliang.data.helper.OrderRequestHelper;
import com.melritra.zailuliang.data.im.ChatUser;
import com.melritra.zailuliang.data.takeaway.TakeOrderStatusBean;
import com.melritra.zailuliang.data.takeaway.TakeawaySenderEntity;
import com.melritra.zailuliang.enums.ProductOrderStatusType;
import com.melritra.zailuliang.eventbus.EbCancelOrderEvent;
import com.melritra.zailuliang.eventbus.OrderTypeEvent;
import com.melritra.zailuliang.utils.DialogUtils;
import com.melritra.zailuliang.utils.GsonUtil;
import com.melritra.zailuliang.utils.ThemeColorUtils;
import com.melritra.zailuliang.utils.TitleBarUtils;
import com.melritra.zailuliang.utils.ToastUtils;
import com.melritra.zailuliang.utils.Util;
import com.melritra.zailuliang.utils.tip.OrderTipStringUtils;
import com.melritra.zailuliang.utils.tip.TipStringUtils;
import com.melritra.zailuliang.view.IListView;
import com.melritra.zailuliang.view.titlebar.PublicTitleBarBuilder;

import org.greenrobot.eventbus.EventBus;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * 订单列表
 */
public class OrderListDetailsSharefreeFragment extends BaseTitleBarFragment {

    /**
     * Stays null until the first detail reply with code "500" and a non-null body; toPay,
     * confirmOrder and back check it before use.
     */
    private OrderBean mOrderBean;

    private LoginBean mLoginBean;

    @BindView(R.id.sr_swipe_layout)
    PullToRefreshScrollView mSwipeRefreshLayout;
    @BindView(R.id.ll_add_factor_info)
    LinearLayout mLayout;
    @BindView(R.id.tv_add_factor_nickname)
    TextView mOrderSenderNickname;
    @BindView(R.id.tv_add_factor_phone)
    TextView mOrderSenderPhone;
    @BindView(R.id.iv_add_call_loaction)
    ImageView mCallLocationIv;
    @BindView(R.id.iv_add_call_phone)
    ImageView mCallPhoneIv;
    @BindView(R.id.lv_buy_store_content)
    IListView mBuyShopLv;
    @BindView(R.id.tv_add_store_name)
    TextView mStoreName;
    @BindView(R.id.tv_add_service_time)
    TextView mAddOrderTimeTv;
    @BindView(R.id.tv_pick_way_status)
    TextView mDeliveryTv;
    @BindView(R.id.tv_add_address)
    TextView mAddressTv;
    @BindView(R.id.tv_add_phone_number)
    TextView mPhoneTv;
    @BindView(R.id.tv_add_to_time)
    TextView mTimeTv;
    @BindView(R.id.tv_add_complete_order_time)
    TextView mCompleteOrderTimeTv;
    @BindView(R.id.tv_add_order_number)
    TextView mOrderNumberTv;
    @BindView(R.id.buy_bottom_layout)
    LinearLayout mBottomLayout;
    @BindView(R.id.tv_add_order_status)
    TextView mSubmitTv;

    @BindView(R.id.v_buy_bg_view)
    View mHeadBgVs;
    @BindView(R.id.tv_buy_message_title)
    TextView mMessageTitleTv;
    @BindView(R.id.iv_buy_message_flag)
    ImageView mMessageFlagIv;

    /**
     * Filled in initData from the arguments that newInstance sets, and reused for every detail
     * request, including pull-to-refresh.
     */
    private String porderId;//订单ID
    private String puserId;//用户ID
    private PublicTitleBarBuilder titleBar;
    private Unbinder mUnbinder;

    /**
     * Keys under which back() returns the order id and status to the host activity. The first has
     * the same text as the argument key that newInstance writes as a literal.
     */
    public static final String DATA_ORDERID = "orderid";
    public static final String DATA_ORDERSTATUS = "orderstatus";

    /**
     * initData reads "orderid" and "userid" back from getArguments(), so this fragment expects to
     * be created here; with no arguments set, those reads would fail.
     */
    public static OrderListDetailsSharefreeFragment newInstance(String orderid, String userId){
        OrderListDetailsSharefreeFragment fragment = new OrderListDetailsSharefreeFragment();
        Bundle bundle = new Bundle();
        bundle.putString("userid", userId);
        bundle.putString("orderid", orderid);
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    protected View inflaterView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // The view is inflated without a parent, and the Unbinder is kept so that onDestroyView
        // can release the bound views.
        View view = inflater.inflate(R.layout.order_publish_details_sharefree_activity, null);
        mUnbinder = ButterKnife.bind(this, view);
        return view;
    }

    @Override
    public void initData() {
        super.initData();
        mLoginBean = mAppcation.getLoginBean();
        // These keys must match the ones written in newInstance, or the ids are null and the
        // detail request goes out without them.
        porderId = getArguments().getString("orderid");
        puserId = getArguments().getString("userid");
    }

    @Override
    public void initWidget(View root) {
        OLog.e("============OrderListDetailsSharefreeFragment==========initWidget=========");
        // The submit button gets 10dp of vertical padding and no horizontal padding together with
        // the theme background.
        int paddingV = DensityUtils.dip2px(mContext, 10f);
        int paddingR = 0;
        int paddingL = 0;
        ThemeColorUtils.setBtnBgWithPaddingColor(mSubmitTv, paddingL, paddingV, paddingR, paddingV);

        initSwipeRefreshLayout();
        initTitleBar();
        // The progress dialog opened here is closed at the top of dispatchNetResponse once the
        // detail reply arrives.
        showProgressDialog();
        getOrderDetail(puserId,porderId);
    }

    private void initTitleBar() {
        titleBar = TitleBarUtils.showOrderListCancelTitleBar(getActivity());
        // builder and titleBar refer to the same object.
        PublicTitleBarBuilder builder = titleBar;
        titleBar.setRightTxtIsShow(true);
        // Title-bar back goes through back(), so the host activity still receives the order
        // result.
        builder.setOnLeftClickListener(new PublicTitleBarBuilder.OnLeftClickListener() {
            @Override
            public void onClick(View v, Object... obj) {
                back();
            }
        });
    }

    private void initSwipeRefreshLayout() {
        // Pulling down from the top is the only gesture. onRefreshComplete in the detail-reply
        // branch stops the indicator.
        mSwipeRefreshLayout.setMode(PullToRefreshBase.Mode.PULL_FROM_START);
        mSwipeRefreshLayout.setOnRefreshListener(new PullToRefreshBase.OnRefreshListener<ScrollView>() {
            @Override
            public void onRefresh(PullToRefreshBase<ScrollView> refreshView) {
                getOrderDetail(puserId,porderId);
            }


        });
    }

    /**
     * Shadows the field. It is always called through updateOrderStatus with the field itself, and
     * setPaySuccedInfo reads shipping_way from the field.
     */
    private void displayData(OrderBean mOrderBean) {
        displaySenderInfo(mOrderBean);
        displayOrderProductInfo(mOrderBean);
        setPaySuccedInfo(mOrderBean.order_status);
        displayBottomInfo(mOrderBean.order_status);

    }

    private void displaySenderInfo(OrderBean mOrderBean) {
        // With no sender, or a blank nickname, the whole courier block is hidden and the chat icon
        // state is left untouched.
        if (mOrderBean.sender == null || StringUtils.isNullWithTrim(mOrderBean.sender.getNickName())) {
            mLayout.setVisibility(View.GONE);
            return;
        }

        TakeawaySenderEntity sender = mOrderBean.sender;
        mLayout.setVisibility(View.VISIBLE);
        mOrderSenderNickname.setText("配送员: " + sender.getNickName());
        mOrderSenderPhone.setText("电话: " + sender.getPhone());

        // The chat icon is shown only when the courier has an hxuname; onChatClick repeats the
        // same check.
        if (!StringUtils.isNullWithTrim(mOrderBean.sender.getHxuname())){
            mCallLocationIv.setVisibility(View.VISIBLE);
        } else {
            mCallLocationIv.setVisibility(View.GONE);
        }
    }

    private void displayOrderProductInfo(OrderBean mOrderBean) {
        if(mOrderBean != null){
            mStoreName.setText("助力享免单");
            mAddOrderTimeTv.setText("助力成功时间: " + mOrderBean.add_time);
            // A shipping_way of 1 fills the four rows with pickup place, hours and phone. Any
            // other value fills them with consignee, mobile and address, so each TextView's label
            // changes with the mode.
            if(mOrderBean.shipping_way==1){//自提
                mDeliveryTv.setText("配送方式: 到店自提");
                mAddressTv.setText("自提地点: " + mOrderBean.faddress);
                mTimeTv.setText("工作时间: " + mOrderBean.ftime);
                mPhoneTv.setText("联系电话: " + mOrderBean.ftel);
            }else {
                mDeliveryTv.setText("配送方式: 普通快递");
                mAddressTv.setText("收货人: " + mOrderBean.consignee);
                mTimeTv.setText("电话: " + mOrderBean.mobile);
                mPhoneTv.setText("地址: " + mOrderBean.address);
            }
            if (!StringUtils.isNullWithTrim(mOrderBean.finishTime)) {
                mCompleteOrderTimeTv.setVisibility(View.VISIBLE);
                mCompleteOrderTimeTv.setText("订单完成时间: " + mOrderBean.finishTime);
            } else {
                mCompleteOrderTimeTv.setVisibility(View.GONE);
            }

            mOrderNumberTv.setText("订单编号: " + mOrderBean.order_no);
            //显示列表
            mOrderAdapter = new OrderListItemAdapter(mOrderBean);
            mBuyShopLv.setAdapter(mOrderAdapter);
        }
    }
    private OrderListItemAdapter mOrderAdapter;

    private void displayBottomInfo(int order_status) {
        // Hidden first, so that every status other than ToBePay and Sended ends with no bottom
        // bar. ToBePay keeps the button text from the layout, while Sended switches it to confirm
        // receipt.
        mBottomLayout.setVisibility(View.GONE);
        if(order_status == ProductOrderStatusType.ToBePay.getType()){
            mBottomLayout.setVisibility(View.VISIBLE);
        } else if(order_status == ProductOrderStatusType.Sended.getType()){//确认收货
            mSubmitTv.setText(mContext.getResources().getString(R.string.order_confirm_receipt));
            mBottomLayout.setVisibility(View.VISIBLE);
        }
    }

    private void setPaySuccedInfo(int orderStatus){
        // The header is made visible for any status, but its text and image change only for
        // ToBeSend/Cash, Sended and Finish. For other statuses it keeps whatever was set before.
        mHeadBgVs.setVisibility(View.VISIBLE);
        if (orderStatus == ProductOrderStatusType.ToBeSend.getType() || orderStatus == ProductOrderStatusType.Cash.getType()){//待发货
            // Here shipping_way 0 means waiting for the merchant to ship, and any other value
            // shows the store-pickup prompt.
            if (mOrderBean.shipping_way == 0)
            {
                mMessageTitleTv.setText("等待商家发货中...");
            } else {
                mMessageTitleTv.setText("请到店自提");
            }
            mMessageFlagIv.setImageResource(R.drawable.order_wait_send_img);
            // The flag image is given a 100dp height, a 20dp right margin and right alignment.
            // This assumes its parent is a RelativeLayout.
            RelativeLayout.LayoutParams lp = new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT,
                    DensityUtils.dip2px(mContext, 100f));
            lp.rightMargin = DensityUtils.dip2px(mContext, 20f);
            lp.addRule(RelativeLayout.ALIGN_PARENT_RIGHT);
            mMessageFlagIv.setLayoutParams(lp);

        }else if (orderStatus == ProductOrderStatusType.Sended.getType()){//待收货
            if (mOrderBean.shipping_way == 0)
            {
                mMessageTitleTv.setText("商家已发货,等待收货!");
            } else {
                mMessageTitleTv.setText("请到店自提");
            }
            mMessageFlagIv.setImageResource(R.drawable.order_wait_receiving_img);
            RelativeLayout.LayoutParams lp = new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT,
                    DensityUtils.dip2px(mContext, 100f));
            lp.rightMargin = DensityUtils.dip2px(mContext, 20f);
            lp.addRule(RelativeLayout.ALIGN_PARENT_RIGHT);
            mMessageFlagIv.setLayoutParams(lp);
        }else if(orderStatus == ProductOrderStatusType.Finish.getType()){//成功完成
            mMessageTitleTv.setText("交易成功!");
            mMessageFlagIv.setImageResource(R.drawable.order_buy_succed_img);
            RelativeLayout.LayoutParams lp = new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT,
                    DensityUtils.dip2px(mContext, 100f));
            lp.rightMargin = DensityUtils.dip2px(mContext, 20f);
            lp.addRule(RelativeLayout.ALIGN_PARENT_RIGHT);
            mMessageFlagIv.setLayoutParams(lp);
        }
    }

    @Override
    public void LoadingFarlureClickCallBack() {
    }

    /**
     * Set to 6 by confirmOrder just before the receipt request, and checked by updateHandler
     * before it shows the result dialog.
     */
    private int tempOrderStatus;

    @OnClick({R.id.tv_add_order_status,R.id.iv_add_call_phone,R.id.iv_add_call_loaction})
    public void toPay(){
        if (mOrderBean == null){
            return;
        }
        // Only a Sended order reacts to a click here, by starting the confirm-receipt dialog.
        // Clicks at any other status do nothing.
        if (mOrderBean.order_status == ProductOrderStatusType.Sended.getType()){//确认收货
            confirmOrder();
        }
    }

    @OnClick(R.id.iv_add_call_phone)
    public void onCallPhoneClick(){
        showProgressDialog();
        // Sends the logged-in user id and the courier id. The reply with flag 17 shows a
        // PrivacyCallBean dialog, or a failure message otherwise.
        CommonRequestHelper.privacyCall(this, mLoginBean.id, mOrderBean.sender.getId());
    }

    //与骑手聊天
    @OnClick(R.id.iv_add_call_loaction)
    public void onChatClick(){
        if (mOrderBean.sender == null || StringUtils.isNullWithTrim(mOrderBean.sender.getHxuname())){
            return;
        }
        // The courier's hxuname becomes the chat userid and the courier id becomes the username.
        // The user is saved to ChatUserDB before ChatActivity opens.
        ChatUser chatUser = new ChatUser();
        chatUser.setHead(mOrderBean.sender.getPic());
        chatUser.setUserid(mOrderBean.sender.getHxuname());
        chatUser.setUsername(mOrderBean.sender.getId());
        chatUser.setNickname(mOrderBean.sender.getNickName());
        chatUser.setSex(3);
        ChatUserDB.getInstance(mContext).saveOrUpdate(chatUser);
        ChatActivity.launcher(mContext, chatUser);

    }

    /**
     * 确认收货
     */
    private void confirmOrder() {
        if (mLoginBean == null || mOrderBean == null){
            return;
        }
        // Nothing is sent until the user confirms in the dialog. The callback then opens the
        // progress dialog and starts the receipt request.
        DialogUtils.ComfirmDialog.receivingOrderDialog(mContext, new DialogCallBack() {
            @Override
            public void onCallBack() {
                showProgressDialog();
                tempOrderStatus = 6;
                ugradeOrders(mOrderBean.orderid, mLoginBean.id, tempOrderStatus);
            }
        });
    }

    public void onBackPressed() {
        back();
    }

    /**
     * 更新订单状态
     */
    private void ugradeOrders(String orderId, String userId, int order_status) {
        // Sends the order id, user id and the order's order_source. The order_status argument is
        // not passed on.
        EbussinessHelper.ebTheGoods(this, orderId, userId,mOrderBean.order_source);
    }

    private void getOrderDetail(String userId, String orderId) {
        //获取订单详情
        OrderRequestHelper.getOrderDetail(this, userId, orderId, 1, 0);
    }

    @Override
    protected void dispatchNetResponse(String code, int flag, String responseStr, Object dataObj) {
        // Runs for every flag, closing whichever progress dialog the request opened.
        cancelProgressDialog();
        switch (flag){
            case 17://获取骑手电话
                cancelProgressDialog();
                // Code "500" is the branch that shows the call dialog, and only when the body
                // really is a PrivacyCallBean. Any other body or code shows the reply's message.
                if ("500".equals(code)) {
                    if (dataObj instanceof PrivacyCallBean){
                        DialogUtils.ComfirmDialog.showPrivacyCalldialog(mContext, (PrivacyCallBean) dataObj);
                    }else {
                        Util.parseJsonMsg(mActivity, TipStringUtils.executeFailure(), responseStr);
                    }
                }else {
                    Util.parseJsonMsg(mActivity, TipStringUtils.executeFailure(), responseStr);
                }
                break;
            case 4614://获取订单详情
                mSwipeRefreshLayout.onRefreshComplete();
                if ("500".equals(code)) {
                    // updateOrder ignores a null body, so the previous display stays as it was.
                    updateOrder((OrderBean)dataObj);
                } else if ("-1".equals(code)) {
                    ToastUtils.showShortToast(mContext, TipStringUtils.noNetworkCheckNetwork());
                } else {
                    // On a failed load the action bar is hidden, so no action can be taken on
                    // stale data.
                    mBottomLayout.setVisibility(View.GONE);
                    Util.parseJsonMsg(mActivity, TipStringUtils.getLoadingFaulure(), dataObj);
                }
                break;
            case 1151028://确认收货
            {
                cancelProgressDialog();
                if ("500".equals(code)) {
                    // Copies the receipt reward into a TakeOrderStatusBean for the success text.
                    // coupon_money becomes a string, and the int casts on addJifen and addEmpiric
                    // drop any fraction, so 12.9 would become 12.
                    EbTheGoodsBean bean = (EbTheGoodsBean) dataObj;
                    TakeOrderStatusBean obj = new TakeOrderStatusBean();
                    obj.coupon_count = bean.couponCount;
                    obj.coupon_money = "" +bean.couponMoney;
                    obj.add_jifen = (int)bean.addJifen;
                    obj.add_empiric = (int)bean.addEmpiric;
                    obj.add_money = bean.addMoney;

                    DialogUtils.ComfirmDialog.takeConsineeSucceedDialog(mContext, OrderTipStringUtils.orderPaySucced(obj), new DialogCallBack() {
                        @Override
                        public void onCallBack() {
                            // Only after the user dismisses the success dialog does this post the
                            // event for other subscribers and redraw locally as Finish.
                            EventBus.getDefault().post(new EbCancelOrderEvent(1012, mOrderBean.orderid));
                            updateOrderStatus(ProductOrderStatusType.Finish.getType());
                        }
                    });

                } else if("-1".equals(code)){
                    ToastUtils.showShortToast(mContext, TipStringUtils.noNetworkCheckNetwork());
                }else {
                    Util.parseJsonMsg(mContext, TipStringUtils.getLoadingFaulure(), responseStr);
                }
            }
            break;
        }
    }

    private void updateOrderStatus(int status) {
        // Mutates the loaded order in place and redraws every section from it.
        mOrderBean.order_status = status;
        displayData(mOrderBean);
    }

    private void updateOrder(OrderBean orderBean){
        if (orderBean != null){
            mOrderBean = orderBean;
            updateOrderStatus(mOrderBean.order_status);
        }
    }


    private void back() {
        // A result is set only once an order has loaded. Otherwise the activity finishes without
        // one, and Android's default result applies.
        if (mOrderBean != null){
            Bundle bd = new Bundle();
            bd.putInt(DATA_ORDERSTATUS, mOrderBean.order_status);
            bd.putString(DATA_ORDERID, mOrderBean.orderid);

            Intent intentUpdate = new Intent();
            intentUpdate.putExtras(bd);
            getActivity().setResult(Activity.RESULT_OK, intentUpdate);
        }
        getActivity().finish();
    }

    private Handler updateHandler = new Handler() {
        public void handleMessage(android.os.Message msg) {
            cancelProgressDialog();
            NetStatus status = (NetStatus) msg.obj;
            // Acts only on tag 4133 after confirmOrder has set tempOrderStatus to 6. The reply's
            // "msg" field is itself JSON parsed into TakeOrderStatusBean, and a parse failure is
            // only logged, with no dialog shown.
            if (status.reponseTag == 4133 && tempOrderStatus == 6) {
                if ("500".equals(status.info)) {
                    try {
                        JSONObject jobj = new JSONObject(status.json);
                        String msgStr = jobj.getString("msg");
                        TakeOrderStatusBean  obj = GsonUtil.toBean(msgStr, TakeOrderStatusBean.class);
                        DialogUtils.ComfirmDialog.takeConsineeSucceedDialog(mContext, OrderTipStringUtils.orderPaySucced(obj), new DialogCallBack() {
                            @Override
                            public void onCallBack() {
                                EventBus.getDefault().post(new OrderTypeEvent(4114, mOrderBean.orderid));
                                updateOrderStatus(ProductOrderStatusType.Finish.getType());
                            }
                        });
                    }catch (JSONException e){
                        OLog.e(e.toString());
                    }
                } else {
                    Util.parseJsonMsg(mContext, TipStringUtils.executeFailure(), status.json);
                }
            }
        }
    };

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Drops pending messages before unbinding, so no handler callback touches views that are
        // no longer bound.
        updateHandler.removeCallbacksAndMessages(null);
        mUnbinder.unbind();
    }
}
