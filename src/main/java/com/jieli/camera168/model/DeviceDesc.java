package com.jieli.camera168.model;

import java.util.List;

/**
 * The device's description of itself (read from the device by DeviceDescription). Each list holds the
 * record-quality level indexes a camera supports, as digit strings.
 */
public class DeviceDesc {
    private List<String> forward_record_support;
    private List<String> behind_record_support;

    public List<String> getForward_record_support() {
        return forward_record_support;
    }

    public List<String> getBehind_record_support() {
        return behind_record_support;
    }
}
