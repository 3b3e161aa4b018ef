/*
 * Car shop record with contact numbers, pictures and a list of CarShopAd entries. The descriptive
 * text fields have setters, while id, logo, status, adPicture and adList are read-only through
 * this class.
 */
package com.quararia.icar.model;

import java.util.List;

public class CarShop {
    /**
     * Primitive long, so a shop without an id reads as 0.
     */
    private long id;
    private String companyName;
    private String address;
    private String describe;
    private String logo;
    private String phone;
    private String sosPhone;
    /**
     * status is a String, so callers compare it with equals against the text values it carries.
     */
    private String status;
    private String storePicture;
    private String adPicture;
    /**
     * getAdList returns this same list object, so changes made through it show up in the shop. The
     * list is null when unset.
     */
    private List<CarShopAd> adList;

    public long getId() {
        return id;
    }

    public String getCompanyName() {
        return companyName;
    }

    public void setCompanyName(String companyName) {
        this.companyName = companyName;
    }

    public String getAddress() {
        return address;
    }

    public void setAddress(String address) {
        this.address = address;
    }

    public String getDescribe() {
        return describe;
    }

    public void setDescribe(String describe) {
        this.describe = describe;
    }

    public String getLogo() {
        return logo;
    }

    public String getPhone() {
        return phone;
    }

    public void setPhone(String phone) {
        this.phone = phone;
    }

    public String getSosPhone() {
        return sosPhone;
    }

    public void setSosPhone(String sosPhone) {
        this.sosPhone = sosPhone;
    }

    public String getStatus() {
        return status;
    }

    public String getStorePicture() {
        return storePicture;
    }

    public void setStorePicture(String storePicture) {
        this.storePicture = storePicture;
    }

    public String getAdPicture() {
        return adPicture;
    }

    public List<CarShopAd> getAdList() {
        return adList;
    }
}
