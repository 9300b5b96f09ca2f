/*
 * Holds one wallet row as a plain object whose 16 persisted fields map one to one onto the
 * WalletEntityDao columns. It also carries a lazily loaded list of the CurrencyEntity rows whose
 * walletId equals this wallet's id. That list is queried through the DaoSession that
 * WalletEntityDao.attachEntity hands in via __setDaoSession. An instance created with new and
 * never attached by the DAO therefore throws the first time the list is read.
 */
package com.torvatro.cobank.db.entity;

import org.greenrobot.greendao.DaoException;
import org.greenrobot.greendao.annotation.Entity;
import org.greenrobot.greendao.annotation.Id;
import org.greenrobot.greendao.annotation.Keep;
import org.greenrobot.greendao.annotation.ToMany;

import java.util.Date;
import java.util.List;

/**
 * 本地钱包：一行一个钱包（地址、私钥、keystore、助记词、密码），token 是所属平台账号，type 0 为 SINOC、1 为 ETH。
 */
@Entity
public class WalletEntity {

    /**
     * Null until the DAO writes back the SQLite rowid after an insert; WalletEntityDao.hasKey
     * tests exactly this null.
     */
    @Id
    private Long id;
    private String accountName;
    private String accountAddress;
    /**
     * Primitive ints map to NOT NULL columns and default to 0 when never set.
     */
    private int accountIconId;
    private int status;
    /**
     * Stored as epoch milliseconds through Date.getTime; null is kept as SQL NULL.
     */
    private Date createTime;
    private Date updateTime;
    private int type;
    private String privatekey;
    /**
     * Stored as an INTEGER 1 or 0.
     */
    private boolean isBackup;
    private String mnemonicCode;
    private String pwdHint;
    private String token;
    private String keystore;
    private boolean isCurrent;
    private String pwd;

    /**
     * The join matches CurrencyEntity.walletId against this entity's id, so the list can only find
     * rows after id has a value.
     */
    @ToMany(referencedJoinProperty = "walletId")
    private List<CurrencyEntity> currencyEntityList;

    /** Used to resolve relations */
    private transient DaoSession daoSession;

    /**
     * The parameter order must stay the same as the cursor column order 0 to 15 that
     * WalletEntityDao.readEntity passes positionally. Swapping two parameters of the same type
     * would compile and silently swap the stored values.
     */
    public WalletEntity(Long id, String accountName, String accountAddress, int accountIconId, int status,
            Date createTime, Date updateTime, int type, String privatekey, boolean isBackup, String mnemonicCode,
            String pwdHint, String token, String keystore, boolean isCurrent, String pwd) {
        this.id = id;
        this.accountName = accountName;
        this.accountAddress = accountAddress;
        this.accountIconId = accountIconId;
        this.status = status;
        this.createTime = createTime;
        this.updateTime = updateTime;
        this.type = type;
        this.privatekey = privatekey;
        this.isBackup = isBackup;
        this.mnemonicCode = mnemonicCode;
        this.pwdHint = pwdHint;
        this.token = token;
        this.keystore = keystore;
        this.isCurrent = isCurrent;
        this.pwd = pwd;
    }

    /**
     * Leaves id null, so inserting the object lets SQLite pick a new rowid.
     */
    public WalletEntity() {
    }

    public Long getId() {
        return this.id;
    }

    public void setId(Long id) {
        this.id = id;
    }

    public String getAccountName() {
        return this.accountName;
    }

    public void setAccountName(String accountName) {
        this.accountName = accountName;
    }

    public String getAccountAddress() {
        return this.accountAddress;
    }

    public void setAccountAddress(String accountAddress) {
        this.accountAddress = accountAddress;
    }

    public int getAccountIconId() {
        return this.accountIconId;
    }

    public void setAccountIconId(int accountIconId) {
        this.accountIconId = accountIconId;
    }

    public int getStatus() {
        return this.status;
    }

    public void setStatus(int status) {
        this.status = status;
    }

    public Date getCreateTime() {
        return this.createTime;
    }

    public void setCreateTime(Date createTime) {
        this.createTime = createTime;
    }

    public Date getUpdateTime() {
        return this.updateTime;
    }

    public void setUpdateTime(Date updateTime) {
        this.updateTime = updateTime;
    }

    public int getType() {
        return this.type;
    }

    public void setType(int type) {
        this.type = type;
    }

    public String getPrivatekey() {
        return this.privatekey;
    }

    public void setPrivatekey(String privatekey) {
        this.privatekey = privatekey;
    }

    public boolean getIsBackup() {
        return this.isBackup;
    }

    public void setIsBackup(boolean isBackup) {
        this.isBackup = isBackup;
    }

    public String getMnemonicCode() {
        return this.mnemonicCode;
    }

    public void setMnemonicCode(String mnemonicCode) {
        this.mnemonicCode = mnemonicCode;
    }

    public String getPwdHint() {
        return this.pwdHint;
    }

    public void setPwdHint(String pwdHint) {
        this.pwdHint = pwdHint;
    }

    public String getToken() {
        return this.token;
    }

    public void setToken(String token) {
        this.token = token;
    }

    public String getKeystore() {
        return this.keystore;
    }

    public void setKeystore(String keystore) {
        this.keystore = keystore;
    }

    public boolean getIsCurrent() {
        return this.isCurrent;
    }

    public void setIsCurrent(boolean isCurrent) {
        this.isCurrent = isCurrent;
    }

    public String getPwd() {
        return this.pwd;
    }

    public void setPwd(String pwd) {
        this.pwd = pwd;
    }

    // 手写的别名：调用方也用 setBackup / setCurrent / isCurrent 这几个名字
    @Keep
    public void setBackup(boolean isBackup) {
        this.isBackup = isBackup;
    }

    @Keep
    public void setCurrent(boolean isCurrent) {
        this.isCurrent = isCurrent;
    }

    @Keep
    public boolean isCurrent() {
        return this.isCurrent;
    }

    /**
     * To-many relationship, resolved on first access (and after reset).
     * Changes to to-many relations are not persisted, make changes to the target entity.
     */
    public List<CurrencyEntity> getCurrencyEntityList() {
        // The query runs outside the lock, so two threads can both query. Only the first result
        // stored inside the synchronized block is kept, and every caller gets that one list from
        // the final return.
        if (currencyEntityList == null) {
            final DaoSession daoSession = this.daoSession;
            // Without a session no DAO can be reached, so a detached entity fails here instead of
            // returning an empty list.
            if (daoSession == null) {
                throw new DaoException("Entity is detached from DAO context");
            }
            CurrencyEntityDao targetDao = daoSession.getCurrencyEntityDao();
            // Fetches the CurrencyEntity rows keyed by this wallet's id. The result stays cached
            // until resetCurrencyEntityList sets the field back to null.
            List<CurrencyEntity> currencyEntityListNew = targetDao._queryWalletEntity_CurrencyEntityList(id);
            synchronized (this) {
                if (currencyEntityList == null) {
                    currencyEntityList = currencyEntityListNew;
                }
            }
        }
        return currencyEntityList;
    }

    /** Resets a to-many relationship, making the next get call to query for a fresh result. */
    public synchronized void resetCurrencyEntityList() {
        // Synchronized on the same monitor as the store in getCurrencyEntityList, so a reset
        // cannot interleave with that assignment.
        currencyEntityList = null;
    }

    /** called by internal mechanisms, do not call yourself. */
    public void __setDaoSession(DaoSession daoSession) {
        this.daoSession = daoSession;
    }
}
