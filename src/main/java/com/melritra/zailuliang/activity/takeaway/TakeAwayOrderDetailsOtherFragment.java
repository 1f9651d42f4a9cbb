/*
 * Shows one takeaway order and lets the user act on it. The order bean from the fragment arguments
 * is drawn at once; pull-to-refresh, the load-failure retry and matching EventBus events ask the
 * server for a fresh copy, and dispatchNetResponse receives every reply. updateOrder is the full
 * redraw: it stores the bean, then rebuilds the title bar, status timeline, amounts, order info,
 * courier card and refund section. updateOrderStatus redraws only the status-dependent parts after
 * a local status change. The isloading flag is set before requests and cleared after any
 * dispatched response, and the map view must receive every fragment lifecycle call.
 */
package com.melritra.zailuliang.activity.takeaway;

import android.app.Activity;
import android.content.BroadcastReceiver;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.location.Location;
import android.os.Bundle;
import android.text.Html;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.localbroadcastmanager.content.LocalBroadcastManager;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.amap.api.maps.AMap;
import com.amap.api.maps.CameraUpdate;
import com.amap.api.maps.CameraUpdateFactory;
import com.amap.api.maps.MapView;
import com.amap.api.maps.UiSettings;
import com.amap.api.maps.model.BitmapDescriptorFactory;
import com.amap.api.maps.model.LatLng;
import com.amap.api.maps.model.Marker;
import com.amap.api.maps.model.MarkerOptions;
import com.handmark.pulltorefresh.library.PullToRefreshBase;
import com.handmark.pulltorefresh.library.PullToRefreshScrollView;
import com.melritra.zailuliang.R;
import com.melritra.zailuliang.activity.CancelOrderResultActivity;
import com.melritra.zailuliang.activity.KeFuActivity;
import com.melritra.zailuliang.activity.OrderQRCodeActivity;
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
import com.melritra.zailuliang.enums.ProductOrderStatusType;
import com.melritra.zailuliang.enums.TakeawayOrderStatusType;
import com.melritra.zailuliang.enums.TaskType;
import com.melritra.zailuliang.eventbus.OrderTypeEvent;
import com.melritra.zailuliang.eventbus.OrderUpdatePriceEvent;
import com.melritra.zailuliang.utils.ConfigTypeUtils;
import com.melritra.zailuliang.utils.DateUtils;
import com.melritra.zailuliang.utils.DialogUtils;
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

public class TakeAwayOrderDetailsOtherFragment extends BaseTitleBarFragment {
    @BindView(R.id.titleTv)
    TextView titleTv;
    @BindView(R.id.leftIv)
    ImageView leftIv;
    @BindView(R.id.leftView)
    View leftView;
    @BindView(R.id.rightTv)
    TextView rightTv;
    @BindView(R.id.rightView)
    View rightView;

    /**
     * Refresh is only offered as a pull from the top (see initScrollView), and every detail
     * response calls onRefreshComplete so the spinner stops even when the load fails.
     */
    @BindView(R.id.orderDetailScrollView)
    PullToRefreshScrollView orderDetailScrollView;
    // 状态头
    @BindView(R.id.orderStatusHeaderMain)
    FrameLayout orderStatusHeaderMain;
    @BindView(R.id.destine_tv)
    TextView destineTv;//预约提示语
    /**
     * Visible only while the order waits for payment; initOrderSendStatu swaps it with
     * nocountTimeLayout, and the countdown text inside is driven by mWaitPayTimer.
     */
    @BindView(R.id.countTimeLayout)
    RelativeLayout countTimeLayout;
    @BindView(R.id.countDownTitleTv)
    TextView countDownTitleTv;
    @BindView(R.id.countDownTimeTv)
    TextView countDownTimeTv;
    @BindView(R.id.countDownNameTv)
    TextView countDownNameTv;
    // 新统一状态栏
    @BindView(R.id.alreadySendTv)
    TextView alreadySendTv;
    /**
     * Four-step delivery timeline (placed, accepted, sending, done), painted by initOrderStatus.
     * For self-pickup orders it is hidden and toStoreScheduleLayout shows the three-step pickup
     * timeline instead.
     */
    @BindView(R.id.nocountTimeLayout)
    LinearLayout nocountTimeLayout;
    @BindView(R.id.orderSuccedIcIv)
    ImageView orderSuccedIcIv;
    @BindView(R.id.orderSuccedIcTv)
    TextView orderSuccedIcTv;
    @BindView(R.id.orderSuccedTimeTv)
    TextView orderSuccedTimeTv;
    @BindView(R.id.orderSuccedInIcIv)
    ImageView orderSuccedInIcIv;
    @BindView(R.id.orderSuccedInIcTv)
    TextView orderSuccedInIcTv;
    @BindView(R.id.orderSuccedInTimeTv)
    TextView orderSuccedInTimeTv;
    @BindView(R.id.orderCompleteIcIv)
    ImageView orderCompleteIcIv;
    @BindView(R.id.orderCompleteIcTv)
    TextView orderCompleteIcTv;
    @BindView(R.id.orderCompleteTimeTv)
    TextView orderCompleteTimeTv;
    @BindView(R.id.orderReceiverIcIv)
    ImageView orderReceiverIcIv;
    @BindView(R.id.orderReceiverIcTv)
    TextView orderReceiverIcTv;
    @BindView(R.id.orderReceiverTimeTv)
    TextView orderReceiverTimeTv;
    /**
     * The connector views between timeline steps are coloured order_price once the step after them
     * is reached and gray_8d otherwise; each status case in initOrderStatus sets all three.
     */
    @BindView(R.id.viewLine1)
    View viewLine1;
    @BindView(R.id.viewLine2)
    View viewLine2;
    @BindView(R.id.viewLine3)
    View viewLine3;

    // 到店取货新流程
    @BindView(R.id.toStoreScheduleLayout)
    LinearLayout toStoreScheduleLayout;
    @BindView(R.id.toStoreSuccedTv)
    TextView toStoreSuccedTv;
    @BindView(R.id.toStoreSuccedTime)
    TextView toStoreSuccedTime;
    @BindView(R.id.toStoreReceiverTv)
    TextView toStoreReceiverTv;
    @BindView(R.id.toStoreReceiverTime)
    TextView toStoreReceiverTime;
    @BindView(R.id.toStoreCompleteTv)
    TextView toStoreCompleteTv;
    @BindView(R.id.toStoreCompleteTime)
    TextView toStoreCompleteTime;
    @BindView(R.id.toStoreReceiverIc)
    ImageView toStoreReceiverIc;
    @BindView(R.id.toStoreCompleteIc)
    ImageView toStoreCompleteIc;
    @BindView(R.id.toStoreSuccedIc)
    ImageView toStoreSuccedIc;
    /**
     * Pickup timeline connectors, coloured the same way by toStoreStatus: both order_price when
     * done, only the first when preparing, neither when waiting to be accepted.
     */
    @BindView(R.id.toStoreViewLine1)
    View toStoreViewLine1;
    @BindView(R.id.toStoreViewLine2)
    View toStoreViewLine2;

    /**
     * Label text depends on Constant.INDUSTRY_ID: 769 shows "服务费", any other value shows "配送费". It
     * is set once in initWidget and not touched again.
     */
    @BindView(R.id.shipping_fee_769)
    TextView shipping_fee_769;//配送费/服务费

    /**
     * Hidden by initToStoreInfo, so pickup orders never show a delivery-fee row once the store
     * section has been drawn.
     */
    @BindView(R.id.deliveryFeeLayout)
    RelativeLayout deliveryFeeLayout;

    //收货信息
    @BindView(R.id.toSendTimeTv)
    TextView toSendTimeTv;
    @BindView(R.id.toSendAddressTv)
    TextView toSendAddressTv;
    @BindView(R.id.toSendRemarksTv)
    TextView toSendRemarksTv;
    @BindView(R.id.toSendAddressInfoLayout)
    LinearLayout toSendAddressInfoLayout;
    @BindView(R.id.remarksLayout)
    LinearLayout remarksLayout;

    @BindView(R.id.pickupNumTv)
    TextView pickupNumTv;
    /**
     * Pickup and receipt codes; initOrderInfo hides this first on every redraw and re-shows it
     * only for delivery orders in the ToBeSend, Cash or Sended status.
     */
    @BindView(R.id.runerrandsNumLayout)
    LinearLayout runerrandsNumLayout;
    @BindView(R.id.acceptNumTv)
    TextView acceptNumTv;
    // 可退款的商品列表
    @BindView(R.id.partialRefundLv)
    IListView partialRefundLv;
    // 退款金额
    @BindView(R.id.refundAmountTv)
    TextView refundAmountTv;
    /**
     * Filled only when refund.time is non-blank; otherwise it keeps the text it had from the
     * layout or an earlier redraw.
     */
    @BindView(R.id.refundTimeTv)
    TextView refundTimeTv;
    // 包括退款的界面
    @BindView(R.id.partialRefundCv)
    View partialRefundCv;


    // 店铺地址
    @BindView(R.id.toStoreAddressTv)
    TextView toStoreAddressTv;
    @BindView(R.id.takeawayOpenTimeTv)
    TextView takeawayOpenTimeTv;
    /**
     * Verification-code block for store pickup; shown by initToStoreInfo and hidden again by the
     * applying/cancelled branch of initOrderSendStatu.
     */
    @BindView(R.id.tosotreInfoLayout)
    LinearLayout tosotreInfoLayout;
    @BindView(R.id.verifyCodeTv)
    TextView verifyCodeTv;

    // 单据编号
    @BindView(R.id.putOrderNumTv)
    TextView putOrderNumTv;
    @BindView(R.id.copyTv)
    TextView copyTv;
    // 下单时间
    @BindView(R.id.putOrderTimeTv)
    TextView putOrderTimeTv;
    // 支付方式
    @BindView(R.id.putPaywayTv)
    TextView putPaywayTv;
    // 优惠金额
    @BindView(R.id.costMoneyTv)
    TextView costMoneyTv;
    // 到达金额
    @BindView(R.id.reachMoneyTv)
    TextView reachMoneyTv;
    // 发票抬头
    @BindView(R.id.invoiceHeadLayout)
    LinearLayout invoiceHeadLayout;
    @BindView(R.id.invoiceTv)
    TextView invoiceTv;
    // 单位税号
    @BindView(R.id.dutyParagraphLayout)
    LinearLayout dutyParagraphLayout;
    @BindView(R.id.dutyParagraphTv)
    TextView dutyParagraphTv;

    // 标签
    @BindView(R.id.flagInfoLv)
    IListView flagInfoLv;

    // 查看订单
    @BindView(R.id.orderQrTv)
    TextView orderQrTv;
    /*商品列表*/
    @BindView(R.id.orderNumberLv)
    IListView orderNumberLv;
    //配送费
    @BindView(R.id.tvPostageMoney)
    TextView tvPostageMoney;

    //超级会员支付费用
    @BindView(R.id.vipFeeLayout)
    RelativeLayout vipFeeLayout;
    @BindView(R.id.vipMoneyTv)
    TextView vipMoneyTv;

    @BindView(R.id.acountPayMoneyTv)
    TextView acountPayMoneyTv;

    // 余额支付费用
    @BindView(R.id.balanceMoneyUseLayout)
    RelativeLayout balanceMoneyUseLayout;
    @BindView(R.id.balanceMoneyPayTv)
    TextView balanceMoneyPayTv;
    // 红包钱
    @BindView(R.id.redMoneyUseLayout)
    RelativeLayout redMoneyUseLayout;
    @BindView(R.id.redMoneyPayTv)
    TextView redMoneyPayTv;
    @BindView(R.id.balanceMoneyNameTv)
    TextView balanceMoneyNameTv;
    @BindView(R.id.redMoneyNameTv)
    TextView redMoneyNameTv;
    // 实付款
    @BindView(R.id.actualMoneyTv)
    TextView actualMoneyTv;
    @BindView(R.id.actualPayMoneyTv)
    TextView actualPayMoneyTv;

    /**
     * Map view whose lifecycle is driven by hand: onCreate in onCreateView, onResume, onPause,
     * onSaveInstanceState, and onDestroy in onDestroyView. Skipping any of these calls leaves the
     * map out of step with the fragment.
     */
    @BindView(R.id.orderDetailMapview)
    MapView mMapView;

    // 到店自取位置
    @BindView(R.id.toStoreLocationTv)
    LinearLayout toStoreLocationTv;

    // 商家信息
    // 名字
    @BindView(R.id.takeawayStoreNameIv)
    TextView takeawayStoreNameIv;
    // 图标
    @BindView(R.id.takeawaySotreIcon)
    CircleImageView takeawaySotreIcon;
    @BindView(R.id.takeawayStoreMessageIv)
    ImageView takeawayStoreMessageIv;
    @BindView(R.id.takeawayStoreCallIv)
    ImageView takeawayStoreCallIv;

    // 配送员
    @BindView(R.id.takeawayOrderSenderMain)
    LinearLayout takeawayOrderSenderMain;
    @BindView(R.id.takeawayOrderSenderNickname)
    TextView takeawayOrderSenderNickname;
    @BindView(R.id.takeawaySenderLocation)
    View takeawaySenderLocation;
    @BindView(R.id.takeawayOrderSenderChat)
    LinearLayout takeawayOrderSenderChat;
    @BindView(R.id.takeawayOrderSenderPhoneLy)
    View takeawayOrderSenderPhoneLy;
    @BindView(R.id.takeawayOrderSenderPhone)
    TextView takeawayOrderSenderPhone;
    // 信息
    @BindView(R.id.tosotreTimeLayout)
    LinearLayout tosotreTimeLayout;
    @BindView(R.id.tostoreTimeTv)
    TextView tostoreTimeTv;
    @BindView(R.id.tostorePhoneTv)
    TextView tostorePhoneTv;

    // 底部状态
    @BindView(R.id.bottomBarLayout)
    RelativeLayout bottomBarLayout;
    @BindView(R.id.submitBtnTv)
    TextView submitBtnTv;

    LoadDataView loadDataView;
    ImageView callPhoneIv;
    LinearLayout planIconLayout;

    /**
     * Same key string back() uses for the order status in the result bundle it hands to the host
     * activity.
     */
    public static final String DATA_ORDERSTATUS = "orderstatus";
    // 订单id
    public static final String DATA_ORDERID = "orderid";
    // 打开支付页面Requestcode
    public static final int REQUESTCODE_STRIPE_PAY = 1001;
    // 退款
    public static final int REQUESTCODE_CANCELORDER = 10002;

    /**
     * Created only for unpaid orders with time left. Any earlier instance is cancelled before
     * replacement and again in onDestroyView, so at most one countdown writes to countDownTimeTv.
     */
    private MyCountTimer mWaitPayTimer;// 等待支付倒计时
    /**
     * Current order being displayed. Replaced as a whole by updateOrder, and also edited in place:
     * order_status and finish_time after status changes, actual_fee and pay_way after a price
     * event, total_fee in initOrderDetailInfo.
     */
    private TakeawayOrderBean mTakeawayOrderBean;
    private TakeAwayDetailODShopAdapter mODShopAdapter;

    /**
     * True from the moment a request is sent until the next dispatchNetResponse call. Only the
     * 4120 status event checks it, so a status event that arrives during a request does not start
     * another detail load.
     */
    private boolean isloading;

    /**
     * Read once from mUserPreference in initWidget; its id is the user id for cancel, privacy-call
     * and refresh requests.
     */
    private LoginBean mLoginBean;

    @BindView(R.id.statusView)
    View statusView;
    @BindView(R.id.titleBarView)
    View titleBarView;
    @BindView(R.id.titleBarLineView)
    View titleBarLineView;
    private Unbinder mUnbinder;
    /**
     * Sent with every detail request. When a successful reply arrives while it is 1, it is reset
     * to 0 and any coupons in the reply are stored and announced, so the announcement happens at
     * most once per set.
     */
    private int payflag = 0;
    /**
     * puserId and porderId are copied in initWidget from the login and the initial bean, and stay
     * fixed afterwards. Event-driven reloads and the failure retry use them, and pull-to-refresh
     * falls back to them when no bean is held.
     */
    private String puserId;
    private String porderId;


    /**
     * 创建外卖订单详情实例
     *
     * @return
     */
    public static TakeAwayOrderDetailsOtherFragment newInstance(TakeawayOrderBean entity) {
        // A null entity leaves the "entity" key out of the bundle, so initWidget reads null: the
        // title bar shows no cancel action, updateOrder returns at once and puserId/porderId stay
        // null.
        TakeAwayOrderDetailsOtherFragment urf = new TakeAwayOrderDetailsOtherFragment();
        Bundle data = new Bundle();
        if (entity != null) {
            data.putSerializable("entity", entity);
        }
        urf.setArguments(data);
        return urf;
    }

    /**
     * The map must be created after super.onCreateView, because mMapView is only bound once the
     * layout has been inflated and bound; the saved state lets the map restore its own state.
     */
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        View view = super.onCreateView(inflater, container, savedInstanceState);
        // 必须调用方法
        mMapView.onCreate(savedInstanceState);
        return view;
    }

    @Override
    protected View inflaterView(LayoutInflater inflater, ViewGroup container,
                                Bundle savedInstanceState) {
        View view = setContentView(inflater, container,
                R.layout.takeaway_activity_order_details_other_layout);
        // Binding and EventBus registration happen together with inflation. onDestroyView undoes
        // both, so each new view gets a fresh binding and exactly one subscription.
        mUnbinder = ButterKnife.bind(this, view);
        EventBus.getDefault().register(this);//开启订阅
        return view;
    }

    /**
     * Runs once the views are bound. It takes the map, reads the login and order, labels the fee
     * row, registers the upload receiver, prepares the title bar and refresh, then draws the
     * order. updateOrder comes last because it needs aMap, mLoginBean and the styled views to be
     * ready.
     */
    @Override
    protected void initWidget(View parentView) {
        super.initWidget(parentView);
        // aMap is set to null in onDestroyView, so a re-created view always fetches the map of its
        // new MapView here instead of keeping the destroyed one.
        if (aMap == null) {
            aMap = mMapView.getMap();
        }
        // UI settings are applied only after the map reports it has loaded (see setUp). Marker
        // placement in initToStoreInfo does not wait for this.
        aMap.setOnMapLoadedListener(new AMap.OnMapLoadedListener() {

            @Override
            public void onMapLoaded() {
                setUp(aMap);

            }
        });

        mLoginBean = (LoginBean) mUserPreference.getObject("APP_USER_KEY");
        Bundle bundle = getArguments();
        // Returns null when newInstance got no entity; every later method either checks for null
        // or relies on updateOrder having returned early.
        mTakeawayOrderBean = (TakeawayOrderBean) bundle.getSerializable("entity");

        /*配送费/服务费*/
        if (Constant.INDUSTRY_ID == 769) {
            shipping_fee_769.setText("服务费");
        } else {
            shipping_fee_769.setText("配送费");
        }

        // 动态注册发表广播
        IntentFilter filter = new IntentFilter("com.melritra.zailuliang.UploadImgService.ACTION_UPLOAD_TASK");
        // Listens on the local broadcast channel for upload-task updates. A matching completed
        // upload for this order closes the page through discussSuccedChangeState, and
        // onDestroyView unregisters the receiver.
        LocalBroadcastManager.getInstance(mContext).registerReceiver(msgReceiver, filter);

        // The ids are captured only when a bean exists, so retries and event reloads for a
        // fragment built without a bean send null ids.
        if (mTakeawayOrderBean != null) {
            puserId = mLoginBean.id;
            porderId = mTakeawayOrderBean.orderid;

        }
        initTitleBar();
        initScrollView();
        setSubmitBtnBg();
        updateOrder(mTakeawayOrderBean);
        // When ConfigTypeUtils.getReview() is true, the courier chat and phone entries and the
        // store call and message icons are hidden after the first draw. No later redraw sets them
        // visible again.
        if (ConfigTypeUtils.getReview()) {
            takeawayOrderSenderChat.setVisibility(View.GONE);
            takeawayOrderSenderPhoneLy.setVisibility(View.GONE);
            takeawayStoreCallIv.setVisibility(View.GONE);
            takeawayStoreMessageIv.setVisibility(View.GONE);
        }

    }


    /**
     * Rebuilt after every redraw and status change, so the cancel action follows the current
     * order_status. The right view gets a click listener only when cancelling is allowed at the
     * time of the call.
     */
    private void initTitleBar() {
        titleTv.setText(getString(R.string.takeaway_order_details_title));

        // 顶部栏
        leftIv.setImageDrawable(SkinUtils.getInstance().getTopBackIcon());

        // The status-bar spacer takes the real status bar height only when the skin draws behind
        // the status bar; otherwise it collapses to height 0 and is hidden.
        if (SkinUtils.getInstance().isSetStatusBar()) {
            statusView.getLayoutParams().height = DensityUtils.getStatusHeight(mContext);
            statusView.setVisibility(View.VISIBLE);
        } else {
            statusView.getLayoutParams().height = 0;
            statusView.setVisibility(View.GONE);
        }

        ThemeColorUtils.setTopNavBgColor(statusView, titleBarLineView);
        ThemeColorUtils.setTopNavBgColor(titleBarView,titleBarLineView);

        ThemeColorUtils.setTopNavTxtColor(titleTv);
        ThemeColorUtils.setTopNavTxtColor(rightTv);

        // Stays false for finished, cancelled and applying orders and when there is no bean; only
        // the else branch below sets it to true.
        boolean isCancel = false;
        if (mTakeawayOrderBean != null) {
            // 已完成、已取消或申请中的订单不能取消
            if ( mTakeawayOrderBean.order_status == TakeawayOrderStatusType.Finish
                    .getType()
                    || mTakeawayOrderBean.order_status == TakeawayOrderStatusType.Cancel.getType()
                    || mTakeawayOrderBean.order_status == TakeawayOrderStatusType.Applying.getType()) {
                // Finished, cancelled and applying orders get an empty right title. The view is
                // not hidden here, only emptied.
                rightTv.setText("");
            } else {
                rightTv.setVisibility(View.VISIBLE);
                rightTv.setText(
                        getResources().getString(R.string.takeaway_order_title_cancel));
                isCancel = true;
            }
        } else {
            rightTv.setText("");
        }

        // The back arrow goes through back(), which passes the current status and order id back to
        // the host activity before finishing.
        leftView.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                back();
            }
        });
        if (isCancel) {
            rightView.setOnClickListener(new View.OnClickListener() {

                @Override
                public void onClick(View v) {
                    // 待支付的直接取消订单
                    if (mTakeawayOrderBean.order_status == TakeawayOrderStatusType.ToBePay
                            .getType()) {
                        // Unpaid orders are cancelled in place after a confirm dialog, and the
                        // reply comes back through dispatchNetResponse case 4613. Paid orders open
                        // the refund screen instead, and its result comes back through
                        // onActivityResult. The dialog is 4/5 of the screen width, for example 864
                        // px on a 1080 px screen.
                        ODialog.showLCDialog(
                                mContext,
                                BaseApplication.mScreenW * 4 / 5, true, true,
                                "提示", "您是否取消该订单!", "确定", "取消",
                                -1, -1,
                                new DialogCallBack() {
                                    @Override
                                    public void onCallBack() {
                                        showProgressDialog("订单取消中...");
                                        isloading = true;
                                        OrderRequestHelper.cancelOrder(TakeAwayOrderDetailsOtherFragment.this, mLoginBean.id, mTakeawayOrderBean.orderid, 1);
                                    }
                                }, null);
                    } else {
                        // 跳到退款界面
                        CancelEntity cancelEntity = new CancelEntity();
                        // The refund screen receives the order id, the user id and cancel type -1;
                        // onActivityResult later checks the order id it returns against this
                        // order.
                        cancelEntity.setOrderId(mTakeawayOrderBean.orderid);
                        cancelEntity.setUserId(mLoginBean.id);
                        cancelEntity.setCancelType(-1);
                        CancelOrderResultActivity.launchActivityForResult(
                                TakeAwayOrderDetailsOtherFragment.this, cancelEntity,
                                REQUESTCODE_CANCELORDER);
                    }
                }
            });
        }
    }

    private void initScrollView() {
        // When the bean carries a non-blank user_id, that id is used instead of the logged-in
        // user's id. For example, user_id "88" with login id "12" requests the detail as user
        // "88".
        orderDetailScrollView.setMode(PullToRefreshBase.Mode.PULL_FROM_START);
        orderDetailScrollView.setOnRefreshListener(new PullToRefreshBase.OnRefreshListener<ScrollView>() {
            @Override
            public void onRefresh(PullToRefreshBase<ScrollView> refreshView) {
                if (mTakeawayOrderBean != null) {
                    String userid = mLoginBean.id;
                    if (!StringUtils.isNullWithTrim(mTakeawayOrderBean.user_id)) {
                        userid = mTakeawayOrderBean.user_id;
                    }
                    getOutOrderDetail(userid, String.valueOf(mTakeawayOrderBean.orderid));
                } else {
                    // Fallback when no bean is held: the ids captured in initWidget are used, and
                    // they are null if no bean was ever supplied.
                    getOutOrderDetail(puserId,porderId);
                }
            }
        });
    }

    /**
     * 获取详情
     */
    private void getOutOrderDetail(String uid, String oid) {
        // Sets isloading before sending; the reply arrives in dispatchNetResponse under the detail
        // case, which clears the flag and redraws through updateOrder on success.
        isloading = true;
        TakeAwayRequestHelper.getOutOrderDetail(this, uid, oid, 1, payflag);
    }

    // 商家详情
    public void takeawayStoreClick() {

        // Loads the store by company_id. Case 5641 of dispatchNetResponse then opens the store
        // page, copying this order's prod_count into the store bean.
        if (mTakeawayOrderBean != null) {
            showProgressDialog();
            isloading = true;
            TakeAwayRequestHelper.outShopDetail(
                    this,
                    mTakeawayOrderBean.company_id);
        }
    }

    // 查看订单二维码
    public void qrOnclick() {
		/*把订单的ID值传入到二维码的页面进行核销*/
        if (mTakeawayOrderBean == null) {
            return;
        }
        // The order id is passed under "order_id" to the QR screen that shows the code for this
        // order.
        Bundle bundle = new Bundle();
        bundle.putString("order_id", mTakeawayOrderBean.orderid);
        IntentUtils.showActivity(mContext, OrderQRCodeActivity.class, bundle);
    }

    // 到店取货的地址
    public void toStoreLocationOnClick() {
        if (mTakeawayOrderBean == null) {
            return;
        }
        // Opens the external map at the store coordinates, turning the numeric flat/flng into
        // strings by concatenation.
        MapJumpUtils.goLBSMap(mContext, mTakeawayOrderBean.flat + "", mTakeawayOrderBean.flng + "");
    }


    // 客服
    public void chatToCustomerService() {
        if (mTakeawayOrderBean == null) {
            return;
        }
        // If the store has at least one clerk (clerk_cnt > 0), the customer-service screen opens
        // for the company. Otherwise a direct chat with the store account opens, and only when
        // comhxuname is non-blank; with neither, nothing happens.
        if (mTakeawayOrderBean.clerk_cnt > 0) {
            KeFuActivity.launcher(mContext, mTakeawayOrderBean.company_id + "");
        } else {
            // 与商家聊天
            if (!StringUtils.isNullWithTrim(mTakeawayOrderBean.comhxuname)) {
                ChatUser mChatUser = new ChatUser();
                mChatUser.setHead(mTakeawayOrderBean.comheadimage);
                mChatUser.setUserid(mTakeawayOrderBean.comhxuname);
                mChatUser.setNickname(mTakeawayOrderBean.comnickname);
                mChatUser.setUsername(mTakeawayOrderBean.comuserid);

                // The contact is saved or updated in ChatUserDB before the chat screen opens, with
                // the store's image, chat name, nickname and user id taken from the order.
                ChatUserDB cUserDB = ChatUserDB.getInstance(mContext);
                cUserDB.saveOrUpdate(mChatUser);

                ChatActivity.launcher(mContext, mChatUser);
            }
        }
    }

    // 商家电话
    public void callToMerchant() {
        // Nothing happens without a bean or a store phone. Otherwise a confirm dialog appears, and
        // the phone permission request starts only after the user confirms.
        if (mTakeawayOrderBean == null || TextUtils.isEmpty(mTakeawayOrderBean.comtel)) {
            return;
        }
        DialogUtils.ComfirmDialog.showCallPhoneDialog(mContext, mTakeawayOrderBean.comtel, new DialogCallBack() {
            @Override
            public void onCallBack() {
                requestPhonePerssion(mTakeawayOrderBean.comtel);
            }
        });
    }

    // 取单人 聊天
    public void orderSenderChat() {
        if (mTakeawayOrderBean == null
                || mTakeawayOrderBean.sender == null) {
            return;
        }
        // The chat opens only when the courier has both a non-blank id and a non-blank chat user
        // name; the courier contact is stored in ChatUserDB first, as for the store chat.
        if (!StringUtils
                .isNullWithTrim(mTakeawayOrderBean.sender.getId())

                && !StringUtils.isNullWithTrim(mTakeawayOrderBean.sender
                .getHxuname())
                && !StringUtils.isNullWithTrim(mTakeawayOrderBean.sender
                .getHxuname())) { // 跳转到聊天界面

            ChatUser mChatUser = new ChatUser();
            mChatUser.setHead(mTakeawayOrderBean.sender.getPic());
            mChatUser.setUserid(mTakeawayOrderBean.sender.getHxuname());
            mChatUser.setNickname(mTakeawayOrderBean.sender.getNickName());
            mChatUser.setUsername(mTakeawayOrderBean.sender.getId());

            ChatUserDB cUserDB = ChatUserDB.getInstance(mContext);
            cUserDB.saveOrUpdate(mChatUser);

            ChatActivity.launcher(mContext, mChatUser);
        }
    }

    // 外卖小哥
    public void callToSender() {
        // Requires a courier with a non-blank id. The privacy-call request goes to the server, and
        // dispatchNetResponse case 17 shows the call dialog on success.
        if (mTakeawayOrderBean == null
                || mTakeawayOrderBean.sender == null || StringUtils
                .isNullWithTrim(mTakeawayOrderBean.sender.getId())) {
            return;
        }

        showProgressDialog();
        CommonRequestHelper.privacyCall(this, mLoginBean.id, mTakeawayOrderBean.sender.getId());
    }

    // 外卖小哥在地图上的位置
    public void showSenderLocationOnMap() {
        // Returns early when there is no courier or when either end of the route is missing. A
        // pair counts as missing only if both values are 0: flat 0 with flng 114.1 still passes,
        // flat 0 with flng 0 stops.
        if (mTakeawayOrderBean.sender == null
                || (mTakeawayOrderBean.flat == 0 && mTakeawayOrderBean.flng == 0)
                || (mTakeawayOrderBean.tlat == 0 && mTakeawayOrderBean.tlng == 0)) {
            return;
        }

        MapPoiEntity startLocation = new MapPoiEntity(mTakeawayOrderBean.flat, mTakeawayOrderBean.flng);
        startLocation.setPoiname("起点");
        startLocation.setAddress("取货位置");

        MapPoiEntity endLocation = new MapPoiEntity(mTakeawayOrderBean.tlat, mTakeawayOrderBean.tlng);
        endLocation.setAddress("送货位置");
        endLocation.setPoiname("终点");

        // The route screen gets the store as start, the delivery address as end, and the courier
        // id.
        RideRouteActivity.laucnher(mContext, startLocation, endLocation, mTakeawayOrderBean.sender.getId());
    }

    public void onCopyClick() {
        // Copies order_no to the clipboard and confirms with a toast. A blank number does nothing,
        // which matches copyTv being hidden in that case.
        if (mTakeawayOrderBean == null || StringUtils.isNullWithTrim(mTakeawayOrderBean.order_no)) {
            return;
        }
        ClipboardManager cmb = (ClipboardManager) mContext
                .getSystemService(Context.CLIPBOARD_SERVICE);
        cmb.setText(mTakeawayOrderBean.order_no);
        ToastUtils.showShortToast(mContext, MineTipStringUtils.copySucced());
    }

    /**
     * What the bottom button does depends on the status: an unpaid order opens the pay screen, a
     * Sended order asks to confirm receipt, a finished order opens the evaluation screen when
     * is_cmt is 0 or 2. Any other status does nothing.
     */
    public void submitClick() {
        if (mTakeawayOrderBean == null) {
            return;
        }
        if (mTakeawayOrderBean.order_status == TakeawayOrderStatusType.ToBePay.getType()) {
            TakeAwayPayActivity.launch(mContext, mTakeawayOrderBean);
        } else if (mTakeawayOrderBean.order_status == TakeawayOrderStatusType.Sended.getType()) {

            DialogUtils.ComfirmDialog.takeConsigneeDialog(mContext, new DialogCallBack() {
                @Override
                public void onCallBack() {
                    // The login is read again from preferences inside the dialog callback; this
                    // local copy shadows the field. If it is null, no request is sent.
                    LoginBean mLoginBean = (LoginBean) mUserPreference
                            .getObject("APP_USER_KEY");
                    if (mLoginBean != null) {
                        showProgressDialog();
                        isloading = true;

                        // Sends status value 6 for this order. The reply is handled in
                        // dispatchNetResponse case 5648, which marks the order finished locally.
                        TakeAwayRequestHelper.outOrderStatus(
                                TakeAwayOrderDetailsOtherFragment.this, mLoginBean.id,
                                mTakeawayOrderBean.orderid,
                                6,
                                "");
                    }

                }
            });
        } else if (mTakeawayOrderBean.order_status == TakeawayOrderStatusType.Finish.getType()) {
            // 如果是已经完成未评价
            if (mTakeawayOrderBean.is_cmt == 0 || mTakeawayOrderBean.is_cmt == 2) {
                // 设置跳到评价的条件
                Bundle bundle = new Bundle();
                // The evaluation screen gets the whole current bean under "entity"; is_cmt 0 or 2
                // are the same values that make the timeline code show the "评价订单" button.
                bundle.putSerializable("entity", mTakeawayOrderBean);
                IntentUtils.showActivity(mContext,
                        TakeAwayNewOrderEvaluationActivity.class, bundle);
            }
        }
    }

    /**
     * 评价上传成功后关闭页面
     */
    private void discussSuccedChangeState(UploadItem item) {

        // Triggered by the upload receiver. The upload's bbsforumid is compared with this order's
        // id, and the activity is finished only while the views are still bound (bottomBarLayout
        // not null).
        if (item == null) {
            return;
        }
        if (item.getBean().bbsforumid.equals(mTakeawayOrderBean.orderid)) {
            if (bottomBarLayout != null) {
                bottomBarLayout.setVisibility(View.GONE);
                getActivity().finish();
            }
        }
    }

    // 订单状态事件
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onOrderDiscussEvent(OrderTypeEvent event) {
        // Events are posted on the main thread. A null event, or no bean held, is ignored.
        if (event == null) {
            return;
        }

        if (mTakeawayOrderBean == null) {
            return;
        }
        // 订单状态
        if (event.type == 4120 && !isloading) {

            // Type 4120 reloads the detail only for a matching order and only when no request is
            // pending. Reloads use puserId/porderId, not the bean's user_id. This class itself
            // posts only 4112 and 4114, so its own events never trigger this reload.
            if (mTakeawayOrderBean.orderid.equals(String
                    .valueOf(event.orderId))) {
                loading();
                getOutOrderDetail(puserId, porderId);
            }
        } else if (event.type == 4115
                && event.orderId.equals(mTakeawayOrderBean.orderid)) {//如果删除，关闭页面
            // Type 4115 for this order hides the bottom bar and closes the screen.
            bottomBarLayout.setVisibility(View.GONE);
            getActivity().finish();
        }
    }

    /**
     * Applies a new payment amount and method only for the same order, and only while the button
     * text begins with "立即支付", which initOrderSendStatu sets just for unpaid orders. The updated
     * actual_fee is then used if the pay screen is opened.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onOrderPriceUpdateEvent(OrderUpdatePriceEvent event) {
        if (event == null || mTakeawayOrderBean == null) {
            return;
        }

        // 订单状态
        if (event.getOrderId().equals(mTakeawayOrderBean.orderid) && submitBtnTv.getText().toString().startsWith("立即支付")) {
            //动态的改变支付金额
            mTakeawayOrderBean.actual_fee = event.getOrderPayMoney() + "";
            // For example, an event amount of 12.5 stores "12.5" in actual_fee, and both the
            // button and the payable amount show it with the money symbol. The pay-way label is
            // rebuilt through getPayWayName, without the zero-amount "余额支付" rule that
            // initOrderInfo applies.
            submitBtnTv.setText(String.format("立即支付(%s)", MoneysymbolUtils.getComponMoneysybolValue(MathExtendUtil.isHashDeimalPoint(mTakeawayOrderBean.actual_fee))));
            actualPayMoneyTv.setText(MoneysymbolUtils.getComponMoneysybolValue(MathExtendUtil.isHashDeimalPoint(mTakeawayOrderBean.actual_fee)));
            mTakeawayOrderBean.pay_way = event.getOrderPayWay();
            //改变付款方式
            putPaywayTv.setText(getPayWayName());
        }
    }

    /**
     * 上传任务广播
     */
    private final BroadcastReceiver msgReceiver = new BroadcastReceiver() {
        // Reacts only to the upload-task action. Items with status 2 whose type is ORDER or
        // TAKEAWAY_ORDER are passed to discussSuccedChangeState, which decides from the id whether
        // this page closes.
        @Override
        public void onReceive(Context context, Intent intent) {
            if ("com.melritra.zailuliang.UploadImgService.ACTION_UPLOAD_TASK".equals(intent
                    .getAction())) {
                UploadItem item = (UploadItem) intent
                        .getSerializableExtra("com.melritra.zailuliang.UploadImgService.ACTION_UPLOAD_TASK_DATA");
                if (item.getStatus() == 2
                        && (item.getType() == TaskType.ORDER
                        .findById() || TaskType.TAKEAWAY_ORDER
                        .findById() == item
                        .getType()) && item.getStatus() == 2) {
                    discussSuccedChangeState(item);
                }
            }
        }
    };

    /**
     * Single entry point for all replies. The url argument carries a result code: "500" takes each
     * success branch, "-1" the network branch, anything else the server-failure branch. isloading
     * is cleared after every action id, including ids this switch ignores.
     */
    @Override
    protected void dispatchNetResponse(String url, int actionId, String dataJson,
                                       Object dataBean) {
        super.dispatchNetResponse(url, actionId, dataJson, dataBean);
        switch (actionId) {
            // 获取订单详情
            case 5656:
                // The detail reply ends the progress dialog, the load view state and the
                // pull-to-refresh spinner, whatever the result.
                cancelProgressDialog();
                loadSuccess();
                orderDetailScrollView.onRefreshComplete();
                if (url.equals("500")) {
                    TakeawayOrderBean bean = (TakeawayOrderBean) dataBean;
                    // getTime is stamped with the local time of arrival.
                    // DateUtils.getRunErrandsCountTime later combines it with countdown to work
                    // out how much payment time is left.
                    bean.getTime = DateUtils.DateToString(new Date(), "yyyy-MM-dd HH:mm:ss");
                    // The coupon announcement is tried once: payflag goes back to 0 before the
                    // coupons are checked, so later refreshes do not announce again.
                    if (payflag == 1) {
                        payflag = 0;
                        if (bean.coupons != null && !bean.coupons.isEmpty()) {
                            mUserPreference.putObject(bean.coupons, "APP_COUPON_MESSAGE_KEY");

                            try {
                                // The coupon window is shown on the top activity of
                                // OActivityStack. Any exception, such as the top activity not
                                // being a BaseActivity, is swallowed, and the coupons stay stored
                                // in preferences.
                                BaseActivity baseActivity = (BaseActivity) OActivityStack.create().topActivity();
                                baseActivity.showCouponMessageWindow();
                            } catch (Exception e) {

                            }
                        }
                    }
                    updateOrder(bean);
                } else if (url.equals("-1")) {
                    // On network failure the action button is hidden and the load view shows the
                    // generic loading-failure text; its retry leads to
                    // LoadingFarlureClickCallBack.
                    submitBtnTv.setVisibility(View.GONE);
                    loadFailure(TipStringUtils
                            .getLoadingFaulure());
                } else {
                    submitBtnTv.setVisibility(View.GONE);
                    String text = TipStringUtils
                            .executeFailure();
                    // For server failures the reply object's text replaces the generic failure
                    // message when one is present.
                    if (dataBean != null) {
                        text = dataBean.toString();
                    }
                    loadFailure(text);
                }
                break;
            // 确认订单状态
            case 5648:
                cancelProgressDialog();
                if (url.equals("500")) {
                    TakeOrderStatusBean takeOrderStatusBean = (TakeOrderStatusBean) dataBean;
                    if (takeOrderStatusBean != null) {
                        StringBuilder sb = new StringBuilder();
                        if (takeOrderStatusBean.coupon_count != 0 && !TextUtils.isEmpty(takeOrderStatusBean.coupon_money)) {
                            sb.append("已赠送您");
                            sb.append(MoneysymbolUtils.getComponMoneysybolValue(MathExtendUtil.isHashDeimalPoint(takeOrderStatusBean.coupon_money)));
                            sb.append("优惠劵");
                            sb.append(takeOrderStatusBean.coupon_count);
                            sb.append("张!\n");
                        }
                        if (takeOrderStatusBean.add_jifen > 0) {
                            sb.append("增加");
                            sb.append(takeOrderStatusBean.add_jifen);
                            sb.append(ConfigTypeUtils.getLabelJIfenType());
                            sb.append("\n");
                        }
                        if (takeOrderStatusBean.add_empiric > 0) {
                            sb.append("增加");
                            sb.append(takeOrderStatusBean.add_empiric);
                            sb.append("经验");
                        }
                        // 首单金额添加
                        if (takeOrderStatusBean.add_money > 0) {
                            sb.append("首单奖励")
                                    .append(takeOrderStatusBean.add_money)
                                    .append(ConfigTypeUtils.getLableGoldType());
                        }

                        // After a confirmed receipt, other screens get event 4114 for this order.
                        // The local bean takes the server finish_time before updateOrderStatus
                        // redraws, so the finished timeline shows the new time and the evaluation
                        // button.
                        EventBus.getDefault().post(
                                new OrderTypeEvent(4114,
                                        mTakeawayOrderBean.orderid));
                        ToastUtils.showShortToast(mContext, "签收成功!");
                        mTakeawayOrderBean.finish_time = takeOrderStatusBean.finish_time;
                        updateOrderStatus(TakeawayOrderStatusType.Finish.getType());
                    }
                } else if (url.equals("-1")) {
                    ToastUtils.showShortToast(mContext, TipStringUtils.noNetworkCheckNetwork());
                } else {
                    String text = TipStringUtils
                            .executeFailure();
                    Util.parseJsonMsg(mContext, text,
                            dataBean);
                }

                break;

            case 5641:
                cancelProgressDialog();
                if (url.equals("500")) {
                    TakeAwayOutShopBean bean = (TakeAwayOutShopBean) dataBean;
                    if (bean != null) {
                        // The shop bean's prod_count is replaced with the order's before the store
                        // page opens, so the page starts with that count.
                        bean.prod_count = mTakeawayOrderBean.prod_count;
                        IntentUtils.showTakeawayActivity(mContext, bean, bean.prod_count, 0);
                    }


                } else if (url.equals("-1")) {
                    ToastUtils.showShortToast(mContext, TipStringUtils.noNetworkCheckNetwork());
                } else {
                    String text = TipStringUtils
                            .executeFailure();
                    Util.parseJsonMsg(mContext, text,
                            dataBean);
                }

                break;
            // 隐私通话
            case 17:
                cancelProgressDialog();

                if (url.equals("500")) {
                    // A success whose body is not a PrivacyCallBean is treated like a failure, and
                    // the raw JSON goes to Util.parseJsonMsg.
                    if (dataBean instanceof PrivacyCallBean) {
                        DialogUtils.ComfirmDialog.showPrivacyCalldialog(mContext, (PrivacyCallBean) dataBean);
                    } else {
                        String text = TipStringUtils
                                .executeFailure();
                        Util.parseJsonMsg(mActivity, text,
                                dataJson);
                    }

                } else {
                    String text = TipStringUtils
                            .executeFailure();
                    Util.parseJsonMsg(mActivity, text,
                            dataJson);
                }
                break;
            // 取消
            case 4613:
                // The top-level "msg" field is read first. On success that string is parsed again
                // as JSON to get "order_desc" for the toast; if either parse fails, the toast is
                // skipped but the cancel still goes ahead.
                cancelProgressDialog();

                String msg = null;
                try {
                    JSONObject jsonObject = new JSONObject(dataJson);
                    msg = jsonObject.getString("msg");
                } catch (JSONException e) {
                    OLog.e(e.toString());
                }
                if ("500".equals(url)) {
                    String desc = "";
                    try {
                        JSONObject jsonObject = new JSONObject(msg);
                        desc = jsonObject.getString("order_desc");
                        ToastUtils.showShortToast(mContext, desc);
                    } catch (JSONException e) {
                    }
                    // Other screens get event 4112 for this order, then the local status becomes
                    // cancelled and the title bar, timeline and courier card are redrawn.
                    EventBus.getDefault().post(
                            new OrderTypeEvent(4112,
                                    mTakeawayOrderBean.orderid));
                    updateOrderStatus(ProductOrderStatusType.Cancel.getType());
                } else if ("-1".equals(url)) {
                    msg = TipStringUtils.noNetworkCheckNetwork();
                    ToastUtils.showShortToast(mContext, msg);
                } else {
                    msg = TipStringUtils
                            .getLoadingFaulure();
                    Util.parseJsonMsg(mContext, msg, dataJson);
                }
                break;
            default:
                break;
        }
        isloading = false;
    }

    /**
     * Only order_status changes; amounts, order info and refunds stay as last drawn. A ToBePay
     * status is ignored so the payment countdown is not restarted.
     */
    private void updateOrderStatus(int status) {
        if (status != TakeawayOrderStatusType.ToBePay.getType()) {
            mTakeawayOrderBean.order_status = status;
            initTitleBar();
            initOrderSendStatu();
            initSenderInfo();
        }

    }

    /**
     * Full redraw, in this order: title bar and status first, since the status code shows or hides
     * the store map and bottom bar; then amounts and goods, order info, courier and refunds. Null
     * is ignored, so the previous order stays on screen.
     */
    private void updateOrder(TakeawayOrderBean bean) {
        if (bean == null) {
            return;
        }
        mTakeawayOrderBean = bean;
        initTitleBar();
        initOrderSendStatu();
        initOrderDetailInfo();
        initOrderInfo();
        initSenderInfo();
        initPartialRefund();

    }

    private void initPartialRefund() {
        //未退款
        if (mTakeawayOrderBean.refund_status != 1 || mTakeawayOrderBean.refund_sub == null || mTakeawayOrderBean.refund_sub.isEmpty()) {
            // The refund card is shown only when refund_status is 1 and the list of refunded goods
            // is non-empty; the amount and time come from the refund object.
            partialRefundCv.setVisibility(View.GONE);
        } else {
            //不隐藏
            partialRefundCv.setVisibility(View.VISIBLE);
            //可退款的商品
            partialRefundLv.setAdapter(new TakeAwayRefundAdapter(partialRefundLv, mTakeawayOrderBean.refund_sub));
            //退款金额
            refundAmountTv.setText(MoneysymbolUtils.getComponMoneysybolValue((MathExtendUtil.isHashDeimalPoint(mTakeawayOrderBean.refund.refund_money))));
            // refund is read without a null check, so a reply with refund_status 1 and refunded
            // goods is expected to carry it as well.
            if (!StringUtils.isNullWithTrim(mTakeawayOrderBean.refund.time)) {
                //设置时间
                refundTimeTv.setText(mTakeawayOrderBean.refund.time);
            }
        }

    }

    /**
     * 初始化订单信息
     */
    private void initOrderInfo() {
        // The code row is hidden up front so a status change that no longer qualifies removes it.
        // sendType 0 is the delivery case; any other value hides the whole delivery-address block.
        runerrandsNumLayout.setVisibility(View.GONE);
        if (mTakeawayOrderBean.sendType == 0) {
            // 收货地址
            if (!TextUtils.isEmpty(mTakeawayOrderBean.planned_time)) {
                toSendTimeTv.setText(mTakeawayOrderBean.planned_time);
            }

            // Contact line built from whatever fields are present, for example consignee "A",
            // mobile "123" and address "Road 1" give "A\t123\nRoad 1". With no consignee and no
            // mobile, the text starts with the line break.
            StringBuilder sb = new StringBuilder();
            if (!TextUtils.isEmpty(mTakeawayOrderBean.consignee)) {

                sb.append(mTakeawayOrderBean.consignee);
                sb.append("\t");
            }
            if (!TextUtils.isEmpty(mTakeawayOrderBean.mobile)) {

                sb.append(mTakeawayOrderBean.mobile);
            }
            if (!TextUtils.isEmpty(mTakeawayOrderBean.address)) {
                sb.append("\n");
                sb.append(mTakeawayOrderBean.address);
            }
            toSendAddressTv.setText(sb.toString());

            //加上取货码和收货码，判断是待配送和待收货
            if (mTakeawayOrderBean.order_status == TakeawayOrderStatusType.ToBeSend.getType()
                    || mTakeawayOrderBean.order_status == TakeawayOrderStatusType.Cash.getType()
                    || mTakeawayOrderBean.order_status == TakeawayOrderStatusType.Sended.getType()) {
                // Codes are written only when non-blank, so an empty code leaves the previous or
                // layout text in place.
                runerrandsNumLayout.setVisibility(View.VISIBLE);
                if (!StringUtils.isNullWithTrim(mTakeawayOrderBean.pickUpCode)) {
                    pickupNumTv.setText(mTakeawayOrderBean.pickUpCode);
                }
                if (!StringUtils.isNullWithTrim(mTakeawayOrderBean.acceptCode)) {
                    acceptNumTv.setText(mTakeawayOrderBean.acceptCode);
                }
            }

            toSendAddressInfoLayout.setVisibility(View.VISIBLE);
        } else {
            toSendAddressInfoLayout.setVisibility(View.GONE);
        }
        // 备注
        if (!TextUtils.isEmpty(mTakeawayOrderBean.remarks)) {
            // An empty remark shows "无" instead of leaving the field blank.
            toSendRemarksTv.setText(mTakeawayOrderBean.remarks);
        } else {
            toSendRemarksTv.setText("无");
        }

        // 单据编号
        if (!StringUtils.isNullWithTrim(mTakeawayOrderBean.order_no)) {
            // The copy action is shown only when there is an order number, matching the check in
            // onCopyClick.
            copyTv.setVisibility(View.VISIBLE);
            putOrderNumTv.setText(mTakeawayOrderBean.order_no);
        } else {
            copyTv.setVisibility(View.GONE);
        }
        // 下单时间
        if (!StringUtils.isNullWithTrim(mTakeawayOrderBean.add_time)) {
            putOrderTimeTv.setText(mTakeawayOrderBean.add_time);
        }
        // 余额支付信息
        if (mTakeawayOrderBean.balance > 0) {
            // Balance and red-packet amounts are shown as deductions, for example balance 5 gives
            // "-" followed by the formatted 5 with the money symbol; a zero or negative value
            // hides the row.
            balanceMoneyUseLayout.setVisibility(View.VISIBLE);
            balanceMoneyPayTv.setText("-" + MoneysymbolUtils.getComponMoneysybolValue((MathExtendUtil
                    .isHashDeimalPoint(("" + mTakeawayOrderBean.balance)))));
        } else {
            balanceMoneyUseLayout.setVisibility(View.GONE);
        }
        // 红包支付信息
        if (mTakeawayOrderBean.redmoney > 0) {
            redMoneyUseLayout.setVisibility(View.VISIBLE);
            redMoneyPayTv.setText("-" + MoneysymbolUtils.getComponMoneysybolValue((MathExtendUtil
                    .isHashDeimalPoint(("" + mTakeawayOrderBean.redmoney)))));
        } else {
            redMoneyUseLayout.setVisibility(View.GONE);
        }
        // 实付款
        if (!StringUtils.isNullWithTrim(mTakeawayOrderBean.actual_fee)) {
            actualPayMoneyTv.setText(MoneysymbolUtils.getComponMoneysybolValue(MathExtendUtil.isHashDeimalPoint(mTakeawayOrderBean.actual_fee)));
        }
        // 付款方式
        if (!StringUtils.isNullWithTrim(mTakeawayOrderBean.actual_fee) && Double.valueOf(mTakeawayOrderBean.actual_fee) == 0) {
            // An actual_fee that parses to zero, such as "0" or "0.00", is labelled "余额支付"; any
            // other value uses the configured payment names from getPayWayName.
            putPaywayTv.setText("余额支付");

        } else {
            putPaywayTv.setText(getPayWayName());
        }
        // 发票
        if (!StringUtils.isNullWithTrim(mTakeawayOrderBean.invoice_title)) {
            // Util.invoiceTitle returns the invoice parts: one part shows only the title, two or
            // more show title and tax number, none hides both rows.
            List<String> titles = Util.invoiceTitle(mTakeawayOrderBean.invoice_title);
            if (titles == null || titles.isEmpty()) {
                invoiceHeadLayout.setVisibility(View.GONE);
                dutyParagraphLayout.setVisibility(View.GONE);
            } else if (titles.size() == 1) {
                invoiceTv.setText(titles.get(0));
                invoiceHeadLayout.setVisibility(View.VISIBLE);
                dutyParagraphLayout.setVisibility(View.GONE);
            } else {
                invoiceTv.setText(titles.get(0));
                dutyParagraphTv.setText(titles.get(1));
                invoiceHeadLayout.setVisibility(View.VISIBLE);
                dutyParagraphLayout.setVisibility(View.VISIBLE);
            }
        } else {
            invoiceHeadLayout.setVisibility(View.GONE);
            dutyParagraphLayout.setVisibility(View.GONE);
        }

        // 优惠的内容
        List<TakeAwayOrderSpecialEntity> marketAlls = mTakeawayOrderBean.marketAll;
        // Only the first marketAll entry of type 1 goes into the reach text; the loop stops there.
        // Type-1 entries are not turned into flag rows below.
        StringBuilder awayBuilder = new StringBuilder();
        if (marketAlls != null && marketAlls.size() > 0) {
            for (int i = 0; i < marketAlls.size(); i++) {
                TakeAwayOrderSpecialEntity item = marketAlls.get(i);
                if (item.type == 1) {
                    awayBuilder.append(item.title);
                    break;
                }
            }

        }
        // 下单到达提示
        if (mTakeawayOrderBean.addJifen > 0) {
            // The points reminder is separated from the offer title by a tab; with neither present
            // the reach line is hidden.
            if (awayBuilder.length() > 0) {
                awayBuilder.append("\t");
            }

            awayBuilder.append(TipStringUtils.getPutOrderReminder(mTakeawayOrderBean.addJifen));
        }
        if (awayBuilder.length() > 0) {
            reachMoneyTv.setText(awayBuilder.toString());

            reachMoneyTv.setVisibility(View.VISIBLE);
        } else {
            reachMoneyTv.setVisibility(View.GONE);
        }
        // 优惠信息
        List<TakeAwayNewCoOrderFlagEntity> flagInfos = new ArrayList<>();
        // An orderType of 1 shows a single new-user flag with price -1 and ignores marketAll.
        // Otherwise marketAll types 0, 3, 4 and 5 become flag rows (5 as type 101), and other
        // types are skipped.
        if (mTakeawayOrderBean.orderType == 1) {
            // 添加新人专享
            TakeAwayNewCoOrderFlagEntity item = new TakeAwayNewCoOrderFlagEntity();
            item.type = 4;
            item.isPlatform = 0;
            item.titleName = "新人专享";
            item.price = -1;
            flagInfos.add(item);
            setPackageDelivery(flagInfos);
            TakeAwayNewCmOrderFlagAdapter adapter = new TakeAwayNewCmOrderFlagAdapter(
                    mContext, flagInfos);
            flagInfoLv.setAdapter(adapter);
        } else {
            if (marketAlls != null && marketAlls.size() > 0) {
                for (int i = 0; i < marketAlls.size(); i++) {
                    TakeAwayOrderSpecialEntity item = marketAlls.get(i);
                    if (item.type == 0) {
                        TakeAwayNewCoOrderFlagEntity item2 = new TakeAwayNewCoOrderFlagEntity();
                        item2.type = 0;
                        item2.titleName = item.title;
                        item2.price = item.moneyMinus;
                        flagInfos.add(item2);
                    } else if (item.type == 3) {
                        TakeAwayNewCoOrderFlagEntity item2 = new TakeAwayNewCoOrderFlagEntity();
                        item2.type = 3;
                        item2.titleName = item.title;
                        item2.price = item.moneyMinus;
                        flagInfos.add(item2);
                    } else if (item.type == 5) {
                        TakeAwayNewCoOrderFlagEntity item2 = new TakeAwayNewCoOrderFlagEntity();
                        item2.type = 101;
                        item2.titleName = item.title;
                        item2.price = item.moneyMinus;
                        flagInfos.add(item2);

                    } else if (item.type == 4) {
                        TakeAwayNewCoOrderFlagEntity item2 = new TakeAwayNewCoOrderFlagEntity();
                        item2.type = 4;
                        item2.titleName = item.title;
                        item2.price = item.moneyMinus;
                        // For type 4, isPlatform is the inverse of platforuser: 0 becomes 1 and
                        // any other value becomes 0.
                        if (item.platforuser == 0) {
                            item2.isPlatform = 1;
                        } else {
                            item2.isPlatform = 0;
                        }
                        flagInfos.add(item2);
                    }

                }
                // Each branch adds the extra flags last, so they always appear after the offer
                // rows, and every redraw gets a new adapter, even with an empty list.
                setPackageDelivery(flagInfos);
                TakeAwayNewCmOrderFlagAdapter adapter = new TakeAwayNewCmOrderFlagAdapter(
                        mContext, flagInfos);
                flagInfoLv.setAdapter(adapter);
            } else {
                setPackageDelivery(flagInfos);
                TakeAwayNewCmOrderFlagAdapter adapter = new TakeAwayNewCmOrderFlagAdapter(
                        mContext, flagInfos);
                flagInfoLv.setAdapter(adapter);
            }


        }

    }

    /**
     * Adds a member-pack row (type 104) when bliss_money is positive, and a delivery-discount row
     * (type -1) when less_shippingfee is positive; either may be missing.
     */
    private void setPackageDelivery(List<TakeAwayNewCoOrderFlagEntity> flagInfos) {

        if (mTakeawayOrderBean.bliss_money > 0) {
            TakeAwayNewCoOrderFlagEntity item2 = new TakeAwayNewCoOrderFlagEntity();
            item2.type = 104;
            item2.titleName = "会员福包";
            item2.price = mTakeawayOrderBean.bliss_money;
            flagInfos.add(item2);
        }
        if (mTakeawayOrderBean.less_shippingfee > 0) {//单单减配送费金额
            TakeAwayNewCoOrderFlagEntity item2 = new TakeAwayNewCoOrderFlagEntity();
            item2.type = -1;
            item2.titleName = "单单减配送费";
            item2.price = mTakeawayOrderBean.less_shippingfee;
            flagInfos.add(item2);
        }
    }

    /**
     * 初始化商品列表
     */
    private void initPutOrderInfo() {

        // With no goods list, the adapter from the previous redraw stays in place.
        if (mTakeawayOrderBean.sub == null) {
            return;
        }

        mODShopAdapter = new TakeAwayDetailODShopAdapter(mContext, mTakeawayOrderBean.sub);
        orderNumberLv.setAdapter(mODShopAdapter);

    }

    /**
     * 初始化送单小哥信息
     */
    private void initSenderInfo() {
        // The courier card needs a sender with a non-null id. The map-route entry is also hidden
        // when either coordinate pair is 0/0 or the status value is 6 or above, the same
        // coordinate test showSenderLocationOnMap uses.
        if (mTakeawayOrderBean != null
                && mTakeawayOrderBean.sender != null && mTakeawayOrderBean.sender.getId() != null) {
            takeawayOrderSenderMain.setVisibility(View.VISIBLE);
            takeawayOrderSenderNickname
                    .setText(mTakeawayOrderBean.sender.getNickName());
            // 如果取单人有gps信息,才显示
            if ((mTakeawayOrderBean.flat == 0 && mTakeawayOrderBean.flng == 0)
                    || (mTakeawayOrderBean.tlat == 0 && mTakeawayOrderBean.tlng == 0)
                    || mTakeawayOrderBean.order_status >= 6) {
                takeawaySenderLocation.setVisibility(View.GONE);
            } else {
                takeawaySenderLocation.setVisibility(View.VISIBLE);
            }
        } else {
            takeawayOrderSenderMain.setVisibility(View.GONE);
        }
    }

    /**
     * 初始化订单详情信息
     */
    private void initOrderDetailInfo() {
        // 加上超级会员的价钱
        mTakeawayOrderBean.total_fee = MathExtendUtil.add(Double.valueOf(mTakeawayOrderBean.total_fee), mTakeawayOrderBean.superMoney) + "";
        // total_fee now includes superMoney, for example "30" plus 5 gives 35. The bean is changed
        // in place, so this method must run only once per bean; updateOrder only calls it with
        // each newly received bean.
        takeawayStoreNameIv.setText(mTakeawayOrderBean.shop_name);
        // The total row is filled only when actual_fee is present, although it shows total_fee.
        if (!TextUtils.isEmpty(mTakeawayOrderBean.actual_fee)) {
            acountPayMoneyTv.setText(MoneysymbolUtils.getComponMoneysybolValue(MathExtendUtil.isHashDeimalPoint(mTakeawayOrderBean.total_fee)));
        }
        if (!TextUtils.isEmpty(mTakeawayOrderBean.shipping_fee)) {
            tvPostageMoney.setText(MoneysymbolUtils.getComponMoneysybolValue((MathExtendUtil.isHashDeimalPoint(mTakeawayOrderBean.shipping_fee))));
        } else {
            tvPostageMoney.setText(MoneysymbolUtils.getComponMoneysybolValue(("0")));
        }
        if (mTakeawayOrderBean.superMoney <= 0) {
            vipFeeLayout.setVisibility(View.GONE);
        } else {
            vipFeeLayout.setVisibility(View.VISIBLE);
            vipMoneyTv.setText(MoneysymbolUtils.getComponMoneysybolValue(MathExtendUtil.isHashDeimalPoint(("" + mTakeawayOrderBean.superMoney))));
        }
        // The store icon is loaded from picture1 into the circular image view on each redraw.
        BitmapManager.get().display(takeawaySotreIcon, mTakeawayOrderBean.picture1);
        // 如果总价大于实际支付款
        double oldPrice = Double.valueOf(mTakeawayOrderBean.total_fee);
        // An empty actual_fee counts as fully paid at the total price, so no discount line is
        // shown.
        double realPrice = TextUtils.isEmpty(mTakeawayOrderBean.actual_fee) ? oldPrice : Double.valueOf(mTakeawayOrderBean.actual_fee);
        if (realPrice < oldPrice) {
            costMoneyTv.setVisibility(View.VISIBLE);
            // Discount is total minus actual, minus balance, minus red packet, plus superMoney.
            // For total 35, actual 20, balance 5, red 3, super 5: 15, then 10, then 7, then 12,
            // shown as "优惠\t" with 12. A result of 0 or less hides the line.
            double costMoney = MathExtendUtil.add(MathExtendUtil.subtract(MathExtendUtil.subtract(MathExtendUtil.subtract(oldPrice, realPrice), mTakeawayOrderBean.balance), mTakeawayOrderBean.redmoney), mTakeawayOrderBean.superMoney);
            if (costMoney <= 0) {
                costMoneyTv.setVisibility(View.GONE);
            } else {
                costMoneyTv.setText("优惠\t"
                        + MoneysymbolUtils.getComponMoneysybolValue(MathExtendUtil.isHashDeimalPoint("" + costMoney)));
            }
        } else {
            costMoneyTv.setVisibility(View.GONE);
        }
        // The goods list is rebuilt last, after the money lines.
        initPutOrderInfo();
    }

    /**
     * 初始化商家到店取货的地址
     */
    private void initToStore() {
        // Called for unpaid pickup orders and from initOrderStatus for every pickup status, so the
        // store map and address are redrawn each time.
        toStoreLocationTv.setVisibility(View.VISIBLE);
        initToStoreInfo();
    }

    /**
     * {@link #initToStore()}
     */
    private void initToStoreInfo() {
        StringBuilder workTime = new StringBuilder();
        workTime.append("(营业时间: ");
        // With a split day both halves are shown: from 08:00, rFrom 11:00, rTo 14:00, to 20:00
        // give "(营业时间: 08:00-11:00\t14:00-20:00)". Otherwise "(营业时间: from-to)".
        if (!StringUtils.isNullWithTrim(mTakeawayOrderBean.shopRFrom) && !StringUtils.isNullWithTrim(mTakeawayOrderBean.shopTo)) {
            workTime.append(mTakeawayOrderBean.shopFrom);
            workTime.append("-");
            workTime.append(mTakeawayOrderBean.shopRFrom);
            workTime.append("\t");
            workTime.append(mTakeawayOrderBean.shopRTo);
            workTime.append("-");
            workTime.append(mTakeawayOrderBean.shopTo);
            workTime.append(")");

        } else {
            workTime.append(mTakeawayOrderBean.shopFrom);
            workTime.append("-");
            workTime.append(mTakeawayOrderBean.shopTo);
            workTime.append(")");
        }

        takeawayOpenTimeTv.setText(workTime);
        // 店家地址
        if (!StringUtils.isNullWithTrim(mTakeawayOrderBean.shopAddress)) {
            toStoreAddressTv.setText(mTakeawayOrderBean.shopAddress);
        }
        // Pickup orders never show the delivery-fee row.
        deliveryFeeLayout.setVisibility(View.GONE);

        // 验证码相关信息
        if (!StringUtils.isNullWithTrim(mTakeawayOrderBean.verifyCode)
                && mTakeawayOrderBean.order_status != 1
                && mTakeawayOrderBean.order_status != 7
                && mTakeawayOrderBean.order_status != 8) {
            // The code is shown in red_df only when it is non-blank and the status value is not 1,
            // 7 or 8. Nothing here hides the block again; the cancelled/applying branch of
            // initOrderSendStatu does that.
            tosotreInfoLayout.setVisibility(View.VISIBLE);
            verifyCodeTv.setText(Html.fromHtml(Util.jointStrColor(
                    "验证码: ", mTakeawayOrderBean.verifyCode, getResources().getColor(R.color.red_df))));
        }
        //地图设置
        point = new LatLng(Double.parseDouble(String.valueOf(mTakeawayOrderBean.flat)),
                Double.parseDouble(String.valueOf(mTakeawayOrderBean.flng)));
        // The store point is kept in the field so the location listener and mapDingwe can move
        // back to it; zoom level 16 is used everywhere.
        CameraUpdate cameraUpdate = CameraUpdateFactory.newLatLngZoom(point, 16);
        aMap.moveCamera(cameraUpdate);
        MarkerOptions markerOptions = new MarkerOptions().position(point).draggable(false)
                .icon(BitmapDescriptorFactory.fromView(getInfoWindow()));
        // The map is cleared before the marker is added, so repeated redraws keep a single store
        // marker.
        aMap.clear();
        aMap.addMarker(markerOptions);
        aMap.setOnMarkerClickListener(new AMap.OnMarkerClickListener() {
            @Override
            public boolean onMarkerClick(Marker marker) {
                if (mTakeawayOrderBean != null) {
                    MapJumpUtils.goLBSMap(mContext, mTakeawayOrderBean.flat + "", mTakeawayOrderBean.flng + "");
                }

                // Returning true consumes the tap, so the map does not add its own marker behavior
                // on top of opening the external map.
                return true;
            }
        });
        // Each location update moves the camera back to the store, keeping the store centred
        // rather than following the device.
        aMap.setOnMyLocationChangeListener(new AMap.OnMyLocationChangeListener() {
            @Override
            public void onMyLocationChange(Location location) {
                CameraUpdate cameraUpdate = CameraUpdateFactory.newLatLngZoom(point, 16);
                aMap.moveCamera(cameraUpdate);

            }
        });

    }

    /**
     * Moves back to the store point; point is only set by initToStoreInfo, so this must not run
     * before the store section has been drawn.
     */
    public void mapDingwe() {

        CameraUpdate cameraUpdate = CameraUpdateFactory.newLatLngZoom(point, 16);
        aMap.moveCamera(cameraUpdate);

    }

    /**
     * Builds the marker's picture from a layout, which is why it is passed to
     * BitmapDescriptorFactory.fromView and not shown as an info window.
     */
    public View getInfoWindow() {
        View v = View.inflate(mContext, R.layout.shop_map_info, null);
        TextView tv = (TextView) v.findViewById(R.id.shop_tv);
        // Text width is capped at 370/750 of the screen, for example 532 px on a 1080 px screen,
        // so long addresses wrap inside the marker.
        tv.setMaxWidth((int) (370 * DensityUtils.getScreenW(mContext) / 750.0f));
        tv.setText(mTakeawayOrderBean.shopAddress);
        return v;
    }

    /**
     * Taken from mMapView in initWidget and set to null in onDestroyView; all marker and camera
     * calls go through it.
     */
    AMap aMap;
    /**
     * Store coordinates from flat/flng, set whenever the store section is drawn.
     */
    private LatLng point;

    /**
     * 初始化订单状态信息
     */
    private void initOrderSendStatu() {
        // 预约信息
        if (!StringUtils.isNullWithTrim(mTakeawayOrderBean.stips)) {
            // Booking hint shown only when stips is non-blank, and filled into the
            // takeaway_booking_reminder_hint string.
            destineTv.setVisibility(View.VISIBLE);
            destineTv.setText(getString(R.string.takeaway_booking_reminder_hint, mTakeawayOrderBean.stips));
        } else {
            destineTv.setVisibility(View.GONE);
        }

        // 到店自取
        if (mTakeawayOrderBean.sendType == 1) {
            // Pickup orders show the contact phone and planned time. ":00" is appended to
            // planned_time before formatting; the other timestamps are formatted as they come.
            tostorePhoneTv.setText(mTakeawayOrderBean.mobile);
            tostoreTimeTv.setText(DateUtils.takeAwayAddOrderTime(mTakeawayOrderBean.planned_time + ":00"));
            tosotreTimeLayout.setVisibility(View.VISIBLE);

        } else {
            tosotreTimeLayout.setVisibility(View.GONE);
        }

        // Reset before the status branches so a status change clears an earlier "应付款" label.
        actualMoneyTv.setText("实付款");
        // Branches follow order_status: unpaid starts the countdown, ToBeSend/Cash and Sended draw
        // the timeline, Finish draws the completed timeline, Applying/Cancel hide the header.
        // Other values leave the previous state.
        if (mTakeawayOrderBean.order_status == TakeawayOrderStatusType.ToBePay.getType()) {
            actualMoneyTv.setText("应付款");
            bottomBarLayout.setVisibility(View.VISIBLE);
            countTimeLayout.setVisibility(View.VISIBLE);
            nocountTimeLayout.setVisibility(View.GONE);
            submitBtnTv.setText(String.format("立即支付(%s)", MoneysymbolUtils.getComponMoneysybolValue(MathExtendUtil.isHashDeimalPoint(mTakeawayOrderBean.actual_fee))));
            // countTime is either "false", meaning the payment window has passed, or a number
            // string that becomes the timer length.
            String countTime = DateUtils.getRunErrandsCountTime(mTakeawayOrderBean.getTime, mTakeawayOrderBean.countdown);
            // 支付倒计时已结束则隐藏底部栏
            if (countTime.equals("false")) {
                // An expired window hides the pay bar; the "立即支付" text set above stays on the
                // hidden button.
                bottomBarLayout.setVisibility(View.GONE);
            } else {
                countDownTimeTv.setTag(countTime);
                // The old countdown is stopped before a new one starts, so a refresh does not
                // leave two timers writing to countDownTimeTv.
                if (mWaitPayTimer != null) {
                    mWaitPayTimer.cancel();
                }

                mWaitPayTimer = new MyCountTimer(
                        Long.parseLong(countTime), 10, countTime,
                        2);
                mWaitPayTimer.start();
                mWaitPayTimer.setShowTxt(countDownTimeTv);
                mWaitPayTimer
                        .setCallBack(new MyCountTimer.CountTimerCallBack() {

                            // When the countdown ends the pay bar is hidden; the null check covers
                            // a timer firing after the views were unbound.
                            @Override
                            public void onFinish(String endFlag) {
                                if (bottomBarLayout != null) {
                                    bottomBarLayout.setVisibility(View.GONE);
                                }
                            }
                        });

            }

            // 如果是到店自取的付款
            if (mTakeawayOrderBean.sendType == 1) {
                // Unpaid pickup orders show the store map and address at once, before any timeline
                // exists.
                initToStore();
            }

        } else if (mTakeawayOrderBean.order_status == TakeawayOrderStatusType.ToBeSend.getType() || mTakeawayOrderBean.order_status == TakeawayOrderStatusType.Cash.getType()) { // 已付款没接单
            // A paid order without accept_time shows the waiting step (-1); once accept_time is
            // set it shows the accepted step (2).
            setActualMoneyTitle();
            orderStatusHeaderMain.setVisibility(View.VISIBLE);
            countTimeLayout.setVisibility(View.GONE);
            nocountTimeLayout.setVisibility(View.VISIBLE);
            if (StringUtils.isNullWithTrim(mTakeawayOrderBean.accept_time)) {
                initOrderStatus(-1);
            } else {
                initOrderStatus(2);
            }
        } else if (mTakeawayOrderBean.order_status == TakeawayOrderStatusType.Sended.getType()) { // 派送
            setActualMoneyTitle();
            orderStatusHeaderMain.setVisibility(View.VISIBLE);
            // The label matches submitClick's Sended branch, which asks for receipt confirmation.
            submitBtnTv.setText("确定收货");
            initOrderStatus(0);
            alreadySendTv.setText("小哥正快马加鞭,您的订购订单正在派送中,请在收到件后确认并给出评价!");
        } else if (mTakeawayOrderBean.order_status == TakeawayOrderStatusType.Finish.getType()) { // 已收货
            // Finished orders draw the completed timeline, which also decides whether the
            // evaluation button appears.
            initOrderStatus(1);

        } else if (mTakeawayOrderBean.order_status == TakeawayOrderStatusType.Applying.getType() || mTakeawayOrderBean.order_status == TakeawayOrderStatusType.Cancel.getType()) { // 申请中或已取消
            // Applying and cancelled orders lose the bottom bar, header and verification block,
            // and alreadySendTv gets new layout params with a zero top margin so the status text
            // sits at the top.
            bottomBarLayout.setVisibility(View.GONE);
            //隐藏订单状态
            orderStatusHeaderMain.setVisibility(View.GONE);
            alreadySendTv.setVisibility(View.VISIBLE);
            LinearLayout.LayoutParams lineParams = new LinearLayout.LayoutParams(
                    LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT);
            lineParams.topMargin = 0;
            alreadySendTv.setLayoutParams(lineParams);
            if (mTakeawayOrderBean.order_status == TakeawayOrderStatusType.Applying.getType()) {
                alreadySendTv.setText("取消/退款状态:  申请中");

            } else {
                alreadySendTv.setText("取消/退款状态:  已取消");
            }
            tosotreInfoLayout.setVisibility(View.GONE);
        }

    }

    private void setActualMoneyTitle() {
        // The label becomes "应付款" for the Cash status or a "cash" pay_way, since that money is
        // still to be handed over in person.
        if (mTakeawayOrderBean.order_status == TakeawayOrderStatusType.Cash.getType() || (!StringUtils.isNullWithTrim(mTakeawayOrderBean.pay_way) && mTakeawayOrderBean.pay_way.equals("cash"))) {
            actualMoneyTv.setText("应付款");
        }

    }

    /**
     * Retry from the failure view reloads with the ids captured in initWidget.
     */
    @Override
    public void LoadingFarlureClickCallBack() {
        loading();
        getOutOrderDetail(puserId, porderId);
    }

    /**
     * 到店取货新流程
     *
     * @param flag
     */
    private void toStoreStatus(int flag) {
		/*1 已完成，2 准备中，-1 待接单*/
        switch (flag) {
            // Pickup timeline flags: 1 done, 2 preparing, -1 waiting. Flag 0, which
            // initOrderStatus passes for Sended, matches no case, so a Sended pickup order keeps
            // its previous timeline.
            case 1://已完成
                toStoreReceiverIc.setImageResource(R.drawable.takeaway_order_get_ic);
                toStoreCompleteIc.setImageResource(R.drawable.takeaway_order_complete_ic);

                toStoreViewLine1.setBackgroundColor(mContext.getResources().getColor(R.color.order_price));
                toStoreViewLine2.setBackgroundColor(mContext.getResources().getColor(R.color.order_price));

                toStoreSuccedTv.setTextColor(mContext.getResources().getColor(R.color.gray_23));
                toStoreReceiverTv.setTextColor(mContext.getResources().getColor(R.color.gray_23));
                toStoreCompleteTv.setTextColor(mContext.getResources().getColor(R.color.gray_23));

                //时间设置
                toStoreSuccedTime.setText(DateUtils.takeAwayAddOrderTime(mTakeawayOrderBean.add_time));
                toStoreReceiverTime.setText(DateUtils.takeAwayAddOrderTime(mTakeawayOrderBean.accept_time));
                toStoreCompleteTime.setText(DateUtils.takeAwayAddOrderTime(mTakeawayOrderBean.finish_time));
                alreadySendTv.setVisibility(View.GONE);
                // The evaluation button uses the same is_cmt values as submitClick. With
                // add_jifen_cmt 10 the text becomes "评价晒图奖励10" plus the points label; otherwise it
                // is "评价订单".
                if ((mTakeawayOrderBean.is_cmt == 0 || mTakeawayOrderBean.is_cmt == 2)) {
                    bottomBarLayout.setVisibility(View.VISIBLE);
                    //如果有奖励，判断评论有奖励
                    if (mTakeawayOrderBean.add_jifen_cmt > 0) {
                        submitBtnTv.setText("评价晒图奖励" + mTakeawayOrderBean.add_jifen_cmt + ConfigTypeUtils.getLabelJIfenType());
                    } else {
                        submitBtnTv.setText("评价订单");
                    }

                } else {
                    bottomBarLayout.setVisibility(View.GONE);
                }
                break;
            case 2://准备中
                toStoreReceiverIc.setImageResource(R.drawable.takeaway_order_get_ic);
                toStoreCompleteIc.setImageResource(R.drawable.takeaway_order_nocomplete_ic);

                toStoreViewLine1.setBackgroundColor(mContext.getResources().getColor(R.color.order_price));
                toStoreViewLine2.setBackgroundColor(mContext.getResources().getColor(R.color.gray_8d));

                toStoreSuccedTv.setTextColor(mContext.getResources().getColor(R.color.gray_23));
                toStoreReceiverTv.setTextColor(mContext.getResources().getColor(R.color.gray_23));
                toStoreCompleteTv.setTextColor(mContext.getResources().getColor(R.color.gray_8d));

                //时间设置
                toStoreSuccedTime.setText(DateUtils.takeAwayAddOrderTime(mTakeawayOrderBean.add_time));
                toStoreReceiverTime.setText(DateUtils.takeAwayAddOrderTime(mTakeawayOrderBean.accept_time));
                // While preparing, the last step shows "(选择自行上门)" instead of a time.
                toStoreCompleteTime.setText("(选择自行上门)");
                bottomBarLayout.setVisibility(View.GONE);
                alreadySendTv.setVisibility(View.GONE);
                break;
            // Only the placed time is written; the other step times keep their earlier text.
            case -1://待接单
                toStoreReceiverIc.setImageResource(R.drawable.takeaway_order_get_default_ic);
                toStoreCompleteIc.setImageResource(R.drawable.takeaway_order_nocomplete_ic);

                toStoreViewLine1.setBackgroundColor(mContext.getResources().getColor(R.color.gray_8d));
                toStoreViewLine2.setBackgroundColor(mContext.getResources().getColor(R.color.gray_8d));

                toStoreSuccedTv.setTextColor(mContext.getResources().getColor(R.color.gray_23));
                toStoreReceiverTv.setTextColor(mContext.getResources().getColor(R.color.gray_8d));
                toStoreCompleteTv.setTextColor(mContext.getResources().getColor(R.color.gray_8d));

                //时间设置
                toStoreSuccedTime.setText(DateUtils.takeAwayAddOrderTime(mTakeawayOrderBean.add_time));
                bottomBarLayout.setVisibility(View.GONE);
                alreadySendTv.setVisibility(View.GONE);
                break;
        }
    }

    /**
     * 初始化商家配送的信息状态信息
     *
     * flag -1 待接单  0 派送中  1 已收货  2 已接单
     */
    private void initOrderStatus(int flag) {
        //1店铺自取
        if (mTakeawayOrderBean.sendType == 1) {
            // For pickup orders the delivery timeline is hidden, the store map is drawn, and the
            // flag goes to toStoreStatus; the delivery switch below never runs for them.
            toStoreScheduleLayout.setVisibility(View.VISIBLE);
            nocountTimeLayout.setVisibility(View.GONE);
            initToStore();
            toStoreStatus(flag);
        } else { //配送
            toStoreScheduleLayout.setVisibility(View.GONE);
            nocountTimeLayout.setVisibility(View.VISIBLE);
            switch (flag) {
                // 已收货
                case 1:
                    orderReceiverIcIv
                            .setImageResource(R.drawable.takeaway_order_get_ic);
                    orderSuccedInIcIv
                            .setImageResource(R.drawable.takeaway_order_succed_in_ic);
                    orderCompleteIcIv
                            .setImageResource(R.drawable.takeaway_order_complete_ic);

                    viewLine1
                            .setBackgroundColor(mContext.getResources()
                                    .getColor(R.color.order_price));
                    viewLine2
                            .setBackgroundColor(mContext.getResources()
                                    .getColor(R.color.order_price));
                    viewLine3
                            .setBackgroundColor(mContext.getResources()
                                    .getColor(R.color.order_price));

                    orderReceiverIcTv.setTextColor(mContext.getResources()
                            .getColor(R.color.gray_23));

                    orderSuccedInIcTv.setTextColor(mContext.getResources()
                            .getColor(R.color.gray_23));

                    orderCompleteIcTv.setTextColor(mContext.getResources()
                            .getColor(R.color.gray_23));
                    alreadySendTv.setVisibility(View.GONE);
                    orderSuccedTimeTv.setText(DateUtils.takeAwayAddOrderTime(mTakeawayOrderBean.add_time));
                    orderReceiverTimeTv.setText(DateUtils.takeAwayAddOrderTime(mTakeawayOrderBean.accept_time));

                    orderSuccedInTimeTv.setText(DateUtils.takeAwayAddOrderTime(mTakeawayOrderBean.sent_time));
                    orderCompleteTimeTv.setText(DateUtils.takeAwayAddOrderTime(mTakeawayOrderBean.finish_time));
                    // The evaluation bar follows is_cmt exactly as in the pickup timeline and
                    // submitClick.
                    if ((mTakeawayOrderBean.is_cmt == 0 || mTakeawayOrderBean.is_cmt == 2)) {
                        bottomBarLayout.setVisibility(View.VISIBLE);
                        submitBtnTv.setText("评价订单");
                    } else {
                        bottomBarLayout.setVisibility(View.GONE);
                    }

                    break;
                // Shows both the bar and alreadySendTv, whose text initOrderSendStatu sets after
                // this call returns.
                case 0: // 派送中
                    orderReceiverIcIv
                            .setImageResource(R.drawable.takeaway_order_get_ic);
                    orderSuccedInIcIv
                            .setImageResource(R.drawable.takeaway_order_succed_in_ic);
                    orderCompleteIcIv
                            .setImageResource(R.drawable.takeaway_order_nocomplete_ic);

                    viewLine1
                            .setBackgroundColor(mContext.getResources()
                                    .getColor(R.color.order_price));
                    viewLine2
                            .setBackgroundColor(mContext.getResources()
                                    .getColor(R.color.order_price));
                    viewLine3
                            .setBackgroundColor(mContext.getResources()
                                    .getColor(R.color.gray_8d));

                    orderReceiverIcTv.setTextColor(mContext.getResources()
                            .getColor(R.color.gray_23));

                    orderSuccedInIcTv.setTextColor(mContext.getResources()
                            .getColor(R.color.gray_23));

                    orderCompleteIcTv.setTextColor(mContext.getResources()
                            .getColor(R.color.gray_8d));
                    alreadySendTv.setVisibility(View.VISIBLE);
                    bottomBarLayout.setVisibility(View.VISIBLE);
                    orderSuccedTimeTv.setText(DateUtils.takeAwayAddOrderTime(mTakeawayOrderBean.add_time));
                    orderReceiverTimeTv.setText(DateUtils.takeAwayAddOrderTime(mTakeawayOrderBean.accept_time));
                    orderSuccedInTimeTv.setText(DateUtils.takeAwayAddOrderTime(mTakeawayOrderBean.sent_time));
                    break;
                // Only the placed and accepted times are written, and the accepted time text is
                // grey while the step icon shows it as reached.
                case 2: // 已接单
                    orderReceiverIcIv
                            .setImageResource(R.drawable.takeaway_order_get_ic);
                    orderSuccedInIcIv
                            .setImageResource(R.drawable.takeaway_order_succed_no_ic);
                    orderCompleteIcIv
                            .setImageResource(R.drawable.takeaway_order_nocomplete_ic);

                    viewLine1
                            .setBackgroundColor(mContext.getResources()
                                    .getColor(R.color.order_price));
                    viewLine2
                            .setBackgroundColor(mContext.getResources()
                                    .getColor(R.color.gray_8d));
                    viewLine3
                            .setBackgroundColor(mContext.getResources()
                                    .getColor(R.color.gray_8d));

                    orderSuccedInIcTv.setTextColor(mContext.getResources()
                            .getColor(R.color.gray_8d));

                    orderCompleteIcTv.setTextColor(mContext.getResources()
                            .getColor(R.color.gray_8d));

                    orderReceiverTimeTv.setTextColor(mContext.getResources()
                            .getColor(R.color.gray_8d));

                    orderReceiverIcTv.setTextColor(mContext.getResources()
                            .getColor(R.color.gray_23));

                    alreadySendTv.setVisibility(View.GONE);
                    bottomBarLayout.setVisibility(View.GONE);
                    orderSuccedTimeTv.setText(DateUtils.takeAwayAddOrderTime(mTakeawayOrderBean.add_time));
                    orderReceiverTimeTv.setText(DateUtils.takeAwayAddOrderTime(mTakeawayOrderBean.accept_time));
                    break;
                // Only the placed time is written; all connectors and later steps are grey and the
                // bar is hidden.
                case -1: // 待接单
                    orderReceiverIcIv
                            .setImageResource(R.drawable.takeaway_order_get_default_ic);
                    orderSuccedInIcIv
                            .setImageResource(R.drawable.takeaway_order_succed_no_ic);
                    orderCompleteIcIv
                            .setImageResource(R.drawable.takeaway_order_nocomplete_ic);

                    viewLine1
                            .setBackgroundColor(mContext.getResources()
                                    .getColor(R.color.gray_8d));
                    viewLine2
                            .setBackgroundColor(mContext.getResources()
                                    .getColor(R.color.gray_8d));
                    viewLine3
                            .setBackgroundColor(mContext.getResources()
                                    .getColor(R.color.gray_8d));

                    orderSuccedInIcTv.setTextColor(mContext.getResources()
                            .getColor(R.color.gray_8d));

                    orderCompleteIcTv.setTextColor(mContext.getResources()
                            .getColor(R.color.gray_8d));

                    orderReceiverTimeTv.setTextColor(mContext.getResources()
                            .getColor(R.color.gray_8d));

                    alreadySendTv.setVisibility(View.GONE);
                    bottomBarLayout.setVisibility(View.GONE);
                    orderSuccedTimeTv.setText(DateUtils.takeAwayAddOrderTime(mTakeawayOrderBean.add_time));
                    break;
                default:
                    break;
            }
        }
    }


    /**
     * 获取支付方式
     *
     * @return
     */
    private String getPayWayName() {
        HomeResultBean mHomeResultBean = mAppcation.getHomeResult();
        // Maps payment name to display title from the home result's payment list; it stays empty
        // when that result or list is missing, and then alipay, weixin and stripe resolve to null.
        Map<String, String> payMap = new HashMap<String, String>();
        if (mHomeResultBean != null) {

            List<AppPaymentEntity> mAppPaymentEntities = mHomeResultBean.getmPaymentList();
            if (mAppPaymentEntities != null) {
                // 支付方式
                for (AppPaymentEntity payItem : mAppPaymentEntities) {

                    payMap.put(payItem.name, payItem.title);
                }
            }
        }
        String name = "";

        // A null pay_way or a value outside the listed ones leaves the name empty before the
        // balance suffix is added.
        if ("alipay".equals(mTakeawayOrderBean.pay_way)) {
            name = payMap.get("alipay");
        } else if ("weixin".equals(mTakeawayOrderBean.pay_way)) {
            name = payMap.get("weixin");
        } else if ("cash".equals(mTakeawayOrderBean.pay_way)) {
            name = "当面付款";
        } else if ("stripe".equals(mTakeawayOrderBean.pay_way)) {
            name = payMap.get("stripe");
        } else if ("online".equals(mTakeawayOrderBean.pay_way)) {
            name = getResources().getString(R.string.takeaway_online_payway);
        }
        // Any positive balance adds a suffix, for example "weixin" with balance 3 gives the
        // configured title plus " + 余额支付".
        if (mTakeawayOrderBean.balance > 0) {
            name = name + " + 余额支付";
        }
        return name;
    }

    /**
     * Only the cancel request with RESULT_OK is handled. data is read without a null check, a
     * missing extras bundle is ignored, and the returned order id must match this order.
     */
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        // 取消订单
        if (requestCode == REQUESTCODE_CANCELORDER && Activity.RESULT_OK == resultCode) {
            Bundle bundle = data.getExtras();
            if (bundle == null) {
                return;
            }
            String orderId = bundle.getString("orderid");
            if (mTakeawayOrderBean.orderid.equals(orderId)) {

                // The order becomes "applying" locally and other screens get event 4112, without
                // reloading from the server.
                EventBus.getDefault().post(new OrderTypeEvent(4112, mTakeawayOrderBean.orderid));
                updateOrderStatus(TakeawayOrderStatusType.Applying.getType());
            }
        }
    }

    public void onBackPressed() {
        back();
    }

    /**
     * The current status and id go back to the host as an OK result under "orderstatus" and
     * "orderid", so a list screen can update that order. Without a bean the activity just
     * finishes.
     */
    private void back() {
        if (mTakeawayOrderBean != null) {
            Intent intent = new Intent();
            Bundle bundle = new Bundle();
            bundle.putInt("orderstatus", mTakeawayOrderBean.order_status);
            bundle.putString("orderid", mTakeawayOrderBean.orderid);
            intent.putExtras(bundle);
            if (getActivity() != null) {
                getActivity().setResult(Activity.RESULT_OK, intent);
            }
        }
        if (getActivity() != null) {
            getActivity().finish();
        }
    }


    private void setSubmitBtnBg() {
        ThemeColorUtils.setBtnBgColor(submitBtnTv);
    }



    /**
     * Called once the map has loaded. It turns off the compass, location button and zoom controls,
     * keeps the scale bar, and pushes the logo below the map edge with a margin of -50.
     */
    private void setUp(AMap aMap) {
        UiSettings uiSettings = aMap.getUiSettings();//获取UI设置类
        uiSettings.setCompassEnabled(false);//关闭指南针
        uiSettings.setScaleControlsEnabled(true);
        uiSettings.setMyLocationButtonEnabled(false);//定位按钮
        uiSettings.setZoomControlsEnabled(false);
        uiSettings.setLogoBottomMargin(-50);//隐藏logo
        aMap.getScalePerPixel();

    }

    /**
     * Map resume and pause follow the fragment's, so the map view stops working while the fragment
     * is in the background.
     */
    @Override
    public void onResume() {
        super.onResume();
        //刷新地图
        mMapView.onResume();
    }

    @Override
    public void onPause() {
        super.onPause();
        mMapView.onPause();
    }

    /**
     * The map stores its own state in the same bundle that onCreateView later passes back to
     * mMapView.onCreate.
     */
    @Override
    public void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        mMapView.onSaveInstanceState(outState);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // The map view is normally destroyed in onDestroyView; the null check skips it once the
        // views are unbound.
        if (mMapView != null) {
            mMapView.onDestroy();
        }
    }

    /**
     * Teardown reverses setup: stop the countdown, destroy the map, drop aMap so initWidget
     * fetches a new one, unregister the upload receiver and EventBus, then unbind. Unbinding comes
     * last because the earlier steps still use bound views.
     */
    @Override
    public void onDestroyView() {
        super.onDestroyView();
        if (mWaitPayTimer != null) {
            mWaitPayTimer.cancel();
        }
        mMapView.onDestroy();
        aMap = null;
        LocalBroadcastManager.getInstance(mContext).unregisterReceiver(msgReceiver);
        EventBus.getDefault().unregister(this);//解除订阅
        mUnbinder.unbind();
    }
}
