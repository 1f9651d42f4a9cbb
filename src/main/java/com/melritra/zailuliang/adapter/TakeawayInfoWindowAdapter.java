/*
 * Supplies the AMap marker popup, filling one layout with the name, address and distance given to
 * the constructor. The view is inflated on first use and reused, so every marker shows the same
 * three texts. Returning null from getInfoContents leaves the whole window to getInfoWindow.
 * render is called last as a hook on the filled view.
 */
package com.melritra.zailuliang.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import com.amap.api.maps.AMap;
import com.amap.api.maps.model.Marker;
import com.melritra.zailuliang.R;

public class TakeawayInfoWindowAdapter implements AMap.InfoWindowAdapter {

    private Context mContext;
    private View infoWindow = null;
    private String name;
    private String address;
    private String distance;

    public TakeawayInfoWindowAdapter(Context context,String name,String address,String distance){
        this.mContext = context;
        this.name = name;
        this.address = address;
        this.distance = distance;
    }
    
    @Override
    public View getInfoWindow(Marker marker) {
        // Inflated with no parent, so the window gets no layout params from one. Later calls reuse
        // the same view and just set its texts again.
        if (infoWindow == null) {
            infoWindow = LayoutInflater.from(mContext).inflate(R.layout.takeaway_custom_info_window, null);
        }
        TextView takeawayName = (TextView)infoWindow.findViewById(R.id.tv_takeaway_name);
        TextView takeawayAddress = (TextView)infoWindow.findViewById(R.id.tv_takeaway_address);
        TextView takeawayDistance = (TextView)infoWindow.findViewById(R.id.tv_takeaway_distance);
        takeawayName.setText(name);
        takeawayAddress.setText(address);
        takeawayDistance.setText(distance);
        render(marker, infoWindow);
        return infoWindow;
    }

    @Override
    public View getInfoContents(Marker marker) {
        return null;
    }

    public void render(Marker marker, View view) {
        //如果想修改自定义Infow中内容，请通过view找到它并进行修改
    }
}
