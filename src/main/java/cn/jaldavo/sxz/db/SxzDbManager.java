/*
 * Keeps one process-wide greenDAO session over a named database, created lazily with
 * double-checked locking. The first caller's Context opens the database, and later Contexts are
 * ignored.
 */
package cn.jaldavo.sxz.db;

import android.content.Context;

import cn.jaldavo.sxz.db.dao.DaoMaster;
import cn.jaldavo.sxz.db.dao.DaoSession;

public class SxzDbManager {
    private static SxzDbManager manager;
    private static final String DATABASE_NAME = "SxzAppDatabase.db";

    private DaoSession daoSession;

    private SxzDbManager(Context context) {
        SxzDbOpenHelper openHelper = new SxzDbOpenHelper(context, DATABASE_NAME);
        // getWritableDb opens the database for writing before the master creates the session.
        DaoMaster daoMaster = new DaoMaster(openHelper.getWritableDb());
        daoSession = daoMaster.newSession();
    }

    public static SxzDbManager getInstance(Context context) {
        if (manager == null) {
            synchronized (SxzDbManager.class) {
                if (manager == null) {
                    manager = new SxzDbManager(context);
                }
            }
        }
        return manager;
    }

    public DaoSession getDaoSession() {
        return daoSession;
    }
}
