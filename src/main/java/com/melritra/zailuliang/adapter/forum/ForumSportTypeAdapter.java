/*
 * Feeds a list of forum categories to a list view, one row per category showing its title. Exactly
 * one row, at selectPosition, shows its check view and the skin's selected color, while every
 * other row hides the check and uses the default color. Both colors are read once from SkinUtils
 * in the constructor.
 */
package com.melritra.zailuliang.adapter.forum;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.melritra.zailuliang.R;
import com.melritra.zailuliang.data.home.AppForumCategoryEntity;
import com.melritra.zailuliang.utils.SkinUtils;

import java.util.List;

public class ForumSportTypeAdapter extends BaseAdapter {

    private List<AppForumCategoryEntity> categoryList;
    /**
     * Color for the selected row's title and for the check view; dcolor is the color for every
     * other title.
     */
    int selcolor;
    int dcolor;

    public ForumSportTypeAdapter(List<AppForumCategoryEntity> categoryList) {
        this.categoryList = categoryList;
        this.dcolor= SkinUtils.getInstance().getContentTabDColor();
        this.selcolor=SkinUtils.getInstance().getContentTabColor();
    }

    /**
     * Index of the highlighted row; starting at 0 highlights the first category. The setter only
     * stores the value, so the list redraws with the new selection only after a refresh such as
     * notifyDataSetChanged.
     */
    private int selectPosition= 0;

    public void setSelectPosition(int selectPosition) {
        this.selectPosition = selectPosition;
    }

    @Override
    public int getCount() {
        // A null list yields zero rows instead of failing.
        return categoryList == null ? 0 : categoryList.size();
    }

    @Override
    public Object getItem(int position) {
        return categoryList.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ViewHolder holder = null;
        if (convertView == null) {
            holder = new ViewHolder();
            convertView = LayoutInflater.from(parent.getContext()).inflate(R.layout.csl_find_commodity_condition_item, parent,
                    false);
            holder.itemName = (TextView) convertView.findViewById(R.id.item_name);
            holder.itemIc = (TextView) convertView.findViewById(R.id.item_check);
            // The check view's color is set only at inflation because it never changes, and
            // recycled rows keep it.
            holder.itemIc.setTextColor(selcolor);
            convertView.setTag(holder);
        }else{
            holder= (ViewHolder) convertView.getTag();
        }

        holder.itemName.setText(categoryList.get(position).title);

        // Both branches set visibility and color, because a recycled row still carries the state
        // of the row it showed last.
        if(selectPosition==position){
            holder.itemIc.setVisibility(View.VISIBLE);
            holder.itemName.setTextColor(selcolor);
        }else{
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
