package com.jieli.camera168.tool;

public class SystemHelper {
    private static final SystemHelper sInstance = new SystemHelper();
    /**
     * 0: the phone joins the device's access point (AP); 1: both are on a router (STA).
     */
    private int mDeviceSearchMode = 0;

    public static SystemHelper getInstance() {
        return sInstance;
    }

    public int getDeviceSearchMode() {
        return mDeviceSearchMode;
    }
}
