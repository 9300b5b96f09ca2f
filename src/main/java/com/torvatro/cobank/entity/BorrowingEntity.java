/*
 * A flat holder of five String fields, jie, di, nianlilv, jieyongqixian and fabushijian, each with
 * a getter and setter and no validation. Every value, numeric-looking or not, is kept as text and
 * stays null until set.
 */
package com.torvatro.cobank.entity;

public class BorrowingEntity {

    private String jie;
    private String di;
    private String nianlilv;
    private String jieyongqixian;
    private String fabushijian;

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

    public String getNianlilv() {
        return nianlilv;
    }

    public void setNianlilv(String nianlilv) {
        this.nianlilv = nianlilv;
    }

    public String getJieyongqixian() {
        return jieyongqixian;
    }

    public void setJieyongqixian(String jieyongqixian) {
        this.jieyongqixian = jieyongqixian;
    }

    public String getFabushijian() {
        return fabushijian;
    }

    public void setFabushijian(String fabushijian) {
        this.fabushijian = fabushijian;
    }
}
