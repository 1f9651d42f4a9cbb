/*
 * Single-selection list of CommonPopItem titles. The selected row shows its check view and uses
 * the selected color, and every other row hides the check view and uses the default color. Both
 * colors are read from SkinUtils once, in the constructor, so a skin change after that is not
 * reflected by this adapter.
 */
package com.melritra.zailuliang.adapter.forum;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.melritra.zailuliang.R;
import com.melritra.zailuliang.data.CommonPopItem;
import com.melritra.zailuliang.utils.SkinUtils;

import java.util.List;

public class ForumSportTagApdater extends BaseAdapter {
    private List<CommonPopItem> categoryList;
    /**
     * The default of 0 marks the first row; a value outside the list's range leaves no row marked.
     */
    private int selectPosition = 0;

    /**
     * Default title color, read once from the skin.
     */
    int dcolor;
    int selcolor;

    public ForumSportTagApdater(List<CommonPopItem> categoryList) {
        this.categoryList = categoryList;
        dcolor = SkinUtils.getInstance().getContentTabDColor();
        selcolor = SkinUtils.getInstance().getContentTabColor();
    }

    /**
     * Redraws every row so the old selection clears and the new one shows.
     */
    public void setSelectPosition(int selectPosition) {
        this.selectPosition = selectPosition;
        notifyDataSetChanged();
    }

    @Override
    public int getCount() {
        return null == categoryList ? 0 : categoryList.size();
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
        ViewHolder holder;
        if (convertView == null) {
            holder = new ViewHolder();
            convertView = LayoutInflater.from(parent.getContext()).inflate(R.layout.csl_find_commodity_condition_item, parent, false);
            holder.itemName = (TextView) convertView.findViewById(R.id.item_name);
            holder.itemIc = (TextView) convertView.findViewById(R.id.item_check);
            // The check view's color is set once at inflation because it never changes between
            // binds.
            holder.itemIc.setTextColor(selcolor);
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();

        }
        holder.itemName.setText(categoryList.get(position).getTitle());
        // Both visibility and title color are set on every bind because a reused convertView may
        // carry the other state.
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
