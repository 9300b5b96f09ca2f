/*
 * Holds a reply whose data is a list of messages rather than a single object.
 */
package com.torvatro.cobank.entity;

import java.util.List;

/**
 * Envelope of flag, msg and data.
 */
public class MessageInfoEntity {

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
     * One message: an int ID and m_type, title and detail text, and time_stamp kept as a string,
     * so sorting or formatting by time needs parsing it first.
     */
    public static class DataBean {
        private int ID;
        private String title;
        private String detail;
        private int m_type;
        private String time_stamp;

        public int getID() {
            return ID;
        }

        public String getTitle() {
            return title;
        }

        public String getDetail() {
            return detail;
        }

        public int getM_type() {
            return m_type;
        }

        public String getTime_stamp() {
            return time_stamp;
        }
    }
}
