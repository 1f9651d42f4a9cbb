/*
 * Shows a map of nearby runners together with a strip that rotates through two string lists.
 * initWidget sets up the title bar and the map, then requests runner data. dispatchNetResponse
 * stores the end_buy and end_send lists, starts the strip, and calls goLBS, which checks location
 * permission and locates the user. After that it places one marker for the user and one for each
 * runner. The strip uses a shared index and is driven by a Timer whose task posts an out-animation
 * to the UI thread; when that animation ends, the index advances and the in-animation plays. Load
 * failures and missing permission fall back to the base class's load views.
 */
package com.melritra.zailuliang.activity.delivery;

import android.view.View;
import android.view.animation.Animation;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.amap.api.location.AMapLocation;
import com.amap.api.maps.AMap;
import com.amap.api.maps.CameraUpdate;
import com.amap.api.maps.CameraUpdateFactory;
import com.amap.api.maps.MapView;
import com.amap.api.maps.UiSettings;
import com.amap.api.maps.model.BitmapDescriptorFactory;
import com.amap.api.maps.model.LatLng;
import com.amap.api.maps.model.Marker;
import com.amap.api.maps.model.MarkerOptions;
import com.melritra.zailuliang.R;
import com.melritra.zailuliang.base.BaseTitleBarActivity;
import com.melritra.zailuliang.callback.PermissCallBack;
import com.melritra.zailuliang.config.Constant;
import com.melritra.zailuliang.data.amap.LocationEntity;
import com.melritra.zailuliang.data.delivery.RunerUserInfo;
import com.melritra.zailuliang.data.helper.RunErrandsHelper;
import com.melritra.zailuliang.data.runerrands.RunErrandsRunner;
import com.melritra.zailuliang.utils.AnimationsUtils;
import com.melritra.zailuliang.utils.LBSUtils;
import com.melritra.zailuliang.utils.tip.TipStringUtils;
import com.melritra.zailuliang.view.LoadDataView;

import java.util.List;
import java.util.Timer;
import java.util.TimerTask;

/**
 * 跑腿附近的人信息地图
 */
public class RunErrandsNearbyMapActivity extends BaseTitleBarActivity {
    TextView sendTextView;

    TextView buyTextView;

    RelativeLayout endUserMainView;
    MapView mMapView;
    ImageView mMapLocationIv;

    LinearLayout mImgLl;


    LinearLayout mRunnerinfoLl;

    private AMap mAMap;

    /**
     * Both lists are read with the same mWantedPosition, so any index valid for mEndBuyList must
     * also exist in mEndSendList.
     */
    List<String> mEndBuyList;
    List<String> mEndSendList;
    private TimerTask mWantedTimerTask;
    private   Animation inWantedAnimation;
    private   Animation outWantedAnimation;
    private Timer mWantedTimer;
    /**
     * The index of the entry currently shown in the strip; it wraps at mCountPosition.
     */
    private int mWantedPosition;
    private int mCountPosition;


    private Unbinder mUnbinder;
    Marker minMarker;

    @Override
    public void setRootView() {
        setContentView(R.layout.runerrands_activity_nearby_map_layout);
        // Binds the annotated views right after inflation; the Unbinder is released in onDestroy.
        mUnbinder = ButterKnife.bind(this);
    }


    @Override
    public void initWidget() {
        super.initWidget();
        initTitleBar();
        // The map is set up before the request so mAMap is ready when markers are added from the
        // response.
        initmaps();
        loadRunnerrandsData();
    }


    private void loadRunnerrandsData() {
        // Shows the base loading state; dispatchNetResponse later replaces it with either a
        // success or a failure view.
        loading();
        RunErrandsHelper.getRunMan(this);
    }


    private void initTitleBar() {
        // An INDUSTRY_ID of 377 selects a different title string; any other value uses the default
        // title.
        if (Constant.INDUSTRY_ID == 377) {
            setTitle(getString(R.string.runerrands_main_title_377));
        }else {
            setTitle(getString(R.string.runerrands_main_title));
        }

        setmOnLeftClickListener(new OnTitleBarLeftClickListener() {
            @Override
            public void onClick() {
                onBackPressed();
            }
        });

        // Retrying from the no-permission view locates the user again without runner data, so only
        // the user's own marker is drawn.
        setNoPermissionClickCallBack(new LoadDataView.PermissionCallBack() {
            @Override
            public void onclick() {
                goLBS(null);
            }
        });
    }

    private void initmaps() {
        // MapView needs onCreate before getMap returns a usable map; passing null means no saved
        // map state is restored.
        mMapView.onCreate(null);
        mAMap = mMapView.getMap();
        setUp(mAMap);
        // The recentre button stays hidden until a location fix arrives in displayLcoatinInfo.
        mMapLocationIv.setVisibility(View.GONE);
    }


    /**
     * adjust config
     *
     * @param map
     */
    private void setUp(AMap map) {
        UiSettings uiSettings = map.getUiSettings();
        map.showIndoorMap(true);
        uiSettings.setCompassEnabled(false);
        uiSettings.setScaleControlsEnabled(true);
        uiSettings.setMyLocationButtonEnabled(false);
        uiSettings.setLogoBottomMargin(-50);
    }


    private void showRunneruserInfo() {
        // A missing or empty buy list hides the strip and stops any rotation left over from an
        // earlier response.
        if (mEndBuyList == null || mEndBuyList.isEmpty()) {
            stopTimer();
            endUserMainView.setVisibility(View.GONE);
        } else {

            endUserMainView.setVisibility(View.VISIBLE);
            initHelpWanted();
            startTimer();
        }
    }


    /**
     * init helpwanted animation configs
     */
    private void initHelpWanted() {
        // Rotation wraps at the size of the buy list.
        mCountPosition = mEndBuyList.size();
        mWantedPosition = 0;
        // UNSPECIFIED specs let the row report its natural height even before it has been laid
        // out, and that height sizes the slide.
        int widthSpec = View.MeasureSpec.makeMeasureSpec(0,
                View.MeasureSpec.UNSPECIFIED);
        int heightSpec = View.MeasureSpec.makeMeasureSpec(0,
                View.MeasureSpec.UNSPECIFIED);
        mRunnerinfoLl.measure(widthSpec, heightSpec);

        // The distance is 90% of the measured height, truncated to an int. A 105 px row gives 94
        // px, and the out- and in-animations use that distance with opposite signs.
        int translateDistance = (int) (mRunnerinfoLl.getMeasuredHeight() * 0.9);
        outWantedAnimation = AnimationsUtils.getTranslateAnimation(0f, 0f, 0f, -translateDistance, 300);
        inWantedAnimation = AnimationsUtils.getTranslateAnimation(0f, 0f, translateDistance, 0f, 300);

        outWantedAnimation.setAnimationListener(new Animation.AnimationListener() {
                                                    public void onAnimationStart(Animation animation) {

                                                    }

                                                    public void onAnimationRepeat(Animation animation) {

                                                    }

                                                    public void onAnimationEnd(Animation animation) {
                                                        // Advances the index and wraps it: with three
                                                        // entries the index goes 0, 1, 2, 0. The text is
                                                        // swapped between the two animations, after the old
                                                        // entry has left.
                                                        mWantedPosition = mWantedPosition + 1 == mCountPosition ? 0 : mWantedPosition + 1;
                                                        setHelpWantedView();
                                                        mRunnerinfoLl.startAnimation(inWantedAnimation);
                                                    }
                                                }
        );
    }


    private void setHelpWantedView() {
        sendTextView.setText(mEndSendList.get(mWantedPosition));
        buyTextView.setText(mEndBuyList.get(mWantedPosition));
    }


    private void stopTimer() {
        // Both the task and the Timer are cancelled. A cancelled Timer cannot schedule again, so
        // startTimer builds a new one each time.
        if (mWantedTimerTask != null) {
            mWantedTimerTask.cancel();
        }
        if (mWantedTimer != null) {
            mWantedTimer.cancel();
        }
    }

    private void startTimer() {
        // Stopping first keeps a repeated response from leaving two timers running.
        stopTimer();
        // A single entry is shown without rotating.
        if (mEndBuyList.size() > 1) {
            mWantedTimer = new Timer();
            mWantedTimerTask = new TimerTask() {
                @Override
                public void run() {
                    // A TimerTask runs on the Timer's own thread, so the animation is posted to
                    // the view's UI thread.
                    mRunnerinfoLl.post(new Runnable() {
                        public void run() {
                            mRunnerinfoLl.startAnimation(outWantedAnimation);

                        }
                    });
                }
            };
            // The first switch comes after 5 s, and later switches follow every 5 s.
            mWantedTimer.schedule(mWantedTimerTask, 5000, 5000);
        }
        // Shows the entry at the current index, which initHelpWanted has reset to 0.
        setHelpWantedView();
    }


    /**
     * 在地图上显示跑腿人员
     *
     * @param datas
     */
    private void displayMapData(List<RunerUserInfo> datas) {
        // No runners means no runner markers; the user's own marker is placed separately in
        // showMineLocation.
        if (datas == null || datas.isEmpty()) {
            return;
        }
        for (RunerUserInfo poisItem : datas) {
            addMarkersToMap(new LatLng(poisItem.getLat(), poisItem.getLng()), R.drawable.runerrands_people_icon);

        }
    }

    @Override
    protected void onDestroy() {
        // The rotation timer stops before teardown so no task posts animations to views that are
        // being released. The map is destroyed before unbind clears the field that refers to it.
        stopTimer();
        mMapView.onDestroy();
        super.onDestroy();
        mUnbinder.unbind();
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.callerrands_tv:
                finish();
                break;
            case R.id.runerrands_location:
                showMineLocation();
                break;

        }

    }

    @Override
    protected void dispatchNetResponse(String urlStr, int requestCode, String errInfo, Object resultData) {
        super.dispatchNetResponse(urlStr, requestCode, errInfo, resultData);
        // Only request code 71427 is handled here; any other code gets only the base handling
        // above.
        if (requestCode == 71427) {
            // urlStr carries a status string. With "500" the result is read as RunErrandsRunner,
            // and with "-1" the no-network tip is shown. Any other value shows the text of
            // resultData when it is present.
            if ("500".equals(urlStr)) {
                loadSuccess();
                RunErrandsRunner bean = (RunErrandsRunner) resultData;
                // A null result with the "500" status still counts as a failure. Otherwise both
                // lists feed the strip, and the bean is handed on so its runners can be drawn
                // after location.
                if (bean != null) {
                    mEndBuyList = bean.getEnd_buy();
                    mEndSendList = bean.getEnd_send();
                    showRunneruserInfo();
                    goLBS(bean);
                } else {
                    loadFailure();
                }
            } else if ("-1".equals(urlStr)) {
                loadFailure(TipStringUtils.noNetworkCheckNetwork());
            } else {
                if (resultData != null) {
                    loadFailure(resultData.toString());
                } else {
                    loadFailure();
                }
            }
        }

    }

    /* 添加不可拖动的Marker */
    private Marker addMarkersToMap(LatLng latlng, int res) {
        MarkerOptions markerOptions = new MarkerOptions().icon(BitmapDescriptorFactory.fromResource(res)).position(latlng).draggable(false);
        return mAMap.addMarker(markerOptions);
    }

    private  void goLBS(final RunErrandsRunner bean){
        // Location is requested only after lbsPermiss grants permission. A location error and a
        // refused permission both end on the same location-failure view.
        lbsPermiss(new PermissCallBack(){

            @Override
            public void permissSuccess() {
                showProgressDialog("\u5b9a\u4f4d\u4e2d...");
                LBSUtils.location(RunErrandsNearbyMapActivity.this, new LBSUtils.LocationCallback() {
                    @Override
                    public void Success(AMapLocation aMapLocation) {
                        cancelProgressDialog();
                        loadSuccess();
                        // bean is null when retried from the no-permission view
                        List<RunerUserInfo> runners = bean == null ? null : bean.getRunner();
                        // The count is 0 when no runner list is available.
                        displayLcoatinInfo(aMapLocation,runners ==null ? 0 : runners.size());
                        displayMapData(runners);
                    }

                    @Override
                    public void Error() {
                        cancelProgressDialog();
                        loadNoPermission(R.drawable.takeaway_location_failure_ic, getString(R.string.takeaway_location_failure));
                    }
                });
            }

            @Override
            public void permissFailure() {
                loadNoPermission(R.drawable.takeaway_location_failure_ic, getString(R.string.takeaway_location_failure));
            }
        });
    }


    /**
     * 显示定位信息
     *
     * @param aMapLocation
     */
    private void displayLcoatinInfo(AMapLocation aMapLocation, int count) {
        mMapLocationIv.setVisibility(View.VISIBLE);
        showMineLocation();
    }


    private void showMineLocation() {
        LocationEntity locationEntity = LBSUtils.getLastLocation();
        // With no cached location, the marker falls back to latitude 0 and longitude 0.
        double lat = locationEntity == null ? 0 : locationEntity.getLat();
        double lng = locationEntity == null ? 0 : locationEntity.getLng();
        LatLng initialLatlng = new LatLng(lat, lng);
        // The previous own-location marker is removed, so repeated taps on the recentre button
        // leave only one.
        if (minMarker != null) {
            minMarker.hideInfoWindow();
            minMarker.destroy();
        }
        minMarker = addMarkersToMap(initialLatlng, R.drawable.cs_yellowpage_detail_location);
        changeCamera(initialLatlng, false);
    }

    /**
     * desc: 改变镜头
     *
     * @param latLng   坐标
     * @param animated 是否动画
     * @return void
     */
    private void changeCamera(LatLng latLng, boolean animated) {
        // Uses zoom level 15. The animated form moves the camera over 1000 ms and the other form
        // jumps; every caller here passes false.
        CameraUpdate cameraUpdate = CameraUpdateFactory.newLatLngZoom(latLng, 15);
        if (animated) {
            mAMap.animateCamera(cameraUpdate, 1000, null);
        } else {
            mAMap.moveCamera(cameraUpdate);
        }
    }

    @Override
    public void LoadingFarlureClickCallBack() {
        // A retry from the failure view repeats the whole request, and location runs again after
        // it succeeds.
        loadRunnerrandsData();
    }
}
