/*
 * Holds a response envelope whose data carries an address, a bind string, its own msg, an img and
 * a name. Only getters exist, so unassigned fields read as null.
 */
package com.torvatro.cobank.entity;

/**
 * Envelope of flag, msg and data.
 */
public class AssetreChargeEntity {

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
        private String address;
        /**
         * bind is typed String rather than boolean, so callers compare its text.
         */
        private String bind;
        private String msg;
        private String img;
        private String name;

        public String getAddress() {
            return address;
        }

        public String getBind() {
            return bind;
        }

        public String getMsg() {
            return msg;
        }

        public String getImg() {
            return img;
        }

        public String getName() {
            return name;
        }
    }
}
