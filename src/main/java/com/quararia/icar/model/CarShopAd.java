/*
 * Read-only ad entry made of a url and an isShow flag, which is read through isIsShow.
 */
package com.quararia.icar.model;

public class CarShopAd {
    private String url;
    private boolean isShow;

    public String getUrl() {
        return url;
    }

    public boolean isIsShow() {
        return isShow;
    }
}
