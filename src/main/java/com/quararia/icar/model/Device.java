/*
 * Device record holding identity strings, service dates, two sensitivity settings, an Ability flag
 * group and a list of Control entries. id, sensibility and shockSensibility have setters; every
 * other field is read-only through this class.
 */
package com.quararia.icar.model;

import java.util.List;

public class Device {
    /**
     * Integer, so it is null when unset, and unboxing that null into an int throws
     * NullPointerException.
     */
    private Integer id;
    private String equipNum;
    private String type;
    private String simNum;
    private int productStatus;
    private String serviceDate;
    private String serviceStartDate;
    /**
     * Both sensitivity settings are Strings with setters, so any range check falls to callers.
     */
    private String sensibility;
    private String shockSensibility;
    private boolean beidouTianShi;
    private boolean recorder;
    /**
     * ability is null when unset, and then getAbility().isXingchejilu() throws
     * NullPointerException.
     */
    private Device.Ability ability;
    /**
     * getControl returns this same list object, and a null list means no Control entries were
     * filled.
     */
    private List<Control> control;

    public Integer getId() {
        return id;
    }

    public void setId(Integer id) {
        this.id = id;
    }

    public String getEquipNum() {
        return equipNum;
    }

    public String getType() {
        return type;
    }

    public String getSimNum() {
        return simNum;
    }

    public int getProductStatus() {
        return productStatus;
    }

    public String getServiceDate() {
        return serviceDate;
    }

    public String getServiceStartDate() {
        return serviceStartDate;
    }

    public String getSensibility() {
        return sensibility;
    }

    public void setSensibility(String sensibility) {
        this.sensibility = sensibility;
    }

    public String getShockSensibility() {
        return shockSensibility;
    }

    public void setShockSensibility(String shockSensibility) {
        this.shockSensibility = shockSensibility;
    }

    public boolean isBeidouTianShi() {
        return beidouTianShi;
    }

    public boolean isRecorder() {
        return recorder;
    }

    public Device.Ability getAbility() {
        return ability;
    }

    public List<Control> getControl() {
        return control;
    }

    public static class Ability {
        private boolean xingchejilu;
        private boolean isqingchengqi;

        public boolean isXingchejilu() {
            return xingchejilu;
        }

        public boolean isIsqingchengqi() {
            return isqingchengqi;
        }
    }
}
