/*
 * Read-only brand entry with an int id, a name, a firstLetter string and pPinpaiLogo. The getter
 * for pPinpaiLogo is spelled getpPinpaiLogo.
 */
package com.quararia.icar.model;

public class Brand {
    private int id;
    private String name;
    private String firstLetter;
    private String pPinpaiLogo;

    public int getId() {
        return id;
    }

    public String getName() {
        return name;
    }

    public String getFirstLetter() {
        return firstLetter;
    }

    public String getpPinpaiLogo() {
        return pPinpaiLogo;
    }
}
