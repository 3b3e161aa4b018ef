/*
 * Mutable triple of Strings, data, dec and unit, each with a getter and a setter, so instances can
 * be built field by field in code.
 */
package com.quararia.icar.model;

public class ExaminationInfo {
    private String data;
    private String dec;
    private String unit;

    public String getData() {
        return data;
    }

    public void setData(String data) {
        this.data = data;
    }

    public String getDec() {
        return dec;
    }

    public void setDec(String dec) {
        this.dec = dec;
    }

    public String getUnit() {
        return unit;
    }

    public void setUnit(String unit) {
        this.unit = unit;
    }
}
