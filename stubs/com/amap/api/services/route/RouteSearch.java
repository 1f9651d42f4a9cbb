// Stands in for AMap route planning: a ride route is the straight line between the query's two points, answered on the main thread.
package com.amap.api.services.route;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import com.amap.api.services.core.AMapException;
import com.amap.api.services.core.LatLonPoint;
import com.amap.api.services.core.Places;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;

public class RouteSearch {
    public interface OnRouteSearchListener {
        void onBusRouteSearched(BusRouteResult result, int code);

        void onDriveRouteSearched(DriveRouteResult result, int code);

        void onWalkRouteSearched(WalkRouteResult result, int code);

        void onRideRouteSearched(RideRouteResult result, int code);
    }

    public static class FromAndTo {
        private final LatLonPoint from;
        private final LatLonPoint to;

        public FromAndTo(LatLonPoint from, LatLonPoint to) {
            this.from = from;
            this.to = to;
        }
    }

    public static class RideRouteQuery {
        private final FromAndTo fromAndTo;

        public RideRouteQuery(FromAndTo fromAndTo) {
            this.fromAndTo = fromAndTo;
        }

        /**
         * The mode is ignored here, so every ride route is planned the same way.
         */
        public RideRouteQuery(FromAndTo fromAndTo, int mode) {
            this(fromAndTo);
        }
    }

    private OnRouteSearchListener listener;

    public RouteSearch(Context context) throws AMapException {
    }

    public void setRouteSearchListener(OnRouteSearchListener listener) {
        this.listener = listener;
    }

    /** A query missing either end answers AMap's invalid-parameter code with no result. */
    public void calculateRideRouteAsyn(RideRouteQuery query) {
        final LatLonPoint from = query == null || query.fromAndTo == null ? null : query.fromAndTo.from;
        final LatLonPoint to = query == null || query.fromAndTo == null ? null : query.fromAndTo.to;
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
                // the answer goes to the listener set by then (a caller may set it after asking)
                OnRouteSearchListener l = listener;
                if (l == null) {
                    return;
                }
                if (from == null || to == null) {
                    l.onRideRouteSearched(null, AMapException.CODE_AMAP_INVALID_PARAMS);
                    return;
                }
                // The distance is the great-circle distance between the two ends, so it is never
                // longer than a real road route would be.
                double metres = Places.distance(from.getLatitude(), from.getLongitude(), to.getLatitude(), to.getLongitude());
                List<RidePath> paths = new ArrayList<RidePath>();
                paths.add(new RidePath((float) metres, Collections.singletonList(new RideStep(Arrays.asList(from, to)))));
                l.onRideRouteSearched(new RideRouteResult(paths, from, to), AMapException.CODE_AMAP_SUCCESS);
            }
        });
    }
}
