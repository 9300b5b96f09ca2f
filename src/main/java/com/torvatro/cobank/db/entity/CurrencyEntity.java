/*
 * Currency row with two stored fields, id and walletId, both nullable Longs that CurrencyEntityDao
 * maps to _id and WALLET_ID; a null walletId is stored as NULL and so matches no wallet's
 * currency-list query.
 */
package com.torvatro.cobank.db.entity;

import org.greenrobot.greendao.annotation.Entity;
import org.greenrobot.greendao.annotation.Id;

/**
 * 钱包下的币种：walletId 指回所属的 WalletEntity（WalletEntity.getCurrencyEntityList 按它查）。
 */
@Entity
public class CurrencyEntity {

    @Id
    private Long id;
    private Long walletId;

    public CurrencyEntity(Long id, Long walletId) {
        this.id = id;
        this.walletId = walletId;
    }

    public CurrencyEntity() {
    }

    public Long getId() {
        return this.id;
    }

    public void setId(Long id) {
        this.id = id;
    }

    public Long getWalletId() {
        return this.walletId;
    }

    public void setWalletId(Long walletId) {
        this.walletId = walletId;
    }
}
