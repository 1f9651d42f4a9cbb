/*
 * Shows shop coupons in a RecyclerView, one row per EbProdCouponBean, and lets the user claim one
 * after login. onBindViewHolder hands each row to ItemViewHolder.showData, which sets the title,
 * price, validity, tips and claim button from the bean and attaches two click listeners. The claim
 * listener goes through login and adds one to the bean's claimed count. If a callback is set, it
 * then stores that row's views and counts in static fields before calling getCoupon, and the
 * static updateUI repaints the button from those fields. The context is static too, so every
 * instance uses the last one passed in.
 */
package com.melritra.zailuliang.adapter.ebusiness.coupon;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.melritra.zailuliang.R;
import com.melritra.zailuliang.activity.LoginActivity;
import com.melritra.zailuliang.callback.LoginCallBack;
import com.melritra.zailuliang.core.utils.StringUtils;
import com.melritra.zailuliang.data.LoginBean;
import com.melritra.zailuliang.data.ebusiness.coupon.EbProdCouponBean;
import com.melritra.zailuliang.utils.MathExtendUtil;
import com.melritra.zailuliang.utils.PriceUtil;
import com.melritra.zailuliang.utils.ebussiness.EbCouponUtils;

import java.util.List;

/**
 * 支持用券的购物车优惠券adapter
 */
public class EbShopCarCouponAdapter extends RecyclerView.Adapter {

    /**
     * Static so that updateUI can reach resources. A later constructor call replaces it for all
     * instances.
     */
    private static Context mContext;

    /**
     * Kept by reference and may be null; getItemCount and showData treat null as an empty list.
     */
    private List<EbProdCouponBean> mList;

    public EbShopCarCouponAdapter(Context context, List<EbProdCouponBean> list) {
        EbShopCarCouponAdapter.mContext = context;
        this.mList = list;
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View itemView = LayoutInflater.from(mContext).inflate(R.layout.item_ebussiness_shop_car_coupon,parent,false);
        return new ItemViewHolder(itemView);
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        ItemViewHolder itemViewHolder = (ItemViewHolder) holder;
        itemViewHolder.showData(position);
    }

    @Override
    public int getItemCount() {
        // A null list yields zero rows, so showData is never called for it.
        return mList == null ? 0 : mList.size();
    }

    /**
     * Holds one coupon row. The fields are public so that the binding class can set them during
     * ButterKnife.bind in the constructor.
     */
    public class ItemViewHolder extends RecyclerView.ViewHolder{
        @BindView(R.id.tv_price) public TextView tv_price;
        @BindView(R.id.tv_coupon_name) public TextView tv_coupon_name;
        @BindView(R.id.tv_date) public TextView tv_date;
        @BindView(R.id.tv_shop_name) public TextView tv_shop_name;

        @BindView(R.id.tv_get_it_now) public TextView tv_get_it_now;
        @BindView(R.id.tv_unfold) public TextView tv_unfold;
        @BindView(R.id.ll_detail) public LinearLayout ll_detail;
        @BindView(R.id.tv_tips_1) public TextView tv_tips_1;
        @BindView(R.id.tv_tips_2) public TextView tv_tips_2;
        @BindView(R.id.tv_tips_3) public TextView tv_tips_3;
        @BindView(R.id.tv_tips_4) public TextView tv_tips_4;
        @BindView(R.id.tv_tips_5) public TextView tv_tips_5;

        public ItemViewHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this,itemView);
        }

        /**
         * Resets each view the row uses from mList at position, so that a recycled holder shows
         * none of the previous coupon. If the list is empty or the bean is null, it returns
         * without touching any view.
         */
        public void showData(int position){
            if(mList != null && mList.size() > 0){
                EbProdCouponBean bean = mList.get(position);
                if(bean == null){
                    return;
                }

                // The three amounts are cleaned once here and reused by every type branch below.
                String full_money = EbCouponUtils.clearZerosAfterDecimal(bean.getFullmoney());
                String money = EbCouponUtils.clearZerosAfterDecimal(bean.getMoney());
                String discount = EbCouponUtils.clearZerosAfterDecimal(bean.getDiscount());
                // Case 1 is cash, 2 full-reduction and 3 discount. Any other type leaves the name
                // and price from the holder's earlier use.
                switch (bean.getType()){
                    case 1:// 现金券
                    {
                        tv_coupon_name.setText("现金券");
                        tv_price.setText(PriceUtil.formatPriceSizeMoney(mContext,money,30f,30f,15f));
                    }break;
                    case 2:// 满减券
                    {
                        tv_coupon_name.setText("满"+full_money+"减"+money);
                        tv_price.setText(PriceUtil.formatPriceSizeMoney(mContext,money,30f,30f,15f));
                    }break;
                    case 3:// 折扣券
                    {
                        // A threshold is named only when full_money parses above zero. For
                        // example, full_money "100" with discount "8" gives 满100打8折, while an
                        // empty value or "0" gives 无门槛. parseDouble throws on text that is not
                        // numeric.
                        if(!StringUtils.isNullWithTrim(full_money) && Double.parseDouble(full_money)>0){
                            tv_coupon_name.setText("满"+full_money+"打"+discount+"折");
                        }else {
                            tv_coupon_name.setText("无门槛");
                        }
                        // Shows the discount with 折 as its unit, where the first two types show a
                        // money amount.
                        tv_price.setText(PriceUtil.formatPriceSizeMoney(mContext,discount,"折",30f,15f));
                    }break;
                }

                // Logged in with usenum 1 and limitnum 3 gives 再领券 and 已领取1张. usenum equal to
                // limitnum gives a grey, non-clickable 已领取. A usenum above limitnum matches
                // neither inner branch and leaves the button as it was.
                if(EbCouponUtils.isLogin() && bean.getUsenum() > 0){
                    if(bean.getUsenum() > 0 && bean.getUsenum() < bean.getLimitnum()){
                        tv_get_it_now.setText("再领券");
                        tv_unfold.setText("已领取"+bean.getUsenum()+"张");

                        tv_get_it_now.setBackground(mContext.getResources().getDrawable(R.drawable.bg_circle_w05_ff7974));
                        tv_get_it_now.setTextColor(mContext.getResources().getColor(R.color.white));
                    }else if (bean.getUsenum() == bean.getLimitnum()){
                        tv_get_it_now.setText("已领取");
                        tv_unfold.setText("已领取"+bean.getUsenum()+"张");
                        tv_get_it_now.setClickable(false);

                        tv_get_it_now.setBackground(mContext.getResources().getDrawable(R.drawable.bg_circle_border_w05_d9d9d9));
                        tv_get_it_now.setTextColor(mContext.getResources().getColor(R.color.gray_d9));
                    }
                }else {
                    // Reached when logged out or when nothing has been claimed yet: a red-bordered
                    // 立即领取 with an empty count.
                    tv_get_it_now.setText("立即领取");
                    tv_unfold.setText("");

                    tv_get_it_now.setBackground(mContext.getResources().getDrawable(R.drawable.bg_circle_border_w05_f53131));
                    tv_get_it_now.setTextColor(mContext.getResources().getColor(R.color.color_f53131));
                }

                // A positive validday means validity counts from the day of claiming, so "7" gives
                // 领取后7天内有效. Otherwise the fixed stime~etime range is shown, and the tip adds times
                // that cover whole days. parseInt throws on text that is not numeric.
                if(!StringUtils.isNullWithTrim(bean.getValidday()) && Integer.parseInt(bean.getValidday())>0){
                    tv_date.setText("领取后" + bean.getValidday() +"天内有效");
                    tv_tips_1.setText("1.领取后" + bean.getValidday() +"天内有效");
                }else {
                    tv_date.setText(bean.getStime()+"~"+bean.getEtime());
                    tv_tips_1.setText("1.有效时间"+bean.getStime()+" 00:00:00"+"到"+bean.getEtime()+" 23:59:59");
                }

                tv_tips_2.setText("2.仅限"+bean.getShop_name()+"店铺使用");
                tv_tips_3.setText("3.仅在线支付时使用");
                // Hidden on every bind so that a recycled row shows tips 4 and 5 only when a
                // branch below applies.
                tv_tips_4.setVisibility(View.GONE);
                tv_tips_5.setVisibility(View.GONE);

                // group_crowd "1" marks a new-customer coupon. Tip 4 then carries the first-order
                // rule and the discount cap moves to tip 5. Otherwise the cap, if there is one, is
                // tip 4.
                if("1".equals(bean.getGroup_crowd())){
                    tv_shop_name.setText(bean.getShop_name()+"  新客专享");
                    tv_tips_4.setVisibility(View.VISIBLE);
                    tv_tips_4.setText("4.仅限第一次下单购买用户使用");

                    // For discount coupons, money is the largest saving and is shown only when it
                    // parses above zero.
                    if(bean.getType() == 3 && !StringUtils.isNullWithTrim(bean.getMoney())
                            && Float.parseFloat(bean.getMoney()) > 0){//补齐最多优惠
                        tv_tips_5.setVisibility(View.VISIBLE);
                        tv_tips_5.setText("5.最多优惠" + MathExtendUtil.isHashDeimalPoint(bean.getMoney())+"元");
                    }
                }else {
                    tv_shop_name.setText(bean.getShop_name());

                    if(bean.getType() == 3 && !StringUtils.isNullWithTrim(bean.getMoney())
                            && Float.parseFloat(bean.getMoney()) > 0){//补齐最多优惠
                        tv_tips_4.setVisibility(View.VISIBLE);
                        tv_tips_4.setText("4.最多优惠" + MathExtendUtil.isHashDeimalPoint(bean.getMoney())+"元");
                    }
                }

                // Each bind starts collapsed with the down arrow, which is the state
                // OnShowDetailClickListenerImpl toggles from.
                ll_detail.setVisibility(View.GONE);
                tv_unfold.setCompoundDrawablesWithIntrinsicBounds(null, null, mContext.getResources().getDrawable(R.drawable.takeaway_list_special_down), null);

                // New listeners are attached on every bind so that they capture this row's holder
                // and current bean.
                tv_unfold.setOnClickListener(new OnShowDetailClickListenerImpl(this));
                tv_get_it_now.setOnClickListener(new OnGetCouponNowClickListenerImpl(bean,this));
                // Must come after setOnClickListener. On Android that call makes a view clickable
                // again, which would undo the setClickable(false) set earlier for a fully claimed
                // coupon.
                if(EbCouponUtils.isLogin() && bean.getUsenum() > 0 && bean.getUsenum() == bean.getLimitnum()){
                    tv_get_it_now.setClickable(false);
                }
            }
        }
    }

    /**
     * Toggles ll_detail between shown and hidden and swaps the arrow on tv_unfold to match. It
     * decides by the current visibility, not by a stored flag.
     */
    private final class OnShowDetailClickListenerImpl implements View.OnClickListener  {
        ItemViewHolder holder;
        public OnShowDetailClickListenerImpl(ItemViewHolder holder){
            this.holder = holder;
        }

        @Override
        public void onClick(View v) {
            if(holder.ll_detail.getVisibility() == View.VISIBLE){
                holder.ll_detail.setVisibility(View.GONE);
                Drawable drawable = mContext.getResources().getDrawable(R.drawable.takeaway_list_special_down);
                holder.tv_unfold.setCompoundDrawablesWithIntrinsicBounds(null, null, drawable, null);
            }else {
                holder.ll_detail.setVisibility(View.VISIBLE);
                Drawable drawable = mContext.getResources().getDrawable(R.drawable.takeaway_list_special_up);
                holder.tv_unfold.setCompoundDrawablesWithIntrinsicBounds(null, null, drawable, null);
            }
        }
    }

    /**
     * Views and counts of the row whose coupon was claimed last. The login callback writes them
     * just before getCoupon, and updateUI reads them. Only one row is kept, so a later claim
     * overwrites an earlier one.
     */
    private static TextView mNeedUpdate_tv_get_it_now,mNeedUpdate_tv_unfold;
    private static int mNeedUpdate_useNum, mNeedUpdate_limitNum;

    /**
     * Repaints the last claimed row from the stored counts. It may be called only after a claim
     * has set the view fields, since they start as null. For example, useNum 2 and limitNum 2
     * gives a grey, non-clickable 已领取 and 已领取2张.
     */
    public static void updateUI(){
        if(mNeedUpdate_useNum > 0 && mNeedUpdate_useNum < mNeedUpdate_limitNum){
            mNeedUpdate_tv_get_it_now.setText("再领券");
            // Needed because the row may have been set non-clickable before. The 已领取 branch below
            // sets it back to false.
            mNeedUpdate_tv_get_it_now.setClickable(true);

            mNeedUpdate_tv_get_it_now.setBackground(mContext.getResources().getDrawable(R.drawable.bg_circle_w05_ff7974));
            mNeedUpdate_tv_get_it_now.setTextColor(mContext.getResources().getColor(R.color.white));
        }else if (mNeedUpdate_useNum == mNeedUpdate_limitNum){
            mNeedUpdate_tv_get_it_now.setText("已领取");
            mNeedUpdate_tv_get_it_now.setClickable(false);

            mNeedUpdate_tv_get_it_now.setBackground(mContext.getResources().getDrawable(R.drawable.bg_circle_border_w05_d9d9d9));
            mNeedUpdate_tv_get_it_now.setTextColor(mContext.getResources().getColor(R.color.gray_d9));
        }
        // Updated after either branch and also when neither branch matches.
        mNeedUpdate_tv_unfold.setText("已领取"+mNeedUpdate_useNum+"张");
    }

    /**
     * Claim button handler. It asks for login through LoginActivity.navigateNeedLogin and only
     * does its work in onLogin.
     */
    private final class OnGetCouponNowClickListenerImpl implements View.OnClickListener  {
        EbProdCouponBean bean;
        ItemViewHolder holder;
        public OnGetCouponNowClickListenerImpl(EbProdCouponBean bean,ItemViewHolder holder){
            this.bean = bean;
            this.holder = holder;
        }

        @Override
        public void onClick(View v) {
            if(bean == null){
                return;
            }
            LoginActivity.navigateNeedLogin(mContext, new LoginCallBack() {
                @Override
                public void onLogin(LoginBean bean) {
                    // The outer bean is named in full because the callback parameter is also
                    // called bean. usenum rises before getCoupon runs, so the stored counts and
                    // the bean passed on already include this claim.
                    OnGetCouponNowClickListenerImpl.this.bean.setUsenum(OnGetCouponNowClickListenerImpl.this.bean.getUsenum() + 1);// 领取+1

                    // With no callback set, the count still rises, but no views are stored and
                    // updateUI has nothing new to show.
                    if(mOnGetCouponInterface != null){
                        mNeedUpdate_tv_get_it_now = holder.tv_get_it_now;
                        mNeedUpdate_tv_unfold = holder.tv_unfold;
                        mNeedUpdate_useNum = OnGetCouponNowClickListenerImpl.this.bean.getUsenum();
                        mNeedUpdate_limitNum = OnGetCouponNowClickListenerImpl.this.bean.getLimitnum();

                        mOnGetCouponInterface.getCoupon(OnGetCouponNowClickListenerImpl.this.bean);
                    }
                }
            });
        }
    }

    /**
     * getCoupon receives the bean with its usenum already raised by one.
     */
    public interface OnGetCouponInterface{
        public void getCoupon(EbProdCouponBean bean);
    }

    /**
     * Null until setmOnGetCouponInterface is called.
     */
    private OnGetCouponInterface mOnGetCouponInterface;
    public void setmOnGetCouponInterface(OnGetCouponInterface onGetCouponInterface) {
        this.mOnGetCouponInterface = onGetCouponInterface;
    }
}
