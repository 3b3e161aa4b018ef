/*
 * Pairs a map search PoiInfo with a distance string. Both are set only in the constructor and have
 * no setters. Because the distance is kept as text, sorting by it needs parsing.
 */
package com.quararia.icar.model;

import com.baidu.mapapi.search.core.PoiInfo;

public class PoiData {
    private PoiInfo poiInfo;
    private String distance;

    public PoiData(PoiInfo poiInfo, String distance) {
        this.poiInfo = poiInfo;
        this.distance = distance;
    }

    public PoiInfo getPoiInfo() {
        return poiInfo;
    }

    public String getDistance() {
        return distance;
    }
}
