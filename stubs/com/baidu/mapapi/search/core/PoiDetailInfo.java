// Stand-in for the Baidu Map search SDK (not the real library): the details of one place.
package com.baidu.mapapi.search.core;

import com.baidu.mapapi.model.LatLng;

public class PoiDetailInfo {
    LatLng location;

    public LatLng getLocation() {
        return location;
    }
}
