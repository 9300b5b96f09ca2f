package com.torvatro.cobank.db;

import android.content.Context;

import com.torvatro.cobank.db.entity.DaoMaster;
import com.torvatro.cobank.db.entity.DaoSession;

/**
 * 数据库管理：App 启动时 init 打开本地库文件，各个 Dao 通过 getDaoSession 取同一个会话。
 */
public class GreenDaoManager {

    private static final String DB_NAME = "cobank-wallet.db";
    private static GreenDaoManager mInstance;
    private DaoMaster.DevOpenHelper mHelper;
    private DaoSession mDaoSession;

    public static synchronized GreenDaoManager getInstance() {
        if (mInstance == null) {
            mInstance = new GreenDaoManager();
        }
        return mInstance;
    }

    /** Opens (or creates) the database file and starts a new session on it; a file opened before is closed. */
    public synchronized void init(Context context) {
        if (mHelper != null) {
            mHelper.close();
        }
        mHelper = new DaoMaster.DevOpenHelper(context.getApplicationContext(), DB_NAME);
        mDaoSession = new DaoMaster(mHelper.getWritableDb()).newSession();
    }

    public synchronized DaoSession getDaoSession() {
        return mDaoSession;
    }
}
