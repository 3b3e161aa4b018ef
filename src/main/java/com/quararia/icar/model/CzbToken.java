/*
 * Token response made of an int code, a success flag and a nested Result holding the token string.
 * result may be null, and then getResult().getToken() throws NullPointerException.
 */
package com.quararia.icar.model;

public class CzbToken {
    private int code;
    private boolean success;
    private CzbToken.Result result;

    public int getCode() {
        return code;
    }

    public boolean isSuccess() {
        return success;
    }

    public CzbToken.Result getResult() {
        return result;
    }

    public static class Result {
        private String token;

        public String getToken() {
            return token;
        }
    }
}
