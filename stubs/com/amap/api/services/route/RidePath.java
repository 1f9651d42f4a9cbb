// Stands in for an AMap ride path: the straight line between the two ends (the data file holds places, not roads).
package com.amap.api.services.route;

import java.util.List;

public class RidePath {
    private final float distance;
    private final List<RideStep> steps;

    RidePath(float distance, List<RideStep> steps) {
        this.distance = distance;
        this.steps = steps;
    }

    /** Metres. */
    public float getDistance() {
        return distance;
    }

    public List<RideStep> getSteps() {
        return steps;
    }
}
