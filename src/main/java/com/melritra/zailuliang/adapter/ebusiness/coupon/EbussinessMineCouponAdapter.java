/*
 * Lists the user's store coupons for one status fixed at construction. Beans whose view type is -1
 * become a head row titled by that status. Every other bean becomes a coupon card whose name,
 * price, validity and extra tips come from the bean. Only status 0 gets an active use-it button,
 * which hands the bean to the host listener; other statuses show a grey, non-clickable label.
 */
package com.melritra.zailuliang.adapter.ebusiness.coupon;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.melritra.zailuliang.R;
import com.melritra.zailuliang.core.utils.StringUtils;
import com.melritra.zailuliang.data.ebusiness.coupon.EbCouponBean;
import com.melritra.zailuliang.utils.MathExtendUtil;
import com.melritra.zailuliang.utils.PriceUtil;
import com.melritra.zailuliang.utils.ebussiness.EbCouponUtils;

import java.util.List;

/**
 * 我的商城优惠券：mType 0 未使用（可去使用）、1 已使用、2 已过期。
 * viewType 为 -1 的项是列表头，其余每项一张券。
 */
public class EbussinessMineCouponAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    /**
     * Also used as the RecyclerView view type; all other rows use type 0.
     */
    private static final int TYPE_HEAD = -1;

    private Context mContext;
    private List<EbCouponBean> mList;
    /**
     * The status of the whole list: 0 unused, 1 used, 2 expired; it decides both the head title
     * and each card's button.
     */
    private int mType;
    /**
     * Only consulted when mType is 0; while it is null, use-it taps do nothing.
     */
    private OnGetCouponInterface mOnGetCouponInterface;

    public EbussinessMineCouponAdapter(Context context, List<EbCouponBean> list, int type) {
        this.mContext = context;
        this.mList = list;
        this.mType = type;
    }

    @Override
    public int getItemViewType(int position) {
        // Every bean view type other than -1 maps to 0, so all coupon rows share one holder type.
        return mList.get(position).getViewType() == TYPE_HEAD ? TYPE_HEAD : 0;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        if (viewType == TYPE_HEAD) {
            return new HeadViewHolder(LayoutInflater.from(mContext).inflate(R.layout.coupons_center_item_head_layout, parent, false));
        }
        return new ItemViewHolder(LayoutInflater.from(mContext).inflate(R.layout.item_ebussiness_shop_coupon, parent, false));
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        // Head rows are filled once in their constructor from mType, so there is nothing to bind
        // here.
        if (holder instanceof ItemViewHolder) {
            ((ItemViewHolder) holder).showData(mList.get(position));
        }
    }

    @Override
    public int getItemCount() {
        return mList == null ? 0 : mList.size();
    }

    /**
     * The head's title is fixed from mType when the holder is created, and its more link is always
     * hidden.
     */
    class HeadViewHolder extends RecyclerView.ViewHolder {
        public HeadViewHolder(View itemView) {
            super(itemView);
            TextView titleTv = (TextView) itemView.findViewById(R.id.title_tv);
            itemView.findViewById(R.id.more_tv).setVisibility(View.GONE);
            // Values other than 1 and 2 fall to the unused title.
            switch (mType) {
                case 1:
                    titleTv.setText("已使用的优惠券");
                    break;
                case 2:
                    titleTv.setText("已过期的优惠券");
                    break;
                default:
                    titleTv.setText("未使用的优惠券");
                    break;
            }
        }
    }

    public class ItemViewHolder extends RecyclerView.ViewHolder {
        public TextView tv_price;
        public TextView tv_coupon_name;
        public TextView tv_date;
        public TextView tv_shop_name;
        public TextView tv_get_it_now;
        public TextView tv_unfold;
        public LinearLayout ll_detail;
        public TextView tv_tips_1;
        public TextView tv_tips_2;
        public TextView tv_tips_3;
        public TextView tv_tips_4;
        public TextView tv_tips_5;

        public ItemViewHolder(View itemView) {
            super(itemView);
            tv_price = (TextView) itemView.findViewById(R.id.tv_price);
            tv_coupon_name = (TextView) itemView.findViewById(R.id.tv_coupon_name);
            tv_date = (TextView) itemView.findViewById(R.id.tv_date);
            tv_shop_name = (TextView) itemView.findViewById(R.id.tv_shop_name);
            tv_get_it_now = (TextView) itemView.findViewById(R.id.tv_get_it_now);
            tv_unfold = (TextView) itemView.findViewById(R.id.tv_unfold);
            ll_detail = (LinearLayout) itemView.findViewById(R.id.ll_detail);
            tv_tips_1 = (TextView) itemView.findViewById(R.id.tv_tips_1);
            tv_tips_2 = (TextView) itemView.findViewById(R.id.tv_tips_2);
            tv_tips_3 = (TextView) itemView.findViewById(R.id.tv_tips_3);
            tv_tips_4 = (TextView) itemView.findViewById(R.id.tv_tips_4);
            tv_tips_5 = (TextView) itemView.findViewById(R.id.tv_tips_5);
        }

        /**
         * Validity here is always a fixed start and end date range; there is no case that counts
         * days from claiming.
         */
        public void showData(final EbCouponBean bean) {
            String fullMoney = EbCouponUtils.clearZerosAfterDecimal(bean.getFullmoney());
            String money = EbCouponUtils.clearZerosAfterDecimal(bean.getMoney());
            String discount = EbCouponUtils.clearZerosAfterDecimal(bean.getDiscount());
            // Type is an int here; values other than 1 to 3 set neither the name nor the price.
            switch (bean.getType()) {//类型 1=现金券 2=满减 3=折扣
                case 1:
                    tv_coupon_name.setText("现金券");
                    tv_price.setText(PriceUtil.formatPriceSizeMoney(mContext, money, 30F, 30F, 15F));
                    break;
                case 2:
                    tv_coupon_name.setText("满" + fullMoney + "减" + money);
                    tv_price.setText(PriceUtil.formatPriceSizeMoney(mContext, money, 30F, 30F, 15F));
                    break;
                case 3:
                    // A discount without a positive threshold is labelled as having none; its
                    // price shows the discount figure with the 折 suffix.
                    if (!StringUtils.isNullWithTrim(fullMoney) && Double.parseDouble(fullMoney) > 0) {
                        tv_coupon_name.setText("满" + fullMoney + "打" + discount + "折");
                    } else {
                        tv_coupon_name.setText("无门槛");
                    }
                    tv_price.setText(PriceUtil.formatPriceSizeMoney(mContext, discount, "折", 30F, 15F));
                    break;
                default:
                    break;
            }

            // Dates are shown as given; the tip adds midnight and end-of-day times to the range.
            tv_date.setText(bean.getStime() + "~" + bean.getEtime());
            tv_tips_1.setText("1.有效时间" + bean.getStime() + " 00:00:00到" + bean.getEtime() + " 23:59:59");
            tv_tips_2.setText("2.仅限" + bean.getShop_name() + "店铺使用");
            tv_tips_3.setText("3.仅在线支付时使用");
            // Both extra tips are hidden before the branches below, so a reused card keeps none
            // from its last coupon.
            tv_tips_4.setVisibility(View.GONE);
            tv_tips_5.setVisibility(View.GONE);
            // Only discount coupons with a positive money value show a cap tip, with money read as
            // the largest possible saving.
            boolean hasMaxTip = bean.getType() == 3 && !StringUtils.isNullWithTrim(bean.getMoney()) && Float.parseFloat(bean.getMoney()) > 0;
            // A group_crowd of "1" marks a new-customer coupon: its tip takes slot 4 and pushes
            // the cap tip to slot 5.
            if ("1".equals(bean.getGroup_crowd())) {
                tv_shop_name.setText(bean.getShop_name() + "  新客专享");
                tv_tips_4.setVisibility(View.VISIBLE);
                tv_tips_4.setText("4.仅限第一次下单购买用户使用");
                if (hasMaxTip) {
                    tv_tips_5.setVisibility(View.VISIBLE);
                    tv_tips_5.setText("5.最多优惠" + MathExtendUtil.isHashDeimalPoint(bean.getMoney()) + "元");
                }
            } else {
                tv_shop_name.setText(bean.getShop_name());
                if (hasMaxTip) {
                    tv_tips_4.setVisibility(View.VISIBLE);
                    tv_tips_4.setText("4.最多优惠" + MathExtendUtil.isHashDeimalPoint(bean.getMoney()) + "元");
                }
            }

            // The count label shows no text in this list; it serves only as the expand toggle.
            tv_unfold.setText("");
            // Each bind collapses the details and resets the arrow, so a reused card starts
            // folded.
            ll_detail.setVisibility(View.GONE);
            tv_unfold.setCompoundDrawablesWithIntrinsicBounds(null, null, mContext.getResources().getDrawable(R.drawable.takeaway_list_special_down), null);
            tv_unfold.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Toggles on the panel's current visibility and swaps the arrow between up and
                    // down to match.
                    boolean show = ll_detail.getVisibility() != View.VISIBLE;
                    ll_detail.setVisibility(show ? View.VISIBLE : View.GONE);
                    Drawable arrow = mContext.getResources().getDrawable(show ? R.drawable.takeaway_list_special_up : R.drawable.takeaway_list_special_down);
                    tv_unfold.setCompoundDrawablesWithIntrinsicBounds(null, null, arrow, null);
                }
            });

            // Unused coupons get an active red-bordered button that passes the bean to the host.
            if (mType == 0) {
                tv_get_it_now.setText("去使用");
                tv_get_it_now.setBackground(mContext.getResources().getDrawable(R.drawable.bg_circle_border_w05_f53131));
                tv_get_it_now.setTextColor(mContext.getResources().getColor(R.color.color_f53131));
                tv_get_it_now.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        if (mOnGetCouponInterface != null) {
                            mOnGetCouponInterface.toUseCoupon(bean);
                        }
                    }
                });
            } else {
                // Any status other than 0 and 1 shows the expired label.
                tv_get_it_now.setText(mType == 1 ? "已使用" : "已过期");
                // The listener is cleared and the view made non-clickable, so taps on used or
                // expired cards do nothing.
                tv_get_it_now.setOnClickListener(null);
                tv_get_it_now.setClickable(false);
                tv_get_it_now.setBackground(mContext.getResources().getDrawable(R.drawable.bg_circle_border_w05_d9d9d9));
                tv_get_it_now.setTextColor(mContext.getResources().getColor(R.color.gray_d9));
            }
        }
    }

    /**
     * 未使用的券点去使用时回调，宿主进入该券的店铺
     */
    public interface OnGetCouponInterface {
        void toUseCoupon(EbCouponBean bean);
    }

    /**
     * Replaces any earlier listener; with null, use-it taps do nothing.
     */
    public void setmOnGetCouponInterface(OnGetCouponInterface onGetCouponInterface) {
        this.mOnGetCouponInterface = onGetCouponInterface;
    }
}
