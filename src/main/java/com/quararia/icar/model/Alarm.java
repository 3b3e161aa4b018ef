/*
 * Read-only alarm record. All seven fields are Strings reached only through getters, so values
 * that look numeric, such as lat, lng, blat and blng, reach callers as text they must parse.
 */
package com.quararia.icar.model;

public class Alarm {
    private String alarmTime;
    private String alarmTypeDesc;
    private String blat;
    private String blng;
    private String lat;
    private String lng;
    private String ossUrl;

    public String getAlarmTime() {
        return alarmTime;
    }

    public String getAlarmTypeDesc() {
        return alarmTypeDesc;
    }

    public String getBlat() {
        return blat;
    }

    public String getBlng() {
        return blng;
    }

    public String getLat() {
        return lat;
    }

    public String getLng() {
        return lng;
    }

    public String getOssUrl() {
        return ossUrl;
    }
}
