/*
 * Holds a reply whose DataBean has no fields of its own and only declares the nested AppsBean
 * type, which carries one img string.
 */
package com.torvatro.cobank.entity;

/**
 * Envelope of flag, msg and data.
 */
public class StotokenEntity {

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

    public static class DataBean {

        public static class AppsBean {
            private String img;

            public String getImg() {
                return img;
            }
        }
    }
}
