/*
 * A process-wide singleton with two maps keyed by device address. DeviceInfo records are created
 * on first update, while DeviceSettingInfo objects are replaced whole. Every method that touches
 * the maps holds the instance lock. Readers return null or 0 for an unknown address instead of
 * creating an entry.
 */
package com.jieli.camera168.tool;

import com.jieli.camera168.model.DeviceDesc;
import com.jieli.camera168.model.DeviceInfo;
import com.jieli.camera168.model.DeviceSettingInfo;

import java.util.HashMap;
import java.util.Map;

/**
 * What is known of each device, by its address.
 */
public class DeviceInfoManager {
    private static final DeviceInfoManager sInstance = new DeviceInfoManager();
    private final Map<String, DeviceInfo> mDeviceInfos = new HashMap<>();
    private final Map<String, DeviceSettingInfo> mSettingInfos = new HashMap<>();

    public static DeviceInfoManager getInstance() {
        return sInstance;
    }

    public synchronized DeviceInfo getDeviceInfo(String address) {
        // Returns the stored record itself, so changes made to it change what this manager holds.
        return mDeviceInfos.get(address);
    }

    /**
     * Not synchronized itself. Its only callers are the synchronized update methods, which already
     * hold the lock.
     */
    private DeviceInfo obtainDeviceInfo(String address) {
        DeviceInfo info = mDeviceInfos.get(address);
        if (info == null) {
            info = new DeviceInfo();
            info.setIP(address);
            mDeviceInfos.put(address, info);
        }
        return info;
    }

    public synchronized DeviceSettingInfo getDeviceSettingInfo(String address) {
        return mSettingInfos.get(address);
    }

    public synchronized void updateDeviceSettingInfo(String address, DeviceSettingInfo settingInfo) {
        // Replaces the stored object without merging. The object is the caller's own, so its later
        // setter calls show up here.
        mSettingInfos.put(address, settingInfo);
    }

    public synchronized DeviceDesc getDeviceDesc(String address) {
        DeviceInfo info = mDeviceInfos.get(address);
        return info == null ? null : info.getDeviceDesc();
    }

    public synchronized void updateDeviceDesc(String address, DeviceDesc desc) {
        obtainDeviceInfo(address).setDeviceDesc(desc);
    }

    public synchronized void updateCardStatus(String address, int status) {
        obtainDeviceInfo(address).setCardStatus(status);
    }

    public synchronized String getUUID(String address) {
        DeviceInfo info = mDeviceInfos.get(address);
        return info == null ? null : info.getUuid();
    }

    public synchronized void updateUUID(String address, String uuid) {
        obtainDeviceInfo(address).setUuid(uuid);
    }

    /**
     * The record state the device reported: 1 recording, 2 stopped, 0 unknown.
     */
    public synchronized int getRecordStatus(String address) {
        DeviceSettingInfo info = mSettingInfos.get(address);
        // An unknown address gives 0, the same as DeviceSettingInfo's not-reported record state.
        return info == null ? 0 : info.getRecordState();
    }

    /**
     * The live stream's format as the device reported it in VIDEO_PARAM: 0 JPEG, 1 H.264.
     */
    public synchronized int getRtsType(String address) {
        DeviceSettingInfo info = mSettingInfos.get(address);
        // An unknown address, or a format never set, gives 0, which reads as JPEG.
        return info == null ? 0 : info.getFrontFormat();
    }
}
