/*
 * Describes one maintenance item: id, name, brand, two prices, hour fee, explanation and
 * suggestion. It also holds the id and name of a parent item, so items refer upward by id.
 */
package com.quararia.icar.model;

public class MaintainProgram {
    private long id;
    private String name;
    private String brand;
    /**
     * costPrice and currentPrice are strings while hourFee is a double, so totalling parts and
     * labour needs the two prices parsed first.
     */
    private String costPrice;
    private String currentPrice;
    private double hourFee;
    private String explain;
    private String maintenanceSuggestion;
    /**
     * parentMaintainprogramId is a primitive long and reads as 0 when no parent is given.
     */
    private long parentMaintainprogramId;
    private String parentMaintainprogramName;

    public long getId() {
        return id;
    }

    public String getName() {
        return name;
    }

    /**
     * Only name, explain and maintenanceSuggestion can be changed after population.
     */
    public void setName(String name) {
        this.name = name;
    }

    public String getBrand() {
        return brand;
    }

    public String getCostPrice() {
        return costPrice;
    }

    public String getCurrentPrice() {
        return currentPrice;
    }

    public double getHourFee() {
        return hourFee;
    }

    public String getExplain() {
        return explain;
    }

    public void setExplain(String explain) {
        this.explain = explain;
    }

    public String getMaintenanceSuggestion() {
        return maintenanceSuggestion;
    }

    public void setMaintenanceSuggestion(String maintenanceSuggestion) {
        this.maintenanceSuggestion = maintenanceSuggestion;
    }

    public long getParentMaintainprogramId() {
        return parentMaintainprogramId;
    }

    public String getParentMaintainprogramName() {
        return parentMaintainprogramName;
    }
}
