/*
 * Pages a ViewPager through lists of shop-type entries, one GridView per page. instantiateItem
 * inflates a grid with the given column count, gives it a RunErrandsShopTypeMenuItemAdapter for
 * that page's list and adds it to the container. Taps on any page are forwarded to this adapter's
 * single callback.
 */
package com.melritra.zailuliang.adapter.delivery;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.GridView;

import androidx.viewpager.widget.PagerAdapter;

import com.melritra.zailuliang.R;
import com.melritra.zailuliang.callback.RunErrandsItemClickCallBack;
import com.melritra.zailuliang.data.runerrands.RunErrandsSendBean;

import java.util.List;

public class  RunErrandsShopTypePagerAdapter extends PagerAdapter {

    /**
     * Number of grid columns applied to every page.
     */
    private int colnusm;
    private Context context;

    /**
     * The outer list holds the pages and each inner list holds one page's entries, so the page
     * count equals the outer list's size.
     */
    private List<List<RunErrandsSendBean.RuntypesBean>> mDataList;

    private RunErrandsItemClickCallBack callBack;

    public RunErrandsShopTypePagerAdapter(Context context, List<List<RunErrandsSendBean.RuntypesBean>> list, int colnusm) {
        this.mDataList = list;
        this.colnusm = colnusm;
        this.context = context;
    }

    public List<List<RunErrandsSendBean.RuntypesBean>> getmDataList() {
        return mDataList;
    }

    public void setmDataList(List<List<RunErrandsSendBean.RuntypesBean>> mDataList) {
        this.mDataList = mDataList;
    }

    public RunErrandsItemClickCallBack getCallBack() {
        return callBack;
    }

    public void setCallBack(RunErrandsItemClickCallBack callBack) {
        this.callBack = callBack;
    }

    @Override
    public Object instantiateItem(ViewGroup container, int position) {
        View menuView = View.inflate(context, R.layout.runerrands_shoptype_menu_grid,
                null);
        GridView gridView = (GridView) menuView.findViewById(R.id.menu_item_girdView);

        gridView.setNumColumns(colnusm);
        // Each page gets a new grid adapter over its own inner list.
        RunErrandsShopTypeMenuItemAdapter adapter = new RunErrandsShopTypeMenuItemAdapter(context, mDataList.get(position));
        gridView.setAdapter(adapter);

        // The forwarding callback reads this adapter's callback at tap time, so a callback set
        // after pages were built still receives taps.
        adapter.setCallBack(new RunErrandsItemClickCallBack() {
            @Override
            public void onCallBack(RunErrandsSendBean.RuntypesBean categoryBean) {
                if(null != callBack){
                    callBack.onCallBack(categoryBean);
                }
            }
        });

        container.addView(menuView);
        // The page view itself is the key object, which is why isViewFromObject compares view and
        // object directly.
        return menuView;
    }

    @Override
    public void destroyItem(ViewGroup container, int position, Object object) {
        container.removeView((View) object);
    }
    // 返回View的数量
    @Override
    public int getCount() {
        return mDataList == null ? 0 : mDataList.size();
    }

    @Override
    public boolean isViewFromObject(View view, Object object) {
        return view == object;
    }

    @Override
    public int getItemPosition(Object object) {
        // Returning POSITION_NONE makes the pager drop and rebuild every page on
        // notifyDataSetChanged, so a list replaced with setmDataList shows up after a notify.
        return POSITION_NONE;
    }

}
