// Stands in for AMap's weather particle presets: one overlay description per requested weather type.
package com.amap.api.maps.model.particle;

import java.util.ArrayList;
import java.util.List;

public class ParticleOverlayOptionsFactory {

    public static List<ParticleOverlayOptions> defaultOptions(int weatherType) {
        List<ParticleOverlayOptions> list = new ArrayList<ParticleOverlayOptions>();
        list.add(new ParticleOverlayOptions(weatherType));
        return list;
    }
}
