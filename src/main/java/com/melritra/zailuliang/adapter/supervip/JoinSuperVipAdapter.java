/*
 * Builds the membership page as a RecyclerView whose row kinds come from each entry's index_type,
 * mapped through VipPrivilegeType to a price, coupon-receive, shop-list, coupon-buy, shipping-fee
 * or no-data row. The entries only choose the kind and order of rows. Every row's content comes
 * from one SuperVipBean stored by setData, which each holder reads in its initData. The holders
 * that show a sub-list keep a mode object and rebuild it only when the list object changes. The
 * login bean's supercoupon flag chooses between the first price and the regular price, and decides
 * whether the issue date is shown.
 */
package com.melritra.zailuliang.adapter.supervip;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.fragment.app.FragmentManager;
import androidx.recyclerview.widget.RecyclerView;

import com.melritra.zailuliang.R;
import com.melritra.zailuliang.base.BaseApplication;
import com.melritra.zailuliang.core.utils.DensityUtils;
import com.melritra.zailuliang.data.LoginBean;
import com.melritra.zailuliang.data.find.ProductIndexEntity;
import com.melritra.zailuliang.data.supervip.SuperVipBean;
import com.melritra.zailuliang.enums.VipPrivilegeType;
import com.melritra.zailuliang.mode.JoinSuperVipBuyMode;
import com.melritra.zailuliang.mode.JoinSuperVipReceiveMode;
import com.melritra.zailuliang.utils.GradientDrawableUtils;
import com.melritra.zailuliang.utils.MathExtendUtil;
import com.melritra.zailuliang.utils.MoneysymbolUtils;
import com.melritra.zailuliang.view.IGridView;

import java.util.List;

/**
 * @Desc:开通会员列表的RecyclerView的Adapter
 */
public class JoinSuperVipAdapter extends RecyclerView.Adapter {

    /**
     * Entries whose index_type decides the kind and order of rows; both getItemViewType and
     * onBindViewHolder read it.
     */
    private List<ProductIndexEntity> mProductIndexList;
    private FragmentManager manager;
    private LayoutInflater mInflater;
    private Context mContext;
    /**
     * Shared data for all rows, null until setData is called. While it is null, each holder either
     * leaves its texts unset or hides its content.
     */
    private SuperVipBean vipBean;
    private GradientDrawable mShapDrawable;
    /**
     * Each of these fields holds the most recently bound holder of its kind.
     */
    private PriceViewHolder mPriceViewHolder;
    private ReceiveViewHolder mReceiveViewHolder;
    private ShopViewHolder mShopViewHolder;
    private BuyViewHolder mBuyViewHolder;
    private ShippingFeeHolder mShippingFeeHolder;

    public JoinSuperVipAdapter(Context context, List<ProductIndexEntity> listViewModels,
                               FragmentManager managertwo) {
        this.mContext = context;
        this.manager = managertwo;
        this.mProductIndexList = listViewModels;
        mInflater = LayoutInflater.from(mContext);
        init();
    }

    private void init() {
        int radiu = DensityUtils.dip2px(mContext, 10);
        int priceFrom = Color.parseColor("#5e5e5e");
        int priceTo = Color.parseColor("#494a49");
        // Gradient from #5e5e5e to #494a49 with radius arguments of 10dp, 10dp, 0 and 0. It is
        // built once, so every price row uses this same drawable instance.
        mShapDrawable = GradientDrawableUtils.getRectangleShapDrawable(priceFrom, priceTo, radiu, radiu, 0, 0);

    }

    @Override
    public int getItemViewType(int position) {
        // The raw index_type becomes the view type, and onCreateViewHolder turns it back into a
        // VipPrivilegeType.
        return mProductIndexList.get(position).getIndex_type();
    }

    public void setData(SuperVipBean bean) {
        // Only stores the bean; rows already on screen change only after they are bound again.
        this.vipBean = bean;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        RecyclerView.ViewHolder viewHolder = null;
        VipPrivilegeType type = VipPrivilegeType.getType(viewType);
        switch (type) {
            case Price:
                // Layouts are inflated without a parent ViewGroup, so nothing is attached here;
                // RecyclerView attaches the returned holder's view.
                View mPriceView = mInflater.inflate(R.layout.join_super_vip_item_price,
                        null);
                viewHolder = new PriceViewHolder(mPriceView);
                break;
            case CouponReceive:
                View mReceiveView = mInflater.inflate(R.layout.join_super_vip_item_receive,
                        null);
                viewHolder = new ReceiveViewHolder(mReceiveView);
                break;
            case ShopList:
                View mShopView = mInflater.inflate(R.layout.join_shop_list_item_receive,
                        null);
                viewHolder = new ShopViewHolder(mShopView);
                break;
            case CouponBuy:
                View buyView = mInflater.inflate(R.layout.join_super_vip_item_buy,
                        null);
                viewHolder = new BuyViewHolder(buyView);
                break;
            case ShippingFee:
                View shippingView = mInflater.inflate(R.layout.join_super_vip_item_shipping_fee,
                        null);
                viewHolder = new ShippingFeeHolder(shippingView);
                break;
            case NoData:
                View nodataView = mInflater.inflate(R.layout.join_super_vip_item_nodata,
                        null);
                viewHolder = new NodataHolder(nodataView);
                break;
        }
        return viewHolder;
    }


    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        // The kind is read again from the entry rather than from the holder, so each cast below
        // depends on the holder having been created for the same index_type.
        VipPrivilegeType type = VipPrivilegeType.getType(mProductIndexList.get(position).getIndex_type());
        // NoData rows have no case below and are never filled with data.
        switch (type) {
            case Price:
                mPriceViewHolder = (PriceViewHolder) holder;
                mPriceViewHolder.initData(vipBean);
                break;
            case CouponReceive:
                mReceiveViewHolder = (ReceiveViewHolder) holder;
                mReceiveViewHolder.initData(vipBean, position);
                break;
            case ShopList:
                mShopViewHolder = (ShopViewHolder) holder;
                mShopViewHolder.initData(vipBean, position);
                break;
            case CouponBuy:
                mBuyViewHolder = (BuyViewHolder) holder;
                mBuyViewHolder.initData(vipBean, position);
                break;
            case ShippingFee:
                mShippingFeeHolder = (ShippingFeeHolder) holder;
                mShippingFeeHolder.initData(vipBean, position);
                break;
        }
    }


    @Override
    public int getItemCount() {
        // A null list counts as empty.
        return mProductIndexList == null ? 0 : mProductIndexList.size();
    }

    /**
     * Price row: shows the price and month count from the bean over the shared gradient
     * background.
     */
    class PriceViewHolder extends RecyclerView.ViewHolder {
        TextView priceTv;
        View mItemView;

        public PriceViewHolder(View itemView) {
            super(itemView);
            mItemView = itemView;
            priceTv = (TextView) mItemView.findViewById(R.id.price_tv);
            priceTv.setBackground(mShapDrawable);
        }

        public void initData(SuperVipBean bean) {
            if (bean != null) {
                String strPrice;
                // A supercoupon of 0 shows firstPrice and any other value shows price. Both pass
                // through isHashDeimalPoint and the currency formatter before they fill
                // vip_privilege_price together with bean.month.
                int supercoupon = BaseApplication.getInstance().getLoginBean().supercoupon;
                if (supercoupon == 0) {
                    strPrice = MoneysymbolUtils.getComponMoneyUnitValue(MathExtendUtil.isHashDeimalPoint(bean.firstPrice));
                } else {
                    strPrice = MoneysymbolUtils.getComponMoneyUnitValue(MathExtendUtil.isHashDeimalPoint(bean.price));
                }
                priceTv.setText(mContext.getString(R.string.vip_privilege_price, strPrice, bean.month));
            }
        }
    }

    /**
     * Coupon-receive row: lists bean.couponSuper through a JoinSuperVipReceiveMode built on this
     * row's view, and hides its layout when there are no coupons.
     */
    class ReceiveViewHolder extends RecyclerView.ViewHolder {
        View mItemView;
        private TextView privilegeNumTv, privilegeDesTv, tvDate;
        LinearLayout balanceAdLayout;
        private JoinSuperVipReceiveMode typeItemMode;
        /**
         * The coupon list the current mode was built from. It is compared by reference, so a new
         * list object rebuilds the mode even when its contents are equal, while changes made
         * inside the same list only trigger a refresh.
         */
        private Object modeCoupons;

        public ReceiveViewHolder(View itemView) {
            super(itemView);
            mItemView = itemView;
            privilegeNumTv = (TextView) mItemView.findViewById(R.id.privilege_num_tv);
            privilegeDesTv = (TextView) mItemView.findViewById(R.id.privilege_des_tv);
            tvDate = (TextView) mItemView.findViewById(R.id.tv_date);
            balanceAdLayout = (LinearLayout) mItemView.findViewById(R.id.balance_ad_layout);
        }

        public void initData(SuperVipBean bean, int position) {
            if (bean != null && bean.couponSuper != null && !bean.couponSuper.isEmpty()) {
                balanceAdLayout.setVisibility(View.VISIBLE);
                // The mode is rebuilt whenever the coupon list changes. Binds with the same list
                // only ask it to refresh.
                if (typeItemMode == null || modeCoupons != bean.couponSuper) {
                    typeItemMode = new JoinSuperVipReceiveMode(mItemView, manager,
                            bean.couponSuper);
                    modeCoupons = bean.couponSuper;
                } else {
                    typeItemMode.adapterNotifyDataSetChanged();
                }
                // The adapter position fills the vip_privilege string, so the label follows the
                // row's place in the list.
                privilegeNumTv.setText(mContext.getString(R.string.vip_privilege, position));
                // Example: 4 coupons and a month value of 12 fill vip_privilege_receive with 4 and
                // 12.
                privilegeDesTv.setText(mContext.getString(R.string.vip_privilege_receive, bean.couponSuper.size(), bean.month));
                // A supercoupon of 1 shows the next issue date and any other value hides it. With
                // no login bean, the date view keeps its previous visibility.
                LoginBean loginBean = BaseApplication.getInstance().getLoginBean();
                if (loginBean != null) {
                    if (loginBean != null && loginBean.supercoupon == 1) {
                        tvDate.setVisibility(View.VISIBLE);
                        tvDate.setText("发放时间为：" + bean.nextissue);
                    } else {
                        tvDate.setVisibility(View.GONE);
                    }
                }
            } else {
                balanceAdLayout.setVisibility(View.GONE);
            }
        }
    }

    /**
     * Coupon-buy row: shows bean.packages through a JoinSuperVipBuyMode and hides its layout when
     * there are no packages.
     */
    class BuyViewHolder extends RecyclerView.ViewHolder {
        View mItemView;
        private TextView privilegeNumTv, privilegeDesTv;
        LinearLayout buyLl;
        private JoinSuperVipBuyMode typeItemMode;
        /**
         * The package list the current mode was built from, compared by reference in the same way
         * as modeCoupons.
         */
        private Object modePackages;

        public BuyViewHolder(View itemView) {
            super(itemView);
            mItemView = itemView;
            privilegeNumTv = (TextView) mItemView.findViewById(R.id.privilege_num_tv);
            privilegeDesTv = (TextView) mItemView.findViewById(R.id.privilege_des_tv);
            buyLl = (LinearLayout) mItemView.findViewById(R.id.buy_ll);
        }

        public void initData(SuperVipBean bean, int position) {
            if (bean != null && bean.packages != null && !bean.packages.isEmpty()) {
                buyLl.setVisibility(View.VISIBLE);
                // As with the receive holder, the mode is rebuilt whenever the package list
                // changes; binds with the same list only refresh it.
                if (typeItemMode == null || modePackages != bean.packages) {
                    typeItemMode = new JoinSuperVipBuyMode(mItemView, manager,
                            bean.packages, 3);
                    modePackages = bean.packages;
                } else {
                    typeItemMode.adapterNotifyDataSetChanged();
                }
                // The position becomes the number in the vip_privilege label, and bean.month fills
                // vip_privilege_buy.
                privilegeNumTv.setText(mContext.getString(R.string.vip_privilege, position));
                privilegeDesTv.setText(mContext.getString(R.string.vip_privilege_buy, bean.month));
            } else {
                buyLl.setVisibility(View.GONE);
            }
        }
    }

    /**
     * Shop row: shows bean.shopImg in a grid. Unlike the other rows, it builds a new
     * VipShopListAdapter on every bind.
     */
    class ShopViewHolder extends RecyclerView.ViewHolder {
        View mItemView;
        private VipShopListAdapter mAdapter;
        private IGridView shopGv;
        private TextView privilegeNumTv, privilegeDesTv;

        public ShopViewHolder(View itemView) {
            super(itemView);
            this.mItemView = itemView;
            shopGv = (IGridView) mItemView.findViewById(R.id.shop_gv);
            privilegeNumTv = (TextView) mItemView.findViewById(R.id.privilege_num_tv);
            privilegeDesTv = (TextView) mItemView.findViewById(R.id.privilege_des_tv);
        }

        public void initData(SuperVipBean bean, int position) {
            if (bean != null && bean.shopImg != null && !bean.shopImg.isEmpty()) {
                // The whole row view is shown or hidden here, not only an inner layout, so its
                // visibility is set again on every bind because views are reused.
                mItemView.setVisibility(View.VISIBLE);
                mAdapter = new VipShopListAdapter(shopGv, bean.shopImg);
                shopGv.setAdapter(mAdapter);
                privilegeNumTv.setText(mContext.getString(R.string.vip_privilege, position));
                privilegeDesTv.setText("会员优惠券与商家券同享");
            } else {
                mItemView.setVisibility(View.GONE);
            }
        }
    }

    /**
     * Shipping-fee row: shows the bean's shipping fee; with a null bean its texts stay as they
     * were.
     */
    class ShippingFeeHolder extends RecyclerView.ViewHolder {
        View mItemView;
        private TextView privilegeNumTv, privilegeDesTv, shippingFreeTv;

        public ShippingFeeHolder(View itemView) {
            super(itemView);
            mItemView = itemView;
            privilegeNumTv = (TextView) mItemView.findViewById(R.id.privilege_num_tv);
            privilegeDesTv = (TextView) mItemView.findViewById(R.id.privilege_des_tv);
            shippingFreeTv = (TextView) mItemView.findViewById(R.id.shipping_free_tv);
        }

        public void initData(SuperVipBean bean, int position) {
            if (bean != null) {
                // shippingFee passes through isHashDeimalPoint before it fills
                // vip_privilege_shipping_free, and the position fills the vip_privilege label.
                shippingFreeTv.setText(mContext.getString(R.string.vip_privilege_shipping_free, MathExtendUtil.isHashDeimalPoint(bean.shippingFee)));
                privilegeNumTv.setText(mContext.getString(R.string.vip_privilege, position));
                privilegeDesTv.setText(mContext.getString(R.string.vip_privilege_shipping));
            }
        }
    }

    // 没有数据
    class NodataHolder extends RecyclerView.ViewHolder {

        /**
         * Only wraps the inflated no-data layout; onBindViewHolder has no case for this kind, so
         * nothing is ever bound to it.
         */
        public NodataHolder(View itemView) {
            super(itemView);
        }
    }
}
