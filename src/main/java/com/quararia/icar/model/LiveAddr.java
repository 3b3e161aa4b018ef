/*
 * Wraps one live_addr string, read-only, with the underscore name kept in both field and getter.
 */
package com.quararia.icar.model;

public class LiveAddr {
    private String live_addr;

    public String getLive_addr() {
        return live_addr;
    }
}
