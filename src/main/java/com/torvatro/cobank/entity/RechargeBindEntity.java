/*
 * data is typed as a bare Object, so reading anything from it needs a cast to a type that matches
 * what was put there.
 */
package com.torvatro.cobank.entity;

/**
 * Envelope of flag, msg and data.
 */
public class RechargeBindEntity {

    private Object data;
    private int flag;
    private String msg;

    public Object getData() {
        return data;
    }

    public int getFlag() {
        return flag;
    }

    public String getMsg() {
        return msg;
    }
}
