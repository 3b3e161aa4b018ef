/*
 * Read-only pair of an int pChexingId and a String pChexingmingcheng, read through getPChexingId
 * and getPChexingmingcheng.
 */
package com.quararia.icar.model;

public class CarModel {
    private int pChexingId;
    private String pChexingmingcheng;

    public int getPChexingId() {
        return pChexingId;
    }

    public String getPChexingmingcheng() {
        return pChexingmingcheng;
    }
}
