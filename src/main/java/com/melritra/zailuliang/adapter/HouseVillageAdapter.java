/*
 * Lists residential communities through a BaseAdapter, one row per bean showing only its name. Row
 * views are inflated once and then recycled, and the name view is looked up through the ViewHolder
 * helper on each call. A null list reports zero rows and a null item.
 */
package com.melritra.zailuliang.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.melritra.zailuliang.R;
import com.melritra.zailuliang.data.house.HouseVillageBean;
import com.melritra.zailuliang.utils.ViewHolder;

import java.util.List;

/**
 * @Fuction: 小区列表数据适配器
 *
 */

public class HouseVillageAdapter extends BaseAdapter {

    private Context mContext;
    private List<HouseVillageBean> villageList;
    private LayoutInflater inflater;


    public HouseVillageAdapter(Context context, List<HouseVillageBean> villageList) {
        this.mContext = context;
        this.villageList = villageList;
        inflater = LayoutInflater.from(context);
    }

    @Override
    public int getCount() {
        return villageList == null ? 0 : villageList.size();
    }

    @Override
    public Object getItem(int position) {
        return villageList == null ? null :  villageList.get(position);
    }

    @Override
    public long getItemId(int position) {
        // The position doubles as the id, so an id follows the position, not the bean, when the
        // list changes.
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        // The list view asks only for positions below getCount, which is zero for a null list, so
        // the list is non-null whenever this runs.
        HouseVillageBean item = villageList.get(position);
        if (convertView == null) {
            convertView = inflater.inflate(R.layout.csl_house_village_list_item, parent, false);
        }
        TextView nameView = ViewHolder.getView(convertView, R.id.house_village_list_item_name);
        nameView.setText(item.getName());
        return convertView;
    }


}
