/*
 * Holds a single device token that can be set but is never read here.
 */
package com.quararia.icar.model;

public class UmengToken {
    private String deviceToken;

    public void setDeviceToken(String deviceToken) {
        this.deviceToken = deviceToken;
    }
}
