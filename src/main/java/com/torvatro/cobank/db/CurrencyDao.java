/*
 * Provides insert, replace, update, delete and lookup of currency rows through greenDAO, with one
 * lazily created shared instance that WalletDao.updateCurrency also uses. Each call fetches the
 * currency DAO from GreenDaoManager's current session instead of keeping it. The boolean results
 * only say whether an exception was caught, so true means the call returned normally. Batch
 * replace wraps the whole list in one transaction, so any failure rolls it back and returns false.
 */
package com.torvatro.cobank.db;

import com.torvatro.cobank.db.entity.CurrencyEntity;
import com.torvatro.cobank.db.entity.CurrencyEntityDao;

import java.util.List;

public class CurrencyDao {
    private final GreenDaoManager daoManager;
    private static CurrencyDao mCurrencyDao;

    public static CurrencyDao getInstance() {
        if (mCurrencyDao == null)
            mCurrencyDao = new CurrencyDao();
        return mCurrencyDao;
    }

    public boolean insertOrReplaceData(CurrencyEntity currencyInfo) {
        boolean flag = false;
        try {
            // Only a row id of -1 or a thrown exception makes this false.
            flag = getCurrencyInfoDao().insertOrReplace(currencyInfo) != -1;
        } catch (Exception e) {
            e.printStackTrace();
        }
        return flag;
    }

    public boolean insertOrReplaceMultiData(final List<CurrencyEntity> list) {
        boolean flag = false;
        try {
            // runInTx begins a transaction, runs the loop and commits on normal return; on an
            // exception it rolls back and rethrows, and the exception lands in the catch below.
            getCurrencyInfoDao().getSession().runInTx(new Runnable() {
                @Override
                public void run() {
                    for (CurrencyEntity currencyInfo : list) {
                        daoManager.getDaoSession().insertOrReplace(currencyInfo);
                    }
                }
            });
            flag = true;
        } catch (Exception e) {
            e.printStackTrace();
        }
        return flag;
    }

    public void insertListData(List<CurrencyEntity> list) {
        // Unlike the replace methods, nothing is caught here, and a duplicate key fails the whole
        // batch.
        getCurrencyInfoDao().insertInTx(list);
    }

    public boolean updateCurrencyData(CurrencyEntity currencyInfo) {
        boolean flag = false;
        try {
            // Matches the row by the entity's key; the result is false only if greenDAO throws.
            getCurrencyInfoDao().update(currencyInfo);
            flag = true;
        } catch (Exception e) {
            e.printStackTrace();
        }
        return flag;
    }

    public boolean deleteCurrencyData(CurrencyEntity currencyInfo) {
        boolean flag = false;
        try {
            getCurrencyInfoDao().delete(currencyInfo);
            flag = true;
        } catch (Exception e) {
            e.printStackTrace();
        }
        return flag;
    }

    public boolean deleteAllData() {
        boolean flag = false;
        try {
            getCurrencyInfoDao().deleteAll();
            flag = true;
        } catch (Exception e) {
            e.printStackTrace();
        }
        return flag;
    }

    public List<CurrencyEntity> queryCurrencyByParams(String where, String... param) {
        // Same clause rule as the asset query: the text follows greenDAO's select, so it supplies
        // WHERE itself, and param fills the ? marks in order.
        return getCurrencyInfoDao().queryRaw(where, param);
    }

    public CurrencyDao() {
        daoManager = GreenDaoManager.getInstance();
    }


    public CurrencyEntityDao getCurrencyInfoDao() {
        return daoManager.getDaoSession().getCurrencyEntityDao();
    }

    public CurrencyEntity getCurrency() {
        // Throws IndexOutOfBoundsException on an empty table instead of returning null.
        return getCurrencyInfoDao().loadAll().get(0);
    }

    public CurrencyEntity getCurrencyById(Long id) {
        // Null when no row has this key.
        return getCurrencyInfoDao().load(id);
    }

    public List<CurrencyEntity> getAllCurrency() {
        return getCurrencyInfoDao().loadAll();
    }

    public Long insertOrReplace(CurrencyEntity currencyInfo){
        return getCurrencyInfoDao().insertOrReplace(currencyInfo);
    }
}
