/*
 * Shows one errand order's details and runs the actions a customer can take on it. initWidget
 * registers for EventBus and asks for the detail; the reply comes into dispatchNetResponse under
 * its request code, is kept in mRunnerOrderBean and drawn by displayData, which hands off to the
 * status, goods, address, payment, delivery and order-info sections. The two bottom buttons have
 * no fixed role: displayStatuInfo sets their labels from the order and sender status, and
 * onClickBottom maps the clicked label back to an action such as cancel, pay, confirm receipt or
 * delete. Action replies and OrderTypeEvent broadcasts for the same order id change the held bean
 * and redraw it. The isloading flag marks a request in flight, so an event-driven refresh is
 * skipped until a reply clears it.
 */
package com.melritra.zailuliang.activity.delivery;

import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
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
import com.melritra.zailuliang.activity.im.ChatActivity;
import com.melritra.zailuliang.activity.map.RunErrandsRideRouteActivity;
import com.melritra.zailuliang.adapter.ForumImgGridViewAdapter;
import com.melritra.zailuliang.base.BaseActivity;
import com.melritra.zailuliang.base.BaseTitleBarActivity;
import com.melritra.zailuliang.callback.DialogCallBack;
import com.melritra.zailuliang.callback.EditDoubleDialogCallBack;
import com.melritra.zailuliang.config.Constant;
import com.melritra.zailuliang.core.bitmap.BitmapParam;
import com.melritra.zailuliang.core.ui.OActivityStack;
import com.melritra.zailuliang.core.utils.DensityUtils;
import com.melritra.zailuliang.core.utils.OLog;
import com.melritra.zailuliang.core.utils.StringUtils;
import com.melritra.zailuliang.data.PrivacyCallBean;
import com.melritra.zailuliang.data.database.ChatUserDB;
import com.melritra.zailuliang.data.helper.CommonRequestHelper;
import com.melritra.zailuliang.data.helper.DeliveryHelper;
import com.melritra.zailuliang.data.helper.OrderRequestHelper;
import com.melritra.zailuliang.data.helper.RunErrandsHelper;
import com.melritra.zailuliang.data.im.ChatUser;
import com.melritra.zailuliang.data.runerrands.RunErrandsAddOrderBean;
import com.melritra.zailuliang.data.runerrands.RunErrandsOrderBean;
import com.melritra.zailuliang.data.takeaway.TakeOrderStatusBean;
import com.melritra.zailuliang.data.takeaway.TakeawaySenderEntity;
import com.melritra.zailuliang.ease.VoiceView;
import com.melritra.zailuliang.enums.RunnerOrderStatusType;
import com.melritra.zailuliang.eventbus.OrderTypeEvent;
import com.melritra.zailuliang.utils.ConfigTypeUtils;
import com.melritra.zailuliang.utils.DateUtils;
import com.melritra.zailuliang.utils.DialogUtils;
import com.melritra.zailuliang.utils.MathExtendUtil;
import com.melritra.zailuliang.utils.MoneysymbolUtils;
import com.melritra.zailuliang.utils.RunErrandsUtil;
import com.melritra.zailuliang.utils.ThemeColorUtils;
import com.melritra.zailuliang.utils.ToastUtils;
import com.melritra.zailuliang.utils.Util;
import com.melritra.zailuliang.utils.tip.TipStringUtils;
import com.melritra.zailuliang.view.IGridView;

import java.util.ArrayList;
import java.util.Date;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;
import org.json.JSONObject;

/**
 * 跑腿新版订单详情
 */
public class RunErrandsNewOrderDetailsActivity extends BaseTitleBarActivity {

    /**
     * Payment-way value that displayOrderInfo treats the same as a blank payWay, so such an order
     * shows the account-balance label.
     */
    private static final String NO_PAYWAY = "nopay";

    @BindView(R.id.scrollView)
    PullToRefreshScrollView mScrollView;
    @BindView(R.id.order_state_img)
    ImageView mOrderStateImg;
    @BindView(R.id.order_state_describe_tv)
    TextView mOrderStateDescribeTv;
    @BindView(R.id.order_state_tv)
    TextView mOrderStateTv;
    @BindView(R.id.get_img)
    ImageView mGetImg;
    @BindView(R.id.get_name_tv)
    TextView mGetNameTv;
    @BindView(R.id.get_phone_tv)
    TextView mGetPhoneTv;
    @BindView(R.id.get_address_tv)
    TextView mGetAddressTv;
    @BindView(R.id.get_address_imp_rl)
    RelativeLayout mGetAddressImportRl;
    @BindView(R.id.get_address_rl)
    RelativeLayout mGetAddressRl;
    @BindView(R.id.snedd_img)
    ImageView mSnedImg;
    @BindView(R.id.send_name_tv)
    TextView mSendNameTv;
    @BindView(R.id.send_phone_tv)
    TextView mSendPhoneTv;
    @BindView(R.id.send_address_tv)
    TextView mSendAddressTv;
    @BindView(R.id.send_address_imp_rl)
    RelativeLayout mSendAddressImportRl;
    @BindView(R.id.send_address_rl)
    RelativeLayout mSendAddressRl;
    @BindView(R.id.goods_name_tv)
    TextView mGoodsNameTv;
    @BindView(R.id.photo_recording_gv)
    IGridView mPhotoRecordingGv;
    @BindView(R.id.voice_view)
    VoiceView mVoiceView;
    @BindView(R.id.get_goods_time_tv)
    TextView mGetGoodsTimeTv;
    @BindView(R.id.send_goods_time_tv)
    TextView mSendGoodsTimeTv;
    @BindView(R.id.receive_time_tv)
    TextView mReceiveTimeTv;
    @BindView(R.id.distance_tv)
    TextView mDistanceTv;
    @BindView(R.id.get_code_tv)
    TextView mGetCodeTv;
    @BindView(R.id.send_code_tv)
    TextView mSendCodeTv;
    @BindView(R.id.delivery_ll)
    LinearLayout mDeliveryLl;
    @BindView(R.id.shipping_fee_769)
    TextView shipping_fee_769;//配送费，行业769显示为服务费
    @BindView(R.id.bfee_tv)
    TextView mBfeeTv;
    @BindView(R.id.bfee_rl)
    RelativeLayout mBfeeRl;
    @BindView(R.id.distance_fee_tv)
    TextView mDistanceFeeTv;
    @BindView(R.id.distance_fee_rl)
    RelativeLayout mDistanceFeeRl;
    @BindView(R.id.weight_fee_tv)
    TextView mWeightFeeTv;
    @BindView(R.id.weight_fee_rl)
    RelativeLayout mWeightFeeRl;
    @BindView(R.id.dif_fee_tv)
    TextView mDifFeeTv;
    @BindView(R.id.dif_fee_rl)
    RelativeLayout mDifFeeRl;
    @BindView(R.id.payment_ll)
    LinearLayout mPaymentLl;
    @BindView(R.id.tip_fee_tv)
    TextView mTipFeeTv;
    @BindView(R.id.tip_fee_rl)
    RelativeLayout mTipFeeRl;
    @BindView(R.id.specially_fee_tv)
    TextView mSpeciallyFeeTv;
    @BindView(R.id.specially_fee_rl)
    RelativeLayout mSpeciallyFeeRl;
    @BindView(R.id.coupon_fee_tv)
    TextView mCouponFeeTv;
    @BindView(R.id.coupon_fee_rl)
    RelativeLayout mCouponFeeRl;
    @BindView(R.id.first_fee_tv)
    TextView mFirstFeeTv;
    @BindView(R.id.first_fee_rl)
    RelativeLayout mFirstFeeRl;
    @BindView(R.id.num_tv)
    TextView mNumTv;
    @BindView(R.id.total_money_tv)
    TextView mTotalMoneyTv;
    @BindView(R.id.actually_money_tv)
    TextView mActuallyMoneyTv;
    @BindView(R.id.order_no_tv)
    TextView mOrderNoTv;
    @BindView(R.id.add_order_time_tv)
    TextView mAddOrderTimeTv;
    @BindView(R.id.pay_way_tv)
    TextView mPayWayTv;
    @BindView(R.id.remark_tv)
    TextView mRemarkTv;
    @BindView(R.id.remark_rl)
    RelativeLayout mRemarkRl;
    @BindView(R.id.order_btn_tv1)
    TextView mOrderBtnTv1;
    @BindView(R.id.order_btn_tv2)
    TextView mOrderBtnTv2;
    @BindView(R.id.bottom_layout)
    LinearLayout mBottomLayout;
    @BindView(R.id.sender_rl)
    RelativeLayout mSenderRl;
    @BindView(R.id.sender_name_tv)
    TextView mSenderNameTv;
    /**
     * Bound as a TextView; a tap on its id in onClick starts a privacy-call request for the
     * assigned rider rather than dialing a number itself.
     */
    @BindView(R.id.sender_phone_tv)
    TextView mSenderPhoneIv;
    @BindView(R.id.sender_chat_iv)
    ImageView mSenderChatIv;

    /**
     * Read from the launch Intent in initData and reused for every request this screen sends.
     */
    private String userId;
    /**
     * Also used as the filter in onRunOrderStateEvent, so only events carrying this exact order id
     * change the screen.
     */
    private String orderId;
    // 订单状态
    private String orderStatus;
    /**
     * Set to true just before each request and set back to false at the end of dispatchNetResponse
     * for every request code; onRunOrderStateEvent reads it so a refresh event cannot start a
     * second detail request while one is pending.
     */
    private boolean isloading;
    /**
     * Set by the pull-to-refresh listener; while true, a failed or empty detail reply leaves the
     * current content on screen instead of switching to the no-data or failure page.
     */
    private boolean ispull;
    /**
     * Null until the first successful detail reply; after that it is the one copy that action
     * replies and events change before calling displayData, so every redraw is built from it.
     */
    private RunErrandsOrderBean mRunnerOrderBean;
    /**
     * Holds the ButterKnife binding so onDestroy can release the bound views.
     */
    private Unbinder unbinder;
    /**
     * Sent with the detail request; the detail handler resets it to 0 after the first successful
     * reply, so the coupon popup is shown at most once per launch.
     */
    private int payflag;//0不支付，1支付

    @Override
    public void setRootView() {
        setContentView(R.layout.runerrands_activity_new_order_details);
        unbinder = ButterKnife.bind(this);
    }

    /**
     * Opens the screen without a status. NEW_TASK lets a non-Activity Context start it, and
     * CLEAR_TOP brings back an existing instance in the task instead of stacking a new one above
     * it.
     */
    public static void launcher(Context context, String userId, String orderId) {
        Intent mIntent = new Intent(context, RunErrandsNewOrderDetailsActivity.class);
        mIntent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
        mIntent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        mIntent.putExtra("userid", userId);
        mIntent.putExtra("orderid", orderId);
        context.startActivity(mIntent);
    }

    /**
     * Same as the two-argument launcher, but also passes orderStatus; initData compares it with
     * the ToBeSend id to decide whether the first detail load may show the coupon popup.
     */
    public static void launcher(Context context, String userId, String orderId, String orderStatus) {
        Intent mIntent = new Intent(context, RunErrandsNewOrderDetailsActivity.class);
        mIntent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
        mIntent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        mIntent.putExtra("userid", userId);
        mIntent.putExtra("orderid", orderId);
        mIntent.putExtra("orderStatus", orderStatus);
        context.startActivity(mIntent);
    }

    /**
     * Reads the launch extras into fields before initWidget sends the first request, because
     * getOrderDetail passes orderStatus and payflag along with the ids.
     */
    @Override
    public void initData() {
        super.initData();
        userId = getIntent().getStringExtra("userid");
        orderId = getIntent().getStringExtra("orderid");
        orderStatus = getIntent().getStringExtra("orderStatus");
        // Gives the second bottom button the theme color once; displayStatuInfo later themes or
        // resets only the first button.
        ThemeColorUtils.setBtnBgColorNoRadio(mOrderBtnTv2);
        // The status extra is a string, so the enum id is turned into text for the comparison; a
        // missing extra is null and leaves payflag at 0. For example, launching with the text form
        // of the ToBeSend id sets payflag to 1.
        if ((RunnerOrderStatusType.ToBeSend.getId() + "").equals(orderStatus)) {
            payflag = 1;
        }
        // The fee label is fixed once here by the configured industry id and is not changed again
        // on later redraws.
        if (Constant.INDUSTRY_ID == 769) {
            shipping_fee_769.setText("服务费：");
        } else {
            shipping_fee_769.setText("配送费：");
        }
    }

    /**
     * Registers for events first, then shows the loading state and sends the detail request whose
     * reply fills the screen.
     */
    @Override
    public void initWidget() {
        super.initWidget();
        // Must be matched by the unregister in onDestroy, or the bus keeps calling this subscriber
        // after the activity is gone.
        EventBus.getDefault().register(this);
        setTitle(getString(R.string.takeaway_order_details_title));
        initScrollView();
        loading();
        // The title-bar right button always calls delOrder, even though displayData sets the
        // delete text only for finished orders.
        setmOnRightClickListener(new OnTitleBarRightClickListener() {

            @Override
            public void onClick(View v) {
                delOrder();
            }
        });

        // First detail load; the reply is handled under request code 71432 in dispatchNetResponse.
        getOrderDetail(userId, orderId);
    }

    /**
     * Allows pulling only from the top; each pull reloads the whole order instead of paging.
     */
    private void initScrollView() {
        mScrollView.setMode(PullToRefreshBase.Mode.PULL_FROM_START);
        mScrollView.setOnRefreshListener(new PullToRefreshBase.OnRefreshListener<ScrollView>() {

            @Override
            public void onRefresh(PullToRefreshBase<ScrollView> refreshView) {
                // Marks the reload as a pull, so a failed reply does not replace the visible order
                // with an error page.
                ispull = true;
                getOrderDetail(userId, orderId);
            }
        });
    }

    // 获取订单详情
    private void getOrderDetail(String userId, String orderId) {
        // The flag is raised before the call so an OrderTypeEvent refresh arriving before the
        // reply is ignored; the helper gets both orderStatus and payflag from the fields, not from
        // arguments.
        isloading = true;
        RunErrandsHelper.getRunnerOrderDetail(this, userId, orderId, orderStatus, payflag);
    }

    /**
     * Redraws every section from the given bean; callers change the bean first and then call this,
     * so any field a section reads must be set before the call.
     */
    private void displayData(RunErrandsOrderBean mRunnerOrderBean) {
        displayStatuInfo(mRunnerOrderBean);
        displayGoodsInfo(mRunnerOrderBean);
        displayAddressInfo(mRunnerOrderBean);
        displayPaymentInfo(mRunnerOrderBean);
        displayDeliveryInfo(mRunnerOrderBean);
        displayOrderInfo(mRunnerOrderBean);
        // Puts the delete text on the title bar for finished orders; delOrder is already wired to
        // that button in initWidget.
        if (mRunnerOrderBean.getOrderStatus() == 6) {// 已完成
            setRightTxt("删除");
        }
    }

    /**
     * Rider details are drawn first; then the order type picks which delivery rows to show. Any
     * type other than 1, 2 or 3 leaves the delivery rows as they were.
     */
    private void displayDeliveryInfo(RunErrandsOrderBean mRunnerOrderBean) {
        // 骑手信息
        displaySenderInfo(mRunnerOrderBean);
        // Each branch sets visibility on every row it controls, because the same views are reused
        // when the bean changes and a row hidden on one redraw must be shown again on the next.
        switch (mRunnerOrderBean.getOrderType()) {
            case 1:// 帮送
                helpSendDeliveryInfo(mRunnerOrderBean);
                break;
            case 2:// 帮买
                helpBuyDeliveryInfo(mRunnerOrderBean);
                break;
            case 3:// 帮办
                helpSendVipDeliveryInfo(mRunnerOrderBean);
                break;
            default:
                break;
        }
    }

    /**
     * For send orders the whole block is shown, then each row is hidden when its value is blank,
     * so the block shows only the fields the server filled.
     */
    private void helpSendDeliveryInfo(RunErrandsOrderBean mRunnerOrderBean) {
        mReceiveTimeTv.setVisibility(View.GONE);
        mDeliveryLl.setVisibility(View.VISIBLE);
        mDistanceTv.setVisibility(View.VISIBLE);
        mGetCodeTv.setVisibility(View.VISIBLE);
        mSendCodeTv.setVisibility(View.VISIBLE);
        // 取件时间
        if (StringUtils.isNullWithTrim(mRunnerOrderBean.getBookTime())) {
            mGetGoodsTimeTv.setVisibility(View.GONE);
        } else {
            mGetGoodsTimeTv.setVisibility(View.VISIBLE);
            mGetGoodsTimeTv.setText(getString(R.string.runerrands_order_get_goods_time,
                    mRunnerOrderBean.getBookTime()));
        }
        // 送件时间
        if (StringUtils.isNullWithTrim(mRunnerOrderBean.getNeedTime())) {
            mSendGoodsTimeTv.setVisibility(View.GONE);
        } else {
            mSendGoodsTimeTv.setVisibility(View.VISIBLE);
            mSendGoodsTimeTv.setText(getString(R.string.runerrands_order_send_goods_time, mRunnerOrderBean.getNeedTime()));
        }
        // 配送距离
        if (StringUtils.isNullWithTrim(String.valueOf(mRunnerOrderBean.getBdist()))) {
            mDistanceTv.setVisibility(View.GONE);
        } else {
            mDistanceTv.setVisibility(View.VISIBLE);
            // RunErrandsUtil.getDelivery builds the distance text from both the scope and the raw
            // distance.
            String distance = RunErrandsUtil.getDelivery(mRunnerOrderBean.getBscope(), mRunnerOrderBean.getBdist());
            mDistanceTv.setText(getString(R.string.runerrands_order_delivery_distance, distance));
        }
        // 取件码
        if (StringUtils.isNullWithTrim(mRunnerOrderBean.getPickupCode())) {
            mGetCodeTv.setVisibility(View.GONE);
        } else {
            mGetCodeTv.setVisibility(View.VISIBLE);
            mGetCodeTv.setText(getString(R.string.runerrands_order_get_goods_code, mRunnerOrderBean.getPickupCode()));
        }
        // 送件码
        if (StringUtils.isNullWithTrim(mRunnerOrderBean.getAcceptCode())) {
            mSendCodeTv.setVisibility(View.GONE);
        } else {
            mSendCodeTv.setVisibility(View.VISIBLE);
            mSendCodeTv.setText(getString(R.string.runerrands_order_send_goods_code, mRunnerOrderBean.getAcceptCode()));
        }
    }

    /**
     * Buy orders never have a pickup time, receive time or pickup code, so those are always
     * hidden; only the send time, send code and distance depend on the data.
     */
    private void helpBuyDeliveryInfo(RunErrandsOrderBean mRunnerOrderBean) {
        mDeliveryLl.setVisibility(View.VISIBLE);
        mGetGoodsTimeTv.setVisibility(View.GONE);
        mReceiveTimeTv.setVisibility(View.GONE);
        mGetCodeTv.setVisibility(View.GONE);
        // 送件时间
        if (StringUtils.isNullWithTrim(mRunnerOrderBean.getNeedTime())) {
            mSendGoodsTimeTv.setVisibility(View.GONE);
        } else {
            mSendGoodsTimeTv.setVisibility(View.VISIBLE);
            mSendGoodsTimeTv.setText(getString(R.string.runerrands_order_send_goods_time,
                    mRunnerOrderBean.getNeedTime()));
        }
        // 送件码
        if (StringUtils.isNullWithTrim(mRunnerOrderBean.getAcceptCode())) {
            mSendCodeTv.setVisibility(View.GONE);
        } else {
            mSendCodeTv.setVisibility(View.VISIBLE);
            mSendCodeTv.setText(getString(R.string.runerrands_order_send_goods_code,
                    mRunnerOrderBean.getAcceptCode()));
        }
        // When buyNear is 1 there is no fixed buying address, so no distance is shown.
        if (mRunnerOrderBean.getBuyNear() == 1) {// 是否就近购买
            mDistanceTv.setVisibility(View.GONE);
        } else {
            mDistanceTv.setVisibility(View.VISIBLE);
            String distance = RunErrandsUtil.getDelivery(mRunnerOrderBean.getBscope(), mRunnerOrderBean.getBdist());
            mDistanceTv.setText(getString(R.string.runerrands_order_delivery_distance, distance));
        }
    }

    /**
     * Starts by hiding everything, including the whole delivery block, then turns rows back on
     * only for platform delivery or once a rider with a send code exists.
     */
    private void helpSendVipDeliveryInfo(RunErrandsOrderBean mRunnerOrderBean) {
        mGetGoodsTimeTv.setVisibility(View.GONE);// 取件时间
        mReceiveTimeTv.setVisibility(View.GONE);// 收件时间，帮办没有该时间
        mSendGoodsTimeTv.setVisibility(View.GONE);// 送件时间
        mDistanceTv.setVisibility(View.GONE);// 配送距离
        mGetCodeTv.setVisibility(View.GONE);// 取件码
        mDeliveryLl.setVisibility(View.GONE);// 配送信息
        // 接单前+配送费；如是平台配送，接单后，配送费+距离；
        if (mRunnerOrderBean.getVipFeeType() == 1) {// 平台配送
            mDeliveryLl.setVisibility(View.VISIBLE);
            mDistanceTv.setVisibility(View.VISIBLE);
            if (mRunnerOrderBean.getBdist() == 0) {
                mDistanceTv.setText(getString(R.string.runerrands_order_delivery_distance, "暂未知"));
            } else {
                String distance = RunErrandsUtil.getDelivery(mRunnerOrderBean.getBscope(),
                        mRunnerOrderBean.getBdist());
                mDistanceTv.setText(getString(R.string.runerrands_order_delivery_distance, distance));
            }
        }
        // The send code is shown only when a rider is assigned (sender status at least 1, sender
        // present with a non-blank id) and the code itself is not blank; in that case the delivery
        // block is also made visible.
        if (mRunnerOrderBean.getSenderStatus() >= 1 && mRunnerOrderBean.getSender() != null
                && !StringUtils.isNullWithTrim(mRunnerOrderBean.getSender().getId())) {
            if (StringUtils.isNullWithTrim(mRunnerOrderBean.getAcceptCode())) {
                mSendCodeTv.setVisibility(View.GONE);
            } else {
                mDeliveryLl.setVisibility(View.VISIBLE);
                mSendCodeTv.setVisibility(View.VISIBLE);
                mSendCodeTv.setText(getString(R.string.runerrands_order_send_goods_code,
                        mRunnerOrderBean.getAcceptCode()));
            }
        } else {
            mSendCodeTv.setVisibility(View.GONE);
        }
    }

    /**
     * Chooses the status title, description, icon and the labels of the two bottom buttons;
     * onClickBottom later matches those labels to actions, so any label set here must equal a
     * string it compares against.
     */
    private void displayStatuInfo(RunErrandsOrderBean mRunnerOrderBean) {
        // Resets the first button to white with normal text on each redraw, because several
        // branches below repaint it with the theme color and that color would otherwise remain
        // after the status changes.
        mOrderBtnTv1.setBackgroundColor(getResources().getColor(R.color.white));
        mOrderBtnTv1.setTextColor(getResources().getColor(R.color.base_txt_one_color));
        // 来源为4或5且已有售后状态的订单
        if ((mRunnerOrderBean.getOrderFrom() == 4 || mRunnerOrderBean.getOrderFrom() == 5)
                && mRunnerOrderBean.getTorderStatus() != 0) {
            if (mRunnerOrderBean.getTorderStatus() == 1) {
                mOrderStateTv.setText(getString(R.string.runerrands_order_appeal));
                mOrderBtnTv1.setText(getString(R.string.runerrands_order_appeal));
            } else if (mRunnerOrderBean.getTorderStatus() == 2) {
                mOrderStateTv.setText(getString(R.string.runerrands_order_refunded));
                mOrderBtnTv1.setText(getString(R.string.runerrands_order_refunded));
            } else if (mRunnerOrderBean.getTorderStatus() == 3) {
                mOrderBtnTv1.setText(getString(R.string.runerrands_order_rejected));
                mOrderStateTv.setText(getString(R.string.runerrands_order_rejected));
            }
            mOrderStateDescribeTv.setText("感谢使用" + getString(R.string.app_name));
            // In the after-sales case the first button is the only action and is drawn in the
            // theme color; clicks on it go to onEleClick through the order-source check in
            // onClick.
            ThemeColorUtils.setBtnBgColorNoRadio(mOrderBtnTv1);
            mOrderBtnTv1.setTextColor(getResources().getColor(R.color.white));
            mOrderBtnTv1.setVisibility(View.VISIBLE);
            mOrderBtnTv2.setVisibility(View.GONE);
            mOrderStateImg.setImageDrawable(getResources().getDrawable(R.drawable.runerrands_order_state_cancel));
            // Returns early so none of the ordinary status branches below can overwrite the
            // after-sales title or buttons.
            return;
        }
        // The checks run in a fixed order: cancelled, refunding, weight-difference payment and
        // cancelling come before any sender-status check, so these order states win even when a
        // rider is assigned.
        if (mRunnerOrderBean.getOrderStatus() == 8) {// 已取消
            mOrderStateTv.setText("已取消");
            mOrderStateDescribeTv.setText("感谢使用" + getString(R.string.app_name));
            mOrderStateImg.setImageDrawable(getResources().getDrawable(R.drawable.runerrands_order_state_cancel));
            mOrderBtnTv1.setText(mContext.getString(R.string.runerrands_order_del));
            mOrderBtnTv1.setVisibility(View.VISIBLE);
            // Cancelled buy orders get an order-again button next to delete; for other types
            // delete is the only button and takes the theme color.
            if (mRunnerOrderBean.getOrderType() == 2) {// 帮买多一个再来一单
                mOrderBtnTv2.setText(mContext.getString(R.string.runerrands_order_single_again));
                mOrderBtnTv2.setVisibility(View.VISIBLE);
            } else {
                mOrderBtnTv2.setVisibility(View.GONE);
                ThemeColorUtils.setBtnBgColorNoRadio(mOrderBtnTv1);
                mOrderBtnTv1.setTextColor(getResources().getColor(R.color.white));
            }
        } else if (mRunnerOrderBean.getOrderStatus() == 10 || mRunnerOrderBean.getOrderStatus() == 11) {// 退款中
            mOrderStateTv.setText("退款中");
            mOrderStateDescribeTv.setText("系统正在退款中，请注意查收");
            mOrderStateImg.setImageDrawable(getResources().getDrawable(R.drawable.runerrands_order_state_refund));
            mOrderBtnTv1.setVisibility(View.GONE);// 无操作
            mOrderBtnTv2.setVisibility(View.GONE);
        } else if (mRunnerOrderBean.getOrderStatus() == 9) {// 待支付重量差价
            mOrderStateTv.setText("待支付");
            mOrderStateDescribeTv.setText("成功支付重量差价后，跑腿小哥才能取件哦");
            mOrderStateImg.setImageDrawable(getResources().getDrawable(R.drawable.runerrands_order_state_payment));
            mOrderBtnTv1.setVisibility(View.GONE);
            mOrderBtnTv2.setText(mContext.getString(R.string.runerrands_order_pay_spread));
            mOrderBtnTv2.setVisibility(View.VISIBLE);
        } else if (mRunnerOrderBean.getOrderStatus() == 7) {// 取消中
            mOrderStateTv.setText("取消中");
            mOrderStateDescribeTv.setText("感谢使用" + getString(R.string.app_name));
            mOrderStateImg.setImageDrawable(getResources().getDrawable(R.drawable.runerrands_order_state_cancel));
            mOrderBtnTv1.setVisibility(View.GONE);
            mOrderBtnTv2.setText(mContext.getString(R.string.runerrands_order_check_schedule));
            mOrderBtnTv2.setVisibility(View.VISIBLE);
        } else if (mRunnerOrderBean.getSenderStatus() == 0 && mRunnerOrderBean.getOrderStatus() == 1) {// 待支付
            mOrderStateTv.setText("待支付");
            mOrderStateImg.setImageDrawable(getResources().getDrawable(R.drawable.runerrands_order_state_payment));
            mOrderStateDescribeTv.setText("若超过15分钟未支付，订单将自动取消");
            mOrderBtnTv1.setText(mContext.getString(R.string.runerrands_cancel_order_label));
            mOrderBtnTv1.setVisibility(View.VISIBLE);
            mOrderBtnTv2.setText(mContext.getString(R.string.runerrands_order_once_go_pay));
            mOrderBtnTv2.setVisibility(View.VISIBLE);
        } else if (mRunnerOrderBean.getSenderStatus() == 0// 待接单
                && (mRunnerOrderBean.getOrderStatus() == 2
                        || mRunnerOrderBean.getOrderStatus() == 3)) {
            mOrderStateTv.setText("待接单");
            mOrderStateDescribeTv.setText("系统正在安排配送员接单");
            mOrderStateImg.setImageDrawable(getResources().getDrawable(R.drawable.runerrands_order_state_receiving));
            mOrderBtnTv1.setText(mContext.getString(R.string.runerrands_cancel_order_label));
            mOrderBtnTv1.setVisibility(View.VISIBLE);
            // Type 3 orders waiting for a rider offer only cancel, so the first button takes the
            // theme color; other types also get the add-tip button.
            if (mRunnerOrderBean.getOrderType() == 3) {// 帮办去掉追加小费
                mOrderBtnTv2.setVisibility(View.GONE);
                ThemeColorUtils.setBtnBgColorNoRadio(mOrderBtnTv1);
                mOrderBtnTv1.setTextColor(getResources().getColor(R.color.white));
            } else {
                mOrderBtnTv2.setText(mContext.getString(R.string.runerrands_order_add_tip));
                mOrderBtnTv2.setVisibility(View.VISIBLE);
            }
        } else if (mRunnerOrderBean.getSenderStatus() == 1) {// 待取件
            mOrderStateTv.setText("待取件");
            mOrderStateDescribeTv.setText("跑腿小哥正在配送中");
            mOrderStateImg.setImageDrawable(getResources().getDrawable(R.drawable.runerrands_order_state_take));
            mOrderBtnTv1.setVisibility(View.GONE);
            mOrderBtnTv2.setText(mContext.getString(R.string.runerrands_order_check_schedule));
            mOrderBtnTv2.setVisibility(View.VISIBLE);
        } else if (mRunnerOrderBean.getSenderStatus() == 2// 待送达
                && (mRunnerOrderBean.getOrderStatus() == 2
                        || mRunnerOrderBean.getOrderStatus() == 3 || mRunnerOrderBean.getOrderStatus() == 5)) {
            mOrderStateTv.setText("待送达");
            mOrderStateDescribeTv.setText("跑腿小哥正在配送中");
            mOrderStateImg.setImageDrawable(getResources().getDrawable(R.drawable.runerrands_order_state_wait_delivery));
            mOrderBtnTv1.setVisibility(View.GONE);
            mOrderBtnTv2.setText(mContext.getString(R.string.runerrands_order_check_schedule));
            mOrderBtnTv2.setVisibility(View.VISIBLE);
        } else if (mRunnerOrderBean.getSenderStatus() == 3
                && mRunnerOrderBean.getOrderStatus() != 6) {// 配送成功,待收货
            // Reached when the rider reports delivery but the order is not yet finished (status 6
            // is excluded), so the user can still check the route or confirm receipt.
            mOrderStateTv.setText("已送达");
            mOrderStateDescribeTv.setText("请及时确认收货");
            mOrderStateImg.setImageDrawable(getResources().getDrawable(R.drawable.runerrands_order_state_delivery));
            mOrderBtnTv1.setText(mContext.getString(R.string.runerrands_order_check_schedule));
            mOrderBtnTv1.setVisibility(View.VISIBLE);
            mOrderBtnTv2.setText(mContext.getString(R.string.runerrands_order_confirm_receipt));
            mOrderBtnTv2.setVisibility(View.VISIBLE);
        } else if (mRunnerOrderBean.getOrderStatus() == 6) { // 已完成
            // Finished orders also come here when the sender status is 3, because the branch above
            // excludes status 6.
            mOrderStateTv.setText("已完成");
            mOrderStateDescribeTv.setText("感谢使用" + getString(R.string.app_name));
            mOrderStateImg.setImageDrawable(getResources().getDrawable(R.drawable.runerrands_order_state_finish));
            // For orders from source 4 or 5 the first button shows the after-sales state text, and
            // the review and order-again buttons are not offered.
            if (mRunnerOrderBean.getOrderFrom() == 4 || mRunnerOrderBean.getOrderFrom() == 5) {
                if (mRunnerOrderBean.getTorderStatus() == 0) {
                    if (mRunnerOrderBean.getToverTime() > System.currentTimeMillis() / 1000) {
                        mOrderBtnTv1.setText(getString(R.string.runerrands_order_question));
                    } else {
                        mOrderBtnTv1.setText(getString(R.string.runerrands_order_question));
                    }
                } else if (mRunnerOrderBean.getTorderStatus() == 1) {
                    mOrderBtnTv1.setText(getString(R.string.runerrands_order_appeal));
                } else if (mRunnerOrderBean.getTorderStatus() == 2) {
                    mOrderBtnTv1.setText(getString(R.string.runerrands_order_refunded));
                } else if (mRunnerOrderBean.getTorderStatus() == 3) {
                    mOrderBtnTv1.setText(getString(R.string.runerrands_order_rejected));
                }
                // Themed and shown whatever the after-sales status, then the method returns so the
                // review logic below does not run for these sources.
                ThemeColorUtils.setBtnBgColorNoRadio(mOrderBtnTv1);
                mOrderBtnTv1.setTextColor(getResources().getColor(R.color.white));
                mOrderBtnTv1.setVisibility(View.VISIBLE);
                mOrderBtnTv2.setVisibility(View.GONE);
                return;
            }
            // isCmt 0 means no review yet, so the review button is offered; onRunOrderStateEvent
            // sets it to 1 on event 4115 and this button disappears on redraw.
            if (mRunnerOrderBean.getIsCmt() == 0) {
                mOrderBtnTv1.setText(mContext.getString(R.string.runerrands_order_appraisal));
                mOrderBtnTv1.setVisibility(View.VISIBLE);
            } else {
                mOrderBtnTv1.setVisibility(View.GONE);
            }
            // Only buy orders keep an order-again button after completion; otherwise the review
            // button, if shown, stands alone in the theme color.
            if (mRunnerOrderBean.getOrderType() == 2) {// 帮买多一个再来一单
                mOrderBtnTv2.setText(mContext.getString(R.string.runerrands_order_single_again));
                mOrderBtnTv2.setVisibility(View.VISIBLE);
            } else {
                mOrderBtnTv2.setVisibility(View.GONE);
                ThemeColorUtils.setBtnBgColorNoRadio(mOrderBtnTv1);
                mOrderBtnTv1.setTextColor(getResources().getColor(R.color.white));
            }
        }
    }

    /**
     * A voice note takes priority over the text name; pictures are handled separately and can
     * appear alongside either.
     */
    private void displayGoodsInfo(RunErrandsOrderBean mRunnerOrderBean) {
        // 物品
        if (!StringUtils.isNullWithTrim(mRunnerOrderBean.getVoicePath())) {// 有声音
            mGoodsNameTv.setVisibility(View.GONE);
            mVoiceView.setVisibility(View.VISIBLE);
            // The clip length is worked out from the voice URL by
            // RunErrandsUtil.pareseMediaLenWithUrl and passed in with the path.
            mVoiceView.loadData(mRunnerOrderBean.getVoicePath(), null,
                    RunErrandsUtil.pareseMediaLenWithUrl(mRunnerOrderBean.getVoicePath()), false);
        } else {
            // A blank name, or any type 3 order, hides both the name and the voice view.
            if (StringUtils.isNullWithTrim(mRunnerOrderBean.getOrderName()) || mRunnerOrderBean.getOrderType() == 3) {
                mVoiceView.setVisibility(View.GONE);
                mGoodsNameTv.setVisibility(View.GONE);
            } else {
                mVoiceView.setVisibility(View.GONE);
                mGoodsNameTv.setVisibility(View.VISIBLE);
                // Send orders show the weight after a tab, formatted by RunErrandsUtil.getWeight
                // from runWeight.
                if (mRunnerOrderBean.getOrderType() == 1) {// 帮送显示重量
                    mGoodsNameTv.setText(mRunnerOrderBean.getOrderName() + "\t"
                            + RunErrandsUtil.getWeight(mRunnerOrderBean.getRunWeight()));
                } else {
                    mGoodsNameTv.setText(mRunnerOrderBean.getOrderName());
                }
            }
        }
        // 图片
        if (mRunnerOrderBean.getOrderPicture() == null || mRunnerOrderBean.getOrderPicture().isEmpty()) {
            mPhotoRecordingGv.setVisibility(View.GONE);
        } else {
            mPhotoRecordingGv.setVisibility(View.VISIBLE);
            // The grid loads thumbnails by adding ".thumb.jpg" to each picture URL, while
            // setTrueImages below gives the adapter the original URLs.
            List<String> urlList = new ArrayList<String>();
            for (int i = 0; i < mRunnerOrderBean.getOrderPicture().size(); i++) {
                urlList.add(mRunnerOrderBean.getOrderPicture().get(i) + ".thumb.jpg");
            }
            // Five cells share the screen width left after a 62dp margin; for example, with a
            // width of 1080 and the margin coming to 186, each cell is (1080 - 186) / 5 = 178.8,
            // cut to 178.
            int ivW = (int) ((DensityUtils.getScreenW(this) - Util.dip2px(this, 62.0F)) / 5.0F);
            BitmapParam param = new BitmapParam(ivW, ivW);
            ForumImgGridViewAdapter adapter = new ForumImgGridViewAdapter(this, urlList, true, param);
            adapter.setTrueImages(mRunnerOrderBean.getOrderPicture());
            mPhotoRecordingGv.setAdapter(adapter);
        }
    }

    /**
     * Only the pickup icon differs by type (a buy icon for type 2); the end icon is the same for
     * the three known types, and an unknown type leaves both icons unchanged.
     */
    private void displayAddressInfo(RunErrandsOrderBean mRunnerOrderBean) {
        switch (mRunnerOrderBean.getOrderType()) {
            case 1:// 帮送
                mGetImg.setImageDrawable(mContext.getResources().getDrawable(R.drawable.runerrands_order_start));
                mSnedImg.setImageDrawable(mContext.getResources().getDrawable(R.drawable.runerrands_order_end));
                break;
            case 2:// 帮买
                mGetImg.setImageDrawable(mContext.getResources().getDrawable(R.drawable.runerrands_order_buy));
                mSnedImg.setImageDrawable(mContext.getResources().getDrawable(R.drawable.runerrands_order_end));
                break;
            case 3:// 帮办
                mGetImg.setImageDrawable(mContext.getResources().getDrawable(R.drawable.runerrands_order_start));
                mSnedImg.setImageDrawable(mContext.getResources().getDrawable(R.drawable.runerrands_order_end));
                break;
            default:
                break;
        }
        // Each contact name and phone is hidden when blank; the two addresses are always set, even
        // when empty.
        if (StringUtils.isNullWithTrim(mRunnerOrderBean.getFmobile())) {
            mGetPhoneTv.setVisibility(View.GONE);
        } else {
            mGetPhoneTv.setVisibility(View.VISIBLE);
            mGetPhoneTv.setText(mRunnerOrderBean.getFmobile());
        }
        if (StringUtils.isNullWithTrim(mRunnerOrderBean.getFcontact())) {
            mGetNameTv.setVisibility(View.GONE);
        } else {
            mGetNameTv.setVisibility(View.VISIBLE);
            mGetNameTv.setText(mRunnerOrderBean.getFcontact());
        }
        if (StringUtils.isNullWithTrim(mRunnerOrderBean.getTmobile())) {
            mSendPhoneTv.setVisibility(View.GONE);
        } else {
            mSendPhoneTv.setVisibility(View.VISIBLE);
            mSendPhoneTv.setText(mRunnerOrderBean.getTmobile());
        }
        if (StringUtils.isNullWithTrim(mRunnerOrderBean.getTcontact())) {
            mSendNameTv.setVisibility(View.GONE);
        } else {
            mSendNameTv.setVisibility(View.VISIBLE);
            mSendNameTv.setText(mRunnerOrderBean.getTcontact());
        }
        mGetAddressTv.setText(mRunnerOrderBean.getFaddress());
        mSendAddressTv.setText(mRunnerOrderBean.getTaddress());
    }

    /**
     * Builds the fee rows and total. The count label is hidden first so it appears only in the
     * type 3 case that multiplies by order count.
     */
    private void displayPaymentInfo(RunErrandsOrderBean mRunnerOrderBean) {
        mNumTv.setVisibility(View.GONE);
        // Type 3 orders show the payment block only when baseFee is above zero; otherwise the
        // block is hidden, while the tip, special fee and discount rows below are still updated.
        if (mRunnerOrderBean.getOrderType() == 3) {
            if (mRunnerOrderBean.getBaseFee() > 0.00) {
                if (mRunnerOrderBean.getVipFeeType() == 1) {// 仅接单后配送费才有
                    mTotalMoneyTv.setText(getString(R.string.runerrands_order_total_pay,
                            curflagLabe(mRunnerOrderBean.getTotalFee())));
                } else {
                    // Before a rider accepts, the total is the unit fee times the order count; for
                    // example, totalFee 5 with ordercnt 3 shows x3 and a total of 15.
                    if (mRunnerOrderBean.getSenderStatus() == 0) {
                        mNumTv.setText("x" + mRunnerOrderBean.getOrdercnt());
                        mNumTv.setVisibility(View.VISIBLE);
                        double totlaCost = MathExtendUtil.multiply(mRunnerOrderBean.getTotalFee(),
                                mRunnerOrderBean.getOrdercnt());
                        mTotalMoneyTv
                                .setText(getString(R.string.runerrands_order_total_pay, curflagLabe(totlaCost)));
                    } else {// 接单后
                        mTotalMoneyTv.setText(getString(R.string.runerrands_order_total_pay,
                                curflagLabe(mRunnerOrderBean.getTotalFee())));
                    }

                }
                // For type 3 the delivery-fee row shows totalFee itself, not a sum of parts.
                mBfeeTv.setText(curflagLabe(mRunnerOrderBean.getTotalFee()));
                mPaymentLl.setVisibility(View.VISIBLE);
            } else {
                mPaymentLl.setVisibility(View.GONE);
            }
        } else {// 帮送、帮买
            // For send and buy orders the delivery-fee row is baseFee + wFee + dFee through
            // MathExtendUtil; for example, 8 + 2 + 3 shows 13, while the total line still shows
            // totalFee.
            double total1 = MathExtendUtil.add(mRunnerOrderBean.getBaseFee(), mRunnerOrderBean.getwFee());
            double total2 = MathExtendUtil.add(total1, mRunnerOrderBean.getdFee());
            mBfeeTv.setText(curflagLabe(total2));
            mTotalMoneyTv.setText(getString(R.string.runerrands_order_total_pay,
                    curflagLabe(mRunnerOrderBean.getTotalFee())));
        }
        // 小费
        if (mRunnerOrderBean.getTipFee() <= 0.00) {
            mTipFeeRl.setVisibility(View.GONE);
        } else {
            mTipFeeRl.setVisibility(View.VISIBLE);
            mTipFeeTv.setText(curflagLabe(mRunnerOrderBean.getTipFee()));
        }
        // 特殊费用
        if (mRunnerOrderBean.getsFee() <= 0.00) {
            mSpeciallyFeeRl.setVisibility(View.GONE);
        } else {
            mSpeciallyFeeRl.setVisibility(View.VISIBLE);
            mSpeciallyFeeTv.setText(curflagLabe(mRunnerOrderBean.getsFee()));
        }
        // 优惠券
        mFirstFeeRl.setVisibility(View.GONE);
        mCouponFeeRl.setVisibility(View.GONE);
        // Both discount rows are hidden first and then shown one by one, so only the discounts
        // present in this bean appear.
        if (mRunnerOrderBean.getCouponFee() > 0.00 || mRunnerOrderBean.getFirstFee() > 0) {
            mActuallyMoneyTv.setVisibility(View.VISIBLE);
            double actualPay = mRunnerOrderBean.getTotalFee();
            if (mRunnerOrderBean.getCouponFee() > 0) {
                mCouponFeeRl.setVisibility(View.VISIBLE);
                mCouponFeeTv.setText("-" + curflagLabe(mRunnerOrderBean.getCouponFee()));
                actualPay = MathExtendUtil.subtract(actualPay, mRunnerOrderBean.getCouponFee());
            }
            if (mRunnerOrderBean.getFirstFee() > 0) {
                mFirstFeeRl.setVisibility(View.VISIBLE);
                mFirstFeeTv.setText("-" + curflagLabe(mRunnerOrderBean.getFirstFee()));
                actualPay = MathExtendUtil.subtract(actualPay, mRunnerOrderBean.getFirstFee());
            }
            // The amount after discounts is clamped at zero; for example, total 4 with coupon 3
            // and first-order discount 2 gives -1, shown as 0.
            if (actualPay < 0) {
                actualPay = 0;
            }
            mActuallyMoneyTv.setText(getString(R.string.runerrands_order_actual_pay, curflagLabe(actualPay)));
        } else {
            mFirstFeeRl.setVisibility(View.GONE);
            mCouponFeeRl.setVisibility(View.GONE);
            mActuallyMoneyTv.setVisibility(View.GONE);
        }

    }

    /**
     * Fills order number, creation time, payment way and remark.
     */
    private void displayOrderInfo(RunErrandsOrderBean mRunnerOrderBean) {
        mOrderNoTv.setText(getString(R.string.runerrands_order_number, mRunnerOrderBean.getOrderNo()));
        mAddOrderTimeTv.setText(getString(R.string.runerrands_order_add_time, mRunnerOrderBean.getAddTime()));
        // The payment way is hidden for type 3 orders and for orders still waiting for payment
        // before any rider, since there is no payment to report yet.
        if (mRunnerOrderBean.getOrderType() == 3
                || (mRunnerOrderBean.getOrderStatus() == 1 && mRunnerOrderBean.getSenderStatus() == 0)) {
            mPayWayTv.setVisibility(View.GONE);
        } else {
            // An order paid entirely from balance shows the balance label; this compares the two
            // doubles exactly.
            if (mRunnerOrderBean.getTotalFee() == mRunnerOrderBean.getBalance()) {// 全部用余额支付
                mPayWayTv.setText(getString(R.string.runerrands_order_payment_way, "账户余额"));
                mPayWayTv.setVisibility(View.VISIBLE);
            } else if (mRunnerOrderBean.getActualFee() <= 0.00 || // 实付金额为0
                    StringUtils.isNullWithTrim(mRunnerOrderBean.getPayWay())// 或订单无支付方式
                    || mRunnerOrderBean.getPayWay().equals(NO_PAYWAY)) {
                mPayWayTv.setText(getString(R.string.runerrands_order_payment_way, "账户余额"));
                mPayWayTv.setVisibility(View.VISIBLE);
            } else { // 实付金额大于0，且有支付方式的情况下
                // Only the three known payment-way codes get a label; any other code hides the
                // row.
                if (mRunnerOrderBean.getPayWay().equals("weixin")) {
                    mPayWayTv.setVisibility(View.VISIBLE);
                    mPayWayTv.setText(getString(R.string.runerrands_order_payment_way, "微信支付"));
                } else if (mRunnerOrderBean.getPayWay().equals("alipay")) {
                    mPayWayTv.setVisibility(View.VISIBLE);
                    mPayWayTv.setText(getString(R.string.runerrands_order_payment_way, "支付宝"));
                } else if (mRunnerOrderBean.getPayWay().equals("stripe")) {
                    mPayWayTv.setVisibility(View.VISIBLE);
                    mPayWayTv.setText(getString(R.string.runerrands_order_payment_way, "stripe支付"));
                } else {
                    mPayWayTv.setVisibility(View.GONE);
                }
            }
        }
        if (StringUtils.isNullWithTrim(mRunnerOrderBean.getRemarks())) {
            mRemarkRl.setVisibility(View.GONE);
        } else {
            mRemarkRl.setVisibility(View.VISIBLE);
            mRemarkTv.setText(mRunnerOrderBean.getRemarks());
        }
    }

    /**
     * The rider panel appears once the sender status is at least 1 and a sender object exists; the
     * chat icon needs a non-blank hxuname because onClick uses it as the chat user id.
     */
    private void displaySenderInfo(RunErrandsOrderBean mRunnerOrderBean) {
        if (mRunnerOrderBean.getSenderStatus() >= 1 && mRunnerOrderBean.getSender() != null) {
            mSenderRl.setVisibility(View.VISIBLE);
            mSenderNameTv.setText(mRunnerOrderBean.getSender().getNickName());
            if (!StringUtils.isNullWithTrim(mRunnerOrderBean.getSender().getHxuname())) {
                mSenderChatIv.setVisibility(View.VISIBLE);
            } else {
                mSenderChatIv.setVisibility(View.GONE);
            }
        } else {
            mSenderRl.setVisibility(View.GONE);
        }
    }

    /**
     * Formats money as the current currency symbol, a space, then the amount as processed by
     * MathExtendUtil.isHashDeimalPoint.
     */
    private String curflagLabe(double price) {
        return MoneysymbolUtils.getCurMoneysybolLabel() + " " + MathExtendUtil.isHashDeimalPoint(price + "");
    }

    /**
     * Routes taps by view id; most branches return early while the order has not loaded yet.
     */
    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.order_state_rl:// 订单状态
                if (mRunnerOrderBean == null) {
                    return;
                }
                RunErrandsOrderStateActivity.launcher(mContext, mRunnerOrderBean.getOrderId());
                break;
            case R.id.order_btn_tv1:
            case R.id.order_btn_tv2:
                if (mRunnerOrderBean == null) {
                    return;
                }
                // Orders from source 4 or 5 go to onEleClick when finished, or when not finished
                // but already in an after-sales state; everything else uses the label-driven
                // onClickBottom.
                if (mRunnerOrderBean.getOrderFrom() == 4 || mRunnerOrderBean.getOrderFrom() == 5) {
                    if (mRunnerOrderBean.getOrderStatus() != 6) {
                        if (mRunnerOrderBean.getTorderStatus() != 0) {
                            onEleClick(v);
                            break;
                        }
                    } else {
                        onEleClick(v);
                        break;
                    }
                }
                onClickBottom(v);
                break;
            case R.id.sender_phone_tv:// 联系骑手
                if (mRunnerOrderBean == null) {
                    return;
                }
                // The progress dialog is closed in dispatchNetResponse under request code 17,
                // which shows the privacy-call dialog on success.
                showProgressDialog();
                CommonRequestHelper.privacyCall(this, userId, mRunnerOrderBean.getSender().getId());
                break;
            case R.id.sender_chat_iv://和骑手聊天
                // Chat needs the rider's hxuname; without it the tap does nothing.
                TakeawaySenderEntity sender = mRunnerOrderBean.getSender();
                if (null == sender || StringUtils.isNullWithTrim(sender.getHxuname())) {
                    return ;
                }
                ChatUser user = new ChatUser();
                    user.setHead(sender.getPic());
                    user.setUserid(sender.getHxuname());
                    user.setNickname(sender.getNickName());
                    user.setUsername(sender.getId());
                    user.setSex(3);
                // The rider is saved to the local chat user table before the chat screen opens,
                // using hxuname as the user id and the rider id as the user name.
                ChatUserDB.getInstance(mContext).saveOrUpdate(user);
                ChatActivity.launcher(mContext, user);
                break;
            default:
                break;
        }
    }

    /**
     * After-sales actions for orders from source 4 or 5. With no after-sales state yet, an appeal
     * can be filed only while toverTime (in seconds) is still in the future; otherwise an expired
     * notice is shown.
     */
    private void onEleClick(View v) {
        if (mRunnerOrderBean.getTorderStatus() == 0) {
            if (mRunnerOrderBean.getToverTime() > System.currentTimeMillis() / 1000) {
                DialogUtils.ComfirmDialog.showEditExplainDialog(this, new EditDoubleDialogCallBack() {

                        @Override
                        public void onCallBack(String content, String name, Dialog editDialog) {
                            showProgressDialog();
                            isloading = true;
                            // Sends the appeal text with the stored deadline; the reply under code
                            // 71445 sets the after-sales status to 1 and redraws.
                            RunErrandsHelper.thirdAppeal(RunErrandsNewOrderDetailsActivity.this, userId, orderId,
                                    content, mRunnerOrderBean.getToverTime());
                        }
                }).show();
            } else {
                DialogUtils.ComfirmDialog.onGardenNoNumTipsDialog(mContext, getString(R.string.runerrands_ele_expired))
                        .show();
            }
        } else {
            // Status 1 means an appeal is already filed, so a tap does nothing; statuses 2 and 3
            // only show an information dialog.
            if (mRunnerOrderBean.getTorderStatus() == 1) {// 申诉
            } else if (mRunnerOrderBean.getTorderStatus() == 2) {// 同意
                DialogUtils.ComfirmDialog.onGardenNoNumTipsDialog(mContext, getString(R.string.runerrands_ele_agree))
                        .show();
            } else if (mRunnerOrderBean.getTorderStatus() == 3) {// 拒绝
                DialogUtils.ComfirmDialog.onGardenNoNumTipsDialog(mContext, getString(R.string.runerrands_ele_refuse))
                        .show();
            }
        }
    }

    /**
     * Picks the action by comparing the clicked button's text with string resources, so it stays
     * correct only while displayStatuInfo sets exactly those strings.
     */
    private void onClickBottom(View v) {
        // The cast holds because both bottom buttons bound in this class are TextViews.
        String text = ((TextView) v).getText().toString();
        if (getString(R.string.runerrands_cancel_order_label).equals(text)) {// 取消订单
            cancelOrder();
        } else if (getString(R.string.runerrands_order_go_pay).equals(text)) {// 去支付
            toPay();
        } else if (getString(R.string.runerrands_order_once_go_pay).equals(text)) {// 立即支付
            toPay();
        } else if (getString(R.string.runerrands_order_pay_spread).equals(text)) {// 去支付差价重量
            RunErrandsPayAgioActivity.launcher(mContext, mRunnerOrderBean.getOrderId(),
                    2, mRunnerOrderBean.getOrderName());
        } else if (getString(R.string.runerrands_order_add_tip).equals(text)) {// 追加小费
            RunErrandsPayAgioActivity.launcher(mContext, mRunnerOrderBean.getOrderId(),
                    1, mRunnerOrderBean.getOrderName());
        } else if (getString(R.string.runerrands_order_check_schedule).equals(text)) {// 查看行程
            RunErrandsRideRouteActivity.laucnher(mContext, mRunnerOrderBean.getOrderId());
        } else if (getString(R.string.runerrands_order_confirm_receipt).equals(text)) {// 确认收货
            confirmOrder();
        } else if (getString(R.string.runerrands_order_appraisal).equals(text)) {// 评价
            RunErrandsOrderEvaluationActivity.launcher(mContext, mRunnerOrderBean);
        } else if (getString(R.string.runerrands_order_single_again).equals(text)) {// 再来一单
            RunErrandsMainMapActivity.launcher(mContext, mRunnerOrderBean.getOrderId());
        } else if (getString(R.string.runerrands_order_del).equals(text)) {// 删除
            delOrder();
        }
    }

    /**
     * 待支付，支付
     */
    private void toPay() {
        // Copies the fields the payment screen needs into a new RunErrandsAddOrderBean instead of
        // passing the detail bean.
        RunErrandsAddOrderBean mAddOrderBean = new RunErrandsAddOrderBean();
        mAddOrderBean.setOrderId(mRunnerOrderBean.getOrderId());
        mAddOrderBean.setOrderNo(mRunnerOrderBean.getOrderNo());
        mAddOrderBean.setAddTime(mRunnerOrderBean.getAddTime());
        mAddOrderBean.setFaddress(mRunnerOrderBean.getFaddress());
        mAddOrderBean.setFcontact(mRunnerOrderBean.getFcontact());
        mAddOrderBean.setFmobile(mRunnerOrderBean.getFmobile());
        mAddOrderBean.setTaddress(mRunnerOrderBean.getTaddress());
        mAddOrderBean.setTcontact(mRunnerOrderBean.getTcontact());
        mAddOrderBean.setTmobile(mRunnerOrderBean.getTmobile());
        mAddOrderBean.setOrderType(mRunnerOrderBean.getOrderType());
        mAddOrderBean.setCountdown(mRunnerOrderBean.getCountdown());
        // getTime is the moment the detail was last loaded, set in the detail reply handler, and
        // travels with the countdown value.
        mAddOrderBean.setGetTime(mRunnerOrderBean.getGetTime());
        mAddOrderBean.setActualFee(mRunnerOrderBean.getActualFee());
        RunErrandsNewPayActivity.launcher(mContext, mAddOrderBean);
    }

    /**
     * 已完成，删除
     */
    private void delOrder() {
        // For orders from source 4 or 5 with an appeal in progress, deletion is refused with a
        // notice; otherwise the same confirm-then-delete flow as other sources runs.
        if (mRunnerOrderBean.getOrderFrom() == 4 || mRunnerOrderBean.getOrderFrom() == 5) {
            if (mRunnerOrderBean.getTorderStatus() == 1) {
                DialogUtils.ComfirmDialog.onGardenNoNumTipsDialog(mContext, getString(R.string.runerrands_ele_appeal))
                        .show();
            } else {
                DialogUtils.ComfirmDialog.showRunerrandsDialog(mContext,
                        getString(R.string.runerrands_dialog_order_del_content),
                        getString(R.string.runerrands_dialog_ok_btn), getString(R.string.runerrands_dialog_errorly_btn),
                        new DialogCallBack() {

                                @Override
                                public void onCallBack() {
                                    // The progress dialog and isloading are set in the confirm
                                    // callback, and the reply under code 71431 closes the dialog.
                                    showProgressDialog("订单删除中...");
                                    isloading = true;
                                    RunErrandsHelper.getRunnerOrderDelete(RunErrandsNewOrderDetailsActivity.this,
                                            userId, mRunnerOrderBean.getOrderId());

                                }
                        }, null).show();
            }
        } else {
            DialogUtils.ComfirmDialog.showRunerrandsDialog(mContext,
                    getString(R.string.runerrands_dialog_order_del_content),
                    getString(R.string.runerrands_dialog_ok_btn), getString(R.string.runerrands_dialog_errorly_btn),
                    new DialogCallBack() {

                            @Override
                            public void onCallBack() {
                                showProgressDialog("订单删除中...");
                                isloading = true;
                                RunErrandsHelper.getRunnerOrderDelete(RunErrandsNewOrderDetailsActivity.this, userId,
                                        mRunnerOrderBean.getOrderId());

                            }
                    }, null).show();
        }
    }

    /**
     * 待收货，确认收货
     */
    private void confirmOrder() {
        // Compared with delOrder, the button labels are passed in swapped order and the callback
        // is the last argument instead of the first; the request sets the order status to 6 and is
        // answered under code 4611.
        DialogUtils.ComfirmDialog.showRunerrandsDialog(mContext,
                getString(R.string.runerrands_dialog_order_finish_content),
                getString(R.string.runerrands_dialog_errorly_btn), getString(R.string.runerrands_dialog_ok_btn), null,
                new DialogCallBack() {

                        @Override
                        public void onCallBack() {
                            showProgressDialog("确认收货中...");
                            isloading = true;
                            DeliveryHelper.updateRunnerOrderStatus(RunErrandsNewOrderDetailsActivity.this, userId,
                                    mRunnerOrderBean.getOrderId(), 6);

                        }
                }).show();
    }

    /**
     * 订单取消
     */
    private void cancelOrder() {
        // Status 1 orders get the plain cancel prompt; any other status gets the waiting prompt
        // with its own button labels, and both confirmations go through cancelOrderThread.
        if (mRunnerOrderBean.getOrderStatus() == 1) {
            DialogUtils.ComfirmDialog.showRunerrandsDialog(mContext,
                    getString(R.string.runerrands_dialog_order_cancel_content),
                    getString(R.string.runerrands_dialog_ok_btn), getString(R.string.runerrands_dialog_no_cancel_btn),
                    new DialogCallBack() {

                            @Override
                            public void onCallBack() {
                                cancelOrderThread(mRunnerOrderBean.getOrderId());
                            }
                    }, null).show();
        } else {
            DialogUtils.ComfirmDialog.showRunerrandsDialog(mContext,
                    getString(R.string.runerrands_dialog_order_waiting_content),
                    getString(R.string.runerrands_dialog_no_waiting_btn),
                    getString(R.string.runerrands_dialog_waiting_btn), new DialogCallBack() {

                            @Override
                            public void onCallBack() {
                                cancelOrderThread(mRunnerOrderBean.getOrderId());
                            }
                    }, null).show();
        }
    }

    /**
     * Shared final step of both cancel dialogs; the reply is handled under code 4613.
     */
    private void cancelOrderThread(String orderId) {
        isloading = true;
        showProgressDialog("订单取消中...");
        OrderRequestHelper.cancelOrder(this, userId, orderId, 2);
    }

    /**
     * Handles every request reply by its request code; "500" in cmd is treated as success for each
     * code. isloading is cleared after the switch, whichever branch ran.
     */
    @Override
    protected void dispatchNetResponse(String cmd, int requestCode, String rspMsg, Object data) {
        switch (requestCode) {
        // 隐私通话
        case 17:
            cancelProgressDialog();
            // Even with a success code, a missing or wrong-type PrivacyCallBean is reported as a
            // failure.
            if ("500".equals(cmd)) {
                if (data instanceof PrivacyCallBean) {
                    DialogUtils.ComfirmDialog.showPrivacyCalldialog(mContext, (PrivacyCallBean) data);
                } else {
                    Util.parseJsonMsg(mActivity, TipStringUtils.executeFailure(), rspMsg);
                }
            } else {
                Util.parseJsonMsg(mActivity, TipStringUtils.executeFailure(), rspMsg);
            }
            break;
        // 确认收货
        case 4611:
            cancelProgressDialog();
            if ("500".equals(cmd)) {
                // The reply data is cast to TakeOrderStatusBean; a null bean is reported as a
                // failure rather than treated as success.
                TakeOrderStatusBean dataBean = (TakeOrderStatusBean) data;
                if (dataBean != null) {
                    StringBuilder builder = new StringBuilder();
                    // The reward message is built line by line and each part appears only when its
                    // value is positive or present; for example, 2 coupons worth 5 and 10 points
                    // give a coupon line followed by a points line.
                    if (dataBean.coupon_count != 0 && !TextUtils.isEmpty(dataBean.coupon_money)) {
                        builder.append("已赠送您");
                        builder.append(MathExtendUtil.isHashDeimalPoint(dataBean.coupon_money));
                        builder.append(MoneysymbolUtils.getCurMoneyUnitLabel());
                        builder.append("优惠劵");
                        builder.append(dataBean.coupon_count);
                        builder.append("张!\n");
                    }
                    if (dataBean.add_jifen > 0) {
                        builder.append("增加");
                        builder.append(dataBean.add_jifen);
                        builder.append(ConfigTypeUtils.getLabelJIfenType());
                        builder.append("\n");
                    }
                    if (dataBean.add_empiric > 0) {
                        builder.append("增加");
                        builder.append(dataBean.add_empiric);
                        builder.append("经验");
                    }
                    if (dataBean.add_money > 0) {
                        builder.append("首单奖励");
                        builder.append(dataBean.add_money);
                        builder.append(ConfigTypeUtils.getLableGoldType());
                    }
                    // Opens the after-sales window: toverTime is in seconds, so now plus 432000
                    // seconds is the deadline onEleClick checks.
                    mRunnerOrderBean.setToverTime(System.currentTimeMillis() / 1000 + 3600 * 24 * 5); //5天后
                    mRunnerOrderBean.setOrderStatus(RunnerOrderStatusType.Finish.getType());
                    displayData(mRunnerOrderBean);
                    // Tells other screens this order changed; the local bean is already updated
                    // and redrawn above.
                    EventBus.getDefault().post(new OrderTypeEvent(4114, mRunnerOrderBean.getOrderId()));
                    DialogUtils.ComfirmDialog.takeRunnerConsineeSucceedDialog(mContext, builder.toString(),
                            new DialogCallBack() {

                                @Override
                                public void onCallBack() {
                                }
                            });
                } else {
                    Util.parseJsonMsg(mActivity, TipStringUtils.executeFailure(), rspMsg);
                }
            } else {
                Util.parseJsonMsg(mActivity, TipStringUtils.executeFailure(), rspMsg);
            }
            break;
        // 取消订单
        case 4613:
            cancelProgressDialog();
            if ("500".equals(cmd)) {
                try {
                    // The msg field of the reply holds another JSON string, and the toast text is
                    // its order_desc; any parse error is only logged, so on error the screen is
                    // not redrawn.
                    JSONObject object = new JSONObject(rspMsg);
                    String msg = object.getString("msg");
                    msg = new JSONObject(msg).getString("order_desc");
                    ToastUtils.showShortToast(this, msg);
                    // An order that was already paid (status not 1) and is not type 3 moves to
                    // Refund and posts 4119; otherwise it moves to Canceled and posts 4112.
                    if (mRunnerOrderBean.getOrderStatus() != 1
                            && mRunnerOrderBean.getOrderType() != 3) {
                        // Because this activity is registered, events with its own order id also
                        // reach onRunOrderStateEvent, where 4112 is handled and 4119 falls to the
                        // default case.
                        EventBus.getDefault().post(
                                new OrderTypeEvent(4119, mRunnerOrderBean.getOrderId()));
                        mRunnerOrderBean.setOrderStatus(RunnerOrderStatusType.Refund.getType());
                    } else {
                        EventBus.getDefault().post(
                                new OrderTypeEvent(4112, mRunnerOrderBean.getOrderId()));
                        mRunnerOrderBean.setOrderStatus(RunnerOrderStatusType.Canceled.getType());
                    }
                    displayData(mRunnerOrderBean);
                } catch (Exception e) {
                    OLog.e(e.toString());
                }
            } else {
                Util.parseJsonMsg(mActivity, TipStringUtils.executeFailure(), rspMsg);
            }
            break;
        // 订单删除
        case 71431:
            cancelProgressDialog();
            if ("500".equals(cmd)) {
                // Other screens are notified before finish closes this one.
                EventBus.getDefault().post(new OrderTypeEvent(4118, mRunnerOrderBean.getOrderId()));
                finish();
            } else if ("-1".equals(cmd)) {
                // cmd "-1" is handled as no network here, with a toast instead of the generic
                // failure parser.
                ToastUtils.showShortToast(mActivity, TipStringUtils.noNetworkCheckNetwork());
            } else {
                Util.parseJsonMsg(mActivity, TipStringUtils.executeFailure(), rspMsg);
            }
            break;
        // 订单详情
        case 71432:
            // The pull indicator and loading state are closed on every reply, success or not,
            // before the result is checked.
            mScrollView.onRefreshComplete();
            loadSuccess();
            if ("500".equals(cmd)) {
                if (data instanceof RunErrandsOrderBean) {
                    mRunnerOrderBean = (RunErrandsOrderBean) data;
                    // Records when this detail was loaded, in the given date pattern; toPay passes
                    // it to the payment screen.
                    mRunnerOrderBean.setGetTime(DateUtils.DateToString(new Date(), "yyyy-MM-dd HH:mm:ss"));
                    // payflag is cleared before the coupon check, so the popup is tried only once
                    // even if this reply has no coupons.
                    if (payflag == 1) {
                        payflag = 0;
                        if (mRunnerOrderBean.coupons != null && !mRunnerOrderBean.coupons.isEmpty()) {
                            // The coupons are saved under a preference key and the popup is opened
                            // on the top activity; the cast or the lookup may throw, and the catch
                            // only logs so the redraw below still runs.
                            mUserPreference.putObject(mRunnerOrderBean.coupons, "APP_COUPON_MESSAGE_KEY");
                            try {
                                ((BaseActivity) OActivityStack.create().topActivity()).showCouponMessageWindow();
                            } catch (Exception exception) {
                                OLog.e(exception.toString());
                            }
                        }
                    }
                    displayData(mRunnerOrderBean);
                } else {
                    // A success reply with some other data type counts as no data, shown only when
                    // this was not a pull.
                    if (!ispull) {
                        loadNoData();
                    }
                }
            } else if ("-1".equals(cmd)) {
                if (!ispull) {
                    loadFailure();
                }
            } else {
                if (!ispull) {
                    if (data != null) {
                        loadNoData(data.toString());
                    } else {
                        loadNoData();
                    }
                }
            }
            break;
        // 申诉
        case 71445:
            // On success the after-sales status becomes 1 (appeal filed), so displayStatuInfo
            // shows the appeal state and onEleClick ignores further taps.
            cancelProgressDialog();
            if ("500".equals(cmd)) {
                mRunnerOrderBean.setTorderStatus(1);
                EventBus.getDefault().post(new OrderTypeEvent(4121, mRunnerOrderBean.getOrderId()));
                displayData(mRunnerOrderBean);
            } else {
                Util.parseJsonMsg(mActivity, TipStringUtils.executeFailure(), rspMsg);
            }
            break;
        default:
            break;
        }
        // Cleared for every request code, including codes this switch does not handle.
        isloading = false;
    }

    /**
     * Unregisters from the bus and releases the ButterKnife binding after the base teardown.
     */
    @Override
    protected void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
        unbinder.unbind();
    }

    /**
     * Retry from the failure page: shows loading again and repeats the detail request with the
     * stored ids.
     */
    @Override
    public void LoadingFarlureClickCallBack() {
        loading();
        getOrderDetail(userId, orderId);
    }

    /**
     * Applies order changes posted from other screens on the main thread, changing the held bean
     * and redrawing instead of reloading, except for 4120.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onRunOrderStateEvent(OrderTypeEvent event) {
        if (null == event) {
            return;
        }
        // Events for other orders are ignored.
        if (!event.orderId.equals(orderId)) {
            return;
        }
        // Until the detail has loaded only the refresh event is acted on, since the others change
        // fields of the bean.
        if (mRunnerOrderBean == null && event.type != 4120) {
            return;
        }
        switch (event.type) {
        case 4112:// 已取消
            mRunnerOrderBean.setOrderStatus(RunnerOrderStatusType.Canceled.getType());
            displayData(mRunnerOrderBean);
            break;
        case 4120: // 刷新
            // Skipped while any request is in flight, so a refresh cannot overlap a pending detail
            // load or action.
            if (!isloading) {
                loading();
                getOrderDetail(userId, orderId);
            }
            break;
        case 4113: // 已支付
            mRunnerOrderBean.setOrderStatus(RunnerOrderStatusType.ToBeSend.getType());
            displayData(mRunnerOrderBean);
            // After payment the pay-way row is set from the event's pay type, with any other value
            // shown as account balance; this overrides what displayData chose from the bean's own
            // payWay.
            if ("weixin".equals(event.mPayType)) {
                mPayWayTv.setVisibility(View.VISIBLE);
                mPayWayTv.setText(getString(R.string.runerrands_order_payment_way, "微信支付"));
            } else if ("alipay".equals(event.mPayType)) {
                mPayWayTv.setVisibility(View.VISIBLE);
                mPayWayTv.setText(getString(R.string.runerrands_order_payment_way, "支付宝"));
            } else if ("stripe".equals(event.mPayType)) {//stripe支付
                mPayWayTv.setVisibility(View.VISIBLE);
                mPayWayTv.setText(getString(R.string.runerrands_order_payment_way, "stripe支付"));
            } else {
                mPayWayTv.setVisibility(View.VISIBLE);
                mPayWayTv.setText(getString(R.string.runerrands_order_payment_way, "账户余额"));
            }
            break;
        case 4115: // 已评价
            mRunnerOrderBean.setIsCmt(1);
            displayData(mRunnerOrderBean);
            break;
        case 4116: // 追加小费
            // The added tip is summed onto the current tip; for example, tip 2 plus an event
            // amount of 3 makes 5.
            double tipTotal = MathExtendUtil.add(mRunnerOrderBean.getTipFee(), event.money);
            mRunnerOrderBean.setTipFee(tipTotal);
            displayData(mRunnerOrderBean);
            break;
        case 4117: // 支付差价重量
            // The paid difference is added to difFee, and the order goes back to ToBeSend so the
            // weight-difference payment state no longer shows.
            double diffFee = MathExtendUtil.add(mRunnerOrderBean.getDifFee(), event.money);
            mRunnerOrderBean.setDifFee(diffFee);
            mRunnerOrderBean.setOrderStatus(RunnerOrderStatusType.ToBeSend.getType());
            displayData(mRunnerOrderBean);
            break;
        default:
            break;
        }
    }

}
