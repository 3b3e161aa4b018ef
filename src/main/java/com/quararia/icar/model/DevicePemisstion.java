/*
 * Read-only trio of an int status and two double amounts, priceTotal and amountGun, each 0 by
 * default.
 */
package com.quararia.icar.model;

public class DevicePemisstion {
    private int status;
    private double priceTotal;
    private double amountGun;

    public int getStatus() {
        return status;
    }

    public double getPriceTotal() {
        return priceTotal;
    }

    public double getAmountGun() {
        return amountGun;
    }
}
