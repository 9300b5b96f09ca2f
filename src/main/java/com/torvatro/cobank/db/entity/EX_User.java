/*
 * User row whose only stored field is the id, mapped by EX_UserDao to _id; a null id lets insert
 * assign one.
 */
package com.torvatro.cobank.db.entity;

import org.greenrobot.greendao.annotation.Entity;
import org.greenrobot.greendao.annotation.Id;

/**
 * DaoSession 注册的用户表：代码里只按主键存取。
 */
@Entity
public class EX_User {

    @Id
    private Long id;

    public EX_User(Long id) {
        this.id = id;
    }

    public EX_User() {
    }

    public Long getId() {
        return this.id;
    }

    public void setId(Long id) {
        this.id = id;
    }
}
