/*
 * Wraps one liveurl string, read-only.
 */
package com.quararia.icar.model;

public class RecorderLocalLiveAddress {
    private String liveurl;

    public String getLiveurl() {
        return liveurl;
    }
}
