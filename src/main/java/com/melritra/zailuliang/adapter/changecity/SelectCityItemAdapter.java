/*
 * Fills one grid cell per CityAreaEntity for the city picker's location and popular grids,
 * shrinking or cutting long names so they fit and giving every cell the same outlined background.
 */
package com.melritra.zailuliang.adapter.changecity;

import android.graphics.Color;
import android.util.TypedValue;
import android.widget.AbsListView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.melritra.zailuliang.R;
import com.melritra.zailuliang.core.utils.DensityUtils;
import com.melritra.zailuliang.core.widget.AdapterHolder;
import com.melritra.zailuliang.core.widget.OAdapter;
import com.melritra.zailuliang.data.changecity.CityAreaEntity;
import com.melritra.zailuliang.utils.GradientDrawableUtils;

import java.util.Collection;

public class SelectCityItemAdapter extends OAdapter<CityAreaEntity> {

    private int mPx;

    public SelectCityItemAdapter(AbsListView listView, Collection<CityAreaEntity> datas) {
        super(listView, datas, R.layout.select_city_item_layout);
        // 10dp in pixels, computed once here and passed four times to the background helper for
        // each cell.
        mPx = DensityUtils.dip2px(mCxt, 10);
    }


    @Override
    public void convert(AdapterHolder holder, CityAreaEntity entity, boolean isScrolling) {
        TextView mCityTv = (TextView) holder.getView(R.id.city_item_tv);
        LinearLayout mCityLl = (LinearLayout) holder.getView(R.id.city_item_ll);
        mCityTv.setText(entity.getName());
        // Names of up to 5 characters use 14dip, and 6 to 8 use 10dip. Longer names keep only
        // their first 8 characters plus "...", so a 10-character name shows 8 characters and the
        // dots.
        if (entity.getName().length() <= 5) {
            mCityTv.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 14);
        } else if (entity.getName().length() <= 8) {
            mCityTv.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 10);
        } else {
            mCityTv.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 10);
            mCityTv.setText(entity.getName().substring(0, 8) + "...");
        }
        // A new drawable is built on each convert call from white, the gray_d9 colour and the
        // precomputed mPx.
        mCityLl.setBackground(GradientDrawableUtils.getRectangleShapDrawable(Color.WHITE, 1,
                mCxt.getResources().getColor(R.color.gray_d9), 0, 0, mPx, mPx, mPx, mPx));
    }
}
