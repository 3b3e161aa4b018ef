// Stand-in for the Baidu Map SDK (not the real library): converts between map points and view pixels
// (spherical Mercator, 256-pixel tiles, centred on the map status target).
package com.baidu.mapapi.map;

import android.graphics.Point;

import com.baidu.mapapi.model.LatLng;

public final class Projection {
    private final BaiduMap map;

    Projection(BaiduMap map) {
        this.map = map;
    }

    /** x on a world one unit wide. */
    static double worldX(double lng) {
        return (lng + 180.0) / 360.0;
    }

    /** y on a world one unit high. */
    static double worldY(double lat) {
        double s = Math.sin(Math.toRadians(Math.max(-85.0, Math.min(85.0, lat))));
        return 0.5 - Math.log((1 + s) / (1 - s)) / (4 * Math.PI);
    }

    private double scale() {
        return 256.0 * Math.pow(2, map.getMapStatus().zoom);
    }

    public Point toScreenLocation(LatLng latLng) {
        LatLng c = map.getMapStatus().target;
        double s = scale();
        double x = map.width() / 2.0 + (worldX(latLng.longitude) - worldX(c.longitude)) * s;
        double y = map.height() / 2.0 + (worldY(latLng.latitude) - worldY(c.latitude)) * s;
        return new Point((int) Math.round(x), (int) Math.round(y));
    }

    public LatLng fromScreenLocation(Point point) {
        LatLng c = map.getMapStatus().target;
        double s = scale();
        double wx = worldX(c.longitude) + (point.x - map.width() / 2.0) / s;
        double wy = worldY(c.latitude) + (point.y - map.height() / 2.0) / s;
        double lng = wx * 360.0 - 180.0;
        double lat = Math.toDegrees(Math.atan(Math.sinh(Math.PI * (1 - 2 * wy))));
        return new LatLng(lat, lng);
    }
}
