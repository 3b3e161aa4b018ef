/*
 * Wraps a single url string that can only be read.
 */
package com.quararia.icar.model;

public class ImageBean {
    private String url;

    public String getUrl() {
        return url;
    }
}
