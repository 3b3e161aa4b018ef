/*
 * Read-only error entry with four String fields. Inside this package the simple name Error
 * resolves to this class, so code here that means the JDK type must write java.lang.Error.
 */
package com.quararia.icar.model;

public class Error {
    private String createTime;
    private String requestUrl;
    private String userId;
    private String errorMessage;

    public String getCreateTime() {
        return createTime;
    }

    public String getRequestUrl() {
        return requestUrl;
    }

    public String getUserId() {
        return userId;
    }

    public String getErrorMessage() {
        return errorMessage;
    }
}
