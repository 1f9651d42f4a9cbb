/*
 * Backs a two-level expandable list of merchant categories. Each group row shows a category's
 * title and picture. Each category with a non-null subtype list gets exactly one child row, which
 * holds a grid of those subtypes. The grid is filled by a FindMerchantAllTypeChildAdapter built on
 * every bind. When a subtype is tapped, that adapter calls setItemClickListener, which passes the
 * category and subtype to the OnTypeChildItemListener registered through setOnTypeListener. The
 * Context captured while inflating a group row is reused to inflate child rows.
 */
package com.melritra.zailuliang.adapter.find;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseExpandableListAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.melritra.zailuliang.R;
import com.melritra.zailuliang.core.manager.BitmapManager;
import com.melritra.zailuliang.data.find.MearchShopType;
import com.melritra.zailuliang.view.MyGridView;

import java.util.List;

public class FindMerchantAllTypeAdapter extends BaseExpandableListAdapter {

    /**
     * Assigned only when getGroupView inflates a new row, and getChildView inflates with it too,
     * so a group view must have been created before any child view is.
     */
    private Context mCtx;
    /**
     * Category list shared with every grid adapter this class creates. A null list yields zero
     * groups, while the other lookups index into it directly.
     */
    private List<MearchShopType> usedSortList;
    /**
     * Stays null until setOnTypeListener is called, and taps that arrive before then are dropped.
     */
    private OnTypeChildItemListener typeListener;
    private BitmapManager mImageLoader = BitmapManager.get();

    public FindMerchantAllTypeAdapter(List<MearchShopType> list)
    {
        usedSortList = list;
    }

    @Override
    public int getGroupCount() {
        return usedSortList == null ? 0 : usedSortList.size();
    }

    @Override
    public int getChildrenCount(int groupPosition) {
        // The whole grid is a single child row, so the count is 1 whenever the subtype list is
        // non-null, even if it is empty, and 0 when it is null.
        return usedSortList.get(groupPosition).getSub() == null ? 0 : 1;
    }

    @Override
    public Object getGroup(int groupPosition) {
        return usedSortList.get(groupPosition);
    }

    @Override
    public Object getChild(int groupPosition, int childPosition) {
        return usedSortList.get(groupPosition).getSub().get(childPosition);
    }

    @Override
    public long getGroupId(int groupPosition) {
        return groupPosition;
    }

    @Override
    public long getChildId(int groupPosition, int childPosition) {
        return childPosition;
    }

    @Override
    public boolean hasStableIds() {
        return true;
    }

    @Override
    public View getGroupView(int groupPosition, boolean isExpanded, View convertView, ViewGroup parent) {
        ViewHolder holder;
        if (convertView == null) {
            mCtx = parent.getContext();
            holder = new ViewHolder();
            convertView = LayoutInflater.from(mCtx).inflate(
                    R.layout.find_item_merchant_type, parent, false);
            holder.mTypeImg = (ImageView) convertView.findViewById(R.id.iv_type_img);
            holder.mTypeName = (TextView) convertView.findViewById(R.id.tv_type_name);
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }
        MearchShopType mearchShopType = this.usedSortList.get(groupPosition);
        holder.mTypeName.setText(mearchShopType.getTitle());
        mImageLoader.display(holder.mTypeImg, mearchShopType.getPic());
        return convertView;
    }

    @Override
    public View getChildView(int groupPosition, int childPosition, boolean isLastChild, View convertView, ViewGroup parent) {
        ChildViewHolder holder;
        if (convertView == null) {
            holder = new ChildViewHolder();
            convertView = LayoutInflater.from(mCtx).inflate(
                    R.layout.find_item_menu_grid_type, parent, false);
            holder.mTypeGridView = (MyGridView) convertView.findViewById(R.id.gv_type_menu);
            convertView.setTag(holder);
        } else {
            holder = (ChildViewHolder) convertView.getTag();
        }

        // A fresh grid adapter is built on every bind, so a grid's expanded state survives
        // rebinding only through the isMore flag that the child adapter writes into the subtype
        // data itself.
        FindMerchantAllTypeChildAdapter typeAdapter = new FindMerchantAllTypeChildAdapter(this, usedSortList.get(groupPosition));
        holder.mTypeGridView.setAdapter(typeAdapter);
        return convertView;
    }

    @Override
    public boolean isChildSelectable(int groupPosition, int childPosition) {
        return true;
    }

    private static class ViewHolder {
        ImageView mTypeImg;
        TextView mTypeName;
    }

    private static class ChildViewHolder {
        MyGridView mTypeGridView;
    }

    /**
     * Called by the grid adapter with the category and the tapped subtype, and forwarded only when
     * a listener has been registered.
     */
    public void setItemClickListener(MearchShopType s, MearchShopType.MearchShopChildType v) {
        if (this.typeListener != null) {
            this.typeListener.onTypeItemListener(s, v);
        }
    }

    public interface OnTypeChildItemListener {
        void onTypeItemListener(MearchShopType s, MearchShopType.MearchShopChildType v);
    }

    public void setOnTypeListener(OnTypeChildItemListener m) {
        this.typeListener = m;
    }
}
