/*
 * Shows one shop image per string item through the shared OAdapter base. Each item is passed to
 * the BitmapManager singleton for display, at a square size of one fifth of the screen width after
 * 40dp is taken off.
 */
package com.melritra.zailuliang.adapter.supervip;

import android.content.Context;
import android.widget.AbsListView;
import android.widget.ImageView;

import com.melritra.zailuliang.R;
import com.melritra.zailuliang.core.manager.BitmapManager;
import com.melritra.zailuliang.core.utils.DensityUtils;
import com.melritra.zailuliang.core.widget.AdapterHolder;
import com.melritra.zailuliang.core.widget.OAdapter;

import java.util.Collection;

public class VipShopListAdapter extends OAdapter<String> {
    private final Context mContext;
    private final BitmapManager mBitmapManager = BitmapManager.get();
    private double mDouble;
    public VipShopListAdapter(AbsListView view, Collection<String> mDatas) {
        super(view, mDatas, R.layout.join_super_vip_item_shop);
        mContext=view.getContext();
        // Computed once as a double and truncated at display time. For example, a 1080px screen at
        // density 3 gives (1080 - 120) / 5 = 192px per side.
        mDouble=(DensityUtils.getScreenW(mContext)-DensityUtils.dip2px(mContext,40))/5.0;
    }

    @Override
    public void convert(AdapterHolder holder, String item, boolean isScrolling) {
        mBitmapManager.display((ImageView) holder.getView(R.id.shop_img), item, (int) mDouble, (int) mDouble);
    }
}
