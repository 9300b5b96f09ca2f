/*
 * Holds a response envelope whose data is a list of task rows, each with name, desc and code
 * strings and the ints visible, categroy and is_valid. Only getters exist, so an unassigned list
 * reads as null.
 */
package com.torvatro.cobank.entity;

import java.util.List;

/**
 * Envelope of flag, msg and data: the daily tasks (eventtodo).
 */
public class EventToDoEntity {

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

    public static class DataBean {
        private String name;
        private String desc;
        private String code;
        /**
         * visible, categroy and is_valid are ints rather than booleans, and each reads as 0 when
         * unset.
         */
        private int visible;
        private int categroy;
        private int is_valid;

        public String getName() {
            return name;
        }

        public String getDesc() {
            return desc;
        }

        public String getCode() {
            return code;
        }

        public int getVisible() {
            return visible;
        }

        public int getCategroy() {
            return categroy;
        }

        public int getIs_valid() {
            return is_valid;
        }
    }
}
