/*
 * BaseAdapter for share menu cells, each showing an icon, a name and a check mark on the single
 * selected position. Cell width comes from the itemWidth passed in, and the square icon is that
 * width minus 5dp on each side. The white flag picks the name color once per inflated view.
 * setCheckPosition moves the check mark and redraws the cells.
 */
package com.melritra.zailuliang.adapter;

import android.content.Context;
import android.graphics.Color;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.melritra.zailuliang.R;
import com.melritra.zailuliang.core.utils.DensityUtils;
import com.melritra.zailuliang.data.Menu.OMenuItem;

import java.util.List;

public class RedPacketShareAdapter extends BaseAdapter {
    private Context mContext;

    private List<OMenuItem> itemList;

    private int itemImgWidth = 0;

    private int itemWidth;//每个条目的宽度
    /**
     * -1 means no cell is checked, since no position equals it.
     */
    private int checkPosition = -1;
    private final boolean mWhite;

    public RedPacketShareAdapter(Context mContext, List<OMenuItem> itemList, int itemWidth, boolean white) {
        this.mContext = mContext;
        this.itemList = itemList;
        this.mWhite = white;
        int leftRight = DensityUtils.dip2px(mContext, 5);
        this.itemWidth = itemWidth;
        // For example, with itemWidth 200px and 5dp being 10px at density 2, the icon is 200 - 20
        // = 180px square.
        this.itemImgWidth = itemWidth - leftRight * 2;
    }

    public void setCheckPosition(int checkPosition) {
        this.checkPosition = checkPosition;
        notifyDataSetChanged();
    }

    @Override
    public int getCount() {
        return itemList == null ? 0 : itemList.size();
    }

    @Override
    public OMenuItem getItem(int position) {
        return itemList.get(position);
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
            // Inflating with a null parent drops the XML root's layout params, which is why
            // explicit AbsListView params are set below.
            convertView = LayoutInflater.from(mContext).inflate(R.layout.inviteawards_item_share_layout, null);
            holder.menuIcon = (ImageView) convertView.findViewById(R.id.menu_icon); // 菜单项-图标
            holder.menuNameTV = (TextView) convertView.findViewById(R.id.menu_name); // 菜单项-名称
            // The name size is fixed at 10dp regardless of the layout's value.
            holder.menuNameTV.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 10);

            holder.checkIv = (ImageView) convertView.findViewById(R.id.check_iv);

            // Width and height are written into the icon's existing params and apply on the next
            // layout pass.
            holder.menuIcon.getLayoutParams().width = itemImgWidth;
            holder.menuIcon.getLayoutParams().height = itemImgWidth;

            // Each cell takes exactly itemWidth and fills the parent's height.
            convertView.setLayoutParams(new AbsListView.LayoutParams(itemWidth, ViewGroup.LayoutParams.FILL_PARENT));
            convertView.setTag(holder);
            // The color does not depend on position, so it is set only when the view is first
            // inflated.
            if (mWhite) {

                holder.menuNameTV.setTextColor(Color.WHITE);
            } else {
                holder.menuNameTV.setTextColor(Color.parseColor("#232323"));
            }
        } else {
            holder = (ViewHolder) convertView.getTag();
        }

        OMenuItem menuItem = itemList.get(position);

        holder.menuNameTV.setText(menuItem.getName()); // 菜单项 - 菜单名称
        // A resId of 0 or less clears the icon, so a recycled view does not keep its previous
        // image.
        if (menuItem.getResId() > 0) {
            holder.menuIcon.setImageResource(menuItem.getResId()); // 菜单项 - 菜单图标

        } else {
            holder.menuIcon.setImageDrawable(null);
        }
        // Only the cell whose position equals checkPosition shows the check mark; every other cell
        // hides it.
        if (checkPosition == position) {
            holder.checkIv.setVisibility(View.VISIBLE);
        } else {
            holder.checkIv.setVisibility(View.GONE);
        }
        return convertView;
    }

    private class ViewHolder {

        ImageView menuIcon;
        TextView menuNameTV;
        ImageView checkIv;
    }
}
