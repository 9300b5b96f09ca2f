/*
 * Seven String fields with paired getters and setters and no logic. Values stay as text, and unset
 * ones are null.
 */
package com.torvatro.cobank.entity;

public class LoanEntity {

    /**
     * lilv, num, returnhour and yuqi are all Strings, so any numeric content in them must be
     * parsed by the caller. Null or non-numeric text must be handled there too. The getters appear
     * in a different order from the fields, which has no effect on behaviour.
     */
    private String lilv;
    private String jie;
    private String num;
    private String returnhour;
    private String di;
    private String yuqi;
    private String jieyong;

    public String getLilv() {
        return lilv;
    }

    public void setLilv(String lilv) {
        this.lilv = lilv;
    }

    public String getNum() {
        return num;
    }

    public void setNum(String num) {
        this.num = num;
    }

    public String getReturnhour() {
        return returnhour;
    }

    public void setReturnhour(String returnhour) {
        this.returnhour = returnhour;
    }

    public String getJie() {
        return jie;
    }

    public void setJie(String jie) {
        this.jie = jie;
    }

    public String getDi() {
        return di;
    }

    public void setDi(String di) {
        this.di = di;
    }

    public String getYuqi() {
        return yuqi;
    }

    public void setYuqi(String yuqi) {
        this.yuqi = yuqi;
    }

    public String getJieyong() {
        return jieyong;
    }

    public void setJieyong(String jieyong) {
        this.jieyong = jieyong;
    }
}
