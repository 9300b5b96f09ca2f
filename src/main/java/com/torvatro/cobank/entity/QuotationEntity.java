/*
 * Six String fields, pic, bizhong, chengjiaojia, dayue, yigong and baifen, with paired getters and
 * setters and no derived values. Each is stored and returned as given and is null until set.
 */
package com.torvatro.cobank.entity;

public class QuotationEntity {

    /**
     * Every field is a String, including ones that may carry numbers, so formatting is kept
     * exactly as received. Sorting or comparing them as numbers needs parsing first.
     */
    private String pic;
    private String bizhong;
    private String chengjiaojia;
    private String dayue;
    private String yigong;
    private String baifen;

    public String getPic() {
        return pic;
    }

    public void setPic(String pic) {
        this.pic = pic;
    }

    public String getBizhong() {
        return bizhong;
    }

    public void setBizhong(String bizhong) {
        this.bizhong = bizhong;
    }

    public String getChengjiaojia() {
        return chengjiaojia;
    }

    public void setChengjiaojia(String chengjiaojia) {
        this.chengjiaojia = chengjiaojia;
    }

    public String getDayue() {
        return dayue;
    }

    public void setDayue(String dayue) {
        this.dayue = dayue;
    }

    public String getYigong() {
        return yigong;
    }

    public void setYigong(String yigong) {
        this.yigong = yigong;
    }

    public String getBaifen() {
        return baifen;
    }

    public void setBaifen(String baifen) {
        this.baifen = baifen;
    }
}
