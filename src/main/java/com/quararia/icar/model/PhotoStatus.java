/*
 * Wraps one int status, read-only, that reads as 0 when absent.
 */
package com.quararia.icar.model;

public class PhotoStatus {
    private int status;

    public int getStatus() {
        return status;
    }
}
