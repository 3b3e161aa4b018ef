/*
 * Describes a circular area by a centre point, an int radius and a float map zoom level. The
 * centre is kept as lat and lng strings. A product id can be set here but has no getter to read it
 * back.
 */
package com.quararia.icar.model;

public class Fence {
    private String id;
    private Integer productId;
    private String lat;
    private String lng;
    /**
     * radius reads as 0 and zoomlevel as 0.0f when never set; no range is enforced on either.
     */
    private int radius;
    private float zoomlevel;

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public void setProductId(Integer productId) {
        this.productId = productId;
    }

    public String getLat() {
        return lat;
    }

    public void setLat(String lat) {
        this.lat = lat;
    }

    public String getLng() {
        return lng;
    }

    public void setLng(String lng) {
        this.lng = lng;
    }

    public int getRadius() {
        return radius;
    }

    public void setRadius(int radius) {
        this.radius = radius;
    }

    public float getZoomlevel() {
        return zoomlevel;
    }

    public void setZoomlevel(float zoomlevel) {
        this.zoomlevel = zoomlevel;
    }
}
