/*
 * Five String fields with paired accessors and no logic: name, yuqi, jiage, qixian and pricetwo.
 * Each is null until set.
 */
package com.torvatro.cobank.entity;

public class RcyfinanceEntity {

    private String name;
    private String yuqi;
    /**
     * jiage and pricetwo are separate Strings. Nothing here links or converts one to the other, so
     * keeping them consistent is up to callers.
     */
    private String jiage;
    private String qixian;
    private String pricetwo;

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getYuqi() {
        return yuqi;
    }

    public void setYuqi(String yuqi) {
        this.yuqi = yuqi;
    }

    public String getQixian() {
        return qixian;
    }

    public void setQixian(String qixian) {
        this.qixian = qixian;
    }

    public String getJiage() {
        return jiage;
    }

    public void setJiage(String jiage) {
        this.jiage = jiage;
    }

    public String getPricetwo() {
        return pricetwo;
    }

    public void setPricetwo(String pricetwo) {
        this.pricetwo = pricetwo;
    }
}
