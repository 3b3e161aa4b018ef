/*
 * Read-only ad settings: an enabled flag, a link and a list of pictures, each with its own advert
 * id.
 */
package com.quararia.icar.model;

import java.util.List;

public class AdLogin {
    private boolean enabled;
    private String linkUrl;
    private List<AdLogin.AdvertPicture> advertPictureList;

    public boolean isEnabled() {
        return enabled;
    }

    public String getLinkUrl() {
        return linkUrl;
    }

    /**
     * Can be null, since nothing in this class sets it.
     */
    public List<AdLogin.AdvertPicture> getAdvertPictureList() {
        return advertPictureList;
    }

    public static class AdvertPicture {
        private String adPicture;
        private int advertId;

        public String getAdPicture() {
            return adPicture;
        }

        public int getAdvertId() {
            return advertId;
        }
    }
}
