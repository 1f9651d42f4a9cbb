// Stands in for an AMap weather particle overlay; the plain map keeps it and its visibility.
package com.amap.api.maps.model.particle;

public class ParticleOverlay {
    private final ParticleOverlayOptions options;
    private boolean visible = true;

    public ParticleOverlay(ParticleOverlayOptions options) {
        this.options = options;
    }

    public ParticleOverlayOptions getOptions() {
        return options;
    }

    public void setVisible(boolean visible) {
        this.visible = visible;
    }

    public boolean isVisible() {
        return visible;
    }
}
