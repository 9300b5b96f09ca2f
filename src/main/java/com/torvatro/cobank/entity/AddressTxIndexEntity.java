/*
 * Holds a response envelope made of code, message, a success flag, total, count and rows, wrapped
 * around one DataBean of address details. Every member is a plain mutable field with a getter and
 * setter and no validation. The SerializedName import shows Gson binds this class, so field names
 * must match the JSON keys exactly. A key missing from the input leaves Strings and Objects null,
 * ints 0 and booleans false.
 */
package com.torvatro.cobank.entity;

import com.google.gson.annotations.SerializedName;

import java.util.List;

public class AddressTxIndexEntity {

    private String code;
    /**
     * message is typed Object rather than String, so under Gson's default mapping it may hold a
     * string, a Double, a map or a list depending on the payload. Callers must check the runtime
     * type before casting.
     */
    private Object message;
    /**
     * success, total and count are primitives, so a missing key reads as false or 0 and cannot be
     * told apart from an explicit false or 0.
     */
    private boolean success;
    private int total;
    private DataBean data;
    /**
     * rows is also Object, so its shape is fixed by whatever JSON arrives rather than by this
     * class.
     */
    private Object rows;
    private int count;

    public String getCode() {
        return code;
    }

    public void setCode(String code) {
        this.code = code;
    }

    public Object getMessage() {
        return message;
    }

    public void setMessage(Object message) {
        this.message = message;
    }

    public boolean isSuccess() {
        return success;
    }

    public void setSuccess(boolean success) {
        this.success = success;
    }

    public int getTotal() {
        return total;
    }

    public void setTotal(int total) {
        this.total = total;
    }

    public DataBean getData() {
        return data;
    }

    public void setData(DataBean data) {
        this.data = data;
    }

    public Object getRows() {
        return rows;
    }

    public void setRows(Object rows) {
        this.rows = rows;
    }

    public int getCount() {
        return count;
    }

    public void setCount(int count) {
        this.count = count;
    }

    /**
     * DataBean is the single nested record under data. Its getters return the stored references,
     * so changing a returned list changes this bean.
     */
    public static class DataBean {

        private String _id;
        private String addressHex;
        /**
         * accountBalance, updateTime and ethBalance are Object. Under Gson's default mapping a
         * JSON number lands here as a Double and a JSON string as a String. balanceHex holds a
         * separate String form that is not derived from accountBalance.
         */
        private Object accountBalance;
        private String balanceHex;
        private int transactions;
        private boolean contractAddress;
        private String pool;
        private Object updateTime;
        private Object ethBalance;
        /**
         * All five pending fields are Strings, so any amount or timestamp in them must be parsed
         * by the caller. Each one is null when its key is absent.
         */
        private String pendingHash;
        private String pendingFrom;
        private String pendingTo;
        private String pendingValue;
        private String pendingTimeStamp;
        // "new" is a Java keyword, so the JSON key is mapped explicitly
        @SerializedName("new")
        private boolean newX;
        /**
         * paddings is a wildcard list, so its elements read back only as Object and nothing but
         * null can be added through this reference.
         */
        private List<?> paddings;

        public String get_id() {
            return _id;
        }

        public void set_id(String _id) {
            this._id = _id;
        }

        public String getAddressHex() {
            return addressHex;
        }

        public void setAddressHex(String addressHex) {
            this.addressHex = addressHex;
        }

        public Object getAccountBalance() {
            return accountBalance;
        }

        public void setAccountBalance(Object accountBalance) {
            this.accountBalance = accountBalance;
        }

        public String getBalanceHex() {
            return balanceHex;
        }

        public void setBalanceHex(String balanceHex) {
            this.balanceHex = balanceHex;
        }

        public int getTransactions() {
            return transactions;
        }

        public void setTransactions(int transactions) {
            this.transactions = transactions;
        }

        public boolean isContractAddress() {
            return contractAddress;
        }

        public void setContractAddress(boolean contractAddress) {
            this.contractAddress = contractAddress;
        }

        public String getPool() {
            return pool;
        }

        public void setPool(String pool) {
            this.pool = pool;
        }

        public Object getUpdateTime() {
            return updateTime;
        }

        public void setUpdateTime(Object updateTime) {
            this.updateTime = updateTime;
        }

        public Object getEthBalance() {
            return ethBalance;
        }

        public void setEthBalance(Object ethBalance) {
            this.ethBalance = ethBalance;
        }

        public String getPendingHash() {
            return pendingHash;
        }

        public void setPendingHash(String pendingHash) {
            this.pendingHash = pendingHash;
        }

        public String getPendingFrom() {
            return pendingFrom;
        }

        public void setPendingFrom(String pendingFrom) {
            this.pendingFrom = pendingFrom;
        }

        public String getPendingTo() {
            return pendingTo;
        }

        public void setPendingTo(String pendingTo) {
            this.pendingTo = pendingTo;
        }

        public String getPendingValue() {
            return pendingValue;
        }

        public void setPendingValue(String pendingValue) {
            this.pendingValue = pendingValue;
        }

        public String getPendingTimeStamp() {
            return pendingTimeStamp;
        }

        public void setPendingTimeStamp(String pendingTimeStamp) {
            this.pendingTimeStamp = pendingTimeStamp;
        }

        public boolean isNewX() {
            return newX;
        }

        public void setNewX(boolean newX) {
            this.newX = newX;
        }

        public List<?> getPaddings() {
            return paddings;
        }

        public void setPaddings(List<?> paddings) {
            this.paddings = paddings;
        }
    }
}
