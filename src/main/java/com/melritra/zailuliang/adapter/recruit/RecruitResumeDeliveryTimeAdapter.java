/*
 * Backs a chooser for resume delivery time, one row per string in the given array, with one row
 * marked as selected. Selected and unselected text colours come from the skin settings at
 * construction. The selection is fixed at construction, and no method here changes it.
 */
package com.melritra.zailuliang.adapter.recruit;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.melritra.zailuliang.R;
import com.melritra.zailuliang.utils.SkinUtils;
import com.melritra.zailuliang.utils.ViewHolder;

/**
 * 简历投递选择时间
 */
public class RecruitResumeDeliveryTimeAdapter extends BaseAdapter {
    private LayoutInflater mInflater;
    private Context mContext;
    /**
     * Index into timeArray. A value outside 0 to length-1 marks no row.
     */
    private int selectPosition;
    private int dcolor;
    private int selcolor;
    private String[] timeArray;

    public RecruitResumeDeliveryTimeAdapter(Context context, int selectPosition,String[] timeArray) {
        this.mContext = context;
        mInflater = LayoutInflater.from(mContext);
        this.selectPosition = selectPosition;
        this.timeArray = timeArray;
        this.dcolor = SkinUtils.getInstance().getContentTabDColor();
        this.selcolor = SkinUtils.getInstance().getContentTabColor();
    }


    @Override
    public int getCount() {
        // A null array yields an empty list, so getView is never asked for a row.
        return timeArray == null ? 0 : timeArray.length;
    }

    @Override
    public Object getItem(int position) {
        // Returns the position rather than the text, so callers index timeArray themselves.
        return position;
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        // Shares the category list's row layout, so its item_name and item_check ids must stay
        // present.
        if (convertView == null) {
            convertView = mInflater.inflate(R.layout.csl_find_commodity_condition_item, parent, false);

        }

        TextView name = (TextView) ViewHolder.getView(convertView, R.id.item_name);
        TextView checkritemneme = (TextView) ViewHolder.getView(convertView, R.id.item_check);
        name.setText(timeArray[position]);
        // Both branches reset the check and the colour, because a recycled view keeps its previous
        // row's state.
        if (selectPosition == position) {
            checkritemneme.setVisibility(View.VISIBLE);
            name.setTextColor(selcolor);
        } else {
            checkritemneme.setVisibility(View.GONE);
            name.setTextColor(dcolor);
        }
        return convertView;
    }
}
