/*
 * Models a maintenance order, read-only: id, status and evaluateTotal as ints, car and contact
 * strings, the appointment time as a string, shop name and logo, and a list of MaintainProgram
 * items. Unlike InsteadCarOrder, status and evaluateTotal are ints here and read as 0 when absent.
 */
package com.quararia.icar.model;

import java.util.List;

public class MaintainOrder {
    private int id;
    private int status;
    private int evaluateTotal;
    private String carNum;
    private String carEnName;
    private String phone;
    private String appointmentTime;
    private String fourSCompanyName;
    private String foursLogo;
    /**
     * Null until populated, and may be empty.
     */
    private List<MaintainProgram> maintainprogramList;

    public int getId() {
        return id;
    }

    public int getStatus() {
        return status;
    }

    public int getEvaluateTotal() {
        return evaluateTotal;
    }

    public String getCarNum() {
        return carNum;
    }

    public String getCarEnName() {
        return carEnName;
    }

    public String getPhone() {
        return phone;
    }

    public String getAppointmentTime() {
        return appointmentTime;
    }

    public String getFourSCompanyName() {
        return fourSCompanyName;
    }

    public String getFoursLogo() {
        return foursLogo;
    }

    public List<MaintainProgram> getMaintainprogramList() {
        return maintainprogramList;
    }
}
