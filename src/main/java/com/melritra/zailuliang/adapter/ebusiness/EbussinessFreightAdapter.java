/*
 * Shows one freight-fee row per shipping-fee entry in a RecyclerView: the fee with a currency
 * label, the shop name, the delivery method and, when a rule is known, a generated rule text. The
 * adapter keeps the list passed in, and each holder's ButterKnife-bound views are filled by
 * showData, which reads that list by position. Each row is first reset to a fee-only state, so an
 * early return for missing role data never leaves another entry's text behind.
 */
package com.melritra.zailuliang.adapter.ebusiness;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.melritra.zailuliang.R;
import com.melritra.zailuliang.core.utils.StringUtils;
import com.melritra.zailuliang.data.ebusiness.EbAddressShippingBean;
import com.melritra.zailuliang.data.ebusiness.coupon.EbRolesBean;
import com.melritra.zailuliang.data.ebusiness.coupon.EbShippingRoleBean;
import com.melritra.zailuliang.utils.MoneysymbolUtils;

import java.util.List;

/**
 * 运费说明
 */

public class EbussinessFreightAdapter extends RecyclerView.Adapter{

    private Context mContext;
    /**
     * Held as given rather than copied; a null list gives zero rows through getItemCount.
     */
    private List<EbAddressShippingBean.ShippingFeeBean> mList;

    public EbussinessFreightAdapter(Context context, List<EbAddressShippingBean.ShippingFeeBean> list){
        mContext = context;
        mList = list;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new ItemViewHolder(LayoutInflater.from(mContext).inflate(R.layout.item_ebussiness_freight,null));
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
            ((ItemViewHolder) holder).showData(position);
    }

    @Override
    public int getItemCount() {
        return mList == null ? 0 : mList.size();
    }

    public class ItemViewHolder extends RecyclerView.ViewHolder{
        @BindView(R.id.tv_shop_name)
        TextView tv_shop_name;// 店铺名称
        @BindView(R.id.tv_delivery_method)
        TextView tv_delivery_method;// 配送方式
        @BindView(R.id.tv_description)
        TextView tv_description;// 运费说明
        @BindView(R.id.tv_freight_money)
        TextView tv_freight_money;// 价格
        public ItemViewHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this,itemView);
        }

        /**
         * Shop name, method and description are reset before the role is read, so every early
         * return below shows only the fee. Only the first shipping role is ever used.
         */
        public void showData(int position){

            if(mList == null || mList.size() <= 0){
                return;
            }

            EbAddressShippingBean.ShippingFeeBean bean = mList.get(position);
            if(bean == null){
                return;
            }

            // 设置运费金额
            String moneyText = MoneysymbolUtils.getCurMoneysybolLabel()+bean.getShippingFee();
            tv_freight_money.setText(moneyText);
            tv_shop_name.setText("");
            tv_delivery_method.setText("");
            tv_description.setVisibility(View.GONE);
            List<EbShippingRoleBean> shippingRole = bean.getShippingRole();
            if(shippingRole == null){
                return;
            }
            if(shippingRole == null || shippingRole.size() <= 0 || shippingRole.get(0) == null){
                return;
            }

            tv_shop_name.setText(shippingRole.get(0).getShopName());
            tv_delivery_method.setText(shippingRole.get(0).getTypename());
            EbRolesBean roles = shippingRole.get(0).getRoles();

            if(roles == null){
                return;
            }
            String tvDesc = "";
            // The types fall into three rule families by (type - 1) mod 3: free shipping, free
            // above a threshold, and per-piece pricing. An unknown type leaves the text empty and
            // the description hidden. Example for type 2, 5, 8 or 11 with oMoney 99 and price 10:
            // shipping is free from 99, otherwise 10 per order.
            int shippingType = shippingRole.get(0).getShippingType();
            switch (shippingType){
                case 1:
                case 4:
                case 7:
                case 10:
                    tvDesc = "所有电商商品下单0运费";
                    break;
                case 2:
                case 5:
                case 8:
                case 11:
                    tvDesc = "订单金额满"+roles.getoMoney()+"元包邮，低于"+roles.getoMoney()+"元，每单"+roles.getPrice()+"元";
                    break;
                case 3:
                case 6:
                case 9:
                case 12:
                    // Per-piece rule: the first num pieces cost price, and each further addNum
                    // pieces add addPrice. Shipping is free from oMoney or above oNum pieces, and
                    // the fee is capped at maxFee. The text spans three lines.
                    tvDesc = roles.getNum() + "件内" + roles.getPrice() + "元，每增加" + roles.getAddNum() + "件，增加" + roles.getAddPrice() + "元，\n" +
                            "订单满"+roles.getoMoney()+"元免邮，件数超过"+roles.getoNum()+"件免邮，\n运费"+roles.getMaxFee()+"元封顶";
                    break;
            }

            if (!StringUtils.isNullWithTrim(tvDesc)){
                tv_description.setVisibility(View.VISIBLE);
                tv_description.setText(tvDesc);
            }else{
                tv_description.setVisibility(View.GONE);
            }
        }
    }
}
