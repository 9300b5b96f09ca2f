/*
 * Holds a response envelope whose data carries an img, a name, a balance string and its own msg.
 * Only getters exist, so unset fields read as null or 0.
 */
package com.torvatro.cobank.entity;

/**
 * Envelope of flag, msg and data.
 */
public class AssetTxIntEntity {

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
        private String img;
        private String name;
        private String balance;
        /**
         * This msg is separate from the envelope's msg, and the two can hold different text.
         */
        private String msg;

        public String getImg() {
            return img;
        }

        public String getName() {
            return name;
        }

        public String getBalance() {
            return balance;
        }

        public String getMsg() {
            return msg;
        }
    }
}
