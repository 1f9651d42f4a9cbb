/*
 * Custom LinearLayout for the price section of an order details page. It shows the goods count and
 * total, freight, discount, coupon, balance, red money, reduction or rebate, payment method and
 * the amount actually paid. setDetails reads an EbOrderDetailsBean once and formats amounts
 * through MoneysymbolUtils.getMoney. The balance, red money and reduction rows are shown only when
 * their amount is above zero. showCouponState draws the coupon row first from the coupon label and
 * coupon money, and the order status picks the reduction label and hides the discount and freight
 * rows for some statuses.
 */
package com.melritra.zailuliang.view.ebussiness;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.melritra.zailuliang.R;
import com.melritra.zailuliang.data.ebusiness.EbCouponLabelBean;
import com.melritra.zailuliang.data.ebusiness.EbOrderDetailsBean;
import com.melritra.zailuliang.enums.PayWayType;
import com.melritra.zailuliang.utils.ConfigTypeUtils;
import com.melritra.zailuliang.utils.EBussinessOrderTypeUtils;
import com.melritra.zailuliang.utils.MoneysymbolUtils;
import com.melritra.zailuliang.utils.ebussiness.EbCouponUtils;

/**
 * <p>Description: 价格中心.</p>
 *
 */
public class EbOrderDetailsPriceCenter extends LinearLayout{

    private Context mContext;
    private View mRootView;
    private LayoutInflater mLayoutInflater;
    private EbOrderDetailsBean mDetailsBean;
    /**合 计*/
    TextView intoalNumTv;
    TextView intoalPriceTv;
    /**运 费*/
    RelativeLayout freightTitleRl;
    TextView freightPriceTv;

    RelativeLayout discountRl;
    TextView discountPriceTv;
    RelativeLayout couponRl;
    TextView tv_coupon;
    TextView tv_coupon_lable;

    /**支付方式*/
    TextView paywayTv;
    View payRl;
    /**实 付*/
    TextView actualPriceTv;
    RelativeLayout redPriceLl;
    TextView redPriceTv;
    /**退 款*/
    RelativeLayout returnRl;
    TextView returnTv;
    TextView returnPriceTv;
    /**余 额*/
    RelativeLayout balancePriceLl;
    TextView balanceTitleTv;
    TextView balancePriceTv;
    public EbOrderDetailsPriceCenter(Context context) {
        super(context);
        init(context);
    }

    public EbOrderDetailsPriceCenter(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(context);
    }
    private void init(Context context){
        mContext = context;
        mLayoutInflater = (LayoutInflater) context
                .getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        mRootView = mLayoutInflater.inflate(R.layout.ebussiness_order_details_price_center, this);
        tv_coupon_lable =  mRootView.findViewById(R.id.tv_coupon_lable);
        tv_coupon =  mRootView.findViewById(R.id.tv_coupon);
        intoalNumTv = (TextView) mRootView.findViewById(R.id.intoal_num_tv);
        intoalPriceTv = (TextView) mRootView.findViewById(R.id.intoal_price_tv);

        freightTitleRl = (RelativeLayout) mRootView.findViewById(R.id.freight_title_rl);
        freightPriceTv = (TextView) mRootView.findViewById(R.id.freight_price_tv);

        discountRl = (RelativeLayout) mRootView.findViewById(R.id.discount_rl);
        discountPriceTv = (TextView) mRootView.findViewById(R.id.discount_price_tv);

        couponRl = (RelativeLayout) mRootView.findViewById(R.id.coupon_rl);

        paywayTv = (TextView) mRootView.findViewById(R.id.payway_tv);
        payRl = mRootView.findViewById(R.id.pay_rl);
        actualPriceTv = (TextView) mRootView.findViewById(R.id.actual_price_tv);

        redPriceLl = mRootView.findViewById(R.id.red_price_ll);
        redPriceTv = (TextView) mRootView.findViewById(R.id.red_price_tv);

        returnRl = (RelativeLayout) mRootView.findViewById(R.id.return_rl);
        returnTv = (TextView) mRootView.findViewById(R.id.return_tv);
        returnPriceTv = (TextView) mRootView.findViewById(R.id.return_price_tv);
        balancePriceLl = (RelativeLayout) mRootView.findViewById(R.id.balance_price_ll);
        balanceTitleTv = (TextView) mRootView.findViewById(R.id.balance_title_tv);
        balancePriceTv = (TextView) mRootView.findViewById(R.id.balance_price_tv);
    }

    /**
     * A null bean returns at once and leaves every view as it was. Rows are shown or hidden on
     * each call, except the discount and freight rows, which this method only ever hides.
     */
    public void setDetails(EbOrderDetailsBean detailsBean){
        if(detailsBean == null){return;}
        showCouponState( detailsBean.getCoupon_label(),detailsBean.getCoupon_money());
        mDetailsBean = detailsBean;
        intoalNumTv.setText("共计"+detailsBean.getGoodsCount()+"件商品");
        intoalPriceTv.setText(MoneysymbolUtils.getMoney(detailsBean.getRealAmount() +""));
        actualPriceTv.setText(MoneysymbolUtils.getMoney(detailsBean.getActualFee()+""));
        freightPriceTv.setText(MoneysymbolUtils.getMoney(detailsBean.getShippingFee()+""));
        // The discount row always shows a zero amount.
        discountPriceTv.setText(MoneysymbolUtils.getMoney("0"));
        // A balance of 5 shows this row with getMoney("5") and the title from ConfigTypeUtils. A
        // value of 0 or less hides the row. The red money and reduction rows below follow the same
        // rule.
        if(detailsBean.getBlance() >0){
            balancePriceLl.setVisibility(VISIBLE);
            balancePriceTv.setText(MoneysymbolUtils.getMoney(detailsBean.getBlance()+""));
            balanceTitleTv.setText(ConfigTypeUtils.getLableGoldType());
        }else{
            balancePriceLl.setVisibility(GONE);
        }
        if(detailsBean.getRedmoney() >0){
            redPriceLl.setVisibility(VISIBLE);
            redPriceTv.setText(MoneysymbolUtils.getMoney(detailsBean.getRedmoney()+""));
        }else{
            redPriceLl.setVisibility(GONE);
        }
        if(detailsBean.getReduceFee() >0){
            returnRl.setVisibility(VISIBLE);
            returnPriceTv.setText(MoneysymbolUtils.getMoney(detailsBean.getReduceFee()+""));
            // Status 2 or 3 labels the row "减免" (reduction) and status 4 labels it "返佣" (rebate).
            // Any other status leaves the label's current text.
            int status = EBussinessOrderTypeUtils.getEbOrderStatusPin(detailsBean.getOrderType());
            if(2 == status || 3 == status ){
                returnTv.setText("减免");
            }else if(4 == status){
                returnTv.setText("返佣");
            }
        }else{
            returnRl.setVisibility(GONE);
        }
        payRl.setVisibility(VISIBLE);
        // Order status 1 shows "需要付款" (payment needed) whatever the pay way is. Otherwise Alipay
        // and WeChat pay types are named. Any other pay way shows cash on delivery, or hides the
        // row when the actual fee is 0 or less. getPayWay must be non-null when the status is not
        // 1, because equals is called on it.
        if(detailsBean.getOrderStatus()==1){
            paywayTv.setText("需要付款");

        }else if(detailsBean.getPayWay().equals(PayWayType.ALIPAY_TYPE.getType())){
            paywayTv.setText("支付宝支付");
        }else if(detailsBean.getPayWay().equals(PayWayType.WEIXIN_TYPE.getType())){
            paywayTv.setText("微信支付");

        }else{
            if(detailsBean.getActualFee() <=0){
                payRl.setVisibility(GONE);
            }else{
                paywayTv.setText("货到付款");
            }
        }
        // Statuses 3 to 6 and 8 to 12 hide the discount and freight rows.
        int orderStatus = EBussinessOrderTypeUtils.getEbOrderStatus(detailsBean.getOrderType());
        if (orderStatus == 3 ||
                orderStatus == 4 ||
                orderStatus == 5 ||
                orderStatus == 6 ||
                orderStatus == 8 ||
                orderStatus == 9 ||
                orderStatus == 10 ||
                orderStatus == 11 ||
                orderStatus == 12){
            discountRl.setVisibility(GONE);
            freightTitleRl.setVisibility(GONE);
        }
    }
    /**
     * 显示 优惠券
     */
    private void showCouponState(EbCouponLabelBean  eb_coupon_label,String coupon_money){
        if(eb_coupon_label == null){
            tv_coupon_lable.setVisibility(View.GONE);
            tv_coupon.setText( "无可用");
        }else {
            String m = EbCouponUtils.clearZerosAfterDecimal(eb_coupon_label.getF()+"");;
            String f =EbCouponUtils.clearZerosAfterDecimal(eb_coupon_label.getM()+"");
            String d =EbCouponUtils.clearZerosAfterDecimal(eb_coupon_label.getD()+"");
            tv_coupon_lable.setVisibility(View.VISIBLE);
            switch (eb_coupon_label.getT()){
                case 1://现金券
                    tv_coupon_lable.setText(f+"元 现金券");

                    tv_coupon.setText("-"+ MoneysymbolUtils.getCurMoneysybolLabel()+f ) ;
                    tv_coupon.setTextColor(mContext.getResources().getColor(R.color.red_dark));
                    break;
                case 2://满额券:满m减f
                    tv_coupon_lable.setText("满"+m+"减"+f);

                    tv_coupon.setText("-"+MoneysymbolUtils.getCurMoneysybolLabel()+ f) ;
                    tv_coupon.setTextColor(mContext.getResources().getColor(R.color.red_dark));
                    break;
                case 3://折扣券:满m打d折
                    // A threshold of "0" drops the "满" prefix, so d "8" gives "8折", while m "50"
                    // gives "满50打8折". The amount comes from coupon_money, not from the label.
                    if("0".equals(m)){
                        tv_coupon_lable.setText(d+"折");
                    }else {
                        tv_coupon_lable.setText("满"+m+"打"+d+"折");
                    }
                    tv_coupon.setText("-"+MoneysymbolUtils.getCurMoneysybolLabel() +coupon_money) ;
                    tv_coupon.setTextColor(mContext.getResources().getColor(R.color.red_dark));
                    break;
                default:
                    tv_coupon_lable.setVisibility(View.GONE);
                    tv_coupon.setText( "￥0.00");
                    tv_coupon.setTextColor(mContext.getResources().getColor(R.color.gray_8d));
                    break;
            }
        }
    }
}
