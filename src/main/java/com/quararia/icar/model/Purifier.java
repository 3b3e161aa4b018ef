/*
 * Holds an appointment time and a gear position as strings; only the gear position can be changed
 * after population.
 */
package com.quararia.icar.model;

public class Purifier {
    private String appointTime;
    private String gearPosition;

    public String getAppointTime() {
        return appointTime;
    }

    public String getGearPosition() {
        return gearPosition;
    }

    public void setGearPosition(String gearPosition) {
        this.gearPosition = gearPosition;
    }
}
