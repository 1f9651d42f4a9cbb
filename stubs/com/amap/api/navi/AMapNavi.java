// Stands in for AMap's navigator: routes are the straight line between the given points; with no position source here, a started navigation gets no guidance.
package com.amap.api.navi;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import com.amap.api.maps.AMapException;
import com.amap.api.navi.model.NaviLatLng;

import java.util.ArrayList;
import java.util.List;

public class AMapNavi {
    private static AMapNavi instance;

    private final Handler handler = new Handler(Looper.getMainLooper());
    private final List<AMapNaviListener> listeners = new ArrayList<AMapNaviListener>();
    private int routeCount;

    public static synchronized AMapNavi getInstance(Context context) throws AMapException {
        if (instance == null) {
            instance = new AMapNavi();
        }
        return instance;
    }

    public static synchronized void destroy() {
        if (instance != null) {
            instance.listeners.clear();
            instance = null;
        }
    }

    /** The navigator has nothing to load: a new listener hears that init succeeded. */
    public void addAMapNaviListener(final AMapNaviListener listener) {
        listeners.add(listener);
        handler.post(new Runnable() {
            @Override
            public void run() {
                if (listeners.contains(listener)) {
                    listener.onInitNaviSuccess();
                }
            }
        });
    }

    public void removeAMapNaviListener(AMapNaviListener listener) {
        listeners.remove(listener);
    }

    /**
     * Ignored here; when set, AMap's navigator speaks guidance with its own voice.
     */
    public void setUseInnerVoice(boolean use) {
    }

    /** One strategy only: the straight line. */
    public int strategyConvert(boolean congestion, boolean avoidSpeed, boolean cost, boolean highSpeed, boolean multipleRoute) {
        return 0;
    }

    /**
     * Way points and strategy are ignored here; AMap plans a road route through the way points.
     */
    public boolean calculateDriveRoute(List<NaviLatLng> from, List<NaviLatLng> to, List<NaviLatLng> wayPoints, int strategy) {
        return from != null && !from.isEmpty() && to != null && !to.isEmpty() && calculated();
    }

    public boolean calculateWalkRoute(NaviLatLng from, NaviLatLng to) {
        return from != null && to != null && calculated();
    }

    public boolean calculateRideRoute(NaviLatLng from, NaviLatLng to) {
        return from != null && to != null && calculated();
    }

    private boolean calculated() {
        final int[] ids = {++routeCount};
        handler.post(new Runnable() {
            @Override
            public void run() {
                for (AMapNaviListener l : new ArrayList<AMapNaviListener>(listeners)) {
                    l.onCalculateRouteSuccess(ids);
                }
            }
        });
        return true;
    }

    /** Starts, but no position source here moves it on. */
    public boolean startNavi(final int naviType) {
        handler.post(new Runnable() {
            @Override
            public void run() {
                for (AMapNaviListener l : new ArrayList<AMapNaviListener>(listeners)) {
                    l.onStartNavi(naviType);
                }
            }
        });
        return true;
    }

    /**
     * Does nothing here, while AMap's navigator ends the running guidance.
     */
    public void stopNavi() {
    }
}
