/*
 * Shows one destination on an AMap map, taken from the launching intent, with an optional info
 * window of name, address and distance, and lets the title bar's right icon start turn-by-turn
 * navigation there. initData reads the extras, creates the marker, then sets up the camera and
 * info window, in that order because each step uses what the previous one filled. The map view
 * must be bound in setRootView before onCreate forwards to it. The pause, resume, destroy and
 * save-state callbacks are forwarded to the map view as well.
 */
package com.melritra.zailuliang.activity;

import android.content.Intent;
import android.graphics.BitmapFactory;
import android.os.Bundle;
import android.view.View;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.amap.api.maps.AMap;
import com.amap.api.maps.CameraUpdate;
import com.amap.api.maps.CameraUpdateFactory;
import com.amap.api.maps.MapView;
import com.amap.api.maps.model.BitmapDescriptor;
import com.amap.api.maps.model.BitmapDescriptorFactory;
import com.amap.api.maps.model.LatLng;
import com.amap.api.maps.model.Marker;
import com.amap.api.maps.model.MarkerOptions;
import com.melritra.zailuliang.R;
import com.melritra.zailuliang.adapter.TakeawayInfoWindowAdapter;
import com.melritra.zailuliang.base.BaseTitleBarActivity;
import com.melritra.zailuliang.callback.PermissCallBack;
import com.melritra.zailuliang.core.utils.StringUtils;
import com.melritra.zailuliang.utils.SkinUtils;
import com.melritra.zailuliang.utils.ToastUtils;
import com.melritra.zailuliang.utils.tip.TipStringUtils;

import java.util.ArrayList;

/**
 * 位置活动
 */
public class MapActivity extends BaseTitleBarActivity implements AMap.OnMapLoadedListener {

    /**
     * Public intent keys that callers use to pass the info-window texts; if any of the three is
     * missing or blank, no info window is built.
     */
    public static final String KEY_NAME = "MapActivity_name";
    public static final String KEY_ADDRESS = "MapActivity_address";
    public static final String KEY_DISTANCE = "MapActivity_distanceStr";

    @BindView(R.id.mapView)
    MapView mMapView;
    private Unbinder mUnbinder;

    private AMap aMap;
    private double lat;
    private double lng;

    private LatLng point;
    /**
     * 显示坐标点的名称
     */
    private String name;
    /**
     * 显示坐标点的地址
     */
    private String address;
    /**
     * 该坐标点与当前位置的距离字符串
     */
    private String distanceStr;

    /**
     * Marker点击监听，不拦截默认处理
     */
    AMap.OnMarkerClickListener markerClickListener = new AMap.OnMarkerClickListener() {
        @Override
        public boolean onMarkerClick(Marker marker) {
            return false;
        }
    };

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // mMapView must already be bound by setRootView at this point, so that binding has to
        // happen inside super.onCreate.
        mMapView.onCreate(savedInstanceState);
    }

    @Override
    public void initData() {
        super.initData();
        // Order matters: init builds its marker from point, which getIntentData sets, and
        // map_location uses the aMap that init obtains.
        getIntentData();
        init();
        map_location();
    }

    public void initWidget() {
        super.initWidget();
        setTitle(getString(R.string.title_location));

        setRightIcon(SkinUtils.getInstance().getTopMapNavIcon());
        setmOnRightClickListener(new OnTitleBarRightClickListener() {

            @Override
            public void onClick(View view) {
                // A position of exactly (0, 0) counts as "no coordinates". For example, lat 0 with
                // lng 113.2 still navigates, but lat 0 with lng 0 shows the no-GPS toast.
                if (lat != 0.0 || lng != 0.0) {
                    goLBS();
                } else {
                    ToastUtils.showShortToast(mContext, TipStringUtils.noGpsAddressInfo());
                }
            }
        });

        setmOnLeftClickListener(new OnTitleBarLeftClickListener() {

            @Override
            public void onClick() {
                onBackPressed();
            }
        });
    }

    private void goLBS() {
        // Navigation starts only once the location permission is granted. On refusal nothing
        // happens.
        lbsPermiss(new PermissCallBack() {
            @Override
            public void permissSuccess() {
                Intent intent = new Intent(MapActivity.this, SimpleGPSNaviActivity.class);
                // The coordinates are passed on as strings under the same keys this activity reads
                // its own input from.
                intent.putExtra("csl.map.lat", String.valueOf(lat));
                intent.putExtra("csl.map.lng", String.valueOf(lng));
                startActivity(intent);
            }

            @Override
            public void permissFailure() {
            }
        });
    }

    @Override
    public void LoadingFarlureClickCallBack() {

    }

    //初始化控件与设置监听
    @Override
    public void setRootView() {
        setContentView(R.layout.csl_map_layout);
        mUnbinder = ButterKnife.bind(this);
        // The dialog stays up until map_location finishes setting up the camera.
        showProgressDialog();
    }


    private void getIntentData() {
        lat = getIntent().getDoubleExtra("csl.map.lat", 0);
        lng = getIntent().getDoubleExtra("csl.map.lng", 0);
        // Converting through String.valueOf and parseDouble gives back the same doubles, so point
        // equals (lat, lng). A missing extra defaults to 0.
        point = new LatLng(Double.parseDouble(String.valueOf(lat)), Double.parseDouble(String.valueOf(lng)));

        name = getIntent().getStringExtra(KEY_NAME);
        address = getIntent().getStringExtra(KEY_ADDRESS);
        distanceStr = getIntent().getStringExtra(KEY_DISTANCE);
    }

    /**
     * 初始化AMap对象
     */
    private void init() {
        // The null check stops a repeated call from adding a second base marker.
        if (aMap == null) {
            aMap = mMapView.getMap();
            ArrayList<BitmapDescriptor> giflist = new ArrayList<BitmapDescriptor>();
            giflist.add(BitmapDescriptorFactory
                    .fromBitmap(BitmapFactory.decodeResource(getResources(), R.drawable.takeaway_location)));
            MarkerOptions markerOption = new MarkerOptions()
                    .icons(giflist)
                    .position(point);
            // The marker is added with a one-icon list and opened at once. It is the first of the
            // two markers placed at point when showDialog adds its own.
            aMap.addMarker(markerOption).showInfoWindow();
        }
    }

    private void map_location() {
        aMap.getUiSettings().setLogoBottomMargin(-50);
        aMap.getUiSettings().setCompassEnabled(true);
        aMap.getUiSettings().setScaleControlsEnabled(true);
        // Jumps without animation to point at zoom level 14.
        CameraUpdate cameraUpdate = CameraUpdateFactory.newLatLngZoom(point, 14);
        aMap.moveCamera(cameraUpdate);
        aMap.setMyLocationEnabled(false);  //不显示定位点
        aMap.setOnMapLoadedListener(this); //地图加载成功事件
        // The progress dialog is dismissed here rather than in onMapLoaded, so it closes as soon
        // as setup is done, even if tiles are still loading.
        cancelProgressDialog();
        showDialog();
    }

    /**
     * 显示信息窗口
     */
    private void showDialog() {
        // All three texts are needed. If any is null or only whitespace, the map keeps just the
        // marker from init.
        if (StringUtils.isNullWithTrim(name)
                || StringUtils.isNullWithTrim(address)
                || StringUtils.isNullWithTrim(distanceStr)) {
            return;
        } else {
            LatLng postion = new LatLng(lat, lng);
            MarkerOptions options = new MarkerOptions().position(postion);

            TakeawayInfoWindowAdapter adapter = new TakeawayInfoWindowAdapter(mContext, name, address, distanceStr);
            // The adapter is set before the marker below is added, so the info window opened on it
            // is drawn from the name, address and distance.
            aMap.setInfoWindowAdapter(adapter);

            ArrayList<BitmapDescriptor> giflist = new ArrayList<BitmapDescriptor>();
            giflist.add(BitmapDescriptorFactory
                    .fromBitmap(BitmapFactory.decodeResource(getResources(), R.drawable.takeaway_location)));
            MarkerOptions markerOption = new MarkerOptions()
                    .icons(giflist)
                    .position(point);
            // Adds another marker at point and opens its info window through the adapter set
            // above.
            aMap.addMarker(markerOption).showInfoWindow();
        }
    }

    //必须重写以下方法
    @Override
    protected void onPause() {
        super.onPause();
        mMapView.onPause();
    }

    @Override
    protected void onResume() {
        super.onResume();
        mMapView.onResume();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        mMapView.onDestroy();
        // Releases the view bindings made in setRootView.
        mUnbinder.unbind();
    }

    @Override
    protected void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        mMapView.onSaveInstanceState(outState);
    }

    @Override
    protected void onRestoreInstanceState(Bundle savedInstanceState) {
        super.onRestoreInstanceState(savedInstanceState);
    }

    @Override
    public void onMapLoaded() {
    }

    @Override
    public void onBackPressed() {
        // Hides the map view before the activity finishes.
        mMapView.setVisibility(View.GONE);
        super.onBackPressed();
    }

}
