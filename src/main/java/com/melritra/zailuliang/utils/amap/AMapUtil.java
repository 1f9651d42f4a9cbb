/*
 * Decides which delivery areas contain a point, using one private ray-casting test. The list
 * filter returns every matching polygon. The two takeaway lookups pick the area with the lowest
 * base_fee: one among areas containing the point, the other among all areas. On equal fees the
 * strict comparison keeps the area met first.
 */
package com.melritra.zailuliang.utils.amap;

import com.amap.api.maps.model.LatLng;
import com.melritra.zailuliang.data.takeaway.TakeAwayOutShopBean;

import java.util.ArrayList;
import java.util.List;

/*************************************************
 *  文件名称：AMapUtil.java
 *  文件描述：配送范围(多边形)的判断。多边形的每个顶点为[经度, 纬度]
 *************************************************/
public class AMapUtil {

	/**
	 * 点是否在多边形内(射线法)
	 * @param polygon 顶点列表,每个顶点为[经度, 纬度]
	 */
	private static boolean isPtInPolygon(LatLng point, List<List<Double>> polygon) {
		// Fewer than three vertices cannot enclose an area, so such polygons never match.
		if (point == null || polygon == null || polygon.size() < 3) {
			return false;
		}
		double x = point.longitude;
		double y = point.latitude;
		boolean inside = false;
		int n = polygon.size();
		// j trails i by one and starts at the last vertex, so each edge (j, i) is checked and the
		// polygon closes on itself.
		for (int i = 0, j = n - 1; i < n; j = i++) {
			List<Double> pi = polygon.get(i);
			List<Double> pj = polygon.get(j);
			if (pi == null || pj == null || pi.size() < 2 || pj.size() < 2) {
				continue;
			}
			double xi = pi.get(0);
			double yi = pi.get(1);
			double xj = pj.get(0);
			double yj = pj.get(1);
			// Flips on each edge crossing a ray running east from the point. The straddle test
			// also keeps yj - yi nonzero. Example: for the square (0,0),(2,0),(2,2),(0,2), the
			// point (1,1) crosses only the edge at x=2, so there is one flip and the point is
			// inside.
			if ((yi > y) != (yj > y) && x < (xj - xi) * (y - yi) / (yj - yi) + xi) {
				inside = !inside;
			}
		}
		return inside;
	}

	/**
	 * 包含该点的所有配送范围
	 * @return 不在任何范围内时为空列表
	 */
	public static List<List<List<Double>>> ptInPolygons(List<List<List<Double>>> polygons, LatLng point) {
		List<List<List<Double>>> result = new ArrayList<List<List<Double>>>();
		if (polygons == null) {
			return result;
		}
		for (List<List<Double>> polygon : polygons) {
			if (isPtInPolygon(point, polygon)) {
				result.add(polygon);
			}
		}
		return result;
	}

	/**
	 * 外卖商家包含该点的配送范围;点在几个范围内时取基础配送费最低的一个
	 * @return 不在任何范围内时为null
	 */
	public static TakeAwayOutShopBean.MapEntity getTakeawayMap(List<TakeAwayOutShopBean.MapEntity> maps, LatLng point) {
		if (maps == null) {
			return null;
		}
		TakeAwayOutShopBean.MapEntity result = null;
		for (TakeAwayOutShopBean.MapEntity entity : maps) {
			if (entity != null && isPtInPolygon(point, entity.ploygon)
					&& (result == null || entity.base_fee < result.base_fee)) {
				result = entity;
			}
		}
		return result;
	}

	/**
	 * 外卖商家基础配送费最低的配送范围
	 * @return 没有配送范围时为null
	 */
	public static TakeAwayOutShopBean.MapEntity getTakeawayMapMin(List<TakeAwayOutShopBean.MapEntity> maps) {
		if (maps == null) {
			return null;
		}
		TakeAwayOutShopBean.MapEntity result = null;
		for (TakeAwayOutShopBean.MapEntity entity : maps) {
			if (entity != null && (result == null || entity.base_fee < result.base_fee)) {
				result = entity;
			}
		}
		return result;
	}
}
