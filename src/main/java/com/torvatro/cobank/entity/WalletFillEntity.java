/*
 * Pairs an int count with a WalletEntity from the db package through plain getters and setters.
 * info is null and count is 0 until set.
 */
package com.torvatro.cobank.entity;

import com.torvatro.cobank.db.entity.WalletEntity;

public class WalletFillEntity {

    private int count;
    private WalletEntity info;

    public int getCount() {
        return count;
    }

    public void setCount(int count) {
        this.count = count;
    }

    public WalletEntity getInfo() {
        return info;
    }

    public void setInfo(WalletEntity info) {
        this.info = info;
    }

}
