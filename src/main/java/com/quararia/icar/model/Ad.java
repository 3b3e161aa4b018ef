/*
 * Ad entry with an id, picture and link, plus a linkWx flag, a path and wxMini fields that are set
 * separately.
 */
package com.quararia.icar.model;

public class Ad {
    private long id;
    private String pic;
    private String link;
    private boolean linkWx;
    private String path;
    private String wxMiniAppId;
    private String wxMiniUsername;

    /**
     * Only these three are set here; linkWx stays false and path, wxMiniAppId and wxMiniUsername
     * stay null until their setters run.
     */
    public Ad(String pic, String link, long id) {
        this.pic = pic;
        this.link = link;
        this.id = id;
    }

    public long getId() {
        return id;
    }

    public String getPic() {
        return pic;
    }

    public String getLink() {
        return link;
    }

    public boolean isLinkWx() {
        return linkWx;
    }

    public void setLinkWx(boolean linkWx) {
        this.linkWx = linkWx;
    }

    public String getPath() {
        return path;
    }

    public void setPath(String path) {
        this.path = path;
    }

    public void setWxMiniAppId(String wxMiniAppId) {
        this.wxMiniAppId = wxMiniAppId;
    }

    public String getWxMiniUsername() {
        return wxMiniUsername;
    }

    public void setWxMiniUsername(String wxMiniUsername) {
        this.wxMiniUsername = wxMiniUsername;
    }
}
