/*
 * Shows a list of CouponBean items as coupon rows, each with an amount, a validity line, a badge
 * and a receive button. The constructor works out the icon size and the text sizes once, and every
 * bind reuses them. Callers give the list at construction and set up to three listeners
 * afterwards. The holder's click handlers read those listener fields when a click happens and pass
 * on the clicked view, whose tag is that row's CouponBean. A long press asks for confirmation
 * first, while the delete button calls the long-click listener directly.
 */
package com.melritra.zailuliang.adapter.coupon;

import android.content.Context;
import android.graphics.Color;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.mcxtzhang.swipemenulib.SwipeMenuLayout;
import com.melritra.zailuliang.R;
import com.melritra.zailuliang.callback.DialogCallBack;
import com.melritra.zailuliang.core.utils.DensityUtils;
import com.melritra.zailuliang.core.utils.StringUtils;
import com.melritra.zailuliang.data.coupon.CouponBean;
import com.melritra.zailuliang.utils.DialogUtils;
import com.melritra.zailuliang.utils.MathExtendUtil;
import com.melritra.zailuliang.utils.MoneysymbolUtils;

import java.util.List;

public class CouponsAreaAdapter extends RecyclerView.Adapter<CouponsAreaAdapter.CouponHolder> {

    private Context mContext;

    /**
     * Kept by reference and read again on every bind, so callers must notify the adapter after
     * changing it; a null list shows no rows.
     */
    private List<CouponBean> couponsList;

    /**
     * 点击接口
     */
    private View.OnClickListener doingListener;

    /**
     * Gets row taps, passed the parentLayout view whose tag is the bound CouponBean.
     */
    private View.OnClickListener checkListener;


    /**
     * 金钱颜色
     **/
    private int moneyColor;
    /**
     * 过期颜色
     **/
    private int dimissColor;

    /**
     * Used by two paths: a confirmed long press on the row, and a tap on btnDelete.
     */
    private View.OnLongClickListener longListener;

    private int cType = 0;

    /**
     * 根据比例设置的宽度
     **/
    private final int mWidth;

    private boolean useCoupon;

    /**
     * Text sizes in sp for setCouponSize, each got by converting a dp figure to px and then to sp;
     * dp_32_sp comes from 30 dp and dp_15_sp from 13 dp.
     */
    private int dp_32_sp;
    private int dp_26_sp;
    private int dp_20_sp;
    private int dp_15_sp;


    public CouponsAreaAdapter(Context mContext, List<CouponBean> couponsList, int cType, boolean useCoupon) {
        this.mContext = mContext;
        this.couponsList = couponsList;
        this.cType = cType;
        this.useCoupon = useCoupon;
        /**
         * 获取到金钱颜色
         */
        moneyColor = mContext.getResources().getColor(R.color.red_dark);

        dimissColor = mContext.getResources().getColor(R.color.gray_80);

        // A quarter of the screen width, cut to an int, minus 15 dp in pixels; on a 1080 px screen
        // where 15 dp is 45 px this gives 270 - 45 = 225 px.
        mWidth = (int) ((float) DensityUtils.getScreenW(mContext) * 0.25) - DensityUtils.dip2px(mContext, 15f);

        // setTextSize(float) reads its argument as sp, so these values are passed straight in.
        dp_32_sp = DensityUtils.px2sp(mContext, DensityUtils.dip2px(mContext, 30));
        dp_26_sp = DensityUtils.px2sp(mContext, DensityUtils.dip2px(mContext, 26));
        dp_20_sp = DensityUtils.px2sp(mContext, DensityUtils.dip2px(mContext, 20));
        dp_15_sp = DensityUtils.px2sp(mContext, DensityUtils.dip2px(mContext, 13));


    }


    /**
     * 设置点击接口
     */
    public void setClickListener(View.OnClickListener listener) {
        this.doingListener = listener;
    }

    /**
     * 设置选中记录
     */
    public void setCheckClickListener(View.OnClickListener listener) {
        this.checkListener = listener;
    }

    public void setLongClickListener(View.OnLongClickListener listener) {
        this.longListener = listener;
    }


    @Override
    public int getItemCount() {

        return couponsList == null ? 0 : couponsList.size();
    }

    @NonNull
    @Override
    public CouponHolder onCreateViewHolder(@NonNull ViewGroup viewGroup, int i) {

        // attachToRoot is false because RecyclerView attaches the row itself; passing the parent
        // still lets the layout params from the XML apply.
        View view = LayoutInflater.from(viewGroup.getContext()).inflate(R.layout.csl_mine_couponlist_item_pack, viewGroup, false);
        return new CouponHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull CouponHolder holder, int i) {

        // Holders are recycled, so both unit flags are hidden first and the type branch below
        // shows exactly one of them again.
        holder.coupon_discount_flag.setVisibility(View.GONE);
        holder.coupon_currency_flag.setVisibility(View.GONE);

        holder.coupon_currency_flag.setText(MoneysymbolUtils.getCurMoneysybolLabel());
        // Makes the icon a square of side mWidth on every bind.
        holder.coupon_iv.getLayoutParams().height = mWidth;
        holder.coupon_iv.getLayoutParams().width = mWidth;
        CouponBean couponBean = couponsList.get(i);
        // The listeners learn which coupon was acted on through these tags, so all three must be
        // set before any click.
        holder.receive_tv.setTag(couponBean);
        holder.parentLayout.setTag(couponBean);
        holder.btnDelete.setTag(couponBean);

        holder.coupon_name.setText(couponBean.getCoupon_name());

        /**
         * 如果优惠卷是新人专享
         */
        if (couponBean.getCtype() == 4) {
            // Ctype 4 and 5 give the same result: the yellow new-user badge, and a first-order
            // note in place of a date range.
            holder.exclusive_tv.setText("新人专享");
            holder.coupon_endtiem.setText(mContext.getString(R.string.coupon_first_order_available));
            holder.exclusive_tv.setVisibility(View.VISIBLE);
            holder.exclusive_tv.setTextColor(mContext.getResources().getColor(R.color.gray_53));
            holder.exclusive_tv.setBackground(mContext.getResources().getDrawable(R.drawable.new_exclusive_yellow_shape));
        } else if (couponBean.getCtype() == 5) {
            holder.exclusive_tv.setText("新人专享");
            holder.exclusive_tv.setVisibility(View.VISIBLE);
            holder.coupon_endtiem.setText(mContext.getString(R.string.coupon_first_order_available));
            holder.exclusive_tv.setTextColor(mContext.getResources().getColor(R.color.gray_53));
            holder.exclusive_tv.setBackground(mContext.getResources().getDrawable(R.drawable.new_exclusive_yellow_shape));
        } else {
            // Any other ctype shows the red badge only for group coupons; an is_group value other
            // than 1 hides it.
            if (couponBean.getIs_group() == 1) {
                holder.exclusive_tv.setVisibility(View.VISIBLE);
                holder.exclusive_tv.setTextColor(mContext.getResources().getColor(R.color.white));
                holder.exclusive_tv.setBackground(mContext.getResources().getDrawable(R.drawable.new_exclusive_red_shape));
                holder.exclusive_tv.setText("券包专属");
            } else
                holder.exclusive_tv.setVisibility(View.GONE);
            // Hyphens become dots. If from_time is blank, only "至" and the end are shown; if
            // to_time is blank, only the start is shown; if both are blank, the text is empty.
            StringBuilder sb = new StringBuilder();
            if (!StringUtils.isNullWithTrim(couponBean.getFrom_time()))
                sb.append(couponBean.getFrom_time().replace("-", "."));
            if (!StringUtils.isNullWithTrim(couponBean.getTo_time())) {
                sb.append("至");
                sb.append(couponBean.getTo_time().replace("-", "."));
            }
            holder.coupon_endtiem.setText(sb.toString());
        }

        // The count shows only for a positive markid and more than one coupon; for num 3 the
        // string coupon_count_look is formatted with "3".
        if (couponBean.getMarkid() > 0 && couponBean.getNum() > 1) {
            holder.couponNum.setVisibility(View.VISIBLE);
            holder.couponNum.setText(mContext.getString(R.string.coupon_count_look, "" + couponBean.getNum()));
        } else {
            holder.couponNum.setVisibility(View.GONE);
        }

        // Type 1 shows the discount value with the discount flag. Every other type shows the
        // formatted money with the currency flag, whose label was set earlier.
        if (couponBean.getType() == 1) {
            holder.coupon_money.setText(String.valueOf(couponBean.getDiscount()));
            setCouponSize("" + couponBean.getDiscount(), holder.coupon_money);
            holder.coupon_discount_flag.setVisibility(View.VISIBLE);
        } else {
            String currency = MathExtendUtil.isHashDeimalPoint(couponBean.getMoney());
            holder.coupon_money.setText(currency);

            holder.coupon_currency_flag.setVisibility(View.VISIBLE);

            setCouponSize(currency, holder.coupon_money);
        }

        holder.coupon_description.setText(couponBean.getDescription());
        // Set on every bind, so the amount never keeps a color from another row.
        holder.coupon_money.setTextColor(moneyColor);
        ((SwipeMenuLayout) holder.itemView).setSwipeEnable(false);


        // This runs after the coupon-type branch, so for status 0 and 1 it replaces the
        // exclusive_tv background chosen above while keeping that text color. Other statuses
        // hide the receive button.
        switch (couponBean.getStatus()) {
            // Status 0 gives a red button with the receive text, and also turns exclusive_tv red
            // even for yellow new-user badges.
            case 0:
                holder.exclusive_tv.setBackground(mContext.getResources().getDrawable(R.drawable.new_exclusive_red_shape));
                holder.receive_tv.setTextColor(Color.parseColor("#FC6467"));
                holder.receive_tv.setText(mContext.getString(R.string.coupon_immediately_receive));
                holder.receive_tv.setBackground(mContext.getResources().getDrawable(R.drawable.couponlist_red_shape));
                holder.receive_tv.setVisibility(View.VISIBLE);
                break;
            // Status 1 greys the badge background and the button, and shows the received text.
            case 1:
                holder.exclusive_tv.setBackground(mContext.getResources().getDrawable(R.drawable.new_exclusive_gray_shape));
                holder.receive_tv.setTextColor(dimissColor);
                holder.receive_tv.setBackground(mContext.getResources().getDrawable(R.drawable.couponlist_gray_shape));
                holder.receive_tv.setText(mContext.getString(R.string.coupon_immediately_received));
                holder.receive_tv.setVisibility(View.VISIBLE);
                break;
            default:
                // The badge here keeps the background picked by the ctype branch.
                holder.receive_tv.setVisibility(View.GONE);
                break;
        }
    }

    /**
     * 设置优惠卷的大小
     *
     * @param coupon
     */
    private void setCouponSize(String coupon, TextView textView) {
        // A null or blank amount returns without setting a size, so a recycled TextView keeps the
        // size from its last bind.
        if (StringUtils.isNullWithTrim(coupon))
            return;
        // The size goes by character count: "8.5" (3) gets dp_32_sp, "12.5" (4) gets dp_26_sp,
        // "12.50" (5) gets dp_20_sp, and "1000.00" (7) gets dp_15_sp.
        if (coupon.length() <= 3) {
            textView.setTextSize(dp_32_sp);
        } else if (coupon.length() > 3 && coupon.length() <= 4) {
            textView.setTextSize(dp_26_sp);
        } else if (coupon.length() > 4 && coupon.length() <= 6) {
            textView.setTextSize(dp_20_sp);
        } else {
            textView.setTextSize(dp_15_sp);
        }
    }


    /**
     * An inner class, so its handlers read the adapter's listener fields when a click happens;
     * listeners set after rows exist still take effect.
     */
    public final class CouponHolder extends RecyclerView.ViewHolder {

        public ImageView coupon_iv;

        public TextView coupon_money;

        public TextView coupon_description, coupon_endtiem, coupon_name, coupon_discount_flag, coupon_currency_flag;

        public TextView exclusive_tv;

        public TextView receive_tv, btnDelete;

        public TextView couponNum;

        public LinearLayout parentLayout;

        public CouponHolder(@NonNull View itemView) {
            super(itemView);
            coupon_money = itemView.findViewById(R.id.coupon_money);
            coupon_description = itemView.findViewById(R.id.coupon_desc);
            coupon_endtiem = itemView.findViewById(R.id.coupon_endtime);
            coupon_name = itemView.findViewById(R.id.coupon_name);
            coupon_discount_flag = itemView.findViewById(R.id.coupon_dicount_flag);
            coupon_currency_flag = itemView.findViewById(R.id.coupon_currency);
            exclusive_tv = itemView.findViewById(R.id.exclusive_tv);
            receive_tv = itemView.findViewById(R.id.receive_tv);
            btnDelete = itemView.findViewById(R.id.btnDelete);
            couponNum = itemView.findViewById(R.id.coupon_num);
            parentLayout = itemView.findViewById(R.id.parent_layout);
            coupon_iv=itemView.findViewById(R.id.coupon_iv);

            // Does nothing until longListener is set. After the dialog is confirmed, it passes on
            // parentLayout (tagged with the bean). It always returns true, so the long press is
            // consumed and the row's click handler does not also fire.
            parentLayout.setOnLongClickListener(new View.OnLongClickListener() {
                @Override
                public boolean onLongClick(View v) {
                    if (longListener != null) {

                        DialogUtils.ComfirmDialog.showNoPayHintDialog(mContext, "是否删除该优惠券", new DialogCallBack() {
                            @Override
                            public void onCallBack() {
                                longListener.onLongClick(v);
                            }
                        });


                    }
                    return true;
                }
            });

            // Forwards taps whether the button says receive or received; the status decides only
            // how it looks.
            receive_tv.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (doingListener != null) {
                        doingListener.onClick(v);
                    }
                }
            });

            // Calls the same listener as a confirmed long press, but without the confirmation
            // dialog; the boolean it returns is ignored.
            btnDelete.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    if (longListener != null) {
                        longListener.onLongClick(view);
                    }
                }
            });

            // Row taps go to checkListener; if none is set, taps do nothing.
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
