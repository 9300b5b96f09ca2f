/*
 * Holds a reply whose data is a list of rewards.
 */
package com.torvatro.cobank.entity;

import java.util.List;

/**
 * Envelope of flag, msg and data: the unclaimed rewards (rewardlist).
 */
public class RewardListEntity {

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
     * One reward: an int id, the reward amount as a string and a memo; the amount stays text, so
     * summing rewards needs parsing each one.
     */
    public static class DataBean {
        private int id;
        private String reward;
        private String memo;

        public int getId() {
            return id;
        }

        public String getReward() {
            return reward;
        }

        public String getMemo() {
            return memo;
        }
    }
}
