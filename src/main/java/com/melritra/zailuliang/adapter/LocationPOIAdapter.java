/*
 * Lists map search results from the AMap services library, one row per PoiItem, with its title
 * above its snippet. Rows are recycled when possible, and their two text views are fetched through
 * the ViewHolder helper on each call. A null list counts as empty.
 */
package com.melritra.zailuliang.adapter;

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
 * 地理位置查询
 */
public class LocationPOIAdapter extends BaseAdapter {

    private List<PoiItem> mCityList;
    private Context mContext;
    private LayoutInflater inflater;


    public LocationPOIAdapter(Context context, List<PoiItem> cityList) {
        this.mContext = context;
        this.mCityList = cityList;
        this.inflater = LayoutInflater.from(context);
    }

    @Override
    public int getCount() {
        return mCityList == null ? 0 : mCityList.size();
    }

    @Override
    public Object getItem(int position) {
        return mCityList.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }


    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        // Fetched before the row view is prepared; positions come from the list view and stay
        // below getCount.
        PoiItem item = mCityList.get(position);

        if (convertView == null) {
            convertView = inflater.inflate(R.layout.csl_pois_listview_item, parent, false);
        }

        TextView poiName = ViewHolder.getView(convertView, R.id.poi_name);
        TextView poiAddress = ViewHolder.getView(convertView, R.id.poi_address);

        poiName.setText(item.getTitle());
        // The snippet fills the address line under the title.
        poiAddress.setText(item.getSnippet());

        return convertView;
    }


}
