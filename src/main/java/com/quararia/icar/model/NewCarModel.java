/*
 * Holds three id and name pairs, each readable and writable. The accessors upper-case the p
 * prefix, as in pChexi read through getPChexi and written through setPChexi.
 */
package com.quararia.icar.model;

public class NewCarModel {
    /**
     * Two of the ids are primitive ints that read as 0 when unset. pChexiId is a boxed Integer
     * that stays null when unset, so unboxing it without a check throws.
     */
    private int pChexingId;
    private String pChexingmingcheng;
    private Integer pChexiId;
    private String pChexi;
    private int pPinpaiId;
    private String pPinpai;

    public int getPChexingId() {
        return pChexingId;
    }

    public void setPChexingId(int pChexingId) {
        this.pChexingId = pChexingId;
    }

    public String getPChexingmingcheng() {
        return pChexingmingcheng;
    }

    public void setPChexingmingcheng(String pChexingmingcheng) {
        this.pChexingmingcheng = pChexingmingcheng;
    }

    public Integer getPChexiId() {
        return pChexiId;
    }

    public void setPChexiId(Integer pChexiId) {
        this.pChexiId = pChexiId;
    }

    public String getPChexi() {
        return pChexi;
    }

    public void setPChexi(String pChexi) {
        this.pChexi = pChexi;
    }

    public int getPPinpaiId() {
        return pPinpaiId;
    }

    public void setPPinpaiId(int pPinpaiId) {
        this.pPinpaiId = pPinpaiId;
    }

    public String getPPinpai() {
        return pPinpai;
    }

    public void setPPinpai(String pPinpai) {
        this.pPinpai = pPinpai;
    }
}
