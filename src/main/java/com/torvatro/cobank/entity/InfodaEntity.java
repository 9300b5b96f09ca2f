package com.torvatro.cobank.entity;

/**
 * Envelope of flag, msg and data: the offer wall jobs done today and the daily limit (infoday).
 */
public class InfodaEntity {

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
        private int done;
        private int limit;

        public int getDone() {
            return done;
        }

        public int getLimit() {
            return limit;
        }
    }
}
