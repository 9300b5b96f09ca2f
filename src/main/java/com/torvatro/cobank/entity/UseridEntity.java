/*
 * Wraps a reply whose data holds one u_token string; the getter returns it as is, null if the
 * reply carried none.
 */
package com.torvatro.cobank.entity;

/**
 * Envelope of flag, msg and data.
 */
public class UseridEntity {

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
        private String u_token;

        public String getU_token() {
            return u_token;
        }
    }
}
