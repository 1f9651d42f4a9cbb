/*
 * Binds a list of per-shop submit-order beans to rows of an order-confirmation list; each row
 * shows a nested commodity list, delivery method and time, expected delivery time, coupon state,
 * invoice info and an editable remark. getView inflates or recycles a row through ItemHolder and
 * attaches click listeners for that bean, then showData fills the views and builds a nested
 * EBussinessSubmitOrderListItemAdapter for the commodities. The inner listener classes check a few
 * bean flags and then forward to listeners the host supplies through the setters, so no click is
 * handled here. The row position reaches those listeners through view tags or constructor
 * arguments. The remark field writes back into mOrderList through EditTextWatcher, which depends
 * on the position tag being set before the text is filled in.
 */
package com.melritra.zailuliang.adapter.ebusiness;

import android.content.Context;
import android.graphics.Typeface;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.melritra.zailuliang.R;
import com.melritra.zailuliang.activity.ebusiness.EBussinessContinuePayOrderActivity;
import com.melritra.zailuliang.core.utils.OLog;
import com.melritra.zailuliang.core.utils.StringUtils;
import com.melritra.zailuliang.data.ebusiness.EbCouponLabelBean;
import com.melritra.zailuliang.data.ebusiness.EbShippingBean;
import com.melritra.zailuliang.data.ebusiness.EbSubmitOrderBean;
import com.melritra.zailuliang.data.ebusiness.coupon.EbCouponBean;
import com.melritra.zailuliang.data.ebusiness.coupon.EbCouponSelectedBean;
import com.melritra.zailuliang.enums.EbussinessShippingType;
import com.melritra.zailuliang.utils.MathExtendUtil;
import com.melritra.zailuliang.utils.ebussiness.EbCouponUtils;
import com.melritra.zailuliang.utils.ebussiness.EbHandleShippingUtils;
import com.melritra.zailuliang.utils.ebussiness.EbSubmitOrderUtils;
import com.melritra.zailuliang.view.IListView;
import com.melritra.zailuliang.view.dialog.ODialog;

import java.util.List;

public class EbSubmitOrderAdapter extends BaseAdapter {
    /**
     * 上下文
     **/
    private Context mContext;
    /**
     * 订单列表
     **/
    private List<EbSubmitOrderBean> mOrderList;

    /**
     * Receives quantity clicks from the nested commodity adapter, passed on unchanged through
     * OnBuyNumClickListenerImpl.
     */
    private View.OnClickListener mBuyNumClickListener;

    /**
     * Receives delivery-method clicks from the nested commodity adapter through
     * OnDeliveryMethodClickListenerImpl.
     */
    private View.OnClickListener mDeliveryMethodClickListener;

    /**
     * Reached only through OnSendTimeClickListenerImpl, after its order-source and shipping-type
     * checks pass.
     */
    private View.OnClickListener mDeliveryTimeClickListener;

    /**
     * Reached only through OnInvoiceInformatClickListenerImpl, and only for beans whose invoice
     * flag is not 0.
     */
    private View.OnClickListener invoiceClickListener;

    /**
     * Shared by the coupon description click and the coupon list click; when it is null, both
     * clicks do nothing.
     */
    private OnCouponClickListener mOnCouponClickListener;

    /**
     * 底部弹窗监听器
     **/
    private OnAddressPopWindowListener onAddressPopWindowListener;

    /**
     * Both values are kept as given; getCount treats a null list as empty, but getView and the
     * remark watcher index the list directly.
     */
    public EbSubmitOrderAdapter(Context context, List<EbSubmitOrderBean> orderList) {
        this.mContext = context;
        this.mOrderList = orderList;
    }

    public interface OnAddressPopWindowListener {
        /**
         * Called from the delivery-method text of a row with the first commodity's business id,
         * the row position and the bean-level shipping way captured at bind time.
         */
        void selectDeliveryMode(String shopId, int position, int shippingWay);
    }

    public void setOnAddressPopWindowListener(OnAddressPopWindowListener onAddressPopWindowListener) {
        this.onAddressPopWindowListener = onAddressPopWindowListener;
    }

    public void setBuyNumClickListener(View.OnClickListener buyNumClickListener) {
        mBuyNumClickListener = buyNumClickListener;
    }

    public void setDeliveryMethodClickListener(View.OnClickListener deliveryMethodClickListener) {
        mDeliveryMethodClickListener = deliveryMethodClickListener;
    }

    public void setDeliveryTimeClickListener(View.OnClickListener deliveryTimeClickListener) {
        mDeliveryTimeClickListener = deliveryTimeClickListener;
    }

    public void setInvoiceClickListener(View.OnClickListener invoiceClickListener) {
        this.invoiceClickListener = invoiceClickListener;
    }

    @Override
    public int getCount() {
        // A null list gives zero rows, so the list view never calls getView on it.
        return mOrderList == null ? 0 : mOrderList.size();
    }

    @Override
    public Object getItem(int position) {
        return position;
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        // The bean is fetched before the row is set up; a null entry still gets a row and
        // listeners, but showData returns early and leaves the recycled content in place.
        EbSubmitOrderBean mBean = mOrderList.get(position);
        ItemHolder holder;
        // Views are looked up and the remark watcher is attached only when a row is first
        // inflated, so a recycled row never stacks a second TextWatcher on its EditText.
        if (convertView == null) {
            convertView = LayoutInflater.from(mContext).inflate(R.layout.ebussiness_item_submit_order, parent, false);
            holder = new ItemHolder();

            holder.deliveryMethodTv = (TextView) convertView.findViewById(R.id.tv_delivery_method);//配送方式
            holder.tv_coupon_description = (TextView) convertView.findViewById(R.id.tv_coupon_description);//优惠券说明
            //优惠券选中的信息
            holder.tv_coupon_lable = (TextView) convertView.findViewById(R.id.tv_coupon_lable);//优惠券标签
            holder.tv_coupon = (TextView) convertView.findViewById(R.id.tv_coupon);//可用的优惠券数量或切换其他（或无可用）

            holder.expectServiceTimeTv = (TextView) convertView.findViewById(R.id.expect_service_time);
            holder.distributionModeTv = (TextView) convertView.findViewById(R.id.distribution_mode_tv);
            holder.deliveryMethodLayout = (RelativeLayout) convertView.findViewById(R.id.delivery_method_layout);

            holder.sendTimeLayout = (RelativeLayout) convertView.findViewById(R.id.rl_send_time);
            holder.sendTimeTv = (TextView) convertView.findViewById(R.id.send_time_tv);
            holder.sendTimeNameTv = (TextView) convertView.findViewById(R.id.tv_send_time_name);

            holder.remarksEdit = (EditText) convertView.findViewById(R.id.et_remarks);
            holder.orderItemLv = (IListView) convertView.findViewById(R.id.order_item_lv);

            holder.invoiceInformationRl = (RelativeLayout) convertView.findViewById(R.id.invoice_information_layout);
            holder.invoiceInformationTv = (TextView) convertView.findViewById(R.id.invoice_information_tv);

            holder.ebussinessIvArrowRight = (ImageView) convertView.findViewById(R.id.ebussiness_iv_arrow_right);
            holder.sendTimeLine = convertView.findViewById(R.id.send_time_line);

            holder.remarksEdit.addTextChangedListener(new EditTextWatcher(holder));
            convertView.setTag(holder);
        } else {
            holder = (ItemHolder) convertView.getTag();
        }

        // These listeners capture the bean itself, so they are replaced on every bind; otherwise a
        // recycled row would act on the bean it showed before.
        holder.sendTimeLayout.setOnClickListener(new OnSendTimeClickListenerImpl(mBean));
        holder.invoiceInformationRl.setOnClickListener(new OnInvoiceInformatClickListenerImpl(mBean));
        showData(holder, mBean, position);
        return convertView;
    }

    /**
     * Fills every view of one row; each branch sets both the visible and the hidden state, because
     * a recycled row still carries the previous bean's values.
     */
    private void showData(ItemHolder holder, EbSubmitOrderBean mBean, int position) {
        if (mBean == null) {
            return;
        }

        //优惠券说明
        showCouponState(holder, mBean);

        // The shipping way of the selected shipping bean takes precedence; the bean's own shipping
        // way is used only when no shipping bean is set.
        holder.deliveryMethodTv.setText(EbSubmitOrderUtils.getShippingDes(mBean.getShippingBean() != null ? mBean.getShippingBean().getShippingWay() : mBean.getShippingWay()));

        /** 设置tag **/
        holder.sendTimeLayout.setTag(position);
        holder.deliveryMethodLayout.setTag(position);
        holder.remarksEdit.setTag(position);
        holder.invoiceInformationRl.setTag(position);

        // Both are shown first and then hidden by either of the two rules below (order type 8, or
        // a first commodity whose type is not 0). This reset is needed so that a recycled row that
        // was hidden comes back.
        holder.sendTimeLayout.setVisibility(View.VISIBLE);
        holder.sendTimeLine.setVisibility(View.VISIBLE);
        if (mBean.getOrderType() == 8) {
            holder.sendTimeLayout.setVisibility(View.GONE);
            holder.sendTimeLine.setVisibility(View.GONE);
        }

        // Shipping way 13 switches the label to 自提时间; the same value also suppresses the
        // expected-time line below.
        if (mBean.getShippingBean() != null && mBean.getShippingBean().shippingWay == 13) {
            holder.sendTimeNameTv.setText("自提时间");
        } else {
            holder.sendTimeNameTv.setText("配送时间");
        }

        if (mBean.getCommodity() != null && mBean.getCommodity().size() > 0 && mBean.getCommodity().get(0).getCommodityType()
                != 0) {
            holder.sendTimeLayout.setVisibility(View.GONE);
            holder.sendTimeLine.setVisibility(View.GONE);
        }

        /** 预计送达的时间 **/
        if (mBean.getShippingBean() != null && mBean.getShippingBean().shippingWay != 13 && mBean.getShippingBean().shippingTime > 0) {
            holder.expectServiceTimeTv.setVisibility(View.VISIBLE);
            // Up to 24 hours is shown in hours, for example 5 gives 5小时内. Above that the hours are
            // divided by 24 and rounded up: 30 gives ceil(1.25) = 2.0, and that string is passed
            // through MathExtendUtil.isHashDeimalPoint before 天内 is added.
            if (mBean.getShippingBean().shippingTime <= 24) {
                holder.expectServiceTimeTv.setText("预计送达时间: " + mBean.getShippingBean().shippingTime + "小时内");
            } else {
                holder.expectServiceTimeTv.setText("预计送达时间: " + MathExtendUtil.isHashDeimalPoint((Math.ceil(mBean.getShippingBean().shippingTime / 24.f)) + "") + "天内");
            }
        } else {
            holder.expectServiceTimeTv.setVisibility(View.GONE);
        }

        // 用户选择的时间（取决于配送方式）
        OLog.e("===========~~~~~~~~================1============" + EbussinessShippingType.getShippingTimeInSubmit(mBean));
        // When a shipping bean exists and its type is described as 平台极速达, the chosen-time text is
        // cleared. In every other case the text comes from
        // EbussinessShippingType.getShippingTimeInSubmit.
        if (mBean.getShippingBean() != null) {
            if (!EbHandleShippingUtils.getShippingDes(mBean.getShippingBean().shippingWay).equals("平台极速达")) {
                holder.sendTimeTv.setText(EbussinessShippingType.getShippingTimeInSubmit(mBean));
            } else {
                holder.sendTimeTv.setText("");
            }
        } else {
            holder.sendTimeTv.setText(EbussinessShippingType.getShippingTimeInSubmit(mBean));
        }

        // 发票信息
        if (mBean.getInvoice() == 1) {
            holder.ebussinessIvArrowRight.setVisibility(View.VISIBLE);
            holder.invoiceInformationTv.setText(mBean.getInvoiceTitle());// 发票抬头
        } else {
            holder.ebussinessIvArrowRight.setVisibility(View.GONE);
            holder.invoiceInformationTv.setText("暂不提供发票 ");// 不提供发票时的提示
        }

        // 订单留言信息
        holder.remarksEdit.setText(mBean.getRemark());
        // Order source 1 locks the remark; OnSendTimeClickListenerImpl ignores time clicks for the
        // same source.
        if (mBean.getOrderSource() == 1) {
            holder.remarksEdit.setEnabled(false);
        } else {
            holder.remarksEdit.setEnabled(true);
        }

        // 配送方式（跨城规则）
        holder.distributionModeTv.setTextColor(mContext.getResources().getColor(R.color.base_txt_two_color));

        if (mBean.getIsClose() == 1) {// 门店暂停营业
            holder.distributionModeTv.setText("店铺暂停营业，订单可能不会及时发货哦！");
            holder.distributionModeTv.setTextColor(mContext.getResources().getColor(R.color.red));
        } else if (StringUtils.isNullWithTrim(mBean.getOrderId())) {
            //多个商品显示查看
            if (mBean.getCommodity() != null && mBean.getCommodity().size() > 1) {
                holder.distributionModeTv.setText("查看");
            } else if (getCount() > 1) {
                //多个店铺显示查看
                holder.distributionModeTv.setText("查看");
            } else {
                if (mBean.getShippingBean() != null) {
                    holder.distributionModeTv.setText(EbussinessShippingType.getShippingTypeName(mBean.getShippingBean().shippingWay, mBean.getShippingBean().isLocal));
                } else {
                    holder.distributionModeTv.setText("查看");
                }
            }
        } else {
            if (mBean.getShippingBean() != null) {
                EbShippingBean bean = mBean.getShippingBean();
                holder.distributionModeTv.setText(EbussinessShippingType.getShippingTypeName(bean.shippingWay, bean.isLocal));
            } else {
                holder.distributionModeTv.setText("查看");
            }
        }

        // A new nested adapter is built on each bind and told its outer position, so the delivery
        // and quantity clicks it forwards can be traced back to this shop row.
        EBussinessSubmitOrderListItemAdapter adapter = new EBussinessSubmitOrderListItemAdapter(mContext, mBean.getCommodity());
        adapter.setPost(position);
        adapter.setDeliveryMethodClickListener(new OnDeliveryMethodClickListenerImpl());// 切换配送方式listener
        adapter.setBuyNumClickListener(new OnBuyNumClickListenerImpl());// 添加/减少购物数量listener
        holder.orderItemLv.setAdapter(adapter);

        //底部弹窗监听
        holder.deliveryMethodTv.setOnClickListener(new OnDeliveryClickListenerImpl(mBean.getCommodity().get(0).getBusinessId(), position, mBean.getShippingWay()));
    }

    /**
     * 显示优惠券的使用状态
     */
    private void showCouponState(ItemHolder holder, EbSubmitOrderBean mBean) {
        // The coupon selection is looked up by the first commodity's business id. A null result
        // means no choice has been stored for this shop, so the static coupon_label on
        // EBussinessContinuePayOrderActivity is used instead.
        String shopId = mBean.getCommodity().get(0).getBusinessId();
        EbCouponSelectedBean selectedBean = EbHandleShippingUtils.getCouponByShopId(shopId);

        if (selectedBean == null) {
            //说明第一次进来，没有默认选中的优惠券（无/有可用的），判断有没有可用的满折券
            EbCouponLabelBean labelBean = EBussinessContinuePayOrderActivity.coupon_label;

            if (labelBean == null) {
                holder.tv_coupon_lable.setVisibility(View.GONE);
                holder.tv_coupon.setText("无可用");
            } else {
                // F, M and D are turned into strings and passed through clearZerosAfterDecimal
                // before use; type 3 shows the 满 prefix only when the full amount parses above 0.
                String fullmoney = EbCouponUtils.clearZerosAfterDecimal(labelBean.getF() + "");
                String money = EbCouponUtils.clearZerosAfterDecimal(labelBean.getM() + "");
                String discount = EbCouponUtils.clearZerosAfterDecimal(labelBean.getD() + "");

                holder.tv_coupon_lable.setVisibility(View.VISIBLE);
                holder.tv_coupon.setText("切换其他");
                // Types 1 to 3 map to voucher, spend-and-reduce and discount labels; for example
                // type 2 with full amount 100 and money 20 reads 满100减20. Any other type hides the
                // label and shows 无可用.
                switch (labelBean.getT()) {
                    case 3://打折
                        if (!StringUtils.isNullWithTrim(fullmoney) && Double.parseDouble(fullmoney) > 0) {
                            holder.tv_coupon_lable.setText("满" + fullmoney + "打" + discount + "折");
                        } else {
                            holder.tv_coupon_lable.setText(discount + "折");
                        }
                        break;
                    case 2: //满减
                        holder.tv_coupon_lable.setText("满" + fullmoney + "减" + money);
                        break;
                    case 1: //代金券
                        holder.tv_coupon_lable.setText(money + "元 现金券");
                        break;
                    default:
                        holder.tv_coupon_lable.setVisibility(View.GONE);
                        holder.tv_coupon.setText("无可用");
                        break;
                }
            }

        } else {
            //说明上一页有选中的优惠券
            if (selectedBean.getBean() != null) {
                EbCouponBean bean = selectedBean.getBean();

                String fullmoney = EbCouponUtils.clearZerosAfterDecimal(bean.getFullmoney());
                String money = EbCouponUtils.clearZerosAfterDecimal(bean.getMoney());
                String discount = EbCouponUtils.clearZerosAfterDecimal(bean.getDiscount());

                holder.tv_coupon_lable.setVisibility(View.VISIBLE);
                holder.tv_coupon.setText("切换其他");
                switch (bean.getType()) {
                    case 3://打折
                        if (!StringUtils.isNullWithTrim(fullmoney) && Double.parseDouble(fullmoney) > 0) {
                            holder.tv_coupon_lable.setText("满" + fullmoney + "打" + discount + "折");
                        } else {
                            holder.tv_coupon_lable.setText(discount + "折");
                        }
                        break;
                    case 2: //满减
                        holder.tv_coupon_lable.setText("满" + fullmoney + "减" + money);
                        break;
                    case 1: //代金券
                        holder.tv_coupon_lable.setText(money + "元 现金券");
                        break;
                    default:
                        holder.tv_coupon_lable.setVisibility(View.GONE);
                        holder.tv_coupon.setText("无可用");
                        break;
                }

            } else if (selectedBean.getNumCoupons() > 0) {
                //上一页选中的是（无，无用优惠券）
                holder.tv_coupon_lable.setVisibility(View.GONE);
                holder.tv_coupon.setText("有" + selectedBean.getNumCoupons() + "张可用");
            } else {
                holder.tv_coupon_lable.setVisibility(View.GONE);
                holder.tv_coupon.setText("无可用");
            }
        }

        // Both listeners are reattached on each bind; the coupon list listener carries the shop id
        // so the host can open the coupons for this shop only.
        holder.tv_coupon_description.setOnClickListener(new OnCouponDescriptionClickListenerImpl());//点击弹出说明
        holder.tv_coupon.setOnClickListener(new OnMoreCouponClickListenerImpl(mBean.getCommodity().get(0).getBusinessId()));//在线优惠券列表

    }

    private final class OnSendTimeClickListenerImpl implements View.OnClickListener {

        EbSubmitOrderBean mBean;

        public OnSendTimeClickListenerImpl(EbSubmitOrderBean mBean) {
            this.mBean = mBean;
        }

        @Override
        public void onClick(View v) {
            // A null bean or order source 1 ignores the click; a 平台极速达 shipping type shows a fixed
            // one-button dialog instead of forwarding.
            if (mBean == null || mBean.getOrderSource() == 1) {
                return;
            }

            OLog.e("=============OnSendTimeClickListenerImpl=============1=========");

            OLog.e("=============OnSendTimeClickListenerImpl=============3========mBean=" + mBean.toString());
            //如果平台极速达  直接弹窗提示
            if (mBean != null && mBean.getShippingBean() != null && "平台极速达".equals(EbHandleShippingUtils.getShippingDes(mBean.getShippingBean().shippingWay))) {
                OLog.e("=============OnSendTimeClickListenerImpl===========4===========");

                ODialog.showOneDialog(mContext, "", "我知道了", "平台极速配送，不支持自定义配送时间。", null);
                return;
            }
            OLog.e("=============OnSendTimeClickListenerImpl==============5========");
            if (mDeliveryTimeClickListener != null) {
                OLog.e("=============OnSendTimeClickListenerImpl============6==========");

                mDeliveryTimeClickListener.onClick(v);
            }
        }
    }

    private final class OnInvoiceInformatClickListenerImpl implements View.OnClickListener {

        EbSubmitOrderBean mBean;

        public OnInvoiceInformatClickListenerImpl(EbSubmitOrderBean mBean) {
            this.mBean = mBean;
        }

        @Override
        public void onClick(View v) {
            // Only an invoice flag of exactly 0 is blocked; the clicked view carries the row
            // position tag set in showData.
            if (mBean == null || mBean.getInvoice() == 0) {
                return;
            }
            if (invoiceClickListener != null) {
                invoiceClickListener.onClick(v);
            }
        }
    }

    private final class OnDeliveryMethodClickListenerImpl implements View.OnClickListener {
        @Override
        public void onClick(View v) {
            // The view from the nested adapter must carry an Integer tag and an Integer tag keyed
            // by its own id; each cast throws when the tag is missing, before the host listener is
            // reached.
            int position = (int) v.getTag();
            int shippingWayPosition = (int) v.getTag(v.getId());
            if (mDeliveryMethodClickListener != null) {
                mDeliveryMethodClickListener.onClick(v);
            }
        }
    }

    private final class OnCouponDescriptionClickListenerImpl implements View.OnClickListener {
        @Override
        public void onClick(View v) {
            OLog.e("==================OnCouponDescriptionClickListenerImpl==============1===");
            if (mOnCouponClickListener != null) {
                OLog.e("==================OnCouponDescriptionClickListenerImpl===========2======");
                mOnCouponClickListener.onShowCouponDescription();
            }
        }
    }

    private final class OnBuyNumClickListenerImpl implements View.OnClickListener {
        @Override
        public void onClick(View v) {
            if (mBuyNumClickListener != null) {
                mBuyNumClickListener.onClick(v);
            }
        }
    }

    /**
     * 屏幕切换可用优惠券列表
     */
    private final class OnMoreCouponClickListenerImpl implements View.OnClickListener {
        String shopId;

        public OnMoreCouponClickListenerImpl(String shopId) {
            this.shopId = shopId;
        }

        @Override
        public void onClick(View v) {
            if (mOnCouponClickListener != null) {
                mOnCouponClickListener.popWindow(shopId);
            }
        }
    }

    public void setmOnCouponClickListener(OnCouponClickListener mOnCouponClickListener) {
        this.mOnCouponClickListener = mOnCouponClickListener;
    }

    public interface OnCouponClickListener {
        void onShowCouponDescription(); //显示优惠券使用介绍

        void popWindow(String shopId); //底部弹窗显示可用优惠券
    }

    /**
     * One watcher is bound to one holder for that row's whole life; the position it writes to
     * comes from the EditText tag at each change, not from construction time.
     */
    private class EditTextWatcher implements TextWatcher {

        ItemHolder mViewHolder = null;

        public EditTextWatcher(ItemHolder viewHolder) {
            mViewHolder = viewHolder;
        }

        @Override
        public void beforeTextChanged(CharSequence s, int start, int count, int after) {
        }

        @Override
        public void onTextChanged(CharSequence s, int start, int before, int count) {

        }

        @Override
        public void afterTextChanged(Editable s) {
            // The tag is set in showData before setText, so each change, including the
            // programmatic one on bind, is written into the bean now shown in this row.
            int position = (int) mViewHolder.remarksEdit.getTag();
            // The trimmed text is what gets stored, for example "  hi " is saved as "hi". The bold
            // check below uses StringUtils.isNullWithTrim on the untrimmed text.
            mOrderList.get(position).setRemark(s.toString().trim());
            if (!StringUtils.isNullWithTrim(s.toString())) {// 如果有订单留言信息（加粗显示）
                mViewHolder.remarksEdit.setTypeface(Typeface.defaultFromStyle(Typeface.BOLD));
            } else {
                mViewHolder.remarksEdit.setTypeface(Typeface.defaultFromStyle(Typeface.NORMAL));
            }
        }
    }

    /**
     * Shop id, position and shipping way are fixed when the row is bound. The shipping way is the
     * bean's own value, even though the label next to it prefers the shipping bean's value.
     */
    private final class OnDeliveryClickListenerImpl implements View.OnClickListener {
        String shopId;
        int position;
        int shippingWay;

        public OnDeliveryClickListenerImpl(String shopId, int position, int shippingWay) {
            this.shopId = shopId;
            this.position = position;
            this.shippingWay = shippingWay;
        }

        @Override
        public void onClick(View v) {
            if (onAddressPopWindowListener != null) {
                OLog.e("=============点击选择配送方式按钮================position=" + position + " shippingWay =" + shippingWay);
                onAddressPopWindowListener.selectDeliveryMode(shopId, position, shippingWay);
            }
        }
    }

    /**
     * Static, so it holds no reference to the adapter. It caches the row's views, which getView
     * stores as the tag of the row view for reuse.
     */
    private static class ItemHolder {

        EditText remarksEdit;
        IListView orderItemLv;

        RelativeLayout deliveryMethodLayout;
        RelativeLayout sendTimeLayout;
        TextView deliveryMethodTv;
        TextView sendTimeTv;
        TextView sendTimeNameTv;

        TextView expectServiceTimeTv;// 预计送达的时间
        TextView distributionModeTv; // 配送方式（跨城规则）//配送方式提示

        RelativeLayout invoiceInformationRl; // 发票信息线性布局
        TextView invoiceInformationTv; // 发票信息

        ImageView ebussinessIvArrowRight;// 隐藏/显示右键头

        TextView tv_coupon_description;//优惠券说明
        TextView tv_coupon; //优惠券选中
        TextView tv_coupon_lable; //优惠券选中的标签

        View sendTimeLine; //配送时间线


    }
}
