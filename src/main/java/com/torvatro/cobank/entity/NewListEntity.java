/*
 * Holds a reply whose data is a list of news entries, each with url, title, img, date and a list
 * of tag strings.
 */
package com.torvatro.cobank.entity;

import java.util.List;

/**
 * Envelope of flag, msg and data: the news list (newslist).
 */
public class NewListEntity {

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
     * date arrives as a string and is not parsed here; tags may be null when the reply omits it,
     * so check before iterating.
     */
    public static class DataBean {
        private String url;
        private String title;
        private String img;
        private String date;
        private List<String> tags;

        public String getUrl() {
            return url;
        }

        public String getTitle() {
            return title;
        }

        public String getImg() {
            return img;
        }

        public String getDate() {
            return date;
        }

        public List<String> getTags() {
            return tags;
        }
    }
}
