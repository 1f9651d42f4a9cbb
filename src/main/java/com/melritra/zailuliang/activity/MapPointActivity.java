/*
 * Shows several points on an AMap map, received as a parcelable MapPoint list, and marks the
 * user's own position among them. init registers the map-loaded listener. When the map loads, the
 * activity asks for location permission and gets a fix, writes it into every point of type 0, and
 * only then adds markers for the whole list. If permission is refused or location fails, no
 * markers appear. The title bar's right icon starts navigation to the first point whose type is
 * not 0.
 */
package com.melritra.zailuliang.activity;

import android.content.Intent;
import android.graphics.BitmapFactory;
import android.os.Bundle;
import android.view.View;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.amap.api.location.AMapLocation;
import com.amap.api.maps.AMap;
import com.amap.api.maps.MapView;
import com.amap.api.maps.UiSettings;
import com.amap.api.maps.model.BitmapDescriptor;
import com.amap.api.maps.model.BitmapDescriptorFactory;
import com.amap.api.maps.model.LatLng;
import com.amap.api.maps.model.Marker;
import com.amap.api.maps.model.MarkerOptions;
import com.melritra.zailuliang.R;
import com.melritra.zailuliang.base.BaseTitleBarActivity;
import com.melritra.zailuliang.callback.PermissCallBack;
import com.melritra.zailuliang.data.MapPoint;
import com.melritra.zailuliang.utils.LBSUtils;
import com.melritra.zailuliang.utils.SkinUtils;
import com.melritra.zailuliang.utils.ToastUtils;
import com.melritra.zailuliang.utils.tip.TipStringUtils;

import java.util.ArrayList;
import java.util.List;

/**
 * 多个定位点活动
 */
public class MapPointActivity extends BaseTitleBarActivity implements AMap.OnMapLoadedListener {

    @BindView(R.id.mapView)
    MapView mMapView;
    private Unbinder mUnbinder;

    private AMap mAMap;
    private ArrayList<MapPoint> mapPointList;

    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Forwards creation to the map view, which must already be bound by setRootView during
        // super.onCreate.
        mMapView.onCreate(savedInstanceState);
    }

    @Override
    public void initData() {
        super.initData();
        // May be null if the extra is absent. Every later use checks for null first.
        mapPointList = getIntent().getParcelableArrayListExtra("csl.map.lbs.point.arr");
        init();
    }

    @Override
    public void LoadingFarlureClickCallBack() {

    }

    public void initWidget() {
        super.initWidget();
        setTitle(getString(R.string.title_location));
        setRightIcon(SkinUtils.getInstance().getTopMapNavIcon());
        setmOnRightClickListener(new OnTitleBarRightClickListener() {
            @Override
            public void onClick(View view) {
                MapPoint mapPoint = null;
                if (mapPointList != null) {
                    for (MapPoint item : mapPointList) {
                        // Takes the first point whose type is not 0. For example, with [own
                        // position (type 0), shop (type 1)], navigation goes to the shop.
                        if (item.type != 0) {
                            mapPoint = item;
                            break;
                        }
                    }
                }

                // A target at exactly (0, 0) is treated as having no coordinates, the same as
                // having no target.
                if (mapPoint != null
                        && (mapPoint.lat != 0 || mapPoint.lng != 0)) {
                    Intent intent = new Intent(MapPointActivity.this, SimpleGPSNaviActivity.class);
                    intent.putExtra("csl.map.lat", String.valueOf(mapPoint.lat));
                    intent.putExtra("csl.map.lng", String.valueOf(mapPoint.lng));
                    startActivity(intent);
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

    private void getLocationData() {

        lbsPermiss(new PermissCallBack() {
            @Override
            public void permissSuccess() {
                // The dialog is cancelled in both the success and the error callback.
                showProgressDialog("正在定位...");
                LBSUtils.location(mContext, new LBSUtils.LocationCallback() {
                    @Override
                    public void Success(AMapLocation mapLocation) {
                        cancelProgressDialog();
                        if (mapPointList != null) {
                            for (MapPoint item : mapPointList) {
                                // Every type-0 entry gets the same device fix; entries of other
                                // types keep their intent coordinates.
                                if (item.type == 0) {
                                    item.lng = mapLocation.getLongitude();
                                    item.lat = mapLocation.getLatitude();
                                }
                            }
                        }
                        showMapPoint();
                    }

                    @Override
                    public void Error() {
                        ToastUtils.showShortToast(mContext, "定位失败,请打开位置服务开关");
                        cancelProgressDialog();
                    }
                });
            }

            @Override
            public void permissFailure() {
            }
        });
    }

    /**
     * 初始化控件与设置监听
     */
    @Override
    public void setRootView() {
        setContentView(R.layout.csl_map_layout);
        mUnbinder = ButterKnife.bind(this);
    }

    /**
     * 初始化AMap对象
     */
    private void init() {
        if (mAMap == null) {
            mAMap = mMapView.getMap();
            UiSettings uiSettings = mAMap.getUiSettings();
            uiSettings.setLogoBottomMargin(-50);
            // Setting this listener is what later starts locating, so markers depend on the map
            // finishing its load.
            mAMap.setOnMapLoadedListener(this);
        }
    }

    /**
     * 显示定位点标记
     */
    private void showMapPoint() {
        if (mapPointList != null) {

            final List<Marker> markerList;
            ArrayList<MarkerOptions> markerOptionsList = new ArrayList<>();

            for (int i = 0; i < mapPointList.size(); i++) {
                LatLng postion = new LatLng(mapPointList.get(i).lat, mapPointList.get(i).lng);
                // Type-0 points get a two-image icon list and only a title. Other points get the
                // single location icon, a title and their address as the snippet.
                if (mapPointList.get(i).type == 0) {
                    ArrayList<BitmapDescriptor> iconList = new ArrayList<BitmapDescriptor>();
                    iconList.add(BitmapDescriptorFactory
                            .fromBitmap(BitmapFactory.decodeResource(getResources(), R.drawable.loaction_self_end_img)));
                    iconList.add(BitmapDescriptorFactory
                            .fromBitmap(BitmapFactory.decodeResource(getResources(), R.drawable.loaction_self_start_img)));
                    MarkerOptions markerOption = new MarkerOptions().position(postion).icons(iconList).title(mapPointList.get(i).title);

                    markerOptionsList.add(markerOption);
                } else {
                    MarkerOptions markerOption = new MarkerOptions().position(postion)
                            .icon(BitmapDescriptorFactory
                                    .fromBitmap(BitmapFactory.decodeResource(getResources(), R.drawable.location)))
                            .title(mapPointList.get(i).title).snippet(mapPointList.get(i).address);

                    markerOptionsList.add(markerOption);
                }

            }
            // The true flag asks the map to move the camera so the added markers are in view.
            // Options were built in mapPointList order.
            markerList = mAMap.addMarkers(markerOptionsList, true);

            if (markerList.size() > 0) {
                // Opens the info window of the marker for the first point in the list.
                markerList.get(0).showInfoWindow();
            }

            mAMap.setOnMarkerClickListener(new AMap.OnMarkerClickListener() {
                @Override
                public boolean onMarkerClick(Marker marker) {
                    for (int i = 0; i < markerList.size(); i++) {
                        // Matches by index, relying on the returned markers being in the same
                        // order as mapPointList, and restores that point's title on the clicked
                        // marker.
                        if (markerList.get(i).equals(marker)) {
                            marker.setTitle(mapPointList.get(i).title);
                        }
                    }
                    // Returning false leaves the map's default click handling in place.
                    return false;
                }
            });
        }
    }

    @Override
    protected void onPause() {
        super.onPause();
        // The map is hidden while paused and shown again in onResume.
        mMapView.setVisibility(View.INVISIBLE);
        mMapView.onPause();
    }

    @Override
    protected void onResume() {
        super.onResume();

        mMapView.setVisibility(View.VISIBLE);
        mMapView.onResume();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        mMapView.onDestroy();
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

    /**
     * Runs each time the map reports a finished load, and each run asks for permission, locates
     * and adds markers again.
     */
    @Override
    public void onMapLoaded() {
        // 地图加载成功后开始定位
        getLocationData();
    }

    @Override
    public void onBackPressed() {
        mMapView.setVisibility(View.GONE);
        super.onBackPressed();
    }
}
