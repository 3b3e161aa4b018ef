/*
 * Holds the values for a fast insurance submission: the owner's name and ID card number, the car
 * frame and engine numbers, activation code and equipment number, brand, series, distributor and
 * finance company ids, insurance card details, type names, two prices and five image references.
 * The class has only setters and no getters. Its values can therefore be read back only by code
 * that reads fields directly, such as reflection-based serialization.
 */
package com.quararia.icar.model;

public class FastInsure {
    private String name;
    private String idcard;
    private String carFrame;
    private String carEngine;
    private String activationCode;
    private String equipNum;
    /**
     * brandId, seriesId and financeCoId are boxed, so they stay null when never set; distributor
     * and insuranceCardId are primitives and read as 0 when never set.
     */
    private Integer brandId;
    private Integer seriesId;
    private long distributor;
    private Integer financeCoId;
    private int insuranceCardId;
    private String insuranceCardPassword;
    private String insuranceTypeNames;
    /**
     * Both amounts are doubles with no rounding or currency handling here, so a sum such as 0.1 +
     * 0.2 is kept as 0.30000000000000004.
     */
    private double newCarPrice;
    private double swzServiceCharge;
    /**
     * The five image fields hold strings exactly as given; nothing here checks their format or
     * whether they are empty.
     */
    private String idcardFront;
    private String idcardBack;
    private String driveLicenseFront;
    private String driveLicenseBack;
    private String newCarInvoice;

    public void setName(String name) {
        this.name = name;
    }

    public void setIdcard(String idcard) {
        this.idcard = idcard;
    }

    public void setCarFrame(String carFrame) {
        this.carFrame = carFrame;
    }

    public void setCarEngine(String carEngine) {
        this.carEngine = carEngine;
    }

    public void setActivationCode(String activationCode) {
        this.activationCode = activationCode;
    }

    public void setEquipNum(String equipNum) {
        this.equipNum = equipNum;
    }

    public void setBrandId(Integer brandId) {
        this.brandId = brandId;
    }

    public void setSeriesId(Integer seriesId) {
        this.seriesId = seriesId;
    }

    public void setDistributor(long distributor) {
        this.distributor = distributor;
    }

    public void setFinanceCoId(Integer financeCoId) {
        this.financeCoId = financeCoId;
    }

    public void setInsuranceCardId(int insuranceCardId) {
        this.insuranceCardId = insuranceCardId;
    }

    public void setInsuranceCardPassword(String insuranceCardPassword) {
        this.insuranceCardPassword = insuranceCardPassword;
    }

    public void setInsuranceTypeNames(String insuranceTypeNames) {
        this.insuranceTypeNames = insuranceTypeNames;
    }

    public void setNewCarPrice(double newCarPrice) {
        this.newCarPrice = newCarPrice;
    }

    public void setSwzServiceCharge(double swzServiceCharge) {
        this.swzServiceCharge = swzServiceCharge;
    }

    public void setIdcardFront(String idcardFront) {
        this.idcardFront = idcardFront;
    }

    public void setIdcardBack(String idcardBack) {
        this.idcardBack = idcardBack;
    }

    public void setDriveLicenseFront(String driveLicenseFront) {
        this.driveLicenseFront = driveLicenseFront;
    }

    public void setDriveLicenseBack(String driveLicenseBack) {
        this.driveLicenseBack = driveLicenseBack;
    }

    public void setNewCarInvoice(String newCarInvoice) {
        this.newCarInvoice = newCarInvoice;
    }
}
