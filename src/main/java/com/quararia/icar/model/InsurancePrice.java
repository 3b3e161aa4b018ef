/*
 * Pairs a year with a double price; both are read-only and read as 0 when unset.
 */
package com.quararia.icar.model;

public class InsurancePrice {
    private int year;
    private double price;

    public int getYear() {
        return year;
    }

    public double getPrice() {
        return price;
    }
}
