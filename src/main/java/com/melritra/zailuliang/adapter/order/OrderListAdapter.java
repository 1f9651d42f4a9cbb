/*
 * Renders a mixed list of order beans as cards in a RecyclerView, choosing one of six layouts per
 * row from ordertype, ladBuy, buyType and ebOrderSource. getItemViewType picks the layout,
 * onCreateViewHolder inflates the matching holder, and onBindViewHolder either calls a holder's
 * initData (online-store rows) or sets payMoneyName and the bottom height and then calls a
 * set*Order method. Each set*Order method resets the recycled views to a baseline and then picks
 * status text, buttons and bottom height. Clicks are routed by the Integer position tags set
 * during bind, to OnItemClickListener, onOperationListener or OperationInterface. Unpaid express
 * and errand rows get a countdown timer stored in timerMap, which stopTime and cancelAllTimers
 * cancel.
 */
package com.melritra.zailuliang.adapter.order;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.GradientDrawable;
import android.os.Build;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.hyphenate.util.DensityUtil;
import com.melritra.zailuliang.R;
import com.melritra.zailuliang.activity.WebViewActivity;
import com.melritra.zailuliang.activity.ebusiness.EbussinessOrderDetailsActivity;
import com.melritra.zailuliang.activity.order.OrderListMorePictureAdapter;
import com.melritra.zailuliang.adapter.ebusiness.EbussinessFakeOrderChildAdapter;
import com.melritra.zailuliang.adapter.ebusiness.EbussinessOrderListChildItemAdapter;
import com.melritra.zailuliang.base.BaseApplication;
import com.melritra.zailuliang.config.AppConfig;
import com.melritra.zailuliang.core.manager.BitmapManager;
import com.melritra.zailuliang.core.utils.DensityUtils;
import com.melritra.zailuliang.core.utils.OLog;
import com.melritra.zailuliang.core.utils.StringUtils;
import com.melritra.zailuliang.data.ebusiness.EbOrderListChildBean;
import com.melritra.zailuliang.data.find.FindProdShopCarAttrNodeEntity;
import com.melritra.zailuliang.data.order.OrderAllListBean;
import com.melritra.zailuliang.listener.OnItemClickListener;
import com.melritra.zailuliang.utils.ConfigTypeUtils;
import com.melritra.zailuliang.utils.DateUtils;
import com.melritra.zailuliang.utils.EBussinessOrderTypeUtils;
import com.melritra.zailuliang.utils.GradientDrawableUtils;
import com.melritra.zailuliang.utils.IntentUtils;
import com.melritra.zailuliang.utils.MathExtendUtil;
import com.melritra.zailuliang.utils.MoneysymbolUtils;
import com.melritra.zailuliang.utils.OrderListFlagUtils;
import com.melritra.zailuliang.utils.PercentSetSizeUtis;
import com.melritra.zailuliang.utils.PriceUtil;
import com.melritra.zailuliang.utils.ResourceFormat;
import com.melritra.zailuliang.utils.SkinUtils;
import com.melritra.zailuliang.utils.WebSiteUtils;
import com.melritra.zailuliang.utils.counttimer.ShareFreeCountTimer;
import com.melritra.zailuliang.view.CircleImageView;
import com.melritra.zailuliang.view.IListView;
import com.melritra.zailuliang.view.MyRecyclerView;
import com.melritra.zailuliang.view.dialog.EbussinessSubOrderListDialog;
import com.melritra.zailuliang.view.roundimage.RoundedImageView;
import com.melritra.zailuliang.widget.recyleview.RecycleViewDivider;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

/**
 * 订单列表显示处理
 */
public class OrderListAdapter extends androidx.recyclerview.widget.RecyclerView.Adapter<androidx.recyclerview.widget.RecyclerView.ViewHolder> implements View.OnClickListener{

    /**
     * View-type codes returned by getItemViewType and compared in both onCreateViewHolder and
     * onBindViewHolder; the six values must stay distinct, because each one selects its own layout
     * and holder class.
     */
    private static final int ORDER_AREA_MODE = 0; //同城订单
    private static final int ORDER_RUN_AND_TAKEAWAY_MODE = 1;	//外卖订单or 跑腿订付单
    private static final int ORDER_EXPRESS_MODE = 2; //快递
    private static final int ORDER_EBUSSINESS_MODE = 3; //电商类
    private static final int ORDER_EBUSSINESS_VIRTUAL_MODE = 4; //电商虚拟订单
    private static final int ORDER_EBUSSINESS_ONE_CARD_MODE = 5; //电商一卡通订单

    /**
     * Backing list held by reference, not copied, so edits made by the caller show on the next
     * bind; getItemViewType and onBindViewHolder index it directly by adapter position.
     */
    private List<OrderAllListBean> mOrderAllList;
    private BitmapManager mImageLoader = BitmapManager.get();
    private OnItemClickListener mItemClickListener;
    private Context mContext;
    /**
     * Countdown timers keyed by the first-button TextView of a TakeAwayAndRunHolder. A recycled
     * holder keeps the same key, so a new timer replaces the old entry, and stopTime can find and
     * cancel the timer left by the row the holder showed before.
     */
    private HashMap<TextView, ShareFreeCountTimer> timerMap = new HashMap<>(); //存储倒计时集合
    /**
     * Label prefix for the payment line, read by the set*Order methods. onBindViewHolder
     * overwrites it before each non-store bind: "需付款" when orderStatus is 1, "合计" for any other
     * status. Because it is a shared field, it must be set before the set*Order call that reads
     * it.
     */
    private String payMoneyName = "需付款";
    /**
     * Set by OrderListHolder.initData: cleared at the start of each bind, and set true for store
     * types 1, 3 and 11 when freeBuy is neither 1 nor 2. Combined with groupStatus 1, it makes the
     * isGroupMaster flag passed to the child adapter.
     */
    private boolean isPinOrder;
    private FinishClick mFinishClick;
    private OperationInterface mOperationListener;
    /**
     * Flag icons drawn left of the order number on store rows. They are loaded and given bounds
     * once in the constructor, because setCompoundDrawables draws nothing for a drawable without
     * bounds. The same instances are shared by all rows.
     */
    private Drawable groupDrawable, spikeDrawable, pinDrawable, jifDrawable, shareDrawable;
    /**
     * Corner radius in pixels for the outlined buttons: 1dp converted by DensityUtils.
     */
    private int btnRadio;
    /**
     * Outline width of the button backgrounds, 0.5dp in pixels.
     */
    private int btnStrokeWidth;
    /**
     * Colour used for the cancel-style button outline and, on some errand rows, for a greyed
     * evaluate button.
     */
    private int cancelBtnColor;
    /**
     * Grey used by setLadderOrder while a tail payment has not been generated.
     */
    private int ladderBtnColor;
    /**
     * Theme colour captured once at construction, so a theme change made later is not picked up by
     * this adapter.
     */
    private int operationBtnColor;
    /**
     * Full bottom-area height. onBindViewHolder sets it before every set*Order call, so a holder
     * shrunk by an earlier bind grows back.
     */
    private final int mDp_200; //自提、外卖、拼团、团购列表，处理显示按钮时，原始200高度
    /**
     * Reduced bottom-area height that set*Order methods apply when no action button is shown. It
     * is scaled from 125 on a 1080-wide design; for example, a 720 px screen gives 125*720/1080.0
     * = 83 px.
     */
    private final int mDp_85; //自提、外卖、拼团、团购列表，处理显示按钮时，列表默认高度
    /**
     * The OrderHolder of the bind in progress; it is reassigned on every area-mode bind, so it
     * only refers to the current row during that bind.
     */
    private OrderHolder mOrderHolder = null;
    private TakeAwayAndRunHolder takeAndRunHolder = null;
    /**
     * Click listener for the non-store row buttons. The holders attach it only in their
     * constructors, so it must be set before the first holder is created; holders that already
     * exist keep whatever listener they had.
     */
    private View.OnClickListener onOperationListener;

    public void setOnItemClickListener(OnItemClickListener listener) {
        this.mItemClickListener = listener;
    }

    public void setOnOperationListener(View.OnClickListener onOperationListener) {
        this.onOperationListener = onOperationListener;
    }

    /**
     * Precomputes pixel sizes, colours and flag drawables once, so that binds only reuse them; the
     * list reference is kept as given.
     */
    public OrderListAdapter(Context context, List<OrderAllListBean> mAllList) {
        mContext = context;
        mOrderAllList = mAllList;
        btnRadio = DensityUtils.dip2px(context, 1);
        btnStrokeWidth = DensityUtils.dip2px(mContext, 0.5f);
        cancelBtnColor = mContext.getResources().getColor(R.color.order_list_item_discuss_btn_color);
        ladderBtnColor = mContext.getResources().getColor(R.color.gray_8d);
        operationBtnColor = SkinUtils.getInstance().getThemeColor();
        // Scales 200 px of a 1080-wide design to the screen width; for example, mScreenW 720 gives
        // 720*200/1080.0 = 133 px after truncation.
        mDp_200 = (int) (BaseApplication.mScreenW * 200/ 1080.0);
        mDp_85 = (int) (BaseApplication.mScreenW *125/ 1080.0);

        groupDrawable = mContext.getResources().getDrawable(R.drawable.eb_group_flag);
        spikeDrawable = mContext.getResources().getDrawable(R.drawable.eb_spike_flag);
        pinDrawable = mContext.getResources().getDrawable(R.drawable.eb_pin_flag);
        jifDrawable = mContext.getResources().getDrawable(R.drawable.eb_jif_flag);
        shareDrawable = mContext.getResources().getDrawable(R.drawable.eb_share_flag);
        // Each flag gets bounds equal to its intrinsic size so it can be used with
        // setCompoundDrawables in OrderListHolder.initData.
        groupDrawable.setBounds(0, 0, groupDrawable.getIntrinsicWidth(), groupDrawable.getIntrinsicHeight());
        spikeDrawable.setBounds(0, 0, spikeDrawable.getIntrinsicWidth(), spikeDrawable.getIntrinsicHeight());
        jifDrawable.setBounds(0, 0, jifDrawable.getIntrinsicWidth(), jifDrawable.getIntrinsicHeight());
        shareDrawable.setBounds(0, 0, shareDrawable.getIntrinsicWidth(), shareDrawable.getIntrinsicHeight());
        pinDrawable.setBounds(0, 0, pinDrawable.getIntrinsicWidth(), pinDrawable.getIntrinsicHeight());
    }

    @Override
    public int getItemCount() {
        // A null list counts as empty, so no other method reads the list while it is null.
        return mOrderAllList == null ? 0 : mOrderAllList.size();
    }

    @Override
    public int getItemViewType(int position) {
        // Checks are ordered: ordertype 1 or 2 wins first; ordertype 0 without ladder buying is a
        // store row, refined by buyType 128 (one-card) and then ebOrderSource 3 (virtual);
        // ordertype 4 is express. Everything else, including ordertype 0 with ladBuy 1, falls to
        // the area layout. For example, ordertype 0, ladBuy 1, buyType 128 gives ORDER_AREA_MODE,
        // because ladBuy is tested before buyType.
        if (mOrderAllList.get(position).ordertype == 1 || mOrderAllList.get(position).ordertype == 2)//外卖或跑腿订单
            return ORDER_RUN_AND_TAKEAWAY_MODE;
        else {
            if (mOrderAllList.get(position).ordertype == 0 && mOrderAllList.get(position).ladBuy != 1) {//阶梯团订单走下面的行
                if (mOrderAllList.get(position).buyType == 128) {
                    return ORDER_EBUSSINESS_ONE_CARD_MODE;
                }
                if (mOrderAllList.get(position).ebOrderSource == 3) {
                    return ORDER_EBUSSINESS_VIRTUAL_MODE;
                }
                return ORDER_EBUSSINESS_MODE;
            } else if (mOrderAllList.get(position).ordertype == 4) {
                return ORDER_EXPRESS_MODE;
            } else
                return ORDER_AREA_MODE;
        }
    }

    @Override
    public androidx.recyclerview.widget.RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        androidx.recyclerview.widget.RecyclerView.ViewHolder holder = null;
        if (viewType == ORDER_RUN_AND_TAKEAWAY_MODE) {
            View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.order_activity_list_mode_22_layout, parent, false);
            holder = new TakeAwayAndRunHolder(view); //外卖跑腿订单
            view.setOnClickListener(this);
        } else if (viewType == ORDER_EXPRESS_MODE) {
            View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.order_activity_list_mode_33_layout, parent, false);
            holder = new TakeAwayAndRunHolder(view); //快递代取订单
            view.setOnClickListener(this);
        } else if (viewType == ORDER_EBUSSINESS_MODE) {
            // Inflated without a parent, so layout attributes on the root of the item layout are
            // not applied by the inflater.
            View view = LayoutInflater.from(mContext).inflate(R.layout.ebussiness_item_order_list, null);
            holder = new OrderListHolder(view);
        } else if (viewType == ORDER_EBUSSINESS_VIRTUAL_MODE) {
            View view = LayoutInflater.from(mContext).inflate(R.layout.ebussiness_item_fake_order, null);
            holder = new OrderMultiListHolder(view);
        } else if (viewType == ORDER_EBUSSINESS_ONE_CARD_MODE) {
            View view = LayoutInflater.from(mContext).inflate(R.layout.ebussiness_item_onecard_order_list, null);
            holder = new OrderOnecardHolder(view);
        } else {
            View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.order_activity_list_mode_11_layout, parent, false);
            holder = new OrderHolder(view);
            view.setOnClickListener(this);
        }
        return holder;
    }

    @Override
    public void onBindViewHolder(androidx.recyclerview.widget.RecyclerView.ViewHolder holder, int position) {
        // Store view types delegate the whole bind to their holder; the other types share the
        // payMoneyName, height reset and tag steps below.
        int viewType = getItemViewType(position);
        OrderAllListBean bean = mOrderAllList.get(position);
        if (viewType == ORDER_EBUSSINESS_VIRTUAL_MODE) {
            OrderMultiListHolder orderMultiListHolder = (OrderMultiListHolder) holder;
            orderMultiListHolder.initData(bean, position);
        } else if (viewType == ORDER_EBUSSINESS_ONE_CARD_MODE) {
            OrderOnecardHolder orderOnecardHolder = (OrderOnecardHolder) holder;
            orderOnecardHolder.initData(bean, position);
        } else if (viewType == ORDER_EBUSSINESS_MODE) {
            OrderListHolder orderListHolder = (OrderListHolder) holder;
            orderListHolder.initData(bean, position);
        } else {
            // payMoneyName must be set before the set*Order call, which builds the payment label
            // from it.
            if (bean.orderStatus == 1) {
                payMoneyName = "需付款";
            } else {
                payMoneyName = "合计";
            }
            // Plain area order. The bottom height is reset to full first, because the holder may
            // have been shrunk to mDp_85 by an earlier row.
            if (bean.ordertype == 0 && bean.ladBuy == 0) {
                mOrderHolder = (OrderHolder) holder;
                mOrderHolder.bottomRl.getLayoutParams().height = mDp_200;
                setPublicOrder(bean, mOrderHolder, position);
                mOrderHolder.orderListFlagTv.setText(OrderListFlagUtils.getOrderListTypeFlag(mContext, bean));
                // The Integer position tags let onOperationListener find which row's button was
                // tapped.
                mOrderHolder.orderListBtn1Layout.setTag(position);
                mOrderHolder.delStatusTv.setTag(position);
            } else if (bean.ordertype == 1) {
                takeAndRunHolder = (TakeAwayAndRunHolder) holder;
                takeAndRunHolder.bottomRl.getLayoutParams().height = mDp_200;
                setTakeawayOrder(bean, takeAndRunHolder, position);
                takeAndRunHolder.orderListFlagTv.setText(OrderListFlagUtils.getOrderListTypeFlag(mContext, bean));
                takeAndRunHolder.orderListBtn1Layout.setTag(position);
                takeAndRunHolder.orderListBtn1Tv.setTag(position);
                takeAndRunHolder.orderListBtn2Tv.setTag(position);
                takeAndRunHolder.delStatusTv.setTag(position);
            } else if (bean.ordertype == 2) {
                takeAndRunHolder = (TakeAwayAndRunHolder) holder;
                takeAndRunHolder.bottomRl.getLayoutParams().height = mDp_200;
                setRunErrandsOrder(bean, takeAndRunHolder, position);
                takeAndRunHolder.orderListFlagTv.setText(OrderListFlagUtils.getOrderListTypeFlag(mContext, bean));
                takeAndRunHolder.orderListBtn1Layout.setTag(position);
                takeAndRunHolder.orderListBtn1Tv.setTag(position);
                takeAndRunHolder.orderListBtn2Tv.setTag(position);
                takeAndRunHolder.delStatusTv.setTag(position);
            } else if (bean.ordertype == 4) {
                takeAndRunHolder = (TakeAwayAndRunHolder) holder;
                takeAndRunHolder.bottomRl.getLayoutParams().height = mDp_200;
                setExpressOrder(bean, takeAndRunHolder, position);
                takeAndRunHolder.orderListFlagTv.setText(OrderListFlagUtils.getOrderListTypeFlag(mContext, bean));
                takeAndRunHolder.orderListBtn1Layout.setTag(position);
                takeAndRunHolder.orderListBtn1Tv.setTag(position);
                takeAndRunHolder.orderListBtn2Tv.setTag(position);
                takeAndRunHolder.delStatusTv.setTag(position);
            } else if (bean.ladBuy == 1 && bean.ordertype == 0) {
                mOrderHolder = (OrderHolder) holder;
                mOrderHolder.bottomRl.getLayoutParams().height = mDp_200;
                setLadderOrder(bean, mOrderHolder, position);
                mOrderHolder.orderListFlagTv.setText(OrderListFlagUtils.getOrderListTypeFlag(mContext, bean));
                mOrderHolder.orderListBtn1Layout.setTag(position);
                mOrderHolder.delStatusTv.setTag(position);
            }
        }
        // Read by onClick; only an Integer tag leads to an item click.
        holder.itemView.setTag(position);
    }

    /**
     * 代取快递
     *
     * @param mOrderBean
     * @param holder
     * @param position
     */
    private void setExpressOrder(final OrderAllListBean mOrderBean, TakeAwayAndRunHolder holder, int position) {
        // Cancels any countdown left on this recycled holder first; otherwise its ticks would keep
        // rewriting button 1 on this row.
        stopTime(holder);
        // Two outlined backgrounds, in the theme colour for button 1 and the cancel colour for
        // button 2, rebuilt on each bind from btnStrokeWidth and btnRadio.
        GradientDrawable btnBgDrawable = GradientDrawableUtils.getRectangleShapDrawable(0, btnStrokeWidth, operationBtnColor, 0, 0, btnRadio, btnRadio, btnRadio, btnRadio);
        GradientDrawable btnCancelBgDrawable = GradientDrawableUtils.getRectangleShapDrawable(0, btnStrokeWidth, cancelBtnColor, 0, 0, btnRadio, btnRadio, btnRadio, btnRadio);
        // Icon shown right of the order name when buyType is 1; its bounds come from the
        // drawable's minimum size, as setCompoundDrawables requires.
        Drawable drawable = mContext.getResources().getDrawable(R.drawable.expedited_icon);
        drawable.setBounds(0, 0, drawable.getMinimumWidth(), drawable.getMinimumHeight());
        holder.orderListBtn1Tv.setTextColor(operationBtnColor);
        setBtnBgDrawable(holder.orderListBtn1Tv, btnBgDrawable);
        setBtnBgDrawable(holder.orderListBtn2Tv, btnCancelBgDrawable);
        // Baseline: both buttons INVISIBLE, which keeps their space, and both layouts and address
        // rows visible. A status combination that matches none of the branches below, such as
        // senderStatus 3 with orderStatus 2, keeps this baseline at full height.
        holder.orderListBtn2Tv.setVisibility(View.INVISIBLE);
        holder.orderListBtn1Tv.setVisibility(View.INVISIBLE);
        holder.orderListFinishIv.setVisibility(View.GONE);
        holder.orderListBtn1Layout.setVisibility(View.VISIBLE);
        holder.orderListBtn2Layout.setVisibility(View.VISIBLE);
        holder.orderRunTakegoodsAddressTv.setVisibility(View.VISIBLE);
        holder.orderRunPickupAddressTv.setVisibility(View.VISIBLE);
        holder.delStatusTv.setVisibility(View.GONE);
        // Unpaid with no sender yet: pay button plus cancel. Button 1's text is only written by
        // the countdown callbacks started in time().
        if (mOrderBean.orderStatus == 1 && mOrderBean.senderStatus == 0) {
            holder.orderListShopStatusTv.setText("");
            holder.orderListBtn1Tv.setVisibility(View.VISIBLE);
            holder.orderListBtn2Tv.setText(mContext.getString(R.string.runerrands_cancel_order_label));
            holder.orderListBtn2Tv.setVisibility(View.VISIBLE);
            time(holder, position, mOrderBean);
        } else if (mOrderBean.senderStatus == 0 && (mOrderBean.orderStatus == 2 || mOrderBean.orderStatus == 3)) {
            holder.orderListShopStatusTv.setText("");
            holder.orderListBtn2Tv.setText(mContext.getString(R.string.runerrands_cancel_order_label));
            holder.orderListBtn2Tv.setVisibility(View.VISIBLE);
            holder.orderListBtn1Layout.setVisibility(View.GONE);
        } else if ((mOrderBean.senderStatus == 1 || mOrderBean.senderStatus == 2) && (mOrderBean.orderStatus == 2 || mOrderBean.orderStatus == 3 || mOrderBean.orderStatus == 5)) {
            holder.orderListShopStatusTv.setText("");
            holder.orderListBtn1Layout.setVisibility(View.GONE);
            holder.orderListBtn2Tv.setText(mContext.getString(R.string.runerrands_order_check_schedule));
            holder.orderListBtn2Tv.setVisibility(View.VISIBLE);
        }
        else if ((mOrderBean.senderStatus == 3 && mOrderBean.orderStatus == 5)) {
            holder.orderListShopStatusTv.setText("");
            holder.orderListBtn2Tv.setText(mContext.getString(R.string.runerrands_order_check_schedule));
            holder.orderListBtn2Tv.setVisibility(View.VISIBLE);
            holder.orderListBtn1Tv.setText(mContext.getString(R.string.runerrands_order_confirm_receipt));
            holder.orderListBtn1Tv.setVisibility(View.VISIBLE);
        }
        else if (mOrderBean.senderStatus == 3 && mOrderBean.orderStatus == 6) {
            holder.orderListShopStatusTv.setText("");
            holder.orderListFinishIv.setVisibility(View.VISIBLE);
            holder.delStatusTv.setVisibility(View.VISIBLE);
            holder.orderListBtn2Tv.setVisibility(View.GONE);
            holder.orderListBtn1Tv.setVisibility(View.GONE);
            holder.bottomRl.getLayoutParams().height = mDp_85;
        } else if (mOrderBean.orderStatus == 7) {
            holder.orderListShopStatusTv.setText("取消中");
            holder.orderListBtn1Tv.setVisibility(View.GONE);
            holder.orderListBtn2Tv.setVisibility(View.GONE);
            holder.bottomRl.getLayoutParams().height = mDp_85;
        } else if (mOrderBean.orderStatus == 8) {
            holder.orderListShopStatusTv.setText("已取消");
            holder.delStatusTv.setVisibility(View.VISIBLE);
            holder.orderListBtn2Tv.setText(mContext.getString(R.string.runerrands_order_del));
            holder.orderListBtn2Tv.setVisibility(View.GONE);
            holder.bottomRl.getLayoutParams().height = mDp_85;
            holder.orderListBtn1Layout.setVisibility(View.GONE);
        }
        // Express cards show no goods name, so text left by a previous row is cleared.
        holder.orderListBuyShopNameTv.setText("");
        if(mOrderBean.buyType==1){
            holder.orderListShopNameTv.setCompoundDrawables(null,null,drawable,null);
        }else {
            holder.orderListShopNameTv.setCompoundDrawables(null,null,null,null);
        }
        // Falls back to a fixed name when orderName is null or blank.
        if (StringUtils.isNullWithTrim(mOrderBean.orderName))
            holder.orderListShopNameTv.setText("代取快递订单");
        else
            holder.orderListShopNameTv.setText(mOrderBean.orderName);
        mImageLoader.display(holder.orderListShopIconIv, mOrderBean.orderPicture);
        if (!StringUtils.isNullWithTrim(mOrderBean.shopName))
            holder.orderRunTakegoodsAddressTv.setText("快递公司: " + mOrderBean.shopName);
        else
            holder.orderRunTakegoodsAddressTv.setText("快递公司: ");
        // A blank receiving address shows a prompt instead of an empty value.
        if (!StringUtils.isNullWithTrim(mOrderBean.taddress))
            holder.orderRunPickupAddressTv.setText("收货地址: " + mOrderBean.taddress);
        else
            holder.orderRunPickupAddressTv.setText("收货地址: 请将收货地址告知配送员");
        String payMoney;
        // Unpaid orders (status 1) show actualFee; all other statuses show totalFee, turned into
        // text by string concatenation.
        if (mOrderBean.orderStatus == 1) {
            payMoney = mOrderBean.actualFee + "";
        } else {
            payMoney = mOrderBean.totalFee + "";

        }
        holder.orderListPayPirceTv.setText(PercentSetSizeUtis.formatPercentMoneySize(mContext, payMoney, payMoneyName + ":"));
    }

    /**
     * 产地优选
     *
     * @param mOrderBean
     * @param holder
     * @param position
     */
    private void setOptimizationOrder(final OrderAllListBean mOrderBean, OrderHolder holder, int position) {
        RelativeLayout.LayoutParams lp = (RelativeLayout.LayoutParams) holder.orderListBtn2Layout.getLayoutParams();
        // Removes the align-right rule that setLadderOrder adds for completed ladder rows, because
        // the same OrderHolder may have shown one.
        lp.addRule(RelativeLayout.ALIGN_PARENT_RIGHT, 0);
        holder.orderListBtn2Layout.setLayoutParams(lp);
        holder.orderListBtn2Tv.setVisibility(View.INVISIBLE);
        holder.orderListBtn1Tv.setVisibility(View.INVISIBLE);
        holder.delStatusTv.setVisibility(View.GONE);
        if (mOrderBean.orderStatus == 1) {
            holder.orderListShopStatusTv.setText("");
        } else if (mOrderBean.orderStatus == 2) {
            // Status 2 with pinBuy 1 shows the group-buy state from pinStatus (1 forming, 2
            // formed, 3 failed). Other pinStatus values leave the text from the previous bind.
            if (mOrderBean.pinBuy == 1) {
                if (mOrderBean.pinStatus == 1) {
                    holder.orderListShopStatusTv.setText("拼团中");
                } else if (mOrderBean.pinStatus == 2) {
                    holder.orderListShopStatusTv.setText("已成团,待发货");
                } else if (mOrderBean.pinStatus == 3) {
                    holder.orderListShopStatusTv.setText("未成团");
                }
            } else {
                holder.orderListShopStatusTv.setText("待发货");
            }
        } else if (mOrderBean.orderStatus == 5) {
            holder.orderListShopStatusTv.setText("");
        } else if (mOrderBean.orderStatus == 6) {
            holder.orderListShopStatusTv.setText("");
            holder.delStatusTv.setVisibility(View.VISIBLE);
            holder.orderListFinishIv.setVisibility(View.VISIBLE);
        } else if (mOrderBean.orderStatus == 7) {
            holder.orderListShopStatusTv.setText("申请中");
        } else if (mOrderBean.orderStatus == 8) {
            // A cancelled order whose group failed (pinStatus 3) is labelled as refunded and gets
            // no delete icon.
            if (mOrderBean.pinStatus == 3) {
                holder.orderListShopStatusTv.setText("未成团,退款成功");
            } else {
                holder.orderListShopStatusTv.setText("已取消");
                holder.delStatusTv.setVisibility(View.VISIBLE);
            }
        }
        holder.orderListShopNameTv.setText("产地优选");
        // Joins attribute values with ";". When there is more than one value, a separator follows
        // every value: for example, "red","XL" gives "red;XL;", while a single "red" gives "red".
        if (mOrderBean.goodsAttr != null && mOrderBean.goodsAttr.size() > 0) {
            StringBuilder builder = new StringBuilder();
            for (FindProdShopCarAttrNodeEntity item : mOrderBean.goodsAttr) {
                builder.append(item.getValue());
                if (mOrderBean.goodsAttr.size() > 1) {
                    builder.append(";");
                }
            }
            holder.orderListAttributeTv.setText(builder.toString());
        } else {
            holder.orderListAttributeTv.setText("");
        }

        // Null or empty goodsPics leaves both picture layouts and the payment line as the recycled
        // holder last showed them.
        if (mOrderBean.goodsPics != null && mOrderBean.goodsPics.length > 0) {
            if (mOrderBean.goodsPics.length > 1) {
                holder.orderListSingleShopeLayout.setVisibility(View.GONE);
                holder.orderListMoreShopeRv.setVisibility(View.VISIBLE);
                holder.pictureAdapter.setPictures(mOrderBean.goodsPics);
                // A new listener is made on each bind and captures this bind's position.
                // mItemClickListener is called without a null check here.
                holder.pictureAdapter.setOnItemClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        mItemClickListener.onItemClick(position);
                    }
                });
                String payMoney;
                if (mOrderBean.orderStatus == 1) {
                    payMoney = mOrderBean.actualFee + "";
                } else {
                    payMoney = mOrderBean.totalFee + "";
                }
                // With several pictures, the label also gives the goods count; for example,
                // goodsCount 3 makes the prefix "共3样商品,合计:" for a paid order.
                holder.orderListPayPirceTv.setText(PercentSetSizeUtis.formatPercentMoneySize(mContext, payMoney, "共" + mOrderBean.goodsCount + "样商品," + payMoneyName + ":"));
            } else {
                holder.orderListSingleShopeLayout.setVisibility(View.VISIBLE);
                holder.orderListMoreShopeRv.setVisibility(View.GONE);
                mImageLoader.display(holder.orderListShopIconIv, mOrderBean.goodsPics[0]);
                holder.orderListBuyShopNameTv.setText(mOrderBean.goodsNames);
                holder.orderListBuyNumTv.setText("x" + mOrderBean.goodsCount);
                holder.orderListPirceTv.setText(MoneysymbolUtils.getComponMoneysybolIntervalValue(PriceUtil.formatPriceAddZero(mOrderBean.goodsPrice + "")));
                String payMoney;
                if (mOrderBean.orderStatus == 1) {
                    payMoney = mOrderBean.actualFee + "";
                } else {
                    payMoney = mOrderBean.totalFee + "";
                }
                holder.orderListPayPirceTv.setText(PercentSetSizeUtis.formatPercentMoneySize(mContext, payMoney, payMoneyName + ":"));
            }
        }
        // Buttons by status: 1 pay, 5 confirm receipt, 6 buy again plus evaluate unless isCmt is
        // 1. Any other status shows no button, so the bottom shrinks to mDp_85.
        if (mOrderBean.orderStatus == 1) {
            holder.orderListBtn1Tv.setVisibility(View.VISIBLE);
            holder.orderListBtn1Tv.setText("去支付");
        } else if (mOrderBean.orderStatus == 5) {
            holder.orderListBtn1Tv.setVisibility(View.VISIBLE);
            holder.orderListBtn1Tv.setText(mContext.getResources().getString(R.string.order_confirm_receipt));
        } else if (mOrderBean.orderStatus == 6) {
            holder.orderListBtn1Tv.setVisibility(View.VISIBLE);
            holder.orderListBtn1Tv.setText("再次购买");
            if (mOrderBean.isCmt != 1) {
                holder.orderListBtn2Tv.setVisibility(View.VISIBLE);
                holder.orderListBtn2Tv.setText(mContext.getString(R.string.runerrands_order_evaluate));
            }
        } else {
            holder.bottomRl.getLayoutParams().height = mDp_85;
        }
    }

    /**
     * 公有订单的样式
     *
     * @param mOrderBean
     * @param holder
     * @param position
     */
    private void setPublicOrder(final OrderAllListBean mOrderBean, OrderHolder holder, int position) {
        RelativeLayout.LayoutParams lp = (RelativeLayout.LayoutParams) holder.orderListBtn2Layout.getLayoutParams();
        lp.addRule(RelativeLayout.ALIGN_PARENT_RIGHT, 0);
        holder.orderListBtn2Layout.setLayoutParams(lp);
        holder.orderListBtn2Tv.setVisibility(View.INVISIBLE);
        holder.orderListBtn1Tv.setVisibility(View.INVISIBLE);
        // The finish stamp is hidden up front because a recycled holder may still show it from a
        // completed row.
        holder.orderListFinishIv.setVisibility(View.GONE);
        holder.delStatusTv.setVisibility(View.GONE);
        if (mOrderBean.orderStatus == 1) {
            holder.orderListShopStatusTv.setText("");
        } else if (mOrderBean.orderStatus == 2) {
            holder.orderListShopStatusTv.setText("待发货");
        } else if (mOrderBean.orderStatus == 3) {
            holder.orderListShopStatusTv.setText("当面付款");
        } else if (mOrderBean.orderStatus == 5) {
            holder.orderListShopStatusTv.setText("");
        } else if (mOrderBean.orderStatus == 6) {
            holder.delStatusTv.setVisibility(View.VISIBLE);
            holder.orderListShopStatusTv.setText("");
            holder.orderListFinishIv.setVisibility(View.VISIBLE);
        } else if (mOrderBean.orderStatus == 7) {
            holder.orderListShopStatusTv.setText("申请中");
        } else if (mOrderBean.orderStatus == 8) {
            holder.orderListShopStatusTv.setText("已取消");
            holder.delStatusTv.setVisibility(View.VISIBLE);
        }
        // Free-help orders replace the shop name with a fixed label.
        if (mOrderBean.freeBuy == 1) {
            holder.orderListShopNameTv.setText("助力享免单");
        } else {
            holder.orderListShopNameTv.setText(mOrderBean.shopName);
        }
        if (mOrderBean.goodsAttr != null && mOrderBean.goodsAttr.size() > 0) {
            StringBuilder builder = new StringBuilder();
            for (FindProdShopCarAttrNodeEntity item : mOrderBean.goodsAttr) {
                builder.append(item.getValue());
                if (mOrderBean.goodsAttr.size() > 1) {
                    builder.append(";");
                }
            }

            holder.orderListAttributeTv.setText(builder.toString());
        } else {
            holder.orderListAttributeTv.setText("");
        }
        if (mOrderBean.goodsPics != null && mOrderBean.goodsPics.length > 0) {
            if (mOrderBean.goodsPics.length > 1) {
                holder.orderListSingleShopeLayout.setVisibility(View.GONE);
                holder.orderListMoreShopeRv.setVisibility(View.VISIBLE);
                holder.pictureAdapter.setPictures(mOrderBean.goodsPics);
                holder.pictureAdapter.setOnItemClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        mItemClickListener.onItemClick(position);
                    }
                });
                String payMoney;
                if (mOrderBean.orderStatus == 1) {
                    payMoney = mOrderBean.actualFee + "";
                } else {
                    payMoney = mOrderBean.totalFee + "";
                }
                holder.orderListPayPirceTv.setText(PercentSetSizeUtis.formatPercentMoneySize(mContext, payMoney, "共" + mOrderBean.goodsCount + "样商品," + payMoneyName + ":"));
            } else {
                holder.orderListSingleShopeLayout.setVisibility(View.VISIBLE);
                holder.orderListMoreShopeRv.setVisibility(View.GONE);
                mImageLoader.display(holder.orderListShopIconIv, mOrderBean.goodsPics[0]);
                holder.orderListBuyShopNameTv.setText(mOrderBean.goodsNames);
                if (mOrderBean.freeBuy == 1) {
                    holder.orderListBuyNumTv.setText("");
                } else {
                    holder.orderListBuyNumTv.setText("x" + mOrderBean.goodsCount);
                }
                // payWay must be non-null here, since equals is called on it. Points orders show a
                // points price, a points-mall name, and a total built from jfcount rather than a
                // fee.
                if (mOrderBean.payWay.equals("jifen")) {
                    holder.orderListPirceTv.setText(ResourceFormat.getIntegralPrice(mContext, MathExtendUtil.isHashDeimalPoint(mOrderBean.goodsPrice + "")));
                    holder.orderListShopNameTv.setText(ConfigTypeUtils.getLabelJIfenType() + "商城");
                    holder.orderListPayPirceTv.setText(PercentSetSizeUtis.formatPercentJfenSize(mContext, mOrderBean.jfcount, payMoneyName + ":"));
                } else {
                    // Free-help orders show a unit price of zero instead of goodsPrice.
                    if (mOrderBean.freeBuy == 1) {
                        holder.orderListPirceTv.setText(MoneysymbolUtils.getComponMoneysybolIntervalValue(PriceUtil.formatPriceAddZero("0")));
                    } else {
                        holder.orderListPirceTv.setText(MoneysymbolUtils.getComponMoneysybolIntervalValue(PriceUtil.formatPriceAddZero(mOrderBean.goodsPrice + "")));
                    }
                    String payMoney;
                    if (mOrderBean.orderStatus == 1) {
                        payMoney = mOrderBean.actualFee + "";
                    } else {
                        payMoney = mOrderBean.totalFee + "";
                    }
                    holder.orderListPayPirceTv.setText(PercentSetSizeUtis.formatPercentMoneySize(mContext, payMoney, payMoneyName + ":"));
                }
            }
        }
        if (mOrderBean.orderStatus == 1) {
            holder.orderListBtn1Tv.setVisibility(View.VISIBLE);
            holder.orderListBtn1Tv.setText("去支付");
        } else if (mOrderBean.orderStatus == 5) {
            holder.orderListBtn1Tv.setVisibility(View.VISIBLE);
            holder.orderListBtn1Tv.setText(mContext.getResources().getString(R.string.order_confirm_receipt));
        } else if (mOrderBean.orderStatus == 6 && mOrderBean.freeBuy == 0) {
            holder.orderListBtn1Tv.setVisibility(View.VISIBLE);
            holder.orderListBtn1Tv.setText("再次购买");
            if (mOrderBean.isCmt != 1) {
                holder.orderListBtn2Tv.setVisibility(View.VISIBLE);
                holder.orderListBtn2Tv.setText(mContext.getString(R.string.runerrands_order_evaluate));
            }
        } else if (mOrderBean.orderStatus == 6 && mOrderBean.freeBuy == 1) {
            holder.orderListBtn1Tv.setVisibility(View.GONE);
            mOrderHolder.bottomRl.getLayoutParams().height = mDp_200;
        } else {
            holder.bottomRl.getLayoutParams().height = mDp_85;
        }
    }

    /**
     * 外卖订单
     *
     * @param mOrderBean
     * @param holder
     * @param position
     */
    private void setTakeawayOrder(final OrderAllListBean mOrderBean, TakeAwayAndRunHolder holder, int position) {
        holder.orderListBtn1Tv.setTextColor(operationBtnColor);
        setBtnBgDrawable(holder.orderListBtn1Tv, GradientDrawableUtils.getRectangleShapDrawable(0, btnStrokeWidth, operationBtnColor, 0, 0, btnRadio, btnRadio, btnRadio, btnRadio));
        holder.orderListBtn2Tv.setVisibility(View.INVISIBLE);
        holder.orderListBtn1Tv.setVisibility(View.INVISIBLE);
        holder.orderListFinishIv.setVisibility(View.GONE);
        holder.orderListBtn1Layout.setVisibility(View.VISIBLE);
        holder.orderListBtn2Layout.setVisibility(View.VISIBLE);
        holder.orderRunTakegoodsAddressTv.setVisibility(View.GONE);
        holder.orderRunPickupAddressTv.setVisibility(View.GONE);
        holder.delStatusTv.setVisibility(View.GONE);
        // Takeaway rows never start a countdown, but a timer from an errand or express bind of
        // this holder must not keep writing over button 1.
        stopTime(holder);
        if (mOrderBean.orderStatus == 1) {
            holder.orderListShopStatusTv.setText("");
        } else if (mOrderBean.orderStatus == 2) {
            // Paid orders with shippingWay 1 are labelled as store pick-up instead of awaiting
            // shipment.
            if (mOrderBean.shippingWay == 1) {
                holder.orderListShopStatusTv.setText("到店自提");
            } else {
                holder.orderListShopStatusTv.setText("待发货");
            }
        } else if (mOrderBean.orderStatus == 3) {
            holder.orderListShopStatusTv.setText("当面付款");
        } else if (mOrderBean.orderStatus == 5) {
            holder.orderListShopStatusTv.setText("");
        } else if (mOrderBean.orderStatus == 6) {
            holder.delStatusTv.setVisibility(View.VISIBLE);
            holder.orderListShopStatusTv.setText("");
            holder.orderListFinishIv.setVisibility(View.VISIBLE);
        } else if (mOrderBean.orderStatus == 7) {
            holder.orderListShopStatusTv.setText("申请中");
        } else if (mOrderBean.orderStatus == 8) {
            holder.orderListShopStatusTv.setText("已取消");
            holder.delStatusTv.setVisibility(View.VISIBLE);
        }
        if (mOrderBean.orderStatus == 1) {
            holder.orderListBtn1Tv.setVisibility(View.VISIBLE);
            holder.orderListBtn1Tv.setText("去支付");
        } else if (mOrderBean.orderStatus == 5) {
            holder.orderListBtn1Tv.setVisibility(View.VISIBLE);
            holder.orderListBtn1Tv.setText(mContext.getResources().getString(R.string.order_confirm_receipt));
        } else if (mOrderBean.orderStatus == 6) {
            holder.orderListBtn1Tv.setVisibility(View.VISIBLE);
            holder.orderListBtn1Tv.setText("再次购买");
            // Only isCmt 0 shows evaluate. When add_jifen_cmt is positive the label names the
            // reward; for example, 5 gives "评价得5" followed by the points label.
            if (mOrderBean.isCmt == 0) {
                holder.orderListBtn2Tv.setVisibility(View.VISIBLE);
                if (mOrderBean.add_jifen_cmt > 0) {
                    holder.orderListBtn2Tv.setText("评价得" + mOrderBean.add_jifen_cmt + ConfigTypeUtils.getLabelJIfenType());
                } else {
                    holder.orderListBtn2Tv.setText(mContext.getString(R.string.runerrands_order_evaluate));
                }
            }
        } else {
            holder.bottomRl.getLayoutParams().height = mDp_85;
        }
        holder.orderListShopNameTv.setText(mOrderBean.shopName);
        // Clears the icon that errand or express binds may have put beside the shop name.
        holder.orderListShopNameTv.setCompoundDrawables(null, null, null, null);
        mImageLoader.display(holder.orderListShopIconIv, mOrderBean.orderPicture);
        holder.orderListBuyShopNameTv.setText(mOrderBean.goodsNames);
        String payMoney;
        if (mOrderBean.orderStatus == 1) {
            payMoney = mOrderBean.actualFee + "";
        } else {
            payMoney = mOrderBean.totalFee + "";
        }
        // The goods count enters the label only when goodsCount is above 1.
        if (mOrderBean.goodsCount > 1) {
            holder.orderListPayPirceTv.setText(PercentSetSizeUtis.formatPercentMoneySize(mContext, payMoney, "共" + mOrderBean.goodsCount + "样商品," + payMoneyName + ":"));
        } else {
            holder.orderListPayPirceTv.setText(PercentSetSizeUtis.formatPercentMoneySize(mContext, payMoney, payMoneyName + ":"));
        }
    }

    /**
     * 帮我跑腿订单列表处理
     *
     * @param mOrderBean
     * @param holder
     * @param position
     */
    private void setRunErrandsOrder(final OrderAllListBean mOrderBean, TakeAwayAndRunHolder holder, int position) {
        stopTime(holder);
        GradientDrawable operationDrawable = GradientDrawableUtils.getRectangleShapDrawable(0, btnStrokeWidth, operationBtnColor, 0, 0, btnRadio, btnRadio, btnRadio, btnRadio);
        GradientDrawable cancelDrawable = GradientDrawableUtils.getRectangleShapDrawable(0, btnStrokeWidth, cancelBtnColor, 0, 0, btnRadio, btnRadio, btnRadio, btnRadio);
        // Icon placed beside the name when orderfrom is 4; its bounds come from the minimum size.
        Drawable drawable = mContext.getResources().getDrawable(R.drawable.ele_icon);
        drawable.setBounds(0, 0, drawable.getMinimumWidth(), drawable.getMinimumHeight());
        holder.orderListBtn1Tv.setTextColor(operationBtnColor);
        setBtnBgDrawable(holder.orderListBtn1Tv, operationDrawable);
        setBtnBgDrawable(holder.orderListBtn2Tv, cancelDrawable);
        holder.orderListBtn2Tv.setVisibility(View.INVISIBLE);
        holder.orderListBtn1Tv.setVisibility(View.INVISIBLE);
        holder.orderListFinishIv.setVisibility(View.GONE);
        holder.orderListBtn1Layout.setVisibility(View.VISIBLE);
        holder.orderListBtn2Layout.setVisibility(View.VISIBLE);
        holder.orderRunTakegoodsAddressTv.setVisibility(View.VISIBLE);
        holder.orderRunPickupAddressTv.setVisibility(View.VISIBLE);
        holder.delStatusTv.setVisibility(View.GONE);
        // Labels the goods line by errand kind; a runOrderType outside 1 to 3 leaves the previous
        // text.
        switch (mOrderBean.runOrderType) {//runOrderType 1-帮我送 2-帮我买 3-vip专享
            case 1:
                holder.orderListBuyShopNameTv.setText("帮我送");
                break;
            case 2:
                holder.orderListBuyShopNameTv.setText("帮我买");
                break;
            case 3:
                holder.orderListBuyShopNameTv.setText("帮我送（VIP）");
                break;
        }
        // Status 4 with a non-zero orderfrom shows appeal, refunded or rejected and no buttons.
        // Status 4 with orderfrom 0 skips this branch and goes on to the senderStatus tests.
        if (mOrderBean.orderStatus == 4 && mOrderBean.orderfrom != 0) {
            if (mOrderBean.orderfrom == 1) {
                holder.orderListShopStatusTv.setText(mContext.getString(R.string.runerrands_order_appeal));
            } else if (mOrderBean.orderfrom == 2) {
                holder.orderListShopStatusTv.setText(mContext.getString(R.string.runerrands_order_refunded));
            } else if (mOrderBean.orderfrom == 3) {
                holder.orderListShopStatusTv.setText(mContext.getString(R.string.runerrands_order_rejected));
            }
            holder.orderListBtn2Tv.setVisibility(View.GONE);
            holder.orderListBtn1Tv.setVisibility(View.GONE);
            holder.bottomRl.getLayoutParams().height = mDp_85;
        } else if (mOrderBean.orderStatus == 10 || mOrderBean.orderStatus == 11) {
            holder.orderListShopStatusTv.setText("退款中");
            holder.orderListBtn1Tv.setVisibility(View.GONE);
            holder.orderListBtn2Tv.setVisibility(View.GONE);
            holder.bottomRl.getLayoutParams().height = mDp_85;
        } else if (mOrderBean.orderStatus == 8) {
            holder.orderListShopStatusTv.setText("已取消");
            holder.delStatusTv.setVisibility(View.VISIBLE);
            holder.orderListBtn2Tv.setText(mContext.getString(R.string.runerrands_order_del));
            holder.orderListBtn2Tv.setVisibility(View.GONE);
            if (mOrderBean.runOrderType == 2) {  //帮我送不显示，帮我买显示此按钮
                holder.orderListBtn1Tv.setText(mContext.getString(R.string.runerrands_order_single_again));
                holder.orderListBtn1Tv.setVisibility(View.VISIBLE);
            } else {
                holder.bottomRl.getLayoutParams().height = mDp_85;
                holder.orderListBtn1Layout.setVisibility(View.GONE);
            }
        } else if (mOrderBean.orderStatus == 9) {
            holder.orderListShopStatusTv.setText("");
            holder.orderListBtn1Tv.setVisibility(View.VISIBLE);
            holder.orderListBtn1Tv.setText(mContext.getString(R.string.runerrands_order_go_pay));
        } else if (mOrderBean.orderStatus == 7) {
            holder.orderListShopStatusTv.setText("取消中");
            holder.orderListBtn1Tv.setVisibility(View.GONE);
            holder.orderListBtn2Tv.setVisibility(View.GONE);
            holder.bottomRl.getLayoutParams().height = mDp_85;
        } else if (mOrderBean.orderStatus == 1 && mOrderBean.senderStatus == 0) {
            holder.orderListShopStatusTv.setText("");
            holder.orderListBtn1Tv.setText(mContext.getString(R.string.runerrands_order_go_pay));
            holder.orderListBtn1Tv.setVisibility(View.VISIBLE);
            holder.orderListBtn2Tv.setText(mContext.getString(R.string.runerrands_cancel_order_label));
            holder.orderListBtn2Tv.setVisibility(View.VISIBLE);
            time(holder, position, mOrderBean);
        } else if (mOrderBean.senderStatus == 0 && (mOrderBean.orderStatus == 2 || mOrderBean.orderStatus == 3)) {
            holder.orderListShopStatusTv.setText("");
            holder.orderListBtn2Tv.setText(mContext.getString(R.string.runerrands_cancel_order_label));
            holder.orderListBtn2Tv.setVisibility(View.VISIBLE);
            // Both sub-branches hide button 1's layout; the non-VIP path also sets the add-tip
            // text on the hidden button.
            if (mOrderBean.runOrderType == 3) {
                holder.orderListBtn1Layout.setVisibility(View.GONE);
            } else {
                holder.orderListBtn1Tv.setText(mContext.getString(R.string.runerrands_order_add_tip));
                holder.orderListBtn1Tv.setVisibility(View.GONE);
                holder.orderListBtn1Layout.setVisibility(View.GONE);
            }
        } else if (mOrderBean.senderStatus == 1 || mOrderBean.senderStatus == 3) {
            holder.orderListShopStatusTv.setText("");
            holder.orderListBtn1Layout.setVisibility(View.GONE);
            holder.orderListBtn2Tv.setText(mContext.getString(R.string.runerrands_order_check_schedule));
            holder.orderListBtn2Tv.setVisibility(View.VISIBLE);
        } else if ((mOrderBean.senderStatus == 2 || mOrderBean.senderStatus == 4 || mOrderBean.senderStatus == 5 || mOrderBean.senderStatus == 6) && (mOrderBean.orderStatus == 2 || mOrderBean.orderStatus == 3|| mOrderBean.orderStatus == 5)) {
            holder.orderListShopStatusTv.setText("");
            holder.orderListBtn1Layout.setVisibility(View.GONE);
            holder.orderListBtn2Tv.setText(mContext.getString(R.string.runerrands_order_check_schedule));
            holder.orderListBtn2Tv.setVisibility(View.VISIBLE);

        } else if (mOrderBean.senderStatus == 7&& mOrderBean.orderStatus != 6) {
            holder.orderListShopStatusTv.setText("");
            holder.orderListBtn2Tv.setText(mContext.getString(R.string.runerrands_order_check_schedule));
            holder.orderListBtn2Tv.setVisibility(View.VISIBLE);
            holder.orderListBtn1Tv.setText(mContext.getString(R.string.runerrands_order_confirm_receipt));
            holder.orderListBtn1Tv.setVisibility(View.VISIBLE);
        }
        else if (mOrderBean.orderStatus == 6) {
            holder.orderListShopStatusTv.setText("");
            holder.orderListFinishIv.setVisibility(View.VISIBLE);
            holder.delStatusTv.setVisibility(View.VISIBLE);
            // Completed buy-type errands get order again plus evaluate, unless already evaluated
            // (isCmt above 0).
            if (mOrderBean.runOrderType == 2) { //帮我送不显示
                holder.orderListBtn1Tv.setText(mContext.getString(R.string.runerrands_order_single_again));
                holder.orderListBtn1Tv.setVisibility(View.VISIBLE);
                if (mOrderBean.isCmt <= 0) {
                    holder.orderListBtn2Tv.setText(mContext.getString(R.string.runerrands_order_evaluate));
                    holder.orderListBtn2Tv.setVisibility(View.VISIBLE);
                } else {
                    holder.orderListBtn2Tv.setVisibility(View.GONE);
                }
            } else {
                // Other completed errands show evaluate in the grey cancel style, unless already
                // evaluated or orderfrom is 4; in that case both buttons are hidden and the bottom
                // shrinks.
                if(mOrderBean.isCmt <= 0 && mOrderBean.orderfrom != 4) {
                    holder.orderListBtn1Tv.setTextColor(cancelBtnColor);
                    setBtnBgDrawable(holder.orderListBtn1Tv, cancelDrawable);
                    holder.orderListBtn1Tv.setText(mContext.getString(R.string.runerrands_order_evaluate));
                    holder.orderListBtn1Tv.setVisibility(View.VISIBLE);
                } else {
                    holder.orderListBtn2Tv.setVisibility(View.GONE);
                    holder.orderListBtn1Tv.setVisibility(View.GONE);
                    holder.bottomRl.getLayoutParams().height = mDp_85;
                }
            }
        }
        if (mOrderBean.orderfrom == 4) {
            holder.orderListShopNameTv.setCompoundDrawables(null, null, drawable, null);
        } else {
            holder.orderListShopNameTv.setCompoundDrawables(null, null, null, null);
        }
        holder.orderListShopNameTv.setText("跑腿订单");
        mImageLoader.display(holder.orderListShopIconIv, mOrderBean.orderPicture);
        // Buy-type errands label faddress as the purchase address, other kinds as the pick-up
        // address; a blank faddress clears the line.
        if (!StringUtils.isNullWithTrim(mOrderBean.faddress)) {
            if (mOrderBean.runOrderType == 2)
                holder.orderRunTakegoodsAddressTv.setText("采购地址: " + mOrderBean.faddress);
            else
                holder.orderRunTakegoodsAddressTv.setText("取件地址: " + mOrderBean.faddress);
        } else
            holder.orderRunTakegoodsAddressTv.setText("");
        if (!StringUtils.isNullWithTrim(mOrderBean.taddress)) {
            holder.orderRunPickupAddressTv.setText("收货地址: " + mOrderBean.taddress);
        } else
            holder.orderRunPickupAddressTv.setText("收货地址: 请将收货地址告知配送员");

        String payMoney;
        if (mOrderBean.orderStatus == 1) {
            payMoney = mOrderBean.actualFee + "";
        } else {
            payMoney = mOrderBean.totalFee + "";
        }
        holder.orderListPayPirceTv.setText(PercentSetSizeUtis.formatPercentMoneySize(mContext, payMoney, payMoneyName + ":"));
    }

    /**
     * 阶梯团订单
     *
     * @param mOrderBean
     * @param holder
     * @param position
     */
    private void setLadderOrder(final OrderAllListBean mOrderBean, OrderHolder holder, int position) {
        holder.orderListBtn2Tv.setVisibility(View.INVISIBLE);
        holder.orderListBtn1Tv.setVisibility(View.INVISIBLE);
        holder.orderListFinishIv.setVisibility(View.GONE);
        holder.delStatusTv.setVisibility(View.GONE);
        // This label is built directly and does not use payMoneyName; for example, goodsCount 2
        // with status 1 gives "共2件商品，应付尾款：" before the tail price.
        if (mOrderBean.orderStatus == 1 || mOrderBean.orderStatus == 8) {
            String tailMoney = mOrderBean.tailPrice + "";
            holder.orderListPayPirceTv.setText(PercentSetSizeUtis.formatPercentMoneySize(mContext, tailMoney, "共" + mOrderBean.goodsCount + "件商品，应付尾款："));
        } else {
            String payMoneyCount = mOrderBean.totalFee + "";
            holder.orderListPayPirceTv.setText(PercentSetSizeUtis.formatPercentMoneySize(mContext, payMoneyCount, "共" + mOrderBean.goodsCount + "件商品，合计："));
        }
        GradientDrawable btnDrawable = GradientDrawableUtils.getRectangleShapDrawable(0, btnStrokeWidth, operationBtnColor, 0, 0, btnRadio, btnRadio, btnRadio, btnRadio);
        GradientDrawable ladderDrawable = GradientDrawableUtils.getRectangleShapDrawable(0, btnStrokeWidth, ladderBtnColor, 0, 0, btnRadio, btnRadio, btnRadio, btnRadio);

        // Button 1 starts in the theme style, which a holder greyed by an earlier bind needs.
        // tailState 0 replaces the price line with the not-generated text and gives button 1 the
        // grey ladder style.
        setBtnBgDrawable(holder.orderListBtn1Tv, btnDrawable);
        holder.orderListBtn1Tv.setTextColor(operationBtnColor);
        // When the tail is not yet generated, the price line is replaced and button 1 is drawn
        // grey, though it still reads "支付尾款".
        if (mOrderBean.orderStatus == 1 && mOrderBean.tailState == 0) {
            holder.orderListShopStatusTv.setText("尾款未开始支付");
            String tv = "共" + mOrderBean.goodsCount + "件商品，应付尾款：未生成";
            holder.orderListPayPirceTv.setText(tv);
            setBtnBgDrawable(holder.orderListBtn1Tv, ladderDrawable);
            holder.orderListBtn1Tv.setTextColor(ladderBtnColor);
        } else if (mOrderBean.orderStatus == 1 && mOrderBean.tailState == 1) {
            setBtnBgDrawable(holder.orderListBtn1Tv, btnDrawable);
            holder.orderListBtn1Tv.setTextColor(operationBtnColor);
            holder.orderListShopStatusTv.setText("待付尾款");
        } else if (mOrderBean.orderStatus == 2 && mOrderBean.shippingWay == 0) {
            holder.orderListShopStatusTv.setText("待发货");
        } else if (mOrderBean.orderStatus == 2 && mOrderBean.shippingWay == 1) {
            holder.orderListShopStatusTv.setText("待自提");
        } else if (mOrderBean.orderStatus == 3) {
            holder.orderListShopStatusTv.setText("当面付款");
        } else if (mOrderBean.orderStatus == 5) {
            holder.orderListShopStatusTv.setText("");
        } else if (mOrderBean.orderStatus == 6) {
            holder.delStatusTv.setVisibility(View.VISIBLE);
            holder.orderListShopStatusTv.setText("");
            holder.orderListFinishIv.setVisibility(View.VISIBLE);
        } else if (mOrderBean.orderStatus == 7) {
            holder.orderListShopStatusTv.setText("申请中");
        } else if (mOrderBean.orderStatus == 8) {
            holder.orderListShopStatusTv.setText("已取消");
            holder.delStatusTv.setVisibility(View.VISIBLE);
        }
        // Ladder rows show one goods picture and no attributes, count or unit price, so the
        // multi-picture strip is hidden.
        holder.orderListShopNameTv.setText(mOrderBean.shopName);
        holder.orderListAttributeTv.setText("");
        holder.orderListSingleShopeLayout.setVisibility(View.VISIBLE);
        holder.orderListMoreShopeRv.setVisibility(View.GONE);
        mImageLoader.display(holder.orderListShopIconIv, mOrderBean.goodsPics[0]);
        holder.orderListBuyShopNameTv.setText(mOrderBean.goodsNames);
        holder.orderListBuyNumTv.setVisibility(View.GONE);
        holder.orderListPirceTv.setVisibility(View.GONE);
        // Status 1 always gets the tail-payment button, whatever tailState is.
        if (mOrderBean.orderStatus == 1) {
            holder.orderListBtn1Tv.setVisibility(View.VISIBLE);
            holder.orderListBtn1Tv.setText("支付尾款");
        } else if (mOrderBean.orderStatus == 5) {
            holder.orderListBtn1Tv.setVisibility(View.VISIBLE);
            holder.orderListBtn1Tv.setText(mContext.getResources().getString(R.string.order_confirm_receipt));
        } else if (mOrderBean.orderStatus == 6) {
            //仅显示btn2
            RelativeLayout.LayoutParams relativeLayoutParamsBtn2 = (RelativeLayout.LayoutParams) holder.orderListBtn2Layout.getLayoutParams();
            // Pins button 2 to the right edge for completed ladder rows; setPublicOrder and
            // setOptimizationOrder remove this rule again on a recycled holder.
            relativeLayoutParamsBtn2.addRule(RelativeLayout.ALIGN_PARENT_RIGHT);
            holder.orderListBtn2Layout.setLayoutParams(relativeLayoutParamsBtn2);
            holder.orderListBtn1Tv.setVisibility(View.GONE);
            if (mOrderBean.isCmt != 1) {
                holder.orderListBtn2Tv.setVisibility(View.VISIBLE);
                holder.orderListBtn2Tv.setText(mContext.getString(R.string.runerrands_order_evaluate));
            }
        } else {
            // Any status other than 1, 5 or 6 shows no button, so the bottom shrinks.
            holder.bottomRl.getLayoutParams().height = mDp_85;
        }

    }

    @Override
    public void onClick(View v) {
        if (v.getTag() == null || !(v.getTag() instanceof Integer)) {
            return;
        }

        if (mItemClickListener != null) {
            int position = (Integer) v.getTag();
            mItemClickListener.onItemClick(position);
        }
    }

    @SuppressLint("NewApi")
    private void setBtnBgDrawable(TextView btnTv,
                                  GradientDrawable btnDrawable) {
        if (Build.VERSION.SDK_INT > Build.VERSION_CODES.ICE_CREAM_SANDWICH_MR1) {
            btnTv.setBackground(btnDrawable);
            btnTv.setBackground(btnDrawable);
        } else {
            btnTv.setBackgroundDrawable(btnDrawable);
            btnTv.setBackgroundDrawable(btnDrawable);
        }
    }

    /**
     * Starts the payment countdown for an unpaid row when DateUtils.getDeleyDay(addTime) is 0 or
     * less. getTimeCha gives the milliseconds left in a 15-minute window from addTime, and the
     * timer is stored under button 1 so a later stopTime on this holder cancels it.
     */
    private void time(TakeAwayAndRunHolder holder, int position,
                      OrderAllListBean mOrderBean) {
        String timeCha = "";
        int day = DateUtils.getDeleyDay(mOrderBean.addTime);
        if (day <= 0) {
            final String key = mOrderBean.orderid;
            timeCha = getTimeCha(mOrderBean.addTime);
            // "false" is the sentinel for a blank, unparseable or expired addTime; no timer
            // starts, and button 1 keeps its previous text.
            if (timeCha.equals("false"))
                return;
            long time = Long.parseLong(timeCha);
            // Cancels the holder's previous timer before the map entry is replaced, so two timers
            // never write to the same button.
            stopTime(holder);
            final ShareFreeCountTimer timer = new ShareFreeCountTimer(time, 100);
            timer.start();
            timerMap.put(holder.orderListBtn1Tv, timer);
            // Callbacks are registered with the order id as key, and ticks update the button only
            // when the key echoed back matches. The hour value is ignored, which works for a
            // window of at most 15 minutes.
            timer.setHourMinuteSecondCacllBack(new ShareFreeCountTimer.HourMinuteSecondCallBack() {

                @Override
                public void hourMinuteSecond(String hour, String minute,
                                             String second, String contentStr) {
                    if (contentStr.equals(key)) {
                        showTime(holder, Integer.valueOf(minute), Integer.valueOf(second));

                    }
                }
            }, key);
            // When the countdown ends, the host is told the position captured at bind time, which
            // may be out of date if the list changed since.
            timer.setCallBack(new ShareFreeCountTimer.CountTimerCallBack() {

                @Override
                public void onFinish(String contentStr) {
                    if (mFinishClick != null) {
                        mFinishClick.onFinishBack(position);
                    }

                }
            }, key);

        }
    }

    /**
     * Cancels but does not remove the entry; the next time() call for this holder overwrites it.
     */
    private void stopTime(TakeAwayAndRunHolder holder) {
        ShareFreeCountTimer timer = timerMap.get(holder.orderListBtn1Tv);
        if (timer != null) {
            timer.cancel();
        }
    }

    /**
     * Formats the remaining time as two-digit minutes and seconds: minute 7, second 5 gives
     * "去支付(剩余07:05)", and minute 12, second 30 gives "去支付(剩余12:30)".
     */
    private void showTime(TakeAwayAndRunHolder holder, int minute, int second) {
        StringBuffer sb = new StringBuffer();
        sb.append("去支付(剩余");
        if (minute > 9) {
            sb.append(minute);
        } else {
            sb.append("0");
            sb.append(minute);
        }
        sb.append(":");
        if (second > 9) {
            sb.append(second);
        } else {
            sb.append("0");
            sb.append(second);
        }
        sb.append(")");
        holder.orderListBtn1Tv.setText(sb);
    }

    /**
     * Returns the milliseconds until addTime plus 15 minutes, as text, or "false". For example,
     * addTime 10:00:00 read at 10:05:30 gives deadline 10:15:00 and returns "570000". A deadline
     * exactly equal to now returns "0", since the test is strictly less-than.
     */
    private String getTimeCha(String str) {
        if (StringUtils.isNullWithTrim(str))
            return "false";
        // addTime must match this pattern exactly; otherwise parse throws ParseException and the
        // method returns "false". The time is read in the device's default time zone.
        SimpleDateFormat simpleDateFormat = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
        Date beginDate = null;
        try {
            beginDate = simpleDateFormat.parse(str);
            Date endDate = new Date();
            // 15 * 60 * 1000 = 900000 ms, the length of the payment window.
            long timeMillis = beginDate.getTime() + 15 * 60 * 1000;
            if (timeMillis < endDate.getTime()) {
                return "false";
            } else {
                return "" + ((timeMillis - endDate.getTime()));
            }

        } catch (ParseException e) {
            e.printStackTrace();
            return "false";
        }
    }

    /**
     * Cancels every stored countdown and empties the map. An exception from one cancel is
     * swallowed so the rest are still cancelled, and the map is cleared only after iterating, not
     * during it.
     */
    public void cancelAllTimers() {
        Iterator<Map.Entry<TextView, ShareFreeCountTimer>> iterator = timerMap.entrySet().iterator();
        while (iterator.hasNext()) {
            try {
                iterator.next().getValue().cancel();
            } catch (Exception e) {

            }
        }
        timerMap.clear();
    }

    public void setFinishClick(FinishClick finishClick) {
        mFinishClick = finishClick;
    }

    public void setOperationListener(OperationInterface operationListener) {
        mOperationListener = operationListener;
    }

    /**
     * Callback fired when an unpaid row's countdown ends, with that row's position as captured
     * when the timer started.
     */
    public interface FinishClick {
        void onFinishBack(int position);
    }

    /**
     * Receives the tapped operation button of store rows; the row is found from the Integer
     * position tag set on the button in initData.
     */
    public interface OperationInterface {
        void onOperationClick(View v);
    }

    /**
     * Holder for a standard online-store order card. Its four operation buttons read
     * mOperationListener at click time, so, unlike onOperationListener, that listener may be set
     * after holders exist.
     */
    public class OrderListHolder extends androidx.recyclerview.widget.RecyclerView.ViewHolder {
        public TextView orderStatusTv;
        public TextView orderNumberTv;
        public IListView orderLv;
        public TextView shopNameTv;
        public TextView tv_is_close;
        public TextView countOrderNumTv;
        public CircleImageView join1IconIv;
        public TextView pinTypeTv;
        public CircleImageView join2IconIv;
        public TextView statisticsNumTv;
        public TextView orderPriceTv;
        public TextView operationBtn1;
        public TextView operationBtn2;
        public TextView operationBtn3;
        public TextView operationBtn4;
        public LinearLayout operationBtnLayout;

        public OrderListHolder(View itemView) {
            super(itemView);
            orderStatusTv = (TextView) itemView.findViewById(R.id.order_status_tv);
            orderNumberTv = (TextView) itemView.findViewById(R.id.order_number_tv);
            orderLv = (IListView) itemView.findViewById(R.id.order_lv);
            shopNameTv = (TextView) itemView.findViewById(R.id.shop_name_tv);
            tv_is_close = (TextView) itemView.findViewById(R.id.tv_is_close);
            countOrderNumTv = (TextView) itemView.findViewById(R.id.count_order_num_tv);
            join1IconIv = (CircleImageView) itemView.findViewById(R.id.join_num1_iv);
            pinTypeTv = (TextView) itemView.findViewById(R.id.pin_type_tv);
            join2IconIv = (CircleImageView) itemView.findViewById(R.id.join_num2_iv);
            statisticsNumTv = (TextView) itemView.findViewById(R.id.statistics_num_tv);
            orderPriceTv = (TextView) itemView.findViewById(R.id.order_price_tv);
            operationBtn1 = (TextView) itemView.findViewById(R.id.operation_btn1);
            operationBtn2 = (TextView) itemView.findViewById(R.id.operation_btn2);
            operationBtn3 = (TextView) itemView.findViewById(R.id.operation_btn3);
            operationBtn4 = (TextView) itemView.findViewById(R.id.operation_btn4);
            operationBtnLayout = (LinearLayout) itemView.findViewById(R.id.operation_btn_layout);
            operationBtn1.setOnClickListener(new View.OnClickListener() {

                @Override
                public void onClick(View v) {
                    if (mOperationListener != null) {
                        mOperationListener.onOperationClick(v);
                    }
                }
            });
            operationBtn2.setOnClickListener(new View.OnClickListener() {

                @Override
                public void onClick(View v) {
                    if (mOperationListener != null) {
                        mOperationListener.onOperationClick(v);
                    }
                }
            });
            operationBtn3.setOnClickListener(new View.OnClickListener() {

                @Override
                public void onClick(View v) {
                    if (mOperationListener != null) {
                        mOperationListener.onOperationClick(v);
                    }
                }
            });
            operationBtn4.setOnClickListener(new View.OnClickListener() {

                @Override
                public void onClick(View v) {
                    if (mOperationListener != null) {
                        mOperationListener.onOperationClick(v);
                    }
                }
            });

            // Opens the sub-order dialog in mode 0 for the row in this view's tag, which initData
            // sets on every bind before the view can be tapped.
            countOrderNumTv.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    int position = (int) v.getTag();
                    List<EbOrderListChildBean> cm_goods = mOrderAllList.get(position).cm_goods;
                    EbussinessSubOrderListDialog ebussinessSubOrderListDialog = new EbussinessSubOrderListDialog(mContext, 0, cm_goods,mOrderAllList.get(position).ebbuyType);
                    ebussinessSubOrderListDialog.show();
                }
            });
            // 10dp gap between the flag icon and the order number text.
            orderNumberTv.setCompoundDrawablePadding(DensityUtil.dip2px(mContext,10));
        }

        /**
         * Binds a store order. The steps run in order: counts, pin label, status text from
         * setDeliveryState, shop-name width, paid amount, flag icon (with possible status
         * override), buttons, then a new child list adapter. Later steps overwrite earlier ones,
         * so reordering changes what is shown.
         */
        private void initData(OrderAllListBean bean, int position) {
            isPinOrder = false;
            orderNumberTv.setText("订单编号: " + bean.orderNo);
            statisticsNumTv.setText("共计" + bean.goodsCount + "件商品");
            // The "contains N goods" link is shown only for more than two child goods; for
            // example, 3 children give "内含3种商品>".
            if (bean.cm_goods != null && bean.cm_goods.size() > 2) {
                countOrderNumTv.setVisibility(View.VISIBLE);
                countOrderNumTv.setText("内含" + bean.cm_goods.size() + "种商品>");
            } else {
                countOrderNumTv.setVisibility(View.GONE);
            }
            countOrderNumTv.setTag(position);
            // Made visible first so that a label hidden by an earlier row's default case comes
            // back.
            pinTypeTv.setVisibility(View.VISIBLE);
            OLog.e("=================@==========1====");
            // Unknown pin codes fall to the default case, which hides the label.
            switch (EBussinessOrderTypeUtils.getEbOrderStatusPin(bean.ebbuyType)) {
                case 1:
                    // 普通拼
                    OLog.e("=================@==========普通团====");
                    pinTypeTv.setText("普通团");
                    break;
                case 2:
                    // 随机免单
                    OLog.e("=================@==========随机免单====");
                    pinTypeTv.setText("随机免单");
                    break;
                case 3:
                    // 团长免单
                    OLog.e("=================@==========团长免单====");
                    pinTypeTv.setText("团长免单");
                    break;
                case 4:
                    // 团长返佣
                    OLog.e("=================@==========团长返佣===");
                    pinTypeTv.setText("团长返佣");
                    break;
                case 5:
                    // 阶梯团
                    OLog.e("=================@==========阶梯团====");
                    pinTypeTv.setText("阶梯团");
                    break;
                default:
                    OLog.e("=================@==========2====");
                    pinTypeTv.setVisibility(View.GONE);
                    break;
            }
            join1IconIv.setVisibility(View.GONE);
            join2IconIv.setVisibility(View.GONE);
            operationBtnLayout.setVisibility(View.VISIBLE);
            // ordertype is 0 for every row bound by this holder, since getItemViewType sends only
            // ordertype 0 here, so the ladder override inside setDeliveryState never applies in
            // this call.
            setDeliveryState(orderStatusTv, bean.ordertype, bean.orderStatus, bean.shippingWay, bean.writeOff);
            // Orders awaiting cancellation (status 7) show no operation buttons.
            if (bean.orderStatus == 7) {
                operationBtnLayout.setVisibility(View.GONE);
            }

            int type = EBussinessOrderTypeUtils.getEbOrderStatus(bean.ebbuyType);
            orderNumberTv.setCompoundDrawables(null, null, null, null);
            shopNameTv.setText(bean.shopName);
            // The shop name gets fewer ems when the goods link or the closed badge takes room: 21
            // with neither, 13 with the link, 12 with the badge, 8 with both. An isclose value
            // other than 0 or 1 leaves the badge and width from the previous bind.
            if (bean.ebbuyType == 32) {   //无闭店状态显示
                tv_is_close.setVisibility(View.GONE);
                if (countOrderNumTv.getVisibility() == View.VISIBLE) {
                    shopNameTv.setMaxEms(13);
                } else {
                    shopNameTv.setMaxEms(21);
                }
            } else {
                if (bean.isclose == 0) {
                    tv_is_close.setVisibility(View.GONE);
                    if (countOrderNumTv.getVisibility() == View.VISIBLE) {
                        shopNameTv.setMaxEms(13);
                    } else {
                        shopNameTv.setMaxEms(21);
                    }
                } else if (bean.isclose == 1) {
                    tv_is_close.setVisibility(View.VISIBLE);
                    if (countOrderNumTv.getVisibility() == View.VISIBLE) {
                        shopNameTv.setMaxEms(8);
                    }else {
                        shopNameTv.setMaxEms(12);
                    }
                }
            }
            // 实付金额 = actualFee + balance + redmoney
            double orderCostPrice = MathExtendUtil.add(bean.actualFee, bean.balance, bean.redmoney);

            // Shows the currency label followed by the sum of actualFee, balance and redmoney,
            // formatted by isHashDeimalPoint.
            orderPriceTv.setText(MoneysymbolUtils.getCurMoneysybolLabel() + MathExtendUtil.isHashDeimalPoint(orderCostPrice + ""));
            OLog.e("================================================================orderPriceTv="+this.orderPriceTv.getText().toString().trim());
            // Free-help orders get the share flag and a fixed name, and keep the summed price.
            if (bean.freeBuy == 2) {
                orderNumberTv.setCompoundDrawables(shareDrawable, null, null, null);
                shopNameTv.setText("助力享免单");
            } else if (bean.freeBuy == 1) {
                OLog.e("==============================积分订单==================================");
                orderNumberTv.setCompoundDrawables(jifDrawable, null, null, null);
                shopNameTv.setText(ConfigTypeUtils.getLabelJIfenType() + "商城");
                String jfcount = bean.balance > 0 ? MathExtendUtil.isHashDeimalPoint(bean.balance + "") : "";
                String actualMoney = bean.actualFee > 0 ? MathExtendUtil.isHashDeimalPoint(bean.actualFee + "") : "";
                String plus = StringUtils.isNullWithTrim(jfcount) || StringUtils.isNullWithTrim(actualMoney) ? "" : "+";
                jfcount += StringUtils.isNullWithTrim(jfcount) ? "" : ConfigTypeUtils.getLabelJIfenType();
                actualMoney += StringUtils.isNullWithTrim(actualMoney) ? "" : "元";
                orderPriceTv.setText(jfcount + plus + actualMoney);
            } else {
                // Flag by order type: pin icon for 1, 3 and 11 (which also marks the row as a pin
                // order), spike icon for 2, 4 and 10, group icon for 7, 8 and 9. Other types keep
                // the cleared compound drawables.
                if (type == 3 || type == 1 || type == 11) {
                    orderNumberTv.setCompoundDrawables(pinDrawable, null, null, null);
                    isPinOrder = true;
                }
                if (type == 2 || type == 4 || type == 10) {
                    orderNumberTv.setCompoundDrawables(spikeDrawable, null, null, null);
                }
                if (type == 9 || type == 8 || type == 7) {
                    orderNumberTv.setCompoundDrawables(groupDrawable, null, null, null);
                }

                // For these types, a paid or shipped order (status 2 or 5) shows its write-off
                // stage instead of setDeliveryState's text; writeOff values outside 1 to 3 keep
                // that text.
                if (type == 3 || type == 4 || type == 5 || type == 8 || type == 9 || type == 10 || type == 11 || type == 12) {
                    if ((bean.orderStatus == 2) || (bean.orderStatus == 5)) {
                        switch (bean.writeOff) {
                            case 1: //待核销
                                orderStatusTv.setText("待核销");
                                break;
                            case 2: //核销中
                                orderStatusTv.setText("核销中");
                                break;
                            case 3: //已完成
                                orderStatusTv.setText("已完成");
                                break;
                        }
                    }
                }

            }

            // Position tags let OperationInterface work out which row a button belongs to.
            operationBtn1.setTag(position);
            operationBtn2.setTag(position);
            operationBtn3.setTag(position);
            operationBtn4.setTag(position);
            setOperationLayout(bean, operationBtn1, operationBtn2, operationBtn3, operationBtn4, type);
            // Only group buyers who started the group (groupStatus 1) on pin-type orders count as
            // group master.
            boolean isGroupMaster = (bean.groupStatus == 1 && isPinOrder);
            // A new child adapter is built on each bind from this row's child goods and flags,
            // replacing the previous row's adapter.
            EbussinessOrderListChildItemAdapter adapter = new EbussinessOrderListChildItemAdapter(mContext, bean.cm_goods,bean.ebOrderSource,true, bean.ebbuyType, bean.freeBuy, isGroupMaster);
            orderLv.setAdapter(adapter);
        }

    }

    /**
     * Chooses the four store-row buttons. All start INVISIBLE, so they keep their space; then
     * free-help orders (freeBuy 2) or all others get rules by status. For non-free orders, the
     * status 6 and 8 checks after the type switch run last and overwrite anything set earlier.
     */
    private void setOperationLayout(OrderAllListBean bean, TextView btn1, TextView btn2, TextView btn3, TextView btn4, int type) {
        btn1.setVisibility(View.INVISIBLE);
        btn2.setVisibility(View.INVISIBLE);
        btn3.setVisibility(View.INVISIBLE);
        btn4.setVisibility(View.INVISIBLE);
        if (bean.freeBuy == 2) {
            // Free-help orders start with every button GONE, so the row collapses unless a later
            // status check reveals one.
            btn1.setVisibility(View.GONE);
            btn2.setVisibility(View.GONE);
            btn3.setVisibility(View.GONE);
            btn4.setVisibility(View.GONE);
            // Awaiting receipt: only confirm receipt, in the right-most button.
            if (bean.orderStatus == 5) {
                btn1.setVisibility(View.INVISIBLE);
                btn2.setVisibility(View.INVISIBLE);
                btn3.setVisibility(View.INVISIBLE);
                btn4.setVisibility(View.VISIBLE);
                btn4.setText(mContext.getString(R.string.eb_order_confirm_receipt));
            }
            if(bean.orderStatus == 6 && bean.freeBuy == 1){
                btn1.setVisibility(View.INVISIBLE);
                btn2.setVisibility(View.VISIBLE);
                btn3.setVisibility(View.VISIBLE);
                btn4.setVisibility(View.VISIBLE);
                btn2.setText(mContext.getString(R.string.runerrands_order_del));
                btn3.setText(mContext.getString(R.string.eb_order_buy_again));
                btn4.setText(mContext.getString(R.string.eb_order_evaluation));
            }
            // Completed free-help orders offer only delete, in button 4.
            if(bean.orderStatus == 6 && bean.freeBuy == 2){
                btn4.setVisibility(View.VISIBLE);
                btn1.setVisibility(View.INVISIBLE);
                btn2.setVisibility(View.INVISIBLE);
                btn3.setVisibility(View.INVISIBLE);
                btn4.setText(mContext.getString(R.string.runerrands_order_del));
            }
            // A cancelled order not in refund (refundStatus other than 1) offers delete; during
            // refund the buttons stay GONE.
            if (bean.orderStatus == 8 && bean.refundStatus != 1) {
                btn4.setVisibility(View.VISIBLE);
                btn1.setVisibility(View.INVISIBLE);
                btn2.setVisibility(View.INVISIBLE);
                btn3.setVisibility(View.INVISIBLE);

                btn4.setText(mContext.getString(R.string.runerrands_order_del));
            }
        } else {

            // Unpaid: pay, cancel and buy again. Pin types move pay to button 3 and cancel to
            // button 4, leaving button 2 empty.
            if (bean.orderStatus == 1) {
                btn2.setVisibility(View.VISIBLE);
                btn3.setVisibility(View.VISIBLE);
                btn4.setVisibility(View.VISIBLE);
                btn2.setText(mContext.getString(R.string.eb_order_continue_to_pay));
                btn3.setText(mContext.getString(R.string.eb_order_cancel_order));
                btn4.setText(mContext.getString(R.string.eb_order_buy_again));
                if (type == 1 || type == 3 || type == 11) {
                    btn2.setVisibility(View.INVISIBLE);
                    btn3.setVisibility(View.VISIBLE);
                    btn4.setVisibility(View.VISIBLE);
                    btn3.setText(mContext.getString(R.string.eb_order_continue_to_pay));
                    btn4.setText(mContext.getString(R.string.eb_order_cancel_order));
                    // Shift binds tighter than &, so this tests bit 13 (value 8192); for example,
                    // ebbuyType 8196 gives 8196 & 8192 = 8192. Such orders show pay-balance once
                    // tailStartime is positive.
                    if ((bean.ebbuyType & 1 << 13) == 8192) {
                        if (bean.tailStartime > 0) {
                            btn3.setText(mContext.getString(R.string.eb_order_pay_balance));
                        }
                    }
                }
            } else if (bean.orderStatus == 5) {
                // The delay-receipt button appears only while ebDelayedDay is below 1.
                if (bean.ebDelayedDay < 1) {
                    btn1.setVisibility(View.VISIBLE);
                    btn1.setText(mContext.getString(R.string.eb_order_delayed_receipt));
                }
                btn2.setVisibility(View.VISIBLE);
                btn2.setText(mContext.getString(R.string.eb_order_cancel_order));
                btn3.setVisibility(View.VISIBLE);
                btn4.setVisibility(View.VISIBLE);
                btn3.setText(mContext.getString(R.string.eb_order_buy_again));
                btn4.setText(mContext.getString(R.string.eb_order_confirm_receipt));
            }
            // Every case only acts on status 2 (paid, awaiting shipment or write-off); other
            // statuses pass through unchanged.
            switch (type) {
                case 1:
                case 3:
                case 11:// 拼团
                    if (bean.orderStatus == 2) {
                        // A pin group still forming (groupStatus 0) offers invite, view members
                        // and cancel; a formed group offers view members, cancel and buy again.
                        if(bean.groupStatus == 0){
                            btn2.setVisibility(View.VISIBLE);
                            btn2.setText(mContext.getString(R.string.eb_order_invite_participants));
                            btn3.setVisibility(View.VISIBLE);
                            btn3.setText(mContext.getString(R.string.eb_order_view_members));
                            btn4.setVisibility(View.VISIBLE);
                            btn4.setText(mContext.getString(R.string.eb_order_cancel_order));
                        }else{
                            btn2.setVisibility(View.VISIBLE);
                            btn2.setText(mContext.getString(R.string.eb_order_view_members));
                            btn3.setVisibility(View.VISIBLE);
                            btn4.setVisibility(View.VISIBLE);
                            btn3.setText(mContext.getString(R.string.eb_order_cancel_order));
                            btn4.setText(mContext.getString(R.string.eb_order_buy_again));
                        }
                    }
                    break;
                case 2: // 秒杀

                    if (bean.orderStatus == 2) {
                        btn3.setVisibility(View.VISIBLE);
                        btn4.setVisibility(View.VISIBLE);
                        btn3.setText(mContext.getString(R.string.eb_order_cancel_order));
                        btn4.setText(mContext.getString(R.string.eb_order_buy_again));
                    }
                    break;
                case 4:
                case 10: // 秒砍
                case 8:
                case 9:
                    // For these types, writeOff 1 allows cancel and buy again, writeOff 2 only buy
                    // again, and other values leave all buttons hidden.
                    if (bean.orderStatus == 2) {
                        if (bean.writeOff == 1) {
                            btn3.setVisibility(View.VISIBLE);
                            btn4.setVisibility(View.VISIBLE);
                            btn3.setText(mContext.getString(R.string.eb_order_cancel_order));
                            btn4.setText(mContext.getString(R.string.eb_order_buy_again));
                        } else if (bean.writeOff == 2) {
                            btn4.setVisibility(View.VISIBLE);
                            btn4.setText(mContext.getString(R.string.eb_order_buy_again));
                        }
                    }
                    break;
                case 5:
                case 12: //阶梯团
                    if (bean.orderStatus == 2) {
                        if (bean.writeOff == 1) {
                            btn3.setVisibility(View.VISIBLE);
                            btn4.setVisibility(View.VISIBLE);
                            btn3.setText(mContext.getString(R.string.eb_order_cancel_order));
                            btn4.setText(mContext.getString(R.string.eb_order_buy_again));
                        } else if (bean.writeOff == 2) {
                            btn4.setVisibility(View.VISIBLE);
                            btn4.setText(mContext.getString(R.string.eb_order_buy_again));
                        }
                    }
                    break;
                case 6: //普通订单
                    if (bean.orderStatus == 2) {
                        if (bean.writeOff == 1) {
                            btn3.setVisibility(View.VISIBLE);
                            btn4.setVisibility(View.VISIBLE);
                            btn3.setText(mContext.getString(R.string.eb_order_cancel_order));
                            btn4.setText(mContext.getString(R.string.eb_order_buy_again));
                        } else if (bean.writeOff == 2) {
                            btn4.setVisibility(View.VISIBLE);
                            btn4.setText(mContext.getString(R.string.eb_order_buy_again));
                        }
                    }
                    break;
                default:   //普通订单
                    if (bean.orderStatus == 2) {
                        // The change-address button needs an address not yet changed (isupAddress
                        // below 1), a non-virtual shipping way (not 4) and freeBuy other than 1.
                        if (bean.isupAddress < 1) {
                            if (bean.shippingWay != 4) { //虚拟商品没有地址更改!
                                if (bean.freeBuy != 1) {
                                    btn2.setVisibility(View.VISIBLE);
                                    btn2.setText(mContext.getString(R.string.eb_order_change_address));
                                }
                            }
                        }
                        btn3.setVisibility(View.VISIBLE);
                        btn4.setVisibility(View.VISIBLE);
                        btn3.setText(mContext.getString(R.string.eb_order_cancel_order));
                        btn4.setText(mContext.getString(R.string.eb_order_buy_again));
                    }
                    break;
            }
            // Completed and not evaluated: delete, buy again and evaluate. After evaluation the
            // buttons are delete and buy again, shifted one slot to the right.
            if (bean.orderStatus == 6) {
                if (bean.isCmt == 0) {
                    btn2.setVisibility(View.VISIBLE);
                    btn2.setText(mContext.getString(R.string.runerrands_order_del));
                    btn3.setVisibility(View.VISIBLE);
                    btn4.setVisibility(View.VISIBLE);
                    btn3.setText(mContext.getString(R.string.eb_order_buy_again));
                    btn4.setText(mContext.getString(R.string.eb_order_evaluation));
                    // Bit 2 (value 4) plus a notesId that is non-blank and not "0" swaps button 2
                    // from delete to view members; for example, ebbuyType 6 gives 6 & 4 = 4.
                    if(!StringUtils.isNullWithTrim(bean.notesId)&&!"0".equals(bean.notesId) && (bean.ebbuyType & 1 << 2) == 1 << 2){
                        btn2.setVisibility(View.VISIBLE);
                        btn2.setText(mContext.getString(R.string.eb_order_view_members));
                    }
                } else {
                    btn3.setText(mContext.getString(R.string.runerrands_order_del));
                    btn3.setVisibility(View.VISIBLE);
                    btn4.setVisibility(View.VISIBLE);
                    btn4.setText(mContext.getString(R.string.eb_order_buy_again));
                }
            }
            if (bean.orderStatus == 8) {
                // Cancelled and not refunding: delete only. During refund every button is GONE and
                // the row collapses.
                if (bean.refundStatus != 1) {
                    btn1.setVisibility(View.INVISIBLE);
                    btn2.setVisibility(View.INVISIBLE);
                    btn3.setVisibility(View.INVISIBLE);
                    btn4.setVisibility(View.VISIBLE);

                    btn4.setText(mContext.getString(R.string.runerrands_order_del));
                } else {
                    btn1.setVisibility(View.GONE);
                    btn2.setVisibility(View.GONE);
                    btn3.setVisibility(View.GONE);
                    btn4.setVisibility(View.GONE);
                }
            }
        }

    }

    /**
     * 当前订单状态
     *
     * @param textView   显示订单状态控件
     * @param ordertype  定单大类
     * @param orderStaus 订单状态
     * @param shippingWay 配送方式
     * @param writeOff   核销状态
     */
    private void setDeliveryState(TextView textView, int ordertype, int orderStaus, int shippingWay,int writeOff) {
        int disType = 0;
        switch (ordertype) {
            case 1:   //拼团
            case 3:
            case 11:
                disType = 1;
                break;
            case 5:
            case 12:   //阶梯
                disType = 2;
                break;
            default:
                disType = 0;
                break;
        }
        if (shippingWay == 13 || shippingWay == 14) {
            {
                switch (orderStaus) {
                    case 1:
                        textView.setText("待付款");
                        break;
                    case 5:
                        textView.setText("待收货");
                        break;
                    case 6:
                        textView.setText("已完成");
                        break;
                    case 7:
                        textView.setText("申请取消");
                        break;
                    case 8:
                        textView.setText("已取消");
                        break;
                    default:
                        textView.setText("待核销");
                        break;
                }
            }
        } else {
            {
                switch (orderStaus) {
                    case 1:
                        textView.setText("待付款");
                        break;
                    case 2:
                        textView.setText("待发货");
                        break;
                    case 5:
                        textView.setText("待收货");
                        break;
                    case 6:
                        textView.setText("已完成");
                        break;
                    case 7:
                        textView.setText("申请取消");
                        break;
                    case 8:
                        textView.setText("已取消");
                        break;
                }
            }
        }
        // Ladder types override the text above: status 2 or 5 follow writeOff, 6 is done, and any
        // other status except 1 becomes "待核销".
        if (disType == 2) {
            switch (orderStaus) {
                case 1:
                    textView.setText("待付款");
                    break;
                case 2:
                case 5:
                    switch (writeOff) {
                        case 1: //待核销
                            textView.setText("待核销");
                            break;
                        case 2: //核销中
                            textView.setText("核销中");
                            break;
                        case 3: //已完成
                            textView.setText("已完成");
                            break;
                    }
                    break;
                case 6:
                    textView.setText("已完成");
                    break;
                default:
                    textView.setText("待核销");

                    break;
            }
        }

    }

    /**
     * Holder for takeaway, errand and express rows; ButterKnife binds the fields from whichever of
     * the two layouts was inflated. The constructor sets the initial button styles and attaches
     * onOperationListener only if it is already set, on button 1's layout, both buttons and the
     * delete icon.
     */
    public class TakeAwayAndRunHolder extends androidx.recyclerview.widget.RecyclerView.ViewHolder {

        @BindView(R.id.order_list_btn1_tv)
        TextView orderListBtn1Tv;
        @BindView(R.id.order_list_btn2_tv)
        TextView orderListBtn2Tv;
        @BindView(R.id.order_list_btn1_layout)
        FrameLayout orderListBtn1Layout;
        @BindView(R.id.order_list_btn2_layout)
        FrameLayout orderListBtn2Layout;
        @BindView(R.id.order_list_shop_name_tv)
        TextView orderListShopNameTv;
        @BindView(R.id.order_list_shop_status_tv)
        TextView orderListShopStatusTv;
        @BindView(R.id.order_list_shop_icon_iv)
        ImageView orderListShopIconIv;
        @BindView(R.id.order_list_buy_shop_name_tv)
        TextView orderListBuyShopNameTv;
        @BindView(R.id.order_run_takegoods_address_tv)
        TextView orderRunTakegoodsAddressTv;
        @BindView(R.id.order_run_pickup_address_tv)
        TextView orderRunPickupAddressTv;
        @BindView(R.id.order_list_pay_pirce_tv)
        TextView orderListPayPirceTv;
        @BindView(R.id.order_list_finish_iv)
        ImageView orderListFinishIv;
        @BindView(R.id.bottom_rl)
        RelativeLayout bottomRl;
        @BindView(R.id.del_status_tv)
        ImageView delStatusTv;
        @BindView(R.id.order_list_flag_tv)
        TextView orderListFlagTv;

        /**
         * Button 1 starts in the theme colour and button 2 in the cancel colour; the set*Order
         * methods reapply these because earlier binds may have changed them.
         */
        public TakeAwayAndRunHolder(View view) {
            super(view);
            ButterKnife.bind(this, view);
            GradientDrawable btnBgDrawable = GradientDrawableUtils.getRectangleShapDrawable(0, btnStrokeWidth, operationBtnColor, 0, 0, btnRadio, btnRadio, btnRadio, btnRadio);
            GradientDrawable btnCancelBgDrawable = GradientDrawableUtils.getRectangleShapDrawable(0, btnStrokeWidth, cancelBtnColor, 0, 0, btnRadio, btnRadio, btnRadio, btnRadio);
            orderListBtn1Tv.setTextColor(operationBtnColor);
            setBtnBgDrawable(orderListBtn1Tv, btnBgDrawable);
            setBtnBgDrawable(orderListBtn2Tv, btnCancelBgDrawable);
            if(onOperationListener != null){
                orderListBtn1Layout.setOnClickListener(onOperationListener);
            }
            if(onOperationListener != null){
                orderListBtn1Tv.setOnClickListener(onOperationListener);
            }
            if(onOperationListener != null){
                orderListBtn2Tv.setOnClickListener(onOperationListener);
            }
            if(onOperationListener != null){
                delStatusTv.setOnClickListener(onOperationListener);
            }
        }


    }

    /**
     * Holder for area and ladder orders. The horizontal picture strip and its adapter are created
     * once here and refilled per bind through setPictures. Only button 1's layout and the delete
     * icon get onOperationListener.
     */
    public class OrderHolder extends androidx.recyclerview.widget.RecyclerView.ViewHolder {
        @BindView(R.id.order_list_btn1_tv)
        TextView orderListBtn1Tv;
        @BindView(R.id.order_list_btn2_tv)
        TextView orderListBtn2Tv;
        @BindView(R.id.order_list_btn1_layout)
        FrameLayout orderListBtn1Layout;
        @BindView(R.id.order_list_btn2_layout)
        FrameLayout orderListBtn2Layout;
        @BindView(R.id.order_list_shop_name_tv)
        TextView orderListShopNameTv;
        @BindView(R.id.order_list_shop_status_tv)
        TextView orderListShopStatusTv;
        @BindView(R.id.order_list_shop_icon_iv)
        ImageView orderListShopIconIv;
        @BindView(R.id.order_list_buy_shop_name_tv)
        TextView orderListBuyShopNameTv;
        @BindView(R.id.order_list_attribute_tv)
        TextView orderListAttributeTv;
        /**
         * Bound to the id order_list_shop_num_tv; the set*Order methods write the "xN" goods count
         * into it.
         */
        @BindView(R.id.order_list_shop_num_tv)
        TextView orderListBuyNumTv;
        /**
         * Bound to the id order_list_buy_num_tv; the set*Order methods write the unit price into
         * it.
         */
        @BindView(R.id.order_list_buy_num_tv)
        TextView orderListPirceTv;
        @BindView(R.id.order_list_single_shope_layout)
        RelativeLayout orderListSingleShopeLayout;
        @BindView(R.id.order_list_more_shope_rv)
        MyRecyclerView orderListMoreShopeRv;
        @BindView(R.id.order_list_pay_pirce_tv)
        TextView orderListPayPirceTv;
        @BindView(R.id.order_list_finish_iv)
        ImageView orderListFinishIv;
        @BindView(R.id.order_list_flag_tv)
        TextView orderListFlagTv;
        @BindView(R.id.bottom_rl)
        RelativeLayout bottomRl;
        @BindView(R.id.del_status_tv)
        ImageView delStatusTv;

        public OrderListMorePictureAdapter pictureAdapter;

        public OrderHolder(View view) {
            super(view);
            ButterKnife.bind(this, view);
            LinearLayoutManager linearLayoutManager = new LinearLayoutManager(mContext,androidx.recyclerview.widget.LinearLayoutManager.HORIZONTAL,false);
            // Divider size scaled from 30 on a 1080-wide design; for example, a 720 px screen
            // gives 20 px.
            int margin = BaseApplication.mScreenW*30/1080;
            RecycleViewDivider divider = new RecycleViewDivider(mContext,androidx.recyclerview.widget.LinearLayoutManager.VERTICAL,margin,mContext.getResources().getColor(R.color.base_bg_color));
            orderListMoreShopeRv.setHasFixedSize(true);
            orderListMoreShopeRv.setLayoutManager(linearLayoutManager);
            orderListMoreShopeRv.addItemDecoration(divider);
            pictureAdapter = new OrderListMorePictureAdapter(mContext);
            orderListMoreShopeRv.setAdapter(pictureAdapter);

            GradientDrawable btnBgDrawable = GradientDrawableUtils.getRectangleShapDrawable(0, btnStrokeWidth, operationBtnColor, 0, 0, btnRadio, btnRadio, btnRadio, btnRadio);
            GradientDrawable btnCancelBgDrawable = GradientDrawableUtils.getRectangleShapDrawable(0, btnStrokeWidth, cancelBtnColor, 0, 0, btnRadio, btnRadio, btnRadio, btnRadio);
            orderListBtn1Tv.setTextColor(operationBtnColor);
            setBtnBgDrawable(orderListBtn1Tv, btnBgDrawable);
            setBtnBgDrawable(orderListBtn2Tv, btnCancelBgDrawable);
            if(onOperationListener != null){
                orderListBtn1Layout.setOnClickListener(onOperationListener);
            }
            if(onOperationListener != null){
                delStatusTv.setOnClickListener(onOperationListener);
            }
        }
    }

    /**
     * Holder for one-card store orders; any tap opens the store-consumption web page for the
     * logged-in user, not a page for this particular order.
     */
    public class OrderOnecardHolder extends androidx.recyclerview.widget.RecyclerView.ViewHolder {
        public TextView tradeNameTv;
        public TextView tradePriceTv;
        public RoundedImageView shopIconIv;

        public OrderOnecardHolder(final View itemView) {
            super(itemView);
            tradeNameTv = (TextView) itemView.findViewById(R.id.trade_name_tv);
            tradePriceTv = (TextView) itemView.findViewById(R.id.trade_price_tv);
            shopIconIv = (RoundedImageView) itemView.findViewById(R.id.shop_icon_iv);
            itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    Intent intent = new Intent(mContext, WebViewActivity.class);
                    // The URL is built from the public app id and the logged-in user's id, so a
                    // login bean must be present when the row is tapped.
                    String uri = WebSiteUtils.getToTheStore(AppConfig.PUBLIC_APPID, BaseApplication.getInstance().getLoginBean().id);
                    intent.putExtra("uri_key", uri);
                    intent.putExtra("name", "到店消费订单");
                    intent.putExtra("shareflag", false);
                    mContext.startActivity(intent);
                }
            });
        }

        /**
         * Shows the shop picture, shop name, and the currency label with actualFee formatted by
         * isHashDeimalPoint; the position argument is not used.
         */
        private void initData(OrderAllListBean bean, int position) {
            BitmapManager.get().display(shopIconIv, bean.ebShopPic);
            tradeNameTv.setText(bean.shopName);
            tradePriceTv.setText(MoneysymbolUtils.getCurMoneysybolLabel() + MathExtendUtil.isHashDeimalPoint(bean.actualFee + ""));
        }
    }

    /**
     * Holder for virtual store orders. Its child list adapter is created once, without data, and
     * tapping a child item opens the order details screen without extras. The four buttons forward
     * to mOperationListener as on standard store rows.
     */
    public class OrderMultiListHolder extends androidx.recyclerview.widget.RecyclerView.ViewHolder {
        public TextView orderNumberTv;
        public TextView activityIdTv;
        public TextView countOrderNumTv;
        public IListView orderLv;
        public TextView statisticsNumTv;
        public TextView orderPriceTv;
        public TextView operationBtn1;
        public TextView operationBtn2;
        public TextView operationBtn3;
        public TextView operationBtn4;

        public OrderMultiListHolder(View itemView) {
            super(itemView);
            orderNumberTv = (TextView) itemView.findViewById(R.id.order_number_tv);
            activityIdTv = (TextView) itemView.findViewById(R.id.activity_id_tv);
            countOrderNumTv = (TextView) itemView.findViewById(R.id.count_order_num_tv);
            orderLv = (IListView) itemView.findViewById(R.id.order_lv);
            countOrderNumTv = (TextView) itemView.findViewById(R.id.count_order_num_tv);
            statisticsNumTv = (TextView) itemView.findViewById(R.id.statistics_num_tv);
            orderPriceTv = (TextView) itemView.findViewById(R.id.order_price_tv);
            operationBtn1 = (TextView) itemView.findViewById(R.id.operation_btn1);
            operationBtn2 = (TextView) itemView.findViewById(R.id.operation_btn2);
            operationBtn3 = (TextView) itemView.findViewById(R.id.operation_btn3);
            operationBtn4 = (TextView) itemView.findViewById(R.id.operation_btn4);
            operationBtn1.setOnClickListener(new View.OnClickListener() {

                @Override
                public void onClick(View v) {
                    if (mOperationListener != null) {
                        mOperationListener.onOperationClick(v);
                    }
                }
            });
            operationBtn2.setOnClickListener(new View.OnClickListener() {

                @Override
                public void onClick(View v) {
                    if (mOperationListener != null) {
                        mOperationListener.onOperationClick(v);
                    }
                }
            });
            operationBtn3.setOnClickListener(new View.OnClickListener() {

                @Override
                public void onClick(View v) {
                    if (mOperationListener != null) {
                        mOperationListener.onOperationClick(v);
                    }
                }
            });
            operationBtn4.setOnClickListener(new View.OnClickListener() {

                @Override
                public void onClick(View v) {
                    if (mOperationListener != null) {
                        mOperationListener.onOperationClick(v);
                    }
                }
            });
            // Opens the sub-order dialog in mode 1, whereas standard store rows use mode 0, for
            // the row in this view's tag.
            countOrderNumTv.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    int position = (int) v.getTag();
                    List<EbOrderListChildBean> cm_goods = mOrderAllList.get(position).cm_goods;
                    EbussinessSubOrderListDialog ebussinessSubOrderListDialog = new EbussinessSubOrderListDialog(mContext, 1, cm_goods,mOrderAllList.get(position).ebbuyType);
                    ebussinessSubOrderListDialog.show();
                }
            });
            EbussinessFakeOrderChildAdapter adapter = new EbussinessFakeOrderChildAdapter(mContext);
            orderLv.setAdapter(adapter);
            orderLv.setOnItemClickListener(new AdapterView.OnItemClickListener() {
                @Override
                public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                    IntentUtils.showActivity(mContext, EbussinessOrderDetailsActivity.class);
                }
            });
        }

        /**
         * Only the operation buttons and the position tags are updated on bind; no other text is
         * set here.
         */
        private void initData(OrderAllListBean bean, int position) {
            countOrderNumTv.setTag(position);
            operationBtn1.setTag(position);
            operationBtn2.setTag(position);
            operationBtn3.setTag(position);
            operationBtn4.setTag(position);
            // The buttons use the same type code and rules as standard store rows, via
            // setOperationLayout.
            int type = EBussinessOrderTypeUtils.getEbOrderStatus(bean.ebbuyType);
            setOperationLayout(bean, operationBtn1, operationBtn2, operationBtn3, operationBtn4, type);
        }
    }
}
