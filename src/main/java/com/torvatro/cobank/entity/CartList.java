/*
 * Four String fields, img, nikename, ower and token, with plain accessors. Nothing is checked or
 * derived, so an unset field is null. Any field-name-based mapping matches the spellings nikename
 * and ower exactly as written.
 */
package com.torvatro.cobank.entity;

public class CartList {

    private String img;
    private String nikename;
    private String ower;
    private String token;

    public String getImg() {
        return img;
    }

    public void setImg(String img) {
        this.img = img;
    }

    public String getNikename() {
        return nikename;
    }

    public void setNikename(String nikename) {
        this.nikename = nikename;
    }

    public String getOwer() {
        return ower;
    }

    public void setOwer(String ower) {
        this.ower = ower;
    }

    public String getToken() {
        return token;
    }

    public void setToken(String token) {
        this.token = token;
    }
}
