/*
 * Shows the signed-in user's e-commerce cart as an expandable list grouped by shop. The user can
 * check lines, change quantities, delete lines, view a shop's coupons and go on to order
 * submission. Server calls go through CartRequestHelper and EbCouponHelper with this fragment as
 * the target, and every reply comes back through dispatchNetResponse keyed by a mode number. That
 * method updates the shared orders list, which the CartAdapter renders. Quantity edits pile up in
 * mCarts and mOacid and are sent together on pull-to-refresh, on checkout, or when the view is
 * destroyed. rightClickStatus switches between the price bar and delete mode, and ignoreChange
 * keeps programmatic check changes out of the select-all listener.
 */
package com.melritra.zailuliang.activity.ebusiness;

import android.app.Activity;
import android.app.Dialog;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.ExpandableListView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.localbroadcastmanager.content.LocalBroadcastManager;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.handmark.pulltorefresh.library.PullToRefreshBase;
import com.handmark.pulltorefresh.library.PullToRefreshExpandableListView;
import com.melritra.zailuliang.R;
import com.melritra.zailuliang.activity.LoginActivity;
import com.melritra.zailuliang.adapter.CartAdapter;
import com.melritra.zailuliang.base.BaseApplication;
import com.melritra.zailuliang.base.BaseFragment;
import com.melritra.zailuliang.callback.DialogCallBack;
import com.melritra.zailuliang.callback.LoginCallBack;
import com.melritra.zailuliang.callback.RadioButtonDialogCallBack;
import com.melritra.zailuliang.core.utils.DensityUtils;
import com.melritra.zailuliang.core.utils.OLog;
import com.melritra.zailuliang.core.utils.StringUtils;
import com.melritra.zailuliang.data.LoginBean;
import com.melritra.zailuliang.data.ebusiness.EbShopCartBean;
import com.melritra.zailuliang.data.ebusiness.EbShopCartDetailBean;
import com.melritra.zailuliang.data.ebusiness.EbSubmitCommodityEntity;
import com.melritra.zailuliang.data.ebusiness.EbSubmitOrderBean;
import com.melritra.zailuliang.data.ebusiness.EbSubmitOrderMainBean;
import com.melritra.zailuliang.data.ebusiness.coupon.EbProdCouponBean;
import com.melritra.zailuliang.data.helper.CartRequestHelper;
import com.melritra.zailuliang.data.helper.EbCouponHelper;
import com.melritra.zailuliang.data.order.OrderAgainBuyEntity;
import com.melritra.zailuliang.eventbus.EbOrderBuyNumEvent;
import com.melritra.zailuliang.eventbus.EbPaySuccedEvent;
import com.melritra.zailuliang.utils.DialogUtils;
import com.melritra.zailuliang.utils.MathExtendUtil;
import com.melritra.zailuliang.utils.MoneysymbolUtils;
import com.melritra.zailuliang.utils.SkinUtils;
import com.melritra.zailuliang.utils.ThemeColorUtils;
import com.melritra.zailuliang.utils.ToastUtils;
import com.melritra.zailuliang.utils.Util;
import com.melritra.zailuliang.utils.ebussiness.EbSubmitOrderUtils;
import com.melritra.zailuliang.utils.tip.FindTipStringUtils;
import com.melritra.zailuliang.utils.tip.MineTipStringUtils;
import com.melritra.zailuliang.utils.tip.TipStringUtils;
import com.melritra.zailuliang.view.LoadDataView;
import com.melritra.zailuliang.view.dialog.CartBuyNumberDialog;
import com.melritra.zailuliang.view.dialog.ODialog;
import com.melritra.zailuliang.view.popwindow.ebussiness.EbShopCarCouponPopWindow;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;
import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class EbussinessShopCarFragment extends BaseFragment {
    /**
     * Bundle keys used by the two factory methods; initData reads back only the user id and goods
     * cid keys.
     */
    private final static String AGAIN_BUY_TYPE = "again_buy";
    private final static String USERID_BUY_TYPE = "userid";
    private final static String AGAIN_BUY_GOODS_CID = "goods_cid";
    @BindView(R.id.back_btn)
    ImageView leftIv;
    @BindView(R.id.topbar_back_view)
    View leftView;
    @BindView(R.id.topnavbarconfirmbutton)
    TextView rightTv;
    @BindView(R.id.topbar_right_view)
    View rightView;
    @BindView(R.id.top_nav_title)
    TextView titleTv;
    @BindView(R.id.listview)
    PullToRefreshExpandableListView pullToExpandLv;
    @BindView(R.id.total_price1)
    TextView totalPrice1Tv;
    @BindView(R.id.total_price2)
    TextView totalPrice2Tv;
    @BindView(R.id.select_all_layout)
    LinearLayout selectAllLayout;
    @BindView(R.id.cb_detail_header)
    CheckBox selectAllCB;
    @BindView(R.id.cart_ok)
    Button ok;
    @BindView(R.id.detail_cart_bottombar)
    View bottomPriceLy;
    @BindView(R.id.delete_item_tv)
    TextView bottomDeleteBtn;
    @BindView(R.id.loadDataView)
    LoadDataView loadDataView;
    @BindView(R.id.status_bar_view)
    View statusView;
    @BindView(R.id.view_line)
    View titleBarLineView;
    @BindView(R.id.title_bar_view)
    View titleBarView;

    private LocalBroadcastManager localBroadcastManager = null;
    private Unbinder mUnbinder;
    private Dialog customDialog;
    private CartAdapter adapter;
    /**
     * 0 hides the right title text, 1 is normal mode with the price bar and the "编辑" label, and 2
     * is edit mode with the delete button and the "完成" label. The adapter gets the same value
     * through setClickStatus and draws rows to match.
     */
    private int rightClickStatus = 0;
    /**
     * This same list instance is handed to CartAdapter in initListView. Reloads therefore clear
     * and refill it in place; assigning a new list would leave the adapter drawing the old one.
     */
    private List<EbShopCartBean> orders;
    /**
     * Lines chosen for deletion, kept from the confirmation dialog until the delete reply so that
     * removeDeleteItem knows which lines to drop.
     */
    private  List<EbShopCartDetailBean> checkCarOderDetailBeans;
    private String userId;
    private String goodsCid;
    /**
     * Chooses what a successful quantity flush does next: 0 reloads the cart list, and 1 continues
     * checkout through cartOk(false).
     */
    private int updateCaraFlag = 0;

    private ExpandableListView listview;
    private List<String> mGoodsType;
    /**
     * Number of checked lines, reset and recounted by every getCheckOrderbean call. cartOk refuses
     * checkout when it exceeds 20.
     */
    private int goodNum = 0;
    private PaySuccedReceiver mPaySuccedReceiver;

    /**
     * Pending quantity edits keyed by cart id, with the new number as a string; null means nothing
     * is waiting to be sent. mOacid is created at the same moment and maps each edited id to 0.
     */
    private JSONObject mCarts;
    private JSONObject mOacid;
    /**
     * Starts true, so the select-all listener ignores every change until displayData,
     * isCheckAllList or the select-all click first sets it false. Each programmatic setChecked is
     * wrapped in true then false so that changeCheckAll is not run a second time.
     */
    private boolean ignoreChange = true;
    /**
     * Shop whose coupons were last requested; read when the coupon popup is built from the reply.
     */
    private String mShopId;
    private LoginBean mLoginBean;

    /**
     * The list is stored by casting it to Serializable. The caller must therefore pass a
     * Serializable List implementation such as ArrayList, or the cast throws ClassCastException.
     */
    public static EbussinessShopCarFragment getInstance(String userId,
                                                        List<OrderAgainBuyEntity> eb_order_list, String goodsCid) {
        EbussinessShopCarFragment fragment = new EbussinessShopCarFragment();
        Bundle bundle = new Bundle();
        bundle.putString(USERID_BUY_TYPE, userId);
        bundle.putSerializable(AGAIN_BUY_TYPE, (Serializable) eb_order_list);
        bundle.putString(AGAIN_BUY_GOODS_CID, goodsCid);
        fragment.setArguments(bundle);
        return fragment;
    }

    /**
     * Plain cart entry carrying only the user id; the buy-again list and goods cid keys stay
     * absent from the arguments.
     */
    public static EbussinessShopCarFragment getInstance(String userId) {
        EbussinessShopCarFragment fragment = new EbussinessShopCarFragment();
        Bundle bundle = new Bundle();
        bundle.putString(USERID_BUY_TYPE, userId);
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    protected View inflaterView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View root = inflater.inflate(R.layout.csl_cart, container, false);
        mUnbinder = ButterKnife.bind(this, root);
        EventBus.getDefault().register(this);
        return root;
    }

    @Override
    protected void initData() {
        super.initData();
        userId = getArguments().getString(USERID_BUY_TYPE);
        // The application's current user id takes precedence over the argument read on the line
        // before.
        userId = BaseApplication.getInstance().getUserId_2();
        goodsCid = getArguments().getString(AGAIN_BUY_GOODS_CID);
        orders = new ArrayList<EbShopCartBean>();
    }

    @Override
    protected void initWidget(View root) {
        super.initWidget(root);
        OLog.e("=========购物车===========initWidget===================");

        // initListView must run before the focus settings at the end of this method, since it is
        // what assigns listview; it also creates the adapter that showRight needs.
        initTitleBar();
        initListView();
        initfilter();

        // 全选
        selectAllCB.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView,
                                         boolean isChecked) {
                if (ignoreChange) return;
                changeCheckAll(isChecked);
            }
        });

        // Cleared first so the handler that opens login is attached only in the logged-out branch.
        loadDataView.setmNoDataClickCallBack(null);
        // A blank id or "0" counts as logged out and shows the login prompt instead of starting a
        // load.
        if (!StringUtils.isNullWithTrim(userId) && !"0".equals(userId)) {
            loadDataView.loading();
            getCartList(userId);
        }else{
            loadDataView.loadNoData("登录后查看购物车", "点击登录");
            loadDataView.setmNoDataClickCallBack(new LoadDataView.NoDataClickCallBack() {

                @Override
                public void onclick() {
                    // With no login bean, the login screen opens and the cart loads for the new id
                    // once login succeeds. If a bean already exists, the tap opens the e-commerce
                    // main screen instead.
                    if(BaseApplication.getInstance().getLoginBean()==null){
                        LoginActivity.navigateNeedLogin(mContext,new LoginCallBack() {
                            @Override
                            public void onLogin(LoginBean loginBean) {
                                userId = loginBean.id;
                                loadDataView.setmNoDataClickCallBack(null);
                                loadDataView.loading();
                                getCartList(userId);

                            }
                        });
                    }else {
                        EBussinessMainActivity.launcher(mContext);
                    }

                }
            });
        }
        // Lets views inside rows, such as quantity controls, take focus before the list, while the
        // list itself is not focusable.
        listview.setDescendantFocusability(ExpandableListView.FOCUS_AFTER_DESCENDANTS);
        listview.setFocusable(false);
    }

    /**
     * Themes the title bar from the current skin and wires the back, edit toggle and retry
     * actions.
     */
    private void initTitleBar() {
        // When the skin draws under the status bar, the spacer view takes the status bar height;
        // otherwise it collapses to zero and is hidden.
        if (SkinUtils.getInstance().isSetStatusBar()){
            statusView.getLayoutParams().height = DensityUtils.getStatusHeight(mContext);
            statusView.setVisibility(View.VISIBLE);
        }else {
            statusView.getLayoutParams().height = 0;
            statusView.setVisibility(View.GONE);
        }
        ThemeColorUtils.setTopNavBgColor(statusView,titleBarLineView);
        ThemeColorUtils.setTopNavBgColor(titleBarView, titleBarLineView);
        titleTv.setText(getString(R.string.title_shop_cart));
        ThemeColorUtils.setTopNavTxtColor(titleTv);
        ThemeColorUtils.setTopNavTxtColor(rightTv);
        leftIv.setImageDrawable(SkinUtils.getInstance().getTopBackIcon());
        leftView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                getActivity().finish();
            }
        });

        rightView.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                // Any status other than 1, including 0 before data arrives, moves to 1, and 1
                // moves to 2. Repeated taps therefore toggle between normal and edit mode.
                if (rightClickStatus == 1) {
                    rightClickStatus = 2;
                } else {
                    rightClickStatus = 1;
                }
                showRight();
            }
        });

        loadDataView.setmFarlureClickCallBack(new LoadDataView.FarlureClickCallBack() {

            @Override
            public void onclick() {
                // A tap on the failure view retries the cart request for the current user.
                loadDataView.loading();
                getCartList(userId);
            }
        });
    }

    private void initfilter() {
        // 创建LocalBroadcastManager的实例
        localBroadcastManager = LocalBroadcastManager.getInstance(mContext);
        IntentFilter filter = new IntentFilter();
        filter.addAction("csl.loginchangstate.broadcast");
        localBroadcastManager.registerReceiver(mLoginChangeBroadCast, filter);
    }

    private BroadcastReceiver mLoginChangeBroadCast = new BroadcastReceiver() {

        @Override
        public void onReceive(Context arg0, Intent arg1) {
            if ("csl.loginchangstate.broadcast".equals(arg1.getAction())) {
                // 处理登录消息
                mLoginBean = (LoginBean) mUserPreference.getObject("APP_USER_KEY");
                if(mLoginBean != null) {
                    userId = mLoginBean.id;
                    loadDataView.setmNoDataClickCallBack(null);
                    loadDataView.loading();
                    getCartList(userId);
                }
            }
        }
    };

    /**
     * Applies rightClickStatus to the title text, the price bar and the delete button, then passes
     * the same status to the adapter and redraws. The adapter must already exist, so this can only
     * run after initListView.
     */
    private void showRight() {
        if (rightClickStatus == 1) {
            bottomDeleteBtn.setVisibility(View.VISIBLE);
            setRightTxt("编辑");
            bottomPriceLy.setVisibility(View.VISIBLE);
            bottomDeleteBtn.setVisibility(View.GONE);
        } else if (rightClickStatus == 2) {
            bottomDeleteBtn.setVisibility(View.GONE);
            setRightTxt("完成");
            bottomPriceLy.setVisibility(View.INVISIBLE);
            bottomDeleteBtn.setVisibility(View.VISIBLE);
        } else {
            setRightTxt(null);
        }
        adapter.setClickStatus(rightClickStatus);
        adapter.notifyDataSetChanged();
    }

    private void setRightTxt(String str) {
        rightTv.setText(str);
        rightTv.setVisibility(View.VISIBLE);
    }

    /**
     * Wires the pull-to-refresh list and the adapter callbacks. Checks are routed into
     * showBottomView and isCheckAllList, and quantity changes into updateGoodByCart.
     */
    private void initListView() {
        listview = pullToExpandLv.getRefreshableView();
        // Only pull-down refresh is enabled.
        pullToExpandLv.setMode(PullToRefreshBase.Mode.PULL_FROM_START);
        pullToExpandLv
                .setOnRefreshListener(new PullToRefreshBase.OnRefreshListener<ExpandableListView>() {

                    @Override
                    public void onRefresh(
                            PullToRefreshBase<ExpandableListView> refreshView) {
                        // Pending quantity edits are flushed before reloading. With updateCaraFlag
                        // 0, the successful reply then requests the list; without edits, the list
                        // is requested directly.
                        if (mCarts != null) {
                            updateCaraFlag = 0;
                            CartRequestHelper.updateCarallnum(EbussinessShopCarFragment.this,userId, "back",
                                    mCarts, toArray(mOacid));
                        } else {
                            getCartList(userId);
                        }
                    }
                });

        listview.setGroupIndicator(null);
        adapter = new CartAdapter(mContext, orders);
        listview.setAdapter(adapter);
        adapter.setMoreCouponClickListener(new CartAdapter.OnShowMoreCouponClickListener() {
            @Override
            public void getCoupon(String shopId) {
                // Remembers the shop for the popup and asks for its coupons, passing an empty user
                // id when nobody is logged in; dispatchNetResponse opens the popup from the reply.
                mShopId = shopId;
                LoginBean loginBean = BaseApplication.getInstance().getLoginBean();
                showProgressDialog();
                EbCouponHelper.getEcommercegetProdCoupon(EbussinessShopCarFragment.this, shopId, loginBean != null ? loginBean.id : "");
            }
        });
        listview.setOnGroupClickListener(new ExpandableListView.OnGroupClickListener() {

            @Override
            public boolean onGroupClick(ExpandableListView parent, View v,
                                        int groupPosition, long id) {
                // Returning true consumes group clicks, so a tap cannot collapse a shop;
                // displayData expands every group.
                return true;
            }
        });

        // The stepper and the number dialog both feed updateGoodByCart, so every quantity change
        // takes the same pending-edit path.
        adapter.setListener(new CartAdapter.OnGroupCheckListener() {
            @Override
            public void gourpCheck(EbShopCartBean group) {
                showBottomView();
                isCheckAllList();
            }
        }, new CartAdapter.OnChildrenListener() {
            @Override
            public void childCheck(EbShopCartBean group,
                                   EbShopCartDetailBean child) {
                showBottomView();
                isCheckAllList();
            }
        }, new CartAdapter.OnChildrenNumberListener() {
            @Override
            public void childUpdate(EbShopCartDetailBean detail, int number) {
                updateGoodByCart(detail, number);
            }
        }, new CartAdapter.CartNumberListener() {

            @Override
            public void cartNumber(EbShopCartDetailBean commodity) {
                new CartBuyNumberDialog(mContext, commodity,
                        new CartBuyNumberDialog.OnChildrenNumberListener() {

                            @Override
                            public void childUpdate(
                                    EbShopCartDetailBean commodity,
                                    int number) {
                                updateGoodByCart(commodity, number);
                            }
                        }).show();
            }
        });

        // A line tap opens product details for its goods id. The second listener handles a tap on
        // the shop header and launches EbussinessCommonFragmentActivity with 1001 and the shop id.
        adapter.setGroupChildItemListener(new CartAdapter.GroupChildItemClickListener() {
            @Override
            public void onChildItemListener(EbShopCartBean shopBean, EbShopCartDetailBean childBean) {
                EBussinessProdDetailsActivity.launcher(mContext, childBean.getGoods_id());
            }
        }, new CartAdapter.OnGroupCheckListener() {
            @Override
            public void gourpCheck(EbShopCartBean group) {
                EbussinessCommonFragmentActivity.launcher(mContext,1001,group.getShopId());
            }
        });

    }

    /**
     * Writes the same formatted total of checked, sellable lines into both price views.
     */
    private void showBottomView() {
        String price = MoneysymbolUtils.getComponMoneysybolValue(MathExtendUtil.isHashDeimalPoint("" + getTotalPrice()));
        totalPrice1Tv.setText(price);
        totalPrice2Tv.setText(price);

    }

    /**
     * For select-all, the box is toggled with the listener muted and changeCheckAll is then called
     * directly, so it runs exactly once per tap.
     */
    public void click(View v) {
        switch (v.getId()) {
            case R.id.select_all_layout:
                ignoreChange = true;
                selectAllCB.setChecked(!selectAllCB.isChecked());
                changeCheckAll(selectAllCB.isChecked());
                ignoreChange = false;
                break;
            case R.id.cart_ok:// 提交订单
                cartOk(true);
                break;
            case R.id.delete_item_tv: {
                deleteCarItem();

                break;
            }
        }
    }

    /**
     * Validates the checked lines and turns them into submit beans. When isUpdate is true and
     * edits are pending, it flushes them with updateCaraFlag 1 and returns. The successful reply
     * then calls cartOk(false), which skips the flush and runs the checks, so the server holds the
     * final quantities before ordering.
     */
    private void cartOk(boolean isUpdate) {
        // This call also resets and recounts goodNum, which the 20-line limit below relies on.
        List<EbShopCartBean> checkOrderbeans = getCheckOrderbean();
        if (checkOrderbeans == null
                || checkOrderbeans.isEmpty()) {
            ToastUtils.showShortToast(mContext, FindTipStringUtils.checkBuyShop());
            return;
        }

        if(isUpdate && mCarts != null) {
            updateCaraFlag = 1;
            CartRequestHelper.updateCarallnum(EbussinessShopCarFragment.this,userId, "back",
                    mCarts, toArray(mOacid));
            showProgressDialog();
            return;
        }
        // 检测库存
        for (
                int i = 0; i < checkOrderbeans.size(); i++) {
            EbShopCartBean order = checkOrderbeans.get(i);
            if (order.getCartlist() != null
                    && !order.getCartlist().isEmpty()) {
                for (int j = 0; j < order.getCartlist().size(); j++) {
                    EbShopCartDetailBean commodity = order.getCartlist().get(j);
                    int bit = commodity.getBuy_type();
                    // Lines with bit 2 in buy_type and a limit_num of at least 1 are checked
                    // against their remaining allowance. For limit 3 with 1 already bought,
                    // can_buy_num is 2: wanting 3 stops checkout, while wanting 2 passes.
                    if ((bit&2) == 2) {
                        if (commodity.getLimit_num() >= 1) {
                            int can_buy_num = commodity
                                    .getLimit_num()
                                    - commodity.getBuy_num();
                            if (can_buy_num <= 0 || can_buy_num < commodity.getGoods_number()) {
                                // When nothing has been bought yet, the message shows only the
                                // limit; otherwise it adds the bought count.
                                if(commodity.getBuy_num() <= 0) {
                                    ToastUtils.showShortToast(
                                            mContext,
                                            "商品: "
                                                    + commodity.getGoods_name()
                                                    + "限购" + commodity.getLimit_num() + "件");
                                } else {
                                    ToastUtils
                                            .showShortToast(
                                                    mContext,
                                                    "商品: "
                                                            + commodity.getGoods_name()
                                                            + "限购"
                                                            + commodity
                                                            .getLimit_num()
                                                            + "件,已购买"
                                                            + commodity.getBuy_num()
                                                            + "件");
                                }
                                return;
                            }

                        }
                    }
                    // Stock is compared only when onhand is zero or more, so a negative onhand
                    // skips this check. With onhand 2 and 3 wanted, checkout stops and shows the
                    // stock count.
                    if (commodity.getGoods_number() > commodity.getOnhand() && commodity.getOnhand() >= 0) {
                        ToastUtils.showShortToast(mContext, "商品: "
                                + commodity.getGoods_name() + "库存"
                                + commodity.getOnhand() + "件");
                        return;
                    }
                }
            }
        }
        // At most five shops and twenty checked lines may go into one submission; goodNum counts
        // lines, not pieces.
        if (checkOrderbeans.size() > 5) {
            ToastUtils.showShortToast(mContext, getString(R.string.toast_only_one_shop_select));
            return;
        }
        if (goodNum > 20) {
            ToastUtils.showShortToast(mContext, "亲~~ 商品超出结算数量，只能20件商品哦~");
            return;
        }

        // Builds one EbSubmitOrderBean per shop, each holding one EbSubmitCommodityEntity per
        // checked line, with shop and line fields copied across.
        EbSubmitOrderMainBean ebSubmitOrderMainBean = new EbSubmitOrderMainBean();
        List<EbSubmitOrderBean> orderList = new ArrayList<>();
        for (EbShopCartBean shopBean : checkOrderbeans) {
            List<EbSubmitCommodityEntity> commodityList = new ArrayList<>();
            int timestamp = 0;
            for (EbShopCartDetailBean detailBean : shopBean.getCartlist()) {
                EbSubmitCommodityEntity commodity = new EbSubmitCommodityEntity();
                // Each shop's service timestamp is the largest etime among its lines, starting
                // from 0. With etimes 5 and 9 it becomes 9; if every etime is negative it stays 0.
                if(detailBean.getEtime() >= timestamp) {
                    timestamp = detailBean.getEtime();
                }
                commodity.setBusinessId(shopBean.getShopId());
                commodity.setBusinessName(shopBean.getShopName());
                commodity.setIsClose(shopBean.getIsClose());
                commodity.setBusinessImg(shopBean.getShopImg());
                commodity.setCommodityId(detailBean.getGoods_id());
                commodity.setCommodityName(detailBean.getGoods_name());
                commodity.setCommodityImg(detailBean.getPicture());
                commodity.setCommodityType(detailBean.getGoods_type());
                OLog.e("=========================detailBean.getGoods_type()="+detailBean.getGoods_type());
                commodity.setBuyType(detailBean.getBuy_type());
                commodity.setValidDate(detailBean.getConsume_end());
                commodity.setBuyNum(detailBean.getGoods_number());
                // The activity number is sent only when a limit is set.
                if(detailBean.getLimit_num() >= 1) {
                    commodity.setActivityNum(String.valueOf(detailBean.getLimit_num()));
                }
                // Bit 8 of buy_type adds the ba, bo, lo and la values and buy_num, each as a
                // string.
                if ((detailBean.getBuy_type()&8)==8){
                    commodity.setBa(String.valueOf(detailBean.getBa()));
                    commodity.setBo(String.valueOf(detailBean.getBo()));
                    commodity.setLo(String.valueOf(detailBean.getLo()));
                    commodity.setLa(String.valueOf(detailBean.getLa()));
                    commodity.setBn(String.valueOf(detailBean.getBuy_num()));
                }
                commodity.setAttr(detailBean.getGoods_attr());
                // Double.valueOf throws NumberFormatException when goods_price is not numeric,
                // which ends checkout at this point.
                commodity.setPrice(Double.valueOf(detailBean.getGoods_price()));
                commodity.setOnhand(detailBean.getOnhand());
                commodity.setCartId(detailBean.getId());
                commodity.setGoods_status(detailBean.getGoods_status()+"");
                commodityList.add(commodity);
            }
            EbSubmitOrderBean orderBean = new EbSubmitOrderBean();
            orderBean.setServiceTimeStamp(String.valueOf(timestamp));
            orderBean.setInvoice(shopBean.getInvoice());
            orderBean.setCommodity(commodityList);
            orderList.add(orderBean);
        }

        // 弹出配送方式
        if (EbSubmitOrderUtils.isPopDialog(orderList)) {
            selectOrderSubmitDialog(ebSubmitOrderMainBean, orderList);
        } else {
            ebSubmitOrderMainBean.setOrderList(orderList);
            OLog.e("==8==");
            EBussinessSubmitOrderActivity.launchEbSubmitOrderActivity(mContext,ebSubmitOrderMainBean);
        }



    }

    /**
     * Hands the main bean and the order list to the radio dialog, which calls back with the bean
     * to submit.
     */
    private void selectOrderSubmitDialog(EbSubmitOrderMainBean shoppingCartBean, List<EbSubmitOrderBean> orders) {
        ODialog.showRadioButtonDialog(mContext, shoppingCartBean, orders, new RadioButtonDialogCallBack() {
            @Override
            public void onCallBack(EbSubmitOrderMainBean bean) {
                EBussinessSubmitOrderActivity.launchEbSubmitOrderActivity(mContext, bean);
            }
        });
    }

    /**
     * Sets every group and line to isCheck. In mode 1, sold-out lines (per adapter.isSoldOut on
     * onhand) are set unchecked, and haveCanSelected records whether checking all found any
     * sellable line. If none was found, a toast shows and the method returns before redrawing or
     * updating the total.
     */
    private void changeCheckAll(boolean isCheck) {
        if (orders == null) {
            return;
        }
        boolean haveCanSelected = false;
        for (int i = 0; i < orders.size(); i++) {
            EbShopCartBean groupItem = orders.get(i);
            groupItem.setCheck(isCheck);
            List<EbShopCartDetailBean> childList = groupItem.getCartlist();
            if (childList != null) {
                for (EbShopCartDetailBean item : childList) {
                    if (rightClickStatus == 1) {
                        if (!adapter.isSoldOut(item.getOnhand())) {
                            if (isCheck) {
                                haveCanSelected = true;
                            }
                            item.setCheck(isCheck);
                        } else {
                            item.setCheck(false);
                        }

                    } else {
                        item.setCheck(isCheck);
                    }

                }
            }
        }



        if (rightClickStatus == 1
                && !haveCanSelected
                && isCheck) {
            ToastUtils.showShortToast(mContext, "暂无可勾选商品");
            return;

        }
        adapter.notifyDataSetChanged();
        showBottomView();

    }

    /**
     * Decides the select-all state. In mode 1, every line must be checked or sold out; in other
     * modes, every group's own check flag must be set. The labelled break stops at the first miss,
     * and an empty orders list counts as all checked.
     */
    private void isCheckAllList() {
        if (orders == null) {
            return;
        }
        boolean ischeck = true;
        A: for (int i = 0; i < orders.size(); i++) {
            EbShopCartBean groupItem = orders.get(i);
            if (rightClickStatus == 1) {
                List<EbShopCartDetailBean> childlist = groupItem.getCartlist();
                for (EbShopCartDetailBean item : childlist) {
                    if (item.isCheck() ||adapter.isSoldOut(item.getOnhand())) {
                        continue;
                    } else {
                        ischeck = false;
                        break A;
                    }
                }
            } else {
                if (groupItem.isCheck()) {
                    continue;
                } else {
                    ischeck = false;
                    break A;
                }
            }
        }
        // Muted so that setting the box here does not call changeCheckAll and overwrite the line
        // checks.
        ignoreChange = true;
        if (ischeck) {
            selectAllCB.setChecked(true);
        } else {
            selectAllCB.setChecked(false);
        }
        ignoreChange = false;

    }

    /**
     * Sums price times quantity through MathExtendUtil for checked lines whose goods_status is 1
     * and whose onhand is not 0. Checked lines at "9.90" times 2 and "5" times 1 give 24.8; a
     * checked line with onhand 0 adds nothing.
     */
    private double getTotalPrice() {
        double sum = 0;
        if (orders == null) {
            return sum;
        }
        for (int i = 0; i < orders.size(); i++) {
            EbShopCartBean group = orders.get(i);
            List<EbShopCartDetailBean> childrens = group.getCartlist();
            if (childrens != null) {
                for (EbShopCartDetailBean children : childrens) {
                    if (children.isCheck() && children.getGoods_status()==1 && children.getOnhand() != 0) {
                        sum = MathExtendUtil.add(sum, MathExtendUtil.multiply(children.getGoods_price(), "" + children.getGoods_number()));
                    }
                }
            }
        }

        return sum;
    }

    /**
     * Builds a copy of the cart holding only checked lines. Each group is cloned, and the clone
     * gets a new list of the checked line objects themselves, so orders keeps all its lines.
     * Groups with no checked line are dropped, a group whose cart list is null is kept as its
     * clone, and null is returned only when orders is null.
     */
    private List<EbShopCartBean> getCheckOrderbean() {
        goodNum = 0;
        if (orders == null) {
            return null;
        } else {
            List<EbShopCartBean> checkOrderbeans = new ArrayList<>();
            mGoodsType = new ArrayList<>();
            for (int i = 0; i < orders.size(); i++) {
                EbShopCartBean group = orders.get(i);
                EbShopCartBean eOrderBean = null;
                try {
                    eOrderBean = (EbShopCartBean) group.clone();
                } catch (CloneNotSupportedException e) {
                    OLog.e(e.toString());
                }

                List<EbShopCartDetailBean> childrens = group.getCartlist();
                if (childrens != null) {
                    List<EbShopCartDetailBean> checkOrdeChildrens = new ArrayList<>();

                    for (EbShopCartDetailBean children : childrens) {

                        if (children.isCheck()) {
                            checkOrdeChildrens.add(children);
                            if(children.getGoods_type() == 0) mGoodsType.add("");
                            goodNum++;
                        }
                    }
                    if (checkOrdeChildrens.isEmpty()) {
                        eOrderBean = null;
                    } else {
                        eOrderBean.setCartlist(checkOrdeChildrens);
                    }
                }
                if (eOrderBean != null) {
                    checkOrderbeans.add(eOrderBean);
                }

            }
            return checkOrderbeans;
        }

    }

    /**
     * After a successful delete, keeps in each group only the lines not in
     * checkCarOderDetailBeans. contains uses equals, and these are the same objects
     * getCheckOrderbean took from orders. Groups left empty are removed, and an emptied cart shows
     * the empty view and resets to mode 0.
     */
    private void removeDeleteItem() {
        List<EbShopCartBean> removeGroups = new ArrayList<EbShopCartBean>();

        if (checkCarOderDetailBeans != null) {
            for (int i = 0; i < orders.size(); i++) {
                EbShopCartBean group = orders.get(i);
                List<EbShopCartDetailBean> removeChilds = new ArrayList<EbShopCartDetailBean>();

                for (EbShopCartDetailBean children : group.getCartlist()) {

                    if (!checkCarOderDetailBeans.contains(children)) {
                        removeChilds.add(children);
                    }
                }

                group.setCartlist(removeChilds);
                if (removeChilds.isEmpty()) {
                    removeGroups.add(group);
                }
            }
        }


        orders.removeAll(removeGroups);

        showBottomView();
        adapter.notifyDataSetChanged();
        if (orders.isEmpty()) {
            loadDataView.loadNoData(R.drawable.loadnodata_cart_icon, "购物车是空的~", null, "随便逛逛");
            rightClickStatus = 0;
            showRight();

        }
    }

    /**
     * Collects the checked lines, asks for confirmation showing their count, and on confirm sends
     * their ids; the second callback only closes the dialog. The local list changes only once the
     * server reply reports success.
     */
    private void deleteCarItem() {
        List<EbShopCartBean> checkOrderbeans = getCheckOrderbean();

        if (checkOrderbeans == null || checkOrderbeans.isEmpty()) {
            ToastUtils.showShortToast(mContext, FindTipStringUtils.checkDeleteShop());
            return;
        }
        checkCarOderDetailBeans = new ArrayList<EbShopCartDetailBean>();
        for (int i = 0; i < checkOrderbeans.size(); i++) {
            EbShopCartBean order = checkOrderbeans.get(i);
            if (order.getCartlist() != null
                    && !order.getCartlist().isEmpty()) {
                checkCarOderDetailBeans.addAll(order.getCartlist());
            }
        }
        if (checkCarOderDetailBeans.isEmpty()) {
            ToastUtils.showShortToast(mContext, FindTipStringUtils.checkDeleteShop());
            return;
        }
        customDialog = DialogUtils.ComfirmDialog.showCartGoodDeleteDialog(mContext, checkCarOderDetailBeans.size(),new DialogCallBack() {
            @Override
            public void onCallBack() {
                deleteGoodByCart(checkCarOderDetailBeans);
            }
        }, new DialogCallBack() {
            @Override
            public void onCallBack() {
                if (customDialog != null && customDialog.isShowing()) {
                    customDialog.cancel();
                }
            }
        });

    }

    /**
     * Every cart load goes through here, and its reply is handled in dispatchNetResponse.
     */
    private void getCartList(String userId) {
        CartRequestHelper.getCartList(EbussinessShopCarFragment.this, userId);
    }

    private void deleteGoodByCart(List<EbShopCartDetailBean> commodit) {
        // A null or empty list sends nothing; otherwise the cart ids go out as one JSON array.
        if (commodit == null || commodit.isEmpty()) {
            return;
        }
        JSONArray deleteCarlist = new JSONArray();
        for (EbShopCartDetailBean children : commodit) {
            deleteCarlist.put(children.getId());
        }
        CartRequestHelper.deleteGoodByCart(EbussinessShopCarFragment.this, userId, true,
                deleteCarlist);

    }

    /**
     * Records the new quantity on the local line and as a pending edit instead of sending it. A
     * second edit of the same id overwrites the first, so only the last number is sent. Every line
     * with that id, in any shop, gets the new quantity.
     */
    private void updateGoodByCart(EbShopCartDetailBean commodity, int number) {
        String id = commodity.getId();
        // Both objects are recreated whenever mCarts is null. This also discards mOacid entries
        // left over after an earlier flush.
        if(mCarts == null) {
            mOacid = new JSONObject();
            mCarts = new JSONObject();
        }
        try {
            mCarts.put("" + id, "" + number);
            mOacid.put("" + id, 0);
        } catch (JSONException e) {
            OLog.e(e.toString());
        }

        for (EbShopCartBean order: orders) {
            for (int j = 0; j < order.getCartlist().size(); j++) {
                EbShopCartDetailBean childBean = order.getCartlist().get(j);
                if (childBean.getId().equals(id)) {
                    childBean.setGoods_number(number);
                }
                if(j == order.getCartlist().size() - 1) {
                    childBean.setShopNum(childBean.getShopNum() + 1);
                }
            }
        }
        adapter.notifyDataSetChanged();
        showBottomView();
    }


    /**
     * Routes each server reply by mode. Code "500" is the branch that uses the data, and "-1"
     * shows the no-network toast.
     */
    @Override
    protected void dispatchNetResponse(String code, int mode, String desc, Object data) {
        switch (mode) {
            case 1150999:
                // Cart list reply: ends the pull refresh and hides loading, then shows the groups
                // or an empty view. On any failure, edit mode is switched off with status 0.
                pullToExpandLv.onRefreshComplete();
                loadDataView.loadSuccess();
                if ("500".equals(code)) {
                    List<EbShopCartBean> cartList = (List<EbShopCartBean>) data;
                    if (cartList != null && !cartList.isEmpty()) {
                        displayData(cartList);
                    } else {
                        loadDataView.loadNoData(R.drawable.loadnodata_cart_icon, "购物车是空的~", null, "随便逛逛");
                    }
                } else if ("-1".equals(code)) {
                    ToastUtils.showShortToast(mContext, TipStringUtils.noNetworkCheckNetwork());
                    loadDataView.loadFailure();
                    rightClickStatus = 0;
                    showRight();
                } else {
                    if (data != null) {
                        // The returned data, when present, becomes the empty-view message.
                        loadDataView.loadNoData(R.drawable.loadnodata_cart_icon, data.toString(), null, "随便逛逛");

                    } else {
                        loadDataView.loadNoData(R.drawable.loadnodata_cart_icon, "购物车是空的~", null, "随便逛逛");

                    }
                    rightClickStatus = 0;
                    showRight();
                }
                break;
            // Delete reply: on success, removes the lines chosen in deleteCarItem from the local
            // list.
            case 8194:
                cancelProgressDialog();
                if (code.equals("500")) {
                    removeDeleteItem();
                } else if ("-1".equals(code)) {
                    ToastUtils.showShortToast(mActivity, TipStringUtils.noNetworkCheckNetwork());
                } else {
                    Util.parseJsonMsg(mContext, TipStringUtils.deleteFailure(), data);
                }
                break;
            // Quantity flush reply: on success, clears the pending edits, then reloads the list or
            // continues checkout according to updateCaraFlag.
            case 8195:
                cancelProgressDialog();
                if (code.equals("500")) {
                    mCarts = null;
                    if(updateCaraFlag == 0) {
                        getCartList(userId);
                    } else {
                        cartOk(false);
                    }

                } else if ("-1".equals(code)) {
                    ToastUtils.showShortToast(mActivity, TipStringUtils.noNetworkCheckNetwork());
                } else {
                    Util.parseJsonMsg(mContext,
                            MineTipStringUtils.addressUpdateFailure(), data);
                }
                break;
            // Coupon reply: a success with no data is reported the same way as a network error,
            // and otherwise the popup opens.
            case 1151043:
                cancelProgressDialog();
                if (code.equals("500")) {
                    if (data == null) {// 无数据异常
                        ToastUtils.showShortToast(mActivity,TipStringUtils.noNetworkCheckNetwork());
                    } else {
                        // 展示优惠券信息
                        showCouponPopWindow((List<EbProdCouponBean>) data);
                    }
                } else if (code.equals("-1")) {
                    ToastUtils.showShortToast(mActivity,TipStringUtils.noNetworkCheckNetwork());
                } else {
                    ToastUtils.showShortToast(mActivity,TipStringUtils.noNetworkCheckNetwork());
                }

                break;
        }
    }

    /**
     * Shows the coupons for mShopId as a drop-down anchored on the list; a null list shows
     * nothing.
     */
    private void showCouponPopWindow(List<EbProdCouponBean> couponBeans) {
        if (couponBeans == null) {
            return;
        }

        EbShopCarCouponPopWindow couponPop = new EbShopCarCouponPopWindow(mActivity, couponBeans, mShopId);
        couponPop.showAsDropDownOrderWindow(listview);
        couponPop.setmOnPopWindowCloseListener(new EbShopCarCouponPopWindow.OnPopWindowCloseListener() {
            @Override
            public void onSelect() {
                Toast.makeText(mContext, "aaaaaaaaaaaaaaaaaaaaaaaaaaa", Toast.LENGTH_SHORT).show();
            }
        });
    }

    /**
     * Refills orders in place and clears select-all without triggering it. It then expands every
     * group and enters mode 1 when the cart has lines. Line check flags stay as they came in the
     * data.
     */
    private void displayData(List<EbShopCartBean> datas) {
        orders.clear();
        ignoreChange = true;
        selectAllCB.setChecked(false);
        ignoreChange = false;
        if (datas != null) {
            orders.addAll(datas);
        }
        adapter.notifyDataSetChanged();

        for (int i = 0, j = orders.size(); i < j; i++) {// 分组展开
            listview.expandGroup(i);
        }

        if (orders.isEmpty()) {
            loadDataView.loadNoData(R.drawable.loadnodata_cart_icon, "购物车是空的~", null, "随便逛逛");

        } else {
            rightClickStatus = 1;
            showRight();

        }
        showBottomView();

    }

    /**
     * For an event with mode type 1118211, updates the quantity of the first line whose cart id
     * matches, then redraws and recomputes the total. Other events, a blank cart id and an empty
     * cart are ignored.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void EbOrderBuyNumEvent(EbOrderBuyNumEvent event) {
        if (event != null && event.getModeType() == 1118211) {
            if (orders != null && orders.size() > 0 && !StringUtils.isNullWithTrim(event.getCarId())) {
                for (int i = 0; i < orders.size(); i++) {
                    List<EbShopCartDetailBean> childBean = orders.get(i).getCartlist();
                    if (childBean != null) {
                        for (EbShopCartDetailBean productBean : childBean) {
                            if (event.getCarId().equals(productBean.getId())) {
                                productBean.setGoods_number(event.getNum());
                                adapter.notifyDataSetChanged();
                                showBottomView();
                                return;
                            }
                        }
                    }
                }
            }
        }
    }

    /**
     * Any payment success event shows loading and reloads the cart.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void EbOrderBuyNumEvent(EbPaySuccedEvent event) {
        loadDataView.loading();
        getCartList(userId);
    }

    /**
     * Reports the number of cart lines, not pieces, to the host activity as "shopcount" with
     * RESULT_OK; two shops with 2 and 3 lines give 5. It then flushes pending quantity edits and
     * unregisters from EventBus and the local receivers.
     */
    @Override
    public void onDestroyView() {
        super.onDestroyView();
        int shopNumber = 0;
        if(orders != null && orders.size() > 0) {
            for(int i = 0; i < orders.size(); i++) {
                List<EbShopCartDetailBean> shopCartDetailBeanList = orders.get(i).getCartlist();
                if(shopCartDetailBeanList != null) {
                    shopNumber += shopCartDetailBeanList.size();
                }
            }
        }
        Intent intent = new Intent();
        intent.putExtra("shopcount", shopNumber);
        getActivity().setResult(Activity.RESULT_OK, intent);
        if(mCarts != null) {
            CartRequestHelper.updateCarallnum(EbussinessShopCarFragment.this,userId, "back",
                    mCarts, toArray(mOacid));
        }
        EventBus.getDefault().unregister(this);
        localBroadcastManager.unregisterReceiver(mPaySuccedReceiver);
        localBroadcastManager.unregisterReceiver(mLoginChangeBroadCast);
    }

    /**
     * Collects the values, not the keys, of a JSON object in iteration order, skipping any that
     * cannot be read. For mOacid {"12":0,"15":0} the result is [0,0], one entry per edited cart
     * id.
     */
    private JSONArray toArray(JSONObject object) {
        JSONArray names = new JSONArray();
        Iterator<String> keys = object.keys();
        String next = null;
        while(keys.hasNext()) {
            next = keys.next();
            try {
                names.put(object.get(next));
            } catch (JSONException e) {
                continue;
            }
        }

        return names;
    }

    /**
     * Reloads the cart for the current user whenever it receives a broadcast, whatever the action.
     */
    private class PaySuccedReceiver extends BroadcastReceiver {

        @Override
        public void onReceive(Context arg0, Intent arg1) {
            // 处理支付成功消息
            getCartList(userId);
        }

    }
}
