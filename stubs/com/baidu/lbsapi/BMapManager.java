// Stand-in for the Baidu panorama SDK (not the real library): the panorama engine manager; init does no key check.
package com.baidu.lbsapi;

import android.content.Context;

public class BMapManager {
    public BMapManager(Context context) {
    }

    public boolean init(MKGeneralListener listener) {
        return true;
    }
}
