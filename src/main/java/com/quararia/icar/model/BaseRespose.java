/*
 * Generic response envelope holding an int code, two text fields msg and message, and a payload of
 * type T. Only code and msg have setters.
 */
package com.quararia.icar.model;

public class BaseRespose<T> {
    private int code;
    private String msg;
    private String message;
    private T data;

    /**
     * True exactly when data is non-null, so an empty list payload still counts as data.
     */
    public boolean hasData() {
        return data != null;
    }

    public int getCode() {
        return code;
    }

    public void setCode(int code) {
        this.code = code;
    }

    public String getMsg() {
        return msg;
    }

    public void setMsg(String msg) {
        this.msg = msg;
    }

    public String getMessage() {
        return message;
    }

    public T getData() {
        return data;
    }
}
