/*
 * Generic reply wrapper holding a success flag, a reason string and a typed result. success reads
 * as false when absent, and result may be null.
 */
package com.quararia.icar.model;

public class RecorderBaseResponse<T> {
    private boolean success;
    private String reason;
    private T result;

    public boolean isSuccess() {
        return success;
    }

    public String getReason() {
        return reason;
    }

    public T getResult() {
        return result;
    }
}
