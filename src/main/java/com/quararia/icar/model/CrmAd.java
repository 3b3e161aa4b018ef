/*
 * Read-only ad record with a long id, an int adType, a picture string, two link strings, two
 * wxMini strings, and two flags, enabled and isShow.
 */
package com.quararia.icar.model;

public class CrmAd {
    private long id;
    /**
     * adType is a plain int, so an unset type reads as 0 and cannot be told apart from a type
     * coded 0.
     */
    private int adType;
    private String adPicture;
    private String linkUrl;
    private String url;
    private String wxMiniAppId;
    private String wxMiniUsername;
    private boolean enabled;
    private boolean isShow;

    public long getId() {
        return id;
    }

    public int getAdType() {
        return adType;
    }

    public String getAdPicture() {
        return adPicture;
    }

    public String getLinkUrl() {
        return linkUrl;
    }

    public String getUrl() {
        return url;
    }

    public String getWxMiniAppId() {
        return wxMiniAppId;
    }

    public String getWxMiniUsername() {
        return wxMiniUsername;
    }

    public boolean isEnabled() {
        return enabled;
    }

    public boolean isIsShow() {
        return isShow;
    }
}
