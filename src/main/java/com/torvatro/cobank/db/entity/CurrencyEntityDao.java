/*
 * Maps CurrencyEntity to the CURRENCY_ENTITY table with columns _id and WALLET_ID, and answers
 * WalletEntity's to-many currency list. Writes go through bindValues, which fills statement
 * indexes 1 and 2 from id and walletId. Reads go through readKey and readEntity at cursor offsets
 * 0 and 1, the ordinals in Properties. The wallet lookup builds one parameterized query lazily and
 * reuses it for every walletId.
 */
package com.torvatro.cobank.db.entity;

import android.database.Cursor;
import android.database.sqlite.SQLiteStatement;

import org.greenrobot.greendao.AbstractDao;
import org.greenrobot.greendao.Property;
import org.greenrobot.greendao.database.Database;
import org.greenrobot.greendao.database.DatabaseStatement;
import org.greenrobot.greendao.internal.DaoConfig;
import org.greenrobot.greendao.query.Query;
import org.greenrobot.greendao.query.QueryBuilder;

import java.util.List;

/**
 * DAO for table "CURRENCY_ENTITY".
 */
public class CurrencyEntityDao extends AbstractDao<CurrencyEntity, Long> {

    public static final String TABLENAME = "CURRENCY_ENTITY";

    /**
     * Properties of entity CurrencyEntity.<br/>
     * Can be used for QueryBuilder and for referencing column names.
     */
    public static class Properties {
        public final static Property Id = new Property(0, Long.class, "id", true, "_id");
        public final static Property WalletId = new Property(1, Long.class, "walletId", false, "WALLET_ID");
    }

    /**
     * Cached query for the wallet's currency list, built on first use under the DAO's lock and
     * then shared; each caller takes a per-thread copy of it.
     */
    private Query<CurrencyEntity> walletEntity_CurrencyEntityListQuery;

    public CurrencyEntityDao(DaoConfig config) {
        super(config);
    }

    public CurrencyEntityDao(DaoConfig config, DaoSession daoSession) {
        super(config, daoSession);
    }

    /** Creates the underlying database table. */
    public static void createTable(Database db, boolean ifNotExists) {
        String constraint = ifNotExists ? "IF NOT EXISTS " : "";
        // Neither column is declared NOT NULL or as a foreign key, so the database itself does not
        // check that WALLET_ID names an existing wallet.
        db.execSQL("CREATE TABLE " + constraint + "\"CURRENCY_ENTITY\" (" + //
                "\"_id\" INTEGER PRIMARY KEY ," + // 0: id
                "\"WALLET_ID\" INTEGER);"); // 1: walletId
    }

    /** Drops the underlying database table. */
    public static void dropTable(Database db, boolean ifExists) {
        String sql = "DROP TABLE " + (ifExists ? "IF EXISTS " : "") + "\"CURRENCY_ENTITY\"";
        db.execSQL(sql);
    }

    @Override
    protected final void bindValues(DatabaseStatement stmt, CurrencyEntity entity) {
        stmt.clearBindings();

        Long id = entity.getId();
        if (id != null) {
            stmt.bindLong(1, id);
        }

        Long walletId = entity.getWalletId();
        if (walletId != null) {
            // Index 2 is WALLET_ID; a null walletId stays unbound after clearBindings and is
            // stored as NULL rather than the previous row's value.
            stmt.bindLong(2, walletId);
        }
    }

    @Override
    protected final void bindValues(SQLiteStatement stmt, CurrencyEntity entity) {
        stmt.clearBindings();

        Long id = entity.getId();
        if (id != null) {
            stmt.bindLong(1, id);
        }

        Long walletId = entity.getWalletId();
        if (walletId != null) {
            stmt.bindLong(2, walletId);
        }
    }

    @Override
    public Long readKey(Cursor cursor, int offset) {
        return cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0);
    }

    @Override
    public CurrencyEntity readEntity(Cursor cursor, int offset) {
        CurrencyEntity entity = new CurrencyEntity( //
            cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0), // id
            cursor.isNull(offset + 1) ? null : cursor.getLong(offset + 1) // walletId
        );
        return entity;
    }

    @Override
    public void readEntity(Cursor cursor, CurrencyEntity entity, int offset) {
        entity.setId(cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0));
        entity.setWalletId(cursor.isNull(offset + 1) ? null : cursor.getLong(offset + 1));
    }

    @Override
    protected final Long updateKeyAfterInsert(CurrencyEntity entity, long rowId) {
        entity.setId(rowId);
        return rowId;
    }

    @Override
    public Long getKey(CurrencyEntity entity) {
        if (entity != null) {
            return entity.getId();
        } else {
            return null;
        }
    }

    @Override
    public boolean hasKey(CurrencyEntity entity) {
        return entity.getId() != null;
    }

    @Override
    protected final boolean isEntityUpdateable() {
        return true;
    }

    /** Internal query to resolve the "currencyEntityList" to-many relationship of WalletEntity. */
    public List<CurrencyEntity> _queryWalletEntity_CurrencyEntityList(Long walletId) {
        // The lock makes sure only one query is built even if several threads ask for a wallet's
        // currencies at once.
        synchronized (this) {
            if (walletEntity_CurrencyEntityListQuery == null) {
                QueryBuilder<CurrencyEntity> queryBuilder = queryBuilder();
                // eq(null) only reserves parameter 0; the real walletId is set on each call, so
                // the built query has no fixed value.
                queryBuilder.where(Properties.WalletId.eq(null));
                walletEntity_CurrencyEntityListQuery = queryBuilder.build();
            }
        }
        // forCurrentThread gives this thread its own copy, so setting the parameter here cannot
        // change a query another thread is running. Example: walletId 5 runs WHERE WALLET_ID = 5
        // and returns every currency of wallet 5, or an empty list if there is none.
        Query<CurrencyEntity> query = walletEntity_CurrencyEntityListQuery.forCurrentThread();
        query.setParameter(0, walletId);
        return query.list();
    }


}
