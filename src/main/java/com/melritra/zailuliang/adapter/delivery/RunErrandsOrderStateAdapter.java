/*
 * Drives a list of order status steps, one row per StatusBean, showing its name, time, optional
 * tip and phone button, and a small fixed map for rows whose type has text. Every map row is
 * centred on the single location given through setLatlng, which must be set before rows are drawn
 * because it does not refresh the list. A row's place in the list chooses its icon, connecting
 * line and top padding, so the rows read as a timeline. Taps on the phone button or a map are
 * passed on to the listeners registered with setPhoneClick and setMapClick.
 */
package com.melritra.zailuliang.adapter.delivery;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.amap.api.maps.AMap;
import com.amap.api.maps.CameraUpdate;
import com.amap.api.maps.CameraUpdateFactory;
import com.amap.api.maps.TextureMapView;
import com.amap.api.maps.UiSettings;
import com.amap.api.maps.model.BitmapDescriptorFactory;
import com.amap.api.maps.model.CameraPosition;
import com.amap.api.maps.model.LatLng;
import com.amap.api.maps.model.MarkerOptions;
import com.melritra.zailuliang.R;
import com.melritra.zailuliang.core.utils.DensityUtils;
import com.melritra.zailuliang.core.utils.StringUtils;
import com.melritra.zailuliang.data.runerrands.RunErrandsOrderStateBean;
import com.melritra.zailuliang.utils.ViewHolder;

import java.util.List;

public class RunErrandsOrderStateAdapter extends BaseAdapter {
    /**
     * Held by reference. getCount treats null as empty, but getView indexes it directly and so is
     * only called when the size is above zero.
     */
    private final List<RunErrandsOrderStateBean.StatusBean> mDatas;
    private Context mCxt;
    private LayoutInflater mInflater;
    /**
     * 20dp converted to pixels once, used only as the top padding of the first row.
     */
    private final int mDp_20;
    /**
     * Overwritten on every bind of a map row, so after getView it refers to the map of the row
     * drawn last.
     */
    private AMap mAMap;
    private MapClickListener mMapClickListener;
    private PhoneClickListener mPhoneClickListener;
    /**
     * Shared by every map row. lat and lng are parsed with Double.valueOf, so they must be numeric
     * strings or getView throws NumberFormatException.
     */
    private RunErrandsOrderStateBean.LatlngBean mLatlng;

    public RunErrandsOrderStateAdapter(Context cxt, List<RunErrandsOrderStateBean.StatusBean> datas) {
        mDatas = datas;
        mCxt = cxt;
        mInflater = LayoutInflater.from(mCxt);
        mDp_20 = DensityUtils.dip2px(mCxt, 20);
    }

    /**
     * Does not call notifyDataSetChanged, so only rows bound afterwards use the new location.
     */
    public void setLatlng(RunErrandsOrderStateBean.LatlngBean latlng) {
        mLatlng = latlng;
    }

    @Override
    public int getCount() {
        return null == mDatas ? 0 : mDatas.size();
    }

    @Override
    public Object getItem(int i) {
        return null;
    }

    @Override
    public long getItemId(int i) {
        return i;
    }

    @Override
    public View getView(final int i, View view, ViewGroup viewGroup) {
        if (view == null)
            view = mInflater.inflate(R.layout.runerrands_order_state_item, null);
        final RunErrandsOrderStateBean.StatusBean datas = mDatas.get(i);
        ImageView iv = ViewHolder.getView(view, R.id.order_img);
        LinearLayout ll = ViewHolder.getView(view, R.id.root_ll);
        TextView orderName = ViewHolder.getView(view, R.id.order_name_tv);
        TextView time = ViewHolder.getView(view, R.id.order_time_tv);
        TextView tips = ViewHolder.getView(view, R.id.order_describe_tv);
        TextView phone = ViewHolder.getView(view, R.id.order_phone_tv);
        View line = ViewHolder.getView(view, R.id.line);
        TextureMapView map = ViewHolder.getView(view, R.id.location_map);
        orderName.setText(datas.name);
        time.setText(datas.time);
        // The tip is hidden when isNullWithTrim reports it empty; both inner branches show it the
        // same way whether or not sid is set.
        if (StringUtils.isNullWithTrim(datas.tips)) {
            tips.setVisibility(View.GONE);
        } else {
            if (StringUtils.isNullWithTrim(datas.sid)) {
                tips.setVisibility(View.VISIBLE);
                tips.setText(datas.tips);
            } else {
                tips.setVisibility(View.VISIBLE);
                tips.setText(datas.tips);
            }
        }
        // The phone button appears only when sid has text. The click handler reads
        // mPhoneClickListener at click time, so setPhoneClick may come after the row is bound.
        if (StringUtils.isNullWithTrim(datas.sid)) {
            phone.setVisibility(View.GONE);
        } else {
            phone.setVisibility(View.VISIBLE);
            phone.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (null != mPhoneClickListener) {
                        mPhoneClickListener.PhoneClickListener(datas.sid);
                    }
                }
            });
        }
        // 地图
        if (StringUtils.isNullWithTrim(datas.type)) {
            map.setVisibility(View.GONE);
        } else {
            map.setVisibility(View.VISIBLE);
            //需要转换
            float height = DensityUtils.getScreenH(mCxt) * 350 / 1920.0F;
            float width = DensityUtils.getScreenW(mCxt) * 550 / 1080.0F;
            map.getLayoutParams().width = (int) width;
            map.getLayoutParams().height = (int) height;
            // Each map view is created and configured only once, the first time a row shows it.
            // mAMap then points at the map of the current row. onCreate must run before getMap.
            if (null == map.getTag(R.id.location_map)) {// 地图定位
                map.onCreate(null);
                mAMap = map.getMap();
                map.setTag(R.id.location_map, mAMap);
                // The listener is looked up at tap time, so a null mMapClickListener simply
                // ignores taps.
                mAMap.setOnMapClickListener(new AMap.OnMapClickListener() {
                    @Override
                    public void onMapClick(LatLng latLng) {
                        if (null != mMapClickListener) {
                            mMapClickListener.MapClickListener();
                        }
                    }
                });
                UiSettings uiSettings = mAMap.getUiSettings();
                mAMap.showIndoorMap(true);
                uiSettings.setCompassEnabled(false);// 指南针
                uiSettings.setScaleControlsEnabled(false);// 比例尺
                uiSettings.setMyLocationButtonEnabled(false);// 定位按钮
                uiSettings.setZoomControlsEnabled(false);// 缩放按钮
                // With gestures and controls off, the map stays a fixed preview at the camera set
                // below.
                uiSettings.setAllGesturesEnabled(false);// 所有的手势
                uiSettings.setLogoBottomMargin(-50);
            } else {
                mAMap = (AMap) map.getTag(R.id.location_map);
            }
            // Without a location, a reused map keeps whatever camera and markers it already had.
            if (null != mLatlng) {
                LatLng latlng = new LatLng(Double.valueOf(mLatlng.lat), Double.valueOf(mLatlng.lng));
                // Zoom level 13 with tilt and bearing both 0 looks straight down, north up.
                CameraUpdate cameraUpdate = CameraUpdateFactory.newCameraPosition(new CameraPosition(latlng, 13, 0, 0));
                MarkerOptions markerOptions = new MarkerOptions()
                        .icon(BitmapDescriptorFactory.fromResource(R.drawable.runerrands_people_icon))
                        .position(latlng)
                        .draggable(false);
                mAMap.moveCamera(cameraUpdate);
                mAMap.addMarker(markerOptions);
            }

        }
        // Sets timeline decoration by position. With 3 rows: row 0 gets the "no" icon, a line and
        // 20dp top padding; row 1 gets the "normal" icon and a line; row 2 gets the "now" icon and
        // no line. A single row is both first and last, so it gets "now", no line and the padding.
        // Padding is set to 0 in the other branches because a recycled view may still carry row
        // 0's padding.
        if (i == mDatas.size() - 1) {
            Drawable drawable = mCxt.getResources().getDrawable(R.drawable.runerrands_order_state_now);
            iv.setImageDrawable(drawable);
            line.setVisibility(View.GONE);
            if (i == 0) {
                ll.setPadding(0, mDp_20, 0, 0);
            } else {
                ll.setPadding(0, 0, 0, 0);
            }
        } else {
            if (i == 0) {
                Drawable drawable = mCxt.getResources().getDrawable(R.drawable.runerrands_order_state_no);
                iv.setImageDrawable(drawable);
                line.setVisibility(View.VISIBLE);
                ll.setPadding(0, mDp_20, 0, 0);
            } else {
                Drawable drawable = mCxt.getResources().getDrawable(R.drawable.runerrands_order_state_normal);
                iv.setImageDrawable(drawable);
                line.setVisibility(View.VISIBLE);
                ll.setPadding(0, 0, 0, 0);
            }
        }
        return view;
    }

    public void setMapClick(MapClickListener mapClick) {
        mMapClickListener = mapClick;
    }

    /**
     * Called with no arguments when any shown map is tapped.
     */
    public interface MapClickListener {
        void MapClickListener();
    }

    public void setPhoneClick(PhoneClickListener phoneClick) {
        mPhoneClickListener = phoneClick;
    }

    /**
     * Receives the sid of the row whose phone button was tapped.
     */
    public interface PhoneClickListener {
        void PhoneClickListener(String sid);
    }
}
