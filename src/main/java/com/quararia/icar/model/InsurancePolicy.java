/*
 * Models an insurance policy record: ids, policy number, holder and car details, card and check
 * state, expiry and search values, start time and amount, finance company data, prices, target
 * email, document image references, a nested InsuranceType and a Car. Holder contact, finance,
 * price, email and image fields can be changed after population. Ids, numbers, dates and the
 * nested objects are read-only. Several values differ in type from the same-named ones in
 * Insurance and FastInsure, so moving data between these classes needs conversion.
 */
package com.quararia.icar.model;

public class InsurancePolicy {
    private int id;
    /**
     * carId is a primitive long that reads as 0 when absent, whereas Insurance holds carId as a
     * nullable Long.
     */
    private long carId;
    private String insuranceNo;
    private String name;
    private String idcard;
    private String phone;
    private String carNum;
    private String carFrame;
    private String carEngine;
    /**
     * cardId and checked are boxed and may be null, so unboxing either into an int without a null
     * check throws NullPointerException.
     */
    private Integer cardId;
    private Integer checked;
    /**
     * expireDays and searchType read as 0 when absent; this class gives no meaning to their
     * values.
     */
    private int expireDays;
    private int searchType;
    private String firstYearShut;
    private String startInsureTime;
    /**
     * insuranceAmount is a nullable Double, so an absent amount can be told apart from 0.0.
     */
    private Double insuranceAmount;
    private String logo;
    private String zahInteractiveNo;
    private String bankingName;
    private Integer financeCoId;
    private String financeCompanyName;
    /**
     * newCarPrice is a String and swzServiceCharge a Long here. Casting a double charge such as
     * 123.45 to long keeps only 123, and a String price needs a format check before it is parsed.
     */
    private String newCarPrice;
    private Long swzServiceCharge;
    private String targetEmail;
    private String idcardFront;
    private String idcardBack;
    private String driveLicenseFront;
    private String driveLicenseBack;
    private String newCarInvoice;
    /**
     * Nested type holding the type name, insurer name and phone; read-only and null unless
     * populated.
     */
    private InsurancePolicy.InsuranceType insuranceType;
    /**
     * Has no setter, so it is null unless populated at field level.
     */
    private Car car;

    public int getId() {
        return id;
    }

    public long getCarId() {
        return carId;
    }

    public String getInsuranceNo() {
        return insuranceNo;
    }

    public String getName() {
        return name;
    }

    /**
     * This and the other setters overwrite the stored value without validation; null or empty
     * strings are kept as given.
     */
    public void setName(String name) {
        this.name = name;
    }

    public String getIdcard() {
        return idcard;
    }

    public void setIdcard(String idcard) {
        this.idcard = idcard;
    }

    public String getPhone() {
        return phone;
    }

    public void setPhone(String phone) {
        this.phone = phone;
    }

    public String getCarNum() {
        return carNum;
    }

    public String getCarFrame() {
        return carFrame;
    }

    public String getCarEngine() {
        return carEngine;
    }

    public Integer getCardId() {
        return cardId;
    }

    public Integer getChecked() {
        return checked;
    }

    public int getExpireDays() {
        return expireDays;
    }

    public int getSearchType() {
        return searchType;
    }

    public String getFirstYearShut() {
        return firstYearShut;
    }

    public String getStartInsureTime() {
        return startInsureTime;
    }

    public Double getInsuranceAmount() {
        return insuranceAmount;
    }

    public String getLogo() {
        return logo;
    }

    public String getZahInteractiveNo() {
        return zahInteractiveNo;
    }

    public String getBankingName() {
        return bankingName;
    }

    public void setBankingName(String bankingName) {
        this.bankingName = bankingName;
    }

    public Integer getFinanceCoId() {
        return financeCoId;
    }

    public void setFinanceCoId(Integer financeCoId) {
        this.financeCoId = financeCoId;
    }

    public String getFinanceCompanyName() {
        return financeCompanyName;
    }

    public void setFinanceCompanyName(String financeCompanyName) {
        this.financeCompanyName = financeCompanyName;
    }

    public String getNewCarPrice() {
        return newCarPrice;
    }

    public void setNewCarPrice(String newCarPrice) {
        this.newCarPrice = newCarPrice;
    }

    public Long getSwzServiceCharge() {
        return swzServiceCharge;
    }

    public void setSwzServiceCharge(Long swzServiceCharge) {
        this.swzServiceCharge = swzServiceCharge;
    }

    public String getTargetEmail() {
        return targetEmail;
    }

    public void setTargetEmail(String targetEmail) {
        this.targetEmail = targetEmail;
    }

    public String getIdcardFront() {
        return idcardFront;
    }

    public void setIdcardFront(String idcardFront) {
        this.idcardFront = idcardFront;
    }

    public String getIdcardBack() {
        return idcardBack;
    }

    public void setIdcardBack(String idcardBack) {
        this.idcardBack = idcardBack;
    }

    public String getDriveLicenseFront() {
        return driveLicenseFront;
    }

    public void setDriveLicenseFront(String driveLicenseFront) {
        this.driveLicenseFront = driveLicenseFront;
    }

    public String getDriveLicenseBack() {
        return driveLicenseBack;
    }

    public void setDriveLicenseBack(String driveLicenseBack) {
        this.driveLicenseBack = driveLicenseBack;
    }

    public String getNewCarInvoice() {
        return newCarInvoice;
    }

    public void setNewCarInvoice(String newCarInvoice) {
        this.newCarInvoice = newCarInvoice;
    }

    public InsurancePolicy.InsuranceType getInsuranceType() {
        return insuranceType;
    }

    public Car getCar() {
        return car;
    }

    /**
     * Three read-only strings. The phone here belongs to the type and is separate from the policy
     * holder's phone field.
     */
    public static class InsuranceType {
        private String typeName;
        private String insuranceCompany;
        private String phone;

        public String getTypeName() {
            return typeName;
        }

        public String getInsuranceCompany() {
            return insuranceCompany;
        }

        public String getPhone() {
            return phone;
        }
    }
}
