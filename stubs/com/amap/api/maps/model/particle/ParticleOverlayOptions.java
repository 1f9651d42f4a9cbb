// Stands in for AMap's weather particle overlay description (1 rain, 2 snow).
package com.amap.api.maps.model.particle;

public class ParticleOverlayOptions {
    private final int weatherType;

    ParticleOverlayOptions(int weatherType) {
        this.weatherType = weatherType;
    }

    public int getWeatherType() {
        return weatherType;
    }
}
