package com.quararia.icar.model;

import java.util.List;

public class Page<T> {
    private List<T> list;
    private int total;

    public List<T> getList() {
        return list;
    }

    public int getTotal() {
        return total;
    }
}
