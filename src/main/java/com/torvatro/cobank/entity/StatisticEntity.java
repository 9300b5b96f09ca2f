/*
 * Holds invitation figures in a nested DataBeanX, which itself has a msg and a data list like the
 * outer envelope. The outer msg and the inner getData().getMsg() are separate fields and can
 * differ.
 */
package com.torvatro.cobank.entity;

import java.util.List;

/**
 * Envelope of flag, msg and data: the invitation figures and the list of invitees.
 */
public class StatisticEntity {

    private DataBeanX data;
    private int flag;
    private String msg;

    public DataBeanX getData() {
        return data;
    }

    public int getFlag() {
        return flag;
    }

    public String getMsg() {
        return msg;
    }

    /**
     * Level counts and income are strings; the inner data list holds one DataBean per invitee.
     */
    public static class DataBeanX {
        private String one_level_num;
        private String two_level_num;
        private String income;
        private String msg;
        private List<DataBean> data;

        public String getOne_level_num() {
            return one_level_num;
        }

        public String getTwo_level_num() {
            return two_level_num;
        }

        public String getIncome() {
            return income;
        }

        public String getMsg() {
            return msg;
        }

        public List<DataBean> getData() {
            return data;
        }

        /**
         * is_kyc is a string, not a boolean, so tests on it compare text.
         */
        public static class DataBean {
            private String day;
            private String userid;
            private String is_kyc;

            public String getDay() {
                return day;
            }

            public String getUserid() {
                return userid;
            }

            public String getIs_kyc() {
                return is_kyc;
            }
        }
    }
}
