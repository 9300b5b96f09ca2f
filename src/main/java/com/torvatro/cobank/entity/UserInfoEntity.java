/*
 * Holds the user profile reply: one DataBean of profile strings, invite details, two urls and two
 * int states.
 */
package com.torvatro.cobank.entity;

/**
 * Envelope of flag, msg and data.
 */
public class UserInfoEntity {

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

    /**
     * Only m_state and k_state are ints; when absent they read 0. age is a string like the rest,
     * so a numeric check needs parsing. k_msg sits beside k_state, and invitation beside
     * invite_code, as separate strings.
     */
    public static class DataBean {
        private String username;
        private String img;
        private String age;
        private String sex;
        private String school;
        private String k_msg;
        private String invitation;
        private String invite_code;
        /**
         * Two separate url strings, h5shareurl and weburl; nothing here checks that either is well
         * formed.
         */
        private String h5shareurl;
        private String weburl;
        private int m_state;
        private int k_state;

        public String getUsername() {
            return username;
        }

        public String getImg() {
            return img;
        }

        public String getAge() {
            return age;
        }

        public String getSex() {
            return sex;
        }

        public String getSchool() {
            return school;
        }

        public String getK_msg() {
            return k_msg;
        }

        public String getInvitation() {
            return invitation;
        }

        public String getInvite_code() {
            return invite_code;
        }

        public String getH5shareurl() {
            return h5shareurl;
        }

        public String getWeburl() {
            return weburl;
        }

        public int getM_state() {
            return m_state;
        }

        public int getK_state() {
            return k_state;
        }
    }
}
