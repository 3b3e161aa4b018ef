package com.jieli.camera168.tool;

import com.jieli.lib.dv.control.json.bean.NotifyInfo;

/**
 * Connection state and device notifications from {@link ClientManager}, delivered on the main thread.
 * States: 0 connected, 1 disconnected, 2 connecting, 3 connect failed.
 */
public class EventCallback {

    public void onStateChanged(Integer state) {
    }

    public void onNotify(NotifyInfo info) {
    }
}
