// Stand-in for the JieLi DV SDK (com.jieli.lib.dv): result of sending one command (not the real library).
package com.jieli.lib.dv.control.connect.response;

/**
 * Told whether a command reached the device: {@link com.jieli.lib.dv.control.utils.Code#SEND_SUCCESS} (1)
 * once it was written to the connection, {@link com.jieli.lib.dv.control.utils.Code#SEND_FAILED} otherwise.
 * The device's answer comes later as a notification.
 */
public interface SendResponse {
    void onResponse(Integer code);
}
