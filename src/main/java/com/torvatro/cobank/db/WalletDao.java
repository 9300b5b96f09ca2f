/*
 * Manages wallet rows through greenDAO and adds lookups that scan every loaded wallet: the current
 * wallet found by its flag, and existence and primary key found by account address. One lazily
 * created shared instance is used, and each call fetches the wallet DAO from GreenDaoManager's
 * current session. Nothing here limits how many wallets carry the current flag.
 * recoveryCurrentState clears the flag on all of them, and getCurrentWallet returns the first
 * flagged wallet in load order. Two static helpers reach the currency side, one through the wallet
 * entity and one through the CurrencyDao singleton.
 */
package com.torvatro.cobank.db;

import android.text.TextUtils;

import com.torvatro.cobank.db.entity.CurrencyEntity;
import com.torvatro.cobank.db.entity.WalletEntity;
import com.torvatro.cobank.db.entity.WalletEntityDao;

import java.util.List;

public class WalletDao {
    private final GreenDaoManager daoManager;
    private static WalletDao mWalletDao;

    public static WalletDao getInstance() {
        if (mWalletDao == null)
            mWalletDao = new WalletDao();
        return mWalletDao;
    }

    public boolean insertOrReplaceData(WalletEntity walletInfo) {
        boolean flag = false;
        try {
            // The row id is compared against -1, and an exception also gives false.
            flag = getWalletInfoDao().insertOrReplace(walletInfo) != -1;
        } catch (Exception e) {
            e.printStackTrace();
        }
        return flag;
    }

    public boolean insertOrReplaceMultiData(final List<WalletEntity> list) {
        boolean flag = false;
        try {
            getWalletInfoDao().getSession().runInTx(new Runnable() {
                @Override
                public void run() {
                    for (WalletEntity walletInfo : list) {
                        // Entities go through the session, which picks the DAO registered for
                        // WalletEntity, and the loop runs inside a single transaction.
                        daoManager.getDaoSession().insertOrReplace(walletInfo);
                    }
                }
            });
            flag = true;
        } catch (Exception e) {
            e.printStackTrace();
        }
        return flag;
    }

    public boolean updateWalletData(WalletEntity walletInfo) {
        boolean flag = false;
        try {
            getWalletInfoDao().update(walletInfo);
            flag = true;
        } catch (Exception e) {
            e.printStackTrace();
        }
        return flag;
    }

    public boolean deleteWalletData(WalletEntity walletInfo) {
        boolean flag = false;
        try {
            getWalletInfoDao().delete(walletInfo);
            flag = true;
        } catch (Exception e) {
            e.printStackTrace();
        }
        return flag;
    }

    public boolean deleteAllData() {
        boolean flag = false;
        try {
            getWalletInfoDao().deleteAll();
            flag = true;
        } catch (Exception e) {
            e.printStackTrace();
        }
        return flag;
    }

    public List<WalletEntity> queryWalletByParams(String where, String... param) {
        // where is appended after greenDAO's select, so it carries its own WHERE keyword and ?
        // placeholders.
        return getWalletInfoDao().queryRaw(where, param);
    }

    public WalletDao() {
        daoManager = GreenDaoManager.getInstance();
    }


    public WalletEntityDao getWalletInfoDao() {
        return daoManager.getDaoSession().getWalletEntityDao();
    }

    public static List<CurrencyEntity> getCurrencyList(WalletEntity walletEntity){
        // Static, so it needs no instance; it returns whatever the entity's getCurrencyEntityList
        // gives.
        return walletEntity.getCurrencyEntityList();
    }

    public static void updateCurrency(CurrencyEntity entity){
        // Goes through the CurrencyDao singleton and drops its boolean, so a failed update shows
        // up here only as the printed stack trace.
        CurrencyDao.getInstance().updateCurrencyData(entity);
    }

    public WalletEntity getCurrentWallet() {
        // Loads every wallet and returns the first flagged as current; the result is null when no
        // wallet is flagged or the table is empty.
        List<WalletEntity> walletList = getAllWallet();
        for (WalletEntity walletEntity : walletList) {
            if (walletEntity.getIsCurrent()) {
                return walletEntity;
            }
        }

        return null;
    }

    /**
     * 钱包地址是否已经存在
     */
    public boolean isExist(String address) {
        boolean isExist = false;
        List<WalletEntity> list = getAllWallet();
        if (list == null && list.isEmpty()) {
            isExist = true;
        }
        // Scans every wallet and sets true on any address match; TextUtils.equals treats two nulls
        // as equal, so a null address matches a wallet stored without one.
        for (WalletEntity walletEntity : list) {
            if (TextUtils.equals(address, walletEntity.getAccountAddress())) {
                isExist = true;
            }
        }
        return isExist;
    }

    /**
     * 恢复上一个状态
     */
    public void recoveryCurrentState() {
        List<WalletEntity> list = getAllWallet();
        // Each flagged wallet is cleared and saved with its own update, outside any transaction,
        // so a failure midway leaves the earlier ones already cleared.
        for (WalletEntity walletEntity : list) {
            if (walletEntity.isCurrent()) {
                walletEntity.setIsCurrent(false);
                updateWalletData(walletEntity);
            }
        }
    }

    public WalletEntity getWalletById(Long id) {
        return getWalletInfoDao().load(id);
    }

    /**
     * 根据钱包地址查询钱包主键
     */
    public Long getWalletIdByAddress(String accountAdress) {
        // TextUtils.isEmpty covers both null and "", and either one returns null without loading
        // any wallets.
        if (TextUtils.isEmpty(accountAdress)) {
            return null;
        }
        List<WalletEntity> wallets = getAllWallet();
        if (wallets != null && wallets.size() > 0) {
            for (WalletEntity walletEntity : wallets) {
                // The first wallet whose address matches wins, and later wallets with the same
                // address are never reached.
                if (TextUtils.equals(accountAdress, walletEntity.getAccountAddress())) {
                    return walletEntity.getId();
                }
            }
        }
        return null;

    }

    public List<WalletEntity> getAllWallet() {
        return getWalletInfoDao().loadAll();
    }

    public Long getWalletCount() {

        // Counts the rows in the wallet table, so an empty table gives 0.
        Long count = getWalletInfoDao().count();
        if (count == null) {
            count = 0l;
        }
        return count;
    }

    public Long insertOrReplace(WalletEntity walletInfo){
        return getWalletInfoDao().insertOrReplace(walletInfo);
    }

    public WalletEntity geWalletById(Long id){
        // Same key lookup as getWalletById; the result is null when no row matches.
        return getWalletInfoDao().load(id);
    }
}
