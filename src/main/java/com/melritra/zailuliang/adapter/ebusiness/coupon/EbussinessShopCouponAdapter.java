/*
 * RecyclerView adapter that lists shop coupons and lets the user claim them. Each row is bound by
 * ItemViewHolder.showData, which fills the coupon title, price, validity, tips and claim-button
 * style from one bean in mList. Tapping the arrow text toggles the detail block. Tapping the claim
 * button goes through LoginActivity.navigateNeedLogin; in its callback the bean's usenum is
 * raised, the row's views and counts are saved to static fields, and the bean is passed to
 * OnGetCouponInterface.getCoupon. The static updateUI later restyles that saved row, so it depends
 * on a claim having been recorded and reads state shared by every adapter instance.
 */
package com.melritra.zailuliang.adapter.ebusiness.coupon;

import android.annotation.SuppressLint;
import android.content.Context;
import android.graphics.drawable.Drawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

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
 * 店铺优惠券领取列表Adapter
 */
public class EbussinessShopCouponAdapter extends RecyclerView.Adapter {
    /**
     * Static, so the context given to the most recently constructed adapter is the one every
     * instance and updateUI use.
     */
    private static Context mContext;
    /**
     * Held as passed; a null list shows no rows.
     */
    private List<EbProdCouponBean> mList;
    /**
     * Snapshot of the last claimed row: its bean, two views and counts, taken just before getCoupon.
     * updateUI() reads only these.
     */
    private static TextView mNeedUpdate_tv_get_it_now;
    private static TextView mNeedUpdate_tv_unfold;
    private static int mNeedUpdate_useNum;
    private static int mNeedUpdate_limitNum;
    private static EbProdCouponBean mNeedUpdate_bean;
    /**
     * Set through setmOnGetCouponInterface. While it is null, a claim still raises usenum but
     * saves no snapshot and calls nothing.
     */
    private OnGetCouponInterface mOnGetCouponInterface;
    public EbussinessShopCouponAdapter(Context context, List<EbProdCouponBean> beanList) {
        mContext = context;
        mList = beanList;

    }
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // With the parent passed, the item root's layout_* attributes are applied.
        View view = LayoutInflater.from(mContext).inflate(R.layout.item_ebussiness_shop_coupon, parent, false);
        return new ItemViewHolder(view);
    }
    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        ItemViewHolder viewHolder = (ItemViewHolder) holder;
        viewHolder.showData(position);
    }
    @Override
    public int getItemCount() {
        // A null list counts as zero rows.
        if (mList != null) {
          return mList.size();
        } else {
            return 0;
        }
    }
    /**
     * An inner class, not a static one, so it can read the adapter's mList and context. Its fields
     * are filled by ButterKnife.bind in the constructor.
     */
    public class ItemViewHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.tv_price)
        public TextView tv_price;
        @BindView(R.id.tv_coupon_name)
        public TextView tv_coupon_name;
        @BindView(R.id.tv_date)
        public TextView tv_date;
        @BindView(R.id.tv_shop_name)
        public TextView tv_shop_name;
        @BindView(R.id.tv_get_it_now)
        public TextView tv_get_it_now;
        @BindView(R.id.tv_unfold)
        public TextView tv_unfold;
        @BindView(R.id.ll_detail)
        public LinearLayout ll_detail;
        @BindView(R.id.tv_tips_1)
        public TextView tv_tips_1;
        @BindView(R.id.tv_tips_2)
        public TextView tv_tips_2;
        @BindView(R.id.tv_tips_3)
        public TextView tv_tips_3;
        @BindView(R.id.tv_tips_4)
        public TextView tv_tips_4;
        @BindView(R.id.tv_tips_5)
        public TextView tv_tips_5;

        public ItemViewHolder(View itemView) {
            super(itemView);
            // Runs the generated binding, which throws if any annotated id is missing from the
            // item layout.
            ButterKnife.bind(this,itemView);
        }


        @SuppressLint("SetTextI18n")
        public void showData(int position) {
            // position must be in range. A null bean returns early and leaves the holder's views
            // as they were.
            if (mList != null && mList.size()>0) {
               EbProdCouponBean bean = mList.get(position);
               if (bean == null) {
                   return ;
               }
               // Amounts shown in the title and price pass through clearZerosAfterDecimal. The raw
               // money string is still used for the cap shown in the tips below.
               String fullmoney = EbCouponUtils.clearZerosAfterDecimal(bean.getFullmoney());
               String money = EbCouponUtils.clearZerosAfterDecimal(bean.getMoney());
               String discount = EbCouponUtils.clearZerosAfterDecimal(bean.getDiscount());
               // Type 1 is a cash coupon. Type 2 is spend-and-reduce, so fullmoney 100 with money
               // 20 reads 满100减20. Type 3 is a percentage discount whose price shows the discount
               // followed by 折. Any other type leaves the name and price untouched.
               switch (bean.getType()){
                   case 1:
                       tv_coupon_name.setText("现金券");
                       tv_price.setText(PriceUtil.formatPriceSizeMoney(mContext, money, 30,30, 15));
                       break;
                   case 2:
                       tv_coupon_name.setText("满"+ fullmoney+"减"+money);
                       tv_price.setText(PriceUtil.formatPriceSizeMoney(mContext,  money, 30,30,15));
                       break;
                   case 3:
                       // A blank or zero fullmoney shows 无门槛, meaning no threshold. A non-blank
                       // value must parse as a double.
                       if (!StringUtils.isNullWithTrim(fullmoney) && Double.parseDouble(fullmoney) > 0) {
                           tv_coupon_name.setText("满" + fullmoney + "打" + discount + "折");
                       } else {
                           tv_coupon_name.setText("无门槛");
                       }

                       tv_price.setText(PriceUtil.formatPriceSizeMoney(mContext,  discount, "折",30,15));
                       break;
               }
               // This branch runs only when isLogin() is true and usenum is positive. A logged-out
               // user, or one with no claims, gets the 立即领取 style instead.
               if (EbCouponUtils.isLogin() && (!EbCouponUtils.isLogin() || bean.getUsenum()>0)) {
                   // With usenum 1 and limitnum 3 the user may claim again, so the button stays
                   // active as 再领券. A limitnum of 0 sets no limit.
                   if (bean.getUsenum()>0 && (bean.getLimitnum() <= 0 || bean.getUsenum()<bean.getLimitnum())) {
                       tv_get_it_now.setText("再领券");
                       tv_unfold.setText("已领取"+bean.getUsenum()+"张");
                       tv_get_it_now.setBackground(mContext.getResources().getDrawable(R.drawable.bg_circle_w05_ff7974));
                       tv_get_it_now.setTextColor(mContext.getResources().getColor(R.color.white));
                   } else {
                       tv_get_it_now.setText("已领取");
                       tv_unfold.setText("已领取"+bean.getUsenum()+"张");
                       // The click listener set further down makes the view clickable again, which
                       // is why setClickable(false) is repeated after it.
                       tv_get_it_now.setClickable(false);
                       tv_get_it_now.setBackground(mContext.getResources().getDrawable(R.drawable.bg_circle_border_w05_d9d9d9));
                       tv_get_it_now.setTextColor(mContext.getResources().getColor(R.color.gray_d9));
                   }

               } else {
                   //未登录或未领取
                   tv_get_it_now.setText("立即领取");
                   tv_unfold.setText("");
                   tv_get_it_now.setBackground(mContext.getResources().getDrawable(R.drawable.bg_circle_border_w05_f53131));
                   tv_get_it_now.setTextColor(mContext.getResources().getColor(R.color.color_f53131));
               }

                // A non-blank validday must be an integer string. Blank or zero and below shows
                // the fixed stime~etime range; 7 shows 领取后7天内有效, valid for 7 days after claiming.
                if (StringUtils.isNullWithTrim(bean.getValidday()) || Integer.parseInt(bean.getValidday()) <= 0) {
                    tv_date.setText(bean.getStime() + "~" + bean.getEtime());
                    tv_tips_1.setText("1.有效时间"+bean.getStime()+" 00:00:00到"+bean.getEtime()+" 23:59:59");
                } else {
                    tv_date.setText("领取后"+ bean.getValidday()+"天内有效");
                    tv_tips_1.setText("1.领取后"+ bean.getValidday()+"天内有效");
                }
                tv_tips_2.setText("2.仅限"+bean.getShop_name() +"店铺使用");
                tv_tips_3.setText("3.仅在线支付时使用");
                // Tips 4 and 5 are hidden first because holders are recycled; the branches below
                // show again only the tips that apply.
                tv_tips_4.setVisibility(View.GONE);
                tv_tips_5.setVisibility(View.GONE);

                // A group_crowd of "1" marks a new-customer coupon. Tip 4 then states first-order
                // only, and the discount cap moves to tip 5.
                if ("1".equals(bean.getGroup_crowd())) {
                    tv_shop_name.setText(bean.getShop_name() + "  新客专享");
                    tv_tips_4.setVisibility(View.VISIBLE);
                    tv_tips_4.setText("4.仅限第一次下单购买用户使用");

                    // For discount coupons, money holds the maximum saving. The tip appears only
                    // when that value parses above zero.
                    if (bean.getType() == 3 && !StringUtils.isNullWithTrim(bean.getMoney()) && Float.parseFloat(bean.getMoney()) > 0) {
                        tv_tips_5.setVisibility(View.VISIBLE);
                        tv_tips_5.setText("5.最多优惠"+ MathExtendUtil.isHashDeimalPoint(bean.getMoney())+"元");
                    }
                } else {
                    tv_shop_name.setText(bean.getShop_name());

                    if (bean.getType() == 3 && !StringUtils.isNullWithTrim(bean.getMoney()) && Float.parseFloat(bean.getMoney()) > 0) {
                        tv_tips_4.setVisibility(View.VISIBLE);
                        tv_tips_4.setText("4.最多优惠"+ MathExtendUtil.isHashDeimalPoint(bean.getMoney())+"元");
                    }
                }

               // Every bind collapses the detail block and resets the arrow to down, so a recycled
               // row never keeps another coupon's expanded state.
               ll_detail.setVisibility(View.GONE);
               tv_unfold.setCompoundDrawablesWithIntrinsicBounds(null, null, mContext.getResources().getDrawable(R.drawable.takeaway_list_special_down), null);

               tv_unfold.setOnClickListener(new OnShowDetailClickListenerImpl(this));

               // updateUI compares this tag by identity to check that the view still shows the
               // claimed bean.
               tv_get_it_now.setOnClickListener(new OnGetCouponNowClickListenerImpl(bean, this));
               tv_get_it_now.setTag(bean);
               // This uses the same limit test as the 已领取 branch. With usenum 3 and limitnum 3 the
               // button stays inert, while a limitnum of 0 never disables it.
               if (EbCouponUtils.isLogin() && bean.getUsenum() > 0 && bean.getLimitnum() > 0 && bean.getUsenum() >= bean.getLimitnum()) {
                   tv_get_it_now.setClickable(false);
               }
            }
        }
    }


    /**
     * Uses the current visibility of the detail block as its state, showing it with an up arrow or
     * hiding it with a down arrow.
     */
    private final class OnShowDetailClickListenerImpl implements View.OnClickListener {
        ItemViewHolder holder;
        public OnShowDetailClickListenerImpl(ItemViewHolder holder) {
            this.holder = holder;
        }
        @SuppressLint("UseCompatLoadingForDrawables")
        @Override
        public void onClick(View v) {
                 if (holder.ll_detail.getVisibility() == View.VISIBLE) {
                     holder.ll_detail.setVisibility(View.GONE);
                     Drawable rightDrawable = mContext.getResources().getDrawable(R.drawable.takeaway_list_special_down);
                     holder.tv_unfold.setCompoundDrawablesWithIntrinsicBounds(null, null, rightDrawable, null);
                 } else {
                     holder.ll_detail.setVisibility(View.VISIBLE);
                     Drawable rightDrawable = mContext.getResources().getDrawable(R.drawable.takeaway_list_special_up);
                     holder.tv_unfold.setCompoundDrawablesWithIntrinsicBounds(null, null, rightDrawable, null);
                 }
        }
    }

    /**
     * Captures the bean and holder at bind time; the login callback uses both.
     */
    private final class OnGetCouponNowClickListenerImpl implements View.OnClickListener {
        EbProdCouponBean bean;
        ItemViewHolder holder;
        public OnGetCouponNowClickListenerImpl(EbProdCouponBean bean, ItemViewHolder holder) {
            this.bean = bean;
            this.holder = holder;
        }

        @SuppressLint("UseCompatLoadingForDrawables")
        @Override
        public void onClick(View v) {
            if (bean == null) {
                return;
            }
            // All claim work happens inside onLogin of the callback passed here.
            LoginActivity.navigateNeedLogin(mContext, new LoginCallBack() {
                @Override
                public void onLogin(LoginBean loginBean) {
                    // usenum is raised before getCoupon is called, so the snapshot below already
                    // holds the new count.
                    bean.setUsenum(bean.getUsenum()+1);
                    if (mOnGetCouponInterface != null) {
                        // Overwrites the single static snapshot, so a second claim before updateUI
                        // replaces the first.
                        mNeedUpdate_tv_get_it_now = holder.tv_get_it_now;
                        mNeedUpdate_tv_unfold = holder.tv_unfold;
                        mNeedUpdate_useNum = bean.getUsenum();
                        mNeedUpdate_limitNum = bean.getLimitnum();
                        mNeedUpdate_bean = bean;
                        mOnGetCouponInterface.getCoupon(bean);
                    }
                }
            });
        }
    }

    /**
     * Must run after a claim has been recorded, because it reads the snapshot views directly. If
     * the button's tag is no longer the claimed bean, the view has been rebound to another row and
     * nothing changes.
     */
    public static void updateUI() {
        if (mNeedUpdate_tv_get_it_now.getTag() != mNeedUpdate_bean) {
            return;
        }
        // useNum 2 with limitNum 3 gives 再领券 and a clickable button; 3 with 3 gives 已领取 and
        // disables it. With limitNum 0 neither branch runs and only the count text is updated.
        if (mNeedUpdate_useNum > 0 && mNeedUpdate_useNum < mNeedUpdate_limitNum) {
            mNeedUpdate_tv_get_it_now.setText("再领券");
            mNeedUpdate_tv_get_it_now.setClickable(true);
            mNeedUpdate_tv_get_it_now.setBackground(mContext.getResources().getDrawable(R.drawable.bg_circle_w05_ff7974));
            mNeedUpdate_tv_get_it_now.setTextColor(mContext.getResources().getColor(R.color.white));
        } else if (mNeedUpdate_useNum == mNeedUpdate_limitNum) {
            mNeedUpdate_tv_get_it_now.setText("已领取");
            mNeedUpdate_tv_get_it_now.setClickable(false);
            mNeedUpdate_tv_get_it_now.setBackground(mContext.getResources().getDrawable(R.drawable.bg_circle_border_w05_d9d9d9));
            mNeedUpdate_tv_get_it_now.setTextColor(mContext.getResources().getColor(R.color.gray_d9));
        }

        mNeedUpdate_tv_unfold.setText("已领取"+ mNeedUpdate_useNum+"张");
    }
    /**
     * Receives the bean, with usenum already raised, once a claim has passed login.
     */
    public interface OnGetCouponInterface {
         void getCoupon(EbProdCouponBean bean);
    }

    public void setmOnGetCouponInterface(OnGetCouponInterface onGetCouponInterface) {
        this.mOnGetCouponInterface =onGetCouponInterface;
    }
}
