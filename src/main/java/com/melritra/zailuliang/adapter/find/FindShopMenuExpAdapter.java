/*
 * Shows a two-level category menu in an expandable list: each group row shows a category's title
 * and picture, and its single child row holds a grid of that category's sub-entries. Group and
 * child rows are recycled through small holder objects kept in each row's tag. Each child grid
 * gets a new FindShopMenuChildTypeAdapter built from the same category entity and the width given
 * at construction. Child rows inflate with the context saved while building a group row, so a
 * group view must be created before any child view.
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
import com.melritra.zailuliang.data.home.AppFindProductCategotyEntity;
import com.melritra.zailuliang.view.MyGridView;

import java.util.List;

public class FindShopMenuExpAdapter extends BaseExpandableListAdapter{
    /**
     * Backing list, where getGroupCount treats null as empty and each entry serves as both a group
     * and its only child.
     */
    private List<AppFindProductCategotyEntity> mTypeList;
    private Context mContext;
    private BitmapManager mImageLoader = BitmapManager.get();
    /**
     * Width passed unchanged to every child grid adapter.
     */
    private int mWidth;

    public FindShopMenuExpAdapter(List<AppFindProductCategotyEntity> mTypeList, int width){
        this.mTypeList = mTypeList;
        this.mWidth = width;
    }

    @Override
    public int getGroupCount() {
        return mTypeList == null ? 0 : mTypeList.size();
    }

    @Override
    public int getChildrenCount(int groupPosition) {
        // A group has one child, the whole grid, when its sub list exists, and none when that list
        // is null. For example, three sub-entries still give a count of 1.
        return mTypeList.get(groupPosition).getSub() == null ? 0 : 1;
    }

    @Override
    public Object getGroup(int groupPosition) {
        return mTypeList.get(groupPosition);
    }

    @Override
    public Object getChild(int groupPosition, int childPosition) {
        // The child is the group's own entity, because the grid adapter needs the whole category
        // rather than one sub-entry.
        return mTypeList.get(groupPosition);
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
        if (convertView  == null){
            // Saved here because getChildView inflates with this context and has no other source
            // for it.
            mContext = parent.getContext();
            holder = new ViewHolder();
            convertView = LayoutInflater.from(mContext).inflate(R.layout.find_item_merchant_type,parent,false);

            holder.mTypeImg = (ImageView) convertView.findViewById(R.id.iv_type_img);
            holder.mTypeName = (TextView) convertView.findViewById(R.id.tv_type_name);
            convertView.setTag(holder);
        }else{
            holder = (ViewHolder) convertView.getTag();
        }
        AppFindProductCategotyEntity typeLabel = mTypeList.get(groupPosition);
        holder.mTypeName.setText(typeLabel.getTitle());
        mImageLoader.display(holder.mTypeImg,typeLabel.getPic());
        return convertView;
    }

    @Override
    public View getChildView(int groupPosition, int childPosition, boolean isLastChild, View convertView, ViewGroup parent) {
        ChildViewHolder holder;
        if (convertView == null){
            holder = new ChildViewHolder();
            convertView = LayoutInflater.from(mContext).inflate(R.layout.find_item_menu_grid_type,parent,false);
            holder.mTypeGridView = (MyGridView) convertView.findViewById(R.id.gv_type_menu);
            convertView.setTag(holder);
        }else{
            holder = (ChildViewHolder) convertView.getTag();
        }
        FindShopMenuChildTypeAdapter childAdapter = new FindShopMenuChildTypeAdapter(mTypeList.get(groupPosition),mWidth);
        holder.mTypeGridView.setAdapter(childAdapter);
        return convertView;
    }

    @Override
    public boolean isChildSelectable(int groupPosition, int childPosition) {
        return true;
    }

    private static class ViewHolder{
        public ImageView mTypeImg;
        public TextView mTypeName;
    }

    private static class ChildViewHolder{
        public MyGridView mTypeGridView;
    }
}
