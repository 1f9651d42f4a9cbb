/*
 * Supplies filter-option labels to an AdapterView, showing each entity's full name. A selected
 * entity gets orange text on a light orange rounded background; an unselected one gets the theme
 * text colour on grey. Both background drawables and both text colours are built once in the
 * constructor and shared by every row.
 */
package com.melritra.zailuliang.adapter.recruit;

import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.melritra.zailuliang.R;
import com.melritra.zailuliang.base.BaseApplication;
import com.melritra.zailuliang.core.utils.DensityUtils;
import com.melritra.zailuliang.data.find.ProductConditionScreenEntity;
import com.melritra.zailuliang.utils.GradientDrawableUtils;

import java.util.List;

/**
 * 筛选条件item适配器
 */
public class RecruitSearchConditionScreenItemAdapter extends BaseAdapter {

    private List<ProductConditionScreenEntity> entityList;
    private GradientDrawable bgSelDrawable;
    private GradientDrawable bgUnSelDrawable;
    private int selColor;
    private int unselColor;

    /**
     * The entity list is kept by reference, so flag changes made by the caller show after a
     * refresh.
     */
    public RecruitSearchConditionScreenItemAdapter(List<ProductConditionScreenEntity> entityList){
        this.entityList = entityList;
        int selBgColor = Color.parseColor("#FFEDE6");
        int unselBgColor = Color.parseColor("#F1F1F1");
        // The corner radius is 5dp converted to pixels, and the same value is passed for all four
        // corner arguments.
        int radius = DensityUtils.dip2px(BaseApplication.getInstance(), 5);
        selColor = Color.parseColor("#FD5102");
        unselColor = BaseApplication.getInstance().getResources().getColor(R.color.base_txt_one_color);
        //选中背景
        bgSelDrawable = GradientDrawableUtils.getRectangleShapDrawable(selBgColor, 0, selBgColor, 0, 0, radius, radius, radius, radius);
        //未选中
        bgUnSelDrawable = GradientDrawableUtils.getRectangleShapDrawable(unselBgColor, 0, unselBgColor, 0, 0, radius, radius, radius, radius);
    }

    @Override
    public int getCount() {
        return entityList==null?0:entityList.size();
    }

    @Override
    public Object getItem(int i) {
        // Returns the position itself, not the entity, so callers look the entity up in their own
        // list.
        return i;
    }

    @Override
    public long getItemId(int i) {
        return i;
    }

    @Override
    public View getView(int i, View view, ViewGroup viewGroup) {
        ProductConditionScreenEntity entity = entityList.get(i);
        // A new view is inflated on every call and any recycled view is not reused, so each row's
        // styling starts fresh.
        view = LayoutInflater.from(viewGroup.getContext()).inflate(R.layout.recruit_item_typeselect,  viewGroup, false);
        TextView nameTv = (TextView) view.findViewById(R.id.name_tv);
        nameTv.setText(entity.getFullName());
        // The adapter only reads the flag; to move the highlight, the caller changes isIscheck and
        // calls notifyDataSetChanged.
        if(entity.isIscheck()){
            //选中
            nameTv.setBackgroundDrawable(bgSelDrawable);
            nameTv.setTextColor(selColor);
        } else {
            //未选中
            nameTv.setBackgroundDrawable(bgUnSelDrawable);
            nameTv.setTextColor(unselColor);
        }
        return view;
    }
}
