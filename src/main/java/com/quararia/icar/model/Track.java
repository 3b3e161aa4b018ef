/*
 * One read-only track point: latitude, longitude, hax, spe and time, all held as strings, so
 * callers parse them when they need numbers.
 */
package com.quararia.icar.model;

public class Track {
    private String lat;
    private String lng;
    private String hax;
    private String spe;
    private String time;

    public String getLat() {
        return lat;
    }

    public String getLng() {
        return lng;
    }

    public String getHax() {
        return hax;
    }

    public String getSpe() {
        return spe;
    }

    public String getTime() {
        return time;
    }
}
