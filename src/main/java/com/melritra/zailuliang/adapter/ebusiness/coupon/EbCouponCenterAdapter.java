/*
 * Lists store coupons for claiming: a null entry in the list becomes a banner head row, and every
 * other entry becomes a coupon card whose button label comes from its claimed and taken counts. A
 * tap on the button either asks the host to use the coupon or records that row in static fields
 * and asks the host to claim it. After a successful claim the host calls the static updateUI,
 * which raises both counts and redraws that row's button if its view still shows the same coupon.
 * The context and the pending row are static, so every instance shares them.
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
import com.melritra.zailuliang.base.BaseApplication;
import com.melritra.zailuliang.core.utils.StringUtils;
import com.melritra.zailuliang.data.ebusiness.coupon.EbCouponCenterDetailBean;
import com.melritra.zailuliang.utils.MathExtendUtil;
import com.melritra.zailuliang.utils.PriceUtil;
import com.melritra.zailuliang.utils.ebussiness.EbCouponUtils;

import java.util.List;

/**
 * 领券中心列表：下标 0 为空项，显示顶部横幅；其后每项一张店铺优惠券，可领取或去使用。
 */
public class EbCouponCenterAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    /**
     * Head rows carry no flag in the bean; getItemViewType picks TYPE_HEAD for a null list entry.
     */
    private static final int TYPE_HEAD = 0;
    private static final int TYPE_COUPON = 1;

    /**
     * 静态，供静态的 updateUI 取资源；最近创建的适配器的 context 生效
     */
    private static Context mContext;
    /**
     * Holds the caller's list by reference; updateUI changes beans in it directly, so the new
     * counts survive rebinding.
     */
    private List<EbCouponCenterDetailBean> mList;
    /**
     * Optional; while it is null, taps on the claim button do nothing.
     */
    private OnGetCouponInterface mOnGetCouponInterface;

    /**
     * 最近一次点领取的那一行：领取成功后 updateUI 据此刷新
     */
    private static EbCouponCenterDetailBean mNeedUpdate_bean;
    /**
     * The button and count label last bound or tapped for the pending bean; showData repoints them
     * when that bean is bound to another holder after scrolling.
     */
    private static TextView mNeedUpdate_tv_get_it_now;
    private static TextView mNeedUpdate_tv_unfold;

    public EbCouponCenterAdapter(Context context, List<EbCouponCenterDetailBean> list) {
        mContext = context;
        this.mList = list;
    }

    @Override
    public int getItemViewType(int position) {
        // A null entry marks the head and any non-null bean is a coupon, so the type is decided by
        // content, not by position.
        return mList.get(position) == null ? TYPE_HEAD : TYPE_COUPON;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        if (viewType == TYPE_HEAD) {
            return new HeadViewHolder(LayoutInflater.from(mContext).inflate(R.layout.coupons_center_head_layout, parent, false));
        }
        return new ItemViewHolder(LayoutInflater.from(mContext).inflate(R.layout.item_ebussiness_shop_coupon, parent, false));
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        // Head rows need no binding; their banner height is set once in the holder's constructor.
        if (holder instanceof ItemViewHolder) {
            ((ItemViewHolder) holder).showData(mList.get(position));
        }
    }

    @Override
    public int getItemCount() {
        return mList == null ? 0 : mList.size();
    }

    /**
     * Parses trimmed integer text and returns def for empty or non-numeric text; for example " 3 "
     * gives 3, while "2.5" fails to parse and gives def.
     */
    private static int toInt(String value, int def) {
        if (StringUtils.isNullWithTrim(value)) {
            return def;
        }
        try {
            return Integer.parseInt(value.trim());
        } catch (NumberFormatException e) {
            return def;
        }
    }

    /**
     * 已领完每人限领的张数（limitnum 为 0 表示不限）
     */
    private static boolean isLimitReached(EbCouponCenterDetailBean bean) {
        // Example: limitnum "2" with usenum "2" gives true; a blank or "0" limitnum makes the
        // limit 0, which is never reached.
        int limit = toInt(bean.getLimitnum(), 0);
        return limit > 0 && toInt(bean.getUsenum(), 0) >= limit;
    }

    /**
     * 券已被领光（totalnum 为 -1 表示不限量）
     */
    private static boolean isSoldOut(EbCouponCenterDetailBean bean) {
        // Example: totalnum "100" with getnum "100" is sold out; a blank totalnum defaults to -1,
        // so that coupon never sells out, while a total of 0 reads as sold out for any
        // non-negative getnum.
        int total = toInt(bean.getTotalnum(), -1);
        return total >= 0 && toInt(bean.getGetnum(), 0) >= total;
    }

    /**
     * 按领取状态设置按钮：未领取为立即领取，领过未达上限为再领券，达上限为去使用，领光为已抢光
     */
    private static void showGetState(EbCouponCenterDetailBean bean, TextView tv_get_it_now, TextView tv_unfold) {
        // When logged out, the claimed count is taken as 0, so only the sold-out or claim-now
        // branches apply and the count label is blank.
        int useNum = EbCouponUtils.isLogin() ? toInt(bean.getUsenum(), 0) : 0;
        // Clickability is restored first because a reused view may still be non-clickable from the
        // sold-out branch.
        tv_get_it_now.setClickable(true);
        // Branch order matters: a user at their limit sees use-it even when the coupon is sold
        // out, and sold-out wins only below the limit. Example: limit 1 and usenum 1 give use-it;
        // usenum 0 with getnum equal to totalnum gives sold out.
        if (useNum > 0 && isLimitReached(bean)) {
            tv_get_it_now.setText("去使用");
            tv_get_it_now.setBackground(mContext.getResources().getDrawable(R.drawable.bg_circle_w05_ff7974));
            tv_get_it_now.setTextColor(mContext.getResources().getColor(R.color.white));
        } else if (isSoldOut(bean)) {
            tv_get_it_now.setText("已抢光");
            tv_get_it_now.setClickable(false);
            tv_get_it_now.setBackground(mContext.getResources().getDrawable(R.drawable.bg_circle_border_w05_d9d9d9));
            tv_get_it_now.setTextColor(mContext.getResources().getColor(R.color.gray_d9));
        } else if (useNum > 0) {
            tv_get_it_now.setText("再领券");
            tv_get_it_now.setBackground(mContext.getResources().getDrawable(R.drawable.bg_circle_w05_ff7974));
            tv_get_it_now.setTextColor(mContext.getResources().getColor(R.color.white));
        } else {
            tv_get_it_now.setText("立即领取");
            tv_get_it_now.setBackground(mContext.getResources().getDrawable(R.drawable.bg_circle_border_w05_f53131));
            tv_get_it_now.setTextColor(mContext.getResources().getColor(R.color.color_f53131));
        }
        // Example: useNum 2 shows 已领取2张; zero clears the label so a reused row shows nothing.
        tv_unfold.setText(useNum > 0 ? "已领取" + useNum + "张" : "");
    }

    /**
     * 领取成功后由宿主调用：该行已领张数加一并刷新按钮
     */
    public static void updateUI() {
        // Does nothing until a claim tap has recorded a pending row.
        if (mNeedUpdate_bean == null || mNeedUpdate_tv_get_it_now == null) {
            return;
        }
        // Both the user's count and the total taken go up by one on the bean itself. Example:
        // usenum "0" and getnum "9" become "1" and "10".
        mNeedUpdate_bean.setUsenum(String.valueOf(toInt(mNeedUpdate_bean.getUsenum(), 0) + 1));
        mNeedUpdate_bean.setGetnum(String.valueOf(toInt(mNeedUpdate_bean.getGetnum(), 0) + 1));
        // Redraws only if the button's tag is this same bean object; a view reused for another
        // coupon is skipped and shows the new counts when the bean is bound again.
        if (mNeedUpdate_tv_get_it_now.getTag() == mNeedUpdate_bean) {
            showGetState(mNeedUpdate_bean, mNeedUpdate_tv_get_it_now, mNeedUpdate_tv_unfold);
        }
    }

    /**
     * The banner height is computed once per holder from the screen width in BaseApplication; for
     * example a width of 1080 gives 1080 * 302 / 1079 = 302 in integer math.
     */
    class HeadViewHolder extends RecyclerView.ViewHolder {
        public HeadViewHolder(View itemView) {
            super(itemView);
            View head_iv = itemView.findViewById(R.id.head_iv);
            // 横幅高度随屏宽按 302:1079 的比例
            head_iv.getLayoutParams().height = BaseApplication.mScreenW * 302 / 1079;
        }
    }

    /**
     * Views are looked up once per created holder; showData then rebinds them for each bean,
     * resetting the tips, detail panel and button it changes.
     */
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

        public void showData(final EbCouponCenterDetailBean bean) {
            String fullmoney = EbCouponUtils.clearZerosAfterDecimal(bean.getFullmoney());
            String money = EbCouponUtils.clearZerosAfterDecimal(bean.getMoney());
            String discount = EbCouponUtils.clearZerosAfterDecimal(bean.getDiscount());
            // Type codes are strings here: "1" cash, "2" spend-and-save, "3" discount; any other
            // code sets neither the name nor the price.
            boolean isDiscount = "3".equals(bean.getType());
            if ("1".equals(bean.getType())) {
                tv_coupon_name.setText("现金券");
                tv_price.setText(PriceUtil.formatPriceSizeMoney(mContext, money, 30, 30, 15));
            } else if ("2".equals(bean.getType())) {
                // The label is built from the spend threshold and the amount off, both passed
                // through clearZerosAfterDecimal first.
                tv_coupon_name.setText("满" + fullmoney + "减" + money);
                tv_price.setText(PriceUtil.formatPriceSizeMoney(mContext, money, 30, 30, 15));
            } else if (isDiscount) {
                // A discount coupon without a positive threshold is labelled as having none; its
                // price shows the discount figure with the 折 suffix.
                if (!StringUtils.isNullWithTrim(fullmoney) && Double.parseDouble(fullmoney) > 0) {
                    tv_coupon_name.setText("满" + fullmoney + "打" + discount + "折");
                } else {
                    tv_coupon_name.setText("无门槛");
                }
                tv_price.setText(PriceUtil.formatPriceSizeMoney(mContext, discount, "折", 30, 15));
            }

            // The button state is drawn and then tagged with the bean; updateUI compares this tag
            // with the pending bean.
            showGetState(bean, tv_get_it_now, tv_unfold);
            tv_get_it_now.setTag(bean);
            // When the pending bean lands in a different holder after scrolling, the static view
            // references follow it, so updateUI redraws the row that shows it now.
            if (bean == mNeedUpdate_bean) {
                mNeedUpdate_tv_get_it_now = tv_get_it_now;
                mNeedUpdate_tv_unfold = tv_unfold;
            }

            // A positive validday means the coupon is valid for that many days from claiming;
            // otherwise the fixed start and end dates are shown, with the tip spelling out
            // full-day times.
            if (toInt(bean.getValidday(), 0) > 0) {
                tv_date.setText("领取后" + bean.getValidday() + "天内有效");
                tv_tips_1.setText("1.领取后" + bean.getValidday() + "天内有效");
            } else {
                tv_date.setText(bean.getStime() + "~" + bean.getEtime());
                tv_tips_1.setText("1.有效时间" + bean.getStime() + " 00:00:00到" + bean.getEtime() + " 23:59:59");
            }
            tv_tips_2.setText("2.仅限" + bean.getShop_name() + "店铺使用");
            tv_tips_3.setText("3.仅在线支付时使用");
            // Tips 4 and 5 start hidden and only the branches below show them, so a reused card
            // keeps no extra tips from its last coupon.
            tv_tips_4.setVisibility(View.GONE);
            tv_tips_5.setVisibility(View.GONE);
            // For discount coupons the money field is read as the cap on the saving; the cap tip
            // takes slot 5 under the new-customer tip, or slot 4 otherwise.
            boolean hasMaxTip = isDiscount && !StringUtils.isNullWithTrim(bean.getMoney()) && Float.parseFloat(bean.getMoney()) > 0;
            // A group_crowd of "1" marks a coupon only for new customers.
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

            // Each bind collapses the detail panel and resets the arrow, so the expanded state
            // does not carry over to a reused row.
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
            tv_get_it_now.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (mOnGetCouponInterface == null) {
                        return;
                    }
                    // 状态按点击时的数据判断，领取成功后 updateUI 改过的数据也算在内
                    if (EbCouponUtils.isLogin() && toInt(bean.getUsenum(), 0) > 0 && isLimitReached(bean)) {
                        // Use-it needs a login, at least one claimed, and the limit reached, the
                        // same test that gave the use-it label.
                        mOnGetCouponInterface.toUseCoupon(bean);
                    } else if (!isSoldOut(bean)) {
                        // The tapped row is recorded before the host is asked to claim, so
                        // updateUI can find it once the claim succeeds; a later claim tap on
                        // another row replaces it.
                        mNeedUpdate_bean = bean;
                        mNeedUpdate_tv_get_it_now = tv_get_it_now;
                        mNeedUpdate_tv_unfold = tv_unfold;
                        mOnGetCouponInterface.getCoupon(bean);
                    }
                }
            });
        }
    }

    /**
     * 宿主完成领取（需登录）后应调用 updateUI；去使用时进入该店铺
     */
    public interface OnGetCouponInterface {
        void getCoupon(EbCouponCenterDetailBean bean);

        /**
         * Called when the user is logged in and has already claimed up to the per-user limit.
         */
        void toUseCoupon(EbCouponCenterDetailBean bean);
    }

    /**
     * Replaces any earlier listener; passing null makes button taps do nothing.
     */
    public void setmOnGetCouponInterface(OnGetCouponInterface onGetCouponInterface) {
        this.mOnGetCouponInterface = onGetCouponInterface;
    }
}
