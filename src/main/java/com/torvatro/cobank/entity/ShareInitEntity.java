/*
 * Holds the bonus pool reply: one data object with share figures, melon totals, a description, an
 * alert text and a per-day list of week_melons. All the numbers here are strings, so any
 * comparison or sum needs parsing first.
 */
package com.torvatro.cobank.entity;

import java.util.List;

/**
 * Envelope of flag, msg and data: the bonus pool page (shareinit).
 */
public class ShareInitEntity {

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
     * share and valid_share-style figures appear both here and in each WeekMelonsBean; the
     * top-level ones are single values beside the list, while each WeekMelonsBean holds its own
     * per-day pair.
     */
    public static class DataBean {
        private String share;
        private String valid_share;
        private String total;
        private String melon;
        private String desc;
        private String alert;
        private List<WeekMelonsBean> week_melons;

        public String getShare() {
            return share;
        }

        public String getValid_share() {
            return valid_share;
        }

        public String getTotal() {
            return total;
        }

        public String getMelon() {
            return melon;
        }

        public String getDesc() {
            return desc;
        }

        public String getAlert() {
            return alert;
        }

        public List<WeekMelonsBean> getWeek_melons() {
            return week_melons;
        }

        /**
         * One entry per day string; the list order is whatever the reply gave, as nothing here
         * sorts it.
         */
        public static class WeekMelonsBean {
            private String day;
            private String valid_share;
            private String melon;

            public String getDay() {
                return day;
            }

            public String getValid_share() {
                return valid_share;
            }

            public String getMelon() {
                return melon;
            }
        }
    }
}
