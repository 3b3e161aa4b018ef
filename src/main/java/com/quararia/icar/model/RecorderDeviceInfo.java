/*
 * Wraps a read-only list of camera channel numbers, with the underscore name kept in both field
 * and getter.
 */
package com.quararia.icar.model;

import java.util.List;

public class RecorderDeviceInfo {
    private List<Integer> camera_channel;

    public List<Integer> getCamera_channel() {
        return camera_channel;
    }
}
