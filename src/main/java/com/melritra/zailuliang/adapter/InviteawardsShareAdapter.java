/*
 * Supplies share menu cells for an AbsListView, each with a square icon, a name and a check mark
 * on the chosen cell. Sizes are fixed in the constructor: each cell gets the given width, and its
 * icon gets that width minus 5 dp of padding on each side. The text colour is white or dark
 * depending on mWhite and is set once, when a cell view is first built. setCheckPosition moves the
 * mark and redraws all cells.
 */
package com.melritra.zailuliang.adapter;

import android.content.Context;
import android.graphics.Color;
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

/**
 *
 * description:邀请奖励 分享适配器
 */
public class InviteawardsShareAdapter extends BaseAdapter{
    private List<OMenuItem> itemList;
    private Context mContext;
    /**
     * Example: with a width of 200 px and 5 dp converting to 10 px, the icon side is 200 - 2 * 10
     * = 180 px.
     */
    private int itemImgWidth = 0;
    private int itemWidth;
    /**
     * -1 marks no cell.
     */
    private int checkPosition=-1;
    /**
     * Applied only when a cell view is first inflated; recycled views keep the colour they were
     * built with.
     */
    private final boolean mWhite;

    public InviteawardsShareAdapter(Context c, List<OMenuItem> itemList, int width,boolean mWhite){
        mContext = c;
        this.itemList = itemList;
        this.mWhite = mWhite;
        int padding = DensityUtils.dip2px(c,  5);
        this.itemWidth = width;
        itemImgWidth = width - padding* 2;
    }
    public void setCheckPosition(int checkPosition){
        this.checkPosition=checkPosition;
        notifyDataSetChanged();
    }

    @Override
    public int getCount() {
        return itemList==null?0:itemList.size();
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
            // Inflated without a parent, so the cell's layout params are set by hand below to the
            // cell width and full height.
            convertView = LayoutInflater.from(mContext).inflate(R.layout.inviteawards_item_share_layout, null);
            holder.menuIcon = (ImageView) convertView.findViewById(R.id.menu_icon);
            holder.menuNameTV = (TextView) convertView.findViewById(R.id.menu_name);
            holder.checkIv=convertView.findViewById(R.id.check_iv);
            // Width and height take the same value, which keeps the icon square.
            holder.menuIcon.getLayoutParams().width = itemImgWidth;
            holder.menuIcon.getLayoutParams().height = itemImgWidth;
            AbsListView.LayoutParams params = new AbsListView.LayoutParams(itemWidth, AbsListView.LayoutParams.MATCH_PARENT);
            convertView.setLayoutParams(params);
            convertView.setTag(holder);
            if (mWhite) {
                holder.menuNameTV.setTextColor(Color.WHITE);
            } else {
                holder.menuNameTV.setTextColor(Color.parseColor("#232323"));
            }
        } else {
            // A recycled view carries the holder that was stored as its tag when it was built.
            holder = (ViewHolder) convertView.getTag();
        }
        OMenuItem menu_item=itemList.get(position);
        holder.menuNameTV.setText(menu_item.getName());
        // Only a positive resource id sets the icon; otherwise the image view is cleared.
        if(menu_item.getResId()>0){
            holder.menuIcon.setImageResource(menu_item.getResId());
        }else{
            holder.menuIcon.setImageDrawable(null);
        }
        // Compared on every bind, so a recycled view shows the mark only at the checked position.
        if(checkPosition==position){
            //当前点击项
            holder.checkIv.setVisibility(View.VISIBLE);
        }else{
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
