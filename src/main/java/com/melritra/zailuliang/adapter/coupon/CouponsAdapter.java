/*
 * Renders a list of CouponBean entries as swipeable coupon cards in a RecyclerView. For each card
 * it picks the badge, the validity text, the amount display and the button state. The constructor
 * fixes the colors, the square image size and four font sizes from screen metrics.
 * onBindViewHolder resets and fills each recycled holder, and setCouponSize shrinks the amount
 * font as its text grows. cType, fixed at construction, styles every card in the list the same
 * way. Clicks on the arrow, card, action button and delete view go to listeners set through the
 * four setters, and each of those views is tagged with its bean so a listener can recover it.
 */
package com.melritra.zailuliang.adapter.coupon;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.View.OnLongClickListener;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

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
import com.melritra.zailuliang.utils.data.CouponsUtils;

import java.util.List;

public class CouponsAdapter extends RecyclerView.Adapter<CouponsAdapter.CouponHolder> {

    /**
     * Used for resources, strings and the long-press confirmation dialog.
     */
    private Context mContext;
    /**
     * Stored as given, not copied; after changing it the caller must notify the adapter.
     */
    private List<CouponBean> couponsList;
    private OnClickListener doingListener;
    /**
     * Shared by two paths: a confirmed long press on the card and a direct click on btnDelete.
     */
    private OnLongClickListener longListener;
    /**
     * Only forwards the arrow click; the adapter never changes isExpand itself and only reads it
     * when binding.
     */
    private OnClickListener showListener;
    private OnClickListener checkListener;
    private int moneyColor;
    private int dimissColor;
    /**
     * Selects the switch branch at the end of onBindViewHolder; a value outside 0 to 3 matches no
     * case, so none of that styling is applied.
     */
    private int cType = 0;
    /**
     * Side length in pixels of the square coupon image: a quarter of the screen width minus 15dp,
     * e.g. a 1080px screen with dip2px(15) giving 45 yields 270 - 45 = 225.
     */
    private final int mWidth;
    /**
     * Affects only the button text for cType 3.
     */
    private boolean useCoupon;
    /**
     * Font sizes in sp for the amount text, made by converting dp to px and back to sp, because
     * setTextSize(float) takes sp; this one comes from 30dp and dp_15_sp from 13dp.
     */
    private int dp_32_sp;
    private int dp_26_sp;
    private int dp_20_sp;
    private int dp_15_sp;
    /**
     * Top margins in pixels for the coupon name: 18dp by default, 25dp when a badge is shown.
     */
    private final int dp_18;
    private final int dp_25;

    /**
     * Listeners are read when a click happens, not when a holder is built, so setting them after
     * binding still takes effect.
     */
    public void setClickListener(OnClickListener doingListener) {
        this.doingListener = doingListener;
    }

    public void setCheckClickListener(OnClickListener checkListener) {
        this.checkListener = checkListener;
    }

    public void setLongClickListener(OnLongClickListener longListener) {
        this.longListener = longListener;
    }

    public void setShowClickListener(OnClickListener showListener) {
        this.showListener = showListener;
    }

    public CouponsAdapter(Context mContext, List<CouponBean> couponsList, int cType, boolean useCoupon) {
        this.mContext = mContext;
        this.couponsList = couponsList;
        this.cType = cType;
        this.useCoupon = useCoupon;
        moneyColor = mContext.getResources().getColor(R.color.red_dark);
        dimissColor = mContext.getResources().getColor(R.color.gray_80);
        // The cast truncates the quarter width before the dp margin is subtracted.
        mWidth = (int) ((float) DensityUtils.getScreenW(mContext) * 0.25) - DensityUtils.dip2px(mContext,
                15);
        dp_32_sp = DensityUtils.px2sp(mContext, DensityUtils.dip2px(mContext, 30));
        dp_26_sp = DensityUtils.px2sp(mContext, DensityUtils.dip2px(mContext, 26));
        dp_20_sp = DensityUtils.px2sp(mContext, DensityUtils.dip2px(mContext, 20));
        dp_15_sp = DensityUtils.px2sp(mContext, DensityUtils.dip2px(mContext, 13));
        dp_18 = DensityUtils.dip2px(mContext, 18);
        dp_25 = DensityUtils.dip2px(mContext, 25);
    }

    @Override
    public int getItemCount() {
        // A null list is treated as empty.
        return couponsList == null ? 0 : couponsList.size();
    }

    @Override
    public CouponHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        //item layout为单个优惠券item的布局
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.csl_mine_couponlist_item, parent,
                false);
        return new CouponHolder(view);
    }

    @Override
    public void onBindViewHolder(CouponHolder holder, int position) {
        // Holders are recycled, so both amount flags are hidden first and only the one matching
        // the coupon type is shown again below.
        holder.coupon_discount_flag.setVisibility(View.GONE);
        holder.coupon_currency_flag.setVisibility(View.GONE);
        holder.coupon_currency_flag.setText(MoneysymbolUtils.getCurMoneysybolLabel());
        holder.coupon_iv.getLayoutParams().height = mWidth;
        holder.coupon_iv.getLayoutParams().width = mWidth;
        CouponBean bean = couponsList.get(position);
        // Every clickable view carries the bean, so listeners can call getTag() to find which
        // coupon was hit.
        holder.receive_tv.setTag(bean);
        holder.parentLayout.setTag(bean);
        holder.btnDelete.setTag(bean);
        holder.spec_arrow_iv.setTag(bean);
        // Copies the name's current params so their other rules are kept; only the top margin
        // changes, from 18dp to 25dp when a badge is visible.
        final RelativeLayout.LayoutParams layoutParams = new RelativeLayout.LayoutParams(holder.coupon_name.getLayoutParams());
        layoutParams.setMargins(0, dp_18, 0, 0);
        holder.coupon_name.setText(bean.getCoupon_name());
        // Types 4 and 5 get the same yellow badge and show the first-order text instead of a date
        // range.
        if (bean.getCtype() == 4) {
            layoutParams.setMargins(0, dp_25, 0, 0);
            holder.exclusive_tv.setText("新人专享");
            holder.coupon_endtiem.setText(mContext.getString(R.string.coupon_first_order_available));
            holder.exclusive_tv.setVisibility(View.VISIBLE);
            holder.exclusive_tv.setTextColor(mContext.getResources().getColor(R.color.gray_53));
            holder.exclusive_tv.setBackground(mContext.getResources().getDrawable(R.drawable.new_exclusive_yellow_shape));
        } else if (bean.getCtype() == 5) {
            layoutParams.setMargins(0, dp_25, 0, 0);
            holder.exclusive_tv.setText("新人专享");
            holder.exclusive_tv.setVisibility(View.VISIBLE);
            holder.coupon_endtiem.setText(mContext.getString(R.string.coupon_first_order_available));
            holder.exclusive_tv.setTextColor(mContext.getResources().getColor(R.color.gray_53));
            holder.exclusive_tv.setBackground(mContext.getResources().getDrawable(R.drawable.new_exclusive_yellow_shape));
        } else {
            // Only is_group == 1 shows the red pack badge; otherwise the badge is hidden so a
            // recycled holder drops an earlier one.
            if (bean.getIs_group() == 1) {
                holder.exclusive_tv.setVisibility(View.VISIBLE);
                holder.exclusive_tv.setTextColor(mContext.getResources().getColor(R.color.white));
                holder.exclusive_tv.setBackground(mContext.getResources().getDrawable(R.drawable.new_exclusive_red_shape));
                holder.exclusive_tv.setText("券包专属");
                layoutParams.setMargins(0, dp_25, 0, 0);
            } else {
                holder.exclusive_tv.setVisibility(View.GONE);
            }
            // Hyphens in each date become dots. With both ends set the text is from, then 至, then
            // to; with only the end set it starts with 至; with neither it is empty.
            StringBuilder dues_str = new StringBuilder();
            if (!StringUtils.isNullWithTrim(bean.getFrom_time()))
                dues_str.append(bean.getFrom_time().replace("-", "."));
            if (!StringUtils.isNullWithTrim(bean.getTo_time()))
                dues_str.append("至" + bean.getTo_time().replace("-", "."));
            holder.coupon_endtiem.setText(dues_str.toString());
        }
        holder.coupon_name.setLayoutParams(layoutParams);
        // The count label appears only when markid is positive and more than one coupon is held.
        if (bean.getMarkid() > 0 && bean.getNum() > 1) {
            holder.couponNum.setVisibility(View.VISIBLE);
            holder.couponNum.setText(mContext.getString(R.string.coupon_count_look, "" + bean.getNum()));
        } else {
            holder.couponNum.setVisibility(View.GONE);
        }

        // Type 1 shows a discount value with its flag; any other type shows a formatted money
        // amount with the currency flag.
        if (bean.getType() == 1) {
            holder.coupon_money.setText(String.valueOf(bean.getDiscount()));
            setCouponSize(bean.getDiscount() + "", holder.coupon_money);
            holder.coupon_discount_flag.setVisibility(View.VISIBLE);
        } else {
            String moneystr = MathExtendUtil.isHashDeimalPoint(bean.getMoney());
            holder.coupon_money.setText(moneystr);
            holder.coupon_currency_flag.setVisibility(View.VISIBLE);
            setCouponSize(moneystr, holder.coupon_money);
        }

        // Runs for every bound bean before its description and rules are filled in.
        CouponsUtils.setItemJumpType(bean);
        holder.coupon_description.setText(bean.getDescription());
        // Arrow icon and rule text follow isExpand, so a listener that flips it must rebind the
        // item to see the change.
        if (bean.isExpand) {
            holder.spec_arrow_iv.setImageResource(R.drawable.takeaway_list_special_up);
            holder.rule_tv.setVisibility(View.VISIBLE);
        } else {
            holder.spec_arrow_iv.setImageResource(R.drawable.takeaway_list_special_down);
            holder.rule_tv.setVisibility(View.GONE);
        }
        holder.rule_tv.setText(CouponsUtils.getRuleBuffer(bean));
        // Red is set on every bind so a holder earlier dimmed by cType 1 or 2 starts from the
        // normal color.
        holder.coupon_money.setTextColor(moneyColor);
        // Each case replaces the badge background chosen above, so the yellow shape from types 4
        // and 5 stays only when cType matches no case.
        switch (cType) {
            case 0:
                holder.exclusive_tv.setBackground(mContext.getResources().getDrawable(R.drawable.new_exclusive_red_shape));
                ((SwipeMenuLayout) holder.itemView).setSwipeEnable(false);
                holder.parentLayout.setBackgroundColor(mContext.getResources().getColor(R.color.white));
                holder.receive_tv.setText(mContext.getString(R.string.coupon_immediately_receive));
                holder.receive_tv.setVisibility(View.VISIBLE);
                break;
            case 1:
                // Cases 1 and 2 apply the same gray style: swiping on, amount and flags dimmed,
                // and the button kept in layout but invisible.
                holder.exclusive_tv.setBackground(mContext.getResources().getDrawable(R.drawable.new_exclusive_gray_shape));
                ((SwipeMenuLayout) holder.itemView).setSwipeEnable(true);
                holder.parentLayout.setBackgroundColor(mContext.getResources().getColor(R.color.gray_e1));
                holder.coupon_currency_flag.setTextColor(dimissColor);
                holder.coupon_money.setTextColor(dimissColor);
                holder.coupon_discount_flag.setTextColor(dimissColor);
                holder.receive_tv.setVisibility(View.INVISIBLE);
                break;
            case 2:
                ((SwipeMenuLayout) holder.itemView).setSwipeEnable(true);
                holder.parentLayout.setBackgroundColor(mContext.getResources().getColor(R.color.gray_e1));
                holder.exclusive_tv.setBackground(mContext.getResources().getDrawable(R.drawable.new_exclusive_gray_shape));
                holder.coupon_currency_flag.setTextColor(dimissColor);
                holder.coupon_money.setTextColor(dimissColor);
                holder.coupon_discount_flag.setTextColor(dimissColor);
                holder.receive_tv.setVisibility(View.INVISIBLE);
                break;
            case 3:
                holder.exclusive_tv.setBackground(mContext.getResources().getDrawable(R.drawable.new_exclusive_red_shape));
                ((SwipeMenuLayout) holder.itemView).setSwipeEnable(false);
                holder.parentLayout.setBackgroundColor(mContext.getResources().getColor(R.color.white));
                holder.receive_tv.setVisibility(View.VISIBLE);
                // useCoupon chooses between the string resource and the fixed text.
                if (useCoupon) {
                    holder.receive_tv.setText(mContext.getString(R.string.coupon_immediately_use));
                } else {
                    holder.receive_tv.setText("去使用");
                }
                break;
        }
    }

    /**
     * Click handlers are attached once per holder when it is created and look up the adapter's
     * listener fields on each click.
     */
    public final class CouponHolder extends RecyclerView.ViewHolder {
        public ImageView coupon_iv;
        public ImageView spec_arrow_iv;
        public TextView coupon_name;
        public TextView coupon_discount_flag;
        public TextView coupon_currency_flag;
        public TextView coupon_money;
        public TextView coupon_endtiem;
        public TextView couponNum;
        public TextView coupon_description;
        public TextView rule_tv;
        public TextView receive_tv;
        public TextView btnDelete;
        public TextView exclusive_tv;
        public LinearLayout parentLayout;
        public LinearLayout img_ll;


        public CouponHolder(View view) {
            super(view);
            coupon_money = (TextView) view.findViewById(R.id.coupon_money);
            coupon_description = (TextView) view.findViewById(R.id.coupon_desc);
            coupon_endtiem = (TextView) view.findViewById(R.id.coupon_endtime);
            coupon_name = (TextView) view.findViewById(R.id.coupon_name);
            coupon_discount_flag = (TextView) view.findViewById(R.id.coupon_dicount_flag);
            coupon_currency_flag = (TextView) view.findViewById(R.id.coupon_currency);
            exclusive_tv = (TextView) view.findViewById(R.id.exclusive_tv);
            receive_tv = (TextView) view.findViewById(R.id.receive_tv);
            btnDelete = (TextView) view.findViewById(R.id.btnDelete);
            couponNum = (TextView) view.findViewById(R.id.coupon_num);
            parentLayout = (LinearLayout) view.findViewById(R.id.parent_layout);
            coupon_iv = (ImageView) view.findViewById(R.id.coupon_iv);
            img_ll = (LinearLayout) view.findViewById(R.id.img_ll);
            spec_arrow_iv = (ImageView) view.findViewById(R.id.spec_arrow_iv);
            rule_tv = (TextView) view.findViewById(R.id.rule_tv);
            spec_arrow_iv.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (showListener != null) {
                        showListener.onClick(v);
                    }
                }
            });
            // A long press always consumes the event; with a listener set, it first asks for
            // confirmation and forwards the original view only on the dialog callback.
            parentLayout.setOnLongClickListener(new OnLongClickListener() {
                @Override
                public boolean onLongClick(final View v) {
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
            receive_tv.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (doingListener != null) {
                        doingListener.onClick(v);
                    }
                }
            });
            // The delete view calls the long-click listener directly, with no confirmation dialog,
            // passing btnDelete, whose tag is the bean.
            btnDelete.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (longListener != null) {
                        longListener.onLongClick(v);
                    }
                }
            });
            parentLayout.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (checkListener != null) {
                        checkListener.onClick(v);
                    }
                }
            });
        }
    }

    /**
     * Chooses the font size from the amount text's length: up to 3 characters, such as "100", gets
     * the 30dp size; 4, such as "12.5", gets 26dp; 5 or 6 gets 20dp; longer gets 13dp. A blank
     * amount returns early and keeps whatever size the holder had.
     */
    private void setCouponSize(String amount, TextView coupon_money) {
        if (StringUtils.isNullWithTrim(amount)) {
            return;
        }
        // The lower bounds in the later branches are already implied by the earlier checks.
        if (amount.length() <= 3) {
            coupon_money.setTextSize(dp_32_sp);
        } else if (amount.length() > 3 && amount.length() <= 4) {
            coupon_money.setTextSize(dp_26_sp);
        } else if (amount.length() > 4 && amount.length() <= 6) {
            coupon_money.setTextSize(dp_20_sp);
        } else {
            coupon_money.setTextSize(dp_15_sp);
        }

    }
}
