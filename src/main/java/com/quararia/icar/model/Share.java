/*
 * Two read-only permission flags, one for location and one for signing, each false unless filled
 * from outside this class.
 */
package com.quararia.icar.model;

public class Share {
    private boolean locationPemisstion;
    private boolean signPemisstion;

    public boolean isLocationPemisstion() {
        return locationPemisstion;
    }

    public boolean isSignPemisstion() {
        return signPemisstion;
    }
}
