/*
 * Holds eleven read-only strings. Each getter is the field name with its first letter upper-cased
 * after get, for example mJiyou through getMJiyou. Nothing is parsed or checked here. Every value
 * is null until filled at field level, so code that displays them needs to handle null.
 */
package com.quararia.icar.model;

public class MaintainInfo {
    private String mBaoyangxiangmu;
    private String mJiyou;
    private String mJjyoulv;
    private String mQiyoutianjiaji;
    private String mKongqilvqin;
    private String mKongtiaolvqin;
    private String mZhidongji;
    private String mBiansuxiangyou;
    private String mRanyoulv;
    private String mHuohuasai;
    private String mFangdongye;

    public String getMBaoyangxiangmu() {
        return mBaoyangxiangmu;
    }

    public String getMJiyou() {
        return mJiyou;
    }

    public String getMJjyoulv() {
        return mJjyoulv;
    }

    public String getMQiyoutianjiaji() {
        return mQiyoutianjiaji;
    }

    public String getMKongqilvqin() {
        return mKongqilvqin;
    }

    public String getMKongtiaolvqin() {
        return mKongtiaolvqin;
    }

    public String getMZhidongji() {
        return mZhidongji;
    }

    public String getMBiansuxiangyou() {
        return mBiansuxiangyou;
    }

    public String getMRanyoulv() {
        return mRanyoulv;
    }

    public String getMHuohuasai() {
        return mHuohuasai;
    }

    public String getMFangdongye() {
        return mFangdongye;
    }
}
