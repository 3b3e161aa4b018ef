/*
 * Read-only profile of a manager: int id, name, phone, head image url and an alarmOpen flag.
 */
package com.quararia.icar.model;

public class Manager {
    private int id;
    private String name;
    private String phone;
    private String headUrl;
    /**
     * A primitive boolean that reads as false when absent, read through an is-style getter.
     */
    private boolean alarmOpen;

    public int getId() {
        return id;
    }

    public String getName() {
        return name;
    }

    public String getPhone() {
        return phone;
    }

    public String getHeadUrl() {
        return headUrl;
    }

    public boolean isAlarmOpen() {
        return alarmOpen;
    }
}
