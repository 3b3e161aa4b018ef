/*
 * Links a long alarm id to a stored file described by an int type and a url string; all fields are
 * read-only.
 */
package com.quararia.icar.model;

public class OssFile {
    private long alarmId;
    private int ossType;
    private String ossUrl;

    public long getAlarmId() {
        return alarmId;
    }

    public int getOssType() {
        return ossType;
    }

    public String getOssUrl() {
        return ossUrl;
    }
}
