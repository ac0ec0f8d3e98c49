// Stand-in for the Baidu map SDK: what the map shows (centre and zoom level 3..21).
package com.baidu.mapapi.map;

import com.baidu.mapapi.model.LatLng;

public class MapStatus {
    public final LatLng target;
    public final float zoom;

    MapStatus(LatLng target, float zoom) {
        this.target = target;
        this.zoom = Math.max(3f, Math.min(21f, zoom));
    }

    public static class Builder {
        private LatLng target;
        private float zoom = 12f;
        private boolean zoomSet;

        public Builder() {
        }

        public Builder(MapStatus status) {
            target = status.target;
            zoom = status.zoom;
        }

        public Builder target(LatLng target) {
            this.target = target;
            return this;
        }

        public Builder zoom(float zoom) {
            this.zoom = zoom;
            zoomSet = true;
            return this;
        }

        public MapStatus build() {
            return new MapStatus(target, zoom);
        }

        /** Applies what was set on this builder over a current status. */
        MapStatus over(MapStatus current) {
            return new MapStatus(target != null ? target : current.target, zoomSet ? zoom : current.zoom);
        }
    }
}
