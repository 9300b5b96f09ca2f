/*
 * Holds a response envelope whose data has a total string and a list of per-coin rows, each with a
 * name, balance, value and img. Only getters exist, so unassigned fields read as null or 0.
 */
package com.torvatro.cobank.entity;

import java.util.List;

/**
 * Envelope of flag, msg and data: the platform total and one row a coin.
 */
public class AssetInitEntity {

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

    public static class DataBean {
        /**
         * The total is a String, so callers parse it themselves before doing any arithmetic.
         */
        private String total;
        private List<TokenAssetsBean> token_assets;

        public String getTotal() {
            return total;
        }

        public List<TokenAssetsBean> getToken_assets() {
            return token_assets;
        }

        public static class TokenAssetsBean {
            /**
             * This token is an int, unlike the String token stored on WalletEntity, so the two
             * cannot be compared directly.
             */
            private int token;
            private String name;
            /**
             * Both balance and value are strings, and callers must parse them before comparing or
             * summing.
             */
            private String balance;
            private String value;
            private String img;

            public int getToken() {
                return token;
            }

            public String getName() {
                return name;
            }

            public String getBalance() {
                return balance;
            }

            public String getValue() {
                return value;
            }

            public String getImg() {
                return img;
            }
        }
    }
}
