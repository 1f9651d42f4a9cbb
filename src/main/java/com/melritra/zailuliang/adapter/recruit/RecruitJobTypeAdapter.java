/*
 * Backs a list of job categories in which one row is marked as selected. It shows each category's
 * name, plus a check view on the selected row. The selected and unselected text colours are read
 * from the skin settings once, at construction. Calling `updatePosition` moves the mark and
 * redraws all rows.
 */
package com.melritra.zailuliang.adapter.recruit;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.melritra.zailuliang.R;
import com.melritra.zailuliang.data.recruit.RecruitTypeBean;
import com.melritra.zailuliang.utils.SkinUtils;
import com.melritra.zailuliang.utils.ViewHolder;

import java.util.List;

/**
 * 职位分类列表Adapter
 */
public class RecruitJobTypeAdapter extends BaseAdapter {
    private LayoutInflater mInflater;
    private List<RecruitTypeBean> typeRecruitList;
    private Context mContext;
    /**
     * Index of the highlighted row. A value outside the list range highlights no row.
     */
    private int selectPosition;
    private int dcolor;
    private int selcolor;

    public RecruitJobTypeAdapter(Context context, List<RecruitTypeBean> typeBeanList, int selectPosition) {
        this.mContext = context;
        mInflater = LayoutInflater.from(mContext);
        this.typeRecruitList = typeBeanList;
        this.selectPosition = selectPosition;
        // The colours are captured once, so a skin change after construction does not reach this
        // adapter.
        this.dcolor = SkinUtils.getInstance().getContentTabDColor();
        this.selcolor = SkinUtils.getInstance().getContentTabColor();

    }

    /**
     * notifyDataSetChanged makes the old and the new selected rows both redraw with the right
     * state.
     */
    public void updatePosition(int selectPosition) {
        this.selectPosition = selectPosition;
        notifyDataSetChanged();
    }

    @Override
    public int getCount() {
        return typeRecruitList == null ? 0 : typeRecruitList.size();
    }

    @Override
    public Object getItem(int position) {
        // Returns the position, not the bean, so callers must index the list themselves.
        return position;
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        // Recycled views are reused, which is why both branches below set visibility and colour
        // explicitly.
        if (convertView == null) {
            convertView = mInflater.inflate(R.layout.csl_find_commodity_condition_item, parent, false);

        }

        TextView name = (TextView) ViewHolder.getView(convertView, R.id.item_name);
        TextView checkritemneme = (TextView) ViewHolder.getView(convertView, R.id.item_check);

        RecruitTypeBean typeBean = this.typeRecruitList.get(position);
        name.setText(typeBean.name);
        // Both branches are needed: a recycled view may still show the state of the row it last
        // held.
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
