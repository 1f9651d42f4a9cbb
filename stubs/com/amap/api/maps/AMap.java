// Stands in for the AMap map controller: keeps markers, lines, overlays, the camera and the listeners; taps on the plain view reach marker and map click listeners.
package com.amap.api.maps;

import android.graphics.Point;
import android.location.Location;
import android.os.Handler;
import android.os.Looper;
import android.view.View;

import com.amap.api.location.AMapLocation;
import com.amap.api.location.LocationSetting;
import com.amap.api.maps.model.CameraPosition;
import com.amap.api.maps.model.LatLng;
import com.amap.api.maps.model.LatLngBounds;
import com.amap.api.maps.model.Marker;
import com.amap.api.maps.model.MarkerOptions;
import com.amap.api.maps.model.Polyline;
import com.amap.api.maps.model.PolylineOptions;
import com.amap.api.maps.model.particle.ParticleOverlay;
import com.amap.api.maps.model.particle.ParticleOverlayOptions;

import java.util.ArrayList;
import java.util.List;

public class AMap {

    public interface OnMarkerClickListener {
        boolean onMarkerClick(Marker marker);
    }

    public interface OnMapClickListener {
        void onMapClick(LatLng latLng);
    }

    public interface OnMapLoadedListener {
        void onMapLoaded();
    }

    public interface OnCameraChangeListener {
        void onCameraChange(CameraPosition position);

        void onCameraChangeFinish(CameraPosition position);
    }

    public interface OnInfoWindowClickListener {
        void onInfoWindowClick(Marker marker);
    }

    public interface InfoWindowAdapter {
        View getInfoWindow(Marker marker);

        View getInfoContents(Marker marker);
    }

    public interface OnMyLocationChangeListener {
        void onMyLocationChange(Location location);
    }

    public interface CancelableCallback {
        void onFinish();

        void onCancel();
    }

    private static final float TAP_RADIUS_DP = 24;

    private final MapView view;
    private final Handler handler = new Handler(Looper.getMainLooper());
    private final UiSettings uiSettings = new UiSettings();
    private final List<Marker> markers = new ArrayList<Marker>();
    private final List<ParticleOverlay> particleOverlays = new ArrayList<ParticleOverlay>();
    private final List<Polyline> polylines = new ArrayList<Polyline>();
    // Until the app moves it, the camera looks where the map opens by default.
    private CameraPosition camera = new CameraPosition(new LatLng(39.90923, 116.397428), 10, 0, 0);
    private boolean myLocationEnabled;
    private OnMarkerClickListener markerClickListener;
    private OnMapClickListener mapClickListener;
    private OnCameraChangeListener cameraChangeListener;
    private OnInfoWindowClickListener infoWindowClickListener;
    private InfoWindowAdapter infoWindowAdapter;
    private OnMyLocationChangeListener myLocationChangeListener;

    private final Marker.Host markerHost = new Marker.Host() {
        @Override
        public View infoWindowFor(Marker marker) {
            if (infoWindowAdapter == null) {
                return null;
            }
            View window = infoWindowAdapter.getInfoWindow(marker);
            return window != null ? window : infoWindowAdapter.getInfoContents(marker);
        }

        @Override
        public void remove(Marker marker) {
            markers.remove(marker);
        }
    };

    AMap(MapView view) {
        this.view = view;
    }

    public UiSettings getUiSettings() {
        return uiSettings;
    }

    public Marker addMarker(MarkerOptions options) {
        Marker marker = new Marker(markerHost, options);
        markers.add(marker);
        return marker;
    }

    public ArrayList<Marker> addMarkers(ArrayList<MarkerOptions> options, boolean moveToCenter) {
        ArrayList<Marker> added = new ArrayList<Marker>();
        LatLngBounds.Builder bounds = LatLngBounds.builder();
        for (MarkerOptions o : options) {
            added.add(addMarker(o));
            if (o.getPosition() != null) {
                bounds.include(o.getPosition());
            }
        }
        if (moveToCenter && !added.isEmpty()) {
            moveCamera(CameraUpdateFactory.newLatLngBounds(bounds.build(), 0));
        }
        return added;
    }

    /** The markers now on the map. */
    public List<Marker> getMapScreenMarkers() {
        // Every marker is returned, even one outside the view; AMap's own method gives only the
        // markers within the visible screen area.
        return new ArrayList<Marker>(markers);
    }

    public Polyline addPolyline(PolylineOptions options) {
        final Polyline[] line = new Polyline[1];
        line[0] = new Polyline(options, new Runnable() {
            @Override
            public void run() {
                polylines.remove(line[0]);
            }
        });
        polylines.add(line[0]);
        return line[0];
    }

    public ParticleOverlay addParticleOverlay(ParticleOverlayOptions options) {
        ParticleOverlay overlay = new ParticleOverlay(options);
        particleOverlays.add(overlay);
        return overlay;
    }

    /** Removes every marker, line and overlay. */
    public void clear() {
        for (Marker marker : new ArrayList<Marker>(markers)) {
            marker.remove();
        }
        for (Polyline line : new ArrayList<Polyline>(polylines)) {
            line.remove();
        }
        particleOverlays.clear();
    }

    public void moveCamera(CameraUpdate update) {
        camera = update.apply(camera, getProjection());
        final CameraPosition moved = camera;
        // as the map does, the change is told later, to the listener set by then
        handler.post(new Runnable() {
            @Override
            public void run() {
                OnCameraChangeListener l = cameraChangeListener;
                if (l != null) {
                    l.onCameraChange(moved);
                    l.onCameraChangeFinish(moved);
                }
            }
        });
    }

    /** Moves at once: the plain view has nothing to animate. */
    public void animateCamera(CameraUpdate update) {
        moveCamera(update);
    }

    /**
     * The duration is ignored here: the camera jumps and onFinish follows on the main thread,
     * where AMap animates the move over that time.
     */
    public void animateCamera(CameraUpdate update, long durationMs, final CancelableCallback callback) {
        moveCamera(update);
        if (callback != null) {
            handler.post(new Runnable() {
                @Override
                public void run() {
                    callback.onFinish();
                }
            });
        }
    }

    public CameraPosition getCameraPosition() {
        return camera;
    }

    public Projection getProjection() {
        return new Projection(camera, view.getWidth(), view.getHeight(), view.getResources().getDisplayMetrics().density);
    }

    public float getScalePerPixel() {
        return getProjection().scalePerPixel();
    }

    /**
     * Ignored in this stub, whereas AMap turns its indoor map layer on or off.
     */
    public void showIndoorMap(boolean enabled) {
    }

    /** With the location layer on, the listener hears the location setting's fix (none when it is unset). */
    public void setMyLocationEnabled(boolean enabled) {
        myLocationEnabled = enabled;
        reportMyLocation();
    }

    public void setOnMyLocationChangeListener(OnMyLocationChangeListener listener) {
        myLocationChangeListener = listener;
        reportMyLocation();
    }

    /**
     * Each call of the two setters reports at most one fix, read at that moment; AMap keeps
     * telling the listener as the position changes while the layer is on.
     */
    private void reportMyLocation() {
        final OnMyLocationChangeListener l = myLocationChangeListener;
        if (!myLocationEnabled || l == null) {
            return;
        }
        final AMapLocation location = LocationSetting.current();
        if (location.getErrorCode() == 0) {
            handler.post(new Runnable() {
                @Override
                public void run() {
                    l.onMyLocationChange(location);
                }
            });
        }
    }

    public void setOnMarkerClickListener(OnMarkerClickListener listener) {
        markerClickListener = listener;
    }

    public void setOnMapClickListener(OnMapClickListener listener) {
        mapClickListener = listener;
    }

    public void setOnCameraChangeListener(OnCameraChangeListener listener) {
        cameraChangeListener = listener;
    }

    public void setOnInfoWindowClickListener(OnInfoWindowClickListener listener) {
        infoWindowClickListener = listener;
    }

    public void setInfoWindowAdapter(InfoWindowAdapter adapter) {
        infoWindowAdapter = adapter;
    }

    /** The map has no tiles to load: it counts as loaded once the listener is set. */
    public void setOnMapLoadedListener(final OnMapLoadedListener listener) {
        if (listener != null) {
            handler.post(new Runnable() {
                @Override
                public void run() {
                    listener.onMapLoaded();
                }
            });
        }
    }

    /** A tap on the view: the marker shown nearest the point (within 24dp) is clicked, else the map. */
    void onTap(float x, float y) {
        Projection projection = getProjection();
        float radius = TAP_RADIUS_DP * view.getResources().getDisplayMetrics().density;
        Marker hit = null;
        double best = radius * radius;
        for (Marker marker : markers) {
            if (marker.getPosition() == null) {
                continue;
            }
            Point p = projection.toScreenLocation(marker.getPosition());
            double d = (p.x - x) * (p.x - x) + (p.y - y) * (p.y - y);
            if (d <= best) {
                best = d;
                hit = marker;
            }
        }
        if (hit != null) {
            if (hit.isInfoWindowShown() && infoWindowClickListener != null) {
                infoWindowClickListener.onInfoWindowClick(hit);
            } else if (markerClickListener == null || !markerClickListener.onMarkerClick(hit)) {
                hit.showInfoWindow();
            }
        } else if (mapClickListener != null) {
            mapClickListener.onMapClick(projection.fromScreenLocation(new Point(Math.round(x), Math.round(y))));
        }
    }
}
