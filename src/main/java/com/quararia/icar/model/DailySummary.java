/*
 * Read-only daily driving summary with int counters and times, a double mileage, and start and end
 * strings for two driving spans.
 */
package com.quararia.icar.model;

public class DailySummary {
    private int hotCarTime;
    private int idleTime;
    /**
     * Daily and monthly sharp-event counts are separate fields. Nothing here ties the monthly
     * value to the daily one, so a monthly 3 beside a daily 5 is stored as is.
     */
    private int sharpAccelerateTimes;
    private int sharpDecelerateTimes;
    private int monthlySharpAccelerateTimes;
    private int monthlySharpDecelerateTimes;
    private double totalMileage;
    /**
     * Span bounds are Strings, so any duration needs parsing, and both ends are null when unset.
     */
    private String nightDriveStart;
    private String nightDriveEnd;
    private String tiredDriveStart;
    private String tiredDriveEnd;

    public int getHotCarTime() {
        return hotCarTime;
    }

    public int getIdleTime() {
        return idleTime;
    }

    public int getSharpAccelerateTimes() {
        return sharpAccelerateTimes;
    }

    public int getSharpDecelerateTimes() {
        return sharpDecelerateTimes;
    }

    public int getMonthlySharpAccelerateTimes() {
        return monthlySharpAccelerateTimes;
    }

    public int getMonthlySharpDecelerateTimes() {
        return monthlySharpDecelerateTimes;
    }

    public double getTotalMileage() {
        return totalMileage;
    }

    public String getNightDriveStart() {
        return nightDriveStart;
    }

    public String getNightDriveEnd() {
        return nightDriveEnd;
    }

    public String getTiredDriveStart() {
        return tiredDriveStart;
    }

    public String getTiredDriveEnd() {
        return tiredDriveEnd;
    }
}
