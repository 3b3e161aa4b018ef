/*
 * Holds seven read-only strings whose getters upper-case the p prefix, as in pRanliaoxingshi read
 * through getPRanliaoxingshi. No value is parsed or checked here, and each is null until filled at
 * field level.
 */
package com.quararia.icar.model;

public class OriginalParam {
    private String pRanliaoxingshi;
    private String pRanyoubiaohao;
    private String pYouxiangrongjiL;
    private String pQianluntaiguige;
    private String pHouluntaiguige;
    private String pJinguangdengguangyuan;
    private String pYuanguangdengguangyuan;

    public String getPRanliaoxingshi() {
        return pRanliaoxingshi;
    }

    public String getPRanyoubiaohao() {
        return pRanyoubiaohao;
    }

    public String getPYouxiangrongjiL() {
        return pYouxiangrongjiL;
    }

    public String getPQianluntaiguige() {
        return pQianluntaiguige;
    }

    public String getPHouluntaiguige() {
        return pHouluntaiguige;
    }

    public String getPJinguangdengguangyuan() {
        return pJinguangdengguangyuan;
    }

    public String getPYuanguangdengguangyuan() {
        return pYuanguangdengguangyuan;
    }
}
