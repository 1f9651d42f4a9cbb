/*
 * Shows an errand order's progress on an AMap map: it asks the server for the order's status,
 * reads the courier, pickup and delivery coordinates from the reply, and draws either plain
 * markers or a cycling route. onCreate sends the status request, sets up the map and route search,
 * and requests location permission so a device fix gets cached. dispatchNetResponse puts the
 * chosen endpoints into the shared mStartPoint/mEndPoint and MapPoiEntity fields. When both ends
 * are known it calls searchRouteResult, whose asynchronous answer comes back in
 * onRideRouteSearched to draw the path, the endpoint markers and the user's own position. A last
 * known non-zero courier position is kept across refreshes and reused when a reply carries none.
 */
package com.melritra.zailuliang.activity.map;

import android.app.ProgressDialog;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.amap.api.location.AMapLocation;
import com.amap.api.maps.AMap;
import com.amap.api.maps.CameraUpdateFactory;
import com.amap.api.maps.TextureMapView;
import com.amap.api.maps.model.BitmapDescriptorFactory;
import com.amap.api.maps.model.LatLng;
import com.amap.api.maps.model.LatLngBounds;
import com.amap.api.maps.model.Marker;
import com.amap.api.maps.model.MarkerOptions;
import com.amap.api.services.core.AMapException;
import com.amap.api.services.core.LatLonPoint;
import com.amap.api.services.route.BusRouteResult;
import com.amap.api.services.route.DriveRouteResult;
import com.amap.api.services.route.RidePath;
import com.amap.api.services.route.RideRouteResult;
import com.amap.api.services.route.RouteSearch;
import com.amap.api.services.route.WalkRouteResult;
import com.hyphenate.util.DensityUtil;
import com.melritra.zailuliang.R;
import com.melritra.zailuliang.base.BaseTitleBarActivity;
import com.melritra.zailuliang.callback.PermissCallBack;
import com.melritra.zailuliang.data.amap.LocationEntity;
import com.melritra.zailuliang.data.entity.MapPoiEntity;
import com.melritra.zailuliang.data.helper.RunErrandsHelper;
import com.melritra.zailuliang.data.runerrands.RunErrandsOrderStateBean;
import com.melritra.zailuliang.utils.LBSUtils;
import com.melritra.zailuliang.utils.ToastUtils;
import com.melritra.zailuliang.utils.amap.RideRouteOverlay;
import com.melritra.zailuliang.utils.amap.ToastUtil;

/**
 * The activity registers itself for map clicks, marker clicks, info windows and route-search
 * results; besides onRideRouteSearched, these callbacks are empty or return default values.
 */
public class RunErrandsRideRouteActivity extends BaseTitleBarActivity implements AMap.OnMapClickListener,
        AMap.OnMarkerClickListener, AMap.OnInfoWindowClickListener, AMap.InfoWindowAdapter, RouteSearch.OnRouteSearchListener {

    /**
     * The application context, not the activity, is used for dp conversion and toasts.
     */
    private Context mContext;

    private TextureMapView mapView;
    private AMap aMap;
    private RouteSearch mRouteSearch;
    private RideRouteResult mRideRouteResult;

    /**
     * Both points must be non-null before searchRouteResult starts a query; dispatchNetResponse
     * sets them again on each status reply.
     */
    private LatLonPoint mStartPoint = null;// 起点
    private LatLonPoint mEndPoint = null;// 终点
    /**
     * searchRouteResult only starts a query for this route type.
     */
    private final int ROUTE_TYPE_RIDE = 4;

    private RideRouteOverlay rideRouteOverlay;

    private String mUserid;
    private String mOrderId;

    /**
     * Latest status reply; the refresh button reads its is_view flag.
     */
    private RunErrandsOrderStateBean mOrderStateBean;
    /**
     * These hold the title, address and icon for the start and end markers; mEndPoiEntity is
     * created in onCreate, so the zero checks in dispatchNetResponse have an object to read before
     * the first reply.
     */
    private MapPoiEntity mStartPoiEntity;
    private MapPoiEntity mEndPoiEntity;

    /**
     * Pixel size of the start and end marker icons, converted from 36dp in onCreate.
     */
    private int iconWidth;

    private LatLng senderLatLng;

    // 上一次有效的跑腿人员坐标
    private double lastSenderLat = 0;
    /**
     * A (0,0) pair means no courier position has been seen yet; it is overwritten whenever a reply
     * has a non-zero courier position.
     */
    private double lastSenderLng = 0;


    //----------位置信息
    Marker minMarker;

    /**
     * Pixel size of the own-location marker icon, converted from 25dp.
     */
    private int mineWidth;
    /**
     * NEW_TASK lets a non-activity context start this screen; the order id is passed under
     * "orderId", which onCreate reads back.
     */
    public static void laucnher(Context context, String orderId){
        Intent intent = new Intent(context, RunErrandsRideRouteActivity.class);
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        intent.putExtra("orderId",orderId);
        context.startActivity(intent);
    }
    @Override
    public void setRootView() {

    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.runerrands_map_route_activity);

        mContext = this.getApplicationContext();
        iconWidth = DensityUtil.dip2px(mContext, 36);
        mineWidth = DensityUtil.dip2px(mContext, 25);

        mapView = (TextureMapView) findViewById(R.id.route_map);
        // AMap needs the MapView lifecycle forwarded, starting with onCreate, before init calls
        // getMap.
        mapView.onCreate(savedInstanceState);


        mOrderId = getIntent().getStringExtra("orderId");

        // If nobody is logged in, mUserid stays null and the status request is still sent with it.
        if (mAppcation.getLoginBean() != null) {
            mUserid = mAppcation.getLoginBean().id;
        }
        mEndPoiEntity = new MapPoiEntity();

        // The reply to this request is handled in dispatchNetResponse, which decides what to draw.
        loading();
        RunErrandsHelper.getRunnerOrderStatus(this, mUserid, mOrderId, 0x01);
        init();

        goLBS();
    }

    /**
     * Asks for location permission, then starts one location request. The success and error
     * callbacks only log; showMineLocation reads the result later through
     * LBSUtils.getLastLocation.
     */
    private void goLBS(){
        lbsPermiss(new PermissCallBack() {
            @Override
            public void permissSuccess() {
                LBSUtils.location(RunErrandsRideRouteActivity.this, new LBSUtils.LocationCallback() {
                    @Override
                    public void Success(AMapLocation aMapLocation1) {
                        Log.e("Success","Success");
                    }

                    @Override
                    public void Error() {
                        Log.e("Error","Error");
                    }
                });
            }
            @Override
            public void permissFailure() {
                Log.e("permissFailure","permissFailure");
            }
        });
    }

    /**
     * Puts an own-location marker on the map, then reframes the camera. With no cached location it
     * falls back to (0,0). The icon is an ImageView sized mineWidth by mineWidth, turned into a
     * bitmap.
     */
    private void showMineLocation(){
        LocationEntity locationEntity = LBSUtils.getLastLocation();
        double lat = locationEntity==null?0:locationEntity.getLat();
        double lng = locationEntity==null?0:locationEntity.getLng();
        LatLng latlng = new LatLng(lat,lng);

        // minMarker is only hidden and destroyed when it is non-null.
        if(minMarker!=null){
            minMarker.hideInfoWindow();
            minMarker.destroy();
        }

        ImageView imageView = new ImageView(this);
        imageView.setImageResource(R.drawable.permission_location);
        imageView.setScaleType(ImageView.ScaleType.FIT_CENTER);
        imageView.setLayoutParams(new ViewGroup.LayoutParams(mineWidth, mineWidth));
        MarkerOptions markerOption = new MarkerOptions();
        markerOption.icon(BitmapDescriptorFactory.fromView(imageView));

        markerOption.position(latlng);
        markerOption.snippet(null);
        markerOption.title("我的位置");
        markerOption.draggable(false);//设置Marker不可拖动

        aMap.addMarker(markerOption);

        changeCamera(latlng);

    }

    /**
     * Fits the camera to the start entity and the given point, with 50px padding. For example, a
     * pickup marker plus the user's position gives a view that frames both.
     */
    private void changeCamera(LatLng myLatlng){

        LatLngBounds.Builder b = LatLngBounds.builder();
        if(mStartPoiEntity!=null){
            b.include(new LatLng(mStartPoiEntity.getLat(), mStartPoiEntity.getLng()));
        }

        if(myLatlng!=null){
            b.include(myLatlng);
        }
        aMap.animateCamera(CameraUpdateFactory.newLatLngBounds(b.build(), 50));

    }

    @Override
    public void LoadingFarlureClickCallBack() {
        // Retry sends the same status request as onCreate.
        loading();
        RunErrandsHelper.getRunnerOrderStatus(this, mUserid, mOrderId, 0x01);
    }

    /**
     * 初始化AMap对象
     */
    private void init() {

        setTitle("位置");
        setmOnRightClickListener(new OnTitleBarRightClickListener() {
            @Override
            public void onClick(View view) {
                // 刷新
                if (mOrderStateBean != null && mOrderStateBean.is_view==1) {
                    showProgressDialog("刷新");
                    RunErrandsHelper.getRunnerOrderStatus(RunErrandsRideRouteActivity.this, mUserid, mOrderId, 0x01);
                }
            }
        });

        if (aMap == null) {
            aMap = mapView.getMap();
        }

        // Moves the AMap logo by a negative bottom margin.
        aMap.getUiSettings().setLogoBottomMargin(-50);

        registerListener();
        // The RouteSearch constructor can throw AMapException; if it does, mRouteSearch stays
        // null.
        try {
            mRouteSearch = new RouteSearch(this);
            mRouteSearch.setRouteSearchListener(this);
        } catch (AMapException e) {
            e.printStackTrace();
        }

    }

    /**
     * 注册监听
     */
    private void registerListener() {
        aMap.setOnMapClickListener(RunErrandsRideRouteActivity.this);
        aMap.setOnMarkerClickListener(RunErrandsRideRouteActivity.this);
        aMap.setOnInfoWindowClickListener(RunErrandsRideRouteActivity.this);
        aMap.setInfoWindowAdapter(RunErrandsRideRouteActivity.this);
    }

    /**
     * Starts an asynchronous ride-route search from mStartPoint to mEndPoint, or shows a toast if
     * either is missing. mode is passed to RideRouteQuery as is; this file always uses 0. The
     * result arrives in onRideRouteSearched.
     */
    public void searchRouteResult(int routeType, int mode) {
        if (mStartPoint == null ){
            ToastUtils.showShortToast(mContext, "定位中，稍后再试...");
            return;
        }
        if (mEndPoint == null) {
            ToastUtils.showShortToast(mContext, "终点未设置");
            return;
        }
        showMProgressDialog();
        final RouteSearch.FromAndTo fromAndTo = new RouteSearch.FromAndTo(mStartPoint, mEndPoint);
        if (routeType == ROUTE_TYPE_RIDE) {// 骑行路径规划
            RouteSearch.RideRouteQuery query = new RouteSearch.RideRouteQuery(fromAndTo, mode);
            mRouteSearch.calculateRideRouteAsyn(query);// 异步路径规划骑行模式查询
        }
    }

    private ProgressDialog progDialog = null; // 搜索时进度条

    /**
     * One dialog is created lazily and reused on later searches.
     */
    private void showMProgressDialog() {

        if (progDialog == null) {
            progDialog = new ProgressDialog(this);
        }

        progDialog.setProgressStyle(ProgressDialog.STYLE_SPINNER);
        progDialog.setIndeterminate(false);
        progDialog.setCancelable(true);
        progDialog.setMessage("正在搜索");
        progDialog.show();
    }

    /**
     * 隐藏进度条
     */
    private void dissmissProgressDialog() {
        if (progDialog != null) {
            progDialog.dismiss();
        }
    }

    /**
     * 骑行路径规划搜索结果回调
     */
    @Override
    public void onRideRouteSearched(RideRouteResult result, int errorCode) {
        dissmissProgressDialog();
        // The clear removes every marker, including the own-location marker and any earlier route,
        // so everything is redrawn below.
        aMap.clear();// 清理地图上的所有覆盖物
        if (errorCode == AMapException.CODE_AMAP_SUCCESS) {
            if (result != null && result.getPaths() != null) {
                if (result.getPaths().size() > 0) {
                    mRideRouteResult = result;
                    // Only the first suggested path is drawn.
                    final RidePath ridePath = mRideRouteResult.getPaths()
                            .get(0);
                    rideRouteOverlay = new RideRouteOverlay(
                            this, aMap, ridePath,
                            mRideRouteResult.getStartPos(),
                            mRideRouteResult.getTargetPos());
                    // Removes any overlay lines first, then adds the new path's lines to the map.
                    rideRouteOverlay.removeFromMap();
                    rideRouteOverlay.addToMap();


                    // Adds the user's marker and starts a camera animation; zoomToSpan below is
                    // the last camera change in this callback.
                    showMineLocation();

                    ImageView imageView2 = new ImageView(this);
                    // This icon was set by dispatchNetResponse before the search: the courier icon
                    // or the pickup icon.
                    imageView2.setImageResource(mStartPoiEntity.getIcon());
                    imageView2.setScaleType(ImageView.ScaleType.FIT_CENTER);
                    imageView2.setLayoutParams(new ViewGroup.LayoutParams(iconWidth, iconWidth));
                    aMap.addMarker(new MarkerOptions()
                            .position(new LatLng(mStartPoint.getLatitude(), mStartPoint.getLongitude()))
                            .icon(BitmapDescriptorFactory.fromView(imageView2))
                            .snippet(mStartPoiEntity.getAddress())
                            .title(mStartPoiEntity.getPoiname()));

                    ImageView imageView3 = new ImageView(this);
                    imageView3.setImageResource(mEndPoiEntity.getIcon());
                    imageView3.setScaleType(ImageView.ScaleType.FIT_CENTER);
                    imageView3.setLayoutParams(new ViewGroup.LayoutParams(iconWidth, iconWidth));
                    MarkerOptions markerOption2 = new MarkerOptions();
                    markerOption2.position(new LatLng(mEndPoint.getLatitude(), mEndPoint.getLongitude()))
                            .snippet(mEndPoiEntity.getAddress())
                            .title(mEndPoiEntity.getPoiname());
                    markerOption2.icon(BitmapDescriptorFactory.fromView(imageView3));
                    aMap.addMarker(markerOption2);

                    rideRouteOverlay.zoomToSpan(senderLatLng);
                } else {
                    ToastUtil.show(mContext, R.string.no_result);
                }

            } else {
                ToastUtil.show(mContext, R.string.no_result);
            }
        } else {
            ToastUtil.showerror(this.getApplicationContext(), errorCode);
        }
    }


    @Override
    protected void dispatchNetResponse(String cmdCode, int netId, String errMsg, Object exstr) {
        // Progress UI is dismissed and loading state cleared for every reply, before the netId is
        // checked.
        super.dispatchNetResponse(cmdCode, netId, errMsg, exstr);
        cancelProgressDialog();
        loadSuccess();
        switch (netId) {
            case 0x11709:
                // "500" is handled as success and is expected to carry a RunErrandsOrderStateBean.
                if ("500".equals(cmdCode)) {
                    if (exstr != null && exstr instanceof RunErrandsOrderStateBean) {
                        mOrderStateBean = (RunErrandsOrderStateBean) exstr;

                        // 控制刷新按钮
                        if (mOrderStateBean.is_view == 0) {
                            setRightTxt("");
                        } else {
                            setRightTxt("刷新");
                        }

                        //跑腿人员坐标
                        double senderLat = mOrderStateBean.latlng.lat;
                        double senderLng = mOrderStateBean.latlng.lng;

                        //没有跑腿人员坐标时使用上一次保存的坐标
                        if(senderLat == 0 && senderLng ==0){
                            if(!(lastSenderLat == 0 && lastSenderLng == 0)){
                                senderLat = lastSenderLat;
                                senderLng = lastSenderLng;
                            }
                        }else{
                            lastSenderLat  = senderLat;
                            lastSenderLng = senderLng;
                        }
                        //没有跑腿人员坐标时按取货地址和送货地址处理

                        boolean f = (senderLat == 0 && senderLng ==0);

                        if(f){

                            boolean a,b;
                            // a: the pickup coordinates are non-zero; b: the delivery coordinates
                            // are non-zero.
                            a = !(mOrderStateBean.flatlng.lat==0 && mOrderStateBean.flatlng.lng==0);
                            b = !(mOrderStateBean.ulatlng.lat == 0 && mOrderStateBean.ulatlng.lng==0);

                            // Inside this branch at most one of a and b is true, so at most one
                            // address marker is drawn. If neither is true, only the own-location
                            // marker is added.
                            if(!(a&&b)){

                                //只有单边坐标点时，只显示该坐标点和自己的位置
                                aMap.clear();
                                if(a){
                                    mStartPoiEntity =  new MapPoiEntity(mOrderStateBean.flatlng.lat,mOrderStateBean.flatlng.lng);
                                    mStartPoiEntity.setPoiname("取货地址");
                                    mStartPoint  = new LatLonPoint(mStartPoiEntity.getLat(), mStartPoiEntity.getLng());


                                    ImageView imageView = new ImageView(this);
                                    imageView.setImageResource(R.drawable.runerrands_amp_start);
                                    imageView.setScaleType(ImageView.ScaleType.FIT_CENTER);
                                    imageView.setLayoutParams(new ViewGroup.LayoutParams(iconWidth, iconWidth));
                                    aMap.addMarker(new MarkerOptions()
                                            .position(new LatLng(mStartPoint.getLatitude(), mStartPoint.getLongitude()))
                                            .icon(BitmapDescriptorFactory.fromView(imageView))
                                            .snippet(mStartPoiEntity.getAddress())
                                            .title(mStartPoiEntity.getPoiname()));
                                }
                                // The delivery address is also stored as the start entity, so
                                // changeCamera frames it together with the user's position.
                                if(b){
                                    mStartPoiEntity =  new MapPoiEntity(mOrderStateBean.ulatlng.lat,mOrderStateBean.ulatlng.lng);
                                    mStartPoiEntity.setPoiname("送货地址");
                                    mStartPoint  = new LatLonPoint(mStartPoiEntity.getLat(), mStartPoiEntity.getLng());

                                    ImageView imageView = new ImageView(this);
                                    imageView.setImageResource(R.drawable.runerrands_amp_end);
                                    imageView.setScaleType(ImageView.ScaleType.FIT_CENTER);
                                    imageView.setLayoutParams(new ViewGroup.LayoutParams(iconWidth, iconWidth));
                                    aMap.addMarker(new MarkerOptions()
                                            .position(new LatLng(mStartPoint.getLatitude(), mStartPoint.getLongitude()))
                                            .icon(BitmapDescriptorFactory.fromView(imageView))
                                            .snippet(mStartPoiEntity.getAddress())
                                            .title(mStartPoiEntity.getPoiname()));
                                }

                                showMineLocation();
                            }else{

                                //如果两个坐标点都有 路线正常处理
                                mStartPoiEntity =  new MapPoiEntity(mOrderStateBean.flatlng.lat,mOrderStateBean.flatlng.lng);
                                mStartPoiEntity.setPoiname("起点");
                                mStartPoiEntity.setIcon(R.drawable.runerrands_amp_start);
                                mStartPoint  = new LatLonPoint(mStartPoiEntity.getLat(), mStartPoiEntity.getLng());

                                //设置marker
                                mEndPoiEntity =  new MapPoiEntity(mOrderStateBean.ulatlng.lat,mOrderStateBean.ulatlng.lng);
                                mEndPoiEntity.setPoiname("终点");
                                mEndPoiEntity.setIcon(R.drawable.runerrands_amp_end);
                                mEndPoint  = new LatLonPoint(mEndPoiEntity.getLat(), mEndPoiEntity.getLng());
                                searchRouteResult(ROUTE_TYPE_RIDE, 0);
                            }

                            //有跑腿人员坐标时正常判断
                        }else{

                            //设置marker
                            mStartPoiEntity =  new MapPoiEntity(senderLat,senderLng);
                            mStartPoiEntity.setPoiname("起点");
                            mStartPoiEntity.setIcon(R.drawable.runerrands_people_icon);
                            mStartPoint  = new LatLonPoint(mStartPoiEntity.getLat(), mStartPoiEntity.getLng());

                            //未取货时终点为取货地址，否则为送货地址
                            if(mOrderStateBean.is_take==0){
                                if(mOrderStateBean.flatlng!=null){
                                    mEndPoiEntity =  new MapPoiEntity(mOrderStateBean.flatlng.lat,mOrderStateBean.flatlng.lng);
                                    mEndPoiEntity.setPoiname("终点");
                                    mEndPoiEntity.setIcon(R.drawable.runerrands_amp_start);
                                }
                            }else{
                                if(mOrderStateBean.ulatlng!=null){
                                    mEndPoiEntity =  new MapPoiEntity(mOrderStateBean.ulatlng.lat,mOrderStateBean.ulatlng.lng);
                                    mEndPoiEntity.setPoiname("终点");
                                    mEndPoiEntity.setIcon(R.drawable.runerrands_amp_end);
                                }
                            }


                            // A (0,0) end gives only the courier marker and the user's position.
                            // This courier icon comes straight from the resource, not from a view
                            // sized iconWidth.
                            if(mEndPoiEntity.getLat() == 0 && mEndPoiEntity.getLng() ==0){

                                //如果只有起点则只加载起点
                                aMap.clear();
                                //添加起点坐标
                                aMap.addMarker(new MarkerOptions()
                                        .position(new LatLng(mStartPoint.getLatitude(), mStartPoint.getLongitude()))
                                        .icon(BitmapDescriptorFactory.fromResource(R.drawable.runerrands_people_icon))
                                        .snippet(mStartPoiEntity.getAddress())
                                        .title(mStartPoiEntity.getPoiname()));

                                showMineLocation();

                            }else{
                                //正常显示路线情况
                                mEndPoint  = new LatLonPoint(mEndPoiEntity.getLat(), mEndPoiEntity.getLng());
                                searchRouteResult(ROUTE_TYPE_RIDE, 0);
                            }
                        }

                    } else {
                        // A "500" reply without a usable bean shows the no-data state.
                        loadNoData();
                    }
                } else if ("-1".equals(cmdCode)) {
                    // "-1" shows the load-failure state.
                    loadFailure();
                } else {
                    if (exstr != null) {
                        // Other codes show the payload text as the no-data message when one is
                        // present.
                        loadNoData(exstr.toString());
                    } else {
                        loadNoData();
                    }
                }
                break;
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        // The MapView must follow the activity lifecycle for rendering to pause and resume.
        mapView.onResume();
    }


    /**
     * 方法必须重写
     */
    @Override
    protected void onPause() {
        super.onPause();
        mapView.onPause();
    }

    /**
     * 方法必须重写
     */
    @Override
    protected void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        mapView.onSaveInstanceState(outState);
    }

    @Override
    protected void onDestroy() {
        // Dismisses the dialog before the window goes away. The route listener is detached so a
        // search finishing later does not call back into this activity.
        dissmissProgressDialog();
        if (mRouteSearch != null) {
            mRouteSearch.setRouteSearchListener(null);
        }
        super.onDestroy();
        mapView.onDestroy();
    }

    @Override
    public boolean onMarkerClick(Marker marker) {
        // Returning false leaves marker clicks to AMap's default handling.
        return false;
    }

    @Override
    public void onMapClick(LatLng latLng) {

    }

    @Override
    public void onInfoWindowClick(Marker marker) {

    }

    @Override
    public View getInfoWindow(Marker marker) {
        // Returning null here and from getInfoContents leaves info windows to AMap's default
        // rendering.
        return null;
    }

    @Override
    public View getInfoContents(Marker marker) {
        return null;
    }

    /**
     * Required by OnRouteSearchListener; only ride queries are ever issued here, so this and the
     * drive and walk callbacks do nothing.
     */
    @Override
    public void onBusRouteSearched(BusRouteResult busRouteResult, int i) {

    }

    @Override
    public void onDriveRouteSearched(DriveRouteResult driveRouteResult, int i) {

    }

    @Override
    public void onWalkRouteSearched(WalkRouteResult walkRouteResult, int i) {

    }
}
