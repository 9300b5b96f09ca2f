package com.torvatro.cobank.entity;

/**
 * Envelope of flag, msg and data: the count of unclaimed rewards (rewardcount).
 */
public class RewardCountEntity {

    private int data;
    private int flag;
    private String msg;

    public int getData() {
        return data;
    }

    public int getFlag() {
        return flag;
    }

    public String getMsg() {
        return msg;
    }
}
