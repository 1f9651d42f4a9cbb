/*
 * Lists order-status titles as centered TextViews, each 34dp tall. The row at selPosition is drawn
 * in the skin's theme color and every other row in base_txt_two_color. notifyPosition moves the
 * highlight and redraws the list.
 */
package com.melritra.zailuliang.adapter.ebusiness;

import android.content.Context;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.hyphenate.util.DensityUtil;
import com.melritra.zailuliang.R;
import com.melritra.zailuliang.data.ebusiness.EbussinessOrderStatusEntity;
import com.melritra.zailuliang.utils.SkinUtils;

import java.util.List;

/**
 * @Description: 订单状态
 */
public class EbussinessStatusAdapter extends BaseAdapter {

    private Context mContext;
    private List<EbussinessOrderStatusEntity> entityList;
    /**
     * A value of -1 would match no row, but the constructor always replaces it with the position
     * it is given.
     */
    private int selPosition = -1;
    private int txtSize;

    public EbussinessStatusAdapter(Context context, List<EbussinessOrderStatusEntity> list,int position){
        this.mContext = context;
        this.entityList = list;
        this.selPosition = position;
        // 14dp is converted to pixels and then to sp, because setTextSize(float) takes sp. Both
        // conversions round to int.
        txtSize = DensityUtil.px2sp(context,DensityUtil.dip2px(context,14));
    }

    public void setOrderDataList(List<EbussinessOrderStatusEntity> list){
        this.entityList = list;
    }

    public List<EbussinessOrderStatusEntity> getOrderStatusList(){
        return entityList;
    }

    /**
     * Stores the new highlighted index and calls notifyDataSetChanged so getView recolors every
     * row.
     */
    public void notifyPosition(int position){
        this.selPosition = position;
        notifyDataSetChanged();
    }

    @Override
    public int getCount() {
        return entityList == null ? 0 : entityList.size();
    }

    @Override
    public Object getItem(int position) {
        // Returns the boxed position itself, not the status entity.
        return position;
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        // A new TextView is built for each call, and convertView is not reused. The list must
        // therefore hold an entry at position.
        TextView title = new TextView(mContext);
        title.setLayoutParams(new AbsListView.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,DensityUtil.dip2px(mContext,34)));
        title.setGravity(Gravity.CENTER);
        title.setText(entityList.get(position).getTitle());
        if(position == selPosition){
            title.setTextColor(SkinUtils.getInstance().getThemeColor());
        }else {
            title.setTextColor(mContext.getResources().getColor(R.color.base_txt_two_color));
        }
        title.setTextSize(txtSize);
        return title;
    }

}
