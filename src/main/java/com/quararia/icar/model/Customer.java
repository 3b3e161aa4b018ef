/*
 * Mutable customer profile holding contact and identity fields, idcard and driveLicense front and
 * back strings, a signPicture, three contact phone slots and a default car reference. Every field
 * except phone and defaultCar has a setter, so those two are read-only through this class.
 */
package com.quararia.icar.model;

public class Customer {
    /**
     * Primitive long, so an unset id is 0, and setId overwrites it in place.
     */
    private long id;
    private String phone;
    private String nickName;
    private String headImgUrl;
    /**
     * Integer, so sex is null when not set, and unboxing that null into an int throws
     * NullPointerException.
     */
    private Integer sex;
    /**
     * birthday is kept as a String, so any date parsing or validation falls to callers.
     */
    private String birthday;
    private String address;
    private String email;
    /**
     * Long with no setter. Comparing it with Car.getId, which is also a Long, needs equals,
     * because == compares object references and can fail for equal values outside the small cached
     * range.
     */
    private Long defaultCar;
    private String idcardFront;
    private String idcardBack;
    private String driveLicenseFront;
    private String driveLicenseBack;
    private String signPicture;
    /**
     * Three independent contact phone slots. Nothing here keeps them distinct or ordered, so
     * duplicates and gaps, such as a null second phone beside a set third, are allowed.
     */
    private String firstContactPhone;
    private String secondContactPhone;
    private String thirdConcatPhone;

    public long getId() {
        return id;
    }

    public void setId(long id) {
        this.id = id;
    }

    public String getPhone() {
        return phone;
    }

    public String getNickName() {
        return nickName;
    }

    public void setNickName(String nickName) {
        this.nickName = nickName;
    }

    public String getHeadImgUrl() {
        return headImgUrl;
    }

    public void setHeadImgUrl(String headImgUrl) {
        this.headImgUrl = headImgUrl;
    }

    public Integer getSex() {
        return sex;
    }

    public void setSex(Integer sex) {
        this.sex = sex;
    }

    public String getBirthday() {
        return birthday;
    }

    public void setBirthday(String birthday) {
        this.birthday = birthday;
    }

    public String getAddress() {
        return address;
    }

    public void setAddress(String address) {
        this.address = address;
    }

    public String getEmail() {
        return email;
    }

    public void setEmail(String email) {
        this.email = email;
    }

    public Long getDefaultCar() {
        return defaultCar;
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

    public String getSignPicture() {
        return signPicture;
    }

    public void setSignPicture(String signPicture) {
        this.signPicture = signPicture;
    }

    public String getFirstContactPhone() {
        return firstContactPhone;
    }

    public void setFirstContactPhone(String firstContactPhone) {
        this.firstContactPhone = firstContactPhone;
    }

    public String getSecondContactPhone() {
        return secondContactPhone;
    }

    public void setSecondContactPhone(String secondContactPhone) {
        this.secondContactPhone = secondContactPhone;
    }

    public String getThirdConcatPhone() {
        return thirdConcatPhone;
    }

    public void setThirdConcatPhone(String thirdConcatPhone) {
        this.thirdConcatPhone = thirdConcatPhone;
    }
}
