/*
 * Read-only record with a long id, int money and degree, and text fields reason, address and
 * recordTime. recordTime stays a String, so any date handling falls to callers.
 */
package com.quararia.icar.model;

public class BreakRule {
    private long id;
    private int money;
    private int degree;
    private String reason;
    private String address;
    private String recordTime;

    public long getId() {
        return id;
    }

    public int getMoney() {
        return money;
    }

    public int getDegree() {
        return degree;
    }

    public String getReason() {
        return reason;
    }

    public String getAddress() {
        return address;
    }

    public String getRecordTime() {
        return recordTime;
    }
}
