/*
 * Shows a merchant's coupon packages in a RecyclerView. Each row has an image, name, amount with
 * currency symbol, description, validity range, an optional count link and a receive button. The
 * constructor caches two colors, the square image size and four amount text sizes.
 * onBindViewHolder resets the views a recycled row may have changed, applies the bean, and calls
 * setCouponSize() to shrink long amounts. Each CouponHolder disables swiping and wires its button
 * and row once, forwarding taps to the listeners set through setClickListener() and
 * setCheckClickListener(); those listeners find the bean in the tapped view's tag.
 */
package com.melritra.zailuliang.adapter.coupon;

import android.content.Context;
import android.content.res.ColorStateList;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.mcxtzhang.swipemenulib.SwipeMenuLayout;
import com.melritra.zailuliang.R;
import com.melritra.zailuliang.core.utils.DensityUtils;
import com.melritra.zailuliang.core.utils.StringUtils;
import com.melritra.zailuliang.data.coupon.ShopPackagesBean;
import com.melritra.zailuliang.utils.MathExtendUtil;
import com.melritra.zailuliang.utils.MoneysymbolUtils;

import java.util.List;

/**
 * 商家优惠包列表适配器
 */
public class ShopPackagesAdapter extends RecyclerView.Adapter<ShopPackagesAdapter.CouponHolder> {
    /**
     * Also used for strings and drawables on every bind, not only in the constructor.
     */
    private Context mContext;
    private List<ShopPackagesBean> couponsList;
    /**
     * Receives taps on the receive button.
     */
    private View.OnClickListener doingListener;
    /**
     * Receives taps anywhere on the row's parent layout.
     */
    private View.OnClickListener checkListener;
    private final int mWidth;
    /**
     * Red for the amount, looked up once here instead of on every bind.
     */
    private int moneyColor;
    /**
     * Gray text for a package already received (status 1).
     */
    private int dimissColor;
    private int dp_32_sp;
    private int dp_26_sp;
    private int dp_20_sp;
    private int dp_15_sp;


    public ShopPackagesAdapter(Context context, List<ShopPackagesBean> myCouponList) {

        this.mContext = context;
        this.couponsList = myCouponList;


        moneyColor = mContext.getResources().getColor(R.color.red_dark);
        dimissColor = mContext.getResources().getColor(R.color.gray_80);
        // Side length of the square image: a quarter of the screen width minus 15 dp, e.g. 1080 *
        // 0.25 - 45 = 225 px at density 3.
        mWidth = (int) (DensityUtils.getScreenW(mContext)*0.25) -DensityUtils.dip2px(mContext,15);

        // Sizes from 30, 26, 20 and 13 dp, converted through pixels into the sp unit that
        // TextView.setTextSize(float) reads.
        dp_32_sp = DensityUtils.px2sp(mContext,DensityUtils.dip2px(mContext,30));
        dp_26_sp = DensityUtils.px2sp(mContext,DensityUtils.dip2px(mContext,26));
        dp_20_sp = DensityUtils.px2sp(mContext,DensityUtils.dip2px(mContext,20));
        dp_15_sp = DensityUtils.px2sp(mContext,DensityUtils.dip2px(mContext,13));
    }


    public void setClickListener(View.OnClickListener listener) {
        this.doingListener = listener;
    }

    public void setCheckClickListener(View.OnClickListener onClickListener) {
        this.checkListener = onClickListener;
    }

    @Override
    public int getItemCount() {
        // A null list counts as empty, so binding never reads from it.
        return null == couponsList ? 0 : couponsList.size();
    }

    @Override
    public CouponHolder onCreateViewHolder(ViewGroup viewGroup, int position) {
        //创建view
        View view = LayoutInflater.from(viewGroup.getContext()).inflate(R.layout.csl_mine_couponlist_item_pack, viewGroup, false);
        return new CouponHolder(view);
    }

    @Override
    public void onBindViewHolder(CouponHolder viewHolder, int position) {
        //绑定数据
        viewHolder.coupon_discount_flag.setVisibility(View.GONE);

        // Hidden here and made visible again after the amount is set, so the symbol ends up
        // visible on every bind.
        viewHolder.coupon_currency_flag.setVisibility(View.GONE);
        viewHolder.coupon_currency_flag.setText(MoneysymbolUtils.getCurMoneysybolLabel());
        viewHolder.coupon_iv.getLayoutParams().height = mWidth;
        viewHolder.coupon_iv.getLayoutParams().width = mWidth;
        ShopPackagesBean bean = couponsList.get(position);
        // Both clickable views carry the bean so each listener can read it from the view it
        // receives.
        viewHolder.receive_tv.setTag(bean);
        viewHolder.parentLayout.setTag(bean);
        viewHolder.coupon_name.setText(bean.getCouponName());
        // Hidden on every bind; no branch in this adapter shows it.
        viewHolder.exclusive_tv.setVisibility(View.GONE);


        // Validity range: hyphens become dots, and "至" goes before the end date only when one is
        // present.
        StringBuilder endTime = new StringBuilder();
        if (!StringUtils.isNullWithTrim(bean.getFromTime())) {
            endTime.append(bean.getFromTime().replace("-", "."));
        }
        if (!StringUtils.isNullWithTrim(bean.getToTime())) {
            endTime.append("至");
            endTime.append(bean.getToTime().replace("-", "."));
        }
        viewHolder.coupon_endtiem.setText(endTime.toString());
        // The count link appears only for more than one coupon; a num of 3, for example, is passed
        // as the string "3" into the coupon_count_look format. A value of 1 or less hides it, so a
        // recycled row does not keep an older count.
        if (bean.getNum()>1){
            viewHolder.couponNum.setVisibility(View.VISIBLE);
            viewHolder.couponNum.setText(mContext.getString(R.string.coupon_count_look, bean.getNum()+""));
        }else {
            viewHolder.couponNum.setVisibility(View.GONE);
        }
        // The amount string sets both the text and, through setCouponSize(), its font size.
        String couponMoney = MathExtendUtil.isHashDeimalPoint(bean.getMoney());
        viewHolder.coupon_money.setText(couponMoney);
        viewHolder.coupon_currency_flag.setVisibility(View.VISIBLE);
        setCouponSize(couponMoney, viewHolder.coupon_money);
        viewHolder.coupon_description.setText(bean.getDescription());
        // The amount color and the white background are reset on every bind because a recycled row
        // may come from any earlier package.
        viewHolder.coupon_money.setTextColor(moneyColor);
        viewHolder.parentLayout.setBackgroundColor(mContext.getResources().getColor(R.color.white));
        // Status 0 sets text, the layout's text color and a red background; status 1 sets gray text and
        // background. Any other status leaves the button as an earlier binding left it.
        switch (bean.getStatus()) {
            case 0:
                viewHolder.receive_tv.setText(mContext.getString(R.string.coupon_immediately_receive));
                viewHolder.receive_tv.setTextColor(viewHolder.receiveTextColors);
                viewHolder.receive_tv.setBackground(mContext.getResources().getDrawable(R.drawable.couponlist_red_shape));
                viewHolder.receive_tv.setVisibility(View.VISIBLE);
                break;
            case 1://"已领取"
                viewHolder.receive_tv.setTextColor(dimissColor);
                viewHolder.receive_tv.setBackground(mContext.getResources().getDrawable(R.drawable.couponlist_gray_shape));
                viewHolder.receive_tv.setText(mContext.getString(R.string.coupon_immediately_received));
                break;
            default:
                break;
        }
    }

    /**
     * Maps character count to size: up to 3 gets dp_32_sp, exactly 4 (e.g. "99.9") gets dp_26_sp,
     * 5 or 6 get dp_20_sp, and 7 or more get dp_15_sp. Blank input returns early and leaves
     * whatever size the view last had.
     */
    private void setCouponSize(String coupouaa, TextView couponMonet) {
        if (StringUtils.isNullWithTrim(coupouaa)) {
            return;
        }
        if (coupouaa.length() <= 3) {
            couponMonet.setTextSize(dp_32_sp);
        } else if (coupouaa.length() > 3 && coupouaa.length() <= 4) {
            couponMonet.setTextSize(dp_26_sp);
        } else if (coupouaa.length() > 4 && coupouaa.length() <= 6) {
            couponMonet.setTextSize(dp_20_sp);
        } else {
            couponMonet.setTextSize(dp_15_sp);
        }
    }


    /**
     * Inner, not static, so its click listeners read doingListener and checkListener at click time
     * rather than when the holder is built.
     */
    public final class CouponHolder extends RecyclerView.ViewHolder {
        public TextView coupon_description;
        public TextView coupon_endtiem;
        public TextView coupon_name;
        public TextView receive_tv;
        public LinearLayout parentLayout;
        public TextView coupon_money;
        public TextView coupon_discount_flag;
        public TextView coupon_currency_flag;
        public TextView exclusive_tv;
        public TextView couponNum;
        public ImageView coupon_iv;
        /**
         * Captured from the inflated button before any bind recolors it, so status 0 can restore
         * the layout's colors after the row was shown gray for status 1.
         */
        private final ColorStateList receiveTextColors;

        public CouponHolder(View itemView) {
            super(itemView);
            //设置禁止左滑
            SwipeMenuLayout menuLayout = (SwipeMenuLayout)itemView;
            menuLayout.setSwipeEnable(false);
            coupon_money = (TextView) itemView.findViewById(R.id.coupon_money);
            coupon_description = (TextView) itemView.findViewById(R.id.coupon_desc);
            coupon_endtiem = (TextView) itemView.findViewById(R.id.coupon_endtime);
            coupon_name = (TextView) itemView.findViewById(R.id.coupon_name);
            coupon_discount_flag = (TextView) itemView.findViewById(R.id.coupon_dicount_flag);
            coupon_currency_flag = (TextView) itemView.findViewById(R.id.coupon_currency);
            exclusive_tv = (TextView) itemView.findViewById(R.id.exclusive_tv);
            receive_tv = (TextView) itemView.findViewById(R.id.receive_tv);
            receiveTextColors = receive_tv.getTextColors();
            couponNum = (TextView) itemView.findViewById(R.id.coupon_num);
            parentLayout = (LinearLayout) itemView.findViewById(R.id.parent_layout);
            coupon_iv = (ImageView) itemView.findViewById(R.id.coupon_iv);
            // Attached once per holder; the bean comes from the tags set in onBindViewHolder, so a
            // click reports the package bound last.
            receive_tv.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    if (doingListener != null) {
                        doingListener.onClick(view);
                    }
                }
            });

            parentLayout.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    if (checkListener != null) {
                        checkListener.onClick(view);
                    }
                }
            });
        }
    }
}
