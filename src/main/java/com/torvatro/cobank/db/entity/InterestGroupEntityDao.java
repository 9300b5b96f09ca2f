/*
 * Maps InterestGroupEntity to the INTEREST_GROUP_ENTITY table, which has a single NAME text column
 * and no primary key. Because the key type is Void, every key method returns null or false. As a
 * result, rows cannot be loaded, refreshed or deleted by key and are reached only through queries
 * or loading all rows.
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
 * DAO for table "INTEREST_GROUP_ENTITY".
 */
public class InterestGroupEntityDao extends AbstractDao<InterestGroupEntity, Void> {

    public static final String TABLENAME = "INTEREST_GROUP_ENTITY";

    /**
     * Properties of entity InterestGroupEntity.<br/>
     * Can be used for QueryBuilder and for referencing column names.
     */
    public static class Properties {
        public final static Property Name = new Property(0, String.class, "name", false, "NAME");
    }

    public InterestGroupEntityDao(DaoConfig config) {
        super(config);
    }

    public InterestGroupEntityDao(DaoConfig config, DaoSession daoSession) {
        super(config, daoSession);
    }

    /** Creates the underlying database table. */
    public static void createTable(Database db, boolean ifNotExists) {
        String constraint = ifNotExists ? "IF NOT EXISTS " : "";
        // No key and no UNIQUE constraint, so inserting the same name twice stores two rows.
        db.execSQL("CREATE TABLE " + constraint + "\"INTEREST_GROUP_ENTITY\" (" + //
                "\"NAME\" TEXT);"); // 0: name
    }

    /** Drops the underlying database table. */
    public static void dropTable(Database db, boolean ifExists) {
        String sql = "DROP TABLE " + (ifExists ? "IF EXISTS " : "") + "\"INTEREST_GROUP_ENTITY\"";
        db.execSQL(sql);
    }

    @Override
    protected final void bindValues(DatabaseStatement stmt, InterestGroupEntity entity) {
        // Cleared so a null name binds as NULL instead of keeping the name from the previous
        // insert on the reused statement.
        stmt.clearBindings();

        String name = entity.getName();
        if (name != null) {
            stmt.bindString(1, name);
        }
    }

    @Override
    protected final void bindValues(SQLiteStatement stmt, InterestGroupEntity entity) {
        stmt.clearBindings();

        String name = entity.getName();
        if (name != null) {
            stmt.bindString(1, name);
        }
    }

    @Override
    public Void readKey(Cursor cursor, int offset) {
        // No key column exists, so there is nothing to read; the key is always null whatever the
        // row holds.
        return null;
    }

    @Override
    public InterestGroupEntity readEntity(Cursor cursor, int offset) {
        // NAME is the only column, at cursor offset + 0; a NULL name becomes a null String, not an
        // empty one.
        InterestGroupEntity entity = new InterestGroupEntity( //
            cursor.isNull(offset + 0) ? null : cursor.getString(offset + 0) // name
        );
        return entity;
    }

    @Override
    public void readEntity(Cursor cursor, InterestGroupEntity entity, int offset) {
        entity.setName(cursor.isNull(offset + 0) ? null : cursor.getString(offset + 0));
    }

    /**
     * Insert returns a rowid, but with no key property it is not stored in the entity, so the same
     * entity inserted twice adds two rows.
     */
    @Override
    protected final Void updateKeyAfterInsert(InterestGroupEntity entity, long rowId) {
        // Unsupported or missing PK type
        return null;
    }

    @Override
    public Void getKey(InterestGroupEntity entity) {
        return null;
    }

    @Override
    public boolean hasKey(InterestGroupEntity entity) {
        // no key column
        return false;
    }

    @Override
    protected final boolean isEntityUpdateable() {
        return true;
    }


}
