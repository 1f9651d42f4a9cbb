/*
 * Lists product subcategories, marking one row as selected with a check mark and the selected
 * colour; the others use the default colour. Both colours are read from SkinUtils once, in the
 * constructor. setSelectPosition moves the mark and redraws the list.
 */
package com.melritra.zailuliang.adapter.find;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.melritra.zailuliang.R;
import com.melritra.zailuliang.data.home.AppFindProductCategotyEntity.ProductCategotySub;
import com.melritra.zailuliang.utils.SkinUtils;

import java.util.List;

/**
 * 商品子分类adapter
 */
public class FindShopInTypeAdapter extends BaseAdapter {

    private Context mCtx;
    private List<ProductCategotySub> mProductTypeList;
    /**
     * Defaults to 0, so the first row is marked until setSelectPosition is called; a value outside
     * the list marks no row.
     */
    private int selectPosition;
    int selcolor,dcolor;

    public FindShopInTypeAdapter(List<ProductCategotySub> productTypeList) {
        super();
        mProductTypeList = productTypeList;
        dcolor = SkinUtils.getInstance().getContentTabDColor();
        selcolor = SkinUtils.getInstance().getContentTabColor();
    }

    public void setSelectPosition(int selectPosition) {
        this.selectPosition = selectPosition;
        // Redraws so every visible row rebinds with the new selection.
        notifyDataSetChanged();
    }

    @Override
    public int getCount() {
        return mProductTypeList == null ? 0 : mProductTypeList.size();
    }

    @Override
    public Object getItem(int position) {
        return mProductTypeList.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ViewHolder holder;
        View view;
        if (convertView == null) {
            // The context comes from the parent on first inflation because the constructor takes
            // none.
            mCtx = parent.getContext();
            holder = new ViewHolder();
            // Inflating against the parent without attaching gives the row the parent's layout
            // params.
            view = LayoutInflater.from(mCtx).inflate(R.layout.csl_find_commodity_condition_item, parent, false);
            holder.itemName = (TextView) view.findViewById(R.id.item_name);
            holder.itemIc = (TextView) view.findViewById(R.id.item_check);
            // The check mark's colour never changes, so it is set once when the row is created.
            holder.itemIc.setTextColor(selcolor);
            view.setTag(holder);
        } else {
            view = convertView;
            holder = (ViewHolder) view.getTag();
        }
        ProductCategotySub categotySub = mProductTypeList.get(position);
        holder.itemName.setText(categotySub.getTitle());
        // Both branches set visibility and colour because a recycled row may still carry the
        // previous row's state.
        if (selectPosition == position) {
            holder.itemIc.setVisibility(View.VISIBLE);
            holder.itemName.setTextColor(selcolor);
        } else {
            holder.itemIc.setVisibility(View.GONE);
            holder.itemName.setTextColor(dcolor);
        }
        return view;
    }

    private static class ViewHolder {
        TextView itemName;
        TextView itemIc;
    }

}
