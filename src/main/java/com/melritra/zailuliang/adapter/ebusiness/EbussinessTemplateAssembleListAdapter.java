/*
 * An OAdapter over HouseListItemBean rows; the superclass inflates
 * ebussiness_template_assemblelist_list_item for each row. One rounded red drawable is built in
 * the constructor and set as the buy button background in every row.
 */
package com.melritra.zailuliang.adapter.ebusiness;

import android.graphics.drawable.Drawable;
import android.view.View;
import android.widget.AbsListView;
import android.widget.TextView;

import com.hyphenate.util.DensityUtil;
import com.melritra.zailuliang.R;
import com.melritra.zailuliang.core.widget.AdapterHolder;
import com.melritra.zailuliang.core.widget.OAdapter;
import com.melritra.zailuliang.data.house.HouseListItemBean;
import com.melritra.zailuliang.utils.GradientDrawableUtils;

import java.util.Collection;

public class EbussinessTemplateAssembleListAdapter extends OAdapter<HouseListItemBean> implements View.OnClickListener{

    private Drawable bgDrawable;

    public EbussinessTemplateAssembleListAdapter(AbsListView view, Collection<HouseListItemBean> mDatas){
        super(view, mDatas, R.layout.ebussiness_template_assemblelist_list_item);
        // mCxt comes from the superclass and is only usable after the super call. The radius is
        // 15dp converted to pixels.
        float corner = DensityUtil.dip2px(mCxt,15);
        int strokeColor = mCxt.getResources().getColor(R.color.red);
        bgDrawable = GradientDrawableUtils.getRectangleShapDrawable(strokeColor,0,strokeColor,0,0,corner,corner,corner,corner);
    }

    @Override
    public void convert(AdapterHolder holder, HouseListItemBean itemBean, boolean isScrolling) {
        TextView buy = (TextView) holder.getView(R.id.assemblelist_item_buy_btn);
        // Every row shares this single drawable instance.
        buy.setBackground(bgDrawable);
    }

    @Override
    public void onClick(View v) {
        if(v.getTag(R.id.selected_view) == null){

        }
    }
}
