/*
 * Shows a three-column grid of coupon packages for sale, taken from the fragment arguments, and
 * opens a package's purchase screen when a cell is tapped. onAttach reads the list, a fixed row
 * height and a "buy" flag from the arguments before onCreateView calls init, so both the adapter
 * and the click handler rely on that earlier read. Each cell stores its position and package on
 * the view's keyed tags. The adapter's onClick reads them back and passes them to the callback set
 * in init.
 */
package com.melritra.zailuliang.activity.supervip;

import android.content.Context;
import android.graphics.Paint;
import android.os.Bundle;
import android.text.Spannable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import androidx.fragment.app.Fragment;

import com.melritra.zailuliang.R;
import com.melritra.zailuliang.activity.coupon.CouponDetailsBuyActivity;
import com.melritra.zailuliang.base.BaseApplication;
import com.melritra.zailuliang.callback.ItemClickCallBack;
import com.melritra.zailuliang.core.utils.DensityUtils;
import com.melritra.zailuliang.data.coupon.PlatformPackagesBean;
import com.melritra.zailuliang.utils.MathExtendUtil;
import com.melritra.zailuliang.utils.MoneysymbolUtils;
import com.melritra.zailuliang.utils.PriceUtil;
import com.melritra.zailuliang.view.MyGridView;

import java.util.ArrayList;

public class JoinVipBuyFragment extends Fragment {
    /**
     * Null when no arguments were set; getCount then reports zero, so the grid stays empty.
     */
    private ArrayList<PlatformPackagesBean> categoryEntityList;
    /**
     * Argument keys also used by JoinVipReceivedFragment; the list is stored as a Serializable and
     * the height as an int in pixels.
     */
    public static final String TAKEAWAY_TYPE_LIST = "takeaway_type";
    public static final String TAKEAWAY_TYPE_HEIGHT = "type_height";
    private void init(View view) {
        // The context captured here is used later by the adapter for price formatting and by the
        // click handler to launch the purchase activity.
        mContext = view.getContext();
        merchantTypeGv = (MyGridView) view.findViewById(R.id.merchant_type_gv);
        TypeAdapter adapter = new TypeAdapter();
        merchantTypeGv.setNumColumns(3);
        merchantTypeGv.setPadding(0,0,0,0);
        // The gap between the three columns is 10dp, converted to pixels for the current screen
        // density.
        merchantTypeGv.setHorizontalSpacing(DensityUtils.dip2px(mContext,10));
        merchantTypeGv.setAdapter(adapter);
        adapter.setCallBack(new ItemClickCallBack() {
            @Override
            public void onCallBack(View view, Object data, int position) {
                // A tap does nothing unless a login bean exists and the "buy" argument equals 1.
                // Without arguments, buy keeps its default of 0, so every tap is ignored.
                if (BaseApplication.getInstance().getLoginBean()!=null) {
                    if (buy==1) {
                        // The position comes from the cell's keyed tag, which getView set from
                        // this same list, so it points at the entry the cell displayed.
                        PlatformPackagesBean typeEntity = categoryEntityList.get(position);
                        CouponDetailsBuyActivity.launch(mContext, typeEntity.getId(),1);
                    }
                }
            }
        });
    }
    /**
     * Acts as both the adapter and one shared click listener for all cells, forwarding each tap to
     * callBack.
     */
    private class TypeAdapter extends BaseAdapter implements View.OnClickListener{
        private ItemClickCallBack callBack;

        public void setCallBack(ItemClickCallBack callBack) {
            this.callBack = callBack;
        }

        @Override
        public int getCount() {
            return categoryEntityList == null?0:categoryEntityList.size();
        }

        @Override
        public Object getItem(int position) {
            // Returns the position rather than the package; the package is read from the view tag
            // instead.
            return position;
        }

        @Override
        public long getItemId(int position) {
            return position;
        }

        @Override
        public View getView(int position, View view, ViewGroup parent) {
            JoinVipBuyFragment.TypeAdapter.TypeHolder holder = null;
            // A new cell is inflated only when no recycled view is offered. The holder keeps the
            // four text views so that recycled cells skip findViewById.
            if (view == null) {
                holder = new JoinVipBuyFragment.TypeAdapter.TypeHolder();
                view = LayoutInflater.from(parent.getContext()).inflate(R.layout.join_vip_buy_item, parent, false);
                ViewGroup.LayoutParams params = view.getLayoutParams();
                // Inflating with the parent supplies layout params, so the height can be forced to
                // the mSheight pixel value from the arguments.
                params.height= mSheight;
                holder.couponPriceTv = (TextView) view.findViewById(R.id.coupon_price_tv);
                holder.couponOriginalPriceTv = (TextView) view.findViewById(R.id.coupon_original_price_tv);
                holder.couponNameTv = (TextView) view.findViewById(R.id.coupon_name_tv);
                holder.couponNumTv = (TextView) view.findViewById(R.id.coupon_num_tv);
                // setFlags replaces the whole paint flag set, so anti-aliasing is switched back on
                // in the next call. This runs once per inflated view, and recycled views keep the
                // modified paint.
                holder.couponOriginalPriceTv.getPaint().setFlags(Paint.STRIKE_THRU_TEXT_FLAG);
                holder.couponOriginalPriceTv.getPaint().setAntiAlias(true);
                view.setTag(holder);
            } else {
                holder = (JoinVipBuyFragment.TypeAdapter.TypeHolder) view.getTag();
            }
            // Position and package are stored under resource-id keys so they don't collide with
            // the holder kept in the plain tag. They are reset on every bind because a recycled
            // view may show a different row.
            view.setTag(R.id.selected_position, position);
            PlatformPackagesBean packagesBean = categoryEntityList.get(position);
            view.setTag(R.id.selected_item, packagesBean);
            view.setOnClickListener(this);
            Spannable spannable = PriceUtil.formatPriceSizeMoney(mContext, MathExtendUtil.isHashDeimalPoint(packagesBean.price), 22, 14, 14);
           holder.couponPriceTv.setText(spannable);
            String componMoneysybolValue = MoneysymbolUtils.getComponMoneysybolValue(MathExtendUtil.isHashDeimalPoint(packagesBean.old_price));
            holder.couponOriginalPriceTv.setText(componMoneysybolValue);
            holder.couponNameTv.setText(packagesBean.getCouponName());
            holder.couponNumTv.setText("内含"+packagesBean.getCouponNum()+"张券");
            return view;
        }
        class TypeHolder {
            TextView couponPriceTv;
            TextView couponOriginalPriceTv;
            TextView couponNameTv;
            TextView couponNumTv;
        }

        @Override
        public void onClick(View v) {
            if (callBack != null) {
                // The position tag holds a boxed Integer; toString followed by parseInt turns it
                // back into an int.
                callBack.onCallBack(v, v.getTag(R.id.selected_item),Integer.parseInt(v.getTag(R.id.selected_position).toString()));
            }
        }
    }

    private MyGridView merchantTypeGv;
    private Context mContext;
    private int mSheight;
    private int buy;
    public JoinVipBuyFragment() {}

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        if (getArguments() != null) {
            // Read in onAttach, which runs before onCreateView, so the list, height and buy flag
            // are ready when init builds the adapter.
            categoryEntityList = (ArrayList<PlatformPackagesBean>) getArguments().getSerializable(TAKEAWAY_TYPE_LIST);
            // getInt returns 0 when the key is missing, which would give every cell zero height.
            mSheight = getArguments().getInt(TAKEAWAY_TYPE_HEIGHT);
            buy = getArguments().getInt("buy");
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.merchant_item_merchant_type_grid, container, false);
        init(view);
        return view;
    }

}
