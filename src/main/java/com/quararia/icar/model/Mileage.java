/*
 * Holds a current and an earlier mileage as doubles, for example 120.5 and 100.0, whose difference
 * of 20.5 is left to callers.
 */
package com.quararia.icar.model;

public class Mileage {
    private double mileage;
    private double beforeMileage;

    public double getMileage() {
        return mileage;
    }

    public double getBeforeMileage() {
        return beforeMileage;
    }
}
