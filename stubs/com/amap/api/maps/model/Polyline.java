// Stands in for a line on the AMap stand-in: keeps its points until removed.
package com.amap.api.maps.model;

import java.util.ArrayList;
import java.util.List;

public class Polyline {
    private final List<LatLng> points;
    private final Runnable onRemove;
    private boolean removed;

    /** {@code onRemove} lets the map holding the line forget it. */
    public Polyline(PolylineOptions options, Runnable onRemove) {
        this.points = new ArrayList<LatLng>(options.points);
        this.onRemove = onRemove;
    }

    public List<LatLng> getPoints() {
        return new ArrayList<LatLng>(points);
    }

    public void remove() {
        if (!removed) {
            removed = true;
            onRemove.run();
        }
    }
}
