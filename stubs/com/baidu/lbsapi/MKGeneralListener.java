// Stand-in for the Baidu panorama SDK (not the real library): hears the key check's outcome.
package com.baidu.lbsapi;

public interface MKGeneralListener {
    void onGetPermissionState(int state);
}
