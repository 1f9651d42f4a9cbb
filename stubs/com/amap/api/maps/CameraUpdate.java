// Stands in for an AMap camera move: a new camera, or bounds to fit into the view (worked out when applied).
package com.amap.api.maps;

import com.amap.api.maps.model.CameraPosition;
import com.amap.api.maps.model.LatLng;
import com.amap.api.maps.model.LatLngBounds;

public class CameraUpdate {
    private final CameraPosition position;
    private final LatLngBounds bounds;
    private final int left, right, top, bottom;

    CameraUpdate(CameraPosition position) {
        this(position, null, 0, 0, 0, 0);
    }

    CameraUpdate(LatLngBounds bounds, int left, int right, int top, int bottom) {
        this(null, bounds, left, right, top, bottom);
    }

    private CameraUpdate(CameraPosition position, LatLngBounds bounds, int left, int right, int top, int bottom) {
        this.position = position;
        this.bounds = bounds;
        this.left = left;
        this.right = right;
        this.top = top;
        this.bottom = bottom;
    }

    CameraPosition apply(CameraPosition current, Projection projection) {
        if (position != null) {
            return new CameraPosition(position.target, Projection.clampZoom(position.zoom), position.tilt, position.bearing);
        }
        LatLng sw = bounds.southwest, ne = bounds.northeast;
        LatLng center = new LatLng((sw.latitude + ne.latitude) / 2, (sw.longitude + ne.longitude) / 2);
        float zoom = projection.zoomToFit(sw, ne, left + right, top + bottom);
        return new CameraPosition(center, zoom, current.tilt, current.bearing);
    }
}
