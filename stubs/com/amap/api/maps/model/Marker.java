// Stands in for a marker on the AMap stand-in: keeps its place, image, texts and tag; its info window view comes from the map's adapter.
package com.amap.api.maps.model;

import android.view.View;

public class Marker {
    /** Asked for the info window view when the marker shows it; set by the map that holds the marker. */
    public interface Host {
        View infoWindowFor(Marker marker);

        void remove(Marker marker);
    }

    private final Host host;
    private LatLng position;
    private BitmapDescriptor icon;
    private String title;
    private String snippet;
    private Object object;
    private boolean removed;
    private View infoWindow;

    public Marker(Host host, MarkerOptions options) {
        this.host = host;
        this.position = options.position;
        this.icon = options.icon;
        this.title = options.title;
        this.snippet = options.snippet;
    }

    public LatLng getPosition() { return position; }
    public void setPosition(LatLng position) { this.position = position; }
    public void setIcon(BitmapDescriptor icon) { this.icon = icon; }
    public String getTitle() { return title; }
    public void setTitle(String title) { this.title = title; }
    public Object getObject() { return object; }
    public void setObject(Object object) { this.object = object; }

    public void showInfoWindow() {
        if (!removed) {
            infoWindow = host.infoWindowFor(this);
        }
    }

    public void hideInfoWindow() {
        infoWindow = null;
    }

    public boolean isInfoWindowShown() {
        return infoWindow != null;
    }

    public void remove() {
        if (!removed) {
            removed = true;
            infoWindow = null;
            host.remove(this);
        }
    }

    public void destroy() {
        remove();
    }

    public boolean isRemoved() {
        return removed;
    }
}
