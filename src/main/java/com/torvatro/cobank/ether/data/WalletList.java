/*
 * Holds a list reply where both the envelope and each DataBean have a field named flag.
 */
package com.torvatro.cobank.ether.data;

import java.util.List;

/**
 * 可添加到钱包的币种目录，一页一页取；flag 1 表示已在这个钱包里，2 表示没有。
 */
public class WalletList {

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
     * This per-item flag is separate from WalletList.getFlag(); one describes the reply, the other
     * each listed coin.
     */
    public static class DataBean {
        private String name;
        private String img;
        private String b_token;
        private int flag;

        public String getName() {
            return name;
        }

        public String getImg() {
            return img;
        }

        public String getB_token() {
            return b_token;
        }

        public int getFlag() {
            return flag;
        }
    }
}
