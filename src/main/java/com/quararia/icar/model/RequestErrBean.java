/*
 * An error type and message, both set once in the constructor and only read afterward.
 */
package com.quararia.icar.model;

public class RequestErrBean {
    private String errorType;
    private String message;

    public RequestErrBean(String errorType, String message) {
        this.errorType = errorType;
        this.message = message;
    }

    public String getErrorType() {
        return errorType;
    }

    public String getMessage() {
        return message;
    }
}
