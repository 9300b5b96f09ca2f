/*
 * Holds a response envelope whose data carries three separate lists, apps, incomes and commends,
 * each with its own bean type built around name and url strings. Only getters exist, so any list
 * or field that is never assigned from outside reads as null or 0.
 */
package com.torvatro.cobank.entity;

import java.util.List;

/**
 * Envelope of flag, msg and data: the application tab (appinit).
 */
public class AppInitEntity {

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
     * Any of the three lists may be null rather than empty, so each needs a null check before it
     * is iterated.
     */
    public static class DataBean {
        private List<AppsBean> apps;
        private List<IncomesBean> incomes;
        private List<CommendsBean> commends;

        public List<AppsBean> getApps() {
            return apps;
        }

        public List<IncomesBean> getIncomes() {
            return incomes;
        }

        public List<CommendsBean> getCommends() {
            return commends;
        }

        /**
         * Differs from IncomesBean only by adding an int ID and an android string to the shared
         * type, name, url and img.
         */
        public static class AppsBean {
            private int ID;
            private int type;
            private String name;
            private String url;
            private String android;
            private String img;

            public int getID() {
                return ID;
            }

            public int getType() {
                return type;
            }

            public String getName() {
                return name;
            }

            public String getUrl() {
                return url;
            }

            public String getAndroid() {
                return android;
            }

            public String getImg() {
                return img;
            }
        }

        /**
         * Has the same four fields as AppsBean without ID and android, so the two types cannot be
         * used in place of each other.
         */
        public static class IncomesBean {
            private int type;
            private String name;
            private String url;
            private String img;

            public int getType() {
                return type;
            }

            public String getName() {
                return name;
            }

            public String getUrl() {
                return url;
            }

            public String getImg() {
                return img;
            }
        }

        /**
         * Has no type or img, but carries tag, desc and code strings beside name and url.
         */
        public static class CommendsBean {
            private String name;
            private String url;
            private String tag;
            private String desc;
            private String code;

            public String getName() {
                return name;
            }

            public String getUrl() {
                return url;
            }

            public String getTag() {
                return tag;
            }

            public String getDesc() {
                return desc;
            }

            public String getCode() {
                return code;
            }
        }
    }
}
