/*
 * Maps EX_User to the EX_USER table, whose one column _id is an INTEGER PRIMARY KEY. On write,
 * bindValues puts the id at statement index 1. On read, readKey and readEntity take it from the
 * cursor at offset + 0, where offset is the entity's first column in a possibly wider result row.
 * After an insert, updateKeyAfterInsert copies the assigned rowid into the entity.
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
 * DAO for table "EX_USER".
 */
public class EX_UserDao extends AbstractDao<EX_User, Long> {

    public static final String TABLENAME = "EX_USER";

    /**
     * Properties of entity EX_User.<br/>
     * Can be used for QueryBuilder and for referencing column names.
     */
    public static class Properties {
        public final static Property Id = new Property(0, Long.class, "id", true, "_id");
    }

    public EX_UserDao(DaoConfig config) {
        super(config);
    }

    public EX_UserDao(DaoConfig config, DaoSession daoSession) {
        super(config, daoSession);
    }

    /** Creates the underlying database table. */
    public static void createTable(Database db, boolean ifNotExists) {
        String constraint = ifNotExists ? "IF NOT EXISTS " : "";
        db.execSQL("CREATE TABLE " + constraint + "\"EX_USER\" (" + //
                "\"_id\" INTEGER PRIMARY KEY);"); // 0: id
    }

    /** Drops the underlying database table. */
    public static void dropTable(Database db, boolean ifExists) {
        String sql = "DROP TABLE " + (ifExists ? "IF EXISTS " : "") + "\"EX_USER\"";
        db.execSQL(sql);
    }

    @Override
    protected final void bindValues(DatabaseStatement stmt, EX_User entity) {
        // Cleared first because greenDAO reuses the insert statement; a stale binding would
        // otherwise survive into the next row when its id is null.
        stmt.clearBindings();

        Long id = entity.getId();
        if (id != null) {
            stmt.bindLong(1, id);
        }
    }

    @Override
    protected final void bindValues(SQLiteStatement stmt, EX_User entity) {
        stmt.clearBindings();

        Long id = entity.getId();
        if (id != null) {
            stmt.bindLong(1, id);
        }
    }

    @Override
    public Long readKey(Cursor cursor, int offset) {
        // A NULL _id comes back as null rather than 0, since getLong on a NULL column would give
        // 0.
        return cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0);
    }

    @Override
    public EX_User readEntity(Cursor cursor, int offset) {
        EX_User entity = new EX_User( //
            cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0) // id
        );
        return entity;
    }

    @Override
    public void readEntity(Cursor cursor, EX_User entity, int offset) {
        entity.setId(cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0));
    }

    @Override
    protected final Long updateKeyAfterInsert(EX_User entity, long rowId) {
        // Example: an EX_User inserted with a null id gets the next rowid, say 1 in an empty
        // table, and getId returns 1 afterwards.
        entity.setId(rowId);
        return rowId;
    }

    @Override
    public Long getKey(EX_User entity) {
        if (entity != null) {
            return entity.getId();
        } else {
            return null;
        }
    }

    @Override
    public boolean hasKey(EX_User entity) {
        // True once the entity has an id, set by the caller or written back by
        // updateKeyAfterInsert.
        return entity.getId() != null;
    }

    @Override
    protected final boolean isEntityUpdateable() {
        return true;
    }


}
