/*
 * Read-only bundle of one Car, one Customer and a Device stored under the name product. Any of the
 * three may be null.
 */
package com.quararia.icar.model;

public class CustomerCarProduct {
    private Car car;
    private Customer customer;
    private Device product;

    public Car getCar() {
        return car;
    }

    public Customer getCustomer() {
        return customer;
    }

    public Device getProduct() {
        return product;
    }
}
