/*
 * Read-only diagnostic snapshot holding scalar readings as doubles or ints, a dtcNumber String,
 * and three String-to-Double maps. No field has a setter, so each value stays at its default (0,
 * 0.0 or null) unless set by reflection.
 */
package com.quararia.icar.model;

import java.util.Map;

public class CarExamination {
    private String dtcNumber;
    /**
     * An unset double reads as 0.0, so a zero reading and an absent one look the same.
     */
    private double instantaneousOilConsumption;
    private double averageOilConsumption;
    private double totalMileage;
    /**
     * Counts are ints and default to 0.
     */
    private int sharpAccelerateTimes;
    private int sharpDecelerateTimes;
    private double faultVehicleMileage;
    private double voltage;
    private double engineCoolantTemperature;
    private double intakeAirTemperature;
    private double calculatedEngineLoad;
    private double rpm;
    private double speed;
    private double airFlow;
    private double intakeManifoldPressure;
    /**
     * Map values are boxed Doubles, so get on an absent key returns null, and unboxing that null
     * into a double throws NullPointerException. Each map is itself null when it has not been
     * filled.
     */
    private Map<String, Double> voltageMap;
    private Map<String, Double> oilConsumptionMap;
    private Map<String, Double> speedMap;

    public String getDtcNumber() {
        return dtcNumber;
    }

    public double getInstantaneousOilConsumption() {
        return instantaneousOilConsumption;
    }

    public double getAverageOilConsumption() {
        return averageOilConsumption;
    }

    public double getTotalMileage() {
        return totalMileage;
    }

    public int getSharpAccelerateTimes() {
        return sharpAccelerateTimes;
    }

    public int getSharpDecelerateTimes() {
        return sharpDecelerateTimes;
    }

    public double getFaultVehicleMileage() {
        return faultVehicleMileage;
    }

    public double getVoltage() {
        return voltage;
    }

    public double getEngineCoolantTemperature() {
        return engineCoolantTemperature;
    }

    public double getIntakeAirTemperature() {
        return intakeAirTemperature;
    }

    public double getCalculatedEngineLoad() {
        return calculatedEngineLoad;
    }

    public double getRpm() {
        return rpm;
    }

    public double getSpeed() {
        return speed;
    }

    public double getAirFlow() {
        return airFlow;
    }

    public double getIntakeManifoldPressure() {
        return intakeManifoldPressure;
    }

    public Map<String, Double> getVoltageMap() {
        return voltageMap;
    }

    public Map<String, Double> getOilConsumptionMap() {
        return oilConsumptionMap;
    }

    public Map<String, Double> getSpeedMap() {
        return speedMap;
    }
}
