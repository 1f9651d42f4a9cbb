/*
 * Renders a shop's coupons in the order-payment multi-coupon popup, one expandable card per
 * EbCouponBean. onBindViewHolder passes each position to the holder's showData. showData reads the
 * shared list to draw a section header, the coupon's title, price, dates and rule tips, and
 * attaches listeners. Tapping a usable card records the bean against the shop id through
 * EbHandleShippingUtils, then asks the registered OnItemClickInterface to close the popup. Tapping
 * the arrow toggles the rule panel of that row only, and the adapter never writes to the list or
 * the beans.
 */
package com.melritra.zailuliang.adapter.ebusiness.coupon;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.melritra.zailuliang.R;
import com.melritra.zailuliang.core.utils.StringUtils;
import com.melritra.zailuliang.data.ebusiness.coupon.EbCouponBean;
import com.melritra.zailuliang.utils.MathExtendUtil;
import com.melritra.zailuliang.utils.MoneysymbolUtils;
import com.melritra.zailuliang.utils.PriceUtil;
import com.melritra.zailuliang.utils.ebussiness.EbCouponUtils;
import com.melritra.zailuliang.utils.ebussiness.EbHandleShippingUtils;

import java.util.List;

/**
 * 电商--订单支付--优惠券多券弹框adapter
 */
public class EbussinessCouponSubmitOrderAdapter extends RecyclerView.Adapter {

    private Context mContext;
    /**
     * The caller's list itself, not a copy; null is allowed and shows no rows.
     */
    private List<EbCouponBean> mList;
    /**
     * Passed with every selection, so the recorded choice is tied to this shop.
     */
    private String mShopId;//店铺Id
    /**
     * Optional; when it is unset, a coupon tap still records the choice but nothing closes the
     * popup.
     */
    private OnItemClickInterface onItemClickInterface;//关闭弹框交互事件
    public EbussinessCouponSubmitOrderAdapter(Context context, List<EbCouponBean> list,String shopId) {
        this.mContext = context;
        this.mList = list;
        this.mShopId = shopId;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Inflated against parent without attaching, so RecyclerView supplies the layout params
        // and attaches the row itself.
        View view = LayoutInflater.from(mContext).inflate(R.layout.item_ebussiness_shop_coupon_for_submit_order,parent,false);
        return new ItemViewHolder(view);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        ((ItemViewHolder)holder).showData(position);
    }

    @Override
    public int getItemCount() {
        // A null list counts as empty rather than failing.
        return mList == null ? 0 : mList.size();
    }

    public OnItemClickInterface getOnItemClickInterface() {
        return onItemClickInterface;
    }

    public void setOnItemClickInterface(OnItemClickInterface onItemClickInterface) {
        this.onItemClickInterface = onItemClickInterface;
    }

    /**
     * Non-static so it can read mList, mContext and mShopId of the adapter that created it.
     */
    public class ItemViewHolder extends  RecyclerView.ViewHolder{

        /**
         * Fields are non-private because the binding class in this package assigns them directly.
         */
        @BindView(R.id.ll_item)LinearLayout ll_item;
        @BindView(R.id.tv_price)public TextView tv_price;
        @BindView(R.id.tv_coupon_name)public TextView tv_coupon_name;
        @BindView(R.id.tv_date)public TextView tv_date;
        @BindView(R.id.tv_shop_name)public TextView tv_shop_name;
        @BindView(R.id.iv_unfold)public ImageView iv_unfold;

        @BindView(R.id.ll_detail)public LinearLayout ll_detail;
        @BindView(R.id.tv_tips_1)public TextView tv_tips_1;
        @BindView(R.id.tv_tips_2)public TextView tv_tips_2;
        @BindView(R.id.tv_tips_3)public TextView tv_tips_3;
        @BindView(R.id.tv_tips_4)public TextView tv_tips_4;
        @BindView(R.id.tv_tips_5)public TextView tv_tips_5;

        @BindView(R.id.ll_coupon_class)public LinearLayout ll_coupon_class;
        @BindView(R.id.tv_coupon_is_available)public TextView tv_coupon_is_available;
        @BindView(R.id.tv_expected_price)TextView tv_expected_price;
        @BindView(R.id.tv_selected)TextView tv_selected;

        public ItemViewHolder(View v){
            super(v);
            // Fills every @BindView field; all sixteen ids must exist in the inflated layout or
            // binding fails.
            ButterKnife.bind(this,v);

        }
       /**
        * Holders are recycled, so most steps below set both outcomes, such as visibility, text or
        * listener, rather than only the one that applies.
        */
       public void showData(int position){
           if(mList != null && mList.size()>0){
               // position comes from onBindViewHolder and lies within 0..size-1; a null bean
               // leaves the row as it was.
               EbCouponBean bean = mList.get(position);
               if(bean == null)return;


               /**可用卡券区分标题*/
              if(bean.getInvalid() == 0 && position == 0){
                   ll_coupon_class.setVisibility(View.VISIBLE);
                   tv_coupon_is_available.setText("可用券");
              }else if(bean.getInvalid() != 0 && position == EbHandleShippingUtils.getInVaildPosition(mList)){
                   ll_coupon_class.setVisibility(View.VISIBLE);
                   tv_coupon_is_available.setText("不可用");
               }else {
                   ll_coupon_class.setVisibility(View.GONE);
              }


              /**卡券*/
              //设置点击事件（可用状态）
               if(bean.getInvalid() == 0){
                   ll_item.setOnClickListener(new OnClickListenerImpl(bean));
               }else {
                   //复用的视图不保留可用券的点击事件
                   ll_item.setOnClickListener(null);
               }
               //是否被选中
               if(bean.isSelected()){
                    tv_selected.setVisibility(View.VISIBLE);
               }else {
                    tv_selected.setVisibility(View.GONE);
               }

              //显示内容
               String fullMoney = EbCouponUtils.clearZerosAfterDecimal(bean.getFullmoney());
               String money = EbCouponUtils.clearZerosAfterDecimal(bean.getMoney());
               String discount = EbCouponUtils.clearZerosAfterDecimal(bean.getDiscount());

               int type = bean.getType();//类型 1=现金券 2=满减 3=折扣
               switch (type) {
                   case 1:
                       tv_coupon_name.setText("现金券");
                       tv_price.setText(PriceUtil.formatPriceSizeMoney(mContext,money,30F,30F,15F));
                       break;
                   case 2:
                       // For example, fullMoney "100" and money "20" give the title 满100减20.
                       tv_coupon_name.setText("满" + fullMoney + "减" + money);
                       tv_price.setText(PriceUtil.formatPriceSizeMoney(mContext,money,30F,30F,15F));
                       break;
                   case 3:
                       //规则：满100打6.5折（最高优惠30元）特殊：无门槛无限制打几折（最高优惠几元）
                       if (StringUtils.isNullWithTrim(fullMoney) || !(Double.parseDouble(fullMoney)>0)) {
                           tv_coupon_name.setText("无门槛");
                       } else {
                           tv_coupon_name.setText("满" + fullMoney + "打" + discount + "折");
                       }
                       // The price area shows the discount rate followed by 折 instead of a money
                       // amount.
                       tv_price.setText(PriceUtil.formatPriceSizeMoney(mContext,discount,"折",30F,15F));
                       break;
                   // Type 0 and unknown types leave the title and price untouched.
                   case 0:
                   default:
                       break;
               }

               //日期时间段
               tv_date.setText(bean.getStime()+"~"+bean.getEtime());
               //预估优惠
               tv_expected_price.setText("预估优惠："+ MoneysymbolUtils.getCurMoneysybolLabel()+bean.getActual_money());
               //卡券规则说明
               tv_tips_1.setText("1.有效时间"+bean.getStime()+" 00:00:00" + "到" + bean.getEtime() + " 23:59:59");
               tv_tips_2.setText("2.仅限" + bean.getShop_name() + "店铺使用");
               tv_tips_3.setText("3.仅在线支付时使用");
               // Tips 4 and 5 are hidden first and shown only by the branches below, so a recycled
               // row never keeps tips from an earlier coupon.
               tv_tips_4.setVisibility(View.GONE);
               tv_tips_5.setVisibility(View.GONE);

               //新客专享
                if("1".equals(bean.getGroup_crowd())){
                    tv_shop_name.setText(bean.getShop_name()+"  新客专享");
                    tv_tips_4.setVisibility(View.VISIBLE);
                    tv_tips_4.setText("4.仅限第一次下单购买用户使用");
                     //优惠
                    if(bean.getType() == 3){
                        // The cap appears only for discount coupons whose money is above zero; a
                        // non-numeric value makes parseFloat throw.
                        if(!StringUtils.isNullWithTrim(bean.getMoney()) && Float.parseFloat(bean.getMoney()) > 0){
                            tv_tips_5.setVisibility(View.VISIBLE);
                            tv_tips_5.setText("5.最多优惠"+ MathExtendUtil.isHashDeimalPoint(bean.getMoney())+"元");
                        }
                    }
                }else {
                    tv_shop_name.setText(bean.getShop_name());
                    if(bean.getType() == 3){ //优惠
                        if(!StringUtils.isNullWithTrim(bean.getMoney()) && Float.parseFloat(bean.getMoney()) > 0){
                            tv_tips_4.setVisibility(View.VISIBLE);
                            tv_tips_4.setText("4.最多优惠"+MathExtendUtil.isHashDeimalPoint(bean.getMoney())+"元");
                        }
                    }
                }

               //规则是否展开
               ll_detail.setVisibility(View.GONE);
               iv_unfold.setImageDrawable(mContext.getResources().getDrawable(R.drawable.takeaway_list_special_down));
               // The listener holds this holder, so it toggles whatever row the holder is showing
               // at the time.
               iv_unfold.setOnClickListener(new OnShowDetailClickListenerImpl(this));
           }
       }
    }

    /**
     * Bound to one bean at bind time; a recycled holder gets a fresh instance on its next bind.
     */
    private final class OnClickListenerImpl implements View.OnClickListener {
        EbCouponBean bean;

        public OnClickListenerImpl(EbCouponBean mbean) {
            this.bean = mbean;
        }

        @Override
        public void onClick(View v) {
            /**记录多券弹框中，选中的项*/
            EbHandleShippingUtils.setPopWindowCouponListSelectedPosition(mShopId,bean);
            /**记录选择的优惠券*/
            EbHandleShippingUtils.setSelectedCoupon(mShopId,bean);

            /**关闭弹框*/
            if(onItemClickInterface != null){
                onItemClickInterface.dissmiss();
            }
        }
    }


    private final class OnShowDetailClickListenerImpl implements View.OnClickListener {
        ItemViewHolder holder;

        public OnShowDetailClickListenerImpl(ItemViewHolder holder) {
            this.holder = holder;
        }

        @Override
        public void onClick(View v) {
            // Decides from the panel's current visibility, then sets the arrow to match: down when
            // collapsed, up when expanded.
            if(holder.ll_detail.getVisibility() == View.VISIBLE){
                holder.ll_detail.setVisibility(View.GONE);
                holder.iv_unfold.setImageDrawable(mContext.getResources().getDrawable(R.drawable.takeaway_list_special_down));
            }else {
                holder.ll_detail.setVisibility(View.VISIBLE);
                holder.iv_unfold.setImageDrawable(mContext.getResources().getDrawable(R.drawable.takeaway_list_special_up));
            }
        }
    }

    /**
     * dissmiss is called only after a usable coupon is tapped and its selection recorded.
     */
    public  interface OnItemClickInterface{
        void dissmiss();
    }
}
