/*
 * Draws a ride route from a route search on an AMap as one polyline, and frames it with the
 * camera. The constructor flattens the start point, each step's polyline points and the end point
 * into routePoints once. addToMap draws them, removeFromMap takes the drawn line off, and
 * zoomToSpan fits them plus an optional courier position.
 */
package com.melritra.zailuliang.utils.amap;

import android.content.Context;
import android.graphics.Color;

import com.amap.api.maps.AMap;
import com.amap.api.maps.CameraUpdateFactory;
import com.amap.api.maps.model.LatLng;
import com.amap.api.maps.model.LatLngBounds;
import com.amap.api.maps.model.Polyline;
import com.amap.api.maps.model.PolylineOptions;
import com.amap.api.services.core.LatLonPoint;
import com.amap.api.services.route.RidePath;
import com.amap.api.services.route.RideStep;

import java.util.ArrayList;
import java.util.List;

/*************************************************
 *  文件名称：RideRouteOverlay.java
 *  文件描述：骑行路线图层:在地图上画出一条骑行路线,并把视野缩放到整条路线
 *************************************************/
public class RideRouteOverlay {

	/** 路线的颜色 */
	private static final int ROUTE_COLOR = Color.parseColor("#3D8EF0");
	/** 路线的宽度(像素) */
	private static final float ROUTE_WIDTH = 18f;
	/** 缩放视野时四周留出的距离(像素) */
	private static final int SPAN_PADDING = 100;

	private final AMap mAMap;
	private final LatLng startPoint;
	private final LatLng endPoint;
	/** 路线上的所有点,包括起点和终点 */
	private final List<LatLng> routePoints = new ArrayList<LatLng>();
	/**
	 * Set by addToMap and cleared by removeFromMap. It is null while nothing is drawn.
	 */
	private Polyline routeLine;

	/**
	 * @param path 路线搜索结果中的一条骑行路线
	 * @param start 起点
	 * @param target 终点
	 */
	public RideRouteOverlay(Context context, AMap amap, RidePath path, LatLonPoint start, LatLonPoint target) {
		this.mAMap = amap;
		this.startPoint = toLatLng(start);
		this.endPoint = toLatLng(target);
		// Null start, end, step or point values are skipped, so routePoints may hold fewer than
		// two points or none at all.
		if (startPoint != null) {
			routePoints.add(startPoint);
		}
		if (path != null && path.getSteps() != null) {
			for (RideStep step : path.getSteps()) {
				if (step == null || step.getPolyline() == null) {
					continue;
				}
				for (LatLonPoint point : step.getPolyline()) {
					LatLng latLng = toLatLng(point);
					if (latLng != null) {
						routePoints.add(latLng);
					}
				}
			}
		}
		if (endPoint != null) {
			routePoints.add(endPoint);
		}
	}

	private static LatLng toLatLng(LatLonPoint point) {
		return point == null ? null : new LatLng(point.getLatitude(), point.getLongitude());
	}

	/**
	 * 在地图上画出路线
	 */
	public void addToMap() {
		// A line needs two points. With fewer, nothing is drawn and routeLine keeps its earlier
		// value.
		if (mAMap == null || routePoints.size() < 2) {
			return;
		}
		routeLine = mAMap.addPolyline(new PolylineOptions()
				.addAll(routePoints)
				.width(ROUTE_WIDTH)
				.color(ROUTE_COLOR));
	}

	/**
	 * 去掉画出的路线
	 */
	public void removeFromMap() {
		if (routeLine != null) {
			routeLine.remove();
			// Clearing the field makes a repeated call do nothing.
			routeLine = null;
		}
	}

	/**
	 * 把视野缩放到能看到整条路线,以及配送员的位置
	 * @param senderLatLng 配送员的位置,没有时为null
	 */
	public void zoomToSpan(LatLng senderLatLng) {
		// With no route points and no courier position there are no bounds to build. A single
		// point still gives bounds around that point.
		if (mAMap == null || (routePoints.isEmpty() && senderLatLng == null)) {
			return;
		}
		LatLngBounds.Builder builder = LatLngBounds.builder();
		for (LatLng point : routePoints) {
			builder.include(point);
		}
		if (senderLatLng != null) {
			builder.include(senderLatLng);
		}
		// SPAN_PADDING keeps the framed points 100 pixels inside each edge of the map view.
		mAMap.animateCamera(CameraUpdateFactory.newLatLngBounds(builder.build(), SPAN_PADDING));
	}
}
