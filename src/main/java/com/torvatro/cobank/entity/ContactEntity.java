/*
 * Holds a response envelope whose data is a list of contact rows, each with an int id, several co_
 * prefixed strings, an int isfriends and an img. Only getters exist, so an unassigned list reads
 * as null rather than empty.
 */
package com.torvatro.cobank.entity;

import java.util.List;

/**
 * Envelope of flag, msg and data.
 */
public class ContactEntity {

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
     * The id is an int, so a missing value reads as 0 rather than null.
     */
    public static class DataBean {
        private int id;
        private String co_name;
        private String co_wadd;
        private String co_phone;
        private String co_mail;
        private String co_msg;
        /**
         * isfriends is an int and not a boolean, so callers compare it against numbers.
         */
        private int isfriends;
        private String img;

        public int getId() {
            return id;
        }

        public String getCo_name() {
            return co_name;
        }

        public String getCo_wadd() {
            return co_wadd;
        }

        public String getCo_phone() {
            return co_phone;
        }

        public String getCo_mail() {
            return co_mail;
        }

        public String getCo_msg() {
            return co_msg;
        }

        public int getIsfriends() {
            return isfriends;
        }

        public String getImg() {
            return img;
        }
    }
}
