// Stands in for AMap's on-map controls and gestures; the plain map view draws no controls, so they are only accepted.
package com.amap.api.maps;

public class UiSettings {
    public void setCompassEnabled(boolean enabled) {
    }

    public void setScaleControlsEnabled(boolean enabled) {
    }

    public void setZoomControlsEnabled(boolean enabled) {
    }

    public void setMyLocationButtonEnabled(boolean enabled) {
    }

    public void setAllGesturesEnabled(boolean enabled) {
    }

    public void setZoomPosition(int position) {
    }

    public void setLogoBottomMargin(int margin) {
    }
}
