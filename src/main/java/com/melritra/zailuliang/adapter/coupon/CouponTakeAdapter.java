/*
 * Renders a list of coupon beans as swipe-menu rows, each showing an amount, an optional badge,
 * validity or first-order text, a count, an expandable rule text and an optional check mark. The
 * constructor works out the colours, the square image size and four text sizes once.
 * onBindViewHolder then resets each row and fills it from its bean. It also stores the bean as the
 * tag of the clickable views, so the listeners passed to setClickListener and setShowClickListener
 * can read which coupon was tapped from the view they receive. Moving the check mark goes through
 * setCheckPosition, which redraws every row.
 */
package com.melritra.zailuliang.adapter.coupon;

import android.content.Context;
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
import com.melritra.zailuliang.data.coupon.CouponBean;
import com.melritra.zailuliang.utils.MathExtendUtil;
import com.melritra.zailuliang.utils.MoneysymbolUtils;
import com.melritra.zailuliang.utils.data.CouponsUtils;

import java.util.List;

public class CouponTakeAdapter extends RecyclerView.Adapter<CouponTakeAdapter.CouponHolder> {
    /**
     * -1 matches no adapter position, so no row shows the check mark until setCheckPosition is
     * called.
     */
    private int mCheckPosition = -1;
    private Context mContext;
    private List<CouponBean> couponsList;
    private View.OnClickListener doingListener;
    private View.OnClickListener showListener;//展开规则的点击
    private int moneyColor;  //金额钱的颜色
    private int dimissColor;//弱化颜色
    //宽度设置
    private final int mWidth;
    private int dp_32_sp, dp_26_sp, dp_20_sp, dp_15_sp;

    public CouponTakeAdapter(Context context,
                                 List<CouponBean> couponsList) {
        this.mContext = context;
        this.couponsList = couponsList;
        moneyColor = mContext.getResources().getColor(R.color.red_dark);
        dimissColor = mContext.getResources().getColor(R.color.gray_80);

        int screenW = DensityUtils.getScreenW(mContext);
        // The image side in px is a quarter of the screen width less 15dp. For example, on a 1080
        // px screen where 15dp is 45 px, this gives 270 - 45 = 225.
        mWidth = (int) (screenW*0.25) - DensityUtils.dip2px(mContext,15);

        // Each size converts a dp amount to px and then to sp, because TextView.setTextSize reads
        // its argument as sp. The names stand as they are: dp_32_sp is built from 30dp and
        // dp_15_sp from 13dp.
        dp_32_sp= DensityUtils.px2sp(mContext,DensityUtils.dip2px(mContext, 30));
        dp_26_sp= DensityUtils.px2sp(mContext,DensityUtils.dip2px(mContext, 26));
        dp_20_sp= DensityUtils.px2sp(mContext,DensityUtils.dip2px(mContext, 20));
        dp_15_sp= DensityUtils.px2sp(mContext,DensityUtils.dip2px(mContext, 13));
    }

    /**
     * notifyDataSetChanged rebinds every row, which hides the old check mark and shows the new
     * one. Passing -1 clears it.
     */
    public void setCheckPosition(int position){
        mCheckPosition=position;
        notifyDataSetChanged();
    }

    /**
     * 设置点击
     */
    public void setClickListener(View.OnClickListener listener) {
        this.doingListener = listener;
    }

    public void setShowClickListener(View.OnClickListener listener) {
        this.showListener = listener;
    }


    @Override
    public int getItemCount() {
        // A null list is treated as empty, giving zero rows instead of a NullPointerException.
        return couponsList == null ? 0 : couponsList.size();
    }

    @Override
    public CouponHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // attachToRoot is false because RecyclerView adds the row view to the parent itself.
        View view = LayoutInflater.from(parent.getContext()).inflate(
                R.layout.csl_mine_couponlist_item, parent, false);
        return new CouponHolder(view);

    }

    @Override
    public void onBindViewHolder(CouponHolder holder, int position) {
        // Holders are recycled, so both flags are hidden first. Only the one that fits the coupon
        // type is shown again further down.
        holder.coupon_discount_flag.setVisibility(View.GONE);
        holder.coupon_currency_flag.setVisibility(View.GONE);
        holder.coupon_currency_flag.setText(MoneysymbolUtils.getCurMoneysybolLabel());

        CouponBean couponBean;
        // Both sides are set to mWidth, which keeps the coupon image square at the width computed
        // in the constructor.
        holder.coupon_iv.getLayoutParams().height = mWidth;
        holder.coupon_iv.getLayoutParams().width = mWidth;
        couponBean =couponsList.get(position);

        // The tags are reset on every bind so that a recycled view never carries the bean of a row
        // it showed earlier.
        holder.receive_tv.setTag(couponBean);
        holder.parentLayout.setTag(couponBean);//领取
        holder.btnDelete.setTag(couponBean);//不再领取
        holder.spec_arrow_iv.setTag(couponBean);//展开规则
        holder.coupon_name.setText(couponBean.getCoupon_name());
        //显示标识
        if (couponBean.getCtype() == 4) {
            holder.coupon_endtiem.setText(mContext.getString(R.string.coupon_first_order_available));
            holder.exclusive_tv.setText("新人专享");
            holder.exclusive_tv.setVisibility(View.VISIBLE);
            holder.exclusive_tv.setTextColor(mContext.getResources().getColor(R.color.gray_53));
            holder.exclusive_tv.setBackground(mContext.getResources().getDrawable(R.drawable.new_exclusive_yellow_shape));
        } else if (couponBean.getCtype() == 5) {
            holder.exclusive_tv.setVisibility(View.VISIBLE);
            holder.exclusive_tv.setText("新人专享");
            holder.coupon_endtiem.setText(mContext.getString(R.string.coupon_first_order_available));
            holder.exclusive_tv.setTextColor(mContext.getResources().getColor(R.color.gray_53));
            holder.exclusive_tv.setBackground(mContext.getResources().getDrawable(R.drawable.new_exclusive_yellow_shape));
        } else {
            // For other types the red "券包专属" badge appears only when is_group is 1. Otherwise the
            // badge is hidden so a recycled row does not keep it.
            if (couponBean.getIs_group() == 1) {
                holder.exclusive_tv.setVisibility(View.VISIBLE);
                holder.exclusive_tv.setTextColor(mContext.getResources().getColor(R.color.white));
                holder.exclusive_tv.setBackground(mContext.getResources().getDrawable(R.drawable.new_exclusive_red_shape));
                holder.exclusive_tv.setText("券包专属");
            } else {
                holder.exclusive_tv.setVisibility(View.GONE);
            }
            // Hyphens in the dates become dots, and the end date is prefixed with "至". With only
            // to_time set the text starts with "至", and with neither set it is empty.
            StringBuilder endTime = new StringBuilder();
            if(!StringUtils.isNullWithTrim(couponBean.getFrom_time())){
                endTime.append(couponBean.getFrom_time().replace("-","."));
            }
            if(!StringUtils.isNullWithTrim(couponBean.getTo_time())){
                endTime.append("至").append(couponBean.getTo_time().replace("-","."));
            }
            holder.coupon_endtiem.setText(endTime.toString());
        }
        //优惠券张数
        if(couponBean.getMarkid()>0 && couponBean.getNum()>1){
            holder.couponNum.setVisibility(View.VISIBLE);
            holder.couponNum.setText(mContext.getString(R.string.coupon_count_look,couponBean.getNum()+""));
        }else{
            holder.couponNum.setVisibility(View.GONE);
        }
        //优惠金额
        if (couponBean.getType() == 1) {
            holder.coupon_money.setText(String.valueOf(couponBean.getDiscount()));
            setCouponSize(couponBean.getDiscount()+"",holder.coupon_money);
            holder.coupon_discount_flag.setVisibility(View.VISIBLE);
        } else {
            String coupon_money = MathExtendUtil.isHashDeimalPoint(couponBean.getMoney());
            holder.coupon_money.setText(coupon_money);
            holder.coupon_currency_flag.setVisibility(View.VISIBLE);
            setCouponSize(coupon_money,holder.coupon_money);
        }
        holder.coupon_description.setText(couponBean.getDescription());
        //规则
        if (couponBean.isExpand) {
            holder.spec_arrow_iv.setImageResource(R.drawable.takeaway_list_special_up);
            holder.rule_tv.setVisibility(View.VISIBLE);
        } else {
            holder.spec_arrow_iv.setImageResource(R.drawable.takeaway_list_special_down);
            holder.rule_tv.setVisibility(View.GONE);
        }
        holder.rule_tv.setText(CouponsUtils.getRuleBuffer(couponBean));
        //金额字体颜色
        holder.coupon_money.setTextColor(moneyColor);
        // The cast requires the inflated layout's root to be a SwipeMenuLayout. With swiping
        // disabled, the btnDelete menu cannot be dragged open.
        SwipeMenuLayout swipeMenuLayout = (SwipeMenuLayout) holder.itemView;
        swipeMenuLayout.setSwipeEnable(false);
        holder.parentLayout.setBackgroundColor(mContext.getResources().getColor(R.color.white));
        // receive_tv is hidden on every bind, so in this adapter only parentLayout passes clicks
        // to doingListener.
        holder.receive_tv.setVisibility(View.GONE);
        if(mCheckPosition==position){
            holder.couponCheckIv.setVisibility(View.VISIBLE);
        }else{
            holder.couponCheckIv.setVisibility(View.GONE);
        }
    }

    /**
     * Lengths up to 3 use dp_32_sp, 4 uses dp_26_sp, 5 or 6 use dp_20_sp and anything longer uses
     * dp_15_sp. For example, "100" gets dp_32_sp and "12.50" gets dp_20_sp. For a blank string the
     * method returns early, so a recycled view keeps its previous size.
     */
    private void setCouponSize(String coupon_money,TextView  coupon_money_tv){
        if(StringUtils.isNullWithTrim(coupon_money)){
            return;
        }
        if(coupon_money.length()<=3){
            coupon_money_tv.setTextSize(dp_32_sp);
        }else if(coupon_money.length()>3&&coupon_money.length()<=4){
            coupon_money_tv.setTextSize(dp_26_sp);
        }else if(coupon_money.length()>4&&coupon_money.length()<=6){
            coupon_money_tv.setTextSize(dp_20_sp);
        }else{
            coupon_money_tv.setTextSize(dp_15_sp);
        }
    }

    /**
     * As a non-static inner class the holder reads the adapter's listener fields at click time.
     * Listeners set after rows are created therefore still take effect.
     */
    public final class CouponHolder extends RecyclerView.ViewHolder {
        public TextView coupon_money;
        public TextView coupon_description;
        public TextView coupon_endtiem;
        public TextView coupon_name;
        public TextView coupon_discount_flag;
        public TextView coupon_currency_flag;
        public TextView exclusive_tv;//专属劵
        public TextView receive_tv;//领取
        public TextView btnDelete;//不再领取
        public TextView couponNum;//卡券张数
        public LinearLayout parentLayout;//整个条目点击
        public ImageView coupon_iv, couponCheckIv;
        public LinearLayout img_ll;
        public ImageView spec_arrow_iv;//箭头
        public TextView rule_tv;//规则显示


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
            couponCheckIv= (ImageView) view.findViewById(R.id.coupon_check_iv);
            img_ll= (LinearLayout) view.findViewById(R.id.img_ll);
            spec_arrow_iv = (ImageView) view.findViewById(R.id.spec_arrow_iv);
            rule_tv = (TextView) view.findViewById(R.id.rule_tv);

            // Click handlers are attached once per holder rather than on each bind. The null check
            // lets clicks do nothing while no listener is set.
            spec_arrow_iv.setOnClickListener(new View.OnClickListener() {//展开规则按钮点击
                @Override
                public void onClick(View v) {
                    if (showListener != null) {
                        showListener.onClick(v);
                    }
                }
            });

            receive_tv.setOnClickListener(new View.OnClickListener() {//领取
                @Override
                public void onClick(View v) {
                    if (doingListener != null) {
                        doingListener.onClick(v);
                    }
                }
            });
            parentLayout.setOnClickListener(new View.OnClickListener() {//领取
                @Override
                public void onClick(View v) {
                    if (doingListener != null) {
                        doingListener.onClick(v);
                    }
                }
            });


        }
    }

}
