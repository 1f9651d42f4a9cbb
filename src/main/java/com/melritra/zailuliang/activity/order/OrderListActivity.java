/*
 * Shows the signed-in user's orders for one status tab, optionally narrowed to one order type, and
 * sends every row button to the matching detail, payment, cancel, delete, receipt or re-buy flow.
 * A full load or a pull resets mPage and calls getAllOrderListThread. That sends the request with
 * this activity as the callback, and the reply comes back through dispatchNetResponse keyed by
 * request tag, where setData merges the page into mOrderAllList. The adapter holds that same list.
 * Actions save the target row index in mPosition or mOperationPosition before sending a request,
 * so the matching response handler can update or remove that row. EventBus order events and a
 * local upload broadcast also change rows. Both are registered in setRootView and released in
 * onDestroy.
 */
package com.melritra.zailuliang.activity.order;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.graphics.PorterDuff;
import android.graphics.drawable.Drawable;
import android.os.Build;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.localbroadcastmanager.content.LocalBroadcastManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.melritra.zailuliang.R;
import com.melritra.zailuliang.activity.CartActivity;
import com.melritra.zailuliang.activity.MainActivity;
import com.melritra.zailuliang.activity.common.PosterImageShareActivity;
import com.melritra.zailuliang.activity.delivery.RunErrandsMainMapActivity;
import com.melritra.zailuliang.activity.delivery.RunErrandsNewOrderDetailsActivity;
import com.melritra.zailuliang.activity.delivery.RunErrandsNewPayActivity;
import com.melritra.zailuliang.activity.delivery.RunErrandsPayAgioActivity;
import com.melritra.zailuliang.activity.ebusiness.EBussinessChangeAddressActivity;
import com.melritra.zailuliang.activity.ebusiness.EBussinessContinuePayOrderActivity;
import com.melritra.zailuliang.activity.ebusiness.EBussinessSubmitOrderActivity;
import com.melritra.zailuliang.activity.ebusiness.EbussinessCancelOrderActivity;
import com.melritra.zailuliang.activity.ebusiness.EbussinessEvaluateOrderActivity;
import com.melritra.zailuliang.activity.ebusiness.EbussinessOrderDetailsActivity;
import com.melritra.zailuliang.activity.ebusiness.SpellGroupSucceedActivity;
import com.melritra.zailuliang.activity.express.ExpressOrderDetailsActivity;
import com.melritra.zailuliang.activity.express.ExpressPayActivity;
import com.melritra.zailuliang.activity.find.ProductDetailsActivity;
import com.melritra.zailuliang.activity.laddergroup.LadderGroupOrderDetailsActivity;
import com.melritra.zailuliang.activity.map.RunErrandsRideRouteActivity;
import com.melritra.zailuliang.activity.optimization.OptimizationProductDetailsActivity;
import com.melritra.zailuliang.activity.takeaway.TakeAwayOrderDetailsActivity;
import com.melritra.zailuliang.adapter.order.OrderListAdapter;
import com.melritra.zailuliang.base.BaseApplication;
import com.melritra.zailuliang.base.BaseTitleBarActivity;
import com.melritra.zailuliang.callback.DialogCallBack;
import com.melritra.zailuliang.callback.MenuItemClickCallBack;
import com.melritra.zailuliang.core.utils.DateUtil;
import com.melritra.zailuliang.core.utils.DensityUtils;
import com.melritra.zailuliang.core.utils.OLog;
import com.melritra.zailuliang.core.utils.StringUtils;
import com.melritra.zailuliang.data.LoginBean;
import com.melritra.zailuliang.data.Menu.OMenuItem;
import com.melritra.zailuliang.data.Menu.ShareObj;
import com.melritra.zailuliang.data.database.TaskInfoDB;
import com.melritra.zailuliang.data.ebusiness.EbAgainBuyBean;
import com.melritra.zailuliang.data.ebusiness.EbAgainBuyProdEntity;
import com.melritra.zailuliang.data.ebusiness.EbGroupDetails;
import com.melritra.zailuliang.data.ebusiness.EbOrderListChildBean;
import com.melritra.zailuliang.data.ebusiness.EbOrderStatus;
import com.melritra.zailuliang.data.ebusiness.EbProDetailBean;
import com.melritra.zailuliang.data.ebusiness.EbShippingBean;
import com.melritra.zailuliang.data.ebusiness.EbSubmitCommodityEntity;
import com.melritra.zailuliang.data.ebusiness.EbSubmitOrderBean;
import com.melritra.zailuliang.data.ebusiness.EbSubmitOrderMainBean;
import com.melritra.zailuliang.data.ebusiness.EbTheGoodsBean;
import com.melritra.zailuliang.data.entity.TaskInfoEntity;
import com.melritra.zailuliang.data.entity.UploadItem;
import com.melritra.zailuliang.data.express.ExpressAddOrderBean;
import com.melritra.zailuliang.data.express.ExpressAddOrderEntity;
import com.melritra.zailuliang.data.express.ExpressSiteBean;
import com.melritra.zailuliang.data.helper.EbussinessHelper;
import com.melritra.zailuliang.data.helper.ExpressHelper;
import com.melritra.zailuliang.data.helper.OrderRequestHelper;
import com.melritra.zailuliang.data.helper.RunErrandsHelper;
import com.melritra.zailuliang.data.order.OrderAgainBuyEntity;
import com.melritra.zailuliang.data.order.OrderAllListBean;
import com.melritra.zailuliang.data.runerrands.RunErrandsAddOrderBean;
import com.melritra.zailuliang.data.takeaway.TakeAwayAddressBean;
import com.melritra.zailuliang.data.takeaway.TakeOrderStatusBean;
import com.melritra.zailuliang.enums.ProductOrderStatus;
import com.melritra.zailuliang.enums.TaskType;
import com.melritra.zailuliang.eventbus.OrderTypeEvent;
import com.melritra.zailuliang.eventbus.OrderUpdatePriceEvent;
import com.melritra.zailuliang.listener.OnItemClickListener;
import com.melritra.zailuliang.utils.DialogUtils;
import com.melritra.zailuliang.utils.IntentUtils;
import com.melritra.zailuliang.utils.MathExtendUtil;
import com.melritra.zailuliang.utils.SkinUtils;
import com.melritra.zailuliang.utils.ToastUtils;
import com.melritra.zailuliang.utils.Util;
import com.melritra.zailuliang.utils.tip.OrderTipStringUtils;
import com.melritra.zailuliang.utils.tip.TipStringUtils;
import com.melritra.zailuliang.view.LoadDataView;
import com.melritra.zailuliang.view.autorefresh.AutoRefreshLayout;
import com.melritra.zailuliang.view.dialog.ODialog;
import com.melritra.zailuliang.view.popwindow.OrderTypeCheckWindow;
import com.melritra.zailuliang.view.popwindow.TopNavMenuWindow;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * 全部订单
 */

public class OrderListActivity extends BaseTitleBarActivity {
    /**
     * Intent extra keys read in init. The code value picks the status tab and, through orderStatus
     * - 1, the title. The type value preselects an entry in the type window. The boolean flag
     * locks the screen to that type.
     */
    public static final String COME_CODE = "code";//订单状态
    public static final String COME_TYPE = "type";//类型
    public static final String COME_TYPE_FLAG = "type_flag";//脱离页面
    /**
     * Hosts the list. The list and paging callbacks, scroll tracking and every adapter
     * notification in this activity go through it.
     */
    AutoRefreshLayout orderRefreshLayout;
    /**
     * Back-to-top button. The scroll listener shows it once the summed scroll offset passes
     * mMaxHeight, and menuUp hides it again.
     */
    ImageView meanUpIv;
    /**
     * The rows on screen. The same instance is given to the adapter, so every remove or field
     * change here must be followed by a notify call on orderRefreshLayout. mPosition and
     * mOperationPosition are indices into this list.
     */
    private List<OrderAllListBean> mOrderAllList;
    private OrderListAdapter mOrderListAdapter;
    private OrderTypeCheckWindow mOrderTypeWindow;

    /**
     * Status names from resources, indexed by orderStatus - 1 in getTitleName.
     */
    private String[] orderTypeNameArray;
    private String titleName;
    /**
     * Arrow shown beside the title to mark it as tappable. It is tinted to the skin's top-bar text
     * color and attached only when the type is not locked.
     */
    private Drawable mDrawableRight;
    /**
     * Current user, re-read in initLoadingData. Its id goes into every request here, and
     * getAllOrderListThread turns a null user into a failure view.
     */
    private LoginBean mLoginBean;
    /**
     * Share menu, created anew on each share call so the item callback can dismiss the window it
     * belongs to.
     */
    private TopNavMenuWindow mWindow;
    /**
     * Zero-based page index sent with each list request. Reloads and pulls set it to 0, and
     * setData increments it only after a page of at least 10 rows.
     */
    private int mPage;
    /**
     * Opens the list for a status code only. No type extra is set, so pushComeType stays null and
     * init starts loading at once.
     */
    public static void lanuchActivity(Context context, int code) {
        Bundle bundle = new Bundle();
        bundle.putInt(COME_CODE, code);
        IntentUtils.showActivity(context, OrderListActivity.class, bundle);
    }

    /**
     * With flag 1 the intent gets NEW_TASK only; any other flag gives CLEAR_TOP. NEW_TASK is then
     * added in both cases, so the other value ends up as CLEAR_TOP plus NEW_TASK. orderType
     * becomes the pushed type that init matches in the type window.
     */
    public static void lanuchActivity(Context context, int code, String orderType, int flag) {
        Intent intent = new Intent(context, OrderListActivity.class);
        if (flag == 1) {
            intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        } else {
            intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
        }
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        intent.putExtra(COME_CODE, code);
        intent.putExtra(COME_TYPE, orderType);
        context.startActivity(intent);
    }

    /**
     * Same flag handling as the four-argument overload, plus typeFlag. When typeFlag is true, the
     * screen keeps the passed type: no title arrow, no type popup and no type suffix in the title.
     */
    public static void lanuchActivity(Context context, int code, String orderType, boolean typeFlag, int flag) {
        Intent intent = new Intent(context, OrderListActivity.class);
        if (flag == 1) {
            intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        } else {
            intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
        }
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        intent.putExtra(COME_CODE, code);
        intent.putExtra(COME_TYPE, orderType);
        intent.putExtra(COME_TYPE_FLAG, typeFlag);
        context.startActivity(intent);
    }

    /**
     * Result of ButterKnife.bind; unbound in onDestroy.
     */
    private Unbinder mUnbinder;
    /**
     * Type filter sent with every list request. It starts empty and is replaced by the type
     * window's selection.
     */
    private String orderType = "";
    /**
     * Status tab. It is sent with each list request, picks the title, and decides whether event
     * handlers drop a row from this tab.
     */
    private int orderStatus;//订单状态
    /**
     * Type passed by the launcher. When it is non-blank, init does not start the first load itself
     * and only calls matchDefaultTypePosition with it.
     */
    private String pushComeType = "";//推送进入判别
    /**
     * When true, the title arrow is not attached, taps on the title do nothing, and type choices
     * leave the title without a suffix.
     */
    private boolean showOnlyCurTypeFlag;//脱离页面

    /**
     * The order of steps matters. The layout is set and bound first, then both listeners are
     * registered, and init runs last so it finds the views ready. Each registration here is undone
     * in onDestroy.
     */
    @Override
    public void setRootView() {
        setContentView(R.layout.order_activity_list_layout);
        mUnbinder = ButterKnife.bind(this);
        //注册实时订单状态回调
        EventBus.getDefault().register(this);
        //初始化图片上传广播监听
        IntentFilter intentFilter = new IntentFilter("com.melritra.zailuliang.UploadImgService.ACTION_UPLOAD_TASK");
        // Local receiver for upload-task broadcasts. The action is checked again in onReceive.
        LocalBroadcastManager.getInstance(this).registerReceiver(msgReceiver, intentFilter);
        init();
    }

    private void init() {
        // Threshold for the back-to-top button: one and a half screen heights. For example, a 1920
        // px tall screen gives 2880 px of scrolling before the button shows.
        mMaxHeight = (int) (DensityUtils.getScreenH(mContext) * 1.5d);
        pushComeType = getIntent().getStringExtra(COME_TYPE);
        showOnlyCurTypeFlag = getIntent().getBooleanExtra(COME_TYPE_FLAG, false);
        orderTypeNameArray = getResources().getStringArray(R.array.order_type_name_array);
        // Falls back to the to-be-paid status when the launcher passed no code.
        orderStatus = getIntent().getIntExtra(COME_CODE, ProductOrderStatus.ToBePay.getType());
        //初始化标题
        mDrawableRight = getResources().getDrawable(R.drawable.order_list_title_wihte_img);
        // Bounds must be set before a drawable is attached beside text, or it draws with zero
        // size.
        mDrawableRight.setBounds(0, 0, mDrawableRight.getIntrinsicWidth(), mDrawableRight.getIntrinsicHeight());
        // setTint exists from API 21. Older versions get the same color through an SRC_IN color
        // filter.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            mDrawableRight.setTint(SkinUtils.getInstance().getTopNavTxtColor());
        } else {
            mDrawableRight.setColorFilter(SkinUtils.getInstance().getTopNavTxtColor(), PorterDuff.Mode.SRC_IN);
        }
        if (!showOnlyCurTypeFlag) {
            setTitleTxtDrawable(mDrawableRight);
        }
        titleName = getTitleName();
        // The title is the status name with "订单" removed. A later type choice appends the type
        // name in parentheses to this trimmed name.
        setTitle(titleName.replace("订单", ""));
        // The empty-state button goes back to MainActivity with CLEAR_TOP and NEW_TASK and a
        // go_home extra of 1010.
        setOnLoadNodataClickCallBack(new LoadDataView.NoDataClickCallBack() {
            @Override
            public void onclick() {
                Intent intent = new Intent(mContext, MainActivity.class);
                intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP); // 注意本行的FLAG设置
                intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                intent.putExtra("go_home", 1010);
                mContext.startActivity(intent);
            }
        });

        // On a type choice the window is dismissed and orderType is taken from the chosen entry.
        // The title gets a "(name)" suffix unless the type is blank or locked, and the list
        // reloads from page 0 with the loading view.
        mOrderTypeWindow = new OrderTypeCheckWindow(mContext, new OrderTypeCheckWindow.OrderTypeListener() {
            @Override
            public void onOrderTypeItemListener(int pos) {
                mOrderTypeWindow.dismiss();
                orderType = mOrderTypeWindow.getOrderTypeNameList().get(pos).type;
                if (StringUtils.isNullWithTrim(orderType)||showOnlyCurTypeFlag) {
                    setTitle(titleName.replace("订单",""));
                } else {
                    setTitle(titleName.replace("订单","") + "(" + mOrderTypeWindow.getOrderTypeNameList().get(pos).name+")");
                }
                initLoadingData();
            }
        });
        // Preselects the entry that matches the pushed type. When pushComeType is non-blank, this
        // is the only load-related step init takes.
        mOrderTypeWindow.matchDefaultTypePosition(pushComeType);

        // Tapping the title opens the type window under the title bar's line view, except when the
        // type is locked.
        setmOnCenterClickListener(new OnTitleBarCenterClickListener() {
            @Override
            public void onClick(View v) {
                if (!showOnlyCurTypeFlag) {
                    mOrderTypeWindow.showAsDropDownOrderWindow(getTitleBarLineView());
                }
            }
        });

        // The adapter gets this exact list, so later changes reach it through notify calls rather
        // than a new list.
        mOrderAllList = new ArrayList<>();
        mOrderListAdapter = new OrderListAdapter(mContext, mOrderAllList);
        orderRefreshLayout.setAdapter(mOrderListAdapter);
        orderRefreshLayout.setItemSpacing(0);
        // Pull-to-refresh resets mPage to 0. Load-more reuses mPage as setData left it, so it asks
        // for the page after the last full one.
        orderRefreshLayout.setOnRefreshListen(new AutoRefreshLayout.RefreshListen() {
            @Override
            public void onRefresh() {
                pullDown();
            }

            @Override
            public void onLoadMore() {
                getAllOrderListThread();
            }
        });

        // Tapping a row opens that order's detail screen, chosen by order type in jumpOrderType.
        mOrderListAdapter.setOnItemClickListener(new OnItemClickListener() {
            @Override
            public void onItemClick(int pos) {
                jumpOrderType(pos);
            }
        });
        // Button views carry their row position as an Integer tag. Clicks whose tag is missing or
        // not an Integer are ignored.
        mOrderListAdapter.setOnOperationListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (v.getTag() == null || !(v.getTag() instanceof Integer)) {
                    return;
                }
                int pos = (int) v.getTag();
                operationType(pos, v);
            }
        });
        // Second button path, for the e-business buttons. The handler picks an action by comparing
        // the button's visible text with string resources, so editing those strings changes the
        // routing. It saves mOperationPosition first so the response handlers know which row to
        // update.
        mOrderListAdapter.setOperationListener(new OrderListAdapter.OperationInterface() {
            @Override
            public void onOperationClick(View v) {
                if (v.getTag() != null && v.getTag() instanceof Integer
                        && v instanceof TextView) {
                    String btnName = ((TextView) v).getText().toString().trim();
                    mOperationPosition = (int) v.getTag();
                    OrderAllListBean bean = mOrderAllList.get(mOperationPosition);
                    //确认收货
                    if (mContext.getString(R.string.eb_order_confirm_receipt).equals(btnName)) {
                        doTheGoods(bean.orderid, bean.ebOrderSource);
                    }
                    //再次购买
                    else if (mContext.getString(R.string.eb_order_buy_again).equals(btnName)) {
                        // Rows with freeBuy 1 skip the re-buy request and open the product page of
                        // their first cm_goods item.
                        if (bean.freeBuy == 1) {
                            ProductDetailsActivity.laucnher(mContext, bean.cm_goods.get(0).getGoodsId(), 1);
                        } else {
                            ebagainBuy(bean.orderid, bean.ebOrderSource);
                        }
                    }
                    //评价
                    else if (mContext.getString(R.string.eb_order_evaluation).equals(btnName)) {
                        // Rows with freeBuy 1 are rated through the order detail screen in mode 0
                        // instead of the evaluation screen.
                        if (bean.freeBuy == 1) {
                            OrderListDetailsActivity.launcher(mContext, bean.orderid, mLoginBean.id, 0);
                        } else {
                            EbussinessEvaluateOrderActivity.launcher(mContext, bean.orderid);
                        }
                    }
                    //继续支付
                    else if (mContext.getString(R.string.eb_order_continue_to_pay).equals(btnName)) {
                        // Rows with freeBuy 1 open order details, passing getUserId_2 rather than
                        // mLoginBean.id. Other rows fetch the continue-pay data first.
                        if (bean.freeBuy == 1) {
                            OrderListDetailsActivity.launcher(mContext, bean.orderid, BaseApplication.getInstance().getUserId_2(), 0);
                        } else {
                            contiuePay(bean.orderid, bean.ebOrderSource);
                        }

                    }
                    //取消订单
                    else if (mContext.getString(R.string.eb_order_cancel_order).equals(btnName)) {
                        // Passes the row's status because doCancelOrder decides between a quick
                        // confirm dialog and the full cancel screen based on it.
                        doCancelOrder(bean.orderid, bean.ebbuyType, bean.orderStatus);
                    }
                    //延迟收货
                    else if (mContext.getString(R.string.eb_order_delayed_receipt).equals(btnName)) {
                        doDelayOrder(bean.orderid);
                    }
                    //修改地址
                    else if (mContext.getString(R.string.eb_order_change_address).equals(btnName)) {
                        getAddressInfo(bean.orderid);
                    }
                    //删除订单
                    else if (mContext.getString(R.string.runerrands_order_del).equals(btnName)) {
                        ebdelOrders(bean.orderid, bean.ebOrderSource);
                    }
                    //邀请组团
                    else if (mContext.getString(R.string.eb_order_invite_participants).equals(btnName)) {
                        // Fetches group data; the response under tag 1151031 opens the share menu.
                        inviteParticipants(bean.notesId, bean.orderid);
                    }
                    //查看团员
                    else if (mContext.getString(R.string.eb_order_view_members).equals(btnName)) {
                        EbOrderStatus status = new EbOrderStatus();
                        status.setOrderId(bean.orderid);
                        status.setOrderSource(bean.ebOrderSource);
                        SpellGroupSucceedActivity.launchActivity(mContext, status, bean.notesId, false);
                    }
                    //去付尾款
                    else if (mContext.getString(R.string.eb_order_pay_balance).equals(btnName)) {
                        EbussinessOrderDetailsActivity.launchActivity(mContext, bean.orderid, bean.ebOrderSource);
                    }
                }
            }
        });
        // Removes a row when the adapter reports it finished. The bounds check skips positions
        // that are no longer in the list, and an emptied list switches to the no-order view.
        mOrderListAdapter.setFinishClick(new OrderListAdapter.FinishClick() {
            @Override
            public void onFinishBack(int pos) {
                if (pos < mOrderAllList.size()) {
                    mOrderAllList.remove(pos);
                }
                if (mOrderAllList.isEmpty()) {
                    orderNodata(TipStringUtils.noOrderTips());
                }
                if (orderRefreshLayout != null) {
                    orderRefreshLayout.notifyDataSetChanged();
                }
            }
        });
        // Loads at once only when no type was pushed. Otherwise the first load is left to the type
        // window matched above.
        if (StringUtils.isNullWithTrim(pushComeType)) {
            initLoadingData();
        }
        // Adds each dy to scrollHeight, so the value is the offset since the last reset, and
        // toggles the back-to-top button against mMaxHeight.
        orderRefreshLayout.setOnScrollListener(new AutoRefreshLayout.OnScrollListener() {
            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                scrollHeight = scrollHeight + dy;
                if (scrollHeight > mMaxHeight) {
                    meanUpIv.setVisibility(View.VISIBLE);
                } else {
                    meanUpIv.setVisibility(View.GONE);
                }
            }

            @Override
            public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
            }
        });
    }

    private String getTitleName() {
        // orderStatus is 1-based. Status 1 maps to the first name, and a code outside 1..length
        // throws ArrayIndexOutOfBoundsException.
        return orderTypeNameArray[orderStatus - 1];
    }

    /**
     * The scroll counter is only updated by scroll deltas, so it has to be zeroed here after the
     * jump to the top, or the button would show again at once.
     */
    public void menuUp() {
        orderRefreshLayout.scrollToPosition(0);
        scrollHeight = 0;
        meanUpIv.setVisibility(View.GONE);
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Reads the user again on every resume so the floating upload view reflects tasks that
        // finished while this screen was hidden.
        LoginBean loginBean = (LoginBean) mUserPreference.getObject("APP_USER_KEY");
        if (loginBean != null) initUploadTaskView(loginBean.id);

    }

    /**
     * Finds the first row whose orderid matches. Events for orders not on screen are dropped.
     * Order types 2 and 4 go to onRunOrderStateEvent. For other types, 4112 and 4114 remove the
     * row, 4113 goes to alipaySucced, and any other event type marks it as commented through
     * refreshOrder.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onOrderDiscussEvent(OrderTypeEvent event) {
        if (event == null) return;
        OrderAllListBean bean = null;
        for (int i = 0; i < mOrderAllList.size(); i++) {
            if (mOrderAllList.get(i).orderid.equals(event.orderId)) {
                bean = mOrderAllList.get(i);
                break;
            }
        }
        if (bean == null) {
            return;
        }
        if (bean.ordertype == 2 || bean.ordertype == 4) {
            onRunOrderStateEvent(event);
        } else {
            if (event.type == 4112) {//取消订单
                //判断当前页面
                removeCancelId(bean);
            } else if (event.type == 4113) {//支付成功
                alipaySucced(bean);
            } else if (event.type == 4114) {
                removeCancelId(bean);
            } else {
                // The event's orderId is passed on as the id to mark, so refreshOrder compares it
                // with goods lid values for types 0 and 3 and with orderid for other types.
                refreshOrder(event.orderId);
            }
        }

    }

    /**
     * Sets the new amount on the first row with a matching orderid. A blank event id matches
     * nothing.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onOrderPriceUpdateEvent(OrderUpdatePriceEvent event) {
        if (event == null) return;
        for (int i = 0; i < mOrderAllList.size(); i++) {
            if (!StringUtils.isNullWithTrim(event.getOrderId()) && event.getOrderId().equals(mOrderAllList.get(i).orderid)) {
                mOrderAllList.get(i).actualFee = event.getOrderPayMoney();
                orderRefreshLayout.notifyDataSetChanged();
                break;
            }
        }
    }

    /**
     * The paid order is removed only on the to-be-paid tab. On other tabs the row stays as it is.
     */
    private void alipaySucced(OrderAllListBean bean) {
        if (orderStatus == ProductOrderStatus.ToBePay.getType()) {
            mOrderAllList.remove(bean);
            if (mOrderAllList.isEmpty()) {
                orderNodata(TipStringUtils.noOrderTips());
            }
            orderRefreshLayout.notifyDataSetChanged();
        }
    }

    private void orderNodata(String msg) {
        loadNoData(msg, TipStringUtils.noOrderMsgTips(), "随便逛逛", R.drawable.loadnodata_order_icon);
    }

    /**
     * On the cancelled tab the row is kept, because that tab is where cancelled orders belong. On
     * other tabs it is removed and an empty list shows the no-order view.
     */
    private void removeCancelId(OrderAllListBean bean) {
        if (orderStatus == ProductOrderStatus.Cancel.getType()) {
            return;
        }
        mOrderAllList.remove(bean);
        if (mOrderAllList.isEmpty()) {
            orderNodata(TipStringUtils.noOrderTips());
        }
        orderRefreshLayout.notifyDataSetChanged();
    }

    /**
     * The upload item's bbsforumid is used as the id that refreshOrder marks as commented.
     */
    private void discussSuccedChangeState(UploadItem data) {
        if (data == null) return;
        refreshOrder(data.getBean().bbsforumid);
    }

    /**
     * For types 0 and 3 with more than one goods item, every item whose lid equals id gets cmt 1.
     * Once all items have cmt 1, the order gets isCmt 1 and the scan stops. Example: items A (cmt
     * 1) and B (cmt 0) with id equal to B's lid leads to B cmt 1 and then isCmt 1. A single-item
     * order gets isCmt 1 when its lid matches. Other types compare orderid directly.
     */
    private void refreshOrder(String id) {
        for (OrderAllListBean bean : mOrderAllList) {
            if (bean.ordertype == 0 || bean.ordertype == 3) {
                if (bean.goods != null && bean.goods.size() > 1) {
                    for (OrderAgainBuyEntity entity : bean.goods) {
                        if (entity.lid.equals(id)) {
                            entity.cmt = 1;
                        }
                    }
                    boolean flag = true;
                    for (OrderAgainBuyEntity entity : bean.goods) {
                        if (entity.cmt == 0) {
                            flag = false;
                            break;
                        }
                    }
                    if (flag) {
                        bean.isCmt = 1;
                        break;
                    }
                } else {
                    if (bean.goods != null && !bean.goods.isEmpty()) {
                        for (OrderAgainBuyEntity entity : bean.goods) {
                            if (entity.lid.equals(id)) {
                                bean.isCmt = 1;
                                // This break only leaves the goods loop, so the outer loop keeps
                                // checking the remaining orders.
                                break;
                            }
                        }
                    }
                }
            } else {
                if (bean.orderid.equals(id)) {
                    bean.isCmt = 1;
                    break;
                }
            }
        }
        // Notifies the whole list even when nothing matched.
        orderRefreshLayout.notifyDataSetChanged();
    }

    /**
     * 根据未完成的上传任务显示上传悬浮窗口
     *
     * @param userId
     */
    private void initUploadTaskView(String userId) {
        // A blank user id changes nothing and leaves the floating upload view as it was.
        if (!StringUtils.isNullWithTrim(userId)) {
            // Looks up unfinished upload tasks of the ORDER type for this user. The floating
            // upload view is shown exactly when at least one exists.
            List<TaskInfoEntity> dataList = TaskInfoDB.getInstance(mContext).queryUpLoadingTaskWithTaskByType(userId, TaskType.ORDER.findById());
            if (dataList != null && !dataList.isEmpty()) {
                showUploadView(true);
            } else {
                showUploadView(false);
            }
        }
    }

    /**
     * Retrying from the failure view runs a full reload with the loading view.
     */
    @Override
    public void LoadingFarlureClickCallBack() {
        initLoadingData();
    }

    /**
     * Full reload: shows the loading view, goes back to page 0 and re-reads the user before
     * sending the request.
     */
    private void initLoadingData() {
        loading();
        mPage = 0;
        mLoginBean = (LoginBean) mUserPreference.getObject("APP_USER_KEY");
        getAllOrderListThread();
    }

    /**
     * Unlike initLoadingData, this neither shows the loading view nor re-reads the user. It only
     * restarts at page 0 with the cached mLoginBean.
     */
    private void pullDown() {
        mPage = 0;
        getAllOrderListThread();
    }

    /**
     * Sends the list request for the current user, type, status and mPage. The reply arrives in
     * dispatchNetResponse under tag 4873.
     */
    private void getAllOrderListThread() {
        if (mLoginBean != null) {
            OrderRequestHelper.getAllOrdersMethod(OrderListActivity.this, mLoginBean.id, orderType, orderStatus, mPage);
        } else {
            loadFailure();
        }
    }

    /**
     * mPosition is the row targeted by run-errand, express, delete and receipt requests.
     * mOperationPosition is the row targeted by e-business button requests, and its handlers treat
     * -1 as no row.
     */
    private int mPosition, mOperationPosition = -1;

    /**
     * 点击操作按钮
     *
     * @param position
     * @param v
     */
    private void operationType(final int position, View v) {
        OrderAllListBean bean = mOrderAllList.get(position);
        if (bean.ordertype == 1 && v.getId() == R.id.order_list_btn_2_tv) {
            jumpOrderType(position);
            return;
        }
        if (v.getId() == R.id.del_status_tv) {
            mPosition = position;
            delOrders(position);
            return;
        }
        if (bean.ordertype == 2 || bean.ordertype == 4) {
            runErrandsClick(position, v);
        } else {
            if (bean.orderStatus == 1) {
                jumpOrderType(position);
                return;
            }
            //确认收货
            if (bean.orderStatus == 5) {
                confirmOrder(bean, position);
                return;
            }
            //再次购买
            if (bean.orderStatus == 6) {
                againBuy(bean);
            }
        }
    }

    /**
     * Rows with orderfrom 4 and torderStatus 1 only show an appeal tip and are not deleted.
     * Otherwise, after confirmation, type 4 orders are deleted through ExpressHelper and the rest
     * through OrderRequestHelper with a one-element id array. mPosition was set before this call
     * for the response handler.
     */
    private void delOrders(int position) {
        final OrderAllListBean bean = mOrderAllList.get(position);
        if (bean.orderfrom == 4 && bean.torderStatus == 1) {
            DialogUtils.ComfirmDialog.onGardenNoNumTipsDialog(mContext, getString(R.string.runerrands_ele_appeal)).show();
        } else {
            final String[] orderIds = {bean.orderid};
            DialogUtils.ComfirmDialog.showRunerrandsDialog(mContext, getString(R.string.runerrands_dialog_order_del_content),
                    getString(R.string.runerrands_dialog_ok_btn), getString(R.string.runerrands_dialog_errorly_btn),
                    new DialogCallBack() {
                        @Override
                        public void onCallBack() {
                            showProgressDialog("订单删除中...");
                            if (bean.ordertype == 4) {
                                ExpressHelper.expressOrderDelete(OrderListActivity.this, mLoginBean.id, bean.orderid);
                            } else {
                                OrderRequestHelper.delOrder(OrderListActivity.this, mLoginBean.id, orderIds);
                            }
                        }
                    }, null).show();
        }

    }

    /**
     * Only the two list buttons are handled. The action comes from the button text, and text that
     * matches no known label falls back to payment: toPay for type 2 and toExpressPay for other
     * types. The pay-spread label is matched only so it does nothing.
     */
    private void runErrandsClick(int position, View v) {
        OrderAllListBean bean = mOrderAllList.get(position);
        this.mPosition = position;
        switch (v.getId()) {
            case R.id.order_list_btn_2_tv:
            case R.id.order_list_btn_1_tv:
                String btnName = ((TextView) v).getText().toString();
                //取消订单
                if (getString(R.string.runerrands_cancel_order_label).equals(btnName)) {
                    cancelOrder(bean);
                }
                //支付
                else if (getString(R.string.runerrands_order_go_pay).equals(btnName)) {
                    // Paying and adding a tip open the same screen, with mode 2 for paying and
                    // mode 1 for a tip.
                    RunErrandsPayAgioActivity.launcher(mContext, bean.orderid, 2, bean.orderName);
                }
                //此按钮不做处理
                else if (getString(R.string.runerrands_order_pay_spread).equals(btnName)) {

                }
                //加小费
                else if (getString(R.string.runerrands_order_add_tip).equals(btnName)) {
                    RunErrandsPayAgioActivity.launcher(mContext, bean.orderid, 1, bean.orderName);
                }
                //查看行程
                else if (getString(R.string.runerrands_order_check_schedule).equals(btnName)) {
                    // Viewing the trip opens express details for type 4 and the ride route screen
                    // for other types.
                    if (bean.ordertype == 4) {
                        ExpressOrderDetailsActivity.launcher(mContext, mLoginBean.id, bean.orderid);
                    } else {
                        RunErrandsRideRouteActivity.laucnher(mContext, bean.orderid);
                    }
                }
                //确认收货
                else if (getString(R.string.runerrands_order_confirm_receipt).equals(btnName)) {
                    confirmOrder(bean, position);
                }
                //删除跑腿订单
                else if (getString(R.string.runerrands_order_del).equals(btnName)) {
                    delOrder(bean);
                }
                //再次跑腿
                else if (getString(R.string.runerrands_order_single_again).equals(btnName)) {
                    RunErrandsMainMapActivity.launcher(mContext, bean.orderid);
                }
                //评价
                else if (getString(R.string.runerrands_order_evaluate).equals(btnName)) {
                    RunErrandsNewOrderDetailsActivity.launcher(mContext, mLoginBean.id, bean.orderid);
                } else {
                    if (bean.ordertype == 2) {
                        toPay(bean);
                    } else {
                        toExpressPay(bean);
                    }
                }
                break;
        }
    }

    //快速跑腿支付页面
    private void toExpressPay(OrderAllListBean bean) {
        ExpressAddOrderBean addOrderBean = new ExpressAddOrderBean();
        addOrderBean.orderId = bean.orderid;
        addOrderBean.orderNo = bean.orderNo;
        addOrderBean.mergeFlag = 0;
        addOrderBean.downtime = bean.downtime;
        addOrderBean.fee = bean.totalFee;
        addOrderBean.getTime = DateUtil.getDateTimestamp(bean.getTime) / 1000;
        ArrayList<ExpressAddOrderEntity> list = new ArrayList<>();
        ExpressAddOrderEntity entity = new ExpressAddOrderEntity();
        ExpressSiteBean.ExpressSiteItem expressSiteItem = new ExpressSiteBean.ExpressSiteItem();
        expressSiteItem.sname = bean.shopName;
        entity.setExpressPoint(expressSiteItem);
        list.add(entity);
        TakeAwayAddressBean taBean = new TakeAwayAddressBean();
        taBean.address = bean.taddress;
        taBean.mobile = bean.tmobile;
        taBean.contact = bean.tcontact;
        ExpressPayActivity.launcher(mContext, addOrderBean, list, taBean);
    }

    //进入支付页面
    private void toPay(OrderAllListBean bean) {
        RunErrandsAddOrderBean addBean = new RunErrandsAddOrderBean();
        addBean.setOrderId(bean.orderid);
        addBean.setOrderNo(bean.orderNo);
        addBean.setAddTime(bean.addTime);
        addBean.setFaddress(bean.faddress);
        addBean.setFcontact(bean.fcontact);
        addBean.setFmobile(bean.fmobile);
        addBean.setTaddress(bean.taddress);
        addBean.setTcontact(bean.tcontact);
        addBean.setTmobile(bean.tmobile);
        addBean.setOrderType(bean.runOrderType);
        addBean.setCountdown(bean.countdown);
        addBean.setGetTime(bean.getTime);
        addBean.setActualFee(bean.actualFee);
        RunErrandsNewPayActivity.launcher(mContext, addBean);
    }

    //删除
    private void delOrder(final OrderAllListBean orderAllListBean) {
        if (orderAllListBean.orderfrom == 4 && orderAllListBean.torderStatus == 1) {
            DialogUtils.ComfirmDialog.onGardenNoNumTipsDialog(mContext, getString(R.string.runerrands_ele_appeal)).show();
        } else {
            DialogUtils.ComfirmDialog.showRunerrandsDialog(mContext, getString(R.string.runerrands_dialog_order_del_content),
                    getString(R.string.runerrands_dialog_ok_btn), getString(R.string.runerrands_dialog_errorly_btn),
                    new DialogCallBack() {
                        @Override
                        public void onCallBack() {
                            showProgressDialog("订单删除中...");
                            RunErrandsHelper.getRunnerOrderDelete(OrderListActivity.this, mLoginBean.id, orderAllListBean.orderid);
                        }
                    }, null).show();
        }

    }

    //取消订单
    private void cancelOrder(final OrderAllListBean mOrderAllListBean) {
        //快速跑腿
        if (mOrderAllListBean.ordertype == 4) {
            DialogUtils.ComfirmDialog.showRunerrandsDialog(mContext, getString(R.string.runerrands_dialog_order_cancel_content),
                    getString(R.string.runerrands_dialog_ok_btn), getString(R.string.runerrands_dialog_no_cancel_btn),
                    new DialogCallBack() {
                        @Override
                        public void onCallBack() {
                            if (mOrderAllListBean.buyType == 1) {
                                cancelOrderThread(mOrderAllListBean);
                            } else {
                                showProgressDialog();
                                mCancelBean = mOrderAllListBean;
                                ExpressHelper.getExpressCancelNum(OrderListActivity.this, mLoginBean.id);
                            }
                        }
                    }, null).show();
        }
        //接单前
        else if (mOrderAllListBean.orderStatus == 1) {
            DialogUtils.ComfirmDialog.showRunerrandsDialog(mContext, getString(R.string.runerrands_dialog_order_cancel_content),
                    getString(R.string.runerrands_dialog_ok_btn), getString(R.string.runerrands_dialog_no_cancel_btn),
                    new DialogCallBack() {
                        @Override
                        public void onCallBack() {
                            cancelOrderThread(mOrderAllListBean);
                        }
                    }, null).show();
        }
        //接单后
        else {
            DialogUtils.ComfirmDialog.showRunerrandsDialog(mContext, getString(R.string.runerrands_dialog_order_cancel_content),
                    getString(R.string.runerrands_dialog_no_waiting_btn), getString(R.string.runerrands_dialog_waiting_btn),
                    new DialogCallBack() {
                        @Override
                        public void onCallBack() {
                            cancelOrderThread(mOrderAllListBean);
                        }
                    }, null).show();
        }
    }

    /**
     * Express order waiting for the cancel-count reply. The 618502 handler cancels it when the
     * user confirms.
     */
    private OrderAllListBean mCancelBean;

    /**
     * Shows the progress dialog and sends the cancel to the express or the general order API,
     * depending on type.
     */
    private void cancelOrderThread(OrderAllListBean mOrderAllListBean) {
        showProgressDialog("订单取消中...");
        if (mOrderAllListBean.ordertype == 4) {
            ExpressHelper.cancelOrder(OrderListActivity.this, mLoginBean.id, mOrderAllListBean.orderid);
        } else {
            OrderRequestHelper.cancelOrder(OrderListActivity.this, mLoginBean.id, mOrderAllListBean.orderid, mOrderAllListBean.ordertype);
        }
    }

    /**
     * Does nothing without a user. mPosition is set only when the user confirms. Express orders
     * move to status 9, and others are confirmed with status 6 together with their group, ladder
     * and free-buy flags.
     */
    private void confirmOrder(final OrderAllListBean bean, final int pos) {
        if (mLoginBean == null) return;
        DialogUtils.ComfirmDialog.receivingOrderDialog(mContext, new DialogCallBack() {
            @Override
            public void onCallBack() {
                mPosition = pos;
                showProgressDialog();
                if (bean.ordertype == 4) {
                    ExpressHelper.updateRunnerOrderStatus(OrderListActivity.this, mLoginBean.id, bean.orderid, 9, 0);
                } else {
                    OrderRequestHelper.confirmOrder(OrderListActivity.this, bean.orderid, mLoginBean.id, 6, null, null, bean.ordertype, bean.pinBuy, bean.ladBuy, bean.freeBuy);
                }
            }
        });
    }

    /**
     * Type 0 gathers the goods whose give is 0. With more than one, the cart re-buy opens;
     * otherwise the product page of the first goods item opens, filtered or not. Type 3 uses every
     * goods item, and a single item opens the group page when pinBuy is 1, else the general or
     * timed page by typeid. Type 4 does nothing.
     */
    private void againBuy(OrderAllListBean bean) {
        List<OrderAgainBuyEntity> dataList = new ArrayList<>();
        switch (bean.ordertype) {
            case 0://实物
                for (OrderAgainBuyEntity entity : bean.goods) {
                    if (entity.give == 0) {
                        dataList.add(entity);
                    }
                }
                if (dataList.size() > 1) {
                    CartActivity.laucherAgainBuyIt(mContext, mLoginBean.id, bean.shopId, dataList);
                } else {
                    ProductDetailsActivity.laucnher(mContext, bean.goods.get(0).id, bean.panicBuy, null);
                }
                break;
            case 1://外卖
                IntentUtils.takeawayAgainBuyActivity(mContext, bean);
                break;
            case 2://跑腿
                IntentUtils.showActivity(mContext, RunErrandsMainMapActivity.class);
                break;
            case 3://会场
                if ((bean.goods != null && !bean.goods.isEmpty())) {
                    dataList.addAll(bean.goods);
                }
                if (dataList.size() > 1) {
                    CartActivity.laucherAgainBuyIt(mContext, mLoginBean.id, bean.shopId, dataList);
                } else {
                    if(bean.pinBuy == 1){
                        OptimizationProductDetailsActivity.laucnherGroup(mContext,bean.goods.get(0).pid,null);
                        return;
                    }
                    if (bean.goods.get(0).typeid == 0) {
                        OptimizationProductDetailsActivity.laucnherGeneral(mContext, bean.goods.get(0).pid);
                    } else {
                        OptimizationProductDetailsActivity.laucnherTime(mContext, bean.goods.get(0).pid, null);
                    }
                }
                break;
            case 4://快速跑腿
                break;
        }
    }

    /**
     * Type 3 opens details in mode 1 without pinPeriod and mode 2 with it. Types 1, 2 and 4 have
     * their own screens. Every other value is treated as a physical order: ladBuy opens the
     * ladder-group screen, freeBuy uses mode 3, and the rest use mode 0. Placing default before
     * case 4 does not change which values it catches.
     */
    private void jumpOrderType(int pos) {
        OrderAllListBean bean = mOrderAllList.get(pos);
        switch (bean.ordertype) {
            case 3:
                if (StringUtils.isNullWithTrim(bean.pinPeriod)) {
                    OrderListDetailsActivity.launcher(mContext, bean.orderid, mLoginBean.id, 1);
                } else {
                    OrderListDetailsActivity.launcher(mContext, bean.orderid, mLoginBean.id, 2);
                }
                break;
            case 2://跑腿
                RunErrandsNewOrderDetailsActivity.launcher(mContext, mLoginBean.id, bean.orderid);
                break;
            case 1://外卖
                TakeAwayOrderDetailsActivity.launcher(mContext, bean.orderid, mLoginBean.id);
                break;
            default://实物类
                if (bean.ladBuy == 1) {
                    LadderGroupOrderDetailsActivity.launcher(mContext, bean.orderid,false);
                } else {
                    if (bean.freeBuy == 1) {
                        OrderListDetailsActivity.launcher(mContext, bean.orderid, mLoginBean.id, 3);
                    } else {
                        OrderListDetailsActivity.launcher(mContext, bean.orderid, mLoginBean.id, 0);
                    }
                }
                break;
            case 4:
                ExpressOrderDetailsActivity.launcher(mContext, mLoginBean.id, bean.orderid);
                break;

        }


    }

    /**
     * Lets the base class see each response first, then handles it by request tag. Across the
     * tags, "500" is handled as success, "-1" shows the no-network tip, and other codes show the
     * server message parsed from the reply.
     */
    @Override
    protected void dispatchNetResponse(String event, int requestTag, String jsonStr, Object object) {
        super.dispatchNetResponse(event, requestTag, jsonStr, object);
        switch (requestTag) {
            // Removes the row at mPosition, then tells the list about the removal and about the
            // rows that moved up. Example: with 5 rows and mPosition 2, 4 rows remain and rows 2
            // to 3 are refreshed. Removing the last row refreshes everything, and an emptied list
            // reloads page 0.
            case 4610:
                cancelProgressDialog();
                if ("500".equals(event)) {
                    mOrderAllList.remove(mPosition);
                    if (mPosition >= 0) {
                        orderRefreshLayout.notifyItemRemoved(mPosition);
                        if (mPosition != mOrderAllList.size()) {
                            orderRefreshLayout.notifyItemRangeChanged(mPosition, mOrderAllList.size() - mPosition);
                        } else {
                            orderRefreshLayout.notifyDataSetChanged();
                        }
                    }
                    if (mOrderAllList.isEmpty()) {
                        loading();
                        pullDown();
                    }
                } else {
                    if ("-1".equals(event)) {
                        ToastUtils.showShortToast(mActivity, TipStringUtils.noNetworkCheckNetwork());
                    } else {
                        Util.parseJsonMsg(mActivity, TipStringUtils.executeFailure(), jsonStr);
                    }
                }
                break;
            // Receipt confirmation shows a success dialog built from the returned status bean. Its
            // callback removes the row once and then sets mPosition to -1, so a repeated callback
            // cannot remove a second row. On failure mPosition is reset without removing anything.
            case 4611:
            case 618500://确认收货
                cancelProgressDialog();
                if (event.equals("500")) {
                    TakeOrderStatusBean bean = (TakeOrderStatusBean) object;
                    DialogUtils.ComfirmDialog.takeConsineeSucceedDialog(mContext,
                            OrderTipStringUtils.orderPaySucced(bean), new DialogCallBack() {
                                @Override
                                public void onCallBack() {
                                    if (mPosition != -1) {
                                        mOrderAllList.remove(mPosition);
                                        orderRefreshLayout.notifyDataSetChanged();
                                        mPosition = -1;
                                        if (mOrderAllList.size() == 0) {
                                            orderNodata(TipStringUtils.noOrderTips());
                                        }
                                    }
                                }
                            });
                    return;
                }
                Util.parseJsonMsg(this, TipStringUtils.executeFailure(), object);
                mPosition = -1;
                break;
            // The server's msg field is itself a JSON string, so it is parsed a second time to
            // read order_desc, which is shown as a toast before the row at mPosition is removed. A
            // parse error only logs the stack trace.
            case 4613://跑腿--取消订单
                cancelProgressDialog();
                if ("500".equals(event)) {
                    try {
                        JSONObject obj = new JSONObject(jsonStr);
                        JSONObject rundObj = new JSONObject(obj.optString("msg"));
                        String order_desc = rundObj.optString("order_desc");
                        int status = rundObj.optInt("order_status");
                        ToastUtils.showShortToast(this, order_desc);
                        mOrderAllList.remove(mPosition);
                        if (mOrderAllList.isEmpty()) {
                            orderNodata(TipStringUtils.noOrderTips());
                        }
                        orderRefreshLayout.notifyDataSetChanged();
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                } else {
                    Util.parseJsonMsg(mActivity, TipStringUtils.executeFailure(), jsonStr);
                }
                break;
            // Every list response ends the loading view and the refresh spinner. A list result
            // goes to setData. A success without a list shows the empty view on page 0 and ends
            // load-more on later pages. Failures show the failure view on page 0 and a load-more
            // error on later pages.
            case 4873:
                loadSuccess();
                orderRefreshLayout.onRefreshComplete();
                if (event.equals("500")) {
                    if (object != null && object instanceof List) {
                        setData((List<OrderAllListBean>) object);
                    } else {
                        if (mPage == 0) {
                            orderNodata(TipStringUtils.noOrderTips());
                        } else {
                            orderRefreshLayout.onLoadMoreFinish();
                        }
                    }
                } else {
                    if (event.equals("-1")) {
                        if (mPage == 0) {
                            loadFailure(TipStringUtils.noNetworkCheckNetwork());
                        } else {
                            orderRefreshLayout.onLoadMoreError();
                        }

                    } else {
                        if (mPage == 0) {
                            if (object != null && object instanceof String) {
                                loadFailure(object.toString());
                            } else {
                                loadFailure();
                            }
                        } else {
                            orderRefreshLayout.onLoadMoreError();
                        }
                    }
                }
                break;
            // After an e-business delete the list reloads from the top rather than removing one
            // row, and mOperationPosition is cleared.
            case 1151033:
                cancelProgressDialog();
                if ("500".equals(event)) {
                    if (mOperationPosition > -1) {
                        ToastUtils.showShortToast(mContext, "删除订单成功!");
                        loading();
                        orderRefreshLayout.scrollToPosition(0);
                        pullDown();
                    }
                    mOperationPosition = -1;
                } else {
                    if ("-1".equals(event)) {
                        ToastUtils.showShortToast(mContext, TipStringUtils.noNetworkCheckNetwork());
                    } else {
                        Util.parseJsonMsg(mContext, TipStringUtils.executeFailure(), jsonStr);
                    }
                }
                break;
            // The re-buy data is turned into a new submit-order screen only when a row was
            // selected. The selection is cleared afterwards.
            case 1151029://再次购买
                cancelProgressDialog();
                if ("500".equals(event)) {
                    EbAgainBuyBean bean = (EbAgainBuyBean) object;
                    if (mOperationPosition > -1) {
                        toSubmitOrderActivity(bean);
                    }
                    mOperationPosition = -1;
                } else {
                    if ("-1".equals(event)) {
                        ToastUtils.showShortToast(mContext, TipStringUtils.noNetworkCheckNetwork());
                    } else {
                        Util.parseJsonMsg(mContext, TipStringUtils.getLoadingFaulure(), jsonStr);
                    }
                }
                break;
            // The continue-pay data opens the pay screen, which reads the selected row's
            // red-packet and balance amounts, so the selection is cleared only after that.
            case 1151030://继续支付
                cancelProgressDialog();
                if ("500".equals(event)) {
                    EbAgainBuyBean bean = (EbAgainBuyBean) object;
                    if (mOperationPosition > -1) {
                        contiuePayOrder(bean);
                    }
                    mOperationPosition = -1;
                } else {
                    if ("-1".equals(event)) {
                        ToastUtils.showShortToast(mContext, TipStringUtils.noNetworkCheckNetwork());
                    } else {
                        Util.parseJsonMsg(mContext, TipStringUtils.getLoadingFaulure(), jsonStr);
                    }
                }
                break;
            // Marks the row as status 6 in place instead of reloading it.
            case 1151028://确认收货
                cancelProgressDialog();
                if ("500".equals(event)) {
                    EbTheGoodsBean ebTheGoodsBean = (EbTheGoodsBean) object;
                    if (mOperationPosition > -1) {
                        mOrderAllList.get(mOperationPosition).orderStatus = 6;
                        orderRefreshLayout.notifyDataSetChanged();
                    }
                    mOperationPosition = -1;
                } else {
                    if ("-1".equals(event)) {
                        ToastUtils.showShortToast(mContext, TipStringUtils.noNetworkCheckNetwork());
                    } else {
                        Util.parseJsonMsg(mContext, TipStringUtils.getLoadingFaulure(), jsonStr);
                    }
                }
                break;
            // Opens the address editor for result with request code 1111, passing the returned
            // address and the selected row's orderid.
            case 1151025://修改地址
                cancelProgressDialog();
                if ("500".equals(event)) {
                    TakeAwayAddressBean bean = (TakeAwayAddressBean) object;
                    if (bean != null && mOperationPosition > -1) {
                        Bundle bundle = new Bundle();
                        bundle.putSerializable("eb_change", bean);
                        bundle.putString("change_id", mOrderAllList.get(mOperationPosition).orderid);
                        IntentUtils.showActivityForResult(OrderListActivity.this, EBussinessChangeAddressActivity.class, bundle, 1111);
                    }
                } else {
                    if ("-1".equals(event)) {
                        ToastUtils.showShortToast(mContext, TipStringUtils.noNetworkCheckNetwork());
                    } else {
                        Util.parseJsonMsg(mContext, TipStringUtils.executeFailure(), jsonStr);
                    }
                }
                break;
            // Sets the selected row's orderStatus to 8 in place and clears the selection.
            case 1151017:
                cancelProgressDialog();
                if ("500".equals(event)) {
                    if (mOperationPosition > -1) {
                        mOrderAllList.get(mOperationPosition).orderStatus = 8;
                        orderRefreshLayout.notifyDataSetChanged();
                    }
                    mOperationPosition = -1;
                } else {
                    if ("-1".equals(event)) {
                        ToastUtils.showShortToast(mContext, TipStringUtils.noNetworkCheckNetwork());
                    } else {
                        Util.parseJsonMsg(mContext, TipStringUtils.executeFailure(), jsonStr);
                    }
                }
                break;
            // Sets ebDelayedDay to 3 on the row, the same 3 days the confirmation dialog states.
            case 1151027://延迟收货
                cancelProgressDialog();
                if ("500".equals(event)) {
                    if (mOperationPosition > -1) {
                        mOrderAllList.get(mOperationPosition).ebDelayedDay = 3;
                        orderRefreshLayout.notifyDataSetChanged();
                        ToastUtils.showShortToast(mContext, "延迟收货成功!");
                    }
                } else {
                    if ("-1".equals(event)) {
                        ToastUtils.showShortToast(mContext, TipStringUtils.noNetworkCheckNetwork());
                    } else {
                        Util.parseJsonMsg(mContext, TipStringUtils.executeFailure(), jsonStr);
                    }
                }
                break;
            // Reads cnum and unum from the nested msg JSON. When unum is at least cnum, only the
            // no-cancels-left notice is shown. Otherwise the dialog shows cnum - unum; for example
            // cnum 5 and unum 2 shows 3, and confirming cancels mCancelBean. A JSON error shows
            // the no-network tip.
            case 618502:
                cancelProgressDialog();
                if ("500".equals(event)) {
                    try {
                        JSONObject obj = new JSONObject(jsonStr);
                        String msg = obj.optString("msg");
                        JSONObject obj1 = new JSONObject(msg);
                        int cnum = obj1.optInt("cnum");
                        int unum = obj1.optInt("unum");
                        if (unum >= cnum) {
                            ODialog.showOneDialog(mContext, "提示", "好的", "您本月剩余可取消订单次数为0，本月不可再取消订单，如有疑问，请联系客服人员！", new DialogCallBack() {
                                @Override
                                public void onCallBack() {

                                }
                            });
                        } else {
                            DialogUtils.ComfirmDialog.showRunerrandsDialog(mContext, getString(R.string.runerrands_dialog_express_order_cancel_content, ("" + (cnum - unum))),
                                    "残忍取消", getString(R.string.runerrands_dialog_no_cancel_btn),
                                    new DialogCallBack() {
                                        @Override
                                        public void onCallBack() {
                                            cancelOrderThread(mCancelBean);
                                        }
                                    }, null).show();
                        }
                    } catch (JSONException e) {
                        e.printStackTrace();
                        ToastUtils.showShortToast(mActivity, TipStringUtils.noNetworkCheckNetwork());
                    }
                } else {
                    if ("-1".equals(event)) {
                        ToastUtils.showShortToast(mActivity, TipStringUtils.noNetworkCheckNetwork());
                    } else {
                        Util.parseJsonMsg(mActivity, TipStringUtils.executeFailure(), jsonStr);
                    }
                }
                break;
            // Two tags share one handler that removes the row at mPosition. An emptied list
            // switches to the no-order view without a list notify.
            case 71431:
            case 618516:
                cancelProgressDialog();
                if ("500".equals(event)) {
                    mOrderAllList.remove(mPosition);
                    if (mOrderAllList.isEmpty()) {
                        orderNodata(TipStringUtils.noOrderTips());
                    } else {
                        orderRefreshLayout.notifyDataSetChanged();
                    }
                } else {
                    if ("-1".equals(event)) {
                        ToastUtils.showShortToast(mActivity, TipStringUtils.noNetworkCheckNetwork());
                    } else {
                        Util.parseJsonMsg(mActivity, TipStringUtils.executeFailure(), jsonStr);
                    }
                }
                break;
            // Shows order_desc when the server sends one. Otherwise status 7 shows the
            // cancel-pending text and any other status shows the success text. The row at
            // mPosition is then removed.
            case 618515://取消订单
                cancelProgressDialog();
                if ("500".equals(event)) {
                    try {
                        JSONObject object1 = new JSONObject(jsonStr);
                        String msg = object1.optString("msg");
                        JSONObject obj = new JSONObject(msg);
                        String order_desc = obj.optString("order_desc");
                        int status = obj.optInt("order_status");
                        if (!StringUtils.isNullWithTrim(order_desc)) {
                            ToastUtils.showShortToast(this, order_desc);
                        } else {
                            if (status == 7) {
                                ToastUtils.showShortToast(this, "申请取消中");
                            } else {
                                ToastUtils.showShortToast(this, "取消成功");
                            }
                        }
                        mOrderAllList.remove(mPosition);
                        if (mOrderAllList.isEmpty()) {
                            orderNodata(TipStringUtils.noOrderTips());
                        }
                        orderRefreshLayout.notifyDataSetChanged();
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                } else {
                    Util.parseJsonMsg(mActivity, TipStringUtils.executeFailure(), jsonStr);
                }
                break;
            // Opens the share menu only when the response object is group detail data.
            case 1151031:
                cancelProgressDialog();
                if ("500".equals(event)) {
                    if (object != null && object instanceof EbGroupDetails) {
                        share((EbGroupDetails) object);
                    }
                } else {
                    if ("-1".equals(event)) {
                        ToastUtils.showShortToast(mActivity, TipStringUtils.noNetworkCheckNetwork());
                    } else {
                        Util.parseJsonMsg(mActivity, TipStringUtils.getLoadingFaulure(), jsonStr);
                    }
                }
                break;
        }
    }

    /**
     * Page 0 clears the list and scrolls to the top first. Each cm_goods child gets its order's id
     * and source so child rows can act on the order. Ten rows is the full-page mark: 10 or more
     * rows increment mPage and allow more loading, fewer end it. Example: page 0 returns 10 rows,
     * so mPage becomes 1; page 1 returns 4 rows, so loading ends and mPage stays 1.
     */
    private void setData(List<OrderAllListBean> dataList) {
        if (mPage == 0) {
            mOrderAllList.clear();
            orderRefreshLayout.scrollToPosition(0);
        }
        if (dataList != null) {
            if (dataList.size() > 0) {
                for (OrderAllListBean entiy : dataList) {
                    List<EbOrderListChildBean> goodsList = entiy.cm_goods;
                    if (goodsList != null && !goodsList.isEmpty()) {
                        for (EbOrderListChildBean entity2 : goodsList) {
                            entity2.setOrderId(entiy.orderid);
                            entity2.setOrderSource(entiy.ebOrderSource);
                        }
                    }
                }
                mOrderAllList.addAll(dataList);
            } else {
                loadFailure(mPage);
            }
            if (dataList.size() >= 10) {
                mPage++;
                orderRefreshLayout.onLoadMoreSuccesse();
            } else {
                orderRefreshLayout.onLoadMoreFinish();
            }
        } else {
            loadFailure(mPage);
            orderRefreshLayout.onLoadMoreError();
        }
        orderRefreshLayout.notifyDataSetChanged();
    }

    /**
     * Stops the adapter's countdown timers, removes both listeners registered in setRootView,
     * drops the type window and unbinds the views.
     */
    @Override
    protected void onDestroy() {
        super.onDestroy();
        mOrderListAdapter.cancelAllTimers();
        EventBus.getDefault().unregister(this);
        LocalBroadcastManager.getInstance(this).unregisterReceiver(msgReceiver);
        mOrderTypeWindow = null;
        mUnbinder.unbind();
    }

    /**
     * Handles events for order types 2 and 4. Types 4112, 4114, 4118 and 4119 remove the matching
     * row on any tab, and 4113 goes to alipaySucced. Types 4116 and 4117 add the event's money to
     * totalFee through MathExtendUtil.add and refresh that one row. Type 4115 marks the row as
     * commented.
     */
    public void onRunOrderStateEvent(OrderTypeEvent mOrderEvent) {
        switch (mOrderEvent.type) {
            case 4112://取消订单
            case 4114:
                for (int i = 0; i < mOrderAllList.size(); i++) {
                    OrderAllListBean bean = mOrderAllList.get(i);
                    if (bean.orderid.equals(mOrderEvent.orderId)) {
                        mOrderAllList.remove(bean);
                        if (mOrderAllList.isEmpty()) {
                            orderNodata(TipStringUtils.noOrderTips());
                        }
                        orderRefreshLayout.notifyDataSetChanged();
                        break;
                    }
                }
                break;
            case 4113://支付成功
                for (int i = 0; i < mOrderAllList.size(); i++) {
                    OrderAllListBean bean = mOrderAllList.get(i);
                    if (bean.orderid.equals(mOrderEvent.orderId)) {
                        alipaySucced(bean);
                        break;
                    }
                }
                break;
            case 4116:
                for (int i = 0; i < mOrderAllList.size(); i++) {
                    OrderAllListBean entity = mOrderAllList.get(i);
                    if (entity.orderid.equals(mOrderEvent.orderId)) {
                        entity.totalFee = MathExtendUtil.add(entity.totalFee, mOrderEvent.money);
                        orderRefreshLayout.notifyItemRangeChanged(i, 1);
                        break;
                    }
                }
                break;
            case 4117:
                for (int i = 0; i < mOrderAllList.size(); i++) {
                    OrderAllListBean entity = mOrderAllList.get(i);
                    if (entity.orderid.equals(mOrderEvent.orderId)) {
                        entity.totalFee = MathExtendUtil.add(entity.totalFee, mOrderEvent.money);
                        orderRefreshLayout.notifyItemRangeChanged(i, 1);
                        break;
                    }
                }
                break;
            case 4118:
                for (int i = 0; i < mOrderAllList.size(); i++) {
                    OrderAllListBean bean = mOrderAllList.get(i);
                    if (bean.orderid.equals(mOrderEvent.orderId)) {
                        mOrderAllList.remove(bean);
                        if (mOrderAllList.isEmpty()) {
                            orderNodata(TipStringUtils.noOrderTips());
                        }
                        orderRefreshLayout.notifyDataSetChanged();
                        break;
                    }
                }
                break;
            case 4119:
                for (int i = 0; i < mOrderAllList.size(); i++) {
                    OrderAllListBean bean = mOrderAllList.get(i);
                    if (bean.orderid.equals(mOrderEvent.orderId)) {
                        mOrderAllList.remove(bean);
                        if (mOrderAllList.isEmpty()) {
                            orderNodata(TipStringUtils.noOrderTips());
                        }
                        orderRefreshLayout.notifyDataSetChanged();
                        break;
                    }
                }
                break;
            case 4115://评价
                for (int i = 0; i < mOrderAllList.size(); i++) {
                    OrderAllListBean entity = mOrderAllList.get(i);
                    if (entity.orderid.equals(mOrderEvent.orderId)) {
                        entity.isCmt = 1;
                        orderRefreshLayout.notifyItemRangeChanged(i, 1);
                        break;
                    }
                }
                break;
            default:
                break;
        }
    }

    /**
     * 上传任务广播接收器
     */
    private final BroadcastReceiver msgReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            if ("com.melritra.zailuliang.UploadImgService.ACTION_UPLOAD_TASK".equals(intent.getAction())) {
                UploadItem data = (UploadItem) intent.getSerializableExtra("com.melritra.zailuliang.UploadImgService.ACTION_UPLOAD_TASK_DATA");
                if (data.getStatus() == 2
                        && (data.getType() == TaskType.ORDER.findById()
                        || TaskType.TAKEAWAY_ORDER.findById() == data.getType()
                )) {
                    if (data.getStatus() == 2) {
                        discussSuccedChangeState(data);
                    }
                    initUploadTaskView(data.getUserId());
                }
            }
        }
    };
    /**
     * Summed vertical scroll in pixels since the last menuUp. It can go below zero when scrolling
     * up.
     */
    private int scrollHeight = 0;
    private int mMaxHeight = 0;

    /**
     * After confirmation, sends the e-business receipt. Its 1151028 handler changes the row to
     * status 6.
     */
    private void doTheGoods(String id, int mOrderSources) {
        final String orderId = id;
        final int orderSource = mOrderSources;
        DialogUtils.ComfirmDialog.ebCancelOrderDialog(mContext, "是否确认收货", new DialogCallBack() {
            @Override
            public void onCallBack() {
                showProgressDialog();
                EbussinessHelper.ebTheGoods(OrderListActivity.this, orderId, mLoginBean.id, orderSource);
            }
        });

    }

    /**
     * Fetches the data for the e-business re-buy; handled under tag 1151029.
     */
    private void ebagainBuy(String id, int source) {
        showProgressDialog();
        EbussinessHelper.getAgainBuyOrder(this, mLoginBean.id, id, source);
    }

    /**
     * Fetches the unpaid order's data; handled under tag 1151030.
     */
    private void contiuePay(String id, int source) {
        showProgressDialog();
        EbussinessHelper.getContinuePayOrder(this, mLoginBean.id, id, source);
    }

    /**
     * Builds a one-order submit bean for the pay screen. Shipping comes from the first product. An
     * invoice title like "A/123" gives title "A" and number "123" only when the split gives two
     * parts. An expect date in seconds is multiplied by 1000 and formatted as a date. Group type 5
     * uses ladder and deposit prices. serviceTimeStamp ends as the last product's etime, and
     * paying money is the row's redmoney plus balance.
     */
    private void contiuePayOrder(EbAgainBuyBean bean) {
        List<EbAgainBuyProdEntity> prodList = bean.getGoods();
        EbSubmitOrderMainBean mainBean = new EbSubmitOrderMainBean();
        mainBean.setNoteId(bean.getNotes_id());
        mainBean.setCoupon_money(bean.getCoupon_money());
        mainBean.setCoupon_label(bean.getCoupon_label());
        mainBean.setAddress(bean.getAddress());
        mainBean.setSelfAddress(bean.getSelfAddress());
        mainBean.setCountShippingFee("" + bean.getShippingFee());
        mainBean.setShippingFree(true);
        mainBean.setGroupType(bean.getGroupType());
        List<EbSubmitOrderBean> orderList = new ArrayList<>();
        if (prodList == null || prodList.size() == 0) {
            return;
        }

        EbSubmitOrderBean orderBean = new EbSubmitOrderBean();
        EbShippingBean shippingBean = new EbShippingBean();
        shippingBean.shippingTime = prodList.get(0).getEtime();
        shippingBean.shippingWay = prodList.get(0).getShippingWay();
        shippingBean.isLocal = prodList.get(0).getShippingLocal();
        orderBean.setShippingBean(shippingBean);
        orderBean.setOrderType(bean.getOrderType());
        orderBean.setOrderId(bean.getOrderId());
        orderBean.setOrderSource(bean.getOrderSource());
        orderBean.setInvoice(bean.getInvoice());
        if (!StringUtils.isNullWithTrim(bean.getInvoiceTitle())) {
            String[] invo = bean.getInvoiceTitle().split("/");
            orderBean.setInvoiceTitle(invo[0]);
            if (invo.length == 2) {
                orderBean.setInvoiceNo(invo[1]);
            }
        }
        // When both expect date and time are blank, the order is marked as having no time limit
        // and neither field is set.
        if (StringUtils.isNullWithTrim(bean.getExpectDate()) && StringUtils.isNullWithTrim(bean.getExpectTime())) {
            orderBean.setUnlimitedTime(true);
        } else {
            if (!StringUtils.isNullWithTrim(bean.getExpectDate()))
                orderBean.setExpectDate(DateUtil.getYMDDate(Long.valueOf(bean.getExpectDate()) * 1000));
            orderBean.setExpectTime(bean.getExpectTime());
        }
        orderBean.setRemark(bean.getMarks());
        List<EbSubmitCommodityEntity> prodList1 = new ArrayList<>();
        if (prodList == null || prodList.size() <= 0) {
            return;
        }
        for (int j = 0; j < prodList.size(); j++) {
            EbSubmitCommodityEntity commodityEntity = new EbSubmitCommodityEntity();
            commodityEntity.setBusinessName(bean.getShopname()); //店铺名称
            commodityEntity.setIsClose(bean.getIsclose()); //是否闭店
            ArrayList<EbShippingBean> mShippingList = new ArrayList<>(); //配送方式
            mShippingList.add(shippingBean);
            commodityEntity.setShippingList(mShippingList);
            commodityEntity.setShippingSel(shippingBean); //选择配送方式
            commodityEntity.setBusinessId(bean.getShopid());
            commodityEntity.setBusinessImg(bean.getShopimg());
            commodityEntity.setCommodityId("" + prodList.get(j).getGoodsId());
            commodityEntity.setCommodityName(prodList.get(j).getGoodsName());
            commodityEntity.setCommodityImg(prodList.get(j).getPicture());
            commodityEntity.setCommodityType(prodList.get(j).getGoodsType());
            commodityEntity.setBuyType(prodList.get(j).getBuyType());
            commodityEntity.setBuyNum(prodList.get(j).getGoodsNumber());
            commodityEntity.setAttr(prodList.get(j).getGoodsAttr());
            commodityEntity.setOnhand(prodList.get(j).getOnhand());
            commodityEntity.setProBuytype(prodList.get(j).getProBuytype());
            if (prodList.get(j).getLimitNum() >= 1) {
                commodityEntity.setActivityNum("" + prodList.get(j).getLimitNum());//限购数量
            }
            commodityEntity.setValidDate(prodList.get(j).getConsumeEnd());
            commodityEntity.setGroupType(bean.getGroupType());
            if (bean.getGroupType() == 5) {
                commodityEntity.setLadderPrice(prodList.get(j).getLadderPrice());
                commodityEntity.setPrice(prodList.get(j).getDepositPrice());
            } else {
                commodityEntity.setPrice(prodList.get(j).getGoodsPrice());
            }
            commodityEntity.setOrderLineId(prodList.get(j).getLineId());
            orderBean.setServiceTimeStamp("" + prodList.get(j).getEtime());
            prodList1.add(commodityEntity);
        }
        orderBean.setCommodity(prodList1);
        orderList.add(orderBean);
        mainBean.setOrderList(orderList);
        if (mOperationPosition > -1) {
            mainBean.setPayingMoney(MathExtendUtil.add(mOrderAllList.get(mOperationPosition).redmoney, mOrderAllList.get(mOperationPosition).balance));
        }
        EBussinessContinuePayOrderActivity.launchEbContinuePayActivity(mContext, mainBean);
    }

    /**
     * Orders in status 1 are cancelled right after a confirm dialog. Other statuses open the full
     * cancel screen with the buy type instead.
     */
    private void doCancelOrder(String id, int ebbuyType, int orderStatus) {
        final String orderId = id;
        final int ebbuyTypes = ebbuyType;
        if (orderStatus == 1) {
            DialogUtils.ComfirmDialog.ebCancelOrderDialog(mContext, "是否确认取消订单?", new DialogCallBack() {
                @Override
                public void onCallBack() {
                    showProgressDialog();
                    EbussinessHelper.cancelOrder(OrderListActivity.this, mLoginBean.id, orderId, ebbuyTypes);
                }
            });

        } else {
            EbussinessCancelOrderActivity.launchActivity(mContext, orderId, ebbuyType);
        }
    }

    /**
     * The dialog warns that the delay can be used once, for 3 days. Confirming sends the delay
     * request, handled under tag 1151027.
     */
    private void doDelayOrder(String id) {
        final String orderId = id;
        DialogUtils.ComfirmDialog.ebCancelOrderDialog(mContext, "延迟收货只能延长一次，每次延长3天!", new DialogCallBack() {
            @Override
            public void onCallBack() {
                showProgressDialog();
                EbussinessHelper.delayOrder(OrderListActivity.this, mLoginBean.id, orderId);
            }
        });

    }

    /**
     * After confirmation, fetches the order's current address. The 1151025 handler then opens the
     * editor for it.
     */
    private void getAddressInfo(String id) {
        final String orderId = id;
        DialogUtils.ComfirmDialog.ebCancelOrderDialog(mContext, "是否确认修改地址?", new DialogCallBack() {
            @Override
            public void onCallBack() {
                showProgressDialog();
                EbussinessHelper.getAddressSingle(OrderListActivity.this, mLoginBean.id, orderId);
            }
        });

    }

    /**
     * After confirmation, sends the e-business delete. Its 1151033 handler reloads the list from
     * the top.
     */
    private void ebdelOrders(String id, int ordersource) {
        final int orderSource = ordersource;
        final String orderId = id;
        DialogUtils.ComfirmDialog.ebCancelOrderDialog(mContext, getString(R.string.runerrands_dialog_order_del_content), new DialogCallBack() {
            @Override
            public void onCallBack() {
                showProgressDialog();
                EbussinessHelper.delOrder(OrderListActivity.this, mLoginBean.id, orderId, orderSource);
            }
        });
    }

    /**
     * Requests the group members with a last argument of 0. The 1151031 handler turns the reply
     * into the share menu.
     */
    private void inviteParticipants(String id, String orderid) {
        String notId = id;
        String orderId = orderid;
        showProgressDialog();
        EbussinessHelper.getGroupMember(this, notId, orderId, mLoginBean.id, 0);
    }

    /**
     * Only the menu item of type 1029 is handled here: it builds a poster bean from the group
     * product with buyType 4 and opens the poster share screen. The price string is parsed with
     * Double.parseDouble, so a non-numeric price throws NumberFormatException. Other share items
     * use the ShareObj set below.
     */
    private void share(final EbGroupDetails mDetails) {
        mWindow = new TopNavMenuWindow(this, null, new MenuItemClickCallBack() {
            @Override
            public boolean onCallBack(OMenuItem obj, int position) {
                if (obj.getType() == 1029) {
                    EbProDetailBean bean = new EbProDetailBean();
                    bean.buyType = 4;
                    List<String> list = new ArrayList<>();
                    list.add(mDetails.prod.picture);
                    bean.picList = list;//商品图片
                    bean.name = mDetails.prod.name;//商品name
                    bean.aminprice = mDetails.prod.price + "";//团购价格
                    bean.price = Double.parseDouble(mDetails.prod.price);//团购价格
                    bean.oldPrice = mDetails.prod.oldPrice;//市场价
                    bean.shareGroupUrl = mDetails.shareUrl;//分享链接
                    bean.shareUrl = mDetails.shareUrl;
                    bean.shareImg = mDetails.prod.picture;//图片
                    OLog.e("==============onCallBack===============bean.shareImg=" + bean.shareImg);
                    PosterImageShareActivity.launcher(mContext, bean);
                    mWindow.dismiss();
                    return false;
                }
                return false;
            }
        }
                , 2
                , false
                , false);
        mWindow.setmShareObj(getShareObj(mDetails));
        mWindow.showPopupwindow(getTitleBarView());
    }

    /**
     * shareObj对象
     *
     * @return
     */
    private ShareObj getShareObj(EbGroupDetails mDetails) {
        ShareObj mShareObj = null;
        if (mDetails != null) {
            mShareObj = new ShareObj();
            String shareImgUrl = mDetails.shareImg;
            mShareObj.setTitle(mDetails.shareTitle);
            mShareObj.setContent(mDetails.shareDesc);
            mShareObj.setImgUrl(shareImgUrl);
            mShareObj.setShareType(1111);
            mShareObj.setShareUrl(mDetails.shareUrl);
        }
        return mShareObj;
    }

    /**
     * Builds a new submit-order bean for the e-business re-buy. It copies no shipping choice or
     * order id and sets shippingFree false and againBuy true. Products whose buyType has bit 8 set
     * also copy ba, bo, lo, la and bn; for example 9 & 8 = 8 copies them, while 5 & 8 = 0 skips
     * them. Group type 5 uses ladder and deposit prices, as in contiuePayOrder.
     */
    private void toSubmitOrderActivity(EbAgainBuyBean bean) {
        List<EbAgainBuyProdEntity> prodList = bean.getGoods();
        EbSubmitOrderMainBean mainBean = new EbSubmitOrderMainBean();
        mainBean.setAddress(bean.getAddress());
        mainBean.setSelfAddress(bean.getSelfAddress());
        mainBean.setCountShippingFee("" + bean.getShippingFee());
        mainBean.setShippingFree(false);
        mainBean.setGroupType(bean.getGroupType());
        List<EbSubmitOrderBean> orderList = new ArrayList<>();
        if (prodList == null || prodList.size() == 0) {
            return;
        }
        EbSubmitOrderBean orderBean = new EbSubmitOrderBean();
        orderBean.setOrderType(bean.getOrderType());
        orderBean.setInvoice(bean.getInvoice());
        List<EbSubmitCommodityEntity> prodList1 = new ArrayList<>();
        if (prodList == null || prodList.size() <= 0) {
            return;
        }
        for (int j = 0; j < prodList.size(); j++) {
            EbSubmitCommodityEntity commodityEntity = new EbSubmitCommodityEntity();
            commodityEntity.setBusinessName(bean.getShopname()); //店铺名称
            commodityEntity.setIsClose(bean.getIsclose()); //是否闭店
            commodityEntity.setBusinessId(bean.getShopid());
            commodityEntity.setBusinessImg(bean.getShopimg());
            commodityEntity.setCommodityId("" + prodList.get(j).getGoodsId());
            commodityEntity.setCommodityName(prodList.get(j).getGoodsName());
            commodityEntity.setCommodityImg(prodList.get(j).getPicture());
            commodityEntity.setCommodityType(prodList.get(j).getGoodsType());
            commodityEntity.setBuyType(prodList.get(j).getBuyType());
            commodityEntity.setBuyNum(prodList.get(j).getGoodsNumber());
            commodityEntity.setAttr(prodList.get(j).getGoodsAttr());
            commodityEntity.setOnhand(prodList.get(j).getOnhand());
            if ((prodList.get(j).getBuyType() & 8) == 8) {
                commodityEntity.setBa(String.valueOf(prodList.get(j).getBa()));
                commodityEntity.setBo(String.valueOf(prodList.get(j).getBo()));
                commodityEntity.setLo(String.valueOf(prodList.get(j).getLo()));
                commodityEntity.setLa(String.valueOf(prodList.get(j).getLa()));
                commodityEntity.setBn(String.valueOf(prodList.get(j).getBuyNum()));
            }
            commodityEntity.setMarketId(prodList.get(j).getMarketId()); // 会场ID
            commodityEntity.setProType(prodList.get(j).getProType());
            commodityEntity.setProBuytype(prodList.get(j).getProBuytype());
            if (prodList.get(j).getLimitNum() >= 1) {
                commodityEntity.setActivityNum("" + prodList.get(j).getLimitNum());//限购数量
            }
            commodityEntity.setValidDate(prodList.get(j).getConsumeEnd());
            commodityEntity.setGroupType(bean.getGroupType());
            if (bean.getGroupType() == 5) {
                commodityEntity.setLadderPrice(prodList.get(j).getLadderPrice());
                commodityEntity.setPrice(prodList.get(j).getDepositPrice());
            } else {
                commodityEntity.setPrice(prodList.get(j).getGoodsPrice());
            }
            commodityEntity.setOrderLineId(prodList.get(j).getLineId());
            orderBean.setServiceTimeStamp("" + prodList.get(j).getEtime());
            prodList1.add(commodityEntity);
        }
        orderBean.setCommodity(prodList1);
        orderList.add(orderBean);
        mainBean.setOrderList(orderList);
        mainBean.setAgainBuy(true);
        EBussinessSubmitOrderActivity.launchEbSubmitOrderActivity(mContext, mainBean);
    }
}
