/*
 * Binds a list of purchased items to the rows of a list view, one row per
 * OneShoppingOrderBean.BuyList entry. getView reuses convertView when the list offers one and
 * finds the image, name, count and notice views in the row. It then fills them from the entry at
 * that position, loading pro_pic through the shared BitmapManager.
 */
package com.melritra.zailuliang.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.melritra.zailuliang.R;
import com.melritra.zailuliang.core.manager.BitmapManager;
import com.melritra.zailuliang.data.oneshopping.OneShoppingOrderBean;
import com.melritra.zailuliang.utils.ViewHolder;

import java.util.List;

public class OneShopBuySuccedAdapter extends BaseAdapter {

    private Context mContext;
    private LayoutInflater mInflater;
    private List<OneShoppingOrderBean.BuyList> mBuyList;
    private BitmapManager mImageLoader = BitmapManager.get();

    public OneShopBuySuccedAdapter(Context context, List<OneShoppingOrderBean.BuyList> mList) {
        mContext = context;
        mBuyList = mList;
        mInflater = LayoutInflater.from(context);

    }

    @Override
    public int getCount() {
        // The list is used as given and read each time, so it must not be null, and later changes
        // show only after the caller notifies the adapter.
        return mBuyList.size();
    }

    @Override
    public Object getItem(int position) {
        return mBuyList.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        // Inflates only when the list has no recycled row to offer; passing parent with
        // attachToRoot false keeps the item layout's params without adding the view to parent
        // here.
        if (convertView == null)
            convertView = mInflater.inflate(R.layout.oneshop_paysucced_item,
                    parent, false);
        // 头像
        ImageView headIv = ViewHolder.getView(convertView, R.id.orecord_head_iv);
        // 标题
        TextView mShopNameTv = ViewHolder.getView(convertView, R.id.orecord_shop_name);

        TextView buyNumberTv = ViewHolder.getView(convertView, R.id.buy_number);

        // 仅在 status 为 2 时显示
        TextView remdInfoTv = ViewHolder.getView(convertView, R.id.remd_info_tv);

        OneShoppingOrderBean.BuyList buyObject = mBuyList.get(position);

        mImageLoader.display(headIv, buyObject.pro_pic);
        mShopNameTv.setText(buyObject.prod_name);

        // Appends the unit to the count, e.g. buy_count 3 gives "3人次".
        buyNumberTv.setText(buyObject.buy_count + "人次");

        // Both branches set visibility because a recycled row may still carry the state left by an
        // earlier position.
        if (buyObject.status == 2) {
            remdInfoTv.setVisibility(View.VISIBLE);

        } else {
            remdInfoTv.setVisibility(View.GONE);

        }
        return convertView;
    }
}
