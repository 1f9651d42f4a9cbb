/*
 * Opens a turn-by-turn navigation screen toward a destination read from the launching intent.
 * onCreate parses the destination, gets the navigation singleton and registers this activity as
 * its listener. The init-success callback then runs a permission check and a one-shot location
 * fix. That fix overwrites the placeholder start point and picks a walking, riding or driving
 * route calculation from the type extra. A successful calculation closes the progress dialog and
 * starts navigation, while a failure closes it and shows a toast; the map view's lifecycle is
 * forwarded from the activity's own callbacks.
 */
package com.melritra.zailuliang.activity;

import android.os.Bundle;
import android.view.KeyEvent;
import android.view.View;

import com.amap.api.location.AMapLocation;
import com.amap.api.maps.AMapException;
import com.amap.api.navi.AMapNavi;
import com.amap.api.navi.AMapNaviListener;
import com.amap.api.navi.AMapNaviView;
import com.amap.api.navi.AMapNaviViewListener;
import com.amap.api.navi.AMapNaviViewOptions;
import com.amap.api.navi.model.AMapCalcRouteResult;
import com.amap.api.navi.model.AMapLaneInfo;
import com.amap.api.navi.model.AMapModelCross;
import com.amap.api.navi.model.AMapNaviCameraInfo;
import com.amap.api.navi.model.AMapNaviCross;
import com.amap.api.navi.model.AMapNaviLocation;
import com.amap.api.navi.model.AMapNaviRouteNotifyData;
import com.amap.api.navi.model.AMapNaviTrafficFacilityInfo;
import com.amap.api.navi.model.AMapServiceAreaInfo;
import com.amap.api.navi.model.AimLessModeCongestionInfo;
import com.amap.api.navi.model.AimLessModeStat;
import com.amap.api.navi.model.NaviInfo;
import com.amap.api.navi.model.NaviLatLng;
import com.melritra.zailuliang.R;
import com.melritra.zailuliang.base.BaseTitleBarActivity;
import com.melritra.zailuliang.callback.PermissCallBack;
import com.melritra.zailuliang.core.utils.OLog;
import com.melritra.zailuliang.utils.LBSUtils;
import com.melritra.zailuliang.utils.ToastUtils;
import com.melritra.zailuliang.utils.tip.TipStringUtils;

import java.util.ArrayList;

/**
 * 简单导航模块Activity
 */
public class SimpleNaviActivity extends BaseTitleBarActivity implements
        AMapNaviListener, AMapNaviViewListener {

    /**
     * Created from the layout in onCreate and driven through the lifecycle overrides below; it is
     * also hidden before the screen closes.
     */
    protected AMapNaviView mAMapNaviView;
    /**
     * Shared navigation instance, obtained in onCreate and released with AMapNavi.destroy in
     * onDestroy.
     */
    protected AMapNavi mAMapNavi;

    /**
     * Read in initMapData, but checked only once the location fix arrives in lbsLocation.
     */
    private int type;
    /**
     * 起点
     */
    private NaviLatLng mNaviStart;

    /**
     * 终点coordinate
     */
    private NaviLatLng mNaviEnd;

    /**
     * 算路用的起点和终点列表
     */
    private ArrayList<NaviLatLng> mStartPoints = new ArrayList<NaviLatLng>();
    /**
     * Each list holds one element, added in initMapData. The start list keeps a reference to the
     * same mNaviStart object, so the in-place coordinate update in lbsLocation is what the drive
     * calculation sees.
     */
    private ArrayList<NaviLatLng> mEndPoints = new ArrayList<NaviLatLng>();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.csl_activity_simplenavi);
        setTitle(getString(R.string.map_navigation_title));
        setmOnLeftClickListener(new OnTitleBarLeftClickListener() {
            @Override
            public void onClick() {
                onBackPressed();
            }
        });

        // The view is looked up before initMapData and the navigation setup, but its own onCreate
        // runs last, in initmaps.
        mAMapNaviView = (AMapNaviView) findViewById(R.id.simplenavimap);
        // Must run before any route calculation, since it fills the point lists and the type.
        initMapData();
        try {
            mAMapNavi = AMapNavi.getInstance(getApplicationContext());
        } catch (AMapException e) {
            e.printStackTrace();
        }
        // Registering here is what lets onInitNaviSuccess, and through it the location and route
        // steps, reach this activity.
        mAMapNavi.addAMapNaviListener(this);
        mAMapNavi.setUseInnerVoice(true);

        AMapNaviViewOptions viewOptions = new AMapNaviViewOptions();
        // Lets the screen dim as usual during navigation instead of staying lit.
        viewOptions.setScreenAlwaysBright(false);
        mAMapNaviView.setViewOptions(viewOptions);

        initmaps(savedInstanceState);
    }

    private void initmaps(Bundle savedInstanceState) {
        // Starts the view's own lifecycle with the saved state; the later onSaveInstanceState,
        // onResume, onPause and onDestroy overrides continue it.
        mAMapNaviView.onCreate(savedInstanceState);
        mAMapNaviView.setAMapNaviViewListener(this);
    }

    /**
     * 初始化地图数据
     */
    public void initMapData() {
        // Both coordinates arrive as strings, and Double.valueOf throws if either extra is missing
        // or not a number, so the caller must supply both.
        String lat = getIntent().getStringExtra("csl.map.lat");
        String lng = getIntent().getStringExtra("csl.map.lng");
        // 1001=步行 1002=骑行 其它=驾车
        type = getIntent().getIntExtra("type", 1003);
        mNaviEnd = new NaviLatLng(Double.valueOf(lat), Double.valueOf(lng));
        // Placeholder start at latitude 0, longitude 0, replaced in place with the device position
        // before any route is calculated.
        mNaviStart = new NaviLatLng(0, 0);

        mStartPoints.add(mNaviStart);
        mEndPoints.add(mNaviEnd);
    }

    /**
     * 开启驾车路线规划
     */
    private void calculateDriveRoute() {
        showProgressDialog(getString(R.string.progress_gprs_loading_driver));
        // Stays 0 if the strategy conversion throws, so the drive calculation still runs with that
        // value.
        int strategy = 0;
        try {
            strategy = mAMapNavi.strategyConvert(true, false, false, false, false);
        } catch (Exception e) {
            OLog.e(e.toString());
        }
        // A false return means the request was not accepted, so the dialog is closed here; an
        // accepted request ends in one of the route callbacks instead.
        if (!mAMapNavi.calculateDriveRoute(mStartPoints, mEndPoints, null, strategy)) {
            cancelProgressDialog();
            ToastUtils.showShortToast(mContext, TipStringUtils.routeFailreTip());
        }
    }

    /**
     * 开启步行导航路线规划
     */
    private void calculateFootRoute() {
        showProgressDialog(getString(R.string.progress_gprs_loading_driver));
        // Walking and riding calculations take the single start and end points rather than the
        // lists; their failure handling matches the drive case.
        if (!mAMapNavi.calculateWalkRoute(mNaviStart, mNaviEnd)) {
            cancelProgressDialog();
            ToastUtils.showShortToast(mContext, TipStringUtils.routeFailreTip());
        }
    }

    /**
     * 开启骑车导航路线规划
     */
    private void calculateBikeRoute() {
        showProgressDialog(getString(R.string.progress_gprs_loading_driver));
        if (!mAMapNavi.calculateRideRoute(mNaviStart, mNaviEnd)) {
            cancelProgressDialog();
            ToastUtils.showShortToast(mContext, TipStringUtils.routeFailreTip());
        }
    }

    private void lbsLocation() {
        // Called only from onInitNaviSuccess; once permission is granted it asks for one location
        // fix.
        lbsPermiss(new PermissCallBack() {
            @Override
            public void permissSuccess() {
                LBSUtils.location(SimpleNaviActivity.this, new LBSUtils.LocationCallback() {
                    @Override
                    public void Success(AMapLocation mapLocation) {

                        // Writing into the existing object updates both mNaviStart and the first
                        // element of mStartPoints.
                        mNaviStart.setLatitude(mapLocation.getLatitude());
                        mNaviStart.setLongitude(mapLocation.getLongitude());

                        // Example: type 1002 rides, 1001 walks, and the default 1003 falls to the
                        // drive branch.
                        if (type == 1002) {
                            calculateBikeRoute();
                        } else if (type == 1001) {
                            calculateFootRoute();
                        } else {
                            calculateDriveRoute();
                        }
                    }

                    @Override
                    public void Error() {

                    }
                });
            }

            @Override
            public void permissFailure() {

            }
        });
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Routes the back key through onBackPressed so the navigation view is hidden first.
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            onBackPressed();
        }
        return super.onKeyDown(keyCode, event);
    }

    @Override
    protected void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        // The view's state goes into the same bundle that onCreate later passes to initmaps.
        mAMapNaviView.onSaveInstanceState(outState);
    }

    @Override
    public void onResume() {
        super.onResume();
        mAMapNaviView.onResume();
    }

    @Override
    public void onPause() {
        super.onPause();
        mAMapNaviView.onPause();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // The listener is removed first so no navigation callback reaches the activity while the
        // view and the singleton are torn down.
        mAMapNavi.removeAMapNaviListener(this);
        mAMapNaviView.onDestroy();
        mAMapNavi.stopNavi();
        // Releases the shared navigation instance obtained in onCreate.
        AMapNavi.destroy();
    }

    // 导航回调接口实现

    @Override
    public void onInitNaviFailure() {
        ToastUtils.showShortToast(this, "初始化失败");
    }

    @Override
    public void onInitNaviSuccess() {
        // Location and route calculation wait for this callback, so no route request is made
        // before navigation is ready.
        lbsLocation();
    }

    @Override
    public void onStartNavi(int type) {
    }

    @Override
    public void onGetNavigationText(int arg0, String arg1) {
    }


    @Override
    public boolean onNaviBackClick() {
        return false;
    }

    @Override
    public void onLocationChange(AMapNaviLocation location) {
    }

    @Override
    public void onArrivedWayPoint(int wayID) {
    }

    @Override
    public void onGpsOpenStatus(boolean enabled) {
        if (!enabled) {
            // Only a disabled GPS is reported; enabling it shows nothing.
            ToastUtils.showLongToast(this, "请打开您的GPS，以便实时定位");
        }
    }

    @Override
    public void onNaviSetting() {
    }

    @Override
    public void onNaviMapMode(int isLock) {
    }

    @Override
    public void onNaviCancel() {
        // Cancelling from the navigation view closes the screen the same way as the back key.
        onBackPressed();
    }

    @Override
    public void onNaviTurnClick() {
    }

    @Override
    public void onNextRoadClick() {
    }

    @Override
    public void onScanViewButtonClick() {
    }

    @Override
    public void onNaviInfoUpdate(NaviInfo naviinfo) {
    }

    @Override
    public void OnUpdateTrafficFacility(AMapNaviTrafficFacilityInfo[] trafficFacilityInfos) {
    }

    @Override
    public void OnUpdateTrafficFacility(AMapNaviTrafficFacilityInfo aMapNaviTrafficFacilityInfo) {
    }

    @Override
    public void showCross(AMapNaviCross aMapNaviCross) {
    }

    @Override
    public void hideCross() {
    }

    @Override
    public void showModeCross(AMapModelCross aMapModelCross) {
    }

    @Override
    public void hideModeCross() {
    }

    @Override
    public void showLaneInfo(AMapLaneInfo[] laneInfos, byte[] background, byte[] recommended) {
    }

    @Override
    public void showLaneInfo(AMapLaneInfo laneInfo) {
    }

    @Override
    public void hideLaneInfo() {
    }

    @Override
    public void onCalculateRouteFailure(int errorInfo) {
        // Mirrors the immediate-failure path in the calculate methods: close the dialog, then show
        // the route failure tip.
        cancelProgressDialog();
        ToastUtils.showShortToast(mContext, TipStringUtils.routeFailreTip());
    }

    @Override
    public void onReCalculateRouteForYaw() {
    }

    @Override
    public void onReCalculateRouteForTrafficJam() {
    }

    @Override
    public void onArriveDestination() {
    }

    @Override
    public void onCalculateRouteSuccess(AMapCalcRouteResult aMapCalcRouteResult) {
    }

    @Override
    public void onCalculateRouteFailure(AMapCalcRouteResult arg0) {
    }

    @Override
    public void onCalculateRouteSuccess(int[] ids) {
        // Navigation starts as soon as a route is ready; the returned route ids are not used to
        // choose among routes.
        cancelProgressDialog();
        mAMapNavi.startNavi(1);
    }

    @Override
    public void LoadingFarlureClickCallBack() {

    }

    @Override
    public void onGetNavigationText(String s) {

    }

    @Override
    public void onEndEmulatorNavi() {

    }

    @Override
    public void onLockMap(boolean b) {

    }

    @Override
    public void onNaviViewLoaded() {

    }

    @Override
    public void onMapTypeChanged(int i) {

    }

    @Override
    public void onNaviViewShowMode(int i) {

    }

    @Override
    public void updateCameraInfo(AMapNaviCameraInfo[] aMapNaviCameraInfos) {

    }

    @Override
    public void updateIntervalCameraInfo(AMapNaviCameraInfo aMapNaviCameraInfo, AMapNaviCameraInfo aMapNaviCameraInfo1, int i) {

    }

    @Override
    public void onServiceAreaUpdate(AMapServiceAreaInfo[] aMapServiceAreaInfos) {

    }

    @Override
    public void onPlayRing(int i) {

    }

    @Override
    public void setRootView() {

    }

    @Override
    public void onBackPressed() {
        // Hidden before the activity's default back handling, which closes the screen.
        mAMapNaviView.setVisibility(View.GONE);
        super.onBackPressed();
    }

    @Override
    public void onPointerCaptureChanged(boolean hasCapture) {

    }

    @Override
    public void onTrafficStatusUpdate() {

    }

    @Override
    public void updateAimlessModeCongestionInfo(AimLessModeCongestionInfo aimLessModeCongestionInfo) {

    }

    @Override
    public void onNaviRouteNotify(AMapNaviRouteNotifyData aMapNaviRouteNotifyData) {

    }

    @Override
    public void onGpsSignalWeak(boolean b) {

    }

    @Override
    public void notifyParallelRoad(int i) {

    }

    @Override
    public void updateAimlessModeStatistics(AimLessModeStat aimLessModeStat) {

    }

}
