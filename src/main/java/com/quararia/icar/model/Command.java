/*
 * Read-only holder of one String, cmdNumber, which is null until filled.
 */
package com.quararia.icar.model;

public class Command {
    private String cmdNumber;

    public String getCmdNumber() {
        return cmdNumber;
    }
}
