/*
 * Describes one car: ids, plate and type data, device number, mac and status, all kept as plain
 * values. Through walkInsteadCar it can hold another InsteadCar, so instances can nest.
 */
package com.quararia.icar.model;

public class InsteadCar {
    private int id;
    private int bookingorderId;
    private String carNo;
    private String carNum;
    private String carType;
    private String dbccode;
    private String deviceNo;
    private String mac;
    private String status;
    /**
     * This field has the same type as the enclosing class and no setter, so it is filled only at
     * field level. A chain of nested cars ends where this field is null.
     */
    private InsteadCar walkInsteadCar;

    public int getId() {
        return id;
    }

    public int getBookingorderId() {
        return bookingorderId;
    }

    public String getCarNo() {
        return carNo;
    }

    /**
     * Only carNo, carNum, dbccode and mac can be changed after population; the other fields are
     * read-only.
     */
    public void setCarNo(String carNo) {
        this.carNo = carNo;
    }

    public String getCarNum() {
        return carNum;
    }

    public void setCarNum(String carNum) {
        this.carNum = carNum;
    }

    public String getCarType() {
        return carType;
    }

    public String getDbccode() {
        return dbccode;
    }

    public void setDbccode(String dbccode) {
        this.dbccode = dbccode;
    }

    public String getDeviceNo() {
        return deviceNo;
    }

    public String getMac() {
        return mac;
    }

    public void setMac(String mac) {
        this.mac = mac;
    }

    public String getStatus() {
        return status;
    }

    public InsteadCar getWalkInsteadCar() {
        return walkInsteadCar;
    }
}
