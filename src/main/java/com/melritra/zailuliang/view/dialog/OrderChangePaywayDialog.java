/*
 * Lets the user pick a payment method for an order. The options are built from the payment list in
 * the application's home result, and the entry matching the payType passed in is marked. onCreate
 * inflates the layout and calls init. init builds the list, finds the index to preselect and hands
 * it to the adapter. A tap passes the tapped entry to the registered listener and closes the
 * dialog. The inner adapter draws each entry with its icon and shows a check image only on the row
 * at its check position.
 */
package com.melritra.zailuliang.view.dialog;

import android.app.Dialog;
import android.content.Context;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.melritra.zailuliang.R;
import com.melritra.zailuliang.base.BaseApplication;
import com.melritra.zailuliang.core.utils.DensityUtils;
import com.melritra.zailuliang.core.utils.StringUtils;
import com.melritra.zailuliang.data.find.PayWayEntity;
import com.melritra.zailuliang.data.home.AppPaymentEntity;
import com.melritra.zailuliang.enums.PayWayType;
import com.melritra.zailuliang.utils.ViewHolder;
import com.melritra.zailuliang.view.IListView;

import java.util.ArrayList;
import java.util.List;

/**
 * 订单支付方式选择
 */
public class OrderChangePaywayDialog extends Dialog {

    private IListView payWayLv;
    private List<PayWayEntity> mPayWayList;
    private ChangePayWayAdapter payWayAdapter;
    private Context mContext;
    /**
     * Index of the preselected row. It stays 0 when payType is blank or matches no entry, so the
     * first method is checked in those cases.
     */
    private int mPosition = 0;
    private String payType;
    /**
     * Optional. While it is null, a tap only dismisses the dialog.
     */
    private ChangePayWayTypeListener onChangePayWayListener ;

    public OrderChangePaywayDialog(Context mContext, String payType) {
        super(mContext, R.style.red_dialog);
        this.mContext = mContext;
        this.payType = payType;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.order_item_change_payway_layout);
        payWayLv = (IListView) findViewById(R.id.order_change_payway_lv);
        init();

    }

    private void init() {
        mPayWayList = getPayWayList();
        // A linear search that stops at the first match. For example, payType equal to the third
        // entry's payType sets mPosition to 2.
        if (!StringUtils.isNullWithTrim(payType)) {
            for (int i = 0; i < mPayWayList.size(); i++) {
                if (payType.equals(mPayWayList.get(i).payType)) {
                    mPosition = i;
                    break;
                }
            }
        }
        payWayAdapter = new ChangePayWayAdapter(mContext, mPayWayList, mPosition);
        payWayLv.setDividerHeight(0);
        payWayLv.setAdapter(payWayAdapter);
        payWayLv.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                    mPosition = position;

                // The tapped entry is taken from the same list that backs the adapter, so position
                // maps directly to it.
                if(onChangePayWayListener!=null) {
                    onChangePayWayListener.onPayWayListener(mPayWayList.get(position));
                }

                dismiss();

            }
        });
    }

    /**
     * Keeps only the server entries whose name equals the type string of ALIPAY_TYPE, WEIXIN_TYPE
     * or STRIPE_TYPE, in server order. Duplicates stay and other names are dropped. If none match,
     * the list is empty and the dialog shows no rows.
     */
    private List<PayWayEntity> getPayWayList() {
        List<PayWayEntity> mList = new ArrayList<>();
        List<AppPaymentEntity> appPaymentList =
                BaseApplication.getInstance().getHomeResult().getmPaymentList();
        for (int i = 0; i < appPaymentList.size(); i++) {
            AppPaymentEntity entityTemp = appPaymentList.get(i);
            if (entityTemp.name.equals(PayWayType.ALIPAY_TYPE.getType())) {
                PayWayEntity entity = new PayWayEntity();
                entity.payType=entityTemp.name;
                entity.payName = entityTemp.title;
                // url holds a drawable resource id from the enum, not a web address. getView
                // passes it to getResources().getDrawable.
                entity.url = PayWayType.ALIPAY_TYPE.getmDrawable();
                mList.add(entity);
            } else if (entityTemp.name.equals(PayWayType.WEIXIN_TYPE.getType())) {
                PayWayEntity entity = new PayWayEntity();
                entity.payType=entityTemp.name;
                entity.payName = entityTemp.title;
                entity.url = PayWayType.WEIXIN_TYPE.getmDrawable();
                mList.add(entity);
            }else if(entityTemp.name.equals(PayWayType.STRIPE_TYPE.getType())){
                PayWayEntity entity = new PayWayEntity();
                entity.payType=entityTemp.name;
                entity.payName = entityTemp.title;
                entity.url = PayWayType.STRIPE_TYPE.getmDrawable();
                mList.add(entity);
            }
        }

        return mList;
    }

    /**
     * 付款方式
     */
    public class ChangePayWayAdapter extends BaseAdapter {
        private List<PayWayEntity> payWayDataList;
        /**
         * The -1 default is always replaced by the constructor argument.
         */
        private int checkPosition = -1;
        private LayoutInflater mInflater;
        private Context mContext;
        private String checkName;
        /**
         * Replaced in the constructor by 10 dp converted to pixels. It is used as the gap between
         * the icon and the name.
         */
        private int DP_10 = 10;

        public ChangePayWayAdapter(Context mContext, List<PayWayEntity> payWayDataList, int checkPosition) {
            this.mInflater = LayoutInflater.from(mContext);
            this.mContext = mContext;
            this.payWayDataList = payWayDataList;
            this.checkPosition = checkPosition;
            DP_10 = DensityUtils.dip2px(mContext,10);
        }

        public void setCheckPosition(int checkPosition) {
            this.checkPosition = checkPosition;
            notifyDataSetChanged();
        }

        /**
         * Returns null only for a null or empty list. Otherwise it returns the entry at
         * checkPosition.
         */
        public PayWayEntity getCheckPayWayItem(){
            if(payWayDataList == null || payWayDataList.isEmpty()){
                return null;
            }
            return payWayDataList.get(checkPosition);
        }

        @Override
        public int getCount() {
            return payWayDataList.size();
        }

        @Override
        public PayWayEntity getItem(int position) {
            return payWayDataList.get(position);
        }

        @Override
        public long getItemId(int position) {
            // Ids are simply positions, because the list has no stable ids of its own.
            return position;
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {

            // Recycled row views are reused, so every branch below must set both the text and the
            // check image's visibility.
            if (convertView == null)
                convertView = mInflater.inflate(R.layout.csl_prod_order_payway, parent, false);

            TextView payNameTv = (TextView) ViewHolder.getView(convertView, R.id.pay_name_tv);
            ImageView isCheckImg = (ImageView) ViewHolder.getView(convertView, R.id.is_check_show);
            payNameTv.setText(payWayDataList.get(position).payName);

            Drawable drawable = mContext.getResources().getDrawable(payWayDataList.get(position).url);

            // 这一步必须要做,否则不会显示.
            drawable.setBounds(0, 0, drawable.getMinimumWidth(), drawable.getMinimumHeight());
            // setCompoundDrawables uses the bounds set just above, which places the icon to the
            // left of the name with a DP_10 gap.
            payNameTv.setCompoundDrawablePadding(DP_10);
            payNameTv.setCompoundDrawables(drawable, null, null, null);
            // checkName is recorded as a side effect of binding the checked row. Until that row
            // has been drawn, getCheckPositionName returns null.
            if (checkPosition == position ) {
                isCheckImg.setVisibility(View.VISIBLE);
                isCheckImg.setImageResource(R.drawable.order_change_payway_img);
                checkName = payWayDataList.get(position).payName;
            } else {
                // GONE rather than INVISIBLE, so unchecked rows take no space for the check image.
                isCheckImg.setVisibility(View.GONE);
            }
            return convertView;
        }

        public String getCheckPositionName() {
            return checkName;
        }
    }

    public void setOnChangePayWayListener(ChangePayWayTypeListener onChangePayWayListener) {
        this.onChangePayWayListener = onChangePayWayListener;
    }

    /**
     * Receives the entry the user tapped, once per tap, just before the dialog dismisses.
     */
    public  interface ChangePayWayTypeListener{
        void onPayWayListener(PayWayEntity payWayEntity);
    }
}
