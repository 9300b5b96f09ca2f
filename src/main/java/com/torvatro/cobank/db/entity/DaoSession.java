/*
 * Builds one greenDAO session over a Database with seven entity DAOs, each made from its own copy
 * of a shared DaoConfig. The constructor clones every config and gives the clone an identity scope
 * of the requested type. It then builds the DAO on that clone and registers it under its entity
 * class, which lets session-level calls such as insertOrReplace(entity) find the right DAO.
 * clear() empties those scopes, and the getters return the same DAO instances for the session's
 * whole life.
 */
package com.torvatro.cobank.db.entity;

import java.util.Map;

import org.greenrobot.greendao.AbstractDao;
import org.greenrobot.greendao.AbstractDaoSession;
import org.greenrobot.greendao.database.Database;
import org.greenrobot.greendao.identityscope.IdentityScopeType;
import org.greenrobot.greendao.internal.DaoConfig;

public class DaoSession extends AbstractDaoSession {

    /**
     * Per-session configs; each holds the identity scope that clear() later empties.
     */
    private final DaoConfig assetDetailEntityDaoConfig;
    private final DaoConfig currencyEntityDaoConfig;
    private final DaoConfig eX_UserDaoConfig;
    private final DaoConfig interestGroupEntityDaoConfig;
    private final DaoConfig moneyMatterEntityDaoConfig;
    private final DaoConfig moneyMattersSearchEntityDaoConfig;
    private final DaoConfig walletEntityDaoConfig;

    private final AssetDetailEntityDao assetDetailEntityDao;
    private final CurrencyEntityDao currencyEntityDao;
    private final EX_UserDao eX_UserDao;
    private final InterestGroupEntityDao interestGroupEntityDao;
    private final MoneyMatterEntityDao moneyMatterEntityDao;
    private final MoneyMattersSearchEntityDao moneyMattersSearchEntityDao;
    private final WalletEntityDao walletEntityDao;

    public DaoSession(Database db, IdentityScopeType type, Map<Class<? extends AbstractDao<?, ?>>, DaoConfig>
            daoConfigMap) {
        super(db);

        // Cloning keeps this session's identity scope apart from other sessions built from the
        // same map; if the map lacks a DAO class, get returns null and the clone call throws
        // NullPointerException.
        assetDetailEntityDaoConfig = daoConfigMap.get(AssetDetailEntityDao.class).clone();
        // The scope type decides whether loaded entities are cached by key, for example not at all
        // under IdentityScopeType.None.
        assetDetailEntityDaoConfig.initIdentityScope(type);

        currencyEntityDaoConfig = daoConfigMap.get(CurrencyEntityDao.class).clone();
        currencyEntityDaoConfig.initIdentityScope(type);

        eX_UserDaoConfig = daoConfigMap.get(EX_UserDao.class).clone();
        eX_UserDaoConfig.initIdentityScope(type);

        interestGroupEntityDaoConfig = daoConfigMap.get(InterestGroupEntityDao.class).clone();
        interestGroupEntityDaoConfig.initIdentityScope(type);

        moneyMatterEntityDaoConfig = daoConfigMap.get(MoneyMatterEntityDao.class).clone();
        moneyMatterEntityDaoConfig.initIdentityScope(type);

        moneyMattersSearchEntityDaoConfig = daoConfigMap.get(MoneyMattersSearchEntityDao.class).clone();
        moneyMattersSearchEntityDaoConfig.initIdentityScope(type);

        walletEntityDaoConfig = daoConfigMap.get(WalletEntityDao.class).clone();
        walletEntityDaoConfig.initIdentityScope(type);

        // The DAOs are built only after every config has its scope, since each DAO takes the scope
        // from its config when it is constructed.
        assetDetailEntityDao = new AssetDetailEntityDao(assetDetailEntityDaoConfig, this);
        currencyEntityDao = new CurrencyEntityDao(currencyEntityDaoConfig, this);
        eX_UserDao = new EX_UserDao(eX_UserDaoConfig, this);
        interestGroupEntityDao = new InterestGroupEntityDao(interestGroupEntityDaoConfig, this);
        moneyMatterEntityDao = new MoneyMatterEntityDao(moneyMatterEntityDaoConfig, this);
        moneyMattersSearchEntityDao = new MoneyMattersSearchEntityDao(moneyMattersSearchEntityDaoConfig, this);
        walletEntityDao = new WalletEntityDao(walletEntityDaoConfig, this);

        // Registration maps each entity class to its DAO; an entity of an unregistered class
        // passed to a session-level method has no DAO to route to.
        registerDao(AssetDetailEntity.class, assetDetailEntityDao);
        registerDao(CurrencyEntity.class, currencyEntityDao);
        registerDao(EX_User.class, eX_UserDao);
        registerDao(InterestGroupEntity.class, interestGroupEntityDao);
        registerDao(MoneyMatterEntity.class, moneyMatterEntityDao);
        registerDao(MoneyMattersSearchEntity.class, moneyMattersSearchEntityDao);
        registerDao(WalletEntity.class, walletEntityDao);
    }
    
    public void clear() {
        // Drops cached entities so that later loads read from the database again; the rows
        // themselves are untouched.
        assetDetailEntityDaoConfig.clearIdentityScope();
        currencyEntityDaoConfig.clearIdentityScope();
        eX_UserDaoConfig.clearIdentityScope();
        interestGroupEntityDaoConfig.clearIdentityScope();
        moneyMatterEntityDaoConfig.clearIdentityScope();
        moneyMattersSearchEntityDaoConfig.clearIdentityScope();
        walletEntityDaoConfig.clearIdentityScope();
    }

    /**
     * Returns the single instance created in the constructor, which callers such as AssetDetailDao
     * fetch on each call.
     */
    public AssetDetailEntityDao getAssetDetailEntityDao() {
        return assetDetailEntityDao;
    }

    public CurrencyEntityDao getCurrencyEntityDao() {
        return currencyEntityDao;
    }

    public EX_UserDao getEX_UserDao() {
        return eX_UserDao;
    }

    public InterestGroupEntityDao getInterestGroupEntityDao() {
        return interestGroupEntityDao;
    }

    public MoneyMatterEntityDao getMoneyMatterEntityDao() {
        return moneyMatterEntityDao;
    }

    public MoneyMattersSearchEntityDao getMoneyMattersSearchEntityDao() {
        return moneyMattersSearchEntityDao;
    }

    public WalletEntityDao getWalletEntityDao() {
        return walletEntityDao;
    }

}
