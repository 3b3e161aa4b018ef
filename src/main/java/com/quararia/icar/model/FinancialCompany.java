/*
 * Read-only id and name pair; with no setters, both values come only from field-level population.
 */
package com.quararia.icar.model;

public class FinancialCompany {
    private int id;
    private String name;

    public int getId() {
        return id;
    }

    public String getName() {
        return name;
    }
}
