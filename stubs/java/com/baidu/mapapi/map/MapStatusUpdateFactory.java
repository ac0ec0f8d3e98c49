// Stand-in for the Baidu map SDK: makes map status changes.
package com.baidu.mapapi.map;

import com.baidu.mapapi.model.LatLng;

public class MapStatusUpdateFactory {
    public static MapStatusUpdate newLatLng(final LatLng latLng) {
        return new MapStatusUpdate(s -> new MapStatus(latLng, s.zoom));
    }

    public static MapStatusUpdate newLatLngZoom(final LatLng latLng, final float zoom) {
        return new MapStatusUpdate(s -> new MapStatus(latLng, zoom));
    }

    public static MapStatusUpdate newMapStatus(final MapStatus status) {
        return new MapStatusUpdate(s -> new MapStatus(status.target != null ? status.target : s.target, status.zoom));
    }

    public static MapStatusUpdate zoomTo(final float zoom) {
        return new MapStatusUpdate(s -> new MapStatus(s.target, zoom));
    }

    public static MapStatusUpdate zoomIn() {
        return new MapStatusUpdate(s -> new MapStatus(s.target, s.zoom + 1));
    }

    public static MapStatusUpdate zoomOut() {
        return new MapStatusUpdate(s -> new MapStatus(s.target, s.zoom - 1));
    }
}
