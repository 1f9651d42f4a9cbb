/*
 * Lists payment methods as a single-choice list and tracks which index is checked. checkPosition
 * of -1 means nothing has been picked, and getCheckItem and getCheckPosition then fall back to the
 * first entry. The checked row's name is recorded only while getView draws that row, so
 * getCheckPositionName follows rendering, not setCheckPosition.
 */
package com.melritra.zailuliang.adapter.delivery;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.melritra.zailuliang.R;
import com.melritra.zailuliang.data.find.PayWayEntity;
import com.melritra.zailuliang.utils.ViewHolder;

import java.util.List;

public class RunErrandsPayWayAdapter extends BaseAdapter {

    private Context mCtx;
    private List<PayWayEntity> payWayDataList;
    private String checkName;
    /**
     * -1 stands for no explicit choice.
     */
    private int checkPosition = -1;

    public RunErrandsPayWayAdapter(Context mCtx, List<PayWayEntity> payWayDataList, int position) {
        super();
        this.mCtx = mCtx;
        this.payWayDataList = payWayDataList;
        checkPosition = position;
    }

    public void setCheckPosition(int position) {
        checkPosition = position;
        // Redraws the rows so the checked image moves to the new row.
        notifyDataSetChanged();
    }

    public PayWayEntity getCheckItem() {
        // Returns null for a missing or empty list or an index past the end. With 2 items, index 2
        // gives null, index 1 gives item 1, and -1 gives item 0.
        if (payWayDataList == null || payWayDataList.isEmpty() || payWayDataList.size() <= checkPosition) {
            return null;
        }
        if (-1 != checkPosition) {
            return payWayDataList.get(checkPosition);
        }
        return payWayDataList.get(0);
    }

    public int getCheckPosition() {
        // Same checks as getCheckItem, but it reports 0 where that method would return null.
        if (payWayDataList == null || payWayDataList.isEmpty() || payWayDataList.size() <= checkPosition) {
            return 0;
        }
        if (-1 != checkPosition) {
            return checkPosition;
        }
        return 0;
    }

    @Override
    public int getCount() {
        return null == payWayDataList ? 0 : payWayDataList.size();
    }

    @Override
    public Object getItem(int position) {
        return payWayDataList.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(final int position, View view, ViewGroup parent) {
        if (view == null) {
            view = LayoutInflater.from(mCtx)
                    .inflate(R.layout.item_runerrands_pay_type, parent, false);
        }
        TextView tv_takeaway_payname = ViewHolder.getView(view, R.id.tv_takeaway_payname);
        ImageView cb_pay = ViewHolder.getView(view, R.id.cb_pay);
        ViewHolder.getView(view, R.id.view_line);
        tv_takeaway_payname.setText(payWayDataList.get(position).payName);
        // url is used as a drawable resource id. Bounds are shrunk by 10 pixels in each direction,
        // so a 60x60 icon draws at 50x50; setCompoundDrawables uses these bounds as given.
        Drawable drawable = mCtx.getResources().getDrawable(payWayDataList.get(position).url);
        drawable.setBounds(0, 0, drawable.getMinimumWidth() - 10, drawable.getMinimumHeight() - 10);
        tv_takeaway_payname.setCompoundDrawablePadding(20);
        tv_takeaway_payname.setCompoundDrawables(drawable, null, null, null);
        if (checkPosition == position) {
            cb_pay.setImageResource(R.drawable.cs_checkbox_checked);
            // The only place checkName is written, so it changes only when the checked row is
            // bound.
            checkName = payWayDataList.get(position).payName;
        } else {
            cb_pay.setImageResource(R.drawable.cs_checkbox_normal);
        }
        return view;
    }


    /**
     * null until the checked row has been drawn. After setCheckPosition it keeps the old name
     * until the new checked row is bound.
     */
    public String getCheckPositionName() {
        return checkName;
    }

}
