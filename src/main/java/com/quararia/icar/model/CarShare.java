/*
 * Read-only link between a Car and a Customer under an int id, with sharePhone kept as a separate
 * String.
 */
package com.quararia.icar.model;

public class CarShare {
    private int id;
    private Car car;
    private Customer customer;
    private String sharePhone;

    public int getId() {
        return id;
    }

    public Car getCar() {
        return car;
    }

    public Customer getCustomer() {
        return customer;
    }

    public String getSharePhone() {
        return sharePhone;
    }
}
