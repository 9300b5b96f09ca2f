/*
 * Holds a response envelope whose data holds a single code_id string. That string reads as null,
 * and data itself can be null, when they are not assigned.
 */
package com.torvatro.cobank.entity;

/**
 * Envelope of flag, msg and data.
 */
public class Code {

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
        private String code_id;

        public String getCode_id() {
            return code_id;
        }
    }
}
