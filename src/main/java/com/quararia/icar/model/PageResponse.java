/*
 * Generic response envelope with an int code, a page number and a data list, all read-only; data
 * stays null when absent.
 */
package com.quararia.icar.model;

import java.util.List;

public class PageResponse<T> {
    private int code;
    private int page;
    private List<T> data;

    public int getCode() {
        return code;
    }

    public int getPage() {
        return page;
    }

    public List<T> getData() {
        return data;
    }
}
