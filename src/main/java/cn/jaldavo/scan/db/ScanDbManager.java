/*
 * Process-wide holder of the scan database: the first getInstance call opens the file through
 * StoScanDataDbHelper and builds one DaoSession. getDbEngine creates engine objects by reflection
 * with that session and caches them by simple class name. upDateDaoSession reopens the database
 * file, swaps in a new session and empties the cache, so engines requested afterwards use the new
 * session.
 */
package cn.jaldavo.scan.db;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;

import cn.jaldavo.scan.db.dao.DaoMaster;
import cn.jaldavo.scan.db.dao.DaoSession;

import java.lang.reflect.Constructor;
import java.util.HashMap;
import java.util.Map;

import org.greenrobot.greendao.identityscope.IdentityScopeType;

public class ScanDbManager {
    private static ScanDbManager manager = null;
    private transient StoScanDataDbHelper openHelper;
    private static final String DATABASE_NAME = "StoScanDatabase.db";
    private DaoSession daoSession;
    private transient Map<String,BaseScanDbEngine> engineMap;

    public static String getDatabaseName(){
        return DATABASE_NAME;
    }
    /**
     * The Context is used only on the first call; later calls return the existing manager whatever
     * context they pass.
     */
    public static ScanDbManager getInstance(Context context) {
        if (manager == null) {
            synchronized (ScanDbManager.class) {
                if (manager == null) {
                    manager = new ScanDbManager(context);
                }
            }
        }
        return manager;
    }
    private ScanDbManager(Context context) {
        openHelper= new StoScanDataDbHelper(context, DATABASE_NAME);
        // getWritableDb opens the file and runs the helper's create or onUpgrade step before any
        // session exists.
        DaoMaster daoMaster = new DaoMaster(openHelper.getWritableDb());
        // IdentityScopeType.None turns off greenDAO's entity cache, so each load builds fresh
        // objects.
        daoSession = daoMaster.newSession(IdentityScopeType.None);
        engineMap = new HashMap<>(30);
    }


    public  DaoSession getDaoSession() {
        return daoSession;
    }




    /**
     * 按类名缓存引擎，首次使用时通过 (DaoSession) 构造函数创建
     */
    @SuppressWarnings("unchecked")
    public  <T extends BaseScanDbEngine> T getDbEngine(Class<T> clazz) {
        synchronized (this) {
            T engine = (T) engineMap.get(clazz.getSimpleName());
            // If the class has no public constructor taking a DaoSession, the exception is
            // printed, null is returned and nothing is cached, so the next call tries again.
            if (engine == null) {
                try {
                    Constructor<T> constructor = clazz.getConstructor(DaoSession.class);
                    engine = constructor.newInstance(daoSession);
                    engineMap.put(clazz.getSimpleName(), engine);
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
            return engine;
        }
    }

    public void upDateDaoSession(Context context){
        if(daoSession!=null){
            daoSession.clear();
        }
        // Unlike the constructor, this opens the file path directly, skipping the helper's upgrade
        // step, and uses newSession() with its default identity scope.
        daoSession = new DaoMaster(SQLiteDatabase.openDatabase(context.getDatabasePath(DATABASE_NAME).getAbsolutePath(), null,  SQLiteDatabase.OPEN_READWRITE)).newSession();
        // Engines hold the old session, so the cache is emptied and getDbEngine builds new ones on
        // next use.
        engineMap.clear();
    }

}
