/*
 * Maps WalletEntity objects to the WALLET_ENTITY SQLite table, which is keyed by the _id column,
 * and converts each field to a column and back. Writes go through the two bindValues overloads,
 * which bind the fields to 1-based parameters 1 to 16 in the Properties order. Reads go through
 * readKey and the readEntity overloads, which read 0-based cursor columns offset+0 to offset+15 in
 * the same order. Dates travel as epoch-millisecond INTEGERs and booleans as INTEGER 1 or 0, while
 * null object fields are left unbound and so are stored as NULL. attachEntity gives each entity
 * the DaoSession that WalletEntity needs to load its currency list.
 */
package com.torvatro.cobank.db.entity;

import android.database.Cursor;
import android.database.sqlite.SQLiteStatement;

import org.greenrobot.greendao.AbstractDao;
import org.greenrobot.greendao.Property;
import org.greenrobot.greendao.database.Database;
import org.greenrobot.greendao.database.DatabaseStatement;
import org.greenrobot.greendao.internal.DaoConfig;

import java.util.Date;

/**
 * DAO for table "WALLET_ENTITY".
 */
public class WalletEntityDao extends AbstractDao<WalletEntity, Long> {

    public static final String TABLENAME = "WALLET_ENTITY";

    /**
     * Properties of entity WalletEntity.<br/>
     * Can be used for QueryBuilder and for referencing column names.
     */
    public static class Properties {
        /**
         * Each ordinal is both the cursor column index and the bind index minus one. For example,
         * Type has ordinal 7, is read from offset+7 and is bound at parameter 8. The true flag
         * marks _id as the primary key.
         */
        public final static Property Id = new Property(0, Long.class, "id", true, "_id");
        public final static Property AccountName = new Property(1, String.class, "accountName", false, "ACCOUNT_NAME");
        public final static Property AccountAddress = new Property(2, String.class, "accountAddress", false, "ACCOUNT_ADDRESS");
        /**
         * int and boolean properties become NOT NULL INTEGER columns, since a primitive has no
         * null value.
         */
        public final static Property AccountIconId = new Property(3, int.class, "accountIconId", false, "ACCOUNT_ICON_ID");
        public final static Property Status = new Property(4, int.class, "status", false, "STATUS");
        /**
         * Date properties are stored as INTEGER milliseconds rather than text.
         */
        public final static Property CreateTime = new Property(5, Date.class, "createTime", false, "CREATE_TIME");
        public final static Property UpdateTime = new Property(6, Date.class, "updateTime", false, "UPDATE_TIME");
        public final static Property Type = new Property(7, int.class, "type", false, "TYPE");
        public final static Property Privatekey = new Property(8, String.class, "privatekey", false, "PRIVATEKEY");
        public final static Property IsBackup = new Property(9, boolean.class, "isBackup", false, "IS_BACKUP");
        public final static Property MnemonicCode = new Property(10, String.class, "mnemonicCode", false, "MNEMONIC_CODE");
        public final static Property PwdHint = new Property(11, String.class, "pwdHint", false, "PWD_HINT");
        public final static Property Token = new Property(12, String.class, "token", false, "TOKEN");
        public final static Property Keystore = new Property(13, String.class, "keystore", false, "KEYSTORE");
        public final static Property IsCurrent = new Property(14, boolean.class, "isCurrent", false, "IS_CURRENT");
        public final static Property Pwd = new Property(15, String.class, "pwd", false, "PWD");
    }

    /**
     * Only the two-argument constructor sets this field. With the one-argument constructor it
     * stays null, attachEntity passes null to each entity, and WalletEntity.getCurrencyEntityList
     * then throws DaoException.
     */
    private DaoSession daoSession;

    public WalletEntityDao(DaoConfig config) {
        super(config);
    }

    public WalletEntityDao(DaoConfig config, DaoSession daoSession) {
        super(config, daoSession);
        this.daoSession = daoSession;
    }

    /** Creates the underlying database table. */
    public static void createTable(Database db, boolean ifNotExists) {
        String constraint = ifNotExists ? "IF NOT EXISTS " : "";
        // The column order here has to follow the Properties ordinals. _id INTEGER PRIMARY KEY is
        // SQLite's rowid alias, so an insert that leaves parameter 1 unbound gets the next rowid.
        db.execSQL("CREATE TABLE " + constraint + "\"WALLET_ENTITY\" (" + //
                "\"_id\" INTEGER PRIMARY KEY ," + // 0: id
                "\"ACCOUNT_NAME\" TEXT ," + // 1: accountName
                "\"ACCOUNT_ADDRESS\" TEXT ," + // 2: accountAddress
                "\"ACCOUNT_ICON_ID\" INTEGER NOT NULL ," + // 3: accountIconId
                "\"STATUS\" INTEGER NOT NULL ," + // 4: status
                "\"CREATE_TIME\" INTEGER ," + // 5: createTime
                "\"UPDATE_TIME\" INTEGER ," + // 6: updateTime
                "\"TYPE\" INTEGER NOT NULL ," + // 7: type
                "\"PRIVATEKEY\" TEXT ," + // 8: privatekey
                "\"IS_BACKUP\" INTEGER NOT NULL ," + // 9: isBackup
                "\"MNEMONIC_CODE\" TEXT ," + // 10: mnemonicCode
                "\"PWD_HINT\" TEXT ," + // 11: pwdHint
                "\"TOKEN\" TEXT ," + // 12: token
                "\"KEYSTORE\" TEXT ," + // 13: keystore
                "\"IS_CURRENT\" INTEGER NOT NULL ," + // 14: isCurrent
                "\"PWD\" TEXT);"); // 15: pwd
    }

    /** Drops the underlying database table. */
    public static void dropTable(Database db, boolean ifExists) {
        String sql = "DROP TABLE " + (ifExists ? "IF EXISTS " : "") + "\"WALLET_ENTITY\"";
        db.execSQL(sql);
    }

    @Override
    protected final void bindValues(DatabaseStatement stmt, WalletEntity entity) {
        // Clearing first stops a reused statement from carrying a previous entity's value into a
        // parameter that is left unbound for a null field here; an unbound parameter is written as
        // NULL.
        stmt.clearBindings();

        Long id = entity.getId();
        // A null id leaves parameter 1 unbound so SQLite chooses the rowid, while a non-null id
        // writes to that exact row.
        if (id != null) {
            stmt.bindLong(1, id);
        }

        String accountName = entity.getAccountName();
        if (accountName != null) {
            stmt.bindString(2, accountName);
        }

        String accountAddress = entity.getAccountAddress();
        if (accountAddress != null) {
            stmt.bindString(3, accountAddress);
        }
        // Always bound because a primitive cannot be null, so an unset value is written as 0.
        stmt.bindLong(4, entity.getAccountIconId());
        stmt.bindLong(5, entity.getStatus());

        Date createTime = entity.getCreateTime();
        if (createTime != null) {
            // The Date is reduced to its millisecond count, and readEntity rebuilds it with new
            // Date of the same long, so the two sides stay in step.
            stmt.bindLong(6, createTime.getTime());
        }

        Date updateTime = entity.getUpdateTime();
        if (updateTime != null) {
            stmt.bindLong(7, updateTime.getTime());
        }
        stmt.bindLong(8, entity.getType());

        String privatekey = entity.getPrivatekey();
        if (privatekey != null) {
            stmt.bindString(9, privatekey);
        }
        // Written as 1L or 0L and read back as getShort != 0, so any nonzero stored value reads as
        // true.
        stmt.bindLong(10, entity.getIsBackup() ? 1L : 0L);

        String mnemonicCode = entity.getMnemonicCode();
        if (mnemonicCode != null) {
            stmt.bindString(11, mnemonicCode);
        }

        String pwdHint = entity.getPwdHint();
        if (pwdHint != null) {
            stmt.bindString(12, pwdHint);
        }

        String token = entity.getToken();
        if (token != null) {
            stmt.bindString(13, token);
        }

        String keystore = entity.getKeystore();
        if (keystore != null) {
            stmt.bindString(14, keystore);
        }
        stmt.bindLong(15, entity.getIsCurrent() ? 1L : 0L);

        String pwd = entity.getPwd();
        if (pwd != null) {
            stmt.bindString(16, pwd);
        }
    }

    @Override
    protected final void bindValues(SQLiteStatement stmt, WalletEntity entity) {
        // Same bindings for the platform SQLiteStatement; when a column changes, both overloads
        // have to change together.
        stmt.clearBindings();

        Long id = entity.getId();
        if (id != null) {
            stmt.bindLong(1, id);
        }

        String accountName = entity.getAccountName();
        if (accountName != null) {
            stmt.bindString(2, accountName);
        }

        String accountAddress = entity.getAccountAddress();
        if (accountAddress != null) {
            stmt.bindString(3, accountAddress);
        }
        stmt.bindLong(4, entity.getAccountIconId());
        stmt.bindLong(5, entity.getStatus());

        Date createTime = entity.getCreateTime();
        if (createTime != null) {
            stmt.bindLong(6, createTime.getTime());
        }

        Date updateTime = entity.getUpdateTime();
        if (updateTime != null) {
            stmt.bindLong(7, updateTime.getTime());
        }
        stmt.bindLong(8, entity.getType());

        String privatekey = entity.getPrivatekey();
        if (privatekey != null) {
            stmt.bindString(9, privatekey);
        }
        stmt.bindLong(10, entity.getIsBackup() ? 1L : 0L);

        String mnemonicCode = entity.getMnemonicCode();
        if (mnemonicCode != null) {
            stmt.bindString(11, mnemonicCode);
        }

        String pwdHint = entity.getPwdHint();
        if (pwdHint != null) {
            stmt.bindString(12, pwdHint);
        }

        String token = entity.getToken();
        if (token != null) {
            stmt.bindString(13, token);
        }

        String keystore = entity.getKeystore();
        if (keystore != null) {
            stmt.bindString(14, keystore);
        }
        stmt.bindLong(15, entity.getIsCurrent() ? 1L : 0L);

        String pwd = entity.getPwd();
        if (pwd != null) {
            stmt.bindString(16, pwd);
        }
    }

    @Override
    protected final void attachEntity(WalletEntity entity) {
        // Once the base class has attached the entity, the session is handed over so the entity's
        // lazy currency list can run its query.
        super.attachEntity(entity);
        entity.__setDaoSession(daoSession);
    }

    @Override
    public Long readKey(Cursor cursor, int offset) {
        // A NULL _id column gives a null key rather than 0.
        return cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0);
    }

    @Override
    public WalletEntity readEntity(Cursor cursor, int offset) {
        // The values go to the 16-argument constructor by position, so their order must match its
        // parameters. The offset lets a row start partway through a cursor: with offset 3, id is
        // read from column 3 and pwd from column 18.
        WalletEntity entity = new WalletEntity( //
            cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0), // id
            cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1), // accountName
            cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2), // accountAddress
            cursor.getInt(offset + 3), // accountIconId
            cursor.getInt(offset + 4), // status
            cursor.isNull(offset + 5) ? null : new Date(cursor.getLong(offset + 5)), // createTime
            cursor.isNull(offset + 6) ? null : new Date(cursor.getLong(offset + 6)), // updateTime
            cursor.getInt(offset + 7), // type
            cursor.isNull(offset + 8) ? null : cursor.getString(offset + 8), // privatekey
            cursor.getShort(offset + 9) != 0, // isBackup
            cursor.isNull(offset + 10) ? null : cursor.getString(offset + 10), // mnemonicCode
            cursor.isNull(offset + 11) ? null : cursor.getString(offset + 11), // pwdHint
            cursor.isNull(offset + 12) ? null : cursor.getString(offset + 12), // token
            cursor.isNull(offset + 13) ? null : cursor.getString(offset + 13), // keystore
            cursor.getShort(offset + 14) != 0, // isCurrent
            cursor.isNull(offset + 15) ? null : cursor.getString(offset + 15) // pwd
        );
        return entity;
    }

    @Override
    public void readEntity(Cursor cursor, WalletEntity entity, int offset) {
        // Overwrites every column-backed field, including id, on an existing instance. It leaves
        // the cached currencyEntityList alone, so a list loaded earlier survives until
        // resetCurrencyEntityList is called.
        entity.setId(cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0));
        entity.setAccountName(cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1));
        entity.setAccountAddress(cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2));
        entity.setAccountIconId(cursor.getInt(offset + 3));
        entity.setStatus(cursor.getInt(offset + 4));
        entity.setCreateTime(cursor.isNull(offset + 5) ? null : new Date(cursor.getLong(offset + 5)));
        entity.setUpdateTime(cursor.isNull(offset + 6) ? null : new Date(cursor.getLong(offset + 6)));
        entity.setType(cursor.getInt(offset + 7));
        entity.setPrivatekey(cursor.isNull(offset + 8) ? null : cursor.getString(offset + 8));
        entity.setIsBackup(cursor.getShort(offset + 9) != 0);
        entity.setMnemonicCode(cursor.isNull(offset + 10) ? null : cursor.getString(offset + 10));
        entity.setPwdHint(cursor.isNull(offset + 11) ? null : cursor.getString(offset + 11));
        entity.setToken(cursor.isNull(offset + 12) ? null : cursor.getString(offset + 12));
        entity.setKeystore(cursor.isNull(offset + 13) ? null : cursor.getString(offset + 13));
        entity.setIsCurrent(cursor.getShort(offset + 14) != 0);
        entity.setPwd(cursor.isNull(offset + 15) ? null : cursor.getString(offset + 15));
    }

    @Override
    protected final Long updateKeyAfterInsert(WalletEntity entity, long rowId) {
        // Copies the insert's rowid into the entity, so hasKey turns true and later updates and
        // deletes target that row. For example, inserting with a null id into an empty table gives
        // rowid 1, and getId() then returns 1.
        entity.setId(rowId);
        return rowId;
    }

    @Override
    public Long getKey(WalletEntity entity) {
        // A null entity returns a null key instead of throwing.
        if (entity != null) {
            return entity.getId();
        } else {
            return null;
        }
    }

    @Override
    public boolean hasKey(WalletEntity entity) {
        // Unlike getKey, this requires a non-null entity and dereferences it directly.
        return entity.getId() != null;
    }

    @Override
    protected final boolean isEntityUpdateable() {
        // True lets the base class write changed fields back to an existing row keyed by id.
        return true;
    }


}
