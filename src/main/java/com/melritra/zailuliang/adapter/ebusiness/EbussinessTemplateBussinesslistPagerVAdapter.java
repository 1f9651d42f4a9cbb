/*
 * A plain PagerAdapter whose pages are inflated views, not fragments. Each page holds a ListView
 * backed by an EbussinessBussinesslistMenuItemAdapter for the sublist at that position. The
 * inflated root is both the page view and the key object returned from instantiateItem.
 * isViewFromObject therefore compares by identity, and destroyItem removes that same view.
 */
package com.melritra.zailuliang.adapter.ebusiness;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;

import androidx.viewpager.widget.PagerAdapter;

import com.melritra.zailuliang.R;
import com.melritra.zailuliang.data.ebusiness.EbussinessFloorModuleDataItemEntity;

import java.util.List;

public class EbussinessTemplateBussinesslistPagerVAdapter extends PagerAdapter {

    private List<List<EbussinessFloorModuleDataItemEntity>> mDataList;
    private Context mContext;

    public EbussinessTemplateBussinesslistPagerVAdapter(Context context, List<List<EbussinessFloorModuleDataItemEntity>> dataList){
        this.mContext = context;
        this.mDataList = dataList;
    }

    @Override
    public Object instantiateItem(ViewGroup container, int position) {
        // Inflated with a null parent, so the layout root's own layout_ attributes are ignored.
        // The view is added to the container by hand below.
        View view = LayoutInflater.from(mContext).inflate(R.layout.ebussiness_template_bussinesslist_menu,null);
        ListView listView = (ListView) view.findViewById(R.id.bussiness_listview);
        EbussinessBussinesslistMenuItemAdapter listAdapter = new EbussinessBussinesslistMenuItemAdapter(mContext,mDataList.get(position));
        listView.setAdapter(listAdapter);

        // The view must be added to the container before it is returned, or ViewPager will have
        // nothing to show for this page.
        container.addView(view);
        return view;
    }

    @Override
    public void destroyItem(ViewGroup container, int position, Object object) {
        container.removeView((View)object);
    }

    @Override
    public int getCount() {
        return mDataList == null ? 0 : mDataList.size();
    }

    @Override
    public CharSequence getPageTitle(int position) {
        // Defers to PagerAdapter, which returns null, so no page titles are provided.
        return super.getPageTitle(position);
    }

    @Override
    public boolean isViewFromObject(View view, Object object) {
        return view == object;
    }
}
