/*
 * Shows map POI results in a list, one row per item with its title as the name and its snippet as
 * the address, reusing row views the list passes back.
 */
package com.melritra.zailuliang.adapter.delivery;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.amap.api.services.core.PoiItem;
import com.melritra.zailuliang.R;
import com.melritra.zailuliang.utils.ViewHolder;

import java.util.List;

/**
 * 跑腿选点地图下方的附近地点列表：每行一个 POI 的名称和地址
 */
public class RunerrandsLocationPOIAdapter extends BaseAdapter {

    private List<PoiItem> mPoiList;
    private LayoutInflater inflater;

    public RunerrandsLocationPOIAdapter(Context context, List<PoiItem> poiList) {
        this.mPoiList = poiList;
        this.inflater = LayoutInflater.from(context);
    }

    @Override
    public int getCount() {
        // A null list counts as empty; getItem and getView index the list with no guard, so they
        // rely on the list asking only for positions below this count.
        return mPoiList == null ? 0 : mPoiList.size();
    }

    @Override
    public Object getItem(int position) {
        return mPoiList.get(position);
    }

    @Override
    public long getItemId(int position) {
        // The row id is just the position, so ids shift whenever items are added or removed.
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        PoiItem item = mPoiList.get(position);
        // Inflates a row only when no reused view is passed; with false the row is not attached to
        // parent here, leaving that to the list view.
        if (convertView == null) {
            convertView = inflater.inflate(R.layout.runerrands_pois_listview_item, parent, false);
        }
        // Both text views are looked up and overwritten on every call, so a reused row never shows
        // the previous item's text.
        TextView poiName = ViewHolder.getView(convertView, R.id.poi_name);
        TextView poiAddress = ViewHolder.getView(convertView, R.id.poi_address);
        poiName.setText(item.getTitle());
        poiAddress.setText(item.getSnippet());
        return convertView;
    }
}
