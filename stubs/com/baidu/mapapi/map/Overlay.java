// Stand-in for the Baidu Map SDK (not the real library): something drawn on the map.
package com.baidu.mapapi.map;

import android.os.Bundle;

public abstract class Overlay {
    private static int nextId;
    private final String id = "overlay_" + (nextId++);
    BaiduMap map;
    Bundle extraInfo;

    public String getId() {
        return id;
    }

    public Bundle getExtraInfo() {
        return extraInfo;
    }

    public void setExtraInfo(Bundle extraInfo) {
        this.extraInfo = extraInfo;
    }

    public void remove() {
        if (map != null) map.removeOverlay(this);
        map = null;
    }
}
