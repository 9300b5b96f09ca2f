package com.torvatro.cobank.db.entity;

import org.greenrobot.greendao.annotation.Entity;
import org.greenrobot.greendao.annotation.Generated;

@Entity
public class InterestGroupEntity {

    public InterestGroupEntity(String name) {
        this.name = name;
    }

    @Generated(hash = 1197644217)
    public InterestGroupEntity() {
    }

    private String name;

    public String getName() {
        return this.name;
    }

    public void setName(String name) {
        this.name = name;
    }
}
