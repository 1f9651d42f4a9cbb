/*
 * Shows a user's e-business orders as a paged list, filtered by an order type and a status tab.
 * The type and status come first from the launch intent and later from the title dropdown or the
 * status grid. Each change resets paging and sends a list request through EbussinessHelper; every
 * helper reply comes back to dispatchNetResponse, which switches on the numeric netTag. Row
 * buttons are told apart by their text and lead to confirm dialogs, helper requests or other
 * screens. mOperationPosition records the row being acted on, so that the matching reply or
 * onActivityResult updates that row in place. EventBus is registered in setRootView and
 * unregistered in onDestroy, and cancel events change the status of the matching order.
 */
package com.melritra.zailuliang.activity.ebusiness;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.PorterDuff;
import android.graphics.drawable.Drawable;
import android.os.Build;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.melritra.zailuliang.R;
import com.melritra.zailuliang.activity.common.PosterImageShareActivity;
import com.melritra.zailuliang.activity.find.ProductDetailsActivity;
import com.melritra.zailuliang.activity.order.OrderListDetailsActivity;
import com.melritra.zailuliang.adapter.ebusiness.EbussinessOrderListAdapter;
import com.melritra.zailuliang.adapter.ebusiness.EbussinessStatusAdapter;
import com.melritra.zailuliang.base.BaseActivity;
import com.melritra.zailuliang.base.BaseApplication;
import com.melritra.zailuliang.callback.DialogCallBack;
import com.melritra.zailuliang.callback.MenuItemClickCallBack;
import com.melritra.zailuliang.core.utils.DateUtil;
import com.melritra.zailuliang.core.utils.DensityUtils;
import com.melritra.zailuliang.core.utils.OLog;
import com.melritra.zailuliang.core.utils.StringUtils;
import com.melritra.zailuliang.data.LoginBean;
import com.melritra.zailuliang.data.Menu.OMenuItem;
import com.melritra.zailuliang.data.Menu.ShareObj;
import com.melritra.zailuliang.data.ebusiness.EbAgainBuyBean;
import com.melritra.zailuliang.data.ebusiness.EbAgainBuyProdEntity;
import com.melritra.zailuliang.data.ebusiness.EbGroupDetails;
import com.melritra.zailuliang.data.ebusiness.EbOrderListBean;
import com.melritra.zailuliang.data.ebusiness.EbOrderStatus;
import com.melritra.zailuliang.data.ebusiness.EbProDetailBean;
import com.melritra.zailuliang.data.ebusiness.EbShippingBean;
import com.melritra.zailuliang.data.ebusiness.EbSubmitCommodityEntity;
import com.melritra.zailuliang.data.ebusiness.EbSubmitOrderBean;
import com.melritra.zailuliang.data.ebusiness.EbSubmitOrderMainBean;
import com.melritra.zailuliang.data.ebusiness.EbTheGoodsBean;
import com.melritra.zailuliang.data.helper.EbussinessHelper;
import com.melritra.zailuliang.data.takeaway.TakeAwayAddressBean;
import com.melritra.zailuliang.eventbus.EbCancelOrderEvent;
import com.melritra.zailuliang.utils.DialogUtils;
import com.melritra.zailuliang.utils.EBussinessOrderTypeUtils;
import com.melritra.zailuliang.utils.IntentUtils;
import com.melritra.zailuliang.utils.MathExtendUtil;
import com.melritra.zailuliang.utils.SkinUtils;
import com.melritra.zailuliang.utils.ToastUtils;
import com.melritra.zailuliang.utils.Util;
import com.melritra.zailuliang.utils.tip.TipStringUtils;
import com.melritra.zailuliang.view.LoadDataView;
import com.melritra.zailuliang.view.autorefresh.AutoRefreshLayout;
import com.melritra.zailuliang.view.popwindow.TopNavMenuWindow;
import com.melritra.zailuliang.view.popwindow.ebussiness.EBussinessOrderTypeWindow;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * 电商订单列表
 */
public class EBussinessOrderListActivity extends BaseActivity {
    /**
     * Status-bar spacer. initView shows it at the system status-bar height on Android M and later,
     * and hides it on older versions.
     */
    @BindView(R.id.statebar_view)
    View staBarView;
    @BindView(R.id.left_main_view)
    View leftMainView;
    @BindView(R.id.left_txt_tv)
    TextView leftTxtTv;
    @BindView(R.id.left_icon_iv)
    ImageView leftIconIv;
    @BindView(R.id.center_icon_iv)
    ImageView centerIconIv;
    @BindView(R.id.center_txt_tv)
    TextView centerTxtTv;
    @BindView(R.id.right_txt_tv)
    TextView rightTxtTv;
    @BindView(R.id.right_icon_iv)
    ImageView rightIconIv;
    @BindView(R.id.right_main_view)
    View rightMainView;
    @BindView(R.id.title_bar_line_view)
    View titleBarLineView;
    @BindView(R.id.titleBar_view)
    View titleBarView;
    /**
     * Holds the order rows. Its refresh and load-more callbacks drive paging through pullDown and
     * loadingData.
     */
    @BindView(R.id.load_refresh_listview)
    AutoRefreshLayout listAutolayout;
    /**
     * Shows the loading, no-data and failure states. In the list reply these states are set only
     * for the first page, and tapping the failure state reloads from page 0.
     */
    @BindView(R.id.load_data_view)
    LoadDataView mLoadDataView;
    @BindView(R.id.right_msg_btn)
    Button rightMsgBtn;
    /**
     * Grid of status tabs, backed by statusAdapter. It is hidden when the order type 8 is picked
     * in the dropdown.
     */
    @BindView(R.id.other_gv)
    GridView otherGv;

    /**
     * Order-type dropdown opened from the title text. It is created in initWidget, after initView
     * has already attached the click handler that uses it.
     */
    private EBussinessOrderTypeWindow typeWindow;

    private Unbinder mUnbinder;
    /**
     * Arrow drawn to the right of the title. It is shrunk to 85% of its intrinsic size and tinted
     * with the theme colour.
     */
    private Drawable mDrawableRight;
    /**
     * Set in initWidget from BaseApplication. Its id goes into almost every helper request made by
     * this screen.
     */
    private LoginBean mLoginBean;
    /**
     * Intent extra holding the starting status value. initWidget matches it against the types in
     * the status list of the current order type.
     */
    public static final String COME_CODE = "code";
    public static final String ORDER_TYPE = "orderType";
    /**
     * Status value sent with each list request. After any tab change it is read back from
     * statusAdapter's list at statusSelPosition, so it always matches the highlighted tab.
     */
    private int orderStatus;
    /**
     * Index of the highlighted status tab. It stays 0 when no status entry matches the launch
     * code.
     */
    private int statusSelPosition = 0;
    private int orderType;
    /**
     * Zero-based page index for list requests. At 0 the reply replaces the list; it is advanced
     * only after a reply that holds at least 10 rows.
     */
    private int mPage;
    private EbussinessOrderListAdapter orderListAdapter;
    /**
     * The same list instance is handed to the adapter, so it is changed in place and then followed
     * by notifyDataSetChanged instead of being replaced.
     */
    private List<EbOrderListBean> mOrderList;
    private EbussinessStatusAdapter statusAdapter;
    /**
     * Row index in mOrderList of the pending operation, with -1 meaning none. onOperationClick
     * sets it. Most reply branches reset it, but the address and delay branches leave it set so
     * that later results still refer to the row.
     */
    private int mOperationPosition = -1;
    /**
     * Share menu, kept in a field so that its item callback can dismiss it.
     */
    private TopNavMenuWindow mWindow;

    /**
     * Opens the list with order type 0.
     */
    public static void launcher(Context mContext, int code) {
        launcher(mContext, code, 0);
    }

    public static void launcher(Context mContext, int code, int orderType) {
        Intent intent = new Intent(mContext, EBussinessOrderListActivity.class);
        // CLEAR_TOP brings back an existing instance of this screen and closes the screens above
        // it. NEW_TASK lets the call work from a context that is not an Activity.
        intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        intent.putExtra(COME_CODE, code);
        intent.putExtra(ORDER_TYPE, orderType);
        mContext.startActivity(intent);
    }

    @Override
    public void setRootView() {
        setContentView(R.layout.ebussiness_activity_order_list);
        // Views are bound before EventBus registration and initStatusBar. onDestroy unregisters
        // and unbinds again.
        mUnbinder = ButterKnife.bind(this);
        EventBus.getDefault().register(this);
        initStatusBar();

    }

    private void initView() {
        // From Android M on, the spacer stands in for the status bar and is sized to its height;
        // before M it takes no space.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            staBarView.setVisibility(View.VISIBLE);
            staBarView.getLayoutParams().height = DensityUtils.getStatusHeight(mContext);
        } else {
            staBarView.setVisibility(View.GONE);
        }
        mDrawableRight = getResources().getDrawable(R.drawable.order_list_title_wihte_img);
        // setCompoundDrawables uses the bounds already set on the drawable, so they must be set
        // here. For example, a 40x20 image becomes 34x17, since the casts truncate 34.0 and 17.0.
        mDrawableRight.setBounds(0, 0, (int) (mDrawableRight.getIntrinsicWidth() * 0.85), (int) (mDrawableRight.getIntrinsicHeight() * 0.85));
        // setTint exists only from Lollipop on. Older versions get the same colour through a
        // SRC_IN colour filter.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            mDrawableRight.setTint(SkinUtils.getInstance().getThemeColor());
        } else {
            mDrawableRight.setColorFilter(SkinUtils.getInstance().getThemeColor(), PorterDuff.Mode.SRC_IN);
        }
        Drawable drawableLeft = SkinUtils.getInstance().getTopBackIcon();
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            drawableLeft.setTint(SkinUtils.getInstance().getThemeColor());
        } else {
            drawableLeft.setColorFilter(SkinUtils.getInstance().getThemeColor(), PorterDuff.Mode.SRC_IN);
        }
        leftIconIv.setImageDrawable(drawableLeft);
        centerTxtTv.setTextColor(SkinUtils.getInstance().getThemeColor());
        centerTxtTv.setCompoundDrawablePadding(DensityUtils.dip2px(mContext, 5));
        centerTxtTv.setCompoundDrawables(null, null, mDrawableRight, null);
        centerTxtTv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // typeWindow is assigned later, in initWidget, so this handler only works once
                // initWidget has run.
                typeWindow.showAsDropDownOrderWindow(titleBarView);
            }
        });
        leftMainView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
    }

    @Override
    public void initWidget() {
        super.initWidget();
        initView();
        Intent intent = getIntent();
        // orderStatus and orderType both default to 0 when the extras are missing.
        orderStatus = intent.getIntExtra(COME_CODE, 0);
        orderType = getIntent().getIntExtra(ORDER_TYPE, 0);
        mLoadDataView.setmFarlureClickCallBack(new LoadDataView.FarlureClickCallBack() {
            @Override
            public void onclick() {
                pullDown();
            }
        });
        //设置默认选中
        for (int i = 0; i < EBussinessOrderTypeUtils.getOrderStatusList(orderType).size(); i++) {
            // Picks the first status whose type equals the launch code. For example, with types
            // [0, 1, 2] and code 2, tab 2 is selected. With no match statusSelPosition stays 0,
            // but orderStatus keeps the launch value.
            if (EBussinessOrderTypeUtils.getOrderStatusList(orderType).get(i).getType() == orderStatus) {
                statusSelPosition = i;
                break;
            }
        }
        mLoginBean = BaseApplication.getInstance().getLoginBean();
        // The status grid needs statusSelPosition from the loop above. The list must exist before
        // the first pullDown, because the reply appends to mOrderList.
        initStatusGv();
        initList();
        typeWindow = new EBussinessOrderTypeWindow(mContext, new EBussinessOrderTypeWindow.OrderTypeListener() {
            @Override
            public void onOrderTypeItemListener(int pos) {
                // Picking a type sets the title, switches orderType, resets the status tab to the
                // first entry and swaps the grid data before reloading.
                centerTxtTv.setText(typeWindow.getOrderTypeNameList().get(pos).name);
                orderType = typeWindow.getOrderTypeNameList().get(pos).intType;
                statusSelPosition = 0;
                statusAdapter.setOrderDataList(EBussinessOrderTypeUtils.getOrderStatusList(orderType));
                statusAdapter.notifyPosition(statusSelPosition);
                typeWindow.dismiss();
                // Order type 8 hides the status grid; every other type shows it.
                if (orderType == 8) {
                    otherGv.setVisibility(View.GONE);
                } else {
                    otherGv.setVisibility(View.VISIBLE);
                }
                // Read after setOrderDataList, so the status comes from the new type's list. For
                // example, it is the first status of the newly picked type.
                orderStatus = statusAdapter.getOrderStatusList().get(statusSelPosition).getType();
                // The list is scrolled to the top and set to loading before the reload, so the old
                // rows are not left on view under a new filter.
                listAutolayout.scrollToPosition(0);
                mLoadDataView.loading();
                pullDown();
            }
        });
        // Moves the dropdown selection to the launch order type before the title text is taken
        // from it.
        typeWindow.matchDefaultTypePosition(orderType);
        centerTxtTv.setText(typeWindow.getSelectPosition());
        // First load. It always starts at page 0 through pullDown.
        mLoadDataView.loading();
        pullDown();
    }

    private void initList() {
        mOrderList = new ArrayList<>();
        orderListAdapter = new EbussinessOrderListAdapter(mContext, mOrderList);
        listAutolayout.setAdapter(orderListAdapter);
        listAutolayout.setOnRefreshListen(new AutoRefreshLayout.RefreshListen() {
            @Override
            public void onRefresh() {
                // A pull-to-refresh resets to page 0.
                pullDown();
            }

            @Override
            public void onLoadMore() {
                // Load-more asks for the current mPage, which the previous full-page reply has
                // already advanced.
                loadingData();

            }
        });
        orderListAdapter.setOperationListener(new EbussinessOrderListAdapter.OperationInterface() {
            @Override
            public void onOperationClick(View view) {
                // The button's tag must be the Integer row position, and the view must be a
                // TextView, because the action is chosen from its label.
                if (view.getTag() == null || !(view.getTag() instanceof Integer)) {
                    return;
                }
                if (!(view instanceof TextView)) {
                    return;
                }
                // Actions are matched against string resources, so a button label must equal one
                // of these resources exactly, after trimming, to do anything.
                String operationStr = ((TextView) view).getText().toString().trim();
                // The position is recorded before any dialog or request, so that replies and
                // onActivityResult know which row to update.
                mOperationPosition = (int) view.getTag();
                final EbOrderListBean entity = mOrderList.get(mOperationPosition);
                if (mContext.getString(R.string.eb_order_confirm_receipt).equals(operationStr)) {
                    //电商确认收货
                    doTheGoods(entity.getOrderId(), entity.getOrderSource());
                } else if (mContext.getString(R.string.eb_order_buy_again).equals(operationStr)) {
                    // 电商再来一单
                    if (entity.getFreeBuy() == 1) {
                        // For freeBuy orders, "buy again" opens the detail page of the first goods
                        // item instead of requesting again-buy data.
                        ProductDetailsActivity.laucnher(mContext,entity.getGoods().get(0).getGoodsId(),1);
                    } else {
                        // Asks for again-buy data; the reply opens the submit-order screen through
                        // toSubmitOrderActivity.
                        againBuy(entity.getOrderId(),entity.getOrderSource());
                    }
                } else if (mContext.getString(R.string.eb_order_evaluation).equals(operationStr)) {
                    //电商评论
                    if (entity.getFreeBuy() == 1) {
                        // freeBuy orders open the general order detail screen with the login id;
                        // other orders go to the evaluation screen.
                        OrderListDetailsActivity.launcher(mContext, entity.getOrderId(), mLoginBean.id, 0);
                    } else {
                        EbussinessEvaluateOrderActivity.launcher(mContext,entity.getOrderId());
                    }
                } else if (mContext.getString(R.string.eb_order_continue_to_pay).equals(operationStr)) {
                    if (entity.getFreeBuy() == 1) {
                        // freeBuy orders open the order detail screen here with BaseApplication's
                        // getUserId_2, not mLoginBean.id.
                        OrderListDetailsActivity.launcher(mContext, entity.getOrderId(), BaseApplication.getInstance().getUserId_2(), 0);
                    } else {
                        // Non-freeBuy orders request continue-pay data; the reply builds the pay
                        // screen through contiuePayOrder.
                        contiuePay(entity.getOrderId(),entity.getOrderSource());
                    }
                } else if (mContext.getString(R.string.eb_order_cancel_order).equals(operationStr)) {
                    // The row's current status decides in doCancelOrder between a direct cancel
                    // and the cancel screen.
                    doCancelOrder(entity.getOrderId(),entity.getOrderType(),entity.getOrderStatus());
                } else if (mContext.getString(R.string.eb_order_delayed_receipt).equals(operationStr)) {
                    //延迟收货
                    doDelayOrder(entity.getOrderId());
                } else if (mContext.getString(R.string.eb_order_change_address).equals(operationStr)) {
                    // Confirmed first; the address reply then opens the change-address screen for
                    // this row.
                    getAddressInfo(entity.getOrderId());
                } else if (mContext.getString(R.string.runerrands_order_del).equals(operationStr)) {
                    delOrders(entity.getOrderId(),entity.getOrderSource());
                } else if (mContext.getString(R.string.eb_order_invite_participants).equals(operationStr)) {
                    inviteParticipants(entity);
                } else if (mContext.getString(R.string.eb_order_view_members).equals(operationStr)) {
                    // The group result screen gets the order id and source wrapped in an
                    // EbOrderStatus, together with the row's notes id and false.
                    EbOrderStatus status = new EbOrderStatus();
                    status.setOrderId(entity.getOrderId());
                    status.setOrderSource(entity.getOrderSource());
                    SpellGroupSucceedActivity.launchActivity(mContext, status, entity.getNotesId(), false);
                } else if (mContext.getString(R.string.eb_order_pay_balance).equals(operationStr)) {
                    // 组团订单付尾款
                    EbussinessOrderDetailsActivity.launchActivity(mContext, entity.getOrderId(), entity.getOrderSource());
                }
            }
        });
    }


    /**
     * 邀请参与组团
     *
     * @param entity
     */
    private void inviteParticipants(EbOrderListBean entity) {
        // The progress dialog stays up until the group-member reply arrives. A successful reply
        // with EbGroupDetails then opens the share menu.
        showProgressDialog();
        EbussinessHelper.getGroupMember(this, entity.getNotesId(), entity.getOrderId(), mLoginBean.id, 0);
    }

    /**
     * 删除订单
     *
     * @param orderId
     */
    private void delOrders(final String orderId, final int orderSource) {
        // Deletion runs only after the dialog is confirmed. On success the reply reloads the whole
        // list from page 0 instead of removing the row.
        DialogUtils.ComfirmDialog.ebCancelOrderDialog(mContext,
                getString(R.string.runerrands_dialog_order_del_content), new DialogCallBack() {
                    @Override
                    public void onCallBack() {
                        showProgressDialog();
                        EbussinessHelper.delOrder(EBussinessOrderListActivity.this, mLoginBean.id, orderId, orderSource);
                    }
                });

    }

    private void initStatusGv() {
        // The adapter starts with the status list for the current orderType and highlights
        // statusSelPosition, so both must be set before this call.
        statusAdapter = new EbussinessStatusAdapter(mContext, EBussinessOrderTypeUtils.getOrderStatusList(orderType), statusSelPosition);
        otherGv.setAdapter(statusAdapter);
        otherGv.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // Tapping a tab highlights it, takes its status value, shows loading, scrolls to
                // the top and reloads from page 0.
                statusSelPosition = position;
                statusAdapter.notifyPosition(statusSelPosition);
                orderStatus = statusAdapter.getOrderStatusList().get(statusSelPosition).getType();
                mLoadDataView.loading();
                listAutolayout.scrollToPosition(0);
                pullDown();
            }
        });
    }

    private void pullDown() {
        // Page 0 makes the list reply clear mOrderList before appending.
        mPage = 0;
        loadingData();
    }

    private void loadingData() {
        // The request uses the current orderType, orderStatus and mPage. Its reply comes back in
        // dispatchNetResponse and not here.
        EbussinessHelper.getEcommerceOrderList(this, mLoginBean.id, orderType, orderStatus, mPage);
    }

    @Override
    protected void dispatchNetResponse(String tag, int netTag, String info, Object object) {
        // In every branch, tag "500" takes the success path and "-1" shows the no-network text.
        // Any other tag shows a message that Util builds from info.
        super.dispatchNetResponse(tag, netTag, info, object);
        switch (netTag) {
            case 1151010:
                // The refresh indicator is stopped whatever the outcome.
                listAutolayout.onRefreshComplete();
                if ("500".equals(tag)) {
                    mLoadDataView.loadSuccess();
                    List<EbOrderListBean> list = (List<EbOrderListBean>) object;
                    // A page-0 reply clears the list first, so a refresh or filter change replaces
                    // the rows instead of adding to them.
                    if (mPage == 0) {
                        mOrderList.clear();
                    }
                    // An empty or null first page shows the no-data view. An empty later page
                    // leaves the rows already shown.
                    if (list != null && list.size() > 0) {
                        mOrderList.addAll(list);
                    } else if (mPage == 0) {
                        mLoadDataView.loadNoData();
                    }
                    // A page of 10 or more rows counts as full: mPage goes up and load-more stays
                    // on. For example, page 0 with 10 rows moves mPage to 1; page 1 with 4 rows
                    // keeps mPage at 1 and ends load-more.
                    if (list != null && list.size() >= 10) {
                        mPage++;
                        listAutolayout.onLoadMoreSuccesse();
                    } else {
                        listAutolayout.onLoadMoreFinish();
                    }
                    OLog.e("=========================EB_ECOMMERCEORDER_LIST_TYPE=======================");
                    listAutolayout.notifyDataSetChanged();
                } else if ("-1".equals(tag)) {
                    // Failure is shown in the load view only for the first page. A failed later
                    // page leaves the list as it is.
                    if (mPage == 0) {
                        mLoadDataView.loadFailure(TipStringUtils.noNetworkCheckNetwork());
                    }
                } else {
                    //数据加载失败
                    if (mPage == 0) {
                        String loadError = Util.parseJsonMsgLabel(mActivity, TipStringUtils.getLoadingFaulure(), info);
                        mLoadDataView.loadFailure(loadError);
                    }
                }
                break;
            // On success the recorded row is set to status 8 locally, with no reload, and the
            // pending position is cleared.
            case 1151017:
                cancelProgressDialog();
                if ("500".equals(tag)) {
                    if (mOperationPosition > -1) {
                        mOrderList.get(mOperationPosition).setOrderStatus(8);
                        listAutolayout.notifyDataSetChanged();
                    }
                    mOperationPosition = -1;
                } else if ("-1".equals(tag)) {
                    ToastUtils.showShortToast(mContext, TipStringUtils.noNetworkCheckNetwork());
                } else {
                    Util.parseJsonMsg(mContext, TipStringUtils.executeFailure(), info);
                }
                break;
            case 1151029:
                OLog.e("====================================再来一单=====================");
                cancelProgressDialog();
                // The again-buy data is turned into a submit-order screen only while a row is
                // still recorded.
                if ("500".equals(tag)) {
                    EbAgainBuyBean entity = (EbAgainBuyBean) object;
                    if (mOperationPosition > -1) {
                        toSubmitOrderActivity(entity);
                    }
                    mOperationPosition = -1;
                } else if ("-1".equals(tag)) {
                    ToastUtils.showShortToast(mContext, TipStringUtils.noNetworkCheckNetwork());
                } else {
                    Util.parseJsonMsg(mContext, TipStringUtils.getLoadingFaulure(), info);
                }
                break;
            case 1151030:
                OLog.e("继续支付========================EBussinessOrderListActivity============");
                cancelProgressDialog();
                // The continue-pay data is turned into the pay screen only while a row is still
                // recorded. The row is still needed there for the paying amount.
                if ("500".equals(tag)) {
                    EbAgainBuyBean entity = (EbAgainBuyBean) object;
                    if (mOperationPosition > -1) {
                        contiuePayOrder(entity);
                    }
                    mOperationPosition = -1;
                } else if ("-1".equals(tag)) {
                    ToastUtils.showShortToast(mContext, TipStringUtils.noNetworkCheckNetwork());
                } else {
                    Util.parseJsonMsg(mContext, TipStringUtils.getLoadingFaulure(), info);
                }
                break;
            case 1151031:// 获取组团成员
                cancelProgressDialog();
                if ("500".equals(tag)) {
                    // The instanceof check also rejects null, so an unexpected payload opens no
                    // share menu.
                    if (object != null && object instanceof EbGroupDetails) {
                        EbGroupDetails details = (EbGroupDetails) object;
                        share(details);
                    }
                } else if ("-1".equals(tag)) {
                    ToastUtils.showShortToast(mActivity, TipStringUtils.noNetworkCheckNetwork());
                } else {
                    Util.parseJsonMsg(mActivity, TipStringUtils.getLoadingFaulure(), info);
                }
                break;
            case 1151028:
                cancelProgressDialog();
                // On success the recorded row is set to status 6 locally and the position is
                // cleared.
                if ("500".equals(tag)) {
                    EbTheGoodsBean entity = (EbTheGoodsBean) object;
                    if (mOperationPosition > -1) {
                        mOrderList.get(mOperationPosition).setOrderStatus(6);
                        listAutolayout.notifyDataSetChanged();
                    }
                    mOperationPosition = -1;
                } else if ("-1".equals(tag)) {
                    ToastUtils.showShortToast(mContext, TipStringUtils.noNetworkCheckNetwork());
                } else {
                    Util.parseJsonMsg(mContext, TipStringUtils.getLoadingFaulure(), info);
                }
                break;
            case 1151025:
                cancelProgressDialog();
                if ("500".equals(tag)) {
                    TakeAwayAddressBean entity = (TakeAwayAddressBean) object;
                    // The address and order id are passed under "eb_change" and "change_id" with
                    // request code 1111. mOperationPosition is kept so that onActivityResult can
                    // mark the same row.
                    if (entity != null && mOperationPosition > -1) {
                        Bundle bundle = new Bundle();
                        bundle.putSerializable("eb_change", entity);
                        bundle.putString("change_id", mOrderList.get(mOperationPosition).getOrderId());
                        IntentUtils.showActivityForResult(this, EBussinessChangeAddressActivity.class, bundle, 1111);
                    }
                } else if ("-1".equals(tag)) {
                    ToastUtils.showShortToast(mContext, TipStringUtils.noNetworkCheckNetwork());
                } else {
                    Util.parseJsonMsg(mContext, TipStringUtils.executeFailure(), info);
                }
                break;
            case 1151027:
                cancelProgressDialog();
                if ("500".equals(tag)) {
                    if (mOperationPosition > -1) {
                        // The row's delayed day count is set to 3 locally. The position is not
                        // reset in this branch.
                        mOrderList.get(mOperationPosition).setDelayedDay(3);
                        listAutolayout.notifyDataSetChanged();
                        ToastUtils.showShortToast(mContext, "延迟收货成功!");
                    }
                } else if ("-1".equals(tag)) {
                    ToastUtils.showShortToast(mContext, TipStringUtils.noNetworkCheckNetwork());
                } else {
                    Util.parseJsonMsg(mContext, TipStringUtils.executeFailure(), info);
                }
                break;
            case 1151033:
                cancelProgressDialog();
                if ("500".equals(tag)) {
                    // On success the list reloads from page 0 rather than removing the row, so row
                    // indexes are rebuilt from the server.
                    if (mOperationPosition > -1) {
                        ToastUtils.showShortToast(mContext, "删除订单成功!");
                        mLoadDataView.loading();
                        listAutolayout.scrollToPosition(0);
                        pullDown();
                    }
                    mOperationPosition = -1;
                } else if ("-1".equals(tag)) {
                    ToastUtils.showShortToast(mContext, TipStringUtils.noNetworkCheckNetwork());
                } else {
                    Util.parseJsonMsg(mContext, TipStringUtils.executeFailure(), info);
                }
                break;
            default:
                break;

        }
    }

    /**
     * Status 1 is cancelled in place after a confirm dialog; the reply then marks the row with
     * status 8. Any other status opens EbussinessCancelOrderActivity with the order id and type.
     */
    private void doCancelOrder(final String orderId, final int type,final int orderStatus) {
        if(orderStatus == 1){
            DialogUtils.ComfirmDialog.ebCancelOrderDialog(mContext, "是否确认取消订单?", new DialogCallBack() {
                @Override
                public void onCallBack() {
                    showProgressDialog();
                    EbussinessHelper.cancelOrder(EBussinessOrderListActivity.this,mLoginBean.id,orderId,type);
                }
            });
            return;
        }
        EbussinessCancelOrderActivity.launchActivity(mContext,orderId,type);
    }

    private void share(final EbGroupDetails details) {
        // Builds a share menu for a group order. The item of type 1029 builds a poster bean with
        // buyType 4 from the group's product data and opens the poster share screen.
        mWindow = new TopNavMenuWindow(this, null, new MenuItemClickCallBack() {
            @Override
            public boolean onCallBack(OMenuItem oMenuItem, int pos) {
                if (oMenuItem.getType() == 1029) {
                    EbProDetailBean mEbProDetailBean = new EbProDetailBean();
                    mEbProDetailBean.buyType = 4;
                    List<String> picList = new ArrayList<String>();
                    picList.add(details.prod.picture);
                    mEbProDetailBean.picList = picList;
                    mEbProDetailBean.name = details.prod.name;
                    mEbProDetailBean.aminprice = details.prod.price;
                    // Double.parseDouble throws NumberFormatException if the product price text is
                    // not a number, and NullPointerException if it is null.
                    mEbProDetailBean.price = Double.parseDouble(details.prod.price);
                    mEbProDetailBean.oldPrice = details.prod.oldPrice;
                    mEbProDetailBean.shareGroupUrl = details.shareUrl;
                    mEbProDetailBean.shareUrl = details.shareUrl;
                    mEbProDetailBean.shareImg = details.prod.picture;
                    OLog.e("==============onCallBack===============bean.shareImg=" + mEbProDetailBean.shareImg);
                    PosterImageShareActivity.launcher(mContext, mEbProDetailBean);
                    mWindow.dismiss();
                }
                // Returns false for every item, including the poster item.
                return false;
            }
        }, 2, false, false);
        // The share content is attached before the window is shown; it is null when details is
        // null.
        mWindow.setmShareObj(getShareObj(details));
        mWindow.showPopupwindow(titleBarView);
    }

    /**
     * 获取分享
     *
     * @param details
     * @return
     */
    private ShareObj getShareObj(EbGroupDetails details) {
        // Returns null for null details. Otherwise it copies the share title, description, image
        // and link, with share type 1111.
        ShareObj shareobj = null;
        if (details != null) {
            shareobj = new ShareObj();
            String imagepath = details.shareImg;
            shareobj.setTitle(details.shareTitle);
            shareobj.setContent(details.shareDesc);
            shareobj.setImgUrl(imagepath);
            shareobj.setShareType(1111);
            shareobj.setShareUrl(details.shareUrl);
        }
        return shareobj;
    }

    /**
     * Runs on the main thread and updates only the first row whose order id matches. Event types
     * 1010, 1011 and 1012 set status 8, 7 and 6; any other type changes nothing.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onCancelEvent(EbCancelOrderEvent event) {
        if (event == null) {
            return;
        }
        for (int i = 0; i < mOrderList.size(); i++) {
            if (!mOrderList.get(i).getOrderId().equals(event.orderId)) {
                continue;
            }
            if (event.type == 1010) {
                mOrderList.get(i).setOrderStatus(8);
                listAutolayout.notifyDataSetChanged();
            } else if (event.type == 1011) {
                mOrderList.get(i).setOrderStatus(7);
                listAutolayout.notifyDataSetChanged();
            } else if (event.type == 1012) {
                mOrderList.get(i).setOrderStatus(6);
                listAutolayout.notifyDataSetChanged();
            }
            break;
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode == 1111) {
            if (mOperationPosition > -1 && resultCode == Activity.RESULT_OK) {
                mOrderList.get(mOperationPosition).setIsupAddress(1);
                listAutolayout.notifyDataSetChanged();
            }
        }
    }

    private void againBuy(String orderId, int orderSource) {
        // The progress dialog is closed in the again-buy branch of dispatchNetResponse.
        showProgressDialog();
        EbussinessHelper.getAgainBuyOrder(this, mLoginBean.id, orderId, orderSource);
    }

    private void contiuePay(String orderId, int orderSource) {
        // The progress dialog is closed in the continue-pay branch of dispatchNetResponse.
        showProgressDialog();
        EbussinessHelper.getContinuePayOrder(this, mLoginBean.id, orderId, orderSource);
    }

    /**
     * Builds one EbSubmitOrderBean holding one commodity entry per goods line, marks shipping as
     * free, and opens the continue-pay screen. With no goods it returns before launching, and the
     * fields set so far are thrown away.
     */
    private void contiuePayOrder(EbAgainBuyBean entity) {
        List<EbAgainBuyProdEntity> beanList = entity.getGoods();
        EbSubmitOrderMainBean submitOrderBean = new EbSubmitOrderMainBean();
        submitOrderBean.setNoteId(entity.getNotes_id());
        submitOrderBean.setCoupon_money(entity.getCoupon_money());
        submitOrderBean.setCoupon_label(entity.getCoupon_label());
        submitOrderBean.setAddress(entity.getAddress());
        submitOrderBean.setSelfAddress(entity.getSelfAddress());
        submitOrderBean.setCountShippingFee(entity.getShippingFee() + "");
        submitOrderBean.setShippingFree(true);
        submitOrderBean.setGroupType(entity.getGroupType());
        List<EbSubmitOrderBean> orderList = new ArrayList<>();
        if (null == beanList || beanList.size() == 0) {
            return;
        }
        EbSubmitOrderBean submitOrder = new EbSubmitOrderBean();
        EbShippingBean ebShipping = new EbShippingBean();
        // Shipping time, way and locality are all taken from the first goods line and shared by
        // every commodity.
        ebShipping.shippingTime = beanList.get(0).getEtime();
        ebShipping.shippingWay = beanList.get(0).getShippingWay();
        ebShipping.isLocal = beanList.get(0).getShippingLocal();
        submitOrder.setShippingBean(ebShipping);
        submitOrder.setOrderType(entity.getOrderType());
        submitOrder.setOrderId(entity.getOrderId());
        submitOrder.setOrderSource(entity.getOrderSource());
        submitOrder.setInvoice(entity.getInvoice());
        if (!StringUtils.isNullWithTrim(entity.getInvoiceTitle())) {
            // The invoice title is split on "/". "A/B" gives title "A" and number "B"; text
            // without "/" is used whole as the title; with three or more parts only the first part
            // is used.
            String invoiceTitle_no[] = entity.getInvoiceTitle().split("/");
            submitOrder.setInvoiceTitle(invoiceTitle_no[0]);
            if (invoiceTitle_no.length == 2) {
                submitOrder.setInvoiceNo(invoiceTitle_no[1]);
            }

        }
        // When both expect date and expect time are blank, the order is marked as having no time
        // limit.
        if (StringUtils.isNullWithTrim(entity.getExpectDate()) && StringUtils.isNullWithTrim(entity.getExpectTime())) {
            submitOrder.setUnlimitedTime(true);
        } else {
            if (!StringUtils.isNullWithTrim(entity.getExpectDate())) {
                // The expect date is read as seconds and multiplied by 1000 into milliseconds. For
                // example, "1000" becomes 1000000 before formatting. Non-numeric text throws
                // NumberFormatException.
                submitOrder.setExpectDate(DateUtil.getYMDDate(Long.valueOf(entity.getExpectDate()) * 1000));
            }
            submitOrder.setExpectTime(entity.getExpectTime());
        }
        submitOrder.setRemark(entity.getMarks());
        List<EbSubmitCommodityEntity> subList = new ArrayList<EbSubmitCommodityEntity>();
        if (null != beanList && beanList.size() > 0)
            for (int i = 0; i < beanList.size(); i++) {
                EbSubmitCommodityEntity sub = new EbSubmitCommodityEntity();
                sub.setBusinessName(entity.getShopname());
                sub.setIsClose(entity.getIsclose());
                ArrayList<EbShippingBean> shippingList = new ArrayList<EbShippingBean>();
                // Each commodity gets its own one-item shipping list, but all of them hold the
                // same ebShipping instance.
                shippingList.add(ebShipping);
                sub.setShippingList(shippingList);
                sub.setShippingSel(ebShipping);
                sub.setBusinessId(entity.getShopid());
                sub.setBusinessImg(entity.getShopimg());
                sub.setCommodityId(beanList.get(i).getGoodsId() + "");
                sub.setCommodityName(beanList.get(i).getGoodsName());
                sub.setCommodityImg(beanList.get(i).getPicture());
                sub.setCommodityType(beanList.get(i).getGoodsType());
                sub.setBuyType(beanList.get(i).getBuyType());
                sub.setBuyNum(beanList.get(i).getGoodsNumber());
                sub.setAttr(beanList.get(i).getGoodsAttr());
                sub.setOnhand(beanList.get(i).getOnhand());
                sub.setProBuytype(beanList.get(i).getProBuytype());
                // A limit is passed on as the activity number only when it is at least 1.
                if (beanList.get(i).getLimitNum() >= 1) {
                    sub.setActivityNum(beanList.get(i).getLimitNum() + "");
                }
                sub.setValidDate(beanList.get(i).getConsumeEnd());
                sub.setGroupType(entity.getGroupType());
                // Group type 5 sends the ladder price and uses the deposit price as the price;
                // other group types use the goods price.
                if (entity.getGroupType() == 5) {
                    sub.setLadderPrice(beanList.get(i).getLadderPrice());
                    sub.setPrice(beanList.get(i).getDepositPrice());
                } else {
                    sub.setPrice(beanList.get(i).getGoodsPrice());
                }
                sub.setOrderLineId(beanList.get(i).getLineId());
                // Overwritten on every pass, so the last goods line's etime is the one kept.
                submitOrder.setServiceTimeStamp(beanList.get(i).getEtime() + "");
                subList.add(sub);
            }
        submitOrder.setCommodity(subList);
        orderList.add(submitOrder);
        submitOrderBean.setOrderList(orderList);
        if (mOperationPosition > -1) {
            // The paying money combines the row's red money and balance with MathExtendUtil.add.
            // It is set only while a row is recorded.
            double payingMoney = MathExtendUtil.add(mOrderList.get(mOperationPosition).getRedmoney(), mOrderList.get(mOperationPosition).getBlance());
            submitOrderBean.setPayingMoney(payingMoney);
        }
        EBussinessContinuePayOrderActivity.launchEbContinuePayActivity(mContext, submitOrderBean);
    }

    /**
     * Like contiuePayOrder, but shipping is not free and the order id, source, invoice title and
     * expect time are not carried over. It also copies market fields and flags the bean as a
     * repeat purchase for the submit screen. With no goods it returns without launching.
     */
    private void toSubmitOrderActivity(EbAgainBuyBean entity) {
        List<EbAgainBuyProdEntity> beanList = entity.getGoods();
        EbSubmitOrderMainBean submitOrderBean = new EbSubmitOrderMainBean();
        submitOrderBean.setAddress(entity.getAddress());
        submitOrderBean.setSelfAddress(entity.getSelfAddress());
        submitOrderBean.setCountShippingFee(entity.getShippingFee() + "");
        submitOrderBean.setShippingFree(false);
        submitOrderBean.setGroupType(entity.getGroupType());
        List<EbSubmitOrderBean> orderList = new ArrayList<>();
        if (null == beanList || beanList.size() == 0) {
            return;
        }
        EbSubmitOrderBean submitOrder = new EbSubmitOrderBean();
        submitOrder.setOrderType(entity.getOrderType());
        submitOrder.setInvoice(entity.getInvoice());
        List<EbSubmitCommodityEntity> subList = new ArrayList<EbSubmitCommodityEntity>();
        if (null != beanList && beanList.size() > 0)
            for (int i = 0; i < beanList.size(); i++) {
                EbSubmitCommodityEntity sub = new EbSubmitCommodityEntity();
                sub.setBusinessName(entity.getShopname());
                sub.setIsClose(entity.getIsclose());
                sub.setBusinessId(entity.getShopid());
                sub.setBusinessImg(entity.getShopimg());
                sub.setCommodityId(beanList.get(i).getGoodsId() + "");
                sub.setCommodityName(beanList.get(i).getGoodsName());
                sub.setCommodityImg(beanList.get(i).getPicture());
                sub.setCommodityType(beanList.get(i).getGoodsType());
                sub.setBuyType(beanList.get(i).getBuyType());
                sub.setBuyNum(beanList.get(i).getGoodsNumber());
                sub.setAttr(beanList.get(i).getGoodsAttr());
                sub.setOnhand(beanList.get(i).getOnhand());
                // Bit test on buyType: 9 (binary 1001) gives 9 & 8 = 8, so the extra location and
                // count fields are copied; 4 gives 0, so they are skipped.
                if ((beanList.get(i).getBuyType() & 8) == 8) {
                    sub.setBa(String.valueOf(beanList.get(i).getBa()));
                    sub.setBo(String.valueOf(beanList.get(i).getBo()));
                    sub.setLo(String.valueOf(beanList.get(i).getLo()));
                    sub.setLa(String.valueOf(beanList.get(i).getLa()));
                    sub.setBn(String.valueOf(beanList.get(i).getBuyNum()));
                }
                sub.setMarketId(beanList.get(i).getMarketId());
                sub.setProType(beanList.get(i).getProType());
                sub.setProBuytype(beanList.get(i).getProBuytype());
                if (beanList.get(i).getLimitNum() >= 1) {
                    sub.setActivityNum(beanList.get(i).getLimitNum() + "");
                }
                sub.setValidDate(beanList.get(i).getConsumeEnd());
                sub.setGroupType(entity.getGroupType());
                if (entity.getGroupType() == 5) {
                    sub.setLadderPrice(beanList.get(i).getLadderPrice());
                    sub.setPrice(beanList.get(i).getDepositPrice());
                } else {
                    sub.setPrice(beanList.get(i).getGoodsPrice());
                }
                sub.setOrderLineId(beanList.get(i).getLineId());
                submitOrder.setServiceTimeStamp(beanList.get(i).getEtime() + "");
                subList.add(sub);
            }
        submitOrder.setCommodity(subList);
        orderList.add(submitOrder);
        submitOrderBean.setOrderList(orderList);
        submitOrderBean.setAgainBuy(true);
        EBussinessSubmitOrderActivity.launchEbSubmitOrderActivity(mContext, submitOrderBean);
    }

    /**
     * 修改地址
     *
     * @param orderId
     */
    private void getAddressInfo(final String orderId) {
        // The address request is sent only after confirmation. Its reply opens the change-address
        // screen through the address branch of dispatchNetResponse.
        DialogUtils.ComfirmDialog.ebCancelOrderDialog(mContext, "是否确认修改地址?", new DialogCallBack() {
            @Override
            public void onCallBack() {
                showProgressDialog();
                EbussinessHelper.getAddressSingle(EBussinessOrderListActivity.this, mLoginBean.id, orderId);
            }
        });
    }

    /**
     * 延迟收货
     */
    private void doDelayOrder(final String orderId) {
        // The delay request is sent only after confirmation. On success the reply sets the row's
        // delayed day to 3.
        DialogUtils.ComfirmDialog.ebCancelOrderDialog(mContext, "延迟收货只能延长一次，每次延长3天!", new DialogCallBack() {
            @Override
            public void onCallBack() {
                showProgressDialog();
                EbussinessHelper.delayOrder(EBussinessOrderListActivity.this, mLoginBean.id, orderId);
            }
        });
    }

    /**
     * 电商订单 确认收货
     *
     * @param orderId
     */
    private void doTheGoods(final String orderId, final int orderSource) {
        // Confirmed first. Note that ebTheGoods takes the order id before the user id, unlike the
        // other helper calls here.
        DialogUtils.ComfirmDialog.ebCancelOrderDialog(mContext, "是否确认收货", new DialogCallBack() {
            @Override
            public void onCallBack() {
                showProgressDialog();
                EbussinessHelper.ebTheGoods(EBussinessOrderListActivity.this, orderId, mLoginBean.id, orderSource);
            }
        });
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Undoes the EventBus registration and view binding done in setRootView, so no further
        // cancel events reach this screen.
        EventBus.getDefault().unregister(this);
        mUnbinder.unbind();
    }
}
