package com.torvatro.cobank.db.entity;

import org.greenrobot.greendao.annotation.Entity;
import org.greenrobot.greendao.annotation.Generated;

@Entity
public class MoneyMattersSearchEntity {
    public MoneyMattersSearchEntity(String name) {
        this.name = name;
    }

    @Generated(hash = 121753378)
    public MoneyMattersSearchEntity() {
    }

    private String name;

    public String getName() {
        return this.name;
    }

    public void setName(String name) {
        this.name = name;
    }
}
