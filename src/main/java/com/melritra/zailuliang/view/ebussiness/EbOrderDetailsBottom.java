/*
 * Custom LinearLayout for the lower part of an order details page. It shows the order number,
 * order time, remarks, invoice, shipping method and the delivery or pick-up time from an
 * EbOrderDetailsBean. init inflates the layout and finds the child views. setDetails then formats
 * every field in one pass, and the shipping way and order status decide the label and visibility
 * of the time line.
 */
package com.melritra.zailuliang.view.ebussiness;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.melritra.zailuliang.R;
import com.melritra.zailuliang.core.utils.DateUtil;
import com.melritra.zailuliang.core.utils.StringUtils;
import com.melritra.zailuliang.data.ebusiness.EbOrderDetailsBean;
import com.melritra.zailuliang.utils.EBussinessOrderTypeUtils;
import com.melritra.zailuliang.utils.ebussiness.EbHandleShippingUtils;

/**
 * <p>Description: 订单详情底部.</p>
 *
 */
public class EbOrderDetailsBottom extends LinearLayout{

    private Context mContext;
    private View mRootView;
    private LayoutInflater mLayoutInflater;
    /**发 票*/
    private TextView mInvoiceInfoTv;
    /**配送方式*/
    private TextView mDistributionModeTv;
    /**配送时间*/
    private TextView mDeliveryTimeTv;
    /**订单编号*/
    private TextView mOrderNumberTv;
    /**下单时间*/
    private TextView mOrderTimeTv;
    /**备注*/
    private TextView mRemarksTv;

    private LinearLayout mContactSellerLayout;
    private LinearLayout mCallPhoneLayout;
    private EbOrderDetailsBean mDetailsBean;
    public EbOrderDetailsBottom(Context context) {
        super(context);
        init(context);
    }

    public EbOrderDetailsBottom(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(context);
    }
    private void init(Context context){
        mContext = context;
        mLayoutInflater = (LayoutInflater) context
                .getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        mRootView = mLayoutInflater.inflate(R.layout.ebussiness_order_details_bottom, this);
        mInvoiceInfoTv = (TextView) mRootView.findViewById(R.id.invoice_info_tv);
        mDistributionModeTv = (TextView) mRootView.findViewById(R.id.distribution_mode_tv);
        mDeliveryTimeTv = (TextView) mRootView.findViewById(R.id.delivery_time_tv);
        mOrderNumberTv = (TextView) mRootView.findViewById(R.id.order_number_tv);
        mOrderTimeTv = (TextView) mRootView.findViewById(R.id.order_time_tv);
        mRemarksTv = (TextView) mRootView.findViewById(R.id.remarks_tv);
        mContactSellerLayout = (LinearLayout) mRootView.findViewById(R.id.contact_seller_layout);
        mCallPhoneLayout = (LinearLayout) mRootView.findViewById(R.id.call_phone_layout);
    }


    /**
     * The bean must be non-null. A blank remark keeps whatever text the layout or an earlier call
     * left. Order time and invoice get explicit fallback texts instead.
     */
    public void setDetails(EbOrderDetailsBean detailsBean){
        mDetailsBean = detailsBean;
        mOrderNumberTv.setText( "订单编号: " + detailsBean.getOrderno());
            if(!StringUtils.isNullWithTrim(detailsBean.getAddTime())){
                // addTime is in seconds and is multiplied by 1000 to get milliseconds; for
                // example, "120" becomes 120000 ms. A non-numeric value makes Long.valueOf throw.
                mOrderTimeTv.setText(("下单时间: " + DateUtil.getAllDate(Long.valueOf(
                        detailsBean.getAddTime()) * 1000)));
            }else{
                mOrderTimeTv.setText("下单时间: ");
            }

            if(!StringUtils.isNullWithTrim(detailsBean.getMarks())){
                mRemarksTv.setText(detailsBean.getMarks());
            }
            if(!StringUtils.isNullWithTrim(detailsBean.getInvoiceTitle())){
                // A title that splits into exactly two parts on "/" is shown on two lines, so
                // "Company/123" becomes "Company\n123". With one part, or more than two, only the
                // first part is shown.
                String []tempInvoiceTitles = detailsBean.getInvoiceTitle().split("/");
                String invoiceTitleStr = tempInvoiceTitles[0];
                if(tempInvoiceTitles.length == 2){
                    invoiceTitleStr = invoiceTitleStr + "\n";
                    invoiceTitleStr += tempInvoiceTitles[1];
                }
                mInvoiceInfoTv.setText(invoiceTitleStr);
            }else{
                // "无" means none.
                mInvoiceInfoTv.setText("无");
            }

            mDistributionModeTv.setText("配送方式: " + EbHandleShippingUtils.getShippingDes(detailsBean.getShippingWay()));
            // The default text says there is no time limit. Shipping way 4 changes the label to
            // pick-up time ("自提时间").
            mDeliveryTimeTv.setText("配送时间: 时间不限");
            if(detailsBean.getShippingWay() == 4){
                mDeliveryTimeTv.setText("自提时间: 时间不限");
            }
            int orderStatus = EBussinessOrderTypeUtils.getEbOrderStatus(detailsBean.getOrderType());
            // Statuses 3 to 6 and 8 to 12 hide the time line. Other statuses show it, and the
            // default text is replaced only when both expectDate and expectTime are non-blank.
            if (orderStatus == 3 ||
                    orderStatus == 4 ||
                    orderStatus == 5 ||
                    orderStatus == 6 ||
                    orderStatus == 8 ||
                    orderStatus == 9 ||
                    orderStatus == 10 ||
                    orderStatus == 11 ||
                    orderStatus == 12){
                mDeliveryTimeTv.setVisibility(GONE);
            }else{
                mDeliveryTimeTv.setVisibility(VISIBLE);
                if(!StringUtils.isNullWithTrim(detailsBean.getExpectDate()) && !StringUtils.isNullWithTrim(detailsBean.getExpectTime())){
                    // expectDate is in seconds and is formatted as a month and day. expectTime is
                    // split on "-": "09:00-12:00" is appended as " 09:00-12:00", and a value that
                    // does not split into exactly two pieces adds only its first piece.
                    String expectTime= DateUtil.getMMDDDate1(Long.valueOf(detailsBean.getExpectDate()) * 1000);
                    String [] tempTime = detailsBean.getExpectTime().split("-");
                    if(tempTime != null && tempTime.length == 2){
                        expectTime += " " + tempTime[0] + "-" + tempTime[1];
                    }else{
                        expectTime += " " + tempTime[0];
                    }
                    if(detailsBean.getShippingWay() == 4){
                        mDeliveryTimeTv.setText("自提时间: " + expectTime);
                    }else{
                        mDeliveryTimeTv.setText("配送时间: " + expectTime);
                    }

                }
            }
    }
}
