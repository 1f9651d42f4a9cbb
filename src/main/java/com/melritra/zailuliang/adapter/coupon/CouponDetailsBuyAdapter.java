/*
 * Shows the coupons of a package as a RecyclerView list, one CouponPackageBean per row. Each row
 * shows the coupon name, its description and a validity range built from the from and to times. It
 * also shows either a discount value with a discount mark or a money amount with the current
 * currency symbol. Text sizes are computed once in the constructor, and setCouponSize picks one of
 * them by how long the displayed value is, so longer values are drawn smaller.
 */
package com.melritra.zailuliang.adapter.coupon;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.melritra.zailuliang.R;
import com.melritra.zailuliang.core.utils.DensityUtils;
import com.melritra.zailuliang.core.utils.StringUtils;
import com.melritra.zailuliang.data.coupon.CouponPackageBean;
import com.melritra.zailuliang.utils.MathExtendUtil;
import com.melritra.zailuliang.utils.MoneysymbolUtils;

import java.util.ArrayList;

public class CouponDetailsBuyAdapter extends RecyclerView.Adapter<CouponDetailsBuyAdapter.ViewHolder> {

    private Context mContext;
    /**
     * Holds only the most recently inflated row view and is overwritten on each onCreateViewHolder
     * call.
     */
    private View mView;
    private ArrayList<CouponPackageBean> mList;
    /**
     * Each size field holds the sp value of the dp amount passed in the constructor, because
     * setTextSize(float) interprets its argument in sp.
     */
    private int dp_32_sp;
    private int dp_26_sp;
    private int dp_20_sp;
    private int dp_15_sp;


    public class ViewHolder extends RecyclerView.ViewHolder {
        private TextView mCouponName;
        private TextView mCouponEndtime;
        private TextView mCouponDesc;
        public TextView coupon_money;
        public TextView coupon_discount_flag;
        public TextView coupon_currency_flag;

        public ViewHolder(View itemView) {
            super(itemView);
            mCouponName = (TextView) itemView.findViewById(R.id.coupon_name);
            mCouponEndtime = (TextView) itemView.findViewById(R.id.coupon_endtime);
            mCouponDesc = (TextView) itemView.findViewById(R.id.coupon_desc);
            coupon_money = (TextView) itemView.findViewById(R.id.coupon_money);
            coupon_discount_flag = (TextView) itemView.findViewById(R.id.coupon_dicount_flag);
            coupon_currency_flag = (TextView) itemView.findViewById(R.id.coupon_currency);

        }
    }

    /**
     * The raw ArrayList is stored as a list of CouponPackageBean, so its elements must be that
     * type or onBindViewHolder fails on its cast.
     */
    public CouponDetailsBuyAdapter(Context context, ArrayList data) {
        this.mContext = context;
        this.mList = data;
        dp_32_sp = DensityUtils.px2sp(mContext, DensityUtils.dip2px(mContext, 30));
        dp_26_sp = DensityUtils.px2sp(mContext, DensityUtils.dip2px(mContext, 26));
        dp_20_sp = DensityUtils.px2sp(mContext, DensityUtils.dip2px(mContext, 20));
        dp_15_sp = DensityUtils.px2sp(mContext, DensityUtils.dip2px(mContext, 13));
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        mView = LayoutInflater.from(mContext).inflate(R.layout.coupon_details_buy_item_layout, parent, false);
        return new ViewHolder(mView);
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, int position) {
        CouponPackageBean bean = mList.get(position);
        // The currency symbol is set on every bind, even when the discount branch hides it.
        holder.coupon_currency_flag.setText(MoneysymbolUtils.getCurMoneysybolLabel());
        holder.mCouponName.setText(bean.getCoupon_name());
        holder.mCouponDesc.setText(bean.getDescription());
        holder.mCouponName.setText(bean.getCoupon_name());
        // Dashes in each time become dots. With only a to-time, the text starts with the
        // separator; with neither time, the text is empty.
        StringBuilder expireBuilder = new StringBuilder();
        if (!StringUtils.isNullWithTrim(bean.getFrom_time())) {
            expireBuilder.append(bean.getFrom_time().replace("-", "."));
        }
        if (!StringUtils.isNullWithTrim(bean.getTo_time())) {
            expireBuilder.append("至");
            expireBuilder.append(bean.getTo_time().replace("-", "."));
        }
        holder.mCouponEndtime.setText(expireBuilder.toString());
        // Type 1 shows the discount number with the discount mark. Every other type shows the
        // money amount, formatted by MathExtendUtil, with the currency symbol.
        if (bean.getType() == 1) {
            holder.coupon_money.setText(bean.getDiscount() + "");
            setCouponSize(bean.getDiscount() + "", holder.coupon_money);
            holder.coupon_discount_flag.setVisibility(View.VISIBLE);
            holder.coupon_currency_flag.setVisibility(View.GONE);
        } else {
            String result = MathExtendUtil.isHashDeimalPoint(bean.getMoney() + "");
            holder.coupon_money.setText(result);
            holder.coupon_currency_flag.setVisibility(View.VISIBLE);
            holder.coupon_discount_flag.setVisibility(View.GONE);
            setCouponSize(result, holder.coupon_money);
        }
    }

    /**
     * A null or blank value returns early and leaves the view's earlier size in place.
     */
    private void setCouponSize(String couponPrice, TextView couponMoney) {
        if (StringUtils.isNullWithTrim(couponPrice)) {
            return;
        }
        // Size by character count: up to 3 uses dp_32_sp, 4 uses dp_26_sp, 5 to 6 uses dp_20_sp
        // and anything longer uses dp_15_sp. For example, "12.5" has 4 characters and gets
        // dp_26_sp.
        if (couponPrice.length() <= 3) {
            couponMoney.setTextSize(dp_32_sp);
        } else if (couponPrice.length() > 3 && couponPrice.length() <= 4) {
            couponMoney.setTextSize(dp_26_sp);
        } else if (couponPrice.length() > 4 && couponPrice.length() <= 6) {
            couponMoney.setTextSize(dp_20_sp);
        } else {
            couponMoney.setTextSize(dp_15_sp);
        }
    }

    @Override
    public int getItemCount() {
        return mList == null ? 0 : mList.size();
    }
}
