/*
 * Read-only control entry with code, name and url strings and two flags, checkPwd and visibility,
 * each false by default.
 */
package com.quararia.icar.model;

public class Control {
    private String code;
    private String name;
    private String url;
    private boolean checkPwd;
    private boolean visibility;

    public String getCode() {
        return code;
    }

    public String getName() {
        return name;
    }

    public String getUrl() {
        return url;
    }

    public boolean isCheckPwd() {
        return checkPwd;
    }

    public boolean isVisibility() {
        return visibility;
    }
}
