/*
 * Generic page of results holding a list and a total count. The no-argument constructor leaves
 * list null and total 0. total is stored as given and need not equal the list's size.
 */
package com.quararia.icar.model;

import java.util.List;

public class Page<T> {
    private List<T> list;
    private int total;

    public Page() {
    }

    public Page(List<T> list, int total) {
        this.list = list;
        this.total = total;
    }

    public List<T> getList() {
        return list;
    }

    public int getTotal() {
        return total;
    }
}
