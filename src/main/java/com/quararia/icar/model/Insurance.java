/*
 * Holds the values for an insurance request: car and product ids, the owner's name, ID card number
 * and phone, a service charge, target email, card id and password, banking name, finance company
 * id and new car price. The class has setters only, so its fields are read back only through
 * field-level access.
 */
package com.quararia.icar.model;

public class Insurance {
    /**
     * carId, productId and financeCoId are boxed and stay null when unset; insuranceCardId and the
     * two doubles read as 0 when unset.
     */
    private Long carId;
    private Integer productId;
    private String name;
    private String idcard;
    private String carOwnerPhone;
    /**
     * swzServiceCharge and newCarPrice are doubles here, while InsurancePolicy keeps the same
     * names as a Long and a String.
     */
    private double swzServiceCharge;
    private String targetEmail;
    private int insuranceCardId;
    private String insuranceCardPassword;
    private String bankingName;
    private Integer financeCoId;
    private double newCarPrice;

    public void setCarId(Long carId) {
        this.carId = carId;
    }

    public void setProductId(Integer productId) {
        this.productId = productId;
    }

    public void setName(String name) {
        this.name = name;
    }

    public void setIdcard(String idcard) {
        this.idcard = idcard;
    }

    public void setCarOwnerPhone(String carOwnerPhone) {
        this.carOwnerPhone = carOwnerPhone;
    }

    public void setSwzServiceCharge(double swzServiceCharge) {
        this.swzServiceCharge = swzServiceCharge;
    }

    public void setTargetEmail(String targetEmail) {
        this.targetEmail = targetEmail;
    }

    public void setInsuranceCardId(int insuranceCardId) {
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

    public void setNewCarPrice(double newCarPrice) {
        this.newCarPrice = newCarPrice;
    }
}
