/*
 * Drives an expandable list of top-level categories, where each group row shows a picture and
 * title. A group whose sub list is non-null gets exactly one child row. That row holds a grid
 * backed by a new UsedAllChildAdapter for that category, so all of its sub-entries appear in one
 * grid rather than as separate children. Taps in the grid come back through setItemClickListener
 * and are forwarded to the OnTypeChildItemListener set with setOnTypeListener.
 */
package com.melritra.zailuliang.adapter.used;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseExpandableListAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.melritra.zailuliang.R;
import com.melritra.zailuliang.core.manager.BitmapManager;
import com.melritra.zailuliang.data.home.AppUsedSortEntity;
import com.melritra.zailuliang.data.used.UsedSecondSortEntity;
import com.melritra.zailuliang.view.MyGridView;

import java.util.List;

/**
 * 带点击列表展开的options的adapter
 * @ClassName: UsedAllTypeAdapter
 */
public class UsedAllTypeAdapter extends BaseExpandableListAdapter {

    private Context mCtx;
    private List<AppUsedSortEntity> usedSortList;
    private BitmapManager mImageLoader = BitmapManager.get();
    /**
     * Optional receiver for taps on sub-entries; while it is null, such taps are dropped.
     */
    private OnTypeChildItemListener typeListener;

    public UsedAllTypeAdapter(List<AppUsedSortEntity> usedSortList) {
        super();
        this.usedSortList = usedSortList;
    }

    @Override
    public int getGroupCount() {
        return usedSortList == null ? 0 : usedSortList.size();
    }

    @Override
    public int getChildrenCount(int groupPosition) {
        // Returns 1, not the sub list size, because one grid row displays the whole sub list. A
        // null sub list gives a group with nothing to expand.
        return usedSortList.get(groupPosition).getSub() == null ? 0 : 1;
    }

    @Override
    public Object getGroup(int groupPosition) {
        return usedSortList.get(groupPosition);
    }

    @Override
    public Object getChild(int groupPosition, int childPosition) {
        // Since each group reports at most one child, only childPosition 0 is asked for, which
        // gives the first sub-entry.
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
            // This is the only place mCtx is set, and getChildView inflates with it. A group view
            // must therefore have been inflated before any child view.
            mCtx = parent.getContext();
            holder = new ViewHolder();
            convertView = LayoutInflater.from(mCtx).inflate(R.layout.find_item_merchant_type, parent, false);
            holder.mTypeImg = (ImageView) convertView.findViewById(R.id.iv_type_img);
            holder.mTypeName = (TextView) convertView.findViewById(R.id.tv_type_name);
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }
        AppUsedSortEntity data = usedSortList.get(groupPosition);
        holder.mTypeName.setText(data.getTitle());
        mImageLoader.display(holder.mTypeImg, data.getPic());

        return convertView;
    }

    @Override
    public View getChildView(int groupPosition, int childPosition, boolean isLastChild, View convertView, ViewGroup parent) {
        ChildViewHolder holder;
        if (convertView == null) {
            holder = new ChildViewHolder();
            convertView = LayoutInflater.from(mCtx).inflate(R.layout.find_item_menu_grid_type, parent, false);
            holder.mTypeGridView = (MyGridView) convertView.findViewById(R.id.gv_type_menu);
            convertView.setTag(holder);
        } else {
            holder = (ChildViewHolder) convertView.getTag();
        }
        // A new child adapter is built on every bind, so its expanded state starts over. It only
        // stays expanded if the isMore flag on the ninth entry survives.
        UsedAllChildAdapter menuTypeAdapter = new UsedAllChildAdapter(this, usedSortList.get(groupPosition));
        holder.mTypeGridView.setAdapter(menuTypeAdapter);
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
        public MyGridView mTypeGridView;
    }

    /**
     * This method dispatches the click rather than registering a listener, and the child grid
     * calls it with the parent category and the tapped entry.
     */
    public void setItemClickListener(AppUsedSortEntity mearchShopType, UsedSecondSortEntity data) {
        if (typeListener != null) {
            typeListener.onTypeItemListener(mearchShopType, data);
        }
    }

    public void setOnTypeListener(OnTypeChildItemListener typeListener) {
        this.typeListener = typeListener;
    }

    /**
     * Implemented by whoever handles a chosen sub-entry. It receives both the top-level category
     * and the second-level entry.
     */
    public interface OnTypeChildItemListener {
        public void onTypeItemListener(AppUsedSortEntity mearchShopType, UsedSecondSortEntity data);
    }
}
