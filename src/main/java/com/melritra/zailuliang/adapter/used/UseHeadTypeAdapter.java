/*
 * Feeds a grid of category shortcuts, showing each entry's picture and title and capping the grid
 * at six cells however long the list is. getView stores the entry and its position as tags on the
 * cell and makes the adapter the cell's click listener. onClick reads those tags back and hands
 * them to the ItemClickCallBack given through setCallBack.
 */
package com.melritra.zailuliang.adapter.used;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.melritra.zailuliang.R;
import com.melritra.zailuliang.callback.ItemClickCallBack;
import com.melritra.zailuliang.core.manager.BitmapManager;
import com.melritra.zailuliang.data.home.AppUsedSortEntity;
import com.melritra.zailuliang.utils.ViewHolder;

import java.util.List;

/**
 * 展示常用三级分类的六个菜单栏的adapter
 * @ClassName: UseHeadTypeAdapter
 */
public class UseHeadTypeAdapter extends BaseAdapter implements View.OnClickListener {

    private List<AppUsedSortEntity> mTypeList;
    private BitmapManager mImageLoader = BitmapManager.get();
    private Context mContext;
    private ItemClickCallBack callBack;

    public UseHeadTypeAdapter(List<AppUsedSortEntity> mTypeList) {
        super();
        this.mTypeList = mTypeList;
    }

    public void setCallBack(ItemClickCallBack callBack) {
        this.callBack = callBack;
    }

    /**
     * With 8 entries the count is 6, so getView and getItem are only asked for positions 0 to 5,
     * which always exist in the list.
     */
    @Override
    public int getCount() {
        //如果加载的数据地鞥与6个总数，则直接显示6个数据，如果小于6个显示小于6的数据
        return mTypeList.size() <= 6 ? mTypeList.size() : 6;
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
        if (convertView == null) {
            // The context is only captured when a cell is inflated; recycled cells reuse the one
            // taken earlier.
            mContext = parent.getContext();
            convertView = LayoutInflater.from(mContext).inflate(R.layout.find_item_type_grid, parent, false);
        }

        ImageView iv = (ImageView) ViewHolder.getView(convertView, R.id.iv_type_icon);
        TextView tv = (TextView) ViewHolder.getView(convertView, R.id.tv_type_name);
        AppUsedSortEntity data = mTypeList.get(position);
        mImageLoader.display(iv, data.getPic());
        tv.setText(data.getTitle());
        // Both tags must be set on every bind, because a recycled cell would otherwise report the
        // entry it showed before.
        convertView.setTag(R.id.selected_item, data);
        convertView.setTag(R.id.selected_position, position);
        convertView.setOnClickListener(this);
        return convertView;
    }

    @Override
    public void onClick(View v) {
        if (callBack != null) {
            // The position was stored as an Integer tag, so toString then parseInt gives the same
            // number back; with no callback set, clicks do nothing.
            callBack.onCallBack(v, v.getTag(R.id.selected_item), Integer.parseInt(v.getTag(R.id.selected_position).toString()));
        }
    }

}
