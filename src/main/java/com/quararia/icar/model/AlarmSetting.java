/*
 * Mutable alarm preference that pairs an int alarmType with two boolean flags, app and weixin.
 * Each field has a getter and a setter, and a new instance starts as 0, false, false.
 */
package com.quararia.icar.model;

public class AlarmSetting {
    private int alarmType;
    private boolean app;
    private boolean weixin;

    public int getAlarmType() {
        return alarmType;
    }

    public void setAlarmType(int alarmType) {
        this.alarmType = alarmType;
    }

    public boolean isApp() {
        return app;
    }

    public void setApp(boolean app) {
        this.app = app;
    }

    public boolean isWeixin() {
        return weixin;
    }

    public void setWeixin(boolean weixin) {
        this.weixin = weixin;
    }
}
