/*
 * Holds the last and next maintenance points as mileage doubles and time strings, plus an overdue
 * mileage; all fields are read-only.
 */
package com.quararia.icar.model;

public class MaintainSign {
    private double lastMeleage;
    private String lastMaintainTime;
    private double nextMeleage;
    private String nextMaintainTime;
    /**
     * overdueMeleage reads as 0.0 when absent, so a missing value looks the same as zero overdue.
     */
    private double overdueMeleage;

    public double getLastMeleage() {
        return lastMeleage;
    }

    public String getLastMaintainTime() {
        return lastMaintainTime;
    }

    public double getNextMeleage() {
        return nextMeleage;
    }

    public String getNextMaintainTime() {
        return nextMaintainTime;
    }

    public double getOverdueMeleage() {
        return overdueMeleage;
    }
}
