// Stands in for AMap's screen/map conversion: Web Mercator around the camera, 256 density-scaled pixels per tile.
package com.amap.api.maps;

import android.graphics.Point;

import com.amap.api.maps.model.CameraPosition;
import com.amap.api.maps.model.LatLng;

public class Projection {
    static final float MIN_ZOOM = 3, MAX_ZOOM = 20;

    private final CameraPosition camera;
    private final int width, height;
    private final float density;

    Projection(CameraPosition camera, int width, int height, float density) {
        this.camera = camera;
        this.width = width;
        this.height = height;
        this.density = density;
    }

    static float clampZoom(float zoom) {
        return Math.max(MIN_ZOOM, Math.min(MAX_ZOOM, zoom));
    }

    private double worldSize(float zoom) {
        return 256 * density * Math.pow(2, zoom);
    }

    private static double x(double lng) {
        return (lng + 180) / 360;
    }

    private static double y(double lat) {
        double s = Math.sin(Math.toRadians(Math.max(-85, Math.min(85, lat))));
        return 0.5 - Math.log((1 + s) / (1 - s)) / (4 * Math.PI);
    }

    /**
     * Tilt and bearing are ignored here, so results match AMap's projection only for a flat,
     * north-up camera.
     */
    public LatLng fromScreenLocation(Point point) {
        double w = worldSize(camera.zoom);
        double px = x(camera.target.longitude) * w + (point.x - width / 2.0);
        double py = y(camera.target.latitude) * w + (point.y - height / 2.0);
        double lng = px / w * 360 - 180;
        double lat = Math.toDegrees(Math.atan(Math.sinh(Math.PI * (1 - 2 * py / w))));
        return new LatLng(lat, lng);
    }

    public Point toScreenLocation(LatLng latLng) {
        double w = worldSize(camera.zoom);
        double dx = (x(latLng.longitude) - x(camera.target.longitude)) * w;
        double dy = (y(latLng.latitude) - y(camera.target.latitude)) * w;
        return new Point((int) Math.round(width / 2.0 + dx), (int) Math.round(height / 2.0 + dy));
    }

    /** Metres one screen pixel spans at the camera's target. */
    float scalePerPixel() {
        return (float) (Math.cos(Math.toRadians(camera.target.latitude)) * 2 * Math.PI * 6378137 / worldSize(camera.zoom));
    }

    /** The largest zoom at which both corners fit into the view less the padding. */
    float zoomToFit(LatLng southwest, LatLng northeast, int paddingX, int paddingY) {
        double spanX = Math.abs(x(northeast.longitude) - x(southwest.longitude));
        double spanY = Math.abs(y(southwest.latitude) - y(northeast.latitude));
        double availX = Math.max(1, width - paddingX), availY = Math.max(1, height - paddingY);
        double zoomX = spanX == 0 ? MAX_ZOOM : Math.log(availX / (256 * density * spanX)) / Math.log(2);
        double zoomY = spanY == 0 ? MAX_ZOOM : Math.log(availY / (256 * density * spanY)) / Math.log(2);
        return clampZoom((float) Math.min(zoomX, zoomY));
    }
}
