/*
 * Row of the asset-detail table with only its id stored; AssetDetailEntityDao maps it to _id, and
 * a null id lets insert assign one.
 */
package com.torvatro.cobank.db.entity;

import org.greenrobot.greendao.annotation.Entity;
import org.greenrobot.greendao.annotation.Id;

/**
 * 资产明细表：AssetDetailDao 只按主键存取，代码里没有读写别的列。
 */
@Entity
public class AssetDetailEntity {

    @Id
    private Long id;

    public AssetDetailEntity(Long id) {
        this.id = id;
    }

    public AssetDetailEntity() {
    }

    public Long getId() {
        return this.id;
    }

    public void setId(Long id) {
        this.id = id;
    }
}
