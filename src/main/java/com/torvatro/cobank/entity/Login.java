/*
 * Holds a login reply whose data carries two token strings, token and jwt_token, and an int pwd;
 * each getter returns the raw field, so absent values read as null or 0.
 */
package com.torvatro.cobank.entity;

/**
 * Envelope of flag, msg and data.
 */
public class Login {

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
        private String token;
        private String jwt_token;
        private int pwd;

        public String getToken() {
            return token;
        }

        public String getJwt_token() {
            return jwt_token;
        }

        public int getPwd() {
            return pwd;
        }
    }
}
