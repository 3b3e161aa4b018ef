/*
 * Plain holder for one dash cam's identity, network names and passwords, and state.
 * DeviceInfoManager creates one per address on first update, sets the address, and later stores
 * the uuid, card status and description in it.
 */
package com.jieli.camera168.model;

/**
 * A dash cam the phone has connected to, keyed by its address in DeviceInfoManager.
 */
public class DeviceInfo {
    private String IP;
    private String name;
    private String SSID;
    private String staPwd;
    private String apSSID;
    private String apPwd;
    private String uuid;
    /**
     * Raw card status code as passed to DeviceInfoManager.updateCardStatus. Its values are not
     * interpreted here.
     */
    private int cardStatus;
    private boolean upgrading;
    /**
     * Null until DeviceInfoManager.updateDeviceDesc stores one. DeviceInfoManager.getDeviceDesc
     * passes that null through to its caller.
     */
    private DeviceDesc deviceDesc;

    public void setIP(String IP) {
        this.IP = IP;
    }

    public void setName(String name) {
        this.name = name;
    }

    public void setSSID(String SSID) {
        this.SSID = SSID;
    }

    public void setStaPwd(String staPwd) {
        this.staPwd = staPwd;
    }

    public void setApSSID(String apSSID) {
        this.apSSID = apSSID;
    }

    public void setApPwd(String apPwd) {
        this.apPwd = apPwd;
    }

    public String getUuid() {
        return uuid;
    }

    public void setUuid(String uuid) {
        this.uuid = uuid;
    }

    public void setCardStatus(int cardStatus) {
        this.cardStatus = cardStatus;
    }

    /**
     * True while the device's firmware is being upgraded.
     */
    public boolean isUpgrading() {
        return upgrading;
    }

    public DeviceDesc getDeviceDesc() {
        return deviceDesc;
    }

    public void setDeviceDesc(DeviceDesc deviceDesc) {
        this.deviceDesc = deviceDesc;
    }
}
