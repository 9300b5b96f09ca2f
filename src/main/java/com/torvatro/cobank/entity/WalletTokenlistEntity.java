/*
 * Holds one data object with a total string and a list of BalancesBean rows; every numeric field
 * is a string, so callers parse before any arithmetic.
 */
package com.torvatro.cobank.entity;

import java.util.List;

/**
 * 一个钱包持有的币种：总价值和每个币的余额（balance 为最小单位，num 为小数位数）。
 */
public class WalletTokenlistEntity {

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
        private String total;
        private List<BalancesBean> balances;

        public String getTotal() {
            return total;
        }

        public List<BalancesBean> getBalances() {
            return balances;
        }

        /**
         * balance and num go together: with balance "1500000" and num "6", the amount is 1500000 /
         * 10^6 = 1.5 of the coin. rate and value sit beside them as separate strings.
         */
        public static class BalancesBean {
            private String b_token;
            private String name;
            private String num;
            private String balance;
            private String img;
            private String rate;
            private String value;

            public String getB_token() {
                return b_token;
            }

            public String getName() {
                return name;
            }

            public String getNum() {
                return num;
            }

            public String getBalance() {
                return balance;
            }

            public String getImg() {
                return img;
            }

            public String getRate() {
                return rate;
            }

            public String getValue() {
                return value;
            }
        }
    }
}
