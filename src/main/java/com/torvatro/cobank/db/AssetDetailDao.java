/*
 * Wraps greenDAO access to asset detail rows behind a lazily created shared instance, and every
 * call fetches the entity DAO again through GreenDaoManager's session. Most writes catch any
 * exception, print it and report false. insertListData, the raw query and the load methods let
 * exceptions reach the caller. The batch replace runs inside one session transaction, so a failure
 * partway through writes none of the list.
 */
package com.torvatro.cobank.db;

import com.torvatro.cobank.db.entity.AssetDetailEntity;
import com.torvatro.cobank.db.entity.AssetDetailEntityDao;

import java.util.List;

public class AssetDetailDao {
    private final GreenDaoManager daoManager;
    private static AssetDetailDao mAssetDetailDao;

    /**
     * Created on the first call and reused after that; the constructor is public, so callers can
     * still build separate instances that share the same manager.
     */
    public static AssetDetailDao getInstance() {
        if (mAssetDetailDao == null)
            mAssetDetailDao = new AssetDetailDao();
        return mAssetDetailDao;
    }

    public boolean insertOrReplaceData(AssetDetailEntity assetDetail) {
        boolean flag = false;
        try {
            // greenDAO returns the row id of the written row, so only -1 or a thrown exception
            // gives false.
            flag = getAssetDetailDao().insertOrReplace(assetDetail) != -1;
        } catch (Exception e) {
            e.printStackTrace();
        }
        return flag;
    }

    public boolean insertOrReplaceMultiData(final List<AssetDetailEntity> list) {
        boolean flag = false;
        try {
            getAssetDetailDao().getSession().runInTx(new Runnable() {
                @Override
                public void run() {
                    // The session routes each entity to the DAO registered for its class, so this
                    // reaches the same table as getAssetDetailDao.
                    for (AssetDetailEntity assetDetail : list) {
                        daoManager.getDaoSession().insertOrReplace(assetDetail);
                    }
                }
            });
            flag = true;
        } catch (Exception e) {
            e.printStackTrace();
        }
        return flag;
    }

    public void insertListData(List<AssetDetailEntity> list) {
        // Plain insert in one transaction with no catch, so a key that is already present aborts
        // the whole batch and throws to the caller.
        getAssetDetailDao().insertInTx(list);
    }

    public boolean updateAssetDetailData(AssetDetailEntity assetDetail) {
        boolean flag = false;
        try {
            getAssetDetailDao().update(assetDetail);
            flag = true;
        } catch (Exception e) {
            e.printStackTrace();
        }
        return flag;
    }

    public boolean deleteAssetDetailData(AssetDetailEntity assetDetail) {
        boolean flag = false;
        try {
            getAssetDetailDao().delete(assetDetail);
            flag = true;
        } catch (Exception e) {
            e.printStackTrace();
        }
        return flag;
    }

    public boolean deleteAllData() {
        boolean flag = false;
        try {
            getAssetDetailDao().deleteAll();
            flag = true;
        } catch (Exception e) {
            e.printStackTrace();
        }
        return flag;
    }

    public List<AssetDetailEntity> queryAssetDetailByParams(String where, String... param) {
        // greenDAO appends where after its select of all columns, so the text must start with its
        // own WHERE keyword; each ? is filled from param in order.
        return getAssetDetailDao().queryRaw(where, param);
    }

    public AssetDetailDao() {
        daoManager = GreenDaoManager.getInstance();
    }

    public AssetDetailEntityDao getAssetDetailDao() {
        return daoManager.getDaoSession().getAssetDetailEntityDao();
    }

    public AssetDetailEntity getAssetDetail() {
        // Returns the first loaded row and throws IndexOutOfBoundsException when the table is
        // empty.
        return getAssetDetailDao().loadAll().get(0);
    }

    public AssetDetailEntity getAssetDetailById(int id) {
        // The int id is widened to the long primary key; the result is null when no row has it.
        return getAssetDetailDao().load((long) id);
    }

    public List<AssetDetailEntity> getAllAssetDetail() {
        return getAssetDetailDao().loadAll();
    }

    public Long insertOrReplace(AssetDetailEntity assetDetail){
        return getAssetDetailDao().insertOrReplace(assetDetail);
    }
}
