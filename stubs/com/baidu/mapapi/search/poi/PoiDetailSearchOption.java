// Stand-in for the Baidu Map search SDK (not the real library): asks for the details of places by uid.
package com.baidu.mapapi.search.poi;

public class PoiDetailSearchOption {
    String uids;

    /** One uid or several separated by commas. */
    public PoiDetailSearchOption poiUids(String uids) {
        this.uids = uids;
        return this;
    }
}
