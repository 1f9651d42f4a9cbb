/*
 * Lists shop categories for a ListView or similar AdapterView and highlights one selected entry.
 * setCheckPosition records the selection and triggers a redraw. getView then gives the row at that
 * index the pressed background and white text, and every other row the normal background and gray
 * text. The initial -1 matches no row, so nothing is highlighted until a position is set.
 */
package com.melritra.zailuliang.adapter.find;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.melritra.zailuliang.R;
import com.melritra.zailuliang.data.home.AppShopCategoryEntity;

import java.util.List;

/**
 * @Description: (商铺类型适配器)
 */

public class FindMerchantTypeAdapter extends BaseAdapter {

    private Context mContext;
    private List<AppShopCategoryEntity> shopTypeList;
    /**
     * 选中的位置
     */
    private int checkPosition = -1;

    public FindMerchantTypeAdapter(Context context, List<AppShopCategoryEntity> shopTypeList) {
        this.mContext = context;
        this.shopTypeList = shopTypeList;
    }

    /**
     * Redrawing after the update is needed because the highlight is decided only inside getView.
     */
    public void setCheckPosition(int checkPosition) {
        this.checkPosition = checkPosition;
        notifyDataSetChanged();
    }

    @Override
    public int getCount() {
        return shopTypeList.size();
    }

    @Override
    public Object getItem(int position) {
        return shopTypeList.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View view, ViewGroup parent) {

        // A new row is inflated on every call and the passed-in view is not reused, so the
        // highlight is always applied to a fresh view.
        view = LayoutInflater.from(parent.getContext()).inflate(R.layout.merchant_item_typeselect, parent, false);

        TextView tv = (TextView) view.findViewById(R.id.name_tv);
        tv.setText(shopTypeList.get(position).getTitle());

        // The highlight and the default style are both set explicitly, so each row's look depends
        // only on whether it matches checkPosition.
        if (position == checkPosition) {
            tv.setBackgroundResource(R.drawable.merchant_type_item_pressed_shape);
            tv.setTextColor(mContext.getResources().getColor(android.R.color.white));
        } else {
            tv.setBackgroundResource(R.drawable.merchant_type_item_normal_shape);
            tv.setTextColor(mContext.getResources().getColor(R.color.gray_23));
        }
        return view;
    }

}
