/*
 * Binds a list of super-VIP coupons to card views in a RecyclerView. The constructor works out a
 * square image size and four text sizes from the screen once. onBindViewHolder then uses those
 * sizes while it fills each card with the coupon's amount or discount, its validity line and its
 * rules text. Each arrow icon carries its coupon as a tag and passes clicks to the listener given
 * through setClickListener, so that listener can read the coupon from the clicked view.
 */
package com.melritra.zailuliang.adapter.supervip;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.melritra.zailuliang.R;
import com.melritra.zailuliang.core.utils.DensityUtils;
import com.melritra.zailuliang.core.utils.StringUtils;
import com.melritra.zailuliang.data.coupon.CouponBean;
import com.melritra.zailuliang.data.supervip.VipReceivedCoupon;
import com.melritra.zailuliang.utils.MathExtendUtil;
import com.melritra.zailuliang.utils.MoneysymbolUtils;
import com.melritra.zailuliang.utils.data.CouponsUtils;

import java.util.List;

/**
 * 超级vip套餐Adapter
 */

public class SuperVipPackagesAdapter extends RecyclerView.Adapter<SuperVipPackagesAdapter.CouponHolder> {
    private Context mContext;
    private final int mWidth;
    private int mHeight;
    private boolean mBoolean = true;
    private List<VipReceivedCoupon> couponsList;

    private int dp_32_sp;
    private int dp_26_sp;
    private int dp_20_sp;
    private int dp_15_sp;
    /**
     * Optional listener for arrow clicks. It is read at click time, so it may be set before or
     * after holders are created, and a null value makes clicks do nothing.
     */
    private View.OnClickListener doingListener;

    public void setClickListener(View.OnClickListener doingListener) {
        this.doingListener = doingListener;
    }

    @Override
    public int getItemCount() {
        return couponsList == null ? 0 : couponsList.size();
    }

    public SuperVipPackagesAdapter(Context mContext, List<VipReceivedCoupon> mList) {
        this.mContext = mContext;
        this.couponsList = mList;
        // Side of the square coupon image in pixels: a quarter of the screen width, truncated to
        // int, minus 15dp. For example, a 1080px screen at density 3 gives 270 - 45 = 225px.
        mWidth = (int) ((float) DensityUtils.getScreenW(mContext)*0.25) - DensityUtils.dip2px(this.mContext, 15);
        // Text sizes used by setCouponSize, each converted from dp to pixels and then to sp so
        // they follow screen density. They come from 30, 26, 20 and 13 dp in field order.
        dp_32_sp = DensityUtils.px2sp(mContext, DensityUtils.dip2px(mContext, 30));
        dp_26_sp = DensityUtils.px2sp(mContext, DensityUtils.dip2px(mContext, 26));
        dp_20_sp = DensityUtils.px2sp(mContext, DensityUtils.dip2px(mContext, 20));
        dp_15_sp = DensityUtils.px2sp(mContext, DensityUtils.dip2px(mContext, 13));

    }

    @Override
    public SuperVipPackagesAdapter.CouponHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(
                R.layout.super_vip_package_item_layout, parent, false);
        return new CouponHolder(view);
    }

    @Override
    public void onBindViewHolder(final SuperVipPackagesAdapter.CouponHolder holder, int position) {
        //设置宽高相等
        holder.coupon_iv.getLayoutParams().height = mWidth;
        holder.coupon_iv.getLayoutParams().width = mWidth;
        final VipReceivedCoupon coupon = couponsList.get(position);
        // The tag lets the shared click listener find which coupon the arrow belongs to, since
        // holders are reused across positions.
        holder.spec_arrow_iv.setTag(coupon);
        holder.coupon_name.setText(coupon.couponName);
        holder.coupon_description.setText(coupon.description);
        // Both symbols are hidden first because a recycled holder may still show the one from its
        // previous coupon; the branch below then shows only the one that fits.
        holder.coupon_discount_flag.setVisibility(View.GONE);
        holder.coupon_currency_flag.setVisibility(View.GONE);
        holder.coupon_currency_flag.setText(MoneysymbolUtils.getCurMoneysybolLabel());
        // Type 1 shows the discount value with the discount mark; every other type shows the
        // formatted money amount with the currency symbol.
        if(coupon.type==1){//折扣券
            holder.coupon_money.setText(coupon.discount + "");
            setCouponSize(coupon.discount + "", holder.coupon_money);
            holder.coupon_discount_flag.setVisibility(View.VISIBLE);
        }else{//金额券
            String money =   MathExtendUtil.isHashDeimalPoint(coupon.money);
            holder.coupon_money.setText(money);
            holder.coupon_currency_flag.setVisibility(View.VISIBLE);
            setCouponSize(money,holder.coupon_money);
        }
        StringBuilder sb = new StringBuilder();
        // A missing or blank end time gives the permanent-validity text; otherwise every dash in
        // the end time becomes a dot.
        if (!StringUtils.isNullWithTrim(coupon.toTime)) {
            sb.append("有效期至: ").append(coupon.toTime.replace("-", "."));
        } else {

            sb.append("永久有效");
        }
        holder.coupon_endtiem.setText(sb.toString());
        // isExpand decides both the arrow image and whether the rules text is visible, so changing
        // the flag takes effect on the next bind.
        if (coupon.isExpand) {
            holder.spec_arrow_iv.setImageResource(R.drawable.takeaway_list_special_up);
            holder.rule_tv.setVisibility(View.VISIBLE);
        } else {
            holder.spec_arrow_iv.setImageResource(R.drawable.takeaway_list_special_down);
            holder.rule_tv.setVisibility(View.GONE);
        }
        // The validity and usage fields are copied into a CouponBean so the shared CouponsUtils
        // rule builder can produce the rules text for this coupon type.
        CouponBean item = new CouponBean();
        item.setFrom_time(coupon.fromTime);
        item.setTo_time(coupon.toTime);
        item.setTimeInterval(coupon.timeInterval);
        item.setDescription(coupon.description);
        item.setUseChannel(coupon.useChannel);
        item.setUseSelf(coupon.useSelf);
        StringBuffer dec = CouponsUtils.getRuleBuffer(item);
        holder.rule_tv.setText(dec);
    }

    /**
     * Caches the card's child views once per inflated layout, so binding does no view lookups.
     */
    public final class CouponHolder extends RecyclerView.ViewHolder {
        public TextView coupon_money;
        public TextView coupon_discount_flag;
        public TextView coupon_currency_flag;
        public LinearLayout img_ll;
        public TextView coupon_description;
        public TextView coupon_endtiem;
        public TextView coupon_name;
        public TextView receive_tv;
        public LinearLayout parentLayout;
        public ImageView spec_arrow_iv;
        public TextView rule_tv;
        public ImageView coupon_iv;

        public CouponHolder(View view) {
            super(view);
            coupon_money = (TextView) view.findViewById(R.id.coupon_money);
            coupon_discount_flag = (TextView) view.findViewById(R.id.coupon_dicount_flag);
            coupon_currency_flag = (TextView) view.findViewById(R.id.coupon_currency);
            img_ll = (LinearLayout) view.findViewById(R.id.img_ll);
            spec_arrow_iv = (ImageView) view.findViewById(R.id.spec_arrow_iv);
            rule_tv = (TextView) view.findViewById(R.id.rule_tv);
            coupon_description = (TextView) view.findViewById(R.id.coupon_desc);
            coupon_endtiem = (TextView) view.findViewById(R.id.coupon_endtime);
            coupon_name = (TextView) view.findViewById(R.id.coupon_name);
            receive_tv = (TextView) view.findViewById(R.id.receive_tv);
            parentLayout = (LinearLayout) view.findViewById(R.id.parent_layout);
            coupon_iv = (ImageView) view.findViewById(R.id.coupon_iv);
            // The holder's own listener stays fixed and delegates to doingListener, so a new
            // adapter listener takes effect without rebinding any rows.
            spec_arrow_iv.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (doingListener != null) {
                        doingListener.onClick(v);
                    }
                }
            });
        }
    }

    /**
     * Picks a text size from the length of the shown amount, so longer values shrink to fit the
     * card. Up to 3 characters uses the 30dp size, 4 uses 26dp, 5 to 6 use 20dp, and anything
     * longer uses 13dp; for example "8.5" gets the largest size and "100.50" gets the 20dp one.
     */
    private void setCouponSize(String content, TextView view) {
        // Null or blank content returns early and leaves the view's current size unchanged.
        if (StringUtils.isNullWithTrim(content)) return;
        if (content.length() <= 3)
            view.setTextSize(dp_32_sp);
        else if (content.length() > 3 && content.length() <= 4)
            view.setTextSize(dp_26_sp);
        else if (content.length() > 4 && content.length() <= 6)
            view.setTextSize(dp_20_sp);
        else
            view.setTextSize(dp_15_sp);
    }
}
