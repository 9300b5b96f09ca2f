/*
 * Holds the home feed reply: one data object grouping a game url and six lists of banners, tokens,
 * activities, notices, hot items and news infos. Each list has its own small bean type that holds
 * only strings, plus two ints on HotsBean. Nothing here fills, copies or checks the fields, so
 * every getter returns whatever was written into the private fields, or null and 0 if nothing was.
 */
package com.torvatro.cobank.entity;

import java.util.List;

/**
 * Envelope of flag, msg and data: the home feed (homeinit).
 */
public class HomeInitEntity {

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
     * Groups the six feed lists; any list the reply left out stays null, so a caller iterating one
     * needs a null check first.
     */
    public static class DataBean {
        private String game_url;
        private List<BannersBean> banners;
        private List<TokensBean> tokens;
        private List<ActivitiesBean> activities;
        private List<NoticesBean> notices;
        private List<HotsBean> hots;
        private List<InfosBean> infos;

        public String getGame_url() {
            return game_url;
        }

        public List<BannersBean> getBanners() {
            return banners;
        }

        public List<TokensBean> getTokens() {
            return tokens;
        }

        public List<ActivitiesBean> getActivities() {
            return activities;
        }

        public List<NoticesBean> getNotices() {
            return notices;
        }

        public List<HotsBean> getHots() {
            return hots;
        }

        public List<InfosBean> getInfos() {
            return infos;
        }

        /**
         * Three strings: bannerurl, targeturl and title. ActivitiesBean below has exactly the same
         * shape but is a separate type, so one can't be passed where the other is expected.
         */
        public static class BannersBean {
            private String bannerurl;
            private String targeturl;
            private String title;

            public String getBannerurl() {
                return bannerurl;
            }

            public String getTargeturl() {
                return targeturl;
            }

            public String getTitle() {
                return title;
            }
        }

        /**
         * price is kept as a string, so any arithmetic on it needs parsing first, and a malformed
         * value only fails at that point.
         */
        public static class TokensBean {
            private String name;
            private String img;
            private String price;

            public String getName() {
                return name;
            }

            public String getImg() {
                return img;
            }

            public String getPrice() {
                return price;
            }
        }

        public static class ActivitiesBean {
            private String bannerurl;
            private String targeturl;
            private String title;

            public String getBannerurl() {
                return bannerurl;
            }

            public String getTargeturl() {
                return targeturl;
            }

            public String getTitle() {
                return title;
            }
        }

        public static class NoticesBean {
            private String title;
            private String url;

            public String getTitle() {
                return title;
            }

            public String getUrl() {
                return url;
            }
        }

        /**
         * The only feed bean with int fields; id and type read as 0 when absent, which can't be
         * told apart from a real 0.
         */
        public static class HotsBean {
            private int id;
            private int type;
            private String title;
            private String url;
            private String android;
            private String img;
            private String desc;

            public int getId() {
                return id;
            }

            public int getType() {
                return type;
            }

            public String getTitle() {
                return title;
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

            public String getDesc() {
                return desc;
            }
        }

        /**
         * Same five fields as NewListEntity.DataBean, but a distinct type; tags is a list of
         * strings that may be null or empty.
         */
        public static class InfosBean {
            private String title;
            private String url;
            private String img;
            private String date;
            private List<String> tags;

            public String getTitle() {
                return title;
            }

            public String getUrl() {
                return url;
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
}
