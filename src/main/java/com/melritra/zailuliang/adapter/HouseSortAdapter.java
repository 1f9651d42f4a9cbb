/*
 * Shows sort choices as a single-choice list backed by a BaseAdapter, one row per entity name. The
 * row at selectPosition shows a check mark and the selected colour, and every other row hides the
 * mark and uses the default colour. The two colours come from SkinUtils once, when the adapter is
 * built. Row views are inflated only when none is offered for reuse.
 */
package com.melritra.zailuliang.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.melritra.zailuliang.R;
import com.melritra.zailuliang.data.house.HouseSortEntity;
import com.melritra.zailuliang.utils.SkinUtils;
import com.melritra.zailuliang.utils.ViewHolder;

import java.util.List;

/**
 * @Fuction: 找房Tab的排序分类数据适配器
 *
 */

public class HouseSortAdapter extends BaseAdapter {
    private LayoutInflater mInflater;
    private Context mCotext;
    private List<HouseSortEntity> sortList;
    /**
     * -1, the default, leaves every row unmarked.
     */
    private int selectPosition = -1;
    int dcolor,selcolor;

    public HouseSortAdapter(Context _c, List<HouseSortEntity> sortList, int selectPosition) {
        this.mCotext = _c;
        this.sortList = sortList;
        this.selectPosition = selectPosition;
        this.mInflater = LayoutInflater.from(_c);
        dcolor=SkinUtils.getInstance().getContentTabDColor();
        selcolor=SkinUtils.getInstance().getContentTabColor();
    }

    /**
     * 选中项
     * @param selectPosition
     */
    public void setSelectPosition(int selectPosition) {
        // Redraws all rows so the mark moves from the old choice to the new one.
        this.selectPosition = selectPosition;
        notifyDataSetChanged();
    }



    @Override
    public int getCount() {
        return sortList==null?0:sortList.size();
    }

    @Override
    public Object getItem(int position) {
        return sortList==null?null:sortList.get(position);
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
        TextView name_view = ViewHolder.getView(convertView, R.id.item_name);
        TextView check_view = ViewHolder.getView(convertView, R.id.item_check);
        // The mark's colour is fixed; selection only toggles its visibility.
        check_view.setTextColor(selcolor);
        name_view.setText(sortList.get(position).getName());
        // Checked on every bind, so a recycled view never keeps a stale mark or colour.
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
    public void refresh(List<HouseSortEntity> list) {
        // The selection index is kept as is, so it points at the same position in the replaced
        // list.
        this.sortList = list;
        notifyDataSetChanged();
    }
}
