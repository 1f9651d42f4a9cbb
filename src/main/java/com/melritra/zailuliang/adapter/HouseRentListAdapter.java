/*
 * Shows rental filter options as a single-choice list backed by a BaseAdapter. Each row shows the
 * entity title. The row whose index equals selectPosition gets a visible check mark and the
 * selected skin colour, while the others hide the mark and use the default colour. Both colours
 * are read from SkinUtils once in the constructor, so a later skin change does not reach an
 * adapter that already exists.
 */
package com.melritra.zailuliang.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.melritra.zailuliang.R;
import com.melritra.zailuliang.data.house.HouseRentEntity;
import com.melritra.zailuliang.utils.SkinUtils;
import com.melritra.zailuliang.utils.ViewHolder;

import java.util.List;

/**
 * @Fuction: 找房Tab的筛选条件数据适配器
 *
 */

public class HouseRentListAdapter extends BaseAdapter {
    private LayoutInflater mInflater;
    private Context mCotext;
    private List<HouseRentEntity> rentList;
    /**
     * -1, the default, matches no row, so nothing is marked.
     */
    private int selectPosition = -1;
    int dcolor,selcolor;


    public HouseRentListAdapter(Context _c, List<HouseRentEntity> rentList, int selectPosition) {
        this.mCotext = _c;
        this.rentList = rentList;
        this.selectPosition = selectPosition;
        this.mInflater = LayoutInflater.from(_c);
        dcolor= SkinUtils.getInstance().getContentTabDColor();
        selcolor=SkinUtils.getInstance().getContentTabColor();
    }

    /**
     * 选中项
     * @param selectPosition
     */
    public void setSelectPosition(int selectPosition) {
        // Redraws every row so the previously selected one loses its mark.
        this.selectPosition = selectPosition;
        notifyDataSetChanged();
    }


    @Override
    public int getCount() {
        return rentList==null?0:rentList.size();
    }

    @Override
    public Object getItem(int position) {
        return rentList==null ? null : rentList.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        if(convertView == null) {
            convertView = mInflater.inflate(R.layout.csl_find_commodity_condition_item, parent,false);
        }
        // Looked up on every call, whether the row view was just inflated or recycled.
        TextView name_view = ViewHolder.getView(convertView, R.id.item_name);
        TextView check_view = ViewHolder.getView(convertView, R.id.item_check);
        // The check mark always uses the selected colour; only its visibility changes per row.
        check_view.setTextColor(selcolor);
        name_view.setText(rentList.get(position).getTitle());
        if(selectPosition==position){
            check_view.setVisibility(View.VISIBLE);
            name_view.setTextColor(selcolor);
        }else{
            check_view.setVisibility(View.GONE);
            name_view.setTextColor(dcolor);
        }
        return convertView;
    }


    /**
     * 更新数据
     * @param list
     */
    public void refresh(List<HouseRentEntity> list) {
        // Replaces the list reference without resetting selectPosition, so the same index stays
        // marked in the new list.
        this.rentList = list;
        notifyDataSetChanged();
    }
}
