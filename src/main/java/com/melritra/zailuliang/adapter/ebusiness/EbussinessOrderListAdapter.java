/*
 * Binds a list of e-commerce order beans to a RecyclerView, giving each order one of three row
 * layouts: a one-card row when its order type is 0x80, a virtual-goods row when its order source
 * is 3, and otherwise a physical-order row. getItemViewType picks the type, onCreateViewHolder
 * inflates the matching layout and holder, and onBindViewHolder works out the type again so it can
 * cast the holder and call its initData. Physical rows take their status text from
 * setDeliveryState, and both list-style rows lay out four action buttons through
 * setOperationLayout. Each button and sub-order link stores its row position as a tag. Button
 * clicks go to the listener registered with setOperationListener, which has to find the order from
 * that tag. The adapter keeps the list reference it is given, so changes to that list need the
 * usual RecyclerView notify calls.
 */
package com.melritra.zailuliang.adapter.ebusiness;

import android.content.Context;
import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.hyphenate.util.DensityUtil;
import com.melritra.zailuliang.R;
import com.melritra.zailuliang.activity.WebViewActivity;
import com.melritra.zailuliang.activity.ebusiness.EbussinessOrderDetailsActivity;
import com.melritra.zailuliang.base.BaseApplication;
import com.melritra.zailuliang.config.AppConfig;
import com.melritra.zailuliang.core.manager.BitmapManager;
import com.melritra.zailuliang.core.utils.OLog;
import com.melritra.zailuliang.core.utils.StringUtils;
import com.melritra.zailuliang.data.ebusiness.EbOrderListBean;
import com.melritra.zailuliang.data.ebusiness.EbOrderListChildBean;
import com.melritra.zailuliang.utils.ConfigTypeUtils;
import com.melritra.zailuliang.utils.EBussinessOrderTypeUtils;
import com.melritra.zailuliang.utils.IntentUtils;
import com.melritra.zailuliang.utils.MathExtendUtil;
import com.melritra.zailuliang.utils.MoneysymbolUtils;
import com.melritra.zailuliang.utils.WebSiteUtils;
import com.melritra.zailuliang.view.CircleImageView;
import com.melritra.zailuliang.view.IListView;
import com.melritra.zailuliang.view.dialog.EbussinessSubOrderListDialog;
import com.melritra.zailuliang.view.roundimage.RoundedImageView;

import java.util.List;

/**
 * 电商--订单列表
 */

public class EbussinessOrderListAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    /**
     * 普通订单
     */
    private static final int PUBLIC_ORDER_TYPE = 0;
    /**
     * 虚拟商品订单
     */
    private static final int VIRTUAL_ORDER_TYPE = 1;
    /**
     * 一卡通类型
     */
    private static final int ONE_CARD_TYPE = 2;
    /**
     * Used to inflate rows, load drawables and strings, build dialogs and start activities.
     */
    private Context mContext;
    /**
     * Shared by all holders; click handlers read it with the position stored in a view tag, so the
     * list must still match the bound positions when a click happens.
     */
    private List<EbOrderListBean> mOrderList;
    /**
     * Badge drawables shown to the left of the order number. They are loaded once here and reused
     * by every row, instead of being loaded on each bind.
     */
    private Drawable groupDrawable;
    private Drawable spikeDrawable;
    private Drawable pinDrawable;
    private Drawable jifDrawable;
    private Drawable shareDrawable;


    /**
     * Loads the five badge drawables once from resources and gives each one bounds, so that
     * binding a row only has to attach them to the order number text.
     */
    public EbussinessOrderListAdapter(Context mContext, List<EbOrderListBean> orderList) {
        this.mContext = mContext;
        this.mOrderList = orderList;
        groupDrawable = mContext.getResources().getDrawable(R.drawable.eb_group_flag);
        spikeDrawable = mContext.getResources().getDrawable(R.drawable.eb_spike_flag);
        pinDrawable = mContext.getResources().getDrawable(R.drawable.eb_pin_flag);
        jifDrawable = mContext.getResources().getDrawable(R.drawable.eb_jif_flag);
        shareDrawable = mContext.getResources().getDrawable(R.drawable.eb_share_flag);


        // setCompoundDrawables draws a drawable at its current bounds, so each badge gets bounds
        // equal to its intrinsic size here; without this step a badge would have empty bounds and
        // would not appear.
        groupDrawable.setBounds(0, 0, groupDrawable.getIntrinsicWidth(), groupDrawable.getIntrinsicHeight());
        spikeDrawable.setBounds(0, 0, spikeDrawable.getIntrinsicWidth(), spikeDrawable.getIntrinsicHeight());
        jifDrawable.setBounds(0, 0, jifDrawable.getIntrinsicWidth(), jifDrawable.getIntrinsicHeight());
        shareDrawable.setBounds(0, 0, shareDrawable.getIntrinsicWidth(), shareDrawable.getIntrinsicHeight());
        pinDrawable.setBounds(0, 0, pinDrawable.getIntrinsicWidth(), pinDrawable.getIntrinsicHeight());
    }

    @Override
    public int getItemViewType(int position) {
        // The order-type test runs first, so an order with type 0x80 and source 3 gets
        // ONE_CARD_TYPE, not VIRTUAL_ORDER_TYPE. Only orders that fail both tests fall through to
        // PUBLIC_ORDER_TYPE.
        if (mOrderList.get(position).getOrderType() == 0x80) {
            return ONE_CARD_TYPE;
        }
        //虚拟订单
        if (mOrderList.get(position).getOrderSource() == 3) {
            return VIRTUAL_ORDER_TYPE;
        }
        //实物订单
        return PUBLIC_ORDER_TYPE;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // The two explicit checks cover types 0 and 1; any other view type, including
        // ONE_CARD_TYPE, inflates the one-card layout.
        OLog.e("==============onCreateViewHolder===================");
        if (viewType == VIRTUAL_ORDER_TYPE) {
            OLog.e("==============onCreateViewHolder============VIRTUAL_ORDER_TYPE=======");
            View orderView = LayoutInflater.from(mContext).inflate(R.layout.ebussiness_item_fake_order, null);
            return new OrderMultiListHolder(orderView);
        } else if (viewType == PUBLIC_ORDER_TYPE) {
            OLog.e("==============onCreateViewHolder============PUBLIC_ORDER_TYPE=======");
            View orderView = LayoutInflater.from(mContext).inflate(R.layout.ebussiness_item_order_list, null);
            return new OrderListHolder(orderView);
        } else {
            OLog.e("==============onCreateViewHolder============else=======");
            View orderView = LayoutInflater.from(mContext).inflate(R.layout.ebussiness_item_onecard_order_list, null);
            return new OrderOnecardHolder(orderView);
        }
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        // The type is recomputed from the position rather than read from the holder. The casts
        // below hold because RecyclerView only hands back a holder created for the view type
        // reported at this position.
        int viewType = getItemViewType(position);
        if (viewType == VIRTUAL_ORDER_TYPE) {
            ((OrderMultiListHolder) holder).initData(mOrderList.get(position), position);
        } else if (viewType == PUBLIC_ORDER_TYPE) {
            ((OrderListHolder) holder).initData(mOrderList.get(position), position);
        } else {
            ((OrderOnecardHolder) holder).initData(mOrderList.get(position), position);
        }
    }


    @Override
    public int getItemCount() {
        // A null list counts as zero rows. The other methods call mOrderList.get without a null
        // check, and RecyclerView only binds positions below this count.
        return mOrderList == null ? 0 : mOrderList.size();
    }

    /**
     * Row holder for physical orders. It shows order number, status, shop, goods list, price and
     * up to four action buttons, and initData repaints all of them on every bind.
     */
    public class OrderListHolder extends RecyclerView.ViewHolder {
        TextView orderStatusTv;
        TextView orderNumberTv;
        IListView orderLv;
        TextView shopNameTv;
        TextView tv_is_close;
        TextView countOrderNumTv;
        CircleImageView join1IconIv;
        TextView pinTypeTv;
        CircleImageView join2IconIv;
        TextView statisticsNumTv;
        TextView orderPriceTv;
        TextView operationBtn1;
        TextView operationBtn2;
        TextView operationBtn3;
        TextView operationBtn4;
        LinearLayout operationBtnLayout;

        /**
         * Views are looked up and click listeners set once per holder. The listeners take the row
         * position from view tags, which initData must refresh on every bind because holders are
         * recycled across positions.
         */
        public OrderListHolder(View view) {
            super(view);
            orderStatusTv = (TextView) view.findViewById(R.id.order_status_tv);
            orderNumberTv = (TextView) view.findViewById(R.id.order_number_tv);
            orderLv = (IListView) view.findViewById(R.id.order_lv);
            shopNameTv = (TextView) view.findViewById(R.id.shop_name_tv);
            tv_is_close = (TextView) view.findViewById(R.id.tv_is_close);
            countOrderNumTv = (TextView) view.findViewById(R.id.count_order_num_tv);
            join1IconIv = (CircleImageView) view.findViewById(R.id.join_num1_iv);
            pinTypeTv = (TextView) view.findViewById(R.id.pin_type_tv);
            join2IconIv = (CircleImageView) view.findViewById(R.id.join_num2_iv);
            statisticsNumTv = (TextView) view.findViewById(R.id.statistics_num_tv);
            orderPriceTv = (TextView) view.findViewById(R.id.order_price_tv);
            operationBtn1 = (TextView) view.findViewById(R.id.operation_btn1);
            operationBtn2 = (TextView) view.findViewById(R.id.operation_btn2);
            operationBtn3 = (TextView) view.findViewById(R.id.operation_btn3);
            operationBtn4 = (TextView) view.findViewById(R.id.operation_btn4);
            operationBtnLayout = (LinearLayout) view.findViewById(R.id.operation_btn_layout);

            // Each button passes itself to the listener. The only row data it carries is the
            // position tag set in initData and the label chosen by setOperationLayout. If no
            // listener is registered, the click does nothing.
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


            // Reads the position tag set in initData and opens the sub-order dialog with mode 0
            // and that order's goods list; the virtual-goods row passes 1 instead.
            countOrderNumTv.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    int position = (int) v.getTag();
                    List<EbOrderListChildBean> orderList = mOrderList.get(position).getGoods();
                    new EbussinessSubOrderListDialog(mContext, 0, orderList, mOrderList.get(position).getOrderType()).show();
                }
            });
            // Converts 10dp to pixels for the gap between an order-number badge and its text; the
            // badge itself is set per bind.
            orderNumberTv.setCompoundDrawablePadding(DensityUtil.dip2px(mContext, 10));
        }

        /**
         * Fills one physical-order row. The order of steps matters: the sub-order link visibility
         * is set before the shop name width reads it, setDeliveryState runs before the write-off
         * status override, and the badge is cleared before a new one may be set.
         */
        private void initData(EbOrderListBean data, int position) {
            orderNumberTv.setText("订单编号: " + data.getOrderno());
            //商品总数
            statisticsNumTv.setText("共计" + data.getGoodsCount() + "件商品");
            //控制多商品显示
            if (data.getGoods() != null && data.getGoods().size() > 2) {
                countOrderNumTv.setVisibility(View.VISIBLE);
                countOrderNumTv.setText("内含" + data.getGoods().size() + "种商品>");
            } else {
                countOrderNumTv.setVisibility(View.GONE);
            }
            //更多的子订单显示dialog
            countOrderNumTv.setTag(position);

            //拼团类型
            pinTypeTv.setVisibility(View.VISIBLE);
            OLog.e("=================@==========1====");
            // The group-buy label comes from a code that EBussinessOrderTypeUtils derives from the
            // order type. Codes 1 to 5 each set a fixed label, and any other code hides the label.
            switch (EBussinessOrderTypeUtils.getEbOrderStatusPin(data.getOrderType())) {
                //普通团 1
                case 1:
                    OLog.e("=================@==========普通团====");
                    pinTypeTv.setText("普通团");
                    break;
                //随机免单 2
                case 2:
                    OLog.e("=================@==========随机免单====");
                    pinTypeTv.setText("随机免单");
                    break;
                //团长免单 3
                case 3:
                    OLog.e("=================@==========团长免单====");
                    pinTypeTv.setText("团长免单");
                    break;
                //团长返佣 4
                case 4:
                    OLog.e("=================@==========团长返佣===");
                    pinTypeTv.setText("团长返佣");
                    break;
                //阶梯团 5
                case 5:
                    OLog.e("=================@==========阶梯团====");
                    pinTypeTv.setText("阶梯团");
                    break;
                default:
                    OLog.e("=================@==========2====");
                    pinTypeTv.setVisibility(View.GONE);
                    break;
            }


            // The two participant avatars are hidden on every bind of this row type.
            join1IconIv.setVisibility(View.GONE);
            join2IconIv.setVisibility(View.GONE);
            //设置订单内商品信息
            EbussinessOrderListChildItemAdapter orderListTwoAdapter = new EbussinessOrderListChildItemAdapter(mContext, data.getGoods(), data.getOrderSource(), true, data.getOrderType(), data.getFreeBuy());
            orderLv.setAdapter(orderListTwoAdapter);
            //设置订单状态
            operationBtnLayout.setVisibility(View.VISIBLE);
            // Sets the base status text; the write-off block further down may overwrite it for
            // some group-buy types.
            setDeliveryState(orderStatusTv, data.getOrderType(), data.getOrderStatus(), data.getShippingWay(), data.getWriteOff());
            if (data.getOrderStatus() == 7) {
                //申请取消则不展示操作按钮
                operationBtnLayout.setVisibility(View.GONE);
            }
            // This code, derived from the order type by EBussinessOrderTypeUtils, is separate from
            // the one that picked the group-buy label. It drives the badge, the write-off status
            // override and the button layout.
            int pinType = EBussinessOrderTypeUtils.getEbOrderStatus(data.getOrderType());
            // Clears any badge left by a recycled row. The free-buy and pin-type branches below
            // set a new one only when they match.
            orderNumberTv.setCompoundDrawables(null, null, null, null);
            // Default shop name; the free-buy branches below replace it with fixed titles.
            shopNameTv.setText(data.getShopName());
            // The shop name width depends on which neighbours are visible. When the closed tag is
            // hidden it gets 13 ems with the sub-order link showing and 21 without. When the
            // closed tag shows it gets 8 and 12. For example, isclose 1 with 3 goods gives 8 ems.
            // Order type 0x20 always hides the closed tag. For other order types, an isclose value
            // other than 0 or 1 changes neither the tag nor the width.
            if (data.getOrderType() != 0x20) {
                if (data.getIsclose() == 0) {
                    tv_is_close.setVisibility(View.GONE);
                    if (countOrderNumTv.getVisibility() == View.VISIBLE) {
                        shopNameTv.setMaxEms(13);
                    } else {
                        shopNameTv.setMaxEms(21);
                    }
                } else if (data.getIsclose() == 1) {
                    tv_is_close.setVisibility(View.VISIBLE);
                    if (countOrderNumTv.getVisibility() == View.VISIBLE) {
                        shopNameTv.setMaxEms(8);
                    } else {
                        shopNameTv.setMaxEms(12);
                    }
                }
            } else {
                tv_is_close.setVisibility(View.GONE);
                if (countOrderNumTv.getVisibility() == View.VISIBLE) {
                    shopNameTv.setMaxEms(13);
                } else {
                    shopNameTv.setMaxEms(21);
                }
            }
            OLog.e("===暂停营业=====5====" + data.getShopName() + " bean.getOrderType() = " + data.getOrderType());
            OLog.e("==============================积分订单==========getActualFee=" + data.getActualFee() + " getBlance=" + data.getBlance() + " getRedmoney=" + data.getRedmoney());
            // The price shown is actual fee plus balance plus red money, summed by MathExtendUtil
            // and formatted by isHashDeimalPoint after the currency label. For example, 10 + 2.5 +
            // 0 gives the label followed by the formatted 12.5.
            double totalPriceD = MathExtendUtil.add(data.getActualFee(), data.getBlance(), data.getRedmoney());
            orderPriceTv.setText(MoneysymbolUtils.getCurMoneysybolLabel() + MathExtendUtil.isHashDeimalPoint(totalPriceD + ""));

            OLog.e("================================================================orderPriceTv=" + orderPriceTv.getText().toString().trim());
            // Free-buy 2 and 1 set their own badge and title. Every other value uses the pin-type
            // rules, which may also overwrite the status text.
            if (data.getFreeBuy() == 2) {
                //助力享免单
                orderNumberTv.setCompoundDrawables(shareDrawable, null, null, null);
                shopNameTv.setText("助力享免单");
            } else if (data.getFreeBuy() == 1) {
                //积分类型
                OLog.e("==============================积分订单==================================");
                orderNumberTv.setCompoundDrawables(jifDrawable, null, null, null);
                shopNameTv.setText(ConfigTypeUtils.getLabelJIfenType() + "商城");
                // Points orders replace the summed price with "<balance><points label>+<fee>元".
                // Each part appears only when its amount is above zero, and the plus sign appears
                // only when both parts do. For example, balance 100 and fee 0 show just the
                // formatted 100 followed by the points label. If both amounts are zero, the text
                // is empty.
                String blance = "";
                String getActualFee = "";

                if (data.getBlance() > 0) {
                    blance = MathExtendUtil.isHashDeimalPoint(data.getBlance() + "");
                }

                if (data.getActualFee() > 0) {
                    getActualFee = MathExtendUtil.isHashDeimalPoint(data.getActualFee() + "");
                }

                String jiahao = "";
                if (!StringUtils.isNullWithTrim(blance) && !StringUtils.isNullWithTrim(getActualFee)) {
                    jiahao = "+";
                }

                if (!StringUtils.isNullWithTrim(blance)) {
                    blance += ConfigTypeUtils.getLabelJIfenType();
                }

                if (!StringUtils.isNullWithTrim(getActualFee)) {
                    getActualFee += "元";
                }

                orderPriceTv.setText(blance + jiahao + getActualFee);
            } else {
                // The three badge groups (1/3/11, 2/4/10 and 7/8/9) have no code in common, so at
                // most one badge is set. Any other pin type leaves the badge cleared.
                if (pinType == 3 || pinType == 1 || pinType == 11) {
                    //来源图标
                    orderNumberTv.setCompoundDrawables(pinDrawable, null, null, null);
                }
                if (pinType == 2 || pinType == 4 || pinType == 10) {
                    //来源图标
                    orderNumberTv.setCompoundDrawables(spikeDrawable, null, null, null);
                }
                if (pinType == 9 || pinType == 8 || pinType == 7) {
                    //来源图标
                    orderNumberTv.setCompoundDrawables(groupDrawable, null, null, null);
                }

                // For the listed pin types, when the status is 2 or 5, the status text becomes the
                // write-off state. For example, pin type 8, status 2 and write-off 2 show "核销中". A
                // write-off value outside 1 to 3 keeps the text from setDeliveryState.
                if (
                        (pinType == 3 || pinType == 4 ||
                                pinType == 5 || pinType == 8 ||
                                pinType == 9 || pinType == 10 ||
                                pinType == 11 || pinType == 12) &&
                                (data.getOrderStatus() == 2 || data.getOrderStatus() == 5)
                        ) {
                    switch (data.getWriteOff()) {
                        case 1:
                            orderStatusTv.setText("待核销");
                            break;
                        case 2:
                            orderStatusTv.setText("核销中");
                            break;
                        case 3:
                            orderStatusTv.setText("已完成");
                            break;
                    }
                }
            }
            // Button tags are refreshed on every bind, so the listener gets the row's current
            // adapter position.
            operationBtn1.setTag(position);
            operationBtn2.setTag(position);
            operationBtn3.setTag(position);
            operationBtn4.setTag(position);
            setOperationLayout(data, operationBtn1, operationBtn2, operationBtn3, operationBtn4, pinType);
        }

    }


    /**
     * Row holder for one-card orders. It shows logo, shop name and fee, and a click anywhere on
     * the row opens a web page.
     */
    public class OrderOnecardHolder extends RecyclerView.ViewHolder {

        TextView tradeNameTv;
        TextView tradePriceTv;
        RoundedImageView shopIconIv;

        public OrderOnecardHolder(View view) {
            super(view);
            tradeNameTv = (TextView) view.findViewById(R.id.trade_name_tv);
            tradePriceTv = (TextView) view.findViewById(R.id.trade_price_tv);
            shopIconIv = (RoundedImageView) view.findViewById(R.id.shop_icon_iv);
            // The click ignores the row position. It always opens the store-consumption order
            // page, built from the public app id and the id of the current login bean. It reads
            // the login bean at click time, so that bean must not be null.
            view.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    Intent intent = new Intent(mContext, WebViewActivity.class);
                    intent.putExtra("uri_key", WebSiteUtils.getToTheStore(AppConfig.PUBLIC_APPID, BaseApplication.getInstance().getLoginBean().id));
                    intent.putExtra("name", "到店消费订单");
                    intent.putExtra("shareflag", false);
                    mContext.startActivity(intent);
                }
            });
        }

        /**
         * Shows only the actual fee, unlike the physical row, which also adds balance and red
         * money.
         */
        private void initData(EbOrderListBean data, int position) {
            BitmapManager.get().display(shopIconIv, data.getLogos());
            tradeNameTv.setText(data.getShopName());
            tradePriceTv.setText(MoneysymbolUtils.getCurMoneysybolLabel() + MathExtendUtil.isHashDeimalPoint(data.getActualFee() + ""));
        }


    }

    /**
     * Row holder for virtual-goods orders. On bind it only refreshes tags and buttons, and the
     * child list adapter it sets up is created once per holder.
     */
    public class OrderMultiListHolder extends RecyclerView.ViewHolder {
        TextView orderNumberTv;
        TextView activityIdTv;
        TextView countOrderNumTv;
        IListView orderLv;
        TextView statisticsNumTv;
        TextView orderPriceTv;
        TextView operationBtn1;
        TextView operationBtn2;
        TextView operationBtn3;
        TextView operationBtn4;


        public OrderMultiListHolder(View view) {
            super(view);
            orderNumberTv = (TextView) view.findViewById(R.id.order_number_tv);
            activityIdTv = (TextView) view.findViewById(R.id.activity_id_tv);
            countOrderNumTv = (TextView) view.findViewById(R.id.count_order_num_tv);
            orderLv = (IListView) view.findViewById(R.id.order_lv);
            countOrderNumTv = (TextView) view.findViewById(R.id.count_order_num_tv);
            statisticsNumTv = (TextView) view.findViewById(R.id.statistics_num_tv);
            orderPriceTv = (TextView) view.findViewById(R.id.order_price_tv);
            operationBtn1 = (TextView) view.findViewById(R.id.operation_btn1);
            operationBtn2 = (TextView) view.findViewById(R.id.operation_btn2);
            operationBtn3 = (TextView) view.findViewById(R.id.operation_btn3);
            operationBtn4 = (TextView) view.findViewById(R.id.operation_btn4);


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


            // Same flow as the physical row's sub-order link, but it opens the dialog in mode 1.
            countOrderNumTv.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    int position = (int) v.getTag();
                    List<EbOrderListChildBean> orderList = mOrderList.get(position).getGoods();
                    new EbussinessSubOrderListDialog(mContext, 1, orderList, mOrderList.get(position).getOrderType()).show();
                }
            });
            //虚拟商品
            EbussinessFakeOrderChildAdapter faketwoAdapter = new EbussinessFakeOrderChildAdapter(mContext);
            // The child adapter is built here from the context alone, once per holder, and
            // initData does not replace it.
            orderLv.setAdapter(faketwoAdapter);
            // Tapping any child item opens the order details activity through IntentUtils, without
            // passing which order or item was tapped.
            orderLv.setOnItemClickListener(new AdapterView.OnItemClickListener() {
                @Override
                public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                    IntentUtils.showActivity(mContext, EbussinessOrderDetailsActivity.class);
                }
            });
        }

        /**
         * Derives the pin-type code the same way the physical row does, because setOperationLayout
         * needs it to choose the buttons.
         */
        private void initData(EbOrderListBean data, int position) {
            int pinType = EBussinessOrderTypeUtils.getEbOrderStatus(data.getOrderType());
            // Tags are refreshed before setOperationLayout so that the sub-order link and all four
            // buttons report this row's position.
            countOrderNumTv.setTag(position);
            operationBtn1.setTag(position);
            operationBtn2.setTag(position);
            operationBtn3.setTag(position);
            operationBtn4.setTag(position);
            setOperationLayout(data, operationBtn1, operationBtn2, operationBtn3, operationBtn4, pinType);
        }

    }

    /**
     * Sets the status text in stages, and each later stage overwrites the earlier one. First the
     * shipping way picks a store-consumption table or a delivery table. Then orders of type 0x05
     * or 0x0c switch to write-off labels. A status that no applied case matches leaves whatever
     * text the recycled view already had.
     */
    private void setDeliveryState(TextView mView, int orderType, int deliveryStatus, int shippingWay, int writeOff) {
        int orderType_ = 0;
        // Only order types 0x05 and 0x0c reach group 2, which is the group that triggers the
        // write-off override at the end.
        switch (orderType) {
            case 0x01:
            case 0x03:
            case 0x0B:
                orderType_ = 1;
                break;
            case 0x05:
            case 0x0c:
                orderType_ = 2;
                break;
        }
        //到店消费类型
        if (shippingWay == 13 || shippingWay == 14) {
            switch (deliveryStatus) {
                //未付款
                case 1:
                    mView.setText("待付款");
                    break;
                case 5:
                    mView.setText("待收货");
                    break;
                case 6:
                    mView.setText("已完成");
                    break;
                case 7:
                    mView.setText("申请取消");
                    break;
                //已取消
                case 8:
                    mView.setText("已取消");
                    break;
                default:
                    mView.setText("待核销");
                    break;
            }
        } else {
            switch (deliveryStatus) {
                //未付款
                case 1:
                    mView.setText("待付款");
                    break;
                //已支付（待发货）
                case 2:
                    mView.setText("待发货");
                    break;
                //已发货（待收货）
                case 5:
                    mView.setText("待收货");
                    break;
                //已收货（已完成）
                case 6:
                    mView.setText("已完成");
                    break;
                case 7:
                    mView.setText("申请取消");
                    break;
                //已取消
                case 8:
                    mView.setText("已取消");
                    break;
            }
        }
        //按核销状态显示
        if (orderType_ == 2) {
            switch (deliveryStatus) {
                //未付款
                case 1:
                    mView.setText("待付款");
                    break;
                case 2:
                case 5:
                    switch (writeOff) {
                        case 1:
                            mView.setText("待核销");
                            break;
                        case 2:
                            mView.setText("核销中");
                            break;
                        case 3:
                            mView.setText("已完成");
                            break;
                    }
                    break;
                case 6:
                    mView.setText("已完成");
                    break;
                default:
                    mView.setText("待核销");
                    break;
            }
        }
    }

    /**
     * Chooses which of the four slots show and what they say. Later blocks overwrite earlier ones,
     * so the last matching rule wins for each button. Starting from INVISIBLE keeps every slot's
     * space, so a shown button stays in its position; GONE is used only where the row should
     * collapse.
     */
    private void setOperationLayout(EbOrderListBean data, TextView operationBtn1, TextView operationBtn2, TextView operationBtn3, TextView operationBtn4, int pinType) {
        operationBtn1.setVisibility(View.INVISIBLE);
        operationBtn2.setVisibility(View.INVISIBLE);
        operationBtn3.setVisibility(View.INVISIBLE);
        operationBtn4.setVisibility(View.INVISIBLE);

        // Free-buy 2 collapses all buttons, then brings back only the fourth button. It reads
        // confirm receipt for status 5, and delete for status 6 or for status 8 when the refund
        // status is not 1.
        if (data.getFreeBuy() == 2) {
            operationBtn1.setVisibility(View.GONE);
            operationBtn2.setVisibility(View.GONE);
            operationBtn3.setVisibility(View.GONE);
            operationBtn4.setVisibility(View.GONE);
            if (data.getOrderStatus() == 5) {
                operationBtn1.setVisibility(View.INVISIBLE);
                operationBtn2.setVisibility(View.INVISIBLE);
                operationBtn3.setVisibility(View.INVISIBLE);
                operationBtn4.setVisibility(View.VISIBLE);
                operationBtn4.setText(mContext.getString(R.string.eb_order_confirm_receipt));
            }
            if (data.getOrderStatus() == 6) {
                if (data.getFreeBuy() == 1) {
                    operationBtn1.setVisibility(View.INVISIBLE);
                    operationBtn2.setVisibility(View.VISIBLE);
                    operationBtn3.setVisibility(View.VISIBLE);
                    operationBtn4.setVisibility(View.VISIBLE);
                    operationBtn2.setText(mContext.getString(R.string.runerrands_order_del));
                    operationBtn3.setText(mContext.getString(R.string.eb_order_buy_again));
                    operationBtn4.setText(mContext.getString(R.string.eb_order_evaluation));
                }
            }
            if (data.getOrderStatus() == 6) {
                if (data.getFreeBuy() == 2) {
                    operationBtn4.setVisibility(View.VISIBLE);
                    operationBtn1.setVisibility(View.INVISIBLE);
                    operationBtn2.setVisibility(View.INVISIBLE);
                    operationBtn3.setVisibility(View.INVISIBLE);
                    operationBtn4.setText(mContext.getString(R.string.runerrands_order_del));
                }
            }
            if (data.getOrderStatus() == 8) {
                if (data.getRefundStatus() != 1) {
                    operationBtn4.setVisibility(View.VISIBLE);
                    operationBtn1.setVisibility(View.INVISIBLE);
                    operationBtn2.setVisibility(View.INVISIBLE);
                    operationBtn3.setVisibility(View.INVISIBLE);
                    operationBtn4.setText(mContext.getString(R.string.runerrands_order_del));
                }
            }
        } else {


            //未付款
            if (data.getOrderStatus() == 1) {
                operationBtn2.setVisibility(View.VISIBLE);
                operationBtn3.setVisibility(View.VISIBLE);
                operationBtn4.setVisibility(View.VISIBLE);
                operationBtn2.setText(mContext.getString(R.string.eb_order_continue_to_pay));
                operationBtn3.setText(mContext.getString(R.string.eb_order_cancel_order));
                operationBtn4.setText(mContext.getString(R.string.eb_order_buy_again));
                if (pinType == 1 || pinType == 3 || pinType == 11) {
                    operationBtn2.setVisibility(View.INVISIBLE);
                    operationBtn3.setVisibility(View.VISIBLE);
                    operationBtn4.setVisibility(View.VISIBLE);
                    // Tests one bit of the order type. For example, type 8196 & 8192 gives 8192,
                    // so the pay label becomes "pay balance" when tailStartime is above zero.
                    if ((data.getOrderType() & 8192) == 8192) {
                        if (data.getTailStartime() > 0) {
                            operationBtn3.setText(mContext.getString(R.string.eb_order_pay_balance));
                        } else {
                            operationBtn3.setText(mContext.getString(R.string.eb_order_continue_to_pay));
                        }
                    } else {
                        operationBtn3.setText(mContext.getString(R.string.eb_order_continue_to_pay));
                    }


                    operationBtn4.setText(mContext.getString(R.string.eb_order_cancel_order));
                }
            } else if (data.getOrderStatus() == 5) {//待收货
                // The delayed-receipt button appears only when delayedDay is below 1, so 0 shows
                // it and 1 or more hides it. The other three slots always show cancel, buy again
                // and confirm receipt.
                if (data.getDelayedDay() < 1) {
                    operationBtn1.setVisibility(View.VISIBLE);
                    operationBtn1.setText(mContext.getString(R.string.eb_order_delayed_receipt));
                }
                operationBtn2.setVisibility(View.VISIBLE);
                operationBtn2.setText(mContext.getString(R.string.eb_order_cancel_order));
                operationBtn3.setVisibility(View.VISIBLE);
                operationBtn4.setVisibility(View.VISIBLE);
                operationBtn3.setText(mContext.getString(R.string.eb_order_buy_again));
                operationBtn4.setText(mContext.getString(R.string.eb_order_confirm_receipt));
            }
            // Each pin-type case acts only on status 2 and runs after the status 1 and 5 blocks.
            // For status 2, these cases alone decide the buttons.
            switch (pinType) {
                case 1:
                case 11:
                case 3:
                    if (data.getOrderStatus() == 2) {
                        // A group status of 0 shows invite, view members and cancel. Any other
                        // value shows view members, cancel and buy again.
                        if (data.getGroupStatus() == 0) {//未成团
                            operationBtn2.setVisibility(View.VISIBLE);
                            operationBtn2.setText(mContext.getString(R.string.eb_order_invite_participants));
                            operationBtn3.setVisibility(View.VISIBLE);
                            operationBtn3.setText(mContext.getString(R.string.eb_order_view_members));
                            operationBtn4.setVisibility(View.VISIBLE);
                            operationBtn4.setText(mContext.getString(R.string.eb_order_cancel_order));
                        } else {
                            operationBtn2.setVisibility(View.VISIBLE);
                            operationBtn2.setText(mContext.getString(R.string.eb_order_view_members));
                            operationBtn3.setVisibility(View.VISIBLE);
                            operationBtn4.setVisibility(View.VISIBLE);
                            operationBtn3.setText(mContext.getString(R.string.eb_order_cancel_order));
                            operationBtn4.setText(mContext.getString(R.string.eb_order_buy_again));
                        }
                    }
                    break;
                case 2:
                    if (data.getOrderStatus() == 2) {
                        operationBtn3.setVisibility(View.VISIBLE);
                        operationBtn4.setVisibility(View.VISIBLE);
                        //cancle
                        operationBtn3.setText(mContext.getString(R.string.eb_order_cancel_order));
                        //再次购买
                        operationBtn4.setText(mContext.getString(R.string.eb_order_buy_again));
                    }
                    break;
                // These types follow the write-off value. Value 1 shows cancel and buy again,
                // value 2 shows only buy again, and any other value leaves all slots invisible.
                case 4:
                case 6:
                case 5:
                case 12:
                case 8:
                case 9:
                case 10:
                    if (data.getOrderStatus() == 2) {
                        if (data.getWriteOff() == 1) {
                            operationBtn3.setVisibility(View.VISIBLE);
                            operationBtn4.setVisibility(View.VISIBLE);
                            operationBtn3.setText(mContext.getString(R.string.eb_order_cancel_order));
                            operationBtn4.setText(mContext.getString(R.string.eb_order_buy_again));
                        } else if (data.getWriteOff() == 2) {
                            operationBtn4.setVisibility(View.VISIBLE);
                            //再次购买
                            operationBtn4.setText(mContext.getString(R.string.eb_order_buy_again));
                        }
                    }
                    break;
                // Covers pin type 7 and every code not listed above. The change-address button
                // needs isupAddress below 1, a shipping way other than 4 and a free-buy value
                // other than 1. Cancel and buy again always show.
                default:
                    if (data.getOrderStatus() == 2) {
                        if (data.getIsupAddress() < 1 && data.getShippingWay() != 4 && data.getFreeBuy() != 1) {
                            //修改地址
                            operationBtn2.setVisibility(View.VISIBLE);
                            operationBtn2.setText(mContext.getString(R.string.eb_order_change_address));
                        }
                        operationBtn3.setVisibility(View.VISIBLE);
                        operationBtn4.setVisibility(View.VISIBLE);
                        //cancle
                        operationBtn3.setText(mContext.getString(R.string.eb_order_cancel_order));
                        //再次购买
                        operationBtn4.setText(mContext.getString(R.string.eb_order_buy_again));
                    }
                    break;
            }
            // Completed orders with isCmt 0 show delete, buy again and evaluate. Any other isCmt
            // shows only delete and buy again, in slots 3 and 4.
            if (data.getOrderStatus() == 6) {
                if (data.getIsCmt() == 0) {
                    //delete
                    operationBtn2.setVisibility(View.VISIBLE);
                    operationBtn2.setText(mContext.getString(R.string.runerrands_order_del));
                    operationBtn3.setVisibility(View.VISIBLE);
                    operationBtn4.setVisibility(View.VISIBLE);
                    operationBtn3.setText(mContext.getString(R.string.eb_order_buy_again));
                    operationBtn4.setText(mContext.getString(R.string.eb_order_evaluation));
                    // Slot 2 switches from delete to view members only when notesId is non-blank
                    // and not "0", and the order type has bit 4 set. For example, type 5 & 4 gives
                    // 4, which passes the bit test.
                    if (!StringUtils.isNullWithTrim(data.getNotesId()) && !"0".equals(data.getNotesId())) {
                        if ((data.getOrderType() & 4) == 4) {
                            operationBtn2.setVisibility(View.VISIBLE);
                            //查看参团
                            operationBtn2.setText(mContext.getString(R.string.eb_order_view_members));
                        }
                    }


                } else {
                    //delete
                    operationBtn3.setText(mContext.getString(R.string.runerrands_order_del));
                    //再次购买
                    operationBtn4.setText(mContext.getString(R.string.eb_order_buy_again));
                    operationBtn3.setVisibility(View.VISIBLE);
                    operationBtn4.setVisibility(View.VISIBLE);
                }
            }
            // Cancelled orders run last and override everything above. A refund status other than
            // 1 leaves only delete in slot 4, and refund status 1 collapses all four slots.
            if (data.getOrderStatus() == 8) {
                if (data.getRefundStatus() != 1) {
                    //删除订单
                    operationBtn4.setVisibility(View.VISIBLE);
                    operationBtn1.setVisibility(View.INVISIBLE);
                    operationBtn2.setVisibility(View.INVISIBLE);
                    operationBtn3.setVisibility(View.INVISIBLE);
                    operationBtn4.setText(mContext.getString(R.string.runerrands_order_del));
                } else {
                    operationBtn1.setVisibility(View.GONE);
                    operationBtn2.setVisibility(View.GONE);
                    operationBtn3.setVisibility(View.GONE);
                    operationBtn4.setVisibility(View.GONE);
                }
            }
        }
    }


    /**
     * 设置操作
     */
    public void setOperationListener(OperationInterface operationListener) {
        this.mOperationListener = operationListener;
    }

    /**
     * Used by the button click handlers in both list-style holders; the one-card holder does not
     * use it.
     */
    private OperationInterface mOperationListener;

    /**
     * Receives the clicked button view. Its tag holds the row's adapter position, set during
     * binding, and its label shows which action setOperationLayout assigned.
     */
    public interface OperationInterface {
        void onOperationClick(View view);
    }


}
