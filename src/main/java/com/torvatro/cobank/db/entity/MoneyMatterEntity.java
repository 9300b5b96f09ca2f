/*
 * Money-matter row whose only stored field is the id; MoneyMatterEntityDao maps it to _id, and a
 * null id lets insert assign one.
 */
package com.torvatro.cobank.db.entity;

import org.greenrobot.greendao.annotation.Entity;
import org.greenrobot.greendao.annotation.Id;

/**
 * DaoSession 注册的理财事项表：代码里只按主键存取。
 */
@Entity
public class MoneyMatterEntity {

    @Id
    private Long id;

    public MoneyMatterEntity(Long id) {
        this.id = id;
    }

    public MoneyMatterEntity() {
    }

    public Long getId() {
        return this.id;
    }

    public void setId(Long id) {
        this.id = id;
    }
}
