/*
 * Holds one past maintenance entry: the time as a string, the mileage as a double, an int type and
 * the list of MaintainProgram items done.
 */
package com.quararia.icar.model;

import java.util.List;

public class MaintainRecord {
    private String maintainTime;
    /**
     * Spelled meleage in both the field and its getter, as in MaintainSign.
     */
    private double meleage;
    private int type;
    private List<MaintainProgram> maintainprogramList;

    public String getMaintainTime() {
        return maintainTime;
    }

    public double getMeleage() {
        return meleage;
    }

    public int getType() {
        return type;
    }

    public List<MaintainProgram> getMaintainprogramList() {
        return maintainprogramList;
    }
}
