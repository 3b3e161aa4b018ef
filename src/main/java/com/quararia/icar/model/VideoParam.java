/*
 * Holds one int duration that can only be set; it is 0 until then.
 */
package com.quararia.icar.model;

public class VideoParam {
    private int duration;

    public void setDuration(int duration) {
        this.duration = duration;
    }
}
