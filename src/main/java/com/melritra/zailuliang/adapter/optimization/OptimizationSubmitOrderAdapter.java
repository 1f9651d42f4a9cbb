/*
 * Supplies submit-order rows from a list of PutOrderListEntity to an AdapterView. getView inflates
 * optimization_order_item_buy_shop_info only when no recycled view is passed in and returns that
 * view. The list can be read or replaced through getmOrderList and setmOrderList.
 */
package com.melritra.zailuliang.adapter.optimization;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;

import com.melritra.zailuliang.R;
import com.melritra.zailuliang.core.manager.BitmapManager;
import com.melritra.zailuliang.data.find.PutOrderListEntity;
import com.melritra.zailuliang.utils.ConfigTypeUtils;

import java.util.List;

public class OptimizationSubmitOrderAdapter extends BaseAdapter {
    /**
     * 赠品的标示
     */
    private final String GIVE_FLAG = "[give]";
    /**
     * Read once when the adapter is built, so the field keeps the label value from that moment.
     */
    private String jiFenName = ConfigTypeUtils.getLabelJIfenType();
    private List<PutOrderListEntity> mOrderList = null;

    private Context mCtx = null;

    private BitmapManager mImageLoader = BitmapManager.get();

    public OptimizationSubmitOrderAdapter(List<PutOrderListEntity> orderList) {
        mOrderList = orderList;
    }

    public List<PutOrderListEntity> getmOrderList() {
        return mOrderList;
    }

    public void setmOrderList(List<PutOrderListEntity> mOrderList) {
        this.mOrderList = mOrderList;
    }

    @Override
    public long getItemId(int position) {
        // The position serves as the row id, so an id follows the position rather than the entity
        // when the list changes.
        return position;
    }

    @Override
    public Object getItem(int position) {
        return mOrderList.get(position);
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        View itemView = convertView;
        if (itemView == null) {
            // The context is taken from the parent at the first inflation and kept for later
            // calls.
            mCtx = parent.getContext();
            itemView = LayoutInflater.from(mCtx).inflate(R.layout.optimization_order_item_buy_shop_info, parent, false);
        }
        return itemView;
    }

    @Override
    public int getCount() {
        // A null list counts as empty, so the view shows no rows.
        return mOrderList == null ? 0 : mOrderList.size();
    }
}
