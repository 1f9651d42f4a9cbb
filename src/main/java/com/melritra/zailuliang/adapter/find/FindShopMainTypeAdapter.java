/*
 * Shows main product categories in a grid, each as an icon and a title, with at most six cells.
 * Entries beyond the sixth are never shown. Icons load through BitmapManager, and views are
 * recycled via convertView.
 */
package com.melritra.zailuliang.adapter.find;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.melritra.zailuliang.R;
import com.melritra.zailuliang.core.manager.BitmapManager;
import com.melritra.zailuliang.data.home.AppFindProductCategotyEntity;
import com.melritra.zailuliang.utils.ViewHolder;

import java.util.List;

/**
 * 商品主分类adapter，最多显示6项
 */
public class FindShopMainTypeAdapter extends BaseAdapter {

    private List<AppFindProductCategotyEntity> mTypeList;
    private BitmapManager mImageLoader;
    private Context mContext;

    public FindShopMainTypeAdapter(List<AppFindProductCategotyEntity> typeList){
        super();
        mImageLoader = BitmapManager.get();
        mTypeList = typeList;
    }

    @Override
    public int getCount() {
        // The list must not be null. With 10 categories the grid shows 6 cells; with 4 it shows 4.
        if(mTypeList.size()<=6){
            return mTypeList.size();
        }

        return 6;
    }

    @Override
    public Object getItem(int position) {
        return mTypeList.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        View view;
        if (convertView == null) {
            // The context is taken from the parent at first inflation and is used only for
            // inflating.
            mContext = parent.getContext();
            view = LayoutInflater.from(mContext).inflate(R.layout.find_item_type_grid, parent, false);
        } else {
            view = convertView;
        }
        
        // Child views are looked up on each bind through the shared ViewHolder helper rather than
        // a per-adapter holder class.
        ImageView typeIconIv = ViewHolder.getView(view, R.id.iv_type_icon);
        TextView typeNameTv = ViewHolder.getView(view, R.id.tv_type_name);
        
        AppFindProductCategotyEntity entity = mTypeList.get(position);
        
        mImageLoader.display(typeIconIv, entity.getPic());
        typeNameTv.setText(entity.getTitle());
        

        return view;
    }

}
