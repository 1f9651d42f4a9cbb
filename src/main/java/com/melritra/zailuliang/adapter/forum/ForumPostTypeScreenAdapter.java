/*
 * Shows an array of condition strings as list rows with one row marked as chosen. selectPosition
 * holds the chosen index; getView compares each row's index to it, showing the check mark and
 * chosen color on that row and the plain color with the mark hidden on the others.
 * setSelectPosition changes the index and redraws the list.
 */
package com.melritra.zailuliang.adapter.forum;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.melritra.zailuliang.R;
import com.melritra.zailuliang.utils.SkinUtils;

/**
 * 帖子筛选弹窗的条件列表（帖子类型、活动时间等）：每行一个条件文字，选中的一行显示勾和选中色
 */
public class ForumPostTypeScreenAdapter extends BaseAdapter {

    private String[] mValues;
    /**
     * A value outside the array, such as -1, marks no row.
     */
    private int selectPosition;
    private int dcolor;
    private int selcolor;

    public ForumPostTypeScreenAdapter(String[] values, int selectPosition) {
        this.mValues = values;
        this.selectPosition = selectPosition;
        // Both colors are read from the skin once, so a later skin change does not reach an
        // existing adapter.
        dcolor = SkinUtils.getInstance().getContentTabDColor();
        selcolor = SkinUtils.getInstance().getContentTabColor();
    }

    public void setSelectPosition(int selectPosition) {
        this.selectPosition = selectPosition;
        notifyDataSetChanged();
    }

    @Override
    public int getCount() {
        return mValues == null ? 0 : mValues.length;
    }

    @Override
    public Object getItem(int position) {
        return mValues[position];
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ViewHolder holder;
        if (convertView == null) {
            holder = new ViewHolder();
            convertView = LayoutInflater.from(parent.getContext()).inflate(R.layout.csl_find_commodity_condition_item, parent, false);
            holder.itemName = (TextView) convertView.findViewById(R.id.item_name);
            holder.itemIc = (TextView) convertView.findViewById(R.id.item_check);
            holder.itemIc.setTextColor(selcolor);
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }
        holder.itemName.setText(mValues[position]);
        // Both branches set visibility and color because a recycled row keeps whatever state its
        // previous position left on it.
        if (selectPosition == position) {
            holder.itemIc.setVisibility(View.VISIBLE);
            holder.itemName.setTextColor(selcolor);
        } else {
            holder.itemIc.setVisibility(View.GONE);
            holder.itemName.setTextColor(dcolor);
        }
        return convertView;
    }

    private final class ViewHolder {
        TextView itemName;
        TextView itemIc;
    }
}
