/*
 * Keeps one database handle for the whole process. The first getInstance call opens the named file
 * through the upgrade-aware helper and builds a single DaoSession. getDbEngine then hands out
 * engines that all share that session, creating each engine class at most once.
 */
package cn.jaldavo.db;

import android.content.Context;
import android.support.annotation.Nullable;

import cn.jaldavo.db.dao.DaoMaster;
import cn.jaldavo.db.dao.DaoSession;

import java.lang.reflect.Constructor;
import java.util.HashMap;
import java.util.Map;

import org.greenrobot.greendao.database.Database;

public class CommonDbManager {

    private static CommonDbManager manager;

    private static final String DATABASE_NAME = "StoCommonDatabase.db";

    private DaoSession daoSession;

    /**
     * Engine instances keyed by the engine class's simple name; reads and writes happen only under
     * this manager's lock.
     */
    private Map<String,BaseCommonDbEngine> engineMap;

    public static String getDatabaseName(){
        return  DATABASE_NAME;
    }

    private CommonDbManager(@Nullable Context context){
        // Getting the writable database here runs table creation or migration before any session
        // is built on it.
        Database db = new StoCommonDbOpenHelper(context, DATABASE_NAME).getWritableDb();
        DaoMaster master = new DaoMaster(db);
        daoSession = master.newSession();
        engineMap=new HashMap<>(20);
    }

    public static CommonDbManager getInstance(Context context){
        if(manager==null){
            synchronized(CommonDbManager.class){
                if(manager==null){
                    // Only this first call uses the context; later calls return the existing
                    // manager whatever context they pass.
                    manager= new CommonDbManager(context);
                }
            }
        }
        return manager;
    }

    public DaoSession getDaoSession() {
        return daoSession;
    }

    public  <T extends BaseCommonDbEngine> T getDbEngine(Class<T> engineClass){
        T dbService=null;
        synchronized(this) {
            dbService = (T) engineMap.get(engineClass.getSimpleName());
            if (dbService == null) {
                try {
                    // An engine class needs a public constructor taking a DaoSession. If lookup or
                    // creation throws, the stack trace is printed, nothing is cached and null is
                    // returned, so a later call tries again.
                    Constructor<T> constructor = engineClass.getConstructor(DaoSession.class);
                    dbService = constructor.newInstance(daoSession);
                    engineMap.put(engineClass.getSimpleName(), dbService);
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        }
        return dbService;
    }
}
