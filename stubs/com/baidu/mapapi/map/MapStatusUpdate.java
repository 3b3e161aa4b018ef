// Stand-in for the Baidu Map SDK (not the real library): a change to the map camera.
package com.baidu.mapapi.map;

import com.baidu.mapapi.model.LatLng;
import com.baidu.mapapi.model.LatLngBounds;

public final class MapStatusUpdate {
    LatLng target;
    float zoom = Float.NaN;
    MapStatus status;
    LatLngBounds bounds;

    MapStatusUpdate() {
    }

    /** The status after this update, given the current one and the map's size in pixels. */
    MapStatus apply(MapStatus current, int width, int height) {
        LatLng newTarget = current.target;
        float newZoom = current.zoom, overlook = current.overlook;
        if (status != null) {
            if (status.target != null) newTarget = status.target;
            if (!Float.isNaN(status.zoom)) newZoom = status.zoom;
            if (!Float.isNaN(status.overlook)) overlook = status.overlook;
        }
        if (target != null) newTarget = target;
        if (!Float.isNaN(zoom)) newZoom = zoom;
        if (bounds != null) {
            newTarget = bounds.getCenter();
            if (width > 0 && height > 0) {
                // the largest zoom at which the whole box fits the view
                double dx = Projection.worldX(bounds.northeast.longitude) - Projection.worldX(bounds.southwest.longitude);
                double dy = Projection.worldY(bounds.southwest.latitude) - Projection.worldY(bounds.northeast.latitude);
                double fit = Math.min(width / Math.max(dx, 1e-12), height / Math.max(dy, 1e-12));
                newZoom = (float) (Math.log(fit / 256.0) / Math.log(2));
            }
        }
        return new MapStatus(newTarget, newZoom, overlook);
    }
}
