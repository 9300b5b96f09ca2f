/*
 * Six String fields, jie, di, yuqi, price, dayue and tianshu, with paired getters and setters. No
 * value is derived or checked.
 */
package com.torvatro.cobank.entity;

public class RcyloanEntity {

    private String jie;
    private String di;
    private String yuqi;
    /**
     * price and tianshu are Strings, so a caller doing arithmetic must parse them and handle null
     * or non-numeric text itself.
     */
    private String price;
    private String dayue;
    private String tianshu;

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

    public String getPrice() {
        return price;
    }

    public void setPrice(String price) {
        this.price = price;
    }

    public String getDayue() {
        return dayue;
    }

    public void setDayue(String dayue) {
        this.dayue = dayue;
    }

    public String getTianshu() {
        return tianshu;
    }

    public void setTianshu(String tianshu) {
        this.tianshu = tianshu;
    }
}
