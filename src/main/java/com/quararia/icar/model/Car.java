/*
 * Mutable car record that ties plate and vehicle data to a CarShop, a NewCarModel configuration
 * and an InsteadCar. Most fields have both a getter and a setter. activationCode, brandId,
 * distributor, equipNum and seriesId have only setters, while carType, icon, insure, insureDesc
 * and configCarEn have only getters. Loaner status comes from two sources, the inteadCar flag and
 * the insteadCar reference, and isInteadCar ORs them.
 */
package com.quararia.icar.model;

public class Car {
    /**
     * Boxed Long, so it is null until setId or reflection fills it. Unboxing a null id into a long
     * throws NullPointerException, and two Long ids must be compared with equals rather than ==.
     */
    private Long id;
    private String carNum;
    private String carType;
    private String carColor;
    private String carEngine;
    private String carFrame;
    private String icon;
    private String loveCarName;
    private String driveLicenseDate;
    /**
     * Integer, so null stands for no default product; nothing here replaces that null with 0.
     */
    private Integer defaultProductId;
    /**
     * Boolean rather than boolean, so getInsure can return null as well as true or false. Writing
     * if (car.getInsure()) when the value is null throws NullPointerException.
     */
    private Boolean insure;
    private String insureDesc;
    private boolean others;
    /**
     * inteadCar has no setter. While it is false, isInteadCar follows insteadCar alone:
     * setInsteadCar(x) makes it return true, and setInsteadCar(null) makes it return false again.
     */
    private boolean inteadCar;
    /**
     * Read through isShared, which returns this Integer unchanged, so null, 0 and any other value
     * all reach the caller as stored.
     */
    private Integer shared;
    private InsteadCar insteadCar;
    private CarShop fourSShopVo;
    private NewCarModel configCarEn;
    private String activationCode;
    private String annualFee;
    private Integer brandId;
    /**
     * Primitive long, so an unset distributor is 0 rather than null.
     */
    private long distributor;
    private String equipNum;
    private Integer seriesId;

    public Long getId() {
        return id;
    }

    public void setId(Long id) {
        this.id = id;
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

    public String getCarColor() {
        return carColor;
    }

    public void setCarColor(String carColor) {
        this.carColor = carColor;
    }

    public String getCarEngine() {
        return carEngine;
    }

    public void setCarEngine(String carEngine) {
        this.carEngine = carEngine;
    }

    public String getCarFrame() {
        return carFrame;
    }

    public void setCarFrame(String carFrame) {
        this.carFrame = carFrame;
    }

    public String getIcon() {
        return icon;
    }

    public String getLoveCarName() {
        return loveCarName;
    }

    public void setLoveCarName(String loveCarName) {
        this.loveCarName = loveCarName;
    }

    public String getDriveLicenseDate() {
        return driveLicenseDate;
    }

    public void setDriveLicenseDate(String driveLicenseDate) {
        this.driveLicenseDate = driveLicenseDate;
    }

    public Integer getDefaultProductId() {
        return defaultProductId;
    }

    public void setDefaultProductId(Integer defaultProductId) {
        this.defaultProductId = defaultProductId;
    }

    public Boolean getInsure() {
        return insure;
    }

    public String getInsureDesc() {
        return insureDesc;
    }

    public boolean isOthers() {
        return others;
    }

    public void setOthers(boolean others) {
        this.others = others;
    }

    /** A loaner car: the screens wrap an InsteadCar in a Car (setInsteadCar) and read this. */
    public boolean isInteadCar() {
        // The app marks a loaner car only by setInsteadCar.
        return inteadCar || insteadCar != null;
    }

    public Integer isShared() {
        return shared;
    }

    public void setShared(Integer shared) {
        this.shared = shared;
    }

    public InsteadCar getInsteadCar() {
        return insteadCar;
    }

    public void setInsteadCar(InsteadCar insteadCar) {
        this.insteadCar = insteadCar;
    }

    public CarShop getFourSShopVo() {
        return fourSShopVo;
    }

    public void setFourSShopVo(CarShop fourSShopVo) {
        this.fourSShopVo = fourSShopVo;
    }

    public NewCarModel getConfigCarEn() {
        return configCarEn;
    }

    public void setActivationCode(String activationCode) {
        this.activationCode = activationCode;
    }

    public String getAnnualFee() {
        return annualFee;
    }

    public void setAnnualFee(String annualFee) {
        this.annualFee = annualFee;
    }

    public void setBrandId(Integer brandId) {
        this.brandId = brandId;
    }

    public void setDistributor(long distributor) {
        this.distributor = distributor;
    }

    public void setEquipNum(String equipNum) {
        this.equipNum = equipNum;
    }

    public void setSeriesId(Integer seriesId) {
        this.seriesId = seriesId;
    }
}
