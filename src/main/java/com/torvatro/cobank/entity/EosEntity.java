/*
 * Three String fields, keyaddress, hour and money, with plain getters and setters. hour and money
 * are held as text, so callers parse them before any arithmetic.
 */
package com.torvatro.cobank.entity;

public class EosEntity {

    private String keyaddress;
    private String hour;
    private String money;

    public String getKeyaddress() {
        return keyaddress;
    }

    public void setKeyaddress(String keyaddress) {
        this.keyaddress = keyaddress;
    }

    public String getHour() {
        return hour;
    }

    public void setHour(String hour) {
        this.hour = hour;
    }

    public String getMoney() {
        return money;
    }

    public void setMoney(String money) {
        this.money = money;
    }
}
