/*
 * A plain PagerAdapter where each page inflates a layout holding an IGridView, filled by an
 * EbussinessProlistMenuItemAdapter for that position's sublist. The inflated root is the page key,
 * so isViewFromObject uses identity and destroyItem removes that exact view.
 */
package com.melritra.zailuliang.adapter.ebusiness;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.viewpager.widget.PagerAdapter;

import com.melritra.zailuliang.R;
import com.melritra.zailuliang.data.ebusiness.EbussinessFloorModuleDataItemEntity;
import com.melritra.zailuliang.view.IGridView;

import java.util.List;

public class EbussinessTemplateProlistPagerVAdapter extends PagerAdapter {

    private List<List<EbussinessFloorModuleDataItemEntity>> mDataList;
    private Context mContext;

    public EbussinessTemplateProlistPagerVAdapter(Context context, List<List<EbussinessFloorModuleDataItemEntity>> dataList){
        this.mContext = context;
        this.mDataList = dataList;
    }

    @Override
    public Object instantiateItem(ViewGroup container, int position) {
        View view = LayoutInflater.from(mContext).inflate(R.layout.ebussiness_template_prolist_menu,null);
        // The layout must declare an IGridView with this id, or the cast fails.
        IGridView girdView = (IGridView) view.findViewById(R.id.prolist_girdView);
        EbussinessProlistMenuItemAdapter proAdapter = new EbussinessProlistMenuItemAdapter(mContext,mDataList.get(position));
        girdView.setAdapter(proAdapter);
        // The page is attached to the ViewPager before it is returned as its key.
        container.addView(view);
        return view;
    }

    @Override
    public void destroyItem(ViewGroup container, int position, Object object) {
        // The object is the view returned by instantiateItem, so it can be removed directly.
        container.removeView((View)object);
    }

    @Override
    public int getCount() {
        return mDataList == null ? 0 : mDataList.size();
    }

    @Override
    public boolean isViewFromObject(View view, Object object) {
        return view == object;
    }
}
