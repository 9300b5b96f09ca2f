/*
 * Maps AssetDetailEntity to the one-column ASSET_DETAIL_ENTITY table for greenDAO. DaoMaster calls
 * createTable and dropTable, bindValues fills insert statements from an entity, readKey and
 * readEntity turn cursor rows back into ids and entities, and updateKeyAfterInsert writes the row
 * id SQLite chose back into the entity. The column order is fixed by Properties: ordinal 0 is _id,
 * read at cursor offset + 0 and bound at statement index 1.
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
 * DAO for table "ASSET_DETAIL_ENTITY".
 */
public class AssetDetailEntityDao extends AbstractDao<AssetDetailEntity, Long> {

    public static final String TABLENAME = "ASSET_DETAIL_ENTITY";

    /**
     * Properties of entity AssetDetailEntity.<br/>
     * Can be used for QueryBuilder and for referencing column names.
     */
    public static class Properties {
        public final static Property Id = new Property(0, Long.class, "id", true, "_id");
    }

    public AssetDetailEntityDao(DaoConfig config) {
        super(config);
    }

    public AssetDetailEntityDao(DaoConfig config, DaoSession daoSession) {
        super(config, daoSession);
    }

    /** Creates the underlying database table. */
    public static void createTable(Database db, boolean ifNotExists) {
        String constraint = ifNotExists ? "IF NOT EXISTS " : "";
        db.execSQL("CREATE TABLE " + constraint + "\"ASSET_DETAIL_ENTITY\" (" + //
                "\"_id\" INTEGER PRIMARY KEY);"); // 0: id
    }

    /** Drops the underlying database table. */
    public static void dropTable(Database db, boolean ifExists) {
        String sql = "DROP TABLE " + (ifExists ? "IF EXISTS " : "") + "\"ASSET_DETAIL_ENTITY\"";
        db.execSQL(sql);
    }

    @Override
    protected final void bindValues(DatabaseStatement stmt, AssetDetailEntity entity) {
        // Statements are reused across inserts, so old bindings are cleared first; otherwise a
        // null id would keep the previous entity's id instead of binding NULL.
        stmt.clearBindings();

        Long id = entity.getId();
        if (id != null) {
            // A null id is left unbound, which SQLite treats as NULL, so the INTEGER PRIMARY KEY
            // column gets a new rowid.
            stmt.bindLong(1, id);
        }
    }

    @Override
    protected final void bindValues(SQLiteStatement stmt, AssetDetailEntity entity) {
        stmt.clearBindings();

        Long id = entity.getId();
        if (id != null) {
            stmt.bindLong(1, id);
        }
    }

    @Override
    public Long readKey(Cursor cursor, int offset) {
        return cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0);
    }

    @Override
    public AssetDetailEntity readEntity(Cursor cursor, int offset) {
        AssetDetailEntity entity = new AssetDetailEntity( //
            cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0) // id
        );
        return entity;
    }

    @Override
    public void readEntity(Cursor cursor, AssetDetailEntity entity, int offset) {
        entity.setId(cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0));
    }

    @Override
    protected final Long updateKeyAfterInsert(AssetDetailEntity entity, long rowId) {
        // Example: inserting an entity with a null id into a table whose largest _id is 6 gives
        // rowId 7, which setId stores so the entity can be updated or deleted by key afterwards.
        entity.setId(rowId);
        return rowId;
    }

    @Override
    public Long getKey(AssetDetailEntity entity) {
        if (entity != null) {
            return entity.getId();
        } else {
            return null;
        }
    }

    @Override
    public boolean hasKey(AssetDetailEntity entity) {
        return entity.getId() != null;
    }

    @Override
    protected final boolean isEntityUpdateable() {
        return true;
    }


}
