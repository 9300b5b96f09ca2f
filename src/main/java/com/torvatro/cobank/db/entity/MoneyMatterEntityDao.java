/*
 * Maps MoneyMatterEntity to MONEY_MATTER_ENTITY, a table whose one column _id is an INTEGER
 * PRIMARY KEY and so also the SQLite rowid. Entities flow in through bindValues, which binds id at
 * index 1, and out through readEntity, which reads it at cursor offset + 0. updateKeyAfterInsert
 * closes the loop by storing the rowid an insert produced, so getKey and hasKey see it.
 */
package com.torvatro.cobank.db.entity;

import android.database.Cursor;
import android.database.sqlite.SQLiteStatement;

import org.greenrobot.greendao.AbstractDao;
import org.greenrobot.greendao.Property;
import org.greenrobot.greendao.database.Database;
import org.greenrobot.greendao.database.DatabaseStatement;
import org.greenrobot.greendao.internal.DaoConfig;

/**
 * DAO for table "MONEY_MATTER_ENTITY".
 */
public class MoneyMatterEntityDao extends AbstractDao<MoneyMatterEntity, Long> {

    public static final String TABLENAME = "MONEY_MATTER_ENTITY";

    /**
     * Properties of entity MoneyMatterEntity.<br/>
     * Can be used for QueryBuilder and for referencing column names.
     */
    public static class Properties {
        public final static Property Id = new Property(0, Long.class, "id", true, "_id");
    }

    public MoneyMatterEntityDao(DaoConfig config) {
        super(config);
    }

    public MoneyMatterEntityDao(DaoConfig config, DaoSession daoSession) {
        super(config, daoSession);
    }

    /** Creates the underlying database table. */
    public static void createTable(Database db, boolean ifNotExists) {
        String constraint = ifNotExists ? "IF NOT EXISTS " : "";
        db.execSQL("CREATE TABLE " + constraint + "\"MONEY_MATTER_ENTITY\" (" + //
                "\"_id\" INTEGER PRIMARY KEY);"); // 0: id
    }

    /** Drops the underlying database table. */
    public static void dropTable(Database db, boolean ifExists) {
        String sql = "DROP TABLE " + (ifExists ? "IF EXISTS " : "") + "\"MONEY_MATTER_ENTITY\"";
        db.execSQL(sql);
    }

    @Override
    protected final void bindValues(DatabaseStatement stmt, MoneyMatterEntity entity) {
        // Reused statements keep their last bindings, so they are cleared before each entity; an
        // entity with a null id then inserts NULL and SQLite picks the id.
        stmt.clearBindings();

        Long id = entity.getId();
        if (id != null) {
            stmt.bindLong(1, id);
        }
    }

    @Override
    protected final void bindValues(SQLiteStatement stmt, MoneyMatterEntity entity) {
        stmt.clearBindings();

        Long id = entity.getId();
        if (id != null) {
            stmt.bindLong(1, id);
        }
    }

    @Override
    public Long readKey(Cursor cursor, int offset) {
        // The NULL check keeps a missing key as null; Cursor.getLong alone would report 0, which
        // looks like a real id.
        return cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0);
    }

    @Override
    public MoneyMatterEntity readEntity(Cursor cursor, int offset) {
        MoneyMatterEntity entity = new MoneyMatterEntity( //
            cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0) // id
        );
        return entity;
    }

    @Override
    public void readEntity(Cursor cursor, MoneyMatterEntity entity, int offset) {
        // Overwrites the id of an existing object in place instead of building a new one.
        entity.setId(cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0));
    }

    @Override
    protected final Long updateKeyAfterInsert(MoneyMatterEntity entity, long rowId) {
        // Example: with rows 3 and 8 in the table, an insert with a null id yields rowId 9, which
        // becomes the entity's id.
        entity.setId(rowId);
        return rowId;
    }

    @Override
    public Long getKey(MoneyMatterEntity entity) {
        if (entity != null) {
            return entity.getId();
        } else {
            return null;
        }
    }

    @Override
    public boolean hasKey(MoneyMatterEntity entity) {
        return entity.getId() != null;
    }

    @Override
    protected final boolean isEntityUpdateable() {
        return true;
    }


}
