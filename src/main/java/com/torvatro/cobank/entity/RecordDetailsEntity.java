/*
 * Wraps one transaction record: flag and msg at the top, and a DataBean holding the record's
 * fields. DataBean repeats the eighteen fields of RecordEntity.DataBean and adds three more.
 * Numeric-looking values such as value, gas and gasused are Strings, while id, num and state are
 * ints. A missing int key therefore reads as 0.
 */
package com.torvatro.cobank.entity;

public class RecordDetailsEntity {

    /**
     * data is a single object here, while RecordEntity holds a list of same-shaped records. The
     * two DataBean classes are distinct types, so one cannot be passed where the other is
     * expected.
     */
    private DataBean data;
    private int flag;
    private String msg;

    public DataBean getData() {
        return data;
    }

    public void setData(DataBean data) {
        this.data = data;
    }

    public int getFlag() {
        return flag;
    }

    public void setFlag(int flag) {
        this.flag = flag;
    }

    public String getMsg() {
        return msg;
    }

    public void setMsg(String msg) {
        this.msg = msg;
    }

    /**
     * The first eighteen fields have paired getters and setters. The last three, use_gas, memo and
     * url, have getters only.
     */
    public static class DataBean {

        private int id;
        private String u_token;
        private String wr_wadd;
        private String wr_from;
        private String wr_to;
        private String contract_address;
        /**
         * value, gas and gasused are kept as text exactly as received. Any sum or comparison needs
         * the caller to parse them and to cope with null.
         */
        private String value;
        private String wr_type;
        private String wr_time;
        private String hash;
        private String gas;
        private String gasused;
        private String b_token;
        private String tokensymbol;
        private int num;
        private String wr_msg;
        private String block;
        /**
         * state is an int, so a record whose state key is missing cannot be told apart from one
         * with state 0.
         */
        private int state;

        public int getId() {
            return id;
        }

        public void setId(int id) {
            this.id = id;
        }

        public String getU_token() {
            return u_token;
        }

        public void setU_token(String u_token) {
            this.u_token = u_token;
        }

        public String getWr_wadd() {
            return wr_wadd;
        }

        public void setWr_wadd(String wr_wadd) {
            this.wr_wadd = wr_wadd;
        }

        public String getWr_from() {
            return wr_from;
        }

        public void setWr_from(String wr_from) {
            this.wr_from = wr_from;
        }

        public String getWr_to() {
            return wr_to;
        }

        public void setWr_to(String wr_to) {
            this.wr_to = wr_to;
        }

        public String getContract_address() {
            return contract_address;
        }

        public void setContract_address(String contract_address) {
            this.contract_address = contract_address;
        }

        public String getValue() {
            return value;
        }

        public void setValue(String value) {
            this.value = value;
        }

        public String getWr_type() {
            return wr_type;
        }

        public void setWr_type(String wr_type) {
            this.wr_type = wr_type;
        }

        public String getWr_time() {
            return wr_time;
        }

        public void setWr_time(String wr_time) {
            this.wr_time = wr_time;
        }

        public String getHash() {
            return hash;
        }

        public void setHash(String hash) {
            this.hash = hash;
        }

        public String getGas() {
            return gas;
        }

        public void setGas(String gas) {
            this.gas = gas;
        }

        public String getGasused() {
            return gasused;
        }

        public void setGasused(String gasused) {
            this.gasused = gasused;
        }

        public String getB_token() {
            return b_token;
        }

        public void setB_token(String b_token) {
            this.b_token = b_token;
        }

        public String getTokensymbol() {
            return tokensymbol;
        }

        public void setTokensymbol(String tokensymbol) {
            this.tokensymbol = tokensymbol;
        }

        public int getNum() {
            return num;
        }

        public void setNum(int num) {
            this.num = num;
        }

        public String getWr_msg() {
            return wr_msg;
        }

        public void setWr_msg(String wr_msg) {
            this.wr_msg = wr_msg;
        }

        public String getBlock() {
            return block;
        }

        public void setBlock(String block) {
            this.block = block;
        }

        public int getState() {
            return state;
        }

        public void setState(int state) {
            this.state = state;
        }

        // 交易详情页（TransactionRecordActivity）读的：实际用掉的 gas、备注和浏览器链接
        private String use_gas;
        /**
         * No setter or constructor assigns use_gas, memo or url. Code outside the class cannot set
         * them, and they stay null unless reflection-based binding fills them.
         */
        private String memo;
        private String url;

        /**
         * Returns use_gas as stored. It is independent of gasused above, and nothing here converts
         * or compares the two.
         */
        public String getUse_gas() {
            return use_gas;
        }

        public String getMemo() {
            return memo;
        }

        /**
         * url is returned exactly as stored, with no check that it is well formed. Callers must
         * handle null before opening it.
         */
        public String getUrl() {
            return url;
        }
    }
}
