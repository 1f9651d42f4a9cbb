/*
 * Shows the coupons a member has received as a two-column grid whose cell height is derived from
 * the screen width. getInstance packs the list and a computed cell height into the arguments.
 * onAttach unpacks them, and onCreateView inflates the grid and attaches the adapter, which binds
 * one coupon per cell. No click handling is attached to the cells.
 */
package com.melritra.zailuliang.activity.supervip;

import android.content.Context;
import android.os.Bundle;
import android.text.Spannable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import androidx.fragment.app.Fragment;

import com.melritra.zailuliang.R;
import com.melritra.zailuliang.callback.ItemClickCallBack;
import com.melritra.zailuliang.core.utils.DensityUtils;
import com.melritra.zailuliang.data.supervip.VipReceivedCoupon;
import com.melritra.zailuliang.utils.MathExtendUtil;
import com.melritra.zailuliang.utils.PriceUtil;
import com.melritra.zailuliang.view.MyGridView;

import java.util.ArrayList;

public class JoinVipReceivedFragment extends Fragment {
    private ArrayList<VipReceivedCoupon> categoryEntityList;
    public static final String TAKEAWAY_TYPE_LIST = "takeaway_type";
    public static final String TAKEAWAY_TYPE_HEIGHT = "type_height";

    /**
     * The cell height is computed only here, from the context's screen width, so a fragment made
     * with the bare constructor gets no height argument.
     */
    public static JoinVipReceivedFragment getInstance(Context context, ArrayList categoryEntityList) {
        JoinVipReceivedFragment fragment = new JoinVipReceivedFragment();
        // Usable width is the screen width minus 30dp. For example, 1080px at density 3 gives
        // 1080-90=990, so with integer division height=(990/2)*167/350=236.
        int screenW = DensityUtils.getScreenW(context) - DensityUtils.dip2px(context, 30);
        Bundle bundle = new Bundle();
        // The raw ArrayList is stored as a Serializable; onAttach casts it back to a list of
        // VipReceivedCoupon.
        bundle.putSerializable(TAKEAWAY_TYPE_LIST, categoryEntityList);
        // item height keeps a 350:167 ratio to the width of one of two columns
        int height=(screenW/2)*167/350;
        bundle.putInt(TAKEAWAY_TYPE_HEIGHT, height);
        fragment.setArguments(bundle);
        return fragment;
    }
    private void init(View view) {
        mContext = view.getContext();
        merchantTypeGv = (MyGridView) view.findViewById(R.id.merchant_type_gv);
        TypeAdapter adapter = new TypeAdapter();
        merchantTypeGv.setAdapter(adapter);
        // Two columns, matching the screenW/2 used for the height in getInstance.
        merchantTypeGv.setNumColumns(2);
        merchantTypeGv.setPadding(0,0,0,0);
    }
    private class TypeAdapter extends BaseAdapter {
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
            return position;
        }

        @Override
        public long getItemId(int position) {
            return position;
        }

        @Override
        public View getView(int position, View view, ViewGroup parent) {
            TypeHolder holder = null;
            // Recycled cells reuse the holder stored in their tag; only fresh cells are inflated
            // and given the fixed height.
            if (view == null) {
                holder = new TypeHolder();
                view = LayoutInflater.from(parent.getContext()).inflate(R.layout.join_vip_received_item, parent, false);
                ViewGroup.LayoutParams params = view.getLayoutParams();
                // mSheight is the pixel height computed in getInstance; it is 0 if the fragment
                // was created without that argument.
                params.height= mSheight;
                holder.couponTypeTv = (TextView) view.findViewById(R.id.coupon_type_tv);
                holder.couponPriceTv = (TextView) view.findViewById(R.id.coupon_price_tv);
                holder.couponConditionTv = (TextView) view.findViewById(R.id.coupon_condition_tv);
                holder.couponRangeTv = (TextView) view.findViewById(R.id.coupon_range_tv);
                view.setTag(holder);
            } else {
                holder = (TypeHolder) view.getTag();
            }
            VipReceivedCoupon packagesBean = categoryEntityList.get(position);
            holder.couponTypeTv.setText(packagesBean.couponName);
            // The amount is formatted with sizes 18, 14 and 14, a smaller first size than the 22
            // used in the buy grid.
            Spannable spannable = PriceUtil.formatPriceSizeMoney(mContext, MathExtendUtil.isHashDeimalPoint(packagesBean.money), 18, 14, 14);
            holder.couponPriceTv.setText(spannable);
            holder.couponConditionTv.setText(packagesBean.couponName);
            holder.couponRangeTv.setText(packagesBean.description);
            return view;
        }
        class TypeHolder {
            TextView couponTypeTv;
            TextView couponPriceTv;
            TextView couponConditionTv;
            TextView couponRangeTv;
        }
    }

    private MyGridView merchantTypeGv;
    private Context mContext;
    private int mSheight;
    public JoinVipReceivedFragment() {}

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        if (getArguments() != null) {
            // Read in onAttach so the data exists before onCreateView builds the adapter. Without
            // arguments the list stays null and the grid shows nothing.
            categoryEntityList = (ArrayList<VipReceivedCoupon>) getArguments().getSerializable(TAKEAWAY_TYPE_LIST);
            mSheight = getArguments().getInt(TAKEAWAY_TYPE_HEIGHT);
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
