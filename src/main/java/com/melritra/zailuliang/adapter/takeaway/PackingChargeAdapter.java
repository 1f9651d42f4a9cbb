/*
 * Lists the packing fee of each cart product in a RecyclerView: the product name, the fee per
 * serving, and a subtotal of count times fee shown with the current currency symbol. The list can
 * be replaced with refresh, which also redraws, or with setmList, which does not notify the
 * RecyclerView, so a caller using setmList has to trigger the redraw itself.
 */
package com.melritra.zailuliang.adapter.takeaway;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.melritra.zailuliang.R;
import com.melritra.zailuliang.data.takeaway.TakeAwayShopCartEntity750;
import com.melritra.zailuliang.utils.MathExtendUtil;
import com.melritra.zailuliang.utils.MoneysymbolUtils;
import com.melritra.zailuliang.utils.PriceUtil;

import java.util.List;

/**
 * 备注:餐盒费显示清单适配器
 */
public class PackingChargeAdapter extends RecyclerView.Adapter<PackingChargeAdapter.PackingChargeHolder> {

    private List<TakeAwayShopCartEntity750> mList;
    private Context mContext;

    //构造器
    public PackingChargeAdapter(Context context, List<TakeAwayShopCartEntity750> list) {
        this.mContext = context;
        this.mList = list;
    }

    //刷新数据
    public void refresh(List<TakeAwayShopCartEntity750> list) {
        mList = list;
        notifyDataSetChanged();
    }

    //获取list
    public synchronized List<TakeAwayShopCartEntity750> getmList() {
        return mList;
    }

    //设置List
    public synchronized void setmList(List<TakeAwayShopCartEntity750> mList) {
        this.mList = mList;
    }

    @Override
    public int getItemCount() {
        // A null list shows zero rows rather than failing.
        return mList == null ? 0 : mList.size();
    }

    @Override
    public PackingChargeHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Inflated against the parent for layout params but not attached, because the RecyclerView
        // attaches rows itself.
        View v = LayoutInflater.from(mContext).inflate(R.layout.takeaway_item_packingcharge_layout, parent, false);
        return new PackingChargeHolder(v);
    }

    @Override
    public void onBindViewHolder(PackingChargeHolder holder, int position) {
        //设置每个子项显示内容
        showData(holder, mList.get(position));
    }

    //每个子项显示内容
    private void showData(PackingChargeHolder mHolder, TakeAwayShopCartEntity750 itemShopCartEntity750) {
        // A null entry is skipped, so that row's views are left as the holder last had them.
        if(itemShopCartEntity750!=null){
            mHolder.tv_product_name.setText(itemShopCartEntity750.getProdName());
            // The fee line uses the fixed per-serving text, while the subtotal below uses the
            // configured currency symbol. The subtotal multiplies the cart count by the fee
            // through MathExtendUtil; for example, 3 servings at a fee of 2 give 6 before
            // formatting.
            mHolder.tv_price.setText(PriceUtil.formatPriceDecimalZero(itemShopCartEntity750.getMealfee()) + "元 / 份");
            //小记的显示
            mHolder.tv_total_price.setText(MoneysymbolUtils.getCurMoneysybolLabel()  + PriceUtil.formatPriceDecimalZero(MathExtendUtil.multiply(itemShopCartEntity750.getShopCarCount(),itemShopCartEntity750.getMealfee())));
        }
    }

    /**
     * Holds the three text views of one row, looked up once when the row is inflated.
     */
    public class PackingChargeHolder extends RecyclerView.ViewHolder {
        //标题
        TextView tv_product_name;
        //餐盒费的价格
        TextView tv_price;
        //总价钱（小记）
        TextView tv_total_price;

        //构造器
        public PackingChargeHolder(View view) {
            super(view);
            tv_product_name = (TextView) view.findViewById(R.id.tv_product_name);
            tv_price = (TextView) view.findViewById(R.id.tv_price);
            tv_total_price = (TextView) view.findViewById(R.id.tv_total_price);
        }
    }

}
