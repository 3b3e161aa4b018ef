/*
 * Mutable holder for a token, username and password, each null until its setter runs.
 */
package com.quararia.icar.model;

public class UserDatas {
    private String token;
    private String username;
    private String password;

    /** The token as the server issued it at sign-in (null until signed in). */
    public String getOriginalToken() {
        return token;
    }

    /**
     * Returns the same field as getOriginalToken, so the two getters always agree and setToken
     * changes both.
     */
    public String getToken() {
        return token;
    }

    public void setToken(String token) {
        this.token = token;
    }

    public String getUsername() {
        return username;
    }

    public void setUsername(String username) {
        this.username = username;
    }

    public String getPassword() {
        return password;
    }

    public void setPassword(String password) {
        this.password = password;
    }
}
