/*
 * Carries duration, interval, count and resolution settings for an image request. The class has
 * setters only; duration is a string and the other three are ints that read as 0 when unset.
 */
package com.quararia.icar.model;

public class ImageParam {
    private String duration;
    private int interval;
    private int count;
    private int resolution;

    public void setDuration(String duration) {
        this.duration = duration;
    }

    public void setInterval(int interval) {
        this.interval = interval;
    }

    public void setCount(int count) {
        this.count = count;
    }

    public void setResolution(int resolution) {
        this.resolution = resolution;
    }
}
