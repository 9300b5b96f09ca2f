/*
 * Holds one response envelope in which a flag and msg sit beside a DataBean of an image string, a
 * url and an int type. There are only getters, so every field stays null or 0 unless something
 * outside sets it by reflection.
 */
package com.torvatro.cobank.entity;

/**
 * Envelope of flag, msg and data.
 */
public class AdvertInfoEntity {

    private DataBean data;
    private int flag;
    private String msg;

    public DataBean getData() {
        return data;
    }

    public int getFlag() {
        return flag;
    }

    public String getMsg() {
        return msg;
    }

    /**
     * Callers need to null-check getData before reading img, url or type.
     */
    public static class DataBean {
        private String img;
        private String url;
        private int type;

        public String getImg() {
            return img;
        }

        public String getUrl() {
            return url;
        }

        public int getType() {
            return type;
        }
    }
}
