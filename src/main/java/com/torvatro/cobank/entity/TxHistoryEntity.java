/*
 * Holds a reply whose data is a list of transactions.
 */
package com.torvatro.cobank.entity;

import java.util.List;

/**
 * Envelope of flag, msg and data.
 */
public class TxHistoryEntity {

    private List<DataBean> data;
    private int flag;
    private String msg;

    public List<DataBean> getData() {
        return data;
    }

    public int getFlag() {
        return flag;
    }

    public String getMsg() {
        return msg;
    }

    /**
     * One transaction row: time_stamp, memo, value and the token name, all strings, so value and
     * time need parsing before any arithmetic or sorting.
     */
    public static class DataBean {
        private String time_stamp;
        private String memo;
        private String value;
        private String name;

        public String getTime_stamp() {
            return time_stamp;
        }

        public String getMemo() {
            return memo;
        }

        public String getValue() {
            return value;
        }

        public String getName() {
            return name;
        }
    }
}
