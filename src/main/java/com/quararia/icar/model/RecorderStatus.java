/*
 * Read-only holder for a recorder's online flag and a text description of that status.
 */
package com.quararia.icar.model;

public class RecorderStatus {
    private boolean online;
    private String onlineDesc;

    public boolean isOnline() {
        return online;
    }

    public String getOnlineDesc() {
        return onlineDesc;
    }
}
