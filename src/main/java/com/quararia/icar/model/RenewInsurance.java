/*
 * Collects the data for an insurance renewal request: the prior insurance id, the holder's name,
 * ID card number and phone, payment and card details, finance fields, the new car price, a service
 * charge and a target email. Only setters are declared, so nothing in this class reads the fields
 * back.
 */
package com.quararia.icar.model;

public class RenewInsurance {
    /**
     * A primitive long, so it is 0 until set.
     */
    private long beforeInsuranceId;
    private String name;
    private String idcard;
    private String phone;
    /**
     * A primitive int, so it is 0 when never set.
     */
    private int onlinePayType;
    private String insuranceCardId;
    private String insuranceCardPassword;
    private String bankingName;
    /**
     * Boxed, so it stays null when unset, unlike the primitive fields, which default to 0.
     */
    private Integer financeCoId;
    /**
     * Kept as a String, so no numeric parsing or rounding happens here.
     */
    private String newCarPrice;
    /**
     * Boxed Long, so an unset charge is null rather than 0.
     */
    private Long swzServiceCharge;
    private String targetEmail;

    public void setBeforeInsuranceId(long beforeInsuranceId) {
        this.beforeInsuranceId = beforeInsuranceId;
    }

    public void setName(String name) {
        this.name = name;
    }

    public void setIdcard(String idcard) {
        this.idcard = idcard;
    }

    public void setPhone(String phone) {
        this.phone = phone;
    }

    public void setOnlinePayType(int onlinePayType) {
        this.onlinePayType = onlinePayType;
    }

    public void setInsuranceCardId(String insuranceCardId) {
        this.insuranceCardId = insuranceCardId;
    }

    public void setInsuranceCardPassword(String insuranceCardPassword) {
        this.insuranceCardPassword = insuranceCardPassword;
    }

    public void setBankingName(String bankingName) {
        this.bankingName = bankingName;
    }

    public void setFinanceCoId(Integer financeCoId) {
        this.financeCoId = financeCoId;
    }

    public void setNewCarPrice(String newCarPrice) {
        this.newCarPrice = newCarPrice;
    }

    public void setSwzServiceCharge(Long swzServiceCharge) {
        this.swzServiceCharge = swzServiceCharge;
    }

    public void setTargetEmail(String targetEmail) {
        this.targetEmail = targetEmail;
    }
}
