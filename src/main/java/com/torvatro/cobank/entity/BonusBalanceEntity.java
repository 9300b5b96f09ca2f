/*
 * Wraps a flag, a message and one DataBean of share and balance figures, with plain getters and
 * setters and no logic. Every figure in DataBean is a String, so arithmetic or comparison needs
 * parsing first, and an absent value stays null rather than zero. flag is an int, so a missing
 * flag reads as 0.
 */
package com.torvatro.cobank.entity;

public class BonusBalanceEntity {

    /**
     * data is a single object, not a list, so a payload carrying an array under this key would not
     * fit this field.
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
     * Thirteen String fields make up three parallel groups of three: balance, melon and cur_ melon
     * for eth, eos and sinoc. Next to them sit share, valid_share, valid_sum_share and u_token.
     * The snake_case names are what any field-name-based binding matches, so renaming one leaves
     * it unset.
     */
    public static class DataBean {

        private String share;
        /**
         * valid_share and valid_sum_share are independent Strings. Nothing here sums or checks one
         * against the other.
         */
        private String valid_share;
        private String eth_balance;
        private String eth_melon;
        private String cur_eth_melon;
        private String eos_balance;
        private String eos_melon;
        private String cur_eos_melon;
        private String sinoc_balance;
        private String sinoc_melon;
        private String cur_sinoc_melon;
        private String valid_sum_share;
        /**
         * u_token is the one field outside the share and balance groups. Like the rest, it is
         * stored and returned unchanged.
         */
        private String u_token;

        public String getShare() {
            return share;
        }

        public void setShare(String share) {
            this.share = share;
        }

        public String getValid_share() {
            return valid_share;
        }

        public void setValid_share(String valid_share) {
            this.valid_share = valid_share;
        }

        public String getEth_balance() {
            return eth_balance;
        }

        public void setEth_balance(String eth_balance) {
            this.eth_balance = eth_balance;
        }

        public String getEth_melon() {
            return eth_melon;
        }

        public void setEth_melon(String eth_melon) {
            this.eth_melon = eth_melon;
        }

        public String getCur_eth_melon() {
            return cur_eth_melon;
        }

        public void setCur_eth_melon(String cur_eth_melon) {
            this.cur_eth_melon = cur_eth_melon;
        }

        public String getEos_balance() {
            return eos_balance;
        }

        public void setEos_balance(String eos_balance) {
            this.eos_balance = eos_balance;
        }

        public String getEos_melon() {
            return eos_melon;
        }

        public void setEos_melon(String eos_melon) {
            this.eos_melon = eos_melon;
        }

        public String getCur_eos_melon() {
            return cur_eos_melon;
        }

        public void setCur_eos_melon(String cur_eos_melon) {
            this.cur_eos_melon = cur_eos_melon;
        }

        public String getSinoc_balance() {
            return sinoc_balance;
        }

        public void setSinoc_balance(String sinoc_balance) {
            this.sinoc_balance = sinoc_balance;
        }

        public String getSinoc_melon() {
            return sinoc_melon;
        }

        public void setSinoc_melon(String sinoc_melon) {
            this.sinoc_melon = sinoc_melon;
        }

        public String getCur_sinoc_melon() {
            return cur_sinoc_melon;
        }

        public void setCur_sinoc_melon(String cur_sinoc_melon) {
            this.cur_sinoc_melon = cur_sinoc_melon;
        }

        public String getValid_sum_share() {
            return valid_sum_share;
        }

        public void setValid_sum_share(String valid_sum_share) {
            this.valid_sum_share = valid_sum_share;
        }

        public String getU_token() {
            return u_token;
        }

        public void setU_token(String u_token) {
            this.u_token = u_token;
        }
    }
}
