package com.quararia.icar;

import dashcam.DashCamServer;
import server.BackendServer;

/**
 * Starts the stand-ins of stubs/ on loopback once per test JVM and points the app at them through its
 * settings (icar.server; icar.dashcam). The data file is the system property icar.data, else
 * stubs/server/data.json.
 */
public final class StandIns {

    public static BackendServer backend;
    public static DashCamServer dashCam;

    private StandIns() {
    }

    public static synchronized void start() throws Exception {
        if (backend != null) return;
        backend = BackendServer.start(System.getProperty("icar.data", BackendServer.DEFAULT_DATA));
        System.setProperty("icar.server", backend.url());
        dashCam = DashCamServer.start(0);
        System.setProperty("icar.dashcam", dashCam.address());
    }
}
