/*
 * Shows a delivery runner's position on an AMap map over a cycling route between a start and an
 * end point passed in the launching Intent. onCreate reads the refresh interval, builds the map
 * and route search, and requests a ride route. onRideRouteSearched draws the first path with start
 * and end markers, then starts a Handler loop that requests the runner's location every
 * REFRESH_TIME milliseconds. Each location reply in dispatchNetResponse creates the runner marker
 * once and moves it after that. The MapView lifecycle calls are forwarded from the activity's own,
 * and onDestroy removes the pending poll.
 */
package com.melritra.zailuliang.activity.map;

import android.app.ProgressDialog;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.amap.api.maps.AMap;
import com.amap.api.maps.MapView;
import com.amap.api.maps.UiSettings;
import com.amap.api.maps.model.BitmapDescriptorFactory;
import com.amap.api.maps.model.LatLng;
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
import com.melritra.zailuliang.base.BaseApplication;
import com.melritra.zailuliang.base.BaseTitleBarActivity;
import com.melritra.zailuliang.core.utils.OLog;
import com.melritra.zailuliang.core.utils.StringUtils;
import com.melritra.zailuliang.data.delivery.RunErrandsSenderLocationBean;
import com.melritra.zailuliang.data.entity.MapPoiEntity;
import com.melritra.zailuliang.data.helper.DeliveryHelper;
import com.melritra.zailuliang.data.helper.NetStatus;
import com.melritra.zailuliang.data.home.AppAboutEntity;
import com.melritra.zailuliang.utils.SkinUtils;
import com.melritra.zailuliang.utils.ToastUtils;
import com.melritra.zailuliang.utils.amap.RideRouteOverlay;
import com.melritra.zailuliang.utils.amap.ToastUtil;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 跑腿骑行导航
 */
public class RideRouteActivity extends BaseTitleBarActivity implements AMap.OnMapClickListener,
		AMap.OnMarkerClickListener, AMap.OnInfoWindowClickListener, AMap.InfoWindowAdapter, RouteSearch.OnRouteSearchListener {

	/**
	 * Application context, used for toasts and dp conversion so they do not depend on this
	 * activity instance.
	 */
	private Context mContext;
	private MapView mapView;
	private RouteSearch mRouteSearch;
	private RideRouteResult mRideRouteResult;
	private AMap aMap;

	private LatLonPoint mStartPoint = null;// 起点
	private LatLonPoint mEndPoint = null;// 终点
	private MapPoiEntity mStartPoiEntity;
	private MapPoiEntity mEndPoiEntity;
	private MapPoiEntity mSenderPoiEntity;
	/**
	 * Route type passed to searchRouteResult; only this value leads to a query being issued.
	 */
	private final int ROUTE_TYPE_RIDE = 4;

	/**
	 * Created on the first usable location reply and then only repositioned.
	 */
	private Marker senderMarker;// 配送员

	private RideRouteOverlay rideRouteOverlay;
	private ProgressDialog progDialog = null;// 搜索时进度条
	private String senderId;
	/**
	 * Last known runner coordinates; null until a non-zero location arrives, which includes the
	 * moment the first route result is drawn.
	 */
	private LatLng senderLatLng;
	/**
	 * 标记图标的宽高
	 */
	private int iconWidth;

	/**
	 * Static, so an interval read from the server settings in onCreate stays in force for later
	 * instances too. The default is 60 * 1000 = 60000 ms, one poll per minute.
	 */
	private static long REFRESH_TIME = 60 * 1000;

	private double addlatlng = 0.0002;

	/**
	 * Both entities must be non-null because init reads their coordinates directly.
	 * FLAG_ACTIVITY_NEW_TASK lets a context that is not an activity start this screen.
	 */
	public static void laucnher(Context context, MapPoiEntity start_entiy, MapPoiEntity end_entiy, String senderId) {

		Intent intent = new Intent(context, RideRouteActivity.class);
		intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
		intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
		intent.putExtra("startPoint", start_entiy);
		intent.putExtra("endPoint", end_entiy);
		intent.putExtra("senderId", senderId);
		context.startActivity(intent);
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.map_route_activity);
		mContext = this.getApplicationContext();
		mapView = (MapView) findViewById(R.id.route_map);
		// MapView needs its own onCreate with the saved state before the map is used, plus the
		// matching resume, pause, save and destroy calls below.
		mapView.onCreate(savedInstanceState);// 此方法必须重写

		AppAboutEntity about = BaseApplication.getInstance().getHomeResult().getAbout();
		// Only a positive value replaces the interval. For example, a locupdate of 30000 makes the
		// poll run every 30 seconds, while 0 keeps the current value.
		if (about != null && about.getLocupdate() > 0) {
			REFRESH_TIME = about.getLocupdate();
		}
		iconWidth = DensityUtil.dip2px(mContext, 36f);
		init();
		// Mode 0 is passed unchanged to RideRouteQuery as the ride mode.
		searchRouteResult(ROUTE_TYPE_RIDE, 0);

	}

	/**
	 * 初始化AMap对象
	 */
	private void init() {
		setTitle("配送员定位");
		setRightIcon(SkinUtils.getInstance().getTopRefreshIcon());
		// The title-bar refresh fetches the runner position once, outside the timed loop, and
		// schedules nothing further.
		setmOnRightClickListener(new OnTitleBarRightClickListener() {
			@Override
			public void onClick(View v) {
				showProgressDialog("刷新配送员位置");
				getSenderLocation();
			}
		});
		if (aMap == null) {
			aMap = mapView.getMap();
		}
		UiSettings settings = aMap.getUiSettings();
		settings.setLogoBottomMargin(-50);
		registerListener();

		// Building RouteSearch can throw AMapException, which is only printed here.
		try {
			mRouteSearch = new RouteSearch(this);
			mRouteSearch.setRouteSearchListener(this);
		} catch (AMapException e) {
			e.printStackTrace();
		}

		// 准备 起点、终点poi
		mStartPoiEntity = (MapPoiEntity) getIntent().getSerializableExtra("startPoint");
		mEndPoiEntity = (MapPoiEntity) getIntent().getSerializableExtra("endPoint");
		senderId = getIntent().getStringExtra("senderId");

		// Start and end stay fixed for the life of the activity; the runner's position is tracked
		// separately in mSenderPoiEntity.
		mStartPoint = new LatLonPoint(mStartPoiEntity.getLat(), mStartPoiEntity.getLng());
		mEndPoint = new LatLonPoint(mEndPoiEntity.getLat(), mEndPoiEntity.getLng());

		// 配送员位置初始设置为起点
		mSenderPoiEntity = new MapPoiEntity(mStartPoint.getLatitude(), mStartPoint.getLongitude());
		mSenderPoiEntity.setPoiname("跑腿员");
		mSenderPoiEntity.setAddress("跑腿员当前位置");
	}


	/**
	 * 注册监听
	 */
	private void registerListener() {
		aMap.setOnMapClickListener(this);
		aMap.setOnMarkerClickListener(this);
		aMap.setOnInfoWindowClickListener(this);
		aMap.setInfoWindowAdapter(this);
	}

	/**
	 * 开始搜索路径规划方案
	 */
	public void searchRouteResult(int routeType, int mode) {
		// Without a start point no query is built and no progress dialog is shown.
		if (mStartPoint == null) {
			ToastUtils.showShortToast(mContext, "定位中，稍后再试...");
			return;
		}
		if (mEndPoint == null) {
			ToastUtils.showShortToast(mContext, "终点未设置");
		}
		showMProgressDialog();
		// The query is asynchronous. Its result arrives in onRideRouteSearched, which also
		// dismisses the dialog shown just above.
		final RouteSearch.FromAndTo fromAndTo = new RouteSearch.FromAndTo(
				mStartPoint, mEndPoint);
		if (routeType == ROUTE_TYPE_RIDE) {// 骑行
			RouteSearch.RideRouteQuery query = new RouteSearch.RideRouteQuery(fromAndTo, mode);
			mRouteSearch.calculateRideRouteAsyn(query);// 异步路径规划骑行模式查询
		}
	}

	/**
	 * 显示进度框
	 */
	private void showMProgressDialog() {
		// A single dialog instance is created on first use and reused for every later search.
		if (progDialog == null)
			progDialog = new ProgressDialog(this);
		progDialog.setProgressStyle(ProgressDialog.STYLE_SPINNER);
		progDialog.setIndeterminate(false);
		progDialog.setCancelable(true);
		progDialog.setMessage("正在搜索");
		progDialog.show();
	}

	/**
	 * 隐藏进度框
	 */
	private void dissmissProgressDialog() {
		if (progDialog != null) {
			progDialog.dismiss();
		}
	}


	@Override
	protected void onResume() {
		super.onResume();
		mapView.onResume();
	}

	@Override
	protected void onPause() {
		super.onPause();
		mapView.onPause();
	}

	@Override
	protected void onSaveInstanceState(Bundle outState) {
		super.onSaveInstanceState(outState);
		mapView.onSaveInstanceState(outState);
	}

	@Override
	protected void onDestroy() {
		super.onDestroy();
		mapView.onDestroy();
		// Removing the runnable stops the location poll, so no further request is scheduled after
		// the map is destroyed.
		if (runnable != null) {
			mHandler.removeCallbacks(runnable);
		}
	}

	/**
	 * 骑行规划路线回调
	 */
	@Override
	public void onRideRouteSearched(RideRouteResult result, int errorCode) {
		dissmissProgressDialog();
		// clear() removes every overlay and marker already on the map, including any runner marker
		// drawn earlier, before the new route is drawn.
		aMap.clear();// 清理地图上的所有覆盖物
		// 1000 is the AMap services success code; any other code is passed to ToastUtil.showerror.
		if (errorCode == 1000) {
			if (result != null && result.getPaths() != null) {
				if (result.getPaths().size() > 0) {
					mRideRouteResult = result;
					// 取第一条路线
					RidePath ridePath = mRideRouteResult.getPaths()
							.get(0);
					rideRouteOverlay =
							new RideRouteOverlay(this, aMap, ridePath,
									mRideRouteResult.getStartPos(),
									mRideRouteResult.getTargetPos());
					rideRouteOverlay.removeFromMap();
					rideRouteOverlay.addToMap();

					// 起点、终点标记
					ImageView startImg = new ImageView(RideRouteActivity.this);
					startImg.setImageResource(R.drawable.amap_start);
					startImg.setScaleType(ImageView.ScaleType.FIT_CENTER);
					startImg.setLayoutParams(new ViewGroup.LayoutParams(iconWidth, iconWidth));
					// The start and end markers carry each entity's poi name and address as title
					// and snippet, which the default info window shows.
					aMap.addMarker(new MarkerOptions()
							.position(new LatLng(mStartPoint.getLatitude(), mStartPoint.getLongitude()))
							.icon(BitmapDescriptorFactory.fromView(startImg))
							.snippet(mStartPoiEntity.getAddress())
							.title(mStartPoiEntity.getPoiname()));

					ImageView endImg = new ImageView(RideRouteActivity.this);
					endImg.setImageResource(R.drawable.amap_end);
					endImg.setScaleType(ImageView.ScaleType.FIT_CENTER);
					endImg.setLayoutParams(new ViewGroup.LayoutParams(iconWidth, iconWidth));
					aMap.addMarker(new MarkerOptions()
							.position(new LatLng(mEndPoint.getLatitude(), mEndPoint.getLongitude()))
							.icon(BitmapDescriptorFactory.fromView(endImg))
							.snippet(mEndPoiEntity.getAddress())
							.title(mEndPoiEntity.getPoiname()));
					//放大视野到合适视野范围
					rideRouteOverlay.zoomToSpan(senderLatLng);

					//获取配送员最新位置
					showProgressDialog("获取配送员位置");
					// Polling starts only after a route has been drawn, so a failed or empty
					// search never starts it.
					loadSenderLocation();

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

	/**
	 * 配送员ID有效时开始轮询配送员位置
	 */
	private void loadSenderLocation() {
		// A null or blank senderId keeps the poll from starting and only shows a toast.
		if (!StringUtils.isNullWithTrim(senderId)) {
			mHandler.post(runnable);
		} else {
			ToastUtils.showShortToast(mActivity, "配送员信息错误");
		}

	}

	/**
	 * Any message sent here must carry a NetStatus in obj. For tag 20514 with info "500", it logs
	 * the msg field of the reply JSON.
	 */
	private Handler mHandler = new Handler() {
		@Override
		public void handleMessage(Message msg) {
			super.handleMessage(msg);
			NetStatus status = (NetStatus) msg.obj;
			if (status.reponseTag == 20514 && "500".equals(status.info)) {
				try {
					OLog.i("TAG", "msgInfo: " + new JSONObject(status.json).optString("msg"));
				} catch (JSONException e) {
					OLog.d("TAG", "address post location is error!!!");
				}
			}
		}
	};

	/**
	 * 定时获取配送员实时位置
	 */
	private Runnable runnable = new Runnable() {
		// Each run requests a location and re-posts itself with a REFRESH_TIME delay, so requests
		// repeat until the activity reports that it is destroyed.
		public void run() {
			//获取配送员最新坐标
			if (!isDestoryed()) {
				getSenderLocation();
				mHandler.postDelayed(this, REFRESH_TIME);// REFRESH_TIME后再次执行
			}
		}
	};

	/**
	 * 获取配送员实时位置
	 */
	private void getSenderLocation() {
		// The request is made with this activity; dispatchNetResponse reads tag 20514 replies as a
		// RunErrandsSenderLocationBean.
		DeliveryHelper.getSenderlocation(this, senderId);
	}

	/**
	 * 请求响应接收器
	 */
	@Override
	protected void dispatchNetResponse(String info, int reponseTag,
									   String json, final Object data) {
		super.dispatchNetResponse(info, reponseTag, json, data);
		// Any response closes the progress dialog, including the one shown by the title-bar
		// refresh.
		cancelProgressDialog();
		// Only tag 20514 with info "500" is read as a location reply; any other response changes
		// nothing here.
		if (reponseTag == 20514 && "500".equals(info)) {
			// 请求成功
			RunErrandsSenderLocationBean rebean = (RunErrandsSenderLocationBean) data;
			if (rebean != null) {
				// A value of exactly 0,0 for both coordinates is treated as no report, so the
				// marker keeps its last position.
				if (rebean.getLongitude() == 0 && rebean.getLatitude() == 0) {
					// 配送员没有上报位置或位置数据刚好是0,0点，用之前的位置，不更新
				} else {
					mSenderPoiEntity.setLng(rebean.getLongitude());
					mSenderPoiEntity.setLat(rebean.getLatitude());

					// On the first valid fix the marker is built and the view is refitted to
					// include the runner; later fixes only move the marker and leave the zoom as
					// it is.
					if (senderMarker == null) {
						//跑腿图标
						ImageView personImg = new ImageView(this);
						personImg.setImageResource(R.drawable.runerrands_people_icon);
						personImg.setScaleType(ImageView.ScaleType.FIT_CENTER);
						personImg.setLayoutParams(new ViewGroup.LayoutParams(iconWidth, iconWidth));

						senderLatLng = new LatLng(mSenderPoiEntity.getLat(),
								mSenderPoiEntity.getLng());
						senderMarker = aMap.addMarker(new MarkerOptions()
								.position(senderLatLng)
								.title(mSenderPoiEntity.getPoiname())
								.snippet(mSenderPoiEntity.getAddress())
								.icon(BitmapDescriptorFactory.fromView(personImg)));
						//配送图标显示在合适视野范围
						if (rideRouteOverlay != null) {
							rideRouteOverlay.zoomToSpan(senderLatLng);
						}
					} else {// 新位置
						senderLatLng = new LatLng(mSenderPoiEntity.getLat(),
								mSenderPoiEntity.getLng());
						senderMarker.setPosition(senderLatLng);
					}
				}

			}
		}
	}

	@Override
	public void setRootView() {
	}

	/**
	 * Returning false leaves AMap's default marker handling in place, such as showing the info
	 * window.
	 */
	@Override
	public boolean onMarkerClick(Marker marker) {
		return false;
	}

	@Override
	public void onMapClick(LatLng arg0) {
	}

	@Override
	public void onBusRouteSearched(BusRouteResult result, int errorCode) {
	}

	@Override
	public void onDriveRouteSearched(DriveRouteResult result, int errorCode) {
	}

	@Override
	public void onWalkRouteSearched(WalkRouteResult result, int errorCode) {
	}

	@Override
	public View getInfoContents(Marker marker) {
		return null;
	}

	/**
	 * Returning null from both info window methods makes AMap use its default window with each
	 * marker's title and snippet.
	 */
	@Override
	public View getInfoWindow(Marker marker) {
		return null;
	}

	@Override
	public void onInfoWindowClick(Marker marker) {
	}

	@Override
	public void LoadingFarlureClickCallBack() {
	}

}
